/*
 * Builds an expense from the form and sends it. onCreate wires the views and, when online, loads
 * the categories over Retrofit. Picking a category sets exp_settings_id, the limit text and
 * whether the distance field shows. The customer or supplier pick and the receipt image come back
 * through onActivityResult. save validates the form, builds the parameters and starts
 * AddExpenseTask. That task posts them as multipart off the main thread and finishes with
 * RESULT_OK when the server's status is true.
 */
package com.fenratec.salestrendz.Expense;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Expense.Model.SpinnerModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.FileUtils;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an expense: date, category (the company's expense settings), amount, description, the
 * kilometres travelled for mileage categories, the customer or supplier it is for and one receipt
 * image, posted to app/addExpenseDetails. Extra select_user: the user whose expense it is (0 or absent:
 * the logged-in user).
 */
public class AddExpense extends AppCompatActivity {

    /**
     * Request codes that let onActivityResult tell the party picker's result apart from the image
     * chooser's.
     */
    private static final int USER_TYPE_GET = 101;
    private static final int PICK_IMAGE = 102;

    SharedPreferences mPRefs;
    EditText date, amt, desc1, distance;
    TextView amount_limit, tv_user_name;
    Spinner spinner;
    ImageView img;
    /**
     * Kept in the same order as the spinner's names, so a spinner position indexes it directly.
     */
    private List<SpinnerModel.ExpenseSettingBean> category = new ArrayList<>();
    /**
     * Set only by a spinner selection; it stays 0 until one happens.
     */
    int exp_settings_id;
    /**
     * SelectUser_id is 0 until a party is picked. A SelectUser_type of 1 sends "customer", 2 sends
     * "supplier", and any other value sends no cust_sup_type.
     */
    int SelectUser_id, SelectUser_type;
    /**
     * Null until an image is picked; AddExpenseTask passes it on as it is.
     */
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_expense);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ((TextView) findViewById(R.id.tv_title)).setText("Add " + mPRefs.getString("Expense", "Expense"));
        date = findViewById(R.id.date);
        amt = findViewById(R.id.amount);
        desc1 = findViewById(R.id.description);
        distance = findViewById(R.id.kilometer);
        amount_limit = findViewById(R.id.amount_limit);
        tv_user_name = findViewById(R.id.tv_user_name);
        spinner = findViewById(R.id.spinner);
        img = findViewById(R.id.img);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        // Not focusable, so a tap opens the date picker instead of the keyboard.
        date.setFocusable(false);
        date.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(AddExpense.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based. Day 5 with month index 2 is written as
                    // "5/3/" plus the year, with no zero padding.
                    date.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });

        tv_user_name.setOnClickListener(v -> startActivityForResult(new Intent(AddExpense.this, ExpenseUserListActivity.class), USER_TYPE_GET));

        img.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                SpinnerModel.ExpenseSettingBean setting = category.get(position);
                exp_settings_id = setting.getExpense_setting_id();
                // The limit is shown as text exactly as the setting returns it.
                amount_limit.setText(setting.getExpense_amount());
                // Only a mileage category asks for the distance travelled.
                distance.setVisibility("1".equals(setting.getMileage_status()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        findViewById(R.id.save).setOnClickListener(v -> save());

        if (Utils.isOnline(this)) {
            getSpinnerData();
        } else {
            Utils.noInternetDialog(this);
        }
    }

    /**
     * Fills the category spinner from the company's expense settings.
     */
    private void getSpinnerData() {
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        apiService.addExpenseSettingsDetails("Bearer " + mPRefs.getString("TOKEN", ""), mPRefs.getString("COMPANY_ID", ""),
                mPRefs.getString("USER_ID", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 fills the list. Any other code, or a failure, leaves it empty, and
                // save then stops at the category check.
                if (response.code() == 200) {
                    try {
                        // A missing expenseSetting array leaves the list empty instead of
                        // throwing.
                        SpinnerModel model = new Gson().fromJson(response.body().string(), SpinnerModel.class);
                        category.clear();
                        if (model.getExpenseSetting() != null)
                            category.addAll(model.getExpenseSetting());
                        List<String> names = new ArrayList<>();
                        for (SpinnerModel.ExpenseSettingBean setting : category) {
                            names.add(setting.getExpense_category_name());
                        }
                        // A new adapter is set on every load, so the names always match the
                        // rebuilt list.
                        spinner.setAdapter(new Utils.SpinAdapter(AddExpense.this, spinner, names));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void save() {
        // Checks run in order (date, category, amount, connectivity), and the first failure stops
        // the save.
        if (TextUtils.isEmpty(date.getText())) {
            date.setError("Enter the date");
            date.requestFocus();
        } else if (category.isEmpty()) {
            Toast.makeText(this, "Select " + mPRefs.getString("Expense", "Expense") + " Category", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(amt.getText())) {
            amt.setError("Enter the amount");
        } else if (!Utils.isOnline(this)) {
            Utils.noInternetDialog(this);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
            params.put("org_id", String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0)));
            params.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
            // From a user's hub tab the expense is that user's (extra select_user); else the
            // logged-in user's.
            int selectUser = getIntent().getIntExtra("select_user", 0);
            // A select_user of 0, or no extra at all, means the logged-in user.
            params.put("user_id", selectUser != 0 ? String.valueOf(selectUser) : mPRefs.getString("USER_ID", ""));
            params.put("date", date.getText().toString());
            params.put("expense_setting_id", String.valueOf(exp_settings_id));
            // The amount is sent as typed; it is never compared with the category's limit here.
            params.put("amount", amt.getText().toString());
            params.put("description", desc1.getText().toString());
            // As EditExpense: distance carries the category's mileage (0 without one), the kilometres go as kilometer.
            SpinnerModel.ExpenseSettingBean setting = category.get(spinner.getSelectedItemPosition());
            // Only a mileage category sends its mileage value; every other category sends "0".
            params.put("distance", "1".equals(setting.getMileage_status()) ? setting.getMileage() : "0");
            // The kilometres are sent only while the field is visible, that is for a mileage
            // category; otherwise an empty string.
            params.put("kilometer", distance.getVisibility() == View.VISIBLE ? distance.getText().toString() : "");
            // Sends 0 when no customer or supplier was picked.
            params.put("cust_sup_id", String.valueOf(SelectUser_id));
            if (SelectUser_type == 1) {
                params.put("cust_sup_type", "customer");
            } else if (SelectUser_type == 2) {
                params.put("cust_sup_type", "supplier");
            }
            // The task takes this map as built and does not change it.
            new AddExpenseTask(params).execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, so a cancelled pick keeps the earlier choice.
        if (requestCode == USER_TYPE_GET && resultCode == Activity.RESULT_OK && data != null) {
            SelectUser_id = data.getIntExtra("id", 0);
            SelectUser_type = data.getIntExtra("user_type", 0);
            tv_user_name.setText(data.getStringExtra("user_name"));
        } else if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // When the URI cannot be turned into a file, imagePath and the preview both keep their
            // earlier state.
            File file = FileUtils.getFile(this, uri);
            if (file != null) {
                imagePath = file.getAbsolutePath();
                img.setImageURI(uri);
            }
        }
    }

    /**
     * Posts the expense (multipart, with the image when one was picked) and closes the screen
     * when the server accepts it.
     */
    class AddExpenseTask extends AsyncTask<Void, Void, String> {
        private final Map<String, String> params;

        AddExpenseTask(Map<String, String> params) {
            this.params = params;
        }

        @Override
        protected void onPreExecute() {
            Utils.showProgressDialog(AddExpense.this, "");
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Runs on a background thread and reads imagePath at that moment, so a null path posts
            // without an image.
            return WebAccess.addContactAndUser(params, "app/addExpenseDetails", imagePath, mPRefs.getString("TOKEN", ""));
        }

        @Override
        protected void onPostExecute(String result) {
            Utils.dismissProgressDialog();
            // A result that is not JSON ends in the generic toast, and the screen stays open.
            try {
                JSONObject object = new JSONObject(result);
                Toast.makeText(getApplicationContext(), object.optString("message"), Toast.LENGTH_SHORT).show();
                // Only a true status reports RESULT_OK to the caller and closes the screen;
                // otherwise the user can correct the form and save again.
                if (object.optBoolean("status")) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
