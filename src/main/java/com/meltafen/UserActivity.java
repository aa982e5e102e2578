/*
 * Shows a user's profile page. onCreate reads the user id from the launching extras, starts a
 * background request for the profile JSON and three background photo downloads, and shows a
 * loading dialog while they run. Worker threads never touch views; they post Messages, so every
 * view update runs on the main thread, and the shared handler tells results apart by msg.what.
 * Follow, blacklist and report actions post to the server off the main thread. A broadcast
 * receiver reloads the profile whenever one of three roster actions arrives.
 */
package com.meltafen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.service.httpsUtil;
import com.util.BitmapUtils;
import com.util.CookieUtils;
import com.util.CustomRoundImageView;
import com.util.DialogUtil;
import com.utils.ImageUtil;
import com.util.SystemUtils;
import com.util.TToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects its launching Intent to carry extras, and requests the profile only when they hold pid.
 * The fields below are shared between onCreate, the click listeners and the handlers; background
 * threads reach them only through handler messages, except for the result field.
 */
public class UserActivity extends AppCompatActivity {

    protected TextView userFollowView;
    private TextView username;

    /**
     * Holds the same value as userId, since both come from the pid extra. It stays null when the
     * extras lack pid, and then onCreate skips all button and photo setup.
     */
    private String nearbylist_item_uid;
    private String nearbylist_item_name;
    /**
     * Replaced with "1" in onCreate before any photo URL is built, so every avatar URL uses photo
     * 1 of the user's folder instead of the pavaterurl extra. The chat button passes whatever
     * value it holds when clicked.
     */
    private String nearbylist_item_avater;
    private String nearbylist_item_intro;
    private String nearbylist_item_location;
    private String nearbylist_item_time;
    private String userId;
    private String remarks;
    private TextView remarksView;
    private TextView userIdView;
    private Button follow_btn;
    private Button chat_btn;

    /**
     * Written by addUsersFavorite and Report. The follow and blacklist flows carry their replies
     * in Message bundles instead.
     */
    private String result = "", UserInfoResult = "";
    /**
     * Each bitmap is written by its download thread and read by the matching handler. A null
     * bitmap after the download means there is no photo to show.
     */
    private Bitmap getbitmap = null;
    private Bitmap getbitmap2 = null;
    private Bitmap getbitmap3 = null;
    private Handler Ohandler;
    /**
     * Each handler sets its own flag to 1 even when its bitmap is null, and each checks all three
     * flags. The loading dialog therefore closes only after the last of the three downloads
     * finishes, whatever order they finish in.
     */
    private int imageloadover = 0, image2loadover = 0, image3loadover = 0;//记录图片是否加载完毕
    private Dialog myDialog;
    private CustomRoundImageView image, image2, image3;
    private ImageView imagefull;
    private View contentViewGroup;
    private String TAG = "UserActivity";
    private Handler imagehandler, image2handler, image3handler, deletephotoHandler;
    /**
     * following and followed stay null until the first profile reply. The follow button gets no
     * click listener before then, because displayFollow is only called from the handler.
     */
    private Boolean following;
    private Boolean followed;
    /**
     * Starts as false so onPrepareOptionsMenu can unbox it before the first profile reply arrives.
     * It is set from that reply and again after each successful blacklist add or remove.
     */
    private Boolean blacklisted = false;
    private Boolean blacklisting;
    /**
     * 0 means no report reason has been chosen. Otherwise it is the chosen list index plus one, so
     * the first reason is sent as "1".
     */
    private int selectWhich;
    private ScrollView myScrollView;

    private TextView userProfileView;
    private TextView locationView;
    private TextView userAboutTitleView;
    private TextView userAboutView;
    private RelativeLayout postsLayout;
    private RelativeLayout postsImagesLayout;
    private TextView postsTextView;
    private TextView postsTitleView;
    private TextView morePostsBtn;
    private Button viewPostsBtn;

    /**
     * Runs in a fixed order: count the visit, register the receiver, show the loading dialog, read
     * the extras and start the profile request, then set up the toolbar, find the views and start
     * the three photo downloads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail_5);

        // Increments a persisted visit counter each time the page is created, which includes
        // recreation after a configuration change.
        int userDetailVisitNum = CookieUtils.getCookieInt("userDetailVisitNum");
        CookieUtils.addCookieInt("userDetailVisitNum", userDetailVisitNum+1);

        ToastUtils.init(myApp.getInstance());

        // The filter must list every action the receiver tests for; an action the receiver checks
        // but the filter omits is never delivered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("roster.userInfoUpdateDownAction");
        intentFilter.addAction("roster.userBlacklistDownAction");
        intentFilter.addAction("roster.userRemarksDownAction");
        // On this branch the receiver is registered as not exported, so broadcasts sent by other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }

        // The dialog is shown before any request starts and is dismissed from the handlers, so it
        // must exist before the threads below are launched.
        myDialog = new Dialog(this, R.style.progress_dialog);
        myDialog.setContentView(R.layout.dialog);
        myDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv = myDialog.findViewById(R.id.id_tv_loadingmsg);
        tv.setText(R.string.loading_string);
        myDialog.show();

        // getExtras returns null when the Intent has no extras, so callers must always pass a
        // bundle. Without pid, no profile request is made and the name view receives null.
        Bundle b = this.getIntent().getExtras();                        //得到传过来的bundle
        if (b.containsKey("pid")) {
            userId = b.getString("pid");
            nearbylist_item_uid = b.getString("pid");
            nearbylist_item_name = b.getString("pname");
            nearbylist_item_avater = b.getString("pavaterurl");
            // The request starts before the views below are looked up. This works because the
            // reply reaches the views only through the main-thread handler, which cannot run until
            // onCreate has returned.
            runUserInfoThread(userId);
        }
        Toolbar toolbar = findViewById(R.id.id_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // mutate() gives this toolbar its own drawable state, so alpha 0 makes only this toolbar
        // transparent rather than every view that shares the same background drawable.
        toolbar.getBackground().mutate().setAlpha(0);
        // Replaces the toolbar's layout params with a full-width block of fixed height, pushed
        // down from the top of its RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 84);
        layoutParams.setMargins(0, 150, 0, 0);
        toolbar.setLayoutParams(layoutParams);
        myApp.setActivityTranslucent(this);
        SystemUtils.hideNav2(this);

        username = findViewById(R.id.username);
        username.setText(nearbylist_item_name);

        userProfileView = findViewById(R.id.userProfile);
        userAboutView = findViewById(R.id.userAbout);
        userAboutTitleView = findViewById(R.id.userAboutTitle);
        postsLayout = findViewById(R.id.postsLayout);
        postsTextView = findViewById(R.id.postsTextView);
        // The posts text and the posts image strip both open the same posts list for userId.
        postsTextView.setOnClickListener(view -> goPostsList());
        postsTitleView = findViewById(R.id.postsTitleView);
        postsImagesLayout = findViewById(R.id.postsImagesLayout);
        postsImagesLayout.setOnClickListener(view -> goPostsList());

        locationView = findViewById(R.id.locationView);
        remarksView = findViewById(R.id.remarksView);
        userIdView = findViewById(R.id.userIdView);
        userFollowView = findViewById(R.id.userFollowView);

        follow_btn = findViewById(R.id.follow_btn);
        chat_btn = findViewById(R.id.chat_btn);
        // Passes the id, the name, the avatar value, the remarks and both blacklist flags as they
        // stand at click time.
        chat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserActivity.this, ChatClientActivity.class);
                intent.putExtra("targetUserId", nearbylist_item_uid);
                intent.putExtra("targetUserName", nearbylist_item_name);
                intent.putExtra("pAVATERURL", nearbylist_item_avater);
                intent.putExtra("remarks", remarks);
                intent.putExtra("blacklisted", blacklisted);
                intent.putExtra("blacklisting", blacklisting);
                startActivity(intent);
            }
        });
        // Made visible only on one's own profile, below; on other pages it keeps the visibility
        // set in the layout.
        Button edit_info_btn = findViewById(R.id.edit_info_btn);
        edit_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserActivity.this, UserEditActivity.class);
                startActivity(intent);
            }
        });

        // On one's own profile, hide chat and follow and show the edit button
        if (nearbylist_item_uid != null) {
            // Compares the shown id with the logged-in id from CookieUtils. The photo setup below
            // still runs on one's own page.
            if (nearbylist_item_uid.equals(CookieUtils.getUserId())) {
                chat_btn.setVisibility(View.GONE);
                follow_btn.setVisibility(View.GONE);
                edit_info_btn.setVisibility(View.VISIBLE);
            }

            image = (CustomRoundImageView) findViewById(R.id.imageView1);
            image.SetRoundValue(20);

            image2 = (CustomRoundImageView) findViewById(R.id.imageView2);
            image2.SetRoundValue(20);

            image3 = (CustomRoundImageView) findViewById(R.id.imageView3);
            image3.SetRoundValue(20);

            imagefull = (ImageView) findViewById(R.id.imagefull);

            RelativeLayout myInfoView = (RelativeLayout) findViewById(R.id.myInfoView);
            myScrollView = (ScrollView) findViewById(R.id.myScrollView);

            // The photo folder is the first four characters of the id, a slash, then the full id:
            // uid 10023456 gives 1002/10023456. The id must have at least four characters or
            // substring throws.
            String picid = nearbylist_item_uid.substring(0, 4) + "/" + nearbylist_item_uid;
            nearbylist_item_avater = "1";
            /* imageView显示用户头像 */
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserActivity.this, ImageShower.class);//跳转到另一个Activity
                    Bundle bundle = new Bundle();
                    // This is the full-size photo; the thumbnail loaded below uses the same name
                    // with a _300 suffix.
                    String urlpath = myApp.server + "/static/photo/" + picid + "/" + nearbylist_item_avater + ".jpg";
                    bundle.putString("url", urlpath);
                    intent.putExtra("pUSERNAME", nearbylist_item_name);

                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // For uid 10023456 this is the server address followed by
            // /static/photo/1002/10023456/1_300.jpg.
            final String url1 = myApp.server + "/static/photo/" + picid + "/" + nearbylist_item_avater + "_300.jpg";

            // Handler() with no Looper binds to the looper of the thread that creates it, here the
            // main thread, so handleMessage may touch views. The same holds for image2handler and
            // image3handler.
            imagehandler = new Handler() {
                public void handleMessage(Message msg) {
                    // A failed avatar download leaves the avatar view and the page background as
                    // laid out and only marks this load as done, unlike the other two photos,
                    // which are hidden.
                    if (getbitmap != null) {
                        image.setImageBitmap(ImageUtil.centerSquareScaleBitmap(getbitmap, 300));
                        image.setVisibility(View.VISIBLE);
// 下面设置背景图样式
                        DisplayMetrics dm = new DisplayMetrics();// 获取屏幕尺寸
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // The screen size in pixels drives both the crop and the scale, so the
                        // blurred background exactly fills the window.
                        int picwidth = dm.widthPixels;
                        int picheight = dm.heightPixels;
                        Bitmap bdcrop = ImageUtil.imageCrop(getbitmap, picheight, picwidth, false);
                        BitmapDrawable bd = new BitmapDrawable(myApp.getInstance().getResources(), bdcrop);
                        Bitmap original = ImageUtil.imageCrop(getbitmap, picheight, picwidth, false);//返回被剪切后的bitmap，拉伸使宽高与屏幕匹配
                        original = Bitmap.createScaledBitmap(original, picwidth, picheight, false);//拉伸图片
                        // blurred has the same dimensions as original, so the output allocation
                        // matches the input allocation the blur reads from.
                        Bitmap blurred = Bitmap.createBitmap(original);

                        // RenderScript is created from the application context, and U8_4 is a
                        // four-byte-per-pixel element. The blur writes into allOut, and copyTo
                        // moves the result back into blurred.
                        RenderScript rs = RenderScript.create(UserActivity.this.getApplicationContext());
                        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                        Allocation allIn = Allocation.createFromBitmap(rs, original);
                        Allocation allOut = Allocation.createFromBitmap(rs, blurred);
                        blurScript.setRadius(15f);// 设置模糊度(在0.0到25.0之间)
                        blurScript.setInput(allIn);
                        blurScript.forEach(allOut);
                        allOut.copyTo(blurred);

                        BitmapDrawable CropBlurBitmap = new BitmapDrawable(myApp.getInstance().getResources(), blurred);
                        // Multiplying by Color.GRAY scales each color channel by about 136/255,
                        // darkening the whole blurred photo.
                        CropBlurBitmap.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

                        // The scroll view's own background becomes transparent, and the blurred
                        // image is set on the first child of the content frame, so the image shows
                        // behind all scrolled content.
                        myScrollView.getBackground().mutate().setAlpha(0);
                        contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        contentViewGroup.setBackground(CropBlurBitmap);

                    }
                    imageloadover = 1;
                    if (imageloadover == 1 && image2loadover == 1 && image3loadover == 1) {
                        if (myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                }
            };

            // The field is written before sendMessage, so the handler reads the finished bitmap.
            // The three downloads run on separate threads and can finish in any order.
            new Thread(new Runnable() {
                public void run() {
                    getbitmap = ImageUtil.getHttpBitmap(url1);
                    imagehandler.sendMessage(new Message());
                }
            }).start();

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserActivity.this, ImageShower.class);//跳转到另一个Activity
                    Bundle bundle = new Bundle();
                    String urlpath = myApp.server + "/static/photo/" + picid + "/2" + ".jpg";
                    bundle.putString("url", urlpath);
                    intent.putExtra("pUSERNAME", nearbylist_item_name);

                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // Unlike the avatar, a missing second photo collapses its view with GONE; the third
            // photo is handled the same way.
            image2handler = new Handler() {
                public void handleMessage(Message msg) {
                    if (getbitmap2 != null) {
                        image2.setImageBitmap(ImageUtil.centerSquareScaleBitmap(getbitmap2, 300));
                        image2.setVisibility(View.VISIBLE);
                    } else {
                        image2.setVisibility(View.GONE);
                    }
                    image2loadover = 1;
                    if (imageloadover == 1 && image2loadover == 1 && image3loadover == 1) {
                        if (myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                }
            };

            new Thread(new Runnable() {
                public void run() {
                    // The second and third photos have the fixed names 2 and 3 in the same folder,
                    // for example 1002/10023456/2_300.jpg.
                    final String url2 = myApp.server + "/static/photo/" + picid + "/2" + "_300.jpg";
                    getbitmap2 = ImageUtil.getHttpBitmap(url2);
                    image2handler.sendMessage(new Message());
                }
            }).start();

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserActivity.this, ImageShower.class);//跳转到另一个Activity
                    Bundle bundle = new Bundle();
                    String urlpath = myApp.server + "/static/photo/" + picid + "/3" + ".jpg";
                    bundle.putString("url", urlpath);
                    intent.putExtra("pUSERNAME", nearbylist_item_name);

                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            image3handler = new Handler() {
                public void handleMessage(Message msg) {
                    if (getbitmap3 != null) {
                        image3.setImageBitmap(ImageUtil.centerSquareScaleBitmap(getbitmap3, 300));
                        image3.setVisibility(View.VISIBLE);
                    } else {
                        image3.setVisibility(View.GONE);
                    }
                    image3loadover = 1;
                    if (imageloadover == 1 && image2loadover == 1 && image3loadover == 1) {
                        if (myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                }
            };

            new Thread(new Runnable() {
                public void run() {
                    final String url3 = myApp.server + "/static/photo/" + picid + "/3" + "_300.jpg";
                    getbitmap3 = ImageUtil.getHttpBitmap(url3);
                    image3handler.sendMessage(new Message());
                }
            }).start();

        }
    }


    /**
     * Runs a synchronous POST on the calling thread and stores the raw reply in result. It targets
     * the same endpoint and parameter as addFollow but does not pass the reply through the
     * handler.
     */
    public void addUsersFavorite() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("favorited_user_id", nearbylist_item_uid));

        SyncHttp syncHttp = new SyncHttp();
        result = syncHttp.httpsPost(myApp.server + "/app/addUsersFavorite", list);
    }


    /**
     * Bound to the main looper explicitly, so messages sent from any worker thread are handled on
     * the UI thread. msg.what picks the case, and codes with no case pass through the switch with
     * no effect.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 55: // follow / unfollow done
                    if (myDialog.isShowing()) {
                        myDialog.dismiss();
                    }

                    // The local following read from the bundle shadows the field. The field
                    // therefore keeps its value from the last profile load, while the button shows
                    // the new state.
                    String result = msg.getData().getString("result");
                    boolean following = msg.getData().getBoolean("follow");
                    int position = msg.getData().getInt("position");

                    // Only a reply of exactly "1" counts as success. A null reply (when
                    // handleFollow got neither add nor cancel), an empty reply or any other text
                    // leaves the button unchanged and sends no broadcast, although the dialog has
                    // already closed.
                    if (!TextUtils.isEmpty(result)) {
                        if (result.equals("1")) {
                            // 更新关注信息
                            displayFollow(following, followed);
                            Log.d(TAG, "handleMessage: follow " + following);


                            // The broadcast encodes the new state as 1 for following and 2 for not
                            // following; for example, a successful cancel sends following=2.
                            int getFollowing = 2;
                            if (following) {
                                getFollowing = 1;
                            }
                            Intent intent = new Intent("roster.follow");
                            intent.putExtra("userId", userId);
                            intent.putExtra("following", getFollowing);
                            myApp.getInstance().sendBroadcast(intent);
                            Log.d(TAG, "handleMessage: send follow sendBroadcast");
                        }
                    }

                    break;
                case 66: // user info loaded
                    Log.d(TAG, "handleMessage: msg.getData()" + msg.getData());
                    // runUserInfoThread always sends String.valueOf of an object, so a failed
                    // request arrives as "{}" rather than as empty text. getBoolean then throws,
                    // the outer catch logs it, and no view changes.
                    String userinfo = msg.getData().getString("userinfo");
                    if (!TextUtils.isEmpty(userinfo)) {
                        try {
                            JSONObject jsonObject = new JSONObject(userinfo);
                            Log.d(TAG, "handleMessage: jsonObject " + jsonObject);

                            UserActivity.this.following = jsonObject.getBoolean("following");
                            followed = jsonObject.getBoolean("followed");
                            displayFollow(UserActivity.this.following, followed);

                            blacklisted = jsonObject.getBoolean("blacklisted");
                            blacklisting = jsonObject.getBoolean("blacklisting");
                            // Re-runs onPrepareOptionsMenu so the blacklist item's title follows
                            // the new blacklisted value.
                            invalidateOptionsMenu();

                            // getString throws when a key is missing, which skips the rest of this
                            // case through the outer catch. The server must therefore send every
                            // key read below.
                            remarks = jsonObject.getString("remarks");
                            if (!TextUtils.isEmpty(remarks)) {
                                remarksView.setVisibility(View.VISIBLE);
                                String remarksText = getString(R.string.remarks_string) + " " + remarks;
                                remarksView.setText(remarksText);
                            } else {
                                remarksView.setVisibility(View.GONE);
                            }

                            String intro = jsonObject.getString("intro");
                            String location = jsonObject.getString("location");
                            // The view is hidden when the location is empty; the non-empty branch
                            // only sets the text and leaves the visibility as it is.
                            if (TextUtils.isEmpty(location)) {
                                locationView.setVisibility(View.GONE);
                            } else {
                                locationView.setText(location);
                            }

                            String profile = jsonObject.getString("profile");
                            userProfileView.setText(profile);

                            String user_id = jsonObject.getString("user_id");
                            user_id = "ID " + user_id;
                            userIdView.setText(user_id);

                            String follower_num = jsonObject.getString("follower_num");
                            String following_num = jsonObject.getString("following_num");
                            String user_follow = parseFollowStr(follower_num, following_num);
                            userFollowView.setText(user_follow);

                            String about_title = jsonObject.getString("about_title");
                            userAboutTitleView.setText(about_title);

                            String about = jsonObject.getString("about");
                            if (TextUtils.isEmpty(about)) {
                                userAboutView.setVisibility(View.GONE);
                                userAboutTitleView.setVisibility(View.GONE);
                            } else {
                                userAboutView.setText(about);
                            }

                            String posts_title = jsonObject.getString("posts_title");
                            postsTitleView.setText(posts_title);

                            // The posts array is read in its own try block, so a missing or
                            // malformed posts key only skips the title visibility and the
                            // remaining fields still load.
                            try {
                                JSONArray postsNumJsonArray = jsonObject.getJSONArray("posts");
                                if (postsNumJsonArray.length() == 0) {
                                    postsTitleView.setVisibility(View.GONE);
                                } else {
                                    postsTitleView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String posts_text = jsonObject.getString("posts_text");
                            if (TextUtils.isEmpty(posts_text)) {
                                postsTextView.setVisibility(View.GONE);
                            } else {
                                postsTextView.setText(posts_text);
                            }

                            String posts_images = jsonObject.getString("posts_images");

                            // posts_images is a JSON array encoded inside a string and parsed
                            // here. Only the first four entries get views.
                            if (!TextUtils.isEmpty(posts_images)) {
                                JSONArray postsImagesJsonArray = new JSONArray(posts_images);
                                for (int i = 0; i < postsImagesJsonArray.length(); i++) {
                                    if (i < 4) {
                                        CustomRoundImageView customRoundImageView = new CustomRoundImageView(UserActivity.this);
                                        customRoundImageView.SetRoundValue(20f);
                                        customRoundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        // Makes four equal squares with three 10-pixel gaps. A
                                        // 1030-pixel-wide layout gives a width of 250 and left
                                        // margins of 0, 260, 520 and 780, so the last square ends
                                        // at 1030.
                                        int width = (postsImagesLayout.getWidth() - 30) / 4;
                                        lp.height = width;
                                        lp.width = width;

                                        // 设置imageViewLayoutParams的左、上、右、下的位置
                                        if (i < 4) {
                                            int marginLeft = i * 10 + width * i;
                                            lp.setMargins(marginLeft, 0, 10, 0);
                                        } else {
                                            int marginLeft = i * 10 + width * 3 + ((i - 3) * 30);
                                            lp.setMargins(marginLeft, 0, 10, 0);
                                        }

                                        // 设置giv的LayoutParams
                                        customRoundImageView.setLayoutParams(lp);

                                        // 添加到父容器中
                                        postsImagesLayout.addView(customRoundImageView);

                                        // Each array entry is appended as-is to the posts image
                                        // path, and the new view and URL are handed to
                                        // BitmapUtils.disPlay.
                                        String postImageUrl = myApp.server + "/posts/image/" + postsImagesJsonArray.opt(i);
                                        new BitmapUtils().disPlay(customRoundImageView, postImageUrl);
                                    }
                                }
                            } else {
                                postsImagesLayout.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1111: // blacklist change done
                    // In the message built by loadBlacklist, postsId carries this page's userId,
                    // the user being blacklisted.
                    String result2 = msg.getData().getString("result");
                    String postsId = msg.getData().getString("postsId");
                    String action = msg.getData().getString("action");
                    try {
                        if (!TextUtils.isEmpty(result2)) {
                            JSONObject jsonObject = new JSONObject(result2);
                            int errcode = jsonObject.getInt("errcode");
                            // Only errcode 0 changes state. Any other code, or a reply that is not
                            // JSON, leaves blacklisted and the menu as they were and shows no
                            // toast.
                            if (errcode == 0) {

                                if (action.equals("add")) {
                                    blacklisted = true;
                                } else if (action.equals("remove")) {
                                    blacklisted = false;
                                }
                                invalidateOptionsMenu();

                                // The receiver registered in onCreate listens for this action too,
                                // so this activity also receives its own broadcast.
                                Intent intent = new Intent("roster.userBlacklistDownAction");
                                intent.putExtra("userId", postsId);
                                intent.putExtra("action", action);

                                myApp.getInstance().sendBroadcast(intent);
                                // Starts with the add message as a default, so an action other
                                // than add or remove still shows a toast.
                                String message = getString(R.string.blacklist_success_string);

                                if (action.equals("add")) {
                                    message = getString(R.string.blacklist_success_string);
                                } else if (action.equals("remove")) {
                                    message = getString(R.string.blacklist_remove_success_string);
                                }
                                TToast.show(UserActivity.this, message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every action reloads the profile, but with the id from the broadcast's userId extra
            // rather than this page's userId. A missing extra gives null, which getUserInfo sends
            // as the string "null".
            String action = intent.getAction();
            if ("roster.userInfoUpdateDownAction".equals(action)) {
                String userId = intent.getStringExtra("userId");
                runUserInfoThread(userId);
            } else if ("roster.userBlacklistDownAction".equals(action)) {
                String userId = intent.getStringExtra("userId");
                runUserInfoThread(userId);
            } else if ("roster.userRemarksDownAction".equals(action)) {
                Log.d(TAG, "onReceive: USER_REMARKS_DOWN_ACTION");
                String userId = intent.getStringExtra("userId");
                runUserInfoThread(userId);
            }
        }
    };



    /**
     * Shows the dialog, then posts on a worker thread and returns the reply to handler as message
     * 55 along with the new follow state. The handler closes the dialog whatever the outcome.
     */
    private void handleFollow(String param, String userId) {
        Log.d(TAG, "handleFollow: ");
        if (!myDialog.isShowing()) {
            myDialog.show();
        }
        new Thread(() -> {
            Message message = new Message();
            message.what = 55;

            String result = null;

            Bundle bundle = new Bundle();

            // param must be "add" or "cancel"; any other value sends a message with a null result
            // and no follow key.
            if (param.equals("add")) {
                result = addFollow(userId);
                bundle.putBoolean("follow", true);
            } else if (param.equals("cancel")) {
                result = cancelFollow(userId);
                bundle.putBoolean("follow", false);
            }

            bundle.putString("userId", userId);
            bundle.putString("result", result);

            message.setData(bundle);
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Called only from handleFollow's worker thread. It returns the raw reply text, which the
     * handler compares with "1".
     */
    private String addFollow(String userId) {

        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("favorited_user_id", userId));

        SyncHttp syncHttp = new SyncHttp();
        String result = syncHttp.httpsPost(myApp.server + "/app/addUsersFavorite", list);

        return result;
    }

    /**
     * Sends the same request as addFollow, but to the cancel endpoint.
     */
    private String cancelFollow(String userId) {

        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("favorited_user_id", userId));

        SyncHttp syncHttp = new SyncHttp();
        String result = syncHttp.httpsPost(myApp.server + "/app/cancelUsersFavorite", list);

        return result;
    }

    /**
     * Any item in follow_menu triggers the cancel, because the click listener does not check which
     * item was picked. Focus is cleared both on click and on dismiss.
     */
    private void showCancelMenu(View view, String userId, Button followButton) {
        PopupMenu popupMenu = new PopupMenu(myApp.getInstance(), view);
        popupMenu.getMenuInflater().inflate(R.menu.follow_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // 处理菜单项点击事件
                handleFollow("cancel", userId);
                followButton.clearFocus();
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                followButton.clearFocus();
            }
        });
        popupMenu.show();
    }

    /**
     * Picks one of four labels from the two flags and rewires the click listener. When not
     * following, a click follows at once; when following, a click opens the cancel menu. The
     * background and text color are the same in both branches.
     */
    private void displayFollow(Boolean following, Boolean followed) {
        Log.d(TAG, "displayFollow: ");
        // This identity check works because autoboxing uses Boolean.valueOf, which returns the
        // cached Boolean.FALSE instance. A null following takes the else branch.
        if (following == Boolean.FALSE) {
            if (followed) {
                follow_btn.setText(R.string.followed_string);
            } else {
                follow_btn.setText(R.string.follow_string);
            }
            follow_btn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(),
                    R.drawable.user_detail_following_btn_shape, null));
            follow_btn.setTextColor(myApp.getInstance().getResources().getColor(R.color.colorWhite));
            follow_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleFollow("add", userId);
                }
            });
        } else {
            if (followed) {
                follow_btn.setText(R.string.follow_both_string);
            } else {
                follow_btn.setText(R.string.following_string);
            }
            follow_btn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(),
                    R.drawable.user_detail_following_btn_shape, null));
            follow_btn.setTextColor(myApp.getInstance().getResources().getColor(R.color.colorWhite));
            follow_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelMenu(v, userId, follow_btn);
                }
            });
        }
    }

    /**
     * Opens the posts list for this page's user, passing userId as currentUserId.
     */
    private void goPostsList() {
        Intent intent = new Intent(this, PostsOfUserActivity.class);
        intent.putExtra("currentUserId", userId);
        startActivity(intent);
    }

    /**
     * Home finishes the activity and consumes the event. The three menu actions break out of the
     * switch and still pass the item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.blacklistBtn:
                loadBlacklist();
                break;
            case R.id.remarksBtn:
                loadRemarks();
                break;
            case R.id.reportBtn:
                loadReportForm();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu is inflated only on another user's page. onPrepareOptionsMenu repeats the same
     * check, so it never looks up the blacklist item in an empty menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (userId != null) {
            if (!userId.equals(CookieUtils.getUserId())) {
                getMenuInflater().inflate(R.menu.user_info_menu, menu);
            }
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (userId != null) {
            if (!userId.equals(CookieUtils.getUserId())) {
                if (blacklisted) {
                    menu.findItem(R.id.blacklistBtn).setTitle(R.string.blacklist_remove_string);
                } else {
                    menu.findItem(R.id.blacklistBtn).setTitle(R.string.blacklist_string);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 加载举报信息
     */
    private void loadReportForm() {
        // Reset on every open so that a choice from an earlier dialog is not reported again. The
        // list starts with no item checked (-1).
        selectWhich = 0;

        TextView title = new TextView(this);
        title.setText(R.string.report_title_string);
        title.setPadding(0, 50, 0, 0);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        String[] choices = {getString(R.string.report_fake_string), getString(R.string.report_sex_string),
                getString(R.string.report_defame_string), getString(R.string.report_crime_string)};

        AlertDialog alertDialog = null;

        alertDialog = new AlertDialog.Builder(this).setCustomTitle(title).setSingleChoiceItems(choices, -1, (dialog, which) -> {
                    selectWhich = which + 1;
                })
                .setNegativeButton(R.string.report_cancel_string, null)
                .setPositiveButton(R.string.report_done_string, (dialog, which) -> {
                    // Pressing OK without a choice closes the dialog and sends nothing; with a
                    // choice, Report runs on a new thread.
                    if (selectWhich != 0) {
                        new Thread(() -> Report()).start();
                    }
                })
                .create();
        alertDialog.show();

        // Dialog buttons exist only after show(), so their layout is adjusted afterwards. Both
        // buttons share the same LayoutParams object with weight 10.
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams layoutParamsPositive = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
        layoutParamsPositive.weight = 10;
        btnPositive.setLayoutParams(layoutParamsPositive);
        btnNegative.setLayoutParams(layoutParamsPositive);
        btnPositive.setTextSize(16);
        btnNegative.setTextSize(16);
    }

    /**
     * 举报
     */
    public void Report() {
        // Reads selectWhich on the worker thread. The reasons map to 1 to 4 in the order of the
        // choices array.
        result = httpsUtil.reportUser(userId, String.valueOf(selectWhich));
    }

    /**
     * Fetches on a new thread and always sends message 66, even when the request fails, so every
     * call leads to exactly one handler pass.
     */
    private void runUserInfoThread(String userId) {
        new Thread(new Runnable() {
            public void run() {
                JSONObject jsonObject = getUserInfo(userId);
                Message message = new Message();
                message.what = 66;
                Log.d(TAG, "run: LOAD_USER_INFO_DONE");
                Bundle bundle = new Bundle();
                bundle.putString("userinfo", String.valueOf(jsonObject));
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Sends a blocking POST of the id as JSON; for example, id 123 sends {"user_id":"123"}. It
     * returns the userinfo object only when the reply parses with errcode 0; an empty reply, a
     * parse error or any other errcode returns an empty object.
     */
    public JSONObject getUserInfo(String userId) {

        JSONObject jsonObject = new JSONObject();
        // Quote the id so that it cannot break out of the JSON string
        String jsonText = "{\"user_id\":" + JSONObject.quote(String.valueOf(userId)) + "}";

        String urlStr = myApp.server + "/user/detail";
        String data = SyncHttp.httpsPostJson(urlStr, jsonText);

        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                int errcode = obj.getInt("errcode");
                if (errcode == 0) {
                    jsonObject = obj.getJSONObject("userinfo");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "getData: null");
        }

        return jsonObject;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. Leaving it out would keep the destroyed
        // activity referenced by the receiver and let broadcasts start reloads for a page that is
        // gone.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Removing runs at once on a worker thread and reports back as message 1111. Adding goes
     * through DialogUtil.blacklistConfirm, which receives the same handler, so confirmation is
     * asked only before adding.
     */
    private void loadBlacklist() {

        if (blacklisted) {
            new Thread(() -> {
                String result = httpsUtil.blacklistUser("remove", userId);

                Message message = new Message();
                message.what = 1111;
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                bundle.putString("postsId", userId);
                bundle.putString("action", "remove");
                message.setData(bundle);
                handler.sendMessage(message);
            }).start();
        } else {
            DialogUtil.blacklistConfirm(this, "add", userId, handler);
        }
    }

    /**
     * Opens the remarks editor with the id and the remarks from the last profile load; the remarks
     * are still null before the first reply.
     */
    private void loadRemarks() {
        Intent intent = new Intent(this, UserRemarksActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("remarks", remarks);
        startActivity(intent);
    }

    /**
     * The following count comes first even though it is the second parameter: follower_num 34 and
     * following_num 12 give "12", the following label, "34", then the follower label.
     */
    private String parseFollowStr(String follower_num, String following_num) {
        String str = following_num + " " + getString(R.string.following_str) + " "
                + follower_num + " " + getString(R.string.follower_string);
        return str;
    }

}
