/*
 * Registers a new account from an email and two password fields, then logs in with the same
 * credentials. The submit listener validates the input and runs signup() on a worker thread, which
 * stores the server reply in result. That thread then posts to handler on the main looper. A reply
 * of "1" starts a second worker running login(), whose reply in login_result is read by
 * handlerLogin. "2" opens SignUpActivity2; any other login reply opens LoginActivity. Each worker
 * posts its message only after its HTTP call returns, so the handler always reads the freshly
 * written field.
 */
package com.meltafen;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.util.CookieUtils;
import com.util.MD5Encoder;
import com.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SignUpActivity extends AppCompatActivity {
    /**
     * Created on every submit that passes validation and the network check. The handlers and
     * loginFail() dismiss it, so they rely on a submit having created it first.
     */
    private Dialog progressDialog;
    /**
     * Raw reply from the signup request. It is written on the worker thread and read by handler:
     * "1" goes on to login, "3" means the email exists, and anything else shows a generic error.
     * It starts as "" so a missing reply counts as empty.
     */
    private String result="";
    /**
     * Raw reply from the login request. Only "2" counts as success; if login() throws, it keeps
     * its previous value and leads to loginFail().
     */
    private String login_result="";
    /**
     * Both handlers are bound to the main looper, so a message posted from a worker thread runs
     * its UI work on the UI thread. They are assigned later in onCreate but are used only after a
     * click.
     */
    private Handler handler,handlerLogin;
    /**
     * Filled from the text fields at click time and read later by signup() and login() on worker
     * threads, so those calls use the values as they were at submit.
     */
    private String signup_username,signup_email,signup_password,signup_password2;
    private Button signup_submit_button;
    private String systemVersion,model,client_version,systemName,lang,device_id;
    private String TAG="SignUpActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);
        myApp.getInstance().setStatusBarColor(this,R.color.colorWhite);
        myApp.getInstance().setAndroidNativeLightStatusBar(this,true);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.id_toolbar);
        myToolbar.setTitle("");
        setSupportActionBar(myToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ToastUtils.init(myApp.getInstance());
        signup_submit_button=(Button)findViewById(R.id.signup_submit_button);
        signup_submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signup_email=((EditText)findViewById(R.id.signup_email)).getText().toString();
                signup_password=((EditText)findViewById(R.id.signup_password)).getText().toString();
                signup_password2=((EditText)findViewById(R.id.signup_password2)).getText().toString();
                // Checks run in this order: empty email, email format, either password empty,
                // passwords differ. A failure shows a single toast and leaves the button
                // clickable, since it has not been disabled yet.
                if(!signup_email.isEmpty())
                {
                    if(isEmail(signup_email))
                    {
                        if(!signup_password.isEmpty() && !signup_password2.isEmpty()){
                            if(signup_password.equals(signup_password2))
                            {
                                // Disabled before the request so a second tap cannot start a
                                // parallel registration. The offline branch below turns it back
                                // on.
                                signup_submit_button.setClickable(false);
                                if(myApp.getInstance().isNetworkConnected()){
                                    progressDialog = new Dialog(SignUpActivity.this, R.style.progress_dialog);
                                    progressDialog.setContentView(R.layout.dialog);
                                    // Cancelling only hides the dialog. The worker and handler
                                    // still run and later call dismiss() on it again.
                                    progressDialog.setCancelable(true);
                                    progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
                                    msg.setText(getString(R.string.registering));
                                    progressDialog.show();
                                    Runnable mutiRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // signup() blocks on HTTP, so it runs off the main
                                            // thread. The message is sent after it returns, so
                                            // result already holds the reply.
                                            signup();
                                            Message msg = handler.obtainMessage();
                                            handler.sendMessage(msg);


                                        }
                                    };

                                    Thread mthread = new Thread(mutiRunnable);
                                    mthread.start();  //线程启动
                                }else {
                                    ToastUtils.show(getString(R.string.network_connect_failed_string));
                                    signup_submit_button.setClickable(true);
                                }
                            }
                            else {
                                ToastUtils.show(getString(R.string.two_password_not_same));
                            }
                        }
                        else {
                            ToastUtils.show(getString(R.string.password_can_not_empty));
                        }
                    }else {
                        ToastUtils.show(getString(R.string.email_format_incorrect));
                    }
                }
                else {
                    ToastUtils.show(getString(R.string.email_can_not_empty));
                }
            }
        });
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                try {


                    // TextUtils.isEmpty also covers null, so a null or empty reply takes the
                    // generic-error branch.
                    if(!TextUtils.isEmpty(result))
                    {
                        if(result.equals("1"))
                        {
                            // Connectivity is checked again because time has passed since the
                            // submit check. If offline, the flow stops here and the button is
                            // re-enabled.
                            if(myApp.getInstance().isNetworkConnected()){
                                Runnable mutiRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        login();
                                        Message msg = handlerLogin.obtainMessage();
                                        handlerLogin.sendMessage(msg);
                                    }
                                };

                                Thread mthread = new Thread(mutiRunnable);
                                mthread.start();  //线程启动
                            }else {
                                ToastUtils.show(getString(R.string.network_connect_failed_string));
                                progressDialog.dismiss();
                                signup_submit_button.setClickable(true);
                            }
                        }else if(result.equals("3")){
                            progressDialog.dismiss();
                            signup_submit_button.setClickable(true);
                            ToastUtils.show(getString(R.string.email_already_exists));
                        }else {
                            progressDialog.dismiss();
                            signup_submit_button.setClickable(true);
                            ToastUtils.show(getString(R.string.something_wrong_string));
                        }
                    }else {
                        progressDialog.dismiss();
                        signup_submit_button.setClickable(true);
                        ToastUtils.show(getString(R.string.something_wrong_string));
                    }
                }catch (NumberFormatException e)
                {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    signup_submit_button.setClickable(true);
                    ToastUtils.show(result);
                }

                super.handleMessage(msg);
            }
        };
        handlerLogin = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {


                // A null reply and any value other than "2", for example "0" or "", both go to
                // loginFail().
                if((login_result!=null)){
                    if(login_result.equals("2")){
                        signup_submit_button.setClickable(true);
                        progressDialog.dismiss();
                        Intent intent = new Intent(SignUpActivity.this, SignUpActivity2.class);
                        startActivity(intent);
                        // The next screen starts and this one finishes, so Back does not return to
                        // the sign-up form. The button is re-enabled before leaving.
                        super.handleMessage(msg);
                        finish();
                    }else {
                        loginFail();
                    }
                }else {
                    loginFail();
                }
            }
        };
    }

    /**
     * Reached only after signup returned "1" but login did not return "2". It closes this screen
     * and opens LoginActivity so the user can sign in by hand.
     */
    private void loginFail(){
        progressDialog.dismiss();
        Intent intent = new Intent(SignUpActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
        signup_submit_button.setClickable(true);
    }

    public void signup() {


        // The signup request sends the password as typed, while login() sends its MD5 hash.
        // Location comes from CookieUtils, and device details from SystemUtils.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("signup_email", signup_email));
        params.add(new BasicNameValuePair("signup_password", signup_password));
        params.add(new BasicNameValuePair("user_longitude", CookieUtils.getUserLongitude()));
        params.add(new BasicNameValuePair("user_latitude", CookieUtils.getUserLatitude()));
        params.add(new BasicNameValuePair( "systemVersion", SystemUtils.getSystemVersion()));
        params.add(new BasicNameValuePair( "model",  SystemUtils.getSystemModel()));
        params.add(new BasicNameValuePair( "client_version", SystemUtils.getSystemClientVersion()));
        params.add(new BasicNameValuePair( "systemName",  SystemUtils.getSystemName()));
        params.add(new BasicNameValuePair( "lang",  SystemUtils.getSystemLang()));
        params.add(new BasicNameValuePair("device_id", SystemUtils.getSystemDeviceId()));

        SyncHttp syncHttp = new SyncHttp();

        // Overwrites result on every call. The handler decides on this value alone.
        result = syncHttp.httpsPost(myApp.server + "/app/bsignup", params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the article_menu items to the toolbar. Only the home item is handled below.
        MenuInflater menuinflater = new MenuInflater(this);
        menuinflater.inflate(R.menu.article_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow closes the screen, the same as the toolbar navigation listener.
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }


    public static boolean isEmail(String strEmail) {
        boolean check=false;
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        if (m.matches()) {
            check = true;
        }
        return check;
    }

    public void login() {

        try{

            // Any exception from hashing or the request is caught and logged only. login_result
            // then keeps its old value, and handlerLogin routes to loginFail().
            String pwd = MD5Encoder.encode(signup_password);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("username", signup_email));
            params.add(new BasicNameValuePair("pwd", pwd));
            params.add(new BasicNameValuePair( "systemVersion", SystemUtils.getSystemVersion()));
            params.add(new BasicNameValuePair( "model",  SystemUtils.getSystemModel()));
            params.add(new BasicNameValuePair( "client_version", SystemUtils.getSystemClientVersion()));
            params.add(new BasicNameValuePair( "systemName",  SystemUtils.getSystemName()));
            params.add(new BasicNameValuePair( "lang",  SystemUtils.getSystemLang()));
            params.add(new BasicNameValuePair("device_id", SystemUtils.getSystemDeviceId()));
            SyncHttp syncHttp = new SyncHttp();
            // Same HTTP helper as signup(), but the email is sent as the username.
            login_result = syncHttp.httpsPost(myApp.server + "/app/login", params);
        }catch (Exception e){
            Log.d(TAG, "login: ");
        }


    }
}
