package com.fenratec.salestrendz.visits;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * O4: a rep's end-of-day summary of today: the filled EOD form and the day's visit counts.
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfDayTest extends VisitsTestBase {

    @Test
    public void summaryShowsTheFilledFormAndTheVisitCount() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        backend.store().insert("visits", JsonParser.parseString("{\"visit_id\":7,\"comp_id\":1,\"user_id\":4,\"account_id\":101,\"cust_id\":101,"
                + "\"in_datetime\":\"" + today + " 10:00:00\",\"out_datetime\":\"\",\"activities\":[\"2\"]}").getAsJsonObject());
        backend.store().insert("eod_submissions", JsonParser.parseString("{\"eod_submission_id\":1,\"custom_form_id\":9,\"comp_id\":\"1\","
                + "\"logged_in_userid\":\"4\",\"user_id\":\"4\",\"date\":\"" + today + "\",\"form_components\":[{\"form_component_id\":1,"
                + "\"component_label\":\"Market feedback\",\"component_type\":\"textbox\",\"is_mendatory\":\"0\",\"value\":\"Good demand\"}]}").getAsJsonObject());

        // MORE -> MySelf, the rep's hub, and its EOD tab.
        synced();
        SalesManSubActivity hub = moreRow(home, "MySelf", SalesManSubActivity.class);
        ViewPager pager = hub.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("EOD".equals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
            }
        }
        frame();
        TextView visited = hub.findViewById(R.id.txtTotalVisited);
        Backend.waitFor(() -> frame() && "1".equals(visited.getText().toString()), 10000);
        assertEquals("1", ((TextView) hub.findViewById(R.id.txtTotalProductiveVisit)).getText().toString());
        RecyclerView forms = hub.findViewById(R.id.recyclerForms);
        assertEquals(1, forms.getAdapter().getItemCount());
    }
}
