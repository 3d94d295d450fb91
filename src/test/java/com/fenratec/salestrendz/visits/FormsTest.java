package com.fenratec.salestrendz.visits;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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

    /** The row at a position, after laying the list out tall enough to hold every row. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void customFormNeedsItsRequiredAnswersThenIsSubmitted() throws Exception {
        prefs.edit().putString("Visit_in_id", "7").putString("Visit_in_Type", "visit").apply();
        Intent intent = new Intent(app, FormDetailActivity.class).putExtra("formId", "1").putExtra("account_id", 101)
                .putExtra("custumerId", "101").putExtra("cust_type_id", "1").putExtra("cust_sup_type", "Customer");
        FormDetailActivity activity = Robolectric.buildActivity(FormDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyview);
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 2) != null, 10000);
        assertEquals("Shelf Check", ((TextView) activity.findViewById(R.id.txtFormName)).getText().toString());

        // "Facings" is required and still empty.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please fill Facings", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("custom_form_submissions").isEmpty());

        ((EditText) row(list, 1).findViewById(R.id.edtNumber)).setText("12");
        ((EditText) row(list, 2).findViewById(R.id.editextlayoutTextBox).findViewById(R.id.edtText)).setText("Clean");
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(activity::isFinishing, 10000);

        JsonObject sent = backend.store().table("custom_form_submissions").get(0);
        assertEquals("101", sent.get("cust_sup_id").getAsString());
        assertEquals("7", sent.get("visit_id").getAsString());
        JsonArray values = sent.getAsJsonArray("form_components");
        assertEquals("Good", values.get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("12", values.get(1).getAsJsonObject().get("value").getAsString());
        assertEquals("Clean", values.get(2).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void filledFormIsShownFromTheServer() throws Exception {
        JsonObject submission = JsonParser.parseString("{\"custom_form_submit_id\":5,\"comp_id\":\"1\",\"custom_form_id\":1,\"form_name\":\"Shelf Check\","
                + "\"form_components\":[{\"form_component_id\":2,\"component_type\":\"number\",\"component_label\":\"Facings\",\"is_mendatory\":\"1\",\"value\":\"9\"}]}").getAsJsonObject();
        backend.store().insert("custom_form_submissions", submission);
        ViewFormActivity activity = Robolectric.buildActivity(ViewFormActivity.class,
                new Intent(app, ViewFormActivity.class).putExtra("filled_maping_id", "5").putExtra("custom_form_id", 1).putExtra("formname", "Shelf Check")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyview);
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 0) != null, 10000);
        assertEquals("9", ((EditText) row(list, 0).findViewById(R.id.edtNumber)).getText().toString());
        assertEquals("Facings", ((TextView) row(list, 0).findViewById(R.id.txtheaderNumber)).getText().toString());
    }

    @Test
    public void eodReportsLeadFromTheFormToTheFilledEntriesAndTheirCounts() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        backend.store().insert("eod_forms", JsonParser.parseString(
                "{\"custom_form_id\":9,\"comp_id\":1,\"form_name\":\"Daily Report\",\"components\":[]}").getAsJsonObject());
        backend.store().insert("eod_submissions", JsonParser.parseString("{\"eod_submission_id\":1,\"custom_form_id\":9,\"comp_id\":\"1\","
                + "\"user_id\":\"4\",\"date\":\"" + today + "\",\"form_components\":[{\"form_component_id\":1,"
                + "\"component_label\":\"Market feedback\",\"component_type\":\"textbox\",\"is_mendatory\":\"0\",\"value\":\"Good demand\"}]}").getAsJsonObject());

        // MORE -> EOD Report lists the company's report forms.
        FormListActivity forms = Robolectric.buildActivity(FormListActivity.class).setup().get();
        RecyclerView list = forms.findViewById(R.id.recyclerForms);
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 0) != null, 10000);
        assertEquals("1  Forms", ((TextView) forms.findViewById(R.id.txtTotalFormCount)).getText().toString());
        row(list, 0).findViewById(R.id.rlParent).performClick();
        Intent entries = shadowOf(forms).getNextStartedActivity();
        assertEquals(9, entries.getIntExtra("eodr_setting_id", 0));

        // Today's entries of that form, one per user who filled it.
        FormDetailListActivity filled = Robolectric.buildActivity(FormDetailListActivity.class, entries).setup().get();
        RecyclerView users = filled.findViewById(R.id.recyclerForms);
        Backend.waitFor(() -> users.getAdapter() != null && row(users, 0) != null, 10000);
        assertEquals("Ravi Kumar", ((TextView) row(users, 0).findViewById(R.id.formName)).getText().toString());
        row(users, 0).findViewById(R.id.llHeader).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivViewFormSetting).performClick();
        Intent counts = shadowOf(filled).getNextStartedActivity();

        EndofDaySettinActivity summary = Robolectric.buildActivity(EndofDaySettinActivity.class, counts).setup().get();
        assertEquals("0", ((TextView) summary.findViewById(R.id.txtTotalVisited)).getText().toString());
    }
}
