/*
 * Shows the signed-in user's profile from default shared preferences and offers edit and sign-out.
 * onCreateView opens the preferences and the DatabaseHandler instance before init wires the
 * buttons. onResume fills every field again, so values changed elsewhere show on return. The edit
 * button copies the stored profile into extras for EditUserActivity. Sign-out asks for
 * confirmation and calls the web service on a background thread. On a successful reply it stops
 * the sync service, wipes preferences, counters and both local stores, opens NewLoginActivity and
 * finishes the activity.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.EditUserActivity;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountProfileFragment extends Fragment {

    private TextView txt_name;
    private TextView txt_time_zone;
    private TextView txt_user_type;
    private TextView txt_company_name;
    private TextView txt_email_id;
    private TextView txt_phone;
    private TextView txt_profilename, txt_profiletype;
    private ImageView img_profile_pic;
    private SharedPreferences mPRefs;
    /**
     * Name of the Couchbase Lite database that signout opens through a Manager and deletes.
     */
    public static final String DATABASE_NAME = "cb-database";
    private DatabaseHandler db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mPRefs must be set here, before init, because both click listeners and onResume read
        // from it.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        View view = inflater.inflate(R.layout.fragment_account_profile, container, false);
        db = DatabaseHandler.getInstance(getContext());
        init(view);
        MyApplication.getApplication().trackScreenView("Logged_in_user Profile Fragment");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("value", mPRefs.getString("USER_FNAME", "") + "\n" + mPRefs.getString("EMAIL_ID", "") + "\n" + mPRefs.getString("PROFILE_PIC", ""));
        // Picasso shows img_fullsize while loading. The URL comes from PROFILE_PIC and is empty
        // when none is stored.
        Picasso.with(getContext()).load(mPRefs.getString("PROFILE_PIC", "")).placeholder(R.drawable.img_fullsize).into(img_profile_pic);
        txt_profilename.setText(mPRefs.getString("USER_FNAME", ""));
        // USER_TYPE_ID defaults to 0 when absent. Utils.getUser maps the id to a label, which is
        // upper-cased for the header and used as is in the details.
        txt_profiletype.setText(Utils.getUser(mPRefs.getInt("USER_TYPE_ID", 0)).toUpperCase());
        txt_name.setText(mPRefs.getString("USER_FNAME", ""));
        txt_user_type.setText(Utils.getUser(mPRefs.getInt("USER_TYPE_ID", 0)));
        txt_company_name.setText("");
        txt_email_id.setText(mPRefs.getString("EMAIL_ID", ""));
        txt_company_name.setText(mPRefs.getString("COMPANY_NAME", ""));
        txt_phone.setText(mPRefs.getString("USER_MOBILE_NO", ""));

        // Defaults to a single space rather than an empty string when no time zone is stored.
        txt_time_zone.setText(mPRefs.getString("timezone_string", " "));
    }

    void init(View view) {
        txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_time_zone = (TextView) view.findViewById(R.id.txt_time_zone);
        txt_user_type = (TextView) view.findViewById(R.id.txt_user_type);
        txt_company_name = (TextView) view.findViewById(R.id.txt_company_name);
        txt_email_id = (TextView) view.findViewById(R.id.txt_email_id);
        txt_phone = (TextView) view.findViewById(R.id.txt_phone);
        ImageButton btn_edit = (ImageButton) view.findViewById(R.id.btn_edit);
        txt_profilename = (TextView) view.findViewById(R.id.txt_profilename);
        txt_profiletype = (TextView) view.findViewById(R.id.txt_profiletype);
        img_profile_pic = (ImageView) view.findViewById(R.id.img_profile_pic);

        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras mirror the stored profile, and status_name is always the literal
                // "Active". The hosting activity is finished once the editor starts, so it is no
                // longer on the back stack behind EditUserActivity.
                Intent intent = new Intent(getActivity(), EditUserActivity.class);
                intent.putExtra("name", mPRefs.getString("USER_FNAME", ""));
                intent.putExtra("email", mPRefs.getString("EMAIL_ID", ""));
                intent.putExtra("user_type_name", Utils.getUser(mPRefs.getInt("USER_TYPE_ID", 0)));
                intent.putExtra("user_type_id", mPRefs.getInt("USER_TYPE_ID", 0));
                intent.putExtra("user_id", mPRefs.getString("USER_ID", ""));
                intent.putExtra("phone", mPRefs.getString("USER_MOBILE_NO", ""));
                intent.putExtra("profile_pic", mPRefs.getString("PROFILE_PIC", ""));
                intent.putExtra("status_name", "Active");
                startActivity(intent);
                getActivity().finish();
            }
        });

        view.findViewById(R.id.signoutbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the confirmation dialog, so offline users get the
                // no-internet dialog and nothing is sent.
                if (Utils.isOnline(getActivity())) {
                    Utils.showDialog(getActivity(), "Do you want to Sign-Out from app ?", "Yes", "No", (dialog, which) -> {
                        // ANDROID_ID is only the fallback; a UDID saved in preferences takes
                        // precedence.
                        String udid = Settings.System.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                        signout(mPRefs.getString("UDID", udid), mPRefs.getString("TOKEN", ""), mPRefs.getString("USER_ID", ""));
                    });
                } else {
                    Utils.noInternetDialog(getActivity());
                }
            }
        });
    }

    void signout(String udid, String auth_token, String user_id) {
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.signout(udid, auth_token, user_id);
                // An empty reply closes the dialog and ends the thread. If the fragment has no
                // activity by the time a reply arrives, the thread ends without touching the UI.
                if (Utils.isEmpty(strRes)) {
                    Utils.dismissProgressDialog();
                    return;
                }
                if (!Utils.isEmpty(strRes)) {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Utils.dismissProgressDialog();
                                Log.d("response", strRes);
                                // The reply must be an object with a boolean success and a
                                // response object. A failed parse closes the dialog in the catch
                                // below and leaves the user signed in.
                                JSONObject jsonObject = new JSONObject(strRes);
                                JSONObject response = jsonObject.getJSONObject("response");
                                Log.d("response", response.toString());
                                if (jsonObject.getBoolean("success")) {
                                    // Sync service is stopped first: the "stop" extra is queued to
                                    // it, and its stopService puts its page counters back. Then
                                    // preferences, the static start counters and both local
                                    // databases are cleared, and finish() runs last.
                                    Intent intent = new Intent(getActivity(), Service_Syc.class);
                                    intent.putExtra("stop", true);
                                    Service_Syc.enqueueWork(getActivity(), intent);
                                    mPRefs.edit().clear().apply();
                                    mPRefs.edit().clear().commit();
                                    SharedPreferences.Editor editor = mPRefs.edit();
                                    editor.clear();
                                    editor.commit();
                                    // A second preferences file, YOUR_PREFS, is cleared as well as
                                    // the default one.
                                    getActivity().getSharedPreferences("YOUR_PREFS", Context.MODE_PRIVATE).edit().clear().apply();
                                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                                    // These counters are static fields on MyApplication, so they
                                    // survive the activity being finished and are set back to 0
                                    // here.
                                    MyApplication.start_customer=0;
                                    MyApplication.start_supplier=0;
                                    MyApplication.start_salesman=0;
                                    MyApplication.start_route=0;
                                    MyApplication.start_order=0;
                                    MyApplication.start_brochure=0;
                                    db.clearDatabase(getActivity());
                                    // Deleting the database is best effort. I/O, Couchbase and
                                    // native-library link errors are only printed, so finish()
                                    // below still runs.
                                    try {
                                        Manager manager = new Manager(new AndroidContext(getContext()), Manager.DEFAULT_OPTIONS);
                                        Database database = manager.getDatabase(DATABASE_NAME);
                                        database.delete();
                                    } catch (IOException | CouchbaseLiteException e) {
                                        e.printStackTrace();
                                    } catch (UnsatisfiedLinkError e) {
                                        e.printStackTrace();
                                    }
                                    getActivity().finish();
                                } else {
                                    // When sign-out fails, the server's message is shown and all
                                    // local data is kept.
                                    Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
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
