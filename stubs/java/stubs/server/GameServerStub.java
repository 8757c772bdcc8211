/*
 * Runs an HTTP server and a WebSocket server over one shared set of rules. The WebSocket side
 * splits each binary message into request frames, records every request so that awaitRequest can
 * wake on it, and answers with the rule's reply. Replies are filled from the request body, the
 * connection's session and the HTTP parameters, then written as frames on a single daemon thread
 * once each part's delay has passed. Sessions are kept by session id, so a reconnect that names a
 * known id is bound to the same session again.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in for the game's server, for local runs and tests. It holds no game rules: it answers
 * the client's HTTP calls under /api/game/ and its framed WebSocket requests with the canned
 * replies of the rules files (see {@link Rules}), and it pushes whatever a test or a POST to
 * /stub/push asks it to. It listens on 127.0.0.1 only.
 *
 * Run: java -cp ... stubs.server.GameServerStub [rules file or directory ...]   (default stubs/rules)
 * Ports: -Dstub.httpPort=8989 -Dstub.wsPort=5559
 */
public class GameServerStub {
    private final Rules rules = new Rules();
    private final List<JSONObject> received = new ArrayList<JSONObject>();
    private final List<JSONObject> httpCalls = new ArrayList<JSONObject>();
    private final Map<Integer, Map<String, Object>> sessions = new HashMap<Integer, Map<String, Object>>();
    private final ScheduledExecutorService out = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "stub-sender");
            t.setDaemon(true);
            return t;
        }
    });
    private HttpServer http;
    private Ws ws;

    public static void main(String[] args) throws Exception {
        List<File> files = new ArrayList<File>();
        for (String a : args) files.add(new File(a));
        if (files.isEmpty()) files.add(new File("stubs/rules"));
        final GameServerStub stub = start(Integer.getInteger("stub.httpPort", 8989),
                Integer.getInteger("stub.wsPort", 5559), files.toArray(new File[0]));
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                stub.stop();
            }
        });
        new CountDownLatch(1).await();
    }

    /** Starts both servers on 127.0.0.1 (port 0 picks a free port) with the given rules. */
    public static GameServerStub start(int httpPort, int wsPort, File... rulesFiles) throws IOException {
        GameServerStub stub = new GameServerStub();
        for (File f : rulesFiles) stub.rules.load(f);
        InetAddress local = InetAddress.getLoopbackAddress();
        stub.http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        stub.http.createContext("/", stub.new Http());
        stub.http.start();
        stub.ws = stub.new Ws(new InetSocketAddress(local, wsPort));
        stub.ws.start();
        try {
            stub.ws.started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (stub.ws.startError != null || stub.ws.started.getCount() > 0) {
            stub.stop();
            throw new IOException("WebSocket port " + wsPort + " not available", stub.ws.startError);
        }
        log("HTTP on http://127.0.0.1:" + stub.httpPort() + "/api/game/, WebSocket on ws://127.0.0.1:" + stub.wsPort());
        return stub;
    }

    /** Closes the connections and releases both ports. */
    public void stop() {
        try {
            if (ws != null) ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (http != null) http.stop(0);
        out.shutdownNow();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return ws.getPort();
    }

    public int clientCount() {
        return ws.getConnections().size();
    }

    public void loadRules(File file) throws IOException {
        rules.load(file);
    }

    public void loadRules(JSONObject doc) {
        rules.load(doc);
    }

    /** Sends {"responses": [...], "notifies": [...]} (as in a rule's reply) to every connected client. */
    public void push(JSONObject message) {
        for (WebSocket conn : ws.getConnections()) {
            final Map<String, Object> session = conn.getAttachment();
            send(conn, message, lookup(new JSONObject(), session, null), -1);
        }
    }

    public void pushNotify(int updateType, JSONObject payload) {
        JSONObject n = new JSONObject().put("updateType", updateType).put("payload", payload);
        push(new JSONObject().put("notifies", new JSONArray().put(n)));
    }

    public void pushResponse(int requestType, int resultCode, JSONObject payload) {
        JSONObject r = new JSONObject().put("requestType", requestType).put("resultCode", resultCode)
                .put("payload", payload);
        push(new JSONObject().put("responses", new JSONArray().put(r)));
    }

    /** Every request received since the last clearReceived(): {"type": requestType, "body": {...}, "sessionId": n}. */
    public List<JSONObject> received() {
        synchronized (received) {
            return new ArrayList<JSONObject>(received);
        }
    }

    /** Every call to the HTTP API: {"method", "path", "query"} (no "query" when the URL had none). */
    public List<JSONObject> httpCalls() {
        synchronized (httpCalls) {
            return new ArrayList<JSONObject>(httpCalls);
        }
    }

    public void clearReceived() {
        synchronized (received) {
            received.clear();
        }
    }

    /** The first received request of this type (since the last clearReceived()), waiting for it; null on timeout. */
    public JSONObject awaitRequest(int requestType, long timeoutMs) {
        return awaitRequest("" + requestType, timeoutMs);
    }

    /** The same with a key "T" or "T/type" ("28/204": request 28 whose body's type is 204). */
    public JSONObject awaitRequest(String key, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (JSONObject r : received) {
                    String k = r.getInt("type") + (key.contains("/") ? "/" + r.getJSONObject("body").opt("type") : "");
                    if (k.equals(key)) return r;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                try {
                    received.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
    }

    // ---- WebSocket side ----

    private class Ws extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception startError;

        Ws(InetSocketAddress address) {
            super(address);
            setReuseAddr(true);
            setTcpNoDelay(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            log("client connected " + conn.getRemoteSocketAddress() + " " + handshake.getResourceDescriptor());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            log("client disconnected " + conn.getRemoteSocketAddress() + " " + code + " " + reason);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            log("text frame ignored (the protocol uses binary frames): " + message);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer buf) {
            while (buf.remaining() >= 16) {
                byte type = buf.get();
                int requestType = buf.get() & 0xff;
                int sessionId = buf.getInt();
                buf.getInt(); // requestId
                buf.get(); // reserved
                buf.get(); // payLoadType
                int size = buf.getInt();
                if (type != 0 || size < 0 || size > buf.remaining()) {
                    log("bad frame dropped: type " + type + ", payLoadSize " + size + ", bytes left " + buf.remaining());
                    return;
                }
                byte[] payload = new byte[size];
                buf.get(payload);
                onRequest(conn, requestType, sessionId, new String(payload, StandardCharsets.UTF_8));
            }
            if (buf.remaining() > 0) log("bad frame: " + buf.remaining() + " trailing bytes dropped");
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                startError = ex;
                started.countDown();
            }
            log("WebSocket error: " + ex);
        }
    }

    private void onRequest(WebSocket conn, int requestType, int sessionId, String text) {
        JSONObject body;
        try {
            body = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (Exception e) {
            log("request " + requestType + ": body is not a JSON object: " + text);
            body = new JSONObject();
        }
        Map<String, Object> session = session(conn, sessionId);
        if (requestType == 1) remember(session, body);
        synchronized (received) {
            received.add(new JSONObject().put("type", requestType).put("body", body).put("sessionId", sessionId));
            received.notifyAll();
        }
        String shown = masked(body).toString();
        Rules.Lookup lookup = lookup(body, session, null);
        JSONObject reply = rules.reply(requestType, body, lookup);
        if (reply == null) {
            log("request " + requestType + " " + shown + ": no rule, nothing sent");
            return;
        }
        log("request " + requestType + " " + shown);
        JSONObject store = reply.optJSONObject("store");
        if (store != null) {
            for (String k : store.keySet()) {
                Object v = Rules.fill(store.get(k), lookup);
                synchronized (session) {
                    session.put(k, v);
                }
            }
        }
        send(conn, reply, lookup, requestType);
    }

    /** The connection's session; a request naming a known session id (a reconnect) rebinds it. */
    private synchronized Map<String, Object> session(WebSocket conn, int sessionId) {
        Map<String, Object> s = conn.getAttachment();
        Map<String, Object> known = sessions.get(sessionId);
        if (known != null) s = known;
        if (s == null) {
            int n = sessions.size() + 1;
            s = new HashMap<String, Object>();
            s.put("sessionId", 100000 + n);
            s.put("userId", 1000 + n);
            sessions.put(100000 + n, s);
        }
        conn.setAttachment(s);
        return s;
    }

    /** Keeps the login request's fields in the session under plain names. */
    private static void remember(Map<String, Object> session, JSONObject login) {
        String[][] names = {{"device_uuid", "deviceId"}, {"fbId", "fbId"}, {"fbToken", "fbToken"},
                {"loginType", "loginType"}, {"provider_code", "providerCode"}, {"username", "userName"},
                {"platform", "platform"}, {"os_version", "osVersion"}, {"client_version", "clientVersion"}};
        synchronized (session) {
            for (String[] n : names) {
                if (login.has(n[0])) session.put(n[1], login.get(n[0]));
            }
        }
    }

    private static Rules.Lookup lookup(final JSONObject body, final Map<String, Object> session,
                                       final Map<String, String> params) {
        return new Rules.Lookup() {
            public Object get(String name) {
                if (name.startsWith("req.")) return Rules.path(body, name.substring(4));
                if (name.startsWith("session.") && session != null) {
                    synchronized (session) {
                        return session.get(name.substring(8));
                    }
                }
                if (name.startsWith("param.") && params != null) return params.get(name.substring(6));
                return null;
            }
        };
    }

    /** Sends a reply's responses (by default answering requestType) and notifies, each after its "delay" in ms. */
    private void send(final WebSocket conn, JSONObject reply, Rules.Lookup lookup, int requestType) {
        List<JSONObject> responses = list(reply, "response");
        responses.addAll(list(reply, "responses"));
        List<JSONObject> notifies = list(reply, "notifies");
        List<Object[]> frames = new ArrayList<Object[]>();
        for (JSONObject n : notifies) {
            if (n.optBoolean("beforeResponse")) frames.add(notify(n, lookup));
        }
        for (JSONObject r : responses) frames.add(response(r, lookup, requestType));
        for (JSONObject n : notifies) {
            if (!n.optBoolean("beforeResponse")) frames.add(notify(n, lookup));
        }
        for (final Object[] f : frames) {
            out.schedule(new Runnable() {
                public void run() {
                    if (!conn.isOpen()) return;
                    conn.send((byte[]) f[0]);
                    log("  -> " + f[2]);
                    flushLater(conn);
                }
            }, (Long) f[1], TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The socket library can leave a frame queued when it comes while the one before is still being
     * written out: the write is asked for again until the queue is empty.
     */
    private void flushLater(final WebSocket conn) {
        out.schedule(new Runnable() {
            public void run() {
                if (conn.isOpen() && conn.hasBufferedData()) {
                    ws.onWriteDemand(conn);
                    flushLater(conn);
                }
            }
        }, 50, TimeUnit.MILLISECONDS);
    }

    private static List<JSONObject> list(JSONObject reply, String key) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        Object v = reply.opt(key);
        if (v instanceof JSONObject) list.add((JSONObject) v);
        if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(((JSONArray) v).getJSONObject(i));
        }
        return list;
    }

    private static Object[] response(JSONObject r, Rules.Lookup lookup, int answered) {
        if (!r.has("requestType") && answered < 0) throw new IllegalArgumentException("a pushed response needs a requestType");
        int requestType = r.optInt("requestType", answered);
        int resultCode = r.optInt("resultCode", 0);
        byte[] payload = payload(r, lookup);
        ByteBuffer b = ByteBuffer.allocate(9 + payload.length);
        b.put((byte) 1).put((byte) resultCode).put((byte) requestType).put((byte) 0).put((byte) 2)
                .putInt(payload.length).put(payload);
        return new Object[]{b.array(), r.optLong("delay", 0),
                "R" + requestType + "/" + resultCode + " " + new String(payload, StandardCharsets.UTF_8)};
    }

    private static Object[] notify(JSONObject n, Rules.Lookup lookup) {
        int updateType = n.getInt("updateType");
        byte[] payload = payload(n, lookup);
        ByteBuffer b = ByteBuffer.allocate(8 + payload.length);
        b.put((byte) 2).put((byte) updateType).put((byte) 0).put((byte) 2).putInt(payload.length).put(payload);
        return new Object[]{b.array(), n.optLong("delay", 0),
                "N" + updateType + " " + new String(payload, StandardCharsets.UTF_8)};
    }

    private static byte[] payload(JSONObject message, Rules.Lookup lookup) {
        Object p = message.opt("payload");
        Object filled = p instanceof JSONObject ? Rules.fill(p, lookup) : new JSONObject();
        return filled.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- HTTP side ----

    private class Http implements HttpHandler {
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                String text = read(ex.getRequestBody());
                Map<String, String> params = params(ex.getRequestURI().getRawQuery());
                if (!text.trim().startsWith("{")) params.putAll(params(text));
                if (path.startsWith("/api/game/")) {
                    String endpoint = path.substring("/api/game/".length());
                    log("HTTP " + ex.getRequestMethod() + " " + path + " " + masked(new JSONObject(params)));
                    synchronized (httpCalls) {
                        httpCalls.add(new JSONObject().put("method", ex.getRequestMethod()).put("path", path)
                                .putOpt("query", ex.getRequestURI().getRawQuery()));
                    }
                    JSONObject answer = api(endpoint, params);
                    if (answer != null && answer.has("text")) {
                        answer(ex, 200, "text/plain; charset=utf-8", answer.getString("text"));
                    } else {
                        answer(ex, answer == null ? 404 : 200,
                                answer == null ? new JSONObject().put("status", 404).put("message", "not served") : answer);
                    }
                } else if (path.equals("/stub/push")) {
                    push(new JSONObject(text));
                    answer(ex, 200, new JSONObject().put("clients", clientCount()));
                } else if (path.equals("/stub/rules")) {
                    JSONObject doc = new JSONObject(text);
                    if (doc.has("file")) rules.load(new File(doc.getString("file")));
                    else rules.load(doc);
                    answer(ex, 200, new JSONObject().put("loaded", true));
                } else if (path.equals("/stub/received")) {
                    answer(ex, 200, new JSONObject().put("received", new JSONArray(received())));
                } else if (path.equals("/stub/clear")) {
                    clearReceived();
                    answer(ex, 200, new JSONObject().put("cleared", true));
                } else {
                    log("HTTP " + path + " not served");
                    answer(ex, 404, new JSONObject().put("status", 404).put("message", "not served"));
                }
            } catch (Exception e) {
                log("HTTP error: " + e);
                answer(ex, 400, new JSONObject().put("status", 400).put("message", String.valueOf(e)));
            }
        }
    }

    private JSONObject api(String endpoint, Map<String, String> params) {
        Rules.Lookup lookup = lookup(new JSONObject(), null, params);
        JSONObject fromRules = rules.http(endpoint);
        if (fromRules != null) return (JSONObject) Rules.fill(fromRules, lookup);
        if (endpoint.equals("initialize")) {
            return new JSONObject().put("status", 0).put("message", "ok").put("data", "stand-in-token");
        }
        if (endpoint.equals("version_cfg")) {
            String current = rules.version("current", "1.1.0");
            String review = rules.version("underReview", "1.1.0");
            String provider = params.containsKey("providerCode") ? params.get("providerCode") : "";
            JSONObject pkg = new JSONObject().put("provider_code", provider)
                    .put("current_versions", new JSONArray().put(current))
                    .put("under_review_versions", new JSONArray().put(review))
                    .put("latest_version", current).put("fanpage", rules.version("fanpage", "")).put("fanpageId", "")
                    .put("link", rules.version("link", "http://127.0.0.1/download"));
            JSONObject data = new JSONObject().put("latest_version", current).put("under_review", false)
                    .put("under_review_versions", new JSONArray().put(review))
                    .put("supported_versions", new JSONArray().put(current))
                    .put("hotline", new JSONArray().put(rules.version("hotline", "0800000000")))
                    .put("provider_by_package", new JSONObject()).put("download_url", "")
                    .put("download_urls", new JSONArray().put(pkg));
            return new JSONObject().put("status", 0).put("message", "ok").put("data", data);
        }
        if (endpoint.equals("promotion_cfg")) {
            return new JSONObject().put("status", 0).put("message", "ok").put("data", new JSONObject());
        }
        if (endpoint.equals("auth/register")) {
            JSONObject data = new JSONObject().put("username", params.get("username")).put("mobile", params.get("mobile"));
            return new JSONObject().put("status", 0).put("message", "registered").put("data", data);
        }
        if (endpoint.equals("auth/forgot_password")) {
            JSONObject data = new JSONObject().put("username", params.get("username")).put("mobile", params.get("mobile"));
            return new JSONObject().put("status", 0)
                    .put("message", "a new password was sent to " + params.get("mobile")).put("data", data);
        }
        return null;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<String, String>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                log("bad parameter " + pair);
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange ex, int status, JSONObject json) throws IOException {
        answer(ex, status, "application/json; charset=utf-8", json.toString());
    }

    private static void answer(HttpExchange ex, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** A copy for the log, without passwords and secrets. */
    private static JSONObject masked(JSONObject json) {
        JSONObject copy = new JSONObject(json.toString());
        for (String k : json.keySet()) {
            if (k.toLowerCase().contains("password") || k.toLowerCase().contains("secret")) copy.put(k, "***");
        }
        return copy;
    }

    private static void log(String s) {
        System.out.println("[stub] " + s);
    }
}
