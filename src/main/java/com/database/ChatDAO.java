/*
 * Reads and writes the chat and user tables that ChatDBUtil creates, turning rows into Tb_chat and
 * Tb_user objects. Every call goes through the one helper this object owns, which opens the
 * database on first use. All message reads share query, which builds one Tb_chat per row. New
 * messages start unread because the table gives is_read a default of 0. After that, setMessageRead
 * and the status updates change them, and deleteChatByChatId removes them.
 */
package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the local chat store.
 */
public class ChatDAO {

    /**
     * One helper per DAO; each method asks it for the database rather than keeping a handle open.
     */
    private final ChatDBUtil helper;

    public ChatDAO(Context context) {
        helper = new ChatDBUtil(context);
    }

    /** The messages of one conversation, oldest first. */
    public List<Tb_chat> getChatsByChatId(String chatId) {
        return query("chat_id = ?", new String[]{chatId}, "id");
    }

    /** The messages of all my conversations (chat ids "userId@..."), newest first. */
    public List<Tb_chat> getChatsByUserId(String userId) {
        // instr(...) = 1 is a prefix test. For user "42", the pattern "42@" matches chat id "42@7"
        // but not "142@7", where it is found at position 2. Sorting by id DESC lets callers treat
        // the first row of each chat as its newest.
        return query("instr(chat_id, ?) = 1", new String[]{userId + "@"}, "id DESC");
    }

    /**
     * Returns an empty list when nothing matches. getColumnIndexOrThrow throws if a column is
     * missing, and the try block closes the cursor either way.
     */
    private List<Tb_chat> query(String selection, String[] args, String orderBy) {
        List<Tb_chat> chats = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query("chat", null, selection, args, null, null, orderBy)) {
            while (c.moveToNext()) {
                Tb_chat chat = new Tb_chat(c.getInt(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("chat_id")),
                        c.getString(c.getColumnIndexOrThrow("user_id")), c.getString(c.getColumnIndexOrThrow("user_name")),
                        c.getString(c.getColumnIndexOrThrow("from_user_id")), c.getString(c.getColumnIndexOrThrow("from_user_name")),
                        c.getString(c.getColumnIndexOrThrow("content")), c.getString(c.getColumnIndexOrThrow("time")));
                // These four columns are not constructor arguments, so they are assigned to the
                // fields afterwards.
                chat.contentType = c.getInt(c.getColumnIndexOrThrow("content_type"));
                chat.userType = c.getInt(c.getColumnIndexOrThrow("user_type"));
                chat.extraData = c.getString(c.getColumnIndexOrThrow("extra_data"));
                chat.status = c.getString(c.getColumnIndexOrThrow("status"));
                chats.add(chat);
            }
        }
        return chats;
    }

    /** Stores a message, unread; an id of 0 takes the next free one. Returns the row's id. */
    public int add(Tb_chat chat) {
        ContentValues values = new ContentValues();
        // When no id is put, SQLite picks the next one for the INTEGER PRIMARY KEY. An explicit id
        // that already exists makes the insert fail.
        if (chat.getId() > 0) {
            values.put("id", chat.getId());
        }
        values.put("chat_id", chat.getChatId());
        values.put("user_id", chat.getUserId());
        values.put("user_name", chat.getUserName());
        values.put("from_user_id", chat.getFromUserId());
        values.put("from_user_name", chat.getFromUserName());
        values.put("content", chat.getContent());
        values.put("time", chat.getTime());
        values.put("content_type", chat.getContentType());
        values.put("user_type", chat.getUserType());
        values.put("extra_data", chat.getExtraData());
        values.put("status", chat.getStatus());
        // is_read is not written, so the column default of 0 leaves the row unread. insert returns
        // -1 on failure, and the cast keeps it as -1.
        return (int) helper.getWritableDatabase().insert("chat", null, values);
    }

    /** The largest message id, 0 when there is none. */
    public int getMaxId() {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT MAX(id) FROM chat", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void deleteChatByChatId(String chatId) {
        helper.getWritableDatabase().delete("chat", "chat_id = ?", new String[]{chatId});
    }

    /** The older spelling. */
    public void deteleChatByChatId(String chatId) {
        deleteChatByChatId(chatId);
    }

    /** The messages from this peer in this conversation not read yet. */
    public int getUnreadNum(String chatId, String peerUserId) {
        // Only rows sent by the peer are counted, so my own messages in the same chat never add to
        // the number.
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "chat",
                "chat_id = ? AND from_user_id = ? AND is_read = 0", new String[]{chatId, peerUserId});
    }

    /** Sets the status of what this user sent in this conversation at this time, e.g. "3" when refused. */
    public void updateStatus(String chatId, String fromUserId, String time, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // The send time picks out the message within the chat. Every row with the same chat,
        // sender and time gets the new status.
        helper.getWritableDatabase().update("chat", values, "chat_id = ? AND from_user_id = ? AND time = ?",
                new String[]{chatId, fromUserId, time});
    }

    /** A cached peer, or null. */
    public Tb_user getUser(String userId) {
        try (Cursor c = helper.getReadableDatabase().query("user", null, "user_id = ?",
                new String[]{userId}, null, null, null)) {
            // The returned user carries the id that was asked for, not one read from the row.
            return c.moveToFirst() ? new Tb_user(userId, c.getString(c.getColumnIndexOrThrow("user_name")),
                    c.getString(c.getColumnIndexOrThrow("user_avatar"))) : null;
        }
    }

    public void addUser(Tb_user user) {
        ContentValues values = new ContentValues();
        values.put("user_id", user.getUserId());
        values.put("user_name", user.getUser_name());
        values.put("user_avatar", user.getUser_avatar());
        // user_id is the table's key, so adding a peer already stored replaces its name and
        // avatar.
        helper.getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Marks every message from this peer read. */
    public void setMessageRead(String peerUserId) {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        // This is not limited to one chat id: every stored message from this peer, in any
        // conversation, is marked read.
        helper.getWritableDatabase().update("chat", values, "from_user_id = ?", new String[]{peerUserId});
    }
}
