/*
 * Shows a pull-to-refresh list of users loaded from the server's getUsersFavorite endpoint, and
 * lets the user remove one with a long-press dialog. onCreateView binds the list to a
 * UserPullAdapter backed by mListItems, starts a first load when the network is up, and reloads on
 * each pull. A long-press runs cancelUsersFavorite on a background thread, which stores the server
 * reply in the shared field result. That thread reads result under a lock on the fragment and
 * posts the chosen item to Ohandler, which removes it from mListItems on the main thread and
 * reattaches the adapter.
 */
package com.meltafen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.view.PullToRefreshBase;
import com.view.PullToRefreshListViewT;
import com.view.adapter.UserPullAdapter;
import com.view.task.UserPullTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Fragment2 extends Fragment{
	private PullToRefreshListViewT mPullRefreshListView;
	/**
	 * Static and shared by the adapter, every UserPullTask, both click listeners and Ohandler; it
	 * is replaced by a fresh empty list on each onCreateView.
	 */
	private static LinkedList<HashMap<String, Object>> mListItems;
	private ListView mListView;
	private static String url;
	private UserPullAdapter UserpullAdapter; 
	private Handler Ohandler;
	/**
	 * Raw reply body of the latest cancel request, set only by cancelUsersFavorite and read under
	 * the same lock that wraps that call.
	 */
	private String result;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		
		View view = inflater.inflate(R.layout.favorites, container, false); 
		
		// Assigned before any task is built, because both the first load and every later refresh
		// pass this value.
		url = myApp.server + "/app/getUsersFavorite";
		
		mPullRefreshListView = (PullToRefreshListViewT) view.findViewById(R.id.pullrefresh);
        
		
        mListView = mPullRefreshListView.getRefreshableView();

        mListItems = new LinkedList<HashMap<String, Object>>();
                
        UserpullAdapter = new UserPullAdapter(mListItems, getActivity());
        mListView.setAdapter(UserpullAdapter);
        
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
        	@Override
            public void onRefresh() {
        		if (myApp.getInstance().isNetworkConnected()){
        			// A pull passes the view's current refresh type, while the first load below
        			// always passes 1.
        			UserPullTask UserpullTask = new UserPullTask(mPullRefreshListView,url,1,mPullRefreshListView.getRefreshType(),UserpullAdapter,mListItems);
                    UserpullTask.execute();	
        		}
        		else{
        			Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
        			mPullRefreshListView.onRefreshComplete();
        		}
            }
        });
        
        if (myApp.getInstance().isNetworkConnected()){
	        // setRefreshing shows the indicator before the task starts; in the offline branch,
	        // onRefreshComplete clears it again.
	        mPullRefreshListView.setRefreshing();
	        UserPullTask UserpullTask = new UserPullTask(mPullRefreshListView,url,1,1,UserpullAdapter,mListItems);
	        UserpullTask.execute();
        }
        else{
        	Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
        	mPullRefreshListView.onRefreshComplete();
        }
        
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), UserActivity.class);
				intent.putExtra("usersDate", mListItems);
				// List positions are one ahead of mListItems indexes, so the row at position 1
				// maps to index 0.
				intent.putExtra("position", position-1);
				startActivity(intent);
			}
		});
        
        
        
        Ohandler = new Handler(){
        	public void handleMessage(Message m){  
        		// arg1 is 1 only when the reply body was exactly "1"; any other reply leaves the
        		// list untouched and shows nothing.
        		if(m.arg1==1){
        			// The reply can arrive after the fragment is detached, when getActivity
        			// returns null.
        			if (getActivity() != null) {
        				Toast.makeText(getActivity(), "取消收藏成功~", Toast.LENGTH_SHORT).show();
        			}
        			// Removal goes by map equality, not by position, so it still finds the entry
        			// if the list changed while the request ran.
        			mListItems.remove(m.obj);
        			// Setting the adapter again makes the list redraw without the removed row.
        			mListView.setAdapter(UserpullAdapter);
        		}
        		super.handleMessage(m);
        	}
        };
        
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,View view,final int position, long id) {
				String [] messagestring = new String[] { "取消收藏"};
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setItems(messagestring , new DialogInterface.OnClickListener() {   
					@Override
					public void onClick(DialogInterface dialog, int which) { 
						if (myApp.getInstance().isNetworkConnected()){
							// The entry is captured on the UI thread before the worker starts, so
							// the thread never indexes the list itself.
							final HashMap<String, Object> item = mListItems.get(position-1);
							new Thread(new Runnable() { 
								@Override
								public void run() {
									Log.d("Cookie message" , String.valueOf(position-1));
									Message m = Ohandler.obtainMessage();
									// Holding the fragment lock around both the call and the read
									// of result keeps two overlapping cancellations from reading
									// each other's reply.
									synchronized (Fragment2.this) {
										cancelUsersFavorite(item.get("nearbylist_item_uid").toString());
										m.arg1 = "1".equals(result) ? 1 : 0;
									}
							        m.obj = item;
							        Ohandler.sendMessage(m);
								}
							}).start();
						}
						else{
							Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
						}
					}
				});
				builder.create().show();
				// Returning true consumes the long press, so the item click listener does not also
				// open UserActivity.
				return true;
			}
        });
        
        return view; 
    } 
	
	/**
	 * Blocking network call, so it must run off the main thread; it posts favorited_user_id as a
	 * UTF-8 form, sends the stored cookies and leaves the outcome in result.
	 */
	public void cancelUsersFavorite(String favorited_user_id){
		String url = myApp.server + "/app/cancelUsersFavorite";
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();// 设置POST Data
		params.add(new BasicNameValuePair("favorited_user_id", favorited_user_id));
		// Reset first, so that if any exception is caught below, result stays empty and the caller
		// treats the request as failed.
		result = "";
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));// 放入POST Data
			CookieStore cookiestore = myApp.getInstance().getCookie();
			StringBuilder sb = new StringBuilder();
		    List<Cookie> cookies = cookiestore.getCookies();
		    if (cookies.isEmpty()) {
		       Log.d("Cookie","cookies is null");
		    } 
		    else {
		       for (int i = 0; i < cookies.size(); i++) {
		            Log.d("Cookie",cookies.get(i).getName());
		            sb.append(cookies.get(i).getName());
		            sb.append("=");
		            sb.append(cookies.get(i).getValue());
		            sb.append(";");
		       }
		    }
			// Header is each cookie written as name=value followed by a semicolon; cookies a=1 and
			// b=2 give "a=1;b=2;", and no cookies give an empty header.
			httpRequest.addHeader("cookie",sb.toString()); 
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result += EntityUtils.toString(httpResponse.getEntity());
				Log.d("Cookie","cancelUsersFavorite success"); 
			} 
			else {
				// Any status other than 200 is stored as "0", which the caller treats as failure.
				result = "0";    
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on every caught exception, so the client's connections are
			// always released.
			httpclient.getConnectionManager().shutdown();
		}
		Log.d("Cookie",result);
	}

}
