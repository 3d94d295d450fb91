package com.fenratec.salestrendz.lead;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.activity.ConvertLeadActivity;
import com.fenratec.salestrendz.lead.activity.LeadListNewActivity;
import com.fenratec.salestrendz.lead.activity.LeadSubActivity;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * L1: the lead list (MORE → Lead label) loads the company's leads from the server; a row's stage
 * and hot/warm/cold sheets change the lead on the server; a row opens the lead hub.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadListNewActivityTest {

    private Backend backend;
    private ActivityController<LeadListNewActivity> controller;
    private LeadListNewActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        login(backend, "9000000002");
        controller = Robolectric.buildActivity(LeadListNewActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyview);
        Backend.waitFor(() -> row("Bright Traders") != null && row("City Mart") != null && row("Green Grocers") != null, 10000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Stores the session of a logged-in seeded user the way the login screens do. */
    static void login(Backend backend, String mobile) throws Exception {
        String token = backend.login(mobile);
        JsonObject user = backend.user(mobile);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit()
                .putString("TOKEN", token)
                .putString("COMPANY_ID", "1")
                .putString("USER_ID", user.get("user_id").getAsString())
                .putInt("ORGANISATION_ID", 1)
                .putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt())
                .apply();
    }

    /** The shown row of the lead with this name, or null. */
    private View row(String name) {
        return row(name, 4000);
    }

    /** The same, with the list laid out `height` high. */
    private View row(String name, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txttitle);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps position `index` of the list in the sheet the row action opened. */
    private void pickInSheet(int index) throws Exception {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog");
        assertNotNull(sheet);
        RecyclerView options = firstList(sheet.getView());
        Backend.waitFor(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > index, 5000);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 2000);
        options.getChildAt(index).performClick();
    }

    static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void stageSheetMovesTheLeadToTheChosenStage() throws Exception {
        View row = row("Bright Traders");
        row.findViewById(R.id.rel).performClick();
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null, 5000);
        // the sheet offers the company's stages except "Convert": New, Contacted, Negotiation
        pickInSheet(2);

        JsonObject lead = backend.store().find("leads", "account_id", 301);
        Backend.waitFor(() -> lead.get("lead_stage_id").getAsInt() == 3, 5000);
        assertEquals("Negotiation", ((TextView) row.findViewById(R.id.txtstagevalue)).getText().toString());
        assertEquals("lead_stage_id", backend.store().findAll("lead_activity_log", "account_id", 301).get(0).get("updated_key").getAsString());
    }

    @Test
    public void statusSheetRatesTheLeadHotWarmOrCold() throws Exception {
        View row = row("Green Grocers");
        assertEquals("Cold", ((TextView) row.findViewById(R.id.txtStatus)).getText().toString());
        row.findViewById(R.id.txtStatus).performClick();
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null, 5000);
        // Cold, Warm, Hot
        pickInSheet(2);

        JsonObject lead = backend.store().find("leads", "account_id", 303);
        Backend.waitFor(() -> "Hot".equals(lead.get("lead_status").getAsString()), 5000);
        assertEquals("Hot", ((TextView) row.findViewById(R.id.txtStatus)).getText().toString());
    }

    @Test
    public void moreSheetStillConvertsTheLeadAfterTheScreenTurns() throws Exception {
        row("Bright Traders").findViewById(R.id.tv_more).performClick();
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null, 5000);
        // the screen turns with the sheet open; the new screen restores the sheet
        activity = controller.recreate().get();
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView() != null, 5000);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView().findViewById(R.id.convert).performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvertLeadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301, ((Account_Model) next.getSerializableExtra("stageModel")).account_id);
    }

    @Test
    public void statusSheetTappedAfterTheScreenTurnsClosesWithoutACrash() throws Exception {
        row("Green Grocers").findViewById(R.id.txtStatus).performClick();
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null, 5000);
        activity = controller.recreate().get();
        pickInSheet(2);

        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") == null, 5000);
    }

    @Test
    public void rowOpensTheLeadHub() throws Exception {
        row("City Mart").findViewById(R.id.ll_normal).performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LeadSubActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(302, next.getIntExtra("account_id", 0));
        assertEquals("Lead", next.getStringExtra("cust_sup_type"));
    }

    @Test
    public void visitActionStartsAVisitOfTheLead() throws Exception {
        row("Bright Traders").findViewById(R.id.tv_visit).performClick();

        Intent visit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitInMenuActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("Lead", visit.getStringExtra("cust_sup_type"));
        // the visit menu reads both ids as text
        assertEquals("301", visit.getStringExtra("customerId"));
        assertEquals("301", visit.getStringExtra("account_id"));
        VisitInMenuActivity menu = Robolectric.buildActivity(VisitInMenuActivity.class, visit).setup().get();
        assertEquals(false, menu.isFinishing());
    }

    @Test
    public void searchKeepsOnlyTheMatchingLeads() throws Exception {
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.search)).setQuery("mart", false);

        Backend.waitFor(() -> row("City Mart") != null && row("Bright Traders") == null, 10000);
        // once the app has the reply to its ask for a next page (there is none), the list holds only that lead
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshOfflineStopsAndSaysSo() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        activity.onRefresh();

        assertEquals(false, ((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        ShadowLooper.idleMainLooper();
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
    }

    /** Scrolls a paged list a few rows at a time, as on a phone, until it holds `count` entries (its first pages). */
    static void scrollUntil(RecyclerView list, int count) throws Exception {
        Backend.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 600);
            androidx.paging.PagedList<?> shown = ((androidx.paging.PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList();
            return shown != null && shown.size() >= count;
        }, 10000);
    }

    /** Scrolls a paged list on to its end until a row there shows the error of a failed page; the entries it holds. */
    private static int scrollToFailedEnd(RecyclerView list) throws Exception {
        Backend.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View error = list.getChildAt(i).findViewById(R.id.error_msg);
                if (error != null && error.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
            return false;
        }, 10000);
        return ((androidx.paging.PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList().size();
    }

    /** Copies of lead 303 on the stand-in, "Lead 4" to "Lead last" (account ids 304 on). */
    private void moreLeads(int last) {
        for (int i = 4; i <= last; i++) {
            JsonObject lead = stubs.server.Store.copy(backend.store().find("leads", "account_id", 303));
            lead.addProperty("account_id", 300 + i);
            lead.addProperty("name", "Lead " + i);
            backend.store().insert("leads", lead);
        }
    }

    @Test
    public void aConvertedLeadsRowOffersNoStatusSheet() throws Exception {
        // 20 leads, the last one converted
        moreLeads(20);
        backend.store().find("leads", "account_id", 320).addProperty("is_converted_account", 1);
        activity.onRefresh();
        scrollUntil(list, 20);
        // scrolled down on a phone's screen, the converted lead takes a row an earlier lead left
        View[] converted = new View[1];
        Backend.waitFor(() -> {
            list.scrollBy(0, 100);
            converted[0] = row("Lead 20", 600);
            return converted[0] != null;
        }, 10000);
        converted[0].findViewById(R.id.txtStatus).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog"));
    }

    @Test
    public void aNextPageThatFailsKeepsTheLastLeadShown() throws Exception {
        // 31 leads: three pages of 10 and one more
        moreLeads(31);
        activity.onRefresh();
        scrollUntil(list, 20);

        // the connection drops; scrolling on to the end asks for a next page, which fails
        backend.stop();
        int leads = scrollToFailedEnd(list);
        // the last lead listed still shows, above the error row
        assertNotNull(row("Lead " + leads));
    }

    @Test
    public void aNextPageTheServerRefusesSaysSoBelowTheLastLead() throws Exception {
        moreLeads(31);
        activity.onRefresh();
        scrollUntil(list, 20);

        // the session has ended on the server: the next page is answered 401, and the list's end says so
        backend.store().revokeToken(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("TOKEN", ""));
        scrollToFailedEnd(list);
    }
}
