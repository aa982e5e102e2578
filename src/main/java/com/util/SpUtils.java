/*
 * Keeps the user's profile, login flag, token and account-disabled flag as strings in the app's
 * private "Settings" preferences file. Each getter and setter pair wraps getKey and setKey with a
 * fixed key, so all values share one file and one namespace. clearAllCookie wipes that whole file.
 */
package com.util;

import android.content.SharedPreferences;

import com.meltafen.myApp;

public class SpUtils {
	private static SharedPreferences sp;
	   /**
     * 获取对应的key
     * @param name
     * @return
     */
    public static String getKey(String name) {
        // The preferences object is fetched again on every call and stored in the static field.
        // Mode 0 is MODE_PRIVATE. A key that was never set returns null.
        sp =myApp.getInstance().getSharedPreferences("Settings", 0);
        return sp.getString(name, null);
    }

    /**
     * 设置key
     * @param name
     * @param key
     */
    public static void setKey(String name, String key) {
        sp =myApp
                .getInstance().getSharedPreferences("Settings", 0);
        // commit writes synchronously before returning, so a following getKey sees the new value.
        // Its boolean result is ignored.
        sp.edit().putString(name, key).commit();
    }

    /**
     * 获取用户名
     * @return
     */
    public static String getUserName() {
        return getKey("userName");
    }

    /**
     * 设置用户名
     * @param userName
     */
    public static void setUserName(String userName) {
        setKey("userName", userName);
    }

    public  static String getUserGender(){
        return getKey("gender");
    }

    public static  void  setUserGender(String gender){
        setKey("gender",gender);
    }

    public static String getUserBirth(){
        return  getKey("birth");
    }

    public  static  void  setUserBirth(String birth){
        setKey("birth",birth);
    }

    public static String getUserPhoto(){
        return getKey("photo");
    }

    public static  void setUserPhoto(String photo){
        setKey("photo",photo);
    }

    public static String getUserId(){
        return getKey("userId");
    }

    public static void setUserId(String userId){
        setKey("userId", userId);
    }

    public static String getLogin(){
        return getKey("login");
    }

    public static void setLogin(String login){
        setKey("login",login);
    }

    public static void setToken(String token){
        setKey("token",token);
    }

    public static String getToken(){
        return getKey("token");
    }

    public static String getAccountDisabled(){
        return getKey("AccountDisabled");
    }

    public static void setAccountDisabled(String accountDisabled){
        setKey("AccountDisabled",accountDisabled);
    }


    /**
     * 清除所有的cookie
     */
    public static void clearAllCookie(){
        sp =  myApp.getInstance().getSharedPreferences("Settings", 0);
        SharedPreferences.Editor editor = sp.edit();
        // clear removes every key in "Settings", not only cookie data, so the user name, token,
        // login and the other values all read null afterwards.
        editor.clear();
        editor.commit();
    }
}
