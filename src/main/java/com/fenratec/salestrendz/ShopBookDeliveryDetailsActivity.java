/*
 * Shows the contact details of a chosen customer or supplier, lets the user pick the supplier the
 * order is assigned to, and submits the order built on the previous checkout screen. onCreate
 * turns the selected products from the "itemslist" extra into indexed form fields in params and
 * fills the contact views from the local database. onResume reads latitude and longitude from
 * LocationTracker. On submit with a connection, insertOrder posts the order on worker threads,
 * then SyncOrders1 fetches the created order and stores its lines and history locally; offline,
 * onClick writes the order, visit, sequence and history rows straight into the database under an
 * id derived from the clock. asign_sup_id is shared by the picker dialogs, isValid and both submit
 * paths, and the back flag decides whether onBackPressed closes the screen or returns to
 * ShopBookCheckOutActivity.
 */
package com.fenratec.salestrendz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.model.SupplierModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the delivery-details step of booking an order; it is its own click listener, and
 * onClick dispatches on the view id of the back button, the submit area, the assign button and the
 * assigned-supplier label.
 */
public class ShopBookDeliveryDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Product fields for the online request, filled once in onCreate from the selected items and
     * passed unchanged to insertOrder as its products map.
     */
    Map<String, String> params = new HashMap<>();
    private String user_id, selected_user_type, selected_user_id, comp_id, user_fname;
    private int org_id;
    private ImageButton btn_back;
    private RelativeLayout btn_submit;
    private Button btn_assign;
    private TextView txt_subtitle, txt_assign_name, txt_contact_name, txt_contact_number, txt_email, txt_address;
    private EditText ev_comment;
    private SwitchCompat user_status;
    private CustomerModel customerModel;
    private SupplierModel supplierModel;
    private ArrayList<ProductModel> list = new ArrayList<>();
    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    /**
     * Id of the supplier the order is assigned to; 0 means none chosen yet, and isValid refuses to
     * submit while it is 0.
     */
    int asign_sup_id = 0;
    /**
     * Formats timestamps for the offline order history; onCreate sets its zone to UTC before any
     * use.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Captured when the activity is created, so offline timestamps built from c.getTime() carry
     * the creation time rather than the moment of submit.
     */
    Calendar c = Calendar.getInstance();
    LocationTracker tracker;
    /**
     * Kept as strings; the value "0.0" is what String.valueOf gives for a zero coordinate, and the
     * code treats it as "no fix yet".
     */
    String latitude = "0.0", longitude = "0.0";
    String mPermission = android.Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * False sends the back action to the checkout screen; true lets onBackPressed close this
     * screen normally, and it is set only after an order has been stored or accepted.
     */
    boolean back = false;
    /**
     * Request code passed with the fine-location permission request in onCreate.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because init looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_book_delivery_details);
        try {
            // Only asks for fine location when it is not yet granted; the request is asynchronous,
            // so onCreate carries on without waiting for the user's answer.
            if (ActivityCompat.checkSelfPermission(this, mPermission)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{mPermission},
                        REQUEST_CODE_PERMISSION);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created here so that showInternetConnectionerror can reuse one dialog instead of
        // building a new one each time.
        dialoginternet = new Dialog(this);
        // Must run before the steps below: it sets db, mPRefs and the text views they use.
        init();
        // Setting the zone here, before any format call, makes every offline timestamp UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The "itemslist" extra must be present; iterating over a null list would throw in the
        // loop below.
        list = (ArrayList<ProductModel>) getIntent().getSerializableExtra("itemslist");
        // Counts only selected products, so the indices stay contiguous: with three items where
        // the first and third are selected, the keys become products[0][...] and products[1][...],
        // with no gap at 1.
        int l = 0;
        for (ProductModel s : list) {
            if (s.isSelected()) {
                params.put("products[" + l + "][prod_id]", String.valueOf(s.getProd_id()));
                params.put("products[" + l + "][prod_price]", String.valueOf(s.getProd_price()));
                params.put("products[" + l + "][qty]", String.valueOf(s.getProd_no_of_qty_order()));
                params.put("products[" + l + "][cases_qty]", String.valueOf(s.getCases()));
                params.put("products[" + l + "][unit]", String.valueOf(s.getUnits()));
                params.put("products[" + l + "][gst]", String.valueOf(s.getGst()));
                l++;
            }
        }
        // Both extras must be present: equals is called on user_type, and Integer.parseInt needs
        // user_id to be a numeric string.
        selected_user_id = getIntent().getStringExtra("user_id");
        selected_user_type = getIntent().getStringExtra("user_type");

        // Any type other than "customer" is handled as a supplier here and in the supplier picker.
        if (selected_user_type.equals("customer")) {
            customerModel = db.getCustomerDetails(Integer.parseInt(selected_user_id));
            txt_contact_name.setText(customerModel.getCust_name());
            // An empty address sets only the hint, so txt_address.getText() stays empty and the
            // online order later sends an empty delivery address rather than the hint text; email
            // and number placeholders, by contrast, are set as real text.
            if (customerModel.getCust_normal_address().isEmpty())
                txt_address.setHint("Address not available...!");
            else
                txt_address.setText(customerModel.getCust_normal_address());
            if (customerModel.getCust_cont_email().isEmpty())
                txt_email.setText("EmailId not available...!");
            else
                txt_email.setText(customerModel.getCust_cont_email());
            if (customerModel.getCust_cont_number().isEmpty())
                txt_contact_number.setText("Contact Number not available...!");
            else
                txt_contact_number.setText(customerModel.getCust_cont_number());
            // When no earlier assignment is stored, asign_sup_id stays 0 and the label invites a
            // choice, so submit is blocked until a supplier is picked.
            if (isNullOrBlank(customerModel.getLast_ord_sup_assign_name()))
                txt_assign_name.setText("Select Supplier");
            else {
                // Pre-selects the supplier from the customer's last order, so the user can submit
                // without opening the picker.
                asign_sup_id = customerModel.getLast_ord_sup_assign_id();
                txt_assign_name.setText(customerModel.getLast_ord_sup_assign_name());
            }
        } else {
            supplierModel = db.getSupplierDetails(Integer.parseInt(selected_user_id));
            txt_contact_name.setText(supplierModel.getSup_name());
            if (supplierModel.getSup_normal_address().isEmpty())
                txt_address.setHint("Address not Available...!");
            else
                txt_address.setText(supplierModel.getSup_normal_address());
            if (supplierModel.getSup_cont_number().isEmpty())
                txt_contact_number.setText("Contact Number not Available...!");
            else
                txt_contact_number.setText(supplierModel.getSup_cont_number());
            if (supplierModel.getSup_cont_email().isEmpty())
                txt_email.setText("EmailId not Available...!");
            else
                txt_email.setText(supplierModel.getSup_cont_email());
            if (isNullOrBlank(supplierModel.getLast_ord_sup_assign_name()))
                txt_assign_name.setText("Select Supplier");
            else {
                // Same pre-selection as for customers, taken from the supplier record's last order
                // assignment.
                asign_sup_id = supplierModel.getLast_ord_sup_assign_id();
                txt_assign_name.setText(supplierModel.getLast_ord_sup_assign_name());
            }
        }

        // The assign button and the supplier label share one handler; both reach the btn_assign or
        // label ids in onClick.
        btn_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_assign.setOnClickListener(this);
        txt_assign_name.setOnClickListener(this);
    }
    /**
     * Dialog reused by showInternetConnectionerror; onCreate creates it before any network call
     * can fail.
     */
    private Dialog dialoginternet;

    private int DataOn = 10;

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the keyboard hidden each time the screen returns to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A fresh tracker is made on every resume; the submit path in onClick also reads it, so
        // onResume must have run before a submit.
        tracker = new LocationTracker(ShopBookDeliveryDetailsActivity.this, this);
        // Three cases: device location off shows the system settings prompt, the app lacking
        // access shows the app settings prompt, and only otherwise are coordinates read; in the
        // first two cases latitude and longitude keep their previous values.
        if (!tracker.canGetLocation()) {
            tracker.showSettingsAlert();
        } else {
            if (!tracker.canAppGetLocation()) {
                tracker.showAppSettingsAlert();
            } else {
                double latitudem = tracker.getLatitude();
                double longitudem = tracker.getLongitude();
                latitude = String.valueOf(latitudem);
                longitude = String.valueOf(longitudem);

                // first fix may still be empty, ask the tracker once more
                if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {

                    // Reads the tracker a second time, because both coordinates reading "0.0"
                    // means the first fix was empty.
                    double lat = tracker.getLatitude();
                    double longi = tracker.getLongitude();
                    latitude = String.valueOf(lat);
                    longitude = String.valueOf(longi);
                }
            }
        }
    }

    void init() {
        // Session values come from the default shared preferences; a missing ORGANISATION_ID gives
        // -1, and missing strings give "".
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");

        org_id = mPRefs.getInt("ORGANISATION_ID", -1);
        user_fname = mPRefs.getString("USER_FNAME", "");
        // Single database handle used by onCreate, the offline submit path, the supplier pickers
        // and SyncOrders1.
        db = DatabaseHandler.getInstance(getApplicationContext());
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_submit = (RelativeLayout) findViewById(R.id.btn_submit);
        user_status = (SwitchCompat) findViewById(R.id.sb_user_status);
        btn_assign = (Button) findViewById(R.id.btn_assign);
        txt_contact_name = (TextView) findViewById(R.id.txt_contact_name);
        txt_contact_number = (TextView) findViewById(R.id.txt_contact_number);
        txt_email = (TextView) findViewById(R.id.txt_email);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_assign_name = (TextView) findViewById(R.id.txt_assign_name);

        txt_subtitle = (TextView) findViewById(R.id.txt_subtitle);
        // The subtitle shows the "user_name" extra, which onBackPressed also forwards back to the
        // checkout screen.
        txt_subtitle.setText(getIntent().getStringExtra("user_name"));
        ev_comment = (EditText) findViewById(R.id.ev_comment);
        Utils.setupUI(findViewById(R.id.activity_shop_book_delivery_details), ShopBookDeliveryDetailsActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Hides the keyboard before leaving; back is cleared so that onBackPressed
                // rebuilds the checkout screen instead of simply closing.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                back = false;
                onBackPressed();
                break;
            case R.id.btn_assign:
                // Customers pick from getAssignSupplierCustomer and every other type from
                // getAssignSupplier; both pickers set asign_sup_id and the label the same way.
                if (selected_user_type.equals("customer"))
                    ShowSupplierListCustomer();
                else
                    ShowSupplierList();
                break;
            case R.id.btn_submit:
                // Nothing is sent or stored unless a supplier has been assigned.
                if (isValid()) {
                    String unm_id = "", unm_date_time = "", type = "";
                    // The visit id, time and type are read from preferences with "" defaults and
                    // sent with the order; the online response may later replace the id and time.
                    if (mPRefs.getString("Visit_in_id", "") != null
                            && mPRefs.getString("Visit_in_Time", "") != null) {
                        unm_id = mPRefs.getString("Visit_in_id", "");
                        unm_date_time = mPRefs.getString("Visit_in_Time", "");
                        type = mPRefs.getString("Visit_in_Type", "");
                    }
                    String mactTime = Utils.getCurrentTimeActivity();
                    // Retries the tracker at submit time when onResume got no fix, so an order is
                    // not sent with zero coordinates if a fix has since arrived.
                    if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                        Double lat = tracker.getLatitude();
                        Double longi = tracker.getLongitude();
                        latitude = String.valueOf(lat);
                        longitude = String.valueOf(longi);
                    }
                    // Same retry for coordinates held in the short form "0".
                    if (longitude.equalsIgnoreCase("0") && latitude.equalsIgnoreCase("0")) {
                        Double lat = tracker.getLatitude();
                        Double longi = tracker.getLongitude();
                        latitude = String.valueOf(lat);
                        longitude = String.valueOf(longi);
                    }

                    // Online path: a customer sends its id as cust_id and "0" as supid, a
                    // "supplier" does the reverse, and a type that is neither sends "0" for both.
                    // Discount, total and handling extras are passed as read from the intent, so a
                    // missing extra becomes null.
                    if (Utils.isOnline(this)) {
                        insertOrder(params, selected_user_type.equals("customer") ? selected_user_id : "0",
                                selected_user_type.equals("supplier") ? selected_user_id : "0",
                                "Placed", user_id, comp_id, asign_sup_id + "", "", org_id + "",
                                ev_comment.getText().toString(), latitude, longitude, getIntent().getStringExtra("cust_sup_discount_applicable_percentage"),
                                getIntent().getStringExtra("discount_applicable_pecentage"),
                                getIntent().getStringExtra("after_discount_total_price"),
                                getIntent().getStringExtra("before_discount_total_price"),
                                getIntent().getStringExtra("total_amount"), txt_address.getText().toString(), mPRefs.getString("TOKEN", ""),
                                getIntent().getStringExtra("handling_charge"), unm_id, unm_date_time, type, mactTime);
                    } else {
                        // offline: store the order locally
                        int order_id_offline, cust_id = 0, sup_id = 0;
                        // Offline path: records the chosen supplier as the customer's last-order
                        // supplier, passing the order counts exactly as read from the loaded
                        // model.
                        if (selected_user_type.equals("customer")) {
                            customerModel.getCust_name();
                            cust_id = customerModel.getCust_id();
                            customerModel.getCust_type_id();
                            int daily_order_count = customerModel.getDaily_order_count();
                            int monthly_order_count = customerModel.getMonthly_order_count();
                            int weekly_order_count = customerModel.getWeekly_order_count();
                            int yearly_order_count = customerModel.getYearly_order_count();
                            db.updateCustomerLastOrderSupplierWithCount(cust_id,
                                    asign_sup_id, txt_assign_name.getText().toString(),
                                    daily_order_count, weekly_order_count, monthly_order_count, yearly_order_count);
                        } else {
                            supplierModel.getSup_name();
                            // Supplier counterpart of the customer update above; cust_id stays 0
                            // for the visit row, and sup_id stays 0 in the customer case.
                            sup_id = supplierModel.getSup_id();
                            int daily_order_count = supplierModel.getDaily_order_count();
                            int monthly_order_count = supplierModel.getMonthly_order_count();
                            int weekly_order_count = supplierModel.getWeekly_order_count();
                            int yearly_order_count = supplierModel.getYearly_order_count();
                            db.updateSupplierLastOrderSupplierWithCount(sup_id,
                                    asign_sup_id, txt_assign_name.getText().toString(),
                                    daily_order_count, weekly_order_count, monthly_order_count, yearly_order_count);
                        }
                        // The remainder lies between 0 and 2147483646, so the cast to int never
                        // turns negative; for example 2147483650 ms gives id 3.
                        order_id_offline = (int) (System.currentTimeMillis() % 2147483647L);

                        // Builds a one-entry history array in the same shape that SyncOrders1
                        // stores from the server's order_history, with status 8 named "Placed".
                        JSONObject object = new JSONObject();
                        JSONArray jsonArray = new JSONArray();


                        try {
                            object.put("ord_id", order_id_offline);
                            object.put("mdf_dt", dateFormat.format(c.getTime()));
                            object.put("add_dt", dateFormat.format(c.getTime()));
                            object.put("status", 8);
                            object.put("status_name", "Placed");
                            object.put("mdf_by", user_id);
                            object.put("mdf_by_name", user_fname);

                            jsonArray.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // commit writes synchronously, so the activity count is on disk before the
                        // sequence and visit rows are added.
                        mPRefs.edit().putInt(Constants.Visit_Activity_Count, 1).commit();
                        // Links the current visit id and time to this offline order under the
                        // "BookOrder" label.
                        int seqenceValue = db.addSeqence(mPRefs.getString("Visit_in_id", "") + "", "BookOrder", order_id_offline + "", mPRefs.getString("Visit_in_Time", ""));
                        System.out.println("seqenceValue Values Insert in BookOrder " + seqenceValue);
                        // A visit row is added only when the current Visit_in_id is not already
                        // stored, so repeated offline orders in one visit share a single visit
                        // record.
                        if (!db.CheckIdAvailableVISIT(mPRefs.getString("Visit_in_id", ""))) {
                            int visit_id = db.addVisit(order_id_offline, cust_id, sup_id,
                                    selected_user_type, latitude, longitude,
                                    Integer.parseInt(user_id), org_id, true, unm_id, unm_date_time, type);
                            System.out.println("Visit Tabele vale && " + visit_id);
                        } else {
                            System.out.println("Visit Return Records Alredy Present " + mPRefs.getString("Visit_in_id", ""));
                        }
                        // Stores the one-entry history built above against the offline order id.
                        db.updateHistory(order_id_offline, jsonArray.toString());
                        db.addOrderHistory("Placed", 0, 0, "", 0,
                                "", 0, "", order_id_offline, Integer.parseInt(user_id),
                                8, dateFormat.format(c.getTime()), 0, "", 0, "", order_id_offline);
                        // Only selected products become order lines, matching the items that
                        // onCreate put into params.
                        for (ProductModel model : list) {
                            if (!model.isSelected())
                                continue;
                            // Supplied quantity is 0 and the full ordered quantity is passed again
                            // as pending; prod_min_qty and variant_id must be numeric strings, or
                            // Integer.parseInt throws.
                            db.addOrderDetails(model.getProd_id(), model.getProd_sku(), model.getProd_name(),
                                    model.getProd_image(), model.getProd_no_of_qty_order(),
                                    Integer.parseInt(model.getProd_min_qty()), model.getProd_price(), order_id_offline,
                                    0, model.getProd_no_of_qty_order(), model.getUom_qty(), model.getUom_name(),
                                    model.getGst() + "", model.getUnit_per_cases(), model.getCases(),
                                    model.getUnits(), model.getCst(), model.getSgst(), model.getMrp() + "", "", "", "",
                                    "", "", Integer.parseInt(model.getVariant_id()), model.getProduct_id(), "", 0,
                                    0.0, 0.0, 0.0, "0",
                                    "", "", "", "", "", "");
                            System.out.println("Order ID%% " + model.getProd_id() + "gst%% "
                                    + model.getGst() + "Price%% " + model.getProd_price());

                        }
                        Toast.makeText(getApplicationContext(), "data added offline successfully", Toast.LENGTH_SHORT).show();
                        // Setting back before onBackPressed makes it close this screen instead of
                        // reopening checkout.
                        back = true;
                        onBackPressed();
                    }
                }
                break;
        }
    }

    /**
     * The only submit rule checked here is that a supplier has been assigned.
     */
    boolean isValid() {
        if (asign_sup_id == 0) {
            Toast.makeText(this, "The sup assigned field is required.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void showInternetConnectionerror() {
        // Re-applies the layout and listeners on each call, which is why the same Dialog object
        // can be reused.
        dialoginternet.setContentView(R.layout.layout_internet_error);
        dialoginternet.setCancelable(true);
        dialoginternet.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoginternet.dismiss();
                try {
                    Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
                    // Starts the settings screen only when some activity can handle the intent;
                    // otherwise a toast says it could not be opened.
                    if (myIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(myIntent, 1);
                    } else {
                        Toast.makeText(ShopBookDeliveryDetailsActivity.this, "Settings could not be opened", Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException e) {
                    Toast.makeText(ShopBookDeliveryDetailsActivity.this, "Something went wrong ", Toast.LENGTH_SHORT).show();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ShopBookDeliveryDetailsActivity.this, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        dialoginternet.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoginternet.dismiss();
            }
        });
        System.out.println("POP VIEW");
        // Skips showing when the activity is finishing or the dialog is already open, so repeated
        // failures do not stack dialogs or show on a closing window.
        if (!isFinishing() && !dialoginternet.isShowing()) {
            dialoginternet.show();
        }
    }

    void insertOrder(final Map<String, String> products, final String cust_id, final String supid, final String order_status, final String user_id,
                     final String comp_id, final String sup_assigned_id, final String unique_id, final String org_id, final String order_comment,
                     final String latitude, final String longitude,
                     final String cust_sup_discount_applicable_percentage, final String discount_applicable_pecentage, final String after_discount_total_price,
                     final String before_discount_total_price, final String total_amount, final String delivery_address, final String auth_token,
                     final String handling_charge, final String unm_id, final String unm_date_time, final String type, final String mactTime) {
        // Shown on the calling UI thread; each response branch below dismisses it from the UI
        // thread.
        Utils.showProgressDialog(this, "");
        Runnable regularRunnable = new Runnable() {
            @Override
            public void run() {
                // Blocking network call made on the first worker thread; the "online" marker and a
                // trailing "" are added to the caller's arguments.
                final String strRes = WebAccess.CreateOrder(products, cust_id, supid, order_status, user_id, comp_id, sup_assigned_id, unique_id, org_id, order_comment, latitude, longitude, cust_sup_discount_applicable_percentage, discount_applicable_pecentage, after_discount_total_price, before_discount_total_price, total_amount, delivery_address, auth_token,
                        handling_charge,unm_id,unm_date_time,type,"online",mactTime,"");
                // The response is handled on a second worker thread, so every view, toast or
                // dialog change below goes through runOnUiThread.
                new Thread(new Runnable() {
                    public void run() {
                        System.out.println("Response Order ^^^ " + strRes);
                        // A null result and the exact string "408" are both handled as connection
                        // errors. Any other string is parsed as JSON, and a parse failure closes
                        // the progress dialog with a toast.
                        if (strRes != null && !strRes.equals("408")) {
                            try {
                                JSONObject object = new JSONObject(strRes);
                                Log.e("response", object.toString());
                                // A missing "success", "response" or "message" key throws
                                // JSONException and ends in the toast branch of the catch below.
                                boolean success = object.getBoolean("success");
                                JSONObject jsonObject = object.getJSONObject("response");
                                final String msg = jsonObject.getString("message");
                                // When the server returns a visit, its id and time replace the
                                // stored ones, so the next submit in onClick sends this visit;
                                // apply writes them asynchronously.
                                if (jsonObject.has("visit_id")) {
                                    String visitId = jsonObject.getString("visit_id");
                                    String datetime = jsonObject.getString("datetime");
                                    System.out.println("SetVisit IDBookOrder " + visitId);
                                    System.out.println("SetVisit datetimeIDBookOrder " + datetime);
                                    mPRefs.edit()
                                            .putString("Visit_in_id", visitId)
                                            .putString("Visit_in_Time", datetime)
                                            .apply();
                                    System.out.println("SetVisit IDBookOrder$$$$$$$$$$$ " + mPRefs.getString("Visit_in_id", ""));
                                    System.out.println("SetVisit IDBookOrderVisitINIDVisitINIDVisitINID$$$$$$$$$$$ " + mPRefs.getString("Visit_in_Time", ""));
                                }
                                // On success the local record first gets the assigned supplier,
                                // then SyncOrders1 runs on this same worker thread before the
                                // dialog appears.
                                if (success) {
                                    // cust_id or supid here is the selected_user_id string sent
                                    // with the order, so it parses as the id of the record loaded
                                    // in onCreate.
                                    if (selected_user_type.equals("customer"))
                                        db.updateCustomerLastOrderSupplier(Integer.parseInt(cust_id), asign_sup_id,
                                                txt_assign_name.getText().toString());
                                    else
                                        db.updateSupplierLastOrderSupplier(Integer.parseInt(supid), asign_sup_id,
                                                txt_assign_name.getText().toString());
                                    // A missing "result" is caught here, so the success dialog
                                    // still appears even if the local sync cannot start.
                                    try {
                                        SyncOrders1(jsonObject.getString("result"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Utils.dismissProgressDialog();
                                            AlertDialog.Builder builder = new AlertDialog.Builder(ShopBookDeliveryDetailsActivity.this);
                                            builder.setMessage(msg)
                                                    .setCancelable(false)
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, final int id) {
                                                            dialog.dismiss();
                                                            // Confirming closes the screen normally rather than
                                                            // returning to checkout.
                                                            back = true;
                                                            onBackPressed();
                                                        }
                                                    });
                                            final AlertDialog alert = builder.create();
                                            alert.show();
                                        }
                                    });
                                } else {
                                    // On a rejected order the server message is shown and the
                                    // screen stays open with the same inputs, so the user can
                                    // correct them and submit again.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Utils.dismissProgressDialog();
                                            AlertDialog.Builder builder = new AlertDialog.Builder(ShopBookDeliveryDetailsActivity.this);
                                            builder.setMessage(msg)
                                                    .setCancelable(false)
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, final int id) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            final AlertDialog alert = builder.create();
                                            alert.show();
                                        }
                                    });

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Utils.dismissProgressDialog();
                                        Toast.makeText(getApplicationContext(), "Unable to submit, please try again", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else if (strRes != null && strRes.equals("408")) {
                            // The exact response "408" is shown with the same connection dialog as
                            // a null response.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    System.out.println("Respone Values@@@@ " + strRes);
                                    Utils.dismissProgressDialog();
                                    showInternetConnectionerror();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Utils.dismissProgressDialog();
                                    showInternetConnectionerror();
                                    System.out.println("Response Value null Found " + strRes);
                                }
                            });
                        }
                    }
                }).start();
            }
        };
        Thread restThread = new Thread(regularRunnable);
        restThread.start();
    }

    /**
     * Called from insertOrder's worker thread after a successful order; it fetches the order by id
     * with the session company, user and token, and copies its lines and history into the
     * database.
     */
    void SyncOrders1(String id) {
        System.out.println("Send TO Server " + "order/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&" + "logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&ord_id=" + id);
        String response = WebAccess.executeGetRequest("order/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&" + "logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&ord_id=" + id, mPRefs.getString("TOKEN", ""));
        // A null response leaves the local order data untouched, with no message to the user.
        if (response != null) {
            try {
                if (mPRefs.getString("Visit_in_id", "") != null
                        && mPRefs.getString("Visit_in_Time", "") != null) {
                    mPRefs.getString("Visit_in_id", "");
                    mPRefs.getString("Visit_in_Time", "");
                    mPRefs.getString("Visit_in_Type", "");
                }
                JSONObject jObject = new JSONObject(response);
                // The key "success" is required; if it is missing, JSONException is thrown and
                // caught below, and nothing is stored.
                boolean success = jObject.getBoolean("success");
                if (success) {
                    JSONObject object = jObject.getJSONObject("response");
                    JSONArray jsonArray = object.getJSONArray("result");
                    Log.d("timer", "Response:" + jsonArray.toString());
                    // Each order in "result" is stored in full, lines first and history second,
                    // and a broadcast follows each one.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        jsonObject.getInt("cust_id");


                        JSONArray jsonArray1 = jsonObject.getJSONArray("products");
                        for (int j=0;j<jsonArray1.length();j++){

                            JSONObject productObject=jsonArray1.getJSONObject(j);
                            // Defaults to 1: a missing key gives "", a JSON null gives "null", and
                            // a zero or non-numeric value gives optInt 0, so only a positive or
                            // negative number such as 12 replaces the default.
                            int casesPerUnit = 1;
                            if (!productObject.optString("cases_per_unit").equals("null")
                            && !productObject.optString("cases_per_unit").isEmpty()
                            && productObject.optInt("cases_per_unit") != 0)
                                casesPerUnit = productObject.optInt("cases_per_unit");
                            else
                                casesPerUnit = 1;
                            // Keys read with get (prod_name, prod_image, qty, prod_price, ord_id,
                            // supplied_qty, pending_qty) must exist; a missing one throws and
                            // stops the loop for this and all later orders, while opt keys fall
                            // back to defaults.
                            db.addOrderDetails(productObject.optInt("prod_id"),
                                    productObject.optString("sku"),
                                    productObject.getString("prod_name"), productObject.getString("prod_image"),
                                    productObject.getInt("qty"),
                                    productObject.optInt("prod_min_qty"), Float.parseFloat(productObject.getString("prod_price")),
                                    jsonObject.getInt("ord_id"), productObject.getInt("supplied_qty"),
                                    productObject.getInt("pending_qty"), productObject.optString("uom_qty"), productObject.optString("uom_name"),
                                    productObject.optString("prod_gst"), casesPerUnit, productObject.optInt("cases_qty"), productObject.optInt("unit"), productObject.optString("cgst"),
                                    productObject.optString("sgst"), productObject.optString("mrp"), "", "", "", "", "", 0,0,null, 0, productObject.optDouble("prod_mrp"),
                                    productObject.optDouble("saved_in_percentage"), productObject.optDouble("saved_in_amount"), productObject.optString("weight"), productObject.optString("free_qty"), productObject.optString("free_cases"), productObject.optString("free_units"), productObject.optString("free_product_name"), "", "");
                            System.out.println("Order PriceWWWW "+productObject.optString("mrp"));
                        }

                        // The server's order_history array is stored as a string against the order
                        // id, in the same shape the offline path writes.
                        JSONArray jsonArray2 = jsonObject.getJSONArray("order_history");
                        db.updateHistory(jsonObject.getInt("ord_id"), jsonArray2.toString());
                        // Sends a local "insert_order" broadcast after each stored order, so
                        // receivers can reload order data.
                        Intent intent = new Intent("insert_order");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Picker for the supplier case; the list rows are built in the same order as models, so a
     * clicked position indexes the matching SupplierModel.
     */
    void ShowSupplierList() {
        final AlertDialog builder = new AlertDialog.Builder(this).create();

        builder.setTitle("Select Supplier!");
        final ListView listView = new ListView(this);
        // selected_user_id must be numeric; an empty result shows an empty list and leaves
        // asign_sup_id unchanged.
        final List<SupplierModel> models = db.getAssignSupplier(Integer.parseInt(selected_user_id));
        ArrayList<String> sup_names = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            sup_names.add(models.get(i).getSup_name());
        }
        ArrayAdapter<String> sup_type_adap = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_row_items, sup_names);
        listView.setAdapter(sup_type_adap);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a row sets both the id used by isValid and submit and the label text
                // stored locally as the last supplier.
                asign_sup_id = models.get(position).getSup_id();
                txt_assign_name.setText(models.get(position).getSup_name());
                builder.dismiss();
            }
        });
        builder.setView(listView);
        builder.show();
    }

    /**
     * Same picker as ShowSupplierList, but its suppliers come from getAssignSupplierCustomer for
     * the selected customer.
     */
    void ShowSupplierListCustomer() {
        final AlertDialog builder = new AlertDialog.Builder(this).create();

        builder.setTitle("Select Supplier!");
        final ListView listView = new ListView(this);
        final List<SupplierModel> models = db.getAssignSupplierCustomer(Integer.parseInt(selected_user_id));
        ArrayList<String> sup_names = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            sup_names.add(models.get(i).getSup_name());
        }
        ArrayAdapter<String> sup_type_adap = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_row_items, sup_names);
        listView.setAdapter(sup_type_adap);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the same shared assignment fields as the supplier-case picker, then closes
                // the dialog.
                asign_sup_id = models.get(position).getSup_id();
                txt_assign_name.setText(models.get(position).getSup_name());
                builder.dismiss();
            }
        });
        builder.setView(listView);
        builder.show();
    }


    /**
     * Treats null, "" and whitespace-only values such as "  " as blank.
     */
    private static boolean isNullOrBlank(String param) {
        return param == null || param.trim().equals("");
    }

    @Override
    public void onBackPressed() {
        // When back is true the screen simply closes; otherwise it reopens checkout with the same
        // data.
        if (back)
            super.onBackPressed();
        else {
            // Rebuilds the checkout screen from this screen's own extras, so the items, the user
            // and the name survive the round trip.
            Intent intent = new Intent(getApplicationContext(), ShopBookCheckOutActivity.class);
            intent.putExtra("itemslist", getIntent().getSerializableExtra("itemslist"));
            intent.putExtra("user_id", selected_user_id);
            intent.putExtra("user_type", selected_user_type);
            intent.putExtra("user_name", getIntent().getStringExtra("user_name"));
            // Forwards only one type id, giving the supplier type priority; a present key always
            // has its int value forwarded, with 0 as the fallback.
            if (getIntent().hasExtra("selected_sup_type_id"))
                intent.putExtra("selected_sup_type_id", getIntent().getIntExtra("selected_sup_type_id", 0));
            else if (getIntent().hasExtra("selected_cust_type_id"))
                intent.putExtra("selected_cust_type_id", getIntent().getIntExtra("selected_cust_type_id", 0));
            startActivity(intent);
            // Finishing here keeps this screen off the back stack once checkout has been reopened.
            finish();
        }
    }
}
