/*
 * Attaches a listener to every chat Smack reports and turns each incoming message with a usable
 * body into an IMMessage, filled from the packet's custom properties. The message is then handed
 * to the app as a broadcast limited to its own package. Content types 4 and 5 go to the posts
 * action and raise a stored counter. Type 3 first goes to the image loader, and only when its
 * callback reaches the main-thread handler with code 33 is it broadcast. All other types are
 * broadcast at once.
 */
package com.meltafen;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.model.IMMessage;
import com.util.BitmapUtils;
import com.util.CookieUtils;
import com.utils.TimeRender;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;

public class ChatMessageListener implements ChatManagerListener {
    private String TAG = "ChatMessageListener";

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread the image
     * loader calls back from.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 33: image cached, forward the message
            if (msg.what == 33) {
                // Expects the loader to put the same IMMessage back into the bundle under the key
                // "message"; the code checked is what 33.
                IMMessage imMessage = msg.getData().getParcelable("message");
                sendNewMessageAction(imMessage);
            }
        }
    };

    @Override
    public void chatCreated(Chat chat, boolean createdLocally) {
        // A listener is added for each created chat, whether it was opened locally or by a remote
        // party.
        chat.addMessageListener(new MessageListener() {
            @Override
            public void processMessage(Chat chat, org.jivesoftware.smack.packet.Message message) {
                // Skips packets with no body, and also bodies that are the literal text "null".
                if (message!=null && message.getBody()!=null && !message.getBody().equals("null")){
                    Log.d(TAG, "processMessage: "+message);
                    Log.d(TAG, "processMessage: msg.getBody() "+message.getBody());
                    Log.d(TAG, "processMessage: msg "+message.toXML());
                    Log.d(TAG, "processMessage: contentType "+message.getProperty("contentType"));
                    Log.d(TAG, "processMessage: userType "+message.getProperty("userType"));
                    IMMessage msg = new IMMessage();
                    msg.setTime(TimeRender.getDateFull());
                    msg.setContent(message.getBody());
                    // A missing contentType defaults to 1. A present value must be a numeric
                    // string, or Integer.parseInt throws NumberFormatException.
                    if (message.getProperty("contentType") == null){
                        msg.setContentType(1);
                    }else {
                        msg.setContentType(Integer.parseInt(message.getProperty("contentType").toString()));
                    }

                    // The same rule as contentType: userType defaults to 1 and must otherwise
                    // parse as an integer.
                    if (message.getProperty("userType") == null){
                        msg.setUserType(1);
                    }else {
                        msg.setUserType(Integer.parseInt(message.getProperty("userType").toString()));
                    }

                    if (message.getProperty("extraData") == null){
                        msg.setExtraData("");
                    }else {
                        msg.setExtraData(message.getProperty("extraData").toString());
                    }

                    // Error packets get type 1; every other Smack message type gets 0.
                    if (org.jivesoftware.smack.packet.Message.Type.error == message.getType()){
                        msg.setType(1);
                    }else{
                        msg.setType(0);
                    }

                    // A missing sender property becomes an empty string rather than null.
                    String fromUserName = message.getProperty("fromUserName") == null ? "" : message.getProperty("fromUserName").toString();
                    String fromUserId = message.getProperty("fromUserId") == null ? "" : message.getProperty("fromUserId").toString();
                    msg.setFromSubJid(fromUserId);
                    msg.setFromSubJName(fromUserName);

                    String fromJid = CookieUtils.getUserId()+"@"+fromUserId;

                    if (msg.getContentType() == 4){
                        Log.d(TAG, "processMessage: 收到了点赞消息");
                        sendNewPostsMessageAction(msg);
                    }else if (msg.getContentType() == 5){
                        Log.d(TAG, "processMessage: 收到了评论消息");
                        sendNewPostsMessageAction(msg);
                    }else if (msg.getContentType() == 3){
                        // 缓存图片
                        cacheImageFromNetwork(msg);
                    }
                    else {
                        sendNewMessageAction(msg);
                    }

                }

            }
        });
    }

    private void cacheImageFromNetwork(IMMessage message){
        // For content "a.jpg" this gives myApp.server + "/app/chat/query/image/a.jpg".
        String url = myApp.server + "/app/chat/query/image/" + message.getContent();
        // The view is never attached to a layout; it only serves as the target the loader needs.
        ImageView imageView = new ImageView(myApp.getInstance());
        BitmapUtils bitmapUtils = new BitmapUtils();
        bitmapUtils.disPlay(imageView, url, handler, message);
    }

    private void sendNewMessageAction(IMMessage imMessage){
        Intent intent = new Intent("roster.newmessage");
        // Setting the package restricts delivery to receivers inside this app.
        intent.setPackage(myApp.getInstance().getPackageName());
        intent.putExtra("immessage.key",imMessage);
        myApp.getInstance().sendBroadcast(intent);
    }

    private void sendNewPostsMessageAction(IMMessage imMessage){
        // 将动态消息数量 +1
        int messageSizeNum = CookieUtils.getCookieInt("postsMessageNum");
        CookieUtils.addCookieInt("postsMessageNum",messageSizeNum + 1);

        Intent intent = new Intent("roster.postsMessageAction");
        intent.setPackage(myApp.getInstance().getPackageName());
        intent.putExtra("immessage.key",imMessage);
        myApp.getInstance().sendBroadcast(intent);
    }
}
