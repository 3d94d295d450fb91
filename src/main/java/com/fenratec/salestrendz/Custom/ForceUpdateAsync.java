/*
 * Checks a server version file against the running app version and, when the server marks a newer
 * version as forced, blocks the app with an update dialog. doInBackground fetches BASE_URL +
 * "api/version.json" as text only when online. It returns null when offline and "Error" on any
 * exception. onPostExecute parses the JSON and either lets SplashActivity move on or calls
 * signOut. For a logged-in user, signOut calls the sign-out web service on a new thread. On
 * success it clears preferences and local databases, opens the login screen, then shows the
 * non-cancelable update dialog. Other users get the dialog directly.
 */
package com.fenratec.salestrendz.Custom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SplashActivity;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Context is cast to SplashActivity or Activity in several places, so it has to be an
 * Activity.
 */
public class ForceUpdateAsync extends AsyncTask<String, String, String> {

    private String latestVersion;
    private String currentVersion;
    private Context context;
    SharedPreferences mPRefs;
    private DatabaseHandler db;
    /**
     * Name of the Couchbase Lite database deleted during a forced sign-out.
     */
    public static final String DATABASE_NAME = "cb-database";

    public ForceUpdateAsync(String currentVersion, Context context, SharedPreferences mPRefs) {
        this.currentVersion = currentVersion;
        this.context = context;
        this.mPRefs = mPRefs;
        db = DatabaseHandler.getInstance(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        System.out.println("Current Version@@@@ " + currentVersion);
        // The progress dialog is only shown on the splash screen, so checks from other screens run
        // silently.
        if (context instanceof SplashActivity) {
            Utils.showProgressDialog(context, "");
        }
    }

    @Override
    protected String doInBackground(String... params) {
        String response = null;

        try {

            // When offline, no request is made and the response stays null.
            if (Utils.isOnline(MyApplication.getApplicatonctx())) {
                URL url = new URL(WebAccess.BASE_URL + "api/version.json");
                Log.e("timer",WebAccess.BASE_URL + "api/version.json");

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                WebAccess.checkSSL(conn);
                // This is a static setter, so it turns off redirect following for
                // HttpURLConnection instances created later in the process.
                HttpURLConnection.setFollowRedirects(false);
                conn.setConnectTimeout(10000);
                conn.setRequestMethod("GET");
                InputStream inputStream = new BufferedInputStream(conn.getInputStream());
                response = convertStreamToString(inputStream);
            }


        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> response1 = new HashMap<>();
            response1.put("error", "Network is unreachable");
            // The literal "Error" is the marker that onPostExecute tests for to let the splash
            // screen continue.
            response = "Error";
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        Utils.dismissProgressDialog();
        if (context instanceof SplashActivity) {
            Utils.dismissProgressDialog();
        }
        // On a network error the splash screen goes on as if no update were needed.
        if (s != null && s.equals("Error")) {
            if (context instanceof SplashActivity) {
                SplashActivity mSplashActivity = (SplashActivity) context;
                mSplashActivity.callNextAct();
            }
            return;
        }
        System.out.println("Response From the Current Version " + s);
        JSONObject jsonObject;
        // A null (offline) or empty response matches none of the branches, so nothing is called
        // here and the screen stays as it is.
        if (s != null && !s.isEmpty()) {
            try {
                jsonObject = new JSONObject(s);
                // An update is forced only when the versions differ, compared as strings ignoring
                // case, and forceUpdate is true. For example, with current "1.2" and server
                // {"currentVersion":"1.3","forceUpdate":true}, signOut runs; with
                // "forceUpdate":false, the splash continues.
                if (!currentVersion.equalsIgnoreCase(jsonObject.getString("currentVersion")) && jsonObject.getBoolean("forceUpdate")) {

                    // Stored before signOut so the dialog text can show the new version number.
                    latestVersion = jsonObject.getString("currentVersion");
                    if (context instanceof SplashActivity) {
                        signOut();
                    } else if (!((Activity) context).isFinishing()) {
                        signOut();
                    }
                } else {
                    if (context instanceof SplashActivity) {
                        ((SplashActivity) context).callNextAct();
                    }
                }
            } catch (JSONException e) {
                // A malformed or incomplete version file also lets the splash screen proceed.
                if (context instanceof SplashActivity) {
                    ((SplashActivity) context).callNextAct();
                }
                e.printStackTrace();
            }
        }

        super.onPostExecute(s);
    }

    public void signOut() {
        // Only a stored ISLOGIN of true triggers the server sign-out. The device id is the stored
        // UDID, or ANDROID_ID if none was saved.
        if (mPRefs != null && mPRefs.getBoolean("ISLOGIN", false)) {
            String device_id = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            signout(mPRefs.getString("UDID", device_id), mPRefs.getString("TOKEN", ""), mPRefs.getString("USER_ID", ""));
        } else
            showForceUpdateDialog();
    }


    /**
     * The web call runs on a plain thread, and the result is handled on the UI thread through
     * runOnUiThread. An empty response does nothing, so no dialog appears in that case.
     */
    void signout(final String udid, final String auth_token, final String user_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.signout(udid, auth_token, user_id);
                if (!Utils.isEmpty(strRes)) {

                    if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject mObject;
                                try {
                                    Log.d("response", strRes);
                                    mObject = new JSONObject(strRes);
                                    JSONObject jsonObject = mObject.getJSONObject("response");
                                    Log.d("response", jsonObject.toString());
                                    // On success, the sync service is stopped first, then the
                                    // login preferences and the "YOUR_PREFS" file are cleared, the
                                    // login screen is started and the static counters are reset.
                                    // The SQLite and Couchbase data are wiped before the update
                                    // dialog is shown.
                                    if (mObject.getBoolean("success")) {

                                        Intent mIntent = new Intent(context, Service_Syc.class);
                                        mIntent.putExtra("stop", true);
                                        context.stopService(mIntent);
                                        mPRefs.edit().clear().apply();
                                        mPRefs.edit().clear().commit();
                                        SharedPreferences.Editor editor = mPRefs.edit();
                                        editor.clear();
                                        editor.commit();
                                        SharedPreferences preferences = context.getSharedPreferences("YOUR_PREFS", Context.MODE_PRIVATE);
                                        preferences.edit().clear().apply();
                                        context.startActivity(new Intent(context, NewLoginActivity.class));

                                        MyApplication.start_customer = 0;
                                        MyApplication.start_supplier = 0;
                                        MyApplication.start_salesman = 0;
                                        MyApplication.start_route = 0;
                                        MyApplication.start_order = 0;
                                        db.clearDatabase(context);
                                        try {
                                            // Couchbase errors, including a missing native
                                            // library, are only logged, so the update dialog still
                                            // appears.
                                            Manager manager = new Manager(new AndroidContext(
                                                    context), Manager.DEFAULT_OPTIONS);
                                            Database mDb = manager.getDatabase(DATABASE_NAME);
                                            mDb.delete();
                                        } catch (IOException | CouchbaseLiteException e) {
                                            e.printStackTrace();
                                        } catch (UnsatisfiedLinkError e) {
                                            e.printStackTrace();
                                        }
                                        showForceUpdateDialog();

                                    } else {
                                        // When the server reports failure, only its message is
                                        // shown, and the user is neither signed out nor shown the
                                        // dialog.
                                        Toast mToast = Toast
                                                .makeText(context,
                                                        jsonObject.getString("message"),
                                                        Toast.LENGTH_SHORT);
                                        mToast.show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Utils.dismissProgressDialog();
                                }
                            }
                        });
                    }

                }

            }
        }).start();


    }

    /**
     * Not cancelable, and the only button opens the app's Play Store page, so the user cannot
     * dismiss it and carry on. The text is the first string resource, a space, latestVersion, then
     * the second string resource.
     */
    public void showForceUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.youAreNotUpdatedMessage) + " " +
                latestVersion + context.getString(R.string.youAreNotUpdatedMessage1)).setCancelable(false)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        // The button exists only after show(), which is why it is looked up afterwards.
        Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        if (nbutton != null)
            nbutton.setTextColor(context.getResources().getColor(R.color.theme_color));
    }

    /**
     * Reads line by line and adds '\n' after each line, including the last. If a read fails, the
     * text read so far is returned. The stream is closed in every case.
     */
    private static String convertStreamToString(java.io.InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
