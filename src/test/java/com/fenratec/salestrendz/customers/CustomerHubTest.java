package com.fenratec.salestrendz.customers;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * C5, C6, C9, C13: the customer hub opened from the customer list, its INFO, ACTIVITIES and
 * ACCESS tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerHubTest extends CustomersTestBase {

    private CustomerSubActivity openCustomer(int id, String name, int typeId) {
        Intent intent = new Intent(app, CustomerSubActivity.class)
                .putExtra("title", name).putExtra("type_id", typeId).putExtra("cust_sup_type", "Customer")
                .putExtra("custumerId", String.valueOf(id)).putExtra("id", id).putExtra("account_id", id);
        return Robolectric.buildActivity(CustomerSubActivity.class, intent).setup().get();
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    @Test
    public void hubShowsTheTabsOfTheEnabledActivitiesAndTheAccountInfo() throws Exception {
        signIn("9000000002");
        syncMasters();
        syncAccounts();
        CustomerSubActivity hub = openCustomer(101, "Anita Stores", 1);
        ViewPager pager = hub.findViewById(R.id.viewpager);
        System.out.println("TITLES " + titles(pager));
        pager.setCurrentItem(1);
        frame();
        TextView name = hub.findViewById(R.id.tvAccountName);
        Backend.waitFor(() -> frame() && "Anita Stores".equals(name.getText().toString()), 10000);
        for (int i = 2; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            frame();
        }
    }

    @Test
    public void accessTabListsTheRepsServingTheCustomer() throws Exception {
        signIn("9000000002");
        CustomerSubActivity hub = openCustomer(101, "Anita Stores", 1);
        ViewPager pager = hub.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        Fragment access = ((CustomerSubActivity.ViewPagerAdapter) pager.getAdapter()).getItem(2);
        Backend.waitFor(() -> frame() && access.getView() != null
                && ((ListView) access.getView().findViewById(R.id.listview)).getAdapter() != null, 10000);
        ListView reps = access.getView().findViewById(R.id.listview);
        assertEquals(1, reps.getAdapter().getCount());
        System.out.println("REP " + reps.getAdapter().getItem(0));
    }

    @Test
    public void activitiesTabShowsTheAccountsComments() throws Exception {
        signIn("9000000002");
        syncMasters();
        syncAccounts();
        com.google.gson.JsonObject comment = new com.google.gson.JsonObject();
        comment.addProperty("comment_id", 1);
        comment.addProperty("comp_id", 1);
        comment.addProperty("account_id", 101);
        comment.addProperty("user_id", 4);
        comment.addProperty("comment", "Wants a weekly visit");
        comment.addProperty("comment_type", "external");
        backend.store().insert("comments", comment);
        CustomerSubActivity hub = openCustomer(101, "Anita Stores", 1);
        RecyclerView timeline = hub.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> frame() && timeline.getAdapter() != null && timeline.getAdapter().getItemCount() > 0, 10000);
        System.out.println("TIMELINE " + timeline.getAdapter().getItemCount());
    }
}
