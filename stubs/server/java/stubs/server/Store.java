// Stand-in for the company's backend server (test and start-command use only): its state. Loaded
// from the seed file backend_seed.json (stubs/server/data); every answer is computed from it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static final String SEED = "backend_seed.json";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, String> otps = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The server's root address ("http://127.0.0.1:PORT/"), set when it starts; answers build file addresses on it. */
    public volatile String url = "";

    public Store() {
        reset();
    }

    /** Drops all state and loads the seed again. */
    public synchronized void reset() {
        tables.clear();
        tokens.clear();
        otps.clear();
        JsonObject seed = readSeed();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(entry.getKey(), rows);
            }
        }
    }

    private static JsonObject readSeed() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
            File file = new File("stubs/server/data/" + SEED);
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend seed " + SEED + " not found", e);
        }
    }

    /** The rows of a table (created empty when absent); the list is the live state. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String table, String key, Object value) {
        for (JsonObject row : table(table)) {
            if (matches(row, key, value)) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (matches(row, key, value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** True when the row's value under key equals value, both read as text. */
    public static boolean matches(JsonObject row, String key, Object value) {
        JsonElement field = row.get(key);
        if (field == null || field.isJsonNull() || value == null) {
            return false;
        }
        String text = field.isJsonPrimitive() ? field.getAsString() : field.toString();
        return text.equals(String.valueOf(value).trim());
    }

    /** One more than the highest id in the table under idKey. */
    public synchronized int nextId(String table, String idKey) {
        int max = 0;
        for (JsonObject row : table(table)) {
            if (row.has(idKey) && !row.get(idKey).isJsonNull()) {
                try {
                    max = Math.max(max, row.get(idKey).getAsInt());
                } catch (RuntimeException ignored) {
                    // a non-numeric id does not count
                }
            }
        }
        return max + 1;
    }

    /** Adds a row, stamping add_dt (when unset) and mdf_dt; returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("add_dt")) {
            row.addProperty("add_dt", now());
        }
        touch(row);
        table(table).add(row);
        return row;
    }

    /** Marks a row modified now, so incremental syncs (mdf_dt_time) return it again. */
    public void touch(JsonObject row) {
        row.addProperty("mdf_dt", now());
    }

    public String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /** Rows modified at or after since (all rows when since is empty). */
    public static List<JsonObject> modifiedSince(List<JsonObject> rows, String since) {
        if (since == null || since.trim().isEmpty()) {
            return new ArrayList<>(rows);
        }
        String from = since.trim();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            String mdf = row.has("mdf_dt") ? row.get("mdf_dt").getAsString() : "";
            if (mdf.compareTo(from) >= 0) {
                result.add(row);
            }
        }
        return result;
    }

    /** The company row (companies table) of the given id. */
    public JsonObject company(Object compId) {
        return find("companies", "comp_id", compId);
    }

    public JsonObject user(Object userId) {
        return find("users", "user_id", userId);
    }

    public JsonObject userByNumber(String number) {
        return number == null ? null : find("users", "user_number", number.trim());
    }

    /** Makes and remembers a new four-digit OTP (the app's PIN screens take 4 digits) for the mobile number; the server log shows it. */
    public synchronized String newOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile.trim(), otp);
        System.out.println("[backend stand-in] OTP for " + mobile.trim() + ": " + otp);
        return otp;
    }

    /** The last OTP made for the number (null if none is pending). */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile.trim());
    }

    /** Checks and consumes the number's OTP. */
    public synchronized boolean checkOtp(String mobile, String otp) {
        String expected = otps.get(mobile == null ? "" : mobile.trim());
        if (expected != null && expected.equals(otp == null ? null : otp.trim())) {
            otps.remove(mobile.trim());
            return true;
        }
        return false;
    }

    /** Issues a new API token for the user. */
    public synchronized String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        tokens.put(token, user.get("user_id").getAsString());
        return token;
    }

    public synchronized JsonObject userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : user(userId);
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    /** A deep copy of a row, for building answers without changing the state. */
    public static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
