/*
 * Shows one post with its comment list, a like button, a bottom comment input bar and an options
 * menu. The post arrives either as a serialized ItemPostsClass in the intent, which starts the
 * comment load at once, or as a bare postsId; in that case queryDetail fetches the detail on a
 * worker thread and message 77 builds the item before loading comments. The like, comment, follow,
 * delete, detail and report requests run on background threads, and all but report post their
 * replies to the main-looper handler by message code. The handler updates shared fields such as
 * itemPostsClass, liking and myList, then refreshes the adapter. A broadcast receiver registered
 * in onCreate and unregistered in onDestroy keeps comment counts, likes, follow state and the
 * input bar in step with other screens, and this activity broadcasts its own changes back.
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
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.util.CookieUtils;
import com.util.TToast;
import com.view.ILoadMoreListener;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.ItemPostsClass;
import com.view.adapter.ItemPostsCommentClass;
import com.view.adapter.RecyclerPostsDetailPullAdapter;
import com.view.task.RecyclerPostsDetailPullTask;
import com.welvelix.client.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostsDetailActivity extends AppCompatActivity {
    private String TAG = "PostsDetailActivity";

    /**
     * The post being shown. It comes from the intent or is built in message 77, and is read by the
     * handler cases, the receiver updates and the menu actions after that.
     */
    private ItemPostsClass itemPostsClass;
    /**
     * Report reason picked in the report dialog, stored as checked index plus one so that 0 means
     * nothing was picked. For example, checking the third reason stores 3.
     */
    private int selectWhich;
    public RelativeLayout layoutView;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private NestedScrollView myScrollView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerPostsDetailPullAdapter recyclerPostsDetailPullAdapter;
    /**
     * Single endpoint for every JSON request of this screen. Detail, comments_list, comments_add,
     * like, like_cancel, report and delete differ only in their "action" value.
     */
    private String url = myApp.server + "/posts";
    public TextView nameView;
    public TextView textView;
    public TextView timeView;
    public ImageView avatarView;
    private View contentViewGroup;
    private ConstraintLayout rootLayout;
    private RelativeLayout mainLayout;
    /**
     * Comment rows. The same list instance is given to the adapter and to the paging task, and the
     * handler and receiver edit it in place before telling the adapter to redraw.
     */
    private ArrayList<ItemPostsCommentClass> myList =null;
    private Dialog myDialog;
    /**
     * Loading dialog shown while a comment is being sent; each showLoadingDialog call replaces it
     * with a new one.
     */
    private Dialog progressDialog;
    private String postsId;
    private String userId;
    /**
     * Author of the post, compared with the logged-in user's id in onCreateOptionsMenu to choose
     * which menu to inflate.
     */
    private String postsUserId;
    private TextView username;
    private TextView userinfoTextView;
    private Button chat_btn;
    private Boolean followed;
    private Button followBtn;
    private String nearbylist_item_name;
    private String nearbylist_item_uid;
    private String nearbylist_item_avater;
    /**
     * Last keyboard state seen by the global layout listener, so onKeyboardVisibilityChanged fires
     * only when the state flips and not on every layout pass.
     */
    private boolean isKeyboardShowing = false;
    private LinearLayout bottomContainer, bottomToolBar, hideCommentInputLayout;
    private EditText commentEditView;
    private TextView inputTips, hideCommentInputView;
    private Button commentSendBtn;
    private ImageView likeBtn;
    private TextView likesNumView;
    private TextView commentNumView;
    private TextView noCommentsView;
    /**
     * Whether the current user likes the post. It decides whether a tap sends like or like_cancel,
     * and it changes only after a successful server reply or when the detail is loaded.
     */
    private Boolean liking;
    private RelativeLayout commentsTitle;
    /**
     * When the launching intent sets this, the input bar is opened at the end of onCreate.
     */
    private Boolean openComment;
    private JSONArray commentsArray;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts_detail_2);
        // The toast library is initialised with the application instance before any toast can be
        // shown from this screen.
        ToastUtils.init(myApp.getInstance());
        // Two launch forms are read here: a full post object, or only a post id and author id. The
        // like state defaults to false when the extra is absent.
        itemPostsClass = (ItemPostsClass) getIntent().getSerializableExtra("itemPostsClass");
        postsId = getIntent().getStringExtra("postsId");
        postsUserId = getIntent().getStringExtra("postsUserId");
        liking = getIntent().getBooleanExtra("liking", false);
        openComment = getIntent().getBooleanExtra("openComment", false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle(R.string.life_circle_string);
        toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //set status bar color
        myApp.getInstance().setStatusBarColor(this, R.color.colorWhite);
        myApp.getInstance().setAndroidNativeLightStatusBar(this, true);

        // Actions the receiver below handles. Other screens send them, and this activity also
        // sends roster.follow itself from message 55, so it receives its own follow broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction("roster.postsNewReplyAction");
        filter.addAction("roster.postsNewLikeAction");
        filter.addAction("roster.postsClickWriteCommentAction");
        filter.addAction("roster.postsDeleteReplyDownAction");
        filter.addAction("roster.postsDeleteCommentDownAction");
        filter.addAction("roster.follow");

        try {
            // The overload that takes a flags argument is used only from Android O onward, and
            // older versions use the two-argument form. A failed registration is logged and
            // onCreate continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(receiver, filter, 2);
            } else {
                registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e));
        }

        loadMoreRecyclerView = (LoadMoreRecyclerView) findViewById(R.id.detailListView);

        likeBtn = (ImageView) findViewById(R.id.likeBtn);

        // ADJUST_RESIZE makes the window shrink when the keyboard opens. The global layout
        // listener further down depends on that shrink to detect the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        rootLayout = findViewById(R.id.rootLayout);

        bottomToolBar = (LinearLayout) findViewById(R.id.bottomToolBar);
        bottomContainer = findViewById(R.id.bottomContainer);
        hideCommentInputLayout = (LinearLayout) findViewById(R.id.hideCommentInputLayout);
        hideCommentInputView = findViewById(R.id.hideCommentInputView);
        inputTips = (TextView) findViewById(R.id.inputTips);
        commentEditView = (EditText) findViewById(R.id.commentEditView);
        // The field is kept unfocusable until showCommentInput enables it, so entering the screen
        // does not focus it or raise the keyboard through it.
        commentEditView.setFocusable(false);
        commentSendBtn = (Button) findViewById(R.id.commentSendBtn);

        {
            // The list does not scroll on its own inside the surrounding layout, and it uses a
            // vertical linear layout over the shared myList.
            loadMoreRecyclerView.setHasFixedSize(true);
            loadMoreRecyclerView.setNestedScrollingEnabled(false);
            layoutManager = new LinearLayoutManager(this);
            recyclerPostsDetailPullAdapter = new RecyclerPostsDetailPullAdapter();
            myList = new ArrayList<>();
            recyclerPostsDetailPullAdapter.setList(myList);
            loadMoreRecyclerView.setLayoutManager(layoutManager);
            loadMoreRecyclerView.setAdapter(recyclerPostsDetailPullAdapter);
            // Paging: reaching the end asks loadListView for mode 2, while the first load uses
            // mode 1. RecyclerPostsDetailPullTask decides what each mode fetches.
            loadMoreRecyclerView.setLoadMoreListener(new ILoadMoreListener() {

                @Override
                public void onLoadMore() {
                    Log.d(TAG, "onLoadMore: ");
                    loadListView(2);
                }
            });

            // A post object from the intent wins, and its id replaces any postsId extra. With only
            // an id, the detail is fetched first and message 77 starts the comment load. With
            // neither, nothing is loaded.
            if (itemPostsClass != null) {
                Log.d(TAG, "onCreate: itemPostsClass is not null");
                postsId = itemPostsClass.getPostsId();
                loadListView(1);
            } else if (postsId != null) {
                Log.d(TAG, "onCreate: postsId is not null");
                queryDetail(postsId);
            }
        }

        // Sets the initial heart icon and installs the toggle handler.
        if (liking != null) {
            updateLikeBtnStatus(liking);
            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap requests the opposite of the current state. When liking is true it
                    // sends like_cancel with delta -1 and target false; otherwise it sends like
                    // with delta +1 and target true. The values are copied to final locals so the
                    // lambda can capture them.
                    Boolean like = true;
                    Integer likeNum = 1;
                    String likeParams = "like";
                    if (liking) {
                        like = false;
                        likeNum = -1;
                        likeParams = "like_cancel";
                    }
                    Boolean finalLike = like;
                    Integer finalLikeNum = likeNum;
                    String finalLikeParams = likeParams;
                    // The request runs off the main thread. Its reply, target state and delta go
                    // to the handler as message 333, which changes liking only when the server
                    // reports errcode 0.
                    new Thread(() -> {
                        String result = addPostsLike(finalLikeParams, postsId);
                        Message msg = new Message();
                        msg.what = 333;
                        Bundle bd = new Bundle();
                        bd.putString("result", result);
                        bd.putBoolean("likingStatus", finalLike);
                        bd.putInt("likingNum", finalLikeNum);
                        msg.setData(bd);
                        handler.sendMessage(msg);
                    }).start();
                }
            });
        }

        commentEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before the check, so text made only of spaces keeps Send
                // disabled. For example, "  " becomes "" and the button stays off, while " a"
                // becomes "a" and turns it on.
                String content = s.toString().replace(" ", "");
                if (content != null && content.length() > 0) {
                    commentSendBtn.setEnabled(true);
                    commentSendBtn.setClickable(true);
                } else {
                    commentSendBtn.setEnabled(false);
                    commentSendBtn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        commentSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the request starts. It is dismissed in message 111
                // once the server returns errcode 0.
                showLoadingDialog(getString(R.string.sending_string));
                new Thread(() -> {
                    // The typed text travels in the bundle because message 111 builds the new
                    // comment row from this text rather than from the server reply.
                    String commentText = commentEditView.getText().toString();
                    String result = addComments(commentText);
                    Message msg = new Message();
                    msg.what = 111;
                    Bundle bd = new Bundle();
                    bd.putString("result", result);
                    bd.putString("text", commentText);
                    msg.setData(bd);
                    handler.sendMessage(msg);
                }).start();
            }
        });

        // The tips view opens the input bar and hideCommentInputView closes it, so the bar is
        // reached only through these two views, the receiver or openComment.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentInput();
            }
        };
        inputTips.setOnClickListener(listener);
        hideCommentInputView.setOnClickListener(view -> {
            hideCommentInput();
        });

        // 通过可见显示区域的变化判断软键盘的弹出与收起
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;
                Log.d(TAG, "keypadHeight = " + keypadHeight);

                // Callbacks fire only on a change of state, because isKeyboardShowing remembers
                // the last result across layout passes.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(true);
                    }
                }
                else {
                    // keyboard is closed
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;
                        onKeyboardVisibilityChanged(false);
                    }
                }

            }
        });

        // Runs after all views and listeners are set up, so the bar opens with a working focus and
        // keyboard toggle.
        if(openComment) showCommentInput();
    }

    /**
     * Opens the bar only while it is INVISIBLE: it shows the bar and the close overlay, makes the
     * field focusable, focuses it and toggles the keyboard. The visibility guard stops repeated
     * calls, such as the write-comment broadcast, from toggling the keyboard a second time.
     */
    private void showCommentInput() {
        if (bottomContainer.getVisibility() == View.INVISIBLE) {
            bottomContainer.setVisibility(View.VISIBLE);
            hideCommentInputLayout.setVisibility(View.VISIBLE);
            commentEditView.setFocusable(true);
            commentEditView.setFocusableInTouchMode(true);
            commentEditView.requestFocus();
            showKeyboard(commentEditView);
        }
    }

    /**
     * Only the closing event is handled. When the keyboard goes away by any route, such as the
     * back key, the bar and overlay are hidden with it; opening is left to showCommentInput.
     */
    public void onKeyboardVisibilityChanged(boolean keyboard) {
        Log.d(TAG, "onKeyboardVisibilityChanged: keyboard " + keyboard);
        if(!keyboard) {
            hideCommentInputLayout.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Explicit close: it hides the overlay, toggles the keyboard off and hides the bar. The layout
     * listener then sees the keyboard close and calls onKeyboardVisibilityChanged(false), which
     * hides the same views again without further effect.
     */
    private void hideCommentInput() {
        hideCommentInputLayout.setVisibility(View.INVISIBLE);
        hideKeyBoard(commentEditView);
        bottomContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Measures how far the visible frame's bottom sits above the view's bottom and compares that
     * with 100 dp converted to pixels. On a density of 3.0 the threshold is 300 px.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * toggleSoftInput flips the keyboard state rather than forcing it shown, so the outcome
     * depends on the current state. That is why showCommentInput calls this only when the bar was
     * hidden.
     */
    private void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)
                v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Toggles only when the input method manager reports an active input, and uses the same toggle
     * call as showKeyboard.
     */
    private void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager)
                v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive())
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Runs on the main looper so worker-thread results can touch views. Each case is chosen by the
     * msg.what value that the posting thread set.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Log.d(TAG, "handleMessage: msg.what " + msg.what);
            switch (msg.what) {
                // Delete reply: on errcode 0 it broadcasts the post id so other lists can drop the
                // post, shows a toast and closes the screen. Any other errcode leaves the screen
                // open without a message.
                case 888: {
                    String result = msg.getData().getString("result");
                    try {
                        JSONObject obj = new JSONObject(result);
                        if (obj.getInt("errcode") == 0) {
                            Intent intent = new Intent("roster.postsDeletePostsDownAction");
                            intent.putExtra("postsId", itemPostsClass.getPostsId());
                            myApp.getInstance().sendBroadcast(intent);
                            TToast.show(PostsDetailActivity.this, getString(R.string.posts_delete_success_string));
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Like reply: the target state and delta come from the bundle built at tap time.
                // On errcode 0 the flag, icon and count are updated. For example, a count of "5"
                // with delta -1 becomes "4".
                case 333: {
                    String result = msg.getData().getString("result");
                    Boolean likingStatus = msg.getData().getBoolean("likingStatus");
                    Integer likeNum = msg.getData().getInt("likingNum");
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject obj = new JSONObject(result);
                            if (obj.getInt("errcode") == 0) {
                                liking = likingStatus;
                                updateLikeBtnStatus(likingStatus);
                                if (itemPostsClass != null) {
                                    itemPostsClass.setLiking(likingStatus);
                                    updateLikesNumView(likeNum, likingStatus);
                                }
                                // A like notification goes to the author only when the post is now
                                // liked and the author is not the current user, so unliking and
                                // liking your own post send nothing.
                                if (itemPostsClass != null && likingStatus && !itemPostsClass.getUserId().equals(CookieUtils.getUserId())) {
                                    Log.d(TAG, "handleMessage: 发送喜欢消息");
                                    MessageUtil.sendMessage("like", 4, 1, CookieUtils.getUserId(), CookieUtils.getUserName(), itemPostsClass.getUserId(), itemPostsClass.getUserName());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Detail reply: every listed key must be present. If the fetch failed,
                // getPostsDetail returned an empty object, so getString("posts_id") throws, the
                // exception is caught, and the screen is left without a post or comments.
                case 77: {
                    String postsDetail = msg.getData().getString("postsDetail");
                    // This local shadows the field and is copied back to it explicitly once it is
                    // fully built.
                    ItemPostsClass itemPostsClass;
                    if (!TextUtils.isEmpty(postsDetail)) {
                        try {
                            JSONObject obj = new JSONObject(postsDetail);
                            String postsId = obj.getString("posts_id");
                            String postText = obj.getString("text");
                            String postsUserId = obj.getString("user_id");
                            String postsUserName = obj.getString("user_name");
                            String postsUserAvatar = obj.getString("avatar_url");
                            String postsResources = obj.getJSONArray("resource_list").toString();
                            String postsComments = obj.getString("comments");
                            String postsLikes = obj.getString("likes");
                            String postsTime = obj.getString("create_time");
                            Boolean following = obj.getBoolean("following");
                            Boolean followed = obj.getBoolean("followed");
                            Boolean liking = obj.getBoolean("liking");
                            itemPostsClass = new ItemPostsClass(postsId, postText, postsUserId, postsUserName, postsUserAvatar, postsResources, postsComments, postsLikes, postsTime, liking, following, followed);
                            PostsDetailActivity.this.itemPostsClass = itemPostsClass;
                            PostsDetailActivity.this.postsUserId = postsUserId;
                            PostsDetailActivity.this.liking = liking;
                            updateLikeBtnStatus(liking);
                            // Rebuilds the options menu now that postsUserId is known, so the
                            // author's menu variant can appear.
                            invalidateOptionsMenu();
                            loadListView(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                // Follow reply: only the exact reply string "1" counts as success. The button is
                // redrawn and roster.follow is broadcast with 1 for follow or 2 for unfollow,
                // matching the values the receiver checks.
                case 55: {
                    String result = msg.getData().getString("result");
                    Boolean follow = msg.getData().getBoolean("follow");
                    int position = msg.getData().getInt("position");
                    if (!TextUtils.isEmpty(result) && result.equals("1")) {
                        displayFollow(follow, followed);
                        Log.d(TAG, "handleMessage: follow " + follow);
                        int isFollowing = 0;
                        if (follow) {
                            isFollowing = 1;
                        } else {
                            isFollowing = 2;
                        }
                        Intent intent = new Intent("roster.follow");
                        intent.putExtra("userId", userId);
                        intent.putExtra("following", isFollowing);
                        myApp.getInstance().sendBroadcast(intent);
                        Log.d(TAG, "handleMessage: send follow sendBroadcast");
                    }
                    break;
                }
                // Comment reply: on errcode 0 the dialog closes, the field is cleared and the bar
                // is hidden. A new row is built from the server's id, user and time plus the typed
                // text, with zero replies and likes.
                case 111: {
                    String result = msg.getData().getString("result");
                    String commentText = msg.getData().getString("text");
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject parentObject = new JSONObject(result);
                            if (parentObject.getInt("errcode") == 0) {
                                hideLoadingDialog();
                                commentEditView.setText("");
                                hideCommentInput();
                                JSONObject obj = parentObject.getJSONObject("comment");
                                String id = obj.getString("comment_id");
                                String posts_id = postsId;
                                String text = commentText;
                                String user_id = obj.getString("user_id");
                                String user_name = obj.getString("user_name");
                                String avatar = obj.getString("avatar_url");
                                String reply_num = "0";
                                String like_num = "0";
                                String resource = "";
                                String create_time = obj.getString("create_time");
                                boolean like = false;
                                boolean reply_like = false;
                                boolean create_by_self = false;
                                ItemPostsCommentClass ipcc = new ItemPostsCommentClass(id, posts_id, text, user_id, user_name, avatar, reply_num, like_num, resource, create_time, like, reply_like, create_by_self);
                                if (myList != null) {
                                    // New comments go to the front of the list, so the newest one
                                    // appears first among the comment rows.
                                    myList.add(0, ipcc);
                                    Log.d(TAG, "handleMessage: myList " + myList.size());
                                } else
                                    myList.add(ipcc);
                                if (loadMoreRecyclerView.getVisibility() == View.GONE) {
                                    loadMoreRecyclerView.setVisibility(View.VISIBLE);
                                }
                                // The comment count is stored as a string. For example, "7"
                                // becomes 8 and an empty count becomes 1, and the new value is
                                // broadcast so other screens update their counters.
                                int cNum = 1;
                                if (!TextUtils.isEmpty(itemPostsClass.getComments()))
                                    cNum = Integer.valueOf(itemPostsClass.getComments()) + 1;
                                itemPostsClass.setComments(String.valueOf(cNum));
                                Intent intent = new Intent("roster.postsNewCommentAction");
                                intent.putExtra("postsId", itemPostsClass.getPostsId());
                                intent.putExtra("commentsNum", String.valueOf(cNum));
                                myApp.getInstance().sendBroadcast(intent);

                                recyclerPostsDetailPullAdapter.setPosts(itemPostsClass);
                                // The adapter receives its own List<Object> copy of myList along
                                // with the updated post, and the list then scrolls to position 1.
                                ArrayList<Object> list = new ArrayList<>();
                                if (myList.size() > 0) {
                                    for (int i = 0; i < myList.size(); i++) {
                                        list.add(myList.get(i));
                                    }
                                }
                                recyclerPostsDetailPullAdapter.setObject(list);
                                recyclerPostsDetailPullAdapter.notifyDataSetChanged();
                                loadMoreRecyclerView.smoothScrollToPosition(1);
                                // The comment notification is skipped when the author comments on
                                // their own post.
                                if (itemPostsClass != null && !itemPostsClass.getUserId().equals(CookieUtils.getUserId())) {
                                    MessageUtil.sendMessage("comment", 5, 1, CookieUtils.getUserId(), CookieUtils.getUserName(), itemPostsClass.getUserId(), itemPostsClass.getUserName());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Maps each broadcast action to an in-place update of the post or comment rows. A missing
     * likingStatus extra is read as true, and a roster.follow value other than 1 or 2 is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "onReceive: 收到消息 " + action);
            if ("roster.postsNewReplyAction".equals(action)) {
                String commentId = intent.getStringExtra("commentId");
                String replyNum = intent.getStringExtra("replyNum");
                updateCommentReplyNum(commentId, replyNum);
            } else if ("roster.postsNewLikeAction".equals(action)) {
                String commentId = intent.getStringExtra("commentId");
                String likeNum = intent.getStringExtra("likesNum");
                Boolean liking = intent.getBooleanExtra("likingStatus", true);
                updateCommentsLike(commentId, likeNum, liking);
            } else if ("roster.postsClickWriteCommentAction".equals(action)) {
                Log.d(TAG, "onReceive: 显示评论框");
                showCommentInput();
            } else if ("roster.postsDeleteReplyDownAction".equals(action)) {
                String commentId = intent.getStringExtra("commentId");
                String replyNum = intent.getStringExtra("replyNum");
                updateCommentReplyNum(commentId, replyNum);
            } else if ("roster.postsDeleteCommentDownAction".equals(action)) {
                String commentId = intent.getStringExtra("commentId");
                updateComment(commentId);
            } else if ("roster.follow".equals(action)) {
                int following = intent.getIntExtra("following", 0);
                String userId = intent.getStringExtra("userId");
                if (following == 1) {
                    updateUserFollow(userId, true);
                } else if (following == 2) {
                    updateUserFollow(userId, false);
                }
            }
        }
    };

    /**
     * Starts a paging task only when the network is connected; otherwise the call does nothing.
     * The task receives the adapter and myList so it can fill them itself.
     */
    private void loadListView(int i) {
        if (myApp.getInstance().isNetworkConnected()) {
            new RecyclerPostsDetailPullTask(loadMoreRecyclerView, url, "comments_list", itemPostsClass, i, recyclerPostsDetailPullAdapter, myList).execute();
        }
    }

    /**
     * Returns the raw reply string, which message 111 parses for errcode and the created comment.
     */
    private String addComments(String text) {
        // the comment text is escaped so quotes and line breaks keep the JSON valid
        return SyncHttp.httpsPostJson(url, "{\"action\":\"comments_add\",\"text\":" + JSONObject.quote(text) + ",\"posts_id\":\"" + postsId + "\"}");
    }

    /**
     * Sends a form post with nearbylist_item_uid to the add-favorite endpoint and does not return
     * the reply.
     */
    public void addUsersFavorite() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("favorited_user_id", nearbylist_item_uid));
        SyncHttp post = new SyncHttp();
        String result = post.httpsPost(myApp.server + "/app/addUsersFavorite", params);
    }


    /**
     * Fetches on a worker thread and always posts message 77 with the object's text, which is "{}"
     * when the request or parse failed.
     */
    private void queryDetail(String postsId) {
        Log.d(TAG, "queryDetail: ");
        new Thread(() -> {
            JSONObject obj = getPostsDetail(postsId);
            Message msg = new Message();
            msg.what = 77;
            Bundle bd = new Bundle();
            bd.putString("postsDetail", obj.toString());
            msg.setData(bd);
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Blocking request, called here from queryDetail's thread. It returns the "detail" object when
     * errcode is 0, and in every other case an empty object, never null.
     */
    public JSONObject getPostsDetail(String postsId) {
        JSONObject postsDetail = new JSONObject();
        String jsonString = "{\"posts_id\":\"" + postsId + "\",\"action\":\"detail\"}";
        Log.d(TAG, "getPostsInfo: jsonString " + jsonString);
        String result = SyncHttp.httpsPostJson(url, jsonString);
        if (!TextUtils.isEmpty(result)) {
            JSONObject object;
            try {
                object = new JSONObject(result);
                int errCode = object.getInt("errcode");
                if (errCode == 0) {
                    postsDetail = object.getJSONObject("detail");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "getData: null");
        }
        Log.d(TAG, "getPostsDetail: postsDetail " + postsDetail);
        return postsDetail;
    }

    /**
     * Maps "add" and "cancel" to the two follow endpoints. For any other action the result stays
     * null and the follow flag is read as false, so message 55 ignores the message.
     */
    private void handleFollow(String action, String userId) {
        new Thread(() -> {
            String result = null;
            Message msg = new Message();
            msg.what = 55;
            Bundle bd = new Bundle();
            if (action.equals("add")) {
                result = addFollow(userId);
                bd.putBoolean("follow", true);
            } else if (action.equals("cancel")) {
                result = cancelFollow(userId);
                bd.putBoolean("follow", false);
            }
            bd.putString("userId", userId);
            bd.putString("result", result);
            msg.setData(bd);
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Form post with favorited_user_id; the raw reply is returned for message 55, which treats "1"
     * as success.
     */
    private String addFollow(String userId) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("favorited_user_id", userId));
        SyncHttp post = new SyncHttp();
        String result = post.httpsPost(myApp.server + "/app/addUsersFavorite", params);
        return result;
    }

    /**
     * Same request shape as addFollow, sent to the cancel endpoint.
     */
    private String cancelFollow(String userId) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("favorited_user_id", userId));
        SyncHttp post = new SyncHttp();
        String result = post.httpsPost(myApp.server + "/app/cancelUsersFavorite", params);
        return result;
    }

    /**
     * Shows the follow popup under the button. Tapping any of its items cancels the follow, and
     * focus is cleared both on a tap and on dismiss.
     */
    private void showCancelMenu(View view, String userId, Button button) {
        PopupMenu popupMenu = new PopupMenu(myApp.getInstance(), view);
        popupMenu.getMenuInflater().inflate(R.menu.follow_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                handleFollow("cancel", userId);
                button.clearFocus();
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                button.clearFocus();
            }
        });
        popupMenu.show();
    }

    /**
     * Switches the follow button between two looks and two click actions. When not following, a
     * tap follows at once; when following, a tap opens the popup that confirms the unfollow.
     */
    private void displayFollow(Boolean following, Boolean followed) {
        Log.d(TAG, "displayFollow: following " + following);
        if (!following) {
            followBtn.setText(R.string.follow_string);
            followBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.user_list_follow_btn_shape, null));
            followBtn.setTextColor(myApp.getInstance().getResources().getColor(R.color.colorWhite));
            followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleFollow("add", userId);
                }
            });
        } else {
            followBtn.setText(R.string.following_string);
            followBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.user_list_following_btn_shape, null));
            followBtn.setTextColor(myApp.getInstance().getResources().getColor(R.color.colorBlack));
            followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCancelMenu(view, userId, followBtn);
                }
            });
        }
    }

    /**
     * Builds a fresh dialog on each call with a transparent window background and the given
     * message. It is cancelable, so the back key can close it while the request is still running.
     */
    private void showLoadingDialog(String msg) {
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView loadingmsg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        loadingmsg.setText(msg);
        progressDialog.show();
    }

    private void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The like argument becomes the action value itself, either "like" or "like_cancel".
     */
    private String addPostsLike(String like, String postsId) {
        return SyncHttp.httpsPostJson(url, "{\"action\":\"" + like + "\",\"posts_id\":\"" + postsId + "\"}");
    }

    /**
     * Filled heart when liked, gray heart otherwise.
     */
    private void updateLikeBtnStatus(Boolean liking) {
        if (liking) {
            likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.heart_fill, null));
        } else {
            likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.heart_gray, null));
        }
    }

    /**
     * Parses the stored count and adds the delta, so "12" with +1 becomes "13". It pushes the post
     * back to the adapter and broadcasts the new count and like state.
     */
    private void updateLikesNumView(int num, boolean likingStatus) {
        String likesNum = String.valueOf(Integer.valueOf(itemPostsClass.getLikeNum()) + num);
        itemPostsClass.setLikeNum(likesNum);
        recyclerPostsDetailPullAdapter.setPosts(itemPostsClass);
        recyclerPostsDetailPullAdapter.notifyDataSetChanged();
        Intent intent = new Intent("roster.postsNewLikeAction");
        intent.putExtra("postsId", itemPostsClass.getPostsId());
        intent.putExtra("likesNum", likesNum);
        intent.putExtra("likingStatus", likingStatus);
        myApp.getInstance().sendBroadcast(intent);
    }

    /**
     * Applies a follow change only when the broadcast user is the post's author; other users'
     * follow changes do not affect this screen.
     */
    private void updateUserFollow(String userId, Boolean following) {
        if (itemPostsClass != null) {
            if (itemPostsClass.getUserId().equals(userId)) {
                itemPostsClass.setFollowing(following);
                recyclerPostsDetailPullAdapter.setPosts(itemPostsClass);
                recyclerPostsDetailPullAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the row whose id matches, lowers the post's comment count (for example "3" becomes
     * "2"), and gives the adapter a fresh copy of the list.
     */
    private void updateComment(String commentId) {
        for (int i = 0; i < myList.size(); ++i) {
            if (myList.get(i) != null) {
                if (myList.get(i).getId().equals(commentId)) {
                    int cNum = Integer.parseInt(itemPostsClass.getComments()) - 1;
                    itemPostsClass.setComments(String.valueOf(cNum));
                    myList.remove(i);
                    ArrayList<Object> list = new ArrayList<>();
                    for (Object item : myList) {
                        list.add(item);
                    }
                    recyclerPostsDetailPullAdapter.setObject(list);
                    recyclerPostsDetailPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Replaces the reply count with the value from the broadcast rather than adding to it, so the
     * new-reply and delete-reply actions both carry the final number.
     */
    private void updateCommentReplyNum(String commentId, String replyNum) {
        for (int i = 0; i < myList.size(); ++i) {
            if (myList.get(i) != null) {
                ItemPostsCommentClass ipcc = myList.get(i);
                if (ipcc.getId().equals(commentId)) {
                    ipcc.setReply(replyNum);
                    recyclerPostsDetailPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Copies the comment's like count and state straight from the broadcast into the matching row,
     * then redraws the list.
     */
    private void updateCommentsLike(String commentId, String likeNum, Boolean liking) {
        for (int i = 0; i < myList.size(); ++i) {
            if (myList.get(i) != null) {
                ItemPostsCommentClass ipcc = myList.get(i);
                if (ipcc.getId().equals(commentId)) {
                    ipcc.setLikeNum(likeNum);
                    ipcc.setLiking(liking);
                    recyclerPostsDetailPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Home finishes the activity at once. The other items start their flows and then fall through
     * to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.actionbar_lookhisprofile:
                goToUserDetail();
                break;
            case R.id.actionbar_report:
                loadReportForm();
                break;
            case R.id.deleteBtn:
                deletePosts(itemPostsClass);
            default:
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // postsUserId comes from the launching intent, or from the fetched detail when only the
        // post's id was given. The post's owner gets the menu variant for their own posts.
        if (CookieUtils.getUserId().equals(postsUserId)) {
            getMenuInflater().inflate(R.menu.posts_detail_menu_self, menu);
        } else
            getMenuInflater().inflate(R.menu.posts_detail_menu, menu);
        return true;
    }

    /**
     * Opens the author's profile, passing the author id, name and avatar from the loaded post
     * under the pid, pname and pavaterurl keys.
     */
    public void goToUserDetail() {
        Intent i = new Intent(this, UserActivity.class);
        i.putExtra("pid", itemPostsClass.getUserId());
        i.putExtra("pname", itemPostsClass.getUserName());
        i.putExtra("pavaterurl", itemPostsClass.getAvatar());
        startActivity(i);
    }


    /**
     * Shows four report reasons with none checked at first, and resets selectWhich to 0 each time.
     * Done sends a report only if a reason was picked; checking the second reason sends "2".
     * Cancel does nothing.
     */
    private void loadReportForm() {
        TextView cTitle = new TextView(this);
        cTitle.setText(R.string.report_title_string);
        cTitle.setPadding(0, 50, 0, 0);
        cTitle.setGravity(Gravity.CENTER);
        cTitle.setTextSize(18);
        cTitle.setTextColor(Color.BLACK);
        String[] contextArray = {getString(R.string.report_fake_string), getString(R.string.report_sex_string), getString(R.string.report_defame_string), getString(R.string.report_crime_string)};
        selectWhich = 0;
        AlertDialog dialog = new AlertDialog.Builder(this).setCustomTitle(cTitle).setSingleChoiceItems(contextArray, -1, (dialog1, which) -> {
            selectWhich = which + 1;
        }).setNegativeButton(R.string.report_cancel_string, null).setPositiveButton(R.string.report_done_string, (dialog12, which) -> {
            if (selectWhich != 0) {
                new Thread(() -> {
                    Report(String.valueOf(selectWhich));
                }).start();
            }
        }).create();
        dialog.show();


        // The buttons exist only after show(). Both are given the same layout params object with
        // weight 10, so they split the button row equally.
        final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        positiveButtonLL.weight = 10;
        positiveButton.setLayoutParams(positiveButtonLL);
        negativeButton.setLayoutParams(positiveButtonLL);
        positiveButton.setTextSize(16);
        negativeButton.setTextSize(16);
    }

    /**
     * Fire-and-forget: the reply is ignored and no handler message is sent. It runs on the thread
     * started by the report dialog.
     */
    private void Report(String type) {
        SyncHttp.httpsPostJson(url, "{\"action\":\"report\",\"posts_id\":\"" + postsId + "\",\"content\":\"" + type + "\"}");
    }

    /**
     * Skipped while the activity is finishing, and a BadTokenException from a dead window is
     * caught. The confirmation cannot be dismissed by tapping outside, and Yes sends the delete
     * whose reply arrives as message 888.
     */
    private void deletePosts(ItemPostsClass posts) {
        try {
            if (!isFinishing()) {
                new AlertDialog.Builder(this).setTitle(R.string.delete_posts_string).setMessage(R.string.delete_sure_string).setCancelable(false).setPositiveButton(getString(R.string.yes_string), (dialog12, which) -> {
                    new Thread(() -> {
                        String result = postDeletePosts(posts.getPostsId());
                        Message msg = new Message();
                        msg.what = 888;
                        Bundle bd = new Bundle();
                        bd.putString("result", result);
                        msg.setData(bd);
                        handler.sendMessage(msg);
                    }).start();
                }).setNegativeButton(getString(R.string.no_string), null).show();
            }
        } catch (WindowManager.BadTokenException bte) {
            bte.printStackTrace();
        }
    }

    /**
     * Returns the raw reply, which message 888 checks for errcode 0.
     */
    public String postDeletePosts(String postsId) {
        return SyncHttp.httpsPostJson(url, "{\"action\":\"delete\",\"posts_id\":\"" + postsId + "\"}");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate and stops broadcasts from reaching this activity
        // after it is destroyed.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
