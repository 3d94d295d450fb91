// Stand-in for the company's backend server (test and start-command use only): field visits
// (visit-in, activity taps, visit-out and its outcome, offline "mark as visited", feedback, account
// geolocation, re-check-in activation, journey path), custom forms, end-of-day reports, surveys and
// stock takes (api.md sections 8, 14 and 15). Tables: visits, custom_forms, custom_form_submissions,
// surveys, survey_answers, eod_forms / eod_submissions (written by the dashboard's EOD form),
// feedbacks, stock_takes, brochures / brochures_shown; seed rows for custom_forms, surveys and brochures are
// added when those tables are empty.
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Store;
import stubs.server.Views;

import static stubs.server.Views.num;
import static stubs.server.Views.str;

public class Visits implements Feature {

    /** The visit menu's activity ids (VisitInMenuPresenter) and their names. */
    static final String[] ACTIVITY_NAMES = {"", "Visit", "Order", "Stock", "Return", "Collection", "Brochure", "Feedback",
            "Survey", "Free Sample", "Order To Supply", "Geo Location", "Order Placed", "Order Cancelled", "Order Approved",
            "Check In/Out", "Live Image", "Comment", "Meeting", "Ticket", "Deals", "Quote", "Call", "Notes"};

    private Store store;
    private Views views;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        views = new Views(store);
        seed(store);

        // ---- Visits (section 8) ----

        // Purpose-of-visit label and the activities enabled for the account's kind.
        s.post("setting/label/visitin", req -> {
            String comp = comp(req);
            JsonObject result = new JsonObject();
            for (JsonObject label : views.ofCompany("visit_labels", comp)) {
                if (Store.matches(label, "kind", "visit_in")) {
                    result.add("label", label(label));
                }
            }
            String kind = req.param("cust_sup_type", "Customer");
            JsonArray activities = new JsonArray();
            for (JsonObject a : views.ofCompany("visit_activity_settings", comp)) {
                String ids = str(a, kind.equalsIgnoreCase("Supplier") ? "Supplier" : kind.equalsIgnoreCase("Lead") ? "Lead" : "Customer");
                if (ids.isEmpty() && kind.equalsIgnoreCase("Lead")) {
                    ids = str(a, "Customer");
                }
                for (String id : ids.split(",")) {
                    id = id.trim();
                    if (id.matches("\\d+") && Integer.parseInt(id) < ACTIVITY_NAMES.length) {
                        JsonObject activity = new JsonObject();
                        activity.addProperty("activity_id", id);
                        activity.addProperty("activity_name", ACTIVITY_NAMES[Integer.parseInt(id)]);
                        activities.add(activity);
                    }
                }
            }
            result.add("activites", activities);
            JsonObject envelope = Envelopes.a(true, "Visit in settings", result, store.now());
            JsonObject settings = new JsonObject();
            settings.addProperty("is_geolocation_activity_mandatory", str(store.company(comp), "is_geolocation_activity_mandatory"));
            envelope.add("settings", settings);
            return envelope;
        });

        // Visit-in: opens a visit row for the account.
        s.post("user/track/in", req -> {
            String accountId = req.param("account_id", "0");
            if (accountId.equals("0") || accountId.isEmpty()) {
                return Reply.of(422, Envelopes.a(false, "account_id is required", null, store.now()));
            }
            JsonObject visit;
            synchronized (store) {
                visit = newVisit(req, accountId, req.param("type", "visit"), store.now());
                visit.addProperty("latitude", req.param("latitude", ""));
                visit.addProperty("longitude", req.param("longitude", ""));
            }
            JsonObject result = new JsonObject();
            result.addProperty("visitinout_id", str(visit, "visit_id"));
            result.addProperty("comp_id", str(visit, "comp_id"));
            result.addProperty("user_id", str(visit, "user_id"));
            result.addProperty("account_id", str(visit, "account_id"));
            result.addProperty("in_datetime", str(visit, "in_datetime"));
            JsonObject body = Envelopes.a(true, "Visit in", result, store.now());
            body.getAsJsonObject("response").addProperty("visit_id", str(visit, "visit_id"));
            return body;
        });

        // An activity tapped during the visit.
        s.post("user/track", req -> {
            JsonObject visit = store.find("visits", "visit_id", req.param("visitinout_id", ""));
            if (visit == null) {
                return Envelopes.a(false, "No such visit", null, store.now());
            }
            synchronized (store) {
                visit.getAsJsonArray("activities").add(req.param("activity_id", ""));
                store.touch(visit);
            }
            JsonObject result = new JsonObject();
            result.addProperty("activity_id", req.param("activity_id", ""));
            return Envelopes.a(true, "Activity added", result, store.now());
        });

        // Visit-out: closes the visit (a visit made offline under a temp- id is created first).
        s.post("user/track/out", req -> {
            String visitId = req.param("visitinout_id", "");
            String outTime = req.param("out_datetime", store.now());
            JsonObject visit;
            synchronized (store) {
                visit = store.find("visits", "visit_id", visitId);
                if (visit == null) {
                    String accountId = req.param("account_id", "0");
                    if (!visitId.startsWith("temp-") || accountId.equals("0")) {
                        return Envelopes.a(false, "No such visit", null, store.now());
                    }
                    visit = newVisit(req, accountId, req.param("type", "visit"), req.param("visit_intime", store.now()));
                    visit.addProperty("temp_id", visitId);
                }
                visit.addProperty("out_datetime", outTime);
                visit.addProperty("purpose_of_visit_id", req.param("purpose_of_visit_id", ""));
                visit.addProperty("activity_count", req.param("activity_count", "0"));
                visit.addProperty("out_latitude", req.param("latitude", ""));
                visit.addProperty("out_longitude", req.param("longitude", ""));
                store.touch(visit);
            }
            JsonObject body = Envelopes.a(true, "Visit out", null, store.now());
            body.getAsJsonObject("response").addProperty("visit_id", str(visit, "visit_id"));
            body.getAsJsonObject("response").addProperty("datetime", outTime);
            return body;
        });

        // The outcome of a closed visit and the next visit planned (VisitoutActivity).
        s.post("user/track/outcome", req -> {
            JsonObject visit = store.find("visits", "visit_id", req.param("visitinout_id", ""));
            if (visit == null) {
                visit = store.find("visits", "temp_id", req.param("visitinout_id", ""));
            }
            if (visit == null) {
                return Envelopes.a(false, "No such visit", null, store.now());
            }
            synchronized (store) {
                for (String k : new String[]{"visit_outcome", "visit_notes", "next_visit_datetime", "next_visit_purpose",
                        "next_visit_notify", "next_visit_notify_datetime"}) {
                    visit.addProperty(k, req.param(k, ""));
                }
                JsonObject value = store.find("visit_outcome_values", "visitoutcome_values_id", req.param("visit_outcome", ""));
                visit.addProperty("visit_outcome_title", str(value, "title"));
                if (str(visit, "out_datetime").isEmpty()) {
                    visit.addProperty("out_datetime", req.param("out_datetime", store.now()));
                }
                store.touch(visit);
            }
            return Envelopes.a(true, "Visit completed", null, store.now());
        });

        // "Mark as visited" without the visit menu (VisitActivity).
        s.post("wa/addOfflineVisit", req -> {
            String accountId = req.param("user", "1").equals("2") ? req.param("sup_id", "0") : req.param("cust_id", "0");
            if (accountId.equals("0") || accountId.isEmpty()) {
                return Envelopes.a(false, "Select a customer or supplier", null, store.now());
            }
            JsonObject visit;
            synchronized (store) {
                String visitId = req.param("visit_id", "");
                visit = visitId.isEmpty() ? null : store.find("visits", "visit_id", visitId);
                if (visit == null) {
                    visit = newVisit(req, accountId, req.param("type", "visit"), req.param("visit_intime", store.now()));
                    visit.addProperty("latitude", req.param("latitude", ""));
                    visit.addProperty("longitude", req.param("longitude", ""));
                    visit.addProperty("out_datetime", store.now());
                }
            }
            JsonObject body = Envelopes.a(true, "Marked as visited", null, store.now());
            body.getAsJsonObject("response").addProperty("visit_id", str(visit, "visit_id"));
            return body;
        });

        // Customer or supplier feedback during a visit (AddFeedbackActivity).
        s.post("feedback/add", req -> {
            String rating = req.param("fdbk_rating", "");
            if (rating.isEmpty() || Double.parseDouble(rating) <= 0) {
                return Envelopes.a(false, "A rating is required", null, store.now());
            }
            synchronized (store) {
                JsonObject row = new JsonObject();
                row.addProperty("fdbk_id", store.nextId("feedbacks", "fdbk_id"));
                row.addProperty("comp_id", comp(req));
                row.addProperty("cust_id", req.param("cust_id", "0"));
                row.addProperty("sup_id", req.param("sup_id", "0"));
                row.addProperty("fdbk_rating", rating);
                row.addProperty("fdbk_comments", req.param("fdbk_comments", ""));
                row.addProperty("fdbk_user_id", str(req.user(), "user_id"));
                row.addProperty("visit_id", req.param("visit_id", ""));
                store.insert("feedbacks", row);
                addVisitActivity(req.param("visit_id", ""), "7");
            }
            return Envelopes.a(true, "Feedback added", null, store.now());
        });

        // The account's location marked during a visit (AddGeoLocationActivity).
        s.post("account/geolocation/add", req -> {
            String accountId = req.param("account_id", "0");
            JsonObject account = store.find("customers", "cust_id", accountId);
            String prefix = "cust";
            if (account == null) {
                account = store.find("suppliers", "sup_id", accountId);
                prefix = "sup";
            }
            if (account == null) {
                return Envelopes.a(false, "No such account", null, store.now());
            }
            synchronized (store) {
                account.addProperty(prefix + "_latitude", req.param("latitude", ""));
                account.addProperty(prefix + "_longitude", req.param("longitude", ""));
                if (!req.param("address", "").isEmpty()) {
                    account.addProperty(prefix + "_normal_address", req.param("address", ""));
                }
                store.touch(account);
                addVisitActivity(req.param("visit_id", ""), "11");
            }
            return Envelopes.a(true, "Location marked", null, store.now());
        });

        // A manager re-opens a checked-out rep's day: the rep must check in again.
        s.post("user/checkinActivateRequest", req -> {
            JsonObject last = views.lastAttendance(req.param("user_id", ""));
            JsonObject body = new JsonObject();
            if (last == null) {
                body.addProperty("success", false);
                body.addProperty("message", "The user has not checked in yet");
                return body;
            }
            synchronized (store) {
                last.addProperty("checkout_time", "");
                last.addProperty("recheckin_datetime", store.now());
                store.touch(last);
            }
            body.addProperty("success", true);
            body.addProperty("message", "Check-in activated");
            JsonObject details = new JsonObject();
            details.addProperty("checkin_status", "active");
            body.add("userdetails", details);
            return body;
        });

        // A rep's visits of a day with their activities (legacy activity feed).
        s.get("user/activitylst", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject v : store.findAll("visits", "user_id", req.param("user_id", ""))) {
                data.add(v);
            }
            JsonObject result = new JsonObject();
            result.add("data", data);
            return Envelopes.a(true, "Activities", result, store.now());
        });

        // The rep's tracked path of a day (locations posted to extLocations).
        s.get("journey/journeypath", req -> {
            String date = req.param("date", store.now().substring(0, 10));
            JsonArray locations = new JsonArray();
            double distance = 0;
            JsonObject previous = null;
            for (JsonObject l : store.findAll("locations", "received_by", req.param("user_id", ""))) {
                String at = str(l, "createdAt").isEmpty() ? str(l, "add_dt") : str(l, "createdAt");
                if (!at.startsWith(date)) {
                    continue;
                }
                JsonObject point = new JsonObject();
                point.addProperty("lat", str(l, "latitude"));
                point.addProperty("long", str(l, "longitude"));
                point.addProperty("createdAt", at);
                locations.add(point);
                if (previous != null) {
                    distance += km(Views.dbl(previous, "latitude"), Views.dbl(previous, "longitude"), Views.dbl(l, "latitude"), Views.dbl(l, "longitude"));
                }
                previous = l;
            }
            JsonObject track = new JsonObject();
            track.add("locations", locations);
            // Kilometres as a bare number (the app adds the unit); time from the first fix to the last.
            track.addProperty("tatal_distance_covered", String.format(java.util.Locale.US, "%.2f", distance));
            JsonObject time = new JsonObject();
            long minutes = locations.size() > 1 ? java.time.Duration.between(fixTime(locations.get(0)), fixTime(locations.get(locations.size() - 1))).toMinutes() : 0;
            time.addProperty("inString", String.format(java.util.Locale.US, "%02d:%02d hrs", minutes / 60, minutes % 60));
            track.add("total_time_travelled", time);
            JsonArray tracking = new JsonArray();
            tracking.add(track);
            JsonObject history = new JsonObject();
            history.add("location_tracking", tracking);
            JsonObject body = new JsonObject();
            body.addProperty("status", true);
            body.add("journey_history", history);
            return body;
        });

        // ---- Custom forms (section 14) ----

        // The custom forms offered for the account type (account_org_id carries the type id).
        s.get("app/getFormsData", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject f : views.ofCompany("custom_forms", comp(req))) {
                List<String> types = Views.ids(f, "account_type_ids");
                if (types.isEmpty() || types.contains(req.param("account_org_id", ""))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("custom_form_id", num(f, "custom_form_id"));
                    o.addProperty("form_name", str(f, "form_name"));
                    result.add(o);
                }
            }
            return Envelopes.a(true, "Forms", result, store.now());
        });

        // One form with its components.
        s.get("app/getFormsDetail", req -> {
            JsonObject form = form(req.param("custom_form_id", ""), comp(req));
            if (form == null) {
                return Reply.of(404, BackendServer.error("No such form"));
            }
            JsonObject details = new JsonObject();
            details.addProperty("custom_form_id", num(form, "custom_form_id"));
            details.addProperty("form_name", str(form, "form_name"));
            JsonObject body = new JsonObject();
            body.addProperty("status", true);
            body.add("form_details", details);
            body.add("form_components", form.getAsJsonArray("components").deepCopy());
            return body;
        });

        // A filled form: a mandatory component left empty refuses the whole form.
        s.post("customform/component/submits/add", req -> {
            JsonElement json = req.json();
            if (json == null || !json.isJsonObject()) {
                return Envelopes.b(false, "No form answers");
            }
            JsonObject answers = json.getAsJsonObject();
            JsonObject form = form(str(answers, "custom_form_id"), comp(req));
            if (form == null) {
                return Envelopes.b(false, "No such form");
            }
            JsonArray values = answers.has("form_components") ? answers.getAsJsonArray("form_components") : new JsonArray();
            for (JsonElement c : values) {
                JsonObject component = c.getAsJsonObject();
                if (str(component, "is_mendatory").equals("1") && str(component, "value").trim().isEmpty()) {
                    return Envelopes.b(false, str(component, "component_label") + " is required");
                }
            }
            int id;
            synchronized (store) {
                JsonObject row = answers.deepCopy();
                id = store.nextId("custom_form_submissions", "custom_form_submit_id");
                row.addProperty("custom_form_submit_id", id);
                row.addProperty("comp_id", comp(req));
                row.addProperty("user_id", str(req.user(), "user_id"));
                store.insert("custom_form_submissions", row);
                addVisitActivity(str(answers, "visit_id"), "custom_form");
            }
            JsonObject body = Envelopes.b(true, "Form submitted successfully");
            body.addProperty("custom_form_submit_id", id);
            return body;
        });

        // The values of a filled form (ViewFormActivity, NotificationActivity).
        s.get("customform/filled/form/byid", req -> filledForm(req, req.param("filled_maping", ""), false));
        s.get("customform/my/filled/form", req -> filledForm(req, req.param("custom_form_submit_id", ""), true));

        // Images of an image component of the account form.
        s.post("customform/images/save", req -> {
            List<String> names = new ArrayList<>();
            synchronized (store) {
                for (String part : req.files.keySet()) {
                    JsonObject row = new JsonObject();
                    int id = store.nextId("custom_form_images", "image_id");
                    row.addProperty("image_id", id);
                    row.addProperty("comp_id", comp(req));
                    row.addProperty("form_component_id", req.param("form_component_id", ""));
                    row.addProperty("file_name", req.fileNames.getOrDefault(part, part));
                    row.addProperty("size", req.files.get(part).length);
                    store.insert("custom_form_images", row);
                    names.add(s.url() + "api/customform/images/" + id);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("images", String.join(",", names));
            return body;
        });

        // ---- End-of-day reports (section 14; eod_forms / eod_submissions are the dashboard's) ----

        s.get("app/getAllForms", req -> {
            JsonArray forms = new JsonArray();
            for (JsonObject f : views.ofCompany("eod_forms", comp(req))) {
                JsonObject o = new JsonObject();
                o.addProperty("eodr_setting_id", str(f, "custom_form_id"));
                o.addProperty("report_title", str(f, "form_name"));
                o.addProperty("created_on", str(f, "add_dt"));
                forms.add(o);
            }
            JsonObject body = Envelopes.b(forms.size() > 0, forms.size() > 0 ? "Forms" : "No end of day report forms");
            body.add("eof_form", forms);
            return body;
        });

        // The forms filled for one report on one date, one entry per user.
        s.get("app/getFormDetails", req -> {
            String date = req.param("date", "");
            JsonArray filled = new JsonArray();
            for (JsonObject sub : store.findAll("eod_submissions", "custom_form_id", req.param("eodr_setting_id", ""))) {
                if (!str(sub, "comp_id").equals(comp(req)) || !str(sub, "date").startsWith(date)) {
                    continue;
                }
                JsonObject user = store.user(str(sub, "user_id"));
                JsonObject entry = new JsonObject();
                entry.addProperty("user_name", str(user, "user_fname"));
                entry.addProperty("user_type_name", userTypeName(user));
                entry.addProperty("report_title", str(store.find("eod_forms", "custom_form_id", str(sub, "custom_form_id")), "form_name"));
                entry.add("form_values", eodValues(sub, date));
                filled.add(entry);
            }
            JsonObject body = Envelopes.b(true, filled.size() + " forms");
            body.add("filled_values", filled);
            return body;
        });

        // A user's own end-of-day summary of a date.
        s.get("app/getEndDaySelf", req -> {
            String date = req.param("date", "");
            String userId = req.param("user_ids", "");
            if (userId.isEmpty() || userId.equals("null")) {
                userId = str(req.user(), "user_id");
            }
            JsonObject submission = null;
            for (JsonObject sub : store.findAll("eod_submissions", "user_id", userId)) {
                if (str(sub, "date").startsWith(date)) {
                    submission = sub;
                }
            }
            if (submission == null) {
                return Envelopes.b(false, "User did not filled any form for this date");
            }
            JsonObject body = Envelopes.b(true, "End of day");
            JsonObject filled = new JsonObject();
            filled.add("form_values", eodValues(submission, date));
            body.add("filled_form", filled);
            JsonObject checkin = new JsonObject();
            for (JsonObject a : store.findAll("attendance", "user_id", userId)) {
                if (str(a, "checkin_time").startsWith(date)) {
                    checkin.addProperty("checkin_date_time", str(a, "checkin_time"));
                    checkin.addProperty("checkout_date_time", str(a, "checkout_time"));
                }
            }
            body.add("last_checkin_details", checkin);
            return body;
        });

        // ---- Surveys (section 14) ----

        // The surveys for an account type, "conducted" once answered for the account.
        s.get("survey/customer/view_survey", req -> {
            JsonArray surveys = new JsonArray();
            String accountId = req.param("account_id", "");
            for (JsonObject sv : views.ofCompany("surveys", comp(req))) {
                List<String> types = Views.ids(sv, "account_type_ids");
                if (!types.isEmpty() && !types.contains(req.param("account_type_id", ""))) {
                    continue;
                }
                JsonObject o = surveyHead(sv);
                o.addProperty("status", answer(str(sv, "survey_id"), accountId) != null ? "conducted" : str(sv, "status"));
                o.addProperty("questions", sv.getAsJsonArray("questions").size());
                surveys.add(o);
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", true);
            body.add("survey", surveys);
            return body;
        });

        // A survey's questions with the account's contact persons.
        s.get("survey/info", req -> {
            JsonObject sv = survey(req.param("survey_id", ""), comp(req));
            if (sv == null) {
                return Reply.of(404, BackendServer.error("No such survey"));
            }
            JsonArray surveyList = new JsonArray();
            surveyList.add(surveyHead(sv));
            JsonArray contacts = new JsonArray();
            for (JsonObject c : store.findAll("contacts", "account_id", req.param("account_id", ""))) {
                contacts.add(contact(c));
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", true);
            body.add("questions", sv.getAsJsonArray("questions").deepCopy());
            body.add("survey", surveyList);
            body.add("customer_data", contacts);
            return body;
        });

        // The answers of a survey for an account; a visit is opened when none is running.
        s.post("survey/answer", req -> {
            JsonElement json = req.json();
            JsonObject answers = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            JsonObject sv = survey(str(answers, "survey_id"), comp(req));
            String accountId = str(answers, "account_id");
            if (sv == null || accountId.isEmpty() || accountId.equals("0")) {
                return Envelopes.b(false, "Survey and account are required");
            }
            if (!answers.has("questions") || answers.getAsJsonArray("questions").size() == 0) {
                return Envelopes.b(false, "No answers");
            }
            JsonObject visit;
            synchronized (store) {
                visit = store.find("visits", "visit_id", str(answers, "visit_id"));
                if (visit == null) {
                    visit = newVisit(req, accountId, str(answers, "type").isEmpty() ? "remote" : str(answers, "type"), store.now());
                }
                visit.getAsJsonArray("activities").add("8");
                JsonObject row = answers.deepCopy();
                row.addProperty("survey_answer_id", store.nextId("survey_answers", "survey_answer_id"));
                row.addProperty("comp_id", comp(req));
                row.addProperty("user_id", str(req.user(), "user_id"));
                row.addProperty("visit_id", str(visit, "visit_id"));
                store.insert("survey_answers", row);
            }
            JsonObject body = Envelopes.b(true, "Survey submitted successfully");
            body.addProperty("visit_id", str(visit, "visit_id"));
            body.addProperty("datetime", str(visit, "in_datetime"));
            return body;
        });

        // A conducted survey: questions with their selected options and answers.
        s.get("survey/answer/status", req -> {
            JsonObject sv = survey(req.param("survey_id", ""), comp(req));
            JsonObject answered = sv == null ? null : answer(str(sv, "survey_id"), req.param("account_id", ""));
            if (answered == null) {
                return Envelopes.b(false, "Survey not conducted");
            }
            JsonArray questions = sv.getAsJsonArray("questions").deepCopy();
            for (JsonElement q : questions) {
                JsonObject question = q.getAsJsonObject();
                JsonArray given = new JsonArray();
                for (JsonElement a : answered.getAsJsonArray("questions")) {
                    if (str(a.getAsJsonObject(), "question_id").equals(str(question, "question_id"))) {
                        given = a.getAsJsonObject().getAsJsonArray("answers");
                    }
                }
                JsonArray answerList = new JsonArray();
                for (JsonElement g : given) {
                    JsonObject ans = new JsonObject();
                    ans.addProperty("option_id", str(g.getAsJsonObject(), "option_id"));
                    ans.addProperty("answer", str(g.getAsJsonObject(), "answer"));
                    answerList.add(ans);
                }
                question.add("answer", answerList);
                if (question.has("options")) {
                    for (JsonElement o : question.getAsJsonArray("options")) {
                        boolean selected = false;
                        for (JsonElement g : given) {
                            selected |= str(g.getAsJsonObject(), "option_id").equals(str(o.getAsJsonObject(), "option_id"));
                        }
                        o.getAsJsonObject().addProperty("selected", selected);
                    }
                }
                // A free-text question's answer, as the app's answer screen holds it (QuestionFragment.setInputValues):
                // one option carrying the typed text, selected.
                if ("description".equalsIgnoreCase(str(question, "input_option"))) {
                    JsonArray typed = new JsonArray();
                    for (JsonElement g : given) {
                        JsonObject option = new JsonObject();
                        option.addProperty("option_id", str(g.getAsJsonObject(), "option_id"));
                        option.addProperty("options", str(g.getAsJsonObject(), "answer"));
                        option.addProperty("selected", true);
                        typed.add(option);
                    }
                    question.add("options", typed);
                }
            }
            JsonArray info = new JsonArray();
            JsonObject who = new JsonObject();
            who.addProperty("contact_person_name", str(answered, "answer_contact_name"));
            who.addProperty("contact_person_number", str(answered, "answer_contact_number"));
            who.addProperty("contact_person_image", str(answered, "survey_answer_image"));
            info.add(who);
            JsonObject body = new JsonObject();
            body.addProperty("status", true);
            body.add("questions", questions);
            body.add("survey", surveyHead(sv));
            body.add("survey_info", info);
            return body;
        });

        // The surveys conducted for a customer or supplier (self-service list).
        s.get("survey/lists", req -> {
            String accountId = req.param("cust_id", req.param("sup_id", ""));
            JsonArray result = new JsonArray();
            for (JsonObject sv : views.ofCompany("surveys", comp(req))) {
                if (answer(str(sv, "survey_id"), accountId) != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("survey_mast_id", num(sv, "survey_id"));
                    o.addProperty("survey_mast_name", str(sv, "survey_name"));
                    o.addProperty("total_ques_count", sv.getAsJsonArray("questions").size());
                    o.addProperty("status", "conducted");
                    result.add(o);
                }
            }
            return Envelopes.a(true, "Surveys", result, store.now());
        });

        // ---- Stock take (section 15) ----

        // The company's product variants, a page at a time, filtered by keyword.
        s.get("product/getAllVariantsforExport", req -> {
            String keyword = req.param("keyword", "").trim().toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : views.ofCompany("product_variants", comp(req))) {
                JsonObject product = store.find("products", "product_id", str(v, "product_id"));
                String name = (str(product, "product_name") + " " + str(v, "variant_name")).trim();
                if (!keyword.isEmpty() && !name.toLowerCase().contains(keyword) && !str(v, "sku").toLowerCase().contains(keyword)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("product_variant_id", num(v, "product_variant_id"));
                o.addProperty("product_id", num(v, "product_id"));
                o.addProperty("product_variant_name", name);
                o.addProperty("sku", str(v, "sku"));
                o.addProperty("hsn", str(product, "hsn"));
                o.addProperty("status", str(v, "status"));
                o.addProperty("type", "variant");
                o.addProperty("product_img", str(product, "product_img"));
                o.addProperty("unit_per_cases", str(v, "unit_per_cases"));
                rows.add(o);
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", true);
            body.add("products_variant", Envelopes.page(rows, req.intParam("page", 1), req.intParam("limit", 0)));
            return body;
        });

        // A stock take of the account's shelf during a visit.
        s.post("stocktake/insertStockTake", req -> {
            JsonElement json = req.json();
            JsonObject take = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            String accountId = str(take, "account_id");
            JsonArray products = take.has("products") ? take.getAsJsonArray("products") : new JsonArray();
            if (accountId.isEmpty() || accountId.equals("0") || products.size() == 0) {
                return Envelopes.b(false, "Account and products are required");
            }
            JsonObject visit;
            synchronized (store) {
                visit = store.find("visits", "visit_id", str(take, "visit_id"));
                if (visit == null) {
                    visit = newVisit(req, accountId, str(take, "type").isEmpty() ? "remote" : str(take, "type"), store.now());
                }
                visit.getAsJsonArray("activities").add("3");
                int stockId = store.nextId("stock_takes", "stock_id");
                for (JsonElement p : products) {
                    JsonObject product = p.getAsJsonObject();
                    JsonObject variant = store.find("product_variants", "product_variant_id", str(product, "product_variant_id"));
                    JsonObject row = new JsonObject();
                    row.addProperty("stock_id", stockId);
                    row.addProperty("visit_id", num(visit, "visit_id"));
                    row.addProperty("comp_id", num(visit, "comp_id"));
                    row.addProperty("account_id", Integer.parseInt(accountId));
                    row.addProperty("logged_in_userid", num(visit, "user_id"));
                    row.addProperty("product_id", num(product, "product_id"));
                    row.addProperty("product_variant_id", num(product, "product_variant_id"));
                    row.addProperty("product_variant_name", str(variant, "variant_name"));
                    row.addProperty("sku", str(variant, "sku"));
                    row.addProperty("hsn", "");
                    row.addProperty("product_type", "variant");
                    double cases = Views.dbl(product, "cases");
                    double units = Views.dbl(product, "units");
                    double perCase = Views.dbl(product, "unit_per_cases");
                    row.addProperty("cases", cases);
                    row.addProperty("units", units);
                    row.addProperty("unit_per_cases", perCase);
                    row.addProperty("total_qty", cases * perCase + units);
                    row.addProperty("created_at", store.now());
                    row.add("image_path", new JsonArray());
                    store.insert("stock_takes", row);
                }
            }
            JsonObject body = Envelopes.b(true, "Stock added successfully");
            body.addProperty("visit_id", str(visit, "visit_id"));
            body.addProperty("datetime", str(visit, "in_datetime"));
            return body;
        });

        // The stock counted for an account (of one visit when visit_id is given).
        s.get("stocktake/getStockTakeActivityList", req -> {
            String keyword = req.param("keyword", "").trim().toLowerCase();
            String visitId = req.param("visit_id", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.findAll("stock_takes", "account_id", req.param("account_id", ""))) {
                if (!str(row, "comp_id").equals(comp(req))
                        || (!visitId.isEmpty() && !visitId.equals("0") && !str(row, "visit_id").equals(visitId))
                        || (!keyword.isEmpty() && !str(row, "product_variant_name").toLowerCase().contains(keyword))) {
                    continue;
                }
                rows.add(row);
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", true);
            body.add("stocktake_list", Envelopes.page(rows, req.intParam("page", 1), req.intParam("limit", 0)));
            return body;
        });

        // ---- Brochures shown during a visit ----

        // The company's brochures with their organisation, account-type and account mappings, a
        // page at a time (MyApplication.runnableBrochure).
        s.get("brochure/lists", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : views.ofCompany("brochures", comp(req))) {
                JsonObject row = b.deepCopy();
                row.addProperty("upload_path", s.url() + "api/brochure/file/" + num(b, "brochure_id") + "/" + str(b, "new_name"));
                rows.add(row);
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", true);
            body.add("Brochures", Envelopes.page(rows, req.intParam("page", 1), 20));
            return body;
        });

        // A brochure's file (brochure/file/{id}/{new_name}; fetched without a token, as a file link is):
        // a one-page PDF with its name.
        s.publicRoute("GET", "brochure/file/*", req -> {
            String[] parts = req.path.split("/");
            JsonObject b = parts.length == 4 ? store.find("brochures", "brochure_id", parts[2]) : null;
            return b == null || !parts[3].equals(str(b, "new_name")) ? Reply.of(404, BackendServer.error("No such file")) : pdf(str(b, "brochure_name"));
        });

        // A brochure opened for an account: its file details; recorded on the running visit.
        s.get("brochure/info/app", req -> {
            JsonObject b = store.find("brochures", "brochure_id", req.param("brochure_id", ""));
            if (b == null || !str(b, "comp_id").equals(comp(req))) {
                return Envelopes.b(false, "No such brochure");
            }
            synchronized (store) {
                JsonObject shown = new JsonObject();
                shown.addProperty("brochure_id", num(b, "brochure_id"));
                shown.addProperty("comp_id", comp(req));
                shown.addProperty("user_id", str(req.user(), "user_id"));
                shown.addProperty("cust_id", req.param("cust_id", "0"));
                shown.addProperty("sup_id", req.param("sup_id", "0"));
                shown.addProperty("visit_id", req.param("visit_id", ""));
                store.insert("brochures_shown", shown);
                addVisitActivity(req.param("visit_id", ""), "6");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("brochure_id", num(b, "brochure_id"));
            detail.addProperty("brochure_name", str(b, "brochure_name"));
            detail.addProperty("new_name", str(b, "new_name"));
            detail.addProperty("upload_path", s.url() + "api/brochure/file/" + num(b, "brochure_id") + "/" + str(b, "new_name"));
            JsonArray list = new JsonArray();
            list.add(detail);
            JsonObject body = Envelopes.b(true, "Brochure");
            body.add("Brochure", list);
            return body;
        });
    }

    // ---- helpers ----

    /** A one-page PDF showing title. */
    private static byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static String comp(Request req) {
        return req.param("comp_id", str(req.user(), "comp_id"));
    }

    /** A new visit row of the request's user at the account (the core views count these). */
    private JsonObject newVisit(Request req, String accountId, String type, String inTime) {
        JsonObject user = req.user();
        JsonObject visit = new JsonObject();
        visit.addProperty("visit_id", store.nextId("visits", "visit_id"));
        visit.addProperty("comp_id", num(user, "comp_id"));
        visit.addProperty("user_id", num(user, "user_id"));
        visit.addProperty("org_id", req.param("org_id", str(user, "org_id")));
        visit.addProperty("account_id", Integer.parseInt(accountId));
        if (store.find("suppliers", "sup_id", accountId) != null) {
            visit.addProperty("sup_id", Integer.parseInt(accountId));
        } else {
            visit.addProperty("cust_id", Integer.parseInt(accountId));
        }
        visit.addProperty("type", type);
        visit.addProperty("in_datetime", inTime);
        visit.addProperty("out_datetime", "");
        visit.add("activities", new JsonArray());
        return store.insert("visits", visit);
    }

    private void addVisitActivity(String visitId, String activity) {
        JsonObject visit = store.find("visits", "visit_id", visitId);
        if (visit != null) {
            visit.getAsJsonArray("activities").add(activity);
            store.touch(visit);
        }
    }

    /** A visit label with its form controls as a list of {title, manadatory, form_control_values}. */
    public static JsonObject label(JsonObject label) {
        JsonObject o = new JsonObject();
        o.addProperty("label_id", str(label, "label_id"));
        o.addProperty("comp_id", str(label, "comp_id"));
        o.addProperty("title", str(label, "title"));
        o.addProperty("status", str(label, "status"));
        JsonArray controls = new JsonArray();
        String text = str(label, "form_controls");
        JsonArray stored = text.startsWith("[") ? JsonParser.parseString(text).getAsJsonArray() : new JsonArray();
        int i = 1;
        for (JsonElement e : stored) {
            JsonObject c = e.getAsJsonObject();
            JsonObject control = new JsonObject();
            control.addProperty("form_control_id", str(c, "form_control_id").isEmpty() ? String.valueOf(i) : str(c, "form_control_id"));
            control.addProperty("title", str(c, "title").isEmpty() ? str(c, "label") : str(c, "title"));
            control.addProperty("manadatory", str(c, "manadatory").isEmpty() ? "0" : str(c, "manadatory"));
            JsonArray values = new JsonArray();
            if (c.has("form_control_values")) {
                values = c.getAsJsonArray("form_control_values");
            } else if (c.has("values")) {
                int j = 1;
                for (JsonElement v : c.getAsJsonArray("values")) {
                    JsonObject value = new JsonObject();
                    value.addProperty("fcvalues_id", String.valueOf(i * 100 + j++));
                    value.addProperty("title", v.getAsString());
                    values.add(value);
                }
            }
            control.add("form_control_values", values);
            controls.add(control);
            i++;
        }
        o.add("form_controls", controls);
        return o;
    }

    /**
     * The activities enabled for each customer ("Customer") or supplier ("Supplier") type, as the
     * app caches them for offline visits: [{cust_sup_type_id, activities:[{activity_id, activity_name}]}].
     */
    public static JsonArray activitiesByType(Store store, String comp, String kind) {
        JsonArray activities = new JsonArray();
        for (JsonObject a : store.findAll("visit_activity_settings", "comp_id", comp)) {
            for (String id : str(a, kind).split(",")) {
                id = id.trim();
                if (id.matches("\\d+") && Integer.parseInt(id) < ACTIVITY_NAMES.length) {
                    JsonObject activity = new JsonObject();
                    activity.addProperty("activity_id", id);
                    activity.addProperty("activity_name", ACTIVITY_NAMES[Integer.parseInt(id)]);
                    activities.add(activity);
                }
            }
        }
        boolean supplier = kind.equals("Supplier");
        JsonArray types = new JsonArray();
        for (JsonObject t : store.findAll(supplier ? "supplier_types" : "customer_types", "comp_id", comp)) {
            JsonObject type = new JsonObject();
            type.addProperty("cust_sup_type_id", num(t, supplier ? "sup_type_id" : "cust_type_id"));
            type.add("activities", activities.deepCopy());
            types.add(type);
        }
        return types;
    }

    private JsonObject form(String formId, String comp) {
        JsonObject form = store.find("custom_forms", "custom_form_id", formId);
        return form != null && str(form, "comp_id").equals(comp) ? form : null;
    }

    /** A filled form's values by submission id, in the shape of CustomFormValuesBean. */
    private Object filledForm(Request req, String submitId, boolean statusAsText) {
        JsonObject sub = store.find("custom_form_submissions", "custom_form_submit_id", submitId);
        if (sub == null || !str(sub, "comp_id").equals(comp(req))) {
            JsonObject body = new JsonObject();
            if (statusAsText) {
                body.addProperty("status", "false");
            } else {
                body.addProperty("status", false);
            }
            body.addProperty("message", "No such filled form");
            return body;
        }
        JsonArray values = new JsonArray();
        for (JsonElement c : sub.has("form_components") ? sub.getAsJsonArray("form_components") : new JsonArray()) {
            JsonObject component = c.getAsJsonObject();
            JsonObject value = new JsonObject();
            value.addProperty("form_component_id", num(component, "form_component_id"));
            value.addProperty("component_type", str(component, "component_type"));
            value.addProperty("component_label", str(component, "component_label"));
            value.addProperty("filled_value", str(component, "value"));
            value.addProperty("is_mendatory", str(component, "is_mendatory"));
            values.add(value);
        }
        JsonObject filled = new JsonObject();
        filled.add("form_values", values);
        JsonObject details = new JsonObject();
        details.addProperty("custom_form_id", num(sub, "custom_form_id"));
        details.addProperty("form_name", str(sub, "form_name"));
        JsonObject body = new JsonObject();
        if (statusAsText) {
            body.addProperty("status", "true");
        } else {
            body.addProperty("status", true);
        }
        body.add("filled_values_data", filled);
        body.add("form_details", details);
        return body;
    }

    /** The answers of an EOD submission with the user's visit and order counts of the date. */
    private JsonArray eodValues(JsonObject sub, String date) {
        String userId = str(sub, "user_id");
        int scheduled = 0, visited = 0, productive = 0, created = 0, unscheduled = 0, otherLocation = 0;
        List<String> scheduledAccounts = new ArrayList<>();
        for (JsonObject sc : store.findAll("schedules", "user_id", userId)) {
            if (str(sc, "date").startsWith(date)) {
                scheduled++;
                scheduledAccounts.add(str(sc, "account_id"));
            }
        }
        List<String> visitedAccounts = new ArrayList<>();
        for (JsonObject v : store.findAll("visits", "user_id", userId)) {
            if (str(v, "in_datetime").startsWith(date) || str(v, "add_dt").startsWith(date)) {
                visited++;
                visitedAccounts.add(str(v, "account_id"));
                if (v.has("activities") && v.getAsJsonArray("activities").contains(new com.google.gson.JsonPrimitive("2"))) {
                    productive++;
                }
            }
        }
        for (JsonObject o : store.findAll("orders", "user_id", userId)) {
            if (str(o, "add_dt").startsWith(date)) {
                String account = str(o, "cust_id");
                if (!scheduledAccounts.contains(account)) {
                    unscheduled++;
                }
                if (!visitedAccounts.contains(account)) {
                    otherLocation++;
                }
            }
        }
        for (JsonObject c : store.findAll("customers", "add_by", userId)) {
            if (str(c, "add_dt").startsWith(date)) {
                created++;
            }
        }
        JsonArray values = new JsonArray();
        for (JsonElement c : sub.has("form_components") ? sub.getAsJsonArray("form_components") : new JsonArray()) {
            JsonObject component = c.getAsJsonObject();
            JsonObject value = new JsonObject();
            value.addProperty("component_type", str(component, "component_type"));
            value.addProperty("component_label", str(component, "component_label"));
            value.addProperty("filled_value", str(component, "value"));
            value.addProperty("is_mendatory", str(component, "is_mendatory"));
            value.addProperty("total_scheduled_cust_sup", String.valueOf(scheduled));
            value.addProperty("total_customer_visited", String.valueOf(visited));
            value.addProperty("total_productive_visit", String.valueOf(productive));
            value.addProperty("new_customer_created", String.valueOf(created));
            value.addProperty("order_from_unscheduled_customer", String.valueOf(unscheduled));
            value.addProperty("order_from_other_location", String.valueOf(otherLocation));
            values.add(value);
        }
        return values;
    }

    private String userTypeName(JsonObject user) {
        JsonObject type = store.find("user_types", "user_type_id", str(user, "user_type_id"));
        return str(type, "user_type_name").isEmpty() ? str(type, "name") : str(type, "user_type_name");
    }

    private JsonObject survey(String surveyId, String comp) {
        JsonObject sv = store.find("surveys", "survey_id", surveyId);
        return sv != null && str(sv, "comp_id").equals(comp) ? sv : null;
    }

    /** The latest answers of a survey for an account, or null. */
    private JsonObject answer(String surveyId, String accountId) {
        JsonObject found = null;
        for (JsonObject a : store.findAll("survey_answers", "survey_id", surveyId)) {
            if (str(a, "account_id").equals(accountId)) {
                found = a;
            }
        }
        return found;
    }

    private static JsonObject surveyHead(JsonObject sv) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"survey_id", "survey_name", "survey_type", "status", "end_date", "add_dt"}) {
            o.add(k, sv.get(k));
        }
        return o;
    }

    private static JsonObject contact(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", str(c, "contact_id"));
        o.addProperty("contact_person_name", str(c, "contact_person_name"));
        o.addProperty("contact_person_number", str(c, "contact_person_number"));
        o.addProperty("contact_person_email", str(c, "contact_person_email"));
        o.addProperty("contact_person_image", str(c, "contact_person_image"));
        o.addProperty("account_id", num(c, "account_id"));
        return o;
    }

    /** When a journey point was taken, from its createdAt "yyyy-MM-dd HH:mm:ss". */
    private static java.time.LocalDateTime fixTime(JsonElement point) {
        return java.time.LocalDateTime.parse(str(point.getAsJsonObject(), "createdAt").substring(0, 19).replace(' ', 'T'));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A visit form and a survey of company 1, when none exist yet. */
    private static void seed(Store store) {
        synchronized (store) {
            if (store.table("custom_forms").isEmpty()) {
                JsonObject form = JsonParser.parseString("{\"custom_form_id\":1,\"comp_id\":1,\"form_name\":\"Shelf Check\",\"account_type_ids\":[],"
                        + "\"components\":["
                        + "{\"form_component_id\":1,\"custom_form_id\":1,\"component_label\":\"Shelf condition\",\"component_type\":\"dropdown\",\"placeholder\":\"\",\"is_mendatory\":\"1\",\"is_editable\":\"0\",\"is_default\":\"0\",\"default_value\":\"\",\"values\":[\"Good\",\"Average\",\"Poor\"]},"
                        + "{\"form_component_id\":2,\"custom_form_id\":1,\"component_label\":\"Facings\",\"component_type\":\"number\",\"placeholder\":\"Count\",\"is_mendatory\":\"1\",\"is_editable\":\"0\",\"is_default\":\"0\",\"default_value\":\"\",\"values\":[]},"
                        + "{\"form_component_id\":3,\"custom_form_id\":1,\"component_label\":\"Remarks\",\"component_type\":\"textbox\",\"placeholder\":\"Remarks\",\"is_mendatory\":\"0\",\"is_editable\":\"0\",\"is_default\":\"0\",\"default_value\":\"\",\"values\":[]}"
                        + "]}").getAsJsonObject();
                store.insert("custom_forms", form);
            }
            if (store.table("brochures").isEmpty()) {
                JsonObject brochure = JsonParser.parseString("{\"brochure_id\":1,\"comp_id\":1,\"brochure_name\":\"Summer Catalogue\",\"tags\":\"Beverages,Offers\","
                        + "\"status\":\"active\",\"new_flag\":\"new\",\"original_name\":\"summer.pdf\",\"new_name\":\"summer_1.pdf\",\"type\":\"pdf\","
                        + "\"created_by\":\"2\",\"updated_by\":\"2\",\"created_at\":\"2024-01-05 10:00:00\",\"updated_at\":\"2024-01-05 10:00:00\",\"token\":\"\",\"call_log_id\":0,"
                        + "\"organization\":[{\"brochure_org_id\":1,\"brochure_id\":1,\"org_id\":1,\"comp_id\":1}],"
                        + "\"account_type\":[{\"brochure_cs_type_id\":1,\"brochure_id\":1,\"cust_sup_type_id\":1,\"cust_sup_type\":\"customer\",\"comp_id\":1}],"
                        + "\"account\":[]}").getAsJsonObject();
                store.insert("brochures", brochure);
            }
            if (store.table("surveys").isEmpty()) {
                JsonObject survey = JsonParser.parseString("{\"survey_id\":1,\"comp_id\":1,\"survey_name\":\"Retailer Satisfaction\",\"survey_type\":\"publish\",\"status\":\"active\",\"end_date\":\"2030-12-31\",\"account_type_ids\":[],"
                        + "\"questions\":["
                        + "{\"question_id\":1,\"question\":\"How often do you reorder?\",\"input_option\":\"single\",\"options\":[{\"option_id\":\"1\",\"options\":\"Weekly\"},{\"option_id\":\"2\",\"options\":\"Monthly\"}]},"
                        + "{\"question_id\":2,\"question\":\"Which products sell best?\",\"input_option\":\"multiple\",\"options\":[{\"option_id\":\"3\",\"options\":\"Beverages\"},{\"option_id\":\"4\",\"options\":\"Snacks\"}]},"
                        + "{\"question_id\":3,\"question\":\"Any suggestions?\",\"input_option\":\"description\",\"options\":[]}"
                        + "]}").getAsJsonObject();
                store.insert("surveys", survey);
            }
        }
    }
}
