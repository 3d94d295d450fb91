/*
 * Shows a form for adding either a note or a comment to one account, picked by the "type" intent
 * extra. init reads the user, company and organisation ids from default shared preferences and the
 * account id and name from the intent. It then lays out the header and a single-select chip cloud
 * whose chosen label is kept in selected_message. Tapping Save in onClick checks the chip, the
 * text and the stored account's offline flag, then hands off to addNote or addComment. Each of
 * those posts on a background thread and handles the reply on the UI thread. A successful reply
 * closes the screen, while Cancel and the back key both go through a confirm dialog.
 */
package com.fenratec.salestrendz;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.adroitandroid.chipcloud.Chip;
import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentActivity extends AppCompatActivity implements View.OnClickListener {

    TextView txt_left_title, txt_main_title, txt_subtitle, iv_icon;
    EditText ev_comment, evTitle;
    SharedPreferences mPRefs;
    String comp_id, user_id;
    String cust_sup_name;
    ChipCloud chip_message;
    /**
     * Label of the chosen chip, or an empty string after a deselection; it starts as "external" so
     * Save passes the chip check before any chip is tapped.
     */
    String selected_message;
    /**
     * org_id falls back to 0 when the preference is missing, and account_id falls back to 0 when
     * the extra is missing.
     */
    int org_id,account_id;
    private DatabaseHandler db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        // The handler is kept for onClick, which reads the account's offline flag from it before
        // anything is sent.
        db = DatabaseHandler.getInstance(getApplicationContext());
        init();
    }

    void init() {
        selected_message="external";
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        account_id = getIntent().getIntExtra("account_id",0);
        cust_sup_name = getIntent().getStringExtra("cust_sup_name");

        txt_left_title = findViewById(R.id.txt_left_title);
        txt_main_title = findViewById(R.id.txt_main_title);
        txt_subtitle = findViewById(R.id.txt_subtitle);
        iv_icon = findViewById(R.id.iv_icon);
        ev_comment = findViewById(R.id.ev_comment);
        evTitle = findViewById(R.id.evTitle);
        chip_message = findViewById(R.id.chip_message);
        ImageButton img_btn = findViewById(R.id.iv_arrow);
        img_btn.setVisibility(View.GONE);


        // The "type" extra is compared ignoring case, so any value other than "note", or no extra
        // at all, gives the comment layout.
        if (getIntent().getStringExtra("type") != null&& getIntent().getStringExtra("type").equalsIgnoreCase("note")) {
            txt_main_title.setText("Note");
            evTitle.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_title_desc).setVisibility(View.VISIBLE);
        } else {
            txt_main_title.setText("Comments");
            evTitle.setVisibility(View.GONE);
            findViewById(R.id.tv_title).setVisibility(View.GONE);
            // view1 and view2 are hidden only in comment mode; in note mode they keep the
            // visibility set in the layout.
            findViewById(R.id.view2).setVisibility(View.GONE);
            findViewById(R.id.view1).setVisibility(View.GONE);
            findViewById(R.id.tv_title_desc).setVisibility(View.GONE);
        }
        txt_left_title.setText("Cancel");
        // iv_icon is a TextView that serves as the Save button, so onClick identifies it by its
        // id.
        iv_icon.setText("Save");
        txt_subtitle.setText(cust_sup_name);

        txt_left_title.setOnClickListener(this);
        iv_icon.setOnClickListener(this);

        // SINGLE mode allows one chip at a time, and tapping the chosen chip again fires
        // chipDeselected, which clears selected_message.
        new ChipCloud.Configure()
                .chipCloud(chip_message)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(getResources().getStringArray(R.array.message))
                .mode(ChipCloud.Mode.SINGLE)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.CENTER)
                .textSize(getResources().getDimensionPixelSize(R.dimen.txt_14sp))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_14dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_14dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // The label is read back from the chip view at the given index, so
                        // selected_message holds the displayed text from R.array.message.
                        Chip chip1 = (Chip) chip_message.getChildAt(index);
                        String txt_title = chip1.getText().toString();
                        selected_message=txt_title;
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // An empty value blocks Save with a toast until a chip is chosen again.
                        selected_message="";
                    }
                })
                .build();

        Utils.setupUI(findViewById(R.id.activity_main), this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon: {
                // The checks run in order: a chip is chosen, the comment text is filled, then the
                // stored account's isOffline flag; an account still flagged 1 must be synced
                // before anything is sent for it.
                Account_Model account_model =  db.getAccountByAccountId(account_id,comp_id);

                if (selected_message.isEmpty()) {
                    Toast.makeText(this,"Please select_target_name comment type",Toast.LENGTH_SHORT).show();
                }  else if (ev_comment.getText().toString().isEmpty()){
                    Toast.makeText(this,"Please enter comment",Toast.LENGTH_SHORT).show();
                } else if (account_model.isOffline == 1){
                    Toast.makeText(getApplicationContext(),"Please sync Customer first..!", Toast.LENGTH_SHORT).show();
                }else {
                    // Note mode also requires a title; the chosen chip is checked above but is not
                    // sent with a note.
                    if (getIntent().getStringExtra("type") != null&& getIntent().getStringExtra("type").equalsIgnoreCase("note")) {
                        if (evTitle.getText().toString().isEmpty()){
                            Toast.makeText(this,"Please enter title",Toast.LENGTH_SHORT).show();
                        } else {
                            // addNote receives the account id in its user_id slot and the title in
                            // its note slot.
                            addNote(user_id, comp_id, String.valueOf(account_id), String.valueOf(org_id), ev_comment.getText().toString(),evTitle.getText().toString());
                        }
                    } else {
                        // The literal "account_id" becomes user_key. The chip label is mapped to
                        // "internal" only when it reads "internal user" in any case, and any other
                        // label, including the default "external", sends "external"; for example,
                        // a chip "Internal User" sends "internal".
                        addComment("account_id", user_id, comp_id, String.valueOf(account_id), String.valueOf(org_id), ev_comment.getText().toString(),
                                selected_message.toLowerCase().equalsIgnoreCase("internal user") ? "internal" : "external"
                        );
                    }
                }
            }
            break;

            case R.id.txt_left_title: {
                // Cancel reuses onBackPressed, so it also asks for confirmation.
                onBackPressed();
            }
            break;


        }

    }

    /**
     * Shows a progress dialog and calls WebAccess.AddComment off the UI thread with the token from
     * preferences. A null reply gives a retry toast. Otherwise the reply must hold a boolean
     * "success" and a "response" object with a "message". A missing key throws JSONException,
     * which only dismisses the dialog and shows no toast.
     */
    void addComment(String user_key, String logged_in_userid, String comp_id, String user_id, String org_id, String comment, String comment_type) {
        Utils.showProgressDialog(this,"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.AddComment(user_key, logged_in_userid, comp_id, user_id, org_id, comment, comment_type, mPRefs.getString("TOKEN", ""));
                AddCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (strRes == null) {
                            Utils.dismissProgressDialog();
                            Toast.makeText(AddCommentActivity.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(strRes);
                                boolean success = jsonObject.getBoolean("success");
                                JSONObject jsonObject_Response = jsonObject.getJSONObject("response");
                                String message = jsonObject_Response.getString("message");
                                Log.e("response", strRes);

                                if (success) {
                                    Utils.dismissProgressDialog();
                                    // visit_id and datetime are only printed; the screen finishes
                                    // either way.
                                    if (jsonObject_Response.has("visit_id")) {
                                        String visit_id = jsonObject_Response.getString("visit_id");
                                        String datetime = jsonObject_Response.getString("datetime");
                                        System.out.println("SetVisit IDfeedback " + visit_id);
                                        System.out.println("SetVisit datetimefeedback " + datetime);

                                    }
                                    Toast.makeText(AddCommentActivity.this, message, Toast.LENGTH_LONG).show();
                                    // finish here sets no result code, unlike the Yes button in
                                    // onBackPressed, which sets 1.
                                    finish();

                                } else {

                                    Utils.dismissProgressDialog();
                                    Toast.makeText(AddCommentActivity.this, message, Toast.LENGTH_LONG).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.dismissProgressDialog();
                            }
                        }

                    }
                });

            }
        }).start();
    }

    /**
     * Works like addComment, but the note reply keeps "status" and "message" at the top level,
     * with no "response" object. The request also carries the fixed value "new" and the intent's
     * "Activites_Type" int, which defaults to 0.
     */
    void addNote(String logged_in_userid, String comp_id, String user_id, String org_id, String comment, String note) {
        Utils.showProgressDialog(this,"");
        new Thread(new Runnable() {
            @Override
            public void run() {

                final String strRes = WebAccess.addNote( logged_in_userid, comp_id, user_id, org_id, comment,mPRefs.getString("TOKEN", ""),
                        note, "new",getIntent().getIntExtra("Activites_Type",0));
                AddCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (strRes == null) {
                            Utils.dismissProgressDialog();
                            Toast.makeText(AddCommentActivity.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(strRes);
                                boolean success = jsonObject.getBoolean("status");
                                String message = jsonObject.getString("message");
                                Log.e("response", strRes);

                                if (success) {
                                    Utils.dismissProgressDialog();
                                    Toast.makeText(AddCommentActivity.this, message, Toast.LENGTH_LONG).show();
                                    finish();

                                } else {

                                    Utils.dismissProgressDialog();
                                    Toast.makeText(AddCommentActivity.this, message, Toast.LENGTH_LONG).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.dismissProgressDialog();
                            }
                        }

                    }
                });

            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // The dialog cannot be dismissed by tapping outside it. Yes sets result code 1 and closes
        // the screen, and No only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setResult(1);
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
