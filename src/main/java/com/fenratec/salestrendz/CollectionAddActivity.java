/*
 * Records a payment collected from a supplier or a customer and saves it to the server or, when
 * offline, to the local database. The form gathers an amount, a payment type, a date, remarks and
 * the orders picked in a separate screen. Whether the launching intent carries "selected_sup_id"
 * or "selected_cust_id" decides which party is paid. onResume reads the device location into
 * latitude/longitude, onActivityResult fills orderIdsText from the order picker, and
 * popupCollectionType sets the payment mode id. The Save click in onClick checks those values and
 * sends them on. The add_collection flag blocks a second save while one is running.
 */
package com.fenratec.salestrendz;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own view clicks and the date picker's result; both callbacks arrive on the UI
 * thread.
 */
public class CollectionAddActivity extends AppCompatActivity  implements View.OnClickListener , DatePickerDialog.OnDateSetListener{

    /**
     * Seeds the initial date text and the date picker. onDateSet never updates it, so the picker
     * always reopens at the date the screen was created.
     */
    Calendar cal = Calendar.getInstance();
    private TextView txtaddpaymentreceiptcollectedremarks, txtaddpaymentreceiptcollectedtitle, edtaddpaymentreceiptcollectedname;
    private TextView txtaddpaymentreceiptcashtitle, txtaddpaymentreceiptcashvalue;
    private LinearLayout lladdpaymentagainstorder, lladdpaymentdate,lladdcollectiontype;
    private ImageView imgaddpaymentdate;
    private TextView txtshowresult, txtaddpaymentreceiptamounttitle, txtaddpaymentreceiptdatetitle, txtaddpaymentreceiptdatevalue;
    private TextView txtRightTitle, txtMain;
    private ImageView btnBack;
    private TextView txtother,  txtcash, txtcheque;
    private View viewstartsupply;
    private DatabaseHandler db;
    private SharedPreferences mPRefs;
    private EditText edtaddpaymentreceiptamountvalue, edtaddpaymentreceiptcollectedremarksvalue;
    /**
     * Starts with empty "ids" and "count" entries and is passed to the order picker. It is
     * replaced by the map the picker returns, whose "ids" value becomes orderIdsText.
     */
    private HashMap<String, String> map_supplier = new HashMap<>();
    ArrayList<Integer> ids;
    /**
     * orderIdsText holds comma-separated order ids with the brackets stripped. It stays null until
     * an order pick returns, and Save refuses to run while it is empty.
     */
    String orderIdsText, comp_id, user_id, user_name;
    int org_id;
    /**
     * Payment mode id set by popupCollectionType: 1 for Cash, 2 for Cheque, 3 for Other. It is 0
     * until chosen and is sent as payment_mode_type_id or stored offline.
     */
    int id;
    /**
     * Text made by String.valueOf on the tracker's Double values, so a missing fix reads "0.0".
     * Both stay null until a location has been read.
     */
    String latitude, longitude;
    /**
     * A value of 0 means that party was not chosen. On the offline path, a nonzero selected_sup_id
     * marks the record as "supplier".
     */
    int selected_sup_id=0,selected_cust_id=0;
    /**
     * Formats in UTC once onCreate sets its zone, so the date text shows the UTC clock rather than
     * local time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar c = Calendar.getInstance();
    LocationTracker tracker;
    String mPermission = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private static final int REQUEST_CODE_PERMISSION = 2;
    /**
     * Cleared when a save starts. It is set back to true only when the network call returns
     * nothing, which lets the user retry.
     */
    boolean add_collection=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_add);

        db = DatabaseHandler.getInstance(getApplicationContext());
        edtaddpaymentreceiptcollectedremarksvalue = (EditText)findViewById(R.id.edt_add_payment_receipt_collected_remarks_value);
        txtaddpaymentreceiptcollectedremarks = (TextView)findViewById(R.id.txt_add_payment_receipt_collected_remarks);
        edtaddpaymentreceiptcollectedname = (TextView)findViewById(R.id.edt_add_payment_receipt_collected_name);
        txtaddpaymentreceiptcollectedtitle = (TextView)findViewById(R.id.txt_add_payment_receipt_collected_title);

        lladdcollectiontype = (LinearLayout)findViewById(R.id.ll_add_collection_type);
        txtaddpaymentreceiptcashvalue = (TextView)findViewById(R.id.txt_add_payment_receipt_cash_value);
        txtaddpaymentreceiptcashtitle = (TextView)findViewById(R.id.txt_add_payment_receipt_cash_title);
        lladdpaymentagainstorder = (LinearLayout)findViewById(R.id.ll_add_payment_against_order);
        txtshowresult = (TextView)findViewById(R.id.txt_show_result);
        edtaddpaymentreceiptamountvalue = (EditText)findViewById(R.id.edt_add_payment_receipt_amount_value);
        txtaddpaymentreceiptamounttitle = (TextView)findViewById(R.id.txt_add_payment_receipt_amount_title);
        lladdpaymentdate = (LinearLayout)findViewById(R.id.ll_add_payment_date);
        imgaddpaymentdate = (ImageView)findViewById(R.id.img_add_payment_date);
        txtaddpaymentreceiptdatevalue = (TextView)findViewById(R.id.txt_add_payment_receipt_date_value);
        txtaddpaymentreceiptdatetitle = (TextView)findViewById(R.id.txt_add_payment_receipt_date_title);
        // Must run before the first format call below, so the initial date text is already in UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            // The request is asynchronous, so onCreate goes on without waiting and onResume may
            // run before the user answers. Any exception is only printed.
            if (ActivityCompat.checkSelfPermission(this, mPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{mPermission},
                        REQUEST_CODE_PERMISSION);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtRightTitle = (TextView)findViewById(R.id.txt_right_title);
        btnBack = (ImageView)findViewById(R.id.btn_back);
        txtMain = (TextView)findViewById(R.id.tv_title);
        btnBack.setOnClickListener(this);
        txtMain.setText("PAYMENT");
        txtRightTitle.setText("Save");
        txtRightTitle.setOnClickListener(this);
        lladdpaymentagainstorder.setOnClickListener(this);
        lladdpaymentdate.setOnClickListener(this);
        lladdcollectiontype.setOnClickListener(this);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Missing keys read as "" or 0. The offline save parses user_id with Integer.parseInt, so
        // it must hold digits by then.
        user_id = mPRefs.getString("USER_ID","");
        comp_id = mPRefs.getString("COMPANY_ID","");
        org_id = mPRefs.getInt("ORGANISATION_ID",0);
        user_name=mPRefs.getString("USER_FNAME","");
        txtaddpaymentreceiptdatevalue.setText(dateFormat.format(cal.getTime()));

        // Gives the order picker both keys even before any order has been chosen.
        map_supplier.put("ids","");
        map_supplier.put("count","");

        Utils.setupUI(findViewById(R.id.activity_main), this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the order picker closes, so the name and location are read again
        // each time the screen returns.
        edtaddpaymentreceiptcollectedname.setText(user_name);
        // If both extras are present, the supplier id wins and the customer id stays 0.
        if (getIntent().hasExtra("selected_sup_id")){
           selected_sup_id = getIntent().getIntExtra("selected_sup_id", 0);
        }else if (getIntent().hasExtra("selected_cust_id")) {
            selected_cust_id = getIntent().getIntExtra("selected_cust_id", 0);
        }
        // A new tracker is built on every resume. The Save click reuses it, and onResume always
        // runs before a click can arrive.
        tracker = new LocationTracker(this, this);
        // If location is switched off or not allowed for the app, only an alert is shown and
        // latitude/longitude keep their earlier values (null on the first resume).
        if (!tracker.canGetLocation()) {
            tracker.showSettingsAlert();
        } else {
            if (!tracker.canAppGetLocation()) {
                tracker.showAppSettingsAlert();
            } else {
                Double lati = tracker.getLatitude();
                Double longi = tracker.getLongitude();
                latitude = String.valueOf(lati);
                longitude = String.valueOf(longi);
                // When both values come back as "0.0", they are read once more; the second read
                // can still be zero.
                if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                    lati = tracker.getLatitude();
                    longi = tracker.getLongitude();
                    latitude = String.valueOf(lati);
                    longitude = String.valueOf(longi);
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Runs only when the stored count is exactly 0, because a missing key reads as 1. In that
        // case result 1 is set before the screen closes.
        if (mPRefs != null && mPRefs.getInt(Constants.Visit_Activity_Count,1) ==0) {
            mPRefs.edit().putInt(Constants.Visit_Activity_Count,0).commit();
            setResult(1);
            System.out.println("Set in SharePreferanceRetrun Values" + String.valueOf(mPRefs.getInt(Constants.Visit_Activity_Count,1)));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.btn_back:
                // Result 1 is set first, then onBackPressed finishes the activity.
                setResult(1);
                onBackPressed();
                break;

            case R.id.ll_add_collection_type:
                popupCollectionType();
                break;

            case R.id.ll_add_payment_against_order:

                // Sends the current picks and both party ids. The answer comes back to
                // onActivityResult under request code 2.
                Intent intent = new Intent(getApplicationContext(),AgainstOrderActivity.class);
                intent.putExtra("map",map_supplier);
                intent.putExtra("sup_id", selected_sup_id);
                intent.putExtra("cust_id", selected_cust_id);
                startActivityForResult(intent,2);
                break;

            case R.id.txt_right_title:
                Utils.getCurrentTimeActivity();

                // Checks run in order: orders, then amount, then payment type. The first failure
                // shows a toast and nothing is saved. The amount is only checked for emptiness
                // here.
                if (TextUtils.isEmpty(orderIdsText))
                {
                    Toast.makeText(CollectionAddActivity.this,"Please select_target_name Order...",Toast.LENGTH_SHORT).show();
                }
                else if(edtaddpaymentreceiptamountvalue.getText().toString().isEmpty())
                {
                    Toast.makeText(CollectionAddActivity.this,"Please Enter Amount...",Toast.LENGTH_SHORT).show();
                }
                else if(txtaddpaymentreceiptcashvalue.getText().toString().isEmpty())
                {
                    Toast.makeText(CollectionAddActivity.this,"Please Select Payment Type...",Toast.LENGTH_SHORT).show();
                }

                else if (add_collection) {


                    // Location may be missing when it could not be read in onResume
                    if (longitude == null || latitude == null
                            || (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0"))) {
                        // Location is read again when onResume left it null or at 0.0.
                        Double lati = tracker.getLatitude();
                        Double longi = tracker.getLongitude();
                        latitude = String.valueOf(lati);
                        longitude = String.valueOf(longi);
                    }
                    if (longitude.equalsIgnoreCase("0") && latitude.equalsIgnoreCase("0")) {
                        Double lati = tracker.getLatitude();
                        Double longi = tracker.getLongitude();
                        latitude = String.valueOf(lati);
                        longitude = String.valueOf(longi);
                    }
                    // The result of this check chooses between posting now and storing the record
                    // locally.
                    boolean isOnline = Utils.isOnline(this);
                    if(isOnline) {
                        // Cleared before the background request starts, so a second tap is
                        // ignored. If neither party extra is present, nothing is sent and the flag
                        // stays false.
                        add_collection=false;
                    if (getIntent().hasExtra("selected_sup_id")){
                        selected_sup_id = getIntent().getIntExtra("selected_sup_id", 0);
                        // The 2 makes loadSupplierPayment send "sup_id" and call the supplier
                        // path. The customer branch below passes 1 for "cust_id".
                        loadSupplierPayment( "supplier",2,selected_sup_id,user_id,comp_id,txtaddpaymentreceiptdatevalue.getText().toString(),orderIdsText,edtaddpaymentreceiptcollectedremarksvalue.getText().toString(),edtaddpaymentreceiptamountvalue.getText().toString(),org_id,latitude,longitude);
                    }else if (getIntent().hasExtra("selected_cust_id")) {
                        selected_cust_id = getIntent().getIntExtra("selected_cust_id", 0);
                        loadSupplierPayment( "customer",1,selected_cust_id,user_id,comp_id,txtaddpaymentreceiptdatevalue.getText().toString(),orderIdsText,edtaddpaymentreceiptcollectedremarksvalue.getText().toString(),edtaddpaymentreceiptamountvalue.getText().toString(),org_id,latitude,longitude);
                    }
                    }
                    else {

                        // The flag stays false because the screen finishes after the local write.
                        add_collection=false;
                        // The id already set in onResume decides which extra is read again; the
                        // other id stays 0.
                        if(selected_sup_id !=0) {
                            selected_sup_id = getIntent().getIntExtra("selected_sup_id", 0);
                        } else {
                            selected_cust_id = getIntent().getIntExtra("selected_cust_id", 0);
                        }
                        // The local id is the current millisecond count reduced modulo
                        // Integer.MAX_VALUE, so it fits in an int. For example, 4,294,967,300 ms
                        // gives 6. The amount stored below is cut to an int, so "150.75" becomes
                        // 150.
                        long random = System.currentTimeMillis() % Integer.MAX_VALUE;
                        // Kept under the random id, with its orders, until the device is online
                        // again (Offline_Syc sends it).
                        db.addCollection((int) random, "", (int) Double.parseDouble(edtaddpaymentreceiptamountvalue.getText().toString()),
                                selected_cust_id, "", selected_sup_id, "", selected_sup_id != 0 ? "supplier" : "customer",
                                Utils.getCurrentTimeActivity(), latitude, longitude, latitude, longitude,
                                txtaddpaymentreceiptdatevalue.getText().toString(), id, txtaddpaymentreceiptcashvalue.getText().toString(),
                                edtaddpaymentreceiptcollectedremarksvalue.getText().toString(), "collected", Integer.parseInt(user_id), user_name,
                                "", org_id, true, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),
                                mPRefs.getString("Visit_in_Type", ""), Utils.getCurrentTimeActivity());
                        // Each id is split on commas and trimmed, then linked to the local id; for
                        // example, "12, 15" gives rows for 12 and 15. Every piece must be numeric,
                        // or parseInt throws.
                        for (String ord_id : orderIdsText.split(",")) {
                            db.addCollectionOrder(0, (int) random, Integer.parseInt(ord_id.trim()));
                        }

                        // commit writes synchronously, so the count is stored before finish runs.
                        mPRefs.edit().putInt(Constants.Visit_Activity_Count,1).commit();

                        Toast.makeText(getApplicationContext(), "data added offline successfully", Toast.LENGTH_SHORT).show();

                        finish();

                    }

                }
                break;

            case R.id.ll_add_payment_date:

                // Opens at cal's date, which is the date the screen was created, not the last date
                // picked.
                new DatePickerDialog(this,this,cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The new Calendar keeps the current time of day and replaces only the date; month is
        // zero-based, as the picker gives it. Because the format is UTC, a pick at 01:00 local
        // time in UTC+5:30 shows the previous day at 19:30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,month,dayOfMonth);
        txtaddpaymentreceiptdatevalue.setText("" + dateFormat.format(calendar.getTime()));
    }

    /**
     * Posts to "<usertype>/collection/insert" on a background thread while a progress dialog is
     * shown. out_cust_sup of 1 sends the party id as "cust_id"; any other value sends it as
     * "sup_id". The receipt argument carries the remarks text.
     */
    void loadSupplierPayment(final String usertype ,int out_cust_sup, int out_cust_sup_id, String loggedid, String comp_id, String date,String orderid, String receipt,String amount, int org_id,String latitude, String longitude) {

        Utils.showProgressDialog(this, "");
        final Map<String, String> params = new HashMap<String, String>();
        params.put("logged_in_userid", loggedid);
        params.put("comp_id", comp_id);
        params.put(out_cust_sup == 1 ? "cust_id" : "sup_id", String.valueOf(out_cust_sup_id));
        params.put("coll_date", date);
        params.put("ord_id", orderid);
        params.put("coll_reciept_no", "");
        // Uses the field set by popupCollectionType, not a parameter, so the mode chosen on screen
        // is what gets sent.
        params.put("payment_mode_type_id", String.valueOf(id));
        params.put("coll_payment_text", receipt);
        params.put("coll_amount", amount);
        params.put("org_id", String.valueOf(org_id));
        params.put("coll_latitude", latitude);
        params.put("coll_longitude", longitude);

        // With a "" default, a missing key reads as "", so empty visit fields are sent in that
        // case.
        if (mPRefs.getString("Visit_in_id", "") != null && mPRefs.getString("Visit_in_Time", "") != null) {
            params.put("visit_id", mPRefs.getString("Visit_in_id", ""));
            params.put("visit_intime", mPRefs.getString("Visit_in_Time", ""));
            params.put("type", mPRefs.getString("Visit_in_Type", ""));
        }


        // The request runs off the UI thread, and every screen change is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The stored token is passed on every request; a missing token is sent as "".
                final String jsonString = WebAccess.executePostRequest(usertype + "/collection/insert", params, mPRefs.getString("TOKEN", ""));

                if (jsonString != null) {
                    Utils.dismissProgressDialog();
                    try {
                        // Expects success plus a response object holding message, and optionally
                        // visit_id and datetime. A missing key throws JSONException, which is only
                        // printed.
                        JSONObject jsonObj = new JSONObject(jsonString);
                        boolean isSuccess = jsonObj.getBoolean("success");
                        JSONObject jObj = jsonObj.getJSONObject("response");
                        final String msg = jObj.getString("message");

                        // The returned visit id and time replace the stored ones, so later saves
                        // send them. apply writes asynchronously.
                        if (jObj.has("visit_id")) {
                            String visit_id = jObj.getString("visit_id");
                            String datetime = jObj.getString("datetime");
                            System.out.println("SetVisit IDfeedback " + visit_id);
                            System.out.println("SetVisit datetimefeedback " + datetime);
                            mPRefs.edit()
                                    .putString("Visit_in_id", visit_id)
                                    .putString("Visit_in_Time", datetime).apply();
                        }

                        // On success the screen finishes. On failure onBackPressed runs, which may
                        // also set result 1 depending on the visit count.
                        if (isSuccess) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CollectionAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }
                        else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CollectionAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    onBackPressed();
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A null response means the request got no reply. The flag is reset so Save
                    // can be tapped again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissProgressDialog();
                            add_collection = true;
                            Toast.makeText(CollectionAddActivity.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        }).start();
    }

    /**
     * Each option sets the mode id and its label, then closes the popup. Closing it without a
     * choice keeps the previous values. The option views are looked up again on every open.
     */
    void popupCollectionType(){
        final Dialog dialog = new Dialog(this,R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_cash);
        txtother = dialog.findViewById(R.id.txt_other);
        viewstartsupply = dialog.findViewById(R.id.view_start_supply);
        txtcheque = dialog.findViewById(R.id.txt_cheque);
        txtcash = dialog.findViewById(R.id.txt_cash);
        txtcash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id=1;
                txtaddpaymentreceiptcashvalue.setText("Cash");
                dialog.dismiss();
            }
        });

        txtcheque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id=2;
                txtaddpaymentreceiptcashvalue.setText("Cheque");
                dialog.dismiss();
            }
        });
        txtother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id=3;
                txtaddpaymentreceiptcashvalue.setText("Other");
                dialog.dismiss();
            }
        });

        // Makes the dialog window's own background transparent, so only the popup layout draws
        // one.
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent returnintent) {
        super.onActivityResult(requestcode, resultcode, returnintent);
        // Only the order picker's request code 2 with RESULT_OK is handled; a cancelled pick
        // leaves the previous selection.
        if (requestcode== 2 && resultcode== RESULT_OK) {
            txtshowresult.setVisibility(View.VISIBLE);
            map_supplier = (HashMap<String, String>) returnintent.getSerializableExtra("map");
            // The returned map must contain "ids". Brackets are stripped, so "[12, 15]" becomes
            // "12, 15".
            orderIdsText = map_supplier.get("ids").replaceAll("[\\[\\]]","");
             // The id list is only logged.
             ids = returnintent.getIntegerArrayListExtra("id");
            txtshowresult.setText(orderIdsText);
            Log.e("response123", String.valueOf(ids));
        }

    }
}
