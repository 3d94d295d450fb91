// Stand-in for the company's backend server (test and start-command use only): the user's in-app
// notifications, the e-mail/SMS notification settings per user type, and the location upload of
// the background tracking.
//
// Tables: notifications (notification_log_id, comp_id, user_id, date, is_seen, is_deleted, body,
// push_type, entity_id, device_os, activity_type, mdf_dt), notification_settings (notification_id,
// comp_id, activity_type, user_type, email, sms; made for a company on first read from its
// user_types), locations (one row a sent fix: the fields the app sends plus received_by, add_dt).
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Reply;
import stubs.server.Store;

import static stubs.server.Views.num;
import static stubs.server.Views.str;

public class Notify implements Feature {

    /** The tables of this part. */
    public static final String NOTIFICATIONS = "notifications";
    public static final String SETTINGS = "notification_settings";
    public static final String LOCATIONS = "locations";

    /** The events a company can notify about, as the settings screen groups them. */
    static final String[] SETTING_ACTIVITIES = {"order_place", "order_supplied", "collection"};

    @Override
    public void register(BackendServer s) {
        Store store = s.store();

        // The user's notifications not deleted, changed since mdf_dt_time, newest first; pagenum
        // counts from 0. status is false when there is none.
        s.get("user/mynotifications/get", req -> {
            String compId = req.param("comp_id", str(req.user(), "comp_id"));
            String userId = req.param("user_id", req.param("logged_in_userid", str(req.user(), "user_id")));
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject n : Store.modifiedSince(store.findAll(NOTIFICATIONS, "user_id", userId), req.param("mdf_dt_time", ""))) {
                    if (str(n, "comp_id").equals(compId) && num(n, "is_deleted") == 0) {
                        rows.add(n);
                    }
                }
            }
            rows.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
            int pageSize = Math.max(1, req.intParam("pagesize", 100));
            int page = Math.max(0, req.intParam("pagenum", 0));
            JsonArray result = new JsonArray();
            for (int i = page * pageSize; i < Math.min(rows.size(), (page + 1) * pageSize); i++) {
                result.add(notification(rows.get(i)));
            }
            JsonObject body = Envelopes.b(!rows.isEmpty(), rows.isEmpty() ? "No notifications" : rows.size() + " notifications");
            body.addProperty("totalRow", rows.size());
            body.add("result", result);
            return body;
        });

        // is_delete 1 deletes the notification, 0 marks it seen.
        s.post("user/mynotifications/update", req -> {
            synchronized (store) {
                JsonObject n = store.find(NOTIFICATIONS, "notification_log_id", req.param("notification_log_id", ""));
                if (n == null || !str(n, "user_id").equals(str(req.user(), "user_id")) || num(n, "is_deleted") == 1) {
                    return Envelopes.b(false, "Notification not found");
                }
                if (req.intParam("is_delete", 0) == 1) {
                    n.addProperty("is_deleted", 1);
                } else {
                    n.addProperty("is_seen", 1);
                }
                store.touch(n);
                return Envelopes.b(true, "Notification updated");
            }
        });

        // result: one list a setting group (order_place, order_supplied, collection), one row a
        // user type, with its email and sms state ("active"/"inactive").
        s.get("notification/getsettings", req -> {
            String compId = req.param("comp_id", str(req.user(), "comp_id"));
            JsonObject result = new JsonObject();
            synchronized (store) {
                List<JsonObject> settings = settingsOf(store, compId);
                for (String activity : SETTING_ACTIVITIES) {
                    JsonArray rows = new JsonArray();
                    for (JsonObject row : settings) {
                        if (str(row, "activity_type").equals(activity)) {
                            rows.add(Store.copy(row));
                        }
                    }
                    result.add(activity, rows);
                }
            }
            return Envelopes.a(true, "Notification settings", result, store.now());
        });

        // Sets email or sms (whichever field is sent) of one group and user type.
        s.post("notification/savesettings", req -> {
            String compId = req.param("comp_id", str(req.user(), "comp_id"));
            String activity = req.param("activity_type", "");
            String userType = req.param("user_type", "");
            synchronized (store) {
                JsonObject row = null;
                for (JsonObject r : settingsOf(store, compId)) {
                    if (str(r, "activity_type").equals(activity) && str(r, "user_type").equals(userType)) {
                        row = r;
                    }
                }
                if (row == null) {
                    return Envelopes.a(false, "Notification setting not found", null, store.now());
                }
                boolean changed = false;
                for (String channel : new String[]{"email", "sms"}) {
                    String value = req.param(channel);
                    if (value != null && (value.equals("active") || value.equals("inactive"))) {
                        row.addProperty(channel, value);
                        changed = true;
                    }
                }
                if (!changed) {
                    return Envelopes.a(false, "Send email or sms as active or inactive", null, store.now());
                }
                row.addProperty("mdf_by", str(req.user(), "user_id"));
                row.addProperty("updated_at", store.now());
                store.touch(row);
                return Envelopes.a(true, "Notification setting saved", null, store.now());
            }
        });

        // The tracked fixes of the user, as a JSON array of location objects.
        s.post("extLocations", req -> {
            JsonElement body = req.json();
            if (body == null || !body.isJsonArray()) {
                return Reply.of(422, Envelopes.b(false, "A list of locations is required"));
            }
            int saved = 0;
            synchronized (store) {
                for (JsonElement e : body.getAsJsonArray()) {
                    if (!e.isJsonObject() || str(e.getAsJsonObject(), "latitude").isEmpty() || str(e.getAsJsonObject(), "longitude").isEmpty()) {
                        continue;
                    }
                    JsonObject row = Store.copy(e.getAsJsonObject());
                    row.addProperty("received_by", str(req.user(), "user_id"));
                    store.insert(LOCATIONS, row);
                    saved++;
                }
            }
            JsonObject reply = Envelopes.b(saved > 0, saved + " locations saved");
            reply.addProperty("success", saved > 0);
            return saved > 0 ? reply : Reply.of(422, reply);
        });
    }

    /** A notifications row in the shape of the app's Notification_Model. */
    static JsonObject notification(JsonObject n) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", str(n, "notification_log_id"));
        o.addProperty("comp_id", str(n, "comp_id"));
        o.addProperty("notification_log_id", str(n, "notification_log_id"));
        o.addProperty("date", str(n, "date"));
        o.addProperty("user_id", num(n, "user_id"));
        o.addProperty("is_seen", num(n, "is_seen") == 1);
        JsonObject log = new JsonObject();
        log.addProperty("body", str(n, "body"));
        log.addProperty("push_type", str(n, "push_type"));
        log.addProperty("entity_id", str(n, "entity_id"));
        log.addProperty("device_os", str(n, "device_os"));
        log.addProperty("activity_type", str(n, "activity_type"));
        o.add("notification_logs", log);
        return o;
    }

    /** The company's settings rows; on first use one row a group and user type, all active. */
    static List<JsonObject> settingsOf(Store store, String compId) {
        List<JsonObject> rows = store.findAll(SETTINGS, "comp_id", compId);
        if (rows.isEmpty() && store.company(compId) != null) {
            for (String activity : SETTING_ACTIVITIES) {
                for (JsonObject type : store.table("user_types")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("notification_id", store.nextId(SETTINGS, "notification_id"));
                    row.addProperty("comp_id", Integer.parseInt(compId));
                    row.addProperty("activity_type", activity);
                    row.addProperty("user_type", str(type, "user_type_name"));
                    row.addProperty("email", "active");
                    row.addProperty("sms", "active");
                    row.addProperty("add_by", 0);
                    row.addProperty("mdf_by", 0);
                    row.addProperty("created_at", store.now());
                    row.addProperty("updated_at", store.now());
                    store.insert(SETTINGS, row);
                }
            }
            rows = store.findAll(SETTINGS, "comp_id", compId);
        }
        return rows;
    }
}
