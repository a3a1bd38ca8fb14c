package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's table of routes. Each route family adds its own paths here, written as in
 * util/QuasabexAPI.java ("home/language/", "group/assignaccess/{userId}/{accessToken}/..."); a
 * "{name}" segment matches any one segment and its value joins the request's params under that
 * name. A leading or trailing slash makes no difference. Paths are relative to the server's root,
 * so a second base URL (the nearby-places search) is served by adding routes under its own prefix.
 */
public final class Routes {

    /** Answers one call; the result is written as JSON, or as raw bytes when it is an Upload. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    private static final class Entry {
        final String[] segments;
        final Route route;

        Entry(String[] segments, Route route) {
            this.segments = segments;
            this.route = route;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void add(String path, Route route) {
        entries.add(new Entry(segments(path), route));
    }

    /** The route for the request's path, with its "{name}" values put into the params; null if none. */
    Route find(Request request) {
        String[] asked = segments(request.path);
        for (Entry e : entries) {
            if (e.segments.length != asked.length) {
                continue;
            }
            Map<String, String> bound = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < asked.length && match; i++) {
                String s = e.segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    bound.put(s.substring(1, s.length() - 1), asked[i]);
                } else {
                    match = s.equals(asked[i]);
                }
            }
            if (match) {
                request.params.putAll(bound);
                return e.route;
            }
        }
        return null;
    }

    private static String[] segments(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /** A reply holding msgcode and message; routes add their own fields to it. */
    public static Map<String, Object> reply(int msgcode, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msgcode", msgcode);
        reply.put("message", message);
        return reply;
    }
}
