package com.database;

/**
 * A chat peer's name and avatar, kept so a conversation opens without asking the server.
 */
public class Tb_user {

    private final String userId;
    private final String userName;
    private final String avatar;

    public Tb_user(String userId, String userName, String avatar) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }

    public String getUser_name() {
        return userName;
    }

    public String getUser_avatar() {
        return avatar;
    }

    String getUserId() {
        return userId;
    }
}
