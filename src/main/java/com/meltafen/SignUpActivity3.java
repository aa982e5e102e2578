/*
 * Drives a sign-up screen that checks an email and two password fields, posts them with device
 * details to the server, then logs in with the same credentials. The button listener validates
 * input and starts signup() on a worker thread; when it ends, handler reads the shared result
 * field on the main thread and, on code 1, starts login() on another thread, whose login_result is
 * read by handlerLogin. The device fields that signup() fills are reused by login(), so login must
 * follow a completed sign-up. The submit button is disabled while a request runs and re-enabled on
 * every path that ends the flow.
 */
package com.meltafen;

import android.Manifest;
import android.Manifest.permission;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.util.CookieUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

/**
 * Activity that owns both request threads and the two main-thread handlers that react to their
 * results.
 */
public class SignUpActivity3 extends AppCompatActivity {

    private Button signup_submit_button;
    private Handler handler;
    /**
     * Written by the worker threads and read only by the handlers after the matching sendMessage,
     * which gives the ordering between them.
     */
    private String result = "", login_result = "";
    private String signup_email;
    private String signup_password;
    private String signup_password2;
    private Handler handlerLogin;
    private Dialog progressDialog;

    /**
     * Request code passed with the permission request; no callback for it is handled here.
     */
    private static final int BAIDU_LBS_STATE = 100;

    /**
     * These six fields start empty in onCreate, are filled in signup() and are sent again
     * unchanged by login().
     */
    private String systemVersion;
    private String model;
    private String client_version;
    private String systemName;
    private String device_id;
    private String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup3);

        myApp.getInstance().setStatusBarColor(SignUpActivity3.this,R.color.colorWhite);
        //afterwards, you can use the library to setup whether your status bar icons should be dark or light
        myApp.getInstance().setAndroidNativeLightStatusBar(SignUpActivity3.this, true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Requests all five permissions together if any one of them is missing; the screen carries
        // on without waiting for the answer.
        if (ActivityCompat.checkSelfPermission(SignUpActivity3.this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(SignUpActivity3.this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(SignUpActivity3.this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(SignUpActivity3.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(SignUpActivity3.this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SignUpActivity3.this,
                    new String[]{permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION,permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE, permission.CAMERA}, BAIDU_LBS_STATE);
        }

        // Empty defaults so the fields are never null before signup() replaces them.
        systemVersion = "";
        model = "";
        client_version = "";
        systemName = "";
        device_id = "";
        lang = "";

        signup_submit_button = (Button) findViewById(R.id.signup_submit_button);
        // The listener refers to handler, which is assigned later in onCreate; this works because
        // clicks can only arrive after onCreate has returned.
        signup_submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                signup_email = ((EditText) findViewById(R.id.signup_email)).getText().toString();
                signup_password = ((EditText) findViewById(R.id.signup_password)).getText().toString();
                signup_password2 = ((EditText) findViewById(R.id.signup_password2)).getText().toString();

                // Checks run in order, and each failure shows its own toast and stops: email
                // empty, email format, either password empty, passwords not equal.
                if(!signup_email.isEmpty())
                {
                    if(isEmail(signup_email))
                    {
                        if(!signup_password.isEmpty() && !signup_password2.isEmpty())
                        {
                            if(signup_password.equals(signup_password2))
                            {
                                // Blocks double submission; every later failure or finish path
                                // sets it clickable again.
                                signup_submit_button.setClickable(false);
                                if (!myApp.getInstance().isNetworkConnected()) {
                                    Toast.makeText(SignUpActivity3.this, "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
                                    signup_submit_button.setClickable(true);
                                }
                                else
                                {
                                    progressDialog = new Dialog(SignUpActivity3.this, R.style.progress_dialog);
                                    progressDialog.setContentView(R.layout.dialog);
                                    // The dialog can be cancelled by the user, but the request
                                    // thread keeps running and the handler still dismisses it and
                                    // reacts to the result.
                                    progressDialog.setCancelable(true);
                                    progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
                                    msg.setText("正在注册");
                                    progressDialog.show();

                                    // Network work runs off the main thread; the empty message
                                    // only signals that result is ready to read.
                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            signup();
                                            Message msg = handler.obtainMessage();
                                            handler.sendMessage(msg);
                                        }
                                    };
                                    new Thread(runnable).start();
                                }
                            }
                            else
                            {
                                Toast.makeText(SignUpActivity3.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(SignUpActivity3.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(SignUpActivity3.this, "电子邮件格式不正确", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(SignUpActivity3.this, "电子邮件不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A Handler built with no Looper argument binds to the thread that creates it, here the
        // main thread, so its code can touch views and toasts.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // a failed request leaves a non-numeric result; treat it like an error code
                int code;
                try {
                    code = Integer.parseInt(result);
                } catch (NumberFormatException e) {
                    code = 0;
                }

                // Code 1 starts the automatic login and keeps the dialog open and the button
                // disabled until handlerLogin finishes; codes 2 and 3 show their own toasts.
                if(code == 1)
                {
                    if (myApp.getInstance().isNetworkConnected()) {
                        Runnable runnableLogin = new Runnable() {
                            @Override
                            public void run() {
                                login();
                                Message msgLogin = handlerLogin.obtainMessage();
                                handlerLogin.sendMessage(msgLogin);
                            }
                        };
                        new Thread(runnableLogin).start();
                    }
                    else
                    {
                        Toast.makeText(SignUpActivity3.this, "网络连接失败，请检查网络连接设置", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        signup_submit_button.setClickable(true);
                    }
                }
                else if(code == 2)
                {
                    progressDialog.dismiss();
                    signup_submit_button.setClickable(true);
                    Toast.makeText(SignUpActivity3.this, "用户名已存在", Toast.LENGTH_SHORT).show();
                }
                else if(code == 3)
                {
                    progressDialog.dismiss();
                    signup_submit_button.setClickable(true);
                    Toast.makeText(SignUpActivity3.this, "电子邮件已存在", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Any other reply is shown as is: a non-200 status shows "0", and a failed
                    // request shows an empty toast because result stays "".
                    progressDialog.dismiss();
                    signup_submit_button.setClickable(true);
                    Toast.makeText(SignUpActivity3.this, result, Toast.LENGTH_SHORT).show();
                }
                super.handleMessage(msg);
            }
        };

        // Handles the login reply on the main thread after login() returns.
        handlerLogin = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                Log.d("Signup Login Cookie", login_result);

                int loginCode;
                try {
                    loginCode = Integer.parseInt(login_result);
                } catch (NumberFormatException e) {
                    loginCode = 0;
                }

                // Only a reply of exactly 2 opens SignUpActivity2 and closes this screen; any
                // other reply just ends the wait with no message.
                if(loginCode == 2)
                {
                    signup_submit_button.setClickable(true);
                    progressDialog.dismiss();
                    Intent intent = new Intent(SignUpActivity3.this, SignUpActivity2.class);
                    startActivity(intent);
                    super.handleMessage(msg);
                    finish();
                }
                else
                {
                    progressDialog.dismiss();
                    signup_submit_button.setClickable(true);
                }
            }
        };
    }

    /**
     * Runs on a worker thread: builds a URL-encoded form, attaches the stored cookies, posts to
     * the sign-up path and leaves the reply body in result. A fresh client is made per call and
     * shut down in finally, whether or not the request succeeds.
     */
    public void signup()
    {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(myApp.server + "/app/bsignup");

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("signup_email", signup_email));
        params.add(new BasicNameValuePair("signup_password", signup_password));
        // Location comes from CookieUtils, so it is whatever was stored there before this screen.
        params.add(new BasicNameValuePair("user_longitude", CookieUtils.getUserLongitude()));
        params.add(new BasicNameValuePair("user_latitude", CookieUtils.getUserLatitude()));
        // The device details are read here rather than in onCreate, and login() depends on them
        // being set by this call.
        systemVersion = Build.VERSION.RELEASE;//系统版本
        model = Build.MODEL;//手机型号
        client_version = NewVersionHelper.getVerName(getApplicationContext());
        systemName = Build.MANUFACTURER;//手机制造商
        // The locale's language code only, for example "en" for an en_US locale.
        lang = getResources().getConfiguration().locale.getLanguage();
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        params.add(new BasicNameValuePair("systemVersion", systemVersion));
        params.add(new BasicNameValuePair("model", model));
        params.add(new BasicNameValuePair("client_version", client_version));
        params.add(new BasicNameValuePair("systemName", systemName));
        params.add(new BasicNameValuePair("lang", lang));
        params.add(new BasicNameValuePair("device_id", device_id));

        // Cleared before the request so an exception leaves "" rather than an older reply.
        result = "";

        try
        {
            post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

            myApp myapp = (myApp) getApplicationContext();
            StringBuilder sbCookies;

            // Joins stored cookies as name=value; pairs, for example a=1;b=2; with no stored
            // cookies the header value is an empty string.
            sbCookies = new StringBuilder();
            CookieStore cookieStore = CookieUtils.getCookie();
            List<Cookie> cookies = cookieStore.getCookies();
            if (!cookies.isEmpty()) {
                for (int i = 0; i < cookies.size(); i++) {
                    sbCookies.append(cookies.get(i).getName()).append("=").append(cookies.get(i).getValue()).append(";");
                }
            }
            post.addHeader("cookie", sbCookies.toString());

            HttpResponse response = client.execute(post);
            // A 200 reply puts the whole body text into result; any other status is turned into
            // "0" so the handler falls into its general branch.
            if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                result += EntityUtils.toString(response.getEntity());
            }
            else
            {
                result = "0";
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Frees the connections of this single-use client on both the success and the
            // exception paths.
            client.getConnectionManager().shutdown();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared article menu; only the home item is handled below.
        MenuInflater inflater = new MenuInflater(SignUpActivity3.this);
        inflater.inflate(R.menu.article_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up arrow in the action bar closes the screen, the same as the toolbar navigation
            // click.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static boolean isEmail(String string) {
        String regEx1 = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p;
        Matcher m;
        p = Pattern.compile(regEx1);
        m = p.matcher(string);
        if (m.matches())
            return true;
        else
            return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Runs on a worker thread after a sign-up reply of 1, posting the new email and password as
     * username and pwd along with the device fields that signup() filled. The reply body goes into
     * login_result, and cookies set by the server are copied into CookieUtils for later requests.
     */
    public void login()
    {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(myApp.server + "/app/login");

        List<NameValuePair> loginParams = new ArrayList<NameValuePair>();
        loginParams.add(new BasicNameValuePair("username", signup_email));
        loginParams.add(new BasicNameValuePair("pwd", signup_password));
        loginParams.add(new BasicNameValuePair("systemVersion", systemVersion));
        loginParams.add(new BasicNameValuePair("model", model));
        loginParams.add(new BasicNameValuePair("client_version", client_version));
        loginParams.add(new BasicNameValuePair("systemName", systemName));
        loginParams.add(new BasicNameValuePair("lang", lang));
        loginParams.add(new BasicNameValuePair("device_id", device_id));

        // Reset before the request so a thrown exception leaves "" and handlerLogin treats it as
        // code 0.
        login_result = "";

        try
        {
            post.setEntity(new UrlEncodedFormEntity(loginParams, "utf-8"));
            StringBuilder sbCookies;

            // Sends the cookies already stored, the same way signup() does, so the server sees the
            // session from earlier requests.
            sbCookies = new StringBuilder();
            List<Cookie> cookies = CookieUtils.getCookie().getCookies();
            if (!cookies.isEmpty()) {
                for (int i = 0; i < cookies.size(); i++) {
                    sbCookies.append(cookies.get(i).getName()).append("=").append(cookies.get(i).getValue()).append(";");
                }
            }
            post.addHeader("cookie", sbCookies.toString());

            HttpResponse loginResponse = client.execute(post);
            if(loginResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                login_result += EntityUtils.toString(loginResponse.getEntity());

                myApp myapplication = (myApp) getApplication();

                // Takes the cookies this client received and saves each name and value through
                // CookieUtils, which later requests read to build their cookie header.
                List<Cookie> cookies_myApp = client.getCookieStore().getCookies();
                if (!cookies_myApp.isEmpty()) {
                    for (int i = 0; i < cookies_myApp.size(); i++) {
                        CookieUtils.addCookie(cookies_myApp.get(i).getName(), cookies_myApp.get(i).getValue());
                    }
                }
            }
            else
            {
                // A non-200 reply becomes "0" and so never counts as a successful login.
                login_result = "0";
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // This client is created per call, so its connections are shut down here on every
            // path.
            client.getConnectionManager().shutdown();
        }
    }
}
