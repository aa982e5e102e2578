/*
 * Describes one post-related message row. It holds the post's id, text and poster id, a second
 * user id with its name and avatar, a liking flag, and the message content, type and time. All
 * values are supplied once through the constructor and read back through getters.
 */
package com.view.adapter;

import java.io.Serializable;

public class ItemPostsMessageClass implements Serializable {

    private final String postsId;
    private final String text;
    /**
     * postsUserId and userId are stored separately. A row can therefore refer both to the post's
     * user and to the user given by userName and avatar.
     */
    private final String postsUserId;
    private final String userId;
    private final String userName;
    private final String avatar;
    private Boolean liking;
    private final String messageContent;
    /**
     * messageType is kept as a raw string; any branching on it happens in calling code.
     */
    private final String messageType;
    private final String time;

    public ItemPostsMessageClass(String postsId, String text, String postsUserId, String userId, String userName, String avatar, Boolean liking, String messageContent, String messageType, String time) {
        this.postsId = postsId;
        this.text = text;
        this.postsUserId = postsUserId;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.liking = liking;
        this.messageContent = messageContent;
        this.messageType = messageType;
        this.time = time;
    }

    public String getPostsId() {
        return postsId;
    }

    public String getText() {
        return text;
    }

    public String getPostsUserId() {
        return postsUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public Boolean getLiking() {
        return liking;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTime() {
        return time;
    }

}
