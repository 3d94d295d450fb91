// Stand-in for the company's backend server (test and start-command use only): schedules (route,
// account, lead and meeting schedules per user and day), schedule types, reminders, attendance
// history and leave applications (api.md section 12).
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Request;
import stubs.server.Store;
import stubs.server.Views;

import static stubs.server.Views.num;
import static stubs.server.Views.str;

public class Schedules implements Feature {

    private static final DateTimeFormatter LOOSE = DateTimeFormatter.ofPattern("y-M-d");
    private static final DateTimeFormatter MONTH_NAME = DateTimeFormatter.ofPattern("y-MMM-d", Locale.ENGLISH);

    private Store store;
    private Views views;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        views = new Views(store);
        seedTypes();

        // ---- the schedule calendar (newer module) -------------------------------------------
        s.get("app/getscheduleView", this::scheduleView);
        s.get("schedule/admin/schedule/view/new", this::scheduleView);

        s.get("schedule/type/list", req -> {
            JsonObject reply = Envelopes.b(true, "");
            JsonArray types = new JsonArray();
            for (JsonObject t : views.ofCompany("schedule_types", comp(req))) {
                types.add(pick(t, "schedule_type_id", "schedule_type_name"));
            }
            reply.add("schedule_types", types);
            return reply;
        });

        // A schedule over schedule_from..schedule_to for one user: one row per day and per account
        // (or one per day for a route, a lead or a meeting with attendees).
        s.post("schedule/cust/visit/add/new", req -> {
            int userId = req.intParam("user_id", 0);
            LocalDate from = day(req.param("schedule_from"));
            LocalDate to = day(req.param("schedule_to"));
            if (userId == 0 || store.user(userId) == null) {
                return Envelopes.b(false, "Please select for user");
            }
            if (from == null || to == null || to.isBefore(from)) {
                return Envelopes.b(false, "Please select a valid date range");
            }
            List<String> accounts = new ArrayList<>();
            JsonElement ids = json(req, "account_id");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    accounts.add(id.getAsString());
                }
            }
            int routeId = req.intParam("route_id", 0);
            int leadId = req.intParam("lead_id", 0);
            JsonElement attendies = json(req, "attendies");
            if (accounts.isEmpty() && routeId == 0 && leadId == 0 && (attendies == null || attendies.getAsJsonArray().size() == 0)) {
                return Envelopes.b(false, "Please select related to");
            }
            if (leadId != 0) {
                accounts.add(String.valueOf(leadId));
            }
            if (accounts.isEmpty()) {
                accounts.add("0");
            }
            synchronized (store) {
                int scheduleId = store.nextId("schedules", "schedule_id");
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    for (String account : accounts) {
                        JsonObject row = new JsonObject();
                        row.addProperty("schedule_id", scheduleId);
                        row.addProperty("comp_id", comp(req));
                        row.addProperty("org_id", req.intParam("org_id", 0));
                        row.addProperty("user_id", userId);
                        row.addProperty("date", d.toString());
                        row.addProperty("start_time", req.param("start_time", "All Day"));
                        row.addProperty("end_time", req.param("end_time", "All Day"));
                        row.addProperty("schedule_type_id", req.intParam("schedule_type_id", 0));
                        row.addProperty("route_id", routeId);
                        row.addProperty("account_id", Integer.parseInt(account));
                        row.addProperty("lead", leadId != 0 && account.equals(String.valueOf(leadId)));
                        row.add("attendies", attendies == null ? new JsonArray() : attendies);
                        row.addProperty("notes", req.param("notes", ""));
                        row.addProperty("repeat", req.param("repeat", ""));
                        row.addProperty("status", "active");
                        row.addProperty("add_by", str(req.user(), "user_id"));
                        store.insert("schedules", row);
                    }
                }
            }
            return Envelopes.b(true, "Schedule added successfully");
        });

        // Removes one schedule on the given days.
        s.post("schedule/delete/new", req -> {
            String scheduleId = req.param("schedule_id", "");
            List<String> dates = new ArrayList<>();
            JsonElement list = json(req, "dates");
            if (list != null && list.isJsonArray()) {
                for (JsonElement d : list.getAsJsonArray()) {
                    LocalDate date = day(str(d.getAsJsonObject(), "date"));
                    if (date != null) {
                        dates.add(date.toString());
                    }
                }
            }
            int removed = 0;
            synchronized (store) {
                for (Iterator<JsonObject> it = store.table("schedules").iterator(); it.hasNext(); ) {
                    JsonObject row = it.next();
                    if (str(row, "schedule_id").equals(scheduleId) && dates.contains(str(row, "date"))) {
                        it.remove();
                        removed++;
                    }
                }
            }
            return removed > 0 ? Envelopes.b(true, "Schedule deleted successfully") : Envelopes.b(false, "Schedule not found");
        });

        // The customers of a scheduled route, searchable by name.
        s.get("schedule/route/accouts", req -> {
            String keyword = req.param("keyword", "").toLowerCase();
            JsonArray accounts = new JsonArray();
            for (JsonObject c : views.ofCompany("customers", comp(req))) {
                if (str(c, "route_id").equals(req.param("route_id", "")) && str(c, "cust_name").toLowerCase().contains(keyword)) {
                    accounts.add(views.account(c, "customer"));
                }
            }
            // The route drill-down reads these with Gson into Account_Model: an empty id or amount is 0.
            Customers.zeroEmptyNumbers(accounts);
            JsonObject reply = Envelopes.b(true, accounts.size() + " accounts");
            reply.add("accounts", accounts);
            return reply;
        });

        // Users a schedule can be made for (reps, managers, admins), searchable, one page.
        s.get("schedule/users/list", req -> {
            String keyword = req.param("keyword", "").toLowerCase();
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : views.ofCompany("users", comp(req))) {
                if (num(u, "user_type_id") <= 4 && num(u, "status") == 1 && str(u, "user_fname").toLowerCase().contains(keyword)
                        && !str(u, "user_id").equals(str(req.user(), "user_id"))) {
                    JsonObject user = new JsonObject();
                    user.addProperty("user_id", num(u, "user_id"));
                    user.addProperty("user_name", str(u, "user_fname"));
                    user.addProperty("user_fname", str(u, "user_fname"));
                    user.addProperty("user_type_id", num(u, "user_type_id"));
                    user.addProperty("user_type_name", views.userTypeName(num(u, "user_type_id")));
                    user.addProperty("comp_id", str(u, "comp_id"));
                    user.addProperty("org_ids", str(u, "org_id"));
                    users.add(user);
                }
            }
            JsonObject reply = Envelopes.b(true, "");
            reply.addProperty("totalRow", users.size());
            reply.add("users", page(users, req));
            return reply;
        });

        // ---- reminders ------------------------------------------------------------------------
        s.get("workplan/setting/reminders/all", req -> {
            JsonArray reminders = new JsonArray();
            for (JsonObject r : views.ofCompany("reminders", comp(req))) {
                JsonObject o = pick(r, "reminder_id", "day_before", "time_at");
                o.addProperty("reminder_name", str(r, "day_before") + " day(s) before at " + str(r, "time_at"));
                reminders.add(o);
            }
            JsonObject reply = Envelopes.b(true, "");
            reply.add("reminders", reminders);
            return reply;
        });

        // Saves the ticked reminders: "new" ids are added, others updated.
        s.post("workplan/setting/reminders/update/android", req -> {
            JsonElement list = json(req, "reminders");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return reminderReply(false, "Please select a reminder");
            }
            synchronized (store) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject in = e.getAsJsonObject();
                    JsonObject row = "new".equals(str(in, "reminder_id")) ? null : store.find("reminders", "reminder_id", str(in, "reminder_id"));
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("reminder_id", store.nextId("reminders", "reminder_id"));
                        row.addProperty("comp_id", comp(req));
                        store.insert("reminders", row);
                    }
                    row.addProperty("day_before", str(in, "day_before"));
                    row.addProperty("time_at", str(in, "time_at"));
                    store.touch(row);
                }
            }
            return reminderReply(true, "Reminders saved successfully");
        });

        s.post("workplan/setting/reminders/delete", req -> {
            synchronized (store) {
                JsonObject row = store.find("reminders", "reminder_id", req.param("reminder_id", ""));
                if (row == null) {
                    return Envelopes.b(false, "Reminder not found");
                }
                store.table("reminders").remove(row);
            }
            return Envelopes.b(true, "Reminder deleted successfully");
        });

        // ---- attendance and leave -------------------------------------------------------------
        // One row per day of the month of "date": the day's check-in/out, or its leave.
        s.get("schedule/admin/attendance", req -> {
            LocalDate date = day(req.param("date"));
            if (date == null) {
                return Envelopes.b(false, "Please select a month");
            }
            String userId = userOf(req);
            JsonArray result = new JsonArray();
            for (LocalDate d = date.withDayOfMonth(1); d.getMonth() == date.getMonth(); d = d.plusDays(1)) {
                JsonObject row = new JsonObject();
                row.addProperty("date", d.toString());
                for (JsonObject a : store.findAll("attendance", "user_id", userId)) {
                    if (str(a, "checkin_time").startsWith(d.toString())) {
                        row.addProperty("checkin_id", num(a, "attendance_id"));
                        row.addProperty("checkin_date_time", str(a, "checkin_time"));
                        if (!str(a, "checkout_time").isEmpty()) {
                            row.addProperty("checkout_date_time", str(a, "checkout_time"));
                        }
                    }
                }
                JsonObject leave = leaveOn(userId, d);
                row.addProperty("leave_id", leave == null ? 0 : num(leave, "leave_application_id"));
                if (leave != null) {
                    row.addProperty("status", str(leave, "status"));
                }
                result.add(row);
            }
            JsonObject reply = Envelopes.b(true, "");
            reply.add("result", result);
            return reply;
        });

        s.get("leave/type/setting", req -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : views.ofCompany("leave_types", comp(req))) {
                types.add(pick(t, "leave_type_id", "leave_type_name"));
            }
            JsonObject reply = Envelopes.b(true, "");
            reply.add("leave_type_setting", types);
            return reply;
        });

        // A leave application; refused when it overlaps a pending or approved leave of the user.
        s.post("wa/addLeave", req -> {
            LocalDate start = day(req.param("start_date"));
            LocalDate end = day(req.param("end_date"));
            String userId = req.param("user_id", "");
            JsonArray errors = new JsonArray();
            if (start == null || end == null || end.isBefore(start)) {
                errors.add("The dates are not valid");
            } else if (store.find("leave_types", "leave_type_id", req.param("leave_type_id", "")) == null) {
                errors.add("Please select a leave type");
            } else {
                for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                    JsonObject leave = leaveOn(userId, d);
                    if (leave != null && !str(leave, "status").equals("rejected")) {
                        errors.add("Leave already applied for " + d);
                        break;
                    }
                }
            }
            if (errors.size() > 0) {
                JsonObject reply = Envelopes.b(false, errors.get(0).getAsString());
                reply.add("errors", errors);
                return reply;
            }
            synchronized (store) {
                JsonObject row = new JsonObject();
                row.addProperty("leave_application_id", store.nextId("leave_applications", "leave_application_id"));
                row.addProperty("comp_id", comp(req));
                row.addProperty("org_id", req.intParam("org_id", 0));
                row.addProperty("user_id", Integer.parseInt(userId));
                row.addProperty("leave_type_id", req.intParam("leave_type_id", 0));
                row.addProperty("start_date", start.toString());
                row.addProperty("end_date", end.toString());
                row.addProperty("notes", req.param("reason", ""));
                row.addProperty("status", "pending");
                store.insert("leave_applications", row);
            }
            JsonObject reply = Envelopes.b(true, "Leave applied successfully");
            reply.add("errors", errors);
            return reply;
        });

        s.get("leave/applications/details", req -> {
            JsonObject leave = store.find("leave_applications", "leave_application_id", req.param("leave_application_id", ""));
            if (leave == null) {
                return Envelopes.b(false, "Leave application not found");
            }
            JsonObject reply = Envelopes.b(true, "");
            reply.add("leave_applications", leaveView(leave));
            return reply;
        });

        // Approves or rejects a leave application, with the approved dates.
        s.post("leave/edit", req -> {
            String status = req.param("status", "");
            if (!status.equals("approved") && !status.equals("rejected")) {
                return Envelopes.b(false, "Please select any status");
            }
            synchronized (store) {
                JsonObject leave = store.find("leave_applications", "leave_application_id", req.param("leave_application_id", ""));
                if (leave == null) {
                    return Envelopes.b(false, "Leave application not found");
                }
                leave.addProperty("status", status);
                leave.addProperty("approved_by", req.param("logged_in_userid", ""));
                LocalDate start = day(req.param("approve_start_date", req.param("start_date")));
                LocalDate end = day(req.param("approve_end_date", req.param("end_date")));
                if (status.equals("approved") && start != null && end != null) {
                    leave.addProperty("start_date", start.toString());
                    leave.addProperty("end_date", end.toString());
                }
                leave.addProperty("reject_reason", req.param("reject_reason", ""));
                store.touch(leave);
            }
            return Envelopes.b(true, "Leave " + status);
        });

        // ---- the older schedule module ----------------------------------------------------------
        // The month of "date": per day its schedules and leave.
        s.get("schedule/admin/schedule/view", req -> {
            LocalDate date = day(req.param("date"));
            if (date == null) {
                return Envelopes.b(false, "Please select a month");
            }
            String userId = userOf(req);
            JsonArray result = new JsonArray();
            for (LocalDate d = date.withDayOfMonth(1); d.getMonth() == date.getMonth(); d = d.plusDays(1)) {
                JsonArray entries = new JsonArray();
                for (JsonObject row : schedulesOf(userId, d)) {
                    JsonObject e = new JsonObject();
                    e.addProperty("schedule_id", num(row, "schedule_id"));
                    e.addProperty("date", d.toString());
                    e.addProperty("start_time", str(row, "start_time"));
                    e.addProperty("schedule_type_id", num(row, "schedule_type_id"));
                    e.addProperty("schedule_type_name", str(store.find("schedule_types", "schedule_type_id", str(row, "schedule_type_id")), "schedule_type_name"));
                    e.addProperty("route_id", num(row, "route_id"));
                    e.addProperty("route_name", str(store.find("routes", "route_id", str(row, "route_id")), "route_name"));
                    JsonObject customer = store.find("customers", "cust_id", str(row, "account_id"));
                    e.addProperty("cust_id", customer == null ? 0 : num(customer, "cust_id"));
                    e.addProperty("cust_name", str(customer, "cust_name"));
                    entries.add(e);
                }
                JsonObject leave = leaveOn(userId, d);
                if (leave != null) {
                    JsonObject e = new JsonObject();
                    e.addProperty("date", d.toString());
                    e.addProperty("leave_id", str(leave, "leave_application_id"));
                    e.addProperty("leave_application_id", str(leave, "leave_application_id"));
                    e.addProperty("leave_type", str(store.find("leave_types", "leave_type_id", str(leave, "leave_type_id")), "leave_type_name"));
                    e.addProperty("leave_status", str(leave, "status"));
                    entries.add(e);
                }
                JsonObject day = new JsonObject();
                day.addProperty("date", d.toString());
                day.add("result", entries);
                result.add(day);
            }
            JsonObject reply = Envelopes.b(true, "");
            reply.add("result", result);
            return reply;
        });

        // Legacy schedule: customers (or a route) over start_date..end_date for one user.
        s.post("schedule/cust/visit/add", req -> {
            int userId = req.intParam("user_id", 0);
            LocalDate from = day(req.param("start_date"));
            LocalDate to = day(req.param("end_date"));
            if (userId == 0 || from == null || to == null || to.isBefore(from)) {
                return Envelopes.b(false, "Please select a user and a valid date range");
            }
            List<String> customers = new ArrayList<>();
            JsonElement ids = json(req, "cust_id");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    customers.add(id.getAsString());
                }
            }
            int routeId = req.intParam("route_id", 0);
            if (customers.isEmpty()) {
                if (routeId == 0) {
                    return Envelopes.b(false, "Please select a route or a customer");
                }
                customers.add("0");
            }
            synchronized (store) {
                int scheduleId = store.nextId("schedules", "schedule_id");
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    for (String customer : customers) {
                        JsonObject row = new JsonObject();
                        row.addProperty("schedule_id", scheduleId);
                        row.addProperty("comp_id", comp(req));
                        row.addProperty("org_id", req.intParam("org_id", 0));
                        row.addProperty("user_id", userId);
                        row.addProperty("date", d.toString());
                        row.addProperty("start_time", req.param("start_time", "All Day"));
                        row.addProperty("end_time", req.param("end_time", "All Day"));
                        row.addProperty("schedule_type_id", req.intParam("schedule_type_id", 0));
                        row.addProperty("route_id", customer.equals("0") ? routeId : 0);
                        row.addProperty("account_id", Integer.parseInt(customer));
                        row.add("attendies", new JsonArray());
                        row.addProperty("notes", req.param("notes", ""));
                        row.addProperty("status", "active");
                        row.addProperty("add_by", str(req.user(), "user_id"));
                        store.insert("schedules", row);
                    }
                }
            }
            return Envelopes.b(true, "Schedule added successfully");
        });

        s.post("schedule/delete", req -> {
            boolean removed;
            synchronized (store) {
                removed = store.table("schedules").removeIf(row -> str(row, "schedule_id").equals(req.param("schedule_id", "")));
            }
            return removed ? Envelopes.b(true, "Schedule deleted successfully") : Envelopes.b(false, "Schedule not found");
        });

        s.get("schedule/customers/list", req -> {
            String keyword = req.param("keyword", "").toLowerCase();
            List<JsonObject> customers = new ArrayList<>();
            for (JsonObject c : views.ofCompany("customers", comp(req))) {
                if (str(c, "cust_name").toLowerCase().contains(keyword)) {
                    JsonObject o = pick(c, "cust_id", "cust_name");
                    o.addProperty("route_name", str(store.find("routes", "route_id", str(c, "route_id")), "route_name"));
                    customers.add(o);
                }
            }
            JsonObject reply = Envelopes.b(true, "");
            reply.add("customers", page(customers, req));
            return reply;
        });

        // Routes of the user (all the company's routes for a user who is not a rep).
        s.get("schedule/route/list", req -> {
            String keyword = req.param("keyword", "").toLowerCase();
            JsonObject user = store.user(req.param("user_id", ""));
            boolean rep = user != null && num(user, "user_type_id") == 4;
            List<JsonObject> routes = new ArrayList<>();
            for (JsonObject r : views.ofCompany("routes", comp(req))) {
                if ((!rep || Views.ids(r, "user_ids").contains(str(user, "user_id"))) && str(r, "route_name").toLowerCase().contains(keyword)) {
                    JsonObject o = pick(r, "route_id", "org_id", "route_name", "comp_id");
                    o.addProperty("route_status", str(r, "route_status"));
                    o.addProperty("customers_count", store.findAll("customers", "route_id", str(r, "route_id")).size());
                    routes.add(o);
                }
            }
            JsonObject reply = Envelopes.b(true, "");
            reply.addProperty("totalRow", routes.size());
            reply.add("routes", page(routes, req));
            return reply;
        });

        // The schedules of one day, with their customer, time and users.
        s.get("app/getSchedules", req -> {
            LocalDate date = day(req.param("date"));
            if (date == null) {
                return Envelopes.b(false, "Please select a date");
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : views.ofCompany("schedules", comp(req))) {
                if (str(row, "date").equals(date.toString())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cust_name", str(store.find("customers", "cust_id", str(row, "account_id")), "cust_name"));
                    o.addProperty("visit_datetime", date + " " + str(row, "start_time"));
                    JsonArray users = new JsonArray();
                    JsonObject user = new JsonObject();
                    user.addProperty("user_name", views.userName(str(row, "user_id")));
                    users.add(user);
                    o.add("schedule_users", users);
                    list.add(o);
                }
            }
            JsonObject reply = Envelopes.b(true, "");
            reply.add("schedule_list", list);
            return reply;
        });

        // Route schedules of a user by day: {"date": [{"schedule_info": [...]}]}.
        s.get("schedule/lists", req -> {
            String userId = req.param("user_id", "");
            JsonObject result = new JsonObject();
            for (JsonObject row : store.findAll("schedules", "user_id", userId)) {
                if (num(row, "route_id") != 0 && str(row, "status").equals("active")) {
                    JsonObject info = new JsonObject();
                    info.addProperty("route_id", str(row, "route_id"));
                    info.addProperty("route_name", str(store.find("routes", "route_id", str(row, "route_id")), "route_name"));
                    info.addProperty("schedule_id", num(row, "schedule_id"));
                    JsonArray infos = new JsonArray();
                    infos.add(info);
                    JsonObject entry = new JsonObject();
                    entry.add("schedule_info", infos);
                    String key = LocalDate.parse(str(row, "date")).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
                    if (!result.has(key)) {
                        result.add(key, new JsonArray());
                    }
                    result.getAsJsonArray(key).add(entry);
                }
            }
            return Envelopes.a(true, "", result, store.now());
        });

        // Sets a schedule's status (val "inactive" cancels it).
        s.get("schedule/action", req -> {
            int changed = 0;
            synchronized (store) {
                for (JsonObject row : store.findAll("schedules", "schedule_id", req.param("id", ""))) {
                    row.addProperty("status", req.param("val", "inactive"));
                    store.touch(row);
                    changed++;
                }
            }
            return changed > 0 ? Envelopes.a(true, "Schedule updated successfully", null, store.now())
                    : Envelopes.a(false, "Schedule not found", null, store.now());
        });
    }

    /** The month of "date" for user_id (the caller when 0): each day with the schedules that apply. */
    private Object scheduleView(Request req) {
        LocalDate date = day(req.param("date"));
        if (date == null) {
            return Envelopes.b(false, "Please select a month");
        }
        String userId = userOf(req);
        JsonArray result = new JsonArray();
        for (LocalDate d = date.withDayOfMonth(1); d.getMonth() == date.getMonth(); d = d.plusDays(1)) {
            JsonArray applicable = new JsonArray();
            for (JsonObject row : schedulesOf(userId, d)) {
                applicable.add(applicable(row, d));
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", d.toString());
            day.add("applicable_schedules", applicable);
            result.add(day);
        }
        JsonObject reply = Envelopes.b(true, "");
        reply.add("result", result);
        return reply;
    }

    private JsonObject applicable(JsonObject row, LocalDate d) {
        JsonObject o = new JsonObject();
        o.addProperty("schedule_id", num(row, "schedule_id"));
        o.addProperty("start_time", str(row, "start_time"));
        o.addProperty("end_time", str(row, "end_time"));
        JsonObject type = new JsonObject();
        type.addProperty("schedule_type_id", num(row, "schedule_type_id"));
        type.addProperty("schedule_type_name", str(store.find("schedule_types", "schedule_type_id", str(row, "schedule_type_id")), "schedule_type_name"));
        o.add("schedule_type", type);
        String accountId = str(row, "account_id");
        boolean visited = false;
        if (num(row, "route_id") != 0) {
            JsonObject route = store.find("routes", "route_id", str(row, "route_id"));
            o.add("route", pick(route, "route_id", "route_name", "org_id"));
        } else if (!accountId.equals("0")) {
            JsonObject account = new JsonObject();
            account.addProperty("account_id", Integer.parseInt(accountId));
            JsonObject lead = store.find("leads", "account_id", accountId);
            JsonObject customer = store.find("customers", "cust_id", accountId);
            JsonObject supplier = store.find("suppliers", "sup_id", accountId);
            if (row.has("lead") && row.get("lead").getAsBoolean() && lead != null) {
                account.addProperty("name", str(lead, "name"));
                account.addProperty("type", "lead");
            } else if (customer != null) {
                account.addProperty("name", str(customer, "cust_name"));
                account.addProperty("type", "customer");
            } else if (supplier != null) {
                account.addProperty("name", str(supplier, "sup_name"));
                account.addProperty("type", "supplier");
            }
            o.add("account", account);
            for (JsonObject visit : store.findAll("visits", "user_id", str(row, "user_id"))) {
                if (str(visit, "add_dt").startsWith(d.toString())
                        && (str(visit, "cust_id").equals(accountId) || str(visit, "sup_id").equals(accountId))) {
                    visited = true;
                }
            }
        }
        JsonArray attendies = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("attendies")) {
            JsonObject a = new JsonObject();
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "user_id") : e.getAsString();
            a.addProperty("user_id", id);
            a.addProperty("user_name", views.userName(id));
            attendies.add(a);
        }
        o.add("attendies", attendies);
        o.addProperty("schedule_completion_status", visited ? "1" : "0");
        return o;
    }

    /** The active schedules of a user on a day: those for the user and those the user attends. */
    private List<JsonObject> schedulesOf(String userId, LocalDate d) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table("schedules")) {
            if (!str(row, "date").equals(d.toString()) || !str(row, "status").equals("active")) {
                continue;
            }
            boolean attends = false;
            if (row.has("attendies")) {
                for (JsonElement e : row.getAsJsonArray("attendies")) {
                    String id = e.isJsonObject() ? str(e.getAsJsonObject(), "user_id") : e.getAsString();
                    attends |= id.equals(userId);
                }
            }
            if (str(row, "user_id").equals(userId) || attends) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user's latest leave application that covers the day, or null. */
    private JsonObject leaveOn(String userId, LocalDate d) {
        JsonObject found = null;
        for (JsonObject leave : store.findAll("leave_applications", "user_id", userId)) {
            if (!d.isBefore(LocalDate.parse(str(leave, "start_date"))) && !d.isAfter(LocalDate.parse(str(leave, "end_date")))) {
                found = leave;
            }
        }
        return found;
    }

    private JsonObject leaveView(JsonObject leave) {
        JsonObject o = pick(leave, "leave_application_id", "leave_type_id", "start_date", "end_date", "notes", "status", "user_id");
        o.addProperty("leave_type_name", str(store.find("leave_types", "leave_type_id", str(leave, "leave_type_id")), "leave_type_name"));
        // Dates go out as timestamps: the app keeps the part before the space.
        o.addProperty("start_date", str(leave, "start_date") + " 00:00:00");
        o.addProperty("end_date", str(leave, "end_date") + " 00:00:00");
        return o;
    }

    private static JsonObject reminderReply(boolean ok, String message) {
        JsonObject reply = Envelopes.a(ok, message, null, null);
        reply.addProperty("status", ok);
        reply.remove("mdf_dt_time");
        return reply;
    }

    /** user_id of the request, the caller's own id when absent or 0. */
    private static String userOf(Request req) {
        String userId = req.param("user_id", "0");
        return userId.equals("0") ? str(req.user(), "user_id") : userId;
    }

    private static String comp(Request req) {
        return str(req.user(), "comp_id");
    }

    /** A top-level value of the JSON body. */
    private static JsonElement json(Request req, String key) {
        JsonElement body = req.json();
        return body != null && body.isJsonObject() ? body.getAsJsonObject().get(key) : null;
    }

    /**
     * "2024-3-5", "2024-03-05", "2024-Mar-05" or "2024-03-05 10:00:00" as a day; null when not a
     * date.
     */
    static LocalDate day(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String date = text.trim().split(" ")[0];
        for (DateTimeFormatter format : new DateTimeFormatter[]{LOOSE, MONTH_NAME}) {
            try {
                return LocalDate.parse(date, format);
            } catch (RuntimeException e) {
                // try the next form
            }
        }
        return null;
    }

    /** pagesize/pagenum (pagenum counting from 0) of the rows. */
    private static JsonArray page(List<JsonObject> rows, Request req) {
        int size = req.intParam("pagesize", rows.size());
        int from = Math.max(0, req.intParam("pagenum", 0)) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (row != null && row.has(key)) {
                o.add(key, row.get(key));
            }
        }
        return o;
    }

    /** The company's schedule and leave types (the seed has none). */
    private void seedTypes() {
        synchronized (store) {
            if (store.table("schedule_types").isEmpty() && store.table("leave_types").isEmpty()) {
                String[] schedules = {"Visit", "Meeting", "Call"};
                for (int i = 0; i < schedules.length; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("schedule_type_id", i + 1);
                    t.addProperty("comp_id", 1);
                    t.addProperty("schedule_type_name", schedules[i]);
                    store.insert("schedule_types", t);
                }
                String[] leaves = {"Casual Leave", "Sick Leave"};
                for (int i = 0; i < leaves.length; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("leave_type_id", i + 1);
                    t.addProperty("comp_id", 1);
                    t.addProperty("leave_type_name", leaves[i]);
                    store.insert("leave_types", t);
                }
            }
        }
    }
}
