/*
 * Tests custom forms end to end. It fills the Shelf Check form during a visit, reads a filled form
 * back from the customer's timeline, and follows the EOD Report screens from a form to a user's
 * entry and its summary. Tapped screens are not started by Robolectric: each test takes the next
 * started intent and builds the activity itself, so the chain advances one screen per build. The
 * shelfCheck helper is shared and waits until a given field row is bound before returning.
 */
package com.fenratec.salestrendz.visits;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.EndofDay.EndofDaySettinActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.FormDetailActivity;
import com.fenratec.salestrendz.forms.FormDetailListActivity;
import com.fenratec.salestrendz.forms.FormListActivity;
import com.fenratec.salestrendz.forms.ViewFormActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G5/O1 fill a custom form during a visit, O2 view a filled form, O3 browse the EOD reports.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest extends VisitsTestBase {

    /** The visit menu's "Shelf Check" form, opened with a tap, once its row lastRow is shown. */
    private FormDetailActivity shelfCheck(VisitInMenuActivity visit, int lastRow) throws Exception {
        // This is the visit menu's list of forms; its adapter is filled asynchronously, so the row
        // lookup must wait.
        RecyclerView forms = visit.findViewById(R.id.recyclerViewForm);
        Backend.waitFor(() -> forms.getAdapter() != null, 10000);
        row(forms, R.id.txtFormName, "Shelf Check").performClick();
        // The tap only records an intent, so the form screen exists only once it is built here
        // from that intent.
        FormDetailActivity form = Robolectric.buildActivity(FormDetailActivity.class, shadowOf(visit).getNextStartedActivity()).setup().get();
        RecyclerView fields = form.findViewById(R.id.recyview);
        // lastRow is the index of the form's last field. It is 2 for the three seeded fields and 3
        // when a test appends a fourth.
        Backend.waitFor(() -> fields.getAdapter() != null && row(fields, lastRow) != null, 10000);
        return form;
    }

    @Test
    public void customFormNeedsItsRequiredAnswersThenIsSubmitted() throws Exception {
        // The visit menu lists the company's custom forms.
        FormDetailActivity activity = shelfCheck(visit("Anita Stores"), 2);
        RecyclerView list = activity.findViewById(R.id.recyview);
        assertEquals("Shelf Check", ((TextView) activity.findViewById(R.id.txtFormName)).getText().toString());

        // "Facings" is required and still empty.
        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting with the required field empty shows a toast naming it and stores nothing.
        assertEquals("Please fill Facings", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("custom_form_submissions").isEmpty());

        ((EditText) row(list, 1).findViewById(R.id.edtNumber)).setText("12");
        ((EditText) row(list, 2).findViewById(R.id.editextlayoutTextBox).findViewById(R.id.edtText)).setText("Clean");
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(activity::isFinishing, 10000);

        // The submission is tied to account 101 as cust_sup_id and to the visit id the app keeps
        // in prefs under Visit_in_id.
        JsonObject sent = backend.store().table("custom_form_submissions").get(0);
        assertEquals("101", sent.get("cust_sup_id").getAsString());
        assertEquals(prefs.getString("Visit_in_id", ""), sent.get("visit_id").getAsString());
        // Values are sent in row order: 0 is "Good", 1 is "12" and 2 is "Clean".
        JsonArray values = sent.getAsJsonArray("form_components");
        assertEquals("Good", values.get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("12", values.get(1).getAsJsonObject().get("value").getAsString());
        assertEquals("Clean", values.get(2).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void aTickedBoxIsSentBesideTheBoxTickedByDefault() throws Exception {
        // The company's form also asks which brands are shelved, "Acme" ticked by default.
        backend.store().table("custom_forms").get(0).getAsJsonArray("components").add(JsonParser.parseString(
                "{\"form_component_id\":4,\"custom_form_id\":1,\"component_label\":\"Brands\",\"component_type\":\"checkbox\",\"placeholder\":\"\","
                        + "\"is_mendatory\":\"0\",\"is_editable\":\"0\",\"is_default\":\"1\",\"default_value\":\"Acme\",\"values\":[\"Acme\",\"Zenith\"]}"));
        FormDetailActivity activity = shelfCheck(visit("Anita Stores"), 3);
        RecyclerView list = activity.findViewById(R.id.recyview);
        RecyclerView brands = row(list, 3).findViewById(R.id.recyclerView);
        Backend.waitFor(() -> row(brands, 1) != null, 10000);

        ((EditText) row(list, 1).findViewById(R.id.edtNumber)).setText("4");
        // Option row 1 is "Zenith". With "Acme" ticked by default, the sent value joins both with
        // a comma, default first: "Acme,Zenith".
        row(brands, 1).findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(activity::isFinishing, 10000);

        JsonArray values = backend.store().table("custom_form_submissions").get(0).getAsJsonArray("form_components");
        assertEquals("Acme,Zenith", values.get(3).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void filledFormIsShownFromTheServer() throws Exception {
        synced();
        // Here the visit is reached from home after synced(), so the submission can later be found
        // on that customer's timeline.
        FormDetailActivity form = shelfCheck(visit(home, "Anita Stores"), 2);
        RecyclerView fields = form.findViewById(R.id.recyview);
        ((EditText) row(fields, 1).findViewById(R.id.edtNumber)).setText("9");
        form.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(form::isFinishing, 10000);

        // The form filled during the visit, from the customer's timeline.
        row(visitOnTimeline(home, "Anita Stores"), 0).findViewById(R.id.orderstock).performClick();
        ViewFormActivity activity = opened(ViewFormActivity.class);
        assertEquals("Shelf Check", ((TextView) activity.findViewById(R.id.txtFormName)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyview);
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 1) != null, 10000);
        assertEquals("9", ((EditText) row(list, 1).findViewById(R.id.edtNumber)).getText().toString());
        assertEquals("Facings", ((TextView) row(list, 1).findViewById(R.id.txtheaderNumber)).getText().toString());
    }

    @Test
    public void eodReportsLeadFromTheFormToTheFilledEntriesAndTheirCounts() throws Exception {
        // The backend is stopped and the user is signed in with another number. The test's own
        // comment calls this user an admin, who reaches EOD Report under MORE.
        backend.stop();
        signIn("9000000002");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // This is report form 9 with no components; its id must match the submission's
        // custom_form_id.
        backend.store().insert("eod_forms", JsonParser.parseString(
                "{\"custom_form_id\":9,\"comp_id\":1,\"form_name\":\"Daily Report\",\"components\":[]}").getAsJsonObject());
        backend.store().insert("eod_submissions", JsonParser.parseString("{\"eod_submission_id\":1,\"custom_form_id\":9,\"comp_id\":\"1\","
                + "\"user_id\":\"4\",\"date\":\"" + today + "\",\"form_components\":[{\"form_component_id\":1,"
                + "\"component_label\":\"Market feedback\",\"component_type\":\"textbox\",\"is_mendatory\":\"0\",\"value\":\"Good demand\"}]}").getAsJsonObject());

        // An admin's MORE -> EOD Report lists the company's report forms.
        synced();
        FormListActivity forms = moreRow(home, "EOD Report", FormListActivity.class);
        RecyclerView list = forms.findViewById(R.id.recyclerForms);
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 0) != null, 10000);
        // The count text is compared exactly, including the two spaces.
        assertEquals("1  Forms", ((TextView) forms.findViewById(R.id.txtTotalFormCount)).getText().toString());
        row(list, 0).findViewById(R.id.rlParent).performClick();
        Intent entries = shadowOf(forms).getNextStartedActivity();
        // The form's id travels to the entries screen as the eodr_setting_id extra; 0 would mean
        // the extra is missing.
        assertEquals(9, entries.getIntExtra("eodr_setting_id", 0));

        // Today's entries of that form, one per user who filled it.
        FormDetailListActivity filled = Robolectric.buildActivity(FormDetailListActivity.class, entries).setup().get();
        RecyclerView users = filled.findViewById(R.id.recyclerForms);
        Backend.waitFor(() -> users.getAdapter() != null && row(users, 0) != null, 10000);
        // The submission carries only user_id 4, so the name shown comes from the app's user data
        // rather than from the seeded row.
        assertEquals("Ravi Kumar", ((TextView) row(users, 0).findViewById(R.id.formName)).getText().toString());
        row(users, 0).findViewById(R.id.llHeader).performClick();
        // Tapping the entry's header opens a dialog whose view-setting icon starts the summary
        // screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivViewFormSetting).performClick();
        Intent counts = shadowOf(filled).getNextStartedActivity();

        EndofDaySettinActivity summary = Robolectric.buildActivity(EndofDaySettinActivity.class, counts).setup().get();
        // Only the visited count of the summary built from that intent is checked.
        assertEquals("0", ((TextView) summary.findViewById(R.id.txtTotalVisited)).getText().toString());
    }
}
