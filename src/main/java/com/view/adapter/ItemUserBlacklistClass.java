/*
 * Immutable record of one blocked-user entry: the entry's own id and the user's id, name and
 * avatar. All four are fixed by the constructor, and Serializable lets the entry be passed whole.
 */
package com.view.adapter;

import java.io.Serializable;

public class ItemUserBlacklistClass implements Serializable {
    private final String blacklistId;
    private final String userId;
    private final String userName;
    private final String avatar;

    public ItemUserBlacklistClass(String blacklistId, String userId, String userName, String avatar) {
        this.blacklistId = blacklistId;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }

    public String getBlacklistId() {
        return blacklistId;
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

}
