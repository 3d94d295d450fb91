/*
 * Collects delivery details for a free-sample request and submits it, either to the server or into
 * the local database when the device is offline. onCreate turns the selected products passed in
 * the intent into indexed form parameters and fills the contact fields from the local customer or
 * supplier record. The user must pick an assigned supplier, which isValid requires before submit.
 * onClick then reads the location and sends the request on a background thread, or writes the
 * sample, its history, its items and a visit row locally. The back flag decides whether leaving
 * returns normally or reopens the checkout screen with the original extras.
 */
package com.fenratec.salestrendz;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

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

public class FreeSampleDeliveryDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton btn_back;
    private TextView txt_subtitle;
    LinearLayout activity_shop_book_delivery_details;
    /**
     * Product list from the "itemslist" intent extra; onCreate replaces this empty list, and both
     * submit paths and getTotal read it.
     */
    private ArrayList<ProductModel> list = new ArrayList<>();
    private Button btn_assign;
    private TextView txt_contact_name;
    private TextView txt_contact_number;
    private TextView txt_email;
    private TextView txt_address;
    private TextView txt_assign_name;
    private EditText ev_comment;
    private RelativeLayout btn_submit;
    private String selected_user_id, selected_user_type;
    private String user_id, comp_id, user_fname;
    private int org_id;
    private SwitchCompat user_status;
    /**
     * Indexed product parameters built once in onCreate and sent unchanged by insertOrder on every
     * online submit.
     */
    Map<String, String> params = new HashMap<>();
    private DatabaseHandler db;
    private CustomerModel customerModel;
    private SupplierModel supplierModel;
    private static final int REQUEST_CODE_PERMISSION = 2;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    private SharedPreferences mPRefs;

    LocationTracker tracker;
    String latitude;
    String longitude;
    /**
     * Assigned supplier id; 0 means none is chosen and blocks submission in isValid. It is set
     * from the record's last-order supplier or from a supplier list pick.
     */
    int asign_sup_id = 0;
    /**
     * Set to UTC in onCreate, so every timestamp written by the offline path is a UTC wall-clock
     * string.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Captured once when the activity is built, so c.getTime() gives the creation instant, not the
     * moment submit is tapped.
     */
    Calendar c = Calendar.getInstance();
    /**
     * When true, onBackPressed performs a normal back; when false, it reopens
     * FreeSampleCheckoutActivity instead.
     */
    boolean back = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_sample_delivery_details);

        try {
            // The permission request is asynchronous and does not block, so the rest of setup
            // continues whether or not it is granted.
            if (ActivityCompat.checkSelfPermission(this, mPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{mPermission},
                        REQUEST_CODE_PERMISSION);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // init must run first: it loads preferences, the database handle and every view that the
        // code below writes into.
        init();
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        int index = 0;
        // The list is replaced wholesale here. A missing extra leaves it null, and the loop below
        // would then throw.
        list = (ArrayList<ProductModel>) getIntent().getSerializableExtra("itemslist");
        // index counts only selected products, so keys stay dense. If items 0 and 2 are selected,
        // they become products[0][...] and products[1][...], and item 1 is skipped.
        for (ProductModel productModel : list) {
            if (productModel.isSelected()) {
                params.put("products[" + index + "][prod_id]", String.valueOf(productModel.getProd_id()));
                params.put("products[" + index + "][qty]", String.valueOf(productModel.getProd_no_of_qty()));
                index++;
            }
        }
        selected_user_id = getIntent().getStringExtra("user_id");
        selected_user_type = getIntent().getStringExtra("user_type");
        // Any type other than "customer" is handled as a supplier. Integer.parseInt throws if the
        // id extra is not numeric.
        if (selected_user_type.equals("customer")) {
            customerModel = db.getCustomerDetails(Integer.parseInt(selected_user_id));
            txt_contact_name.setText(customerModel.getCust_name());
            // A missing address is shown as a hint rather than text, so txt_address stays empty.
            // Email and number instead get placeholder text.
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
            // A stored last-order supplier name preselects that supplier and its id, so the user
            // can submit without opening the supplier list.
            if (isNullOrBlank(customerModel.getLast_ord_sup_assign_name())) {
                txt_assign_name.setText("Select Supplier");
            } else {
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
            if (isNullOrBlank(supplierModel.getLast_ord_sup_assign_name())) {
                txt_assign_name.setText("Select Supplier");
            } else {
                asign_sup_id = supplierModel.getLast_ord_sup_assign_id();
                txt_assign_name.setText(supplierModel.getLast_ord_sup_assign_name());
            }

        }
        // txt_assign_name is registered here, but onClick has no case for its id, so taps on it
        // fall through the switch and do nothing.
        btn_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_assign.setOnClickListener(this);
        txt_assign_name.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen returns to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Reads the logged-in user, company and organisation from default shared preferences. A
     * missing organisation becomes -1 and a missing user id becomes an empty string.
     */
    void init() {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", -1);
        user_fname = mPRefs.getString("USER_FNAME", "");
        db = DatabaseHandler.getInstance(getApplicationContext());
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_submit = (RelativeLayout) findViewById(R.id.btn_submit);
        activity_shop_book_delivery_details = (LinearLayout) findViewById(R.id.activity_shop_book_delivery_details);
        // Attaches keyboard-hiding touch listeners to the whole view tree under the root layout.
        setupUI(findViewById(R.id.activity_shop_book_delivery_details));
        user_status = (SwitchCompat) findViewById(R.id.sb_user_status);
        btn_assign = (Button) findViewById(R.id.btn_assign);
        txt_contact_name = (TextView) findViewById(R.id.txt_contact_name);
        txt_contact_number = (TextView) findViewById(R.id.txt_contact_number);
        txt_email = (TextView) findViewById(R.id.txt_email);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_assign_name = (TextView) findViewById(R.id.txt_assign_name);
        txt_subtitle = (TextView) findViewById(R.id.txt_subtitle);
        // The subtitle shows the name passed in the intent, not the name read later from the
        // database.
        txt_subtitle.setText(getIntent().getStringExtra("user_name"));
        ev_comment = (EditText) findViewById(R.id.ev_comment);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Clearing the flag routes this back press to the checkout screen rather than a
                // plain finish.
                back = false;
                onBackPressed();
                break;

            case R.id.btn_submit:
                // Nothing below runs until an assigned supplier is chosen.
                if (isValid()) {

                    String Visit_Id = "";
                    String Visit_Time = "";
                    String Visit_Type = "";
                    // Copies the current visit id, time and type from preferences, defaulting to
                    // empty strings. Both submit paths send these values.
                    if (mPRefs.getString("Visit_in_id", "") != null &&
                            mPRefs.getString("Visit_in_Type", "") != null &&
                            mPRefs.getString("Visit_in_Time", "") != null) {
                        Visit_Id = mPRefs.getString("Visit_in_id", "");
                        Visit_Time = mPRefs.getString("Visit_in_Time", "");
                        Visit_Type = mPRefs.getString("Visit_in_Type", "");
                    }

                    // Activity timestamp taken once and passed to both the online request and the
                    // offline record.
                    String mactTime = Utils.getCurrentTimeActivity();

                    // If location is unavailable or the app lacks access, only a settings alert is
                    // shown. latitude and longitude keep their previous field values, which are
                    // null on first use, and submission continues below.
                    tracker = new LocationTracker(this, this);
                    // check if GPS enabled
                    if (!tracker.canGetLocation()) {
                        // can't get location
                        // GPS or Network is not enabled
                        // Ask user to enable GPS/network in settings
                        tracker.showSettingsAlert();
                    } else if (!tracker.canAppGetLocation()) {
                        tracker.showAppSettingsAlert();
                    } else {
                        double latitude1 = tracker.getLatitude();
                        double longitude1 = tracker.getLongitude();

                        latitude = String.valueOf(latitude1);
                        longitude = String.valueOf(longitude1);

                        // A reading of exactly 0.0 for both coordinates is taken as "no fix yet"
                        // and read once more. Whatever the second read returns is kept, even if it
                        // is still zero.
                        if(longitude.equalsIgnoreCase("0.0") &&
                                latitude.equalsIgnoreCase("0.0")){

                            latitude1 = tracker.getLatitude();
                            longitude1 = tracker.getLongitude();

                            latitude = String.valueOf(latitude1);
                            longitude = String.valueOf(longitude1);
                        }
                    }
                    // The connectivity check picks the path: online sends to the server, and
                    // offline writes everything to the local database.
                    if (Utils.isOnline(this)) {

                        // Only the matching id is sent, and the other side is "0". A customer with
                        // id 12 sends customer "12" and supplier "0". The status string is always
                        // "Placed".
                        insertOrder(params, selected_user_type.equals("customer") ? selected_user_id : "0",
                                selected_user_type.equals("supplier") ? selected_user_id : "0", "Placed", user_id,
                                comp_id, String.valueOf(asign_sup_id), String.valueOf(org_id), ev_comment.getText().toString()
                                , latitude, longitude, mPRefs.getString("TOKEN", ""), Visit_Id, Visit_Time, Visit_Type, mactTime);

                    } else {

                        int customer_id = 0, supplier_id = 0;

                        int daily_order_count = 0, weekly_order_count = 0, monthly_order_count = 0, yearly_order_count = 0;
                        int customer_type_id = 0;
                        String customer_name = "", supplier_name = "";

                        // Stores the chosen supplier as the record's last-order supplier, passing
                        // back the order counts read from the model unchanged.
                        if (selected_user_type.equals("customer")) {
                            customer_name = customerModel.getCust_name();
                            customer_id = customerModel.getCust_id();
                            customer_type_id = customerModel.getCust_type_id();

                            daily_order_count = customerModel.getDaily_order_count();
                            monthly_order_count = customerModel.getMonthly_order_count();
                            weekly_order_count = customerModel.getWeekly_order_count();
                            yearly_order_count = customerModel.getYearly_order_count();
                            db.updateCustomerLastOrderSupplierWithCount(customer_id, asign_sup_id, txt_assign_name.getText().toString(),
                                    daily_order_count, weekly_order_count, monthly_order_count, yearly_order_count);

                        } else {

                            supplier_name = supplierModel.getSup_name();
                            supplier_id = supplierModel.getSup_id();

                            daily_order_count = supplierModel.getDaily_order_count();
                            monthly_order_count = supplierModel.getMonthly_order_count();
                            weekly_order_count = supplierModel.getWeekly_order_count();
                            yearly_order_count = supplierModel.getYearly_order_count();
                            db.updateSupplierLastOrderSupplierWithCount(supplier_id, asign_sup_id, txt_assign_name.getText().toString(),
                                    daily_order_count, weekly_order_count, monthly_order_count, yearly_order_count);
                            // The literal text "null" is stored as the customer name for supplier
                            // samples, while supplier_name stays empty for customers.
                            customer_name = "null";
                        }

                        long millis = System.currentTimeMillis();
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();

                        //add order history to offline DB
                        long order_id = (int) (millis % Integer.MAX_VALUE);

                        try {
                            // A single history entry marks the sample as placed by the current
                            // user. The status code 8 matches the status written to the sample row
                            // below.
                            jsonObject.put("sample_id", (int) order_id);
                            jsonObject.put("mdf_dt", dateFormat.format(c.getTime()));
                            jsonObject.put("status", 8);
                            jsonObject.put("status_name", "Placed");
                            jsonObject.put("mdf_by", user_id);
                            jsonObject.put("mdf_by_name", user_fname);

                            jsonArray.put(jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // addFreeSample returns -1 on failure, and each later local write is
                        // guarded by that check. The current user id and name fill the creator and
                        // modifier slots, and true is passed as the last boolean before the visit
                        // fields.
                        long d = db.addFreeSample(((int) order_id), customer_name, supplier_name, 8, dateFormat.format(c.getTime()),
                                user_fname, Integer.parseInt(user_id), customer_id, supplier_id, asign_sup_id, txt_assign_name.getText().toString(),
                                selected_user_type, getTotal(), org_id, Integer.parseInt(user_id), user_fname, Integer.parseInt(user_id), user_fname,
                                "Placed", latitude, longitude, ev_comment.getText().toString(), "", "",
                                0, dateFormat.format(c.getTime()), customer_type_id, 0, 0, 0, true, Visit_Id, Visit_Time, Visit_Type,mactTime);

                        if(d != -1){
                            // Links this sample id to the current visit in the sequence table,
                            // using the visit id and time read from preferences.
                            long seqenceValue = db.addSeqence(mPRefs.getString("Visit_in_id",""),"freesample",String.valueOf(order_id),mPRefs.getString("Visit_in_Time",""));
                            System.out.println("seqenceValue Values Insert in FREESAMPLE "+String.valueOf(seqenceValue));
                        }else{
                            System.out.println("seqenceValue FreeSample inserted reurn -1  "+mPRefs.getString("Visit_in_id",""));
                        }
                        // The visit activity count is set to 1 even when the sample insert failed.
                        mPRefs.edit().putInt(Constants.Visit_Activity_Count,1).commit();

                        long visretturnedvalue = 0;
                        if (d != -1) {
                            // A visit row is added only when none exists yet for the current visit
                            // id, so several samples in one visit share one visit row.
                            if(!db.CheckIdAvailableVISIT(mPRefs.getString("Visit_in_id",""))) {

                                visretturnedvalue = db.addVisit(((int) order_id), customer_id, supplier_id, selected_user_type,
                                        latitude, longitude, Integer.parseInt(user_id), org_id, true,
                                        mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""), mPRefs.getString("Visit_in_Type", ""));
                                System.out.println("Visit Values Insert in Stock " + String.valueOf(visretturnedvalue));
                            }else{
                                System.out.println("Visit FreeSample Records Alredy Present "+mPRefs.getString("Visit_in_id",""));
                            }
                        }

                        if (d != -1) {
                            // Stores the one-entry history array built above as a JSON string
                            // against the new sample id.
                            db.updateFreeSampleHistory(((int) order_id), jsonArray.toString());
                        }

                        if (d != -1) {
                            // This loop stores only the selected products in list, using
                            // getProd_no_of_qty_order for quantity. Integer.parseInt throws
                            // if getProd_min_qty is not numeric.
                            for (ProductModel model : list) {
                                if (!model.isSelected())
                                    continue;
                                db.addFreeSampleDetails(model.getProd_id(), model.getProd_sku(),
                                        model.getProd_name(), model.getProd_image(),
                                        model.getProd_no_of_qty_order(), Integer.parseInt(model.getProd_min_qty()),
                                        model.getProd_price(), ((int) order_id), 0, model.getProd_no_of_qty_order());
                            }
                            Toast.makeText(getApplicationContext(), "data added offline successfully", Toast.LENGTH_SHORT).show();
                            // The flag must be set before onBackPressed so the activity finishes
                            // normally instead of reopening checkout.
                            back = true;
                            onBackPressed();
                        }

                    }

                }
                break;

            case R.id.btn_assign:
                Utils.hideKeyboard(this);
                // Customers and suppliers fill the picker from different database queries, but
                // both set asign_sup_id and the displayed name the same way.
                if (selected_user_type.equals("customer"))
                    ShowSupplierListCustomer();
                else
                    ShowSupplierList();
                break;
        }
    }

    /**
     * Only the supplier choice is checked. Products, comment and location are not validated here.
     */
    boolean isValid() {

        if (asign_sup_id == 0) {
            Toast.makeText(this, "The sup assigned id field is required.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    void insertOrder(Map<String, String> order_items, String customer_id, String supplier_id,
                     String status, String user_id, String comp_id, String sup_assign_id,
                     String organisation_id, String comment, String latitude, String longitude, String token, String Visit_Id, String Visit_Time, String Visit_Type, String MactTime) {
        // The progress dialog is dismissed on the UI thread below, whether or not the result is
        // non-null and parses as JSON.
        Utils.showProgressDialog(this, "");
        // The parameters are copied into final locals so the background Runnable can capture them.
        final Map<String, String> products = order_items;
        final String customer_id1 = customer_id, supplier_id1 = supplier_id, status1 = status, u_id = user_id,
                comp_id1 = comp_id, sup_assign_id1 = sup_assign_id, org_id = organisation_id,
                comment1 = comment, latitude1 = latitude, longitude1 = longitude, token1 = token;
        final String visit_id = Visit_Id, visit_time = Visit_Time, visit_type = Visit_Type;

        // The request is always tagged "online". The visit id, time and type passed in are sent as
        // separate values.
        final String mvisit_id = "online";
        final String	mMactTime = MactTime;

        Runnable run = new Runnable() {


            @Override
            public void run() {
                // A blocking network call, so it runs on the new thread started below. A null
                // result is treated as a failed submission.
                String result = WebAccess.CreateFreeSample(products, customer_id1, supplier_id1, status1, u_id,
                        comp_id1, sup_assign_id1, org_id, comment1, latitude1, longitude1, token1, visit_id, visit_time, visit_type,mvisit_id, mMactTime);
                if (result != null) {
                    try {

                        Log.e("order insert response", result);

                        JSONObject response = new JSONObject(result);
                        Log.e("response", response.toString());
                        // The response must have a boolean "success" and a "response" object with
                        // "message". A missing key throws JSONException, which leads to the
                        // generic error toast.
                        final boolean status = response.getBoolean("success");
                        JSONObject message = response.getJSONObject("response");

                        final String msg = message.getString("message");
                        // If the server returns a visit id, it and its "datetime" replace the
                        // stored visit values, so later submissions in this visit reuse them.
                        if (message.has("visit_id")) {
                            final String setVisitID = message.getString("visit_id");
                            final String setVisitDateTime = message.getString("datetime");
                            System.out.println("SetVisit IDfeedback "+setVisitID);
                            System.out.println("SetVisit datetimefeedback "+setVisitDateTime);

                            mPRefs.edit().putString("Visit_in_id", setVisitID)
                                    .putString("Visit_in_Time", setVisitDateTime).apply();

                        }

                        // Views, dialogs and database updates that affect the screen must run on
                        // the UI thread, so the parsed result is passed back here.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (status) {
                                    // Only on success does the local record remember the chosen
                                    // supplier, reading the id and name from the screen at this
                                    // moment.
                                    if (selected_user_type.equals("customer"))
                                        db.updateCustomerLastOrderSupplier(Integer.parseInt(customer_id1), asign_sup_id, txt_assign_name.getText().toString());
                                    else
                                        db.updateSupplierLastOrderSupplier(Integer.parseInt(supplier_id1), asign_sup_id, txt_assign_name.getText().toString());

                                    Utils.dismissProgressDialog();
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(FreeSampleDeliveryDetailsActivity.this);
                                    builder1.setMessage(msg)
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    // After the user confirms success, the flag lets the
                                                    // back press close this screen normally.
                                                    back = true;
                                                    onBackPressed();
                                                }
                                            });
                                    AlertDialog alert11 = builder1.create();
                                    alert11.show();
                                } else {
                                    Utils.dismissProgressDialog();
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(FreeSampleDeliveryDetailsActivity.this);
                                    // On failure the server message is shown and the screen stays
                                    // open, so the user can retry with the same inputs.
                                    builder1.setMessage(msg)
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog alert11 = builder1.create();
                                    alert11.show();
                                }
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showSubmitError();
                    }
                } else {
                    showSubmitError();
                }
            }
        };
        // A plain thread, not tied to the activity lifecycle. Its callbacks still touch this
        // activity's views after it finishes.
        Thread thread = new Thread(run);
        thread.start();
    }


    void ShowSupplierList() {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Select Supplier!");

        final ListView lv = new ListView(this);

        // Names are added in the same order as models, so a tapped row position indexes the
        // matching SupplierModel directly.
        final List<SupplierModel> models = db.getAssignSupplier(Integer.parseInt(selected_user_id));
        List<String> sup_names = new ArrayList<>();

        for (int j = 0; j < models.size(); j++) {
            sup_names.add(models.get(j).getSup_name());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.simple_row_items, sup_names);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long id) {
                // Selecting a row sets both the id that isValid checks and the name shown, then
                // closes the dialog.
                asign_sup_id = models.get(pos).getSup_id();
                txt_assign_name.setText(models.get(pos).getSup_name());
                builder.dismiss();
            }
        });

        builder.setView(lv);
        builder.show();
    }

    void ShowSupplierListCustomer() {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Select Supplier!");

        final ListView lv = new ListView(this);

        // Same dialog as ShowSupplierList, but the suppliers come from the customer-specific
        // query.
        final List<SupplierModel> models = db.getAssignSupplierCustomer(Integer.parseInt(selected_user_id));
        List<String> sup_names = new ArrayList<>();

        for (int j = 0; j < models.size(); j++) {
            sup_names.add(models.get(j).getSup_name());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.simple_row_items, sup_names);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long id) {
                asign_sup_id = models.get(pos).getSup_id();
                txt_assign_name.setText(models.get(pos).getSup_name());
                builder.dismiss();
            }
        });

        builder.setView(lv);
        builder.show();
    }

    /**
     * Sums free-sample price times quantity over every product in list, selected or not. Two items
     * at price 5 with quantity 3 and price 2 with quantity 4 give 15 + 8 = 23.
     */
    int getTotal() {
        int total = 0;
        for (ProductModel model : list) {
            total = total + (model.getProd_free_sample_price() * model.getProd_no_of_qty());
        }
        return total;
    }

    /**
     * Whitespace-only names count as blank: "  " returns true, and null returns true without
     * calling trim.
     */
    private static boolean isNullOrBlank(String param) {
        return param == null || param.trim().equals("");
    }

    /**
     * May be called from the background thread, so it posts to the UI thread to dismiss the
     * progress dialog and show the toast.
     */
    private void showSubmitError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Unable to submit, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With back false, the checkout screen is rebuilt from this activity's own intent extras
        // and this activity finishes.
        if (back)
            super.onBackPressed();
        else {
            Intent intent = new Intent(getApplicationContext(), FreeSampleCheckoutActivity.class);
            intent.putExtra("itemslist", getIntent().getSerializableExtra("itemslist"));
            intent.putExtra("user_id", selected_user_id);
            intent.putExtra("user_type", selected_user_type);
            intent.putExtra("user_name", getIntent().getStringExtra("user_name"));
            // Only one type id is forwarded, and the supplier type id wins when both extras are
            // present.
            if (getIntent().hasExtra("selected_sup_type_id")) {
                intent.putExtra("selected_sup_type_id", getIntent().getIntExtra("selected_sup_type_id", 0));
            } else if (getIntent().hasExtra("selected_cust_type_id")) {
                intent.putExtra("selected_cust_type_id", getIntent().getIntExtra("selected_cust_type_id", 0));
            }

            startActivity(intent);
            finish();
        }
    }

    /**
     * Recursively walks the view tree and gives every view except EditText a listener that hides
     * the keyboard.
     */
    public void setupUI(View view) {

        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideKeyboard(FreeSampleDeliveryDetailsActivity.this);
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still receive their normal clicks.
                    return false;
                }
            });
        }
        // Group views are walked child by child, so nested layouts at any depth get the listener
        // too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }

    }


}
