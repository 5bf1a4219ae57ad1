// Stand-in server (stubs/server): one table of the stand-in server's store, with its filter helpers.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Rows of JSON objects, each with a numeric "id" (given by the seed or assigned on insert). Rows
 * handed out are copies: change a row through {@link #update}.
 */
public final class Table {
    public final String name;
    private final List<JsonObject> rows = new ArrayList<>();
    private long nextId = 1;

    Table(String name) {
        this.name = name;
    }

    /** Keeps a copy of the row, giving it the next id when it has none; returns the kept copy. */
    public synchronized JsonObject insert(JsonObject row) {
        JsonObject copy = row.deepCopy();
        JsonElement id = copy.get("id");
        if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) {
            copy.addProperty("id", nextId++);
        } else {
            try {
                nextId = Math.max(nextId, Long.parseLong(id.getAsString()) + 1);
            } catch (NumberFormatException ignored) {
                // a text id is kept as it is
            }
        }
        rows.add(copy);
        return copy.deepCopy();
    }

    /** The row whose id reads as the given value, or null. */
    public synchronized JsonObject get(Object id) {
        JsonObject r = find(id);
        return r == null ? null : r.deepCopy();
    }

    public synchronized List<JsonObject> all() {
        return where(r -> true);
    }

    public synchronized List<JsonObject> where(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (filter.test(r)) out.add(r.deepCopy());
        return out;
    }

    /** The first row that passes the filter, or null. */
    public synchronized JsonObject first(Predicate<JsonObject> filter) {
        for (JsonObject r : rows) if (filter.test(r)) return r.deepCopy();
        return null;
    }

    /** Sets the given fields on the row with that id; returns the changed row, or null when there is none. */
    public synchronized JsonObject update(Object id, JsonObject changes) {
        JsonObject r = find(id);
        if (r == null) return null;
        for (String k : changes.keySet()) if (!k.equals("id")) r.add(k, changes.get(k).deepCopy());
        return r.deepCopy();
    }

    public synchronized boolean delete(Object id) {
        JsonObject r = find(id);
        return r != null && rows.remove(r);
    }

    public synchronized int size() {
        return rows.size();
    }

    private JsonObject find(Object id) {
        if (id == null) return null;
        String want = normal(String.valueOf(id));
        for (JsonObject r : rows) if (want.equals(normal(text(r, "id")))) return r;
        return null;
    }

    private static String normal(String number) {
        return number != null && number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }

    // ---- filter helpers -------------------------------------------------------------------------

    /** The field as text ("" when absent or null); a whole number reads without ".0". */
    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        if (e == null || e.isJsonNull()) return "";
        return normal(e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    /** True when the value is blank (no filter asked) or equals the field's text. */
    public static boolean matches(JsonObject row, String field, String value) {
        return value == null || value.trim().isEmpty() || normal(value.trim()).equals(text(row, field));
    }

    /** True when the keyword is blank or any of the fields contains it, ignoring case. */
    public static boolean contains(JsonObject row, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) if (text(row, f).toLowerCase(Locale.ROOT).contains(k)) return true;
        return false;
    }

    /**
     * Sets "distance" (km, one decimal, from the row's latitude/longitude fields) on each row and
     * sorts them nearest first; rows stay as they are when the point is unknown (0, 0).
     */
    public static List<JsonObject> byDistance(List<JsonObject> rows, double lat, double lng,
                                              String latField, String lngField) {
        if (lat == 0 && lng == 0) return rows;
        for (JsonObject r : rows) {
            double km = distanceKm(lat, lng, number(r, latField), number(r, lngField));
            r.addProperty("distance", Math.round(km * 10) / 10.0);
        }
        rows.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
        return rows;
    }

    public static double number(JsonObject row, String field) {
        try {
            return Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
