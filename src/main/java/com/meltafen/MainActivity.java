/*
 * Runs the news app's main screen: four swipeable list pages, each kept in step with an action-bar
 * tab, each filling itself from a news endpoint through PullTask. The pager adapter builds one
 * ListFragment per page, and each fragment stores its pull-to-refresh view, adapter and item list
 * in static fields of the activity so that its refresh listener and click handler can reach them.
 * The options menu switches between logged-in and logged-out items by checking the stored auth
 * token. When the activity starts with a network and a non-empty token, it logs in to the chat
 * server on a background thread. That thread stores any offline messages in the local chat
 * database and then announces the user as available.
 */
package com.meltafen;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.database.ChatDAO;
import com.database.Tb_chat;
import com.view.PullToRefreshBase;
import com.view.PullToRefreshListViewT;
import com.view.adapter.PullAdapter;
import com.view.task.PullTask;
import com.welvelix.client.util.XmppTool;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.OfflineMessageManager;
import org.jivesoftware.smackx.packet.DelayInformation;

public class MainActivity extends FragmentActivity implements ActionBar.TabListener {
	/**
	 * Static slots filled by the section fragments, four of each, one per page. Page 0 uses the
	 * Zero fields, page 1 the One fields, and so on; each fragment overwrites its own set every
	 * time it builds its view.
	 */
	static PullAdapter pullAdapterZero,pullAdapterOne,pullAdapterTwo,pullAdapterThree;          
	static PullToRefreshListViewT mPullRefreshListViewZero,mPullRefreshListViewOne,mPullRefreshListViewTwo,mPullRefreshListViewThree;
	private static ListView mListViewZero,mListViewOne,mListViewTwo,mListViewThree;
	/**
	 * Each list holds the rows for one page. The same list object is given to the PullAdapter and
	 * PullTask, and it is also sent whole to the detail screen on a click, so all three see the
	 * same rows.
	 */
	static LinkedList<HashMap<String, Object>> mListItemsZero,mListItemsOne,mListItemsTwo,mListItemsThree;
	/**
	 * Set in onCreate and read by every fragment's PullTask; it must be assigned before the pager
	 * creates any fragment.
	 */
	static String url; 
	private static AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    private static ViewPager mViewPager;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press is always more than 2000 ms after it.
     */
    private long mExitTime;  
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Configures the StatService analytics channel and reporting mode before any other setup.
        StatService.setAppChannel(this, "testmarket", true);
		StatService.setOn(this, 1);
        url="http://app.newsfeed.example/app/getSpecifyCategoryNews";
        mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager());
        final ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(false);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // A limit of 4 with only 4 pages means every page is at most 3 away from the current one,
        // so the pager keeps all four fragments alive and their static fields stay filled while
        // the user swipes.
        mViewPager.setOffscreenPageLimit(4);         
        mViewPager.setAdapter(mAppSectionsPagerAdapter);
        // Swiping selects the matching tab. Selecting a tab calls onTabSelected, which moves the
        // pager, so tabs and pager each drive the other.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            	Log.d("Cookie", "setSelectedNavigationItem");
                actionBar.setSelectedNavigationItem(position);
            }
        });
        // One tab per pager page, in page order, so that a tab's position equals its page index,
        // which onTabSelected depends on.
        for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
            actionBar.addTab(
                    actionBar.newTab()
                            .setText(mAppSectionsPagerAdapter.getPageTitle(i))
                            .setTabListener(this));
        }
        // The chat login runs only when three things hold: there is an active network, the token
        // is non-null, and the token is non-empty. The user id is sent as the login name and the
        // token as the password.
        if(isNetworkConnected(myApp.getInstance())&&myApp.getInstance().getUserAuthToken()!=null&&!myApp.getInstance().getUserAuthToken().equals(""))
		{
		    xmpplogin(myApp.getInstance().getUserId_2(), myApp.getInstance().getUserAuthToken());	
		}    
    }

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, android.app.FragmentTransaction ft) 
    {
        // The tab's position is used directly as the pager index; this works because the tabs were
        // added in page order.
        mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
	}
	
    @Override
	public boolean onPrepareOptionsMenu(Menu menu) 
    {
		return super.onPrepareOptionsMenu(menu);
	}      

    /**
     * Supplies the four section fragments and their tab titles. FragmentStatePagerAdapter may
     * destroy and rebuild fragments, and each rebuild calls onCreateView again, which resets that
     * page's static fields.
     */
    public static class AppSectionsPagerAdapter extends FragmentStatePagerAdapter 
    {
        public AppSectionsPagerAdapter(FragmentManager fm) 
        {
            super(fm);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
        	return super.instantiateItem(container,position);
        }
        
        @Override
        public android.support.v4.app.Fragment getItem(int i) 
        {
        	// Each page gets its own fragment class and a section number of i + 1; for example,
        	// page 2 gets TwoSectionFragment with section_number 3.
        	switch (i) 
            {
                case 0:
                    android.support.v4.app.Fragment zeroFragment = null;
                    zeroFragment = new ZeroSectionFragment();
                    Bundle bundle_0 = new Bundle();
                    bundle_0.putInt(ZeroSectionFragment.ARG_SECTION_NUMBER, i + 1);
                    zeroFragment.setArguments(bundle_0);
                    return zeroFragment;
                case 1:
                    android.support.v4.app.Fragment oneFragment = null;
                    oneFragment = new OneSectionFragment();
                    Bundle bundle_1 = new Bundle();
                    bundle_1.putInt(OneSectionFragment.ARG_SECTION_NUMBER, i + 1);
                    oneFragment.setArguments(bundle_1);
                    return oneFragment;
                case 2:
                    android.support.v4.app.Fragment twoFragment = null;
                    twoFragment = new TwoSectionFragment();
                    Bundle bundle_2 = new Bundle();
                    bundle_2.putInt(TwoSectionFragment.ARG_SECTION_NUMBER, i + 1);
                    twoFragment.setArguments(bundle_2);
                    return twoFragment;
                case 3: 
                    android.support.v4.app.Fragment threeFragment = null;
                    threeFragment = new ThreeSectionFragment();
                    Bundle bundle_3 = new Bundle();
                    bundle_3.putInt(ThreeSectionFragment.ARG_SECTION_NUMBER, i + 1);
                    threeFragment.setArguments(bundle_3);
                    return threeFragment;                                         
                // getCount returns 4, so the pager asks only for indices 0 to 3. Any other index
                // falls through to here and gets a ThreeSectionFragment whose section number is i
                // + 1.
                default:
                    android.support.v4.app.Fragment threefragment = null;
                    threefragment = new ThreeSectionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(ThreeSectionFragment.ARG_SECTION_NUMBER, i + 1);
                    threefragment.setArguments(bundle);
                    return threefragment;
           }
        }
        @Override
        public int getCount() 
        {
            // This count must match the four fragment cases and the four title cases. onCreate
            // also uses it to decide how many tabs to add.
            return 4;
        }
        @Override
        public CharSequence getPageTitle(int position) 
        {
        	// Starts empty, so any position outside 0 to 3 gets an empty tab title.
        	String title=""; 
        	if(position==0)
        	{
        		title= "\u70ED\u95E8"; 
        	}
        	else if(position==1)
    		{
    			title= "\u6700\u65B0"; 	
    		}
    		else if(position==2)
    		{
    			title= "7\u5929";
    		}	
    		else if(position==3)
    		{					
    			title= "30\u5929"; 		
    		}	
        	return title;
            
        }        

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}      
		
    }
    
    /**
     * First page: loads category 1. It also handles the offline case at creation by showing a
     * toast and stopping the refresh indicator.
     */
    public static class ZeroSectionFragment extends ListFragment 
    {
    	public static final String ARG_SECTION_NUMBER = "section_number";

    	@Override
    	public void onListItemClick(ListView l, View v, int position, long id) 
    	{
    		super.onListItemClick(l, v, position, id);
    		Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
    		// Sends the whole row list for this page, not just the row that was clicked, so the
    		// detail screen can move between items.
    		intent.putExtra("newsDate", mListItemsZero);
    		// The detail screen receives one less than the clicked list position; for example, a
    		// click on list position 3 sends 2.
    		intent.putExtra("position", position-1);
    		startActivity(intent);  
	    }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
        {
        	View rootView = inflater.inflate(R.layout.fragment_section_zero, container, false);
        	// The list view sits inside the pull-to-refresh container. Rows are attached to the
        	// inner view that getRefreshableView returns.
        	mPullRefreshListViewZero = (PullToRefreshListViewT)rootView.findViewById(R.id.pullrefresh);
			mListViewZero = mPullRefreshListViewZero.getRefreshableView();
			// A fresh list is made on each view creation. The adapter built next and every later
			// PullTask share this one instance.
			mListItemsZero = new LinkedList<HashMap<String, Object>>();
        	pullAdapterZero = new PullAdapter(mListItemsZero,getActivity());
			mListViewZero.setAdapter(pullAdapterZero);   
			// The refresh type for a pull comes from the view itself at the moment of the pull.
			// Offline, the refresh is ended at once so the indicator does not keep spinning.
			mPullRefreshListViewZero.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){
				@Override
				public void onRefresh() 
				{
					if(isNetworkConnected(myApp.getInstance()))
					{
						// Category 1 for this page; the other pages use 2, 3 and 4.
						PullTask pullTask = new PullTask(mPullRefreshListViewZero, url, 1,mPullRefreshListViewZero.getRefreshType(), pullAdapterZero,mListItemsZero);            
						pullTask.execute();       
					}
					else	
					{	Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();;
						mPullRefreshListViewZero.onRefreshComplete();
					}

				}
			});
			// The initial load shows the refreshing state first and then fetches with refresh type
			// 1.
			if(isNetworkConnected(myApp.getInstance()))
			{

				mPullRefreshListViewZero.setRefreshing();
				// category id, then refresh type
				PullTask pullTask = new PullTask(mPullRefreshListViewZero, url, 1, 1, pullAdapterZero,mListItemsZero);  
				pullTask.execute();
			}
			else
			{
				Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();;
				mPullRefreshListViewZero.onRefreshComplete();
			}
        
			
			return rootView;
        }
        @Override
    	public void onActivityCreated(Bundle savedInstanceState) 
        {
    		super.onActivityCreated(savedInstanceState);
    	}
    }     
	/**
	 * Second page: category 2. When offline at creation, it fetches nothing and shows no toast.
	 */
	public static class OneSectionFragment extends ListFragment 
	{
		public static final String ARG_SECTION_NUMBER = "section_number";
		@Override
		public void onListItemClick(ListView l, View v, int position, long id) 
		{
			super.onListItemClick(l, v, position, id);
			Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
			intent.putExtra("newsDate", mListItemsOne);
			intent.putExtra("position", position-1);
			startActivity(intent);	    
		}    
		  
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
		{
			View rootView = inflater.inflate(R.layout.fragment_section_one, container, false);
			mPullRefreshListViewOne = (PullToRefreshListViewT)rootView.findViewById(R.id.pullrefresh);
			mListViewOne = mPullRefreshListViewOne.getRefreshableView();
			mListItemsOne = new LinkedList<HashMap<String, Object>>();
			pullAdapterOne = new PullAdapter(mListItemsOne,getActivity());
			mListViewOne.setAdapter(pullAdapterOne);            
			mPullRefreshListViewOne.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){
				@Override
				public void onRefresh() 
				{
					if(isNetworkConnected(myApp.getInstance()))
					{

						PullTask pullTask = new PullTask(mPullRefreshListViewOne, url, 2, mPullRefreshListViewOne.getRefreshType(), pullAdapterOne,mListItemsOne);  
						pullTask.execute();
					}
					else
					{
						Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();;
						mPullRefreshListViewOne.onRefreshComplete();
					}
				}
			});  
			// The initial load runs only when a network is present; there is no else branch here,
			// unlike the first page.
			if(isNetworkConnected(myApp.getInstance()))
			{

				mPullRefreshListViewOne.setRefreshing();
				PullTask pullTask = new PullTask(mPullRefreshListViewOne, url, 2, 1, pullAdapterOne,mListItemsOne);  
				pullTask.execute();
			}
			return rootView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) 
		{
			super.onActivityCreated(savedInstanceState);
		}  
	} 
	/**
	 * Third page: category 3. It follows the same pattern as the second page, including the silent
	 * offline start.
	 */
	public static class TwoSectionFragment extends ListFragment 
	{
		public static final String ARG_SECTION_NUMBER = "section_number";

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) 
		{
			super.onListItemClick(l, v, position, id);
			Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
			intent.putExtra("newsDate", mListItemsTwo);
			intent.putExtra("position", position-1);
			startActivity(intent);	    
		}	    
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
		{
			View rootView = inflater.inflate(R.layout.fragment_section_two, container, false);
			mPullRefreshListViewTwo = (PullToRefreshListViewT)rootView.findViewById(R.id.pullrefresh);
			mListViewTwo = mPullRefreshListViewTwo.getRefreshableView();
			mListItemsTwo = new LinkedList<HashMap<String, Object>>();
			pullAdapterTwo = new PullAdapter(mListItemsTwo,getActivity());
			mListViewTwo.setAdapter(pullAdapterTwo);
			mPullRefreshListViewTwo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){
				@Override
				public void onRefresh() 
				{
					if(isNetworkConnected(myApp.getInstance()))
					{

						PullTask pullTask = new PullTask(mPullRefreshListViewTwo, url, 3, mPullRefreshListViewTwo.getRefreshType(), pullAdapterTwo,mListItemsTwo);  
						pullTask.execute();
					}
					else
					{
						Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();;
						mPullRefreshListViewTwo.onRefreshComplete();
					}
				}
			});
			if(isNetworkConnected(myApp.getInstance()))
			{

				mPullRefreshListViewTwo.setRefreshing();
				PullTask pullTask = new PullTask(mPullRefreshListViewTwo, url, 3, 1, pullAdapterTwo,mListItemsTwo);  
				pullTask.execute();
			}
			return rootView;

		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) 
		{
			super.onActivityCreated(savedInstanceState);
		}	
	}
	/**
	 * Fourth page: category 4. It also serves as the fallback fragment for any index the adapter
	 * does not list.
	 */
	public static class ThreeSectionFragment extends ListFragment 
	{
		public static final String ARG_SECTION_NUMBER = "section_number";

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) 
		{
			super.onListItemClick(l, v, position, id);
			Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
			intent.putExtra("newsDate", mListItemsThree);
			intent.putExtra("position", position-1);
			startActivity(intent);	    
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
		{
			View rootView = inflater.inflate(R.layout.fragment_section_three, container, false);
			mPullRefreshListViewThree = (PullToRefreshListViewT)rootView.findViewById(R.id.pullrefresh);
			mListViewThree = mPullRefreshListViewThree.getRefreshableView();
			mListItemsThree = new LinkedList<HashMap<String, Object>>();
			pullAdapterThree = new PullAdapter(mListItemsThree,getActivity());
			mListViewThree.setAdapter(pullAdapterThree);
			mPullRefreshListViewThree.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){
				@Override
				public void onRefresh() 
				{
					if(isNetworkConnected(myApp.getInstance()))
					{

						PullTask pullTask = new PullTask(mPullRefreshListViewThree, url, 4, mPullRefreshListViewThree.getRefreshType(), pullAdapterThree,mListItemsThree);  
						pullTask.execute();
					}
					else
					{
						Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();;
						mPullRefreshListViewThree.onRefreshComplete();
					}
				}
			});
			if(isNetworkConnected(myApp.getInstance()))
			{

				mPullRefreshListViewThree.setRefreshing();

				PullTask pullTask = new PullTask(mPullRefreshListViewThree, url, 4, 1, pullAdapterThree,mListItemsThree);  
				pullTask.execute();
			}
			return rootView;

		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) 
		{
			super.onActivityCreated(savedInstanceState);
		}	
	}	    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) 
    {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.main_menu, menu);
		// The menu starts in the logged-out state whether or not a token is stored. The
		// login-dependent items are set again only when the overflow item is selected.
		MenuItem loginitem = menu.findItem(R.id.actionbar_login);
		MenuItem signupitem = menu.findItem(R.id.actionbar_signup);
		MenuItem myinfoitem = menu.findItem(R.id.actionbar_myprofile);
		MenuItem mynewsitem = menu.findItem(R.id.actionbar_mynews);
		MenuItem mymessageitem = menu.findItem(R.id.actionbar_mymessage);
		loginitem.setVisible(true);
		signupitem.setVisible(true);
		myinfoitem.setVisible(false);
		mynewsitem.setVisible(false);	
		mymessageitem.setVisible(false);		
		return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        switch (menuitem.getItemId()) 
        {
        	case R.id.actionbar_new:
        	{
        		Log.d("Cookie","click actionbar_new");
        		// The same token test as in onCreate. A null or empty token sends the user to the
        		// login screen with a short toast instead of opening the add screen.
        		if(myApp.getInstance().getUserAuthToken()!=null&&!myApp.getInstance().getUserAuthToken().equals(""))
				{
					Intent intent	= new Intent(this, AddActivity.class);
					startActivity(intent);					
				}
				else
				{
					Toast.makeText(this,"登陆后才可以发表秘密", Toast.LENGTH_SHORT).show();
					Intent intent	= new Intent(this, LoginActivity.class);
					startActivity(intent);
				}

        		break;
        	}     	      
        	case R.id.actionbar_login:
        	{
        		Log.d("Cookie","click actionbar_login");
                Intent intent	= new Intent(this, LoginActivity.class);
				startActivity(intent);
        		break;
        	}
        	case R.id.actionbar_signup:
        	{
        		Log.d("Cookie","click actionbar_signup");
                Intent intent	= new Intent(this, SignUpActivity.class);
				startActivity(intent);
        		break;
        	}
        	case R.id.actionbar_myprofile:
        	{
        		Log.d("Cookie","click actionbar_myinfo");
                Intent intent	= new Intent(this, MyProfileActivity.class);
				startActivity(intent);
        		break;
        	}
        	case R.id.actionbar_mynews:
        	{
        		Log.d("Cookie","click actionbar_mynews");
				Intent intent	= new Intent(this, MyNewsActivity.class);
				startActivity(intent);

        		break;
        	}        	      	       	        	      	
        	case R.id.actionbar_mymessage:
        	{
        		Log.d("Cookie","click actionbar_mymessage");
				Intent intent	= new Intent(this, MyMessageActivity.class);
				startActivity(intent);
        		break;
        	}
        	case R.id.actionbar_setting:
        	{
        		Log.d("Cookie","click actionbar_setting");
				Intent intent	= new Intent(this, SettingActivity.class);
				startActivity(intent);
				break;
        	}  
        	case R.id.actionbar_feedback:
        	{
        		Log.d("Cookie","click actionbar_feedback");
             	Intent intent	= new Intent(this, FeedBackActivity.class);
             	startActivity(intent);        		
        		break;
        	}      
        	case R.id.menu_overflow:
        	{
				// These items are looked up in the overflow item's submenu, so the layout must
				// nest them under menu_overflow.
				MenuItem loginitem = menuitem.getSubMenu().findItem(R.id.actionbar_login);
				MenuItem signupitem = menuitem.getSubMenu().findItem(R.id.actionbar_signup);
				MenuItem myinfoitem = menuitem.getSubMenu().findItem(R.id.actionbar_myprofile);
				MenuItem mynewsitem = menuitem.getSubMenu().findItem(R.id.actionbar_mynews);
				MenuItem mymessageitem = menuitem.getSubMenu().findItem(R.id.actionbar_mymessage);
				Log.d("Cookie","_qqq_auth_token set:"+(myApp.getInstance().getUserAuthToken()!=null));
				Log.d("Cookie","_qqq_user:"+myApp.getInstance().getUserName());	 
				// With a valid token, the login and sign-up items are hidden, the profile item
				// shows the user's name, and the news and message items are shown. Without one,
				// the reverse.
				if(myApp.getInstance().getUserAuthToken()!=null&&!myApp.getInstance().getUserAuthToken().equals(""))
				{
					loginitem.setVisible(false);
					signupitem.setVisible(false);
					myinfoitem.setVisible(true);
					myinfoitem.setTitle(myApp.getInstance().getUserName());
					mynewsitem.setVisible(true);
					mymessageitem.setVisible(true);
				}
				else
				{
					loginitem.setVisible(true);
					signupitem.setVisible(true);
					myinfoitem.setVisible(false);
					mynewsitem.setVisible(false);		
					mymessageitem.setVisible(false);
				}  	
        		break;
    		}       	        	        	      	      	        	   	
        	default:
        		// Any unhandled item goes to the framework, and its result is returned. Every
        		// handled case breaks out and returns true.
        		return super.onOptionsItemSelected(menuitem);
        }
        return true;
    }  
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
       if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // A double press is needed to exit. For example, a first press at t=10000 shows the
            // hint and records 10000; a second press at 11500 (1500 ≤ 2000) closes the chat
            // connection and finishes the activity. A second press at 12500 (2500 > 2000) only
            // shows the hint again and records the new time.
            if((System.currentTimeMillis()-mExitTime) > 2000)
            {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
			    mExitTime = System.currentTimeMillis();
			} 
			else
			{
				// The chat connection is closed before finishing, so the session does not outlive
				// the main screen on exit.
				XmppTool.closeConnection();
			    finish();
			}
			return true;
		}
	    return super.onKeyDown(keyCode, event);
    }        
    /**
     * Reports whether an active network exists and is available. Both a null context and no active
     * network give false.
     */
    public static boolean isNetworkConnected(Context context)
    {
    	if (context != null) 
        {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) 
			{
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
    }  
	/**
	 * Runs the chat login and the offline message import off the main thread, because the network
	 * calls block. The order is fixed: first login, then read offline messages, then delete them
	 * from the server, then send available presence.
	 */
	public void xmpplogin(final String USERID,final String PWD)
    {  	    
    	Thread t=new Thread(new Runnable(){
			public void run(){                            
	  		    try {
					// If login throws XMPPException, control jumps to the outer catch and closes
					// the connection, so no messages are read and no presence is sent.
					XmppTool.getConnection().login(USERID, PWD);    			
    				OfflineMessageManager offlineMessageManager = new OfflineMessageManager(XmppTool.getConnection());  
    				try {  
    				    // An XMPPException while reading or deleting messages is only printed.
    				    // Execution then continues, and presence is still sent.
    				    Iterator<org.jivesoftware.smack.packet.Message> it = offlineMessageManager.getMessages(); 
						Log.d("Cookie message","离线消息数量为："+offlineMessageManager.getMessageCount());
						Log.d("Cookie message","准备获取离线消息");
  						HashMap<String, Object> map = new HashMap<String, Object>();
    				    // Each message becomes one chat row. Messages with a null body are
    				    // skipped, but the loop still consumes them.
    				    while (it.hasNext()) {
							Message message = (Message) it.next();
	                        Log.d("Cookie message","收到离线消息, Received from 【" + message.getFrom() +"】 message: " +message.getBody());
	                        DelayInformation inf = (DelayInformation) message.getExtension("x","jabber:x:delay");  
	                        // Month and day only, no year, with two spaces before the time, e.g.
	                        // "03-07  14:05:09"; the time comes from the delay stamp when present,
	                        // else the current time is used.
	                        SimpleDateFormat formatBuilder=  new SimpleDateFormat("MM-dd  HH:mm:ss");
				    		String mtime=formatBuilder.format(inf!=null?inf.getStamp():new java.util.Date());
	                        // The sender's display name comes from the custom message property
	                        // fromUserName, not from the address.
	                        String cUserName		=	message.getProperty("fromUserName").toString();
			    			// StringUtils.parseName keeps only the part of the address before "@";
			    			// for example, "u7@host/res" becomes "u7".
			    			String pid		=	StringUtils.parseName(message.getFrom());
			    			String mid		=	myApp.getInstance().getUserId_2();
			    			// The conversation key is own id, then "@", then peer name; for
			    			// example, own id 42 and peer u7 give "42@u7".
			    			String chatID = new StringBuilder(String.valueOf(mid)).append("@")
									.append(pid).toString();
			    			if(message.getBody()!=null)
			    			{
			    				ChatDAO chatDAO=new ChatDAO(MainActivity.this);
			    				// The new row id is one more than the largest id already in the
			    				// table, so the rows are numbered in the order they are added.
			    				Tb_chat t2=new Tb_chat(chatDAO.getMaxId()+1,
							    		chatID.toString(), 
							    		myApp.getInstance().getUserId_2().toString(),
							    		myApp.getInstance().getUserName().toString(),
							    		pid.toString(),
							    		cUserName.toString(),
										message.getBody().toString(),
			    						mtime.toString());
							    	chatDAO.add(t2);
			    			}
      	              }
    				    // Deleting runs only after the loop has finished storing every message.
    				    // Each one is saved locally before the server drops it.
    				    offlineMessageManager.deleteMessages();
    			     } catch (XMPPException e1) 
    				 {
    					 e1.printStackTrace();
    				 }
    				// Presence is sent last, after the offline queue has been handled.
    				Presence presence = new Presence(Presence.Type.available);                                      
                    XmppTool.getConnection().sendPacket(presence);                                                 
  		    	} catch (XMPPException e) 
  		    	{
	  			    // Closing the connection after a failure means the next XmppTool.getConnection
	  			    // call starts from a new state.
	  			    XmppTool.closeConnection();
				}
		    }
		});
		    t.start();     
    	}    
}
