/*
 * Fetches one lead's details on a background thread, stores the parsed result in myLeadDetails,
 * and then sets fetchData to true on the main thread. Callers should read myLeadDetails only after
 * fetchData fires, because the field is written off the main thread.
 */
package com.fenratec.salestrendz.lead.viewmodel;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.lead.model.MyLead;

public class LeadViewModel {

    public LeadViewModel(Activity activity) {
        leadActivity = activity;

    }

    public LiveData<Boolean> isDataFetched() {
        return fetchData;
    }



    Activity leadActivity;
    MutableLiveData<Boolean> fetchData = new MutableLiveData<>();

    /**
     * Starts as an empty object, so reads before a fetch see a non-null value. leadDetail replaces
     * it with a new object instead of updating it.
     */
    public MyLead.Leads myLeadDetails = new MyLead.Leads();

    public void leadDetail(int lead_id, int org_id, String userAccountId, String company_id, String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the response is null, nothing is stored and fetchData is never set.
                String response = WebAccess.executeGetRequest("lead/details?lead_id="+lead_id+"&org_id="+org_id+"&logged_in_userid="+userAccountId+"&comp_id="+company_id,token);
                if(response!=null) {
                    Log.v("response", response);

                    MyLead myLeads = new Gson().fromJson(response, MyLead.class);


                    myLeadDetails = myLeads.getLeads();

                    leadActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fetchData.setValue(true);
                        }
                    });



                    leadActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fetchData.setValue(true);
                        }
                    });


                }
            }
        }).start();
    }
}
