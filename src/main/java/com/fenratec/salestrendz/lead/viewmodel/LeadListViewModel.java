/*
 * Loads a lead's stage list and one page of leads over web requests on background threads, then
 * fills the bound observable lists on the main thread and raises the matching LiveData flag. It
 * also submits a new lead through a Retrofit call and reports the outcome through stageUpdate. The
 * Activity given to the constructor is used for main-thread posting, the progress dialog and
 * toasts, so it must stay valid while requests run. Observers should read stages, leads or
 * leadConvertStageId only after the matching flag fires.
 */
package com.fenratec.salestrendz.lead.viewmodel;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.lead.model.LeadList;
import com.fenratec.salestrendz.lead.model.StageList;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadListViewModel {
    /**
     * Changed only on the main thread. Each getAllLeads result replaces its contents instead of
     * adding to them.
     */
    public ObservableArrayList<LeadList.Lead> leads = new ObservableArrayList<>();
    public ObservableArrayList<StageList.Stage> stages = new ObservableArrayList<>();
    public ObservableField<String> date = new ObservableField<>();

    /**
     * fetchData and fetchStageDate are only ever set to true, so they mark completion, not
     * success. stageUpdate carries true or false from addLead.
     */
    MutableLiveData<Boolean> fetchData = new MutableLiveData<>();
    MutableLiveData<Boolean> fetchStageDate = new MutableLiveData<>();
    MutableLiveData<Boolean> stageUpdate = new MutableLiveData<>();
    Activity leadListActivity;

    public LeadListViewModel(Activity activity) {
        leadListActivity = activity;

    }

    public LiveData<Boolean> isDataFetched() {
        return fetchData;
    }

    public LiveData<Boolean> isStageFetched() {
        return fetchStageDate;
    }

    public LiveData<Boolean> isStageUpdated() {
        return stageUpdate;
    }

    /**
     * Built once when the object is created. addLead replaces it with a fresh instance on every
     * call.
     */
    ApiService dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
    /**
     * Splits on dashes and passes the parts to the formatter in reverse order, so "a-b-c" becomes
     * the call (c, b, a). An input with fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    public String settingDate(String date) {
        String[] s = date.split("-");

         String formattedDate = Utils.convertIntoFormattedDate(s[2],s[1],s[0]);
        Log.e("formatted Date",formattedDate);
        return formattedDate;
    }

    public void getStages(int org_id, String logged_in_userid, String comp_id, String usertoken){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query values are joined into the path as given, with no encoding.
                String response = WebAccess.executeGetRequest("lead/stages/all?logged_in_userid="+logged_in_userid+"&comp_id="+comp_id+"&org_id="+org_id, usertoken);
                if (response != null) {
                    Log.v("response", response);

                    StageList stageDetails = new Gson().fromJson(response, StageList.class);
                    // The bound list is changed on the main thread, and setValue must run there
                    // too. A null response sends no signal, and observers keep waiting.
                    leadListActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stages.size() > 0) {
                                stages.clear();

                            }
                            // A stage whose name equals "Convert" in any letter case is kept out
                            // of the list, and its id is stored in leadConvertStageId instead. If
                            // several stages match, the last one wins.
                            if (stageDetails.getStages() != null && stageDetails.getStages().size() > 0) {

                                for (StageList.Stage stages11 : stageDetails.getStages()) {
                                    if(!stages11.getLeadStageName().equalsIgnoreCase("Convert")) {
                                        stages.add(stages11);
                                    }else{
                                        leadConvertStageId.set(stages11.getLeadStageId().toString());
                                    }
                                }

                            }
                            fetchStageDate.setValue(true);
                        }
                    });

                }
            }
        }).start();
    }


    public void getAllLeads(int org_id, String logged_in_userid, String comp_id, String page, String limit, String usertoken, SwipeRefreshLayout swipeRefreshLayout,String convert) {
        // The dialog is shown on the calling thread before the request starts, so this must be
        // called from the main thread.
        Utils.showProgressDialog(leadListActivity,"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = WebAccess.executeGetRequest("v4/get/accounts/list?logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id + "&org_id=" + org_id + "&type=lead&page=" + page +"&converted="+convert+ "&limit=" + limit, usertoken);
                // Posted before the null check, so the refresh spinner and dialog are cleared
                // whether or not a response came back. swipeRefreshLayout must not be null.
                leadListActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        Utils.dismissProgressDialog();
                    }
                });
                if (response != null) {
                    Log.v("response", response);

                    LeadList leadDetails = new Gson().fromJson(response, LeadList.class);
                    leadListActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bound list is replaced on the main thread, not appended, so it
                            // holds only the requested page.
                            if (leads.size() > 0) {
                                leads.clear();
                            }
                            if (leadDetails.getLeads() != null && leadDetails.getLeads().size() > 0) {
                                leads.addAll(leadDetails.getLeads());

                            }
                            // Set even when the page has no leads, so an empty list still ends the
                            // wait.
                            fetchData.setValue(true);
                        }
                    });




                }
            }
        }).start();
    }


    public void updateStageList(JsonObject data){


    }
    /**
     * Holds "" until getStages finds a stage named "Convert".
     */
    public ObservableField<String> leadConvertStageId = new ObservableField<>("");

    public void addLead(String userToken, String clientId, String compantId, JsonObject data) {

        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // The raw token is sent with a "Bearer " prefix.
        String encodeToken ="Bearer "+userToken;
        Log.v("Request",data.toString());
        Call<ResponseBody> call = dataService.getAddLead(encodeToken,clientId,compantId, data);
        // Retrofit runs callbacks on the Android main thread by default, which is why setValue and
        // Toast can be called directly here.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {



                Log.d("message", call.request().toString());
                // Only 200 and 500 are handled. Any other code leaves stageUpdate unchanged.
                if (response.code() == 200) {

                    try {
                        // The body can be read only once. If reading or parsing fails, the
                        // exception is printed and stageUpdate is not set.
                        String jsonResData = response.body().string();
                        JSONObject responseObject = new JSONObject(jsonResData);
                        Log.d("message Submit data ", responseObject.toString());
                        // getBoolean throws JSONException when "status" is missing or not a
                        // boolean, which sends control to the catch below.
                        if (responseObject.getBoolean("status")) {

                            stageUpdate.setValue(true);

                        }
                        else{
                            stageUpdate.setValue(false);

                            Toast.makeText(leadListActivity, "Somethings went wrong", Toast.LENGTH_SHORT).show();
                        }

                        Utils.dismissProgressDialog();



                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 500) {
                    //Handle internal server error
                    stageUpdate.setValue(false);

                    Toast.makeText(leadListActivity, "Somethings went wrong", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Network failures are only logged, and no flag is raised.
                Log.e("error", String.valueOf(t.getMessage()));


            }

        });


    }

}
