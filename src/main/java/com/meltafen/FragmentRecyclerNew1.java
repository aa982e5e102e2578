/*
 * Shows a paged, pull-to-refresh list of nearby users loaded from the server's user list endpoint.
 * onCreateView registers a receiver for two roster.* actions, attaches the adapter and load-more
 * listener, and starts the first page load at once. Later pages and refreshes go through
 * loadListView, which passes the shared myList and adapter to a RecyclerNewPullTask. Follow
 * broadcasts change the follow flag on matching users in myList in place, and a refresh broadcast
 * scrolls back to the top.
 */
package com.meltafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.hjq.toast.ToastUtils;
import com.view.ILoadMoreListener;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.ItemClass;
import com.view.adapter.RecyclerNewPullAdapter;
import com.view.task.RecyclerNewPullTask;

import java.util.ArrayList;
import java.util.List;

public class FragmentRecyclerNew1 extends Fragment {
    private static String TAG = "FragmentRecyclerNew1";
    private static String url = myApp.server + "/user/list";
    private LinearLayout noDataLayout;
    private ArrayList<ItemClass> myList;
    private RecyclerView recyclerView;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private RecyclerNewPullAdapter recyclerNewPullAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<Object> objects;
    private List<NativeAd> nativeAdList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.user_list, container, false);
        ToastUtils.init(myApp.getInstance());

        //明确广播内容过滤器
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("roster.refreshNearbyList");
        myFilter.addAction("roster.follow");
        // A registration failure is only logged. onDestroy catches the IllegalArgumentException
        // thrown when unregistering a receiver that was never registered.
        try {
            // From API 26 the receiver is registered as not exported, so it gets only broadcasts
            // sent from within this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getContext().registerReceiver(receiver, myFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(receiver, myFilter);
            }
        } catch(Exception e) {
            Log.e(TAG, String.valueOf(e));
        }

        loadMoreRecyclerView = (LoadMoreRecyclerView)view.findViewById(R.id.loadMoreRecyclerView);
        loadMoreRecyclerView.setHasFixedSize(true);//this can increase fluency
        noDataLayout = view.findViewById(R.id.noDataLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        myList = new ArrayList<>();
        objects = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerNewPullAdapter = new RecyclerNewPullAdapter();
        recyclerNewPullAdapter.setList(myList);
        recyclerNewPullAdapter.setContext(getActivity());

        // The adapter and listener are attached straight away, with no wait for a layout pass, so
        // loadListView(1) below runs before the view is first shown.
        loadMoreRecyclerView.setLayoutManager(layoutManager);
        loadMoreRecyclerView.setAdapter(recyclerNewPullAdapter);
        loadMoreRecyclerView.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Scroll-triggered loads always pass 2, while the first load and pull-to-refresh
                // pass 1.
                loadListView(2);
            }
        });

        loadListView(1);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListView(1);
            }
        });

        return view;
    }

    private void loadListView(int page) {
        if (myApp.getInstance().isNetworkConnected()) {
            myApp.getInstance().requestLocation();//请求当前地址定位
            // Passes the fixed "nearby" argument with the shared views, adapter and myList.
            // Without a connection, loadListView only shows a toast and stops the spinner.
            new RecyclerNewPullTask(loadMoreRecyclerView, swipeRefreshLayout, noDataLayout, url, "nearby", page, recyclerNewPullAdapter, myList).execute();
        } else {
            ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
            //网络连接错误时则要设置为刷新完成
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Sets the follow flag on each user whose uid matches and notifies the adapter once per match.
     * The instanceof check also skips null slots.
     */
    private void updateObject(String userId, Boolean follow) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) instanceof ItemClass) {
                ItemClass itemClass = myList.get(i);
                if (itemClass.getUid().equals(userId)) {
                    itemClass.setFollowing(follow);
                    recyclerNewPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //定义广播接收器
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("roster.refreshNearbyList".equals(action)) {
                loadMoreRecyclerView.smoothScrollToPosition(0);
            } else if ("roster.follow".equals(action)) {
                // Any value other than 1 or 2, including the default 0 when the extra is absent,
                // is ignored.
                int following = intent.getIntExtra("following", 0);//0未赋值
                final String userId = intent.getStringExtra("userId");
                if (following == 1) {//关注
                    updateObject(userId, true);
                } else if (following == 2) {//取关
                    updateObject(userId, false);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        try {
            // Unregistering in onDestroy means broadcasts still arrive while only the view has
            // been destroyed.
            getContext().unregisterReceiver(receiver);//销毁时反注册
        } catch (IllegalArgumentException e) {
            Log.e(TAG, String.valueOf(e));
        }
        super.onDestroy();
    }



}
