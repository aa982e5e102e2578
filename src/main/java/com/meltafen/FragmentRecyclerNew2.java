/*
 * Shows a paged list of users from the server's user list endpoint, with pull-to-refresh and
 * load-more. onCreateView builds the views, binds the adapter to myList and starts the first load.
 * loadListView then hands the views, adapter and the same myList to a new RecyclerNewPullTask for
 * each load. A broadcast receiver, registered in onCreateView and unregistered in onDestroy,
 * scrolls the list to the top or changes the follow flag of matching items in myList.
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

public class FragmentRecyclerNew2 extends Fragment {

    private static String TAG = "FragmentRecyclerNew2";

    /**
     * Built once when the class loads, from myApp.server; every task below gets this same address
     * together with the fixed "recommend" argument.
     */
    private static String url = myApp.server + "/user/list";

    private View view;

    private LinearLayout noDataLayout;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;

    private List<NativeAd> nativeAdList;

    /**
     * One list instance is shared by the adapter (through setList) and by every task, so items the
     * task adds and flags that updateObject changes are what the adapter shows.
     */
    private ArrayList<ItemClass> myList;
    private RecyclerNewPullAdapter recyclerNewPullAdapter;

    private LoadMoreRecyclerView loadMoreRecyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;

    private ArrayList<Object> objects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.user_list, container, false);

        ToastUtils.init(myApp.getInstance());

        IntentFilter mFilter1=new IntentFilter();
        mFilter1.addAction("roster.refreshNewestList");
        mFilter1.addAction("roster.follow");

        // The three-argument overload with a flag is used from API 26 (O) up, and the two-argument
        // form below that; a failure is only logged, so the view is still built.
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getContext().registerReceiver(receiver, mFilter1, Context.RECEIVER_EXPORTED);
            }else{
                getContext().registerReceiver(receiver, mFilter1);
            }
        }catch(Exception e){
            Log.e(TAG,String.valueOf(e));
        }

        loadMoreRecyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.loadMoreRecyclerView);
        loadMoreRecyclerView.setHasFixedSize(true);
        noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        myList = new ArrayList<>();

        objects = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getActivity());

        recyclerNewPullAdapter = new RecyclerNewPullAdapter();
        recyclerNewPullAdapter.setList(myList);
        recyclerNewPullAdapter.setContext(getActivity());

        loadMoreRecyclerView.setLayoutManager(layoutManager);

        loadMoreRecyclerView.setAdapter(recyclerNewPullAdapter);
        // Reaching the end of the list asks for op 2, while the first load and each
        // pull-to-refresh use op 1.
        loadMoreRecyclerView.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadListView(2);
            }
        });

        loadListView(1);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks the app for a new location before it reloads the list with op 1.
                myApp.getInstance().requestLocation();
                loadListView(1);
            }
        });

        return view;
    }

    /**
     * Starts a new task only when myApp reports a network; otherwise it shows a toast and stops
     * the refresh spinner, which a swipe may have started.
     */
    private void loadListView(int op) {
        if (myApp.getInstance().isNetworkConnected()) {
            new RecyclerNewPullTask(loadMoreRecyclerView, swipeRefreshLayout, noDataLayout, url,"recommend", op, recyclerNewPullAdapter, myList).execute();
        } else {
            ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void onStop(){
        super.onStop();
    }

    public void onDestroy(){
        // Undoes the registration made in onCreateView before the fragment is destroyed.
        getContext().unregisterReceiver(receiver);
        super.onDestroy();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if("roster.refreshNewestList".equals(action)){
                loadMoreRecyclerView.smoothScrollToPosition(0);
            }else if("roster.follow".equals(action)){
                // A missing extra reads as 0; only 1 (follow) and 2 (unfollow) lead to an update,
                // and any other value is ignored.
                int following = intent.getIntExtra("following",0);
                String userId = intent.getStringExtra("userId");
                if(following == 1){
                    updateObject(userId,true);
                }else if(following == 2){
                    updateObject(userId,false);
                }
            }
        }
    };


    /**
     * Scans the whole list and sets the flag on every item whose uid equals userId, so duplicates
     * are all changed, and it calls notifyDataSetChanged once for each match.
     */
    private void updateObject(String userId, Boolean following) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) instanceof ItemClass) {
                ItemClass ic = (ItemClass) myList.get(i);
                if (ic.getUid().equals(userId)) {
                    ic.setFollowing(following);
                    recyclerNewPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
