// Stand-in for the company's backend server (test and start-command use only): self check-in/out and
// its selfie, the end-of-day form at check-out, the dashboard cards, the order dashboard breakdowns and
// graph, the live attendance list, the user dashboards, the targets and their achievement, and the
// invoice diversion between dealers. Every answer is computed from the stand-in's tables (attendance,
// orders, visits, customers, collections, leaves, eod_forms, eod_submissions, targets).
//
// Tables of this part: eod_forms (comp_id, custom_form_id, form_name, components[{form_component_id,
// component_label, component_type, is_mendatory, ...}]), eod_submissions (the posted answers, one row a
// user and date), targets (target_id, target_code, comp_id, target_name, target_type, target_criteria
// 10 order value / 20 product quantity, target_criteria_name, target_period 10-14 daily..yearly,
// from_enable_date, to_enable_date, dates[{assigned_date, assigned_end_date}], assignments[{user_id or
// sup_id, assigned_value, variant_id}]); a demo target is added at start when the seed has none.
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Request;
import stubs.server.Store;
import stubs.server.Views;

import static stubs.server.Views.dbl;
import static stubs.server.Views.num;
import static stubs.server.Views.str;

public class Dashboard implements Feature {

    private Store store;
    private Views views;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        views = new Views(store);

        // Check-in ("checkin") opens an attendance row; check-out ("checkout2") closes the open one.
        s.post("wa/checkInOut", req -> {
            synchronized (store) {
                String userId = req.param("user_id", str(req.user(), "user_id"));
                String time = req.param("date_time", store.now());
                JsonObject open = views.openAttendance(userId);
                JsonObject result = new JsonObject();
                if ("checkin".equals(req.param("check_in_out"))) {
                    if (open != null) {
                        return Envelopes.a(false, "You are already checked in.", null, store.now());
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("attendance_id", store.nextId("attendance", "attendance_id"));
                    row.addProperty("comp_id", req.param("comp_id", str(req.user(), "comp_id")));
                    row.addProperty("user_id", userId);
                    row.addProperty("checkin_time", time);
                    row.addProperty("checkin_lat", req.param("latitude", "0"));
                    row.addProperty("checkin_lng", req.param("longitude", "0"));
                    row.addProperty("checkin_address", req.param("address", ""));
                    row.addProperty("checkin_battery", req.param("battery", ""));
                    row.addProperty("checkout_time", "");
                    row.addProperty("checkout_lat", "");
                    row.addProperty("checkout_lng", "");
                    row.addProperty("checkout_address", "");
                    row.addProperty("selfie_image", "");
                    row.addProperty("recheckin_datetime", "");
                    store.insert("attendance", row);
                    JsonObject response = Envelopes.a(true, "Successfully checked in.", null, store.now());
                    response.getAsJsonObject("response").addProperty("result", num(row, "attendance_id"));
                    response.getAsJsonObject("response").addProperty("checkin_date_time", time);
                    return response;
                }
                if (open == null) {
                    return Envelopes.a(false, "Today You didn't checkIn", null, store.now());
                }
                open.addProperty("checkout_time", time);
                open.addProperty("checkout_lat", req.param("latitude", "0"));
                open.addProperty("checkout_lng", req.param("longitude", "0"));
                open.addProperty("checkout_address", req.param("address", ""));
                open.addProperty("checkout_battery", req.param("battery", ""));
                store.touch(open);
                JsonObject response = Envelopes.a(true, "Successfully checked out.", null, store.now());
                response.getAsJsonObject("response").addProperty("result", num(open, "attendance_id"));
                response.getAsJsonObject("response").addProperty("checkout_date_time", time);
                return response;
            }
        });

        // The check-in selfie of one attendance row.
        s.post("wa/addCheckInImage", req -> {
            synchronized (store) {
                JsonObject row = store.find("attendance", "attendance_id", req.param("checkin_id"));
                if (row == null || !req.files.containsKey("image")) {
                    return Envelopes.a(false, "Image not saved", null, store.now());
                }
                row.addProperty("selfie_image", s.url() + "api/attendance/images/" + num(row, "attendance_id") + "/"
                        + req.fileNames.getOrDefault("image", "selfie.jpg"));
                row.addProperty("selfie_size", req.files.get("image").length);
                store.touch(row);
                JsonObject result = new JsonObject();
                result.addProperty("selfi_image_url", str(row, "selfie_image"));
                return Envelopes.a(true, "Image uploaded successfully", result, store.now());
            }
        });

        // The end-of-day form of the company that check-out asks for.
        s.get("app/getEndofDayForm", req -> {
            JsonObject user = req.user();
            if (views.openAttendance(str(user, "user_id")) == null) {
                JsonObject body = Envelopes.b(false, "Today You didn't checkIn");
                body.addProperty("status", "false");
                return body;
            }
            JsonObject form = store.find("eod_forms", "comp_id", str(user, "comp_id"));
            if (form == null) {
                JsonObject body = Envelopes.b(false, "No end of day form");
                body.addProperty("status", "false");
                body.addProperty("is_not_found", 1);
                return body;
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "true");
            JsonObject eof = new JsonObject();
            eof.addProperty("custom_form_id", num(form, "custom_form_id"));
            JsonArray fields = new JsonArray();
            for (JsonElement c : form.has("components") ? form.getAsJsonArray("components") : new JsonArray()) {
                JsonObject field = c.getAsJsonObject().deepCopy();
                field.addProperty("form_name", str(form, "form_name"));
                fields.add(field);
            }
            eof.addProperty("is_additional_fields", fields.size() > 0 ? 1 : 0);
            eof.add("custom_fields", fields);
            body.add("eof_form", eof);
            return body;
        });

        // The answers of the end-of-day form: a required component left empty refuses the whole form.
        s.post("app/postEodForm", req -> {
            JsonElement json = req.json();
            if (json == null || !json.isJsonObject()) {
                return statusBody("false", "No form answers");
            }
            JsonObject answers = json.getAsJsonObject();
            JsonArray components = answers.has("form_components") ? answers.getAsJsonArray("form_components") : new JsonArray();
            for (JsonElement c : components) {
                JsonObject component = c.getAsJsonObject();
                if (num(component, "is_mendatory") == 1 && str(component, "value").trim().isEmpty()) {
                    return statusBody("false", str(component, "component_label") + " is required");
                }
            }
            synchronized (store) {
                String userId = str(answers, "logged_in_userid");
                String date = str(answers, "date");
                for (JsonObject done : store.findAll("eod_submissions", "user_id", userId)) {
                    if (str(done, "date").equals(date) && !date.isEmpty()) {
                        return statusBody("false", "Today's form is already filled");
                    }
                }
                JsonObject row = answers.deepCopy();
                row.addProperty("eod_submission_id", store.nextId("eod_submissions", "eod_submission_id"));
                row.addProperty("user_id", userId);
                store.insert("eod_submissions", row);
            }
            return statusBody("true", "Form submitted successfully");
        });

        // Dashboard cards.
        s.get("app/getDashboardOrderItem", req -> {
            List<JsonObject> orders = orders(req, range(req));
            double primary = 0, secondary = 0, weight = 0;
            for (JsonObject o : orders) {
                if (isDealerOrder(o)) {
                    secondary += dbl(o, "total_price");
                } else {
                    primary += dbl(o, "total_price");
                }
                weight += dbl(o, "total_weight");
            }
            JsonObject analytics = new JsonObject();
            analytics.addProperty("total_order", String.valueOf(orders.size()));
            analytics.addProperty("primary_order", amount(primary));
            analytics.addProperty("secondary_order", amount(secondary));
            analytics.addProperty("total_order_weight", amount(weight));
            JsonObject body = Envelopes.b(true, "");
            body.add("order_analytics", analytics);
            return body;
        });

        s.get("app/getDashboardLiveTrackingItem", req -> {
            JsonObject body = Envelopes.b(true, "");
            body.add("analytics", userCounts(req, range(req)));
            return body;
        });

        s.get("app/getuserStatic", req -> {
            String userId = req.param("logged_in_userid", str(req.user(), "user_id"));
            JsonObject body = Envelopes.b(true, "");
            body.add("data", userStats(userId, range(req)));
            return body;
        });

        // The statistics of one user over a custom range (the user dashboard of myself).
        s.get("v4/user/stats", req -> {
            String userId = req.param("user_id", str(req.user(), "user_id"));
            if (store.user(userId) == null) {
                return Envelopes.b(false, "No such user");
            }
            JsonObject body = Envelopes.b(true, "");
            body.add("data", userStats(userId, range(req)));
            return body;
        });

        // Order dashboard: the orders per day, and the breakdowns by account, product, organisation,
        // user and route (sorted, paged by page from 0 and per_page).
        s.get("app/getOrderDashboardGraphData", req -> {
            Map<String, Double> perDay = new LinkedHashMap<>();
            String[] range = range(req);
            for (JsonObject o : orders(req, range)) {
                perDay.merge(str(o, "add_dt").substring(0, 10), dbl(o, "total_price"), Double::sum);
            }
            JsonArray days = new JsonArray();
            perDay.keySet().stream().sorted().forEach(day -> {
                JsonObject d = new JsonObject();
                d.addProperty("date", day);
                d.addProperty("value", perDay.get(day));
                days.add(d);
            });
            JsonObject body = Envelopes.b(true, "");
            body.add("graph_data_sample1", days);
            return body;
        });
        for (String by : new String[]{"Accounts", "Product", "Organisation", "User", "Route"}) {
            s.get("app/getOrderDashboardDetailsBy" + by, req -> breakdown(req, by));
        }

        // Live attendance of the company's users today.
        s.get("app/getLiveTrackingAttaanceDetailsDashboard", req -> {
            String[] range = range(req);
            String keyword = req.param("keyword", "").toLowerCase(Locale.ROOT);
            JsonObject usersData = userCounts(req, range);
            JsonArray users = new JsonArray();
            for (JsonObject u : views.ofCompany("users", str(req.user(), "comp_id"))) {
                if (num(u, "user_type_id") > 4 || !str(u, "user_fname").toLowerCase(Locale.ROOT).contains(keyword)) {
                    continue;
                }
                JsonObject a = attendanceIn(str(u, "user_id"), range);
                JsonObject row = new JsonObject();
                row.addProperty("user_id", num(u, "user_id"));
                row.addProperty("user_name", str(u, "user_fname"));
                row.addProperty("user_number", str(u, "user_number"));
                row.addProperty("user_type_id", num(u, "user_type_id"));
                row.addProperty("user_type_name", views.userTypeName(str(u, "user_type_id")));
                row.addProperty("comp_id", str(u, "comp_id"));
                row.addProperty("image_url", str(u, "user_profile_pic"));
                row.addProperty("status", a == null ? "not_checked_in" : str(a, "checkout_time").isEmpty() ? "checked_in" : "checked_out");
                row.addProperty("checkin_status", a == null ? "" : str(a, "checkout_time").isEmpty() ? "active" : "inactive");
                if (a != null) {
                    row.addProperty("checkin_id", num(a, "attendance_id"));
                    row.addProperty("checkin_latitude", dbl(a, "checkin_lat"));
                    row.addProperty("checkin_longitude", dbl(a, "checkin_lng"));
                    row.addProperty("checkin_date_time", str(a, "checkin_time"));
                    row.addProperty("check_in_location", str(a, "checkin_address"));
                    row.addProperty("selfi_imageurl", str(a, "selfie_image"));
                    if (!str(a, "checkout_time").isEmpty()) {
                        row.addProperty("checkout_latitude", dbl(a, "checkout_lat"));
                        row.addProperty("checkout_longitude", dbl(a, "checkout_lng"));
                        row.addProperty("checkout_date_time", str(a, "checkout_time"));
                        row.addProperty("check_out_location", str(a, "checkout_address"));
                    }
                }
                int custVisits = 0, supVisits = 0;
                for (JsonObject v : store.findAll("visits", "user_id", str(u, "user_id"))) {
                    if (inRange(str(v, "add_dt"), range)) {
                        if (num(v, "cust_id") > 0) {
                            custVisits++;
                        } else {
                            supVisits++;
                        }
                    }
                }
                row.addProperty("cust_visit_count", custVisits);
                row.addProperty("sup_visit_count", supVisits);
                row.addProperty("total_visit", custVisits + supVisits);
                users.add(row);
            }
            usersData.add("users", users);
            JsonObject body = Envelopes.b(true, "");
            body.add("users_data", usersData);
            return body;
        });

        // User dashboard: the team with their figures, and one user's figures.
        s.get("app/getUserDashBoardList", req -> userDashboard(req, false));
        s.get("app/getUserDashBoarddetailList", req -> userDashboard(req, true));

        // Targets: the company's targets (all, or of one period code), one target's achievement by
        // its assignees over a date range, and the targets assigned to one user or dealer.
        seedTargets();
        s.get("app/getTargetList", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject t : views.ofCompany("targets", str(req.user(), "comp_id"))) {
                data.add(targetListItem(t));
            }
            JsonObject body = statusBody("true", data.size() + " targets");
            body.getAsJsonObject("response").add("data", data);
            return body;
        });
        s.get("app/getTargetFilter", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject t : views.ofCompany("targets", str(req.user(), "comp_id"))) {
                if (str(t, "target_period").equals(req.param("type", "-"))) {
                    result.add(targetListItem(t));
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "true");
            body.add("response", result);
            return body;
        });
        s.get("app/getAchievmentDetails", req -> {
            JsonObject t = null;
            for (JsonObject row : views.ofCompany("targets", str(req.user(), "comp_id"))) {
                if (str(row, "target_code").equals(req.param("target_code", "-"))) {
                    t = row;
                }
            }
            if (t == null) {
                return statusBody("false", "Target not found");
            }
            String[] range = targetRange(t, req.param("date", ""));
            String keyword = req.param("keyword", "").toLowerCase(Locale.ROOT);
            int onlyUser = req.intParam("user_id", 0);
            JsonArray rows = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("assignments")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject detail = achievement(t, a, range);
                if ((onlyUser == 0 || num(a, "user_id") == onlyUser) && str(detail, "target_entity").toLowerCase(Locale.ROOT).contains(keyword)) {
                    detail.addProperty("target_id", num(t, "target_id"));
                    detail.addProperty("user_id", num(a, "user_id"));
                    detail.addProperty("variant_id", num(a, "variant_id"));
                    detail.addProperty("percentage", String.valueOf(dbl(detail, "percentage")));
                    detail.addProperty("pending_value", num(detail, "pending_val"));
                    detail.addProperty("initials", str(detail, "target_entity").isEmpty() ? "" : str(detail, "target_entity").substring(0, 1));
                    detail.addProperty("target_order_no", str(t, "target_code"));
                    rows.add(detail);
                }
            }
            JsonObject response = new JsonObject();
            response.addProperty("target_period", num(t, "target_period"));
            response.addProperty("target_type", str(t, "target_type"));
            response.addProperty("target_criteria", str(t, "target_criteria_name"));
            response.addProperty("target_name", str(t, "target_name"));
            response.addProperty("relevant_entity_count", t.getAsJsonArray("assignments").size());
            response.addProperty("from_enable_date", str(t, "from_enable_date"));
            response.addProperty("to_enable_date", str(t, "to_enable_date"));
            response.add("rows", rows);
            response.add("dates", t.has("dates") ? t.getAsJsonArray("dates").deepCopy() : new JsonArray());
            JsonObject body = new JsonObject();
            body.addProperty("status", "true");
            body.add("response", response);
            return body;
        });
        s.get("app/getTargets", req -> {
            String entity = req.param("name", str(req.user(), "user_id"));
            String key = "6".equals(req.param("user_type_id")) ? "sup_id" : "user_id";
            JsonArray list = new JsonArray();
            for (JsonObject t : views.ofCompany("targets", str(req.user(), "comp_id"))) {
                for (JsonElement e : t.getAsJsonArray("assignments")) {
                    JsonObject a = e.getAsJsonObject();
                    if (!str(a, key).equals(entity)) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("target_code", str(t, "target_code"));
                    row.addProperty("target_name", str(t, "target_name"));
                    row.addProperty("target_criteria", num(t, "target_criteria"));
                    row.add("dates", t.has("dates") ? t.getAsJsonArray("dates").deepCopy() : new JsonArray());
                    JsonArray details = new JsonArray();
                    details.add(achievement(t, a, targetRange(t, req.param("date", ""))));
                    row.add("details", details);
                    list.add(row);
                }
            }
            JsonObject response = new JsonObject();
            response.add("Target_list_with_details", list);
            JsonObject body = new JsonObject();
            body.addProperty("status", "true");
            body.add("response", response);
            return body;
        });

        // Diversion: the orders (invoices) of one dealer, and moving one to another dealer.
        s.get("app/getDiversionInvoices", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject o : views.ofCompany("orders", str(req.user(), "comp_id"))) {
                if (str(o, "seller_account_id").equals(req.param("sup_id", "-"))) {
                    result.add(views.order(o));
                }
            }
            JsonObject body = Envelopes.b(true, result.size() + " invoices");
            body.add("result", result);
            return body;
        });
        s.post("app/divertInvoice", req -> {
            synchronized (store) {
                JsonObject order = store.find("orders", "ord_id", req.param("invoice_id", "-"));
                JsonObject to = store.find("suppliers", "sup_id", req.param("to_sup_id", "-"));
                if (order == null || !str(order, "comp_id").equals(str(req.user(), "comp_id"))) {
                    return Envelopes.b(false, "Invoice not found");
                }
                // an order names its dealer (supplier) in seller_account_id; sup_id is a dealer's own order as buyer
                if (to == null || !str(order, "seller_account_id").equals(req.param("from_sup_id"))) {
                    return Envelopes.b(false, "Invoice cannot be diverted to this dealer");
                }
                order.addProperty("diverted_from_sup_id", str(order, "seller_account_id"));
                order.addProperty("seller_account_id", num(to, "sup_id"));
                order.addProperty("mdf_by", str(req.user(), "user_id"));
                store.touch(order);
                return Envelopes.b(true, "Invoice diverted to " + str(to, "sup_name"));
            }
        });
    }

    private static final String[] PERIOD_NAMES = {"Daily", "Weekly", "Monthly", "Quarterly", "Yearly"};

    /**
     * The targets of the demo company when the seed has none: this month's order value of the sales rep
     * and of the manager (criteria 10 = order value; target_period codes 10 to 14 = daily to yearly).
     */
    private void seedTargets() {
        synchronized (store) {
            if (!store.table("targets").isEmpty()) {
                return;
            }
            Calendar c = Calendar.getInstance();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            c.set(Calendar.DAY_OF_MONTH, 1);
            String from = day.format(c.getTime());
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            String to = day.format(c.getTime());
            JsonObject t = new JsonObject();
            t.addProperty("target_id", 1);
            t.addProperty("target_code", "1001");
            t.addProperty("comp_id", 1);
            t.addProperty("target_name", "Monthly order value");
            t.addProperty("target_type", "Amount");
            t.addProperty("target_criteria", 10);
            t.addProperty("target_criteria_name", "Order Value");
            t.addProperty("target_period", 12);
            t.addProperty("target_status", "Active");
            t.addProperty("from_enable_date", from);
            t.addProperty("to_enable_date", to);
            JsonArray dates = new JsonArray();
            JsonObject d = new JsonObject();
            d.addProperty("assigned_date", from);
            d.addProperty("assigned_end_date", to);
            dates.add(d);
            t.add("dates", dates);
            JsonArray assignments = new JsonArray();
            for (int[] a : new int[][]{{4, 50000}, {3, 120000}}) {
                JsonObject assignment = new JsonObject();
                assignment.addProperty("user_id", a[0]);
                assignment.addProperty("assigned_value", a[1]);
                assignments.add(assignment);
            }
            t.add("assignments", assignments);
            store.insert("targets", t);
        }
    }

    private JsonObject targetListItem(JsonObject t) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"target_id", "target_code", "target_name", "target_type", "target_status", "from_enable_date", "to_enable_date"}) {
            row.add(k, t.get(k));
        }
        int period = num(t, "target_period");
        row.addProperty("target_period", period >= 10 && period <= 14 ? PERIOD_NAMES[period - 10] : "");
        row.addProperty("target_criteria", str(t, "target_criteria_name"));
        row.addProperty("target_date", str(t, "from_enable_date"));
        row.addProperty("update_date", str(t, "mdf_dt"));
        row.addProperty("relevent_entities", String.valueOf(t.getAsJsonArray("assignments").size()));
        return row;
    }

    /** A target's date filter "from - to" (yyyy-M-d, yyyy-MM-dd or dd MMM yyyy); the target's own range otherwise. */
    private static String[] targetRange(JsonObject t, String date) {
        String[] parts = date.split(" - ");
        if (parts.length == 2) {
            String from = day(parts[0]), to = day(parts[1]);
            if (from != null && to != null) {
                return new String[]{from, to};
            }
        }
        return new String[]{str(t, "from_enable_date"), str(t, "to_enable_date")};
    }

    private static String day(String text) {
        for (String format : new String[]{"yyyy-M-d", "dd MMM yyyy"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(format, Locale.ENGLISH);
                in.setLenient(false);
                return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(in.parse(text.trim()));
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }

    /**
     * One assignee's achievement of a target over a range: the order value (criteria 10) or the ordered
     * quantity of the assigned variant (criteria 20) of the user's (or the dealer's) orders.
     */
    private JsonObject achievement(JsonObject t, JsonObject a, String[] range) {
        boolean dealer = a.has("sup_id");
        JsonObject entity = dealer ? store.find("suppliers", "sup_id", str(a, "sup_id")) : store.user(str(a, "user_id"));
        double achieved = 0;
        for (JsonObject o : store.findAll("orders", dealer ? "sup_id" : "user_id", str(a, dealer ? "sup_id" : "user_id"))) {
            if (!inRange(str(o, "add_dt"), range)) {
                continue;
            }
            if (num(t, "target_criteria") == 20) {
                JsonArray products = o.has("products") && o.get("products").isJsonArray() ? o.getAsJsonArray("products") : new JsonArray();
                for (JsonElement e : products) {
                    JsonObject p = e.getAsJsonObject();
                    if (first(p, "product_variant_id", "prod_var_id", "variant_id", "prod_id").equals(str(a, "variant_id"))) {
                        achieved += dbl(p, "qty");
                    }
                }
            } else {
                achieved += dbl(o, "total_price");
            }
        }
        double assigned = dbl(a, "assigned_value");
        JsonObject d = new JsonObject();
        d.addProperty("target_entity", str(entity, dealer ? "sup_name" : "user_fname"));
        d.addProperty("entity_designation", dealer ? "Dealer" : views.userTypeName(str(entity, "user_type_id")));
        d.addProperty("assigned_value", assigned);
        d.addProperty("achieved_value", achieved);
        d.addProperty("pending_val", Math.round(Math.max(0, assigned - achieved)));
        d.addProperty("percentage", assigned > 0 ? Math.round(achieved * 10000 / assigned) / 100.0 : 0);
        long daysLeft = 0;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            long end = day.parse(range[1]).getTime();
            long today = day.parse(day.format(new Date())).getTime();
            daysLeft = Math.max(0, (end - today) / 86400000L);
        } catch (ParseException e) {
            daysLeft = 0;
        }
        d.addProperty("days_left", daysLeft);
        d.addProperty("from_enables_date", range[0]);
        d.addProperty("to_enables_date", range[1]);
        return d;
    }

    private static JsonObject statusBody(String status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        body.add("response", response);
        return body;
    }

    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    /**
     * An order placed by a dealer (supplier) with no customer. The backend names its order kinds the
     * other way round from the app's labels (the app shows primary_order as "Secondary Orders" and sends
     * "secondary_order" for DashboardApiParams' PRIMARY): "secondary_order" is the dealers' orders and
     * "primary_order" the customers' orders.
     */
    private static boolean isDealerOrder(JsonObject order) {
        return num(order, "cust_id") == 0;
    }

    /**
     * The first and last day ("yyyy-MM-dd") of a request's date filter: date_preset or date_filter
     * (today, week_to_date, month_to_date, quarter_to_date, year_to_date, custom with custom_from and
     * custom_to, or a day given in date).
     */
    static String[] range(Request req) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar from = Calendar.getInstance();
        String today = day.format(from.getTime());
        String preset = req.param("date_preset", req.param("date_filter", "today"));
        switch (preset) {
            case "week_to_date":
                from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
                break;
            case "month_to_date":
                from.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case "quarter_to_date":
                from.set(Calendar.MONTH, from.get(Calendar.MONTH) / 3 * 3);
                from.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case "year_to_date":
                from.set(Calendar.DAY_OF_YEAR, 1);
                break;
            case "custom":
                return new String[]{normalise(req.param("custom_from", req.param("date", today))),
                        normalise(req.param("custom_to", req.param("custom_from", req.param("date", today))))};
            default:
                break;
        }
        return new String[]{day.format(from.getTime()), today};
    }

    /** "2026-3-5" or "2026-03-05 10:00:00" as "2026-03-05". */
    private static String normalise(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-M-d", Locale.ROOT).parse(date.trim());
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    private static boolean inRange(String time, String[] range) {
        if (time == null || time.length() < 10) {
            return false;
        }
        String d = time.substring(0, 10);
        return d.compareTo(range[0]) >= 0 && d.compareTo(range[1]) <= 0;
    }

    /** The company's orders in the range, of the dashboard type and the user/organisation filters given. */
    private List<JsonObject> orders(Request req, String[] range) {
        String type = req.param("dashboard_type", "");
        String userFilter = req.param("user_ids[]", "");
        String orgFilter = req.param("org_ids[]", "");
        String accountFilter = req.param("account_ids[]", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : views.ofCompany("orders", str(req.user(), "comp_id"))) {
            if (!inRange(str(o, "add_dt"), range)
                    || ("primary_order".equals(type) && isDealerOrder(o)) || ("secondary_order".equals(type) && !isDealerOrder(o))
                    || (!userFilter.isEmpty() && !str(o, "user_id").equals(userFilter))
                    || (!orgFilter.isEmpty() && !str(o, "org_id").equals(orgFilter))
                    || (!accountFilter.isEmpty() && !str(o, "cust_id").equals(accountFilter) && !str(o, "sup_id").equals(accountFilter))) {
                continue;
            }
            rows.add(o);
        }
        return rows;
    }

    /** One breakdown of the order dashboard: a row per account, product, organisation, user or route. */
    private JsonObject breakdown(Request req, String by) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject o : orders(req, range(req))) {
            if (by.equals("Product")) {
                JsonArray products = o.has("products") && o.get("products").isJsonArray() ? o.getAsJsonArray("products") : new JsonArray();
                for (JsonElement e : products) {
                    JsonObject p = e.getAsJsonObject();
                    String id = first(p, "product_variant_id", "prod_var_id", "variant_id", "prod_id");
                    JsonObject variant = store.find("product_variants", "product_variant_id", id);
                    String name = first(p, "product_variant_name", "prod_name", "product_name");
                    JsonObject row = group(groups, id, name.isEmpty() ? str(variant, "product_variant_name") : name);
                    row.addProperty("product_variant_id", num(row, "id"));
                    row.addProperty("product_variant_name", str(row, "name"));
                    double total = p.has("discounted_amount") ? dbl(p, "discounted_amount") : dbl(p, "prod_price") * dbl(p, "qty");
                    add(row, total, dbl(p, "weight"));
                    row.addProperty("product_total_amount", num(row, "order_amount"));
                }
                continue;
            }
            JsonObject row;
            if (by.equals("Accounts")) {
                boolean customer = num(o, "cust_id") > 0;
                String id = customer ? str(o, "cust_id") : str(o, "sup_id");
                JsonObject account = customer ? store.find("customers", "cust_id", id) : store.find("suppliers", "sup_id", id);
                row = group(groups, id, str(account, customer ? "cust_name" : "sup_name"));
                row.addProperty(customer ? "cust_id" : "sup_id", num(row, "id"));
                row.addProperty("Account_id", num(row, "id"));
                row.addProperty("account_name", str(row, "name"));
            } else if (by.equals("Organisation")) {
                row = group(groups, str(o, "org_id"), str(store.find("organisations", "org_id", str(o, "org_id")), "org_name"));
                row.addProperty("org_id", num(row, "id"));
                row.addProperty("org_name", str(row, "name"));
            } else if (by.equals("User")) {
                JsonObject user = store.user(str(o, "user_id"));
                row = group(groups, str(o, "user_id"), str(user, "user_fname"));
                row.addProperty("user_id", num(row, "id"));
                row.addProperty("user_name", str(row, "name"));
                row.addProperty("user_type_id", num(user, "user_type_id"));
                row.addProperty("user_type_name", views.userTypeName(str(user, "user_type_id")));
            } else {
                JsonObject customer = store.find("customers", "cust_id", str(o, "cust_id"));
                String routeId = customer != null ? str(customer, "route_id") : str(store.find("suppliers", "sup_id", str(o, "sup_id")), "route_id");
                row = group(groups, routeId, str(store.find("routes", "route_id", routeId), "route_name"));
                row.addProperty("route_id", num(row, "id"));
            }
            add(row, dbl(o, "total_price"), dbl(o, "total_weight"));
        }
        List<JsonObject> rows = new ArrayList<>(groups.values());
        String sortBy = req.param("sort_by", "name");
        Comparator<JsonObject> order = sortBy.equals("name")
                ? Comparator.comparing(r -> str(r, "name").toLowerCase(Locale.ROOT))
                : Comparator.comparingDouble(r -> dbl(r, sortBy));
        rows.sort("DESC".equalsIgnoreCase(req.param("sort_order", "ASC")) ? order.reversed() : order);
        int perPage = Math.max(1, req.intParam("per_page", 10));
        int page = Math.max(0, req.intParam("page", 0));
        JsonArray result = new JsonArray();
        for (int i = page * perPage; i < Math.min(rows.size(), (page + 1) * perPage); i++) {
            rows.get(i).remove("id");
            result.add(rows.get(i));
        }
        JsonObject body = Envelopes.b(true, "");
        body.addProperty("totalRaw", rows.size());
        body.add("result", result);
        return body;
    }

    private static String first(JsonObject row, String... keys) {
        for (String k : keys) {
            if (!str(row, k).isEmpty()) {
                return str(row, k);
            }
        }
        return "";
    }

    private static JsonObject group(Map<String, JsonObject> groups, String id, String name) {
        return groups.computeIfAbsent(id, k -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", k);
            row.addProperty("name", name);
            row.addProperty("order_amount", 0);
            row.addProperty("order_weight", 0);
            row.addProperty("order_count", 0);
            return row;
        });
    }

    private static void add(JsonObject row, double amount, double weight) {
        row.addProperty("order_amount", (int) Math.round(dbl(row, "order_amount") + amount));
        row.addProperty("order_weight", dbl(row, "order_weight") + weight);
        row.addProperty("order_count", num(row, "order_count") + 1);
    }

    /** The user's attendance row of the range (the latest one), or null. */
    private JsonObject attendanceIn(String userId, String[] range) {
        JsonObject found = null;
        for (JsonObject a : store.findAll("attendance", "user_id", userId)) {
            if (inRange(str(a, "checkin_time"), range)) {
                found = a;
            }
        }
        return found;
    }

    /** Counts of the company's staff: all, checked in now, checked out, on approved leave. */
    private JsonObject userCounts(Request req, String[] range) {
        int total = 0, in = 0, out = 0, leave = 0, inactive = 0;
        for (JsonObject u : views.ofCompany("users", str(req.user(), "comp_id"))) {
            if (num(u, "user_type_id") > 4) {
                continue;
            }
            if (num(u, "status") != 1) {
                inactive++;
                continue;
            }
            total++;
            JsonObject a = attendanceIn(str(u, "user_id"), range);
            if (a != null && str(a, "checkout_time").isEmpty()) {
                in++;
            } else if (a != null) {
                out++;
            }
            for (JsonObject l : store.findAll("leaves", "user_id", str(u, "user_id"))) {
                String status = str(l, "status").toLowerCase(Locale.ROOT);
                if ((status.equals("approved") || status.equals("1"))
                        && str(l, "start_date").compareTo(range[1]) <= 0 && str(l, "end_date").compareTo(range[0]) >= 0) {
                    leave++;
                    break;
                }
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("total_user", String.valueOf(total));
        counts.addProperty("checkin_user", String.valueOf(in));
        counts.addProperty("checkout_user", String.valueOf(out));
        counts.addProperty("on_leave_approved", String.valueOf(leave));
        counts.addProperty("de_activated_user", String.valueOf(inactive));
        return counts;
    }

    /** One user's visits, productive visits (with an order of the same account that day), orders, new customers and collections. */
    private JsonObject userStats(String userId, String[] range) {
        List<JsonObject> orders = new ArrayList<>();
        double total = 0, customerAmount = 0, supplierAmount = 0;
        for (JsonObject o : store.findAll("orders", "user_id", userId)) {
            if (inRange(str(o, "add_dt"), range)) {
                orders.add(o);
                total += dbl(o, "total_price");
                if (num(o, "cust_id") > 0) {
                    customerAmount += dbl(o, "total_price");
                } else {
                    supplierAmount += dbl(o, "total_price");
                }
            }
        }
        int visits = 0, productive = 0;
        for (JsonObject v : store.findAll("visits", "user_id", userId)) {
            if (!inRange(str(v, "add_dt"), range)) {
                continue;
            }
            visits++;
            for (JsonObject o : orders) {
                if (str(o, "add_dt").startsWith(str(v, "add_dt").substring(0, 10))
                        && ((num(v, "cust_id") > 0 && str(o, "cust_id").equals(str(v, "cust_id")))
                        || (num(v, "sup_id") > 0 && str(o, "sup_id").equals(str(v, "sup_id"))))) {
                    productive++;
                    break;
                }
            }
        }
        int newCustomers = 0;
        for (JsonObject c : store.findAll("customers", "add_by", userId)) {
            if (inRange(str(c, "add_dt"), range)) {
                newCustomers++;
            }
        }
        double collected = 0;
        for (JsonObject c : store.table("collections")) {
            if (first(c, "user_id", "add_by").equals(userId) && inRange(str(c, "add_dt"), range)) {
                collected += dbl(c, "amount");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_visits", String.valueOf(visits));
        data.addProperty("productive_visits_count", String.valueOf(productive));
        data.addProperty("total_new_customer_created_count", String.valueOf(newCustomers));
        data.addProperty("total_collections_amount", amount(collected));
        JsonObject ordersData = new JsonObject();
        ordersData.addProperty("orders_count", String.valueOf(orders.size()));
        ordersData.addProperty("total_orders_amount", amount(total));
        ordersData.addProperty("customer_order_amount", amount(customerAmount));
        ordersData.addProperty("supplier_order_amount", amount(supplierAmount));
        data.add("orders_data", ordersData);
        JsonObject a = attendanceIn(userId, range);
        data.addProperty("attendace", a == null ? "absent" : "present");
        data.addProperty("checkin_date_time", str(a, "checkin_time"));
        data.addProperty("checkout_date_time", str(a, "checkout_time"));
        return data;
    }

    /**
     * The user dashboard: the staff the asking user sees (lower user types of the company; one user for
     * the detail list), each with the figures asked for, and the totals.
     */
    private JsonObject userDashboard(Request req, boolean detail) {
        String[] range = range(req);
        JsonObject viewer = req.user();
        String keyword = req.param("keyword", "").toLowerCase(Locale.ROOT);
        List<JsonObject> team = new ArrayList<>();
        for (JsonObject u : views.ofCompany("users", str(viewer, "comp_id"))) {
            boolean wanted = detail ? str(u, "user_id").equals(req.param("user_id"))
                    : num(u, "user_type_id") <= 4 && (num(u, "user_type_id") > num(viewer, "user_type_id") || str(u, "user_id").equals(str(viewer, "user_id")));
            if (wanted && str(u, "user_fname").toLowerCase(Locale.ROOT).contains(keyword)) {
                team.add(u);
            }
        }
        JsonObject upper = new JsonObject();
        JsonArray result = new JsonArray();
        for (JsonObject u : team) {
            JsonObject stats = userStats(str(u, "user_id"), range);
            JsonObject figures = new JsonObject();
            figures.addProperty("order_amount", dbl(stats.getAsJsonObject("orders_data"), "total_orders_amount"));
            double weight = 0;
            for (JsonObject o : store.findAll("orders", "user_id", str(u, "user_id"))) {
                if (inRange(str(o, "add_dt"), range)) {
                    weight += dbl(o, "total_weight");
                }
            }
            figures.addProperty("order_weight", weight);
            figures.addProperty("collection_amount", dbl(stats, "total_collections_amount"));
            figures.addProperty("number_of_visits", dbl(stats, "total_visits"));
            figures.addProperty("number_of_orders", dbl(stats.getAsJsonObject("orders_data"), "orders_count"));
            for (String key : figures.keySet()) {
                if (req.param(key, "").isEmpty()) {
                    figures.addProperty(key, 0);
                }
                upper.addProperty(key, dbl(upper, key) + dbl(figures, key));
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", num(u, "user_id"));
            row.addProperty("user_type_id", num(u, "user_type_id"));
            row.addProperty("user_type_name", views.userTypeName(str(u, "user_type_id")));
            row.addProperty("user_name", str(u, "user_fname"));
            row.addProperty("image_url", str(u, "user_profile_pic"));
            int teamCount = 0;
            for (JsonObject other : views.ofCompany("users", str(u, "comp_id"))) {
                if (str(other, "add_by").equals(str(u, "user_id"))) {
                    teamCount++;
                }
            }
            row.addProperty("team_count", teamCount);
            row.add("user_analytics", figures);
            result.add(row);
        }
        JsonObject body = Envelopes.b(!team.isEmpty(), team.isEmpty() ? "No Records Found" : "");
        body.addProperty("success", !team.isEmpty());
        body.add("result", result);
        JsonObject dates = new JsonObject();
        dates.addProperty("from_date", range[0]);
        dates.addProperty("to_date", range[1]);
        body.add("dates", dates);
        body.add("analytics_upper", upper);
        return body;
    }
}
