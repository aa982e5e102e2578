/*
 * Shows two tabbed user lists in a ViewPager. Each tab has a LoadMoreRecyclerView filled by
 * RecyclerNewPullTask from the server's "/user/list" address, with "visiter" for section 2 and
 * "visited" for section 1. All view and list state is kept in static fields shared by the
 * activity, its static fragment class and a static broadcast receiver. A tab's fragment must
 * therefore run onCreateView before the load and update methods touch that tab's fields. Section 1
 * loads as soon as its view is created. Section 2 loads whenever its page is selected. Both also
 * reload on pull-to-refresh and fetch more at the list end. A "roster.follow" broadcast updates
 * the following flag for a matching user in both lists.
 */
package com.meltafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.view.ILoadMoreListener;
import com.view.LoadMoreRecyclerView;
import com.view.PullToRefreshListViewT;
import com.view.adapter.ItemClass;
import com.view.adapter.RecyclerNewPullAdapter;
import com.view.adapter.UserVisitPullAdapter;
import com.view.task.RecyclerNewPullTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class UserVisitActivity extends AppCompatActivity {

    private static String TAG = "UserVisitActivity";

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;

    /**
     * Shared by both tabs; each fragment's onCreateView assigns the same /user/list address.
     */
    private static String url;
    /**
     * State for section 2, page position 1, titled visited_string. It is read by loadListView and
     * updateObject.
     */
    private static ArrayList<ItemClass> myList;
    private static LoadMoreRecyclerView loadMoreRecyclerView;
    private static RecyclerView.LayoutManager layoutManager;
    private static RecyclerNewPullAdapter recyclerNewPullAdapter;
    private static LinearLayout noDataLayout;
    private static SwipeRefreshLayout swipeRefreshLayout;

    private static UserVisitPullAdapter UserVisitPullAdapter;
    private static ListView mListView;
    private static PullToRefreshListViewT mPullRefreshListView;
    private static LinkedList<HashMap<String, Object>> mListItems = null;

    private static String urlA;
    /**
     * State for section 1, page position 0, titled viewers_string. It is read by loadListView2 and
     * updateObject2.
     */
    private static ArrayList<ItemClass> myList2;
    private static LoadMoreRecyclerView loadMoreRecyclerView2;
    private static RecyclerView.LayoutManager layoutManager2;
    private static RecyclerNewPullAdapter recyclerNewPullAdapter2;
    private static LinearLayout noDataLayout2;
    private static SwipeRefreshLayout swipeRefreshLayout2;
    private static UserVisitPullAdapter UserVisitPullAdapterA;
    private static ListView mListViewA;
    private static PullToRefreshListViewT mPullRefreshListViewA;
    private static LinkedList<HashMap<String, Object>> mListItemsA = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_visit);
        myApp.getInstance().setStatusBarColor(this, R.color.colorWhite);
        myApp.getInstance().setAndroidNativeLightStatusBar(this, true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle(myApp.getInstance().getString(R.string.visits_string));
        toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Only page position 1 loads on selection; position 0 already loads from its fragment's
        // onCreateView.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected: position " + position);
                // Each time the user swipes to the second tab, its first page is requested again.
                if (position == 1) {
                    loadListView(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from SectionsPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);

        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("roster.refreshNearbyList");
        filter.addAction("roster.follow");
        // A registration failure is logged instead of thrown, so the screen still opens.
        try {
            // The overload that takes receiver flags exists from API 26; RECEIVER_EXPORTED allows
            // broadcasts from outside the app to reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(receiver, filter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e));
        }
    }

    // 广播接收者
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the follow action is acted on. A following value of 1 sets the flag true and 2
            // sets it false. Any other value, including the default 0 when the extra is absent,
            // changes nothing.
            if ("roster.follow".equals(intent.getAction())) {
                Log.d(TAG, "onReceive: FOLLOW_ACTION ");

                int following = intent.getIntExtra("following", 0);
                String userId = intent.getStringExtra("userId");

                Log.d(TAG, "onReceive: following " + following);
                Log.d(TAG, "onReceive: userId " + userId);
                if (following == 1) {   //刷新关注状态
                    Log.d(TAG, "onReceive: 1");
                    // Both lists are updated because the same user can appear in either tab.
                    updateObject(userId, true);
                    updateObject2(userId, true);
                } else if (following == 2) {
                    Log.d(TAG, "onReceive: 2");
                    updateObject(userId, false);
                    updateObject2(userId, false);
                }
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {

        }

        /**
         * The section number goes into the arguments bundle, which the framework restores when it
         * recreates the fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.user_list, container, false);

            Log.d(TAG, "onCreateView: getArguments().getInt(ARG_SECTION_NUMBER) " + getArguments().getInt(ARG_SECTION_NUMBER));
            // Section 2 is page position 1; every other section number takes the else branch and
            // fills section 1.
            if (getArguments().getInt(ARG_SECTION_NUMBER) == 2) {
                //访客列表
                url = myApp.server + "/user/list";

                loadMoreRecyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.loadMoreRecyclerView);
                loadMoreRecyclerView.setHasFixedSize(true);

                swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
                noDataLayout = (LinearLayout) rootView.findViewById(R.id.noDataLayout);

                // A new list is made each time the view is created. This same object is passed to
                // the adapter here, to RecyclerNewPullTask in loadListView, and is scanned by
                // updateObject.
                myList = new ArrayList<>();

                layoutManager = new LinearLayoutManager(getActivity());
                recyclerNewPullAdapter = new RecyclerNewPullAdapter();
                recyclerNewPullAdapter.setList(myList);
                recyclerNewPullAdapter.setContext(getActivity());
                loadMoreRecyclerView.setLayoutManager(layoutManager);
                loadMoreRecyclerView.setAdapter(recyclerNewPullAdapter);
                loadMoreRecyclerView.setLoadMoreListener(new ILoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Call sites pass 2 for load-more requests and 1 for the initial or
                        // refresh request.
                        loadListView(2);
                    }
                });

                //下拉刷新
                swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadListView(1);
                    }
                });
            } else {
                //被访客列表
                url = myApp.server + "/user/list";

                loadMoreRecyclerView2 = (LoadMoreRecyclerView) rootView.findViewById(R.id.loadMoreRecyclerView);
                loadMoreRecyclerView2.setHasFixedSize(true);

                swipeRefreshLayout2 = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
                noDataLayout2 = (LinearLayout) rootView.findViewById(R.id.noDataLayout);

                myList2 = new ArrayList<>();

                layoutManager2 = new LinearLayoutManager(getActivity());
                recyclerNewPullAdapter2 = new RecyclerNewPullAdapter();
                recyclerNewPullAdapter2.setList(myList2);
                recyclerNewPullAdapter2.setContext(getActivity());
                loadMoreRecyclerView2.setLayoutManager(layoutManager2);
                loadMoreRecyclerView2.setAdapter(recyclerNewPullAdapter2);
                loadMoreRecyclerView2.setLoadMoreListener(new ILoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadListView2(2);
                    }
                });

                // Section 1 fetches its first page right away; section 2 instead waits for its
                // page to be selected.
                loadListView2(1);

                //下拉刷新
                swipeRefreshLayout2 = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
                swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadListView2(1);
                    }
                });
            }

            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Converts the zero-based position into a one-based section number: position 0 becomes
            // section 1 and position 1 becomes section 2.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Two pages, matching the two titles in getPageTitle and the two branches in
            // onCreateView.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return myApp.getInstance().getString(R.string.viewers_string);
                case 1:
                    return myApp.getInstance().getString(R.string.visited_string);
            }
            // Reached only for positions outside 0 and 1, which getCount rules out.
            return null;
        }
    }

    /**
     * Offline, it shows a toast and stops the refresh spinner so the pull gesture does not stay
     * stuck. Online, it requests a location update and starts the task with the section 2 views,
     * adapter and list.
     */
    private static void loadListView(int pages) {
        if (myApp.getInstance().isNetworkConnected()) {
            myApp.getInstance().requestLocation();

            // The "visiter" string tells the task which kind of list to fetch into myList.
            new RecyclerNewPullTask(loadMoreRecyclerView, swipeRefreshLayout, noDataLayout, url, "visiter", pages, recyclerNewPullAdapter, myList).execute();
        } else {
            ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Mirror of loadListView for section 1, passing "visited" and the second set of views and
     * list.
     */
    private static void loadListView2(int pages) {
        Log.d(TAG, "loadListView2: ");
        if (myApp.getInstance().isNetworkConnected()) {
            myApp.getInstance().requestLocation();

            new RecyclerNewPullTask(loadMoreRecyclerView2, swipeRefreshLayout2, noDataLayout2, url, "visited", pages, recyclerNewPullAdapter2, myList2).execute();
        } else {
            ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
            swipeRefreshLayout2.setRefreshing(false);
        }
    }

    /**
     * Scans every item and sets the following flag on each one whose uid equals userId, refreshing
     * the adapter after each match. For example, if uid "42" sits at index 1 of three items and
     * following is true, only that item changes and the adapter is notified once.
     */
    private static void updateObject(String userId, Boolean following) {
        Log.d(TAG, "updateObject: objects size " + myList.size());
        for (int i = 0; i < myList.size(); i++) {
            Log.d(TAG, "updateObject: i " + i);
            if (myList.get(i) instanceof ItemClass) {
                ItemClass object = (ItemClass) myList.get(i);
                Log.d(TAG, "updateObject: userId " + object.getUid());
                if (object.getUid().equals(userId)) {
                    object.setFollowing(following);
                    Log.d(TAG, "updateObject: setFollow");
                    recyclerNewPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same scan as updateObject, applied to section 1's list and adapter.
     */
    private static void updateObject2(String userId, Boolean following) {
        Log.d(TAG, "updateObject: objects size " + myList2.size());
        for (int i = 0; i < myList2.size(); i++) {
            Log.d(TAG, "updateObject: i " + i);
            if (myList2.get(i) instanceof ItemClass) {
                ItemClass object = (ItemClass) myList2.get(i);
                Log.d(TAG, "updateObject: userId " + object.getUid());
                if (object.getUid().equals(userId)) {
                    object.setFollowing(following);
                    Log.d(TAG, "updateObject: setFollow");
                    recyclerNewPullAdapter2.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 注销广播
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
