/*
 * Second sign-up screen that collects a display name, gender, birth date and avatar image and
 * sends them to the server. onCreate wires the views: the date listener stores year, month, day
 * and age in fields and cookies, and the gender dialog stores a Chinese value. Intent extras can
 * prefill name and gender and start a background avatar download. Submit checks avatar, name,
 * birthday and gender in that order, then a worker thread runs UpdateUserInfo and then
 * UploadAvatar, and a main-thread handler reads their string results. Gallery and camera picks
 * pass through permission checks and onActivityResult, which set uploadFile and clear
 * qq_avatar_file.
 */
package com.meltafen;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.util.CookieUtils;
import com.utils.ImageUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity2 extends AppCompatActivity implements View.OnClickListener {

    private EditText SignUpUserNameEditText, SignUpGenderEditText, SignUpBirthEditText;
    private ImageView SignUpAvaterImageView, SignUpGenderManImageView, SignUpGenderWoManImageView;
    /**
     * Latest allowed birth date, set once in onCreate to the date 18 years before today; max_month
     * is a 0-based Calendar month, the form DatePicker expects.
     */
    private int max_year, max_month, max_day;
    /**
     * Shared Calendar that the birth picker overwrites with its min and max dates, so after the
     * first open it no longer holds the current time.
     */
    Calendar ca;
    private Drawable man_drawable,man_selected_drawable,woman_drawable,woman_selected_drawable;
    /**
     * register() appends uploadFile here and never clears the list, so each call posts every path
     * added so far that still exists.
     */
    private ArrayList<String> imagePathList = new ArrayList<String>();
    private Dialog avaterProgressDialog;
    /**
     * Temporary JPEG written from the downloaded bitmap; while non-null, UploadAvatar sends it
     * instead of uploadFile, and gallery or camera results set it back to null.
     */
    private File qq_avatar_file;

    private String qq_figureurlqq2String;
    private String qq_nicknameString;
    private String qq_gender;

    private Button signup_submit_button;
    /**
     * Reply of UpdateUserInfo, written on the worker thread and read by handler: "1" success, "2"
     * name taken, "3" email taken, any other text is shown as a toast, and empty means a generic
     * error.
     */
    private String result = "";
    /**
     * Built at field initialization from the application's string resources, so the application
     * instance must exist before this activity is created; index i here matches index i of
     * arrayGenderZh.
     */
    private final String [] arrayGender = {myApp.getInstance().getString(R.string.gender_man_string), myApp.getInstance().getString(R.string.gender_woman_string)};
    /**
     * Values actually sent as UserGender; the same two strings are the only qq_gender values
     * accepted from the intent.
     */
    private final String[] arrayGenderZh = new String[] {"男", "女"};
    private int selectedGender = 0;
    /**
     * Reply of UploadAvatar; the handler moves on to the main screen only when this is "1" and
     * result is also "1".
     */
    private String avater_result = "";
    private Handler avater_handler;
    /**
     * Form values kept as strings for the request parameters; UserMonth is 1-based, unlike the
     * Calendar values, and UserAge stays at its previous value if age computation fails.
     */
    private String UserName = "";
    private String UserGender = "";
    private String UserYear = "";
    private String UserMonth = "";
    private String UserDay = "";
    private String UserAge = "";
    private Bitmap upbitmap;
    private String filename;
    private Bitmap qq_bitmap;
    private Handler qq_bitmaphandle;
    private ImageView signup_avater_imageview;
    private ProgressDialog myDialog;
    private Dialog progressDialog;

    private final String TAG = "SignUpActivity2";
    /**
     * Path of the avatar to upload; submit is refused while it is empty or null, so a prefilled or
     * picked image is required before registration.
     */
    private String uploadFile = "";
    private Handler myHandler;
    private Handler handler;

    private final int MSG_REGISTER = 1;
    private final int MSG_UPLOAD_AVATER = 2;
    private TextView titleNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup2);
        myApp.setStatusBarColor(this,R.color.colorWhite);
        myApp.setAndroidNativeLightStatusBar(this,true);
        ToastUtils.init(myApp.getInstance());

        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SignUpAvaterImageView = findViewById(R.id.signup_avater);
        SignUpAvaterImageView.setOnClickListener(this);
        SignUpUserNameEditText = findViewById(R.id.signup_username);
        SignUpGenderEditText = findViewById(R.id.signup_gender);
        SignUpGenderEditText.setFocusable(false);

        SignUpBirthEditText = findViewById(R.id.signup_birth);
        SignUpBirthEditText.setFocusable(false);
        ca = Calendar.getInstance();
        // 初始化最大时间为18岁
        max_year = ca.get(Calendar.YEAR) - 18;// 获取Calendar对象中的年
        // Calendar.MONTH is 0-based, and it is handed to DatePicker unchanged.
        max_month = ca.get(Calendar.MONTH);// 获取Calendar对象中的月
        max_day = ca.get(Calendar.DAY_OF_MONTH);// 获取这个月的第几天

        // Receives the picked date: monthOfYear is 0-based, so 1 is added before storing. Picking
        // year Y, month index 4, day 9 gives UserMonth "5", UserDay "9", the cookies used to
        // reopen the picker there, and the field text "Y-5-9".
        DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {

            //dialog中日期发生变化监听事件
            public void onDateSet(DatePicker dp, int myyear, int monthOfYear,
                                  int dayOfMonth) {
                UserYear = String.valueOf(myyear);

                UserMonth = String.valueOf(monthOfYear+1);
                UserDay = String.valueOf(dayOfMonth);


                CookieUtils.addCookie("_qqq_user_year", UserYear);
                CookieUtils.addCookie("_qqq_user_month", UserMonth);
                CookieUtils.addCookie("_qqq_user_day", UserDay);

                String selectedDate = UserYear + "/" + UserMonth + "/" + UserDay;
                // The string is unpadded, such as "Y/5/9"; the default lenient parse still reads
                // one-digit months and days with this pattern.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                Date myDate = null;
                try {
                    myDate = format.parse(selectedDate);
                    // getAge can throw, and any exception is only printed, leaving UserAge
                    // unchanged; the picker's max date keeps the choice at least 18 years back.
                    UserAge = String.valueOf(getAge(myDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                    SignUpBirthEditText.setText(UserYear + "-" + UserMonth + "-" + UserDay);
            }
        };

        // 选择出生日期
        SignUpBirthEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int userYear, userMonth, userDay;
                // With no stored year the picker opens at the 18-year limit; otherwise it reopens
                // at the earlier choice.
                if (TextUtils.isEmpty(CookieUtils.getUserYear())){
                    userYear = max_year;
                    userMonth = max_month;
                    userDay = max_day;
                }else{
                    userYear = Integer.parseInt(CookieUtils.getUserYear());
                    // Cookies hold the 1-based month written by the listener, so 1 is subtracted
                    // to get back DatePicker's 0-based month.
                    userMonth = Integer.parseInt(CookieUtils.getUserMonth())-1;
                    userDay = Integer.parseInt(CookieUtils.getUserDay());
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(SignUpActivity2.this,
                        3, Datelistener, userYear, userMonth, userDay);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                datePicker.setCalendarViewShown(false);
                datePicker.setSpinnersShown(true);

                // Calendar months are 0-based, so month 1 here makes the lower bound the first of
                // February 1900 at midnight.
                ca.set(1900, 1, 1, 0, 0, 0);
                datePicker.setMinDate(ca.getTimeInMillis());
                // Upper bound is the 18-year limit computed in onCreate, so no younger birth date
                // can be chosen.
                ca.set(max_year, max_month, max_day, 0, 0, 0);
                datePicker.setMaxDate(ca.getTimeInMillis());
                datePickerDialog.show();
            }

        });

        // The tapped index picks both the localized label shown in the field and the Chinese value
        // stored in UserGender, so the two arrays must stay in the same order.
        SignUpGenderEditText.setOnClickListener(v -> new AlertDialog.Builder(SignUpActivity2.this)
                .setItems(arrayGender, (dialog, which) -> {
                        selectedGender = which;
                        Log.d(TAG, "onCreate: selectedGender=" + selectedGender);
                        Log.d(TAG, "onCreate: arrayGender[selectedGender]="+arrayGender[selectedGender]);
                        String GenderString = arrayGender[selectedGender];
                        SignUpGenderEditText.setText(GenderString);
                        UserGender = arrayGenderZh[selectedGender];
                }).show());



        // Runs on the main thread once the worker thread has finished both requests. It decides on
        // result first and looks at avater_result only when the info update returned "1", then
        // dismisses the progress dialog and makes the submit button clickable again in every case.
        handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (!TextUtils.isEmpty(result)){
                    if (result.equals("1")) {
                        Log.d(TAG, "handleMessage: avater_result="+avater_result);
                        if (avater_result.equals("1")){
                            AppStart.startMainActivity();
                            finish();
                        }else {
                            ToastUtils.show(getString(R.string.register_upload_avater_failed_string));
                        }
                    } else if (result.equals("2")) {
                        ToastUtils.show(getString(R.string.register_username_exist_string));
                    } else if (result.equals("3")) {
                        ToastUtils.show(getString(R.string.register_email_exist_string));
                    }else {
                        ToastUtils.show(result);
                    }
                }else {
                    ToastUtils.show(getString(R.string.register_error_string));
                }
                if (progressDialog != null){
                    if (progressDialog.isShowing()){
                        // dismiss can throw IllegalArgumentException when the dialog's window is
                        // no longer attached, for example after the activity has gone away while
                        // the requests ran.
                        try {
                            progressDialog.dismiss();
                        }catch (IllegalArgumentException ex){
                            ex.printStackTrace();
                        }
                    }
                }

                signup_submit_button.setClickable(true);
                super.handleMessage(msg);
            }
        };




        signup_submit_button = (Button)findViewById(R.id.signup_submit_button);

        // Looks up the same view id as SignUpAvaterImageView, so both fields refer to one
        // ImageView.
        signup_avater_imageview = (ImageView) findViewById(R.id.signup_avater);


        // Under an English locale the placeholder avatar is swapped for a separate drawable before
        // any prefilled image replaces it.
        if (getResources().getConfiguration().locale.getLanguage().equals("en")){
            SignUpAvaterImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.signup_avater_en));
        }


        if (getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            // Prefilling happens only when the extras carry a non-empty login_method; the three
            // qq_ strings are then read and each is applied only if it is non-empty.
            if (!bundle.getString("login_method").isEmpty()){
                qq_nicknameString = bundle.getString("qq_nicknameString");;
                qq_gender = bundle.getString("qq_gender");
                qq_figureurlqq2String = bundle.getString("qq_figureurlqq2String");
                if (!qq_nicknameString.isEmpty()){
                    UserName = qq_nicknameString;
                    SignUpUserNameEditText.setText(UserName);
                }

                if (!qq_gender.isEmpty()){
                    // Only the exact values "男" and "女" set UserGender, and the gender field text
                    // is left blank; any other value leaves UserGender empty, so the user has to
                    // choose in the dialog.
                    if (qq_gender.equals("男")){
                        UserGender = "男";
                    }else if (qq_gender.equals("女")){
                        UserGender = "女";
                    }
                }

                if (!qq_figureurlqq2String.isEmpty()){

                    // The no-argument Handler binds to the looper of the thread running onCreate,
                    // the main thread, so the ImageView can be updated here. A null bitmap, from a
                    // failed download, leaves everything unchanged and uploadFile empty.
                    qq_bitmaphandle = new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            if (qq_bitmap != null){
                                signup_avater_imageview.setImageBitmap(ImageUtil.centerSquareScaleBitmap(qq_bitmap, 300));
                                try {
                                    // The full-quality JPEG temp file makes UploadAvatar use the
                                    // file-object upload path instead of the path string.
                                    qq_avatar_file = File.createTempFile("qq_avatar_file", ".jpg");
                                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(qq_avatar_file));
                                    qq_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                    bos.flush();
                                    bos.close();
                                }catch (IOException ex){
                                    ex.printStackTrace();
                                }
                                // Also saved under external storage with the user id as name, so
                                // that uploadFile is non-empty and the submit check for an avatar
                                // passes.
                                uploadFile = ImageUtil.saveBitmap2file(qq_bitmap, Environment.getExternalStorageDirectory().getPath() + "/" + CookieUtils.getUserId() + ".jpg");
                                Log.d(TAG, "handleMessage: uploadFile " + uploadFile);
                            }
                        }
                    };

                    // The download runs off the main thread; the bitmap is passed through the
                    // qq_bitmap field and the empty message only signals completion.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            qq_bitmap = ImageUtil.getHttpBitmap(qq_figureurlqq2String);
                            qq_bitmaphandle.sendMessage(new Message());
                        }
                    }).start();
                }
            }
        }


        signup_submit_button.setOnClickListener(v -> {
            UserName = SignUpUserNameEditText.getText().toString();
            // Checks run in order avatar, name, birthday, gender, and the first missing one is
            // reported; UserYear stands for the whole date because the listener sets year, month
            // and day together.
            if (!TextUtils.isEmpty(uploadFile)){
                if (!TextUtils.isEmpty(UserName)){
                    if (!TextUtils.isEmpty(UserYear)) {
                        if (!TextUtils.isEmpty(UserGender)){
                            // Disabled before the network check so a double tap cannot start two
                            // registrations; every later path makes it clickable again, either
                            // here when offline or in handler.
                            signup_submit_button.setClickable(false);

                            if (myApp.getInstance().isNetworkConnected()){
                                progressDialog = new Dialog(SignUpActivity2.this, R.style.progress_dialog);
                                progressDialog.setContentView(R.layout.dialog);
                                progressDialog.setCancelable(true);
                                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                TextView msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
                                msg.setText(R.string.register_submiting_string);
                                progressDialog.show();

                                // The two requests run one after the other on this thread, and the
                                // upload runs even if the info update failed; only after both
                                // return is handler notified.
                                new Thread(() -> {
                                    UpdateUserInfo();
                                    UploadAvatar();
                                    Message message = handler.obtainMessage();
                                    handler.sendMessage(message);
                                }).start();
                            }else {
                                ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
                                signup_submit_button.setClickable(true);
                            }

                        }else {
                            ToastUtils.show(getString(R.string.register_choose_gender_string));
                        }
                    }else {
                        ToastUtils.show(getString(R.string.register_choose_birthday_string));
                    }
                }else {
                    ToastUtils.show(getString(R.string.register_input_username_string));
                }
            }else {
                ToastUtils.show(getString(R.string.register_upload_avater_string));
            }

        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the avatar view registers this activity as its click listener.
        if (id == R.id.signup_avater){
            uploadFromGallery();
        }
    }

    /**
     * Blocking HTTPS POST, so it must run off the main thread; the reply goes into result for
     * handler, and user_id comes from the stored cookies.
     */
    public void UpdateUserInfo(){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", CookieUtils.getUserId()));
        params.add(new BasicNameValuePair("UserName",UserName));
        params.add(new BasicNameValuePair("UserGender", UserGender));
        params.add(new BasicNameValuePair("UserYear", UserYear));
        params.add(new BasicNameValuePair("UserMonth", UserMonth));
        params.add(new BasicNameValuePair("UserDay", UserDay));
        params.add(new BasicNameValuePair("UserAge", UserAge));
        result = new SyncHttp().httpsPost(myApp.server + "/app/updateuserinfo", params);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.article_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar's up arrow just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Whole years between birthDay and now: the year difference, minus one if this year's birthday
     * has not yet come. Born in month index 5 on day 20, checked on month index 5 day 19 with a
     * year difference of 30, gives 29; on day 20 it gives 30.
     */
    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // Both months come from Calendar.MONTH, so comparing their 0-based values directly is
        // consistent.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // monthNow<monthBirth
                age--;
            }
        }
        return age;
    }

    private void uploadFromGallery(){
        // Android 13 and later ask for media image access with request code 6, older versions for
        // storage with code 1; when access is already granted the picker opens at once, otherwise
        // the picker waits on the permission reply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (new PermissionUtils().readMediaImages(this, getString(R.string.read_image_media_permission_string),6)) {
                uploadimage();
            }
        } else {
            if (new PermissionUtils().storage(this, getString(R.string.storage_permission_string),1)){
                uploadimage();
            }
        }
    }
    private void uploadimagemenu(){
        final String[] items = {myApp.getInstance().getString(R.string.gallery_string)};
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(SignUpActivity2.this);
        alert.setItems(items,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0){
                    Log.d(TAG, "onClick: 请求上传照片");
                    uploadFromGallery();
                }else if (which == 1){

                    // The camera route needs both camera and write-storage access; otherwise both
                    // are requested together with code 2, which onRequestPermissionsResult expects
                    // to carry two results.
                    if (ContextCompat.checkSelfPermission(SignUpActivity2.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(SignUpActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        uploadimage2();
                    }else {
                        //若无权限，动态获取权限
                        ActivityCompat.requestPermissions(SignUpActivity2.this,new String[] {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                    }

                }
            }
        });
        android.app.AlertDialog alert2 = alert.create();
        alert2.show();
    }
    private void uploadimage(){
        //通过intent  跳转到图库
        Intent uploadIntent =
                new Intent(Intent.ACTION_PICK,null);
        //通过intent 配置 路径（媒体库） 类型 （图片）
        uploadIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*"
        );
        // Request code 3 is the gallery case in onActivityResult.
        startActivityForResult(uploadIntent, 3);
    }

    private void uploadimage2(){
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//action is capture
        // The timestamped name is kept in a field because the camera result does not return the
        // path, and case 4 rebuilds it from this name.
        filename = "photo" + System.currentTimeMillis() + ".jpg";
        System.out.println(filename);
        it.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "com.meltafen.fileProvider", new File(Environment.getExternalStorageDirectory(),filename)));
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//provide read URI permission
        startActivityForResult(it, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK){
                    //得到图片的全路径
                    uploadFile = getAbsoluteImagePath(data.getData());
                    if (uploadFile != null){
                        qq_avatar_file = null;
                        upbitmap = BitmapFactory.decodeFile(uploadFile);// String转bitmap
                        // The preview is a 300-pixel center square, but the upload sends the
                        // original file at uploadFile.
                        upbitmap = ImageUtil.centerSquareScaleBitmap(upbitmap, 300);
                        signup_avater_imageview.setImageBitmap(upbitmap);
                    }
                }
                break;

            case 4:
                if (resultCode == RESULT_OK) {

                    Log.d(TAG, "onActivityResult: data "+ data);

                    // The camera wrote into the EXTRA_OUTPUT file, so the path is rebuilt from the
                    // same directory and saved filename instead of being read from data.
                    uploadFile = Environment.getExternalStorageDirectory().getPath() + "/" +filename;
                    qq_avatar_file = null;
                    upbitmap = ImageUtil.centerSquareScaleBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/" +filename), 300);

                    signup_avater_imageview.setImageBitmap(upbitmap);
                }
                break;

            default:
                break;
        } // End switch
    }

    /**
     * Resolves a content URI to a file path through the media DATA column; with no cursor the
     * URI's own path is used, and any exception is logged and yields an empty string.
     */
    protected String getAbsoluteImagePath(Uri uri) {
        try {
            String[] projection = { MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    int column_index = cursor.getColumnIndex(projection[0]);
                    cursor.moveToFirst();
                    return cursor.getString(column_index);
                } finally {
                    // The cursor is closed even when reading the row throws, before the outer
                    // catch turns the error into "".
                    cursor.close();
                }
            } else {
                return uri.getPath();
            }
        }catch (Exception e){
            Log.d(TAG, "getAbsoluteImagePath: " + e);
        }
        return "";
    }

    public void UploadAvatar(){

        // Blocking upload like UpdateUserInfo; the reply is stored in avater_result for handler,
        // and imageid is always "1".
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id",CookieUtils.getUserId()));
        params.add(new BasicNameValuePair("imageid","1"));


        SyncHttp syncHttp = new SyncHttp();
        // When qq_avatar_file exists it takes precedence over uploadFile. Picking a gallery image
        // or taking a photo clears it.
        if (qq_avatar_file != null){//通过QQ登录
            avater_result = syncHttp.httpsUploadFileByIO(myApp.server + "/app/uploadphoto", qq_avatar_file, params);
        }else {//本地相册上传
            avater_result = syncHttp.httpsUploadFile(myApp.server + "/app/uploadphoto", uploadFile, params);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Code 1 comes from uploadFromGallery; PermissionUtils decides from grantResults
                // whether access was granted, and the picker opens only then.
                if (new PermissionUtils().applyStorageResult(SignUpActivity2.this, grantResults, getString(R.string.permission_no_storage_string))) {
                    uploadimage();
                }
                break;

            case 2:
                Log.d("grantResults", String.valueOf(grantResults.length));

                // The empty check comes first so the index reads are skipped for a cancelled
                // request; otherwise both the camera and storage results must be granted.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED){
                    // When Android would show a rationale the user is told with a toast;
                    // otherwise, such as after "don't ask again", a dialog explains the missing
                    // access.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        ToastUtils.show(getString(R.string.permission_no_camera_or_storage_string));
                    }else {
                        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(SignUpActivity2.this);
                        alertBuilder.setTitle(R.string.tips_string);
                        alertBuilder.setMessage(R.string.permission_lost_camera_or_storage_string);
                        alertBuilder.setPositiveButton(R.string.comfirm_string,null);
                        alertBuilder.create().show();
                    }
                }
                break;
        }
    }

    private void showDialog() {
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(R.string.register_submiting_string);
        progressDialog.show();

    }

    /**
     * Dismisses whatever dialog progressDialog currently holds; any exception, including one from
     * a null field, is only logged.
     */
    private void hideDialog() {
        try {
            progressDialog.dismiss();
        }catch (Exception e){
            Log.d(TAG, "onCreate: " + e);
        }
    }

    /**
     * Builds one multipart form with every existing file from imagePathList plus the profile
     * fields, and posts it asynchronously to /user/register2. The reply is handled on the UI
     * thread: errcode 0 broadcasts a refresh and opens the main screen, 100001 reports a taken
     * name, and any other code reports a generic error.
     */
    private void register() {
        imagePathList.add(uploadFile);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imagePathList.size(); i++) {

            File file = new File(imagePathList.get(i));
            if (file.exists()){
                // Every file part is labeled image/jpeg whatever the file actually holds; paths
                // that do not exist are skipped and only logged.
                MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpeg");
                builder.addFormDataPart("files", file.getName(),    RequestBody.create(MEDIA_TYPE_PNG, file));
            }else {
                Log.d(TAG, "onClick: file not exist");
            }

        }
        builder.addFormDataPart("description", "register_avatar_image");
        builder.addFormDataPart("user_id", CookieUtils.getUserId());
        builder.addFormDataPart("user_name", UserName);
        builder.addFormDataPart("gender", UserGender);
        builder.addFormDataPart("year", UserYear);
        builder.addFormDataPart("month", UserMonth);
        builder.addFormDataPart("day", UserDay);
        builder.addFormDataPart("age", UserAge);
        builder.addFormDataPart("image_id", "1");

        RequestBody requestBody = builder.build();

        Request request = new Request.Builder()
                .url(myApp.server + "/user/register2")
                .post(requestBody).build();

        // Bridges OkHttp to the app's cookie store: reply cookies are copied by name and value
        // into CookieUtils, and each request gets the stored cookies rebuilt as host-only cookies
        // for that request's host, skipping entries with an empty name or value.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                for (Cookie cookie : cookies) {
                    CookieUtils.addCookie(cookie.name(), cookie.value());
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<org.apache.http.cookie.Cookie> cookie = CookieUtils.getCookie().getCookies();
                List<Cookie> cookies = new ArrayList<>();
                if (!cookie.isEmpty()) {
                    for (int i = 0; i < cookie.size(); i++) {
                        if (!TextUtils.isEmpty(cookie.get(i).getName()) && !TextUtils.isEmpty(cookie.get(i).getValue())) {
                            Cookie build = new Cookie.Builder()
                                    .hostOnlyDomain(url.host())
                                    .name(cookie.get(i).getName())
                                    .value(cookie.get(i).getValue())
                                    .build();
                            cookies.add(build);
                        }
                    }
                }
                return cookies;
            }
        }).build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only printed, so the progress dialog and screen are left as
                // they are.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread, and UI work is posted with
                // runOnUiThread; a body that is not valid JSON only prints the JSONException, and
                // the dialog is left showing.
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            hideDialog();
                            if (jsonObject.getInt("errcode") == 0){
                                Intent intent = new Intent("roster.postsRefreshAction");
                                myApp.getInstance().sendBroadcast(intent);
                                finish();
                                AppStart.startMainActivity();
                            }else if (jsonObject.getInt("errcode") == 100001){
                                ToastUtils.show(getString(R.string.register_username_exist_string));
                            }else {
                                ToastUtils.show(getString(R.string.register_error_string));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
