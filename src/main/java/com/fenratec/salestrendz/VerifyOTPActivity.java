/*
 * Checks a 4-digit OTP sent for a mobile-number change and, once it is accepted, asks the server
 * to replace the stored number. Verify runs verifyOTP, which on success chains into changeNumber.
 * changeNumber sends the old number from preferences along with the new one, the company, the
 * token and the user ID, and on success saves the new number to USER_MOBILE_NO and closes. Resend
 * runs generateOTP. Each request runs on a new Thread, and its JSON reply is parsed on the UI
 * thread. The progress dialog opened in verifyOTP stays up through changeNumber until the final
 * reply.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOTPActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String DATABASE_NAME = "cb-database";
    private Button btnverify;
    private Button btncancel;
    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    private LinearLayout llregister;
    private TextView btn_resend;
    private PinView pinView;
    String user_number;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        db = DatabaseHandler.getInstance(getApplicationContext());

        // init must run first because it assigns the buttons that get listeners next.
        init();
        btncancel.setOnClickListener(this);
        btnverify.setOnClickListener(this);

    }

    void init() {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        llregister = (LinearLayout) this.findViewById(R.id.ll_register);
        btnverify = (Button) findViewById(R.id.btn_verify);
        btncancel = (Button) findViewById(R.id.btn_cancel);
        pinView = findViewById(R.id.pinView);
        btn_resend = findViewById(R.id.btn_resend);
        // The number being verified, which becomes the new USER_MOBILE_NO. It is null if the
        // intent lacks the extra.
        user_number = getIntent().getStringExtra("user_number");
        btn_resend.setOnClickListener(this);
        Utils.setupUI(findViewById(R.id.activity_main), this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_cancel:
                onBackPressed();
                break;

            case R.id.btn_verify:
                // Fewer than 4 characters is rejected before any network check. Exactly 4 passes.
                if (pinView.getText().length() < 4)
                    Toast.makeText(VerifyOTPActivity.this, "Enter 4 digit security otp", Toast.LENGTH_SHORT).show();
                else if (Utils.isOnline(this))
                    verifyOTP(user_number, "change-number", pinView.getText().toString());
                else
                    Utils.noInternetDialog(this);
                break;

            case R.id.btn_resend:
                if (Utils.isOnline(this))
                    generateOTP(user_number, "change-number");
                else
                    Utils.noInternetDialog(this);
                break;
        }
    }

    void verifyOTP(String user_number, String flag, String otp) {
        // The dialog opened here is closed in changeNumber on the success path, or below on
        // failure.
        Utils.showProgressDialog(VerifyOTPActivity.this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking network call, which is why it runs off the main thread.
                final String strRes = WebAccess.verifyOTP(user_number, flag, otp);
                // An empty reply closes the dialog from this worker thread and shows no message.
                if (Utils.isEmpty(strRes)) {
                    Utils.dismissProgressDialog();
                }
                if (!Utils.isEmpty(strRes)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The expected reply is {"success": bool, "response": {"message":
                                // ...}}. A missing key throws JSONException, which closes the
                                // dialog with no toast.
                                JSONObject jobj = new JSONObject(strRes);
                                Log.d("response",jobj.toString());
                                boolean success = jobj.getBoolean("success");
                                // The message is read before success is checked, so a reply with
                                // no message goes to the catch even when success is true.
                                String msg = jobj.getJSONObject("response").getString("message");
                                if (success) {
                                   // The old number comes from USER_MOBILE_NO and the new one from
                                   // user_number. The dialog is left open for the second request.
                                   changeNumber(mPRefs.getString("USER_MOBILE_NO", ""),user_number,"change-number",mPRefs.getString("COMPANY_ID", ""),mPRefs.getString("TOKEN", ""),mPRefs.getString("USER_ID", ""));
                                } else {
                                    Utils.dismissProgressDialog();
                                    Toast.makeText(VerifyOTPActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    // A rejected OTP clears the pin and vibrates for 500 ms. API
                                    // 26 and later use VibrationEffect, and older versions use
                                    // vibrate(long).
                                    pinView.getText().clear();
                                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        if (vibrator != null)
                                            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                                    } else {
                                        if (vibrator != null)
                                            vibrator.vibrate(500);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.dismissProgressDialog();
                            }
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Opens no dialog of its own and relies on the one verifyOTP left open.
     */
    void changeNumber(String old_user_number, String user_number, String flag,String comp_id, String token, String logged_in_userid) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.changeNumber(old_user_number, user_number, flag,comp_id, token,logged_in_userid);
                if (Utils.isEmpty(strRes)) {
                    Utils.dismissProgressDialog();
                }
                if (!Utils.isEmpty(strRes)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jobj = new JSONObject(strRes);
                                Log.d("response",jobj.toString());
                                boolean success = jobj.getBoolean("success");
                                String msg = jobj.getJSONObject("response").getString("message");
                                if (success) {
                                    Utils.dismissProgressDialog();
                                    Toast.makeText(VerifyOTPActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    // The new number is saved locally only after the server
                                    // confirms, and finish() then returns to the previous screen.
                                    mPRefs.edit().putString("USER_MOBILE_NO", user_number).apply();
                                    finish();

                                } else {
                                    Utils.dismissProgressDialog();
                                    Toast.makeText(VerifyOTPActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.dismissProgressDialog();
                            }
                        }
                    });
                }
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still open from a pending request before the activity is torn down.
        Utils.dismissProgressDialog();
        super.onDestroy();
    }

    void generateOTP(String username, String flag) {
        Utils.showProgressDialog(VerifyOTPActivity.this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.generateOTP(username, flag);
                if (Utils.isEmpty(strRes)) {
                    Utils.dismissProgressDialog();
                }
                if (!Utils.isEmpty(strRes)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The dialog is closed before parsing, so it is gone whatever the
                                // reply holds.
                                Utils.dismissProgressDialog();
                                JSONObject jobj = new JSONObject(strRes);
                                String msg = jobj.getJSONObject("response").getString("message");
                                boolean success = jobj.getBoolean("success");
                                // Only a successful resend shows the server message. A failed one
                                // closes silently.
                                if (success) {
                                    Toast.makeText(VerifyOTPActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.dismissProgressDialog();
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
