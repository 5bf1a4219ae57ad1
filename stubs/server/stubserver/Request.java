// Stand-in server (stubs/server): one parsed HTTP request.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request: method, path, path parameters of its route, query, headers and body, with the
 * body read as JSON (whatever its content type says, when it looks like JSON), as a form, or as
 * multipart fields and files.
 */
public final class Request {
    public final String method;
    public final String path;
    public final String remote;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> fields = new LinkedHashMap<>();
    final List<Part> parts = new ArrayList<>();
    final byte[] body;
    private JsonElement json;

    /** A multipart part: its field name, file name (null for a plain field), type and bytes. */
    public static final class Part {
        public final String name, fileName, contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Request(String method, String path, String rawQuery, Map<String, List<String>> headers,
            byte[] body, String remote) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = path;
        this.remote = remote;
        this.body = body;
        headers.forEach((k, v) -> {
            if (k != null && !v.isEmpty()) this.headers.put(k.toLowerCase(Locale.ROOT), v.get(0));
        });
        parseForm(rawQuery, query);
        String type = header("content-type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(header("content-type"));
        } else if (text.startsWith("{") || text.startsWith("[")) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                json = null;
            }
        } else if (type.startsWith("application/x-www-form-urlencoded") || text.contains("=")) {
            parseForm(text, fields);
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** The body as a JSON object; an empty object when the body is no JSON object. */
    public JsonObject json() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The body as parsed JSON (object, array or primitive), or null. */
    public JsonElement jsonBody() {
        return json;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public List<Part> parts() {
        return parts;
    }

    /**
     * A named value from, in this order, the route's path, the query, the form or multipart fields
     * and the JSON body's top level; null when absent or JSON null. A JSON object or array comes
     * back as its JSON text.
     */
    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        if (query.containsKey(name)) return query.get(name);
        if (fields.containsKey(name)) return fields.get(name);
        JsonElement e = json().get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first of the names that is present and not blank, else null. */
    public String param(String... names) {
        for (String n : names) {
            String v = param(n);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return null;
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        try {
            return v == null || v.trim().isEmpty() ? fallback : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double doubleParam(String name, double fallback) {
        String v = param(name);
        try {
            return v == null || v.trim().isEmpty() ? fallback : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The token the caller sent: header token / Authorization (Bearer or bare), else a token parameter. */
    public String token() {
        String t = header("token");
        if (t == null || t.isEmpty()) t = header("authorization");
        if (t == null || t.isEmpty()) t = param("token");
        if (t == null) return null;
        t = t.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return t.isEmpty() ? null : t;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // a repeated key (a list sent as a form) is kept as one comma-separated value
            into.merge(k, v, (a, b) -> a + "," + b);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = null, file = null, type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    file = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                parts.add(new Part(name, file, type, data));
                if (file == null) fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
