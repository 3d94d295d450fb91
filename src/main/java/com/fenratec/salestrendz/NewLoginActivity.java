/*
 * Collects a mobile number and asks the server for its status, which sends the OTP. onClick checks
 * for input and a connection. getStatus makes the request on a worker thread, then reads the reply
 * back on the UI thread. It opens NextLoginActivity only when the number has at least one account.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First login step: the user enters a mobile number, the server sends an OTP to it, and the PIN
 * screen (NextLoginActivity) opens with the number in "mobile_no". A number without an account
 * stays here with a message.
 */
public class NewLoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText edt_mobile_no;
    private Button btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        edt_mobile_no = (EditText) findViewById(R.id.edt_mobile_no);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            String mobile_no = edt_mobile_no.getText().toString().trim();
            // Only emptiness is checked; the trimmed text is sent as typed.
            if (mobile_no.isEmpty()) {
                Toast.makeText(this, "Enter your mobile number", Toast.LENGTH_SHORT).show();
            } else if (Utils.isOnline(this)) {
                getStatus(mobile_no);
            } else {
                Utils.noInternetDialog(this);
            }
        }
    }

    /**
     * Same request as the PIN screen's resend: the server sends the OTP and answers with the
     * accounts of the number. The network call runs off the main thread.
     */
    void getStatus(final String user_number) {
        // The progress dialog is dismissed on the UI thread before the reply is examined, whatever
        // it holds.
        Utils.showProgressDialog(this, "");
        new Thread(new Runnable() {
            public void run() {
                final String strRes = WebAccess.getStatus(user_number, "false");
                NewLoginActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Utils.dismissProgressDialog();
                        // An empty reply only shows a prompt to try again, and the user stays on
                        // this screen.
                        if (Utils.isEmpty(strRes)) {
                            Toast.makeText(NewLoginActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            JSONObject response = new JSONObject(strRes);
                            JSONObject jsonResponse = response.getJSONObject("response");
                            JSONArray jsonArray = jsonResponse.getJSONArray("result");
                            // An empty result array means no account has this number, so the
                            // screen stays here.
                            if (jsonArray.length() == 0) {
                                Toast.makeText(NewLoginActivity.this, "No account exists with the Mobile Number entered", Toast.LENGTH_SHORT).show();
                            } else {
                                // The server's message is shown as the PIN screen opens. This
                                // activity is not finished, so going back from the PIN screen
                                // returns here.
                                Toast.makeText(NewLoginActivity.this, jsonResponse.getString("message"), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(NewLoginActivity.this, NextLoginActivity.class);
                                intent.putExtra("mobile_no", user_number);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
