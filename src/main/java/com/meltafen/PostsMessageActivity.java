/*
 * Shows the current user's post messages in a pull-to-refresh list that also loads more when
 * scrolled to the end. On creation it sets the stored "postsMessageNum" counter to zero and then
 * sends the "roster.postsMessageAction" broadcast. It builds one adapter over a list that is also
 * handed to every RecyclerPostsMessagePullTask it starts. The first load and each pull-to-refresh
 * use load type 1, and reaching the end of the list uses type 2. Every load first checks the
 * storage permission and the network connection.
 */
package com.meltafen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.hjq.toast.ToastUtils;
import com.util.CookieUtils;
import com.view.ILoadMoreListener;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.ItemPostsMessageClass;
import com.view.adapter.RecyclerPostsMessagePullAdapter;
import com.view.task.RecyclerPostsMessagePullTask;

import java.util.ArrayList;
import java.util.List;

public class PostsMessageActivity extends AppCompatActivity {
    private static String TAG = "PostsMessageActivity";

    /**
     * Static, so it is built once from myApp.server when the class is first loaded and is shared
     * by all instances.
     */
    private static String url = myApp.server + "/posts";
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerPostsMessagePullAdapter recyclerPostsMessagePullAdapter;
    private ArrayList<ItemPostsMessageClass> myList;
    private int layoutWidth;

    private ArrayList<Object> objects;
    private View view;
    private TextView loadText;
    private Button loadBtn;
    private LinearLayout noDataLayout;

    private List<NativeAd> nativeAdList;
    private String currentUserId;
    private int postsMessageNum;
    private TextView postsMessageNumView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts_message_list);
        Log.d(TAG, "onCreate: " + this);
        // This screen passes this empty id to every pull task and never changes it.
        currentUserId = "";

        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle(R.string.message_string);
        toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myApp.getInstance().setStatusBarColor(this, R.color.colorWhite);
        myApp.getInstance().setAndroidNativeLightStatusBar(this, true);

        ToastUtils.init(myApp.getInstance());

        // The counter is zeroed before the broadcast is sent, so anything that reads the cookie
        // after the broadcast sees 0.
        CookieUtils.addCookieInt("postsMessageNum", 0);
        Intent intent = new Intent("roster.postsMessageAction");
        sendBroadcast(intent);

        loadMoreRecyclerView = findViewById(R.id.loadMoreRecyclerView);
        loadMoreRecyclerView.setHasFixedSize(true);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        noDataLayout = findViewById(R.id.noDataLayout);

        myList = new ArrayList<>();
        objects = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recyclerPostsMessagePullAdapter = new RecyclerPostsMessagePullAdapter();
        // The adapter and each pull task get this same list object, so the adapter shows whatever
        // the task puts in it.
        recyclerPostsMessagePullAdapter.setList(myList);
        recyclerPostsMessagePullAdapter.setActivityString(String.valueOf(this));

        recyclerPostsMessagePullAdapter.setLayoutWidth(layoutWidth);
        loadMoreRecyclerView.setLayoutManager(layoutManager);
        loadMoreRecyclerView.setAdapter(recyclerPostsMessagePullAdapter);

        // Type 2 marks a load that starts when the list reaches its end. Type 1 is used for the
        // first load and for pull-to-refresh.
        loadMoreRecyclerView.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadListView(2);
            }
        });

        // The first load runs only after the adapter, layout manager and load-more listener are
        // attached.
        loadListView(1);

        // This finds the same view that is already held from the earlier lookup.
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListView(1);
            }
        });
    }

    /**
     * Checks the storage permission with request code 5. If it is granted and the network is up,
     * it requests a location update and starts a message pull task with this screen's url, the
     * "message" action, the user id, the load type, the adapter and the shared list. If the
     * permission is refused, the whole list is hidden.
     */
    private void loadListView(int loadType) {
        PermissionUtils permissionUtils = new PermissionUtils();
        Boolean accessStorage = permissionUtils.storage(this,
                getString(R.string.posts_storage_permission_string), 5);
        if (accessStorage) {
            if (myApp.getInstance().isNetworkConnected()) {
                myApp.getInstance().requestLocation();
                new RecyclerPostsMessagePullTask(
                        loadMoreRecyclerView,
                        swipeRefreshLayout,
                        noDataLayout,
                        url,
                        "message",
                        currentUserId,
                        loadType,
                        recyclerPostsMessagePullAdapter,
                        myList).execute();
            } else {
                ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
                // Stops the refresh spinner, because no task will run to stop it.
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            // The list becomes invisible but keeps its space, and nothing in this class makes it
            // visible again.
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The toolbar's up arrow closes the screen, and the item is still passed on to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Log.d(TAG, "onOptionsItemSelected: home");
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
