// Stand-in for the company's backend server (test and start-command use only): customer and
// supplier accounts (account form, older customer form, info, status, rating, contacts, photos,
// rep/supplier mappings, comments and notes, activity timeline, nearby accounts).
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Store;
import stubs.server.Views;

import static stubs.server.Views.num;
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
            if ("lead".equals(type)) {
                return Leads.add(store, req, body);
            }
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
            JsonObject account = views.account(row, type);
            zeroEmptyNumbers(account);
            reply.add("result", account);
            return reply;
        });

        // One v4 account (customer or supplier; they share one id space) for the account info screen.
        s.get("app/getAccountDetails", req -> {
            int id = req.intParam("account_id", 0);
            JsonObject c = store.find("customers", "cust_id", id);
            JsonObject row = c != null ? c : store.find("suppliers", "sup_id", id);
            if (row == null && store.find("leads", "account_id", id) != null) {
                return Leads.details(store, store.find("leads", "account_id", id));
            }
            if (row == null) {
                return Envelopes.b(false, "Account not found");
            }
            JsonObject result = views.account(row, c != null ? "customer" : "supplier");
            JsonArray orgs = new JsonArray();
            for (JsonObject org : store.table("organisations")) {
                int orgId = num(org, "org_id");
                if (c != null ? num(row, "org_id") == orgId : Views.ids(row, "org_ids").contains(String.valueOf(orgId))) {
                    // as the account's link rows (a pushed account is stored with them: MyFirebaseMessagingService)
                    orgs.add(views.link("org", row, id, orgId));
                }
            }
            result.add("organizations", orgs);
            JsonArray routes = new JsonArray();
            if (c != null && num(row, "route_id") > 0) {
                routes.add(views.link("route", row, id, num(row, "route_id")));
            }
            result.add("routes", routes);
            // The info screen reads this one with Gson into numbers: an empty id or amount is 0.
            zeroEmptyNumbers(result);
            JsonObject reply = Envelopes.b(true, "");
            reply.add("result", result);
            return reply;
        });

        // The company's account form: the custom fields in the order of position_priority.
        s.get("app/getAccountAddForm", req -> {
            JsonArray settings = new JsonArray();
            for (JsonObject f : views.ofCompany("account_form_fields", str(req.user(), "comp_id"))) {
                JsonObject item = Store.copy(f);
                JsonObject details = new JsonObject();
                for (String k : new String[]{"component_label", "form_component_id", "component_type", "is_system_field", "is_mendatory",
                        "is_editable", "placeholder", "values", "default_value", "is_default"}) {
                    details.addProperty(k, str(f, k));
                }
                item.add("custom_field_details", details);
                settings.add(item);
            }
            JsonObject reply = Envelopes.b(true, "Account form");
            reply.add("settings", settings);
            return reply;
        });

        // Sales reps (accounts_to_user) or suppliers (supplier_account_to_*) serving an account:
        // each listed id is added or dropped as its status says; ids not listed stay.
        s.post("v4/accounts/mapping/add", req -> {
            JsonObject body = req.json() != null && req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
            int id = num(body, "account_id");
            boolean users = "accounts_to_user".equals(str(body, "map_type"));
            synchronized (store) {
                JsonObject c = store.find("customers", "cust_id", id);
                JsonObject row = c != null ? c : store.find("suppliers", "sup_id", id);
                if (row == null) {
                    return Envelopes.b(false, "Account not found");
                }
                String key = users ? "salesman_ids" : "sup_ids";
                List<Integer> mapped = new ArrayList<>();
                for (JsonElement e : array(row, key)) {
                    mapped.add(e.getAsInt());
                }
                for (JsonElement e : array(body, users ? "users" : "cust_sup_list")) {
                    JsonObject item = e.getAsJsonObject();
                    Integer mappedId = num(item, users ? "user_id" : "sup_account_id");
                    mapped.remove(mappedId);
                    if ("true".equals(str(item, "status"))) {
                        mapped.add(mappedId);
                    }
                }
                JsonArray ids = new JsonArray();
                mapped.forEach(ids::add);
                row.add(key, ids);
                store.touch(row);
            }
            return Envelopes.b(true, "Mapping updated successfully");
        });

        // Active/inactive switch of the older customer and supplier info screens.
        for (String p : new String[]{"cust", "sup"}) {
            String type = "cust".equals(p) ? "customer" : "supplier";
            String table = "cust".equals(p) ? "customers" : "suppliers";
            s.get(type + "/action", req -> {
                synchronized (store) {
                    JsonObject row = store.find(table, p + "_id", req.intParam("id", 0));
                    if (row == null) {
                        return Envelopes.a(false, "Account not found", null, store.now());
                    }
                    String val = req.param("val", "");
                    row.addProperty(p + "_status", "1".equals(val) || "active".equalsIgnoreCase(val) ? 1 : 0);
                    store.touch(row);
                    return Envelopes.a(true, "Status updated successfully", null, store.now());
                }
            });
            s.get(type + "/clearGeolocation", req -> {
                synchronized (store) {
                    JsonObject row = store.find(table, p + "_id", req.intParam(p + "_id", 0));
                    if (row == null) {
                        return Envelopes.b(false, "Account not found");
                    }
                    row.addProperty(p + "_latitude", "");
                    row.addProperty(p + "_longitude", "");
                    store.touch(row);
                    JsonObject reply = Envelopes.b(true, "Geo location cleared");
                    reply.addProperty("success", true);
                    return reply;
                }
            });
        }

        // A sales rep no longer serves a supplier.
        s.post("supplier/removesupplier/access", req -> {
            synchronized (store) {
                JsonObject row = store.find("suppliers", "sup_id", req.intParam("sup_id", 0));
                if (row == null) {
                    return Envelopes.a(false, "Supplier not found", null, store.now());
                }
                JsonArray left = new JsonArray();
                for (JsonElement e : array(row, "salesman_ids")) {
                    if (e.getAsInt() != req.intParam("user_id", 0)) {
                        left.add(e);
                    }
                }
                row.add("salesman_ids", left);
                store.touch(row);
                return Envelopes.a(true, "Access removed successfully", null, store.now());
            }
        });

        // A comment on an account (its id under account_id, cust_id or sup_id).
        s.post("wa/AddComment", req -> {
            String comment = req.param("comment", "").trim();
            if (comment.isEmpty()) {
                return Envelopes.a(false, "Comment is required", null, store.now());
            }
            JsonObject row = new JsonObject();
            synchronized (store) {
                row.addProperty("comment_id", store.nextId("comments", "comment_id"));
                row.addProperty("comp_id", req.intParam("comp_id", 0));
                row.addProperty("account_id", req.intParam("account_id", req.intParam("cust_id", req.intParam("sup_id", 0))));
                row.addProperty("org_id", req.intParam("org_id", 0));
                row.addProperty("user_id", req.intParam("logged_in_userid", 0));
                row.addProperty("comment", comment);
                row.addProperty("comment_type", req.param("comment_type", ""));
                store.insert("comments", row);
            }
            return Envelopes.a(true, "Comment added successfully", null, store.now());
        });

        // A titled note on an account.
        s.post("wa/addNote", req -> {
            String title = req.param("title", "").trim();
            String description = req.param("description", "").trim();
            if (title.isEmpty() || description.isEmpty()) {
                return Envelopes.b(false, "Title and description are required");
            }
            synchronized (store) {
                JsonObject row = new JsonObject();
                row.addProperty("note_id", store.nextId("notes", "note_id"));
                row.addProperty("comp_id", req.intParam("comp_id", 0));
                row.addProperty("account_id", req.intParam("account_id", 0));
                row.addProperty("org_id", req.intParam("org_id", 0));
                row.addProperty("user_id", req.intParam("logged_in_userid", 0));
                row.addProperty("title", title);
                row.addProperty("description", description);
                row.addProperty("activity_type", req.intParam("activity_type", 0));
                store.insert("notes", row);
            }
            return Envelopes.b(true, "Note added successfully");
        });
        // An account's activity timeline: its visits, remote visits and comments as flat rows
        // (module_type_name, added_at = the day), newest first, paged. What was done during a visit
        // (stock takes, filled forms, live images, collections, surveys, brochures shown, the place
        // marked) follows as rows of their own type carrying the visit's id and day, which the app
        // gathers under the visit as its sub-activities.
        s.get("v4/get/accounts/activities", req -> {
            String id = req.param("id", "");
            // type=user: id is a user, whose own visits (each naming its account) and comments are listed.
            String by = "user".equals(req.param("type", "")) ? "user_id" : "account_id";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : store.findAll("visits", by, id)) {
                JsonObject customer = store.find("customers", "cust_id", str(v, "account_id"));
                JsonObject account = customer != null ? customer : store.find("suppliers", "sup_id", str(v, "account_id"));
                String p = customer != null ? "cust" : "sup";
                boolean remote = str(v, "type").toLowerCase().contains("remote");
                String idKey = remote ? "remote_id" : "visit_id";
                String day = day(v);
                JsonObject r = new JsonObject();
                r.addProperty("module_type_name", remote ? "remote_lst" : "visit_lst");
                r.addProperty(remote ? "remote_id" : "visit_id", str(v, "visit_id"));
                r.addProperty("account_id", num(v, "account_id"));
                r.addProperty("account_name", accountName(store, v));
                r.addProperty("user_id", num(v, "user_id"));
                r.addProperty("user_name", views.userName(str(v, "user_id")));
                r.addProperty("type", str(v, "type"));
                r.addProperty("add_dt", str(v, "add_dt"));
                r.addProperty(remote ? "remote_intime" : "visit_intime", str(v, "in_datetime"));
                r.addProperty(remote ? "remote_outtime" : "visit_outtime", str(v, "out_datetime"));
                r.addProperty("visit_latitude", str(v, "latitude"));
                r.addProperty("visit_longitude", str(v, "longitude"));
                r.addProperty("latitude", str(account, p + "_latitude"));
                r.addProperty("longitude", str(account, p + "_longitude"));
                r.addProperty("note", str(v, "visit_notes"));
                r.addProperty("visit_outcome", str(v, "visit_outcome_title"));
                r.addProperty("next_visit_datetime", str(v, "next_visit_datetime"));
                rows.add(r);
                List<String> takes = new ArrayList<>();
                for (JsonObject t : store.findAll("stock_takes", "visit_id", str(v, "visit_id"))) {
                    if (takes.contains(str(t, "stock_id"))) {
                        continue;
                    }
                    takes.add(str(t, "stock_id"));
                    JsonObject c = child(store, rows, "stock_take", idKey, v, day, t);
                    c.addProperty("stock_id", num(t, "stock_id"));
                    c.addProperty("activity_module", "stock");
                    c.addProperty("user_name", str(r, "user_name"));
                    c.addProperty("visit_latitude", str(v, "latitude"));
                    c.addProperty("visit_longitude", str(v, "longitude"));
                    JsonArray products = new JsonArray();
                    for (JsonObject line : store.findAll("stock_takes", "stock_id", str(t, "stock_id"))) {
                        JsonObject product = new JsonObject();
                        for (String k : new String[]{"product_id", "product_variant_id", "cases", "units", "unit_per_cases"}) {
                            product.add(k, line.get(k));
                        }
                        products.add(product);
                    }
                    c.add("products", products);
                }
                for (JsonObject f : store.findAll("custom_form_submissions", "visit_id", str(v, "visit_id"))) {
                    JsonObject c = child(store, rows, "custom_form", idKey, v, day, f);
                    c.addProperty("filled_maping_id", str(f, "custom_form_submit_id"));
                    c.addProperty("custom_form_id", num(f, "custom_form_id"));
                    c.addProperty("form_name", str(store.find("custom_forms", "custom_form_id", str(f, "custom_form_id")), "form_name"));
                    c.addProperty("module", "custom_form");
                    c.addProperty("mdf_dt", str(f, "add_dt"));
                }
                for (JsonObject i : store.findAll("live_images", "visit_id", str(v, "visit_id"))) {
                    JsonObject c = child(store, rows, "live_images", idKey, v, day, i);
                    c.addProperty("liveimage_id", str(i, "liveimage_id"));
                    c.addProperty("liveimage", backendUrl(req) + str(i, "liveimage"));
                    c.addProperty("img_latitude", str(i, "img_latitude"));
                    c.addProperty("img_longitude", str(i, "img_longitude"));
                    c.addProperty("user_fname", views.userName(str(i, "add_by")));
                    c.addProperty("module", "liveimage");
                }
                for (JsonObject col : store.findAll("collections", "visit_id", str(v, "visit_id"))) {
                    if (num(col, "deleted") == 1) {
                        continue;
                    }
                    JsonObject c = child(store, rows, "collections", idKey, v, day, col);
                    c.addProperty("collection_id", num(col, "collection_id"));
                    c.addProperty("comp_coll_id", num(col, "comp_collection_id"));
                    c.addProperty("coll_reciept_no", str(col, "ref_no"));
                    c.addProperty("coll_date", str(col, "coll_date"));
                    c.addProperty("date", str(col, "add_dt"));
                    c.addProperty("payment_mode_type_id", num(col, "payment_mode_type_id"));
                    c.addProperty("coll_payment_text", str(col, "remark"));
                    c.addProperty("coll_amount", Views.dbl(col, "amount"));
                    c.addProperty("comp_id", num(col, "comp_id"));
                    c.addProperty(p + "_id", num(v, "account_id"));
                    c.addProperty("org_id", num(col, "org_id"));
                    c.addProperty("bank_id", num(col, "bank_id"));
                    c.addProperty("collection_status", str(col, "status"));
                    c.addProperty("status", str(col, "status"));
                    c.addProperty("ref_no", str(col, "ref_no"));
                    c.addProperty("remark", str(col, "remark"));
                    c.addProperty("coll_latitude", Views.dbl(col, "coll_latitude"));
                    c.addProperty("coll_longitude", Views.dbl(col, "coll_longitude"));
                    c.addProperty("add_by", num(col, "add_by"));
                    c.addProperty("created_at", str(col, "add_dt"));
                    c.addProperty("cust_sup_id", num(v, "account_id"));
                    c.addProperty("cust_sup_type", customer != null ? "customer" : "supplier");
                    c.addProperty("module", "collection");
                    JsonArray invoices = new JsonArray();
                    for (JsonElement e : array(col, "invoices")) {
                        JsonObject inv = new JsonObject();
                        inv.addProperty("collection_invoice_id", num(col, "collection_id") * 1000 + invoices.size() + 1);
                        inv.addProperty("collection_id", num(col, "collection_id"));
                        inv.addProperty("invoice_id", num(e.getAsJsonObject(), "invoice_id"));
                        inv.addProperty("comp_id", num(col, "comp_id"));
                        inv.addProperty("org_id", num(col, "org_id"));
                        inv.addProperty("collected_amount", Views.dbl(e.getAsJsonObject(), "collected_amount"));
                        inv.addProperty(p + "_id", num(v, "account_id"));
                        inv.addProperty("created_at", str(col, "add_dt"));
                        invoices.add(inv);
                    }
                    c.add("collection_invoices", invoices);
                }
                for (JsonObject a : store.findAll("survey_answers", "visit_id", str(v, "visit_id"))) {
                    JsonObject survey = store.find("surveys", "survey_id", str(a, "survey_id"));
                    JsonObject c = child(store, rows, "survey", idKey, v, day, a);
                    c.addProperty("survey_id", num(a, "survey_id"));
                    c.addProperty("survey_name", str(survey, "survey_name"));
                    c.addProperty("status", str(survey, "status"));
                    c.addProperty("end_date", str(survey, "end_date"));
                    c.addProperty("module", "survey");
                    c.addProperty("survey_latitude", str(a, "latitude"));
                    c.addProperty("survey_longitude", str(a, "longitude"));
                    c.addProperty("latitude", str(account, p + "_latitude"));
                    c.addProperty("longitude", str(account, p + "_longitude"));
                    c.addProperty("cust_id", num(v, "account_id"));
                    c.addProperty("cust_type_id", num(account, p + "_type_id"));
                    c.addProperty("type", str(v, "type"));
                }
                for (JsonObject b : store.findAll("brochures_shown", "visit_id", str(v, "visit_id"))) {
                    JsonObject c = child(store, rows, "add_brochure", idKey, v, day, b);
                    c.addProperty("brochure_id", str(b, "brochure_id"));
                    c.addProperty("brochure_name", str(store.find("brochures", "brochure_id", str(b, "brochure_id")), "brochure_name"));
                    c.addProperty("latitude", str(account, p + "_latitude"));
                    c.addProperty("longitude", str(account, p + "_longitude"));
                }
                // The account's place marked during the visit (activity 11); its time is not kept, the visit's stands for it.
                if (Views.ids(v, "activities").contains("11")) {
                    JsonObject c = child(store, rows, "geolocation", idKey, v, day, v);
                    c.addProperty("latitude", str(account, p + "_latitude"));
                    c.addProperty("longitude", str(account, p + "_longitude"));
                    c.addProperty("add_by", str(v, "user_id"));
                }
            }
            for (JsonObject c : store.findAll("comments", by, id)) {
                JsonObject r = new JsonObject();
                r.addProperty("module_type_name", "account_comment");
                r.addProperty("comment_id", str(c, "comment_id"));
                r.addProperty("account_name", accountName(store, c));
                r.addProperty("user_id", num(c, "user_id"));
                r.addProperty("user_fname", views.userName(str(c, "user_id")));
                r.addProperty("comment", str(c, "comment"));
                r.addProperty("module", str(c, "comment_type"));
                r.addProperty("add_dt", str(c, "add_dt"));
                rows.add(r);
            }
            rows.sort((a, b) -> str(b, "add_dt").compareTo(str(a, "add_dt")));
            for (JsonObject r : rows) {
                if (!r.has("added_at")) {
                    r.addProperty("added_at", day(r));
                }
            }
            JsonObject reply = Envelopes.b(true, "Account activities");
            reply.add("result", Envelopes.page(rows, req.intParam("page", 1), req.intParam("limit", 10)));
            return reply;
        });
        // A photo of an account (live image, or a customer/supplier picture); the file arrives as part "image".
        for (String[] t : new String[][]{{"v4/account", "account_id"}, {"customer", "cust_id"}, {"supplier", "sup_id"}}) {
            s.post(t[0] + "/images/add", req -> {
                if (!req.files.containsKey("image")) {
                    return Envelopes.a(false, "Image is required", null, store.now());
                }
                JsonObject row = new JsonObject();
                synchronized (store) {
                    int id = store.nextId("live_images", "liveimage_id");
                    row.addProperty("liveimage_id", id);
                    row.addProperty("comp_id", req.intParam("comp_id", 0));
                    row.addProperty("account_id", req.intParam(t[1], 0));
                    row.addProperty("add_by", req.intParam("logged_in_userid", 0));
                    row.addProperty("img_latitude", req.param("latitude", ""));
                    row.addProperty("img_longitude", req.param("longitude", ""));
                    row.addProperty("visit_id", req.param("visit_id", ""));
                    row.addProperty("liveimage", "public/uploads/liveimage/" + id + "_" + req.fileNames.getOrDefault("image", "image.jpg"));
                    row.addProperty("size", req.files.get("image").length);
                    store.insert("live_images", row);
                }
                JsonObject reply = Envelopes.a(true, "Image uploaded successfully", null, store.now());
                reply.getAsJsonObject("response").addProperty("visit_id", str(row, "visit_id"));
                reply.getAsJsonObject("response").addProperty("datetime", str(row, "add_dt"));
                return reply;
            });
        }

        // An account's live images, grouped by day (newest first).
        s.get("v4/account/liveimage/lists", req -> {
            List<JsonObject> images = new ArrayList<>(store.findAll("live_images", "account_id", req.param("account_id", "")));
            images.sort((a, b) -> str(b, "add_dt").compareTo(str(a, "add_dt")));
            JsonObject byDay = new JsonObject();
            for (JsonObject i : images) {
                String day = str(i, "add_dt").substring(0, 10);
                if (!byDay.has(day)) {
                    byDay.add(day, new JsonArray());
                }
                JsonObject o = Store.copy(i);
                o.addProperty("user_fname", views.userName(str(i, "add_by")));
                o.addProperty("liveimage", backendUrl(req) + str(i, "liveimage"));
                o.addProperty("module", "live_images");
                byDay.getAsJsonArray(day).add(o);
            }
            return Envelopes.a(true, images.size() + " images", byDay, store.now());
        });
        // Customers or suppliers within "distance" km of lat/long (the accounts map), nearest first;
        // for type=lead, the leads.
        s.get("v4/get/accounts/list", req -> {
            String type = req.param("type", "customer");
            boolean customer = "customer".equalsIgnoreCase(type);
            if ("lead".equalsIgnoreCase(type)) {
                // The older lead list: the company's leads, a page at a time.
                JsonObject reply = Envelopes.page(views.ofCompany("leads", str(req.user(), "comp_id")), req.intParam("page", 1), req.intParam("limit", 10));
                reply.addProperty("status", true);
                return reply;
            }
            if (!customer && !"supplier".equalsIgnoreCase(type)) {
                return Envelopes.b(false, "Unknown account type " + type);
            }
            String p = customer ? "cust" : "sup";
            double lat = Double.parseDouble(req.param("lat", "0"));
            double lng = Double.parseDouble(req.param("long", "0"));
            double within = Double.parseDouble(req.param("distance", "3"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject row : views.ofCompany(customer ? "customers" : "suppliers", str(req.user(), "comp_id"))) {
                if (str(row, p + "_latitude").isEmpty() || str(row, p + "_longitude").isEmpty()) {
                    continue;
                }
                double km = kilometres(lat, lng, Double.parseDouble(str(row, p + "_latitude")), Double.parseDouble(str(row, p + "_longitude")));
                if (km <= within) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(row, p + "_id"));
                    o.addProperty("name", str(row, p + "_name"));
                    o.addProperty("latitude", str(row, p + "_latitude"));
                    o.addProperty("longitude", str(row, p + "_longitude"));
                    o.addProperty("distance", km);
                    near.add(o);
                }
            }
            near.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            JsonObject reply = Envelopes.page(near, req.intParam("page", 1), req.intParam("limit", 30));
            reply.addProperty("status", true);
            return reply;
        });
        // The older customer form: a new customer, or changes to one (cust_id), from its fields;
        // assign_salesman[i] / sup_assign_id[i] give the reps and suppliers serving it.
        for (String path : new String[]{"wa/CreateOfflineCustomerRequest", "wa/UpdateCustomerRequest"}) {
            boolean update = path.endsWith("UpdateCustomerRequest");
            s.post(path, req -> {
                String name = req.param("cust_name", "").trim();
                if (name.isEmpty()) {
                    return Envelopes.a(false, "Customer name is required", null, store.now());
                }
                synchronized (store) {
                    JsonObject row = update ? store.find("customers", "cust_id", req.intParam("cust_id", 0)) : new JsonObject();
                    if (row == null) {
                        return Envelopes.a(false, "Customer not found", null, store.now());
                    }
                    if (!update) {
                        row.addProperty("cust_id", store.nextId("customers", "cust_id"));
                        row.addProperty("comp_id", req.intParam("comp_id", 0));
                        row.addProperty("hidden", 0);
                        row.addProperty("add_by", req.intParam("logged_in_userid", 0));
                        row.add("cust_pic_lst", new JsonArray());
                    }
                    for (String k : new String[]{"cust_name", "cust_cont_name", "cust_cont_number", "cust_cont_email", "cust_alt_cont_name",
                            "cust_alt_cont_email", "cust_alt_cont_number", "cust_normal_address", "cust_land_address", "cust_state_address",
                            "cust_city_address", "cust_pincode_address", "cust_drug_lic_no", "cust_tin_no", "cust_estab_no", "cust_vat_no",
                            "cust_remarks", "cust_special_disc_applicable", "cust_special_disc_per", "number_of_vehicle", "closing_percentage", "stage"}) {
                        if (req.param(k) != null) {
                            // The discount is a number to the app: an empty one (discount off) is 0.
                            row.addProperty(k, req.param(k).trim().isEmpty() && k.endsWith("_per") ? "0" : req.param(k));
                        }
                    }
                    row.addProperty("cust_latitude", req.param("cust_latitude", str(row, "cust_latitude")));
                    row.addProperty("cust_longitude", req.param("cust_longitude", str(row, "cust_longitude")));
                    row.addProperty("route_id", req.intParam("route_id", num(row, "route_id")));
                    row.addProperty("org_id", req.intParam("org_id", num(row, "org_id")));
                    row.addProperty("cust_type_id", req.intParam("cust_type_id", num(row, "cust_type_id")));
                    row.addProperty("cust_status", "inactive".equalsIgnoreCase(req.param("cust_status", "active")) ? 0 : 1);
                    row.addProperty("cust_user_type_user_applicable", req.intParam("cust_user_type_user_applicable", 0));
                    for (String[] list : new String[][]{{"assign_salesman", "salesman_ids"}, {"sup_assign_id", "sup_ids"}}) {
                        JsonArray ids = new JsonArray();
                        for (int i = 0; req.param(list[0] + "[" + i + "]") != null; i++) {
                            ids.add(Integer.parseInt(req.param(list[0] + "[" + i + "]")));
                        }
                        if (ids.size() > 0 || !update) {
                            row.add(list[1], ids);
                        }
                    }
                    if (update) {
                        store.touch(row);
                    } else {
                        store.insert("customers", row);
                    }
                    return Envelopes.a(true, update ? "Customer updated successfully" : "Customer added successfully",
                            new com.google.gson.JsonPrimitive(num(row, "cust_id")), store.now());
                }
            });
        }
        // The active/inactive switch of the account info screen.
        s.post("app/changeAccountStatus", req -> {
            String status = req.param("account_status", "");
            JsonObject lead = store.find("leads", "account_id", req.intParam("account_id", 0));
            if (lead != null) {
                return Leads.status(store, req, lead, status);
            }
            if (!"active".equalsIgnoreCase(status) && !"inactive".equalsIgnoreCase(status)) {
                return Envelopes.b(false, "Unknown status " + status);
            }
            synchronized (store) {
                int id = req.intParam("account_id", 0);
                JsonObject c = store.find("customers", "cust_id", id);
                String p = c != null ? "cust" : "sup";
                JsonObject row = c != null ? c : store.find("suppliers", "sup_id", id);
                if (row == null) {
                    return Envelopes.b(false, "Account not found");
                }
                row.addProperty(p + "_status", "active".equalsIgnoreCase(status) ? 1 : 0);
                store.touch(row);
            }
            return Envelopes.b(true, "Status updated successfully");
        });
        // The contact people of one account (account info screen).
        s.get("app/getAccountContactDetails", req -> {
            JsonArray contacts = new JsonArray();
            for (JsonObject c : store.findAll("contacts", "account_id", req.param("account_id", ""))) {
                contacts.add(contact(c));
            }
            JsonObject reply = Envelopes.b(true, contacts.size() + " contacts");
            reply.add("contacts", contacts);
            return reply;
        });

        // A new contact person of an account (contact_user_id "new") or changes to one (its id),
        // with the picture as part "image"; user_type_applicable 1 gives the contact a login on user_number.
        s.post("v4/accounts/contact/add", req -> {
            if (req.param("contact_person_name", "").trim().isEmpty()) {
                return Envelopes.b(false, "Contact name is required");
            }
            JsonObject c;
            synchronized (store) {
                boolean add = "new".equals(req.param("contact_user_id", "new"));
                c = add ? new JsonObject() : store.find("contacts", "contact_id", req.param("contact_user_id", ""));
                if (c == null) {
                    return Envelopes.b(false, "Contact not found");
                }
                if (add) {
                    c.addProperty("contact_id", store.nextId("contacts", "contact_id"));
                    c.addProperty("comp_id", req.intParam("comp_id", 0));
                    c.addProperty("account_id", req.intParam("account_id", 0));
                    c.addProperty("designation", "");
                    c.addProperty("contact_person_image", "");
                }
                for (String k : new String[]{"contact_person_name", "contact_person_number", "contact_person_email", "designation"}) {
                    c.addProperty(k, req.param(k, str(c, k)));
                }
                c.addProperty("survey_id", req.intParam("survey_id", num(c, "survey_id")));
                if (req.files.containsKey("image")) {
                    c.addProperty("contact_person_image", "public/uploads/contacts/" + str(c, "contact_id") + "_" + req.fileNames.get("image"));
                }
                String number = req.param("user_number", "").trim();
                if ("1".equals(req.param("user_type_applicable", "0")) && !number.isEmpty()) {
                    JsonObject user = store.userByNumber(number);
                    if (user == null) {
                        user = new JsonObject();
                        user.addProperty("user_id", store.nextId("users", "user_id"));
                        user.addProperty("comp_id", num(c, "comp_id"));
                        user.addProperty("org_id", req.intParam("org_id", 0));
                        // Customer logins are user type 7, supplier logins type 6.
                        user.addProperty("user_type_id", store.find("customers", "cust_id", num(c, "account_id")) != null ? 7 : 6);
                        user.addProperty("user_fname", str(c, "contact_person_name"));
                        user.addProperty("user_email", str(c, "contact_person_email"));
                        user.addProperty("user_number", number);
                        user.addProperty("user_profile_pic", "");
                        user.addProperty("status", 1);
                        user.addProperty("add_by", req.intParam("logged_in_userid", 0));
                        store.insert("users", user);
                    }
                    c.addProperty("user_id", num(user, "user_id"));
                }
                if (add) {
                    store.insert("contacts", c);
                } else {
                    store.touch(c);
                }
            }
            JsonObject reply = Envelopes.b(true, "Contact saved successfully");
            reply.add("account_contacts", contact(c));
            return reply;
        });

        // The star rating of a customer or supplier.
        s.get("app/addAccountRating", req -> {
            synchronized (store) {
                int id = req.intParam("account_id", 0);
                JsonObject c = store.find("customers", "cust_id", id);
                JsonObject row = c != null ? c : store.find("suppliers", "sup_id", id);
                if (row == null) {
                    return Envelopes.b(false, "Account not found");
                }
                row.addProperty("customer_rating", Double.parseDouble(req.param("rating", "0")));
                store.touch(row);
            }
            return Envelopes.b(true, "Rating saved");
        });
    }

    /** A contact person as the account screens read it (AccountContactPersonModel). */
    private static JsonObject contact(JsonObject c) {
        JsonObject m = new JsonObject();
        m.addProperty("_id", str(c, "contact_id"));
        m.addProperty("account_user_id", num(c, "contact_id"));
        m.addProperty("account_id", num(c, "account_id"));
        m.addProperty("comp_id", num(c, "comp_id"));
        for (String k : new String[]{"contact_person_name", "contact_person_number", "contact_person_email", "contact_person_image", "designation"}) {
            m.addProperty(k, str(c, k));
        }
        m.addProperty("is_login", num(c, "user_id") > 0 ? 1 : 0);
        m.addProperty("account_unique_id", str(c, "account_id") + "-" + str(c, "contact_id"));
        m.addProperty("survey_id", num(c, "survey_id"));
        m.addProperty("added_at", str(c, "add_dt"));
        m.addProperty("created_at", str(c, "add_dt"));
        m.addProperty("updated_at", str(c, "mdf_dt"));
        return m;
    }

    /** Great-circle distance in kilometres. */
    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The root address the request came to, e.g. "http://127.0.0.1:8080/". */
    private static String backendUrl(stubs.server.Request req) {
        String host = req.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    private static final java.util.Set<String> NUMBERS = new java.util.HashSet<>(java.util.Arrays.asList("org_id", "comp_id",
            "lead_type_id", "lead_stage_id", "is_converted_account", "special_disc_per", "account_type_id", "total_price", "outstanding_amount",
            "credit_limit", "account_rating", "customer_rating", "mdf_by", "add_by", "account_type_user_applicable", "route_id",
            "is_blacklisted", "account_id", "is_apply_credit_limit", "user_id", "image_id"));

    static void zeroEmptyNumbers(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                zeroEmptyNumbers(item);
            }
        } else if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (NUMBERS.contains(entry.getKey()) && entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().isEmpty()) {
                    entry.setValue(new com.google.gson.JsonPrimitive(0));
                } else {
                    zeroEmptyNumbers(entry.getValue());
                }
            }
        }
    }

    /** The day (yyyy-MM-dd) of a row's add_dt. */
    private static String day(JsonObject row) {
        return str(row, "add_dt").length() >= 10 ? str(row, "add_dt").substring(0, 10) : str(row, "add_dt");
    }

    /** A timeline row of what was done during visit v (source row done), dated on the visit's day; added to rows. */
    private static JsonObject child(Store store, List<JsonObject> rows, String type, String idKey, JsonObject v, String day, JsonObject done) {
        JsonObject c = new JsonObject();
        c.addProperty("module_type_name", type);
        c.addProperty("visit_id", str(v, "visit_id"));
        c.addProperty(idKey, str(v, "visit_id"));
        c.addProperty("account_id", num(v, "account_id"));
        c.addProperty("account_name", accountName(store, v));
        c.addProperty("cust_name", accountName(store, v));
        c.addProperty("add_dt", str(done, "add_dt"));
        c.addProperty("added_at", day);
        rows.add(c);
        return c;
    }

    private static String accountName(Store store, JsonObject row) {
        JsonObject c = store.find("customers", "cust_id", str(row, "account_id"));
        return c != null ? str(c, "cust_name") : str(store.find("suppliers", "sup_id", str(row, "account_id")), "sup_name");
    }

    private static JsonArray array(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
    }
}
