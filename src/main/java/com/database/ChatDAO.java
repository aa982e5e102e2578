package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the local chat store.
 */
public class ChatDAO {

    private final ChatDBUtil helper;

    public ChatDAO(Context context) {
        helper = new ChatDBUtil(context);
    }

    /** The messages of one conversation, oldest first. */
    public List<Tb_chat> getChatsByChatId(String chatId) {
        List<Tb_chat> chats = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query("chat", null, "chat_id = ?",
                new String[]{chatId}, null, null, "id")) {
            while (c.moveToNext()) {
                Tb_chat chat = new Tb_chat(c.getInt(c.getColumnIndexOrThrow("id")), chatId,
                        c.getString(c.getColumnIndexOrThrow("user_id")), c.getString(c.getColumnIndexOrThrow("user_name")),
                        c.getString(c.getColumnIndexOrThrow("from_user_id")), c.getString(c.getColumnIndexOrThrow("from_user_name")),
                        c.getString(c.getColumnIndexOrThrow("content")), c.getString(c.getColumnIndexOrThrow("time")));
                chat.contentType = c.getInt(c.getColumnIndexOrThrow("content_type"));
                chat.userType = c.getInt(c.getColumnIndexOrThrow("user_type"));
                chat.extraData = c.getString(c.getColumnIndexOrThrow("extra_data"));
                chat.status = c.getString(c.getColumnIndexOrThrow("status"));
                chats.add(chat);
            }
        }
        return chats;
    }

    /** A cached peer, or null. */
    public Tb_user getUser(String userId) {
        try (Cursor c = helper.getReadableDatabase().query("user", null, "user_id = ?",
                new String[]{userId}, null, null, null)) {
            return c.moveToFirst() ? new Tb_user(userId, c.getString(c.getColumnIndexOrThrow("user_name")),
                    c.getString(c.getColumnIndexOrThrow("user_avatar"))) : null;
        }
    }

    public void addUser(Tb_user user) {
        ContentValues values = new ContentValues();
        values.put("user_id", user.getUserId());
        values.put("user_name", user.getUser_name());
        values.put("user_avatar", user.getUser_avatar());
        helper.getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Marks every message from this peer read. */
    public void setMessageRead(String peerUserId) {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        helper.getWritableDatabase().update("chat", values, "from_user_id = ?", new String[]{peerUserId});
    }
}
