/*
 * Handles the second login step: the user enters a four-digit pin for the mobile number passed in
 * the intent extra "mobile_no", and a background call to WebAccess.verifyOTP checks it, with the
 * JSON reply parsed on the main thread. A successful reply fills the default shared preferences
 * with the user's profile, company settings, labels and reset sync counters, opens
 * SyncDatabaseActivity, posts device details on another thread and closes this screen. A failed
 * reply counts wrong pins per number in memory, and every third one stores a timestamp under the
 * number, which isValid reads to refuse new tries for 15 minutes. The resend link asks the server
 * for the number's status again.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that takes the pin, with one click handler shared by the back, resend and sign-in views.
 */
public class NextLoginActivity extends AppCompatActivity implements View.OnClickListener {
    private PinView pinView;
    /**
     * device_id is read once in onCreate, while regId is refreshed on each sign-in press;
     * deviceDetail later sends both to the server.
     */
    String device_id, regId;
    private Button btnsignin, btnback;
    /**
     * Default preferences: they hold the logged-in session data and also the block timestamps,
     * stored under the raw mobile number as the key.
     */
    private SharedPreferences mPRefs;
    /**
     * Wrong-pin counts keyed by mobile number, kept only in memory.
     */
    Map<String, Integer> dictionary = new HashMap<>();
    /**
     * The same pattern writes block stamps and parses them back in getDateDiff, so both sides must
     * stay in step; it is only used on the main thread.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_login);
        // This id is sent to the server by deviceDetail and saved as UDID when that call succeeds.
        device_id = Settings.System.getString(
                super.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.e("DEVICEID", "android id as per stack overflow: " + device_id);
        // init assigns the buttons, so it must run before the listeners are attached below, or
        // those calls would hit null fields.
        init();
        btnback.setOnClickListener(this);
        btnsignin.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void init() {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        btnsignin = (Button) findViewById(R.id.btn_signin);
        btnback = (Button) findViewById(R.id.btn_back);
        pinView = (PinView) findViewById(R.id.pinView);
        TextView tvResend = (TextView) findViewById(R.id.btn_resend);
        // The resend view only needs its listener, so it is kept in a local.
        tvResend.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_resend:
                // Resend asks for the number's status again instead of verifying a pin.
                if (Utils.isOnline(this)) {
                    getStatus(getIntent().getStringExtra("mobile_no"));
                } else {
                    Utils.noInternetDialog(this);
                }
                break;
            case R.id.btn_signin:
                // Fewer than four characters stops here with a hint; four or more go on to the
                // checks below.
                if (pinView.getText().length() < 4) {
                    Toast.makeText(this, "Enter 4 digit security pin", Toast.LENGTH_SHORT).show();
                } else {
                    if (Utils.isOnline(this)) {
                        // The token is read just before verification so the device-detail call
                        // made after a successful login sends the current value.
                        regId = FirebaseInstanceId.getInstance().getToken();
                        // A number still inside its 15-minute block is refused here, and no
                        // request is sent.
                        if (isValid())
                            verifyOTP(getIntent().getStringExtra("mobile_no"), pinView.getText().toString());
                    } else {
                        Utils.noInternetDialog(this);
                    }
                }

                break;
        }
    }

    boolean isValid() {
        // Blocked for 15 minutes after three wrong pins on this number
        boolean flag = true;
        // A stamp only exists after a third wrong pin and is removed on a successful login, so a
        // number without one passes at once.
        if (mPRefs.contains(getIntent().getStringExtra("mobile_no"))) {

            String myDate = dateFormat.format(Calendar.getInstance().getTime());
            // Example: stamp at 10:00:00 and now 10:06:00 give 6 minutes, so 9 minutes remain and
            // the toast below is shown. A stamp that fails to parse gives 0, which shows 15
            // minutes left.
            Long minutesDiff = getDateDiff(dateFormat, mPRefs.getString(getIntent().getStringExtra("mobile_no"), ""), myDate);
            Long getremainingTime = 15 - minutesDiff;
            if (minutesDiff >= 15) {
                flag = true;
            } else {
                Toast.makeText(this, "You Inputted three times incorrect Pin. Please Try after " + getremainingTime + " min", Toast.LENGTH_SHORT).show();
                flag = false;
            }
        }


        return flag;
    }

    /**
     * Shows a progress dialog, fetches the number's status on a worker thread and reports the
     * outcome on the main thread; every path ends by closing the dialog.
     */
    void getStatus(String user_number) {
        Utils.showProgressDialog(this, "");
        final String user_number1 = user_number;
        // The network call runs off the main thread, and all toasts and navigation go back through
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                final String strRes = WebAccess.getStatus(user_number1, "false");
                if (!Utils.isEmpty(strRes)) {
                    NextLoginActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Utils.dismissProgressDialog();
                                JSONObject response = new JSONObject(strRes);
                                JSONObject jsonResponse = response.getJSONObject("response");
                                JSONArray jsonArray = jsonResponse.getJSONArray("result");
                                // An empty result array means the server knows no account for the
                                // number, so the user is sent back to the previous screen.
                                if (jsonArray.length() == 0) {
                                    Toast.makeText(NextLoginActivity.this, "No account exists with the \\n Mobile Number entered", Toast.LENGTH_SHORT).show();
                                    onBackPressed();
                                } else {
                                    Toast.makeText(NextLoginActivity.this, jsonResponse.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.dismissProgressDialog();
                            }

                        }
                    });
                } else {
                    // An empty reply shows nothing and just removes the progress dialog.
                    Utils.dismissProgressDialog();
                }
            }
        }).start();
    }

    /**
     * Sends the number and pin with the "login" purpose on a worker thread, then on the main
     * thread either stores the session and leaves, or counts a failure.
     */
    void verifyOTP(String user_number, String otp) {
        Utils.showProgressDialog(this, "");
        final String user_number1 = user_number;
        final String otp1 = otp;
        new Thread(new Runnable() {
            public void run() {
                final String strRes = WebAccess.verifyOTP(user_number1, "login", otp1);


                if (!Utils.isEmpty(strRes)) {
                    NextLoginActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONObject response = new JSONObject(strRes);
                                // getBoolean and the getJSONObject and getString calls below throw
                                // on a missing key, and the catch at the end then only closes the
                                // dialog, leaving the screen as it was.
                                boolean success = response.getBoolean("success");
                                JSONObject jsonResponse = response.getJSONObject("response");
                                String message = jsonResponse.getString("message");
                                if (success) {

                                    JSONObject jsonResponse1 = jsonResponse.getJSONObject("result");
                                    // A correct pin lifts any block stored for this number.
                                    if (mPRefs.contains(getIntent().getStringExtra("mobile_no")))
                                        mPRefs.edit().remove(getIntent().getStringExtra("mobile_no")).apply();
                                    // Stays 0 when the reply has no customer_approval_setting
                                    // object.
                                    int isApproval = 0;
                                    if (response.has("customer_approval_setting")) {
                                        JSONObject customer_approval_setting = response.getJSONObject("customer_approval_setting");
                                        isApproval = customer_approval_setting.getInt("is_customer_approval");
                                    }
                                    // Fields read with getInt or getString must be present or the
                                    // whole save is skipped by the exception; fields read with opt
                                    // fall back to 0 or an empty string. When checking_status is
                                    // "active", the check-in time, position and address come from
                                    // the checkIn fields, otherwise from the checkOut fields. The
                                    // false flags and START counters reset sync progress, and a
                                    // key written twice here, such as START_SUPPLIER or
                                    // START_ORDER, keeps its later value of 0.
                                    mPRefs.edit().putInt("USER_TYPE_ID", jsonResponse1.getInt("user_type_id"))
                                            .putString("EMAIL_ID", jsonResponse1.getString("user_email"))
                                            .putString("USER_ID", jsonResponse1.getString("user_id"))
                                            .putString("USER_FNAME", jsonResponse1.getString("user_fname"))
                                            .putString("PROFILE_PIC", jsonResponse1.getString("user_profile_pic"))
                                            .putString("COMPANY_ID", jsonResponse1.getString("comp_id"))
                                            .putString("COMPANY_NAME", jsonResponse1.getString("comp_name"))
                                            .putInt("ORGANISATION_ID", jsonResponse1.getInt("org_id"))
                                            .putInt("CUSTOMER_ID", jsonResponse1.getInt("cust_id"))
                                            .putInt("SUPPLIER_ID", jsonResponse1.getInt("sup_id"))
                                            .putInt("CUSTOMER_TYPE_ID", jsonResponse1.optInt("cust_type_id"))
                                            .putInt("SUPPLIER_TYPE_ID", jsonResponse1.optInt("sup_type_id"))
                                            .putString("ORGANISATION_NAME", jsonResponse1.optString("org_name"))
                                            .putString("USER_MOBILE_NO", jsonResponse1.optString("user_number"))
                                            .putBoolean("CHECK_IN", jsonResponse1.optString("checking_status").equalsIgnoreCase("active"))
                                            .putString("CHECK_IN_TIME", jsonResponse1.optString(jsonResponse1.optString("checking_status").equalsIgnoreCase("active")?"checkIn_time":"checkOut_time"))
                                            .putString("CHECK_IN_LATITUDE",jsonResponse1.optString(jsonResponse1.optString("checking_status").equalsIgnoreCase("active")?"checkIn_latitude":"checkOut_latitude"))
                                            .putString("CHECK_IN_LONGITUDE", jsonResponse1.optString(jsonResponse1.optString("checking_status").equalsIgnoreCase("active")?"checkIn_longitude":"checkOut_longitude"))
                                            .putString("CHECK_IN_IMG",jsonResponse1.optString("selfi_image_url"))
                                            .putString("CHECK_IN_ADDRESS",jsonResponse1.optString(jsonResponse1.optString("checking_status").equalsIgnoreCase("active")?"checkIn_address":"checkOut_address"))
                                            .putString("Company_logo", jsonResponse1.optString("company_logo"))
                                            .putString("is_hide_units", response.has("order_cases_units_hide_show_setting") ? response.getJSONObject("order_cases_units_hide_show_setting").getString("is_hide_units") : "0")
                                            .putString("is_hide_cases", response.has("order_cases_units_hide_show_setting") ? response.getJSONObject("order_cases_units_hide_show_setting").getString("is_hide_cases") : "0")
                                            .putBoolean("ISLOGIN", true).putBoolean("salesman_api", false).putBoolean("supplier_api", false)
                                            .putBoolean("customer_api", false).putBoolean("ow_product_list", false).putBoolean("route_api", false)
                                            .putBoolean("brochure_api", false).putBoolean("order_api", false).putBoolean("notification_api", false)
                                            .putInt("PREF_SYNC_COUNT", 0).putInt("START_ROUTE", 1).putInt("START_CUSTOMER", 0)
                                            .putInt("START_SUPPLIER", 1).putInt("START_SALESMAN", 1).putInt("START_ORDER", 1)
                                            .putString("app_version_code", Utils.getVersionInfo(NextLoginActivity.this))
                                            .putString("currency", response.optString("currency"))
                                            .putString("timezone", response.optString("timezone"))
                                            .putString("timezone_string", response.optString("timezone_string"))
                                            .putInt("is_selfie_checkin", response.optInt("is_selfie_checkin", 0))
                                            .putInt("customer_approval_setting", isApproval)
                                            .putString("Expense", response.optString("expense_label", "Expense"))
                                            .putString("cust_flow", response.optString("cust_flow", "regular"))
                                            .putString("false", response.optString("journey_settings", "false"))
                                            .putString("TOKEN", jsonResponse1.optString("token"))
                                            .putBoolean("Orgnation_mapping", false)
                                            .putBoolean("route_mapping_api", false)
                                            .putBoolean("User_mapping_api", false)
                                            .putBoolean("First_TIME", true)
                                            .putBoolean("ContactList_account_api", false)
                                            .putBoolean("Supplier_account_api", false)
                                            .putBoolean("LEAD_account_api", false)
                                            .putBoolean("Orgnation_mapping", false)
                                            .putBoolean("Account_Default_mapping", false)
                                            .putBoolean("account_api", false)
                                            .putInt("START_ACCOUNT", 0)
                                            .putInt("ACCOUNT_COUNT", 0)
                                            .putInt("START_SUPPLIER_ACCOUNT", 0)
                                            .putInt("START_ORGANATION_ACCOUNT", 0)
                                            .putInt("START_ACCOUNT_DEFAULT_MAPPING_ACCOUNT", 0)
                                            .putInt("START_LEAD_ACCOUNT", 0)
                                            .putInt("START_CONTACTLIST_ACCOUNT", 0)
                                            .putInt("START_OW_PRODUCT", 0)
                                            .putInt("START_SUPPLIER", 0)
                                            .putInt("START_NOTIFICATION", 0)
                                            .putInt("START_BROCHURE", 0)
                                            .putInt("START_ORDER", 0)
                                            .putInt("START_USER_MAPPING",0)
                                            .apply();
                                    // labelLst is required; if it is missing the profile above is
                                    // already saved but the labels are not, and the screen stays
                                    // open.
                                    JSONObject jsonResponse1_label = jsonResponse1.getJSONObject("labelLst");
                                    Log.e("jsonResponse",  jsonResponse1_label.toString());
                                    mPRefs.edit().putString("lbl_Customer", jsonResponse1_label.optString("customer"))
                                            .putString("lbl_Organisation", jsonResponse1_label.optString("organisation"))
                                            .putString("lbl_Route", jsonResponse1_label.optString("route"))
                                            .putString("lbl_Lead", jsonResponse1_label.optString("lead"))
                                            .putString("lbl_Supplier", jsonResponse1_label.optString("supplier"))
                                            .putString("lbl_Salesman", jsonResponse1_label.optString("salesman"))
                                            .putString("lbl_Overview", jsonResponse1_label.optString("overview"))
                                            .putString("PREF_TAX", jsonResponse1_label.optString("tax"))
                                            .putString("PREF_PRODUCT_MRP", jsonResponse1_label.optString("mrp"))
                                            .apply();

                                    // Tags later crash reports with the company and user just
                                    // stored.
                                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                    if (crashlytics != null) {
                                        crashlytics.log(" Comp_id "+mPRefs.getString("COMPANY_ID","")+"& logged_in_userid ="+ mPRefs.getString("USER_ID",""));
                                    }

                                    // The sync screen is started before this one finishes, so the
                                    // app moves straight on to it.
                                    startActivity(new Intent(getApplicationContext(), SyncDatabaseActivity.class));

                                    Utils.isOnline(getApplicationContext());
                                    // The worker reads USER_ID and TOKEN, which apply has already
                                    // placed in the in-memory preferences.
                                    new Thread(deviceDetail).start();
                                    Utils.dismissProgressDialog();
                                    // Finishing removes the pin screen, so going back from the
                                    // sync screen does not return here.
                                    finish();
                                } else {
                                    Utils.dismissProgressDialog();

                                    Toast.makeText(NextLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                                    // The wrong pin is wiped so the user can type a fresh one.
                                    pinView.getText().clear();
                                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                    // Devices on API 26 and above get a VibrationEffect, and older
                                    // ones use the plain duration call; both vibrate for 500 ms
                                    // when a vibrator exists.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        //deprecated in API 26
                                        if (v != null)
                                            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                                    } else {
                                        if (v != null)
                                            v.vibrate(500);
                                    }
                                    // The failure count lives only in this map, so it restarts at
                                    // zero whenever the activity is recreated. Every third failure
                                    // writes the block stamp, so once a block has run out, three
                                    // more wrong pins block the number again.
                                    if (dictionary.isEmpty()) {
                                        // The first failure seen since this activity was created
                                        // starts the count at 1.
                                        dictionary.put(user_number1, 1);
                                    } else {
                                        // Adds one to the stored count for this number.
                                        int count = dictionary.get(user_number1) + 1;
                                        dictionary.put(user_number1, count);
                                        // Example: failures 1, 2 and 3 give counts 1, 2 and 3; at
                                        // 3 the remainder is 0, so the stamp is written, and
                                        // counts 6, 9 and so on do the same.
                                        if (count % 3 == 0) {
                                            Calendar cal = Calendar.getInstance();
                                            Set set = dictionary.keySet();
                                            for (Object aSet : set) {
                                                // Each number in the map gets the same current
                                                // timestamp, which isValid then compares with the
                                                // clock.
                                                mPRefs.edit().putString(aSet.toString(), dateFormat.format(cal.getTime())).apply();
                                            }
                                            Toast.makeText(NextLoginActivity.this, "You Inputted three times incorrect Pin. Please Try after 15 min", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    Log.e("dictionary size", dictionary.toString());
                                    Log.e("DICTIONARY Share", mPRefs.getString(user_number1, ""));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.dismissProgressDialog();
                            }

                        }
                    });
                } else {
                    Utils.dismissProgressDialog();
                }
            }
        }).start();
    }

    /**
     * Parses both strings with the given format and converts the millisecond gap to whole minutes,
     * cutting off the remainder; for example 5 min 59 s gives 5. Any parse error returns 0, which
     * callers treat as no time passed.
     */
    public static long getDateDiff(SimpleDateFormat format, String oldDate, String newDate) {
        try {
            return TimeUnit.MINUTES.convert(format.parse(newDate).getTime() - format.parse(oldDate).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Posts user id, push token, device model, OS name and device id to the server, run on its own
     * thread after a successful login.
     */
    private Runnable deviceDetail = new Runnable() {

        // Built once when the activity is created, for example manufacturer and model joined by a
        // space.
        String model = Build.MANUFACTURER
                + " " + Build.MODEL, os = "android";

        @Override
        public void run() {

            final String strRes = WebAccess.deviceDetail(mPRefs.getString("USER_ID", ""), regId, model, os, device_id, mPRefs.getString("TOKEN", ""));
            // Only a null reply is skipped; a reply that is not valid JSON ends in the catch below
            // with nothing stored.
            if (strRes != null) {
                try {
                    final JSONObject jsonObject = new JSONObject(strRes);
                    boolean success = jsonObject.getBoolean("success");
                    JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                    String message = jsonObject1.getString("message");

                    if (success) {

                        // The device id is recorded as UDID only when the server reports success.
                        mPRefs.edit().putString("UDID", device_id).apply();
                        Log.e("MyFirebaseInstanceIDSer", message);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Closes any dialog that a request still running had opened, so it does not outlive the
        // activity.
        Utils.dismissProgressDialog();
        super.onDestroy();
    }
}
