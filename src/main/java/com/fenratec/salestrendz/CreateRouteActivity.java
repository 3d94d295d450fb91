/*
 * Lets the user name a new route, pick the customers to assign to it and post it to the server,
 * then refreshes the locally stored route list. Tapping the assign field opens a customer picker
 * whose chosen ids come back through onActivityResult into ids. Tapping done turns ids into
 * indexed form fields, validates the name and hands everything to createRoute. createRoute posts
 * on a worker thread and, on a success reply carrying a message, runs route_runnable on that same
 * thread to pull changed routes into the DatabaseHandler tables before closing the screen. Stored
 * preferences supply the user, company, organisation, token, labels and the route sync timestamp.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateRouteActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText et_assign_sup;
    private EditText ev_route_name;
    private ImageButton btn_back;
    private TextView tv_title;
    private TextView txt_done;
    /**
     * Display words for route and customer, read from preferences in onCreate and used by init to
     * build the hints and title, so they must be set before init runs.
     */
    private String LABLE_Route = "";
    private String LABLE_Customer = "";
    private SwitchCompat sb_map_enable;
    /**
     * Organisation sent with each new route; it is -1 when the preference is absent.
     */
    private int organization_id;
    private String comp_id = "";
    private SharedPreferences mPRefs;
    private String user_id = "";
    private TextInputLayout txt_route_name, txt_assign_customer;
    /**
     * Customer ids chosen in AssignCustomerActivity. It starts empty in init, is sent back to the
     * picker so it can show the current choice, and is replaced wholesale by each OK result.
     */
    ArrayList<Integer> ids;
    private DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_route);
        db = DatabaseHandler.getInstance(this);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        LABLE_Route = mPRefs.getString("lbl_Route", "Route");
        LABLE_Customer = mPRefs.getString("lbl_Customer", "Customer");
        organization_id = mPRefs.getInt("ORGANISATION_ID", -1);
        // init must run after the labels are loaded and before the listeners below, which need the
        // views it finds.
        init();
        btn_back.setOnClickListener(this);
        txt_done.setOnClickListener(this);
        et_assign_sup.setOnClickListener(this);
        Utils.setupUI(findViewById(R.id.activity_main), this);
    }

    void init() {
        et_assign_sup = findViewById(R.id.et_assign_sup);
        ev_route_name = findViewById(R.id.ev_route_name);
        sb_map_enable = findViewById(R.id.sb_map_enable);
        txt_route_name = findViewById(R.id.txt_route_name);
        txt_assign_customer = findViewById(R.id.txt_assign_customer);
        txt_route_name.setHint(LABLE_Route.toUpperCase() + " NAME");
        txt_assign_customer.setHint("ASSIGN " + LABLE_Customer.toUpperCase() + "S");
        // The switch size comes from a dimension resource read as a raw float and applied as a
        // scale factor on both axes, so a value of 1.0 leaves it at its normal size.
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.swich_width_height, typedValue, true);
        float swichLayoutSize = typedValue.getFloat();
        sb_map_enable.setScaleX(swichLayoutSize);
        sb_map_enable.setScaleY(swichLayoutSize);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Create " + LABLE_Route);
        txt_done = findViewById(R.id.txt_done);
        btn_back = findViewById(R.id.btn_back);
        ids = new ArrayList<>();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the context only above API 29; on older versions the plain context is
        // used.
        if (android.os.Build.VERSION.SDK_INT > 29) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onClick(View v) {
        // The three checks are separate ifs, but a view has a single id, so at most one branch
        // runs per click.
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
        if (v.getId() == R.id.txt_done) {
            Map<String, String> params = new HashMap<>();
            // Each chosen id becomes its own indexed field; for example ids [7, 12] give
            // other_assign_route_cust_list_ids[0]=7 and other_assign_route_cust_list_ids[1]=12,
            // and an empty list adds no field.
            int z = 0;
            if (ids != null) {
                for (int i : ids) {
                    params.put("other_assign_route_cust_list_ids[" + z + "]", String.valueOf(i));
                    Log.e("params..", params.toString());
                    z++;
                }
            }
            // The map is built before validation but is only sent when the device is online and
            // the name has at least five characters.
            if (isValid())
                createRoute(ev_route_name.getText().toString(), "active", organization_id,
                        user_id, comp_id, params, mPRefs.getString("TOKEN", ""));
        }
        if (v.getId() == R.id.et_assign_sup) {
            // The current ids go to the picker, and request code 1 ties its reply to
            // onActivityResult.
            Intent intent = new Intent(getApplicationContext(), AssignCustomerActivity.class);
            intent.putIntegerArrayListExtra("ids", ids);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Adds the route fields to the caller's map, so params ends up holding both the customer ids
     * and the route data, then posts it off the UI thread with a progress dialog showing until a
     * reply is handled.
     */
    void createRoute(final String route_name, String status, int org_id,
                     String logged_in_userid, String comp_id,
                     final Map<String, String> params, final String token) {
        Utils.showProgressDialog(this, "");

        params.put("route_name", route_name);
        params.put("route_status", status);
        params.put("org_id", String.valueOf(org_id));
        params.put("comp_id", comp_id);
        params.put("logged_in_userid", logged_in_userid);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // A blocking call, which is why the whole exchange runs on this thread; a null
                // result goes to dismissWithError and keeps the screen open.
                String res = WebAccess.executePostRequest("route/insert", params, token);
                if (res != null) {
                    try {
                        JSONObject pobj = new JSONObject(res);
                        boolean success = pobj.getBoolean("success");

                        if (success) {
                            if (pobj.has("response")) {
                                JSONObject obj = pobj.getJSONObject("response");
                                if (obj.has("message")) {
                                    final String msg = obj.getString("message");
                                    // Runs synchronously here, so the local route tables are
                                    // refreshed before the dialog closes and the screen is left.
                                    route_runnable();
                                    // the picked customers' route links (the route list counts them), as an add_route push syncs them
                                    Utils.CallServiceSyc("AllSyc");
                                    Utils.dismissProgressDialog();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(CreateRouteActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            // Back navigation happens only after the refresh has
                                            // finished and the sync request has been issued.
                                            onBackPressed();
                                        }
                                    });
                                }
                            }
                        } else {
                            // A reply whose success is false still closes the screen after the
                            // toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CreateRouteActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    onBackPressed();
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON only closes the dialog; no message is shown and the
                        // screen stays open.
                        Utils.dismissProgressDialog();
                    }

                } else {
                    dismissWithError();
                }
            }
        });
        thread.start();
    }

    /**
     * Used when the post returns no body: closes the dialog and toasts on the UI thread, leaving
     * the form as it is for another try.
     */
    private void dismissWithError() {
        Utils.dismissProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CreateRouteActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Checks run in order and stop at the first failure, each showing its own message: no
     * connection, then an empty name, then a name of one to four characters, so "Road" is rejected
     * while "Route" passes.
     */
    boolean isValid() {
        if (!Utils.isOnline(this)) {
            Utils.noInternetDialog(this);
            return false;
        } else if (ev_route_name.getText().toString().length() == 0) {
            Toast.makeText(this, "Enter Route Name..!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (ev_route_name.getText().toString().length() < 5) {
            Toast.makeText(this, "The route name must be at least 5 characters...!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's OK result replaces ids, so a cancel keeps the earlier choice; the
        // field shows the count, for example 3 for three customers, not their names.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ids = data.getIntegerArrayListExtra("ids");
            et_assign_sup.setText(String.valueOf(ids.size()));
        }

    }
    /**
     * Fetches routes changed since the stored timestamp and merges them into the local database;
     * it makes a blocking network call, so it must run off the UI thread. The stored timestamp
     * moves forward only after every entry is processed, so a JSONException part way through
     * leaves it unchanged and the next call fetches the same window again.
     */
    void route_runnable() {
        String timestamp = mPRefs.getString("timestamp_route", "");
        String response = WebAccess.executeGetRequest("route/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                boolean success = object.getBoolean("success");
                // mdf_dt_time is read before success is checked, so a reply without it throws and
                // nothing is stored.
                String mdf_dt_time = object.getString("mdf_dt_time");
                if (success) {
                    JSONArray array = object.getJSONObject("response").getJSONArray("result");
                    Log.d("timer", "Response:" + array.toString());
                    // Each result holds a route_info array; every route in it is either updated or
                    // inserted depending on whether its route_id is already stored.
                    for (int m = 0; m < array.length(); m++) {
                        final JSONObject object1 = array.getJSONObject(m);
                        JSONArray jsonArray = object1.getJSONArray("route_info");
                        for (int n = 0; n < jsonArray.length(); n++) {
                            final JSONObject object2 = jsonArray.getJSONObject(n);
                            long result = -1;
                            if (db.CheckIdAvailableRoute((object2.getInt("route_id")))) {
                                // optInt fills absent counts and totals with 0 and route_status
                                // may be absent, while the getString fields are required and, when
                                // absent, throw and abort the rest of the sync.
                                result = db.updateRouteByAPI(object2.getString("route_id"), object2.getString("route_name"),
                                        object2.getString("org_id"), object2.getString("org_name"), object2.optString("route_status"),
                                        object2.getString("status_name"), object2.getString("add_dt"),
                                        object2.getString("route_notes"), object2.optInt("total_order_count"),
                                        object2.optInt("total_order_amnt"), object2.optInt("total_visit_count"),
                                        object2.optInt("daily_visit_count"), object2.optInt("daily_order_count"), object2.optInt("daily_total_price"),
                                        object2.optInt("weekly_visit_count"), object2.optInt("weekly_order_count"), object2.optInt("weekly_total_price"),
                                        object2.optInt("monthly_visit_count"), object2.optInt("monthly_order_count"), object2.optInt("monthly_total_price"),
                                        object2.optInt("yearly_visit_count"), object2.optInt("yearly_order_count"), object2.optInt("yearly_total_price"));

                                // ADD ROUTE All USERS FROM JSON ARRAY
                                if (result != -1) {
                                    // A result of -1 means the route row was not written, so its
                                    // salesman and customer lists are skipped.
                                    JSONArray allAsignND = jsonArray.getJSONObject(n).getJSONArray("assignsalesreplst");
                                    // The child rows are keyed by route_info's route_id, as the
                                    // route row itself is.
                                    db.deleteRouteSalesmanList(object2.getInt("route_id"));
                                    for (int i = 0; i < allAsignND.length(); i++) {
                                        final JSONObject object3 = allAsignND.getJSONObject(i);

                                        db.addRouteSalesmanList(object3.getInt("user_id"),
                                                object3.getString("user_fname"),
                                                object2.getInt("route_id"),
                                                object2.getInt("org_id"));
                                    }
                                }


                                // ADD ROUTE All CUSTOMERS FROM JSON ARRAY
                                if (result != -1) {
                                    JSONArray allAsignND = jsonArray.getJSONObject(n).getJSONArray("customerlst");
                                    // The same clear-then-add step for customers, so a customer
                                    // taken off the route in the reply disappears locally.
                                    db.deleteRouteCustomerList(object2.getInt("route_id"));
                                    for (int i = 0; i < allAsignND.length(); i++) {
                                        final JSONObject object3 = allAsignND.getJSONObject(i);

                                        db.addRouteCustomerList(object3.getInt("cust_id"),
                                                object3.getString("cust_name"),
                                                object2.getInt("route_id"),
                                                object2.getInt("org_id"));
                                    }
                                }
                            } else {
                                // A newly inserted route has no child rows yet, so its lists below
                                // are only added, not cleared first.
                                result = db.addRouteByAPI(object2.getString("route_id"), object2.getString("route_name"),
                                        object2.getString("org_id"), object2.getString("org_name"), object2.optString("route_status"),
                                        object2.getString("status_name"), object2.getString("add_dt"),
                                        object2.getString("route_notes"), object2.optInt("total_order_count"),
                                        object2.optInt("total_order_amnt"), object2.optInt("total_visit_count"),
                                        object2.optInt("daily_visit_count"), object2.optInt("daily_order_count"), object2.optInt("daily_total_price"),
                                        object2.optInt("weekly_visit_count"), object2.optInt("weekly_order_count"), object2.optInt("weekly_total_price"),
                                        object2.optInt("monthly_visit_count"), object2.optInt("monthly_order_count"), object2.optInt("monthly_total_price"),
                                        object2.optInt("yearly_visit_count"), object2.optInt("yearly_order_count"), object2.optInt("yearly_total_price"));

                                // ADD ROUTE All USERS FROM JSON ARRAY
                                if (result != -1) {
                                    JSONArray allAsignND = jsonArray.getJSONObject(n).getJSONArray("assignsalesreplst");
                                    for (int i = 0; i < allAsignND.length(); i++) {
                                        final JSONObject object3 = allAsignND.getJSONObject(i);

                                        db.addRouteSalesmanList(object3.getInt("user_id"),
                                                object3.getString("user_fname"),
                                                object2.getInt("route_id"),
                                                object2.getInt("org_id"));
                                    }
                                }


                                // ADD ROUTE All CUSTOMERS FROM JSON ARRAY
                                if (result != -1) {
                                    JSONArray allAsignND = jsonArray.getJSONObject(n).getJSONArray("customerlst");
                                    for (int i = 0; i < allAsignND.length(); i++) {
                                        final JSONObject object3 = allAsignND.getJSONObject(i);

                                        db.addRouteCustomerList(object3.getInt("cust_id"),
                                                object3.getString("cust_name"),
                                                object2.getInt("route_id"),
                                                object2.getInt("org_id"));
                                    }
                                }
                            }
                        }
                    }
                    // route_api marks that a route sync has finished at least once; the saved
                    // mdf_dt_time is sent as the timestamp on the next call.
                    mPRefs.edit().putBoolean("route_api", true).putString("timestamp_route", mdf_dt_time).apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
