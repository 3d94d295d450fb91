/*
 * Drives the customer hub under Robolectric against a stubbed backend, using the helpers of
 * CustomersTestBase: sign in with a phone number, run the master and account syncs, open the staff
 * home and tap or swipe a row in one of its tabs. page moves the hub's ViewPager and returns the
 * fragment at that position, and results that arrive on other threads are polled with
 * Backend.waitFor, calling frame before each check. Assertions look at the backend's in-memory
 * store, at the local SQLite copy through DatabaseHandler, and at the views on screen. Hub tabs
 * are opened as 9000000002 and the comment screen as 9000000004.
 */
package com.fenratec.salestrendz.customers;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.adroitandroid.chipcloud.ChipCloud;
import com.fenratec.salestrendz.AddCommentActivity;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C5, C6, C9, C10, C12, C13: the customer hub as the staff home's Customer tab opens it (a row tapped), its INFO,
 * ACCESS and ACTIVITIES tabs, and a comment logged on the account from the row's swipe menu.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class CustomerHubTest extends CustomersTestBase {

    /** The customer's hub as an admin (9000000002) opens it: the first sync, the home's Customer tab, its row. */
    private CustomerSubActivity openCustomer(String name) throws Exception {
        // The steps run in this order: session, master data, accounts, then the home whose
        // Customer tab lists the account.
        signIn("9000000002");
        syncMasters();
        syncAccounts();
        return customerHub(home(), name);
    }

    // The page is made current before the fragment is read, so its view exists when tests call
    // getView on the result; this relies on the adapter returning the fragment it already holds.
    private static Fragment page(ViewPager pager, int position) {
        pager.setCurrentItem(position);
        frame();
        return ((CustomerSubActivity.ViewPagerAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void hubShowsTheTabsOfTheEnabledActivitiesAndTheAccountInfo() throws Exception {
        CustomerSubActivity hub = openCustomer("Anita Stores");
        ViewPager pager = hub.findViewById(R.id.viewpager);
        // Collects every page title in adapter order, so the assertion below also checks the order
        // of the tabs.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        // Retailers (type 1) have orders, stock taking, returns and collections enabled.
        assertEquals(Arrays.asList("ACTIVITIES", "INFO", "ACCESS", "LIVE IMAGE", "ORDERS", "STOCK", "RETURNS", "COLLECTION", "Ledger"), titles);
        // Position 1 is INFO; its name field is filled after the account loads, hence the wait.
        TextView name = page(pager, 1).getView().findViewById(R.id.tvAccountName);
        Backend.waitFor(() -> frame() && "Anita Stores".equals(name.getText().toString()), 10000);
        // Every tab opens.
        for (int i = 2; i < titles.size(); i++) {
            assertTrue(page(pager, i).isAdded());
        }
    }

    @Test
    public void infoTabAddsAContactPerson() throws Exception {
        // Customer 103 has no contact person yet (a survey there needs one).
        CustomerSubActivity hub = openCustomer("City Wholesale Mart");
        android.view.View info = page(hub.findViewById(R.id.viewpager), 1).getView();
        Backend.waitFor(() -> frame() && "City Wholesale Mart".equals(((TextView) info.findViewById(R.id.tvAccountName)).getText().toString()), 10000);
        // Opens the contact entry fields that the next lines fill in.
        info.findViewById(R.id.tvAddAccountInfo).performClick();
        ((EditText) info.findViewById(R.id.edit_contact_person_name)).setText("Mohan Rao");
        ((EditText) info.findViewById(R.id.edit_contact_person_number)).setText("9000000155");
        info.findViewById(R.id.btn_add_contact).performClick();
        RecyclerView contacts = info.findViewById(R.id.rvAccountDetails);
        // The list holds exactly one contact once the server's answer is shown, because this
        // customer had none before.
        Backend.waitFor(() -> frame() && contacts.getAdapter().getItemCount() == 1, 10000);
        assertEquals("9000000155", backend.store().find("contacts", "contact_person_name", "Mohan Rao").get("contact_person_number").getAsString());
    }

    @Test
    public void accessTabListsTheRepsServingTheCustomer() throws Exception {
        CustomerSubActivity hub = openCustomer("Anita Stores");
        Fragment access = page(hub.findViewById(R.id.viewpager), 2);
        // The list gets its adapter only after the reps arrive, so the test waits for that before
        // counting.
        Backend.waitFor(() -> frame() && ((ListView) access.getView().findViewById(R.id.listview)).getAdapter() != null, 10000);
        ListView reps = access.getView().findViewById(R.id.listview);
        assertEquals(1, reps.getAdapter().getCount());
        // Only the start of the row text is compared, so details after the name do not matter.
        assertTrue(String.valueOf(reps.getAdapter().getItem(0)).startsWith("Ravi Kumar"));
    }

    // Set by commentScreen and reused to reopen the hub from the same home after the comment is
    // sent.
    private com.fenratec.salestrendz.MainActivity home;

    /** A rep's comment screen on Anita Stores, from the Customer tab row's swipe item (comment). */
    private AddCommentActivity commentScreen() throws Exception {
        signIn("9000000004");
        syncMasters();
        syncAccounts();
        home = home();
        // Swipe item 2 of the row opens the comment screen.
        return swipeItem(tab(home, "Customer"), "Anita Stores", 2, AddCommentActivity.class);
    }

    @Test
    public void aCommentOnTheAccountReachesTheServerAndItsTimeline() throws Exception {
        AddCommentActivity screen = commentScreen();
        ((ChipCloud) screen.findViewById(R.id.chip_message)).getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.ev_comment)).setText("Wants a weekly visit");
        // The icon sends the comment; the screen finishes once the server has answered.
        screen.findViewById(R.id.iv_icon).performClick();
        Backend.waitFor(() -> frame() && screen.isFinishing(), 10000);
        // The first stored comment on account 101 is the one just sent, since the store holds none
        // before this test.
        JsonObject comment = backend.store().find("comments", "account_id", 101);
        assertEquals("Wants a weekly visit", comment.get("comment").getAsString());
        assertEquals("external", comment.get("comment_type").getAsString());
        assertEquals(4, comment.get("user_id").getAsInt());

        // Reopening the hub from the same home; page 0 is the ACTIVITIES timeline, where the
        // comment should appear.
        CustomerSubActivity hub = tapRow(tab(home, "Customer"), "Anita Stores", CustomerSubActivity.class);
        RecyclerView timeline = page(hub.findViewById(R.id.viewpager), 0).getView().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> frame() && timeline.getAdapter() != null && shows(timeline, "Wants a weekly visit"), 10000);
    }

    @Test
    public void theTimelineSeenOnceShowsOffline() throws Exception {
        AddCommentActivity screen = commentScreen();
        ((EditText) screen.findViewById(R.id.ev_comment)).setText("Wants a weekly visit");
        screen.findViewById(R.id.iv_icon).performClick();
        Backend.waitFor(() -> frame() && screen.isFinishing(), 10000);
        CustomerSubActivity hub = tapRow(tab(home, "Customer"), "Anita Stores", CustomerSubActivity.class);
        RecyclerView timeline = page(hub.findViewById(R.id.viewpager), 0).getView().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> frame() && timeline.getAdapter() != null && shows(timeline, "Wants a weekly visit"), 10000);
        // (the page is kept for offline use on a worker thread)
        Backend.waitFor(() -> new com.fenratec.salestrendz.Account.model.Account_Activity_Mapping(101, app).getDocument("2") != null, 10000);

        // Offline only after the page has been saved locally, so the second hub can show nothing
        // but the saved copy.
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CustomerSubActivity offline = tapRow(tab(home, "Customer"), "Anita Stores", CustomerSubActivity.class);
        RecyclerView kept = page(offline.findViewById(R.id.viewpager), 0).getView().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> frame() && kept.getAdapter() != null && shows(kept, "Wants a weekly visit"), 10000);
    }

    @Test
    public void theTimelineKeepsItsLastDayBesideTheRowOfAPageThatFailed() throws Exception {
        signIn("9000000002");
        // Comments on 200 days: four full pages of the timeline (one day a row).
        for (int i = 1; i <= 200; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", i);
            comment.addProperty("account_id", 101);
            comment.addProperty("user_id", 4);
            comment.addProperty("comment", "Day " + i + " call");
            comment.addProperty("comment_type", "external");
            comment.addProperty("add_dt", java.time.LocalDate.of(2024, 1, 1).plusDays(i) + " 10:00:00");
            backend.store().insert("comments", comment);
        }
        syncMasters();
        syncAccounts();
        CustomerSubActivity hub = customerHub(home(), "Anita Stores");
        RecyclerView timeline = page(hub.findViewById(R.id.viewpager), 0).getView().findViewById(R.id.recycler_view);
        // Waits until at least 100 rows have loaded, two of the four pages, so a next page remains
        // to fail.
        Backend.waitFor(() -> frame() && timeline.getAdapter() != null
                && ((androidx.paging.PagedListAdapter<?, ?>) timeline.getAdapter()).getCurrentList().size() >= 100, 15000);
        // The server goes away; scrolled to the end, the next page fails.
        backend.stop();
        // Each round scrolls to the last loaded item so the paged list asks for the next page,
        // then looks through the laid-out rows for a visible error message; with the server
        // stopped, that request fails.
        Backend.waitFor(() -> {
            timeline.scrollToPosition(timeline.getAdapter().getItemCount() - 1);
            frame();
            shows(timeline, "");
            for (int i = 0; i < timeline.getChildCount(); i++) {
                android.view.View error = timeline.getChildAt(i).findViewById(R.id.error_msg);
                if (error != null && error.getVisibility() == android.view.View.VISIBLE) {
                    return true;
                }
            }
            return false;
        }, 10000);
        // Takes the date of the last loaded item and checks that it is still shown beside the
        // error row.
        androidx.paging.PagedList<?> days = ((androidx.paging.PagedListAdapter<?, ?>) timeline.getAdapter()).getCurrentList();
        String lastDay = ((com.fenratec.salestrendz.Account.model.ActivityAccount_Model) days.get(days.size() - 1)).getDate();
        assertTrue(lastDay, shows(timeline, lastDay));
    }

    @Test
    public void aCommentNeedsItsText() throws Exception {
        AddCommentActivity screen = commentScreen();
        // Sending with an empty comment must only show the toast and leave both the screen and the
        // store unchanged.
        screen.findViewById(R.id.iv_icon).performClick();
        assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing() && backend.store().table("comments").isEmpty());
    }

    @Test
    public void liveImageTabUploadsThePhotoTheCameraTookAndListsIt() throws Exception {
        CustomerSubActivity hub = openCustomer("Anita Stores");
        // With these permissions granted, the tab goes straight to the camera intent.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // A camera app on the device.
        android.content.pm.ResolveInfo cameraApp = new android.content.pm.ResolveInfo();
        // Registers an activity for ACTION_IMAGE_CAPTURE so the package manager finds an app that
        // handles it.
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        // Position 3 is the LIVE IMAGE tab.
        Fragment live = page(hub.findViewById(R.id.viewpager), 3);
        live.getView().findViewById(R.id.ll_add).performClick();
        Intent camera = shadowOf(hub).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its photo into the file the screen made for it.
        java.io.File[] files = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file exists in the pictures folder: the one the screen created for the
        // camera to fill.
        assertEquals(1, files.length);
        // Writes a 64 by 48 JPEG into that file, as a camera app would, so the upload has real
        // bytes and a size above zero.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(files[0])) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is delivered straight to the fragment with request code 99 and no data
        // intent, so the fragment must read the file it created.
        live.onActivityResult(99, android.app.Activity.RESULT_OK, null);
        Backend.waitFor(() -> frame() && !backend.store().table("live_images").isEmpty(), 10000);
        JsonObject image = backend.store().table("live_images").get(0);
        assertEquals(101, image.get("account_id").getAsInt());
        assertEquals("12.9716", image.get("img_latitude").getAsString());
        assertTrue(image.get("size").getAsInt() > 0);
    }

    @Test
    public void infoTabSwitchesTheCustomerInactiveButNotOffline() throws Exception {
        CustomerSubActivity hub = openCustomer("Balaji Provisions");
        com.fenratec.salestrendz.Database.DatabaseHandler db = com.fenratec.salestrendz.Database.DatabaseHandler.getInstance(app);
        android.view.View info = page(hub.findViewById(R.id.viewpager), 1).getView();
        Backend.waitFor(() -> frame() && "Balaji Provisions".equals(((TextView) info.findViewById(R.id.tvAccountName)).getText().toString()), 10000);
        JsonObject balaji = backend.store().find("customers", "cust_id", 102);

        // Offline the switch only says so.
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored after the offline step.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        info.findViewById(R.id.switch_UserStatus).performClick();
        frame();
        // balaji is the store's own object, so later server changes show through it; offline the
        // status stays at 1.
        assertEquals(1, balaji.get("cust_status").getAsInt());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        info.findViewById(R.id.switch_UserStatus).performClick();
        // Back online, the same switch sends the change and the server sets the status to 0.
        Backend.waitFor(() -> frame() && balaji.get("cust_status").getAsInt() == 0, 10000);
        // and, once the answer is in, the local copy.
        Backend.waitFor(() -> frame() && "inactive".equals(db.getAccountByAccountId(102, "1").status), 10000);
    }

    @Test
    public void infoTabRatesTheCustomer() throws Exception {
        CustomerSubActivity hub = openCustomer("Balaji Provisions");
        android.view.View info = page(hub.findViewById(R.id.viewpager), 1).getView();
        Backend.waitFor(() -> frame() && "Balaji Provisions".equals(((TextView) info.findViewById(R.id.tvAccountName)).getText().toString()), 10000);
        ((android.widget.RatingBar) info.findViewById(R.id.rating_bar)).setRating(5f);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        JsonObject balaji = backend.store().find("customers", "cust_id", 102);
        Backend.waitFor(() -> frame() && balaji.get("customer_rating").getAsDouble() == 5.0, 10000);
    }

    // Depth-first search of a view tree for the first TextView whose text equals the given text,
    // ignoring case; children are checked in index order, buttons match too since they are
    // TextViews, and null comes back when nothing matches.
    private static android.view.View withText(android.view.View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logNewSheetOpensARemoteActivityOnTheAccount() throws Exception {
        CustomerSubActivity hub = openCustomer("Anita Stores");
        android.view.View activities = page(hub.findViewById(R.id.viewpager), 0).getView();
        activities.findViewById(R.id.txt_add).performClick();
        // Lets the main looper run for 100 ms so the bottom sheet has been laid out and shows its
        // entries.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.view.View sheet = activities.findViewById(R.id.bottomsheet);
        assertTrue(shows(sheet, "Log New"));
        withText(sheet, "Remote Activity").performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        // The remote entry opens the visit-in screen with remote as its visit type and Customer as
        // its account type.
        assertEquals(com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("remote", opened.getStringExtra("Visit_in_Type"));
        assertEquals("Customer", opened.getStringExtra("cust_sup_type"));
    }

    @Test
    public void anOrderStatusOfATypeWithoutOrdersDoesNotOpenAnotherTab() throws Exception {
        signIn("9000000004");
        // Retailers take no orders here, yet the company offers "Order Placed" (12) in customer visits.
        for (com.google.gson.JsonElement activity : backend.store().find("customer_types", "cust_type_id", 1).getAsJsonArray("activities")) {
            if (activity.getAsJsonObject().get("id").getAsInt() == 2) {
                activity.getAsJsonObject().addProperty("value", "inactive");
            }
        }
        // The customer visit offers activities 1 and 12, where 12 is Order Placed.
        backend.store().table("visit_activity_settings").get(0).addProperty("Customer", "1,12");
        CustomerSubActivity hub = card(visit("Anita Stores"), "Order Placed", CustomerSubActivity.class);
        ViewPager pager = hub.findViewById(R.id.viewpager);
        // Tapping the Order Placed card opens the hub but leaves it on ACTIVITIES, since no orders
        // tab exists to switch to.
        assertEquals("ACTIVITIES", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
    }
}
