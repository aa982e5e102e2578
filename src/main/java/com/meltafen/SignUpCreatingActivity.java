/*
 * Sends the collected profile to the server and then moves on according to the reply. A background
 * thread posts the profile either to /app/updatetopics, when a login_method extra is present, or
 * to /app/updateuserinfo, and stores the reply text in result. It then sends an empty message to
 * one of two main-looper handlers, chosen by the same test. Those handlers parse result and open
 * the main screen or go back to the name or email screen with a tip. The handlers must be assigned
 * before the thread starts, because the thread reads those fields when it runs.
 */
package com.meltafen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.service.SyncHttp;
import com.util.CookieUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SignUpCreatingActivity extends AppCompatActivity {

    /**
     * handler reads replies on the plain sign-up path, and handlerLogin reads them on the
     * login_method path.
     */
    private Handler handler;
    private Handler handlerLogin;
    private TextView signup_textview;
    /**
     * The raw reply body, written on the worker thread and read by a handler only after the
     * worker's message arrives.
     */
    private String result = "";
    private String signup_tips;
    private String signup_email;
    private String login_method;
    private Dialog progressDialog;
    private String TAG= SignUpCreatingActivity.class.getSimpleName();

    /**
     * Device details are collected in onCreate; the requests shown here do not send them.
     */
    private String model, systemVersion, systemName, client_version, device_id, lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_creating);

        myApp.getInstance();
        myApp.setStatusBarColor(this, R.color.colorWhite);
        myApp.getInstance();
        myApp.setAndroidNativeLightStatusBar(SignUpCreatingActivity.this, true);

        // 获取手机的系统信息，如果获取不到就都赋值为0字符串
        //获取当前系统版本号
        systemVersion = Build.VERSION.RELEASE;
        //获取 手机型号
        model = Build.MODEL;
        //获取当前客户端版本
        client_version = NewVersionHelper.getVerName(getApplicationContext());

        systemName = Build.MANUFACTURER;

        lang = getResources().getConfiguration().locale.getLanguage();
        // Settings.Secure.ANDROID_ID is the platform's per-device identifier string.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (systemVersion == "") {
            systemVersion = "0";
            model = "0";
            client_version = "0";
            systemName = "0";
            lang = "0";
            device_id = "0";
        }

        signup_textview = findViewById(R.id.signup_text1);


        // When this screen is reached with a signup_tips extra, the tip replaces the default text.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            signup_tips = bundle.getString("signup_tips");
            Log.d(TAG, "onCreate: signup_tips"+signup_tips);
            login_method = bundle.getString("login_method");
            Log.d(TAG, "onCreate: login_method"+login_method);
            if (signup_tips != null) {
                signup_textview.setText(signup_tips);
            }
        }

        // 更新用户信息
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Both calls block on the network, which is why they run on this thread and not
                // the main thread.
                if (login_method != null) {
                    Log.d(TAG, "run: UpdateUesrTopic");
                    UpdateUesrTopic();
                } else {
                    Log.d(TAG, "run: signup");
                    signup();
                }

                // The same login_method test picks the request and its handler, so each reply
                // reaches the handler that knows its codes.
                Handler target = login_method != null ? handlerLogin : handler;
                Message msg = target.obtainMessage();
                target.sendMessage(msg);
            }
        });


        // Reply 1 opens the main screen; 2 (name taken) returns to the name screen and 3 (email
        // taken) to the email screen, each with a tip; any other number leaves the user on this
        // screen.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // result must be a number string, since Integer.parseInt throws
                // NumberFormatException on anything else.
                if (Integer.parseInt(result) == 1) {
                    Intent intent = new Intent(SignUpCreatingActivity.this, RootMain.class);
                    startActivity(intent);//进入到下一级界面
                    Toast.makeText(SignUpCreatingActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (Integer.parseInt(result) == 2) {
                    Log.d("login result", "用户名已存在");
                    Intent intent = new Intent(SignUpCreatingActivity.this, SignUpNameActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("signup_tips", "用户名已存在，请重新输入");
                    intent.putExtras(bundle);
                    startActivity(intent);//进入到用户名设置界面
                    finish();
                } else if (Integer.parseInt(result) == 3) {
                    Log.d("login result", "电子邮件已存在");
                    Intent intent = new Intent(SignUpCreatingActivity.this, SignUpEmailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("signup_tips", "电子邮件已存在，请重新输入");
                    intent.putExtras(bundle);
                    startActivity(intent);//进入到电子邮件设置界面
                    finish();
                }
                super.handleMessage(msg);
            }
        };

        // On the login path, only reply 2 opens the main screen and closes this one; every other
        // reply is ignored.
        handlerLogin = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (Integer.parseInt(result) == 2) {
                    Intent intent = new Intent(SignUpCreatingActivity.this, RootMain.class);
                    startActivity(intent);
                    Toast.makeText(SignUpCreatingActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    super.handleMessage(msg);
                    finish();
                }
            }
        };
        // Started only after both handlers are assigned; starting earlier could let run() find the
        // chosen handler field still null.
        worker.start();

    }

    /**
     * Fills the form from the myApp fields and the cookie user id, then stores the reply in result
     * for handler.
     */
    public void signup() {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", CookieUtils.getUserId()));
        params.add(new BasicNameValuePair("UserName", myApp.getInstance().user_name));
        params.add(new BasicNameValuePair("UserGender", myApp.getInstance().user_gender));
        params.add(new BasicNameValuePair("UserYear", myApp.getInstance().user_year));
        params.add(new BasicNameValuePair("UserMonth", myApp.getInstance().user_month));
        params.add(new BasicNameValuePair("UserDay", myApp.getInstance().user_day));
        params.add(new BasicNameValuePair("UserAge", myApp.getInstance().user_age));
        result = new SyncHttp().httpsPost(myApp.server + "/app/updateuserinfo", params);

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.article_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving through the up arrow needs confirmation: "确定" finishes the screen and
                // "取消" only closes the dialog.
                new AlertDialog.Builder(SignUpCreatingActivity.this)
                        .setTitle("取消注册")
                        .setMessage("确定取消注册吗？取消注册后之前填写的资料都讲丢失。")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).setNegativeButton("取消", null).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sends the same profile values under topic parameter names to /app/updatetopics, storing the
     * reply in result for handlerLogin.
     */
    public void UpdateUesrTopic() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", CookieUtils.getUserId()));
        params.add(new BasicNameValuePair("myTopicUserNameString", myApp.getInstance().user_name));
        params.add(new BasicNameValuePair("myTopicGenderString", myApp.getInstance().user_gender));
        params.add(new BasicNameValuePair("myTopicAgeString", myApp.getInstance().user_age));
        params.add(new BasicNameValuePair("myTopicYear", myApp.getInstance().user_year));
        params.add(new BasicNameValuePair("myTopicMonth", myApp.getInstance().user_month));
        params.add(new BasicNameValuePair("myTopicDay", myApp.getInstance().user_day));
        result = new SyncHttp().httpsPost(myApp.server + "/app/updatetopics", params);
    }
}
