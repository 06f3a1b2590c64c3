// Stand-in for the app's own server: its records, in memory, seeded from seed.json.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records by area ("users", "circles", ...): each top-level array of seed.json is one area, and an
 * area that a path adds to is made on first use. Every record has a numeric "id".
 */
public class Records {
    private final Map<String, List<JsonObject>> areas = new HashMap<>();

    static Records seed() {
        Records records = new Records();
        InputStream in = Records.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("stubserver/seed.json is not on the class path");
        }
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> area : seed.entrySet()) {
            for (JsonElement record : area.getValue().getAsJsonArray()) {
                records.list(area.getKey()).add(record.getAsJsonObject());
            }
        }
        return records;
    }

    /** The area's records, live: what is added to the list stays. */
    public synchronized List<JsonObject> list(String area) {
        return areas.computeIfAbsent(area, k -> new ArrayList<>());
    }

    /** The first record of the area whose field, read as text, equals value; null if none. */
    public synchronized JsonObject find(String area, String field, String value) {
        for (JsonObject record : list(area)) {
            if (record.has(field) && !record.get(field).isJsonNull()
                    && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** Adds the record under the next free id and returns it. */
    public synchronized JsonObject add(String area, JsonObject record) {
        int id = 0;
        for (JsonObject old : list(area)) {
            id = Math.max(id, old.get("id").getAsInt());
        }
        record.addProperty("id", id + 1);
        list(area).add(record);
        return record;
    }
}
