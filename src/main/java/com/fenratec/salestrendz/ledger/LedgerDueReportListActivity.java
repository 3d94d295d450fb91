/*
 * Fetches the current user's overdue ledger entries from the server and lists them, with a bottom
 * sheet that leads to the ledger report screen. onCreate reads the user id, token and company id
 * from the default shared preferences, attaches the list adapter, sets up the bottom sheet and
 * then calls getLedgerList. getLedgerList shows the progress dialog and enqueues a Retrofit call.
 * When the reply's status flag is true, it parses the "ledger" array with Gson into
 * LedgerDueReportModel objects and hands them to the adapter. The dialog is dismissed after the
 * reply is handled or the call fails.
 */
package com.fenratec.salestrendz.ledger;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.ledger.adapter.LedgerDueReportListAdapter;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LedgerDueReportListActivity extends AppCompatActivity {
    LedgerDueReportListAdapter mAdapter;
    private SweetAlertDialog pDialog;
    SharedPreferences mPRefs;
    String logged_in_userid, authtoken, companyId;
    RecyclerView recyviewList;
    private ImageView img_arrow;
    private BottomSheetBehavior<View> sheetBehavior;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_list);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // One progress dialog is built here and reused; getLedgerList shows it and both callbacks
        // close it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("Loading");
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        recyviewList = findViewById(R.id.recyviewList);


        // Missing keys fall back to empty strings, which getLedgerList passes unchanged into the
        // request and the Bearer header.
        logged_in_userid = mPRefs.getString("USER_ID", "");
        authtoken = mPRefs.getString("TOKEN", "");
        companyId = mPRefs.getString("COMPANY_ID", "");


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        LinearLayout bottomSheet = findViewById(R.id.bottom_sheet);
        img_arrow = findViewById(R.id.img_arrow);

        recyviewList.setLayoutManager(mLayoutManager);
        mAdapter = new LedgerDueReportListAdapter(mPRefs);
        recyviewList.setAdapter(mAdapter);

        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The peek height is given in pixels, and it is the strip left visible while the sheet is
        // collapsed.
        sheetBehavior.setPeekHeight(100);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {

                // A hidden sheet is pushed back to collapsed, so the peek strip always stays on
                // screen for the user to open it again.
                if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }

            @Override
            public void onSlide(View view, float v) {

            }
        });

        findViewById(R.id.rel_topview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBottomSheet();
            }
        });
        // The sheet is collapsed before the report screen opens, so it is collapsed on return. No
        // extras are passed, so LedgerReportListActivity reads id 0 and a null user_type and uses
        // the non-supplier call.
        findViewById(R.id.rel_View_ledger_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                startActivity(new Intent(LedgerDueReportListActivity.this, LedgerReportListActivity.class));


            }
        });
        // The fetch runs in each onCreate, so a recreated activity fetches again.
        getLedgerList();

    }

    /**
     * Any state other than expanded, such as collapsed or settling, expands the sheet. Only an
     * expanded sheet collapses. The arrow image is swapped in the same step so it points the way
     * the next tap will move the sheet.
     */
    public void toggleBottomSheet() {

        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.downarrow_white));
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.uparrow_up));
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    void getLedgerList() {
        pDialog.show();

        ApiService apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // The stored token is sent as a Bearer authorization header; an empty token still yields
        // "Bearer ".
        String Authorization = "Bearer " + authtoken;
        // Unlike LedgerReportListActivity, which passes the id extra and picked dates, this call
        // sends id 0 and fixed start and end date strings.
        Call<ResponseBody> call = apiInterface
                .getLedgerList(Authorization, 0, companyId, logged_in_userid, "2020-07-01", "50", "json", "2020-08-31");
        String s = call.request().url().toString();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for non-2xx replies, so error responses are
                    // skipped without any message and the list stays as it was.
                    if (response != null && response.body() != null) {
                        // string() consumes the body stream, so the text is read once here and
                        // reused for both parsing and logging.
                        String responseString = response.body().string();

                        JSONObject mainObj = new JSONObject(responseString);
                        System.out.println("CheckStatus Response " + responseString);

                        Gson gson = new Gson();

                        // A missing "status" key throws JSONException, which is caught below. A
                        // false status leaves the adapter untouched.
                        if (mainObj.getBoolean("status")) {

                            // Gson maps JSON keys to LedgerDueReportModel fields by exact name.
                            // Arrays.asList wraps the parsed array as a fixed-size list.
                            List<LedgerDueReportModel> mmlist = Arrays.asList(gson.fromJson(mainObj.getJSONArray("ledger").toString(), LedgerDueReportModel[].class));
                            mAdapter.addData(mmlist);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (JSONException | IOException err) {
                    err.printStackTrace();
                }
                // Dismissal sits after the catch, so a JSON or read error still closes the dialog.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures only close the dialog; nothing is shown and nothing is retried.
                pDialog.dismiss();
            }
        });
    }
}
