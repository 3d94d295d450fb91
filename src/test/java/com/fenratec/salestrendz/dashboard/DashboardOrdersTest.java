/*
 * Robolectric tests of the dashboard's Orders card and the orders screen it opens, run against the
 * local backend that setUp seeds with four orders. Most tests open the card, switch the screen's
 * spinner to its second kind through customersOrders, then tap a view type, filter or date range
 * and poll Backend.waitFor until the list's adapter count matches. The tap sits inside the polled
 * lambda, so it is repeated on every try until the screen's answers have arrived. Filter and date
 * screens are started by the fragment, rebuilt here from the captured intent, and their result is
 * handed back by hand.
 */
package com.fenratec.salestrendz.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Fragment.DashboardOrderFilterActivity;
import com.fenratec.salestrendz.Fragment.DateFilterActivity;
import com.fenratec.salestrendz.Fragment.DashboardOrderFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B4: the Orders card of the dashboard shows today's totals and opens the orders dashboard, whose
 * breakdowns list the orders of the kind, users and date range chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}, qualifiers = "w400dp-h1400dp")
public class DashboardOrdersTest extends DashboardTestSupport {

    @Before
    public void setUp() throws Exception {
        // Three orders are dated now and order 4 is dated 2020-01-10, so only the custom date
        // range test sees all four.
        logIn("9000000002");
        String now = backend.store().now();
        order(1, 101, 0, 4, 1500, now);
        order(2, 102, 0, 4, 500, now);
        order(3, 0, 201, 3, 3000, now);
        order(4, 103, 0, 4, 900, "2020-01-10 10:00:00");
    }

    // The lambda cannot hand the view out, so the card is looked up once more after the wait,
    // which allows up to 10 s.
    private View ordersCard(MainActivity home) throws InterruptedException {
        String title = home.getString(R.string.dashboard_title_order);
        Backend.waitFor(() -> frame() && card(home, title) != null, 10000);
        return card(home, title);
    }

    // Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
    // if the card lacks it.
    private static String valueOf(View card, int valueId) {
        return ((TextView) card.findViewById(valueId)).getText().toString();
    }

    @Test
    public void ordersCardOpensTheBreakdownByAccount() throws Exception {
        MainActivity home = home();
        View card = ordersCard(home);
        // Matches the three orders seeded with today's date.
        assertEquals("3", valueOf(card, R.id.item_1_value));

        View screen = customersOrders(home);
        RecyclerView rows = screen.findViewById(R.id.orders_recycler_view);
        // The child count is also checked so that getChildAt below reads laid-out rows and not
        // only adapter items.
        Backend.waitFor(() -> {
            screen.findViewById(R.id.order_view_type_accounts).performClick();
            return frame() && rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2;
        }, 10000);

        assertEquals("Anita Stores", ((TextView) rows.getChildAt(0).findViewById(R.id.account_name)).getText().toString());
        // Order 1's amount of 1500 shows on the first account row.
        assertEquals("1500", ((TextView) rows.getChildAt(0).findViewById(R.id.order_amount)).getText().toString());
        assertEquals("Balaji Provisions", ((TextView) rows.getChildAt(1).findViewById(R.id.account_name)).getText().toString());
    }

    @Test
    public void userFilterNarrowsTheBreakdown() throws Exception {
        // A fifth order dated now raises the accounts breakdown from 2 rows to 3.
        order(5, 103, 0, 3, 700, backend.store().now());
        MainActivity home = home();
        View screen = customersOrders(home);
        RecyclerView rows = screen.findViewById(R.id.orders_recycler_view);
        Backend.waitFor(() -> {
            screen.findViewById(R.id.order_view_type_accounts).performClick();
            return frame() && rows.getAdapter().getItemCount() == 3;
        }, 10000);

        // The filter's users come from the user-wise breakdown, which arrives by a request of its own.
        Backend.waitFor(() -> {
            screen.findViewById(R.id.order_view_type_user_wise).performClick();
            return frame() && rows.getAdapter().getItemCount() == 2;
        }, 10000);
        // The filter screen offers the users of these orders; only Ravi Kumar is kept.
        screen.findViewById(R.id.settings_icon).performClick();
        // Robolectric records the started intent without launching it, so the filter activity is
        // built and set up from that intent here.
        Intent next = shadowOf(home).getNextStartedActivity();
        DashboardOrderFilterActivity filter = Robolectric.buildActivity(DashboardOrderFilterActivity.class, next).setup().get();
        frame();
        // The option must already be laid out inside the filter list, because checkBox only walks
        // attached children.
        CheckBox ravi = checkBox(filter.findViewById(R.id.filters_recycler_view), "Ravi Kumar");
        ravi.performClick();
        filter.findViewById(R.id.order_apply_filter_button).performClick();

        // After the filter is applied, the accounts breakdown drops from 3 rows to 2.
        Backend.waitFor(() -> {
            screen.findViewById(R.id.order_view_type_accounts).performClick();
            return frame() && rows.getAdapter().getItemCount() == 2;
        }, 10000);
        // Applying the filter also closes the filter screen.
        assertTrue(filter.isFinishing());
    }

    @Test
    public void customDateRangeBringsInOlderOrders() throws Exception {
        MainActivity home = home();
        View screen = customersOrders(home);
        RecyclerView rows = screen.findViewById(R.id.orders_recycler_view);
        Backend.waitFor(() -> {
            screen.findViewById(R.id.order_view_type_accounts).performClick();
            return frame() && rows.getAdapter().getItemCount() == 2;
        }, 10000);

        screen.findViewById(R.id.date_filter_layout).performClick();
        // The date screen is started for a result, so the matching request is taken to feed
        // receiveResult later.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        DateFilterActivity range = Robolectric.buildActivity(DateFilterActivity.class, pick).setup().get();
        range.findViewById(R.id.date_filter_custom).performClick();
        // No dates picked yet: the range is refused and the screen stays.
        range.findViewById(R.id.apply_filter_button).performClick();
        // Applying the custom option with no dates shows this toast and keeps the screen open.
        assertEquals("Invalid date range selected", ShadowToast.getTextOfLatestToast());
        assertFalse(range.isFinishing());
        // The date pickers write the chosen days on the buttons.
        ((Button) range.findViewById(R.id.from_date_button)).setText("2020-01-01");
        ((Button) range.findViewById(R.id.to_date_button)).setText(backend.store().now().substring(0, 10));
        range.findViewById(R.id.apply_filter_button).performClick();
        // The range's result intent is passed back to the home activity, which stands in for the
        // date screen returning.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(range).getResultIntent());

        // With 2020-01-01 to today, order 4 of 2020-01-10 is now inside the range, so the accounts
        // breakdown grows from 2 rows to 3.
        Backend.waitFor(() -> {
            screen.findViewById(R.id.order_view_type_accounts).performClick();
            return frame() && rows.getAdapter().getItemCount() == 3;
        }, 10000);
        // The label joins the two chosen days with " to ".
        assertEquals("2020-01-01 to " + backend.store().now().substring(0, 10),
                ((TextView) screen.findViewById(R.id.date_filter_text)).getText().toString());
    }

    @Test
    public void productBreakdownAddsTheOrderLines() throws Exception {
        // Anita Stores' order from Sunil Distributors as the checkout places it: 3 x Lemon Soda at 17, 10 x Mango Drink at 20.
        backend.repsOrder(new String[]{"21", "3", "17.0"}, new String[]{"11", "10", "20.0"});
        MainActivity home = home();
        View screen = customersOrders(home);
        RecyclerView rows = screen.findViewById(R.id.orders_recycler_view);
        Backend.waitFor(() -> {
            screen.findViewById(R.id.order_view_type_products).performClick();
            // The product_amount check makes sure the rows are bound with the product layout
            // before their text is read.
            return frame() && rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2 && rows.getChildAt(0).findViewById(R.id.product_amount) != null;
        }, 10000);

        assertEquals("Lemon Soda 300ml 300ml", ((TextView) rows.getChildAt(0).findViewById(R.id.product_name)).getText().toString());
        // 3 x 17 = 51 for the first line, and 10 x 20 = 200 for the second below.
        assertEquals("51", ((TextView) rows.getChildAt(0).findViewById(R.id.product_amount)).getText().toString());
        assertEquals("200", ((TextView) rows.getChildAt(1).findViewById(R.id.product_amount)).getText().toString());
    }

    @Test
    public void aViewTypePickedFromTheListIsTheOnePaged() throws Exception {
        // An order of twelve different lines: the product breakdown comes in a page of ten and a page of two.
        JsonArray lines = new JsonArray();
        // Twelve distinct product variant ids, 901 to 912, each priced 10 with quantity 1.
        for (int i = 1; i <= 12; i++) {
            JsonObject line = new JsonObject();
            line.addProperty("prod_var_id", 900 + i);
            line.addProperty("prod_name", "Item " + (100 + i));
            line.addProperty("prod_price", 10);
            line.addProperty("qty", 1);
            lines.add(line);
        }
        order(5, 101, 0, 4, 120, backend.store().now()).add("products", lines);
        MainActivity home = home();
        View screen = customersOrders(home);
        RecyclerView rows = screen.findViewById(R.id.orders_recycler_view);
        // The first answers are in and the screen has put up its accounts breakdown.
        long until = System.currentTimeMillis() + 2000;
        // A fixed two-second pause, bounded by the 10 s limit, so the first answers land before
        // the view type is changed.
        Backend.waitFor(() -> frame() && System.currentTimeMillis() > until, 10000);

        // The list of view types shows one at a time; the second is Products.
        RecyclerView types = screen.findViewById(R.id.order_view_type_recycler_view);
        // The view-type list shows one entry at a time, so position 1 is scrolled in to give it a
        // view holder.
        types.scrollToPosition(1);
        frame();
        TextView products = types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_type_title);
        assertEquals(home.getString(R.string.order_view_type_products), products.getText().toString());
        products.performClick();
        Backend.waitFor(() -> frame() && rows.getAdapter().getItemCount() == 10, 10000);

        // The finger drags the list up to its bottom, and the next page of products follows.
        long t = SystemClock.uptimeMillis();
        float x = rows.getWidth() / 2f;
        float y = rows.getHeight() - 20;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 80 * i, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 800, 0));
        // The second page adds the remaining two items, taking the count from 10 to 12.
        Backend.waitFor(() -> frame() && rows.getAdapter().getItemCount() == 12, 10000);
    }

    @Test
    public void answersAfterBackAreDropped() throws Exception {
        MainActivity home = home();
        // The other kind is asked for, and Back is tapped before the answers are handed over.
        customersOrders(home);
        // The fragment is taken right after the card opens, before the spinner's request has been
        // answered.
        DashboardOrderFragment orders = orders(home);
        frame();
        orders.getView().findViewById(R.id.back_icon).performClick();
        // Runs the pending pop now, so isAdded is false by the next line.
        orders.getParentFragmentManager().executePendingTransactions();
        assertFalse(orders.isAdded());

        // Two seconds pass for the late answers to come in; the card being shown again means the
        // dropped fragment did not disturb home.
        long until = System.currentTimeMillis() + 2000;
        Backend.waitFor(() -> frame() && System.currentTimeMillis() > until, 10000);
        assertTrue(ordersCard(home).isShown());
    }

    /** The screen the home's Orders card opens, on the spinner's second kind: the customers' orders. */
    private View customersOrders(MainActivity home) throws InterruptedException {
        // Clicks the card's root view, then waits up to 10 s for the fragment and its view to
        // exist.
        ordersCard(home).findViewById(R.id.dashboard_item_root_card_view).performClick();
        Backend.waitFor(() -> frame() && orders(home) != null && orders(home).getView() != null, 10000);
        View screen = orders(home).getView();
        ((Spinner) screen.findViewById(R.id.order_type_spinner)).setSelection(1);
        return screen;
    }

    /** The filter option with this name, in any filter group. */
    private static CheckBox checkBox(RecyclerView groups, String name) {
        // Walks only the attached children of each group and of its option list; an option not yet
        // laid out is not found.
        for (int i = 0; i < groups.getChildCount(); i++) {
            RecyclerView options = groups.getChildAt(i).findViewById(R.id.filter_sub_category_recycler_view);
            for (int j = 0; j < options.getChildCount(); j++) {
                CheckBox box = options.getChildAt(j).findViewById(R.id.sub_filter_checkbox);
                if (name.equals(box.getText().toString())) {
                    return box;
                }
            }
        }
        // Fails the test outright when no option carries that text.
        throw new AssertionError("no filter option " + name);
    }

    // Returns the first DashboardOrderFragment in the home's fragment manager, or null, which the
    // polls use as "not open yet".
    private static DashboardOrderFragment orders(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DashboardOrderFragment) {
                return (DashboardOrderFragment) f;
            }
        }
        return null;
    }
}
