/*
 * Shows the forms filled for one end-of-day report setting on one date, and shows a chosen entry's
 * values in a full-screen dialog. The date starts as today and is kept in formattedDateNew as
 * yyyy-MM-dd, which getFormDetails sends to the server; onDateSet replaces it and fetches again.
 * filledValuesBeanList is the same list object the adapter displays, so each fetch clears and
 * refills it in place and then notifies the adapter. Tapping a row calls onClickPos, which opens
 * the dialog for that entry's values.
 */
package com.fenratec.salestrendz.forms;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenratec.salestrendz.EndofDay.EndofDaySettinActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.forms.adapter.FormDetailListAdapter;
import com.fenratec.salestrendz.forms.adapter.FormViewAdapter;
import com.fenratec.salestrendz.forms.formsmodel.GetFormDetailsModels;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormDetailListActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, FormDetailListAdapter.onFormClick {

    /**
     * The date picker opens on this calendar's date; nothing here changes it after the activity is
     * created.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * Shared with FormDetailListAdapter by reference, so it must be changed in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    List<GetFormDetailsModels.FilledValuesBean> filledValuesBeanList;
    FormDetailListAdapter formDetailListAdapter;
    TextView txtNoForm, txtRelavent;
    private int eodr_setting_id;
    private SharedPreferences mPRefs;
    private TextView txtDate;
    /**
     * Query date in yyyy-MM-dd form, sent with every fetch.
     */
    String formattedDateNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_detail_list);
        initView();
    }

    private void initView() {
        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> onBackPressed());
        RelativeLayout rlPopup = findViewById(R.id.rlPopup);
        rlPopup.setOnClickListener(this);
        RecyclerView recyclerForms = findViewById(R.id.recyclerForms);
        TextView txtTitle = findViewById(R.id.txt_title);
        TextView txt_subtitle = findViewById(R.id.txt_subtitle);
        txtTitle.setVisibility(View.GONE);
        txtNoForm = findViewById(R.id.txtNoForm);
        txtRelavent = findViewById(R.id.txtRelavent);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (getIntent() != null) {
            // Falls back to 0 when the extra is missing; the value is sent to the server as a
            // string.
            eodr_setting_id = getIntent().getIntExtra("eodr_setting_id", 0);
            txt_subtitle.setText(getIntent().getStringExtra("reporttitle"));
        }
        // The list must exist before the fetch callback or the adapter below use it.
        if (filledValuesBeanList == null) {
            filledValuesBeanList = new ArrayList<>();

        }
        txtDate = findViewById(R.id.txtDate);
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        // The first format is for display, with the full month name; the second is the form the
        // server query uses.
        SimpleDateFormat dateFormatData = new SimpleDateFormat("dd MMMM yyyy");
        SimpleDateFormat dateFormatDataNew = new SimpleDateFormat("yyyy-MM-dd");
        formattedDateNew = dateFormatDataNew.format(currentTime);
        String date = dateFormatData.format(currentTime);
        txtDate.setText(date);

        // The fetch is queued before the adapter is created further down; this works because the
        // callback runs later on the main thread, after initView has finished.
        if (Utils.isOnline(getApplicationContext())) {
            getFormDetails();
        } else {
            Utils.noInternetDialog(getApplicationContext());
        }

        formDetailListAdapter = new FormDetailListAdapter(filledValuesBeanList, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerForms.setLayoutManager(mLayoutManager);
        recyclerForms.setAdapter(formDetailListAdapter);
    }

    private void getFormDetails() {
        Utils.showProgressDialog(FormDetailListActivity.this, "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");
        String tokenId = mPRefs.getString("TOKEN", "");
        String companyId = mPRefs.getString("COMPANY_ID", "");
        Call getRes = apiService.getFormDetails("Bearer " + tokenId, companyId, userId, formattedDateNew, String.valueOf(eodr_setting_id));
        getRes.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        // Clearing first means entries from an earlier date disappear even when
                        // the new response has a false status or fails to parse.
                        filledValuesBeanList.clear();
                        formDetailListAdapter.notifyDataSetChanged();
                        Utils.dismissProgressDialog();
                        String resString = response.body().string();
                        JSONObject jsonObject = new JSONObject(resString);
                        // With a false status nothing is added, so the empty-list message below is
                        // shown.
                        if (jsonObject.getBoolean("status")) {

                            System.out.println(response.body().toString());
                            Gson gson = new Gson();
                            GetFormDetailsModels formDetailModel = gson.fromJson(jsonObject.toString(), GetFormDetailsModels.class);
                            filledValuesBeanList.addAll(formDetailModel.getFilled_values());
                            formDetailListAdapter.notifyDataSetChanged();
                        }
                        if (filledValuesBeanList.size() == 0) {
                            txtNoForm.setVisibility(View.VISIBLE);
                        } else {
                            txtNoForm.setVisibility(View.GONE);
                        }
                        // The count text reflects the list after the refill; for example, three
                        // entries give "Relevant for 3 Sales".
                        txtRelavent.setText("Relevant for " + filledValuesBeanList.size() + " Sales");

                    } catch (JSONException e) {
                        e.printStackTrace();

                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                } else {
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
    public void onClick(View v) {
        if (v.getId() == R.id.rlPopup) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
            // Future days cannot be chosen; the latest selectable day is today.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        }

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so index 2 becomes 3 and is padded to "03"; day 5 is
        // padded to "05", and together they give year-03-05.
        month = month + 1;

        String monthName = String.valueOf(month);

        if (month < 10) {
            monthName = "0" + monthName;
        }

        String day = String.valueOf(dayOfMonth);
        if (dayOfMonth < 10) {
            day = "0" + day;
        }

        formattedDateNew = year+ "-"+monthName + "-" + day;
        String selecteddate = formattedDateNew;
        // After a pick, the label shows the yyyy-MM-dd string rather than the longer format set in
        // initView.
        txtDate.setText(selecteddate);

        if (Utils.isOnline(getApplicationContext())) {
            getFormDetails();
        } else {
            Utils.noInternetDialog(getApplicationContext());
        }


    }

    @Override
    public void onClickPos(int pos) {
        endofDayDialog(filledValuesBeanList.get(pos).getForm_values());

    }

    /**
     * Reuses the end-of-day form layout as a read-only view, with the form name and submit button
     * hidden.
     */
    private void endofDayDialog(List<GetFormDetailsModels.FilledValuesBean.FormValuesBean> form_values) {

        Dialog dialog = new Dialog(FormDetailListActivity.this, R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_end_of_day_form);
        Window window = dialog.getWindow();
        RecyclerView recyview = dialog.findViewById(R.id.recyview);
        Button btnSubmit = dialog.findViewById(R.id.btn_submit);
        TextView txtCancel = dialog.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(view -> dialog.dismiss());
        TextView txtFormName = dialog.findViewById(R.id.txtFormName);
        txtFormName.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        ImageView ivViewFormSetting = dialog.findViewById(R.id.ivViewFormSetting);
        ivViewFormSetting.setOnClickListener(view -> {

            // Only the first value of the entry is sent to the settings screen.
            GetFormDetailsModels.FilledValuesBean.FormValuesBean getdata = form_values.get(0);
            Intent intent=new Intent(FormDetailListActivity.this, EndofDaySettinActivity.class);
            // Passing the bean as an extra requires it to be Serializable or Parcelable.
            intent.putExtra("getdata",getdata);
            startActivity(intent);

        });

        recyview.setLayoutManager(new LinearLayoutManager(FormDetailListActivity.this));
        FormViewAdapter formViewAdapter = new FormViewAdapter(form_values, FormDetailListActivity.this);
        recyview.setAdapter(formViewAdapter);

        // The dialog fills the screen, and the transparent window background lets the layout's own
        // background show through.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


}
