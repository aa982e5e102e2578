package com.database;

/**
 * One stored chat message; chatId is "myId@peerId".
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
    int contentType;
    int userType;
    String extraData;
    String status;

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

    public String getFromUserId() {
        return fromUserId;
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
}
