/*
 * Shows a ledger report for a chosen date range, with opening and closing balances. onCreate reads
 * the credentials, sets today as both the start and end date, shows that range, and fetches at
 * once. Tapping the date row opens two date pickers in a row, the first for the start and the
 * second for the end. Only after the second pick is the report fetched again.
 * getLedgerDueReportList uses the supplier endpoint when the user_type extra equals "sup" in any
 * case, and otherwise the general one. Both pass the id extra, and the parsed rows and formatted
 * balances are put on screen.
 */
package com.fenratec.salestrendz.ledger;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.ledger.adapter.LedgerReportAdapter;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LedgerReportListActivity extends AppCompatActivity {
    LedgerReportAdapter mAdapter;
    SweetAlertDialog pDialog;
    SharedPreferences mPRefs;
    String logged_in_userid, authtoken, companyId;
    RecyclerView recyviewList;
    TextView tv_date;
    TextView tv_opeingBalance_value, tv_closingBalance_value;
    /**
     * Today's date, taken once in onCreate. mMonth is zero-based like Calendar, so every string
     * built from it adds 1.
     */
    private int mYear, mMonth, mDay;
    /**
     * Dates are sent as year-month-day with no zero padding, so a month index of 4 and day 7 end
     * in "-5-7".
     */
    String startDate,endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_report);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        recyviewList = findViewById(R.id.recyviewList);
        tv_date = findViewById(R.id.tv_date);
        tv_opeingBalance_value = findViewById(R.id.tv_opeingBalance_value);
        tv_closingBalance_value = findViewById(R.id.tv_closingBalance_value);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        logged_in_userid = mPRefs.getString("USER_ID", "");
        authtoken = mPRefs.getString("TOKEN", "");
        companyId = mPRefs.getString("COMPANY_ID", "");


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyviewList.setLayoutManager(mLayoutManager);
        mAdapter = new LedgerReportAdapter(mPRefs);
        recyviewList.setAdapter(mAdapter);

        final Calendar c = Calendar.getInstance();


        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("Loading");
        // Start and end are the same day, so the first report covers today only.
        startDate=mYear+"-"+ (mMonth + 1)+ "-"+  mDay;
        endDate= mYear+"-"+ (mMonth + 1)+"-"+ mDay ;
        // The label shows today's formatted day on both sides of " - ", matching the range just
        // set.
        tv_date.setText(Utils.convertIntoFormattedDate("" + mDay, "" + (mMonth + 1), "") + " - " + Utils.convertIntoFormattedDate("" + mDay, "" + (mMonth + 1), ""));
        getLedgerDueReportList(startDate,endDate);
        findViewById(R.id.rel_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();



            }
        });


    }

    /**
     * false means the next pick is a start date; true means the end date is awaited.
     */
    boolean isFlag = false;
    /**
     * Builds the date label across both picks: the start alone after the first pick, then "start -
     * end" after the second.
     */
    String fistValues;

    private void setTitile(DatePickerFragmentDialog datePickerDialog,String date){
        datePickerDialog.setTitle(date);
    }

    private void showDatePickerDialog() {
        // Create Date picker dialog; the first pick sets the start date, the second the end date
        DatePickerFragmentDialog datePickerDialog = DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                // On the first pick, the second dialog opens before startDate is assigned. This
                // order is harmless because the end date only arrives later, through this same
                // callback.
                if (!isFlag) {
                    fistValues = Utils.convertIntoFormattedDate("" + dayOfMonth, "" + (monthOfYear + 1), "");

                    isFlag = true;
                    showDatePickerDialog();
                    startDate = year+"-"+(monthOfYear + 1)+"-"+dayOfMonth;
                } else {
                    // The flag is reset so the next tap starts a new range, and only now is the
                    // report fetched with both dates.
                    fistValues = fistValues + " -  " + Utils.convertIntoFormattedDate("" + dayOfMonth, "" + (monthOfYear + 1), "");
                    isFlag = false;
                    endDate=year+"-"+(monthOfYear + 1)+"-"+dayOfMonth;
                    getLedgerDueReportList(startDate,endDate);
                }
                // Runs after both branches, so after the first pick the label briefly shows only
                // the start date.
                tv_date.setText(fistValues);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show(getSupportFragmentManager(), null);
        // Dates later than now cannot be picked, and the year list ends at the current year.
        datePickerDialog.setMaxDate(System.currentTimeMillis());
        datePickerDialog.setYearRange(1900, mYear);
        datePickerDialog.onMultiWindowModeChanged(true);
        datePickerDialog.setCancelColor(getResources().getColor(R.color.colorPrimaryDark));
        datePickerDialog.setOkColor(getResources().getColor(R.color.colorPrimary));
        datePickerDialog.setAccentColor(getResources().getColor(R.color.colorAccent));
        datePickerDialog.setOkText("OK");
        datePickerDialog.setCancelText("Cancel");

    }


    void getLedgerDueReportList(String startDate, String endDate) {
        pDialog.show();

        ApiService apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String Authorization = "Bearer " + authtoken;

        Call<ResponseBody> call;
        // The null check keeps equalsIgnoreCase from throwing when the activity is started without
        // a user_type extra, as LedgerDueReportListActivity does.
        if(getIntent().getStringExtra("user_type")!=null && getIntent().getStringExtra("user_type").equalsIgnoreCase("sup"))
             call = apiInterface
                    .getLedgerList_Sup(Authorization, getIntent().getIntExtra("id",0), companyId, logged_in_userid, startDate, "1000", "json", endDate);
        else
             call = apiInterface
                    .getLedgerList(Authorization, getIntent().getIntExtra("id",0), companyId, logged_in_userid, startDate, "1000", "json", endDate);
        String s = call.request().url().toString();
        // Logs the full request URL, including the query values built from the arguments.
        System.out.println("CheckStatus Response " + s);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Non-2xx replies have a null body in Retrofit, so they are skipped and the
                    // previous rows and balances stay on screen.
                    if (response != null && response.body() != null) {
                        String responseString = response.body().string();

                        JSONObject mainObj = new JSONObject(responseString);
                        System.out.println("CheckStatus Response " + responseString);

                        Gson gson = new Gson();

                        if (mainObj.getBoolean("status")) {

                            // Gson fills LedgerReportModel fields by matching JSON key names. The
                            // adapter is notified right after receiving the rows.
                            List<LedgerReportModel> mmlist = Arrays.asList(gson.fromJson(mainObj.getJSONArray("ledger").toString(), LedgerReportModel[].class));
                            mAdapter.addData(mmlist);
                            mAdapter.notifyDataSetChanged();
                            // The balances are read after the rows are handed over. If either key
                            // is missing, getDouble throws, so the new rows show while one or both
                            // balance labels keep their old text.
                            tv_opeingBalance_value.setText(Utils.getFormattedCurrencyString(mPRefs, mainObj.getDouble("opening_balance")));
                            tv_closingBalance_value.setText(Utils.getFormattedCurrencyString(mPRefs, mainObj.getDouble("closing_balance")));
                        }

                    }
                } catch (JSONException | IOException err) {
                    err.printStackTrace();
                }
                // Placed after the catch, so a parse or read error still closes the dialog.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed call only closes the dialog and leaves the screen unchanged.
                pDialog.dismiss();
            }
        });
    }
}
