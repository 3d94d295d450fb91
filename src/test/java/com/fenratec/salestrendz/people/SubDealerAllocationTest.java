/*
 * Tests how a cart line's quantity is shared among sub-dealers and how sub-dealers are picked,
 * under Robolectric against the test backend. The helpers sign in as rep 9000000004, sync, open
 * customer 101's catalogue, then click Mango Drink 200ml's row into its product screen and that
 * screen's Sub Dealers label into the sub-dealer list. They keep both activity controllers in
 * fields so tests can drive lifecycles, such as covering the list with the search screen or
 * switching apps. Shares typed into rows are read back from SQLite through shares(). The search
 * screen's result is handed back with receiveResult, and paging is exercised with 53 sub-dealers
 * against a first page of 50.
 */
package com.fenratec.salestrendz.people;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.Collections.CollectionInfoActivity;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.ProductDetailsActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SubDealerSearchActivity;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.OrderPlaceDetailsNewActivity;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.orders.OrdersTestBase;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F6 / H4: a cart line's quantity is shared out among the customer's sub-dealers (the accounts of its organisation);
 * the shares are kept in SQLite, go with the line to the checkout and the server's order, and show on the order read-only.
 * Sub-dealers are found by name through the search screen; the "Select" tab lists only those given a share.
 */
@RunWith(RobolectricTestRunner.class)
public class SubDealerAllocationTest extends PeopleTestBase {

    /**
     * Set by catalogue() and fiftyThreeSubDealers(); shares() reads through it, so one of them
     * must run first.
     */
    private DatabaseHandler db;
    /** The product screen the sub-dealer list was opened from. */
    private ActivityController<ProductDetailsActivity> details;
    /** The sub-dealer list subDealers opened. */
    private ActivityController<SubDealersListActivity> dealersScreen;

    /** Signs in, runs the first sync and the account sync and opens customer 101's catalogue as the visit's Order card does. */
    private ProductListActivity catalogue() throws Exception {
        signIn("9000000004");
        syncMasters();
        // The handle from the account sync is kept for shares() and the order checks.
        db = syncAccounts();
        return catalogueOf101();
    }

    /** The sub-dealer list for Mango Drink 200ml (variant 11), opened from its product screen's "Sub Dealers" label. */
    private SubDealersListActivity subDealers(ProductListActivity catalogue) throws Exception {
        // The default data gives customer 101 three sub-dealers, so the list is ready at 3 rows.
        return subDealers(catalogue, 3);
    }

    /** The same, once its first rows (all of them, or a page of 50) show. */
    private SubDealersListActivity subDealers(ProductListActivity catalogue, int rows) throws Exception {
        row(catalogue.findViewById(R.id.recyView), R.id.txt_title, "Mango Drink 200ml").findViewById(R.id.rel1).performClick();
        // The row click started the product screen; it is built here from that Intent.
        Intent product = OrdersTestBase.started(ProductDetailsActivity.class);
        details = Robolectric.buildActivity(ProductDetailsActivity.class, product).setup();
        TextView label = details.get().findViewById(R.id.tv_subDealers);
        // The label gets its "Sub Dealers" text once the screen has loaded, and only then is it
        // clicked.
        Backend.waitFor(() -> label.getText().toString().startsWith("Sub Dealers"), 10000);
        label.performClick();
        // The controller is kept so tests can pause, stop, restart and resume the list.
        dealersScreen = Robolectric.buildActivity(SubDealersListActivity.class, OrdersTestBase.started(SubDealersListActivity.class)).setup();
        SubDealersListActivity dealers = dealersScreen.get();
        RecyclerView list = dealers.findViewById(R.id.recyview);
        // With more than 50 sub-dealers only the first page shows, so callers pass 50 rather than
        // the full count.
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() == rows, 10000);
        return dealers;
    }

    private List<SubDealerModel> shares() {
        // Reads the shares stored for the line that subDealers opens: the signed-in user, variant
        // 11 (Mango Drink 200ml) and customer 101.
        return db.getSubDealerOrder(prefs.getString("USER_ID", ""), "1", 11, 101, 1);
    }

    @Test
    public void aLinesQuantityIsSharedAmongSubDealersAndReachesTheCheckout() throws Exception {
        ProductListActivity catalogue = catalogue();
        // the line: 2 units of Mango Drink 200ml in the cart
        View line = row(catalogue.findViewById(R.id.recyView), R.id.txt_title, "Mango Drink 200ml");
        // Ticks the line, then two plus-clicks give it 2 units.
        line.findViewById(R.id.checkBox1).performClick();
        line.findViewById(R.id.txt_units_plus).performClick();
        line.findViewById(R.id.txt_units_plus).performClick();
        SubDealersListActivity dealers = subDealers(catalogue);

        ((TextView) row(dealers.findViewById(R.id.recyview), R.id.tv_name, "City Wholesale Mart").findViewById(R.id.txt_selling_price)).setText("5");
        // Waits both for the share in SQLite and for the counter to read "1 Select ", so the
        // confirm runs on a settled list.
        Backend.waitFor(() -> frame() && shares().size() == 1
                && "1 Select ".equals(((TextView) dealers.findViewById(R.id.txt_total_select)).getText().toString()), 10000);
        // Confirming closes the list.
        dealers.findViewById(R.id.linear_cardView).performClick();
        assertTrue(dealers.isFinishing());
        // City Wholesale Mart is stored as account 103 with the 5 typed.
        assertEquals(103, shares().get(0).getAccount_id());
        assertEquals(5.0, shares().get(0).getQty(), 0.001);

        // back on the product screen, the label counts the sub-dealer
        details.pause().resume();
        // The product screen counts one sub-dealer once it resumes.
        assertEquals("Sub Dealers 1", ((TextView) details.get().findViewById(R.id.tv_subDealers)).getText().toString());

        // the checkout shows the line's sub-dealer, and the order placed carries the share to the server and back
        catalogue.findViewById(R.id.linear_cardView).performClick();
        // The catalogue's cart card started the checkout; it is built from that Intent.
        OrderCheckOutActivity checkout = Robolectric.buildActivity(OrderCheckOutActivity.class, OrdersTestBase.started(OrderCheckOutActivity.class)).setup().get();
        RecyclerView cart = checkout.findViewById(R.id.recyclerItems);
        Backend.waitFor(() -> frame() && cart.getAdapter() != null && cart.getAdapter().getItemCount() == 1, 10000);
        View cartLine = row(cart, R.id.txtItemName, "Mango Drink 200ml");
        // The cart line shows the count of its sub-dealers, 1.
        assertEquals("1", ((TextView) cartLine.findViewById(R.id.txt_Sub_Dealer)).getText().toString());
        OrdersTestBase.pickSupplier(checkout, "Sunil Distributors");
        checkout.findViewById(R.id.linear_confirmOrder).performClick();
        Backend.waitFor(() -> frame() && backend.store().table("orders").size() == 1, 15000);
        // The share travels in the order's sub_dealer_details array with the account and quantity.
        JsonObject share = backend.store().table("orders").get(0).getAsJsonArray("sub_dealer_details").get(0).getAsJsonObject();
        assertEquals(103, share.get("account_id").getAsInt());
        assertEquals(5.0, share.get("qty").getAsDouble(), 0.001);
        int orderId = backend.store().table("orders").get(0).get("ord_id").getAsInt();
        // Waits until the order fetched back into SQLite carries the same share under the server's
        // ord_id.
        Backend.waitFor(() -> frame() && db.getOrdeSubDealerbyOrderId(orderId).size() == 1, 15000);
        assertEquals(103, db.getOrdeSubDealerbyOrderId(orderId).get(0).getAccount_id());

        // the order's screen (Anita Stores' hub, ORDERS tab, the order's row) shows the line's sub-dealers read-only
        ViewPager tabs = customerHub(home(), "Anita Stores").findViewById(R.id.viewpager);
        // Finds the ORDERS tab by title; if no tab had that title, the loop would run past the
        // last page and fail there.
        int at = 0;
        while (!"ORDERS".contentEquals(tabs.getAdapter().getPageTitle(at))) {
            at++;
        }
        tabs.setCurrentItem(at);
        frame();
        // Taps Anita Stores' row in the ORDERS fragment, which opens the order's screen.
        OrderPlaceDetailsNewActivity order = tapRow(((CustomerSubActivity.ViewPagerAdapter) tabs.getAdapter()).getItem(at), "Anita Stores", OrderPlaceDetailsNewActivity.class);
        RecyclerView lines = order.findViewById(R.id.recyview);
        Backend.waitFor(() -> frame() && lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1, 15000);
        // The first line's tonnes area opens the sub-dealer list in view mode.
        row(lines, 0).findViewById(R.id.rel_tonnes).performClick();
        SubDealersListActivity view = opened(SubDealersListActivity.class);
        RecyclerView viewList = view.findViewById(R.id.recyview);
        Backend.waitFor(() -> frame() && viewList.getAdapter().getItemCount() == 1, 10000);
        // The quantity shows as the double's text, "5.0".
        assertEquals("5.0", ((TextView) row(viewList, R.id.tv_name, "City Wholesale Mart").findViewById(R.id.tv_totalcnt)).getText().toString());
    }

    @Test
    public void theSelectedTabListsOnlySharedSubDealersAndAZeroShareIsDropped() throws Exception {
        // The default list of three rows opened from the catalogue, with nothing ticked on the
        // line.
        SubDealersListActivity dealers = subDealers(catalogue());
        RecyclerView list = dealers.findViewById(R.id.recyview);
        ((TextView) row(list, R.id.tv_name, "City Wholesale Mart").findViewById(R.id.txt_selling_price)).setText("5");
        ((TextView) row(list, R.id.tv_name, "Balaji Provisions").findViewById(R.id.txt_selling_price)).setText("3");
        // Each typed share is stored as soon as it is typed, giving two rows.
        Backend.waitFor(() -> frame() && shares().size() == 2, 10000);

        ((TextView) row(list, R.id.tv_name, "City Wholesale Mart").findViewById(R.id.txt_selling_price)).setText("0");
        Backend.waitFor(() -> frame() && shares().size() == 1, 10000);
        // Balaji Provisions (account 102) is the share left.
        assertEquals(102, shares().get(0).getAccount_id());

        // The counter opens the Select tab, which should list only the one sub-dealer with a
        // share.
        dealers.findViewById(R.id.txt_total_select).performClick();
        Backend.waitFor(() -> frame() && list.getAdapter().getItemCount() == 1, 10000);
        row(list, R.id.tv_name, "Balaji Provisions");
    }

    @Test
    public void aShareTypedFromItsDecimalPointIsKept() throws Exception {
        SubDealersListActivity dealers = subDealers(catalogue());
        TextView share = row(dealers.findViewById(R.id.recyview), R.id.tv_name, "City Wholesale Mart").findViewById(R.id.txt_selling_price);
        // A lone decimal point is typed first; it must not stop ".5" being stored as 0.5 on the
        // next change.
        share.setText(".");
        share.setText(".5");
        Backend.waitFor(() -> frame() && shares().size() == 1, 10000);
        assertEquals(0.5, shares().get(0).getQty(), 0.001);
    }

    @Test
    public void aSubDealerFoundBySearchGetsItsShare() throws Exception {
        SubDealersListActivity dealers = subDealers(catalogue());
        dealers.findViewById(R.id.searchView).performClick();
        // The search screen is started as an Intent and built from it here.
        Intent searchIntent = shadowOf(dealers).getNextStartedActivity();
        SubDealerSearchActivity search = Robolectric.buildActivity(SubDealerSearchActivity.class, searchIntent).setup().get();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("bal", false);
        ListView found = search.findViewById(R.id.search_listview);
        assertEquals(1, found.getAdapter().getCount());
        View row = found.getAdapter().getView(0, null, found);
        assertTrue("Balaji Provisions".equalsIgnoreCase(((TextView) row.findViewById(R.id.txt_title)).getText().toString()));
        // Checks the row and gives it a share of 4 on the search screen itself.
        row.findViewById(R.id.checkBox1).performClick();
        ((TextView) row.findViewById(R.id.txt_selling_price)).setText("4");
        search.findViewById(R.id.btn_done).performClick();
        assertTrue(search.isFinishing());

        // The search screen's result is handed to the list by hand, and the share must be in
        // SQLite right after.
        shadowOf(dealers).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(1, shares().size());
        assertEquals(102, shares().get(0).getAccount_id());
        assertEquals(4.0, shares().get(0).getQty(), 0.001);
    }

    @Test
    public void aShareGivenOnTheSearchScreenIsStoredWhenTheListComesBack() throws Exception {
        SubDealersListActivity dealers = subDealers(catalogue());
        dealers.findViewById(R.id.searchView).performClick();
        Intent searchIntent = shadowOf(dealers).getNextStartedActivity();
        // (the search screen covers the list: Android stops it, and starts it again before handing it the result)
        dealersScreen.pause().stop();
        SubDealerSearchActivity search = Robolectric.buildActivity(SubDealerSearchActivity.class, searchIntent).setup().get();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("bal", false);
        ListView found = search.findViewById(R.id.search_listview);
        View row = found.getAdapter().getView(0, null, found);
        row.findViewById(R.id.checkBox1).performClick();
        ((TextView) row.findViewById(R.id.txt_selling_price)).setText("4");
        search.findViewById(R.id.btn_done).performClick();
        // Restart, then the result, then resume.
        dealersScreen.restart();
        shadowOf(dealers).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        dealersScreen.resume();

        assertEquals(1, shares().size());
        assertEquals(4.0, shares().get(0).getQty(), 0.001);
    }

    @Test
    public void afterASearchTheNextPageOfSubDealersStillLoads() throws Exception {
        SubDealersListActivity dealers = fiftyThreeSubDealers();
        RecyclerView list = dealers.findViewById(R.id.recyview);

        // the search screen covers the list and is left with nothing picked
        dealers.findViewById(R.id.searchView).performClick();
        Intent searchIntent = shadowOf(dealers).getNextStartedActivity();
        dealersScreen.pause().stop();
        SubDealerSearchActivity search = Robolectric.buildActivity(SubDealerSearchActivity.class, searchIntent).setup().get();
        // Done with nothing picked still returns a result to the list.
        search.findViewById(R.id.btn_done).performClick();
        dealersScreen.restart();
        shadowOf(dealers).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        dealersScreen.resume();

        // Paging must still load the 3 sub-dealers past the first 50.
        scrollUntilAllFiftyThree(list);
    }

    @Test
    public void afterAnAppSwitchTheSubDealersPastTheFirstPageStillLoad() throws Exception {
        SubDealersListActivity dealers = fiftyThreeSubDealers();
        RecyclerView list = dealers.findViewById(R.id.recyview);
        // All 53 load before the app switch.
        scrollUntilAllFiftyThree(list);

        // the user switches to another app and back: the list is built again from its first page
        dealersScreen.pause().stop();
        dealersScreen.restart().resume();
        // The rebuilt list starts again from its first page of 50.
        Backend.waitFor(() -> frame() && list.getAdapter().getItemCount() == 50, 10000);
        scrollUntilAllFiftyThree(list);
    }

    @Test
    public void aThirdPartyPayerFoundBySearchIsTakenForTheCollection() throws Exception {
        signIn("9000000004");
        // Opens the Collection card from Anita Stores' visit.
        CollectionInfoActivity collection = card(visit("Anita Stores"), "Collection", CollectionInfoActivity.class);
        collection.findViewById(R.id.txtEnterthirdpartypayment).performClick();
        // The third-party-payment link starts the sub-dealer list; its Intent is kept to return
        // the result to the collection.
        Intent payersIntent = next(SubDealersListActivity.class);
        SubDealersListActivity payers = Robolectric.buildActivity(SubDealersListActivity.class, payersIntent).setup().get();
        RecyclerView list = payers.findViewById(R.id.recyview);
        // The list is ready once any payer shows.
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);

        payers.findViewById(R.id.searchView).performClick();
        Intent searchIntent = shadowOf(payers).getNextStartedActivity();
        SubDealerSearchActivity search = Robolectric.buildActivity(SubDealerSearchActivity.class, searchIntent).setup().get();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("bal", false);
        ListView found = search.findViewById(R.id.search_listview);
        // Only the checkbox is ticked; a payer needs no share.
        found.getAdapter().getView(0, null, found).findViewById(R.id.checkBox1).performClick();
        search.findViewById(R.id.btn_done).performClick();
        shadowOf(payers).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        row(list, 0); // (lays the list out with the payer checked)
        payers.findViewById(R.id.linear_cardView).performClick();
        assertTrue(payers.isFinishing());
        // The list's result goes back to the collection screen, which must show the picked payer's
        // name.
        shadowOf(collection).receiveResult(payersIntent, shadowOf(payers).getResultCode(), shadowOf(payers).getResultIntent());
        assertTrue("Balaji Provisions".equalsIgnoreCase(((TextView) collection.findViewById(R.id.txtEnterthirdpartypayment)).getText().toString()));
    }

    /** Signs in with 50 older customers of the organisation: 53 sub-dealers, a first page of 50 and 3 more. */
    private SubDealersListActivity fiftyThreeSubDealers() throws Exception {
        signIn("9000000004");
        // Fifty copies of customer 102 with ids 51 to 100 and names "Dealer 51" to "Dealer 100",
        // plus the three existing sub-dealers, give 53.
        for (int id = 51; id <= 100; id++) {
            JsonObject dealer = backend.store().find("customers", "cust_id", 102).deepCopy();
            dealer.addProperty("cust_id", id);
            dealer.addProperty("cust_name", "Dealer " + id);
            backend.store().insert("customers", dealer);
        }
        // The copies are inserted before the sync so they reach SQLite.
        syncMasters();
        db = syncAccounts();
        // Waits for the first page of 50.
        return subDealers(catalogueOf101(), 50);
    }

    /** Scrolls the list to its end until all 53 sub-dealers are in it. */
    private static void scrollUntilAllFiftyThree(RecyclerView list) throws Exception {
        // Each poll scrolls to the current last row so the next page is loaded, until the adapter
        // holds all 53.
        Backend.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return frame() && list.getAdapter().getItemCount() == 53;
        }, 10000);
    }
}
