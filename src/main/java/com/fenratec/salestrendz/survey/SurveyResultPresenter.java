/*
 * Sends survey answers and loads surveys already conducted for SurveyResultActivity, reading that
 * activity's fields directly instead of taking parameters. submitData builds one JSON object from
 * visit details in preferences, the selected contact, the coordinates and each question's selected
 * options, then passes it to Survey_IMP. getSubmitResponse stores the returned visit id and time,
 * records an activity-tracker row and returns to SurveyListActivity. getconductedSurveyInfo
 * requests saved answers with query parameters on the path. conductedSurveyinfoResponse parses the
 * questions, survey and contacts with Gson and fills both lists. Each request starts with
 * showloading, and both response handlers call dismissloading.
 */
package com.fenratec.salestrendz.survey;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyResultPresenter implements survey_interface.surveyResultPresenter.submitData, survey_interface.surveyResultPresenter {
    String mUrlSubmit = "survey/answer";
    SurveyResultActivity surveyResultActivity;
    Survey_IMP survey_imp;

    GsonBuilder gsonBuilder;
    Gson gson;


    public SurveyResultPresenter(SurveyResultActivity surveyResultActivity, Survey_IMP survey_imp) {
        this.surveyResultActivity = surveyResultActivity;
        this.survey_imp = survey_imp;
        gsonBuilder = new GsonBuilder();
        // This date pattern only affects Date fields that Gson reads from the conducted-survey
        // response.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();
        // Used only after a successful submit, to add a tracker entry.
        db = DatabaseHandler.getInstance(surveyResultActivity);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(surveyResultActivity);
    }


    /**
     * Requires a model with at least one survey whose first id is non-zero. Otherwise the loader
     * is hidden and a toast is shown without sending any request.
     */
    @Override
    public void submitData() {
        try {
            surveyResultActivity.showloading();
            if (surveyResultActivity.model != null && surveyResultActivity.model.getSurvey() != null && surveyResultActivity.model.getSurvey().size() > 0) {
                if (surveyResultActivity.model.getSurvey().get(0).getSurvey_id() != 0) {
                    try {
                        JSONObject sendObj = new JSONObject();
                        // With "" as the default, a missing key yields an empty string, so without
                        // a started visit, empty visit_id, visit_intime and type are sent.
                        if (surveyResultActivity.mPRefs.getString("Visit_in_id", "") != null && surveyResultActivity.mPRefs.getString("Visit_in_Time", "") != null && surveyResultActivity.mPRefs.getString("Visit_in_Type", "") != null) {
                            sendObj.put("visit_id", surveyResultActivity.mPRefs.getString("Visit_in_id", ""));
                            sendObj.put("visit_intime", surveyResultActivity.mPRefs.getString("Visit_in_Time", ""));
                            sendObj.put("type", surveyResultActivity.mPRefs.getString("Visit_in_Type", ""));
                        }

                        // The payload always names an account target: sup_id and cust_id go as 0,
                        // and account_id carries the target.
                        sendObj.put("cust_sup_type", "account");
                        // Contact fields are added only when a contact adapter exists and a
                        // contact was selected in it.
                        if (surveyResultActivity.adapter != null && surveyResultActivity.adapter.mselectUser != null) {
                            sendObj.put("answer_contact_number", surveyResultActivity.adapter.mselectUser.getContact_person_number());
                            sendObj.put("answer_contact_name", surveyResultActivity.adapter.mselectUser.getContact_person_name());
                            sendObj.put("survey_answer_image", surveyResultActivity.adapter.mselectUser.getContact_person_image());
                        }

                        // JSONObject.put with a null value removes the key, so coordinates
                        // onResume never obtained are simply left out.
                        sendObj.put("latitude", surveyResultActivity.latitude);
                        sendObj.put("longitude", surveyResultActivity.longitude);

                        sendObj.put("survey_id", surveyResultActivity.model.getSurvey().get(0).getSurvey_id());
                        sendObj.put("comp_id", surveyResultActivity.comp_id);
                        sendObj.put("org_id", surveyResultActivity.org_id);
                        sendObj.put("logged_in_userid", surveyResultActivity.user_id);
                        sendObj.put("account_id", surveyResultActivity.account_id);
                        sendObj.put("sup_id", 0);
                        sendObj.put("cust_id", 0);
                        // Null only when building the answers threw a JSONException; an empty
                        // array is still sent.
                        JSONArray questions = getSelectedQuestion();
                        if (questions != null) {
                            sendObj.put("questions", questions);
                            System.out.println("JsonObject Send to server " + sendObj.toString());
                            survey_imp.ServerCall(sendObj.toString(), mUrlSubmit, 1, 1);
                        } else {
                            surveyResultActivity.dismissloading();
                            Toast.makeText(surveyResultActivity, "something went wrong try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        surveyResultActivity.dismissloading();
                    }
                } else {
                    surveyResultActivity.dismissloading();
                    Toast.makeText(surveyResultActivity, "Somethings went wrong with survey id please try again", Toast.LENGTH_SHORT).show();
                }

            } else {
                surveyResultActivity.dismissloading();
                Toast.makeText(surveyResultActivity, "Somethings went wrong with survey id please try again", Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            surveyResultActivity.dismissloading();
        }
    }


    /**
     * With the leading "&" added below, the path reads
     * "survey/answer/status?&logged_in_userid=...".
     */
    String mUrlfeatchQuestion = "survey/answer/status?";

    @Override
    public void getconductedSurveyInfo(int id) {
        surveyResultActivity.showloading();
        JSONObject sendObj = new JSONObject();
        survey_imp.ServerCall(sendObj.toString(), mUrlfeatchQuestion + "&logged_in_userid=" + surveyResultActivity.user_id + "&comp_id=" + surveyResultActivity.comp_id + "&survey_id="
                + id + "&account_id=" + surveyResultActivity.account_id + "&cust_sup_type_id=0&visit_id=" + surveyResultActivity.act_visit_id + "&visit_type=" + surveyResultActivity.act_visit_type + "&type=account", 2, 0);
    }

    /**
     * Handles the reply to getconductedSurveyInfo. The loader is dismissed at the end, including
     * after a JSONException.
     */
    @Override
    public void conductedSurveyinfoResponse(String response) {
        if (response != null && !response.isEmpty() && !response.equals("")) {
            List<SurveyModelQuestion.Questions> mListQuestion = new ArrayList<>();
            List<SurveyModelQuestion.Options> mListOptions = new ArrayList<>();
            SurveyModelQuestion.Survey modelSurvey = new SurveyModelQuestion.Survey();
            SurveyModelQuestion model = new SurveyModelQuestion();


            try {
                // The response text is parsed again for each key. A missing "questions", "survey"
                // or "survey_info" key throws JSONException, so nothing is listed.
                if (response != null && new JSONObject(response).getBoolean("status")) {
                    List<SurveyModelQuestion.Questions> list = Arrays.asList(gson.fromJson(new JSONObject(response).getJSONArray("questions").toString(), SurveyModelQuestion.Questions[].class));
                    SurveyModelQuestion.Survey survey = gson.fromJson(new JSONObject(response).getJSONObject("survey").toString(), SurveyModelQuestion.Survey.class);
                    // The "survey_info" entries fill the horizontal contact row.
                    List<CustomerModel.Customer_Contact_DetailsModel> assigned_to_list = Arrays.asList(gson.fromJson(new JSONObject(response).getJSONArray("survey_info").toString(), CustomerModel.Customer_Contact_DetailsModel[].class));

                    if (assigned_to_list != null) {
                        surveyResultActivity.setUserListAdapter(assigned_to_list);
                    }
                    if (list != null) {
                        System.out.println("ListSize " + list.size());
                        for (SurveyModelQuestion.Questions questions : list) {
                            String question = questions.getQuestion();

                            String InputOption = questions.getInput_option();
                            if (InputOption != null) {
                                String SelectOption = InputOption;

                                // Description questions without their answer get a single empty option to hold the typed answer
                                if (SelectOption.equals("description") && (questions.getOptions() == null || questions.getOptions().isEmpty())) {
                                    SurveyModelQuestion.Options options = new SurveyModelQuestion.Options();
                                    options.setOptions("");
                                    List<SurveyModelQuestion.Options> mList = new ArrayList<>();
                                    mList.add(options);
                                    questions.setOptions(mList);

                                }

                            }

                        }
                        model.setQuestions(list);
                        List<SurveyModelQuestion.Survey> mSurveyList = new ArrayList<>();
                        mSurveyList.add(survey);
                        model.setSurvey(mSurveyList);

                        surveyResultActivity.tv_questionCount.setText(list.size() + " Questions");

                        if (survey != null && mSurveyList.size() > 0) {
                            surveyResultActivity.setAdapter(list);

                        }
                    }

                } else {
                    Toast.makeText(surveyResultActivity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(surveyResultActivity, "Something went wrong ", Toast.LENGTH_SHORT).show();
        }
        surveyResultActivity.dismissloading();
    }

    /**
     * Default preferences for the same context, so this is the store the activity's mPRefs also
     * opens.
     */
    private final SharedPreferences mPRefs;


    DatabaseHandler db;

    /**
     * Turns the activity's answered questions into [{question_id, answers:[{option_id, answer}]}],
     * with one entry per question and one answer per selected option. A question with no selection
     * gets an empty answers array, and no questions give an empty array. For example, option text
     * "A" with id "7", selected, becomes {"option_id":"7","answer":"A"}.
     */
    private JSONArray getSelectedQuestion() {
        try {
            JSONArray mQuestionsArray = new JSONArray();

            if (surveyResultActivity.mList != null && surveyResultActivity.mList.size() > 0) {
                for (SurveyModelQuestion.Questions questions : surveyResultActivity.mList) {
                    JSONArray mAnswerArray = new JSONArray();
                    JSONObject mQuestionsObject = new JSONObject();
                    mQuestionsObject.put("question_id", questions.getQuestion_id());

                    // A null options list throws NullPointerException, which submitData's catch
                    // turns into a silent stop.
                    for (SurveyModelQuestion.Options options : questions.getOptions()) {
                        if (options.getSelected()) {
                            JSONObject mAnswerObject = new JSONObject();
                            // Options without an id are sent with option_id "0", with their text
                            // as the answer.
                            if (options.getOption_id() != null && !options.getOption_id().equals("") && !options.getOption_id().isEmpty()) {
                                mAnswerObject.put("option_id", options.getOption_id());
                            } else {
                                mAnswerObject.put("option_id", "0");
                            }
                            mAnswerObject.put("answer", options.getOptions());
                            mAnswerArray.put(mAnswerObject);
                        }
                    }
                    mQuestionsObject.put("answers", mAnswerArray);
                    mQuestionsArray.put(mQuestionsObject);
                }
            }
            return mQuestionsArray;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Acts only on a reply whose status is true and which carries a visit_id. Otherwise the screen
     * stays put with the loader hidden.
     */
    @Override
    public void getSubmitResponse(String response) {
        surveyResultActivity.dismissloading();
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("status") && obj.has("visit_id")) {
                String visit_id = obj.getString("visit_id");
                String datetime = obj.getString("datetime");
                System.out.println("SetVisit ID Surver " + visit_id);
                System.out.println("SetVisit date time in Survey " + datetime);
                // Stores the server's visit id and time, so the next survey submitted in this
                // visit sends them back through submitData.
                surveyResultActivity.mPRefs.edit().putString("Visit_in_id", visit_id).putString("Visit_in_Time", datetime).apply();
                Toast.makeText(surveyResultActivity, obj.getString("message"), Toast.LENGTH_SHORT).show();

                surveyResultActivity.dismissloading();
                // SINGLE_TOP together with CLEAR_TOP returns to an existing SurveyListActivity
                // with "finish_flag" = "1" instead of stacking a new one.
                Intent intent = new Intent(surveyResultActivity, SurveyListActivity.class)
                        .putExtra("map", surveyResultActivity.getIntent().getSerializableExtra("map"))
                        .putExtra("finish_flag", "1");
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("finish_flag", "1");


                // Records a "Survey " tracker entry at the current UTC time. A missing USER_ID
                // becomes 0, while a non-numeric one throws NumberFormatException.
                VisitTrackerModel visitTrackerModel = new VisitTrackerModel();
                visitTrackerModel.name = "Survey ";
                visitTrackerModel.value = "";
                visitTrackerModel.time = Utils.getUTCTime();
                visitTrackerModel.user_id = Integer.valueOf(mPRefs.getString("USER_ID", "0"));
                db.addActivityTracker(visitTrackerModel, mPRefs.getString("COMPANY_ID", ""));

                surveyResultActivity.startActivity(intent);
                surveyResultActivity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(surveyResultActivity, "Something went wrong ", Toast.LENGTH_SHORT).show();
        }
    }

}
