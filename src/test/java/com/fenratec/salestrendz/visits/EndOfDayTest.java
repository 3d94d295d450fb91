/*
 * Seeds the backend's store with today's visit and end-of-day rows, then drives the app's screens
 * under Robolectric and checks what they show. The first test seeds rows, calls synced(), opens
 * the MySelf hub from MORE and reads the counts and form list on its EOD tab. The second test
 * seeds a ten-field end-of-day form, checks in, checks out and inspects the form dialog's rows
 * after a scroll down and back. Both tests insert their rows before synced() is called and use the
 * backend, home and helpers inherited from VisitsTestBase.
 */
package com.fenratec.salestrendz.visits;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * O4: a rep's end-of-day summary of today: the filled EOD form and the day's visit counts; B7/T1 the end-of-day form at check-out.
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfDayTest extends VisitsTestBase {

    @Test
    public void summaryShowsTheFilledFormAndTheVisitCount() throws Exception {
        // Formats today's date as yyyy-MM-dd, the same form as the date fields of the seeded rows,
        // so they fall on the day the summary covers.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // This is the only visit the test seeds, and it is still open: out_datetime is empty. Both
        // counts asserted below expect it to be counted as 1.
        backend.store().insert("visits", JsonParser.parseString("{\"visit_id\":7,\"comp_id\":1,\"user_id\":4,\"account_id\":101,\"cust_id\":101,"
                + "\"in_datetime\":\"" + today + " 10:00:00\",\"out_datetime\":\"\",\"activities\":[\"2\"]}").getAsJsonObject());
        // This is a single submission by user 4 with one filled textbox field, and it is the one
        // entry the forms list is expected to hold.
        backend.store().insert("eod_submissions", JsonParser.parseString("{\"eod_submission_id\":1,\"custom_form_id\":9,\"comp_id\":\"1\","
                + "\"logged_in_userid\":\"4\",\"user_id\":\"4\",\"date\":\"" + today + "\",\"form_components\":[{\"form_component_id\":1,"
                + "\"component_label\":\"Market feedback\",\"component_type\":\"textbox\",\"is_mendatory\":\"0\",\"value\":\"Good demand\"}]}").getAsJsonObject());

        // MORE -> MySelf, the rep's hub, and its EOD tab.
        synced();
        SalesManSubActivity hub = moreRow(home, "MySelf", SalesManSubActivity.class);
        ViewPager pager = hub.findViewById(R.id.viewpager);
        // The tab is found by its title, not by a fixed index. If no page is titled "EOD", the
        // pager stays where it is and the wait below times out.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("EOD".equals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
            }
        }
        frame();
        TextView visited = hub.findViewById(R.id.txtTotalVisited);
        // The condition calls frame() first, and frame() must return true for the && to reach the
        // text check, so each poll advances the UI before reading the count.
        Backend.waitFor(() -> frame() && "1".equals(visited.getText().toString()), 10000);
        // This is read only once the visited count has reached "1", so it assumes both counts are
        // filled in the same pass.
        assertEquals("1", ((TextView) hub.findViewById(R.id.txtTotalProductiveVisit)).getText().toString());
        RecyclerView forms = hub.findViewById(R.id.recyclerForms);
        assertEquals(1, forms.getAdapter().getItemCount());
    }

    /** B7/T1: the end-of-day form check-out asks for, scrolled down and back: each row shows only its own field's input. */
    @Test
    public void theCheckOutFormShowsEachFieldsOwnInputOnly() throws Exception {
        // The loop builds ten components with ids 80 to 89 over six input types. Row 0 is labelled
        // "Summary of the day" and the rest are "Field 1" to "Field 9". Every component carries
        // Yes/No values, whatever its type.
        JsonArray fields = new JsonArray();
        String[] types = {"textbox", "radio", "number", "textarea", "dropdown", "textbox", "radio", "number", "textarea", "date"};
        for (int i = 0; i < types.length; i++) {
            fields.add(JsonParser.parseString("{\"form_component_id\":" + (80 + i) + ",\"component_label\":\"" + (i == 0 ? "Summary of the day" : "Field " + i)
                    + "\",\"component_type\":\"" + types[i] + "\",\"is_mendatory\":\"0\",\"values\":[\"Yes\",\"No\"]}"));
        }
        JsonObject form = JsonParser.parseString("{\"comp_id\":1,\"custom_form_id\":8,\"form_name\":\"EOD-Daily\"}").getAsJsonObject();
        form.add("components", fields);
        backend.store().insert("eod_forms", form);
        synced();
        checkIn(home);

        // the check-in card's button again, now check-out, confirmed
        RecyclerView cards = home.findViewById(R.id.new_dashboard_recycler_view);
        // After checkIn, the first dashboard card's check-in button acts as check-out, and the
        // dialog's yes button confirms it.
        cards.getChildAt(0).findViewById(R.id.btn_check_in).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel_yes).performClick();
        // A submit button in the latest dialog shows that the end-of-day form has replaced the
        // confirmation dialog.
        Backend.waitFor(() -> frame() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null, 10000);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyview);
        Backend.waitFor(() -> frame() && rows.getChildCount() > 0, 10000);
        // Scrolling far down and back again makes the RecyclerView rebind recycled row views to
        // other positions, so the loop below checks rows after reuse and not only after their
        // first binding.
        rows.scrollBy(0, 10000);
        frame();
        rows.scrollBy(0, -10000);
        frame();
        // Only the rows attached after scrolling back are checked. Each must show exactly one of
        // the nine input containers; for example, a radio row whose textbox layout stayed visible
        // from an earlier binding counts 2 and fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            int shown = 0;
            for (int input : new int[]{R.id.editextlayoutTextBox, R.id.form_text_area_layout, R.id.formnumberlayout, R.id.formdatelayout,
                    R.id.formtime, R.id.spinnerlayout, R.id.checkviewlyout, R.id.radiolayout, R.id.imagelayout}) {
                shown += rows.getChildAt(i).findViewById(input).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals("row " + i, 1, shown);
        }
    }
}
