/*
 * Collects the sign-up email, checks that it is non-empty and contains '@', stores it on the
 * shared myApp singleton and opens the next sign-up screen. An optional "signup_tips" extra is
 * shown in red on arrival and, when present, also makes submit jump to SignUpCreatingActivity
 * instead of SignUpNameActivity. Validation errors are written into signup_text2 after a 100 ms
 * delay. A layout-change listener on the root view infers the soft keyboard from large jumps in
 * the root's bottom edge and moves the hint text and button between two top margins.
 */
package com.meltafen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SignUpEmailActivity extends AppCompatActivity implements View.OnLayoutChangeListener{
    private Handler handler;
    private Button signUpSubmit;
    private TextView signup_text1;
    private TextView signup_text2;
    private View activityRootView;
    private String signup_tips;
    private EditText editTextEmail;
    private LinearLayout.LayoutParams lp,lp2,lp3;
    private String result ="";
    private String signup_email;
    private String systemVersion;
    private String systemName;
    private String model;
    private String lang;
    private String device_id;
    private String client_version;
    private Dialog progressDialog;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_email);
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //获取Activity布局中的根布局
        activityRootView = findViewById(R.id.root_layout);
        //获取屏幕的高度
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为三分之一
        keyHeight = screenHeight/3;
        // The three LayoutParams differ only in top margin: lp 60, lp2 120, lp3 180, in pixels.
        // The lp instance is shared by signup_text2 and, while the keyboard is up, by signup_text1
        // and the button as well.
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(50, 60, 50, 0);
        lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(50, 120, 50, 0);
        lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(50, 180, 50, 0);
        editTextEmail = findViewById(R.id.signup_email);
        editTextEmail.setLayoutParams(lp2);
        signUpSubmit = findViewById(R.id.signup_submit);
        signUpSubmit.setLayoutParams(lp3);
        signup_text1 = (TextView) findViewById(R.id.signup_text1);
        signup_text1.setLayoutParams(lp3);
        signup_text2 = (TextView) findViewById(R.id.signup_text2);
        signup_text2.setLayoutParams(lp);
        // The click handler reads the field again, so submit always checks the current input
        // rather than this value from creation.
        signup_email = editTextEmail.getText().toString();
        //从之前Activity获取信息
        if (getIntent().getExtras()!=null){
            // Kept in a field because its presence later decides the next screen as well as the
            // message shown here.
            signup_tips = getIntent().getExtras().getString("signup_tips");
            if (signup_tips != null) {
                signup_text2.setText(signup_tips);
                signup_text2.setTextColor(Color.rgb(255,0,0));
            }
        }

        signUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signup_email = editTextEmail.getText().toString();
                // Only two checks are made: "a@" passes, while "abc" gets the format error and an
                // empty field gets the empty error.
                if (!signup_email.isEmpty()) {
                    if (!signup_email.contains("@")) {
                        // The line is cleared first and refilled 100 ms later, so pressing submit
                        // again with the same bad input still makes the message visibly blink.
                        signup_text2.setText("");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                signup_text2.setText("电子邮件格式不正确");
                                signup_text2.setTextColor(Color.rgb(255,0,0));
                            }
                        }, 100);
                        return;
                    } else {
                        // The email goes onto the application singleton, not into the intent
                        // extras.
                        myApp.getInstance().user_email = signup_email;
                        Intent intent;
                        // With tips present, the next screen is SignUpCreatingActivity with a new
                        // tips extra; without them, SignUpNameActivity is opened with no extras.
                        if(signup_tips!=null) {
                            intent = new Intent(SignUpEmailActivity.this, SignUpCreatingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("signup_tips", "正在验证中...");
                            intent.putExtras(bundle);
                        } else {
                            intent = new Intent(SignUpEmailActivity.this, SignUpNameActivity.class);
                        }
                        startActivity(intent);
                        // finish() removes this screen from the back stack, so Back on the next
                        // screen does not come back here.
                        finish();
                    }
                } else {
                    signup_text2.setText("");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            signup_text2.setText("电子邮件不能为空");
                            signup_text2.setTextColor(Color.rgb(255,0,0));
                        }
                    }, 100);
                    return;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates article_menu into the toolbar. The Up arrow enabled in onCreate is handled in
        // onOptionsItemSelected.
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.article_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up asks for confirmation first: the positive button finishes this activity, and
                // the negative button has a null listener, so it only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("取消注册")
                        .setMessage("确定取消注册吗？取消注册后之前填写的资料都讲丢失。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("取消",null)
                        .show();
                // Leads to return true, which marks the Up press as handled so the default Up
                // handling in super does not also run.
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The listener is added to the root view, whose bottom edge onLayoutChange compares before
        // and after each layout pass.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onPause(){
        super.onPause();

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //利用屏幕高度的1/3 作为 软件盘是否显示的 临界值
        if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom) > keyHeight){
            // Example: with screenHeight 1920, keyHeight is 640. If the bottom drops from 1800 to
            // 1000, the shrink of 800 exceeds 640, so the keyboard counts as shown and the text
            // and button move up to lp's 60 px margin.
            signup_text1.setLayoutParams(lp);
            signUpSubmit.setLayoutParams(lp);
        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight){
            // Growth above keyHeight, such as 1000 back to 1800, counts as the keyboard closing
            // and restores the 180 px margin. Smaller changes, or a zero old or new bottom, leave
            // the views unchanged.
            signup_text1.setLayoutParams(lp3);
            signUpSubmit.setLayoutParams(lp3);
        }
    }
}
