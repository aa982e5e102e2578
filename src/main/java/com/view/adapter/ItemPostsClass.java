/*
 * Holds one post for a feed row: its ids, author, text, a single resource-list string, counts kept
 * as strings, and three Boolean flags. Serializable lets a post be written out whole, for example
 * into an Android Bundle. comments, likeNum, liking and following have setters, so a post already
 * shown can be updated in place.
 */
package com.view.adapter;

import java.io.Serializable;

public class ItemPostsClass implements Serializable {
    private final String postsId;
    private final String text;
    private final String userId;
    private final String userName;
    private final String avatar;
    private final String resourceList;
    /**
     * Counts are kept as strings, so any arithmetic on them needs parsing by the caller.
     */
    private String comments;
    private String likeNum;
    private final String createTime;
    /**
     * Boxed Booleans may be null; the getters hand them back as they are.
     */
    private Boolean liking;
    private Boolean following;
    private Boolean followed;

    /**
     * The likes parameter is stored in likeNum. resourceList is taken as one string and is not
     * split or parsed here.
     */
    public ItemPostsClass(String postsId, String text, String userId, String userName, String avatar, String resourceList, String comments, String likes, String createTime, Boolean liking, Boolean following, Boolean followed) {
        this.postsId = postsId;
        this.text = text;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.comments = comments;
        this.resourceList = resourceList;
        this.likeNum = likes;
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

    public String getResourceList() {
        return resourceList;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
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

    public void setFollowing(Boolean following) {
        this.following = following;
    }

    public Boolean getFollowed() {
        return followed;
    }
}
