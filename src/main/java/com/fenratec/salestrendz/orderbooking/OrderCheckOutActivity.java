/*
 * Builds the checkout screen for one buyer account, works out the order's line prices, discounts,
 * tax and grand total, and places the order either with the server or in the local database.
 * onResume reads the device location and starts MappingcartListProduct, which loads the cart rows
 * off the main thread and merges them into product models, then setAdapter loads the buyer record,
 * picks the tax type in calCGST and wires the discount inputs. Totals run as a chain:
 * funCalulatedSubTotal sums gross line amounts, caluctedDiscount turns each line into a discounted
 * price, and funAfterCalulatedSubTotal adds tax and handling charges and stores TotalAmount.
 * Confirming goes through a credit check in validationServer, then ConvertJsonData builds a flat
 * form map for funSendtoServer or a JSON object for funAddOfflineOrder. The intent's "map"
 * (hashMap), gstType, handCharges, asign_sup_id and TotalAmount are shared by these steps, so
 * their order matters.
 */
package com.fenratec.salestrendz.orderbooking;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.orderbooking.adapter_pack.ItemsAdapter;
import com.fenratec.salestrendz.orderbooking.model.CompanyModel;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCheckOutActivity extends AppCompatActivity {


    /**
     * Free-text delivery address and notes; ConvertJsonData copies both into the order as
     * delivery_address and comments, and getCustSupModelDB pre-fills the address for customers.
     */
    EditText edt_notes,edit_address;
    /**
     * Used only to turn models and maps into JSON trees for log output.
     */
    public Gson gson = new GsonBuilder().create();
    private static final String TAG = OrderCheckOutActivity.class.getSimpleName();
    /**
     * Signature decoded from CustomerSignatureActivity's result; funSendtoServer uploads without
     * images only when both this and picturePath are null.
     */
    Bitmap SignatureBitmap;
    /**
     * Adapter built in setAdapter; it stays null until a non-empty product list arrives. Its
     * cartList drives the confirm check and the request payload, and getAllModels() drives the
     * totals.
     */
    ItemsAdapter madpter;
    /**
     * Product catalogue for the selected customer type, loaded by funMappingCartListtoPRoductList;
     * the cart values are written straight into its variant objects.
     */
    List<Model_OW_PRODUCT>  productList ;

    /**
     * Cart helper built in initView from the prefs, the database and hashMap; it gives cart rows
     * and the product list, and it empties the cart after an order is placed.
     */
    ProductCardClass productCardClass;
    TextView total_tonnes;
    /**
     * Shared database handler from DatabaseHandler.getInstance, used for credit, tax, supplier,
     * sub-dealer and offline-order records.
     */
    DatabaseHandler db;
    /**
     * selectDeliveryDate stays null until a date is picked; ConvertJsonData then sends an empty
     * string for delivery_date.
     */
    String user_id,selectDeliveryDate;
    /**
     * Tax mode, set by calCGST to "VAT", "CGST" or "IGST". In CGST mode funAfterCalulatedSubTotal
     * splits each rate into two halves; ConvertJsonData rewrites "VAT" to "IGST" before sending.
     */
    public String gstType = "";
    /**
     * cust_id comes from the "Cust_id" intent extra and is passed to Integer.parseInt during cart
     * mapping, so it has to be a numeric string.
     */
    String cust_id,comp_id;
    private SharedPreferences mPRefs;
    /**
     * Intent extra "map", read in initView. It carries user_id, user_type, account_id and supplier
     * fields. This activity also writes the discount, handling-charge and supplier choices into
     * it, and passes it on to ProductListActivity.
     */
    private HashMap<String, String> hashMap;
    /**
     * Handling charge added once to the grand total in funAfterCalulatedSubTotal; 0 for Free or
     * None, and the price list's direct-billing charge for Paid.
     */
    private double handCharges = 0;
    private RecyclerView recyclerItems;
    /**
     * selected_user_type "customer" switches the supplier list, the credit check, the address
     * pre-fill and which model funAddOfflineOrder reads.
     */
    private String selected_user_id,selected_user_type,user_fname;
    /**
     * Organisation id from the ORGANISATION_ID pref, 0 when missing; used for supplier lookups and
     * the order payload.
     */
    private int org_id;
    private ProgressDialog pDialog;
    /**
     * Loaded each time the handling-charge sheet opens, keyed by the adapter's price list id; the
     * Paid option reads its direct-billing charge.
     */
    private Model_OW_Product_PriceList_Master priceListMasterModelHandlingCharge;
    /**
     * Spinner positions for the general, customer and scheme discounts: 0 means a percentage and 1
     * means a currency amount, matching the two items added in seDiscountSpinner.
     */
    int selectdiscountType = 0,select_cust_discountType=0,select_scheme_discountType=0;
    private TextView tv_subTotal,tv_save_amt,txt_Title_handling_charge;
    private EditText tv_handling_chrages;
    /**
     * True when Utils.hideDiscountField hides the discount block for this company; calCGST then
     * uses VAT and skips the database tax lookup.
     */
    private boolean isHideDiscountField;
    /**
     * Set once an order is stored online or offline, so onBackPressed only finishes this screen
     * instead of reopening the product list or clearing a cloned cart.
     */
    private boolean back = false;
    public TextView tv_carviewcount,txt_term_condition;
    int account_id;
    /**
     * Rebuilt by each mapping run; MappingcartListProduct.onPostExecute reads this field rather
     * than its own result parameter.
     */
    private ArrayList<Model_OW_PRODUCT> finalproductList;
    /**
     * Kept as strings because ConvertJsonData compares them with "0.0" and "0" to decide whether
     * to ask the tracker again.
     */
    String latitude = "0.0", longitude = "0.0";
    // Location Tracker
    LocationTracker tracker;

    /**
     * Offline orders stamp their add and modify dates from this instance, so they carry the time
     * it was last reset in initView or selectDate.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Grand total written by funAfterCalulatedSubTotal; the credit check adds it to the
     * outstanding amount, and the order sends it as total_amount.
     */
    double TotalAmount = 0;
    /**
     * Timestamp pattern for offline order rows and their history entries.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * File path of the signature image after it is saved into MediaStore; used for the upload and
     * stored with offline orders.
     */
    String picturePath;
    /**
     * Flat form fields for the online request, cleared at the start of each ConvertJsonData call
     * so entries from an earlier attempt do not remain; product fields use keys such as
     * products[0][qty].
     */
    private Map<String, String> params = new HashMap<>();
    TextView txt_main_cnt;
    TextView txt_assign_name;

    /**
     * onResume sets this to true; funCalulatedSubTotal does nothing while it is true, and it
     * stretches the progress-dialog delay in funAfterCalulatedSubTotal from 1 to 15 seconds.
     */
    public boolean isresume = true;
    int year, month, dayOfMonth;
    DatePickerDialog dpd;
    LinearLayout linear_confirmOrder;
    EditText tv_applyDiscount, tv_cust_applyDiscount, tv_scheme_applyDiscount;
    private CustomerModel customerModel;
    private SupplierModel supplierModel;
    /**
     * Request code 1 serves both the signature activity result and the storage-permission request;
     * onRequestPermissionsResult compares against the literal 1.
     */
    public static final int REQUEST_LOCATION = 1;
    private RelativeLayout rel_handlingCharges;
    private ImageView img_signature_image;
    private LinearLayout linear_signature;
    private BottomSheetLayout bottomSheetLayout;
    /**
     * Order weight, reset and summed from each selected variant's getTonneswithWeight in
     * funCalulatedSubTotal, then sent as order_weight.
     */
    private double Total_Tonnes = 0;
    /**
     * One watcher serves all three discount inputs. It tells which field fired by comparing the
     * hash code of that field's current text with the edited text s.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text goes to that field's validator, which also recalculates; empty text
            // is re-set to "" and the totals are recalculated without the discount.
            if (!s.toString().isEmpty() && s != null) {
                if (tv_applyDiscount.getText().hashCode() == s.hashCode()) {
                    setApplyDiscountValues(s);
                } else if (tv_cust_applyDiscount.getText().hashCode() == s.hashCode()) {
                    setCust_DiscountValues(s);
                } else if (tv_scheme_applyDiscount.getText().hashCode() == s.hashCode()) {
                    setScheme_DiscountValues(s);
                }
            } else {
                if (tv_applyDiscount.getText().hashCode() == s.hashCode()) {
                    // The watcher is removed before setText so the programmatic change does not
                    // call afterTextChanged again, and it is then attached again.
                    tv_applyDiscount.removeTextChangedListener(textWatcher);
                    tv_applyDiscount.setText("");
                    tv_applyDiscount.addTextChangedListener(textWatcher);
                    funCalulatedSubTotal("textWatcher");
                } else if (tv_cust_applyDiscount.getText().hashCode() == s.hashCode()) {
                    tv_cust_applyDiscount.removeTextChangedListener(textWatcher);
                    tv_cust_applyDiscount.setText("");
                    tv_cust_applyDiscount.addTextChangedListener(textWatcher);
                    funCalulatedSubTotal("textWatcher");
                } else if (tv_scheme_applyDiscount.getText().hashCode() == s.hashCode()) {
                    tv_scheme_applyDiscount.removeTextChangedListener(textWatcher);
                    tv_scheme_applyDiscount.setText("");
                    tv_scheme_applyDiscount.addTextChangedListener(textWatcher);
                    funCalulatedSubTotal("textWatcher");
                }
            }
        }
    };

    /**
     * Shows "Company" or "Customer", set in initView and showTransportation; ConvertJsonData sends
     * the text as transportation_by.
     */
    private TextView tv_transportation;
    /**
     * Total saving shown in the "you save" row, rebuilt on each funAfterCalulatedSubTotal pass and
     * sent as total_amount_saved.
     */
    double savePrice = 0;
    /**
     * Invoice PDF link taken from the server response when the Share button is pressed, then
     * downloaded once storage permission is granted.
     */
    String mdownloadUrl;

    /**
     * Opens a date picker starting at today. The stored value is year-month-day without zero
     * padding and the label shows day/month/year; DatePicker months start at 0, so both add 1.
     */
    public void selectDate() {
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                selectDeliveryDate = year + "-" +(month+1) + "-" + dayOfMonth;
                ((TextView) findViewById(R.id.txt_deviverydate)).setText(dayOfMonth + "/"+ (month + 1) + "/" + year);
            }
        }, year, month, dayOfMonth);
        // The minimum date is the current moment, so days before today cannot be picked.
        dpd.getDatePicker().setMinDate(c.getTimeInMillis());
        dpd.show();
    }

    /**
     * Lays out the screen and wires every view in initView; the cart itself is loaded in onResume,
     * which runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_order);
        Utils.hideKeyboard(OrderCheckOutActivity.this);
        initView();

    }

    /**
     * Shows the tax breakdown text in a bottom sheet; the title and total label use the PREF_TAX
     * pref and fall back to "Gst".
     */
    private void setBottomSheet(String description, Double total) {
        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        final View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_taxview, bottomSheetLayout, false);

        bottomSheetLayout.showWithSheetView(sheetView);
        ((TextView) bottomSheetLayout.findViewById(R.id.bottomtitle)).setText(mPRefs.getString("PREF_TAX", "Gst") + " Details");
        ((TextView) bottomSheetLayout.findViewById(R.id.tv_description)).setText(description);
        ((TextView) bottomSheetLayout.findViewById(R.id.tv_total_bottom)).setText("Total  " + mPRefs.getString("PREF_TAX", "Gst") + " " + (Utils.getFormattedCurrencyString(mPRefs, total)));
        bottomSheetLayout.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetLayout.dismissSheet();
            }
        });
    }


    /**
     * The header shows the buyer's account_id from hashMap, and the back button goes through
     * onBackPressed so the same navigation rules apply.
     */
    private void setHeader() {

        findViewById(R.id.linear_cardView).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.txt_subtitle)).setText("Order Checkout");
        ((TextView) findViewById(R.id.txt_title)).setText("Shop ID : " + hashMap.get("account_id"));

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * Before an order is placed, a cloned order's cart is emptied, and any other entry reopens
     * ProductListActivity with the same buyer extras and CLEAR_TOP. After placing, the screen only
     * finishes.
     */
    @Override
    public void onBackPressed() {


        if (!back) {
            // The null check runs first because equals is called on the extra's value.
            if (getIntent().getStringExtra("act_come_type") != null && getIntent().getStringExtra("act_come_type").equals("clone")) {
                // Integer.parseInt on hashMap's user_id throws if the key is missing or not
                // numeric.
                productCardClass.funEmptyCart(Integer.parseInt(hashMap.get("user_id")), account_id);
            } else {
                Intent intent = new Intent(getApplicationContext(), ProductListActivity.class);
                intent.putExtra("user_id", selected_user_id);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("map", hashMap);
                intent.putExtra("Cust_id", selected_user_id);
                intent.putExtra("user_type", selected_user_type);
                intent.putExtra("user_name",getIntent().getStringExtra("user_name"));
                // Only one type id is forwarded; the supplier type wins when both extras are
                // present.
                if (getIntent().hasExtra("selected_sup_type_id")) {
                    intent.putExtra("selected_sup_type_id", getIntent().getIntExtra("selected_sup_type_id", 0));
                } else if (getIntent().hasExtra("selected_cust_type_id")) {
                    intent.putExtra("selected_cust_type_id", getIntent().getIntExtra("selected_cust_type_id", 0));
                }
                startActivity(intent);
            }
            finish();
            super.onBackPressed();
        } else {
            // This changes the flags on this activity's own intent only; nothing new is started on
            // this path.
            getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            super.onBackPressed();

        }
    }

    /**
     * true shows, and false hides, the handling-charge row, the discount block and the
     * handling-charge title together; setAdapter uses false for USER_TYPE_ID 7.
     */
    private void CheckLoginUserDiscountView(Boolean showDiscount) {



        if (showDiscount) {
            findViewById(R.id.rel_handlingCharges).setVisibility(View.VISIBLE);
            findViewById(R.id.linear_discount).setVisibility(View.VISIBLE);
            findViewById(R.id.rel_handlingCharges).setVisibility(View.VISIBLE);
            findViewById(R.id.txt_handling_charge).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rel_handlingCharges).setVisibility(View.GONE);
            findViewById(R.id.linear_discount).setVisibility(View.GONE);
            findViewById(R.id.rel_handlingCharges).setVisibility(View.GONE);
            findViewById(R.id.txt_handling_charge).setVisibility(View.GONE);
        }

    }

     /**
      * Runs on every return to the screen: it refreshes the location, then reloads the cart and
      * rebuilds the adapter, so edits made in ProductListActivity appear here.
      */
     @Override
    protected void onResume() {
        super.onResume();
        isresume = true;
        tracker = new LocationTracker(this, OrderCheckOutActivity.this);

        // When location is switched off or not permitted, an alert is shown, but the cart still
        // loads and the coordinates keep their previous values.
        if (!tracker.canGetLocation()) {
            tracker.showSettingsAlert();
        } else {
            if (!tracker.canAppGetLocation()) {
                tracker.showAppSettingsAlert();
            } else {

                double latitude1 = tracker.getLatitude();
                double longitude1 = tracker.getLongitude();
                latitude = String.valueOf(latitude1);
                longitude = String.valueOf(longitude1);
                // A 0.0/0.0 reading means no fix yet, so the tracker is read once more before the
                // cart load starts.
                if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                    latitude1 = tracker.getLatitude();
                    longitude1 = tracker.getLongitude();
                    latitude = String.valueOf(latitude1);
                    longitude = String.valueOf(longitude1);
                }
            }
        }
        // Starts the background cart load; its onPostExecute calls setAdapter, which triggers the
        // first total calculation.
        new MappingcartListProduct().execute();


    }


    /**
     * Reads the prefs and the intent, finds every view and attaches the click handlers. hashMap
     * and productCardClass must exist before setHeader and the click handlers use them.
     */
    private void initView() {
        // This dialog is shared by showProgressDialog and dismissProgressDialog across the cart
        // load and total recalculation.
        pDialog = new ProgressDialog(this);

        c = Calendar.getInstance();
        // dateFormat2 and formatter are local and nothing else in this method reads them.
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        // Default shared prefs hold the session: USER_ID, COMPANY_ID, ORGANISATION_ID, USER_FNAME,
        // and later TOKEN and visit data.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        db = DatabaseHandler.getInstance(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // The intent extra is used as given; it is not read from hashMap.
        cust_id =  getIntent().getStringExtra("Cust_id");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        user_fname = mPRefs.getString("USER_FNAME", "");
        img_signature_image = (ImageView) findViewById(R.id.img_signature_image);
        tv_save_amt = (TextView) findViewById(R.id.tv_save_amt);
        tv_transportation = (TextView) findViewById(R.id.tv_transportation);
        tv_transportation.setText("Company");
        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        Utils.setupUI(findViewById(R.id.bottomsheet), this);

        // The "map" extra is required; the gets that follow throw a NullPointerException if it is
        // absent.
        hashMap = (HashMap) getIntent().getSerializableExtra("map");
        selected_user_id = hashMap.get("user_id");
        selected_user_type =  hashMap.get("user_type");

        // account_id is parsed only when the value is present, non-empty and not the text "NULL";
        // otherwise it stays 0.
        if (hashMap.get("account_id") != null && !hashMap.get("account_id").isEmpty() && !hashMap.get("account_id").equalsIgnoreCase("NULL")) {
            account_id = Integer.parseInt(hashMap.get("account_id"));
        }

        dateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Whether the discount block is hidden for this company also decides the VAT branch in
        // calCGST.
        isHideDiscountField = Utils.hideDiscountField(comp_id, findViewById(R.id.rel_main_discount));
        tv_scheme_applyDiscount = (EditText) findViewById(R.id.tv_scheme_applyDiscount);
        tv_cust_applyDiscount = (EditText) findViewById(R.id.tv_cust_applyDiscount);
        tv_applyDiscount = (EditText) findViewById(R.id.tv_applyDiscount);
        txt_term_condition = (TextView) findViewById(R.id.txt_term_condition);


        linear_signature = (LinearLayout) findViewById(R.id.linear_signature);
        tv_handling_chrages=(EditText)findViewById(R.id.tv_handling_chrages);

        total_tonnes=(TextView)findViewById(R.id.total_tonnes);

        txt_Title_handling_charge = (TextView) findViewById(R.id.txt_handling_charge);
        // The cart helper needs mPRefs, db and hashMap, so it is built only after all three are
        // set.
        productCardClass = new ProductCardClass(OrderCheckOutActivity.this, mPRefs, db, hashMap);
        frame_add = (FrameLayout) findViewById(R.id.frame_add);

        linear_confirmOrder = (LinearLayout) findViewById(R.id.linear_confirmOrder);
        rel_handlingCharges = (RelativeLayout) findViewById(R.id.rel_handlingCharges);


        txt_main_cnt = (TextView) findViewById(R.id.txt_main_cnt);
        tv_subTotal = (TextView) findViewById(R.id.tv_subTotal);
        txt_assign_name = (TextView) findViewById(R.id.txt_assign_name);
        tv_carviewcount = (TextView) findViewById(R.id.tv_carviewcount);
        spinner_discountType = (Spinner) findViewById(R.id.spinner_discountType);
        spinner_cust_discountType = (Spinner) findViewById(R.id.spinner_cust_discountType);
        spinner_scheme_discountType = (Spinner) findViewById(R.id.spinner_scheme_discountType);
        recyclerItems = (RecyclerView) findViewById(R.id.recyclerItems);

        img_signature_image = (ImageView) findViewById(R.id.img_signature_image);
        edit_address = (EditText) findViewById(R.id.edit_address);
        edt_notes = (EditText) findViewById(R.id.edt_notes);
        txt_term_condition = (TextView) findViewById(R.id.txt_term_condition);


        // The add button returns to ProductListActivity with the same buyer, edit-order and clone
        // extras, so items picked there land in the same cart.
        frame_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ProductListActivity.class);
                intent.putExtra("user_id", selected_user_id);

                // Both branches add CLEAR_TOP, so the order_id extra does not change the launch
                // flags.
                if (getIntent().hasExtra("order_id")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.putExtra("map", hashMap);
                intent.putExtra("Cust_id", selected_user_id);
                intent.putExtra("user_type", selected_user_type);
                if(getIntent().hasExtra("act_come_type")) {
                    intent.putExtra("act_come_type", getIntent().getStringExtra("act_come_type"));
                }
                if (getIntent().hasExtra("order_id")) {
                    intent.putExtra("order_id", getIntent().getIntExtra("order_id", 0));
                }
                intent.putExtra("user_name",getIntent().getStringExtra("user_name"));
                if (getIntent().hasExtra("selected_sup_type_id")) {
                    intent.putExtra("selected_sup_type_id", getIntent().getIntExtra("selected_sup_type_id", 0));
                } else if (getIntent().hasExtra("selected_cust_type_id")) {
                    intent.putExtra("selected_cust_type_id", getIntent().getIntExtra("selected_cust_type_id", 0));
                }

                startActivity(intent);
            }
        });

        // The signature screen returns the image bytes to onActivityResult under REQUEST_LOCATION.
        linear_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(OrderCheckOutActivity.this, CustomerSignatureActivity.class);
                startActivityForResult(i, REQUEST_LOCATION);
            }
        });

        // Confirm first locks the button, then checks that some cart product is selected. It
        // stores the typed discounts and handling charge in hashMap, which ConvertJsonData reads
        // back, and each rejected path unlocks the button again.
        findViewById(R.id.linear_confirmOrder).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                setOrderClick(true);

                if (madpter != null && madpter.cartList != null && madpter.cartList.size() > 0) {
                    Boolean isSelect = false;
                    // Only each product's first variant is checked, and the loop stops at the
                    // first one selected either directly or through a sub-dealer.
                    for (Model_OW_PRODUCT cart : madpter.cartList) {

                        isSelect = cart.getProd_variants().get(0).getSelect() || cart.getProd_variants().get(0).getSelected_dealer();
                        if (isSelect) {
                            break;
                        }
                    }
                    if (isSelect) {
                        // A typed handling charge overrides the value chosen from the Free/Paid
                        // sheet.
                        if (tv_handling_chrages.getText().toString() != null && !tv_handling_chrages.getText().toString().isEmpty()) {
                            hashMap.put("handling_charge_value", tv_handling_chrages.getText().toString());
                        }
                        // The spinner positions are stored as "0" or "1"; ConvertJsonData maps "0"
                        // to "%" and anything else to "rs".
                        hashMap.put("select_cust_discountType", String.valueOf(select_cust_discountType));
                        hashMap.put("select_scheme_discountType", String.valueOf(select_scheme_discountType));
                        hashMap.put("selectdiscountType", String.valueOf(selectdiscountType));
                        // An empty field is stored as "0", so ConvertJsonData never reads an empty
                        // discount from hashMap.
                        hashMap.put("generalDiscount", tv_applyDiscount.getText().toString().isEmpty() ? "0" : tv_applyDiscount.getText().toString());
                        hashMap.put("scheme_discount", tv_scheme_applyDiscount.getText().toString().isEmpty() ? "0" : tv_scheme_applyDiscount.getText().toString());
                        hashMap.put("cust_discount", tv_cust_applyDiscount.getText().toString().isEmpty() ? "0" : tv_cust_applyDiscount.getText().toString());


                        validationServer();


                    } else if (!isSelect) {
                        Toast.makeText(OrderCheckOutActivity.this, "Please select product", Toast.LENGTH_SHORT).show();
                        setOrderClick(false);
                    }
                } else {
                    Toast.makeText(OrderCheckOutActivity.this, "Your card is empty", Toast.LENGTH_SHORT).show();
                    setOrderClick(false);
                }

            }
        });
        // Customers pick from the "customer" supplier list and all other user types from the
        // "supplier" list; both dialogs also set asign_sup_id and recompute the tax type.
        findViewById(R.id.rel_selectSupplier).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_user_type.equalsIgnoreCase("customer")) {
                    ShowSupplierListCustomer();
                } else {
                    ShowSupplierList();
                }
            }
        });


        // A supplier already chosen in an earlier screen is restored here, and Integer.parseInt
        // requires its id to be numeric.
        if (hashMap.get("supplier_id") != null && !hashMap.get("supplier_id").isEmpty()) {
            txt_assign_name.setText(hashMap.get("supplier_name"));
            asign_sup_id = Integer.parseInt(hashMap.get("supplier_id"));
        }
        findViewById(R.id.rel_deliverydate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate();

            }
        });

        setHeader();

    }

    /**
     * true means busy: the confirm row is disabled and reads "Please wait.."; false restores
     * "Confirm Order".
     */
    private void setOrderClick(boolean isEnable) {

        if (isEnable) {
            findViewById(R.id.linear_confirmOrder).setEnabled(false);
            findViewById(R.id.linear_confirmOrder).setClickable(false);
            ((TextView) findViewById(R.id.tv_confirm_text)).setText("Please wait..");
        } else {
            findViewById(R.id.linear_confirmOrder).setEnabled(true);
            findViewById(R.id.linear_confirmOrder).setClickable(true);
            ((TextView) findViewById(R.id.tv_confirm_text)).setText("Confirm Order");
        }

    }

    /**
     * The credit limit is checked only for customers whose credit record has is_apply_credit_limit
     * == 1. The order is blocked only when the limit is exceeded and Utils.getdateFormDays reports
     * the allowed days as passed; every other case goes on to ConvertJsonData.
     */
    private void validationServer() {

        if (customerModel != null && selected_user_type.equalsIgnoreCase("customer")) {
            // A fresh credit record is read from the database by account id; this local shadows
            // the field loaded in getCustSupModelDB.
            CustomerModel customerModel = db.getAccount_CreditValues(this.customerModel.getAccount_id(), comp_id);
            if (customerModel != null && customerModel.getIs_apply_credit_limit() == 1) {
                try {
                    // Outstanding 8000 plus an order TotalAmount of 3000 is 11000, which is above
                    // a limit of 10000, so isCredit is true and the day check decides.
                    Boolean isCredit = checkPeddingCredit(customerModel.getPedding_amount(), customerModel.getCredit_limit());

                    if (isCredit) {
                        Boolean is_bill_by_days_passed = Utils.getdateFormDays(customerModel.getCredit_limit_after_days(), customerModel.getCredit_outstanding_updated_at());
                        if (is_bill_by_days_passed) {
                            new SweetAlertDialog(OrderCheckOutActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText(customerModel.getCredit_limit_message())
                                    .show();
                            // The button is unlocked so the user can change the order after the
                            // error dialog.
                            setOrderClick(false);
                        } else {

                            ConvertJsonData();
                        }
                    } else {

                        ConvertJsonData();
                    }
                } catch (ParseException e) {
                    // Here the ParseException can only come from Utils.getdateFormDays, because
                    // checkPeddingCredit declares only NullPointerException.
                    Toast.makeText(this, "Somethings went wrong try again", Toast.LENGTH_SHORT).show();
                    setOrderClick(false);
                    e.printStackTrace();
                } catch (NullPointerException nullPointer) {
                    Toast.makeText(this, "Somethings went wrong try again", Toast.LENGTH_SHORT).show();
                    nullPointer.printStackTrace();
                    setOrderClick(false);
                }


            } else {

                // No credit limit applies to this customer, so the order is built straight away.
                ConvertJsonData();

            }

        } else {

            // Suppliers, and customers without a loaded record, skip the credit check.
            ConvertJsonData();

        }
    }


    /**
     * Writes the bitmap into the MediaStore images collection and returns the content Uri parsed
     * from the string that insertImage returns.
     */
    public Uri getImageUri(Bitmap inImage, Bitmap.CompressFormat Format, int quality) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Format, quality, bytes);
        // The title suffix is the current milliseconds reduced modulo Integer.MAX_VALUE, which
        // keeps it within int range so repeated saves get different titles.
        int i = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "signature11" + i, null);
        return Uri.parse(path);
    }

    /**
     * Handles the signature result and the return from the PDF share chooser, which is started
     * with request code 104 in DownloadTask.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_LOCATION) {

            // The signature screen returns the image as PNG-decodable bytes under "BitmapImage";
            // without them the bitmap is cleared but picturePath keeps any earlier path.
            if (data != null && data.getByteArrayExtra("BitmapImage") != null) {
                byte[] byteArray = data.getByteArrayExtra("BitmapImage");
                SignatureBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                img_signature_image.setImageBitmap(SignatureBitmap);
                Toast.makeText(this, "Signature Image", Toast.LENGTH_SHORT).show();

                // The signature is saved at full PNG quality so a file path can be looked up for
                // the multipart upload.
                Uri imgUri = getImageUri(SignatureBitmap, Bitmap.CompressFormat.PNG, 100);

                // The DATA column of the new MediaStore row holds the file's path on disk, which
                // becomes picturePath.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Get the cursor
                Cursor cursor = getContentResolver().query(imgUri, filePathColumn, null, null, null);
                // Move to first row
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
            } else {

                SignatureBitmap = null;
            }
        } else if (requestCode == 104) {

            // After sharing, an edited order simply closes; a new order goes through
            // onBackPressed, where back is already true, so it also just finishes.
            if (getIntent().hasExtra("order_id")) {
                finish();
            } else {
                onBackPressed();
            }

        }
    }

    /**
     * Runs after each cart load. It loads the buyer record first, because that sets asign_sup_id,
     * then picks the tax type and sets up the discount inputs, and only then builds the list
     * adapter.
     */
    private void setAdapter(List<Model_OW_PRODUCT> list_product) {
        // The dialog opened here is closed by the delayed dismiss at the end of
        // funAfterCalulatedSubTotal.
        showProgressDialog();

        getCustSupModelDB();

        // calCGST also calls funCalulatedSubTotal; on the first load madpter is still null at this
        // point, so that pass has nothing to sum.
        calCGST(asign_sup_id);
        seDiscountSpinner();

        if (list_product != null && list_product.size() > 0) {
            recyclerItems.setLayoutManager(new LinearLayoutManager(OrderCheckOutActivity.this));
            // A new adapter replaces the old one on every resume; it gets the cart helper and
            // hashMap so row edits change the same cart and shared choices.
            madpter = new ItemsAdapter(OrderCheckOutActivity.this, list_product, productCardClass, cust_id, db, mPRefs, selected_user_id, hashMap, account_id);
            recyclerItems.setAdapter(madpter);

            // Nested scrolling is turned off because the list sits inside the screen's outer
            // scrolling layout.
            recyclerItems.setNestedScrollingEnabled(false);


            findViewById(R.id.reltransportation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTransportation();
                }
            });
            // USER_TYPE_ID 7 gets no discount or handling-charge controls, and its handling charge
            // is fixed at "None" and 0.
            if (mPRefs.getInt("USER_TYPE_ID", 0) != 7) {
                CheckLoginUserDiscountView(true);

                // The handling-charge sheet reads charges from the price list id that the adapter
                // holds.
                rel_handlingCharges.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHandlingChargespop(madpter.priceListID);
                    }
                });

            } else {
                CheckLoginUserDiscountView(false);

                txt_Title_handling_charge.setText("Handling charges (None)");
                hashMap.put("handling_charge_title", "None");
                hashMap.put("handling_charge_value", "0");
                handCharges = 0;
            }

        }


        Utils.hideKeyboard(OrderCheckOutActivity.this);

    }


    /**
     * Runs inside doInBackground. For every cart row it scans every product variant for a matching
     * variant id, copies the cart's quantities, prices and tax onto that variant, and adds a copy
     * of the product holding only the matched variants. The database is queried once per variant
     * for every cart row.
     */
    private ArrayList<Model_OW_PRODUCT> funMappingCartListtoPRoductList(List<Model_Add_Cart> cartLists) {
        Model_OW_PRODUCT model_ow_product;
        finalproductList = new ArrayList<>();
        // The product list is filtered by the customer type id stored in hashMap.
        productList = productCardClass.getSelectProductJsonArrayList(hashMap.get("selected_cust_type_id"));

        if (productList != null) {
            for (Model_Add_Cart cart_post : cartLists) {

                // A copy of the product is made for each pair of cart row and product; it is added
                // to the result only when one of its variants matches the cart row.
                for (int i = 0; i < productList.size(); i++) { //Product list loop 1
                    model_ow_product = new Model_OW_PRODUCT(productList.get(i));
                    List<Model_OW_Product_Variants> prod_variants;


                    List<Model_OW_Product_Variants> variantsList = productList.get(i).getProd_variants();
                    prod_variants = new ArrayList<>();

                    for (int j = 0; j < variantsList.size(); j++) {  //Product Variant loop 2

                        //get sub dealer order
                        List<SubDealerModel> subDealerModelList = db.getSubDealerOrder(user_id, comp_id, variantsList.get(j).getProduct_variant_id(), Integer.parseInt(cust_id), productList.get(i).getProduct_id());

                        if (variantsList.get(j).getProduct_variant_id() == cart_post.getVariant_id()) {

                            model_ow_product.setWeight(productList.get(i).getWeight());

                            // The copy's variant at the same index gets its weight; the copy holds
                            // the full variant list until it is replaced below.
                            model_ow_product.getProd_variants().get(j).setWeight(variantsList.get(j).getWeight());
                            model_ow_product.setSelected(cart_post.getSelected());
                            model_ow_product.setOrg_id(cart_post.getOrder_id());


                            // Values are written to the catalogue's own variant objects, and those
                            // same objects are put into the copy's variant list further down.
                            productList.get(i).getProd_variants().get(j).setSelect(cart_post.getSelected());
                            productList.get(i).getProd_variants().get(j).setCart_id(cart_post.getCart_id());
                            productList.get(i).setSelected(cart_post.getSelected());
                            productList.get(i).setMrp(cart_post.getPp_mrp());

                            // A variant that has a cart row is marked selected even when the
                            // cart's own flag was false.
                            productList.get(i).getProd_variants().get(j).setSelect(true);
                            productList.get(i).getProd_variants().get(j).setCart_id(cart_post.getCart_id());
                            productList.get(i).getProd_variants().get(j).setSelect_unit(cart_post.getUnit());
                            productList.get(i).getProd_variants().get(j).setSelect_cases(cart_post.getCase_qty());
                            productList.get(i).getProd_variants().get(j).setSelect_selling_price(cart_post.getPrice());
                            productList.get(i).getProd_variants().get(j).setSelect_qty(cart_post.getQty());
                            productList.get(i).getProd_variants().get(j).setSelectGST(cart_post.getGst());
                            productList.get(i).getProd_variants().get(j).setSelectGST(cart_post.getGst());
                            productList.get(i).getProd_variants().get(j).setMrp(cart_post.getPp_mrp());
                            productList.get(i).getProd_variants().get(j).setOrd_metadata_id(cart_post.getOrd_metadata_id());
                            productList.get(i).getProd_variants().get(j).setOrg_id(cart_post.getOrder_id());

                            //tab by dealer
                            if (subDealerModelList != null && subDealerModelList.size() > 0) {
                                // When sub-dealers exist, the line takes the sub-dealer price and
                                // tax from the cart row and is flagged as a dealer line.
                                productList.get(i).getProd_variants().get(j).setSelectGST_dealer(cart_post.getSubDealer_gst());
                                productList.get(i).getProd_variants().get(j).setSelect_selling_price_subDealer(cart_post.getSubDealer_price());
                                productList.get(i).getProd_variants().get(j).setSelected_dealer(true);
                                productList.get(i).setSelected_dealer(true);
                                productList.get(i).getProd_variants().get(j).setSubDealerModelList(subDealerModelList);
                                // A zero sub-dealer quantity is filled from the database total of
                                // the sub-dealer rows.
                                if (productList.get(i).getProd_variants().get(j).getSelect_qty_subDealer() == 0) {
                                    productList.get(i).getProd_variants().get(j).setSelect_qty_subDealer(db.getSubDealerQtyTotal(user_id, comp_id, productList.get(i).getProd_variants().get(j).getProduct_variant_id(), Integer.parseInt(cust_id), productList.get(i).getProduct_id()));
                                }
                            } else {
                                if (productList.get(i).getProd_variants().get(j).getSelect_qty() == 0) {
                                    // A zero quantity is rebuilt from the stored cases times the
                                    // selected unit count: 2 cases and a unit value of 12 give 24.
                                    productList.get(i).getProd_variants().get(j).setSelect_qty(productList.get(i).getProd_variants().get(j).getSelect_cases() * productList.get(i).getProd_variants().get(j).getSelect_unit());
                                }
                                productList.get(i).getProd_variants().get(j).setSelected_dealer(false);
                                productList.get(i).setSelected_dealer(false);
                            }


                            // The matched variant joins this product's variant list, and the copy
                            // is added to the result once for each matching variant.
                            prod_variants.add(productList.get(i).getProd_variants().get(j));
                            model_ow_product.setProd_variants(prod_variants);
                            finalproductList.add(model_ow_product);
                        }

                    }
                }

            }


        }
        return finalproductList;
    }

    /**
     * Lets the user choose who transports the order; the chosen text is read back from
     * tv_transportation when the order is built.
     */
    void showTransportation() {
        /**
         * Show a bottom sheet with a list inside
         */

        final View sheetView = LayoutInflater.from(this).inflate(R.layout.popup_chatmore, null);
        TextView btn_cancel = (TextView) sheetView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });
        ListView list_menu = (ListView) sheetView.findViewById(R.id.listview);
        // The two fixed options are listed in display order, and the tapped position indexes into
        // the same list.
        final List<String> listflightNo = new LinkedList<>(Arrays.asList(
                "Company", "Customer"));
        list_menu.setAdapter(new ArrayAdapter(this,
                R.layout.row_popup_chat, listflightNo));

        list_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_transportation.setText(listflightNo.get(position));
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });
        bottomSheetLayout.showWithSheetView(sheetView);
    }

    /**
     * The handling-charge sheet offers Free, which sets 0, or Paid, which uses the price list's
     * direct-billing charge. The choice is written to handCharges and to hashMap, and then the
     * totals are recalculated.
     */
    void showHandlingChargespop(int pricelist) {
        /**
         * Show a bottom sheet with a list inside
         */
        final View sheetView = LayoutInflater.from(this).inflate(R.layout.popup_chatmore, null);
        TextView btn_cancel = (TextView) sheetView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });
        // The price list is loaded before the sheet opens, so the Paid option can read its charge
        // without waiting.
        priceListMasterModelHandlingCharge = db.get_OWProduct_PriceListMaster_HandlingCharges(pricelist);

        ListView list_menu = (ListView) sheetView.findViewById(R.id.listview);
        final LinkedList<String> listflightNo = new LinkedList<>(Arrays.asList(
                "Free", "Paid"));
        list_menu.setAdapter(new ArrayAdapter(this,
                R.layout.row_popup_chat, listflightNo));

        list_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    txt_Title_handling_charge.setText("Handling charges (Free )");
                    // ConvertJsonData gives a handling_charge_type only for the titles "Direct
                    // Billing amount" and "Chalan Based amount", so "Free " and "Paid " are sent
                    // with an empty type in the form map.
                    hashMap.put("handling_charge_title", "Free ");
                    hashMap.put("handling_charge_value", "0.0");
                    handCharges = 0;

                } else if (position == 1) {

                    txt_Title_handling_charge.setText("Handling charges (Paid) ");
                    hashMap.put("handling_charge_title", "Paid ");
                    // Paid stores the same charge in hashMap for the payload and in handCharges
                    // for the on-screen total.
                    hashMap.put("handling_charge_value", String.valueOf(priceListMasterModelHandlingCharge.getDirect_billing_handling_charges()));
                    handCharges = priceListMasterModelHandlingCharge.getDirect_billing_handling_charges();
                } else {
                    txt_Title_handling_charge.setText("Handling charges (None)");
                    hashMap.put("handling_charge_title", "None");
                    hashMap.put("handling_charge_value", "0");
                    handCharges = 0;
                }

                // Recalculating here adds the new handling charge to the grand total at once.
                funCalulatedSubTotal("showHandlingChargespop");
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });

        bottomSheetLayout.showWithSheetView(sheetView);


        tv_handling_chrages.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString().isEmpty();
            }
        });
    }

    /**
     * Seller account chosen for the order; 0 means none, and ConvertJsonData then shows the
     * supplier error instead of placing the order.
     */
    private int asign_sup_id = 0;
    Spinner spinner_discountType, spinner_cust_discountType, spinner_scheme_discountType;
    /**
     * Tapping this frame goes back to the product list to add more items.
     */
    FrameLayout frame_add;

    /**
     * Picks the tax mode for the current supplier, then recalculates the totals. It compares the
     * first two characters of the two registration numbers from the database: equal prefixes give
     * CGST and different ones give IGST, so "AB123" against "AB999" is CGST and "AB123" against
     * "CD999" is IGST.
     */
    public void calCGST(int supplier_id) {

        if (isHideDiscountField) {
            gstType = "VAT";
        } else {
            // A null comp_id or cust_id falls back to "0"; an empty COMPANY_ID pref, however,
            // would make Integer.valueOf throw.
            CompanyModel company_service_model = db.getProductAccountGSTDetails(Integer.valueOf(comp_id != null ? comp_id : "0"), Integer.valueOf(cust_id != null ? cust_id : "0"), selected_user_type, supplier_id, account_id);
            Log.e("ArrayListCompany Model ", gson.toJsonTree(company_service_model).getAsJsonObject().toString());
            // Both numbers must be present, and vat_no must not be the text "null"; otherwise the
            // code falls back to CGST.
            if (company_service_model != null && company_service_model.getSelectvat_no() != null && !company_service_model.getSelectvat_no().isEmpty() && (company_service_model.getVat_no() != null && !company_service_model.getVat_no().equalsIgnoreCase("null") && !company_service_model.getVat_no().isEmpty())) {

                // substring(0, 2) needs at least two characters in each number.
                String selectvat_no = company_service_model.getSelectvat_no().substring(0, 2);
                String vat_no = company_service_model.getVat_no().substring(0, 2);
                if (selectvat_no != null && selectvat_no.equalsIgnoreCase(vat_no)) {
                    gstType = "CGST";
                } else if (selectvat_no != null && vat_no != null && !selectvat_no.isEmpty() && !vat_no.isEmpty() && !company_service_model.getVat_no().equalsIgnoreCase("null")) {
                    gstType = "IGST";
                } else {
                    gstType = "CGST";
                }


            } else {
                gstType = "CGST";
            }
        }
        // The recalculation runs in every branch, so a new supplier updates the tax lines and the
        // grand total.
        funCalulatedSubTotal("calCGST");
    }

    /**
     * Offers "%" (position 0) or the currency symbol (position 1) for all three discounts and
     * attaches the shared text watcher. Type 7 users get disabled inputs and no watcher, so their
     * discounts stay empty.
     */
    private void seDiscountSpinner() {
        if (mPRefs.getInt("USER_TYPE_ID", 0) != 7) {
            List<String> discountType = new ArrayList<String>();
            discountType.add(" % ");
            discountType.add(Utils.getCurrencySymbol(mPRefs));
            // Creating adapter for spinner
            ArrayAdapter dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, discountType);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The three spinners share one adapter because their choices are the same.
            spinner_discountType.setAdapter(dataAdapter);
            spinner_cust_discountType.setAdapter(dataAdapter);
            spinner_scheme_discountType.setAdapter(dataAdapter);

            spinner_discountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                    selectdiscountType = position;
                    // Setting the text to itself fires the watcher, so a change of type
                    // revalidates the entered value and recalculates the totals.
                    tv_applyDiscount.setText(tv_applyDiscount.getText().toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner_cust_discountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                    select_cust_discountType = position;
                    tv_cust_applyDiscount.setText(tv_cust_applyDiscount.getText().toString());

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner_scheme_discountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                    select_scheme_discountType = position;
                    tv_scheme_applyDiscount.setText(tv_scheme_applyDiscount.getText().toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The watcher is attached only after the spinners are set up, because it reads the
            // discount type fields.
            tv_applyDiscount.addTextChangedListener(textWatcher);
            tv_cust_applyDiscount.addTextChangedListener(textWatcher);
            tv_scheme_applyDiscount.addTextChangedListener(textWatcher);
        } else {
            // Type 7 users cannot change the discount type or enter a discount.
            spinner_discountType.setClickable(false);
            spinner_cust_discountType.setClickable(false);
            spinner_scheme_discountType.setClickable(false);
            tv_applyDiscount.setEnabled(false);
            tv_cust_applyDiscount.setEnabled(false);
            tv_scheme_applyDiscount.setEnabled(false);
        }

    }



    /**
     * Checks the customer discount: in percentage mode a value above 100 shows a toast and clears
     * the field. Currency amounts are not capped here. It always ends by recalculating the totals.
     */
    private void setCust_DiscountValues(Editable s) {
        if (!s.toString().isEmpty() && s != null && !s.equals(0) && !s.equals(0.0)) {
            if (tv_cust_applyDiscount.getText().hashCode() == s.hashCode()) {
                // A text that is not a number, such as a lone ".", makes parseDouble throw.
                Double amount = Double.parseDouble(s.toString());
                // A percentage of 100 or below, or any currency amount, is accepted as typed.
                if (select_cust_discountType == 0 && amount <= 100) {

                } else if (select_cust_discountType == 0 && amount > 100) {
                    Toast.makeText(OrderCheckOutActivity.this, "Discount should be less then 100", Toast.LENGTH_SHORT).show();
                    // The field is cleared with the watcher detached, so clearing does not start a
                    // second validation.
                    tv_cust_applyDiscount.removeTextChangedListener(textWatcher);
                    tv_cust_applyDiscount.setText("");
                    tv_cust_applyDiscount.addTextChangedListener(textWatcher);

                } else {

                }
            }
        } else if (tv_cust_applyDiscount.getText().hashCode() == s.hashCode()) {
            tv_cust_applyDiscount.removeTextChangedListener(textWatcher);
            tv_applyDiscount.setText("");
            tv_cust_applyDiscount.addTextChangedListener(textWatcher);
        }
        funCalulatedSubTotal("setCust_DiscountValues");
    }

    /**
     * Same checks as the customer discount, applied to the scheme discount field and its own type.
     */
    private void setScheme_DiscountValues(Editable s) {

        if (!s.toString().isEmpty() && s != null && !s.equals(0) && !s.equals(0.0)) {
            if (tv_scheme_applyDiscount.getText().hashCode() == s.hashCode()) {
                Double amount = Double.parseDouble(s.toString());
                if (select_scheme_discountType == 0 && amount <= 100) {

                } else if (select_scheme_discountType == 0 && amount > 100) {
                    Toast.makeText(OrderCheckOutActivity.this, "Discount should be less then 100", Toast.LENGTH_SHORT).show();
                    tv_scheme_applyDiscount.removeTextChangedListener(textWatcher);
                    tv_scheme_applyDiscount.setText("");
                    tv_scheme_applyDiscount.addTextChangedListener(textWatcher);

                } else {

                }
            }
        } else if (tv_scheme_applyDiscount.getText().hashCode() == s.hashCode()) {
            tv_scheme_applyDiscount.removeTextChangedListener(textWatcher);
            tv_applyDiscount.setText("");
            tv_scheme_applyDiscount.addTextChangedListener(textWatcher);
        }


        // Recalculation runs whether the value was kept or cleared.
        funCalulatedSubTotal("setScheme_DiscountValues");
    }

    /**
     * Same checks for the general discount: percentages above 100 are cleared with a toast, then
     * the totals are recalculated.
     */
    private void setApplyDiscountValues(Editable s) {

        if (!s.toString().isEmpty() && s != null && !s.equals(0) && !s.equals(0.0)) {
            if (tv_applyDiscount.getText().hashCode() == s.hashCode()) {
                Double enter_discountValues = Double.parseDouble(s.toString());
                if (selectdiscountType == 0 && enter_discountValues <= 100) {

                } else if (selectdiscountType == 0 && enter_discountValues > 100) {
                    Toast.makeText(OrderCheckOutActivity.this, "Discount should be less then 100", Toast.LENGTH_SHORT).show();
                    tv_applyDiscount.removeTextChangedListener(textWatcher);
                    tv_applyDiscount.setText("");
                    tv_applyDiscount.addTextChangedListener(textWatcher);
                } else {
                }

            }
        } else if (tv_applyDiscount.getText().hashCode() == s.hashCode()) {
            tv_applyDiscount.removeTextChangedListener(textWatcher);
            tv_applyDiscount.setText("");
            tv_applyDiscount.addTextChangedListener(textWatcher);
        }

        funCalulatedSubTotal("setApplyDiscountValues");
    }

    /**
     * For each selected line it computes a gross line price, then applies the general, customer
     * and scheme discounts in that order through calucateddiscount. Each discount rewrites the
     * line's discountPrice, and the sum of those prices is shown as the after-discount total. It
     * finishes by calling funAfterCalulatedSubTotal.
     */
    private void caluctedDiscount(List<Model_OW_PRODUCT> productList, double TotalSubAmount, ItemsAdapter madpter) {
        // The three discount texts are read before the thread starts; the runnable only uses these
        // copies.
        String cust_discount_value = tv_cust_applyDiscount.getText().toString();
        String Main_discount_value = tv_applyDiscount.getText().toString();
        String scheme_discount_value = tv_scheme_applyDiscount.getText().toString();

        new Thread(new Runnable() {
            public void run() {


                // All the work is posted back to the UI thread, because it changes views and the
                // adapter's models.
                OrderCheckOutActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Double totalAfter_MainDiscount = 0.0;
                        Double totalAfter_CustDiscount = 0.0;
                        Double TotalAfterScheme_Value = 0.0;
                        Double totalDiscountValues_number = 0.0;
                        // A currency discount is converted to a percentage of this subtotal; a
                        // percentage discount ignores it.
                        Double TotalSubAmount_new = TotalSubAmount;


                        for (Model_OW_PRODUCT product : productList) {
                            for (Model_OW_Product_Variants variants : product.getProd_variants()) {
                                // A line counts when it is selected with a rounded price, or when
                                // it is a dealer line with a positive sub-dealer price.
                                if (variants.getSelect() != null && variants.getSelect() && variants.getSelect_selling_pricebyround() != null || variants.getSelected_dealer() && variants.getSelect_selling_price_subDealer() > 0) {

                                    //first calulated Discount value
                                    if (variants.getSelected_dealer()) {    //tob by dealer

                                        // A dealer line adds its own selected units to its
                                        // sub-dealer share: 10 units at 50 plus 4 sub-dealer units
                                        // at 45 gives 680.
                                        double product_price = 0.0;
                                        if (variants.getSelect() != null && variants.getSelect()) {
                                            product_price = variants.getSelect_selling_pricebyround() * variants.getSelect_qty();
                                        }

                                        variants.setDiscountPrice(product_price + (variants.getSelect_selling_price_subDealer() * variants.getSelect_qty_subDealer()));

                                    } else {
                                        // A plain line is its rounded price times its quantity: 12
                                        // units at 50 give 600.
                                        variants.setDiscountPrice(variants.getSelect_selling_pricebyround() * variants.getSelect_qty());
                                    }


                                    // The general discount applies only to a positive line price
                                    // and a value that is not empty, "0" or "0.0".
                                    if (variants.getDiscountPrice() > 0 && variants.getDiscountPrice() != 0.0 && variants.getDiscountPrice() != 0 && Main_discount_value != null && !Main_discount_value.equals("") && !Main_discount_value.isEmpty() && !Main_discount_value.equals("0") && !Main_discount_value.equals("0.0") && !Main_discount_value.equals(0)) {

                                        variants.setGeneral_discount_type(selectdiscountType);
                                        // With a 10% general discount the line of 600 becomes 540;
                                        // a currency discount of 100 on a subtotal of 1000 is
                                        // converted to the same 10% of each line.
                                        totalAfter_MainDiscount = calucateddiscount(selectdiscountType, variants, TotalSubAmount_new, Main_discount_value);
                                        System.out.println("Discount Vlaues Normal after change!!!!! " + totalAfter_MainDiscount);


                                    } else if (Main_discount_value.equals("") || Main_discount_value.isEmpty() || (variants.getDiscountPrice() > 0 && variants.getDiscountPrice() != 0.0 && variants.getDiscountPrice() != 0)) {

                                        // Without a general discount the customer stage starts
                                        // from the full subtotal.
                                        totalAfter_MainDiscount = TotalSubAmount_new;

                                    }//Main Discount end

                                    //cust Discount value
                                    if ((variants.getDiscountPrice() > 0 && variants.getDiscountPrice() != 0.0 && variants.getDiscountPrice() != 0) && TotalSubAmount_new != 0 && TotalSubAmount_new != 0 && cust_discount_value != null && !cust_discount_value.equals("") && !cust_discount_value.isEmpty() && !cust_discount_value.equals("0") && !cust_discount_value.equals("0.0") && !cust_discount_value.equals(0)) {

                                        if (variants.getDiscountPrice() == 0.0 && variants.getDiscountPrice() == 0) {
                                            if (variants.getSelected_dealer()) {    //tob by dealer
                                                double product_price = 0.0;
                                                if (variants.getSelect() != null && variants.getSelect()) {
                                                    product_price = variants.getSelect_selling_pricebyround();
                                                }
                                                variants.setDiscountPrice(product_price + variants.getSelect_selling_price_subDealer());
                                            } else {
                                                variants.setDiscountPrice(variants.getSelect_selling_pricebyround());
                                            }

                                        }

                                        // The customer discount type is stored on the variant, and
                                        // ConvertJsonData sends it as prod_discount_type.
                                        variants.setCust_discount_type(select_cust_discountType);
                                        // The customer stage works on the line price already
                                        // reduced by the general discount, and it converts a
                                        // currency amount against the total that the general stage
                                        // returned.
                                        totalAfter_CustDiscount = calucateddiscount(select_cust_discountType, variants, totalAfter_MainDiscount, cust_discount_value);
                                        System.out.println("Discount Vlaues Customer after change!!!!! " + totalAfter_CustDiscount);
                                    } else if (!cust_discount_value.equals("") && !cust_discount_value.isEmpty()) {

                                        if (variants.getDiscountPrice() > 0 && variants.getDiscountPrice() != 0.0 && variants.getDiscountPrice() != 0) {

                                            // A customer value of "0" leaves the base for the
                                            // scheme stage at the full subtotal.
                                            totalAfter_CustDiscount = TotalSubAmount_new;

                                        }
                                    } else if (totalAfter_MainDiscount != 0 && totalAfter_MainDiscount != 0) {
                                        // With the customer field empty, the scheme stage uses the
                                        // base from the general stage.
                                        totalAfter_CustDiscount = totalAfter_MainDiscount;
                                    } else {
                                        totalAfter_CustDiscount = TotalSubAmount_new;
                                    }//End Cust Discount

                                    //Scheme Discount
                                    if ((variants.getDiscountPrice() > 0 && variants.getDiscountPrice() != 0.0 && variants.getDiscountPrice() != 0) && totalAfter_CustDiscount != 0 && (totalAfter_CustDiscount != 0 && scheme_discount_value != null && !scheme_discount_value.equals("") && !scheme_discount_value.isEmpty() && !scheme_discount_value.equals("0") && !scheme_discount_value.equals("0.0") && !scheme_discount_value.equals(0))) {
                                        if (variants.getDiscountPrice() == 0.0 && variants.getDiscountPrice() == 0) {
                                            if (variants.getSelected_dealer()) {    //tob by dealer
                                                double product_price = 0.0;
                                                if (variants.getSelect() != null && variants.getSelect()) {
                                                    product_price = variants.getSelect_selling_pricebyround();
                                                }
                                                variants.setDiscountPrice(product_price + variants.getSelect_selling_price_subDealer());
                                            } else {
                                                variants.setDiscountPrice(variants.getSelect_selling_pricebyround());
                                            }
                                        }
                                        variants.setSheme_discount_type(select_scheme_discountType);
                                        // The scheme discount is applied last, to the line price
                                        // left after the first two stages.
                                        TotalAfterScheme_Value = calucateddiscount(select_scheme_discountType, variants, totalAfter_CustDiscount, scheme_discount_value);
                                        System.out.println("Discount Vlaues Scheme after change!!!!! " + TotalAfterScheme_Value);

                                    } else if (!scheme_discount_value.equals("")) {
                                        scheme_discount_value.isEmpty();
                                    }//End Scheme Discount

                                    // The after-discount total adds up each line's final
                                    // discountPrice: lines of 540 and 360 give 900.
                                    totalDiscountValues_number += variants.getDiscountPrice();
                                }

                            }

                        }
                        // The total is rounded to two decimals and then formatted with the
                        // currency settings from prefs.
                        DecimalFormat newFormat = new DecimalFormat("0.00");
                        if (!newFormat.equals("null")) {
                            ((TextView) findViewById(R.id.tv_total_amount_after_discount)).setText(Utils.getFormattedCurrencyString(mPRefs, Double.parseDouble(newFormat.format(totalDiscountValues_number))));
                        } else {
                            ((TextView) findViewById(R.id.tv_total_amount_after_discount)).setText(String.valueOf(newFormat.format(totalDiscountValues_number)));
                        }


                        // Tax, savings and the grand total are then computed from the discounted
                        // line prices.
                        funAfterCalulatedSubTotal(productList);

                    }
                });
            }
        }).start();

    }

    /**
     * Lowers the variant's discountPrice by the entered discount and returns the base total for
     * the next stage. A percentage keeps the base unchanged; a currency amount becomes a
     * percentage of the base, and the amount is subtracted from the base that is returned.
     */
    private Double calucateddiscount(int selectdiscountType, Model_OW_Product_Variants variants, double totalSubAmount, String enter_discountValues) {
        Double totalDiscountValues_Enter = totalSubAmount;

        Double productPrice = variants.getDiscountPrice();
        Double totalSubAmount_new = totalSubAmount;
        Double discountEnterValues = 0.0;

        try {
            // If the text is not a number, the catch leaves the line untouched and returns the
            // base unchanged.
            Double amount = Double.valueOf(enter_discountValues);
            totalSubAmount_new = totalSubAmount;
            System.out.println("Total Sub in cal fun@@ " + String.valueOf(totalSubAmount));
            System.out.println("enterValues Sub in cal fun@@ " + amount);

            if (selectdiscountType == 0) {    // for discount persentage
                discountEnterValues = amount;
            } else {        //for rupes
                // A currency amount of 100 on a base of 1000 becomes 10%, and the returned base
                // becomes 900.
                discountEnterValues = (amount * 100) / totalSubAmount_new;
                totalSubAmount_new = totalSubAmount - amount;
            }


            double totaldiscountApply = 0.0;

            //product price change
            totaldiscountApply = productPrice - ((productPrice * discountEnterValues) / 100);

            DecimalFormat newFormat = new DecimalFormat("0.00");
            System.out.println("Discount Vlaues!!!!! " + newFormat.format(totaldiscountApply));

            // A result below zero, such as 120% on any line, is not stored, and the original base
            // is returned.
            if (totaldiscountApply >= 0) {
                // The new price is rounded to two decimals before it is stored on the variant.
                variants.setDiscountPrice(Double.valueOf(newFormat.format(totaldiscountApply)));
            } else {
                return totalDiscountValues_Enter;
            }


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return totalSubAmount_new;


    }

    /**
     * Sums the gross amount and the weight of every selected line, shows the subtotal and the
     * weight label, and then starts the discount and tax chain. It does nothing while isresume is
     * true.
     */
    public void funCalulatedSubTotal(String from) {
        if (!isresume) {
            new Thread(new Runnable() {
                public void run() {
                    OrderCheckOutActivity.this.runOnUiThread(new Runnable() {
                        public void run() {

                            Double productPrice_sub = 0.0;
                            double TotalSubAmount = 0;
                            String gst_uom_name = "";

                            boolean sameUOM_id = false;
                            Total_Tonnes= 0;
                            String weight = "";
                            // Nothing is summed until setAdapter has created the adapter.
                            if (madpter != null && madpter.getAllModels() != null) {
                                for (Model_OW_PRODUCT product : madpter.getAllModels()) {
                                    for (Model_OW_Product_Variants variants : product.getProd_variants()) {
                                        // Only the last variant visited sets weight, and that
                                        // value later decides the "Tonnes" label.
                                        weight = variants.getWeight();

                                        //tab by dealer and main product selected
                                        if (variants.getSelect() != null && variants.getSelect() != null && variants.getSelect() && variants.getSelect_selling_pricebyround() != null || variants.getSubDealerModelList() != null && variants.getSubDealerModelList().size() > 0 && variants.getSelected_dealer()) {
                                            //check for uom
                                            if (madpter != null && madpter.getAllModels() != null && madpter.getAllModels().size() == 1) {
                                                // With a single product the label is that product's
                                                // unit of measure.
                                                gst_uom_name = variants.getUom_name();
                                            } else {
                                                // With several products the label changes only when
                                                // a line's unit name matches the current label.
                                                if (variants.getUom_name() != null && variants.getUom_name().equalsIgnoreCase(gst_uom_name)) {
                                                    sameUOM_id = true;
                                                } else {
                                                    sameUOM_id = false;
                                                }
                                                if (sameUOM_id) {
                                                    gst_uom_name = variants.getUom_name();
                                                }
                                            }

                                            productPrice_sub = 0.0;
                                            Double totalPrice_main = 0.0;
                                            Double totalPrice_sub = 0.0;
                                            Double main_product_price = 0.0;
                                            if (variants.getSubDealerModelList() != null && variants.getSubDealerModelList().size() > 0 && variants.getSelected_dealer()) {
                                                // A dealer line's sub-dealer part is the sub-dealer
                                                // quantity times the sub-dealer price.
                                                totalPrice_sub = variants.getSelect_qty_subDealer() * variants.getSelect_selling_price_subDealer();
                                                if (variants.getSelect() != null && variants.getSelect() ) {

                                                    // The quantity counts cases in units plus loose
                                                    // units: 2 cases of 12 plus 3 units is 27, so at 50
                                                    // each the line is 1350.
                                                    int select_product_qty = ((variants.getSelect_cases() * variants.getUnit_per_cases()) + variants.getSelect_unit());
                                                    main_product_price = variants.getSelect_selling_pricebyround();

                                                    totalPrice_main = main_product_price * select_product_qty;
                                                }

                                                // The dealer line total adds the sub-dealer part to
                                                // the line's own selected units.
                                                productPrice_sub = totalPrice_sub + totalPrice_main;

                                            } else {
                                                int select_product_qty = ((variants.getSelect_cases() * variants.getUnit_per_cases()) + variants.getSelect_unit());
                                                main_product_price = variants.getSelect_selling_pricebyround();
                                                productPrice_sub = main_product_price * select_product_qty;
                                            }

                                            // The subtotal adds up each selected line's gross
                                            // amount before any discount.
                                            TotalSubAmount += productPrice_sub;
                                            Total_Tonnes = Total_Tonnes+ variants.getTonneswithWeight();

                                        }

                                    }


                                }
                                // The discount pass runs on the same models and subtotal; it posts
                                // its own work, so the subtotal label below is set first.
                                caluctedDiscount(madpter.getAllModels(), TotalSubAmount, madpter);
                                tv_subTotal.setText(Utils.getFormattedCurrencyString(mPRefs, TotalSubAmount));
                                DecimalFormat newFormat = new DecimalFormat("0.00");



                                // A positive weight on the last variant read replaces the unit
                                // label with "Tonnes".
                                if(weight!=null && !weight.isEmpty()){
                                    if(Double.valueOf(weight)> 0) {
                                        gst_uom_name = "Tonnes";
                                    }
                                }
                                if (sameUOM_id) {
                                    total_tonnes.setText(newFormat.format(Total_Tonnes) +" "+ gst_uom_name);
                                } else {
                                    total_tonnes.setText(newFormat.format(Total_Tonnes) + " "+gst_uom_name);
                                }


                            }
                        }
                    });
                }
            }).start();

        }

    }

    /**
     * The dialog is shown only when it is not already on screen, so nested calls during a reload
     * do not stack dialogs.
     */
    public void showProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMessage("Please Wait..!");
            pDialog.show();
        }
    }

    /**
     * The IllegalArgumentException is caught because dismissing can throw it once the dialog's
     * window has gone.
     */
    public void dismissProgressDialog() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds tax to each discounted line price, builds the breakdown text for the tax sheet, sums
     * the savings and sets the grand total (lines plus tax plus the handling charge). It also
     * stores the grand total in the TotalAmount field for the credit check and the payload.
     */
    public void funAfterCalulatedSubTotal(List<Model_OW_PRODUCT> productList) {
        // This dialog is closed by the delayed task at the end of this pass.
        showProgressDialog();


        new Thread(new Runnable() {
            public void run() {
                OrderCheckOutActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        savePrice = 0.0;

                        if (productList != null && productList.size() > 0) {
                            TextView tv_SGst_deatails = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_sGst);
                            TextView tv_total_cost = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_total_cost);


                            TextView txtSgst = (TextView) OrderCheckOutActivity.this.findViewById(R.id.txtSgst);

                            String productPrice_GST_RemarkList = "";

                            Double productGst_amount = 0.0;
                            Double productPrice_handlingCharges = 0.0;
                            Double TotalAmount = 0.0;


                            for (Model_OW_PRODUCT product : productList) {
                                for (Model_OW_Product_Variants variants : product.getProd_variants()) {

                                    // A line is taxed when it is selected with a discounted price,
                                    // or when it is a dealer line.
                                    if ((variants.getSelect() != null && variants.getSelect() && variants.getDiscountPrice() != null )|| variants.getSelected_dealer()) {

                                        Double productPrice = 0.0;
                                        Double gst_amount = 0.0;


                                        if (variants.getDiscountPrice() != null) {
                                            productPrice = Double.valueOf(variants.getDiscountPrice());
                                        }

                                        // In CGST mode each rate is split into equal central and
                                        // state halves. Their sum is the full rate, so the tax
                                        // amount matches the single-rate branch.
                                        if (gstType.equalsIgnoreCase("CGST")) {
                                            // CGST and SGST are half of the GST each
                                            Double gst_value = Double.valueOf((variants.getSelectGST()));
                                            Double CGST = gst_value / 2;
                                            Double SGST = gst_value / 2;
                                            // A line of 540 at 18% gets 9% + 9%, so 97.20 tax and
                                            // a line total of 637.20.
                                            gst_amount = (productPrice * (CGST + SGST)) / 100;
                                            productGst_amount += gst_amount;

                                            String cgst_title =String.format("%.2f", (CGST));
                                            String sgst_title =String.format("%.2f", (SGST));

                                            // The breakdown lists both halves at half the rate on
                                            // the discounted price; both half amounts use CGST
                                            // because the halves are equal.
                                            productPrice_GST_RemarkList += "Cgst @ " + cgst_title + " " + "on " + Utils.getFormattedCurrencyString(mPRefs, (variants.getDiscountPrice())) + " " + "= price = " + (String.format("%.2f", (productPrice * CGST) / 100)) + "\nSgst @ " + sgst_title + " " + "on " + Utils.getFormattedCurrencyString(mPRefs, (variants.getDiscountPrice())) + " " + "= price = " + (String.format("%.2f", (productPrice * CGST) / 100))  + "\n\n";


                                            TotalAmount += (productPrice + gst_amount);
                                            //Total charges by selected handling charges
                                            productPrice_handlingCharges = handCharges;

                                        } else {
                                            Double gst_value = Double.valueOf((variants.getSelectGST()));
                                            // IGST or VAT applies the full rate: 360 at 18% gives
                                            // 64.80.
                                            gst_amount = (productPrice * gst_value) / 100;

                                            productGst_amount += gst_amount;

                                            // The handling charge is assigned inside the loop but
                                            // added only once, after it.
                                            productPrice_GST_RemarkList += " " + gstType + "@" + (String.format("%.2f", (gst_value))) + "%" + " " + "on" + " " + Utils.getFormattedCurrencyString(mPRefs, productPrice) + " = " + Utils.getFormattedCurrencyString(mPRefs, gst_amount) + "\n\n";
                                            productPrice_handlingCharges = handCharges;

                                            TotalAmount += (productPrice + gst_amount);

                                        }

                                        // Savings count only lines selected directly; a dealer
                                        // line also adds its sub-dealer saving.
                                        if (variants.getSelected_dealer()) { //tob by dealer

                                            if (variants.getSelect()) {
                                                savePrice = savePrice + variants.getSubDealer_savePrice() + (variants.getSelect() ? variants.getSelectsaveprice() : 0.0);
                                            }

                                        } else {
                                            if (variants.getSelect()) {
                                                savePrice = savePrice + (variants.getSelect() ? variants.getSelectsaveprice() : 0.0);
                                            }
                                        }

                                    }
                                }
                            }


                            // Final copies are taken so the tax-sheet click listener shows the
                            // values from this pass.
                            final String finalTotal_gstTExt = productPrice_GST_RemarkList;
                            final Double totalAmount_Grant = productGst_amount;

                            txtSgst.setText("Total Tax");

                            tv_SGst_deatails.setText(Utils.getFormattedCurrencyString(mPRefs, productGst_amount));

                            findViewById(R.id.tax_view).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBottomSheet(finalTotal_gstTExt, totalAmount_Grant);
                                }
                            });

                            // Lines of 540 and 360 at 18% give 1062, and a handling charge of 50
                            // makes 1112.
                            TotalAmount = TotalAmount + productPrice_handlingCharges;
                            tv_total_cost.setText(Utils.getFormattedCurrencyString(mPRefs, TotalAmount));

                            // The local total is written to the field so validationServer and
                            // ConvertJsonData see the latest figure.
                            OrderCheckOutActivity.this.TotalAmount = TotalAmount;
                            // The handling-charge field is refreshed with the applied charge; on
                            // confirm, its text is copied back into hashMap as
                            // handling_charge_value.
                            tv_handling_chrages.setText(String.valueOf(productPrice_handlingCharges));

                            // The "you save" row is hidden when there is no saving.
                            if (savePrice <= 0) {
                                findViewById(R.id.rel_yousave).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.rel_yousave).setVisibility(View.VISIBLE);
                            }
                            tv_save_amt.setText(Utils.getFormattedCurrencyString(mPRefs, savePrice));

                            // The progress dialog stays 15 seconds while isresume is true and 1
                            // second otherwise.
                            int timedelay = 1000;
                            if (isresume) {
                                timedelay = 15000;
                            } else {
                                timedelay = 1000;
                            }
                            int finalTimedelay = timedelay;
                            new Handler().postDelayed(() -> {
                                dismissProgressDialog();
                            }, finalTimedelay);
                            // Marks the adapter's totals as updated once the grand total is set.
                            madpter.updattotal = true;
                        }

                    }
                });
            }
        }).start();

    }


    /**
     * Lists the account's suppliers in a dialog. A tap sets the seller, stores its name and id in
     * hashMap for later screens, and recomputes the tax type, which recalculates the totals.
     */
    void ShowSupplierList() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Select Supplier!");

        // The "supplier" list is read for organisation, company and account from the local
        // database.
        final List<SupplierModel> models = db.getAccountSupplierLists(org_id, comp_id, account_id, "supplier");

        ListView listView = new ListView(this);
        List<String> list = new ArrayList<>();

        for (int i = 0; i < models.size(); i++) {
            list.add(models.get(i).getSup_name());
        }


        listView.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.simple_row_items, list));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes models directly, because the names were added in the
                // same order.
                asign_sup_id = models.get(i).getAccount_id();
                txt_assign_name.setText(models.get(i).getSup_name());
                hashMap.put("supplier_name", models.get(i).getSup_name());
                hashMap.put("supplier_id", String.valueOf(models.get(i).getAccount_id()));
                // The seller's registration number decides CGST or IGST, so the tax is recomputed
                // after each pick.
                calCGST(asign_sup_id);
                builder.dismiss();
            }
        });


        builder.setView(listView);
        builder.show();


    }

    /**
     * Same picker as ShowSupplierList, but it reads the "customer" supplier list used for customer
     * buyers.
     */
    void ShowSupplierListCustomer() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Select Supplier!");

        final List<SupplierModel> models = db.getAccountSupplierLists(org_id, comp_id, account_id, "customer");

        ListView listView = new ListView(this);
        List<String> list = new ArrayList<>();

        for (int i = 0; i < models.size(); i++) {
            list.add(models.get(i).getSup_name());
        }


        listView.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.simple_row_items, list));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, android.view.View view, int i, long l) {
                asign_sup_id = models.get(i).getAccount_id();
                txt_assign_name.setText(models.get(i).getSup_name());
                hashMap.put("supplier_name", models.get(i).getSup_name());
                hashMap.put("supplier_id", String.valueOf(models.get(i).getAccount_id()));
                calCGST(asign_sup_id);
                builder.dismiss();
            }
        });


        builder.setView(listView);
        builder.show();


    }

    /**
     * Shows the last order for this product variant and account in a bottom sheet, or a toast when
     * the database has none.
     */
    public void showAccount(Model_OW_Product_Variants variants) {
        BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        ProductModel prevoious_orderlist = db.getPreviousOrderDetails(variants.getProduct_id(), account_id, variants.getProduct_variant_id());
        final View sheetView = LayoutInflater.from(this).inflate(R.layout.previews_product_view_bottom, null);
        // The line total shown is the previous price times the previous quantity.
        if (prevoious_orderlist != null) {
            ((TextView) sheetView.findViewById(R.id.tv_product_name)).setText(prevoious_orderlist.getProd_name());
            ((TextView) sheetView.findViewById(R.id.txt_date)).setText(Utils.getDate(prevoious_orderlist.getAdd_dt()));
            ((TextView) sheetView.findViewById(R.id.salesPrice)).setText(Utils.getFormattedCurrencyString(mPRefs, prevoious_orderlist.getProd_price()));
            ((TextView) sheetView.findViewById(R.id.tv_units)).setText(Utils.getFormattedCurrencyString(mPRefs, prevoious_orderlist.getUnits()));
            ((TextView) sheetView.findViewById(R.id.tv_gst)).setText("" + prevoious_orderlist.getGst());
            ((TextView) sheetView.findViewById(R.id.tv_mrp_value)).setText(Utils.getFormattedCurrencyString(mPRefs, prevoious_orderlist.getMrp()));
            ((TextView) sheetView.findViewById(R.id.tv_hsn_value)).setText("" + prevoious_orderlist.getHSN());
            ((TextView) sheetView.findViewById(R.id.tv_sku_value)).setText("" + prevoious_orderlist.getProd_sku());
            ((TextView) sheetView.findViewById(R.id.tv_cases)).setText("" + prevoious_orderlist.getCases());
            ((TextView) sheetView.findViewById(R.id.tv_txtTotal)).setText(Utils.getFormattedCurrencyString(mPRefs, (prevoious_orderlist.getProd_price() * prevoious_orderlist.getQty())));
            ((TextView) sheetView.findViewById(R.id.tv_title_unit)).setText(((prevoious_orderlist.getUom_name() != null && !prevoious_orderlist.getUom_name().equalsIgnoreCase("")) ? prevoious_orderlist.getUom_name() : " Units"));

            // The saving line appears only when the previous order recorded a positive saving
            // percentage.
            if (prevoious_orderlist.getSaved_in_percentage() > 0) {
                ((TextView) sheetView.findViewById(R.id.text_description1)).setText("You Save (" + String.format("%.2f", prevoious_orderlist.getSaved_in_percentage()) + " % ) : " + Utils.getFormattedCurrencyString(mPRefs, prevoious_orderlist.getSaved_in_amount()));
            } else {
                sheetView.findViewById(R.id.linear_description1).setVisibility(View.GONE);
            }
            bottomSheetLayout.showWithSheetView(sheetView);


        } else {
            Toast.makeText(this, "Previous details not found ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the user that a supplier is needed. Its Ok button reopens the picker that matches the
     * buyer type, and the cancel button is hidden.
     */
    public void showSeupplierErrorMsg() {
        SweetAlertDialog dialog = new SweetAlertDialog(this);
        dialog
                .setTitleText("Error!")
                .setContentText("Please select supplier name to place order!")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        if (selected_user_type.equalsIgnoreCase("customer")) {
                            ShowSupplierListCustomer();
                        } else {
                            ShowSupplierList();
                        }
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
        // showCancelButton(false) hides the cancel button, so Ok is the only choice.
        dialog.showCancelButton(false);

        // The confirm button is looked up by the library's view id so its label and background can
        // be changed after show().
        Button btn = (Button) dialog.findViewById(R.id.confirm_button);
        btn.setText("Ok");

        btn.setBackground(getResources().getDrawable(R.drawable.round_button));
    }

    /**
     * Builds the order twice: as a flat form map in params for the online call, and as a JSON
     * object for offline storage. It needs a chosen supplier. It then sends online when
     * Utils.isOnline reports a connection, and otherwise saves locally.
     */
    private void ConvertJsonData() {
        String delivery_address = edit_address.getText().toString();
        String comments = edt_notes.getText().toString();
        // Without a seller the user is prompted and the confirm button is unlocked; nothing is
        // sent.
        if (asign_sup_id == 0) {
            showSeupplierErrorMsg();
            setOrderClick(false);

        } else {


            params.clear();
            JSONArray products_json = new JSONArray();
            // The adapter is read back from the list view; the loop below uses its cartList.
            ItemsAdapter madpter = (ItemsAdapter) recyclerItems.getAdapter();

            try {
                JSONObject products;
                int total_qty = 0;
                int product_position = 0;
                String Visit_in_id = "";
                String Visit_in_Time = "";
                String visit_type = "";
                // Visit id, time and type come from prefs, which are updated after each successful
                // online order.
                if (mPRefs.getString("Visit_in_id", "") != null && mPRefs.getString("Visit_in_Time", "") != null) {
                    Visit_in_id = mPRefs.getString("Visit_in_id", "");
                    Visit_in_Time = mPRefs.getString("Visit_in_Time", "");
                    visit_type = mPRefs.getString("Visit_in_Type", "");
                }
                // Both "0.0" and "0" count as no fix, and the tracker is read again before
                // sending.
                if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                    double latitude1 = tracker.getLatitude();
                    double longitude1 = tracker.getLongitude();
                    latitude = String.valueOf(latitude1);
                    longitude = String.valueOf(longitude1);
                }
                if (longitude.equalsIgnoreCase("0") && latitude.equalsIgnoreCase("0")) {
                    double latitude1 = tracker.getLatitude();
                    double longitude1 = tracker.getLongitude();
                    latitude = String.valueOf(latitude1);
                    longitude = String.valueOf(longitude1);

                }
                JSONObject parameters = new JSONObject();
                // An order_id extra means an existing order is edited; otherwise the server
                // receives "new".
                if (getIntent().hasExtra("order_id")) {
                    parameters.put("ord_id", String.valueOf(getIntent().getIntExtra("order_id", 0)));
                    params.put("ord_id", getIntent().getIntExtra("order_id", 0) + "");
                } else {
                    parameters.put("ord_id", "new");
                    params.put("ord_id", "new");
                }
                boolean isCustomerOrder = selected_user_type.equals("customer") ? true : false;
                parameters.put("buyer_account_id", account_id);
                params.put("buyer_account_id", account_id + "");

                // cust_id and sup_id are sent as 0, and buyer and seller travel as
                // buyer_account_id and seller_account_id.
                params.put("cust_id", "0");
                params.put("sup_id", "0");
                parameters.put("sup_id", 0);
                parameters.put("cust_id", 0);

                parameters.put("total_amount_saved",savePrice);
                parameters.put("comp_id", comp_id);
                params.put("comp_id", comp_id);


                parameters.put("mactTime", Utils.getCurrentTimeActivity());
                params.put("mactTime", Utils.getCurrentTimeActivity());
                parameters.put("logged_in_userid", user_id);
                params.put("logged_in_userid", user_id);
                parameters.put("org_id", org_id);
                params.put("org_id", String.valueOf(org_id));
                parameters.put("seller_account_id", asign_sup_id);
                params.put("seller_account_id", String.valueOf(asign_sup_id));
                parameters.put("sup_assigned_id", 0);
                params.put("sup_assigned_id", String.valueOf(0));
                parameters.put("cart_unique_id", "");
                params.put("cart_unique_id", "");

                // Orders opened with a come_from entry in hashMap are sent with visit id 0;
                // otherwise the current visit from prefs is attached.
                if (hashMap.get("come_from") == null) {
                    parameters.put("visit_id", Visit_in_id);
                    params.put("visit_id", Visit_in_id);
                } else {
                    parameters.put("visit_id", 0);
                    params.put("visit_id", "0");
                }
                parameters.put("type", visit_type);
                params.put("type", visit_type);

                parameters.put("visit_intime", Visit_in_Time);
                params.put("visit_intime", Visit_in_Time);
                parameters.put("latitude", latitude);
                params.put("latitude", latitude);

                parameters.put("longitude", longitude);
                params.put("longitude", longitude);

                parameters.put("mode", "online");
                params.put("mode", "online");
                // VAT is sent as IGST; this also changes gstType for the rest of this call.
                if (gstType.equalsIgnoreCase("VAT")) {
                    gstType = "IGST";
                }

                parameters.put("gst_type", gstType);
                params.put("gst_type", gstType);

                parameters.put("email", "");
                params.put("email", "");
                parameters.put("delivery_address", delivery_address);
                params.put("delivery_address", delivery_address);
                parameters.put("comments", comments);
                params.put("comments", comments);
                parameters.put("format", "json");
                params.put("format", "json");
                params.put("delivery_date", selectDeliveryDate==null?"":selectDeliveryDate);
                parameters.put("delivery_date", selectDeliveryDate==null?"":selectDeliveryDate);
                params.put("from_type", "account");
                parameters.put("from_type", "account");

                params.put("status", "Placed");
                parameters.put("status", "Placed");

                // The weight summed in funCalulatedSubTotal is sent as a string.
                params.put("order_weight", Total_Tonnes+"");
                params.put("transportation_by", tv_transportation.getText().toString());
                parameters.put("transportation_by", tv_transportation.getText().toString());
                parameters.put("order_weight", Total_Tonnes+"");
                if (madpter != null) {
                    params.put("pricelist_id", String.valueOf(madpter.priceListID));
                }

                // Each cart product contributes one entry, built from its first variant.
                for (Model_OW_PRODUCT product : madpter.cartList) {

                    Model_OW_Product_Variants variants = product.getProd_variants().get(0);

                    products = new JSONObject();
                    // A product is included when its variant is selected, or when it is a dealer
                    // line with sub-dealer rows.
                    if (variants.getSelect() || (variants.getSelected_dealer() && variants.getSubDealerModelList() != null && variants.getSubDealerModelList().size() > 0)) {

                        // product_position counts only included products, so the form indexes run
                        // 0, 1, 2 without gaps; a variant with no order metadata id is sent as
                        // "new".
                        params.put("products[" + (product_position) + "][ord_metadata_id]", variants.getOrd_metadata_id() != 0 ? variants.getOrd_metadata_id() + "" : "new");
                        params.put("products[" + product_position + "][cases_qty]", String.valueOf(variants.getSelect_cases()));
                        params.put("products[" + product_position + "][prod_variant_id]", String.valueOf(variants.getProduct_variant_id()));
                        params.put("products[" + product_position + "][prod_price]", String.valueOf(variants.getSelect_selling_pricebyround()));
                        params.put("products[" + product_position + "][mrp]", String.valueOf(variants.getMrp()));
                        // the line's own units and its sub-dealers' shares
                        params.put("products[" + product_position + "][qty]", String.valueOf((variants.getSelect() ? variants.getSelect_qty() : 0) + (int) variants.getSelect_qty_subDealer()));
                        ProductModel prevoious_orderlist = db.getPreviousOrderDetails(variants.getProduct_id(), account_id, variants.getProduct_variant_id());
                        // The previous price and discount from the last local order are sent for
                        // comparison, or "0" when there is none.
                        params.put("products[" + product_position + "][product_old_price]", prevoious_orderlist != null && prevoious_orderlist.getProd_price() > 0 ? "" + prevoious_orderlist.getProd_price() : "0");
                        params.put("products[" + product_position + "][product_old_discount]", prevoious_orderlist != null && prevoious_orderlist.getSaved_in_percentage() > 0 ? "" + prevoious_orderlist.getSaved_in_percentage() : "0");
                        params.put("products[" + product_position + "][unit]", String.valueOf(variants.getSelect_unit()));
                        params.put("products[" + product_position + "][prod_discount_type]", String.valueOf(variants.getCust_discount_type()));
                        params.put("products[" + product_position + "][discount_value]", String.valueOf(variants.getDiscountPrice()));

                        params.put("products[" + product_position + "][hsn]", String.valueOf(variants.getHsn()));
                        params.put("products[" + product_position + "][saved_in_percentage]", String.valueOf(variants.getSelectsaveprice_percentage()));

                        // product_weight is the variant's weight in tonnes as computed by
                        // getTonneswithWeight.
                        params.put("products[" + product_position + "][product_weight]", variants.getTonneswithWeight()+"");
                        // The first scheme applies as a free-goods line once the selected quantity
                        // reaches the scheme's master quantity; for example, 24 selected against a
                        // threshold of 24 qualifies.
                        if (variants.getScheme_productList() != null && variants.getScheme_productList().size() > 0 && variants.getSelect_qty() >= variants.getScheme_productList().get(0).master_product_variant_total_qty) {
                            params.put("products[" + product_position + "][free_product_variant_rel]", "free");
                            params.put("products[" + product_position + "][free_product_variant_id]", variants.getScheme_productList().get(0).free_product_varitant_id + "");
                            params.put("products[" + product_position + "][scheme_id]", variants.getScheme_productList().get(0).scheme_id + "");
                            params.put("products[" + product_position + "][free_qty]", variants.getScheme_productList().get(0).master_product_variant_total_qty + "");
                            params.put("products[" + product_position + "][free_cases]", variants.getScheme_productList().get(0).free_product_variant_qty_cases + "");
                            params.put("products[" + product_position + "][free_units]", variants.getScheme_productList().get(0).free_product_variant_qty_units + "");
                        } else {
                            // Lines below the threshold are sent as "primary", still carrying the
                            // scheme id when a scheme exists.
                            params.put("products[" + product_position + "][free_product_variant_rel]", "primary");
                            if (variants.getScheme_productList() != null && variants.getScheme_productList().size() > 0) {
                                params.put("products[" + product_position + "][scheme_id]", "" + variants.getScheme_productList().get(0).scheme_id);
                            }
                        }
                        // CGST orders send the full rate as gst; the JSON object stores half of it
                        // in each of cgst and sgst.
                        if (gstType.equals("CGST")) {
                            params.put("products[" + product_position + "][gst]", String.valueOf(variants.getSelectGST()));
                            params.put("products[" + product_position + "][Dealergst]", String.valueOf(variants.getSelectGST_dealer()));

                            products.put("cgst", variants.getSelectGST() / 2);
                            products.put("sgst", variants.getSelectGST() / 2);
                        } else {
                            // IGST orders send the rate as igst, plus the dealer rate as
                            // Dealerigst.
                            params.put("products[" + product_position + "][Dealerigst]", String.valueOf(variants.getSelectGST_dealer()));
                            products.put("products[" + product_position + "][Dealerigst]", String.valueOf(variants.getSelectGST_dealer()));
                            params.put("products[" + product_position + "][igst]", String.valueOf(variants.getSelectGST()));
                            products.put("igst", variants.getSelectGST());
                        }

                        // Each sub-dealer gets its own indexed block; when editing, a stored row
                        // keeps its id and new rows are sent as "new".
                        if (variants.getSubDealerModelList() != null && variants.getSubDealerModelList().size() > 0) {


                            int index = 0;
                            for (SubDealerModel model : variants.getSubDealerModelList()) {
                                if (getIntent().hasExtra("order_id")) {
                                    params.put("products[" + product_position + "][sub_dealer][" + index + "][order_subdealer_id]", model.getOrder_subdealer_id() != 0 ? model.getOrder_subdealer_id() + "" : "new");
                                    products.put("products[" + product_position + "][sub_dealer][" + index + "][order_subdealer_id]", model.getOrder_subdealer_id() != 0 ? model.getOrder_subdealer_id() + "" : "new");
                                } else {
                                    params.put("products[" + product_position + "][sub_dealer][" + index + "][order_subdealer_id]", "new");
                                    products.put("products[" + product_position + "][sub_dealer][" + index + "][order_subdealer_id]", "new");
                                }
                                // The form sends the sub-dealer's account id, while the JSON copy
                                // stores its customer id.
                                params.put("products[" + product_position + "][sub_dealer][" + index + "][subdealer_account_id]", String.valueOf(model.getAccount_id()));
                                params.put("products[" + product_position + "][sub_dealer][" + index + "][qty]", String.valueOf(model.getQty()));
                                params.put("products[" + product_position + "][sub_dealer][" + index + "][delivery_priority]", String.valueOf(model.getPosition()));


                                products.put("products[" + product_position + "][sub_dealer][" + index + "][subdealer_account_id]", String.valueOf(model.getCust_id()));
                                products.put("products[" + product_position + "][sub_dealer][" + index + "][qty]", String.valueOf(model.getQty()));
                                products.put("products[" + product_position + "][sub_dealer][" + index + "][delivery_priority]", String.valueOf(model.getPosition()));

                                index++;
                            }


                        } else {
                            // A line with no sub-dealers records a single 0 under an empty
                            // sub_dealer key in the JSON copy.
                            products.put("products[" + product_position + "][sub_dealer][]", 0);
                        }
                        // The index moves on only after this product's form fields and sub-dealer
                        // entries are written.
                        product_position++;

                        // These keys feed the offline JSON copy only; the online form was filled
                        // above.
                        products.put("Dealer_prod_price", String.valueOf(variants.getSelect_selling_price_subDealer()));
                        products.put("cases_qty", variants.getSelect_cases());
                        products.put("prod_variant_id", variants.getProduct_variant_id());
                        products.put("prod_price", variants.getSelect_selling_pricebyround());
                        products.put("mrp", variants.getMrp());
                        products.put("unit", variants.getSelect_unit());
                        products.put("prod_discount_type", String.valueOf(variants.getCust_discount_type()));

                        products.put("discount_value", String.valueOf(variants.getDiscountPrice()));
                        products.put("hsn", String.valueOf(variants.getHsn()));
                        products.put("saved_in_percentage", String.valueOf(variants.getSelectsaveprice_percentage()));
                        products.put("product_weight",  variants.getTonneswithWeight()+"");
                        // Zero is written for the tax halves that do not apply, so each JSON line
                        // has cgst, sgst and igst.
                        if (gstType.equals("CGST")) {
                            products.put("cgst", variants.getSelectGST() / 2);
                            products.put("sgst", variants.getSelectGST() / 2);
                            products.put("igst", "0");
                        } else {
                            products.put("cgst", "0");
                            products.put("sgst", "0");
                            products.put("igst", variants.getSelectGST());
                        }

                        // The later puts replace the earlier discount type and value with 0 and
                        // the hsn text with the raw value.
                        products.put("gst", variants.getSelectGST());
                        products.put("prod_discount_type", 0);
                        products.put("discount_value", 0);
                        products.put("hsn", variants.getHsn());
                        // total_qty adds only the lines' own selected units, not the sub-dealer
                        // quantities.
                        total_qty = total_qty + variants.getSelect_qty();


                        products_json.put(products);
                    }
                }
                // The products array and the quantity total are used only by funAddOfflineOrder.
                parameters.put("products", products_json);
                parameters.put("total_qty", total_qty);

                // Discount types come from the spinner positions stored in hashMap on confirm: "0"
                // becomes "%" and "1" becomes "rs".
                if (hashMap.get("selectdiscountType") != null && hashMap.get("selectdiscountType").equals("0")) {
                    parameters.put("general_discount_type", "%");
                    params.put("general_discount_type", "%");
                } else {
                    parameters.put("general_discount_type", "rs");
                    params.put("general_discount_type", "rs");
                }
                // The general discount value is sent under discount_percentage even when its type
                // is "rs".
                parameters.put("discount_percentage", hashMap.get("generalDiscount"));
                params.put("discount_percentage", hashMap.get("generalDiscount"));
                if (hashMap.get("select_scheme_discountType") != null && hashMap.get("select_scheme_discountType").equals("0")) {
                    parameters.put("scheme_discount_type", "%");
                    params.put("scheme_discount_type", "%");
                } else {
                    parameters.put("scheme_discount_type", "rs");
                    params.put("scheme_discount_type", "rs");
                }
                parameters.put("scheme_discount", hashMap.get("scheme_discount"));
                params.put("scheme_discount", hashMap.get("scheme_discount"));
                if (hashMap.get("select_cust_discountType") != null && hashMap.get("select_cust_discountType").equals("0")) {
                    parameters.put("cust_sup_discount_type", "%");
                    params.put("cust_sup_discount_type", "%");

                } else {
                    parameters.put("cust_sup_discount_type", "rs");
                    params.put("cust_sup_discount_type", "rs");
                }


                parameters.put("cust_sup_discount", hashMap.get("cust_discount"));
                params.put("cust_sup_discount", hashMap.get("cust_discount"));

                // The grand total from the last funAfterCalulatedSubTotal pass is sent, and
                // parsingResponse later reads it back from params.
                parameters.put("total_amount", TotalAmount);
                params.put("total_amount", String.valueOf(TotalAmount));


                // Only the titles "Direct Billing amount" and "Chalan Based amount" map to a
                // handling_charge_type in the form; any other title sends "".
                if (hashMap.get("handling_charge_title") != null && hashMap.get("handling_charge_title").equals("Direct Billing amount")) {
                    params.put("handling_charge_type", "direct_billing");
                    parameters.put("handling_charge_type", "direct_billing");
                } else if (hashMap.get("handling_charge_title") != null && hashMap.get("handling_charge_title").equalsIgnoreCase("Chalan Based amount")) {
                    params.put("handling_charge_type", "Othere");
                    parameters.put("handling_charge_type", "Othere");
                } else {
                    params.put("handling_charge_type", "");
                    parameters.put("handling_charge_type", "");
                }

                parameters.put("handling_charge", hashMap.get("handling_charge_value"));
                params.put("handling_charge", hashMap.get("handling_charge_value"));
                // The JSON copy then replaces that type with the raw title from hashMap.
                parameters.put("handling_charge_type", hashMap.get("handling_charge_title"));
                parameters.put("terms_conditions", txt_term_condition.getText().toString());
                params.put("terms_conditions", txt_term_condition.getText().toString());

                Gson gson = new Gson();
                String json2 = gson.toJsonTree(params).toString();
                System.out.print("PAramerValues " + json2);


                // Both payloads are built before this choice, so either path has what it needs.
                if (Utils.isOnline(this)) {
                    funSendtoServer(params);
                } else {
                    funAddOfflineOrder(parameters, madpter);
                }


            } catch (JSONException e) {
                // A JSON error unlocks the button so the user can try again.
                e.printStackTrace();
                setOrderClick(false);
            }


        }

    }

    /**
     * Loads the buyer's customer or supplier record by account id and restores the chosen seller
     * from hashMap. It must run before calCGST, which needs asign_sup_id.
     */
    private void getCustSupModelDB() {

        if (selected_user_type.equals("customer")) {
            this.customerModel = db.getCustomerDetailsByAccount_id(account_id);

            if (this.customerModel != null) {
                // The address is pre-filled only when the customer has a normal address; the land,
                // state, city and pincode parts are appended to it.
                if (this.customerModel.getCust_normal_address() != null && !this.customerModel.getCust_normal_address().isEmpty() && !this.customerModel.getCust_normal_address().equalsIgnoreCase("")) {
                    edit_address.setText(this.customerModel.getCust_normal_address() + " " + this.customerModel.getCust_land_address() + " \n" + this.customerModel.getCust_state_address() + " " + this.customerModel.getCust_city_address() + " " + this.customerModel.getCust_pincode_address());
                }
                if (hashMap.get("supplier_id") != null && !hashMap.get("supplier_id").isEmpty()) {
                    asign_sup_id = Integer.parseInt(hashMap.get("supplier_id"));
                    txt_assign_name.setText(hashMap.get("supplier_name"));
                }

            }

        } else {
            this.supplierModel = db.getSupplierDetailsByAccount_id(account_id);

            if (hashMap.get("supplier_id") != null && !hashMap.get("supplier_id").isEmpty()) {
                asign_sup_id = Integer.parseInt(hashMap.get("supplier_id"));
                txt_assign_name.setText(hashMap.get("supplier_name"));
            }

        }

    }

    /**
     * Response text written by the network thread and read by the UI runnable it posts.
     */
    String strRes = null;

    /**
     * Send to server online
     */
    void funSendtoServer(Map<String, String> params) {
        // Sends the order form on a plain thread and hands the server reply to parsingResponse on
        // the UI thread, together with the total_amount entry from params.
        Utils.showProgressDialog(OrderCheckOutActivity.this, "");

        new Thread(new Runnable() {
            public void run() {

                // The request without images is used only when there is neither a signature bitmap
                // nor a saved path.
                if (SignatureBitmap == null && picturePath == null) {
                    strRes = WebAccess.addOrderWithoutImages(mPRefs.getString("TOKEN", ""), params);
                } else {
                    strRes = WebAccess.addOrderWithSignatureImages(picturePath, mPRefs.getString("TOKEN", ""), params);
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        // The total shown in the activity log comes from params, so it matches
                        // what was sent.
                        parsingResponse(strRes, OrderCheckOutActivity.this.params.get("total_amount"));


                    }
                });
            }
        }).start();

    }

    /**
     * Reads the server reply. After a success that includes visit_id, it clears the local
     * sub-dealer rows, saves the visit and timestamp prefs, records the last supplier, starts a
     * background refresh of the order, logs the activity and shows a success dialog with Ok and
     * Share. Failures unlock the button.
     */
    private void parsingResponse(String strRes, String total_amount) {


        try {
            JSONObject root = new JSONObject(strRes);

            Log.e("response", root.toString());

            // A status of false only shows the server's message; the success flag below still
            // decides the result.
            if (root.has("status") && !root.getBoolean("status")) {
                Toast.makeText(this, root.getString("message"), Toast.LENGTH_SHORT).show();
            }
            boolean success = root.getBoolean("success");
            if (success) {
                final JSONObject responseobj = root.getJSONObject("response");
                final String message = responseobj.getString("message");

                final String visit_id;
                final String datatime;
                // Everything that finishes the order happens only when the response carries
                // visit_id.
                if (responseobj.has("visit_id")) {
                    visit_id = responseobj.getString("visit_id");
                    datatime = responseobj.getString("datetime");

                    // Sub-dealer rows for each cart product are deleted, since the server now
                    // holds them.
                    for (Model_OW_PRODUCT cart : madpter.cartList) {
                        //delete subdealer list for product
                        db.deleteSubDealerList(cart.getProduct_id(), Integer.parseInt(comp_id), Integer.valueOf(user_id), Integer.valueOf(selected_user_id), 0);
                    }

                    if (responseobj.has("mdf_dt_time")) {
                        mPRefs.edit().putString("timestamp_order", responseobj.getString("mdf_dt_time")).apply();
                    }

                    // The returned visit id and time become the current visit for the next order.
                    mPRefs.edit().putString("Visit_in_id", visit_id).putString("Visit_in_Time", datatime).apply();

                    if (success) {
                        if (selected_user_type.equals("customer")) {
                            db.updateCustomerLastOrderSupplier((Integer.parseInt(selected_user_id)), asign_sup_id, txt_assign_name.getText().toString());
                        } else {
                            db.updateSupplierLastOrderSupplier((Integer.parseInt(selected_user_id)), asign_sup_id, txt_assign_name.getText().toString());
                        }

                        // SyncOrders1 makes a network call, so it runs off the UI thread after the
                        // dialog is prepared.
                        new Thread(new Runnable() {
                            public void run() {
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            SyncOrders1(responseobj.getString("result"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        }).start();

                    }


                    Utils.dismissProgressDialog();

                    // From here on, onBackPressed only finishes the screen.
                    back = true;
                    VisitTrackerModel model = new VisitTrackerModel();
                    model.name = "Order #" + responseobj.getInt("comp_ord_id");
                    model.value = total_amount;
                    model.time = Utils.getUTCTime();
                    // The PDF link is saved with the activity record so the order can be shared
                    // later.
                    model.share_order_url = responseobj.getString("PDFURL");
                    model.user_id = Integer.valueOf(mPRefs.getString("USER_ID", "0"));

                    db.addActivityTracker(model, comp_id);
                    SweetAlertDialog dialog = new SweetAlertDialog(this);
                    dialog.setTitleText("Success!").setContentText(" Your order has been placed successfully. \n Order #" + responseobj.getString("comp_ord_id")).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Ok unlocks the button, empties this buyer's cart, and closes the
                            // screen (finish for an edited order, otherwise the back path).
                            setOrderClick(false);
                            if (productCardClass.funEmptyCart(Integer.parseInt(selected_user_id), account_id) == 0) {
                                System.out.println("Cart is Empty");

                            }
                            back = true;
                            sDialog.dismissWithAnimation();
                            if (getIntent().hasExtra("order_id")) {
                                finish();
                            } else {
                                onBackPressed();
                            }
                        }
                    }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Share also marks the order done, then stores the PDF link and asks
                            // for storage permission before downloading it.
                            back = true;
                            try {
                                mdownloadUrl = responseobj.getString("PDFURL");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            checkPermission(sDialog);
                        }
                    }).show();
                    // The library hides the cancel button unless this is set, so Share would not
                    // appear.
                    dialog.showCancelButton(true);

                    Button btn = (Button) dialog.findViewById(R.id.confirm_button);
                    Button btn_2 = (Button) dialog.findViewById(R.id.cancel_button);
                    btn.setText("Ok");
                    btn_2.setText("Share");
                    btn.setBackground(getResources().getDrawable(R.drawable.round_button));
                    btn_2.setBackground(getResources().getDrawable(R.drawable.round_button));

                }
            } else {
                // A success flag of false unlocks the button and closes the global progress
                // dialog.
                setOrderClick(false);
                Utils.dismissProgressDialog();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Missing or malformed fields in the reply are handled the same way as a failed order.
            setOrderClick(false);

            Utils.dismissProgressDialog();

            Toast.makeText(this, "Somethings went wrong ", Toast.LENGTH_SHORT).show();
            e.printStackTrace();


        } catch (WindowManager.BadTokenException e) {
            // The BadTokenException is caught because a dialog cannot be shown after the
            // activity's window is gone.
            setOrderClick(false);
            Utils.dismissProgressDialog();
            e.printStackTrace();
        }

    }

    /**
     * Loads the cart rows off the UI thread, maps them onto product models, and in onPostExecute
     * shows the item count and builds the list.
     */
    class MappingcartListProduct extends AsyncTask<List<Model_Add_Cart>, String, ArrayList<Model_OW_PRODUCT>> {

        /**
         * Set in doInBackground and read in onPostExecute, which runs after it.
         */
        List<Model_Add_Cart> cartList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            OrderCheckOutActivity.this.showProgressDialog();
        }

        @Override
        protected void onPostExecute(ArrayList<Model_OW_PRODUCT> model_ow_products) {
            super.onPostExecute(model_ow_products);
            OrderCheckOutActivity.this.dismissProgressDialog();
            // The count is the number of cart rows, and it shows even when no product matched.
            if (cartList != null) {
                int count = cartList.size();
                txt_main_cnt.setText("Total " + count + " Items(s)");
                tv_carviewcount.setText(String.valueOf(count) + " Items");
            }

            // When nothing matched, the dialog is closed and the list keeps its previous adapter.
            if (finalproductList != null && finalproductList.size() > 0) {
                OrderCheckOutActivity.this.setAdapter(finalproductList);
            } else {
                dismissProgressDialog();
            }
        }

        @Override
        protected ArrayList<Model_OW_PRODUCT> doInBackground(List<Model_Add_Cart>... _post) {
            // Cart rows are read for the customer id passed in the intent.
            cartList = productCardClass.funALLGetCardList(cust_id);
            Log.d("cart List Data ", gson.toJsonTree(cartList).getAsJsonArray().toString());
            // An empty cart returns null and skips the mapping.
            if (cartList != null && cartList.size() > 0) {
                return funMappingCartListtoPRoductList(cartList);

            } else {
                return null;
            }


        }
    }

    /**
     * Saves the order to local tables when there is no connection: the buyer's last-supplier and
     * order counts, the order row, its history, one detail row for each selected product, a visit
     * if none is stored, and an activity entry. The cart is emptied and the screen closes only
     * when the order row is inserted.
     */
    private void funAddOfflineOrder(JSONObject parameters, ItemsAdapter madpter1) throws JSONException {
        // The buyer's name, id and type come from customerModel or supplierModel, whichever
        // getCustSupModelDB loaded.
        int cust_sup_id = 0;
        int type_id = 0;
        String cust_sup_name = "null";
        String sup_name = "";
        int sup_id = 0;
        int sup_type_id = 0;
        if (selected_user_type.equals("customer")) {
            cust_sup_name = customerModel.getCust_name();
            cust_sup_id = customerModel.getCust_id();
            type_id = customerModel.getCust_type_id();
            int daily_order_count = customerModel.getDaily_order_count();
            int monthly_order_count = customerModel.getMonthly_order_count();
            int weekly_order_count = customerModel.getWeekly_order_count();
            int yearly_order_count = customerModel.getYearly_order_count();
            // The counters are written back as read from the model; this call records the chosen
            // supplier against the buyer.
            db.updateAccountLastOrderSupplierWithCount((cust_sup_id), asign_sup_id, txt_assign_name.getText().toString(), daily_order_count, weekly_order_count, monthly_order_count, yearly_order_count, account_id);
        } else {
            sup_name = supplierModel.getSup_name();
            sup_id = supplierModel.getSup_id();
            sup_type_id = supplierModel.getSup_type_id();
            int daily_order_count = supplierModel.getDaily_order_count();
            int monthly_order_count = supplierModel.getMonthly_order_count();
            int weekly_order_count = supplierModel.getWeekly_order_count();
            int yearly_order_count = supplierModel.getYearly_order_count();

            db.updateAccountLastOrderSupplierWithCount((sup_id), asign_sup_id, txt_assign_name.getText().toString(), daily_order_count, weekly_order_count, monthly_order_count, yearly_order_count, account_id);
        }

        // The local order id is the current milliseconds modulo Integer.MAX_VALUE, which keeps it
        // a positive int.
        int offline_order_id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        int order_id = offline_order_id;


        JSONObject history_obj = new JSONObject();
        JSONArray history_array = new JSONArray();

        try {
            history_obj.put("ord_id", order_id);
            history_obj.put("mdf_dt", dateFormat.format(c.getTime()));
            history_obj.put("add_dt", dateFormat.format(c.getTime()));
            // The first history entry records status 8 as "Placed", done by the current user.
            history_obj.put("status", 8);
            history_obj.put("status_name", "Placed");
            history_obj.put("mdf_by", user_id);
            history_obj.put("mdf_by_name", user_fname);

            history_array.put(history_obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String direct_billing_id;
        // The stored handling type is "direct_billing" for the direct-billing title and
        // "chalan_based" for any other title.
        if (hashMap.get("handling_charge_title") != null && hashMap.get("handling_charge_title").equals("Direct Billing amount")) {
            params.put("handling_charge_type", hashMap.get("direct_billing"));
            direct_billing_id = "direct_billing";
        } else {
            params.put("handling_charge_type", hashMap.get("chalan_based"));
            direct_billing_id = "chalan_based";
        }
        // The subtotal label is split on the rupee sign: the text after it is kept, or the whole
        // text when the sign is absent.
        String[] str_value_list = tv_subTotal.getText().toString().split("₹");
        String subtotal_amount = "";
        if (str_value_list != null && str_value_list.length >= 2) {
            subtotal_amount = str_value_list[1];
        } else {
            subtotal_amount = str_value_list[0];
        }

        // Returns -1 when the insert fails, and the steps below check that before adding history
        // and detail rows.
        long insert_order_id = db.addOWOrders(offline_order_id, order_id, cust_sup_name, sup_name, "Placed", dateFormat.format(c.getTime()), user_fname, Integer.parseInt(user_id), cust_sup_id, sup_id, asign_sup_id, txt_assign_name.getText().toString(), selected_user_type, (float) parameters.getDouble("total_amount"), org_id, Integer.parseInt(user_id), user_fname, Integer.parseInt(user_id), user_fname, "palace", latitude, longitude, parameters.getString("comments"), "", parameters.getString("delivery_address"), subtotal_amount, dateFormat.format(c.getTime()), type_id, sup_type_id, parameters.getInt("total_qty"), parameters.getJSONArray("products").length(), true, String.valueOf(TotalAmount), parameters.getString("cust_sup_discount"), hashMap.get("generalDiscount"), hashMap.get("handling_charge_value"), parameters.getString("visit_id"), parameters.getString("visit_intime"), parameters.getString("type"), parameters.getString("mactTime"), picturePath, parameters.getString("general_discount_type"), parameters.getString("scheme_discount_type"), parameters.getString("scheme_discount"), parameters.getString("cust_sup_discount_type"), parameters.getString("cust_sup_discount"), hashMap.get("generalDiscount"), direct_billing_id, parameters.getString("terms_conditions"), gstType, madpter != null ? madpter1.priceListID : 0, tv_transportation.getText().toString(), parameters.getDouble("total_amount_saved"),Total_Tonnes,  account_id,0, "", selectDeliveryDate);


        mPRefs.edit().putInt(Constants.Visit_Activity_Count, 1).commit();
        // A visit row is added only when the current visit id is not already stored.
        if (!db.CheckIdAvailableVISIT(mPRefs.getString("Visit_in_id", ""))) {
            db.addVisit(offline_order_id, cust_sup_id, sup_id, selected_user_type, latitude, longitude, Integer.parseInt(user_id), org_id, true, parameters.getString("visit_id"), parameters.getString("visit_intime"), parameters.getString("type"));
        }

        if (insert_order_id != -1) {
            db.updateHistory(offline_order_id, history_array.toString());
        }

        if (insert_order_id != -1) {
            db.addOrderHistory("Placed", 0, 0, "", 0, "", 0, "", offline_order_id, Integer.parseInt(user_id), 8, dateFormat.format(c.getTime()), 0, "", 0, "", offline_order_id);
        }
        if (insert_order_id != -1) {
            for (Model_OW_PRODUCT cart : madpter1.cartList) {
                // Same inclusion rule as the online payload: each product's first variant,
                // selected directly or through a sub-dealer.
                if (cart.getProd_variants().get(0).getSelect() || cart.getProd_variants().get(0).getSelected_dealer()) {
                    // The previous price and saving percentage from the last local order are
                    // stored with each line, and default to 0.
                    ProductModel prevoious_orderlist = db.getPreviousOrderDetails(cart.getProduct_id(), account_id, cart.getProd_variants().get(0).getProduct_variant_id());
                    double previous_order_saved_in_percentage = 0.0;
                    float previous_order_prod_price = 0;
                    if (prevoious_orderlist != null) {
                        previous_order_saved_in_percentage = prevoious_orderlist.getSaved_in_percentage();
                        previous_order_prod_price = prevoious_orderlist.getProd_price();
                    }
                    db.addOrder_OW_Details(cart.getProduct_id(), cart.getProd_variants().get(0).getSku(), cart.getProduct_name(), cart.getImages_string(), cart.getProd_variants().get(0).getSelect_qty(), cart.getProd_variants().get(0).getMin_qty(), Float.valueOf(String.valueOf(cart.getProd_variants().get(0).getSelect_selling_pricebyround())), offline_order_id, 0, cart.getProd_variants().get(0).getSelect_qty(), String.valueOf(cart.getProd_variants().get(0).getUom_qty()), cart.getProd_variants().get(0).getUom_name(), String.valueOf(cart.getProd_variants().get(0).getSelectGST()), cart.getProd_variants().get(0).getUnit_per_cases(), cart.getProd_variants().get(0).getSelect_cases(), cart.getProd_variants().get(0).getSelect_unit(), "0", "0", String.valueOf(cart.getProd_variants().get(0).getMrp()), cart.getProd_variants().get(0).getProduct_variant_id(), String.valueOf(cart.getProd_variants().get(0).getCust_discount_type()), String.valueOf(cart.getProd_variants().get(0).getDiscountPrice()), cart.getHsn(), gstType, cart.getProd_variants().get(0).getSelected_dealer(), cart.getProd_variants().get(0).getSelect_selling_price_subDealer(), cart.getProd_variants().get(0).getSubDealerModelList(), cart.getWeight(), cart.getProd_variants().get(0).getProduct_priceLists() != null && cart.getProd_variants().get(0).getProduct_priceLists().size() > 0 ? cart.getProd_variants().get(0).getProduct_priceLists().get(0).getSaved_percentage() : 0, cart.getProd_variants().get(0).getTonneswithWeight(), cart.getProd_variants().get(0).getScheme_productList(), previous_order_saved_in_percentage, previous_order_prod_price);

                }
            }

            Toast.makeText(getApplicationContext(), "data added offline successfully", Toast.LENGTH_SHORT).show();

            // back is set before onBackPressed, so the screen only finishes.
            back = true;
            if (productCardClass.funEmptyCart(Integer.parseInt(selected_user_id), account_id) == 0) {
                System.out.println("Cart is Empty");

            }

            onBackPressed();
        }

        // The activity entry is written even when the order insert failed.
        VisitTrackerModel model = new VisitTrackerModel();
        model.name = "Order #" + offline_order_id;
        model.value = parameters.getDouble("total_amount") + "";
        model.time = model.time = Utils.getUTCTime();
        model.user_id = Integer.valueOf(mPRefs.getString("USER_ID", "0"));
        db.addActivityTracker(model, comp_id);
        setOrderClick(false);

    }

    /**
     * Returns true when the outstanding balance plus the current TotalAmount exceeds the limit; a
     * total equal to the limit passes. For example, 8000 + 3000 against 10000 returns true, and
     * 6000 + 3000 returns false.
     */
    public boolean checkPeddingCredit(float outstanding, float credit_limit) throws NullPointerException {

        // pending amount plus the order total is compared with the credit limit
        Log.e("Pedding amount ", outstanding + "");
        Log.e("Total amount ", TotalAmount + "");
        Log.e("credit_limit ", credit_limit + "");
        Double finalamount = outstanding + TotalAmount;

        Log.e("FinalAmount ", finalamount + "");


        return finalamount > credit_limit ? true : false;


    }

    /**
     * Downloads the order's edit form for the server order id and lets AddData.addOrderfun write
     * it into the local database. It runs on a background thread started from parsingResponse.
     */
    void SyncOrders1(String order_id) {

        // The query uses the same company and user ids as the session, read again from prefs.
        String Url = "order/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&ord_id=" + order_id;
        String res = WebAccess.executeGetRequest(Url, mPRefs.getString("TOKEN", ""));
        Log.e(TAG, "Form Edit Data From Server@@@@@ " + res);
        AddData.addOrderfun(res, mPRefs, db, OrderCheckOutActivity.this);

    }

    /**
     * Same conversion as calucateddiscount, but the amount is read from an EditText, the result is
     * stored even when it is negative, and the new line price is returned instead of the base
     * total.
     */
    private Double calucateddiscountold(int selectdiscountType, Model_OW_Product_Variants variants, double total_sub, EditText editText) {


        Double totalDiscount_former = variants.getDiscountPrice();
        Double totalDiscount_new = 0.0;
        Double discountEnterValues = 0.0;
        // A field whose text is not a number makes Double.valueOf throw; there is no catch here.
        Double enterValues = Double.valueOf(editText.getText().toString());
        System.out.println("Total Sub in cal fun@@ " + String.valueOf(total_sub));


        if (selectdiscountType == 0) {    // for discount persentage
            discountEnterValues = enterValues;
        } else {        //for rupes
            // A currency amount of 50 on a total of 500 becomes 10%.
            discountEnterValues = (enterValues * 100) / total_sub;
        }


        //product price change
        totalDiscount_new = totalDiscount_former - ((totalDiscount_former * discountEnterValues) / 100);

        DecimalFormat newFormat = new DecimalFormat("0.00");
        System.out.println("Discount Vlaues!!!!! " + newFormat.format(totalDiscount_new));

        variants.setDiscountPrice(Double.valueOf(newFormat.format(totalDiscount_new)));

        return totalDiscount_new;

    }

    /**
     * Computes the totals with a fixed 10% deduction off each rounded unit price, choosing the tax
     * mode by comparing the company's state text with the customer's. It writes the subtotal, the
     * deduction, the after-deduction total and the grand total into their labels.
     */
    public void calCulatedTotal(ItemsAdapter madpter) {
        TextView tv_subTotal = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_subTotal);
        TextView tv_applyDiscount = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_applyDiscount);
        TextView tv_cust_discount = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_cust_discount);
        TextView scheme_discount = (TextView) OrderCheckOutActivity.this.findViewById(R.id.scheme_discount);

        TextView tv_total_amount_after_discount = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_total_amount_after_discount);
        TextView tv_handling_chrages = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_handling_chrages);
        TextView tv_cGst = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_cGst);
        TextView tv_sGst = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_sGst);
        TextView tv_total_cost = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_total_cost);


        CompanyModel company_service_model = db.getProductGSTDetails(Integer.valueOf(comp_id), Integer.valueOf(cust_id), selected_user_type, asign_sup_id);
        Log.d("ArrayListCompany Model ", gson.toJsonTree(company_service_model).getAsJsonObject().toString());
        Log.d("Adapter Array List ", gson.toJsonTree(madpter.getAllModels()).getAsJsonArray().toString());
        String gstType = "CGST";
        // Matching state texts give CGST; a missing or different state gives IGST.
        if (company_service_model != null && company_service_model.getState() != null && company_service_model.getCust_state() != null && company_service_model.getState().equalsIgnoreCase(company_service_model.getCust_state())) {
            gstType = "CGST";
        } else {
            gstType = "IGST";
        }

        Double totalSub = 0.0;
        Double totalDiscount_afterDiscount = 0.0;
        Double totalDiscount_card = 0.0;
        Double totalDiscount_apply = 0.0;
        Double totalGst_CGST = 0.0;
        Double totalGst_IGST = 0.0;
        Double exclusive_discount = 0.0;
        Double totalExclusive_discount = 0.0;
        Double gstPercentage = 0.0;

        for (Model_OW_PRODUCT product : madpter.getAllModels()) {
            for (Model_OW_Product_Variants variants : product.getProd_variants()) {
                if (variants.getSelect() != null && variants.getSelect() && variants.getSelect_selling_pricebyround() != null) {

                    // The quantity counts cases in units plus loose units, as in
                    // funCalulatedSubTotal.
                    int qty = ((variants.getSelect_cases() * variants.getUnit_per_cases()) + variants.getSelect_unit());
                    gstPercentage = 0.0;
                    totalDiscount_card = variants.getSelect_selling_pricebyround() != null ? Double.valueOf(Double.valueOf(variants.getSelect_selling_pricebyround()).toString()) : 0.0;

                    // Price 100 gives a deduction of 10 per unit, and 5 units add 50 to the
                    // deduction total.
                    exclusive_discount = (Double.valueOf(Double.valueOf(variants.getSelect_selling_pricebyround()).toString()) / 100) * 10;
                    totalExclusive_discount += (exclusive_discount * qty);

                    // The price after the deduction is 90; the extra discount factor here is 0, so
                    // nothing more is taken off.
                    totalDiscount_apply = (Double.valueOf(Double.valueOf(variants.getSelect_selling_pricebyround()).toString()) - exclusive_discount);
                    Double apply_discount = (totalDiscount_apply / 100) * 0;
                    totalDiscount_apply = (totalDiscount_apply - apply_discount);

                    if (gstType.equalsIgnoreCase("CGST")) {
                        gstPercentage = Double.valueOf(Double.valueOf(variants.getGst()).toString());
                    }

                    totalSub = totalSub + (totalDiscount_card * qty);
                    totalDiscount_afterDiscount = totalDiscount_afterDiscount + (totalDiscount_apply * qty);
                    // Tax is the rate applied to the deducted unit price times the quantity: 90 at
                    // 18% for 5 units adds 81.
                    totalGst_CGST = totalGst_CGST + (((totalDiscount_apply / 100) * gstPercentage) * qty);
                    totalGst_IGST = 0.0;
                } else {
                    // A toast appears for each unselected variant visited.
                    Toast.makeText(OrderCheckOutActivity.this, "Please Select Product", Toast.LENGTH_SHORT).show();
                }

            }

            // The labels are written after each product, so they end up holding the totals over
            // all products.
            tv_subTotal.setText(Utils.getFormattedCurrencyString(mPRefs, totalSub));
            tv_cust_discount.setText(Utils.getFormattedCurrencyString(mPRefs, totalExclusive_discount));
            tv_total_amount_after_discount.setText(Utils.getFormattedCurrencyString(mPRefs, totalDiscount_afterDiscount));


            Double totalGst_Apply = gstType.equalsIgnoreCase("CGST") ? totalGst_CGST : totalGst_IGST;

            tv_total_cost.setText(Utils.getFormattedCurrencyString(mPRefs, totalDiscount_afterDiscount + totalGst_Apply + 0));
        }
    }


    /**
     * Recomputes tax on each discounted line price times its quantity and shows the grand total
     * plus the changes amount, using the gstType field.
     */
    private void calDiscountGst(ItemsAdapter madpter, double toalSubAmount, double changes) {

        TextView tv_total_cost = (TextView) OrderCheckOutActivity.this.findViewById(R.id.tv_total_cost);
        Double productGst_amount = 0.0;
        Double finalTotalAmount = 0.0;
        String productPrice_GST_RemarkList = "";


        for (Model_OW_PRODUCT product : madpter.getAllModels()) {
            for (Model_OW_Product_Variants variants : product.getProd_variants()) {
                if (variants.getSelect() != null && variants.getSelect() && variants.getSelect_selling_pricebyround() != null) {
                    // The quantity counts cases in units plus loose units.
                    int qty = ((variants.getSelect_cases() * variants.getUnit_per_cases()) + variants.getSelect_unit());

                    Double productPrice = 0.0;
                    if (variants.getDiscountPrice() != null) {
                        productPrice = Double.valueOf(Double.valueOf(variants.getDiscountPrice()).toString());
                    }

                    if (gstType.equalsIgnoreCase("CGST")) {
                        Double gst_value = Double.valueOf((variants.getSelectGST()));
                        Double productPrice_amount = productPrice * qty;
                        double gst_amount = (productPrice_amount * gst_value) / 100;
                        Double productPrice_gst = productPrice_amount + gst_amount;

                        productPrice_GST_RemarkList = "Cgst @ " + gst_value / 2 + " on " + productPrice_gst + " = price = " + gst_amount + "\nSgst @ " + gst_value / 2 + " on " + productPrice_gst + " = price = " + gst_amount + "\n\n\n";

                        productGst_amount += gst_amount;

                        finalTotalAmount = productPrice_gst + productPrice_gst;

                    } else {
                        System.out.println("GST " + variants.getSelectGST());
                        System.out.println("Select Selling price " + variants.getDiscountPrice());
                        // IGST lines add their price plus tax to the running total: 540 at 18%
                        // gives 637.20.
                        Double gst_value = Double.valueOf((variants.getSelectGST()));
                        Double productPrice_amount = productPrice * qty;
                        double gst_amount = ((productPrice_amount * gst_value) / 100);
                        System.out.println("Total GST " + gst_amount);
                        productPrice_GST_RemarkList += "IGST@" + gst_value + "%" + " " + "on" + " " + Utils.getFormattedCurrencyString(mPRefs, productPrice_amount) + " = " + Utils.getFormattedCurrencyString(mPRefs, gst_amount) + "\n \n\n";

                        productGst_amount = productGst_amount + gst_amount;
                        Double productPrice_grand = (productPrice_amount + gst_amount);
                        System.out.println("productPrice " + productPrice_grand);
                        System.out.println("TotalAmount " + finalTotalAmount);
                        finalTotalAmount += productPrice_grand;
                    }
                }


            }
        }
        // changes is added once, after all lines.
        tv_total_cost.setText(Utils.getFormattedCurrencyString(mPRefs, finalTotalAmount + changes));
    }


    /**
     * Adds each variant to this customer's cart, or, when its cart id already exists, clears its
     * selected flag, with a toast for each variant.
     */
    private void addtoCard(List<Model_OW_Product_Variants> model_product_variants) {

        for (Model_OW_Product_Variants variants : model_product_variants) {
            if (productCardClass.funCheckCardID(variants.getCart_id())) {    //for update product qty
                variants.setSelect(false);
                Toast.makeText(OrderCheckOutActivity.this, "Product updated", Toast.LENGTH_SHORT).show();

            } else {
                productCardClass.funAddvariantCard(variants, cust_id);
                Toast.makeText(OrderCheckOutActivity.this, "Product added", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Downloads the invoice only after Utils.funCameraOpenPermission passes and both storage
     * permissions are held; a missing permission starts a request whose result arrives in
     * onRequestPermissionsResult.
     */
    public void checkPermission(SweetAlertDialog sDialog) {
        if (Utils.funCameraOpenPermission(this, 0)) {
            // Both permissions are requested together with code REQUEST_LOCATION, so one result
            // covers them.
            if (ActivityCompat.checkSelfPermission(OrderCheckOutActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(OrderCheckOutActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_LOCATION);
            } else if (ActivityCompat.checkSelfPermission(OrderCheckOutActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(OrderCheckOutActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_LOCATION);

            } else {
                // The success dialog closes before the download starts.
                sDialog.dismiss();
                getPdfDownalodLink(mdownloadUrl);
            }

        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grant_results) {
        // Request code 1 is REQUEST_LOCATION, the code used by checkPermission.
        if (requestCode == 1) {
            // The download starts only when both storage permissions are granted.
            if (grant_results.length == 2 && grant_results[0] == PackageManager.PERMISSION_GRANTED && grant_results[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(OrderCheckOutActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
                getPdfDownalodLink(mdownloadUrl);
            } else {
                Toast.makeText(OrderCheckOutActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * Builds the invoice file-name suffix: a six-digit zero-padded random number, a dash and a UTC
     * timestamp; 42 becomes "000042-" followed by the stamp.
     */
    public static String getRandomNumberString() {
        Random rnd = new Random();
        int number = 999999;
        // nextInt's bound is exclusive, so the number runs from 0 to 999998.
        int randomNo = rnd.nextInt(number);

        String numberValues = String.format("%06d", randomNo) + "-" + Utils.genetedTimeStampUTC();
        Log.e(TAG, "Generate Random number## " + numberValues);

        return numberValues;
    }
    /**
     * A global progress dialog is shown here and closed in DownloadTask.onPostExecute.
     */
    public void getPdfDownalodLink(String downloadFileUrl) {
        Utils.showProgressDialog(this, "Please wait");
        new OrderCheckOutActivity.DownloadTask(OrderCheckOutActivity.this, getRandomNumberString()).execute(downloadFileUrl);

    }
    /**
     * Downloads the invoice PDF to a file from Utils.createImageFile, holds a partial wake lock
     * and shows a progress dialog, then shares the file as application/pdf.
     */
    class DownloadTask extends AsyncTask<String, Integer, File> {
        private Context context;
        ProgressDialog mProgressDialog;
        private PowerManager.WakeLock mWakeLock;
        private String filename;

        DownloadTask(Context context, String filename) {
            this.context = context;
            this.filename = filename;
        }

        @Override
        protected File doInBackground(String... sUrl) {
            // An earlier download under the same name is reused; otherwise the file is fetched
            // again.
            File files = new File(Environment.DIRECTORY_PICTURES + "order_invoice_" + filename, ".pdf");


            if (files.exists()) {
                return files;
            } else {
                InputStream input = null;
                OutputStream output = null;
                HttpURLConnection connection = null;
                File file = null;

                try {
                    URL url = new URL(sUrl[0]);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    // expect HTTP 200 OK, so we don't mistakenly save error report
                    // instead of the file
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {

                        // Anything other than HTTP 200 returns null, and onPostExecute reports the
                        // failure.
                        return null;
                    }
                    // this will be useful to display download percentage
                    // might be -1: server did not report the length


                    int fileLength = connection.getContentLength();
                    // download the file
                    input = connection.getInputStream();

                    // The file name is "order_invoice_" plus the random suffix, with a ".pdf"
                    // extension.
                    file = Utils.createImageFile("order_invoice_" + filename, ".pdf", OrderCheckOutActivity.this);

                    output = new FileOutputStream(file);

                    // The body is copied in 4 KB chunks.
                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // allow canceling with back button
                        if (isCancelled()) {
                            // Closing the stream on cancel makes the next read throw, which ends
                            // in the catch and returns null.
                            input.close();
                        }
                        // Progress is the share of bytes read: 2048 of 8192 reports 25.
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) // only if total length is known
                            publishProgress((int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }

                    return file;
                } catch (Exception e) {
                    // Any failure returns null, and the finally block still closes the streams and
                    // the connection.
                    return null;
                } finally {
                    try {
                        if (output != null)
                            output.close();
                        if (input != null)
                            input.close();
                    } catch (IOException ignored) {
                        ignored.printStackTrace();
                    }
                    if (connection != null)
                        connection.disconnect();
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The partial wake lock keeps the CPU running if the screen turns off during the
            // download.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            // The timeout releases the lock after ten minutes even if onPostExecute never runs.
            mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            mProgressDialog = new ProgressDialog(OrderCheckOutActivity.this);
            mProgressDialog.setMessage("Downloading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            // Progress is shown out of 100, matching the percentages published in doInBackground.
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(File result) {
            // Both the task's dialog and the global dialog from getPdfDownalodLink are closed.
            mWakeLock.release();
            mProgressDialog.dismiss();
            Utils.dismissProgressDialog();
            if (result == null) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            } else {

                Uri uri;
                // From API 24, file Uris cannot be shared outside the app, so a FileProvider Uri
                // under the package name plus ".provider" is used.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(OrderCheckOutActivity.this, OrderCheckOutActivity.this.getPackageName() + ".provider", result);
                } else {
                    uri = Uri.fromFile(result);
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("application/pdf");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Compatibility
                if (Build.VERSION.SDK_INT <= 21) {
                    // On API 21 and below, the clip data and grant flags give the receiving app
                    // read access to the Uri.
                    share.setClipData(ClipData.newRawUri("", uri));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }

                try {
                    // Request code 104 brings the return from sharing to onActivityResult, which
                    // then closes this screen.
                    startActivityForResult(share, 104);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No Application Available to View Image", Toast.LENGTH_SHORT).show();
                }


            }

        }
    }
    /**
     * Spinner adapter over a list of strings that uses the spinner_layout_visit row with its title
     * view hidden; the drop-down row for the spinner's current selection gets a grey background.
     */
    public class SpinAdapter extends BaseAdapter {
        LayoutInflater inflt;
        private List<String> values;
        private Spinner spinner;
        private Context callFromActivity;

        /**
         * The spinner is kept so getDropDownView can compare each row with its selected position.
         */
        public SpinAdapter(Context context, Spinner spinner, List<String> values) {
            inflt = LayoutInflater.from(context);
            this.values = values;
            this.spinner = spinner;
            callFromActivity = context;
        }

        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public String getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override    // non-editable spinner
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // The text is set only when a new view is inflated; a reused view keeps the text it
            // already has.
            if (view == null) {
                view = inflt.inflate(R.layout.spinner_layout_visit, parent, false);
                ((TextView) view.findViewById(R.id.txt)).setTextSize(2.1311657E09F);
                ((TextView) view.findViewById(R.id.txt_title)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.txt)).setText(getItem(position));
            }
            return view;
        }

        @Override     // used by the spinner droplist
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View row_view = null;
            // Drop-down rows are inflated fresh each time, so the highlight and the text always
            // match the position.
            row_view = inflt.inflate(R.layout.spinner_layout_visit, parent, false);
            // The selected row gets a solid background and all others are transparent.
            if (position == spinner.getSelectedItemPosition()) {
                row_view.setBackgroundColor(Color.parseColor("#FFE1E1E1"));
            } else {
                row_view.setBackgroundColor(Color.TRANSPARENT);
            }
            ((TextView) row_view.findViewById(R.id.txt)).setTextSize(2.1311657E09F);
            ((TextView) row_view.findViewById(R.id.txt_title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) row_view.findViewById(R.id.txt)).setText(getItem(position));
            ((TextView) row_view.findViewById(R.id.txt_title)).setVisibility(View.GONE);
            return row_view;
        }
    }
}
