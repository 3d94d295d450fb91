// Stand-in for the company's backend server (test and start-command use only): the answer shapes
// the app reads.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class Envelopes {

    /**
     * Envelope A (legacy lists and forms):
     * {"success", "mdf_dt_time", "response": {"message", "result"}}; mdfDtTime is the server time
     * the client sends back as mdf_dt_time on its next incremental sync.
     */
    public static JsonObject a(boolean success, String message, JsonElement result, String mdfDtTime) {
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        if (result != null) {
            response.add("result", result);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", success);
        envelope.addProperty("mdf_dt_time", mdfDtTime);
        envelope.add("response", response);
        return envelope;
    }

    /** Envelope B (v4 and Retrofit calls): {"status", "message"}; the caller adds the payload. */
    public static JsonObject b(boolean status, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("message", message);
        return envelope;
    }

    /**
     * One page of rows, Laravel style: {"data", "current_page", "last_page", "per_page", "total"}.
     * Pages count from 1; page 0 is read as page 1.
     */
    public static JsonObject page(List<JsonObject> rows, int page, int limit) {
        int perPage = limit > 0 ? limit : Math.max(1, rows.size());
        int current = Math.max(1, page);
        int lastPage = Math.max(1, (rows.size() + perPage - 1) / perPage);
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * perPage; i < Math.min(rows.size(), current * perPage); i++) {
            data.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("current_page", current);
        result.addProperty("last_page", lastPage);
        result.addProperty("per_page", perPage);
        result.addProperty("total", rows.size());
        return result;
    }
}
