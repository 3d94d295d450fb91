package com.fenratec.salestrendz.people;

import android.content.Intent;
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
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E1, E2, E5, E6, E7, F1, F2, F3, F4: the sales-rep and route lists of the staff home, the rep,
 * manager and admin lists and hubs, creating a route and an organisation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PeopleTest extends CustomersTestBase {

    private static ListView shownList(MainActivity home, int tab) throws Exception {
        home.mFragmentTabHost.setCurrentTab(tab);
        frame();
        Fragment container = home.getSupportFragmentManager().findFragmentByTag(home.mFragmentTabHost.getCurrentTabTag());
        Fragment shown = container.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
        ListView list = shown.getView().findViewById(R.id.listview);
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        return list;
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    private static ViewPager openAll(ViewPager pager, List<String> titles) {
        titles.addAll(titles(pager));
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            frame();
        }
        return pager;
    }

    @Test
    public void salesRepTabListsTheRepsAndTheRepHubEditsTheRep() throws Exception {
        signIn("9000000002");
        MainActivity home = home();
        ListView reps = shownList(home, 2);
        assertTrue(String.valueOf(reps.getAdapter().getItem(0)).startsWith("Ravi Kumar"));
        reps.performItemClick(null, 0, 0);
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(SalesManSubActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(4, hub.getIntExtra("id", 0));

        SalesManSubActivity screen = Robolectric.buildActivity(SalesManSubActivity.class, hub).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(Arrays.asList("ACTIVITIES", "JOURNEY", "ORDERS", "Expense", "EOD", "TARGET Vs ACHIEVEMENT", "Schedules",
                "Attendance", "ACCESS", "COLLECTION", "Notes", "INFO"), titles(pager));
        // ACCESS: the routes the rep serves.
        pager.setCurrentItem(8);
        frame();
        Backend.waitFor(() -> frame() && shows(pager, "MG Road Beat"), 10000);
        pager.setCurrentItem(11);
        frame();
        assertEquals("Ravi Kumar", ((TextView) screen.findViewById(R.id.txt_name)).getText().toString());
        screen.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditUserActivity.class.getName(), edit.getComponent().getClassName());

        EditUserActivity form = Robolectric.buildActivity(EditUserActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.edt_name)).setText("Ravi K");
        form.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> frame() && form.isFinishing(), 10000);
        assertEquals("Ravi K", backend.user("9000000004").get("user_fname").getAsString());
    }

    @Test
    public void myselfHubStartsWithTheCheckInTab() throws Exception {
        signIn("9000000004");
        // The login keeps the user's picture (a rep with one).
        // and the company's journey setting, which the login stores under the key "false".
        prefs.edit().putString("PROFILE_PIC", backend.server().url() + "public/uploads/user_pic/ravi.png").putString("false", "true").apply();
        // As MoreFragment's "MySelf" row starts it.
        Intent intent = new Intent(app, SalesManSubActivity.class).putExtra("title", "Ravi Kumar").putExtra("id", 4)
                .putExtra("user_type_id", 4).putExtra("myself", "myself");
        SalesManSubActivity screen = Robolectric.buildActivity(SalesManSubActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        List<String> titles = titles(pager);
        assertEquals(Arrays.asList("CHECK-IN", "ACTIVITIES", "JOURNEY"), titles.subList(0, 3));
        assertEquals("INFO", titles.get(titles.size() - 1));
        // JOURNEY (the rep's travelled path; the map itself needs Play services) and INFO open.
        pager.setCurrentItem(titles.indexOf("JOURNEY"));
        frame();
        pager.setCurrentItem(titles.size() - 1);
        frame();
        assertEquals("Ravi Kumar", ((TextView) screen.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void anEmptyUserNameIsRefused() throws Exception {
        signIn("9000000002");
        Intent intent = new Intent(app, EditUserActivity.class).putExtra("name", "Ravi Kumar").putExtra("user_id", "4")
                .putExtra("user_type_id", 4).putExtra("status_name", "active");
        EditUserActivity form = Robolectric.buildActivity(EditUserActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.edt_name)).setText(" ");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter name", String.valueOf(((EditText) form.findViewById(R.id.edt_name)).getError()));
        assertEquals("Ravi Kumar", backend.user("9000000004").get("user_fname").getAsString());
    }

    @Test
    public void routeTabListsTheRoutesAndTheRouteIsRenamed() throws Exception {
        signIn("9000000004");
        MainActivity home = home();
        ListView routes = shownList(home, 3);
        assertEquals(2, routes.getAdapter().getCount());
        assertTrue(String.valueOf(routes.getAdapter().getItem(1)).startsWith("MG Road Beat"));
        routes.performItemClick(null, 1, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RouteSubActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("route_id", 0));

        RouteSubActivity route = Robolectric.buildActivity(RouteSubActivity.class, open).setup().get();
        List<String> titles = new ArrayList<>();
        openAll(route.findViewById(R.id.viewpager), titles).setCurrentItem(0);
        frame();
        assertEquals(Arrays.asList("INFO", "CUSTOMERS"), titles);
        route.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(route).getNextStartedActivity();
        assertEquals(EditRouteActivity.class.getName(), edit.getComponent().getClassName());
        EditRouteActivity form = Robolectric.buildActivity(EditRouteActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.ev_route_name)).setText("MG Road North");
        form.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> frame() && form.isFinishing(), 10000);
        assertEquals("MG Road North", backend.store().find("routes", "route_id", 1).get("route_name").getAsString());
    }

    @Test
    public void managersAndAdminsListTheirUsers() throws Exception {
        signIn("9000000001");
        ManagerActivity managers = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        ListView list = managers.findViewById(R.id.listview);
        Backend.waitFor(() -> frame() && list.getAdapter() != null, 10000);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).startsWith("Meera Iyer"));
        list.performItemClick(null, 0, 0);
        Intent hub = shadowOf(managers).getNextStartedActivity();
        assertEquals(ManagerSubActivity.class.getName(), hub.getComponent().getClassName());
        Robolectric.buildActivity(ManagerSubActivity.class, hub).setup();

        AdminActivity admins = Robolectric.buildActivity(AdminActivity.class).setup().get();
        ListView adminList = admins.findViewById(R.id.listview);
        Backend.waitFor(() -> frame() && adminList.getAdapter() != null, 10000);
        assertEquals(1, adminList.getAdapter().getCount());
        assertTrue(String.valueOf(adminList.getAdapter().getItem(0)).startsWith("Vikram Shah"));
        adminList.performItemClick(null, 0, 0);
        Intent adminHub = shadowOf(admins).getNextStartedActivity();
        assertEquals(AdminSubActivity.class.getName(), adminHub.getComponent().getClassName());
        Robolectric.buildActivity(AdminSubActivity.class, adminHub).setup();
    }

    @Test
    public void createsARouteWithTheCustomersPickedForIt() throws Exception {
        signIn("9000000002");
        home();
        CreateRouteActivity screen = Robolectric.buildActivity(CreateRouteActivity.class).setup().get();
        screen.findViewById(R.id.et_assign_sup).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(AssignCustomerActivity.class.getName(), pick.getComponent().getClassName());
        AssignCustomerActivity picker = Robolectric.buildActivity(AssignCustomerActivity.class, pick).setup().get();
        ListView customers = picker.findViewById(R.id.listview);
        int balaji = -1;
        for (int i = 0; i < customers.getAdapter().getCount(); i++) {
            if ("Balaji Provisions".equalsIgnoreCase(String.valueOf(customers.getAdapter().getItem(i)))) {
                balaji = i;
            }
        }
        customers.performItemClick(null, balaji, balaji);
        picker.findViewById(R.id.iv_icon).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) screen.findViewById(R.id.ev_route_name)).setText("Koramangala Beat");
        screen.findViewById(R.id.txt_done).performClick();
        Backend.waitFor(() -> frame() && backend.store().find("routes", "route_name", "Koramangala Beat") != null, 10000);
        JsonObject route = backend.store().find("routes", "route_name", "Koramangala Beat");
        assertEquals(1, route.get("org_id").getAsInt());
        assertEquals(route.get("route_id").getAsInt(), backend.store().find("customers", "cust_id", 102).get("route_id").getAsInt());
        Backend.waitFor(() -> frame() && screen.isFinishing(), 10000);
    }

    @Test
    public void aRouteNameIsRequired() throws Exception {
        signIn("9000000002");
        CreateRouteActivity screen = Robolectric.buildActivity(CreateRouteActivity.class).setup().get();
        screen.findViewById(R.id.txt_done).performClick();
        assertEquals("Enter Route Name..!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.store().table("routes").size());
    }

    @Test
    public void organisationsListAndCreateOne() throws Exception {
        signIn("9000000001");
        syncMasters();
        syncAccounts();
        home();
        OrganizationsAcitivty screen = Robolectric.buildActivity(OrganizationsAcitivty.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        assertEquals(1, list.getAdapter().getCount());
        // Its two suppliers, counted by the supplier ids of its account links.
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_supplier)).getText().toString().startsWith("2 "));
        screen.findViewById(R.id.txt_add).performClick();
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateOrganizationsActivity.class.getName(), create.getComponent().getClassName());
        CreateOrganizationsActivity form = Robolectric.buildActivity(CreateOrganizationsActivity.class, create).setup().get();
        ((EditText) form.findViewById(R.id.ev_org_name)).setText("Mysuru Region");
        form.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> frame() && backend.store().find("organisations", "org_name", "Mysuru Region") != null, 10000);
    }

    @Test
    public void createSalesUserScreenOpensAndCloses() throws Exception {
        signIn("9000000002");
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
        String today = backend.store().now().substring(0, 10);
        day.addProperty("checkin_time", today + " 09:00:00");
        day.addProperty("checkout_time", today + " 13:00:00");
        backend.store().insert("attendance", day);
        home();
        Intent intent = new Intent(app, SalesManSubActivity.class).putExtra("title", "Ravi Kumar").putExtra("id", 4)
                .putExtra("user_type_id", 4);
        SalesManSubActivity screen = Robolectric.buildActivity(SalesManSubActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        frame();
        assertEquals("Ravi Kumar", ((TextView) screen.findViewById(R.id.txt_name)).getText().toString());
        screen.findViewById(R.id.btn_checkchange).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Backend.waitFor(() -> frame() && "".equals(day.get("checkout_time").getAsString()), 10000);
        assertTrue(day.has("recheckin_datetime"));
    }
}
