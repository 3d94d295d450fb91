/*
 * Shows one supplier's details from the local database and lets the user toggle its active status
 * or clear its saved geolocation through the web API. The supplier id comes from the hosting
 * activity's intent. onResume reloads every view from the database each time the fragment resumes
 * or an "update_supplier" local broadcast arrives. Network calls run on plain background threads,
 * update the database on success and post UI work back through runOnUi. A nested pager adapter
 * shows the supplier's pictures, or two default images when none are stored.
 */
package com.fenratec.salestrendz.Fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.EditSupplierActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so one onClick method serves both the edit and status buttons; other
 * views get their own anonymous listeners.
 */
public class NewSupplierInfoFragment extends Fragment implements View.OnClickListener {
    private Button btn_delete_customer;
    private String user_id, comp_id;
    private SharedPreferences mPRefs;
    /**
     * Supplier id read in init from the activity intent extra "id"; it is 0 when the extra is
     * missing, and every database lookup and request here uses it.
     */
    int cust_id;
    private DatabaseHandler db;
    private TextView txt_createdby, txt_date, txt_assign_salesman, txt_assign_supplier, txt_title, txt_status, txt_discount_value, txt_geoLocationValues, tv_reset;
    private ImageButton btn_edit, check_status;
    /**
     * Read from preferences with 0 as default; the value 4 hides the status button and the
     * location reset link.
     */
    private int user_type_id;
    /**
     * Set by onResume; null when the database has no supplier for cust_id, which onClick checks
     * before toggling status.
     */
    SupplierModel model;
    private ArrayList<String> ImagesArrayString;
    /**
     * Static, so it is shared by every instance of this fragment and holds the pager found by the
     * most recent init.
     */
    private static ViewPager mPager;
    private static int currentPage;
    private static int NUM_PAGES;
    CirclePageIndicator indicator;
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts only refresh the screen
     * while it is resumed.
     */
    private BroadcastReceiver mNumberReceiver;


    public NewSupplierInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_supplier_info, container, false);

        // Preferences must be loaded before init, because init reads the user type and the label
        // texts from mPRefs.
        db = DatabaseHandler.getInstance(getActivity());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        user_type_id = mPRefs.getInt("USER_TYPE_ID", 0);
        init(view);
        return view;
    }

    void init(View view) {
        btn_delete_customer = (Button) view.findViewById(R.id.btn_delete_customer);
        txt_createdby = (TextView) view.findViewById(R.id.txt_created_by);
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        txt_assign_salesman = (TextView) view.findViewById(R.id.txt_assign_salesman);
        txt_assign_supplier = (TextView) view.findViewById(R.id.txt_assign_supplier);
        check_status = (ImageButton) view.findViewById(R.id.check_status);
        txt_status = (TextView) view.findViewById(R.id.txt_status);
        btn_edit = (ImageButton) view.findViewById(R.id.btn_edit);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_discount_value = (TextView) view.findViewById(R.id.txt_discount_value);
        txt_geoLocationValues = view.findViewById(R.id.txt_geoLocationValues);
        tv_reset = view.findViewById(R.id.tv_reset);
        mPager = (ViewPager) view.findViewById(R.id.pager);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        TextView txt_organisation = (TextView) view.findViewById(R.id.txt_organisation);
        // Label text comes from preferences so it can be renamed; the fallback is used when the
        // key is absent.
        txt_organisation.setText(mPRefs.getString("lbl_Organisation", "Organisation") + " Assigned");
        TextView txt_salesmen = (TextView) view.findViewById(R.id.txt_salesman);
        txt_salesmen.setText(mPRefs.getString("lbl_Salesman", "Salesman") + " Assigned");
        btn_edit.setOnClickListener(this);
        // User type 4 cannot change supplier status: the button is hidden, disabled and given no
        // listener.
        if (user_type_id != 4) {
            btn_delete_customer.setOnClickListener(this);
            btn_delete_customer.setVisibility(View.VISIBLE);
        } else {
            btn_delete_customer.setVisibility(View.GONE);
            btn_delete_customer.setClickable(false);
            btn_delete_customer.setEnabled(false);
        }

        cust_id = getActivity().getIntent().getIntExtra("id", 0);

        // Converts dp to pixels for the indicator dots; at density 2.0 the radius set below is 10
        // px.
        final float density = getResources().getDisplayMetrics().density;

//set indicator radius

        indicator.setRadius(5 * density);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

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

        MyApplication.getApplication().trackScreenView("Supplier Info Fragment");
        // The old receiver is unregistered before a new one is made, so repeated calls never leave
        // two receivers registered.
        if (getActivity() != null) {
            if (mNumberReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mNumberReceiver);
            }
            mNumberReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Calling onResume again reloads the supplier from the database; that call
                    // also replaces this receiver with a fresh one.
                    if (intent.getAction().equals("update_supplier")) {
                        onResume();
                    }

                }
            };

            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mNumberReceiver, new IntentFilter("update_supplier"));

        }

        // Everything below reads from the local database only; no network request is made to fill
        // the screen.
        model = db.getSupplierDetails(cust_id);
        if (model != null) {
            txt_title.setText(model.getSup_name());
            txt_status.setText(model.getSup_status_name());
            // The comparison ignores case, so "Active" or "ACTIVE" both show the check-in icon and
            // any other status shows the check-out icon.
            if (getActivity() != null)
                check_status.setImageDrawable(ContextCompat.getDrawable(getActivity(), model.getSup_status_name().toLowerCase().equalsIgnoreCase("active") ? R.drawable.ic_checkin_right : R.drawable.ic_check_out));
            txt_date.setText(Utils.getConvertDateInMonth1(model.getAdd_dt()));
            txt_createdby.setText(model.getSup_add_by());
            ImagesArrayString = new ArrayList<>();

            // A location counts as absent when each coordinate is null or empty. The reset
            // handler clears the database to empty strings, so a cleared supplier counts as absent.
            if ((model.getSup_lat() == null || model.getSup_lat().isEmpty()) && (model.getSup_long() == null || model.getSup_long().isEmpty())) {
                tv_reset.setVisibility(View.GONE);
                txt_geoLocationValues.setText("");
            } else {
                // User type 4 sees the coordinates but never the reset link.
                if (user_type_id == 4){
                    tv_reset.setVisibility(View.GONE);
                }else {
                    tv_reset.setVisibility(View.VISIBLE);
                }
                txt_geoLocationValues.setText(model.getSup_lat() + "," + model.getSup_long());

                // A confirmation dialog must be answered Yes before any request is sent, and
                // nothing is asked when the device is offline.
                tv_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Utils.isOnline(getActivity())) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage("Are you sure you want to permit supplier's location change?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                            // The token is read from preferences at confirmation
                                            // time, as an empty string when none is stored.
                                            resetCustomerGeoLocationStatus(cust_id, user_id, comp_id, mPRefs.getString("TOKEN", ""));
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.show();

                        } else
                            Utils.showDialog(getActivity(), getString(R.string.no_internet));
                    }
                });
            }
            if (model.getSup_pic_lst() != null && !model.getSup_pic_lst().isEmpty()) {
                // Pictures are stored as one string with one URL per line; for "a\nb" the pager
                // gets two pages, a and b.
                List<String> image = Arrays.asList(model.getSup_pic_lst().split("\n"));
                ImagesArrayString.addAll(image);

            } else {
                // Without stored pictures the pager still gets two default image URLs, so its list
                // is never empty.
                List<String> image = Arrays.asList((WebAccess.BASE_URL + "api//public/uploads/supplier_pic/default_supplier.jpg \n" +
                        WebAccess.BASE_URL + "api//public/uploads/customer_pic/default_customer.jpg").split("\n"));
                ImagesArrayString.addAll(image);
            }
            if (getActivity() != null) {
                // A new adapter is built on every resume, so the pager always reflects the list
                // just read.
                mPager.setAdapter(new SlidingImage_Adapter(getActivity(), ImagesArrayString));
                indicator.setViewPager(mPager);
            }


            // The label names the status the button will set, the opposite of the current one: an
            // active supplier with the default label gives "Inactive Supplier".
            btn_delete_customer.setText(MessageFormat.format("{0} {1}", model.getSup_status_name().toLowerCase().equalsIgnoreCase("active") ? "Inactive" : "Active", mPRefs.getString("lbl_Supplier", "Supplier")));

            txt_discount_value.setText(String.valueOf(model.getSup_special_disc_per()));
        }


        // These counts run even when model is null, giving the numbers of organisations and
        // salesmen stored against cust_id.
        List<OrganizationModel> organizationModels = db.getSupplierOrg(cust_id);
        txt_assign_supplier.setText(String.valueOf(organizationModels.size()));

        List<RoutesModel.Assignsalesreplst> assignsalesreplstArrayList = db.getAssignSalesman(cust_id);
        txt_assign_salesman.setText(String.valueOf(assignsalesreplstArrayList.size()));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNumberReceiver != null && getActivity() != null) {
            // Nulling the field keeps a later onResume from unregistering the same receiver again.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mNumberReceiver);
            mNumberReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                Intent intent = new Intent(getActivity(), EditSupplierActivity.class);
                // The edit screen gets the same "id" extra this fragment read from its own intent.
                intent.putExtra("id", cust_id);
                startActivity(intent);

                break;

            case R.id.btn_delete_customer:
                // With no supplier loaded there is no current status to flip, so the click does
                // nothing.
                if (model == null) {
                    break;
                }
                if (Utils.isOnline(getActivity())) {

                    // Sends the opposite lowercase status, so "active" becomes "inactive"; the
                    // database only changes after the server reports success.
                    changeStatus(cust_id, model.getSup_status_name().toLowerCase().equalsIgnoreCase("active") ? "inactive" : "active", user_id, comp_id, mPRefs.getString("TOKEN", ""));
                } else
                    Utils.showDialog(getActivity(), getString(R.string.no_internet));


                break;

        }

    }

    /**
     * Asks the server to clear the supplier's geolocation on a background thread behind a progress
     * dialog; on success it clears the local coordinates so the next onResume hides the reset
     * link.
     */
    void resetCustomerGeoLocationStatus(final int cust_id, final String logged_in_userid, final String comp_id, final String token) {
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String complete_url = "supplier/clearGeolocation?sup_id=" + cust_id + "&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id;
                String response = WebAccess.executeGetRequest(complete_url, token);
                System.out.println("Response From Arlo " + response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A response without a boolean "success" key throws JSONException and
                        // takes the catch path with the generic error toast.
                        if (jsonObject.getBoolean("success")) {
                            final String msg = jsonObject.getString("message");

                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    // Stores empty strings rather than null; the absence check in
                                    // onResume treats both alike.
                                    db.updateSupplierLatLong(cust_id, "", "","");
                                    tv_reset.setVisibility(View.GONE);
                                    txt_geoLocationValues.setText("");
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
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
                        // Dismissed here on the worker thread for both outcomes; the failure
                        // branch also dismisses on the UI thread.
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
                    // A null response from WebAccess is handled as a failure with the generic
                    // toast.
                    showError();
                }


            }
        }).start();


    }

    /**
     * Sends the new status to the server on a background thread; on success it updates the local
     * record, shows the server's message and leaves the screen through onBackPressed.
     */
    void changeStatus(final int cust_id, final String status, final String logged_in_userid, final String comp_id, final String token) {
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String complete_url = "supplier/action?id=" + cust_id + "&val=" + status + "&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id;
                String response = WebAccess.executeGetRequest(complete_url, token);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success")) {
                            // Unlike the geolocation reset, this endpoint's message sits inside a
                            // nested "response" object.
                            final String msg = jsonObject.getJSONObject("response").getString("message");

                            // Runs on the worker thread before the activity check, so the local
                            // status changes even if the fragment has been detached.
                            db.changeSupStatus(cust_id, status);
                            Utils.dismissProgressDialog();
                            final Activity activity = getActivity();
                            // The fragment may be detached by the time the request returns; then
                            // no toast is shown and the screen is not closed.
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                        activity.onBackPressed();
                                    }
                                });
                            }

                        }
                        // When success is false only the progress dialog is dismissed, with no
                        // message to the user.
                        Utils.dismissProgressDialog();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showError();
                    }
                } else {
                    showError();
                }


            }
        }).start();

    }


    /**
     * Posts the action to the hosting activity's UI thread, and drops it when the fragment is
     * detached.
     */
    private void runOnUi(Runnable action) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    private void showError() {
        // Called from worker threads; the dialog is dismissed directly there and only the toast is
        // posted to the UI thread.
        Utils.dismissProgressDialog();
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Feeds image URLs to the pager, one page per entry in the list given to the constructor.
     */
    public class SlidingImage_Adapter extends PagerAdapter {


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
            // Inflated without attaching and then added to the container by hand, as PagerAdapter
            // expects instantiateItem to do.
            View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

            final ImageView imageView = imageLayout
                    .findViewById(R.id.image);

            // Picasso loads the URL asynchronously and shows the placeholder drawable until the
            // image arrives.
            Picasso.with(getContext()).load(IMAGES.get(position)).placeholder(R.drawable.userlist_defalut_image).into(imageView);

            view.addView(imageLayout, 0);

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so matching is a
            // direct equality check.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null here, with restoreState ignoring its input, keeps no adapter state across
         * recreation; onResume builds a new adapter anyway.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
