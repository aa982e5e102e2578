/*
 * Shows a pull-to-refresh, load-more feed of posts for the user id given in the launching intent,
 * and keeps the loaded items in step with app broadcasts. onCreate registers a receiver, waits
 * until the root layout has been measured before it attaches the adapter and runs the first load,
 * and shows an unread-message banner driven by the "postsMessageNum" cookie. Each load goes
 * through loadListView, which checks the media-images permission on API 33+ or the storage
 * permission below that, and then through disPlayContent, which starts RecyclerPostsPullTask on
 * the shared myList. Broadcasts change entries of myList in place and refresh the adapter. Delete
 * results come back through the main-thread handler, and reports are posted on a background
 * thread.
 */
package com.meltafen;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.util.CookieUtils;
import com.util.DialogUtil;
import com.view.ILoadMoreListener;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.ItemPostsClass;
import com.view.adapter.RecyclerPostsPullAdapter;
import com.view.task.RecyclerPostsPullTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PostsOfUserActivity extends AppCompatActivity {
    private static String TAG = "PostsOfUserActivity";

    private static String url = myApp.server + "/posts";
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerPostsPullAdapter recyclerPostsPullAdapter;
    private ArrayList<ItemPostsClass> myList;
    private int layoutWidth;

    private ArrayList<Object> objects;
    private View view;
    private TextView loadText;
    private Button loadBtn;
    private LinearLayout noDataLayout;

    private List<NativeAd> nativeAdList;
    private String currentUserId;
    /**
     * A copy of the cookie value, read in onCreate and read again in updatePostsNotice.
     */
    private int postsMessageNum;
    private TextView postsMessageNumView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts_list_of_user);

        Log.d(TAG, "onCreate: " + this);

        Intent intent = this.getIntent();
        // This is null when the extra is absent; onPrepareOptionsMenu catches the
        // NullPointerException that follows.
        currentUserId = intent.getStringExtra("currentUserId");
        postsMessageNum = CookieUtils.getCookieInt("postsMessageNum");

        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle(R.string.life_circle_string);
        toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myApp.getInstance().setStatusBarColor(this, R.color.colorWhite);
        myApp.getInstance().setAndroidNativeLightStatusBar(this, true);

        ToastUtils.init(myApp.getInstance());

        // The receiver below checks for each of these seven actions.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("roster.postsNewCommentAction");
        intentFilter.addAction("roster.postsNewLikeAction");
        intentFilter.addAction("roster.postsFollowAction");
        intentFilter.addAction("roster.postsRefreshAction");
        intentFilter.addAction("roster.postsDeletePostsAction");
        intentFilter.addAction("roster.postsReportPostsAction");
        intentFilter.addAction("roster.follow");

        try {
            // The overload that takes flags exists from API 26, and RECEIVER_NOT_EXPORTED marks
            // the receiver as not exported. A failed registration is only logged, and the list
            // then gets no live updates.
            if (Build.VERSION.SDK_INT >= 26) {
                registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, intentFilter);
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e));
        }

        loadMoreRecyclerView = findViewById(R.id.loadMoreRecyclerView);
        loadMoreRecyclerView.setHasFixedSize(true);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // When unread messages exist, the list is pushed 250 px down so the banner fits above it.
        // The existing params are read only for logging, then replaced by new MATCH_PARENT params,
        // so any other rules set in the layout file are dropped.
        if (postsMessageNum > 0) {
            Log.d(TAG, "onCreate: swipeRefreshLayout.getLayoutParams()");
            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
            Log.d(TAG, "onCreate: topMargin " + params5.topMargin);
            params5 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params5.setMargins(0, 250, 0, 0);
            swipeRefreshLayout.setLayoutParams(params5);
        }

        noDataLayout = (LinearLayout) findViewById(R.id.noDataLayout);
        loadText = (TextView) findViewById(R.id.loadText);
        loadBtn = (Button) findViewById(R.id.loadBtn);
        // Retry button: the list has to be made visible again because loadListView hides it when
        // the permission is refused. Then a type 1 load runs.
        loadBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                loadListView(1);
            }
        });

        myList = new ArrayList<>();
        objects = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recyclerPostsPullAdapter = new RecyclerPostsPullAdapter();
        recyclerPostsPullAdapter.setList(myList);
        recyclerPostsPullAdapter.setActivityString(String.valueOf(this));
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        // post() runs after the layout pass, so getWidth returns the measured width and not 0.
        // Because of this, the adapter width, the layout manager, the load-more listener and the
        // first load all wait for the measurement.
        layout.post(new Runnable() {
            @Override
            public void run() {
                layoutWidth = layout.getWidth();
                Log.d(TAG, "run: layoutWidth " + layoutWidth);
                recyclerPostsPullAdapter.setLayoutWidth(layoutWidth);

                loadMoreRecyclerView.setLayoutManager(layoutManager);
                loadMoreRecyclerView.setAdapter(recyclerPostsPullAdapter);

                loadMoreRecyclerView.setLoadMoreListener(new ILoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadListView(2);
                    }
                });

                loadListView(1);
            }
        });

        // This finds the same view that is already held from the earlier lookup.
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListView(1);
            }
        });

        postsMessageNumView = (TextView) findViewById(R.id.postsMessageNumView);
        updatePostsNotice();
        postsMessageNumView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the banner lowers the top margin from 250 to 100 px, hides the banner
                // and opens the message screen, which sets the cookie counter back to 0.
                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params5.setMargins(0, 100, 0, 0);//left, top, right, bottom
                swipeRefreshLayout.setLayoutParams(params5);

                postsMessageNumView.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(PostsOfUserActivity.this, PostsMessageActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Reads the counter from the cookie again. A count of 1 uses the singular string, and anything
     * above 1 uses the plural string, with the number in front; for example, 3 gives "3" followed
     * by the plural text. A count of 0 or less sets the banner to GONE, so it takes no space.
     */
    private void updatePostsNotice() {
        postsMessageNum = CookieUtils.getCookieInt("postsMessageNum");
        if (postsMessageNum > 0) {
            postsMessageNumView.setVisibility(View.VISIBLE);
            if (postsMessageNum == 1) {
                postsMessageNumView.setText(postsMessageNum + getResources().getString(R.string.posts_new_one_message_string));
            } else {
                postsMessageNumView.setText(postsMessageNum + getResources().getString(R.string.posts_new_message_string));
            }
        } else {
            postsMessageNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets loadText first, so if the empty-state layout is shown it holds the no-posts text and
     * not a permission hint left over from an earlier refusal. Offline, it shows a toast and stops
     * the spinner. Online, it requests a location update and starts a pull task with the "list"
     * action, the "follow" mode, the load type, the adapter and myList.
     */
    private void disPlayContent(int loadType) {
        loadText.setText(getString(R.string.posts_no_string));
        if (myApp.getInstance().isNetworkConnected()) {
            myApp.getInstance().requestLocation();
            new RecyclerPostsPullTask(
                    loadMoreRecyclerView,
                    swipeRefreshLayout,
                    noDataLayout,
                    url,
                    "list",
                    currentUserId,
                    "follow",
                    loadType,
                    recyclerPostsPullAdapter,
                    myList).execute();
        } else {
            ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void loadListView(int loadType) {
        // API 33 and later ask for permission to read image media with request code 6; older
        // versions ask for storage with code 5. If it is refused, a matching hint goes into
        // loadText, the empty-state layout with its retry button is shown, and the list is hidden.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionUtils permissionUtils = new PermissionUtils();
            Boolean readMediaImages = permissionUtils.readMediaImages(this,
                    getString(R.string.read_image_media_permission_string), 6);
            if (readMediaImages) {
                disPlayContent(loadType);
            } else {
                loadText.setText(getString(R.string.posts_open_read_media_images_string));
                noDataLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            PermissionUtils permissionUtils = new PermissionUtils();
            Boolean accessStorage = permissionUtils.storage(this,
                    getString(R.string.posts_storage_permission_string), 5);
            if (accessStorage) {
                disPlayContent(loadType);
            } else {
                loadText.setText(getString(R.string.posts_open_storage_string));
                noDataLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each action changes this screen in its own way. Comment, like and follow actions update the
     * matching loaded items. The refresh action runs a type 1 load. The delete action opens a
     * confirmation dialog that reports back through handler. The report action opens the form only
     * when the sender's activity string equals this instance's string, which is the value given to
     * the adapter in onCreate. For "roster.follow", 1 means follow, 2 means unfollow, and any
     * other value is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("roster.postsNewCommentAction".equals(action)) {
                String postsId = intent.getStringExtra("postsId");
                String commentsNum = intent.getStringExtra("commentsNum");
                PostsOfUserActivity.this.updatePostsCommentNum(postsId, commentsNum);
            } else if ("roster.postsNewLikeAction".equals(action)) {
                String postsId = intent.getStringExtra("postsId");
                String likesNum = intent.getStringExtra("likesNum");
                Boolean likingStatus = intent.getBooleanExtra("likingStatus", false);
                PostsOfUserActivity.this.updatePostsLikeNum(postsId, likesNum, likingStatus);
            } else if ("roster.postsFollowAction".equals(action)) {
                String userId = intent.getStringExtra("userId");
                // A missing "following" extra counts as following, while a missing "likingStatus"
                // extra above counts as not liked.
                Boolean following = intent.getBooleanExtra("following", true);
                PostsOfUserActivity.this.updatePostsFollowing(userId, following);
            } else if ("roster.postsRefreshAction".equals(action)) {
                PostsOfUserActivity.this.loadListView(1);
            } else if ("roster.postsDeletePostsAction".equals(action)) {
                String postsId = intent.getStringExtra("postsId");
                DialogUtil.deletePostsConfirm(PostsOfUserActivity.this, postsId, handler);
            } else if ("roster.postsReportPostsAction".equals(action)) {
                String postsId = intent.getStringExtra("postsId");
                String activityString = intent.getStringExtra("activityString");
                if (activityString.equals(String.valueOf(PostsOfUserActivity.this))){
                    loadReportForm(postsId);
                }
            } else if ("roster.follow".equals(action)) {
                int following = intent.getIntExtra("following", 0);
                String userId = intent.getStringExtra("userId");
                if (following == 1) {
                    PostsOfUserActivity.this.updateUserFollow(userId, true);
                } else if (following == 2) {
                    PostsOfUserActivity.this.updateUserFollow(userId, false);
                }
            }
        }
    };

    /**
     * Looks through every loaded item and skips null slots. Every post by userId gets the new
     * follow flag, and the adapter is refreshed after each match.
     */
    private void updateUserFollow(String userId, Boolean following) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass ipc = myList.get(i);
                if (ipc.getUserId().equals(userId)){
                    ipc.setFollowing(following);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sets the comment count text on the post whose id matches.
     */
    private void updatePostsCommentNum(String postsId, String commentsNum) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass ipc = myList.get(i);
                if (ipc.getPostsId().equals(postsId)){
                    ipc.setComments(commentsNum);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sets both the like count text and this user's like flag on the post whose id matches.
     */
    private void updatePostsLikeNum(String postsId, String likesNum, Boolean likingStatus) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass ipc = myList.get(i);
                if (ipc.getPostsId().equals(postsId)){
                    ipc.setLikeNum(likesNum);
                    ipc.setLiking(likingStatus);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Does the same update as updateUserFollow, but is called for the "roster.postsFollowAction"
     * broadcast, which carries a boolean.
     */
    private void updatePostsFollowing(String userId, Boolean following) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass ipc = myList.get(i);
                if (ipc.getUserId().equals(userId)){
                    ipc.setFollowing(following);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver that was registered in onCreate, before the activity is torn down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Clears the menu and then adds posts_menu, which holds the add button, only when the feed
     * belongs to the logged-in user. If currentUserId is null, the exception is caught and the
     * menu stays empty.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        try {
            if (currentUserId.equals(CookieUtils.getUserId())) {
                getMenuInflater().inflate(R.menu.posts_menu, menu);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The add button opens PostsAddActivity, and the up arrow closes this screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.addBtn:
                Intent addIntent = new Intent(this, PostsAddActivity.class);
                startActivity(addIntent);
                break;
            case android.R.id.home:
                Log.d(TAG, "onOptionsItemSelected: home");
                this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main looper, so changes to the list and adapter happen on the UI thread. Message
     * 888 carries the JSON reply to a delete under "result" and the post id under "postsId". Only
     * errcode 0 removes the post; any other code or unreadable JSON leaves the list as it is.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 888) {
                String result = msg.getData().getString("result");
                String postsId = msg.getData().getString("postsId");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        updatePostsAfterDelete(postsId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * When a post id matches, that item is removed from myList. The remaining items are then
     * copied into a new Object list, which is given to the adapter with setObject before the
     * adapter is refreshed.
     */
    private void updatePostsAfterDelete(String postsId) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass ipc = myList.get(i);
                String itemPostsId = ipc.getPostsId();
                if (itemPostsId.equals(postsId)){
                    myList.remove(i);
                    ArrayList<Object> arrayList = new ArrayList<Object>();
                    for (Object s : myList) {
                        arrayList.add(s);
                    }
                    recyclerPostsPullAdapter.setObject(arrayList);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Builds a single-choice dialog with four reasons. Choice index 0–3 is stored as 1–4; for
     * example, picking the third reason (which = 2) sends "3". The AtomicInteger lets both lambdas
     * share the value. It starts at 0, so pressing Done without a choice sends nothing. The report
     * runs on a new thread because Report makes a blocking network call.
     */
    private void loadReportForm(String postsId) {
        TextView textView = new TextView(this);
        textView.setText(R.string.report_title_string);
        textView.setPadding(0, 50, 0, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setTextColor(Color.BLACK);

        String[] array = new String[]{
                myApp.getInstance().getString(R.string.report_fake_string),
                myApp.getInstance().getString(R.string.report_sex_string),
                myApp.getInstance().getString(R.string.report_defame_string),
                myApp.getInstance().getString(R.string.report_crime_string)
        };
        AtomicInteger reportContent = new AtomicInteger();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCustomTitle(textView)
                .setSingleChoiceItems(array, -1, (dialog1, which) -> {
                    reportContent.set(which + 1);
                })
                .setNegativeButton(R.string.report_cancel_string, null)
                .setPositiveButton(R.string.report_done_string, (dialog1, which) -> {
                    if (reportContent.get() != 0) {
                        new Thread(() -> {
                            Report(postsId, String.valueOf(reportContent.get()));
                        }).start();
                    }
                })
                .create();
        dialog.show();
        // The buttons can only be looked up after show(). One params object with weight 10 is
        // given to both buttons, so they share the row width equally.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        params.weight = 10;
        positiveButton.setLayoutParams(params);
        negativeButton.setLayoutParams(params);

// Set the dialog buttons' text size to 16sp
        positiveButton.setTextSize(16);
        negativeButton.setTextSize(16);
    }

    private void Report(String postsId, String reportContent) {
        String url = myApp.server + "/posts";

        // JSONObject.quote escapes and quotes both values, so the hand-built JSON stays valid
        // whatever characters postsId contains.
        String param = "{\"action\":\"report\",\"posts_id\":" + JSONObject.quote(postsId) + ",\"content\":" + JSONObject.quote(reportContent) + "}";
        // This is a synchronous post and its result is not used; loadReportForm calls Report only
        // from a background thread.
        SyncHttp.httpsPostJson(url, param);
    }
}
