/*
 * Drives the collection screens end to end under Robolectric, against a backend whose tables the
 * tests seed and then inspect. Each test signs in as a given user and seeds invoices and
 * collections. It then opens a screen through the app's own menus or a direct Intent and polls
 * Backend.waitFor until the asynchronous load settles. Finally it acts on rows and checks either
 * the views or the backend store. The stored rows are JsonObjects that the tests keep and re-read,
 * so a wait on one of their fields observes the app's server call landing. Collection ids follow
 * the order of the addCollection calls, starting at 1, which the detail and update tests rely on.
 */
package com.fenratec.salestrendz.money;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.CollectionDetailActivity;
import com.fenratec.salestrendz.Collections.CollectionUpdateActivity;
import com.fenratec.salestrendz.Collections.SalesManCollectionsFragment;
import com.fenratec.salestrendz.Custom.CollrctionsDetailActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Fragment.CustomerCollectionFragment;
import com.fenratec.salestrendz.CustSupCollectionListActivity;
import com.fenratec.salestrendz.CustomerSupplierHomeActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5/J2: the customer's own Payments (their home's More menu) and the collection detail read from SQLite; J3: a sales
 * rep's collections (the MySelf hub's COLLECTION tab) and the update its rows open; J4: a rep's collections as the
 * timelines open them. The detail and the timeline screen are built here: the app opens the one only from screens it
 * never reaches (the lead details and manager feeds), the other only from visit entries with a collection, which the
 * stand-in's activity feeds carry none of.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionListsTest extends MoneyTestBase {

    /**
     * The pending amount is the invoice total less what was collected against it: invoice 501 of
     * 800, less the 300 collection, gives the 500 the header must show.
     */
    @Test
    public void customerSeesTheirPaymentsAndWhatIsPending() throws Exception {
        signIn("9000000007");
        addInvoice(501, 800);
        addCollection(101, 4, 300, 501);

        CustSupCollectionListActivity activity = payments();
        RecyclerView list = activity.findViewById(R.id.recyclerCollection);

        // The adapter stays null until the first response arrives, so the wait checks both the
        // adapter and its row count, for up to 15000 ms.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 15000);
        assertEquals(Utils.getFormattedCurrencyString(prefs, 500.0), ((TextView) activity.findViewById(R.id.txtPendingAmount)).getText().toString());
    }

    @Test
    public void refreshedPaymentsOpenFromTheLocalDatabase() throws Exception {
        signIn("9000000007");
        addInvoice(501, 800);
        addCollection(101, 4, 300, 501);
        CustSupCollectionListActivity activity = payments();
        CustomerCollectionFragment fragment = (CustomerCollectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);

        // Pull-to-refresh stores the account's collections in SQLite; the detail screen reads them there.
        fragment.onRefresh();
        DatabaseHandler db = DatabaseHandler.getInstance(activity);
        // The wait polls the local table rather than the screen, because the refresh writes in the
        // background and the detail screen reads only what was written there.
        Backend.waitFor(() -> db.getCollListsbyCollId(1) != null, 15000);
        // The detail screen is built straight from an Intent with coll_id 1, the first collection
        // added.
        CollectionDetailActivity detail = Robolectric.buildActivity(CollectionDetailActivity.class,
                new Intent(activity, CollectionDetailActivity.class).putExtra("coll_id", 1)).setup().get();

        // The receipt amount must be the 300 collected, not the invoice's 800.
        assertEquals(Utils.getFormattedCurrencyString(prefs, 300.0), ((TextView) detail.findViewById(R.id.txt_receipt_amount_value)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) detail.findViewById(R.id.txt_receipt_collected_name)).getText().toString());
    }

    /**
     * Only the two collections with collector 4 belong to this rep's login, so the list expects
     * two rows and leaves out the one by user 3.
     */
    @Test
    public void salesRepSeesTheCollectionsTheyMade() throws Exception {
        signIn("9000000004");
        addInvoice(501, 800);
        addCollection(101, 4, 300, 501);
        addCollection(101, 4, 100, 0);
        addCollection(101, 3, 50, 0);

        RecyclerView list = myCollections();

        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 15000);

        // Deleting from the row's trash action removes the collection on the server.
        row(list, 0).findViewById(R.id.trash).performClick();
        // Tapping row 0 deletes the second stored collection, not the first, so the list's order
        // differs from the order of insertion; the first stored row must keep deleted at 0.
        Backend.waitFor(() -> backend.store().table("collections").get(1).get("deleted").getAsInt() == 1, 15000);
        assertEquals(0, backend.store().table("collections").get(0).get("deleted").getAsInt());
    }

    @Test
    public void aCollectionIsDeletedFromTheCustomersCollectionTab() throws Exception {
        signIn("9000000004");
        addCollection(101, 4, 100, 0);
        // The same trash action is reached here from the COLLECTION page of a customer's hub,
        // rather than from the rep's own hub.
        RecyclerView list = page(hub("Anita Stores"), "COLLECTION", CustomerCollectionFragment.class).getView().findViewById(R.id.recyclerCollection);
        // (while the page loads, its only row is the progress row)
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && row(list, 0).findViewById(R.id.trash) != null, 15000);

        row(list, 0).findViewById(R.id.trash).performClick();

        // The server flag is checked first; the list is checked only after the tab has reloaded.
        Backend.waitFor(() -> backend.store().table("collections").get(0).get("deleted").getAsInt() == 1, 15000);
        // The tab loads its list again, without the deleted collection.
        Backend.waitFor(() -> frame() && list.getAdapter().getItemCount() == 0, 15000);
    }

    @Test
    public void aConfirmedCollectionIsNotDeleted() throws Exception {
        signIn("9000000004");
        addCollection(101, 4, 100, 0);
        // The stored row is marked confirmed before the list loads, so the row the app receives
        // already carries that status.
        backend.store().table("collections").get(0).addProperty("status", "confirmed");

        RecyclerView list = myCollections();
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && row(list, 0).findViewById(R.id.trash) != null, 15000);

        row(list, 0).findViewById(R.id.trash).performClick();
        // Running the queued main-thread work makes sure the alert exists before it is read.
        ShadowLooper.idleMainLooper();

        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Collection status:confirmed can't be deleted", shadowOf(alert).getMessage().toString());
        // Because deleted is still 0 in the store, no delete reached the server; the refusal
        // happened on the device.
        assertEquals(0, backend.store().table("collections").get(0).get("deleted").getAsInt());
    }

    @Test
    public void timelineCollectionsOfASalesRepOpenForUpdate() throws Exception {
        signIn("9000000002");
        addInvoice(501, 800);
        addCollection(101, 4, 300, 501);
        addCollection(101, 4, 100, 0);
        // The Intent carries type_id 4 and type salesman, which select rep 4's collections; the
        // title is left empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollrctionsDetailActivity.class)
                .putExtra("type_id", 4).putExtra("type", "salesman").putExtra("title", "");
        CollrctionsDetailActivity activity = Robolectric.buildActivity(CollrctionsDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerCollection);

        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 15000);
        // Pending is still 500. The 100 collection has invoice 0, so only the 300 against invoice
        // 501 reduces its 800.
        assertEquals(Utils.getFormattedCurrencyString(prefs, 500.0), ((TextView) activity.findViewById(R.id.txtPendingAmount)).getText().toString());

        // Tapping the row's swipe view starts CollectionUpdateActivity. The first row is
        // collection 2, the second one added, so the started Intent must carry collectionId 2.
        row(list, 0).findViewById(R.id.swipe).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("collectionId", 0));
    }

    @Test
    public void aCollectedCollectionIsUpdated() throws Exception {
        signIn("9000000004");
        addInvoice(501, 800);
        addCollection(101, 4, 300, 501);
        JsonObject stored = backend.store().table("collections").get(0);
        // The update form is filled from the server record, so sup_id and payment mode 1 are set
        // on the stored object before the list loads. Mode 1 is then expected to show as Cash.
        stored.addProperty("sup_id", 201);
        stored.addProperty("payment_mode_type_id", 1);
        RecyclerView list = myCollections();
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 15000);
        row(list, 0).performClick();
        CollectionUpdateActivity activity = opened(CollectionUpdateActivity.class);
        TextView amount = activity.findViewById(R.id.txtEnterAmontCollected);
        // startsWith accepts the amount whether or not it is shown with decimals, such as 300.0,
        // while still proving the record loaded.
        Backend.waitFor(() -> amount.getText().toString().startsWith("300"), 15000);
        assertEquals("Cash", ((TextView) activity.findViewById(R.id.txtSelectMode)).getText().toString());

        ((TextView) activity.findViewById(R.id.edtRemark)).setText("Paid at the shop");
        activity.findViewById(R.id.btn_submit).performClick();

        // The first submit changes only the remark; the stored invoices list must still link
        // invoice 501.
        Backend.waitFor(() -> stored.has("remark") && "Paid at the shop".equals(stored.get("remark").getAsString()), 15000);
        assertEquals(501, stored.getAsJsonArray("invoices").get(0).getAsJsonObject().get("invoice_id").getAsInt());

        // A new amount stays against the invoice it was collected against.
        amount.setText("350");
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> stored.get("amount").getAsDouble() == 350, 15000);
        assertEquals(501, stored.getAsJsonArray("invoices").get(0).getAsJsonObject().get("invoice_id").getAsInt());
        // After the second submit, the invoice allocation follows the new amount: 350 against 501,
        // read as a double and compared within 0.001.
        assertEquals(350.0, stored.getAsJsonArray("invoices").get(0).getAsJsonObject().get("collected_amount").getAsDouble(), 0.001);
    }

    /** The signed-in user's collections: the COLLECTION tab of the MySelf hub (More, "MySelf"). */
    private RecyclerView myCollections() throws Exception {
        // page finds the named tab's fragment, of the expected class, in the opened hub; the list
        // is taken from that fragment's view.
        return page(moreRow("MySelf", SalesManSubActivity.class), "COLLECTION", SalesManCollectionsFragment.class).getView().findViewById(R.id.recyclerCollection);
    }

    /**
     * The signed-in customer's Payments: the "Payments" row of the More tab of the customer/supplier home (the screen a
     * push notification opens for these users, with no extras).
     */
    private CustSupCollectionListActivity payments() throws Exception {
        // Master data is synced before the home activity is created, so its screens start from the
        // seeded records.
        syncMasters();
        CustomerSupplierHomeActivity home = Robolectric.buildActivity(CustomerSupplierHomeActivity.class).setup().get();
        // mFragmentTabHost is static on the home activity, so here it refers to the home just
        // built. The More tab is the last tab.
        TabWidget tabs = CustomerSupplierHomeActivity.mFragmentTabHost.getTabWidget();
        tabs.getChildTabViewAt(tabs.getTabCount() - 1).performClick();
        // frame lets the tab switch settle, so the More fragment exists before it is looked up by
        // the current tab's tag.
        frame();
        Fragment more = home.getSupportFragmentManager().findFragmentByTag(CustomerSupplierHomeActivity.mFragmentTabHost.getCurrentTabTag());
        // The menu sits in a child fragment inside the More fragment's container. menuRow taps its
        // Payments row and expects CustSupCollectionListActivity to open.
        return menuRow(more.getChildFragmentManager().findFragmentById(R.id.container_framelayout).getView(), "Payments", CustSupCollectionListActivity.class);
    }
}
