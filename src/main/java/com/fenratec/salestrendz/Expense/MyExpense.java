/*
 * Shows the status and reason from the launching intent at once. When online, it then fetches the
 * expense with editExpenseDetails and fills the screen from the reply. The reply body is read once
 * as a string and parsed twice: Gson maps it to EditModel for the category name, while org.json
 * reads the date, amount, distance, account, description and upload paths directly. A failed call
 * or a non-200 code only closes the progress dialog, leaving the fields empty; without a network,
 * only the offline dialog is shown.
 */
package com.fenratec.salestrendz.Expense;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.Adapter.ImageRecyclerView;
import com.fenratec.salestrendz.Expense.Model.EditModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Read-only view of an expense that is no longer open for editing (approved, rejected or
 * reimbursed): its details, status, the rejection reason and its images. Extras: expense_id,
 * status, reason.
 */
public class MyExpense extends AppCompatActivity {

    SharedPreferences mPRefs;
    TextView tv_date, tv_category, tv_amount, tv_distance, tv_account, tv_description, tv_reason;
    RecyclerView image_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_expense);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ((TextView) findViewById(R.id.tv_title)).setText(mPRefs.getString("Expense", "Expense"));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        tv_date = findViewById(R.id.tv_date);
        tv_category = findViewById(R.id.tv_category);
        tv_amount = findViewById(R.id.tv_amount);
        tv_distance = findViewById(R.id.tv_distance);
        tv_account = findViewById(R.id.tv_account);
        tv_description = findViewById(R.id.tv_description);
        tv_reason = findViewById(R.id.tv_reason);
        image_recyclerview = findViewById(R.id.image_recyclerview);
        // A horizontal strip holds the image thumbnails.
        image_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        String status = getIntent().getStringExtra("status");
        ((TextView) findViewById(R.id.tv_status)).setText(status != null ? status.toUpperCase() : "");
        String reason = getIntent().getStringExtra("reason");
        // The reason line appears only for a rejected expense with non-empty text. Status is
        // compared ignoring case, so Rejected or REJECTED also match; any other status hides the
        // line.
        if (reason != null && !reason.isEmpty() && "rejected".equalsIgnoreCase(status)) {
            tv_reason.setText("Reason: " + reason);
        } else {
            tv_reason.setVisibility(View.GONE);
        }

        if (Utils.isOnline(this)) {
            // A missing expense_id extra becomes 0, and that value is still sent.
            getExpenseData(getIntent().getIntExtra("expense_id", 0));
        } else {
            Utils.noInternetDialog(this);
        }
    }

    private void getExpenseData(int id) {
        // The dialog is dismissed in both callbacks, so every outcome of the call closes it.
        Utils.showProgressDialog(this, "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // The token, company id and user id are strings from preferences, empty when absent. The
        // organisation id is stored as an int and sent as its string form: 12 becomes "12", and an
        // absent value becomes "0".
        apiService.editExpenseDetails("Bearer " + mPRefs.getString("TOKEN", ""), mPRefs.getString("COMPANY_ID", ""),
                mPRefs.getString("USER_ID", ""), id, String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0))).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.dismissProgressDialog();
                if (response.code() == 200) {
                    try {
                        // body().string() can be consumed only once, so the text is kept in msg
                        // and both parsers work from it.
                        String msg = response.body().string();
                        JSONObject ob = new JSONObject(msg);
                        EditModel model = new Gson().fromJson(msg, EditModel.class);
                        // Only the first Expense_info entry is used; an empty or missing list
                        // leaves the category blank.
                        if (model.getExpense_info() != null && model.getExpense_info().size() > 0) {
                            tv_category.setText(model.getExpense_info().get(0).getExpense_category_name());
                        }
                        // getJSONArray throws when the key is absent; the catch below then skips
                        // the rest, images included.
                        JSONArray array = ob.getJSONArray("Expense_info");
                        if (array.length() > 0) {
                            JSONObject info = array.getJSONObject(0);
                            tv_date.setText(info.optString("date"));
                            // A missing or non-numeric amount is formatted as 0.
                            tv_amount.setText(Utils.getFormattedCurrencyString(mPRefs, info.optDouble("amount", 0)));
                            // The distance shows only when kilometer is above zero: 15 gives "15
                            // km", while 0, a missing key or a non-numeric value gives an empty
                            // line.
                            tv_distance.setText(info.optInt("kilometer") > 0 ? info.optInt("kilometer") + " km" : "");
                            // isNull is true for a missing key or a JSON null, so neither case
                            // prints the word null.
                            tv_account.setText(info.isNull("Account_name") ? "" : info.optString("Account_name"));
                            tv_description.setText(info.isNull("description") ? "" : info.optString("description"));
                        }
                        List<String> imageNames = new ArrayList<>();
                        JSONArray uploads = ob.optJSONArray("Uploads");
                        // A missing Uploads array gives an empty list, so the adapter is still
                        // set, with no images.
                        for (int i = 0; uploads != null && i < uploads.length(); i++) {
                            imageNames.add(uploads.getJSONObject(i).getString("upload_path"));
                        }
                        image_recyclerview.setAdapter(new ImageRecyclerView(MyExpense.this, imageNames));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
            }
        });
    }
}
