// Stand-in for the company's backend server (test and start-command use only): users (reps,
// managers, admins) and their profile edit, new and renamed routes, and new organisations.
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Store;

import static stubs.server.Views.str;

public class People implements Feature {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();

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
        // A new route of an organisation; the customers picked for it move onto it.
        s.post("route/insert", req -> {
            String name = req.param("route_name", "").trim();
            if (name.isEmpty()) {
                return Envelopes.a(false, "Route name is required", null, store.now());
            }
            synchronized (store) {
                JsonObject r = new JsonObject();
                int id = store.nextId("routes", "route_id");
                r.addProperty("route_id", id);
                r.addProperty("comp_id", req.intParam("comp_id", 0));
                r.addProperty("org_id", req.intParam("org_id", 0));
                r.addProperty("route_name", name);
                r.addProperty("route_status", "active".equalsIgnoreCase(req.param("route_status", "active")) ? "1" : "0");
                r.addProperty("route_notes", "");
                r.add("user_ids", new JsonArray());
                r.addProperty("add_by", req.intParam("logged_in_userid", 0));
                store.insert("routes", r);
                for (int i = 0; req.param("other_assign_route_cust_list_ids[" + i + "]") != null; i++) {
                    JsonObject c = store.find("customers", "cust_id", req.param("other_assign_route_cust_list_ids[" + i + "]"));
                    if (c != null) {
                        c.addProperty("route_id", id);
                        store.touch(c);
                    }
                }
            }
            return Envelopes.a(true, "Route created successfully", null, store.now());
        });
    }
}
