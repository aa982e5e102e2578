/*
 * Shows a user's profile screen, which may be the viewer's own, with data loaded from the server:
 * basic info, up to three photos, the follow state and a blurred copy of the main photo as the
 * page background. onCreate reads the id from the launch extras, then starts a background profile
 * fetch and three photo download threads. Each worker hands its result to a main-thread Handler,
 * which fills the views. The follow button, the chat button and the blacklist, report and remarks
 * menu entries act on the shared userId and on flags set from the last profile load. Broadcasts on
 * three roster actions trigger a fresh profile load.
 */
package com.meltafen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.service.httpsUtil;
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
import org.json.JSONException;
import org.json.JSONObject;

public class UserActivityNoPosts extends AppCompatActivity
{
    private TextView userIdView, remarksView, morePostsBtn, username, userProfileView, userAboutView, userAboutTitleView, postsTitleView, postsTextView, userinfoView, locationView;
    private String result = "", UserInfoResult = "";
    private String nearbylist_item_name, nearbylist_item_uid, nearbylist_item_time, nearbylist_item_intro, nearbylist_item_avater, nearbylist_item_location;
    private CustomRoundImageView image, image2, image3;
    private RelativeLayout postsLayout, postsImagesLayout;
    private ImageView imagefull;
    private View contentViewGroup;
    /**
     * Main-thread handlers, one per photo; each is built in onCreate before the thread that posts
     * to it is started.
     */
    private Handler imagehandler, image2handler, image3handler;
    /**
     * Downloaded photos, written by the worker threads and read by the matching handler once its
     * message arrives; null means the download gave nothing.
     */
    private Bitmap getbitmap=null, getbitmap2=null, getbitmap3=null;
    private Button chat_btn, follow_btn, viewPostsBtn;
    private ScrollView myScrollView;
    private Dialog myDialog;
    /**
     * Each photo handler sets its flag to 1 when its download has finished, whether or not a photo
     * came back; the progress dialog closes only when all three are 1.
     */
    private int imageloadover = 0, image2loadover = 0, image3loadover = 0;
    /**
     * Id of the profile shown, taken from the "pid" extra; follow, blacklist, report and remarks
     * actions all target it.
     */
    private String userId;
    private String TAG = "UserActivity";
    /**
     * blacklisted starts false and the other three start null until the first profile reply fills
     * them from its fields of the same names.
     */
    private Boolean blacklisted = false, blacklisting, following, followed;
    private String remarks;
    private Handler deletephotoHandler;
    /**
     * Read by Report() on a worker thread after the report dialog's positive button is pressed.
     */
    private int selectWhich;
    @SuppressLint("HandlerLeak")
    private Handler Ohandler;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail_4);
        ToastUtils.init(myApp.getInstance());
        //BroadCast
        IntentFilter dynamic_filter = new IntentFilter();
        dynamic_filter.addAction("roster.userInfoUpdateDownAction");
        dynamic_filter.addAction("roster.userBlacklistDownAction");
        dynamic_filter.addAction("roster.userRemarksDownAction");
        // Registered here and unregistered in onDestroy; each of the three actions leads to a
        // fresh profile load.
        ContextCompat.registerReceiver(this, receiver, dynamic_filter, ContextCompat.RECEIVER_NOT_EXPORTED); // 仅接收应用内广播
        //progress dialog
        myDialog = new Dialog(this, R.style.progress_dialog);
        myDialog.setContentView(R.layout.dialog);
        myDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView id_tv_loadingmsg = myDialog.findViewById(R.id.id_tv_loadingmsg);
        id_tv_loadingmsg.setText(R.string.loading_string);
        // The loading dialog stays up until the three photo handlers have all run, and it is shown
        // again while a follow request is pending.
        myDialog.show();
        Bundle bundle = getIntent().getExtras();
        // The caller supplies the user's id, name and avatar under "pid", "pname" and
        // "pavaterurl"; the profile is fetched only when "pid" is present.
        if (bundle.containsKey("pid")) {
            userId = bundle.getString("pid");
            nearbylist_item_uid = bundle.getString("pid");
            nearbylist_item_name = bundle.getString("pname");
            nearbylist_item_avater = bundle.getString("pavaterurl");
            // The reply is handled on the main looper, which cannot run it until onCreate returns,
            // so the views that the handler fills are assigned by then.
            runUserInfoThread(userId);
        }
        Toolbar toolbar = findViewById(R.id.id_toolbar);
        toolbar.setTitle("");                                       //标题
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);        //　标题的返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //透明
        toolbar.getBackground().mutate().setAlpha(0);
        //设置toolbar的高度
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 84);
        ((RelativeLayout.LayoutParams) params).setMargins(0,150,0,0);
        // Height and top margin are raw pixels (84 and 150), not dp, so the visual size varies
        // with screen density.
        toolbar.setLayoutParams(params);

        myApp.setActivityTranslucent(this);
        SystemUtils.hideNav2(this);
        username = findViewById(R.id.username);
        username.setText(nearbylist_item_name);
        userProfileView = findViewById(R.id.userProfile);
        userAboutView = findViewById(R.id.userAbout);
        userAboutTitleView = findViewById(R.id.userAboutTitle);
        locationView = findViewById(R.id.locationView);
        remarksView = findViewById(R.id.remarksView);

        follow_btn = findViewById(R.id.follow_btn);
        chat_btn = (Button)findViewById(R.id.chat_btn);
        // Remarks and blacklist flags are read when the button is clicked, so they reflect the
        // most recent profile load.
        chat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到消息窗口
                Intent intent=new Intent();
                intent.setClass(UserActivityNoPosts.this, ChatClient.class);
                intent.putExtra("pUSERID", nearbylist_item_uid);
                intent.putExtra("pUSERNAME", nearbylist_item_name);
                intent.putExtra("pAVATERURL", nearbylist_item_avater);
                intent.putExtra("myUSERID",CookieUtils.getUserId());
                intent.putExtra("myUSERNAME",CookieUtils.getUserName());
                intent.putExtra("remarks",remarks);
                intent.putExtra("blacklisted",blacklisted);
                intent.putExtra("blacklisting",blacklisting);
                startActivity(intent);
            }
        });
        Button edit_info_btn = findViewById(R.id.edit_info_btn);
        edit_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserActivityNoPosts.this, UserEditActivity.class);
                startActivity(intent);
            }
        });

        // Everything below needs the shown user's id; when the id matches the signed-in user, the
        // edit button replaces chat and follow.
        if(nearbylist_item_uid!=null) { //if 好友的UserId不为空
            if(nearbylist_item_uid.equals(CookieUtils.getUserId())) {  //如果看的是自己的信息
                chat_btn.setVisibility(View.GONE);
                follow_btn.setVisibility(View.GONE);
                edit_info_btn.setVisibility(View.VISIBLE);
            }

            image = findViewById(R.id.imageView1);
            image.SetRoundValue(20);
            image2 = findViewById(R.id.imageView2);
            image2.SetRoundValue(20);
            image3 = findViewById(R.id.imageView3);
            image3.SetRoundValue(20);
            imagefull = findViewById(R.id.imagefull);
            RelativeLayout myInfoView = findViewById(R.id.myInfoView);
            myScrollView = findViewById(R.id.myScrollView);
            // Photo folder path: the first four characters of the id, then the whole id, so id
            // "12345678" gives "1234/12345678". The id must have at least four characters for
            // substring to succeed.
            final String picid =  nearbylist_item_uid.substring(0,4)+"/"+nearbylist_item_uid;
            // From here on the main photo is the file named "1" in that folder; both the thumbnail
            // URL below and the full-size URL in the click handler use this name.
            nearbylist_item_avater="1";
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserActivityNoPosts.this, ImageShower.class);
                    Bundle bundle = new Bundle();
                    // 传送主体图URL
                    bundle.putString("url", myApp.server + "/static/photo/" + picid+"/"+nearbylist_item_avater + ".jpg");
                    intent.putExtra("pUSERNAME",nearbylist_item_name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            // For example <server>/static/photo/1234/12345678/1_300.jpg; this _300 file is the one
            // shown on the page, while a click opens the file without the suffix.
            String listImagepath = myApp.server + "/static/photo/" + picid + "/"+nearbylist_item_avater + "_300.jpg";

            // Created on the thread running onCreate, so it handles messages on the main thread.
            // When the main photo arrived it fills the first image and builds the blurred page
            // background; either way it marks this photo as done.
            imagehandler = new Handler() {
                public void handleMessage(Message msg) {
                    if (getbitmap != null) {
                        image.setImageBitmap(ImageUtil.centerSquareScaleBitmap(getbitmap, 300));
                        image.setVisibility(View.VISIBLE);
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // The photo is cropped by ImageUtil.imageCrop against the screen size and
                        // then scaled to exactly screenWidth by screenHeight, so a 1080 by 2340
                        // display gets a 1080 by 2340 blur input.
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;
                        BitmapDrawable drawable = new BitmapDrawable(myApp.getInstance().getResources(), ImageUtil.imageCrop(getbitmap, screenHeight, screenWidth,false));
                        // 设置滤镜
                        Bitmap bmp = Bitmap.createScaledBitmap(
                                ImageUtil.imageCrop(getbitmap, screenHeight, screenWidth,false),
                                screenWidth, screenHeight, false);
                        // output starts as a copy of bmp and ends up holding the blur:
                        // RenderScript reads tmpIn, writes tmpOut, and copyTo moves the pixels
                        // back into output.
                        final Bitmap output =  Bitmap.createBitmap(bmp);
                        // 使用RenderScript进行图片模糊处理
                        RenderScript rs = RenderScript.create(getApplicationContext());
                        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                        Allocation tmpIn = Allocation.createFromBitmap(rs, bmp);
                        Allocation tmpOut = Allocation.createFromBitmap(rs, output);
                        // 设置处理的模糊度
                        blurScript.setRadius(15.f);
                        //执行处理
                        blurScript.setInput(tmpIn);
                        blurScript.forEach(tmpOut);
                        tmpOut.copyTo(output);
                        drawable =  new BitmapDrawable(myApp.getInstance().getResources(),output);
                        drawable.setColorFilter(-7829368, PorterDuff.Mode.MULTIPLY); // 灰色
                        //屏蔽myScrollView原背景
                        myScrollView.getBackground().mutate().setAlpha(0);
                        // 找到 content 父视图
                        contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        // The blurred bitmap becomes the background of the layout's root view and
                        // shows through the scroll view, whose own background was made fully
                        // transparent just above.
                        contentViewGroup.setBackground(drawable);
                    }
                    // The dialog is closed by whichever of the three handlers runs last,
                    // regardless of the order in which the downloads finish.
                    imageloadover=1;
                    if(! (imageloadover==1 && image2loadover==1 && image3loadover==1)) {} // 不显示
                    else {
                        if (myDialog.isShowing())
                            myDialog.dismiss();
                    }
                }
            };

            // The download runs off the main thread; the empty Message only signals that getbitmap
            // has been written.
            new Thread(new Runnable() {
                public void run() {
                    getbitmap = ImageUtil.getHttpBitmap(listImagepath);
                    imagehandler.sendMessage(new Message());
                }
            }).start();

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserActivityNoPosts.this, ImageShower.class);
                    Bundle bundle = new Bundle();
                    // 传送主体图URL
                    bundle.putString("url", myApp.server + "/static/photo/" + picid + "/2.jpg");
                    intent.putExtra("pUSERNAME",nearbylist_item_name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            image2handler = new Handler() {
                public void handleMessage(Message msg) {
                    // Unlike the main photo, a missing second photo hides its view entirely.
                    if (getbitmap2 != null) {
                        image2.setImageBitmap(ImageUtil.centerSquareScaleBitmap(getbitmap2, 300));
                        image2.setVisibility(View.VISIBLE);
                    } else image2.setVisibility(View.GONE);
                    image2loadover=1;
                    if(! (imageloadover==1 && image2loadover==1 && image3loadover==1)) {} // 不显示
                    else {
                        if (myDialog.isShowing())
                            myDialog.dismiss();
                    }
                }
            };

            new Thread(new Runnable() {
                public void run() {
                    // Photos 2 and 3 sit in the same folder under fixed names, 2_300.jpg and
                    // 3_300.jpg, with the full-size files 2.jpg and 3.jpg.
                    String listImagepath2 = myApp.server + "/static/photo/" + picid + "/2_300.jpg";
                    getbitmap2 = ImageUtil.getHttpBitmap(listImagepath2);
                    image2handler.sendMessage(new Message());
                }
            }).start();

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserActivityNoPosts.this, ImageShower.class);
                    Bundle bundle = new Bundle();
                    // 传送主体图URL
                    bundle.putString("url", myApp.server + "/static/photo/" + picid + "/3.jpg");
                    intent.putExtra("pUSERNAME",nearbylist_item_name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // Follows the same pattern as image2handler, for the third photo.
            image3handler = new Handler() {
                public void handleMessage(Message msg) {
                    if (getbitmap3 != null) {
                        image3.setImageBitmap(ImageUtil.centerSquareScaleBitmap(getbitmap3, 300));
                        image3.setVisibility(View.VISIBLE);
                    } else image3.setVisibility(View.GONE);
                    image3loadover=1;
                    if(! (imageloadover==1 && image2loadover==1 && image3loadover==1)) {} // 不显示
                    else {
                        if (myDialog.isShowing())
                            myDialog.dismiss();
                    }
                }
            };

            new Thread(new Runnable() {
                public void run() {
                    String listImagepath3 = myApp.server + "/static/photo/" + picid + "/3_300.jpg";
                    getbitmap3 = ImageUtil.getHttpBitmap(listImagepath3);
                    image3handler.sendMessage(new Message());
                }
            }).start();

        } // if 好友的UserId不为空
    }

    /**
     * Sends the same request as addFollow, but for the launch id, and stores the raw reply in the
     * result field instead of returning it. The request completes before the method returns, so
     * call it off the main thread.
     */
    public void addUsersFavorite() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("favorited_user_id", nearbylist_item_uid));
        result = new SyncHttp().httpsPost(myApp.server + "/app/addUsersFavorite", params);
    }

    /**
     * Posts a body such as {"user_id":"abc"} for id abc to /user/detail; JSONObject.quote adds the
     * quotes and escapes the id. Returns the reply's "userinfo" object only when errcode is 0. An
     * empty reply, a nonzero errcode or a parse error all give an empty object. Called from
     * runUserInfoThread's worker.
     */
    public JSONObject getUserInfo(String userId) {
        JSONObject userInfo;
        userInfo = new JSONObject();
        String jsonStr = "{\"user_id\":" + JSONObject.quote(userId) + "}";
        // 访问联网的userinfo
        String path = myApp.server + "/user/detail";
        String resp = SyncHttp.httpsPostJson(path, jsonStr);
        if(! TextUtils.isEmpty(resp)) {
            try {
                JSONObject jsonObject = new JSONObject(resp);
                int errcode = jsonObject.getInt("errcode");
                if (errcode == 0) {
                    userInfo = jsonObject.getJSONObject("userinfo");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            Log.d(TAG, "getData: null");
        }
        return userInfo;
    }


    /**
     * action is "add" or "cancel". The worker sends the reply to handler as message 55, with the
     * new follow flag and the raw result. Any other action sends a null result and no flag, and
     * case 55 then only closes the dialog.
     */
    private void handleFollow(String action, String userId) {
        Log.d(TAG, "handleFollow: ");
        if (!myDialog.isShowing()) {
            myDialog.show();
        }
        // 联网
        new Thread(() -> {
            String result = null;
            Message msg = new Message();
            msg.what = 55;
            Bundle bundle = new Bundle();
            if (action.equals("add")) {
                result = addFollow(userId);
                bundle.putBoolean("follow", true);
            } else if (action.equals("cancel")) {
                result = cancelFollow(userId);
                bundle.putBoolean("follow", false);
            }
            bundle.putString("userId", userId);
            bundle.putString("result", result);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Both follow helpers post the target id as favorited_user_id and return the raw response
     * text; case 55 treats the text "1" as success.
     */
    private String addFollow(String userId) {
        String result;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("favorited_user_id", userId));
        result = new SyncHttp().httpsPost(myApp.server + "/app/addUsersFavorite", params);
        return result;
    }

    /**
     * Same request shape as addFollow, sent to the cancel endpoint.
     */
    private String cancelFollow(String userId) {
        String result;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("favorited_user_id", userId));
        result = new SyncHttp().httpsPost(myApp.server + "/app/cancelUsersFavorite", params);
        return result;
    }

    /**
     * This popup is offered when already following, and choosing any item in follow_menu cancels
     * the follow. Returning false leaves the item click unconsumed. Focus is cleared both on the
     * click and on dismiss.
     */
    private void showCancelMenu(View v, String userId, Button button) {
        PopupMenu popup = new PopupMenu(myApp.getInstance(), v);
        popup.getMenuInflater().inflate(R.menu.follow_menu, popup.getMenu());
        // 取消关注
        popup.setOnMenuItemClickListener(item -> {
            handleFollow("cancel", userId);
            button.clearFocus();
            return false;
        });
        popup.setOnDismissListener(menu -> button.clearFocus());
        popup.show();
    }

    /**
     * Main-looper handler for three reply kinds: 66 from runUserInfoThread, 1111 from
     * loadBlacklist's removal thread, and 55 from handleFollow.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 66:
                    //　获取用户信息 Runnable
                    Log.d(TAG, "handleMessage: msg.getData()" + msg.getData());
                    String userInfoString = msg.getData().getString("userinfo");
                    // An empty object from getUserInfo still arrives as the text "{}", so it
                    // passes this check. The first getBoolean then throws, the catch logs it, and
                    // no field or view changes.
                    if(! TextUtils.isEmpty(userInfoString)) {
                        try {
                            JSONObject jsonObject = new JSONObject(userInfoString);
                            Log.d(TAG, "handleMessage: jsonObject "+jsonObject);
                            following = jsonObject.getBoolean("following");
                            followed = jsonObject.getBoolean("followed");
                            // The follow button is updated before blacklisted and the later keys
                            // are read, so a missing later key still leaves the button redrawn.
                            displayFollow(following,followed);
                            blacklisted = jsonObject.getBoolean("blacklisted");
                            blacklisting = jsonObject.getBoolean("blacklisting");
                            remarks = jsonObject.getString("remarks");
                            if(! TextUtils.isEmpty(remarks)) {
                                remarksView.setVisibility(View.VISIBLE);
                                String remarksShow = getString(R.string.remarks_string)+" "+remarks;
                                remarksView.setText(remarksShow);
                            } else {
                                remarksView.setVisibility(View.GONE);
                            }
                            String userIntro = jsonObject.getString("intro");
                            String location = jsonObject.getString("location");
                            if (TextUtils.isEmpty(location)) {
                                locationView.setVisibility(View.GONE);
                            } else {
                                locationView.setText(location);
                            }

                            String profile = jsonObject.getString("profile");
                            userProfileView.setText(profile);

                            String userNo = "ID "+jsonObject.getString("user_id");

                            String aboutTitle = jsonObject.getString("about_title");
                            userAboutTitleView.setText(aboutTitle);
                            String about=jsonObject.getString("about");
                            // An empty about text hides both the text and its title.
                            if (TextUtils.isEmpty(about)) {
                                userAboutView.setVisibility(View.GONE);
                                userAboutTitleView.setVisibility(View.GONE);
                            } else {
                                userAboutView.setText(about);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1111:
                    String BlacklistresultString = msg.getData().getString("result");
                    String action = msg.getData().getString("action");
                    String postsId = msg.getData().getString("postsId");
                    JSONObject jsonObject;
                    String Msg = getString(R.string.blacklist_success_string);
                    try {
                        // Only an errcode of 0 flips the flag, sends the broadcast and shows the
                        // toast; an empty or failed reply changes nothing.
                        if (!TextUtils.isEmpty(BlacklistresultString)) {
                            jsonObject = new JSONObject(BlacklistresultString);
                            int errcode = jsonObject.getInt("errcode");
                            if (errcode == 0) {
                                // The new flag feeds onPrepareOptionsMenu, so the next time the
                                // menu opens its entry reads as add or remove accordingly.
                                if (action.equals("add")) {
                                    Msg = getString(R.string.blacklist_success_string);
                                    blacklisted = true;
                                } else if (action.equals("remove")) {
                                    blacklisted = false;
                                    Msg = getString(R.string.blacklist_remove_success_string);
                                }
                                // 动态修改界面
                                Intent intent = new Intent("roster.userBlacklistDownAction");
                                intent.putExtra("postsId", postsId);
                                intent.putExtra("action", action);
                                myApp.getInstance().sendBroadcast(intent);
                                TToast.show(UserActivityNoPosts.this, Msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 55:
                    if(myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    // Only a reply of exactly "1" counts as success. On success the button is
                    // redrawn with the new follow flag and the followed flag cached from the last
                    // profile load, and other screens are told through "roster.follow".
                    String followString = msg.getData().getString("result");
                    boolean follow = msg.getData().getBoolean("follow");
                    int position = msg.getData().getInt("position");
                    if(! TextUtils.isEmpty(followString) ) {
                        if(followString.equals("1")) {
                            displayFollow(follow,followed);
                            Log.d(TAG, "handleMessage: follow "+follow);
                            int status;
                            // status is 1 after following and 2 after cancelling, so follow = true
                            // sends 1.
                            if(! follow) {
                                status = 2;
                            }else {
                                status =1;
                            }

                            Intent intent = new Intent("roster.follow");
                            intent.putExtra("userId", userId);
                            intent.putExtra("following", status);
                            myApp.getInstance().sendBroadcast(intent);
                            Log.d(TAG, "handleMessage: send follow sendBroadcast");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * When following is false, the label depends on whether the other user follows back, and a
     * click sends "add". Otherwise the label shows mutual or one-way following, and a click opens
     * the cancel popup. Each call replaces the click listener, so the button acts on the state
     * from its latest call.
     */
    private void displayFollow(Boolean following, Boolean followed) {
        Log.d(TAG, "displayFollow: ");
        if (following == Boolean.FALSE) {
            if (followed) follow_btn.setText(R.string.followed_string);
            else follow_btn.setText(R.string.follow_string);
            follow_btn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.user_detail_following_btn_shape,null));
            follow_btn.setTextColor(myApp.getInstance().getResources().getColor(R.color.colorWhite));
            follow_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleFollow("add", userId);
                }
            });
        } else {
            if (followed) follow_btn.setText(R.string.follow_both_string);
            else follow_btn.setText(R.string.following_string);
            follow_btn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.user_detail_following_btn_shape,null));
            follow_btn.setTextColor(myApp.getInstance().getResources().getColor(R.color.colorWhite));
            follow_btn.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NonConstantResourceId")
                @Override
                public void onClick(View v) {

                    showCancelMenu(v,userId,follow_btn);

                }
            });
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    //  ↓　right top MENU
    public boolean onOptionsItemSelected(MenuItem item){
        // Home closes the screen and consumes the event; the other three items start their action
        // and then still fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.blacklistBtn:
                loadBlacklist();
                break;
            case R.id.reportBtn:
                loadReportForm();
                break;
            case R.id.remarksBtn:
                loadRemarks();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The blacklist, report and remarks menu appears only on other users' profiles.
        if(! userId.equals(CookieUtils.getUserId())) {
            getMenuInflater().inflate(R.menu.user_info_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 添加用户权限修改menu
        if(! userId.equals(CookieUtils.getUserId())) {
            // Runs each time the menu is about to show, so the label tracks the current
            // blacklisted flag.
            if(blacklisted) {
                menu.findItem(R.id.blacklistBtn).setTitle(R.string.blacklist_remove_string);
            } else {
                menu.findItem(R.id.blacklistBtn).setTitle(R.string.blacklist_string);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }
    // ↑　right top MENU

    // ↓　举报　===============================
    private void loadReportForm() {
        // 创建标题
        TextView title = new TextView(this);
        title.setText(R.string.report_title_string);
        title.setPadding(0, 50, 0, 0);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        selectWhich = 0;
        // The item order fixes the numbers sent, so the first item, report_fake_string, goes out
        // as 1 and the last as 4.
        final String[] choiceText = {getString(R.string.report_fake_string), getString(R.string.report_sex_string), getString(R.string.report_defame_string), getString(R.string.report_crime_string)};
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCustomTitle(title)
                .setSingleChoiceItems(choiceText, -1, (dialog1, which) -> {
                    // The +1 shift keeps 0 meaning "nothing chosen", so reasons are sent as 1 to
                    // 4. The field is reset each time the dialog opens.
                    selectWhich = which + 1;
                })
                .setNegativeButton(R.string.report_cancel_string, null)
                .setPositiveButton(R.string.report_done_string, (dialog12, which) -> {
                    // Confirming the dialog with no reason picked sends nothing.
                    if (selectWhich != 0)
                        // 联网
                        new Thread(() -> Report()).start();
                })
                .create();
        // The dialog's buttons are fetched only after show(), and their layout is adjusted
        // afterwards.
        dialog.show();
        /*******调整按钮宽度********/
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        @SuppressLint("RtlHardcoded")
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
        // Both buttons are given the same LayoutParams with weight 10, so they take equal shares
        // of the button row.
        layoutParams.weight = 10;
        btnPositive.setLayoutParams(layoutParams);
        btnNegative.setLayoutParams(layoutParams);

        btnPositive.setTextSize(16);
        btnNegative.setTextSize(16);
    }

    /**
     * Runs on the report dialog's worker thread and sends the chosen reason as text, so
     * selectWhich 2 is sent as "2".
     */
    public void Report() {
        result = httpsUtil.reportUser(userId, String.valueOf(selectWhich));
    }
    // ↑　举报　===============================

    private void runUserInfoThread(String userId) {
        // Each call starts its own thread. The profile is passed to handler as text under
        // "userinfo" with what = 66, and case 66 parses it back into JSON.
        new Thread(new Runnable() {
            public void run() {
                JSONObject userInfo = getUserInfo(userId);
                Message msg = new Message();
                msg.what = 66;
                Log.d(TAG, "run: "+"LOAD_USER_INFO_DONE");
                // 消息发送
                Bundle bundle = new Bundle();
                bundle.putString("userinfo", String.valueOf(userInfo));
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Each of the three actions reloads the profile for the id in the intent's "userId" extra,
     * which need not be the id on screen.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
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

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }


    // 黑名单 ================================================
    private void loadBlacklist() {
        // Removal needs no confirmation and runs straight away on a worker that posts message
        // 1111. Adding goes through DialogUtil.blacklistConfirm, which receives the same handler.
        if(blacklisted) {
            new Thread(()->{
                String result = httpsUtil.blacklistUser("remove", userId);
                Message msg = new Message();
                msg.what = 1111;
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                bundle.putString("postsId", userId);
                bundle.putString("action", "remove");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }).start();
        } else {
            DialogUtil.blacklistConfirm(this,"add",userId,handler);
        }
    }

    // 备注 ================================================

    private void loadRemarks() {
        // Remarks are edited in UserRemarksActivity. This screen does not wait for a result; a
        // roster.userRemarksDownAction broadcast, when received, reloads the profile.
        Intent intent = new Intent(this, UserRemarksActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("remarks",remarks);
        startActivity(intent);
    }
}
