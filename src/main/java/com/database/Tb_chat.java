/*
 * Holds one chat row. The identifying and text fields are fixed by the constructor. Content type,
 * user type, extra data and status are package-visible and mutable: callers set them through the
 * setters before ChatDAO.add stores the row, and ChatDAO assigns them directly when it reads a row
 * back.
 */
package com.database;

/**
 * One stored chat message; chatId is "myId@peerId", userId the receiver's id and fromUserId the
 * sender's.
 */
public class Tb_chat {

    private final int id;
    private final String chatId;
    private final String userId;
    private final String userName;
    private final String fromUserId;
    private final String fromUserName;
    private final String content;
    private final String time;
    /**
     * These stay 0 or null until set, and ChatDAO.add writes them as they are.
     */
    int contentType;
    int userType;
    String extraData;
    String status;

    /**
     * A new message is built with id 0 so that ChatDAO.add lets the database choose the id.
     */
    public Tb_chat(int id, String chatId, String userId, String userName, String fromUserId,
                   String fromUserName, String content, String time) {
        this.id = id;
        this.chatId = chatId;
        this.userId = userId;
        this.userName = userName;
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.content = content;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    /** The receiver. */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getContentType() {
        return contentType;
    }

    public int getUserType() {
        return userType;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getStatus() {
        return status;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
