/*
 * Shows one customer's account screen. The customer id comes from the host activity's intent extra
 * "id", and the session values (token, user, company, organisation, user type) come from default
 * shared preferences. init binds the views, reads those preferences, wires the listeners and
 * starts getAccountInfo. That call fetches the account on a background thread, parses it into
 * MyAccountInfo, keeps it in data, and fills the screen through setEditValues and setUserStatus.
 * The rating bar, status switch and blacklist and credit-limit switches send changes to the server
 * and mirror accepted changes into the local DatabaseHandler. A right-side drawer holds a contact
 * form whose save sends the picked picture path, then refetches the account.
 */
package com.fenratec.salestrendz.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.Account.AccountViewCustomeformActivity;
import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.CommonClass.SelectPopView;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.dashBoard.adapter.AccountInfoAdapter;
import com.fenratec.salestrendz.dashBoard.adapter.ProductSlidingImageAdapter;
import com.fenratec.salestrendz.model.AddContacts;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.MyAccountInfo;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment holding the customer account screen; every server call reads its token and ids from
 * mPRefs, so init must have assigned mPRefs before any of them runs.
 */
public class CustomerInfoNewUI extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    AccountInfoAdapter accountInfoAdapter;
    ProductSlidingImageAdapter productSlidingImageAdapter;
    Button btn_add_contact;
    ImageButton btn_back_sub;
    TextView tvSurvey, tvBrochure, tvSpecialDiscount, tvSupplier, tvCreditPeriod;
    TextView tvAccountInfoPriceTag, tvHederrr;
    TextView tvAddAccountInfo, tvOrderCount;
    LinearLayout llOrders;
    CirclePageIndicator titleIndicator;
    NavigationView navMain;
    EditText edit_contact_person_name, edit_contact_person_number, edit_contact_person_email, edit_user_number;
    /**
     * Read from the USER_TYPE_ID preference with default 1; in setUserStatus the value 4 disables
     * the status switch, and 4, 6, 7 or 8 hide the blacklist and credit-limit rows.
     */
    int user_type_id;
    com.flipboard.bottomsheet.BottomSheetLayout bottomsheet;
    boolean exit = true;
    TextView tvCreditLimit, tvAccountName, tv_outstanding;
    RatingBar rating_bar;
    private TextView tv_stage;
    Switch cb_user_type_applicable;
    /**
     * Last parsed account response, assigned in getAccountInfo before setEditValues runs; the
     * add-contact button takes cust_id from it and setEditValues takes the customer picture list
     * from it.
     */
    private MyAccountInfo data;
    /**
     * Both organisation fields are filled from the same ORGANISATION_ID preference, defaulting to
     * 0.
     */
    private int organization_id;
    LinearLayout llContactPhone;
    int org_id;
    private String comp_id;
    private String user_id;
    TextView tv_BlockOrder;
    private LinearLayout linear_order_block, linear_creditlinit;
    RecyclerView rvAccountDetails;
    LinearLayout llAccountDetails;
    private DrawerLayout dl;
    TextView tv_userStatus;
    /**
     * Default shared preferences, assigned in init; token, user id, company id and organisation id
     * are read from here at the moment of each request rather than cached.
     */
    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    private SelectPopView poviewClass;
    private String LABEL_Customer;
    /**
     * Root view kept at the end of init; setEditValues looks up its text views through this
     * reference when the network callback arrives.
     */
    View influtedView;
    /**
     * Request code for the gallery pick, matched in onActivityResult; 101 is used separately for
     * the account edit screen.
     */
    private static int RESULT_LOAD_IMAGE = 3;
    /**
     * Empty until an image is picked in onActivityResult; addContact sends whatever path is held
     * here with the contact form.
     */
    String picture_path = "";
    SwitchCompat switch_blockOrderbooking, switch_UserStatus, switch_creditlimit;
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    public ViewPager pager;

    /**
     * Asks for confirmation before saving a changed rating; on confirm it reads the customer id
     * from the host intent (0 when absent) and hands the rating bar and current token to
     * saveCustomerRating.
     */
    private void setRatingAlert(RatingBar ratingBar, CustomerModel model) {
        if (getActivity() != null) {
            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
            pDialog.setTitleText("Rate Customer!")
                    .setContentText("Are you sure to want to rate " + ratingBar.getRating() + "")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Read at click time, so the id reflects the host activity's intent
                            // when the user confirms.
                            int orderId = getActivity().getIntent().getIntExtra("id", 0);
                            saveCustomerRating(orderId, ratingBar, user_id, comp_id, mPRefs.getString("TOKEN", ""));
                            sDialog.dismiss();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
            // The buttons are looked up after show(), since a dialog builds its content view when
            // it is first shown; they are then relabelled and restyled with the round_button
            // drawable.
            pDialog.showCancelButton(true);
            Button btn_ok = pDialog.findViewById(R.id.confirm_button);
            Button btn_cancel = pDialog.findViewById(R.id.cancel_button);
            btn_ok.setText("Ok");
            btn_cancel.setText("Cancel");
            btn_ok.setBackground(getResources().getDrawable(R.drawable.round_button));
            btn_cancel.setBackground(getResources().getDrawable(R.drawable.round_button));
        }
    }

    /**
     * Factory that stores both strings in the argument bundle, so they are restored if the system
     * recreates the fragment.
     */
    public static CustomerInfoNewUI newInstance(String param1, String param2) {
        CustomerInfoNewUI fragment = new CustomerInfoNewUI();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private String mParam2;

    /**
     * Copies the two arguments into fields when arguments were supplied; with no bundle both stay
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates the layout and hands it to init, which wires everything and also starts the first
     * account fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_info_new_ui, container, false);
        view = init(view);
        return view;
    }

    /**
     * Inflates a fresh bottom sheet on each call, writes the route name into it and makes the
     * close icon dismiss it; used by the route row and route icon set up in setEditValues.
     */
    private void setBottomSheet(String routeName) {
        bottomsheet.showWithSheetView(LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_taxview, bottomsheet, false));
        TextView tv_route_name = bottomsheet.findViewById(R.id.tv_route_name);
        tv_route_name.setText(routeName);
        bottomsheet.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomsheet.dismissSheet();
            }
        });
    }

    /**
     * Builds the rating and status titles from the lbl_Customer preference, so a stored label of
     * "Dealer" gives "Dealer Rating" and "Dealer Status"; with no stored label the default gives
     * "Customer Rating".
     */
    private void setLabel(View view) {
        LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
        if (LABEL_Customer != null) {
            LABEL_Customer = LABEL_Customer;
        }
        TextView tv_rating_title = view.findViewById(R.id.tv_rating_title);
        tv_rating_title.setText(LABEL_Customer + " Rating");
        TextView tv_statusName = view.findViewById(R.id.tv_statusName);
        tv_statusName.setText(LABEL_Customer + " Status");
    }

    /**
     * Binds every view, reads the session values, attaches the static listeners, creates the
     * contact and picture adapters, starts getAccountInfo and finally stores the root view for
     * later lookups.
     */
    private View init(View view) {
        TextView title = (TextView) view.findViewById(R.id.txt_subtitle);
        bottomsheet = (BottomSheetLayout) view.findViewById(R.id.bottomsheet);
        rating_bar = view.findViewById(R.id.rating_bar);
        tv_stage = view.findViewById(R.id.tv_stage);
        rvAccountDetails = view.findViewById(R.id.rvAccountDetails);
        llAccountDetails = view.findViewById(R.id.llAccountDetails);
        linear_order_block = view.findViewById(R.id.linear_order_block);
        linear_creditlinit = view.findViewById(R.id.linear_creditlinit);
        llContactPhone = view.findViewById(R.id.llContactPhone);
        switch_blockOrderbooking = view.findViewById(R.id.switch_blockOrderbooking);
        switch_UserStatus = view.findViewById(R.id.switch_UserStatus);
        switch_creditlimit = view.findViewById(R.id.switch_creditlimit);
        tv_BlockOrder = view.findViewById(R.id.tv_BlockOrder);
        tv_userStatus = view.findViewById(R.id.tv_userStatus);
        tvOrderCount = view.findViewById(R.id.tvOrderCount);
        tv_outstanding = view.findViewById(R.id.tv_outstanding);
        tvAccountName = view.findViewById(R.id.tvAccountName);
        tvCreditLimit = view.findViewById(R.id.tvCreditLimit);
        tvSurvey = view.findViewById(R.id.tvSurvey);
        tvBrochure = view.findViewById(R.id.tvBrochure);
        tvSpecialDiscount = view.findViewById(R.id.tvSpecialDiscount);
        tvSupplier = view.findViewById(R.id.tvSupplier);
        tvCreditPeriod = view.findViewById(R.id.tvCreditPeriod);
        llOrders = view.findViewById(R.id.llOrders);
        tvAddAccountInfo = view.findViewById(R.id.tvAddAccountInfo);
        tvAccountInfoPriceTag = view.findViewById(R.id.tvAccountInfoPriceTag);
        tvHederrr = view.findViewById(R.id.tvHederrr);
        titleIndicator = (CirclePageIndicator) view.findViewById(R.id.titleIndicator);
        btn_back_sub = view.findViewById(R.id.btn_back_sub);
        pager = (ViewPager) view.findViewById(R.id.pager);

        title.setText("Account Info");

        ImageButton btn_back = view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(view1 -> {
        });

        // Opens the custom-form viewer for the same customer, passing the intent id and an
        // account_type of "customer".
        view.findViewById(R.id.llViewOtherDetails).setOnClickListener(view1 -> {
            startActivity(new Intent(getContext(), AccountViewCustomeformActivity.class)
                    .putExtra("id", getActivity().getIntent().getIntExtra("id", 0))
                    .putExtra("account_type", "customer")
            );
        });
        // Must come before setLabel and getAccountInfo below, because both read preferences
        // through this field.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        db = DatabaseHandler.getInstance(getContext());
        // User type, organisation, user and company ids are captured once here; the request
        // methods later re-read some of them from preferences directly.
        user_type_id = mPRefs.getInt("USER_TYPE_ID", 1);
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        organization_id = mPRefs.getInt("ORGANISATION_ID", 0);
        dl = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        navMain = (NavigationView) view.findViewById(R.id.navMain);
        // The small back button inside the drawer only closes the right-hand contact drawer.
        btn_back_sub.setOnClickListener(view1 -> {
            dl.closeDrawer(Gravity.RIGHT);
        });
        setLabel(view);

        btn_add_contact = view.findViewById(R.id.btn_add_contact);
        img_contact_profile_pic = view.findViewById(R.id.img_contact_profile_pic);
        edit_contact_person_name = view.findViewById(R.id.edit_contact_person_name);
        edit_contact_person_number = view.findViewById(R.id.edit_contact_person_number);
        edit_contact_person_email = view.findViewById(R.id.edit_contact_person_email);
        edit_user_number = view.findViewById(R.id.edit_user_number);

        // Checking the box copies the current contact number into the user-number field and shows
        // the phone row; unchecking only hides the row and leaves the typed number in place.
        cb_user_type_applicable = view.findViewById(R.id.cb_user_type_applicable);
        cb_user_type_applicable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    edit_user_number.setText(edit_contact_person_number.getText().toString().trim());
                    llContactPhone.setVisibility(View.VISIBLE);
                } else {
                    llContactPhone.setVisibility(View.GONE);
                }
            }
        });

        // Collects the drawer form into string pairs for addContact; cust_id is taken from data,
        // so this relies on getAccountInfo having finished and set data.
        btn_add_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> pairs = new HashMap<>();
                pairs.put("contact_person_name", edit_contact_person_name.getText().toString().trim());
                pairs.put("contact_person_number", edit_contact_person_number.getText().toString().trim());
                pairs.put("contact_person_email", edit_contact_person_email.getText().toString().trim());
                mPRefs.getInt("CUSTOMER_ID", 0);
                pairs.put("cust_id", data.extraDetails.custId);
                // user_type_applicable is sent as "1" together with user_number when the box is
                // checked, otherwise as "0" with no user_number key.
                if (cb_user_type_applicable.isChecked()) {
                    pairs.put("user_type_applicable", "1");
                    pairs.put("user_number", edit_user_number.getText().toString().trim());
                } else pairs.put("user_type_applicable", "0");
                addContact(pairs, user_id);
            }
        });


        // Requests write storage first (request code 2), then read storage (code 3), one per tap;
        // the picker opens only when both permissions are already granted.
        img_contact_profile_pic.setOnClickListener(view1 -> {
            int permission1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else if (permission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
            } else {
                selectImage();
            }
        });
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Horizontal list of contact cards; it starts empty and is filled by getAccountInfo
        // through addAll.
        accountInfoAdapter = new AccountInfoAdapter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvAccountDetails.setLayoutManager(layoutManager);
        rvAccountDetails.setAdapter(accountInfoAdapter);
        // The offscreen limit is set to the adapter's page count so every picture page stays
        // loaded; setEditValues repeats this after adding the customer's pictures.
        productSlidingImageAdapter = new ProductSlidingImageAdapter(getContext(), mPRefs);
        pager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());
        pager.setAdapter(productSlidingImageAdapter);
        titleIndicator.setViewPager(pager);

        // Started after the adapters and views exist, because its UI-thread callback fills them.
        getAccountInfo();

        llOrders.setOnClickListener(view12 -> {
        });


        // Stored before returning; the fetch callback runs on the UI thread after this method has
        // returned, so the reference is set by then.
        influtedView = view;
        return view;
    }

    // Shows rating, outstanding amount, status and the blacklist / credit limit switches of the customer
    private void setUserStatus(MyAccountInfo info) {
        // The local record is looked up by the host intent id; when none exists the else branch at
        // the end hides both the blacklist and credit-limit rows.
        CustomerModel model = db.getCustomerDetails(getActivity().getIntent().getIntExtra("id", 0));
        if (model != null) {
            // The stored rating is applied before the listener is attached, so filling in the
            // initial value does not open the confirmation dialog.
            rating_bar.setRating(model.getCustomer_rating());
            // Any later rating change opens the confirmation dialog when online, otherwise only
            // shows the no-internet dialog.
            rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    if (Utils.isOnline(getContext())) {
                        setRatingAlert(ratingBar, model);
                    } else {
                        Utils.showDialog(getActivity(), getString(R.string.no_internet));
                    }
                }
            });
            // Outstanding amount shows the locally stored pending amount, or 0 when there is no
            // credit record; for example a stored 1250.5 shows "1250.5".
            CustomerModel creditModel = db.getCustomer_CreditValues(model.getCust_id());
            float pedding_amount = 0;
            if (creditModel != null && creditModel.getPedding_amount() != 0) {
                pedding_amount = creditModel.getPedding_amount();
            } else {
                pedding_amount = 0;
            }
            tv_outstanding.setText("" + pedding_amount);
            // The switch is only touched when the server sent a status name; it is checked for
            // "active" in any letter case, so "Active" checks it and "Inactive" unchecks it.
            if (info != null && info.extraDetails != null && info.extraDetails.statusName != null) {
                switch_UserStatus.setChecked(info != null &&
                        info.extraDetails != null &&
                        info.extraDetails.statusName != null &&
                        info.extraDetails.statusName.equalsIgnoreCase("active") ? true : false);
            }
            // For type 4 the switch is locked; for other types a tap sends the opposite of the
            // locally stored status name, so a stored "active" sends "inactive" and anything else
            // sends "active".
            if (user_type_id != 4) {
                switch_UserStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isOnline(getActivity())) {
                            changeStatus(getActivity().getIntent().getIntExtra("id", 0), model.getStatus_name().toLowerCase().equalsIgnoreCase("active") ? "inactive" : "active", user_id,
                                    comp_id, mPRefs.getString("TOKEN", ""));
                        } else {
                            Utils.showDialog(getActivity(), getString(R.string.no_internet));
                        }
                    }
                });
            } else {
                switch_UserStatus.setClickable(false);
                switch_UserStatus.setEnabled(false);
            }


            // For user types 4, 6, 7 and 8 both rows are hidden and no switch listeners are
            // attached below.
            if (user_type_id == 4 ||
                    user_type_id == 6 ||
                    user_type_id == 8 ||
                    user_type_id == 7) {
                linear_order_block.setVisibility(View.GONE);
                linear_creditlinit.setVisibility(View.GONE);
            } else {
                // The blacklist row appears only when is_account_blacklists is 1, and its switch
                // mirrors is_blacklisted.
                if (model.getIs_account_blacklists() == 1) {
                    linear_order_block.setVisibility(View.VISIBLE);
                    if (model.getIs_blacklisted() == 1) {
                        switch_blockOrderbooking.setChecked(true);
                    } else {
                        switch_blockOrderbooking.setChecked(false);
                    }
                } else {
                    linear_order_block.setVisibility(View.GONE);
                }


                // The credit-limit row appears only when is_pass_credit_limits is 1, and its
                // switch mirrors is_apply_credit_limit.
                if (model.getIs_pass_credit_limits() == 1) {
                    linear_creditlinit.setVisibility(View.VISIBLE);

                    if (model.getIs_apply_credit_limit() == 1) {
                        switch_creditlimit.setChecked(true);
                    } else {
                        switch_creditlimit.setChecked(false);
                    }
                } else {
                    linear_creditlinit.setVisibility(View.GONE);

                }
                // In a click listener isChecked already holds the new state, so turning the switch
                // on sends status "true" and turning it off sends "false"; flag "2" makes
                // LabelServerCall update the local credit values.
                switch_creditlimit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (switch_creditlimit.isChecked()) {
                            JSONObject mJsonObject = null;
                            try {
                                mJsonObject = new JSONObject();
                                JSONObject insideRequest = null;
                                insideRequest = new JSONObject();
                                insideRequest.put("cust_id", model.getCust_id());
                                insideRequest.put("status", "true");
                                insideRequest.put("type", "customer");

                                // Relative path with the session ids in the query; LabelServerCall
                                // prefixes it with the base URL and "api/".
                                String serverapi = "credit/limit/customer/credit/limit/apply" + "?logged_in_userid=" + user_id + "&comp_id=" + comp_id;
                                // The request body wraps cust_id, status and type under a single
                                // "customers" object.
                                mJsonObject.put("customers", insideRequest);
                                LabelServerCall(mJsonObject.toString(), serverapi, "2", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            JSONObject mJsonObject = null;
                            try {
                                mJsonObject = new JSONObject();
                                JSONObject insideRequest = null;
                                insideRequest = new JSONObject();
                                insideRequest.put("cust_id", model.getCust_id());
                                insideRequest.put("status", "false");
                                insideRequest.put("type", "customer");
                                String serverapi = "credit/limit/customer/credit/limit/apply" + "?logged_in_userid=" + user_id + "&comp_id=" + comp_id;
                                mJsonObject.put("customers", insideRequest);
                                LabelServerCall(mJsonObject.toString(), serverapi, "2", false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Same request shape as the credit switch but to the blacklist path, with flag "1"
                // so LabelServerCall updates the local blacklist values.
                switch_blockOrderbooking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (switch_blockOrderbooking.isChecked()) {
                            JSONObject mJsonObject = null;
                            try {
                                mJsonObject = new JSONObject();
                                JSONObject insideRequest = null;
                                insideRequest = new JSONObject();
                                insideRequest.put("cust_id", model.getCust_id());
                                insideRequest.put("status", "true");
                                insideRequest.put("type", "customer");
                                String serverapi = "/credit/limit/customer/blacklist/app?logged_in_userid=" + user_id + "&comp_id=" + comp_id;
                                mJsonObject.put("customers", insideRequest);
                                LabelServerCall(mJsonObject.toString(), serverapi, "1", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            JSONObject mJsonObject = null;
                            try {
                                mJsonObject = new JSONObject();
                                JSONObject insideRequest = null;
                                insideRequest = new JSONObject();
                                insideRequest.put("cust_id", model.getCust_id());
                                insideRequest.put("status", "false");
                                insideRequest.put("type", "customer");
                                String serverapi = "/credit/limit/customer/blacklist/app?logged_in_userid=" + user_id + "&comp_id=" + comp_id;
                                mJsonObject.put("customers", insideRequest);
                                LabelServerCall(mJsonObject.toString(), serverapi, "1", false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                });


            }
        } else {
            // No local customer record, so neither toggle row can be shown or wired.
            linear_order_block.setVisibility(View.GONE);
            linear_creditlinit.setVisibility(View.GONE);
        }
    }


    /**
     * Runs setUserStatus first, so the rating, outstanding amount and toggles come from the local
     * database even when the server object is null; each later block fills only the section whose
     * server object is present.
     */
    void setEditValues(final MyAccountInfo myAccountInfo) {
        setUserStatus(myAccountInfo);
        if (myAccountInfo == null ||
                myAccountInfo.accountInfo == null) {
            return;
        }
        if (myAccountInfo.accountInfo.activities != null) {
            // Text views are found again through the stored root view rather than the fields bound
            // in init.
            TextView tvOrderCount = influtedView.findViewById(R.id.tvOrderCount);
            tvOrderCount.setText(String.valueOf(myAccountInfo.accountInfo.activities.orders));
            TextView tvSurvey = influtedView.findViewById(R.id.tvSurvey);
            tvSurvey.setText(String.valueOf(myAccountInfo.accountInfo.activities.survery));
            TextView tvBrochure = influtedView.findViewById(R.id.tvBrochure);
            tvBrochure.setText(String.valueOf(myAccountInfo.accountInfo.activities.brouchers));
        }
        if (myAccountInfo.accountInfo.others != null) {
            TextView tv_priceListname = influtedView.findViewById(R.id.tv_priceListname);
            tv_priceListname.setText(myAccountInfo.accountInfo.others.priceList);
            TextView tvSuppliercnt = influtedView.findViewById(R.id.tvSuppliercnt);
            tvSuppliercnt.setText(myAccountInfo.accountInfo.others.supplier);
            TextView tv_assSalesmancnt = influtedView.findViewById(R.id.tv_assSalesmancnt);
            tv_assSalesmancnt.setText(String.valueOf(myAccountInfo.accountInfo.others.salesmanAssign));
            TextView tvCreditLimit = influtedView.findViewById(R.id.tvCreditLimit);
            tvCreditLimit.setText(myAccountInfo.accountInfo.others.creditLimit);

            TextView tv_On_Account = influtedView.findViewById(R.id.tv_On_Account);
            tv_On_Account.setText("" + myAccountInfo.accountInfo.others.on_account_amount);
        }
        if (myAccountInfo.accountDetails != null) {
            TextView tv_stage = influtedView.findViewById(R.id.tv_stage);
            tv_stage.setText(myAccountInfo.accountDetails.stage);
            TextView tv_closing_percentage = influtedView.findViewById(R.id.tv_closing_percentage);
            tv_closing_percentage.setText(myAccountInfo.accountDetails.closing_percentage);
            TextView tv_number_of_vehicle = influtedView.findViewById(R.id.tv_number_of_vehicle);
            tv_number_of_vehicle.setText("" + myAccountInfo.accountDetails.number_of_vehicle);
        }
        if (myAccountInfo.extraDetails != null) {
            ImageButton user_status_img = influtedView.findViewById(R.id.user_status_img);
            // The status icon is ic_checkin_right for an "active" status in any case and
            // ic_check_out otherwise, including when the status is null.
            user_status_img.setImageDrawable((myAccountInfo.extraDetails.statusName != null && myAccountInfo.extraDetails.statusName.equalsIgnoreCase("active")) ? getResources().getDrawable(R.drawable.ic_checkin_right) : getResources().getDrawable(R.drawable.ic_check_out));
            TextView tv_user_status = influtedView.findViewById(R.id.tv_user_status);
            tv_user_status.setText(myAccountInfo.extraDetails.statusName);
            TextView tv_createonDate = influtedView.findViewById(R.id.tv_createonDate);
            tv_createonDate.setText(myAccountInfo.extraDetails.addDt);
            TextView tv_createBy = influtedView.findViewById(R.id.tv_createBy);
            tv_createBy.setText(myAccountInfo.extraDetails.userFname);

            // Reads pictures through the data field, which getAccountInfo points at this same
            // object before calling here; the pager and indicator are then reattached so they pick
            // up the new page count.
            productSlidingImageAdapter.addData(data.extraDetails.custPicLst);
            pager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());
            pager.setAdapter(productSlidingImageAdapter);
            titleIndicator.setViewPager(pager);
        }
        // The address is resolved only when both coordinates are non-empty; an IOException from
        // the lookup is printed and the geo-location text stays as it was.
        if (myAccountInfo.extraDetails != null &&
                myAccountInfo.extraDetails.custLatitude != null &&
                myAccountInfo.extraDetails.custLongitude != null &&
                !myAccountInfo.extraDetails.custLatitude.isEmpty() && !myAccountInfo.extraDetails.custLongitude.isEmpty()) {
            try {
                TextView tv_geoLocation = influtedView.findViewById(R.id.tv_geoLocation);
                tv_geoLocation.setText(Utils.getAddress(Double.valueOf(myAccountInfo.extraDetails.custLatitude),
                        Double.valueOf(myAccountInfo.extraDetails.custLongitude), getContext()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Route name and its bottom sheet need accountDetails; both the route row and the route
        // icon open the same sheet.
        if (myAccountInfo.accountDetails == null) {
            return;
        }
        TextView tv_routeName = influtedView.findViewById(R.id.tv_routeName);
        tv_routeName.setText(myAccountInfo.accountDetails.routeName);
        influtedView.findViewById(R.id.layout_routeName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBottomSheet(myAccountInfo.accountDetails.routeName);
            }
        });
        influtedView.findViewById(R.id.img_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBottomSheet(myAccountInfo.accountDetails.routeName);
            }
        });
    }

    /**
     * Fetches the account for the host intent id on a new thread and posts parsing and view
     * updates back to the UI thread; called from init, after an edit returns, after a contact is
     * added and when the add-contact drawer opens.
     */
    void getAccountInfo() {
        if (Utils.isOnline(getActivity())) {
            Utils.showProgressDialog(getContext(), "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int customerId = getActivity().getIntent().getIntExtra("id", 0);
                    // The last argument is passed as the literal string "0", and the organisation
                    // id is turned into a string by concatenation.
                    final String strRes = WebAccess.getInfoDetails(mPRefs.getString("TOKEN", ""), mPRefs.getString("USER_ID", ""), mPRefs.getString("COMPANY_ID", ""), "" + mPRefs.getInt("ORGANISATION_ID", 0), "" + customerId, "0");
                    Log.e("# strRes", mPRefs.getString("USER_ID", "") + " " + mPRefs.getString("COMPANY_ID", "") +
                            " " + mPRefs.getInt("ORGANISATION_ID", 0) + " " + customerId + " " + "0");
                    // An empty reply only closes the progress dialog; a non-empty one is handled
                    // only while the fragment still has an activity.
                    if (!Utils.isEmpty(strRes)) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Utils.dismissProgressDialog();
                                        JSONObject response = new JSONObject(strRes);
                                        // An "error" key or success false shows the error text; a
                                        // success false reply without an "error" key makes
                                        // getString throw, and the catch below only closes the
                                        // progress dialog.
                                        if (response.has("error") || (response.has("success") && !(response.getBoolean("success")))) {
                                            String error = response.getString("error");
                                            Utils.showDialog(getActivity(), error);
                                            return;
                                        }
                                        // A separate status false reply shows its "message" text
                                        // instead.
                                        if (response.has("status") && !(response.getBoolean("status"))) {
                                            String error = response.getString("message");
                                            Utils.showDialog(getActivity(), error);
                                            return;
                                        }

                                        Log.e("getAccountInfo #", strRes);
                                        MyAccountInfo accountInfo = new Gson().fromJson(strRes, new TypeToken<MyAccountInfo>() {
                                        }.getType());
                                        // When the customer's own user has both a name and a
                                        // number, it is appended as an extra contact card with its
                                        // email and user-type flag, so it is listed with the other
                                        // contact persons.
                                        MyAccountInfo.CustomerContactDetail_ details = new MyAccountInfo.CustomerContactDetail_();
                                        if (accountInfo != null) {

                                            data = accountInfo;
                                            if (accountInfo != null &&
                                                    accountInfo.accountInfo != null &&
                                                    accountInfo.extraDetails != null &&
                                                    accountInfo.extraDetails.custUserName != null &&
                                                    !accountInfo.extraDetails.custUserName.isEmpty() &&
                                                    accountInfo.extraDetails.custUserNumber != null &&
                                                    !accountInfo.extraDetails.custUserNumber.isEmpty()) {
                                                details.contactPersonName = accountInfo.extraDetails.custUserName;
                                                details.contactPersonNumber = accountInfo.extraDetails.custUserNumber;
                                                details.contactPersonEmail = accountInfo.extraDetails.custUserEmail;
                                                details.custUserTypeUserApplicable = accountInfo.extraDetails.custUserTypeUserApplicable;
                                                accountInfo.accountInfo.customerContactDetails.add(details);

                                            }
                                            // Fills the detail sections first; the account name
                                            // and the contact list are set afterwards from the
                                            // same object.
                                            setEditValues(accountInfo);
                                            if (data != null &&
                                                    data.accountInfo != null) {
                                                // Non-empty names are title-cased through
                                                // Utils.upperCaseAllFirst; otherwise the
                                                // concatenation shows "" for an empty name and the
                                                // text "null" for a null one.
                                                if (data.accountInfo.accountName != null && !data.accountInfo.accountName.isEmpty()) {
                                                    tvAccountName.setText(Utils.upperCaseAllFirst(data.accountInfo.accountName));
                                                } else {
                                                    tvAccountName.setText("" + data.accountInfo.accountName);
                                                }
                                            }
                                            if (accountInfo.accountInfo != null) {
                                                accountInfoAdapter.addAll(accountInfo.accountInfo.customerContactDetails);
                                            }
                                            // The edit screen receives the raw JSON reply as
                                            // "data" with isUpdate true; request code 101 makes
                                            // onActivityResult refetch when it returns.
                                            llAccountDetails.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(getContext(), AddAccountActivity.class);
                                                    intent.putExtra("data", strRes);
                                                    intent.putExtra("isUpdate", true);
                                                    intent.putExtra("account_type", "customer");
                                                    intent.putExtra("id", getActivity().getIntent().getIntExtra("id", 0));
                                                    startActivityForResult(intent, 101);
                                                }
                                            });

                                            // These listeners are set again after every successful
                                            // fetch, replacing the previous ones; opening the
                                            // drawer clears the form and refetches the account.
                                            tvAddAccountInfo.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dl.openDrawer(Gravity.RIGHT);
                                                    edit_contact_person_name.setText("");
                                                    edit_contact_person_number.setText("");
                                                    edit_contact_person_email.setText("");
                                                    edit_user_number.setText("");
                                                    getAccountInfo();
                                                }
                                            });
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Utils.dismissProgressDialog();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                        Utils.dismissProgressDialog();
                                    }
                                }
                            });
                        }
                    } else {
                        Utils.dismissProgressDialog();
                    }
                }
            }).start();
        } else {
            Utils.showDialog(getActivity(), getString(R.string.no_internet));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the edit screen refetches, whatever the result code.
        if (requestCode == 101) {
            getAccountInfo();
        }
        // Only a successful gallery pick with data is handled; the picture's file path is read
        // from the MediaStore DATA column of the returned uri.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // The cursor is moved to its first row before reading, since the query returns one row
            // for the picked image.
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            img_contact_profile_pic.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            System.out.println(" picture path!!!!!!!!!!!!! " + picturePath);
            File file = new File(picturePath);
            // Remembered so the next addContact call uploads this file; the preview is set again
            // only if the file exists on disk.
            picture_path = picturePath;
            if (file.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                img_contact_profile_pic.setImageBitmap(myBitmap);
            }
        }
    }


    /**
     * Sends the contact form and the remembered picture path on a background thread; the reply's
     * message is shown, the drawer closed and the account refetched so the new contact appears.
     */
    void addContact(Map<String, String> pairs, String user_id) {
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            public void run() {
                // Company, logged-in user and organisation come from preferences at call time,
                // while user_id is the value passed in by the caller.
                final String strRes = WebAccess.addContactAndUser(pairs, "customer/contact-person/add" + "?comp_id=" + mPRefs
                        .getString("COMPANY_ID", "")
                        + "&logged_in_userid=" + mPRefs.getString("USER_ID", "")
                        + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0)
                        + "&user_id=" + user_id, picture_path, mPRefs.getString("TOKEN", ""));
                Log.e("addContact #", ("user/edit/form" + "?comp_id=" + mPRefs
                        .getString("COMPANY_ID", "")
                        + "&logged_in_userid=" + mPRefs.getString("USER_ID", "")
                        + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0)
                        + "&user_id=" + user_id) + picture_path);
                Log.e("pairs", new Gson().toJson(pairs));
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (strRes != null) {
                                Utils.dismissProgressDialog();
                                Log.e("addContact strRes #", strRes);
                                AddContacts addContacts = new Gson().fromJson(strRes, new TypeToken<AddContacts>() {
                                }.getType());
                                // The message is taken from the nested response object when
                                // present, otherwise from the top-level message field.
                                if (addContacts.response != null) {
                                    Toast.makeText(getContext(), addContacts.response.message, Toast.LENGTH_SHORT).show();
                                    dl.closeDrawer(Gravity.RIGHT);
                                } else {
                                    Toast.makeText(getContext(), addContacts.message, Toast.LENGTH_SHORT).show();
                                    dl.closeDrawer(Gravity.RIGHT);
                                }
                                getAccountInfo();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.dismissProgressDialog();
                        }
                        // Closes the progress dialog on every path, including a null reply, which
                        // skips the parsing block above.
                        Utils.dismissProgressDialog();
                    }
                });
            }
        }).start();
    }

    /**
     * Offers only a gallery choice or cancel; the gallery choice starts ACTION_PICK on external
     * images with RESULT_LOAD_IMAGE so onActivityResult receives the picture.
     */
    private void selectImage() {
        final CharSequence[] options = {"Choose from Gallery", "Cancel"};
        AlertDialog.Builder builderPhoto = new AlertDialog.Builder(getContext());
        builderPhoto.setTitle("Add Photo!");
        builderPhoto.setItems(options, (dialog, item) -> {
            if (options[item].equals("Choose from Gallery")) {
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(i, RESULT_LOAD_IMAGE);
            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builderPhoto.show();
    }

    /**
     * Sends the status change as a GET on a new thread; on success the local customer status is
     * updated with the same action value, a toast shows the server message and a back press leaves
     * the screen.
     */
    void changeStatus(int customerId, String action, String user_id, String comp_id, String token) {
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String strRes = WebAccess.executeGetRequest("customer/action?id=" + customerId + "&val=" + action + "&logged_in_userid=" + user_id + "&comp_id=" + comp_id, token);
                if (strRes != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(strRes);
                        // A reply with success false only closes the progress dialog, leaving the
                        // switch as the user set it.
                        if (jsonObject.getBoolean("success")) {
                            final String message = jsonObject.getJSONObject("response").getString("message");
                            db.changeCustStatus(customerId, action, action);
                            Utils.dismissProgressDialog();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    getActivity().onBackPressed();
                                }
                            });
                        }
                        Utils.dismissProgressDialog();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.dismissProgressDialog();
                    }
                } else {
                    Utils.dismissProgressDialog();
                }

            }
        }).start();
    }

    /**
     * Posts the rating through Retrofit when the ISLOGIN preference is true; the bar's float value
     * is sent as text, so 3.5 stars sends "3.5", with key "1" and format "json".
     */
    public void saveCustomerRating(final int customerId, RatingBar ratingBar, String userId, String companyId, String token) {
        Utils.showProgressDialog(getContext(), "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        if (mPRefs.getBoolean("ISLOGIN", false)) {
            String ratingValue = ratingBar.getRating() + "";
            String key = "1";
            // The bearer token is read from preferences here.
            Call<ResponseBody> response = apiService.addCustomerRating("Bearer " + mPRefs.getString("TOKEN", ""), companyId, userId, customerId, ratingValue, key, "json");
            response.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    Log.d("url", call.request().url().toString());
                    Log.d("Response Code Jordan ", String.valueOf(response.code()));
                    // Only HTTP 200 replies are parsed; the local rating is stored only when the
                    // JSON status is true, while the success toast follows any parsed 200 reply.
                    if (response.code() == 200) {
                        try {
                            System.out.println("response " + response.body().toString());
                            // An OkHttp response body can be read only once, so the body text is
                            // taken a single time here and parsed from this string.
                            String resStr = response.body().string();
                            JSONObject object = new JSONObject(resStr);
                            if (object.getBoolean("status")) {
                                db.updateCustmerRating(customerId, ratingBar.getRating());
                            }

                            Toast.makeText(getContext(), "Updated Successfully", Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                    Utils.dismissProgressDialog();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    Utils.dismissProgressDialog();
                }
            });
        }
    }


    /**
     * Posts a JSON body with Volley to the base URL plus "api/" plus the given path; when the
     * reply's status is true, flag "1" stores checkValue as the local blacklist state and any
     * other flag stores it as the local credit-limit state.
     */
    private void LabelServerCall(final String mRequestBody, String server_api, final String flag, boolean checkValue) {
        Utils.showProgressDialog(getContext(), "");
        System.out.println("Send to Servre " + server_api + "Paramter " + mRequestBody);
        String url = WebAccess.BASE_URL + "api/";
        // Both listeners close the progress dialog; any non-true status, error response or timeout
        // shows the generic failure toast.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url + server_api,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.v("LOG_VOLLEY ", response);
                        Utils.dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("status")) {
                                if (flag.equals("1")) {
                                    db.UpdateCustomer_BlackListValues(getActivity().getIntent().getIntExtra("id", 0), checkValue);
                                } else {
                                    db.UpdateCustomer_CreditValues(getActivity().getIntent().getIntExtra("id", 0), checkValue);
                                }
                                Toast.makeText(getContext(), "Updated Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgressDialog();
                Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                NetworkResponse networkResponse = error.networkResponse;
                Log.e("LOG_VOLLEY", error.toString());
            }
        }) {
            // The bearer token is read from preferences when Volley builds the request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", "Bearer " + mPRefs.getString("TOKEN", ""));
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // The body is sent as UTF-8 bytes, or with no body when the string is null.
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // Caching is off and the socket timeout is 2000 ms, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setShouldCache(false);
        int MY_SOCKET_TIMEOUT_MS = 2000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, // maxNumRetrys
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        Volley.newRequestQueue(getContext()).add(stringRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Callback type with one method that receives the contact to edit; the fragment's own
     * setUserEdit has the same signature.
     */
    public interface OnFragmentInteractionListener {
        void setUserEdit(MyAccountInfo.CustomerContactDetail_ customerContactDetail);
    }

    RoundedImageView img_contact_profile_pic;

    public void onButtonPressed(Uri uri) {
    }

    /**
     * Opens the drawer with the given contact's name, number and email; the user-type box is
     * checked only when custUserTypeUserApplicable is 1.
     */
    public void setUserEdit(MyAccountInfo.CustomerContactDetail_ customerContactDetail) {
        // Open Drawer to show here
        dl.openDrawer(Gravity.RIGHT);
        edit_contact_person_name.setText(customerContactDetail.contactPersonName);
        edit_contact_person_number.setText(customerContactDetail.contactPersonNumber);
        edit_contact_person_email.setText(customerContactDetail.contactPersonEmail);

        if (customerContactDetail.custUserTypeUserApplicable == 1) {
            // setChecked fires the box's listener from init, which copies the number field and
            // shows or hides the phone row.
            cb_user_type_applicable.setChecked(true);
        } else {
            cb_user_type_applicable.setChecked(false);
        }
        // The user-number field is then overwritten with the contact's number in either case.
        edit_user_number.setText(customerContactDetail.contactPersonNumber);
        //Load Pic
        Picasso.with(getContext()).load(customerContactDetail.contactPersonImage)
                .error(R.drawable.ic_profile)
                .into(img_contact_profile_pic, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d("TAG", "onSuccess");
                    }

                    @Override
                    public void onError() {
                    }
                });

    }
}
