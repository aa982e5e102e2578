/*
 * Part of the backend stand-in (see BackendServer): the accounts and sessions it keeps in memory,
 * with the relations between users (follows, visits, blacklist, remarks), the reports, the posts,
 * the feedback and the app version the version check announces.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

class Users {

    /** The keys of the notification switches (MySettingNotificationActivity). */
    static final String[] NOTIFICATIONS = {"alert_sound", "vibrate", "new_followers"};

    static class User {
        final String id;
        String email;
        String passwordMd5;
        String googleId;
        String name = "";
        String gender = "";
        String year = "";
        String month = "";
        String day = "";
        String age = "";
        String longitude = "0";
        String latitude = "0";
        /** Set in UserEditActivity: height and weight as typed, the place lived in, the self-introduction. */
        String height = "";
        String weight = "";
        String location = "";
        String intro = "";
        String token;
        boolean disabled;
        final Map<Integer, byte[]> photos = new HashMap<>();
        final Map<Integer, byte[]> thumbnails = new HashMap<>();
        final long created = System.currentTimeMillis();
        /** Genders shown in this user's lists: 0 or 3 all, 1 men, 2 women. */
        int genderFilter;
        /** Ids of the users this user follows, and of those following this user, oldest first. */
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> followers = new LinkedHashSet<>();
        /** Id to time (ms) this user began following them. */
        final Map<String, Long> followedAt = new HashMap<>();
        /** Id to time (ms) of the last view, oldest first: whom this user viewed, who viewed this user. */
        final LinkedHashMap<String, Long> viewed = new LinkedHashMap<>();
        final LinkedHashMap<String, Long> viewers = new LinkedHashMap<>();
        /** Ids of the users this user has blocked. */
        final Set<String> blacklist = new LinkedHashSet<>();
        /** This user's private notes about others, by their id. */
        final Map<String, String> remarks = new HashMap<>();
        /** The notification switches by key: "1" on (the start), "0" off. */
        final Map<String, String> notifications = new LinkedHashMap<>();

        User(String id) {
            this.id = id;
            for (String key : NOTIFICATIONS) {
                notifications.put(key, "1");
            }
        }
    }

    /** One report of a user by another; reason 1 fake, 2 sexual content, 3 defamation, 4 crime. */
    static class Report {
        final String reporterId;
        final String targetId;
        final String reason;
        final long time = System.currentTimeMillis();

        Report(String reporterId, String targetId, String reason) {
            this.reporterId = reporterId;
            this.targetId = targetId;
            this.reason = reason;
        }
    }

    /** Feedback from the app: the sender's id and name (the Base64 of it, as sent), a contact, the text. */
    static class Feedback {
        final String userId;
        final String name;
        final String contact;
        final String text;
        final long time = System.currentTimeMillis();

        Feedback(String userId, String name, String contact, String text) {
            this.userId = userId;
            this.name = name;
            this.contact = contact;
            this.text = text;
        }
    }

    final List<Report> reports = new ArrayList<>();
    /** Oldest first. */
    final List<Feedback> feedback = new ArrayList<>();
    /** The newest app version; the start is the manifest's. */
    int verCode = 1;
    String verName = "1.0";
    /** Every post, oldest first (see Posts). */
    final List<Posts.Post> posts = new ArrayList<>();
    private final Map<String, User> byId = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private int nextId = 10000001;

    synchronized User create() {
        User user = new User(String.valueOf(nextId++));
        byId.put(user.id, user);
        return user;
    }

    synchronized User byId(String id) {
        return byId.get(id);
    }

    /** The users who finished sign-up (have a name), oldest first. */
    synchronized List<User> signedUp() {
        return byId.values().stream().filter(u -> !u.name.isEmpty()).collect(Collectors.toList());
    }

    synchronized User byEmail(String email) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        return byId.values().stream().filter(u -> key.equals(u.email)).findFirst().orElse(null);
    }

    synchronized User byGoogleId(String googleId) {
        return byId.values().stream().filter(u -> googleId.equals(u.googleId)).findFirst().orElse(null);
    }

    /** The user of a session token; the app sends the text "null" when it has none. */
    synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    synchronized boolean nameTaken(String name, User except) {
        return byId.values().stream().anyMatch(u -> u != except && name.equals(u.name));
    }

    /** Starts a new session for the user, ending the one it had. */
    synchronized void newSession(User user) {
        byToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(user.token, user);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
