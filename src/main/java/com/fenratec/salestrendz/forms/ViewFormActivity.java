/*
 * Shows the filled values of one custom form as a list, taken either from the launching intent or
 * from the server. When the "formList" extra holds items, they are sorted by form component id and
 * shown at once. Otherwise getFormDetails requests them using the "filled_maping_id" and
 * "custom_form_id" extras, with the token, company id and user id read from default shared
 * preferences. On a true status, the response's "form_values" array becomes value beans for a
 * ViewFormAdapter. In both cases the "formname" extra titles the screen.
 */
package com.fenratec.salestrendz.forms;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.forms.adapter.ViewFormAdapter;
import com.fenratec.salestrendz.model.CustomFormModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewFormActivity extends AppCompatActivity {

    RecyclerView recyview;
    /**
     * Holds the fetched values; only the server path sets it, and it reaches the adapter unsorted.
     */
    List<CustomFormModel.CustomFormLstBean.CustomFormValuesBean> formDetailModel;
    private static final String TAG = "ViewFormActivity";
    /**
     * Static, so every instance shares it; each onCreate reassigns it before getFormDetails reads
     * it.
     */
    private static SharedPreferences mPRefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_form);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(ViewFormActivity.this);
        // Null when the extra was not supplied; the check below treats null and empty alike and
        // falls back to the server.
        ArrayList<CustomFormModel.CustomFormLstBean.CustomFormValuesBean> formList = getIntent().getParcelableArrayListExtra("formList");
        recyview = findViewById(R.id.recyview);
        TextView txtFormName = findViewById(R.id.txtFormName);
        String formname = getIntent().getStringExtra("formname");
        txtFormName.setText(formname);
        recyview.setLayoutManager(new LinearLayoutManager(this));
        if (formList != null && formList.size() > 0) {
            // The ids are compared as numbers, so a component id of 3 sorts before 12.
            Collections.sort(formList, (bean, t1) -> Integer.compare(bean.getForm_component_id(), t1.getForm_component_id()));
            recyview.setAdapter(new ViewFormAdapter(formList, ViewFormActivity.this));
        } else {
            // A missing custom_form_id extra arrives as 0.
            getFormDetails(getIntent().getStringExtra("filled_maping_id"), getIntent().getIntExtra("custom_form_id", 0));
        }
        findViewById(R.id.txt_cancel).setOnClickListener(view -> onBackPressed());
    }

    private void getFormDetails(String filledid, int customform_id) {

        // Offline, the no-internet dialog is shown instead and the list stays empty.
        if (Utils.isOnline(ViewFormActivity.this)) {

            Utils.showProgressDialog(ViewFormActivity.this, "");
            MyApplication application = MyApplication.getApplication();
            String auth = "Bearer " + mPRefs.getString("TOKEN", "");
            String company_id_str = mPRefs.getString("COMPANY_ID", "");
            String user_id = mPRefs.getString("USER_ID", "");

            Call<ResponseBody> call = application.getRestApi().getCustomeFormList(auth, company_id_str, user_id, customform_id, filledid);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Dismissing first closes the dialog even when parsing fails; the later calls
                    // repeat it on the other paths.
                    Utils.dismissProgressDialog();
                    Log.e("message", call.request().toString());

                    Log.e("methodvVIkas ", "loadInitial");
                    if (response.code() == 200) {
                        try {
                            Utils.dismissProgressDialog();
                            Gson gson = new Gson();
                            String myResponse = response.body().string();

                            JSONObject json = new JSONObject(myResponse);
                            Boolean status = json.getBoolean("status");
                            if (status) {
                                // Expects the shape {"status": true, "filled_values_data":
                                // {"form_values": [...]}}; a missing key throws JSONException and
                                // the list stays empty.
                                JSONObject jsonObject = json.getJSONObject("filled_values_data");
                                JSONArray jsonArray = jsonObject.getJSONArray("form_values");

                                CustomFormModel.CustomFormLstBean.CustomFormValuesBean[] customFormModels = null;
                                // Gson builds the array straight from the JSON array text; an
                                // empty array gives an empty screen.
                                customFormModels = gson.fromJson(jsonArray.toString(), CustomFormModel.CustomFormLstBean.CustomFormValuesBean[].class);
                                // Arrays.asList returns a fixed-size view of the array, so adding
                                // or removing items through it throws
                                // UnsupportedOperationException.
                                formDetailModel = Arrays.asList(customFormModels);
                                recyview.setAdapter(new ViewFormAdapter(formDetailModel, ViewFormActivity.this));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Utils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failures are only logged; String.valueOf turns a null message into
                    // the text "null".
                    Utils.dismissProgressDialog();
                    Log.e("error", String.valueOf(t.getMessage()));
                }
            });

        } else {
            Utils.noInternetDialog(ViewFormActivity.this);
        }
    }
}
