/*
 * Drives an order status change. The submit button checks the comment and connectivity, then a
 * background thread calls order/actionApp and hands the raw reply back to the UI thread for
 * parsing. Subclasses change behaviour only through getOrderStatus, getScreenTitle and
 * isReasonRequired, which are read both during setup and when sending. On success, any tracking
 * rows in the reply are stored, the local status is overwritten with the same string, and the
 * activity finishes with RESULT_OK.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.orderbooking.model.OrderTracker_Model;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/**
 * Cancels the order "order_id" (company number "comp_order_id") with a reason: order/actionApp with the new status,
 * then the order's tracking rows and status are saved locally. OrderPreCloseActivity and OrderStartSupplyActivity
 * send their own status the same way.
 */
public class OrderSupplyCancelActivity extends AppCompatActivity {

    /**
     * Package-visible and filled in onCreate, so subclasses such as OrderStartSupplyActivity can
     * use db, order_id and ev_comment after calling super.onCreate.
     */
    SharedPreferences mPRefs;
    DatabaseHandler db;
    int order_id;
    EditText ev_comment;

    /** The status order/actionApp sets. */
    protected String getOrderStatus() {
        return "Cancelled";
    }

    /**
     * Used twice: as the header prefix and as the submit button's label.
     */
    protected String getScreenTitle() {
        return "Cancel Order";
    }

    /**
     * When true, an empty or whitespace-only comment blocks submission.
     */
    protected boolean isReasonRequired() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status_action);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        db = DatabaseHandler.getInstance(getApplicationContext());
        order_id = getIntent().getIntExtra("order_id", 0);
        int comp_order_id = getIntent().getIntExtra("comp_order_id", 0);
        ((TextView) findViewById(R.id.txt_title)).setText(getScreenTitle() + " #" + (comp_order_id != 0 ? comp_order_id : order_id));
        ev_comment = findViewById(R.id.ev_comment);
        ((TextView) findViewById(R.id.btn_submit)).setText(getScreenTitle());

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = ev_comment.getText().toString().trim();
                // Checks run in order: reason first, then connectivity, so a missing reason is
                // flagged even when offline.
                if (isReasonRequired() && reason.isEmpty()) {
                    ev_comment.setError("Please enter the reason");
                } else if (!Utils.isOnline(OrderSupplyCancelActivity.this)) {
                    Toast.makeText(OrderSupplyCancelActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    changeOrderStatus(reason);
                }
            }
        });
    }

    /**
     * The network call runs off the UI thread. The progress dialog shown here is dismissed only in
     * the posted runnable, so every path, including an encoding failure, ends in onStatusResponse.
     */
    void changeOrderStatus(final String reason) {
        Utils.showProgressDialog(this, "Please wait");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String strRes = null;
                try {
                    // Status and reason are URL-encoded because they can contain spaces; "Order
                    // Dispatched" becomes Order+Dispatched. Company id, user id and token come
                    // from the default preferences.
                    strRes = WebAccess.executeGetRequest("order/actionApp?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "")
                            + "&format=json&id=" + order_id + "&val=" + URLEncoder.encode(getOrderStatus(), "UTF-8") + "&reason=" + URLEncoder.encode(reason, "UTF-8"), mPRefs.getString("TOKEN", ""));
                } catch (java.io.UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the inner runnable can capture it; it stays null
                // when encoding failed, which gives the generic error toast.
                final String response = strRes;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.dismissProgressDialog();
                        onStatusResponse(response);
                    }
                });
            }
        }).start();
    }

    /**
     * Handles three reply shapes: "status" false with a message, "success" true, or anything else.
     * getBoolean throws when "success" is missing, and that falls into the catch with the generic
     * toast.
     */
    void onStatusResponse(String strRes) {
        if (strRes == null || strRes.isEmpty()) {
            Toast.makeText(this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(strRes);
            if (jsonObject.has("status") && !jsonObject.getBoolean("status")) {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } else if (jsonObject.getBoolean("success")) {
                // Dates in the tracking rows are parsed with this month/day/two-digit-year,
                // 12-hour pattern.
                Gson gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
                if (jsonObject.has("order_details") && jsonObject.getJSONObject("order_details").has("order_tracking")) {
                    // Tracking rows are optional and an empty array stores nothing, but the order
                    // status below is updated either way.
                    List<OrderTracker_Model> list = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("order_details").getJSONArray("order_tracking").toString(), OrderTracker_Model[].class));
                    if (list.size() > 0) {
                        db.addOrderTracker(list);
                    }
                }
                // The local status is set to the same string sent to the server, so the local list
                // shows the new status.
                db.changesOrderStatus(order_id, getOrderStatus());
                Toast.makeText(this, "Order status changed successfully", Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the caller that the status changed; back and every error path
                // leave the default cancelled result.
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
