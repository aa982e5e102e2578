/*
 * Lets the user pick one of two gender buttons, then stores the choice as a text label on the
 * shared myApp singleton and opens SignUpBirthActivity. Submit starts disabled and is enabled by
 * either button, which also records the choice in gender_int and swaps the selected and unselected
 * backgrounds. The toolbar Up arrow asks for confirmation before finishing. A root-view layout
 * listener treats bottom-edge changes larger than a third of the screen height as the keyboard
 * opening or closing, and moves the hint text and button between two margins.
 */
package com.meltafen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

public class SignUpGenderActivity extends AppCompatActivity implements View.OnLayoutChangeListener{
    private Button signUpSubmit;
    private View activityRootView;
    private String signup_gender;
    private EditText editTextUserName;
    private TextView signup_text1;
    private TextView signup_text2;
    private LinearLayout.LayoutParams lp,lp2,lp3;
    private String login_method;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    /**
     * Stays 0 until a button is tapped; it becomes 1 for the first button and 2 for the second.
     */
    private int gender_int;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_gender);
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
        // Top margins are 50 for lp, 100 for lp2 and 150 for lp3 pixels. lp is shared by
        // signup_text2 and, while the keyboard is up, by signup_text1 and the button.
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(50, 50, 50, 0);
        lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(50, 100, 50, 0);
        lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(50, 150, 50, 0);
        signUpSubmit = (Button)findViewById(R.id.signup_submit);
        // Because submit is only enabled by the two gender buttons, gender_int is always 1 or 2
        // when the submit handler runs, never the initial 0.
        signUpSubmit.setEnabled(false);

        Button btnMan = (Button)findViewById(R.id.man);
        Button btnWoman = (Button)findViewById(R.id.women);
        btnMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tapped button gets the selected shape and the other is reset, so
                // switching choices leaves exactly one highlighted; tapping the same one again
                // changes nothing.
                btnMan.setBackground(getDrawable(R.drawable.button_shape_gender_select));
                btnWoman.setBackground(getDrawable(R.drawable.button_shape_gender));
                signUpSubmit.setEnabled(true);
                signUpSubmit.setBackground(getResources().getDrawable(R.drawable.button_shape_active));
                gender_int = 1;
            }
        });
        btnWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnWoman.setBackground(getDrawable(R.drawable.button_shape_gender_select));
                btnMan.setBackground(getDrawable(R.drawable.button_shape_gender));
                signUpSubmit.setEnabled(true);
                signUpSubmit.setBackground(getResources().getDrawable(R.drawable.button_shape_active));
                // Overwrites any earlier choice; the last tap before submit wins.
                gender_int = 2;
            }
        });


        signup_text1 = (TextView) findViewById(R.id.signup_text1);
        signup_text1.setLayoutParams(lp3);
        signup_text2 = (TextView)findViewById(R.id.signup_text2);
        signup_text2.setLayoutParams(lp);

        //获取之前Activity传来的信息
        if(getIntent().getExtras()!=null){
            Bundle bundle = getIntent().getExtras();
            // Only kept in a field here; the submit intent below carries no extras.
            login_method = bundle.getString("login_method");
        }
        signUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SignUpCreatingActivity sends this value with the profile: 1 is man, 2 is woman.
                myApp.getInstance().user_gender = gender_int == 1 ? "男" : "女";
                // The birth screen opens without extras and this activity is not finished, so Back
                // returns here with the selection and the enabled button still in place.
                Intent intent = new Intent(SignUpGenderActivity.this, SignUpBirthActivity.class);
                startActivity(intent);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
                        .setMessage("确定取消注册吗？取消注册后之前填写的资料都讲丢失。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("取消",null)
                        .show();
                // Leads to return true, which marks the Up press as handled so super does not act
                // on it.
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The root view's bottom edge, compared before and after each layout, is how
        // onLayoutChange detects the keyboard.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //利用屏幕高度的1/3 作为 软件盘是否显示的 临界值
        if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom) > keyHeight){
            // Example: with screenHeight 1920, keyHeight is 640. A bottom drop from 1800 to 1000
            // exceeds it, so the text and button move up to lp's 50 px margin.
            signup_text1.setLayoutParams(lp);
            signUpSubmit.setLayoutParams(lp);
        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight){
            // An equal rise restores the 150 px margin. Smaller changes, or a zero bottom on
            // either side, leave the layout unchanged.
            signup_text1.setLayoutParams(lp3);
            signUpSubmit.setLayoutParams(lp3);
        }
    }
}
