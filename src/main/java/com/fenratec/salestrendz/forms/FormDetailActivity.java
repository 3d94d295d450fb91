/*
 * Loads one custom form definition from the server and renders it through FormPlaceHolderAdapter,
 * which calls back into this activity through its onJsonListerner methods. Customer, supplier,
 * lead and account context comes from intent extras, and the position comes from onResume; the
 * activity hands both to the adapter once the definition arrives. When the adapter reports a
 * filled form through jsononformsumbit, the JSON is posted to the submit endpoint. On a successful
 * status, a "Custom Form" entry is written to the local activity tracker and the screen closes.
 * Activity results are forwarded to the adapter, but only after it exists.
 */
package com.fenratec.salestrendz.forms;

import com.fenratec.salestrendz.Web.WebAccess;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.forms.adapter.FormPlaceHolderAdapter;
import com.fenratec.salestrendz.forms.formsmodel.FormDetailModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormDetailActivity extends AppCompatActivity implements FormPlaceHolderAdapter.onJsonListerner {
    /**
     * Request code sent with the storage permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write access are requested together whenever write access is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Filled from the "Lead_id" extra, or 0 when the extra is absent.
     */
    int Lead_id;
    FormDetailModel formDetailModel;
    RecyclerView recyview;
    DatabaseHandler db;
    FormPlaceHolderAdapter formPlaceHolderAdapter;
    SharedPreferences mPRefs;
    LinearLayout sublinear;
    /**
     * Set in onResume and null until then; setAdapter hands the adapter whatever values are stored
     * when the form response arrives.
     */
    String latitude, longitude;
    private TextView txtFormName;
    /**
     * Filled from the "account_id" extra, or 0 when absent; the string fields below stay null when
     * their extras are missing.
     */
    private int account_id;
    private String supplierId;
    private String custumerId;
    private String cust_sup_type;
    private String cust_type_id;
    String isImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_detail);
        initView();
    }

    /**
     * The form request only starts when a "formId" extra is present and the device is online;
     * otherwise the list stays empty.
     */
    void initView() {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        sublinear = findViewById(R.id.sublinear);
        recyview = (RecyclerView) findViewById(R.id.recyview);
        txtFormName = findViewById(R.id.txtFormName);
        if (getIntent().getStringExtra("formId") != null) {
            String formId = getIntent().getStringExtra("formId");
            if (Utils.isOnline(this)) {
                getAllFormsDetail(formId);
            } else {
                Utils.noInternetDialog(this);
            }
        }
        // Reading these extras after the request is queued still works, because Retrofit delivers
        // the callback on the main thread after initView returns, and setAdapter reads them only
        // then.
        supplierId = getIntent().getStringExtra("selected_sup_id");
        custumerId = getIntent().getStringExtra("custumerId");
        account_id = getIntent().getIntExtra("account_id", 0);
        cust_type_id = getIntent().getStringExtra("cust_type_id");
        cust_sup_type = getIntent().getStringExtra("cust_sup_type");
        Lead_id = getIntent().getIntExtra("Lead_id", 0);
        findViewById(R.id.txt_cancel).setOnClickListener(view -> onBackPressed());

        verifyStoragePermissions(this);
    }

    /**
     * Only write permission is checked; if it is missing, both permissions in PERMISSIONS_STORAGE
     * are requested.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new tracker is built on every resume, so the stored position is refreshed each time
        // the screen returns to the foreground.
        LocationTracker locationTracker = new LocationTracker(this, this);
        // If location is off, the device settings alert is shown; if the app itself may not read
        // location, the app settings alert is shown instead, and no position is stored in either
        // case.
        if (!locationTracker.canGetLocation()) {
            locationTracker.showSettingsAlert();
        } else if (locationTracker.canAppGetLocation()) {
            double lat = locationTracker.getLatitude();
            double lng = locationTracker.getLongitude();
            latitude = String.valueOf(lat);
            longitude = String.valueOf(lng);
            // Read the position again when the tracker has no fix yet
            if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                double newlat = locationTracker.getLatitude();
                double newlng = locationTracker.getLongitude();
                latitude = String.valueOf(newlat);
                longitude = String.valueOf(newlng);
            }
            if (longitude.equalsIgnoreCase("0") && latitude.equalsIgnoreCase("0")) {
                double newlat = locationTracker.getLatitude();
                double newlng = locationTracker.getLongitude();
                latitude = String.valueOf(newlat);
                longitude = String.valueOf(newlng);
            }
        } else {
            locationTracker.showAppSettingsAlert();
        }


    }

    /**
     * Token, company and user come from shared preferences, and each becomes an empty string when
     * it was never saved.
     */
    void getAllFormsDetail(String formId) {
        Utils.showProgressDialog(this, "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");
        String tokenId = mPRefs.getString("TOKEN", "");
        String companyId = mPRefs.getString("COMPANY_ID", "");
        Call getRes = apiService.getFormsDetail("Bearer " + tokenId, companyId, userId, formId);
        getRes.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                // Only HTTP 200 is parsed; any other code just closes the progress dialog.
                if (response.code() == 200) {

                    try {
                        System.out.println("Url " + getRes.request().url().toString());
                        Utils.dismissProgressDialog();
                        Gson gson = new Gson();
                        // The body stream can be read once, so it is turned into a string before
                        // being parsed.
                        String resString = response.body().string();
                        JSONObject jsonObject = new JSONObject(resString);
                        formDetailModel = gson.fromJson(jsonObject.toString(), FormDetailModel.class);
                        txtFormName.setText((formDetailModel.getForm_details().getForm_name()));


                        // Without components no adapter is attached, but the form name is still
                        // shown.
                        if (formDetailModel.getForm_components() != null) {
                            // The numeric custom form id is sent to the adapter as a string.
                            setAdapter(formDetailModel.getForm_components(), String.valueOf(formDetailModel.getForm_details().getCustom_form_id()), latitude, longitude, formDetailModel.getForm_details().getForm_name());
                        }


                    } catch (JSONException e) {
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    } catch (IOException e) {
                        Utils.dismissProgressDialog();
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

    /**
     * The submit button and this activity are handed to the adapter, so the adapter drives
     * submission and calls jsononformsumbit back here.
     */
    private void setAdapter(List<FormDetailModel.FormComponentsBean> formComponents, String customFormId, String latitude, String longitude, String form_name) {
        Button btnSubmit = findViewById(R.id.btn_submit);
        recyview.setLayoutManager(new LinearLayoutManager(this));
        formPlaceHolderAdapter = new FormPlaceHolderAdapter(formComponents, this, btnSubmit, customFormId, cust_type_id, latitude, longitude, cust_sup_type, custumerId, this, supplierId, form_name, Lead_id, account_id);
        recyview.setAdapter(formPlaceHolderAdapter);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the form has loaded are dropped, because no adapter exists
        // yet.
        if (formPlaceHolderAdapter != null) {
            formPlaceHolderAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Finds the MIME type from the file's extension; MimeTypeMap returns null when the extension
     * is unknown.
     */
    private String getMimeType(File file) {
        Uri uri = Uri.fromFile(file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }


    @Override
    public void jsononformsumbit(JsonObject jsonObject, List<FormDetailModel.FormComponentsBean> formComponentsBeanList) {
        callTextUpload(jsonObject);
    }

    @Override
    public void jsononformsumbitno(JsonObject jsonObject, String isChkbox) {

    }

    @Override
    public void setButtonEnable(boolean isEnable) {
        // Disabling the button and showing "Please wait" keeps a second tap from sending the form
        // again while a request is running.
        if (isEnable) {
            ((Button) findViewById(R.id.btn_submit)).setEnabled(true);
            ((Button) findViewById(R.id.btn_submit)).setClickable(true);
            ((Button) findViewById(R.id.btn_submit)).setText("Submit");
        } else {
            ((Button) findViewById(R.id.btn_submit)).setEnabled(false);
            ((Button) findViewById(R.id.btn_submit)).setClickable(false);
            ((Button) findViewById(R.id.btn_submit)).setText("Please wait");

        }

    }

    @Override
    public void subMitImage(List<FormDetailModel.FormComponentsBean> formComponent, String image_id) {

    }

    /**
     * The payload arrives as a Gson JsonObject but AndroidNetworking takes an org.json JSONObject,
     * so it is converted by reparsing its string form.
     */
    private void callTextUpload(JsonObject jsonObject) {
        Utils.showProgressDialog(this, "");
        setButtonEnable(false);
        JSONObject jsonObject1 = null;
        try {
            jsonObject1 = new JSONObject(jsonObject.toString());
            Utils.showProgressDialog(this, "");

            String tokenId = mPRefs.getString("TOKEN", "");
            AndroidNetworking.post(WebAccess.BASE_URL + "api/customform/component/submits/add")
                    .addJSONObjectBody(jsonObject1) // posting json
                    .setTag("test")
                    .addHeaders("Content-Type", "application/json")
                    .addHeaders("Authorization", "Bearer " + tokenId)
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Utils.dismissProgressDialog();
                            try {
                                System.out.println("response " + response);
                                // A response without "status" or "message" throws JSONException;
                                // the exception is caught below, and the button is still
                                // re-enabled.
                                boolean status = response.getBoolean("status");
                                String msg = response.getString("message");
                                if (status) {
                                    Log.d("responseAlex", response.toString());
                                    VisitTrackerModel visitTrackerModel = new VisitTrackerModel();
                                    visitTrackerModel.name = "Custom Form";
                                    // Gson's get returns null when "form_name" is missing, so the
                                    // tracker value becomes the text "null".
                                    visitTrackerModel.value = jsonObject.get("form_name") + "";
                                    visitTrackerModel.time = Utils.getUTCTime();
                                    // The user id falls back to "0" when it was never stored.
                                    visitTrackerModel.user_id = Integer.valueOf(mPRefs.getString("USER_ID", "0"));
                                    db.addActivityTracker(visitTrackerModel, mPRefs.getString("COMPANY_ID", ""));
                                    Toast.makeText(FormDetailActivity.this, "Form Added Successfully.", Toast.LENGTH_SHORT).show();
                                    // The activity closes only on a true status; on a false status
                                    // the server message is shown and the form stays open for
                                    // another try.
                                    finish();
                                } else {
                                    Toast.makeText(FormDetailActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                            // This runs after every parsed response, including after finish, so
                            // the button is usable again if the screen stays open.
                            setButtonEnable(true);
                        }

                        @Override
                        public void onError(ANError error) {
                            System.out.println("Errr " + error.getErrorCode());
                            Utils.dismissProgressDialog();
                            setButtonEnable(true);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
            Utils.dismissProgressDialog();
            setButtonEnable(true);
        }
        Log.d("jspon", "" + jsonObject.toString());
    }


}
