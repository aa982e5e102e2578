/*
 * Stores and reads the signed-in user's data and app settings in Android SharedPreferences, across
 * three files: "LddUserInfo" for user and device values, "LddImages" for image entries, and
 * "AppSettings" for flags that clearAllCookie leaves alone. getCookie() copies a fixed set of
 * LddUserInfo keys into a new Apache CookieStore, and getCookieString() flattens that store into a
 * "name=value;" string. The typed getters wrap getCookie(key) in one of three ways: they return
 * the raw string, Base64-decode it, or substitute "0" when it is empty. Every method fetches its
 * preferences file into the shared static sp field before using it, so no call depends on an
 * earlier one having run.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.meltafen.myApp;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

public class CookieUtils {

    /**
     * Scratch holder that getCookie() reuses for each cookie it builds; its value means nothing
     * between calls.
     */
    private static Cookie cookie;
    /**
     * Shared by all methods and overwritten on each call with whichever preferences file that call
     * needs, so its value after one call says nothing about the file the next call uses.
     */
    private static SharedPreferences sp;
    private static CookieStore cookiestore;
    private static String TAG = "CookieUtils";

    /**
     * Builds a new BasicCookieStore on every call and fills it with 21 cookies, one per listed
     * LddUserInfo key. A key that was never stored still yields a cookie, with a null value,
     * rather than being skipped. Mode 0 is Context.MODE_PRIVATE. No domain, path or expiry is set.
     * Keys read only through the single-argument getters, such as location, city or height, are
     * not in this list and never reach the store.
     */
    public static CookieStore getCookie() {
        sp = myApp.getInstance().getSharedPreferences("LddUserInfo", 0);
        cookiestore = new BasicCookieStore();

        cookie = new BasicClientCookie("_qqq_auth_token", sp.getString("_qqq_auth_token", null));
        cookiestore.addCookie(cookie);

        cookie = new BasicClientCookie("_qqq_user", sp.getString("_qqq_user", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("_qqq_user_email", sp.getString("_qqq_user_email", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("_qqq_user_pass", sp.getString("_qqq_user_pass", null));
        cookiestore.addCookie(cookie);

        cookie = new BasicClientCookie("_qqq_user_year", sp.getString("_qqq_user_year", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("_qqq_user_month", sp.getString("_qqq_user_month", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("_qqq_user_day", sp.getString("_qqq_user_day", null));
        cookiestore.addCookie(cookie);

        cookie = new BasicClientCookie("_qqq_user_id", sp.getString("_qqq_user_id", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("_qqq_user_gender", sp.getString("_qqq_user_gender", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("_qqq_user_intro", sp.getString("_qqq_user_intro", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("_qqq_user_topic", sp.getString("_qqq_user_topic", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("_qqq_user_age", sp.getString("_qqq_user_age", null));
        cookiestore.addCookie(cookie);

        cookie = new BasicClientCookie("_qqq_user_longitude", sp.getString("_qqq_user_longitude", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("_qqq_user_latitude", sp.getString("_qqq_user_latitude", null));
        cookiestore.addCookie(cookie);

        cookie = new BasicClientCookie("_qqq_user_avater", sp.getString("_qqq_user_avater", null));
        cookiestore.addCookie(cookie);

        cookie = new BasicClientCookie("version_id", sp.getString("version_id", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("system_name", sp.getString("system_name", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("system_version", sp.getString("system_version", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("system_model", sp.getString("system_model", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("system_lang", sp.getString("system_lang", null));
        cookiestore.addCookie(cookie);
        cookie = new BasicClientCookie("device_id", sp.getString("device_id", null));
        cookiestore.addCookie(cookie);
        return cookiestore;
    }

    /**
     * Removes every key from LddUserInfo with a synchronous commit(), so later getCookie() calls
     * produce cookies whose values are all null. LddImages and AppSettings keep their entries.
     */
    public static void clearAllCookie() {
        SharedPreferences sp = myApp.getInstance().getSharedPreferences("LddUserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
    /**
     * Joins the store's cookies into name=value pairs, each followed by ';'. StringBuilder appends
     * a null value as the text "null", so an unset user key shows up as "_qqq_user=null;".
     */
    public static String getCookieString() {
        String cookieStr = "";
        StringBuilder cookies = new StringBuilder();
        CookieStore cookiestore = getCookie();
        List<Cookie> cookies_ = cookiestore.getCookies();
        if (!cookies_.isEmpty()) {
            for (int i = 0; i < cookies_.size(); i++) {
                cookies.append(cookies_.get(i).getName()).append("=").append(cookies_.get(i).getValue()).append(";");
            }
            cookieStr = cookies.toString();
        }
        return cookieStr;
    }

    /**
     * commit() blocks until the write is on disk, and its boolean success result is discarded.
     * Values written here are what getCookie(key) and getCookie() read back.
     */
    public static void addCookie(String key, String value) {
        sp = myApp.getInstance().getSharedPreferences("LddUserInfo", 0);
        sp.edit().putString(key, value).commit();
    }

    /**
     * Returns null when the key is absent. A key previously written with addCookieInt holds an
     * int, and getString throws ClassCastException for it, so each key must keep a single type.
     */
    public static String getCookie(String key) {
        sp = myApp.getInstance().getSharedPreferences("LddUserInfo", 0);
        return sp.getString(key, null);
    }

    /**
     * Same as addCookie, but it writes to the separate LddImages file, which clearAllCookie does
     * not empty.
     */
    public static void addImageCookie(String key, String value) {
        sp = myApp.getInstance().getSharedPreferences("LddImages", 0);
        sp.edit().putString(key, value).commit();
    }

    public static String getImageCookie(String key) {
        sp = myApp.getInstance().getSharedPreferences("LddImages", 0);
        return sp.getString(key, null);
    }

    /**
     * Returns "" for a missing or empty value. Otherwise the stored text goes through
     * Base64.decode, and the bytes become a String in the platform default charset. The raw stored
     * value is logged at debug level first.
     */
    public static String getCookieBase64Decode(String key){
        String cookievalue = getCookie(key);
        Log.d(TAG, "getCookieBase64Decode: "+cookievalue);
        return TextUtils.isEmpty(cookievalue)?"":new String(Base64.decode(cookievalue));
    }

    /**
     * Substitutes "0" for a missing or empty value, so an unset height or latitude reads as "0"
     * instead of null.
     */
    public static String getCookieDefaultZero(String key){
        String cookievalue = getCookie(key);
        return TextUtils.isEmpty(cookievalue)?"0":cookievalue;
    }

    public static void addCookieInt(String key, int value) {
        sp = myApp.getInstance().getSharedPreferences("LddUserInfo", 0);
        sp.edit().putInt(key, value).commit();
    }

    /**
     * Returns 0 when the key is absent, so an unset value and a stored 0 look the same.
     */
    public static int getCookieInt(String key) {
        sp = myApp.getInstance().getSharedPreferences("LddUserInfo", 0);
        return sp.getInt(key, 0);
    }

    /**
     * Reads the consent flag from AppSettings: 0 until setTermsAndPrivacy() has run, 1 afterwards.
     * Nothing here sets it back to 0.
     */
    public static int getTermsAndPrivacy() {
        sp = myApp.getInstance().getSharedPreferences("AppSettings", 0);
        return sp.getInt("TermsAndPrivacy", 0);
    }

    public static void setTermsAndPrivacy() {
        sp = myApp.getInstance().getSharedPreferences("AppSettings", 0);
        sp.edit().putInt("TermsAndPrivacy", 1).commit();
    }

    /**
     * Unlike the other int reads, this one defaults to 1 when the key was never written.
     */
    public static int getShouldRequestLocation() {
        sp = myApp.getInstance().getSharedPreferences("AppSettings", 0);
        return sp.getInt("ShouldRequestLocation", 1);
    }

    public static void setShouldRequestLocation(int shouldRequestLocation) {
        sp = myApp.getInstance().getSharedPreferences("AppSettings", 0);
        sp.edit().putInt("ShouldRequestLocation", shouldRequestLocation).commit();
    }

    /**
     * Reads an int key, so the value must be written with addCookieInt. Returns 0 when unset.
     */
    public static int getIsChatClientVisible(){
        return getCookieInt("_qqq_user_chat_visible");
    }
    /**
     * The user name is stored Base64-encoded, so this returns "" when it is missing, while plain
     * getters such as getUserId return null instead.
     */
    public static String getUserName(){
        return getCookieBase64Decode("_qqq_user");
    }
    public static String getUserId(){
        return getCookie("_qqq_user_id");
    }
    /**
     * This and getUserPass are instance methods, unlike the other getters, so callers need a
     * CookieUtils object to reach them.
     */
    public String getUserEmail(){
        return getCookie("_qqq_user_email");
    }
    public String getUserPass(){
        return getCookie("_qqq_user_pass");
    }
    public static String getUserAuthToken(){
        return getCookie("_qqq_auth_token");
    }
    public static String getUserGender(){
        return getCookieBase64Decode("_qqq_user_gender");
    }
    public static String getUserAvater(){
        return getCookie("_qqq_user_avater");
    }
    public static String getUserAge(){
        return getCookie("_qqq_user_age");
    }
    public static String getUserYear(){
        return getCookie("_qqq_user_year");
    }
    public static String getUserMonth(){
        return getCookie("_qqq_user_month");
    }
    public static String getUserDay(){
        return getCookie("_qqq_user_day");
    }
    public static String getUserWithPicture(){
        return getCookie("_qqq_user_withPicture");
    }
    public static String getUserHeight(){
        return getCookieDefaultZero("_qqq_user_height");
    }
    public static String getUserWeight(){
        return getCookieDefaultZero("_qqq_user_weight");
    }
    /**
     * Location and the fields from here through getUserIncome are Base64-decoded like the user
     * name. None of them is among the keys getCookie() copies into the store.
     */
    public static String getUserLocation(){
        return getCookieBase64Decode("_qqq_user_location");
    }
    public static String getUserLongitude(){
        return getCookieDefaultZero("_qqq_user_longitude");
    }
    public static String getUserLatitude(){
        return getCookieDefaultZero("_qqq_user_latitude");
    }
    public static String getUserIntro(){
        return getCookieBase64Decode("_qqq_user_intro");
    }
    public static String getUserBloodType(){
        return getCookieBase64Decode("_qqq_user_blood_type");
    }
    public static String getUserBodyType(){
        return getCookieBase64Decode("_qqq_user_body_type");
    }
    public static String getUserProvince(){
        return getCookieBase64Decode("_qqq_user_province");
    }
    public static String getUserCity(){
        return getCookieBase64Decode("_qqq_user_city");
    }
    public static String getUserArea(){
        return getCookieBase64Decode("_qqq_user_area");
    }
    public static String getUserHomeTownProvince(){
        return getCookieBase64Decode("_qqq_user_hometown_province");
    }
    public static String getUserHomeTownCity(){
        return getCookieBase64Decode("_qqq_user_hometown_city");
    }
    public static String getUserHomeTownArea(){
        return getCookieBase64Decode("_qqq_user_hometown_area");
    }
    public static String getUserMaritalStatus(){
        return getCookieBase64Decode("_qqq_user_marital_status");
    }
    public static String getUserSextrend(){
        return getCookieBase64Decode("_qqq_user_sextrend");
    }
    public static String getUserEducation(){
        return getCookieBase64Decode("_qqq_user_education");
    }
    public static String getUserHousingCondition(){
        return getCookieBase64Decode("_qqq_user_housing_condition");
    }
    public static String getUserProfession(){
        return getCookieBase64Decode("_qqq_user_profession");
    }
    public static String getUserIncome(){
        return getCookieBase64Decode("_qqq_user_income");
    }
    public static String getUserTopic(){
        return getCookieBase64Decode("_qqq_user_topic");
    }

}
