/*
 * Backs a paged lead list and the lead stage and status actions on it. setValueStockAddViewModel
 * must run first. It reads company, user, organisation and token from preferences, creates a
 * five-thread executor and a LeadDataFactory, and calls init to build the network-state stream and
 * the first paged list. getArticleLiveData hands search filters to the factory and builds a fresh
 * paged list each time. getLeadType loads the stage list, leaving out "Convert", and raises
 * isLeadType. sentLeadStage and sentLeadStatus send one lead's update through Retrofit and toast
 * the result.
 */
package com.fenratec.salestrendz.lead.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.lead.LeadDataFactory;
import com.fenratec.salestrendz.lead.model.StageList;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadListNewViewModel extends ViewModel {

    /**
     * Source of the company, user, organisation and token values; sentLeadStage and sentLeadStatus
     * read them again from here on every call.
     */
    SharedPreferences mPRefs;
    private String comp_id;

    private String TAG = "LeadListNewViewModel";
    private String token, user_id;
    Context context;
    String keyWord;
    int selectAccount_id;
    int org_id;
    DatabaseHandler db;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Fetch executor for every paged list built here; created as a five-thread pool in
     * setValueStockAddViewModel.
     */
    private Executor executor;
    /**
     * Replaced by init and by each getArticleLiveData call, so callers must observe the instance
     * returned by the latest call.
     */
    private LiveData<PagedList<Account_Model>> articleLiveData;
    private LiveData<NetworkState> networkState;

    private LiveData<PagedList<Account_Model>> SearchLiveData;

    PagedList.Config pagedListConfig;

    LeadDataFactory feedDataFactory;
    /**
     * Null until setValueStockAddViewModel runs; isLeadType becomes true after a 200 stage-list
     * response.
     */
    public MutableLiveData<Boolean> isProductList;
    public MutableLiveData<Boolean> isLeadType;

    /**
     * Refilled by getLeadType on the main thread and read directly once isLeadType turns true.
     */
    public List<StageList.Stage> stages = new ArrayList<>();
    public List<String> status = new ArrayList<>();
    String ratingfilter;
    String latitude = "0.0";
    String longitude = "0.0";

    public LeadListNewViewModel() {
    }

    /**
     * Must be called before any other method, because it creates the LiveData flags, the executor,
     * the prefixed token and the data factory, then builds the first paged list through init.
     * Calling it again replaces all of these, so observers of the old LiveData objects get no
     * further updates.
     */
    public void setValueStockAddViewModel(Context context, SharedPreferences mPRefs, DatabaseHandler db,
                                          int account_id, SwipeRefreshLayout swipeRefreshLayout) {
        this.context = context;
        this.mPRefs = mPRefs;
        this.db = db;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.selectAccount_id = account_id;

        isProductList = new MutableLiveData<>();
        isLeadType = new MutableLiveData<>();


        comp_id = mPRefs.getString("COMPANY_ID", "");
        user_id = mPRefs.getString("USER_ID", "");
        executor = Executors.newFixedThreadPool(5);

        comp_id = mPRefs.getString("COMPANY_ID", "");
        user_id = mPRefs.getString("USER_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        // Stored with the Bearer prefix, so getLeadType passes it on as is; the two update methods
        // add the prefix to a fresh read instead.
        token = "Bearer " + mPRefs.getString("TOKEN", "");

        // The factory receives the preferences, the selected account id, the refresh layout and
        // the context; init and getArticleLiveData build their paged lists on top of it.
        feedDataFactory = new LeadDataFactory(mPRefs, keyWord, selectAccount_id, swipeRefreshLayout, context);

        init("");
    }


    public void init(String contractNumber) {
        // switchMap follows whichever data source the factory's LiveData currently holds, so
        // network state comes from the newest source after the factory emits a new one.
        networkState = Transformations.switchMap(feedDataFactory.getMutableLiveData(),
                dataSource -> dataSource.getNetworkState());

        // Placeholders are off and both the initial hint and the page size are 10, so the first
        // load asks for 10 leads and each later page asks for 10 more, e.g. items 11 to 20.
        pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10)
                .setPageSize(10).build();

        articleLiveData = new LivePagedListBuilder<>(feedDataFactory, pagedListConfig)
                .setFetchExecutor(executor)
                .build();

    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }


    /**
     * Hands the six filters to the factory first, then builds a new paged LiveData over it with
     * the same config and executor; each call returns a fresh instance, so the caller should
     * observe the returned one and drop the previous observer.
     */
    public LiveData<PagedList<Account_Model>> getArticleLiveData(String keyword, String nextActionDate,
                                                                 String createdBy, String LastContactedDate,
                                                                 String leadSource,
                                                                 String accountStage) {


        feedDataFactory.sendSearch(keyword, nextActionDate, createdBy, LastContactedDate, leadSource, accountStage);
        articleLiveData = new LivePagedListBuilder<>(feedDataFactory, pagedListConfig)
                .setFetchExecutor(executor)
                .build();
        return articleLiveData;
    }

    public LiveData<PagedList<Account_Model>> getSearchLiveData() {

        return SearchLiveData;
    }


    /**
     * Does nothing when offline. On a 200 response it rebuilds stages and sets isLeadType to true;
     * other codes change nothing, and a network failure only logs and closes the progress dialog.
     */
    public void getLeadType() {
        if (Utils.isOnline(context)) {

            ApiService service = RetrofitInstance.getRetrofitInstance().create(ApiService.class);

            // Uses the cached, already prefixed token and sends org_id as a string, e.g. 12
            // becomes "12".
            Call<ResponseBody> responseCall = service.getLeadType(token,
                    user_id, comp_id, String.valueOf(org_id));
            responseCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String requesturl = call.request().toString();

                    Log.e(TAG, requesturl);
                    Log.e(TAG, String.valueOf(response.code()));
                    if (response.code() == 200) {
                        try {

                            String responsedata = response.body().string();
                            if (responsedata != null) {
                                Log.v("response", responsedata);
                                Gson gson = new Gson();
                                StageList stageList = gson.fromJson(responsedata, StageList.class);
                                // Cleared before refilling so repeated calls do not append
                                // duplicates.
                                if (stages.size() > 0) {
                                    stages.clear();
                                }

                                // every stage except "Convert" is offered
                                if (stageList.getStages() != null && stageList.getStages().size() > 0) {
                                    for (StageList.Stage stage : stageList.getStages()) {
                                        // The comparison ignores case, so "convert" and "CONVERT"
                                        // are left out too.
                                        if (!stage.getLeadStageName().equalsIgnoreCase("Convert")) {
                                            stages.add(stage);
                                        }
                                    }
                                }
                                // Set even when no stages came back, in which case observers see
                                // an empty list.
                                isLeadType.setValue(true);

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));

                    Utils.dismissProgressDialog();

                }
            });
        }

    }

    /**
     * Sends the lead's current lead_stage_id for its account; both ids become strings by
     * concatenation, e.g. 7 becomes "7". Credentials are read fresh from preferences rather than
     * taken from the cached fields.
     */
    public void sentLeadStage(Account_Model selectLead) {
        Gson gson = new Gson();
        String leadStageId = selectLead.lead_stage_id + "";
        ApiService dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        SharedPreferences mPrefs = mPRefs;
        String loggedInUserid = mPrefs.getString("USER_ID", "");
        String authTokenString = mPrefs.getString("TOKEN", "");
        String compId = mPrefs.getString("COMPANY_ID", "");
        String authToken = "Bearer " + authTokenString;
        int orgId = mPrefs.getInt("ORGANISATION_ID", 1);
        final int userType = mPrefs.getInt("USER_TYPE_ID", 1);

        Log.d("USERID", loggedInUserid);
        Log.d("companyId", compId);


        // Arguments follow the service's order: prefixed token, company id, account id, format
        // "json", the literal "1", stage id and user id.
        Call<ResponseBody> addServicesMasterCall = dataService.updateLeadStatus(authToken,
                compId, selectLead.account_id + "", "json", "1", leadStageId, loggedInUserid);
        addServicesMasterCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("message", call.request().toString());

                if (response.code() == 200) {
                    try {
                        String responsedata = response.body().string();
                        JSONObject response_body = new JSONObject(responsedata);

                        Log.d("message Submit data ", response_body.toString());
                        // getBoolean throws when "status" is missing, so that case goes to the
                        // JSONException catch and shows no toast.
                        if (response_body.getBoolean("status")) {

                            Toast.makeText(context, "Lead upated Successfully", Toast.LENGTH_SHORT).show();


                        } else {
                            Toast.makeText(context, "Failed to create lead"
                                    , Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is closed here once a parsed body has produced a toast, and
                        // in onFailure on network errors.
                        Utils.dismissProgressDialog();
                    } catch (IOException e) {
                        e.printStackTrace();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(context, "Failed to create lead", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("On Failure AddExpSetDet", String.valueOf(t.getMessage()));
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Changes the account status of the given lead; the status travels both as a request argument
     * and inside a JSON body.
     */
    public void sentLeadStatus(Account_Model selectLead, String accountStatus) {

        ApiService dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        SharedPreferences mPrefs = mPRefs;
        String loggedInUserid = mPrefs.getString("USER_ID", "");
        String authTokenString = mPrefs.getString("TOKEN", "");
        String compId = mPrefs.getString("COMPANY_ID", "");
        String authToken = "Bearer " + authTokenString;
        int orgId = mPrefs.getInt("ORGANISATION_ID", 1);
        final int userType = mPrefs.getInt("USER_TYPE_ID", 1);

        Log.d("USERID", loggedInUserid);
        Log.d("companyId", compId);

        // The body uses the cached comp_id and user_id fields set in setValueStockAddViewModel,
        // while the request arguments use values re-read from the same preference keys. The body
        // carries comp_id, account_id, logged_in_userid, format "json" and account_status.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comp_id", comp_id);
            jsonObject.put("account_id", selectLead.account_id);
            jsonObject.put("logged_in_userid", user_id);
            jsonObject.put("format", "json");
            jsonObject.put("account_status", accountStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Argument order: prefixed token, company id, user id, account id as a string, status,
        // format, then the JSON body.
        Call<ResponseBody> addServicesMasterCall = dataService.changeAccountStatus(authToken,
                compId, loggedInUserid, selectLead.account_id + "", accountStatus,
                "json", jsonObject);
        addServicesMasterCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("message", call.request().toString());

                if (response.code() == 200) {
                    try {
                        String responsedata = response.body().string();
                        JSONObject response_body = new JSONObject(responsedata);

                        Log.d("message Submit data ", response_body.toString());
                        // Response handling matches sentLeadStage: a 200 body with status true
                        // shows the success toast, otherwise the failure toast.
                        if (response_body.getBoolean("status")) {

                            Toast.makeText(context, "Lead upated Successfully", Toast.LENGTH_SHORT).show();


                        } else {
                            Toast.makeText(context, "Failed to create lead"
                                    , Toast.LENGTH_SHORT).show();
                        }
                        Utils.dismissProgressDialog();
                    } catch (IOException e) {
                        e.printStackTrace();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(context, "Failed to create lead", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("On Failure AddExpSetDet", String.valueOf(t.getMessage()));
                Utils.dismissProgressDialog();
            }
        });
    }

}
