/*
 * Part of the backend stand-in (see BackendServer): the small XMPP server the app's Smack 3.2.1
 * client logs in to, plain TCP without TLS. SASL PLAIN with a user id and its session token,
 * resource bind and session, an empty roster, and <message> stanzas passed on as they came (with
 * the sender's "from" added) to the connections of the user named by the local part of their "to",
 * or kept until that user binds or sends presence.
 */
package backend;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Xmpp {

    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:'([^']*)'|\"([^\"]*)\")");
    private static final Pattern RESOURCE = Pattern.compile("<resource>([^<]*)</resource>");

    private final Users users;
    private final ServerSocket server;
    private final Set<Connection> connections = new HashSet<>();
    /** The bound connections by user id, and the stanzas kept for users without one, oldest first. */
    private final Map<String, List<Connection>> online = new HashMap<>();
    private final Map<String, List<String>> offline = new HashMap<>();

    private Xmpp(Users users, ServerSocket server) {
        this.users = users;
        this.server = server;
    }

    /** Serves on 127.0.0.1:port; null, logged, when the port is taken. */
    static Xmpp start(Users users, int port) {
        try {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress("127.0.0.1", port));
            Xmpp xmpp = new Xmpp(users, server);
            daemon(xmpp::accept, "xmpp");
            return xmpp;
        } catch (IOException e) {
            System.err.println("backend: no XMPP, port " + port + " not available: " + e);
            return null;
        }
    }

    void stop() throws IOException {
        server.close();
        synchronized (this) {
            for (Connection connection : connections) {
                connection.socket.close();
            }
        }
    }

    private void accept() {
        try {
            while (true) {
                Connection connection = new Connection(server.accept());
                synchronized (this) {
                    connections.add(connection);
                }
                daemon(connection::run, "xmpp " + connection.socket.getPort());
            }
        } catch (IOException e) {
            // stop() closed the server socket
        }
    }

    /** Writes the stanza to the user's bound connections, or keeps it when there are none. */
    private synchronized void deliver(String userId, String stanza) {
        List<Connection> targets = online.get(userId);
        if (targets == null) {
            offline.computeIfAbsent(userId, key -> new ArrayList<>()).add(stanza);
            return;
        }
        for (Connection target : targets) {
            try {
                target.write(stanza);
            } catch (IOException e) {
                // its own thread sees the broken connection and ends it
            }
        }
    }

    private static void daemon(Runnable run, String name) {
        Thread thread = new Thread(run, name);
        thread.setDaemon(true);
        thread.start();
    }

    /** One client: its stream, read a top-level piece at a time, and its state. */
    private class Connection {
        final Socket socket;
        final Reader in;
        final Writer out;
        String domain;
        Users.User user;
        /** The full JID, once bound. */
        String jid;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void run() {
            try {
                for (String piece = next(); piece != null && !piece.startsWith("</"); piece = next()) {
                    handle(piece);
                }
                write("</stream:stream>");
            } catch (IOException | RuntimeException e) {
                // the client went away or sent what this server does not read
            } finally {
                close();
            }
        }

        private void handle(String piece) throws IOException {
            Map<String, String> attributes = new HashMap<>();
            Matcher m = ATTRIBUTE.matcher(piece.substring(0, piece.indexOf('>')));
            while (m.find()) {
                attributes.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            }
            switch (piece.substring(1).split("[\\s/>]", 2)[0]) {
                case "stream:stream":
                    open(attributes.get("to"));
                    break;
                case "auth":
                    auth(piece.substring(piece.indexOf('>') + 1, piece.lastIndexOf("</")));
                    break;
                case "iq":
                    iq(piece, attributes.get("id"), attributes.get("type"));
                    break;
                case "presence":
                    if (jid != null && !attributes.containsKey("to") && !attributes.containsKey("type")) {
                        bound();
                    }
                    break;
                case "message":
                    String to = attributes.getOrDefault("to", "");
                    if (jid != null && to.contains("@")) {
                        deliver(to.substring(0, to.indexOf('@')), attributes.containsKey("from") ? piece
                                : "<message from='" + jid + "'" + piece.substring("<message".length()));
                    }
                    break;
                default:
                    break;
            }
        }

        /** Answers a stream header: SASL PLAIN before authentication, bind and session after it. */
        private void open(String to) throws IOException {
            domain = to == null || to.isEmpty() ? socket.getLocalAddress().getHostAddress() : to;
            String features = user == null
                    ? "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>"
                    : "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/>"
                    + "<session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>";
            write("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='"
                    + UUID.randomUUID() + "' from='" + domain + "' version='1.0'><stream:features>" + features
                    + "</stream:features>");
        }

        /** SASL PLAIN: "[authzid]\0<user id>\0<session token>", base64. */
        private void auth(String response) throws IOException {
            String[] parts = new String(Base64.getDecoder().decode(response.trim()), StandardCharsets.UTF_8)
                    .split("\0", -1);
            Users.User found = parts.length == 3 ? users.byId(parts[1]) : null;
            synchronized (users) {
                user = found != null && parts[2].equals(found.token) ? found : null;
            }
            write(user != null ? "<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>"
                    : "<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
        }

        /**
         * Bind and session after authentication, an empty roster, an empty result for the offline purge
         * (kept stanzas went out at bind); an error for any other get or set.
         */
        private void iq(String stanza, String id, String type) throws IOException {
            if (!"get".equals(type) && !"set".equals(type)) {
                return;
            }
            if (user != null && stanza.contains("urn:ietf:params:xml:ns:xmpp-bind")) {
                Matcher resource = RESOURCE.matcher(stanza);
                jid = user.id + "@" + domain + "/" + (resource.find() ? resource.group(1) : "Smack");
                write("<iq type='result' id='" + id + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>"
                        + jid + "</jid></bind></iq>");
                bound();
            } else if (user != null && (stanza.contains("urn:ietf:params:xml:ns:xmpp-session")
                    || stanza.contains("<purge"))) {
                write("<iq type='result' id='" + id + "'/>");
            } else if (user != null && type.equals("get") && stanza.contains("jabber:iq:roster")) {
                write("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:roster'/></iq>");
            } else {
                write("<iq type='error' id='" + id + "'><error code='503' type='cancel'>"
                        + "<service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
            }
        }

        /**
         * Makes this connection one of its user's and hands it the stanzas kept for the user, a
         * moment later: the app attaches its message listener only once its login has returned.
         */
        private void bound() {
            List<String> kept;
            synchronized (Xmpp.this) {
                List<Connection> mine = online.computeIfAbsent(user.id, key -> new ArrayList<>());
                if (!mine.contains(this)) {
                    mine.add(this);
                }
                kept = offline.remove(user.id);
            }
            if (kept != null) {
                new Thread(() -> {
                    try {
                        Thread.sleep(1500);
                        for (String stanza : kept) {
                            write(stanza);
                        }
                    } catch (IOException | InterruptedException e) {
                        synchronized (Xmpp.this) {
                            offline.computeIfAbsent(user.id, key -> new ArrayList<>()).addAll(0, kept);
                        }
                    }
                }).start();
            }
        }

        /** The next top-level piece: a stream header or its end, or a whole stanza; null at the end. */
        private String next() throws IOException {
            StringBuilder stanza = new StringBuilder();
            int depth = 0;
            for (int c = in.read(); c >= 0; c = in.read()) {
                if (c != '<') {
                    if (depth > 0) {
                        stanza.append((char) c);
                    }
                    continue;
                }
                String tag = tag();
                if (depth == 0 && (tag.startsWith("<?") || tag.startsWith("<stream:") || tag.startsWith("</"))) {
                    if (!tag.startsWith("<?")) {
                        return tag;
                    }
                    continue;
                }
                stanza.append(tag);
                depth += tag.startsWith("</") ? -1 : tag.endsWith("/>") ? 0 : 1;
                if (depth == 0) {
                    return stanza.toString();
                }
            }
            return null;
        }

        /** The rest of a tag whose "<" was just read, to its ">" outside quotes. */
        private String tag() throws IOException {
            StringBuilder tag = new StringBuilder("<");
            char quote = 0;
            for (int c = in.read(); c >= 0; c = in.read()) {
                tag.append((char) c);
                if (quote != 0) {
                    quote = c == quote ? 0 : quote;
                } else if (c == '\'' || c == '"') {
                    quote = (char) c;
                } else if (c == '>') {
                    return tag.toString();
                }
            }
            throw new EOFException();
        }

        synchronized void write(String text) throws IOException {
            out.write(text);
            out.flush();
        }

        private void close() {
            synchronized (Xmpp.this) {
                connections.remove(this);
                List<Connection> mine = user == null ? null : online.get(user.id);
                if (mine != null && mine.remove(this) && mine.isEmpty()) {
                    online.remove(user.id);
                }
            }
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
