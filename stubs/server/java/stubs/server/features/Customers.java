// Stand-in for the company's backend server (test and start-command use only): customer and
// supplier accounts created from the account form, and one customer's record.
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Store;
import stubs.server.Views;

import static stubs.server.Views.str;

public class Customers implements Feature {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        Views views = new Views(store);

        // Account form submit (AddAccountActivity): a new customer or supplier from the JSON body.
        s.post("app/addAccount", req -> {
            JsonObject body = req.json() != null && req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
            String type = req.param("type", str(body, "type")).toLowerCase();
            boolean customer = "customer".equals(type);
            if (!customer && !"supplier".equals(type)) {
                return Envelopes.b(false, "Unknown account type " + type);
            }
            String p = customer ? "cust" : "sup";
            String name = str(body, p + "_name").trim();
            if (name.isEmpty()) {
                return Envelopes.b(false, "Account name is required");
            }
            JsonObject row = new JsonObject();
            synchronized (store) {
                String table = customer ? "customers" : "suppliers";
                row.addProperty(p + "_id", store.nextId(table, p + "_id"));
                row.addProperty("comp_id", req.intParam("comp_id", 0));
                row.addProperty(p + "_name", name);
                row.addProperty(p + "_type_id", Integer.parseInt(str(body, p + "_type_id").isEmpty() ? "0" : str(body, p + "_type_id")));
                row.addProperty(p + "_status", 1);
                row.addProperty(p + "_cont_number", str(body, "phone_number"));
                JsonArray orgIds = new JsonArray();
                for (JsonElement org : array(body, "orgs")) {
                    orgIds.add(org.getAsJsonObject().get("org_id").getAsInt());
                }
                if (customer) {
                    row.addProperty("org_id", orgIds.size() > 0 ? orgIds.get(0).getAsInt() : 0);
                    JsonArray routes = array(body, "routes");
                    row.addProperty("route_id", routes.size() > 0 ? routes.get(0).getAsJsonObject().get("route_id").getAsInt() : 0);
                } else {
                    row.add("org_ids", orgIds);
                }
                row.add("custom_fields", array(body, "custom_fields"));
                row.addProperty("hidden", 0);
                row.addProperty("add_by", req.intParam("logged_in_userid", 0));
                store.insert(table, row);
            }
            JsonObject reply = Envelopes.b(true, (customer ? "Customer" : "Supplier") + " added successfully");
            reply.add("result", views.account(row, type));
            return reply;
        });

        s.get("customer/edit/form", req -> {
            JsonObject c = store.find("customers", "cust_id", req.intParam("cust_id", 0));
            JsonArray result = new JsonArray();
            if (c == null) {
                return Envelopes.a(false, "Customer not found", result, store.now());
            }
            result.add(views.customer(c));
            return Envelopes.a(true, "", result, store.now());
        });
    }

    private static JsonArray array(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
    }
}
