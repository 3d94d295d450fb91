/*
 * Fetches the account's surveys and passes the ones to show to SurveyListActivity. serverCall
 * builds the request from the activity's id fields and sends it through Survey_IMP; getSurveyList
 * parses the survey array from the reply, filters it and calls setAdapter.
 */
package com.fenratec.salestrendz.survey;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.survey.model.SurveyList_Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyListPresenter implements survey_interface.surveyListPresenter {
    String mListURL="survey/customer/view_survey?";
    SurveyListActivity mactvity;
    String account_id;
    Survey_IMP mIMP;
    public SurveyListPresenter(SurveyListActivity mactvity, Survey_IMP surveyListActivity, String account_id){
        this.mactvity=mactvity;
        this.account_id=account_id;
        mIMP=surveyListActivity;
    }

    public void serverCall() {
        mactvity.showloading();
        JSONObject jsonObject=new JSONObject();
        String mjson=jsonObject.toString();
        // The body is an empty JSON object; account_id and account_type_id are read from the
        // activity, not from this presenter's own field.
        mIMP.ServerCall(mjson, mListURL + "logged_in_userid=" + mactvity.user_id +
                        "&comp_id=" + mactvity.comp_id +
                        "&account_id=" + mactvity.account_id +
                        "&account_type_id=" + mactvity.selected_user_type_id +
                        "&org_id=" + mactvity.org_id, 1,0);
    }

    @Override
    public void getSurveyList(String response) {
        if(response!=null && !response.isEmpty() && !response.equals("")) {

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("M/d/yy hh:mm a");
            Gson gson = gsonBuilder.create();
            List<SurveyList_Model> ListSize =new ArrayList<>();
            try {
                final JSONObject responseObject = new JSONObject(response);
                JSONArray relativeArray = responseObject.getJSONArray("survey");

                SurveyList_Model[] listdata = gson.fromJson(relativeArray.toString(), SurveyList_Model[].class);
                             ListSize = Arrays.asList(listdata);
                List<SurveyList_Model> surveyList_models = new ArrayList<>();
                for (SurveyList_Model survey_M : ListSize){
                    // A survey is kept if its status is active, whatever its type, or if its type
                    // is publish and its status conducted: active with any type stays, conducted
                    // with publish stays, conducted with any other type is dropped.
                    if((survey_M.getSurvey_type() != null && survey_M.getSurvey_type().equals("publish") && survey_M.getStatus().equals("conducted")) || survey_M.getStatus().equals("active") )
                        surveyList_models.add(survey_M);

                }

                mactvity.setAdapter(surveyList_models);
            } catch (JSONException e) {
                // On a parse error the list is left as it was, but the loader below is still
                // hidden.
                e.printStackTrace();
            }

        }else
            Toast.makeText(mactvity,"Somethings went wrong try again",Toast.LENGTH_SHORT).show();
        mactvity.dismissloading();

    }
}
