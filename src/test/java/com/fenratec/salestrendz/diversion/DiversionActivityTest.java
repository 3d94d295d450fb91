package com.fenratec.salestrendz.diversion;

import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.dashboard.DashboardTestSupport;
import com.fenratec.salestrendz.diversion.view.DiversionActivity;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * S3: diversion (MORE → Diversion) moves an invoice of one dealer to another; the dealers are those
 * synced into SQLite at the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class},
        qualifiers = "w400dp-h1400dp")
public class DiversionActivityTest extends DashboardTestSupport {

    private DiversionActivity diversion;
    private List<SupplierModel> dealers;

    @Before
    public void setUp() throws Exception {
        logIn("9000000002");
        order(1, 0, 201, 3, 3000, backend.store().now());
        order(2, 101, 201, 4, 1500, backend.store().now());
        // The home screen's background sync brings the dealers into SQLite.
        MainActivity home = home();
        Backend.waitFor(() -> frame() && DatabaseHandler.getInstance(home).getSupplierActiveLists("").size() == 2, 15000);
        diversion = Robolectric.buildActivity(DiversionActivity.class).setup().get();
        dealers = DatabaseHandler.getInstance(diversion).getSupplierActiveLists("");
    }

    private void choose(int spinnerId, int supId) {
        for (int i = 0; i < dealers.size(); i++) {
            if (dealers.get(i).getSup_id() == supId) {
                ((Spinner) diversion.findViewById(spinnerId)).setSelection(i);
            }
        }
        frame();
    }

    @Test
    public void divertsAnInvoiceToTheOtherDealer() throws Exception {
        choose(R.id.sp_from_dealer, 201);
        choose(R.id.sp_to_dealer, 202);
        RecyclerView invoices = diversion.findViewById(R.id.recy_invoices);
        Backend.waitFor(() -> frame() && invoices.getAdapter() != null && invoices.getChildCount() == 2, 10000);

        invoices.getChildAt(0).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> frame() && "202".equals(backend.store().find("orders", "ord_id", 1).get("sup_id").getAsString()), 10000);

        assertEquals("201", backend.store().find("orders", "ord_id", 1).get("diverted_from_sup_id").getAsString());
        Backend.waitFor(() -> frame() && invoices.getChildCount() == 1, 10000);
        assertEquals("Invoice diverted to Metro Supply Co", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noDiversionToTheSameDealer() throws Exception {
        choose(R.id.sp_from_dealer, 201);
        choose(R.id.sp_to_dealer, 201);
        RecyclerView invoices = diversion.findViewById(R.id.recy_invoices);
        Backend.waitFor(() -> frame() && invoices.getAdapter() != null && invoices.getChildCount() == 2, 10000);

        invoices.getChildAt(0).performClick();

        assertEquals("Select another dealer to divert to", ShadowToast.getTextOfLatestToast());
        assertEquals("201", backend.store().find("orders", "ord_id", 1).get("sup_id").getAsString());
    }
}
