/*
 * Fetches the user dashboard list and a single user's detail list from the server and keeps the
 * parsed result in userDashBoardModel for the screen to read. setValues must run first, with a
 * UserDashBoardActivity as the context, because both fetch methods cast the cached activity and
 * use the cached preferences and database. Each fetch reads the saved column filter for the
 * company, user and the activity's "id" extra, storing a default row when none exists. It then
 * sends an asynchronous request with the activity's start date, end date and search key. The
 * response is parsed with Gson, and observers are signalled through fetchData or
 * fetchData_userDetails.
 */
package com.fenratec.salestrendz.userdashboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.userdashboard.fliter.UserDashBoardFilter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDashBoardViewModel extends ViewModel {

    public MutableLiveData<Boolean> fetchData = new MutableLiveData<>();
    public MutableLiveData<Boolean> fetchData_Click_Details = new MutableLiveData<>();
    public MutableLiveData<Boolean> fetchData_Click_Lists = new MutableLiveData<>();
    public MutableLiveData<Boolean> fetchData_userDetails = new MutableLiveData<>();
    public MutableLiveData<Boolean> setDate = new MutableLiveData<>();
    public MutableLiveData<Boolean> setDate_Details = new MutableLiveData<>();
    public UserDashBoardModel userDashBoardModel;
    Context context;

    private String user_id, comp_id;
    private int USER_TYPE, org_id;
    SharedPreferences mPRefs;
    Activity UserDashBoardActivity;
    DatabaseHandler db;


    /**
     * Caches the context, preferences and database for both fetch methods; a context that is not
     * an Activity fails the cast here, and the later casts need a UserDashBoardActivity. Missing
     * USER_TYPE_ID or ORGANISATION_ID preferences default to 1, and missing user or company ids
     * default to empty strings.
     */
    public void setValues(Context context, SharedPreferences UserDashBoardPreferences, DatabaseHandler db) {
        this.context = context;
        this.UserDashBoardActivity = (Activity) context;
        this.db = db;
        this.mPRefs = UserDashBoardPreferences;
        this.USER_TYPE = this.mPRefs.getInt("USER_TYPE_ID", 1);
        this.user_id = this.mPRefs.getString("USER_ID", "");
        this.comp_id = this.mPRefs.getString("COMPANY_ID", "");
        this.org_id = this.mPRefs.getInt("ORGANISATION_ID", 1);

    }

    /**
     * Requests details for the user in one list row, so it sends that row's user_id and
     * user_type_id rather than the signed-in user's; the result replaces userDashBoardModel and is
     * announced on fetchData_userDetails.
     */
    public void getListDetailsServer(UserDashBoardModel.UserList userList, UserDashBoardListAdapter UserDashboardListAdapter) {

        // The progress dialog is shown only when there is no search key; with a search key the
        // request runs without one, though the callbacks still call dismiss.
        if (((UserDashBoardActivity) UserDashBoardActivity).mSearchKey == null || ((UserDashBoardActivity) UserDashBoardActivity).mSearchKey.isEmpty()) {
            Utils.showProgressDialog(this.UserDashBoardActivity, "");
        }
        // With no stored token the header becomes just "Bearer " and the request is still sent.
        String token = "Bearer " + this.mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = this.mPRefs.getString("USER_ID", "");
        String companyId = this.mPRefs.getString("COMPANY_ID", "");
        this.mPRefs.getInt("ORGANISATION_ID", 0);
        // The filter row is keyed by the company and user ids cached in setValues plus the
        // activity's "id" extra as text, which is "0" when the extra is absent.
        UserDashBoardFilter userDashBoardFilter = db.getUserDashBoardFilter(comp_id, "" + ((Activity) context).getIntent().getIntExtra("id", 0), user_id);

        String inumber_of_orders = "";
        String ivalue_of_orders = "";
        String iweight_of_orders = "";
        String inumber_of_visits = "";
        String icollection = "";
        // A flag equal to exactly 1 turns into its column name and any other value sends an empty
        // string; for example amount 1 and weight 0 send "order_amount" and "".
        if (userDashBoardFilter != null) {
            ivalue_of_orders = userDashBoardFilter.amount == 1 ? "order_amount" : "";
            iweight_of_orders = userDashBoardFilter.weight == 1 ? "order_weight" : "";
            icollection = userDashBoardFilter.collection == 1 ? "collection_amount" : "";
            inumber_of_visits = userDashBoardFilter.visit == 1 ? "number_of_visits" : "";
            inumber_of_orders = userDashBoardFilter.order == 1 ? "number_of_orders" : "";
        } else {
            // No saved filter yet: store the defaults and show amount, weight and collection
            db.addUserDashBoardFilter(1, 1, 1, 1, 0, 1, 0, user_id, comp_id, UserDashBoardActivity.getIntent().getIntExtra("id", 0));
            // In the fragment's argument order the stored default turns on weight, amount,
            // collection, order and visits. This first request asks only for the three columns set
            // here, and later calls read the stored row instead.
            ivalue_of_orders = "order_amount";
            iweight_of_orders = "order_weight";
            icollection = "collection_amount";
        }

        String token_final = token;
        // The start date appears twice in the argument list, once after the user id and again
        // before the end date; the literals "json", "custom", 1 and 200 are passed unchanged.
        Call<ResponseBody> UserDashBoardCall = apiService.getUserDashBoarddetailList(token_final, companyId, "json", userId,
                ((UserDashBoardActivity) UserDashBoardActivity).startDate,
                "custom", 1, 200, ivalue_of_orders, iweight_of_orders, icollection, inumber_of_visits, inumber_of_orders, userList.user_id + "", userList.user_type_id + "", ((UserDashBoardActivity) UserDashBoardActivity).startDate, ((UserDashBoardActivity) UserDashBoardActivity).endDate, ((UserDashBoardActivity) UserDashBoardActivity).mSearchKey
        );


        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread, which lets them call setValue and show a Toast directly.
        UserDashBoardCall.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String url = call.request().url().toString();

                System.out.println("Details URL " + url);
                Log.d("url", url);
                // Only status 200 is parsed; any other code, including other 2xx codes, goes to
                // the error branch.
                if (response.code() == 200) {

                    try {
                        // The dialog is dismissed before the body is read, so it closes even when
                        // parsing then throws.
                        Utils.dismissProgressDialog();

                        final String bodyString = response.body().string();
                        JSONObject jsonObject = new JSONObject(bodyString);
                        // Either a true "success" or a true "status" counts as success; a
                        // non-boolean value makes getBoolean throw, and the catch below leaves
                        // observers unnotified.
                        if ((jsonObject.has("success") && jsonObject.getBoolean("success")) || (jsonObject.has("status") && jsonObject.getBoolean("status"))) {
                            System.out.println("ResponseDEtailsUserDashBoardList " + jsonObject.toString());
                            Gson gson = new Gson();
                            userDashBoardModel = gson.fromJson(jsonObject.toString(), UserDashBoardModel.class);

                        } else {
                            userDashBoardModel = null;
                            Toast.makeText(context, "No Records Found", Toast.LENGTH_SHORT).show();
                        }

                        // This runs after both branches, so observers are told even when
                        // userDashBoardModel was set to null and must check for null.
                        fetchData_userDetails.setValue(true);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a non-200 reply the error body is read and discarded; no LiveData changes
                    // and the model keeps its previous value.
                    Utils.dismissProgressDialog();
                    try {
                        ResponseBody errorBody = response.errorBody();
                        String string = errorBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the dialog is closed and nothing is posted, so observers
                // keep their last state.
                t.printStackTrace();
                Utils.dismissProgressDialog();
            }
        });


    }


    /**
     * Loads the signed-in user's own list, sending the preference user id and USER_TYPE_ID
     * (default 1); a success replaces userDashBoardModel and sets fetchData.
     */
    public void getListFromServer() {
        if (((UserDashBoardActivity) UserDashBoardActivity).mSearchKey == null || ((UserDashBoardActivity) UserDashBoardActivity).mSearchKey.isEmpty()) {
            Utils.showProgressDialog(this.UserDashBoardActivity, "");
        }
        String token = "Bearer " + this.mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = this.mPRefs.getString("USER_ID", "");
        String companyId = this.mPRefs.getString("COMPANY_ID", "");
        this.mPRefs.getInt("ORGANISATION_ID", 0);
        UserDashBoardFilter userDashBoardFilter = db.getUserDashBoardFilter(comp_id, "" + ((Activity) context).getIntent().getIntExtra("id", 0), user_id);
        String inumber_of_orders = "";
        String ivalue_of_orders = "";
        String iweight_of_orders = "";
        String inumber_of_visits = "";
        String icollection = "";
        if (userDashBoardFilter != null) {
            ivalue_of_orders = userDashBoardFilter.amount == 1 ? "order_amount" : "";
            iweight_of_orders = userDashBoardFilter.weight == 1 ? "order_weight" : "";
            icollection = userDashBoardFilter.collection == 1 ? "collection_amount" : "";
            inumber_of_visits = userDashBoardFilter.visit == 1 ? "number_of_visits" : "";
            inumber_of_orders = userDashBoardFilter.order == 1 ? "number_of_orders" : "";
        } else {
            // No saved filter yet: store the defaults and show amount, weight and collection
            db.addUserDashBoardFilter(1, 1, 1, 1, 0, 1, 0, user_id, comp_id, UserDashBoardActivity.getIntent().getIntExtra("id", 0));
            ivalue_of_orders = "order_amount";
            iweight_of_orders = "order_weight";
            icollection = "collection_amount";
        }

        String token_final = token;

        Call<ResponseBody> UserDashBoardCall = apiService.getUserDashBoardList(token_final, companyId, "json", userId,
                ((UserDashBoardActivity) UserDashBoardActivity).startDate,
                "custom", 1, 200, ivalue_of_orders, iweight_of_orders, icollection, inumber_of_visits, inumber_of_orders, userId, mPRefs.getInt("USER_TYPE_ID", 1) + "", ((UserDashBoardActivity) UserDashBoardActivity).startDate, ((UserDashBoardActivity) UserDashBoardActivity).endDate, ((UserDashBoardActivity) UserDashBoardActivity).mSearchKey
        );


        UserDashBoardCall.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                String url = call.request().url().toString();
                Log.d("url", url);
                if (response.code() == 200) {

                    try {
                        Utils.dismissProgressDialog();

                        final String bodyString = response.body().string();
                        JSONObject jsonObject = new JSONObject(bodyString);
                        // Unlike the details call, only "status" is checked; a reply without that
                        // key throws JSONException here and nothing is signalled.
                        if (jsonObject.getBoolean("status")) {
                            // clear() empties the old result list object itself, so anything still
                            // holding that list sees it empty before the new model is assigned.
                            if (userDashBoardModel != null && userDashBoardModel.result != null) {
                                userDashBoardModel.result.clear();
                            }

                            System.out.println("ResponseUserDashBoardList " + jsonObject.toString());
                            Gson gson = new Gson();
                            userDashBoardModel = gson.fromJson(jsonObject.toString(), UserDashBoardModel.class);
                            // fetchData is set only on success; when status is false the model
                            // becomes null and only the Toast is shown.
                            fetchData.setValue(true);
                        } else {
                            userDashBoardModel = null;
                            Toast.makeText(context, "No Records Found", Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        ResponseBody errorBody = response.errorBody();
                        String string = errorBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Utils.dismissProgressDialog();
            }
        });
    }


}
