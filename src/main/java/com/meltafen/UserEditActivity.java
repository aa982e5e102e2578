/*
 * Shows the stored profile (name, gender, birth date, introduction, height, weight, location) in
 * an editable form, lets the user change it, and posts the result to the server's user update
 * endpoint. onCreate fills the fields from CookieUtils and wires dialogs for gender, birth date
 * and introduction, which write into the String fields. Pressing the submit text copies the
 * remaining fields, shows a progress dialog and runs UpdateUserInfo on a new thread. The reply
 * goes back through handler on the main looper, which closes the dialog, reports the outcome and,
 * on success, broadcasts the change and finishes.
 */
package com.meltafen;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.service.SyncHttp;
import com.util.CookieUtils;
import com.util.TToast;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

public class UserEditActivity extends AppCompatActivity {
    private final String TAG = "UserEditActivity";
    private EditText myTopicUserNameEditText; // myTopic用户名EditText
    private String userNameString; // 用户名
    private EditText myTopicGenderEditText; // 性别
    private String genderString;
    private EditText myTopicAgeEditText; // 年龄
    private String ageString;
    private String yearString;
    private String monthString;
    private String dayString;

    private EditText myTopicProvinceCityEditText;
    private String myTopicProvinceString;

    private String myTopicCityString;
    private String myTopicAreaString;
    private EditText myTopicProfessionEditText;
    private String myTopicProfessionString;
    private EditText myTopicBodyTypeEditText;
    private String myTopicBodyTypeString;
    private EditText myTopicBloodTypeEditText;
    private String myTopicBloodTypeString;
    private EditText myTopicMaritalStatusEditText;
    private String myTopicMaritalStatusString;

    private EditText myTopicHomeTownProvinceCityEditText;
    private String myTopicHomeTownProvinceString;
    private String myTopicHomeTownCityString;
    private String myTopicHomeTownAreaString;

    private EditText myTopicIntroEditText; // 自我介绍EditText
    private String introString;
    private EditText heightEditText; // 身高EditText
    private String heightString;
    private EditText weightEditText; // 体重EditText
    private String weightString;
    private EditText locationEditText; // 所在地EditText
    private String locationString;

    private EditText myTopicEducationEditText; // 学历
    private String myTopicEducationString;
    private EditText myTopicHousingConditionEditText; // 住房条件
    private String  myTopicHousingConditionString;

    private EditText myTopicSextrendEditText; // 性取向
    private String myTopicSextrendString;

    private EditText myTopicIncomeEditText;  // 收入
    private String myTopicIncomeString;

    private TextView titleNext; // 提交
    private Dialog progressDialog;

    /**
     * Shared Calendar used only to compute the date picker's minimum and maximum; each click calls
     * set before reading the time.
     */
    Calendar ca;

    // 性别选择数组
    private final String[] arrayGender = { myApp.getInstance().getString(R.string.gender_man_string), myApp.getInstance().getString(R.string.gender_woman_string)};

    /**
     * Index of the last gender chosen in the dialog, 0 or 1 for arrayGender.
     */
    private int selectedGender = 0;

    // 血型
    private final String[] arrayBloodType = { "A型", "B型", "AB型", "O型"};
    // 体型
    private final String[] arrayBodyType = { "偏瘦", "健壮", "匀称", "微胖", "肥胖"};
    // 婚恋状态
    private final String[] arrayMaritalStatus = { "单身", "已婚", "同居", "离婚", "丧偶", "分居"};
    // 性取向
    private final String[] arraySextrend = { "男", "女"};
    // 教育程度
    private final String[] arrayEducation = { "小学", "初中", "高中/职高", "大专", "本科", "硕士", "博士", "博士后"};

    // 住房条件
    private final String[] arrayHousingCondition = { "和别人合租",  "自己租房住", "住在父母的房子", "自己有房子", "住在集体宿舍", "住在亲朋好友处"};
    // 职业
    private final String[] arrayProfession = { "计算机/互联网/通信",  "生产/工艺/制造", "医疗/护理/制药", "金融/银行/投资/保险", "商业/服务业/个体经营",
            "文化/广告/传媒",  "媒体/艺术/表演", "律师/法务", "教育/培训", "公务员/行政/事业单位", "模特",  "空姐", "学生", "其它职业"};
    // 收入
    private final String[] arrayIncome = { "少于1000元",  "1000~2000元", "2000~3000元", "3000~5000元", "5000~8000元",
            "8000~12000元", "12000~15000元", "15000~25000元", "25000元以上"};

    /**
     * Read by Ohandler; in the code shown it is only ever given its initial empty value.
     */
    private String result = "";
    private Handler Ohandler;

    private String appstart_topic = "";// 区分是否是新用户
    private String appstart_topic_login = "";// 为new_login时隐藏用户名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The arrayGender initialiser runs at construction, before this line, so
        // myApp.getInstance() must already be usable when the activity is created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit);
        // 确定myTopic相关布局
        appstart_topic = "a";
        appstart_topic_login = "a";
        Log.d(TAG, "onCreate: gender " + CookieUtils.getUserGender());
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            appstart_topic = bundle.getString("appstart_topic");
            appstart_topic_login = bundle.getString("appstart_topic_login");
        }

        // 状态栏设置
        myApp.setStatusBarColor(this, R.color.colorWhite);
        myApp.setAndroidNativeLightStatusBar(this, true);// 将状态栏字体置黑

        Toolbar mToolbar = findViewById(R.id.id_toolbar);
        mToolbar.setTitle(R.string.profile_title_string);
        mToolbar.setTitleTextColor(Color.BLACK);
        //设置顶部标题栏，这样标题栏就是一个ToolBar了~
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        // 在toolBar中添加返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        titleNext = findViewById(R.id.titleNext);
        TextView textView_myTopicUserName = findViewById(R.id.mytopic_username_textview);

        // 用户名
        myTopicUserNameEditText = findViewById(R.id.mytopic_username);
        // Filled before NameWatcher is attached, so this initial text does not enable the submit
        // button.
        myTopicUserNameEditText.setText(CookieUtils.getUserName());


        // For a new user the submit text gets a different label; after a successful save Ohandler
        // sends such users on to MyPhotoActivity.
        if (appstart_topic.equals("new")) {
            titleNext.setText(R.string.profile_submit_string);
        }
        // With "new_login" the name row is hidden, and the click handler sends the stored name
        // instead of the field's text.
        if (appstart_topic_login.equals("new_login")) {
            myTopicUserNameEditText.setVisibility(View.GONE);
            textView_myTopicUserName.setVisibility(View.GONE);
        }
        // The lambda reads myTopicIntroEditText and the other fields when it runs, not when it is
        // created, so it works even though those fields are assigned further down in onCreate.
        titleNext.setOnClickListener(view -> {
            if (appstart_topic_login.equals("new_login")) {
                userNameString = CookieUtils.getUserName(); // 用户nickname
            } else {
                userNameString = myTopicUserNameEditText.getText().toString(); // 用户nickname
            }

            // Name, introduction, height, weight and location are read here; gender, age and the
            // date parts were set earlier by the dialogs or loaded from CookieUtils.
            introString = myTopicIntroEditText.getText().toString();

            heightString = heightEditText.getText().toString();

            weightString = weightEditText.getText().toString();

            locationString = locationEditText.getText().toString();

            // With no network nothing is sent and only a toast is shown; the progress dialog is
            // created only on this branch.
            if (myApp.getInstance().isNetworkConnected()) {
                progressDialog = new Dialog(UserEditActivity.this, R.style.progress_dialog);
                progressDialog.setContentView(R.layout.dialog);
                progressDialog.setCancelable(true);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView loadingTv = progressDialog.findViewById(R.id.id_tv_loadingmsg);
                loadingTv.setText(R.string.profile_submiting_tips_string);
                progressDialog.show();
                // UpdateUserInfo does the HTTP call, so it runs on a worker thread; its result is
                // handed to the UI thread through handler instead of touching views here.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        String res = UpdateUserInfo();
                        //发送消息 更新UI
                        Message message = new Message();
                        // 999 is the only what value that handler acts on.
                        message.what = 999;
                        Bundle bundle = new Bundle();
                        bundle.putString("result", res);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }).start();
            } else {
                Toast.makeText(this, R.string.network_connect_failed_string, Toast.LENGTH_SHORT).show();
            }
        });
        // Submit starts disabled and is enabled only by NameWatcher after the user edits a field.
        titleNext.setClickable(false);
        titleNext.setEnabled(false);

        // 性别
        myTopicGenderEditText = findViewById(R.id.mytopic_gender);
        // 年龄
        myTopicAgeEditText = findViewById(R.id.mytopic_age);
        // 自我句子
        myTopicIntroEditText = findViewById(R.id.mytopic_intro);
        // 身高
        heightEditText = findViewById(R.id.heightView);
        // 体重
        weightEditText = findViewById(R.id.weightView);

        // 所在地
        locationEditText = findViewById(R.id.locationView);

        // 性别
        if (CookieUtils.getUserGender().equals("男") || CookieUtils.getUserGender().equals("Man")) {
            // A stored gender of "男" or "Man" selects the first entry; any other value, including
            // empty, shows the second.
            myTopicGenderEditText.setText(arrayGender[0]);
        } else {
            myTopicGenderEditText.setText(arrayGender[1]);
        }
        // 年龄
        if (TextUtils.isEmpty(CookieUtils.getUserYear())) {
            myTopicAgeEditText.setText("");
        } else
            myTopicAgeEditText.setText(CookieUtils.getUserYear() + "-" + CookieUtils.getUserMonth() + "-" + CookieUtils.getUserDay());
        // 自我句子
        myTopicIntroEditText.setText(CookieUtils.getUserIntro());

        // 身高
        if (!CookieUtils.getUserHeight().equals("0"))
            heightEditText.setText(CookieUtils.getUserHeight());
        else heightEditText.setText("");
        // 体重
        if (!CookieUtils.getUserWeight().equals("0"))
            weightEditText.setText(CookieUtils.getUserWeight());
        else weightEditText.setText("");

        // 所在地
        locationEditText.setText(CookieUtils.getUserLocation());

        // These fields are the values sent if the user never opens the matching dialog.
        userNameString = CookieUtils.getUserName(); // 用户name
        genderString = CookieUtils.getUserGender(); // 性别
        introString = CookieUtils.getUserIntro(); // 自我介绍
        ageString = CookieUtils.getUserAge(); // 年龄
        yearString = CookieUtils.getUserYear();
        monthString = CookieUtils.getUserMonth();
        dayString = CookieUtils.getUserDay();

        // Gender, age and introduction take no typing; their click listeners open dialogs that set
        // the text.
        myTopicGenderEditText.setFocusable(false);
        myTopicAgeEditText.setFocusable(false);
        myTopicIntroEditText.setFocusable(false);

        // 用户名编辑监听器
        TextWatcher NameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the user name's length decides; an edit to any watched field enables submit
                // as long as the name field is not empty, and clearing the name disables it.
                if (myTopicUserNameEditText.getText().toString().length() > 0) {
                    titleNext.setClickable(true);
                    titleNext.setEnabled(true);
                } else {
                    titleNext.setClickable(false);
                    titleNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // The same watcher is attached to all seven fields, so a change made through the gender,
        // date or introduction dialog also refreshes the button state.
        myTopicUserNameEditText.addTextChangedListener(NameWatcher);
        myTopicGenderEditText.addTextChangedListener(NameWatcher);
        myTopicAgeEditText.addTextChangedListener(NameWatcher);
        myTopicIntroEditText.addTextChangedListener(NameWatcher);
        heightEditText.addTextChangedListener(NameWatcher);
        weightEditText.addTextChangedListener(NameWatcher);
        locationEditText.addTextChangedListener(NameWatcher);

        // 用户性别
        myTopicGenderEditText.setOnClickListener(view -> {
            Dialog alertDialog;
            alertDialog = new AlertDialog.Builder(this).
                    setItems(arrayGender, (dialog, which) -> {
                        // which is the tapped row, 0 or 1, and indexes arrayGender directly;
                        // genderString is later mapped to "男" or "女" in UpdateUserInfo.
                        selectedGender = which;
                        Log.d(TAG, "onCreate: selectedGender=" + selectedGender);
                        Log.d(TAG, "onCreate: arrayGender[selectedGender]=" + arrayGender[selectedGender]);
                        genderString = arrayGender[selectedGender];
                        myTopicGenderEditText.setText(genderString);
                    }).
                    create();

            alertDialog.show();
        });


        // 初始日期
        /* 获取日历对象 */
        ca = Calendar.getInstance();


        DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {

                // DatePicker months are 0-based, hence month + 1: picking the 15th of March gives
                // month 2, so monthString is "3" and the text shows year-3-15.
                yearString = String.valueOf(year);
                monthString = String.valueOf(month + 1);
                dayString = String.valueOf(dayOfMonth);

                // Builds e.g. year/3/15; parsing with the two-digit MM and dd pattern still
                // accepts the one-digit parts.
                String birthDay = yearString + "/" + monthString + "/" + dayString;
                DateFormat format = new java.text.SimpleDateFormat("yyyy/MM/dd");
                Date date = null;
                try {
                    date = (Date) format.parse(birthDay);
                    // ageString changes only when parsing and getAge both succeed; on an exception
                    // the old age is kept but the date fields and text still change.
                    ageString = String.valueOf(getAge(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                myTopicAgeEditText.setText(yearString + "-" + monthString + "-" + dayString);
            }
        };

        // 设置点击监听
        myTopicAgeEditText.setOnClickListener(new View.OnClickListener() {

            // The dialog always opens on the date stored in CookieUtils, not on a date picked
            // earlier in this session.
            @Override
            public void onClick(View v) {
                int year, month, day;
                // With no stored year the picker starts on 31 December 2003, the latest date it
                // allows.
                if (TextUtils.isEmpty(CookieUtils.getUserYear())) {
                    year = 2003;
                    month = 12 - 1;// 月份从0开始，所以月份要减去1
                    day = 31;
                } else {
                    // Stored parts are parsed as integers; month is reduced by one for the 0-based
                    // picker.
                    year = Integer.parseInt(CookieUtils.getUserYear());
                    month = Integer.parseInt(CookieUtils.getUserMonth()) - 1;// 月份从0开始，所以月份要减去1
                    day = Integer.parseInt(CookieUtils.getUserDay());
                }
                // 显示DatePickerDialog
                DatePickerDialog dpd = new DatePickerDialog(UserEditActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, Datelistener, year, month, day);
                DatePicker dp = dpd.getDatePicker();


                // Earliest selectable date: the 1st of February 1900 (month index 1).
                ca.set(1900, 2 - 1, 1, 0, 0, 0);
                Long minTime = ca.getTimeInMillis();
                dp.setMinDate(minTime);

                // Latest selectable date: 31 December 2003, so no later birth date can be chosen.
                ca.set(2003, 12 - 1, 31, 0, 0, 0);
                Long maxTime = ca.getTimeInMillis();
                dp.setMaxDate(maxTime);
                dpd.show();
            }
        });


        // 自我介绍
        myTopicIntroEditText.setOnClickListener(view -> {

            //按照mytopicdialog模板设置视图
            View editIntroDialog = getLayoutInflater().inflate(R.layout.mytopicdialog,null);
            // The dialog edits a copy; the form field changes only when the confirm button is
            // pressed.
            final EditText tempIntroText = editIntroDialog.findViewById(R.id.mytopictext);
            tempIntroText.setText(myTopicIntroEditText.getText().toString());
            tempIntroText.addTextChangedListener(new TextWatcher() {
                private int cou = 0;
                int selectionEnd = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }
                // onTextChanged
                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // 过滤特殊字符并将光标移到末尾

                    cou = before + count;
                    // Setting filtered text calls this watcher again; on that pass the text
                    // already equals its filtered form, so no further setText happens and the
                    // recursion stops.
                    String editable = tempIntroText.getText().toString();
                    String str = stringFilter(editable);
                    if (!editable.equals(str)) {
                        tempIntroText.setText(str);
                    }
                    // setText moves the cursor to the start, so it is put back at the end on each
                    // change.
                    tempIntroText.setSelection(tempIntroText.length());
                    cou = tempIntroText.length();
                }
                @Override
                public void afterTextChanged(Editable s) {
                    // cou holds the text length after filtering; beyond 50 the part from index 50
                    // to the cursor, which is at the end, is removed. Pasting 60 characters
                    // deletes indices 50 to 60 and leaves 50.
                    if (cou > 50) {
                        //设置最大可输入长度
                        selectionEnd = tempIntroText.getSelectionEnd();
                        s.delete(50, selectionEnd);
                    }
                }
            });
            tempIntroText.requestFocus();
            //实例化一个AlertDialog
            new AlertDialog.Builder(UserEditActivity.this).setTitle(R.string.profile_self_introduction_string).setView(editIntroDialog).setPositiveButton(R.string.profile_comfirm_string, (dialog, which) -> {
                // Setting the text fires NameWatcher, which can enable submit.
                myTopicIntroEditText.setText(tempIntroText.getText().toString());
            }).setNegativeButton(R.string.profile_cancel_string, null).show();
        });

        //检查用户的用户名是否存在
        Ohandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Reply codes: 1 means saved, 2 means the name is taken; other values do nothing
                // but still reach super.handleMessage.
                Log.d(TAG, "handleMessage: result " + result);
                if (result != null && result != "") {
                    if (Integer.parseInt(result) == 1) {
                        progressDialog.dismiss();
                        // New users continue to MyPhotoActivity with appstart_photo "new" and this
                        // screen is closed; others stay and see a toast.
                        if (appstart_topic.equals("new")) {
                            Intent intent = new Intent(UserEditActivity.this, MyPhotoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("appstart_photo", "new");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            TToast.show(UserEditActivity.this, getString(R.string.profile_update_success_string));
                        }
                    } else if (Integer.parseInt(result) == 2) {
                        progressDialog.dismiss();
                        TToast.show(UserEditActivity.this, getString(R.string.profile_username_exist_string));
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    //过滤特殊字符
    private static String stringFilter(String str) throws PatternSyntaxException {
        // In the Java string "\\:" becomes the regex escape for a colon, so the class removes
        // slash, colon, asterisk, question mark, angle brackets, pipe, double quote, newline and
        // tab; "a/b:c" becomes "abc".
        String regEx = "[/\\:*?<>|\"\n\t]"; //要过滤掉的字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    //校验年龄
    public static boolean isAge(String age) {
        // Full match of either zero to two digits or 100 to 120: "7", "99" and "" match, "121" and
        // "200" do not.
        Pattern p = Pattern.compile("([0-9]{0,2})|(1([0-1][0-9]|20))");
        Matcher m = p.matcher(age);
        return m.matches();
    }

    // 处理更新用户信息的结果
    Handler handler = new Handler(Looper.getMainLooper()) {
        // Built on the main looper, so this runs on the UI thread even though the message is sent
        // from the worker thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 999:
                    // A null or non-JSON reply makes the constructor throw, which falls to the
                    // catch block.
                    String responseStr = msg.getData().getString("result");
                    try {
                        JSONObject jObject = new JSONObject(responseStr);
                        int errCode = jObject.getInt("errcode");
                        // errcode 0 is success; any other code, or a missing errcode, closes the
                        // dialog and shows the generic error toast.
                        if (errCode == 0) {
                            progressDialog.dismiss();
                            TToast.show(UserEditActivity.this, getString(R.string.user_update_success_string));
                            // Announces the change with the user's id so that listeners for this
                            // action can reload the profile before this screen closes.
                            Intent intent = new Intent("roster.userInfoUpdateDownAction");
                            intent.putExtra("userId", CookieUtils.getUserId());
                            sendBroadcast(intent);
                            finish();
                        } else {
                            progressDialog.dismiss();

                            TToast.show(UserEditActivity.this, getString(R.string.something_wrong_string));
                        }
                        break;

                    } catch (Throwable t) {
                        // Catching Throwable ensures the progress dialog is dismissed for any
                        // parse or lookup failure.
                        Log.d(TAG, "handleMessage: " + t.getMessage());
                        progressDialog.dismiss();
                        TToast.show(UserEditActivity.this, getString(R.string.something_wrong_string));
                    }
            }
        }
    };



    // 更新用户信息
    public String UpdateUserInfo() {
        String genderStr;
        // Anything other than "Man" or "男" is sent as "女".
        if (genderString.equals("Man") || genderString.equals("男"))
        {
            genderStr = "男";
        } else {
            genderStr = "女";
        }
        // Each value goes through jsonString, so quotes and control characters are escaped; a null
        // field is sent as the string "null", not as JSON null.
        String postJson = "{\"user_id\":" + jsonString(CookieUtils.getUserId()) + ",\"user_name\":" + jsonString(userNameString) + ",\"gender\":" + jsonString(genderStr) +
                ",\"age\":" + jsonString(ageString) + ",\"year\":" + jsonString(yearString) + ",\"month\":" + jsonString(monthString)
                + ",\"day\":" + jsonString(dayString) + ",\"height\":" + jsonString(heightString)
                + ",\"weight\":" + jsonString(weightString) + ",\"location\":" + jsonString(locationString) + ",\"intro\":" + jsonString(introString) + "}";

        // Blocking call made on the caller's thread; the return value is passed unchanged to
        // handler for parsing.
        String result = SyncHttp.httpsPostJson(myApp.server + "/user/update", postJson);
        return result;
    }

    // 转为带引号并转义的JSON字符串
    private static String jsonString(Object value) {
        // String.valueOf turns null into "null" before quoting, so this never fails on null input.
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates article_menu into the toolbar's menu.
        MenuInflater menuInflater = new MenuInflater(UserEditActivity.this);
        menuInflater.inflate(R.menu.article_menu , menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here, by closing the screen; every other item
        // goes to the superclass.
        switch (item.getItemId()) {
            //匹配home的id
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * 根据日期算年龄
     */
    public static int getAge(Date birthDay) throws Exception {
        // cal starts at the current time and is reused: first for today's parts, then, after
        // setTime, for the birth date's parts.
        Calendar cal = Calendar.getInstance();

        if (cal.before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR); // 当前年份
        int monthNow = cal.get(Calendar.MONTH); // 当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); // 当前日期

        cal.setTime(birthDay);
        int yearBirthDay = cal.get(Calendar.YEAR);
        int monthBirthDay = cal.get(Calendar.MONTH);
        int dayOfMonthBirthDay = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and lowers it by one if this year's birthday is still
        // ahead: on the 10th of May with a birthday on the 1st of June, May's index 4 is below
        // June's 5, so one is taken off.
        int age = yearNow - yearBirthDay;

        // Same month: one is taken off only if today's day is before the birth day; on the
        // birthday itself the full difference is kept.
        if (monthNow <= monthBirthDay) {
            if (monthNow == monthBirthDay) {
                if (dayOfMonthNow < dayOfMonthBirthDay) {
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
