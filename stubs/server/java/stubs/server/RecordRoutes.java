// Stand-in for the company's backend server (test and start-command use only): one record by id,
// as the app re-fetches it after a push message or on a detail screen.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.server.Views.num;
import static stubs.server.Views.str;

public class RecordRoutes implements Feature {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        Views views = new Views(store);

        s.get("customer/edit/form", req -> {
            JsonObject c = inCompany(store.find("customers", "cust_id", req.param("cust_id", "")), req);
            JsonObject answer = record(store, c == null ? null : views.customer(c), "Customer");
            if (c != null) {
                answer.getAsJsonObject("response").addProperty("customer_rating", Views.dbl(c, "customer_rating"));
            }
            return answer;
        });
        s.get("supplier/edit/form", req -> {
            JsonObject sup = inCompany(store.find("suppliers", "sup_id", req.param("sup_id", "")), req);
            return record(store, sup == null ? null : views.supplier(sup), "Supplier");
        });
        s.get("route/edit/form", req -> {
            JsonObject r = inCompany(store.find("routes", "route_id", req.param("route_id", "")), req);
            return record(store, r == null ? null : views.route(r), "Route");
        });
        s.get("organisation/edit/form", req -> {
            JsonObject o = inCompany(store.find("organisations", "org_id", req.param("org_id", "")), req);
            return record(store, o == null ? null : views.organisation(o), "Organisation");
        });
        s.get("user/edit/form", req -> {
            JsonObject u = inCompany(store.user(req.param("user_id", "")), req);
            return record(store, u == null ? null : views.user(u, false), "User");
        });
        s.get("order/edit/form", req -> {
            JsonObject o = inCompany(store.find("orders", "ord_id", req.param("ord_id", "")), req);
            return record(store, o == null ? null : views.order(o), "Order");
        });
        s.get("customertype/edit/form", req -> {
            JsonObject t = inCompany(store.find("customer_types", "cust_type_id", req.param("cust_type_id", "")), req);
            return record(store, t == null ? null : typeForm(views, t, "cust"), "Customer type");
        });
        s.get("suppliertype/edit/form", req -> {
            JsonObject t = inCompany(store.find("supplier_types", "sup_type_id", req.param("sup_type_id", "")), req);
            return record(store, t == null ? null : typeForm(views, t, "sup"), "Supplier type");
        });

        s.get("flashmsg/view", req -> {
            JsonObject m = inCompany(store.find("flash_messages", "flash_msg_id", req.param("flash_msg_id", "")), req);
            if (m == null) {
                return record(store, null, "Flash message");
            }
            JsonObject o = new JsonObject();
            o.addProperty("flash_msg_id", num(m, "flash_msg_id"));
            o.addProperty("flash_msg", str(m, "flash_msg"));
            o.addProperty("add_dt", str(m, "add_dt"));
            JsonObject sender = store.user(str(m, "add_by"));
            o.addProperty("user_fname", str(sender, "user_fname"));
            o.addProperty("user_profile_pic", str(sender, "user_profile_pic"));
            // the app shows these lists as they come, as chips and a joined line: the names
            o.add("user_type_list", nameList(store, m, "user_type_ids", "user_types", "user_type_id", "user_type_name"));
            o.add("cust_type_list", nameList(store, m, "cust_type_ids", "customer_types", "cust_type_id", "cust_type_name"));
            o.add("sup_type_list", nameList(store, m, "sup_type_ids", "supplier_types", "sup_type_id", "sup_type_name"));
            o.add("org_list", nameList(store, m, "org_ids", "organisations", "org_id", "org_name"));
            return record(store, o, "Flash message");
        });

        // schemes rows hold the fields of the app's scheme model plus their lists
        // (scheme_products, organisation, pricelist_attached, customer_type, customer_name,
        // supplier_name, supplier_type).
        s.get("schemes/getSchemeDetails", req -> {
            JsonObject scheme = inCompany(store.find("schemes", "scheme_id", req.param("scheme_id", "")), req);
            if (scheme == null) {
                return Envelopes.b(false, "Scheme not found");
            }
            JsonObject details = Store.copy(scheme);
            for (String k : new String[]{"scheme_products", "organisation", "pricelist_attached", "customer_type", "customer_name",
                    "supplier_name", "supplier_type"}) {
                if (!details.has(k)) {
                    details.add(k, new JsonArray());
                }
            }
            JsonObject body = Envelopes.b(true, "Scheme details");
            body.add("schemes_details", details);
            return body;
        });
    }

    /** The row when it belongs to the requesting user's company, else null. */
    private static JsonObject inCompany(JsonObject row, Request req) {
        return row != null && Store.matches(row, "comp_id", str(req.user(), "comp_id")) ? row : null;
    }

    /** Envelope A with result [record] (or [] and success false) and an empty response.response. */
    private static JsonObject record(Store store, JsonObject item, String what) {
        JsonArray result = new JsonArray();
        if (item != null) {
            result.add(item);
        }
        JsonObject answer = Envelopes.a(item != null, item != null ? what + " details" : what + " not found", result, store.now());
        answer.getAsJsonObject("response").add("response", new JsonObject());
        return answer;
    }

    private static JsonObject typeForm(Views views, JsonObject type, String prefix) {
        JsonObject o = new JsonObject();
        o.addProperty(prefix + "_type_id", num(type, prefix + "_type_id"));
        o.add("activitylst_json", views.typeActivities(type, false));
        return o;
    }

    private static JsonArray nameList(Store store, JsonObject row, String key, String table, String idKey, String nameKey) {
        JsonArray list = new JsonArray();
        if (row.has(key) && row.get(key).isJsonArray()) {
            for (JsonElement e : row.getAsJsonArray(key)) {
                list.add(str(store.find(table, idKey, e.getAsInt()), nameKey));
            }
        }
        return list;
    }
}
