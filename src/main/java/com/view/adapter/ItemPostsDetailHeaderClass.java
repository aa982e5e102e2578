/*
 * Holds the data shown in a post's detail header: ids, author, text, a comments string, a like
 * count and Boolean flags. Most fields are final. Only likeNum and liking have setters, so a like
 * toggle can be reflected without rebuilding the object.
 */
package com.view.adapter;

import java.io.Serializable;

public class ItemPostsDetailHeaderClass implements Serializable {
    private final String postsId;
    private final String text;
    private final String userId;
    private final String userName;
    private final String avatar;
    /**
     * Final here, unlike in ItemPostsClass, so the header's comments value stays as given at
     * construction.
     */
    private final String comments;
    private String likeNum;
    private final String createTime;
    /**
     * Boxed Boolean, so null is possible, and getLiking returns it unchanged.
     */
    private Boolean liking;
    private Boolean following;
    private Boolean followed;
    private String likesNum;
    private String commentNum;

    /**
     * likeNum and liking are seeded from these arguments, and setLikeNum and setLiking replace
     * them later. following and followed keep their constructor values.
     */
    public ItemPostsDetailHeaderClass(String postsId, String text, String userId, String userName, String avatar, String comments, String likeNum, String createTime, Boolean liking, Boolean following, Boolean followed, String likesNum) {
        this.postsId = postsId;
        this.text = text;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.comments = comments;
        this.likeNum = likeNum;
        this.createTime = createTime;
        this.liking = liking;
        this.following = following;
        this.followed = followed;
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

    public String getComments() {
        return comments;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likes) {
        this.likeNum = likes;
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

    public  Boolean getFollowing() {
        return following;
    }

    public Boolean getFollowed() {
        return followed;
    }
}
