/*
 * Runs a one-to-one chat screen with the user named by the `targetUserId` intent extra. It fills
 * `listMsg` from the local chat database and renders it through `MyAdapter`. Text and uploaded
 * images go out as JSON broadcasts on the `com.meltafen.content` action with action extra `send`,
 * and each is echoed into the list at once. `ChatMessageReceiver` appends incoming `receive`
 * broadcasts whose sender is the target user. The receiver is registered only between `onResume`
 * and `onPause`, and the two cookies `CurrentActivity` and `currentChatUserId` are set and cleared
 * on the same schedule.
 */
package com.meltafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.meltafen.databinding.ChatListBinding;
import com.database.ChatDAO;
import com.database.ChatDBUtil;
import com.database.Tb_chat;
import com.database.Tb_user;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.http.RetrofitCallback;
import com.http.RetrofitUtil;
import com.model.Photo;
import com.model.UserAvatar;
import com.util.CookieUtils;
import com.util.NotificationUtils;
import com.util.BitmapUtils;
import com.utils.DateUtil;
import com.utils.GlideUtils;
import com.utils.ImageUtil;
import com.utils.SpUtils;
import com.utils.TimeRender;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 聊天窗口
 */
public class ChatClientActivity extends AppCompatActivity {

    /**
     * Loads `targetUserAvatarURL` into the row's `from_head` view through `GlideUtils`. In the
     * code shown, that URL is only assigned when `loadUser` succeeds with a non-null avatar;
     * before that it is null.
     */
    private void displayAvatar(View view)
    {
        //头像
        ImageView avatar = view.findViewById(R.id.from_head);
        if (avatar != null)
        {
            // Load errors are printed rather than thrown, so one bad avatar URL cannot abort
            // building a list row.
            try{
                GlideUtils.display(this, targetUserAvatarURL, avatar);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        //头像点击事件，暂无操作
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    /**
     * Shows or hides a row's timestamp depending on the previous row's time. For example, with
     * current 10:03 and previous 10:00 the difference is 3 minutes, under 5, so the label is
     * hidden. With previous 10:10 and current 10:20 the difference is 10, so the formatted time is
     * shown. An empty previous time, as the first row gets, always shows the label. No branch
     * resets visibility, which is safe only because `getView` inflates a new view each time.
     */
    private void displayTime(View view, String curTime, String preTime)
    {
        TextView tv_date = view.findViewById(R.id.chatTime);
        if (!Objects.equals(preTime, ""))
        {
            // `getDiffMin` receives the newer time first; its result is compared as minutes.
            if(DateUtil.getDiffMin(curTime, preTime) < 5)
                tv_date.setVisibility(View.GONE);
            else
                tv_date.setText(DateUtil.getChatDisplayTime(curTime));
        }else
        {
            tv_date.setText(DateUtil.getChatDisplayTime(curTime));
        }
    }


    /**
     * Writes plain text into the `chatText` view; `getView` uses this for both text rows and match
     * rows.
     */
    private void displayContentText(View view, String text)
    {
        TextView msgView = (TextView) view.findViewById(R.id.chatText);
        if (msgView == null)
        {
            Log.d(TAG, "displayContentText: msgView null");
        }else
        {
            Log.d(TAG, "displayContentText: msgView not null");

        }
        msgView.setText(text);
    }

    /**
     * `LinkMovementMethod` is what lets clickable spans inside the builder react to taps; without
     * it the links would render but do nothing.
     */
    private void displayContentText(View view, SpannableStringBuilder spannableString)
    {
        TextView msgView = (TextView) view.findViewById(R.id.formclient_row_msg);
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
        msgView.setText(spannableString); // 设置spannbleString
    }

    /**
     * `contentType` picks the source. A value of 1 loads a local file URI. A value of 2 builds
     * `myApp.server + "/file/image/" + path`, so a path of `abc` becomes `<server>/file/image/abc`
     * and is loaded through Glide. Any other value leaves the image empty. Both calls in `getView`
     * pass 2, so even the sender's own images load by their server uuid.
     */
    private void displayImage(View view, String path, String from, int contentType)
    {
        //定位ImageView
        ImageView iv = (ImageView) view.findViewById(R.id.chatImage);

        // 本地图片 直接加载
        if (contentType == 1) // 本地发送的消息图片可以直接显示
        {
            iv.setImageURI(Uri.fromFile(new File(path)));
            setImageClick(iv, path, contentType);
        }else if(contentType == 2){ // 在线图片，需要加载后加载到iv
            String url = myApp.server + "/file/image/" + path;
            GlideUtils.display(this, url, iv);
            setImageClick(iv, url, contentType);
        }
    }

    private void displayImageFromNetwork(ImageView target, String src)
    {
        // A new `BitmapUtils` is created per call, so no loader state is shared between images.
        BitmapUtils bitmapUtils = new BitmapUtils();
        bitmapUtils.disPlay(target, src);
    }

    /**
     * Passes the path and its type to `ChatImageShower`, so the viewer can tell a local file path
     * (1) from a server URL (2).
     */
    private void setImageClick(ImageView imageView, String imagePath, int contentType)
    {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到查看图片
                Intent intent = new Intent(ChatClientActivity.this, ChatImageShower.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("imageType", contentType);
                startActivity(intent);
            }
        });
    }

    private void setImageRound(ImageView imageView, String from)
    {
        // Clipping to the outline makes the rounded rectangle below actually cut the image
        // corners.
        imageView.setClipToOutline(true);
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // For `OUT` rows the rectangle runs 20 px past the right edge, so only the left
                // corners look rounded. For other rows it starts at -20, so only the right corners
                // do. The radius is 20 in both cases.
                if (from.equals("OUT"))
                {
                    outline.setRoundRect(0, 0, view.getWidth()+20, view.getHeight(), 20f);
                }else
                {
                    outline.setRoundRect(-20, 0, view.getWidth(), view.getHeight(), 20f);
                }
            }
        });
    }

    /*****  选择图片  *****/

    private int selectWhich;

    // 用户选择发送图片，先检查存储权限
    public void send_pic(View view)
    {
        // Request code 1 ties this check to `onRequestPermissionsResult`. If permission is already
        // held, the picker opens at once; otherwise it opens from that callback once the grant
        // arrives.
        PermissionUtils permission = new PermissionUtils();
        if(permission.storage(this,getString(R.string.chat_send_pic_storage_string),1))
        {
            sendPicLauncher.launch(true);
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. The result is a file path, or null when the picker returns no
     * intent; null is ignored.
     */
    ActivityResultLauncher<Boolean> sendPicLauncher = registerForActivityResult(new ResultSendPic(), new ActivityResultCallback<String>() {
        @Override
        public void onActivityResult(String result) {
            if(result != null)
            {
                sendPic(result);
            }
        }
    });

    private void dispatchTakePictureIntent() {
        // 启动系统相机应用拍摄照片
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // `resolveActivity` returning null means no camera app is installed; skipping the launch
        // avoids an exception from `startActivityForResult`.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 确保有相机应用能够处理它
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }
    static final int REQUEST_IMAGE_CAPTURE = 1;

    protected void OnActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Bundle extras = intent.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
        }
    }

    String currentPhotoPath;

    /**
     * Builds a unique file in the app's external Pictures directory. The prefix is `JPEG_` plus a
     * `yyyyMMdd_HHmmss` stamp, and `createTempFile` appends random characters before `.jpg`. The
     * absolute path is kept in `currentPhotoPath` for whoever reads the photo later.
     */
    private File createImageFile() throws IOException
    {
        // 创建一个文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg",       /* suffix */
                storageDir     /* directory */
        );

        // 保存路径
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Copies the picked image into the private `chatImages` directory as a compressed JPEG named
     * from `DateUtil.getCurDateStrAndRandom()`, then returns the new path. The upload reads this
     * copy, never the gallery original.
     */
    private String saveImageToContext(String imgStr)
    {
        // 创建图片上下文对象
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // 使用内部存储上下文获取 chatImages 目录
        File directory = cw.getDir("chatImages", Context.MODE_PRIVATE);
        if (!directory.exists())
        {
            directory.mkdir();
        }

        // 新路径和文件名
        String new_img_name = DateUtil.getCurDateStrAndRandom() + '.' + "jpg";
        File mypath = new File(directory, new_img_name);
        // `ImageUtil.compressImage` takes the source path and writes to the destination path; the
        // caller only relies on that destination path.
        ImageUtil.compressImage(this.getApplicationContext(), imgStr, mypath.toString());
        return mypath.toString();
    }

    public void sendPic(String imgStr)
    {
        String send_path = saveImageToContext(imgStr);
        uploadPhoto(send_path);
    }

    /**
     * Sends the image as a multipart form. The `files` part holds the file, `file_sort` is set to
     * 2 and `position` is empty. The request goes to `/file/upload`. On success the server's JSON
     * is parsed into `Photo`, and its uuid becomes the body of a type-2 message.
     */
    private void uploadPhoto(String imgPath) {

        // 读取图片
        File file = new File(imgPath);
        // RequestBody包装文件
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // 添加文件文件部分
        builder.addFormDataPart("files", file.getName(), requestBody);
        builder.addFormDataPart("file_sort", "2");
        builder.addFormDataPart("position", "");

        Log.d(TAG, "uploadPhoto: ");
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();

        RetrofitUtil.upload("/file/upload", multipartBody, new RetrofitCallback() {

            @Override
            public void onSuccess(String data) {

                Log.d(TAG, "onSuccess: " + data);

                // 获取返回的图片uuid
                Gson gson = new Gson();
                // A `Photo` JSON without a uuid yields a null body, which is still broadcast and
                // added to the list.
                Type type = new TypeToken<Photo>() {}.getType();
                Photo photoUUID = gson.fromJson(data, type);

                String msg = photoUUID.getUuid();
                Log.d(TAG, "onSuccess: msg "+msg);

                // 广播发送图片消息

                JSONObject json_Data = new JSONObject();
                // `JSONObject.put` with literal keys and string or object values is not expected
                // to fail; the catch only turns the checked exception into an unchecked one.
                try {
                    json_Data.put("body", msg);
                    json_Data.put("user_id", CookieUtils.getUserId());
                    json_Data.put("user_name", CookieUtils.getUserName());
                    json_Data.put("target_user_id", targetUserId);
                    json_Data.put("type", "2");
                    json_Data.put("send_time", TimeRender.getDateFull());
                }catch(JSONException e)
                {
                    throw new RuntimeException(e);
                }

                Intent intent = new Intent();
                intent.setAction("com.meltafen.content");
                intent.putExtra("message", json_Data.toString());
                intent.putExtra("action","send");
                // `setPackage` limits delivery to receivers in this app. `ChatMessageReceiver`
                // also matches this action, but it skips `send` broadcasts.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);

                // The image is echoed locally right away with content type 2, user type 1, status
                // "1" and `OUT`, so it appears without waiting for anything to come back. Its body
                // is the uuid, which `displayImage` turns into a server URL.
                listMsg.add(new Msg(0, CookieUtils.getUserId(), msg, 2, 1, "", TimeRender.getDateFull(),"1","OUT"));
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(String data) {
                Log.d(TAG, "onFail: " + data);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d(TAG, "onError: " + throwable);
            }

            @Override
            public void onNoAuth() {
                // When the session is rejected, stored cookies are cleared and the start screen is
                // opened; this activity stays on the back stack.
                SpUtils.clearAllCookie();
                Intent intent = new Intent(ChatClientActivity.this, AppStart.class);
                startActivity(intent);
            }
        });
    }

    //通过uri获取文件的绝对路径
    protected String getAbsoluteImagePath(Uri uri) {
        // Reads the `MediaStore` DATA column for the URI. This assumes the query returns a cursor
        // with at least one row. The cursor is closed before the path is returned.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);
        //将光标移至开头
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndex(proj[0]);
        String imagePath=cursor.getString(column_index);
        cursor.close();
        return imagePath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the one `send_pic` passes. A grant reported by `applyStorageResult` reopens
        // the picker, so the user does not have to tap again.
        if (requestCode == 1) //发送图片应用权限申请回调
        {
            if (new PermissionUtils().applyStorageResult(this, grantResults, getString(R.string.chat_send_pic_storage_not_string)))
            {
                sendPicLauncher.launch(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // Results started with `startActivityForResult`, such as the camera intent, arrive here
        // and are only passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*****************************  ↑ choose pic  ↑ ******************************/



    private ChatMessageReceiver chatMessageReceiver;
    /**
     * Same action as outgoing sends, so while registered the receiver sees both directions and
     * filters on the `action` extra.
     */
    private IntentFilter filter = new IntentFilter("com.meltafen.content");

    private String targetUserId;
    private String targetUserName;
    private String targetUserAvatarURL;

    /**
     * Expects `message` to be JSON with `body`, `type`, `user_id` and `send_time`, all strings. A
     * missing key makes `get` throw `JSONException`, which is rethrown, and a non-string value
     * fails the cast.
     */
    private class ChatMessageReceiver extends BroadcastReceiver
    {
        //藉由廣播刷新視圖
        @Override
        public void onReceive(Context context, Intent intent) {
            String rs = intent.getStringExtra("message");
            Log.d(TAG, "onReceive: 收到 "+rs);

            String action = intent.getStringExtra("action");

            //判斷收到的消息是否屬於當前會話的，如果是，轉發到消息列表
            try {
                JSONObject reader = new JSONObject(rs);
                String body = (String) reader.get("body");
                String type = (String) reader.get("type");
                String userId = (String) reader.get("user_id");
                String time = (String) reader.get("send_time");

                Log.d(TAG, "onReceive: userId "+userId);
                Log.d(TAG, "onReceive: targetUserId "+targetUserId);
                Log.d(TAG, "onReceive: action "+ action);

                // Only `receive` broadcasts from the open conversation's user are added, as `IN`
                // rows with status "1". Messages from other users and this screen's own `send`
                // echoes are dropped. `type` "2", for example, becomes an image row.
                if (Objects.equals(action, "receive"))
                {
                    if (userId.equals(targetUserId))
                    {
                        Log.d(TAG, "onReceive: 消息列表收到消息" );
                        listMsg.add(new Msg(0, userId, body, Integer.parseInt(type), 1, "", time,"1","IN"));
                        adapter.notifyDataSetChanged();
                    }
                }


            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Only creates the receiver. `onResume` registers it and `onPause` unregisters it, so it must
     * exist before the first `onResume`, and calling it at the end of `onCreate` guarantees that.
     */
    private void doRegisterReceiver()
    {
        chatMessageReceiver = new ChatMessageReceiver();
    }



    /**
     * 对View的封装，我们需要消息的来源，内容，时间，以及图片（如果类型数据是图片）
     */
    public static class Msg {
        //消息id，不同于用户id
        int id;
        /**
         * For history rows sent by this user, `onCreate` stores the user name here rather than an
         * id; echoed sends store the id.
         */
        String userId; //发送方用户ID
        String msg; //消息内容
        int contentType; //内容类型

        /**
         * `getView` renders incoming rows only when this is 1; outgoing rows ignore it.
         */
        int userType; // 用户类型
        String extraData; // 附加数据
        String date; //消息日期
        String avatar; //发送方头像
        /**
         * Status strings are compared literally by `sendFailMsg` and written by `updateMsgList`;
         * new echoes start at "1".
         */
        String status; // 消息状态,
        /**
         * Either `IN` or `OUT` in every place the code shown creates a `Msg`; `getView` and
         * `setImageRound` branch on these exact strings.
         */
        String from; // 消息来源


        /**
         * 设置消息状态
         */
        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Argument order matters because several fields share types. For example, `new Msg(0, id,
         * text, 1, 1, "", time, "1", "OUT")` is a text message (content type 1) from a user (user
         * type 1) with status "1".
         */
        public Msg(int id, String userId, String msg, int contentType, int userType, String extraData, String date, String status, String from) {

            this.id = id;
            this.userId = userId;
            this.msg = msg;
            this.contentType = contentType;
            this.userType = userType;
            this.extraData = extraData;
            this.date = date;
            this.status = status;
            this.from = from;
            this.avatar = avatar;
        }
    }

    /**
     * Shared by the adapter, the receiver, the send button, the upload callback and the status
     * helpers; after each change, `notifyDataSetChanged` must be called for the list to redraw.
     */
    private List<Msg> listMsg = new ArrayList<>();
    private ListView listview;

    private Button btnSend;
    private EditText etMessageContent;
    private MyAdapter adapter;
    private String msg;
    private String result;
    private ImageView sendPicBtn;
    private ProgressBar pbLoading;

    private String messagein;

    private int userType;
    private static final String TAG = "ChatClientActivity";
    private String chatID;

    private ChatListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View binding inflates the layout once; later `findViewById` calls search this same root.
        binding = ChatListBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        //更换状态栏颜色
        myApp.setStatusBarColor(this, R.color.colorWhite);
        myApp.setAndroidNativeLightStatusBar(this, true);




        Log.d(TAG, "onCreate: ChatClientActivity");
        // Marks the chat as the visible screen; `onPause` blanks this and `onResume` sets it
        // again.
        CookieUtils.addCookie("CurrentActivity", "ChatClientActivity");

        // 读取跳转带过来的信息
        targetUserId = getIntent().getStringExtra("targetUserId");
        targetUserName = getIntent().getStringExtra("targetUserName");

        Log.d(TAG, "onCreate: targetUserId "+targetUserId);
        Log.d(TAG, "onCreate: targetUserName "+targetUserName);


        // 设置返回
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //设置发送消息用户的名称
        binding.toolbar.setTitle(targetUserName);


        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到用户信息页面
                Intent intent = new Intent(ChatClientActivity.this, UserActivity.class);
                intent.putExtra("pid", targetUserId);
                startActivity(intent);
            }
        });

        //清除消息通知
        NotificationUtils.clearNotificationByUserId(targetUserId);

        //查询本地用户信息
        ChatDAO chatDAO = new ChatDAO(ChatClientActivity.this);
        // A cached user skips the network. Otherwise `loadUser` runs on a new thread and fills in
        // the name and avatar URL once it answers. The toolbar title was already set from the
        // intent, so a name read here only reaches the history rows built below.
        Tb_user tbUser = chatDAO.getUser(targetUserId);
        if (tbUser == null){
            /**
             *  从网络获取用户信息
             */
            Log.d(TAG, "getView: 从网络获取用户信息");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadUser(targetUserId);
                }
            }).start();
        }else
        {
            /**
             *  从本地获取用户信息
             */
            Log.d(TAG, "getView: 从本地获取用户信息");
            targetUserName = tbUser.getUser_name();
            tbUser.getUser_avatar();
        }

        //消息已读
        chatDAO.setMessageRead(targetUserId);

        //告诉消息列表消息已读
        Intent intent = new Intent();
        intent.setAction("com.meltafen.content.read.finish");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        // currentChatUserId
        CookieUtils.addCookie("currentChatUserId", targetUserId);

        // 创建chatID
        chatID = CookieUtils.getUserId()+ "@" + targetUserId;

        // 初始化消息列表
        listview = (ListView) findViewById(R.id.listview);
        // Always-scroll transcript mode keeps the list pinned to the bottom whenever the adapter
        // changes, so appended messages come into view.
        listview.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        // 读取本地数据库消息记录填充消息列表
        List<Tb_chat> chatList = chatDAO.getChatsByChatId(chatID);
        for (Tb_chat chat: chatList)
        {
            // 该消息是本地用户的消息
            if (chat.getFromUserId().equals(CookieUtils.getUserId()))
            {
                listMsg.add(new Msg(chat.getId(), CookieUtils.getUserName(),chat.getContent(),chat.getContentType(), chat.getUserType(), chat.getExtraData(), chat.getTime(), chat.getStatus(), "OUT"));
            }
            // 该消息是接收的消息
            else
            {
                // Overwritten on every incoming history row, so it ends up holding the user type
                // of the last one.
                userType = chat.getUserType();
                listMsg.add(new Msg(chat.getId(), targetUserName, chat.getContent(), chat.getContentType(), chat.getUserType(), chat.getExtraData(), chat.getTime(), chat.getStatus(), "IN"));
            }
        }

        adapter = new MyAdapter(this);

        listview.setAdapter(adapter);
        // Jumps to the newest message after loading the history.
        listview.setSelection(adapter.getCount() - 1);

        /*** 控件绑定  ***/

        // 输入
        etMessageContent = (EditText) findViewById(R.id.etMessageContent);

        // 加载进度条
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);

        // 发送按钮默认不可用
        binding.btnSend.setEnabled(false);
        binding.btnSend.setClickable(false);
        etMessageContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // 当文本改变后设置可以点击
                if(s.toString().replace(" ","").length() >0)
                {
                    binding.btnSend.setEnabled(true);
                    binding.btnSend.setClickable(true);
                }else {
                    binding.btnSend.setEnabled(false);
                    binding.btnSend.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        // 文本发送按钮
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is sent exactly as typed, including any leading or trailing spaces.
                msg = etMessageContent.getText().toString();

                // 将要发送的消息序列化
                JSONObject json_Data = new JSONObject();
                try {
                    json_Data.put("body", msg);
                    json_Data.put("user_id", CookieUtils.getUserId());
                    json_Data.put("user_name", CookieUtils.getUserName());
                    json_Data.put("target_user_id", targetUserId);
                    json_Data.put("type", "1");
                    json_Data.put("send_time", TimeRender.getDateFull());
                }catch(JSONException e)
                {
                    throw new RuntimeException(e);
                }

                Intent intent = new Intent();
                intent.setAction("com.meltafen.content");
                intent.putExtra("message", json_Data.toString());
                intent.setPackage(getPackageName());

                Log.d(TAG, "onClick: sss" + json_Data.toString());

                intent.putExtra("action","send");
                sendBroadcast(intent);

                // Local echo as a type-1 `OUT` row. Clearing the input afterwards fires
                // `onTextChanged` with empty text, which disables the button again.
                listMsg.add(new Msg(0, CookieUtils.getUserId(), msg, 1, 1, "", TimeRender.getDateFull(),"1","OUT"));
                adapter.notifyDataSetChanged();
                etMessageContent.setText("");
            }
        });

        doRegisterReceiver();
    }

    /**
     * Sets `status` on every row whose id matches. Only if at least one row matched does it redraw
     * and persist the status through `ChatDBUtil`.
     */
    private void updateMsgList(int msg_id, String status)
    {
        boolean result = false;
        for (int i = 0; i < listMsg.size(); i++)
        {
            Msg msgUtil = listMsg.get(i);
            if(msgUtil != null && msgUtil.id == msg_id){
                msgUtil.setStatus(status);
                result = true;
            }
        }
        if (result)
        {
            adapter.notifyDataSetChanged();

            //将数据更新到本地数据库
            ChatDBUtil.updateStatus(myApp.getInstance(), msg_id, status);
        }
    }


    private void runSendFailMsgTask()
    {
        // The timer fires `sendFailMsg` straight away and then every 10000 ms on the timer's own
        // thread, not on the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendFailMsg();
            }
        }, 0, 10000);
    }

    private void sendFailMsg()
    {
        for (int i = 0; i < listMsg.size(); i++)
        {
            Msg msgUtil = listMsg.get(i);
            if (msgUtil == null || msgUtil.status == null)
            {
                continue;
            }
            // Statuses "4" and "5" are reset to "2". "6" is also reset to "2", and a `Message` is
            // built from the row's fields.
            if (msgUtil.status.equals("4") || msgUtil.status.equals("5"))
            {
                msgUtil.setStatus("2");
            }
            if (msgUtil.status.equals("6"))
            {
                msgUtil.setStatus("2");
                Message msg = new Message();
                msg.what = 5555;
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                bundle.putString("content", msgUtil.msg);
                bundle.putInt("contentType", msgUtil.contentType);
                bundle.putInt("userType", msgUtil.userType);
                bundle.putInt("msgId", msgUtil.id);
                msg.setData(bundle);
            }
        }
    }

    /**
     * 消息列表适配器
     */
    class MyAdapter extends BaseAdapter {

        /**
         * The adapter reads the activity's `listMsg` directly, so it stores no copy of the data
         * and no position mapping; the item id is simply the position.
         */
        private final Context cxt;

        public MyAdapter(ChatClientActivity c) {
            cxt = c;
        }

        //返回list的item的个数
        @Override
        public int getCount() {
            return listMsg.size();
        }

        //返回list的item的Object类型
        @Override
        public Object getItem(int position) {
            return listMsg.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        //根据消息生成对应的视图
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and `convertView` is never reused, so no
            // visibility or padding carries over from another row.
            LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 获取消息的类型和位置
            int type = listMsg.get(position).contentType;
            int userType = listMsg.get(position).userType;
            String msg = listMsg.get(position).msg;
            String from = listMsg.get(position).from;
            String extraData = listMsg.get(position).extraData;
            String status = listMsg.get(position).status;

            // 根据消息类型确定相应的视图
            if (from.equals("IN"))
            {
                if (userType == 1)
                { // 用户消息
                    if (type == 1)
                    { // 文字信息
                        convertView = inflater.inflate(R.layout.chat_text_in, null);
                        displayContentText(convertView, msg);
                    }else if(type == 2)
                    { // 图片消息
                        Log.d(TAG, "getView: 在线图片");
                        convertView = inflater.inflate(R.layout.chat_image_in, null);
                        displayImage(convertView, msg, from, 2);
                    }
                    else if(type == 6)
                    { // 匹配消息
                        convertView = inflater.inflate(R.layout.chat_match, null);
                        displayContentText(convertView, msg);
                    }
                    else
                    {
                        convertView = inflater.inflate(R.layout.chat_unsupported, null); // 不支持的类型
                    }
                }else
                {
                    convertView = inflater.inflate(R.layout.chat_unsupported, null);
                }
            } else if(from.equals("OUT"))
            {
                if(type == 1)
                {
                    convertView = inflater.inflate(R.layout.chat_text_out, null);
                    if (convertView == null)
                    {
                        Log.d(TAG, "getView: convertView is null");
                    }
                    displayContentText(convertView, msg);
                }else if(type == 2)
                {
                    convertView = inflater.inflate(R.layout.chat_image_out, null);
                    displayImage(convertView, msg, from, 2);
                }else if(type == 6)
                { // 匹配消息
                    convertView = inflater.inflate(R.layout.chat_match, null);
                    displayContentText(convertView, msg);
                }
                else
                {
                    convertView = inflater.inflate(R.layout.chat_unsupported, null);//不支持的类型
                }
            }


            // 处理chat_row的日期
            if(convertView!= null){
                String current_time = listMsg.get(position).date;
                String previous_time = "";

                // 与上一条消息间隔不足5分钟时不显示时间
                if(position != 0)
                {
                    previous_time = listMsg.get(position-1).date;
                }

                displayTime(convertView, current_time, previous_time);
            }

            // Top padding of 50 on the first row and bottom padding of 100 on the last row keep
            // the ends clear of the screen edges. With 3 rows, row 0 gets the top padding and row
            // 2 the bottom. A single row gets only the top padding, because of the `position > 0`
            // test.
            if (position == 0)
            {
                convertView.setPadding(0,50,0,0);
            }
            if(position == getCount()-1 && position > 0)
            {
                convertView.setPadding(0,0,0,100);
            }
            return convertView;
        }

    }

    /**
     * Requests `/user/id/<userId>`. Only a reply whose avatar is non-null updates `targetUserName`
     * and `targetUserAvatarURL` and caches the user in the local database. Error and failure
     * replies are silently ignored, and the toolbar title is not changed here.
     */
    private void loadUser(String userId) {

        Log.d(TAG, "loadUser: userId "+userId);
        RetrofitUtil.get("/user/id/" + userId, new RetrofitCallback()
        {
            @Override
            public void onSuccess(String data) {

                // 获取返回的avatar
                Gson gson = new Gson();
                Type type = new TypeToken<UserAvatar>() {
                }.getType();
                UserAvatar user = gson.fromJson(data, type);
                Log.d(TAG, "onSuccess: user=" + user.toString());

                String avatar = user.getUser_avatar();
                if (avatar != null)
                {
                    String userName = user.getUser_name();

                    targetUserName = userName;

                    Log.d(TAG, "onSuccess: tvName setText " + userId);

                    targetUserAvatarURL = avatar;

                    Log.d(TAG, "onSuccess: 写入本地数据库");
                    new ChatDAO(ChatClientActivity.this).addUser(new Tb_user(userId, userName, avatar));


                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onFail(String data) {

            }
        });
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in `onResume`: while paused, incoming broadcasts do not
        // reach this list. Both cookies are blanked so they no longer name this chat.
        unregisterReceiver(chatMessageReceiver);
        CookieUtils.addCookie("CurrentActivity", "");
        CookieUtils.addCookie("currentChatUserId", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // `RECEIVER_NOT_EXPORTED` keeps other apps' broadcasts away, which matches the in-app
        // `setPackage` used by the senders.
        ContextCompat.registerReceiver(this, chatMessageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        CookieUtils.addCookie("CurrentActivity", "ChatClientActivity");
        CookieUtils.addCookie("currentChatUserId", targetUserId);
    }

    /**
     * Opens the system picker over external images and maps the chosen URI to a file path with
     * `getAbsoluteImagePath`. The result code is not checked: a null intent, as on cancel, gives
     * null; otherwise the returned URI is resolved.
     */
    class ResultSendPic extends ActivityResultContract<Boolean, String> {

        @Override
        public Intent createIntent(Context context, Boolean input)
        {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            return intent;
        }

        @Override
        public String parseResult(int input, Intent intent)
        {
            if (intent != null)
            {
                return ChatClientActivity.this.getAbsoluteImagePath(intent.getData());
            }
            return null;
        }
    }



}
