// Stand-in for the company's backend server (test and start-command use only): masters and
// settings (activity types on/off, the activities of a customer type, customer types linked to an
// organisation) and the tutorial video list (api.md section 6).
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Store;
import stubs.server.Views;

import static stubs.server.Views.str;

public class Settings implements Feature {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        Views views = new Views(store);
        seedVideos(store);

        // Switches one activity type of the company on ("active") or off ("inactive").
        s.get("activity/action", req -> {
            String val = req.param("val", "");
            if (!val.equals("active") && !val.equals("inactive")) {
                return Envelopes.a(false, "Unknown status", null, store.now());
            }
            synchronized (store) {
                JsonObject activity = store.find("activity_types", "activity_list_id", req.param("id", ""));
                if (activity == null || !str(activity, "comp_id").equals(str(req.user(), "comp_id"))) {
                    return Envelopes.a(false, "Activity not found", null, store.now());
                }
                activity.addProperty("activity_list_status", val.equals("active") ? "Active" : "Inactive");
                store.touch(activity);
                return Envelopes.a(true, "Activity " + (val.equals("active") ? "activated" : "deactivated") + " successfully", null, store.now());
            }
        });

        // The activities switched on for a customer type: cust_type_activity[i] = activity ids.
        s.post("customertype/setactivity", req -> {
            List<String> on = new ArrayList<>();
            for (Map.Entry<String, String> field : req.form.entrySet()) {
                if (field.getKey().startsWith("cust_type_activity[")) {
                    on.add(field.getValue());
                }
            }
            if (on.isEmpty()) {
                return Envelopes.a(false, "Please select at least one activity", null, store.now());
            }
            synchronized (store) {
                JsonObject type = store.find("customer_types", "cust_type_id", req.param("cust_type_id", ""));
                if (type == null || !str(type, "comp_id").equals(str(req.user(), "comp_id"))) {
                    return Envelopes.a(false, "Customer type not found", null, store.now());
                }
                JsonArray activities = new JsonArray();
                for (JsonObject master : views.ofCompany("activity_types", str(type, "comp_id"))) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", Views.num(master, "activity_list_id"));
                    a.addProperty("value", on.contains(str(master, "activity_list_id")) ? "active" : "inactive");
                    activities.add(a);
                }
                type.add("activities", activities);
                store.touch(type);
            }
            return Envelopes.a(true, "Activities updated successfully", null, store.now());
        });

        // Gives the organisation access to a customer type.
        s.post("pricelist/link", req -> {
            synchronized (store) {
                JsonObject org = store.find("organisations", "org_id", req.param("org_id", ""));
                JsonObject type = store.find("customer_types", "cust_type_id", req.param("cust_type_id", ""));
                if (org == null || type == null || !str(org, "comp_id").equals(str(req.user(), "comp_id"))) {
                    return Envelopes.a(false, "Organisation or customer type not found", null, store.now());
                }
                if (!Views.ids(org, "cust_type_ids").contains(str(type, "cust_type_id"))) {
                    org.getAsJsonArray("cust_type_ids").add(Views.num(type, "cust_type_id"));
                    store.touch(org);
                }
            }
            return Envelopes.a(true, "Linked successfully", null, store.now());
        });

        s.get("tutorial/videos", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject v : views.ofCompany("tutorial_videos", str(req.user(), "comp_id"))) {
                result.add(v);
            }
            return Envelopes.a(true, result.size() + " videos", result, store.now());
        });
    }

    /** The company's tutorial videos (the seed has none). */
    private static void seedVideos(Store store) {
        synchronized (store) {
            if (store.table("tutorial_videos").isEmpty()) {
                String[][] videos = {{"tutorial-getting-started", "Getting started", "Sign in, sync and find your way around"},
                        {"tutorial-book-order", "Booking an order", "Visit a customer and place an order"}};
                for (String[] v : videos) {
                    JsonObject row = new JsonObject();
                    row.addProperty("comp_id", 1);
                    row.addProperty("video_id", v[0]);
                    row.addProperty("title", v[1]);
                    row.addProperty("description", v[2]);
                    row.addProperty("thumbnail", "");
                    store.insert("tutorial_videos", row);
                }
            }
        }
    }
}
