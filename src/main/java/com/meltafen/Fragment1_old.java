/*
 * Hosts a four-page news browser in a ViewPager whose pages mirror the action-bar tabs, and, when
 * a session token is present, logs into an XMPP server in the background to store pending offline
 * chat messages. onCreateView builds the pager adapter, links tab selection and page selection in
 * both directions, then starts the XMPP step. Each page is a ListFragment that builds a
 * pull-to-refresh list and keeps its list view, item list and adapter in static fields of the
 * outer class. Each page then starts a PullTask with the shared url and its own category number
 * from 1 to 4. Tapping a row passes the whole item list and an index to NewsDetailsActivity.
 */
package com.meltafen;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.database.ChatDAO;
import com.database.Tb_chat;
import com.view.PullToRefreshBase;
import com.view.PullToRefreshListViewT;
import com.view.adapter.PullAdapter;
import com.view.task.PullTask;
import com.welvelix.client.util.XmppTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.OfflineMessageManager;
import org.jivesoftware.smackx.packet.DelayInformation;

public class Fragment1_old extends Fragment implements ActionBar.TabListener {

	// ViewPager
	private static AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	/**
	 * Static so the tab callback onTabSelected can reach the pager created in onCreateView; a new
	 * view replaces the reference for every instance.
	 */
	private static ViewPager mViewPager;

	// ListView & PullToRefreshListView
	private static ListView mListViewZero;
	private static ListView mListViewOne;
	private static ListView mListViewTwo;
	private static ListView mListViewThree;
	
	static PullToRefreshListViewT mPullRefreshListViewZero;
	static PullToRefreshListViewT mPullRefreshListViewOne;
	static PullToRefreshListViewT mPullRefreshListViewTwo;
	static PullToRefreshListViewT mPullRefreshListViewThree;
	
	/**
	 * Each list is created anew by its section's onCreateView and handed by reference both to that
	 * section's PullAdapter and to every PullTask it starts. The task therefore fills the same
	 * list that the adapter shows and that the click handler forwards.
	 */
	static LinkedList<HashMap<String,Object>>mListItemsZero;
	static LinkedList<HashMap<String,Object>>mListItemsOne;
	static LinkedList<HashMap<String,Object>>mListItemsTwo;
	static LinkedList<HashMap<String,Object>>mListItemsThree;
	
	static PullAdapter pullAdapterZero;
	static PullAdapter pullAdapterOne;
	static PullAdapter pullAdapterTwo;
	static PullAdapter pullAdapterThree;
	
	/**
	 * Assigned in onCreateView before any page fragment exists; every PullTask in the four
	 * sections reads it when it is built.
	 */
	static String url;
	
	private long mExitTime;
	
	public Fragment1_old() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.activity_main, container, false); 

		url="http://api.newsapp.example/app/getSpecifyCategoryNews";
		
		Toast.makeText(getActivity(), myApp.getInstance().getMac(), Toast.LENGTH_SHORT).show();

		// Create the adapter that will return a fragment for each section of the app.
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getChildFragmentManager());
		
		// Set up the action bar.
		final ActionBar actionBar = getActivity().getActionBar();

		// Disable the Up button
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setHomeButtonEnabled(false);

		// Set up the ViewPager, attaching the adapter and setting up a listener for when the
		// user swipes between sections.
		
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		// With four pages, a limit of 4 keeps the other three pages alive. All four sections
		// therefore run onCreateView early, each starting its first load, and their static fields
		// keep pointing at live views.
		mViewPager.setOffscreenPageLimit(4);
		
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		// A swipe selects the matching tab, which calls onTabSelected and then setCurrentItem on
		// the page already shown. A tab click goes the other way and ends here.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// When swiping between different app sections, set corresponding tab.
				Log.d("Cookie", "setSelectedNavigationItem");
				
				actionBar.setSelectedNavigationItem(position);
			}
		});

		// For each of the sections in the app, add a tab to the action bar.
		actionBar.removeAllTabs();
		// Tabs are added in adapter order, so tab index equals page index, which both selection
		// callbacks rely on. The tabs are cleared just before, so a re-created view doesn't add a
		// second set.
		for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
			// Create a tab with text corresponding to the page title defined by the adapter. Also specify this Fragment, which implements the TabListener interface, as the callback (listener) for when this tab is selected.
			actionBar.addTab(
				actionBar.newTab()
					.setText(mAppSectionsPagerAdapter.getPageTitle(i))
					.setTabListener(this));
		}
		
		// The XMPP step runs only with a network and a non-null, non-empty token. The token is
		// used as the login password, with getUserId_2 as the user name.
		if(myApp.getInstance().isNetworkConnected()&&myApp.getInstance().getUserAuthToken()!=null&&!myApp.getInstance().getUserAuthToken().equals("")){
			
			//Retrieve offline message
			xmpplogin(myApp.getInstance().getUserId_2(), myApp.getInstance().getUserAuthToken());
		}
		return view;
	}

	/**
	 * Tab position maps straight to the page index because of the order in which tabs were added.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// When the given tab is selected, switch to the corresponding page in the ViewPager.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		
	}

	/**
	 * A FragmentStatePagerAdapter that returns a fragment corresponding to one of the sections/tabs/pages.
	 */
	public static class AppSectionsPagerAdapter extends FragmentStatePagerAdapter {
        public AppSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            return fragment;
        }

        @Override
        public Fragment getItem(int i) {
        	Fragment fragment;
			// Each page gets its position plus one (1 to 4) as the section-number argument.
			// getCount is 4, so the default branch is reached only for an index outside 0..3.
			switch (i) {
				case 0:
					// The first section of the app
					fragment = new ZeroSectionFragment();
					Bundle args0 = new Bundle();
					args0.putInt(ZeroSectionFragment.ARG_SECTION_NUMBER, i + 1);
					fragment.setArguments(args0);
					
				    break;
					
				case 1:
					// The second section of the app
					fragment = new OneSectionFragment();
					Bundle args1 = new Bundle();
					args1.putInt(OneSectionFragment.ARG_SECTION_NUMBER, i + 1);
					fragment.setArguments(args1);
					
				    break;
					
				case 2:
					fragment = new TwoSectionFragment();
					Bundle args2 = new Bundle();
					args2.putInt(TwoSectionFragment.ARG_SECTION_NUMBER, i + 1);
					fragment.setArguments(args2);
					
				    break;
					
				case 3:
					fragment = new ThreeSectionFragment();
					Bundle args3 = new Bundle();
					args3.putInt(ThreeSectionFragment.ARG_SECTION_NUMBER, i + 1);
					fragment.setArguments(args3);
					
				    break;
					
				default:
					fragment = new ThreeSectionFragment();
					Bundle args = new Bundle();
					args.putInt(ThreeSectionFragment.ARG_SECTION_NUMBER, i + 1);
					fragment.setArguments(args);
					
				break;
			}
            
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
        	// Titles read Hot, Latest, 7 days and 30 days for positions 0 to 3; any other position
        	// gets an empty title.
        	String temp="";
        	
        	if(position==0){
        		temp="热门";
        	}else if(position==1){
        		temp="最新";
        	}else if(position==2){
        		temp="7天";
        	}else if(position==3){
        		temp="30天";
        	}
        	
        	return temp;
        }
        
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
        
    }

	// Classes of fragments for the tabs.
	public static class ZeroSectionFragment extends ListFragment {
	
		// The fragment argument representing the section number for a fragment.
		public static final String ARG_SECTION_NUMBER = "section_number";
		
		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);
			
			// The item list itself goes into the intent with an index one less than the clicked
			// row, so the list item at index i is expected at row i+1, with one row ahead of the
			// items.
			Intent GoToZero = new Intent(getActivity(), NewsDetailsActivity.class);
			GoToZero.putExtra("newsDate", mListItemsZero);
			GoToZero.putExtra("position", position-1);
			startActivity(GoToZero);
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View rootView=inflater.inflate(R.layout.fragment_section_zero, container, false);
			
			mPullRefreshListViewZero=(PullToRefreshListViewT)rootView.findViewById(R.id.pullrefresh);
			
			mListViewZero=mPullRefreshListViewZero.getRefreshableView();
			mListItemsZero=new LinkedList<HashMap<String,Object>>();
			pullAdapterZero=new PullAdapter(mListItemsZero, getActivity());
			mListViewZero.setAdapter(pullAdapterZero);
			
			// A pull starts a PullTask for category 1, using the view's current refresh type. When
			// offline, onRefreshComplete is still called so the indicator doesn't stay spinning.
			mPullRefreshListViewZero.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				@Override
				public void onRefresh() {
					if(myApp.getInstance().isNetworkConnected()){
						PullTask pullRefreshing = new PullTask(mPullRefreshListViewZero,url,1,mPullRefreshListViewZero.getRefreshType(), pullAdapterZero, mListItemsZero);
						pullRefreshing.execute();
					}else{
						Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
						mPullRefreshListViewZero.onRefreshComplete();
					}
				}
			});
			
			// The first load shows the refresh indicator itself before the task runs. Here the
			// refresh-type argument is 2, and when offline a toast is shown and the indicator is
			// reset.
			if(myApp.getInstance().isNetworkConnected()){
				mPullRefreshListViewZero.setRefreshing();
				PullTask pullFirst = new PullTask(mPullRefreshListViewZero,url,1,2, pullAdapterZero, mListItemsZero);
				pullFirst.execute();
			}else{
				Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
				mPullRefreshListViewZero.onRefreshComplete();
			}
		
			return rootView;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
	}
	
	public static class OneSectionFragment extends ListFragment {
	
		// The fragment argument representing the section number for a fragment.
		public static final String ARG_SECTION_NUMBER = "section_number";

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);

			// Same as the zero section: the list for this section plus the clicked row minus one.
			Intent GoToOne = new Intent(getActivity(), NewsDetailsActivity.class);
			GoToOne.putExtra("newsDate", mListItemsOne);
			GoToOne.putExtra("position", position-1);
			startActivity(GoToOne);
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			View rootView=inflater.inflate(R.layout.fragment_section_one, container, false);
			
			mPullRefreshListViewOne=(PullToRefreshListViewT)rootView.findViewById(R.id.pullrefresh);
			
			//Get listView
			mListViewOne=mPullRefreshListViewOne.getRefreshableView();
			mListItemsOne=new LinkedList<HashMap<String,Object>>();
			pullAdapterOne=new PullAdapter(mListItemsOne, getActivity());
			mListViewOne.setAdapter(pullAdapterOne);
			
			// Pull handler for category 2, built in the same way as the zero section's handler,
			// including the offline reset.
			mPullRefreshListViewOne.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				@Override
				public void onRefresh() {
					if(myApp.getInstance().isNetworkConnected()){
						PullTask pullRefreshing = new PullTask(mPullRefreshListViewOne,url,2,mPullRefreshListViewOne.getRefreshType(), pullAdapterOne, mListItemsOne);
						pullRefreshing.execute();
					}else{
						Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
						mPullRefreshListViewOne.onRefreshComplete();
					}
				}
			});
			
			// First load for category 2 with refresh type 1; when offline at creation, nothing is
			// shown and no indicator is set.
			if(myApp.getInstance().isNetworkConnected()){
				mPullRefreshListViewOne.setRefreshing();
				PullTask pullFirst = new PullTask(mPullRefreshListViewOne,url,2, 1, pullAdapterOne, mListItemsOne);
				pullFirst.execute();
			}
			
			return rootView;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
		    
			super.onActivityCreated(savedInstanceState);
		}
	}

	public static class TwoSectionFragment extends ListFragment {
	
		// The fragment argument representing the section number for a fragment.
		public static final String ARG_SECTION_NUMBER = "section_number";

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);

			// Forwards mListItemsTwo with the row index minus one.
			Intent GoToTwo = new Intent(getActivity(), NewsDetailsActivity.class);
			GoToTwo.putExtra("newsDate", mListItemsTwo);
			GoToTwo.putExtra("position", position-1);
			startActivity(GoToTwo);
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView=inflater.inflate(R.layout.fragment_section_two, container, false);
			
			mPullRefreshListViewTwo=(PullToRefreshListViewT)rootView.findViewById(R.id.pullrefresh);
			
			mListViewTwo=mPullRefreshListViewTwo.getRefreshableView();
			mListItemsTwo=new LinkedList<HashMap<String,Object>>();
			pullAdapterTwo=new PullAdapter(mListItemsTwo, getActivity());
			mListViewTwo.setAdapter(pullAdapterTwo);
			
			// Pull handler for category 3, built in the same way as the other sections.
			mPullRefreshListViewTwo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				@Override
				public void onRefresh() {
					if(myApp.getInstance().isNetworkConnected()){
						PullTask pullRefreshing = new PullTask(mPullRefreshListViewTwo,url,3,mPullRefreshListViewTwo.getRefreshType(), pullAdapterTwo, mListItemsTwo);
						pullRefreshing.execute();
					}else{
						Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
						mPullRefreshListViewTwo.onRefreshComplete();
					}
				}
			});
			
			// First load for category 3 with refresh type 1, skipped without a network.
			if(myApp.getInstance().isNetworkConnected()){
				mPullRefreshListViewTwo.setRefreshing();
				PullTask pullFirst = new PullTask(mPullRefreshListViewTwo,url,3,1,pullAdapterTwo, mListItemsTwo);
				pullFirst.execute();
			}
			
			return rootView;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
		    
			super.onActivityCreated(savedInstanceState);
		}
	}
	
	public static class ThreeSectionFragment extends ListFragment {
	
		// The fragment argument representing the section number for a fragment.
		public static final String ARG_SECTION_NUMBER = "section_number";

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);
			// Forwards mListItemsThree with the row index minus one.
			Intent GoThree = new Intent(getActivity(), NewsDetailsActivity.class);
			
			GoThree.putExtra("newsDate", mListItemsThree);		
			GoThree.putExtra("position", position-1);
			
			startActivity(GoThree);
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView=inflater.inflate(R.layout.fragment_section_three, container, false);
			
			mPullRefreshListViewThree=(PullToRefreshListViewT)rootView.findViewById(R.id.pullrefresh);
			
			mListViewThree=mPullRefreshListViewThree.getRefreshableView();
			mListItemsThree=new LinkedList<HashMap<String,Object>>();
			pullAdapterThree=new PullAdapter(mListItemsThree, getActivity());
			mListViewThree.setAdapter(pullAdapterThree);
			
			// Pull handler for category 4, built in the same way as the other sections.
			mPullRefreshListViewThree.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				@Override
				public void onRefresh() {
					if(myApp.getInstance().isNetworkConnected()){
						PullTask pullRefreshing = new PullTask(mPullRefreshListViewThree,url,4, mPullRefreshListViewThree.getRefreshType(), pullAdapterThree, mListItemsThree);
						pullRefreshing.execute();
					}else{
						Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
						mPullRefreshListViewThree.onRefreshComplete();
					}
				}
			});
			
			// First load for category 4 with refresh type 1, skipped without a network.
			if(myApp.getInstance().isNetworkConnected()){
				mPullRefreshListViewThree.setRefreshing();
				PullTask pullFirst = new PullTask(mPullRefreshListViewThree,url,4,1, pullAdapterThree, mListItemsThree);
				pullFirst.execute();
			}
			
			return rootView;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
		    
			super.onActivityCreated(savedInstanceState);
		}
	}
	
	/**
	 * Logs in with the given user and password on a background thread, saves each valid offline
	 * message as a chat row, then announces presence. The parameters are copied into final locals
	 * so the anonymous Runnable can capture them.
	 */
	public void xmpplogin(String USERID,String PWD)
	{
		
		final String USERID_1=USERID;
		final String PWD_1=PWD;
		
		
		// Network I/O runs off the main thread, since Android rejects network calls on the UI
		// thread. The thread is started and not kept, so nothing waits for it or reports back to
		// the fragment.
		Thread t=new Thread(new Runnable() {
			
			@Override
			public void run() {
				
					try {
						// Login must succeed before the offline messages can be fetched from the
						// same shared connection.
						XmppTool.getConnection().login(USERID_1, PWD_1);
						
						OfflineMessageManager offlineManager = new OfflineMessageManager( XmppTool.getConnection());	
						try{
							// Each pending message is read once. Skipped messages are not stored,
							// yet they are still deleted from the server afterwards.
							Iterator<org.jivesoftware.smack.packet.Message> it = offlineManager.getMessages();
							       
							HashMap<String,Object> map=new HashMap<String, Object>();
							while(it.hasNext()){	
								org.jivesoftware.smack.packet.Message message = it.next();
								Log.d("Cookie message", "收到离线消息, Received from 【" + message.getFrom() + "】 message: " + message.getBody());
								// The timestamp comes from the delay extension when present,
								// otherwise the current time. The pattern has no year, for example
								// 03-07  14:05:09, with two spaces.
								DelayInformation inf = (DelayInformation)message.getExtension("x","jabber:x:delay");
								SimpleDateFormat formatBuilder=new SimpleDateFormat("MM-dd  HH:mm:ss");	
								String mtime=formatBuilder.format(inf!=null?inf.getStamp():new Date());
								
								// Messages without both sender properties are dropped before any
								// property is dereferenced.
								if(message.getProperty("fromUserName")==null||message.getProperty("fromUserId")==null){
									continue;
								}
								//Get the from user's name
								String cUserName=message.getProperty("fromUserName").toString();
								String pid = message.getProperty("fromUserId").toString();
								// The claimed sender id must equal, ignoring case, the node part
								// of the from address (the part before '@'); otherwise the message
								// is skipped.
								if(!pid.equalsIgnoreCase(StringUtils.parseName(message.getFrom()))){
									continue;
								}
								String mid = myApp.getInstance().getUserId_2();
								
								// For own id 12 and peer id 34 the conversation key is 12@34.
								String chatID=mid+"@"+pid;   //自己的id@好友的id
								
								// Messages with no body are not stored.
								if(message.getBody()!=null){
									ChatDAO chatDAO=new ChatDAO(myApp.getInstance());
									// The new row id is the current maximum plus one, read again
									// for each message, so rows added in this loop get consecutive
									// ids.
									Tb_chat tb_chat=new Tb_chat(
			    							chatDAO.getMaxId()+1,chatID.toString(),
			    							myApp.getInstance().getUserId_2().toString(),
			    							myApp.getInstance().getUserName().toString(), 
			    							pid.toString(),
			    							cUserName.toString(), 
			    							message.getBody().toString(), mtime.toString());

			    					chatDAO.add(tb_chat);
								}
							}
							// 删除服务器上的离线消息
							offlineManager.deleteMessages();
						}catch (XMPPException e) {
							// A failure while fetching or deleting offline messages is only
							// printed; the code continues and still sends presence.
							e.printStackTrace();
						}
						// Presence is announced only after the offline messages are handled;
						// once they are deleted the server has nothing left to push again as
						// ordinary messages.
						Presence presence = new Presence(Presence.Type.available);   //将自己上线
						// The presence is sent on the same connection that was just logged in.
						XmppTool.getConnection().sendPacket(presence);
					}catch (XMPPException e) {
						// Login or presence failure closes the shared connection, so no presence
						// is sent after a failed login.
						XmppTool.closeConnection();
					}
			}
		});
		// The thread is started once on each call. Calling this again starts another login on the
		// same shared connection.
		t.start();
	}

}
