package com.meltafen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.service.httpsUtil;
import com.view.ILoadMoreListener;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.ItemPostsCommentClass;
import com.view.adapter.ItemPostsReplyClass;
import com.view.adapter.RecyclerPostsCommentDetailPullAdapter;
import com.view.task.RecyclerPostsCommentDetailPullTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail of one comment of a post, with its replies. The comment is the header row of the
 * list and its replies follow, paged by RecyclerPostsCommentDetailPullTask. The bottom bar opens
 * the reply input (answering the comment) and likes the comment; a row's reply button answers
 * that reply instead. Network calls run on plain threads and report back through handler, and
 * broadcasts keep PostsDetailActivity's comment list in step (new reply, deleted reply, deleted
 * comment, comment like).
 *
 * It is started with either extra:
 * "itemPostsCommentClass" (the whole comment, from the post detail's comment list), or
 * "ItemPostsReplyClass" (one reply; its comment is then known only by posts id and comment id,
 * and the input opens answering that reply).
 */
public class PostsCommentDetailActivity extends AppCompatActivity {
    private String TAG = "PostsCommentDetailActivity";

    /**
     * The reply-list action sent by RecyclerPostsCommentDetailPullTask, with "start", "posts_id"
     * and "comment_id". The answer carries the rows under "replylist".
     */
    private static final String REPLY_LIST_ACTION = "reply_list";

    private ItemPostsCommentClass itemPostsCommentClass;
    private ItemPostsReplyClass itemPostsReplyClass;
    /**
     * True when the whole comment came with the intent. False when the screen was opened from a
     * reply: the comment is then a stand-in built from the ids, its like state is unknown and the
     * like button stays hidden.
     */
    private boolean commentKnown;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerPostsCommentDetailPullAdapter recyclerPostsCommentDetailPullAdapter;
    private String url = myApp.server + "/posts";
    private ConstraintLayout rootLayout;
    /**
     * The same list instance is handed to each load task, which fills it with the replies.
     */
    private ArrayList<ItemPostsReplyClass> myList = null;
    private Dialog progressDialog;
    private String postsId;
    private String commentId;
    /**
     * The reply the input answers, or empty when it answers the comment itself. It is sent as
     * "reply_id" with reply_add.
     */
    private String replyId = "";
    private String replyUserName = "";
    private boolean isKeyboardShowing = false;
    private boolean receiverRegistered = false;
    private LinearLayout bottomContainer, bottomToolBar, hideCommentInputLayout;
    private EditText commentEditView;
    private TextView inputTips, hideCommentInputView;
    private Button commentSendBtn;
    private ImageView likeBtn;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts_comments_detail_2);
        ToastUtils.init(myApp.getInstance());
        itemPostsCommentClass = (ItemPostsCommentClass) getIntent().getSerializableExtra("itemPostsCommentClass");
        itemPostsReplyClass = (ItemPostsReplyClass) getIntent().getSerializableExtra("ItemPostsReplyClass");
        myApp.setUpToolbar(this, findViewById(R.id.id_toolbar), R.string.comment_string);

        // A passed comment takes precedence. With only a reply, the comment is built from the
        // reply's ids. With neither there is nothing to show.
        commentKnown = itemPostsCommentClass != null;
        if (!commentKnown) {
            if (itemPostsReplyClass == null) {
                Log.d(TAG, "onCreate: neither a comment nor a reply was passed");
                finish();
                return;
            }
            itemPostsCommentClass = commentOfReply(itemPostsReplyClass);
        }
        postsId = itemPostsCommentClass.getPostsId();
        commentId = itemPostsCommentClass.getId();

        IntentFilter filter = new IntentFilter();
        filter.addAction("roster.postsNewReplyReplyAction");
        filter.addAction("roster.postsDeleteCommentAction");
        filter.addAction("roster.postsDeleteReplyAction");
        try {
            // The broadcasts come from this app's own adapters, so the receiver is not exported
            // where the platform supports the flag (API 33). Older versions register it plainly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
            receiverRegistered = true;
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e));
        }

        loadMoreRecyclerView = (LoadMoreRecyclerView) findViewById(R.id.detailListView);

        // ADJUST_RESIZE shrinks the window when the keyboard appears, which re-lays out rootLayout
        // and triggers the global layout listener that measures the keypad height.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        rootLayout = findViewById(R.id.rootLayout);

        bottomToolBar = (LinearLayout) findViewById(R.id.bottomToolBar);
        // Looked up inside the bottom bar: the reply rows of the list carry the same id.
        likeBtn = (ImageView) bottomToolBar.findViewById(R.id.likeBtn);
        bottomContainer = findViewById(R.id.bottomContainer);
        hideCommentInputLayout = (LinearLayout) findViewById(R.id.hideCommentInputLayout);
        hideCommentInputView = findViewById(R.id.hideCommentInputView);
        inputTips = (TextView) findViewById(R.id.inputTips);
        commentEditView = (EditText) findViewById(R.id.commentEditView);
        // The editor stays unfocusable until showCommentInput enables it, so the keyboard comes up
        // only when the reply input is opened.
        commentEditView.setFocusable(false);
        commentSendBtn = (Button) findViewById(R.id.commentSendBtn);
        commentSendBtn.setEnabled(false);

        {
            loadMoreRecyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            recyclerPostsCommentDetailPullAdapter = new RecyclerPostsCommentDetailPullAdapter();
            myList = new ArrayList<>();
            // The header shows the comment at once; the replies follow when the first page
            // arrives.
            recyclerPostsCommentDetailPullAdapter.setComment(itemPostsCommentClass);
            loadMoreRecyclerView.setLayoutManager(layoutManager);
            loadMoreRecyclerView.setAdapter(recyclerPostsCommentDetailPullAdapter);
            if (!commentKnown) {
                // A comment known only by id has no reply count, so the header would never show
                // its "All replies" tip. The replies loaded so far stand in for the count.
                recyclerPostsCommentDetailPullAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        if (TextUtils.isEmpty(itemPostsCommentClass.getReply()) && !myList.isEmpty()) {
                            itemPostsCommentClass.setReply(String.valueOf(myList.size()));
                        }
                    }
                });
            }
            loadMoreRecyclerView.setLoadMoreListener(new ILoadMoreListener() {

                @Override
                public void onLoadMore() {
                    Log.d(TAG, "onLoadMore: ");
                    loadListView(2);
                }
            });
            loadListView(1);
        }

        // The comment's like state is known only when the whole comment was passed.
        if (commentKnown) {
            updateLikeBtnStatus(Boolean.TRUE.equals(itemPostsCommentClass.getLiking()));
            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is the opposite of the current state: liked sends
                    // "comments_like_cancel", not liked sends "comments_like_add".
                    boolean liking = Boolean.TRUE.equals(itemPostsCommentClass.getLiking());
                    String action = liking ? "comments_like_cancel" : "comments_like_add";
                    boolean likingStatus = !liking;
                    new Thread(() -> {
                        String result = addCommentsLike(action);
                        Message msg = new Message();
                        msg.what = 333;
                        Bundle bd = new Bundle();
                        bd.putString("result", result);
                        bd.putBoolean("likingStatus", likingStatus);
                        msg.setData(bd);
                        handler.sendMessage(msg);
                    }).start();
                }
            });
        } else {
            likeBtn.setVisibility(View.GONE);
        }

        commentEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made of blanks alone keeps the send button disabled.
                boolean hasText = s.toString().trim().length() > 0;
                commentSendBtn.setEnabled(hasText);
                commentSendBtn.setClickable(hasText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        commentSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text and the answered reply are read here, on the main thread, and travel
                // with the message, so the new row shows exactly what was sent.
                String replyText = commentEditView.getText().toString().trim();
                String answeredReplyId = replyId;
                if (TextUtils.isEmpty(replyText)) {
                    return;
                }
                showLoadingDialog(getString(R.string.sending_string));
                new Thread(() -> {
                    String result = addReply(answeredReplyId, replyText);
                    Message msg = new Message();
                    msg.what = 111;
                    Bundle bd = new Bundle();
                    bd.putString("result", result);
                    bd.putString("text", replyText);
                    msg.setData(bd);
                    handler.sendMessage(msg);
                }).start();
            }
        });

        // The bottom bar's tip always answers the comment itself.
        inputTips.setOnClickListener(view -> {
            answerComment();
            showCommentInput();
        });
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

                // The keyboard counts as open when the hidden part of the root exceeds 15% of its
                // height. State changes only on a crossing, so onKeyboardVisibilityChanged fires
                // once per open or close.
                if (keypadHeight > screenHeight * 0.15) {
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(true);
                    }
                } else {
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;
                        onKeyboardVisibilityChanged(false);
                    }
                }
            }
        });

        // Opened from a reply: the input answers that reply.
        if (itemPostsReplyClass != null) {
            answerReply(itemPostsReplyClass.getId(), itemPostsReplyClass.getUserName());
            showCommentInput();
        }
    }

    /**
     * The stand-in for a comment known only by id. It holds what the task needs (posts id and
     * comment id) and harmless values for what the header row reads: a numeric like count, an
     * empty reply count and an empty author, which is never the signed-in user's id.
     */
    private ItemPostsCommentClass commentOfReply(ItemPostsReplyClass reply) {
        return new ItemPostsCommentClass(reply.getCommentId(), reply.getPostsId(), "", "", "", "",
                "", "0", "", "", false, false, false);
    }

    /**
     * The input answers the comment itself.
     */
    private void answerComment() {
        replyId = "";
        replyUserName = "";
        commentEditView.setHint(R.string.write_reply_string);
    }

    /**
     * The input answers one reply, for example "Reply @amy".
     */
    private void answerReply(String id, String userName) {
        replyId = id == null ? "" : id;
        replyUserName = userName == null ? "" : userName;
        if (TextUtils.isEmpty(replyUserName)) {
            commentEditView.setHint(R.string.write_reply_string);
        } else {
            commentEditView.setHint(getString(R.string.posts_reply_btn_string) + " @" + replyUserName);
        }
    }

    private void showCommentInput() {
        // This acts only while the input is hidden.
        if (bottomContainer.getVisibility() == View.INVISIBLE) {
            bottomContainer.setVisibility(View.VISIBLE);
            hideCommentInputLayout.setVisibility(View.VISIBLE);
            commentEditView.setFocusable(true);
            commentEditView.setFocusableInTouchMode(true);
            commentEditView.requestFocus();
            showKeyboard(commentEditView);
        }
    }

    public void onKeyboardVisibilityChanged(boolean keyboard) {
        Log.d(TAG, "onKeyboardVisibilityChanged: keyboard " + keyboard);
        // Only the closing edge is handled here. Opening is driven by showCommentInput, and a
        // keyboard closed by the system also hides the input bar.
        if (!keyboard) {
            hideCommentInputLayout.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void hideCommentInput() {
        hideCommentInputLayout.setVisibility(View.INVISIBLE);
        hideKeyBoard(commentEditView);
        bottomContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Asked after the current layout pass, so it also works while the window is still being
     * shown (the input opened from onCreate). Unlike toggleSoftInput it never closes an open
     * keyboard.
     */
    private void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)
                v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            v.post(() -> imm.showSoftInput(v, 0));
    }

    private void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager)
                v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * This runs on the main looper, so results from worker threads touch views here. Codes: 111
     * reply added, 333 comment like, 777 reply deleted, 888 comment deleted.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Log.d(TAG, "handleMessage: msg.what " + msg.what);
            String result = msg.getData().getString("result");
            switch (msg.what) {
                case 111: {
                    hideLoadingDialog();
                    String replyText = msg.getData().getString("text");
                    JSONObject parentObject = okResult(result);
                    if (parentObject == null) {
                        break;
                    }
                    try {
                        ItemPostsReplyClass reply = parseReply(parentObject.getJSONObject("reply"), replyText);
                        commentEditView.setText("");
                        answerComment();
                        hideCommentInput();
                        // New replies go to index 0, newest first like the comments of a post.
                        myList.add(0, reply);
                        showReplies();
                        String replyNum = changeReplyNum(1);
                        Intent intent = new Intent("roster.postsNewReplyAction");
                        intent.putExtra("postsId", postsId);
                        intent.putExtra("commentId", commentId);
                        intent.putExtra("replyNum", replyNum);
                        myApp.getInstance().sendBroadcast(intent);
                        loadMoreRecyclerView.smoothScrollToPosition(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.something_wrong_string));
                    }
                    break;
                }
                case 333: {
                    boolean likingStatus = msg.getData().getBoolean("likingStatus");
                    if (okResult(result) == null) {
                        break;
                    }
                    // The state changes only after the server accepted the request, so the next
                    // tap sends the reverse action.
                    itemPostsCommentClass.setLiking(likingStatus);
                    int likes = parseCount(itemPostsCommentClass.getLikeNum()) + (likingStatus ? 1 : -1);
                    String likesNum = String.valueOf(Math.max(likes, 0));
                    itemPostsCommentClass.setLikeNum(likesNum);
                    updateLikeBtnStatus(likingStatus);
                    recyclerPostsCommentDetailPullAdapter.notifyDataSetChanged();
                    // PostsDetailActivity reads commentId, likesNum and likingStatus. No postsId
                    // is put, because the post lists read the same action with postsId as a
                    // like of the post itself.
                    Intent intent = new Intent("roster.postsNewLikeAction");
                    intent.putExtra("commentId", commentId);
                    intent.putExtra("likesNum", likesNum);
                    intent.putExtra("likingStatus", likingStatus);
                    myApp.getInstance().sendBroadcast(intent);
                    break;
                }
                case 777: {
                    hideLoadingDialog();
                    String deletedReplyId = msg.getData().getString("replyId");
                    if (okResult(result) == null) {
                        break;
                    }
                    if (removeReply(deletedReplyId)) {
                        showReplies();
                    }
                    String replyNum = changeReplyNum(-1);
                    Intent intent = new Intent("roster.postsDeleteReplyDownAction");
                    intent.putExtra("postsId", postsId);
                    intent.putExtra("commentId", commentId);
                    intent.putExtra("replyId", deletedReplyId);
                    intent.putExtra("replyNum", replyNum);
                    myApp.getInstance().sendBroadcast(intent);
                    // A reply being answered that is now gone is no longer a target.
                    if (deletedReplyId != null && deletedReplyId.equals(replyId)) {
                        answerComment();
                    }
                    break;
                }
                case 888: {
                    hideLoadingDialog();
                    if (okResult(result) == null) {
                        break;
                    }
                    // The comment and its replies are gone: the post detail drops the comment and
                    // this screen closes.
                    Intent intent = new Intent("roster.postsDeleteCommentDownAction");
                    intent.putExtra("postsId", postsId);
                    intent.putExtra("commentId", commentId);
                    myApp.getInstance().sendBroadcast(intent);
                    finish();
                    break;
                }
            }
        }
    };

    /**
     * The parsed answer when it is JSON with errcode 0, otherwise null after a toast: no answer
     * means no connection, any other answer a refusal.
     */
    private JSONObject okResult(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtils.show(getString(R.string.network_connect_failed_string));
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("errcode") == 0) {
                return obj;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastUtils.show(getString(R.string.posts_wrong_string));
        return null;
    }

    /**
     * One reply object in the shape of the reply list rows (see RecyclerPostsCommentDetailPullTask).
     * "id" is required; the sent text stands in for a missing "text", and the comment's ids for
     * missing "posts_id"/"comment_id".
     */
    private ItemPostsReplyClass parseReply(JSONObject obj, String sentText) throws JSONException {
        String id = obj.getString("id");
        String itemPostsId = obj.optString("posts_id", postsId);
        String itemCommentId = obj.optString("comment_id", commentId);
        String itemText = obj.optString("text", sentText);
        String itemUserId = obj.optString("user_id", "");
        String itemUserName = obj.optString("user_name", "");
        String itemAvatarUrl = obj.optString("avatar_url", "");
        String itemCreateTime = obj.optString("create_time", "");
        String itemLikesNum = obj.optString("likes_num", "0");
        Boolean itemLiking = obj.optBoolean("liking", false);
        String itemReplyUserId = obj.optString("reply_user_id", "");
        String itemReplyUserName = obj.optString("reply_user_name", "");
        String itemReplyAvatarUrl = obj.optString("reply_avatar_url", "");
        String itemReplyText = obj.optString("reply_text", "");
        return new ItemPostsReplyClass(id, itemPostsId, itemCommentId,
                itemText, itemUserId, itemUserName, itemAvatarUrl,
                itemLikesNum, itemLiking,
                itemCreateTime, itemReplyUserId, itemReplyUserName, itemReplyAvatarUrl, itemReplyText);
    }

    /**
     * The adapter gets a fresh Object list copied from myList, the list that replies are added to
     * and removed from.
     */
    private void showReplies() {
        ArrayList<Object> list = new ArrayList<>(myList);
        recyclerPostsCommentDetailPullAdapter.setComment(itemPostsCommentClass);
        recyclerPostsCommentDetailPullAdapter.setObject(list);
    }

    private boolean removeReply(String id) {
        if (id == null) {
            return false;
        }
        for (int i = 0; i < myList.size(); ++i) {
            if (myList.get(i) != null && id.equals(myList.get(i).getId())) {
                myList.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the comment's reply count by delta and returns it, for example "4" becomes "5". A
     * comment known only by id has no count: the replies loaded so far stand in for it.
     */
    private String changeReplyNum(int delta) {
        int num;
        String reply = itemPostsCommentClass.getReply();
        if (!TextUtils.isEmpty(reply) && TextUtils.isDigitsOnly(reply)) {
            num = Math.max(Integer.parseInt(reply) + delta, 0);
        } else {
            num = myList.size();
        }
        String replyNum = String.valueOf(num);
        itemPostsCommentClass.setReply(replyNum);
        recyclerPostsCommentDetailPullAdapter.notifyDataSetChanged();
        return replyNum;
    }

    private int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (Exception e) {
            return 0;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "onReceive: 收到消息 " + action);
            // Only broadcasts about this screen's comment are handled.
            if (!TextUtils.equals(commentId, intent.getStringExtra("commentId"))) {
                return;
            }
            if ("roster.postsNewReplyReplyAction".equals(action)) {
                // A row's reply button: the input answers that reply.
                answerReply(intent.getStringExtra("replyId"), intent.getStringExtra("replyUserName"));
                showCommentInput();
            } else if ("roster.postsDeleteCommentAction".equals(action)) {
                confirmDelete(null);
            } else if ("roster.postsDeleteReplyAction".equals(action)) {
                String id = intent.getStringExtra("replyId");
                if (!TextUtils.isEmpty(id)) {
                    confirmDelete(id);
                }
            }
        }
    };

    /**
     * Mode 1 is the first load and 2 is load-more from the scroll listener. Without a network
     * connection the call does nothing.
     */
    private void loadListView(int i) {
        if (myApp.getInstance().isNetworkConnected()) {
            new RecyclerPostsCommentDetailPullTask(loadMoreRecyclerView, url, REPLY_LIST_ACTION, itemPostsCommentClass, i, recyclerPostsCommentDetailPullAdapter, myList).execute();
        } else {
            loadMoreRecyclerView.setLoadingFinish();
        }
    }

    /** Asks before deleting the reply of this id, or the comment where it is null. */
    private void confirmDelete(String replyId) {
        try {
            // The dialog is skipped while the activity is finishing. A BadTokenException from a
            // window that is already gone is caught.
            if (!isFinishing()) {
                int title = replyId == null ? R.string.delete_comment_string : R.string.delete_reply_string;
                new AlertDialog.Builder(this).setTitle(title).setMessage(R.string.delete_can_not_restore_string).setCancelable(false).setPositiveButton(getString(R.string.yes_string), (dialog, which) -> {
                    showLoadingDialog(getString(R.string.loading_string));
                    new Thread(() -> {
                        String result = replyId == null ? postDeleteComment() : postDeleteReply(replyId);
                        Message msg = new Message();
                        msg.what = replyId == null ? 888 : 777;
                        Bundle bd = new Bundle();
                        bd.putString("result", result);
                        bd.putString("replyId", replyId);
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
     * A new dialog is built on each call. It is cancelable, so the user can dismiss it while a
     * request hangs.
     */
    private void showLoadingDialog(String msg) {
        hideLoadingDialog();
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

    private void updateLikeBtnStatus(boolean liking) {
        if (liking) {
            likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.heart_fill, null));
        } else {
            likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.heart_gray, null));
        }
    }

    /**
     * {"action":"reply_add","posts_id","comment_id","reply_id":"<the reply answered, or empty>","text"}
     * → {"errcode":0,"reply":{one reply row}}.
     */
    private String addReply(String answeredReplyId, String text) {
        return httpsUtil.post("/posts", "action", "reply_add", "posts_id", postsId, "comment_id", commentId,
                "reply_id", answeredReplyId, "text", text);
    }

    /**
     * {"action":"reply_delete","posts_id","reply_id"} → {"errcode":0}.
     */
    private String postDeleteReply(String id) {
        return httpsUtil.post("/posts", "action", "reply_delete", "posts_id", postsId, "reply_id", id);
    }

    /**
     * {"action":"comments_delete","posts_id","comment_id"} → {"errcode":0}.
     */
    private String postDeleteComment() {
        return httpsUtil.post("/posts", "action", "comments_delete", "posts_id", postsId, "comment_id", commentId);
    }

    /**
     * action is "comments_like_add" or "comments_like_cancel", the same request the post
     * detail's comment rows send.
     */
    private String addCommentsLike(String action) {
        return httpsUtil.post("/posts", "action", action, "comment_id", commentId, "posts_id", postsId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate, which is skipped when nothing was passed.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        hideLoadingDialog();
        super.onDestroy();
    }

}
