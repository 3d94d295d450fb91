/*
 * Shows one account's activity history as a paged list and offers a bottom sheet for logging a new
 * visit, remote activity or comment against that account. onCreateView reads the login profile
 * from default shared preferences and the caller's arguments, works out Account_id from them, and
 * binds the views. initAdapterData then builds a view model whose paged LiveData feeds
 * ActivityListAdapter; it runs again on swipe refresh and when the fragment becomes visible. The
 * add button picks one of three sheet builders by Activites_Type (7 customer, 15 lead, 6
 * supplier). Each builder reloads its record from DatabaseHandler when an item is tapped, stops on
 * a Pending, Rejected or inactive status, and otherwise routes by login type and check-in state to
 * VisitInMenuActivity, ProductListActivity or AddCommentActivity.
 */
package com.fenratec.salestrendz.Account.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseOptions;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.adapter.ActivityListAdapter;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.ActivityAccount_Model;
import com.fenratec.salestrendz.Account.model.view_Model.Account_View_Model;
import com.fenratec.salestrendz.AddCommentActivity;
import com.fenratec.salestrendz.AdminSubActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.ManagerSubActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;

import java.io.IOException;
import java.util.HashMap;

public class AccountGlobalActivityFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String TAG = "AccountGlobalActivityFragment";
    /**
     * Static, so every instance shares it; reassigned to the default shared preferences in each
     * onCreateView before any method here reads it.
     */
    private static SharedPreferences mPRefs;
    /**
     * Name of the local document database that init(View) opens, or creates if it is missing.
     */
    public static final String DATABASE_NAME = "cb-database";
    /**
     * Stays null when opening the database in init(View) throws, because that exception is only
     * printed.
     */
    private Database database;
    /**
     * Static and replaced with a new Manager on each init(View) call, so the last created view
     * owns it.
     */
    protected static Manager manager;
    View empty_view;
    RecyclerView mrecyclerView;
    private ActivityListAdapter madapter;
    /**
     * ORGANISATION_ID from preferences, 0 when the key is absent.
     */
    int org_id;
    RelativeLayout ll2;
    /**
     * Filled from fragment arguments and left at 0 when no arguments are given. Activites_Type
     * controls whether ll2 shows, where Account_id comes from, and which sheet the add button
     * opens.
     */
    int User_id, UserType_Id, Activites_Type;
    /**
     * True only when the host activity is one of the three sub activities checked in onCreateView;
     * passed to the adapter unchanged.
     */
    boolean isMySelf=false;
    String User_Type, title, comp_id;
    private TextView txt_add;
    // latitude and longitude
    String latitude;
    /**
     * Both coordinates are stored as String.valueOf(double) text, so a zero reading appears as
     * "0.0".
     */
    String longitude;
    private LocationTracker tracker;
    /**
     * Resolved once in onCreateView and then used by the view model and by every sheet lookup, so
     * a changed account needs a new view.
     */
    int Account_id;
    private DatabaseHandler db;
    private BottomSheetLayout bottomSheetLayout;
    /**
     * Read with default 0. The value 7 swaps the sheet labels to ordering wording and turns the
     * visit item into the product-ordering flow.
     */
    private int USER_TYPE_ID;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Reads the same preference key as USER_TYPE_ID but defaults to 1. With the key absent,
     * USER_TYPE_ID is 0 and USER_TYPE_LOGIN is 1, which sends the sheets down the branch without
     * the check-in time gate.
     */
    int USER_TYPE_LOGIN;
    Account_View_Model account_view_model;
    /**
     * Static and rebuilt on every onCreateView with the date pattern set there.
     */
    static Gson gson;
    /**
     * Static Retrofit service, recreated on every onCreateView and shared by all instances.
     */
    static ApiService dataService;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        super.onCreate(paramBundle);
        View view = paramLayoutInflater.inflate(R.layout.fragment_account_global_activity, paramViewGroup, false);
        mrecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        ll2 = (RelativeLayout) view.findViewById(R.id.ll2);
        // Builds the ApiService proxy from the shared Retrofit instance; the result overwrites the
        // static field.
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);

        GsonBuilder builder = new GsonBuilder();
        // Pattern for a month and day without padding, a two-digit year and a 12-hour time with an
        // AM/PM marker.
        builder.setDateFormat("M/d/yy hh:mm a");
        gson = builder.create();


        // Must run before txt_add gets its listener and before init(), because it binds txt_add,
        // swipeRefreshLayout and the other views those steps use.
        init(view);
        // Has to be set before the preference reads below and before init(), which reads
        // COMPANY_ID, and initAdapterData, which passes mPRefs to the view model and adapter.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        USER_TYPE_ID = mPRefs.getInt("USER_TYPE_ID", 0);

        db = DatabaseHandler.getInstance(getActivity());
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        // Any of the three sub activities as host marks the list as the signed-in user's own;
        // other hosts leave it false.
        if(getActivity() instanceof SalesManSubActivity || getActivity() instanceof ManagerSubActivity || getActivity() instanceof AdminSubActivity){
            isMySelf=true;
        }
        USER_TYPE_LOGIN = mPRefs.getInt("USER_TYPE_ID", 1);
        // Without arguments every id stays 0 and User_Type and title stay null, so the else-if and
        // else branches below decide Account_id.
        if (getArguments() != null) {
            User_id = getArguments().getInt("User_id");
            Activites_Type = getArguments().getInt("Activites_Type");
            UserType_Id = getArguments().getInt("UserType_Id");
            User_Type = getArguments().getString("User_Type");
            title = getArguments().getString("title");
        }

        // For types 1, 2, 3, 4 and 8 the passed User_id is already the account id and the ll2
        // header is hidden. For example, Activites_Type 3 with User_id 42 gives Account_id 42.
        if (Activites_Type == 4 || Activites_Type == 2 || Activites_Type == 1 || Activites_Type == 3 || Activites_Type == 8) {
            ll2.setVisibility(View.GONE);

            Account_id = User_id;

        } else if (getActivity().getIntent().getStringExtra("cust_sup_type") != null && getActivity().getIntent().getStringExtra("cust_sup_type").equalsIgnoreCase("Lead")) {

            // Lead entry: when the host intent's cust_sup_type equals "Lead" ignoring case, the
            // account id comes straight from its account_id extra, defaulting to 0. ll2 keeps its
            // layout visibility here.
            Account_id = getActivity().getIntent().getIntExtra("account_id", 0);

        } else {
            // All other types map the user id and the lowercased type to an account through the
            // local database; a null User_Type is looked up as an empty string. Only this branch
            // shows ll2.
            Account_id = db.getAccountID(String.valueOf(User_id), User_Type != null ? User_Type.toLowerCase() : "");
            ll2.setVisibility(View.VISIBLE);
        }
        // txt_add is non-null here only because init(view) ran first.
        txt_add.setOnClickListener(this);
        // The no-argument overload; it loads the list only if the fragment is currently marked
        // visible.
        init();

        return view;
    }

    /**
     * Builds a new view model and a new adapter on every call. A refresh or a visibility change
     * therefore reloads from scratch instead of invalidating the old source. Needs Account_id,
     * mPRefs, db and swipeRefreshLayout set first.
     */
    private void initAdapterData() {
        // The view model receives the resolved Account_id together with the type ids, so it
        // decides which activities are paged in.
        account_view_model = new Account_View_Model(MyApplication.create(getContext()), mPRefs, Account_id, User_Type, db, UserType_Id, Activites_Type);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the raw User_id, not Account_id, plus title and isMySelf for its row
        // behaviour.
        madapter = new ActivityListAdapter(getActivity(), User_id, mPRefs, title, UserType_Id, Activites_Type,isMySelf);
        // Observed with the fragment as lifecycle owner, so lists arrive only while it is at least
        // started and observation stops when it is destroyed.
        account_view_model.getArticleLiveData().observe(this, articleList -> {
            // Each emitted paged list replaces the adapter's list; paging loads further pages itself.
            madapter.submitList(articleList);

            // Ends the spinner that onRefresh turned on, once the first list from the new view
            // model arrives.
            swipeRefreshLayout.setRefreshing(false);

        });
        // Network state from the view model is passed to the adapter each time it changes.
        account_view_model.getNetworkState().observe(this, new Observer<NetworkState>() {
            @Override
            public void onChanged(NetworkState networkState) {
                // Goes to the adapter created in this same call, matching the view model that
                // emits it.
                madapter.setNetworkState(networkState);
            }
        });


        // Attached after both observers are registered; it replaces any adapter from an earlier
        // call.
        mrecyclerView.setAdapter(madapter);

    }

    /**
     * Records the screen view, loads the company id and starts the list if the fragment is
     * visible. comp_id is later parsed as an integer on the ordering path, so an empty COMPANY_ID
     * there throws NumberFormatException.
     */
    private void init() {
        MyApplication.getApplication().trackScreenView("Account Global Activity Fragment");

        // COMPANY_ID defaults to an empty string and is later passed to the lead lookup and to the
        // price-list cleanup.
        comp_id = mPRefs.getString("COMPANY_ID", "");

        // The hint is true unless a pager has cleared it, so a fragment outside a pager loads at
        // once. A hidden page waits for setUserVisibleHint instead.
        if (getUserVisibleHint()) {

            initAdapterData();

        }


    }

    /**
     * Makes a new LocationTracker on each resume. It either prompts for device location, prompts
     * for the app permission, or stores the current coordinates as strings.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The activity is passed twice because the tracker takes two constructor arguments, both
        // from the host.
        tracker = new LocationTracker(getActivity(), getActivity());
        // check if GPS enabled
        if (!tracker.canGetLocation()) {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            tracker.showSettingsAlert();
        } else if (!tracker.canAppGetLocation()) {
            // Device location is available but the app cannot use it, so the app settings prompt
            // is shown and the coordinates keep their earlier values.
            tracker.showAppSettingsAlert();
        } else {

            // Read only once both checks above pass; the result overwrites latitude and longitude.
            double lat = tracker.getLatitude();
            double longt = tracker.getLongitude();
            latitude = String.valueOf(lat);
            longitude = String.valueOf(longt);
            // A first reading of exactly zero on both axes prints as "0.0"; the tracker is then
            // asked once more and its second answer is kept, even if still zero.
            if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {

                double latd = tracker.getLatitude();
                double longtd = tracker.getLongitude();
                latitude = String.valueOf(latd);
                longitude = String.valueOf(longtd);

            }
            if (longitude.equalsIgnoreCase("0") && latitude.equalsIgnoreCase("0")) {

                double latd = tracker.getLatitude();
                double longtd = tracker.getLongitude();
                latitude = String.valueOf(latd);
                longitude = String.valueOf(longtd);

            }
        }
    }

    /**
     * Loads the list when a pager marks this page visible. isResumed() holds the load back until
     * onCreateView has set Account_id and the views; before that, init() handles the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both flags must hold. A hint sent before resume is covered by the check in init(), so
        // the list loads on one path or the other.
        if (isVisibleToUser && isResumed() && getUserVisibleHint()) {

            // Each time the page is shown again, a fresh view model and adapter replace the old
            // ones.
            initAdapterData();
        }
    }

    /**
     * Opens the local database and binds the views. A database failure is only printed, so view
     * binding still happens and the screen works without it.
     */
    void init(View view) {
        // Create or open the local database with the default options.
        try {
            // Uses the library's default manager options with an Android context built from the
            // host activity.
            manager = new Manager(new AndroidContext(getActivity()),
                    Manager.DEFAULT_OPTIONS);
            // Set the options with the 'create' option set to true.
            DatabaseOptions databaseOptions = new DatabaseOptions();
            // With create set, opening a database that does not exist makes it instead of failing.
            databaseOptions.setCreate(true);
            // Open the database for use.
            database = manager.openDatabase(DATABASE_NAME, databaseOptions);
        } catch (IOException | CouchbaseLiteException e) {
            e.printStackTrace();
        }
        // The sheet container that all three menu builders show their menus in.
        bottomSheetLayout = view.findViewById(R.id.bottomsheet);
        txt_add = view.findViewById(R.id.txt_add);
        empty_view = view.findViewById(R.id.ll_empty);
        swipeRefreshLayout =  view.findViewById(R.id.swipe_refresh_layout);
        // Needs swipeRefreshLayout bound on the line above, since setColorScheme dereferences it.
        setColorScheme(R.color.theme_color);
        // The fragment itself handles pull-to-refresh through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Turns the spinner on and rebuilds the list. The spinner goes off only when the new view
     * model emits a list in initAdapterData.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        initAdapterData();
    }

    /**
     * Supplier sheet titled "Log New". The supplier record is read when an item is tapped, not
     * when the sheet opens, so its latest status and ids are used.
     */
    private void setMenuBottomSupplier() {
        // get menu from menu resource
        final MenuSheetView menuSheetView =
                new MenuSheetView(getActivity(), MenuSheetView.MenuType.LIST, "Log New", new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // May return null. In that case the status check fails and the else branch
                        // runs; branches that read the supplier id or type from model then need a
                        // non-null record.
                        SupplierModel model = db.getSupplierDetailsByAccount_id(Account_id);

                        // A status of "Pending", "Rejected" or "inactive" (ignoring case) blocks
                        // every action. An empty status or the text "null" counts as none. For
                        // example, "Rejected" gives the toast "Supplier status is Rejected", and
                        // the sheet is still dismissed below.
                        if (model != null && model.getSup_status_name() != null && !model.getSup_status_name().isEmpty() && !model.getSup_status_name().equalsIgnoreCase("null") && (model.getSup_status_name().equalsIgnoreCase("Pending") || model.getSup_status_name().equalsIgnoreCase("Rejected") || model.getSup_status_name().equalsIgnoreCase("inactive"))) {

                            Toast.makeText(getContext(), "Supplier status is " + model.getSup_status_name(), Toast.LENGTH_SHORT).show();

                        } else {
                            // Login types 1 and 2 reach the item switch directly; every other type
                            // first goes through the check-in time gate in the else branch.
                            if (USER_TYPE_LOGIN == 2 || USER_TYPE_LOGIN == 1) {

                                switch (item.getItemId()) {
                                    case R.id.item_visit:

                                        if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {
                                            // With the CHECK_IN flag set, the visit screen opens
                                            // right away with the supplier id and type id as
                                            // strings; without it, the check-in dialog opens in
                                            // visit mode.
                                            if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("supplierId", String.valueOf(model.getSup_id())).putExtra("cust_type_id", String.valueOf(model.getSup_type_id())).putExtra("cust_sup_type", "supplier").putExtra("Visit_in_Type", "visit");

                                                startActivity(intent);

                                            } else {
                                                // The last argument false marks this as the plain
                                                // check-in prompt; the time-gate branch passes true.
                                                Utils.showCheckInDialogBoxSupplier(model, getContext(), "visit", false);
                                            }

                                        }
                                        //manually visit
                                        else {
                                            // This direct visit passes only the model, the
                                            // "supplier" type and the "visit" mode, without the id
                                            // extras sent from the checked-in path.
                                            Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("cust_sup_type", "supplier").putExtra("Visit_in_Type", "visit");

                                            startActivity(intent);
                                        }

                                        break;
                                    // Same routing as the visit item, but with mode "remote" and
                                    // without the id extras even when checked in.
                                    case R.id.item_remote_act:
                                        if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                            if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("cust_sup_type", "supplier").putExtra("Visit_in_Type", "remote");

                                                startActivity(intent);

                                            } else {
                                                Utils.showCheckInDialogBoxSupplier(model, getContext(), "remote", false);
                                            }


                                        }
                                        //manually visit
                                        else {
                                            Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("cust_sup_type", "supplier").putExtra("Visit_in_Type", "remote");

                                            startActivity(intent);
                                        }


                                        break;
                                    case R.id.item_comment:

                                        // The comment screen gets the account id and the host
                                        // activity's title extra as the display name; the record's
                                        // status gates it like the other items.
                                        Intent intent = new Intent(getContext(), AddCommentActivity.class);
                                        intent.putExtra("account_id", Account_id);
                                        intent.putExtra("cust_sup_name", getActivity().getIntent().getStringExtra("title"));
                                        startActivity(intent);

                                        break;

                                }

                            } else {
                                // For other login types, the stored CHECK_IN_TIME (default "0")
                                // goes to Utils.comp. When comp returns true, the check-in dialog
                                // opens with the true flag and no menu action runs.
                                if (mPRefs.getString("CHECK_IN_TIME", "0") != null && !mPRefs.getString("CHECK_IN_TIME", "0").isEmpty() && Utils.comp(mPRefs.getString("CHECK_IN_TIME", "0"), mPRefs)) {

                                    Utils.showCheckInDialogBoxSupplier(model, getContext(), "visit", true);
                                } else {
                                    // Reached once the time gate passes; it repeats the login 1/2
                                    // switch, so both paths start the same screens for the same
                                    // item.
                                    switch (item.getItemId()) {
                                        case R.id.item_visit:

                                            if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                                // The CHECK_IN preference decides between starting
                                                // the visit at once and asking to check in first.
                                                if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                    Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("supplierId", String.valueOf(model.getSup_id())).putExtra("cust_type_id", String.valueOf(model.getSup_type_id())).putExtra("cust_sup_type", "supplier").putExtra("Visit_in_Type", "visit");

                                                    startActivity(intent);

                                                } else {
                                                    Utils.showCheckInDialogBoxSupplier(model, getContext(), "visit", false);
                                                }


                                            }
                                            //manually visit
                                            else {
                                                Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("cust_sup_type", "supplier").putExtra("Visit_in_Type", "visit");

                                                startActivity(intent);


                                            }

                                            break;
                                        case R.id.item_remote_act:
                                            if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                                // The remote item in the time-gated path follows the
                                                // same check-in rule, using mode "remote".
                                                if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                    Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("cust_sup_type", "supplier").putExtra("Visit_in_Type", "remote");

                                                    startActivity(intent);

                                                } else {
                                                    Utils.showCheckInDialogBoxSupplier(model, getContext(), "remote", false);
                                                }


                                            }
                                            //manually visit
                                            else {
                                                Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("cust_sup_type", "supplier").putExtra("Visit_in_Type", "remote");

                                                startActivity(intent);


                                            }


                                            break;
                                        case R.id.item_comment:

                                            // Same comment launch as the ungated branch, using
                                            // Account_id rather than the supplier record.
                                            Intent intent = new Intent(getContext(), AddCommentActivity.class);
                                            intent.putExtra("account_id", Account_id);
                                            intent.putExtra("cust_sup_name", getActivity().getIntent().getStringExtra("title"));
                                            startActivity(intent);

                                            break;

                                    }
                                }
                            }
                        }

                        // Outside every branch, so the supplier sheet closes after any tap,
                        // including blocked statuses and the check-in prompts.
                        if (bottomSheetLayout.isSheetShowing()) {
                            bottomSheetLayout.dismissSheet();
                        }
                        // Returning true marks the tap as handled.
                        return true;
                    }
                });
        // The same menu resource is used for all three sheets; only the titles set below differ.
        menuSheetView.inflateMenu(R.menu.activity_visit_menu_bottom);

        // Titles are applied by position, so this array must follow the item order of the menu
        // resource.
        String[] color = new String[]{"VISIT", "REMOTE ACTIVITY", "COMMENT"};
        Menu menu = menuSheetView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            // Each title becomes a span so it can be tinted; the original item titles are
            // replaced.
            SpannableString spanString = new SpannableString(color[i]);
            // The theme colour covers the whole title, from 0 to its length.
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.theme_color)), 0, spanString.length(), 0);
            menuItem.setTitle(spanString);

        }

        // present the bottom sheet
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shown through a handler on the calling thread after a 50 ms delay, not at once.
                bottomSheetLayout.showWithSheetView(menuSheetView);
            }
        }, 50);

    }

    /**
     * Customer sheet. Unlike the supplier sheet, a missing record gets its own toast. The sheet is
     * dismissed only after a menu action has run; status, offline, missing-record and time-gate
     * outcomes leave it open.
     */
    private void setMenuBottomCustomer() {
        // get menu from menu resource
        final MenuSheetView menuSheetView =
                new MenuSheetView(getActivity(), MenuSheetView.MenuType.LIST, "Log New", new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Looked up by the resolved Account_id on each tap, so a record synced
                        // after the sheet opened is still found.
                        CustomerModel model = db.getCustomerDetailsByAccount_id(Account_id);
                        if (model != null) {

                            // Same blocking rule as for suppliers, with "Customer status is" in
                            // the toast.
                            if (model != null && model.getStatus_name() != null && !model.getStatus_name().isEmpty() && !model.getStatus_name().equalsIgnoreCase("null") && (model.getStatus_name().equalsIgnoreCase("Pending") || model.getStatus_name().equalsIgnoreCase("Rejected") || model.getStatus_name().equalsIgnoreCase("inactive"))) {

                                Toast.makeText(getContext(), "Customer status is " + model.getStatus_name(), Toast.LENGTH_SHORT).show();

                            } else {
                                if (USER_TYPE_LOGIN == 2 || USER_TYPE_LOGIN == 1) {

                                    // Customers flagged offline cannot be acted on; the user is
                                    // asked to connect and nothing starts.
                                    if (model.is_offline) {
                                        Toast.makeText(getContext(), "Customer Info Not Found. Please Connect Internet!", Toast.LENGTH_SHORT).show();

                                    } else {
                                        switch (item.getItemId()) {
                                            case R.id.item_visit:

                                                // For USER_TYPE_ID 7 the visit item places an order.
                                                // It clears that company's price-list mapping,
                                                // queues a product sync and opens the product list
                                                // for result code 1. comp_id must be a valid integer
                                                // string here.
                                                if (USER_TYPE_ID == 7) {
                                                    // Integer.parseInt throws NumberFormatException for
                                                    // an empty or non-numeric comp_id, so this runs only
                                                    // with a stored numeric company id.
                                                    db.delete_OW_PriceListMapping(Integer.parseInt(comp_id));
                                                    Intent intent = new Intent(MyApplication.getApplicatonctx(), Service_Syc.class);
                                                    // The sync is capped at 1000 and targets the
                                                    // customer id and type id from preferences, each
                                                    // defaulting to 0 and sent as text.
                                                    intent.putExtra("maxCountValue", 1000);
                                                    intent.putExtra("selected_user_id", String.valueOf(mPRefs.getInt("CUSTOMER_ID", 0)));
                                                    intent.putExtra("selected_cust_type_id", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID", 0)));
                                                    intent.putExtra("selected_user_type", "customer");
                                                    intent.putExtra("Product_SycService", true);
                                                    try {
                                                        // Queuing is guarded: an IllegalStateException is
                                                        // printed, any other RuntimeException is dropped
                                                        // without a trace, and the product list opens either
                                                        // way.
                                                        Service_Syc.enqueueWork(MyApplication.getApplicatonctx(), intent);
                                                    } catch (
                                                            IllegalStateException e) {
                                                        e.printStackTrace();
                                                    } catch (
                                                            RuntimeException e) {
                                                    }
                                                    // Parameters handed to the product list as one map.
                                                    // Ids come from preferences as text, the name from
                                                    // USER_FNAME (empty when missing), and come_from is
                                                    // fixed.
                                                    HashMap<String, String> map = new HashMap<>();
                                                    map.put("user_id", String.valueOf(mPRefs.getInt("CUSTOMER_ID", 0)));
                                                    map.put("user_name", mPRefs.getString("USER_FNAME", ""));
                                                    map.put("user_type", "ccust_idustomer");
                                                    map.put("come_from", "customer_app");
                                                    map.put("selected_cust_type_id", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID", 0)));

                                                    // The customer type goes in twice: as an int extra
                                                    // here and as text inside the map. Visit id,
                                                    // first-time flag and visit time are all sent as the
                                                    // string "0".
                                                    intent = new Intent(getContext(), ProductListActivity.class).putExtra("map", map).putExtra("selected_cust_type_id", mPRefs.getInt("CUSTOMER_TYPE_ID", 0)).putExtra("visit_id", "0")
                                                            .putExtra("firstTime", "0")
                                                            .putExtra("visit_intime", "0");

                                                    startActivityForResult(intent, 1);

                                                } else if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                                    if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                        // customerId and cust_type_id here are the
                                                        // fragment's User_id and UserType_Id, not values
                                                        // read from the customer record.
                                                        Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("cust_sup_type", "Customer").putExtra("Visit_in_Type", "visit");

                                                        startActivity(intent);

                                                    } else {
                                                        Utils.showCheckInDialogBox(model, getContext(), "visit", false);
                                                    }


                                                }
                                                //manually visit
                                                else {
                                                    // Uses the same extras as the checked-in launch and
                                                    // skips the check-in prompt.
                                                    Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("cust_sup_type", "Customer").putExtra("Visit_in_Type", "visit");

                                                    startActivity(intent);


                                                }

                                                break;
                                            case R.id.item_remote_act:
                                                // For USER_TYPE_ID 7 the remote item only shows
                                                // "Coming Soon".
                                                if (USER_TYPE_ID == 7) {
                                                    Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
                                                } else if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                                    if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                        // Extra order differs from the visit launch but the
                                                        // keys are the same, with mode "remote".
                                                        Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("cust_sup_type", "Customer").putExtra("model", model).putExtra("Visit_in_Type", "remote");

                                                        startActivity(intent);

                                                    } else {
                                                        Utils.showCheckInDialogBox(model, getContext(), "remote", false);
                                                    }


                                                }
                                                //manually visit
                                                else {
                                                    Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", model).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("cust_sup_type", "Customer").putExtra("Visit_in_Type", "remote");

                                                    startActivity(intent);


                                                }


                                                break;
                                            case R.id.item_comment:

                                                // Comment launch for customers, identical to the
                                                // supplier one: account id plus the host's title
                                                // extra.
                                                Intent intent = new Intent(getContext(), AddCommentActivity.class);
                                                intent.putExtra("account_id", Account_id);
                                                intent.putExtra("cust_sup_name", getActivity().getIntent().getStringExtra("title"));
                                                startActivity(intent);

                                                break;

                                        }

                                        // The dismissal sits inside the non-offline branch, so
                                        // only taps that reached the switch close the sheet.
                                        if (bottomSheetLayout.isSheetShowing()) {
                                            bottomSheetLayout.dismissSheet();
                                        }
                                    }

                                } else {

                                    // Same time gate as the supplier sheet; with true, the
                                    // customer check-in dialog opens in visit mode and the switch
                                    // is skipped.
                                    if (mPRefs.getString("CHECK_IN_TIME", "0") != null && !mPRefs.getString("CHECK_IN_TIME", "0").isEmpty() && Utils.comp(mPRefs.getString("CHECK_IN_TIME", "0"), mPRefs)) {

                                        Utils.showCheckInDialogBox(model, getContext(), "visit", true);

                                    } else {
                                        // The offline check comes after the time gate here,
                                        // whereas the login 1/2 branch checks it first.
                                        if (model.is_offline) {
                                            Toast.makeText(getContext(), "Customer Info Not Found. Please Connect Internet!", Toast.LENGTH_SHORT).show();

                                        } else {
                                            switch (item.getItemId()) {
                                                case R.id.item_visit:

                                                    // Repeats the ordering flow of the ungated branch;
                                                    // the same parseInt requirement on comp_id applies.
                                                    if (USER_TYPE_ID == 7) {
                                                        db.delete_OW_PriceListMapping(Integer.parseInt(comp_id));
                                                        Intent intent = new Intent(MyApplication.getApplicatonctx(), Service_Syc.class);
                                                        intent.putExtra("maxCountValue", 1000);
                                                        intent.putExtra("selected_user_id", String.valueOf(mPRefs.getInt("CUSTOMER_ID", 0)));
                                                        intent.putExtra("selected_cust_type_id", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID", 0)));
                                                        intent.putExtra("selected_user_type", "customer");
                                                        intent.putExtra("Product_SycService", true);
                                                        try {
                                                            // Failures are handled the same way as above, so a
                                                            // queuing error never stops the product list from
                                                            // opening.
                                                            Service_Syc.enqueueWork(MyApplication.getApplicatonctx(), intent);
                                                        } catch (
                                                                IllegalStateException e) {
                                                            e.printStackTrace();
                                                        } catch (
                                                                RuntimeException e) {
                                                        }

                                                        HashMap<String, String> map = new HashMap<>();
                                                        map.put("user_id", String.valueOf(mPRefs.getInt("CUSTOMER_ID", 0)));
                                                        map.put("user_name", mPRefs.getString("USER_FNAME", ""));
                                                        map.put("user_type", "ccust_idustomer");
                                                        map.put("come_from", "customer_app");
                                                        map.put("selected_cust_type_id", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID", 0)));
                                                        intent = new Intent(getContext(), ProductListActivity.class).putExtra("map", map).putExtra("selected_cust_type_id", mPRefs.getInt("CUSTOMER_TYPE_ID", 0))
                                                                .putExtra("visit_id", "0")
                                                                .putExtra("firstTime", "0")
                                                                .putExtra("visit_intime", "0");
                                                        // Also uses result code 1, so a result handler
                                                        // cannot tell which branch started the product list.
                                                        startActivityForResult(intent, 1);

                                                    } else if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                                        if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                            Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("cust_sup_type", "Customer").putExtra("model", model).putExtra("Visit_in_Type", "visit");

                                                            startActivity(intent);

                                                        } else {
                                                            Utils.showCheckInDialogBox(model, getContext(), "visit", false);
                                                        }


                                                    }
                                                    //manually visit
                                                    else {
                                                        Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("cust_sup_type", "Customer").putExtra("model", model).putExtra("Visit_in_Type", "visit");

                                                        startActivity(intent);


                                                    }

                                                    break;
                                                case R.id.item_remote_act:
                                                    // Type 7 users again get only the "Coming Soon"
                                                    // toast for remote activity.
                                                    if (USER_TYPE_ID == 7) {
                                                        Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
                                                    } else if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                                        if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                            Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("cust_sup_type", "Customer").putExtra("model", model).putExtra("Visit_in_Type", "remote");

                                                            startActivity(intent);

                                                        } else {
                                                            Utils.showCheckInDialogBox(model, getContext(), "remote", false);
                                                        }


                                                    }
                                                    //manually visit
                                                    else {
                                                        Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("cust_sup_type", "Customer").putExtra("model", model).putExtra("Visit_in_Type", "remote");

                                                        startActivity(intent);


                                                    }


                                                    break;
                                                case R.id.item_comment:

                                                    // Comment launch in the time-gated path, with no
                                                    // difference from the ungated one.
                                                    Intent intent = new Intent(getContext(), AddCommentActivity.class);
                                                    intent.putExtra("account_id", Account_id);
                                                    intent.putExtra("cust_sup_name", getActivity().getIntent().getStringExtra("title"));
                                                    startActivity(intent);

                                                    break;

                                            }

                                            // Closes the sheet only after the switch has run, as
                                            // in the login 1/2 branch.
                                            if (bottomSheetLayout.isSheetShowing()) {
                                                bottomSheetLayout.dismissSheet();
                                            }

                                        }
                                    }
                                }
                            }

                        } else {
                            // No customer row matched Account_id, so the sheet stays open with
                            // this toast.
                            Toast.makeText(getContext(), "Customer Info Not Found !", Toast.LENGTH_SHORT).show();

                        }

                        return true;
                    }
                });
        menuSheetView.inflateMenu(R.menu.activity_visit_menu_bottom);

        // Four titles for a menu whose fourth entry gets an empty label; type 7 users see ordering
        // wording for the first two items.
        String[] color;
        if (USER_TYPE_ID == 7) {
            color = new String[]{"PLACE ORDER", "PERFORM ACTIVITY", "COMMENT", ""};
        } else {
            color = new String[]{"VISIT", "REMOTE ACTIVITY", "COMMENT", ""};
        }


        // Loops over the menu's own size, so each index up to that size must exist in color.
        Menu menu = menuSheetView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            SpannableString spanString = new SpannableString(color[i]);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.theme_color)), 0, spanString.length(), 0);
            menuItem.setTitle(spanString);

        }

        // present the bottom sheet
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same 50 ms delayed display as the supplier sheet.
                bottomSheetLayout.showWithSheetView(menuSheetView);
            }
        }, 50);

    }

    /**
     * Lead sheet. The account is read through the account table by id and company id. Its status
     * field and its integer isOffline flag (1 means offline) gate the actions. Visit and remote
     * launches mark the type as "Lead", add the account_id extra and start for result code 100.
     */
    private void setMenuBottomLead() {
        // get menu from menu resource
        final MenuSheetView menuSheetView =
                new MenuSheetView(getActivity(), MenuSheetView.MenuType.LIST, "Log New", new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {


                        // comp_id is part of the lookup, so an account stored under another
                        // company is not found and the missing-record toast shows.
                        Account_Model model = db.getAccountByAccountId(Account_id, comp_id);
                        if (model != null) {

                            // Status values are checked as for customers, and the toast also says
                            // "Customer status is".
                            if (model != null && model.status != null && !model.status.isEmpty() && !model.status.equalsIgnoreCase("null") && (model.status.equalsIgnoreCase("Pending") || model.status.equalsIgnoreCase("Rejected") || model.status.equalsIgnoreCase("inactive"))) {

                                Toast.makeText(getContext(), "Customer status is " + model.status, Toast.LENGTH_SHORT).show();

                            } else {
                                if (USER_TYPE_LOGIN == 2 || USER_TYPE_LOGIN == 1) {

                                    // Here offline is an int flag compared with 1; any other value
                                    // counts as online.
                                    if (model.isOffline == 1) {
                                        Toast.makeText(getContext(), "Customer Info Not Found. Please Connect Internet!", Toast.LENGTH_SHORT).show();

                                    } else {
                                        switch (item.getItemId()) {
                                            case R.id.item_visit:

                                                if (USER_TYPE_ID == 7) {
                                                    // The ordering path is the same as for customers,
                                                    // including the company price-list cleanup and
                                                    // result code 1.
                                                    db.delete_OW_PriceListMapping(Integer.parseInt(comp_id));
                                                    Intent intent = new Intent(MyApplication.getApplicatonctx(), Service_Syc.class);
                                                    intent.putExtra("maxCountValue", 1000);
                                                    intent.putExtra("selected_user_id", String.valueOf(mPRefs.getInt("CUSTOMER_ID", 0)));
                                                    intent.putExtra("selected_cust_type_id", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID", 0)));
                                                    intent.putExtra("selected_user_type", "customer");
                                                    intent.putExtra("Product_SycService", true);
                                                    try {
                                                        Service_Syc.enqueueWork(MyApplication.getApplicatonctx(), intent);
                                                    } catch (
                                                            IllegalStateException e) {
                                                        e.printStackTrace();
                                                    } catch (
                                                            RuntimeException e) {
                                                    }
                                                    HashMap<String, String> map = new HashMap<>();
                                                    map.put("user_id", String.valueOf(mPRefs.getInt("CUSTOMER_ID", 0)));
                                                    map.put("user_name", mPRefs.getString("USER_FNAME", ""));
                                                    map.put("user_type", "ccust_idustomer");
                                                    map.put("come_from", "customer_app");
                                                    map.put("selected_cust_type_id", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID", 0)));

                                                    intent = new Intent(getContext(), ProductListActivity.class).putExtra("map", map).putExtra("selected_cust_type_id", mPRefs.getInt("CUSTOMER_TYPE_ID", 0)).putExtra("visit_id", "0")
                                                            .putExtra("firstTime", "0")
                                                            .putExtra("visit_intime", "0");
                                                    startActivityForResult(intent, 1);

                                                } else if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                                    if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                        // This checked-in launch sends Account_id as
                                                        // customerId, while the other lead visit and remote
                                                        // launches send User_id. Every lead launch also
                                                        // sends Account_id under account_id.
                                                        Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(Account_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("account_id", String.valueOf(Account_id)).putExtra("cust_sup_type", "Lead").putExtra("model", model).putExtra("Visit_in_Type", "visit");

                                                        // Request code 100 separates lead visit results from
                                                        // the ordering flow's code 1.
                                                        startActivityForResult(intent, 100);

                                                    } else {
                                                        Utils.showCheckInDialogBox(model, getContext(), "visit", false);
                                                    }


                                                }
                                                //manually visit
                                                else {
                                                    // The direct visit skips the check-in prompt but
                                                    // keeps code 100 and all the lead extras.
                                                    Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("account_id", String.valueOf(Account_id)).putExtra("cust_sup_type", "Lead").putExtra("model", model).putExtra("Visit_in_Type", "visit");

                                                    startActivityForResult(intent, 100);


                                                }

                                                break;
                                            case R.id.item_remote_act:
                                                // As in the customer sheet, type 7 remote activity
                                                // is only a "Coming Soon" toast.
                                                if (USER_TYPE_ID == 7) {
                                                    Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
                                                } else if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                                    if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                        // Remote launch for a checked-in lead; customerId
                                                        // here is User_id.
                                                        Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("account_id", String.valueOf(Account_id)).putExtra("cust_sup_type", "Lead").putExtra("model", model).putExtra("Visit_in_Type", "remote");

                                                        startActivityForResult(intent, 100);

                                                    } else {
                                                        Utils.showCheckInDialogBox(model, getContext(), "remote", false);
                                                    }


                                                }
                                                //manually visit
                                                else {
                                                    Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("account_id", String.valueOf(Account_id)).putExtra("cust_sup_type", "Lead").putExtra("model", model).putExtra("Visit_in_Type", "remote");

                                                    startActivityForResult(intent, 100);


                                                }


                                                break;
                                            case R.id.item_comment:

                                                // Comment launch for leads matches the other sheets
                                                // and does not start for a result.
                                                Intent intent = new Intent(getContext(), AddCommentActivity.class);
                                                intent.putExtra("account_id", Account_id);
                                                intent.putExtra("cust_sup_name", getActivity().getIntent().getStringExtra("title"));
                                                startActivity(intent);

                                                break;

                                        }

                                        // Dismissed only after the switch has run; blocked,
                                        // offline, missing and time-gated taps leave the sheet
                                        // open.
                                        if (bottomSheetLayout.isSheetShowing()) {
                                            bottomSheetLayout.dismissSheet();
                                        }
                                    }


                                } else {
                                    // The time gate checks the same CHECK_IN_TIME preference; with
                                    // true, the lead model goes to the customer check-in dialog.
                                    if (mPRefs.getString("CHECK_IN_TIME", "0") != null && !mPRefs.getString("CHECK_IN_TIME", "0").isEmpty() && Utils.comp(mPRefs.getString("CHECK_IN_TIME", "0"), mPRefs)) {

                                        Utils.showCheckInDialogBox(model, getContext(), "visit", true);

                                    } else {
                                        // The offline check runs after the time gate, in the same
                                        // order as the customer sheet.
                                        if (model.isOffline == 1) {
                                            Toast.makeText(getContext(), "Customer Info Not Found. Please Connect Internet!", Toast.LENGTH_SHORT).show();

                                        } else {
                                            switch (item.getItemId()) {
                                                case R.id.item_visit:

                                                    if (USER_TYPE_ID == 7) {
                                                        // Needs a numeric comp_id, as in the ungated
                                                        // ordering path.
                                                        db.delete_OW_PriceListMapping(Integer.parseInt(comp_id));
                                                        Intent intent = new Intent(MyApplication.getApplicatonctx(), Service_Syc.class);
                                                        intent.putExtra("maxCountValue", 1000);
                                                        intent.putExtra("selected_user_id", String.valueOf(mPRefs.getInt("CUSTOMER_ID", 0)));
                                                        intent.putExtra("selected_cust_type_id", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID", 0)));
                                                        intent.putExtra("selected_user_type", "customer");
                                                        intent.putExtra("Product_SycService", true);
                                                        try {
                                                            Service_Syc.enqueueWork(MyApplication.getApplicatonctx(), intent);
                                                        } catch (
                                                                IllegalStateException e) {
                                                            e.printStackTrace();
                                                        } catch (
                                                                RuntimeException e) {
                                                        }
                                                        HashMap<String, String> map = new HashMap<>();
                                                        map.put("user_id", String.valueOf(mPRefs.getInt("CUSTOMER_ID", 0)));
                                                        map.put("user_name", mPRefs.getString("USER_FNAME", ""));
                                                        map.put("user_type", "ccust_idustomer");
                                                        map.put("come_from", "customer_app");
                                                        map.put("selected_cust_type_id", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID", 0)));

                                                        intent = new Intent(getContext(), ProductListActivity.class).putExtra("map", map).putExtra("selected_cust_type_id", mPRefs.getInt("CUSTOMER_TYPE_ID", 0))
                                                                .putExtra("visit_id", "0")
                                                                .putExtra("firstTime", "0")
                                                                .putExtra("visit_intime", "0");
                                                        startActivityForResult(intent, 1);

                                                    } else if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                                        if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                            // Same extras as the ungated checked-in launch, so
                                                            // customerId again carries Account_id.
                                                            Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(Account_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("account_id", String.valueOf(Account_id)).putExtra("cust_sup_type", "Lead").putExtra("model", model).putExtra("Visit_in_Type", "visit");

                                                            startActivityForResult(intent, 100);

                                                        } else {
                                                            Utils.showCheckInDialogBox(model, getContext(), "visit", false);
                                                        }


                                                    }
                                                    //manually visit
                                                    else {
                                                        // The direct visit in the gated path, again with
                                                        // customerId set to User_id.
                                                        Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("account_id", String.valueOf(Account_id)).putExtra("cust_sup_type", "Lead").putExtra("model", model).putExtra("Visit_in_Type", "visit");

                                                        startActivityForResult(intent, 100);


                                                    }

                                                    break;
                                                case R.id.item_remote_act:
                                                    if (USER_TYPE_ID == 7) {
                                                        Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
                                                    } else if (USER_TYPE_LOGIN == 4 || USER_TYPE_LOGIN == 6 || USER_TYPE_LOGIN == 8 || (USER_TYPE_LOGIN == 3)) {


                                                        if (mPRefs.getBoolean("CHECK_IN", false)) {

                                                            // The remote launch matches the ungated one, still
                                                            // under request code 100.
                                                            Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("account_id", String.valueOf(Account_id)).putExtra("cust_sup_type", "Lead").putExtra("model", model).putExtra("Visit_in_Type", "remote");

                                                            startActivityForResult(intent, 100);

                                                        } else {
                                                            Utils.showCheckInDialogBox(model, getContext(), "remote", false);
                                                        }


                                                    }
                                                    //manually visit
                                                    else {
                                                        Intent intent = new Intent(getContext(), VisitInMenuActivity.class).putExtra("customerId", String.valueOf(User_id)).putExtra("cust_type_id", String.valueOf(UserType_Id)).putExtra("account_id", String.valueOf(Account_id)).putExtra("cust_sup_type", "Lead").putExtra("model", model).putExtra("Visit_in_Type", "remote");

                                                        startActivityForResult(intent, 100);


                                                    }


                                                    break;
                                                case R.id.item_comment:

                                                    // Identical comment launch for leads in the
                                                    // time-gated path.
                                                    Intent intent = new Intent(getContext(), AddCommentActivity.class);
                                                    intent.putExtra("account_id", Account_id);
                                                    intent.putExtra("cust_sup_name", getActivity().getIntent().getStringExtra("title"));
                                                    startActivity(intent);

                                                    break;

                                            }

                                            // Closes the sheet after a lead action in the
                                            // time-gated path.
                                            if (bottomSheetLayout.isSheetShowing()) {
                                                bottomSheetLayout.dismissSheet();
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            // No account row for this id and company, so only this toast shows and
                            // the sheet stays open.
                            Toast.makeText(getContext(), "Customer Info Not Found !", Toast.LENGTH_SHORT).show();

                        }

                        return true;
                    }
                });
        // Same menu resource; titles are set after inflating so they override the resource text.
        menuSheetView.inflateMenu(R.menu.activity_visit_menu_bottom);

        String[] color;
        // The label choice matches the USER_TYPE_ID 7 branches inside the listener.
        if (USER_TYPE_ID == 7) {
            color = new String[]{"PLACE ORDER", "PERFORM ACTIVITY", "COMMENT", ""};
        } else {
            color = new String[]{"VISIT", "REMOTE ACTIVITY", "COMMENT", ""};
        }


        // Retitles every item in order; the fourth title is empty.
        Menu menu = menuSheetView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            SpannableString spanString = new SpannableString(color[i]);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.theme_color)), 0, spanString.length(), 0);
            menuItem.setTitle(spanString);

        }

        // present the bottom sheet
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shown after the same 50 ms delay as the other two sheets.
                bottomSheetLayout.showWithSheetView(menuSheetView);
            }
        }, 50);

    }

    /**
     * Only the add button is handled. Activites_Type 7 opens the customer sheet, 15 the lead sheet
     * and 6 the supplier sheet; any other type makes the button do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_add) {
            if (Activites_Type == 7) {
                setMenuBottomCustomer();

            } else if (Activites_Type == 15) {

                setMenuBottomLead();

            } else if (Activites_Type == 6) {

                setMenuBottomSupplier();

            }


        }
    }

    /**
     * Only passes the context on to the superclass.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Sends a single colour resource id to the refresh spinner; it must run after init(View) has
     * bound swipeRefreshLayout.
     */
    public void setColorScheme(int resourceId) {
        swipeRefreshLayout.setColorScheme(resourceId);
    }
}
