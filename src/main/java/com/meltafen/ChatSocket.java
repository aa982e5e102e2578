package com.meltafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.database.ChatDAO;
import com.database.Tb_chat;
import com.database.Tb_user;
import com.util.CookieUtils;
import com.util.NotificationUtils;
import com.util.Util;
import com.utils.TimeRender;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat transport: one WebSocket to the backend's /chatsocket carrying ChatClientActivity's
 * message JSON. Each "send" broadcast goes out as a text frame, each frame that comes in becomes a
 * "receive" broadcast; both are stored under the chat id "myId@peerId", and an incoming message is
 * notified when its chat is not open. A frame with a "refused" key (the target blocked me) marks my
 * message of that target and send time blocked, status "3".
 */
public class ChatSocket extends WebSocketListener {

    private static final String TAG = "ChatSocket";
    private static final String ACTION = "com.meltafen.content";
    private static final OkHttpClient client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
    private static ChatSocket instance;

    private final Context context;
    private final String userId;
    private final ChatDAO chatDAO;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private boolean closed;

    private final BroadcastReceiver sendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("send".equals(intent.getStringExtra("action"))) {
                send(intent.getStringExtra("message"));
            }
        }
    };

    /** Opens the signed-in user's socket unless it is open; signed out it does nothing. */
    public static synchronized void start() {
        String userId = CookieUtils.getUserId();
        if (TextUtils.isEmpty(CookieUtils.getUserAuthToken()) || TextUtils.isEmpty(userId)) {
            return;
        }
        if (instance != null && instance.context == myApp.getInstance() && instance.userId.equals(userId)) {
            return;
        }
        close();
        instance = new ChatSocket(myApp.getInstance(), userId);
    }

    /** Closes the socket; log-out calls it. */
    public static synchronized void close() {
        if (instance != null) {
            instance.closed = true;
            instance.socket.close(1000, null);
            try {
                instance.context.unregisterReceiver(instance.sendReceiver);
            } catch (IllegalArgumentException e) {
                // registered on an application that is gone
            }
            instance = null;
        }
    }

    private ChatSocket(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        chatDAO = new ChatDAO(context);
        ContextCompat.registerReceiver(context, sendReceiver, new IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        connect();
    }

    private void connect() {
        if (!closed) {
            socket = client.newWebSocket(new Request.Builder().url(Util.ws)
                    .header("Cookie", CookieUtils.getCookieString()).build(), this);
        }
    }

    /** Sends my message and stores it: "1" sent, "6" not connected. */
    private void send(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String targetId = json.getString("target_user_id");
            Tb_user target = chatDAO.getUser(targetId);
            store(new Tb_chat(0, userId + "@" + targetId, targetId, target == null ? "" : target.getUser_name(),
                    userId, CookieUtils.getUserName(), json.getString("body"), json.getString("send_time")),
                    json.optString("type"), socket.send(message) ? "1" : "6");
        } catch (JSONException e) {
            Log.d(TAG, "send: " + e);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        handler.post(() -> receive(webSocket, text));
    }

    private void receive(WebSocket webSocket, String text) {
        if (webSocket != socket || closed) {
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            if (json.has("refused")) {
                chatDAO.updateStatus(userId + "@" + json.getString("target_user_id"), userId,
                        json.getString("send_time"), json.optString("status", "3"));
                return;
            }
            // The activity casts these values to String, so they go on as strings whatever came.
            String fromId = json.getString("user_id");
            JSONObject message = new JSONObject();
            message.put("body", json.getString("body"));
            message.put("user_id", fromId);
            message.put("user_name", json.optString("user_name"));
            message.put("target_user_id", userId);
            message.put("type", json.optString("type", "1"));
            message.put("send_time", json.optString("send_time", TimeRender.getDateFull()));

            store(new Tb_chat(0, userId + "@" + fromId, userId, CookieUtils.getUserName(), fromId,
                    message.getString("user_name"), message.getString("body"), message.getString("send_time")),
                    message.getString("type"), "1");
            // The open chat shows it, so it is read there.
            boolean open = fromId.equals(CookieUtils.getCookie("currentChatUserId"));
            if (open) {
                chatDAO.setMessageRead(fromId);
            }
            context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                    .putExtra("message", message.toString()).putExtra("action", "receive"));
            if (!open) {
                NotificationUtils.notifyMessage(context, fromId, message.getString("user_name"),
                        preview(context, contentType(message.getString("type")), message.getString("body")));
            }
        } catch (JSONException e) {
            Log.d(TAG, "receive: " + e);
        }
    }

    private void store(Tb_chat chat, String type, String status) {
        chat.setContentType(contentType(type));
        chat.setUserType(1);
        chat.setExtraData("");
        chat.setStatus(status);
        chatDAO.add(chat);
    }

    private static int contentType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A message as one line: its text, or what kind it is. */
    static String preview(Context context, int contentType, String content) {
        if (contentType == 1 || contentType == 6) {
            return content;
        }
        return context.getString(contentType == 2 ? R.string.char_message_image_string : R.string.message_unsupported_string);
    }

    /** Tries again in 10 s after a lost connection, unless closed or the session was refused. */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Log.d(TAG, "onFailure: " + t);
        if (response == null || response.code() != 401) {
            handler.postDelayed(() -> {
                if (webSocket == socket) {
                    connect();
                }
            }, 10000);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        onFailure(webSocket, new IOException("closed by the server: " + code), null);
    }
}
