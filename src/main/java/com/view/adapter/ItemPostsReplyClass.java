/*
 * Holds one reply in a post's comment thread. It carries its own id plus the ids of the post and
 * comment it belongs to, its author, like state and time, and the user and text it answers. Only
 * likeNum and liking are mutable, so like changes update the object in place while everything else
 * stays fixed.
 */
package com.view.adapter;

import java.io.Serializable;

public class ItemPostsReplyClass implements Serializable {
    private final String id;
    private final String postsId;
    private final String commentId;
    private final String text;
    private final String userId;
    private final String userName;
    private final String avatar;
    /**
     * The like count is kept as a string; setLikeNum replaces it wholesale and does no counting.
     */
    private String likeNum;
    private Boolean liking;
    private final String createTime;
    /**
     * These four fields describe the user and text being answered. They are separate from userId,
     * userName and avatar, which describe the reply's own author.
     */
    private final String replyUserId;
    private final String replyUserName;
    private final String replyUserAvatar;
    private final String replyText;

    /**
     * Arguments are stored one-to-one, in the same order as the fields. No value is checked, so
     * any of them may be null.
     */
    public ItemPostsReplyClass(String id, String postsId, String commentId, String text, String userId, String userName, String avatar, String likeNum, Boolean liking, String createTime, String replyUserId, String replyUserName, String replyUserAvatar, String replyText) {
        this.id = id;
        this.postsId = postsId;
        this.commentId = commentId;
        this.text = text;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.likeNum = likeNum;
        this.liking = liking;
        this.createTime = createTime;
        this.replyUserId = replyUserId;
        this.replyUserName = replyUserName;
        this.replyUserAvatar = replyUserAvatar;
        this.replyText = replyText;
    }

    public String getId() {
        return id;
    }

    public String getPostsId() {
        return postsId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getText() {
        return text;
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

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public Boolean getLiking() {
        return liking;
    }

    public void setLiking(Boolean liking) {
        this.liking = liking;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyUserAvatar() {
        return replyUserAvatar;
    }

    public String getReplyText() {
        return replyText;
    }

}
