/*
 * Part of the server stand-in (see StubServer): one request's form fields (url-encoded or
 * multipart), its uploaded files, and the signed-in user that its session_id names.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Req {
    final Map<String, String> params;
    final Map<String, byte[]> files = new HashMap<>();
    final Store store;

    private Req(Map<String, String> params, Store store) {
        this.params = params;
        this.store = store;
    }

    /** A request built in code (tests and the server's own calls). */
    public static Req of(Store store, Map<String, String> params) {
        return new Req(new HashMap<>(params), store);
    }

    static Req read(HttpExchange ex, Store store) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Req req = new Req(parseForm(ex.getRequestURI().getRawQuery()), store);
        if (type != null && type.startsWith("multipart/form-data")) {
            req.readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            req.params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        return req;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) map.put(StubServer.decode(pair), "");
            else map.put(StubServer.decode(pair.substring(0, eq)), StubServer.decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private void readMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) files.put(name.group(1), bytes);
            else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The user of the session, or null for a request without a (known) session. */
    Store.User user() {
        return store.sessions.get(param("session_id", ""));
    }

    /** The user of the session; a request without one is refused as "not logged in". */
    Store.User requireUser() throws ApiError {
        Store.User u = user();
        if (u == null) throw new ApiError(1, "请先登录");
        return u;
    }
}
