/*
 * Covers two picker flows. The organisation picker gets a list of one active and one inactive
 * organisation as an Intent extra; it must refuse the inactive one with a toast and stay open,
 * then return the active one's id and name as its result. The sub-dealer flow starts from the
 * third-party payer field of a visit's collection and picks the first customer listed. The
 * picker's result is then handed to the collection screen by hand, because Robolectric records
 * results without delivering them.
 */
package com.fenratec.salestrendz.people;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Collections.CollectionInfoActivity;
import com.fenratec.salestrendz.dashBoard.OrganastionListActivity;
import com.fenratec.salestrendz.model.OrganationModelDashBoard;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F5: the organisation picker returns the organisation tapped and refuses an inactive one.
 * F6: the sub-dealer list of a visit's collection, for its third-party payer, returns the customer picked.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganisationAndSubDealerTest extends PeopleTestBase {

    /** An organisation as the dashboard's JSON gives it. */
    private static OrganationModelDashBoard org(String id, String name, String status) {
        // Builds the model through Gson from the field names the dashboard JSON uses, so the
        // picker gets objects parsed the way the app parses them.
        return new com.google.gson.Gson().fromJson("{\"org_id\":\"" + id + "\",\"org_name\":\"" + name + "\",\"status_name\":\"" + status + "\"}",
                OrganationModelDashBoard.class);
    }

    @Test
    public void organisationPickerReturnsAnActiveOrganisation() throws Exception {
        signIn("9000000002");
        ArrayList<OrganationModelDashBoard> orgs = new ArrayList<>();
        orgs.add(org("1", "Bengaluru Region", "active"));
        orgs.add(org("2", "Mysuru Region", "inactive"));
        // The organisations travel as an extra under "organationList", and setup() runs the picker
        // through its full start lifecycle.
        OrganastionListActivity picker = Robolectric.buildActivity(OrganastionListActivity.class,
                new Intent(app, OrganastionListActivity.class).putExtra("organationList", orgs)).setup().get();
        ListView list = picker.findViewById(R.id.search_listview);
        // Highest id first: the inactive Mysuru Region is refused.
        list.performItemClick(null, 0, 0);
        // An inactive row only shows this toast; the activity keeps running.
        assertEquals("This Organisation is inactive!", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // Position 1 is the active organisation, so the picker finishes with RESULT_OK and puts
        // its org_id and org_name in the result intent.
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("1", shadowOf(picker).getResultIntent().getStringExtra("org_id"));
        assertEquals("Bengaluru Region", shadowOf(picker).getResultIntent().getStringExtra("org_name"));
    }

    @Test
    public void thirdPartyPayerIsPickedFromTheSubDealers() throws Exception {
        signIn("9000000004");
        // A collection of a visit to Anita Stores (customer 101): its third-party payer field.
        CollectionInfoActivity collection = card(visit("Anita Stores"), "Collection", CollectionInfoActivity.class);
        TextView payer = collection.findViewById(R.id.txtEnterthirdpartypayment);
        // Tapping the payer field starts the sub-dealer list.
        payer.performClick();
        SubDealersListActivity dealers = opened(SubDealersListActivity.class);
        RecyclerView list = dealers.findViewById(R.id.recyview);
        // The list fills asynchronously, so the test waits until the adapter exists and has rows
        // before counting them.
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        assertEquals(3, list.getAdapter().getItemCount());
        // One more frame lays the RecyclerView out; without it findViewHolderForAdapterPosition
        // can return null for position 0.
        frame();
        // Newest customer first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_main).performClick();
        // The bottom card confirms the choice and closes the list.
        dealers.findViewById(R.id.linear_cardView).performClick();
        assertTrue(dealers.isFinishing());
        // The result is passed to the collection screen explicitly, together with the intent that
        // started the list, since Robolectric does not deliver it.
        shadowOf(collection).receiveResult(dealers.getIntent(), shadowOf(dealers).getResultCode(), shadowOf(dealers).getResultIntent());
        // Compared ignoring case, since the shown name's capitalisation may differ from the stored
        // one.
        assertTrue("City Wholesale Mart".equalsIgnoreCase(payer.getText().toString()));
    }
}
