/*
 * Lets the user edit and submit their profile (gender, age, chat topics and a self-introduction),
 * pre-filled from the application object's stored user data. Gender, topic and introduction are
 * read-only fields; clicking one opens a dialog that writes the chosen or typed value back into
 * the field. Submit validates every field, then runs UpdateUesrTopic on a worker thread, which
 * posts the form with the stored cookies and leaves the server's reply in result. The worker then
 * messages Ohandler, which parses result on the UI thread and either finishes the registration
 * flow or re-enables the button.
 */
package com.meltafen;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class MyTopicActivity extends Activity{
	
	private EditText myTopicGenderEditText,myTopicAgeEditText,myTopicTopicEditText,myTopicIntroEditText;
	private Button myTopicSubmit;
	private Handler Ohandler;
	private Dialog progressDialog;
	/**
	 * Snapshots of the four fields, taken on the UI thread at submit and read by the worker thread
	 * in UpdateUesrTopic.
	 */
	private String myTopicGenderString,myTopicAgeString,myTopicTopicString,myTopicIntroString;
	/**
	 * Reply body written by the worker thread and parsed by Ohandler; "1" counts as success.
	 */
	private String result="";
	/**
	 * Set to "new" from the launching intent during first registration, which switches the success
	 * path to opening the main screen.
	 */
	private String appstart_topic = "";
	/**
	 * Index into arrayGender chosen in the gender dialog; it keeps its value between dialog
	 * openings.
	 */
	private int selectedGender = 0;
	private String[] arrayGender = new String[]{"男","女"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytopic);
		//获取传递参数
		if (getIntent().getExtras() != null) {
			appstart_topic = getIntent().getExtras().getString("appstart_topic");
		}
		//自定义actionbar风格
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		String titlebar = null;
		titlebar = "个人资料";
		actionBar.setTitle(titlebar);
		
		//显示信息
		myTopicGenderEditText = (EditText)findViewById(R.id.mytopic_gender);
		myTopicAgeEditText = (EditText)findViewById(R.id.mytopic_age);
		myTopicTopicEditText = (EditText)findViewById(R.id.mytopic_topic);
		myTopicIntroEditText = (EditText)findViewById(R.id.mytopic_intro);
		// Each field starts with the profile values held by the app singleton.
		myTopicGenderEditText.setText(myApp.getInstance().getUserGender());
		myTopicAgeEditText.setText(myApp.getInstance().getUserAge());
		myTopicTopicEditText.setText(myApp.getInstance().getUserTopic());
		myTopicIntroEditText.setText(myApp.getInstance().getUserIntro());
		//设置不能编辑
		myTopicGenderEditText.setFocusable(false);
		myTopicTopicEditText.setFocusable(false);
		myTopicIntroEditText.setFocusable(false);
		// Age stays typable only while it is empty; once set it is read-only.
		if (!myTopicAgeEditText.getText().toString().isEmpty()) {
			myTopicAgeEditText.setFocusable(false);
			myTopicAgeEditText.setFocusable(false);
		}
		// A gender that is already set cannot change, because a disabled view does not deliver the
		// click that opens the dialog.
		if (!myTopicGenderEditText.getText().toString().isEmpty()) {
			myTopicGenderEditText.setEnabled(false);
			System.out.println("myTopicGenderString:" + myApp.getInstance().getUserGender());
		}
		
		myTopicGenderEditText.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(MyTopicActivity.this)
				.setTitle("性别")
				.setSingleChoiceItems(arrayGender, 0, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {					
						selectedGender = which;					
					}
				}
						)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						myTopicGenderEditText.setText(arrayGender[selectedGender]);					
					}
				})
				.setNegativeButton("取消", null)
				.show();
			}
		});	
		myTopicTopicEditText.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				// Topic and introduction share the same dialog layout, seeded with the field's
				// current text; Cancel leaves the field unchanged.
				final View layout = getLayoutInflater().inflate(R.layout.mytopicdialog, null);
				final EditText tempEditText = (EditText)layout.findViewById(R.id.mytopictext);
				tempEditText.setText(myTopicTopicEditText.getText().toString());
				tempEditText.requestFocus();
				new AlertDialog.Builder(MyTopicActivity.this)
				.setTitle("聊天话题(顿号分隔)")
				.setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						myTopicTopicEditText.setText(tempEditText.getText().toString());
					}
				})
				.setNegativeButton("取消", null)
				.show();
			}
		});
		myTopicIntroEditText.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				final View layout = getLayoutInflater().inflate(R.layout.mytopicdialog, null);
				final EditText tempEditText = (EditText)layout.findViewById(R.id.mytopictext);
				tempEditText.setText(myTopicIntroEditText.getText().toString());
				tempEditText.requestFocus();
				new AlertDialog.Builder(MyTopicActivity.this)
				.setTitle("自我介绍")
				.setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						myTopicIntroEditText.setText(tempEditText.getText().toString());					
					}
				})
				.setNegativeButton("取消", null)
				.show();
			}
		});
		//提交按钮
		myTopicSubmit = (Button)findViewById(R.id.mytopic_submit);
		// Changes the button background on release versus other touch actions.
		myTopicSubmit.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()==MotionEvent.ACTION_UP) {
					v.setBackgroundColor(0xff00cc00);
				}
				else {
					v.setBackgroundColor(0xff00a9f8);
				}
				// Returning false lets the touch go on to the click listener below.
				return false;
			}
		});		
		// Created in onCreate on the UI thread, so handleMessage runs there and may touch views
		// after the worker's network call.
		Ohandler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				
				//结果为空或非数字时按失败处理
				int code;
				try {
					// If the request threw, result is still "" and parsing fails, so the reply
					// counts as failure with code 0.
					code = Integer.parseInt(result);
				} catch (NumberFormatException e) {
					code = 0;
				}
				if(code == 1) {
					progressDialog.dismiss();
					// First registration broadcasts "roster.loginsuccess", opens RootMain and
					// finishes; a plain edit only shows a toast and re-enables submit.
					if (appstart_topic.equals("new")) {
						//发送广播
						Intent intent = new Intent("roster.loginsuccess");
						sendBroadcast(intent);
						//启动主界面
						Intent intent1 = new Intent(MyTopicActivity.this, RootMain.class);
						startActivity(intent1);					
						Toast.makeText(MyTopicActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
						finish();
					}else {
						Toast.makeText(MyTopicActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
						myTopicSubmit.setClickable(true);
					}
					
				}else {
					progressDialog.dismiss();
					Toast.makeText(MyTopicActivity.this, "修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
					myTopicSubmit.setClickable(true);
				}
				super.handleMessage(msg);
			}	
		};
		myTopicSubmit.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				//获取修改后重新提交
				myTopicGenderString = ((EditText)findViewById(R.id.mytopic_gender)).getText().toString();
				myTopicAgeString = ((EditText)findViewById(R.id.mytopic_age)).getText().toString();
				myTopicTopicString = ((EditText)findViewById(R.id.mytopic_topic)).getText().toString();
				myTopicIntroString = ((EditText)findViewById(R.id.mytopic_intro)).getText().toString();
				if (!myTopicGenderString.isEmpty()) {
					if (!myTopicAgeString.isEmpty()) {
						if (isAge(myTopicAgeString)) {
							// Checks run in order and stop at the first failure with its own
							// toast; text fields must be non-empty and shorter than 500
							// characters, so a 500-character topic is rejected.
							if (!myTopicIntroString.isEmpty() && myTopicIntroString.length() < 500) {
								if (!myTopicTopicString.isEmpty() && myTopicTopicString.length() < 500) {
									// Disabling the button blocks a second submit while a request
									// is running; every path that does not finish the activity
									// sets it clickable again.
									myTopicSubmit.setClickable(false);
									if (myApp.getInstance().isNetworkConnected()) {
										//开启进度框
										progressDialog = new Dialog(MyTopicActivity.this, R.style.progress_dialog);
										progressDialog.setContentView(R.layout.dialog);
										progressDialog.setCancelable(true);
										progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
										TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
										msg.setText("正在修改");
										progressDialog.show();
										// The network call cannot run on the UI thread, so the
										// worker does it and only signals completion through the
										// handler.
										new Thread(new Runnable() {														
											@Override
											public void run() {
												UpdateUesrTopic();
												Message m = Ohandler.obtainMessage();								
												Ohandler.sendMessage(m);												
											}
										}).start();
									}else {
										Toast.makeText(MyTopicActivity.this, "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
										myTopicSubmit.setClickable(true);
									}
								}else {
									Toast.makeText(MyTopicActivity.this, "话题为空或长度不合法", Toast.LENGTH_SHORT).show();
								}
							}else {
								Toast.makeText(MyTopicActivity.this, "自我介绍为空或长度不合法", Toast.LENGTH_SHORT).show();
							}						
						}else {
							Toast.makeText(MyTopicActivity.this, "年龄不合法", Toast.LENGTH_SHORT).show();
						}
					}else {
						Toast.makeText(MyTopicActivity.this, "年龄不能为空", Toast.LENGTH_SHORT).show();
					}				
				}else {
					Toast.makeText(MyTopicActivity.this, "性别不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	//年龄过滤
	public static boolean isAge(String strAge) {
		
		// Accepts zero to two digits (0 to 99, including leading-zero forms like "07") or 100 to
		// 120; "121" and "200" fail. The empty string also matches, but submit rejects an empty
		// age first.
		String strPattern = "([0-9]{0,2})|(1([0-1][0-9]|20))";	
		
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strAge);
		return m.matches();
	}
	//修改个人信息
	public void UpdateUesrTopic() {

		String target = "https://app.topicchat.example/app/updatetopic";
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httpRequest = new HttpPost(target);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Posts the user id and the four snapshot strings as a UTF-8 form.
		params.add(new BasicNameValuePair("user_id",myApp.getInstance().getUserId_2()));
		params.add(new BasicNameValuePair("myTopicGenderString", myTopicGenderString));
		params.add(new BasicNameValuePair("myTopicAgeString", myTopicAgeString));
		params.add(new BasicNameValuePair("myTopicTopicString", myTopicTopicString));
		params.add(new BasicNameValuePair("myTopicIntroString", myTopicIntroString));
		// Reset before each request so a stale "1" from an earlier submit cannot be read as
		// success if this one throws.
		result="";	
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			//取出Cookie
			myApp appCookie = (myApp)getApplicationContext();
			CookieStore cookiestore = appCookie.getCookie();
			
			StringBuilder sb = new StringBuilder();
			// Joins every stored cookie into one header value as name=value; pairs, e.g.
			// "a=1;b=2;", or an empty header when none are stored.
			List<Cookie> cookies = cookiestore.getCookies();
			if (cookies.isEmpty()) {
				Log.d("Cookie","cookies is null");
			}else {
				for (int i = 0; i < cookies.size(); i++) {
					Log.d("Cookie", cookies.get(i).getName());
					sb.append(cookies.get(i).getName());
					sb.append("=");
					sb.append(cookies.get(i).getValue());
					sb.append(";");
				}
			}
			//放入Cookie
			httpRequest.addHeader("cookie", sb.toString());
			
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// Only a 200 response keeps the body in result and copies the cookies the client
			// received back into the app store for later requests.
			if(httpResponse.getStatusLine().getStatusCode()==200){
				result += EntityUtils.toString(httpResponse.getEntity());
				//保存Cookie
				myApp appCookie2 = (myApp)this.getApplication();
				List<Cookie> cookieslist = httpclient.getCookieStore().getCookies();
				if (cookieslist.isEmpty()) {
					Log.d("Cookie","cookies is null");
				}else {
					for (int i = 0; i < cookieslist.size(); i++) {
						Log.d("Cookie", cookieslist.get(i).getName());
						appCookie2.addCookie(cookieslist.get(i).getName(),cookieslist.get(i).getValue());
					}
				}	
			}
			else{
				// Any other status is stored as "0", which the handler treats as failure.
				result="0";
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs whether the request succeeded or threw, releasing the client's connections
			// since a new client is built on each call.
			httpclient.getConnectionManager().shutdown();
		}
		Log.d("Cookie",result);
	}
	//创建actionbar菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//actionbar样式
		MenuInflater menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.article_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	//点击back
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean result = true;
		switch (item.getItemId()) {
		// The action bar's up arrow, enabled in onCreate, simply closes this screen.
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	//百度统计
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so the statistics service records only the time this screen is in
		// the foreground.
		StatService.onResume(this); //统计时长
	  }   
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this); //暂停时不统计时长
	}
}
