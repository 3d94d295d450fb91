/*
 * Collects the fields of a new customer record on one form, checks them, and saves them through a
 * web request when the device is online or straight into the local database when it is not.
 * Checkboxes and switches open and close form sections. Route, customer type, visit times,
 * assigned salesmen and suppliers, photos and a GST-based autofill each come from their own
 * dialog, picker or child screen and are held in fields of the activity. On submit, isValid gates
 * the save and the exit flag blocks a second submit until a failure path sets it again. After an
 * online save, each chosen image is uploaded with its own request, then the new record is fetched
 * back on a worker thread, stored locally and announced with a local "insert_customer" broadcast,
 * while the screen closes without waiting for it. Network calls run on plain threads and hand
 * their replies back through runOnUiThread.
 */
package com.fenratec.salestrendz;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.Custom.SpinAdapter;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.SpinnerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.model.TypeMasterModel;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and checked-change listener, so onClick and onCheckedChanged
 * branch on the view id of whatever was tapped. Any new control wired with
 * setOnClickListener(this) needs its own id branch there.
 */
public class CreateCustomerActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private TextView txt_create_cust_type_user;
    private SwitchCompat sb_customer_status, sb_create_cust_type_user, sb_spl_dis_applicable;
    private CheckBox ck_alternate_contact_details, ck_preferred_visiting_time, ck_address_details, ck_other_details, ck_newothere;
    private LinearLayout ll_alt_contact_details, ll_prefrred_visit_time, ll_address_details, ll_other_details, ll_create_customer_type_user, ll_spl_discount, ll_new_contact_details;
    private ImageButton btn_back;
    ImageButton iv_icon;
    private Button btn_customer_create, btn_lookup;
    private Spinner spinner_Stage;
    private SpinAdapter spinner_stage_Adapter;
    private EditText ev_no_vechile, ev_closing_percentage, ev_customer_name, ev_remark_note, ev_discount, ev_shop_estimate_no, ev_gst_no, ev_other_tin_no, ev_other_drugs_lic, ev_state, ev_city, ev_pincode;
    private TextView ev_type, ev_route_name, txt_geo_location;
    private EditText ev_full_name, ev_email, ev_phone, ev_contact_phone, ev_contact_email, ev_alt_contact_full_name, ev_alt_contact_email, ev_alt_contact_phone, ev_address, ev_landmark;
    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    private TextView txt_done;
    private TextView txt_time_from, txt_time_to, tv_assign_salesman, tv_assign_supplier;
    private String user_id, comp_id;
    private int organization_id;
    private RelativeLayout rl_assign_salesman, rl_supplier_assign;
    private int select_route_id, select_cust_type_id;
    /**
     * Holds "ids" and "count" for the salesman assignment. onCreate seeds both with empty text,
     * and the AssignSalesmanActivity result replaces the whole map, whose "count" feeds the
     * "Assign Salesman (n)" label.
     */
    private HashMap<String, String> map_salesman = new HashMap<>();
    /**
     * Holds "ids" as the text of the supplier id list and "count" as its size. isValid reads the
     * "ids" entry before saving, and the offline insert stores that text as it is.
     */
    private HashMap<String, String> map_supplier = new HashMap<>();
    /**
     * Salesman user ids from the assignment screen. The field stays null until that screen returns
     * RESULT_OK, and both save paths skip salesman links while it is null.
     */
    ArrayList<Integer> ids;
    /**
     * Supplier ids used by both save paths. init fills them and the AssignSupplierActivity result
     * replaces them, together with ids_supplier_name.
     */
    ArrayList<Integer> ids_supplier;
    ArrayList<String> ids_supplier_name;
    /**
     * Preferred visit window as "from" and "to" entries holding 24-hour "HH:mm:ss" text. The time
     * picker in show() writes them, and the online save sends the map's toString text.
     */
    private HashMap<String, String> map_visit = new HashMap<>();
    /**
     * onClick sets this just before show() opens the picker: 1 sends the chosen time to the "from"
     * fields and 2 to the "to" fields. Any other value makes OK change nothing but the visibility
     * of Done.
     */
    private int time_flag;
    /**
     * The pager and the page index are static, so they are shared by every instance of this
     * activity. In this class only the indicator's page listener writes currentPage.
     */
    private static ViewPager mPager;
    CirclePageIndicator indicator;
    private static int currentPage;
    /**
     * Submit gate: true means a save may start. The Done handler sets it to false before sending,
     * and the failure paths (a reply without success, or showInternetConnectionerror) set it back
     * to true.
     */
    private boolean exit = true;
    private Dialog dialoginternet;
    private String user_fname;
    private LinearLayout ll_from, ll_to;
    /**
     * latitude and longitude hold String.valueOf of the tracker's doubles, such as "12.5", and
     * both save paths send them. They stay null when the tracker reports that location cannot be
     * read.
     */
    String latitude, longitude, LABEL_Customer;
    LocationTracker tracker;
    /**
     * onCreate asks for fine location access, but onResume creates the LocationTracker whatever
     * the answer is.
     */
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * The photo button handler also uses REQUEST_CODE_PERMISSION and RESULT_LOAD_IMAGE as
     * permission request codes. RESULT_LOAD_IMAGE, PICK_IMAGE_MULTIPLE, REQUEST_IMAGE_CAPTURE and
     * the literals 1, 2 and 2000 pick branches in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    private static int RESULT_LOAD_IMAGE = 3;
    String Message;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Path of the single photo from the camera or the one-image picker, and passed as picture_path
     * in the online save. createImageFile sets it to the camera's target file, galleryAddPic reads
     * it, and a cancelled or failed capture clears it.
     */
    String photo_path = "";
    String imageEncoded;
    int PICK_IMAGE_MULTIPLE = 4;
    List<String> imagesEncodedList;
    ArrayList<Uri> mArrayUri = new ArrayList<>();
    /**
     * Counts image uploads whose reply parsed as JSON. addImage closes the screen once this equals
     * IMAGES.size().
     */
    int count = 0;
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    /**
     * File paths of the images shown in the pager; after an online save each one is uploaded with
     * its own addImage call. The multi-pick gallery result and galleryAddPic replace the list,
     * while a single gallery pick appends to it.
     */
    ArrayList<String> IMAGES = new ArrayList<>();
    /**
     * Request code for the data usage settings screen opened from the connection error dialog.
     * onActivityResult has no branch for this code, so coming back from settings runs only the
     * super call.
     */
    private int DataOn = 10;
    private int REQUEST_CAMERA = 30000;

    /**
     * Location permission is requested before init, but the answer arrives later, so the rest of
     * setup does not wait for it. init must run before the listener wiring below, because init is
     * what looks up every view field used there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_customer);
        try {
            if (ActivityCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{mPermission}, REQUEST_CODE_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();


        // The section toggles get their captions in code, so these texts replace whatever the
        // layout gives them.
        ck_alternate_contact_details.setText("ALTERNATE CONTACT DETAILS");
        ck_preferred_visiting_time.setText("PREFERRED VISITS TIME");
        ck_address_details.setText("ADDRESS DETAILS");
        ck_other_details.setText("TAX DETAILS");
        ck_newothere.setText("OTHER DETAILS");


        btn_back.setOnClickListener(this);
        txt_done.setOnClickListener(this);
        ll_from.setOnClickListener(this);
        ll_to.setOnClickListener(this);
        btn_customer_create.setOnClickListener(this);
        ev_type.setOnClickListener(this);
        rl_assign_salesman.setOnClickListener(this);
        rl_supplier_assign.setOnClickListener(this);

        // The five section checkboxes and the two switches share onCheckedChanged;
        // sb_customer_status gets no listener here.
        ck_alternate_contact_details.setOnCheckedChangeListener(this);
        ck_preferred_visiting_time.setOnCheckedChangeListener(this);
        ck_address_details.setOnCheckedChangeListener(this);
        ck_other_details.setOnCheckedChangeListener(this);
        ck_newothere.setOnCheckedChangeListener(this);
        sb_create_cust_type_user.setOnCheckedChangeListener(this);
        sb_spl_dis_applicable.setOnCheckedChangeListener(this);
        // The salesman map starts with empty "ids" and "count" entries, so the first opening of
        // AssignSalesmanActivity already receives both keys.
        map_salesman.put("ids", "");
        map_salesman.put("count", "");
        // A caller that passes route_name fixes the route: the id comes from the "route_id" extra,
        // or 1 when that extra is absent, and the route field gets no click listener. Without
        // route_name the id is 0, which isValid rejects, and tapping the field opens
        // ShowRouteList.
        if (getIntent().hasExtra("route_name")) {
            ev_route_name.setText(getIntent().getStringExtra("route_name"));
            select_route_id = getIntent().getIntExtra("route_id", 1);
        } else {
            ev_route_name.setText("unassigned Route");
            select_route_id = 0;
            ev_route_name.setOnClickListener(this);
        }
        // Keeps the soft keyboard hidden when the form first shows, even though it starts with
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        txt_geo_location.setOnClickListener(this);

        Utils.setupUI(this.findViewById(R.id.activity_main), this);
    }

    /**
     * A fresh LocationTracker is made on every resume, so coming back to the screen reads the
     * position again and refreshes the geo field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tracker = new LocationTracker(this, this);
        // canGetLocation and canAppGetLocation are the two gates: when the first is false
        // showSettingsAlert runs, and when the second is false showAppSettingsAlert runs; either
        // way the stored coordinates keep their old values.
        if (tracker != null) {
            if (tracker.canGetLocation()) {
                if (tracker.canAppGetLocation()) {
                    double latitude = -1;
                    double longitude = -1;
                    latitude = tracker.getLatitude();
                    longitude = tracker.getLongitude();
                    this.latitude = String.valueOf(latitude);
                    this.longitude = String.valueOf(longitude);
                    // A first reading of exactly 0.0, 0.0 is treated as no fix yet and read once
                    // more. If the second read is also zero, "0.0 , 0.0" is shown and later saved.
                    if (this.longitude.equalsIgnoreCase("0.0") && this.latitude.equalsIgnoreCase("0.0")) {
                        latitude = tracker.getLatitude();
                        longitude = tracker.getLongitude();
                        this.latitude = String.valueOf(latitude);
                        this.longitude = String.valueOf(longitude);
                    }

                    // MessageFormat inserts the two strings as they are, giving text such as "12.5
                    // , 77.25" with spaces around the comma; the geo button branch in onClick
                    // writes "12.5,77.25" without them.
                    txt_geo_location.setText(MessageFormat.format("{0} , {1}", this.latitude, this.longitude));
                } else {
                    tracker.showAppSettingsAlert();
                }
            } else {
                tracker.showSettingsAlert();
            }
        }

    }

    /**
     * Accepts a letter or a dot first, then one or more letters, digits, whitespace, underscores,
     * hyphens or listed punctuation marks, so at least two characters in all: "Ab" and ".x" match,
     * while "A" and "1ab" do not.
     */
    private static final String USERNAME_PATTERN = "^[A-Za-z.][A-Za-z0-9.$&+,:;=?@#|'<>^*()%!\\s_-]+$";
    private Pattern pattern = Pattern.compile(USERNAME_PATTERN);
    private Matcher matcher;

    /**
     * matches() needs the entire string to fit the pattern, not just a prefix. The Matcher is kept
     * in the matcher field after each call.
     */
    public boolean validate(final String username) {

        matcher = pattern.matcher(username);
        return matcher.matches();

    }

    /**
     * Fills the name, PIN code, city, state, TIN (from panNo) and address fields from a GST
     * lookup's taxpayerInfo object. Each get call throws JSONException on a missing key, so fields
     * set before that key keep their new text and later ones stay unchanged. getGSTLookUp catches
     * the exception and shows a toast.
     */
    public void setDatabyGST(JSONObject taxpayerInfo) throws JSONException {

        ev_customer_name.setText(taxpayerInfo.getString("tradeNam"));
        ev_pincode.setText(taxpayerInfo.getJSONObject("pradr").getJSONObject("addr").getString("pncd"));
        ev_city.setText(taxpayerInfo.getJSONObject("pradr").getJSONObject("addr").getString("city"));
        ev_state.setText(taxpayerInfo.getJSONObject("pradr").getJSONObject("addr").getString("stcd"));
        ev_other_tin_no.setText(taxpayerInfo.getString("panNo"));
        // The address joins bno, st and loc with " \n", so "12", "Main Rd" and "Central" become
        // the three lines "12 ", "Main Rd " and "Central".
        ev_address.setText(taxpayerInfo.getJSONObject("pradr").getJSONObject("addr").getString("bno")
                + " \n" + taxpayerInfo.getJSONObject("pradr").getJSONObject("addr").getString("st")
                + " \n" + taxpayerInfo.getJSONObject("pradr").getJSONObject("addr").getString("loc"));

    }

    /**
     * Builds the screen titles from LABEL_Customer, so a stored label "Client" shows as "Create
     * CLIENT" and "CLIENT NAME". It must run after init has read and upper-cased that label.
     */
    private void setLabel() {
        ((TextView) findViewById(R.id.tv_title)).setText("Create " + LABEL_Customer);
        ((TextView) findViewById(R.id.tv_title_cust_name)).setText(LABEL_Customer + " NAME");
        ((TextView) findViewById(R.id.tv_title_cust_contact)).setText(LABEL_Customer + " CONTACT");
        ((TextView) findViewById(R.id.tv_title_cust_email)).setText(LABEL_Customer + " EMAIL");
        ((TextView) findViewById(R.id.txt_create_cust_type_user)).setText("CREATE " + LABEL_Customer + " TYPE USER");

    }

    /**
     * Looks up every view, reads the user, company and organisation from the default shared
     * preferences, preloads the supplier assignment from the local database, and sets up the pager
     * indicator and the stage spinner. Missing preferences fall back to "" for the text ids and to
     * -1 for the organisation, which then also filters the supplier and list queries.
     */
    void init() {
        dialoginternet = new Dialog(this);

        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        organization_id = mPRefs.getInt("ORGANISATION_ID", -1);
        user_fname = mPRefs.getString("USER_FNAME", "");

        txt_done = findViewById(R.id.txt_done);
        btn_back = findViewById(R.id.btn_back);
        // The label defaults to "Customer". Upper-casing it here is what every later title and
        // toast built from LABEL_Customer shows.
        LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
        if (LABEL_Customer != null) {
            LABEL_Customer = LABEL_Customer.toUpperCase();
        }
        ev_no_vechile = findViewById(R.id.ev_no_vechile);
        ev_closing_percentage = findViewById(R.id.ev_closing_percentage);
        spinner_Stage = findViewById(R.id.spinner_Stage);
        ev_customer_name = findViewById(R.id.ev_act_name);
        ev_type = findViewById(R.id.ev_type);

        ev_route_name = findViewById(R.id.ev_route_name);
        txt_geo_location = findViewById(R.id.ev_geo_location);

        ev_full_name = findViewById(R.id.ev_full_name);
        ev_email = findViewById(R.id.ev_email);
        ev_phone = findViewById(R.id.ev_phone);
        ev_contact_email = findViewById(R.id.ev_contact_email);
        ev_contact_phone = findViewById(R.id.ev_contact_phone);

        ev_alt_contact_full_name = findViewById(R.id.ev_alt_contact_full_name);
        ev_alt_contact_email = findViewById(R.id.ev_alt_contact_email);
        ev_alt_contact_phone = findViewById(R.id.ev_alt_contact_phone);

        ev_address = findViewById(R.id.ev_address);
        ev_landmark = findViewById(R.id.ev_landmark);
        ev_city = findViewById(R.id.ev_city);
        ev_pincode = findViewById(R.id.ev_pincode);
        ev_state = findViewById(R.id.ev_state);
        // ev_other_drugs_lic is bound to the view with id ev_assign_route. Both save paths send
        // its text as the drug licence number.
        ev_other_drugs_lic = findViewById(R.id.ev_assign_route);
        ev_other_tin_no = findViewById(R.id.ev_tin_no);
        ev_shop_estimate_no = findViewById(R.id.ev_shop_estimate_no);
        ev_gst_no = findViewById(R.id.ev_gst_no);
        btn_lookup = findViewById(R.id.btn_lookup);
        btn_lookup.setOnClickListener(this);

        ev_discount = findViewById(R.id.ev_discount);
        ev_remark_note = findViewById(R.id.ev_remark_note);
        iv_icon = findViewById(R.id.iv_icon);
        iv_icon.setOnClickListener(this);

        setLabel();


        btn_back = findViewById(R.id.btn_back);

        //------------------------button---------------------------
        btn_customer_create = findViewById(R.id.btn_customer_create);
        // The Create button stays hidden; saving goes through txt_done, which is also wired in
        // onCreate.
        btn_customer_create.setVisibility(View.GONE);

        /*--------------------------------New Checkbox------------------------------------------*/
        ck_alternate_contact_details = findViewById(R.id.ck_alternate_contact_details);
        ck_preferred_visiting_time = findViewById(R.id.ck_preferred_visiting_time);
        ck_address_details = findViewById(R.id.ck_address_details);
        ck_other_details = findViewById(R.id.ck_other_details);
        ck_newothere = findViewById(R.id.ck_newothere);
        sb_customer_status = findViewById(R.id.sb_customer_status);
        sb_create_cust_type_user = findViewById(R.id.sb_create_cust_type_user);
        sb_spl_dis_applicable = findViewById(R.id.sb_spl_dis_applicable);


        ll_create_customer_type_user = findViewById(R.id.ll_create_customer_type_user);
        ll_alt_contact_details = findViewById(R.id.ll_alt_contact_details);
        ll_prefrred_visit_time = findViewById(R.id.ll_prefrred_visit_time);
        ll_address_details = findViewById(R.id.ll_address_details);
        ll_other_details = findViewById(R.id.ll_other_details);
        ll_new_contact_details = findViewById(R.id.ll_new_contact_details);

        ll_spl_discount = findViewById(R.id.ll_spl_discount);
        ll_from = findViewById(R.id.ll_from);
        ll_to = findViewById(R.id.ll_to);
        txt_time_from = findViewById(R.id.txt_time_from);
        txt_time_to = findViewById(R.id.txt_time_to);
        txt_create_cust_type_user = findViewById(R.id.txt_create_cust_type_user);
        rl_assign_salesman = findViewById(R.id.rl_assign_salesman);
        rl_supplier_assign = findViewById(R.id.rl_supplier_assign);
        tv_assign_salesman = findViewById(R.id.tv_assign_salesman);
        tv_assign_supplier = findViewById(R.id.tv_assign_supplier);
        ids_supplier = new ArrayList<>();
        ids_supplier_name = new ArrayList<>();

        // The GST lookup button shows only when the "cust_flow" preference holds something other
        // than "regular" (case ignored). With no stored value, the default "regular" hides it.
        if (mPRefs.getString("cust_flow", "regular") != null && mPRefs.getString("cust_flow", "regular").equalsIgnoreCase("regular")) {
            btn_lookup.setVisibility(View.GONE);
        } else {
            btn_lookup.setVisibility(View.VISIBLE);
        }
        List<SupplierModel> list;
        // With a non-empty "cust_sup_id" extra, that supplier id is added to ids_supplier first
        // and the database query is narrowed to that id. Without the extra, every supplier of the
        // organisation is loaded with an empty filter.
        if (getIntent().getStringExtra("cust_sup_id") != null && !getIntent().getStringExtra("cust_sup_id").isEmpty()) {
            ids_supplier.add(Integer.valueOf(getIntent().getStringExtra("cust_sup_id")));
            list = db.getSupplierListsbyid(organization_id, getIntent().getStringExtra("cust_sup_id"));
        } else {
            list = db.getSupplierLists(organization_id, "");
        }
        // Each loaded row appends its id to ids_supplier and its name to ids_supplier_name in the
        // same step.
        for (int i = 0; i < list.size(); i++) {
            ids_supplier.add(Integer.valueOf(list.get(i).getSup_id()));
            ids_supplier_name.add(list.get(i).getSup_name());
        }
        // With suppliers 3 and 5 loaded and no extra, "count" becomes "2", "ids" becomes "[3, 5]"
        // from ArrayList.toString, and the label reads "Assign Supplier (2)".
        map_supplier.put("count", String.valueOf(ids_supplier.size()));
        map_supplier.put("ids", ids_supplier.toString());
        tv_assign_supplier.setText("Assign Supplier (" + map_supplier.get("count") + ")");

        mPager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);
        final float density = getResources().getDisplayMetrics().density;
        // The radius is 5 dp converted to pixels, so at density 2.0 it is 10 px.
        indicator.setRadius(5 * density);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only records the selected page; nothing else in this class reads it.
                CreateCustomerActivity.currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Stages are listed as Hot, Warm, Cold, so setSelectStage and getSelectStage rely on
        // positions 0, 1 and 2 in that order; reordering this list changes which stage is saved.
        List<SpinnerModel> model = new ArrayList<>();
        model.add(new SpinnerModel("Hot", ""));
        model.add(new SpinnerModel("Warm", ""));
        model.add(new SpinnerModel("Cold", ""));
        spinner_stage_Adapter = new SpinAdapter(this, spinner_Stage, model, true);
        spinner_Stage.setAdapter(spinner_stage_Adapter);
        // Passing false selects Hot without animation when the form opens.
        spinner_Stage.setSelection(0, false);
    }

    /**
     * Maps a stage name to its spinner position, ignoring case. Null or any other text leaves the
     * current selection unchanged.
     */
    private void setSelectStage(String stage_val) {
        if (stage_val != null) {
            if (stage_val.equalsIgnoreCase("Hot")) {
                spinner_Stage.setSelection(0);
            } else if (stage_val.equalsIgnoreCase("Warm")) {
                spinner_Stage.setSelection(1);
            } else if (stage_val.equalsIgnoreCase("Cold")) {
                spinner_Stage.setSelection(2);
            }
        }
    }

    /**
     * Each section checkbox shows its panel when checked and hides it with GONE. Hidden fields
     * take no space but keep their text, and the save still reads them.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.ck_alternate_contact_details) {
            ll_alt_contact_details.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        if (buttonView.getId() == R.id.ck_preferred_visiting_time) {
            ll_prefrred_visit_time.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        if (buttonView.getId() == R.id.ck_address_details) {
            ll_address_details.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        if (buttonView.getId() == R.id.ck_other_details) {
            ll_other_details.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        if (buttonView.getId() == R.id.ck_newothere) {
            ll_new_contact_details.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        // The panel of the type-user switch opens or closes only while Utils.isOnline reports a
        // connection; offline, a toast asks for a connection instead. isValid and the save read
        // the switch's checked state, not the panel's visibility.
        if (Utils.isOnline(this)) {
            if (buttonView.getId() == R.id.sb_create_cust_type_user) {
                ll_create_customer_type_user.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        } else {
            Toast.makeText(this, "For this Functionality You need Internet Connection!", Toast.LENGTH_SHORT).show();
        }
        if (buttonView.getId() == R.id.sb_spl_dis_applicable) {
            ll_spl_discount.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends the form to WebAccess.CreateOfflineCustomerRequest on a new thread behind a progress
     * dialog and handles the reply on the UI thread. pairs carries the indexed salesman and
     * supplier keys built in onClick; the other arguments are field texts in the order the request
     * method takes them, so a new field must go in at the same place in both signatures.
     */
    void insertCustomer(final Map<String, String> pairs, final String cust_name, final int route_id, final int org_id, final int cust_type_id, final String cust_lat, final String cust_long, final String cust_cont_name, final String cust_cont_number, final String cust_cont_email, final String cust_alt_cont_name, final String cust_alt_cont_email, final String cust_alt_cont_number, final String visit_time, final String cust_normal_address, final String cust_land_address, final String cust_state_address, final String cust_city_address,
                         final String cust_pincode_address, final String cust_drug_lic_no, final String cust_tin_no, final String cust_estab_no, final String cust_vat_no, final String cust_remarks, final String cust_special_disc_applicable, final String cust_special_disc_per, final String cust_status, final String cust_user_type_user_applicable, final String cust_user_email, final String cust_user_number, final String cust_user_name, final String logged_in_userid, final String comp_id, final String picture_path, final String _no_vechile, String closing_percentage, String spinner_Stage, String token) {
        Utils.showProgressDialog(CreateCustomerActivity.this, "");
        Runnable r = new Runnable() {
            @Override
            public void run() {
                String strRes = WebAccess.CreateOfflineCustomerRequest(pairs, cust_name, route_id, org_id, cust_type_id, cust_lat, cust_long, cust_cont_name, cust_cont_number, cust_cont_email, cust_alt_cont_name, cust_alt_cont_email, cust_alt_cont_number, visit_time, cust_normal_address, cust_land_address, cust_state_address, cust_city_address, cust_pincode_address, cust_drug_lic_no, cust_tin_no, cust_estab_no, cust_vat_no, cust_remarks, cust_special_disc_applicable, cust_special_disc_per, cust_status, cust_user_type_user_applicable, cust_user_email, cust_user_number, cust_user_name, logged_in_userid, comp_id, picture_path, _no_vechile, closing_percentage, spinner_Stage, token);

                CreateCustomerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("Images Upload Respone " + strRes);
                        // The reply has three outcomes: JSON text, the literal text "408", or
                        // null. Both "408" and null show the connection error dialog, which also
                        // resets exit, and then Done is enabled again.
                        if (strRes != null && !strRes.equals("408")) {
                            try {

                                // The reply must hold "success" and a "response" object with
                                // "message". Missing keys land in the catch below, which enables
                                // Done again without a toast.
                                JSONObject jsonObject = new JSONObject(strRes);
                                boolean success = jsonObject.getBoolean("success");
                                JSONObject response = jsonObject.getJSONObject("response");
                                Message = response.getString("message");
                                if (success) {

                                    // On success, response.result holds the server id of the new
                                    // customer. With images queued, each image goes up through
                                    // addImage and the last finished upload closes the screen;
                                    // with none, the screen closes here.
                                    final int cust_id = response.getInt("result");
                                    if (IMAGES.size() > 0) {
                                        for (int k = 0; k < IMAGES.size(); k++) {

                                            addImage(user_id, comp_id, String.valueOf(cust_id), IMAGES.get(k), token);
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                                        // customer_runnable makes a blocking network call, so the
                                        // server copy of the new customer is fetched and stored on
                                        // its own thread while the screen closes.
                                        new Thread(new Runnable() {
                                            public void run() {
                                                customer_runnable(cust_id);
                                            }
                                        }).start();

                                        Utils.dismissProgressDialog();
                                        onBackPressed();
                                    }
                                } else {
                                    // A reply with success false keeps the user on the form,
                                    // enables Done again and resets exit, so the same data can be
                                    // sent again.
                                    txt_done.setText("Done");
                                    txt_done.setClickable(true);
                                    txt_done.setEnabled(true);
                                    txt_done.setText("Done");
                                    Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                                    exit = true;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                                txt_done.setClickable(true);
                                txt_done.setEnabled(true);
                                txt_done.setText("Done");

                            }
                        } else if (strRes != null && strRes.equals("408")) {

                            System.out.println("Respone Values " + strRes);
                            showInternetConnectionerror();
                            txt_done.setClickable(true);
                            txt_done.setEnabled(true);
                            txt_done.setText("Done");
                        } else {
                            showInternetConnectionerror();
                            System.out.println("Response Value null Found " + strRes);
                            txt_done.setClickable(true);
                            txt_done.setEnabled(true);
                            txt_done.setText("Done");
                        }
                    }

                });
                Utils.dismissProgressDialog();
            }
        };
        new Thread(r).start();

    }


    /**
     * Resets exit so a new submit can start, then shows a dialog whose buttons open the data usage
     * settings or just close it. The same Dialog object serves every call and setContentView
     * replaces its content each time. The isFinishing and isShowing check keeps it from being
     * shown twice or shown on a finishing activity.
     */
    public void showInternetConnectionerror() {
        exit = true;

        dialoginternet.setContentView(R.layout.layout_internet_error);
        dialoginternet.setCancelable(true);
        dialoginternet.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoginternet.dismiss();
                Intent intent = new Intent(Settings.ACTION_DATA_USAGE_SETTINGS);
                startActivityForResult(intent, DataOn);
            }
        });
        dialoginternet.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoginternet.dismiss();
            }
        });

        if (!isFinishing() && !dialoginternet.isShowing()) {
            dialoginternet.show();
        }
    }

    /**
     * Uploads one image path for cust_id as a "customer" image keyed by "cust_id", on its own
     * thread. A null reply or one that does not parse is not counted; a reply counts once it
     * parses, whatever its success value.
     */
    void addImage(final String logged_in_userid, final String comp_id, final String cust_id, final String picture_path, final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.AddImage("customer", "cust_id", logged_in_userid, comp_id, cust_id, picture_path, token);
                CreateCustomerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (strRes != null) {
                            System.out.println("Image upload response " + strRes);

                            try {
                                JSONObject jsonObject = new JSONObject(strRes);
                                jsonObject.getBoolean("success");
                                JSONObject response1 = jsonObject.getJSONObject("response");

                                Log.e("success", response1.getString("message"));
                                count = count + 1;
                                // With three images, the third parsed reply makes count 3, equal
                                // to IMAGES.size(). That shows the save message kept in Message,
                                // starts the customer refresh and leaves the screen.
                                if (count == IMAGES.size()) {


                                    Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                                    new Thread(new Runnable() {
                                        public void run() {
                                            customer_runnable(Integer.parseInt(cust_id));
                                        }
                                    }).start();
                                    Utils.dismissProgressDialog();
                                    onBackPressed();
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
     * Each id branch is tested on its own, so a tap runs only the branch for the tapped view.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
        if (v.getId() == R.id.ll_from) {
            time_flag = 1;
            show();
        }
        if (v.getId() == R.id.ll_to) {
            time_flag = 2;
            show();
        }
        if (v.getId() == R.id.txt_done) {
            if (isValid()) {
                // When exit is false a save is already running, so a second tap does nothing. Done
                // is also disabled and relabelled "Please wait" until a result comes back.
                if (exit) {
                    exit = false;
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    txt_done.setClickable(false);
                    txt_done.setEnabled(false);
                    txt_done.setText("Please wait");

                    // Online, the form goes to the server. Offline, it is written to the local
                    // database under an id from System.currentTimeMillis() % Integer.MAX_VALUE;
                    // for example 5000000000 % 2147483647 = 705032706.
                    if (Utils.isOnline(this)) {
                        Map<String, String> params = new HashMap<>();
                        // Lists become indexed form keys: salesmen [7, 9] give
                        // assign_salesman[0]=7 and assign_salesman[1]=9, and suppliers fill
                        // sup_assign_id[n] the same way.
                        if (ids != null) {
                            int c1 = 0;
                            for (int i1 : ids) {
                                params.put("assign_salesman[" + c1 + "]", String.valueOf(i1));
                                c1++;
                            }
                        }
                        if (ids_supplier != null) {
                            int c1 = 0;
                            for (int i1 : ids_supplier) {
                                params.put("sup_assign_id[" + c1 + "]", String.valueOf(i1));
                                c1++;
                            }
                        }
                        Log.e("Params", String.valueOf(params));
                        // The contact name goes out empty and the status as "active". Each switch
                        // becomes "1" or "0". visit_time is the HashMap's toString, such as
                        // "{from=09:00:00, to=17:30:00}", with no fixed entry order. The stage is
                        // the lower-case name from getSelectStage.
                        insertCustomer(params,
                                ev_customer_name.getText().toString(),
                                select_route_id,
                                organization_id,
                                select_cust_type_id,
                                latitude,
                                longitude, "",
                                ev_contact_phone.getText().toString(),
                                ev_contact_email.getText().toString(),
                                ev_alt_contact_full_name.getText().toString(),
                                ev_alt_contact_email.getText().toString(),
                                ev_alt_contact_phone.getText().toString(),
                                map_visit.toString(),
                                ev_address.getText().toString(), ev_landmark.getText().toString(),
                                ev_state.getText().toString(),
                                ev_city.getText().toString(),
                                ev_pincode.getText().toString(),
                                ev_other_drugs_lic.getText().toString(),
                                ev_other_tin_no.getText().toString(),
                                ev_shop_estimate_no.getText().toString(),
                                ev_gst_no.getText().toString(),
                                ev_remark_note.getText().toString(),
                                String.valueOf(sb_spl_dis_applicable.isChecked() ? 1 : 0),
                                ev_discount.getText().toString(),
                                "active",
                                String.valueOf(sb_create_cust_type_user.isChecked() ? 1 : 0),
                                ev_email.getText().toString(),
                                ev_phone.getText().toString(),
                                ev_full_name.getText().toString(),
                                user_id,
                                comp_id,
                                photo_path,
                                ev_no_vechile.getText().toString(),
                                ev_closing_percentage.getText().toString(),
                                getSelectStage(spinner_Stage.getSelectedItemPosition()),
                                mPRefs.getString("TOKEN", ""));
                    } else {
                        //insert Customer -offline
                        int cust_id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
                        // The offline row also stores the displayed route and type names and
                        // today's date as "dd-MM-yyyy".
                        String route_name = ev_route_name.getText().toString();
                        String cust_type_name = ev_type.getText().toString();
                        String dt;
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                        Calendar cal = Calendar.getInstance();
                        dt = formatter.format(cal.getTime());
                        String cust_status;
                        // A customer_approval_setting of 1 marks the offline row "Pending". Any
                        // other value, including a missing one (default 0), marks it "active".
                        if (mPRefs.getInt("customer_approval_setting", 0) == 1) {
                            cust_status = "Pending";
                        } else {
                            cust_status = "active";
                        }
                        long insert = db.addCustomers(cust_id,
                                ev_customer_name.getText().toString(),
                                select_route_id,
                                route_name,
                                1,
                                organization_id,
                                select_cust_type_id,
                                cust_type_name, dt,
                                latitude,
                                longitude, "", ev_contact_phone.getText().toString(),
                                ev_contact_email.getText().toString(),
                                ev_alt_contact_full_name.getText().toString(),
                                ev_alt_contact_phone.getText().toString(),
                                ev_alt_contact_email.getText().toString(), "", "",
                                ev_address.getText().toString(), ev_landmark.getText().toString(),
                                ev_state.getText().toString(),
                                ev_city.getText().toString(),
                                ev_pincode.getText().toString(),
                                ev_other_drugs_lic.getText().toString(),
                                ev_other_tin_no.getText().toString(),
                                ev_shop_estimate_no.getText().toString(),
                                ev_gst_no.getText().toString(),
                                ev_remark_note.getText().toString(),
                                map_supplier.get("ids"),
                                String.valueOf(sb_spl_dis_applicable.isChecked() ? 1 : 0),
                                ev_discount.getText().toString(),
                                sb_create_cust_type_user.isChecked() ? 1 : 0,
                                ev_email.getText().toString(),
                                ev_phone.getText().toString(),
                                ev_full_name.getText().toString(),
                                0, true, "insert",
                                user_fname,
                                ev_closing_percentage.getText().toString(),
                                ev_no_vechile.getText().toString(),
                                getSelectStage(spinner_Stage.getSelectedItemPosition()),
                                cust_status);
                        // Salesman and supplier links are written only when addCustomers did not
                        // return -1, and each one is tied to the local cust_id.
                        if (insert != -1 && ids != null)
                            for (int i : ids) {
                                db.updateAssignSalesmanListCustomer(i, "", "", 0, 0, cust_id);
                            }
                        if (insert != -1 && ids_supplier != null) {
                            int size1 = ids_supplier.size();
                            for (int b = 0; b < size1; b++) {
                                // The inner loop acts only where i equals b, so each pass links
                                // the id at index b with the name at index b. The name list must
                                // be at least as long as the id list, or get(i) throws.
                                for (int i = 0; i <= b; i++) {
                                    if (b == i) {
                                        db.updateAssignSupplierListCustomer(ids_supplier.get(b), ids_supplier_name.get(i), "", "", "", "", "", cust_id);
                                    }
                                }
                            }
                        }
                        // The offline path leaves the screen right away and does not reset exit or
                        // Done.
                        Toast.makeText(getApplicationContext(), "data added offline successfully", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                } else {
                    exit = false;
                }
            }
        }
        if (v.getId() == R.id.ev_route_name) {
            ShowRouteList();
        }
        if (v.getId() == R.id.ev_type) {
            ShowCustomer_Type_List();
        }
        // The current map goes to the child screen. Its RESULT_OK reply under request code 1
        // brings back the new map and the ids list.
        if (v.getId() == R.id.rl_assign_salesman) {
            Intent intent = new Intent(getApplicationContext(), AssignSalesmanActivity.class);
            intent.putExtra("map", map_salesman);
            startActivityForResult(intent, 1);
        }
        // The supplier screen also gets the "cust_sup_id" extra this activity was started with;
        // its reply comes back under request code 2.
        if (v.getId() == R.id.rl_supplier_assign) {
            Intent intent = new Intent(getApplicationContext(), AssignSupplierActivity.class);
            intent.putExtra("map", map_supplier);
            intent.putExtra("cust_sup_id", getIntent().getStringExtra("cust_sup_id"));
            startActivityForResult(intent, 2);
        }
        // Repeats the location read from onResume on demand to refresh the coordinates, but
        // formats the text as "lat,long" without spaces.
        if (v.getId() == R.id.ev_geo_location) {
            tracker = new LocationTracker(this, this);
            if (tracker != null) {
                if (tracker.canGetLocation()) {
                    if (tracker.canAppGetLocation()) {
                        double latitude = -1;
                        double longitude = -1;
                        latitude = tracker.getLatitude();
                        longitude = tracker.getLongitude();
                        this.latitude = String.valueOf(latitude);
                        this.longitude = String.valueOf(longitude);
                        if (this.longitude.equalsIgnoreCase("0.0") && this.latitude.equalsIgnoreCase("0.0")) {
                            latitude = tracker.getLatitude();
                            longitude = tracker.getLongitude();
                            this.latitude = String.valueOf(latitude);
                            this.longitude = String.valueOf(longitude);
                        }
                        txt_geo_location.setText(String.format("%s,%s", this.latitude, this.longitude));
                    } else {
                        tracker.showAppSettingsAlert();
                    }
                } else {
                    tracker.showSettingsAlert();
                }
            }
        }
        // Each tap asks for at most one missing permission, write access before read access. The
        // photo chooser opens only once both are granted, so the user may have to tap more than
        // once.
        if (v.getId() == R.id.iv_icon) {

            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheck1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
            } else if (permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RESULT_LOAD_IMAGE);
            } else {
                selectImage();
            }

        }
        // The progress dialog is shown before the GST check. With a GST number entered, the
        // blocking lookup runs on a new thread and getGSTLookUp dismisses the dialog; otherwise it
        // is dismissed here after a toast.
        if (v.getId() == R.id.btn_lookup) {
            Utils.showProgressDialog(CreateCustomerActivity.this, "");
            if (ev_gst_no.getText().toString() != null && !ev_gst_no.getText().toString().isEmpty()) {
                new Thread(new Runnable() {
                    public void run() {
                        getGSTLookUp(ev_gst_no.getText().toString());
                    }
                }).start();
            } else {
                Toast.makeText(CreateCustomerActivity.this, "Please enter gst number", Toast.LENGTH_SHORT).show();
                Utils.dismissProgressDialog();

            }
        }
    }

    /**
     * Picks a branch by request code: single-image pick, salesman assignment, supplier assignment,
     * multi-pick into imagesEncodedList, gallery chooser into the pager, and camera capture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Single pick: the content URI is turned into a file path through the DATA column. That
        // path becomes photo_path and is decoded into the icon, and decoded again only when the
        // file exists.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);

            cursor.close();
            iv_icon.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            System.out.println(" picture path!!!!!!!!!!!!! " + picturePath);
            File imgFile = new File(picturePath);
            photo_path = picturePath;
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                iv_icon.setImageBitmap(myBitmap);
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The child screen's map and ids list replace the current ones outright, so the
                // assignment is exactly what that screen returned.
                map_salesman = (HashMap<String, String>) data.getSerializableExtra("map");
                ids = data.getIntegerArrayListExtra("ids");
                tv_assign_salesman.setText("Assign Salesman (" + map_salesman.get("count") + ")");
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                map_supplier = (HashMap<String, String>) data.getSerializableExtra("map");
                // The supplier ids and names from the reply replace both lists together.
                ids_supplier = data.getIntegerArrayListExtra("ids_supplier");
                ids_supplier_name = data.getStringArrayListExtra("ids_supplier_name");
                tv_assign_supplier.setText("Assign Supplier (" + map_supplier.get("count") + ")");
            }
        } else if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && data != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            imagesEncodedList = new ArrayList<>();

            if (data.getData() != null) {
                mArrayUri = new ArrayList<>();
                Uri imageUri = data.getData();
                mArrayUri.add(imageUri);
                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imageEncoded = cursor.getString(columnIndex);
                imagesEncodedList.add(imageEncoded);
                cursor.close();
                Log.v("LOG_TAG", "Selected Images" + String.valueOf(mArrayUri.get(0)));
            } else if (data.getClipData() != null) {
                ClipData mClipData = data.getClipData();
                mArrayUri = new ArrayList<>();
                for (int i = 0; i < mClipData.getItemCount(); i++) {
                    ClipData.Item item = mClipData.getItemAt(i);
                    Uri uri = item.getUri();
                    mArrayUri.add(uri);
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imageEncoded = cursor.getString(columnIndex);
                    imagesEncodedList.add(imageEncoded);
                    cursor.close();

                }
                Log.v("LOG_TAG", "Selected Images" + String.valueOf(mArrayUri.get(0)));
            }
        } else if (requestCode == 2000 && resultCode == RESULT_OK && null != data) {
            if (data.getClipData() != null) {
                int size = data.getClipData().getItemCount();
                IMAGES = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i1 = 0; i1 < size; i1++) {
                    String displayName = convertMediaUriToPath(data.getClipData().getItemAt(i1).getUri());
                    if (displayName == null) continue;
                    stringBuffer.append(displayName + "\n");
                    IMAGES.add(displayName);
                }
                mPager.setAdapter(new SlidingImage_Adapter(this, IMAGES));
                indicator.setViewPager(mPager);
            } else if (data.getData() != null) {
                StringBuffer stringBuffer = new StringBuffer();
                String displayName = convertMediaUriToPath(data.getData());
                if (displayName == null) return;
                stringBuffer.append(displayName + "\n");
                System.out.println(" picture path!!!!!!!!!!!!! " + displayName);
                IMAGES.add(displayName);
                mPager.setAdapter(new SlidingImage_Adapter(this, IMAGES));
                indicator.setViewPager(mPager);
            }
        } else if (requestCode == 99) {
            if (resultCode == RESULT_OK) {
                galleryAddPic();
            } else if (resultCode == RESULT_CANCELED) {
                photo_path = "";
                Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                photo_path = "";
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resolves a media URI to a file path through the DATA column, or null when the query gives
     * no row or that column is absent.
     */
    public String convertMediaUriToPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // An empty cursor is closed before the early return, so every path that opened a cursor
        // also closes it.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        String path = column_index >= 0 ? cursor.getString(column_index) : null;
        cursor.close();
        return path;
    }

    /**
     * Offers gallery, camera or cancel. Gallery opens a multi-select chooser answered under
     * request code 2000. Camera first asks for storage access; then, on API 23 and later, it needs
     * CAMERA granted, and otherwise raises a permission request under REQUEST_IMAGE_CAPTURE
     * instead of opening the camera.
     */
    private void selectImage() {
        final CharSequence[] options = {"Choose from Gallery", "Choose from Camera", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateCustomerActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Options are matched by their text, so changing a caption in options also needs
                // the matching equals check changed.
                if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2000);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                } else if (options[item].equals("Choose from Camera")) {

                    verifyStoragePermissions(CreateCustomerActivity.this);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
                        } else {
                            dispatchTakePictureIntent();
                        }
                    } else {
                        dispatchTakePictureIntent();
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Static, so any activity can call it. It asks for both storage permissions together, but only
     * when write access is missing.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Opens the camera only when Utils.funCameraOpenPermission allows it and some app can handle
     * ACTION_IMAGE_CAPTURE. The photo goes to a temp file exposed through FileProvider, and the
     * result comes back under REQUEST_IMAGE_CAPTURE.
     */
    private void dispatchTakePictureIntent() {
        if (Utils.funCameraOpenPermission(CreateCustomerActivity.this, REQUEST_IMAGE_CAPTURE)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // The authority is the package name plus ".provider". It must match the
                    // FileProvider authority declared for the app, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri photoURI = FileProvider.getUriForFile(CreateCustomerActivity.this, getApplicationContext().getPackageName() + ".provider", photoFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // On API 24 and older, the URI is also put into ClipData with read and write
                    // grants, so the camera app can write the output file.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                        takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
    }

    /**
     * Creates an empty temp file with prefix "addPic" and suffix ".jpg" in the app's external
     * pictures folder. photo_path is assigned inside the Log.d argument, so removing that log call
     * would leave the camera result without a path.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File image = File.createTempFile("addPic", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Log.d("imageFilePath", photo_path = image.getAbsolutePath());
        return image;
    }

    /**
     * Runs Utils.compressImage on a background thread for the given path. With no argument or a
     * null one it returns null without compressing, and onPostExecute ignores the result.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            if (strings.length == 0 || strings[0] == null)
                return null;

            return Utils.compressImage(strings[0], CreateCustomerActivity.this);
        }

        @Override
        protected void onPostExecute(String imagePath) {
        }
    }

    /**
     * Checks fields in order and stops at the first failure with a toast: a name of at least 5
     * characters, a chosen type, a non-zero route id, a discount when the discount switch is on,
     * the three type-user fields when that switch is on, and a supplier assignment. A four-letter
     * name such as "Shop" fails the length check.
     */
    boolean isValid() {
        if (ev_customer_name.getText().toString().equals("")) {
            Toast.makeText(this, "Please Enter " + LABEL_Customer + " Name!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (ev_customer_name.getText().length() < 5) {
            Toast.makeText(this, LABEL_Customer + " name must be at least 5 characters!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (ev_type.getText().toString().equals("")) {
            Toast.makeText(this, "Please Select " + LABEL_Customer + " type!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (select_route_id == 0) {
            Toast.makeText(this, "Please Enter Route name!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (sb_spl_dis_applicable.isChecked() && ev_discount.getText().length() == 0) {
            Toast.makeText(this, "Please Enter special discount percentage!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (sb_create_cust_type_user.isChecked()) {
            if (ev_email.getText().length() == 0) {
                Toast.makeText(this, "Enter " + LABEL_Customer + " type user email!", Toast.LENGTH_SHORT).show();
                return false;
            } else if (ev_phone.getText().length() == 0) {
                Toast.makeText(this, "Enter " + LABEL_Customer + " type user number!", Toast.LENGTH_SHORT).show();
                return false;
            } else if (ev_full_name.getText().length() == 0) {
                Toast.makeText(this, "Enter " + LABEL_Customer + " type name!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Reads the "ids" entry that init writes and the supplier screen's result replaces.
        if (map_supplier.get("ids").isEmpty()) {
            Toast.makeText(this, "Please Assign " + mPRefs.getString("lbl_Supplier", "Supplier"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Shows the organisation's routes in a searchable list dialog. Typing reloads the list through
     * db.getRouteLists with the query; clearing the query reloads all routes and hides the
     * keyboard.
     */
    void ShowRouteList() {

        LayoutInflater inflater = getLayoutInflater();
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        View convertView = inflater.inflate(R.layout.dialog_layout_with_search_list_view, null);
        final ListView listview = convertView.findViewById(R.id.listview);
        ((TextView) convertView.findViewById(R.id.tv_tile)).setText("Select Route!");
        builder.setView(convertView);
        SearchView simpleSearchView = convertView.findViewById(R.id.searchView);
        final TextView title = convertView.findViewById(R.id.tv_tile);
        convertView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        simpleSearchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each reload goes through setRoteListData, which binds the click listener to the
                // list it was given, so a tapped position maps to the route shown at that
                // position.
                if (newText != null && !newText.isEmpty()) {
                    List<RoutesModel> routesModelsList = db.getRouteLists(organization_id, newText);
                    setRoteListData(routesModelsList, listview, builder);
                } else {
                    final List<RoutesModel> routesModelsList = db.getRouteLists(organization_id);
                    Utils.hideKeyboard(CreateCustomerActivity.this);
                    setRoteListData(routesModelsList, listview, builder);

                }
                return false;
            }
        });
        // The dialog opens on the full route list before any search.
        final List<RoutesModel> routesModelsList = db.getRouteLists(organization_id);
        setRoteListData(routesModelsList, listview, builder);
        builder.show();


    }

    /**
     * Same searchable dialog for customer types, filled from getCustomerTypeList and
     * getCustomerTypeList_Search. The title uses the stored label as typed, not the upper-cased
     * LABEL_Customer.
     */
    void ShowCustomer_Type_List() {
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_layout_with_search_list_view, null);
        //Creating the instance of AlertDialog builder
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        //Setting the view of the builder to our custom view that we already inflated
        builder.setView(convertView);
        //Finally displaying the dialog
        builder.show();
        final ListView listview = convertView.findViewById(R.id.listview);
        SearchView simpleSearchView = convertView.findViewById(R.id.searchView);
        final TextView title = convertView.findViewById(R.id.tv_tile);
        convertView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        simpleSearchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        title.setText("Select " + mPRefs.getString("lbl_Customer", "Customer") + " type !");
        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText != null && !newText.isEmpty()) {
                    List<TypeMasterModel> typeMasterModels_Search = db.getCustomerTypeList_Search(organization_id, newText);
                    setCustomerTypeListData(typeMasterModels_Search, listview, builder);
                } else {
                    final List<TypeMasterModel> typeMasterModels = db.getCustomerTypeList(organization_id);
                    Utils.hideKeyboard(CreateCustomerActivity.this);
                    setCustomerTypeListData(typeMasterModels, listview, builder);
                }
                return false;
            }
        });
        // The full type list is loaded into the already shown dialog before any search.
        final List<TypeMasterModel> typeMasterModels = db.getCustomerTypeList(organization_id);
        setCustomerTypeListData(typeMasterModels, listview, builder);
        builder.setView(listview);
        builder.show();

    }

    /**
     * Shows one cust_type_name per row and reads both name and id by position from the same list.
     * A pick sets ev_type, which isValid requires, and select_cust_type_id for the save.
     */
    private void setCustomerTypeListData(final List<TypeMasterModel> typeMasterModels, ListView listview, final AlertDialog builder) {
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < typeMasterModels.size(); i++) {
            list1.add(typeMasterModels.get(i).getCust_type_name());
        }
        final ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_row_items, list1);
        listview.setAdapter(arrayAdapter1);
        //Setting the text to TextView for the selected item from the list
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ev_type.setText(arrayAdapter1.getItem(position));
                select_cust_type_id = typeMasterModels.get(position).getCust_type_id();
                builder.dismiss();
            }
        });
    }

    /**
     * Same pattern for routes: a pick sets the visible route name and select_route_id, which
     * isValid requires to be non-zero.
     */
    private void setRoteListData(final List<RoutesModel> typeMasterModels, ListView listview, final AlertDialog builder) {
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < typeMasterModels.size(); i++) {
            list1.add(typeMasterModels.get(i).getRoute_name());
        }
        final ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_row_items, list1);
        listview.setAdapter(arrayAdapter1);
        //Setting the text to TextView for the selected item from the list
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ev_route_name.setText(arrayAdapter1.getItem(position));
                select_route_id = typeMasterModels.get(position).getRoute_id();
                builder.dismiss();
            }
        });
    }


    /**
     * Opens a time dialog with hours 1 to 12, minutes 0 to 59 and an AM/PM wheel. OK writes both
     * the shown text and the stored 24-hour value for the end that time_flag names.
     */
    public void show() {

        final Dialog d = new Dialog(this);
        d.setTitle("Choose Time");
        d.setContentView(R.layout.custom_time_picker);
        Button b1 = (Button) d.findViewById(R.id.btn_ok);
        Button b2 = (Button) d.findViewById(R.id.btn_cancel);
        final NumberPicker tp_hour = (NumberPicker) d.findViewById(R.id.tp_hour);
        final NumberPicker tp_min = (NumberPicker) d.findViewById(R.id.tp_min);
        final NumberPicker tp_am_pm = (NumberPicker) d.findViewById(R.id.tp_am_pm);
        tp_am_pm.setMinValue(0);
        String[] am_pm = {"AM", "PM"};
        tp_am_pm.setMaxValue(1);
        tp_am_pm.setDisplayedValues(am_pm);
        tp_am_pm.setWrapSelectorWheel(true);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                int minute = tp_min.getValue();
                int hour = tp_hour.getValue();
                String am_pm;
                if (tp_am_pm.getValue() == 0) {
                    am_pm = "AM";
                } else {
                    am_pm = "PM";
                }
                // hour % 12 turns 12 into 0 before the PM offset, so 12 AM gives hour24 0, 12 PM
                // gives 12 and 1 PM gives 13.
                int hour24 = hour % 12 + (am_pm.equals("PM") ? 12 : 0);
                if (time_flag == 1) {
                    txt_time_from.setText(Utils.getTwoDigit(hour) + ":" + Utils.getTwoDigit(minute) + " " + am_pm);
                    // The stored value is on the 24-hour clock. Hour 5, minute 30 and PM display
                    // as "05:30 PM" and are stored as "17:30:00".
                    map_visit.put("from", Utils.getTwoDigit(hour24) + ":" + Utils.getTwoDigit(minute) + ":00");
                } else if (time_flag == 2) {
                    txt_time_to.setText(Utils.getTwoDigit(hour) + ":" + Utils.getTwoDigit(minute) + " " + am_pm);
                    map_visit.put("to", Utils.getTwoDigit(hour24) + ":" + Utils.getTwoDigit(minute) + ":00");
                }
                // Done becomes visible after any time is picked.
                txt_done.setVisibility(View.VISIBLE);
                d.dismiss();
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        // The ranges are set before show(), so the wheels open with these limits;
        // Utils.WeightFormatter formats every number they display.
        tp_hour.setMinValue(1);
        tp_hour.setMaxValue(12);
        tp_min.setMinValue(0);
        tp_min.setMaxValue(59);
        tp_hour.setFormatter(new Utils.WeightFormatter());
        tp_min.setFormatter(new Utils.WeightFormatter());

        d.show();

    }

    /**
     * Pager adapter over image file paths. Each page inflates slidingimages_layout and loads its
     * path through Picasso, using a content URI from Utils.getImageContentUri and img_fullsize as
     * placeholder.
     */
    public class SlidingImage_Adapter extends PagerAdapter {

        private Context context;
        private ArrayList<String> IMAGES;
        private LayoutInflater inflater;

        public SlidingImage_Adapter(Context context, ArrayList<String> IMAGES) {
            this.context = context;
            this.IMAGES = IMAGES;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page from the container when the pager discards it, pairing with addView
            // in instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return IMAGES.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

            final ImageView imageView = imageLayout.findViewById(R.id.image);

            Picasso.with(getApplicationContext()).load(Utils.getImageContentUri(CreateCustomerActivity.this, IMAGES.get(position))).placeholder(R.drawable.img_fullsize).into(imageView);
            // The page view is added at index 0 and also returned as the page key, which is why
            // isViewFromObject compares the view with that object.
            view.addView(imageLayout, 0);
            return imageLayout;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null keeps no adapter state across recreation, and restoreState is empty to
         * match.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Asks the media scanner to index the camera file at photo_path. If the file exists, it starts
     * compressing it in the background and shows it as the only pager image, so a camera photo
     * replaces earlier picks in IMAGES.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(photo_path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
        Log.e("path", String.valueOf(photo_path));
        if (f.exists()) {
            new ImageCompression().execute(photo_path);// compress image
            Bitmap myBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
            IMAGES = new ArrayList<>();
            IMAGES.add(f.getAbsolutePath());
            mPager.setAdapter(new SlidingImage_Adapter(this, IMAGES));
            indicator.setViewPager(mPager);
        }
    }

    /**
     * Blocking GET of customer/edit/form for cust_id, with user, company and token from
     * preferences; both callers run it on new threads. Each result entry is stored through
     * addCustomersByAPI, then its suppliers, salesmen and last-order supplier are added, and a
     * local "insert_customer" broadcast is sent at the end.
     */
    void customer_runnable(final int cust_id) {
        String strRes = WebAccess.executeGetRequest("customer/edit/form?" + "logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&cust_id=" + cust_id, mPRefs.getString("TOKEN", ""));
        if (strRes != null) {
            try {
                JSONObject jsonObject1 = new JSONObject(strRes);
                if (jsonObject1.getBoolean("success")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("response");
                    JSONArray result = jsonObject.getJSONArray("result");
                    Log.d("timer", "Response:" + result.toString());
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject jsonObject2 = result.getJSONObject(i);

                        long inserted;
                        double rating = 0;
                        // The rating comes from customer_rating on the response object and stays 0
                        // when that key is absent.
                        if (jsonObject.has("customer_rating")) {
                            rating = jsonObject.optDouble("customer_rating");
                        }

                        // Optional fields use opt getters, which give 0 or empty text when a key
                        // is missing, but cust_id uses getInt and throws JSONException when
                        // absent.
                        inserted = db.addCustomersByAPI(jsonObject2.getInt("cust_id"),
                                jsonObject2.optString("cust_name"),
                                getProfileImages(jsonObject2.optJSONArray("cust_pic_lst")),
                                jsonObject2.optInt("org_id"),
                                jsonObject2.optString("org_name"),
                                jsonObject2.optInt("cust_type_id"),
                                jsonObject2.optString("cust_type_name"),
                                jsonObject2.optInt("route_id"),
                                jsonObject2.optString("route_name"),
                                jsonObject2.optInt("cust_status"),
                                jsonObject2.optString("status_name"),
                                jsonObject2.optString("add_dt"),
                                jsonObject2.optString("user_fname"), jsonObject2.optString("cust_latitude"), jsonObject2.optString("cust_longitude"),
                                jsonObject2.optString("cust_cont_name"),
                                jsonObject2.optString("cust_cont_number"),
                                jsonObject2.optString("cust_cont_email"),
                                jsonObject2.optString("cust_alt_cont_name"),
                                jsonObject2.optString("cust_alt_cont_number"),
                                jsonObject2.optString("cust_alt_cont_email"),
                                "", "",
                                jsonObject2.optString("cust_normal_address"),
                                jsonObject2.optString("cust_land_address"),
                                jsonObject2.optString("cust_state_address"),
                                jsonObject2.optString("cust_city_address"),
                                jsonObject2.optString("cust_pincode_address"),
                                jsonObject2.optString("cust_drug_lic_no"),
                                jsonObject2.optString("cust_tin_no"),
                                jsonObject2.optString("cust_estab_no"),
                                jsonObject2.optString("cust_vat_no"),
                                jsonObject2.optString("cust_remarks"), "1",
                                jsonObject2.optString("cust_special_disc_applicable"),
                                Float.parseFloat(jsonObject2.optString("cust_special_disc_per")),
                                jsonObject2.optString("cust_user_name"),
                                jsonObject2.optString("cust_user_number"),
                                jsonObject2.optString("cust_user_email"),
                                jsonObject2.optInt("hidden"),
                                jsonObject2.optInt("visit_count"),
                                jsonObject2.optInt("total_order_count"),
                                jsonObject2.optInt("total_price"),
                                jsonObject2.optInt("order_count"),
                                jsonObject2.optInt("daily_visit_count"),
                                jsonObject2.optInt("daily_order_count"),
                                jsonObject2.optInt("daily_total_price"),
                                jsonObject2.optInt("weekly_visit_count"),
                                jsonObject2.optInt("weekly_order_count"),
                                jsonObject2.optInt("weekly_total_price"),
                                jsonObject2.optInt("monthly_visit_count"),
                                jsonObject2.optInt("monthly_order_count"),
                                jsonObject2.optInt("monthly_total_price"),
                                jsonObject2.optInt("yearly_visit_count"),
                                jsonObject2.optInt("yearly_order_count"),
                                jsonObject2.optInt("yearly_total_price"),false,"",
                                jsonObject2.optString("closing_percentage"),
                                jsonObject2.optString("number_of_vehicle"),jsonObject2.optString("stage"),
                                rating);
                        // The three sub-lists are read only when the insert did not return -1.
                        // They use getJSONArray, so a missing "supplst", "assignsalesmanlst" or
                        // "last_ord_sup_assign_details" throws JSONException, ends the loop and
                        // skips the broadcast.
                        if (inserted != -1) {
                            JSONArray jsonArray = jsonObject2.getJSONArray("supplst");
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jsonObject3 = jsonArray.getJSONObject(k);
                                db.addAssignSupplierListCustomer(jsonObject3.optInt("sup_id"), jsonObject3.optString("sup_name"),
                                        jsonObject3.optString("sup_normal_address"),
                                        jsonObject3.optString("sup_land_address"),
                                        jsonObject3.optString("sup_state_address"),
                                        jsonObject3.optString("sup_city_address"),
                                        jsonObject3.optString("sup_pincode_address"),
                                        jsonObject2.optInt("cust_id"));
                            }
                        }
                        if (inserted != -1) {
                            JSONArray jsonArray = jsonObject2.getJSONArray("assignsalesmanlst");
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jsonObject3 = jsonArray.getJSONObject(k);
                                db.addAssignSalesmanListCustomer(jsonObject3.optInt("user_id"), jsonObject3.optString("user_fname"),
                                        jsonObject3.optString("user_profile_pic"),
                                        jsonObject3.optInt("route_count"),
                                        jsonObject3.optInt("customer_count"),
                                        jsonObject2.optInt("cust_id"));
                            }
                        }
                        if (inserted != -1) {
                            JSONArray jsonArray1 = jsonObject2.getJSONArray("last_ord_sup_assign_details");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                                db.updateCustomerLastOrderSupplier(jsonObject2.optInt("cust_id"), jsonObject3.optInt("sup_id"), jsonObject3.optString("sup_name"));
                            }
                        }


                    }

                    // The broadcast is sent once after all entries, only when success is true and
                    // no JSON error stopped the loop. LocalBroadcastManager delivers it only to
                    // receivers inside the app.
                    Intent in = new Intent("insert_customer");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(in);


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Blocking POST to customer/verifyGst with the GST number, the company and the user id under
     * both "user_id" and "logged_in_userid". It is called from a worker thread and hands the reply
     * to the UI thread.
     */
    void getGSTLookUp(final String accCode) {
        Map<String, String> params = new HashMap<>();
        params.put("gst_no", accCode);
        params.put("comp_id", comp_id);
        params.put("user_id", user_id + "");
        params.put("logged_in_userid", user_id);

        String strRes = WebAccess.executePostRequest("customer/verifyGst", params, mPRefs.getString("TOKEN", ""));

        CreateCustomerActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (strRes != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(strRes);

                        // A true "status" fills the form from data.taxpayerInfo, and false shows
                        // an error dialog asking for a valid number. A null reply shows nothing,
                        // and every path dismisses the progress dialog that onClick opened.
                        if (jsonObject.getBoolean("status")) {

                            JSONObject taxpayerInfo = jsonObject.getJSONObject("data").getJSONObject("taxpayerInfo");
                            setDatabyGST(taxpayerInfo);
                        } else {

                            final SweetAlertDialog dialog = new SweetAlertDialog(CreateCustomerActivity.this, SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText("Error")
                                    .setContentText("Please Enter Valid GST Number!")
                                    .show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(CreateCustomerActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
                Utils.dismissProgressDialog();
            }
        });


    }

    /**
     * Joins the picture entries with newlines, so ["a.jpg", "b.jpg"] becomes "a.jpg\nb.jpg". A
     * null or empty array gives an empty result.
     */
    public static String getProfileImages(JSONArray cust_pic_lst) throws JSONException {
        List<String> list = new ArrayList<>();
        if (cust_pic_lst != null) {
            for (int i = 0; i < cust_pic_lst.length(); i++) {
                list.add(cust_pic_lst.getString(i));
            }
        }
        return TextUtils.join("\n", list);
    }

    /**
     * Position 0 gives "hot", 1 gives "warm", and any other value, including -1 for no selection,
     * gives "cold". The names are lower case, unlike the spinner's captions.
     */
    private String getSelectStage(int selectedItemPosition) {
       if (selectedItemPosition==0){
           return "hot";
       }else if (selectedItemPosition==1){
           return "warm";
       }else{
           return "cold";
       }
    }
}
