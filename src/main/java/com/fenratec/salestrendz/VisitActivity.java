/*
 * Records a salesperson's visit to one customer or supplier. The party is chosen by the cust_id or
 * sup_id extra of the starting intent. onResume loads the user, company and organisation ids from
 * default shared preferences and takes a one-shot location from LocationTracker. onClick then
 * either posts the visit through MarkasVisit when online, or stores it locally through
 * DatabaseHandler.addVisit when offline. A successful post starts a background refresh of the
 * customer or supplier list that uses a stored modification timestamp, and the customer rows are
 * written into the local database. Network calls run on plain threads and UI work is posted back
 * with runOnUiThread.
 */
package com.fenratec.salestrendz;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for both its buttons. The id and preference fields below are filled
 * in onResume and read again in onClick, so onClick relies on onResume having run first, which the
 * activity lifecycle gives before any click.
 */
public class VisitActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btnmarkvisit;
    private TextView txtname;
    ImageView btnBack;
    TextView txt_main_title,txt_right_title;
    private SharedPreferences mPRefs;
    /**
     * Coordinates are kept as the strings produced by String.valueOf(double), for example "12.5",
     * and stay null until a location has been read.
     */
    String user_id,comp_id,latitude,longitude;;
    /**
     * Holds -1 when ORGANISATION_ID was never stored.
     */
    int org_id;
    private DatabaseHandler db;
    LocationTracker tracker;
    /**
     * Zero means no supplier was passed; the offline branch of onClick uses this to choose between
     * the supplier and customer visit type.
     */
    private int sup_id = 0;
    private int cust_id = 0;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Request code sent with the location permission request in onCreate.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        // Shared database instance, used both for the offline visit and for the customer list
        // refresh.
        db=DatabaseHandler.getInstance(getApplicationContext());
        btnmarkvisit=(Button)findViewById(R.id.btn_mark_visit);
        txtname=findViewById(R.id.txt_name);

        txt_main_title = (TextView) findViewById(R.id.tv_title);
        txt_main_title.setText("Visit");

        txt_right_title = (TextView) findViewById(R.id.txt_done);
        // The shared title bar's right-hand action is hidden on this screen.
        txt_right_title.setVisibility(View.GONE);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        btnmarkvisit.setOnClickListener(this);


        // Asks for fine location only when it is not yet granted; the coordinates themselves are
        // read in onResume.
        try {
            if (ActivityCompat.checkSelfPermission(this, mPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{mPermission},
                        REQUEST_CODE_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

@Override
protected void onResume() {
    super.onResume();
    // Preferences are re-read on every resume, so ids changed elsewhere are picked up. onClick and
    // both refresh methods read this same mPRefs instance.
    mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    user_id = mPRefs.getString("USER_ID", "");
    comp_id = mPRefs.getString("COMPANY_ID", "");
    org_id = mPRefs.getInt("ORGANISATION_ID", -1);

    // A supplier extra takes priority: when the intent carries both sup_id and cust_id, only the
    // supplier is shown and cust_id stays 0.
    if(getIntent().hasExtra("sup_id")){
        sup_id=getIntent().getIntExtra("sup_id", 0);
        txtname.setText(getIntent().getStringExtra("sup_name"));

    }
    else if(getIntent().hasExtra("cust_id")){
        cust_id=getIntent().getIntExtra("cust_id", 0);
        txtname.setText(getIntent().getStringExtra("cust_name"));
    }
    // A new tracker is built on every resume and asked for a location only here, so the
    // coordinates are those taken at the latest resume.
    tracker = new LocationTracker(this, this);

    // When device location is off, or the app cannot get location, an alert is shown instead.
    // latitude and longitude then keep their previous values, which are null if no fix was ever
    // taken.
    if (!tracker.canGetLocation()) {
        tracker.showSettingsAlert();
    } else {
        if (!tracker.canAppGetLocation()) {
            tracker.showAppSettingsAlert();
        } else {
            double lat = tracker.getLatitude();
            double lon = tracker.getLongitude();
            latitude = String.valueOf(lat);
            longitude = String.valueOf(lon);

            // No fix yet: ask the tracker once more
            if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                // A tracker value of 0.0 formats as "0.0", which the check above treats as no fix.
                // If the second read also gives 0.0, the visit is sent or stored with "0.0" for
                // both coordinates.
                double retryLat = tracker.getLatitude();
                double retryLon = tracker.getLongitude();
                latitude = String.valueOf(retryLat);
                longitude = String.valueOf(retryLon);
            }
        }
    }

}

        @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_back:
                // Result code 1 is set before leaving so that the calling screen receives it.
                setResult(1);
                onBackPressed();
                break;

            case R.id.btn_mark_visit:

                // The stored visit-in id, time and type are sent with every visit, online or
                // offline. Each one is the empty string when it was not stored.
                String str_visit_id="";
                String str_visit_in_time="";
                String str_visit_in_type="";
                if(mPRefs.getString("Visit_in_id","") !=null
                        && mPRefs.getString("Visit_in_Time","") !=null ){
                    str_visit_id=mPRefs.getString("Visit_in_id","");
                    str_visit_in_time=mPRefs.getString("Visit_in_Time","");
                    str_visit_in_type=mPRefs.getString("Visit_in_Type","");
                }



                // A customer visit is posted as user type 1 and a supplier visit as user type 2.
                // With neither extra present, nothing is sent and the screen stays open.
                if (Utils.isOnline(VisitActivity.this)) {

                    if (getIntent().hasExtra("sup_id")) {
                        sup_id = getIntent().getIntExtra("sup_id", 0);
                        // The id is read from the intent again rather than from the field; this
                        // gives the same value that onResume set.
                        MarkasVisit("supplier", 2, sup_id, latitude, longitude, user_id, org_id, mPRefs.getString("TOKEN", ""),str_visit_id,str_visit_in_time,str_visit_in_type);
                    } else if (getIntent().hasExtra("cust_id")) {
                        cust_id = getIntent().getIntExtra("cust_id", 0);
                        MarkasVisit("customer", 1, cust_id, latitude, longitude, user_id, org_id, mPRefs.getString("TOKEN", ""),str_visit_id,str_visit_in_time,str_visit_in_type);
                    }
                } else {

                    // Offline, the type comes from sup_id as set in onResume. A supplier visit is
                    // stored as "supplier", and anything else, including an intent with no extra
                    // at all, as "customer".
                    String type="";
                    if(sup_id!=0){
                        type="supplier";
                    }else{
                        type="customer";
                    }
                    // A local visit id taken from the clock and reduced below Integer.MAX_VALUE so
                    // the int cast cannot overflow. For example, 3,000,000,000 ms gives
                    // 3,000,000,000 - 2,147,483,647 = 852,516,353. Two visits stored in the same
                    // millisecond get the same id.
                    int Visit_id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
                    // Integer.parseInt needs USER_ID to hold decimal digits. An empty or
                    // non-numeric value makes it throw NumberFormatException, which is not caught
                    // here.
                    db.addVisit(Visit_id, cust_id, sup_id, type, latitude, longitude, Integer.parseInt(user_id), org_id, true,str_visit_id,str_visit_in_time,str_visit_in_type);

                    Toast.makeText(this, "data added offline successfully", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
                break;


        }
    }

    /**
     * Posts one visit. user is 2 for a supplier and 1 for a customer. The network call runs on a
     * new thread, and every UI change is posted back with runOnUiThread. When the reply is null or
     * not valid JSON, the progress dialog is dismissed and a message is shown.
     */
    void MarkasVisit(final String user_type, final int user,final int user_id,final String latitude,final String longitude,final String logged_in_userid,final int org_id,final String token,final String visitIn_id,final String visit_intime,final String visitType) {
        // The dialog is shown on the UI thread before the worker starts. The success, failure,
        // null-reply and parse-error paths below each dismiss it.
        Utils.showProgressDialog(VisitActivity.this, "");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs off the UI thread. Inside this method user_id is the parameter, meaning the
                // customer or supplier id, not the field holding the logged-in user, which arrives
                // as logged_in_userid. The company id is read from preferences at call time.
                String respo = WebAccess.addOfflineVisit(user_type, user, user_id, latitude, longitude, logged_in_userid, mPRefs.getString("COMPANY_ID", ""), org_id, token,visitIn_id,visit_intime,visitType);

                if (respo != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(respo);
                        // success, response and response.message are all required. A missing key
                        // throws JSONException and ends in showVisitFailed, so the screen stays
                        // open.
                        boolean success = jsonObject.getBoolean("success");
                        JSONObject response = jsonObject.getJSONObject("response");


                        Log.e("response", response.toString());
                        String message = response.getString("message");

                        if (success) {
                            // The matching list refresh starts on its own thread and is not
                            // awaited, so the toast and the return below can happen while it is
                            // still running.
                            if (user_type.equalsIgnoreCase("customer")) {
                                getCustomerData();

                            } else {
                                getSupplierData();
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Utils.dismissProgressDialog();
                                    Toast.makeText(VisitActivity.this, message,
                                            Toast.LENGTH_SHORT).show();
                                    onBackPressed();

                                }
                            });

                        } else {
                            // A reply with success false still closes the screen after showing the
                            // server's message, unlike a null or unparsable reply.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Utils.dismissProgressDialog();
                                    Toast.makeText(VisitActivity.this, message,
                                            Toast.LENGTH_SHORT).show();
                                    onBackPressed();

                                }
                            });
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                        showVisitFailed();
                    }


                } else {
                    showVisitFailed();
                }
            }

        }).start();
    }

    /**
     * Used for a null or unparsable reply. It dismisses the progress dialog but leaves the screen
     * open so the user can mark the visit again.
     */
    private void showVisitFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.dismissProgressDialog();
                Toast.makeText(VisitActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Fetches customers changed since the stored timestamp_customer value, sending an empty
     * timestamp on first use. Each customer is written into the local database: a known cust_id is
     * updated and an unknown one inserted. The request runs on a background thread, while parsing
     * and database writes run inside the runOnUiThread block.
     */
    void getCustomerData() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                String mSqlDateTime = mPRefs.getString("timestamp_customer", "");
                // The query limits the list to the logged-in user and company, and mdf_dt_time
                // limits it to changes after the stored timestamp. The token is passed separately.
                final String respo = WebAccess.executeGetRequest("customer/lists?logged_in_userid=" + user_id + "&comp_id=" + comp_id +
                        "&mdf_dt_time=" + mSqlDateTime, mPRefs.getString("TOKEN", ""));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (respo != null) {
                            try {

                                JSONObject jsonObject = new JSONObject(respo);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    JSONObject response = jsonObject.getJSONObject("response");
                                    JSONArray array = response.getJSONArray("result");
                                    // The server's new timestamp is saved only after every row has
                                    // been stored. Any JSONException or NumberFormatException
                                    // skips that save, so the next refresh asks for the same
                                    // changes again, while rows already written before the failure
                                    // remain.
                                    final String stumpDtTime = jsonObject.getString("mdf_dt_time");

                                    Log.e("timer", array.toString());
                                    for (int j = 0; j < array.length(); j++) {
                                        JSONObject pdtObj = array.getJSONObject(j);
                                        // The rating is read from the response object, not from
                                        // the row, so every customer in one batch gets the same
                                        // value; it is 0 when the key is absent.
                                        double customer_rating=0;

                                        if (response.has("customer_rating")) {
                                            customer_rating = response.optDouble("customer_rating");
                                        }
                                        JSONArray infoArray = pdtObj.getJSONArray("cust_info");
                                        // Only the first cust_info entry is used; an empty array
                                        // throws JSONException and ends the whole batch.
                                        JSONObject infoObj = infoArray.getJSONObject(0);

                                        // An existing cust_id is updated in place. The update call
                                        // takes no closing percentage, vehicle count or stage;
                                        // only the insert branch stores those.
                                        if (db.CheckIdAvailableinCustomer(infoObj.getInt("cust_id"))) {

                                            // optString returns "" for a missing
                                            // cust_special_disc_per. Float.parseFloat then throws
                                            // NumberFormatException, which the catch below
                                            // handles.
                                            int lastInsertid = db.updateCustomersByAPI(infoObj.getInt("cust_id"),
                                                    infoObj.getString("cust_name"),
                                                    getProfileImages(infoObj.optJSONArray("cust_pic_lst")),
                                                    infoObj.getInt("org_id"),
                                                    infoObj.getString("org_name"),
                                                    infoObj.optInt("cust_type_id"),
                                                    infoObj.getString("cust_type_name"),
                                                    infoObj.optInt("route_id"),
                                                    infoObj.getString("route_name"),
                                                    infoObj.optInt("cust_status"),
                                                    infoObj.getString("status_name"),
                                                    pdtObj.getString("add_dt"),
                                                    pdtObj.getString("user_fname"),
                                                    infoObj.getString("cust_latitude"),
                                                    infoObj.getString("cust_longitude"),
                                                    infoObj.getString("cust_cont_name"),
                                                    infoObj.getString("cust_cont_number"),
                                                    infoObj.getString("cust_cont_email"),
                                                    infoObj.getString("cust_alt_cont_name"),
                                                    infoObj.getString("cust_alt_cont_number"),
                                                    infoObj.getString("cust_alt_cont_email"),
                                                    "",
                                                    "",
                                                    infoObj.getString("cust_normal_address"),
                                                    infoObj.getString("cust_land_address"),
                                                    infoObj.getString("cust_state_address"),
                                                    infoObj.getString("cust_city_address"),
                                                    infoObj.getString("cust_pincode_address"),
                                                    infoObj.getString("cust_drug_lic_no"),
                                                    infoObj.getString("cust_tin_no"),
                                                    infoObj.getString("cust_estab_no"),
                                                    infoObj.getString("cust_vat_no"),
                                                    infoObj.getString("cust_remarks"),
                                                    "1",
                                                    infoObj.getString("cust_special_disc_applicable"),
                                                    Float.parseFloat(infoObj.optString("cust_special_disc_per")),
                                                    infoObj.getString("cust_user_name"),
                                                    infoObj.getString("cust_user_number"),
                                                    infoObj.getString("cust_user_email"),
                                                    infoObj.getInt("hidden"),
                                                    infoObj.getInt("visit_count"),
                                                    infoObj.getInt("total_order_count"),
                                                    infoObj.getInt("total_price"),
                                                    infoObj.getInt("order_count"),
                                                    infoObj.optInt("daily_visit_count"),
                                                    infoObj.optInt("daily_order_count"),
                                                    infoObj.optInt("daily_total_price"),
                                                    infoObj.optInt("weekly_visit_count"),
                                                    infoObj.optInt("weekly_order_count"),
                                                    infoObj.optInt("weekly_total_price"),
                                                    infoObj.optInt("monthly_visit_count"),
                                                    infoObj.optInt("monthly_order_count"),
                                                    infoObj.optInt("monthly_total_price"),
                                                    infoObj.optInt("yearly_visit_count"),
                                                    infoObj.optInt("yearly_order_count"),
                                                    infoObj.optInt("yearly_total_price"),
                                                    false,
                                                    "",
                                                    customer_rating);

                                            // Related rows are refreshed only when the update
                                            // reports an id other than -1. Existing supplier links
                                            // for this customer are deleted first, so the server's
                                            // list replaces them rather than adding to them.
                                            if (lastInsertid != -1) {
                                                JSONArray supplierListArray = infoObj.getJSONArray("supplst");
                                                db.deleteAssignSupplierCustomer(pdtObj.getInt("cust_id"));
                                                for (int l = 0; l < supplierListArray.length(); l++) {
                                                    JSONObject supplierListObj = supplierListArray.getJSONObject(l);
                                                    db.addAssignSupplierListCustomer(supplierListObj.getInt("sup_id"),
                                                            supplierListObj.getString("sup_name"),
                                                            supplierListObj.optString("sup_normal_address"),
                                                            supplierListObj.optString("sup_land_address"),
                                                            supplierListObj.optString("sup_state_address"),
                                                            supplierListObj.optString("sup_city_address"),
                                                            supplierListObj.optString("sup_pincode_address"),
                                                            pdtObj.getInt("cust_id"));

                                                }
                                            }

                                            if (lastInsertid != -1) {
                                                JSONArray assignsalesmanArray = infoObj.getJSONArray("assignsalesmanlst");
                                                // Assigned salesmen follow the same replace-then-add
                                                // pattern, linked under the row's cust_id.
                                                db.deleteAssignSalesmanCustomer(pdtObj.getInt("cust_id"));
                                                for (int l = 0; l < assignsalesmanArray.length(); l++) {
                                                    JSONObject assignsalesmanObj = assignsalesmanArray.getJSONObject(l);
                                                    db.addAssignSalesmanListCustomer(assignsalesmanObj.getInt("user_id"),
                                                            assignsalesmanObj.getString("user_fname"),
                                                            assignsalesmanObj.getString("user_profile_pic"),
                                                            assignsalesmanObj.getInt("route_count"),
                                                            assignsalesmanObj.getInt("customer_count"),
                                                            pdtObj.getInt("cust_id"));
                                                }
                                            }

                                            if (lastInsertid != -1) {
                                                // This array is optional: optJSONArray gives null
                                                // when it is missing, and the step is then skipped.
                                                // Each entry is passed to
                                                // updateCustomerLastOrderSupplier in array order.
                                                JSONArray supplierorderArray = pdtObj.optJSONArray("last_ord_sup_assign_details");

                                                if (supplierorderArray!=null){
                                                    for (int m = 0; m < supplierorderArray.length(); m++) {
                                                        JSONObject supplierodrObj = supplierorderArray.getJSONObject(m);
                                                        db.updateCustomerLastOrderSupplier(infoObj.getInt("cust_id"),
                                                                supplierodrObj.optInt("sup_id"),
                                                                supplierodrObj.getString("sup_name"));
                                                    }
                                                }

                                            }
                                            // A local broadcast is sent for each customer row so
                                            // that listening screens in the app can reload. It is
                                            // sent whatever value lastInsertid has.
                                            Intent intent = new Intent("insert_customer");
                                            LocalBroadcastManager.getInstance(VisitActivity.this).sendBroadcast(intent);



                                        } else {

                                            // New customers go through addCustomersByAPI, which
                                            // also stores closing_percentage, number_of_vehicle
                                            // and stage as strings; each is empty when absent.
                                            int lastInsertid = db.addCustomersByAPI(infoObj.getInt("cust_id"),
                                                    infoObj.getString("cust_name"),
                                                    getProfileImages(infoObj.optJSONArray("cust_pic_lst")),
                                                    infoObj.getInt("org_id"),
                                                    infoObj.getString("org_name"),
                                                    infoObj.optInt("cust_type_id"),
                                                    infoObj.getString("cust_type_name"),
                                                    infoObj.optInt("route_id"),
                                                    infoObj.getString("route_name"),
                                                    infoObj.optInt("cust_status"),
                                                    infoObj.getString("status_name"),
                                                    pdtObj.getString("add_dt"),
                                                    pdtObj.getString("user_fname"),
                                                    infoObj.getString("cust_latitude"),
                                                    infoObj.getString("cust_longitude"),
                                                    infoObj.getString("cust_cont_name"),
                                                    infoObj.getString("cust_cont_number"),
                                                    infoObj.getString("cust_cont_email"),
                                                    infoObj.getString("cust_alt_cont_name"),
                                                    infoObj.getString("cust_alt_cont_number"),
                                                    infoObj.getString("cust_alt_cont_email"),
                                                    "",
                                                    "",
                                                    infoObj.getString("cust_normal_address"),
                                                    infoObj.getString("cust_land_address"),
                                                    infoObj.getString("cust_state_address"),
                                                    infoObj.getString("cust_city_address"),
                                                    infoObj.getString("cust_pincode_address"),
                                                    infoObj.getString("cust_drug_lic_no"),
                                                    infoObj.getString("cust_tin_no"),
                                                    infoObj.getString("cust_estab_no"),
                                                    infoObj.getString("cust_vat_no"),
                                                    infoObj.getString("cust_remarks"),
                                                    "1",
                                                    infoObj.getString("cust_special_disc_applicable"),
                                                    Float.parseFloat(infoObj.optString("cust_special_disc_per")),
                                                    infoObj.getString("cust_user_name"),
                                                    infoObj.getString("cust_user_number"),
                                                    infoObj.getString("cust_user_email"),
                                                    infoObj.getInt("hidden"),
                                                    infoObj.getInt("visit_count"),
                                                    infoObj.getInt("total_order_count"),
                                                    infoObj.getInt("total_price"),
                                                    infoObj.getInt("order_count"),
                                                    infoObj.optInt("daily_visit_count"),
                                                    infoObj.optInt("daily_order_count"),
                                                    infoObj.optInt("daily_total_price"),
                                                    infoObj.optInt("weekly_visit_count"),
                                                    infoObj.optInt("weekly_order_count"),
                                                    infoObj.optInt("weekly_total_price"),
                                                    infoObj.optInt("monthly_visit_count"),
                                                    infoObj.optInt("monthly_order_count"),
                                                    infoObj.optInt("monthly_total_price"),
                                                    infoObj.optInt("yearly_visit_count"),
                                                    infoObj.optInt("yearly_order_count"),
                                                    infoObj.optInt("yearly_total_price"),
                                                    false,
                                                    "",
                                                    pdtObj.optString("closing_percentage"),
                                                    pdtObj.optString("number_of_vehicle"),
                                                    pdtObj.optString("stage"),
                                                    customer_rating);

                                            if (lastInsertid != -1) {
                                                // No delete is done before adding links in this
                                                // branch, because the customer was not in the
                                                // database before this insert.
                                                JSONArray supplierListArray = infoObj.getJSONArray("supplst");
                                                for (int l = 0; l < supplierListArray.length(); l++) {
                                                    JSONObject supplierListObj = supplierListArray.getJSONObject(l);
                                                    db.addAssignSupplierListCustomer(supplierListObj.getInt("sup_id"),
                                                            supplierListObj.getString("sup_name"),
                                                            supplierListObj.optString("sup_normal_address"),
                                                            supplierListObj.optString("sup_land_address"),
                                                            supplierListObj.optString("sup_state_address"),
                                                            supplierListObj.optString("sup_city_address"),
                                                            supplierListObj.optString("sup_pincode_address"),
                                                            pdtObj.getInt("cust_id"));
                                                }
                                            }

                                            if (lastInsertid != -1) {
                                                JSONArray assignsalesmanArray = infoObj.getJSONArray("assignsalesmanlst");
                                                for (int l = 0; l < assignsalesmanArray.length(); l++) {
                                                    JSONObject assignsalesmanObj = assignsalesmanArray.getJSONObject(l);
                                                    db.addAssignSalesmanListCustomer(assignsalesmanObj.getInt("user_id"),
                                                            assignsalesmanObj.getString("user_fname"),
                                                            assignsalesmanObj.getString("user_profile_pic"),
                                                            assignsalesmanObj.getInt("route_count"),
                                                            assignsalesmanObj.getInt("customer_count"),
                                                            pdtObj.getInt("cust_id"));
                                                }
                                            }

                                            if (lastInsertid != -1) {
                                                JSONArray supplierorderArray = pdtObj.optJSONArray("last_ord_sup_assign_details");
                                                if (supplierorderArray!=null){
                                                    for (int m = 0; m < supplierorderArray.length(); m++) {
                                                        JSONObject supplierodrObj = supplierorderArray.getJSONObject(m);
                                                        db.updateCustomerLastOrderSupplier(infoObj.getInt("cust_id"),
                                                                supplierodrObj.optInt("sup_id"),
                                                                supplierodrObj.getString("sup_name"));
                                                    }
                                                }

                                            }
                                            Intent intent = new Intent("insert_customer");
                                            LocalBroadcastManager.getInstance(VisitActivity.this).sendBroadcast(intent);

                                        }
                                    }
                                    // Saved with apply, which writes asynchronously; the next call
                                    // to this method sends this value as mdf_dt_time.
                                    mPRefs.edit().putString("timestamp_customer", stumpDtTime).apply();
                                }

                            } catch (JSONException | NumberFormatException e) {

                                e.printStackTrace();
                            }


                        }
                    }
                });
            }

        }).start();
    }

    /**
     * Fetches suppliers changed since timestamp_supplier, limited by company, user and
     * organisation. When success is true, the raw reply is handed to AddData.funAddSupplierList.
     * Only the success flag and the presence of response.result are checked here; a missing key
     * throws JSONException and nothing is passed on.
     */
    void getSupplierData() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                String mSqlDateTime = mPRefs.getString("timestamp_supplier", "");

                final String respo = WebAccess.executeGetRequest("supplier/lists?comp_id=" + comp_id +
                        "&logged_in_userid=" + user_id + "&org_id=" + org_id +
                        "&mdf_dt_time=" + mSqlDateTime, mPRefs.getString("TOKEN", ""));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (respo != null) {
                            try {

                                JSONObject jsonObject = new JSONObject(respo);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    JSONObject response = jsonObject.getJSONObject("response");
                                    JSONArray array = response.getJSONArray("result");
                                    AddData.funAddSupplierList(respo,mPRefs,db,getApplicationContext());
                                }

                            } catch (JSONException e) {

                                e.printStackTrace();
                            }


                        }
                    }
                });
            }

        }).start();
    }

    /**
     * Joins the image entries with newline separators into one string for the database. For
     * example, ["a.jpg", "b.jpg"] becomes a.jpg, a newline, then b.jpg. A null or empty array
     * gives an empty string.
     */
    public String getProfileImages(JSONArray imgArray) throws JSONException {
        List<String> listpdt = new ArrayList<String>();
        if (imgArray != null) {
            for (int j = 0; j < imgArray.length(); j++) {
                String images = imgArray.getString(j);
                listpdt.add(images);
            }
        }
        return TextUtils.join("\n", listpdt);
    }
}
