/*
 * Edits one customer record. The customer arrives as a JSON string extra and is parsed into a
 * MyAccountInfo, which fills the form fields, three expandable lists (addresses, phone numbers,
 * e-mail addresses) and an image pager. Route and customer type come back through the
 * SelectPopView callbacks, while salesman and supplier choices come back from child activities as
 * maps and id lists held in fields. Saving builds one payload from the form, the list adapters and
 * the parsed record. When online it is posted to the server, new local images are uploaded and the
 * local database is refreshed from the server, which then broadcasts "update_customer"; when
 * offline the record is written straight to the local database. The fields route_id, cust_type_id,
 * ids, ids_supplier, the two maps and IMAGES are the state shared between the pickers, the result
 * handlers and the save paths.
 */
package com.fenratec.salestrendz;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.CommonClass.SelectPopView;
import com.fenratec.salestrendz.Custom.SpinAdapter;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.adapter.DynamicAddressAdapter;
import com.fenratec.salestrendz.adapter.DynamicEmailAdapter;
import com.fenratec.salestrendz.adapter.DynamicPhoneAdapter;
import com.fenratec.salestrendz.dashBoard.adapter.ProductSlidingImageAdapter;
import com.fenratec.salestrendz.model.MyAccountInfo;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.SpinnerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements ValueInteface so that the route and customer-type pickers opened through poviewClass
 * can hand their choice back through setRouteData and setCustomer_Type_List.
 */
public class EditCustomerInfoActivity extends AppCompatActivity implements SelectPopView.ValueInteface {
    /**
     * Absolute path of the file the camera writes into. createImageFile sets it just before the
     * camera is started and galleryAddPic reads it when the capture result comes back; a cancelled
     * or failed capture resets it to empty.
     */
    String photo_path = "";
    /**
     * Request code passed with PERMISSIONS_STORAGE by verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code checked by the first branch of onActivityResult, which resolves a single
     * returned image to a file path.
     */
    private static int RESULT_LOAD_IMAGE = 3;
    /**
     * Both storage permissions are asked for together in one request by verifyStoragePermissions,
     * even though it only checks the write permission before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    Button tvSaveNewAddress,tvSaveNewPhone,tvSaveNewEmail;
    TextView tv_lat_long_reset,tvNewPhoneNumberHead, tvNewOfficeAddressHead,tvAddNewAddress,tvAddNewEmail,tvAddNewPhone;
    LinearLayout llDynamicAddress,llSaveNewAddress,llAddressDetails,llDynamicPhone,llDynamicEmail,
            llPhoneExpand,llEmailExpand,llOtherDetailsHead,llOtherDetails,llSaveNewPhone,llSaveNewEmail;
    ImageView imgArrowOtherAddress,imgArrowPhone,imgArrowEmail;
    EditText editNewAddressDetailsCity,editNewAddressDetailsRouteName,editNewAddressDetailsState,editNewAddressDetailsLandmark,editNewAddressDetails,editShopEstablishedLicNumber,
            editNewEmailAddress, editNewPhoneNumberLabel, editNewPhoneNumber, editGstinNumber,
            editPanNumber, editDrugLicNumber, editAccountName,editClosing_percentage,editNumber_of_vehicles;
    Button btnSaveAccountInfo,btnCancelNewAddress,btnCancelNewEmail,btnCancelNewPhone;
    TextView editAccountType, editOrganisationName, editRoute, editGeoLocation,editsuppliercnt,editSalemancnt;
    /**
     * ids holds the user ids of the assigned salesmen and ids_supplier the assigned supplier ids.
     * ids_supplier_name is filled in step with ids_supplier, so the name at index i belongs to the
     * id at index i, which the offline save relies on.
     */
    ArrayList<Integer> ids,ids_organisation,ids_supplier;
    ArrayList<String>ids_supplier_name;
    private SharedPreferences mPRefs;
    DynamicAddressAdapter dynamicAddressAdapter;
    SpinAdapter spinner_stage_Adapter;
    DynamicEmailAdapter dynamicEmailAdapter;
    DynamicPhoneAdapter dynamicPhoneAdapter;
    RecyclerView rlDynamicAddress,rvPhone,rvEmail;
    ImageView imgCollapse;
    Spinner  spinner_Stage;
    CirclePageIndicator indicator;
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    /**
     * Static, so the pager reference and the selected page index are shared by every instance of
     * this activity rather than held per instance; currentPage is only written by the indicator's
     * page listener.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    String imageEncoded;
    List<String> imagesEncodedList;
    /**
     * Request code for the multi-image branch of onActivityResult; the gallery chooser in
     * selectImage uses 2000 instead.
     */
    int PICK_IMAGE_MULTIPLE = 4;
    ArrayList<Uri> mArrayUri= new ArrayList<Uri>();
    /**
     * Absolute paths of images picked from the gallery or captured with the camera in this
     * session. The whole list is handed to the pager adapter after each addition, so it grows
     * across picks.
     */
    ArrayList<String> IMAGES= new ArrayList<String>();
    /**
     * Copies of the address, phone and e-mail lists taken from the parsed record in fillData;
     * saving reads the adapters' data rather than these lists.
     */
    List<MyAccountInfo.CustomerAddress> customerAddressesLocal = new ArrayList<>();
    List<MyAccountInfo.CustomerContactNumber> customerContactNumbersLocal = new ArrayList<>();
    List<MyAccountInfo.CustomerEmailAddress> customerEmailAddressesLocal = new ArrayList<>();
    /**
     * Data transferred from the earlier Activity
     */
    private MyAccountInfo data;
    SelectPopView poviewClass;
    /**
     * route_id and cust_type_id start from the parsed record in fillData, are replaced by the
     * picker callbacks, and are sent as strings on save.
     */
    int route_id;
    int cust_type_id;
    String custLat = "";
    String custLong = "";
    private int org_id;
    private DatabaseHandler db;
    /**
     * Open/closed state of the four expandable sections. Each starts false and is flipped by its
     * header's click handler, which also swaps the arrow icon.
     */
    boolean isAddressOpen = false, isEmailOpen = false, isPhoneOpen = false, isOtherAddressOpen = false;
    private String user_id, comp_id;
    private ProductSlidingImageAdapter productSlidingImageAdapter;
    /**
     * Both maps carry the keys "count" and "ids", where "ids" is the list's toString form; e.g.
     * ids [3, 7] give count "2" and ids "[3, 7]". They are passed to the assign activities and
     * replaced wholesale by the map those activities return.
     */
    private HashMap<String , String> map_salesman=new HashMap<>();
    private HashMap<String , String> map_supplier=new HashMap<>();

    /**
     * Read from preferences in onCreate; a value of 4 hides the location reset link in
     * setLocation.
     */
    int user_type_id;

    /**
     * Puts the account name into the view with id txt_title and the fixed text "Account Details"
     * into txt_subtitle; the local named title holds txt_subtitle. Needs data to be non-null,
     * which is checked before fillData calls this.
     */
    protected void setHeader() {
        TextView title = (TextView) findViewById(R.id.txt_subtitle);
        TextView subtitle = (TextView) findViewById(R.id.txt_title);
        TextView icon = (TextView) findViewById(R.id.iv_icon);
        subtitle.setText(data.accountInfo.accountName);
        title.setText("Account Details");
        ImageButton btnBack = (ImageButton) findViewById(R.id.btn_back);
        // The back button goes through onBackPressed, which closes the screen without any
        // unsaved-changes check.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * The order matters: every view, adapter and the pager are bound before initIntentParams and
     * fillData run, because fillData writes into them and attaches its listeners to them. The
     * whole setup sits in a try that only catches NullPointerException, which turns a missing view
     * or a record lacking nested objects into a toast instead of a crash.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer_info2);
        try {
        db = DatabaseHandler.getInstance(this);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The picker helper is given the database and preferences to build its route and
        // customer-type lists; its selections come back to this activity through the ValueInteface
        // callbacks.
        poviewClass = new SelectPopView(this, db, mPRefs);
        // Session values from default shared preferences. Missing keys fall back to "" for the ids
        // and 0 for the user type and organisation id, and these defaults are then sent to the
        // server unchanged.
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        user_type_id = mPRefs.getInt("USER_TYPE_ID", 0);
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        spinner_Stage = (Spinner) findViewById(R.id.spinner_Stage);
        editClosing_percentage = (EditText) findViewById(R.id.editClosing_percentage);
        editNumber_of_vehicles = (EditText) findViewById(R.id.editNumber_of_vehicles);
        editAccountName = (EditText) findViewById(R.id.editAccountName);
        editAccountType = (TextView) findViewById(R.id.editAccountType);
        editsuppliercnt = (TextView) findViewById(R.id.editsuppliercnt);
        editSalemancnt = (TextView) findViewById(R.id.editSalemancnt);
        editOrganisationName = (TextView) findViewById(R.id.editOrganisationName);
        editRoute = (TextView) findViewById(R.id.editRoute);
        tv_lat_long_reset = (TextView) findViewById(R.id.tv_lat_long_reset);
        btnSaveAccountInfo = (Button) findViewById(R.id.btnSaveAccountInfo);
        tvAddNewEmail = (TextView) findViewById(R.id.tvAddNewEmail);
        tvAddNewAddress = (TextView) findViewById(R.id.tvAddNewAddress);
        tvSaveNewAddress = (Button) findViewById(R.id.tvSaveNewAddress);
        tvSaveNewPhone = (Button) findViewById(R.id.tvSaveNewPhone);
        tvSaveNewEmail = (Button) findViewById(R.id.tvSaveNewEmail);
        tvAddNewPhone = (TextView) findViewById(R.id.tvAddNewPhone);
        rlDynamicAddress = (RecyclerView) findViewById(R.id.rlDynamicAddress);
        rvPhone = (RecyclerView) findViewById(R.id.rvPhone);
        rvEmail = (RecyclerView) findViewById(R.id.rvEmail);

        // The three fixed stage entries. Their order (Hot, Warm, Cold at positions 0, 1, 2) is
        // what setSelectStage and getSelectStage both rely on, so reordering them here breaks the
        // round trip.
        List<SpinnerModel> spinner_stage_List = new ArrayList<>();
        spinner_stage_List.add(new SpinnerModel("Hot", ""));
        spinner_stage_List.add(new SpinnerModel("Warm", ""));
        spinner_stage_List.add(new SpinnerModel("Cold", ""));
        spinner_stage_Adapter = new SpinAdapter(this, spinner_Stage, spinner_stage_List);
        spinner_Stage.setAdapter(spinner_stage_Adapter);
        // Selects Hot without animation as the default; setSelectStage later moves the selection
        // if the record has a known stage.
        spinner_Stage.setSelection(0, false);

        dynamicAddressAdapter = new DynamicAddressAdapter(this);
        dynamicEmailAdapter = new DynamicEmailAdapter(this);
        dynamicPhoneAdapter = new DynamicPhoneAdapter(this);
        rlDynamicAddress.setLayoutManager(new LinearLayoutManager(this));
        rlDynamicAddress.setAdapter(dynamicAddressAdapter);
        rvEmail.setLayoutManager(new LinearLayoutManager(this));
        rvEmail.setAdapter(dynamicEmailAdapter);
        rvPhone.setLayoutManager(new LinearLayoutManager(this));
        rvPhone.setAdapter(dynamicPhoneAdapter);
        imgCollapse = (ImageView) findViewById(R.id.imgCollapse);
        tvNewOfficeAddressHead = (TextView) findViewById(R.id.tvNewOfficeAddressHead);
        editNewAddressDetails = (EditText) findViewById(R.id.editNewAddressDetails);
        editNewAddressDetailsLandmark = (EditText) findViewById(R.id.editNewAddressDetailsLandmark);
        editNewAddressDetailsCity = (EditText) findViewById(R.id.editNewAddressDetailsCity);
        editNewAddressDetailsRouteName = (EditText) findViewById(R.id.editNewAddressDetailsRouteName);
        editNewAddressDetailsState = (EditText) findViewById(R.id.editNewAddressDetailsState);
        editNewEmailAddress = (EditText) findViewById(R.id.editNewEmailAddress);
        editNewPhoneNumber = (EditText) findViewById(R.id.editNewPhoneNumber);
        editNewPhoneNumberLabel = (EditText) findViewById(R.id.editNewPhoneNumberLabel);
        tvNewPhoneNumberHead = (TextView) findViewById(R.id.tvNewPhoneNumberHead);
        editGeoLocation = (TextView) findViewById(R.id.editGeoLocation);
        btnCancelNewAddress = (Button) findViewById(R.id.btnCancelNewAddress);
        btnCancelNewPhone = (Button) findViewById(R.id.btnCancelNewPhone);
        btnCancelNewEmail = (Button) findViewById(R.id.btnCancelNewEmail);
        editShopEstablishedLicNumber = (EditText) findViewById(R.id.editShopEstablishedLicNumber);
        editGstinNumber = (EditText) findViewById(R.id.editGstinNumber);
        editPanNumber = (EditText) findViewById(R.id.editPanNumber);
        editDrugLicNumber = (EditText) findViewById(R.id.editDrugLicNumber);
        llDynamicAddress = (LinearLayout) findViewById(R.id.llDynamicAddress);
        llAddressDetails = (LinearLayout) findViewById(R.id.llAddressDetails);
        llDynamicPhone = (LinearLayout) findViewById(R.id.llDynamicPhone);
        llDynamicEmail = (LinearLayout) findViewById(R.id.llDynamicEmail);
        llPhoneExpand = (LinearLayout) findViewById(R.id.llPhoneExpand);
        llEmailExpand = (LinearLayout) findViewById(R.id.llEmailExpand);
        imgArrowEmail = (ImageView) findViewById(R.id.imgArrowEmail);
        imgArrowPhone = (ImageView) findViewById(R.id.imgArrowPhone);
        imgArrowOtherAddress = (ImageView) findViewById(R.id.imgArrowOtherAddress);
        llOtherDetails = (LinearLayout) findViewById(R.id.llOtherDetails);
        llOtherDetailsHead = (LinearLayout) findViewById(R.id.llOtherDetailsHead);
        llSaveNewAddress = (LinearLayout) findViewById(R.id.llSaveNewAddress);
        llSaveNewEmail = (LinearLayout) findViewById(R.id.llSaveNewEmail);
        llSaveNewPhone = (LinearLayout) findViewById(R.id.llSaveNewPhone);
        mPager = (ViewPager) findViewById(R.id.pager);
        indicator= (CirclePageIndicator)findViewById(R.id.indicator);
        // The indicator radius is given in pixels, so 5 dp is scaled by the screen density; e.g. 5
        // × 2.0 = 10 px on a density-2.0 screen.
        float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(5 * density);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int pos) {
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Records the page the user is on in the static currentPage.
                currentPage = pos;
            }
        });
        productSlidingImageAdapter = new ProductSlidingImageAdapter(this, mPRefs);
        // The offscreen limit equals the adapter count so every image page stays built. fillData
        // sets the adapter again after loading the record's pictures, since the count changes
        // then.
        mPager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());
        mPager.setAdapter(productSlidingImageAdapter);
        indicator.setViewPager(mPager);
        // initIntentParams leaves data null when the extra is absent or unparsable. In that case
        // fillData is skipped, so the form stays empty and the save button and section headers,
        // whose handlers fillData attaches, do nothing.
        initIntentParams();
        if(data != null) {
            fillData();
        }
        // The camera icon checks the write permission first and then the read permission,
        // requesting only the first missing one with request codes 2 and 3. The image chooser
        // opens only on a tap where both are already granted, so after granting the user taps
        // again.
        findViewById(R.id.iv_iconnnn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int permissionStatus = ContextCompat.checkSelfPermission(EditCustomerInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionStatusRead = ContextCompat.checkSelfPermission(EditCustomerInfoActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);

                if(permissionStatus != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(EditCustomerInfoActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                }
                else if (permissionStatusRead != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(EditCustomerInfoActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            3);
                }
                else {
                    selectImage();
                }


            }
        });
    } catch (NullPointerException exception) {
        exception.printStackTrace();
        Toast.makeText(this, "Somethings went wrong", Toast.LENGTH_SHORT).show();
    }

    }
    /**
     * Maps the stored stage text to a spinner position, ignoring case; e.g. "WARM" selects
     * position 1. Null or any other text leaves the current selection, which is position 0 (Hot)
     * from onCreate.
     */
    private void setSelectStage(String stage) {
        System.out.println("Value Stage Come "+ stage);
        if (stage != null) {
            if (stage.equalsIgnoreCase("Hot")) {
                spinner_Stage.setSelection(0);
            } else if (stage.equalsIgnoreCase("Warm")) {
                spinner_Stage.setSelection(1);
            } else if (stage.equalsIgnoreCase("Cold")) {
                spinner_Stage.setSelection(2);
            }
        }
        spinner_stage_Adapter.notifyDataSetChanged();
    }
    /**
     * Wires each picker to both its outer row and its inner view, so tapping either behaves the
     * same. Customer type and route open popups through poviewClass. Salesmen and suppliers open
     * child activities with request codes 1 and 2, which onActivityResult matches to update the
     * corresponding map, id list and count label.
     */
    private void setClickLinear() {
        findViewById(R.id.linear_accounttype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                poviewClass.ShowCustomer_Type_List("");
            }
        });
        findViewById(R.id.account_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                poviewClass.ShowCustomer_Type_List("");
            }
        });

        findViewById(R.id.linear_routetype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                poviewClass.ShowRouteList(0);
            }
        });

        findViewById(R.id.linear_inner_routename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                poviewClass.ShowRouteList(0);
            }
        });
        findViewById(R.id.linear_supplier).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The current supplier map goes along as a Serializable extra so the child screen
              // can start from the present selection; the result comes back under request code 2.
              Intent intent=new Intent(getApplicationContext(),AssignSupplierActivity.class);
              intent.putExtra("map",map_supplier);
                startActivityForResult(intent,2);
            }
        });
        findViewById(R.id.linear_inner_supplier).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),AssignSupplierActivity.class);
                intent.putExtra("map",map_supplier);
                startActivityForResult(intent,2);
            }
        });
        findViewById(R.id.linear_salesman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for salesmen, with the salesman map and request code 1.
                Intent intent=new Intent(getApplicationContext(),AssignSalesmanActivity.class);
                intent.putExtra("map",map_salesman);
                startActivityForResult(intent,1);
            }
        });
        findViewById(R.id.linear_inner_salesman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),AssignSalesmanActivity.class);
                intent.putExtra("map",map_salesman);
                startActivityForResult(intent,1);
            }
        });

    }
    /**
     * Shows the customer's location as a reverse-geocoded address when both coordinates are
     * non-empty strings, and offers the reset link to users whose type id is not 4. Otherwise the
     * reset link is hidden and the location text cleared. The coordinates are parsed with
     * Double.valueOf, so a non-numeric value throws NumberFormatException, while geocoding
     * failures reach the caller as IOException.
     */
    private void setLocation(MyAccountInfo.ExtraDetails extraDetails) throws IOException {
        if (extraDetails.custLatitude != null && extraDetails.custLongitude != null && !extraDetails.custLatitude.isEmpty()
         && !extraDetails.custLongitude.isEmpty()) {
            editGeoLocation.setText(Utils.getAddress(Double.valueOf(extraDetails.custLatitude),
                    Double.valueOf(extraDetails.custLongitude), this));
            if (user_type_id == 4) {
                tv_lat_long_reset.setVisibility(View.GONE);
            } else {
                tv_lat_long_reset.setVisibility(View.VISIBLE);
            }
            // The click handler is attached even when the link is hidden for type 4 users. It
            // checks connectivity first and asks for confirmation before calling the server,
            // showing the no-internet dialog when offline.
            tv_lat_long_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isOnline(EditCustomerInfoActivity.this)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditCustomerInfoActivity.this);
                        builder.setMessage("Are you sure you want to permit customer's location change?")
                                .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                // The customer id comes from the intent's "id" extra (default 0),
                                // the same id the save paths use, not from the parsed record.
                                resetCustomerGeoLocationStatus(getIntent().getIntExtra("id", 0),
                                        user_id, comp_id, mPRefs.getString("TOKEN", ""));
                            }
                        })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                        // "No" just cancels the dialog; nothing is sent.
                                        dialog.cancel();
                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        Utils.showDialog(EditCustomerInfoActivity.this, getString(R.string.no_internet));
                    }
                }
            });
        } else {
            findViewById(R.id.tv_lat_long_reset).setVisibility(View.GONE);
            editGeoLocation.setText("");
        }
    }

    /**
     * Copies the parsed record into the form, then attaches every handler that depends on it,
     * including the save button. It dereferences data.extraDetails and data.accountInfo.others
     * without checks, so a record missing them throws NullPointerException, which onCreate
     * catches. Fields set before that point keep their values, and the handlers attached later are
     * never attached.
     */
    private void fillData() throws NullPointerException {
        setHeader();
        if (data.accountInfo.accountName != null && !data.accountInfo.accountName.isEmpty()) {
            // Capitalises the first letter and lower-cases the rest; e.g. "aBC sTORE" becomes "Abc
            // store". An empty or null name goes to the else branch, where string concatenation
            // shows a null name as the text "null".
            editAccountName.setText(data.accountInfo.accountName.substring(0, 1).toUpperCase() + data.accountInfo.accountName.substring(1).toLowerCase());
        } else {
            editAccountName.setText("" + data.accountInfo.accountName);
        }
        // When accountDetails is missing, these fields keep their layout contents. When it is
        // present, any null field is shown as "null" because of the "" + concatenation.
        if(data.accountDetails!=null)
        {
        editAccountType.setText("" + data.accountDetails.accountType);
        editOrganisationName.setText("" + data.accountDetails.orgName);
        editRoute.setText("" + data.accountDetails.routeName);
        editShopEstablishedLicNumber.setText("" + data.accountDetails.custEstabNo);
        // custVatNo is shown in the GSTIN field and custTinNo in the PAN field; getJsonObject
        // sends them back under cust_vat_no and cust_tin_no, so the mapping round-trips.
        editGstinNumber.setText("" + data.accountDetails.custVatNo);
        editPanNumber.setText("" + data.accountDetails.custTinNo);
        editDrugLicNumber.setText("" + data.accountDetails.custDrugLicNo);
            setSelectStage(data.accountDetails.stage);
            editClosing_percentage.setText(data.accountDetails.closing_percentage);
            editNumber_of_vehicles.setText(""+data.accountDetails.number_of_vehicle);
        }
        // Loads the record's picture list into the pager adapter, then reattaches the adapter and
        // indicator so the pager and the dot count pick up the new size.
        productSlidingImageAdapter.addData(data.extraDetails.custPicLst);
        mPager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());
        mPager.setAdapter(productSlidingImageAdapter);
        indicator.setViewPager(mPager);
        // route_id and cust_type_id start from the record, so a save that never touches the
        // pickers sends the existing values.
        route_id=data.extraDetails.routeId;
        cust_type_id=data.extraDetails.custTypeId;
        // A geocoding IOException only leaves the location text unset; the rest of the form still
        // fills.
        try {
            setLocation(data.extraDetails);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        ids=new ArrayList<>();
        // The salesman ids come from the local database rows for this customer id, while the label
        // count comes from the server figure in accountInfo.others.salesmanAssign, so the two can
        // differ until the user picks again.
        List<RoutesModel.Assignsalesreplst>assignsalesreplsts= db.getAssignSalesmanCustomer(getIntent().getIntExtra("id",0));
        map_salesman.clear();
        for (int i=0;i<assignsalesreplsts.size();i++)
        {  ids.add(assignsalesreplsts.get(i).getUser_id());}
        // e.g. local rows for users 3 and 7 give count "2" and ids "[3, 7]", which the assign
        // screen receives.
        map_salesman.put("count",String.valueOf(ids.size()));
        map_salesman.put("ids",ids.toString());
        editSalemancnt.setText("Assign Salesman ("+data.accountInfo.others.salesmanAssign+")");
        ids_supplier=new ArrayList<>();
        ids_supplier_name=new ArrayList<>();
        // supplst is read without a null check. The ids and names are built in the same loop, so
        // their indexes line up.
        List<SupplierModel>supplierModels=data.extraDetails.supplst;
        for (int i=0;i<supplierModels.size();i++) {ids_supplier.add(supplierModels.get(i).getSup_id());
            ids_supplier_name.add(supplierModels.get(i).getSup_name());}
        // The supplier map gets the same count/ids shape; e.g. suppliers 4 and 9 give "2" and "[4,
        // 9]".
        map_supplier.put("count",String.valueOf(ids_supplier.size()));
        map_supplier.put("ids",ids_supplier.toString());
        editsuppliercnt.setText("Assign Supplier ("+data.accountInfo.others.supplier+")");
       
        // The picker rows become clickable only once a record has been loaded.
        setClickLinear();
        // The local copies and the three list adapters are filled from the same record lists; each
        // null list is skipped, leaving that section empty.
        if(data!=null && data.extraDetails!=null && data.extraDetails.customerAddresses!=null){
            customerAddressesLocal.addAll(data.extraDetails.customerAddresses);
        }
        if(data!=null && data.extraDetails!=null && data.extraDetails.customerEmailAddresses!=null){
            customerEmailAddressesLocal.addAll(data.extraDetails.customerEmailAddresses);
        }
        if(data!=null && data.extraDetails!=null && data.extraDetails.customerContactNumbers!=null){
            customerContactNumbersLocal.addAll(data.extraDetails.customerContactNumbers);
        }
        if(data!=null && data.extraDetails!=null && data.extraDetails.customerAddresses!=null){
            dynamicAddressAdapter.addAll(data.extraDetails.customerAddresses);
        }
        if(data!=null && data.extraDetails!=null && data.extraDetails.customerEmailAddresses!=null){
        dynamicEmailAdapter.addAll(data.extraDetails.customerEmailAddresses);
        }
        if(data!=null && data.extraDetails!=null && data.extraDetails.customerContactNumbers!=null){
            dynamicPhoneAdapter.addAll(data.extraDetails.customerContactNumbers);
        }
        // Toggles the address list. A closed section shows the down arrow and the list; an open
        // one shows the right arrow and hides the list.
        llAddressDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAddressOpen) {
                    imgCollapse.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_gray));
                    rlDynamicAddress.setVisibility(View.GONE);
                    isAddressOpen=false;
                } else {
                    imgCollapse.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
                    rlDynamicAddress.setVisibility(View.VISIBLE);
                    isAddressOpen=true;
                }
            }
        });
        // Opening the add-address form shows its fields and save button and hides the add link
        // until the entry is saved or cancelled.
        tvAddNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDynamicAddress.setVisibility(View.VISIBLE);
                tvAddNewAddress.setVisibility(View.GONE);
                tvSaveNewAddress.setVisibility(View.VISIBLE);
                llSaveNewAddress.setVisibility(View.VISIBLE);
            }
        });

        tvAddNewPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDynamicPhone.setVisibility(View.VISIBLE);
                tvAddNewPhone.setVisibility(View.GONE);
                tvSaveNewPhone.setVisibility(View.VISIBLE);
                llSaveNewPhone.setVisibility(View.VISIBLE);
            }
        });

        tvAddNewEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDynamicEmail.setVisibility(View.VISIBLE);
                tvAddNewEmail.setVisibility(View.GONE);
                tvSaveNewEmail.setVisibility(View.VISIBLE);
                llSaveNewEmail.setVisibility(View.VISIBLE);
            }
        });

        // Cancel only hides the form; the typed text stays in the fields and reappears the next
        // time the form is opened.
        btnCancelNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDynamicAddress.setVisibility(View.GONE);
                llSaveNewAddress.setVisibility(View.GONE);
                tvAddNewAddress.setVisibility(View.VISIBLE);
            }
        });
        btnCancelNewEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDynamicEmail.setVisibility(View.GONE);
                llSaveNewEmail.setVisibility(View.GONE);
                tvAddNewEmail.setVisibility(View.VISIBLE);
            }
        });
        btnCancelNewPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDynamicPhone.setVisibility(View.GONE);
                llSaveNewPhone.setVisibility(View.GONE);
                tvAddNewPhone.setVisibility(View.VISIBLE);
            }
        });

        // Builds an address from the form and appends it to the adapter only; it is sent on the
        // next save because getJsonObject and the offline path read the adapter's data. Nothing is
        // validated, so an all-empty entry is added too, and the fields are not cleared
        // afterwards.
        tvSaveNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAccountInfo.CustomerAddress customerAddress = new MyAccountInfo.CustomerAddress();
                // The form's first field fills addressLabel. The online payload's per-entry
                // "address" key reads the address member instead, while the offline save reads
                // addressLabel.
                customerAddress.addressLabel = editNewAddressDetails.getText().toString().trim();
            customerAddress.city = editNewAddressDetailsCity.getText().toString().trim();
             // The pincode is read from the field whose id is editNewAddressDetailsRouteName.
             customerAddress.pincode = editNewAddressDetailsRouteName.getText().toString().trim();
              customerAddress.state = editNewAddressDetailsState.getText().toString().trim();
              customerAddress.landmark = editNewAddressDetailsLandmark.getText().toString().trim();
                dynamicAddressAdapter.add(customerAddress);
                tvSaveNewAddress.setVisibility(View.GONE);
                llDynamicAddress.setVisibility(View.GONE);
                tvAddNewAddress.setVisibility(View.VISIBLE);
                llSaveNewAddress.setVisibility(View.GONE);
            }
        });
        tvSaveNewEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New e-mail entries are filled from the e-mail text only, trimmed; like
                // addresses, they live only in the adapter until a save.
                MyAccountInfo.CustomerEmailAddress customerEmailAddress = new MyAccountInfo.CustomerEmailAddress();
                customerEmailAddress.email = editNewEmailAddress.getText().toString().trim();
                dynamicEmailAdapter.add(customerEmailAddress);
                tvSaveNewEmail.setVisibility(View.GONE);
                llDynamicEmail.setVisibility(View.GONE);
                tvAddNewEmail.setVisibility(View.VISIBLE);
                llSaveNewEmail.setVisibility(View.GONE);
            }
        });
        tvSaveNewPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone entries carry a label and a number, both trimmed; like addresses, they go
                // only into the adapter until saved.
                MyAccountInfo.CustomerContactNumber customerContactNumber = new MyAccountInfo.CustomerContactNumber();
                customerContactNumber.addressLabel = editNewPhoneNumberLabel.getText().toString().trim();
                customerContactNumber.number = editNewPhoneNumber.getText().toString().trim();
                dynamicPhoneAdapter.add(customerContactNumber);
                tvSaveNewPhone.setVisibility(View.GONE);
                llDynamicPhone.setVisibility(View.GONE);
                tvAddNewPhone.setVisibility(View.VISIBLE);
                llSaveNewPhone.setVisibility(View.GONE);
            }
        });
        // Same toggle pattern for the phone list, tracked by isPhoneOpen.
        llPhoneExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPhoneOpen) {
                    imgArrowPhone.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_gray));
                    rvPhone.setVisibility(View.GONE);
                    isPhoneOpen=false;
                } else {
                    imgArrowPhone.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
                    rvPhone.setVisibility(View.VISIBLE);
                    isPhoneOpen=true;
                }
            }
        });
        // Same toggle pattern for the e-mail list, tracked by isEmailOpen.
        llEmailExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEmailOpen) {
                    imgArrowEmail.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_gray));
                    rvEmail.setVisibility(View.GONE);
                    isEmailOpen=false;
                } else {
                    imgArrowEmail.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
                    rvEmail.setVisibility(View.VISIBLE);
                    isEmailOpen=true;
                }
            }
        });
        // Same toggle pattern for the other-details section, tracked by isOtherAddressOpen.
        llOtherDetailsHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOtherAddressOpen) {
                    imgArrowOtherAddress.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_gray));
                    llOtherDetails.setVisibility(View.GONE);
                    isOtherAddressOpen=false;
                } else {
                    imgArrowOtherAddress.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
                    llOtherDetails.setVisibility(View.VISIBLE);
                    isOtherAddressOpen=true;
                }
            }
        });
        // Saving hides the keyboard and relaxes the StrictMode thread policy, so disk or network
        // work reached from updateAddress on the UI thread is not penalised. It then passes the
        // token, user, company and organisation ids from preferences and the intent's customer id.
        // The organisation id is an int preference turned into a string here, e.g. 12 becomes
        // "12", and is parsed back with Integer.valueOf on the offline path.
        btnSaveAccountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(EditCustomerInfoActivity.this);
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                updateAddress(mPRefs.getString("TOKEN", ""),mPRefs.getString("USER_ID", ""),mPRefs.getString("COMPANY_ID", ""),""+mPRefs.getInt("ORGANISATION_ID", 0),""+getIntent().getIntExtra("id",0));


            }
        });

    }
    /**
     * Loads and initializes the first data the activity receives on initalization
     */
    private void initIntentParams() {
        // Parses the "data" extra with Gson into MyAccountInfo. Any parsing exception is printed
        // and swallowed, leaving data null, which onCreate treats as nothing to show.
        try {
            if (getIntent().getExtras() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("data")) {
                data = new Gson().fromJson(getIntent().getStringExtra("data"), new TypeToken<MyAccountInfo>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Turns a "lat,long" string into a geocoded address; e.g. "12.97,77.59" gives latitude 12.97
     * and longitude 77.59 for Utils.getAddress. Null, empty or comma-free input and geocoding
     * IOExceptions all yield "-". A non-numeric part throws NumberFormatException from
     * parseDouble.
     */
    private String getAddress(String latLonket) {

        if (latLonket == null || latLonket.isEmpty() || !latLonket.contains(",")) {
            latLonket = null;
        }
        if (latLonket != null) {
            String[] parts = latLonket.split(",");
            if (parts.length > 1) {
                LatLng fromLocation = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                try {
                    return Utils.getAddress(fromLocation.latitude,fromLocation.longitude,EditCustomerInfoActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "-";
    }
    /**
     * Dispatches on request code. Inside this method the parameter data is the result Intent; it
     * shadows the MyAccountInfo field of the same name, so the record is not reachable as data
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data);

        // Resolves the returned content URI to a file path through the DATA column, then decodes
        // the file when it exists.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();

            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            // Get the cursor
            Cursor cursor = getContentResolver().query(
                    selectedImage, filePathColumn, null, null, null);
            // Move to first row
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

            String imgDecodableString = cursor.getString(columnIndex);
            cursor.close();
            System.out.println(" picture path!!!!!!!!!!!!! "+ imgDecodableString);

            File image = new File(imgDecodableString);
            if (image.exists()) {

                BitmapFactory.decodeFile(image.getAbsolutePath());
            }
        }

        else if (requestCode == 1){
            if(resultCode== Activity.RESULT_OK){
                map_salesman= (HashMap<String, String>) data.getSerializableExtra("map");
                ids=data.getIntegerArrayListExtra("ids");
                editSalemancnt.setText("Assign Salesman ("+map_salesman.get("count")+")");
            }
        }
        else if (requestCode == 2){
            if(resultCode== Activity.RESULT_OK){
                map_supplier= (HashMap<String, String>) data.getSerializableExtra("map");
                ids_supplier=data.getIntegerArrayListExtra("ids_supplier");
                ids_supplier_name=data.getStringArrayListExtra("ids_supplier_name");
                editsuppliercnt.setText("Assign Supplier ("+map_supplier.get("count")+")");
            }
        }
        else if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK
                && data != null) {

            // Get the Image from data
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            imagesEncodedList = new ArrayList<String>();
            if(data.getData()!=null){

                mArrayUri=new ArrayList<>();
                Uri mImageUri=data.getData();
                mArrayUri.add(mImageUri);
                // Get the cursor
                Cursor cursor = getContentResolver().query(mImageUri,
                        filePathColumn, null, null, null);
                // Move to first row
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imageEncoded  = cursor.getString(columnIndex);
                imagesEncodedList.add(imageEncoded );
                cursor.close();
                Log.v("LOG_TAG", "Selected Images" + mArrayUri.get(0));
            } else {
                if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    mArrayUri = new ArrayList<Uri>();
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        mArrayUri.add(uri);
                        // Get the cursor
                        Cursor cursor = getContentResolver().query(uri,
                                filePathColumn, null, null, null);
                        // Move to first row
                        cursor.moveToFirst();

                        int columnIndex = cursor
                                .getColumnIndex(filePathColumn[0]);
                        imageEncoded = cursor.getString(columnIndex);
                        imagesEncodedList.add(imageEncoded);
                        cursor.close();
                    }
                    Log.v("LOG_TAG", "Selected Images" + mArrayUri.get(0));
                }
            }
        }

        else if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                StringBuffer buffer = new StringBuffer();
                int count = data.getClipData().getItemCount();
                for(int i = 0; i < count; i++){

                    Uri imgUri = data.getClipData().getItemAt(i).getUri();
                    String path = convertMediaUriToPath(imgUri);
                    if (path == null) continue;

                    buffer.append(path + "\n");
                    IMAGES.add(path);
                }
                productSlidingImageAdapter.addDataImagePath(IMAGES);
                indicator.setViewPager(mPager);
                indicator.setViewPager(mPager);
            } else if (data.getData() != null) {
                StringBuffer buffer = new StringBuffer();
                Uri imgUri = data.getData();
                String path = convertMediaUriToPath(imgUri);
                // A single pick that cannot be resolved ends the method without touching the
                // pager.
                if (path == null) return;

                buffer.append(path + "\n");
                System.out.println(" picture path!!!!!!!!!!!!! "+ path);
                IMAGES.add(path);
                productSlidingImageAdapter.addDataImagePath(IMAGES);
                indicator.setViewPager(mPager);
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE){
            if (resultCode == Activity.RESULT_OK) {
                galleryAddPic();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                photo_path = "";
                Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                photo_path = "";
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Asks the media scanner, through a broadcast, to index the captured file. When the file
     * exists, it starts background compression of it and appends its absolute path to IMAGES so
     * the pager shows it. The path is added right away, without waiting for ImageCompression to
     * finish.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File f = new File(photo_path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
        Log.e("path", String.valueOf(photo_path));
        if (f.exists()) {
            ImageCompression compression = new ImageCompression();
            compression.execute(photo_path);
            BitmapFactory.decodeFile(f.getAbsolutePath());

            IMAGES.add(f.getAbsolutePath());
            productSlidingImageAdapter.addDataImagePath(IMAGES);
        }
    }

    /**
     * A pager adapter over a list of image paths. Each page inflates slidingimages_layout and lets
     * Picasso load the path through the content URI from Utils.getImageContentUri, showing a
     * placeholder until the image arrives.
     */
    public class SlidingImage_Adapter extends PagerAdapter {


        private ArrayList<String> IMAGES;
        private LayoutInflater inflater;
        private Context context;


        public SlidingImage_Adapter(Context context, ArrayList<String> IMAGES) {
            this.context = context;
            // The list is kept by reference, so changes the caller makes to it are seen on the
            // next getCount and instantiateItem.
            this.IMAGES=IMAGES;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed from the container when the pager discards them. instantiateItem
            // returns the page view itself, which is why isViewFromObject compares the view and
            // the object with equals.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return IMAGES.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

            final ImageView imageView = (ImageView) imageLayout
                    .findViewById(R.id.image);


            Picasso.with(getApplicationContext())
                    .load(Utils.getImageContentUri(EditCustomerInfoActivity.this, IMAGES.get(position)))
                    .placeholder(R.drawable.img_fullsize)
                    .into(imageView);

            view.addView(imageLayout, 0);

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * State saving does nothing: saveState returns null and restoreState ignores its input, so
         * pages are rebuilt from the list after recreation.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Resolves a content URI to a file path through the DATA column. Returns null when the
     * provider has no such column.
     */
    public String convertMediaUriToPath(Uri uri) {
        // Queries only the DATA column. getColumnIndexOrThrow raises IllegalArgumentException when
        // the provider lacks that column, which the catch turns into null; finally closes the
        // cursor on both the value path and the null path.
        String [] proj={MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds the online save payload into the given object. The three adapter lists become JSON
     * arrays, the first address is also flattened into the cust_*_address keys, and the remaining
     * keys come from the form fields, the picker-driven ids and the parsed record. Inside this
     * method data is the JSONObject parameter, so the parsed record is read as this.data.
     */
    private JSONObject getJsonObject(JSONObject data) throws JSONException {
        JSONArray addJsonArray = new JSONArray();
        for (int i = 0; i < dynamicAddressAdapter.getData().size(); i++ ) {
            JSONObject jsonObjectForAddress = new JSONObject();
            jsonObjectForAddress.put("address", dynamicAddressAdapter.getData().get(i).address);
            jsonObjectForAddress.put("city", dynamicAddressAdapter.getData().get(i).city);
            jsonObjectForAddress.put("landmark", dynamicAddressAdapter.getData().get(i).landmark);
            jsonObjectForAddress.put("pincode", dynamicAddressAdapter.getData().get(i).pincode);
            jsonObjectForAddress.put("state", dynamicAddressAdapter.getData().get(i).state);
            addJsonArray.put(jsonObjectForAddress);
            // Only the first address (index 0) is flattened into these keys; later addresses
            // appear only in the array.
            if (i == 0) {
                data.put("cust_normal_address",dynamicAddressAdapter.getData().get(i).addressLabel);
                data.put("cust_state_address",dynamicAddressAdapter.getData().get(i).state);
                data.put("cust_city_address",dynamicAddressAdapter.getData().get(i).city);
                data.put("cust_pincode_address",dynamicAddressAdapter.getData().get(i).pincode);
            }
        }

        JSONArray phoneNumJsonArray = new JSONArray();
        for (int i = 0; i < dynamicPhoneAdapter.getData().size(); i++ ) {
            JSONObject jsonObjectPhone = new JSONObject();
            jsonObjectPhone.put("address_label", dynamicPhoneAdapter.getData().get(i).addressLabel);
            jsonObjectPhone.put("number", dynamicPhoneAdapter.getData().get(i).number);
            phoneNumJsonArray.put(jsonObjectPhone);
        }

        JSONArray emailJsonArray = new JSONArray();
        for (int i = 0; i < dynamicEmailAdapter.getData().size(); i++ ) {
            JSONObject jsonObjectEmail = new JSONObject();
            jsonObjectEmail.put("email", dynamicEmailAdapter.getData().get(i).email);

            // JSONObject.put with a null value removes the key, so an entry whose label is null
            // carries only the email.
            jsonObjectEmail.put("label", dynamicEmailAdapter.getData().get(i).label);

            emailJsonArray.put(jsonObjectEmail);
        }


        data.put("customer_addresses",addJsonArray);
        data.put("customer_contact_numbers",phoneNumJsonArray);
        data.put("customer_email_addresses",emailJsonArray);
        // Ids go out as strings, e.g. route 5 is sent as "5"; the customer id comes from the
        // intent extra, with 0 as its default.
        data.put("cust_id",String.valueOf(getIntent().getIntExtra("id",0)));
        data.put("cust_name",editAccountName.getText().toString());
        data.put("route_id",String.valueOf(route_id));
        data.put("org_id",String.valueOf(org_id));
        data.put("cust_type_id",String.valueOf(cust_type_id));
        // this.data is the parsed record, since data here names the payload parameter. The
        // coordinates sent are whatever the record currently holds, which is empty strings after a
        // successful location reset.
        data.put("cust_latitude",this.data.extraDetails.custLatitude);
        data.put("cust_longitude",this.data.extraDetails.custLongitude);
        data.put("cust_cont_name",this.data.extraDetails.custContName);
        data.put("cust_cont_number",this.data.extraDetails.custContNumber);
        data.put("cust_cont_email",this.data.extraDetails.custContEmail);
        data.put("cust_alt_cont_name",this.data.extraDetails.custAltContName);
        data.put("cust_alt_cont_email",this.data.extraDetails.custAltContEmail);
        data.put("cust_alt_cont_number",this.data.extraDetails.custAltContNumber);
        // These five address keys are written again from the parsed record. JSONObject.put
        // replaces the earlier value, so the record's values are the ones sent, not those taken
        // from the first address above.
        data.put("cust_normal_address",this.data.extraDetails.custNormalAddress);
        data.put("cust_land_address",this.data.extraDetails.custLandAddress);
        data.put("cust_state_address",this.data.extraDetails.custStateAddress);
        data.put("cust_city_address",this.data.extraDetails.custCityAddress);
        data.put("cust_pincode_address",this.data.extraDetails.custPincodeAddress);
        data.put("cust_drug_lic_no",editDrugLicNumber.getText().toString().trim());
        // The PAN field is sent as cust_tin_no and the GSTIN field as cust_vat_no, matching how
        // fillData filled them.
        data.put("cust_tin_no",editPanNumber.getText().toString().trim());
        data.put("closing_percentage",editClosing_percentage.getText().toString().trim());
        data.put("number_of_vehicle",editNumber_of_vehicles.getText().toString().trim());
        // The stage goes out in lower case; e.g. spinner position 1 is sent as "warm".
        data.put("stage",getSelectStage(spinner_Stage.getSelectedItemPosition()));
        data.put("cust_estab_no",editShopEstablishedLicNumber.getText().toString().trim());
        data.put("cust_vat_no",editGstinNumber.getText().toString().trim());
        data.put("cust_remarks",this.data.extraDetails.custRemarks);
        data.put("cust_special_disc_applicable",this.data.extraDetails.custSpecialDiscApplicable);
        data.put("cust_special_disc_per",this.data.extraDetails.custSpecialDiscPer);
        data.put("cust_status",this.data.extraDetails.custStatus);
        data.put("cust_user_type_user_applicable",this.data.extraDetails.custUserTypeUserApplicable);
        data.put("cust_user_email",this.data.extraDetails.custUserEmail);
        data.put("cust_user_number",this.data.extraDetails.custUserNumber);
        data.put("cust_user_name",this.data.extraDetails.custUserName);

        // The logged-in user and company come from the fields read in onCreate, not from the
        // parameters of updateAddress.
        data.put("logged_in_userid",user_id);
        data.put("comp_id",comp_id);
        Log.e("updateAddress #", data.toString());
        return data;
    }
    //To update Data
    private void UpdateData(final String mRequestBody,String EndPoint){
        Utils.showProgressDialog(this,"");


        String URL_CUST_FORM=WebAccess.BASE_URL + "api/";
        StringRequest stringRequest = new StringRequest(Request.Method.POST,  URL_CUST_FORM+EndPoint,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.v("LOG_VOLLEY", response);
                        if (response != null) {
                            try {

                                final JSONObject mainObject = new JSONObject(response);
                                boolean success = mainObject.getBoolean("success");

                                JSONObject responseobj = mainObject.getJSONObject("response");
                                String message = responseobj.getString("message");
                                if (success) {
                                    // Images whose path contains the fixed remote image URL prefix
                                    // are treated as already on the server. Every other path is
                                    // uploaded with addImage and counted, so count ends up as the
                                    // number of uploads started by this save.
                                    if(productSlidingImageAdapter.data.size()>0) {
                                        for (int i=0;i< productSlidingImageAdapter.data.size();i++){
                                            if(!productSlidingImageAdapter.data.get(i).contains("https://s3.ap-south-1.amazonaws.com/ow-user-images/customer/org/"))
                                            {
                                                addImage(user_id,comp_id,String.valueOf(getIntent().getIntExtra("id",0)), productSlidingImageAdapter.data.get(i),mPRefs.getString("TOKEN", ""));
                                                count++;
                                            }
                                        }
                                        if (EditCustomerInfoActivity.this != null) {
                                            // The refresh runs on a separate thread, and the
                                            // activity closes right away without waiting for the
                                            // uploads or the refresh; their UI work is posted back
                                            // through runOnUiThread.
                                            Thread timerThread3 = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    customer_runnable(getIntent().getIntExtra("id",0),mPRefs.getString("TOKEN", ""));
                                                }
                                            });
                                            timerThread3.start();
                                            Utils.dismissProgressDialog();
                                            exit=true;
                                            onBackPressed();
                                        }
                                    }
                                    else {
                                        // With no images at all, the message is shown, the local
                                        // copy refreshed and the activity closed.
                                        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_LONG).show();
                                        Thread timerThread3 = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                customer_runnable(getIntent().getIntExtra("id",0),mPRefs.getString("TOKEN", ""));
                                            }
                                        });
                                        timerThread3.start();
                                        exit=true;
                                        Utils.dismissProgressDialog();
                                        onBackPressed();
                                    }
                                } else {
                                    Utils.dismissProgressDialog();
                                    exit=true;
                                }

                                // This toast runs for every reply that parsed, whatever the
                                // success flag.
                                Toast.makeText(getApplicationContext(),message, Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {

                                // A reply that is not the expected JSON only clears the progress
                                // dialog; the activity stays open.
                                e.printStackTrace();
                                Utils.dismissProgressDialog();

                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The duration value 0 equals Toast.LENGTH_SHORT.
                        Toast.makeText(EditCustomerInfoActivity.this,"Somethings went wrong try again",0).show();
                        Utils.dismissProgressDialog();
                    }
                }) {
            // The body string is captured in the request, so getBody can encode it later on
            // Volley's thread.
            final String requestBody = mRequestBody;


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + mPRefs.getString("TOKEN", ""));

                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // Encodes the body as UTF-8; a null body sends no body.
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {

                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        stringRequest.setShouldCache(false);
        // A 10-second timeout, zero retries and a backoff multiplier of 1.0 mean a slow save fails
        // once instead of being posted again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0,1.0f));
        // Each save builds its own request queue.
        Volley.newRequestQueue(EditCustomerInfoActivity.this).add(stringRequest);
    }
    /**
     * Number of image uploads started by the current save, compared with the pager's image count
     * when each upload reply arrives.
     */
    int count=0;
//To upload a customer image

    void addImage(final String logged_in_userid, final String comp_id, final String cust_id, final String picture_path, final String token){
        // Uploads one image on its own thread through WebAccess.AddImage for entity "customer",
        // keyed by "cust_id", then handles the reply on the UI thread. UpdateData starts every
        // upload and increments count inside one UI-thread callback, so each reply handler runs
        // after that loop and sees the final count.
        Thread timerThread3 = new Thread(new Runnable() {
            public void run() {
                final String strRes = WebAccess.AddImage("customer", "cust_id",
                        logged_in_userid, comp_id, cust_id, picture_path, token);
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (strRes != null) {
                            System.out.println("Image upload response "+ strRes);
                            try {
                                final JSONObject mainObject = new JSONObject(strRes);
                                boolean success = mainObject.getBoolean("success");
                                JSONObject mainResponceObjectMessage=mainObject.getJSONObject("response");
                                String message =mainResponceObjectMessage.getString("message");
                                Log.e("success", message);
                                // The closing step (toast, refresh, dismissing the dialog) runs
                                // only when count equals the pager's full image count, that is,
                                // when every image in the pager was a new upload. For example, two
                                // new images out of two give 2 == 2, and each of the two replies
                                // then triggers it. One new image beside two server images gives 1
                                // against 3, so this block does not run.
                                if(count==productSlidingImageAdapter.data.size()) {
                                    Toast.makeText(getApplicationContext(),message, Toast.LENGTH_LONG).show();
                                    Thread timer = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            customer_runnable(Integer.parseInt(cust_id),mPRefs.getString("TOKEN", ""));
                                        }
                                    });
                                    timer.start();
                                    Utils.dismissProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
        timerThread3.start();
    }

    /**
     * Sends the given JSON through the Retrofit service with the stored token and user id. A 200
     * reply dismisses the progress dialog and reads "status" from the body. A 500 reply reads the
     * error body line by line and shows its "message". Any other code just dismisses the dialog,
     * and a transport failure is only logged.
     */
    public void saveDetails(JSONObject jsonObject) {
        System.out.println("Values in Fun " + jsonObject.toString());
        ApiService service = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userID = mPRefs.getString("USER_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        String compId = mPRefs.getString("COMPANY_ID", "");
        Call<JSONObject> call = service.setCustomerData("Bearer " + token, "application/json", userID, jsonObject);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, retrofit2.Response<JSONObject> response) {
                Log.d("respobseeeeee", ""+response);
                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();
                        String resposne = response.body().toString();
                        Log.d("respobseeeeee", ""+resposne);
                        JSONObject finalobject = new JSONObject(resposne);
                        // A body without "status" throws JSONException, which the catch handles
                        // after dismissing the dialog.
                        finalobject.getString("status");
                    } catch (JSONException e) {
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    if (!response.isSuccessful()) {
                        BufferedReader reader;
                        StringBuilder sb = new StringBuilder();
                        try {
                            String inputStr;
                            // The error body is read fully. A read failure appends the exception
                            // message instead, which then fails JSON parsing and is only printed.
                            reader = new BufferedReader(new InputStreamReader(response.errorBody().byteStream()));
                            while ((inputStr = reader.readLine()) != null)
                                sb.append(inputStr);
                            reader.close();

                        } catch (Exception e) {
                            sb.append(e.getMessage());
                        }
                        Log.e("Error", sb.toString());
                        try {
                            JSONObject jsonObject1 =new JSONObject(sb.toString());
                            String message = jsonObject1.getString("message");
                            System.out.println("Error Message "+ message);
                            Toast.makeText(EditCustomerInfoActivity.this,message, Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    System.out.println("Error Message "+ response.message());
                } else {
                    Utils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                System.out.println("Error Message "+ t.getMessage());
            }
        });

    }

    /**
     * Chooses the save path by connectivity. Online, the payload from getJsonObject gets the
     * salesman and supplier id arrays and is posted to customer/edit/save. Offline, the customer
     * row, its salesman rows and its supplier rows are rewritten in the local database and the
     * activity closes. The parameters user_id, comp_id and org_id shadow the fields of the same
     * name; org_id here is the string form of the preference.
     */
    private void updateAddress(String token, String user_id, String comp_id, String org_id, String cust_id) {
        String mRequestBody="";
        JSONObject data = new JSONObject();
        try {
            data = getJsonObject(data);
            data.put("format", "json");
            String operaion_type = "";
            if(Utils.isOnline()) {

                // Ids go out as string elements, e.g. ids [3, 7] become ["3","7"]. A null ids list
                // sends an empty array, while ids_supplier is read without a null check.
                JSONArray assign_salesman = new JSONArray();
                if (ids != null) {
                    for (Integer id:ids) {
                        assign_salesman.put(String.valueOf(id));
                    }
                }
                data.put("assign_salesman", assign_salesman);
                JSONArray sup_assign_id = new JSONArray();
                for (Integer id:ids_supplier) {
                    sup_assign_id.put(String.valueOf(id));
                }
                data.put("sup_assign_id",sup_assign_id);
                Log.e("Sent to server Alex ", String.valueOf(data));
                mRequestBody= new Gson().toJson(data);
                JsonParser parser = new JsonParser();
                JsonObject mJson =  (JsonObject) parser.parse(mRequestBody);
                // The body posted is data.toString(), the org.json text of the payload.
                UpdateData(data.toString(),"customer/edit/save");
            }
            else {
                // The offline row stores the route and type names as shown in their labels.
                String route_name = editRoute.getText().toString();
                String type_name = editAccountType.getText().toString();
                // A local row already marked "insert" keeps that mark; any other row is marked
                // "edit". A missing local row makes this throw NullPointerException, caught at the
                // end, so nothing is saved and the activity stays open.
                if (db.getCustomerDetails(getIntent().getIntExtra("id", 0)).getOperaion_type().equals("insert")) {
                    operaion_type = "insert";
                } else {
                    operaion_type = "edit";
                }
                // stays empty when there are no addresses
                JSONObject lastAddress = new JSONObject();
                // Only the last address survives in lastAddress; e.g. with two addresses the
                // second is kept. Unlike the online payload, this reads addressLabel.
                for (int i = 0; i < dynamicAddressAdapter.getData().size(); i++ ) {
                    JSONObject jsonObjectForAddress = new JSONObject();
                    jsonObjectForAddress.put("address_label", dynamicAddressAdapter.getData().get(i).addressLabel);
                    jsonObjectForAddress.put("city", dynamicAddressAdapter.getData().get(i).city);
                    jsonObjectForAddress.put("landmark", dynamicAddressAdapter.getData().get(i).landmark);
                    jsonObjectForAddress.put("pincode", dynamicAddressAdapter.getData().get(i).pincode);
                    jsonObjectForAddress.put("state", dynamicAddressAdapter.getData().get(i).state);
                    lastAddress = jsonObjectForAddress;
                }

                JSONArray phoneNumJsonArray = new JSONArray();
                String phone = "";
                // phone keeps the number of the last entry, or "" when there are none.
                for (int i = 0; i < dynamicPhoneAdapter.getData().size(); i++ ) {
                    JSONObject jsonObjectPhone = new JSONObject();
                    jsonObjectPhone.put("address_label", dynamicPhoneAdapter.getData().get(i).addressLabel);
                    jsonObjectPhone.put("number", dynamicPhoneAdapter.getData().get(i).number);
                    phone = dynamicPhoneAdapter.getData().get(i).number;
                    phoneNumJsonArray.put(jsonObjectPhone);
                }

                JSONArray emailJsonArray = new JSONArray();
                String email = "";
                // stays null when there are no e-mail addresses
                String lastEmail = null;
                // email and lastEmail both end as the last entry's address; with no entries, email
                // stays "" and lastEmail stays null.
                for (int i = 0; i < dynamicEmailAdapter.getData().size(); i++ ) {
                    JSONObject jsonObjectEmail = new JSONObject();
                    jsonObjectEmail.put("email", dynamicEmailAdapter.getData().get(i).email);

                    jsonObjectEmail.put("label", dynamicEmailAdapter.getData().get(i).label);

                    emailJsonArray.put(jsonObjectEmail);
                    email = dynamicEmailAdapter.getData().get(i).email;
                    lastEmail = email;
                }

                // The offline save writes straight to the local database. Phone, email and address
                // hold the last entry of their lists, e.g. numbers "111" then "222" store "222". A
                // result of -1 skips the salesman and supplier rewrites below.
                int id = db.updateCustomers(getIntent().getIntExtra("id", 0), editAccountName.getText().toString(),
                        route_id, route_name, this.data.extraDetails.custStatus, Integer.valueOf(org_id), cust_type_id,
                        type_name, this.data.extraDetails.custLatitude, this.data.extraDetails.custLongitude, editAccountName.getText().toString(),
                        phone, email, "",
                        "", "", "", "", lastAddress.optString("address_label"),
                        lastAddress.optString("landmark"), lastAddress.optString("state"), lastAddress.optString("city"),
                        lastAddress.optString("pincode"), editDrugLicNumber.getText().toString(),
                        editPanNumber.getText().toString(), editGstinNumber.getText().toString(),
                        editPanNumber.getText().toString(), "", map_supplier.get("ids"), "0",
                        "0", 0, lastEmail, phone, lastEmail,
                        0, editAccountName.getText().toString(), true, operaion_type);
                // Salesman rows are replaced: all rows for this customer are deleted and one row
                // is added per id, with empty names and zero counts, since only ids are at hand
                // offline. A null ids list leaves the existing rows untouched.
                if (id != -1) {
                    if (ids != null) {
                        db.deleteAssignSalesmanCustomer(getIntent().getIntExtra("id", 0));
                        for(int s : ids){
                            db.addAssignSalesmanListCustomer(s, "", "", 0, 0,
                                    getIntent().getIntExtra("id", 0));
                        }
                    }
                }
                // Supplier rows are replaced the same way. The inner loop only acts when j equals
                // i, so each index adds exactly one row pairing ids_supplier[i] with
                // ids_supplier_name[i]; e.g. three suppliers add rows for indexes 0, 1 and 2. A
                // names list shorter than the ids list throws IndexOutOfBoundsException, which the
                // handlers below do not catch.
                if (id != -1) {
                    if (ids_supplier != null) {
                        int size = ids_supplier.size();
                        db.deleteAssignSupplierCustomer(getIntent().getIntExtra("id", 0));
                        for (int i = 0; i < size; i++) {
                            int temp = i;
                            for (int j = 0; j <= temp; j++) {
                                if (temp == j) {
                                    db.addAssignSupplierListCustomer(ids_supplier.get(i), ids_supplier_name.get(j), "",
                                            "", "", "", "", getIntent().getIntExtra("id", 0));
                                }
                            }
                        }
                    }
                }
                // The confirmation toast and close happen whatever updateCustomers returned.
                Toast.makeText(getApplicationContext(), "data added successfully", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Set true in UpdateData's success and failure branches of a parsed reply.
     */
    private boolean exit;
    /**
     * Returns false and shows a confirmation dialog while the add-address form is visible, and
     * true otherwise; both dialog buttons only show a toast.
     */
    private boolean validate() {
        if (llSaveNewAddress.getVisibility() == View.VISIBLE) {
            Utils.showDialogBothListener(this, "Are you sure to exit with unsaved changes", getString(R.string.ok_label), getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(EditCustomerInfoActivity.this, "ok clicked", Toast.LENGTH_SHORT).show();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(EditCustomerInfoActivity.this, "cancel clicked", Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        } else if (llSaveNewAddress.getVisibility() == View.VISIBLE) {
            Utils.showDialogBothListener(this, "Are you sure to exit with unsaved changes", getString(R.string.ok_label), getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(EditCustomerInfoActivity.this, "ok clicked", Toast.LENGTH_SHORT).show();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(EditCustomerInfoActivity.this, "cancel clicked", Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        } else if (llSaveNewAddress.getVisibility() == View.VISIBLE) {
            Utils.showDialogBothListener(this, "Are you sure to exit with unsaved changes", getString(R.string.ok_label), getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(EditCustomerInfoActivity.this, "ok clicked", Toast.LENGTH_SHORT).show();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(EditCustomerInfoActivity.this, "cancel clicked", Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Uses the platform's back handling, which finishes this activity; the save paths call it to
     * close after saving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Picker callback: updates the route label and route_id, which the next save sends.
     */
    @Override
    public void setRouteData(String routeName, int Id) {
        editRoute.setText("" + routeName);
        route_id=Id;
    }

    /**
     * Picker callback for customer type: updates the label and cust_type_id, which the next save
     * sends.
     */
    @Override
    public void setCustomer_Type_List(String customerTypeName, int customerTypeId) {
        editAccountType.setText("" + customerTypeName);
        cust_type_id=customerTypeId;
    }
    /**
     * Asks the server, on a worker thread, to clear the customer's stored location. On success the
     * label is cleared and hidden, and the coordinates are blanked in the local database and in
     * the parsed record, so a later save sends empty coordinates instead of restoring the old
     * ones. Unlike the other endpoints here, the success message is read from the top-level
     * "message" key. Any failure, including a null reply, shows a generic toast.
     */
    void resetCustomerGeoLocationStatus(final int cust_id, final String logged_in_userid, final String comp_id, final String token){
        Utils.showProgressDialog(this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The values are concatenated into the query string without encoding, e.g.
                // customer 15 gives "cust_id=15".
                final String strRes = WebAccess.executeGetRequest("customer/clearGeolocation?cust_id=" + cust_id + "&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id, token);
                System.out.println("Response From Alex " + strRes);
                if (strRes != null) {
                    try {
                        final JSONObject mainObject = new JSONObject(strRes);
                        boolean success = mainObject.getBoolean("success");
                        final String message ;
                        if (success) {
                            message = mainObject.getString("message");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_lat_long_reset.setVisibility(View.GONE);
                                    editGeoLocation.setText("");
                                    db.updateCustomerLatLong(cust_id, "", "", "");
                                    // The in-memory record must be cleared too, because
                                    // getJsonObject and the offline save read the coordinates from
                                    // it.
                                    data.extraDetails.custLatitude = "";
                                    data.extraDetails.custLongitude = "";
                                    Toast.makeText(EditCustomerInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            message = "Somethings went wrong";
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(EditCustomerInfoActivity.this, "Somethings went wrong", Toast.LENGTH_SHORT).show();
                                    Utils.dismissProgressDialog();
                                }
                            });
                        }
                        Utils.dismissProgressDialog();
                    } catch (JSONException exception) {

                        exception.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EditCustomerInfoActivity.this, "Somethings went wrong", Toast.LENGTH_SHORT).show();
                                Utils.dismissProgressDialog();
                            }
                        });

                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EditCustomerInfoActivity.this, "Somethings went wrong", Toast.LENGTH_SHORT).show();
                            Utils.dismissProgressDialog();
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * Refreshes the local copy of one customer from customer/edit/form on a worker thread. Each
     * object in response.result is written with updateCustomersByAPI. When that returns anything
     * other than -1, the customer's supplier and salesman rows are deleted and rebuilt from the
     * reply, and the last-order supplier is updated. After a successful reply it broadcasts
     * "update_customer" locally, and it dismisses the progress dialog for any non-null reply.
     */
    void customer_runnable(final int id, final String token){
        Thread timerThread3 = new Thread(new Runnable() {
            public void run() {
                String Url = "customer/edit/form?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&cust_id=" + id;
                final String strRes = WebAccess.executeGetRequest(Url, token);
                if (strRes != null) {
                    try {
                        final JSONObject mainObject = new JSONObject(strRes);
                        boolean success = mainObject.getBoolean("success");
                        if (success) {


                            JSONObject mainResponceObjectMessage = mainObject.getJSONObject("response");

                            JSONArray dataJsonArr = mainResponceObjectMessage.getJSONArray("result");
                            Log.d("timer", "Response:" + dataJsonArr.toString());
                            for (int i = 0; i < dataJsonArr.length(); i++) {

                                JSONObject obj = dataJsonArr.getJSONObject(i);
                                // customer_rating is read from the response object, not from each
                                // result item, so every row written in this loop gets the same
                                // rating, or 0 when the key is absent.
                                double customer_rating = 0;
                                if (mainResponceObjectMessage.has("customer_rating")) {
                                    customer_rating = mainResponceObjectMessage.optDouble("customer_rating");
                                }
                                // cust_special_disc_per goes through Float.parseFloat on
                                // optString, so a missing key (which optString returns as "")
                                // throws NumberFormatException, which the JSONException handler
                                // does not catch.
                                int r = db.updateCustomersByAPI(obj.getInt("cust_id"), obj.optString("cust_name"),
                                        getProfileImages(obj.optJSONArray("cust_pic_lst")), obj.optInt("org_id"), obj.optString("org_name"),
                                        obj.optInt("cust_type_id"), obj.optString("cust_type_name"), obj.optInt("route_id"), obj.optString("route_name"),
                                        obj.optInt("cust_status"), obj.optString("status_name"), obj.optString("add_dt"),
                                        obj.optString("user_fname"), obj.optString("cust_latitude"), obj.optString("cust_longitude"), obj.optString("cust_cont_name"),
                                        obj.optString("cust_cont_number"), obj.optString("cust_cont_email"), obj.optString("cust_alt_cont_name"), obj.optString("cust_alt_cont_number"),
                                        obj.optString("cust_alt_cont_email"), "", "", obj.optString("cust_normal_address"), obj.optString("cust_land_address"),
                                        obj.optString("cust_state_address"), obj.optString("cust_city_address"), obj.optString("cust_pincode_address"), obj.optString("cust_drug_lic_no"),
                                        obj.optString("cust_tin_no"), obj.optString("cust_estab_no"), obj.optString("cust_vat_no"), obj.optString("cust_remarks"), "1",
                                        obj.optString("cust_special_disc_applicable"), Float.parseFloat(obj.optString("cust_special_disc_per")),
                                        obj.optString("cust_user_name"), obj.optString("cust_user_number"), obj.optString("cust_user_email"),
                                        obj.optInt("hidden"), obj.optInt("visit_count"), obj.optInt("total_order_count"), obj.optInt("total_price"),
                                        obj.optInt("order_count"), obj.optInt("daily_visit_count"), obj.optInt("daily_order_count"), obj.optInt("daily_total_price"),
                                        obj.optInt("weekly_visit_count"), obj.optInt("weekly_order_count"), obj.optInt("weekly_total_price"), obj.optInt("monthly_visit_count"),
                                        obj.optInt("monthly_order_count"), obj.optInt("monthly_total_price"), obj.optInt("yearly_visit_count"), obj.optInt("yearly_order_count"),
                                        obj.optInt("yearly_total_price"), false, "", customer_rating);
                                // supplst, assignsalesmanlst and last_ord_sup_assign_details are
                                // read with optJSONArray, which returns null for an absent key,
                                // and are then used without a null check.
                                if (r != -1) {

                                    JSONArray supplst = obj.optJSONArray("supplst");
                                    db.deleteAssignSupplierCustomer(obj.getInt("cust_id"));
                                    for (int k = 0; k < supplst.length(); k++) {
                                        JSONObject item = supplst.getJSONObject(k);
                                        db.addAssignSupplierListCustomer(item.optInt("sup_id"), item.optString("sup_name"), item.optString("sup_normal_address"),
                                                item.optString("sup_land_address"), item.optString("sup_state_address"), item.optString("sup_city_address"),
                                                item.optString("sup_pincode_address"), obj.optInt("cust_id"));
                                    }
                                }
                                if (r != -1) {
                                    JSONArray assignsalesmanlst = obj.optJSONArray("assignsalesmanlst");
                                    db.deleteAssignSalesmanCustomer(obj.getInt("cust_id"));
                                    for (int k = 0; k < assignsalesmanlst.length(); k++) {
                                        JSONObject item = assignsalesmanlst.getJSONObject(k);
                                        db.addAssignSalesmanListCustomer(item.optInt("user_id"), item.optString("user_fname"), item.optString("user_profile_pic"),
                                                item.optInt("route_count"), item.optInt("customer_count"), obj.optInt("cust_id"));
                                    }
                                }
                                if (r != -1) {
                                    JSONArray last_order_details = obj.optJSONArray("last_ord_sup_assign_details");
                                    for (int k = 0; k < last_order_details.length(); k++) {
                                        JSONObject item = last_order_details.getJSONObject(k);
                                        db.updateCustomerLastOrderSupplier(obj.optInt("cust_id"), item.optInt("sup_id"), item.optString("sup_name"));
                                    }
                                }
                            }
                            // The broadcast is sent once, after all rows are written, and only
                            // when success is true.
                            Intent intent = new Intent("update_customer");
                            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(EditCustomerInfoActivity.this);
                            broadcastManager.sendBroadcast(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Utils.dismissProgressDialog();
                }
            }
        });
        timerThread3.start();
    }
    /**
     * Joins the array's strings with newlines, e.g. ["a.jpg","b.jpg"] gives "a.jpg\nb.jpg"; a null
     * array gives "".
     */
    public static String getProfileImages(JSONArray jsonArray) throws JSONException {
        List<String> strings = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                strings.add(jsonArray.getString(i));
            }
        }
        return TextUtils.join("\n", strings);
    }
    /**
     * Compresses one image off the UI thread with Utils.compressImage. A missing or null argument
     * returns null, and onPostExecute does nothing with the result.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            if (strings.length == 0 || strings[0] == null)
                return null;
            return Utils.compressImage(strings[0],EditCustomerInfoActivity.this);
        }
        @Override
        protected void onPostExecute(String imageUri) {
        }
    }
    /**
     * Offers gallery, camera or cancel. The gallery option allows multi-select and returns under
     * request code 2000. The camera option first asks for storage access without waiting for the
     * answer. Then, on API level M and later, it requests the camera permission if missing,
     * reusing the value of REQUEST_IMAGE_CAPTURE as the permission request code; the camera starts
     * on this tap only when that permission is already granted.
     */
    private void selectImage() {
        final CharSequence[] items = {"Choose from Gallery", "Choose from Camera",
                "Cancel"};


        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(EditCustomerInfoActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Items are matched by their display text, so renaming an entry in the array also
                // requires changing its branch here.
                if (items[item].equals("Choose from Gallery")) {
                    // Pick one or more images from the gallery
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(
                            Intent.createChooser(intent, "Select Picture"), 2000);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                } else if (items[item].equals("Choose from Camera")) {
                    verifyStoragePermissions(EditCustomerInfoActivity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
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
     * Checks only the write permission and, when it is missing, requests both storage permissions
     * in one prompt. The answer arrives asynchronously, so the caller continues without waiting
     * for it.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }



    // to start camera intent
    private void dispatchTakePictureIntent() {
        // Starts the camera only when Utils.funCameraOpenPermission allows it and a camera app can
        // handle the intent. The output goes to a file from createImageFile, shared through a
        // FileProvider URI whose authority is the package name plus ".provider", which must match
        // the provider declared for the app.
        if (Utils.funCameraOpenPermission(this,  REQUEST_IMAGE_CAPTURE)) {

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider", photoFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // On SDK 24 and lower the URI is also set as ClipData, so the read and write
                    // grant flags reach the camera app that writes through this URI.
                    if (Build.VERSION.SDK_INT <= 24) {
                        takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    }


                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
    }
    /**
     * Creates an empty .jpg in the app's external pictures directory, with a generated name
     * starting "addPic", and records its path in photo_path for the capture result to read; it
     * must therefore run before the camera starts. If getExternalFilesDir returns null,
     * File.createTempFile falls back to the default temporary directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "addPic";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        photo_path = image.getAbsolutePath();
        Log.d("imageFilePath", photo_path);
        return image;
    }
    /**
     * Asks for confirmation before removing the image at the given pager position, working on a
     * copy of the adapter's list. An image whose path contains the fixed remote image URL prefix
     * is deleted on the server by its image id; any other image is only removed locally by
     * rebuilding the adapter from the remaining paths. An empty path at that position does
     * nothing.
     */
    public void funDeleteImage(final int adapterPosition) {
        final ArrayList<String> mData = new ArrayList<String>(productSlidingImageAdapter.data);
        if(mData.get(adapterPosition)!=null && !mData.get(adapterPosition).isEmpty()) {
            final SweetAlertDialog alertDialog1 = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            alertDialog1.setCancelText("Cancel").setTitleText("Delete!").setConfirmText("OK")
                    .setContentText("Are you want to delete ");
            alertDialog1.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            alertDialog1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    if (mData.get(adapterPosition).contains("https://s3.ap-south-1.amazonaws.com/ow-user-images/customer/org/")) {
                        int image_id = -1;
                        // The image id is found by a case-insensitive path match in
                        // accountInfo.images_data_new; when nothing matches, -1 is passed on to
                        // the server call.
                        for (int i = 0; i < data.accountInfo.images_data_new.size(); i++) {
                            MyAccountInfo.ImgaesDataNew imgaesDataNew = data.accountInfo.images_data_new.get(i);
                            if (imgaesDataNew.image_path.equalsIgnoreCase(mData.get(adapterPosition))) {
                                image_id =  imgaesDataNew.image_id;
                                break;
                            }
                        }
                        funDeleteImages(image_id,mData,adapterPosition);
                    }else {
                        // A local image is removed from the adapter's list, the rest are copied
                        // out, and a fresh adapter is built and filled with addData so the pager's
                        // page count matches. The local variable data here shadows the record
                        // field.
                        productSlidingImageAdapter.data.remove(adapterPosition);
                        ArrayList<String>data= new ArrayList<>();
                        data.addAll(productSlidingImageAdapter.data);
                        productSlidingImageAdapter.data.clear();
                        mPager.removeAllViews();
                        productSlidingImageAdapter = new ProductSlidingImageAdapter(EditCustomerInfoActivity.this, mPRefs);
                        mPager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());
                        mPager.setAdapter(productSlidingImageAdapter);
                        productSlidingImageAdapter.addData(data);
                        indicator.setViewPager(mPager);
                        Toast.makeText(EditCustomerInfoActivity.this, "Image Delete successfully", Toast.LENGTH_SHORT).show();
                    }
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            alertDialog1.show();
            // The buttons are looked up after show(), when the dialog's views exist, and restyled
            // with the rounded background.
            Button btn= (Button) alertDialog1.findViewById(R.id.confirm_button);
            btn.setBackground(getResources().getDrawable(R.drawable.round_button));

            Button btn1= (Button) alertDialog1.findViewById(R.id.cancel_button);
            btn1.setBackground(getResources().getDrawable(R.drawable.round_button));
        }
    }

    /**
     * Deletes one stored image through the Retrofit service, using the customer id from the parsed
     * record. On a 200 reply the image is removed from the copied list and the pager gets a fresh
     * adapter filled through addDataImagePath. Any other code, or a failure, only dismisses the
     * progress dialog; a failure also shows a toast.
     */
    public void funDeleteImages( int image_id,final ArrayList<String> mData, final int adapterPosition){
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        Utils.showProgressDialog(this, "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        Call<ResponseBody> call= apiService.deleteCustomerImages(token,mPRefs.getString("USER_ID", ""), mPRefs.getString("COMPANY_ID",""), data.extraDetails.custId,image_id);
        call.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Log.d("respobseeeeee", "" + response);
                if (response.code() == 200) {
                    Utils.dismissProgressDialog();
                    Log.d("respobseeeeee", ""+response.body().toString());
                    mData.remove(adapterPosition);
                    productSlidingImageAdapter = new ProductSlidingImageAdapter(EditCustomerInfoActivity.this, mPRefs);
                    mPager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());
                    mPager.setAdapter(productSlidingImageAdapter);
                    productSlidingImageAdapter.addDataImagePath(mData);
                    indicator.setViewPager(mPager);
                    Toast.makeText(EditCustomerInfoActivity.this, "Image Delete successfully", Toast.LENGTH_SHORT).show();
                    Utils.dismissProgressDialog();
                    System.out.println("Error Message "+ response.message());
                } else {
                    Utils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                Toast.makeText(EditCustomerInfoActivity.this, "Somethings went wrong try again", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Maps a spinner position to the lower-case stage sent to the server: 0 gives "hot", 1 gives
     * "warm", and any other value, including -1 when nothing is selected, gives "cold".
     */
    private String getSelectStage(int SelectStage) {
        String stage_name="";
        if (SelectStage == 0) {
            stage_name= "hot";
        } else if (SelectStage == 1) {
            stage_name= "warm";
        } else {
            stage_name= "cold";
        }
        return stage_name;
    }

    public void openPicker() {

    }
}
