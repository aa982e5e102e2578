/*
 * Reads and writes string values in the private "Settings" SharedPreferences of the app instance
 * returned by myApp.getInstance(). Each call fetches the preferences again and stores them in the
 * static sp field, so the field only holds the last lookup. The app instance must exist before any
 * call is made.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltafen.myApp;

public class SpUtils {
    private static SharedPreferences sp;

    public static String getKey(String key) {
        sp = myApp.getInstance().getSharedPreferences("Settings",
                Context.MODE_PRIVATE);
        // A key that was never set returns null.
        String value = sp.getString(key, null);
        return value;
    }

    public static void setKey(String key, String value) {
        sp = myApp.getInstance().getSharedPreferences("Settings",
                Context.MODE_PRIVATE);
        // commit() writes to disk synchronously before returning, and its boolean result is
        // discarded.
        sp.edit().putString(key, value).commit();
    }

    public static String getUserName() {
        return getKey("userName");
    }

    public static void setUserName(String userName) {
        setKey("userName", userName);
    }

    public static String getUserGender() {
        return getKey("gender");
    }

    public static void setUserGender(String gender) {
        setKey("gender", gender);
    }

    public static String getUserBirth() {
        return getKey("birth");
    }

    public static void setUserBirth(String userBirth) {
        setKey("birth", userBirth);
    }

    public static String getUserPhoto() {
        return getKey("photo");
    }

    public static void setUserPhoto(String photo) {
        setKey("photo", photo);
    }

    public static String getUserId() {
        return getKey("userId");
    }

    public static void setUserId(String userId) {
        setKey("userId", userId);
    }

    public static String getLogin() {
        return getKey("login");
    }

    public static void setLogin(String Login) {
        setKey("login", Login);
    }

    public static void setToken(String token) {
        setKey("token", token);
    }

    public static String getToken() {
        return getKey("token");
    }

    /**
     * Clears every key in "Settings", including token, login and all the profile fields, not only
     * cookies.
     */
    public static void clearAllCookie() {
        sp = myApp.getInstance().getSharedPreferences("Settings",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
}
