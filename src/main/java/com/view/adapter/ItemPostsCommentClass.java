/*
 * Holds one comment on a post as a Serializable value object. Identity, author, text and creation
 * time are fixed at construction. The reply count, the like count and the liking flag can be
 * updated in place through setters, so a shown row can reflect a like or a new reply without
 * building a new object. Counts are kept as strings, so callers must parse them before doing any
 * arithmetic.
 */
package com.view.adapter;

import java.io.Serializable;

/**
 * Comment row data of a post. likeNum, liking and the reply count change after construction.
 */
public class ItemPostsCommentClass implements Serializable {
    private final String id;
    private final String postsId;
    private final String text;
    private final String userId;
    private final String userName;
    private final String avatar;
    /**
     * Reply count as text; it is not final so a new reply can be written into the existing object.
     */
    private String reply;
    private String likeNum;
    private final String likesUsers;
    private final String createTime;
    /**
     * A boxed Boolean, so it can be null as well as true or false; code that unboxes it must
     * handle null.
     */
    private Boolean liking;
    private final Boolean following;
    private final Boolean followed;

    /**
     * Arguments are positional and most are Strings, so callers must pass them in exactly this
     * order or values land in the wrong fields without a compile error.
     */
    public ItemPostsCommentClass(String id, String postsId, String text, String userId, String userName, String avatar, String reply, String likeNum, String likesUsers, String createTime, Boolean liking, Boolean following, Boolean followed) {
        this.id = id;
        this.postsId = postsId;
        this.text = text;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.reply = reply;
        this.likeNum = likeNum;
        this.likesUsers = likesUsers;
        this.createTime = createTime;
        this.liking = liking;
        this.following = following;
        this.followed = followed;
    }

    public String getId() {
        return id;
    }

    public String getPostsId() {
        return postsId;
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

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Boolean getLiking() {
        return liking;
    }

    public void setLiking(Boolean liking) {
        this.liking = liking;
    }
}
