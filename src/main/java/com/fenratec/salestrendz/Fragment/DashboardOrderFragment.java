/*
 * Shows an orders dashboard: a bar chart of order values per date and a list of order totals
 * grouped by account, product, organisation or user. Every load is scoped by a date filter, an
 * order type picked in a spinner, and optional organisation and user ids picked in a filter
 * screen. A spinner selection, a date-filter result or an applied filter runs fetchOrders, which
 * queues the graph request and one request per grouping through Retrofit, all at once. Responses
 * refill four list fields in place, and the adapters wrap those lists. The highlighted view-type
 * button decides which list is shown and which grouping loads further pages when the list is
 * scrolled to the bottom.
 */
package com.fenratec.salestrendz.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.DateFilterUtils;
import com.fenratec.salestrendz.Utills.Logger;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.adapter.OrderTypeAdapter;
import com.fenratec.salestrendz.adapter.OrdersByAccountAdapter;
import com.fenratec.salestrendz.adapter.OrdersByOrganisationAdapter;
import com.fenratec.salestrendz.adapter.OrdersByProductsAdapter;
import com.fenratec.salestrendz.adapter.OrdersByUserAdapter;
import com.fenratec.salestrendz.api.DashboardApiParams;
import com.fenratec.salestrendz.api.model.DashboardFilterItem;
import com.fenratec.salestrendz.api.model.OrderListItemAcccount;
import com.fenratec.salestrendz.api.model.OrderListItemOrganisation;
import com.fenratec.salestrendz.api.model.OrderListItemProduct;
import com.fenratec.salestrendz.api.model.OrderListItemRoute;
import com.fenratec.salestrendz.api.model.OrderListItemUser;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single fragment acts as the listener for view-type buttons, the order-type spinner, row clicks
 * in every grouping adapter and the filter screen's apply callback. It passes itself to each
 * adapter and to the filter activity, so those callbacks arrive here.
 */
public class DashboardOrderFragment extends Fragment implements View.OnClickListener,
        OrderTypeAdapter.OrderTypeListener, AdapterView.OnItemSelectedListener,
        OrdersByAccountAdapter.OrdersByAccountListener,
        OrdersByProductsAdapter.OrdersByProductsListener,
        OrdersByOrganisationAdapter.OrdersByOrganisationListener,
        OrdersByUserAdapter.OrdersByUserListener, DashboardOrderFilterActivity.OnFilterChangeListener {

    /**
     * Passed to startActivityForResult when the date picker opens; onActivityResult handles a
     * result only when it carries this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_DATE_FILTER = 131;
    private static final String TAG = "DashboardOrderFragment";
    private TextView toolbarTitle, descriptionText;
    private BarChart orderGraphChart;
    private ImageView companyLogo, filterIcon, dateFilterForwardIcon, dateFilterPreviousIcon;
    private RecyclerView orderViewTypeRecyclerView, ordersListRecyclerView;
    private Button orderViewTypeAccounts, orderViewTypeProducts, orderViewTypeOrganisation, orderViewTypeRoute, orderViewTypeUser;
    private SharedPreferences mPRefs;
    /**
     * Read from shared preferences in onViewCreated; when the key is absent the default is 1.
     */
    private int USER_TYPE;
    /**
     * Sent as the sort key and direction with every grouped list request, so all four groupings
     * ask for the same ordering.
     */
    private final String sortByKey = "name";
    private final String sortByValue = "ASC";

    private final List<OrderListItemRoute.OrderListRouteResult> orderListItemRoute = new ArrayList<>();
    /**
     * Maps each date label to its value as text. The LinkedHashMap keeps response order, and both
     * setChartData and setDefaultChartProperties read keySet in that order, so bar index i and
     * x-axis label i always refer to the same date. A date repeated in the response overwrites its
     * value but keeps its first position.
     */
    private final LinkedHashMap<String, String> orderGraphData = new LinkedHashMap<>();

    /**
     * Each adapter stays null until its view type is chosen. For that reason every fetch callback
     * checks for null before it notifies.
     */
    private OrdersByAccountAdapter accountAdapter;
    private OrdersByProductsAdapter productAdapter;
    private OrdersByOrganisationAdapter organisationAdapter;
    private OrdersByUserAdapter userAdapter;

    /**
     * Holds the API form of the date filter. It starts as "today", the fragment argument can
     * replace it in onViewCreated, and onActivityResult replaces it with a preset name or with
     * "custom".
     */
    private String dateFilter = "today";
    /**
     * Sent as the order-type parameter of every request. onItemSelected sets it from the spinner
     * position: 0 gives secondary orders, 1 gives primary orders, and any other position leaves it
     * as it was.
     */
    private String orderType = "secondary_order";
    private TextView dateFilterTextView;
    /**
     * Backing data for the account adapter and source of the account filter options. Fetches
     * mutate it with clear and addAll and never reassign it, so an adapter built earlier keeps
     * pointing at the current rows.
     */
    private List<OrderListItemAcccount.OrderListAccountResult> orderListByAccounts = new ArrayList<>();
    private List<OrderListItemProduct.OrderListProductResult> orderListItemProducts = new ArrayList<>();
    private List<OrderListItemOrganisation.OrderListOrganisationResult> orderListItemOrganisation = new ArrayList<>();
    private List<OrderListItemUser.OrderListUserResult> orderListItemUser = new ArrayList<>();
    /**
     * The page counters are static, so every instance of this fragment shares them and they
     * outlive a recreated view. The scroll listener increments them, and resetPageNumbers sets all
     * four back to 0 after a full reload.
     */
    private static int productListPageNumber;

    private static int organisationPageNumber;
    private static int userPageNumber;
    private static int firstVisibleInListview;
    private static int accountListPageNumber;

    /**
     * The custom range is non-null only after a custom range has been picked; picking a preset
     * sets both back to null. Every request sends both values, including requests made while
     * paging.
     */
    private String customDateFrom;
    private String customDateTo;

    /**
     * Maps a filter group title to the items selected in it. It starts empty and non-null, so
     * fetchOrders takes its filtered branch with empty id lists. onApplyFilter replaces it, and it
     * is handed back to the filter screen so the screen can show the current choices.
     */
    private HashMap<String, List<DashboardFilterItem.InnerItem>> appliedFilterList = new HashMap<>();


    /**
     * Id lists derived from appliedFilterList by fetchOrders, which appends to them.
     * resetAppliedFilters must empty them before each rebuild, or ids would be listed twice. The
     * scroll-paging requests reuse the organisation and user lists.
     */
    private final List<String> organisationAppliedFilters = new ArrayList<>();
    private final List<String> accountsAppliedFilters = new ArrayList<>();
    private final List<String> userAppliedFilters = new ArrayList<>();



    /**
     * Android recreates fragments through a public no-argument constructor, so any setup this
     * fragment needs comes from its arguments and from onViewCreated.
     */
    public DashboardOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Passes false for attachToRoot because the fragment manager attaches the returned view to the
     * container itself; the container only provides layout parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dashboard_order, container, false);
    }

    /**
     * Wires the views, toolbar, both lists and the spinner, but makes no request itself. The first
     * load comes from the spinner's selection callback, which Android delivers for the initial
     * selection once the spinner is laid out. Preferences are read first because initToolbar and
     * the fetch methods use mPRefs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        //Datetype Filter Pre-selected
        if(getArguments() != null){
            String filterNameFromDashboardActivity = getArguments().getString("dateFilter");
            dateFilter = DateFilterUtils.convertToApiViewDateFilter(getContext(), filterNameFromDashboardActivity);
            Logger.d(TAG, "Pre-selected Date Filter : " + dateFilter);
        }

        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);

        //1. Init Views
        toolbarTitle = view.findViewById(R.id.title);
        companyLogo = view.findViewById(R.id.company_logo);
        descriptionText = view.findViewById(R.id.description);
        filterIcon = view.findViewById(R.id.settings_icon);
        orderGraphChart = view.findViewById(R.id.order_line_chart_graph);
        orderViewTypeRecyclerView = view.findViewById(R.id.order_view_type_recycler_view);
        ordersListRecyclerView = view.findViewById(R.id.orders_recycler_view);
        orderViewTypeAccounts = view.findViewById(R.id.order_view_type_accounts);
        orderViewTypeProducts = view.findViewById(R.id.order_view_type_products);
        orderViewTypeOrganisation = view.findViewById(R.id.order_view_type_organisation);
        orderViewTypeRoute = view.findViewById(R.id.order_view_type_route);
        orderViewTypeUser = view.findViewById(R.id.order_view_type_user_wise);

        //2. Click Listeners
        orderViewTypeAccounts.setOnClickListener(this);
        orderViewTypeProducts.setOnClickListener(this);
        orderViewTypeOrganisation.setOnClickListener(this);
        orderViewTypeRoute.setOnClickListener(this);
        orderViewTypeUser.setOnClickListener(this);
        // The spinner is held only in a local variable because, after setup, its state reaches the
        // fragment only through onItemSelected.
        Spinner orderTypeSpinner = view.findViewById(R.id.order_type_spinner);

        LinearLayout dateFilterLayout = view.findViewById(R.id.date_filter_layout);
        dateFilterTextView = view.findViewById(R.id.date_filter_text);
        dateFilterForwardIcon = view.findViewById(R.id.date_filter_forward_icon);
        dateFilterPreviousIcon = view.findViewById(R.id.date_filter_previous_icon);

        // Only the date container is registered here. onClick also accepts the ids of the text
        // view and arrow icons, so those views would open the same picker if they were given this
        // listener.
        dateFilterLayout.setOnClickListener(this);

        //3. Init Toolbar
        initToolbar(view);

        //4. Init Order details views
        initOrderViewTypeRecyclerView(view.getContext());
        // Must run before any adapter is set, because it installs the layout manager and the
        // scroll listener that drives paging.
        initOrderDetailsListRecyclerView();

        //5. Init Spinner Order Type
        orderTypeSpinner.setOnItemSelectedListener(this);

        //6. Set default Date filter
        dateFilterTextView.setText(DateFilterUtils.convertToUserViewDateFilter(getContext(), dateFilter));
    }



    /**
     * Callers run this right after starting a page-0 reload. The queued requests already carry
     * page 0, so resetting afterwards does not change what they send; it only makes the next
     * scroll-to-bottom ask for page 1.
     */
    private void resetPageNumbers() {
        accountListPageNumber = 0;
        productListPageNumber = 0;
        organisationPageNumber = 0;
        userPageNumber = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Handles two kinds of tap. A tap on the date area opens the date picker for a result. A
     * view-type button is highlighted while the other four are greyed, and a new adapter for that
     * grouping is attached. The button colours set here are what getCurrentOrderType later reads
     * to decide which grouping pages on scroll.
     */
    @Override
    public void onClick(final View view
    ) {
        if (view.getId() == R.id.date_filter_layout || view.getId() == R.id.date_filter_text
                || view.getId() == R.id.date_filter_previous_icon || view.getId() == R.id.date_filter_forward_icon){
            Intent dateFilterIntent = new Intent(view.getContext(), DateFilterActivity.class);
            // The picker receives the current API filter so it can open on that value; its answer
            // comes back to onActivityResult under REQUEST_CODE_DATE_FILTER.
            dateFilterIntent.putExtra("currentDateFilter", dateFilter);
            startActivityForResult(dateFilterIntent, REQUEST_CODE_DATE_FILTER);
        }else if(view.getId() == R.id.order_view_type_accounts){
            viewTypeButtonUI(orderViewTypeAccounts, true);
            viewTypeButtonUI(orderViewTypeProducts, false);
            viewTypeButtonUI(orderViewTypeOrganisation, false);
            viewTypeButtonUI(orderViewTypeRoute, false);
            viewTypeButtonUI(orderViewTypeUser, false);

            // A new adapter is built on every click so it wraps the list the field refers to now.
            // The fetches refill that list in place on non-paged loads.
            accountAdapter = new OrdersByAccountAdapter(orderListByAccounts, DashboardOrderFragment.this);
            ordersListRecyclerView.setAdapter(accountAdapter);
        }else if(view.getId() == R.id.order_view_type_products){
            viewTypeButtonUI(orderViewTypeAccounts, false);
            viewTypeButtonUI(orderViewTypeProducts, true);
            viewTypeButtonUI(orderViewTypeOrganisation, false);
            viewTypeButtonUI(orderViewTypeRoute, false);
            viewTypeButtonUI(orderViewTypeUser, false);

            // Products, organisations and users follow the same pattern as accounts: each adapter
            // wraps the list field that the matching fetch refills in place.
            productAdapter = new OrdersByProductsAdapter(orderListItemProducts, DashboardOrderFragment.this);
            ordersListRecyclerView.setAdapter(productAdapter);

        }else if(view.getId() == R.id.order_view_type_organisation){
            viewTypeButtonUI(orderViewTypeAccounts, false);
            viewTypeButtonUI(orderViewTypeProducts, false);
            viewTypeButtonUI(orderViewTypeOrganisation, true);
            viewTypeButtonUI(orderViewTypeRoute, false);
            viewTypeButtonUI(orderViewTypeUser, false);
            organisationAdapter = new OrdersByOrganisationAdapter(orderListItemOrganisation,DashboardOrderFragment.this);
            ordersListRecyclerView.setAdapter(organisationAdapter);
        } else if(view.getId() == R.id.order_view_type_user_wise){
            viewTypeButtonUI(orderViewTypeAccounts, false);
            viewTypeButtonUI(orderViewTypeProducts, false);
            viewTypeButtonUI(orderViewTypeOrganisation, false);
            viewTypeButtonUI(orderViewTypeRoute, false);
            viewTypeButtonUI(orderViewTypeUser, true);

            userAdapter = new OrdersByUserAdapter(orderListItemUser,DashboardOrderFragment.this);
            ordersListRecyclerView.setAdapter(userAdapter);
    }
    }

    /**
     * Builds the horizontal strip of five view-type labels from string resources. OrderTypeAdapter
     * reports a tapped label to onOrderViewTypeClick, which compares it against the same
     * resources. The order of this list is the order shown on screen.
     */
    private void initOrderViewTypeRecyclerView(Context context) {
        final List<String> orderViewType = new ArrayList<>();
        orderViewType.add(context.getString(R.string.order_view_type_accounts));
        orderViewType.add(context.getString(R.string.order_view_type_products));
        orderViewType.add(context.getString(R.string.order_view_type_organisation));
        orderViewType.add(context.getString(R.string.order_view_type_route));
        orderViewType.add(context.getString(R.string.order_view_type_user_wise));

        // A horizontal LinearLayoutManager lays the labels out in one scrolling row, and the
        // divider decoration is oriented horizontally to match.
        orderViewTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        orderViewTypeRecyclerView.addItemDecoration(itemDecoration);
        OrderTypeAdapter adapter = new OrderTypeAdapter(orderViewType, this);
        orderViewTypeRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets up the grouped-orders list with a vertical layout manager, a grey divider and the
     * paging scroll listener. No adapter is attached here; one is attached only when a view type
     * is chosen.
     */
    private void initOrderDetailsListRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ordersListRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.layout_divider_vertical_grey_line));
        ordersListRecyclerView.addItemDecoration(dividerItemDecoration);
        //set the pagination here, based on  Recycling view scroll listener
        int firstVisibleInListviewINT = linearLayoutManager.findFirstVisibleItemPosition();
        firstVisibleInListview = firstVisibleInListviewINT;

        // Loads the next page only when the list cannot scroll further down (direction 1) and the
        // scroll has settled to idle. That gives one request per drag or fling that ends at the
        // bottom, not one per scroll event. For example, reaching the bottom of the account list
        // twice after a reload requests pages 1 and then 2. A list shorter than the screen also
        // cannot scroll down, so every drag that ends there requests another page.
        ordersListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only the grouping whose button is highlighted is paged. "route" and the
                    // empty string, which is returned when no button is white, make no request.
                    String orderTypeSelected = getCurrentOrderType();
                    switch (orderTypeSelected) {
                        case "account":
                            // The counter is incremented before the request. After the initial
                            // load of page 0, the first bottom reach asks for page 1, the next for
                            // page 2, and so on. Pages loaded here are requested with the filter
                            // lists that onApplyFilter set.
                            accountListPageNumber++;
                            fetchOrderDashboardDetailsByAccount(accountListPageNumber, true, dateFilter, customDateFrom, customDateTo, userAppliedFilters, Collections.emptyList(), organisationAppliedFilters);
                            break;
                        case "product":
                            productListPageNumber++;
                            // Products, users and organisations page the same way as accounts,
                            // each with its own counter and with the same date range and filter id
                            // lists.
                            fetchOrderDashboardDetailsByProducts(productListPageNumber, true, dateFilter, customDateFrom, customDateTo, userAppliedFilters, Collections.emptyList(), organisationAppliedFilters);
                            break;
                        case "user":
                            userPageNumber++;
                            fetchOrderDashboardDetailsByUser(userPageNumber, true, dateFilter, customDateFrom, customDateTo, userAppliedFilters, Collections.emptyList(), organisationAppliedFilters);
                            break;
                        case "organisation":
                            organisationPageNumber++;
                            fetchOrderDashboardDetailsByOrganisation(organisationPageNumber, true, dateFilter, customDateFrom, customDateTo, userAppliedFilters, Collections.emptyList(), organisationAppliedFilters);
                            break;
                        case "route":
                            break;
                    }

                }
            }
        });
    }

    /**
     * Requests the chart data for the given date range and filters, using page 0 with 10 rows per
     * page. The body must be JSON holding a "graph_data_sample1" array of objects with "date" and
     * "value". Retrofit delivers the callback on the main thread on Android, so the chart can be
     * redrawn directly from it.
     */
    private void fetchGraphData(String datePreset, String customDateFrom, String customDateTo, List<String> userIds, List<String> productIds, List<String> organisationIds) {
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        String minPage = "0";
        String perPageValue = "10";
        // The current order type is copied at call time, so a spinner change while the request is
        // in flight does not change this request.
        String orderOf = orderType;
        Call<ResponseBody> call = apiService.getOrderDashboardGraphData("Bearer " + token,
                user_id,
                company_id,
                "json",
                datePreset, customDateFrom, customDateTo, minPage, perPageValue, orderOf, userIds, productIds, organisationIds);

        Logger.d(TAG, "Graph Data Url : " + call.request().url());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response != null) {
                    // The map is emptied before parsing. If the body is null or the JSON is
                    // malformed, the exception is caught, the old points are gone, and the chart
                    // is not redrawn.
                    orderGraphData.clear();
                    try {
                        // string() consumes the response body stream, so the body can be read only
                        // once.
                        String myResponse = response.body().string();

                        JSONObject obj = new JSONObject(myResponse);
                        JSONArray dataSample = obj.getJSONArray("graph_data_sample1");
                        for (int i = 0; i < dataSample.length(); i++) {
                            JSONObject jsonObject = dataSample.getJSONObject(i);

                            // Each value is stored as the text of a double, for example 1250.5
                            // becomes "1250.5", and setChartData parses it back with
                            // Float.parseFloat.
                            String month = jsonObject.getString("date");
                            double value = jsonObject.getDouble("value");

                            orderGraphData.put(month, String.valueOf(value));
                        }
                        // Redraws the chart only after every point is in the map, so the axis
                        // labels and bar entries are built from the same complete key set.
                        initOrdersLineGraph();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Loads one page of order totals grouped by account. A non-paged call shows the progress
     * dialog and replaces the list. A paged call shows no dialog and appends the page. The page
     * index is sent as text with a page size of 10. Both callbacks call dismissProgressDialog, so
     * the dialog closes whether the request succeeds, returns an error or fails.
     */
    private void fetchOrderDashboardDetailsByAccount(int pageNumber, boolean fromPagination, String datePreset, String customDateFrom, String customDateTo, List<String> userIds, List<String> accountIds, List<String> organisationIds) {

        if (!fromPagination) {
            Utils.showProgressDialog(getActivity(), "");
        }
        // Converts the page index to text for the query, for example page 2 becomes "2".
        String minPage = "" + pageNumber;
        String perPageValue = "" + 10;

        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        String groupBy = "by_account";

        String dashboardType = orderType;
        Call<OrderListItemAcccount> call = apiService.getOrderDashboardDetailsByAccounts("Bearer " + token,
                user_id,
                company_id,
                "json",
                datePreset, customDateFrom, customDateTo, groupBy, dashboardType, minPage, perPageValue, sortByKey, sortByValue, userIds, accountIds, organisationIds);
        Logger.d(TAG, "Accounts Order Url : " + call.request().url());
        call.enqueue(new Callback<OrderListItemAcccount>() {
            @Override
            public void onResponse(Call<OrderListItemAcccount> call, final Response<OrderListItemAcccount> response) {
                // Called before the body check, so an error response with a null body still closes
                // the dialog.
                Utils.dismissProgressDialog();
                if (response.body() != null) {
                    Logger.i(TAG, "Order Response Accounts : " + response.body());
                    // A response that arrives after the fragment has been detached is dropped,
                    // because getActivity is null then and requireActivity would throw.
                    if(getActivity() != null){
                        if (fromPagination) {
                            // Retrofit already delivers this callback on the main thread, and
                            // runOnUiThread runs the block at once when called from the main
                            // thread, so the paged append happens right away.
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.i(TAG, "fetchOrderDashboardDetailsByAccount : " + response.body().getResult().toString());
                                    orderListByAccounts.addAll(response.body().getResult());
                                    if (accountAdapter != null) {
                                        accountAdapter.notifyDataSetChanged();
                                    }

                                }
                            });
                        } else {
                            // The list is refilled in place, so an adapter built earlier keeps
                            // holding it and is notified of the new rows.
                            orderListByAccounts.clear();
                            orderListByAccounts.addAll(response.body().getResult());
                            if (accountAdapter != null) {
                                accountAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderListItemAcccount> call, Throwable t) {
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Same flow as the account fetch but grouped by product, and it never shows the progress
     * dialog itself. In a full reload all six requests run at once, so this callback's
     * dismissProgressDialog call can close the dialog that the account fetch opened before the
     * account rows arrive.
     */
    private void fetchOrderDashboardDetailsByProducts(int pageNumber, boolean fromPagination, String datePreset, String customDateFrom, String customDateTo, List<String> userIds, List<String> productIds, List<String> organisationIds) {
        String minPage = "" + pageNumber;
        String perPageValue = "10";
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        String groupBy = "by_product";
        Call<OrderListItemProduct> call = apiService.getOrderDashboardDetailsByProduct("Bearer " + token,
                user_id,
                company_id,
                "json",
                datePreset, customDateFrom, customDateTo, groupBy, orderType, minPage, perPageValue, sortByKey, sortByValue, userIds, productIds, organisationIds);
        call.enqueue(new Callback<OrderListItemProduct>() {
            @Override
            public void onResponse(Call<OrderListItemProduct> call, final Response<OrderListItemProduct> response) {
                Utils.dismissProgressDialog();
                if (response.body() != null) {
                    Logger.i(TAG, "Order Response Product : " + response.body());
                    if(getActivity() != null){
                        if (fromPagination) {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    orderListItemProducts.addAll(response.body().getResult());
                                    if (productAdapter != null) {
                                        productAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            orderListItemProducts.clear();
                            orderListItemProducts.addAll(response.body().getResult());
                            if (productAdapter != null) {
                                productAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<OrderListItemProduct> call, Throwable t) {
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Grouped by organisation. The success callback also requires isAdded and, unlike the other
     * groupings, does not call dismissProgressDialog; only onFailure does.
     */
    private void fetchOrderDashboardDetailsByOrganisation(int pageNumber, boolean fromPagination, String datePreset, String customDateFrom, String customDateTo, List<String> userIds, List<String> productIds, List<String> organisationIds) {
        String minPage = "" + pageNumber;
        String perPageValue = "10";
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        String groupBy = "by_organisation";
        Call<OrderListItemOrganisation> call = apiService.getOrderDashboardDetailsByOrganisation("Bearer " + token,
                user_id,
                company_id,
                "json",
                datePreset, customDateFrom, customDateTo, groupBy, orderType, minPage, perPageValue, sortByKey, sortByValue, userIds, productIds, organisationIds);
        call.enqueue(new Callback<OrderListItemOrganisation>() {
            @Override
            public void onResponse(Call<OrderListItemOrganisation> call, final Response<OrderListItemOrganisation> response) {
                if (response.body() != null && getActivity() != null && isAdded()) {

                    Logger.i(TAG, "Order Response Organisation: " + response.body());
                    if(getActivity() != null){
                        if (fromPagination) {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    orderListItemOrganisation.addAll(response.body().getResult());
                                    if (organisationAdapter != null) {
                                        organisationAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            orderListItemOrganisation.clear();
                            orderListItemOrganisation.addAll(response.body().getResult());
                            if (organisationAdapter != null) {
                                organisationAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<OrderListItemOrganisation> call, Throwable t) {
                Logger.d(TAG, "Order Dashboard Details : Error----------------------------------");
                Utils.dismissProgressDialog();
            }
        });

    }

    private void fetchOrderDashboardDetailsByRoute(int pageNumber, boolean fromPagination, String datePreset, String customDateFrom, String customDateTo, List<String> userIds, List<String> productIds, List<String> organisationIds) {
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        String token = mPRefs.getString("TOKEN", "");
    }

    /**
     * Grouped by user. Here the "Bearer " prefix is added to the stored token before the call
     * rather than inside it. A non-paged response replaces the user rows and then schedules the
     * switch to the accounts view.
     */
    private void fetchOrderDashboardDetailsByUser(int pageNumber, boolean fromPagination,
                                                  String datePreset, String customDateFrom,
                                                  String customDateTo, List<String> userIds,
                                                  List<String> productIds,
                                                  List<String> organisationIds) {
        String minPage = "" + pageNumber;

        String perPageValue = "10";
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        String groupBy = "by_user";

        Logger.d(TAG, "Current Page Number : " + minPage);
        Call<OrderListItemUser> call = apiService.getOrderDashboardDetailsByUser(token,
                user_id,
                company_id,
                "json",
                datePreset, customDateFrom, customDateTo,
                groupBy, orderType, minPage, perPageValue, sortByKey, sortByValue, userIds, productIds, organisationIds);

        call.enqueue(new Callback<OrderListItemUser>() {
            @Override
            public void onResponse(Call<OrderListItemUser> call, final Response<OrderListItemUser> response) {
                // The body and activity checks guard only the list update. The timer below still
                // starts when the body is null, as long as the load was not a paged one.
                if (response.body() != null && getActivity() != null) {

                    Logger.i(TAG, "Order User Response : " + response.body());

                    if (fromPagination) {
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                orderListItemUser.addAll(response.body().getResult());
                                if (userAdapter != null) {
                                    userAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        orderListItemUser.clear();
                        orderListItemUser.addAll(response.body().getResult());
                        if (userAdapter != null) {
                            userAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // Runs after every non-paged user response, even when the body is null. One second
                // later it clicks the accounts button, which builds a new account adapter around
                // the account list. It also dismisses the progress
                // dialog. An account response slower than this delay still reaches that adapter
                // through its notify.
                if(!fromPagination) {
                    //Select Accounts Button by default when Filter applied.
                    CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            // performClick goes through onClick, so the button colours, the
                            // attached adapter and getCurrentOrderType all switch to accounts.
                            // From then on, bottom-of-list paging requests account pages.
                            orderViewTypeAccounts.performClick();
                            Utils.dismissProgressDialog();
                        }
                    };
                    countDownTimer.start();
                }
            }

            @Override
            public void onFailure(Call<OrderListItemUser> call, Throwable t) {
                Logger.d(TAG, "Order Dashboard Details User: Error----------------------------------: " + t);
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Swaps the adapter and marks the matching button as onClick does, so getCurrentOrderType and
     * paging follow a choice made here.
     */
    @Override
    public void onOrderViewTypeClick(String orderViewItem) {

        // The incoming label is compared with the same string resources that
        // initOrderViewTypeRecyclerView used to build the strip, so a match depends on the adapter
        // passing back the exact label it was given.
        if (orderViewItem.equals(getString(R.string.order_view_type_accounts))) {
            viewTypeButtonUI(orderViewTypeAccounts, true);
            viewTypeButtonUI(orderViewTypeProducts, false);
            viewTypeButtonUI(orderViewTypeOrganisation, false);
            viewTypeButtonUI(orderViewTypeRoute, false);
            viewTypeButtonUI(orderViewTypeUser, false);
            accountAdapter = new OrdersByAccountAdapter(orderListByAccounts, this);
            ordersListRecyclerView.setAdapter(accountAdapter);
        } else if (orderViewItem.equals(getString(R.string.order_view_type_products))) {
            viewTypeButtonUI(orderViewTypeAccounts, false);
            viewTypeButtonUI(orderViewTypeProducts, true);
            viewTypeButtonUI(orderViewTypeOrganisation, false);
            viewTypeButtonUI(orderViewTypeRoute, false);
            viewTypeButtonUI(orderViewTypeUser, false);
            productAdapter = new OrdersByProductsAdapter(orderListItemProducts, this);
            ordersListRecyclerView.setAdapter(productAdapter);
        } else if (orderViewItem.equals(getString(R.string.order_view_type_organisation))) {
            viewTypeButtonUI(orderViewTypeAccounts, false);
            viewTypeButtonUI(orderViewTypeProducts, false);
            viewTypeButtonUI(orderViewTypeOrganisation, true);
            viewTypeButtonUI(orderViewTypeRoute, false);
            viewTypeButtonUI(orderViewTypeUser, false);
            organisationAdapter = new OrdersByOrganisationAdapter(orderListItemOrganisation, this);
            ordersListRecyclerView.setAdapter(organisationAdapter);
        } else if (orderViewItem.equals(getString(R.string.order_view_type_route))) {

        } else if (orderViewItem.equals(getString(R.string.order_view_type_user_wise))) {
            viewTypeButtonUI(orderViewTypeAccounts, false);
            viewTypeButtonUI(orderViewTypeProducts, false);
            viewTypeButtonUI(orderViewTypeOrganisation, false);
            viewTypeButtonUI(orderViewTypeRoute, false);
            viewTypeButtonUI(orderViewTypeUser, true);
            userAdapter = new OrdersByUserAdapter(orderListItemUser, this);
            ordersListRecyclerView.setAdapter(userAdapter);
        }
    }

    /**
     * Unfiltered reload: queues the graph request and one request per grouping, all with empty id
     * lists. Each call is independent, so responses can arrive in any order and each one updates
     * only its own list.
     */
    private void fetchOrders(int pageNumber, boolean fromPagination, String datePreset, String customDateFrom, String customDateTo) {
        fetchGraphData(datePreset, customDateFrom, customDateTo, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        fetchOrderDashboardDetailsByAccount(pageNumber, fromPagination, datePreset, customDateFrom, customDateTo, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        fetchOrderDashboardDetailsByProducts(pageNumber, fromPagination, datePreset, customDateFrom, customDateTo, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        fetchOrderDashboardDetailsByOrganisation(pageNumber, fromPagination, datePreset, customDateFrom, customDateTo, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        fetchOrderDashboardDetailsByRoute(pageNumber, fromPagination, datePreset, customDateFrom, customDateTo, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        fetchOrderDashboardDetailsByUser(pageNumber, fromPagination, datePreset, customDateFrom, customDateTo, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    /**
     * Turns the selected filter items into id strings grouped by title and sends them with every
     * request. The id lists are appended to, not replaced, so every caller clears them first with
     * resetAppliedFilters. For example, two items with ids 4 and 9 under the organisation title
     * become ["4", "9"] in organisationAppliedFilters. A null map falls back to the unfiltered
     * reload.
     */
    private void fetchOrders(int pageNumber, boolean fromPagination, String datePreset, String customDateFrom, String customDateTo, HashMap<String, List<DashboardFilterItem.InnerItem>> appliedFilters) {

        if (appliedFilters != null) {
            List<String> keysList = new ArrayList<>(appliedFilters.keySet());

            for (int i = 0; i < keysList.size(); i++) {
                String key = keysList.get(i);
                // Each key must map to a non-null list, because the loop calls size() on it.
                List<DashboardFilterItem.InnerItem> listOfValues = appliedFilters.get(key);
                List<String> idValues = new ArrayList<>();
                for(int j=0; j<listOfValues.size(); j++){
                    String appliedFilterId = String.valueOf(listOfValues.get(j).getId());
                    idValues.add(appliedFilterId);
                }

                // Keys are the same resource titles that getPreparedFilterData gives its groups. A
                // key that matches none of the three is ignored.
                if(key.equals(getString(R.string.organisation))){
                    organisationAppliedFilters.addAll(idValues);
                }else if(key.equals(getString(R.string.team))){
                    accountsAppliedFilters.addAll(idValues);
                }else if(key.equals(getString(R.string.users))){
                    userAppliedFilters.addAll(idValues);
                }
            }
            fetchGraphData(datePreset, customDateFrom, customDateTo, userAppliedFilters, Collections.emptyList(), organisationAppliedFilters);
            fetchOrderDashboardDetailsByAccount(pageNumber, fromPagination, datePreset, customDateFrom, customDateTo, userAppliedFilters, Collections.emptyList(), organisationAppliedFilters);
            fetchOrderDashboardDetailsByProducts(pageNumber, fromPagination, datePreset, customDateFrom, customDateTo, userAppliedFilters, Collections.emptyList(), organisationAppliedFilters);
            fetchOrderDashboardDetailsByOrganisation(pageNumber, fromPagination, datePreset, customDateFrom, customDateTo, userAppliedFilters, Collections.emptyList(), organisationAppliedFilters);
            fetchOrderDashboardDetailsByRoute(pageNumber, fromPagination, datePreset, customDateFrom, customDateTo, userAppliedFilters, Collections.emptyList(), organisationAppliedFilters);
            fetchOrderDashboardDetailsByUser(pageNumber, fromPagination, datePreset, customDateFrom, customDateTo, userAppliedFilters, Collections.emptyList(), organisationAppliedFilters);

        } else {
            // The null-map path always reloads page 0 without paging, whatever page and paging
            // flag were passed in.
            fetchOrders(0, false, datePreset, customDateFrom, customDateTo);
        }
    }

    /**
     * Runs for the initial spinner selection as well as for user changes. The id lists are cleared
     * and then rebuilt from the stored appliedFilterList, so filters chosen earlier still apply
     * under the new order type. The page counters are then set back to 0.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 0) {
            orderType = "secondary_order";
        } else if (i == 1) {
            orderType = "primary_order";
        }
        resetAppliedFilters();
        fetchOrders(0, false, dateFilter, customDateFrom, customDateTo, appliedFilterList);
        resetPageNumbers();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Row taps in every grouping only log the selected row's id.
     */
    @Override
    public void orderByAccountSelected(OrderListItemAcccount.OrderListAccountResult orderListAccountResult) {
        String customerId = String.valueOf(orderListAccountResult.getCust_id());
        Logger.d(TAG, "Order Click Account, cust ID : " + customerId);
    }

    @Override
    public void orderByProductSelected(OrderListItemProduct.OrderListProductResult orderListProductResult) {
        Logger.d(TAG, "Order Click Account, product variant ID : " + orderListProductResult.getProduct_variant_id());
    }

    @Override
    public void orderByOrganisationSelected(OrderListItemOrganisation.OrderListOrganisationResult orderListOrganisationResult) {
        Logger.d(TAG, "Order Click Account, organisation ID : " + orderListOrganisationResult.getOrg_id());
    }

    @Override
    public void orderByUserSelected(OrderListItemUser.OrderListUserResult orderListUserResult) {
        Logger.d(TAG, "Order Click Account, user ID : " + orderListUserResult.getUser_id());
    }

    /**
     * Builds the filter groups shown by the filter screen from the rows loaded so far, so the
     * choices cover only the organisations and users on pages already fetched. Each group's title
     * is the resource string that fetchOrders matches on. HashMap iteration order is unspecified,
     * so the order of the choices inside a group is not stable. The returned list holds the
     * organisation group followed by the user group.
     */
    private List<DashboardFilterItem> getPreparedFilterData() {
        List<DashboardFilterItem> preparedFilterLists = new ArrayList<>();
        //Organisations
        DashboardFilterItem organisationList = new DashboardFilterItem();
        List<DashboardFilterItem.InnerItem> innerItemList = new ArrayList<>();

        HashMap<Integer, String> organisationFilterList = getOrganisationFilters();

        Set<Map.Entry<Integer, String>> set = organisationFilterList.entrySet();
        for (Map.Entry<Integer, String> entry : set) {
            DashboardFilterItem.InnerItem innerItem = new DashboardFilterItem.InnerItem();
            innerItem.setId(entry.getKey());
            innerItem.setName(entry.getValue());
            // The type tag lets the filter screen tell an organisation item from other items that
            // may share the same numeric id.
            innerItem.setType(DashboardApiParams.FILTER_TYPE.ORGANISATION);
            innerItemList.add(innerItem);
        }
        organisationList.setItems(innerItemList);
        organisationList.setTitle(getString(R.string.organisation));

        //Accounts
        DashboardFilterItem accountList = new DashboardFilterItem();
        List<DashboardFilterItem.InnerItem> accountInnerItemList = new ArrayList<>();

        HashMap<Integer, String> accountFilterList = getAccountFilters();

        Set<Map.Entry<Integer, String>> accountSet = accountFilterList.entrySet();
        for (Map.Entry<Integer, String> entry : accountSet) {
            DashboardFilterItem.InnerItem innerItem = new DashboardFilterItem.InnerItem();
            innerItem.setId(entry.getKey());
            innerItem.setName(entry.getValue());
            innerItem.setType(DashboardApiParams.FILTER_TYPE.ACCOUNTS);
            accountInnerItemList.add(innerItem);
        }
        accountList.setItems(accountInnerItemList);
        accountList.setTitle(getString(R.string.team));

        //Users
        DashboardFilterItem userList = new DashboardFilterItem();
        List<DashboardFilterItem.InnerItem> userInnerItemList = new ArrayList<>();

        HashMap<Integer, String> userFilterList = getUserFilters();

        Set<Map.Entry<Integer, String>> userSet = userFilterList.entrySet();
        for (Map.Entry<Integer, String> entry : userSet) {
            DashboardFilterItem.InnerItem innerItem = new DashboardFilterItem.InnerItem();
            innerItem.setId(entry.getKey());
            innerItem.setName(entry.getValue());
            innerItem.setType(DashboardApiParams.FILTER_TYPE.USER);
            userInnerItemList.add(innerItem);
        }
        userList.setItems(userInnerItemList);
        userList.setTitle(getString(R.string.users));

        preparedFilterLists.add(organisationList);
        preparedFilterLists.add(userList);

        return preparedFilterLists;
    }

    /**
     * Collects distinct accounts by id from the loaded rows; when an id repeats, the name from its
     * first row is kept. For example, rows (7,"A"), (7,"B") and (3,"C") give {7:"A", 3:"C"}.
     */
    private HashMap<Integer, String> getAccountFilters() {
        HashMap<Integer, String> userMap = new HashMap<>();
        for (OrderListItemAcccount.OrderListAccountResult innerItem : orderListByAccounts) {
            if (!userMap.containsKey(innerItem.getAccount_id())) {
                userMap.put(innerItem.getAccount_id(), innerItem.getAccount_name());
            }
        }
        return userMap;
    }

    /**
     * Collects distinct product variants by id in the same way; the first name seen for an id is
     * kept.
     */
    private HashMap<Integer, String> getProductFilters() {
        HashMap<Integer, String> productMap = new HashMap<>();
        for (OrderListItemProduct.OrderListProductResult result : orderListItemProducts) {
            if (!productMap.containsKey(result.getProduct_variant_id())) {
                productMap.put(result.getProduct_variant_id(), result.getProduct_variant_name());
            }
        }
        return productMap;
    }

    /**
     * Collects distinct organisations by id from the loaded organisation rows; these become the
     * organisation filter choices.
     */
    private HashMap<Integer, String> getOrganisationFilters() {
        HashMap<Integer, String> orgMap = new HashMap<>();
        for (OrderListItemOrganisation.OrderListOrganisationResult result : orderListItemOrganisation) {
            if (!orgMap.containsKey(result.getOrg_id())) {
                orgMap.put(result.getOrg_id(), result.getOrg_name());
            }
        }
        return orgMap;
    }

    /**
     * Collects distinct users by id from the loaded user rows; these become the user filter
     * choices.
     */
    private HashMap<Integer, String> getUserFilters() {
        HashMap<Integer, String> userMap = new HashMap<>();

        for (OrderListItemUser.OrderListUserResult innerItem : orderListItemUser) {
            if (!userMap.containsKey(innerItem.getUser_id())) {
                userMap.put(innerItem.getUser_id(), innerItem.getUser_name());
            }
        }
        return userMap;
    }

    /**
     * Applies the chart settings before the data. The x-axis formatter and the bar entries are
     * built from the same map, so the labels line up with the bars.
     */
    private void initOrdersLineGraph() {

        //Init Bar Chart properties
        setDefaultChartProperties(orderGraphChart);

        //Set the data for graph
        setChartData(orderGraphChart);

    }

    /**
     * Turns the map into bar entries whose x value is the position of the key. For example, keys
     * [d1, d2, d3] with values "5.0", "0.0" and "12.5" give bars at x 0, 1 and 2 with heights 5, 0
     * and 12.5. An empty map gives a chart with no bars.
     */
    private void setChartData(BarChart chart) {
        List<String> stringList = new ArrayList<>(orderGraphData.keySet());
        ArrayList<BarEntry> values = new ArrayList<>();
        Log.d("DashboardOrderFragment", "OrderGraph Data Key Set : " + orderGraphData.keySet());
        Log.d("DashboardOrderFragment", "OrderGraph Data Values Set : " + Arrays.asList(orderGraphData));
        for (int i = 0; i < stringList.size(); i++) {
            String month = stringList.get(i);
            float value = Float.parseFloat(orderGraphData.get(month));

            BarEntry barEntry = new BarEntry(i, value);
            values.add(barEntry);
        }

        // When a data set already exists, its values are swapped in place so the color and draw
        // settings chosen when it was created stay. The cast holds because only this method sets
        // chart data, and it always uses a BarDataSet.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet checkInChartSet = (BarDataSet) chart.getData().getDataSetByIndex(0);
            checkInChartSet.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            BarDataSet dataSet = new BarDataSet(values, "Data Set");
            dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
            dataSet.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            // setFitBars is applied only when the data is first created, which makes the outer
            // bars fit fully inside the x range.
            BarData data = new BarData(dataSets);
            chart.setData(data);
            chart.setFitBars(true);
        }
        chart.invalidate();
    }

    /**
     * Reapplied on every graph response, so the y-axis animation replays each time the data loads.
     */
    private void setDefaultChartProperties(BarChart barChart) {
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setDrawBarShadow(false);

        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();

        List<String> stringList = new ArrayList<>(orderGraphData.keySet());

        // A new formatter is built from the current keys on every load; IndexAxisValueFormatter
        // labels x value i with the i-th string.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(stringList));

        // Fixing the left-axis minimum at 0 keeps bars anchored at zero, even when every value is
        // large.
        barChart.getAxisLeft().setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With granularity 1, labels fall only on whole-number x values, which are the indexes the
        // formatter can resolve to a date label.
        xAxis.setGranularity(1f); // only intervals of 1
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true); // enables the granularity

        barChart.getAxisLeft().setDrawGridLines(false);

        // add a nice and smooth animation
        barChart.animateY(1500);
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Takes the picker's answer. Category 824 carries a preset name, which is translated to its
     * on-screen label, and the custom dates are cleared. Category 87 carries a from and to date
     * and sets the filter to "custom". Any other category, including the -1 default, leaves the
     * date filter unchanged but still reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_DATE_FILTER && resultCode == Activity.RESULT_OK) {
            int dateFilterCategory = data.getIntExtra("dateFilterCategory", -1);

            String userViewDateFilter;
            // 824: preset date range, 87: custom date range
            if (dateFilterCategory == 824) {
                // Requires a non-null datePreset extra, because the next line calls equals on it.
                dateFilter = data.getStringExtra("datePreset");
                if (dateFilter.equals("today")) {
                    userViewDateFilter = getString(R.string.date_filter_preset_today);
                } else if (dateFilter.equals("week_to_date")) {
                    userViewDateFilter = getString(R.string.date_filter_preset_week_to_date);
                } else if (dateFilter.equals("month_to_date")) {
                    userViewDateFilter = getString(R.string.date_filter_preset_month_to_date);
                } else if (dateFilter.equals("quarter_to_date")) {
                    userViewDateFilter = getString(R.string.date_filter_preset_quarter_to_date);
                } else if (dateFilter.equals("year_to_date")) {
                    userViewDateFilter = getString(R.string.date_filter_ytd);
                } else {
                    userViewDateFilter = dateFilter;
                }
                dateFilterTextView.setText(userViewDateFilter);
                customDateFrom = null;
                customDateTo = null;
            } else if (dateFilterCategory == 87) {
                dateFilter = "custom";
                customDateFrom = data.getStringExtra("fromDate");
                customDateTo = data.getStringExtra("toDate");
                // The label is built from the two raw date strings, for example a from date and a
                // to date joined by " to ".
                userViewDateFilter = customDateFrom + " to " + customDateTo;

                dateFilterTextView.setText(userViewDateFilter);
            }

            Logger.d(TAG, "Date Filter Applied : " + dateFilter + ", Custom From : " + customDateFrom + ", Custom To : " + customDateTo);
            // A new date filter always reloads as page 0 with the applied filters, and the page
            // counters are reset here.
            resetAppliedFilters();
            fetchOrders(0, false, dateFilter, customDateFrom, customDateTo, appliedFilterList);
            resetPageNumbers();
        }
    }

    /**
     * The colours set here double as the selection state: white text marks the selected button,
     * and isButtonSelected reads it back. requireContext throws IllegalStateException when the
     * fragment is not attached; the catch absorbs it and the button keeps its previous colours.
     */
    public void viewTypeButtonUI(Button viewTypeButton, boolean viewTypeButtonSelected){
        try {
            if (viewTypeButtonSelected) {
                viewTypeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                viewTypeButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.theme_color));
            } else {
                viewTypeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_darker_text_color));
                viewTypeButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_light_silver_shade));
            }
        }catch(Exception e){

        }

    }

    /**
     * Compares the button's current text color with the white color resource, so only a button
     * styled as selected by viewTypeButtonUI matches.
     */
    private boolean isButtonSelected(Button button) {
        int color = button.getCurrentTextColor();
        return (color == getContext().getResources().getColor(R.color.white));
    }

    /**
     * Reads the current view type back from the button text colours rather than from a field. Only
     * viewTypeButtonUI sets them, and it makes exactly one button white when a view-type button is
     * clicked or a view type is picked from the list. Buttons are checked in a fixed order, so if
     * two were ever white, the earlier one wins.
     */
    public String getCurrentOrderType(){

        boolean accountSelected = isButtonSelected(orderViewTypeAccounts);
        boolean productSelected = isButtonSelected(orderViewTypeProducts);
        boolean orgSelected = isButtonSelected(orderViewTypeOrganisation);
        boolean routeSelected = isButtonSelected(orderViewTypeRoute);
        boolean userSelected = isButtonSelected(orderViewTypeUser);

        if(accountSelected){
            return "account";
        }else if(productSelected){
            return "product";
        }else if(orgSelected){
            return "organisation";
        }else if(routeSelected){
            return "route";
        }else if(userSelected){
            return "user";
        }else{
            return "";
        }
    }

    /**
     * Fills the toolbar from preferences: the company name, a fixed orders caption and the logo
     * URL loaded by Glide. Glide.with(this) ties the image load to this fragment's lifecycle. The
     * back icon pops the fragment back stack, and the filter icon opens the filter screen.
     */
    private void initToolbar(View view) {
        String companyName = mPRefs.getString("COMPANY_NAME", "");
        String companyLogoUrl = mPRefs.getString("Company_logo", "");

        toolbarTitle.setText(companyName);
        descriptionText.setText(R.string.orders_colon);

        Glide.with(this)
                .load(companyLogoUrl)
                .skipMemoryCache(false)
                .dontAnimate()
                .into(companyLogo);

        View backIcon = view.findViewById(R.id.back_icon);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getFragmentManager can return null when the fragment is detached; the catch
                    // keeps a tap at that moment from crashing the app.
                    getFragmentManager().popBackStack();
                } catch (Exception ex) {
                    //Handled explicitly to avoid App Crash
                }
            }
        });
        // getPreparedFilterData runs at tap time, so the choices reflect whatever rows are loaded
        // when the icon is pressed. The current selections are passed so the screen can show them.
        filterIcon.setOnClickListener(v -> DashboardOrderFilterActivity.instance(getContext(), getPreparedFilterData(), DashboardOrderFragment.this, appliedFilterList));
    }

    private void openOrdersFragment() {
        replaceFragment(MoreBookOrderFragment.newInstance("0", false, false, true));
    }

    /**
     * Uses add rather than replace, so this fragment stays underneath the new one; addToBackStack
     * lets the back button return to it.
     */
    private void replaceFragment(Fragment fragment) {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.realtabcontent, fragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            Log.e("DashboardOrderFragment", "Invalid Fragment Tab Host");
        }

    }

    /**
     * Stores the new selections so later spinner and date changes reapply them, clears the derived
     * id lists, and reloads page 0 with the new filters.
     */
    @Override
    public void onApplyFilter(HashMap<String, List<DashboardFilterItem.InnerItem>> appliedList) {
        resetAppliedFilters();
        appliedFilterList = appliedList;
        fetchOrders(0, false, dateFilter, customDateFrom, customDateTo, appliedList);
    }

    /**
     * Empties the three derived id lists. Callers run it before fetchOrders, because fetchOrders
     * appends ids rather than replacing the lists.
     */
    private void resetAppliedFilters(){
        organisationAppliedFilters.clear();;
        accountsAppliedFilters.clear();
        userAppliedFilters.clear();
    }

    private void getRouteFilters(){

    }
}
