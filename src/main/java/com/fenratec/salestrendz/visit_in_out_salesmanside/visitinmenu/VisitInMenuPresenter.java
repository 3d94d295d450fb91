/*
 * Runs the visit-in screen for one customer, supplier or lead. It works out who is being visited
 * from the launching intent, gets a location fix, and opens a new visit or restores a backed-up
 * one. It then loads visit purposes, activities and forms, launches whichever activity screen the
 * user picks, and closes the visit. State is spread across the activity, VisitInMenuIMP and the
 * shared preferences; the keys Visit_in_id, Visit_in_Type and Visit_in_Time carry the open visit
 * between getLocation, the backup methods and callVisitoutact. Online, replies come back through
 * the listener methods. Offline, visit ids are made locally and purposes and activities come from
 * DatabaseHandler, while live location listeners keep rewriting the latitude and longitude fields.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.AddCommentActivity;
import com.fenratec.salestrendz.AddFeedbackActivity;
import com.fenratec.salestrendz.AddGeoLocationActivity;
import com.fenratec.salestrendz.Brocher.BrocherActivity;
import com.fenratec.salestrendz.Collections.CollectionInfoActivity;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.NewFreeSampleActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.ReturnAddProductActivity;
import com.fenratec.salestrendz.Stock.StockAddActivity;
import com.fenratec.salestrendz.SupplierSubActivity;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.VisitActivity;
import com.fenratec.salestrendz.forms.formsmodel.FormsData;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.ModelActivityList_UserWise;
import com.fenratec.salestrendz.model.Model_VisitBackup;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.orderbooking.model.OrderBasedSetting_Rights_Model;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.survey.SurveyListActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen.VisitoutActivity;

import im.delight.android.location.SimpleLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

/**
 * Implements five callback interfaces of VisitInMenuInterface.presenter, so VisitInMenuIMP reports
 * visit-in, purpose, activity-click, visit-out and form results back to this one object. The
 * activity passes itself in, and the presenter writes straight into its views and fields such as
 * txt_cust_name, simpleLocation and isSaveBackUp.
 */
public class VisitInMenuPresenter implements VisitInMenuInterface.presenter.sendVisitInPurposeData, VisitInMenuInterface.presenter.getVisitpurposedata, VisitInMenuInterface.presenter.sendActivityClick, VisitInMenuInterface.presenter.callVisitOutactivity, VisitInMenuInterface.presenter.callvisitFormServer {

    /**
     * Refreshed from LocationManager.isProviderEnabled for GPS in getLocation and
     * getLocationWithoutGps; a failing read keeps the previous value.
     */
    boolean gpsEnabled;
    /**
     * Assigned in getLocation. The first try block of getLocationWithoutGps reads it and swallows
     * any exception, including one raised because it has not been set yet.
     */
    LocationManager locationManager;
    /**
     * Each holds the listener last registered with its provider. A new registration removes the
     * old one first, and removeLocationUpdates can stop both; without them every retry would leave
     * another live listener attached.
     */
    LocationListener networkListener, gpsListener;
    /**
     * Set to true as soon as any branch of checkNextActiviti or checkNextSupllierActiviti runs,
     * even a branch that only shows a toast. It is written to the visit backup and restored from
     * the backup's ACT_FLAG.
     */
    public boolean Act_flag = false;
    /**
     * Retry counter for the SimpleLocation fallback in getLocation; that fallback runs only once
     * the counter is 5 or more, and it is incremented only inside that fallback.
     */
    int getLogflag = 0;
    VisitInMenuIMP visitInMenuIMP;
    SharedPreferences mPRefs;
    /**
     * user_id and org_id are later passed through Integer.parseInt on the offline visit-out path,
     * so they must hold numeric text there. org_id becomes "-1" when ORGANISATION_ID was never
     * stored.
     */
    String user_id, comp_id, org_id, visitType, cust_sup_type;
    /**
     * Depending on the model in the intent, Customer_id holds the customer id, the supplier id or,
     * for a lead, the account id. Cust_type_id holds the matching type id and decides which
     * activities and forms apply.
     */
    public int Customer_id, Cust_type_id;
    String CustomerName;
    /**
     * A value of 0 means no fix yet. getLocation treats a zero latitude or longitude as a missing
     * location and goes to its retry branch instead of opening the visit.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Visit id and in-time of the current visit, copied into activity intents and mirrored in the
     * preferences as Visit_in_id and Visit_in_Time. They stay null until a server reply, a backup
     * or the offline path fills them.
     */
    private String visit_id = null, visit_in_time = null;
    /**
     * Passed in by the activity and forwarded unchanged to the backup row and, as type_id, to the
     * customer collection screen.
     */
    private String cust_sup_type_id;
    private final DatabaseHandler db;
    CustomerModel Customer_model;
    VisitInMenuActivity visitInMenuActivity;
    /**
     * Stays 0 unless the intent carried an Account_Model. It is sent with the visit-in, purpose
     * and visit-out calls, and it picks the first branch of customer activity 11.
     */
    public int Lead_id;
    public int Account_id;

    /**
     * Reads the user, company and organisation ids from preferences, then fills in the visit
     * target from the intent's "model" extra. A CustomerModel, SupplierModel or Account_Model each
     * sets Constants.CUST_SUP_TYPE, the ids, the name and the name shown on screen. For a lead,
     * the ids come from the "account_id" and "cust_type_id" string extras, which Integer.parseInt
     * needs as decimal text, so "42" becomes 42. A model of any other type leaves the ids at 0 and
     * the name null without finishing.
     */
    VisitInMenuPresenter(VisitInMenuActivity visitInMenuActivity, SharedPreferences mPRefs, String visitType, String cust_sup_type_id, VisitInMenuIMP visitInMenuIMP) {
        this.visitInMenuActivity = visitInMenuActivity;
        this.visitType = visitType;
        this.mPRefs = mPRefs;
        this.visitInMenuIMP = visitInMenuIMP;
        // One shared DatabaseHandler instance backs every offline read and write in this
        // presenter.
        this.db = DatabaseHandler.getInstance(visitInMenuActivity);
        this.cust_sup_type_id = cust_sup_type_id;

        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = String.valueOf(mPRefs.getInt("ORGANISATION_ID", -1));

        // set customer details
        if (visitInMenuActivity.getIntent().getSerializableExtra("model") != null) {
            if (visitInMenuActivity.getIntent().getSerializableExtra("model") instanceof CustomerModel) {
                Customer_model = (CustomerModel) visitInMenuActivity.getIntent().getSerializableExtra("model");
                // Constants.CUST_SUP_TYPE is static and shared. The value set here later chooses
                // between the customer and supplier flows in sendactiviticlick, callVisitoutact
                // and getLocation, and it is passed on to VisitoutActivity.
                Constants.CUST_SUP_TYPE = "Customer";
                // cust_sup_type uses lower case for customers and suppliers but "Lead" for leads,
                // so compare it with care.
                cust_sup_type = "customer";
                Customer_id = Customer_model.getCust_id();
                Account_id = Customer_model.getAccount_id();
                CustomerName = Customer_model.getCust_name();
                Cust_type_id = Customer_model.getCust_type_id();
                visitInMenuActivity.txt_cust_name.setText(CustomerName);

            } else if (visitInMenuActivity.getIntent().getSerializableExtra("model") instanceof SupplierModel) {
                Constants.CUST_SUP_TYPE = "Supplier";
                cust_sup_type = "supplier";
                SupplierModel supplierModel = (SupplierModel) visitInMenuActivity.getIntent().getSerializableExtra("model");
                Customer_id = supplierModel.getSup_id();
                Account_id = supplierModel.getAccount_id();
                CustomerName = supplierModel.getSup_name();
                Cust_type_id = supplierModel.getSup_type_id();
                visitInMenuActivity.txt_cust_name.setText(CustomerName);

            } else if (visitInMenuActivity.getIntent().getSerializableExtra("model") instanceof Account_Model) {
                Constants.CUST_SUP_TYPE = "Lead";
                Account_Model account_model = (Account_Model) visitInMenuActivity.getIntent().getSerializableExtra("model");
                // For a lead, Lead_id, Customer_id and Account_id all get the same parsed account
                // id, so every later call keys the lead by its account.
                Lead_id = Integer.parseInt(visitInMenuActivity.getIntent().getStringExtra("account_id"));
                Customer_id = Integer.parseInt(visitInMenuActivity.getIntent().getStringExtra("account_id"));
                CustomerName = account_model.name;
                Account_id = Integer.parseInt(visitInMenuActivity.getIntent().getStringExtra("account_id"));
                Cust_type_id = Integer.parseInt(visitInMenuActivity.getIntent().getStringExtra("cust_type_id"));
                cust_sup_type = "Lead";
                visitInMenuActivity.txt_cust_name.setText(account_model.name);
            }

        } else if (visitInMenuActivity.getIntent().getStringExtra("cust_sup_type").equalsIgnoreCase("Lead")) {

            Constants.CUST_SUP_TYPE = "Lead";
            Account_Model account_model = (Account_Model) visitInMenuActivity.getIntent().getSerializableExtra("model");
            Customer_id = Integer.parseInt(visitInMenuActivity.getIntent().getStringExtra("account_id"));
            CustomerName = account_model.name;
            Account_id = Integer.parseInt(visitInMenuActivity.getIntent().getStringExtra("account_id"));
            Cust_type_id = Integer.parseInt(visitInMenuActivity.getIntent().getStringExtra("cust_type_id"));
            cust_sup_type = "Lead";
            visitInMenuActivity.txt_cust_name.setText(account_model.name);
        } else {
            Toast.makeText(visitInMenuActivity, "Something went wrong try again", Toast.LENGTH_SHORT).show();
            visitInMenuActivity.finish();
        }
    }

    /**
     * Makes the body of a local visit id; getLocation adds the "temp-" prefix when no connection
     * is available. A fresh Random is created on every call, and the joined text is also written
     * to the error log.
     */
    public static String getRandomNumberString() {
        // It will generate a random number of up to 6 digits,
        // from 0 to 999998
        Random rnd = new Random();
        int number = rnd.nextInt(999999);

        // this will convert any number sequence into 6 character.
        String time = String.format("%06d", number);
        // For a random value of 42 the result is "000042-" followed by the text from
        // Utils.genetedTimeStampUTC.
        String randomNumberWithTime = time + "-" + Utils.genetedTimeStampUTC();
        Log.e("Generate Random number", randomNumberWithTime);
        return randomNumberWithTime;
    }

    /**
     * Writes the open visit to the local backup table. The id and in-time come from the
     * preferences rather than the fields, so the row records whatever getResponseListener,
     * setVisitDataFromVisitBackup or the offline path stored last. The current coordinates,
     * Act_flag, cust_sup_type_id and Account_id are saved with it.
     */
    public void setVisitBackupData() {
        db.addVisitBackup(
                mPRefs.getString("Visit_in_id", "")
                , user_id
                , comp_id
                , org_id
                , Customer_id
                , Constants.CUST_SUP_TYPE
                , 1
                , visitType
                , mPRefs.getString("Visit_in_Time", "")
                , latitude
                , longitude
                , Act_flag
                , cust_sup_type_id
                , Account_id);
    }

    @Override
    public void getResponseListener(VisitInmenuModel modelVisitoutCome) {
        if (modelVisitoutCome != null) {
            Log.e("modelVisitoutCome ", modelVisitoutCome.getComp_id());
            visit_id = modelVisitoutCome.getVisit_id();
            visit_in_time = modelVisitoutCome.getIn_datetime();
            // apply() saves to disk in the background, but the new values are readable from mPRefs
            // at once, which the later visit-out relies on.
            mPRefs.edit().putString("Visit_in_id", visit_id).putString("Visit_in_Type", visitType).putString("Visit_in_Time", visit_in_time).apply();
        } else {
            Toast.makeText(visitInMenuActivity, "Something went wrong ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getvisitpurseListener(ModelVisitPurpose modelVisitPurpose, List<ModelActivity> modelActivities) {
        System.out.println("Label Values " + modelVisitPurpose.getTitle());
        visitInMenuActivity.setSpinnerUserList(modelVisitPurpose);
        visitInMenuActivity.setActivityAdapter(modelActivities);
        callFormapi();

    }

    /**
     * Looks up the configured label of the "Add Order" setting for this company and user type. A
     * missing USER_TYPE_ID counts as 1, the same default checkAddOrderSetting uses.
     */
    public String getOrderLabel() {
        return db.getOrderSettingLabel(comp_id, mPRefs.getInt("USER_TYPE_ID", 1),"Add Order");
    }

    @Override
    public void sendactiviticlick(String uniqueActivityId, String selectspinnnerdata, String selectpurposeszid, String cust_type_id, String orderlabel) {

        if (mPRefs.getString("Visit_in_id", "") != null && uniqueActivityId != null && !uniqueActivityId.equals("") && !uniqueActivityId.isEmpty()) {
            // Ids 16, 11, 10, 7 and 8 are launched only when Utils.isOnline reports a connection.
            // Every other id also launches offline, where the target screens rely on local data.
            if (uniqueActivityId.equals("16") || uniqueActivityId.equals("11") || uniqueActivityId.equals("10") || uniqueActivityId.equals("7") || uniqueActivityId.equals("8")) {
                if (Utils.isOnline(visitInMenuActivity)) {
                    // Only a supplier type, ignoring case, takes the supplier switch, so leads and
                    // customers both use checkNextActiviti.
                    if (Constants.CUST_SUP_TYPE.equalsIgnoreCase("Supplier")) {
                        checkNextSupllierActiviti(uniqueActivityId, selectspinnnerdata, selectpurposeszid, cust_type_id);
                    } else {
                        checkNextActiviti(uniqueActivityId, selectspinnnerdata, selectpurposeszid, cust_type_id);
                    }
                } else {
                    Toast.makeText(visitInMenuActivity, "You are offline. Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (Constants.CUST_SUP_TYPE.equalsIgnoreCase("Supplier")) {
                    checkNextSupllierActiviti(uniqueActivityId, selectspinnnerdata, selectpurposeszid, cust_type_id);
                } else {
                    checkNextActiviti(uniqueActivityId, selectspinnnerdata, selectpurposeszid, cust_type_id);
                }
            }
        } else {
            Toast.makeText(visitInMenuActivity, "Something went wrong with tracking id please try again", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void callVisitoutact(String Status, int flag) {

        if (mPRefs.getString("Visit_in_id", "") != null && mPRefs.getString("Visit_in_Time", "") != null && mPRefs.getString("Visit_in_Type", "") != null) {
            final String visit_id = mPRefs.getString("Visit_in_id", "");
            final String in_datetime = mPRefs.getString("Visit_in_Time", "");
            final String in_type = mPRefs.getString("Visit_in_Type", "");
            // The out-time is taken before the connectivity check, so both paths record the moment
            // this method ran.
            final String out_dateTime = timeFinal();

            if (Utils.isOnline(visitInMenuActivity)) {
                visitInMenuIMP.callVisitOutCome(visit_id, Status, VisitInMenuPresenter.this, in_datetime, latitude, longitude, in_type, out_dateTime, String.valueOf(Customer_id), flag, Lead_id, Account_id);

            } else {
                // The offline row id is the current millisecond count reduced modulo
                // Integer.MAX_VALUE so it fits an int; for example 5,000,000,000 becomes
                // 705,032,706. The same number links the visit row and the visit-done row written
                // below.
                int random = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
                // With flag 0, a visit row is added only when the local visit table does not
                // already hold this visit id. Closing the same offline visit twice therefore adds
                // only one visit row.
                if (flag == 0 && !db.CheckIdAvailableVISIT(mPRefs.getString("Visit_in_id", ""))) {
                    // This comparison is case-sensitive, and anything other than "Supplier", leads
                    // included, takes the customer branch below.
                    if (Constants.CUST_SUP_TYPE.equals("Supplier")) {
                        // The supplier id goes in the third argument with 0 in the second. The
                        // customer branch swaps them, so only one of the two id arguments is
                        // non-zero.
                        Log.e("supplier Visit Values ", String.valueOf(db.addVisit(
                                random,
                                0,
                                Customer_id,
                                "supplier",
                                String.valueOf(latitude),
                                String.valueOf(longitude),
                                Integer.parseInt(user_id),
                                Integer.parseInt(org_id),
                                true,
                                mPRefs.getString("Visit_in_id", ""),
                                mPRefs.getString("Visit_in_Time", ""),
                                mPRefs.getString("Visit_in_Type", ""))));

                    } else {
                        db.addVisit(
                                random,
                                Customer_id,
                                0,
                                "customer",
                                String.valueOf(latitude),
                                String.valueOf(longitude),
                                Integer.parseInt(user_id),
                                Integer.parseInt(org_id),
                                true,
                                mPRefs.getString("Visit_in_id", ""),
                                mPRefs.getString("Visit_in_Time", ""),
                                mPRefs.getString("Visit_in_Type", ""));
                    }
                }

                // A result of -1 counts as failure: a toast is shown and the screen stays open, so
                // the user can try visit-out again.
                if (db.addVisit_In_Done(random,
                        visit_id,
                        Status,
                        in_datetime,
                        String.valueOf(latitude),
                        String.valueOf(longitude),
                        user_id,
                        comp_id,
                        org_id,
                        in_type,
                        out_dateTime,
                        String.valueOf(Customer_id), Constants.CUST_SUP_TYPE, String.valueOf(flag), Account_id) != -1) {

                    //Visit Type Check for REMOTE ACTIVITY
                    if (visitType.equals("visit")) {
                        // Only visitType "visit" goes on to the visit-out screen, which receives
                        // the visit id read from preferences. Every other type is treated as a
                        // remote activity and finished here.
                        visitInMenuActivity.startActivity(new Intent(visitInMenuActivity, VisitoutActivity.class).putExtra("visitinout_id", visit_id)
                                .putExtra("CustomerName", CustomerName)
                                .putExtra("Customer_id", String.valueOf(Customer_id))
                                .putExtra("account_id", Account_id)
                                .putExtra("CUST_SUP_TYPE", Constants.CUST_SUP_TYPE));
                        visitInMenuActivity.finish();
                    } else {
                        // For a remote activity, the backup for this account and the user's
                        // completed-activity records are deleted, and isSaveBackUp is set false on
                        // the activity before it finishes.
                        db.deleteVisitBackup(Account_id);
                        db.deleteActivityComaplted(Integer.parseInt(user_id));
                        Toast.makeText(visitInMenuActivity, "Remote activity save ", Toast.LENGTH_SHORT).show();
                        visitInMenuActivity.isSaveBackUp = false;
                        Toast.makeText(visitInMenuActivity, "Remote activity performed  ", Toast.LENGTH_SHORT).show();
                        visitInMenuActivity.finish();
                    }
                } else {
                    Toast.makeText(visitInMenuActivity, "Something went wrong try again", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(visitInMenuActivity, "Something went wrong with visitId", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void CallNextActivityLisear() {

        if (visitType.equals("visit")) {
            // CUST_SUP_TYPE is sent as an extra because VisitoutActivity is a separate screen that
            // receives the visit target only through this intent.
            visitInMenuActivity.startActivity(new Intent(visitInMenuActivity, VisitoutActivity.class).putExtra("visitinout_id", visit_id).putExtra("CustomerName", CustomerName).putExtra("Customer_id", String.valueOf(Customer_id)).putExtra("account_id", Account_id).putExtra("CUST_SUP_TYPE", Constants.CUST_SUP_TYPE));
        } else {
            db.deleteActivityComaplted(Integer.parseInt(user_id));
            db.deleteVisitBackup(Account_id);
            Toast.makeText(visitInMenuActivity, "Remote activity save ", Toast.LENGTH_SHORT).show();
            visitInMenuActivity.isSaveBackUp = false;
        }
        visitInMenuActivity.finish();
    }

    /**
     * Returns the current time as UTC wall-clock digits in the form "yyyy-MM-dd HH:mm:ss". format1
     * writes UTC digits with slashes. The Date(String) constructor reads them back in the device's
     * default zone, and df prints them in that same zone, so the digits pass through unchanged. On
     * a device at UTC+05:30 at local 15:00:00, format1 gives 09:30:00 and the result also ends in
     * 09:30:00.
     */
    private String timeFinal() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        format1.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(new Date(format1.format(date)));
    }

    /**
     * Restores a backed-up visit into the fields and the three preference keys, so activity
     * launches and visit-out use the earlier visit id and in-time. A null backup only shows a
     * toast.
     */
    public void setVisitDataFromVisitBackup(Model_VisitBackup visitBackup) {
        if (visitBackup != null) {
            // An ACT_FLAG of "1" sets Act_flag true and any other non-empty value sets it false; a
            // null or empty flag leaves Act_flag unchanged.
            if (visitBackup.getACT_FLAG() != null && !visitBackup.getACT_FLAG().isEmpty()) {
                if (visitBackup.getACT_FLAG().equalsIgnoreCase("1")) {
                    Act_flag = true;
                } else {
                    Act_flag = false;
                }
            }
            visit_id = visitBackup.getVisit_id();
            visit_in_time = visitBackup.getVisit_in_time();
            mPRefs.edit().putString("Visit_in_id", visit_id).putString("Visit_in_Type", visitType).putString("Visit_in_Time", visit_in_time).apply();

            // Saved coordinates replace the current ones only when both are non-zero, so a backup
            // taken before any fix does not wipe out a newer live fix.
            if (visitBackup.getLatitude() != 0 && visitBackup.getLongitude() != 0) {
                latitude = visitBackup.getLatitude();
                longitude = visitBackup.getLongitude();
            }

        } else {
            Toast.makeText(visitInMenuActivity, "Something went wrong ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Main start-up path. It tries for a fix, then opens or resumes the visit and fills the
     * purposes, activities and forms, either from the server or, offline, from the database.
     * Without a non-zero fix, no visit is opened and the retry branch at the bottom runs instead.
     */
    public void getLocation() {

        try {
            locationManager = (LocationManager) visitInMenuActivity.getSystemService(Context.LOCATION_SERVICE);
            try {
                // GPS state is read separately here so that a failure is logged but does not stop
                // the rest of the location work.
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getLocationWithoutGps sets the coordinates synchronously only from last-known fixes.
            // Its live listeners update them later, so the check below sees only cached positions
            // from this call.
            getLocationWithoutGps();
            if (latitude != 0.0 && longitude != 0.0 && latitude != 0 && longitude != 0) {
                if (Utils.isOnline(visitInMenuActivity)) {
                    // The "isBackType" extra means an earlier visit is being resumed. No new
                    // visit-in is sent; the stored id and time are restored and the forms are
                    // requested directly.
                    if (visitInMenuActivity.getIntent().getStringExtra("isBackType") != null) {
                        setVisitDataFromVisitBackup((Model_VisitBackup) visitInMenuActivity.getIntent().getSerializableExtra("visitBackup"));
                        callFormapi();
                    } else {
                        // The new visit's id and time reach getResponseListener. Until that reply
                        // arrives, visit_id stays null and activity intents carry no visit id.
                        visitInMenuIMP.sendVisitIndata(latitude, longitude, 0, VisitInMenuPresenter.this, Customer_id,Lead_id,Account_id);
                    }
                    // Purposes are requested on both online branches. Their reply reaches
                    // getvisitpurseListener, which also requests the forms.
                    visitInMenuIMP.sendPurposeVisitdata(VisitInMenuPresenter.this,"" + Cust_type_id,Lead_id,Account_id);
                } else {

                    if (visitInMenuActivity.getIntent().getStringExtra("isBackType") != null) {
                        setVisitDataFromVisitBackup((Model_VisitBackup) visitInMenuActivity.getIntent().getSerializableExtra("visitBackup"));
                        callFormapi();
                    } else {

                        // An offline visit gets a local id starting with "temp-". This prefix
                        // tells it apart from a server-issued id in the preferences and in the
                        // backup.
                        visit_id = "temp-" + getRandomNumberString();
                        visit_in_time = Utils.getCurrentDateAMPM();
                        System.out.println("System Before  Current time@@ " + visit_in_time);
                        // The AM/PM time is kept only for the log line above and is then replaced
                        // by the UTC value from timeFinal, the same form used for the out-time.
                        visit_in_time = timeFinal();
                        mPRefs.edit().putString("Visit_in_id", visit_id).putString("Visit_in_Type", visitType).putString("Visit_in_Time", visit_in_time).apply();
                    }

                    // Offline purposes come from the stored visit-in label row, whose form
                    // controls are kept as a JSON array string. The Gson date pattern applies to
                    // any Date fields inside FormControl.
                    ModelVisitPurpose modelVisitPurpose = db.getVisitInLabel();
                    List<ModelVisitPurpose.FormControl> formControls = new ArrayList<>();

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                    Gson gson = gsonBuilder.create();
                    // Arrays.asList returns a fixed-size view of the array, so it is copied into
                    // an ArrayList before being handed to the model.
                    formControls = Arrays.asList(gson.fromJson(modelVisitPurpose.getFormControlJson(), ModelVisitPurpose.FormControl[].class));
                    modelVisitPurpose.setForm_controls(new ArrayList<>(formControls));
                    visitInMenuActivity.setSpinnerUserList(modelVisitPurpose);

                    if (Constants.CUST_SUP_TYPE != null) {
                        // The first stored activity row holds two JSON lists: customer entries in
                        // its activity_id column and supplier entries in its activity_name column.
                        // Only the first entry whose cust_sup_type_id equals Cust_type_id adds its
                        // activities. For example, with entries of type 3 and 5 and Cust_type_id
                        // 5, only the second entry's activities are shown.
                        ArrayList<ModelActivity> activityArrayList = db.getVisitActivityList();
                        if (Constants.CUST_SUP_TYPE.equals("Customer")) {
                            List<ModelActivity> modelActivities = new ArrayList<>();
                            if (activityArrayList != null && activityArrayList.size() > 0) {
                                ModelActivityList_UserWise.Customer[] customerList = gson.fromJson(activityArrayList.get(0).getActivity_id(), ModelActivityList_UserWise.Customer[].class);

                                for (ModelActivityList_UserWise.Customer customer : (Arrays.asList(customerList.clone()))) {
                                    if (Cust_type_id == customer.getCust_sup_type_id()) {
                                        modelActivities.addAll(customer.getActivities());
                                        break;
                                    }
                                }
                            }
                            // The customer adapter is set even when no row or entry matched, so
                            // the activity list is shown empty rather than left as it was.
                            visitInMenuActivity.setActivityAdapter(modelActivities);
                        } else if (Constants.CUST_SUP_TYPE.equals("Supplier")) {

                            List<ModelActivity> modelActivities = new ArrayList<>();
                            if (activityArrayList != null && activityArrayList.size() > 0) {
                                ModelActivityList_UserWise.Supplier[] supplierList = gson.fromJson(activityArrayList.get(0).getActivity_name(), ModelActivityList_UserWise.Supplier[].class);

                                for (ModelActivityList_UserWise.Supplier customer : (Arrays.asList(supplierList.clone()))) {
                                    if (Cust_type_id == customer.getCust_sup_type_id()) {
                                        modelActivities.addAll(customer.getActivities());
                                        break;
                                    }
                                }
                                // The supplier adapter is set only when an activity row exists. A
                                // lead type matches neither branch, so offline leads get no
                                // activity list here.
                                visitInMenuActivity.setActivityAdapter(modelActivities);
                            }
                        }
                    }
                }
            } else {
                // The SimpleLocation fallback. When it finds a fix it calls getLocation again,
                // which retries the full path; otherwise a toast asks the user to try again.
                if (getLogflag >= 5) {
                    visitInMenuActivity.simpleLocation = new SimpleLocation(visitInMenuActivity);
                    latitude = visitInMenuActivity.simpleLocation.getLatitude();
                    longitude = visitInMenuActivity.simpleLocation.getLongitude();
                    getLogflag++;
                    latitude = visitInMenuActivity.simpleLocation.getLatitude();
                    longitude = visitInMenuActivity.simpleLocation.getLongitude();
                    if (latitude != 0 && longitude != 0 && latitude != 0.0 && longitude != 0.0) {
                        // This recursion stops once the coordinates are non-zero, because
                        // getLocation then takes the open-visit branch.
                        getLocation();
                    } else {
                        if (getLogflag == 2) {
                            getGpsLocation();
                        } else {
                            getLocationWithoutGps();
                            visitInMenuActivity.hideProgress();
                            getLocation();
                        }
                    }

                } else {
                    Toast.makeText(visitInMenuActivity, "Something went wrong to get location please try again", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (NullPointerException e) {
            latitude = visitInMenuActivity.simpleLocation.getLatitude();
            longitude = visitInMenuActivity.simpleLocation.getLongitude();
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the network provider: it registers a live listener and takes the last known network
     * fix. If there is no such fix, no network provider, or an exception, it falls back to
     * getGpsLocation. The listener keeps rewriting the shared coordinate fields on each update
     * until removeLocationUpdates or a later registration removes it.
     */
    public void getLocationWithoutGps() {
        try {
            // Uses the field set by getLocation. Any exception here, including one from an unset
            // field, is ignored.
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        } catch (Exception e) {
        }


        try {

            // Declaring a Location Manager
            LocationManager locationManager = (LocationManager) visitInMenuActivity.getSystemService(visitInMenuActivity.LOCATION_SERVICE);
            // Getting GPS status
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Getting network status
            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Each fix overwrites both shared fields together, so readers elsewhere get the
            // coordinates from the latest update.
            LocationListener mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(final Location location) {
                    double latitude1 = location.getLatitude();
                    double longitude1 = location.getLongitude();
                    latitude = latitude1;
                    longitude = longitude1;
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                @Override
                public void onProviderEnabled(String s) {

                }

                @Override
                public void onProviderDisabled(String s) {

                }

            };

            // The method returns early only when both fine and coarse permission are denied;
            // either one is enough to go on. An early return leaves the coordinates as they were.
            if (ActivityCompat.checkSelfPermission(visitInMenuActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(visitInMenuActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // From Network Provider
            Location location = null;
            List<String> providers = locationManager.getAllProviders();
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                // Removing the previous network listener first keeps at most one network listener
                // registered, however often getLocation retries.
                if (networkListener != null) locationManager.removeUpdates(networkListener);
                networkListener = mLocationListener;
                // A minimum time and distance of 0 ask for every update the provider produces.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        0,
                        0, mLocationListener);
                // The last known fix may be stale or null; the null case falls through to the GPS
                // attempt below.
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else {
                getGpsLocation();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in the network attempt still tries GPS, so the coordinates can be filled
            // from the GPS cache.
            getGpsLocation();
        }
    }

    /**
     * Stops the network and GPS updates that getLocationWithoutGps and getGpsLocation asked for.
     */
    public void removeLocationUpdates() {
        LocationManager manager = (LocationManager) visitInMenuActivity.getSystemService(Context.LOCATION_SERVICE);
        // Each field holds only the latest listener per provider, and each registration removes
        // the one before, so these two removals stop all updates this class requested.
        if (networkListener != null) manager.removeUpdates(networkListener);
        if (gpsListener != null) manager.removeUpdates(gpsListener);
    }

    /**
     * Returns the system LOCATION_MODE setting, read through the activity's content resolver. It
     * returns 0 when the setting is missing, which is the same value as LOCATION_MODE_OFF.
     */
    public int getLocationMode(Context context) {
        int val = 0;
        try {
            val = android.provider.Settings.Secure.getInt(visitInMenuActivity.getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Shows a one-button dialog built from custome_popup with the given text, on a transparent
     * window that a touch outside does not close. The button opens the system location settings
     * before dismissing, so the user can turn location on. Any failure while building the dialog
     * is only logged.
     */
    public void showToastPopup(Context context, String text) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custome_popup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            TextView message_tv = (TextView) dialog.findViewById(R.id.message_tv);
            Button noBtn = (Button) dialog.findViewById(R.id.ok_btn);
            message_tv.setText(text);
            noBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    visitInMenuActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only fine location permission is checked here. When it is missing, the method only requests
     * it with request code 1 and does not call getLocation, so the location flow waits for whoever
     * handles that request's result.
     */
    public void checkPermission() {
        if (ActivityCompat.checkSelfPermission(visitInMenuActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(visitInMenuActivity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1
            );
        } else {
            getLocation();
        }
    }

    /**
     * Same as the network path but for GPS. It replaces any earlier GPS listener, asks for every
     * GPS update, and copies the last known GPS fix if there is one. It has no further fallback; a
     * missing fix leaves the coordinates as they were, and exceptions are only logged.
     */
    public void getGpsLocation() {
        try {
            // Declaring a Location Manager
            LocationManager locationManager = (LocationManager) visitInMenuActivity.getSystemService(visitInMenuActivity.LOCATION_SERVICE);
            // Getting GPS status
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Getting network status
            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            LocationListener mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(final Location location) {
                    double latitude1 = location.getLatitude();
                    double longitude1 = location.getLongitude();
                    latitude = latitude1;
                    longitude = longitude1;
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                @Override
                public void onProviderEnabled(String s) {

                }

                @Override
                public void onProviderDisabled(String s) {

                }

            };

            if (ActivityCompat.checkSelfPermission(visitInMenuActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(visitInMenuActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Returns only when both location permissions are denied, matching the rule in
                // getLocationWithoutGps.
                return;
            }
            // for Gps
            if (gpsListener != null) locationManager.removeUpdates(gpsListener);
            gpsListener = mLocationListener;
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0,
                    0, mLocationListener);
            Location location = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * True only when the stored "Add Order" rights row for this company and user type exists and
     * its is_selected text is "true", ignoring case. A missing row or null flag means no
     * permission. USER_TYPE_ID defaults to 1.
     */
    private boolean checkAddOrderSetting() {
        OrderBasedSetting_Rights_Model basedSetting_rights_model = db.getOrderEditID(mPRefs.getString("COMPANY_ID", ""), mPRefs.getInt("USER_TYPE_ID", 1), "Add Order");
        if (basedSetting_rights_model != null && basedSetting_rights_model.is_selected != null && basedSetting_rights_model.is_selected.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a customer or lead activity id to its screen. Several ids first pass two database
     * checks, that the activity exists and that it is enabled for Cust_type_id, and then require
     * the customer record to be synced. Most screens get the visit id and in-time so their results
     * attach to this visit, and most are started for result with request code 1. Ids outside 1 to
     * 23 do nothing.
     */
    private void checkNextActiviti(String uniqueActivityId, String selectspinnnerdata, String selectpurposeszid, String cust_type_id) {
        switch (uniqueActivityId) {
            case "1":
                Act_flag = true;

                if (db.CheckActivityAvailable(1)) {
                    if (db.CheckActivityAvailableInCustomerType(Cust_type_id, 1)) {

                        // A customer record still flagged offline blocks this screen until it has
                        // been synced.
                        if (db.getCustomerDetailsByAccount_id(Account_id).is_offline()) {
                            Toast.makeText(visitInMenuActivity, "Please sync Customer first..!", Toast.LENGTH_SHORT).show();

                        } else {

                            Intent visit = new Intent(visitInMenuActivity, VisitActivity.class);
                            visit.putExtra("cust_id", Customer_id);
                            visit.putExtra("cust_name", CustomerName);
                            visit.putExtra("visit_id", visit_id);
                            visit.putExtra("visit_intime", visit_in_time);
                            visitInMenuActivity.startActivityForResult(visit, 1);
                        }

                    } else {
                        Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();

                }
                break;

            case "2":
                Act_flag = true;
                HashMap<String, String> map = new HashMap<>();
                if (db.CheckActivityAvailable(2)) {
                    if (db.CheckActivityAvailableInCustomerType(Cust_type_id, 2)) {

                        if (checkAddOrderSetting()) {
                            // Both user_id in the map and the user_id extra carry Account_id,
                            // while the user_type extra carries the customer's name. The receiving
                            // screen reads these keys as they are.
                            map.put("user_id", String.valueOf(Account_id));
                            map.put("user_name", CustomerName);
                            map.put("selected_cust_type_id", String.valueOf(Cust_type_id));
                            map.put("user_type", "customer");
                            map.put("account_id", "" + Account_id);
                            Intent intent = new Intent(visitInMenuActivity, ProductListActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("selected_cust_type_id", Cust_type_id);
                            intent.putExtra("map", map);
                            intent.putExtra("user_id", String.valueOf(Account_id));
                            intent.putExtra("user_type", CustomerName);
                            intent.putExtra("visit_id", visit_id);
                            intent.putExtra("callvisit", true);
                            intent.putExtra("visit_intime", visit_in_time);
                            visitInMenuActivity.startActivityForResult(intent, 1);
                        } else {
                            new SweetAlertDialog(visitInMenuActivity, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("No permission! Please contact admin.")
                                    .show();

                        }

                    } else {
                        Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();

                }

                break;

            case "3":
                Act_flag = true;

                // Stock entry skips the availability checks and requires only a synced customer
                // record.
                if (db.getCustomerDetailsByAccount_id(Account_id).is_offline()) {
                    Toast.makeText(visitInMenuActivity, "Please sync Customer first..!", Toast.LENGTH_SHORT).show();
                } else {

                    Intent stock = new Intent(visitInMenuActivity, StockAddActivity.class);
                    stock.putExtra("selected_cust_id", Customer_id);
                    stock.putExtra("selected_cust_type_id", Cust_type_id);
                    stock.putExtra("account_name", CustomerName);
                    stock.putExtra("visit_id", visit_id);
                    stock.putExtra("account_id", Account_id);
                    stock.putExtra("visit_intime", visit_in_time);
                    visitInMenuActivity.startActivityForResult(stock, 1);
                }
                break;
            case "4":
                Act_flag = true;


                if (db.CheckActivityAvailable(4)) {
                    if (db.CheckActivityAvailableInCustomerType(Cust_type_id, 4)) {

                        if (db.getCustomerDetailsByAccount_id(Account_id).is_offline()) {
                            Toast.makeText(visitInMenuActivity, "Please sync Customer first..!", Toast.LENGTH_SHORT).show();
                        } else {

                            Intent add_return = new Intent(visitInMenuActivity, ReturnAddProductActivity.class);
                            add_return.putExtra("selected_cust_id", Customer_id);
                            add_return.putExtra("selected_cust_type_id", Cust_type_id);
                            add_return.putExtra("visit_id", visit_id);
                            add_return.putExtra("visit_intime", visit_in_time);
                            visitInMenuActivity.startActivityForResult(add_return, 1);
                        }
                    } else {
                        Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();

                }
                break;
            case "5":
                Act_flag = true;

                // Collection has no availability or sync check and is started with startActivity,
                // so this screen gets no result back from it.
                Intent collection = new Intent(visitInMenuActivity, CollectionInfoActivity.class);
                collection.putExtra("title", CustomerName);
                collection.putExtra("type_id", cust_sup_type_id);
                collection.putExtra("id", Customer_id);
                collection.putExtra("account_id", Account_id);
                collection.putExtra("flag", "Collection");
                collection.putExtra("visit_id", visit_id);
                // A lead is sent with the type "Account"; any other type is passed unchanged, so
                // "Customer" stays "Customer".
                collection.putExtra("type", Constants.CUST_SUP_TYPE != null && Constants.CUST_SUP_TYPE.equalsIgnoreCase("Lead") ? "Account" : Constants.CUST_SUP_TYPE);
                collection.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivity(collection);
                break;
            case "6":
                Act_flag = true;

                Intent b6 = new Intent(visitInMenuActivity, BrocherActivity.class);
                b6.putExtra("custumerId", String.valueOf(Customer_id));
                b6.putExtra("account_id", Account_id);
                b6.putExtra("cust_type_id", String.valueOf(Cust_type_id));
                b6.putExtra("user_type", "customer");
                // The progress indicator is hidden before the brochure screen opens; the feedback
                // case below hides it after starting.
                visitInMenuActivity.hideProgress();
                visitInMenuActivity.startActivityForResult(b6, 1);
                break;
            case "7":
                Act_flag = true;

                Intent b7 = new Intent(visitInMenuActivity, AddFeedbackActivity.class);
                b7.putExtra("selected_cust_id", Customer_id);
                visitInMenuActivity.startActivityForResult(b7, 1);
                visitInMenuActivity.hideProgress();
                break;
            case "8":

                Act_flag = true;

                // Survey uses Customer_id as user_id and passes the type id both in the map and as
                // an extra.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", String.valueOf(Customer_id));
                hashMap.put("user_name", CustomerName);
                hashMap.put("user_type", "customer");
                hashMap.put("selected_user_type_id", String.valueOf(Cust_type_id));
                hashMap.put("account_id", "" + Account_id);
                Intent b8 = new Intent(visitInMenuActivity, SurveyListActivity.class);
                b8.putExtra("selected_cust_type_id", Cust_type_id);
                b8.putExtra("map", hashMap);
                b8.putExtra("account_id", Account_id);
                b8.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                visitInMenuActivity.startActivityForResult(b8, 1);
                break;
            case "9":
                Act_flag = true;
                HashMap<String, String> hashMap1 = new HashMap<>();


                if (db.CheckActivityAvailable(9)) {
                    if (db.CheckActivityAvailableInCustomerType(Cust_type_id, 9)) {

                        if (db.getCustomerDetailsByAccount_id(Account_id).is_offline()) {
                            Toast.makeText(visitInMenuActivity, "Please sync Customer first..!", Toast.LENGTH_SHORT).show();
                        } else {

                            hashMap1.put("user_id", String.valueOf(Customer_id));
                            hashMap1.put("user_name", CustomerName);
                            hashMap1.put("user_type", "customer");
                            Intent newa = new Intent(visitInMenuActivity, NewFreeSampleActivity.class);
                            newa.putExtra("selected_cust_type_id", Cust_type_id);
                            newa.putExtra("map", hashMap1);
                            visitInMenuActivity.startActivityForResult(newa, 1);
                        }

                    } else {
                        Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();

                }
                break;
            case "10":
                Act_flag = true;

                Intent ot10 = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                ot10.putExtra("title", CustomerName);
                ot10.putExtra("type_id", Cust_type_id);
                ot10.putExtra("account_id", Account_id);
                ot10.putExtra("id", Customer_id);
                ot10.putExtra("flag", "Order To Supply");
                ot10.putExtra("visit_id", visit_id);
                ot10.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(ot10, 1);
                break;
            case "11":

                Act_flag = true;
                // A lead goes straight to the geo-location screen with lead_id and skips the
                // availability checks. For others the screen opens only when both checks pass, and
                // nothing is shown when they fail.
                if (Lead_id != 0) {

                    Intent acnt11 = new Intent(visitInMenuActivity, AddGeoLocationActivity.class);
                    acnt11.putExtra("cust_id", Customer_id);
                    acnt11.putExtra("name", CustomerName);
                    acnt11.putExtra("account_id", Account_id);
                    acnt11.putExtra("lead_id", Lead_id);
                    visitInMenuActivity.startActivityForResult(acnt11, 1);

                } else if (Lead_id != 0) {

                    Intent acnt11 = new Intent(visitInMenuActivity, AddGeoLocationActivity.class);
                    acnt11.putExtra("cust_id", Customer_id);
                    acnt11.putExtra("account_id", Account_id);
                    acnt11.putExtra("name", CustomerName);
                    acnt11.putExtra("lead_id", Lead_id);
                    visitInMenuActivity.startActivityForResult(acnt11, 1);
                } else {

                    if (db.CheckActivityAvailable(11)) {
                        if (db.CheckActivityAvailableInCustomerType(Cust_type_id, 11)) {
                            Intent acnt11 = new Intent(visitInMenuActivity, AddGeoLocationActivity.class);
                            acnt11.putExtra("cust_id", Customer_id);
                            acnt11.putExtra("account_id", Account_id);
                            acnt11.putExtra("name", CustomerName);
                            visitInMenuActivity.startActivityForResult(acnt11, 1);
                        }
                    }

                }

                break;
            case "12":
                Act_flag = true;

                Intent op12 = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                op12.putExtra("title", CustomerName);
                op12.putExtra("type_id", Cust_type_id);
                op12.putExtra("id", Customer_id);
                op12.putExtra("flag", "Order Placed");
                op12.putExtra("account_id", Account_id);
                op12.putExtra("visit_id", visit_id);
                op12.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(op12, 1);
                break;
            case "13":
                Act_flag = true;

                Intent oc13 = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                oc13.putExtra("title", CustomerName);
                oc13.putExtra("type_id", Cust_type_id);
                oc13.putExtra("account_id", Account_id);
                oc13.putExtra("id", Customer_id);
                oc13.putExtra("flag", "Order Cancelled");
                // Order-cancelled gets the current coordinates instead of the visit id and in-time
                // that the neighbouring order cases send.
                oc13.putExtra("latitude", String.valueOf(latitude));
                oc13.putExtra("longitude", String.valueOf(longitude));
                visitInMenuActivity.startActivityForResult(oc13, 1);

                break;
            case "14":
                Act_flag = true;
                Intent oc14 = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                oc14.putExtra("title", CustomerName);
                oc14.putExtra("type_id", Cust_type_id);
                oc14.putExtra("id", Customer_id);
                oc14.putExtra("account_id", Account_id);
                oc14.putExtra("flag", "Order Approved");
                oc14.putExtra("visit_id", visit_id);
                oc14.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(oc14, 1);
                break;

            case "15":
                Act_flag = true;
                Intent check = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                check.putExtra("title", CustomerName);
                check.putExtra("type_id", Cust_type_id);
                check.putExtra("id", Customer_id);
                check.putExtra("flag", "Check In/Out");
                check.putExtra("account_id", Account_id);
                check.putExtra("visit_id", visit_id);
                check.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(check, 1);
                break;
            case "16":
                Act_flag = true;
                Intent live = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                live.putExtra("title", CustomerName);
                live.putExtra("type_id", Cust_type_id);
                live.putExtra("id", Customer_id);
                live.putExtra("flag", "Live_image");
                live.putExtra("account_id", Account_id);
                live.putExtra("visit_id", visit_id);
                live.putExtra("Lead_id", Lead_id);
                live.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(live, 1);
                break;

            case "17":
                Act_flag = true;
                Intent comment = new Intent(visitInMenuActivity, AddCommentActivity.class);
                comment.putExtra("cust_id", Customer_id);
                // The comment screen takes its name from the launching intent's "title" extra, not
                // from CustomerName.
                comment.putExtra("cust_sup_name", visitInMenuActivity.getIntent().getStringExtra("title"));
                comment.putExtra("visit_id", visit_id);
                comment.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(comment, 1);
                break;
            case "18":
                Act_flag = true;
                Intent meet = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                meet.putExtra("title", CustomerName);
                meet.putExtra("type_id", Cust_type_id);
                meet.putExtra("id", Customer_id);
                meet.putExtra("flag", "Meeting");
                meet.putExtra("account_id", Account_id);
                meet.putExtra("visit_id", visit_id);
                meet.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(meet, 1);
                break;
            case "19":
                Act_flag = true;
                Intent ticket = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                ticket.putExtra("title", CustomerName);
                ticket.putExtra("type_id", Cust_type_id);
                ticket.putExtra("id", Customer_id);
                ticket.putExtra("account_id", Account_id);
                ticket.putExtra("flag", "Ticket");
                ticket.putExtra("visit_id", visit_id);
                ticket.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(ticket, 1);
                break;
            case "20":
                Act_flag = true;
                Intent deal = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                deal.putExtra("title", CustomerName);
                deal.putExtra("type_id", Cust_type_id);
                deal.putExtra("id", Customer_id);
                deal.putExtra("account_id", Account_id);
                deal.putExtra("flag", "Deals");
                deal.putExtra("visit_id", visit_id);
                deal.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(deal, 1);
                break;
            case "21":
                Act_flag = true;
                Intent quote = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                quote.putExtra("title", CustomerName);
                quote.putExtra("type_id", Cust_type_id);
                quote.putExtra("id", Customer_id);
                quote.putExtra("account_id", Account_id);
                quote.putExtra("flag", "Quote");
                quote.putExtra("visit_id", visit_id);
                quote.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(quote, 1);
                break;
            case "22":
                Act_flag = true;
                Intent call = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                call.putExtra("title", CustomerName);
                call.putExtra("type_id", Cust_type_id);
                call.putExtra("id", Customer_id);
                call.putExtra("flag", "Call");
                call.putExtra("account_id", Account_id);
                call.putExtra("visit_id", visit_id);
                call.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(call, 1);
                break;

            case "23":
                Act_flag = true;
                Intent notes = new Intent(visitInMenuActivity, CustomerSubActivity.class);
                notes.putExtra("title", CustomerName);
                notes.putExtra("type_id", Cust_type_id);
                notes.putExtra("id", Customer_id);
                notes.putExtra("account_id", Account_id);
                notes.putExtra("flag", "NOTES");
                notes.putExtra("visit_id", visit_id);
                notes.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(notes, 1);
                break;
        }

    }

    /**
     * Supplier version of checkNextActiviti. It uses the supplier type check and, in most cases,
     * the supplier sync check, and it sends supplier-specific extra keys such as selected_sup_id
     * and selected_sup_type_id. Ids outside 1 to 23 do nothing.
     */
    private void checkNextSupllierActiviti(String uniqueActivityId, String selectspinnnerdata, String selectpurposeszid, String cust_type_id) {
        switch (uniqueActivityId) {

            case "1":
                Act_flag = true;

                if (db.CheckActivityAvailable(1)) {
                    if (db.CheckActivityAvailableInSupplierType(Cust_type_id, 1)) {

                        if (db.getCustomerDetailsByAccount_id(Account_id).is_offline()) {
                            Toast.makeText(visitInMenuActivity, "Please sync Customer first..!", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent visit = new Intent(visitInMenuActivity, VisitActivity.class);
                            visit.putExtra("cust_id", Customer_id);
                            visit.putExtra("cust_name", CustomerName);
                            visit.putExtra("visit_id", visit_id);
                            // Only this supplier case passes the cust_type_id argument, under the
                            // key cust_sup_type.
                            visit.putExtra("cust_sup_type", cust_type_id);
                            visit.putExtra("visit_intime", visit_in_time);
                            visitInMenuActivity.startActivityForResult(visit, 1);
                        }

                    } else {
                        Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();

                }
                break;
            case "2":
                HashMap<String, String> sup2 = new HashMap<>();
                Act_flag = true;
                if (db.CheckActivityAvailable(2)) {
                    if (db.CheckActivityAvailableInSupplierType(Cust_type_id, 2)) {
                        // An unsynced supplier record blocks ordering before the order permission
                        // is checked.
                        if (db.getSupplierDetailsByAccount_id(Account_id).is_offline()) {
                            Toast.makeText(visitInMenuActivity, "Please sync Supplier first..!", Toast.LENGTH_SHORT).show();
                        } else {
                            if (checkAddOrderSetting()) {

                                sup2.put("user_id", String.valueOf(Account_id));
                                sup2.put("user_name", CustomerName);
                                sup2.put("user_type", "supplier");
                                sup2.put("account_id", "" + Account_id);
                                sup2.put("selected_cust_type_id", String.valueOf(Cust_type_id));
                                Intent i = new Intent(visitInMenuActivity, ProductListActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // Unlike the customer order branch, this intent also carries
                                // FLAG_ACTIVITY_CLEAR_TASK and sends the type id as
                                // selected_sup_type_id.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.putExtra("selected_sup_type_id", Cust_type_id);
                                i.putExtra("map", sup2);
                                i.putExtra("user_id", String.valueOf(Account_id));
                                i.putExtra("user_type", CustomerName);
                                i.putExtra("visit_id", visit_id);
                                i.putExtra("callvisit", true);
                                i.putExtra("visit_intime", visit_in_time);
                                visitInMenuActivity.startActivityForResult(i, 1);
                            } else {
                                new SweetAlertDialog(visitInMenuActivity, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("No permission! Please contact admin.")
                                        .show();
                            }
                        }
                    } else {
                        Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();

                }

                break;
            case "3":
                Act_flag = true;
                // Supplier stock entry has no availability check and sends neither the visit id
                // nor the in-time.
                if (db.getSupplierDetailsByAccount_id(Account_id).is_offline()) {
                    Toast.makeText(visitInMenuActivity, "Please sync Supplier first..!", Toast.LENGTH_SHORT).show();
                } else {

                    Intent stock = new Intent(visitInMenuActivity, StockAddActivity.class);
                    stock.putExtra("selected_sup_id", Customer_id);
                    stock.putExtra("account_id", Account_id);
                    stock.putExtra("selected_sup_type_id", Cust_type_id);
                    visitInMenuActivity.startActivityForResult(stock, 1);
                }
                break;
            case "4":
                Act_flag = true;

                if (db.CheckActivityAvailable(4)) {
                    if (db.CheckActivityAvailableInSupplierType(Cust_type_id, 4)) {

                        if (db.getSupplierDetailsByAccount_id(Account_id).is_offline()) {
                            Toast.makeText(visitInMenuActivity, "Please sync Supplier first..!", Toast.LENGTH_SHORT).show();
                        } else {

                            Intent rt4 = new Intent(visitInMenuActivity, ReturnAddProductActivity.class);
                            rt4.putExtra("selected_sup_id", Customer_id);
                            rt4.putExtra("selected_sup_type_id", Cust_type_id);
                            visitInMenuActivity.startActivityForResult(rt4, 1);
                        }

                    } else {
                        Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();

                }
                break;

            case "5":
                Act_flag = true;
                // When the first availability check fails, no toast is shown; the toasts below
                // cover only the inner checks.
                if (db.CheckActivityAvailable(5)) {
                    if (db.CheckActivityAvailable(5)) {
                        if (db.CheckActivityAvailableInSupplierType(Cust_type_id, 5)) {

                            if (db.getSupplierDetailsByAccount_id(Account_id).is_offline()) {
                                Toast.makeText(visitInMenuActivity, "Please sync Supplier first..!", Toast.LENGTH_SHORT).show();
                            } else {

                                Intent collection5 = new Intent(visitInMenuActivity, CollectionInfoActivity.class);
                                // type_id here is the cust_type_id argument string, while the
                                // customer collection case sends the constructor's
                                // cust_sup_type_id.
                                collection5.putExtra("type_id", cust_type_id);
                                collection5.putExtra("account_id", Account_id);
                                collection5.putExtra("id", Customer_id);
                                collection5.putExtra("title", CustomerName);
                                collection5.putExtra("type", "supplier");
                                visitInMenuActivity.startActivityForResult(collection5, 1);

                            }
                        } else {
                            Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case "6":

                // Brochures need no availability or sync check; Act_flag is set only after the
                // screen has been started.
                Intent b6 = new Intent(visitInMenuActivity, BrocherActivity.class);
                b6.putExtra("selected_sup_id", String.valueOf(Customer_id));
                b6.putExtra("account_id", Account_id);
                b6.putExtra("cust_type_id", String.valueOf(Cust_type_id));
                b6.putExtra("user_type", "supplier");
                visitInMenuActivity.startActivityForResult(b6, 1);
                Act_flag = true;
                visitInMenuActivity.hideProgress();
                break;
            case "7":
                Act_flag = true;
                Intent b7 = new Intent(visitInMenuActivity, AddFeedbackActivity.class);
                b7.putExtra("selected_sup_id", Customer_id);
                visitInMenuActivity.startActivityForResult(b7, 1);
                visitInMenuActivity.hideProgress();
                break;

            case "8":
                Act_flag = true;
                // Survey gets the supplier id as user_id and the supplier type id both in the map
                // and as selected_sup_type_id.
                HashMap<String, String> hashMap7 = new HashMap<String, String>();
                hashMap7.put("user_id", String.valueOf(Customer_id));
                hashMap7.put("user_name", CustomerName);
                hashMap7.put("user_type", "supplier");
                hashMap7.put("selected_user_type_id", String.valueOf(Cust_type_id));
                hashMap7.put("account_id", "" + Account_id);
                Intent b8 = new Intent(visitInMenuActivity, SurveyListActivity.class);
                b8.putExtra("map", hashMap7);
                b8.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                b8.putExtra("selected_sup_type_id", Cust_type_id);
                visitInMenuActivity.startActivityForResult(b8, 1);
                break;
            case "9":
                Act_flag = true;
                HashMap<String, String> sp9 = new HashMap<>();

                if (db.CheckActivityAvailable(9)) {
                    if (db.CheckActivityAvailableInSupplierType(Cust_type_id, 9)) {

                        if (db.getSupplierDetailsByAccount_id(Account_id).is_offline()) {
                            Toast.makeText(visitInMenuActivity, "Please sync Supplier first..!", Toast.LENGTH_SHORT).show();
                        } else {

                            sp9.put("user_id", String.valueOf(Customer_id));
                            sp9.put("user_name", CustomerName);
                            sp9.put("user_type", "supplier");
                            Intent nfa = new Intent(visitInMenuActivity, NewFreeSampleActivity.class);
                            nfa.putExtra("map", sp9);
                            nfa.putExtra("selected_sup_type_id", Cust_type_id);
                            visitInMenuActivity.startActivityForResult(nfa, 1);
                        }
                    } else {
                        Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                }

                break;
            case "10":
                Act_flag = true;
                // Unlike customer activity 10, the supplier version requires a synced record but
                // is not passed through the availability checks.
                if (db.getSupplierDetailsByAccount_id(Account_id).is_offline()) {
                    Toast.makeText(visitInMenuActivity, "Please sync Supplier first..!", Toast.LENGTH_SHORT).show();
                } else {

                    Intent ot10 = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                    ot10.putExtra("title", CustomerName);
                    ot10.putExtra("type_id", Cust_type_id);
                    ot10.putExtra("id", Customer_id);
                    ot10.putExtra("flag", "Order To Supply");
                    ot10.putExtra("account_id", Account_id);
                    ot10.putExtra("visit_id", visit_id);
                    ot10.putExtra("visit_intime", visit_in_time);
                    visitInMenuActivity.startActivityForResult(ot10, 1);
                }
                break;
            case "11":
                Act_flag = true;
                if (db.CheckActivityAvailable(11)) {
                    if (db.CheckActivityAvailableInSupplierType(Cust_type_id, 11)) {
                        // The geo-location screen receives the supplier id under sup_id, not
                        // cust_id.
                        Intent acnt11 = new Intent(visitInMenuActivity, AddGeoLocationActivity.class);
                        acnt11.putExtra("sup_id", Customer_id);
                        acnt11.putExtra("account_id", Account_id);
                        acnt11.putExtra("name", CustomerName);
                        visitInMenuActivity.startActivityForResult(acnt11, 1);
                    } else {
                        Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(visitInMenuActivity, "Activity not Available...!", Toast.LENGTH_SHORT).show();

                }

                break;

            case "12":
                Act_flag = true;

                Intent or12 = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                or12.putExtra("title", CustomerName);
                or12.putExtra("type_id", Cust_type_id);
                or12.putExtra("id", Customer_id);
                or12.putExtra("account_id", Account_id);
                or12.putExtra("flag", "Order Placed");
                or12.putExtra("visit_id", visit_id);
                or12.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(or12, 1);
                break;

            case "13":
                Act_flag = true;

                Intent oc13 = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                oc13.putExtra("title", CustomerName);
                oc13.putExtra("type_id", Cust_type_id);
                oc13.putExtra("id", Customer_id);
                oc13.putExtra("account_id", Account_id);
                oc13.putExtra("flag", "Order Cancelled");
                // As on the customer side, order-cancelled sends coordinates rather than the visit
                // id and in-time.
                oc13.putExtra("latitude", String.valueOf(latitude));
                oc13.putExtra("longitude", String.valueOf(longitude));
                visitInMenuActivity.startActivityForResult(oc13, 1);
                break;

            case "14":
                Act_flag = true;
                Intent oc14 = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                oc14.putExtra("title", CustomerName);
                oc14.putExtra("type_id", Cust_type_id);
                oc14.putExtra("id", Customer_id);
                oc14.putExtra("account_id", Account_id);
                oc14.putExtra("flag", "Order Approved");
                oc14.putExtra("visit_id", visit_id);
                oc14.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(oc14, 1);

                break;

            case "15":
                Act_flag = true;
                Intent check = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                check.putExtra("title", CustomerName);
                check.putExtra("type_id", Cust_type_id);
                check.putExtra("id", Customer_id);
                check.putExtra("flag", "Check In/Out");
                check.putExtra("account_id", Account_id);
                check.putExtra("visit_id", visit_id);
                check.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(check, 1);
                break;

            case "16":
                Act_flag = true;
                Intent live = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                live.putExtra("title", CustomerName);
                live.putExtra("type_id", Cust_type_id);
                live.putExtra("id", Customer_id);
                live.putExtra("flag", "Live_image");
                live.putExtra("Lead_id", Lead_id);
                live.putExtra("account_id", Account_id);
                live.putExtra("visit_id", visit_id);
                live.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(live, 1);
                break;

            case "17":
                Act_flag = true;
                Intent comment = new Intent(visitInMenuActivity, AddCommentActivity.class);
                // The supplier id goes under sup_id, and the display name again comes from the
                // intent's "title" extra.
                comment.putExtra("sup_id", Customer_id);
                comment.putExtra("cust_sup_name", visitInMenuActivity.getIntent().getStringExtra("title"));
                comment.putExtra("visit_id", visit_id);
                comment.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(comment, 1);
                break;

            case "18":
                Act_flag = true;
                Intent meet = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                meet.putExtra("title", CustomerName);
                meet.putExtra("type_id", Cust_type_id);
                meet.putExtra("id", Customer_id);
                meet.putExtra("flag", "Meeting");
                meet.putExtra("account_id", Account_id);
                meet.putExtra("visit_id", visit_id);
                meet.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(meet, 1);
                break;

            case "19":
                Act_flag = true;
                Intent ticket = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                ticket.putExtra("title", CustomerName);
                ticket.putExtra("type_id", Cust_type_id);
                ticket.putExtra("id", Customer_id);
                ticket.putExtra("flag", "Ticket");
                ticket.putExtra("account_id", Account_id);
                ticket.putExtra("visit_id", visit_id);
                ticket.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(ticket, 1);
                break;

            case "20":
                Act_flag = true;
                Intent deal = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                deal.putExtra("title", CustomerName);
                deal.putExtra("type_id", Cust_type_id);
                deal.putExtra("id", Customer_id);
                deal.putExtra("account_id", Account_id);
                deal.putExtra("flag", "Deals");
                deal.putExtra("visit_id", visit_id);
                deal.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(deal, 1);
                break;

            case "21":
                Act_flag = true;
                Intent quote = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                quote.putExtra("title", CustomerName);
                quote.putExtra("type_id", Cust_type_id);
                quote.putExtra("id", Customer_id);
                quote.putExtra("flag", "Quote");
                quote.putExtra("account_id", Account_id);
                quote.putExtra("visit_id", visit_id);
                quote.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(quote, 1);
                break;
            case "22":
                Act_flag = true;
                Intent call = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                call.putExtra("title", CustomerName);
                call.putExtra("type_id", Cust_type_id);
                call.putExtra("id", Customer_id);
                call.putExtra("flag", "Call");
                call.putExtra("account_id", Account_id);
                call.putExtra("visit_id", visit_id);
                call.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(call, 1);
                break;
            case "23":
                Act_flag = true;
                Intent notes = new Intent(visitInMenuActivity, SupplierSubActivity.class);
                notes.putExtra("title", CustomerName);
                notes.putExtra("type_id", Cust_type_id);
                notes.putExtra("id", Customer_id);
                notes.putExtra("flag", "NOTES");
                notes.putExtra("account_id", Account_id);
                notes.putExtra("visit_id", visit_id);
                notes.putExtra("visit_intime", visit_in_time);
                visitInMenuActivity.startActivityForResult(notes, 1);
                break;
        }

    }

    @Override
    public void callFormapi() {
        visitInMenuIMP.getAllForms(Cust_type_id);
    }

    @Override
    public void getFormResponse(List<FormsData.ResponseBean.ResultBean> resultBeanList) {
        visitInMenuActivity.setFormAdapter(resultBeanList,Customer_id,Cust_type_id);
    }

    @Override
    public void ResponsecallActivityClick(String s) {
    }

}
