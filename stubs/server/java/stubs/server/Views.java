// Stand-in for the company's backend server (test and start-command use only): builds the JSON
// shapes the app reads from the Store's rows (names joined in, counts computed from the orders and
// visits tables). Shared by the features so a record looks the same in every answer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Views {

    private final Store store;

    public Views(Store store) {
        this.store = store;
    }

    // ---- small helpers ------------------------------------------------------------------------

    public static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject row, String key) {
        try {
            return (int) Double.parseDouble(str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double dbl(JsonObject row, String key) {
        try {
            return Double.parseDouble(str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static List<String> ids(JsonObject row, String key) {
        List<String> list = new ArrayList<>();
        if (row != null && row.has(key) && row.get(key).isJsonArray()) {
            for (JsonElement e : row.getAsJsonArray(key)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /** The app stores status names as given and selects rows by status_name = 'active' (lower case). */
    public static String statusName(String status) {
        return "1".equals(status) || "active".equalsIgnoreCase(status) ? "active" : "inactive";
    }

    public String userName(Object userId) {
        return str(store.user(userId), "user_fname");
    }

    public String userTypeName(Object typeId) {
        return str(store.find("user_types", "user_type_id", typeId), "user_type_name");
    }

    /** Rows of the company (comp_id), in table order. */
    public List<JsonObject> ofCompany(String table, Object compId) {
        return store.findAll(table, "comp_id", compId);
    }

    /**
     * Visit and order counts of one party (key = cust_id, sup_id, user_id or route_id), overall and
     * for today, this week, this month and this year, from the orders and visits tables.
     */
    public void addStats(JsonObject target, String key, Object value) {
        List<JsonObject> orders = store.findAll("orders", key, value);
        List<JsonObject> visits = store.findAll("visits", key, value);
        String[] periods = {"daily", "weekly", "monthly", "yearly"};
        int[] fields = {Calendar.DAY_OF_YEAR, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
        double total = 0;
        for (JsonObject o : orders) {
            total += dbl(o, "total_price");
        }
        target.addProperty("visit_count", visits.size());
        target.addProperty("total_order_count", orders.size());
        target.addProperty("order_count", orders.size());
        target.addProperty("total_price", (int) Math.round(total));
        for (int i = 0; i < periods.length; i++) {
            int visitCount = 0;
            int orderCount = 0;
            double price = 0;
            for (JsonObject v : visits) {
                if (samePeriod(str(v, "add_dt"), fields[i])) {
                    visitCount++;
                }
            }
            for (JsonObject o : orders) {
                if (samePeriod(str(o, "add_dt"), fields[i])) {
                    orderCount++;
                    price += dbl(o, "total_price");
                }
            }
            target.addProperty(periods[i] + "_visit_count", visitCount);
            target.addProperty(periods[i] + "_order_count", orderCount);
            target.addProperty(periods[i] + "_total_price", (int) Math.round(price));
        }
    }

    private static boolean samePeriod(String time, int field) {
        try {
            Date date = new SimpleDateFormat(Store.TIME_FORMAT).parse(time);
            Calendar then = Calendar.getInstance();
            then.setTime(date);
            Calendar now = Calendar.getInstance();
            if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                return false;
            }
            return field == Calendar.YEAR || then.get(field) == now.get(field);
        } catch (ParseException e) {
            return false;
        }
    }

    // ---- people ---------------------------------------------------------------------------------

    public JsonObject salesman(JsonObject user) {
        JsonObject s = new JsonObject();
        s.addProperty("user_id", num(user, "user_id"));
        s.addProperty("user_fname", str(user, "user_fname"));
        s.addProperty("org_id", num(user, "org_id"));
        s.addProperty("user_profile_pic", profilePic(user));
        int routes = 0;
        for (JsonObject r : store.table("routes")) {
            if (ids(r, "user_ids").contains(str(user, "user_id"))) {
                routes++;
            }
        }
        int customers = 0;
        for (JsonObject c : store.table("customers")) {
            if (ids(c, "salesman_ids").contains(str(user, "user_id"))) {
                customers++;
            }
        }
        s.addProperty("route_count", routes);
        s.addProperty("customer_count", customers);
        return s;
    }

    /** The user's picture, or the default avatar's address for a user without one (the app loads the address it is given). */
    public String profilePic(JsonObject user) {
        return str(user, "user_profile_pic").isEmpty() ? store.url + "images/avatar.png" : str(user, "user_profile_pic");
    }

    /** The user's current attendance row (check-in without check-out), or null. */
    public JsonObject openAttendance(Object userId) {
        JsonObject open = null;
        for (JsonObject a : store.findAll("attendance", "user_id", userId)) {
            if (str(a, "checkout_time").isEmpty()) {
                open = a;
            }
        }
        return open;
    }

    /** The user's latest attendance row, or null. */
    public JsonObject lastAttendance(Object userId) {
        List<JsonObject> rows = store.findAll("attendance", "user_id", userId);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** A user as user/lists and user/edit/form give it; nested puts the counts under user_info. */
    public JsonObject user(JsonObject user, boolean nested) {
        JsonObject u = new JsonObject();
        String name = str(user, "user_fname");
        u.addProperty("user_type_id", num(user, "user_type_id"));
        u.addProperty("user_id", num(user, "user_id"));
        u.addProperty("first_letter", name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        u.addProperty("user_fname", name);
        u.addProperty("status", num(user, "status"));
        u.addProperty("status_name", statusName(str(user, "status")));
        u.addProperty("comp_id", num(user, "comp_id"));
        u.addProperty("comp_name", str(store.company(str(user, "comp_id")), "comp_name"));
        u.addProperty("user_profile_pic", profilePic(user));
        u.addProperty("user_email", str(user, "user_email"));
        u.addProperty("user_number", str(user, "user_number"));
        u.addProperty("user_type_name", userTypeName(str(user, "user_type_id")));
        u.addProperty("add_dt", str(user, "add_dt"));
        JsonObject open = openAttendance(str(user, "user_id"));
        JsonObject last = lastAttendance(str(user, "user_id"));
        u.addProperty("checkin_status", open != null ? "active" : "inactive");
        u.addProperty("checkin_time", str(last, "checkin_time"));
        u.addProperty("checkout_time", str(last, "checkout_time"));
        u.addProperty("checkin_selfi_image", str(last, "selfie_image"));
        u.addProperty("checkin_latitude", dbl(last, "checkin_lat"));
        u.addProperty("checkin_longitude", dbl(last, "checkin_lng"));
        u.addProperty("checkout_latitude", dbl(last, "checkout_lat"));
        u.addProperty("checkout_longitude", dbl(last, "checkout_lng"));
        JsonObject info = nested ? new JsonObject() : u;
        info.addProperty("total_marks", str(user, "total_marks"));
        addStats(info, "user_id", str(user, "user_id"));
        JsonArray orgs = new JsonArray();
        JsonObject org = new JsonObject();
        org.addProperty("org_id", num(user, "org_id"));
        orgs.add(org);
        info.add("orglst", orgs);
        if (nested) {
            JsonArray list = new JsonArray();
            list.add(info);
            u.add("user_info", list);
        }
        return u;
    }

    // ---- organisations, types, activities -------------------------------------------------------

    public JsonObject organisation(JsonObject org) {
        JsonObject o = new JsonObject();
        o.addProperty("org_id", num(org, "org_id"));
        o.addProperty("org_name", str(org, "org_name"));
        o.addProperty("user_fname", userName(str(org, "add_by")));
        o.addProperty("org_status", str(org, "org_status"));
        o.addProperty("status_name", statusName(str(org, "org_status")));
        o.addProperty("add_dt", str(org, "add_dt"));
        JsonArray custTypes = new JsonArray();
        for (String id : ids(org, "cust_type_ids")) {
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            custTypes.add(t);
        }
        JsonArray supTypes = new JsonArray();
        for (String id : ids(org, "sup_type_ids")) {
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            supTypes.add(t);
        }
        o.add("cust_type_lists", custTypes);
        o.add("sup_type_lists", supTypes);
        JsonArray notAccess = new JsonArray();
        for (JsonObject type : ofCompany("customer_types", str(org, "comp_id"))) {
            if (!ids(org, "cust_type_ids").contains(str(type, "cust_type_id"))) {
                JsonObject t = new JsonObject();
                t.addProperty("cust_type_id", num(type, "cust_type_id"));
                t.addProperty("cust_type_name", str(type, "cust_type_name"));
                notAccess.add(t);
            }
        }
        JsonObject custTypeList = new JsonObject();
        custTypeList.add("not_access", notAccess);
        o.add("cust_type_list", custTypeList);
        return o;
    }

    public JsonObject activity(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("activity_list_id", num(a, "activity_list_id"));
        o.addProperty("activity_list_name", str(a, "activity_list_name"));
        o.addProperty("activity_list_descr", str(a, "activity_list_descr"));
        o.addProperty("activity_list_status", str(a, "activity_list_status"));
        o.addProperty("status_name", statusName(str(a, "activity_list_status")));
        o.addProperty("add_by", num(a, "add_by"));
        o.addProperty("user_fname", userName(str(a, "add_by")));
        o.addProperty("add_dt", str(a, "add_dt"));
        return o;
    }

    /** The type's activity switches; full adds the activity's name and description. */
    public JsonArray typeActivities(JsonObject type, boolean full) {
        JsonArray list = new JsonArray();
        if (type.has("activities")) {
            for (JsonElement e : type.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", num(a, "id"));
                item.addProperty("value", str(a, "value"));
                if (full) {
                    JsonObject master = store.find("activity_types", "activity_list_id", str(a, "id"));
                    item.addProperty("activity_list_name", str(master, "activity_list_name"));
                    item.addProperty("activity_list_descr", str(master, "activity_list_descr"));
                }
                list.add(item);
            }
        }
        return list;
    }

    /** A customer ("cust") or supplier ("sup") type as customertype/lists or suppliertype/lists give it. */
    public JsonObject accountType(JsonObject type, String prefix) {
        JsonObject o = new JsonObject();
        JsonArray orgs = new JsonArray();
        for (String id : ids(type, "org_ids")) {
            JsonObject org = new JsonObject();
            org.addProperty("org_id", id);
            orgs.add(org);
        }
        o.add("org_list", orgs);
        o.addProperty(prefix + "_type_id", str(type, prefix + "_type_id"));
        o.addProperty(prefix + "_type_name", str(type, prefix + "_type_name"));
        o.addProperty(prefix + "_type_status", str(type, prefix + "_type_status"));
        o.addProperty("status_name", statusName(str(type, prefix + "_type_status")));
        o.addProperty("add_dt", str(type, "add_dt"));
        JsonObject info = new JsonObject();
        info.addProperty(prefix + "_type_id", num(type, prefix + "_type_id"));
        info.add("activitylst_json", typeActivities(type, true));
        JsonArray infos = new JsonArray();
        infos.add(info);
        o.add(prefix + "_type_info", infos);
        return o;
    }

    // ---- routes ---------------------------------------------------------------------------------

    public JsonObject route(JsonObject route) {
        JsonObject o = new JsonObject();
        o.addProperty("route_id", num(route, "route_id"));
        o.addProperty("route_name", str(route, "route_name"));
        o.addProperty("org_id", num(route, "org_id"));
        o.addProperty("org_name", str(store.find("organisations", "org_id", str(route, "org_id")), "org_name"));
        o.addProperty("route_status", str(route, "route_status"));
        o.addProperty("status_name", statusName(str(route, "route_status")));
        o.addProperty("add_dt", str(route, "add_dt"));
        o.addProperty("route_notes", str(route, "route_notes"));
        addStats(o, "route_id", str(route, "route_id"));
        o.addProperty("total_order_amnt", o.get("total_price").getAsInt());
        o.addProperty("total_visit_count", o.get("visit_count").getAsInt());
        JsonArray reps = new JsonArray();
        for (String id : ids(route, "user_ids")) {
            JsonObject rep = new JsonObject();
            rep.addProperty("user_id", Integer.parseInt(id));
            rep.addProperty("user_fname", userName(id));
            reps.add(rep);
        }
        o.add("assignsalesreplst", reps);
        JsonArray customers = new JsonArray();
        for (JsonObject c : store.findAll("customers", "route_id", str(route, "route_id"))) {
            JsonObject item = new JsonObject();
            item.addProperty("cust_id", num(c, "cust_id"));
            item.addProperty("cust_name", str(c, "cust_name"));
            customers.add(item);
        }
        o.add("customerlst", customers);
        return o;
    }

    // ---- customers and suppliers ----------------------------------------------------------------

    private JsonArray supplierBriefs(List<String> supIds) {
        JsonArray list = new JsonArray();
        for (String id : supIds) {
            JsonObject s = store.find("suppliers", "sup_id", id);
            if (s == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("sup_id", num(s, "sup_id"));
            item.addProperty("sup_name", str(s, "sup_name"));
            for (String k : new String[]{"sup_normal_address", "sup_land_address", "sup_state_address", "sup_city_address", "sup_pincode_address"}) {
                item.addProperty(k, str(s, k));
            }
            list.add(item);
        }
        return list;
    }

    private JsonArray salesmen(List<String> userIds) {
        JsonArray list = new JsonArray();
        for (String id : userIds) {
            JsonObject u = store.user(id);
            if (u != null) {
                list.add(salesman(u));
            }
        }
        return list;
    }

    /** The supplier (seller) of the party's latest order: [{sup_id, sup_name}] or []. */
    private JsonArray lastOrderSupplier(String key, String value) {
        JsonArray list = new JsonArray();
        List<JsonObject> orders = store.findAll("orders", key, value);
        if (!orders.isEmpty()) {
            JsonObject last = orders.get(orders.size() - 1);
            JsonObject s = store.find("suppliers", "sup_id", str(last, "seller_account_id"));
            if (s != null) {
                JsonObject item = new JsonObject();
                item.addProperty("sup_id", num(s, "sup_id"));
                item.addProperty("sup_name", str(s, "sup_name"));
                list.add(item);
            }
        }
        return list;
    }

    /** Price-list links of an account: [{pm_id, pm_cust_sup_id, comp_id, pm_cust_sup_type, pm_status, pm_pricelist_id, account_id}]. */
    public JsonArray individualAccount(JsonObject account, String type, String idKey) {
        JsonArray list = new JsonArray();
        if (num(account, "pricelist_id") > 0) {
            JsonObject m = new JsonObject();
            m.addProperty("pm_id", num(account, idKey));
            m.addProperty("pm_cust_sup_id", num(account, idKey));
            m.addProperty("comp_id", num(account, "comp_id"));
            m.addProperty("pm_cust_sup_type", "account");
            m.addProperty("pm_status", "active");
            m.addProperty("pm_pricelist_id", num(account, "pricelist_id"));
            m.addProperty("account_id", num(account, idKey));
            list.add(m);
        }
        return list;
    }

    /**
     * Copies every field the older lists read; one the row lacks (an account made through
     * app/addAccount) goes out as 0 when the app reads it as a number, else as "".
     */
    private static void copyAll(JsonObject row, JsonObject o, String[] keys) {
        for (String k : keys) {
            boolean number = k.endsWith("_id") || k.endsWith("_per") || k.endsWith("_applicable") || k.equals("hidden") || k.equals("is_company_supplier");
            o.add(k, row.has(k) ? row.get(k) : number ? new com.google.gson.JsonPrimitive(0) : new com.google.gson.JsonPrimitive(""));
        }
    }

    /** The full customer record (cust_info entry, customer/edit/form result). */
    public JsonObject customer(JsonObject c) {
        JsonObject o = new JsonObject();
        String[] copied = {"cust_id", "cust_name", "org_id", "cust_type_id", "route_id", "cust_status", "cust_latitude", "cust_longitude",
                "cust_cont_name", "cust_cont_number", "cust_cont_email", "cust_alt_cont_name", "cust_alt_cont_number", "cust_alt_cont_email",
                "cust_normal_address", "cust_land_address", "cust_state_address", "cust_city_address", "cust_pincode_address",
                "cust_drug_lic_no", "cust_tin_no", "cust_estab_no", "cust_vat_no", "cust_remarks", "cust_special_disc_applicable",
                "cust_special_disc_per", "hidden", "closing_percentage", "number_of_vehicle", "stage", "add_dt"};
        copyAll(c, o, copied);
        o.add("cust_pic_lst", c.has("cust_pic_lst") ? c.get("cust_pic_lst") : new JsonArray());
        o.addProperty("org_name", str(store.find("organisations", "org_id", str(c, "org_id")), "org_name"));
        o.addProperty("cust_type_name", str(store.find("customer_types", "cust_type_id", str(c, "cust_type_id")), "cust_type_name"));
        o.addProperty("route_name", str(store.find("routes", "route_id", str(c, "route_id")), "route_name"));
        o.addProperty("status_name", statusName(str(c, "cust_status")));
        o.addProperty("user_fname", userName(str(c, "add_by")));
        JsonObject login = store.user(str(c, "user_id"));
        o.addProperty("cust_user_name", str(login, "user_fname"));
        o.addProperty("cust_user_number", str(login, "user_number"));
        o.addProperty("cust_user_email", str(login, "user_email"));
        addStats(o, "cust_id", str(c, "cust_id"));
        o.add("supplst", supplierBriefs(ids(c, "sup_ids")));
        o.add("assignsalesmanlst", salesmen(ids(c, "salesman_ids")));
        o.add("last_ord_sup_assign_details", lastOrderSupplier("cust_id", str(c, "cust_id")));
        return o;
    }

    /** The credit block of customer/lists: limit, flags and the company's credit settings. */
    public JsonObject creditLimit(JsonObject c) {
        JsonObject credit = new JsonObject();
        credit.addProperty("credit_limit", num(c, "credit_limit"));
        credit.addProperty("is_apply_credit_limit", num(c, "is_apply_credit_limit"));
        credit.addProperty("is_blacklisted", num(c, "is_blacklisted"));
        JsonArray settings = new JsonArray();
        for (JsonObject s : ofCompany("credit_limit_settings", str(c, "comp_id"))) {
            JsonObject pass = new JsonObject();
            pass.addProperty("is_pass_credit_limits", num(s, "is_pass_credit_limits"));
            pass.addProperty("message", str(s, "message"));
            pass.addProperty("after_day", num(s, "after_day"));
            settings.add(pass);
            JsonObject black = new JsonObject();
            black.addProperty("is_account_blacklists", num(s, "is_account_blacklists"));
            black.addProperty("message", str(s, "is_apply_blacklisted_mesasge"));
            settings.add(black);
        }
        credit.add("credit_limit_setting", settings);
        // What the customer owes: its unpaid invoices (orders not cancelled), dated by the oldest.
        double pending = 0;
        String oldest = "";
        for (JsonObject order : store.findAll("orders", "cust_id", str(c, "cust_id"))) {
            double owed = "cancelled".equalsIgnoreCase(str(order, "status")) ? 0 : pending(order);
            if (owed > 0 && (oldest.isEmpty() || str(order, "add_dt").compareTo(oldest) < 0)) {
                oldest = str(order, "add_dt");
            }
            pending += owed;
        }
        JsonObject outstanding = new JsonObject();
        outstanding.addProperty("id", num(c, "cust_id"));
        outstanding.addProperty("org_id", num(c, "org_id"));
        outstanding.addProperty("comp_id", num(c, "comp_id"));
        outstanding.addProperty("cust_id", num(c, "cust_id"));
        outstanding.addProperty("account_id", num(c, "cust_id"));
        outstanding.addProperty("invoice_date", oldest.length() >= 10 ? oldest.substring(0, 10) : oldest);
        outstanding.addProperty("due_date", "");
        outstanding.addProperty("pending_amount", pending);
        outstanding.addProperty("created_at", oldest);
        outstanding.addProperty("updated_at", oldest);
        outstanding.addProperty("overdue_amount", 0);
        credit.add("latest_outcome_update_details", outstanding);
        return credit;
    }

    /** What is still owed on an order: its total less what was paid and collected against it. */
    private double pending(JsonObject order) {
        double pending = dbl(order, "total_price") - dbl(order, "paid_amount");
        for (JsonObject c : store.table("collections")) {
            if (num(c, "deleted") != 1 && c.has("invoices") && c.get("invoices").isJsonArray()) {
                for (JsonElement e : c.getAsJsonArray("invoices")) {
                    if (num(e.getAsJsonObject(), "invoice_id") == num(order, "ord_id")) {
                        pending -= dbl(e.getAsJsonObject(), "collected_amount");
                    }
                }
            }
        }
        return Math.max(0, pending);
    }

    /** One customer/lists entry: the outer record with cust_info[customer]. */
    public JsonObject customerListItem(JsonObject c) {
        JsonObject full = customer(c);
        JsonObject o = new JsonObject();
        o.addProperty("cust_id", num(c, "cust_id"));
        o.addProperty("add_dt", str(c, "add_dt"));
        o.addProperty("user_fname", full.get("user_fname").getAsString());
        o.add("cust_special_disc_per", full.get("cust_special_disc_per"));
        o.addProperty("closing_percentage", str(c, "closing_percentage"));
        o.addProperty("number_of_vehicle", str(c, "number_of_vehicle"));
        o.addProperty("stage", str(c, "stage"));
        o.addProperty("customer_rating", dbl(c, "customer_rating"));
        o.add("last_ord_sup_assign_details", full.get("last_ord_sup_assign_details"));
        o.add("credit_limit", creditLimit(c));
        JsonArray mapping = new JsonArray();
        for (String supId : ids(c, "sup_ids")) {
            JsonObject m = new JsonObject();
            m.addProperty("cust_id", num(c, "cust_id"));
            m.addProperty("sup_id", Integer.parseInt(supId));
            m.addProperty("sup_name", str(store.find("suppliers", "sup_id", supId), "sup_name"));
            mapping.add(m);
        }
        o.add("mapping_data", mapping);
        o.add("individual_account", individualAccount(c, "customer", "cust_id"));
        JsonArray info = new JsonArray();
        info.add(full);
        o.add("cust_info", info);
        return o;
    }

    /** The full supplier record (sup_info entry, supplier/edit/form result). */
    public JsonObject supplier(JsonObject s) {
        JsonObject o = new JsonObject();
        String[] copied = {"sup_id", "sup_name", "sup_type_id", "sup_status", "sup_latitude", "sup_longitude", "sup_cont_name",
                "sup_cont_number", "sup_cont_email", "sup_alt_cont_name", "sup_alt_cont_number", "sup_alt_cont_email",
                "sup_normal_address", "sup_land_address", "sup_state_address", "sup_city_address", "sup_pincode_address",
                "sup_drug_lic_no", "sup_tin_no", "sup_estab_no", "sup_vat_no", "sup_remarks", "sup_special_disc_applicable",
                "sup_special_disc_per", "sup_user_type_user_applicable", "hidden", "is_company_supplier", "add_dt"};
        copyAll(s, o, copied);
        o.addProperty("add_by", str(s, "add_by"));
        o.add("sup_pic_lst", s.has("sup_pic_lst") ? s.get("sup_pic_lst") : new JsonArray());
        o.addProperty("sup_type_name", str(store.find("supplier_types", "sup_type_id", str(s, "sup_type_id")), "sup_type_name"));
        o.addProperty("status_name", statusName(str(s, "sup_status")));
        JsonObject login = store.user(str(s, "user_id"));
        o.addProperty("sup_user_name", str(login, "user_fname"));
        o.addProperty("sup_user_number", str(login, "user_number"));
        o.addProperty("sup_user_email", str(login, "user_email"));
        addStats(o, "sup_id", str(s, "sup_id"));
        JsonArray orgs = new JsonArray();
        for (String orgId : ids(s, "org_ids")) {
            JsonObject org = new JsonObject();
            org.addProperty("org_id", Integer.parseInt(orgId));
            addStats(org, "sup_id", str(s, "sup_id"));
            orgs.add(org);
        }
        o.add("orglst", orgs);
        JsonArray served = new JsonArray();
        o.add("supplst", served);
        JsonArray reps = salesmen(ids(s, "salesman_ids"));
        for (JsonElement rep : reps) {
            rep.getAsJsonObject().addProperty("sup_id", num(s, "sup_id"));
        }
        o.add("assignsalesmanlst", reps);
        o.add("last_ord_sup_assign_details", lastOrderSupplier("sup_id", str(s, "sup_id")));
        return o;
    }

    /** One supplier/lists entry: the outer record with sup_info[supplier]. */
    public JsonObject supplierListItem(JsonObject s) {
        JsonObject full = supplier(s);
        JsonObject o = new JsonObject();
        o.addProperty("sup_id", num(s, "sup_id"));
        o.addProperty("add_dt", str(s, "add_dt"));
        o.addProperty("sup_name", str(s, "sup_name"));
        o.addProperty("sup_status", num(s, "sup_status"));
        o.addProperty("status_name", full.get("status_name").getAsString());
        o.add("last_ord_sup_assign_details", full.get("last_ord_sup_assign_details"));
        o.add("individual_account", individualAccount(s, "supplier", "sup_id"));
        JsonArray info = new JsonArray();
        info.add(full);
        o.add("sup_info", info);
        return o;
    }

    /**
     * A customer, supplier or lead as the v4 account lists give it. Customers and suppliers share
     * one id space: account_id is the cust_id or sup_id.
     */
    public JsonObject account(JsonObject row, String type) {
        boolean customer = "customer".equals(type);
        String p = customer ? "cust" : "sup";
        JsonObject a = new JsonObject();
        int id = num(row, customer ? "cust_id" : "sup_id");
        a.addProperty("account_id", id);
        a.addProperty("mongo_id", "");
        a.addProperty("name", str(row, p + "_name"));
        a.addProperty("comp_id", num(row, "comp_id"));
        a.addProperty("street_address", str(row, p + "_normal_address"));
        a.addProperty("landmark", str(row, p + "_land_address"));
        a.addProperty("state", str(row, p + "_state_address"));
        a.addProperty("city", str(row, p + "_city_address"));
        a.addProperty("pincode", str(row, p + "_pincode_address"));
        a.addProperty("longitude", str(row, p + "_longitude"));
        a.addProperty("latitude", str(row, p + "_latitude"));
        a.addProperty("gst_no", str(row, p + "_tin_no"));
        a.addProperty("phone_number", str(row, p + "_cont_number"));
        a.addProperty("phone_number_2", str(row, p + "_alt_cont_number"));
        a.addProperty("email_address", str(row, p + "_cont_email"));
        a.addProperty("email_address_2", str(row, p + "_alt_cont_email"));
        a.addProperty("website", "");
        a.addProperty("credit_limit_status", num(row, "is_apply_credit_limit") == 1 ? "1" : "0");
        a.addProperty("credit_limit", str(row, "credit_limit"));
        a.addProperty("credit_limit_days", "");
        a.addProperty("is_company_supplier", str(row, "is_company_supplier").isEmpty() ? "0" : str(row, "is_company_supplier"));
        a.addProperty("account_type_user_applicable", num(row, p + "_user_type_user_applicable"));
        a.addProperty("special_disc_per", str(row, p + "_special_disc_per"));
        double outstanding = 0;
        for (JsonObject o : store.findAll("orders", p + "_id", id)) {
            outstanding += dbl(o, "total_price") - dbl(o, "paid_amount");
        }
        for (JsonObject col : store.findAll("collections", "account_id", id)) {
            outstanding -= dbl(col, "amount");
        }
        a.addProperty("outstanding_amount", String.valueOf(Math.max(0, outstanding)));
        a.addProperty("ext_source", "");
        a.addProperty("ext_source_id", "");
        a.addProperty("old_type", type);
        a.addProperty("old_type_id", String.valueOf(id));
        a.addProperty("created_at", str(row, "add_dt"));
        a.addProperty("updated_at", str(row, "mdf_dt"));
        a.addProperty("status", statusName(str(row, p + "_status")));
        a.addProperty("add_by", str(row, "add_by"));
        a.addProperty("mdf_by", str(row, "add_by"));
        a.addProperty("added_by_name", userName(str(row, "add_by")));
        a.addProperty("customer_rating", str(row, "customer_rating"));
        a.addProperty("company_sup_logo", "");
        addStats(a, p + "_id", id);
        a.addProperty("is_blacklisted", str(row, "is_blacklisted").isEmpty() ? "0" : str(row, "is_blacklisted"));
        a.addProperty("account_blacklists_message", str(store.find("credit_limit_settings", "comp_id", str(row, "comp_id")), "is_apply_blacklisted_mesasge"));
        a.addProperty("lead_stage_id", str(row, "lead_stage_id"));
        a.addProperty("lead_stage_update_at", "");
        a.addProperty("lead_status", str(row, "lead_status"));
        a.addProperty("company_name", str(store.company(str(row, "comp_id")), "comp_name"));
        a.addProperty("lead_potential", "");
        a.addProperty("is_apply_credit_limit", str(row, "is_apply_credit_limit").isEmpty() ? "0" : str(row, "is_apply_credit_limit"));
        a.addProperty("is_converted_account", "0");
        a.add("account_pic_lst", row.has(p + "_pic_lst") ? row.get(p + "_pic_lst") : new JsonArray());
        String typeId = str(row, p + "_type_id");
        a.addProperty("account_type_id", typeId);
        a.addProperty("type", type);
        JsonObject accountType = new JsonObject();
        accountType.addProperty("type_name", str(store.find(customer ? "customer_types" : "supplier_types", p + "_type_id", typeId), p + "_type_name"));
        accountType.addProperty("type", type);
        a.add("account_type", accountType);
        JsonObject stage = new JsonObject();
        stage.addProperty("lead_stage_name", "");
        stage.addProperty("lead_stage_id", str(row, "lead_stage_id"));
        a.add("lead_stage", stage);
        JsonArray routes = new JsonArray();
        if (customer && num(row, "route_id") > 0) {
            JsonObject route = new JsonObject();
            route.addProperty("route_id", num(row, "route_id"));
            route.addProperty("name", str(store.find("routes", "route_id", str(row, "route_id")), "route_name"));
            route.addProperty("route_name", str(route, "name"));
            routes.add(route);
        }
        a.add("routes", routes);
        a.addProperty("route_id", customer ? str(row, "route_id") : "");
        return a;
    }

    /** Every account of a type ("customer", "supplier" or "lead") of the company, as account(...). */
    public List<JsonObject> accounts(Object compId, String type) {
        List<JsonObject> list = new ArrayList<>();
        String t = type == null ? "" : type.trim().toLowerCase();
        String table = t.equals("customer") ? "customers" : t.equals("supplier") ? "suppliers" : "leads";
        for (JsonObject row : ofCompany(table, compId)) {
            JsonObject a = t.equals("lead") ? Store.copy(row) : account(row, t);
            a.addProperty("mdf_dt", str(row, "mdf_dt"));
            customFieldAnswers(row, a);
            list.add(a);
        }
        return list;
    }

    /** The account's custom field answers put on its answer as form_component_id_N: value, the form the app keeps them in. */
    public static void customFieldAnswers(JsonObject row, JsonObject answer) {
        if (row.has("custom_fields") && row.get("custom_fields").isJsonArray()) {
            for (JsonElement field : row.getAsJsonArray("custom_fields")) {
                answer.addProperty("form_component_id_" + num(field.getAsJsonObject(), "form_component_id"), str(field.getAsJsonObject(), "value"));
            }
        }
    }

    /**
     * One link row of an account (kind "org" or "route") as the mapping syncs send it (AccountOrgModel,
     * AccountRouteModel): the link's id, the account and the organisation or route, with its name. A customer
     * stands on one route, so its route link keeps one id: a move to another route replaces the app's row.
     */
    public JsonObject link(String kind, JsonObject account, int accountId, int linkedId) {
        boolean org = "org".equals(kind);
        String name = org ? str(store.find("organisations", "org_id", linkedId), "org_name") : str(store.find("routes", "route_id", linkedId), "route_name");
        JsonObject m = new JsonObject();
        m.addProperty(org ? "org_sup_list_id" : "route_supplier_list_id", linkId(kind, accountId, org ? linkedId : 0));
        m.addProperty("account_id", accountId);
        m.addProperty("sup_id", accountId);
        m.addProperty(org ? "org_id" : "route_id", linkedId);
        m.addProperty("name", name);
        m.addProperty(org ? "org_name" : "route_name", name);
        m.addProperty("comp_id", num(account, "comp_id"));
        m.addProperty(org ? "is_addnew" : "status", org ? "0" : "Active");
        m.addProperty("old_type_id", accountId);
        m.addProperty("add_by", num(account, "add_by"));
        m.addProperty("mdf_by", num(account, "add_by"));
        m.addProperty("created_at", str(account, "add_dt"));
        m.addProperty("updated_at", str(account, "mdf_dt"));
        m.addProperty("mdf_dt", str(account, "mdf_dt"));
        return m;
    }

    /**
     * The id of a link row (kind, account, linked id): given the first time it is answered, kept in table
     * mapping_ids under "kind:account:linked" (as the mapping syncs keep it), never changed.
     */
    public int linkId(String kind, int accountId, int linkedId) {
        synchronized (store) {
            String link = kind + ":" + accountId + ":" + linkedId;
            JsonObject row = store.find("mapping_ids", "link", link);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", store.nextId("mapping_ids", "id"));
                row.addProperty("link", link);
                store.table("mapping_ids").add(row);
            }
            return num(row, "id");
        }
    }

    // ---- orders and products --------------------------------------------------------------------

    /**
     * An order row as order/edit/form gives it: the row's own fields (ord_id, cust_id, sup_id,
     * user_id, org_id, status, total_price, products[...], ...) with the names joined in.
     */
    public JsonObject order(JsonObject row) {
        JsonObject o = Store.copy(row);
        o.addProperty("cust_name", str(store.find("customers", "cust_id", str(row, "cust_id")), "cust_name"));
        o.addProperty("sup_name", str(store.find("suppliers", "sup_id", str(row, "sup_id")), "sup_name"));
        o.addProperty("seller_name", str(store.find("suppliers", "sup_id", str(row, "seller_account_id")), "sup_name"));
        String buyer = str(row, "buyer_account_id");
        JsonObject buyerRow = store.find("customers", "cust_id", buyer);
        o.addProperty("buyer_name", buyerRow != null ? str(buyerRow, "cust_name") : str(store.find("suppliers", "sup_id", buyer), "sup_name"));
        o.addProperty("user_fname", userName(str(row, "user_id")));
        o.addProperty("add_by_name", userName(str(row, "add_by")));
        o.addProperty("mdf_by_name", userName(str(row, "mdf_by")));
        o.addProperty("status_name", str(row, "status"));
        for (String k : new String[]{"products", "sub_dealer_details", "track_orders", "order_history"}) {
            if (!o.has(k)) {
                o.add(k, new JsonArray());
            }
        }
        return o;
    }

    /** A product as product/lists gives it. */
    public JsonObject product(JsonObject p) {
        JsonObject o = new JsonObject();
        String[] copied = {"prod_id", "sku", "prod_name", "status", "prod_stock", "prod_min_qty", "prod_price", "uom_name", "uom_qty",
                "brand_name", "prod_image", "org_id", "add_dt", "gst", "unit_per_cases", "mrp"};
        for (String k : copied) {
            if (p.has(k)) {
                o.add(k, p.get(k));
            }
        }
        o.addProperty("status_name", statusName(str(p, "status")));
        o.addProperty("user_fname", userName(str(p, "add_by")));
        o.addProperty("add_by", str(p, "add_by"));
        o.addProperty("prod_vat", num(p, "gst"));
        JsonArray custTypes = new JsonArray();
        for (JsonObject t : ofCompany("customer_types", str(p, "comp_id"))) {
            custTypes.add(num(t, "cust_type_id"));
        }
        JsonArray supTypes = new JsonArray();
        for (JsonObject t : ofCompany("supplier_types", str(p, "comp_id"))) {
            supTypes.add(num(t, "sup_type_id"));
        }
        o.add("cust_type_id", custTypes);
        o.add("sup_type_id", supTypes);
        JsonObject category = store.find("categories", "cat_id", str(p, "cat_id"));
        JsonObject cat = new JsonObject();
        cat.addProperty("cat_parent_id", num(category, "cat_parent_id"));
        cat.addProperty("prod_id", num(p, "prod_id"));
        cat.addProperty("cat_id", num(category, "cat_id"));
        cat.addProperty("cat_name", str(category, "cat_name"));
        cat.addProperty("sku_prefix", str(category, "sku_prefix"));
        cat.addProperty("is_parent", num(category, "is_parent"));
        o.add("catlst", cat);
        return o;
    }
}
