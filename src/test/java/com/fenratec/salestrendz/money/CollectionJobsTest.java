/*
 * End-to-end Robolectric tests of collecting payments, built on MoneyTestBase helpers and a
 * Backend whose store tables the assertions read. In the visit path, CollectionInfoActivity picks
 * a supplier through SelectSupplierActivity; that result loads the open invoices, then the test
 * picks a payment mode and invoices and submits, directly or from CollectionViewActivity's
 * preview. In the hub path, CollectionAddActivity picks orders through AgainstOrderActivity. The
 * framework never launches the child screens: each test captures the started intent, builds that
 * activity from it, and returns its result with receiveResult.
 */
package com.fenratec.salestrendz.money;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.AgainstOrderActivity;
import com.fenratec.salestrendz.CollectionAddActivity;
import com.fenratec.salestrendz.Collections.CollectionInfoActivity;
import com.fenratec.salestrendz.Collections.CollectionUpdateActivity;
import com.fenratec.salestrendz.Collections.CollectionViewActivity;
import com.fenratec.salestrendz.Collections.SelectSupplierActivity;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Fragment.CustomerCollectionFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: collecting a payment during a visit (its Collection card), from the open invoices (and a photo) to the saved
 * collection; J2: adding one against an order from the customer hub's COLLECTION tab, and editing it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest extends MoneyTestBase {

    @Test
    public void collectsAPaymentAgainstAnInvoice() throws Exception {
        // Signs in as the seeded rep; placeOrder creates the one open invoice the list should
        // show.
        signIn("9000000004");
        int order = placeOrder();
        CollectionInfoActivity activity = collectAt("Anita Stores");

        pickSupplier(activity);
        RecyclerView invoices = activity.findViewById(R.id.recycleraddInvoice);
        // Exactly one invoice, the order just placed.
        Backend.waitFor(() -> invoices.getAdapter() != null && invoices.getAdapter().getItemCount() == 1, 15000);

        ((EditText) activity.findViewById(R.id.txtEnterAmontCollected)).setText("500");

        activity.findViewById(R.id.rlModeofPayment).performClick();
        RecyclerView modes = activity.findViewById(R.id.recylerPayment);
        // The server offers three payment modes; row 0 is the one the screen then shows as Cash.
        Backend.waitFor(() -> modes.getAdapter().getItemCount() == 3, 15000);
        row(modes, 0).findViewById(R.id.checkBoxPaymentMode).performClick();
        // Runs the work posted by the checkbox click before the mode selection is submitted.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnSubmitSelectModePayment).performClick();
        assertEquals("Cash", ((TextView) activity.findViewById(R.id.txtSelectMode)).getText().toString());

        row(invoices, 0).findViewById(R.id.checkBoxInvoice).performClick();
        activity.findViewById(R.id.btnSubmitSelectInvoice).performClick();
        // The invoice label uses the order's comp_ord_id from the store, which can differ from its
        // ord_id.
        assertEquals("Invoice #" + backend.store().find("orders", "ord_id", order).get("comp_ord_id").getAsInt(),
                ((TextView) activity.findViewById(R.id.txtShowInvoice)).getText().toString());

        // Preview, then submit from the preview screen.
        activity.findViewById(R.id.btn_preview).performClick();
        // btn_preview starts CollectionViewActivity, and the submit happens on that screen, built
        // from the captured intent.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionViewActivity.class.getName(), preview.getComponent().getClassName());
        CollectionViewActivity view = Robolectric.buildActivity(CollectionViewActivity.class, preview).setup().get();
        view.findViewById(R.id.btn_submit).performClick();

        // One stored collection: account 101 is the customer being visited, the invoice id equals
        // the order id, and payment_mode_type_id 1 matches the Cash picked at row 0.
        Backend.waitFor(() -> backend.store().table("collections").size() == 1, 15000);
        JsonObject row = backend.store().table("collections").get(0);
        assertEquals(101, row.get("account_id").getAsInt());
        assertEquals(500.0, row.get("amount").getAsDouble(), 0.001);
        assertEquals(order, row.getAsJsonArray("invoices").get(0).getAsJsonObject().get("invoice_id").getAsInt());
        assertEquals(500.0, row.getAsJsonArray("invoices").get(0).getAsJsonObject().get("collected_amount").getAsDouble(), 0.001);
        assertEquals(1, row.get("payment_mode_type_id").getAsInt());
    }

    @Test
    public void anAmountWithPaiseIsPutWholeAgainstTheInvoice() throws Exception {
        signIn("9000000004");
        int order = placeOrder();
        CollectionInfoActivity activity = collectAt("Anita Stores");
        pickSupplier(activity);
        RecyclerView invoices = activity.findViewById(R.id.recycleraddInvoice);
        Backend.waitFor(() -> invoices.getAdapter() != null && invoices.getAdapter().getItemCount() == 1, 15000);
        ((EditText) activity.findViewById(R.id.txtEnterAmontCollected)).setText("500.50");
        activity.findViewById(R.id.rlModeofPayment).performClick();
        RecyclerView modes = activity.findViewById(R.id.recylerPayment);
        Backend.waitFor(() -> modes.getAdapter().getItemCount() == 3, 15000);
        row(modes, 0).findViewById(R.id.checkBoxPaymentMode).performClick();
        activity.findViewById(R.id.btnSubmitSelectModePayment).performClick();

        row(invoices, 0).findViewById(R.id.checkBoxInvoice).performClick();
        activity.findViewById(R.id.btnSubmitSelectInvoice).performClick();
        // Submits straight from the info screen without a preview. The stored collected_amount
        // keeps the paise: 500.50 is saved as 500.5, not 500.
        activity.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(() -> backend.store().table("collections").size() == 1, 15000);
        JsonObject invoice = backend.store().table("collections").get(0).getAsJsonArray("invoices").get(0).getAsJsonObject();
        assertEquals(order, invoice.get("invoice_id").getAsInt());
        assertEquals(500.5, invoice.get("collected_amount").getAsDouble(), 0.001);
    }

    @Test
    public void addsACollectionAgainstAnOrderFromTheAccountTabAndEditsIt() throws Exception {
        signIn("9000000004");
        // The customer's order, which the home screen's order sync stores.
        int order = placeOrder();
        // Both syncs must run before the hub opens, because the hub and its tabs read what they
        // store.
        syncMasters();
        syncAccounts();
        MainActivity home = home();
        CustomerSubActivity hub = customerHub(home, "Anita Stores");
        // Waits for the home screen's order sync to set order_api, so the stored order is there
        // when the against-order picker opens.
        Backend.waitFor(() -> prefs.getBoolean("order_api", false), 15000);
        page(hub, "COLLECTION", CustomerCollectionFragment.class).getView().findViewById(R.id.ll_add_collection).performClick();
        CollectionAddActivity activity = opened(CollectionAddActivity.class);

        activity.findViewById(R.id.ll_add_payment_against_order).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Builds the picker from the captured intent; it should list only the one order placed
        // above.
        AgainstOrderActivity orders = Robolectric.buildActivity(AgainstOrderActivity.class, pick).setup().get();
        android.widget.ListView list = orders.findViewById(R.id.listview_against_order);
        assertEquals(1, list.getAdapter().getCount());
        // getView(0, null, list) binds a fresh row view for position 0, and clicking it ticks that
        // order in the adapter.
        list.getAdapter().getView(0, null, list).performClick();
        orders.findViewById(R.id.txt_done).performClick();
        // Hands the picker's result code and intent back to the add screen, as the framework would
        // when the picker closes.
        shadowOf(activity).receiveResult(pick, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
        ((EditText) activity.findViewById(R.id.edt_add_payment_receipt_amount_value)).setText("300");
        activity.findViewById(R.id.ll_add_collection_type).performClick();
        // The collection type opens a dialog; txt_cash picks cash, which is stored as
        // payment_mode_type_id 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cash).performClick();

        // txt_right_title saves the collection.
        activity.findViewById(R.id.txt_right_title).performClick();

        Backend.waitFor(() -> backend.store().table("collections").size() == 1, 15000);
        JsonObject row = backend.store().table("collections").get(0);
        assertEquals(101, row.get("account_id").getAsInt());
        assertEquals(300.0, row.getAsJsonArray("invoices").get(0).getAsJsonObject().get("collected_amount").getAsDouble(), 0.001);
        assertEquals(1, row.get("payment_mode_type_id").getAsInt());
        // The add screen finishes only after the save succeeds.
        Backend.waitFor(activity::isFinishing, 15000);

        // The hub opened again lists it; its row opens the update with the order's supplier, and a new amount stays
        // against the order.
        RecyclerView collections = page(customerHub(home, "Anita Stores"), "COLLECTION", CustomerCollectionFragment.class).getView().findViewById(R.id.recyclerCollection);
        // frame() is called on every poll along with the check; the hub, opened again, must list
        // exactly one collection.
        Backend.waitFor(() -> frame() && collections.getAdapter() != null && collections.getAdapter().getItemCount() == 1, 15000);
        row(collections, 0).performClick();
        // The update screen fills the amount after it loads, and startsWith allows 300 to show
        // with decimals.
        CollectionUpdateActivity update = opened(CollectionUpdateActivity.class);
        EditText amount = update.findViewById(R.id.txtEnterAmontCollected);
        Backend.waitFor(() -> amount.getText().toString().startsWith("300"), 15000);
        // The supplier shown is the seller of the order the collection was made against.
        assertEquals("Sunil Distributors", ((TextView) update.findViewById(R.id.txtSelectSupplierName)).getText().toString());
        amount.setText("350");
        update.findViewById(R.id.btn_submit).performClick();

        // row is the object read from the store earlier, so this wait passes only if the backend
        // updates it in place. The unchanged invoice id shows that the new amount stays against
        // the order.
        Backend.waitFor(() -> row.get("amount").getAsDouble() == 350, 15000);
        assertEquals(order, row.getAsJsonArray("invoices").get(0).getAsJsonObject().get("invoice_id").getAsInt());
        assertEquals(350.0, row.getAsJsonArray("invoices").get(0).getAsJsonObject().get("collected_amount").getAsDouble(), 0.001);
    }

    @Test
    public void anOrderTickedBeforeASearchStaysInTheCollection() throws Exception {
        signIn("9000000004");
        int first = placeOrder();
        int second = placeOrder();
        syncMasters();
        syncAccounts();
        MainActivity home = home();
        CustomerSubActivity hub = customerHub(home, "Anita Stores");
        Backend.waitFor(() -> prefs.getBoolean("order_api", false), 15000);
        page(hub, "COLLECTION", CustomerCollectionFragment.class).getView().findViewById(R.id.ll_add_collection).performClick();
        CollectionAddActivity activity = opened(CollectionAddActivity.class);
        activity.findViewById(R.id.ll_add_payment_against_order).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        AgainstOrderActivity orders = Robolectric.buildActivity(AgainstOrderActivity.class, pick).setup().get();
        android.widget.ListView list = orders.findViewById(R.id.listview_against_order);
        // Two orders were placed, so the picker starts with two rows.
        assertEquals(2, list.getAdapter().getCount());

        // Tick one order, search for the other (which hides the first), tick it too, then Done.
        int ticked = ((com.fenratec.salestrendz.model.OrderModel) list.getAdapter().getItem(0)).getOrder_id();
        list.getAdapter().getView(0, null, list).performClick();
        ((androidx.appcompat.widget.SearchView) orders.findViewById(R.id.searchView)).setQuery(String.valueOf(ticked == first ? second : first), false);
        // Searching by the other order's id leaves one row and hides the order already ticked.
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        orders.findViewById(R.id.txt_done).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
        ((EditText) activity.findViewById(R.id.edt_add_payment_receipt_amount_value)).setText("300");
        activity.findViewById(R.id.ll_add_collection_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cash).performClick();
        activity.findViewById(R.id.txt_right_title).performClick();

        Backend.waitFor(() -> backend.store().table("collections").size() == 1, 15000);
        // Both orders are in the invoices, so the tick made before the search survived the filter.
        assertEquals(2, backend.store().table("collections").get(0).getAsJsonArray("invoices").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo row decodes the JPEG the camera wrote
    public void aPhotoFromTheCameraIsUploadedAndSentWithTheCollection() throws Exception {
        signIn("9000000004");
        // Grants camera and storage permissions up front so the capture flow does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // A camera app on the device.
        android.content.pm.ResolveInfo cameraApp = new android.content.pm.ResolveInfo();
        // A ResolveInfo registered for ACTION_IMAGE_CAPTURE makes the package manager report a
        // camera app, so the screen can start the capture intent.
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        CollectionInfoActivity activity = collectAt("Anita Stores");
        pickSupplier(activity);
        ((EditText) activity.findViewById(R.id.txtEnterAmontCollected)).setText("500");
        activity.findViewById(R.id.rlModeofPayment).performClick();
        RecyclerView modes = activity.findViewById(R.id.recylerPayment);
        Backend.waitFor(() -> modes.getAdapter().getItemCount() == 3, 15000);
        row(modes, 0).findViewById(R.id.checkBoxPaymentMode).performClick();
        activity.findViewById(R.id.btnSubmitSelectModePayment).performClick();

        activity.findViewById(R.id.rlImage).performClick();
        // Item 1 of the image source dialog is the camera; the next started intent must be
        // ACTION_IMAGE_CAPTURE.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its photo into the file the screen made for it.
        java.io.File[] files = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        // Before starting the camera, the screen must have created exactly one file in the app's
        // external Pictures directory.
        assertEquals(1, files.length);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(files[0])) {
            // Writes a real 64x48 JPEG, which the photo row can decode under NATIVE graphics mode.
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with null data: the photo must be read from the file written above, not from
        // the intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload shows up in collection_images, and the progress dialog must close before the
        // submit tap.
        Backend.waitFor(() -> backend.store().table("collection_images").size() == 1, 15000);
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 15000);

        activity.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(() -> backend.store().table("collections").size() == 1, 15000);
        JsonObject image = backend.store().table("collection_images").get(0);
        // The stored image has a nonzero size, and the collection sends that image's token in its
        // uploads.
        assertTrue(image.get("size").getAsInt() > 0);
        assertEquals(image.get("token").getAsString(),
                backend.store().table("collections").get(0).getAsJsonArray("uploads").get(0).getAsJsonObject().get("token").getAsString());
    }

    @Test
    public void anAccountWithNothingDueShowsTheServersMessage() throws Exception {
        signIn("9000000004");
        CollectionInfoActivity activity = collectAt("Anita Stores");

        // No order was placed in this test, so the supplier's answer has no invoices.
        pickSupplier(activity);
        // Runs posted work so the server's toast can appear.
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> "No pending invoices".equals(ShadowToast.getTextOfLatestToast()), 15000);
        // The adapter may still be null when nothing loaded; a null adapter and an empty one both
        // count as zero invoices.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycleraddInvoice)).getAdapter() == null ? 0
                : ((RecyclerView) activity.findViewById(R.id.recycleraddInvoice)).getAdapter().getItemCount());
    }

    @Test
    public void submittingWithoutAPaymentModeSendsNothing() throws Exception {
        signIn("9000000004");
        // Gives the customer an open invoice, so a missing payment mode is left as the reason the
        // submit stops.
        addInvoice(501, 800);
        CollectionInfoActivity activity = collectAt("Anita Stores");
        pickSupplier(activity);
        ((EditText) activity.findViewById(R.id.txtEnterAmontCollected)).setText("500");

        // No payment mode was picked, so the screen should show "Select Payment Mode" and nothing
        // should reach the store.
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Select Payment Mode", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("collections").isEmpty());
    }

    @Test
    public void offlineThePaymentModesAreNotFetched() throws Exception {
        signIn("9000000004");
        CollectionInfoActivity activity = collectAt("Anita Stores");
        // Goes offline only after the screen has opened, so the offline state affects only the
        // payment mode fetch.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        activity.findViewById(R.id.rlModeofPayment).performClick();
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog shows the app's no_internet string, and the mode list's adapter exists but
        // holds no items.
        assertEquals(activity.getString(R.string.no_internet), shadowOf(dialog).getMessage().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recylerPayment)).getAdapter().getItemCount());
    }

    /** Anita Stores' order from Sunil Distributors (201), its supplier in seller_account_id: 50 x Lemon Soda at 17.00 (850). Its ord_id. */
    private int placeOrder() throws Exception {
        // Returns the ord_id the backend assigns. Each call places a new order, so two calls give
        // two open invoices.
        return backend.repsOrder(new String[]{"21", "50", "17.0"});
    }

    /** Taps Sunil Distributors (201) on the supplier picker the screen opens; its answer loads the customer's open invoices. */
    private void pickSupplier(CollectionInfoActivity activity) throws Exception {
        // rlSelectSupplier starts SelectSupplierActivity, and the test builds the picker from the
        // captured intent.
        activity.findViewById(R.id.rlSelectSupplier).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        SelectSupplierActivity picker = Robolectric.buildActivity(SelectSupplierActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.searchRecylerview);
        // The loop has no upper bound: it ends only when the tap on the matching row finishes the
        // picker.
        for (int i = 0; !picker.isFinishing(); i++) {
            View row = row(list, i);
            if ("Sunil Distributors".equals(((TextView) row.findViewById(R.id.txt_title)).getText().toString())) {
                row.findViewById(R.id.llParent).performClick();
            }
        }
        // Hands the picker's result to the collection screen, which then loads the customer's open
        // invoices.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
