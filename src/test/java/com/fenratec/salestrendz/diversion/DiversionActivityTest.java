/*
 * Tests diversion, which moves an invoice from one supplying dealer to another. setUp signs in and
 * places three orders through the backend: customers 101 and 102 buy from dealer 201, and 201 buys
 * from 202. It then opens Diversion from the More menu and reads the active suppliers from SQLite,
 * so that a supplier id can be turned into a spinner position. Each test picks the from-dealer and
 * to-dealer by id, waits for the invoice list, taps a row and checks the orders table in the
 * backend's store. A diversion to another dealer changes seller_account_id and records
 * diverted_from_sup_id. Choosing the same dealer on both sides is refused with a toast and leaves
 * the order unchanged.
 */
package com.fenratec.salestrendz.diversion;

import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.diversion.view.DiversionActivity;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * S3: diversion (MORE → Diversion) moves an invoice of one dealer (its supplier) to another; the dealers are those
 * synced into SQLite at the start. A dealer's own purchase is listed under the dealer it bought from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class},
        qualifiers = "w400dp-h1400dp")
public class DiversionActivityTest extends CustomersTestBase {

    private DiversionActivity diversion;
    // Read with the same query the spinners are expected to list, so index i here is used as that
    // dealer's spinner position.
    private List<SupplierModel> dealers;

    @Before
    public void setUp() throws Exception {
        signIn("9000000002");
        // Anita Stores (101) and Balaji Provisions (102) buy from Sunil Distributors (201), who buys from Metro Supply Co (202).
        backend.repsOrder(101, 201, new String[]{"21", "3", "17.0"});
        backend.repsOrder(102, 201, new String[]{"21", "2", "17.0"});
        backend.repsOrder(201, 202, new String[]{"21", "50", "17.0"});
        diversion = moreRow(home(), "Diversion", DiversionActivity.class);
        dealers = DatabaseHandler.getInstance(diversion).getSupplierActiveLists("");
    }

    private void choose(int spinnerId, int supId) {
        // There is no break. With unique sup_ids only one position is selected, and an id that is
        // not listed leaves the selection unchanged.
        for (int i = 0; i < dealers.size(); i++) {
            if (dealers.get(i).getSup_id() == supId) {
                ((Spinner) diversion.findViewById(spinnerId)).setSelection(i);
            }
        }
        // Lets the selection listener run and the invoice list reload before the next step.
        frame();
    }

    @Test
    public void divertsAnInvoiceToTheOtherDealer() throws Exception {
        choose(R.id.sp_from_dealer, 201);
        choose(R.id.sp_to_dealer, 202);
        // The wait below needs both the adapter count and the attached child count to reach 2,
        // because row 0 is clicked next and must be laid out.
        RecyclerView invoices = diversion.findViewById(R.id.recy_invoices);
        // Sunil's two sales, not his own purchase from Metro.
        Backend.waitFor(() -> frame() && invoices.getAdapter() != null && invoices.getAdapter().getItemCount() == 2 && invoices.getChildCount() == 2, 10000);

        // Row 0 is expected to be order 1, the order every check below reads.
        invoices.getChildAt(0).performClick();
        // The row tap opens a confirmation AlertDialog, and its positive button confirms the
        // diversion.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the store itself, since the change reaches the backend after the tap returns.
        // seller_account_id turning to "202" marks the diversion as done.
        Backend.waitFor(() -> frame() && "202".equals(backend.store().find("orders", "ord_id", 1).get("seller_account_id").getAsString()), 10000);

        // Metro now supplies Anita's invoice; its buyer stays Anita.
        assertEquals("201", backend.store().find("orders", "ord_id", 1).get("diverted_from_sup_id").getAsString());
        // Only the supplying side changes: the buyer stays customer 101.
        assertEquals("101", backend.store().find("orders", "ord_id", 1).get("cust_id").getAsString());
        // After a diversion the list reloads without the diverted invoice, so two rows become one.
        Backend.waitFor(() -> frame() && invoices.getAdapter().getItemCount() == 1 && invoices.getChildCount() == 1, 10000);
        assertEquals("Invoice diverted to Metro Supply Co", ShadowToast.getTextOfLatestToast());

        // Metro lists what it supplies: Sunil's purchase and the invoice diverted to it.
        choose(R.id.sp_from_dealer, 202);
        // Order ids follow the order setUp placed them in, so #3 is dealer 201's own purchase and
        // #1 is the diverted invoice, now listed under 202.
        Backend.waitFor(() -> frame() && invoices.getAdapter().getItemCount() == 2 && shows(invoices, "Invoice #3") && shows(invoices, "Invoice #1"), 10000);
    }

    @Test
    public void noDiversionToTheSameDealer() throws Exception {
        choose(R.id.sp_from_dealer, 201);
        choose(R.id.sp_to_dealer, 201);
        RecyclerView invoices = diversion.findViewById(R.id.recy_invoices);
        // Only the attached child count is needed here, because no item count changes in this
        // test.
        Backend.waitFor(() -> frame() && invoices.getAdapter() != null && invoices.getChildCount() == 2, 10000);

        // With the same dealer chosen as from and to, the tap is refused before any confirmation
        // dialog appears.
        invoices.getChildAt(0).performClick();

        assertEquals("Select another dealer to divert to", ShadowToast.getTextOfLatestToast());
        // seller_account_id still reads "201", which shows the order was not moved.
        assertEquals("201", backend.store().find("orders", "ord_id", 1).get("seller_account_id").getAsString());
    }
}
