/*
 * Shows two swipeable post feeds, a recommended list and a followed list, each in its own
 * PlaceholderFragment page under a tab strip, and keeps them in step with app-wide broadcasts.
 * Each page's onCreateView stores its recycler, refresh layout, empty-state views, adapter and
 * backing list in static fields. The static loadListView or loadListView2 then hands those fields
 * to a RecyclerPostsPullTask that fetches from the posts endpoint. The outer fragment's receiver,
 * registered in onCreateView and removed in onDestroy, edits entries of the recommended list in
 * place when comments, likes, follows or deletions are announced, and it opens the delete and
 * report dialogs. Deleting and reporting post JSON to the same endpoint on worker threads, and a
 * delete result comes back through the main-looper handler before the list is changed.
 */
package com.meltafen;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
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

public class FragmentRecyclerLifeCircle extends Fragment {
    private static String TAG = "FragmentRecyclerLifeCircle";

    /**
     * These fields are static, so the static nested PlaceholderFragment and the static load
     * methods can reach them. The unsuffixed fields belong to the recommended page (section 1) and
     * the fields ending in 2 belong to the followed page (section 2). Each
     * PlaceholderFragment.onCreateView overwrites its own set, so the fields point at the views
     * built most recently for that section.
     */
    private static SwipeRefreshLayout swipeRefreshLayout;
    private static SwipeRefreshLayout swipeRefreshLayout2;
    private static LoadMoreRecyclerView loadMoreRecyclerView;
    private static LoadMoreRecyclerView loadMoreRecyclerView2;
    /**
     * The posts endpoint is built from myApp.server when the class is initialised. Both feeds load
     * from it, and postDeletePosts and Report post to the same path.
     */
    private static String url = myApp.server + "/posts";

    private static Button loadBtn;
    private static Button loadBtn2;
    private static Button addNewPostBtn;
    private static Button addNewPostBtn2;

    private static LinearLayout noDataLayout;
    private static LinearLayout noDataLayout2;

    private static TextView loadText;
    private static TextView loadText2;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    private View view;

    private static ArrayList<Object> objects;
    private static ArrayList<Object> objects2;
    /**
     * Backing lists handed to each adapter through setList and to each RecyclerPostsPullTask. The
     * update methods below read and modify myList in place, then ask its adapter to redraw.
     */
    private static ArrayList<ItemPostsClass> myList;
    private static ArrayList<ItemPostsClass> myList2;

    private static RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.LayoutManager layoutManager2;

    private static RecyclerPostsPullAdapter recyclerPostsPullAdapter;
    private static RecyclerPostsPullAdapter recyclerPostsPullAdapter2;

    private List<NativeAd> nativeAdList;
    private List<NativeAd> nativeAdList2;

    /**
     * Width in pixels of the page's root LinearLayout, read after it has been laid out and given
     * to the adapter before the adapter is attached.
     */
    private static int layoutWidth;
    private static int layoutWidth2;

    /**
     * The handler runs on the main looper, so the delete result produced on a worker thread can
     * change the list and adapter on the UI thread. Code 888 is the delete-result message built in
     * the delete dialog, and its bundle carries the raw response and the post id.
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
                    // getInt throws JSONException when errcode is missing or not numeric, which
                    // lands in the catch and leaves the list untouched. Any errcode other than 0
                    // also leaves it untouched.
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
     * Dispatches on the broadcast action. Comment, like and follow changes patch matching entries
     * of the recommended list, the refresh action reloads it with status 1, and the delete and
     * report actions open dialogs. Only actions added to the filter in onCreateView reach this
     * method.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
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
                // A missing likingStatus extra reads as false, while a missing following extra in
                // the next branch reads as true.
                Boolean likingStatus = intent.getBooleanExtra("likingStatus", false);

                updatePostsLikeNum(postsId, likesNum, likingStatus);
            } else if ("roster.postsFollowAction".equals(action)) {
                String userId = intent.getStringExtra("userId");
                Boolean following = intent.getBooleanExtra("following", true);

                updatePostsFollowing(userId, following);
            } else if ("roster.postsRefreshAction".equals(action)) {
                // Shows the list and hides the empty-state layout before reloading, the same steps
                // as the retry button in PlaceholderFragment.
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                loadListView(1);
            } else if ("roster.postsDeletePostsDownAction".equals(action)) {
                String postsId = intent.getStringExtra("postsId");

                updatePostsAfterDelete(postsId);
            } else if ("roster.refreshLifeCircleList".equals(action)) {
                // Only scrolls the recommended list back to its top; it does not reload anything.
                loadMoreRecyclerView.smoothScrollToPosition(0);
            } else if ("roster.postsDeletePostsAction".equals(action)) {
                String postsId = intent.getStringExtra("postsId");
                // Asks for confirmation first. Yes starts a worker thread that posts the delete
                // and passes the response to handler as message 888, and No just closes the
                // dialog. Because of setCancelable(false), back or an outside tap cannot dismiss
                // it. Removal waits for errcode 0 from the server, whereas the DeletePostsDown
                // action above removes the post at once.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.delete_posts_string)
                        .setMessage(R.string.delete_sure_string)
                        .setCancelable(false)
                        .setPositiveButton(myApp.getInstance().getString(R.string.yes_string), (dialog, id) -> new Thread(() -> {
                            String result = postDeletePosts(postsId);
                            Message msg = new Message();
                            msg.what = 888;

                            Bundle bundle = new Bundle();
                            bundle.putString("result", result);
                            bundle.putString("postsId", postsId);
                            msg.setData(bundle);

                            handler.sendMessage(msg);
                        }).start())
                        .setNegativeButton(myApp.getInstance().getString(R.string.no_string), null)
                        .show();
            } else if ("roster.postsReportPostsAction".equals(action)) {
                String postsId = intent.getStringExtra("postsId");
                String activityString = intent.getStringExtra("activityString");
                // Each adapter was given String.valueOf(getActivity()) as its activity string. The
                // form opens only when the broadcast's string matches the current host activity's,
                // not in every fragment holding this receiver.
                if (activityString.equals(String.valueOf(getActivity()))) {
                    loadReportForm(postsId);
                }
            } else if ("roster.follow".equals(action)) {
                // A value of 1 marks the user followed and 2 marks them unfollowed. 0, which is
                // the default when the extra is absent, and any other value are ignored.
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
     * Sets the following flag on every non-null entry in the recommended list whose author matches
     * userId, because one author can have several posts. notifyDataSetChanged runs once per match,
     * and nothing happens when no entry matches.
     */
    private void updateUserFollow(String userId, Boolean following) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass itemPostsClass = myList.get(i);
                if (itemPostsClass.getUserId().equals(userId)) {
                    itemPostsClass.setFollowing(following);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes every entry with the given post id, then rebuilds the adapter's object list as a
     * fresh copy of myList and redraws. The i-- after remove makes the loop look again at the
     * index that just received the next element. For example, with ids [a, b, b] and postsId b,
     * index 1 is removed, i drops to 0 and rises back to 1, and the second b, now at index 1, is
     * removed too.
     */
    private void updatePostsAfterDelete(String postsId) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass itemPostsClass = myList.get(i);
                if (itemPostsClass.getPostsId().equals(postsId)) {
                    myList.remove(i);
                    i--;
                    // The copy takes every element of myList, null slots included, so the
                    // adapter's object list matches the list after removal.
                    ArrayList<Object> arrayList = new ArrayList<>();
                    for (Object o: myList) {
                        arrayList.add(o);
                    }
                    recyclerPostsPullAdapter.setObject(arrayList);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Replaces the comment count, held as a string, on each non-null entry with a matching post
     * id; other ids and null slots are skipped.
     */
    private void updatePostsCommentNum(String postsId, String commentsNum) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass itemPostsClass = myList.get(i);
                if (itemPostsClass.getPostsId().equals(postsId)) {
                    itemPostsClass.setComments(commentsNum);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stores both the like count and the liking flag from the broadcast on each matching entry, so
     * the adapter redraws the count and the like state together.
     */
    private void updatePostsLikeNum(String postsId, String likesNum, Boolean likingStatus) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass itemPostsClass = myList.get(i);
                if (itemPostsClass.getPostsId().equals(postsId)) {
                    itemPostsClass.setLikeNum(likesNum);
                    itemPostsClass.setLiking(likingStatus);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Performs the same per-author update as updateUserFollow, but is reached through
     * postsFollowAction with a boolean extra instead of the numeric code.
     */
    private void updatePostsFollowing(String userId, Boolean following) {
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i) != null) {
                ItemPostsClass itemPostsClass = myList.get(i);
                if (itemPostsClass.getUserId().equals(userId)) {
                    itemPostsClass.setFollowing(following);
                    recyclerPostsPullAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the tab host, registers the receiver for all nine actions, and wires the
        // two-page ViewPager to the TabLayout. The list pages themselves are built by
        // PlaceholderFragment.
        view = inflater.inflate(R.layout.life_circle, container, false);

        // Initialises the toast library with the application object before the load methods call
        // ToastUtils.show.
        ToastUtils.init(myApp.getInstance());

        IntentFilter postsNewLFilter = new IntentFilter();
        postsNewLFilter.addAction("roster.postsNewCommentAction");
        postsNewLFilter.addAction("roster.postsNewLikeAction");
        postsNewLFilter.addAction("roster.postsFollowAction");
        postsNewLFilter.addAction("roster.postsRefreshAction");
        postsNewLFilter.addAction("roster.postsDeletePostsDownAction");
        postsNewLFilter.addAction("roster.refreshLifeCircleList");
        postsNewLFilter.addAction("roster.postsDeletePostsAction");
        postsNewLFilter.addAction("roster.postsReportPostsAction");
        postsNewLFilter.addAction("roster.follow");
        // From Android O onward the three-argument overload is used with RECEIVER_NOT_EXPORTED, so
        // other apps cannot deliver these actions; older versions use the two-argument form. A
        // registration failure is only logged, the view is still returned, and no broadcast
        // reaches the receiver.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getContext().registerReceiver(receiver, postsNewLFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(receiver, postsNewLFilter);
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e));
        }

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = view.findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected: position " + position);
                // Position 1 is the follow tab, going by getPageTitle. Selecting it reloads the
                // follow list.
                if (position == 1) {
                    loadListView2(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        TabLayout tabLayout = view.findViewById(R.id.tabs);

        // Tab labels come from SectionsPagerAdapter.getPageTitle. Tapping a tab switches the
        // ViewPager page, which fires onPageSelected above.
        tabLayout.setupWithViewPager(mViewPager);

        return view;
    }

    /**
     * Pops up the add-post menu anchored to the given view. The text-and-picture entry opens
     * PostsAddActivity and the video entry only logs. Both listeners return false, so the click is
     * not reported as consumed.
     */
    private void showAddItemMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(myApp.getInstance(), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.posts_add_menu, popupMenu.getMenu());

        MenuItem menuItemTextPic = popupMenu.getMenu().findItem(R.id.textPicBtn);
        MenuItem menuItemVideo = popupMenu.getMenu().findItem(R.id.videoBtn);

        Log.d(TAG, "showAddItemMenu: ");

        menuItemTextPic.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Log.d(TAG, "onMenuItemClick: menuItemTextPic");

                Intent intent = new Intent(myApp.getInstance(), PostsAddActivity.class);
                startActivity(intent);

                return false;
            }
        });

        menuItemVideo.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Log.d(TAG, "onMenuItemClick: menuItemVideo");

                return false;
            }
        });
        popupMenu.show();

    }

    /**
     * A placeholder fragment containing a posts list.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Section numbers are 1-based, because SectionsPagerAdapter passes position + 1.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.posts_list, container, false);

            Log.d(TAG, "onCreateView: getArguments().getInt(ARG_SECTION_NUMBER) " + getArguments().getInt(ARG_SECTION_NUMBER));
            // Section 2 builds the followed feed into the fields ending in 2. Every other section
            // number, which with two pages means 1, builds the recommended feed into the
            // unsuffixed fields. Apart from those fields and the load method called, the two
            // branches do the same steps.
            if (getArguments().getInt(ARG_SECTION_NUMBER) == 2) {

                loadMoreRecyclerView2 = (LoadMoreRecyclerView) view.findViewById(R.id.loadMoreRecyclerView);

                // Tells RecyclerView that adapter changes never alter its own size, so it can skip
                // re-measuring itself on each update.
                loadMoreRecyclerView2.setHasFixedSize(true);

                // init swipeRefreshLayout
                swipeRefreshLayout2 = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

                noDataLayout2 = (LinearLayout) view.findViewById(R.id.noDataLayout);
                loadText2 = (TextView) view.findViewById(R.id.loadText);
                addNewPostBtn2 = (Button) view.findViewById(R.id.addNewPostBtn);

                // This button sits in the empty-state layout and opens the post editor.
                addNewPostBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), PostsAddActivity.class);
                        startActivity(intent);
                    }
                });

                loadBtn2 = (Button) view.findViewById(R.id.loadBtn);

                // Retry button: it shows the list again, hides the empty state and reloads with
                // status 1.
                loadBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        swipeRefreshLayout2.setVisibility(View.VISIBLE);
                        noDataLayout2.setVisibility(View.INVISIBLE);
                        loadListView2(1);
                    }
                });

                // init arrayList
                myList2 = new ArrayList<>();
                objects2 = new ArrayList<>();

                // init layoutManager
                layoutManager2 = new LinearLayoutManager(getActivity());

                // init adapter
                recyclerPostsPullAdapter2 = new RecyclerPostsPullAdapter();
                // The adapter gets the list object itself and the host activity's string, which
                // the report broadcast is later matched against.
                recyclerPostsPullAdapter2.setList(myList2);
                recyclerPostsPullAdapter2.setActivityString(String.valueOf(getActivity()));

                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout);
                // post defers setup until after layout, so getWidth returns the measured width
                // instead of 0. The width reaches the adapter before the adapter, the load-more
                // listener and the first load are attached, so rows are only bound once it is set.
                linearLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutWidth2 = linearLayout.getWidth();
                        Log.d(TAG, "run: layoutWidth " + layoutWidth2);

                        recyclerPostsPullAdapter2.setLayoutWidth(layoutWidth2);

                        loadMoreRecyclerView2.setLayoutManager(layoutManager2);

                        loadMoreRecyclerView2.setAdapter(recyclerPostsPullAdapter2);

                        // Load-more asks for status 2, while the first load, pull-to-refresh and
                        // retry all use status 1.
                        loadMoreRecyclerView2.setLoadMoreListener(new ILoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                loadListView2(2);
                            }
                        });

                        loadListView2(1);
                    }
                });

                swipeRefreshLayout2 = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

                // Pull-to-refresh reloads with status 1. loadListView2 stops the spinner itself
                // only when offline; otherwise the refresh layout is passed to the task.
                swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadListView2(1);
                    }
                });

                // The floating button opens the post editor, like the empty-state button.
                FloatingActionButton floatingActionButton = (FloatingActionButton) view.findViewById(R.id.add);

                floatingActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(myApp.getInstance(), PostsAddActivity.class);
                        startActivity(intent);
                    }
                });

            } else {

                loadMoreRecyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.loadMoreRecyclerView);

                loadMoreRecyclerView.setHasFixedSize(true);

                // init swipeRefreshLayout
                swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

                noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);

                loadText = (TextView) view.findViewById(R.id.loadText);

                addNewPostBtn = (Button) view.findViewById(R.id.addNewPostBtn);

                addNewPostBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), PostsAddActivity.class);
                        startActivity(intent);
                    }
                });

                loadBtn = (Button) view.findViewById(R.id.loadBtn);

                loadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.INVISIBLE);
                        loadListView(1);
                    }
                });

                // init arrayList
                myList = new ArrayList<>();
                objects = new ArrayList<>();

                // init layoutManager
                layoutManager = new LinearLayoutManager(getActivity());

                // init adapter
                recyclerPostsPullAdapter = new RecyclerPostsPullAdapter();
                recyclerPostsPullAdapter.setList(myList);
                recyclerPostsPullAdapter.setActivityString(String.valueOf(getActivity()));

                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout);
                // Performs the same deferred setup as the section 2 branch, but for the
                // recommended feed's static fields and loadListView.
                linearLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutWidth = linearLayout.getWidth();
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

                swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadListView(1);
                    }
                });

                FloatingActionButton floatingActionButton = (FloatingActionButton) view.findViewById(R.id.add);

                floatingActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(myApp.getInstance(), PostsAddActivity.class);
                        startActivity(intent);

                    }
                });

            }

            return view;
        }

    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class above).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * Titles follow getItem's order: position 0 is the recommended feed and position 1 the
         * followed feed. Any other position returns null, but with getCount at 2 no other position
         * is requested.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return myApp.getInstance().getString(R.string.recommend_str);
                case 1:
                    return myApp.getInstance().getString(R.string.follow_str);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }

    /**
     * Loads the recommended feed into section 1's static views, so PlaceholderFragment must have
     * created them first. When online it asks myApp for a location refresh and starts a
     * RecyclerPostsPullTask with the posts URL, the strings "list", "" and "recommend", the load
     * status, the adapter and the list. When offline it shows a toast and stops the refresh
     * spinner.
     */
    private static void loadListView(int loadStatus) {

        if (myApp.getInstance().isNetworkConnected()) {

            myApp.getInstance().requestLocation();

            RecyclerPostsPullTask recyclerPostsPullTask = new RecyclerPostsPullTask(loadMoreRecyclerView, swipeRefreshLayout, noDataLayout, url, "list", "", "recommend", loadStatus, recyclerPostsPullAdapter, myList);
            recyclerPostsPullTask.execute();
        } else {
            ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Works like loadListView for the followed feed: it passes "follow" instead of "recommend" and
     * uses section 2's views, adapter and list.
     */
    private static void loadListView2(int loadStatus) {

        if (myApp.getInstance().isNetworkConnected()) {

            myApp.getInstance().requestLocation();

            RecyclerPostsPullTask recyclerPostsPullTask = new RecyclerPostsPullTask(loadMoreRecyclerView2, swipeRefreshLayout2, noDataLayout2, url, "list", "", "follow", loadStatus, recyclerPostsPullAdapter2, myList2);
            recyclerPostsPullTask.execute();
        } else {
            ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
            swipeRefreshLayout2.setRefreshing(false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a body such as {"action":"delete","posts_id":"42"}, where JSONObject.quote escapes
     * the id and adds its quotes, and posts it to the posts endpoint. The returned string is what
     * the handler parses for errcode. It is called on the worker thread started from the delete
     * dialog.
     */
    public String postDeletePosts(String postsId) {
        String post = myApp.server + "/posts";

        String httpBody = "{\"action\":\"delete\"," +
                "\"posts_id\":" + JSONObject.quote(postsId) +
                "}";

        return SyncHttp.httpsPostJson(post, httpBody);
    }

    /**
     * Shows a single-choice dialog of four report reasons. Pressing the positive button with a
     * reason chosen sends it on a new thread; pressing it with none chosen, or pressing cancel,
     * sends nothing.
     */
    private void loadReportForm(String postsId) {
        TextView title = new TextView(myApp.getInstance());
        title.setText(R.string.report_title_string);
        title.setPadding(0, 50, 0, 0);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);

        String[] stringArray = {
                myApp.getInstance().getString(R.string.report_fake_string),
                myApp.getInstance().getString(R.string.report_sex_string),
                myApp.getInstance().getString(R.string.report_defame_string),
                myApp.getInstance().getString(R.string.report_crime_string),
        };

        // 0 means nothing chosen; otherwise the 1-based reason index
        final AtomicInteger result = new AtomicInteger();

        // The choice lives in an AtomicInteger because lambdas can only capture effectively final
        // locals. With no item preselected (-1), picking the third reason (which = 2) stores 3.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(title)
                .setSingleChoiceItems(stringArray, -1, (dialog, which) -> {
                    result.set(which + 1);
                })
                .setNegativeButton(R.string.report_cancel_string, null)
                .setPositiveButton(R.string.report_done_string, (dialog, which) -> {
                    if (result.get() != 0) {
                        new Thread(() -> Report(postsId, String.valueOf(result.get()))).start();
                    }
                })
                .create();

        alertDialog.show();

        // getButton returns the buttons only after show has built the dialog's views, so the
        // styling follows show. Both buttons get the same params object with weight 10, so they
        // split the button row equally.
        Button pButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button nButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pButton.getLayoutParams();
        layoutParams.weight = 10;
        pButton.setLayoutParams(layoutParams);
        nButton.setLayoutParams(layoutParams);

        pButton.setTextSize(16);
        nButton.setTextSize(16);
    }

    /**
     * Posts a body such as {"action":"report","posts_id":"42","content":"3"}, where content is the
     * 1-based reason number from loadReportForm. The response is not read. It runs on the thread
     * started by the dialog's positive button.
     */
    private void Report(String postsId, String whyReport) {
        String report = myApp.server + "/posts";

        String httpBody = "{\"action\":\"report\"," +
                "\"posts_id\":" + JSONObject.quote(postsId) + "," +
                "\"content\":\"" + whyReport + "\"" +
                "}";

        SyncHttp.httpsPostJson(report, httpBody);
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in onCreateView, so broadcasts stop reaching this
        // fragment once it is destroyed.
        getContext().unregisterReceiver(receiver);
        super.onDestroy();
    }


}
