/*
 * Robolectric tests that skip the login screens: signIn stores a backend token and the user's ids
 * straight into the default shared preferences, and the tests then build customer-side screens
 * themselves. signIn must run first, since it resets app state, starts the backend and sets the
 * backend and prefs fields. One test checks the arguments the customer home hands its activities
 * fragment and polls the account info list for the company name. The other hosts the More
 * container in a bare FragmentActivity, clicks its Info item and polls the info list. rows, find
 * and shadowIdle are shared helpers for reading list text, searching nested fragments and draining
 * the main looper.
 */
package com.fenratec.salestrendz.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenratec.salestrendz.AccountInfoActivity;
import com.fenratec.salestrendz.Container.CustSupMoreContainerFragment;
import com.fenratec.salestrendz.Fragment.CustSupInfoFragment;
import com.fenratec.salestrendz.Fragment.CustSupMoreFragment;
import com.fenratec.salestrendz.Fragment.CustomerActivityFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.customer_menu.CustomerMainActivity;
import com.fenratec.salestrendz.model.MoreModel;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * X1, X2: the customer home (own activities, company info) and the older customer/supplier home
 * (its More menu's Info).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerHomeTest {

    /**
     * Stays null when signIn never ran, which is why stopBackend checks it before stopping.
     */
    private Backend backend;
    private SharedPreferences prefs;

    private void signIn(String mobile) throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login(mobile);
        JsonObject user = backend.user(mobile);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The company and organisation ids and both type ids are fixed at 1, with the company one
        // stored as the string "1". The user, customer and supplier ids come from the backend's
        // record for that mobile. apply() updates the in-memory preferences at once, so screens
        // built afterwards already see these values.
        prefs.edit()
                .putString("TOKEN", token)
                .putString("COMPANY_ID", "1")
                .putString("USER_ID", user.get("user_id").getAsString())
                .putString("USER_FNAME", user.get("user_fname").getAsString())
                .putInt("ORGANISATION_ID", 1)
                .putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt())
                .putInt("CUSTOMER_ID", user.get("cust_id").getAsInt())
                .putInt("SUPPLIER_ID", user.get("sup_id").getAsInt())
                .putInt("CUSTOMER_TYPE_ID", 1)
                .putInt("SUPPLIER_TYPE_ID", 1)
                .apply();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Returns an empty list while the adapter is still null, so it can be polled before the screen
     * sets one. The adapter is re-read on every pass, so an adapter swapped during polling is
     * picked up.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    @Test
    public void customerHomeShowsTheOwnAccountAndCompanyInfo() throws Exception {
        signIn("9000000007");
        CustomerMainActivity home = Robolectric.buildActivity(CustomerMainActivity.class).setup().get();
        CustomerActivityFragment activities = null;
        // Keeps the last matching fragment if several are present. If there is none, the variable
        // stays null and the next assertion fails.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerActivityFragment) {
                activities = (CustomerActivityFragment) f;
            }
        }
        assertNotNull(activities);
        // The user behind 9000000007 is expected to carry user id 101, and the fragment is asked
        // for activity type 7.
        assertEquals(101, activities.getArguments().getInt("User_id"));
        assertEquals(7, activities.getArguments().getInt("Activites_Type"));

        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        ListView list = info.findViewById(R.id.listview);
        // Passes once any row reads "Name\nAnita Stores", within a limit of 10000 ms.
        Backend.waitFor(() -> rows(list).contains("Name\nAnita Stores"), 10000);
    }

    @Test
    public void supplierHomeMoreMenuOpensTheSupplierInfo() throws Exception {
        signIn("9000000006");
        // The menu shows the signed-in user's picture; the server gives every user one.
        prefs.edit().putString("PROFILE_PIC", WebAccess.BASE_URL + "images/profile.png").apply();
        // The More tab's container, as CustomerSupplierHomeActivity's tab host shows it (the tab
        // host itself does not lay out its tabs under Robolectric).
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the container at once, but work the container queues on the main
        // looper still waits, which is why shadowIdle follows.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CustSupMoreContainerFragment()).commitNow();
        shadowIdle();
        // find also goes through child fragment managers, because the More fragment sits inside
        // the container rather than at the top level.
        CustSupMoreFragment more = find(home.getSupportFragmentManager().getFragments(), CustSupMoreFragment.class);
        assertNotNull(more);
        ListView menu = more.getView().findViewById(R.id.listview);
        ListAdapter adapter = menu.getAdapter();
        // Every SubModel item named "Info" is clicked, since the loop has no break. If none
        // matches, the later assertNotNull fails.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof MoreModel.SubModel && "Info".equals(((MoreModel.SubModel) adapter.getItem(i)).getName())) {
                // The click passes no row view, only i as both the position and the id.
                menu.performItemClick(null, i, i);
            }
        }
        shadowIdle();
        // The info fragment is searched for under the More fragment's parent, which is where the
        // click places it.
        CustSupInfoFragment info = find(more.getParentFragment().getChildFragmentManager().getFragments(), CustSupInfoFragment.class);
        assertNotNull(info);
        ListView list = info.getView().findViewById(R.id.listview);
        Backend.waitFor(() -> rows(list).contains("Name\nSunil Distributors"), 10000);
    }

    /**
     * Runs the tasks already queued on the main looper, so pending fragment transactions and
     * posted work take effect before the next lookup.
     */
    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first: each fragment is tested before its own children, and those children
     * before the next sibling. Returns null when nothing matches anywhere in the tree.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
