/*
 * Shows the progress of a multi-step database sync and, on each resume, decides whether to leave
 * for a home screen, start a sync, or give up and reset the app. Its state lives in the default
 * SharedPreferences: PREF_SYNC_COUNT (shown as "n / 8"), PREF_SYNC_NAME, and PREF_SYNC_LOOP_COUNT,
 * which counts the resumes that tried a sync. The activity registers itself as
 * NewSyncDatabase.syncCount so that synccount() can refresh the labels while a sync runs. onResume
 * relies on onCreate having loaded the IDs and views first.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.NewSyncDatabase;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.customer_menu.CustomerMainActivity;

import java.text.MessageFormat;

public class SyncDatabaseActivity extends AppCompatActivity implements View.OnClickListener, NewSyncDatabase.SyncCount {

    String user_id, comp_id;
    int org_id;
    int count_loop;
    private SharedPreferences mPRefs;
    private Button btn_sync;
    private TextView txt_sync_count, txt_sync_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onResume or onClick can start a sync, so the callback target exists when
        // NewSyncDatabase reports progress.
        NewSyncDatabase.syncCount = this;
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.activity_sync_database);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // When no organisation is stored, it defaults to 1.
        org_id = mPRefs.getInt("ORGANISATION_ID", 1);
        org_id = mPRefs.getInt("ORGANISATION_ID", 1);
        btn_sync = (Button) findViewById(R.id.btn_syn);
        btn_sync.setOnClickListener(this);
        txt_sync_count = (TextView) findViewById(R.id.txt_sync_count);
        txt_sync_name = (TextView) findViewById(R.id.txt_sync_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Count ValuesVikas ", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", 1)));

        // A stored count of 7 or more means the sync is treated as done. For example, 7 leaves for
        // a home screen, while 3 falls through to the retry logic below.
        if (mPRefs.getInt("PREF_SYNC_COUNT", 1) >= 7) {

            // USER_TYPE_ID above 4 opens the customer screen. A missing value reads as 0 and goes
            // to MainActivity.
            if (mPRefs.getInt("USER_TYPE_ID", 0) > 4) {
                Intent homeIntent = new Intent(SyncDatabaseActivity.this, CustomerMainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to this
                // screen.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                finish();
            } else {
                Intent homeIntent = new Intent(SyncDatabaseActivity.this, MainActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Only the MainActivity path starts Utils.CallServiceSyc("FirstTime") before
                // launching.
                Utils.CallServiceSyc("FirstTime");
                startActivity(homeIntent);
                finish();
            }
        } else {

            if (mPRefs.getInt("PREF_SYNC_COUNT", 1) == 8 || mPRefs.getInt("PREF_SYNC_COUNT", 1) == 9 || mPRefs.getInt("PREF_SYNC_COUNT", 1) == 10) {

                mPRefs.edit().putInt("PREF_SYNC_COUNT", 7).apply();
                Intent homeIntent = new Intent(SyncDatabaseActivity.this, MainActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Utils.CallServiceSyc("FirstTime");
                startActivity(homeIntent);
                finish();
            }


            else {


                // Too many sync attempts: reset everything and go back to login
                if (mPRefs.getInt("PREF_SYNC_LOOP_COUNT", 0) > 15) {
                    Toast.makeText(SyncDatabaseActivity.this, " ", Toast.LENGTH_SHORT).show();
                    // Clearing the default preferences drops the stored IDs, sync count and loop
                    // count, so the next launch starts from login with no saved state.
                    mPRefs.edit().clear().apply();
                    mPRefs.edit().clear().commit();
                    SharedPreferences.Editor preferences = mPRefs.edit();
                    preferences.clear();
                    preferences.commit();
                    // A separate preferences file named "YOUR_PREFS" is cleared as well.
                    getSharedPreferences("YOUR_PREFS", Context.MODE_PRIVATE).edit().clear().apply();
                    startActivity(new Intent(SyncDatabaseActivity.this, NewLoginActivity.class));
                    // Resets the static counters held on MyApplication alongside the stored state.
                    MyApplication.start_customer = 0;
                    MyApplication.start_supplier = 0;
                    MyApplication.start_salesman = 0;
                    MyApplication.start_route = 0;
                    MyApplication.start_order = 0;
                    finish();
                    // Written after the clears, so the count reads as 0 rather than as absent.
                    mPRefs.edit().putInt("PREF_SYNC_COUNT", 0).apply();
                } else {


                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // The loop count is incremented and saved before the network check, so offline
                    // resumes count too. Starting from 0, resumes 1 to 16 raise it to 16, and
                    // resume 17 sees 16 > 15 and resets.
                    count_loop = mPRefs.getInt("PREF_SYNC_LOOP_COUNT", 0);
                    count_loop = count_loop + 1;
                    Log.e("count_loop", "" + count_loop);
                    mPRefs.edit().putInt("PREF_SYNC_LOOP_COUNT", count_loop).apply();
                    // When connected, the button is hidden and the sync starts. Otherwise the
                    // button stays visible as a manual retry.
                    if (networkInfo != null && networkInfo.isConnected()) {

                        btn_sync.setVisibility(View.GONE);
                        NewSyncDatabase.doBackground(this, user_id, comp_id, org_id);
                        changeTextStatus(true);
                    } else {
                        btn_sync.setVisibility(View.VISIBLE);
                        Toast.makeText(SyncDatabaseActivity.this, "Please Connect Internet...!", Toast.LENGTH_SHORT).show();
                        changeTextStatus(false);
                    }
                }
            }
        }
        // Runs after every branch, including those that already called finish(). Here a missing
        // count reads as 0.
        txt_sync_count.setText(MessageFormat.format("{0} / 8", mPRefs.getInt("PREF_SYNC_COUNT", 0)));
        txt_sync_name.setText(mPRefs.getString("PREF_SYNC_NAME", ""));
    }

    @Override
    public void onClick(View view) {
        // A manual retry starts the same sync but leaves PREF_SYNC_LOOP_COUNT unchanged.
        if (Utils.isOnline(this)) {
            btn_sync.setVisibility(View.GONE);
            NewSyncDatabase.doBackground(this, user_id, comp_id, org_id);
        } else {
            btn_sync.setVisibility(View.VISIBLE);
            Toast.makeText(SyncDatabaseActivity.this, "Please Connect Internet...!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();// On Pause notify the Application

    }

    @Override
    public void synccount() {
        // View updates are posted to the UI thread, so this callback can be invoked from any
        // thread.
        this.runOnUiThread(() -> {
            txt_sync_count.setText(MessageFormat.format("{0} / 8", mPRefs.getInt("PREF_SYNC_COUNT", 0)));
            txt_sync_name.setText(mPRefs.getString("PREF_SYNC_NAME", ""));
        });
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher instead of finishing, so this activity stays alive
        // underneath.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void changeTextStatus(boolean isChanged) {

    }


}
