/*
 * Shows the signed-in user's end-of-day report forms as a list and opens a detail screen for the
 * form the user taps. onCreate builds the views through initView. When the device is online,
 * initView starts an asynchronous fetch that authenticates with the token, company id and user id
 * stored in default shared preferences. The callback parses the JSON, fills eofFormBeanList,
 * attaches a FormListAdapter and updates the form count; when status is false it shows the
 * server's message instead. A tap starts FormDetailListActivity with the chosen form's setting id.
 */
package com.fenratec.salestrendz.forms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.forms.adapter.FormListAdapter;
import com.fenratec.salestrendz.forms.formsmodel.FormListModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormListActivity extends AppCompatActivity implements FormListAdapter.onClick {

    /**
     * Default shared preferences; getAllFoms reads USER_ID, TOKEN and COMPANY_ID from it, each
     * defaulting to an empty string.
     */
    private SharedPreferences mPRefs;
    private FormListAdapter formListAdapter;
    RecyclerView recyclerForms;
    TextView txtNoData, txtTotalFormCount;
    /**
     * Backing list shared by the adapter and both click paths; the positions passed to the click
     * handlers index into it.
     */
    List<FormListModel.EofFormBean> eofFormBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_list);
        initView();
    }

    private void initView() {
        TextView txt_title = findViewById(R.id.txt_title);
        TextView iv_icon = findViewById(R.id.iv_icon);
        txt_title.setText("EOD Report");
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        iv_icon.setVisibility(View.GONE);
        recyclerForms = findViewById(R.id.recyclerForms);
        txtNoData = findViewById(R.id.txtNoData);
        txtTotalFormCount = findViewById(R.id.txtTotalFormCount);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        // Created before the fetch starts so the response callback always has a list to clear and
        // fill.
        if (eofFormBeanList == null)
            eofFormBeanList = new ArrayList<>();
        // Offline, no request is sent, so the list stays empty and no adapter is attached.
        if (Utils.isOnline(FormListActivity.this))
            getAllFoms();
        else
            Utils.noInternetDialog(FormListActivity.this);
        // Retrofit delivers enqueue callbacks later on the main thread, so this line still runs
        // before the callback attaches the adapter.
        recyclerForms.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getAllFoms() {
        // The 200 branch, the non-200 branch and onFailure each dismiss this dialog.
        Utils.showProgressDialog(FormListActivity.this, "");
        ApiService service = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        final String userId = mPRefs.getString("USER_ID", "");
        final String token = mPRefs.getString("TOKEN", "");
        String companyId = mPRefs.getString("COMPANY_ID", "");
        Call<ResponseBody> call = service.getAllForms("Bearer " + token, companyId, userId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.code() == 200) {
                    try {
                        // Clearing first keeps a repeated fetch from appending duplicates, and it
                        // leaves the list empty on the status-false branch, so that branch shows a
                        // count of 0.
                        eofFormBeanList.clear();
                        Utils.dismissProgressDialog();
                        String myResponse = response.body().string();
                        JSONObject json = null;
                        json = new JSONObject(myResponse);
                        Boolean status = json.getBoolean("status");
                        String msg = json.getString("message");
                        if (status) {
                            System.out.println(response.body().toString());
                            // Gson maps the whole body, including status and message, onto
                            // FormListModel; only its eof_form list is used here.
                            FormListModel formListModel = new Gson().fromJson(json.toString(), FormListModel.class);
                            eofFormBeanList.addAll(formListModel.getEof_form());
                            // The lambda reads the setting id from eofFormBeanList and the title
                            // from formListModel's own list; both hold the same items in the same
                            // order because the list was cleared and then filled with addAll.
                            formListAdapter = new FormListAdapter(eofFormBeanList, FormListActivity.this, position -> {
                                Intent intent = new Intent(FormListActivity.this, FormDetailListActivity.class);
                                intent.putExtra("eodr_setting_id", eofFormBeanList.get(position).getEodr_setting_id());
                                intent.putExtra("reporttitle", formListModel.getEof_form().get(position).getReport_title());
                                startActivity(intent);
                            }, formListModel);
                            recyclerForms.setAdapter(formListAdapter);
                            // MessageFormat uses the default locale, so 5 gives "5  Forms" and, in
                            // an English locale, 1200 gives "1,200  Forms".
                            txtTotalFormCount.setText(MessageFormat.format("{0}  Forms", eofFormBeanList.size()));
                        } else {
                            txtTotalFormCount.setText(MessageFormat.format("{0}  Forms", eofFormBeanList.size()));
                            txtNoData.setVisibility(View.VISIBLE);
                            txtNoData.setText(msg);
                        }

                    } catch (
                            JSONException e) {
                        // A missing status or message key, or malformed JSON, ends here with
                        // nothing shown to the user; the dialog was already dismissed above.
                        e.printStackTrace();
                    } catch (
                            IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Only the error body is logged; the screen keeps whatever it showed
                        // before.
                        Log.d("error", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Utils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClickPos(int pos) {
        Intent intent = new Intent(FormListActivity.this, FormDetailListActivity.class);
        intent.putExtra("eodr_setting_id", eofFormBeanList.get(pos).getEodr_setting_id());
        startActivity(intent);

    }
}
