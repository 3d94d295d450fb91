/*
 * Hosts the survey question screen. It reads the customer map and a serialized question model from
 * the launching intent, builds a presenter, and places a QuestionFragment holding those questions
 * in the container. A back press steps the fragment backwards by decrementing its count and
 * calling sentList. Once the count reaches zero, it relaunches the survey details screen with the
 * "map" and "model" extras it was given, then finishes.
 */
package com.fenratec.salestrendz.survey;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.NetworkResponse;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.survey.framents.QuestionFragment;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;

import java.util.HashMap;
import java.util.List;

public class QuestionAnswerViewActivity extends AppCompatActivity implements QuestionFragment.OnFragmentInteractionListenerQuestionAnswer, survey_interface.surveyQuestionAnswerViewActivity {


    public String cust_name;
    String account_id;
    String cust_sup_type;
    String select_cust_sup_id;
    QuestionAnswerViewPresenter mPresenter;
    SurveyModelQuestion model;
    QuestionFragment questionFragment;
    private HashMap<String, String> hashMap;
    private SharedPreferences mPRefs;

    public void HeaderSet() {

        ImageButton backButton = findViewById(R.id.btn_back);
        TextView title = findViewById(R.id.txt_title);
        TextView txt_cust_name = findViewById(R.id.txt_cust_name);
        TextView tv_left_title = findViewById(R.id.txt_left_title);
        title.setText("Survey");
        txt_cust_name.setText(cust_name);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_view);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Without the map extra, account_id stays null and is still handed to Survey_IMP below.
        if(getIntent().getSerializableExtra("map")!=null)
        {
            // Unchecked cast, so the launcher must store a HashMap<String,String> under "map". Any
            // of the four keys that is missing leaves its field null.
            hashMap = (HashMap<String, String>)getIntent().getSerializableExtra("map");
            cust_name = hashMap.get("user_name");
            account_id = hashMap.get("account_id");
            cust_sup_type = hashMap.get("user_type");
            select_cust_sup_id = hashMap.get("selected_sup_type_id");
        }
        // When the question model extra is absent, nothing else is set up. questionFragment stays
        // null, so a back press goes straight to the details screen.
        if(getIntent().getSerializableExtra("SurveyModelQuestionList")!=null)
        {
            model = (SurveyModelQuestion) getIntent().getSerializableExtra("SurveyModelQuestionList");
            List<SurveyModelQuestion.Questions> data = model.getQuestions();
            mPresenter = new QuestionAnswerViewPresenter(this,new Survey_IMP(this, mPRefs, account_id));

             // A fragment is built on every creation but attached only on a fresh start. After
             // recreation, the reference is swapped for the fragment the FragmentManager restored,
             // so back navigation acts on the fragment actually on screen.
             questionFragment = new QuestionFragment(data,model);
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.flContainer,questionFragment);
                transaction.commit();
            } else {
                questionFragment = (QuestionFragment) getSupportFragmentManager().findFragmentById(R.id.flContainer);
            }
        }
    }

    @Override
    public void showloading() {

    }

    @Override
    public void dismissloading() {

    }
    @Override
    public void getListData() {

    }

    @Override
    public void ServerError(NetworkResponse error, String functionName) {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public void onBackPressed() {
        // count is the fragment's current question position. For example, at count 2 a back press
        // sets it to 1 and calls sentList(1). Only at 0 does back leave the screen.
        if( questionFragment != null && questionFragment.count!=0) {
            questionFragment.count--;
            questionFragment.sentList(questionFragment.count);
        }
        else
        {
            Intent intent = new Intent(this , SurveyDetailsActivity.class );
            // Forwards the extras received here, because SurveyDetailsActivity's getInentValues
            // shows a toast and finishes when "map" is missing.
            intent.putExtra("map",(HashMap<String, String>)getIntent().getSerializableExtra("map"));
            intent.putExtra("model",getIntent().getSerializableExtra("model"));
            startActivity(intent);
            super.onBackPressed();
            finish();

        }


    }
}
