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
import stubs.server.Store;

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
                lead.addProperty("lead_stage_id", stage.get("lead_stage_id").getAsInt());
                lead.addProperty("mdf_by", req.intParam("logged_in_userid", 0));
                lead.addProperty("updated_at", store.now());
                return Envelopes.b(true, "Lead stage updated successfully");
            }
        });

        // Notes on an account (Notes tab of the lead hub), newest first, one page at a time.
        s.get("app/getUserNote", req -> {
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject note : store.findAll("lead_notes", "account_id", req.intParam("account_id", 0))) {
                    rows.add(0, Store.copy(note));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("result", Envelopes.page(rows, req.intParam("page", 1), req.intParam("limit", 0)));
            return reply;
        });
    }

    /** The lead row as the account list sends it: with its stage and type spelled out. */
    private static JsonObject view(Store store, JsonObject lead) {
        JsonObject row = Store.copy(lead);
        row.addProperty("type", "lead");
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
            if (store.table("lead_notes").isEmpty()) {
                JsonObject note = new JsonObject();
                note.addProperty("note_id", 1);
                note.addProperty("account_id", 301);
                note.addProperty("user_id", 4);
                note.addProperty("note_title", "First call");
                note.addProperty("note_description", "Asked for the price list");
                note.addProperty("note_add_by", "Sales Rep");
                note.addProperty("user_name", "Sales Rep");
                note.addProperty("created_at", "2024-01-11 09:00:00");
                note.addProperty("updated_at", "2024-01-11 09:00:00");
                store.insert("lead_notes", note);
            }
        }
    }
}
