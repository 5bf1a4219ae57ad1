// Stand-in server (stubs/server): the kept data of the stand-in server, in memory, seeded from JSON files.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Named tables of JSON rows. Seeds fill them at start; what jobs send is kept in them. */
public final class Store {
    private final Map<String, Table> tables = new LinkedHashMap<>();

    /** The table of that name, made empty on first use. */
    public synchronized Table table(String name) {
        return tables.computeIfAbsent(name, Table::new);
    }

    /**
     * Loads the seed file stubserver/NAME.json from the class path: a JSON object whose keys are
     * table names and whose values are arrays of rows.
     */
    public void seed(String name) {
        String resource = "/stubserver/" + name + ".json";
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("seed file missing: " + resource);
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                Table t = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) t.insert(row.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed file unreadable: " + resource, e);
        }
    }
}
