/*
 * Collects the user's date of birth during sign-up and then opens the sign-up creation screen.
 * Tapping the read-only date field opens a date picker that only allows dates from 1900-01-01 up
 * to the day eighteen years before today. A chosen date is saved to cookies, turned into an age,
 * and written into the field. That text change enables the submit button, which opens
 * SignUpCreatingActivity and passes on login_method when one was received. A root-layout listener
 * moves the tip text and the button up or down as the soft keyboard opens or closes.
 */
package com.meltafen;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.util.CookieUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SignUpBirthActivity extends AppCompatActivity implements View.OnLayoutChangeListener {

    /**
     * onCreate reads this calendar once for the age cutoff, and the date field's click handler
     * then reuses it as scratch space for the picker bounds, so after the first tap it no longer
     * holds the current time.
     */
    Calendar ca;

    private int screenHeight = 0;//屏幕高度
    /**
     * Set to one third of the screen height; a root-layout height change larger than this is taken
     * to mean the keyboard opened or closed.
     */
    private int keyHeight = 0; // 软件盘弹起后所占高度阀值

    private Button signUpSubmit;
    private TextView signup_text1;
    private TextView signup_text2;
    private DatePicker datePicker1;
    private EditText SignUpBirthEditText;
    /**
     * The latest date the picker allows, eighteen years before today; max_month is 0-based, as
     * Calendar and DatePicker expect.
     */
    private int max_year, max_month, max_day;
    private View activityRootView;
    /**
     * lp, lp2 and lp3 differ only in top margin (60, 120, 180); lp2 is the starting layout, and
     * onLayoutChange switches to lp or lp3.
     */
    private LinearLayout.LayoutParams lp;
    private LinearLayout.LayoutParams lp2;
    private LinearLayout.LayoutParams lp3;
    private String login_method;
    private String UserYear = "";
    private String UserMonth = "";
    private String UserDay = "";
    private String UserAge = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_birth);

        // login_method stays null when there are no extras, and submit then starts the next screen
        // without it.
        if (getIntent().getExtras() != null) {
            login_method = getIntent().getExtras().getString("login_method");
        }

        Toolbar toolbar = findViewById(R.id.id_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myApp.getInstance();
        myApp.setStatusBarColor(this, R.color.colorWhite);
        myApp.getInstance();
        myApp.setAndroidNativeLightStatusBar(this, true);

        activityRootView = findViewById(R.id.root_layout);
        // For example, a 1800-pixel screen gives keyHeight 600.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(50, 60, 50, 0);
        lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(50, 120, 50, 0);
        lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(50, 180, 50, 0);

        signUpSubmit = findViewById(R.id.signup_submit);
        signUpSubmit.setLayoutParams(lp2);
        // The button stays disabled until the text watcher sees a date in the field.
        signUpSubmit.setEnabled(false);
        signup_text1 = findViewById(R.id.signup_text1);
        signup_text1.setLayoutParams(lp2);
        signup_text2 = findViewById(R.id.signup_text2);
        signup_text2.setLayoutParams(lp);
        SignUpBirthEditText = findViewById(R.id.signup_birth);
        // With focus turned off, a tap opens the picker instead of the keyboard, so onDateSet is
        // the only code that fills the field.
        SignUpBirthEditText.setFocusable(false);
        SignUpBirthEditText.setLayoutParams(lp2);

        ca = Calendar.getInstance();//加载日历
        max_year = ca.get(Calendar.YEAR) - 18; // 年
        max_month = ca.get(Calendar.MONTH); // 月
        max_day = ca.get(Calendar.DATE);// 日

        //月份+1
        final DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so picking the third month arrives as 2 and is
                // stored as "3".
                month++;
                UserYear = String.valueOf(year);
                UserMonth = String.valueOf(month);
                UserDay = String.valueOf(dayOfMonth);

                // The stored parts become the picker's starting date the next time the field is
                // tapped.
                CookieUtils.addCookie("_qqq_user_year", UserYear);
                CookieUtils.addCookie("_qqq_user_month", UserMonth);
                CookieUtils.addCookie("_qqq_user_day", UserDay);
                String dateString = UserYear + "/" + UserMonth + "/" + UserDay;

                // A one-digit month or day such as "3" still parses, because slashes separate the
                // fields.
                DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                // A parse failure or an exception from getAge is only printed, and UserAge keeps
                // its previous value.
                try {
                    Date now = formatter.parse(dateString);
                    UserAge = String.valueOf(getAge(now));
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Setting the text fires afterTextChanged, which enables the submit button.
                SignUpBirthEditText.setText(UserYear + "-" + UserMonth + "-" + UserDay);
            }
        };

        SignUpBirthEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The button is active exactly when the field is not empty.
                if (SignUpBirthEditText.getText().toString().length() > 0) {
                    signUpSubmit.setBackground(getDrawable(R.drawable.button_shape_active));
                    signUpSubmit.setEnabled(true);
                } else {
                    signUpSubmit.setBackground(getDrawable(R.drawable.button_shape_unactive));
                    signUpSubmit.setEnabled(false);
                }

            }
        });

        SignUpBirthEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.d("max_year", String.valueOf(max_year));
                //弹出一个日期选择对话框，并写入输入框
                int userYear, userMonth, userDay;
                // With no saved year the picker starts at the cutoff date; otherwise it starts at
                // the saved date, with the 1-based saved month turned back into 0-based.
                if (TextUtils.isEmpty(CookieUtils.getUserYear())) {
                    userYear = max_year;
                    userMonth = max_month;
                    userDay = max_day;
                } else {
                    userYear = Integer.parseInt(CookieUtils.getUserYear());
                    userMonth = Integer.parseInt(CookieUtils.getUserMonth()) - 1;
                    userDay = Integer.parseInt(CookieUtils.getUserDay());
                }
                DatePickerDialog dialog = new DatePickerDialog(SignUpBirthActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, Datelistener,
                        userYear, userMonth, userDay);
                DatePicker datePicker = dialog.getDatePicker();
                // Both bounds are built in the shared calendar, one after the other, and read out
                // as millis before each is overwritten.
                ca.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
                datePicker.setMinDate(ca.getTimeInMillis());
                ca.set(max_year, max_month, max_day, 0, 0, 0);
                datePicker.setMaxDate(ca.getTimeInMillis());
                dialog.show();
            }
        });

        signUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches open the same screen, and login_method is passed on only when it
                // is set.
                if (login_method != null) {
                    Intent intent = new Intent(SignUpBirthActivity.this, SignUpCreatingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("login_method", login_method);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SignUpBirthActivity.this, SignUpCreatingActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.article_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added on every resume and is never removed in onPause.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Layouts where either bottom is 0 are skipped. With keyHeight 600, a bottom drop from
        // 1800 to 1000 (800) is treated as the keyboard opening and uses the 60-pixel margin; a
        // matching rise uses 180.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            signup_text1.setLayoutParams(lp);
            signUpSubmit.setLayoutParams(lp);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            signup_text1.setLayoutParams(lp3);
            signUpSubmit.setLayoutParams(lp3);

        }
    }

    /**
     * Returns age in whole years: the difference between the current year and the birth year,
     * minus one when this year's birthday is still ahead. With a year difference of 20, current
     * month 4 day 10 and birth month 4 day 12, the result is 19.
     */
    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;
        // An earlier current month always subtracts one; the same month subtracts one only when
        // the current day is earlier than the birth day.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        System.out.println("age:" + age);
        return age;
    }
}
