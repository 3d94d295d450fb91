/*
 * Robolectric tests that drive settings and master-data screens against a local test backend. Each
 * test first calls signIn, which starts a fresh backend and logs a user in, then stores the
 * session fields the screens read in default shared preferences. stopBackend shuts that backend
 * down after each test. A test seeds rows through DatabaseHandler or the backend's store and
 * builds an activity with setup(). It then polls with Backend.waitFor until the list adapter is
 * filled, taps rows or icons, and checks the started intent or the row the backend store now
 * holds.
 */
package com.fenratec.salestrendz.settings;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratec.salestrendz.ActivitiesTypeMasterActivity;
import com.fenratec.salestrendz.AddCustomerTypeActivity;
import com.fenratec.salestrendz.ChangeOrganisationSettingsActivity;
import com.fenratec.salestrendz.ChannelActivity;
import com.fenratec.salestrendz.CustomerTypeDetailMasterActivity;
import com.fenratec.salestrendz.CustomerTypeMasterActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.GeneralLabelActivity;
import com.fenratec.salestrendz.PriceListMasterActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SupplierTypeMasterActivity;
import com.fenratec.salestrendz.YoutubeVideoPlayerActivity;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * V2, V4, V5, V7, V8, V10: company label settings, the activity and customer type masters, the price
 * lists, the organisation's customer types and the tutorial videos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsJobsTest {

    /**
     * Set by signIn and stopped by stopBackend; a test may also stop it early to simulate an
     * unreachable server.
     */
    private Backend backend;
    /**
     * The Robolectric application's default shared preferences, kept so a test can add keys, such
     * as a label override, after signIn.
     */
    private SharedPreferences prefs;

    /**
     * AppState.reset runs before the backend starts, so no state from an earlier test carries
     * over. The user's id, first name and type come from the backend's record for that mobile
     * number, while company and organisation are fixed at 1. apply() updates the in-memory
     * preferences at once, so screens built right after signIn already see these values.
     */
    private void signIn(String mobile) throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login(mobile);
        JsonObject user = backend.user(mobile);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit()
                .putString("TOKEN", token)
                .putString("COMPANY_ID", "1")
                .putString("USER_ID", user.get("user_id").getAsString())
                .putString("USER_FNAME", user.get("user_fname").getAsString())
                .putInt("ORGANISATION_ID", 1)
                .putString("ORGANISATION_NAME", "Bengaluru Region")
                .putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt())
                .apply();
    }

    /**
     * Runs after every test; the null check covers a test that failed before signIn assigned the
     * backend.
     */
    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Scans a customer type's activities array for the entry with the given id and returns its
     * value string. It returns null when no entry has that id, so a waitFor comparing against it
     * keeps polling rather than throwing.
     */
    private static String activityValue(JsonObject type, int id) {
        for (JsonElement e : type.getAsJsonArray("activities")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    /**
     * Uses the adapter item's toString as the row text, which is how assertions read a row such as
     * a name and a status joined by a newline.
     */
    private static String row(ListView list, int position) {
        return String.valueOf(list.getAdapter().getItem(position));
    }

    @Test
    public void customerTypeMasterOpensTheTypeAndSavesItsActivities() throws Exception {
        signIn("9000000002");
        // Seeds customer type 1 locally with four detail rows whose ids follow the array order:
        // Visit 1, Order 2, Stock 3, Return 4.
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        db.addCustomerTypeMaster("1", "Retailer", "1", "Active", "2", 1);
        String[] names = {"Visit", "Order", "Stock", "Return"};
        for (int i = 0; i < names.length; i++) {
            db.addCustomerTypeDetailMaster(1, i + 1, names[i], names[i], 0);
        }

        CustomerTypeMasterActivity master = Robolectric.buildActivity(CustomerTypeMasterActivity.class).setup().get();
        ListView types = master.findViewById(R.id.listview);
        // Waits up to ten seconds for the list to show exactly the one seeded type.
        Backend.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 1, 10000);
        assertEquals("Retailer", row(types, 0));
        // Tapping position 0 should start the detail screen and pass that type's id as
        // cust_type_id.
        types.performItemClick(null, 0, 0);
        Intent detail = shadowOf(master).getNextStartedActivity();
        assertEquals(CustomerTypeDetailMasterActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("cust_type_id", 0));

        // The detail screen takes the type's switches from the server (1-4 on); switching
        // Stock off and saving sends the new set.
        CustomerTypeDetailMasterActivity screen = Robolectric.buildActivity(CustomerTypeDetailMasterActivity.class, detail).setup().get();
        ListView activities = screen.findViewById(R.id.listview);
        Backend.waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getCount() == 4, 10000);
        // getView(2, ...) builds the third activity row, Stock with id 3. Clicking it switches
        // that activity off before the save icon is pressed.
        activities.getAdapter().getView(2, null, activities).performClick();
        screen.findViewById(R.id.iv_icon).performClick();
        // The wait below reads this same row object repeatedly, so it passes only if the backend
        // updates this object in place when the save arrives.
        JsonObject retailer = backend.store().find("customer_types", "cust_type_id", 1);
        Backend.waitFor(() -> "inactive".equals(activityValue(retailer, 3)), 10000);
        // Checked after the wait, so these confirm that the save changed only id 3 and left ids 1,
        // 2 and 4 active.
        assertEquals("active", activityValue(retailer, 1));
        assertEquals("active", activityValue(retailer, 2));
        assertEquals("active", activityValue(retailer, 4));
    }

    @Test
    public void supplierTypeMasterListsTheTypesWithTheirActivities() throws Exception {
        signIn("9000000002");
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        // Three detail rows; Stock has a last argument of 0 and is absent from the expected row
        // text, which names only Visit and Order.
        db.addSupplierTypeMaster("1", "Distributor", "1", "Active", "2024-01-02 09:32:00", 1);
        db.addSupplierTypeDetailMaster(1, 1, "Visit", "Visit the account", 1);
        db.addSupplierTypeDetailMaster(1, 2, "Order", "Take an order", 1);
        db.addSupplierTypeDetailMaster(1, 3, "Stock", "Count the stock", 0);
        SupplierTypeMasterActivity screen = Robolectric.buildActivity(SupplierTypeMasterActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000);
        // The row is the type name, a newline, then the names of the shown activities joined by a
        // comma and a space.
        assertEquals("Distributor\nVisit, Order", row(list, 0));
    }

    /**
     * Sets only id, company, name and status, the fields the list screen's assertions depend on.
     */
    private static Model_OW_Product_PriceList_Master priceList(int id, int compId, String name, String status) {
        Model_OW_Product_PriceList_Master master = new Model_OW_Product_PriceList_Master();
        master.setPrice_list_master_id(id);
        master.setComp_id(compId);
        master.setName(name);
        master.setStatus(status);
        return master;
    }

    @Test
    public void priceListMasterListsTheCompanysPriceLists() throws Exception {
        signIn("9000000002");
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        // As the catalogue sync stores them; another company's list stays out.
        db.add_OWProduct_PriceListMaster(Arrays.asList(priceList(1, 1, "Standard Price List", "active"),
                priceList(2, 1, "Festive Price List", "inactive"), priceList(3, 2, "Other Company List", "active")));
        // As MoreFragment's "Price List Masters" row starts it.
        PriceListMasterActivity screen = Robolectric.buildActivity(PriceListMasterActivity.class).setup().get();
        // Three lists are stored but the screen must show two: the list with comp_id 2 differs
        // from the signed-in COMPANY_ID of 1.
        ListView list = screen.findViewById(R.id.listview);
        Backend.waitFor(() -> list.getAdapter() != null, 10000);
        assertEquals(2, list.getAdapter().getCount());
        // Festive comes before Standard, the reverse of insertion order. Each row is the name, a
        // newline, then the status as stored.
        assertEquals("Festive Price List\ninactive", row(list, 0));
        assertEquals("Standard Price List\nactive", row(list, 1));
    }

    @Test
    public void activityMasterSwitchesAnActivityOff() throws Exception {
        // A different mobile number from the other tests; nothing is seeded locally, so the rows
        // must come from what the screen loads after signIn.
        signIn("9000000001");
        ActivitiesTypeMasterActivity screen = Robolectric.buildActivity(ActivitiesTypeMasterActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        // The first row's checkbox raises an AppCompat confirmation dialog; only its positive
        // button sends the change.
        list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox1).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait compares against Inactive with a capital I, the value this table's status field
        // is expected to take.
        JsonObject first = backend.store().find("activity_types", "activity_list_id", 1);
        Backend.waitFor(() -> "Inactive".equals(first.get("activity_list_status").getAsString()), 10000);
    }

    @Test
    public void organisationSettingsListTheLinkedTypesAndLinkAnother() throws Exception {
        signIn("9000000002");
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        // Retailer and Wholesaler pass 1 as the last argument and Chemist passes 0. The linked
        // list must then show two rows, so that argument decides which types the organisation
        // already has.
        db.addCustomerTypeMaster("1", "Retailer", "1", "Active", "2", 1);
        db.addCustomerTypeMaster("2", "Wholesaler", "1", "Active", "2", 1);
        db.addCustomerTypeMaster("3", "Chemist", "1", "Active", "2", 0);
        // Chemist (id 3) and Pharmacy (id 4) are put on the backend; these are the two types the
        // add screen is expected to offer.
        JsonObject chemist = new JsonObject();
        chemist.addProperty("cust_type_id", 3);
        chemist.addProperty("comp_id", 1);
        chemist.addProperty("cust_type_name", "Chemist");
        chemist.addProperty("cust_type_status", "1");
        backend.store().insert("customer_types", chemist);
        // deepCopy gives Pharmacy its own object, so changing its id and name leaves the stored
        // Chemist row unchanged.
        JsonObject pharmacy = chemist.deepCopy();
        pharmacy.addProperty("cust_type_id", 4);
        pharmacy.addProperty("cust_type_name", "Pharmacy");
        backend.store().insert("customer_types", pharmacy);

        ChangeOrganisationSettingsActivity settings = Robolectric.buildActivity(ChangeOrganisationSettingsActivity.class).setup().get();
        ListView linked = settings.findViewById(R.id.listview);
        Backend.waitFor(() -> linked.getAdapter() != null && linked.getAdapter().getCount() == 2, 10000);
        assertEquals("Customer Type\nRetailer", row(linked, 0));
        // txt_action opens the add screen and must pass the ids of the two linked types in
        // ids_cust_type.
        settings.findViewById(R.id.txt_action).performClick();
        Intent add = shadowOf(settings).getNextStartedActivity();
        assertEquals(AddCustomerTypeActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(2, add.getIntegerArrayListExtra("ids_cust_type").size());

        // The add screen offers only the types the organisation lacks; linking both reaches the server.
        AddCustomerTypeActivity screen = Robolectric.buildActivity(AddCustomerTypeActivity.class, add).setup().get();
        ListView offered = screen.findViewById(R.id.listview);
        Backend.waitFor(() -> offered.getAdapter() != null && offered.getAdapter().getCount() == 2, 10000);
        // Selects both offered rows before the save icon is pressed.
        offered.getAdapter().getView(0, null, offered).performClick();
        offered.getAdapter().getView(1, null, offered).performClick();
        // The toast count is taken before saving, so the final wait counts only the toasts raised
        // by this save, one per reply.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.iv_icon).performClick();
        JsonObject org = backend.store().find("organisations", "org_id", 1);
        // The organisation's list must reach four ids: the two already linked plus the two just
        // added.
        Backend.waitFor(() -> org.getAsJsonArray("cust_type_ids").size() == 4, 10000);
        // (each reply answered on screen)
        Backend.waitFor(() -> screen.isFinishing() && ShadowToast.shownToastCount() == toasts + 2, 10000);
    }

    @Test
    public void labelSettingsShowTheCompanyLabels() throws Exception {
        signIn("9000000002");
        // Overrides the Supplier label with Distributor under the lbl_ key, before the screen is
        // built.
        prefs.edit().putString("lbl_Supplier", "Distributor").apply();
        GeneralLabelActivity screen = Robolectric.buildActivity(GeneralLabelActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        Backend.waitFor(() -> list.getAdapter() != null, 10000);
        // Row 1 is the Supplier label: the default name, a newline, then the company's override.
        assertEquals("Supplier\nDistributor", row(list, 1));
    }

    @Test
    public void tutorialVideosPlayTheTappedVideo() throws Exception {
        // This user's tutorial channel is expected to list exactly two videos.
        signIn("9000000004");
        ChannelActivity screen = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);
        // Tapping position 1, the second video, must start the player with that video's id in
        // videoId.
        list.performItemClick(null, 1, 1);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(YoutubeVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("tutorial-book-order", play.getStringExtra("videoId"));
    }

    @Test
    public void tutorialVideosWithoutServerShowTheEmptyView() throws Exception {
        signIn("9000000004");
        // The backend is stopped before the screen is built, so the video request cannot succeed.
        backend.stop();
        ChannelActivity screen = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // The wait allows twenty seconds, because the adapter is set only after the failed request
        // returns. It must then be empty, and the empty-state text must be visible.
        Backend.waitFor(() -> list.getAdapter() != null, 20000);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(android.view.View.VISIBLE, ((TextView) screen.findViewById(R.id.txt_empty)).getVisibility());
    }
}
