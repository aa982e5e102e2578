/*
 * Part of the backend stand-in (see BackendServer): other people. The user lists (nearby, newest,
 * and the two visit lists), another user's profile, which records a visit, follow and unfollow with
 * the two follow lists in the legacy list format, blacklist, remarks and reports. Every flag in a
 * reply is relative to the caller.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

class People {

    private static final int PAGE = 20;
    static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    /** Signs from Aquarius (January) on, and the day of each month on which the next sign starts. */
    private static final String[] SIGNS = {"Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
            "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
    private static final int[] SIGN_EDGE = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    private final Users users;

    People(BackendServer server) {
        users = server.users;
        server.route("/user/list", this::list);
        server.route("/user/detail", this::detail);
        server.route("/app/addUsersFavorite", call -> follow(call, true));
        server.route("/app/cancelUsersFavorite", call -> follow(call, false));
        server.route("/app/ngetUsersFavorite", call -> follows(call, true));
        server.route("/app/ngetUsersFavorited", call -> follows(call, false));
        server.route("/app/report", this::report);
        server.route("/user/blacklist", this::blacklist);
        server.route("/user/remarks", this::remarks);
    }

    /** {"action","start"} → {"errcode":0,"userlist":[...]}: one page of 20 from offset start. */
    private void list(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        JsonObject request = json(call);
        int start = request.has("start") ? request.get("start").getAsInt() : 0;
        JsonObject reply;
        synchronized (users) {
            Map<String, Long> visits = null;
            List<Users.User> rows = null;
            switch (string(request, "action")) {
                case "nearby":
                    rows = others(me);
                    rows.sort(Comparator.comparingDouble(u -> km(me, u)));
                    break;
                case "recommend":
                    rows = others(me);
                    rows.sort(Comparator.comparingInt((Users.User u) -> Integer.parseInt(u.id)).reversed());
                    break;
                case "visited":
                    visits = me.viewers;
                    rows = newestFirst(me, visits.keySet());
                    break;
                case "visiter":
                    visits = me.viewed;
                    rows = newestFirst(me, visits.keySet());
                    break;
                default:
                    break;
            }
            reply = errcode(rows == null ? 1 : 0);
            if (rows != null) {
                JsonArray userlist = new JsonArray();
                for (int i = Math.max(start, 0); i < rows.size() && i < start + PAGE; i++) {
                    Users.User user = rows.get(i);
                    userlist.add(row(call, me, user, visits == null ? user.created : visits.get(user.id)));
                }
                reply.add("userlist", userlist);
            }
        }
        send(call, reply);
    }

    /** {"user_id"} → {"errcode":0,"userinfo":{...}}; records that the caller viewed the user. */
    private void detail(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        JsonObject reply;
        synchronized (users) {
            Users.User user = users.byId(string(json(call), "user_id"));
            if (user == null) {
                reply = errcode(1);
            } else {
                if (user != me) {
                    long now = System.currentTimeMillis();
                    me.viewed.remove(user.id);
                    me.viewed.put(user.id, now);
                    user.viewers.remove(me.id);
                    user.viewers.put(me.id, now);
                }
                reply = errcode(0);
                reply.add("userinfo", info(me, user));
            }
        }
        send(call, reply);
    }

    /** Follows (add) or unfollows the user favorited_user_id. "1": done; "0": no such other user. */
    private void follow(BackendServer.Call call, boolean add) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        boolean done = false;
        synchronized (users) {
            Users.User user = users.byId(call.param("favorited_user_id"));
            if (user != null && user != me && add) {
                if (me.following.add(user.id)) {
                    me.followedAt.put(user.id, System.currentTimeMillis());
                }
                user.followers.add(me.id);
                done = true;
            } else if (user != null && user != me) {
                me.following.remove(user.id);
                me.followedAt.remove(user.id);
                user.followers.remove(me.id);
                done = true;
            }
        }
        call.text(done ? "1" : "0");
    }

    /** ?startnid → {"ret":0,"data":{"totalnum","newslist"}}: whom I follow or who follow me, newest first. */
    private void follows(BackendServer.Call call, boolean mine) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        int start = (int) number(call.param("startnid"));
        JsonObject data = new JsonObject();
        synchronized (users) {
            List<Users.User> rows = newestFirst(me, mine ? me.following : me.followers);
            JsonArray newslist = new JsonArray();
            for (int i = Math.max(start, 0); i < rows.size() && i < start + PAGE; i++) {
                Users.User user = rows.get(i);
                newslist.add(legacyRow(user, mine ? me.followedAt.get(user.id) : user.followedAt.get(me.id)));
            }
            data.addProperty("totalnum", rows.size());
            data.add("newslist", newslist);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", 0);
        reply.add("data", data);
        send(call, reply);
    }

    /** Stores a report of user targetUserNo, reason selectWhich (1-4). "1": stored. */
    private void report(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        boolean stored = false;
        synchronized (users) {
            if (users.byId(call.param("targetUserNo")) != null) {
                users.reports.add(new Users.Report(me.id, call.param("targetUserNo"), call.param("selectWhich")));
                stored = true;
            }
        }
        call.text(stored ? "1" : "0");
    }

    /** {"action":"add"|"remove","user_id"} → {"errcode":0}; 1: no such other user or action. "list": blocked. */
    private void blacklist(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        JsonObject request = json(call);
        String action = string(request, "action");
        if (action.equals("list")) {
            blocked(call, me, request.has("start") ? request.get("start").getAsInt() : 0);
            return;
        }
        int code = 1;
        synchronized (users) {
            Users.User user = users.byId(string(request, "user_id"));
            if (user != null && user != me && action.equals("add")) {
                me.blacklist.add(user.id);
                code = 0;
            } else if (user != null && user != me && action.equals("remove")) {
                me.blacklist.remove(user.id);
                code = 0;
            }
        }
        send(call, errcode(code));
    }

    /** "list" → {"errcode":0,"list":[{"id","user_id","user_name","avatar_url"}]}: my blocks, newest first. */
    private void blocked(BackendServer.Call call, Users.User me, int start) throws IOException {
        JsonObject reply = errcode(0);
        JsonArray list = new JsonArray();
        synchronized (users) {
            List<String> ids = new ArrayList<>(me.blacklist);
            Collections.reverse(ids);
            for (int i = Math.max(start, 0); i < ids.size() && i < start + PAGE; i++) {
                Users.User user = users.byId(ids.get(i));
                JsonObject row = new JsonObject();
                row.addProperty("id", user.id);
                row.addProperty("user_id", user.id);
                row.addProperty("user_name", user.name);
                row.addProperty("avatar_url", avatar(call, user));
                list.add(row);
            }
        }
        reply.add("list", list);
        send(call, reply);
    }

    /** {"user_id","remarks"} → {"errcode":0}; empty remarks clear the note. 1: no such other user. */
    private void remarks(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        JsonObject request = json(call);
        int code = 1;
        synchronized (users) {
            Users.User user = users.byId(string(request, "user_id"));
            if (user != null && user != me) {
                String text = string(request, "remarks").trim();
                if (text.isEmpty()) {
                    me.remarks.remove(user.id);
                } else {
                    me.remarks.put(user.id, text);
                }
                code = 0;
            }
        }
        send(call, errcode(code));
    }

    /** Signed-up users other than me, not blocked by me and of a gender my filter shows. */
    private List<Users.User> others(Users.User me) {
        return users.signedUp().stream()
                .filter(u -> u != me && !me.blacklist.contains(u.id) && shown(me.genderFilter, u.gender))
                .collect(Collectors.toList());
    }

    /** The signed-up users among ids (oldest first) that I have not blocked, newest first. */
    private List<Users.User> newestFirst(Users.User me, Collection<String> ids) {
        List<Users.User> rows = new ArrayList<>();
        for (String id : ids) {
            Users.User user = users.byId(id);
            if (user != null && !user.name.isEmpty() && !me.blacklist.contains(id)) {
                rows.add(0, user);
            }
        }
        return rows;
    }

    /** One /user/list item; time is the visit's for the visit lists, else the sign-up's. */
    private static JsonObject row(BackendServer.Call call, Users.User me, Users.User user, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user.id);
        row.addProperty("user_name", user.name);
        row.addProperty("gender", user.gender);
        row.addProperty("age", user.age);
        row.addProperty("zodiac", zodiac(user));
        row.addProperty("intro", user.intro);
        row.addProperty("about", user.intro);
        row.addProperty("distance", String.format(Locale.ROOT, "%.2fkm", km(me, user)));
        row.addProperty("time", TIME.format(Instant.ofEpochMilli(time)));
        row.addProperty("avater_url", avatar(call, user));
        row.addProperty("following", me.following.contains(user.id));
        row.addProperty("followed", user.following.contains(me.id));
        return row;
    }

    /** The /user/detail userinfo, keys in the order UserActivity reads them. */
    private JsonObject info(Users.User me, Users.User user) {
        JsonObject info = new JsonObject();
        info.addProperty("following", me.following.contains(user.id));
        info.addProperty("followed", user.following.contains(me.id));
        info.addProperty("blacklisted", me.blacklist.contains(user.id));
        info.addProperty("blacklisting", user.blacklist.contains(me.id));
        info.addProperty("remarks", me.remarks.getOrDefault(user.id, ""));
        info.addProperty("intro", user.intro);
        info.addProperty("location", user.location);
        info.addProperty("profile", String.join(" ", user.gender, user.age, zodiac(user)).trim());
        info.addProperty("user_id", user.id);
        info.addProperty("follower_num", String.valueOf(user.followers.size()));
        info.addProperty("following_num", String.valueOf(user.following.size()));
        info.addProperty("about_title", "About");
        info.addProperty("about", user.intro);
        info.addProperty("posts_title", "Posts");
        Posts.preview(info, users, me, user);
        return info;
    }

    /** One item of the legacy lists (UserPullTask): avater is the photo number, time yyyy-MM-dd HH:mm:ss. */
    private static JsonObject legacyRow(Users.User user, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("nearbylist_item_uid", user.id);
        row.addProperty("nearbylist_item_name", user.name);
        row.addProperty("nearbylist_item_avater", "1");
        row.addProperty("nearbylist_item_gender", user.gender);
        row.addProperty("nearbylist_item_age", user.age);
        row.addProperty("nearbylist_item_year", user.year);
        row.addProperty("nearbylist_item_month", user.month);
        row.addProperty("nearbylist_item_day", user.day);
        row.addProperty("nearbylist_item_topic", "");
        row.addProperty("nearbylist_item_intro", user.intro);
        row.addProperty("nearbylist_item_location_longitude", user.longitude);
        row.addProperty("nearbylist_item_location_latitude", user.latitude);
        row.addProperty("nearbylist_item_time", TIME.format(Instant.ofEpochMilli(time)));
        return row;
    }

    /** A user's avatar as the lists show it: the 300-px thumbnail of photo 1. */
    static String avatar(BackendServer.Call call, Users.User user) {
        return Accounts.photoUrl(call, user, 1).replace(".jpg", "_300.jpg");
    }

    /** Filter 1 shows only men, 2 only women, anything else everyone. */
    private static boolean shown(int genderFilter, String gender) {
        if (genderFilter == 1) {
            return gender.equals("男") || gender.equalsIgnoreCase("Man");
        }
        if (genderFilter == 2) {
            return gender.equals("女") || gender.equalsIgnoreCase("Woman");
        }
        return true;
    }

    /** The star sign of the user's birthday; "" when month or day is not a number. */
    private static String zodiac(Users.User user) {
        try {
            int month = Integer.parseInt(user.month) - 1;
            int day = Integer.parseInt(user.day);
            return day < SIGN_EDGE[month] ? SIGNS[(month + 11) % 12] : SIGNS[month];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Great-circle distance in km between two users' stored coordinates. */
    private static double km(Users.User a, Users.User b) {
        double lat1 = Math.toRadians(number(a.latitude));
        double lat2 = Math.toRadians(number(b.latitude));
        double dLon = Math.toRadians(number(b.longitude) - number(a.longitude));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The number in the text; 0 where there is none. */
    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonObject json(BackendServer.Call call) {
        return JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A member as text; "" when absent or null. */
    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject errcode(int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        return reply;
    }

    static void send(BackendServer.Call call, JsonObject reply) throws IOException {
        call.send(200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
