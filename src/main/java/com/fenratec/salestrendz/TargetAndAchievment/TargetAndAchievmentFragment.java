/*
 * Shows one user's sales target against what has been achieved. When the view is built, it fetches
 * the targets for a date range from the remote API. It then fills text fields, a read-only
 * progress bar and a two-bar horizontal chart with one target's figures, or, for criteria 20, a
 * per-product list. The host activity's right drawer lists the target names through
 * SelectTimeAdapter, and picking one redraws the screen. Choosing a range in the date picker
 * stores it in finalDate, sets isDateSelect and fetches again. The host activity's type decides
 * which drawer and views are wired.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.gson.Gson;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.ManagerSubActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.SupplierSubActivity;
import com.fenratec.salestrendz.TargetAndAchievment.model.TargetAndDetail;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for its own views and for the host drawer's buttons, as both
 * adapter callbacks (onClickPos, onclickpos) and as the range listener for the date picker.
 */
public class TargetAndAchievmentFragment extends Fragment implements View.OnClickListener, TargetTypeAdapter.onClick, SelectTimeAdapter.onClick, DatePickerDialog.OnDateSetListener {
    /**
     * Set in onAttach and read by initView, so the fragment must be attached before its view is
     * built. Every host-specific step picks its branch by instanceof checks on this value.
     */
    private Context context;
    private HorizontalBarChart chart;
    private TextView txtShortFail, txtTotalTarget, txtAchieved, txtDate, txtDays, txtPercentage, txtNoTarget;
    private List<TargetAndDetail.ResponseBean.TargetListWithDetailsBean> responseBeanArrayList;
    /**
     * param is sent as the name filter, param1 is compared with "salesman", and user_type_id is
     * sent as the user type. All three come from the arguments set in newInstance.
     */
    private String param, param1, user_type_id;
    private SelectTimeAdapter selectTimeAdapter;
    /**
     * Index of the target last picked in the drawer. setDAta renders it only after a date pick;
     * otherwise it renders target 0.
     */
    private int positionofDrawer = 0;
    private TargetAndDetail targetAndDetail;
    private LinearLayout llChart, llTarget, llAmountTarget, llDate;
    private SeekBar seekBarTarget;
    /**
     * True from onDateSet until the next setDAta, which clears it in its non-criteria-20 branch.
     * This makes a date-driven reload keep the drawer's target instead of jumping to the first
     * one.
     */
    private boolean isDateSelect = false;
    private RelativeLayout rlPopup, rlSpDateRange, rlParent;
    /**
     * Range string in the form "start - end". It is sent to the API as the date filter and shown
     * in txtDate. initView, onDateSet and the popup's item click each rebuild it.
     */
    private String finalDate = "";
    private SharedPreferences mPRefs;
    /**
     * Screen position of rlPopup, recorded by the window-focus listener set in setDAta. showPopup
     * places its window relative to this point.
     */
    Point p;
    /**
     * Passed to the date picker's setAutoHighlight. Nothing here assigns it, so it keeps the
     * boolean default false.
     */
    boolean mAutoHighlight;
    /**
     * Rebuilt from getData each time the chart is redrawn, and handed to a new BarData.
     */
    BarDataSet barDataSet = null;
    /**
     * The bundle keys used by newInstance and onCreate. Their names do not line up one-to-one with
     * the fields they fill.
     */
    private static final String ARG_PARAM1 = "Param";
    private static final String ARG_PARAM2 = "Param1";
    private static final String ARG_PARAM3 = "Param3";
    TextView txtTargetName;
    View Linear_normalType;
    RecyclerView recyview;
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * The first argument is stored under "Param" and later read into param1; the second is stored
     * under "Param1" and read into param. The third is the user type id.
     */
    public static TargetAndAchievmentFragment newInstance(String param, String param1, String param3) {
        TargetAndAchievmentFragment fragment = new TargetAndAchievmentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        args.putString(ARG_PARAM2, param1);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three strings stay null, and getAllTarget calls equals on param
        // and param1. Create the fragment through newInstance so they are set.
        if (getArguments() != null) {
            // The keys cross over: ARG_PARAM2 fills param and ARG_PARAM1 fills param1, matching
            // the order used in newInstance.
            param = getArguments().getString(ARG_PARAM2);
            user_type_id = getArguments().getString(ARG_PARAM3);
            param1 = getArguments().getString(ARG_PARAM1);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.target_achievment, container, false);
        // initView wires the views and starts the first request, whose callback later fills the
        // screen through setDAta.
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Default preferences supply TOKEN, USER_ID and COMPANY_ID, which getAllTarget reads for
        // every request.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(context);
        RelativeLayout rlOrderAmtTarget = view.findViewById(R.id.rlOrderAmtTarget);
        rlOrderAmtTarget.setOnClickListener(this);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        llChart = view.findViewById(R.id.llChart);
        Linear_normalType = view.findViewById(R.id.Linear_normalType);
        recyview = view.findViewById(R.id.recyview);
        llTarget = view.findViewById(R.id.llTarget);
        llAmountTarget = view.findViewById(R.id.llAmountTarget);
        txtNoTarget = view.findViewById(R.id.txtNoTarget);
        rlPopup = view.findViewById(R.id.rlPopup);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        rlPopup = view.findViewById(R.id.rlPopup);
        txtDays = view.findViewById(R.id.txtDays);
        rlSpDateRange = view.findViewById(R.id.rlSpDateRange);
        txtTargetName = view.findViewById(R.id.txtTargetName);
        txtPercentage = view.findViewById(R.id.txtPercentage);
        rlParent = view.findViewById(R.id.rlParent);
        if (responseBeanArrayList == null) {
            responseBeanArrayList = new ArrayList<>();
        }
        // Each host activity exposes its own drawer views. On first creation selectTimeAdapter is
        // still null here. setDAta builds the adapter and sets it on the same RecyclerView once
        // data arrives. A CustomerSubActivity host only gets the close listener.
        if (context instanceof SalesManSubActivity) {
            ((SalesManSubActivity) context).ivClose.setOnClickListener(this);
            ((SalesManSubActivity) context).recyclerTargetsTime.setLayoutManager(new LinearLayoutManager(getContext()));
            ((SalesManSubActivity) context).recyclerTargetsTime.setAdapter(selectTimeAdapter);
            ((SalesManSubActivity) context).txtDone.setOnClickListener(this);
            ((SalesManSubActivity) context).txtTitle.setText("Select Target Name");
            ((SalesManSubActivity) context).drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else if (context instanceof CustomerSubActivity) {
            ((CustomerSubActivity) context).ivClose.setOnClickListener(this);
        } else if (context instanceof ManagerSubActivity) {
            ((ManagerSubActivity) context).recyclerTargetsTime.setLayoutManager(new LinearLayoutManager(getContext()));
            ((ManagerSubActivity) context).recyclerTargetsTime.setAdapter(selectTimeAdapter);
            ((ManagerSubActivity) context).ivClose.setOnClickListener(this);
            ((ManagerSubActivity) context).txtTitle.setText("Select Target Name");
        } else if (context instanceof SupplierSubActivity) {
            ((SupplierSubActivity) context).recyclerTargetsTime.setLayoutManager(new LinearLayoutManager(context));
            ((SupplierSubActivity) context).ivClose.setOnClickListener(this);
            ((SupplierSubActivity) context).txtTitle.setText("Select Target Name");
        }
        txtTotalTarget = view.findViewById(R.id.txtTotalTarget);
        txtAchieved = view.findViewById(R.id.txtAchieved);
        txtShortFail = view.findViewById(R.id.txtShortFail);
        ivClose.setOnClickListener(this);
        seekBarTarget = view.findViewById(R.id.seekBarTarget);
        // The thumb drawable is mutated before its alpha is set to 0, so hiding it does not change
        // other views sharing the same drawable state. Together with setEnabled(false) below, this
        // turns the SeekBar into a plain progress display.
        seekBarTarget.getThumb().mutate().setAlpha(0);
        chart = view.findViewById(R.id.chart1);
        txtDate = view.findViewById(R.id.txtDate);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String currentDate = sdf1.format(new Date());
        Calendar calendar = Calendar.getInstance();
        int lastDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Date date = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String firstDate = sf.format(date); // first date which is current date
        SimpleDateFormat ss = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c1 = Calendar.getInstance();
        String lastDate1 = Utils.getFirstDateOfMonth();
        // The first range covers the current month: Utils' first and last dates of the month,
        // joined by " - ". This is the range sent on the first request and shown in txtDate.
        finalDate = Utils.getFirstDateOfMonth() + " - " + Utils.getLastDateOfMonth();
        finalDate = finalDate;
        txtDate.setText(finalDate);
        System.out.println("Values Alex lastdate@@@ " + lastDate1);
        System.out.println("Values Alex@@@ " + finalDate);
        LimitLine ll1 = new LimitLine(140f, "Critical Blood Pressure");
        ll1.setLineColor(Color.RED);

        llDate = view.findViewById(R.id.llDate);
        // The request goes out only when Utils reports the device online. Otherwise a no-internet
        // dialog is shown and the screen keeps its empty inflated state until a later reload.
        if (Utils.isOnline(context)) {
            getAllTarget();
        } else {
            Utils.noInternetDialog(context);
        }
        // Disabled so the user cannot drag it. Its progress is set only from a target's
        // percentage.
        seekBarTarget.setEnabled(false);
    }

    /**
     * Builds two bars: x=0 holds the target and x=1 the achieved value. These indices match the
     * label array given to IndexAxisValueFormatter, so an assigned value of 5000 and an achieved
     * value of 3200 give bars labelled Target (5000) and Achievement (3200).
     */
    private ArrayList<BarEntry> getData(Float Target, Float Achive) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0, Target));
        entries.add(new BarEntry(1, Achive));
        return entries;
    }

    @Override
    public void onClick(View view) {
        // Both close ids close the host's right drawer. ManagerSubActivity uses right_drawer_new
        // instead of right_drawer.
        switch (view.getId()) {
            case R.id.ivClose:
            case R.id.txtDone:
                if (context instanceof SalesManSubActivity) {
                    ((SalesManSubActivity) context).drawer_layout.closeDrawer(((SalesManSubActivity) context).right_drawer);
                } else if (context instanceof CustomerSubActivity) {
                    ((CustomerSubActivity) context).drawer_layout.closeDrawer(((CustomerSubActivity) context).right_drawer);
                } else if (context instanceof ManagerSubActivity) {
                    ((ManagerSubActivity) context).drawer_layout.closeDrawer(((ManagerSubActivity) context).right_drawer_new);
                } else if (context instanceof SupplierSubActivity) {
                    ((SupplierSubActivity) context).drawer_layout.closeDrawer(((SupplierSubActivity) context).right_drawer);
                }
                break;

            // Opens the target drawer. For a salesman host it also makes drawer_layout visible and
            // swaps the report filter panel for the target panel. A CustomerSubActivity host has
            // no branch, so the tap does nothing there.
            case R.id.rlOrderAmtTarget:
                if (context instanceof SalesManSubActivity) {
                    ((SalesManSubActivity) context).drawer_layout.setVisibility(View.VISIBLE);
                    ((SalesManSubActivity) context).fragment_salesreport_filter.setVisibility(View.GONE);
                    ((SalesManSubActivity) context).layout_target.setVisibility(View.VISIBLE);
                    ((SalesManSubActivity) context).drawer_layout.openDrawer(((SalesManSubActivity) context).right_drawer);
                } else if (context instanceof ManagerSubActivity) {
                    ((ManagerSubActivity) context).drawer_layout.openDrawer(((ManagerSubActivity) context).right_drawer_new);
                } else if (context instanceof SupplierSubActivity) {
                    ((SupplierSubActivity) context).drawer_layout.openDrawer(((SupplierSubActivity) context).right_drawer);
                }
                break;

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the whole attachment; every host-specific cast and the preference lookup read
        // this field.
        this.context = context;
    }


    /**
     * Builds the request from preferences, arguments and finalDate, and sends it asynchronously.
     * The response is parsed twice: once by walking the raw JSON for date labels, and once by Gson
     * into TargetAndDetail. Both results then go to setDAta.
     */
    private void getAllTarget() {
        String name = "";
        // An empty param sends an empty name.
        if (!param.equals("")) {
            name = param;
        }
        // When the activity's intent has a "myself" extra, user_type_id keeps the argument's
        // value. Otherwise a "salesman" param1 forces "4", and any other param1 keeps the
        // argument.
        if (getActivity().getIntent().hasExtra("myself")) {
        } else if (param1.equals("salesman")) {
            user_type_id = "4";
        }
        // A missing TOKEN preference still sends the header, as "Bearer " followed by an empty
        // string.
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        // Both onResponse and onFailure turn the refresh spinner off again.
        swipe_refresh_layout.setRefreshing(true);
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String companyId = mPRefs.getString("COMPANY_ID", "");
        // finalDate is passed as the date-range argument. The last two arguments are the fixed
        // values 1 and 1000.
        Call<ResponseBody> responseBodyCall = apiService.getTargets(token, companyId, "json", user_id, String.valueOf(name), String.valueOf(user_type_id), finalDate, 1, 1000);
        System.out.println("Traget URL" + responseBodyCall.request());
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String call_target = call.request().url().toString();
                Log.d("url", call_target);
                swipe_refresh_layout.setRefreshing(false);
                Log.d("url", call_target);
                // Any status other than 200 only stops the spinner and leaves the previous
                // contents on screen.
                if (response.code() == 200) {
                    try {
                        Gson gson = new Gson();
                        String jsonresponse = response.body().string();
                        Log.d("response", jsonresponse);
                        JSONObject jsonObject = new JSONObject(jsonresponse);
                        JSONObject innerobject = jsonObject.getJSONObject("response");
                        JSONArray targetListWithDetails = innerobject.getJSONArray("Target_list_with_details");
                        // Flattens every target's "dates" entries, in order, into strings of the
                        // form "assigned to end". For example, two targets with two and one
                        // entries give three strings.
                        List<String> dateList = new ArrayList<>();
                        for (int i = 0; i < targetListWithDetails.length(); i++) {
                            JSONObject obj = targetListWithDetails.getJSONObject(i);
                            // getJSONArray throws JSONException when a target lacks "dates". The
                            // catch below then abandons the whole response, and the screen keeps
                            // its previous state.
                            JSONArray jsonArray = obj.getJSONArray("dates");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject object1 = jsonArray.getJSONObject(j);
                                TargetAndDetail.ResponseBean.TargetListWithDetailsBean.DatesBean datesBean1 = gson.fromJson(object1.toString(), TargetAndDetail.ResponseBean.TargetListWithDetailsBean.DatesBean.class);
                                dateList.add(datesBean1.getAssigned_date() + " to " + datesBean1.getAssigned_end_date());

                            }
                        }
                        // Gson maps the full response into the model that setDAta and the click
                        // handlers index into.
                        targetAndDetail = gson.fromJson(jsonObject.toString(), TargetAndDetail.class);
                        // An empty target list hides the chart, target and amount blocks and shows
                        // the no-target text. setDAta is not called, so the drawer keeps the
                        // adapter from the previous load.
                        if (targetAndDetail.getResponse().getTarget_list_with_details().size() == 0) {
                            llChart.setVisibility(View.GONE);
                            llTarget.setVisibility(View.GONE);
                            txtNoTarget.setVisibility(View.VISIBLE);
                            llAmountTarget.setVisibility(View.GONE);
                        } else {
                            llChart.setVisibility(View.VISIBLE);
                            llTarget.setVisibility(View.VISIBLE);
                            txtNoTarget.setVisibility(View.GONE);
                            llAmountTarget.setVisibility(View.VISIBLE);
                            // Resets to the figures layout before setDAta picks the layout that
                            // fits the selected target's criteria.
                            Linear_normalType.setVisibility(View.VISIBLE);
                            recyview.setVisibility(View.GONE);
                            setDAta(targetAndDetail, dateList);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the spinner stops and nothing else changes.
                swipe_refresh_layout.setRefreshing(false);
            }
        });
    }

    /**
     * Shows the product-wise rows of a criteria-20 target. A new adapter and layout manager are
     * created on each call.
     */
    public void setTargetProductWise(List<TargetAndDetail.ResponseBean.TargetListWithDetailsBean.DetailsBean> list) {

        AllTargetsListAdapter allTargetsListAdapter = new AllTargetsListAdapter(list, getContext(), "");
        recyview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyview.setAdapter(allTargetsListAdapter);

    }

    /**
     * Builds the drawer adapter with its own click handler and attaches it to the host's list. It
     * then renders one target: positionofDrawer after a date pick, or target 0 otherwise. Finally
     * it binds the date row to the picker.
     */
    private void setDAta(final TargetAndDetail targetAndDetail, final List<String> dateKeyList) {
        // This anonymous handler, not the fragment's own onClickPos, receives drawer taps from the
        // adapter built here.
        selectTimeAdapter = new SelectTimeAdapter(targetAndDetail.getResponse().getTarget_list_with_details(), new SelectTimeAdapter.onClick() {
            @Override
            public void onClickPos(int position) {
                if (context instanceof SalesManSubActivity) {
                    ((SalesManSubActivity) context).drawer_layout.closeDrawer(((SalesManSubActivity) context).right_drawer);
                } else if (context instanceof CustomerSubActivity) {
                    ((CustomerSubActivity) context).drawer_layout.closeDrawer(((CustomerSubActivity) context).right_drawer);
                } else if (context instanceof ManagerSubActivity) {
                    ((ManagerSubActivity) context).drawer_layout.closeDrawer(((ManagerSubActivity) context).right_drawer_new);
                } else if (context instanceof SupplierSubActivity) {
                    ((SupplierSubActivity) context).drawer_layout.closeDrawer(((SupplierSubActivity) context).right_drawer);
                }
                // Criteria 20 shows the list of all details. Every other criteria shows only
                // details[0] as figures and a chart.
                if (targetAndDetail.getResponse().getTarget_list_with_details().get(position).getTarget_criteria() == 20) {
                    Linear_normalType.setVisibility(View.GONE);
                    recyview.setVisibility(View.VISIBLE);
                    txtTargetName.setText(targetAndDetail.getResponse().getTarget_list_with_details().get(position).getTarget_name());
                    setTargetProductWise(targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails());
                } else {
                    Linear_normalType.setVisibility(View.VISIBLE);
                    recyview.setVisibility(View.GONE);
                    txtTargetName.setText(targetAndDetail.getResponse().getTarget_list_with_details().get(position).getTarget_name());
                    // Updated only in the figures branch, so picking a criteria-20 target leaves
                    // the earlier index for the next date-driven reload.
                    positionofDrawer = position;
                    // The percentage is shown as text and cast to int for the SeekBar. The cast
                    // drops any fraction, so 66.7 becomes 66.
                    txtPercentage.setText(MessageFormat.format("{0}%", targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getPercentage()));
                    seekBarTarget.setProgress((int) targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getPercentage());
                    txtDays.setText(MessageFormat.format("{0} days to achieve your target", targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getDays_left()));
                    txtTotalTarget.setText("" + targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getAssigned_value());
                    txtAchieved.setText("" + targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getAchieved_value());
                    txtShortFail.setText(String.format("%s",

                            targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getPending_val()));
                    // The chart is redrawn only when the assigned value is non-null; otherwise it
                    // keeps its previous data. Both values pass through String.valueOf and
                    // Float.parseFloat. A null achieved value becomes "null", which parseFloat
                    // rejects with NumberFormatException.
                    if (targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getAssigned_value() != null) {
                        barDataSet = new BarDataSet(getData(Float.parseFloat(String.valueOf(targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getAssigned_value())), Float.parseFloat(String.valueOf(targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getAchieved_value()))), "Target,Achievement");
                        barDataSet.setBarBorderWidth(0.9f);
                        BarData data = new BarData(barDataSet);
                        // Colours are applied in entry order: red for the target bar at x=0, green
                        // for the achieved bar at x=1.
                        barDataSet.setColors(new int[]{ContextCompat.getColor(context, R.color.red), ContextCompat.getColor(context, R.color.txt_green)});
                        XAxis xAxis = chart.getXAxis();
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

                        final String[] monthsArray = {"Target", "Achievment"};
                        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(monthsArray);
                        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
                        xAxis.setValueFormatter(formatter);

                        chart.setData(data);
                        chart.setFitBars(true);
                        // Animates both axes over 5000 ms each.
                        chart.animateXY(5000, 5000);
                        chart.invalidate();
                    }
                }
                // Rebinds the date row so the picker opens on today and is limited to the picked
                // target's enabled window.
                final Calendar calendar = Calendar.getInstance();
                llDate.setOnClickListener(v -> {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                            TargetAndAchievmentFragment.this,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    final Calendar from = Calendar.getInstance();
                    final Calendar to = Calendar.getInstance();
                    // Dates are split on "-" as year, month and day. The month is reduced by one
                    // because Calendar months are zero-based, so a month field of 3 becomes
                    // Calendar month 2, which is March.
                    String[] startDate = targetAndDetail.getResponse().getTarget_list_with_details().get(position)
                            .getDetails().get(0).getFrom_enables_date().split("-");
                    int startYear = Integer.parseInt(startDate[0]);
                    int startMonth = Integer.parseInt(startDate[1]) - 1;
                    int startDay = Integer.parseInt(startDate[2]);

                    String[] endDate = targetAndDetail.getResponse().getTarget_list_with_details().get(position)
                            .getDetails().get(0).getTo_enables_date().split("-");
                    int endYear = Integer.parseInt(endDate[0]);
                    int endMonth = Integer.parseInt(endDate[1]) - 1;
                    int endDay = Integer.parseInt(endDate[2]);
                    from.set(startYear, startMonth, startDay);
                    // The min and max dates restrict which days the range picker allows.
                    datePickerDialog.setMinDate(from);
                    to.set(endYear, endMonth, endDay);
                    datePickerDialog.setMaxDate(to);
                    datePickerDialog.setAutoHighlight(mAutoHighlight);
                    // Shown through the activity's framework fragment manager, under the tag
                    // "DatePicker".
                    datePickerDialog.show(getActivity().getFragmentManager(), "DatePicker");
                });
            }
        });
        // Hands the new adapter to the host's drawer list. A CustomerSubActivity host has no
        // branch here.
        if (context instanceof SalesManSubActivity) {
            ((SalesManSubActivity) context).recyclerTargetsTime.setAdapter(selectTimeAdapter);
        } else if (context instanceof SupplierSubActivity) {
            ((SupplierSubActivity) context).recyclerTargetsTime.setAdapter(selectTimeAdapter);
        } else if (context instanceof ManagerSubActivity) {
            ((ManagerSubActivity) context).recyclerTargetsTime.setAdapter(selectTimeAdapter);
        }
        selectTimeAdapter.notifyDataSetChanged();
        // positionofDrawer survives from an earlier drawer pick, so here it indexes the freshly
        // loaded list and falls back to 0 when it is outside its size.
        if (positionofDrawer >= targetAndDetail.getResponse().getTarget_list_with_details().size()) {
            positionofDrawer = 0;
        }
        // Chooses between the product-wise list and the figures layout, by the same criteria-20
        // rule as the drawer handler.
        if (targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getTarget_criteria() == 20) {
            Linear_normalType.setVisibility(View.GONE);
            recyview.setVisibility(View.VISIBLE);
            txtTargetName.setText(targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getTarget_name());
            setTargetProductWise(targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails());
        } else {
            Linear_normalType.setVisibility(View.VISIBLE);
            recyview.setVisibility(View.GONE);
            // After a date pick the drawer's target stays on screen. Without one, the first target
            // is shown.
            if (isDateSelect) {
                if (targetAndDetail.getResponse().getTarget_list_with_details().size() > 0) {
                    txtTotalTarget.setText(MessageFormat.format("{0}", targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getAssigned_value()));
                    txtAchieved.setText(MessageFormat.format("{0}", targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getAchieved_value()));
                    txtShortFail.setText(MessageFormat.format("{0}", targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getPending_val()));
                    txtDays.setText(MessageFormat.format("{0} days to achieve your target", targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getDays_left()));
                    txtTargetName.setText(targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getTarget_name());
                    txtPercentage.setText(MessageFormat.format("{0}%", targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getPercentage()));
                    seekBarTarget.setProgress((int) targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getPercentage());
                    if (targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getAssigned_value() != null) {
                        barDataSet = new BarDataSet(getData(Float.parseFloat(String.valueOf(targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getAssigned_value())), Float.parseFloat(String.valueOf(targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getAchieved_value()))), "Target,Achievement");
                        barDataSet.setBarBorderWidth(0.9f);
                        BarData data = new BarData(barDataSet);
                        barDataSet.setColors(new int[]{ContextCompat.getColor(context, R.color.red), ContextCompat.getColor(context, R.color.txt_green)});
                        XAxis xAxis = chart.getXAxis();
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        final String[] monthsArray = {"Target", "Achievement"};
                        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(monthsArray);
                        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
                        xAxis.setValueFormatter(formatter);
                        chart.setData(data);
                        chart.setFitBars(true);
                        chart.animateXY(5000, 5000);
                        chart.invalidate();
                    }
                }
                // Cleared here, so a reload not started by onDateSet, such as a pick in showPopup,
                // renders target 0.
                isDateSelect = false;
                final Calendar calendar = Calendar.getInstance();
                // Limits the picker to the window of the target at positionofDrawer.
                llDate.setOnClickListener(v -> {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                            TargetAndAchievmentFragment.this,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    final Calendar from = Calendar.getInstance();
                    final Calendar to = Calendar.getInstance();
                    String[] startDate = targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getFrom_enables_date().split("-");
                    int startYear = Integer.parseInt(startDate[0]);
                    int startMonth = Integer.parseInt(startDate[1]) - 1;
                    int startDay = Integer.parseInt(startDate[2]);

                    String[] endDate = targetAndDetail.getResponse().getTarget_list_with_details().get(positionofDrawer).getDetails().get(0).getTo_enables_date().split("-");
                    int endYear = Integer.parseInt(endDate[0]);
                    int endMonth = Integer.parseInt(endDate[1]) - 1;
                    int endDay = Integer.parseInt(endDate[2]);
                    from.set(startYear, startMonth, startDay);
                    datePickerDialog.setMinDate(from);
                    to.set(endYear, endMonth, endDay);
                    datePickerDialog.setMaxDate(to);
                    datePickerDialog.setAutoHighlight(mAutoHighlight);
                    datePickerDialog.show(getActivity().getFragmentManager(), "DatePicker");
                });
            } else {
                if (targetAndDetail.getResponse().getTarget_list_with_details().size() > 0) {
                    // The fallback path always reads index 0 of the target list and of its
                    // details.
                    txtTotalTarget.setText(MessageFormat.format(" {0}", targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getAssigned_value()));
                    txtAchieved.setText(MessageFormat.format("{0}", targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getAchieved_value()));
                    txtShortFail.setText(MessageFormat.format("{0}", targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getPending_val()));
                    if (targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getAssigned_value() != null) {
                        barDataSet = new BarDataSet(getData(Float.parseFloat(String.valueOf(targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getAssigned_value())), Float.parseFloat(String.valueOf(targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getAchieved_value()))), "Target,Achievement");
                        barDataSet.setBarBorderWidth(0.9f);
                        BarData data = new BarData(barDataSet);
                        barDataSet.setColors(new int[]{ContextCompat.getColor(context, R.color.red), ContextCompat.getColor(context, R.color.txt_green)});
                        XAxis xAxis = chart.getXAxis();
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        final String[] monthsArray = {"Target", "Achievment"};
                        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(monthsArray);
                        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
                        xAxis.setValueFormatter(formatter);
                        chart.setData(data);
                        chart.setFitBars(true);
                        chart.animateXY(5000, 5000);
                        chart.invalidate();
                    }
                    // days_left goes into a fixed sentence, so a value of 12 reads "12 days to
                    // achieve your target".
                    txtDays.setText(MessageFormat.format("{0} days to achieve your target", targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getDays_left()));
                    txtTargetName.setText(targetAndDetail.getResponse().getTarget_list_with_details().get(0).getTarget_name());
                    txtPercentage.setText(MessageFormat.format("{0}%", targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getPercentage()));
                    seekBarTarget.setProgress((int) targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getPercentage());
                }
            }
        }
        // Shows the date row that opens the picker and hides the range dropdown.
        llDate.setVisibility(View.VISIBLE);
        rlSpDateRange.setVisibility(View.GONE);
        final Calendar calendar = Calendar.getInstance();
        // Bound after both branches, this is the listener llDate keeps once setDAta returns. It
        // limits the picker to the first target's enabled window.
        llDate.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    TargetAndAchievmentFragment.this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            final Calendar from = Calendar.getInstance();
            final Calendar to = Calendar.getInstance();
            String[] startDate = targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getFrom_enables_date().split("-");
            int startYear = Integer.parseInt(startDate[0]);
            int startMonth = Integer.parseInt(startDate[1]) - 1;
            int startDay = Integer.parseInt(startDate[2]);

            String[] endDate = targetAndDetail.getResponse().getTarget_list_with_details().get(0).getDetails().get(0).getTo_enables_date().split("-");
            int endYear = Integer.parseInt(endDate[0]);
            int endMonth = Integer.parseInt(endDate[1]) - 1;
            int endDay = Integer.parseInt(endDate[2]);
            from.set(startYear, startMonth, startDay);
            datePickerDialog.setMinDate(from);
            to.set(endYear, endMonth, endDay);
            datePickerDialog.setMaxDate(to);
            datePickerDialog.setAutoHighlight(mAutoHighlight);
            datePickerDialog.show(getActivity().getFragmentManager(), "DatePicker");
        });
        // addOnWindowFocusChangeListener needs API 18, and getView() must exist to reach its tree
        // observer. Each focus change re-reads rlPopup's screen position into p for showPopup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && getView() != null) {
            getView().getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean b) {
                    int[] location = new int[2];
                    rlPopup.getLocationOnScreen(location);
                    p = new Point();
                    p.x = location[0];
                    p.y = location[1];
                }
            });
        }
    }

    /**
     * Shows a dropdown of date ranges next to point p, which must already be set by the focus
     * listener. Lists longer than four entries get a fixed height of 250 px.
     */
    private void showPopup(final Context context, Point p, TargetAndDetail targetAndDetail, List<String> arrayList) {
        RecyclerView rvDateRange;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.date_range_dialog, null);
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        if (arrayList.size() > 4) {
            popup.setHeight(250);
        } else {
            popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        popup.setFocusable(true);
        rvDateRange = layout.findViewById(R.id.recyclerViewDateRange);
        rvDateRange.setLayoutManager(new LinearLayoutManager(context));
        DateDropdownAdapter dateDropdownAdapter = new DateDropdownAdapter(arrayList, new DateDropdownAdapter.onClickDates() {
            @Override
            public void onClickPosition(int positionofDateSelected) {
                popup.dismiss();
                // replace swaps every "to" for " - ", so "A to B" becomes "A  -  B", with the
                // spaces around the dash doubled. isDateSelect is not set, so the reload renders
                // target 0.
                finalDate = arrayList.get(positionofDateSelected);
                finalDate = finalDate.replace("to", " - ");
                if (Utils.isOnline(context)) {
                    getAllTarget();
                } else {
                    Utils.noInternetDialog(context);
                }
            }
        });
        rvDateRange.setAdapter(dateDropdownAdapter);
        // Places the window 30 px right of and 10 px below p, which is rlPopup's screen position.
        popup.showAtLocation((View) layout.findViewById(R.id.llParent), Gravity.NO_GRAVITY, p.x + 30, p.y + 10);
    }

    /**
     * Implements SelectTimeAdapter.onClick. It closes the host drawer and rewrites the amounts
     * with a ₹ prefix and the percentage for details[0]. It leaves the chart, SeekBar and
     * positionofDrawer unchanged.
     */
    @Override
    public void onClickPos(int position) {
        if (context instanceof SalesManSubActivity) {
            ((SalesManSubActivity) context).drawer_layout.closeDrawer(((SalesManSubActivity) context).right_drawer);
        } else if (context instanceof CustomerSubActivity) {
            ((CustomerSubActivity) context).drawer_layout.closeDrawer(((CustomerSubActivity) context).right_drawer);
        } else if (context instanceof ManagerSubActivity) {
            ((ManagerSubActivity) context).drawer_layout.closeDrawer(((ManagerSubActivity) context).right_drawer_new);
        } else if (context instanceof SupplierSubActivity) {
            ((SupplierSubActivity) context).drawer_layout.closeDrawer(((SupplierSubActivity) context).right_drawer);
        }
        txtTotalTarget.setText(MessageFormat.format("₹ {0}", targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getAssigned_value()));
        txtAchieved.setText(MessageFormat.format("₹ {0}", targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getAchieved_value()));
        txtShortFail.setText(MessageFormat.format("₹ {0}", targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getPending_val()));
        txtPercentage.setText(MessageFormat.format("{0}%", targetAndDetail.getResponse().getTarget_list_with_details().get(position).getDetails().get(0).getPercentage()));
    }

    /**
     * Builds the range from the picker without zero padding, adding one to each zero-based month.
     * Picking the 5th of month index 0 to the 9th of month index 1 in year Y gives "Y-1-5 -
     * Y-2-9".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        finalDate = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth) + " - " + yearEnd + "-" + (monthOfYearEnd + 1) + "-" + (dayOfMonthEnd);
        txtDate.setText(finalDate);
        // Makes the next setDAta keep the drawer's target rather than showing the first one.
        isDateSelect = true;
        if (Utils.isOnline(context)) {
            getAllTarget();
        } else {
            Utils.noInternetDialog(context);
        }
    }

    /**
     * Implements TargetTypeAdapter.onClick with no action.
     */
    @Override
    public void onclickpos(int position) {

    }
}
