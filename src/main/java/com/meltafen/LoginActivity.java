/*
 * Runs the email and password sign-in screen. The submit listener copies the two fields into
 * static fields and shows a progress dialog, then starts a worker thread that calls login().
 * login() posts the values, with device and location details, to the server's /app/login endpoint
 * and stores the raw reply in loginResult. The worker then sends an empty message to loginHandler,
 * which runs on the main looper and turns the reply code into a toast, or on "2" into a broadcast
 * and navigation away. The nested AsyncTask sends the same request over HttpURLConnection, keeps
 * Set-Cookie values and handles replies the same way.
 */
package com.meltafen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.util.CookieUtils;
import com.util.MD5Encoder;
import com.util.SystemUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends AppCompatActivity {
    /**
     * Raw server reply, written by login() on the worker thread and read by loginHandler on the
     * main thread. It is null when the request threw; otherwise it is compared against the codes
     * "1", "2" and "3".
     */
    private String loginResult;
    private String result = "0";
    private static String TAG = com.meltafen.LoginActivity.class.getSimpleName();

    /**
     * Static, so login() and LoginHTTPPostReqTask read the text the submit listener captured; each
     * valid submit overwrites them.
     */
    private static String username;
    private static String pwd;
    /**
     * A new dialog is created on each valid submit and dismissed in each branch of loginHandler
     * and onPostExecute; being static, the nested task can reach it.
     */
    private static Dialog progressDialog;


    private static String personEmail;
    private static String personName;
    private static String personGivenName;
    private static String personFamilyName;
    private static String googleId;

    Bitmap bitmap = null;
    private Button loginSubmit;

    private Integer RC_SIGN_IN = 1;
    private static Handler qqhandler;
    private static Handler googleHandler;
    private Handler fastLoginHandler;
    private Handler loginHandler;
    private Handler signUpHandler;
    private Handler Ohandler;


    private static String qq_openidString = null;
    private static String qq_accessToken = null;
    private static String qq_expires = null;
    private static String qq_nicknameString;
    private static String qq_gender;
    private static String qq_figureurlqq2String = null;

    private LinearLayout layout1;
    private LinearLayout layout2;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        myApp.getInstance().setStatusBarColor(this, R.color.colorWhite); // 状态栏颜色
        myApp.getInstance().setAndroidNativeLightStatusBar(this, true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Button signInEmailBtn = (Button) this.findViewById(R.id.sign_in_email);

        signInEmailBtn.setOnClickListener(view -> {
            Intent intent = new Intent(this, SignUpActivity.class);
            startActivity(intent);
        });

        // init toast
        ToastUtils.init( myApp.getInstance());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layout1 = (LinearLayout) findViewById(R.id.login_layout1);
        layout2 = (LinearLayout) findViewById(R.id.login_layout2);
        loginSubmit = (Button) findViewById(R.id.login_submit);
        // Bound to the main looper, so the dialog, toasts and navigation run on the UI thread even
        // though the message is sent from the login thread. An empty or null reply shows a generic
        // error, "1" and "3" show account errors, and any other text is shown as the toast itself.
        // On "2", a completed sign-up broadcasts roster.loginsuccess and opens the main activity;
        // otherwise SignUpActivity2 opens. Both paths finish this screen.
        loginHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if(TextUtils.isEmpty(loginResult)) {
                    progressDialog.dismiss();
                    ToastUtils.show(getString(R.string.something_wrong_string));
                } else if(loginResult.equals("1")) {
                    progressDialog.dismiss();
                    ToastUtils.show(getString(R.string.email_does_not_exist));
                } else if(loginResult.equals("2")) {
                    progressDialog.dismiss();
                    if(myApp.getInstance().isSignUpCompleted()) {
                        Intent mIntent = new Intent("roster.loginsuccess");
                        sendBroadcast(mIntent);
                        AppStart.startMainActivity();
                        CookieUtils.addCookieInt("_qqq_user_chat_visible", 0);
                    } else {
                        Intent intent = new Intent(LoginActivity.this, SignUpActivity2.class);
                        startActivity(intent);
                    }
                    finish();
                } else if(loginResult.equals("3")) {
                    progressDialog.dismiss();
                    ToastUtils.show(getString(R.string.password_incorrect));
                } else {
                    progressDialog.dismiss();
                    ToastUtils.show(loginResult);
                }
                // The submit listener disables the button before starting the request, so it is
                // re-enabled here after every reply branch.
                loginSubmit.setClickable(true);
                super.handleMessage(message);
            }
        };



        loginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText username_view = (EditText) findViewById(R.id.login_username);
                username = username_view.getText().toString();
                EditText pwd_view = (EditText) findViewById(R.id.login_password);
                pwd = pwd_view.getText().toString();
                // These checks run before any dialog or thread is created, so an empty field never
                // reaches the server.
                if(username.isEmpty()) {
                    ToastUtils.show(getString(R.string.email_can_not_empty));
                } else if(pwd.isEmpty()){
                    ToastUtils.show(getString(R.string.password_can_not_empty));
                } else {
                    // Kept disabled until loginHandler runs, so repeated taps cannot start
                    // overlapping requests that would race on loginResult.
                    loginSubmit.setClickable(false);
                    progressDialog = new Dialog(LoginActivity.this, R.style.progress_dialog);
                    progressDialog.setContentView(R.layout.dialog);
                    // Cancelling only hides the dialog; the worker thread keeps running and
                    // loginHandler still acts on its reply.
                    progressDialog.setCancelable(true);
                    progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
                    msg.setText(getString(R.string.logging_in));
                    progressDialog.show();
                    // With no connection, the dialog is closed and the button re-enabled right
                    // here, because no message will reach loginHandler to do it.
                    if(myApp.getInstance().isNetworkConnected()) {
                        // login() blocks on the network, so it runs off the main thread. The
                        // message is sent only after login() returns, so loginResult is already
                        // set when handleMessage reads it.
                        new Thread(() -> {
                            login();
                            Message msg2 = loginHandler.obtainMessage();
                            loginHandler.sendMessage(msg2);
                        }).start();
                    } else {
                        ToastUtils.show(getString(R.string.network_connect_failed_string));
                        progressDialog.dismiss();
                        loginSubmit.setClickable(true);
                    }

                }
            }
        });
    }
    /**
     * Builds the form parameters, passing the password through MD5Encoder first, and posts them
     * with SyncHttp. Any exception, including a failed encoding or request, sets loginResult to
     * null, which loginHandler reports as a generic error.
     */
    public void login()
    // 这里没有返回，只是初始化了对应的变量而已
    {
        try {
            String pwdEncoded = MD5Encoder.encode(pwd);
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("pwd", pwdEncoded));
            params.add(new BasicNameValuePair("systemVersion", SystemUtils.getSystemVersion()));
            params.add(new BasicNameValuePair("model", SystemUtils.getSystemModel()));
            params.add(new BasicNameValuePair("client_version", SystemUtils.getSystemClientVersion()));
            params.add(new BasicNameValuePair("systemName", SystemUtils.getSystemName()));
            params.add(new BasicNameValuePair("lang", SystemUtils.getSystemLang()));
            params.add(new BasicNameValuePair("device_id", SystemUtils.getSystemDeviceId()));
            // Location values are whatever CookieUtils holds at the time of this call.
            params.add(new BasicNameValuePair("mLatitude", CookieUtils.getUserLatitude()));
            params.add(new BasicNameValuePair("mLontitude", CookieUtils.getUserLongitude()));
            SyncHttp syncHttp = new SyncHttp();
            this.loginResult = syncHttp.httpsPost(
                    myApp.server + "/app/login", params);
        }
        catch(Exception e) {
            this.loginResult = null;
            Log.d(TAG, "login: ", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.article_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home://返回键处理逻辑
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends the same login request as login(), but over HttpURLConnection. It returns the response
     * body, or "0" after any failure, and onPostExecute applies the reply codes on the main
     * thread.
     */
    private class LoginHTTPPostReqTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            HttpURLConnection httpURLConnection = null;
            String query = null;
            try {
                String pwdEncoded = MD5Encoder.encode(pwd);
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("username", username)
                        .appendQueryParameter("pwd", pwdEncoded)
                        .appendQueryParameter("systemVersion", SystemUtils.getSystemVersion())
                        .appendQueryParameter("model", SystemUtils.getSystemModel())
                        .appendQueryParameter("client_version", SystemUtils.getSystemClientVersion())
                        .appendQueryParameter("systemName", SystemUtils.getSystemName())
                        .appendQueryParameter("lang", SystemUtils.getSystemLang())
                        .appendQueryParameter("device_id", SystemUtils.getSystemDeviceId());
                // Unlike login(), which reads them from CookieUtils, latitude and longitude are
                // sent here as the fixed value 1.
                builder.appendQueryParameter("mLatitude", "1");
                builder.appendQueryParameter("mLontitude", "1");
                // getEncodedQuery yields the percent-encoded name=value&name=value string, which
                // is written as the POST body rather than appended to the URL.
                query = builder.build().getEncodedQuery();
                String loginUrl0 = myApp.server + "/app/login";
                URL url = new URL(loginUrl0);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                // A chunk length of 0 selects the default chunk size, so the body is streamed
                // without a Content-Length header.
                httpURLConnection.setChunkedStreamingMode(0);

                BufferedOutputStream out = new BufferedOutputStream(httpURLConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(out, "UTF-8"));

                writer.write(query);
                writer.flush();
                int responseCode = httpURLConnection.getResponseCode();

                // Any status other than 200 throws here and lands in the catch, so the method
                // returns "0" without reading a body.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Invalid response from server: " + responseCode);
                }

                // write cookies to Cookies
                List<String> cookies = httpURLConnection.getHeaderFields().get("Set-Cookie");
                // Each Set-Cookie header is parsed and only its first cookie's name and value are
                // stored; attributes such as path or expiry are not kept.
                if(cookies != null) {
                    for(String cookie: cookies) {
                        CookieUtils.addCookie(HttpCookie.parse(cookie).get(0).getName(), HttpCookie.parse(cookie).get(0).getValue());
                    }
                }

                BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                // readLine strips line breaks, so a multi-line body is joined into one string.
                while ((line = in.readLine()) != null) {
                    response.append(line);
                }
                return response.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after both the successful return and the failure path, so the connection is
                // released either way.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return "0";
        }

        @Override
        protected void onPostExecute(String result) {
            if(result == null || result.equals("")) {
                progressDialog.dismiss();
                ToastUtils.show(result);
            } else if (Integer.parseInt(result) == 1) {
                progressDialog.dismiss();
                ToastUtils.show("用户不存在");
            } else if (Integer.parseInt(result) == 2) {
                progressDialog.dismiss();
                if (myApp.getInstance().isSignUpCompleted()) {
                    ToastUtils.show("登录成功");
                    Intent mIntent = new Intent("roster.loginsuccess");
                    sendBroadcast(mIntent);
                    AppStart.startMainActivity();
                    CookieUtils.addCookieInt("_qqq_user_chat_visible", 0);
                } else {
                    Intent intent = new Intent(LoginActivity.this, SignUpActivity2.class);
                    startActivity(intent);
                }
                finish();

            } else if (Integer.parseInt(result) == 3) {
                progressDialog.dismiss();
                ToastUtils.show("密码不正确");
            } else {
                progressDialog.dismiss();
                ToastUtils.show(result);
            }
            loginSubmit.setClickable(true);
        }
    }
}
