/*
 * Shared set-up and screen-driving helpers for the Robolectric customer tests. signIn must come
 * first: it resets AppState, starts the Backend, writes the login's preferences and gives the
 * location manager a fix, and it sets the backend, prefs, app and token fields every other helper
 * reads. syncMasters, syncAccounts and home then drive the sync screen, the queued sync job and
 * the staff home, each waiting on the preference flags those syncs set. The remaining helpers tap
 * tabs, rows, cards and pager pages, and follow the activity the app started by draining
 * Robolectric's queue of started intents through next and opened.
 */
package com.fenratec.salestrendz.customers;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.model.MoreModel;
import com.google.android.material.tabs.TabLayout;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;


import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the customer/supplier and people tests: a fresh stand-in, a signed-in user of
 * company 1 (organisation 1) in the preferences the login writes, location permission and a fix.
 */
@Config(shadows = QueuedJobs.class)
public abstract class CustomersTestBase {

    /**
     * Set by signIn and stopped after each test by stopBackend; null until signIn runs.
     */
    protected Backend backend;
    /**
     * The default shared preferences signIn fills; every wait condition below reads the sync flags
     * from them.
     */
    protected SharedPreferences prefs;
    protected Application app;
    /**
     * The token the backend's login returned for the signed-in mobile, also stored under TOKEN.
     */
    protected String token;

    /**
     * Resets AppState, then starts the Backend, since login and user below ask it for the token
     * and the user's record.
     */
    protected void signIn(String mobile) throws Exception {
        AppState.reset();
        backend = Backend.start();
        token = backend.login(mobile);
        JsonObject user = backend.user(mobile);
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The user's id, first name and type come from the backend's user record; company and
        // organisation are always 1 and the sync count starts at 0. apply() updates the in-memory
        // preferences at once, so the reads that follow see these values without waiting for the
        // disk write.
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1")
                .putString("USER_ID", user.get("user_id").getAsString())
                .putString("USER_FNAME", user.get("user_fname").getAsString())
                .putString("USER_MOBILE_NO", mobile)
                .putInt("ORGANISATION_ID", 1).putString("ORGANISATION_NAME", "Bengaluru Region")
                .putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt()).putInt("PREF_SYNC_COUNT", 0).putBoolean("ISLOGIN", true).apply();
        // Both fine and coarse location are granted, so a permission check passes whichever of the
        // two the app asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        here.setTime(System.currentTimeMillis());
        // The same fix is set for both the GPS and the network provider, each enabled, so a
        // last-known-location read gets it from either provider.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).setLastKnownLocation(provider, here);
        }
    }

    /**
     * The login's master-data download (activity, customer and supplier types, organisations...), as the login opens
     * the sync screen and the screen starts it.
     */
    protected void syncMasters() throws Exception {
        // setup() creates, starts, resumes and shows the sync screen, and opening that screen is
        // what starts the master downloads.
        Robolectric.buildActivity(SyncDatabaseActivity.class).setup();
        // The flags the app itself waits for before reopening the sync screen (its shared count is
        // raised from several threads at once, so it is not waited on).
        Backend.waitFor(() -> prefs.getBoolean("organization_api_api", false) && prefs.getBoolean("activity_type_master_api", false)
                && prefs.getBoolean("customer_type_master_api", false) && prefs.getBoolean("supplier_type_master_api", false)
                && prefs.getBoolean("Visit_InLabel_api", false) && prefs.getBoolean("Visit_OutLabel_api", false)
                && prefs.getBoolean("Account_label", false), 20000);
    }

    /**
     * The first account sync (customer and supplier accounts, their organisation, user and default mappings, company
     * settings, catalogue): queued as the sync screen queues it when it hands the login over to the home screen, and
     * run as the job scheduler runs it. Queued here, not taken from the reopened sync screen: some tests sync accounts
     * without syncMasters or again later, and the screen hands over only at PREF_SYNC_COUNT >= 7, which the shared
     * count, raised from several threads without a lock, may fall short of.
     */
    protected DatabaseHandler syncAccounts() throws Exception {
        // Each test is a new process to the app: the service's own stopService puts back the page counters an
        // earlier test of this class left in its static fields.
        Robolectric.buildService(Service_Syc.class).create().get().stopService(new Intent(app, Service_Syc.class));
        // Queues the account sync as the sync screen does on hand-over; QueuedJobs.run then runs
        // the queued job as the job scheduler would.
        Utils.CallServiceSyc("FirstTime");
        QueuedJobs.run();
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        // Done only when the account_api flag is set and both account 201 and account 101 of
        // company 1 read back from SQLite with a name.
        Backend.waitFor(() -> prefs.getBoolean("account_api", false) && db.getAccountByAccountId(201, "1").name != null
                && db.getAccountByAccountId(101, "1").name != null, 20000);
        return db;
    }

    /** The staff home, waiting until its first list syncs (customers, routes, suppliers, users) are in SQLite. */
    protected MainActivity home() throws Exception {
        // Built and shown before the wait, since opening the home is what starts its list syncs;
        // the four flags mark the customer, route, supplier and salesman syncs.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> prefs.getBoolean("customer_api", false) && prefs.getBoolean("route_api", false)
                && prefs.getBoolean("supplier_api", false) && prefs.getBoolean("salesman_api", false), 20000);
        return home;
    }

    @After
    public void stopBackend() {
        // A test may fail or never call signIn, leaving backend null.
        if (backend != null) {
            backend.stop();
        }
    }

    /** Whether a TextView under view shows text (lays the view out first, so list rows exist). */
    public static boolean shows(android.view.View view, String text) {
        // Lays the view out 1080 wide and at most 4000 tall before searching, so list rows and
        // other children exist; a ListView only creates the rows that fit in that height.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return find(view, text, false);
    }

    /** Whether a TextView under view (laid out already) shows text, in any case when anyCase. */
    private static boolean find(android.view.View view, String text, boolean anyCase) {
        // Depth-first search: a TextView, or any subclass, matches on a substring, lower-cased on
        // both sides when anyCase.
        if (view instanceof android.widget.TextView && (anyCase ? ((android.widget.TextView) view).getText().toString().toLowerCase().contains(text.toLowerCase())
                : ((android.widget.TextView) view).getText().toString().contains(text))) {
            return true;
        }
        // Otherwise children are searched in order and the first match ends the search; a view
        // that is neither TextView nor ViewGroup gives false.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (find(((android.view.ViewGroup) view).getChildAt(i), text, anyCase)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Customer 101's catalogue as a visit opens it: the visit (from the staff home) and its Order card, which shows the
     * company's "Add Order" label once the first sync stored the order rights; its three products loaded. The supplier
     * is picked at the checkout.
     */
    protected ProductListActivity catalogueOf101() throws Exception {
        // The Order card's label comes from the order rights the first sync stores, so the
        // catalogue waits for order_setting_api before opening the home.
        Backend.waitFor(() -> prefs.getBoolean("order_setting_api", false), 20000);
        return catalogue(visit(home(), "Anita Stores"));
    }

    /** The catalogue a visit's Order card (the company's "Add Order" label) opens, its three products loaded. */
    protected static ProductListActivity catalogue(VisitInMenuActivity visit) throws Exception {
        // row matches the card label ignoring case, so "Add order" finds the company's "Add Order"
        // card.
        ProductListActivity activity = card(visit, "Add order", ProductListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyView);
        // Exactly three items are needed: a partly loaded list keeps the wait going.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 15000);
        return activity;
    }

    /** The first syncs, the staff home and there a visit of the customer named (see visit(home, customer)). */
    protected VisitInMenuActivity visit(String customer) throws Exception {
        // Runs every step from the master sync to the visit; signIn must have run before.
        syncMasters();
        syncAccounts();
        return visit(home(), customer);
    }

    /**
     * A visit of the customer named, as the signed-in user starts it from the staff home: the check-in from the
     * Dashboard's card where it offers one, then the Customer tab row's swipe item 0 (visit); the visit menu once the
     * visit-in is stored and its activities listed.
     */
    protected VisitInMenuActivity visit(MainActivity home, String customer) throws Exception {
        checkIn(home);
        // (past the screens the home and the syncs started before, so that what the visit starts comes next)
        while (shadowOf(app).getNextStartedActivity() != null) {
            frame();
        }
        // Swipe item 0 of the customer's row on the Customer tab is the visit item.
        VisitInMenuActivity visit = swipeItem(tab(home, "Customer"), customer, 0, VisitInMenuActivity.class);
        RecyclerView cards = visit.findViewById(R.id.recyclerView);
        // Done once the visit menu lists at least one card and a Visit_in_id is stored; an empty
        // or missing id keeps it waiting.
        Backend.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0 && !prefs.getString("Visit_in_id", "").isEmpty(), 10000);
        return visit;
    }

    /**
     * Taps the check-in button of the staff home's Dashboard card, once the Dashboard knows the user's check-in state;
     * nothing where the Dashboard offers no check-in (its first card has no such button). A rep's visit needs it; an
     * admin's or a manager's visit opens without it (a manager's Dashboard offers it all the same).
     */
    protected void checkIn(MainActivity home) throws Exception {
        RecyclerView cards = home.findViewById(R.id.new_dashboard_recycler_view);
        // frame() always returns true, so here it only advances the looper each time the condition
        // is checked. The Dashboard's state counts as known once its first card exists and either
        // that card has no check-in button or a CHECK_IN entry is stored, whatever its value.
        Backend.waitFor(() -> frame() && cards.getChildCount() > 0
                && (cards.getChildAt(0).findViewById(R.id.btn_check_in) == null || prefs.contains("CHECK_IN")), 10000);
        android.view.View button = cards.getChildAt(0).findViewById(R.id.btn_check_in);
        // No button means nothing is tapped; otherwise the tap must end with CHECK_IN stored as
        // true.
        if (button != null) {
            button.performClick();
            Backend.waitFor(() -> frame() && prefs.getBoolean("CHECK_IN", false), 10000);
        }
    }

    /** Taps the visit menu's activity card named card; the screen of that type it opens. */
    protected static <T extends Activity> T card(VisitInMenuActivity visit, String card, Class<T> screen) {
        // The card is picked by its tv_name text, ignoring case, and the tap goes to the carview
        // inside that row.
        row(visit.findViewById(R.id.recyclerView), R.id.tv_name, card).findViewById(R.id.carview).performClick();
        return opened(screen);
    }

    /** The row at a position, after laying the list out tall enough to hold every row. */
    protected static android.view.View row(RecyclerView list, int position) {
        // Height is exact at 4000, so the list lays out every row that fits; findViewByPosition
        // returns null for a position outside what was laid out.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The row of list whose view id shows text (any case), after laying the list out. */
    protected static android.view.View row(RecyclerView list, int id, String text) {
        // Only the rows laid out by row(list, 0) are children, so a row below the 4000-pixel
        // height is not searched.
        row(list, 0); // (lays the list out)
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            // The whole text must match, ignoring case, not just a part of it as in find.
            if (text.equalsIgnoreCase(((android.widget.TextView) row.findViewById(id)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the staff home's bottom tab titled title; the screen it shows (the one inside the tab's container, if any). */
    public static Fragment tab(MainActivity home, String title) {
        // The tab host comes from MainActivity's static field; every tab whose title equals title
        // is clicked.
        TabWidget tabs = MainActivity.mFragmentTabHost.getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title)).getText())) {
                tabs.getChildTabViewAt(i).performClick();
            }
        }
        // Idling the main looper lets the tab switch and its fragment transaction finish before
        // the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentByTag(MainActivity.mFragmentTabHost.getCurrentTabTag());
        // A tab that hosts its screen inside container_framelayout returns that inner fragment;
        // otherwise the tab's own fragment is returned.
        Fragment inner = shown.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
        return inner != null ? inner : shown;
    }

    /** The position of the row of a tab's list that shows text (any case), once the list (filled as its syncs land) shows it. */
    protected static int rowOf(ListView list, String text) throws Exception {
        // A one-element array, so the lambda can write the position out; -1 means not found yet.
        int[] at = {-1};
        Backend.waitFor(() -> {
            frame();
            shows(list, text); // lays the rows out
            for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++) {
                // The adapter position is the first visible position plus the child index, e.g.
                // first visible 3 and child 2 give 5. A miss keeps the previous value, so the last
                // matching child in the scan wins.
                at[0] = find(list.getChildAt(i), text, true) ? list.getFirstVisiblePosition() + i : at[0];
            }
            return at[0] >= 0;
        }, 20000);
        return at[0];
    }

    /** Taps the row of the tab's list that shows name; the screen it opens. */
    protected static <T extends Activity> T tapRow(Fragment tab, String name, Class<T> screen) throws Exception {
        ListView list = tab.getView().findViewById(R.id.listview);
        int at = rowOf(list, name);
        // The child index is the adapter position less the first visible one, the reverse of
        // rowOf; the position doubles as the row id.
        list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, at);
        return opened(screen);
    }

    /** Opens the swipe menu of the row of the tab's list that shows name and taps its item at index; the screen it opens. */
    protected static <T extends Activity> T swipeItem(Fragment tab, String name, int index, Class<T> screen) throws Exception {
        SwipeMenuListView list = tab.getView().findViewById(R.id.listview);
        int at = rowOf(list, name);
        list.smoothOpenMenu(at);
        // After the menu opens, the row's last child is taken as the menu's view and its children
        // as the items, item 0 first.
        ViewGroup row = (ViewGroup) list.getChildAt(at - list.getFirstVisiblePosition());
        ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(index).performClick();
        return opened(screen);
    }

    /** The hub of the customer named, as the staff home opens it: the Customer tab's row tapped. */
    protected static CustomerSubActivity customerHub(MainActivity home, String name) throws Exception {
        return tapRow(tab(home, "Customer"), name, CustomerSubActivity.class);
    }

    /** Taps the row of the staff home's More tab named name; the screen of that type it opens. */
    protected static <T extends Activity> T moreRow(MainActivity home, String name, Class<T> type) {
        // The More tab's fragment view holds the listview the menu rows live in.
        return menuRow(tab(home, "More").getView(), name, type);
    }

    /** Taps the row named name of a More menu's list; the screen of that type it opens. */
    protected static <T extends Activity> T menuRow(View menu, String name, Class<T> type) {
        tapMenuRow(menu, name);
        return opened(type);
    }

    /** Taps the row named name of a More menu's list. */
    protected static void tapMenuRow(View menu, String name) {
        ListView rows = menu.findViewById(R.id.listview);
        // Goes by adapter items, not laid-out rows, so rows off screen are found too; only
        // MoreModel.SubModel items whose name equals name exactly are clicked, every match, with
        // no view passed.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof MoreModel.SubModel && name.equals(((MoreModel.SubModel) item).getName())) {
                rows.performItemClick(null, i, i);
            }
        }
    }

    /** Taps the tab titled title of a hub's pager; the screen of that type it shows. */
    protected static <T extends Fragment> T page(FragmentActivity hub, String title, Class<T> type) {
        ViewPager pager = hub.findViewById(R.id.viewpager);
        int tab = 0;
        // Counts pages until one's title equals title; the tab index is taken to equal the page
        // index.
        while (!title.contentEquals(pager.getAdapter().getPageTitle(tab))) {
            tab++;
        }
        ((TabLayout) hub.findViewById(R.id.tabs)).getTabAt(tab).view.performClick();
        // One frame lets the page switch and its fragment come up before the fragment manager is
        // searched.
        frame();
        // The first attached fragment of that type with a view is returned; none gives an
        // AssertionError.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError(title + " not shown");
    }

    /** The next screen of that class the app started (passing over others it started meanwhile), created and shown. */
    protected static <T extends Activity> T opened(Class<T> type) {
        // setup() creates, starts, resumes and shows the screen from the intent the app started,
        // so it gets the app's extras.
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    /** The intent of the next screen of that class the app started (passing over others it started meanwhile). */
    protected static Intent next(Class<?> type) {
        // Each intent read is taken off the queue, so screens of other classes passed over here
        // can no longer be found by a later call; the class is matched by the component's class
        // name.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** Lets the main looper's clock run one frame, so views added or changed get laid out. */
    protected static boolean frame() {
        // Advances the main looper's clock by 20 ms; returning true lets wait conditions chain it
        // with &&.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }
}
