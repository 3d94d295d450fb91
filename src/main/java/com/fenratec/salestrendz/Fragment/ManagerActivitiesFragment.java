/*
 * Shows a manager the activity history of one salesman as an expandable list, with one group per
 * day and one row per activity such as an order, visit, return, collection, stock entry, supply,
 * free sample, live image or comment. Every load goes through getData: online it starts
 * get_User_Activity on a worker thread, which fetches the JSON and caches it in a Couchbase Lite
 * document keyed by the salesman id; offline it replays that cached JSON. Both paths end in
 * bindAdapter, which turns each day's entries into model objects, writes returns, collections and
 * stock into the local DatabaseHandler as it goes, and gives the days to ExpandableListAdapter on
 * the UI thread. The adapter picks a row layout from the model class, and visit rows open nested
 * RecyclerViews built by the set...Recyview helpers. onCreateView must fill the preference values,
 * db and database before any load, because every loader reads them.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseOptions;
import com.couchbase.lite.Document;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.fenratec.salestrendz.CollectionDetailActivity;
import com.fenratec.salestrendz.Custom.CollrctionsDetailActivity;
import com.fenratec.salestrendz.Custom.CustomComparator;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Exit_CheckOutActivity;
import com.fenratec.salestrendz.FreeSamplePlacedDetailActivity;
import com.fenratec.salestrendz.NewOrderHistoryActivity;
import com.fenratec.salestrendz.OrderPreCloseActivity;
import com.fenratec.salestrendz.OrderStartSupplyActivity;
import com.fenratec.salestrendz.OrderSuppliedItemHistoryActivity;
import com.fenratec.salestrendz.OrderSupplyCancelActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.ReturnDetailActivity;
import com.fenratec.salestrendz.ShopBookOrderNewActivity;
import com.fenratec.salestrendz.StockDetailActivity;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.SpacesItemDecoration;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.adapter.VisitActivityViewActivity;
import com.fenratec.salestrendz.adapter.VisitDetailsCustomerAdapter;
import com.fenratec.salestrendz.adapter.VisitDetailsSupplierAdapter;
import com.fenratec.salestrendz.forms.ViewFormSupplier;
import com.fenratec.salestrendz.model.ActivityModel;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.model.CommentModel;
import com.fenratec.salestrendz.model.FeedBackModel;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.LiveImageModel;
import com.fenratec.salestrendz.model.Model_Brochure;
import com.fenratec.salestrendz.model.OrderDetailModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.model.RemoteVisitModel;
import com.fenratec.salestrendz.model.ReturnModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.model.SuppliedModel;
import com.fenratec.salestrendz.model.CustomFormModel;
import com.fenratec.salestrendz.model.SupplierVisitSubActivititModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.model.VisitSubActivititModel;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the pull-to-refresh listener, the fragment implements the supplier-visit adapter's
 * click interface. The set...Recyview helpers pass this same instance to
 * VisitDetailsSupplierAdapter, so taps on forms or collections inside an expanded supplier visit
 * arrive in onClickForm and onClickCollection below.
 */
public class ManagerActivitiesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, VisitDetailsSupplierAdapter.onClick {

    /**
     * Keys of the arguments bundle that newInstance fills. Of the three, onCreateView reads back
     * only ARG_PARAM1, which becomes the id field; the two string parameters are stored but not
     * read anywhere in this class.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Name of the Couchbase Lite database that holds the cached raw activity responses, one
     * document per salesman id. init opens it with creation enabled, so the first launch creates
     * it and later launches reuse it.
     */
    public static final String DATABASE_NAME = "cb-database";
    /**
     * Static, so every instance of this fragment shares one reference; each call to init replaces
     * it with a newly built Manager before opening the database.
     */
    protected static Manager manager;

    /**
     * The spinner is switched on by getData and get_User_Activity and must be switched off on
     * every completion path. Worker-thread paths do this through runOnUiThread, because the view
     * may only be touched on the UI thread.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Copied from ARG_PARAM1 at the end of onCreateView and later sent as the type_id extra when a
     * collection inside a supplier visit is opened.
     */
    int id;
    /**
     * Each group row is a day taken from the response keys, and each child row is one activity of
     * that day.
     */
    private ExpandableListView listview;
    /**
     * Layout shown in place of the list when the adapter has no groups; it is also attached when
     * the server reports success but returns a result that is not a JSON object.
     */
    View empty_view;
    /**
     * Stays null when opening fails in init, because the exception there is only printed and the
     * assignment never happens.
     */
    private Database database;
    /**
     * Both come from the default shared preferences under COMPANY_ID and USER_ID, with an empty
     * string when missing; user_id is sent to the server as the logged-in user, not as the
     * salesman whose activities are listed.
     */
    String comp_id, user_id;
    /**
     * Read from ORGANISATION_ID with a default of 0, and stored with every return, collection and
     * stock row this class writes to the local database.
     */
    int org_id;
    /**
     * Taken from the host activity's intent extra "id", default 0. It names the user whose
     * activities are requested and is also the id of the cached Couchbase document, so each
     * salesman has his own cache.
     */
    int salesman_id;
    /**
     * Besides the ids above, these preferences provide the TOKEN header for requests and the
     * Visit_in_id, Visit_in_Time and Visit_in_Type values copied into every locally stored return,
     * collection and stock row.
     */
    SharedPreferences mPRefs;
    /**
     * Container in which popupOrderAction shows its list of order actions; the same layout is
     * asked whether the sheet is showing before it is dismissed.
     */
    private BottomSheetLayout bottomSheetLayout;
    /**
     * DatabaseHandler singleton. bindAdapter and the sub-activity helpers write returns,
     * collections, stock and their detail rows into it, and popupOrderAction reads orders and
     * products back from it.
     */
    private DatabaseHandler db;
    /**
     * A fresh receiver is created in every onResume and unregistered in onPause, so registration
     * and removal always use the same instance and at most one receiver is active at a time.
     */
    private BroadcastReceiver mMessageReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_man_acitivities, container, false);
        // Fetched first, before any load can start, because bindAdapter writes into this handler
        // while parsing the response.
        db = DatabaseHandler.getInstance(getActivity());
        // init must come before getData: it opens the Couchbase database and finds the refresh
        // layout, both of which getData uses right away.
        init(view);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The preference values are read before the visibility check below so that getData and the
        // request it starts see real ids and not the field defaults of 0 and null.
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        Intent intent = getActivity().getIntent();
        // The salesman is chosen by the host activity's intent and not by the fragment arguments;
        // a missing extra yields 0, and that id is then both requested and used as the cache key.
        salesman_id = intent.getIntExtra("id", 0);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // Covers the case where the fragment was marked visible before its view existed.
        // setUserVisibleHint returns early then because the fragment is not resumed, so this check
        // starts the first load instead.
        if (getUserVisibleHint()) {
            getData(String.valueOf(salesman_id), user_id, comp_id);
        }

        // The arguments are read after the possible load above; getData does not read id, so this
        // order does not change what is fetched.
        Bundle bundle = getArguments();
        int param1 = 0;
        if (bundle != null) {
            Objects.requireNonNull(bundle);
            param1 = bundle.getInt(ARG_PARAM1);
        }
        // param1 stays 0 when the fragment was created without arguments, for example without
        // newInstance.
        id = param1;
        return view;
    }

    @Override
    public void onResume() {
        // Registers screen tracking and a listener for the local "insert_order" broadcast each
        // time the fragment comes to the foreground.
        super.onResume();
        MyApplication.getApplication().trackScreenView("Salesman Activities Fragment");
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver is registered only for "insert_order", so this test is always true
                // for broadcasts reaching it through the filter below.
                if (intent.getAction().equals("insert_order")) {
                    // A broadcast that arrives after the fragment has started pausing is ignored,
                    // so no load is started for a fragment that is leaving the screen.
                    if (isResumed()) {
                        getData(String.valueOf(salesman_id), user_id, comp_id);
                    }
                }
            }
        };
        // LocalBroadcastManager delivers only within this app's process, so only in-app senders of
        // "insert_order" cause a reload.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("insert_order"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the instance created in the matching onResume; without this, a receiver from
        // an earlier resume would keep reloading a fragment that is no longer visible.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads when the user swipes to this page of a pager. Both conditions are needed: before
        // onResume the view or preference values may not be ready, and onCreateView starts the
        // load for that case instead.
        if (isVisibleToUser && isResumed()) {
            getData(String.valueOf(salesman_id), user_id, comp_id);
        }
    }

    void init(View view) {
        try {
            // A new Manager is built on every init and stored in the static field, replacing any
            // one an earlier instance created.
            manager = new Manager(new AndroidContext(getActivity()), Manager.DEFAULT_OPTIONS);
            DatabaseOptions options = new DatabaseOptions();
            // With create enabled, openDatabase makes the cache database on first use instead of
            // failing because it does not exist yet.
            options.setCreate(true);
            database = manager.openDatabase(DATABASE_NAME, options);
        } catch (IOException | CouchbaseLiteException e) {
            // On failure only the stack trace is printed; database stays null, which getData
            // depends on being set.
            e.printStackTrace();
        }
        empty_view = view.findViewById(R.id.ll_empty);
        listview = view.findViewById(R.id.lvExp);

        bottomSheetLayout = view.findViewById(R.id.bottomsheet);
        // The refresh layout found here is used by every loading path, so it must be set before
        // getData can run.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        int colorRes = R.color.theme_color;
        // Passes the theme colour resource id to the refresh spinner through setColorScheme.
        setColorScheme(colorRes);
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh() {
        // A pull only reloads when the device is online; offline, the spinner that the gesture
        // started is stopped and a no-internet dialog is shown, and the cached data stays on
        // screen.
        if (Utils.isOnline(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            getData(String.valueOf(salesman_id), user_id, comp_id);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getContext());
        }
    }

    @Override
    public void onClickForm(CustomFormModel.CustomFormLstBean customFormLstBean) {
        // Opens the form viewer for a custom form tapped inside an expanded supplier visit,
        // passing the form name and its values.
        Intent i = new Intent(getContext(), ViewFormSupplier.class);
        i.putExtra("formname", customFormLstBean.getForm_name());
        // The cast requires the bean's value list to be an ArrayList whose elements are
        // Parcelable; any other list type throws ClassCastException here.
        i.putParcelableArrayListExtra("formList", (ArrayList<? extends Parcelable>) customFormLstBean.getCustom_form_values());
        startActivity(i);
    }

    @Override
    public void onClickCollection(int i) {
        // The tapped position i is not sent; the detail screen gets this fragment's id as type_id
        // and the fixed type "manager", with an empty title.
        Intent intent = new Intent(getContext(), CollrctionsDetailActivity.class);
        intent.putExtra("type_id", id);
        intent.putExtra("type", "manager");
        intent.putExtra("title", "");
        startActivity(intent);
    }

    public static ManagerActivitiesFragment newInstance(int param1, String param2, String param3) {
        // Factory that stores the three parameters in the arguments bundle, so they survive the
        // fragment being recreated by the system; only param1 is read back, in onCreateView.
        ManagerActivitiesFragment fragment = new ManagerActivitiesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    private void setDescrption(final String desc, final TextView tv_readMore, final TextView tv_desc) {
        // A description over 70 characters is cut to its first 69 characters with the toggle
        // visible. For a 100-character note, 69 characters show with "read more"; a note of
        // exactly 70 characters takes the else branch and shows whole.
        if (desc != null && desc.length() > 70) {
            tv_readMore.setVisibility(View.VISIBLE);
            // substring(0, 69) keeps characters 0 to 68, so the shortened text is 69 characters
            // long.
            tv_desc.setText(desc.substring(0, 69));
        } else {
            // INVISIBLE rather than GONE keeps the toggle's space in the layout, so short and long
            // descriptions line up the same way.
            tv_readMore.setVisibility(View.INVISIBLE);
            tv_desc.setText(desc);
        }
        // A one-element array gives the anonymous listener a mutable flag, since captured locals
        // must be effectively final; each call gets its own flag, starting collapsed.
        final boolean[] read_cal = {false};
        tv_readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsed goes to expanded with the full text and "read less"; expanded goes
                // back to the 69-character cut and "read more".
                if (read_cal[0]) {
                    read_cal[0] = false;
                    tv_desc.setText(desc.substring(0, 69));
                    tv_readMore.setText("read more");
                } else {
                    read_cal[0] = true;
                    tv_desc.setText(desc);
                    tv_readMore.setText("read less");
                }
            }
        });
    }

    /**
     * Shows the activity titles of a remote visit.
     */
    private void setRemoteDisplayRecyview(RecyclerView rv, RemoteVisitModel detaillist) throws ArrayIndexOutOfBoundsException {
        // Builds one grid label per remote sub-activity. Customer sub-activities are checked
        // first; supplier ones are only used when the customer list is null or empty.
        if (detaillist.getSub_activities() != null && detaillist.getSub_activities().size() > 0) {
            List<String> title = new ArrayList<>();
            System.out.println("Remote CustomerRemote Title Size## " + detaillist.getSub_activities().size());
            // Each sub-activity gets at most one label: the first non-null list in this order
            // decides it, so a sub-activity holding both stock and an order is labelled "Stock".
            // One with none of these lists adds nothing.
            for (VisitSubActivititModel vs : detaillist.getSub_activities()) {
                if (vs.getCust_stock_lst() != null) {
                    title.add("Stock");
                } else if (vs.getOrder_lst() != null) {
                    title.add("Order");
                } else if (vs.getFree_sample_lst() != null) {
                    title.add("Free Sample");
                } else if (vs.getCust_collection_lst() != null) {
                    title.add("Collection");
                } else if (vs.getFeedback_list() != null) {
                    title.add("Feedback");
                } else if (vs.getCust_liveimage_lst() != null) {
                    title.add("Live Image");
                } else if (vs.getCust_return_lst() != null) {
                    title.add("Order Return");
                } else if (vs.getCust_geolocation_lst() != null) {
                    title.add("Geo Location");
                } else if (vs.getOrd_prod_supplied_lst() != null) {
                    title.add("Order Supplied");
                } else if (vs.getSurvey_lst() != null) {
                    title.add("Survey");
                } else if (vs.getBrochure_lst() != null) {
                    title.add("Brochure");
                }
            }
            // The labels are stored on the model itself, and the adapter at the end of this method
            // reads them back from there.
            detaillist.setTrackVisitName(title);
        } else if (detaillist.getSuppliersub_activities() != null && detaillist.getSuppliersub_activities().size() > 0) {
            List<String> title = new ArrayList<>();
            System.out.println("Remote Supplier Title Size## " + detaillist.getSuppliersub_activities().size());
            for (SupplierVisitSubActivititModel vs : detaillist.getSuppliersub_activities()) {
                if (vs.getSup_stock_lst() != null) {
                    title.add("Stock");
                } else if (vs.getOrder_lst() != null) {
                    title.add("Order");
                } else if (vs.getFree_sample_lst() != null) {
                    title.add("Free Sample");
                } else if (vs.getSup_collection_lst() != null) {
                    title.add("Collection");
                } else if (vs.getFeedback_list() != null) {
                    title.add("Feedback");
                } else if (vs.getSup_liveimage_lst() != null) {
                    title.add("Live Image");
                } else if (vs.getSup_return_lst() != null) {
                    title.add("Order Return");
                } else if (vs.getSup_geolocation_lst() != null) {
                    title.add("Geo Location");
                } else if (vs.getOrd_prod_supplied_lst() != null) {
                    title.add("Order Supplied");
                } else if (vs.getSurvey_lst() != null) {
                    title.add("Survey");
                } else if (vs.getBrochure_lst() != null) {
                    title.add("Brochure");
                }
            }
            detaillist.setTrackVisitName(title);

        }

        // Items do not change the RecyclerView's size, and nested scrolling is off so this grid
        // inside a list row does not take scroll gestures from the outer list.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // Rows are recycled, so this method runs many times on the same RecyclerView; the
        // decoration is added only the first time, otherwise spacing would grow with each bind.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpacesItemDecoration(1, 2));
        }
        // Labels are laid out three per row; for example five sub-activities give two rows of
        // three and two.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setAdapter(new VisitActivityViewActivity(detaillist.getTrackVisitName(), getContext()));
    }

    /**
     * Shows the remote supplier visit details.
     */
    private void setRemoteSupplierRecyviewDetails(final RecyclerView rv, RemoteVisitModel detaillist) throws ArrayIndexOutOfBoundsException {
        // Shows every remote supplier sub-activity in a vertical list inside the expanded row,
        // without nested scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);

        // A list that exists but is empty is replaced with one placeholder whose only content is
        // the text "No Activity", so the adapter shows a row saying so. A null list is left null
        // and passed on as null.
        if (detaillist.getSuppliersub_activities() != null && detaillist.getSuppliersub_activities().size() == 0) {
            System.out.println("Sub Activity List Size " + detaillist.getSuppliersub_activities().size());
            List<SupplierVisitSubActivititModel> supplierVisitSubActivititModels = new ArrayList<>();
            SupplierVisitSubActivititModel supplierVisitSubActivititModel = new SupplierVisitSubActivititModel();
            supplierVisitSubActivititModel.setNoActivity("No Activity");
            supplierVisitSubActivititModels.add(supplierVisitSubActivititModel);
            detaillist.setSuppliersub_activities(supplierVisitSubActivititModels);
        }
        if (detaillist.getSuppliersub_activities() != null) {
            System.out.println("Sub Activity List Size " + detaillist.getSuppliersub_activities().size());
        }

        // Remote visits have no profile picture, coordinates, next-visit fields, outcome or note,
        // so those parameters are passed as empty strings and the popup flag as false. This
        // fragment is the click listener, which routes form and collection taps to onClickForm and
        // onClickCollection.
        VisitDetailsSupplierAdapter adapter = new VisitDetailsSupplierAdapter(
                "",
                "", "",
                detaillist.getUser_fname(), detaillist.getSuppliersub_activities(),
                getContext(), detaillist.getRemote_intime(),
                detaillist.getRemote_outtime(), detaillist.getActivity_verify(), detaillist.getCust_name(), "", "",
                false, detaillist.getDuration(), "", "", "", "", "", mPRefs, this);
        rv.setAdapter(adapter);
    }

    /**
     * Shows the remote customer visit details.
     */
    private void setRemoteRecyviewDetails(final RecyclerView rv, RemoteVisitModel detaillist) throws ArrayIndexOutOfBoundsException {
        // Customer counterpart of setRemoteSupplierRecyviewDetails, built on the customer adapter,
        // which takes an extra int argument, passed here as 0, and a null listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);

        if (detaillist.getSub_activities() != null) {
            System.out.println("Sub Activity List Size " + detaillist.getSub_activities().size());
        }

        // As in the supplier version, only an existing empty list gets the single "No Activity"
        // placeholder; the placeholder is written into the model, so later binds see a one-item
        // list.
        if (detaillist.getSub_activities() != null && detaillist.getSub_activities().size() == 0) {
            System.out.println("Sub Activity List Size " + detaillist.getSub_activities().size());
            List<VisitSubActivititModel> visitSubActivititModellst = new ArrayList<>();
            VisitSubActivititModel visitSubActivititModel = new VisitSubActivititModel();
            visitSubActivititModel.setNoActivity("No Activity");
            visitSubActivititModellst.add(visitSubActivititModel);
            detaillist.setSub_activities(visitSubActivititModellst);
        }

        // The empty strings stand for profile picture, coordinates and next-visit fields that
        // remote visits do not carry, and the popup flag is false.
        VisitDetailsCustomerAdapter adapter = new VisitDetailsCustomerAdapter(
                "",
                "", "",
                detaillist.getUser_fname(),
                detaillist.getSub_activities(),
                getContext(), detaillist.getRemote_intime(),
                detaillist.getRemote_outtime(), detaillist.getActivity_verify(), detaillist.getCust_name(), "", "",
                false, detaillist.getDuration(), "", "", "", "", "", 0, mPRefs, null);
        rv.setAdapter(adapter);
    }

    /**
     * Shows the customer or supplier activity titles of a visit.
     */
    private void setDisplayRecyview(RecyclerView rv, VisitModel detaillist) throws ArrayIndexOutOfBoundsException {
        // Same labelling rule as setRemoteDisplayRecyview, for an on-site visit: customer
        // sub-activities take precedence, and each sub-activity gets the label of its first
        // non-null list in the order written.
        if (detaillist.getSub_activities() != null && detaillist.getSub_activities().size() > 0) {
            List<String> title = new ArrayList<>();
            System.out.println("Customer Title Size## " + detaillist.getSub_activities().size());
            for (VisitSubActivititModel vs : detaillist.getSub_activities()) {
                if (vs.getCust_stock_lst() != null) {
                    title.add("Stock");
                } else if (vs.getOrder_lst() != null) {
                    title.add("Order");
                } else if (vs.getFree_sample_lst() != null) {
                    title.add("Free Sample");
                } else if (vs.getCust_collection_lst() != null) {
                    title.add("Collection");
                } else if (vs.getFeedback_list() != null) {
                    title.add("Feedback");
                } else if (vs.getCust_liveimage_lst() != null) {
                    title.add("Live Image");
                } else if (vs.getCust_return_lst() != null) {
                    title.add("Order Return");
                } else if (vs.getCust_geolocation_lst() != null) {
                    title.add("Geo Location");
                } else if (vs.getOrd_prod_supplied_lst() != null) {
                    title.add("Order Supplied");
                } else if (vs.getSurvey_lst() != null) {
                    title.add("Survey");
                } else if (vs.getBrochure_lst() != null) {
                    title.add("Brochure");
                } else if (vs.getCustom_form_lst() != null) {
                    title.add("Custom Form");
                }
            }
            detaillist.setTrackVisitName(title);
        } else if (detaillist.getSuplliper_sub_activities() != null && detaillist.getSuplliper_sub_activities().size() > 0) {
            List<String> title = new ArrayList<>();
            System.out.println("Supplier Title Size## " + detaillist.getSuplliper_sub_activities().size());
            for (SupplierVisitSubActivititModel vs : detaillist.getSuplliper_sub_activities()) {
                if (vs.getSup_stock_lst() != null) {
                    title.add("Stock");
                } else if (vs.getOrder_lst() != null) {
                    title.add("Order");
                } else if (vs.getFree_sample_lst() != null) {
                    title.add("Free Sample");
                } else if (vs.getSup_collection_lst() != null) {
                    title.add("Collection");
                } else if (vs.getFeedback_list() != null) {
                    title.add("Feedback");
                } else if (vs.getSup_liveimage_lst() != null) {
                    title.add("Live Image");
                } else if (vs.getSup_return_lst() != null) {
                    title.add("Order Return");
                } else if (vs.getSup_geolocation_lst() != null) {
                    title.add("Geo Location");
                } else if (vs.getOrd_prod_supplied_lst() != null) {
                    title.add("Order Supplied");
                } else if (vs.getSurvey_lst() != null) {
                    title.add("Survey");
                } else if (vs.getBrochure_lst() != null) {
                    title.add("Brochure");
                } else if (vs.getCustom_form_lst() != null) {
                    title.add("Custom Form");
                }
            }
            detaillist.setTrackVisitName(title);
        }

        // Same grid setup as the remote version: fixed size, no nested scrolling, a single spacing
        // decoration however often the row is rebound, and three labels per row.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpacesItemDecoration(1, 2));
        }
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setAdapter(new VisitActivityViewActivity(detaillist.getTrackVisitName(), getContext()));
    }

    /**
     * Shows the supplier visit details.
     */
    private void setSupplierRecyviewDetails(RecyclerView rv, VisitModel detaillist) {
        // Shows the full supplier visit inside the expanded row, with vertical layout and nested
        // scrolling off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);
        // An existing but empty list becomes one "No Activity" placeholder written back into the
        // model; a null list is passed to the adapter unchanged.
        if (detaillist.getSuplliper_sub_activities() != null && detaillist.getSuplliper_sub_activities().size() == 0) {
            List<SupplierVisitSubActivititModel> supplierVisitSubActivititModels = new ArrayList<>();
            SupplierVisitSubActivititModel supplierVisitSubActivititModel = new SupplierVisitSubActivititModel();
            supplierVisitSubActivititModel.setNoActivity("No Activity");
            supplierVisitSubActivititModels.add(supplierVisitSubActivititModel);
            detaillist.setSuplliper_sub_activities(supplierVisitSubActivititModels);
        }
        // On-site visits are shown with the popup flag set, unlike remote visits, which pass
        // false.
        final boolean isPopup = true;
        // The supplier adapter gets the next visit purpose from getNext_visit_purpose_name, while
        // setRecyviewDetails passes getNext_visit_purpose. For supplier visits bindAdapter fills
        // both from the same JSON key, next_visit_purpose_name.
        VisitDetailsSupplierAdapter adapter = new VisitDetailsSupplierAdapter(
                detaillist.getUser_profile_pic(),
                detaillist.getVisit_latitude(), detaillist.getVisit_longitude(),
                detaillist.getUser_fname(), detaillist.getSuplliper_sub_activities(),
                getContext(), detaillist.getVisit_intime(),
                detaillist.getVisit_outtime(), detaillist.isActivity_verify(), detaillist.getCust_name(),
                detaillist.getLatitude(), detaillist.getLongitude(),
                isPopup, detaillist.getDuration(),
                detaillist.getNext_visit_datetime(), detaillist.getNext_visit_purpose_name(),
                detaillist.getVisit_outcome_image(),
                detaillist.getNote(), detaillist.getVisit_outcome(),
                mPRefs, this);
        rv.setAdapter(adapter);

        if (detaillist.getSuplliper_sub_activities() != null) {
            System.out.println("SubSupplier Activity List Size " + detaillist.getSuplliper_sub_activities().size());
        }
    }

    /**
     * Shows the customer visit details.
     */
    private void setRecyviewDetails(RecyclerView rv, VisitModel detaillist) {
        // Shows the full customer visit inside the expanded row, with vertical layout and nested
        // scrolling off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);

        if (detaillist.getSub_activities() != null) {
            System.out.println("Sub Customer zeroActivity List Size " + detaillist.getSub_activities().size());
        }

        // Same placeholder rule: an empty list becomes one "No Activity" entry stored in the
        // model, and a null list stays null.
        if (detaillist.getSub_activities() != null && detaillist.getSub_activities().size() == 0) {
            System.out.println("Sub Activity List Size " + detaillist.getSub_activities().size());
            List<VisitSubActivititModel> visitSubActivititModellst = new ArrayList<>();
            VisitSubActivititModel visitSubActivititModel = new VisitSubActivititModel();
            visitSubActivititModel.setNoActivity("No Activity");
            visitSubActivititModellst.add(visitSubActivititModel);
            detaillist.setSub_activities(visitSubActivititModellst);
        }
        final boolean isPopup = true;
        // Unlike the supplier version, the customer adapter gets an extra int argument of 0 and a
        // null listener, so taps inside customer visit details do not call back into this
        // fragment.
        VisitDetailsCustomerAdapter adapter = new VisitDetailsCustomerAdapter(
                detaillist.getUser_profile_pic(),
                detaillist.getVisit_latitude(), detaillist.getVisit_longitude(),
                detaillist.getUser_fname(),
                detaillist.getSub_activities(),
                getContext(), detaillist.getVisit_intime(),
                detaillist.getVisit_outtime(), detaillist.isActivity_verify(), detaillist.getCust_name(),
                detaillist.getLatitude(), detaillist.getLongitude(), isPopup,
                detaillist.getDuration(), detaillist.getNext_visit_datetime(),
                detaillist.getNext_visit_purpose(), detaillist.getVisit_outcome_image(),
                detaillist.getNote(), detaillist.getVisit_outcome(), 0,
                mPRefs, null);

        rv.setAdapter(adapter);
    }


    /**
     * Turns the activity data object into the adapter's day groups. Each key of jsonObject is a
     * day in dd-MM-yyyy form whose value is an array of entries, and each entry has one key naming
     * its activity kind with that activity as its value. Returns, collections and stock are also
     * written to the local database as they are parsed. The method runs on the caller's thread:
     * the worker thread when data comes from the server, the main thread when getData replays the
     * cache. Any JSONException stops the whole call, and nothing from that response is shown.
     */
    void bindAdapter(JSONObject jsonObject) throws JSONException {

        ArrayList<ActivityModel> activitylist = new ArrayList<>();

        // One ActivityModel per day key. The day text is kept as it is, because the comparator
        // near the end parses it back into a date to order the groups.
        for(Iterator<String> iter = jsonObject.keys(); iter.hasNext();) {
            ActivityModel items = new ActivityModel();
            String key = iter.next();
            items.setDate(key);
            List<Object> lists = new ArrayList<>();
            // getJSONArray throws JSONException when a day's value is not an array, which aborts
            // the whole parse.
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            for(int i = 0; i<jsonArray.length(); i++){
                JSONObject jsonObject_internal =jsonArray.getJSONObject(i);
                // Keys the switch does not name add nothing, so new activity kinds from the server
                // are ignored until a case is added for them.
                for(Iterator<String> iter_internal = jsonObject_internal.keys(); iter_internal.hasNext();){
                    String key_internal = iter_internal.next();
                    switch (key_internal){
                        // The four comment cases build the same model from the same fields and
                        // differ only in the label: both "external" keys become "External Comment"
                        // and both "internal" keys become "Internal Comment", which the comment
                        // row shows.
                        case "sup_external_comment_lst": {
                            CommentModel commentModel = new CommentModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            commentModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            commentModel.setCust_id(jsonObject1.optInt("cust_id"));
                            commentModel.setCust_name(jsonObject1.optString("cust_name"));
                            commentModel.setSup_id(jsonObject1.optInt("sup_id"));
                            commentModel.setSup_name(jsonObject1.optString("sup_name"));
                            commentModel.setUser_fname(jsonObject1.optString("user_fname"));
                            commentModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            commentModel.setUser_id(jsonObject1.optInt("user_id"));
                            commentModel.setComment(jsonObject1.optString("comment"));
                            commentModel.setComment_id(jsonObject1.optInt("comment_id"));
                            commentModel.setModule(jsonObject1.optString("module"));
                            commentModel.setComment_type("External Comment");
                            lists.add(commentModel);
                            break;
                        }
                        case "cust_external_comment_lst": {
                            CommentModel commentModel = new CommentModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            commentModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            commentModel.setCust_id(jsonObject1.optInt("cust_id"));
                            commentModel.setCust_name(jsonObject1.optString("cust_name"));
                            commentModel.setSup_id(jsonObject1.optInt("sup_id"));
                            commentModel.setSup_name(jsonObject1.optString("sup_name"));
                            commentModel.setUser_fname(jsonObject1.optString("user_fname"));
                            commentModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            commentModel.setUser_id(jsonObject1.optInt("user_id"));
                            commentModel.setComment(jsonObject1.optString("comment"));
                            commentModel.setComment_id(jsonObject1.optInt("comment_id"));
                            commentModel.setModule(jsonObject1.optString("module"));
                            commentModel.setComment_type("External Comment");
                            lists.add(commentModel);
                            break;
                        }
                        // Internal comments are stored with the type "Internal Comment"; the
                        // fields read are the same as for external ones.
                        case "cust_internal_comment_lst": {
                            CommentModel commentModel = new CommentModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            commentModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            commentModel.setCust_id(jsonObject1.optInt("cust_id"));
                            commentModel.setCust_name(jsonObject1.optString("cust_name"));
                            commentModel.setSup_id(jsonObject1.optInt("sup_id"));
                            commentModel.setSup_name(jsonObject1.optString("sup_name"));
                            commentModel.setUser_fname(jsonObject1.optString("user_fname"));
                            commentModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            commentModel.setUser_id(jsonObject1.optInt("user_id"));
                            commentModel.setComment(jsonObject1.optString("comment"));
                            commentModel.setComment_id(jsonObject1.optInt("comment_id"));
                            commentModel.setModule(jsonObject1.optString("module"));
                            commentModel.setComment_type("Internal Comment");
                            lists.add(commentModel);
                            break;
                        }
                        case "sup_internal_comment_lst": {
                            CommentModel commentModel = new CommentModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            commentModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            commentModel.setCust_id(jsonObject1.optInt("cust_id"));
                            commentModel.setCust_name(jsonObject1.optString("cust_name"));
                            commentModel.setSup_id(jsonObject1.optInt("sup_id"));
                            commentModel.setSup_name(jsonObject1.optString("sup_name"));
                            commentModel.setUser_fname(jsonObject1.optString("user_fname"));
                            commentModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            commentModel.setUser_id(jsonObject1.optInt("user_id"));
                            commentModel.setComment(jsonObject1.optString("comment"));
                            commentModel.setComment_id(jsonObject1.optInt("comment_id"));
                            commentModel.setModule(jsonObject1.optString("module"));
                            commentModel.setComment_type("Internal Comment");
                            lists.add(commentModel);
                            break;
                        }
                        // Order entries need ord_id: getInt throws JSONException when it is
                        // missing or not a number, and that aborts the whole parse. The optInt
                        // call a few lines later writes the same value again.
                        case "order_lst": {
                            OrderModel model = new OrderModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            model.setOrder_id(jsonObject1.getInt("ord_id"));
                            model.setComp_ord_id(jsonObject1.optInt("comp_ord_id"));
                            model.setUser_fname(jsonObject1.optString("user_fname"));
                            model.setOrder_cust_name(jsonObject1.optString("cust_name"));
                            model.setOrder_sup_name(jsonObject1.optString("sup_name"));
                            model.setOrder_status(jsonObject1.optInt("status"));
                            model.setOrder_add_date(jsonObject1.optString("add_dt"));
                            model.setOrder_fname(jsonObject1.optString("user_fname"));
                            model.setOrder_id(jsonObject1.optInt("ord_id"));
                            model.setOrder_sup_id(jsonObject1.optInt("sup_id"));
                            model.setOrder_cust_id(jsonObject1.optInt("cust_id"));
                            // The amount arrives as text and is parsed as a float. When
                            // ord_total_amount is missing, optString gives an empty string and
                            // Float.parseFloat throws NumberFormatException, which is not a
                            // JSONException.
                            model.setOrd_total_amount(Float.parseFloat(jsonObject1.optString("ord_total_amount")));
                            model.setAdd_dt(jsonObject1.optString("add_dt"));
                            model.setMdf_dt(jsonObject1.optString("mdf_dt"));
                            // getOrderMoreItems turns the products into one line per product, such
                            // as "Soap - Qty 3" and "Oil - Qty 1" joined by a newline;
                            // getJSONArray throws when products is missing.
                            model.setMoreTag(getOrderMoreItems(jsonObject1.getJSONArray("products")));
                            // total_qty receives the number of product lines, not the sum of their
                            // quantities: the two-product example above gives 2, not 4.
                            model.setTotal_qty(jsonObject1.getJSONArray("products").length());
                            model.setOrder_status_name(jsonObject1.optString("status_name"));
                            // The assigned supplier id is kept as text, exactly as sent; the order
                            // row checks only whether the name is empty.
                            model.setAssign_sup_name(jsonObject1.optString("sup_assigned_name"));
                            model.setAssign_sup_id(jsonObject1.optString("sup_assigned_id"));
                            lists.add(model);
                            break;
                        }
                        // Supply entries store the whole product array as a JSON string for the
                        // supplied-items screen. optJSONArray gives null when product is missing,
                        // and toString on null throws NullPointerException.
                        case "ord_prod_supplied_lst": {
                            SuppliedModel suppliedModel = new SuppliedModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            suppliedModel.setCust_id(jsonObject1.optInt("cust_id"));
                            suppliedModel.setSup_id(jsonObject1.optInt("sup_id"));
                            suppliedModel.setUser_fname(jsonObject1.optString("user_fname"));
                            suppliedModel.setSup_name(jsonObject1.optString("sup_name"));
                            suppliedModel.setCust_name(jsonObject1.optString("cust_name"));
                            suppliedModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            suppliedModel.setOrd_id(jsonObject1.optInt("ord_id"));
                            suppliedModel.setProd_id(jsonObject1.optInt("prod_id"));
                            suppliedModel.setQty(jsonObject1.optInt("qty"));
                            suppliedModel.setProd_name(jsonObject1.optString("prod_name"));
                            suppliedModel.setProduct(jsonObject1.optJSONArray("product").toString());
                            suppliedModel.setLr_no(jsonObject1.optString("lr_no"));
                            suppliedModel.setInvoice_amount(jsonObject1.optString("invoice_amount"));
                            suppliedModel.setInvoice_date(jsonObject1.optString("invoice_date"));
                            suppliedModel.setInvoice_no(jsonObject1.optString("invoice_no"));
                            suppliedModel.setComments(jsonObject1.optString("comments"));
                            // The price is parsed only when the key is present; when it is absent,
                            // setProd_price is not called.
                            if(jsonObject1.has("prod_price")){
                                suppliedModel.setProd_price(Float.parseFloat(jsonObject1.optString("prod_price")));
                            }
                            lists.add(suppliedModel);
                            break;
                        }
                        // A visit may come as one object or as an array; for an array only the
                        // first element is read, so further visits in the same array are not
                        // shown.
                        case "customer_visit_lst" : {
                            VisitModel visitModel = new VisitModel();
                            JSONObject jsonObj;
                            if(jsonObject_internal.get(key_internal) instanceof JSONObject) {
                                jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            } else {
                                jsonObj = jsonObject_internal.getJSONArray(key_internal).getJSONObject(0);
                            }

                            visitModel.setCust_id(jsonObj.optInt("cust_id"));
                            visitModel.setActivity_verify(jsonObj.optBoolean("activity_verify"));
                            visitModel.setUser_fname(jsonObj.optString("user_fname"));
                            visitModel.setAdd_dt(jsonObj.optString("add_dt"));
                            visitModel.setCust_name(jsonObj.optString("cust_name"));
                            // Empty coordinate texts become "0", so later number parsing of these
                            // values sees a number instead of an empty string.
                            visitModel.setVisit_latitude(jsonObj.optString("visit_latitude").isEmpty()? "0": jsonObj.optString("visit_latitude"));
                            visitModel.setVisit_longitude(jsonObj.optString("visit_longitude").isEmpty()? "0": jsonObj.optString("visit_longitude"));
                            visitModel.setLatitude(jsonObj.optString("latitude").isEmpty()? "0": jsonObj.optString("latitude"));
                            visitModel.setLongitude(jsonObj.optString("longitude").isEmpty()? "0": jsonObj.optString("longitude"));
                            visitModel.setModule(jsonObj.optString("module"));
                            visitModel.setUser_profile_pic(jsonObj.optString("user_profile_pic"));
                            visitModel.setDistance(jsonObj.optString("distance"));
                            visitModel.setVisit_outtime(jsonObj.optString("visit_outtime"));
                            visitModel.setIntime(jsonObj.optString("intime"));
                            visitModel.setOuttime(jsonObj.optString("outtime"));
                            visitModel.setDuration(jsonObj.optString("duration"));

                            // The next visit time falls back to the text "Not Defined" when the
                            // key is absent or empty. Because of this, the next-visit card in the
                            // row shows that text instead of being hidden.
                            if(jsonObj.has("next_visit_datetime") && jsonObj.optString("next_visit_datetime") != null && !jsonObj.optString("next_visit_datetime").isEmpty() && !jsonObj.optString("next_visit_datetime").equals("") && !jsonObj.optString("next_visit_datetime").equals(null)){
                                visitModel.setNext_visit_datetime(jsonObj.optString("next_visit_datetime"));
                            }else{
                                visitModel.setNext_visit_datetime("Not Defined");
                            }
                            visitModel.setNext_visit_purpose(jsonObj.optString("next_visit_purpose_name"));

                            visitModel.setNext_visit_notify(jsonObj.optString("next_visit_notify"));
                            visitModel.setNext_visit_notify_datetime(jsonObj.optString("next_visit_notify_datetime"));
                            visitModel.setVisit_intime(jsonObj.optString("visit_intime"));
                            visitModel.setVisit_outtime(jsonObj.optString("visit_outtime"));
                            visitModel.setVisit_outcome_image(jsonObj.optString("visit_outcome_image"));
                            visitModel.setVisit_outcome(jsonObj.optString("visit_outcome"));
                            visitModel.setNote(jsonObj.optString("note"));
                            visitModel.setNext_visit_notify_datetime(jsonObj.optString("next_visit_notify_datetime"));
                            visitModel.setNext_visit_notify(jsonObj.optString("next_visit_notify"));
                            visitModel.setNext_visit_purpose_name(jsonObj.optString("next_visit_purpose_name"));
                            // Fills the model's customer sub-activity list from sub_activities and
                            // stores the sub-activities' returns, collections and stock locally
                            // through subActivityLocalDB.
                            parsingCust_SubActivity(jsonObj,visitModel);
                            lists.add(visitModel);
                            break;
                        }
                        // In the supplier visit entry, names are mapped differently: user_fname
                        // receives sup_name and cust_name receives user_fname, while sup_name also
                        // holds the supplier's name. The visit row reads getSup_name for supplier
                        // visits.
                        case "supplier_visit_lst" : {
                            VisitModel visitModel = new VisitModel();
                            JSONObject jsonObj;
                            if(jsonObject_internal.get(key_internal) instanceof JSONObject) {
                                jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            } else {
                                jsonObj = jsonObject_internal.getJSONArray(key_internal).getJSONObject(0);
                            }
                            visitModel.setSup_id(jsonObj.optInt("sup_id"));
                            visitModel.setUser_fname(jsonObj.optString("sup_name"));
                            visitModel.setActivity_verify(jsonObj.optBoolean("activity_verify"));
                            visitModel.setCust_name(jsonObj.optString("user_fname"));
                            visitModel.setAdd_dt(jsonObj.optString("add_dt"));
                            visitModel.setSup_name(jsonObj.optString("sup_name"));
                            visitModel.setVisit_latitude(jsonObj.optString("visit_latitude").isEmpty()? "0": jsonObj.optString("visit_latitude"));
                            visitModel.setVisit_longitude(jsonObj.optString("visit_longitude").isEmpty()? "0": jsonObj.optString("visit_longitude"));
                            visitModel.setLatitude(jsonObj.optString("latitude").isEmpty()? "0": jsonObj.optString("latitude"));
                            visitModel.setLongitude(jsonObj.optString("longitude").isEmpty()? "0": jsonObj.optString("longitude"));
                            visitModel.setModule(jsonObj.optString("module"));
                            visitModel.setUser_profile_pic(jsonObj.optString("user_profile_pic"));
                            visitModel.setDistance(jsonObj.optString("distance"));
                            visitModel.setVisit_outcome_image(jsonObj.optString("visit_outcome_image"));
                            visitModel.setVisit_outcome(jsonObj.optString("visit_outcome"));
                            visitModel.setNote(jsonObj.optString("note"));
                            visitModel.setNext_visit_notify_datetime(jsonObj.optString("next_visit_notify_datetime"));
                            visitModel.setNext_visit_notify(jsonObj.optString("next_visit_notify"));
                            visitModel.setNext_visit_purpose_name(jsonObj.optString("next_visit_purpose_name"));
                            visitModel.setActivity_verify(jsonObj.optBoolean("activity_verify"));
                            visitModel.setAdd_dt(jsonObj.optString("add_dt"));
                            visitModel.setVisit_latitude(jsonObj.optString("visit_latitude").isEmpty()? "0": jsonObj.optString("visit_latitude"));
                            visitModel.setVisit_longitude(jsonObj.optString("visit_longitude").isEmpty()? "0": jsonObj.optString("visit_longitude"));
                            visitModel.setLatitude(jsonObj.optString("latitude").isEmpty()? "0": jsonObj.optString("latitude"));
                            visitModel.setLongitude(jsonObj.optString("longitude").isEmpty()? "0": jsonObj.optString("longitude"));
                            visitModel.setModule(jsonObj.optString("module"));
                            visitModel.setUser_profile_pic(jsonObj.optString("user_profile_pic"));
                            visitModel.setDistance(jsonObj.optString("distance"));
                            visitModel.setVisit_outtime(jsonObj.optString("visit_outtime"));
                            visitModel.setIntime(jsonObj.optString("intime"));
                            visitModel.setOuttime(jsonObj.optString("outtime"));
                            visitModel.setDuration(jsonObj.optString("duration"));

                            if(jsonObj.has("next_visit_datetime") && jsonObj.optString("next_visit_datetime") != null && !jsonObj.optString("next_visit_datetime").isEmpty() && !jsonObj.optString("next_visit_datetime").equals("") && !jsonObj.optString("next_visit_datetime").equals(null)){
                                visitModel.setNext_visit_datetime(jsonObj.optString("next_visit_datetime"));
                            }else{
                                visitModel.setNext_visit_datetime("Not Defined");
                            }
                            visitModel.setNext_visit_purpose(jsonObj.optString("next_visit_purpose_name"));
                            visitModel.setNext_visit_notify(jsonObj.optString("next_visit_notify"));
                            visitModel.setNext_visit_notify_datetime(jsonObj.optString("next_visit_notify_datetime"));
                            visitModel.setVisit_intime(jsonObj.optString("visit_intime"));
                            visitModel.setVisit_outtime(jsonObj.optString("visit_outtime"));
                            // Fills the supplier sub-activity list, which setDisplayRecyview and
                            // the expand toggle read; the customer list stays unset for this
                            // model.
                            parsingSupplier_SubActivity(jsonObj,visitModel);

                            lists.add(visitModel);
                            break;
                        }
                        // Remote activities share one key and are told apart by their module text.
                        // getString throws when module is missing; a module other than the two
                        // handled adds nothing.
                        case "remote_lst" : {
                            RemoteVisitModel visitModel1 = new RemoteVisitModel();
                            JSONObject jsonObj;
                            if(jsonObject_internal.get(key_internal) instanceof JSONObject) {
                                jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            } else {
                                jsonObj = jsonObject_internal.getJSONArray(key_internal).getJSONObject(0);
                            }
                            // Customer remote entry: besides the common fields,
                            // parsingRemoteCust_SubActivity fills the customer sub-activity list.
                            if(jsonObj.getString("module").equals("customer_remote_lst")) {

                                visitModel1.setCust_id(jsonObj.optInt("cust_id"));
                                visitModel1.setRemote_id(jsonObj.optInt("remote_id"));
                                visitModel1.setActivity_verify(jsonObj.optBoolean("activity_verify"));
                                visitModel1.setUser_fname(jsonObj.optString("user_fname"));
                                visitModel1.setAdd_dt(jsonObj.optString("add_dt"));
                                visitModel1.setCust_name(jsonObj.optString("cust_name"));
                                visitModel1.setType(jsonObj.optString("type"));
                                visitModel1.setRemote_intime(jsonObj.optString("remote_intime"));
                                visitModel1.setRemote_outtime(jsonObj.optString("remote_outtime"));
                                visitModel1.setIntime(jsonObj.optString("intime"));
                                visitModel1.setOuttime(jsonObj.optString("outtime"));
                                visitModel1.setDuration(jsonObj.optString("duration"));
                                visitModel1.setModule(jsonObj.optString("module"));

                                parsingRemoteCust_SubActivity(jsonObj,visitModel1);
                                lists.add(visitModel1);
                            }else if(jsonObj.getString("module").equals("supplier_remote_lst")){

                                visitModel1.setCust_id(jsonObj.optInt("sup_id"));
                                visitModel1.setUser_fname(jsonObj.optString("sup_name"));
                                visitModel1.setRemote_id(jsonObj.optInt("remote_id"));
                                visitModel1.setActivity_verify(jsonObj.optBoolean("activity_verify"));
                                visitModel1.setUser_fname(jsonObj.optString("user_fname"));
                                visitModel1.setAdd_dt(jsonObj.optString("add_dt"));
                                visitModel1.setType(jsonObj.optString("type"));
                                visitModel1.setRemote_intime(jsonObj.optString("remote_intime"));
                                visitModel1.setRemote_outtime(jsonObj.optString("remote_outtime"));
                                visitModel1.setIntime(jsonObj.optString("intime"));
                                visitModel1.setOuttime(jsonObj.optString("outtime"));
                                visitModel1.setDuration(jsonObj.optString("duration"));
                                visitModel1.setModule(jsonObj.optString("module"));

                                // Fills the supplier sub-activity list, which the remote row uses
                                // when module is "supplier_remote_lst".
                                parsingRemoteSupplier_SubActivity(jsonObj,visitModel1);
                                lists.add(visitModel1);
                            }
                            break;
                        }
                        // Supplier returns have no customer, so the customer id is 0 and the name
                        // empty. getInt("sup_id") throws JSONException when the id is missing,
                        // which aborts the parse.
                        case "sup_return_lst" : {
                            ReturnModel returnModel = new ReturnModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            returnModel.setCust_id(0);
                            returnModel.setSup_id(jsonObj.getInt("sup_id"));
                            returnModel.setReturns_id(jsonObj.optInt("returns_id"));
                            returnModel.setAdd_dt(jsonObj.optString("add_dt"));
                            // The date, supplier name and product lines sit in the nested
                            // sup_returns_info object, which must be present: getJSONObject throws
                            // otherwise.
                            JSONObject jsonObj_returns_date = jsonObj.getJSONObject("sup_returns_info");
                            returnModel.setSup_name(jsonObj_returns_date.optString("sup_name"));
                            returnModel.setCust_name("");
                            returnModel.setReturns_date(jsonObj_returns_date.optString("returns_date"));
                            returnModel.setUser_fname(jsonObj_returns_date.optString("user_fname"));
                            JSONArray product_array = jsonObj_returns_date.getJSONArray("prod_qty_of_sup_returns");
                            List<String> returns_qty = new ArrayList<>();
                            for(int product=0;product<product_array.length();product++){
                                JSONObject product_obj = product_array.getJSONObject(product);
                                returns_qty.add(product_obj.optString("returns_qty"));
                            }
                            // The model only keeps the number of product lines; the lines
                            // themselves go to the local return detail table below.
                            returnModel.setProduct(product_array.length());
                            // An existing local return is updated in place and its product lines
                            // are replaced: old detail rows are deleted before the current ones
                            // are added, so a line removed on the server does not linger. A new
                            // return is inserted with its lines.
                            if(db.CheckIdAvailableReturn(jsonObj.optInt("returns_id"))){
                                long returns_status = db.updateReturn(
                                        jsonObj.optInt("returns_id"), 0, "",
                                        jsonObj.optInt("sup_id"), jsonObj_returns_date.optString("sup_name"),
                                        "supplier", jsonObj.optString("add_dt"),
                                        jsonObj.optString("returns_latitude"), jsonObj.optString("returns_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                        jsonObj_returns_date.optString("returns_date"), jsonObj_returns_date.optString("status"), jsonObj.optInt("reason_id"), jsonObj.optString("reason"), jsonObj_returns_date.optString("returns_comments"),
                                        jsonObj_returns_date.optInt("add_by"), jsonObj_returns_date.optString("user_fname"), jsonObj_returns_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""));

                                // A result of -1 is treated as a failed write, and then the detail
                                // rows are left untouched.
                                if (returns_status != -1) {
                                    db.deleteReturnDetails(jsonObj.optInt("returns_id"));
                                    for(int products=0;products<product_array.length();products++) {
                                        JSONObject products_obj = product_array.getJSONObject(products);
                                        db.addReturnDetail(products_obj.optInt("returns_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                                products_obj.optInt("returns_qty"),products_obj.optInt("returns_id"));
                                    }
                                }
                            }else{
                                // The insert takes two more values than the update, the visit type
                                // from preferences and add_dt once more; updateReturn does not
                                // receive them.
                                long returns_status = db.addReturn(
                                        jsonObj.optInt("returns_id"), 0, "",
                                        jsonObj.optInt("sup_id"), jsonObj_returns_date.optString("sup_name"),
                                        "supplier", jsonObj.optString("add_dt"),
                                        jsonObj.optString("returns_latitude"), jsonObj.optString("returns_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                        jsonObj_returns_date.optString("returns_date"), jsonObj_returns_date.optString("status"), jsonObj.optInt("reason_id"), jsonObj.optString("reason"), jsonObj_returns_date.optString("returns_comments"),
                                        jsonObj_returns_date.optInt("add_by"), jsonObj_returns_date.optString("user_fname"), jsonObj_returns_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                                if (returns_status != -1) {
                                    for(int products=0;products<product_array.length();products++) {
                                        JSONObject products_obj = product_array.getJSONObject(products);
                                        db.addReturnDetail(products_obj.optInt("returns_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                                products_obj.optInt("returns_qty"),products_obj.optInt("returns_id"));
                                    }
                                }
                            }

                            lists.add(returnModel);
                            break;
                        }
                        // Customer returns mirror supplier returns with the ids reversed: sup_id
                        // is 0 and the nested object is cust_returns_info with
                        // prod_qty_of_cust_returns.
                        case "cust_return_lst" : {
                            ReturnModel returnModel = new ReturnModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            returnModel.setCust_id(jsonObj.optInt("cust_id"));
                            returnModel.setSup_id(0);
                            // getInt throws JSONException when returns_id is missing, so a
                            // customer return without an id aborts the whole parse.
                            returnModel.setReturns_id(jsonObj.getInt("returns_id"));
                            returnModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_returns_date = jsonObj.getJSONObject("cust_returns_info");
                            returnModel.setCust_name(jsonObj_returns_date.optString("cust_name"));
                            returnModel.setSup_name("");
                            returnModel.setReturns_date(jsonObj_returns_date.optString("returns_date"));
                            returnModel.setUser_fname(jsonObj_returns_date.optString("user_fname"));
                            JSONArray product_array = jsonObj_returns_date.getJSONArray("prod_qty_of_cust_returns");
                            List<String> returns_qty = new ArrayList<>();
                            for(int product=0;product<product_array.length();product++){
                                JSONObject product_obj = product_array.getJSONObject(product);
                                returns_qty.add(product_obj.optString("returns_qty"));
                            }
                            returnModel.setProduct(product_array.length());
                            // Same rule as for supplier returns: an existing row is updated and
                            // its product lines are deleted and written again, while a new row is
                            // inserted together with its lines.
                            if(db.CheckIdAvailableReturn(jsonObj.getInt("returns_id"))){
                                long returns_status = db.updateReturn(
                                        jsonObj.optInt("returns_id"), jsonObj.optInt("cust_id"), jsonObj_returns_date.optString("cust_name"),
                                        0, "",
                                        "customer", jsonObj.optString("add_dt"),
                                        jsonObj.optString("returns_latitude"), jsonObj.optString("returns_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                        jsonObj_returns_date.optString("returns_date"), jsonObj_returns_date.optString("status"), jsonObj.optInt("reason_id"), jsonObj.optString("reason"), jsonObj_returns_date.optString("returns_comments"),
                                        jsonObj_returns_date.optInt("add_by"), jsonObj_returns_date.optString("user_fname"), jsonObj_returns_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""));

                                if (returns_status != -1) {
                                    db.deleteReturnDetails(jsonObj.optInt("returns_id"));
                                    for(int products=0;products<product_array.length();products++) {
                                        JSONObject products_obj = product_array.getJSONObject(products);
                                        db.addReturnDetail(products_obj.optInt("returns_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                                products_obj.optInt("returns_qty"),products_obj.optInt("returns_id"));
                                    }
                                }
                            }else{
                                long returns_status = db.addReturn(
                                        jsonObj.optInt("returns_id"), jsonObj.optInt("cust_id"), jsonObj_returns_date.optString("cust_name"),
                                        0, "",
                                        "customer", jsonObj.optString("add_dt"),
                                        jsonObj.optString("returns_latitude"), jsonObj.optString("returns_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                        jsonObj_returns_date.optString("returns_date"), jsonObj_returns_date.optString("status"), jsonObj.optInt("reason_id"), jsonObj.optString("reason"), jsonObj_returns_date.optString("returns_comments"),
                                        jsonObj_returns_date.optInt("add_by"), jsonObj_returns_date.optString("user_fname"), jsonObj_returns_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                                if (returns_status != -1) {
                                    for(int products=0;products<product_array.length();products++) {
                                        JSONObject products_obj = product_array.getJSONObject(products);
                                        db.addReturnDetail(products_obj.optInt("returns_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                                products_obj.optInt("returns_qty"),products_obj.optInt("returns_id"));
                                    }
                                }
                            }
                            lists.add(returnModel);
                            break;
                        }
                        // Supplier collections are written with addCollection without first
                        // checking for an existing row, unlike returns, so the handler's insert
                        // decides what happens to a repeated coll_id.
                        case "sup_collection_lst" : {
                            CollectionModel collectionModel = new CollectionModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            collectionModel.setColl_id(jsonObj.optInt("coll_id"));
                            collectionModel.setCust_id(0);
                            collectionModel.setSup_id(jsonObj.optInt("sup_id"));
                            collectionModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_coll_date = jsonObj.getJSONObject("sup_collection_info");
                            collectionModel.setSup_name(jsonObj_coll_date.optString("sup_name"));
                            collectionModel.setCust_name("");
                            collectionModel.setColl_reciept_no(jsonObj_coll_date.optString("coll_reciept_no"));
                            collectionModel.setColl_date(jsonObj_coll_date.optString("coll_date"));
                            collectionModel.setPayment_mode_type_name(jsonObj_coll_date.optString("payment_mode_type_name"));
                            // optInt converts a decimal amount by truncation, so an amount of
                            // 1250.75 is stored and shown as 1250; text that is not a number gives
                            // 0.
                            collectionModel.setColl_amount(jsonObj_coll_date.optInt("coll_amount"));
                            collectionModel.setUser_fname(jsonObj_coll_date.optString("user_fname"));
                            // Linked orders are read with optJSONArray, so the array is null when
                            // the key is missing; the loop below calls length() on it whenever the
                            // insert succeeds.
                            JSONArray ordId_array = jsonObj_coll_date.optJSONArray("ord_ids_of_sup_collection");

                            long coll_status = db.addCollection(
                                    jsonObj.optInt("coll_id"), jsonObj_coll_date.optString("coll_reciept_no"),
                                    jsonObj_coll_date.optInt("coll_amount"),0, "",
                                    jsonObj.optInt("sup_id"), jsonObj_coll_date.optString("sup_name"),
                                    "supplier", jsonObj.optString("add_dt"),
                                    jsonObj.optString("coll_latitude"), jsonObj.optString("coll_longitude"),
                                    jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                    jsonObj_coll_date.optString("coll_date"), jsonObj_coll_date.optInt("payment_mode_type_id"),
                                    jsonObj_coll_date.optString("payment_mode_type_name"),jsonObj_coll_date.optString("coll_payment_text"),
                                    jsonObj_coll_date.optString("status"), jsonObj_coll_date.optInt("add_by"), jsonObj_coll_date.optString("user_fname"),
                                    jsonObj_coll_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                            // Each linked order is stored as a separate row tying coll_id to
                            // ord_id, and only after the collection row itself was written.
                            if(coll_status != -1){
                                for(int ord=0;ord<ordId_array.length();ord++){
                                    JSONObject ord_obj = ordId_array.getJSONObject(ord);
                                    db.addCollectionOrder(ord_obj.optInt("coll_ord_list_id"),ord_obj.optInt("coll_id"),ord_obj.optInt("ord_id"));
                                }
                            }
                            lists.add(collectionModel);
                            break;
                        }
                        // Customer collections mirror supplier ones, with the customer id and name
                        // filled, the supplier side set to 0 and empty, and the order ids under
                        // ord_ids_of_cust_collection.
                        case "cust_collection_lst" : {
                            CollectionModel collectionModel = new CollectionModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            collectionModel.setColl_id(jsonObj.optInt("coll_id"));
                            collectionModel.setCust_id(jsonObj.optInt("cust_id"));
                            collectionModel.setSup_id(0);
                            collectionModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_coll_date = jsonObj.getJSONObject("cust_collection_info");
                            collectionModel.setCust_name(jsonObj_coll_date.optString("cust_name"));
                            collectionModel.setSup_name("");
                            collectionModel.setColl_reciept_no(jsonObj_coll_date.optString("coll_reciept_no"));
                            collectionModel.setColl_date(jsonObj_coll_date.optString("coll_date"));
                            collectionModel.setPayment_mode_type_name(jsonObj_coll_date.optString("payment_mode_type_name"));
                            collectionModel.setColl_amount(jsonObj_coll_date.optInt("coll_amount"));
                            collectionModel.setUser_fname(jsonObj_coll_date.optString("user_fname"));
                            JSONArray ordId_array = jsonObj_coll_date.optJSONArray("ord_ids_of_cust_collection");

                            long coll_status = db.addCollection(
                                    jsonObj.optInt("coll_id"), jsonObj_coll_date.optString("coll_reciept_no"),
                                    jsonObj_coll_date.optInt("coll_amount"),jsonObj.optInt("cust_id"), jsonObj_coll_date.optString("cust_name"),
                                    0, "",
                                    "customer", jsonObj.optString("add_dt"),
                                    jsonObj.optString("coll_latitude"), jsonObj.optString("coll_longitude"),
                                    jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                    jsonObj_coll_date.optString("coll_date"), jsonObj_coll_date.optInt("payment_mode_type_id"),
                                    jsonObj_coll_date.optString("payment_mode_type_name"),jsonObj_coll_date.optString("coll_payment_text"),
                                    jsonObj_coll_date.optString("status"), jsonObj_coll_date.optInt("add_by"), jsonObj_coll_date.optString("user_fname"),
                                    jsonObj_coll_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                            if(coll_status != -1){
                                for(int ord=0;ord<ordId_array.length();ord++){
                                    JSONObject ord_obj = ordId_array.getJSONObject(ord);
                                    db.addCollectionOrder(ord_obj.optInt("coll_ord_list_id"),ord_obj.optInt("coll_id"),ord_obj.optInt("ord_id"));
                                }
                            }
                            lists.add(collectionModel);
                            break;
                        }
                        case "sup_stock_lst" : {
                            StockModel stockModel = new StockModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            // getInt makes stock_id mandatory; a missing id throws JSONException
                            // and the whole response is dropped.
                            stockModel.setStock_id(jsonObj.getInt("stock_id"));
                            stockModel.setCust_id(0);
                            stockModel.setSup_id(jsonObj.optInt("sup_id"));
                            stockModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_stock_date = jsonObj.getJSONObject("sup_stock_info");
                            stockModel.setSup_name(jsonObj_stock_date.optString("sup_name"));
                            stockModel.setCust_name("");
                            stockModel.setStock_date(jsonObj_stock_date.optString("stock_date"));
                            stockModel.setUser_fname(jsonObj_stock_date.optString("user_fname"));
                            JSONArray product_array = jsonObj_stock_date.getJSONArray("prod_qty_of_sup_stock");
                            List<String> stock_qty = new ArrayList<>();
                            for(int product=0;product<product_array.length();product++){
                                JSONObject product_obj = product_array.getJSONObject(product);
                                stock_qty.add(product_obj.optString("stock_qty"));
                            }
                            // The model keeps only the number of product lines, for example 3 for
                            // three stocked products; the lines go to the stock detail table.
                            stockModel.setProduct(product_array.length());
                            //add supplier stock
                            long stock_status = db.addStock(
                                    jsonObj.optInt("stock_id"), 0, "",
                                    jsonObj.optInt("sup_id"), jsonObj_stock_date.optString("sup_name"),
                                    "supplier", jsonObj.optString("add_dt"),
                                    jsonObj.optString("stock_latitude"), jsonObj.optString("stock_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                    jsonObj_stock_date.optString("stock_date"), jsonObj_stock_date.optString("status"), jsonObj_stock_date.optString("stock_comments"),
                                    jsonObj_stock_date.optInt("add_by"), jsonObj_stock_date.optString("user_fname"), jsonObj_stock_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""), mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                            // Stock rows are written without an existence check, and detail lines
                            // are added only when addStock did not return -1.
                            if (stock_status != -1) {
                                for(int products=0;products<product_array.length();products++) {
                                    JSONObject products_obj = product_array.getJSONObject(products);
                                    db.addStockDetail(products_obj.optInt("stock_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                            products_obj.optInt("stock_qty"),products_obj.optInt("stock_id"));
                                }
                            }

                            lists.add(stockModel);
                            break;
                        }
                        // Customer stock mirrors supplier stock, reading cust_stock_info and
                        // prod_qty_of_cust_stock and leaving the supplier side as 0 and empty.
                        case "cust_stock_lst" : {
                            StockModel stockModel = new StockModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            stockModel.setStock_id(jsonObj.getInt("stock_id"));
                            stockModel.setCust_id(jsonObj.optInt("cust_id"));
                            stockModel.setSup_id(0);
                            stockModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_stock_date = jsonObj.getJSONObject("cust_stock_info");
                            stockModel.setSup_name("");
                            stockModel.setCust_name(jsonObj_stock_date.optString("cust_name"));
                            stockModel.setStock_date(jsonObj_stock_date.optString("stock_date"));
                            stockModel.setUser_fname(jsonObj_stock_date.optString("user_fname"));
                            JSONArray product_array = jsonObj_stock_date.getJSONArray("prod_qty_of_cust_stock");
                            List<String> stock_qty = new ArrayList<>();
                            for(int product=0;product<product_array.length();product++){
                                JSONObject product_obj = product_array.getJSONObject(product);
                                stock_qty.add(product_obj.optString("stock_qty"));
                            }
                            stockModel.setProduct(product_array.length());
                            //add cust stock
                            long stock_status = db.addStock(
                                    jsonObj.getInt("stock_id"), jsonObj.optInt("cust_id"), jsonObj_stock_date.optString("cust_name"),
                                    0, "",
                                    "customer", jsonObj.optString("add_dt"),
                                    jsonObj.optString("stock_latitude"), jsonObj.optString("stock_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                    jsonObj_stock_date.optString("stock_date"), jsonObj_stock_date.optString("status"), jsonObj_stock_date.optString("stock_comments"),
                                    jsonObj_stock_date.optInt("add_by"), jsonObj_stock_date.optString("user_fname"), jsonObj_stock_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""), mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                            if (stock_status != -1) {
                                for(int products=0;products<product_array.length();products++) {
                                    JSONObject products_obj = product_array.getJSONObject(products);
                                    db.addStockDetail(products_obj.optInt("stock_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                            products_obj.optInt("stock_qty"),products_obj.optInt("stock_id"));
                                }
                            }
                            lists.add(stockModel);
                            break;
                        }
                        // Live image entries only build a model; nothing is written to the local
                        // database, and the row loads the image from the liveimage text.
                        case "sup_liveimage_lst": {
                            LiveImageModel liveImageModel = new LiveImageModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            liveImageModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            liveImageModel.setCust_id(jsonObject1.optInt("cust_id"));
                            liveImageModel.setCust_name(jsonObject1.optString("cust_name"));
                            liveImageModel.setSup_id(jsonObject1.optInt("sup_id"));
                            liveImageModel.setSup_name(jsonObject1.optString("sup_name"));
                            liveImageModel.setUser_fname(jsonObject1.optString("user_fname"));
                            liveImageModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            liveImageModel.setAdd_by(jsonObject1.optInt("add_by"));
                            liveImageModel.setImg_latitude(jsonObject1.optString("img_latitude"));
                            liveImageModel.setImg_longitude(jsonObject1.optString("img_longitude"));
                            liveImageModel.setLiveimage(jsonObject1.optString("liveimage"));
                            liveImageModel.setLiveimage_id(jsonObject1.optInt("liveimage_id"));
                            liveImageModel.setModule(jsonObject1.optString("module"));
                            lists.add(liveImageModel);
                            break;
                        }
                        case "cust_liveimage_lst": {
                            LiveImageModel liveImageModel = new LiveImageModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            liveImageModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            liveImageModel.setCust_id(jsonObject1.optInt("cust_id"));
                            liveImageModel.setCust_name(jsonObject1.optString("cust_name"));
                            liveImageModel.setSup_id(jsonObject1.optInt("sup_id"));
                            liveImageModel.setSup_name(jsonObject1.optString("sup_name"));
                            liveImageModel.setUser_fname(jsonObject1.optString("user_fname"));
                            liveImageModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            liveImageModel.setAdd_by(jsonObject1.optInt("add_by"));
                            liveImageModel.setImg_latitude(jsonObject1.optString("img_latitude"));
                            liveImageModel.setImg_longitude(jsonObject1.optString("img_longitude"));
                            liveImageModel.setLiveimage(jsonObject1.optString("liveimage"));
                            liveImageModel.setLiveimage_id(jsonObject1.optInt("liveimage_id"));
                            liveImageModel.setModule(jsonObject1.optString("module"));
                            lists.add(liveImageModel);
                            break;
                        }
                        // Free samples keep both a readable product summary, one "name - Qty n"
                        // line per product, and the raw products JSON, which the detail screen
                        // receives. A missing products array throws JSONException.
                        case "free_sample_lst": {
                            FreeSampleModel freeSampleModel = new FreeSampleModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            freeSampleModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            freeSampleModel.setCust_id(jsonObject1.optInt("cust_id"));
                            freeSampleModel.setCust_name(jsonObject1.optString("cust_name"));
                            freeSampleModel.setCust_type_id(jsonObject1.optInt("cust_type_id"));
                            freeSampleModel.setFree_sample_total_amount(jsonObject1.optInt("free_sample_total_amount"));
                            freeSampleModel.setLatitude(jsonObject1.optString("latitude"));
                            freeSampleModel.setLongitude(jsonObject1.optString("longitude"));
                            freeSampleModel.setOrg_id(jsonObject1.optInt("org_id"));
                            freeSampleModel.setSample_id(jsonObject1.optInt("sample_id"));
                            freeSampleModel.setStatus(jsonObject1.optInt("status"));
                            freeSampleModel.setStatus_name(jsonObject1.optString("status_name"));
                            freeSampleModel.setSup_assigned_id(jsonObject1.optInt("sup_assigned_id"));
                            freeSampleModel.setSup_id(jsonObject1.optInt("sup_id"));
                            freeSampleModel.setSup_name(jsonObject1.optString("sup_name"));
                            freeSampleModel.setSup_type_id(jsonObject1.optInt("sup_type_id"));
                            freeSampleModel.setUser_id(jsonObject1.optInt("user_id"));
                            freeSampleModel.setUser_fname(jsonObject1.optString("user_fname"));
                            freeSampleModel.setMoreTag(getOrderMoreItems(jsonObject1.getJSONArray("products")));
                            freeSampleModel.setProduct_detail(jsonObject1.getJSONArray("products").toString());
                            lists.add(freeSampleModel);
                            break;
                        }
                    }
                    // This runs once for every key of every entry, so the day's list is sorted
                    // again after each item that may have been added; when the loops finish it is
                    // in the order CustomComparator defines.
                    Collections.sort(lists, new CustomComparator());
                }
            }
            // The day group is added even when none of its entries matched a case; such a group
            // shows a header with no child rows.
            items.setLists(lists);
            activitylist.add(items);

        }
        // The Runnable below reads the parsed days through this final reference.
        final ArrayList<ActivityModel> stockArrayLists = activitylist;
        // When the fragment has been detached while parsing, getActivity is null and nothing is
        // shown; the data written to the local database stays.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // newest date first
                    Collections.sort(stockArrayLists, new Comparator<ActivityModel>() {
                        // The day keys must parse with dd-MM-yyyy; a key that does not makes parse
                        // throw ParseException, which is rethrown as IllegalArgumentException on
                        // the UI thread.
                        final DateFormat f = new SimpleDateFormat("dd-MM-yyyy");
                        @Override public int compare(ActivityModel arg0, ActivityModel arg1) {
                            try {
                                // Comparing the second argument with the first reverses the
                                // natural order, so a later day comes before an earlier one.
                                return f.parse(arg1.getDate()).compareTo(f.parse(arg0.getDate()));
                            } catch (ParseException e) {
                                throw new IllegalArgumentException(e);
                            }
                        }
                    });
                    // The spinner is stopped here, after a successful parse, instead of in
                    // get_User_Activity, so it keeps turning until the new list is ready.
                    swipeRefreshLayout.setRefreshing(false);
                    // A new adapter is built on every load instead of updating the old one, so the
                    // list always shows exactly the days of the latest response.
                    ExpandableListAdapter adapter = new ExpandableListAdapter(getActivity(), stockArrayLists);
                    listview.setAdapter(adapter);
                    // The empty view appears when stockArrayLists is empty, that is, when the data
                    // object had no day keys.
                    listview.setEmptyView(empty_view);

                }
            });
        }

    }

    /**
     * Reads a customer visit's sub_activities into the model and stores their returns, collections
     * and stock locally. An array is used when it is non-empty and its first element is not an
     * empty array: [] and [[]] are both skipped. An object is used only when it has no activity_id
     * key. In every other case the model's list is not set.
     */
    private void parsingCust_SubActivity(JSONObject visitValue, VisitModel visitModel) throws JSONException {

    GsonBuilder gsonBuilder=new GsonBuilder();
    // Gson uses this pattern for any Date fields of the model classes, so such values must look
    // like "M/d/yy hh:mm a" text to be read.
    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
    Gson gson=gsonBuilder.create();
    List<VisitSubActivititModel> subActivities;
        if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONArray && visitValue.getJSONArray("sub_activities").length()!=0) {
            if (!(visitValue.getJSONArray("sub_activities").get(0) instanceof JSONArray && visitValue.getJSONArray("sub_activities").getJSONArray(0).length() == 0)) {

                subActivities = new ArrayList<>();
                // Gson maps the whole array onto the model array at once; every element must fit
                // the model's structure, otherwise Gson throws, which is not a JSONException.
                VisitSubActivititModel[] subActivititModels = gson.fromJson(visitValue.getJSONArray("sub_activities").toString(), VisitSubActivititModel[].class);
                // Arrays.asList wraps the array in a fixed-size list; the set...Recyview helpers
                // replace the list with a new one instead of adding to it.
                subActivities = Arrays.asList(subActivititModels);
                visitModel.setSub_activities(subActivities);
                // The same JSON array is parsed a second time, by subActivityLocalDB, so that the
                // sub-activities' returns, collections and stock also reach the local database.
                subActivityLocalDB(visitValue.getJSONArray("sub_activities"));

                System.out.println("SubActivity objectSize###  " + subActivities.size());
            }
        }else if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONObject && !visitValue.getJSONObject("sub_activities").has("activity_id")) {
            // A single sub-activity object is wrapped in a one-element list for the model and in a
            // one-element JSONArray for subActivityLocalDB, so both paths have the same shape as
            // the array case.
            subActivities = new ArrayList<>();
            VisitSubActivititModel subActivititModel=gson.fromJson(visitValue.getJSONObject("sub_activities").toString(), VisitSubActivititModel.class);
            subActivities.add(subActivititModel);
            visitModel.setSub_activities(subActivities);
            JSONArray jsonArray=new JSONArray();
            jsonArray.put(visitValue.getJSONObject("sub_activities"));
            subActivityLocalDB(jsonArray);
            System.out.println("SubActivity EEESize###  " + subActivities.size());
        }

    }

    /**
     * Supplier counterpart of parsingCust_SubActivity with the same acceptance rules: a non-empty
     * array whose first element is not an empty array, or an object without activity_id. The
     * result goes to the model's supplier list.
     */
    private void parsingSupplier_SubActivity(JSONObject visitValue, VisitModel visitModel) throws JSONException {

    GsonBuilder gsonBuilder=new GsonBuilder();
    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
    Gson gson=gsonBuilder.create();
    List<SupplierVisitSubActivititModel> suplliper_sub_activities;

    if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONArray && visitValue.getJSONArray("sub_activities").length()!=0) {
     if (!(visitValue.getJSONArray("sub_activities").get(0) instanceof JSONArray && visitValue.getJSONArray("sub_activities").getJSONArray(0).length() == 0)) {

    SupplierVisitSubActivititModel[] subActivititModels = gson.fromJson(visitValue.getJSONArray("sub_activities").toString(), SupplierVisitSubActivititModel[].class);
    suplliper_sub_activities = Arrays.asList(subActivititModels);
    // The list is stored on the visit model, and the visit row later reads it for the grid labels
    // and the expanded details.
    visitModel.setSuplliper_sub_activities(suplliper_sub_activities);
    subActivityLocalDB(visitValue.getJSONArray("sub_activities"));

    System.out.println("SubActivity Size###InParsing  " + suplliper_sub_activities.size());
     }
    }else if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONObject && !visitValue.getJSONObject("sub_activities").has("activity_id")) {
        // A single supplier sub-activity object becomes a one-item list, and the same object is
        // passed to subActivityLocalDB inside a new JSONArray.
        SupplierVisitSubActivititModel suplliper_sub_activities1 = gson.fromJson(visitValue.getJSONObject("sub_activities").toString(), SupplierVisitSubActivititModel.class);
        suplliper_sub_activities = new ArrayList<>();
        suplliper_sub_activities.add(suplliper_sub_activities1);
        visitModel.setSuplliper_sub_activities(suplliper_sub_activities);
        JSONArray jsonArray=new JSONArray();
        jsonArray.put(visitValue.getJSONObject("sub_activities"));
        subActivityLocalDB(jsonArray);

        System.out.println("SubActivitySuppiler Size###ObjectParsing  " + suplliper_sub_activities.size());
    }

    }

    /**
     * Same rules as parsingCust_SubActivity, for a remote customer activity; the list goes to the
     * remote model's customer sub-activities.
     */
    private void parsingRemoteCust_SubActivity(JSONObject visitValue, RemoteVisitModel remoteVisitModel) throws JSONException {
    GsonBuilder gsonBuilder=new GsonBuilder();
    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
    Gson gson=gsonBuilder.create();
    List<VisitSubActivititModel> subActivities;
    if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONArray && visitValue.getJSONArray("sub_activities").length()!=0) {
        if (!(visitValue.getJSONArray("sub_activities").get(0) instanceof JSONArray && visitValue.getJSONArray("sub_activities").getJSONArray(0).length() == 0)) {

            subActivities = new ArrayList<>();
            VisitSubActivititModel[] subActivititModels = gson.fromJson(visitValue.getJSONArray("sub_activities").toString(), VisitSubActivititModel[].class);
            subActivities = Arrays.asList(subActivititModels);
            remoteVisitModel.setSub_activities(subActivities);
            subActivityLocalDB(visitValue.getJSONArray("sub_activities"));

            System.out.println("SubActivity Size###  " + subActivities.size());
        }
    }
    else if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONObject && !visitValue.getJSONObject("sub_activities").has("activity_id")) {
        subActivities = new ArrayList<>();
        VisitSubActivititModel subActivititModel=gson.fromJson(visitValue.getJSONObject("sub_activities").toString(), VisitSubActivititModel.class);
        subActivities.add(subActivititModel);
        remoteVisitModel.setSub_activities(subActivities);
        JSONArray jsonArray=new JSONArray();
        jsonArray.put(visitValue.getJSONObject("sub_activities"));
        subActivityLocalDB(jsonArray);
        System.out.println("SubActivity Size###  " + subActivities.size());
    }

    }

    /**
     * Same rules again, for a remote supplier activity; the list goes to the remote model's
     * supplier sub-activities, which the remote row uses when its module is "supplier_remote_lst".
     */
    private void parsingRemoteSupplier_SubActivity(JSONObject visitValue, RemoteVisitModel remoteVisitModel) throws JSONException {

    GsonBuilder gsonBuilder=new GsonBuilder();
    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
    Gson gson=gsonBuilder.create();
    List<SupplierVisitSubActivititModel> subActivities;
    // A non-empty array whose first element is itself an empty array, [[]], is treated like no
    // sub-activities at all.
    if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONArray && visitValue.getJSONArray("sub_activities").length()!=0 ) {
        if (!(visitValue.getJSONArray("sub_activities").get(0) instanceof JSONArray && visitValue.getJSONArray("sub_activities").getJSONArray(0).length() == 0)) {

            subActivities = new ArrayList<>();
            SupplierVisitSubActivititModel[] subActivititModels = gson.fromJson(visitValue.getJSONArray("sub_activities").toString(), SupplierVisitSubActivititModel[].class);
            subActivities = Arrays.asList(subActivititModels);
            remoteVisitModel.setSuppliersub_activities(subActivities);
            subActivityLocalDB(visitValue.getJSONArray("sub_activities"));

            System.out.println("SubActivityRemote Supllier Size###  " + subActivities.size());
        }
    }
    else if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONObject && !visitValue.getJSONObject("sub_activities").has("activity_id")) {
        subActivities = new ArrayList<>();
        SupplierVisitSubActivititModel subActivititModel=gson.fromJson(visitValue.getJSONObject("sub_activities").toString(), SupplierVisitSubActivititModel.class);
        subActivities.add(subActivititModel);
        remoteVisitModel.setSuppliersub_activities(subActivities);
        JSONArray jsonArray=new JSONArray();
        jsonArray.put(visitValue.getJSONObject("sub_activities"));
        subActivityLocalDB(jsonArray);

        System.out.println("SubActivitySuppiler Size###  " + subActivities.size());
    }
    }

    /**
     * Walks sub-activity JSON and keeps the local database in step with it. Each key of each
     * element names one activity kind: returns are added or updated with their product lines
     * replaced, customer stock is added only when not yet stored, supplier collections need their
     * info object, and supplier stock is always inserted. A nested visit_lst is parsed through the
     * visit parsers, which call back into this method for the visit's own sub-activities.
     */
    private void subActivityLocalDB(JSONArray data) throws JSONException {

        List<Object> subActivitys = new ArrayList<>();
        // getJSONObject throws when an element is not an object, and that JSONException is passed
        // up to the parse that called this method.
        for (int i = 0; i < data.length(); i++) {
            JSONObject object = data.getJSONObject(i);
            Iterator<String> itHomescreenData = object.keys();
            while (itHomescreenData.hasNext()) {
                String key = itHomescreenData.next();
                JSONObject subact;
                switch (key) {
                    case "cust_collection_lst":
                        subact = object.getJSONObject("cust_collection_lst");

                        CollectionModel collectionModel = new CollectionModel();
                        collectionModel.setColl_id(subact.optInt("coll_id"));
                        collectionModel.setCust_id(subact.optInt("cust_id"));
                        collectionModel.setSup_id(0);
                        collectionModel.setAdd_dt(subact.optString("add_dt"));

                        break;
                    // Customer return inside a visit: getInt makes returns_id mandatory, and the
                    // nested cust_returns_info object must be present.
                    case "cust_return_lst":
                        subact = object.getJSONObject("cust_return_lst");

                        ReturnModel returnModel = new ReturnModel();
                        returnModel.setCust_id(subact.optInt("cust_id"));
                        returnModel.setSup_id(0);
                        returnModel.setReturns_id(subact.getInt("returns_id"));
                        returnModel.setAdd_dt(subact.optString("add_dt"));

                        JSONObject return_info = subact.getJSONObject("cust_returns_info");

                        returnModel.setCust_name(return_info.optString("cust_name"));
                        returnModel.setSup_name("");
                        returnModel.setReturns_date(return_info.optString("returns_date"));
                        returnModel.setUser_fname(return_info.optString("user_fname"));

                        JSONArray stockQty = return_info.getJSONArray("prod_qty_of_cust_returns");
                        List<String> values = new ArrayList<>();
                        for (int m = 0; m < stockQty.length(); m++) {
                            JSONObject jsonObject = stockQty.getJSONObject(m);
                             values.add(jsonObject.optString("returns_qty"));
                        }

                        returnModel.setProduct(stockQty.length());

                        // A return not yet stored is inserted with all its product lines; a stored
                        // one goes through updateReturn below instead.
                        if (!db.CheckIdAvailableReturn(subact.getInt("returns_id"))) {

                            long retn = db.addReturn(subact.optInt("returns_id"),
                                    subact.optInt("cust_id"),
                                    return_info.optString("cust_name"),
                                    0,
                                    "",
                                    "customer",
                                    subact.optString("add_dt"),
                                    subact.optString("returns_latitude"),
                                    subact.optString("returns_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    return_info.optString("returns_date"),
                                    return_info.optString("status"),
                                    subact.optInt("reason_id"),
                                    subact.optString("reason"),
                                    return_info.optString("returns_comments"),
                                    return_info.optInt("add_by"),
                                    return_info.optString("user_fname"),
                                    return_info.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""),
                                    mPRefs.getString("Visit_in_Type", ""),
                                    subact.optString("add_dt"));

                            // Product lines are only written when the insert reported a row, that
                            // is, when it did not return -1.
                            if (retn != -1) {
                                for (int l = 0; l < stockQty.length(); l++) {
                                    JSONObject jsonObject = stockQty.getJSONObject(l);
                                    db.addReturnDetail(jsonObject.optInt("returns_prod_list_id"),
                                            jsonObject.optInt("prod_id"),
                                            jsonObject.optString("prod_name"),
                                            jsonObject.optInt("returns_qty"),
                                            jsonObject.optInt("returns_id"));
                                }
                            }

                        } else {
                            // The update takes no visit type and no second add date, unlike the
                            // insert above.
                            long updateCount = db.updateReturn(subact.optInt("returns_id"),
                                    subact.optInt("cust_id"),
                                    return_info.optString("cust_name"),
                                    0,
                                    "",
                                    "customer",
                                    subact.optString("add_dt"),
                                    subact.optString("returns_latitude"),
                                    subact.optString("returns_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    return_info.optString("returns_date"),
                                    return_info.optString("status"),
                                    subact.optInt("reason_id"),
                                    subact.optString("reason"),
                                    return_info.optString("returns_comments"),
                                    return_info.optInt("add_by"),
                                    return_info.optString("user_fname"),
                                    return_info.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""));

                            if (updateCount != -1) {
                                // replace the stored product lines of an existing return
                                db.deleteReturnDetails(subact.optInt("returns_id"));
                                for (int l = 0; l < stockQty.length(); l++) {
                                    JSONObject jsonObject = stockQty.getJSONObject(l);
                                    db.addReturnDetail(jsonObject.optInt("returns_prod_list_id"),
                                            jsonObject.optInt("prod_id"),
                                            jsonObject.optString("prod_name"),
                                            jsonObject.optInt("returns_qty"),
                                            jsonObject.optInt("returns_id"));
                                }
                            }
                        }

                        subActivitys.add(returnModel);

                        break;
                    // Customer stock inside a visit, read from cust_stock_info; getInt makes
                    // stock_id mandatory.
                    case "cust_stock_lst":
                        subact = object.getJSONObject("cust_stock_lst");

                        StockModel stockModel = new StockModel();
                        stockModel.setStock_id(subact.getInt("stock_id"));
                        stockModel.setCust_id(subact.optInt("cust_id"));
                        stockModel.setSup_id(0);
                        stockModel.setAdd_dt(subact.optString("add_dt"));

                        JSONObject stockInfo = subact.getJSONObject("cust_stock_info");

                        stockModel.setSup_name("");
                        stockModel.setCust_name(stockInfo.optString("cust_name"));
                        stockModel.setStock_date(stockInfo.optString("stock_date"));
                        stockModel.setUser_fname(stockInfo.optString("user_fname"));

                        JSONArray stockqty = stockInfo.getJSONArray("prod_qty_of_cust_stock");
                        List<String> stock = new ArrayList<>();
                        for (int j = 0; j < stockqty.length(); j++) {
                            JSONObject jsonObject = stockqty.getJSONObject(j);
                            stock.add(jsonObject.optString("stock_qty"));
                        }

                        stockModel.setProduct(stockqty.length());

                        // stock already stored locally is left untouched
                        if (!db.CheckIdAvailableStock(subact.getInt("stock_id"))) {

                            // The stock row and its product lines are written only here, when
                            // CheckIdAvailableStock found no row with this id.
                            long stock_id = db.addStock(subact.getInt("stock_id"),
                                    subact.optInt("cust_id"),
                                    stockInfo.optString("cust_name"),
                                    0,
                                    "",
                                    "customer",
                                    subact.optString("add_dt"),
                                    subact.optString("stock_latitude"),
                                    subact.optString("stock_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    stockInfo.optString("stock_date"),
                                    stockInfo.optString("status"),
                                    stockInfo.optString("stock_comments"),
                                    stockInfo.optInt("add_by"),
                                    stockInfo.optString("user_fname"),
                                    stockInfo.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""),
                                    mPRefs.getString("Visit_in_Type", ""),
                                    subact.optString("add_dt"));

                            // Detail lines take their stock_id from each product object, not from
                            // the parent entry.
                            if (stock_id != -1) {
                                for (int j = 0; j < stockqty.length(); j++) {
                                    JSONObject jsonObject = stockqty.getJSONObject(j);
                                    db.addStockDetail(jsonObject.optInt("stock_prod_list_id"),
                                            jsonObject.optInt("prod_id"),
                                            jsonObject.optString("prod_name"),
                                            jsonObject.optInt("stock_qty"),
                                            jsonObject.optInt("stock_id"));
                                }
                            }

                        }

                        subActivitys.add(stockModel);

                        break;

                    // Supplier collections inside a visit are stored only when sup_collection_info
                    // is present; without it the model keeps just the ids and add date.
                    case "sup_collection_lst":
                        subact = object.getJSONObject("sup_collection_lst");

                        CollectionModel sup_collectionModel = new CollectionModel();
                        sup_collectionModel.setColl_id(subact.optInt("coll_id"));
                        sup_collectionModel.setCust_id(0);
                        sup_collectionModel.setSup_id(subact.optInt("sup_id"));
                        sup_collectionModel.setAdd_dt(subact.optString("add_dt"));

                        if (subact.has("sup_collection_info")) {
                            JSONObject supinfo = subact.getJSONObject("sup_collection_info");

                            sup_collectionModel.setSup_name(supinfo.optString("sup_name"));
                            sup_collectionModel.setCust_name("");
                            sup_collectionModel.setColl_reciept_no(supinfo.optString("coll_reciept_no"));
                            sup_collectionModel.setColl_date(supinfo.optString("coll_date"));
                            sup_collectionModel.setPayment_mode_type_name(supinfo.optString("payment_mode_type_name"));
                            sup_collectionModel.setColl_amount(supinfo.optInt("coll_amount"));
                            sup_collectionModel.setUser_fname(supinfo.optString("user_fname"));

                            // optJSONArray gives null when ord_ids_of_sup_collection is missing,
                            // and the loop below reads it whenever the insert succeeds.
                            JSONArray orderArray = supinfo.optJSONArray("ord_ids_of_sup_collection");
                            // As in bindAdapter, collections are inserted without first checking
                            // whether the id is already stored.
                            long supcollection = db.addCollection(subact.optInt("coll_id"),
                                    supinfo.optString("coll_reciept_no"),
                                    supinfo.optInt("coll_amount"),
                                    0,
                                    "",
                                    subact.optInt("sup_id"),
                                    supinfo.optString("sup_name"),
                                    "supplier",
                                    subact.optString("add_dt"),
                                    subact.optString("coll_latitude"),
                                    subact.optString("coll_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    supinfo.optString("coll_date"),
                                    supinfo.optInt("payment_mode_type_id"),
                                    supinfo.optString("payment_mode_type_name"),
                                    supinfo.optString("coll_payment_text"),
                                    supinfo.optString("status"),
                                    supinfo.optInt("add_by"),
                                    supinfo.optString("user_fname"),
                                    supinfo.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""),
                                    mPRefs.getString("Visit_in_Type", ""),
                                    subact.optString("add_dt"));

                            if (supcollection != -1) {
                                for (int j = 0; j < orderArray.length(); j++) {

                                    JSONObject orderObject;
                                    orderObject = orderArray.getJSONObject(j);
                                    db.addCollectionOrder(orderObject.optInt("coll_ord_list_id"),
                                            orderObject.optInt("coll_id"),
                                            orderObject.optInt("ord_id"));
                                }

                            }

                        }

                        subActivitys.add(sup_collectionModel);
                        break;

                    // Supplier return inside a visit: getInt makes sup_id mandatory, while
                    // returns_id is read with optInt and becomes 0 when missing.
                    case "sup_return_lst":
                        subact = object.getJSONObject("sup_return_lst");

                        ReturnModel sup_returnModel = new ReturnModel();
                        sup_returnModel.setCust_id(0);
                        sup_returnModel.setSup_id(subact.getInt("sup_id"));
                        sup_returnModel.setReturns_id(subact.optInt("returns_id"));
                        sup_returnModel.setAdd_dt(subact.optString("add_dt"));

                        JSONObject sup_returninfo = subact.getJSONObject("sup_returns_info");

                        sup_returnModel.setSup_name(sup_returninfo.optString("sup_name"));
                        sup_returnModel.setCust_name("");
                        sup_returnModel.setReturns_date(sup_returninfo.optString("returns_date"));
                        sup_returnModel.setUser_fname(sup_returninfo.optString("user_fname"));

                        JSONArray supStockQty = sup_returninfo.getJSONArray("prod_qty_of_sup_returns");
                        List<String> sup_values = new ArrayList<>();
                        for (int m = 0; m < supStockQty.length(); m++) {
                            JSONObject jsonObject = supStockQty.getJSONObject(m);
                            sup_values.add(jsonObject.optString("returns_qty"));
                        }

                        sup_returnModel.setProduct(supStockQty.length());

                        // New returns are inserted with their lines; stored ones are updated and
                        // their lines deleted and written again.
                        if (!db.CheckIdAvailableReturn(subact.optInt("returns_id"))) {

                            long sup_retn = db.addReturn(subact.optInt("returns_id"),
                                    0,
                                    "",
                                    subact.optInt("sup_id"),
                                    sup_returninfo.optString("sup_name"),
                                    "supplier",
                                    subact.optString("add_dt"),
                                    subact.optString("returns_latitude"),
                                    subact.optString("returns_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    sup_returninfo.optString("returns_date"),
                                    sup_returninfo.optString("status"),
                                    subact.optInt("reason_id"),
                                    subact.optString("reason"),
                                    sup_returninfo.optString("returns_comments"),
                                    sup_returninfo.optInt("add_by"),
                                    sup_returninfo.optString("user_fname"),
                                    sup_returninfo.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""),
                                    mPRefs.getString("Visit_in_Type", ""),
                                    subact.optString("add_dt"));

                            if (sup_retn != -1) {
                                for (int l = 0; l < supStockQty.length(); l++) {
                                    JSONObject jsonObject = supStockQty.getJSONObject(l);
                                    db.addReturnDetail(jsonObject.optInt("returns_prod_list_id"),
                                            jsonObject.optInt("prod_id"),
                                            jsonObject.optString("prod_name"),
                                            jsonObject.optInt("returns_qty"),
                                            jsonObject.optInt("returns_id"));
                                }
                            }

                        } else {
                            long updateCount = db.updateReturn(subact.optInt("returns_id"),
                                    0,
                                    "",
                                    subact.optInt("sup_id"),
                                    sup_returninfo.optString("sup_name"),
                                    "supplier",
                                    subact.optString("add_dt"),
                                    subact.optString("returns_latitude"),
                                    subact.optString("returns_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    sup_returninfo.optString("returns_date"),
                                    sup_returninfo.optString("status"),
                                    subact.optInt("reason_id"),
                                    subact.optString("reason"),
                                    sup_returninfo.optString("returns_comments"),
                                    sup_returninfo.optInt("add_by"),
                                    sup_returninfo.optString("user_fname"),
                                    sup_returninfo.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""));

                            if (updateCount != -1) {
                                db.deleteReturnDetails(subact.optInt("returns_id"));
                                for (int l = 0; l < supStockQty.length(); l++) {
                                    JSONObject jsonObject = supStockQty.getJSONObject(l);
                                    db.addReturnDetail(jsonObject.optInt("returns_prod_list_id"),
                                            jsonObject.optInt("prod_id"),
                                            jsonObject.optString("prod_name"),
                                            jsonObject.optInt("returns_qty"),
                                            jsonObject.optInt("returns_id"));
                                }
                            }
                        }

                        subActivitys.add(sup_returnModel);
                        break;

                    // Supplier stock inside a visit is inserted without the existence check used
                    // for customer stock a few cases above.
                    case "sup_stock_lst":
                        subact = object.getJSONObject("sup_stock_lst");

                        StockModel sup_stockModel = new StockModel();
                        sup_stockModel.setStock_id(subact.getInt("stock_id"));
                        sup_stockModel.setCust_id(0);
                        sup_stockModel.setSup_id(subact.optInt("sup_id"));
                        sup_stockModel.setAdd_dt(subact.optString("add_dt"));

                        JSONObject sup_stockInfo = subact.getJSONObject("sup_stock_info");

                        sup_stockModel.setSup_name(sup_stockInfo.optString("sup_name"));
                        sup_stockModel.setCust_name("");
                        sup_stockModel.setStock_date(sup_stockInfo.optString("stock_date"));
                        sup_stockModel.setUser_fname(sup_stockInfo.optString("user_fname"));

                        JSONArray sup_stockqty = sup_stockInfo.getJSONArray("prod_qty_of_sup_stock");
                        List<String> sup_stock = new ArrayList<>();
                        for (int j = 0; j < sup_stockqty.length(); j++) {
                            JSONObject jsonObject = sup_stockqty.getJSONObject(j);
                            sup_stock.add(jsonObject.optString("stock_qty"));
                        }

                        sup_stockModel.setProduct(sup_stockqty.length());

                        long sup_stock_id = db.addStock(subact.optInt("stock_id"),
                                0,
                                "",
                                subact.optInt("sup_id"),
                                sup_stockInfo.optString("sup_name"),
                                "supplier",
                                subact.optString("add_dt"),
                                subact.optString("stock_latitude"),
                                subact.optString("stock_longitude"),
                                subact.optString("latitude"),
                                subact.optString("longitude"),
                                sup_stockInfo.optString("stock_date"),
                                sup_stockInfo.optString("status"),
                                sup_stockInfo.optString("stock_comments"),
                                sup_stockInfo.optInt("add_by"),
                                sup_stockInfo.optString("user_fname"),
                                sup_stockInfo.optString("user_profile_pic"),
                                org_id,
                                false,
                                mPRefs.getString("Visit_in_id", ""),
                                mPRefs.getString("Visit_in_Time", ""),
                                mPRefs.getString("Visit_in_Type", ""),
                                subact.optString("add_dt"));

                        // Lines are only added when addStock did not return -1.
                        if (sup_stock_id != -1) {
                            for (int j = 0; j < sup_stockqty.length(); j++) {
                                JSONObject jsonObject = sup_stockqty.getJSONObject(j);
                                db.addStockDetail(jsonObject.optInt("stock_prod_list_id"),
                                        jsonObject.optInt("prod_id"),
                                        jsonObject.optString("prod_name"),
                                        jsonObject.optInt("stock_qty"),
                                        jsonObject.optInt("stock_id"));
                            }
                        }

                        subActivitys.add(sup_stockModel);

                        break;

                    // Live images inside a visit only become models; nothing is stored for them
                    // here.
                    case "cust_liveimage_lst":
                        subact = object.getJSONObject("cust_liveimage_lst");

                        LiveImageModel cust_liveImageModel = new LiveImageModel();
                        cust_liveImageModel.setAdd_dt(subact.optString("add_dt"));
                        cust_liveImageModel.setCust_id(subact.optInt("cust_id"));
                        cust_liveImageModel.setCust_name(subact.optString("cust_name"));
                        cust_liveImageModel.setSup_id(subact.optInt("sup_id"));
                        cust_liveImageModel.setSup_name(subact.optString("sup_name"));
                        cust_liveImageModel.setUser_fname(subact.optString("user_fname"));
                        cust_liveImageModel.setActivity_id(subact.optInt("activity_id"));
                        cust_liveImageModel.setAdd_by(subact.optInt("add_by"));
                        cust_liveImageModel.setImg_latitude(subact.optString("img_latitude"));
                        cust_liveImageModel.setImg_longitude(subact.optString("img_longitude"));
                        cust_liveImageModel.setLiveimage(subact.optString("liveimage"));
                        cust_liveImageModel.setLiveimage_id(subact.optInt("liveimage_id"));
                        cust_liveImageModel.setModule(subact.optString("module"));
                        subActivitys.add(cust_liveImageModel);

                        break;

                    case "sup_liveimage_lst":
                        subact = object.getJSONObject("sup_liveimage_lst");

                        LiveImageModel sup_liveImageModel = new LiveImageModel();
                        sup_liveImageModel.setAdd_dt(subact.optString("add_dt"));
                        sup_liveImageModel.setCust_id(subact.optInt("cust_id"));
                        sup_liveImageModel.setCust_name(subact.optString("cust_name"));
                        sup_liveImageModel.setSup_id(subact.optInt("sup_id"));
                        sup_liveImageModel.setSup_name(subact.optString("sup_name"));
                        sup_liveImageModel.setUser_fname(subact.optString("user_fname"));
                        sup_liveImageModel.setActivity_id(subact.optInt("activity_id"));
                        sup_liveImageModel.setAdd_by(subact.optInt("add_by"));
                        sup_liveImageModel.setImg_latitude(subact.optString("img_latitude"));
                        sup_liveImageModel.setImg_longitude(subact.optString("img_longitude"));
                        sup_liveImageModel.setLiveimage(subact.optString("liveimage"));
                        sup_liveImageModel.setLiveimage_id(subact.optInt("liveimage_id"));
                        sup_liveImageModel.setModule(subact.optString("module"));

                        subActivitys.add(sup_liveImageModel);

                        break;

                    // optJSONArray gives null when product is missing, and toString on that null
                    // throws NullPointerException, which is not a JSONException.
                    case "ord_prod_supplied_lst":
                        subact = object.getJSONObject("ord_prod_supplied_lst");

                        SuppliedModel productSupply = new SuppliedModel();
                        productSupply.setCust_id(subact.optInt("cust_id"));
                        productSupply.setSup_id(subact.optInt("sup_id"));
                        productSupply.setUser_fname(subact.optString("user_fname"));
                        productSupply.setSup_name(subact.optString("sup_name"));
                        productSupply.setCust_name(subact.optString("cust_name"));
                        productSupply.setAdd_dt(subact.optString("add_dt"));

                        productSupply.setOrd_id(subact.optInt("ord_id"));
                        productSupply.setProd_id(subact.optInt("prod_id"));
                        productSupply.setQty(subact.optInt("qty"));

                        productSupply.setProd_name(subact.optString("prod_name"));

                        JSONArray array = subact.optJSONArray("product");
                        productSupply.setProduct(array.toString());

                        productSupply.setLr_no(subact.optString("lr_no"));
                        productSupply.setInvoice_amount(subact.optString("invoice_amount"));
                        productSupply.setInvoice_date(subact.optString("invoice_date"));
                        productSupply.setInvoice_no(subact.optString("invoice_no"));
                        productSupply.setComments(subact.optString("comments"));
                        // The price is only parsed when present; when it is absent, setProd_price
                        // is not called.
                        if (subact.has("prod_price")) {
                            productSupply.setProd_price(Float.parseFloat(subact.optString("prod_price")));

                        }

                        subActivitys.add(productSupply);

                        break;

                    // Like the visit cases in bindAdapter, an array value contributes only its
                    // first element.
                    case "supplier_visit_lst":
                        if (object.get("supplier_visit_lst") instanceof JSONObject) {
                            subact = object.getJSONObject("supplier_visit_lst");
                        } else {
                            subact = (object.getJSONArray("supplier_visit_lst")).getJSONObject(0);
                        }

                        VisitModel supplierVisitModel = new VisitModel();

                        supplierVisitModel.setCust_id(0);
                        supplierVisitModel.setSup_id(subact.optInt("sup_id"));
                        supplierVisitModel.setSup_name(subact.optString("sup_name"));
                        supplierVisitModel.setUser_fname(subact.optString("user_fname"));
                        supplierVisitModel.setCust_name("");
                        supplierVisitModel.setAdd_dt(subact.optString("add_dt"));

                        subActivitys.add(supplierVisitModel);

                        break;

                    case "customer_visit_lst":
                        if (object.get("customer_visit_lst") instanceof JSONObject) {
                            subact = object.getJSONObject("customer_visit_lst");
                        } else {
                            subact = (object.getJSONArray("customer_visit_lst")).getJSONObject(0);
                        }

                        VisitModel customerVisitModel = new VisitModel();

                        customerVisitModel.setCust_id(subact.optInt("cust_id"));
                        customerVisitModel.setUser_fname(subact.optString("user_fname"));
                        customerVisitModel.setCust_name(subact.optString("cust_name"));
                        customerVisitModel.setSup_id(0);
                        customerVisitModel.setSup_name("");
                        customerVisitModel.setAdd_dt(subact.optString("add_dt"));

                        subActivitys.add(customerVisitModel);

                        break;

                    // getInt makes ord_id mandatory, and ord_total_amount must hold a number,
                    // because parseFloat of the empty text optString gives for a missing key
                    // throws NumberFormatException.
                    case "order_lst":
                        subact = object.getJSONObject("order_lst");

                        OrderModel orderModel = new OrderModel();
                        orderModel.setOrder_id(subact.getInt("ord_id"));
                        orderModel.setComp_ord_id(subact.optInt("comp_ord_id"));
                        orderModel.setUser_fname(subact.optString("user_fname"));
                        orderModel.setOrder_cust_name(subact.optString("cust_name"));
                        orderModel.setOrder_sup_name(subact.optString("sup_name"));
                        orderModel.setOrder_status(subact.optInt("status"));
                        orderModel.setOrder_add_date(subact.optString("add_dt"));

                        orderModel.setOrder_fname(subact.optString("user_fname"));
                        orderModel.setOrder_id(subact.optInt("ord_id"));
                        orderModel.setOrder_sup_id(subact.optInt("sup_id"));
                        orderModel.setOrder_cust_id(subact.optInt("cust_id"));

                        orderModel.setOrd_total_amount(Float.parseFloat(subact.optString("ord_total_amount")));
                        orderModel.setAdd_dt(subact.optString("add_dt"));
                        orderModel.setMdf_dt(subact.optString("mdf_dt"));

                        orderModel.setMoreTag(getOrderMoreItems(subact.getJSONArray("products")));
                        orderModel.setTotal_qty(subact.getJSONArray("products").length());

                        orderModel.setOrder_status_name(subact.optString("status_name"));
                        orderModel.setAssign_sup_name(subact.optString("sup_assigned_name"));
                        orderModel.setAssign_sup_id(subact.optString("sup_assigned_id"));

                        subActivitys.add(orderModel);

                        break;

                    // A nested visit of either kind: the module text decides which parser runs.
                    // getString throws when module is missing, and any other module value adds
                    // nothing.
                    case "visit_lst":
                        if (object.get("visit_lst") instanceof JSONObject) {
                            subact = object.getJSONObject("visit_lst");
                        } else {
                            subact = (object.getJSONArray("visit_lst")).getJSONObject(0);
                        }

                        if (subact.getString("module").equals("customer_visit_lst")) {
                            VisitModel cust_visitModel = new VisitModel();

                            cust_visitModel.setCust_id(subact.optInt("cust_id"));
                            cust_visitModel.setActivity_verify(subact.optBoolean("activity_verify"));
                            cust_visitModel.setUser_fname(subact.optString("user_fname"));
                            cust_visitModel.setAdd_dt(subact.optString("add_dt"));
                            cust_visitModel.setCust_name(subact.optString("cust_name"));
                            cust_visitModel.setVisit_latitude(subact.optString("visit_latitude").isEmpty() ? "0" : subact.optString("visit_latitude"));
                            cust_visitModel.setVisit_longitude(subact.optString("visit_longitude").isEmpty() ? "0" : subact.optString("visit_longitude"));
                            cust_visitModel.setLatitude(subact.optString("latitude").isEmpty() ? "0" : subact.optString("latitude"));
                            cust_visitModel.setLongitude(subact.optString("longitude").isEmpty() ? "0" : subact.optString("longitude"));
                            cust_visitModel.setModule(subact.optString("module"));
                            cust_visitModel.setUser_profile_pic(subact.optString("user_profile_pic"));
                            cust_visitModel.setDistance(subact.optString("distance"));

                            cust_visitModel.setVisit_outtime(subact.optString("visit_outtime"));
                            cust_visitModel.setIntime(subact.optString("intime"));
                            cust_visitModel.setOuttime(subact.optString("outtime"));
                            cust_visitModel.setDuration(subact.optString("duration"));

                            // Absent or empty next visit times become "Not Defined", the same
                            // fallback bindAdapter uses.
                            if (subact.has("next_visit_datetime")) {
                                if (subact.optString("next_visit_datetime") == null || subact.optString("next_visit_datetime").isEmpty() || subact.optString("next_visit_datetime").equals("") || subact.optString("next_visit_datetime").equals(null))
                                    cust_visitModel.setNext_visit_datetime("Not Defined");
                                else
                                    cust_visitModel.setNext_visit_datetime(subact.optString("next_visit_datetime"));
                            } else {
                                cust_visitModel.setNext_visit_datetime("Not Defined");
                            }
                            cust_visitModel.setNext_visit_purpose(subact.optString("next_visit_purpose"));
                            cust_visitModel.setNext_visit_notify(subact.optString("next_visit_notify"));
                            cust_visitModel.setNext_visit_notify_datetime(subact.optString("next_visit_notify_datetime"));

                            cust_visitModel.setVisit_intime(subact.optString("visit_intime"));
                            cust_visitModel.setVisit_outtime(subact.optString("visit_outtime"));
                            cust_visitModel.setVisit_outcome_image(subact.optString("visit_outcome_image"));
                            cust_visitModel.setVisit_outcome(subact.optString("visit_outcome"));

                            cust_visitModel.setNote(subact.optString("note"));
                            cust_visitModel.setNext_visit_notify_datetime(subact.optString("next_visit_notify_datetime"));
                            cust_visitModel.setNext_visit_notify(subact.optString("next_visit_notify"));
                            cust_visitModel.setNext_visit_purpose_name(subact.optString("next_visit_purpose_name"));

                            // Recursion point: the nested visit's sub_activities are parsed, and
                            // subActivityLocalDB runs again for them. The depth is bounded by how
                            // deeply the JSON nests visits.
                            parsingCust_SubActivity(subact, cust_visitModel);

                            subActivitys.add(cust_visitModel);

                        } else if (subact.getString("module").equals("supplier_visit_lst")) {

                            VisitModel sup_visitModel = new VisitModel();

                            sup_visitModel.setSup_id(subact.optInt("sup_id"));
                            sup_visitModel.setSup_name(subact.optString("sup_name"));

                            sup_visitModel.setActivity_verify(subact.optBoolean("activity_verify"));
                            sup_visitModel.setUser_fname(subact.optString("user_fname"));
                            sup_visitModel.setAdd_dt(subact.optString("add_dt"));
                            sup_visitModel.setSup_name(subact.optString("sup_name"));
                            sup_visitModel.setVisit_latitude(subact.optString("visit_latitude").isEmpty() ? "0" : subact.optString("visit_latitude"));
                            sup_visitModel.setVisit_longitude(subact.optString("visit_longitude").isEmpty() ? "0" : subact.optString("visit_longitude"));
                            sup_visitModel.setLatitude(subact.optString("latitude").isEmpty() ? "0" : subact.optString("latitude"));
                            sup_visitModel.setLongitude(subact.optString("longitude").isEmpty() ? "0" : subact.optString("longitude"));
                            sup_visitModel.setModule(subact.optString("module"));
                            sup_visitModel.setUser_profile_pic(subact.optString("user_profile_pic"));
                            sup_visitModel.setDistance(subact.optString("distance"));

                            sup_visitModel.setVisit_outcome_image(subact.optString("visit_outcome_image"));
                            sup_visitModel.setVisit_outcome(subact.optString("visit_outcome"));
                            sup_visitModel.setNote(subact.optString("note"));
                            sup_visitModel.setNext_visit_notify_datetime(subact.optString("next_visit_notify_datetime"));
                            sup_visitModel.setNext_visit_notify(subact.optString("next_visit_notify"));
                            sup_visitModel.setNext_visit_purpose(subact.optString("next_visit_purpose_name"));

                            sup_visitModel.setActivity_verify(subact.optBoolean("activity_verify"));
                            sup_visitModel.setAdd_dt(subact.optString("add_dt"));
                            sup_visitModel.setVisit_latitude(subact.optString("visit_latitude").isEmpty() ? "0" : subact.optString("visit_latitude"));
                            sup_visitModel.setVisit_longitude(subact.optString("visit_longitude").isEmpty() ? "0" : subact.optString("visit_longitude"));
                            sup_visitModel.setLatitude(subact.optString("latitude").isEmpty() ? "0" : subact.optString("latitude"));
                            sup_visitModel.setLongitude(subact.optString("longitude").isEmpty() ? "0" : subact.optString("longitude"));
                            sup_visitModel.setModule(subact.optString("module"));
                            sup_visitModel.setUser_profile_pic(subact.optString("user_profile_pic"));
                            sup_visitModel.setDistance(subact.optString("distance"));

                            sup_visitModel.setVisit_outtime(subact.optString("visit_outtime"));
                            sup_visitModel.setIntime(subact.optString("intime"));
                            sup_visitModel.setOuttime(subact.optString("outtime"));
                            sup_visitModel.setDuration(subact.optString("duration"));

                            if (subact.has("next_visit_datetime")) {
                                if (subact.optString("next_visit_datetime") == null || subact.optString("next_visit_datetime").isEmpty() || subact.optString("next_visit_datetime").equals("") || subact.optString("next_visit_datetime").equals(null))
                                    sup_visitModel.setNext_visit_datetime("Not Defined");
                                else
                                    sup_visitModel.setNext_visit_datetime(subact.optString("next_visit_datetime"));
                            } else {
                                sup_visitModel.setNext_visit_datetime("Not Defined");
                            }
                            sup_visitModel.setNext_visit_purpose(subact.optString("next_visit_purpose"));
                            sup_visitModel.setNext_visit_notify(subact.optString("next_visit_notify"));
                            sup_visitModel.setNext_visit_notify_datetime(subact.optString("next_visit_notify_datetime"));
                            sup_visitModel.setVisit_intime(subact.optString("visit_intime"));
                            sup_visitModel.setVisit_outtime(subact.optString("visit_outtime"));

                            // Supplier nested visits fill the supplier sub-activity list and store
                            // their sub-activities the same way.
                            parsingSupplier_SubActivity(subact, sup_visitModel);

                            subActivitys.add(sup_visitModel);
                        }
                        break;

                    // Comment cases only build models with their type label; no database writes
                    // happen for comments.
                    case "cust_internal_comment_lst":
                        subact = object.getJSONObject("cust_internal_comment_lst");

                        CommentModel cust_internal_commentModel = new CommentModel();
                        cust_internal_commentModel.setAdd_dt(subact.optString("add_dt"));
                        cust_internal_commentModel.setCust_id(subact.optInt("cust_id"));
                        cust_internal_commentModel.setCust_name(subact.optString("cust_name"));
                        cust_internal_commentModel.setSup_id(subact.optInt("sup_id"));
                        cust_internal_commentModel.setSup_name(subact.optString("sup_name"));
                        cust_internal_commentModel.setUser_fname(subact.optString("user_fname"));
                        cust_internal_commentModel.setActivity_id(subact.optInt("activity_id"));
                        cust_internal_commentModel.setUser_id(subact.optInt("user_id"));
                        cust_internal_commentModel.setComment(subact.optString("comment"));
                        cust_internal_commentModel.setComment_id(subact.optInt("comment_id"));
                        cust_internal_commentModel.setModule(subact.optString("module"));

                        cust_internal_commentModel.setComment_type("Internal Comment");

                        subActivitys.add(cust_internal_commentModel);

                        break;

                    case "cust_external_comment_lst":
                        subact = object.getJSONObject("cust_external_comment_lst");

                        CommentModel cust_external_commentModel = new CommentModel();
                        cust_external_commentModel.setAdd_dt(subact.optString("add_dt"));
                        cust_external_commentModel.setCust_id(subact.optInt("cust_id"));
                        cust_external_commentModel.setCust_name(subact.optString("cust_name"));
                        cust_external_commentModel.setSup_id(subact.optInt("sup_id"));
                        cust_external_commentModel.setSup_name(subact.optString("sup_name"));
                        cust_external_commentModel.setUser_fname(subact.optString("user_fname"));
                        cust_external_commentModel.setActivity_id(subact.optInt("activity_id"));
                        cust_external_commentModel.setUser_id(subact.optInt("user_id"));
                        cust_external_commentModel.setComment(subact.optString("comment"));
                        cust_external_commentModel.setComment_id(subact.optInt("comment_id"));
                        cust_external_commentModel.setModule(subact.optString("module"));

                        cust_external_commentModel.setComment_type("External Comment");
                        subActivitys.add(cust_external_commentModel);

                        break;

                    case "sup_internal_comment_lst":
                        subact = object.getJSONObject("sup_internal_comment_lst");

                        CommentModel sup_internal_commentModel = new CommentModel();
                        sup_internal_commentModel.setAdd_dt(subact.optString("add_dt"));
                        sup_internal_commentModel.setCust_id(subact.optInt("cust_id"));
                        sup_internal_commentModel.setCust_name(subact.optString("cust_name"));
                        sup_internal_commentModel.setSup_id(subact.optInt("sup_id"));
                        sup_internal_commentModel.setSup_name(subact.optString("sup_name"));
                        sup_internal_commentModel.setUser_fname(subact.optString("user_fname"));
                        sup_internal_commentModel.setActivity_id(subact.optInt("activity_id"));
                        sup_internal_commentModel.setUser_id(subact.optInt("user_id"));
                        sup_internal_commentModel.setComment(subact.optString("comment"));
                        sup_internal_commentModel.setComment_id(subact.optInt("comment_id"));
                        sup_internal_commentModel.setModule(subact.optString("module"));
                        sup_internal_commentModel.setComment_type("Internal Comment");

                        subActivitys.add(sup_internal_commentModel);

                        break;

                    case "sup_external_comment_lst":
                        subact = object.getJSONObject("sup_external_comment_lst");

                        CommentModel sup_external_commentModel = new CommentModel();
                        sup_external_commentModel.setAdd_dt(subact.optString("add_dt"));
                        sup_external_commentModel.setCust_id(subact.optInt("cust_id"));
                        sup_external_commentModel.setCust_name(subact.optString("cust_name"));
                        sup_external_commentModel.setSup_id(subact.optInt("sup_id"));
                        sup_external_commentModel.setSup_name(subact.optString("sup_name"));
                        sup_external_commentModel.setUser_fname(subact.optString("user_fname"));
                        sup_external_commentModel.setActivity_id(subact.optInt("activity_id"));
                        sup_external_commentModel.setUser_id(subact.optInt("user_id"));
                        sup_external_commentModel.setComment(subact.optString("comment"));
                        sup_external_commentModel.setComment_id(subact.optInt("comment_id"));
                        sup_external_commentModel.setModule(subact.optString("module"));

                        sup_external_commentModel.setComment_type("External Comment");
                        subActivitys.add(sup_external_commentModel);

                        break;

                    // Free samples inside a visit need a products array; getJSONArray throws
                    // JSONException when it is missing.
                    case "free_sample_lst":
                        JSONObject freeSmpobject = object.getJSONObject("free_sample_lst");

                        FreeSampleModel freeSampleModel = new FreeSampleModel();

                        freeSampleModel.setAdd_dt(freeSmpobject.optString("add_dt"));
                        freeSampleModel.setCust_id(freeSmpobject.optInt("cust_id"));
                        freeSampleModel.setCust_name(freeSmpobject.optString("cust_name"));
                        freeSampleModel.setCust_type_id(freeSmpobject.optInt("cust_type_id"));
                        freeSampleModel.setFree_sample_total_amount(freeSmpobject.optInt("free_sample_total_amount"));
                        freeSampleModel.setLatitude(freeSmpobject.optString("latitude"));
                        freeSampleModel.setLongitude(freeSmpobject.optString("longitude"));
                        freeSampleModel.setOrg_id(freeSmpobject.optInt("org_id"));
                        freeSampleModel.setSample_id(freeSmpobject.optInt("sample_id"));
                        freeSampleModel.setStatus(freeSmpobject.optInt("status"));

                        freeSampleModel.setStatus_name(freeSmpobject.optString("status_name"));
                        freeSampleModel.setSup_assigned_id(freeSmpobject.optInt("sup_assigned_id"));
                        freeSampleModel.setSup_id(freeSmpobject.optInt("sup_id"));
                        freeSampleModel.setSup_name(freeSmpobject.optString("sup_name"));
                        freeSampleModel.setSup_type_id(freeSmpobject.optInt("sup_type_id"));
                        freeSampleModel.setUser_id(freeSmpobject.optInt("user_id"));
                        freeSampleModel.setUser_fname(freeSmpobject.optString("user_fname"));

                        freeSampleModel.setMoreTag(getOrderMoreItems(freeSmpobject.getJSONArray("products")));
                        freeSampleModel.setProduct_detail(freeSmpobject.getJSONArray("products").toString());

                        subActivitys.add(freeSampleModel);
                        break;

                }
            }
        }

    }


    /**
     * Fetches the salesman's activities on a new thread, caches the data object in the Couchbase
     * document named by salesman_id, then parses it with bindAdapter on that same thread. The
     * response must have success true and a response.result object with a data object inside it. A
     * non-object result shows the empty view; a failed request or success false shows a toast;
     * parse or cache errors show a toast too.
     */
    void get_User_Activity(final String salesman_id, String logged_in_userid, String comp_id, final String token) {
        // The spinner is switched on here on the calling thread, before the worker starts; every
        // outcome below switches it off through runOnUiThread.
        swipeRefreshLayout.setRefreshing(true);
        new Thread(new Runnable() {
            public void run() {
                // The request asks for page 1 with a limit of 1000 and authenticates with the
                // token getData passes in. The call blocks, which is why it runs on this worker
                // thread.
                final String responseStr = WebAccess.executeGetRequest("user/activitylst?user_id=" +
                        salesman_id + "&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id+"&limit=1000&page=1", token);
                // A null response is handled like success false, with the failure toast.
                if (responseStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (jsonObject.getBoolean("success")) {
                            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                            // result may arrive as something other than an object, for example an
                            // array when there are no activities; that case stops the spinner and
                            // shows the empty view instead of parsing.
                            if (jsonObjectResponse.get("result") instanceof JSONObject) {
                                JSONObject resultJsonObj = jsonObjectResponse.getJSONObject("result");
                                // getJSONObject throws when result has no data object, and that
                                // lands in the catch below.
                                JSONObject responseJsonObj = resultJsonObj.getJSONObject("data");

                                // Cache the activity list so it can be shown offline
                                Map<String, Object> props = new HashMap<String, Object>();
                                // The data object is stored as one JSON string under UserList,
                                // which getData reads back and parses when offline.
                                props.put("UserList", responseJsonObj.toString());

                                // getDocument gives the document with this id, creating it when
                                // none exists; getData deletes any earlier copy before starting
                                // this request.
                                Document document = database.getDocument(salesman_id);

                                document.putProperties(props);

                                // Parsing and the local database writes run on this worker thread,
                                // and bindAdapter hands only the list update to the UI thread.
                                bindAdapter(responseJsonObj);
                            } else {
                                // When the fragment is already detached, getActivity is null and
                                // the result is dropped without touching views.
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeRefreshLayout.setRefreshing(false);
                                            listview.setEmptyView(empty_view);
                                        }
                                    });
                            }
                        } else {
                            // The server answered but reported failure, so the user sees the same
                            // toast as for a missing response.
                            showLoadFailed();
                        }

                    } catch (JSONException | CouchbaseLiteException e) {
                        // The Runnable captures e, allowed because a multi-catch parameter is
                        // effectively final; the toast must be shown on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(getActivity(), "somethings went wrong try again",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                        e.printStackTrace();
                    }
                } else {
                    showLoadFailed();
                }
            }
        }).start();

    }

    /**
     * Stops the spinner and shows a short failure toast, posted to the UI thread because callers
     * run on the worker thread; nothing happens when the fragment is detached.
     */
    private void showLoadFailed() {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "somethings went wrong try again",
                            Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * Chooses between a network load and a cached replay. Online, the cached document is deleted
     * and a fresh request starts. Offline, the cached UserList JSON is parsed right here on the
     * main thread, or a toast is shown when there is no cache.
     */
    private void getData(String forwarding_user_id, String logged_in_userid, String comp_id) {
        // getExistingDocument returns null instead of creating a document, so a null here means no
        // data has been cached for this salesman yet.
        Document document = database.getExistingDocument(forwarding_user_id);
        // The spinner starts before the online check; the offline branch stops it right away.
        swipeRefreshLayout.setRefreshing(true);

        if (Utils.isOnline(getActivity())) {

            if (document != null) {
                try {
                    // The cached copy is removed before the request starts, so after a failed
                    // request the next offline load finds no document and shows the no-connection
                    // toast.
                    document.delete();
                } catch (CouchbaseLiteException e) {
                    e.printStackTrace();
                }
            }

            // The stored token is read here and passed on, so a token saved later in preferences
            // is used by the next load.
            get_User_Activity(forwarding_user_id, logged_in_userid, comp_id, mPRefs.getString("TOKEN", ""));

        } else {
            // Offline there is nothing to wait for, so the spinner stops before the cache is read.
            swipeRefreshLayout.setRefreshing(false);
            if (document == null) {
                Toast.makeText(getContext(), "No internet connection !", Toast.LENGTH_SHORT).show();

            } else {
                // A document without UserList counts the same as no document: the no-connection
                // toast is shown.
                if (document.getProperties().containsKey("UserList")) {
                    String response = document.getProperties().get("UserList").toString();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Replays the cached JSON on the main thread, which also runs its local
                        // database writes on the main thread. A parse error is only printed, and
                        // the old list stays.
                        bindAdapter(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getContext(), "No internet connection !", Toast.LENGTH_SHORT).show();

                }
            }

        }
    }

    /**
     * Builds a one-line-per-product summary, each line "name - Qty n", joined with newlines. For
     * example, [{prod_name: Soap, qty: 3}, {prod_name: Oil, qty: 1}] gives "Soap - Qty 3" then
     * "Oil - Qty 1". An empty array gives an empty string.
     */
    public String getOrderMoreItems(JSONArray orderArray) throws JSONException {
        List<String> allNamesList = new ArrayList<>();

        for (int i = 0; i < orderArray.length(); i++) {
            JSONObject orderObj = orderArray.getJSONObject(i);

            String product = orderObj.getString("prod_name");
            // getString and getInt throw JSONException when a product lacks prod_name or a numeric
            // qty, and that aborts the caller's parse.
            int qty = orderObj.getInt("qty");
            allNamesList.add(product + " - Qty " + qty);
        }

        String allNames = TextUtils.join("\n", allNamesList);

        return allNames;
    }

    /**
     * Passes the colour resource to the refresh spinner; init calls it with the theme colour.
     */
    public void setColorScheme(int colorResId) {
        swipeRefreshLayout.setColorScheme(colorResId);
    }

    /**
     * Shows a bottom sheet with the actions allowed for an order of the given status and runs the
     * chosen one for order_id. The status text must match exactly, case included, because
     * contentEquals is used.
     */
    void popupOrderAction(String orderChild, final int order_id) {
        // The sheet is inflated with no parent, so BottomSheetLayout takes charge of placing it
        // when showWithSheetView is called at the end.
        View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.popup_order, null);

        TextView btn_cancel = sheetView.findViewById(R.id.btn_cancel);

        // The cancel button only closes the sheet, and only when it is showing, so a second tap
        // during closing does nothing.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });

        final ListView lv = sheetView.findViewById(R.id.listview);

        String items[];
        // Supplied, Cancelled and Pre-Closed orders can only be cloned; Part Supplied adds Start
        // Supply and Pre-Close; Placed adds Start Supply and Cancel.
        if (orderChild.contentEquals("Supplied")) {
            items = new String[]{"Clone This Order"};

        } else if (orderChild.contentEquals("Cancelled")) {
            items = new String[]{"Clone This Order"};

        } else if (orderChild.contentEquals("Part Supplied")) {
            items = new String[]{"Clone This Order", "Start Supply", "Pre-Close"};

        } else if (orderChild.contentEquals("Pre-Closed")) {
            items = new String[]{"Clone This Order"};

        } else if (orderChild.contentEquals("Placed")) {
            items = new String[]{"Clone This Order", "Start Supply", "Cancel This Order"};

        } else {
            // Any other status text, including one in different letter case, gets all four
            // actions.
            items = new String[]{"Clone This Order", "Start Supply", "Pre-Close", "Cancel This Order"};
        }

        // Each action string is one row of the sheet's list, laid out with row_popup_order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.row_popup_order, items);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The handler compares the tapped text with each action in turn; the texts differ,
                // so exactly one branch runs per tap.
                String item = (String) lv.getItemAtPosition(position);
                // Start Supply closes the sheet without checking that it is showing, then opens
                // the supply screen for this order.
                if (item.contentEquals("Start Supply")) {

                    bottomSheetLayout.dismissSheet();

                    Intent intent = new Intent(getActivity(), OrderStartSupplyActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }

                // Cloning rebuilds the order from the local database: its products are marked
                // selected and passed to the booking screen with the party's type, id and name.
                if (item.contentEquals("Clone This Order")) {

                    ArrayList<ProductModel> array = new ArrayList<>();
                    // getOfflineProducts reads the order's products from the local database, so an
                    // order that was never stored locally clones with no preselected products.
                    List<ProductModel> list = db.getOfflineProducts(order_id);
                    for (int i = 0; i < list.size(); i++) {

                        ProductModel name = list.get(i);
                        // Every product of the original order starts selected on the booking
                        // screen.
                        name.setSelected(true);
                        array.add(name);
                    }

                    // The order details come from the local database; the type test below calls
                    // methods on the result.
                    OrderDetailModel order = db.getOrderDetails(order_id);

                    HashMap<String, String> name = new HashMap<>();
                    // The order type decides the party: "customer" in any letter case means a
                    // customer order, and everything else is treated as a supplier order.
                    if (order.getOrder_type().toLowerCase().equalsIgnoreCase("customer")) {
                        name.put("user_type", "customer");
                        name.put("user_id", String.valueOf(order.getOrder_cust_id()));
                        name.put("user_name", order.getOrder_cust_name());
                        Intent intent = new Intent(getActivity(), ShopBookOrderNewActivity.class);
                        intent.putExtra("selected_cust_type_id", order.getCust_type_id());
                        intent.putExtra("map", name);
                        intent.putExtra("itemslist", array);

                        // The booking screen only opens when the customer is stored locally, that
                        // is, is in this user's customer list; otherwise a toast names the
                        // customer and nothing opens.
                        if (db.CheckIdAvailableinCustomer(order.getOrder_cust_id())) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "You don't have access for " + order.getOrder_cust_name(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        name.put("user_type", "supplier");
                        name.put("user_id", String.valueOf(order.getOrder_sup_id()));
                        name.put("user_name", order.getOrder_sup_name());
                        Intent intent = new Intent(getActivity(), ShopBookOrderNewActivity.class);
                        intent.putExtra("selected_sup_type_id", order.getSup_type_id());
                        intent.putExtra("map", name);
                        intent.putExtra("itemslist", array);

                        // Same check for suppliers: without a local supplier row, only a toast
                        // appears.
                        if (db.CheckIdAvailableinSupplier(order.getOrder_sup_id())) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "You don't have access for " + order.getOrder_sup_name(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    // The sheet is closed after either clone outcome, including when access was
                    // refused.
                    if (bottomSheetLayout.isSheetShowing()) {
                        bottomSheetLayout.dismissSheet();
                    }
                }

                // Pre-Close only acts while the sheet is showing; the sheet is closed before the
                // pre-close screen opens.
                if (item.contentEquals("Pre-Close") && bottomSheetLayout.isSheetShowing()) {

                    bottomSheetLayout.dismissSheet();

                    Intent intent = new Intent(getActivity(), OrderPreCloseActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }
                // Cancel closes the sheet without checking and opens the cancel screen for this
                // order.
                if (item.contentEquals("Cancel This Order")) {
                    bottomSheetLayout.dismissSheet();

                    Intent intent = new Intent(getActivity(), OrderSupplyCancelActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }
            }
        });

        bottomSheetLayout.showWithSheetView(sheetView);
    }

    /**
     * Fetches one order's edit form and stores it through AddData.addOrderfun. The GET request
     * blocks, so callers must run off the main thread; Android refuses network I/O on the main
     * thread.
     */
    void updateOrders(int ord_id) {

        String logged_in_userid = mPRefs.getString("USER_ID", "");
        String comp_id = mPRefs.getString("COMPANY_ID", "");

        // The query names the company, the logged-in user and the order, all read from preferences
        // at call time.
        String url = "order/edit/form?comp_id=" + comp_id + "&logged_in_userid=" + logged_in_userid + "&ord_id=" + ord_id;

        String responseStr = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));

        // AddData.addOrderfun gets the raw response, which may be null when the request failed,
        // together with the preferences and the database handler.
        AddData.addOrderfun(responseStr, mPRefs, db, getContext());
    }


    /**
     * Stores a list of sub-activities in the local database. Entries containing feedback_list are
     * skipped whole. For the others, customer collections are inserted, customer returns are added
     * or updated with their lines replaced, orders missing locally are fetched from the server,
     * and customer stock is added only when new. Other kinds only build models. A JSONException
     * stops the rest of the list and is only printed.
     */
    private void insertLocalDbSubActivity(JSONArray subDetailsData) {

        try {
            ActivityModel activityModel = new ActivityModel();

            // Entries holding a feedback list are skipped; every other key names one kind of activity.
            for (int x = 0; x < subDetailsData.length(); x++) {
                JSONObject activity = subDetailsData.getJSONObject(x);
                // An entry holding feedback_list is skipped entirely, even when it also holds
                // other activity keys.
                if (!activity.has("feedback_list")) {
                    Iterator<String> iter = activity.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        JSONObject activity_details;
                        switch (key) {
                            // Customer collection: inserted without an existence check, then one
                            // link row per order id once the insert returned something other than
                            // -1.
                            case "cust_collection_lst":

                                activity_details = activity.getJSONObject(key);
                                CollectionModel collectionModel = new CollectionModel();
                                collectionModel.setColl_id(activity_details.optInt("coll_id"));
                                collectionModel.setAdd_dt(activity_details.optString("add_dt"));

                                collectionModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                JSONObject collection_info = activity_details.getJSONObject("cust_collection_info");

                                collectionModel.setCust_name(collection_info.optString("cust_name"));
                                collectionModel.setColl_reciept_no(collection_info.optString("coll_reciept_no"));
                                collectionModel.setColl_date(collection_info.optString("coll_date"));
                                collectionModel.setPayment_mode_type_name(collection_info.optString("payment_mode_type_name"));
                                collectionModel.setColl_amount(collection_info.optInt("coll_amount"));
                                collectionModel.setUser_fname(collection_info.optString("user_fname"));

                                collectionModel.setColl_latitude(collection_info.optString("coll_latitude"));
                                collectionModel.setColl_longitude(collection_info.optString("coll_longitude"));
                                collectionModel.setLatitude(collection_info.optString("latitude"));
                                collectionModel.setLongitude(collection_info.optString("longitude"));

                                collectionModel.setModule(activity_details.optString("module"));
                                collectionModel.setUser_profile_pic(collection_info.optString("user_profile_pic"));
                                collectionModel.setDistance(collection_info.optString("distance"));

                                // optJSONArray gives null when the order id list is missing, and
                                // the loop below reads it whenever the insert succeeds.
                                JSONArray ord_list_of_coll = collection_info.optJSONArray("ord_ids_of_cust_collection");

                                long res = db.addCollection(activity_details.optInt("coll_id"), collection_info.optString("coll_reciept_no"), collection_info.optInt("coll_amount"),
                                        activity_details.optInt("cust_id"), collection_info.optString("cust_name"), 0, "",
                                        "customer", activity_details.optString("add_dt"), activity_details.optString("coll_latitude"),
                                        activity_details.optString("coll_longitude"), activity_details.optString("latitude")
                                        , activity_details.optString("longitude"), collection_info.optString("coll_date"), collection_info.optInt("payment_mode_type_id"),
                                        collection_info.optString("payment_mode_type_name"), collection_info.optString("coll_payment_text"),
                                        collection_info.optString("status"), collection_info.optInt("add_by"), collection_info.optString("user_fname"),
                                        collection_info.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""),
                                        mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),activity_details.optString("add_dt"));
                                if (res != -1) {
                                    for (int i = 0; i < ord_list_of_coll.length(); i++) {
                                        JSONObject object1 = ord_list_of_coll.getJSONObject(i);
                                        db.addCollectionOrder(object1.optInt("coll_ord_list_id"), object1.optInt("coll_id"), object1.optInt("ord_id"));
                                    }
                                }

                                break;

                            // Customer return: a stored id is updated and its product lines are
                            // deleted and added again; a new id is inserted with its lines.
                            case "cust_return_lst":
                                activity_details = activity.getJSONObject(key);
                                ReturnModel returnModel = new ReturnModel();
                                returnModel.setCust_id(activity_details.optInt("cust_id"));
                                returnModel.setReturns_id(activity_details.optInt("returns_id"));
                                returnModel.setAdd_dt(activity_details.optString("add_dt"));
                                returnModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                JSONObject returns_info = activity_details.getJSONObject("cust_returns_info");
                                returnModel.setSup_name(returns_info.optString("cust_name"));
                                returnModel.setReturns_date(returns_info.optString("returns_date"));
                                returnModel.setUser_fname(returns_info.optString("user_fname"));
                                returnModel.setCust_name(returns_info.optString("cust_name"));
                                returnModel.setReturn_latitude(returns_info.optString("returns_latitude"));
                                returnModel.setReturn_longitude(returns_info.optString("returns_longitude"));
                                returnModel.setLatitude(returns_info.optString("latitude"));
                                returnModel.setLongitude(returns_info.optString("longitude"));

                                returnModel.setModule(activity_details.optString("module"));
                                returnModel.setUser_profile_pic(returns_info.optString("user_profile_pic"));
                                returnModel.setDistance(returns_info.optString("distance"));
                                JSONArray prod_qty_of_cust_returns = returns_info.getJSONArray("prod_qty_of_cust_returns");
                                returnModel.setProduct(prod_qty_of_cust_returns.length());

                                // The existence check decides between updateReturn and addReturn,
                                // so calling this twice with the same data leaves one row with the
                                // latest values.
                                if (db.CheckIdAvailableReturn(activity_details.optInt("returns_id"))) {
                                    long res1 = db.updateReturn(activity_details.optInt("returns_id"), activity_details.optInt("cust_id"),
                                            returns_info.optString("cust_name"), 0, "", "customer", activity_details.optString("add_dt"),
                                            activity_details.optString("returns_latitude"), activity_details.optString("returns_longitude"),
                                            activity_details.optString("latitude"), activity_details.optString("longitude"), returns_info.optString("returns_date"),
                                            returns_info.optString("status"), activity_details.optInt("reason_id"), activity_details.optString("reason"),
                                            returns_info.optString("returns_comments"), returns_info.optInt("add_by"), returns_info.optString("user_fname"),
                                            returns_info.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""),
                                            mPRefs.getString("Visit_in_Time", ""));

                                    if (res1 != -1) {
                                        // Deleting first keeps exactly the product lines of the
                                        // current data, with no leftovers from an older version of
                                        // the return.
                                        db.deleteReturnDetails(activity_details.optInt("returns_id"));

                                        for (int i = 0; i < prod_qty_of_cust_returns.length(); i++) {

                                            JSONObject object1 = prod_qty_of_cust_returns.getJSONObject(i);

                                            db.addReturnDetail(object1.optInt("returns_prod_list_id"), object1.optInt("prod_id"), object1.optString("prod_name"),
                                                    object1.optInt("returns_qty"), object1.optInt("returns_id"));
                                        }
                                    }

                                } else {
                                    long res1 = db.addReturn(activity_details.optInt("returns_id"), activity_details.optInt("cust_id"),
                                            returns_info.optString("cust_name"), 0, "", "customer", activity_details.optString("add_dt"),
                                            activity_details.optString("returns_latitude"), activity_details.optString("returns_longitude"),
                                            activity_details.optString("latitude"), activity_details.optString("longitude"), returns_info.optString("returns_date"),
                                            returns_info.optString("status"), activity_details.optInt("reason_id"), activity_details.optString("reason"),
                                            returns_info.optString("returns_comments"), returns_info.optInt("add_by"), returns_info.optString("user_fname"),
                                            returns_info.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""),
                                            mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),activity_details.optString("add_dt"));
                                    if (res1 != -1) {
                                        for (int i = 0; i < prod_qty_of_cust_returns.length(); i++) {
                                            JSONObject object1 = prod_qty_of_cust_returns.getJSONObject(i);
                                            db.addReturnDetail(object1.optInt("returns_prod_list_id"), object1.optInt("prod_id"), object1.optString("prod_name"),
                                                    object1.optInt("returns_qty"), object1.optInt("returns_id"));
                                        }
                                    }
                                }
                                break;
                            // Orders are not stored here directly: an order missing locally is
                            // fetched through updateOrders, which makes a network call on the
                            // current thread.
                            case "order_lst":
                                activity_details = activity.getJSONObject(key);
                                OrderModel orderModel = new OrderModel();
                                orderModel.setOrder_id(activity_details.optInt("ord_id"));
                                orderModel.setComp_ord_id(activity_details.optInt("comp_ord_id"));
                                orderModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                // getInt throws when ord_id is missing, and that ends the whole
                                // loop through the catch below.
                                if (!db.CheckIdAvailableOrder(activity_details.getInt("ord_id")))
                                    updateOrders(activity_details.optInt("ord_id"));
                                orderModel.setUser_fname(activity_details.optString("user_fname"));
                                orderModel.setOrder_cust_name(activity_details.optString("cust_name"));
                                orderModel.setOrder_sup_name(activity_details.optString("sup_name"));
                                orderModel.setOrder_status(activity_details.optInt("status"));
                                orderModel.setOrder_add_date(activity_details.optString("add_dt"));
                                orderModel.setOrder_fname(activity_details.optString("user_fname"));
                                orderModel.setOrder_id(activity_details.optInt("ord_id"));
                                orderModel.setOrder_sup_id(activity_details.optInt("sup_assigned_id"));
                                // ord_total_amount must hold a number, because parseFloat of an
                                // empty text throws NumberFormatException, which the JSONException
                                // catch does not handle.
                                orderModel.setOrd_total_amount(Float.parseFloat(activity_details.optString("ord_total_amount")));
                                orderModel.setAdd_dt(activity_details.optString("add_dt"));
                                orderModel.setMdf_dt(activity_details.optString("mdf_dt"));
                                String product = getOrderMoreItems(activity_details.getJSONArray("products"));
                                orderModel.setMoreTag(product);
                                orderModel.setTotal_qty(activity_details.getJSONArray("products").length());
                                orderModel.setAssign_sup_name(activity_details.optString("sup_assigned_name"));
                                orderModel.setAssign_sup_id(activity_details.optString("sup_assigned_id"));
                                orderModel.setOrder_status_name(activity_details.optString("status_name"));
                                // Empty coordinate texts become "0", the same fallback bindAdapter
                                // uses for visits.
                                orderModel.setOrder_latitude(!activity_details.optString("ord_latitude").isEmpty() ? activity_details.optString("ord_latitude") : "0");
                                orderModel.setOrder_longitude(!activity_details.optString("ord_longitude").isEmpty() ? activity_details.optString("ord_longitude") : "0");
                                orderModel.setLatitude(!activity_details.optString("latitude").isEmpty() ? activity_details.optString("latitude") : "0");
                                orderModel.setLongitude(!activity_details.optString("longitude").isEmpty() ? activity_details.optString("longitude") : "0");
                                orderModel.setModule(activity_details.optString("module"));
                                orderModel.setUser_profile_pic(activity_details.optString("user_profile_pic"));
                                orderModel.setDistance(activity_details.optString("distance"));

                                break;
                            // Supply entries only become models here; product must be an array,
                            // because toString on the null from optJSONArray throws.
                            case "ord_prod_supplied_lst":
                                activity_details = activity.getJSONObject(key);
                                SuppliedModel suppliedModel = new SuppliedModel();
                                suppliedModel.setCust_id(activity_details.optInt("cust_id"));
                                suppliedModel.setUser_fname(activity_details.optString("user_fname"));
                                suppliedModel.setAdd_dt(activity_details.optString("add_dt"));
                                suppliedModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                suppliedModel.setOrd_id(activity_details.optInt("ord_id"));
                                suppliedModel.setProd_id(activity_details.optInt("prod_id"));
                                suppliedModel.setQty(activity_details.optInt("qty"));
                                suppliedModel.setProd_name(activity_details.optString("prod_name"));
                                suppliedModel.setProduct(activity_details.optJSONArray("product").toString());
                                suppliedModel.setLr_no(activity_details.optString("lr_no"));
                                suppliedModel.setInvoice_amount(activity_details.optString("invoice_amount"));
                                suppliedModel.setInvoice_date(activity_details.optString("invoice_date"));
                                suppliedModel.setInvoice_no(activity_details.optString("invoice_no"));
                                suppliedModel.setComments(activity_details.optString("comments"));
                                suppliedModel.setCust_name(activity_details.optString("cust_name"));
                                suppliedModel.setSupplied_latitude(activity_details.optString("ord_supplied_latitude").isEmpty() ? "0" : activity_details.optString("ord_supplied_latitude"));
                                suppliedModel.setSupplied_longitude(activity_details.optString("ord_supplied_longitude").isEmpty() ? "0" : activity_details.optString("ord_supplied_longitude"));
                                suppliedModel.setLatitude(!activity_details.optString("latitude").isEmpty() ? activity_details.optString("latitude") : "0");
                                suppliedModel.setLongitude(!activity_details.optString("longitude").isEmpty() ? activity_details.optString("longitude") : "0");
                                suppliedModel.setModule(activity_details.optString("module"));
                                suppliedModel.setUser_profile_pic(activity_details.optString("user_profile_pic"));
                                suppliedModel.setDistance(activity_details.optString("distance"));
                                // The price is parsed only when prod_price is present.
                                if (activity_details.has("prod_price")) {
                                    suppliedModel.setProd_price(Float.parseFloat(activity_details.optString("prod_price")));

                                }
                                break;
                            // External comments and live images only fill models in this method;
                            // no database rows are written for them.
                            case "cust_external_comment_lst":

                                activity_details = activity.getJSONObject(key);
                                CommentModel commentModel = new CommentModel();
                                commentModel.setAdd_dt(activity_details.optString("add_dt"));
                                commentModel.setCust_id(activity_details.optInt("cust_id"));
                                commentModel.setCust_name(activity_details.optString("cust_name"));
                                commentModel.setSup_id(activity_details.optInt("sup_id"));
                                commentModel.setSup_name(activity_details.optString("sup_name"));
                                commentModel.setUser_fname(activity_details.optString("user_fname"));
                                commentModel.setActivity_id(activity_details.optInt("activity_id"));
                                commentModel.setUser_id(activity_details.optInt("user_id"));
                                commentModel.setComment(activity_details.optString("comment"));
                                commentModel.setComment_id(activity_details.optInt("comment_id"));
                                commentModel.setModule(activity_details.optString("module"));

                                break;
                            case "cust_liveimage_lst":

                                activity_details = activity.getJSONObject(key);
                                LiveImageModel liveImageModel = new LiveImageModel();
                                liveImageModel.setAdd_dt(activity_details.optString("add_dt"));
                                liveImageModel.setCust_id(activity_details.optInt("cust_id"));
                                liveImageModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                liveImageModel.setCust_name(activity_details.optString("cust_name"));
                                liveImageModel.setSup_id(activity_details.optInt("sup_id"));
                                liveImageModel.setSup_name(activity_details.optString("sup_name"));
                                liveImageModel.setUser_fname(activity_details.optString("user_fname"));
                                liveImageModel.setActivity_id(activity_details.optInt("activity_id"));
                                liveImageModel.setAdd_by(activity_details.optInt("add_by"));
                                liveImageModel.setImg_latitude(activity_details.optString("img_latitude"));
                                liveImageModel.setImg_longitude(activity_details.optString("img_longitude"));
                                liveImageModel.setLiveimage(activity_details.optString("liveimage"));
                                liveImageModel.setLiveimage_id(activity_details.optInt("liveimage_id"));
                                liveImageModel.setModule(activity_details.optString("module"));
                                liveImageModel.setCust_name(activity_details.optString("cust_name"));

                                liveImageModel.setImg_latitude(activity_details.optString("img_latitude"));
                                liveImageModel.setImg_longitude(activity_details.optString("img_longitude"));

                                liveImageModel.setLatitude(activity_details.optString("latitude"));
                                liveImageModel.setLongitude(activity_details.optString("longitude"));

                                liveImageModel.setModule(activity_details.optString("module"));
                                liveImageModel.setUser_profile_pic(activity_details.optString("user_profile_pic"));
                                liveImageModel.setDistance(activity_details.optString("distance"));

                                break;
                            // Free samples need a products array for the summary text, and
                            // getJSONArray throws when it is missing.
                            case "free_sample_lst":
                                activity_details = activity.getJSONObject(key);
                                FreeSampleModel freeSampleModel = new FreeSampleModel();
                                freeSampleModel.setAdd_dt(activity_details.optString("add_dt"));
                                freeSampleModel.setCust_id(activity_details.optInt("cust_id"));
                                freeSampleModel.setCust_name(activity_details.optString("cust_name"));
                                freeSampleModel.setCust_type_id(activity_details.optInt("cust_type_id"));
                                freeSampleModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                freeSampleModel.setFree_sample_total_amount(activity_details.optInt("free_sample_total_amount"));
                                freeSampleModel.setLatitude(activity_details.optString("latitude"));
                                freeSampleModel.setLongitude(activity_details.optString("longitude"));

                                freeSampleModel.setOrg_id(activity_details.optInt("org_id"));
                                freeSampleModel.setSample_id(activity_details.optInt("sample_id"));
                                freeSampleModel.setStatus(activity_details.optInt("status"));
                                freeSampleModel.setStatus_name(activity_details.optString("status_name"));
                                freeSampleModel.setSup_assigned_id(activity_details.optInt("sup_assigned_id"));
                                freeSampleModel.setSup_id(activity_details.optInt("sup_id"));
                                freeSampleModel.setSup_name(activity_details.optString("sup_name"));
                                freeSampleModel.setSup_type_id(activity_details.optInt("sup_type_id"));
                                freeSampleModel.setUser_id(activity_details.optInt("user_id"));
                                freeSampleModel.setUser_fname(activity_details.optString("user_fname"));
                                String moreitem = getOrderMoreItems(activity_details.getJSONArray("products"));
                                freeSampleModel.setMoreTag(moreitem);
                                freeSampleModel.setProduct_detail(activity_details.getJSONArray("products").toString());
                                freeSampleModel.setCust_name(activity_details.optString("cust_name"));
                                freeSampleModel.setFree_sample_latitude(activity_details.optString("freesample_latitude").isEmpty() ? "0" : activity_details.optString("freesample_latitude"));
                                freeSampleModel.setFree_sample_longitude(activity_details.optString("freesample_longitude").isEmpty() ? "0" : activity_details.optString("freesample_longitude"));
                                freeSampleModel.setLatitude(!activity_details.optString("latitude").isEmpty() ? activity_details.optString("latitude") : "0");
                                freeSampleModel.setLongitude(!activity_details.optString("longitude").isEmpty() ? activity_details.optString("longitude") : "0");
                                freeSampleModel.setModule(activity_details.optString("module"));
                                freeSampleModel.setUser_profile_pic(activity_details.optString("user_profile_pic"));
                                freeSampleModel.setDistance(activity_details.optString("distance"));

                                break;
                            // Customer stock: the row and its lines are written only when no stock
                            // with this id is stored yet.
                            case "cust_stock_lst":

                                activity_details = activity.getJSONObject(key);
                                StockModel stockModel = new StockModel();
                                stockModel.setStock_id(activity_details.optInt("stock_id"));
                                stockModel.setCust_id(activity_details.optInt("cust_id"));
                                stockModel.setAdd_dt(activity_details.optString("add_dt"));
                                stockModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                JSONObject stock_info = activity_details.getJSONObject("cust_stock_info");
                                stockModel.setStock_date(stock_info.optString("stock_date"));
                                stockModel.setUser_fname(stock_info.optString("user_fname"));
                                stockModel.setCust_name(stock_info.optString("cust_name"));
                                stockModel.setStock_latitude(stock_info.optString("stock_latitude"));
                                stockModel.setStock_longitude(stock_info.optString("stock_longitude"));
                                stockModel.setLatitude(stock_info.optString("latitude"));
                                stockModel.setLongitude(stock_info.optString("longitude"));

                                stockModel.setModule(activity_details.optString("module"));
                                stockModel.setUser_profile_pic(stock_info.optString("user_profile_pic"));
                                stockModel.setDistance(stock_info.optString("distance"));

                                JSONArray prod_qty_of_cust_visit_stock = stock_info.getJSONArray("prod_qty_of_cust_stock");
                                List<String> arr_stock_qty = new ArrayList<>();

                                for (int i = 0; i < prod_qty_of_cust_visit_stock.length(); i++) {
                                    JSONObject object1 = prod_qty_of_cust_visit_stock.getJSONObject(i);
                                    arr_stock_qty.add(object1.optString("stock_qty"));
                                }
                                stockModel.setProduct(prod_qty_of_cust_visit_stock.length());
                                long res1;
                                // res1 is set to -1 for an already stored stock, so the
                                // line-writing step below is skipped and the stored lines stay as
                                // they are.
                                if (!db.CheckIdAvailableStock(activity_details.getInt("stock_id")))
                                    res1 = db.addStock(activity_details.optInt("stock_id"),
                                            activity_details.optInt("cust_id"), stock_info.optString("cust_name"),
                                            0, "", "customer", activity_details.optString("add_dt"), activity_details.optString("stock_latitude"), activity_details.optString("stock_longitude")
                                            , activity_details.optString("latitude"), activity_details.optString("longitude"), stock_info.optString("stock_date"),
                                            stock_info.optString("status"), stock_info.optString("stock_comments"), stock_info.optInt("add_by"),
                                            stock_info.optString("user_fname"), stock_info.optString("user_profile_pic"), org_id, false,
                                            mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),activity_details.optString("add_dt"));
                                else res1 = -1;
                                // Product lines are written only after a successful insert of a
                                // new stock row.
                                if (res1 != -1) {
                                    for (int i = 0; i < prod_qty_of_cust_visit_stock.length(); i++) {
                                        JSONObject object1 = prod_qty_of_cust_visit_stock.getJSONObject(i);
                                        db.addStockDetail(object1.optInt("stock_prod_list_id"), object1.optInt("prod_id"), object1.optString("prod_name"),
                                                object1.optInt("stock_qty"), object1.optInt("stock_id"));
                                    }
                                }

                                break;
                        }
                    }

                }
            }

        } catch (final JSONException e) {
            // The catch is outside the loop, so one malformed entry stops the processing of all
            // entries after it; earlier writes remain.
            e.printStackTrace();

        }
    }

    /**
     * One holder class serves every row type; each layout fills only the fields its type needs,
     * and the rest stay null. getChildView reads only the fields of the row's own type.
     */
    private class ViewHolder {
        TextView txt_order_name, txt_order_qty, txt_order_status;
        ImageButton iv_verify;
        ImageView iv_more;
        LinearLayout ll_order, ll_row_stock, ll_visit, llRowCollection,colapseView;
        TextView txt_orderby, txt_date, txt_line, txt_subtitle, txt_type;
        CardView cardnextvisittime;
        TextView txt_custname, txt_assign_supplier;
        TextView txt_for;
        TextView txt_comment;
        TextView visit_tv_durationtime, tv_durationtime, tv_nextvisitTime, tv_durationtimediffent, tv_readmore, tv_dtitle;
        RecyclerView visit_recycleview_display;
        ReadMoreTextView txt_readMore;
        ImageView img_open, img_close, iv_live_image, img_questionmark;
        FrameLayout frameDurationdiffernt;
        TextView txtOrderSupplyQty;
        CheckBox ck1;
        RelativeLayout rl, linear_description;
        TextView text_description,apkName;
        RecyclerView recycler_visitDetails;
    }

    /**
     * Adapter over the day groups built by bindAdapter: group rows show the day text, and child
     * rows are picked by model class through getChildType. Because it is an inner class, it calls
     * the fragment's helpers and starts activities with the fragment's methods.
     */
    private class ExpandableListAdapter extends BaseExpandableListAdapter {
        private ArrayList<ActivityModel> models;
        private LayoutInflater infalInflater;
        /**
         * Row type ids. getChildType returns them, and getChildView switches on the same numbers
         * written as literals, so a change here must be made in both places.
         */
        private static final int TYPE_ORDER_ITEM = 0;
        private static final int TYPE_VISIT_ITEM = 2;
        private static final int TYPE_COLLECTION_ITEM = 4;

        private static final int TYPE_STOCK_ITEM = 1;
        private static final int TYPE_RETURN_ITEM = 3;
        private static final int TYPE_SUPPLIED_ITEM = 5;
        private static final int TYPE_FEEDBACK_ITEM = 6;
        private static final int TYPE_FREESAMPLE_ITEM = 7;
        private static final int TYPE_LIVE_IMAGE_ITEM = 8;
        private static final int TYPE_COMMENT_ITEM = 9;
        private static final int TYPE_REMOTE_ITEM = 11;

        /**
         * Keeps a reference to the list bindAdapter built, without copying it; the inflater comes
         * from the context passed in, the host activity.
         */
        public ExpandableListAdapter(Context context, ArrayList<ActivityModel> models) {
            this.models = models;
            infalInflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return models.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group's child count is the length of that day's list, which can be 0 for a day
            // with no recognised entries.
            return models.get(groupPosition).getLists().size();
        }

        @Override
        public String getGroup(int groupPosition) {
            return models.get(groupPosition).getDate();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the raw model object; getChildType and getChildView decide what it is with
            // instanceof.
            return models.get(groupPosition).getLists().get(childPosition);
        }

        /**
         * The first matching class wins. Anything that matches none of these classes falls through
         * to TYPE_RETURN_ITEM, so ReturnModel rows get type 3 by default.
         */
        @Override
        public int getChildType(int groupPosition, int childPosition) {
            if (getChild(groupPosition, childPosition) instanceof OrderModel) {
                return TYPE_ORDER_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof VisitModel) {
                return TYPE_VISIT_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof RemoteVisitModel) {
                return TYPE_REMOTE_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof StockModel) {
                return TYPE_STOCK_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof CollectionModel) {
                return TYPE_COLLECTION_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof SuppliedModel) {
                return TYPE_SUPPLIED_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof FeedBackModel) {
                return TYPE_FEEDBACK_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof FreeSampleModel) {
                return TYPE_FREESAMPLE_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof LiveImageModel) {
                return TYPE_LIVE_IMAGE_ITEM;
            }else if(getChild(groupPosition,childPosition) instanceof CommentModel){
                return TYPE_COMMENT_ITEM;
            }

            return TYPE_RETURN_ITEM;
        }

        /**
         * Inflates the header once per recycled view; only the text changes on later binds.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
            String text = getGroup(groupPosition);
            if (convertView == null) {
                convertView = infalInflater.inflate(R.layout.listivew_header_row, parent, false);

                // keep every date group expanded
                ExpandableListView elv = (ExpandableListView) parent;
                // Expanding every group when the first header is created means rows show without a
                // tap; all groups present at that moment are expanded.
                for (int i = 0; i < models.size(); i++) {
                    elv.expandGroup(i);
                }
            }
            ((TextView) convertView.findViewById(R.id.text1)).setText(text);
            // Setting a click listener, even a null one, makes the header clickable, so it takes
            // the tap and ExpandableListView never collapses the group.
            convertView.setOnClickListener(null);

            return convertView;
        }

        // Builds and binds the rows for the child items of the activities list.
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            // The model and its type are looked up once per bind; getChildType runs its instanceof
            // checks again for every call.
            final Object child = getChild(groupPosition, childPosition);
            final int childType = getChildType(groupPosition, childPosition);
            final ViewHolder holder;

            // A recycled view already has a holder of the right type in its tag, because
            // getChildType and getChildTypeCount make the list hand back only views of the same
            // type.
            if (convertView == null) {

                holder = new ViewHolder();

                switch (childType) {

                    // Type 0, order: binds the ids used to show the party, order number, status,
                    // placed-by name, assigned supplier and item count.
                    case 0:
                        convertView = infalInflater.inflate(R.layout.new_order_ui_rowview, parent, false);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_order_name = (TextView) convertView.findViewById(R.id.txt_order_name);
                        holder.txt_orderby = (TextView) convertView.findViewById(R.id.txt_orderby);
                        holder.txt_order_status = (TextView) convertView.findViewById(R.id.txt_order_status);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_order_qty = (TextView) convertView.findViewById(R.id.txt_order_qty);
                        holder.txt_assign_supplier = (TextView) convertView.findViewById(R.id.txt_assign_supplier);
                        holder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
                        holder.txt_line = (TextView) convertView.findViewById(R.id.txt_line);
                        holder.ll_order = (LinearLayout) convertView.findViewById(R.id.ll_order);
                        // The holder is stored in the view's tag so that later binds of a recycled
                        // row skip the findViewById lookups.
                        convertView.setTag(holder);
                        break;

                    case 1:
                        convertView = infalInflater.inflate(R.layout.rowview_stock, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.ll_row_stock = (LinearLayout) convertView.findViewById(R.id.ll_row_stock);
                        convertView.setTag(holder);
                        break;

                    // Type 2, on-site visit: besides names and dates, binds the grid of
                    // sub-activity labels, the expandable detail list, duration, next visit card
                    // and note area.
                    case 2:
                        convertView = infalInflater.inflate(R.layout.rowviewactivity, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_custname = (TextView) convertView.findViewById(R.id.txt_custname);
                        holder.visit_recycleview_display = (RecyclerView) convertView.findViewById(R.id.recycleview_display);
                        holder.recycler_visitDetails = (RecyclerView) convertView.findViewById(R.id.recycler_visitDetails);
                        holder.iv_verify = (ImageButton) convertView.findViewById(R.id.iv_verify);
                        holder.visit_tv_durationtime = (TextView) convertView.findViewById(R.id.tv_durationtime);
                        holder.frameDurationdiffernt = (FrameLayout) convertView.findViewById(R.id.frameDurationdiffernt);
                        holder.cardnextvisittime = (CardView) convertView.findViewById(R.id.cardnextvisittime);
                        holder.tv_durationtime = (TextView) convertView.findViewById(R.id.tv_durationtime);
                        holder.tv_durationtimediffent = (TextView) convertView.findViewById(R.id.tv_durationtimediffent);
                        holder.tv_nextvisitTime = (TextView) convertView.findViewById(R.id.tv_nextvisitTime);
                        holder.img_close = (ImageView) convertView.findViewById(R.id.img_close);
                        holder.img_open = (ImageView) convertView.findViewById(R.id.img_open);
                        holder.text_description = (TextView) convertView.findViewById(R.id.text_description);
                        holder.tv_readmore = (TextView) convertView.findViewById(R.id.tv_readmore);
                        holder.linear_description = (RelativeLayout) convertView.findViewById(R.id.linear_description);
                        holder.img_questionmark = (ImageView) convertView.findViewById(R.id.img_questionmark);
                        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
                        convertView.setTag(holder);
                        break;

                    case 3:
                        convertView = infalInflater.inflate(R.layout.row_view_return, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.ll_row_stock = (LinearLayout) convertView.findViewById(R.id.ll_row_stock);

                        convertView.setTag(holder);
                        break;

                    case 4:
                        convertView = infalInflater.inflate(R.layout.row_view_collection, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.llRowCollection = (LinearLayout) convertView.findViewById(R.id.ll_row_collection);
                        convertView.setTag(holder);
                        break;

                    case 5:
                        convertView = infalInflater.inflate(R.layout.row_view_supplied, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.ll_visit = (LinearLayout) convertView.findViewById(R.id.ll_visit);
                        convertView.setTag(holder);
                        break;

                    case 6:
                        convertView = infalInflater.inflate(R.layout.row_view_feedback, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_feedback_for);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.ll_visit = (LinearLayout) convertView.findViewById(R.id.ll_feedback);
                        convertView.setTag(holder);
                        break;

                    case 7:
                        convertView = infalInflater.inflate(R.layout.row_view_free_sample, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.ll_visit = (LinearLayout) convertView.findViewById(R.id.ll_freesample);
                        convertView.setTag(holder);
                        break;

                    case 8:
                        convertView = infalInflater.inflate(R.layout.row_view_live_image, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.ll_visit = (LinearLayout) convertView.findViewById(R.id.ll_live_image);
                        holder.iv_live_image = (ImageView) convertView.findViewById(R.id.iv_live_image);
                        convertView.setTag(holder);
                        break;

                    case 9:
                        convertView = infalInflater.inflate(R.layout.row_view_comment, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_readMore = (ReadMoreTextView) convertView.findViewById(R.id.txt_readMore);
                        holder.txt_comment = (TextView) convertView.findViewById(R.id.txt_comment);
                        holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
                        holder.tv_durationtime = (TextView) convertView.findViewById(R.id.tv_durationtime);
                        convertView.setTag(holder);
                        break;

                    // Type 11, remote activity, reuses the visit layout with a fixed subtitle and
                    // with the question mark icon, description area and read-more link hidden.
                    case 11:
                        convertView = infalInflater.inflate(R.layout.rowviewactivity, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        // The subtitle is set only when the view is created; recycled views of
                        // this type keep it, because only type 11 rows reuse them.
                        holder.txt_subtitle.setText("Remote Activity");
                        holder.img_questionmark = (ImageView) convertView.findViewById(R.id.img_questionmark);
                        holder.img_questionmark.setVisibility(View.GONE);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_custname = (TextView) convertView.findViewById(R.id.txt_custname);
                        holder.visit_recycleview_display = (RecyclerView) convertView.findViewById(R.id.recycleview_display);
                        holder.recycler_visitDetails = (RecyclerView) convertView.findViewById(R.id.recycler_visitDetails);
                        holder.iv_verify = (ImageButton) convertView.findViewById(R.id.iv_verify);
                        holder.visit_tv_durationtime = (TextView) convertView.findViewById(R.id.tv_durationtime);
                        holder.tv_dtitle = (TextView) convertView.findViewById(R.id.tv_dtitle);
                        holder.frameDurationdiffernt = (FrameLayout) convertView.findViewById(R.id.frameDurationdiffernt);
                        holder.cardnextvisittime = (CardView) convertView.findViewById(R.id.cardnextvisittime);
                        holder.tv_durationtime = (TextView) convertView.findViewById(R.id.tv_durationtime);
                        holder.tv_durationtimediffent = (TextView) convertView.findViewById(R.id.tv_durationtimediffent);
                        holder.tv_nextvisitTime = (TextView) convertView.findViewById(R.id.tv_nextvisitTime);
                        holder.img_close = (ImageView) convertView.findViewById(R.id.img_close);
                        holder.img_open = (ImageView) convertView.findViewById(R.id.img_open);
                        holder.text_description = (TextView) convertView.findViewById(R.id.text_description);
                        holder.tv_readmore = (TextView) convertView.findViewById(R.id.tv_readmore);
                        holder.linear_description = (RelativeLayout) convertView.findViewById(R.id.linear_description);

                        // Remote activities have no note, so the description parts are hidden once
                        // here, and bind code for type 11 never shows them.
                        holder.text_description.setVisibility(View.GONE);
                        holder.linear_description.setVisibility(View.GONE);
                        holder.tv_readmore.setVisibility(View.GONE);
                        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
                        convertView.setTag(holder);
                        break;
                }

            } else {
                // Reuse path: the holder saved when the view was first inflated is taken from the
                // tag.
                holder = (ViewHolder) convertView.getTag();
            }

            // Binding starts here and runs for both fresh and recycled views, so every value that
            // changes between rows must be set below.
            if (childType == 0) {
                final OrderModel orderSupplyItems = (OrderModel) child;

                // A customer id of 0 marks a supplier order, so the supplier name is shown instead
                // of the customer name.
                if (orderSupplyItems.getOrder_cust_id() == 0) {
                    holder.txt_for.setText(orderSupplyItems.getOrder_sup_name());
                } else {
                    holder.txt_for.setText(orderSupplyItems.getOrder_cust_name());
                }

                holder.txt_date.setText(Utils.getDate(orderSupplyItems.getOrder_add_date()));
                // The company's own order number is shown when set, and the internal id otherwise.
                // MessageFormat groups digits by locale, so id 1520 shows as "Order # 1,520" in an
                // English locale.
                holder.txt_order_name.setText(MessageFormat.format("Order # {0}", orderSupplyItems.getComp_ord_id() == 0 ? orderSupplyItems.getOrder_id() : orderSupplyItems.getComp_ord_id()));
                holder.txt_order_status.setText(orderSupplyItems.getOrder_status_name());
                // The placer's name is shown with only its first letter upper case, so "rAVI"
                // becomes "Ravi". The name must not be empty, because substring(0, 1) throws
                // StringIndexOutOfBoundsException on an empty text.
                holder.txt_orderby.setText(Utils.fromHtml("<u><font color=#757575>Order placed by</font></u> " + orderSupplyItems.getOrder_fname().substring(0, 1).toUpperCase() + orderSupplyItems.getOrder_fname().substring(1).toLowerCase()));
                // The supplier name is cased the same way, and the empty check keeps the substring
                // calls away from empty names.
                if (!orderSupplyItems.getAssign_sup_name().isEmpty()) {
                    holder.txt_assign_supplier.setText(MessageFormat.format("{0}{1}", orderSupplyItems.getAssign_sup_name().substring(0, 1).toUpperCase(), orderSupplyItems.getAssign_sup_name().substring(1).toLowerCase()));
                } else {
                    holder.txt_assign_supplier.setText("");
                }

                // Shows the product line count from bindAdapter, followed by the total formatted
                // by Utils.getFormattedCurrencyString from the stored preferences.
                holder.txt_order_qty.setText("items \u2022" + orderSupplyItems.getTotal_qty() + Utils.getFormattedCurrencyString(mPRefs, orderSupplyItems.getOrd_total_amount()));
                // The more-actions icon is hidden, so order rows here only open the order history
                // screen.
                holder.iv_more.setVisibility(View.GONE);

                holder.ll_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in_order_history = new Intent(getActivity(), NewOrderHistoryActivity.class);
                        in_order_history.putExtra("order_id", orderSupplyItems.getOrder_id());
                        startActivity(in_order_history);
                    }
                });
            } else if (childType == 1) {
                // Stock rows show the recorder and the party; an empty customer name means a
                // supplier stock entry.
                final StockModel model = (StockModel) child;
                holder.txt_subtitle.setText("by: " + model.getUser_fname());
                holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                if (model.getCust_name().isEmpty()) {
                    holder.txt_for.setText("For: " + model.getSup_name());
                } else {
                    holder.txt_for.setText("For: " + model.getCust_name());
                }

                holder.ll_row_stock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getContext(), StockDetailActivity.class);
                        in.putExtra("stock_id", model.getStock_id());
                        startActivity(in);
                    }
                });
            } else if (childType == 2) {
                // The visit binding is inside a try block: an ArrayIndexOutOfBoundsException or
                // NullPointerException while binding is printed, and the row keeps whatever it
                // showed before.
                try {
                    final VisitModel model = (VisitModel) child;

                    holder.txt_for.setText(model.getUser_fname());
                    holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                    holder.txt_custname.setVisibility(View.GONE);
                    // bindAdapter stores the supplier's name in sup_name for supplier visits, so
                    // this branch reads sup_name and other visits read cust_name.
                    if (model.getModule() != null && model.getModule().equals("supplier_visit_lst")) {
                        holder.txt_for.setText("Supplier name" + model.getSup_name());
                    } else {
                        holder.txt_for.setText("Customer name " + model.getCust_name());
                    }
                    String value_getTimeSTART_INPUT_VISIT, value_getTimeEND_OUTPUT_VISIT;
                    value_getTimeSTART_INPUT_VISIT = model.getVisit_intime();
                    value_getTimeEND_OUTPUT_VISIT = model.getVisit_outtime();
                    System.out.println("ValuesGetDateIN" + value_getTimeSTART_INPUT_VISIT + "out dateout  " + value_getTimeEND_OUTPUT_VISIT);

                    // Both times go through Utils.getvisitTime before being shown as a start and
                    // end range.
                    String startdate = Utils.getvisitTime(value_getTimeSTART_INPUT_VISIT);
                    String enddate = Utils.getvisitTime(value_getTimeEND_OUTPUT_VISIT);
                    holder.tv_durationtime.setText("Duration: " + startdate + " - " + enddate);
                    System.out.println("ValuesGetDate " + startdate + "out date " + enddate);
                    holder.linear_description.setVisibility(View.GONE);
                    // The note is hidden when null, empty or the text "null", which is what
                    // org.json returns for a JSON null value.
                    if (model.getNote() == null || model.getNote().isEmpty() || model.getNote().equals("") || model.getNote().equals("null")) {
                        holder.linear_description.setVisibility(View.GONE);
                    } else {
                        setDescrption(model.getNote(), holder.tv_readmore, holder.text_description);
                        holder.linear_description.setVisibility(View.VISIBLE);
                    }
                    // The question mark opens the check-out summary with the party name, outcome,
                    // times, note and next visit details of this visit.
                    holder.img_questionmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String getValuerc;
                            if (model.getModule() != null && model.getModule().equals("supplier_visit_lst")) {
                                getValuerc = model.getSup_name();
                            } else {
                                getValuerc = model.getCust_name();
                            }
                            getActivity().startActivity(new Intent(getContext(), Exit_CheckOutActivity.class).
                                    putExtra("CustName", getValuerc).
                                    putExtra("Visit outCome", model.getVisit_outcome()).
                                    putExtra("visit_out_date_time", Utils.getDate(model.getVisit_outtime())).
                                    putExtra("Duration", model.getDuration()).
                                    putExtra("SaleManName", model.getUser_fname()).
                                    putExtra("Note", model.getNote()).
                                    putExtra("nextvisitdate", model.getNext_visit_datetime()).
                                    putExtra("nextvisitpurpose", model.getNext_visit_purpose()));
                        }
                    });

                    // The card is hidden only for a null or empty value. bindAdapter stores "Not
                    // Defined" for a missing next visit, so such visits show the card with that
                    // text.
                    if (model.getNext_visit_datetime() == null || model.getNext_visit_datetime().equals("") || model.getNext_visit_datetime().isEmpty()) {
                        holder.cardnextvisittime.setVisibility(View.GONE);
                    } else {
                        holder.cardnextvisittime.setVisibility(View.VISIBLE);
                        holder.tv_nextvisitTime.setText(model.getNext_visit_datetime());
                    }
                    // The duration frame is only made visible here, never hidden, and a row with
                    // an empty duration is left as it is.
                    if (model.getDuration() == null || model.getDuration().isEmpty() || model.getDuration().equals("")) {
                    } else {
                        holder.frameDurationdiffernt.setVisibility(View.VISIBLE);
                        holder.tv_durationtimediffent.setText(model.getDuration());
                    }
                    // Every bind starts collapsed: the grid of labels is visible, the details list
                    // is hidden, and the close icon is hidden.
                    holder.recycler_visitDetails.setVisibility(View.GONE);
                    holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                    holder.img_close.setVisibility(View.GONE);

                    // The one-element array is the expanded flag shared by both icon listeners of
                    // this bind; it is effectively final, so the anonymous listeners can change
                    // it. A new flag is made on every bind.
                    final Boolean[] flag = {false};
                    final ViewHolder finalHolder = holder;
                    // The first tap expands and builds the detail adapter; the next tap collapses
                    // back to the grid. The adapter is rebuilt on every expand.
                    holder.img_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!flag[0]) {
                                flag[0] = true;
                                finalHolder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                finalHolder.visit_recycleview_display.setVisibility(View.GONE);
                                // The supplier detail list is used only for supplier visits that
                                // have supplier sub-activities; every other visit, including a
                                // supplier visit with none, uses the customer details.
                                if (model.getModule() != null && model.getModule().equals("supplier_visit_lst") && model.getSuplliper_sub_activities() != null && model.getSuplliper_sub_activities().size() > 0) {
                                    setSupplierRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                } else {
                                    setRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                }
                            } else {
                                flag[0] = false;
                                finalHolder.recycler_visitDetails.setVisibility(View.GONE);
                                finalHolder.visit_recycleview_display.setVisibility(View.VISIBLE);

                            }
                        }
                    });
                    // The close icon is hidden a few lines above, so this listener only runs if
                    // the icon is made visible elsewhere.
                    holder.img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!flag[0]) {
                                flag[0] = true;
                                finalHolder.recycler_visitDetails.setVisibility(View.GONE);
                                finalHolder.visit_recycleview_display.setVisibility(View.VISIBLE);
                                if (model.getModule() != null && model.getModule().equals("supplier_visit_lst") && model.getSuplliper_sub_activities() != null && model.getSuplliper_sub_activities().size() > 0) {
                                    setSupplierRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                } else {
                                    setRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                }
                            } else {
                                flag[0] = false;
                                finalHolder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                finalHolder.visit_recycleview_display.setVisibility(View.GONE);
                            }
                        }
                    });
                    // The grid is filled last, after the listeners; setDisplayRecyview also stores
                    // the computed labels on the model.
                    setDisplayRecyview(holder.visit_recycleview_display, model);
                } catch (ArrayIndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                } catch (NullPointerException nullpointer) {
                    nullpointer.printStackTrace();
                }
            } else if (childType == 11) {
                try {
                    // Remote rows show the party from cust_name, which bindAdapter fills for
                    // customer remotes; both branches below set the same text.
                    final RemoteVisitModel model = (RemoteVisitModel) child;
                    holder.txt_for.setText("by " + model.getUser_fname());
                    holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                    holder.txt_custname.setText(model.getCust_name());
                    if (model.getModule() != null && model.getModule().equals("supplier_visit_lst")) {
                        holder.txt_for.setText("by " + model.getCust_name());
                    } else {
                        holder.txt_for.setText("by " + model.getCust_name());
                    }
                    holder.txt_custname.setVisibility(View.GONE);

                    String value_getTimeSTART_INPUT_VISIT, value_getTimeEND_OUTPUT_VISIT;
                    value_getTimeSTART_INPUT_VISIT = model.getRemote_intime();
                    value_getTimeEND_OUTPUT_VISIT = model.getRemote_outtime();
                    System.out.println("Remote ValuesGetDateIN" + value_getTimeSTART_INPUT_VISIT + "out dateout  " + value_getTimeEND_OUTPUT_VISIT);

                    String startdate = Utils.getvisitTime(value_getTimeSTART_INPUT_VISIT);
                    String enddate = Utils.getvisitTime(value_getTimeEND_OUTPUT_VISIT);
                    holder.tv_durationtime.setText("Duration: " + startdate + " - " + enddate);
                    System.out.println("ValuesGetDate " + startdate + "out date " + enddate);
                    // Remote activities have no next visit, so the card and the detail title are
                    // hidden on every bind.
                    holder.cardnextvisittime.setVisibility(View.GONE);
                    holder.tv_dtitle.setVisibility(View.GONE);
                    if (model.getDuration() == null || model.getDuration().isEmpty() || model.getDuration().equals("")) {
                    } else {
                        holder.frameDurationdiffernt.setVisibility(View.VISIBLE);
                        holder.tv_durationtimediffent.setText(model.getDuration());
                    }
                    holder.recycler_visitDetails.setVisibility(View.GONE);
                    holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                    holder.img_close.setVisibility(View.GONE);

                    final Boolean[] flag = {false};
                    final ViewHolder finalHolder = holder;
                    holder.img_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!flag[0]) {
                                flag[0] = true;
                                finalHolder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                finalHolder.visit_recycleview_display.setVisibility(View.GONE);
                                // The remote detail switch checks for "supplier_remote_lst", the
                                // module value bindAdapter stores for supplier remotes.
                                if (model.getModule() != null && model.getModule().equals("supplier_remote_lst") && model.getSuppliersub_activities() != null && model.getSuppliersub_activities().size() > 0) {
                                    setRemoteSupplierRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                } else {
                                    setRemoteRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                }
                            } else {
                                flag[0] = false;
                                finalHolder.recycler_visitDetails.setVisibility(View.GONE);
                                finalHolder.visit_recycleview_display.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    holder.img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!flag[0]) {
                                flag[0] = true;
                                finalHolder.recycler_visitDetails.setVisibility(View.GONE);
                                finalHolder.visit_recycleview_display.setVisibility(View.VISIBLE);
                                if (model.getModule() != null && model.getModule().equals("supplier_remote_lst") && model.getSuppliersub_activities() != null && model.getSuppliersub_activities().size() > 0) {
                                    setRemoteSupplierRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                } else {
                                    setRemoteRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                }
                            } else {
                                flag[0] = false;
                                finalHolder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                finalHolder.visit_recycleview_display.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Only ArrayIndexOutOfBoundsException is caught for remote rows, unlike
                    // on-site visits, which also catch NullPointerException.
                    setRemoteDisplayRecyview(holder.visit_recycleview_display, model);
                } catch (ArrayIndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                }
            } else if (childType == 3) {
                // Returns show the recorder and the party; an empty customer name marks a supplier
                // return.
                final ReturnModel model = (ReturnModel) child;

                holder.txt_subtitle.setText("by: " + model.getUser_fname());
                holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                if (model.getCust_name().isEmpty()) {
                    holder.txt_for.setText("For: " + model.getSup_name());
                } else {
                    holder.txt_for.setText("For: " + model.getCust_name());
                }

                // The detail screen gets both ids, one of them 0, together with the return id,
                // recorder name and return date.
                holder.ll_row_stock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getContext(), ReturnDetailActivity.class);
                        in.putExtra("selected_sup_id", model.getSup_id());
                        in.putExtra("selected_cust_id", model.getCust_id());
                        in.putExtra("returns_id", model.getReturns_id());
                        in.putExtra("return_name", model.getUser_fname());
                        in.putExtra("return_date", model.getReturns_date());
                        startActivity(in);
                    }
                });
            } else if (childType == 4) {
                // Collections open their detail screen with just the collection id, which refers
                // to the row bindAdapter stored locally.
                final CollectionModel collectionModel = (CollectionModel) child;

                holder.txt_subtitle.setText("by: " + collectionModel.getUser_fname());
                holder.txt_date.setText(Utils.getDate(collectionModel.getAdd_dt()));
                if (collectionModel.getCust_name().isEmpty()) {
                    holder.txt_for.setText("For: " + collectionModel.getSup_name());
                } else {
                    holder.txt_for.setText("For: " + collectionModel.getCust_name());
                }

                holder.llRowCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getContext(), CollectionDetailActivity.class);
                        in.putExtra("coll_id", collectionModel.getColl_id());
                        startActivity(in);
                    }
                });
            } else if (childType == 5) {
                // Supply rows show the supplier name when the customer name is the text "null",
                // the value org.json returns for a JSON null.
                final SuppliedModel model = (SuppliedModel) child;
                holder.txt_subtitle.setText("by: " + model.getUser_fname());
                holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                if ((model.getCust_name()).contentEquals("null")) {
                    holder.txt_for.setText("For: " + model.getSup_name());
                } else {
                    holder.txt_for.setText("For: " + model.getCust_name());
                }
                // The supplied-items screen gets every field straight from the model, including
                // the product JSON string kept by bindAdapter.
                holder.ll_visit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in_order_history = new Intent(getContext(), OrderSuppliedItemHistoryActivity.class);
                        in_order_history.putExtra("order_id", model.getOrd_id());
                        in_order_history.putExtra("order_supplied_by", model.getUser_fname());
                        in_order_history.putExtra("mdf_dt", model.getAdd_dt());
                        in_order_history.putExtra("product", model.getProduct());
                        in_order_history.putExtra("invoice_no", model.getInvoice_no());
                        in_order_history.putExtra("invoice_date", model.getInvoice_date());
                        in_order_history.putExtra("comments", model.getComments());
                        in_order_history.putExtra("lr_no", model.getLr_no());
                        in_order_history.putExtra("invoice_amount", model.getInvoice_amount());
                        startActivity(in_order_history);

                    }
                });
            } else if (childType == 7) {
                // Free samples open their detail screen with the sample id, recorder, date and raw
                // products JSON.
                final FreeSampleModel model = (FreeSampleModel) child;
                holder.txt_subtitle.setText(model.getUser_fname());
                holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                if (model.getCust_name().isEmpty()) {
                    holder.txt_for.setText("For: " + model.getSup_name());
                } else {
                    holder.txt_for.setText("For: " + model.getCust_name());
                }
                holder.ll_visit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getContext(), FreeSamplePlacedDetailActivity.class);
                        in.putExtra("free_sample_id", model.getSample_id());
                        in.putExtra("user_fname", model.getUser_fname());
                        in.putExtra("add_dt", model.getAdd_dt());
                        in.putExtra("product_detail", model.getProduct_detail());
                        startActivity(in);

                    }
                });

            } else if (childType == 8) {
                // Live images show the customer name when a customer id is set, otherwise the
                // supplier name when a supplier id is set; with both ids 0 the text is not set.
                final LiveImageModel liveImageModel = (LiveImageModel) child;
                holder.txt_subtitle.setText(liveImageModel.getUser_fname());
                holder.txt_date.setText(Utils.getDate(liveImageModel.getAdd_dt()));
                if (liveImageModel.getCust_id() != 0) {
                    holder.txt_for.setText(liveImageModel.getCust_name());
                } else if (liveImageModel.getSup_id() != 0) {
                    holder.txt_for.setText(liveImageModel.getSup_name());
                }
                // The image is loaded by Picasso with a placeholder only when the URL text is
                // present; an empty URL skips the load.
                if (liveImageModel.getLiveimage() != null && !liveImageModel.getLiveimage().isEmpty()) {
                    Picasso.with(getContext()).load(liveImageModel.getLiveimage()).placeholder(R.drawable.img_fullsize).into(holder.iv_live_image);
                }
            } else if (childType == 9) {
                // Comment rows show the author, the formatted add time and the comment text, and
                // long comments use the expandable view.
                final CommentModel commentModel = (CommentModel) child;
                holder.txt_subtitle.setText(commentModel.getUser_fname());
                if (commentModel.getAdd_dt() != null && !commentModel.getAdd_dt().isEmpty() && !commentModel.getAdd_dt().equalsIgnoreCase(""))
                {
                    // Splitting on the empty pattern breaks add_dt into single-character pieces,
                    // so the length test only rejects texts of a character or two; a normal
                    // date-time text passes and goes through Utils.getvisitTime.
                    String[] data = commentModel.getAdd_dt().split("");
                    if (data != null && data.length > 2) {
                        holder.tv_durationtime.setText("Duration: " + Utils.getvisitTime(commentModel.getAdd_dt()));
                    } else {
                        holder.tv_durationtime.setText("Duration: ");

                    }
                } else {
                    holder.tv_durationtime.setText("Duration: ");
                }
                holder.txt_type.setText("Comment");
                // Comments shorter than 50 characters use the plain text view, and longer ones the
                // ReadMoreTextView. The comment must not be null, because length() is called on
                // it; bindAdapter's optString gives an empty text instead of null.
                if ((commentModel.getComment()).length() < 50) {
                    holder.txt_readMore.setVisibility(View.GONE);
                    holder.txt_comment.setVisibility(View.VISIBLE);
                    holder.txt_comment.setText(commentModel.getComment());
                } else {
                    try {
                        holder.txt_readMore.setVisibility(View.VISIBLE);
                        holder.txt_comment.setVisibility(View.GONE);
                        if (commentModel.getComment() != null && !commentModel.getComment().isEmpty() && !commentModel.getComment().equals("")) {
                            holder.txt_readMore.setText(commentModel.getComment());
                        }
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }

            return convertView;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are plain positions; hasStableIds returns false, so the list does not rely
            // on ids staying the same across changes.
            return childPosition;
        }

        @Override
        public int getChildTypeCount() {
            // Must be greater than every type id that getChildType can return; the highest is
            // TYPE_REMOTE_ITEM at 11, so 12 types are declared.
            return 12;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Brochure taps from the supplier visit adapter reach this callback, which does nothing.
     */
    @Override
    public void onclickPos(Model_Brochure modelData) {

    }
}
