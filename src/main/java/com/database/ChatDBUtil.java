/*
 * Creates and opens the SQLite file behind ChatDAO. It holds a chat table of messages, whose
 * unread flag defaults to 0, and a user table keyed by user id. The static updateStatus changes a
 * message's status by id without needing a DAO.
 */
package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local chat store: the messages of each conversation and the peers seen in them.
 * Message status: "1" sent, "2" sending, "3" blocked, "4"/"5" failed, "6" not connected.
 */
public class ChatDBUtil extends SQLiteOpenHelper {

    private static final String NAME = "chat.db";
    private static final int VERSION = 1;

    ChatDBUtil(Context context) {
        // Using the application context keeps the helper from holding on to a short-lived
        // activity.
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chat (id INTEGER PRIMARY KEY, chat_id TEXT, user_id TEXT, user_name TEXT,"
                + " from_user_id TEXT, from_user_name TEXT, content TEXT, time TEXT, content_type INTEGER,"
                + " user_type INTEGER, extra_data TEXT, status TEXT, is_read INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE user (user_id TEXT PRIMARY KEY, user_name TEXT, user_avatar TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void updateStatus(Context context, int msgId, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // The helper is closed when the block ends, which closes its database too.
        try (ChatDBUtil helper = new ChatDBUtil(context)) {
            helper.getWritableDatabase().update("chat", values, "id = ?", new String[]{String.valueOf(msgId)});
        }
    }
}
