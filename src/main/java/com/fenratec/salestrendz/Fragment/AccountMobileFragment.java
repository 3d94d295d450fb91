/*
 * Lets the user request a one-time code for changing the account's mobile number. onResume reads
 * the stored number from default shared preferences, shows it and wires the button. A tap runs
 * isValid and then generateOTP, which calls the web service on a background thread and returns to
 * the UI thread to parse the JSON reply. On success the new number goes to VerifyOTPActivity. A
 * progress dialog spans the request and is also dismissed in onDestroy.
 */
package com.fenratec.salestrendz.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.VerifyOTPActivity;
import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountMobileFragment extends Fragment {

    TextView current_mobile_no;
    Button btn_generate_otp;
    private EditText new_mobile_number;
    private SharedPreferences mPRefs;
    String mobile_no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_password, container, false);
        init(view);
        return view;
    }

    void init(View view) {
        current_mobile_no = (TextView) view.findViewById(R.id.ev_current_mobile);
        new_mobile_number = (EditText) view.findViewById(R.id.ev_new_mobile);
        btn_generate_otp = (Button) view.findViewById(R.id.btn_generate_otp);

        Utils.setupUI(view.findViewById(R.id.activity_main), getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getApplication().trackScreenView("Change Mobile Number Fragment");
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // This is read again on every resume, so mobile_no is the value isValid compares against;
        // it is empty when no number is stored.
        mobile_no = mPRefs.getString("USER_MOBILE_NO", "");
        current_mobile_no.setText(mobile_no);
        btn_generate_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    generateOTP(new_mobile_number.getText().toString(), "change-number");
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: connectivity,
     * non-empty, exactly ten characters, then not equal to the current number. Example: "98765"
     * passes the empty check but fails the length check and shows the "Correct Mobile number"
     * toast.
     */
    boolean isValid() {
        if (!Utils.isOnline(getContext())) {
            Utils.noInternetDialog(getContext());
            return false;
        }
        if (new_mobile_number.getText().length() == 0) {
            Toast.makeText(getContext(), "Please enter New Mobile number!", Toast.LENGTH_SHORT).show();
            return false;
        }else if (new_mobile_number.getText().length()!=10){
            Toast.makeText(getContext(), "Please enter Correct Mobile number!", Toast.LENGTH_SHORT).show();
            return false;
        }else if (new_mobile_number.getText().toString().equalsIgnoreCase(mobile_no)){
            Toast.makeText(getContext(), "This number already have an account!", Toast.LENGTH_SHORT).show();
            return false;
        } else
            return true;

    }


    void generateOTP(String user_number, String flag) {
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.generateOTP(user_number, flag);
                // An empty reply only closes the dialog; no message is shown.
                if (Utils.isEmpty(strRes)) {
                    Utils.dismissProgressDialog();
                }
                // Taken once: it is null when the user left the screen before the reply came.
                final Activity activity = getActivity();
                if (!Utils.isEmpty(strRes) && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            try {
                                Utils.dismissProgressDialog();
                                // The reply is expected as an object with a boolean success and a
                                // response object holding message. A missing key throws
                                // JSONException, which is handled below by closing the dialog.
                                JSONObject jsonObject = new JSONObject(strRes);
                                JSONObject response = jsonObject.getJSONObject("response");
                                String message = response.getString("message");
                                if (jsonObject.getBoolean("success")) {
                                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getActivity(), VerifyOTPActivity.class);
                                    // The extra is read from the input field when the reply
                                    // arrives, not from the user_number that was sent, so any text
                                    // edited during the request is what gets verified.
                                    intent.putExtra("user_number", new_mobile_number.getText().toString());
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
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
    public void onDestroy() {
        // Closes any dialog still showing so it does not outlive the fragment while a request is
        // pending.
        Utils.dismissProgressDialog();
        super.onDestroy();
    }
}
