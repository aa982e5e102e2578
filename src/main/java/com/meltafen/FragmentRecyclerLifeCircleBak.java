/*
 * Shows a paged, pull-to-refresh list of posts from the server's posts endpoint and keeps the
 * loaded items in step with app-wide broadcasts. onCreateView registers one receiver for nine
 * roster.* actions, wires the list views, and holds back the first load until the outer layout has
 * a measured width. loadListView then hands the shared myList and adapter to a background
 * RecyclerPostsPullTask. Broadcasts either change matching entries in myList in place (comments,
 * likes, follow state, deletions) and notify the adapter, or start a reload, a scroll to top, a
 * delete confirmation or a report dialog. Delete and report requests run on worker threads, and
 * the delete reply comes back to the main thread through a Handler message before the list
 * changes.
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.view.ILoadMoreListener;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.ItemPostsClass;
import com.view.adapter.RecyclerPostsPullAdapter;
import com.view.task.RecyclerPostsPullTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRecyclerLifeCircleBak extends Fragment {
    private static String TAG = "FragmentRecyclerLifeCircle";
    /**
     * Built once when the class is initialised from myApp.server; postDeletePosts and Report
     * rebuild the same path and tell requests apart by the action field of the JSON body.
     */
    private static String url = myApp.server + "/posts";
    private LinearLayout noDataLayout;
    private TextView loadText;
    private Button addNewPostBtn, loadBtn;
    /**
     * Passed to the adapter through setList and to each load task; the broadcast handlers below
     * edit this same list object and then call notifyDataSetChanged.
     */
    private ArrayList<ItemPostsClass> myList;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private RecyclerPostsPullAdapter recyclerPostsPullAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<Object> objects;
    private List<NativeAd> nativeAdList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View view;
    /**
     * Width of the outer layout in pixels, read after the first layout pass; it stays 0 until
     * then.
     */
    private int layoutWidth;
    /**
     * Records whether receiver is registered with the context, so that a later onCreateView on the
     * same fragment instance unregisters the earlier registration before registering again.
     */
    private boolean receiverRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.posts_list, container, false);
        ToastUtils.init(myApp.getInstance());
        //明确广播内容过滤器
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("roster.postsNewCommentAction");
        myFilter.addAction("roster.postsNewLikeAction");
        myFilter.addAction("roster.postsFollowAction");
        myFilter.addAction("roster.postsRefreshAction");
        myFilter.addAction("roster.postsDeletePostsDownAction");
        myFilter.addAction("roster.refreshLifeCircleList");
        myFilter.addAction("roster.postsDeletePostsAction");
        myFilter.addAction("roster.postsReportPostsAction");
        myFilter.addAction("roster.follow");

        // Any exception from unregistering or registering is only logged, and the rest of the view
        // setup still runs.
        try {
            if (receiverRegistered) {
                getContext().unregisterReceiver(receiver);
                receiverRegistered = false;
            }
            // From API 26 the three-argument overload is used with RECEIVER_NOT_EXPORTED, which
            // asks the system to deliver only broadcasts sent from within this app; older releases
            // use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getContext().registerReceiver(receiver, myFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(receiver, myFilter);
            }
            receiverRegistered = true;
        } catch(Exception e) {
            Log.e(TAG, String.valueOf(e));
        }

        loadMoreRecyclerView = (LoadMoreRecyclerView)view.findViewById(R.id.loadMoreRecyclerView);
        loadMoreRecyclerView.setHasFixedSize(true);//this can increase fluency
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        noDataLayout = view.findViewById(R.id.noDataLayout);
        loadText = view.findViewById(R.id.loadText);

        addNewPostBtn = view.findViewById(R.id.addNewPostBtn);
        addNewPostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PostsAddActivity.class);
                startActivity(intent);
            }
        });

        loadBtn = view.findViewById(R.id.loadBtn);
        // Retry button on the empty-state panel: shows the list container again, hides the panel
        // and reloads the first page.
        loadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                loadListView(1);
            }
        });

        // Created again on each onCreateView, so a recreated view starts with an empty list and
        // reloads page 1.
        myList = new ArrayList<>();
        objects = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerPostsPullAdapter = new RecyclerPostsPullAdapter();
        recyclerPostsPullAdapter.setList(myList);
        //the activity string lets broadcasts be matched to this screen
        recyclerPostsPullAdapter.setActivityString(String.valueOf(getActivity()));

        //wait until the layout is measured so its width is known
        final LinearLayout layout = view.findViewById(R.id.layout);
        // The layout manager, adapter and load-more listener are attached only inside this
        // runnable, so the first loadListView(1) also waits until the width is known and has been
        // passed to the adapter.
        layout.post(new Runnable() {
            @Override
            public void run() {
                //推荐使用父对象LinearLayout的宽度
                layoutWidth = layout.getWidth();
                Log.d(TAG, "run: layoutWidth " + layoutWidth);
                recyclerPostsPullAdapter.setLayoutWidth(layoutWidth);

                loadMoreRecyclerView.setLayoutManager(layoutManager);
                loadMoreRecyclerView.setAdapter(recyclerPostsPullAdapter);
                // Scroll-triggered loads always pass 2 as the page argument, while the first load,
                // pull-to-refresh and the retry paths pass 1.
                loadMoreRecyclerView.setLoadMoreListener(new ILoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadListView(2);
                    }
                });
                loadListView(1);
            }
        });

        // Looks up the same SwipeRefreshLayout that was assigned above, then gives it the
        // pull-to-refresh listener.
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListView(1);
            }
        });

        // Opens the same post editor as addNewPostBtn, but builds the Intent from the application
        // context.
        FloatingActionButton fab = view.findViewById(R.id.add);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(myApp.getInstance(), PostsAddActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Pops up a two-item menu anchored at v. The text/picture entry opens PostsAddActivity, and
     * the video entry only logs. Both listeners return false, so the click is not reported as
     * consumed.
     */
    private void showAddItemMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(myApp.getInstance(), v);
        popupMenu.getMenuInflater().inflate(R.menu.posts_add_menu, popupMenu.getMenu());
        MenuItem menuItemTextPic = popupMenu.getMenu().findItem(R.id.textPicBtn);
        MenuItem menuItemVideo = popupMenu.getMenu().findItem(R.id.videoBtn);
        Log.d(TAG, "showAddItemMenu: ");
        menuItemTextPic.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.d(TAG, "onMenuItemClick: menuItemTextPic");
                Intent intent = new Intent(myApp.getInstance(), PostsAddActivity.class);
                startActivity(intent);
                return false;
            }
        });
        menuItemVideo.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.d(TAG, "onMenuItemClick: menuItemVideo");
                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * Resets the empty-state text first. Only when the app reports a network connection does it
     * request a location fix and start an async RecyclerPostsPullTask, passing the shared views,
     * adapter and myList with the fixed arguments "list", "" and "follow". Without a connection it
     * shows a toast instead.
     */
    private void loadListView(int page) {
        loadText.setText(getString(R.string.posts_no_string));
        if (myApp.getInstance().isNetworkConnected()) {
            myApp.getInstance().requestLocation();//请求当前地址定位
            new RecyclerPostsPullTask(loadMoreRecyclerView, swipeRefreshLayout, noDataLayout, url, "list", "", "follow",
                    page, recyclerPostsPullAdapter, myList).execute();
        } else {
            ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
            //网络连接错误时则要设置为刷新完成
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Sets the follow flag on every post by userId, not only the first, because one author can
     * have several posts in the list. Null slots are skipped, and the adapter is notified once per
     * match, so three posts by the same user trigger three full rebinds.
     */
    private void updateUserFollow(String userId, Boolean follow) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass itemPosts = myList.get(i);
                if (itemPosts.getUserId().equals(userId)) {
                    itemPosts.setFollowing(follow);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes every entry whose post id matches. The i-- after remove keeps the loop from skipping
     * the element that shifts into slot i: with ids [a, b, c] and b removed at i = 1, c moves to
     * index 1, and the decrement makes the next pass check index 1 again. After each removal the
     * adapter gets a new object list copied from myList and is then notified.
     */
    private void updatePostsAfterDelete(String postsId) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass itemPosts = myList.get(i);
                if (itemPosts.getPostsId().equals(postsId)) {
                    myList.remove(i);
                    i--;
                    ArrayList<Object> o=new ArrayList<>();
                    for (Object obj : myList) {
                        o.add(obj);
                    }
                    recyclerPostsPullAdapter.setObject(o);

                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stores the comment count exactly as it arrived in the broadcast, as a string, on each post
     * with that id.
     */
    private void updatePostsCommentNum(String postsId, String commentsNum) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass itemPosts = myList.get(i);
                if (itemPosts.getPostsId().equals(postsId)) {
                    itemPosts.setComments(commentsNum);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Copies both the like count string and this user's liking flag from the broadcast onto each
     * matching post.
     */
    private void updatePostsLikeNum(String postsId, String likesNum, Boolean likingStatus) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass itemPosts = myList.get(i);
                if (itemPosts.getPostsId().equals(postsId)) {
                    itemPosts.setLikeNum(likesNum);
                    itemPosts.setLiking(likingStatus);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Makes the same change as updateUserFollow but is reached from roster.postsFollowAction,
     * where a missing following extra counts as true.
     */
    private void updatePostsFollowing(String userId, Boolean following) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass itemPosts = myList.get(i);
                if (itemPosts.getUserId().equals(userId)) {
                    itemPosts.setFollowing(following);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Bound to the main looper, so a delete reply produced on a worker thread is applied to myList
     * and the adapter on the UI thread. Only messages with what == 888 are handled. The list
     * changes only when the JSON reply has errcode 0, and a JSONException is just printed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 888) {
                String result = msg.getData().getString("result");
                String postsId = msg.getData().getString("postsId");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errCode = jsonObject.getInt("errcode");
                    if (errCode == 0) {
                        updatePostsAfterDelete(postsId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //定义广播接收器
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Dispatches on the action string, and each branch reads only its own extras. An action
        // that matches no branch does nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("roster.postsNewCommentAction".equals(action)) {
                String postsId = intent.getStringExtra("postsId");
                String commentsNum = intent.getStringExtra("commentsNum");
                updatePostsCommentNum(postsId, commentsNum);
            } else if ("roster.postsNewLikeAction".equals(action)) {
                String postsId = intent.getStringExtra("postsId");
                String likesNum = intent.getStringExtra("likesNum");
                // A missing likingStatus extra counts as not liked.
                Boolean likingStatus = intent.getBooleanExtra("likingStatus", false);
                updatePostsLikeNum(postsId, likesNum, likingStatus);
            } else if ("roster.postsFollowAction".equals(action)) {
                String userId = intent.getStringExtra("userId");
                Boolean following = intent.getBooleanExtra("following", true);
                updatePostsFollowing(userId, following);
            } else if ("roster.postsRefreshAction".equals(action)) {
                // Same steps as the retry button: show the list, hide the empty panel and reload
                // page 1.
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                loadListView(1);
            } else if ("roster.postsDeletePostsDownAction".equals(action)) {
                String postsId = intent.getStringExtra("postsId");
                // Only removes the local entry and makes no server call, unlike
                // roster.postsDeletePostsAction.
                updatePostsAfterDelete(postsId);
            } else if ("roster.refreshLifeCircleList".equals(action)) {
                loadMoreRecyclerView.smoothScrollToPosition(0);
            } else if ("roster.postsDeletePostsAction".equals(action)) {
                final String postsId = intent.getStringExtra("postsId");
                // Asks for confirmation before deleting. The dialog can't be cancelled by tapping
                // outside, and the No button just closes it. The fragment must be attached so that
                // getActivity() is not null.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setTitle(R.string.delete_posts_string);
                dialog.setMessage(R.string.delete_sure_string);
                dialog.setCancelable(false);
                dialog.setPositiveButton(myApp.getInstance().getString(R.string.yes_string), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The HTTP call blocks until the reply arrives, so it runs on a new
                        // thread. The reply and the post id travel back to handler in a Message,
                        // and myList and the adapter are changed on the UI thread.
                        new Thread(() -> {
                            String result = postDeletePosts(postsId);
                            //handle Response
                            Message msg = new Message();
                            // 888 is the only what value handler acts on; it must match the check
                            // in handleMessage.
                            msg.what = 888;
                            Bundle data = new Bundle();
                            data.putString("result", result);
                            data.putString("postsId", postsId);
                            msg.setData(data);
                            handler.sendMessage(msg);
                        }).start();
                    }
                });
                dialog.setNegativeButton(myApp.getInstance().getString(R.string.no_string), null);
                dialog.show();
            } else if ("roster.postsReportPostsAction".equals(action)) {
                //判断接收是哪个界面
                String postsId = intent.getStringExtra("postsId");
                String activityString = intent.getStringExtra("activityString");
                // Several screens can receive this action, and only the one whose activity string
                // matches the sender's opens the report form. The sender must include
                // activityString, because equals is called on it.
                if (activityString.equals(String.valueOf(getActivity()))) {
                    loadReportForm(postsId);
                }
            } else if ("roster.follow".equals(action)) {
                // Any value other than 1 or 2, including the default 0, leaves the list unchanged.
                int following = intent.getIntExtra("following", 0);//0未赋值
                final String userId = intent.getStringExtra("userId");
                if (following == 1) {//关注
                    updateUserFollow(userId, true);
                } else if (following == 2) {//取关
                    updateUserFollow(userId, false);
                }
            }
        }
    };

    //delete Posts
    public String postDeletePosts(String postsId) {
        // Sends a POST of {action: "delete", posts_id} as JSON and returns the raw reply string
        // for handler to parse. It waits for the reply, which is why it is called from a worker
        // thread.
        String api_url = myApp.server + "/posts";
        HashMap hashMap = new HashMap();
        hashMap.put("action", "delete");
        hashMap.put("posts_id", postsId);
        String jsonString = new JSONObject(hashMap).toString();
        String result = SyncHttp.httpsPostJson(api_url, jsonString);
        return result;
    }

    //Report a posts
    private void loadReportForm(final String postsId) {//点击帖子举报界面
        // A custom title view: centred, black, 18sp text with 50px of top padding.
        TextView textView = new TextView(myApp.getInstance());
        textView.setText(R.string.report_title_string);
        textView.setPadding(0, 50, 0, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setTextColor(Color.BLACK);
        final String reportContent[] = {myApp.getInstance().getString(R.string.report_fake_string), myApp.getInstance().getString(R.string.report_sex_string), myApp.getInstance().getString(R.string.report_defame_string), myApp.getInstance().getString(R.string.report_crime_string)};
        // Captured by both lambdas and holds 1 to 4 for the chosen reason, so the first reason is
        // sent as "1" and the fourth as "4".
        AtomicInteger which = new AtomicInteger();
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(textView)
                .setSingleChoiceItems(reportContent, -1, (dialog1, which1) -> {
                which.set(which1 + 1);//shift by one so 0 means nothing chosen
        })
                .setNegativeButton(R.string.report_cancel_string, null)
                .setPositiveButton(R.string.report_done_string, (dialog12, which1) -> {
                // Pressing Done with nothing chosen closes the dialog without sending anything.
                // Otherwise the report is posted on a new thread and its reply is ignored.
                if (which.get() != 0) {
                    new Thread(() -> Report(postsId, String.valueOf(which.get()))).start();
                }
        }).create();
                // The button changes below must come after show(), because the dialog builds its
                // button views when it is shown.
                alertDialog.show();
        //重新设置按钮布局参数
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams layoutParamsb = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
        // The same LayoutParams object with weight 10 is given to both buttons, so they share the
        // button row equally. The cast requires the button bar to be a LinearLayout.
        layoutParamsb.weight = 10;
        btnPositive.setLayoutParams(layoutParamsb);
        btnNegative.setLayoutParams(layoutParamsb);
        btnPositive.setTextSize(16);
        btnNegative.setTextSize(16);

    }

    //Report a post
    private void Report(String postId, String content) {
        // Sends a POST with action "report", the post id and the reason number as a string, and
        // ignores the reply.
        String api_url = myApp.server + "/posts";
        HashMap hashMap = new HashMap();
        hashMap.put("action", "report");
        hashMap.put("posts_id", postId);
        hashMap.put("content", content);
        String jsonString = new JSONObject(hashMap).toString();
        SyncHttp.httpsPostJson(api_url, jsonString);
    }

    @Override
    public void onDestroy() {
        // Unregisters in onDestroy, not onDestroyView, so broadcasts keep arriving while only the
        // view has been torn down.
        getContext().unregisterReceiver(receiver);//销毁时反注册
        super.onDestroy();
    }
}
