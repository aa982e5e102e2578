/*
 * Part of the backend stand-in (see BackendServer): the accounts and sessions it keeps in memory.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class Users {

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
        String token;
        boolean disabled;
        final Map<Integer, byte[]> photos = new HashMap<>();
        final Map<Integer, byte[]> thumbnails = new HashMap<>();

        User(String id) {
            this.id = id;
        }
    }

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
