/*
 * Part of the backend stand-in (see BackendServer): the caller's own settings. The profile edit,
 * whose reply carries the refreshed profile as cookies, the gender filter of the lists and the
 * notification switches; then feedback, the version check and the privacy and terms pages.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class Settings {

    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<title>%1$s</title></head><body><h1>%1$s</h1><p>%2$s</p></body></html>";

    private final Users users;

    Settings(BackendServer server) {
        users = server.users;
        server.route("/user/update", this::update);
        server.route("/user/filter", this::filter);
        server.route("/user/notification", this::notification);
        server.route("/app/feedback", this::feedback);
        server.route("/app/getupdateaddress", this::version);
        server.route("/privacy.html", call -> page(call, "Privacy Policy",
                "This test server keeps what you send it in memory only and shares it with no one."));
        server.route("/terms.html", call -> page(call, "Terms of Service",
                "This test server is for trying the app; be kind to other users and post nothing unlawful."));
    }

    /** {"user_name",...,"intro"} → {"errcode":0} and the profile cookies; 100001: the name is empty or taken. */
    private void update(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        JsonObject request = People.json(call);
        int code = 100001;
        synchronized (users) {
            String name = value(request, "user_name", me.name).trim();
            if (!name.isEmpty() && !users.nameTaken(name, me)) {
                me.name = name;
                me.gender = value(request, "gender", me.gender);
                me.age = value(request, "age", me.age);
                me.year = value(request, "year", me.year);
                me.month = value(request, "month", me.month);
                me.day = value(request, "day", me.day);
                me.height = value(request, "height", me.height);
                me.weight = value(request, "weight", me.weight);
                me.location = value(request, "location", me.location);
                me.intro = value(request, "intro", me.intro);
                code = 0;
            }
        }
        if (code == 0) {
            Accounts.sendProfile(call, me);
        }
        People.send(call, People.errcode(code));
    }

    /** {"gender":1|2|3} (men, women, all) → {"errcode":0}; 1: another value. */
    private void filter(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        String gender = People.string(People.json(call), "gender");
        boolean valid = gender.matches("[123]");
        if (valid) {
            synchronized (users) {
                me.genderFilter = Integer.parseInt(gender);
            }
        }
        People.send(call, People.errcode(valid ? 0 : 1));
    }

    /** {<switch>:"1"|"0"} → {"errcode":0} and the switches as cookies notification_<switch>; 1: no switch. */
    private void notification(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        JsonObject request = People.json(call);
        boolean known = false;
        synchronized (users) {
            for (String key : Users.NOTIFICATIONS) {
                if (request.has(key)) {
                    me.notifications.put(key, People.string(request, key).equals("1") ? "1" : "0");
                    known = true;
                }
            }
            me.notifications.forEach((key, on) -> call.setCookie("notification_" + key, on));
        }
        People.send(call, People.errcode(known ? 0 : 1));
    }

    /** Stores the form userid, username, connect, suggestion. "1". */
    private void feedback(BackendServer.Call call) throws IOException {
        synchronized (users) {
            users.feedback.add(new Users.Feedback(call.param("userid"), call.param("username"),
                    call.param("connect"), call.param("suggestion")));
        }
        call.text("1");
    }

    /** action=checkNewestVersion → {"id":1,"verName","verCode"} of the newest version; else {"id":0}. */
    private void version(BackendServer.Call call) throws IOException {
        JsonObject reply = new JsonObject();
        if (call.param("action").equals("checkNewestVersion")) {
            reply.addProperty("id", 1);
            synchronized (users) {
                reply.addProperty("verName", users.verName);
                reply.addProperty("verCode", users.verCode);
            }
        } else {
            reply.addProperty("id", 0);
        }
        People.send(call, reply);
    }

    /** A short HTML page: the title as heading, then one paragraph. */
    private static void page(BackendServer.Call call, String title, String text) throws IOException {
        byte[] html = String.format(PAGE, title, text).getBytes(StandardCharsets.UTF_8);
        call.send(200, "text/html; charset=utf-8", html);
    }

    /** A member as text; the old value when absent or the text "null" (the app's null). */
    private static String value(JsonObject request, String name, String old) {
        String value = People.string(request, name);
        return request.has(name) && !value.equals("null") ? value : old;
    }
}
