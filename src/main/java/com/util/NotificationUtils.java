package com.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.meltafen.myApp;

/**
 * The chat notifications: one per peer, whose user id is the notification id.
 */
public class NotificationUtils {

    public static void clearNotificationByUserId(String userId) {
        NotificationManager manager = (NotificationManager) myApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(Integer.parseInt(userId));
    }

    /** Drops the channel so that it is made again with the current settings. */
    public static void deleteNotificationChannels(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).deleteNotificationChannel(channelId);
        }
    }
}
