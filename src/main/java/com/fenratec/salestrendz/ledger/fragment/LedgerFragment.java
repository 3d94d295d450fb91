/*
 * Shows one party's ledger due list, with a bottom sheet holding credit limit, credit period,
 * post-dated amount and closing balance. onCreate reads the id and type from the arguments before
 * onCreateView calls initView. initView wires the list, adapter, sheet and click handlers, then
 * calls getLedgerList. That method picks the supplier or default endpoint by type, fetches
 * asynchronously, loads the "ledger" array into the adapter and fills the sheet fields. The
 * loading dialog is shown before the call and dismissed in both callbacks. The check-in icon opens
 * LedgerReportListActivity with the same id and type.
 */
package com.fenratec.salestrendz.ledger.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.ledger.LedgerDueReportModel;
import com.fenratec.salestrendz.ledger.LedgerReportListActivity;
import com.fenratec.salestrendz.ledger.adapter.LedgerDueReportListAdapter;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LedgerFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String ARG_PARAM1 = "Id";
    private static final String ARG_PARAM2 = "type";
    SharedPreferences mPRefs;
    /**
     * Filled from the default shared preferences in initView, with empty strings when a key is
     * missing, and sent with every request.
     */
    String authtoken, logged_in_userid, companyId;
    RecyclerView recyviewList;

    LedgerDueReportListAdapter mAdapter;
    Context context;
    TextView tv_date, tv_totalamt, tv_postdate, tv_creditlimit, tv_title_amount;
    /**
     * Party id from the arguments; stays 0 when no arguments were set.
     */
    private int mParam1;
    /**
     * Party type from the arguments; null without arguments, which selects the default,
     * non-supplier endpoint.
     */
    private String mType;
    private ImageView img_arrow;
    private SweetAlertDialog pDialog;
    private BottomSheetBehavior<View> sheetBehavior;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs on every view creation, so each new view also starts a fresh request.
        View view = inflater.inflate(R.layout.activity_ledger_list, container, false);
        initView(view);
        return view;
    }

    /**
     * The id and type go into the argument bundle, which drives the request and the report intent
     * for each instance and survives recreation.
     */
    public static LedgerFragment newInstance(int id, String type) {
        LedgerFragment fragment = new LedgerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, id);
        args.putString(ARG_PARAM2, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {
        pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("Loading");
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        recyviewList = view.findViewById(R.id.recyviewList);
        logged_in_userid = mPRefs.getString("USER_ID", "");
        authtoken = mPRefs.getString("TOKEN", "");
        companyId = mPRefs.getString("COMPANY_ID", "");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        LinearLayout bottomSheet = view.findViewById(R.id.bottom_sheet);
        img_arrow = view.findViewById(R.id.img_arrow);
        recyviewList.setLayoutManager(mLayoutManager);
        // The adapter is created with an empty state and filled only when the request succeeds.
        mAdapter = new LedgerDueReportListAdapter(mPRefs);
        recyviewList.setAdapter(mAdapter);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The peek height is in pixels, so the collapsed sheet shows a 100-pixel strip.
        sheetBehavior.setPeekHeight(100);

        tv_totalamt = view.findViewById(R.id.tv_totalamt);
        tv_title_amount = view.findViewById(R.id.tv_title_amount);
        tv_date = view.findViewById(R.id.tv_date);
        tv_creditlimit = view.findViewById(R.id.tv_creditlimit);
        tv_postdate = view.findViewById(R.id.tv_postdate);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // keep the sheet from being hidden; fall back to its collapsed peek
                if (newState == 5) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Tapping the top bar expands or collapses the sheet through toggleBottomSheet, which also
        // swaps the arrow icon.
        view.findViewById(R.id.rel_topview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleBottomSheet();
            }
        });

        view.findViewById(R.id.img_checkin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // The sheet is collapsed first so it is not left expanded on return. The report
                // gets the same id and type used here.
                startActivity(new Intent(getActivity(), LedgerReportListActivity.class).putExtra("id", mParam1).putExtra("user_type", mType));
            }
        });

        // Called last because the response callback writes to the adapter and summary views
        // assigned above.
        getLedgerList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mType = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void toggleBottomSheet() {
        // Any state other than expanded, such as collapsed, dragging or settling, leads to
        // expanding. The arrow shows the down icon while expanded and the up icon after
        // collapsing.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.downarrow_white));
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.uparrow_up));
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


    void getLedgerList() {
        Calendar calendar = Calendar.getInstance();
        // Requests entries from a fixed start string up to today, formatted as yyyy-MM-dd to match
        // that start string.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = "1990-07-01";
        String toDate = simpleDate.format(calendar.getTime());

        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added before the value becomes a string. For
        // example, MONTH 3 becomes 4 and then "4", which Utils.getMonthString receives.
        tv_title_amount.setText("As of " + c.get(Calendar.DAY_OF_MONTH) + " " + Utils.getMonthString(c.get(Calendar.MONTH) + 1 + "") + " " + c.get(Calendar.YEAR));
        pDialog.show();
        ApiService service = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        Call<ResponseBody> call;
        String bearer = "Bearer " + authtoken;
        // The match ignores case, so "SUP" also selects the supplier endpoint. Both endpoints take
        // the same arguments in the same order.
        if (mType != null && mType.equalsIgnoreCase("sup")) {
            call = service.getLedgerList_Sup(bearer, mParam1, companyId, logged_in_userid, startDate, "1000", "json", toDate);
        } else {
            call = service.getLedgerList(bearer, mParam1, companyId, logged_in_userid, startDate, "1000", "json", toDate);
        }

        // The URL is read from the built request before enqueue, only for logging.
        String finalUrl = call.request().url().toString();
        System.out.println("Url " + finalUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // With a null response or body, parsing is skipped and only the dialog is
                    // dismissed, so the list keeps its earlier contents.
                    if (response != null && response.body() != null) {
                        // The body can be read only once; a read failure raises IOException, which
                        // is caught below.
                        String responseStr = response.body().string();
                        JSONObject json = new JSONObject(responseStr);
                        System.out.println("CheckStatus Response " + responseStr);
                        Gson gson = new Gson();
                        // A missing status key throws JSONException. A false status leaves the
                        // list and summary as they were.
                        Boolean status = json.getBoolean("status");
                        if (status) {
                            // Gson maps the "ledger" array into model objects, and Arrays.asList
                            // wraps them in a fixed-size list. addData does not notify, so
                            // notifyDataSetChanged must follow it.
                            List<LedgerDueReportModel> mList = Arrays.asList(gson.fromJson(json.getJSONArray("ledger").toString(), LedgerDueReportModel[].class));
                            mAdapter.addData(mList);
                            mAdapter.notifyDataSetChanged();

                            // Summary values are read as strings and parsed. A non-numeric credit
                            // limit throws NumberFormatException, which is caught, leaving the
                            // already shown list updated and this field and the ones after it
                            // unchanged.
                            tv_creditlimit.setText("" + Utils.getFormattedCurrencyString(mPRefs, Double.parseDouble(json.getString("credit_limit"))));
                            tv_date.setText("" + json.getString("credit_period") + " days");
                            tv_postdate.setText("" + json.getString("post_dated"));
                            tv_totalamt.setText("" + Utils.getFormattedCurrencyString(mPRefs, Double.parseDouble(json.getString("closing_balance"))));
                        }
                    }
                } catch (JSONException | IOException | NumberFormatException e) {
                    e.printStackTrace();
                } catch (AssertionError e) {
                    e.printStackTrace();
                }
                // Reached after success and after caught JSON, IO or number errors, so the loading dialog
                // closes in both cases. onFailure closes it for network failures.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures only close the dialog; the list keeps whatever it showed
                // before, which is empty on the first load.
                pDialog.dismiss();
            }
        });

    }
}
