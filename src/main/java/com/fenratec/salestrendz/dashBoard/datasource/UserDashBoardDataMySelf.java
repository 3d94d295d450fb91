/*
 * Fetches one user's dashboard summary for a custom date range and turns it into a single page of
 * title and value rows for the Paging library. The constructor reads the auth token, company id
 * and logged-in user id from default shared preferences. loadInitial sends these with the
 * requested user and range, parses the reply with org.json and Gson, and hands the rows to the
 * paging callback. Progress and errors go out through two LiveData objects, initialLoading and
 * networkState, and each branch posts the same state to both. loadBefore and loadAfter are empty,
 * so only the initial page is ever produced.
 */
package com.fenratec.salestrendz.dashBoard.datasource;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.BaseConstants;
import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDashBoardDataMySelf extends PageKeyedDataSource<Long, DashBoardMySelfDetailsModel.ListData> implements BaseConstants {


    private static final String TAG = "ActivityDataSource";
    String date,user_id,custom_from,custom_to;
    private final SharedPreferences mPRefs;
    private MyApplication appController;
    /**
     * Raw MutableLiveData carrying NetworkState values: LOADING when a load starts, then LOADED or
     * a FAILED state with a message.
     */
    private MutableLiveData networkState;
    /**
     * Receives the same values as networkState, each posted just before it.
     */
    private MutableLiveData initialLoading;
    String compy_id;
    String logined_user_id;
    int org_id;
    String Token;

    public UserDashBoardDataMySelf(String datess, String user_id, String custom_from, String custom_to) {
        this.date = datess;
        this.user_id = user_id;
        this.custom_from = custom_from;
        this.custom_to = custom_to;
        this.networkState = new MutableLiveData();
        this.initialLoading = new MutableLiveData();
        appController = MyApplication.getApplication();
        mPRefs = PreferenceManager.getDefaultSharedPreferences(appController);

        // The token is read once here, so a token changed later in preferences is not seen by this
        // instance; a new instance from the factory reads it again.
        Token = "Bearer " + mPRefs.getString("TOKEN", "");
        compy_id = mPRefs.getString("COMPANY_ID", "");
        logined_user_id = mPRefs.getString("USER_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);

    }

    DatabaseHandler db;
    public Gson gson = new GsonBuilder()
            .create();

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, DashBoardMySelfDetailsModel.ListData> callback) {

        // Both states become LOADING before the connectivity check, so observers see a load start
        // even when the device is offline.
        initialLoading.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.LOADING);

        if (Utils.isOnline(appController)) {

            // Arguments in order: bearer token, company id, logged-in user id, the user_id given
            // to the constructor, the fixed range type "custom", then the range start and end.
            // enqueue runs the request in the background and reports the result through onResponse
            // or onFailure.
            Call<ResponseBody> callGetActivtity = appController.getRestApi().getUserMySelfDashBoard(Token,compy_id,logined_user_id,user_id,"custom",custom_from,custom_to);

            callGetActivtity.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call call, Response response) {
                    // Called before any status check, so it runs for every HTTP response, whether
                    // it succeeds or fails.
                    Utils.dismissProgressDialog();
                    Log.e("message", call.request().toString());
                    Log.e("methodvVIkas ", "loadInitial");
                    // Only HTTP 200 counts as a reply. Any other code goes to the final else and
                    // posts FAILED with the HTTP reason phrase.
                    if (response.code() == 200) {
                        try {
                            if (response.isSuccessful()) {

                                // string() reads the whole body and can throw IOException, which
                                // the outer catch turns into FAILED with the exception message.
                                String stringdata = ((ResponseBody)response.body()).string();

                                try {
                                    JSONObject jsonObject = new JSONObject(stringdata);

                                    // The JSON status flag decides success. False posts FAILED
                                    // with the HTTP message, not the body's message field. A
                                    // missing status key makes getBoolean throw JSONException,
                                    // which is handled below.
                                    if (jsonObject.getBoolean("status")) {


                                        if (jsonObject instanceof JSONObject) {

                                            // Gson maps the reply onto the model; the JSONObject
                                            // was only used to read status.
                                            DashBoardMySelfDetailsModel archivedModel = new Gson().fromJson(jsonObject.toString(), DashBoardMySelfDetailsModel.class);
                                            List<DashBoardMySelfDetailsModel.ListData> eList = new ArrayList<>();
                                            // With no data block the list stays empty, and an
                                            // empty page is still delivered.
                                            if (archivedModel.data!=null){

                                                // Rows are built in display order with ids 0 to 7.
                                                // Values are copied as strings, so a null field
                                                // gives a row with a null value.
                                                DashBoardMySelfDetailsModel.ListData listData1 = new DashBoardMySelfDetailsModel.ListData();
                                                listData1.title = "Number of Visit";
                                                listData1.value = archivedModel.data.total_visits;
                                                listData1.id = 0;


                                                eList.add(listData1);

                                                 DashBoardMySelfDetailsModel.ListData listData2 = new DashBoardMySelfDetailsModel.ListData();
                                                listData2.title = "Productive Visit Count";
                                                listData2.id = 1;
                                                listData2.value = archivedModel.data.productive_visits_count;
                                                eList.add(listData2);

                                                // Order rows (ids 2 to 5) are added only when
                                                // orders_data is present. Without it the page has
                                                // four rows, with ids 0, 1, 6 and 7.
                                                if (archivedModel.data.orders_data!=null){

                                                    DashBoardMySelfDetailsModel.ListData listData3 = new DashBoardMySelfDetailsModel.ListData();
                                                    listData3.title = "Order Count";
                                                    listData3.value = archivedModel.data.orders_data.orders_count;
                                                    listData3.id = 2;
                                                    eList.add(listData3);

                                                    DashBoardMySelfDetailsModel.ListData listData4 = new DashBoardMySelfDetailsModel.ListData();
                                                    listData4.title = "Order Amt";
                                                    listData4.id = 3;
                                                    listData4.value = archivedModel.data.orders_data.total_orders_amount;
                                                    eList.add(listData4);


                                                    DashBoardMySelfDetailsModel.ListData listData5 = new DashBoardMySelfDetailsModel.ListData();
                                                    // The title uses the customer label from
                                                    // preferences, which defaults to "Customer", giving
                                                    // "Customer Order Amt " with a trailing space.
                                                    listData5.title = mPRefs.getString("lbl_Customer","Customer")+ " Order Amt ";
                                                    listData5.value = archivedModel.data.orders_data.customer_order_amount;
                                                    listData5.id = 4;
                                                    eList.add(listData5);

                                                    DashBoardMySelfDetailsModel.ListData listData6 = new DashBoardMySelfDetailsModel.ListData();
                                                    // Same pattern with the supplier label, for example
                                                    // "Supplier Order Amt ".
                                                    listData6.title = mPRefs.getString("lbl_Supplier","Supplier")+" Order Amt ";
                                                    listData6.value = archivedModel.data.orders_data.supplier_order_amount;
                                                    listData6.id = 5;
                                                    eList.add(listData6);
                                                }

                                                DashBoardMySelfDetailsModel.ListData listData7 = new DashBoardMySelfDetailsModel.ListData();
                                                // Reuses the customer label, for example "New
                                                // Customer Create".
                                                listData7.title = "New "+mPRefs.getString("lbl_Customer","Customer")+" Create";
                                                listData7.value = archivedModel.data.total_new_customer_created_count;
                                                listData7.id = 6;
                                                eList.add(listData7);

                                                DashBoardMySelfDetailsModel.ListData listData8 = new DashBoardMySelfDetailsModel.ListData();
                                                listData8.title = "Total Collection Amt";
                                                listData8.value = archivedModel.data.total_collections_amount;
                                                listData8.id = 7;
                                                eList.add(listData8);
                                            }

                                            // Delivers the whole result as one page, with previous
                                            // key null and next key 0L. Because loadAfter does
                                            // nothing, no further page is appended.
                                            callback.onResult(eList, null, 0L);
                                            // The states move to LOADED only after the callback
                                            // has received the rows.
                                            initialLoading.postValue(NetworkState.LOADED);
                                            networkState.postValue(NetworkState.LOADED);
                                        }

                                    } else {
                                        // The server reported status false. The HTTP message is
                                        // used because the body is not read any further.
                                        initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message().toString()));
                                        networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message().toString()));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message().toString()));
                                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message().toString()));
                                }

                            } else {
                                initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message().toString()));
                                networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message().toString()));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, e.getMessage()));
                            networkState.postValue(new NetworkState(NetworkState.Status.FAILED, e.getMessage()));
                        }
                    } else {
                        Log.e(TAG, response.message().toString());
                        initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message().toString()));
                        networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message().toString()));
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    // Covers a network error or a request that could not be made. The throwable's
                    // message may be null; String.valueOf keeps the log line from failing, and the
                    // same message goes into FAILED.
                    Log.e("error", String.valueOf(throwable.getMessage()));
                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, throwable.getMessage()));
                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, throwable.getMessage()));
                }
            });
        } else {
            // Offline, both states are set to LOADED and no request is made.
            initialLoading.postValue(NetworkState.LOADED);
            networkState.postValue(NetworkState.LOADED);

        }
    }


    /**
     * Callers reach this through the source the factory posts. The LiveData is raw, so observers
     * cast its values to NetworkState.
     */
    public MutableLiveData getNetworkState() {
        return networkState;

    }

    public MutableLiveData getInitialLoading() {
        return initialLoading;
    }

    /**
     * Empty: the initial page passes no previous key, so nothing loads before it.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, DashBoardMySelfDetailsModel.ListData> callback) {

    }

    /**
     * Empty, so the next key 0L from loadInitial never fetches more rows.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, DashBoardMySelfDetailsModel.ListData> callback) {

    }

}
