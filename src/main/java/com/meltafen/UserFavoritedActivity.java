/*
 * Shows two tabs of users loaded from the server: page 0 from ngetUsersFavorite and page 1 from
 * ngetUsersFavorited. SectionsPagerAdapter creates a PlaceholderFragment for each page with
 * section number position + 1. onCreateView uses that number to pick one of two sets of static
 * list, adapter and view fields. Both pages load on creation and on each pull, and tapping a row
 * opens UserActivity, but only section 1 cancels a favorite on long press. That cancel runs the
 * static cancelUsersFavorite on a worker thread, and a Handler made in onCreateView removes the
 * row on the main thread.
 */
package com.meltafen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.view.PullToRefreshBase;
import com.view.PullToRefreshListViewT;
import com.view.adapter.UserPullAdapter;
import com.view.task.UserPullTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserFavoritedActivity extends AppCompatActivity {
	/**
	 * Static, so the static cancelUsersFavorite can write it and the section 1 worker can read
	 * it.
	 */
	private static String result;
	private SectionsPagerAdapter mSectionsPagerAdapter;
	private ViewPager mViewPager;
	/**
	 * Static so the anonymous listeners inside the static fragment class can reach them; url
	 * belongs to section 1 and urlA to section 2.
	 */
	private static String url;
	private static String urlA;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_visit);
		myApp.getInstance();
		myApp.setStatusBarColor(this,R.color.colorWhite);
		myApp.getInstance();
		myApp.setAndroidNativeLightStatusBar(this, true);
		Toolbar toolbar = (Toolbar)findViewById(R.id.id_toolbar);
		toolbar.setTitle(R.string.favorite_string);
		toolbar.setTitleTextColor(Color.BLACK);
		setSupportActionBar(toolbar);
		// Enabling home-as-up shows the toolbar's up button, and onOptionsItemSelected below
		// closes the activity when it is pressed.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		

		// Create the adapter that will return a fragment for each of the two
		// sections of the activity.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = findViewById(R.id.container);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		TabLayout tabLayout = findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(mViewPager);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * A fragment showing one of the two favorite lists.
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";
		/**
		 * Two parallel sets of static fields, one per section, so the two pages do not overwrite
		 * each other's list. A later fragment of the same section replaces that section's set for
		 * every listener that reads it.
		 */
		private static ListView mListView;
		private static LinkedList<HashMap<String, Object>> mListItems;
		private static UserPullAdapter pullAdapter;
		private static PullToRefreshListViewT mPullRefreshListView;		
		private static ListView mListViewA;
		private static LinkedList<HashMap<String, Object>> mListItemsA;
		private static UserPullAdapter pullAdapterA;
		private static PullToRefreshListViewT mPullRefreshListViewA;	
		public PlaceholderFragment() {
		}

		/**
		 * Returns a new instance of this fragment for the given section
		 * number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			// The section number travels in the arguments Bundle, which the framework keeps when
			// it recreates the fragment, and onCreateView reads it back from there.
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.user_visit_favorites, container, false);
			// Only 1 selects the favorites list; any other number, including the 2 that the
			// adapter passes for page 1, builds the favorited list in the else branch.
			if (getArguments().getInt(ARG_SECTION_NUMBER)==1){
			url=myApp.server + "/app/ngetUsersFavorite";
			mPullRefreshListView = rootView.findViewById(R.id.pullrefresh);
			mListView = (ListView) mPullRefreshListView.getRefreshableView();
	
			mListItems = new LinkedList<HashMap<String, Object>>();
			pullAdapter = new UserPullAdapter(mListItems, getActivity());
			mListView.setAdapter(pullAdapter);
			mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
	
				@Override
				public void onRefresh() {
					// Without a network no task runs, so the pull is finished here with
					// onRefreshComplete.
					if (myApp.getInstance().isNetworkConnected()) {
											 new UserPullTask(mPullRefreshListView, url, 1,mPullRefreshListView.getRefreshType(), pullAdapter, mListItems)
								.execute();
					} else {
						ToastUtils.show("网络连接失败，请检查网络连接设置");
						mPullRefreshListView.onRefreshComplete();
					}
				}
	
			});
			
			if (myApp.getInstance().isNetworkConnected()) {
				mPullRefreshListView.setRefreshing(1);
				// The first load passes refresh type 1, matching setRefreshing, while later pulls
				// use getRefreshType.
				new UserPullTask(mPullRefreshListView, url, 1, 1, pullAdapter, mListItems).execute();
				}
				else {
				ToastUtils.show("网络连接失败，请检查网络连接设置");
				mPullRefreshListView.onRefreshComplete();
			}
	
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// position - 1 indexes the list, so position 1 maps to element 0. Unlike the
					// other activity, this one also passes the avatar value, and each row map must
					// hold all three keys or toString throws on null.
					Intent intent = new Intent(getActivity(), UserActivity.class);
					intent.putExtra("pid",
							mListItems.get(position - 1).get("nearbylist_item_uid")
									.toString());
					intent.putExtra("pname",
							mListItems.get(position - 1).get("nearbylist_item_name")
									.toString());
					intent.putExtra("pavaterurl",
							mListItems.get(position - 1).get("nearbylist_item_avater")
									.toString());
					startActivity(intent);
				}
	
			});
				
			// A local Handler created on the thread that runs onCreateView, so handleMessage runs
			// there. The worker below captures this instance as its effectively final variable.
			Handler Ohandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if(msg.arg1 == 1){
							ToastUtils.show("取消收藏成功");
							
							// Removes the first map equal to the cancelled item, then rebinds the
							// adapter so the list redraws from the shorter data.
							mListItems.remove(msg.obj);
							mListView.setAdapter(pullAdapter);
					
					}
					super.handleMessage(msg);
				}
			};
	
			mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						final int position, long id) {
					String[] items = new String[] { "取消收藏" };
					// 建立一个AlertDialog对话框
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							if (myApp.getInstance().isNetworkConnected()) {  
								// Taken on the main thread when the dialog item is chosen, so the
								// worker cancels exactly the long-pressed row.
								final HashMap<String, Object> item = mListItems.get(position - 1);
								Thread myThread = new Thread(new Runnable() {			
									@Override
									public void run() {							
										Log.d("Cookie message", String.valueOf(position - 1));
										Message msg = Ohandler.obtainMessage();
										// The class is the lock because result is static and
										// shared by every fragment. Holding it across the call and
										// the read keeps concurrent cancels from swapping replies.
										synchronized (UserFavoritedActivity.class) {
											cancelUsersFavorite(item.get("nearbylist_item_uid").toString());
											msg.arg1 = "1".equals(result) ? 1 : 0;
										}
										// obj is the item that was cancelled.
										msg.obj = item;
										Ohandler.sendMessage(msg);
									}
								});
								myThread.start();
								}
								else {
								ToastUtils.show("网络连接失败，请检查网络连接设置");
							}
						}
					});
	
					builder.create().show();
					return true;
				}
			});
			}
			else{
				// This branch sets no long-click listener, so rows in the favorited list cannot be
				// cancelled from this screen.
				urlA=myApp.server + "/app/ngetUsersFavorited";
				mPullRefreshListViewA = rootView.findViewById(R.id.pullrefresh);
				mListViewA = (ListView) mPullRefreshListViewA.getRefreshableView();
		
				mListItemsA = new LinkedList<HashMap<String, Object>>();
				pullAdapterA = new UserPullAdapter(mListItemsA, getActivity());
				mListViewA.setAdapter(pullAdapterA);
				mPullRefreshListViewA.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
		
					@Override
					public void onRefresh() {
						if (myApp.getInstance().isNetworkConnected()) {
												 new UserPullTask(mPullRefreshListViewA, urlA, 1,mPullRefreshListViewA.getRefreshType(), pullAdapterA, mListItemsA)
									.execute();
						} else {
							ToastUtils.show("网络连接失败，请检查网络连接设置");
							mPullRefreshListViewA.onRefreshComplete();
						}
					}
		
				});
				
				if (myApp.getInstance().isNetworkConnected()) {
					mPullRefreshListViewA.setRefreshing(1);
					// Same load sequence as section 1, but every reference goes to the A fields so
					// the two pages stay separate.
					new UserPullTask(mPullRefreshListViewA, urlA, 1, 1, pullAdapterA, mListItemsA).execute();
					}
					else {
					ToastUtils.show("网络连接失败，请检查网络连接设置");
					mPullRefreshListViewA.onRefreshComplete();
				}
		
				mListViewA.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Intent intent = new Intent(getActivity(), UserActivity.class);
						intent.putExtra("pid",
								mListItemsA.get(position - 1).get("nearbylist_item_uid")
										.toString());
						intent.putExtra("pname",
								mListItemsA.get(position - 1).get("nearbylist_item_name")
										.toString());
						intent.putExtra("pavaterurl",
								mListItemsA.get(position - 1).get("nearbylist_item_avater")
										.toString());
						startActivity(intent);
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
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			return PlaceholderFragment.newInstance(position + 1);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Only positions 0 and 1 have titles, and getCount keeps the pager from asking for any
			// other.
			switch(position)
			{
			case 0:
				return myApp.getInstance().getString(R.string.favoriting_string);
			case 1:
				return myApp.getInstance().getString(R.string.favorited_string);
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
	 * Blocking, so it is called only from the worker thread. It posts favorited_user_id through
	 * SyncHttp.httpsPost and replaces the static result with whatever that returns. Callers hold
	 * the class lock while calling it and reading result.
	 */
	public static void cancelUsersFavorite(String favorited_user_id) {//取消收藏
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("favorited_user_id", favorited_user_id));
		SyncHttp syncHttp = new SyncHttp();
		result = syncHttp.httpsPost(myApp.server + "/app/cancelUsersFavorite", params);
	}
}
