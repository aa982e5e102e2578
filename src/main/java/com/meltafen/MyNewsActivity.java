/*
 * Shows three pull-to-refresh lists tied to the signed-in user, as swipeable pages kept in step
 * with action-bar tabs. onCreate builds the pager and tabs and reads _qqq_user_id from
 * preferences. The pager adapter creates one list fragment per page; each fragment builds its
 * request path from that id, wires a refresh listener and starts a PullTask that fills its item
 * list and adapter. Views, adapters and item lists sit in static fields shared by the activity and
 * its nested fragments, so the fragments rely on onCreate having stored the id, and onDestroy
 * clears the view and adapter references.
 */
package com.meltafen;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.view.PullToRefreshBase;
import com.view.PullToRefreshListViewT;
import com.view.adapter.PullAdapter;
import com.view.task.PullTask;

import java.util.HashMap;
import java.util.LinkedList;

@SuppressLint("NewApi")
public class MyNewsActivity extends FragmentActivity implements
		ActionBar.TabListener {

	/**
	 * Static so the static nested fragments can reach it; cleared in onDestroy.
	 */
	private static AppSectionsPagerAdapter mAppSectionsPagerAdapter;

	private static ViewPager mViewPager;
	private static ListView mListViewMyNewsOne;
	private static ListView mListViewMyNewsTwo;
	private static ListView mListViewMyNewsZero;
	static PullToRefreshListViewT mPullRefreshListViewMyNewsOne;
	static PullToRefreshListViewT mPullRefreshListViewMyNewsTwo;
	static PullToRefreshListViewT mPullRefreshListViewMyNewsZero;
	/**
	 * Each list is the same object handed to its PullAdapter, to PullTask for filling, and to the
	 * detail screen on a click, so all three see the same rows. onDestroy does not clear these
	 * lists.
	 */
	static LinkedList<HashMap<String, Object>> mListItemsMyNewsOne;
	static LinkedList<HashMap<String, Object>> mListItemsMyNewsTwo;
	static LinkedList<HashMap<String, Object>> mListItemsMyNewsZero;
	static PullAdapter pullAdapterMyNewsOne;
	static PullAdapter pullAdapterMyNewsTwo;
	static PullAdapter pullAdapterMyNewsZero;
	private SharedPreferences sp;
	/**
	 * Read in onCreate and concatenated into every fragment's request path; if the preference is
	 * absent it stays null and the path contains the text "null".
	 */
	private static String _qqq_user_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mynews);
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(
				getSupportFragmentManager());
		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setLogo(null);
		actionBar.setIcon(null);
		actionBar.setDisplayUseLogoEnabled(false); 
		String titlebar = "管理我的秘密";
		actionBar.setTitle(titlebar);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		// With three pages, a limit of 3 keeps every created page alive, so swiping does not
		// rebuild a fragment's view and restart its initial load.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		// Pager-to-tab half of the sync; onTabSelected handles the tab-to-pager direction.
		mViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						actionBar.setSelectedNavigationItem(position);
					}
				});

		// One tab per adapter page, titled by getPageTitle, so tab index i always matches page i.
		for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
			actionBar.addTab(actionBar.newTab()
					.setText(mAppSectionsPagerAdapter.getPageTitle(i))
					.setTabListener(this));
		}
		// The preference file and key must match wherever the id is written, or _qqq_user_id is
		// null.
		sp = getSharedPreferences("LddUserInfo", MODE_PRIVATE);
		_qqq_user_id = sp.getString("_qqq_user_id", null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.mynews_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow enabled in onCreate closes this screen instead of navigating to a parent.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// Tab position equals page index because the tabs were added in page order.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Creates page fragments on demand; FragmentStatePagerAdapter may destroy and later recreate
	 * them, which reruns their onCreateView and resets the static fields.
	 */
	public static class AppSectionsPagerAdapter extends FragmentStatePagerAdapter {

		public AppSectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			return super.instantiateItem(container, position);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 and 1 get their own fragment types; any other position, in practice 2,
			// falls to the default branch.
			switch (position) {
			case 0:
				Fragment fragment = new ZeroSectionFragment();
				Bundle args = new Bundle();
				// The stored section number is one-based, so page 0 gets 1 and page 2 gets 3.
				args.putInt(ZeroSectionFragment.ARG_SECTION_NUMBER,
						position + 1);
				fragment.setArguments(args);
				return fragment;

			case 1:
				Fragment fragment1 = new OneSectionFragment();
				Bundle args1 = new Bundle();
				args1.putInt(OneSectionFragment.ARG_SECTION_NUMBER,
						position + 1);
				fragment1.setArguments(args1);
				return fragment1;
			default:
				Fragment fragment2 = new TwoSectionFragment();
				Bundle args2 = new Bundle();
				args2.putInt(TwoSectionFragment.ARG_SECTION_NUMBER,
						position + 1);
				fragment2.setArguments(args2);
				return fragment2;
			}
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions outside 0 to 2 give an empty title.
			String title = "";
			if (position == 0)
				title = "我的秘密";
			else if (position == 1)
				title = "我的收藏";
			else if (position == 2)
				title = "我的评论";

			return title;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	/**
	 * Page 2: the user's comments list, loaded with PullTask type number 3.
	 */
	public static class TwoSectionFragment extends ListFragment {
		public static final String ARG_SECTION_NUMBER = "section_number";

		public TwoSectionFragment() {
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);
			Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
			intent.putExtra("newsDate", mListItemsMyNewsTwo);
			// The click position is lowered by one before being sent, so a click on row 1 opens
			// entry 0 of the list.
			intent.putExtra("position", position - 1);
			startActivity(intent);
		}

		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {

			View rootview = inflater.inflate(R.layout.fragment_mynews_two,
					container, false);
			mPullRefreshListViewMyNewsTwo = (PullToRefreshListViewT) rootview
					.findViewById(R.id.pullrefresh);
			mListViewMyNewsTwo = mPullRefreshListViewMyNewsTwo
					.getRefreshableView();
			// A new list replaces the static one each time the view is built, so rows from a
			// previous view are dropped and earlier detail intents keep the old list.
			mListItemsMyNewsTwo = new LinkedList<HashMap<String, Object>>();
			pullAdapterMyNewsTwo = new PullAdapter(mListItemsMyNewsTwo,
					getActivity());
			mListViewMyNewsTwo.setAdapter(pullAdapterMyNewsTwo);
			// Path ends in the comments segment after the user id.
			final String url = "http://api.secrets.example/app/users/" + _qqq_user_id
					+ "/comments";
			Log.d("Cookie", url);
			mPullRefreshListViewMyNewsTwo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				public void onRefresh() {
					// The connectivity check uses the application instance rather than
					// getActivity(), so it does not depend on the fragment still being attached.
					if (isNetworkConnected(myApp.getInstance())) {
						// On a pull the view reports which refresh direction the user made; the
						// first load below passes 1 instead.
						PullTask pullTask = new PullTask(mPullRefreshListViewMyNewsTwo, url,3,mPullRefreshListViewMyNewsTwo.getRefreshType(),pullAdapterMyNewsTwo,mListItemsMyNewsTwo);
						pullTask.execute();
					} else {
						Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置",
								Toast.LENGTH_SHORT).show();
						// Without this the pull indicator would keep spinning when no task runs.
						mPullRefreshListViewMyNewsTwo.onRefreshComplete();
					}
				}
			});
			// Loads once on view creation when online; offline, nothing is fetched until the user
			// pulls.
			if (isNetworkConnected(myApp.getInstance())) {
				mPullRefreshListViewMyNewsTwo.setRefreshing();
				PullTask pullTask = new PullTask(mPullRefreshListViewMyNewsTwo, url,3,1,pullAdapterMyNewsTwo,mListItemsMyNewsTwo);
				pullTask.execute();
			}
			return rootview;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
	}

	/**
	 * Page 1: same flow as the comments page but for the favorites path, with PullTask type number
	 * 2.
	 */
	public static class OneSectionFragment extends ListFragment {
		public static final String ARG_SECTION_NUMBER = "section_number";

		public OneSectionFragment() {
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);
			Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
			intent.putExtra("newsDate", mListItemsMyNewsOne);
			intent.putExtra("position", position - 1);
			startActivity(intent);
		}

		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {

			View rootview = inflater.inflate(R.layout.fragment_mynews_one,
					container, false);

			mPullRefreshListViewMyNewsOne = (PullToRefreshListViewT) rootview
					.findViewById(R.id.pullrefresh);
			mListViewMyNewsOne = mPullRefreshListViewMyNewsOne
					.getRefreshableView();
			mListItemsMyNewsOne = new LinkedList<HashMap<String, Object>>();
			pullAdapterMyNewsOne = new PullAdapter(mListItemsMyNewsOne,
					getActivity());
			mListViewMyNewsOne.setAdapter(pullAdapterMyNewsOne);
			final String url = "http://api.secrets.example/app/users/" + _qqq_user_id
					+ "/favorites";
			Log.d("Cookie", url);
			mPullRefreshListViewMyNewsOne.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				public void onRefresh() {
					if (isNetworkConnected(myApp.getInstance())) {
						PullTask pullTask = new PullTask(mPullRefreshListViewMyNewsOne, url,2,mPullRefreshListViewMyNewsOne.getRefreshType(),pullAdapterMyNewsOne,mListItemsMyNewsOne);
						pullTask.execute();
					} else {
						Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置",
								Toast.LENGTH_SHORT).show();
						mPullRefreshListViewMyNewsOne.onRefreshComplete();
					}
				}
			});
			if (isNetworkConnected(myApp.getInstance())) {
				mPullRefreshListViewMyNewsOne.setRefreshing();
				PullTask pullTask = new PullTask(mPullRefreshListViewMyNewsOne, url,2,1,pullAdapterMyNewsOne,mListItemsMyNewsOne);
				pullTask.execute();
			}
			return rootview;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
	}

	/**
	 * Page 0: same flow on the bare user path with PullTask type number 1; unlike the other pages
	 * it also ends the refresh state when the first load is skipped offline.
	 */
	public static class ZeroSectionFragment extends ListFragment {
		public static final String ARG_SECTION_NUMBER = "section_number";
		

		public ZeroSectionFragment() {
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);
			Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
			intent.putExtra("newsDate", mListItemsMyNewsZero);
			intent.putExtra("position", position - 1);
			startActivity(intent);
		}

		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {

			View rootview = inflater.inflate(R.layout.fragment_mynews_zero,
					container, false);
			mPullRefreshListViewMyNewsZero = (PullToRefreshListViewT) rootview
					.findViewById(R.id.pullrefresh);
			
			mListViewMyNewsZero = mPullRefreshListViewMyNewsZero
					.getRefreshableView();
			mListItemsMyNewsZero = new LinkedList<HashMap<String, Object>>();
			pullAdapterMyNewsZero = new PullAdapter(mListItemsMyNewsZero,
					getActivity());
			mListViewMyNewsZero.setAdapter(pullAdapterMyNewsZero);
			// No trailing segment, unlike the favorites and comments pages.
			final String url = "http://api.secrets.example/app/users/" + _qqq_user_id;
			Log.d("Cookie", url);
			mPullRefreshListViewMyNewsZero.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				public void onRefresh() {
					if (isNetworkConnected(myApp.getInstance())) {
						PullTask pullTask = new PullTask(mPullRefreshListViewMyNewsZero, url,1,mPullRefreshListViewMyNewsZero.getRefreshType(),pullAdapterMyNewsZero,mListItemsMyNewsZero);
						pullTask.execute();
					} else {
						Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置",
								Toast.LENGTH_SHORT).show();
						mPullRefreshListViewMyNewsZero.onRefreshComplete();
					}
				}
			});
			if (isNetworkConnected(myApp.getInstance())) {
				mPullRefreshListViewMyNewsZero.setRefreshing();
				PullTask pullTask = new PullTask(mPullRefreshListViewMyNewsZero, url,1,1,pullAdapterMyNewsZero,mListItemsMyNewsZero);
				pullTask.execute();
			}else {
				// Ends any refresh indicator left showing when no task is started.
				mPullRefreshListViewMyNewsZero.onRefreshComplete();
			}
			return rootview;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
	}
	
	/**
	 * Returns false for a null context or when there is no active network; otherwise the result is
	 * whether the active network is available.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAppSectionsPagerAdapter = null;
		mViewPager = null;
		mListViewMyNewsOne = null;
		mListViewMyNewsTwo = null;
		mListViewMyNewsZero = null;
		mPullRefreshListViewMyNewsOne = null;
		mPullRefreshListViewMyNewsTwo = null;
		mPullRefreshListViewMyNewsZero = null;
		pullAdapterMyNewsOne = null;
		pullAdapterMyNewsTwo = null;
		pullAdapterMyNewsZero = null;
	}

	//baidu start
	@Override
	  public void onResume() {
	    super.onResume();
	    // StatService.onResume and onPause are called in matching pairs so each visible period of
	    // this screen is recorded from start to end.
	    StatService.onResume(this);
	}
	
	@Override
	 public void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	}
	    //baidu end
}
