/*
 * Tests Edit on the staff home's order list. Each test signs in a different role, has the backend
 * place a rep's order, opens the list and swipes the customer's row to tap Edit. An allowed edit
 * yields the checkout intent carrying the order's id, and confirming it with another supplier must
 * update that same server record. A refused edit starts no screen but shows a new SweetAlert
 * dialog. The tab host shadows are needed for the home's tabs.
 */
package com.fenratec.salestrendz.orders;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H3: the company's order rights come with the first sync; Edit on the home's order list opens the order in the checkout for a
 * role with the "Edit Order" right, and the edited order reaches the server under its own ord_id; the right's rules
 * (none for the role, "self", the limit in days) refuse the edit.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class EditOrderTest extends OrdersTestBase {

    /** The row's swipe menu opens the order's actions; Edit. Returns the screen started, or null. */
    private Intent tapEdit(MoreBookOrderFragment fragment) throws Exception {
        // (the screens the syncs started before)
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Screens the syncs started are drained first, so the intent returned at the end can
            // only come from the Edit tap.
            frame();
        }
        SwipeMenuListView list = fragment.getView().findViewById(R.id.listview);
        // rowOf gives the adapter position, but only visible rows have child views, so the first
        // visible position is subtracted (row 4 with row 2 first visible is child 2).
        int at = rowOf(list, "Anita Stores");
        // The opened swipe menu is the row's last child; its first child is the button that opens
        // the actions sheet.
        list.smoothOpenMenu(at);
        ViewGroup row = (ViewGroup) list.getChildAt(at - list.getFirstVisiblePosition());
        ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0).performClick();
        // Edit in the actions sheet: with the right granted it starts the checkout, otherwise it
        // shows the error dialog.
        fragment.getView().findViewById(R.id.rel_edit).performClick();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    /** Edit on the list is refused: no screen opens, an error dialog shows. */
    private void assertRefused(MoreBookOrderFragment fragment) throws Exception {
        // The latest dialog is kept so an older dialog still showing is not taken for the refusal.
        Dialog before = ShadowDialog.getLatestDialog();
        assertNull(tapEdit(fragment));
        Dialog shown = ShadowDialog.getLatestDialog();
        // A refusal must be a new SweetAlert dialog that is still showing.
        assertTrue(shown != before && shown instanceof SweetAlertDialog && shown.isShowing());
    }

    @Test
    public void anAdminEditsTheRepsOrderFromTheListAndItIsSentUnderItsId() throws Exception {
        // An admin signs in; the first sync brings the company's order rights.
        firstSync("9000000002");
        int ordId = repsOrder();
        // the catalogue of customer 101, as its product list loads it
        catalogueOf101();

        Intent edit = tapEdit(orderList(home(), 1));
        assertEquals(OrderCheckOutActivity.class.getName(), edit.getComponent().getClassName());
        // The edit must target the listed order, so the intent carries its ord_id.
        assertEquals(ordId, edit.getIntExtra("order_id", 0));
        OrderCheckOutActivity checkout = Robolectric.buildActivity(OrderCheckOutActivity.class, edit).setup().get();
        // another supplier for the order
        pickSupplier(checkout, "Metro Supply Co");
        checkout.findViewById(R.id.linear_confirmOrder).performClick();

        JsonObject order = backend.store().find("orders", "ord_id", ordId);
        // The same JsonObject is polled until its seller is 202, the supplier picked above, so the
        // server must have updated the stored record.
        Backend.waitFor(() -> frame() && order.get("seller_account_id").getAsInt() == 202, 15000);
        // Still one order: the edit changed the record instead of adding one.
        assertEquals(1, backend.store().table("orders").size());
        // The rep's quantity of 3 survives the edit.
        assertEquals(3, order.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
        // Entry 1 of track_orders is the step after the placing one.
        assertTrue(order.getAsJsonArray("track_orders").get(1).getAsJsonObject().get("statement").getAsString().startsWith("Order edited"));
    }

    @Test
    public void aRoleWithoutTheEditRightIsRefused() throws Exception {
        // A role without the edit right.
        firstSync("9000000003");
        repsOrder();
        assertRefused(orderList(home(), 1));
    }

    @Test
    public void theRepMayEditOnlyItsOwnOrderWithinTwoDays() throws Exception {
        firstSync("9000000004");
        int ordId = repsOrder();
        MoreBookOrderFragment list = orderList(home(), 1);
        // The rep's own fresh order passes: the checkout is started.
        assertEquals(OrderCheckOutActivity.class.getName(), tapEdit(list).getComponent().getClassName());

        // the order is 5 days old; the list pulled again
        String fiveDaysAgo = java.time.LocalDate.now().minusDays(5).toString();
        // The order's date on the server moves back five days.
        backend.store().find("orders", "ord_id", ordId).addProperty("add_dt", fiveDaysAgo + " 10:00:00");
        // touch is applied so the list's refresh pulls the changed record again.
        backend.store().touch(backend.store().find("orders", "ord_id", ordId));
        list.onRefresh();
        // Waits until the local copy carries the new date, so the refusal below comes from the
        // order's age and not from stale data.
        Backend.waitFor(() -> frame() && db.getOrderDetails(ordId).getOrder_add_date().startsWith(fiveDaysAgo), 15000);
        assertRefused(list);
    }
}
