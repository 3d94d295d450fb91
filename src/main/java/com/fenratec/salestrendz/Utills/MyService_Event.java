/*
 * Turns device-state changes (charger plugged in or out, location mode, airplane mode, shutdown
 * and connectivity) into short text events that carry the battery level, and delivers them through
 * sentToServer. onCreate builds six broadcast receivers and registers them on the application
 * context, and onDestroy unregisters them from that same context. sentToServer reads the user id,
 * token and company id from the default shared preferences each time it runs. It posts the event
 * with Retrofit when online and writes it to the local DatabaseHandler table otherwise, and a
 * failed request is also written locally. The static isServiceRunning flag is shared by
 * startServiceWithNotification, stopMyService and onDestroy.
 */
package com.fenratec.salestrendz.Utills;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyService_Event extends IntentService {
    /**
     * Created in onCreate and registered on the application context rather than on the service, so
     * the service itself holds no registrations and onDestroy must unregister them from that
     * context.
     */
    BroadcastReceiver gpsLocationReceiver,AirplaneLocationReceiver,switchoffReceiver,InternetReceiver;
    BroadcastReceiver batteryStatsReceiver;
    BroadcastReceiver batterydisconnectStatsReceiver;
    /**
     * Static and set in onCreate, so sentToServer fails with a null preferences object if it runs
     * before any instance of the service has been created.
     */
    private static SharedPreferences mPRefs;
    private static Context context;
    /**
     * Set to true by startServiceWithNotification and cleared by stopMyService and onDestroy, so a
     * second foreground start is skipped until the service has stopped.
     */
    public static boolean isServiceRunning;
    private Gson gson;
    boolean locationFlag = false;
    /**
     * One shared handler from getInstance, used by sentToServer for every locally stored event
     * row.
     */
    DatabaseHandler db;

    public MyService_Event() {
        super("EVENT");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O on, a service started as a foreground service must call startForeground
        // promptly, so it is called here with id 1745 and the low-importance channel notification
        // before any receiver is set up.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForeground(1745, getNotification());
        }

        db = DatabaseHandler.getInstance(getApplicationContext());

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();

        context = this;
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Handles both power actions, but the filter at registration carries only
        // ACTION_POWER_CONNECTED, so only the first branch fires here; disconnects reach
        // batterydisconnectStatsReceiver.
        batteryStatsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                    // The battery percentage goes in as bstatus, and isOffline is false, so the
                    // event is posted when the device is online and stored locally when it is not.
                    sentToServer("USB Charging : Yes.",Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),false);
                    Log.e("Charger State","power connected");
                    Toast.makeText(context,"Charger PluggedIn",Toast.LENGTH_SHORT).show();
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                    sentToServer("Charging : No.",Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),false);

                    Log.e("Charger State","power disconnected");
                    Toast.makeText(context,"Charger PluggedOut",Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Registered only for ACTION_POWER_DISCONNECTED, so in practice its second branch handles
        // every unplug event.
        batterydisconnectStatsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                    sentToServer("USB Charging : Yes.",Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),false);
                    Log.e("Charger State","power connected");
                    Toast.makeText(context,"Charger PluggedIn",Toast.LENGTH_SHORT).show();
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                    sentToServer("Charging : No.",Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),false);
                    Log.e("Charger State","power disconnected");
                    Toast.makeText(context,"Charger PluggedOut",Toast.LENGTH_SHORT).show();
                }
            }
        };
        gpsLocationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {

                // Provider states are read from LocationManager at receive time rather than from
                // intent extras, so they show the state after the change.
                LocationManager locationManager = (LocationManager)
                        context.getSystemService(Context.LOCATION_SERVICE);
                Boolean isGpsEnabled = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                Boolean isNetworkEnabled = locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (intent == null || intent.getAction() == null)
                    return;
                // matches() takes a regex, but the literal action string matches itself, and the
                // filter only delivers LocationManager.MODE_CHANGED_ACTION.
                if (intent.getAction().matches("android.location.MODE_CHANGED")) {
                    Log.d("EVENTMONITOR isGpsEnabled ", String.valueOf(isGpsEnabled));
                    Log.d("EVENTMONITOR isNetworkEnabled ", String.valueOf(isNetworkEnabled));
                    String message = isGpsEnabled ? "GPS turned ON" : "GPS turned OFF";
                    // Every mode change sends exactly one event, named by GPS alone: GPS off with
                    // network on goes through the inner branch as "GPS turned OFF", GPS on goes to
                    // the else branch as "GPS turned ON", and both off goes to the else branch as
                    // "GPS turned OFF".
                    if (!isGpsEnabled && isNetworkEnabled) {
                        if (!isGpsEnabled){
                            sentToServer(message,Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),false);
                        }else if (isNetworkEnabled){

                        }
                    } else {
                        sentToServer(message,Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),false) ;
                    }
                    // The toast shows whenever at least one of the two providers is disabled,
                    // which is independent of the message that was sent.
                    if (!isGpsEnabled || !isNetworkEnabled) {
                        Toast.makeText(MyApplication.getApplicatonctx(), "Location Change", Toast.LENGTH_SHORT).show();
                    }

                }


            }
        };


        AirplaneLocationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing setting reads as 0, which the message below reports as OFF.
                int airplaneMode = 0;
                // From API 17 the airplane setting lives in Settings.Global; older versions read
                // it from Settings.System.
                if (Build.VERSION.SDK_INT >= 17) {
                    airplaneMode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON,0);
                } else {
                    airplaneMode = Settings.System.getInt(context.getContentResolver(),Settings.System.AIRPLANE_MODE_ON, 0);
                }
                String message = "AirPlane Mode:" + (airplaneMode == 0 ? "OFF" : "ON");
                // When airplane mode turns ON, isOffline is true, so the event goes straight to
                // the database without a network attempt; turning it OFF tries the network first.
                if (airplaneMode == 1){
                   sentToServer(message,Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),true);
                }else {
                 sentToServer(message,Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),false);
                }

                Log.d("EVENTMONITOR AirPlane ", String.valueOf(airplaneMode));

                Toast.makeText(MyApplication.getApplicatonctx(),"AirPlane Mode Change",Toast.LENGTH_SHORT).show();

            }
        };


        switchoffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter at registration carries only ACTION_SHUTDOWN, so the "Phone switch
                // ON" branch is not reached through it; both branches pass isOffline true and
                // store the event locally.
                if(intent.getAction().equals("android.intent.action.ACTION_SHUTDOWN"))
                {
                    System.out.println("the phone is switched off");
                    sentToServer("Phone switch OFF ",Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),true);
                }
                else
                {
                    sentToServer("Phone switch ON ",Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),true);
                }
                Toast.makeText(MyApplication.getApplicatonctx(),"Phone switch off",Toast.LENGTH_SHORT).show();
                Log.d("EVENTMONITOR Phone switch off ", "");
            }
        };

        InternetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A network that is only connecting counts as ON, and a null active network counts
                // as OFF.
                if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE );
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    boolean isConnected = networkInfo != null && (networkInfo.isConnectedOrConnecting());
                    System.out.println("Internet Connection Status "  + isConnected);
                    sentToServer("Internet Connection: "+(isConnected?"ON":"OFF"),Utils.getBatteryPercentage(MyApplication.getApplicatonctx()),false);
                }
            }
        };
        // There is one receiver per filter, with each registered on the application context so
        // that its lifetime matches the unregistration in onDestroy.
        IntentFilter batteryStatusIntentFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        MyApplication.getApplicatonctx().registerReceiver(batteryStatsReceiver, batteryStatusIntentFilter);
        IntentFilter batterydisconnectStatusIntentFilter = new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);
        MyApplication.getApplicatonctx().registerReceiver(batterydisconnectStatsReceiver, batterydisconnectStatusIntentFilter);

        IntentFilter AirplaneLocationStatusIntentFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        MyApplication.getApplicatonctx().registerReceiver(AirplaneLocationReceiver, AirplaneLocationStatusIntentFilter);

        IntentFilter locationStatusIntentFilter = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
        MyApplication.getApplicatonctx().registerReceiver(gpsLocationReceiver, locationStatusIntentFilter);

        IntentFilter swtichOfStatusIntentFilter = new IntentFilter(Intent.ACTION_SHUTDOWN);
        MyApplication.getApplicatonctx().registerReceiver(switchoffReceiver, swtichOfStatusIntentFilter);

        IntentFilter wifiInternetStatusIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        MyApplication.getApplicatonctx().registerReceiver(InternetReceiver, wifiInternetStatusIntentFilter);
    }


    /**
     * Reports only whether the GPS provider is enabled; the network location provider is not
     * considered.
     */
    private boolean checkConnection() {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean isgpson = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); //getting GPS status

        return isgpson;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the platform passes when it restarts a START_STICKY service, or any
        // action other than "EVENT", stops the service and asks not to be restarted.
        if (intent == null || intent.getAction() == null
                || (!intent.getAction().equals("EVENT"))) {
            stopSelf(startId);
            stopMyService();
            return START_NOT_STICKY;

        } else if (intent.getAction().matches("EVENT")) {
            // An "EVENT" start keeps the service alive and asks the system to restart it if it is
            // killed.
            return START_STICKY;

        }

            return START_STICKY;

    }

    @Override
    public void onDestroy() {
        // Clearing the flag lets startServiceWithNotification run again on a later start.
        isServiceRunning = false;
        System.out.println("Service stop Event");
        try {
            // isOrderedBroadcast() is false outside onReceive, so each receiver is normally
            // unregistered here; all six calls share one try block, so an IllegalArgumentException
            // from one leaves the later ones unattempted.
            if (gpsLocationReceiver != null && !gpsLocationReceiver.isOrderedBroadcast()) {
                MyApplication.getApplicatonctx().unregisterReceiver(gpsLocationReceiver);
            }
            if (AirplaneLocationReceiver != null && !AirplaneLocationReceiver.isOrderedBroadcast()) {
                MyApplication.getApplicatonctx().unregisterReceiver(AirplaneLocationReceiver);
            }
            if (switchoffReceiver != null && !switchoffReceiver.isOrderedBroadcast()) {
                MyApplication.getApplicatonctx().unregisterReceiver(switchoffReceiver);
            }
            if (batteryStatsReceiver != null && !batteryStatsReceiver.isOrderedBroadcast()){
                MyApplication.getApplicatonctx().unregisterReceiver(batteryStatsReceiver);
            }
            if (InternetReceiver != null && !InternetReceiver.isOrderedBroadcast()){
                MyApplication.getApplicatonctx().unregisterReceiver(InternetReceiver);
            }
            if (batterydisconnectStatsReceiver != null && !batterydisconnectStatsReceiver.isOrderedBroadcast()){
                MyApplication.getApplicatonctx().unregisterReceiver(batterydisconnectStatsReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // super.onDestroy() runs after the receivers are removed, which lets IntentService shut
        // down its worker thread last.
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An "EVENT" intent only logs; "STOP_ACTION" and every other action both stop the service
        // in the same way.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("EVENT")) {
            System.out.println("Caall Handle");

        } else if (intent.getAction().matches("STOP_ACTION")) {
            System.out.println("Caall Handle with null action ");
            stopMyService();
            //at onDestroy you can unregister your receivers
            stopSelf();

        }else{
            System.out.println("Caall Handle with null action ");
            stopMyService();
            //at onDestroy you can unregister your receivers
            stopSelf();
        }

    }

    @Override
    public boolean stopService(final Intent name) {
        System.out.println("Service stop Event");
        if (gpsLocationReceiver != null && gpsLocationReceiver.isOrderedBroadcast()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(gpsLocationReceiver);

        }
        if (AirplaneLocationReceiver != null && AirplaneLocationReceiver.isOrderedBroadcast()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(AirplaneLocationReceiver);
        }
        if (switchoffReceiver != null && switchoffReceiver.isOrderedBroadcast()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(switchoffReceiver);
        }
        if (batteryStatsReceiver != null && batteryStatsReceiver.isOrderedBroadcast()){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(batteryStatsReceiver);
        }
        if (InternetReceiver != null && InternetReceiver.isOrderedBroadcast()){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(InternetReceiver);
        }
        if (batterydisconnectStatsReceiver != null && batterydisconnectStatsReceiver.isOrderedBroadcast()){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(batterydisconnectStatsReceiver);
        }
        stopMyService();
        // After the foreground state and the flag are cleared, the call is handed to
        // Context.stopService for the named service.
        return super.stopService(name);
    }


    public Notification getNotification() {
        // Below Android O the channel id stays empty, and NotificationCompat ignores the channel
        // id on those versions.
        String CHANNEL_ID = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CHANNEL_ID = createChannel();
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        Notification notification = notificationBuilder
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("Event Tracking")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        return notification;
    }

    /**
     * Creating a channel whose id already exists does not create a second one, so calling this on
     * every onCreate is harmless. The same id is returned even when the manager is null and the
     * service is being stopped.
     */
    private synchronized String createChannel() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String name = "Event TrackingQ ";
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel("snap map channel", name, importance);

        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            stopSelf();
        }
        return "snap map channel";
    }

    void startServiceWithNotification() {
        // The flag makes repeated calls a no-op until stopMyService or onDestroy clears it.
        if (isServiceRunning) return;
        isServiceRunning = true;

        // Tapping the notification opens MainActivity with action "EVENT" in a new task, and the
        // flags clear any existing task first.
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        notificationIntent.setAction("EVENT");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);

        BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_info_icon);
        //----- Create channel (not registered with the notification manager).
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id and name both come from the app name string.
        String NOTIFICATION_CHANNEL_ID = getString(R.string.app_name);
        NotificationChannel notificationChannel =
                new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID,
                        NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(NOTIFICATION_CHANNEL_ID);
        notificationChannel.setSound(null, null);

        //----- Create notification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat
                .Builder(getApplicationContext())
                .setContentTitle(getResources().getString(R.string.app_name))
                .setTicker(getResources().getString(R.string.app_name))
                .setContentText("Ravel")
                .setSmallIcon(R.drawable.ic_info_icon)
                .setContentIntent(pendingIntent)
                .setOngoing(true);

        Notification notification = notificationBuilder.build();
        // FLAG_NO_CLEAR stops the user from dismissing the notification with "clear all", in
        // addition to setOngoing.
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;
        // This uses NOTIFICATION_ID rather than the 1745 used in onCreate, so the foreground
        // notification shown depends on which of the two ran last.
        startForeground(NOTIFICATION_ID, notification);
    }

    // ----- Notification ID.
    static final int NOTIFICATION_ID = 543333;

    public void stopMyService() {
        // Passing true removes the foreground notification along with the foreground state before
        // the service stops.
        stopForeground(true);
        stopSelf();
        isServiceRunning = false;
    }


    /**
     * bstatus is the battery percentage and isOffline forces local storage. For example, "AirPlane
     * Mode:ON" with isOffline true is written to the database even when the network is up.
     */
    public void sentToServer(String info,float bstatus,boolean isOffline) {
        String user_id = mPRefs.getString("USER_ID", "");
        String strToken = mPRefs.getString("TOKEN", "");
        String strCompanyId = mPRefs.getString("COMPANY_ID", "");
        // Both conditions must hold for a network post; either being false sends the event to the
        // local branch.
        if (Utils.isOnline(getApplicationContext()) && !isOffline) {
            ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
            String token = "Bearer " + strToken;

            // uID stays 0 for an empty id, and a non-numeric USER_ID throws NumberFormatException
            // from Integer.valueOf.
            int uID = 0;
            if(user_id != null && !user_id.equals("") && !user_id.isEmpty() ) {
                uID = Integer.valueOf(user_id);
            }

            // On the online path an empty USER_ID means the event is neither posted nor stored, so
            // it is dropped.
            if (user_id != null && !user_id.isEmpty()) {
                // The timestamp is taken when the request is built, and onFailure reuses it, so a
                // locally saved row keeps the original event time.
                String eventTime = Utils.getCurrentTimeActivity();
                Call<ResponseBody> call = apiService.addDecviceLog(token, strCompanyId,
                        uID, Integer.valueOf(user_id), info, eventTime, bstatus,"json");
                // The request runs asynchronously, and sentToServer returns before any response
                // arrives.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.d("url", call.request().url().toString());
                        Log.d("Response Code Ravel ", String.valueOf(response.code()));

                        // Only code 200 counts as success; other codes are read and discarded and
                        // are not stored locally, so only a transport failure in onFailure saves
                        // the event.
                        if (response.code() == 200) {
                            try {

                                System.out.println("response " + response.body().toString());
                                // A response body can be read only once, and this string() call
                                // consumes it.
                                String jsonResponse = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                if (response != null && response.errorBody() != null) {
                                    String errorMessage = response.errorBody().string();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    // A failed request is written to the local table so that the event is kept.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The user id is passed twice, matching the two id arguments sent to the
                        // API.
                        db.addDeviceLog(user_id, user_id, strCompanyId, info, eventTime, bstatus);

                    }
                });
            }
        }else {
            // The local row gets a fresh timestamp, and the returned row id is only logged.
            int id = db.addDeviceLog(user_id, user_id, strCompanyId, info, Utils.getCurrentTimeActivity(),bstatus);
            System.out.println("Save Offeline values " + String.valueOf(id));
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

}
