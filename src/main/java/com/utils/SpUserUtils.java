/*
 * Named getters and setters for user profile and session strings, each mapped to one fixed key in
 * the shared "Settings" preferences through SpUtils.getKey and setKey. Getters return null for
 * keys never set, and setters write synchronously through commit. The keys userName, gender,
 * birth, photo, userId, login and token are the same ones that SpUtils's own accessors use, so
 * both classes read and write the same stored values.
 */
package com.utils;

public class SpUserUtils {


    public static String getUserName() {
        return SpUtils.getKey("userName");
    }

    public static void setUserName(String userName) {
        SpUtils.setKey("userName", userName);
    }

    public static String getUserGender() {
        return SpUtils.getKey("gender");
    }

    public static void setUserGender(String gender) {
        SpUtils.setKey("gender", gender);
    }

    public static String getUserBirth() {
        return SpUtils.getKey("birth");
    }

    public static void setUserBirth(String birth) {
        SpUtils.setKey("birth", birth);
    }

    public static String getUserPhoto() {
        return SpUtils.getKey("photo");
    }

    public static void setUserPhoto(String photo) {
        SpUtils.setKey("photo", photo);
    }

    public static String getUserId() {
        return SpUtils.getKey("userId");
    }

    public static void setUserId(String userId) {
        SpUtils.setKey("userId", userId);
    }

    /**
     * login is stored as a plain string, not as a boolean, so callers must agree on its text.
     */
    public static String getLogin() {
        return SpUtils.getKey("login");
    }

    public static void setLogin(String login) {
        SpUtils.setKey("login", login);
    }

    public static void setToken(String token) {
        SpUtils.setKey("token", token);
    }

    public static String getToken() {
        return SpUtils.getKey("token");
    }

    public static String getUserAbout() {
        return SpUtils.getKey("about");
    }

    public static void setUserAbout(String about) {
        SpUtils.setKey("about", about);
    }

    public static String getUserSchool() {
        return SpUtils.getKey("school");
    }

    public static void setUserSchool(String school) {
        SpUtils.setKey("school", school);
    }

    public static String getUserCompany() {
        return SpUtils.getKey("company");
    }

    public static void setUserCompany(String company) {
        SpUtils.setKey("company", company);
    }

    public static String getUserLocation() {
        return SpUtils.getKey("location");
    }

    public static void setUserLocation(String location) {
        SpUtils.setKey("location", location);
    }

    /**
     * This key uses an underscore, unlike the camel-case userName and userId keys, so any other
     * reader must use exactly this spelling.
     */
    public static String getUserSexualOrientation() {
        return SpUtils.getKey("sexual_orientation");
    }

    public static void setUserSexualOrientation(String sexualOrientation) {
        SpUtils.setKey("sexual_orientation", sexualOrientation);
    }

    public static String getHobby() {
        return SpUtils.getKey("hobby");
    }

    public static void setHobby(String hobby) {
        SpUtils.setKey("hobby", hobby);
    }

    /**
     * Height and weight are stored as free strings, with no unit or number format enforced here.
     */
    public static String getHeight() {
        return SpUtils.getKey("height");
    }

    public static void setHeight(String height) {
        SpUtils.setKey("height", height);
    }

    public static String getWeight() {
        return SpUtils.getKey("weight");
    }

    public static void setWeight(String weight) {
        SpUtils.setKey("weight", weight);
    }
}
