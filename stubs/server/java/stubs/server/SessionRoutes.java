// Stand-in for the company's backend server (test and start-command use only): login by mobile
// number and OTP, session, device registration, device log, check-in status and app version.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Iterator;

import static stubs.server.Views.dbl;
import static stubs.server.Views.num;
import static stubs.server.Views.str;

public class SessionRoutes implements Feature {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        Views views = new Views(store);

        s.publicRoute("GET", "version.json", req -> {
            JsonObject version = new JsonObject();
            version.addProperty("currentVersion", str(store.find("settings", "key", "app_version"), "value"));
            version.addProperty("forceUpdate", Boolean.parseBoolean(str(store.find("settings", "key", "force_update"), "value")));
            return version;
        });

        // Login step 1: a known, active number gets an OTP.
        s.publicRoute("POST", "wa/getStatus", req -> {
            JsonObject user = store.userByNumber(req.param("user_number"));
            JsonArray result = new JsonArray();
            if (user == null || num(user, "status") != 1) {
                return Envelopes.a(false, "No account exists with this mobile number", result, store.now());
            }
            store.newOtp(str(user, "user_number"));
            JsonObject item = new JsonObject();
            item.addProperty("user_id", num(user, "user_id"));
            item.addProperty("user_number", str(user, "user_number"));
            result.add(item);
            return Envelopes.a(true, "OTP sent to " + str(user, "user_number"), result, store.now());
        });

        // Resend, or an OTP for a new number (flag "change-number", which must be free).
        s.publicRoute("POST", "wa/generateOTP", req -> {
            String number = req.param("user_number", "");
            String flag = req.param("flag", "login");
            JsonObject owner = store.userByNumber(number);
            if (number.isEmpty()) {
                return Envelopes.a(false, "Mobile number is required", null, store.now());
            }
            if ("change-number".equals(flag) && owner != null) {
                return Envelopes.a(false, "This mobile number is already registered", null, store.now());
            }
            if (!"change-number".equals(flag) && owner == null) {
                return Envelopes.a(false, "No account exists with this mobile number", null, store.now());
            }
            store.newOtp(number);
            return Envelopes.a(true, "OTP sent to " + number, null, store.now());
        });

        s.publicRoute("POST", "wa/verifyOTP", req -> {
            String number = req.param("user_number", "");
            String flag = req.param("flag", "login");
            if (!store.checkOtp(number, req.param("otp"))) {
                return Envelopes.a(false, "Invalid OTP", null, store.now());
            }
            if (!"login".equals(flag)) {
                synchronized (store) {
                    JsonObject verified = new JsonObject();
                    verified.addProperty("user_number", number);
                    verified.addProperty("flag", flag);
                    store.insert("verified_numbers", verified);
                }
                return Envelopes.a(true, "OTP verified", null, store.now());
            }
            JsonObject user = store.userByNumber(number);
            if (user == null) {
                return Envelopes.a(false, "No account exists with this mobile number", null, store.now());
            }
            JsonObject result = loginResult(store, views, user);
            JsonObject envelope = Envelopes.a(true, "Logged in successfully", result, store.now());
            JsonObject company = store.company(str(user, "comp_id"));
            JsonObject approval = new JsonObject();
            approval.addProperty("is_customer_approval", num(company, "is_customer_approval"));
            envelope.add("customer_approval_setting", approval);
            JsonObject units = new JsonObject();
            units.addProperty("is_hide_units", str(company, "is_hide_units"));
            units.addProperty("is_hide_cases", str(company, "is_hide_cases"));
            envelope.add("order_cases_units_hide_show_setting", units);
            for (String k : new String[]{"currency", "timezone", "timezone_string", "expense_label", "cust_flow", "journey_settings"}) {
                envelope.addProperty(k, str(company, k));
            }
            envelope.addProperty("is_selfie_checkin", num(company, "is_selfie_checkin"));
            return envelope;
        });

        // The new number must have passed verifyOTP with the same flag.
        s.post("wa/changeNumber", req -> {
            String number = req.param("user_number", "");
            synchronized (store) {
                JsonObject verified = null;
                for (JsonObject v : store.findAll("verified_numbers", "user_number", number)) {
                    verified = v;
                }
                if (verified == null) {
                    return Envelopes.a(false, "Verify the new mobile number first", null, store.now());
                }
                if (store.userByNumber(number) != null) {
                    return Envelopes.a(false, "This mobile number is already registered", null, store.now());
                }
                store.table("verified_numbers").remove(verified);
                JsonObject user = req.user();
                user.addProperty("user_number", number);
                store.touch(user);
            }
            return Envelopes.a(true, "Mobile number changed to " + number, null, store.now());
        });

        s.post("wa/signout", req -> {
            synchronized (store) {
                store.revokeToken(req.token());
                Iterator<JsonObject> devices = store.table("devices").iterator();
                while (devices.hasNext()) {
                    JsonObject d = devices.next();
                    if (Store.matches(d, "device_id", req.param("udid", "")) && Store.matches(d, "user_id", str(req.user(), "user_id"))) {
                        devices.remove();
                    }
                }
            }
            JsonObject envelope = Envelopes.a(true, "Logged out successfully", null, store.now());
            envelope.getAsJsonObject("response").add("response", new JsonObject());
            return envelope;
        });

        s.post("wa/deviceDetail", req -> {
            synchronized (store) {
                JsonObject device = null;
                for (JsonObject d : store.findAll("devices", "device_id", req.param("device_id", ""))) {
                    device = d;
                }
                if (device == null) {
                    device = new JsonObject();
                    device.addProperty("device_id", req.param("device_id", ""));
                    store.insert("devices", device);
                }
                device.addProperty("user_id", str(req.user(), "user_id"));
                device.addProperty("reg_id", req.param("reg_id", ""));
                device.addProperty("model", req.param("model", ""));
                device.addProperty("os", req.param("os", ""));
                store.touch(device);
            }
            return Envelopes.a(true, "Device registered", null, store.now());
        });

        s.get("app/addDecviceLog", req -> {
            JsonObject log = new JsonObject();
            log.addProperty("comp_id", req.param("comp_id", ""));
            log.addProperty("user_id", req.param("logged_in_userid", str(req.user(), "user_id")));
            log.addProperty("info", req.param("info", ""));
            log.addProperty("date_time", req.param("date_time", store.now()));
            log.addProperty("battery", req.param("battery", ""));
            synchronized (store) {
                log.addProperty("log_id", store.nextId("device_logs", "log_id"));
                store.insert("device_logs", log);
            }
            return Envelopes.b(true, "Device log saved");
        });

        // A re-check-in is due when the user's open attendance row carries a recheckin_datetime
        // other than the one the app already knows.
        s.get("app/getCheck_inStatus", req -> {
            String userId = req.param("user_id", str(req.user(), "user_id"));
            JsonObject open = views.openAttendance(userId);
            String due = str(open, "recheckin_datetime");
            boolean status = open != null && !due.isEmpty() && !due.equals(req.param("recheckin_datetime", ""));
            JsonObject body = Envelopes.b(status, status ? "Re-check-in required" : "No re-check-in due");
            if (status) {
                JsonObject details = new JsonObject();
                details.addProperty("user_id", userId);
                details.addProperty("recheckin_datetime", due);
                body.add("checkin_details", details);
            }
            return body;
        });

        // The check-in card: the user's latest attendance row.
        s.get("app/getSalesManCheck", req -> {
            String userId = req.param("logged_in_userid", str(req.user(), "user_id"));
            JsonObject last = views.lastAttendance(userId);
            JsonObject open = views.openAttendance(userId);
            JsonObject user = store.user(userId);
            if (user == null) {
                return Reply.of(404, BackendServer.error("No such user"));
            }
            JsonObject card = new JsonObject();
            card.addProperty("status", open != null ? "active" : "inactive");
            card.addProperty("checkin_time", str(last, "checkin_time"));
            card.addProperty("checkin_lat", Views.dbl(last, "checkin_lat"));
            card.addProperty("checkin_lng", Views.dbl(last, "checkin_lng"));
            card.addProperty("is_selfie_checkin", num(store.company(str(user, "comp_id")), "is_selfie_checkin"));
            card.addProperty("checkout_time", str(last, "checkout_time"));
            card.addProperty("checkout_lat", Views.dbl(last, "checkout_lat"));
            card.addProperty("checkout_lng", Views.dbl(last, "checkout_lng"));
            return card;
        });
    }

    /** response.result of a login: the user, the company, the labels and a new token. */
    static JsonObject loginResult(Store store, Views views, JsonObject user) {
        JsonObject company = store.company(str(user, "comp_id"));
        JsonObject org = store.find("organisations", "org_id", str(user, "org_id"));
        JsonObject r = new JsonObject();
        r.addProperty("user_type_id", num(user, "user_type_id"));
        r.addProperty("user_email", str(user, "user_email"));
        r.addProperty("user_id", str(user, "user_id"));
        r.addProperty("user_fname", str(user, "user_fname"));
        r.addProperty("user_profile_pic", views.profilePic(user));
        r.addProperty("comp_id", str(user, "comp_id"));
        r.addProperty("comp_name", str(company, "comp_name"));
        r.addProperty("org_id", num(user, "org_id"));
        r.addProperty("org_name", str(org, "org_name"));
        r.addProperty("cust_id", num(user, "cust_id"));
        r.addProperty("sup_id", num(user, "sup_id"));
        r.addProperty("cust_type_id", num(store.find("customers", "cust_id", str(user, "cust_id")), "cust_type_id"));
        r.addProperty("sup_type_id", num(store.find("suppliers", "sup_id", str(user, "sup_id")), "sup_type_id"));
        r.addProperty("user_number", str(user, "user_number"));
        JsonObject open = views.openAttendance(str(user, "user_id"));
        JsonObject last = views.lastAttendance(str(user, "user_id"));
        r.addProperty("checking_status", open != null ? "active" : "inactive");
        // Coordinates are numbers (0 before the first check-in): the home screen parses them.
        r.addProperty("checkIn_time", str(last, "checkin_time"));
        r.addProperty("checkIn_latitude", String.valueOf(dbl(last, "checkin_lat")));
        r.addProperty("checkIn_longitude", String.valueOf(dbl(last, "checkin_lng")));
        r.addProperty("checkIn_address", str(last, "checkin_address"));
        r.addProperty("checkOut_time", str(last, "checkout_time"));
        r.addProperty("checkOut_latitude", String.valueOf(dbl(last, "checkout_lat")));
        r.addProperty("checkOut_longitude", String.valueOf(dbl(last, "checkout_lng")));
        r.addProperty("checkOut_address", str(last, "checkout_address"));
        r.addProperty("selfi_image_url", str(last, "selfie_image"));
        r.addProperty("company_logo", str(company, "company_logo"));
        r.addProperty("token", store.newToken(user));
        r.add("labelLst", company != null && company.has("labels") ? company.getAsJsonObject("labels").deepCopy() : new JsonObject());
        return r;
    }
}
