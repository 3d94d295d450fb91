/*
 * Fetches one survey's answers for an account and shows them as plain text. onCreate builds the
 * request from intent extras and stored login values and runs it on a background thread. It then
 * hands the response to show on the UI thread, which fills the title and the numbered question
 * list. Without a connection only the no-internet dialog appears, and the title and questions are
 * not filled.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * A survey of the signed-in customer (extra selected_cust_id) or supplier (selected_sup_id): its
 * questions with the answers given for the account (survey/answer/status).
 */
public class SurveyDetailActivity extends AppCompatActivity {

    private TextView txt_title, txt_questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_detail);
        txt_title = findViewById(R.id.txt_title);
        txt_questions = findViewById(R.id.txt_questions);
        ((TextView) findViewById(R.id.txt_status)).setText(getIntent().getStringExtra("survey_status"));

        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A non-zero supplier id wins; otherwise the customer id is used, and 0 when neither extra
        // is present.
        int accountId = getIntent().getIntExtra("selected_sup_id", 0) != 0 ? getIntent().getIntExtra("selected_sup_id", 0) : getIntent().getIntExtra("selected_cust_id", 0);
        String url = "survey/answer/status?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", "")
                + "&survey_id=" + getIntent().getIntExtra("survey_mast_id", 0) + "&account_id=" + accountId + "&type=account";
        if (Utils.isOnline(this)) {
            // The request runs off the main thread, since network calls are not allowed there; the
            // views are touched only inside runOnUiThread.
            new Thread(() -> {
                String response = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
                runOnUiThread(() -> show(response));
            }).start();
        } else {
            Utils.noInternetDialog(this);
        }
    }

    private void show(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A false status shows the server's message in place of the questions, or an empty
            // text when the message is absent.
            if (!object.getBoolean("status")) {
                txt_questions.setText(object.optString("message"));
                return;
            }
            Gson gson = new Gson();
            SurveyModelQuestion.Survey survey = gson.fromJson(object.getJSONObject("survey").toString(), SurveyModelQuestion.Survey.class);
            txt_title.setText(survey.getSurvey_name());
            SurveyModelQuestion.Questions[] questions = gson.fromJson(object.getJSONArray("questions").toString(), SurveyModelQuestion.Questions[].class);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < questions.length; i++) {
                // Questions are numbered from 1, each answer goes on its own line indented by
                // three spaces, and a blank line follows each question. For example, a first
                // question with two answers gives a "1. " line, two indented lines, then an empty
                // line.
                text.append(i + 1).append(". ").append(questions[i].getQuestion()).append("\n");
                if (questions[i].getAnswer() != null) {
                    for (SurveyModelQuestion.Answer answer : questions[i].getAnswer()) {
                        text.append("   ").append(answer.getAnswer()).append("\n");
                    }
                }
                text.append("\n");
            }
            txt_questions.setText(text.toString());
        } catch (Exception e) {
            e.printStackTrace();
            txt_questions.setText("Something went wrong please try again");
        }
    }
}
