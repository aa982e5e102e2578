/*
 * Startup and sign-in screen that decides where a user goes next. onCreate collects device details
 * into static fields, wires the email, Google and legal-text controls, hides the login buttons and
 * calls loadAnimation, which routes by stored auth token and account state: the buttons reappear
 * when there is no token or sign-up is unfinished, and otherwise the user is sent on to the main
 * flow, to the disabled-account screen, or to a loading dialog with a five-second ad countdown.
 * Google sign-in comes back through onActivityResult, posts the account id with the device details
 * on a worker thread, and hands the server reply, kept in the shared result field, to
 * googleHandler on the main thread. A roster.loginsuccess broadcast finishes the activity.
 */
package com.meltafen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.util.CookieUtils;
import com.util.SpUtils;
import com.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AppStart extends AppCompatActivity {

    /**
     * Assigned in onCreate and read by AccountDisabledActivity, which uses it to finish this
     * screen from outside.
     */
    public static AppStart instance;
    private static String TAG = "AppStart";

    private Button email_login_btn;

    private LinearLayout privacyLayout;

    private int flag = 0;
    /**
     * Raw server reply from the last login or verify POST. It is written on a worker thread and
     * then read by the handlers; googleHandler counts "1" after trimming as success.
     */
    private String result;

    private Button qqLoginButton;
    /**
     * Sent by qqLoginPost as openidString, nicknameString, figureurlqq2String and gender.
     */
    private static String qq_openidString;
    private static String qq_nicknameString;
    private static String qq_figureurlqq2String;
    private static String qq_gender;
    private static String qq_expires;
    private static String qq_accessToken;
    private static Handler qqhandler;

    /**
     * Device and app details filled by getSystemInfo and sent with each social-login POST. They
     * are static, so they outlive this activity instance and are shared with any later one.
     */
    private static String client_version; //app version
    private static String systemName;
    private static String model;
    private static String systemVersion;
    private static String lang; //language
    private static String device_id;

    /**
     * Created in googleLogin on the thread that runs onCreate; it receives one empty message after
     * googleLoginPost returns, so the reply is handled back on that thread.
     */
    private static Handler googleHandler;
    private static String googleId;
    private static String personName;
    private static String personGivenName;
    private static String personFamilyName;
    private static String personEmail;

    /**
     * Shared by showDialog and beginGoogleLogin; each of them replaces the reference, and
     * hiddenDialog and onDestroy dismiss whichever dialog is current.
     */
    private Dialog progressDialog;

    private Handler Ohandler;
    private Button googleLoginButton;
    private Button button1;
    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result.
     */
    private Integer RC_SIGN_IN = 1;

    private long secondsRemaining;
    private static final long COUNTER_TIME = 5;

    /**
     * Set to 1 once a timer tick has asked for the open-app ad, so that onFinish doesn't ask
     * again; it stays 0 when no ad became available during the countdown.
     */
    private int hasShowAd = 0;

    /**
     * Finishes this screen when the roster.loginsuccess broadcast arrives, which googleHandler
     * sends after a completed Google login. It is registered on the application context in
     * onCreate and removed in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("roster.loginsuccess".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        // Published first so that other screens can finish this one even while startup is still
        // running.
        instance = this;


        myApp.setActivityTranslucent(this);

        SystemUtils.hideNav2(this);

        //keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must run before any ToastUtils.show call, such as the Google login error toast in
        // googleHandler.
        ToastUtils.init(myApp.getInstance());


        CookieUtils.getTermsAndPrivacy();

        getSystemInfo();
        // Order matters: initBtn looks up the views that hideBtns and showBtns dereference, and
        // its googleLogin call creates googleHandler; loadAnimation then either reveals the hidden
        // buttons or leaves this screen.
        initBtn();
        hideBtns();

        Log.d(TAG, "onCreate: loadAnimation");

        loadAnimation();
        Log.d(TAG, "onCreate: after load");


        IntentFilter filter = new IntentFilter();
        filter.addAction("roster.loginsuccess");

        // On API 26 and later the receiver is registered with the not-exported flag, limiting it
        // to broadcasts sent from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            myApp.getInstance().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            myApp.getInstance().registerReceiver(receiver, filter);
        }

        Log.d(TAG, "onCreate: after load2");
        // Dismisses the progress dialog when result is exactly "1" (compared untrimmed, unlike
        // googleHandler), and for any other reply also dismisses it and shows the login buttons
        // again.
        Ohandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (result.equals("1")) {
                    if (AppStart.this.progressDialog != null && AppStart.this.progressDialog.isShowing()) {
                        AppStart.this.progressDialog.dismiss();
                    }
                } else {
                    if (AppStart.this.progressDialog != null && AppStart.this.progressDialog.isShowing()) {
                        AppStart.this.progressDialog.dismiss();
                    }
                    showBtns();
                }
                super.handleMessage(msg);
            }
        };


        Log.d(TAG, "onCreate: after load3");
    }

    /**
     * Builds a consent dialog with a centred title and the terms_privacy_string message. The
     * negative button finishes this screen; the positive one records acceptance through
     * CookieUtils.setTermsAndPrivacy and then repeats the startup sequence that onCreate runs.
     */
    private void loadTermsAndPrivacy() {

        TextView tv = new TextView(this);
        tv.setText("服务协议和隐私政策");
        tv.setPadding(0, 50, 0, 0);
        tv.setGravity(Gravity.CENTER);

        tv.setTextSize(18);

        tv.setTextColor(Color.BLACK);


        TextView tv_mess = new TextView(this);

        // LinkMovementMethod makes the links inside the string resource respond to taps.
        tv_mess.setMovementMethod(LinkMovementMethod.getInstance());
        tv_mess.setText(R.string.terms_privacy_string);
        tv_mess.setPadding(80, 50, 80, 0);
        tv_mess.setGravity(Gravity.CENTER);


        tv_mess.setTextSize(16);
        tv_mess.setTextColor(Color.BLACK);

        // The whole message is covered by a span whose draw state turns underlining off, which
        // removes the link underlines; the span can only be set when the text is held as a
        // Spannable, hence the check.
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        if (tv_mess.getText() instanceof Spannable) {
            Spannable spannable = (Spannable) tv_mess.getText();

            spannable.setSpan(noUnderlineSpan, 0, spannable.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        final AlertDialog mDialog = new AlertDialog.Builder(this)
                .setCustomTitle(tv)
                .setView(tv_mess)
                .setNegativeButton("不同意", (dialog, which) -> finish())
                .setPositiveButton("同意", (dialog, which) -> {

                    CookieUtils.setTermsAndPrivacy();
                    getSystemInfo();
                    initBtn();
                    hideBtns();
                    loadAnimation();

                }).create();

        // The dialog buttons are only available after show(), so their layout and text size are
        // adjusted afterwards.
        mDialog.show();
        Button btnOk = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNo = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // Both buttons get the same LayoutParams object with weight 10, so they split the button
        // bar equally.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) btnOk.getLayoutParams();
        llp.weight = 10;//调整
        btnOk.setLayoutParams(llp);
        btnNo.setLayoutParams(llp);

        btnOk.setTextSize(16);
        btnNo.setTextSize(16);

    }

    /**
     * Routes startup by stored state: an empty token shows the login buttons. With a token and
     * completed sign-up, a VIP goes straight to startMainActivity, a disabled account goes to
     * AccountDisabledActivity, and anyone else gets the loading dialog and a five-second ad timer.
     * A token with unfinished sign-up shows the buttons.
     */
    private void loadAnimation() {

        String token = CookieUtils.getUserAuthToken();

        if (TextUtils.isEmpty(token)) {

            Log.d(TAG, "loadAnimation: no token");

            showBtns();

        } else {
            Log.d(TAG, "loadAnimation: has token");
            if (myApp.getInstance().isSignUpCompleted()) {
                if (myApp.isVIP()) {
                    startMainActivity();
                } else if (myApp.isDisabled()) {
                    Log.d(TAG, "loadAnimation: account disabled");
                    Log.d(TAG, "loadAnimation: userId:" + SpUtils.getUserId());
                    Intent intent = new Intent(myApp.getInstance(), AccountDisabledActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myApp.getInstance().startActivity(intent);
                } else {
                    showDialog();
                    // Five-second countdown: the ad is shown on a tick as soon as one is loaded,
                    // or requested once when the countdown ends.
                    createTimer(5);
                }
            } else {
                showBtns();
            }
        }

    }

    /**
     * Looks up and wires the login and legal-text views. It must run before hideBtns or showBtns,
     * which dereference the buttons and privacyLayout that it assigns.
     */
    public void initBtn() {
        email_login_btn = (Button) findViewById(R.id.email_login_btn);
        email_login_btn.setOnClickListener(v -> {

            startActivity(new Intent(AppStart.this, LoginActivity.class));

        });


        // Assigns googleLoginButton and creates googleHandler, both of which are used later.
        googleLogin();


        TextView privacy = (TextView) findViewById(R.id.privacy);
        privacy.setOnClickListener(v -> startActivity(new Intent(AppStart.this, PrivacyActivity.class)));
        privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        TextView terms = (TextView) findViewById(R.id.terms);
        terms.setOnClickListener(v -> startActivity(new Intent(AppStart.this, PrivacyTermsActivity.class)));
        terms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        privacyLayout = (LinearLayout) findViewById(R.id.privacy_layout);
    }


    /**
     * INVISIBLE keeps each view's space, so the layout doesn't shift when showBtns brings the
     * views back.
     */
    public void hideBtns() {
        email_login_btn.setVisibility(View.INVISIBLE);
        googleLoginButton.setVisibility(View.INVISIBLE);
        privacyLayout.setVisibility(View.INVISIBLE);
    }

    public void showBtns() {
        googleLoginButton.setVisibility(View.VISIBLE);
        email_login_btn.setVisibility(View.VISIBLE);
        privacyLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Fills the static device fields sent with login POSTs: OS release, model, app version name,
     * manufacturer (stored as systemName), locale language and ANDROID_ID.
     */
    private void getSystemInfo() {
        systemVersion = Build.VERSION.RELEASE;
        model = Build.MODEL;
        client_version = NewVersionHelper.getVerName(getApplicationContext());
        systemName = Build.MANUFACTURER;
        lang = this.getResources().getConfiguration().locale.getLanguage();
        device_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (systemVersion == "") {
            systemVersion = "a";
            model = "a";
            client_version = "a";
            systemName = "a";
            lang = "a";
            device_id = "a";
        }
    }


    /**
     * Posts the stored user id and auth token to myApp.server plus /app/verify and keeps the reply
     * in result for a handler to read.
     */
    public void login() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();


        params.add(new BasicNameValuePair("user_id", CookieUtils.getUserId()));
        params.add(new BasicNameValuePair("user_auth_token", CookieUtils.getUserAuthToken()));


        SyncHttp syncHttp = new SyncHttp();
        String url = myApp.server + "/app/verify";

        result = syncHttp.httpsPost(url, params);
    }


    /**
     * Posts the qq_ profile fields together with the device details from getSystemInfo to
     * /app/qqlogin, overwriting result with the reply.
     */
    public void qqLoginPost() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("openidString", qq_openidString));
        params.add(new BasicNameValuePair("nicknameString", qq_nicknameString));
        params.add(new BasicNameValuePair("figureurlqq2String", qq_figureurlqq2String));
        params.add(new BasicNameValuePair("gender", qq_gender));

        params.add(new BasicNameValuePair("systemVersion", systemVersion));
        params.add(new BasicNameValuePair("model", model));
        params.add(new BasicNameValuePair("client_version", client_version));
        params.add(new BasicNameValuePair("systemName", systemName));
        params.add(new BasicNameValuePair("lang", lang));
        params.add(new BasicNameValuePair("device_id", device_id));
        Log.d(TAG, "qqLoginPost: qq_openidString " + qq_openidString);

        SyncHttp syncHttp = new SyncHttp();
        String url = myApp.server + "/app/qqlogin";

        result = syncHttp.httpsPost(url, params);
    }


    /**
     * Only the Google sign-in request code is handled. The account task is read from the returned
     * intent whatever resultCode is, and any failure surfaces as an ApiException inside
     * handleGoogleSignInResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds a sign-in client that also requests the email and makes the Google button launch its
     * sign-in intent under RC_SIGN_IN.
     */
    private void googleLogin() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        googleLoginButton = (Button) findViewById(R.id.sign_in_google);

        // Hidden here so that only the loadAnimation branches decide when the button appears.
        googleLoginButton.setVisibility(View.INVISIBLE);


        googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });

        // An empty reply, or one that isn't "1" after trimming, dismisses the dialog and shows the
        // error toast. For "1" it opens SignUpActivity2 when sign-up is incomplete, and otherwise
        // broadcasts roster.loginsuccess and calls startMainActivity; either way this screen then
        // finishes.
        googleHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (TextUtils.isEmpty(result) || !"1".equals(result.trim())) {
                    hiddenDialog();
                    ToastUtils.show(getString(R.string.register_error_string));
                } else {
                    // progressDialog is not null here, because beginGoogleLogin creates it before
                    // starting the thread that sends this message.
                    progressDialog.dismiss();
                    if (!myApp.getInstance().isSignUpCompleted()) {
                        Intent toSignUp2Intent = new Intent(AppStart.this, SignUpActivity2.class);
                        startActivity(toSignUp2Intent);
                    } else {
                        // The broadcast reaches the receiver of every registered AppStart, this
                        // one included, so each such screen finishes.
                        Intent intent = new Intent("roster.loginsuccess");
                        sendBroadcast(intent);
                        startMainActivity();
                    }
                    finish();
                }
            }
        };

    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; that case is only logged
     * and the screen stays as it was. On success googleId goes into the static field and the email
     * into the _qqq_user_email cookie before beginGoogleLogin runs.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                googleId = account.getId();
                String personName = account.getDisplayName();
                String personGivenName = account.getGivenName();
                String personFamilyName = account.getFamilyName();
                String personEmail = account.getEmail();
                CookieUtils.addCookie("_qqq_user_email", personEmail);
                String personId = account.getId();

                beginGoogleLogin();
            }
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }


    /**
     * Shows a cancellable progress dialog with the logging message, then runs the Google login
     * POST off the main thread.
     */
    private void beginGoogleLogin() {
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(R.string.logging_string);
        progressDialog.show();

        try {
            // result is written by googleLoginPost before the message is sent, so googleHandler
            // always sees this login's reply.
            new Thread() {
                public void run() {
                    AppStart.this.googleLoginPost();
                    Message m = googleHandler.obtainMessage();
                    googleHandler.sendMessage(m);
                }
            }.start();
        } catch (Exception e) {
        }
    }


    /**
     * Sends googleId and the device details to /app/login/google; the reply overwrites result.
     */
    public void googleLoginPost() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("google_id", googleId));
        params.add(new BasicNameValuePair("systemVersion", systemVersion));
        params.add(new BasicNameValuePair("model", model));
        params.add(new BasicNameValuePair("client_version", client_version));
        params.add(new BasicNameValuePair("systemName", systemName));
        params.add(new BasicNameValuePair("lang", lang));
        params.add(new BasicNameValuePair("device_id", device_id));

        SyncHttp syncHttp = new SyncHttp();
        String url = myApp.server + "/app/login/google";

        result = syncHttp.httpsPost(url, params);
    }


    /**
     * Only the first direct TextView child is changed. The search doesn't descend into nested
     * layouts, and a button with no such child keeps its text.
     */
    protected void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                return;
            }
        }
    }


    /**
     * Static so that callers without this activity, such as the ad-complete listener, can use it.
     * With sign-up complete it opens RootMain when GPS is both enabled and allowed, and otherwise
     * asks myApp to request location. With sign-up incomplete it opens SignUpActivity2.
     */
    public static void startMainActivity() {

        if (myApp.getInstance().isSignUpCompleted()) {
            if (!myApp.getInstance().isGpsEnable()
                    || !myApp.getInstance().isGpsAllowed()
            ) {

                myApp.getInstance().requestLocation();

            } else {
                goRootMain();
            }
        } else {
            Intent toSignUpIntent = new Intent(myApp.getInstance(), SignUpActivity2.class);
            myApp.getInstance().startActivity(toSignUpIntent);
        }

    }

    /**
     * Starts RootMain from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static void goRootMain() {
        Intent intent = new Intent(myApp.getInstance(), RootMain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }

    /**
     * Counts down the given seconds with one-second ticks. Each tick checks whether an open-app ad
     * is loaded and, if so, marks hasShowAd and shows it.
     */
    private void createTimer(long seconds) {
        CountDownTimer countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d(TAG, "onTick: millisUntilFinished " + millisUntilFinished);
                        // Rounds up to whole seconds: with 4200 ms left, 4200 / 1000 + 1 = 5.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);

                        if (myApp.getInstance().isGoogleOpenAdAvailable()) {
                            hasShowAd = 1;
                            showAdmobOpenAppAd();
                        }

                        Log.d(TAG, "onTick: secondsRemaining " + secondsRemaining);
                    }

                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;
                        // Skipped when a tick already asked for the ad, so the request isn't
                        // repeated at the end.
                        if (hasShowAd == 0) {
                            showAdmobOpenAppAd();
                        }

                    }
                };
        countDownTimer.start();
    }

    /**
     * Asks myApp to show the open-app ad over this activity; the listener continues to
     * startMainActivity once showAdIfAvailable reports completion.
     */
    private void showAdmobOpenAppAd() {
        myApp.getInstance()
                .showAdIfAvailable(
                        AppStart.this,
                        new AppOpenAdManager.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                startMainActivity();
                            }
                        });
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it does nothing if no dialog was ever
     * made.
     */
    private void hiddenDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Same dialog as beginGoogleLogin, but with the message hidden so that only the loading view
     * shows; it replaces any earlier progressDialog reference.
     */
    private void showDialog() {
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setVisibility(View.GONE);
        progressDialog.show();
    }

    /**
     * The receiver was registered on the application context, so it is unregistered there;
     * dismissing the dialog keeps its window from outliving the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myApp.getInstance().unregisterReceiver(receiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * An UnderlineSpan subclass whose draw state turns underlining off; loadTermsAndPrivacy uses
     * it to strip link underlines.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

}
