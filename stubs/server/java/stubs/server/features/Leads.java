// Stand-in for the company's backend server (test and start-command use only): leads, their
// pipeline stages and their notes (api.md section 7).
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Request;
import stubs.server.Store;
import stubs.server.Views;

public class Leads implements Feature {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        seed(store);

        // Lead list of the lead screens (LeadDataSource): type=lead accounts of the company and
        // organisation, filtered by keyword, stage ids and hot/warm/cold status, one page at a time.
        s.get("app/getAccountLeadList", req -> {
            int comp = req.intParam("comp_id", 0);
            int org = req.intParam("org_id", 0);
            String keyword = req.param("keyword", "").trim().toLowerCase();
            List<String> stages = list(req.param("stages", ""));
            List<String> statuses = list(req.param("status", ""));
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject lead : store.table("leads")) {
                    if (lead.get("comp_id").getAsInt() != comp || (org != 0 && lead.get("org_id").getAsInt() != org)) {
                        continue;
                    }
                    if (!keyword.isEmpty() && !lead.get("name").getAsString().toLowerCase().contains(keyword)) {
                        continue;
                    }
                    if (!stages.isEmpty() && !stages.contains(lead.get("lead_stage_id").getAsString())) {
                        continue;
                    }
                    if (!statuses.isEmpty() && !statuses.contains(lead.get("lead_status").getAsString().toLowerCase())) {
                        continue;
                    }
                    rows.add(view(store, lead));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("schedules_account_ids", new JsonArray());
            reply.add("schedules_routes_ids", new JsonArray());
            reply.add("result", Envelopes.page(rows, req.intParam("page", 1), req.intParam("limit", 0)));
            return reply;
        });

        // The company's lead stages (stage sheet and filter drawer; legacy lead list).
        s.get("app/getLeadType", req -> stages(store, req.intParam("comp_id", 0)));
        s.get("lead/stages/all", req -> stages(store, req.intParam("comp_id", 0)));

        // Moves a lead to another stage of the company's pipeline.
        s.get("app/updateLeadStatus", req -> {
            int comp = req.intParam("comp_id", 0);
            synchronized (store) {
                JsonObject lead = store.find("leads", "account_id", req.intParam("account_id", 0));
                if (lead == null || lead.get("comp_id").getAsInt() != comp) {
                    return Envelopes.b(false, "Lead not found");
                }
                JsonObject stage = store.find("lead_stages", "lead_stage_id", req.intParam("lead_stage_id", 0));
                if (stage == null || stage.get("comp_id").getAsInt() != comp) {
                    return Envelopes.b(false, "Lead stage not found");
                }
                log(store, req, lead, "lead_stage_id", stage.get("lead_stage_id").getAsString(),
                        "Stage changed to " + stage.get("lead_stage_name").getAsString());
                lead.addProperty("lead_stage_id", stage.get("lead_stage_id").getAsInt());
                store.touch(lead);
                lead.addProperty("mdf_by", req.intParam("logged_in_userid", 0));
                lead.addProperty("updated_at", store.now());
                return Envelopes.b(true, "Lead stage updated successfully");
            }
        });

        // Notes on an account (Notes tab of the lead hub), newest first, one page at a time.
        s.get("app/getUserNote", req -> {
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                // the notes that wa/addNote (AddCommentActivity, type note) stores
                for (JsonObject note : store.findAll("notes", "account_id", req.intParam("account_id", 0))) {
                    rows.add(0, note(store, note));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("result", Envelopes.page(rows, req.intParam("page", 1), req.intParam("limit", 0)));
            return reply;
        });

        // The change history of one lead (Activity Log tab of the lead hub), newest first, paged.
        // NoteDataSource asks the same path with format=json for an account's notes (Notes tab of
        // an account hub): those are answered with the account's notes.
        s.get("app/getActivityLog", req -> {
            List<JsonObject> rows = new ArrayList<>();
            boolean notes = req.param("format") != null;
            synchronized (store) {
                for (JsonObject entry : store.findAll(notes ? "notes" : "lead_activity_log", "account_id", req.intParam("account_id", 0))) {
                    rows.add(0, notes ? note(store, entry) : Store.copy(entry));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("result", Envelopes.page(rows, req.intParam("page", 1), req.intParam("limit", 0)));
            return reply;
        });

        // The account types a new lead can take (add-lead form): the company's supplier types for
        // type=supplier, otherwise its customer types (which the lead rows are typed by).
        s.get("app/getType", req -> {
            JsonObject reply = Envelopes.b(true, "");
            reply.add("result", types(store, req));
            return reply;
        });
        // The same for the lead conversion screen (type=Customer or Supplier, org_ids[]).
        s.get("customer/supplier/type/list/new", req -> {
            JsonObject reply = Envelopes.b(true, "");
            reply.add("result", types(store, req));
            return reply;
        });

        // Converts a lead (ConvertLeadActivity) into a customer or supplier that keeps the lead's
        // account id (customers, suppliers and leads share one id space); the lead is marked converted.
        s.post("app/convertAddLead", req -> {
            JsonObject body = req.json() != null && req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
            boolean customer = !"supplier".equals(Views.str(body, "convert_to_type"));
            String p = customer ? "cust" : "sup";
            JsonObject row = new JsonObject();
            synchronized (store) {
                JsonObject lead = store.find("leads", "account_id", Views.num(body, "id"));
                if (lead == null) {
                    return failed("Lead not found");
                }
                if (Views.num(lead, "is_converted_account") == 1) {
                    return failed("Lead already converted");
                }
                String name = Views.str(body, "lead_name").trim();
                row.addProperty(p + "_id", lead.get("account_id").getAsInt());
                row.addProperty("comp_id", lead.get("comp_id").getAsInt());
                row.addProperty(p + "_name", name.isEmpty() ? lead.get("name").getAsString() : name);
                row.addProperty(p + "_type_id", Views.num(body, "lead_type_id"));
                row.addProperty(p + "_status", 1);
                // The contact number the conversion screen sends; the lead's own when it sends none.
                String number = Views.str(body, "lead_cont_number").trim();
                row.addProperty(p + "_cont_number", !number.isEmpty() ? number : lead.has("phone_number") ? lead.get("phone_number").getAsString() : "");
                JsonArray orgs = body.has("orgs") ? body.getAsJsonArray("orgs") : new JsonArray();
                JsonArray routes = body.has("routes") ? body.getAsJsonArray("routes") : new JsonArray();
                int org = orgs.size() > 0 ? orgs.get(0).getAsJsonObject().get("org_id").getAsInt() : 0;
                if (customer) {
                    row.addProperty("org_id", org);
                    row.addProperty("route_id", routes.size() > 0 ? routes.get(0).getAsJsonObject().get("route_id").getAsInt() : 0);
                } else {
                    JsonArray orgIds = new JsonArray();
                    orgIds.add(org);
                    row.add("org_ids", orgIds);
                }
                row.add("custom_fields", lead.has("custom_fields") ? lead.get("custom_fields").deepCopy() : new JsonArray());
                row.addProperty("hidden", 0);
                row.addProperty("add_by", req.intParam("logged_in_userid", Views.num(body, "logged_in_userid")));
                store.insert(customer ? "customers" : "suppliers", row);
                lead.addProperty("is_converted_account", 1);
                lead.addProperty("updated_at", store.now());
                store.touch(lead);
            }
            JsonObject reply = Envelopes.b(true, "Lead converted successfully");
            JsonObject account = new Views(store).account(row, customer ? "customer" : "supplier");
            // the app reads it with Gson into numbers: an empty id or amount is 0
            Customers.zeroEmptyNumbers(account);
            reply.add("result", account);
            return reply;
        });

        // One lead for the legacy lead screens (LeadDetailsActivity, LeadViewModel): its notes and,
        // as its activity, the comments made on it (wa/AddComment), newest first.
        s.get("lead/details", req -> {
            JsonObject lead = store.find("leads", "account_id", req.intParam("lead_id", 0));
            if (lead == null || lead.get("comp_id").getAsInt() != req.intParam("comp_id", 0)) {
                return Envelopes.b(false, "Lead not found");
            }
            JsonObject details = new JsonObject();
            JsonArray notes = new JsonArray();
            JsonArray activity = new JsonArray();
            synchronized (store) {
                details.addProperty("lead_id", lead.get("account_id").getAsString());
                details.addProperty("lead_name", lead.get("name").getAsString());
                details.addProperty("company_name", lead.has("company_name") ? lead.get("company_name").getAsString() : "");
                details.addProperty("updated_at", lead.get("updated_at").getAsString());
                for (JsonObject note : store.findAll("notes", "account_id", lead.get("account_id").getAsInt())) {
                    JsonObject n = new JsonObject();
                    n.addProperty("note", note.get("description").getAsString());
                    notes.add(n);
                }
                for (JsonObject comment : store.findAll("comments", "account_id", lead.get("account_id").getAsInt())) {
                    JsonObject c = Store.copy(comment);
                    JsonObject user = store.user(comment.get("user_id").getAsInt());
                    c.addProperty("cust_id", lead.get("account_id").getAsInt());
                    c.addProperty("cust_name", lead.get("name").getAsString());
                    c.addProperty("user_fname", user == null || !user.has("user_fname") ? "" : user.get("user_fname").getAsString());
                    c.addProperty("module", "comment");
                    JsonObject entry = new JsonObject();
                    entry.add("cust_external_comment_lst", c);
                    activity.add(entry);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = activity.size() - 1; i >= 0; i--) {
                newestFirst.add(activity.get(i));
            }
            details.add("notes", notes);
            details.add("activity", newestFirst);
            JsonObject reply = Envelopes.b(true, "");
            reply.add("lead_details", details);
            return reply;
        });

        // The products a lead is interested in (edit mode of the add-lead form).
        s.get("app/getSelectProductLead", req -> {
            JsonObject lead = store.find("leads", "account_id", req.intParam("account_id", 0));
            if (lead == null) {
                return Envelopes.b(false, "Lead not found");
            }
            JsonObject reply = Envelopes.b(true, "");
            reply.add("result", lead.has("interested_products") ? lead.get("interested_products").deepCopy() : new JsonArray());
            return reply;
        });
    }

    private static JsonArray types(Store store, Request req) {
        boolean supplier = "supplier".equalsIgnoreCase(req.param("type", ""));
        String p = supplier ? "sup" : "cust";
        String org = req.param("org_ids[]", "");
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject type : store.findAll(supplier ? "supplier_types" : "customer_types", "comp_id", req.intParam("comp_id", 0))) {
                if (!org.isEmpty() && !Views.ids(type, "org_ids").contains(org)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("cust_sup_type_id", type.get(p + "_type_id").getAsInt());
                item.addProperty("comp_id", type.get("comp_id").getAsInt());
                item.addProperty("type_name", type.get(p + "_type_name").getAsString());
                item.addProperty("type", req.param("type", "lead").toLowerCase());
                item.addProperty("status", "1".equals(type.get(p + "_type_status").getAsString()) ? "active" : "inactive");
                list.add(item);
            }
        }
        return list;
    }

    /** A failure answer of the conversion, which the app reads by its "success" flag. */
    private static JsonObject failed(String message) {
        JsonObject reply = Envelopes.b(false, message);
        reply.addProperty("success", false);
        return reply;
    }

    /** app/addAccount for type=lead (registered by Customers): a new lead, or an edit of one (id). */
    public static JsonObject add(Store store, Request req, JsonObject body) {
        String name = body.has("lead_name") ? body.get("lead_name").getAsString().trim() : "";
        if (name.isEmpty()) {
            return Envelopes.b(false, "Lead name is required");
        }
        synchronized (store) {
            String id = body.has("id") ? body.get("id").getAsString() : "new";
            JsonObject lead = "new".equals(id) ? null : store.find("leads", "account_id", id);
            boolean update = lead != null;
            if (!update) {
                lead = new JsonObject();
                // customers, suppliers and leads share one account id space
                lead.addProperty("account_id", Math.max(Math.max(store.nextId("customers", "cust_id"),
                        store.nextId("suppliers", "sup_id")), store.nextId("leads", "account_id")));
                lead.addProperty("comp_id", req.intParam("comp_id", 0));
                lead.addProperty("status", "active");
                lead.addProperty("is_converted_account", 0);
                lead.addProperty("customer_rating", 0);
                lead.addProperty("add_by", req.intParam("logged_in_userid", 0));
                lead.addProperty("created_at", store.now());
            }
            JsonArray orgs = body.has("orgs") && body.get("orgs").isJsonArray() ? body.getAsJsonArray("orgs") : new JsonArray();
            JsonArray routes = body.has("routes") && body.get("routes").isJsonArray() ? body.getAsJsonArray("routes") : new JsonArray();
            lead.addProperty("org_id", orgs.size() > 0 ? orgs.get(0).getAsJsonObject().get("org_id").getAsInt() : 0);
            lead.addProperty("route_id", routes.size() > 0 ? routes.get(0).getAsJsonObject().get("route_id").getAsInt() : 0);
            lead.addProperty("name", name);
            for (String key : new String[]{"phone_number", "lead_potential", "lead_status", "email_address"}) {
                lead.addProperty(key, body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "");
            }
            lead.addProperty("lead_stage_id", body.has("lead_stage_id") ? body.get("lead_stage_id").getAsInt() : 0);
            String type = body.has("lead_type_id") ? body.get("lead_type_id").getAsString() : "";
            lead.addProperty("account_type_id", type.matches("\\d+") ? Integer.parseInt(type) : 0);
            lead.add("custom_fields", body.has("custom_fields") ? body.get("custom_fields").deepCopy() : new JsonArray());
            if (body.has("interested_products") && body.get("interested_products").isJsonArray()) {
                lead.add("interested_products", body.get("interested_products").deepCopy());
            }
            lead.addProperty("mdf_by", req.intParam("logged_in_userid", 0));
            lead.addProperty("updated_at", store.now());
            if (update) {
                store.touch(lead);
            } else {
                store.insert("leads", lead);
            }
            JsonObject reply = Envelopes.b(true, update ? "Lead updated successfully" : "Lead added successfully");
            reply.add("result", view(store, lead));
            return reply;
        }
    }

    /** app/getAccountDetails for a lead (registered by Customers): the lead with its organisation and route link rows. */
    public static JsonObject details(Store store, JsonObject lead) {
        JsonObject result = view(store, lead);
        Views views = new Views(store);
        int id = lead.get("account_id").getAsInt();
        // as link rows (a pushed lead is stored with them: MyFirebaseMessagingService)
        JsonArray orgs = new JsonArray();
        for (JsonObject org : store.findAll("organisations", "org_id", lead.get("org_id").getAsInt())) {
            orgs.add(views.link("org", lead, id, org.get("org_id").getAsInt()));
        }
        result.add("organizations", orgs);
        JsonArray routes = new JsonArray();
        if (Views.num(lead, "route_id") > 0) {
            routes.add(views.link("route", lead, id, Views.num(lead, "route_id")));
        }
        result.add("routes", routes);
        Customers.zeroEmptyNumbers(result);
        JsonObject reply = Envelopes.b(true, "");
        reply.add("result", result);
        return reply;
    }

    /** app/changeAccountStatus for a lead (registered by Customers): the hot/warm/cold rating. */
    public static JsonObject status(Store store, Request req, JsonObject lead, String status) {
        if (!status.matches("(?i)hot|warm|cold")) {
            return Envelopes.b(false, "Unknown status " + status);
        }
        synchronized (store) {
            log(store, req, lead, "lead_status", status, "Status changed from " + lead.get("lead_status").getAsString() + " to " + status);
            lead.addProperty("lead_status", status);
            lead.addProperty("mdf_by", req.intParam("logged_in_userid", 0));
            lead.addProperty("updated_at", store.now());
            store.touch(lead);
        }
        return Envelopes.b(true, "Lead status updated successfully");
    }

    /** One line of a lead's activity log, by the requesting user. */
    private static void log(Store store, Request req, JsonObject lead, String key, String value, String message) {
        JsonObject user = req.user();
        String now = store.now();
        JsonObject entry = new JsonObject();
        entry.addProperty("_id", String.valueOf(store.nextId("lead_activity_log", "log_id")));
        entry.addProperty("log_id", store.nextId("lead_activity_log", "log_id"));
        entry.addProperty("account_id", lead.get("account_id").getAsInt());
        entry.addProperty("comp_id", lead.get("comp_id").getAsInt());
        entry.addProperty("update_by", req.param("logged_in_userid", ""));
        entry.addProperty("updated_key", key);
        entry.addProperty("updated_value", value);
        entry.addProperty("display_message", message);
        entry.addProperty("updated_by_name", user == null || !user.has("user_fname") ? "" : user.get("user_fname").getAsString());
        entry.addProperty("updated_at", now);
        entry.addProperty("created_at", now);
        entry.addProperty("updated_date", now.substring(0, 10));
        entry.addProperty("updated_time", now.substring(11));
        entry.addProperty("descriptions", message);
        store.insert("lead_activity_log", entry);
    }

    /** The lead row as the account list sends it: with its stage and type spelled out. */
    private static JsonObject view(Store store, JsonObject lead) {
        JsonObject row = Store.copy(lead);
        row.addProperty("type", "lead");
        // The lead screens read status as the hot/warm/cold rating, and lead_cont_number as its phone.
        row.addProperty("status", Views.str(lead, "lead_status"));
        row.addProperty("lead_cont_number", Views.str(lead, "phone_number"));
        JsonObject stage = store.find("lead_stages", "lead_stage_id", lead.get("lead_stage_id").getAsInt());
        JsonObject leadStage = new JsonObject();
        leadStage.addProperty("lead_stage_id", lead.get("lead_stage_id").getAsInt());
        leadStage.addProperty("lead_stage_name", stage == null ? "" : stage.get("lead_stage_name").getAsString());
        row.add("lead_stage", leadStage);
        JsonObject type = store.find("customer_types", "cust_type_id", lead.get("account_type_id").getAsInt());
        JsonObject accountType = new JsonObject();
        accountType.addProperty("type_name", type == null || !type.has("cust_type_name") ? "" : type.get("cust_type_name").getAsString());
        accountType.addProperty("type", "lead");
        row.add("account_type", accountType);
        row.addProperty("account_typeName", accountType.get("type_name").getAsString());
        Views.customFieldAnswers(lead, row);
        return row;
    }

    /** A stored note as the notes list reads it (AccountNotesModel). */
    private static JsonObject note(Store store, JsonObject note) {
        JsonObject row = Store.copy(note);
        JsonObject user = store.user(note.get("user_id").getAsInt());
        String by = user == null || !user.has("user_fname") ? "" : user.get("user_fname").getAsString();
        row.addProperty("note_title", note.get("title").getAsString());
        row.addProperty("note_description", note.get("description").getAsString());
        row.addProperty("note_add_by_id", note.get("user_id").getAsInt());
        row.addProperty("note_add_by", by);
        row.addProperty("user_name", by);
        row.addProperty("note_status", "active");
        row.addProperty("created_at", note.get("add_dt").getAsString());
        row.addProperty("updated_at", note.get("mdf_dt").getAsString());
        return row;
    }

    private static JsonObject stages(Store store, int comp) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject stage : store.findAll("lead_stages", "comp_id", comp)) {
                list.add(Store.copy(stage));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("stages", list);
        return reply;
    }

    private static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        for (String item : Arrays.asList(csv.split(","))) {
            if (!item.trim().isEmpty()) {
                out.add(item.trim().toLowerCase());
            }
        }
        return out;
    }

    /** The lead pipeline of company 1 and a few leads on it, unless the seed file brings its own. */
    private static void seed(Store store) {
        synchronized (store) {
            if (store.table("lead_stages").isEmpty()) {
                String[] names = {"New", "Contacted", "Negotiation", "Convert"};
                for (int i = 0; i < names.length; i++) {
                    JsonObject stage = new JsonObject();
                    stage.addProperty("lead_stage_id", i + 1);
                    stage.addProperty("lead_stage_name", names[i]);
                    stage.addProperty("comp_id", 1);
                    stage.addProperty("org_id", 1);
                    stage.addProperty("stage_for", "lead");
                    stage.addProperty("is_default_first", i == 0 ? 1 : 0);
                    stage.addProperty("is_default_last", i == names.length - 1 ? 1 : 0);
                    store.insert("lead_stages", stage);
                }
            }
            if (store.table("leads").isEmpty()) {
                Object[][] leads = {
                        {301, "Bright Traders", "9000000101", 1, "Hot"},
                        {302, "City Mart", "9000000102", 2, "Warm"},
                        {303, "Green Grocers", "9000000103", 1, "Cold"}};
                for (Object[] l : leads) {
                    JsonObject lead = new JsonObject();
                    lead.addProperty("account_id", (Integer) l[0]);
                    lead.addProperty("comp_id", 1);
                    lead.addProperty("org_id", 1);
                    lead.addProperty("name", (String) l[1]);
                    lead.addProperty("phone_number", (String) l[2]);
                    lead.addProperty("lead_stage_id", (Integer) l[3]);
                    lead.addProperty("lead_status", (String) l[4]);
                    lead.addProperty("account_type_id", 1);
                    lead.addProperty("status", "active");
                    lead.addProperty("customer_rating", 3);
                    lead.addProperty("add_by", 4);
                    lead.addProperty("created_at", "2024-01-10 10:00:00");
                    lead.addProperty("updated_at", "2024-01-10 10:00:00");
                    store.insert("leads", lead);
                }
            }
            if (store.findAll("notes", "account_id", 301).isEmpty()) {
                JsonObject note = new JsonObject();
                note.addProperty("note_id", store.nextId("notes", "note_id"));
                note.addProperty("comp_id", 1);
                note.addProperty("account_id", 301);
                note.addProperty("org_id", 1);
                note.addProperty("user_id", 4);
                note.addProperty("title", "First call");
                note.addProperty("description", "Asked for the price list");
                note.addProperty("activity_type", 15);
                note.addProperty("add_dt", "2024-01-11 09:00:00");
                store.insert("notes", note);
            }
        }
    }
}
