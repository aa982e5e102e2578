/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * keeps users, their photos and their sessions in memory and serves the paths the app calls, with
 * the replies, cookies and rules of ../shared/notes/server-contract.md.
 * With it, on port 5222, the small XMPP server of Xmpp. The tests and the README's start command
 * start it; alone: BackendServer.main([port]).
 */
package backend;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class BackendServer {

    /** One route: answers a call. */
    interface Handler {
        void handle(Call call) throws IOException;
    }

    /** okhttp's MockWebServer, as a plain HTTP and WebSocket server that hands every request to serve(). */
    private final MockWebServer http = new MockWebServer();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    final Users users = new Users();
    private final Posts posts;
    private final Chat chat;
    /** Null when port 5222 was taken. */
    private Xmpp xmpp;

    private BackendServer() {
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return serve(request);
            }
        });
        new Accounts(this);
        new People(this);
        posts = new Posts(this);
        new Settings(this);
        chat = new Chat(this);
    }

    /** Starts a server on the port (0: any free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http.start(InetAddress.getByName("127.0.0.1"), port);
        server.xmpp = Xmpp.start(server.users, 5222);
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend serving at " + server.url());
    }

    /** The base URL the app is to be pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getPort();
    }

    /** Marks an account disabled; the app learns it with the next session values it receives. */
    public void disable(String userId) {
        synchronized (users) {
            users.byId(userId).disabled = true;
        }
    }

    /** Announces a newer app version to the version check (the start: verCode 1, "1.0", the manifest's). */
    public void setLatestVersion(int verCode, String verName) {
        synchronized (users) {
            users.verCode = verCode;
            users.verName = verName;
        }
    }

    /** The reasons of the reports made against this user, in the order they came. */
    public List<String> reportsAgainst(String userId) {
        List<String> reasons = new ArrayList<>();
        synchronized (users) {
            for (Users.Report report : users.reports) {
                if (report.targetId.equals(userId)) {
                    reasons.add(report.reason);
                }
            }
        }
        return reasons;
    }

    /** The reasons of the reports made against this post, in the order they came. */
    public List<String> reportsAgainstPost(String postId) {
        List<String> reasons = new ArrayList<>();
        synchronized (users) {
            for (Users.Report report : posts.reports) {
                if (report.targetId.equals(postId)) {
                    reasons.add(report.reason);
                }
            }
        }
        return reasons;
    }

    /** The texts of the feedback received, oldest first. */
    public List<String> feedbackTexts() {
        List<String> texts = new ArrayList<>();
        synchronized (users) {
            for (Users.Feedback feedback : users.feedback) {
                texts.add(feedback.text);
            }
        }
        return texts;
    }

    /** The texts /app/sendmessage allowed from this user, oldest first. */
    public List<String> messagesSentBy(String userId) {
        List<String> texts = new ArrayList<>();
        synchronized (users) {
            for (Chat.Sent sent : chat.sent) {
                if (sent.fromId.equals(userId)) {
                    texts.add(sent.text);
                }
            }
        }
        return texts;
    }

    public void stop() throws IOException {
        if (xmpp != null) {
            xmpp.stop();
        }
        http.shutdown();
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    private MockResponse serve(RecordedRequest request) {
        try {
            Call call = new Call(this, request);
            Handler handler = routes.get(call.path);
            for (Map.Entry<String, Handler> prefix : prefixRoutes.entrySet()) {
                if (handler == null && call.path.startsWith(prefix.getKey())) {
                    handler = prefix.getValue();
                }
            }
            if (handler == null) {
                call.status(404, "not found");
            } else {
                handler.handle(call);
            }
            return call.response;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500);
        }
    }

    /** One request and its reply. */
    static class Call {
        final BackendServer server;
        final RecordedRequest request;
        final String path;
        final MockResponse response = new MockResponse();
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        /** Every file part by part name, in request order ({@code files} keeps the last of each). */
        final Map<String, List<byte[]>> fileParts = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final byte[] body;
        private final List<String> setCookies = new ArrayList<>();

        Call(BackendServer server, RecordedRequest request) {
            this.server = server;
            this.request = request;
            this.path = request.getRequestUrl().encodedPath();
            this.body = request.getBody().readByteArray();
            String cookieHeader = request.getHeader("Cookie");
            if (cookieHeader != null) {
                for (String pair : cookieHeader.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
            parseForm(request.getRequestUrl().encodedQuery());
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9));
            }
        }

        /**
         * The signed-in caller, known by the session token cookie; null when there is none. Where the
         * location cookies hold a fix, the caller is now there.
         */
        Users.User caller() {
            Users.User user = server.users.byToken(cookies.get("_qqq_auth_token"));
            String latitude = cookies.get("_qqq_user_latitude");
            String longitude = cookies.get("_qqq_user_longitude");
            if (user != null && (People.number(latitude) != 0 || People.number(longitude) != 0)) {
                user.latitude = latitude;
                user.longitude = longitude;
            }
            return user;
        }

        /** The signed-in caller; without one the reply is 401 and the result null. */
        Users.User requireCaller() throws IOException {
            Users.User user = caller();
            if (user == null) {
                status(401, "0");
            }
            return user;
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        void setCookie(String name, String value) {
            setCookies.add(name + "=" + value + "; Path=/");
        }

        void text(String reply) throws IOException {
            send(200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        }

        void status(int code, String reply) throws IOException {
            send(code, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        }

        void send(int code, String contentType, byte[] reply) throws IOException {
            for (String cookie : setCookies) {
                response.addHeader("Set-Cookie", cookie);
            }
            response.setResponseCode(code).setHeader("Content-Type", contentType).setBody(new Buffer().write(reply));
        }

        /** Answers with a WebSocket whose events go to the listener. */
        void upgrade(WebSocketListener listener) {
            response.withWebSocketUpgrade(listener);
        }

        /** This server's base URL as the caller reached it. */
        String base() {
            return "http://" + request.getHeader("Host");
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        private void parseMultipart(String boundary) {
            byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersStart);
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    return;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                if (attribute(headers, "filename") != null) {
                    files.put(name, content);
                    fileParts.computeIfAbsent(name, key -> new ArrayList<>()).add(content);
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String attribute(String headers, String name) {
            int at = headers.indexOf(" " + name + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + name + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int from = at + name.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

    }
}
