/*
 * Shows one customer's details from the local database: name, status, route, creation date,
 * geolocation, discount, a swipeable picture pager and counts of assigned suppliers and salesmen.
 * The customer id comes from the host activity's intent extra "id" in init. onResume reloads
 * everything and re-registers a local broadcast receiver, so an "update_customer" broadcast
 * refreshes the screen. Status changes and geolocation resets run WebAccess GET calls on
 * background threads and post results back through runOnUi. The blacklist and credit-limit
 * switches send JSON POSTs through Volley in LabelServerCall. When the server reports success,
 * each action also writes the change to the local database, so a later reload shows it.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.EditCustomerActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCustomerInfoFragment extends Fragment implements View.OnClickListener {
    private ImageButton btn_edit;
    private TextView txt_status;
    private TextView txt_date;
    private TextView txt_createdby;
    private TextView txt_discount_value;
    private TextView txt_route_name, tv_route_name;
    private TextView txt_title;
    private TextView txt_assign_supplier;
    private TextView txt_assign_salesman;
    private TextView txt_geoLocationValues;
    private TextView tv_reset;
    private ImageButton check_status;
    private Button btn_delete_customer;
    SwitchCompat toggle_creditlimit, toggle_blacklist;
    RelativeLayout rel_blacklist_customer, rel_creditLimit;

    /**
     * Key for every database lookup and server call; set in init from the intent extra "id", and 0
     * when that extra is absent.
     */
    int cust_id;
    /**
     * Default shared preferences, holding the user and company ids, the bearer token and the
     * customizable labels for supplier, salesman, customer and route.
     */
    private SharedPreferences mPRefs;
    private String user_id, comp_id;

    /**
     * Static, so it is shared by every instance of this fragment; the indicator's page listener
     * stores the selected page index here.
     */
    private static int currentPage = 0;
    /**
     * Rebuilt on each onResume; each entry is one image URL and becomes one pager page.
     */
    private ArrayList<String> ImagesArrayString;
    /**
     * Static, so a newly created instance's init replaces the pager any earlier instance stored
     * here.
     */
    private static ViewPager mPager;
    CirclePageIndicator indicator;
    /**
     * Customer loaded on the last onResume; null when the database has no row for cust_id, which
     * onClick checks before changing status.
     */
    CustomerModel model;
    private DatabaseHandler db;

    private static int NUM_PAGES;
    /**
     * Read once in onCreateView, with 0 when unset; a value of 4 hides the geolocation reset link.
     */
    private int user_type_id;
    /**
     * Created anew on each onResume and unregistered in onPause or before being replaced, so at
     * most one instance from this fragment is registered at a time.
     */
    private BroadcastReceiver broadcastReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_customer_info, container, false);
        // The database handler and preferences must be ready before init, because init reads label
        // preferences through mPRefs.
        db = DatabaseHandler.getInstance(getActivity());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        user_id=mPRefs.getString("USER_ID","");
        comp_id=mPRefs.getString("COMPANY_ID","");
        user_type_id=mPRefs.getInt("USER_TYPE_ID",0);


        init(rootView);
        return rootView;
    }

    /**
     * Shows or hides the two account switches according to the customer's flags, sets their
     * checked state from the stored values, and attaches listeners that send the new state to the
     * server.
     */
    private void setAccountSetting(CustomerModel model) {
        // Blacklist and credit-limit toggles are shown only for user types other than 4, 6, 7 and 8,
        // and only when the customer's account settings enable them.
     int id=   mPRefs.getInt("USER_TYPE_ID",1);
        if((id!=4)&&(id!=6)&&(id!=8)&&(id!=7)){
            if(model.getIs_account_blacklists()==1){
                rel_blacklist_customer.setVisibility(View.VISIBLE);
                if(model.getIs_blacklisted()==1){
                    toggle_blacklist.setChecked(true);
                }else {
                    toggle_blacklist.setChecked(false);
                }
            }else {
                rel_blacklist_customer.setVisibility(View.GONE);
            }

            if(model.getIs_pass_credit_limits()==1){
                rel_creditLimit.setVisibility(View.VISIBLE);
                if(model.getIs_apply_credit_limit()==1){
                    toggle_creditlimit.setChecked(true);
                }else {
                    toggle_creditlimit.setChecked(false);
                }
            }else {
                rel_creditLimit.setVisibility(View.GONE);
            }
            // A SwitchCompat flips before its click listener runs, so isChecked reports the state
            // the user just chose. This listener replaces any listener set on an earlier resume.
            toggle_creditlimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(toggle_creditlimit.isChecked()){
                        try {
                            JSONObject mainObject=new JSONObject();
                            JSONObject CheckJsonObject=new JSONObject();
                            CheckJsonObject.put("cust_id",model.getCust_id());
                            CheckJsonObject.put("status","true");
                            CheckJsonObject.put("type","customer");
                            // This path is relative; LabelServerCall prefixes WebAccess.BASE_URL
                            // plus "api/", and the user and company ids go in the query string.
                            String URL="credit/limit/customer/credit/limit/apply"+"?logged_in_userid="+user_id+"&comp_id="+comp_id;
                            mainObject.put("customers",CheckJsonObject);
                            // Flag "2" makes LabelServerCall write the credit-limit value locally.
                            // The boolean is the value stored there only if the server reports
                            // success.
                            LabelServerCall(mainObject.toString(),URL,"2",true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }else {

                        try {
                            JSONObject mainObject=new JSONObject();
                            JSONObject CheckJsonObject=new JSONObject();
                            CheckJsonObject.put("cust_id",model.getCust_id());
                            CheckJsonObject.put("status","false");
                            CheckJsonObject.put("type","customer");
                            String URL="credit/limit/customer/credit/limit/apply"+"?logged_in_userid="+user_id+"&comp_id="+comp_id;
                            mainObject.put("customers",CheckJsonObject);
                            // Same request as the checked branch, but with status "false", so the
                            // local credit-limit value becomes false on success.
                            LabelServerCall(mainObject.toString(),URL,"2",false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // Same pattern as the credit-limit switch, except for the blacklist path and flag "1",
            // which selects the local blacklist update.
            toggle_blacklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(toggle_blacklist.isChecked()){
                        try {
                            JSONObject mainObject=new JSONObject();
                            JSONObject CheckJsonObject=new JSONObject();
                            CheckJsonObject.put("cust_id",model.getCust_id());
                            CheckJsonObject.put("status","true");
                            CheckJsonObject.put("type","customer");
                            String URL="/credit/limit/customer/blacklist/app"+"?logged_in_userid="+user_id+"&comp_id="+comp_id;
                            mainObject.put("customers",CheckJsonObject);
                            LabelServerCall(mainObject.toString(),URL,"1",true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        try {
                            JSONObject mainObject=new JSONObject();
                            JSONObject CheckJsonObject=new JSONObject();
                            CheckJsonObject.put("cust_id",model.getCust_id());
                            CheckJsonObject.put("status","false");
                            CheckJsonObject.put("type","customer");
                            String URL="/credit/limit/customer/blacklist/app"+"?logged_in_userid="+user_id+"&comp_id="+comp_id;
                            mainObject.put("customers",CheckJsonObject);
                            LabelServerCall(mainObject.toString(),URL,"1",false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        }else {
            rel_blacklist_customer.setVisibility(View.GONE);
            rel_creditLimit.setVisibility(View.GONE);
        }

    }

    /**
     * Binds every view, sets the label texts from preferences and reads the customer id. Customer
     * data is filled in later by onResume.
     */
    void init(View view) {
        btn_delete_customer = (Button) view.findViewById(R.id.btn_delete_customer);
        txt_createdby = (TextView) view.findViewById(R.id.txt_created_by);
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        tv_route_name = (TextView) view.findViewById(R.id.tv_route_name);
        txt_route_name = (TextView) view.findViewById(R.id.txt_route_name);
        txt_assign_salesman = (TextView) view.findViewById(R.id.txt_assign_salesman);
        txt_assign_supplier = (TextView) view.findViewById(R.id.txt_assign_supplier);
        check_status = (ImageButton) view.findViewById(R.id.check_status);
        txt_status = (TextView) view.findViewById(R.id.txt_status);
        btn_edit = (ImageButton) view.findViewById(R.id.btn_edit);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_discount_value = (TextView) view.findViewById(R.id.txt_discount_value);
        txt_geoLocationValues = (TextView) view.findViewById(R.id.txt_geoLocationValues);
        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        mPager = (ViewPager) view.findViewById(R.id.pager);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        rel_blacklist_customer=(RelativeLayout) view.findViewById(R.id.rel_blacklist_customer);
        toggle_creditlimit=(SwitchCompat) view.findViewById(R.id.toggle_creditlimit);
        toggle_blacklist=(SwitchCompat) view.findViewById(R.id.toggle_blacklist);
        rel_creditLimit=(RelativeLayout) view.findViewById(R.id.rel_creditLimit);

        TextView txt_supplier = (TextView) view.findViewById(R.id.txt_supplier);
        // With no "lbl_Supplier" preference stored, the text reads "Supplier Assigned"; the
        // salesman label below follows the same rule.
        txt_supplier.setText(mPRefs.getString("lbl_Supplier", "Supplier") + " Assigned");
        TextView txt_salesman = (TextView) view.findViewById(R.id.txt_salesman);
        txt_salesman.setText(mPRefs.getString("lbl_Salesman", "Salesman") + " Assigned");

        btn_edit.setOnClickListener(this);
        // Starting label only; once a customer row loads, onResume replaces it with the
        // status-based Active or Inactive text.
        btn_delete_customer.setText(MessageFormat.format("Delete {0}", mPRefs.getString("lbl_Customer", "Customer")));
        btn_delete_customer.setOnClickListener(this);
        // Reads from the host activity's intent, so every fragment in that activity sees the same
        // id.
        cust_id = getActivity().getIntent().getIntExtra("id", 0);

        // Turns a 5 dp radius into pixels; at density 2.0 the indicator dots get a 10 px radius.
        float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(5 * density);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // The indicator sits between the pager and this listener, so page changes reach it
            // through the indicator.
            @Override
            public void onPageSelected(int position) {
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getApplication().trackScreenView("Customer Info Fragment");
        // Removing the old receiver before creating a new one keeps repeated resumes, including
        // those triggered by the receiver itself, from stacking registrations.
        if (getActivity() != null) {
            if (broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
            }
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("update_customer")) {
                        // Reloads by calling onResume directly, which registers a fresh receiver
                        // in place of this one and re-reads the customer from the database.
                        onResume();
                    }
                }
            };
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                    new IntentFilter("update_customer"));
        }
        tv_route_name.setText(mPRefs.getString("lbl_Route", "Route") + " Name");

        // Loading on every resume means edits saved in EditCustomerActivity appear when the user
        // returns.
        model = db.getCustomerDetails(cust_id);
        if (model != null) {
            setAccountSetting(model);
            txt_title.setText(model.getCust_name());
            txt_status.setText(model.getStatus_name());
            if (getActivity() != null) {
                // The status name is compared ignoring case, so "Active" or "ACTIVE" gives the
                // check-in icon and any other status gives the check-out icon.
                check_status.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        model.getStatus_name().toLowerCase().equalsIgnoreCase("active") ? R.drawable.ic_checkin_right : R.drawable.ic_check_out));
            }

            txt_route_name.setText(model.getCust_route_name());
            txt_date.setText(Utils.getConvertDateInMonth1(model.getCust_add_date()));
            txt_createdby.setText(model.getUser_fname());
            ImagesArrayString = new ArrayList<>();

            // The location row shows when either coordinate is non-empty; with latitude "12.9" and
            // an empty longitude the text is "12.9,".
            if ((model.getCust_lat() != null && !model.getCust_lat().isEmpty())
                    || (model.getCust_long() != null && !model.getCust_long().isEmpty())) {
                // User type 4 sees the coordinates but never the reset link.
                if (user_type_id == 4) {
                    tv_reset.setVisibility(View.GONE);
                }else {
                    tv_reset.setVisibility(View.VISIBLE);
                }
                txt_geoLocationValues.setText(model.getCust_lat() + "," + model.getCust_long());
                // Resetting needs both a network connection and a confirmation in the dialog; the
                // server call then uses the stored token, or an empty string when none is stored.
                tv_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isOnline(getActivity())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage("Are you sure you want to permit customer's location change?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            resetCustomerGeoLocationStatus(cust_id, user_id, comp_id, mPRefs.getString("TOKEN", ""));
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            Utils.showDialog(getActivity(), getString(R.string.no_internet));
                        }

                    }
                });
            } else {
                tv_reset.setVisibility(View.GONE);
                txt_geoLocationValues.setText("");
            }

            // Without stored pictures, two default URLs are joined by a newline and split again,
            // which gives two pager pages.
            if (model.getCust_pic_lst() == null || model.getCust_pic_lst().isEmpty()) {
                List<String> imagesList = Arrays.asList((WebAccess.BASE_URL + "api//public/uploads/customer_pic/default_customer.jpg"
                        + " \n" + WebAccess.BASE_URL + "api//public/uploads/supplier_pic/default_supplier.jpg").split("\n"));
                ImagesArrayString.addAll(imagesList);
            } else {
                // The stored picture list is newline-separated; for example "a.jpg\nb.jpg" gives
                // two pages.
                List<String> imagesList = Arrays.asList(model.getCust_pic_lst().split("\n"));
                ImagesArrayString.addAll(imagesList);
            }
            if (getActivity() != null) {
                // A new adapter is set on each resume, so the pages always match the freshly built
                // list.
                mPager.setAdapter(new SlidingImage_Adapter(getActivity(), ImagesArrayString));
                indicator.setViewPager(mPager);
            }

            // The button names the status it will switch to: an active customer shows "Inactive
            // Customer", and any other status shows "Active Customer".
            btn_delete_customer.setText(MessageFormat.format("{0} {1}", model.getStatus_name().toLowerCase()
                    .equalsIgnoreCase("active") ? "Inactive" : "Active", mPRefs.getString("lbl_Customer", "Customer")));
            txt_discount_value.setText(String.valueOf(model.getCust_special_disc_per()));
        }

        // These counts come from local assignment tables and run even when no customer row was
        // found.
        List<SupplierModel> suppliers = db.getAssignSupplierCustomer(cust_id);
        txt_assign_supplier.setText(String.valueOf(suppliers.size()));

        List<RoutesModel.Assignsalesreplst> assignSalesreplsts = db
                .getAssignSalesmanCustomer(cust_id);
        txt_assign_salesman.setText(String.valueOf(assignSalesreplsts.size()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Broadcasts are not received while paused; onResume registers a new receiver.
        if (getActivity() != null && broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the same "id" extra the edit screen reads; returning from it triggers
            // onResume, which reloads the data.
            case R.id.btn_edit:
                Intent myIntent = new Intent(getActivity(), EditCustomerActivity.class);
                myIntent.putExtra("id", cust_id);
                startActivity(myIntent);
                break;
            case R.id.btn_delete_customer:
                if (model == null) {
                    break;
                }
                if (Utils.isOnline(getActivity())) {
                    // Requests the opposite of the current status in lower case: "inactive" for an
                    // active customer, and "active" for anything else.
                    changeStatus(cust_id,
                            model.getStatus_name().toLowerCase().equalsIgnoreCase("active") ? "inactive" : "active",
                            user_id, comp_id, mPRefs.getString("TOKEN", ""));
                } else {
                    Utils.showDialog(getActivity(), getString(R.string.no_internet));
                }
                break;
        }
    }

    /**
     * Clears the customer's stored geolocation on the server. The blocking WebAccess request runs
     * on a new thread, and UI work goes back through runOnUi. The progress dialog is shown on the
     * calling thread first.
     */
    void resetCustomerGeoLocationStatus(final int cust_id, final String logged_in_userid,
                                        final String comp_id, final String token) {
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reponse = WebAccess.executeGetRequest("customer/clearGeolocation" + "?cust_id=" + cust_id + "&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id, token);
                System.out.println("Response From Alex " + reponse);
                // A null response means the request itself failed, which shows the generic error.
                if (reponse != null) {
                    try {
                        JSONObject mainObject = new JSONObject(reponse);
                        boolean success = mainObject.getBoolean("success");
                        if (success) {

                            final String message = mainObject.getString("message");
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    tv_reset.setVisibility(View.GONE);
                                    txt_geoLocationValues.setText("");
                                    // Three empty strings clear the customer's location fields
                                    // locally, so the next onResume hides the link and the
                                    // coordinates too.
                                    db.updateCustomerLatLong(cust_id, "", "", "");
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                                    Utils.dismissProgressDialog();
                                }
                            });

                        }
                        // This runs on the worker thread after either branch has posted its UI
                        // work, so the dialog is dismissed whether or not success was true.
                        Utils.dismissProgressDialog();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                                Utils.dismissProgressDialog();
                            }
                        });

                    }
                } else {
                    showRequestFailed();
                }
            }
        }).start();
    }

    /**
     * Sends the new status as "val" to the customer action endpoint on a worker thread. On success
     * it stores the status locally and closes the screen.
     */
    void changeStatus(final int cust_id, final String status, final String logged_in_userid, final String comp_id, final String token) {
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reponse = WebAccess.executeGetRequest("customer/action" + "?id=" + cust_id + "&val=" + status + "&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id, token);
                if (reponse != null) {
                    try {
                        JSONObject mainObject = new JSONObject(reponse);
                        boolean success = mainObject.getBoolean("success");
                        if (success) {

                            // Unlike the geolocation reset, the message here is nested under a
                            // "response" object.
                            final String message = mainObject.getJSONObject("response").getString("message");
                            // The same status string is passed for both status arguments of the
                            // local update.
                            db.changeCustStatus(cust_id, status, status);
                            Utils.dismissProgressDialog();
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    // Leaves the screen after a successful change, so the old
                                    // details are not shown with a stale status.
                                    getActivity().onBackPressed();
                                }
                            });
                        }
                        // Also reached when success is false; then the dialog just closes and no
                        // message is shown.
                        Utils.dismissProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    showRequestFailed();
                }
            }
        }).start();
    }

    /**
     * Drops the action when the fragment is no longer attached, for example when the user left
     * before the worker thread finished.
     */
    private void runOnUi(Runnable action) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    private void showRequestFailed() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Utils.dismissProgressDialog();
                Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Pager adapter with one page per URL; pages are inflated in instantiateItem and removed in
     * destroyItem.
     */
    public class SlidingImage_Adapter extends PagerAdapter {


        /**
         * Holds the list passed in by reference, so it is the same list onResume filled.
         */
        private ArrayList<String> IMAGES;
        private LayoutInflater inflater;
        private Context context;

        public SlidingImage_Adapter(Context context, ArrayList<String> IMAGES) {
            this.context = context;
            this.IMAGES = IMAGES;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return IMAGES.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching, then added to the pager at index 0; the returned view is
            // the key that isViewFromObject matches.
            View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

            ImageView imageView = imageLayout.findViewById(R.id.image);

            // Picasso loads each URL asynchronously and shows the placeholder drawable until the
            // image arrives.
            Picasso.with(getContext()).load(IMAGES.get(position))
                    .placeholder(R.drawable.img_fullsize)  // optional
                    .into(imageView);
            view.addView(imageLayout, 0);


            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own layout view, so the two are compared directly.
            return view.equals(object);
        }

        /**
         * No page state is kept; the pages are always rebuilt from the URL list.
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
     * POSTs a JSON body to BASE_URL plus "api/" plus url, with the stored token as a bearer
     * header. The "status" boolean in the reply decides success; note the GET calls read
     * "success". The flag picks the local update: "1" for blacklist, anything else for credit
     * limit.
     */
    private void LabelServerCall(final String mRequestBody, final String url, final String flag, boolean aBoolean) {

        Utils.showProgressDialog(getContext(), "");
        System.out.println("Send to Servre " +url + "Paramter "+ mRequestBody);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebAccess.BASE_URL + "api/" +url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.v("LOG_VOLLEY ", response);
                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // is not valid JSON and only a stack trace is printed.
                        Utils.dismissProgressDialog();
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            boolean success = mainObject.getBoolean("status");
                            if (success) {


                                if (flag.equals("1")){
                                    // Both updates key on the fragment's cust_id field rather than
                                    // the id in the request body; the two are the same customer
                                    // here.
                                    db.UpdateCustomer_BlackListValues(cust_id,aBoolean);
                                }else {
                                    db.UpdateCustomer_CreditValues(cust_id,aBoolean);
                                }
                                Toast.makeText(getContext(),"Updated Successfully",
                                        Toast.LENGTH_SHORT).show();

                            } else {

                                Toast.makeText(getContext(),"Somethings went wrong",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network failure, timeout or HTTP error status lands here, which
                        // closes the dialog and shows the generic toast.
                        Utils.dismissProgressDialog();
                        Toast.makeText(getContext(),"Somethings went wrong",
                                Toast.LENGTH_SHORT).show();
                        NetworkResponse networkResponse = error.networkResponse;
                        Log.e("LOG_VOLLEY", error.toString());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // An empty bearer value is sent when no "TOKEN" preference is stored.
                headers.put("Authorization","Bearer " + mPRefs.getString("TOKEN", ""));
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // Encodes the body as UTF-8; a null body sends no body at all.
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

        // Caching is off, so each toggle reaches the server.
        stringRequest.setShouldCache(false);
        /* Here is Implemented the Volley Time Out Manually*/
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(2000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new Volley request queue is created for each call, bound to the fragment's current
        // context.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }


}
