/*
 * Holds one user's profile data for a list row as strings and Boolean flags. Identity and display
 * fields are final. following, about and zodiac can change after construction through their
 * setters.
 */
package com.view.adapter;

public class ItemClass {
    private final String uid;
    private final String name;
    private final String gender;
    private final String age;
    private final String intro;
    private String about;
    private String zodiac;
    private final String location;
    private final String time;
    private final String avater;
    /**
     * Boxed Boolean, so it may hold null as well as true or false; getFollowing returns it
     * unchanged.
     */
    private Boolean following;
    private Boolean followed;

    /**
     * The parameter order differs from the field order: about and zodiac come last, after the two
     * Boolean flags. Callers must pass them in that position, or text lands in the wrong field.
     */
    public ItemClass(String uid, String name, String gender, String age, String intro, String location, String time, String avatar, Boolean following, Boolean followed, String about, String zodiac) {
        this.uid = uid;
        this.name = name;
        this.gender = gender;
        this.age = age;
        this.intro = intro;
        this.location = location;
        this.time = time;
        this.avater = avatar;
        this.following = following;
        this.followed = followed;
        this.about = about;
        this.zodiac = zodiac;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getIntro() {
        return intro;
    }

    public String getLocation() {
        return location;
    }

    public String getTime() {
        return time;
    }

    public String getAvatar() {
        return avater;
    }

    public Boolean getFollowing() {
        return following;
    }

    public void setFollowing(Boolean following) {
        this.following = following;
    }

    public Boolean getFollowed() {
        return followed;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }
}
