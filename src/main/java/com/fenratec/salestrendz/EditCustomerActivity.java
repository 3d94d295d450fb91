/*
 * Loads one customer record from the local database into an edit form, lets the user change its
 * fields, type, route, location, visit window, picture and assigned salesmen and suppliers, and
 * saves the result. init fills the form from the record named by the intent's "id" extra, and
 * onResume attaches watchers so later edits reveal the Done action. On Done, isValid gates the
 * save. Online, updateCustomer posts the form on a worker thread and, after a successful reply,
 * customer_runnable pulls the server's copy back into the local tables. Offline, the local row and
 * its assignment tables are rewritten directly.
 */
package com.fenratec.salestrendz;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.model.TypeMasterModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own clicks and for the section checkboxes and switches, so onClick
 * and onCheckedChanged branch on the view id. The checks are separate ifs, not a chain, and each
 * id appears once, so a tap runs one branch.
 */
public class EditCustomerActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Id of the customer being edited, read from the intent in init. Every local read and write
     * and both server requests are keyed by it, and a missing extra gives 0.
     */
    int  cust_id;
    /**
     * Form inputs, bound in init. ev_other_drugs_lic is bound to the layout id ev_assign_route and
     * ev_other_tin_no to ev_tin_no, so search the layout by those ids when changing them.
     */
    private EditText ev_customer_name, ev_contact_full_name, ev_contact_email, ev_contact_phone,
            ev_alt_contact_full_name, ev_alt_contact_email, ev_alt_contact_phone, ev_address, ev_landmark, ev_city,
            ev_pincode, ev_state, ev_other_drugs_lic, ev_other_tin_no, ev_shop_estimate_no, ev_gst_no, ev_email, ev_phone,
            ev_full_name, ev_remark_note, ev_discount;

    private TextView ev_type, ev_route_name, txt_geo_location, txt_time_from, txt_time_to;
    private TextView txt_create_cust_type_user,tv_assign_salesman,tv_assign_supplier;
    private RelativeLayout rl_assign_salesman,rl_supplier_assign;
    LocationTracker tracker;
    private ImageButton btn_back;
    private Button btn_customer_create ;
    private CheckBox ck_contacts, ck_alternate_contact_details, ck_preferred_visiting_time, ck_address_details, ck_other_details;

    private LinearLayout ll_contact_details, ll_alt_contact_details, ll_prefrred_visit_time, ll_address_details,
            ll_other_details, ll_create_customer_type_user, ll_spl_discount, ll_from, ll_to;

    private SwitchCompat sb_customer_status, sb_create_cust_type_user, sb_spl_dis_applicable;
    /**
     * time_flag tells the shared time dialog which end to fill: 1 for the from time, 2 for the to
     * time. select_route_id and select_cust_type_id start from the stored record and change only
     * when a row is picked in the route or type dialog. Those ids, not the displayed text, are
     * what the save sends.
     */
    private int time_flag, organization_id, select_route_id, select_cust_type_id;
    private SharedPreferences mPRefs;
    /**
     * Read from default shared preferences in init and sent with every save. A missing key gives
     * an empty string.
     */
    private String user_id,  comp_id;
    /**
     * Holds "count" and "ids" for the salesman picker. init fills it from the local assignment
     * table, and a picker result replaces the whole map.
     */
    private HashMap<String, String> map_salesman = new HashMap<>();
    /**
     * Same shape as map_salesman, but for suppliers. Its "ids" text is what isValid checks and
     * what the offline save stores with the customer row.
     */
    private HashMap<String, String> map_supplier = new HashMap<>();
    /**
     * Visit window chosen in the time dialog, with keys "from" and "to" in 24-hour HH:mm:ss form.
     * Both save paths send its text form, such as {from=09:30:00}. It is not filled from the
     * stored record, so an untouched window is sent as {}.
     */
    private HashMap<String, String> map_visit = new HashMap<>();
    /**
     * Chosen salesman and supplier ids. ids_supplier and ids_supplier_name are parallel lists: the
     * name at index i belongs to the id at index i, and the offline save relies on that pairing.
     */
    ArrayList<Integer> ids,ids_supplier;
    ArrayList<String> ids_supplier_name;
    /**
     * Send gate for the Done action: true means a save may start. It is cleared when a save starts
     * and set back to true by every failing online reply.
     */
    private boolean exit = true;
    private TextView txt_cust_name,txt_done;
    private DatabaseHandler db;
    /**
     * Requested in onCreate, ahead of the geo location tap that reads the device position through
     * LocationTracker.
     */
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final int REQUEST_CODE_PERMISSION = 2;
    private LatLng current_location;
    /**
     * Kept as strings from the stored record or from the latest tracker reading, and sent as they
     * are by both save paths.
     */
    String latitude, longitude;
    ImageView iv_icon;
    /**
     * Request code for the gallery pick, matched in onActivityResult. The read storage permission
     * request also passes 3, but permission results arrive through a separate callback, not
     * onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 3;
    /**
     * photo_path stays empty until a gallery pick sets it to the chosen file's path, and the
     * online save sends it as the picture. status and hidden are copied from the stored record in
     * init and sent back unchanged.
     */
    String photo_path = "", status;
    int hidden;
    /**
     * The first character must be a letter or a dot, followed by one or more letters, digits,
     * whitespace or listed symbols. The shortest possible match is therefore two characters.
     */
    private static final String USERNAME_PATTERN = "^[A-Za-z.][A-Za-z0-9.$&+,:;=?@#|'<>^*()%!\\s_-]+$";
    private   Pattern pattern;
    private Matcher matcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer);
        db = DatabaseHandler.getInstance(getApplicationContext());
        // Compiled once here, so validate reuses the same pattern on every call.
        pattern = Pattern.compile(USERNAME_PATTERN);

        try {
            // The permission is only requested here. init runs right after without waiting for the
            // user's answer.
            if (ActivityCompat.checkSelfPermission(EditCustomerActivity.this, mPermission) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(EditCustomerActivity.this, new String[]{mPermission}, REQUEST_CODE_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // init must run before the lines below because it looks up every view they touch;
        // otherwise the checkbox texts and listeners would hit null fields.
        init();
        ck_contacts.setText("CONTACT DETAILS");
        ck_alternate_contact_details.setText("ALTERNATE CONTACT DETAILS");
        ck_preferred_visiting_time.setText("PREFERRED VISITS TIME");
        ck_address_details.setText("ADDRESS DETAILS");
        ck_other_details.setText("OTHER DETAILS");

        btn_back.setOnClickListener(this);
        txt_done.setOnClickListener(this);
        ll_from.setOnClickListener(this);
        ll_to.setOnClickListener(this);
        btn_customer_create.setOnClickListener(this);
        ev_route_name.setOnClickListener(this);
        ev_type.setOnClickListener(this);
        rl_assign_salesman.setOnClickListener(this);
        rl_supplier_assign.setOnClickListener(this);
        // These listeners are attached after init has already checked the switches from the stored
        // record. Those first setChecked calls therefore never reach onCheckedChanged, which is
        // why init shows the matching panels itself.
        ck_contacts.setOnCheckedChangeListener(this);
        ck_alternate_contact_details.setOnCheckedChangeListener(this);
        ck_preferred_visiting_time.setOnCheckedChangeListener(this);
        ck_address_details.setOnCheckedChangeListener(this);
        ck_other_details.setOnCheckedChangeListener(this);
        sb_create_cust_type_user.setOnCheckedChangeListener(this);
        sb_spl_dis_applicable.setOnCheckedChangeListener(this);

        // Keeps the keyboard closed when the screen opens, even though the form is already filled.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Validate Username with regular expression
     *
     * @param username
     * @return true for Valid Username and false for Invalid Username
     */
    public boolean validate(final String username) {

        // matches requires the whole string to fit the pattern. "ab" passes. "a" fails because at
        // least one more character must follow the first. "1ab" fails on its leading digit.
        matcher = pattern.matcher(username);
        return matcher.matches();

    }
    /**
     * Binds the views, reads session values from preferences and fills the form from the local
     * record for cust_id. It then loads the current salesman and supplier assignments into the
     * maps and lists that the pickers and the save use. onCreate calls it once.
     */
    void init() {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        organization_id = mPRefs.getInt("ORGANISATION_ID", -1);

        // The customer label comes from preferences. With no stored value, the title reads "Edit
        // Customer" and the name hint reads "CUSTOMER NAME".
        String label = mPRefs.getString("lbl_Customer","Customer");
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText("Edit "+label);

        txt_done = findViewById(R.id.txt_done);
        // Done stays hidden until something changes. The watchers added in onResume, the pickers,
        // the dialogs, a location reading and a gallery pick each reveal it.
        txt_done.setVisibility(View.GONE);
        txt_done.setOnClickListener(this);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        ev_customer_name = (EditText) findViewById(R.id.ev_act_name);
        ev_type = (TextView) findViewById(R.id.ev_type);
        ev_route_name = (TextView) findViewById(R.id.ev_route_name);
        txt_geo_location = (TextView) findViewById(R.id.ev_geo_location);
        ev_full_name = (EditText) findViewById(R.id.ev_full_name);
        ev_email = (EditText) findViewById(R.id.ev_email);
        ev_phone = (EditText) findViewById(R.id.ev_phone);
        ev_contact_full_name = (EditText) findViewById(R.id.ev_contact_full_name);
        ev_contact_email = (EditText) findViewById(R.id.ev_contact_email);
        ev_contact_phone = (EditText) findViewById(R.id.ev_contact_phone);
        ev_alt_contact_full_name = (EditText) findViewById(R.id.ev_alt_contact_full_name);
        ev_alt_contact_email = (EditText) findViewById(R.id.ev_alt_contact_email);
        ev_alt_contact_phone = (EditText) findViewById(R.id.ev_alt_contact_phone);
        ev_address = (EditText) findViewById(R.id.ev_address);
        ev_landmark = (EditText) findViewById(R.id.ev_landmark);
        ev_city = (EditText) findViewById(R.id.ev_city);
        ev_pincode = (EditText) findViewById(R.id.ev_pincode);
        ev_state = (EditText) findViewById(R.id.ev_state);
        ev_other_drugs_lic = (EditText) findViewById(R.id.ev_assign_route);
        ev_other_tin_no = (EditText) findViewById(R.id.ev_tin_no);
        ev_shop_estimate_no = (EditText) findViewById(R.id.ev_shop_estimate_no);
        ev_gst_no = (EditText) findViewById(R.id.ev_gst_no);
        ev_discount = (EditText) findViewById(R.id.ev_discount);
        ev_remark_note = (EditText) findViewById(R.id.ev_remark_note);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_icon.setOnClickListener(this);

        txt_cust_name = (TextView) findViewById(R.id.txt_cust_name);
        txt_cust_name.setHint(label.toUpperCase()+" NAME");

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_customer_create = (Button) findViewById(R.id.btn_customer_create);
        // Hidden on this screen; saving goes through txt_done instead.
        btn_customer_create.setVisibility(View.GONE);

        ck_contacts = (CheckBox) findViewById(R.id.ck_contacts);
        ck_alternate_contact_details = (CheckBox) findViewById(R.id.ck_alternate_contact_details);
        ck_preferred_visiting_time = (CheckBox) findViewById(R.id.ck_preferred_visiting_time);
        ck_address_details = (CheckBox) findViewById(R.id.ck_address_details);
        ck_other_details = (CheckBox) findViewById(R.id.ck_other_details);

        sb_customer_status = (SwitchCompat) findViewById(R.id.sb_customer_status);
        sb_create_cust_type_user = (SwitchCompat) findViewById(R.id.sb_create_cust_type_user);
        sb_spl_dis_applicable = (SwitchCompat) findViewById(R.id.sb_spl_dis_applicable);

        ll_create_customer_type_user = (LinearLayout) findViewById(R.id.ll_create_customer_type_user);
        ll_contact_details = (LinearLayout) findViewById(R.id.ll_contact_details);
        ll_alt_contact_details = (LinearLayout) findViewById(R.id.ll_alt_contact_details);
        ll_prefrred_visit_time = (LinearLayout) findViewById(R.id.ll_prefrred_visit_time);
        ll_address_details = (LinearLayout) findViewById(R.id.ll_address_details);
        ll_other_details = (LinearLayout) findViewById(R.id.ll_other_details);
        ll_spl_discount = (LinearLayout) findViewById(R.id.ll_spl_discount);
        ll_from = (LinearLayout) findViewById(R.id.ll_from);
        ll_to = (LinearLayout) findViewById(R.id.ll_to);



        txt_time_from = (TextView) findViewById(R.id.txt_time_from);
        txt_time_to = (TextView) findViewById(R.id.txt_time_to);
        txt_create_cust_type_user = (TextView) findViewById(R.id.txt_create_cust_type_user);
rl_assign_salesman=(RelativeLayout)findViewById(R.id.rl_assign_salesman);
rl_supplier_assign= (RelativeLayout)findViewById(R.id.rl_supplier_assign);
tv_assign_salesman=(TextView)findViewById(R.id.tv_assign_salesman);
tv_assign_supplier=(TextView)findViewById(R.id.tv_assign_supplier) ;


        // Users whose stored type id is 4 get no location tap, so they cannot replace the stored
        // coordinates from this screen.
        if (mPRefs.getInt("USER_TYPE_ID", 0)!=4)
        {
            txt_geo_location.setOnClickListener(this);
        }

        // A missing extra yields 0. When the database returns no record for the id, every field
        // stays blank.
        cust_id =getIntent().getIntExtra("id",0);

        CustomerModel model = db.getCustomerDetails(cust_id);

        if(model!=null)
        {
            ev_customer_name.setText(model.getCust_name());
            ev_type.setText(model.getCust_type_name());
            select_cust_type_id=model.getCust_type_id();
            ev_route_name.setText(model.getCust_route_name());
            select_route_id=model.getCust_route_id();
            // Shown as "lat,long" with no spaces, while a fresh tracker reading is shown as "lat ,
            // long". The raw strings are kept separately in latitude and longitude for the save.
            txt_geo_location.setText(model.getCust_lat()+","+ model.getCust_long());
            latitude=model.getCust_lat();
            longitude=model.getCust_long();
            ev_contact_full_name.setText(model.getCust_cont_name());
            ev_contact_email.setText(model.getCust_cont_email());
            ev_contact_phone.setText(model.getCust_cont_number());
            ev_alt_contact_full_name.setText(model.getCust_alt_cont_name());
            ev_alt_contact_email.setText(model.getCust_alt_cont_email());
            ev_alt_contact_phone.setText(model.getCust_alt_cont_number());
            ev_address .setText(model.getCust_normal_address());
            ev_landmark.setText(model.getCust_land_address());
            ev_city.setText(model.getCust_city_address());
            ev_pincode.setText(model.getCust_pincode_address());
            ev_state.setText(model.getCust_state_address());
            ev_other_drugs_lic.setText(model.getCust_drug_lic_no());
            ev_other_tin_no.setText(model.getCust_tin_no());
            ev_shop_estimate_no.setText(model.getCust_estab_no());
            ev_gst_no.setText(model.getCust_vat_no());
            status=model.getStatus_name();
            hidden=model.getHidden();

            // The flag is stored as text, so it is compared with "1"; a null value leaves the
            // switch off.
            if("1".equals(model.getCust_special_disc_applicable()))
            {
                sb_spl_dis_applicable.setChecked(true);
                ll_spl_discount.setVisibility(View.VISIBLE);
                ev_discount.setText(String.valueOf(model.getCust_special_disc_per()));
            }

            // The user panel opens only when the stored flag is exactly 1. Its email, name and
            // phone, and the remark note, are filled only in that case.
            if(model.getCust_user_type_user_applicable()==1)
            {
                sb_create_cust_type_user.setChecked(true);
                ll_create_customer_type_user.setVisibility(View.VISIBLE);
                ev_email.setText(model.getCust_user_email());
                ev_full_name.setText(model.getCust_user_name());
                ev_phone.setText(model.getCust_user_number());
                ev_remark_note.setText(model.getCust_remarks());
            }

            // Picture paths are stored as one newline-joined string, the same form
            // getProfileImages builds. Only the first entry is loaded, with a placeholder shown
            // while it loads.
            if(model.getCust_pic_lst()!=null&&!model.getCust_pic_lst().isEmpty()) {
                List<String> myList = Arrays.asList(model.getCust_pic_lst().split("\n"));
                Picasso.with(getApplicationContext())
                        .load(myList.get(0))
                        .placeholder(R.drawable.img_fullsize)
                        .into(iv_icon);
            }
        }

         // Rebuilds the supplier id and name lists in step from the local assignment table.
         // Example: rows (4, A) and (9, B) give ids [4, 9], names [A, B], count "2" and ids text
         // "[4, 9]".
         ids_supplier= new ArrayList<>();
        ids_supplier_name= new ArrayList<>();
        List<SupplierModel> supplierListCustomer = db.getAssignSupplierCustomer(cust_id);
        map_supplier.clear();
        for (int i=0;i<supplierListCustomer.size();i++)
        {
            ids_supplier .add(supplierListCustomer.get(i).getSup_id());
            ids_supplier_name.add(supplierListCustomer.get(i).getSup_name());

        }
        map_supplier.put("count", String.valueOf(supplierListCustomer.size()));
        map_supplier.put("ids", ids_supplier.toString());
        tv_assign_supplier.setText("Assign supplier" + " (" + map_supplier.get("count") + ")");

        // Salesmen get the same treatment, but only their ids are kept. The picker later receives
        // map_salesman with the count and the bracketed id text.
        ids= new ArrayList<>();
        List<RoutesModel.Assignsalesreplst> salesmanListCustomer = db.getAssignSalesmanCustomer(cust_id);
        map_salesman.clear();
        for (int i=0;i<salesmanListCustomer.size();i++)
        {
            ids.add(salesmanListCustomer.get(i).getUser_id());
        }
        map_salesman.put("count", String.valueOf(ids.size()));
        map_salesman.put("ids", ids.toString());
        tv_assign_salesman.setText("Assign Salesman" + " (" + map_salesman.get("count") + ")");


    }

    @Override
    protected void onResume() {
        // Watchers are attached here, not in init, so the setText calls that filled the form do
        // not reveal Done; only later edits do. onResume runs on every return to the screen, so
        // each field gains one more identical watcher each time, and each one repeats the same
        // visibility change.
        super.onResume();
        ev_customer_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_contact_full_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_contact_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_contact_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_alt_contact_full_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_alt_contact_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_alt_contact_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_landmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_state.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_other_drugs_lic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_other_tin_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_shop_estimate_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_gst_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_full_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ev_remark_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_done.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each section checkbox shows its panel when checked and collapses it when cleared. Inputs
        // in a hidden panel keep their text, and the save still reads and sends them.
        if (buttonView.getId() == R.id.ck_contacts) {
            ll_contact_details.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }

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

        // The user panel opens or closes only while a connection is present. Offline, the switch
        // still flips but the panel keeps its previous state, and the save sends the switch's
        // checked state.
        if (buttonView.getId() == R.id.sb_create_cust_type_user) {
            if (Utils.isOnline(EditCustomerActivity.this)) {
                ll_create_customer_type_user.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            } else {
                Toast.makeText(EditCustomerActivity.this, "For this Functionality You need Internet Connection!", Toast.LENGTH_SHORT).show();
            }
        }

        if (buttonView.getId() == R.id.sb_spl_dis_applicable) {
            ll_spl_discount.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }

    }

     /**
      * Posts the edited customer to the server. The request runs on a new thread while a progress
      * dialog covers the screen, and the reply is handled back on the UI thread. pairs carries the
      * indexed salesman and supplier keys built in onClick, and token is the session token from
      * preferences.
      */
     void updateCustomer(final Map<String,String> pairs, final int cust_id, final String cust_name, final int route_id,final int org_id , final int cust_type_id, final String cust_lat,final String cust_long,final String cust_cont_name,final String cust_cont_number,final String cust_cont_email,final String cust_alt_cont_name,final String cust_alt_cont_email,final String cust_alt_cont_number,final String visit_time,final String cust_normal_address,final String cust_land_address,final String cust_state_address,final String cust_city_address,final String cust_pincode_address,final String cust_drug_lic_no,final String cust_tin_no,final String cust_estab_no,final String cust_vat_no,final String cust_remarks,final String cust_special_disc_applicable,final String cust_special_disc_per,final String cust_status,final String  cust_user_type_user_applicable,final String cust_user_email,final String cust_user_number,final String cust_user_name,final String logged_in_userid,final String comp_id,final String picture_path,final String token)
    {
        Utils.showProgressDialog(EditCustomerActivity.this,"");

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                 // Blocks this worker thread until the request finishes. A null result is treated
                 // as a failure below.
                 final String strRes = WebAccess.UpdateCustomerRequest(pairs, cust_id, cust_name, route_id, org_id,
                        cust_type_id, cust_lat, cust_long, cust_cont_name, cust_cont_number, cust_cont_email, cust_alt_cont_name, cust_alt_cont_email,
                        cust_alt_cont_number, visit_time, cust_normal_address, cust_land_address, cust_state_address, cust_city_address, cust_pincode_address,
                        cust_drug_lic_no, cust_tin_no, cust_estab_no, cust_vat_no, cust_remarks, cust_special_disc_applicable, cust_special_disc_per,
                        cust_status, cust_user_type_user_applicable, cust_user_email, cust_user_number, cust_user_name, logged_in_userid, comp_id, picture_path, token);

                EditCustomerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (strRes != null) {
                            try {
                                Utils.dismissProgressDialog();

                                // The reply must be JSON holding a boolean "success" and a
                                // "response" object with a "message". A missing key throws
                                // JSONException, which reopens the send gate and closes the dialog
                                // without showing a toast.
                                JSONObject jsonObject = new JSONObject(strRes);
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getJSONObject("response").getString("message");
                                if (success) {

                                    // The refresh gets its own thread because customer_runnable
                                    // makes a blocking request and writes to the database.
                                    // onBackPressed then closes the screen without waiting for it.
                                    new Thread(new Runnable() {
                                        public void run() {
                                            customer_runnable(cust_id,token);
                                        }
                                    }).start();

                                    onBackPressed();
                                } else
                                    exit = true;

                                // The server's message is shown after both successful and
                                // unsuccessful replies.
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                exit = true;
                                Utils.dismissProgressDialog();
                            }

                        } else
                            exit = true;
                        // Closes the progress dialog on every path, including a null reply. On the
                        // other paths it repeats an earlier dismiss.
                        Utils.dismissProgressDialog();
                    }
                });



            }
        };

        new Thread(runnable).start();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) onBackPressed();

        // Both time rows open the same dialog. time_flag, set first, tells its OK handler which
        // end to fill.
        if (v.getId() == R.id.ll_from) {
            time_flag = 1;
            show();
        }

        if (v.getId() == R.id.ll_to) {
            time_flag = 2;
            show();
        }

        if (v.getId() == R.id.txt_done) {

            // isValid shows its own message for the first rule that fails, so nothing more happens
            // here when it returns false.
            if(isValid()) {
                // Guards against double submission. It is cleared before the request starts. It is
                // set back to true when the request does not succeed, so the user
                // can fix the form and tap Done again. On success and in the offline branch the
                // screen closes, so it never needs resetting there.
                if (exit) {
                    exit = false;

                    Utils.hideKeyboard(EditCustomerActivity.this);

                    if (Utils.isOnline(EditCustomerActivity.this)) {
                        // Builds indexed form keys for the assignments. Example: ids [7, 12] and
                        // ids_supplier [4] give assign_salesman[0]=7, assign_salesman[1]=12 and
                        // sup_assign_id[0]=4.
                        Map<String, String> map = new HashMap<>();
                        // After a pick, ids holds the picker's result extra. A null list adds no
                        // salesman keys.
                        if (ids!=null) {
                            int i = 0;
                            for (int  assign_salseman_id : ids) {
                                map.put("assign_salesman[" + i + "]", String.valueOf(assign_salseman_id));
                                i++;
                            }
                        }

                        int i=0;
                        for (int assign_supplier_id : ids_supplier) {
                            map.put("sup_assign_id[" + i + "]", String.valueOf(assign_supplier_id));
                            i++;
                        }



                        Log.e("Params", String.valueOf(map));
                        // Arguments follow the order of updateCustomer's parameters, so state
                        // comes before city and the alternate email before the alternate phone.
                        // Both switches are sent as "1" or "0", and the visit window as
                        // map_visit's text form.
                        updateCustomer(map,cust_id,  ev_customer_name.getText().toString(),select_route_id,
                                organization_id,select_cust_type_id,latitude,longitude,
                                ev_contact_full_name.getText().toString(), ev_contact_phone.getText().toString(),ev_contact_email.getText().toString()
                                ,ev_alt_contact_full_name.getText().toString(),ev_alt_contact_email.getText().toString(),ev_alt_contact_phone.getText().toString()
                                ,""+ map_visit.toString(),ev_address.getText().toString(),ev_landmark.getText().toString(),ev_state.getText().toString()
                             ,ev_city.getText().toString(),ev_pincode.getText().toString(),ev_other_drugs_lic.getText().toString(),ev_other_tin_no.getText().toString()
                             ,   ev_shop_estimate_no.getText().toString(),ev_gst_no.getText().toString(),ev_remark_note.getText().toString()
                                ,String.valueOf(sb_spl_dis_applicable.isChecked() ? 1 : 0),ev_discount.getText().toString(),status
                                ,String.valueOf(sb_create_cust_type_user.isChecked() ? 1 : 0),ev_email.getText().toString(),ev_phone.getText().toString()
                                ,ev_full_name.getText().toString(),
                                user_id,comp_id,photo_path,mPRefs.getString("TOKEN",""));

                    } else {

                        // Offline path: the edit is written straight to the local row and its
                        // assignment tables, then the screen closes.
                        CustomerModel model = db.getCustomerDetails(cust_id);
                        String route_name = ev_route_name.getText().toString();
                        String type_name = ev_type.getText().toString();

                        String operation_type="";

                        // A record whose stored operation type is "insert" keeps that type, so it
                        // stays marked as new. Any other record is marked "edit".
                        if (model.getOperaion_type().equals("insert"))
                            operation_type="insert";
                        else
                            operation_type="edit";

                        // The supplier ids text from map_supplier and the stored hidden and status
                        // values are written along with the form. A result of -1 skips both
                        // assignment rewrites below.
                        int updateStatus = db.updateCustomers(cust_id, ev_customer_name.getText().toString(), select_route_id,
                                route_name, status, organization_id, select_cust_type_id,
                                type_name, latitude, longitude, ev_contact_full_name.getText().toString(),
                                ev_contact_phone.getText().toString(), ev_contact_email.getText().toString(),
                                ev_alt_contact_full_name.getText().toString(),
                                ev_alt_contact_email.getText().toString(),
                                ev_alt_contact_phone.getText().toString(),
                                map_visit.toString(), "",
                                ev_address.getText().toString(),
                                ev_landmark.getText().toString(),
                                ev_state.getText().toString(),
                                ev_city.getText().toString(),
                                ev_pincode.getText().toString(),
                                ev_other_drugs_lic.getText().toString(),
                                ev_other_tin_no.getText().toString(),
                                ev_shop_estimate_no.getText().toString(),
                                ev_gst_no.getText().toString(),
                                ev_remark_note.getText().toString(),map_supplier.get("ids"),
                                String.valueOf(sb_spl_dis_applicable.isChecked() ?1:0),
                                ev_discount.getText().toString(),
                                sb_create_cust_type_user.isChecked()?1:0,
                                ev_email.getText().toString(),
                                ev_phone.getText().toString(),
                                ev_full_name.getText().toString(),hidden,user_id,true,operation_type);

                        if (updateStatus != -1&&ids!=null) {
                            // Old salesman rows are deleted first, so the table ends up holding
                            // exactly the current ids. Names, pictures and counts are written
                            // blank or zero here; customer_runnable writes the full values when it
                            // runs.
                            db.deleteAssignSalesmanCustomer(cust_id);
                            for(int id:ids)
                            {
                                db.addAssignSalesmanListCustomer(id, "", "", 0, 0, cust_id);
                            }

                        }
                        if (updateStatus != -1 &&ids_supplier!=null) {
                            int size=ids_supplier.size();
                            db.deleteAssignSupplierCustomer(cust_id);
                            // The inner loop acts only when j equals i, so each id is stored once
                            // with the name at the same index. For example, ids [4, 9] with names
                            // [A, B] give rows (4, A) and (9, B). The name list must be at least
                            // as long as the id list.
                            for (int i = 0; i < size; i++) {
                                for (int j = 0; j <= i; j++) {
                                    if (i == j)
                                        db.addAssignSupplierListCustomer(ids_supplier.get(i), ids_supplier_name.get(j), "", "",
                                        "", "", "",cust_id);
                                }
                            }
                        }




                        // Shown after every offline save, including one whose update returned -1.
                        Toast.makeText(getApplicationContext(), "data added successfully", Toast.LENGTH_SHORT).show();
                        onBackPressed();

                    }
                } else
                    exit = false;
            }

        }

        // The route and type pickers read from local tables, so they work offline.
        if (v.getId() == R.id.ev_route_name) {
            ShowRouteList();
        }

        if (v.getId() == R.id.ev_type) {
            ShowCustomer_Type_List();
        }
        if(v.getId()==R.id.rl_assign_salesman)
        {
            // Picker results come back in onActivityResult with request code 1 for salesmen and 2
            // for suppliers. Each picker receives its current map under the "map" extra.
            Intent intent1 = new Intent(getApplicationContext(),AssignSalesmanActivity.class);
            intent1.putExtra("map",map_salesman);
            startActivityForResult(intent1,1);
        }

        if(v.getId()==R.id.rl_supplier_assign)
        {
            Intent intent2 = new Intent(getApplicationContext(),AssignSupplierActivity.class);
            intent2.putExtra("map",map_supplier);
            startActivityForResult(intent2,2);
        }

        if (v.getId() == R.id.ev_geo_location ) {

            // A new tracker is created on every tap. When either check below fails, the tracker's
            // matching settings prompt is shown instead of a reading.
            tracker = new LocationTracker(EditCustomerActivity.this, EditCustomerActivity.this);

            // check if GPS enabled
            if (tracker.canGetLocation()) {
                if (tracker.canAppGetLocation()) {

                    double mLatitude = tracker.getLatitude();
                    double mLongitude = tracker.getLongitude();

                    latitude = String.valueOf(mLatitude);
                    longitude = String.valueOf(mLongitude);

                    // A first reading of 0.0, 0.0 triggers one more read from the same tracker.
                    // Whatever the second read returns is shown and kept, even if it is still
                    // zero.
                    if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                        mLatitude = tracker.getLatitude();
                        mLongitude = tracker.getLongitude();

                        latitude = String.valueOf(mLatitude);
                        longitude = String.valueOf(mLongitude);
                    }
                    // MessageFormat inserts the two strings as given, so 10.5 and 76.25 show as
                    // "10.5 , 76.25".
                    txt_geo_location.setText(MessageFormat.format("{0} , {1}", latitude, longitude));
                    txt_done .setVisibility(View.VISIBLE);
                } else {
                    tracker.showAppSettingsAlert();
                }
            } else {
                // can't get location
                // GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                tracker.showSettingsAlert();
            }
        }

        if(v.getId()==R.id.iv_icon)
        {
            // Write permission is checked first, then read. One permission is requested per tap,
            // and the picker opens only when a tap finds both already granted.
            int permissionCheck = ContextCompat.checkSelfPermission(EditCustomerActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int permissionCheck2 = ContextCompat.checkSelfPermission(EditCustomerActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            if ((permissionCheck != PackageManager.PERMISSION_GRANTED)) {

                ActivityCompat.requestPermissions(EditCustomerActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_PERMISSION);
            } else if (permissionCheck2 != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(EditCustomerActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3);
            } else {

                selectImage();
            }
        }

    }

    /**
     * Offers a gallery pick or cancel. A pick starts the system image chooser, and its result
     * arrives in onActivityResult under RESULT_LOAD_IMAGE.
     */
    private void selectImage() {

        final CharSequence[] options = {"Choose from Gallery","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(EditCustomerActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Options are matched by their label text, so changing a label in options also
                // means changing these comparisons.
                if (options[item].equals("Choose from Gallery"))
                {
                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                }
                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Checks the form rule by rule and stops at the first failure with a toast naming it. The
     * order below decides which message the user sees when several rules fail.
     */
    boolean isValid()
    {
        if (ev_customer_name.getText().toString().equals("")) {
            Toast.makeText(this, "Please Enter customer Name!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Counts every character, spaces included: "Shop" (4) is rejected and "Shop1" (5) passes.
        if(ev_customer_name.getText().length()<5) {
            Toast.makeText(this, "cust name must be at least 5 characters!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(ev_type.getText().toString().equals("")) {
            Toast.makeText(this, "Please Select customer type!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(ev_route_name.getText().toString().equals("")) {
            Toast.makeText(this, "Please Enter Route name!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The discount is required only while its switch is on. Its value is not range-checked
        // here.
        if(sb_spl_dis_applicable.isChecked()) {
            if(ev_discount.getText().length()==0) {
                Toast.makeText(this, "Please Enter special discount percentage!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // With the user switch on, email, number and name are required, checked in that order.
        // Their formats are not checked.
        if(sb_create_cust_type_user.isChecked()) {
            if(ev_email.getText().length()==0) {
                Toast.makeText(this, "Enter customer type user email!", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if(ev_phone.getText().length()==0) {
                Toast.makeText(this, "Enter customer type user number!", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if(ev_full_name.getText().length()==0) {
                Toast.makeText(this, "Enter customer type name!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Checks the text stored under "ids", not the id list itself. init stores the list's
        // bracketed form, such as "[4, 9]", and a supplier picker result replaces the whole map
        // with its own.
        if (map_supplier.get("ids").isEmpty()) {
            Toast.makeText(this, "Please Assign "+mPRefs.getString("lbl_Supplier","Supplier"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return  true;
    }

    /**
     * Lists the organisation's routes from the local database in a dialog. Picking a row shows its
     * route name and stores its id in select_route_id.
     */
    void ShowRouteList() {

        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Select Route !");
        final ListView input = new ListView(this);

        final List<RoutesModel> list = (db.getRouteLists(organization_id,""));
        List<String> pics = new ArrayList<>();

        for (int i = 0; i < list.size(); i++)
            pics.add(list.get(i).getRoute_name());

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_row_items, pics);
        input.setAdapter(adapter);
        input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txt_done.setVisibility(View.VISIBLE);
                ev_route_name.setText(adapter.getItem(position));
                // The position also indexes the model list, because pics was built in the same
                // order.
                select_route_id=list.get(position).getRoute_id();
                builder.dismiss();
            }
        });

        builder.setView(input);
        builder.show();

    }


    /**
     * Same pattern as ShowRouteList, but for customer types, filling ev_type and
     * select_cust_type_id.
     */
    void ShowCustomer_Type_List() {

        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Select "+mPRefs.getString("lbl_Customer","Customer")+" type !");
        final ListView input = new ListView(this);

        final List<TypeMasterModel> list = (db.getCustomerTypeList(organization_id));
        List<String> pics = new ArrayList<>();

        for (int i = 0; i < list.size(); i++)
            pics.add(list.get(i).getCust_type_name());

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_row_items, pics);
        input.setAdapter(adapter);
        input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                txt_done.setVisibility(View.VISIBLE);
                ev_type.setText(adapter.getItem(position));
                select_cust_type_id=list.get(position).getCust_type_id();
                builder.dismiss();
            }
        });

        builder.setView(input);
        builder.show();

    }

    /**
     * Shows a 12-hour hour, minute and AM/PM picker in a dialog. OK writes the chosen time to the
     * from or to label, as time_flag selects, and stores a 24-hour copy in map_visit. Cancel
     * closes the dialog without changes.
     */
    public void show() {
        final Dialog d = new Dialog(this);
        d.setTitle("Choose Time");
        d.setContentView(R.layout.custom_time_picker);
        final Button btn_ok = (Button) d.findViewById(R.id.btn_ok);
        final Button btn_cancel = (Button) d.findViewById(R.id.btn_cancel);
        final NumberPicker tp_hour = (NumberPicker) d.findViewById(R.id.tp_hour);
        final NumberPicker tp_min = (NumberPicker) d.findViewById(R.id.tp_min);
        final NumberPicker tp_am_pm = (NumberPicker) d.findViewById(R.id.tp_am_pm);

        // Values 0 and 1 are displayed as AM and PM.
        tp_am_pm.setMinValue(0);
        String[] minValues = {"AM", "PM"};
        tp_am_pm.setMaxValue(1);
        tp_am_pm.setDisplayedValues(minValues);
        tp_am_pm.setWrapSelectorWheel(true);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int min = tp_min.getValue();
                int hour = tp_hour.getValue();
                String am_pm = "";
                // The loop body always breaks on its first pass, so it simply maps picker value 0
                // to AM and 1 to PM.
                for (int i = 0; i < minValues.length; i++) {
                    if (tp_am_pm.getValue() == 0) {
                        am_pm = "AM";
                        break;
                    } else {
                        am_pm = "PM";
                        break;
                    }
                }
                // Converts to 24-hour time: 12 AM gives 12 % 12 + 0 = 0, 3 PM gives 3 + 12 = 15,
                // and 12 PM gives 0 + 12 = 12.
                int hour24 = hour % 12 + (am_pm.equals("PM") ? 12 : 0);

                if (time_flag == 1) {
                    // The label keeps the 12-hour hour with its AM or PM suffix. map_visit gets
                    // hour24 with the seconds fixed at 00.
                    txt_time_from.setText(Utils.getTwoDigit(hour) + ":" + Utils.getTwoDigit(min) + " " + am_pm);
                    map_visit.put("from", Utils.getTwoDigit(hour24) + ":" + Utils.getTwoDigit(min) + ":00");
                } else if (time_flag == 2) {
                    txt_time_to.setText(Utils.getTwoDigit(hour) + ":" + Utils.getTwoDigit(min) + " " + am_pm);
                    map_visit.put("to", Utils.getTwoDigit(hour24) + ":" + Utils.getTwoDigit(min) + ":00");
                }

                txt_done.setVisibility(View.VISIBLE);
                d.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        // Ranges are set just before the dialog is shown: hours 1 to 12 and minutes 0 to 59, with
        // the utility formatter applied to both.
        tp_hour.setMinValue(1);
        tp_hour.setMaxValue(12);
        tp_min.setMinValue(0);
        tp_min.setMaxValue(59);
        tp_hour.setFormatter(new Utils.WeightFormatter());
        tp_min.setFormatter(new Utils.WeightFormatter());
        d.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datass) {

        super.onActivityResult(requestCode, resultCode, datass);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != datass) {
            txt_done.setVisibility(View.VISIBLE);
            Uri selectedImage = datass.getData();
            // Looks up the file path of the picked image through the media store's DATA column,
            // reading the first row of the query.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();


            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();



            iv_icon.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            System.out.println(" picture path!!!!!!!!!!!!! " + picturePath);

            // The path is kept for the online save even when the file check fails. The bitmap is
            // decoded a second time only if the file exists.
            File f = new File(picturePath);
            photo_path = picturePath;
            if (f.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());

                iv_icon.setImageBitmap(bitmap);
            }
        }

        else if (requestCode == 1 )
        {
            if(resultCode == RESULT_OK) {
                txt_done.setVisibility(View.VISIBLE);
                // The picker returns both a new map and a new id list, which replace the ones
                // built in init. Both save paths read this id list.
                map_salesman = (HashMap<String, String>) datass.getSerializableExtra("map");
                ids= datass.getIntegerArrayListExtra("ids");

                tv_assign_salesman.setText("Assign Salesman" + " (" + map_salesman.get("count") + ")");

            }
        }
        else if (requestCode == 2) {
            if (resultCode == RESULT_OK ) {
                txt_done.setVisibility(View.VISIBLE);
                map_supplier = (HashMap<String, String>) datass.getSerializableExtra("map");
                // The id and name lists arrive as separate extras and must stay index-aligned for
                // the offline save.
                ids_supplier= datass.getIntegerArrayListExtra("ids_supplier");
                ids_supplier_name= datass.getStringArrayListExtra("ids_supplier_name");

                tv_assign_supplier.setText("Assign Supplier" + " (" + map_supplier.get("count") + ")");

            }
        }

    }

    /**
     * Fetches the saved customer from the server and rewrites the local row and its supplier,
     * salesman and last-order-supplier tables. It makes a blocking request, so it runs on the
     * thread started by updateCustomer's success branch. A null or unsuccessful reply changes
     * nothing, and a JSON error is only logged.
     */
    void customer_runnable(int cust_id,String token)
    {
        // The user and company ids are read from preferences again here, and the cust_id parameter
        // selects the record.
        String result = WebAccess.executeGetRequest("customer/edit/form?logged_in_userid=" + mPRefs.getString("USER_ID", "")
                + "&comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&cust_id=" + cust_id, token);
        if (result != null) {
            try {

                JSONObject jsonObject = new JSONObject(result);
                boolean status = jsonObject.getBoolean("success");
                if (status) {
                    JSONObject jsonResponse = jsonObject.getJSONObject("response");
                    JSONArray jsonArrayLedger = jsonResponse.getJSONArray("result");
                    Log.d("timer", "Response:" + jsonArrayLedger.toString());
                    // Each entry of the result array is written under its own cust_id, so a reply
                    // holding several customers updates each of them.
                    for (int j = 0; j < jsonArrayLedger.length(); j++) {
                        JSONObject json = jsonArrayLedger.getJSONObject(j);
                        // The rating is read from the response object, not from each entry. Every
                        // entry therefore gets the same value, or 0.0 when the key is absent.
                        double rating = 0.0;
                        if (jsonResponse.has("customer_rating"))
                            rating = jsonResponse.optDouble("customer_rating");

                        // Writes the server's values over the local row. A missing string key
                        // becomes an empty string, a missing int becomes 0 and a missing discount
                        // becomes 0. The picture list is joined by getProfileImages.
                        int status1 = db.updateCustomersByAPI(json.getInt("cust_id")
                                , json.optString("cust_name")
                                , getProfileImages(json.optJSONArray("cust_pic_lst")) , json.optInt("org_id")
                                , json.optString("org_name")
                                , json.optInt("cust_type_id")
                                , json.optString("cust_type_name")
                                , json.optInt("route_id")
                                , json.optString("route_name")
                                , json.optInt("cust_status")
                                , json.optString("status_name")
                                , json.optString("add_dt")
                                , json.optString("user_fname")
                                , json.optString("cust_latitude")
                                , json.optString("cust_longitude")
                                , json.optString("cust_cont_name")
                                , json.optString("cust_cont_number")

                                , json.optString("cust_cont_email")
                                , json.optString("cust_alt_cont_name")
                                , json.optString("cust_alt_cont_number")
                                , json.optString("cust_alt_cont_email")
                                , ""
                                , ""
                                , json.optString("cust_normal_address")
                                , json.optString("cust_land_address")
                                , json.optString("cust_state_address")
                                , json.optString("cust_city_address")
                                , json.optString("cust_pincode_address")
                                , json.optString("cust_drug_lic_no")
                                , json.optString("cust_tin_no")
                                , json.optString("cust_estab_no")
                                , json.optString("cust_vat_no")
                                , json.optString("cust_remarks")
                                ,"1",
                                json.optString("cust_special_disc_applicable")
                                ,(float) json.optDouble("cust_special_disc_per", 0)
                                , json.optString("cust_user_name")
                                , json.optString("cust_user_number")
                                , json.optString("cust_user_email")
                                , json.optInt("hidden")
                                , json.optInt("visit_count")
                                , json.optInt("total_order_count")
                                , json.optInt("total_price")
                                , json.optInt("order_count")
                                , json.optInt("daily_visit_count")
                                , json.optInt("daily_order_count")
                                , json.optInt("daily_total_price")
                                , json.optInt("weekly_visit_count")
                                , json.optInt("weekly_order_count")
                                , json.optInt("weekly_total_price")
                                , json.optInt("monthly_visit_count")
                                , json.optInt("monthly_order_count")
                                , json.optInt("monthly_total_price")
                                , json.optInt("yearly_visit_count")
                                , json.optInt("yearly_order_count")
                                , json.optInt("yearly_total_price")
                        ,false
                        ,  ""
                        ,rating

                    );

                if(status1 != -1) {
                    // Suppliers are replaced wholesale: old rows for this customer are deleted,
                    // then one row with its address fields is added for each entry of "supplst".
                    JSONArray array = json.optJSONArray("supplst");
                    db.deleteAssignSupplierCustomer(json.getInt("cust_id"));
                    for (int m = 0; m < array.length(); m++)

                    {
                        JSONObject item = array.getJSONObject(m);
                        db.addAssignSupplierListCustomer(item.optInt("sup_id")
                                , item.optString("sup_name")
                                , item.optString("sup_normal_address")
                                , item.optString("sup_land_address")
                                ,( item.optString("sup_state_address")
                                ),(item.optString("sup_city_address") )
                                ,(item.optString("sup_pincode_address")), json.optInt("cust_id"));
                    }


                }

                        if(status1 != -1) {
                            // Salesmen are replaced the same way, each row carrying the name,
                            // picture and route and customer counts from "assignsalesmanlst".
                            JSONArray array = json.optJSONArray("assignsalesmanlst");
                            db.deleteAssignSalesmanCustomer(json.getInt("cust_id"));
                            for (int m = 0; m < array.length(); m++)

                            {
                                JSONObject item = array.getJSONObject(m);
                                db.addAssignSalesmanListCustomer(item.optInt("user_id"), item.optString("user_fname"), item.optString("user_profile_pic")
                                        , item.optInt("route_count") , item.optInt("customer_count"),json.optInt("cust_id") );
                            }


                        }

                        if(status1 != -1) {
                            // Last-order suppliers are not cleared first. Each entry is written
                            // through updateCustomerLastOrderSupplier in array order.
                            JSONArray array=json.optJSONArray("last_ord_sup_assign_details");
                            for (int m = 0; m < array.length(); m++)
                            {
                                JSONObject item = array.getJSONObject(m);
                                db.updateCustomerLastOrderSupplier( json.optInt("cust_id"),item.optInt("sup_id")
                                        ,((item.optString("sup_name")) ));
                            }
                        }
                    }
                    // Sent once, after all entries are written and only for a successful reply, so
                    // any receiver registered for "update_customer" can reload.
                    Intent intent = new Intent("update_customer");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins the picture entries of a JSON array into one newline-separated string, the form init
     * splits on. ["p1.jpg", "p2.jpg"] gives "p1.jpg\np2.jpg", and a null or empty array gives an
     * empty string.
     */
    public static String getProfileImages(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        if (array != null) {

            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        }

        return TextUtils.join("\n", list);
    }


}
