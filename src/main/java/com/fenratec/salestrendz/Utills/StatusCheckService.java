/*
 * Runs queued background work that, when the device is online, asks the server for the user's
 * check-in status using the token, user id, company id and recheck-in time kept in default shared
 * preferences. onCreate has to run before onHandleWork because it sets the database handler and
 * the static preferences field that the request and its callback read. A 200 response whose JSON
 * status is true marks the user as checked in, both in preferences and in the local database, then
 * opens the NotifySMSReceived screen with the server's recheck-in timestamp. Any other response,
 * and any network failure, leaves everything unchanged.
 */
package com.fenratec.salestrendz.Utills;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.NotifySMSReceived;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusCheckService extends JobIntentService {
    /**
     * JobIntentService needs the same job id for all work enqueued to this service class.
     */
    private static final int JOB_ID = 200002;
    /**
     * Static and only assigned in onCreate, so every instance and the asynchronous callback share
     * the last value set.
     */
    private static SharedPreferences mPRefs;
    static String LOG = "StatusCheckService";
    private DatabaseHandler db;

    Gson gson;

    /**
     * The intent is only queued; onHandleWork never reads its extras.
     */
    public static void enqueueWork(Context context, Intent intent){
        Log.e(LOG, "enqueueWork");
        enqueueWork(context, StatusCheckService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent inte) {
        Log.e(LOG, "onHandleWork");
         // When offline the work ends with no request and nothing schedules a retry.
         if (Utils.isOnline(this)) {
             ApiService service = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
             // Missing preferences default to empty strings, so without a stored token the header
             // is just "Bearer ".
             String Api_token = "Bearer " + mPRefs.getString("TOKEN", "");
             String logUserId = mPRefs.getString("USER_ID", "");
             // The stored user id fills two separate arguments of the call.
             Call<ResponseBody> call2 = service.getCheck_inStatus(Api_token,
                     logUserId,
                     logUserId,
                     mPRefs.getString("COMPANY_ID", ""),
                     mPRefs.getString("recheckin_datetime", ""));
             Log.e(LOG, call2.request().toString());
             // enqueue is asynchronous, so onHandleWork returns before the response arrives and
             // the result is handled in this callback.
             call2.enqueue(new Callback<ResponseBody>() {
                 @Override
                 public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                     Log.e(LOG, response.code() + "");
                     // Only HTTP 200 is parsed; other codes are logged and dropped.
                     if (response.code() == 200) {
                         try {
                             String mResponse = response.body().string();
                             JSONObject jsonObject = new JSONObject(mResponse);
                             Gson gson = new Gson();
                             // A missing or non-boolean "status" throws JSONException, which the
                             // catch below only prints.
                             boolean status_code = jsonObject.getBoolean("status");
                             if (status_code) {
                                 mPRefs.edit().putBoolean("CHECK_IN", true).apply();
                                 mPRefs.edit().putBoolean("recheck_in_is_popview", true).apply();
                                 // The user id to update comes from the response's
                                 // checkin_details, not from the id stored in preferences.
                                 db.updateSalesmanCheckIn("active", jsonObject.getJSONObject("checkin_details").getString("user_id"));
                                 // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                                 // non-activity context such as this application.
                                 StatusCheckService.this.getApplication().startActivity(new Intent(getApplicationContext(),NotifySMSReceived.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("timestamp", jsonObject.getJSONObject("checkin_details").getString("recheckin_datetime")));
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                         } catch (IOException e) {
                             e.printStackTrace();
                         }
                     }
                 }

                 // Network errors are ignored, so a failed check leaves the stored check-in state
                 // as it was.
                 @Override
                 public void onFailure(Call<ResponseBody> call, Throwable t) {

                 }
             });
        }
  }

    @Override
    public void onCreate() {
        super.onCreate();
        db = DatabaseHandler.getInstance(getApplicationContext());
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        Log.e(LOG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(LOG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(LOG, "onBind");
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        Log.e(LOG, "onDestroy");
        super.onDestroy();
    }
}
