package com.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.meltafen.ChatClientActivity;
import com.meltafen.R;
import com.meltafen.myApp;

/**
 * The chat notifications: one per peer, whose user id is the notification id.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "chat";

    public static void clearNotificationByUserId(String userId) {
        NotificationManager manager = (NotificationManager) myApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(Integer.parseInt(userId));
    }

    /**
     * Shows a chat message from this peer in place of the peer's previous one; tapping it opens the
     * chat. The channel is made with the current sound and vibration settings when it is missing.
     */
    public static void notifyMessage(Context context, String userId, String userName, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.message_string),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(!"0".equals(CookieUtils.getCookie("notification_vibrate")));
            if ("0".equals(CookieUtils.getCookie("notification_alert_sound"))) {
                channel.setSound(null, null);
            }
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, ChatClientActivity.class).putExtra("targetUserId", userId)
                .putExtra("targetUserName", userName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = Integer.parseInt(userId);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.message)
                .setContentTitle(userName)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    /** Drops the channel so that it is made again with the current settings. */
    public static void deleteNotificationChannels(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).deleteNotificationChannel(channelId);
        }
    }
}
