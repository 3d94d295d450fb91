// Stand-in for the company's backend server (test and start-command use only): collections
// (payment modes, banks, open invoices, receipt images, collection lists), outstanding invoices,
// the account ledger, expenses (settings, lists, add, edit, approve, reject) and the credit-limit
// and blacklist switches. Invoices are the rows of table "orders" (total_price less paid_amount
// and the amounts collected against them); answers are computed from the tables below.
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Request;
import stubs.server.Store;

import static stubs.server.Views.dbl;
import static stubs.server.Views.num;
import static stubs.server.Views.str;

/**
 * Tables: payment_modes (payment_mode_type_id, comp_id, payment_mode_type_name), banks (bank_id,
 * comp_id, bank_name), collections (collection_id, comp_id, org_id, account_id, sup_id, user_id,
 * amount, on_account, payment_mode_type_id, bank_id, coll_date, status, invoices[{invoice_id,
 * collected_amount}], uploads[], deleted), collection_images (token, urls), expense_settings
 * (expense_setting_id, comp_id, expense_category_name, expense_amount, mileage, mileage_status),
 * expenses (expense_id, comp_id, org_id, user_id, date yyyy-MM-dd, expense_setting_id, amount,
 * description, distance (the category's mileage), kilometer, cust_sup_id, cust_sup_type, status, reason, last_status_user, uploads[]).
 * The first four masters get the company's starting rows on register when they are empty.
 */
public class Money implements Feature {

    private Store store;
    private BackendServer server;

    @Override
    public void register(BackendServer s) {
        server = s;
        store = s.store();
        seed();

        // ---- collections -------------------------------------------------------------------
        s.get("app/getPaymentMode", req -> {
            JsonArray modes = new JsonArray();
            for (JsonObject m : ofCompany("payment_modes", req)) {
                modes.add(pick(m, "payment_mode_type_id", "payment_mode_type_name"));
            }
            if (modes.size() == 0) {
                return Envelopes.b(false, "No payment modes found");
            }
            JsonObject reply = new JsonObject();
            reply.add("Payment_Mode_Details", modes);
            return reply;
        });

        s.get("app/getBankInfo", req -> {
            JsonArray banks = new JsonArray();
            for (JsonObject b : ofCompany("banks", req)) {
                banks.add(pick(b, "bank_id", "bank_name"));
            }
            if (banks.size() == 0) {
                return Envelopes.b(false, "No banks found");
            }
            JsonObject reply = new JsonObject();
            reply.add("Bank_Details", banks);
            return reply;
        });

        s.get("app/getInvoice", req -> {
            int accountId = req.intParam("account_id", 0);
            int supId = req.intParam("sup_id", 0);
            JsonArray due = new JsonArray();
            double total = 0;
            for (JsonObject o : invoicesOf(accountId)) {
                if (supId != 0 && supId != accountId && num(o, "sup_id") != supId && num(o, "seller_account_id") != supId) {
                    continue;
                }
                double pending = pending(o);
                if (pending <= 0) {
                    continue;
                }
                JsonObject inv = new JsonObject();
                inv.addProperty("invoice_id", num(o, "ord_id"));
                inv.addProperty("comp_invoice_id", compInvoiceId(o));
                inv.addProperty("total_amount", dbl(o, "total_price"));
                inv.addProperty("pending_amount", pending);
                inv.addProperty("created_at", str(o, "add_dt"));
                due.add(inv);
                total += pending;
            }
            if (due.size() == 0) {
                return Envelopes.b(false, "No pending invoices");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("total", total);
            reply.add("invoices_amount_due", due);
            return reply;
        });

        s.post("app/submitImageCollection", req -> {
            if (!req.files.containsKey("file")) {
                return Envelopes.b(false, "No image received");
            }
            JsonObject image = new JsonObject();
            synchronized (store) {
                int id = store.nextId("collection_images", "image_id");
                String name = req.fileNames.getOrDefault("file", "image.jpg");
                image.addProperty("image_id", id);
                image.addProperty("comp_id", req.intParam("comp_id", 0));
                image.addProperty("user_id", req.intParam("logged_in_userid", 0));
                image.addProperty("image_type", req.param("image_type", ""));
                image.addProperty("file_name", name);
                image.addProperty("size", req.files.get("file").length);
                image.addProperty("token", "collection_" + id);
                image.addProperty("original_url", server.url() + "uploads/collections/" + id + "_" + name);
                image.addProperty("thumb_url", server.url() + "uploads/collections/thumb/" + id + "_" + name);
                store.insert("collection_images", image);
            }
            JsonObject reply = pick(image, "token", "original_url", "thumb_url");
            reply.addProperty("description", str(image, "file_name"));
            reply.addProperty("message", "Image uploaded");
            return reply;
        });

        s.post("collection/insert/app", req -> {
            JsonObject body = body(req);
            int accountId = num(body, "account_id") != 0 ? num(body, "account_id") : num(body, "cust_sup_id");
            if (account(accountId) == null) {
                return Envelopes.b(false, "Account not found");
            }
            if (dbl(body, "coll_amount") <= 0) {
                return Envelopes.b(false, "Enter the amount collected");
            }
            JsonObject row = new JsonObject();
            synchronized (store) {
                int id = store.nextId("collections", "collection_id");
                row.addProperty("collection_id", id);
                row.addProperty("comp_collection_id", companyCount(num(body, "comp_id")) + 1);
                row.addProperty("comp_id", num(body, "comp_id"));
                row.addProperty("account_id", accountId);
                row.addProperty("user_id", num(body, "logged_in_userid"));
                row.addProperty("add_by", num(body, "logged_in_userid"));
                row.addProperty("status", "collected");
                row.addProperty("deleted", 0);
                fill(row, body);
                store.insert("collections", row);
            }
            JsonObject reply = Envelopes.b(true, "Collection added successfully");
            reply.addProperty("collection_id", num(row, "collection_id"));
            return reply;
        });

        s.post("collection/update", req -> {
            JsonObject body = body(req);
            JsonObject row = store.find("collections", "collection_id", num(body, "collection_id"));
            if (row == null || num(row, "deleted") == 1) {
                return Envelopes.b(false, "Collection not found");
            }
            if (!"collected".equals(str(row, "status"))) {
                return Envelopes.b(false, "Collection status:" + str(row, "status") + " can't be updated");
            }
            synchronized (store) {
                fill(row, body);
                row.addProperty("mdf_by", num(body, "logged_in_userid"));
                store.touch(row);
            }
            return Envelopes.b(true, "Collection updated successfully");
        });

        s.get("collection/info", req -> {
            JsonObject c = store.find("collections", "collection_id", req.intParam("collection_id", 0));
            if (c == null || num(c, "deleted") == 1) {
                return Envelopes.b(false, "Collection not found");
            }
            return info(c);
        });

        s.get("app/getCollectionData", req -> collectionList(accountCollections(req.intParam("account_id", 0), req), req));

        s.get("app/getCollectionDataSalesMan", req -> collectionList(userCollections(req.param("type_id", ""), req), req));

        s.get("app/getCollectionLoginId", req -> collectionPage(userCollections(req.param("user_id", ""), req), req));

        s.get("app/getCollectionShowApp", req -> collectionPage(accountCollections(req.intParam("user_id", 0), req), req));

        s.get("app/deleteCollection", req -> {
            JsonObject c = store.find("collections", "collection_id", req.intParam("collection_id", 0));
            if (c == null || num(c, "deleted") == 1) {
                return Envelopes.b(false, "Collection not found");
            }
            if ("confirmed".equals(str(c, "status"))) {
                return Envelopes.b(false, "Collection status:confirmed can't be deleted");
            }
            synchronized (store) {
                c.addProperty("deleted", 1);
                store.touch(c);
            }
            return Envelopes.b(true, "Collection deleted successfully");
        });

        s.get("customer/collection/lists", req -> {
            int custId = req.intParam("cust_id", 0);
            JsonArray result = new JsonArray();
            for (JsonObject c : accountCollections(custId, req)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("coll_id", num(c, "collection_id"));
                entry.addProperty("cust_id", custId);
                entry.addProperty("add_dt", str(c, "add_dt"));
                entry.addProperty("coll_latitude", str(c, "coll_latitude"));
                entry.addProperty("coll_longitude", str(c, "coll_longitude"));
                entry.addProperty("latitude", str(c, "coll_latitude"));
                entry.addProperty("longitude", str(c, "coll_longitude"));
                JsonObject info = new JsonObject();
                JsonArray ords = new JsonArray();
                for (JsonElement inv : array(c, "invoices")) {
                    JsonObject link = new JsonObject();
                    link.addProperty("coll_ord_list_id", num(c, "collection_id") * 1000 + ords.size() + 1);
                    link.addProperty("coll_id", num(c, "collection_id"));
                    link.addProperty("ord_id", num(inv.getAsJsonObject(), "invoice_id"));
                    ords.add(link);
                }
                info.add("ord_ids_of_cust_collection", ords);
                info.addProperty("coll_reciept_no", str(c, "ref_no"));
                info.addProperty("coll_amount", (int) dbl(c, "amount"));
                info.addProperty("cust_name", accountName(custId));
                info.addProperty("coll_date", str(c, "coll_date"));
                info.addProperty("payment_mode_type_id", num(c, "payment_mode_type_id"));
                info.addProperty("payment_mode_type_name", paymentModeName(c));
                info.addProperty("coll_payment_text", str(c, "remark"));
                info.addProperty("status", str(c, "status"));
                info.addProperty("add_by", num(c, "user_id"));
                info.addProperty("user_fname", userName(str(c, "user_id")));
                info.addProperty("user_profile_pic", "");
                info.addProperty("act_time", str(c, "add_dt"));
                JsonArray infos = new JsonArray();
                infos.add(info);
                entry.add("cust_collection_info", infos);
                result.add(entry);
            }
            return Envelopes.a(true, "", result, store.now());
        });

        for (String usertype : new String[]{"customer", "supplier"}) {
            s.post(usertype + "/collection/insert", req -> {
                int accountId = req.intParam(usertype.equals("customer") ? "cust_id" : "sup_id", 0);
                // ord_id holds one order id or several, e.g. "12, 15"; the amount goes to them in turn.
                List<JsonObject> orders = new ArrayList<>();
                for (String ordId : req.param("ord_id", "").split(",")) {
                    JsonObject order = store.find("orders", "ord_id", ordId.trim());
                    if (order != null) {
                        orders.add(order);
                    }
                }
                if (accountId == 0 && !orders.isEmpty()) {
                    accountId = num(orders.get(0), usertype.equals("customer") ? "cust_id" : "sup_id");
                }
                double amount = 0;
                try {
                    amount = Double.parseDouble(req.param("coll_amount", "0"));
                } catch (NumberFormatException ignored) {
                }
                if (amount <= 0) {
                    return Envelopes.a(false, "Enter the amount collected", new JsonArray(), store.now());
                }
                JsonObject row = new JsonObject();
                synchronized (store) {
                    int id = store.nextId("collections", "collection_id");
                    row.addProperty("collection_id", id);
                    row.addProperty("comp_collection_id", companyCount(req.intParam("comp_id", 0)) + 1);
                    row.addProperty("comp_id", req.intParam("comp_id", 0));
                    row.addProperty("org_id", req.intParam("org_id", 0));
                    row.addProperty("account_id", accountId);
                    row.addProperty("user_id", req.intParam("logged_in_userid", 0));
                    row.addProperty("add_by", req.intParam("logged_in_userid", 0));
                    row.addProperty("amount", amount);
                    row.addProperty("payment_mode_type_id", req.intParam("payment_mode_type_id", 0));
                    String day = isoDate(req.param("coll_date", ""));
                    row.addProperty("coll_date", day.isEmpty() ? store.now().substring(0, 10) : day);
                    row.addProperty("ref_no", req.param("coll_reciept_no", ""));
                    row.addProperty("remark", req.param("coll_payment_text", ""));
                    row.addProperty("coll_latitude", req.param("coll_latitude", ""));
                    row.addProperty("coll_longitude", req.param("coll_longitude", ""));
                    row.addProperty("visit_id", req.param("visit_id", ""));
                    row.addProperty("status", "collected");
                    row.addProperty("deleted", 0);
                    JsonArray invoices = new JsonArray();
                    double left = amount;
                    for (JsonObject order : orders) {
                        double share = Math.min(left, pending(order));
                        invoices.add(invoice(num(order, "ord_id"), share));
                        left -= share;
                    }
                    row.add("invoices", invoices);
                    row.addProperty("on_account", left);
                    // the supplier of the orders collected against (a customer's order names it in seller_account_id)
                    row.addProperty("sup_id", orders.isEmpty() ? 0 : num(orders.get(0), "seller_account_id"));
                    store.insert("collections", row);
                }
                JsonObject reply = Envelopes.a(true, "Collection added successfully", new JsonArray(), store.now());
                reply.getAsJsonObject("response").addProperty("visit_id", req.param("visit_id", ""));
                reply.getAsJsonObject("response").addProperty("datetime", req.param("visit_intime", ""));
                if (req.param("visit_id", "").isEmpty()) {
                    reply.getAsJsonObject("response").remove("visit_id");
                    reply.getAsJsonObject("response").remove("datetime");
                }
                return reply;
            });
        }

        // ---- outstanding invoices and ledger -----------------------------------------------
        s.get("app/getDelivery", req -> outstanding(req.intParam("cust_id", 0)));
        s.get("app/getDelivery_Supplier", req -> outstanding(req.intParam("sup_id", 0)));
        s.get("app/getLedgerList", this::ledger);
        s.get("app/getLedgerList_Sup", this::ledger);

        // ---- credit limit and blacklist switches -------------------------------------------
        s.post("credit/limit/customer/credit/limit/apply", req -> creditSwitch(req, "is_apply_credit_limit"));
        s.post("credit/limit/customer/blacklist/app", req -> creditSwitch(req, "is_blacklisted"));

        // ---- expenses ----------------------------------------------------------------------
        s.get("app/addExpenseSettingsDetails", req -> {
            JsonArray settings = new JsonArray();
            for (JsonObject e : ofCompany("expense_settings", req)) {
                settings.add(Store.copy(e));
            }
            JsonObject reply = new JsonObject();
            reply.add("ExpenseSetting", settings);
            return reply;
        });

        s.post("app/addExpenseDetails", req -> {
            JsonObject setting = store.find("expense_settings", "expense_setting_id", req.intParam("expense_setting_id", 0));
            String date = isoDate(req.param("date", ""));
            double amount;
            try {
                amount = Double.parseDouble(req.param("amount", "0"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (setting == null) {
                return Envelopes.b(false, "Select the expense category");
            }
            if (date.isEmpty() || amount <= 0) {
                return Envelopes.b(false, "Enter the date and the amount");
            }
            JsonObject row = new JsonObject();
            synchronized (store) {
                row.addProperty("expense_id", store.nextId("expenses", "expense_id"));
                row.addProperty("comp_id", req.intParam("comp_id", 0));
                row.addProperty("org_id", req.intParam("org_id", 0));
                row.addProperty("user_id", req.param("user_id", str(req.user(), "user_id")));
                row.addProperty("date", date);
                row.addProperty("expense_setting_id", num(setting, "expense_setting_id"));
                row.addProperty("amount", amount);
                row.addProperty("description", req.param("description", ""));
                row.addProperty("distance", req.intParam("distance", 0));
                row.addProperty("kilometer", req.param("kilometer", ""));
                row.addProperty("cust_sup_id", req.intParam("cust_sup_id", 0));
                row.addProperty("cust_sup_type", req.param("cust_sup_type", ""));
                row.addProperty("status", "submitted");
                row.addProperty("reason", "");
                row.addProperty("last_status_user", str(req.user(), "user_fname"));
                JsonArray uploads = new JsonArray();
                for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                    uploads.add(server.url() + "uploads/expenses/" + str(row, "expense_id") + "_" + req.fileNames.getOrDefault(file.getKey(), "image.jpg"));
                }
                row.add("uploads", uploads);
                store.insert("expenses", row);
            }
            JsonObject reply = Envelopes.b(true, "Expense added successfully");
            reply.addProperty("expense_id", num(row, "expense_id"));
            return reply;
        });

        s.get("app/editExpenseDetails", req -> {
            JsonObject e = store.find("expenses", "expense_id", req.intParam("expense_id", 0));
            JsonArray info = new JsonArray();
            JsonArray uploads = new JsonArray();
            if (e != null) {
                JsonObject i = new JsonObject();
                i.addProperty("expense_id", num(e, "expense_id"));
                i.addProperty("date", str(e, "date"));
                i.addProperty("description", str(e, "description"));
                i.addProperty("amount", amountText(e));
                i.addProperty("distance", num(e, "distance"));
                i.addProperty("kilometer", str(e, "kilometer"));
                boolean supplier = "supplier".equals(str(e, "cust_sup_type"));
                i.addProperty("Account_name", num(e, "cust_sup_id") == 0 ? "" : accountName(num(e, "cust_sup_id")));
                i.addProperty("cust_sup_id", supplier ? 0 : num(e, "cust_sup_id"));
                i.addProperty("sup_id", supplier ? num(e, "cust_sup_id") : 0);
                i.addProperty("expense_setting_id", num(e, "expense_setting_id"));
                i.addProperty("expense_category_name", categoryName(e));
                i.addProperty("status", str(e, "status"));
                info.add(i);
                int n = 0;
                for (JsonElement path : array(e, "uploads")) {
                    JsonObject u = new JsonObject();
                    u.addProperty("id", ++n);
                    u.addProperty("upload_path", path.getAsString());
                    u.addProperty("original_name", path.getAsString().substring(path.getAsString().lastIndexOf('/') + 1));
                    u.addProperty("token", "");
                    uploads.add(u);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("Expense_info", info);
            reply.add("Uploads", uploads);
            return reply;
        });

        s.post("app/updateDetails", req -> {
            JsonObject body = body(req);
            JsonObject e = store.find("expenses", "expense_id", num(body, "expense_id"));
            if (e == null) {
                return Envelopes.b(false, "Expense not found");
            }
            if (!"submitted".equals(str(e, "status"))) {
                return Envelopes.b(false, "Only a submitted expense can be edited");
            }
            synchronized (store) {
                if (!isoDate(str(body, "date")).isEmpty()) {
                    e.addProperty("date", isoDate(str(body, "date")));
                }
                e.addProperty("amount", dbl(body, "amount"));
                e.addProperty("description", str(body, "description"));
                e.addProperty("distance", num(body, "distance"));
                if (num(body, "expense_setting_id") != 0) {
                    e.addProperty("expense_setting_id", num(body, "expense_setting_id"));
                }
                if (num(body, "cust_sup_id") != 0) {
                    e.addProperty("cust_sup_id", num(body, "cust_sup_id"));
                    e.addProperty("cust_sup_type", str(body, "cust_sup_type"));
                }
                store.touch(e);
            }
            return Envelopes.b(true, "Expense updated successfully");
        });

        s.post("app/approveExpense", req -> expenseStatus(req, "approved"));
        s.post("app/RejectExpense", req -> expenseStatus(req, "rejected"));

        // The logged-in user's expenses; the whole list and the paged one.
        s.get("app/showExpenseDetails_Myself", req -> expenseGroups(expenses(req, str(req.user(), "user_id"), ""), 0, 0));
        s.get("app/showExpenseDetails_Myselff", req -> expenseGroups(expenses(req, str(req.user(), "user_id"), ""), req.intParam("page", 1), req.intParam("limit", 0)));
        // One user's expenses.
        s.get("app/showExpenseDetails", req -> expenseGroups(expenses(req, req.param("user_id", ""), ""), 0, 0));
        s.get("app/showExpenseDetailss", req -> expenseGroups(expenses(req, req.param("user_id", ""), ""), req.intParam("page", 1), req.intParam("limit", 0)));
        // Every expense the logged-in user may see (all of the company for admins and managers,
        // their own for others), optionally of one status.
        s.get("app/showExpenseDetailsMore", req -> expenseGroups(expenses(req, null, ""), 0, 0));
        s.get("app/showExpenseDetailsMoreee", req -> expenseGroups(expenses(req, null, req.param("filter_type", "")), req.intParam("page", 1), req.intParam("limit", 0)));
    }

    /** The company's masters this feature needs, added when the seed holds none. */
    private void seed() {
        synchronized (store) {
            for (JsonObject company : store.table("companies")) {
                int comp = num(company, "comp_id");
                if (store.findAll("payment_modes", "comp_id", comp).isEmpty()) {
                    String[] modes = {"Cash", "Cheque", "Bank Transfer"};
                    for (String name : modes) {
                        JsonObject m = new JsonObject();
                        m.addProperty("payment_mode_type_id", store.nextId("payment_modes", "payment_mode_type_id"));
                        m.addProperty("comp_id", comp);
                        m.addProperty("payment_mode_type_name", name);
                        store.insert("payment_modes", m);
                    }
                }
                if (store.findAll("banks", "comp_id", comp).isEmpty()) {
                    for (String name : new String[]{"State Bank", "City Bank"}) {
                        JsonObject b = new JsonObject();
                        b.addProperty("bank_id", store.nextId("banks", "bank_id"));
                        b.addProperty("comp_id", comp);
                        b.addProperty("bank_name", name);
                        store.insert("banks", b);
                    }
                }
                if (store.findAll("expense_settings", "comp_id", comp).isEmpty()) {
                    Object[][] settings = {{"Travel", "1000", "8", "1"}, {"Food", "500", "0", "0"}};
                    for (Object[] v : settings) {
                        JsonObject e = new JsonObject();
                        e.addProperty("expense_setting_id", store.nextId("expense_settings", "expense_setting_id"));
                        e.addProperty("comp_id", comp);
                        e.addProperty("expense_category_name", (String) v[0]);
                        e.addProperty("expense_amount", (String) v[1]);
                        e.addProperty("mileage", (String) v[2]);
                        e.addProperty("mileage_status", (String) v[3]);
                        store.insert("expense_settings", e);
                    }
                }
            }
        }
    }

    // ---- collections helpers ---------------------------------------------------------------

    /** Copies the editable fields of a collection body (insert/app and update) into the row. */
    private void fill(JsonObject row, JsonObject body) {
        row.addProperty("org_id", num(body, "org_id"));
        row.addProperty("sup_id", num(body, "sup_id"));
        row.addProperty("amount", dbl(body, "coll_amount"));
        row.addProperty("on_account", dbl(body, "on_account"));
        row.addProperty("payment_mode_type_id", num(body, "payment_mode_type_id"));
        row.addProperty("bank_id", num(body, "bank_id"));
        row.addProperty("third_party", str(body, "third_party"));
        row.addProperty("coll_date", isoDate(str(body, "coll_date").isEmpty() ? str(body, "date") : str(body, "coll_date")));
        row.addProperty("ref_no", str(body, "ref_no"));
        row.addProperty("remark", str(body, "remark"));
        row.addProperty("coll_latitude", str(body, "coll_latitude"));
        row.addProperty("coll_longitude", str(body, "coll_longitude"));
        row.addProperty("visit_id", str(body, "visit_id"));
        JsonArray invoices = new JsonArray();
        // An update that names no invoices keeps the invoices collected against: the amount goes to them in turn, up to
        // what each has open besides this collection, and the rest is on account.
        if (array(body, "invoices").size() == 0 && row.has("invoices")) {
            double left = dbl(row, "amount");
            for (JsonElement e : array(row, "invoices")) {
                JsonObject i = e.getAsJsonObject(), o = store.find("orders", "ord_id", num(i, "invoice_id"));
                double share = Math.min(left, (o == null ? 0 : pending(o)) + dbl(i, "collected_amount"));
                invoices.add(invoice(num(i, "invoice_id"), share));
                left -= share;
            }
            row.addProperty("on_account", left);
        }
        for (JsonElement inv : array(body, "invoices")) {
            JsonObject i = inv.getAsJsonObject();
            invoices.add(invoice(num(i, "invoice_id"), dbl(i, "collected_amount")));
        }
        row.add("invoices", invoices);
        JsonArray uploads = new JsonArray();
        for (JsonElement t : array(body, "collection_token")) {
            if (t.isJsonObject()) {
                uploads.add(t.getAsJsonObject());
            }
        }
        row.add("uploads", uploads);
    }

    private JsonObject info(JsonObject c) {
        JsonObject d = new JsonObject();
        int accountId = num(c, "account_id");
        d.addProperty("collection_id", num(c, "collection_id"));
        d.addProperty("date", str(c, "coll_date"));
        d.addProperty("cust_sup_id", accountId);
        d.addProperty("cust_sup_type", accountType(accountId));
        d.addProperty("cust_name", accountName(accountId));
        d.addProperty("Account_name", accountName(accountId));
        d.addProperty("third_party_id", num(c, "third_party"));
        d.addProperty("third_party", num(c, "third_party") == 0 ? "" : accountName(num(c, "third_party")));
        d.addProperty("sup_id", num(c, "sup_id"));
        d.addProperty("sup_name", num(c, "sup_id") == 0 ? "" : accountName(num(c, "sup_id")));
        d.addProperty("payment_mode_type_id", num(c, "payment_mode_type_id"));
        d.addProperty("payment_mode_type_name", paymentModeName(c));
        d.addProperty("coll_payment_text", str(c, "remark"));
        d.addProperty("coll_reciept_no", str(c, "ref_no"));
        d.addProperty("coll_amount", dbl(c, "amount"));
        d.addProperty("bank_id", num(c, "bank_id"));
        JsonObject bank = store.find("banks", "bank_id", num(c, "bank_id"));
        d.addProperty("bank_name", bank == null ? "" : str(bank, "bank_name"));
        d.addProperty("on_account", (int) dbl(c, "on_account"));
        JsonArray details = new JsonArray();
        details.add(d);
        JsonArray invoices = new JsonArray();
        for (JsonElement e : array(c, "invoices")) {
            JsonObject inv = e.getAsJsonObject();
            JsonObject o = store.find("orders", "ord_id", num(inv, "invoice_id"));
            JsonObject i = new JsonObject();
            i.addProperty("collection_id", num(c, "collection_id"));
            i.addProperty("invoice_id", num(inv, "invoice_id"));
            i.addProperty("comp_invoice_id", o == null ? num(inv, "invoice_id") : compInvoiceId(o));
            i.addProperty("collected_amount", dbl(inv, "collected_amount"));
            i.addProperty("pending_amount", o == null ? 0 : pending(o));
            i.addProperty("total_amount", o == null ? 0 : dbl(o, "total_price"));
            i.addProperty("amount", String.valueOf(dbl(inv, "collected_amount")));
            i.addProperty("created_at", str(c, "add_dt"));
            i.addProperty("updated_at", str(c, "mdf_dt"));
            invoices.add(i);
        }
        JsonArray created = new JsonArray();
        JsonObject by = new JsonObject();
        by.addProperty("user_id", num(c, "add_by"));
        by.addProperty("user_name", userName(str(c, "add_by")));
        by.addProperty("created_at", str(c, "add_dt"));
        created.add(by);
        JsonArray updated = new JsonArray();
        if (c.has("mdf_by")) {
            JsonObject u = new JsonObject();
            u.addProperty("user_id", num(c, "mdf_by"));
            u.addProperty("user_name", userName(str(c, "mdf_by")));
            u.addProperty("updated_at", str(c, "mdf_dt"));
            updated.add(u);
        }
        JsonObject reply = new JsonObject();
        reply.add("Collection_Details", details);
        reply.add("invoice_details", invoices);
        reply.add("Uploads", array(c, "uploads"));
        reply.add("created_History", created);
        reply.add("updated_history", updated);
        return reply;
    }

    private List<JsonObject> accountCollections(int accountId, Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.findAll("collections", "account_id", accountId)) {
            if (num(c, "deleted") == 0 && sameCompany(c, req)) {
                rows.add(c);
            }
        }
        rows.sort(newestFirst());
        return rows;
    }

    private List<JsonObject> userCollections(String userId, Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.findAll("collections", "user_id", userId)) {
            if (num(c, "deleted") == 0 && sameCompany(c, req)) {
                rows.add(c);
            }
        }
        rows.sort(newestFirst());
        return rows;
    }

    /** CollectionListModel: the collections and the pending total of their accounts. */
    private JsonObject collectionList(List<JsonObject> rows, Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject b = new JsonObject();
            b.addProperty("collection_id", num(c, "collection_id"));
            b.addProperty("comp_coll_id", num(c, "comp_collection_id"));
            b.addProperty("date", str(c, "coll_date"));
            b.addProperty("coll_amount", dbl(c, "amount"));
            b.addProperty("collection_status", str(c, "status"));
            b.addProperty("collection_by", userName(str(c, "user_id")));
            JsonArray uploads = array(c, "uploads");
            if (uploads.size() > 0 && uploads.get(0).isJsonObject()) {
                b.addProperty("image_url", str(uploads.get(0).getAsJsonObject(), "original_url"));
            }
            list.add(b);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Total_pending_amount", pendingOf(rows));
        reply.add("Collection", list);
        return reply;
    }

    /** CollectionSalesManModel: one page of collections and the pending total of their accounts. */
    private JsonObject collectionPage(List<JsonObject> rows, Request req) {
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject c : rows) {
            int accountId = num(c, "account_id");
            JsonObject user = store.user(str(c, "user_id"));
            JsonObject b = new JsonObject();
            b.addProperty("collection_id", num(c, "collection_id"));
            b.addProperty("date", str(c, "coll_date"));
            b.addProperty("time", str(c, "add_dt").length() > 11 ? str(c, "add_dt").substring(11) : "");
            b.addProperty("collection_status", str(c, "status"));
            b.addProperty("cust_sup_type", accountType(accountId));
            b.addProperty("cust_sup_id", accountId);
            b.addProperty("account_id", accountId);
            b.addProperty("Account_name", accountName(accountId));
            b.addProperty("Account_name_type", accountType(accountId));
            b.addProperty("sup_id", num(c, "sup_id"));
            b.addProperty("sup_name", num(c, "sup_id") == 0 ? "" : accountName(num(c, "sup_id")));
            b.addProperty("user_name", str(user, "user_fname"));
            b.addProperty("user_type_name", userTypeName(user));
            b.addProperty("coll_amount", dbl(c, "amount"));
            b.addProperty("on_account", (int) dbl(c, "on_account"));
            b.addProperty("deleted", str(c, "deleted"));
            List<String> ids = new ArrayList<>();
            List<String> compIds = new ArrayList<>();
            double collected = 0;
            double total = 0;
            for (JsonElement e : array(c, "invoices")) {
                JsonObject inv = e.getAsJsonObject();
                JsonObject o = store.find("orders", "ord_id", num(inv, "invoice_id"));
                ids.add(str(inv, "invoice_id"));
                compIds.add(String.valueOf(o == null ? num(inv, "invoice_id") : compInvoiceId(o)));
                collected += dbl(inv, "collected_amount");
                total += o == null ? 0 : dbl(o, "total_price");
            }
            b.addProperty("invoice_ids", String.join(",", ids));
            b.addProperty("comp_invoice_ids", String.join(",", compIds));
            b.addProperty("total_amount", total);
            b.addProperty("collect_amount", collected);
            beans.add(b);
        }
        JsonObject reply = new JsonObject();
        reply.add("Collection", Envelopes.page(beans, req.intParam("page", 1), req.intParam("limit", 0)));
        reply.addProperty("Total_pending_amount", pendingOf(rows));
        return reply;
    }

    /** The pending total of the accounts the collections are for. */
    private double pendingOf(List<JsonObject> rows) {
        List<Integer> accounts = new ArrayList<>();
        double pending = 0;
        for (JsonObject c : rows) {
            if (!accounts.contains(num(c, "account_id"))) {
                accounts.add(num(c, "account_id"));
                for (JsonObject o : invoicesOf(num(c, "account_id"))) {
                    pending += pending(o);
                }
            }
        }
        return pending;
    }

    private int companyCount(int compId) {
        return store.findAll("collections", "comp_id", compId).size();
    }

    private String paymentModeName(JsonObject c) {
        JsonObject mode = store.find("payment_modes", "payment_mode_type_id", num(c, "payment_mode_type_id"));
        return mode == null ? "" : str(mode, "payment_mode_type_name");
    }

    // ---- invoices, outstanding and ledger --------------------------------------------------

    /** The account's invoices (orders it bought; for a supplier account, the orders it supplies). */
    private List<JsonObject> invoicesOf(int accountId) {
        if (accountId == 0) {
            return new ArrayList<>();
        }
        String key = store.find("customers", "cust_id", accountId) != null ? "cust_id" : "sup_id";
        return invoices(store.findAll("orders", key, accountId));
    }

    /** The orders that stand as invoices (not cancelled), oldest first. */
    private static List<JsonObject> invoices(List<JsonObject> orders) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            if (!"cancelled".equalsIgnoreCase(str(o, "status"))) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing(o -> str(o, "add_dt")));
        return rows;
    }

    /** An invoice a collection is against, as a collection row keeps it: the order's id and the amount collected on it. */
    private static JsonObject invoice(int invoiceId, double collected) {
        JsonObject inv = new JsonObject();
        inv.addProperty("invoice_id", invoiceId);
        inv.addProperty("collected_amount", collected);
        return inv;
    }

    /** What is still owed on an invoice: its total less what was paid and collected against it. */
    private double pending(JsonObject order) {
        double pending = dbl(order, "total_price") - dbl(order, "paid_amount");
        for (JsonObject c : store.table("collections")) {
            if (num(c, "deleted") == 1) {
                continue;
            }
            for (JsonElement e : array(c, "invoices")) {
                if (num(e.getAsJsonObject(), "invoice_id") == num(order, "ord_id")) {
                    pending -= dbl(e.getAsJsonObject(), "collected_amount");
                }
            }
        }
        return Math.max(0, pending);
    }

    private int compInvoiceId(JsonObject order) {
        return num(order, "comp_ord_id") != 0 ? num(order, "comp_ord_id") : num(order, "ord_id");
    }

    private JsonObject outstanding(int accountId) {
        JsonArray data = new JsonArray();
        for (JsonObject o : invoicesOf(accountId)) {
            double pending = pending(o);
            if (pending > 0) {
                JsonObject inv = new JsonObject();
                inv.addProperty("invoice_ref", "Invoice #" + compInvoiceId(o));
                inv.addProperty("invoice_date", str(o, "add_dt").length() >= 10 ? str(o, "add_dt").substring(0, 10) : str(o, "add_dt"));
                inv.addProperty("pending_amount", pending);
                data.add(inv);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /**
     * The account's statement between start_date and end_date: its invoices and receipts in date
     * order, the balances before and after, its credit limit and the company's credit period.
     */
    private Object ledger(Request req) {
        int accountId = req.intParam("account_id", 0);
        // Account 0 (the due report screen) asks for every account of the company.
        JsonObject account = accountId == 0 ? store.company(req.param("comp_id", str(req.user(), "comp_id"))) : account(accountId);
        if (account == null) {
            return Envelopes.b(false, "Account not found");
        }
        String start = isoDate(req.param("start_date", "1990-01-01"));
        String end = isoDate(req.param("end_date", store.now().substring(0, 10)));
        int limit = req.intParam("limit", 1000);
        int creditDays = 0;
        for (JsonObject setting : store.findAll("credit_limit_settings", "comp_id", str(account, "comp_id"))) {
            creditDays = num(setting, "after_day");
        }
        List<JsonObject> entries = new ArrayList<>();
        double opening = 0;
        double closing = 0;
        String today = store.now().substring(0, 10);
        for (JsonObject o : accountId == 0 ? invoices(ofCompany("orders", req)) : invoicesOf(accountId)) {
            String day = str(o, "add_dt").length() >= 10 ? str(o, "add_dt").substring(0, 10) : str(o, "add_dt");
            double total = dbl(o, "total_price");
            if (day.compareTo(start) < 0) {
                opening += total;
            }
            if (day.compareTo(end) > 0) {
                continue;
            }
            closing += total;
            if (day.compareTo(start) < 0) {
                continue;
            }
            double pending = pending(o);
            String due = addDays(day, creditDays);
            int overdueDays = Math.max(0, daysBetween(due, today));
            JsonObject e = new JsonObject();
            e.addProperty("id", num(o, "ord_id"));
            e.addProperty("invoice_id", num(o, "ord_id"));
            e.addProperty("ref", "Invoice #" + compInvoiceId(o));
            e.addProperty("trans_type_name", "Invoice");
            e.addProperty("invoice_date", day);
            e.addProperty("due_date", due);
            e.addProperty("days", overdueDays);
            e.addProperty("amount", total);
            e.addProperty("invoice_amount", total);
            e.addProperty("pending_amount", pending);
            e.addProperty("amount_pending", pending);
            e.addProperty("overdue_amount", overdueDays > 0 ? pending : 0);
            e.addProperty("cust_id", num(o, "cust_id"));
            e.addProperty("sup_id", num(o, "sup_id"));
            e.addProperty("org_id", num(o, "org_id"));
            e.addProperty("comp_id", num(o, "comp_id"));
            e.addProperty("created_at", str(o, "add_dt"));
            e.addProperty("updated_at", str(o, "mdf_dt"));
            entries.add(e);
        }
        for (JsonObject c : accountId == 0 ? ofCompany("collections", req) : store.findAll("collections", "account_id", accountId)) {
            if (num(c, "deleted") == 1) {
                continue;
            }
            String day = str(c, "coll_date");
            double amount = dbl(c, "amount");
            if (day.compareTo(start) < 0) {
                opening -= amount;
            }
            if (day.compareTo(end) > 0) {
                continue;
            }
            closing -= amount;
            if (day.compareTo(start) < 0) {
                continue;
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", num(c, "collection_id"));
            e.addProperty("ref", "Collection #" + num(c, "comp_collection_id"));
            e.addProperty("trans_type_name", "Receipt");
            e.addProperty("invoice_date", day);
            e.addProperty("amount", amount);
            e.addProperty("created_at", day + (str(c, "add_dt").length() > 10 ? str(c, "add_dt").substring(10) : ""));
            e.addProperty("updated_at", str(c, "mdf_dt"));
            e.addProperty("comp_id", num(c, "comp_id"));
            entries.add(e);
        }
        entries.sort(Comparator.comparing(e -> str(e, "created_at")));
        JsonArray ledger = new JsonArray();
        for (int i = 0; i < entries.size() && i < limit; i++) {
            ledger.add(entries.get(i));
        }
        int postDated = 0;
        for (JsonObject c : store.findAll("collections", "account_id", accountId)) {
            if (num(c, "deleted") == 0 && str(c, "coll_date").compareTo(today) > 0) {
                postDated++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("ledger", ledger);
        reply.addProperty("opening_balance", opening);
        reply.addProperty("closing_balance", String.valueOf(closing));
        reply.addProperty("credit_limit", String.valueOf(dbl(account, "credit_limit")));
        reply.addProperty("credit_period", String.valueOf(creditDays));
        reply.addProperty("post_dated", String.valueOf(postDated));
        return reply;
    }

    /** Turns an account's credit-limit or blacklist flag on or off ("status" true/false). */
    private Object creditSwitch(Request req, String flag) {
        JsonObject body = body(req);
        JsonObject target = body.has("accounts") && body.get("accounts").isJsonObject() ? body.getAsJsonObject("accounts")
                : body.has("customers") && body.get("customers").isJsonObject() ? body.getAsJsonObject("customers") : null;
        if (target == null) {
            return Envelopes.b(false, "No account given");
        }
        int id = num(target, "account_id") != 0 ? num(target, "account_id") : num(target, "cust_id");
        JsonObject row = store.find("customers", "cust_id", id);
        if (row == null) {
            row = store.find("suppliers", "sup_id", id);
        }
        if (row == null) {
            return Envelopes.b(false, "Account not found");
        }
        boolean on = "true".equalsIgnoreCase(str(target, "status")) || "1".equals(str(target, "status"));
        synchronized (store) {
            row.addProperty(flag, on ? 1 : 0);
            store.touch(row);
        }
        return Envelopes.b(true, "Updated successfully");
    }

    // ---- expenses helpers ------------------------------------------------------------------

    private Object expenseStatus(Request req, String status) {
        JsonObject body = body(req);
        JsonObject e = store.find("expenses", "expense_id", num(body, "expense_id"));
        if (e == null) {
            return Envelopes.b(false, "Expense not found");
        }
        if (!"submitted".equals(str(e, "status"))) {
            return Envelopes.b(false, "Expense is already " + str(e, "status"));
        }
        synchronized (store) {
            e.addProperty("status", status);
            e.addProperty("reason", str(body, "reason"));
            e.addProperty("last_status_user", str(req.user(), "user_fname"));
            e.addProperty("status_by", str(req.user(), "user_id"));
            store.touch(e);
        }
        return Envelopes.b(true, "Expense " + status + " successfully");
    }

    /**
     * The company's expenses: of one user when userId is given, else all for a super admin, admin
     * or manager and the user's own for anyone else; of one status when status is neither empty nor
     * "All".
     */
    private List<JsonObject> expenses(Request req, String userId, String status) {
        JsonObject me = req.user();
        boolean all = num(me, "user_type_id") >= 1 && num(me, "user_type_id") <= 3;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.findAll("expenses", "comp_id", str(me, "comp_id"))) {
            if (userId != null ? !str(e, "user_id").equals(userId) : !all && !str(e, "user_id").equals(str(me, "user_id"))) {
                continue;
            }
            if (!status.isEmpty() && !"All".equalsIgnoreCase(status) && !status.equalsIgnoreCase(str(e, "status"))) {
                continue;
            }
            rows.add(e);
        }
        rows.sort(Comparator.comparing((JsonObject e) -> str(e, "date")).thenComparing(e -> num(e, "expense_id")).reversed());
        return rows;
    }

    /** {"Expense":[{date, no_of_record, expenses[]}]}, newest date first; one page of dates when limit > 0. */
    private JsonObject expenseGroups(List<JsonObject> rows, int page, int limit) {
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        for (JsonObject e : rows) {
            byDate.computeIfAbsent(str(e, "date"), d -> new JsonArray()).add(expenseBean(e));
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, JsonArray> entry : byDate.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("date", entry.getKey());
            g.addProperty("no_of_record", entry.getValue().size());
            g.add("expenses", entry.getValue());
            groups.add(g);
        }
        JsonObject reply = new JsonObject();
        reply.add("Expense", limit > 0 ? Envelopes.page(groups, page, limit).get("data") : Store.array(groups));
        if (limit > 0 && page > Math.max(1, (groups.size() + limit - 1) / limit)) {
            reply.add("Expense", new JsonArray());
        }
        return reply;
    }

    private JsonObject expenseBean(JsonObject e) {
        JsonObject user = store.user(str(e, "user_id"));
        JsonObject b = new JsonObject();
        b.addProperty("expense_id", num(e, "expense_id"));
        b.addProperty("date", str(e, "date"));
        b.addProperty("created_time", utcTime(str(e, "add_dt")));
        b.addProperty("amount", amountText(e));
        b.addProperty("status", str(e, "status"));
        b.addProperty("reason", str(e, "reason"));
        b.addProperty("expense_category_name", categoryName(e));
        b.addProperty("uname_from_User_id", str(user, "user_fname"));
        b.addProperty("userName", str(user, "user_fname"));
        b.addProperty("userNameType", userTypeName(user));
        b.addProperty("last_status_user", str(e, "last_status_user"));
        return b;
    }

    private String amountText(JsonObject e) {
        double amount = dbl(e, "amount");
        return amount == Math.floor(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    private String categoryName(JsonObject e) {
        return str(store.find("expense_settings", "expense_setting_id", num(e, "expense_setting_id")), "expense_category_name");
    }

    // ---- shared helpers --------------------------------------------------------------------

    private List<JsonObject> ofCompany(String table, Request req) {
        return store.findAll(table, "comp_id", req.param("comp_id", str(req.user(), "comp_id")));
    }

    private boolean sameCompany(JsonObject row, Request req) {
        return str(row, "comp_id").equals(req.param("comp_id", str(req.user(), "comp_id")));
    }

    private JsonObject account(int id) {
        JsonObject row = store.find("customers", "cust_id", id);
        return row != null ? row : store.find("suppliers", "sup_id", id);
    }

    private String accountType(int id) {
        return store.find("customers", "cust_id", id) != null ? "customer" : store.find("suppliers", "sup_id", id) != null ? "supplier" : "";
    }

    private String accountName(int id) {
        JsonObject c = store.find("customers", "cust_id", id);
        return c != null ? str(c, "cust_name") : str(store.find("suppliers", "sup_id", id), "sup_name");
    }

    private String userName(String userId) {
        return str(store.user(userId), "user_fname");
    }

    private String userTypeName(JsonObject user) {
        return str(store.find("user_types", "user_type_id", num(user, "user_type_id")), "user_type_name");
    }

    private static JsonObject body(Request req) {
        return req.json() != null && req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject row, String key) {
        return row != null && row.has(key) && row.get(key).isJsonArray() ? row.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (row.has(k)) {
                o.add(k, row.get(k));
            }
        }
        return o;
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject c) -> str(c, "add_dt")).thenComparing(c -> num(c, "collection_id")).reversed();
    }

    /** A date typed as d/M/yyyy, yyyy-M-d or yyyy-MM-dd(...) as yyyy-MM-dd; "" when unreadable. */
    static String isoDate(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        String v = value.trim();
        for (String pattern : new String[]{"yyyy-M-d", "d/M/yyyy", "d-M-yyyy"}) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
            in.setLenient(false);
            try {
                Date d = in.parse(v.length() > 10 && pattern.startsWith("yyyy") ? v.substring(0, 10) : v);
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
            } catch (ParseException ignored) {
            }
        }
        return "";
    }

    private static String addDays(String day, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return f.format(new Date(f.parse(day).getTime() + days * 86400000L));
        } catch (ParseException e) {
            return day;
        }
    }

    private static int daysBetween(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return (int) ((f.parse(to).getTime() - f.parse(from).getTime()) / 86400000L);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The time of a stored "yyyy-MM-dd HH:mm:ss" stamp as the app reads it: "hh:mm AM" in UTC. */
    private static String utcTime(String stamp) {
        try {
            Date d = new SimpleDateFormat(Store.TIME_FORMAT, Locale.US).parse(stamp);
            SimpleDateFormat out = new SimpleDateFormat("hh:mm a", Locale.US);
            out.setTimeZone(TimeZone.getTimeZone("UTC"));
            return out.format(d);
        } catch (ParseException e) {
            return "";
        }
    }
}
