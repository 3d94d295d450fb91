/*
 * Shows one user's profile (name, email, phone, active status, photo and check-in/check-out times)
 * and lets a privileged viewer reactivate a checked-out salesman. onCreateView loads the viewer's
 * role, user id and company id from shared preferences, then init decides from the role and the
 * launching intent's "myself" extra whether to build the shown user from preferences or load it
 * from the local database, and which controls to show. The check-in button opens a confirm dialog,
 * which posts a JSON request through ServerCall. On success, the response is saved to the local
 * database by updateSalesManData, which calls init again so the screen is rebuilt from the stored
 * row.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.Web.WebAccess;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.EditUserActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.UserModel;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both button taps and the check-in flow work on the shared model field, so any code that replaces
 * model changes what later clicks and server responses act on.
 */
public class SalesManInfoFragment extends Fragment implements View.OnClickListener {

    private LinearLayout ll_salesman_delete;
    private TextView txt_name, txt_email_id, txt_phone_no, txt_status;
    RoundedImageView img_profile_pic;
    /**
     * Holds the "id" extra from the host activity's intent, the key used to look up the viewed
     * salesman in the local database.
     */
    int salesman_id;
    /**
     * The user currently displayed; null when the database lookup finds nothing, in which case no
     * fields are bound and both click handlers do nothing.
     */
    private UserModel model;


    private Button btn_checkchange;
    private int USER_TYPE;
    private String login_user_id;
    private ImageButton btn_phone;
    private String comp_id;
    private ImageButton btn_edit, check_status;
    private TextView txt_salesman_type;
    /**
     * Root view kept so init can find child views again when it is re-run after a successful
     * update.
     */
    private View v;
    private DatabaseHandler db;
    private SharedPreferences mPRefs;
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * True when another user was loaded from the database, false for the viewer's own profile;
     * only when true is the check-in/check-out section filled and the reactivate button wired.
     */
    Boolean userFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The preference reads below must finish before init runs, because init branches on
        // USER_TYPE and sends login_user_id and comp_id to the server.
        v = inflater.inflate(R.layout.fragment_sales_man_info, container, false);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        db = DatabaseHandler.getInstance(getActivity());

        // A missing role defaults to 1, which init treats as a privileged role that shows the
        // delete, edit and check-in controls.
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        login_user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");

        init();

        return v;
    }

    /**
     * Re-runnable: every call re-reads the intent, rebuilds model and rebinds all views, so
     * calling it after a database update refreshes the screen without recreating the fragment.
     */
    void init() {

        ll_salesman_delete = (LinearLayout) v.findViewById(R.id.ll_salesman_delete);
        txt_salesman_type = (TextView) v.findViewById(R.id.txt_salesman_type);
        swipe_refresh_layout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        txt_name = (TextView) v.findViewById(R.id.txt_name);
        txt_email_id = (TextView) v.findViewById(R.id.txt_email_id);
        txt_phone_no = (TextView) v.findViewById(R.id.txt_phone_no);
        check_status = (ImageButton) v.findViewById(R.id.check_status);
        txt_status = (TextView) v.findViewById(R.id.txt_status);
        btn_phone = (ImageButton) v.findViewById(R.id.btn_phone);
        img_profile_pic = (RoundedImageView) v.findViewById(R.id.img_profile_pic);

        txt_salesman_type.setText(mPRefs.getString("lbl_Salesman", "Sales Rep."));

        btn_edit = (ImageButton) v.findViewById(R.id.btn_edit);
        Intent intent = getActivity().getIntent();
        salesman_id = intent.getIntExtra("id", 0);

        System.out.println("model@@@@ " + model);
        Integer.parseInt(login_user_id);
        // Roles 1, 2, 3 and 8 may manage other users. For any other role, delete, edit and
        // check-in controls are hidden when viewing someone else, and only edit is shown on the
        // viewer's own profile.
        if (USER_TYPE == 1 || USER_TYPE == 2 || USER_TYPE == 3 || USER_TYPE == 8) {
            ll_salesman_delete.setVisibility(View.VISIBLE);
            btn_edit.setVisibility(View.VISIBLE);
            v.findViewById(R.id.linearcheckinout).setVisibility(View.VISIBLE);
            // The mere presence of a "myself" extra, whatever its value, means the viewer is
            // looking at their own profile, so the data comes from preferences rather than the
            // database.
            if (getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("myself") != null) {
                Picasso.with(getContext())
                        .load(mPRefs.getString("PROFILE_PIC", ""))
                        .placeholder(R.drawable.check_in_icon2)
                        .into(img_profile_pic);
                // The own-profile model is always marked "Active" for both check-in and account
                // status, so the status icon below shows as selected.
                model = new UserModel();
                model.setUser_fname(mPRefs.getString("USER_FNAME", ""));
                model.setUser_id(getActivity().getIntent().getIntExtra("id", 0));
                model.setUser_email(mPRefs.getString("EMAIL_ID", ""));
                model.setComp_name(mPRefs.getString("COMPANY_NAME", ""));
                model.setUser_number(mPRefs.getString("USER_MOBILE_NO", ""));
                model.setCheckin_status("Active");
                model.setStatus_name("Active");
                userFlag = false;
                v.findViewById(R.id.linearcheckinout).setVisibility(View.GONE);
                btn_edit.setVisibility(View.GONE);
            } else {
                userFlag = true;
                salesman_id = getActivity().getIntent().getIntExtra("id", 0);
                // Loads the stored row for the intent id; this is also the path init takes after
                // updateSalesManData, which is how the refreshed check-in status reaches the
                // screen.
                model = db.getSalesmanDetails(salesman_id);
                System.out.println("salesman_id## " + String.valueOf(salesman_id));
                System.out.println("login_user_id## " + login_user_id);
                v.findViewById(R.id.linearcheckinout).setVisibility(View.VISIBLE);
                ll_salesman_delete.setVisibility(View.VISIBLE);
                btn_edit.setVisibility(View.VISIBLE);
            }
        } else {
            if (getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("myself") != null) {
                Picasso.with(getContext())
                        .load(mPRefs.getString("PROFILE_PIC", ""))
                        .placeholder(R.drawable.check_in_icon2)
                        .into(img_profile_pic);
                model = new UserModel();
                model.setUser_fname(mPRefs.getString("USER_FNAME", ""));
                model.setUser_email(mPRefs.getString("EMAIL_ID", ""));
                model.setComp_name(mPRefs.getString("COMPANY_NAME", ""));
                model.setUser_number(mPRefs.getString("USER_MOBILE_NO", ""));
                model.setCheckin_status("Active");
                model.setStatus_name("Active");
                userFlag = false;
                v.findViewById(R.id.linearcheckinout).setVisibility(View.GONE);
                btn_edit.setVisibility(View.VISIBLE);
            } else {
                userFlag = true;
                salesman_id = getActivity().getIntent().getIntExtra("id", 0);
                model = db.getSalesmanDetails(salesman_id);
                System.out.println("salesman_id## " + String.valueOf(salesman_id));
                System.out.println("login_user_id## " + login_user_id);
                ll_salesman_delete.setVisibility(View.GONE);
                btn_edit.setVisibility(View.GONE);
                v.findViewById(R.id.linearcheckinout).setVisibility(View.GONE);
            }
        }

        if (model != null) {

            // Hides the call button when the shown first name matches the logged-in user's first
            // name, ignoring case; for example "ravi" and "Ravi" both count as the viewer's own
            // entry.
            if (model.getUser_fname().toLowerCase().equalsIgnoreCase(mPRefs.getString("USER_FNAME","").toLowerCase())){
                btn_phone.setVisibility(View.GONE);
            } else
                btn_phone.setVisibility(View.VISIBLE);

            txt_name.setText(model.getUser_fname());
            txt_email_id.setText(model.getUser_email());
            txt_phone_no.setText(model.getUser_number());
            // The status icon and label both follow the status name: "ACTIVE" in any case gives
            // the selected icon and "Active", and anything else gives the unselected icon and
            // "Inactive".
            check_status.setImageDrawable(ContextCompat.getDrawable(getActivity(), (model.getStatus_name().toLowerCase().equalsIgnoreCase("active") ? R.drawable.filtercheckselected : R.drawable.filtercheckunselected)));
            txt_status.setText((model.getStatus_name().toLowerCase().equalsIgnoreCase("active") ? "Active" : "Inactive"));

            Picasso.with(getContext())
                    .load(model.getUser_profile_pic())
                    .placeholder(R.drawable.check_in_icon2)
                    .into(img_profile_pic);
            // Looked up only inside the non-null branch, so btn_checkchange stays unset when no
            // model is found.
            btn_checkchange = (Button) v.findViewById(R.id.btn_checkchange);
            if (userFlag) {

                // A time is shown only when it is non-null, non-empty and not the literal text
                // "null"; otherwise a dash is shown. Valid times are formatted by
                // Utils.getDateTimeDate and coloured green.
                if (model.getCheck_inTime() != null && !model.getCheck_inTime().isEmpty() && !model.getCheck_inTime().equals("") && !model.getCheck_inTime().equals(null) && !model.getCheck_inTime().equals("null")) {
                    ((TextView) v.findViewById(R.id.txt_check_in_time)).setText(Utils.getDateTimeDate(model.getCheck_inTime()));
                    ((TextView) v.findViewById(R.id.txt_check_in_time)).setTextColor(getActivity().getResources().getColor(R.color.txt_green));
                } else
                    ((TextView) v.findViewById(R.id.txt_check_in_time)).setText("-");

                System.out.println("Check Out TIme## " + model.getCheck_outTime());
                // The reactivate button appears only when a check-out time is recorded; with no
                // check-out time it is hidden and the check-out field shows a dash.
                if (model.getCheck_outTime() != null && !model.getCheck_outTime().isEmpty() && !model.getCheck_outTime().equals("") &&
                        !model.getCheck_outTime().equals(null) && !model.getCheck_outTime().equals("null")) {
                    ((TextView) v.findViewById(R.id.txt_check_out_time)).setText(Utils.getDateTimeDate(model.getCheck_outTime()));
                    ((TextView) v.findViewById(R.id.txt_check_out_time)).setTextColor(getActivity().getResources().getColor(R.color.red));
                    btn_checkchange.setVisibility(View.VISIBLE);
                    btn_checkchange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads model when the button is tapped, so it uses the model set by
                            // the latest init run.
                            setCheckinRequest(model.getUser_id());
                        }
                    });
                } else {
                    ((TextView) v.findViewById(R.id.txt_check_out_time)).setText("-");
                    btn_checkchange.setVisibility(View.GONE);

                }
            }
            System.out.println("Active Status## " + model.getCheckin_status());
        } else {
            System.out.println("Va;luesa else ");
        }

        // Records a screen-view analytics event each time init runs, including the re-runs after
        // an update.
        MyApplication.getApplication().trackScreenView("Salesman Info Fragment");


        ll_salesman_delete.setOnClickListener(this);
        btn_edit.setOnClickListener(this);

        btn_phone.setOnClickListener(this);


    }

    /**
     * Asks for confirmation before sending anything. Tapping yes builds the request body and
     * closes the dialog, and tapping no only closes it; the dialog can also be cancelled with
     * back.
     */
    private void setCheckinRequest(int user_id) {
        final Dialog dialog = new Dialog(getContext());

        dialog.setContentView(R.layout.visit_exitpop);

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
        tv_title.setText("Check-in alert");
        tv_desc.setText("Are you sure you want to mark this salesman as check-in ?");
        dialog.setCancelable(true);
        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The body carries the company id, the target user id and the acting user's
                    // id, for example {"comp_id":"5","user_id":12,"logged_in_userid":"3"}, and is
                    // sent to the user/checkinActivateRequest endpoint.
                    JSONObject object = new JSONObject();
                    object.put("comp_id", comp_id);
                    object.put("user_id", user_id);
                    object.put("logged_in_userid", login_user_id);
                    System.out.println("Send to server " + object);
                    ServerCall(object.toString(), "user/checkinActivateRequest", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the dialog closes even if building the JSON fails
                // and nothing is sent.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the edit screen, passing the shown user's details as extras with the user type
            // fixed to 4 and the user id as a string. The status passed is the label text, so it
            // is always "Active" or "Inactive".
            case R.id.btn_edit:
                if (model != null) {
                    Intent intent = new Intent(getActivity(), EditUserActivity.class);
                    intent.putExtra("name", model.getUser_fname());
                    intent.putExtra("email", model.getUser_email());
                    intent.putExtra("user_type_name", "SALESMAN");
                    intent.putExtra("user_type_id", 4);
                    intent.putExtra("myself", getActivity().getIntent().getStringExtra("myself"));
                    intent.putExtra("user_id", String.valueOf(model.getUser_id()));
                    System.out.println("model.getUser_id() %%%% " + model.getUser_id());
                    intent.putExtra("phone", model.getUser_number());
                    intent.putExtra("profile_pic", model.getUser_profile_pic());
                    System.out.println("Status %%%% " + txt_status.getText().toString());
                    intent.putExtra("status_name", txt_status.getText().toString());

                    startActivity(intent);

                    // Closes the host activity after starting the edit screen, so pressing back
                    // there does not return to this profile.
                    getActivity().finish();
                }

                break;

            case R.id.btn_phone:
                if (model != null) {
                    // Dials using the stored number of the shown user; this button is hidden when
                    // the shown name matches the logged-in user.
                    Utils.makeCall(getActivity(), model.getUser_number());
                }
                break;


        }
    }


    /**
     * Writes the whole model back to the local row, but only when a row with that user id already
     * exists. A return value of -1 is treated as a failed write; any other value counts as success
     * and rebuilds the screen through init.
     */
    private void updateSalesManData(UserModel model) {

        if (db.CheckIdAvailableSalesman(model.getUser_id())) {


            int i = db.updateSalesMan(model.getUser_id(), model.getUser_fname(), model.getUser_email(), model.getUser_number(), model.getStatus(), model.getUser_profile_pic(),
                    model.getAdd_dt(), model.getVisit(), model.getOrder(), model.getTotal_marks(), model.getAmount(), model.getDaily_visit_count(),
                    model.getDaily_visit_count(), model.getDaily_order_count(), model.getDaily_total_price(),
                    model.getWeekly_visit_count(), model.getWeekly_order_count(), model.getWeekly_total_price(),
                    model.getMonthly_visit_count(), model.getMonthly_order_count(), model.getMonthly_total_price(),
                    model.getYearly_visit_count(), model.getYearly_order_count(), model.getYearly_total_price(), model.getStatus_name(),
                    model.getCheckin_status(), model.getCheck_inTime(), model.getCheck_outTime(), model.getCheckin_selfi_image(),
                    model.getCheckin_latitude(), model.getCheckin_longitude(), model.getCheckout_latitude(), model.getCheckout_longitude());
            if (i != -1) {

                Toast.makeText(getContext(), "Account activated successfully!", Toast.LENGTH_SHORT).show();

                // init reloads the model from the database, so the cleared check-out time now
                // shows as a dash and the reactivate button is hidden.
                init();
            } else
                Toast.makeText(getContext(), "Local Error", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts mRequestBody as UTF-8 JSON to the api path under WebAccess.BASE_URL, using the saved
     * token as a Bearer header. The swipe spinner is shown for the duration of the request.
     */
    private void ServerCall(final String mRequestBody, String url, String type) {

        swipe_refresh_layout.setRefreshing(true);
        System.out.println("Send to Servre " + url + "Paramter " + mRequestBody);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebAccess.BASE_URL + "api/" + url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                swipe_refresh_layout.setRefreshing(false);
                Log.v("LOG_VOLLEY ", response);
                try {
                    JSONObject jsonobject = new JSONObject(response);

                    // On success, copies checkin_status from the response's userdetails object
                    // into model and clears the check-out time before saving, for example
                    // {"success":true,"userdetails":{"checkin_status":"..."}}. On failure, the
                    // server's message is shown as a toast.
                    if (jsonobject.getBoolean("success")) {
                        model.setCheckin_status(jsonobject.getJSONObject("userdetails").getString("checkin_status"));
                        model.setCheck_outTime(null);
                        updateSalesManData(model);

                    } else {
                        Toast.makeText(getContext(), jsonobject.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Utils.dismissProgressDialog();

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors only stop the spinner and are logged, with no message to
                // the user.
                Log.e("LOG_VOLLEY", error.toString());
                swipe_refresh_layout.setRefreshing(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + mPRefs.getString("TOKEN", ""));
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                    return null;
                }
            }
        };
        // Caching is off so each reactivation reaches the server instead of reusing a stored
        // response.
        stringRequest.setShouldCache(false);
        // Volley's DefaultRetryPolicy adds timeout times multiplier on each retry, so this allows
        // two attempts: the first waits 2000 ms and the retry waits 4000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                2000,
                1,
                1.0f));

        // A new request queue is created for every call rather than shared across calls.
        Volley.newRequestQueue(getContext()).add(stringRequest);

    }

}
