/*
 * Checks the money screens built on customer 101's invoices and collections: the ledger tab of the
 * customer hub, its statement, the due report and the outstanding invoice list. Each test signs
 * in, seeds orders and collections through MoneyTestBase, opens the screen and polls its
 * RecyclerView until the expected row count appears. Only then does it compare the totals shown.
 * Amounts are compared through Utils.getFormattedCurrencyString with the same prefs, so the
 * expected text follows the app's currency format. The due report and the outstanding fragment are
 * built directly, the fragment inside a bare FragmentActivity made by host.
 */
package com.fenratec.salestrendz.money;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.OutStanding.OutStandingFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.ledger.LedgerDueReportListActivity;
import com.fenratec.salestrendz.ledger.LedgerReportListActivity;
import com.fenratec.salestrendz.ledger.fragment.LedgerFragment;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * R1: the ledger tab of the customer hub (opened from the staff home's Customer tab) and its statement; R2: the due
 * report screen and R3: an account's outstanding invoices, which nothing in the app opens, so they are built here.
 */
@RunWith(RobolectricTestRunner.class)
public class LedgerJobsTest extends MoneyTestBase {

    @Test
    public void ledgerTabListsInvoicesAndReceiptsAndItsStatementCarriesTheEarlierBalance() throws Exception {
        signIn("9000000004");
        addInvoice(501, 800);
        addInvoice(502, 200);
        // Invoices of 800 and 200 minus the 300 collected on 501 leave 700 owed, and the ledger is
        // expected to hold three rows: two invoices and one receipt.
        addCollection(101, 4, 300, 501);

        View ledger = page(hub("Anita Stores"), "Ledger", LedgerFragment.class).getView();
        RecyclerView list = ledger.findViewById(R.id.recyviewList);

        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3, 15000);
        assertEquals(Utils.getFormattedCurrencyString(prefs, 700.0), ((TextView) ledger.findViewById(R.id.tv_totalamt)).getText().toString());
        assertEquals(Utils.getFormattedCurrencyString(prefs, 50000.0), ((TextView) ledger.findViewById(R.id.tv_creditlimit)).getText().toString());

        // The statement of today, from the sheet's report button: nothing today, the earlier balance carried.
        ledger.findViewById(R.id.img_checkin).performClick();
        // The statement covers today only, while all the seeded rows are dated 2024-03-01 or
        // 2024-03-02. So it has no rows, and its opening and closing balances are both the 700
        // carried forward.
        LedgerReportListActivity statement = opened(LedgerReportListActivity.class);
        TextView opening = statement.findViewById(R.id.tv_opeingBalance_value);
        // The opening balance is filled asynchronously, so it is polled; the closing balance and
        // the empty list are read once it has arrived.
        Backend.waitFor(() -> Utils.getFormattedCurrencyString(prefs, 700.0).equals(opening.getText().toString()), 15000);
        assertEquals(Utils.getFormattedCurrencyString(prefs, 700.0), ((TextView) statement.findViewById(R.id.tv_closingBalance_value)).getText().toString());
        assertEquals(0, ((RecyclerView) statement.findViewById(R.id.recyviewList)).getAdapter().getItemCount());
    }

    @Test
    public void aHubsLedgerTabListsItsOwnCustomerAfterAnotherHubOpened() throws Exception {
        signIn("9000000004");
        addInvoice(501, 800);

        CustomerSubActivity anita = hub("Anita Stores");
        // A second customer's hub is opened after Anita's hub is built and before its Ledger page
        // is shown. The page must still list Anita's single invoice of 800, not whatever the later
        // hub loaded.
        customerHub(home(), "Balaji Provisions");
        View ledger = page(anita, "Ledger", LedgerFragment.class).getView();
        RecyclerView list = ledger.findViewById(R.id.recyviewList);

        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1, 15000);
        assertEquals(Utils.getFormattedCurrencyString(prefs, 800.0), ((TextView) ledger.findViewById(R.id.tv_totalamt)).getText().toString());
    }

    @Test
    public void dueReportListsTheInvoicesOfItsPeriodAndOpensTheStatement() throws Exception {
        signIn("9000000004");
        // Only invoice 501 is moved into 2020, so the due report's July–August 2020 period takes
        // it and leaves out 502, which keeps its 2024 date.
        addInvoice(501, 800).addProperty("add_dt", "2020-07-15 10:00:00");
        addInvoice(502, 200);
        addCollection(101, 4, 300, 501);

        LedgerDueReportListActivity activity = Robolectric.buildActivity(LedgerDueReportListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyviewList);

        // Only the invoice of its fixed period (July and August 2020), with what is still owed on it.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1, 15000);
        assertEquals("Sales", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
        // What is still owed on 501 is 800 less the 300 collected, which is 500, shown in
        // parentheses.
        assertEquals("(" + Utils.getFormattedCurrencyString(prefs, 500.0) + ")", ((TextView) row(list, 0).findViewById(R.id.tv_amt2)).getText().toString());
        activity.findViewById(R.id.rel_View_ledger_report).performClick();
        // The button is expected to start the statement screen; the started intent is only
        // inspected, not launched.
        assertEquals(LedgerReportListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outstandingShowsWhatIsStillOwed() throws Exception {
        signIn("9000000004");
        addInvoice(501, 800);
        addInvoice(502, 200);
        // The 800 collection pays invoice 501 in full, so only 502 is left outstanding and the
        // total is 200.
        addCollection(101, 4, 800, 501);

        Fragment fragment = host(OutStandingFragment.newInstance(101, "cust"));
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerInvoiceList);

        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1, 15000);
        assertEquals(Utils.getFormattedCurrencyString(prefs, 200.0), ((TextView) fragment.getView().findViewById(R.id.txtTotalAmount)).getText().toString());
    }

    private static Fragment host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when host returns
        // and getView is not null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
