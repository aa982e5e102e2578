/*
 * Runs a one-to-one chat screen with the peer whose id and name arrive as intent extras. Stored
 * history is loaded from ChatDAO into listMsg, which MyAdapter renders. Sending text first stores
 * a row with status "2" and shows it, then a background thread posts it to the server. The reply
 * comes back to the main-thread handler as what 3333: acceptance sends the text over XMPP through
 * sendXmppMsg, and any other reply sets a new status through updateMsgList. A Timer started in
 * onCreate posts sendFailMsg to the same handler every 10 seconds to retry rows with status 4, 5
 * or 6. A receiver registered only between onResume and onPause appends incoming messages from the
 * current peer, and every listMsg change in this class runs on the main thread.
 */
package com.meltafen;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.NetworkOnMainThreadException;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.database.ChatDAO;
import com.database.ChatDBUtil;
import com.database.Tb_chat;
import com.hjq.toast.ToastUtils;
import com.model.IMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.service.SyncHttp;
import com.service.httpsUtil;
import com.util.BitmapUtils;
import com.util.CookieUtils;
import com.utils.DateUtil;
import com.utils.ImageUtil;
import com.util.ImageWithCookieLoader;
import com.util.MessageUtils;
import com.util.TToast;
import com.welvelix.client.util.MessageUtil;
import com.utils.TimeRender;
import com.welvelix.client.util.XmppTool;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.FileTransferNegotiator;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatClient extends AppCompatActivity {
    private final String TAG = "ChatClient.java";
    private EditText msgText;
    private ImageView btsend;
    /**
     * 0 means no report reason is chosen; otherwise it is the 1-based index of the dialog item, so
     * picking the second item stores 2.
     */
    private int selectWhich;
    private MyAdapter adapter;

    private String toUserId;
    private String toUserName;
    private String toUserAvater;

    private String myUserId;
    private String myUserName;
    private String myUserAvater;

    static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Backing list for MyAdapter; adapter positions are indexes into it. Msg.id is the ChatDAO row
     * id for stored rows and 0 for messages appended by the receiver, and updateMsgList matches on
     * that id.
     */
    private final List<Msg> listMsg = new ArrayList<>();
    private ListView listview;
    private String msg;
    private IntentFilter filter;
    private Chat newchat;
    private String messagein;

    private ChatManager chatManager;
    /**
     * Overwritten by each history row sent by the peer, so the last such row wins; stays 0 when
     * there is none. onCreateOptionsMenu reads it.
     */
    private int userType;
    private ProgressBar progressBar;
    private ImageView sendPicBtn;
    /**
     * Set by createImageFile to the absolute path of the temp image it creates.
     */
    String currentPhotoPath;
    private Boolean blacklisted;
    private String remarks;
    private Boolean blacklisting;
    private ImageLoader imageLoader;
    private String chatID;
    private String pUSERNAME;
    private String pUSERID;
    private String pUSERAVATER;
    private String myUSERID;
    private String myUSERNAME;
    private String myUSERAVATER;
    /**
     * Written from background threads by SendMessageToServer and Report; sendFailMsg copies it
     * into what-5555 bundles, whose handler case never reads the "result" key.
     */
    private String result;
    /**
     * Created in runSendFailMsgTask and cancelled in onDestroy.
     */
    private Timer sendFailTimer;

    /**
     * Bound to the main looper so worker threads can hand results to the UI thread. Codes: 11
     * picture upload finished, 22 refresh list, 3333 server reply for a text send, 5555 resend
     * over XMPP without asking the server.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    String uuid = msg.getData().getString("uuid");
                    String newFilePath = msg.getData().getString("newFilePath");
                    // Image sends are reported as contentType 2 and userType 1, with the uuid
                    // returned by uploadPic.
                    send_message_done_update(newFilePath, 2, 1, uuid);
                    break;
                case 22:
                    adapter.notifyDataSetChanged();
                    break;
                // Server reply codes: "1" accepted, so the text also goes over XMPP; "2" blocked,
                // so status 3 and a toast; any other text, null or empty gives status 5, which the
                // retry timer resends within 10 seconds.
                case 3333:String result = msg.getData().getString("result");
                    String content = msg.getData().getString("content");
                    int contentType = msg.getData().getInt("contentType");
                    int userType = msg.getData().getInt("userType");
                    int msgId = msg.getData().getInt("msgId");

                    Log.d(TAG, "handleMessage: result 111 "+result);
                    if(!TextUtils.isEmpty(result)) {
                        Log.d(TAG, "handleMessage: a");
                        if (result.equals("1")) {
                            Log.d(TAG, "handleMessage: b");
                            // sendXmppMsg sets the final status itself, 1 when sent and 6 when not
                            // connected.
                            sendXmppMsg(content, contentType, userType, msgId);
                        } else if(result.equals("2")) {
                            Log.d(TAG, "handleMessage: 被屏蔽");
                            updateMsgList(msgId,"3");
                            TToast.show(ChatClient.this,getResources().getString(R.string.chat_blacklist_not_send_string));
                        } else {
                            updateMsgList(msgId,"5");
                            Log.d(TAG, "handleMessage: d");
                        }
                    } else {
                        updateMsgList(msgId,"5");
                        Log.d(TAG, "handleMessage: result 222"+result);
                    }
                    break;
                case 5555:
                    String content2 = msg.getData().getString("content");
                    int contentType2 = msg.getData().getInt("contentType");
                    int userType2 = msg.getData().getInt("userType");
                    int msgId2 = msg.getData().getInt("msgId");
                    // Status-6 retries skip the server check and go straight to XMPP.
                    sendXmppMsg(content2, contentType2, userType2, msgId2);
                    break;
            }
        }
    };

    /**
     * Marks the row "1" only when a connection exists, is connected and is authenticated; any
     * failed check gives "6". The null test comes first so the later calls never run on a null
     * connection.
     */
    private void sendXmppMsg(String content, int contentType, int userType,int id) {
        if(XmppTool.getInstance().getConnection()!=null) {
            if(XmppTool.getInstance().getConnection().isConnected()) {
                if(XmppTool.getInstance().getConnection().isAuthenticated()) {
                    MessageUtil.sendMessage(content, contentType, userType, myUserId,myUserName,toUserId, toUserName);
                    updateMsgList(id, "1");
                } else {
                    updateMsgList(id, "6");
                }
            } else {
                updateMsgList(id, "6");
            }
        } else {
            updateMsgList(id, "6");
        }
    }

    /**
     * Contract that opens the system image picker and returns a file path. The Boolean input is
     * not used, and a cookie go_phone_settings=1 is stored each time the picker intent is built.
     */
    class ResultSendPic extends ActivityResultContract<Boolean, String> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Boolean go_phone_setting) {
            CookieUtils.addCookieInt("go_phone_settings",1);
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            return intent;
        }

        @Override
        public String parseResult(int i, Intent intent) {
            if (intent != null) {
                // The result code is not checked; a cancelled pick gives a null intent and
                // therefore null. A picked URI is turned into a file path through MediaStore.
                return getAbsoluteImagePath(intent.getData());
            }
            return null;
        }
    }

    /**
     * Registered in a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. Null results (cancelled picks) are ignored, and a path
     * starts sendPic.
     */
    ActivityResultLauncher<Boolean> sendPicLauncher = registerForActivityResult(new ResultSendPic(), new ActivityResultCallback<String>() {
        @Override
        public void onActivityResult(String o) {
            if(o!=null) {
                sendPic(o);
            }
        }
    });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_list);
        listview = findViewById(R.id.listview);
        msgText = findViewById(R.id.etMessageContent);
        btsend = findViewById(R.id.btnSend);
        sendPicBtn = findViewById(R.id.btnSendPic);

        // Builds an image loader config whose downloader is ImageWithCookieLoader, then
        // initialises the shared ImageLoader with it on every onCreate.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(myApp.getInstance())
                .imageDownloader(new ImageWithCookieLoader(myApp.getInstance())).build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        pUSERID = getIntent().getStringExtra("pUSERID");
        toUserId = getIntent().getStringExtra("pUSERID");

        pUSERNAME = getIntent().getStringExtra("pUSERNAME");
        toUserName = getIntent().getStringExtra("pUSERNAME");

        // The avatar values are fixed at "1"; displayAvatar and goToUserDetail use pUSERAVATER
        // when they build the photo URL or extras.
        pUSERAVATER = "1";
        toUserAvater = "1";

        blacklisted = getIntent().getBooleanExtra("blacklisted",false);
        blacklisting = getIntent().getBooleanExtra("blacklisting",false);
        remarks = getIntent().getStringExtra("remarks");

        // Opened from a notification: broadcasts roster.clicknotification with the peer id as
        // user_id.
        if(getIntent().getExtras().containsKey("notification")) {
            Intent i = new Intent("roster.clicknotification");
            i.putExtra("user_id", toUserId);
            sendBroadcast(i);
        }

        myUSERID =  CookieUtils.getUserId();
        myUserId =  CookieUtils.getUserId();
        myUSERNAME = CookieUtils.getUserName();
        myUserName = CookieUtils.getUserName();
        myUSERAVATER = "1";
        myUserAvater = "1";

        myApp.setStatusBarColor(this,R.color.colorWhite);
        myApp.setAndroidNativeLightStatusBar(this,true);

        try {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stores the open peer id in a cookie; onResume sets it again and onPause clears it to an
        // empty string.
        CookieUtils.addCookie("currentChatUserId",toUserId);

        sendPicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 13 and later it asks for image-media permission with request code 6,
                // and earlier versions ask for storage with code 1. The picker opens only when the
                // check returns true; onRequestPermissionsResult reopens it only for code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionUtils p = new PermissionUtils();
                    if(p.readMediaImages(ChatClient.this,getString(R.string.read_image_media_permission_string),6)) {
                        sendPicLauncher.launch(true);
                    }
                } else {
                    PermissionUtils p = new PermissionUtils();
                    if(p.storage(ChatClient.this,getString(R.string.chat_send_pic_storage_string),1)) {
                        sendPicLauncher.launch(true);
                    }
                }

            }
        });

        filter = new IntentFilter();
        filter.addAction("roster.newmessage");

        // History key puts the own id first, so own id 100 and peer 200 give "100@200".
        chatID = myUserId +"@"+toUserId;
        ChatDAO chatDAO = new ChatDAO(this);
        List<Tb_chat> chats = chatDAO.getChatsByChatId(chatID);
        // A row whose fromUserId equals the own id becomes OUT under the own name; every other row
        // becomes IN under the peer name and sets userType.
        for (Tb_chat c : chats) {
            if(c.getFromUserId().equals(myUserId)) {
                listMsg.add(new Msg(c.getId(),myUserName,c.getContent(),c.getContentType(),c.getUserType(),c.getExtraData(), c.getTime(),c.getStatus(), "OUT"));
            } else {
                userType = c.getUserType();
                listMsg.add(new Msg(c.getId(),toUserName,c.getContent(),c.getContentType(),c.getUserType(),c.getExtraData(), c.getTime(),c.getStatus(), "IN"));
            }
        }

        adapter = new MyAdapter(this);
        listview.setAdapter(adapter);
        // Scrolls to the newest message, which is the last list entry.
        listview.setSelection(adapter.getCount() - 1);

        // Send stays disabled until the input holds a non-space character.
        btsend.setEnabled(false);
        btsend.setClickable(false);

        int clearUnReadMessageNum = MessageUtils.clearUnReadMessageNumByUserId(toUserId);
        if(clearUnReadMessageNum>0) {
            Intent i = new Intent("roster.readmessage");
            i.putExtra("userId", toUserId);
            myApp.getInstance().sendBroadcast(i);
        }

        msgText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only plain spaces are removed, so "   " keeps Send disabled, while "a b" becomes
                // "ab" with length 2 and enables it.
                if(s.toString().replace(" ","").length() > 0) {
                    btsend.setEnabled(true);
                    btsend.setClickable(true);
                } else {
                    btsend.setEnabled(false);
                    btsend.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btsend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                msg = msgText.getText().toString();
                if (msg.length() > 0) {
                    try {
                        adapter.notifyDataSetChanged();

                        // With no network the text is neither stored nor shown, only a toast
                        // appears, and the input is still cleared below.
                        if(myApp.getInstance().isNetworkConnected()) {
                            // Stored and shown as sending; SendMessageToServer's reply updates it.
                            Tb_chat chat = new Tb_chat(0, chatID, toUserId, toUserName, myUserId, myUserName, msg, TimeRender.getDateFull());
                            chat.setContentType(1);
                            chat.setUserType(1);
                            chat.setStatus("2");
                            // The row id returned by ChatDAO.add becomes Msg.id and the msgId sent
                            // with the server request, so the reply can update this exact row.
                            int msgId = new ChatDAO(ChatClient.this).add(chat);
                            listMsg.add(new Msg(msgId, myUserName, msg, 1, 1, "", chat.getTime(), "2", "OUT"));
                            adapter.notifyDataSetChanged();
                            SendMessageToServer(msg, 1, 1, msgId);
                            // Broadcasts roster.sendmessage without extras after each stored send.
                            sendMessageBroadcast();
                        } else {
                            ToastUtils.show(getString(R.string.chat_network_fail_string));
                        }

                    } catch (NetworkOnMainThreadException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(getString(R.string.chat_input_something_string));
                }
                // Runs on every click, so the typed text is lost even when nothing was sent.
                msgText.setText("");//清理
            }
        });


        // Starts the retry timer; its first run happens at once because the delay is 0.
        runSendFailMsgTask();
    }

    /**
     * Copies a compressed version of the picked image into the app-private directory chatImages
     * under a name from DateUtil.getCurDateStrAndRandom plus ".jpg", and returns that new path.
     * Compression runs on the calling thread.
     */
    private String saveImageToContext(String sourcePath) {
        ContextWrapper cw = new ContextWrapper(this.getApplicationContext());
        File directory = cw.getDir("chatImages", Context.MODE_PRIVATE);
        if(!directory.exists()) {
            directory.mkdir();
        }
        String filename = DateUtil.getCurDateStrAndRandom() + ".jpg";
        File targetFile = new File(directory,filename);
        ImageUtil.compressImage(getApplicationContext(),sourcePath,targetFile.toString());
        return targetFile.toString();
    }

    public void sendPicText(String text) {
    }

    private void displayAvatar(View view) {
        ImageView imageView = view.findViewById(R.id.from_head);
        // Photo path uses the first four characters of the peer id as a folder: peer "12345678"
        // with avatar "1" gives server + "/static/photo/1234/12345678/1_300.jpg". Peer ids shorter
        // than four characters make substring throw.
        String imgPath = toUserId.substring(0,4) + '/' +toUserId;
        String url = myApp.server + "/static/photo/"+imgPath+"/"+pUSERAVATER+"_300.jpg";
        if(imageView != null) {
            try {
                new BitmapUtils().disPlay(imageView, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToUserDetail();
            }
        });
    }

    private void displayTime(View view,String time) {
        TextView tv = view.findViewById(R.id.formclient_row_date);
        // Stored time strings are reformatted to month-day and time with seconds by
        // DateUtil.str2str.
        tv.setText(DateUtil.str2str(time,"MM-dd HH:mm:ss"));
    }

    private void displayContentText(View view,String contenText) {
        TextView tv = view.findViewById(R.id.formclient_row_msg);
        tv.setText(contenText);
    }

    private void displayStatus(View view,String status) {
        if(TextUtils.isEmpty(status)) {
        } else {
            if(status.equals("2")) {
                getString(R.string.msg_status_sending_string);
            } else if(status.equals("3")) {// 已被别人列入黑名单
                getString(R.string.msg_status_reject_string);
            } else if(status.equals("4") || status.equals("5") || status.equals("6")) {// 发送失败 or 连接失败 or 网络不可用
                getString(R.string.msg_status_sending_string);
            }
        }
    }

    /**
     * LinkMovementMethod is what lets taps reach the ClickableSpan set on notice text.
     */
    private void displayContentText(View view, SpannableStringBuilder spannableString) {
        TextView tv = view.findViewById(R.id.formclient_row_msg);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableString);
    }

    /**
     * humanOrCartoon 1 treats content as a local file path; 2 treats it as a server image id
     * appended to /app/chat/query/image/. Any other value loads no image, though the rounded
     * outline is still applied.
     */
    private void displayImage(View view,String content,String from,int humanOrCartoon) {
        ImageView imageView = view.findViewById(R.id.chatImage);
        if(humanOrCartoon == 1) {//本地文件
            imageView.setImageURI(Uri.fromFile(new File(content)));
            setImageClick(imageView,content,humanOrCartoon);
        } else if(humanOrCartoon==2) {//服务器图片
            String url = myApp.server + "/app/chat/query/image/"+content;
            displayImageFromNetwork(imageView,url);
            // For server images the viewer gets the full URL and for local images the file path,
            // with imageType telling which.
            setImageClick(imageView,url,humanOrCartoon);
        }
        setImageRound(imageView,from);
    }

    private void displayImageFromNetwork(ImageView imageView,String url) {
        new BitmapUtils().disPlay(imageView,url);
    }

    private void setImageClick(ImageView imageView, String url, int humanOrCartoon) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChatClient.this,ChatImageShower.class);
                i.putExtra("imagePath",url);
                i.putExtra("imageType",humanOrCartoon);
                startActivity(i);
            }
        });
    }

    /**
     * Clips to a 20px-radius rounded rectangle pushed 20px past one edge, so only one side shows
     * rounded corners. OUT rows extend past the right edge and keep rounded left corners; IN rows
     * start at -20 and keep rounded right corners.
     */
    private void setImageRound(ImageView imageView, String from) {
        imageView.setClipToOutline(true);
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if(from.equals("OUT")) {
                    outline.setRoundRect(0,0,view.getWidth()+20, view.getHeight(),20);
                } else {
                    outline.setRoundRect(-20,0,view.getWidth(), view.getHeight(),20);
                }
            }
        });
    }

    /**
     * Reads listMsg of the enclosing activity directly; item ids are just positions.
     */
    class MyAdapter extends BaseAdapter {
        @NonNull
        private final Context cxt;

        public MyAdapter(@NonNull ChatClient activity) {
            super();
            cxt = activity;
        }

        public int getCount() {
            return ChatClient.this.listMsg.size();
        }

        public Object getItem(int position) {
            return ChatClient.this.listMsg.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row view on every call and ignores the recycled view. The layout is
         * picked by direction, then userType, then contentType.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int contentType = listMsg.get(position).contentType;
            int userType = listMsg.get(position).userType;
            String content = listMsg.get(position).msg;
            String from = listMsg.get(position).from;
            String extra_data = listMsg.get(position).extraData;
            String status = listMsg.get(position).status;

            // Incoming messages: userType 1 supports text, local image (2) and server image (3);
            // userType 2 supports text only; userType 3 gets a notice with a clickable name and no
            // avatar; anything else gets the unsupported layout.
            if(from.equals("IN")) {
                if (userType == 1) {
                    if(contentType == 1) {
                        convertView = inflater.inflate(R.layout.chat_text_in, null);
                        displayContentText(convertView, content);
                    } else if(contentType == 2) {
                        convertView = inflater.inflate(R.layout.chat_image_in, null);
                        displayImage(convertView,content,from,1);
                    } else if(contentType == 3) {
                        convertView = inflater.inflate(R.layout.chat_image_in, null);
                        displayImage(convertView,content,from,2);
                    } else {
                        convertView = inflater.inflate(R.layout.chat_unsupported, null);
                    }
                    displayAvatar(convertView);
                } else if (userType == 2) {
                    if(contentType == 1) {
                        convertView = inflater.inflate(R.layout.chat_text_in_team, null);
                        displayContentText(convertView, content);
                    } else {
                        convertView = inflater.inflate(R.layout.chat_unsupported_team, null);
                    }
                    displayAvatar(convertView);
                } else if(userType == 3) {
                    if(contentType == 1) {
                        convertView = inflater.inflate(R.layout.chat_text_in_notice, null);
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
                        if(!TextUtils.isEmpty(extra_data)) {
                            try {
                                JSONObject extraObj = new JSONObject(extra_data);
                                //  {"user_id":"...","user_name":"...","user_avatar":"..."}
                                String user_id = extraObj.getString("user_id");
                                String user_name = extraObj.getString("user_name");
                                String user_avatar = extraObj.getString("user_avatar");
                                if(!TextUtils.isEmpty(content)) {
                                    // The link covers the first space plus the name after it:
                                    // content "User Alice joined" with name "Alice" gives start 4
                                    // and end 4+5+1=10, so " Alice" is clickable.
                                    int start = content.indexOf(" ");
                                    int end = (start + user_name.length() + 1);
                                    spannableString.setSpan(new TextClick(user_id,user_name,user_avatar), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        displayContentText(convertView, spannableString);
                    } else {
                        convertView = inflater.inflate(R.layout.chat_unsupported_notice, null);
                    }
                }else {
                    convertView = inflater.inflate(R.layout.chat_unsupported, null);
                }
            } else if(from.equals("OUT")) {
                // Outgoing messages support text, which also gets displayStatus, and local images;
                // contentType 3 outgoing falls to the unsupported layout.
                if(contentType == 1) {
                    convertView = inflater.inflate(R.layout.chat_text_out, null);
                    displayContentText(convertView, content);
                    displayStatus(convertView,status);
                } else if(contentType == 2) {
                    convertView = inflater.inflate(R.layout.chat_image_out, null);
                    displayImage(convertView,content,from,1);
                } else {
                    convertView = inflater.inflate(R.layout.chat_unsupported, null);
                }
            }

            if(convertView != null) {
                displayTime(convertView,listMsg.get(position).date);
            }

            // The first row gets 50px top padding, and the last row gets 100px bottom padding only
            // when there are at least two rows. Since rows are re-inflated, the padding never
            // carries over to other positions.
            if(position == 0) {
                convertView.setPadding(0,50,0,0);
            }
            if(position == getCount()-1 && position > 0) {
                convertView.setPadding(0,0,0,100);
            }

            return convertView;
        }
    }

    /**
     * Span used in notice rows: opens UserActivity for the user named in the notice extra data and
     * draws the name blue without an underline.
     */
    private class TextClick extends ClickableSpan {

        private final String userId;
        private final String userName;
        private final String userAvatar;

        private TextClick(String userId, String userName, String userAvatar) {
            this.userId = userId;
            this.userName = userName;
            this.userAvatar = userAvatar;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent i = new Intent(ChatClient.this,UserActivity.class);
            i.putExtra("pid",userId);
            i.putExtra("pname",userName);
            i.putExtra("pavaterurl",userAvatar);
            startActivity(i);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Both the favourite and the profile items open the same user detail screen.
            case R.id.actionbar_addfavorite:
            case R.id.actionbar_lookhisprofile:
                goToUserDetail();
                break;
            case R.id.actionbar_report:
                loadReportForm();
                break;
            // Home closes the screen and consumes the event; other items fall through to the
            // superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Team and notice conversations (userType 2 or 3, taken from the last peer row in history) get
     * no menu; the method returns true either way.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(userType == 2 || userType == 3 ) {
        } else {
            getMenuInflater().inflate(R.menu.chat_menu, menu);
        }
        return true;
    }

    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so messages arriving while the
        // screen is not resumed are not appended here.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // Flag cookie set to 1 while resumed and to 0 in onPause.
        CookieUtils.addCookieInt("_qqq_user_chat_visible",1);
        CookieUtils.addCookie("currentChatUserId",toUserId);
    }

    protected void onPause() {
        unregisterReceiver(receiver);
        CookieUtils.addCookieInt("_qqq_user_chat_visible",0);
        CookieUtils.addCookie("currentChatUserId","");

        super.onPause();
    }

    /**
     * Appends a message only when its sender sub-JID equals the open peer id. The message is added
     * with id 0 and status "1" and is not written to ChatDAO here.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if ("roster.newmessage".equals(intent.getAction())) {
                IMMessage msg = intent.getParcelableExtra("immessage.key");
                if (msg.getFromSubJid().equals(toUserId)) {
                    int contentType = msg.getContentType();
                    int userType = msg.getUserType();
                    listMsg.add(new Msg(0,toUserName, msg.getContent(), contentType, userType, msg.getExtraData(),msg.getTime(),"1","IN"));
                    adapter.notifyDataSetChanged();
                }
            }
        }

    };

    /**
     * Posts userNo, targetUserNo and message_content to /app/sendmessage on a new thread, because
     * network calls on the main thread throw. The reply and the original fields go back as what
     * 3333 so the handler can finish the send. The reply is also left in the shared result field.
     */
    public void SendMessageToServer(String content, int contentType,int userType,int msgId) {
        new Thread(() -> {
            /**
             * result 1 访问成功
             * result 2 被屏蔽
             * 其它 失败
             */
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("userNo", CookieUtils.getUserId()));
            params.add(new BasicNameValuePair("targetUserNo", toUserId));
            params.add(new BasicNameValuePair("message_content", content));
            SyncHttp httpUtils = new SyncHttp();
            result = httpUtils.httpsPost(myApp.server + "/app/sendmessage", params);
            Log.d(TAG, "SendMessageToServer: result "+result);
            Message msg = new Message();
            msg.what = 3333;
            Bundle data = new Bundle();
            data.putString("result", result);
            data.putString("content", content);
            data.putInt("contentType", contentType);
            data.putInt("userType", userType);
            data.putInt("msgId", msgId);
            msg.setData(data);
            handler.sendMessage(msg);
        }).start();
    }

    public void send_pic(View v) {
        Toast.makeText(this,"发送图片",Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the camera with request code 1, but only when some activity can handle the capture
     * intent.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap imgBitmap = (Bitmap) extras.get("data");
        }
    }

    /**
     * Creates an empty temp file in the app's external Pictures directory. Its name is "JPEG_", a
     * yyyyMMdd_HHmmss stamp, "_", a random part added by createTempFile, and ".jpg". The path is
     * remembered in currentPhotoPath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a report dialog with four reasons and nothing preselected (-1). selectWhich is reset
     * to 0 first, so confirming without a choice sends nothing; a choice runs Report on a new
     * thread.
     */
    private void loadReportForm() {
        TextView reporttitleview = new TextView(this);
        reporttitleview.setText(R.string.report_title_string);
        reporttitleview.setPadding(0, 50, 0, 0);
        reporttitleview.setGravity(Gravity.CENTER);
        reporttitleview.setTextSize(18);
        reporttitleview.setTextColor(Color.BLACK);

        TextView reportAgreeView = new TextView(this);
        reportAgreeView.setMovementMethod(LinkMovementMethod.getInstance());
        reportAgreeView.setText(R.string.terms_privacy_string);
        reportAgreeView.setPadding(80, 50, 80, 0);
        reportAgreeView.setGravity(Gravity.CENTER);
        reportAgreeView.setTextSize(16);
        reportAgreeView.setTextColor(Color.BLACK);

        String[] reportList = {getString(R.string.report_fake_string), getString(R.string.report_sex_string),getString(R.string.report_defame_string),getString(R.string.report_crime_string)};

        AlertDialog alertDialog;
        selectWhich = 0;
         alertDialog = new AlertDialog.Builder(this)
                .setCustomTitle(reporttitleview)
                .setSingleChoiceItems(reportList, -1, (dialog, which) -> {
                    selectWhich = which + 1;
                })
                .setNegativeButton(R.string.report_cancel_string, null)
                .setPositiveButton(R.string.report_done_string, (dialogInterface, i) -> {
                    if(selectWhich != 0) {new Thread(this::Report).start();}
                })
                .create();
        alertDialog.show();

        Button positiveButton,negativeButton;
        // Buttons are fetched after show(), because AlertDialog creates them only when the dialog
        // is built.
        positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        positiveButtonLL.weight = 10;
        positiveButton.setLayoutParams(positiveButtonLL);

        // The negative button gets the same LayoutParams object, so both buttons share weight 10
        // and equal width.
        negativeButton.setLayoutParams(positiveButtonLL);

        positiveButton.setTextSize(16);
        negativeButton.setTextSize(16);
    }

    /**
     * Sends the 1-based reason as a string, so the third item becomes "3"; the reply is stored in
     * result.
     */
    public void Report() {
        result = httpsUtil.reportUser(toUserId, String.valueOf(selectWhich));
    }

    /**
     * Opens the peer profile with the fixed avatar value "1" as pavaterurl.
     */
    public void goToUserDetail() {
        Intent userDetail = new Intent(this, UserActivity.class);
        userDetail.putExtra("pid", toUserId);
        userDetail.putExtra("pname", toUserName);
        userDetail.putExtra("pavaterurl", pUSERAVATER);
        startActivity(userDetail);//跳转到用户详情页面
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 (storage) is handled here; when applyStorageResult reports the
        // grant, the picker opens.
        if(requestCode == 1) {
            PermissionUtils p = new PermissionUtils();
            if (p.applyStorageResult(this, grantResults, getString(R.string.chat_send_pic_storage_not_string))) {
                sendPicLauncher.launch(true);
            }
        }
    }

    /**
     * Scans the whole list and sets the status on each Msg whose id matches. The adapter refresh
     * and the ChatDBUtil update happen only when at least one row matched.
     */
    private void updateMsgList(int id, String status) {
        boolean matched = false;
        for(int i = 0; i< listMsg.size(); i++) {
            Msg msg = listMsg.get(i);
            if(msg == null) {
            } else {
                int msgId = msg.id;
                if(msgId == id) {
                    msg.setStatus(status);
                    matched = true;
                } else {
                }
            }
        }

        // 更新列表
        if(matched == true) {
            adapter.notifyDataSetChanged();
            ChatDBUtil.updateStatus(myApp.getInstance(),id,status);// 1发送成功 2正在发送 3被屏蔽 4、5发送失败 6未连接
        }
    }

    /**
     * The Timer fires on its own thread every 10000 ms; posting to the handler moves sendFailMsg
     * onto the main thread, where listMsg is changed.
     */
    private void runSendFailMsgTask() {
        sendFailTimer = new Timer();   // 每10秒执行一次
        sendFailTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> sendFailMsg());//重发失败的消息
            }
        }, 0, 10000);
    }

    /**
     * Status 4 or 5 goes back through the server (reply what 3333), and status 6 goes straight to
     * XMPP (what 5555). Each row is set to "2" first so the next tick does not queue it again
     * while pending. The new status is kept in memory only until updateMsgList writes it to the
     * database.
     */
    private void sendFailMsg() {
        for(int i = 0; i < listMsg.size(); i++) {
            Msg content = listMsg.get(i);
            if(content == null) {

            } else {
                if(content.status == null) {

                } else {
                    if(content.status.equals("4") || content.status.equals("5")) {
                        content.setStatus("2");
                        SendMessageToServer(content.msg, content.contentType,content.userType, content.id);//给服务器发送
                    } else if(content.status.equals("6")) {// 重新发送
                        content.setStatus("2");
                        Message msg = new Message();
                        msg.what = 5555;
                        Bundle data = new Bundle();
                        data.putString("result", result);
                        data.putString("content", content.msg);
                        data.putInt("contentType", content.contentType);
                        data.putInt("userType", content.userType);
                        data.putInt("msgId", content.id);
                        msg.setData(data);
                        handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * Queries MediaStore for the DATA column of the picked URI and returns the value in the first
     * result row.
     */
    protected String getAbsoluteImagePath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return path;
    }

    /**
     * Compression runs on the calling thread and the upload on a new thread. The upload reply is
     * passed to the handler as uuid along with the local copy path (what 11).
     */
    public void sendPic(String str_image_path) {
        //存储到自有文件目录
        String newFilePath = saveImageToContext(str_image_path);
        new Thread(() -> {
            //上传图片
            String uuid = uploadPic(newFilePath);
            Message msg = new Message();
            msg.what = 11;
            Bundle data = new Bundle();
            data.putString("uuid", uuid);
            data.putString("newFilePath", newFilePath);
            msg.setData(data);
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Uploads the file to /app/chat/send/image with sender and receiver ids and a fixed image_id
     * "1"; the response string is what sendPic treats as the uuid.
     */
    private String uploadPic(final String imagePath) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("from_user_id", CookieUtils.getUserId()));
        params.add(new BasicNameValuePair("to_user_id", toUserId));
        params.add(new BasicNameValuePair("image_id", "1"));

        SyncHttp httpUtils = new SyncHttp();
        return httpUtils.httpsUploadFile( myApp.server + "/app/chat/send/image", imagePath, params);
    }

    private void send_message_done_update(String str_send_image_path, int contentType, int userType, String uuid) {
        
    }

    /**
     * XMPP file transfer to "<peerId>@<host of myApp.server>/Smack". Discovery features are added
     * and the transfer service enabled before the manager is created. The description carries own
     * id, own name and send time separated by commas.
     */
    private void sendFile(String path) {
        final File file = new File(path);
        ServiceDiscoveryManager sdm = ServiceDiscoveryManager.getInstanceFor(XmppTool.getInstance().getConnection());
        if (sdm == null) {
            sdm = new ServiceDiscoveryManager(XmppTool.getInstance().getConnection());
        }
        sdm.addFeature("http://jabber.org/protocol/disco#info");
        sdm.addFeature("jabber:iq:privacy");
        // 设置 这个文件传输管理器的策略
        FileTransferNegotiator.setServiceEnabled(XmppTool.getInstance().getConnection(), true);
        FileTransferManager manager = new FileTransferManager(XmppTool.getInstance().getConnection());
        // 创建 输出的文件传输
        final OutgoingFileTransfer transfer = manager.createOutgoingFileTransfer(toUserId + "@" + Uri.parse(myApp.server).getHost() + "/Smack");
        try {
            // 发送文件  参数 1:发送文件的本地路径  2 对文件的描述
            //在发送文件时携带  自己的号码、自己的名字 和发送文件的时间
            transfer.sendFile(file, myUserId+","+myUserName+","+ TimeRender.getDateFull());
        } catch (XMPPException e) {
            e.printStackTrace();
        }

        // 根据文件的传输状态  记录发送信息
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                //轮询检测文件是否传完
                while (!transfer.isDone()) {
                    if (transfer.getStatus().equals("Error")) {
                        Log.d("file transfer", "ERROR!!! " + transfer.getError());
                    } else if (transfer.getStatus().equals("Cancelled") || transfer.getStatus().equals("Refused")) {
                        Log.d("file transfer", "Cancelled!!! " + transfer.getError());
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            protected void onPreExecute() {

            }

            @Override
            protected void onPostExecute(Void result) {
                if (transfer.getStatus().equals("Refused") || transfer.getStatus().equals("Error") || transfer.getStatus().equals("Cancelled")) {
                    Log.i("file transfer", "refused cancelled error " + transfer.getError());
                } else {
                    Log.i("file transfer", "Success: " + transfer.getFileName());
                    send_message_done_update(file.toString(), 2, 1, "");
                }

            }
        }.execute();
    }

    /**
     * Broadcasts roster.sendmessage through the application context.
     */
    private void sendMessageBroadcast() {
        Intent intent = new Intent("roster.sendmessage");
        myApp.getInstance().sendBroadcast(intent);
    }

    /**
     * In-memory chat row. userId receives a display name in every constructor call here (own or
     * peer name), and only status changes after construction, through setStatus.
     */
    public class Msg {
        String avatar;
        String date;//发送时间
        String from;//IN来自用户 OUT来自本地用户
        int id;
        String status;//1发送成功 2正在发送 3被屏蔽 4、5发送失败 6未连接
        String msg;
        String userId;
        int userType;//1用户 2团队 3通知
        int contentType;//1文字 2图片 3服务器图片
        String extraData;//附加数据(JSON)

        public Msg(int id, String userId, String msg,int contentType,int userType,String extraData,String date,String status,String from) {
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

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Cancelling the timer stops further retry ticks; posts already queued on the handler can
     * still run.
     */
    @Override
    protected void onDestroy() {
        if (sendFailTimer != null) {
            sendFailTimer.cancel();
        }
        super.onDestroy();
    }
}
