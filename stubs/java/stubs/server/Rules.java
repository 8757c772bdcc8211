package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's rules: canned replies read from JSON files, plus the "${...}" placeholders
 * filled in from the request, the session or the HTTP parameters. It holds data only, no game rules.
 *
 * A file looks like:
 * {"version": {"current": "1.1.0", "underReview": "1.1.0"},      (optional, for version_cfg; also "link", "hotline", "fanpage")
 *  "http": {"promotion_cfg": {...answer...}},                    (optional, replaces an HTTP answer; {"text": "..."} answers that text, not JSON)
 *  "rules": {"1": rule or [rule, ...], "28/204": ..., "53/3": ...}}
 * A request of type T whose body has a "type" is looked up as "T/type" first, then as "T".
 * A rule: {"when": {"field": value, "session.name": value, ...}, "replies": [reply, ...], "repeatLast": true}, or a single
 * reply written in place of "replies". The nth matching request gets the nth reply; the last
 * repeats, or with "repeatLast": false the rule is then skipped. Rules loaded later for the same
 * key are tried first; a rule whose "when" does not match falls through to the next one.
 * A reply: {"store": {"name": value}, "response": {"requestType", "resultCode", "payload", "delay"}
 * (or a list), "notifies": [{"updateType", "payload", "delay", "beforeResponse"}]}.
 */
public class Rules {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]*)\\}");

    /** Where a placeholder's name ("req.bet", "session.userId", "param.providerCode") is looked up. */
    public interface Lookup {
        Object get(String name);
    }

    /** One rule and how many requests it has answered. */
    static class Rule {
        final JSONObject when;
        final List<JSONObject> replies = new ArrayList<JSONObject>();
        final boolean repeatLast;
        int used;

        Rule(JSONObject json) {
            when = json.optJSONObject("when");
            JSONArray list = json.optJSONArray("replies");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) replies.add(list.getJSONObject(i));
            } else {
                replies.add(json);
            }
            repeatLast = json.optBoolean("repeatLast", true);
        }
    }

    private final Map<String, List<Rule>> rules = new HashMap<String, List<Rule>>();
    private final Map<String, JSONObject> http = new HashMap<String, JSONObject>();
    private JSONObject version = new JSONObject();

    /** Loads a rules file, or every *.json file of a directory in name order. */
    public synchronized void load(File file) throws IOException {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) return;
            Arrays.sort(files);
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(".json")) load(f);
            }
            return;
        }
        load(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        System.out.println("[stub] rules loaded from " + file);
    }

    /** Merges a rules document into the rules already loaded. */
    public synchronized void load(JSONObject doc) {
        JSONObject v = doc.optJSONObject("version");
        if (v != null) {
            for (String k : v.keySet()) version.put(k, v.get(k));
        }
        JSONObject h = doc.optJSONObject("http");
        if (h != null) {
            for (String k : h.keySet()) http.put(k, h.getJSONObject(k));
        }
        JSONObject r = doc.optJSONObject("rules");
        if (r == null) return;
        for (String key : r.keySet()) {
            Object value = r.get(key);
            List<Rule> added = new ArrayList<Rule>();
            if (value instanceof JSONArray) {
                JSONArray a = (JSONArray) value;
                for (int i = 0; i < a.length(); i++) added.add(new Rule(a.getJSONObject(i)));
            } else {
                added.add(new Rule((JSONObject) value));
            }
            List<Rule> old = rules.get(key);
            if (old != null) added.addAll(old);
            rules.put(key, added);
        }
    }

    public synchronized String version(String name, String fallback) {
        return version.optString(name, fallback);
    }

    /** The rules' answer for an HTTP endpoint ("version_cfg", "auth/register"...), or null. */
    public synchronized JSONObject http(String endpoint) {
        return http.get(endpoint);
    }

    /** Picks the reply for a request and counts it, or gives null when no rule answers. */
    public synchronized JSONObject reply(int requestType, JSONObject body, Lookup lookup) {
        List<String> keys = new ArrayList<String>();
        if (body.has("type")) keys.add(requestType + "/" + body.get("type"));
        keys.add("" + requestType);
        for (String key : keys) {
            List<Rule> list = rules.get(key);
            if (list == null) continue;
            for (Rule rule : list) {
                if (!matches(rule.when, body, lookup)) continue;
                if (rule.used >= rule.replies.size() && !rule.repeatLast) continue;
                int index = Math.min(rule.used, rule.replies.size() - 1);
                rule.used++;
                return rule.replies.get(index);
            }
        }
        return null;
    }

    private static boolean matches(JSONObject when, JSONObject body, Lookup lookup) {
        if (when == null) return true;
        for (String field : when.keySet()) {
            Object actual = field.startsWith("session.") ? lookup.get(field) : path(body, field);
            Object wanted = fill(when.get(field), lookup);
            if ("*".equals(wanted)) {
                if (actual == null) return false;
            } else if (actual == null || !String.valueOf(actual).equals(String.valueOf(wanted))) {
                return false;
            }
        }
        return true;
    }

    /** A field of a JSON object by a dotted path ("room.id"), or null. */
    public static Object path(JSONObject json, String path) {
        Object current = json;
        for (String part : path.split("\\.")) {
            if (!(current instanceof JSONObject)) return null;
            current = ((JSONObject) current).opt(part);
        }
        return current == JSONObject.NULL ? null : current;
    }

    /**
     * A copy of a JSON value with its placeholders filled. "${name}" alone keeps the value's JSON
     * type, inside a longer string it is written as text. "${name:default}" gives a default. A key
     * whose value is missing is left out.
     */
    public static Object fill(Object value, Lookup lookup) {
        if (value instanceof JSONObject) {
            JSONObject in = (JSONObject) value;
            JSONObject out = new JSONObject();
            Iterator<String> keys = in.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                Object v = fill(in.get(k), lookup);
                if (v != null) out.put(k, v);
            }
            return out;
        }
        if (value instanceof JSONArray) {
            JSONArray in = (JSONArray) value;
            JSONArray out = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                Object v = fill(in.get(i), lookup);
                out.put(v == null ? JSONObject.NULL : v);
            }
            return out;
        }
        if (!(value instanceof String)) return value;
        String s = (String) value;
        Matcher m = PLACEHOLDER.matcher(s);
        if (m.matches()) return resolve(m.group(1), lookup);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Object v = resolve(m.group(1), lookup);
            m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : String.valueOf(v)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static Object resolve(String expr, Lookup lookup) {
        int colon = expr.indexOf(':');
        String name = colon < 0 ? expr : expr.substring(0, colon);
        Object v = lookup.get(name.trim());
        if (v != null || colon < 0) return v;
        String d = expr.substring(colon + 1);
        if (d.equals("true") || d.equals("false")) return Boolean.valueOf(d);
        try {
            return Long.valueOf(d);
        } catch (NumberFormatException e) {
            return d;
        }
    }
}
