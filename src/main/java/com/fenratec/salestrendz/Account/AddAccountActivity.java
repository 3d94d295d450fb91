/*
 * Hosts the account form. onCreate reads the intent, loads the custom-field settings stored for
 * the company and account type, and on update runs them through Utils.checkSelectIteam with the
 * edited model. It then hands them to AddAccountHolderAdapter with the submit button, and with
 * itself as the listener. When the adapter has built the JSON body it calls jsononformsumbit,
 * which posts it through Retrofit. A 200 reply goes to parsingAddRessponse, which stores the saved
 * account locally and closes the screen. Every failure path re-enables the submit button through
 * setButtonEnable so the user can try again.
 */
package com.fenratec.salestrendz.Account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.adapter.AddAccountHolderAdapter;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a customer or supplier account ("account_type" extra) from the company's custom-field
 * form, or edits one when "isUpdate" is set ("id" = account id, "data" = the Account_Model).
 * AddAccountHolderAdapter draws the form and validates it; this screen posts it (addAccount).
 */
public class AddAccountActivity extends AppCompatActivity implements AddAccountHolderAdapter.onJsonListerner {

    SharedPreferences mPRefs;
    DatabaseHandler db;
    AddAccountHolderAdapter adapter;
    Button button;
    boolean isUpdate;
    String account_type;
    /**
     * Stays 0 when the intent has no "id" extra. The adapter gets it as text only on update;
     * otherwise it gets "new".
     */
    int account_id;
    /**
     * Stays null unless the "data" extra is an Account_Model.
     */
    Account_Model model;
    /**
     * Organisations the account is created in: the working organisation.
     */
    ArrayList<Integer> ids_organisation = new ArrayList<>();
    /**
     * Both keys start as empty strings. The adapter reads this map, and ids_organisation, through
     * getOrgansationMap and getOrgansationList.
     */
    HashMap<String, String> map_organization = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());
        button = findViewById(R.id.btn_submit);
        TextView tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        account_type = getIntent().getStringExtra("account_type");
        account_id = getIntent().getIntExtra("id", 0);
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof Account_Model) {
            model = (Account_Model) data;
        }
        // A missing organisation reads as 0, and that 0 still becomes the only entry of
        // ids_organisation.
        int organization_id = mPRefs.getInt("ORGANISATION_ID", 0);
        ids_organisation.add(organization_id);
        map_organization.put("ids", "");
        map_organization.put("count", "");

        // The label comes from the company's own names kept in preferences, falling back to
        // Supplier or Customer. Any type other than "supplier" (ignoring case) counts as customer.
        String label = account_type.equalsIgnoreCase("supplier") ? mPRefs.getString("lbl_Supplier", "Supplier") : mPRefs.getString("lbl_Customer", "Customer");
        if (isUpdate) {
            // On update the title shows the "name" extra when one is given, otherwise the label.
            tv_title.setText(getIntent().getStringExtra("name") != null ? getIntent().getStringExtra("name") : label);
            button.setText("Update");
        } else {
            tv_title.setText("New " + label);
        }

        // Settings are looked up by company id and account type; a missing company id is read as
        // "0".
        List<ModelAccountCreateForm.Setting> settings = db.getAcountCustomFormFieldSetting(mPRefs.getString("COMPANY_ID", "0"), account_type);
        if (isUpdate) {
            // On update the list is replaced by what checkSelectIteam returns for the model,
            // before the empty check below sees it.
            settings = Utils.checkSelectIteam(settings, model, true);
        }
        if (settings.size() == 0) {
            // The adapter draws the fixed fields (name, number, type, route, organisation) in
            // every row, so an empty form still gets one row flagged isNull.
            ModelAccountCreateForm.Setting emptyForm = new ModelAccountCreateForm.Setting();
            emptyForm.isNull = true;
            ModelAccountCreateForm.customFieldDetails customFieldDetails = new ModelAccountCreateForm.customFieldDetails();
            customFieldDetails.isNull = true;
            emptyForm.custom_field_details = customFieldDetails;
            settings.add(emptyForm);
        }
        // The activity is passed twice. The last arguments give the record key: the account id as
        // text on update, otherwise "new".
        adapter = new AddAccountHolderAdapter(settings, this, button, this, db, organization_id, account_type,
                isUpdate, isUpdate ? String.valueOf(account_id) : "new", model);
        RecyclerView recyclerForms = findViewById(R.id.recyclerForms);
        recyclerForms.setLayoutManager(new LinearLayoutManager(this));
        recyclerForms.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of screens the form starts are passed on to the adapter, which handles them.
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void jsononformsumbit(JsonObject jsonObject, List<ModelAccountCreateForm.Setting> list) {
        // The dialog is dismissed first thing in both callbacks, so it never stays up after the
        // call ends.
        Utils.showProgressDialog(this, "");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // The type is sent lower-cased, so "Supplier" and "supplier" post the same request.
        Call<ResponseBody> call = apiService.addAccount(token, mPRefs.getString("COMPANY_ID", ""), "json",
                account_type.toLowerCase(), mPRefs.getString("USER_ID", ""), jsonObject);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.dismissProgressDialog();
                try {
                    // Only HTTP 200 is parsed; any other code shows a failure toast. A body that
                    // can't be read or isn't JSON is only logged, and the button is re-enabled.
                    if (response.code() == 200) {
                        parsingAddRessponse(new JSONObject(response.body().string()));
                    } else {
                        Toast.makeText(AddAccountActivity.this, "Failed to save " + account_type, Toast.LENGTH_SHORT).show();
                        setButtonEnable(true);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    setButtonEnable(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("addAccount", String.valueOf(t.getMessage()));
                Utils.dismissProgressDialog();
                Toast.makeText(AddAccountActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                setButtonEnable(true);
            }
        });
    }

    @Override
    public void jsononformsumbitno(JsonObject jsonObject, String no) {
        // The number argument is ignored; the submit takes the same path, using the adapter's
        // current list.
        jsononformsumbit(jsonObject, adapter.list);
    }

    @Override
    public void subMitImage(List<ModelAccountCreateForm.Setting> list, String img) {
        // An image result only redraws the form; this screen uploads nothing here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public ArrayList<Integer> getOrgansationList() {
        return ids_organisation;
    }

    @Override
    public HashMap<String, String> getOrgansationMap() {
        return map_organization;
    }

    /**
     * This form has no supplier or salesman choices, so every call returns new, empty collections.
     */
    @Override
    public ArrayList<Integer> getSupplierList() {
        return new ArrayList<>();
    }

    @Override
    public HashMap<String, String> getSupplierMap() {
        return new HashMap<>();
    }

    @Override
    public ArrayList<Integer> getSalesmanList() {
        return new ArrayList<>();
    }

    @Override
    public HashMap<String, String> getSalesmanMap() {
        return new HashMap<>();
    }

    /**
     * A true status stores the saved account locally, tells the lists and closes with RESULT_OK.
     */
    @Override
    public void parsingAddRessponse(JSONObject response) throws JSONException {
        // optBoolean reads a missing status as false, so a reply without one counts as a failure
        // and keeps the screen open.
        if (response.optBoolean("status")) {
            JSONObject result = response.optJSONObject("result");
            // With no result object the local table is left as it is, but the lists are still told
            // and the screen still closes.
            if (result != null) {
                List<Account_Model> accounts = new ArrayList<>();
                accounts.add(new Gson().fromJson(result.toString(), Account_Model.class));
                // The mode follows isUpdate: "update" for an edited account, otherwise "insert".
                db.addAcountList(accounts, isUpdate ? "update" : "insert");
            }
            // Supplier and customer lists listen for different actions.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(account_type.equalsIgnoreCase("supplier") ? "insert_supplier_account" : "insert_account"));
            Toast.makeText(this, response.optString("message", account_type + " saved"), Toast.LENGTH_SHORT).show();
            // The starting intent is returned as the result data.
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else {
            Toast.makeText(this, response.optString("message", "Failed to save " + account_type), Toast.LENGTH_SHORT).show();
            setButtonEnable(true);
        }
    }

    @Override
    public void setButtonEnable(boolean b) {
        button.setEnabled(b);
    }
}
