package com.service;

import com.meltafen.myApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-line JSON calls to the backend; each returns the server's reply (JSON with errcode).
 */
public class httpsUtil {

    public static String blacklistUser(String action, String userId) {
        return post("/user/blacklist", "action", action, "user_id", userId);
    }

    public static String remarksUser(String userId, String text) {
        return post("/user/remarks", "user_id", userId, "remarks", text);
    }

    public static String likePosts(String likeAction, String postsId) {
        return post("/posts", "action", likeAction, "posts_id", postsId);
    }

    public static String deletePosts(String postsId) {
        return post("/posts", "action", "delete", "posts_id", postsId);
    }

    public static String reportPosts(String postsId, String reasonCode) {
        return post("/posts", "action", "report", "posts_id", postsId, "content", reasonCode);
    }

    /** Posts the fields, name then value, as one JSON object to the path. */
    public static String post(String path, String... fields) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                body.put(fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return SyncHttp.httpsPostJson(myApp.server + path, body.toString());
    }
}
