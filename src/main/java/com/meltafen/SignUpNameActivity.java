/*
 * Collects the sign-up user name, stores it on the shared myApp singleton and picks the next
 * screen from the extras it received. "signup_tips" is shown in red and sends submit to
 * SignUpCreatingActivity. "login_method" pre-fills the name from CookieUtils and is forwarded to
 * SignUpGenderActivity. With neither extra, the gender screen opens plainly. A TextWatcher keeps
 * submit enabled only while the field has text. A root-view layout listener treats large
 * bottom-edge changes as the keyboard opening or closing and repositions the name field, hint and
 * button.
 */
package com.meltafen;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.util.CookieUtils;

public class SignUpNameActivity extends AppCompatActivity implements View.OnLayoutChangeListener{
    private Button signUpSubmit;
    private View activityRootView;
    private String signup_username;
    private EditText editTextUserName;
    private TextView signup_text1;
    private TextView signup_text2;
    /**
     * Top margins are lp 50, lp2 100, lp3 150 and lp4 40 pixels, with no side margins. When the
     * keyboard opens, the same lp4 instance is given to three views.
     */
    private LinearLayout.LayoutParams lp,lp2,lp3,lp4;
    private String signup_tips;
    private String login_method;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_name);
        Toolbar toolbar = (Toolbar)findViewById(R.id.id_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myApp.getInstance().setStatusBarColor(this,R.color.colorWhite);
        myApp.getInstance().setAndroidNativeLightStatusBar(this,true);

        //获取Activity布局中的根布局
        activityRootView = findViewById(R.id.root_layout);
        //获取屏幕的高度
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为三分之一
        keyHeight = screenHeight/3;

        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 50, 0, 0);
        lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(0, 100, 0, 0);
        lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(0, 150, 0, 0);
        lp4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp4.setMargins(0, 40, 0, 0);

        editTextUserName = (EditText)findViewById(R.id.signup_username);
        editTextUserName.setLayoutParams(lp2);
        signUpSubmit = (Button)findViewById(R.id.signup_submit);
        signUpSubmit.setLayoutParams(lp3);
        // Starts disabled; only the TextWatcher below enables it, once the field holds text.
        signUpSubmit.setEnabled(false);

        signup_text1 = (TextView) findViewById(R.id.signup_text1);
        signup_text1.setLayoutParams(lp3);
        signup_text2 = (TextView)findViewById(R.id.signup_text2);
        signup_text2.setLayoutParams(lp);


        //获取之前Activity传来的信息
        if(getIntent().getExtras()!=null){
            Bundle bundle = getIntent().getExtras();
            // Either extra may be absent, in which case its field stays null; both nulls are
            // checked later in the submit handler.
            signup_tips = bundle.getString("signup_tips");
            login_method = bundle.getString("login_method");
            if (signup_tips != null) {
                signup_text2.setText(signup_tips);
                signup_text2.setTextColor(Color.rgb(255,0,0));
            }
            // The pre-fill happens before the TextWatcher is added, so this setText alone does not
            // run afterTextChanged or enable the button.
            if(login_method != null){
                //直接显示用户昵称到EditView内
                editTextUserName.setText(CookieUtils.getUserName());
                editTextUserName.requestFocus();
            }
        }
        editTextUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, spaces included, enables submit and swaps in the active
                // background. Clearing the field disables it again.
                if (editTextUserName.getText().toString().length()>0)
                {
                    signUpSubmit.setBackground(getDrawable(R.drawable.button_shape_active));
                    signUpSubmit.setEnabled(true);
                }
                else
            {
                signUpSubmit.setBackground(getDrawable(R.drawable.button_shape_unactive));
                signUpSubmit.setEnabled(false);
            }
            }
        });
        signUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signup_username = editTextUserName.getText().toString();
                // Backs up the disabled button state. An empty name shows the error after the same
                // 100 ms clear-and-refill used for the message line.
                if (!signup_username.isEmpty()) {
                    myApp.getInstance().user_name = signup_username;
                    // This activity is never finished on submit, so Back from the next screen
                    // returns here with the name still filled in.
                    Intent intent;
                    // signup_tips is checked first, so if both extras arrived the flow goes to
                    // SignUpCreatingActivity and login_method is not forwarded.
                    if (signup_tips != null) {
                        intent = new Intent(SignUpNameActivity.this, SignUpCreatingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("signup_tips", "正在验证中...");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if(login_method != null){
                        intent = new Intent(SignUpNameActivity.this,SignUpGenderActivity.class);
                        Bundle bundle = new Bundle();
                        // Passed on as the same "login_method" key, which SignUpGenderActivity
                        // reads from its extras.
                        bundle.putString("login_method",login_method);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        intent = new Intent(SignUpNameActivity.this,SignUpGenderActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // The clear-then-delay makes a repeated empty submit still blink the message,
                    // rather than leaving identical text unchanged.
                    signup_text2.setText("");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            signup_text2.setText(R.string.register_name_not_null_string);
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
                // Up asks for confirmation: the positive button finishes this activity, and the
                // negative button only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("取消注册")
                        .setMessage("确定取消注册吗？取消注册后之前填写的资料都将丢失。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("取消",null)
                        .show();
                // Leads to return true, which marks the Up press as handled.
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The root view's bottom edge is what onLayoutChange compares to detect the keyboard.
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
            // Example: with screenHeight 1920, keyHeight is 640. A bottom drop from 1800 to 1000
            // exceeds it, so the field, text and button all take lp4's 40 px margin to stay above
            // the keyboard.
            signup_text1.setLayoutParams(lp4);
            signUpSubmit.setLayoutParams(lp4);
            editTextUserName.setLayoutParams(lp4);
        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight){
            // A rise above keyHeight restores the creation layout: the field back to lp2's 100 px
            // margin and the text and button to lp3's 150 px. Smaller changes, or a zero bottom on
            // either side, change nothing.
            signup_text1.setLayoutParams(lp3);
            signUpSubmit.setLayoutParams(lp3);
            editTextUserName.setLayoutParams(lp2);
        }
    }
}
