package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in back-end's data: named collections of records, loaded from the seed file and changed in memory.
 * Records are the live objects, so a caller may also change a found record's fields directly.
 */
public final class Store {

    private final JsonObject data;

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load(String seedFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A field as text, "" when absent or null. */
    public static String str(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String newGuid() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    /** The records of a collection; a missing collection is created empty. */
    public synchronized List<JsonObject> all(String collection) {
        if (!data.has(collection)) data.add(collection, new JsonArray());
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(collection)) {
            records.add(e.getAsJsonObject());
        }
        return records;
    }

    /** The first record whose field has this value, or null. */
    public synchronized JsonObject find(String collection, String field, String value) {
        for (JsonObject record : all(collection)) {
            if (str(record, field).equals(value)) return record;
        }
        return null;
    }

    /** Records matching field/value pairs; a pair with an empty or null value matches any record. */
    public synchronized List<JsonObject> filter(String collection, String... fieldValues) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : all(collection)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                String value = fieldValues[i + 1];
                if (value != null && !value.isEmpty() && !str(record, fieldValues[i]).equals(value)) match = false;
            }
            if (match) found.add(record);
        }
        return found;
    }

    /** Copies of at most pageSize records from startRow on. */
    public static JsonArray page(List<JsonObject> records, int startRow, int pageSize) {
        JsonArray rows = new JsonArray();
        for (int i = startRow; i < records.size() && i < startRow + pageSize; i++) {
            rows.add(records.get(i).deepCopy());
        }
        return rows;
    }

    public synchronized JsonObject add(String collection, JsonObject record) {
        all(collection);
        data.getAsJsonArray(collection).add(record);
        return record;
    }

    /** Puts the fields of changes into the first record whose field has this value; returns it, or null. */
    public synchronized JsonObject update(String collection, String field, String value, JsonObject changes) {
        JsonObject record = find(collection, field, value);
        if (record != null) {
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                record.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return record;
    }
}
