/*
 * Lists orders from the local database one page at a time, newest order id first. The user can
 * filter them by status chips and by supplier, refresh them from the server, and act on a single
 * order. Paging state lives in the shared preference "order_db_start": every reset writes 0,
 * TaskGetData passes it as the start argument to DatabaseHandler.getCustomerOrders, and after each
 * page it moves to the lowest order id loaded. A swipe on a row opens an action sheet for edit,
 * cancel, clone and PDF or invoice sharing, while a tap on the status text opens a sheet that
 * changes the status through order/actionApp and patches that row in place. Pull to refresh
 * fetches orders from order/lists, stores them through AddData, then reloads from the database,
 * and an "insert_order" local broadcast triggers the same reload. Settings passed to newInstance
 * sit in static fields, so they apply to every instance until the next call.
 */
package com.fenratec.salestrendz.Fragment;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adroitandroid.chipcloud.Chip;
import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Container.BaseContainerFragment;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.LogNewOrderActivity;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.OrderSupplyCancelActivity;
import com.fenratec.salestrendz.PickOrganizationActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SupplierSubActivity;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.OrderDetailModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.OrderPlaceDetailsNewActivity;
import com.fenratec.salestrendz.orderbooking.ProductCardClass;
import com.fenratec.salestrendz.orderbooking.model.OrderBasedSetting_Rights_Model;
import com.fenratec.salestrendz.orderbooking.model.OrderTracker_Model;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own swipe-refresh and click listener: onRefresh starts a server sync, and onClick
 * routes the back, organisation header, new-order, filter drawer, apply and reset views by their
 * ids.
 */
public class MoreBookOrderFragment extends BaseContainerFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String TAG = "MoreBookOrderFragment";
    /**
     * Request code sent with the two storage permissions in checkPermission and matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_LOCATION = 1;
    private static int selectUserId;
    /**
     * Copied from newInstance's canChange. When true, every database load passes the host intent's
     * "id" extra to getCustomerOrders, and the flag itself is also handed to that query.
     */
    private static boolean isSalesMan;
    /**
     * Combined with user type 1 in init, this makes the organisation header clickable and shows
     * its arrow.
     */
    private static boolean ismySelf;
    public static boolean openDashboardOrder = false;
    private TextView txt_subtitle;
    private View progressBar;
    private SharedPreferences mPRefs;
    /**
     * Holds only the last page returned by the database, not every row on screen; the rows shown
     * live in adapter.models. The scroll listener reads this list's size to decide whether another
     * page may exist.
     */
    List<OrderModel> models;
    private customAdapter adapter;
    private BottomSheetLayout bottomsheet;
    private ChipCloud chipCloud;
    private RelativeLayout rr_sync;
    private SwipeMenuListView listview;
    private DrawerLayout drawer_layout;
    private LinearLayout right_drawer;
    private ImageButton btn_back, btn_right_title;
    /**
     * Account id picked in the supplier spinner and passed as the supplier filter to every
     * database load. The "Select Supplier" placeholder and the reset link both set it to 0.
     */
    int SupplierFilter_id;
    /**
     * Read from the same USER_TYPE_ID preference as USER_TYPE_ID, but with default 1 instead of 0.
     * It decides the header controls, the title fallback in TaskGetData and whether the confirm
     * option is hidden in the status sheet.
     */
    private int USER_TYPE;
    private SwipeRefreshLayout swipeRefreshLayout;
    boolean flagOnResume = false;
    boolean flag_loading = false;
    int USER_TYPE_ID;
    /**
     * Set after a broadcast-driven reload. While it is set, later broadcasts reload only a short
     * list, so a list already holding 25 or more rows is left as it is.
     */
    boolean is_sycFlag = false;
    private DatabaseHandler db;
    /**
     * Status filter built by the chip listener as quoted labels joined by commas, for example
     * 'Placed','Supplied'. It is empty when no chip is selected and is handed unchanged to
     * getCustomerOrders.
     */
    String selected;
    Spinner supplier_spinner;
    /**
     * Refreshed from ORGANISATION_ID in TaskGetData.onPreExecute; the Apply button reuses whatever
     * value the last load left here.
     */
    int organization_id;

    /**
     * Stores every argument in static fields before creating the instance, so the values are
     * shared by all instances and the latest call wins. Nothing goes into the fragment's arguments
     * bundle.
     */
    public static Fragment newInstance(String id, boolean canChange, boolean ismySelf, boolean openDashboardOrder) {
        isSalesMan = canChange;
        MoreBookOrderFragment.ismySelf = ismySelf;
        MoreBookOrderFragment.openDashboardOrder = openDashboardOrder;
        MoreBookOrderFragment fragment = new MoreBookOrderFragment();
        // A null or empty id becomes 0, while a non-numeric id makes parseInt throw
        // NumberFormatException here.
        selectUserId = (id != null && !id.isEmpty()) ? Integer.parseInt(id) : 0;
        return fragment;
    }

    /**
     * Cart helper rebuilt for each edit or clone. It receives the order details through
     * funAddCloneOrderProduct before the next screen starts.
     */
    private ProductCardClass cardModel;
    private BroadcastReceiver mMessageReceiver;
    @Override
    public void onResume() {
        super.onResume();
        flagOnResume = true;
        // Cleared on every resume, so the first "insert_order" broadcast after resuming always
        // reloads the list, whatever its length.
        is_sycFlag = false;
        MyApplication.getApplication().trackScreenView("Order List Fragment");

        if (getActivity() != null) {
            // A fresh receiver is created and registered on every resume, filtered to the
            // "insert_order" action. Any receiver still registered is removed first.
            if (mMessageReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            }
            mMessageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // isResumed keeps a broadcast that arrives outside the resumed state from
                    // clearing or reloading the list.
                    if (intent.getAction().equals("insert_order") && isResumed()) {
                        // Once a broadcast has reloaded the list, later broadcasts reload only
                        // while fewer than 25 rows are shown: with 10 rows the list is rebuilt
                        // from the first page, with 50 it is left untouched. Before the first
                        // reload, any broadcast rebuilds it.
                        if (is_sycFlag) {
                            if (adapter != null && adapter.models != null && adapter.models.size() < 25) {
                                adapter.models.clear();
                                mPRefs.edit().putInt("order_db_start", 0).apply();
                                setData();
                                is_sycFlag = true;
                            }
                        } else {
                            adapter.models.clear();
                            mPRefs.edit().putInt("order_db_start", 0).apply();
                            setData();
                            is_sycFlag = true;
                        }

                    }
                    // Runs for every broadcast received, not only "insert_order" ones: the sync
                    // banner is shown while order_api is false and hidden otherwise.
                    if (!mPRefs.getBoolean("order_api", true)) {
                        rr_sync.setVisibility(View.VISIBLE);
                    } else {
                        rr_sync.setVisibility(View.GONE);
                    }
                }
            };
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                    new IntentFilter("insert_order"));
            // Clears the rows and the paging cursor before reloading, so a resume starts again from
            // the newest orders and never adds the first page a second time.
            if (adapter != null && adapter.models != null) {
                adapter.models.clear();
                adapter.notifyDataSetChanged();
            }
            mPRefs.edit().putInt("order_db_start", 0).apply();
            setData();
        }

        // The chip labels double as status filter values; the text of a chip, wrapped in single
        // quotes, is what the listener writes into selected.
        List<String> labels = new ArrayList<>();
        labels.add("Placed");
        labels.add("Part Supplied");
        labels.add("Supplied");
        labels.add("Pre-Closed");
        labels.add("Cancelled");
        final String[] labelArray = labels.toArray(new String[0]);
        // The chip cloud is configured again on every resume in multi-select mode. The loop after
        // build re-selects the chips named in selected, so the drawer matches the active filter
        // after returning to the screen.
        new ChipCloud.Configure()
                .chipCloud(chipCloud)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(labelArray)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // The first label goes in without a leading comma. Later labels are
                        // appended as ,'Label' and then passed through deDup so the same status is
                        // not listed twice.
                        if (selected.isEmpty()) {
                            selected = selected.concat("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'");
                        } else {
                            selected = selected.concat(",'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'");
                            selected = deDup(selected);
                        }
                        Log.e("selected", selected);
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // Removes the label in whichever form it appears. In
                        // 'Placed','Supplied','Cancelled', deselecting Supplied matches
                        // 'Supplied', and leaves 'Placed','Cancelled'. As the last entry it
                        // matches ,'Supplied', and as the only entry the bare quoted form clears
                        // the string.
                        if (selected.trim().toLowerCase().contains(((Chip) chipCloud.getChildAt(index)).getText().toString().trim().toLowerCase())) {
                            selected = selected.replaceAll("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "',", ""
                            );
                            selected = selected.replaceAll(",'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'", ""
                            );
                            selected = selected.replaceAll("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'", ""
                            );
                        }
                        Log.e("selected", selected);
                    }
                })
                .build();
        if (!selected.isEmpty()) {
            // Example: selected 'Placed','Cancelled' splits at the comma into 'Placed' and
            // 'Cancelled'. With quotes stripped, they match labels 0 and 4, so those two chips are
            // selected again.
            List test = Arrays.asList(selected.split(","));
            for (int j = 0; j < test.size(); j++) {
                String selectedLabel = ((String) test.get(j)).replace("'", "");
                for (int i = 0; i < labelArray.length; i++) {
                    if (selectedLabel.equalsIgnoreCase(labelArray[i])) {
                        try {
                            chipCloud.setSelectedChip(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The chip at position i should be selected
                    }
                }

            }
        }
    // Reloads supplier names from the database on every resume, so the spinner gets a fresh
    // adapter and listener each time.
    setRouteSpinner();

    }

    /**
     * Splits at ,' and keeps the first copy of each piece in order, then rejoins them. Example:
     * 'Placed','Supplied','Supplied' gives pieces 'Placed' and Supplied' twice; the set keeps one
     * of each, toString yields ['Placed', Supplied'], and removing the brackets and turning ", "
     * back into ,' gives 'Placed','Supplied'.
     */
    public String deDup(String s) {
        return new LinkedHashSet<String>(Arrays.asList(s.split(",'"))).
                toString().replaceAll("(^\\[|\\]$)", "").replace(", ", ",'");
    }

    private TaskGetData taskGetData;

    /**
     * Loads the next page from the local database, starting after the cursor in "order_db_start".
     * A loader still running is cancelled first, so only the newest one appends its page.
     */
    void setData() {
        // With false, a query already running is not interrupted. AsyncTask then calls onCancelled
        // instead of onPostExecute for the old task, and that is what keeps its rows out of the
        // adapter.
        if (taskGetData != null) taskGetData.cancel(false);
        taskGetData = new TaskGetData();
        taskGetData.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flagOnResume = true;
        db = DatabaseHandler.getInstance(getActivity());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more_book_order, container, false);
        // mPRefs must be set before init, because init reads USER_TYPE_ID and order_api from it.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        init(view);
        btn_back.setOnClickListener(this);
        btn_right_title.setOnClickListener(this);
        // USER_TYPE_ID 7 is the only value that shows the add button, and one of the cases where
        // getCustomerOrders receives the intent's "id" extra.
        USER_TYPE_ID = mPRefs.getInt("USER_TYPE_ID", 0);
        view.findViewById(R.id.linearrating).setVisibility(View.GONE);
        view.findViewById(R.id.linearstatus).setVisibility(View.GONE);
        view.findViewById(R.id.linearschedule).setVisibility(View.GONE);
        supplier_spinner = view.findViewById(R.id.route_spinner);
        View add_button = view.findViewById(R.id.add_button);
        if (USER_TYPE_ID == 7) {
            System.out.println("User type id@@ " + String.valueOf(USER_TYPE_ID));
            add_button.setVisibility(View.VISIBLE);
            view.findViewById(R.id.add_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the company's stored price-list mapping, then opens the product list
                    // as the logged-in customer, using CUSTOMER_ID, USER_FNAME and
                    // CUSTOMER_TYPE_ID from preferences, with request code 1.
                    db.delete_OW_PriceListMapping(Integer.parseInt(mPRefs.getString("COMPANY_ID", "")));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_id", String.valueOf(mPRefs.getInt("CUSTOMER_ID", 0)));
                    map.put("user_name", mPRefs.getString("USER_FNAME", ""));
                    map.put("user_type", "customer");
                    map.put("come_from", "customer_app");
                    map.put("selected_cust_type_id", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID", 0)));
                    Intent intent = new Intent(getContext(), ProductListActivity.class);
                    intent.putExtra("map", map);
                    intent.putExtra("selected_cust_type_id", mPRefs.getInt("CUSTOMER_TYPE_ID", 0));
                    intent.putExtra("firstTime", "0");
                    intent.putExtra("visit_id", "0");
                    intent.putExtra("visit_intime", "0");
                    startActivityForResult(intent, 1);
                }
            });
        } else {
            add_button.setVisibility(View.GONE);
        }
        mPRefs.edit().putInt("order_db_start", 0).apply();
        adapter = new customAdapter(getActivity());
        listview.setAdapter(adapter);
        // A row tap opens the order details screen with the order's own id, not the company order
        // number printed on the row.
        listview.setOnItemClickListener((parent, f, position, id) -> {
            OrderModel model = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), OrderPlaceDetailsNewActivity.class);
            intent.putExtra("order_id", model.getOrder_id());
            startActivity(intent);
        });
        if (ismySelf && USER_TYPE_ID != 7 && !(getActivity() instanceof CustomerSubActivity) && !(getActivity() instanceof SupplierSubActivity)) {
            view.findViewById(R.id.custom_toolbar).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.custom_toolbar).setVisibility(View.GONE);
        }
        // Runs after the check above and overwrites its result, so only a MainActivity host shows
        // the custom toolbar.
        if(getActivity() instanceof MainActivity){
            view.findViewById(R.id.custom_toolbar).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.custom_toolbar).setVisibility(View.GONE);
        }
        listviewLinsner();
        return view;
    }

    /**
     * Fills the supplier spinner with a placeholder at position 0, followed by the company's
     * suppliers from the database. Spinner positions and listRoute indexes match, which the
     * selection listener relies on to find the account id.
     */
    private void setRouteSpinner() {
        List<SupplierModel> listRoute = new ArrayList<>();
        SupplierModel d = new SupplierModel();
        d.setSup_name("Select Supplier");
        d.setAccount_id(0);
        listRoute.add(d);
        listRoute.addAll(db.getAccountSupplierLists(mPRefs.getString("COMPANY_ID", "")));
        if (listRoute.size() > 0) {
            // The name array is built on a worker thread and the adapter is set back on the UI
            // thread. A NullPointerException while building it, for instance with no context left,
            // is caught and only logged.
            new Thread(new Runnable() {
                public void run() {
                    String[] country = new String[listRoute.size()];
                    int i = 0;
                    for (SupplierModel model : listRoute) {
                        country[i] = model.getSup_name();
                        i++;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                                        android.R.layout.simple_spinner_item, country);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                supplier_spinner.setAdapter(adapter);
                            } catch (NullPointerException ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
            supplier_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("Select item " + listRoute.get(position));
                    // Only stores the supplier filter; nothing reloads here. It takes effect on
                    // the next database load, such as the Apply button or the next page.
                    SupplierFilter_id = (listRoute.get(position).getAccount_id());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }


    /**
     * Binds the views and sets the header controls from the user type and the host activity. It
     * also resets the status filter, so each new view starts with no chip selected.
     */
    void init(View view) {
        selected = "";
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        bottomsheet = view.findViewById(R.id.bottomsheet);
        txt_subtitle = view.findViewById(R.id.txt_subtitle);
        progressBar = view.findViewById(R.id.progressBar);
        listview = view.findViewById(R.id.listview);
        btn_back = view.findViewById(R.id.btn_back);
        btn_right_title = view.findViewById(R.id.btn_right_title);
        ImageButton iv_arrow = view.findViewById(R.id.iv_arrow);
        RelativeLayout rl_header_search = view.findViewById(R.id.rl_header_search);
        rr_sync = view.findViewById(R.id.rr_sync);
        // The sync banner is visible while order_api is false, the same rule the broadcast
        // receiver applies later.
        if (mPRefs.getBoolean("order_api", true)) {
            rr_sync.setVisibility(View.GONE);
        } else {
            rr_sync.setVisibility(View.VISIBLE);
        }
        // User type 1 gets the clickable organisation header only when viewing its own orders;
        // types 2 and 3 always get it.
        if (ismySelf && 1 == USER_TYPE) {
            iv_arrow.setVisibility(View.VISIBLE);
            rl_header_search.setOnClickListener(this);
            btn_back.setVisibility(View.INVISIBLE);
        } else if (2 == USER_TYPE || 3 == USER_TYPE) {
            iv_arrow.setVisibility(View.VISIBLE);
            rl_header_search.setOnClickListener(this);
            btn_back.setVisibility(View.INVISIBLE);
        } else {
            iv_arrow.setVisibility(View.INVISIBLE);
            btn_back.setVisibility(View.INVISIBLE);
        }
        // Runs after the user-type branch and overwrites its arrow and back-button settings, so
        // those depend only on the host. A header click listener attached above stays attached
        // either way.
        if(getActivity() instanceof  MainActivity){
            iv_arrow.setVisibility(View.VISIBLE);
            rl_header_search.setOnClickListener(this);
            btn_back.setVisibility(View.INVISIBLE);
        }else{
            iv_arrow.setVisibility(View.INVISIBLE);
            btn_back.setVisibility(View.INVISIBLE);
        }
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        setColorScheme(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        if (Utils.isOnline(getActivity())) {
            mPRefs.getBoolean("order_api", true);
        }
        drawer_layout = view.findViewById(R.id.drawer_layout);
        // The filter drawer is locked closed, so it opens only through the ll_right_title click
        // and closes through Apply or Reset.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        right_drawer = view.findViewById(R.id.right_drawer);
        Button btn_filter_apply = view.findViewById(R.id.btn_filter_apply);
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setText("Order Status");
        view.findViewById(R.id.txt_reset).setOnClickListener(this);
        btn_filter_apply.setOnClickListener(this);
        chipCloud = view.findViewById(R.id.chip_cloud);
        LinearLayout ll_right_title = view.findViewById(R.id.ll_right_title);
        ll_right_title.setOnClickListener(this);
    }

    /**
     * Wires the swipe menu, its single action, the swipe behaviour and the endless-scroll paging
     * of the order list.
     */
    void listviewLinsner() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The menu holds one item, so the click listener only ever handles index 0.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                deleteItem.setBackground(R.drawable.swipe_more);
                menu.addMenuItem(deleteItem);
            }
        };
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (adapter.models != null && adapter.models.size() > 0) {
                    try {
                        // position indexes adapter.models, the list the rows were drawn from. An
                        // out-of-range position is logged and the click does nothing.
                        OrderModel model = adapter.models.get(position);
                        switch (index) {
                            case 0:
                                // Swipe actions use list type 1, which builds the edit, cancel,
                                // clone and share sheet. The company order number is passed when
                                // it is set, otherwise the order id.
                                popupOrderAction_NewView(model.getOrder_status_name(), model.getOrder_id(),
                                        model.getComp_ord_id() == 0 ? model.getOrder_id() : model.getComp_ord_id(), 1, position);
                                break;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                // Returning false lets the swipe-menu library close the menu after the click.
                return false;
            }
        });
        listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // Opens the row's menu as soon as a swipe starts, rather than waiting for the drag
                // to finish.
                listview.smoothOpenMenu(position);
            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });

        listview.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {

            }

            @Override
            public void onMenuClose(int position) {

            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                flagOnResume = false;
                // Only a downward move counts: the first visible row must be further down than the
                // one recorded on the previous call.
                if (lastFirstVisibleItem < firstVisibleItem) {
                    // Scrolled down to the last row: load the next page
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0) {
                        // A page of fewer than 25 rows is treated as the last one. After a 12-row
                        // page, reaching the bottom loads nothing more; after a 25-row page,
                        // setData fetches the rows after the cursor.
                        if (models.size() >= 25)
                            setData();
                    }

                }
                this.lastFirstVisibleItem = firstVisibleItem;

            }
        });
    }

    @Override
    public void onPause() {
        // Unregisters and drops the receiver, so broadcasts sent while paused are not handled;
        // onResume builds a new one.
        if (mMessageReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mPRefs != null) {
            // Resets the shared cursor, so any later load starts again from the first page.
            mPRefs.edit().putInt("order_db_start", 0).apply();
        }
        super.onStop();


    }

    @Override
    public void onDestroy() {
        if (mPRefs != null) {
            mPRefs.edit().putInt("order_db_start", 0).apply();
        }
        super.onDestroy();


    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (view.getId() == R.id.rl_header_search) {
            Intent intent = new Intent(getActivity(), PickOrganizationActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btn_right_title) {
            Intent intent = new Intent(getActivity(), LogNewOrderActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btn_filter_apply) {
            // Apply closes the drawer, resets the cursor and the rows, then queries the database
            // on the UI thread instead of through TaskGetData. The first page for the new chip and
            // supplier filter then replaces the old list.
            drawer_layout.closeDrawer(right_drawer);
            models = new ArrayList<>();
            mPRefs.edit().putInt("order_db_start", 0).apply();
            if (adapter != null) {
                adapter.models.clear();
                adapter.notifyDataSetChanged();
            }
            // The id argument follows the same rule as in TaskGetData.
            models = db.getCustomerOrders(organization_id, selected, (isSalesMan || USER_TYPE_ID == 7 || getActivity() instanceof CustomerSubActivity || getActivity() instanceof SupplierSubActivity) ? getActivity().getIntent().getIntExtra("id", 0) : 0, USER_TYPE, mPRefs.getInt("order_db_start", 25), getContext(), isSalesMan, getActivity().getIntent().getIntExtra("account_id", 0), SupplierFilter_id);
            // Sorting newest first (o2 minus o1 puts order 120 before 96) makes the last element
            // the lowest id, which is what the cursor must hold.
            Collections.sort(models, new Comparator<OrderModel>() {
                @Override
                public int compare(OrderModel o1, OrderModel o2) {
                    return o2.getOrder_id() - o1.getOrder_id();
                }
            });
            adapter.addModels(models);
            if (models.size() > 0)
                mPRefs.edit().putInt("order_db_start", models.get(models.size() - 1).getOrder_id()).apply();

        } else if (view.getId() == R.id.txt_reset) {
            // Reset clears the chip mode, the supplier filter, the cursor and the status string,
            // then calls onResume directly. That re-registers the receiver, reloads the first page
            // and rebuilds the chips with none selected, because selected is now empty.
            chipCloud.setMode(ChipCloud.Mode.NONE);
            SupplierFilter_id = 0;
            mPRefs.edit().putInt("order_db_start", 0).apply();
            selected = "";
            drawer_layout.closeDrawer(right_drawer);
            onResume();
        } else if (view.getId() == R.id.ll_right_title) {
            drawer_layout.openDrawer(right_drawer);
        }
    }

    @Override
    public void onRefresh() {
        // Offline, the indicator is switched off at once and nothing is fetched. Online, turning
        // the indicator on is posted to the view's queue, and getData starts from there.
        if (Utils.isOnline(getActivity())) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    getData();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fetches up to 500 orders from order/lists on a worker thread, sending timestamp_order as
     * mdf_dt_time. The response goes through AddData.addOrderListfub into the database, then the
     * list is rebuilt from its first page.
     */
    void getData() {
        new Thread(new Runnable() {
            String strRes;

            public void run() {
                String ts = mPRefs.getString("timestamp_order", "");
                strRes = WebAccess.executeGetRequest("order/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&mdf_dt_time=" + ts + "&limit=" + 500, mPRefs.getString("TOKEN", ""));
                // When the fragment is no longer attached, the response is dropped without
                // touching the UI.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {

                        public void run() {
                            if (strRes != null) {
                                try {
                                    swipeRefreshLayout.setRefreshing(false);
                                    // Orders are saved before the reload because setData reads
                                    // only from the database. A JSONException while saving skips
                                    // the reload and leaves the old rows on screen.
                                    AddData.addOrderListfub(strRes, mPRefs, db, getContext());
                                    if (adapter != null && adapter.models != null) {
                                        adapter.models.clear();
                                        mPRefs.edit().putInt("order_db_start", 0).apply();
                                    }
                                    setData();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Pops the fragment manager's back stack when it has entries; with an empty stack it does
     * nothing.
     */
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() != 0) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Checks the "Edit Order" right for this company and user type before opening checkout for the
     * order. Each refusal ends in an error dialog instead of a screen.
     */
    private void EditOrder(int orderId, int comp_order_id) {
        ArrayList<ProductModel> prodList = new ArrayList<>();
        List<ProductModel> products = db.getOfflineProducts(orderId);
        for (int i = 0; i < products.size(); i++) {
            products.get(i).setSelected(true);
        }
        System.out.println("jsonObject " + new Gson().toJsonTree(products).toString());
        JsonArray jsonArray = (JsonArray) new Gson().toJsonTree(products);
        prodList.addAll(products);

        OrderDetailModel orderDetailModel = db.getOrderDetails(orderId);
        OrderBasedSetting_Rights_Model orderBasedSetting_rights_model = db.getOrderEditID(mPRefs.getString("COMPANY_ID", ""),
                mPRefs.getInt("USER_TYPE_ID", 1), "Edit Order");
        try {
            // The right must exist, carry an order type and have is_selected equal to "true";
            // anything else shows the no-permission alert.
            if (orderBasedSetting_rights_model != null && orderBasedSetting_rights_model.order_type != null
                    && (orderBasedSetting_rights_model.is_selected != null && orderBasedSetting_rights_model.is_selected.equalsIgnoreCase("true"))) {
                String userId = mPRefs.getString("USER_ID", "");

                // Order type "self" allows only the user whose USER_ID equals the order's user id,
                // while "All" allows anyone. Any other type, or "self" for someone else's order,
                // is refused.
                if ((orderBasedSetting_rights_model.order_type != null && orderBasedSetting_rights_model.order_type.equalsIgnoreCase("self")
                        && mPRefs.getString("USER_ID", "").equalsIgnoreCase("" + orderDetailModel.getOrder_user_id())) ||
                        (orderBasedSetting_rights_model.order_type.equalsIgnoreCase("All"))) {

                    // A day limit applies only when duration_type is "days" and duration is
                    // non-zero. The order's age from Utils.getCalculatedDays must then be strictly
                    // below it: with duration 3, an order 2 days old can be edited and one 3 days
                    // old cannot.
                    if (orderBasedSetting_rights_model.duration_type != null && orderBasedSetting_rights_model.duration != 0 && orderBasedSetting_rights_model.duration_type.equalsIgnoreCase("days")) {
                        int days = Utils.getCalculatedDays(orderDetailModel.getOrder_add_date());
                        if (days < orderBasedSetting_rights_model.duration) {
                            callEditOrder(orderDetailModel, orderId);
                        } else {
                            new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("You don't have permission to edit this order")
                                    .show();
                            System.out.println("Days is greather then");
                        }
                    } else {
                        callEditOrder(orderDetailModel, orderId);
                    }
                } else {
                    new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("No permission! Please contact admin.")
                            .show();

                }
            } else {
                new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("No permission! Please contact admin.")
                        .show();
            }


        } catch (ParseException e) {
            // A ParseException from the age calculation is only logged, and neither a dialog nor a
            // screen appears.
            e.printStackTrace();
        }
    }

    /**
     * Only starts OrderSupplyCancelActivity with the order id and the company order id; the
     * order's status is not changed here.
     */
    private void cancelOrder(int orderId, int companyOrId) {
        Intent intent = new Intent(getActivity(), OrderSupplyCancelActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("comp_order_id", companyOrId);
        startActivity(intent);
    }

    /**
     * Opens OrderCheckOutActivity for the order's account, after
     * ProductCardClass.funAddCloneOrderProduct has received the order details and the account id.
     */
    private void callEditOrder(OrderDetailModel orderDetailModel, int orderId) {
        HashMap<String, String> map = new HashMap<>();
        Account_Model account_model = db.getAccountDetails(orderDetailModel.getAccount_id());

        Intent intent = new Intent(getContext(), OrderCheckOutActivity.class);
        // When the local database has no account row for the order's account, the screen does not
        // open and a toast is shown.
        if (account_model != null) {
            // The account type only decides whether the map says customer or supplier; Cust_id is
            // the order's account id in both branches.
            if (account_model.type.toLowerCase().equalsIgnoreCase("customer")) {
                intent.putExtra("Cust_id", String.valueOf(orderDetailModel.getAccount_id()));
                map.put("user_type", "customer");
            } else {
                intent.putExtra("Cust_id", String.valueOf(orderDetailModel.getAccount_id()));
                map.put("user_type", "supplier");
            }
            map.put("user_id", String.valueOf(account_model.account_id));
            map.put("user_name", account_model.name);
            map.put("selected_cust_type_id", String.valueOf(account_model.account_type_id));
            map.put("account_id", "" + account_model.account_id);
            cardModel = new ProductCardClass(getContext(), mPRefs, db, map);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("selected_cust_type_id", account_model.account_type_id);
            intent.putExtra("map", map);
            intent.putExtra("user_id", String.valueOf(account_model.account_id));
            intent.putExtra("user_type", account_model.account_type);
            intent.putExtra("firstTime", "0");
            intent.putExtra("visit_id", "0");
            intent.putExtra("visit_intime", "0");
            // Edit reuses the "clone" come type. The order_id extra is what this path adds over
            // the clone action in the sheet.
            intent.putExtra("act_come_type", "clone");
            intent.putExtra("order_id", orderId);
            intent.putExtra("callvisit",false);
            cardModel.funAddCloneOrderProduct(orderDetailModel, account_model.account_id);
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(getContext(), "Account not found ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Permissive by default: it returns true when the setting row is missing or is_selected is
     * null or "true". It returns false only for any other is_selected value, such as "false".
     */
    private boolean checkAddOrderSetting(String settingName) {
        OrderBasedSetting_Rights_Model orderBasedSetting_rights_model = db.getOrderEditID(mPRefs.getString("COMPANY_ID", ""),
                mPRefs.getInt("USER_TYPE_ID", 1), settingName);
        if (orderBasedSetting_rights_model != null) {
            if (orderBasedSetting_rights_model.is_selected != null && orderBasedSetting_rights_model.is_selected.equalsIgnoreCase("true")) {
                return true;
            } else if (orderBasedSetting_rights_model.is_selected == null) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Builds one of two bottom sheets from popup_order_new. List type 2, from the status text,
     * offers status changes; any other type, from the swipe menu, offers edit, cancel, clone and
     * share. position is the row index later passed to changeOrderStatus so the row can be updated
     * in place.
     */
    void popupOrderAction_NewView(String orderStatus, int oId, int comOId, int listType, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_order_new, null);

        if (listType != 2) {
            view.findViewById(R.id.firstView).setVisibility(View.VISIBLE);
            view.findViewById(R.id.linearSecondView).setVisibility(View.GONE);
            // Option labels come from company settings per user type; a missing or empty edit
            // label falls back to "Edit".
            String editValue = db.getOrderEditLabel(mPRefs.getString("COMPANY_ID", ""),
                    mPRefs.getInt("USER_TYPE_ID", 1), "Edit Order");
            String cancelValue = db.getOrderEditLabel(mPRefs.getString("COMPANY_ID", ""),
                    mPRefs.getInt("USER_TYPE_ID", 1), "Cancel Order");

            TextView text = (TextView) view.findViewById(R.id.tv_edit);
            text.setText((editValue != null && !editValue.isEmpty()) ? editValue : "Edit");
            ((TextView) view.findViewById(R.id.tv_cancelOrder1)).setText((cancelValue != null && !cancelValue.isEmpty()) ? cancelValue : "cancelValue");

            // Dispatched and part-dispatched orders show edit greyed out and get no edit click
            // listener.
            if (orderStatus.equalsIgnoreCase("Order Dispatched") || orderStatus.equalsIgnoreCase("Part - Order Dispatched")) {
                text.setTextColor(getActivity().getResources().getColor(R.color.gray_light____));
                ((TextView) view.findViewById(R.id.tv_cancelOrder1)).setTextColor(getActivity().getResources().getColor(R.color.gray_light____));
            } else {
                view.findViewById(R.id.rel_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bottomsheet.isSheetShowing()) {
                            bottomsheet.dismissSheet();
                        }
                        EditOrder(oId, comOId);
                    }
                });
            }
            // Only a fully dispatched order leaves cancel without a listener. A part-dispatched
            // order keeps cancel clickable, subject to the "Cancel Order" right, even though its
            // text is greyed.
            if (orderStatus.equalsIgnoreCase("Order Dispatched")) {

            } else {
                view.findViewById(R.id.rel_cancel_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {

                        if (bottomsheet.isSheetShowing()) {
                            bottomsheet.dismissSheet();
                        }
                        if (checkAddOrderSetting("Cancel Order")) {
                            cancelOrder(oId, comOId);
                        } else {
                            new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("No permission! Please contact admin.")
                                    .show();
                        }

                    }
                });
            }

            // Clone opens the product list for the same customer or supplier, after the order's
            // products reach the cart through funAddCloneOrderProduct. If that account is not
            // available locally, a toast is shown instead.
            view.findViewById(R.id.rel_clone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<ProductModel> prodList = new ArrayList<>();
                    List<ProductModel> products = db.getOfflineProducts(oId);
                    for (int i = 0; i < products.size(); i++) {
                        products.get(i).setSelected(true);
                    }
                    System.out.println("jsonObject " + new Gson().toJsonTree(products).toString());
                    prodList.addAll(products);
                    OrderDetailModel orderDetailModel = db.getOrderDetails(oId);
                    System.out.println("jsonObjectorderDetailModel " + new Gson().toJsonTree(orderDetailModel).toString());
                    Intent intent = new Intent(getActivity(), ProductListActivity.class);
                    HashMap<String, String> map = new HashMap<>();

                    // The type id comes from the customer or the supplier side of the order: a
                    // cust_id of 0 marks a supplier order (the list sync stores every order's
                    // type as "account").
                    boolean customerOrder = orderDetailModel.getOrder_cust_id() != 0;
                    if (customerOrder) {
                        map.put("selected_cust_type_id", String.valueOf(orderDetailModel.getCust_type_id()));
                        intent.putExtra("selected_sup_type_id", orderDetailModel.getCust_type_id());
                    } else {
                        map.put("selected_cust_type_id", String.valueOf(orderDetailModel.getSup_type_id()));
                        intent.putExtra("selected_sup_type_id", orderDetailModel.getSup_type_id());
                    }
                    intent.putExtra("map", map);
                    intent.putExtra("firstTime", "0");
                    intent.putExtra("visit_id", "0");
                    intent.putExtra("visit_intime", "0");
                    intent.putExtra("act_come_type", "clone");
                    if (customerOrder) {
                        // The customer id must be present in the local customer table; the
                        // supplier branch below checks the supplier table the same way.
                        if (db.CheckIdAvailableinCustomer(orderDetailModel.getOrder_cust_id())) {
                            map.put("user_id", String.valueOf(orderDetailModel.getOrder_cust_id()));
                            map.put("user_name", orderDetailModel.getOrder_cust_name());
                            map.put("user_type", "customer");
                            cardModel = new ProductCardClass(getContext(), mPRefs, db, map);
                            cardModel.funAddCloneOrderProduct(orderDetailModel, orderDetailModel.getOrder_cust_id());
                            // From Lollipop on, the screen starts with a scene transition and no
                            // result. Older versions use startActivityForResult with code 1.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                            } else {
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            Toast.makeText(getContext(), "You don't have access for " + orderDetailModel.getOrder_cust_name(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (db.CheckIdAvailableinSupplier(orderDetailModel.getOrder_sup_id())) {
                            map.put("user_id", String.valueOf(orderDetailModel.getOrder_sup_id()));
                            map.put("user_name", orderDetailModel.getOrder_sup_name());
                            map.put("user_type", "supplier");
                            cardModel = new ProductCardClass(getContext(), mPRefs, db, map);
                            cardModel.funAddCloneOrderProduct(orderDetailModel, orderDetailModel.getOrder_sup_id());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                            } else {
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            Toast.makeText(getContext(), "You don't have access for " + orderDetailModel.getOrder_cust_name(), Toast.LENGTH_SHORT).show();
                        }

                    }
                    // The sheet is dismissed after the clone attempt, whether the product list
                    // opened or the access toast was shown.
                    if (bottomsheet.isSheetShowing()) {
                        bottomsheet.dismissSheet();
                    }
                }
            });
            view.findViewById(R.id.rel_sharepdf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isOnline(getActivity())) {
                        // mOrder_id carries the order into checkPermission, which reads the field
                        // rather than a parameter; type 0 asks for the order PDF link.
                        mOrder_id = oId;

                        checkPermission(0);
                        if (bottomsheet.isSheetShowing()) {
                            bottomsheet.dismissSheet();
                        }
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                        alertDialogBuilder.setMessage("No Internet")
                                .setCancelable(false)
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                if (bottomsheet.isSheetShowing()) {
                                                    bottomsheet.dismissSheet();
                                                }
                                            }
                                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }

                }
            });
            view.findViewById(R.id.rel_shareinvoice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isOnline(getActivity())) {
                        mOrder_id = oId;
                        // Type 1 asks for the invoice PDF through
                        // ordersinvoice/generateMobileInvoicePDF instead of the order PDF.
                        checkPermission(1);
                        if (bottomsheet.isSheetShowing()) {
                            bottomsheet.dismissSheet();
                        }
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                        alertDialogBuilder.setMessage("No Internet")
                                .setCancelable(false)
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                if (bottomsheet.isSheetShowing()) {
                                                    bottomsheet.dismissSheet();
                                                }
                                            }
                                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }

                }
            });
            view.findViewById(R.id.rel_shareexcel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Excel option only shows a toast and closes the sheet.
                    Toast.makeText(getContext(),"comeing soon",Toast.LENGTH_SHORT).show();
                    if (bottomsheet.isSheetShowing()) {
                        bottomsheet.dismissSheet();
                    }
                }
            });
        } else {
            ((TextView) view.findViewById(R.id.txt_popup_title)).setText("Change Order Status");
            view.findViewById(R.id.rel_cancelorderView).setVisibility(View.VISIBLE);
            view.findViewById(R.id.firstView).setVisibility(View.GONE);
            view.findViewById(R.id.linearSecondView).setVisibility(View.VISIBLE);
            String confirmOrderValue = db.getOrderEditLabel(mPRefs.getString("COMPANY_ID", ""),
                    mPRefs.getInt("USER_TYPE_ID", 1), "Order Confirmation");
            String cancelOrderValue = db.getOrderEditLabel(mPRefs.getString("COMPANY_ID", ""),
                    mPRefs.getInt("USER_TYPE_ID", 1), "Cancel Order");

            // Status sheet for a dispatched order: confirm reads Pre-Close, but both options are
            // greyed and get no listeners, so the status cannot be changed from here.
            if (orderStatus.equalsIgnoreCase("Order Dispatched")) {
                TextView text = (TextView) view.findViewById(R.id.tv_confirm);
                text.setText("Pre-Close");
                TextView text1 = (TextView) view.findViewById(R.id.tv_cancelOrder);
                text1.setTextColor(getActivity().getResources().getColor(R.color.gray_light____));
                text.setTextColor(getActivity().getResources().getColor(R.color.gray_light____));
            } else if (orderStatus.equalsIgnoreCase("Part - Order Dispatched")) {
                TextView text = (TextView) view.findViewById(R.id.tv_confirm);
                text.setText("Pre-Close");
                view.findViewById(R.id.rel_cancelorderView).setVisibility(View.GONE);
                view.findViewById(R.id.rel_confirm_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeOrderStatus(oId, "pre-closed", position);
                        bottomsheet.dismissSheet();
                    }
                });
            } else {
                ((TextView) view.findViewById(R.id.tv_confirm)).setText((confirmOrderValue != null && !confirmOrderValue.isEmpty()) ?
                        confirmOrderValue : "Confirm Order");
                ((TextView) view.findViewById(R.id.tv_cancelOrder)).setText((cancelOrderValue != null && !cancelOrderValue.isEmpty()) ? cancelOrderValue : "Cancel Order");
                // For any other status, cancel and confirm send "Cancelled" or "Confirmed" once
                // checkAddOrderSetting allows the matching right. The sheet closes in both cases.
                view.findViewById(R.id.rel_cancelorderView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        if (checkAddOrderSetting("Cancel Order")) {
                            changeOrderStatus(oId, "Cancelled", position);
                        } else {
                            new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("No permission! Please contact admin.")
                                    .show();
                            System.out.println("Days is greather then");
                        }
                        bottomsheet.dismissSheet();

                    }
                });
                view.findViewById(R.id.rel_confirm_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkAddOrderSetting("Confirm Order")) {
                            changeOrderStatus(oId, "Confirmed", position);
                        } else {
                            new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("No permission! Please contact admin.")
                                    .show();
                            System.out.println("Days is greather then");
                        }
                        bottomsheet.dismissSheet();
                    }
                });

            }
            // User type 7 never sees the confirm option in the status sheet, whatever the order's
            // status.
            if (USER_TYPE == 7) {
                view.findViewById(R.id.rel_confirm_order).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.rel_confirm_order).setVisibility(View.VISIBLE);
            }

        }

        bottomsheet.showWithSheetView(view);
    }

    /**
     * Wires cancel and confirm in a status sheet view the same way as the last status branch of
     * popupOrderAction_NewView, with the same rights and status values.
     */
    private void orderClickLinear(View view, int orderId, int position, String orderStatus, String orderName) {
        view.findViewById(R.id.rel_cancelorderView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAddOrderSetting("Cancel Order")) {
                    changeOrderStatus(orderId, "Cancelled", position);
                } else {
                    new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("No permission! Please contact admin.")
                            .show();
                    System.out.println("Days is greather then");
                }
                bottomsheet.dismissSheet();

            }
        });
        view.findViewById(R.id.rel_confirm_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkAddOrderSetting("Confirm Order")) {
                    changeOrderStatus(orderId, "Confirmed", position);
                } else {
                    new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("No permission! Please contact admin.")
                            .show();
                    System.out.println("Days is greather then");
                }
                bottomsheet.dismissSheet();
            }
        });
    }


    /**
     * Applies a colour resource id to the refresh indicator.
     */
    public void setColorScheme(final int resColor) {
        swipeRefreshLayout.setColorScheme(resColor);
    }

    /**
     * Requests a download URL for an order PDF on a worker thread: type 1 asks for the invoice,
     * any other type for the order document. A usable URL is handed to DownloadTask.
     */
    public void getPdfDownalodLink(String order_id, int type) {
        // Showing progress dialog
        Utils.showProgressDialog(getActivity(), "Please wait");
        new Thread(new Runnable() {
            String strRes;


            public void run() {
                String ts = mPRefs.getString("timestamp_order", "");
                if (type == 1) {
                    strRes = WebAccess.executeGetRequest("ordersinvoice/generateMobileInvoicePDF?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&download=pdf&order_id=" + order_id, mPRefs.getString("TOKEN", ""));

                } else {
                    strRes = WebAccess.executeGetRequest("order/generateOrderInvoiceURL?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&download=pdf&order_id=" + order_id, mPRefs.getString("TOKEN", ""));

                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {

                        public void run() {
                            if (strRes == null || strRes.isEmpty() || strRes.equalsIgnoreCase("")) {
                                Toast.makeText(getContext(), "Something went wrong try again", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(strRes);
                                    // getBoolean throws when "status" is missing, so such a
                                    // response ends in the catch with the generic toast. status
                                    // true also needs a non-empty url before the download starts.
                                    if (jsonObject.getBoolean("status")) {
                                        if (jsonObject.has("url") && jsonObject.getString("url") != null && !jsonObject.getString("url").equalsIgnoreCase("") && !jsonObject.getString("url").isEmpty()) {
                                            new DownloadTask(getContext(), order_id).execute(jsonObject.getString("url"));
                                        } else {
                                            Toast.makeText(getContext(), "Something went wrong try again", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (jsonObject.has("status") && !jsonObject.getBoolean("status")) {
                                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), "Something went wrong try again", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    Toast.makeText(getContext(), "Something went wrong try again", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                            // Dismissed on every response path, errors included, once the UI
                            // runnable runs.
                            Utils.dismissProgressDialog();

                        }
                    });
                }

            }
        }).

                start();

    }

    /**
     * Downloads the PDF at the given URL into a file named after the order id while showing
     * progress and holding a partial wake lock. The result is then offered to any app that accepts
     * ACTION_SEND for a PDF.
     */
    class DownloadTask extends AsyncTask<String, Integer, File> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private String filename;

        /**
         * filename is the order id, used after order_invoice_ in the name of the saved file.
         */
        DownloadTask(Context context, String filename) {
            this.context = context;
            this.filename = filename;
        }

        @Override
        protected File doInBackground(String... sUrl) {
            OutputStream output = null;
            InputStream input = null;
            HttpURLConnection connection = null;
            // If a file already exists at this path, it is returned at once and no request is
            // made.
            File mMediaStorageDir = new File(Environment.DIRECTORY_PICTURES + "order_invoice_" + filename, ".pdf");
            if (mMediaStorageDir.exists()) {
                return mMediaStorageDir;
            }
            mMediaStorageDir = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();
                mMediaStorageDir = Utils.createImageFile("order_invoice_" + filename, ".pdf", context);
                output = new FileOutputStream(mMediaStorageDir);

                // Reads in 4096-byte chunks. total is a long, so total * 100 stays exact for large
                // files: with a length of 20000, three full chunks make 12288 and progress 61 is
                // published.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    if (isCancelled()) {
                        input.close();
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mMediaStorageDir = null;
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }

                if (connection != null)
                    connection.disconnect();
            }
            return mMediaStorageDir;
        }

        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            // The timeout lets the lock release itself after 600000 ms if onPostExecute has not
            // released it first.
            mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            // The dialog stays indeterminate until the first progress update, which comes only
            // when the server reports a content length.
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage("Downloading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(File result) {
            // The wake lock is released and the dialog dismissed before the result is examined, on
            // success and failure alike.
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result == null) {

                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", result);
                } else {
                    uri = Uri.fromFile(result);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Grants the receiving app temporary access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                try {
                    // When no app can receive ACTION_SEND for a PDF, a toast is shown instead.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No Application Available to View Image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sends the new status through order/actionApp. On success it stores the returned tracking
     * entries and the new status locally, then updates the row at orderPostion without reloading
     * the list.
     */
    public void changeOrderStatus(int orderId, String status, int orderPostion) {
        // Showing progress dialog
        Utils.showProgressDialog(getActivity(), "Please wait");
        new Thread(new Runnable() {
            String strRes;


            public void run() {

                strRes = WebAccess.executeGetRequest("order/actionApp?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&format=json&id=" + orderId + "&val=" + status, mPRefs.getString("TOKEN", ""));

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {

                        public void run() {
                            System.out.println("Status@@@ " + strRes);
                            if (strRes == null || strRes.isEmpty() || strRes.equalsIgnoreCase("")) {
                                Toast.makeText(getContext(), "Something went wrong try again", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(strRes);
                                    // A false status shows the server's message. Otherwise
                                    // "success" decides, and a missing success key throws and ends
                                    // in the generic toast.
                                    if (jsonObject.has("status") && !jsonObject.getBoolean("status")) {
                                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    } else if (jsonObject.getBoolean("success")) {
                                        GsonBuilder gsonBuilder;
                                        Gson gson;
                                        gsonBuilder = new GsonBuilder();
                                        // Tracking entries carry dates in the M/d/yy hh:mm a
                                        // pattern; Gson parses them with it before they go to
                                        // addOrderTracker.
                                        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                                        gson = gsonBuilder.create();
                                        if (jsonObject.has("order_details") && jsonObject.getJSONObject("order_details").has("order_tracking")) {
                                            List<OrderTracker_Model> list = (Arrays.asList(gson.fromJson(jsonObject.getJSONObject("order_details").getJSONArray("order_tracking").toString(), OrderTracker_Model[].class)));
                                            if (list != null && list.size() > 0) {
                                                db.addOrderTracker(list);
                                            }
                                        }
                                        // The row changes only when the local update returns 0 or
                                        // more. changeStatus ignores a position at or past the
                                        // current row count.
                                        if (db.changesOrderStatus(orderId, status) >= 0) {
                                            adapter.changeStatus(orderPostion, status);
                                            Toast.makeText(getContext(), "Order status changed successfully", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getContext(), "Something went wrong try again", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    Toast.makeText(getContext(), "Something went wrong try again", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                            Utils.dismissProgressDialog();

                        }
                    });
                }

            }
        }).

                start();

    }


    /**
     * Order id chosen in the share options, kept for checkPermission. It keeps its value after the
     * download starts or the permission request is refused.
     */
    int mOrder_id = 0;

    /**
     * A grant needs both results, matching the two storage permissions requested together. A grant
     * only shows a toast, so the share option must be tapped again to start the download.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Goes on only when Utils.funCameraOpenPermission returns true. A missing write or read
     * storage permission requests both at once; otherwise the link for mOrder_id is fetched with
     * the given type.
     */
    public void checkPermission(int type) {
        if (Utils.funCameraOpenPermission(getActivity(), 0)) {
            int writePermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_LOCATION);
            } else if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_LOCATION);
            } else {
                getPdfDownalodLink(String.valueOf(mOrder_id), type);
            }
        }

    }

    private void setDropDownView(OrderModel model, ViewHolder holder) {

    }


    /**
     * Holds every row on screen. Pages are appended through addModels, the fragment clears models
     * directly before reloads, and changeStatus patches one row in place.
     */
    private class customAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        List<OrderModel> models = new ArrayList<>();
        ViewHolder holder;
        Context mcontext;

        public customAdapter(Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
            mcontext = context;
        }

        /**
         * An out-of-range position is ignored, so a stale index cannot throw.
         */
        public void changeStatus(int position, String status) {
            if (models != null && models.size() > position) {
                models.get(position).setOrder_status_name(status);
                notifyDataSetChanged();
            }
        }

        public void addModels(List<OrderModel> modelList) {
            models.addAll(modelList);
            notifyDataSetChanged();
        }

        public int getCount() {
            return models.size();
        }

        /**
         * Returns null for a position at or past the end instead of throwing.
         */
        public OrderModel getItem(int position) {
            if (models.size() > position) {
                return models.get(position);
            }
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.new_ow_order_ui_rowview, null, false);

                holder = new ViewHolder(convertView);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The holder is built from convertView on every call, whether the row was just
            // inflated or recycled.
            holder = new ViewHolder(convertView);
            OrderModel model = getItem(position);
            if (model != null) {
                // The shop name falls back from the account name to the customer name, then to the
                // supplier name, skipping null or empty values.
                holder.shop_name.setText(model.getAccount_name() != null && !model.getAccount_name().isEmpty() ? model.getAccount_name() : (model.getOrder_cust_name() != null && !model.getOrder_cust_name().isEmpty() ? model.getOrder_cust_name() : model.getOrder_sup_name()));
                // Shows the company order number when set, else the order id. MessageFormat groups
                // digits, so in an English locale order id 1812 appears as Order #1,812.
                holder.txt_order_name.setText(MessageFormat.format("Order #{0}", model.getComp_ord_id() == 0 ? model.getOrder_id() : model.getComp_ord_id()));
                // A missing or empty status is shown as Invoiced, though the status sheet still
                // receives the raw value.
                holder.txt_order_status.setText(model.getOrder_status_name() != null && !model.getOrder_status_name().isEmpty() ? model.getOrder_status_name() : "Invoiced");
                // Tapping the status opens the status-change sheet, list type 2, with this row's
                // position so the row can be patched afterwards.
                holder.txt_order_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupOrderAction_NewView(model.getOrder_status_name(),
                                model.getOrder_id(), model.getComp_ord_id() == 0 ? model.getOrder_id() : model.getComp_ord_id(), 2, position);

                    }
                });
                holder.txt_assign_supplier.setText( "Supplier: " + model.getAssign_sup_name());
                holder.txt_order_qty.setText(model.getTotal_qty() + " items(s)  •  ");
                // Company 505 also shows the order weight when it is above -1, giving the amount
                // followed by • 3 Tonnes for a weight of 3. A weight of -1 leaves only the amount.
                if (mPRefs.getString("COMPANY_ID", "") != null && mPRefs.getString("COMPANY_ID", "").equalsIgnoreCase("505"))
                    holder.txt_order_price.setText(Utils.getFormattedCurrencyString(mPRefs,
                            model.getOrd_total_amount()) + (model.getOrder_weight() > -1 ? "  •   " + model.getOrder_weight() + " Tonnes" : ""));
                else
                    holder.txt_order_price.setText(Utils.getFormattedCurrencyString(mPRefs,
                            model.getOrd_total_amount()));
                holder.tv_date.setText(Utils.getDate(model.getOrder_add_date()));

                holder.img_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setDropDownView(model, holder);
                    }
                });

            }
            return convertView;
        }

    }

    /**
     * Looks up the row's views by id each time the row is bound.
     */
    private class ViewHolder {
        TextView txt_order_name, txt_date, txt_order_status, shop_name, tv_items_cunt, tv_date, txt_order_qty, txt_assign_supplier, txt_order_price;
        View card_menu;
        ImageView img_open;

        public ViewHolder(View convertView) {
            txt_order_name = convertView.findViewById(R.id.tv_order_number);
            txt_order_status = convertView.findViewById(R.id.txt_order_status);
            shop_name = convertView.findViewById(R.id.shop_name);
            tv_date = convertView.findViewById(R.id.tv_date);
            txt_order_qty = convertView.findViewById(R.id.txt_order_qty);
            txt_order_price = convertView.findViewById(R.id.txt_order_price);
            txt_assign_supplier = convertView.findViewById(R.id.txt_assign_supplier);
            img_open = convertView.findViewById(R.id.img_open);
            card_menu = convertView.findViewById(R.id.card_menu);
        }
    }

    /**
     * Loads the next page of orders from the local database in background
     */
    public class TaskGetData extends AsyncTask<String, Void, List<OrderModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // organization_id is read here on the UI thread before doInBackground uses it.
            organization_id = mPRefs.getInt("ORGANISATION_ID", -1);
            // User type 4 falls back to the user's first name, then to Utils.getUser, for the
            // title; other types fall back to "Select Org.".
            if (USER_TYPE == 4) {
                String orgTitle = mPRefs.getString("ORGANISATION_NAME", mPRefs.getString("USER_FNAME", Utils.getUser(USER_TYPE)));
                txt_subtitle.setText(orgTitle);
            } else {
                String orgTitle = mPRefs.getString("ORGANISATION_NAME", "Select Org.");
                txt_subtitle.setText(orgTitle);
            }
        }

        @Override
        protected void onPostExecute(List<OrderModel> models) {
            super.onPostExecute(models);
            // Appends the page, then moves the cursor to its last and lowest order id. A page
            // sorted 120 down to 96 leaves 96 in order_db_start for the next load, while an empty
            // page leaves the cursor unchanged.
            adapter.addModels(models);
            if (MoreBookOrderFragment.this.models != null && MoreBookOrderFragment.this.models.size() > 0) {
                mPRefs.edit().putInt("order_db_start", models.get(models.size() - 1).getOrder_id()).apply();
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected List<OrderModel> doInBackground(String... voids) {
            // Writes the fragment's models field from the background thread; the scroll listener
            // reads that field to judge whether the page was full.
            models = new ArrayList<>();
            // The intent's "id" extra reaches getCustomerOrders only for salesmen, user type 7 and
            // the customer or supplier sub-screens; the rest pass 0. The cursor default of 25
            // applies only when order_db_start was never written.
            if (isSalesMan || USER_TYPE_ID == 7 || getActivity() instanceof CustomerSubActivity || getActivity() instanceof SupplierSubActivity) {
                Log.e("IN FIRST ", "TRUE");
                if (getActivity() != null && getActivity().getIntent() != null) {
                    models = db.getCustomerOrders(organization_id, selected, getActivity().getIntent().getIntExtra("id", 0), USER_TYPE, mPRefs.getInt("order_db_start", 25), getContext(), isSalesMan, getActivity().getIntent().getIntExtra("account_id", 0), SupplierFilter_id);
                }
            } else {
                if (getActivity() != null && getActivity().getIntent() != null) {
                    models = db.getCustomerOrders(organization_id, selected, 0, USER_TYPE, mPRefs.getInt("order_db_start", 25), getContext(), isSalesMan, getActivity().getIntent().getIntExtra("account_id", 0), SupplierFilter_id);
                }
                Log.e("IN SECOND ", "FALSE");
            }
            if (models != null) {
                // Newest first, so the last row carries the lowest id, the value onPostExecute
                // stores as the cursor.
                Collections.sort(models, new Comparator<OrderModel>() {
                    @Override
                    public int compare(OrderModel o1, OrderModel o2) {
                        return o2.getOrder_id() - o1.getOrder_id();
                    }
                });
            }
            return models;
        }
    }

}
