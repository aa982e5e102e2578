package com.model;

/**
 * A user's name and avatar, as /user/id/{id} returns them.
 */
public class UserAvatar {

    private String user_name;
    private String user_avatar;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    @Override
    public String toString() {
        return "UserAvatar{user_name=" + user_name + ", user_avatar=" + user_avatar + "}";
    }
}
