/*
 * Fetches one dashboard page for the logged-in user's team through Retrofit and turns it into a
 * plain table: a header row, then one text row per user. getMatrix builds the month-to-date range
 * and queues the call. Both the response and the failure callbacks lead into showMatrix, which
 * either shows the no-records text or fills the table.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.userdashboard.UserDashBoardModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Performance matrix: one row per user of the team, one column per measure (orders, order value, weight,
 * visits, collection) from the first of this month to today.
 */
public class PerformanceMatrixActivity extends AppCompatActivity {

    private TableLayout tableMatrix;
    private TextView txtNoRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_matrix);
        tableMatrix = findViewById(R.id.table_matrix);
        txtNoRecords = findViewById(R.id.txt_no_records);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(v -> onBackPressed());
        // Called once per creation, so a rotation fetches again and builds a fresh table in the
        // new layout.
        getMatrix();
    }

    private void getMatrix() {
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        String user_id = mPRefs.getString("USER_ID", "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String endDate = sdf.format(calendar.getTime());
        // endDate is taken first so the same Calendar can then be moved back to the first of the
        // month. On the 17th the range is the 1st to the 17th; on the 1st both dates are the same
        // day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String startDate = sdf.format(calendar.getTime());
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // Arguments are positional and must follow ApiService's parameter order; swapping two
        // strings would not be caught by the compiler. USER_TYPE_ID defaults to 1 and is sent as
        // text, and the empty last argument is fixed.
        apiService.getUserDashBoardList("Bearer " + mPRefs.getString("TOKEN", ""), mPRefs.getString("COMPANY_ID", ""), "json", user_id,
                startDate, "custom", 1, 200, "order_amount", "order_weight", "collection_amount", "number_of_visits", "number_of_orders",
                user_id, mPRefs.getInt("USER_TYPE_ID", 1) + "", startDate, endDate, "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stays null for a non-200 code, an empty body, "status" false or unparsable JSON;
                // all of these show the no-records text.
                UserDashBoardModel model = null;
                if (response.code() == 200 && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.optBoolean("status")) {
                            // The whole JSON object is re-serialised and given to Gson, so the
                            // reply's field names must match UserDashBoardModel.
                            model = new Gson().fromJson(jsonObject.toString(), UserDashBoardModel.class);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
                // On Android, Retrofit delivers enqueue callbacks on the main thread, so views can
                // be changed directly here and in onFailure.
                showMatrix(model);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showMatrix(null);
            }
        });
    }

    private void showMatrix(UserDashBoardModel model) {
        // The table is only appended to here, so each call adds rows after any that are already
        // shown.
        if (model == null || model.result == null || model.result.isEmpty()) {
            txtNoRecords.setVisibility(View.VISIBLE);
            return;
        }
        txtNoRecords.setVisibility(View.GONE);
        addRow("User", "Orders", "Value", "Weight", "Visits", "Collection");
        for (UserDashBoardModel.UserList user : model.result) {
            UserDashBoardModel.Analytics_Upper a = user.user_analytics;
            // A user without analytics gets a new inner instance, created through the outer model
            // because Analytics_Upper is a non-static inner class, and the row shows that
            // instance's default values.
            if (a == null) {
                a = model.new Analytics_Upper();
            }
            addRow(user.user_name, format(a.number_of_orders), format(a.order_amount), format(a.order_weight),
                    format(a.number_of_visits), format(a.collection_amount));
        }
    }

    /**
     * Whole numbers print without decimals and others with two places: 12.0 gives "12" and 3.5
     * gives "3.50".
     */
    private String format(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.format(Locale.ENGLISH, "%.2f", value);
    }

    /**
     * Each cell is a plain TextView with fixed pixel padding; a row holds one cell per argument,
     * six in every call here.
     */
    private void addRow(String... cells) {
        TableRow row = new TableRow(this);
        for (String cell : cells) {
            TextView textView = new TextView(this);
            textView.setText(cell);
            textView.setPadding(12, 8, 12, 8);
            row.addView(textView);
        }
        tableMatrix.addView(row);
    }
}
