/*
 * Lets a user send free-text feedback to the server. onCreate sets up the toolbar with an up arrow
 * and reads the user id and name from the LddUserInfo preferences. The submit button copies the
 * typed text. When the network is up, a worker thread runs addfeedback, and its reply, kept in
 * result, decides on the UI thread whether the screen closes or stays.
 */
package com.meltafen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedBackActivity extends AppCompatActivity{
	private String username;
	private String userid;
	public static SharedPreferences sp;
	private String content,connect,result="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        myApp.getInstance().setStatusBarColor(this, R.color.colorWhite);
        myApp.getInstance().setAndroidNativeLightStatusBar(this,true);
		Toolbar feedbackToolbar=findViewById(R.id.id_toolbar);
		feedbackToolbar.setTitle(R.string.feedback_string);
		feedbackToolbar.setTitleTextColor(Color.BLACK);
		setSupportActionBar(feedbackToolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		sp = getSharedPreferences("LddUserInfo", Activity.MODE_PRIVATE);
		// Either value is null when its key is missing, and goes into the request unchanged.
		userid = sp.getString("_qqq_user_id", null);
		username = sp.getString("_qqq_user", null);

		final Button feedbackbtn = (Button) findViewById(R.id.feedback_submit);
		feedbackbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				EditText contentdata = (EditText) findViewById(R.id.feedback_content);
				content = contentdata.getText().toString();

				// Without a connection only the toast appears; content has been read but nothing
				// is sent.
				if(myApp.getInstance().isNetworkConnected()){
					// addfeedback does network I/O, which Android refuses on the main thread, so
					// it runs here; the outcome returns through runOnUiThread because views may
					// only be touched on the UI thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							addfeedback();
							// SyncHttp answers "" when the request fails and "0" when the server
							// refuses it. Only a delivered post closes the screen; else the text
							// stays for another try.
							runOnUiThread(() -> {
								if (!TextUtils.isEmpty(result) && !result.equals("0")) {
									ToastUtils.show(myApp.getInstance().getString(R.string.feedback_success_string));
									finish();
								} else {
									ToastUtils.show(myApp.getInstance().getString(R.string.register_error_string));
								}
							});
						}
					}).start();
				}else{
					ToastUtils.show("网络连接失败，请检查网络连接设置");
				}
			}

		});
	}

	/**
	 * Posts four form fields (connect, userid, username, suggestion) to myApp.server plus
	 * /app/feedback and stores the raw reply in result, which the caller reads after this returns.
	 */
	public void addfeedback() {
		String constringifflowers = myApp.server + "/app/feedback";
		List<NameValuePair> paras = new ArrayList<NameValuePair>();
		paras.add(new BasicNameValuePair("connect", connect));
		paras.add(new BasicNameValuePair("userid", userid));
		paras.add(new BasicNameValuePair("username", username));
		paras.add(new BasicNameValuePair("suggestion", content));
		result = new SyncHttp().httpsPost(constringifflowers, paras);
	}

	public boolean onCreateOptionsMenu(Menu menu){
		MenuInflater inflater=new MenuInflater(this);
		inflater.inflate(R.menu.article_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * android.R.id.home is the up arrow enabled in onCreate and closes the screen; other items,
	 * including those inflated from article_menu, go to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
		
	}


	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onPause() {
		super.onPause();
	}


}
