/*
 * Shows one user's end-of-day report for a chosen day: a list of filled form values, six summary
 * counts, and the last check-in and check-out times. The fragment is built through newInstance,
 * which stores the report user id in its arguments. onCreateView reads that id, and init wires the
 * views, shows today's date and calls getFormDetails. getFormDetails sends the date, that id and
 * the saved session values to the server, then setData fills the shared list and switches sections
 * on or off. Picking a date in the dialog calls onDateSet, which replaces the request date and
 * repeats the fetch.
 */
package com.fenratec.salestrendz.EndofDay;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.fenratec.salestrendz.EndofDay.adapter.FormViewInSelfAdapter;
import com.fenratec.salestrendz.EndofDay.model.EndofDaySelfModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own date-set listener, so the dialog opened from rlDate reports the picked day back
 * through onDateSet.
 */
public class EndofDayFrament extends Fragment implements DatePickerDialog.OnDateSetListener {
    RecyclerView recyclerForms;
    private Context context;
    /**
     * A single list instance is handed to the adapter in init. Every refresh clears and refills it
     * in place, so notifyDataSetChanged is enough to redraw the rows.
     */
    List<EndofDaySelfModel.FilledFormBean.FormValuesBean> formValuesBeanList;
    FormViewInSelfAdapter formViewInSelfAdapter;
    private static final String ARG_PARAM1 = "ARG_PARAM1";
    /**
     * Created once with the current time and never moved, so the date picker always opens on the
     * day the fragment was created, not on the last date picked.
     */
    Calendar cal = Calendar.getInstance();
    SharedPreferences mPRefs;
    /**
     * Request date in yyyy-MM-dd form sent to the server; set to today in init and replaced by
     * onDateSet.
     */
    String formattedDateNew;
    private TextView txtDate, txtNoForm, txtTotalScheduled, txtTotalVisited, txtTotalProductiveVisit, txtTotalCustomer, txtTotalUnscheduleCustomer;
    private View viewTotalScheduled, viewCustomerVisited, viewtotalProductiveVisit, viewNewCustomerCreated, viewUnscheduledCust, viewOrderFromOtherLoc;
    SwipeRefreshLayout swipe_refresh_layout;
    TextView txtForm;
    TextView txtCheckInTime,txtCheckOutTime;
    /**
     * User whose report is fetched, taken from the fragment arguments; the logged-in USER_ID
     * preference is sent alongside it as a separate value.
     */
    private String userIds;
    LinearLayout llTime,llTotalCount;
    View viewTime,viewTimeUp;
    private RelativeLayout rlTotalScheduledCust,rlTotalProductiveVisit,rlTotalCustomerVisited
            ,rlNewCustomerCreated,rlOrderFromUnscedule,rlOrderFromOtherLocation;
    private TextView txtOrderFromOtherLocation;


    public EndofDayFrament() {
        // Required empty public constructor
    }


    /**
     * Stores param1 as the report user id. The fragment must be built this way, since onCreateView
     * calls getString directly on getArguments().
     */
    public static EndofDayFrament newInstance(String param1) {
        EndofDayFrament fragment = new EndofDayFrament();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.end_of_day_fragment, container, false);
        // The default preferences hold the session values getFormDetails sends: TOKEN, USER_ID and
        // COMPANY_ID.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userIds = getArguments().getString(ARG_PARAM1);
        // init starts the first fetch, so mPRefs and userIds must be set before it runs.
        init(view);
        return view;
    }

    private void init(View view) {
        recyclerForms = view.findViewById(R.id.recyclerForms);
        // context comes from onAttach, which runs before onCreateView, so it is already set here.
        recyclerForms.setLayoutManager(new LinearLayoutManager(context));
        // The list is kept if the fragment's view is rebuilt while the instance lives on, so the
        // new adapter binds the same list.
        if (formValuesBeanList == null)
            formValuesBeanList = new ArrayList<>();
        llTotalCount=view.findViewById(R.id.llTotalCount);
        RelativeLayout rlDate = view.findViewById(R.id.rlDate);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        rlTotalScheduledCust=view.findViewById(R.id.rlTotalScheduledCust);
        rlTotalProductiveVisit=view.findViewById(R.id.rlTotalProductiveVisit);
        rlTotalCustomerVisited=view.findViewById(R.id.rlTotalCustomerVisited);
        rlNewCustomerCreated=view.findViewById(R.id.rlNewCustomerCreated);
        rlOrderFromUnscedule=view.findViewById(R.id.rlOrderFromUnscedule);
        rlOrderFromOtherLocation=view.findViewById(R.id.rlOrderFromOtherLocation);
        txtTotalScheduled =  view.findViewById(R.id.txtTotalScheduled);
        txtTotalVisited = view.findViewById(R.id.txtTotalVisited);
        txtTotalProductiveVisit = view.findViewById(R.id.txtTotalProductiveVisit);
        txtTotalCustomer = view.findViewById(R.id.txtTotalCustomer);
        txtTotalUnscheduleCustomer = view.findViewById(R.id.txtTotalUnscheduleCustomer);
        txtOrderFromOtherLocation = view.findViewById(R.id.txtOrderFromOtherLocation);
        formViewInSelfAdapter = new FormViewInSelfAdapter(formValuesBeanList,context);
        recyclerForms.setAdapter(formViewInSelfAdapter);
        txtDate = view.findViewById(R.id.txtDate);
        txtNoForm = view.findViewById(R.id.txtNoForm);
        viewTotalScheduled = view.findViewById(R.id.viewTotalScheduled);
        viewCustomerVisited = view.findViewById(R.id.viewCustomerVisited);
        viewNewCustomerCreated = view.findViewById(R.id.viewNewCustomerCreated);
        viewtotalProductiveVisit = view.findViewById(R.id.viewtotalProductiveVisit);
        viewNewCustomerCreated = view.findViewById(R.id.viewNewCustomerCreated);
        viewUnscheduledCust = view.findViewById(R.id.viewUnscheduledCust);
        viewOrderFromOtherLoc = view.findViewById(R.id.viewOrderFromOtherLoc);
        llTime = view.findViewById(R.id.llTime);
        viewTime = view.findViewById(R.id.viewTime);
        viewTimeUp = view.findViewById(R.id.viewTimeUp);
        txtCheckInTime = view.findViewById(R.id.txtCheckInTime);
        txtCheckOutTime = view.findViewById(R.id.txtCheckOutTime);
        // The max date stops the user from picking a future day; the chosen day arrives in
        // onDateSet.
        rlDate.setOnClickListener(view1 -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    context, this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        });
        txtForm = view.findViewById(R.id.txtForm);
        // The same moment is formatted twice: a long form for the label and yyyy-MM-dd for the
        // request.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy");
        String formattedDate = df.format(c);
        txtDate.setText(formattedDate);
        SimpleDateFormat dfb = new SimpleDateFormat("yyyy-MM-dd");
        formattedDateNew = dfb.format(c);
        // Offline, only a dialog is shown, and the list stays empty until another date is picked
        // while online.
        if (Utils.isOnline(context)) {
            getFormDetails();
        } else {
            Utils.noInternetDialog(context);
        }

    }

    /**
     * Saves the host context for the adapter, the date dialog and the Utils calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Fetches the report for formattedDateNew asynchronously. Retrofit delivers the callbacks on
     * the main thread, so they update views directly.
     */
    private void getFormDetails() {
        // The spinner is stopped again in both onResponse and onFailure.
        swipe_refresh_layout.setRefreshing(true);
        // Missing preferences become empty strings, so the request still goes out with an empty
        // token or id.
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        final ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String companyId = mPRefs.getString("COMPANY_ID", "");
        // userIds is already a String, so String.valueOf only turns a null into the text "null".
        Call<ResponseBody> call = apiService.getEndDaySelf(token, companyId, user_id, formattedDateNew, String.valueOf(userIds));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String message = null;
                String s = call.request().url().toString();
                swipe_refresh_layout.setRefreshing(false);
                Log.d("url", s);
                // Only HTTP 200 is parsed; any other code, including other success codes, goes to
                // the error branch.
                if (response.code() == 200) {
                    try {
                        // Old rows are cleared before parsing, so a failed or empty answer for a
                        // 200 response never leaves the previous date's forms on screen.
                        formValuesBeanList.clear();
                        formViewInSelfAdapter.notifyDataSetChanged();
                        // A response body can be read only once. The parsed root object is reused
                        // for Gson below.
                        String strResponse = response.body().string();
                        JSONObject jsonRootObject = new JSONObject(strResponse);
                        boolean status = jsonRootObject.getBoolean("status");
                        message = jsonRootObject.getString("message");
                        // A true status means the report is present, and Gson maps the whole root
                        // object onto EndofDaySelfModel.
                        if (status) {
                            System.out.println(response.body().toString());
                            EndofDaySelfModel endofDaySelfModel = new Gson().fromJson(jsonRootObject.toString(), EndofDaySelfModel.class);
                            setData(endofDaySelfModel);
                        } else {
                            // Only this server message hides the totals, list, heading and time
                            // rows. Any other false status leaves them as they were and only shows
                            // the no-form text.
                            if (message.contains("did not filled any form")) {
                                llTotalCount.setVisibility(View.GONE);
                                recyclerForms.setVisibility(View.GONE);
                                txtForm.setVisibility(View.GONE);
                                llTime.setVisibility(View.GONE);
                                viewTime.setVisibility(View.GONE);
                                viewTimeUp.setVisibility(View.GONE);
                            }
                            txtNoForm.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Non-200 bodies are read and discarded; nothing on screen changes except the
                    // spinner and progress dialog.
                    Utils.dismissProgressDialog();
                    try {
                        response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after both branches, whatever the HTTP code.
                Utils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the previous rows and counts stay visible.
                swipe_refresh_layout.setRefreshing(false);
            }
        });
    }


    /**
     * Adds the form values to the shared list, then sets visibility from the first entry's six
     * counts. Each count is compared as a string: exactly "0" hides its row and divider, and
     * anything else shows them together with the totals container. For example,
     * total_customer_visited "3" shows that row with the text 3, while "0" hides it. In this
     * method llTotalCount is only ever made visible, so it stays shown after an earlier day that
     * had counts.
     */
    private void setData(EndofDaySelfModel endofDaySelfModel) {

        formValuesBeanList.addAll(endofDaySelfModel.getFilled_form().getForm_values());
        formViewInSelfAdapter.notifyDataSetChanged();
        // Only the first entry supplies the totals. With an empty list this block is skipped, and
        // the counts keep their previous text and visibility.
        if (!endofDaySelfModel.getFilled_form().getForm_values().isEmpty()) {
        if (endofDaySelfModel.getFilled_form().getForm_values().get(0).getTotal_scheduled_cust_sup().equals("0")){
            rlTotalScheduledCust.setVisibility(View.GONE);
            viewTotalScheduled.setVisibility(View.GONE);
        }else {
            viewTotalScheduled.setVisibility(View.VISIBLE);
            llTotalCount.setVisibility(View.VISIBLE);
            rlTotalScheduledCust.setVisibility(View.VISIBLE);
        }
        if (endofDaySelfModel.getFilled_form().getForm_values().get(0).getTotal_customer_visited().equals("0")){
            rlTotalCustomerVisited.setVisibility(View.GONE);
            viewCustomerVisited.setVisibility(View.GONE);
        }else {
            viewCustomerVisited.setVisibility(View.VISIBLE);
            llTotalCount.setVisibility(View.VISIBLE);
            rlTotalCustomerVisited.setVisibility(View.VISIBLE);
        }
        if (endofDaySelfModel.getFilled_form().getForm_values().get(0).getTotal_productive_visit().equals("0")){
            rlTotalProductiveVisit.setVisibility(View.GONE);
            viewtotalProductiveVisit.setVisibility(View.GONE);
        }else {
            llTotalCount.setVisibility(View.VISIBLE);
            viewtotalProductiveVisit.setVisibility(View.VISIBLE);
            rlTotalProductiveVisit.setVisibility(View.VISIBLE);
        }
        if (endofDaySelfModel.getFilled_form().getForm_values().get(0).getNew_customer_created().equals("0")){
            rlNewCustomerCreated.setVisibility(View.GONE);
            viewNewCustomerCreated.setVisibility(View.GONE);
        }else {
            viewNewCustomerCreated.setVisibility(View.VISIBLE);
            llTotalCount.setVisibility(View.VISIBLE);
            rlNewCustomerCreated.setVisibility(View.VISIBLE);
        }
        if (endofDaySelfModel.getFilled_form().getForm_values().get(0).getOrder_from_unscheduled_customer().equals("0")){
            rlOrderFromUnscedule.setVisibility(View.GONE);
            viewUnscheduledCust.setVisibility(View.GONE);
        }else {
            llTotalCount.setVisibility(View.VISIBLE);
            rlOrderFromUnscedule.setVisibility(View.VISIBLE);
            viewUnscheduledCust.setVisibility(View.VISIBLE);
        }
        if (endofDaySelfModel.getFilled_form().getForm_values().get(0).getOrder_from_other_location().equals("0")){
            rlOrderFromOtherLocation.setVisibility(View.GONE);
            viewOrderFromOtherLoc.setVisibility(View.GONE);
        }else {
            viewOrderFromOtherLoc.setVisibility(View.VISIBLE);
            llTotalCount.setVisibility(View.VISIBLE);
            rlOrderFromOtherLocation.setVisibility(View.VISIBLE);
        }

        // Texts are set even for hidden rows, so a row that is shown later carries the current
        // value.
        txtTotalScheduled.setText(endofDaySelfModel.getFilled_form().getForm_values().get(0).getTotal_scheduled_cust_sup());
        txtTotalVisited.setText(endofDaySelfModel.getFilled_form().getForm_values().get(0).getTotal_customer_visited());
        txtTotalProductiveVisit.setText(endofDaySelfModel.getFilled_form().getForm_values().get(0).getTotal_productive_visit());
        txtTotalCustomer.setText(endofDaySelfModel.getFilled_form().getForm_values().get(0).getNew_customer_created());
        txtTotalUnscheduleCustomer.setText(endofDaySelfModel.getFilled_form().getForm_values().get(0).getOrder_from_unscheduled_customer());
        txtOrderFromOtherLocation.setText(endofDaySelfModel.getFilled_form().getForm_values().get(0).getOrder_from_other_location());
        }

        // The list, heading and time rows follow whether the list is empty, separately from the
        // totals above.
        if (endofDaySelfModel.getFilled_form().getForm_values().size() == 0) {
            txtNoForm.setVisibility(View.VISIBLE);
            recyclerForms.setVisibility(View.GONE);
            txtForm.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            viewTime.setVisibility(View.GONE);
            viewTimeUp.setVisibility(View.GONE);
        } else {
            txtNoForm.setVisibility(View.GONE);
            recyclerForms.setVisibility(View.VISIBLE);
            txtForm.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.VISIBLE);
            viewTime.setVisibility(View.VISIBLE);
            viewTimeUp.setVisibility(View.VISIBLE);

        }
        // A null time shows NA; otherwise Utils.getConvertDatenew formats the server string for
        // display.
        if (endofDaySelfModel.getLast_checkin_details().getCheckin_date_time() != null) {
            txtCheckInTime.setText(Utils.getConvertDatenew(endofDaySelfModel.getLast_checkin_details().getCheckin_date_time()));
        } else {
            txtCheckInTime.setText("NA");
        }
        if (endofDaySelfModel.getLast_checkin_details().getCheckout_date_time() != null) {
            SimpleDateFormat checkOut = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss");
            SimpleDateFormat recDate=new SimpleDateFormat("hh:mm aa");
            txtCheckOutTime.setText(Utils.getConvertDatenew(endofDaySelfModel.getLast_checkin_details().getCheckout_date_time()));
        } else {
            txtCheckOutTime.setText("NA");
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so index 2 becomes "03". Days under 10 are padded the
        // same way, so 7 becomes "07", keeping the yyyy-MM-dd form the request needs.
        month = month + 1;
        String val = String.valueOf(month);
        if (month < 10)
            val = "0" + val;
        String day = String.valueOf(dayOfMonth);
        if (dayOfMonth < 10)
            day = "0" + day;
        String dateString = year + "-" + val + "-" + day;
        formattedDateNew = dateString;
        // From here the label shows the yyyy-MM-dd string instead of the long form set in init.
        txtDate.setText(dateString);
        // Refetches for the new date. When offline, the rows from the old date stay on screen.
        if (Utils.isOnline(context)) {
            getFormDetails();
        } else {
            Utils.noInternetDialog(context);
        }
    }
}
