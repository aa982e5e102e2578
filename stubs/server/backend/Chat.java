/*
 * Part of the backend stand-in (see BackendServer): chat over HTTP. The WebSocket /chatsocket that
 * carries ChatClientActivity's message JSON from user to user (kept until the target connects,
 * refused when the target blocked the sender), the chat images at /file/upload and /file/image/<uuid>,
 * a user's name and avatar at /user/id/<id>, and the legacy permission check /app/sendmessage.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

class Chat {

    /** One message /app/sendmessage allowed. */
    static class Sent {
        final String fromId;
        final String toId;
        final String text;
        final long time = System.currentTimeMillis();

        Sent(String fromId, String toId, String text) {
            this.fromId = fromId;
            this.toId = toId;
            this.text = text;
        }
    }

    private final Users users;
    /** The open sockets by user id, and the frames kept for users without one, oldest first. */
    private final Map<String, List<WebSocket>> sockets = new HashMap<>();
    private final Map<String, List<String>> waiting = new HashMap<>();
    /** Uploaded chat images by uuid. */
    private final Map<String, byte[]> images = new HashMap<>();
    /** Oldest first. */
    final List<Sent> sent = new ArrayList<>();

    Chat(BackendServer server) {
        users = server.users;
        server.route("/chatsocket", this::socket);
        server.route("/file/upload", this::upload);
        server.routePrefix("/file/image/", this::image);
        server.routePrefix("/user/id/", this::user);
        server.route("/app/sendmessage", this::sendMessage);
    }

    /** Upgrades the signed-in caller's request to the chat socket; 401 without a session. */
    private void socket(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        call.upgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                opened(me.id, socket);
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                route(me, socket, JsonParser.parseString(text).getAsJsonObject());
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                closed(me.id, socket);
                socket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                closed(me.id, socket);
            }
        });
    }

    /** Registers the socket and hands it the frames kept for its user, in order. */
    private synchronized void opened(String userId, WebSocket socket) {
        List<String> kept = waiting.remove(userId);
        if (kept != null) {
            kept.forEach(socket::send);
        }
        sockets.computeIfAbsent(userId, key -> new ArrayList<>()).add(socket);
    }

    private synchronized void closed(String userId, WebSocket socket) {
        List<WebSocket> open = sockets.get(userId);
        if (open != null && open.remove(socket) && open.isEmpty()) {
            sockets.remove(userId);
        }
    }

    /**
     * Sends the message, its values as strings and user_id the sender's, to target_user_id's sockets,
     * or keeps it for them; when the target blocked the sender the sender gets
     * {"refused":"blocked","status":"3","target_user_id","send_time"} instead.
     */
    private synchronized void route(Users.User me, WebSocket from, JsonObject message) {
        JsonObject frame = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : message.entrySet()) {
            JsonElement value = entry.getValue();
            frame.addProperty(entry.getKey(), value.isJsonNull() ? "" : value.isJsonPrimitive()
                    ? value.getAsString() : value.toString());
        }
        frame.addProperty("user_id", me.id);
        String targetId = People.string(frame, "target_user_id");
        Users.User target = users.byId(targetId);
        boolean blocked;
        synchronized (users) {
            blocked = target != null && target.blacklist.contains(me.id);
        }
        if (blocked) {
            JsonObject refused = new JsonObject();
            refused.addProperty("refused", "blocked");
            refused.addProperty("status", "3");
            refused.addProperty("target_user_id", targetId);
            refused.addProperty("send_time", People.string(frame, "send_time"));
            from.send(refused.toString());
            return;
        }
        List<WebSocket> open = sockets.get(targetId);
        if (open == null) {
            waiting.computeIfAbsent(targetId, key -> new ArrayList<>()).add(frame.toString());
        } else {
            open.forEach(socket -> socket.send(frame.toString()));
        }
    }

    /** Multipart image part "files" (with file_sort, position) → envelope with {"uuid"}; 400: no file. */
    private void upload(BackendServer.Call call) throws IOException {
        if (call.requireCaller() == null) {
            return;
        }
        byte[] image = call.files.get("files");
        if (image == null) {
            send(call, 400, "no file", null);
            return;
        }
        String uuid = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            images.put(uuid, image);
        }
        JsonObject data = new JsonObject();
        data.addProperty("uuid", uuid);
        send(call, 200, "", data);
    }

    /** The bytes of an uploaded chat image; 404 for an unknown uuid. */
    private void image(BackendServer.Call call) throws IOException {
        byte[] image;
        synchronized (this) {
            image = images.get(call.path.substring("/file/image/".length()));
        }
        if (image == null) {
            call.status(404, "no image");
        } else {
            call.send(200, "image/jpeg", image);
        }
    }

    /** Envelope with {"user_name","user_avatar"} (the avatar's full URL); code 404: no such user. */
    private void user(BackendServer.Call call) throws IOException {
        if (call.requireCaller() == null) {
            return;
        }
        Users.User user = users.byId(call.path.substring("/user/id/".length()));
        if (user == null) {
            send(call, 404, "no such user", null);
            return;
        }
        JsonObject data = new JsonObject();
        synchronized (users) {
            data.addProperty("user_name", user.name);
            data.addProperty("user_avatar", People.avatar(call, user));
        }
        send(call, 200, "", data);
    }

    /** Form userNo, targetUserNo, message_content. "1": allowed, logged; "2": the target blocked me; "0": no target. */
    private void sendMessage(BackendServer.Call call) throws IOException {
        Users.User target = users.byId(call.param("targetUserNo"));
        String result;
        synchronized (users) {
            result = target == null ? "0" : target.blacklist.contains(call.param("userNo")) ? "2" : "1";
            if (result.equals("1")) {
                sent.add(new Sent(call.param("userNo"), target.id, call.param("message_content")));
            }
        }
        call.text(result);
    }

    /** The Retrofit envelope {"code","msg","data"}; no data when null. */
    private static void send(BackendServer.Call call, int code, String msg, JsonObject data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        call.send(200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
