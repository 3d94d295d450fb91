package com.fenratec.salestrendz.orders;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H3: the company's order rights come with the first sync; Edit on the order list opens the order in the checkout for a
 * role with the "Edit Order" right, and the edited order reaches the server under its own ord_id; the right's rules
 * (none for the role, "self", the limit in days) refuse the edit.
 */
@RunWith(RobolectricTestRunner.class)
public class EditOrderTest extends OrdersTestBase {

    /** The rep's order of customer 101 from supplier 201: 3 x variant 21 at 17.00. */
    private int repsOrder() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("ord_id", "new");
        params.put("buyer_account_id", "101");
        params.put("seller_account_id", "201");
        params.put("comp_id", "1");
        params.put("org_id", "1");
        params.put("pricelist_id", "1");
        params.put("logged_in_userid", "4");
        params.put("products[0][prod_variant_id]", "21");
        params.put("products[0][qty]", "3");
        params.put("products[0][unit]", "3");
        params.put("products[0][prod_price]", "17.0");
        return new JSONObject(WebAccess.addOrderWithoutImages(backend.login("9000000004"), params)).getJSONObject("response").getInt("result");
    }

    /** The order list, pulled from the server. */
    private MoreBookOrderFragment openOrderList() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoreBookOrderFragment fragment = new MoreBookOrderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onRefresh();
        SwipeMenuListView list = fragment.getView().findViewById(R.id.listview);
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return fragment;
    }

    /** The row's swipe menu opens the order's actions; Edit. Returns the screen started, or null. */
    private Intent tapEdit(MoreBookOrderFragment fragment) {
        // (the screens the syncs started before)
        while (shadowOf(app).getNextStartedActivity() != null) {
            frame();
        }
        SwipeMenuListView list = fragment.getView().findViewById(R.id.listview);
        list.smoothOpenMenu(0);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0).performClick();
        fragment.getView().findViewById(R.id.rel_edit).performClick();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    /** Edit on the list is refused: no screen opens, an error dialog shows. */
    private void assertRefused(MoreBookOrderFragment fragment) {
        Dialog before = ShadowDialog.getLatestDialog();
        assertNull(tapEdit(fragment));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != before && shown instanceof SweetAlertDialog && shown.isShowing());
    }

    @Test
    public void anAdminEditsTheRepsOrderFromTheListAndItIsSentUnderItsId() throws Exception {
        firstSync("9000000002");
        int ordId = repsOrder();
        // the catalogue of customer 101, as its product list loads it
        catalogueOf101();

        Intent edit = tapEdit(openOrderList());
        assertEquals(OrderCheckOutActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(ordId, edit.getIntExtra("order_id", 0));
        OrderCheckOutActivity checkout = Robolectric.buildActivity(OrderCheckOutActivity.class, edit).setup().get();
        // another supplier for the order
        pickSupplier(checkout, "Metro Supply Co");
        checkout.findViewById(R.id.linear_confirmOrder).performClick();

        JsonObject order = backend.store().find("orders", "ord_id", ordId);
        Backend.waitFor(() -> frame() && order.get("seller_account_id").getAsInt() == 202, 15000);
        assertEquals(1, backend.store().table("orders").size());
        assertEquals(3, order.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
        assertTrue(order.getAsJsonArray("track_orders").get(1).getAsJsonObject().get("statement").getAsString().startsWith("Order edited"));
    }

    @Test
    public void aRoleWithoutTheEditRightIsRefused() throws Exception {
        firstSync("9000000003");
        repsOrder();
        assertRefused(openOrderList());
    }

    @Test
    public void theRepMayEditOnlyItsOwnOrderWithinTwoDays() throws Exception {
        firstSync("9000000004");
        int ordId = repsOrder();
        assertEquals(OrderCheckOutActivity.class.getName(), tapEdit(openOrderList()).getComponent().getClassName());

        // the order is 5 days old
        backend.store().find("orders", "ord_id", ordId).addProperty("add_dt", java.time.LocalDate.now().minusDays(5) + " 10:00:00");
        backend.store().touch(backend.store().find("orders", "ord_id", ordId));
        assertRefused(openOrderList());
    }
}
