/*
 * Shows a server-loaded list of favorited users in a pull-to-refresh list. Tapping a row opens
 * that user's UserActivity, and a long press offers to cancel the favorite. onCreate wires one
 * LinkedList of row maps to a UserPullAdapter, and UserPullTask fills it on the first load and on
 * each pull. A confirmed cancel runs cancelUsersFavorite on a worker thread. The thread reports
 * through the result field and a Message's arg1 and obj to a main-thread Handler, which removes
 * the row.
 */
package com.meltafen;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.util.CookieUtils;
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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class UserFavoriteActivity extends Activity{
	/**
	 * These view, list and adapter references are static, so every instance of this activity
	 * shares them and each onCreate replaces them; the anonymous listeners below read whatever
	 * they hold at the moment they run.
	 */
	private static ListView mListView;
	private static LinkedList<HashMap<String, Object>> mListItems;
	private static UserPullAdapter pullAdapter;
	private static String url;
	private static PullToRefreshListViewT mPullRefreshListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);

		LayoutInflater mInflater = LayoutInflater.from(UserFavoriteActivity.this);

		View mCustomView = mInflater.inflate(R.layout.root_menu2, null);

		mActionBar.setCustomView(mCustomView);
		TextView title = (TextView) mActionBar.getCustomView().findViewById(
				R.id.titleView);
		title.setText("收藏");
		TextView back = (TextView) mActionBar.getCustomView().findViewById(
				R.id.titleBack);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserFavoriteActivity.this.finish();
			}
		});
		// The same URL serves the initial load and every later pull.
		url=myApp.server + "/app/getUsersFavorite";
		mPullRefreshListView = (PullToRefreshListViewT) findViewById(R.id.pullrefresh);
		mListView = (ListView) mPullRefreshListView.getRefreshableView();

		// The same LinkedList reference is handed to the adapter and to each UserPullTask, and the
		// handler removes from it directly, so all three work on one list.
		mListItems = new LinkedList<HashMap<String, Object>>();
		pullAdapter = new UserPullAdapter(mListItems, this);
		mListView.setAdapter(pullAdapter);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Without a network no task is started, so onRefreshComplete is called here to
				// finish the pull that triggered this callback.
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
			// The first load passes the same refresh type 1 that setRefreshing receives, while
			// later pulls pass whatever getRefreshType reports.
			mPullRefreshListView.setRefreshing(1);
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
				// The list position is shifted down by one before indexing, so a tap at position 3
				// reads element 2. Each row map must hold both keys, because a missing one makes
				// get return null and toString then throws.
				Intent intent = new Intent(UserFavoriteActivity.this, UserActivity.class);
				intent.putExtra("pid",
						mListItems.get(position - 1).get("nearbylist_item_uid")
								.toString());
				intent.putExtra("pname",
						mListItems.get(position - 1).get("nearbylist_item_name")
								.toString());
				startActivity(intent);
			}

		});

		// Removes the item in msg.obj once the server confirmed the cancellation
		Ohandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.arg1 is set on the worker thread from the result of cancelUsersFavorite
				// before this message is sent. The item is only removed when the body is "1", and
				// a non-200 reply sets result to "0".
				if(msg.arg1 == 1){
						ToastUtils.show("取消收藏成功");
						
						// LinkedList.remove(Object) drops the first map equal to the cancelled
						// one, and HashMap equality compares entries. Setting the adapter again
						// makes the list rebind to the shortened data.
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
						UserFavoriteActivity.this);
				builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						if (myApp.getInstance().isNetworkConnected()) {  
							// The row is read on the main thread when the dialog item is chosen.
							// The worker therefore cancels the map that was long-pressed and never
							// indexes the list itself.
							final HashMap<String, Object> item = mListItems.get(position - 1);
							Thread myThread = new Thread(new Runnable() {			
								@Override
								public void run() {							
									Log.d("Cookie message", String.valueOf(position - 1));
									// The message is sent only after the request returns, so the
									// handler sees the final result. obj carries the same item
									// that was cancelled.
									Message msg = Ohandler.obtainMessage();
									// Locking on the activity makes the request and the read of
									// the shared result field one step. Two cancels running at
									// once cannot then read each other's reply.
									synchronized (UserFavoriteActivity.this) {
										cancelUsersFavorite(item.get("nearbylist_item_uid").toString());
										msg.arg1 = "1".equals(result) ? 1 : 0;
									}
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
	private Handler Ohandler;
	private String result;
	/**
	 * Does blocking network I/O on the caller's thread, which is why it runs on the worker. result
	 * is reset to an empty string first, then holds the body on HTTP 200 or "0" on any other
	 * status. It stays empty if an exception is thrown before a response, and any of these except
	 * a body of exactly "1" gives arg1 0.
	 */
	public void cancelUsersFavorite(String favorited_user_id) {//取消收藏
		HttpClient httpClient=new DefaultHttpClient();
		HttpPost httpPost=new HttpPost(myApp.server + "/app/cancelUsersFavorite");
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("favorited_user_id", favorited_user_id));
		result = "";
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			httpPost.setEntity(entity);
			
			CookieStore cookieStore = CookieUtils.getCookie();

			// Each stored cookie is appended as name=value followed by a semicolon, so cookies
			// sid=a and lang=zh give "sid=a;lang=zh;". An empty store still sends the header, with
			// an empty value.
			StringBuilder sb=new StringBuilder();
			//遍历cookieStore中的所有cookie
			java.util.List<Cookie> cookies=cookieStore.getCookies();
			if (cookies.isEmpty()) {
				Log.d("Cookie", "cookies is null");
			}
			else{
				for(int i=0;i<cookies.size();i++){
					Log.d("Cookie", cookies.get(i).getName());
		            sb.append(cookies.get(i).getName());
		            sb.append("="); 
		            sb.append((cookies.get(i).getValue()));
		            sb.append(";");
				}
			}
			httpPost.addHeader("cookie", sb.toString());
			
			HttpResponse httpResponse= httpClient.execute(httpPost);
		
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// Because result was reset to an empty string above, appending leaves exactly the
				// response body.
				result += EntityUtils.toString(httpResponse.getEntity());
				Log.d("Cookie", "cancelUsersFavorite success");
			}
			else{
				result = "0";
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the caught exceptions, so the client created for this
			// one call releases its connections.
			httpClient.getConnectionManager().shutdown();
		}
		Log.d("Cookie", result);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        finish();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
}
