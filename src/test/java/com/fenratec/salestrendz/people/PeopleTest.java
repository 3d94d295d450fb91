/*
 * Drives the staff screens for people and routes through Robolectric against the test backend: the
 * rep list and hub, the user's own hub, managers and admins, routes, organisations and the
 * create-user screen. Each test signs in as a given user and may run the master and account syncs.
 * It then reaches screens through the helpers here and in PeopleTestBase and its parents. Finally
 * it checks what a screen shows or what the backend's store holds after a submit. Pickers started
 * by a tap are built from the started intent, and their results are handed back with
 * receiveResult, because Robolectric neither launches started activities nor delivers their
 * results.
 */
package com.fenratec.salestrendz.people;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.AdminActivity;
import com.fenratec.salestrendz.AssignCustomerActivity;
import com.fenratec.salestrendz.AdminSubActivity;
import com.fenratec.salestrendz.CreateOrganizationsActivity;
import com.fenratec.salestrendz.CreateRouteActivity;
import com.fenratec.salestrendz.CreateSalesUserActivity;
import com.fenratec.salestrendz.EditRouteActivity;
import com.fenratec.salestrendz.EditUserActivity;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.ManagerActivity;
import com.fenratec.salestrendz.ManagerSubActivity;
import com.fenratec.salestrendz.OrganizationsAcitivty;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.RouteSubActivity;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.Fragment.JourneyMainFragment;
import com.fenratec.salestrendz.Fragment.RouteCustomerFragment;
import com.fenratec.salestrendz.Fragment.RouteFragment;
import com.fenratec.salestrendz.Fragment.SalesManAccessFragment;
import com.fenratec.salestrendz.Fragment.SalesManInfoFragment;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E1, E2, E5, E6, E7, F1, F2, F3, F4: the sales-rep and route lists of the staff home, the rep,
 * manager and admin lists and hubs, creating a route and an organisation.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest extends PeopleTestBase {

    /**
     * Reads every page title from the pager's adapter in order; String.valueOf turns a missing
     * title into "null" instead of failing.
     */
    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /**
     * Appends the pager's titles to the caller's list, then selects each page in turn with a frame
     * after each, so every page's fragment gets created. It returns the same pager so the caller
     * can move on to another page.
     */
    private static ViewPager openAll(ViewPager pager, List<String> titles) {
        titles.addAll(titles(pager));
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            frame();
        }
        return pager;
    }

    /**
     * The rep hub that raviInfo() opened; later steps read the hub's tabs and pages from it.
     */
    private SalesManSubActivity hub;

    /** The INFO tab of Ravi Kumar's hub, as the admin opens it from the Sales Rep. tab. */
    private View raviInfo() throws Exception {
        // Reaches the hub through the staff home's "Sales Rep." tab, so the signed-in user must be
        // one who sees that tab.
        hub = repHub(home(), "Ravi Kumar");
        return page(hub, "INFO", SalesManInfoFragment.class).getView();
    }

    /** The INFO tab's edit form for Ravi Kumar. */
    private EditUserActivity editRavi() throws Exception {
        // The edit button sits on the INFO page, so that page is opened first.
        raviInfo().findViewById(R.id.btn_edit).performClick();
        return opened(EditUserActivity.class);
    }

    @Test
    public void salesRepTabListsTheRepsAndTheRepHubEditsTheRep() throws Exception {
        signIn("9000000002");
        View info = raviInfo();
        assertEquals("Ravi Kumar", ((TextView) info.findViewById(R.id.txt_name)).getText().toString());
        // The full tab list, in order, as the hub shows it for a rep opened from the list. The
        // user's own hub starts differently, as myselfHubStartsWithTheCheckInTab checks.
        assertEquals(Arrays.asList("ACTIVITIES", "JOURNEY", "ORDERS", "Expense", "EOD", "TARGET Vs ACHIEVEMENT", "Schedules",
                "Attendance", "ACCESS", "COLLECTION", "Notes", "INFO"), titles(hub.findViewById(R.id.viewpager)));
        // ACCESS: the routes the rep serves.
        View access = page(hub, "ACCESS", SalesManAccessFragment.class).getView();
        // The ACCESS page loads its routes asynchronously, so the test waits until the route name
        // shows.
        Backend.waitFor(() -> frame() && shows(access, "MG Road Beat"), 10000);
        // Goes back to the INFO page before tapping the edit button on the info view captured
        // earlier.
        page(hub, "INFO", SalesManInfoFragment.class);
        info.findViewById(R.id.btn_edit).performClick();
        EditUserActivity form = opened(EditUserActivity.class);
        ((EditText) form.findViewById(R.id.edt_name)).setText("Ravi K");
        form.findViewById(R.id.btn_submit).performClick();
        // The form closes only after the save completes, so the test waits for it to finish before
        // reading the backend.
        Backend.waitFor(() -> frame() && form.isFinishing(), 10000);
        // The rename is checked on the backend's user record, not on the screen.
        assertEquals("Ravi K", backend.user("9000000004").get("user_fname").getAsString());
    }

    @Test
    public void myselfHubStartsWithTheCheckInTab() throws Exception {
        signIn("9000000004");
        // The login keeps the user's picture (a rep with one).
        // and the company's journey setting, which the login stores under the key "false".
        prefs.edit().putString("PROFILE_PIC", backend.server().url() + "public/uploads/user_pic/ravi.png").putString("false", "true").apply();
        SalesManSubActivity screen = myself();
        List<String> titles = titles(screen.findViewById(R.id.viewpager));
        // Only the first three titles and the last one are fixed here; the user's own hub puts
        // CHECK-IN first.
        assertEquals(Arrays.asList("CHECK-IN", "ACTIVITIES", "JOURNEY"), titles.subList(0, 3));
        assertEquals("INFO", titles.get(titles.size() - 1));
        // JOURNEY (the rep's travelled path; the map itself needs Play services) and INFO open.
        page(screen, "JOURNEY", JourneyMainFragment.class);
        View info = page(screen, "INFO", SalesManInfoFragment.class).getView();
        assertEquals("Ravi Kumar", ((TextView) info.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void anEmptyUserNameIsRefused() throws Exception {
        signIn("9000000002");
        EditUserActivity form = editRavi();
        ((EditText) form.findViewById(R.id.edt_name)).setText(" ");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter name", String.valueOf(((EditText) form.findViewById(R.id.edt_name)).getError()));
        // The backend record still has its old name, so nothing was sent.
        assertEquals("Ravi Kumar", backend.user("9000000004").get("user_fname").getAsString());
    }

    @Test
    public void routeTabListsTheRoutesAndTheRouteIsRenamed() throws Exception {
        signIn("9000000004");
        syncAccounts();
        Fragment routes = tab(home(), "Route");
        RouteSubActivity route = tapRow(routes, "MG Road Beat", RouteSubActivity.class);
        List<String> titles = new ArrayList<>();
        // Visits both pages of the route's pager, then returns to the first one.
        openAll(route.findViewById(R.id.viewpager), titles).setCurrentItem(0);
        frame();
        assertEquals(Arrays.asList("INFO", "CUSTOMERS"), titles);
        route.findViewById(R.id.iv_edit).performClick();
        EditRouteActivity form = opened(EditRouteActivity.class);
        ((EditText) form.findViewById(R.id.ev_route_name)).setText("MG Road North");
        form.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> frame() && form.isFinishing(), 10000);
        // Route 1 in the store is the route that was just renamed.
        assertEquals("MG Road North", backend.store().find("routes", "route_id", 1).get("route_name").getAsString());
        // Back on the route list, pulled: its customers show the new name.
        ((RouteFragment) routes).onRefresh();
        // Each entry joins a customer's title with its address field, which shows the route name;
        // the titles come back with only a leading capital.
        assertEquals(Arrays.asList("Balaji provisions MG Road North", "Anita stores MG Road North"), routeCustomers(routes, "MG Road North", 2));
    }

    @Test
    public void managersAndAdminsListTheirUsers() throws Exception {
        signIn("9000000001");
        MainActivity home = home();
        ManagerActivity managers = moreRow(home, "Managers", ManagerActivity.class);
        ListView list = managers.findViewById(R.id.listview);
        // The adapter is set only when the answer arrives; until then getAdapter() returns null.
        Backend.waitFor(() -> frame() && list.getAdapter() != null, 10000);
        assertEquals(1, list.getAdapter().getCount());
        // Rows are matched on the start of their text, so anything shown after the name does not
        // matter.
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).startsWith("Meera Iyer"));
        // Tapping the only row must start that user's own screen.
        list.performItemClick(null, 0, 0);
        opened(ManagerSubActivity.class);

        // Repeats the check for admins from the same home screen.
        AdminActivity admins = moreRow(home, "Admins", AdminActivity.class);
        ListView adminList = admins.findViewById(R.id.listview);
        Backend.waitFor(() -> frame() && adminList.getAdapter() != null, 10000);
        assertEquals(1, adminList.getAdapter().getCount());
        assertTrue(String.valueOf(adminList.getAdapter().getItem(0)).startsWith("Vikram Shah"));
        adminList.performItemClick(null, 0, 0);
        opened(AdminSubActivity.class);
    }

    /** The route list shown in the More tab (More, "Route"). */
    private static Fragment routes(MainActivity home) {
        // The More tab's container holds a fragment that in turn holds the route list in a
        // container with the same id, so the lookup is made twice, one level down each time.
        Fragment routes = tapMore(home, "Route").getChildFragmentManager().findFragmentById(R.id.container_framelayout);
        return routes.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    /** The admin's route form: the route list's add button. */
    private static CreateRouteActivity createRoute(Fragment routes) {
        // The list's add button starts the route form.
        routes.getView().findViewById(R.id.txt_add).performClick();
        return opened(CreateRouteActivity.class);
    }

    private CreateRouteActivity createRoute() throws Exception {
        // Signs in first, because the route list is reached from this user's staff home.
        signIn("9000000002");
        return createRoute(routes(home()));
    }

    /** Ticks the customers named in the form's customer picker and hands them back to the form. */
    private static void pick(CreateRouteActivity screen, String... names) {
        // Tapping the assign field starts the customer picker, which is built here from that
        // started intent.
        screen.findViewById(R.id.et_assign_sup).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(AssignCustomerActivity.class.getName(), pick.getComponent().getClassName());
        AssignCustomerActivity picker = Robolectric.buildActivity(AssignCustomerActivity.class, pick).setup().get();
        ListView customers = picker.findViewById(R.id.listview);
        // Every row is compared with every name given, ignoring case. A name matching several rows
        // ticks each of them, and a name matching none ticks nothing.
        for (int i = 0; i < customers.getAdapter().getCount(); i++) {
            for (String name : names) {
                if (name.equalsIgnoreCase(String.valueOf(customers.getAdapter().getItem(i)))) {
                    customers.performItemClick(null, i, i);
                }
            }
        }
        // The picker's icon confirms the ticks and sets its result, which is then given to the
        // form along with the intent that started the picker.
        picker.findViewById(R.id.iv_icon).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The customers a route's CUSTOMERS page lists, once it shows count of them, as name and the route name shown. */
    private static List<String> routeCustomers(Fragment routes, String route, int count) throws Exception {
        // Opens the route's hub from the list, then its CUSTOMERS page.
        View page = page(tapRow(routes, route, RouteSubActivity.class), "CUSTOMERS", RouteCustomerFragment.class).getView();
        ListView list = page.findViewById(R.id.listview);
        // Waits until the list holds exactly count rows.
        Backend.waitFor(() -> frame() && list.getAdapter().getCount() == count, 10000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each row view is built through the adapter rather than taken from the ListView, so
            // rows that are not laid out still give their text.
            View row = list.getAdapter().getView(i, null, list);
            shown.add(((TextView) row.findViewById(R.id.txt_title)).getText() + " " + ((TextView) row.findViewById(R.id.cust_address)).getText());
        }
        return shown;
    }

    @Test
    public void createsARouteWithTheCustomersPickedForIt() throws Exception {
        CreateRouteActivity screen = createRoute();
        pick(screen, "Balaji Provisions");
        ((EditText) screen.findViewById(R.id.ev_route_name)).setText("Koramangala Beat");
        screen.findViewById(R.id.txt_done).performClick();
        // Waits until the backend holds a route with that name, then reads the route once.
        Backend.waitFor(() -> frame() && backend.store().find("routes", "route_name", "Koramangala Beat") != null, 10000);
        JsonObject route = backend.store().find("routes", "route_name", "Koramangala Beat");
        // The new route belongs to organisation 1.
        assertEquals(1, route.get("org_id").getAsInt());
        // The customer that was picked (cust_id 102) now carries the new route's id.
        assertEquals(route.get("route_id").getAsInt(), backend.store().find("customers", "cust_id", 102).get("route_id").getAsInt());
        // The form closes after the save.
        Backend.waitFor(() -> frame() && screen.isFinishing(), 10000);
    }

    @Test
    public void customersPutOnANewRouteLeaveTheirOldRoutes() throws Exception {
        signIn("9000000002");
        syncAccounts();
        Fragment routes = routes(home());
        CreateRouteActivity screen = createRoute(routes);
        pick(screen, "Balaji Provisions", "City Wholesale Mart");
        ((EditText) screen.findViewById(R.id.ev_route_name)).setText("Koramangala Beat");
        screen.findViewById(R.id.txt_done).performClick();
        Backend.waitFor(() -> frame() && screen.isFinishing(), 10000);
        // Runs the jobs the app queued, so work deferred after the save is done before the list is
        // read.
        QueuedJobs.run();
        // Back on the route list, pulled: each route counts the customers on it now.
        ListView list = routes.getView().findViewById(R.id.listview);
        // Each row is the adapter item's text: the route name, a newline, and its account count,
        // in the order the list must show them. The picked customers have left their old routes,
        // so the old routes' counts drop.
        List<String> counts = Arrays.asList("Koramangala Beat\n2 accounts", "Indiranagar Beat\n0 accounts", "MG Road Beat\n1 accounts");
        // Every poll pulls the list again and rereads all its rows, because one refresh can answer
        // before the counts change; the wait allows up to 20 seconds.
        Backend.waitFor(() -> {
            ((RouteFragment) routes).onRefresh();
            frame();
            List<String> rows = new ArrayList<>();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                rows.add(String.valueOf(list.getAdapter().getItem(i)));
            }
            return rows.equals(counts);
        }, 20000);
        // The new route lists both picked customers, and the old route keeps only the one that was
        // not picked.
        assertEquals(Arrays.asList("City wholesale mart Koramangala Beat", "Balaji provisions Koramangala Beat"), routeCustomers(routes, "Koramangala Beat", 2));
        assertEquals(Arrays.asList("Anita stores MG Road Beat"), routeCustomers(routes, "MG Road Beat", 1));
    }

    @Test
    public void aRouteNameIsRequired() throws Exception {
        CreateRouteActivity screen = createRoute();
        // Tapping done with no name shows a toast and saves nothing, so the store still holds only
        // its 2 routes.
        screen.findViewById(R.id.txt_done).performClick();
        assertEquals("Enter Route Name..!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.store().table("routes").size());
    }

    @Test
    public void organisationsListAndCreateOne() throws Exception {
        signIn("9000000001");
        syncMasters();
        syncAccounts();
        // The row's title comes from the "lbl_Organisation" preference, falling back to
        // "Organisation" when it is absent.
        OrganizationsAcitivty screen = moreRow(home(), prefs.getString("lbl_Organisation", "Organisation"), OrganizationsAcitivty.class);
        ListView list = screen.findViewById(R.id.listview);
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        assertEquals(1, list.getAdapter().getCount());
        // Its two suppliers, counted by the supplier ids of its account links.
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_supplier)).getText().toString().startsWith("2 "));
        screen.findViewById(R.id.txt_add).performClick();
        CreateOrganizationsActivity form = opened(CreateOrganizationsActivity.class);
        ((EditText) form.findViewById(R.id.ev_org_name)).setText("Mysuru Region");
        form.findViewById(R.id.btn_submit).performClick();
        // Passes once the backend holds an organisation with that name.
        Backend.waitFor(() -> frame() && backend.store().find("organisations", "org_name", "Mysuru Region") != null, 10000);
    }

    @Test
    public void createSalesUserScreenOpensAndCloses() throws Exception {
        signIn("9000000002");
        // Built with no intent extras; only its title and its back button are checked.
        CreateSalesUserActivity screen = Robolectric.buildActivity(CreateSalesUserActivity.class).setup().get();
        assertEquals("Create Sales User", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theRepProfileAsksACheckedOutRepToCheckInAgain() throws Exception {
        signIn("9000000002");
        // Ravi checked in and out today; the home's rep sync (user/lists) brings him.
        com.google.gson.JsonObject day = new com.google.gson.JsonObject();
        day.addProperty("user_id", 4);
        // The date part of the store's own clock, so the attendance row falls on the day the
        // backend treats as today.
        String today = backend.store().now().substring(0, 10);
        day.addProperty("checkin_time", today + " 09:00:00");
        day.addProperty("checkout_time", today + " 13:00:00");
        backend.store().insert("attendance", day);
        View info = raviInfo();
        assertEquals("Ravi Kumar", ((TextView) info.findViewById(R.id.txt_name)).getText().toString());
        // The check button asks for confirmation in a dialog, and its yes button sends the
        // re-check-in.
        info.findViewById(R.id.btn_checkchange).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // the stand-in clears the check-out and stamps the re-check-in; the profile takes the reply
        Backend.waitFor(() -> frame() && "Account activated successfully!".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // These checks read the very object inserted above: its check-out is now "" and it has
        // gained a re-check-in time.
        assertEquals("", day.get("checkout_time").getAsString());
        assertTrue(day.has("recheckin_datetime"));
    }
}
