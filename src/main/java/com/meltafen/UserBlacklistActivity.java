/*
 * Lists the blocked users page by page through RecyclerUserBlacklistPullTask and handles removal
 * broadcasts. A broadcast that carries a userId triggers an unblock call on a background thread.
 * On success the matching rows leave myList and the adapter gets a copy of that list. The receiver
 * is registered on the application context in onCreate and unregistered from it in onDestroy.
 */
package com.meltafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.ToastUtils;
import com.service.httpsUtil;
import com.util.CookieUtils;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.ItemUserBlacklistClass;
import com.view.adapter.RecyclerUserBlacklistPullAdapter;
import com.view.task.RecyclerUserBlacklistPullTask;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The people I blocked; a row's remove button unblocks that person and drops the row.
 */
public class UserBlacklistActivity extends AppCompatActivity {

    /**
     * Shared with each pull task and with unblock, which edits the list and then hands the adapter
     * a copy.
     */
    private final ArrayList<ItemUserBlacklistClass> myList = new ArrayList<>();
    private LoadMoreRecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noDataLayout;
    private RecyclerUserBlacklistPullAdapter adapter;

    private final BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unblock(intent.getStringExtra("userId"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list);
        setTitle(R.string.blacklist_list_string);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = findViewById(R.id.loadMoreRecyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        noDataLayout = findViewById(R.id.noDataLayout);
        adapter = new RecyclerUserBlacklistPullAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Reaching the end of the list loads with pullState 2, while a swipe or the first load
        // uses 1; both values are passed to the task unchanged.
        listView.setLoadMoreListener(() -> load(2));
        swipeRefreshLayout.setOnRefreshListener(() -> load(1));
        // Registered on the application context and not exported, so only broadcasts from this app
        // reach it; onDestroy must unregister it on that same context.
        ContextCompat.registerReceiver(myApp.getInstance(), removeReceiver,
                new IntentFilter("roster.userBlacklistRemoveAction"), ContextCompat.RECEIVER_NOT_EXPORTED);
        load(1);
    }

    private void load(int pullState) {
        new RecyclerUserBlacklistPullTask(listView, swipeRefreshLayout, noDataLayout, myApp.server + "/user/blacklist",
                "list", CookieUtils.getUserId(), pullState, adapter, myList).execute();
    }

    private void unblock(String userId) {
        new Thread(() -> {
            // The blacklist call runs on a new thread, and its result is handled back on the UI
            // thread, where the list and the toasts are touched.
            String result = httpsUtil.blacklistUser("remove", userId);
            runOnUiThread(() -> {
                try {
                    // Success needs a non-empty reply whose errcode is 0; an empty reply, any
                    // other code or a parse error ends in the generic error toast.
                    if (!TextUtils.isEmpty(result) && new JSONObject(result).getInt("errcode") == 0) {
                        // Drops every row with that user id, so duplicate rows go too.
                        myList.removeIf(item -> item.getUserId().equals(userId));
                        adapter.setObject(new ArrayList<>(myList));
                        ToastUtils.show(getString(R.string.blacklist_remove_success_string));
                        return;
                    }
                } catch (Exception e) {
                    // not a reply of the block path: told below like any failure
                }
                ToastUtils.show(getString(R.string.something_wrong_string));
            });
        }).start();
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
        myApp.getInstance().unregisterReceiver(removeReceiver);
        super.onDestroy();
    }
}
