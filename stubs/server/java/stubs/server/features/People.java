// Stand-in for the company's backend server (test and start-command use only): users (reps,
// managers, admins) and their profile edit, route rename and new organisations.
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Store;
import stubs.server.Views;

import static stubs.server.Views.num;
import static stubs.server.Views.str;

public class People implements Feature {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        Views views = new Views(store);

        // Users of the company, of one type when user_type_id is given.
        s.get("user/lists", req -> {
            int type = req.intParam("user_type_id", 0);
            JsonArray result = new JsonArray();
            for (JsonObject u : views.ofCompany("users", req.param("comp_id"))) {
                if (type == 0 || num(u, "user_type_id") == type) {
                    result.add(views.user(u, false));
                }
            }
            return Envelopes.a(true, result.size() + " users", result, store.now());
        });

        s.get("user/edit/form", req -> {
            JsonObject u = store.find("users", "user_id", req.intParam("user_id", 0));
            JsonArray result = new JsonArray();
            if (u == null) {
                return Envelopes.a(false, "User not found", result, store.now());
            }
            result.add(views.user(u, false));
            return Envelopes.a(true, "", result, store.now());
        });

        s.post("user/edit/save", req -> {
            synchronized (store) {
                JsonObject u = store.find("users", "user_id", req.intParam("user_id", 0));
                if (u == null) {
                    return Envelopes.a(false, "User not found", null, store.now());
                }
                String name = req.param("user_fname", "").trim();
                if (name.isEmpty()) {
                    return Envelopes.a(false, "Name is required", null, store.now());
                }
                u.addProperty("user_fname", name);
                u.addProperty("user_email", req.param("user_email", str(u, "user_email")));
                u.addProperty("status", "inactive".equals(req.param("status")) ? 0 : 1);
                store.touch(u);
                return Envelopes.a(true, "User updated successfully", null, store.now());
            }
        });

        s.post("route/update", req -> {
            synchronized (store) {
                JsonObject r = store.find("routes", "route_id", req.intParam("route_id", 0));
                if (r == null) {
                    return Envelopes.a(false, "Route not found", null, store.now());
                }
                String name = req.param("route_name", "").trim();
                if (name.isEmpty()) {
                    return Envelopes.a(false, "Route name is required", null, store.now());
                }
                r.addProperty("route_name", name);
                store.touch(r);
                return Envelopes.a(true, "Route updated successfully", null, store.now());
            }
        });

        s.get("route/edit/form", req -> {
            JsonObject r = store.find("routes", "route_id", req.intParam("route_id", 0));
            JsonArray result = new JsonArray();
            if (r == null) {
                return Envelopes.a(false, "Route not found", result, store.now());
            }
            result.add(views.route(r));
            return Envelopes.a(true, "", result, store.now());
        });

        s.post("organisation/insert", req -> {
            String name = req.param("org_name", "").trim();
            if (name.isEmpty()) {
                return Envelopes.a(false, "Organisation name is required", null, store.now());
            }
            synchronized (store) {
                JsonObject org = new JsonObject();
                org.addProperty("org_id", store.nextId("organisations", "org_id"));
                org.addProperty("comp_id", req.intParam("comp_id", 0));
                org.addProperty("org_name", name);
                org.addProperty("org_status", "1");
                org.addProperty("add_by", req.intParam("logged_in_userid", 0));
                org.add("cust_type_ids", new JsonArray());
                org.add("sup_type_ids", new JsonArray());
                store.insert("organisations", org);
            }
            return Envelopes.a(true, "Organisation created successfully", null, store.now());
        });
    }
}
