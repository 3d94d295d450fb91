/*
 * Lets a user create a schedule entry for a chosen user in one of three modes: route, customer or
 * custom. Each mode is a tab that changes which list or form is visible. The string flags
 * isSelectRoute, isSelectCust and isSelectCustom hold the active mode as "true", and they steer
 * searching, paging, refresh and the submit branch. Routes and customers are fetched page by page
 * from the server, using a bearer token and ids read from default shared preferences; scroll
 * listeners and search boxes change the page and keyword fields and then call the fetch methods
 * again. On submit the chosen ids, dates and times go into a SubmitScheduleModel, which is turned
 * into JSON and posted, and a success closes the screen, while reminders and schedule types load
 * alongside and picker results switch the mode and reload data.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.fenratec.salestrendz.CalenderYearlyViewActivity1;
import com.fenratec.salestrendz.Custom.EventDecorator;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.adapter.CustomerListScheduleAdapter;
import com.fenratec.salestrendz.SalesManSchedule.adapter.ReminderCustomAdapterInSchedule;
import com.fenratec.salestrendz.SalesManSchedule.adapter.RouteListScheduleAdapter;
import com.fenratec.salestrendz.SalesManSchedule.adapter.SalesManExpandableListAdapter;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.ScheduleModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click target for both route adapter interfaces and both customer adapter interfaces,
 * and also for plain view clicks and pull-to-refresh. onClickPositionsupplier and onClickPosition
 * do the same work, so a tap in either route adapter ends up in the same selectedRoute and routeId
 * fields.
 */
public class AddScheduleActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, CustomerListScheduleAdapter.onClickCustomer, View.OnClickListener, RouteListScheduleAdapter.onClickRoute, RouteAdapter.onClickRoute, CustomerAdapter.onClickCustomer {

    /**
     * Starting value for currentPage and currentPage_route. The route and customer requests below
     * page from pageNu and pageNuCust, which start at 0 instead.
     */
    private static final int PAGE_START = 1;
    TextView txtCustom;
    TextView txtCustomer;
    TextView txtRoutes;
    LinearLayout ll_customer;
    LinearLayout ll_search, llCustom;
    LinearLayout ll_custom;
    LinearLayout llRoute;
    TextView txtUserName;
    RecyclerView recyclerCustomers, recyclerReminder;
    CustomerAdapter customerAdapter;
    List<ScheduleModel> list;
    ReminderCustomAdapterInSchedule reminderCustomAdapterInSchedule;
    RelativeLayout rlAddUser;
    SalesManExpandableListAdapter salesManExpandableListAdapter;
    /**
     * Filled by getschedules and handed to SalesManExpandableListAdapter. It is replaced with a
     * fresh list on each 200 response.
     */
    List<SchedulesModel.ScheduleListBean> scheduleListBeans;
    List<ShowReminderModel.RemindersBean> showReminder;
    private boolean isSelectCustomers = false;
    /**
     * Set from the "isMy" intent extra in init. When it is true, the target user id and name come
     * from the intent rather than from the logged-in user.
     */
    private boolean isMy;
    /**
     * Id of the user the schedule is created for. It is sent as user_id in list requests and in
     * the submitted model, and it is replaced when SelectUserActivity returns a result.
     */
    int userId;
    int cust_id;
    RecyclerView recyclerRoots;
    List<com.fenratec.salestrendz.model.CustomerModel> mListCustomer;
    List<RoutesModel.RoutesBean> mListRoute;
    private List<ScheduleCustomerModel.CustomersBean> customersBeanList;
    private SearchView searchview;
    RouteAdapter routeAdapter;
    /**
     * Set by getSchedules to show date groups with route rows.
     */
    private ExpandableListAdapter adapter;
    /**
     * Blocks a second customer page request while one is in flight. The customer scroll listener
     * sets it, and both callbacks of getCustomers clear it.
     */
    private boolean isLoading = false;
    /**
     * Set when a customer page comes back shorter than dataLimitCust or with status false, which
     * stops the scroll listener from asking for more. It is reset when getCustomers runs with
     * pageNuCust at 0.
     */
    private boolean isLastPage = false;
    /**
     * Same guard for route paging. The route scroll listener sets it, and both callbacks of
     * getRoots clear it.
     */
    private boolean isLoading_route = false;
    private boolean isLastPage_route = false;
    public boolean typeValues = true;
    private String login_user_id;
    /**
     * Shows either the ExpandableListAdapter from getSchedules or the
     * SalesManExpandableListAdapter from getschedules, whichever was set last.
     */
    private ExpandableListView listview;
    private TextView tv_month;
    /**
     * Days that hold schedules, collected in getSchedules and drawn as dots by an EventDecorator.
     * It is rebuilt as a new set on every call.
     */
    private HashSet<CalendarDay> dates;
    private MaterialCalendarView calendarview;
    SharedPreferences mPRefs;
    private String company_id;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Mode flags. After any tab tap, exactly one of these two and isSelectRoute holds "true" and
     * the others hold the empty string. They are compared with equals, so they must never be null.
     */
    private String isSelectCust = "";
    private String isSelectCustom = "";
    /**
     * Scroll metrics for the customer list, overwritten on each scroll event. The end counts as
     * reached when the visible count plus the first visible position reaches the item count.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * The same metrics for the route list, used with totalRouteRow to decide whether to load
     * another route page.
     */
    int pastVisiblesItemsRoute, visibleItemCountRoute, totalItemCountRoute;
    /**
     * Keyset start for local route paging. fetchRouteResults reads it from the "route_db_start"
     * preference and writes it back there.
     */
    int route_db_start;
    private ImageButton iv_calendar;
    /**
     * Schedule date range in yyyy-MM-dd form. Both values start as today in init, and both become
     * the tapped day in the month calendar. The start date picker sets startDate and blanks
     * endDate until an end date is picked.
     */
    private String startDate;
    private String endDate;
    EditText edtNotes;
    TextView txtStartTime, txtEndTime;
    /**
     * Submitted times built as hour:minute plus AM or PM. The hour stays in 24-hour form with no
     * zero padding, so 14 and 5 give "14:5 PM". Both are null until a time is picked.
     */
    private String startTime, endTime;
    TextView txtStartDate;
    TextView txtToDate;
    LinearLayout ll_searchviewCust;
    private SearchView searchviewCust;
    /**
     * Start date in milliseconds, used as the end date picker's minimum. It stays 0, the epoch,
     * until a start date is picked.
     */
    long startDateLong;
    Spinner spType;
    /**
     * Route page size sent as pagesize. It is reset to 10 on new searches and tab taps, and it
     * grows by 10 when the route search view closes.
     */
    private int dataLimit = 10;
    /**
     * Customer page size sent as pagesize. It is also compared with the returned count to decide
     * isLastPage.
     */
    private int dataLimitCust = 10;
    /**
     * Zero-based route page number sent as pagenum.
     */
    private int pageNu = 0;
    /**
     * Zero-based customer page number sent as pagenum. The customer scroll listener and the
     * closing of the customer search each raise it by one.
     */
    private int pageNuCust = 0;
    /**
     * Customer keyword sent with each customer request. It is compared with the keyword captured
     * when a request was made, to drop stale replies.
     */
    private String searchCust = "";

    /**
     * Backing list of the type spinner. setDataType clears and refills it, and the spinner
     * position indexes into it.
     */
    List<ScheduleTypeModel.ScheduleTypesBean> scheduleTypesBeanList = new ArrayList<>();
    /**
     * Names from the last route tap or customer tap. Submit only checks that the one for the
     * active mode is non-empty.
     */
    String selectedRoute = "", selectedCustomer = "";
    /**
     * Id of the tapped route, 0 when none. It is sent with every submit and, when non-zero,
     * narrows the customer list to that route.
     */
    int routeId = 0;
    /**
     * Ids of the customers toggled on. They are sent as cust_id for customer and custom schedules.
     */
    List<Integer> custId = new ArrayList<>();
    /**
     * Type chosen in the spinner. It is 0 until an item selection event arrives.
     */
    int schedule_type_id;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_sales_man_schedule);


        init();

    }

    /**
     * Request code for AddReminderActivity. Its result switches the screen to custom mode in
     * onActivityResult.
     */
    int addReminder = 4000;

    /**
     * Only stops the refresh indicator, posting the call to the view queue when online. When
     * offline it also shows the no-internet dialog. No data is reloaded here, including when
     * deleteschedule calls it after a delete.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getApplication().trackScreenView("Salesman Schedule Fragment");

        if (Utils.isOnline(AddScheduleActivity.this)) {

            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(AddScheduleActivity.this);
        }

    }


    /**
     * Local database singleton used by fetchResults and fetchRouteResults to page through stored
     * customers and routes.
     */
    private DatabaseHandler db;

    /**
     * Raw "id" intent extra, 0 when absent. Unlike userId it never changes, and it is the value
     * the yearly calendar and deleteschedule receive.
     */
    int user_id;

    /**
     * Binds views, reads the logged-in ids from preferences, wires the search, scroll and click
     * listeners, and makes the first route and reminder requests. It must run after
     * setContentView, because every findViewById here depends on that layout.
     */
    void init() {
        db = DatabaseHandler.getInstance(this);
        // Opens AddReminderActivity with the addReminder request code, so the result comes back
        // through onActivityResult.
        findViewById(R.id.llAddReminder).setOnClickListener(view -> startActivityForResult(new Intent(AddScheduleActivity.this, AddReminderActivity.class), addReminder));
        findViewById(R.id.ivClose).setOnClickListener(this);
        txtUserName = (TextView) findViewById(R.id.txtUserName);
        txtUserName.setSelected(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rlAddUser = (RelativeLayout) findViewById(R.id.rlAddUser);
        rlAddUser.setOnClickListener(this);
        showReminder = new ArrayList<>();
        recyclerReminder = (RecyclerView) findViewById(R.id.recyclerReminder);
        recyclerReminder.setLayoutManager(new LinearLayoutManager(AddScheduleActivity.this));
        ll_searchviewCust = (LinearLayout) findViewById(R.id.ll_searchviewCust);
        Button button = findViewById(R.id.btn_submit);
        button.setOnClickListener(this);
        txtStartDate = (TextView) findViewById(R.id.txtStartDate);
        edtNotes = findViewById(R.id.edtNotes);
        txtToDate = (TextView) findViewById(R.id.txtToDate);
        txtStartTime = (TextView) findViewById(R.id.txtStartTime);
        txtEndTime = (TextView) findViewById(R.id.txtEndTime);
        LinearLayout llEndDate = (LinearLayout) findViewById(R.id.llEndDate);
        LinearLayout llStartTime = findViewById(R.id.llStartTime);
        LinearLayout llEndTime = findViewById(R.id.llEndTime);
        spType = findViewById(R.id.spType);
        llStartTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(AddScheduleActivity.this);
        // Both ids are read once here. The submit and list methods read them again from mPRefs
        // each time they run.
        login_user_id = mPRefs.getString("USER_ID", "");
        company_id = mPRefs.getString("COMPANY_ID", "");
        listview = (ExpandableListView) findViewById(R.id.lvExp);
        iv_calendar = (ImageButton) findViewById(R.id.iv_calendar);
        calendarview = (MaterialCalendarView) findViewById(R.id.calendarview);
        tv_month = (TextView) findViewById(R.id.tv_month);
        searchview = (SearchView) findViewById(R.id.searchview);
        searchview.setFocusable(true);
        searchview.setIconified(true);
        searchviewCust = (SearchView) findViewById(R.id.searchviewCust);
        searchviewCust.setIconified(true);
        TextView tv_add = (TextView) findViewById(R.id.txt_add);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        setColorScheme(R.color.theme_color);
        ll_custom = findViewById(R.id.ll_custom);
        llCustom = findViewById(R.id.llCustom);

        ll_search = (LinearLayout) findViewById(R.id.ll_searchview);
        ll_custom.setOnClickListener(this);

        txtCustomer = (TextView) findViewById(R.id.txtCustomer);
        txtRoutes = (TextView) findViewById(R.id.txtRoutes);
        swipeRefreshLayout.setOnRefreshListener(this);
        llRoute = (LinearLayout) findViewById(R.id.llRoute);
        ll_customer = (LinearLayout) findViewById(R.id.ll_customer);
        llRoute.setOnClickListener(this);
        ll_customer.setOnClickListener(this);
        txtCustom = (TextView) findViewById(R.id.txtCustom);

        recyclerRoots = (RecyclerView) findViewById(R.id.recyclerRoots);
        recyclerCustomers = (RecyclerView) findViewById(R.id.recyclerCustomers);

        mListCustomer = new ArrayList<>();
        mListRoute = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerRoots.setLayoutManager(layoutManager);
        LinearLayout llStart = (LinearLayout) findViewById(R.id.llStartDate);
        llStart.setOnClickListener(this);
        llEndDate.setOnClickListener(this);

        // The extra is stored in isMy and tested in the same step.
        if (isMy = getIntent().getBooleanExtra("isMy", false)) {
            userId = getIntent().getIntExtra("id", 0);
            String user_Name = getIntent().getStringExtra("user_name");
            txtUserName.setText(user_Name);
        } else {
            // Falls back to the logged-in user, so USER_ID must hold an integer string; the empty
            // default would make parseInt throw NumberFormatException.
            userId = Integer.parseInt(mPRefs.getString("USER_ID", ""));
            txtUserName.setText(mPRefs.getString("USER_FNAME", ""));
        }
        user_id = getIntent().getIntExtra("id", 0);
        // RouteAdapter keeps a reference to mListRoute. The route list is redrawn by calling clear
        // or addAll on that list and then notifyDataSetChanged.
        routeAdapter = new RouteAdapter(mListRoute, AddScheduleActivity.this);
        recyclerRoots.setAdapter(routeAdapter);
        calendarview.setSelectedDate(new Date());
        calendarview.setTopbarVisible(false);
        // The calendar's own top bar is hidden, so the month label is formatted here in English
        // with the full month name.
        String text = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(calendarview.getCurrentDate().getDate());
        tv_month.setText(text);
        calendarview.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                String text = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date.getDate());
                tv_month.setText(text);
            }
        });


        customersBeanList = new ArrayList<>();
        customerAdapter = new CustomerAdapter(customersBeanList, AddScheduleActivity.this);
        recyclerCustomers.setAdapter(customerAdapter);


        // First load. Route mode is the default, so routes and reminders are requested as soon as
        // the screen opens.
        if (Utils.isOnline(this)) {
            getRoots();
        } else {
            Utils.noInternetDialog(this);
        }
        if (Utils.isOnline(this)) {
            getReminders();
        } else {
            Utils.noInternetDialog(this);
        }
        // Route search reacts only in route mode. Queries of one to three characters are ignored.
        // Longer text or an empty box resets page and size and reloads from page 0: typing "abcd"
        // sends keyword abcd with pagenum 0 and pagesize 10, and clearing the box reloads the
        // unfiltered list.
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                if (isSelectRoute.equals("true") ) {

                    if (newText.length() > 3) {
                        dataLimit = 10;
                        searchRoots = newText;
                        pageNu = 0;
                        // The old routes are cleared before the request, so the new page is not
                        // appended to results for another keyword.
                        mListRoute.clear();
                        getRoots();
                    } else if (newText.isEmpty()) {
                        dataLimit = 10;
                        searchRoots = newText;
                        pageNu = 0;
                        mListRoute.clear();
                        getRoots();
                    }
                }
                // Returning false leaves the default handling of the query to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

        });

        // Loads the next route page when the last row is visible and the server total is more than
        // the pages so far can hold. With totalRouteRow 25 and dataLimit 10: pageNu 0 gives 25 >
        // 10 and loads page 1, pageNu 1 gives 25 > 20 and loads page 2, and pageNu 2 gives 25 > 30
        // and stops.
        recyclerRoots.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                System.out.println("Values total row "+totalRouteRow);

                System.out.println("Values dataLimit "+dataLimit);

                //calculating current item position like [total item, visibleitem,past visible item]
                visibleItemCountRoute = layoutManager.getChildCount();
                totalItemCountRoute = layoutManager.getItemCount();
                pastVisiblesItemsRoute = layoutManager.findFirstVisibleItemPosition();
                //checking if user scroll last item or not
                if (!isLoading_route && (visibleItemCountRoute + pastVisiblesItemsRoute) >= totalItemCountRoute && (totalRouteRow > (pageNu + 1) * dataLimit)) {

                    // Set before the request, so further scroll events during the request do not
                    // raise pageNu again.
                    isLoading_route = true;
                    pageNu = pageNu + 1;
                    getRoots();

                }
            }
        });


        // Customer search works like the route search but runs in any mode. The same rule applies:
        // lengths one to three are skipped, and longer text or an empty box restarts at page 0
        // with pagesize 10.
        searchviewCust.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {

                if (newText.length() > 3) {
                    dataLimitCust = 10;
                    pageNuCust = 0;
                    searchCust = newText;
                    customersBeanList.clear();
                    getCustomers();
                } else if (newText.isEmpty()) {
                    dataLimitCust = 10;
                    pageNuCust = 0;
                    searchCust = newText;
                    customersBeanList.clear();
                    getCustomers();
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

        });

        final LinearLayoutManager layoutManagercus = new LinearLayoutManager(this);
        recyclerCustomers.setLayoutManager(layoutManagercus);
        // Asks for the next customer page when the last visible row reaches the item count. It
        // does not ask while a request is running or after isLastPage was set by a short page.
        recyclerCustomers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManagercus.getChildCount();
                totalItemCount = layoutManagercus.getItemCount();
                pastVisiblesItems = layoutManagercus.findFirstVisibleItemPosition();

                //checking if user scroll last item or not
                if (!isLoading && !isLastPage && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                    loading = false;
                    Log.v("...", "Last Item Wow !");

                    isLoading = true;
                    pageNuCust = pageNuCust + 1;
                    getCustomers();

                }
            }
        });
        // Closing the route search grows pagesize by 10 and advances pagenum before reloading.
        // With dataLimit 10 and pageNu 0, the next request asks for pagesize 20 and pagenum 1, and
        // the results are appended to mListRoute.
        searchview.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override

            public boolean onClose() {
                dataLimit += 10;
                pageNu = pageNu + 1;
                getRoots();
                return false;
            }

        });
        // The same step for the customer search box: pagesize and pagenum each move up before
        // getCustomers runs.
        searchviewCust.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override

            public boolean onClose() {
                dataLimitCust += 10;
                pageNuCust = pageNuCust + 1;
                getCustomers();
                return false;
            }

        });
        // Both dates default to today, so a route or customer schedule can be submitted without
        // opening a date picker.
        Date todayDate = Calendar.getInstance().getTime();

        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = formatter1.format(todayDate.getTime());
        startDate=date1;
        endDate=date1;
        // Tapping a day in the month calendar makes it both the start and the end date, replacing
        // any range set by the pickers.
        calendarview.setOnDateChangedListener((widget, date, selected) -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            simpleDateFormat.format(date.getCalendar().getTime());

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
             startDate = formatter.format(date.getCalendar().getTime());
            endDate = formatter.format(date.getCalendar().getTime());


        });

        iv_calendar.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        // Runs the same toggle as the calendar button once at start. The calendar therefore starts
        // in the opposite of its layout visibility, with the icon to match.
        if (calendarview.getVisibility() == View.VISIBLE) {
            calendarview.setVisibility(View.GONE);
            iv_calendar.setImageDrawable(ContextCompat.getDrawable(AddScheduleActivity.this, R.drawable.ic_uncheck_calendar));
        } else {
            iv_calendar.setImageDrawable(ContextCompat.getDrawable(AddScheduleActivity.this, R.drawable.ic_check_calendar));
            calendarview.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Handles every view click registered in init, including the tabs, pickers, submit, close and
     * user picker.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Submit picks a branch from the mode flags, in the order route, custom, customer.
            // With no flag set it does nothing.
            case R.id.btn_submit:
                // Route schedule: it needs a tapped route, and it sends no customers, no notes and
                // no times.
                if (isSelectRoute.equals("true")) {
                    if (selectedRoute.isEmpty()) {
                        Toast.makeText(AddScheduleActivity.this, "Please Select Route", Toast.LENGTH_SHORT).show();
                    } else {
                        SubmitScheduleModel submitScheduleModel = new SubmitScheduleModel();
                        String company_id = mPRefs.getString("COMPANY_ID", "");
                        // requireNonNull checks the preference value, and parseInt then needs
                        // COMPANY_ID to be an integer string or it throws.
                        Objects.requireNonNull(company_id);
                        submitScheduleModel.setComp_id(Integer.parseInt(company_id));
                        // 0 marks a route or customer schedule and 1 a custom one. The custom
                        // branch is the only one that sets times, notes and a type.
                        submitScheduleModel.setIs_custom_schedule(0);
                        submitScheduleModel.setUser_id(userId);
                        submitScheduleModel.setLogged_in_userid(Integer.parseInt(mPRefs.getString("USER_ID", "")));
                        submitScheduleModel.setNotes("");
                        submitScheduleModel.setStart_date(startDate);
                        submitScheduleModel.setEnd_date(endDate);
                        submitScheduleModel.setStatus("active");
                        submitScheduleModel.setOrg_id(mPRefs.getInt("ORGANISATION_ID", 0));
                        submitScheduleModel.setRoute_id(routeId);
                        submitScheduleModel.setFormat("json");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        // visit_datetime carries only the start date, in yyyy-MM-dd form.
                        submitScheduleModel.setVisit_datetime(startDate);
                        submitScheduleModel.setReminders(new ArrayList<>());

                        // The model goes through Gson, then Gson's JsonObject, then back to text
                        // for an org.json JSONObject, because addJSONObjectBody in submitSchedule
                        // takes the org.json type. Gson's default settings leave out fields that
                        // are null, such as the times in this branch.
                        Gson gson = new Gson();
                        String json = gson.toJson(submitScheduleModel);
                        JsonParser parser = new JsonParser();
                        JsonObject obj = parser.parse(json).getAsJsonObject();
                        try {
                            JSONObject object = new JSONObject(obj.toString());
                            // Connectivity is checked again at submit. When offline, only the
                            // dialog is shown and the form stays filled.
                            if (Utils.isOnline()) {
                                submitSchedule(object);
                            } else {
                                Utils.noInternetDialog(this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (isSelectCustom.equals("true")) {
                // Custom mode checks only the time labels. Dates default to today and custId may
                // be empty, so a custom schedule can carry no customer.
                if (txtStartTime.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please Select Start Time", Toast.LENGTH_SHORT).show();
                } else if (txtEndTime.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please Select End Time", Toast.LENGTH_SHORT).show();
                } else {
                    SubmitScheduleModel submitScheduleModel = new SubmitScheduleModel();
                    String company_id = mPRefs.getString("COMPANY_ID", "");
                    Objects.requireNonNull(company_id);
                    submitScheduleModel.setComp_id(Integer.parseInt(company_id));
                    submitScheduleModel.setIs_custom_schedule(1);
                    submitScheduleModel.setUser_id(userId);
                    submitScheduleModel.setLogged_in_userid(Integer.parseInt(mPRefs.getString("USER_ID", "")));
                    submitScheduleModel.setNotes(edtNotes.getText().toString());
                    // Sends the whole toggled custId list, including ids chosen under earlier
                    // search keywords.
                    submitScheduleModel.setCust_id(custId);
                    submitScheduleModel.setStart_date(startDate);
                    submitScheduleModel.setEnd_date(endDate);
                    submitScheduleModel.setStart_time(startTime);
                    submitScheduleModel.setEnd_time(endTime);
                    submitScheduleModel.setStatus("active");
                    // The type id comes from the spinner. routeId may still hold a route tapped
                    // before the tab was switched.
                    submitScheduleModel.setSchedule_type_id(schedule_type_id);
                    submitScheduleModel.setOrg_id(mPRefs.getInt("ORGANISATION_ID", 0));
                    submitScheduleModel.setRoute_id(routeId);
                    submitScheduleModel.setFormat("json");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    submitScheduleModel.setVisit_datetime(startDate);
                    submitScheduleModel.setReminders(new ArrayList<>());

                    Gson gson = new Gson();
                    String json = gson.toJson(submitScheduleModel);
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(json).getAsJsonObject();
                    try {
                        JSONObject object = new JSONObject(obj.toString());
                        Log.d("jspon", "" + obj.toString());
                        if (Utils.isOnline()) {
                            submitSchedule(object);
                        } else {
                            Utils.noInternetDialog(this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }else if (isSelectCust.equals("true")) {
                    // Customer mode checks selectedCustomer rather than the size of custId. The
                    // last customer tap sets selectedCustomer whether that tap added or removed an
                    // id.
                    if (selectedCustomer.isEmpty()) {
                        Toast.makeText(AddScheduleActivity.this, "Select Customer", Toast.LENGTH_SHORT).show();
                    } else {
                        SubmitScheduleModel submitScheduleModel = new SubmitScheduleModel();
                        String company_id = mPRefs.getString("COMPANY_ID", "");
                        Objects.requireNonNull(company_id);
                        submitScheduleModel.setComp_id(Integer.parseInt(company_id));
                        submitScheduleModel.setIs_custom_schedule(0);
                        submitScheduleModel.setUser_id(userId);
                        submitScheduleModel.setLogged_in_userid(Integer.parseInt(mPRefs.getString("USER_ID", "")));
                        submitScheduleModel.setNotes("");
                        submitScheduleModel.setStart_date(startDate);
                        submitScheduleModel.setEnd_date(endDate);
                        submitScheduleModel.setCust_id(custId);
                        submitScheduleModel.setStatus("active");
                        submitScheduleModel.setOrg_id(mPRefs.getInt("ORGANISATION_ID", 0));
                        submitScheduleModel.setRoute_id(routeId);
                        submitScheduleModel.setFormat("json");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        submitScheduleModel.setVisit_datetime(startDate);
                        submitScheduleModel.setReminders(new ArrayList<>());

                        Gson gson = new Gson();
                        String json = gson.toJson(submitScheduleModel);
                        JsonParser parser = new JsonParser();
                        JsonObject obj = parser.parse(json).getAsJsonObject();
                        try {
                            JSONObject object = new JSONObject(obj.toString());
                            Log.d("jspon", "" + obj.toString());
                            if (Utils.isOnline()) {
                                submitSchedule(object);
                            } else {
                                Utils.noInternetDialog(this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.ivClose:
                // Closes the screen the same way a back press does.
                onBackPressed();
                break;
            // The month label and the add text both open the yearly calendar, passing user_id as a
            // string. Request code 1 has no branch in onActivityResult, so nothing is read back.
            case R.id.tv_month:
            case R.id.txt_add:
                Intent intent = new Intent(AddScheduleActivity.this, CalenderYearlyViewActivity1.class);
                intent.putExtra("user_id", String.valueOf(user_id));
                startActivityForResult(intent, 1);
                break;

            // Flips the calendar's visibility and swaps the icon to match the new state.
            case R.id.iv_calendar:
                if (calendarview.getVisibility() == View.VISIBLE) {
                    calendarview.setVisibility(View.GONE);
                    iv_calendar.setImageDrawable(ContextCompat.getDrawable(AddScheduleActivity.this, R.drawable.ic_uncheck_calendar));
                } else {
                    iv_calendar.setImageDrawable(ContextCompat.getDrawable(AddScheduleActivity.this, R.drawable.ic_check_calendar));
                    calendarview.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.rlAddUser:
                // Request code 101 brings back the chosen user's id and name in onActivityResult.
                startActivityForResult(new Intent(AddScheduleActivity.this, SelectUserActivity.class), 101);
                break;
            // Start date picker, opened at today with earlier days disabled. monthOfYear is
            // zero-based, hence the + 1. The picked parts are parsed with yyyy/MM/dd and then
            // formatted as yyyy-MM-dd, which zero-pads them: day 5 of the third month becomes
            // yyyy-03-05 rather than yyyy-3-5.
            case R.id.llStartDate:
                Calendar c = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        this, (view1, year, monthOfYear, dayOfMonth) -> {
                    Calendar myCalendar = Calendar.getInstance();
                    myCalendar.set(year, monthOfYear + 1, dayOfMonth);
                    txtStartDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                    String startformattedTime1 = "";
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd");
                    Date _Date1 = null;
                    try {
                        _Date1 = simpleDateFormat1.parse(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    SimpleDateFormat simpleTimeFormat11 = new SimpleDateFormat("yyyy-MM-dd");
                    startformattedTime1 = simpleTimeFormat11.format(_Date1);

                    startDate = startformattedTime1;
                    // Changing the start date clears the end date and its label, so an end date
                    // before the new start cannot remain. Until an end date is picked, endDate is
                    // sent as an empty string.
                    endDate = "";
                    // The format call left the formatter's calendar at the picked day's midnight,
                    // so this reads that day in milliseconds for the end picker's minimum.
                    startDateLong = simpleTimeFormat11.getCalendar().getTimeInMillis();
                    txtToDate.setText("");

                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // The minimum is the current moment, which blocks past days but still allows
                // today.
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.show();
                break;
            // End date picker, limited to days on or after startDateLong. It writes only endDate
            // and the To label.
            case R.id.llEndDate:
                Calendar c1 = Calendar.getInstance();
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(
                        this, (view1, year, monthOfYear, dayOfMonth) -> {
                    Calendar myCalendar = Calendar.getInstance();
                    myCalendar.set(year, monthOfYear + 1, dayOfMonth);
                    txtToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                    String endformattedTime1 = "";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    Date _Date = null;
                    try {
                        _Date = simpleDateFormat.parse(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    SimpleDateFormat simpleTimeFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    endformattedTime1 = simpleTimeFormat1.format(_Date);
                    endDate = endformattedTime1;

                }, c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH));
                // If no start date has been picked yet, startDateLong is 0 and any day can be
                // chosen here.
                datePickerDialog1.getDatePicker().setMinDate(startDateLong);
                datePickerDialog1.show();
                break;
            // Start time picker, opened at the current time in 12-hour view; the callback still
            // receives an hour from 0 to 23. The label shows hour:minute through MessageFormat,
            // and startTime adds AM below 12 and PM otherwise while keeping the 24-hour number: 9
            // and 30 give "9:30 AM", and 21 and 30 give "21:30 PM".
            case R.id.llStartTime:
                Calendar currentTime = Calendar.getInstance();
                int hour = currentTime.get(Calendar.HOUR_OF_DAY);
                int minute = currentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker1 = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {

                    txtStartTime.setText(MessageFormat.format("{0}:{1}", selectedHour, selectedMinute));
                    startTime = selectedHour + ":" + selectedMinute + " " + (selectedHour < 12 ? "AM" : "PM");

                }, hour, minute, false);
                mTimePicker1.show();

                break;
            // End time picker. It fills endTime and its label by the same rule as the start time.
            case R.id.llEndTime:
                Calendar currentEndTime = Calendar.getInstance();
                int endHour = currentEndTime.get(Calendar.HOUR_OF_DAY);
                int endMinute = currentEndTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker2 = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {

                    txtEndTime.setText(MessageFormat.format("{0}:{1}", selectedHour, selectedMinute));
                    endTime = selectedHour + ":" + selectedMinute + " " + (selectedHour < 12 ? "AM" : "PM");

                }, endHour, endMinute, false);
                mTimePicker2.show();

                break;

            // Custom tab: hides both lists and their search boxes and shows the custom form. It
            // makes custom the only mode flag set and loads the schedule types for the spinner.
            case R.id.ll_custom:
                ll_search.setVisibility(View.GONE);
                ll_searchviewCust.setVisibility(View.GONE);
                searchview.setVisibility(View.GONE);
                llCustom.setVisibility(View.VISIBLE);
                recyclerCustomers.setVisibility(View.GONE);

                recyclerRoots.setVisibility(View.GONE);

                ll_customer.setBackgroundResource(R.drawable.shape_button_route);

                llRoute.setBackgroundResource(R.drawable.shape_button_route);
                ll_custom.setBackgroundResource(R.drawable.shape_button_customers);
                txtCustomer.setTextColor(getResources().getColor(R.color.colorAccent));
                txtCustom.setTextColor(getResources().getColor(R.color.white));

                txtRoutes.setTextColor(getResources().getColor(R.color.colorAccent));
                isSelectCustom = "true";
                isSelectRoute = "";
                isSelectCust = "";
                getScheduleType();
                break;

            // Route tab: shows the route list and its search. It clears mListRoute, restarts at
            // page 0 with pagesize 10, sets route as the only mode and requests the first page.
            case R.id.llRoute:
                ll_search.setVisibility(View.VISIBLE);
                searchview.setVisibility(View.VISIBLE);
                llCustom.setVisibility(View.GONE);
                recyclerRoots.setVisibility(View.VISIBLE);
                pageNu=0;
                recyclerCustomers.setVisibility(View.GONE);

                llCustom.setVisibility(View.GONE);
                ll_searchviewCust.setVisibility(View.GONE);
                ll_customer.setBackgroundResource(R.drawable.shape_button_route);
                llRoute.setBackgroundResource(R.drawable.shape_button_customers);
                ll_custom.setBackgroundResource(R.drawable.shape_button_route);

                txtCustom.setTextColor(getResources().getColor(R.color.colorAccent));
                txtCustomer.setTextColor(getResources().getColor(R.color.colorAccent));

                txtRoutes.setTextColor(getResources().getColor(R.color.white));

                if (rootsAdapter != null) {
                    if (rootsAdapter.movieResults != null) {
                        rootsAdapter.clear();
                    }
                }
                if (mListRoute != null) {
                    mListRoute.clear();
                }

                dataLimit = 10;
                isSelectRoute="true";
                isSelectCust="";
                isSelectCustom="";
                getRoots();
                break;
            // Customer tab: shows the customer list and its search and disables the scroll view.
            // It resets customer paging, clears the loaded customers, sets customer as the only
            // mode and requests page 0. custId is not cleared, so earlier toggles are kept.
            case R.id.ll_customer:
                ll_searchviewCust.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.GONE);
                 findViewById(R.id.scrollView).setEnabled(false);
                ll_customer.setBackgroundResource(R.drawable.shape_button_customers);
                llRoute.setBackgroundResource(R.drawable.shape_button_route);
                ll_custom.setBackgroundResource(R.drawable.shape_button_route);
                llCustom.setVisibility(View.GONE);

                recyclerCustomers.setVisibility(View.VISIBLE);
                searchviewCust.setVisibility(View.VISIBLE);
                searchview.setVisibility(View.GONE);

                recyclerRoots.setVisibility(View.GONE);

                txtCustomer.setTextColor(getResources().getColor(R.color.white));

                txtRoutes.setTextColor(getResources().getColor(R.color.colorAccent));
                txtCustom.setTextColor(getResources().getColor(R.color.colorAccent));


                Date todayDate = Calendar.getInstance().getTime();

                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                String date1 = formatter1.format(todayDate.getTime());

                dataLimitCust = 10;
                pageNuCust = 0;
                isSelectCust="true";
                isSelectCustom="";
                isSelectRoute="";
                if (customersBeanList != null) {
                    customersBeanList.clear();
                }

                getCustomers();
                break;
        }
    }

    /**
     * Route keyword sent with each route request. A response is dropped when this no longer equals
     * the keyword captured for that request.
     */
    private String searchRoots = "";
    /**
     * Starts as "true", so route mode is active before any tab is tapped. Route search, refresh
     * and submit take the route branch from the start.
     */
    private String isSelectRoute = "true";
    /**
     * Customer paging step; scrolling to the end advances pagenum and keeps dataLimitCust.
     */
    private int limitRoot = 10;
    private int limitpagenu = 10;

    /**
     * Adds a customer page only in customer mode, so a response that arrives after a tab switch is
     * ignored. The merge goes through a HashSet, so the list follows set iteration order rather
     * than server order, and dropping duplicates depends on CustomersBean's equals and hashCode.
     */
    private void setDataCustomer(ScheduleCustomerModel scheduleCustomerModel) {
        if (isSelectCust == null || isSelectCust.equalsIgnoreCase("true")) {
            // Merge the new page with the current list, keeping only unique customers
            if (scheduleCustomerModel.getCustomers() != null && scheduleCustomerModel.getCustomers().size() > 0) {
                List<ScheduleCustomerModel.CustomersBean> finalList = new ArrayList<>();
                Set<ScheduleCustomerModel.CustomersBean> stringSet = new HashSet<>(scheduleCustomerModel.getCustomers());
                stringSet.addAll(customersBeanList);
                customersBeanList.clear();
                finalList.addAll(stringSet);
                recyclerRoots.setVisibility(View.GONE);
                recyclerCustomers.setVisibility(View.VISIBLE);
                customersBeanList.addAll(finalList);
                customerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads one page of active customers for the organisation and routeId from the local database.
     * It saves the last row's cust_id under "cust_db_start"; an empty page leaves the saved value
     * unchanged.
     */
    private List<com.fenratec.salestrendz.model.CustomerModel> fetchResults(int pageNumber) {

        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        List<com.fenratec.salestrendz.model.CustomerModel> mCustomerList = db.getCustomerBySubDealerType(org_id, "", "active", "", pageNumber, false, routeId);
        if (mCustomerList.size() > 0) {
            int idLast = mCustomerList.get(mCustomerList.size() - 1).getCust_id();

            mPRefs.edit().putInt("cust_db_start", idLast).apply();
        }

        return mCustomerList;

    }

    /**
     * Keyset paging over local routes. The query starts from the id saved under "route_db_start",
     * or 10 when nothing is saved. The last returned route_id becomes the next start, so each call
     * moves one page forward, and an empty page stops the advance.
     */
    private List<com.fenratec.salestrendz.model.RoutesModel> fetchRouteResults(int pageNumber) {

        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        route_db_start = mPRefs.getInt("route_db_start", 10);
        List<com.fenratec.salestrendz.model.RoutesModel> mRouteList = db.getRouteListsById(org_id, "", "active", route_db_start);
        if (mRouteList.size() > 0) {
            int idLast = mRouteList.get(mRouteList.size() - 1).getRoute_id();
            mPRefs.edit().putInt("route_db_start", idLast).apply();
        }
        return mRouteList;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh while online reloads the active list and reminders; offline it is
        // stopped and the dialog is shown.
        if (Utils.isOnline(this)) {
            if (isSelectRoute.equals("true")) {
                pageNu = 0;
                dataLimit = 10;
                mListRoute.clear();
                routeAdapter.notifyDataSetChanged();
                getRoots();
            } else if (isSelectCust.equals("true")) {
                pageNuCust = 0;
                dataLimitCust = 10;
                customersBeanList.clear();
                customerAdapter.notifyDataSetChanged();
                getCustomers();
            }
            // Custom mode reloads only the reminders. The indicator is stopped right after the
            // requests start, not when they finish.
            getReminders();
            swipeRefreshLayout.setRefreshing(false);


        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(this);
        }
    }

    /**
     * Builds the customer list URL from the preference ids, userId and the paging fields, adding
     * route_id[] only when a route was tapped. The keyword in use is captured, so the callback can
     * tell whether the search changed while the request ran.
     */
    private void getCustomers() {
        String comp_id = mPRefs.getString("COMPANY_ID", "");
        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        String logged_in_userid = mPRefs.getString("USER_ID", "0");
        progressBar.setVisibility(View.VISIBLE);
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        final String keyword = searchCust;
        // A fresh search or tab starts at page 0, so the end-of-list flag from the previous query
        // is cleared.
        if (pageNuCust == 0) {
            isLastPage = false;
        }
        String url;
        // A routeId of 0 means no route was tapped, and the request then covers all of the user's
        // customers.
        if (routeId!= 0) {
            String route_name = String.valueOf(routeId);
             url = WebAccess.BASE_URL + "api/schedule/customers/list?" +
                    "comp_id=" + comp_id + "&" +
                    "format=json&" +
                    "limit=10&" +
                    "user_id=" + userId + "&" +
                    "logged_in_userid=" + logged_in_userid + "&" +
                    "org_id=" + org_id + "&" +
                    "route_id[]="+route_name+"&"+
                    "pagesize=" + dataLimitCust + "&" +
                    "pagenum=" + pageNuCust + "&" +
                    "keyword=" + searchCust;
        } else {
             url = WebAccess.BASE_URL + "api/schedule/customers/list?" +
                    "comp_id=" + comp_id + "&" +
                    "format=json&" +
                    "limit=10&" +
                    "logged_in_userid=" + logged_in_userid + "&" +
                    "user_id=" + userId + "&" +
                    "org_id=" + org_id + "&" +
                    "pagesize=" + dataLimitCust + "&" +
                    "pagenum=" + pageNuCust + "&" +
                    "keyword=" + searchCust;
        }

        System.out.println("Customer List "+url);
        AndroidNetworking.get(url)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {


                        try {

                            progressBar.setVisibility(View.GONE);
                            // isLoading is cleared before the keyword check, so a dropped stale
                            // response still lets a later page be requested.
                            isLoading = false;
                            // A response for an older keyword is dropped, so it cannot mix into
                            // the list for the current search.
                            if (!keyword.equals(searchCust)) {
                                return;
                            }
                            System.out.println("Customer List Respone "+response);
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(response);
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                ScheduleCustomerModel scheduleCustomerModel
                                        = gson.fromJson(jsonObject.toString(), ScheduleCustomerModel.class);
                                // Fewer rows than the page size marks the last page. With
                                // dataLimitCust 10, a reply of 7 customers sets it and a reply of
                                // 10 leaves paging open. A null list also counts as the last page.
                                isLastPage = scheduleCustomerModel.getCustomers() == null || scheduleCustomerModel.getCustomers().size() < dataLimitCust;
                                setDataCustomer(scheduleCustomerModel);
                            } else {
                                // A false status counts as the end of data, so scrolling stops
                                // asking and the server message is shown.
                                isLastPage = true;
                                String message = jsonObject.getString("message");
                                Toast.makeText(AddScheduleActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Clears only the loading flag, so a later scroll to the end can send
                        // another request.
                        isLoading = false;
                    }

                });


    }

    RouteListScheduleAdapter rootsAdapter;
    private int currentPage = PAGE_START;
    private int currentPage_route = PAGE_START;
    private boolean loading = true;

    /**
     * Total route count from the last route response. The route scroll listener compares it with
     * (pageNu + 1) * dataLimit to decide whether more pages exist.
     */
    int totalRouteRow=0;

    /**
     * Sets the pull-to-refresh spinner colour from a colour resource id.
     */
    public void setColorScheme(int resColor) {
        swipeRefreshLayout.setColorScheme(resColor);
    }

    /**
     * LinearLayoutManager whose vertical scrolling can be turned off. canScrollVertically returns
     * false while isScrollEnabled is false, whatever the base class says.
     */
    public static class CustomGridLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomGridLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean scrollEnabled) {
            isScrollEnabled = scrollEnabled;
        }

        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    /**
     * Shows schedules as date groups with route rows under them. models is what the list shows.
     * orignal_models is a copy taken at construction, and dateWiseFilter searches that copy, so
     * later changes to the passed list do not affect the search.
     */
    private class ExpandableListAdapter extends BaseExpandableListAdapter {

        List<ScheduleModel> models, orignal_models;
        private LayoutInflater infalInflater;

        public ExpandableListAdapter(Context context, List<ScheduleModel> models) {
            orignal_models = new ArrayList<>();
            this.models = models;
            this.orignal_models.addAll(models);
            infalInflater = LayoutInflater.from(context);
        }

        /**
         * Selects the first group whose date is on or after the given dd-MM-yyyy date, or the last
         * group when every date is earlier. With groups for days 1, 5 and 9 of one month, asking
         * for day 4 selects index 1 and asking for day 10 selects index 2. isFirst keeps the first
         * match while the loop runs on, and an unparsable date throws ParseException.
         */
        void dateWiseFilter(String date) throws ParseException {
            DateFormat f = new SimpleDateFormat("dd-MM-yyyy");
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(date));
            // Default used when no group is late enough; with no groups it is -1.
            int index = orignal_models.size() - 1;
            boolean isFirst = true;
            for (int i = 0; i < orignal_models.size(); i++) {
                Calendar c1 = Calendar.getInstance();
                c1.setTime(f.parse(orignal_models.get(i).getDate()));
                if (isFirst && !c.after(c1)) {
                    index = i;
                    isFirst = false;
                }
            }
            listview.setSelectedGroup(index);
        }

        @Override
        public int getGroupCount() {
            return models.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // In getSchedules a group's list is set only when its date had at least one entry.
            // This count needs that list to be non-null.
            return models.get(groupPosition).getList().size();
        }

        @Override
        public String getGroup(int groupPosition) {
            return models.get(groupPosition).getDate();
        }

        @Override
        public ScheduleModel.SubScheduleModel getChild(int groupPosition, int childPosition) {
            return models.get(groupPosition).getList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Header row showing the date. Each time a new header view is inflated, every group is
         * expanded, so all route rows show without a tap.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final String date = getGroup(groupPosition);

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = infalInflater.inflate(R.layout.listivew_header_row3, parent, false);
                ExpandableListView eLV = (ExpandableListView) parent;
                for (int i = 0; i < models.size(); i++) {
                    eLV.expandGroup(i);
                }

                holder.txt_header = (TextView) convertView.findViewById(R.id.text1);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.txt_header.setText(date);
            // Clears any click listener left on the reused header view.
            convertView.setOnClickListener(null);
            return convertView;

        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Route row under a date. The menu button asks for confirmation, then marks that schedule
         * inactive through deleteschedule, passing the route id and the raw user_id extra.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = infalInflater.inflate(R.layout.rowview_route_schedule, parent, false);
                holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.ib_menu = (ImageButton) convertView.findViewById(R.id.ib_menu);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ScheduleModel.SubScheduleModel model = getChild(groupPosition, childPosition);
            holder.txt_title.setText(model.getString1());
            holder.txt_subtitle.setText("Route");
            holder.ib_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showDialog(AddScheduleActivity.this, R.string.alert_delete_route,
                            R.string.ok_label, R.string.cancel_label, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Dots are cleared from the calendar before the request is
                                    // sent.
                                    calendarview.removeDecorators();
                                    deleteschedule(model.getSchedule_id(), "inactive", String.valueOf(user_id), model.getId(), login_user_id, company_id, mPRefs.getString("TOKEN", ""));
                                }
                            });
                }
            });

            return convertView;

        }
    }

    /**
     * Shared holder: header rows fill only txt_header, and route rows fill only txt_title,
     * txt_subtitle and ib_menu.
     */
    private class ViewHolder {
        TextView txt_header, txt_title, txt_subtitle;
        ImageButton ib_menu;
    }

    /**
     * Stores the tapped route's name and id. pos must be a valid index into mListRoute, and an
     * empty list leaves both fields unchanged.
     */
    @Override
    public void onClickPositionsupplier(int pos) {
        if (mListRoute.size() > 0) {
            selectedRoute = mListRoute.get(pos).getRoute_name();
            System.out.println("Select Route "+selectedRoute);
            routeId = mListRoute.get(pos).getRoute_id();
        }

    }

    @Override
    public void onClickPositionCust(int pos) {
        // The submit check tests this customer's route name, not an id.
        selectedCustomer = customersBeanList.get(pos).getRoute_name();
        // Each tap toggles the customer's id: a first tap adds it and a second tap removes it.
        // Ids from earlier searches stay in the list.
        Integer id = customersBeanList.get(pos).getCust_id();
        // id is an Integer, so this calls remove(Object) and returns whether the id was present.
        // With an int it would call remove(int) and remove by index instead.
        if (!custId.remove(id)) {
            custId.add(id);
        }
    }

    /**
     * Same handling as onClickPositionsupplier, for the other route adapter interface.
     */
    @Override
    public void onClickPosition(int pos) {
        if (mListRoute.size() > 0) {
            selectedRoute = mListRoute.get(pos).getRoute_name();
            System.out.println("Select Route "+selectedRoute);
            routeId = mListRoute.get(pos).getRoute_id();
        }
    }

    /**
     * Loads schedules for a date through Retrofit. On a 200 response a new list is made and filled
     * only when status is true, and a new SalesManExpandableListAdapter is set either way, so a
     * false status shows an empty list. Other codes and failures only hide the progress bar.
     */
    private void getschedules(String date) {
        progressBar.setVisibility(View.VISIBLE);
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String logged_in_userid = mPRefs.getString("USER_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        String comp_id = mPRefs.getString("COMPANY_ID", "");
        apiService.getSchedules("Bearer " + token, comp_id, logged_in_userid, date, "json", logged_in_userid)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            try {
                                scheduleListBeans = new ArrayList<>();
                                progressBar.setVisibility(View.GONE);
                                // The body can be read as a string only once, so parsing works
                                // from this copy.
                                String json = response.body().string();
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.getBoolean("status")) {
                                    System.out.println(response.body().toString());
                                    SchedulesModel schedulesModel = new Gson().fromJson(jsonObject.toString(), SchedulesModel.class);
                                    scheduleListBeans.addAll(schedulesModel.getSchedule_list());
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                salesManExpandableListAdapter = new SalesManExpandableListAdapter(AddScheduleActivity.this, scheduleListBeans);
                                listview.setAdapter(salesManExpandableListAdapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches schedule lists on a new thread. The result object maps date keys to arrays whose
     * schedule_info entries become route rows, and each date becomes one ScheduleModel and one
     * calendar dot. Sorting, the adapter and the decorator are applied on the UI thread. A
     * non-object result gives an empty list, and a null reply or a JSON error leaves the screen
     * unchanged.
     */
    void getSchedules(String route_id, String user_id, String comp_id, String logged_in_userid, String token) {
        progressBar.setVisibility(View.VISIBLE);
        dates = new HashSet<CalendarDay>();


        new Thread(new Runnable() {
            @Override
            public void run() {

                String json = WebAccess.executeGetRequest("schedule/lists??" +
                        "route_id=" + route_id + "&" +
                        "user_id=" + user_id + "&" +
                        "comp_id=" + comp_id + "&" +
                        "logged_in_userid=" + logged_in_userid, token);
                if (json != null) {
                    try {
                        JSONObject mainObject = new JSONObject(json);
                        boolean isSuccess = mainObject.getBoolean("success");
                        if (isSuccess) {
                            if (mainObject.getJSONObject("response").get("result") instanceof JSONObject) {
                                list = new ArrayList<>();
                                JSONObject dateObject = mainObject.getJSONObject("response").getJSONObject("result");
                                Iterator<String> iterator = dateObject.keys();
                                while (iterator.hasNext()) {
                                    ScheduleModel model = new ScheduleModel();
                                    String key = iterator.next();
                                    model.setDate(key);
                                    dates.add(CalendarDay.from(Utils.convertDate(key)));
                                    JSONArray jsonArray = dateObject.getJSONArray(key);
                                    // This local list hides the list field, which is why the field
                                    // is reached through AddScheduleActivity.this below.
                                    List<ScheduleModel.SubScheduleModel> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("schedule_info");
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            JSONObject jsonObject = jsonArray1.getJSONObject(j);
                                            ScheduleModel.SubScheduleModel subScheduleModel = new ScheduleModel.SubScheduleModel();
                                            subScheduleModel.setId(jsonObject.getString("route_id"));
                                            subScheduleModel.setString1(jsonObject.getString("route_name"));
                                            subScheduleModel.setSchedule_id(jsonObject.getInt("schedule_id"));
                                            list.add(subScheduleModel);
                                        }
                                        // The same list object is set after each entry, so
                                        // schedule_info rows from every entry under one date end
                                        // up in one group.
                                        model.setList(list);
                                    }


                                    AddScheduleActivity.this.list.add(model);
                                }
                            } else {
                                AddScheduleActivity.this.list = new ArrayList<>();
                            }
                            progressBar.setVisibility(View.GONE);
                            Utils.dismissProgressDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Groups arrive in JSON key order, so they are sorted by their
                                    // dd-MM-yyyy dates. A key that does not parse makes the
                                    // comparator throw IllegalArgumentException.
                                    Collections.sort(list, new Comparator<ScheduleModel>() {

                                        DateFormat f = new SimpleDateFormat("dd-MM-yyyy");


                                        @Override
                                        public int compare(ScheduleModel o1, ScheduleModel o2) {
                                            try {
                                                return f.parse(o1.getDate()).compareTo(f.parse(o2.getDate()));
                                            } catch (ParseException e) {
                                                throw new IllegalArgumentException(e);
                                            }
                                        }
                                    });
                                    swipeRefreshLayout.setRefreshing(false);
                                    adapter = new ExpandableListAdapter(AddScheduleActivity.this, list);
                                    listview.setAdapter(adapter);
                                    // Each call adds another decorator for the new date set. The
                                    // removeDecorators call in the delete dialog is what clears
                                    // them.
                                    calendarview.addDecorator(new EventDecorator(ContextCompat.getColor(AddScheduleActivity.this, R.color.theme_color), dates));
                                }
                            });
                        }


                    } catch (JSONException e) {
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    }
                }
            }

        }).start();

    }

    /**
     * Sends the schedule action on a new thread, with val as the new status; the delete dialog
     * passes "inactive". On success the server message is shown on the UI thread and onResume
     * runs. A false success or a null reply shows nothing.
     */
    private void deleteschedule(int schedule_id, String val, String user_id, String route_id, String logged_in_userid, String comp_id, String token) {
        progressBar.setVisibility(View.VISIBLE);

        new Thread(new Runnable() {
            @Override
            public void run() {

                String json = WebAccess.executeGetRequest("schedule/action?" +
                        "id=" + schedule_id + "&" +
                        "val=" + val + "&" +
                        "user_id=" + user_id + "&" +
                        "route_id=" + route_id + "&" +
                        "logged_in_userid=" + logged_in_userid + "&" +
                        "comp_id=" + comp_id, token);
                if (json != null) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject mainObject = new JSONObject(json);
                        boolean isSuccess = mainObject.getBoolean("success");
                        if (isSuccess) {
                            final String msg = mainObject.getJSONObject("response").getString("message");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Toast.makeText(AddScheduleActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    onResume();


                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        }).start();
    }

    /**
     * Requests one route page using dataLimit, pageNu and searchRoots. The same URL is printed
     * first and then sent. The keyword is captured for the stale check in the callback.
     */
    private void getRoots() {
        String comp_id = mPRefs.getString("COMPANY_ID", "");
        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        String logged_in_userid = mPRefs.getString("USER_ID", "0");
        progressBar.setVisibility(View.VISIBLE);
        System.out.println("Values sent " + WebAccess.BASE_URL + "api/schedule/route/list?" +
                "comp_id=" + comp_id + "&" +
                "format=json&" +
                "user_id=" + userId + "&" +
                "limit=10&" +
                "logged_in_userid=" + logged_in_userid + "&" +
                "org_id=" + org_id + "&" +
                "pagesize=" + dataLimit + "&" +
                "pagenum=" + pageNu + "&" +
                "keyword=" + searchRoots);
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        final String keyword = searchRoots;
        AndroidNetworking.get(WebAccess.BASE_URL + "api/schedule/route/list?" +
                "comp_id=" + comp_id + "&" +
                "format=json&" +
                "user_id=" + userId + "&" +
                "limit=10&" +
                "logged_in_userid=" + logged_in_userid + "&" +
                "org_id=" + org_id + "&" +
                "pagesize=" + dataLimit + "&" +
                "pagenum=" + pageNu + "&" +
                "keyword=" + searchRoots)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {


                        try {

                            progressBar.setVisibility(View.GONE);
                            // Cleared before the keyword check, so a dropped response does not
                            // block later pages.
                            isLoading_route = false;
                            if (!keyword.equals(searchRoots)) {
                                return;
                            }
                            System.out.println("Routelist Responese "+response);
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(response);
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                RoutesModel scheduleCustomerModel
                                        = gson.fromJson(jsonObject.toString(), RoutesModel.class);
                                // Although named for customers, this holds the route response,
                                // which setData appends to the list.
                                setData(scheduleCustomerModel);
                            } else {
                                String message = jsonObject.getString("message");
                                Toast.makeText(AddScheduleActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBar.setVisibility(View.GONE);
                        isLoading_route = false;
                    }

                });

    }

    /**
     * Appends a route page only while route mode is active. Duplicates are dropped only within the
     * page, so a route repeated across pages appears twice, and the page order follows the
     * HashSet. The total row count is kept for the scroll check.
     */
    private void setData(RoutesModel scheduleCustomerModel) {

        if (isSelectRoute == null || isSelectRoute.equalsIgnoreCase("true")) {
            // Keep only unique routes from the response
            List<RoutesModel.RoutesBean> finalList = new ArrayList<>(scheduleCustomerModel.getRoutes());
            Set<RoutesModel.RoutesBean> stringSet = new HashSet<>(finalList);
            finalList.clear();
            finalList.addAll(stringSet);
            totalRouteRow = scheduleCustomerModel.getTotalRow();
            mListRoute.addAll(finalList);
            routeAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Posts the schedule JSON with the bearer token. A true status shows a success message and
     * closes the screen through onBackPressed; otherwise the server message is shown and the form
     * stays open. A network error only hides the progress bar.
     */
    private void submitSchedule(JSONObject jsonObject) {
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.post(WebAccess.BASE_URL + "api/schedule/cust/visit/add")
                .addJSONObjectBody(jsonObject)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("json", "json" + response.toString());

                        progressBar.setVisibility(View.GONE);
                        try {
                            boolean status = response.getBoolean("status");
                            if (status) {
                                if (AddScheduleActivity.this != null) {
                                    Toast.makeText(AddScheduleActivity.this, "Schedule Added Successfully.", Toast.LENGTH_SHORT).show();
                                    onBackPressed();
                                    return;
                                }
                            }
                            if (AddScheduleActivity.this != null) {
                                String message = response.getString("message");
                                Toast.makeText(AddScheduleActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Loads every reminder set up for the company and organisation. A true status rebuilds the
     * reminder list, and a false one shows the server message.
     */
    private void getReminders() {
        String comp_id = mPRefs.getString("COMPANY_ID", "");
        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        String logged_in_userid = mPRefs.getString("USER_ID", "0");
        progressBar.setVisibility(View.VISIBLE);
        Log.e("Reminder API ", WebAccess.BASE_URL + "api/workplan/setting/reminders/all?" +
                "comp_id=" + comp_id + "&" +
                "logged_in_userid=" + logged_in_userid + "&" +
                "org_id=" + org_id);
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        AndroidNetworking.get(WebAccess.BASE_URL + "api/workplan/setting/reminders/all?" +
                "comp_id=" + comp_id + "&" +
                "logged_in_userid=" + logged_in_userid + "&" +
                "org_id=" + org_id)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {



                        try {
                            progressBar.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(response);
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                ShowReminderModel reminderModels
                                        = gson.fromJson(jsonObject.toString(), ShowReminderModel.class);
                                setAdapterInReminder(reminderModels);

                            } else {
                                String message = jsonObject.getString("message");
                                Toast.makeText(AddScheduleActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBar.setVisibility(View.GONE);
                    }

                });

    }

    /**
     * Replaces the shown reminders with the new set and attaches a fresh adapter each time.
     * getReminders on the model must not return null, because addAll rejects a null collection.
     */
    private void setAdapterInReminder(ShowReminderModel reminderModels) {
        if (showReminder != null) {
            showReminder.clear();
        }
        showReminder.addAll(reminderModels.getReminders());
        reminderCustomAdapterInSchedule = new ReminderCustomAdapterInSchedule(showReminder);
        recyclerReminder.setAdapter(reminderCustomAdapterInSchedule);
        reminderCustomAdapterInSchedule.notifyDataSetChanged();
    }

    /**
     * Loads the schedule types for the custom form's spinner. It runs each time the custom tab is
     * shown and after a reminder is added.
     */
    private void getScheduleType() {
        String comp_id = mPRefs.getString("COMPANY_ID", "");
        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        String logged_in_userid = mPRefs.getString("USER_ID", "0");
        progressBar.setVisibility(View.VISIBLE);

        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        AndroidNetworking.get(WebAccess.BASE_URL + "api/schedule/type/list?" +
                "comp_id=" + comp_id + "&" +
                "logged_in_userid=" + logged_in_userid + "&" +
                "org_id=" + org_id)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(response);
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                ScheduleTypeModel scheduleTypeModel
                                        = gson.fromJson(jsonObject.toString(), ScheduleTypeModel.class);
                                setDataType(scheduleTypeModel);
                            } else {
                                String message = jsonObject.getString("message");
                                Toast.makeText(AddScheduleActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Refills the spinner and records the type id of each selection by position, so
     * scheduleTypesBeanList and the adapter must keep the same order.
     */
    private void setDataType(ScheduleTypeModel scheduleTypeModel) {
        scheduleTypesBeanList.clear();
        scheduleTypesBeanList.addAll(scheduleTypeModel.getSchedule_types());
        spType.setAdapter(new SpinnerTypeAdapter(this, scheduleTypesBeanList));
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                schedule_type_id = scheduleTypesBeanList.get(i).getSchedule_type_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Handles the two picker results. Any other request code, including the yearly calendar's 1,
     * falls through.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // User picker: when data is present, the new user id and name are taken and the screen
        // switches to route mode. Route paging restarts at page 0 and the first page is fetched
        // for that user. resultCode is not checked, only that data is present.
        if (requestCode == 101) {
            if (data != null) {
                // A missing extra gives user id 0.
                userId = data.getIntExtra("user_id", 0);
                String user_Name = data.getStringExtra("user_name");
                txtUserName.setText(user_Name);
                ll_search.setVisibility(View.VISIBLE);
                searchview.setVisibility(View.VISIBLE);
                llCustom.setVisibility(View.GONE);
                recyclerRoots.setVisibility(View.VISIBLE);

                if (rootsAdapter != null) {
                    if (rootsAdapter.movieResults != null) {
                        rootsAdapter.clear();
                    }
                }
                if (mListRoute != null) {
                    mListRoute.clear();
                }
                recyclerCustomers.setVisibility(View.GONE);

                llCustom.setVisibility(View.GONE);
                ll_searchviewCust.setVisibility(View.GONE);
                ll_customer.setBackgroundResource(R.drawable.shape_button_route);
                llRoute.setBackgroundResource(R.drawable.shape_button_customers);
                ll_custom.setBackgroundResource(R.drawable.shape_button_route);

                txtCustom.setTextColor(getResources().getColor(R.color.colorAccent));
                txtCustomer.setTextColor(getResources().getColor(R.color.colorAccent));

                txtRoutes.setTextColor(getResources().getColor(R.color.white));

                pageNu = 0;

                if (Utils.isOnline()) {
                    getRoots();
                } else {
                    Utils.noInternetDialog(AddScheduleActivity.this);
                }

                // The flags are set after getRoots is called. Its response is handled later on the
                // main thread, so setData already sees route mode.
                isSelectRoute="true";
                isSelectCust="";
                isSelectCustom="";
            }

        } else if (requestCode == addReminder) {
            isSelectCustom = "true";
            isSelectRoute = "";
            isSelectCust = "";
            getScheduleType();
            if (Utils.isOnline(this)) {
                getReminders();
            } else {
                Utils.noInternetDialog(AddScheduleActivity.this);
            }

        }
    }


}
