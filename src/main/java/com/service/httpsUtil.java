package com.service;

import com.meltafen.myApp;
import com.util.CookieUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-line calls to the backend; each returns the server's reply (JSON with errcode, except the
 * form post of a user report).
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

    /** Reports a user with a reason code "1".."4": the report forms of the profile and chat screens. */
    public static String reportUser(String userId, String reasonCode) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userNo", CookieUtils.getUserId()));
        params.add(new BasicNameValuePair("targetUserNo", userId));
        params.add(new BasicNameValuePair("selectWhich", reasonCode));
        return new SyncHttp().httpsPost(myApp.server + "/app/report", params);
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
