/*
 * Lets the user edit a profile intro of 30 to 300 characters and submit it as a form POST on a
 * background thread. The submit thread calls UpdateUesrInfo, which stores the response body in the
 * shared result field. It then posts a message to Ohandler, whose handleMessage runs on the main
 * thread and reads result. A value of 1 shows a toast and closes the screen. Cookies kept by
 * CookieUtils are sent with the request, and the cookies the client holds after a 200 response are
 * written back through CookieUtils.addCookie.
 */
package com.meltafen;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.util.CookieUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

public class MyIntroActivity extends Activity {
	/**
	 * Starts as "yes" and is replaced by the "appstart_intro" extra whenever the intent carries
	 * extras. It decides whether the up arrow is shown and whether a successful update opens
	 * RootMain before finishing.
	 */
	public String appstart_intro;
	private Handler Ohandler;
	/**
	 * Written by the worker thread in UpdateUesrInfo and parsed by Ohandler once the worker's
	 * message arrives; "1" is the only value treated as success.
	 */
	private String result = "";
	private ListView myprofile_list;
	public static String _qqq_user_intro;
	public static String update_url_intro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myintro);
		appstart_intro = "yes";
		Bundle getRetrunBundles = getIntent().getExtras();
		if (getRetrunBundles != null) {
			appstart_intro = getRetrunBundles.getString("appstart_intro");
		}
		// Static, so the anonymous Runnable reads it through the class name when the submit button
		// is clicked.
		update_url_intro = myApp.server + "/app/updateintro";

		ActionBar bar = getActionBar();
		if ("yes".equals(appstart_intro)) {
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setDisplayShowHomeEnabled(false);
		}
		bar.setTitle("个人资料");
		final TextView myintroTextView = (TextView) findViewById(R.id.myintro_textview);
		final Button myintroSubmit = (Button) findViewById(R.id.myintro_submit);
		EditText intro = (EditText) findViewById(R.id.myintro_text);
		// The button starts greyed out and disabled when no intro is stored yet.
		if (TextUtils.isEmpty(CookieUtils.getUserIntro())) {
			myintroSubmit.setEnabled(false);
			myintroSubmit.setClickable(false);
			myintroSubmit.setBackgroundColor(0xffbfbfbf);
		}
		intro.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int editStart;
			private int editEnd;
			private final int charMaxNum = 300;
			private final int charMinNum = 30;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				myintroTextView.setText("字数限制30~300字，当前" + s.length() + "字");
				// The three checks together enable the button only for lengths 30 to 300. For
				// example, 29 characters stays grey and disabled, 30 turns green and enabled, and
				// 301 is disabled again.
				if (s.length() > charMaxNum) {
					myintroSubmit.setEnabled(false);
					myintroSubmit.setClickable(false);
					myintroSubmit.setBackgroundColor(0xffbfbfbf);

				}
				if (s.length() < charMinNum) {
					myintroSubmit.setEnabled(false);
					myintroSubmit.setClickable(false);
					myintroSubmit.setBackgroundColor(0xffbfbfbf);
				}
				if (s.length() >= charMinNum && s.length() <= charMaxNum) {
					myintroSubmit.setEnabled(true);
					myintroSubmit.setClickable(true);
					myintroSubmit.setBackgroundColor(0xff00cc00);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// This runs after the watcher is attached, so the watcher handles the stored intro and
		// sets the counter text and button state from its length.
		intro.setText(CookieUtils.getUserIntro());
		myintroSubmit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_UP) {
					v.setBackgroundColor(0xff00cc00);
				} else {
					// 按下状态
					v.setBackgroundColor(0xff00a9f8);
				}
				// Returning false does not consume the touch, so the click listener still fires.
				// ACTION_UP restores green, and every other action, such as down or move, paints
				// the pressed blue.
				return false;
			}
		});
		
		// 初始化handler
		Ohandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 更新成功后关闭页面
				int code;
				try {
					// An empty or non-numeric body, such as the empty result left when the request
					// throws, becomes 0, so the screen stays open with no toast.
					code = Integer.parseInt(result);
				} catch (NumberFormatException e) {
					code = 0;
				}
				if (code == 1) {
					ToastUtils.show("更新成功");
					// 非启动流程进入时回到主页
					if (!"yes".equals(appstart_intro)) {
						Intent localIntent = new Intent();
						localIntent.setClass(MyIntroActivity.this,
								RootMain.class);
						startActivity(localIntent);
					}
					finish();
				}
				super.handleMessage(msg);
			}
		};

		myintroSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String _intro = ((EditText) findViewById(R.id.myintro_text))
						.getText().toString();
				Log.d("Cookie", "click add submit");
				Log.d("Cookie", "content is " + _intro);
				// The text is copied into a final local so the worker thread can capture it.
				final String myintroEditTextContent = _intro;
				new Thread(new Runnable() {
					@Override
					public void run() {
						/* 执行网络操作 */
						UpdateUesrInfo(MyIntroActivity.update_url_intro,
								"intro_content", myintroEditTextContent);
						// The message is sent only after UpdateUesrInfo has returned, so the
						// handler sees the finished value of result.
						Message msg = Ohandler.obtainMessage();
						Ohandler.sendMessage(msg);
					}
				}).start();
			}
		});
	}

	/**
	 * Posts user_id plus one strKey=strValue pair as a UTF-8 form and sends the saved cookies in a
	 * single header. Two cookies a=1 and b=2 give "a=1;b=2;". A 200 response puts its body in
	 * result, a non-200 response sets "0", and a caught exception leaves it empty.
	 */
	public void UpdateUesrInfo(String strURL, String strKey, String strValue) {

		DefaultHttpClient mHttpClient = new DefaultHttpClient();
		HttpPost mPost = new HttpPost(strURL);
		List<NameValuePair> mPostData = new ArrayList<NameValuePair>();
		mPostData.add(new BasicNameValuePair("user_id", CookieUtils
				.getUserId()));
		mPostData.add(new BasicNameValuePair(strKey, strValue));
		// Cleared first so a body from an earlier submit cannot be read as this one's outcome.
		result = "";
		try {
			// 把参数放进Entity当中
			mPost.setEntity(new UrlEncodedFormEntity(mPostData, "utf-8"));
			myApp myCookie = (myApp) getApplicationContext();
			CookieStore cookieStore = CookieUtils.getCookie();
			StringBuilder mCookie = new StringBuilder();
			List<Cookie> cookies = cookieStore.getCookies();
			if (cookies.isEmpty()) {
				Log.d("Cookie", "cookies is null");
			} else {
				for (int i = 0; i < cookies.size(); i++) {
					Log.d("Cookie", cookies.get(i).getName());
					mCookie.append(cookies.get(i).getName());
					mCookie.append("=");
					mCookie.append(cookies.get(i).getValue());
					mCookie.append(";");
				}
			}
			// 带上已保存的cookie
			mPost.addHeader("cookie", mCookie.toString());
			HttpResponse HttpResponse = mHttpClient.execute(mPost);
			// 返回码为200，代表请求成功
			if (HttpResponse.getStatusLine().getStatusCode() == 200) {
				// 取出回应字符串
				result += EntityUtils.toString(HttpResponse.getEntity());

				myApp myCookie2 = (myApp) getApplication();
				CookieStore mCookieStore = mHttpClient.getCookieStore();// 还是以返回为准

				List<Cookie> cookies2 = mCookieStore.getCookies();
				if (cookies2.isEmpty()) {
					// cookie未能返回
					Log.d("Cookie", "cookies is null");
				} else {
					for (int i = 0; i < cookies2.size(); i++) {
						Log.d("Cookie", cookies2.get(i).getName());
						// Each cookie held by the client after the response is passed to
						// CookieUtils.addCookie by name and value.
						CookieUtils.addCookie(cookies2.get(i).getName(),
								cookies2.get(i).getValue());// 保存最新的cookie
					}
				}
			} else {
				// 失败记录代码
				result = "0";
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// In the finally block, so the client's connections are released on success, on an
			// error status and on an exception.
			mHttpClient.getConnectionManager().shutdown();
		}
		Log.d("Cookie", result);
	}

	public boolean onCreateOptionsMenu(Menu paramMenu) {
		new MenuInflater(this).inflate(R.menu.article_menu, paramMenu);
		return super.onCreateOptionsMenu(paramMenu);
	}

	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		switch (paramMenuItem.getItemId()) {
		// The up arrow just closes this screen.
		case android.R.id.home:
			finish();
			return true;
		default:
		}
		return super.onOptionsItemSelected(paramMenuItem);
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}
}
