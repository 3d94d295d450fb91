/*
 * Shared fixture and navigation helpers for the visit tests, run with the QueuedJobs and
 * RealTabHost shadows. Before each test the rep signs in; after it, the shared progress dialog is
 * dismissed. synced() runs the master sync, then the account sync, and only then stores the staff
 * home, so home is null until a test calls it. tap finds a menu card by its label and returns the
 * Intent it starts. visitOnTimeline walks from the Customer tab to a customer's hub, then to its
 * ACTIVITIES page, and opens the first visit of the first day.
 */
package com.fenratec.salestrendz.visits;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.fragment.AccountGlobalActivityFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the visit tests: a signed-in sales rep (9000000004, company 1) against a fresh stand-in, with
 * location permission and a position fix; the first sync and the staff home; what a visit menu's card starts.
 */
@Config(shadows = {QueuedJobs.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public abstract class VisitsTestBase extends CustomersTestBase {

    // Null until synced() runs, so tests that use it must call synced() first.
    protected MainActivity home;

    @Before
    public void setUp() throws Exception {
        signIn("9000000004");
    }

    // @After runs even when a test fails, so a dialog left open by a failed wait is still
    // dismissed.
    @After
    public void tearDown() {
        // The shared progress dialog must not outlive this test's windows.
        Utils.dismissProgressDialog();
    }

    /** The first sync and the staff home it opens. */
    protected void synced() throws Exception {
        syncMasters();
        syncAccounts();
        // home is assigned only after both syncs have returned.
        home = home();
    }

    /** The visit menu's activity card named card, tapped: the screen it starts. */
    protected static Intent tap(VisitInMenuActivity visit, String card) {
        // The click goes to the card's carview inside the row whose tv_name matches the label, not
        // to the row itself.
        row(visit.findViewById(R.id.recyclerView), R.id.tv_name, card).findViewById(R.id.carview).performClick();
        // getNextStartedActivity removes the Intent it returns, so consecutive taps each return
        // their own; it gives null if the click started nothing.
        return shadowOf(visit).getNextStartedActivity();
    }

    /**
     * The customer's hub from the staff home's Customer tab, its ACTIVITIES tab once the day's visit is listed, and
     * that visit opened (its arrow tapped): the list of what was done during it.
     */
    protected static RecyclerView visitOnTimeline(MainActivity home, String customer) throws Exception {
        // customerHub opens the hub from the staff home's Customer tab; the overload below does
        // the rest.
        return visitOnTimeline(customerHub(home, customer));
    }

    /** A hub's ACTIVITIES tab once the day's first visit is listed, and that visit opened: what was done during it. */
    protected static RecyclerView visitOnTimeline(androidx.fragment.app.FragmentActivity hub) throws Exception {
        RecyclerView days = page(hub, "ACTIVITIES", AccountGlobalActivityFragment.class).getView().findViewById(R.id.recycler_view);
        // Each level is null-checked before the next is read, and && stops at the first missing
        // one, so the wait survives the outer list, its first day row and the inner list filling
        // at different times.
        Backend.waitFor(() -> frame() && days.getAdapter() != null && row(days, 0) != null && row(days, 0).findViewById(R.id.recycler_view_inner) != null
                && row(row(days, 0).findViewById(R.id.recycler_view_inner), 0) != null, 10000);
        View visit = row(row(days, 0).findViewById(R.id.recycler_view_inner), 0);
        // The details list is returned right after the arrow is clicked, without waiting for it to
        // fill, so callers must wait for its rows themselves.
        visit.findViewById(R.id.img_open).performClick();
        return visit.findViewById(R.id.recycler_visitDetails);
    }
}
