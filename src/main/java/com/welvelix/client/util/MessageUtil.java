/*
 * Sends one chat message on a new thread through the connection from XmppTool. The message goes to
 * toUserId at the host of myApp.server, and its type, sender and recipient details travel as
 * message properties. The call returns at once; failures are only logged and never reported to the
 * caller.
 */
package com.welvelix.client.util;

import com.meltafen.myApp;

import android.net.Uri;

import android.util.Log;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;

public class MessageUtil {
    private static  String TAG="MessageUtil";
    public static void sendMessage(final String content,final int contentType,final int userType,final String fromUserId,final String fromUserName,final String toUserId,final String toUserName){
        new Thread(){
            @Override
            public void run() {
                try {
                    // The address is the user id, "@" and the host part of myApp.server parsed as
                    // a URI, so user id 42 gives "42@" followed by that host.
                    Chat chat=XmppTool.getInstance().getConnection().getChatManager().createChat(toUserId + "@" + Uri.parse(myApp.server).getHost(), null);

                    Message message = new Message();//自定义消息，属性以键值对附带
                    message.setBody(content);
                    message.setProperty("contentType", contentType);
                    message.setProperty("userType",userType);
                    message.setProperty("fromUserId",fromUserId);
                    message.setProperty("fromUserName",fromUserName);
                    message.setProperty("toUserId",toUserId);
                    message.setProperty("toUserName",toUserName);
                    chat.sendMessage(message);
                    Log.d(TAG, "run: 发送消息完成");
                }catch (NullPointerException e){
                    Log.d(TAG, "run: "+e.getMessage());
                } catch (Throwable e) {
                    Log.d(TAG, "run: "+e.getMessage());
                }

            }
        }.start();
    }
}
