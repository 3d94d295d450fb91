/*
 * Shows a survey's questions either for review before submitting or as a read-only view of a
 * survey already conducted, with answers loaded from the server. The "CallType" intent extra picks
 * the mode. When it is present, the submit button is hidden and the presenter fetches the saved
 * answers by survey id. When it is absent, the questions, survey model and contacts come from
 * intent extras, and the submit button asks the presenter to send them after the user confirms.
 * SurveyResultPresenter reads this activity's fields directly (model, mList, ids, coordinates,
 * adapter selection). onResume refreshes the coordinates that go into the submitted payload.
 */
package com.fenratec.salestrendz.survey;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.SpacesItemDecoration;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.survey.adapter.ServetResultListAdapter;
import com.fenratec.salestrendz.survey.adapter.UserListViewAdapter;
import com.fenratec.salestrendz.survey.model.SurveyList_Model;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;

import java.util.HashMap;
import java.util.List;

/**
 * View side of SurveyResultPresenter, which calls back showloading, dismissloading, setAdapter and
 * setUserListAdapter and reads many of the fields below directly.
 */
public class SurveyResultActivity extends AppCompatActivity implements survey_interface.surveyResultActivity {
    Button btn_startNow;
    RecyclerView mrecyview, mrecyview_user;
    TextView tv_title;
    private ProgressBar progressBar;
    private ScrollView scrollview;
    /**
     * Survey definition passed as "surveyQuestionmodel". submitData needs its first survey entry
     * to have a non-zero id, and it is handed back to QuestionAnswerViewActivity on back or on a
     * question click.
     */
    SurveyModelQuestion model;
    /**
     * Questions with the user's selections, passed in as "ListData". The presenter's
     * getSelectedQuestion builds the submitted answers from this list, and it stays null in
     * conducted-survey mode.
     */
    List<SurveyModelQuestion.Questions> mList;
    SurveyResultPresenter mPresenter;
    String cust_name;
    public String cust_sup_type;
    public String account_id;
    public String act_visit_id;
    public String act_visit_type;
    public String select_cust_sup_id;
    String user_id;
    String org_id;
    String comp_id;
    public int mSurveyId;
    public SharedPreferences mPRefs;
    public TextView tv_questionCount;
    private LocationTracker tracker;
    /**
     * Coordinates kept as strings and sent with the answers as they are; they stay null until
     * onResume obtains a location.
     */
    String latitude;
    String longitude;

    /**
     * Contact adapter whose mselectUser supplies the contact name, number and image sent with the
     * answers.
     */
    public UserListViewAdapter adapter;

    String mSurveyName;

    /**
     * Fills the header once onCreate has resolved mSurveyName. A null or empty name falls back to
     * "Survey" on every title view, and txt_ctm_title is looked up but never changed.
     */
    public void HeaderSet() {
        ImageButton btn_back = findViewById(R.id.btn_back);
        TextView txt_title = findViewById(R.id.txt_title);
        TextView txt_cust_name = findViewById(R.id.txt_cust_name);
        TextView txt_ctm_title = findViewById(R.id.txt_left_title);

        if (mSurveyName != null && !mSurveyName.equals("")) {
            txt_title.setText("Survey");
            tv_title.setText(mSurveyName.toUpperCase());
            txt_cust_name.setText(mSurveyName.toUpperCase());
        } else {
            txt_title.setText("Survey");
            tv_title.setText("Survey");

            txt_cust_name.setText("Survey");
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs on every return to the screen, so the coordinates are fresh before a later submit. If
     * location services or the app's permission are off, only a settings dialog is shown and the
     * earlier coordinates are kept.
     */
    @Override
    protected void onResume() {
        tracker = new LocationTracker(this, SurveyResultActivity.this);
        if (!tracker.canGetLocation()) {
            tracker.showSettingsAlert();
        } else {
            boolean isAppWorkingPro = tracker.canAppGetLocation();
            if (isAppWorkingPro == false) {
                tracker.showAppSettingsAlert();
            } else {
                double latitude_l = tracker.getLatitude();
                double longitude_l = tracker.getLongitude();
                // String.valueOf of 0.0 gives "0.0", which the following check treats as no fix
                // yet and reads again.
                latitude = String.valueOf(latitude_l);
                longitude = String.valueOf(longitude_l);
                // Read the location again when no fix was available yet
                if (longitude.equalsIgnoreCase("0.0")
                        && latitude.equalsIgnoreCase("0.0")) {
                    latitude_l = tracker.getLatitude();
                    longitude_l = tracker.getLongitude();
                    latitude = String.valueOf(latitude_l);
                    longitude = String.valueOf(longitude_l);
                }
                if (longitude.equalsIgnoreCase("0")
                        && latitude.equalsIgnoreCase("0")) {

                    latitude_l = tracker.getLatitude();
                    longitude_l = tracker.getLongitude();
                    latitude = String.valueOf(latitude_l);
                    longitude = String.valueOf(longitude_l);
                }
            }
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_result);
        mrecyview = findViewById(R.id.Recyview);
        btn_startNow = findViewById(R.id.btn_startNow);
        progressBar = findViewById(R.id.progressBar);
        scrollview = findViewById(R.id.scrollview);
        tv_title = findViewById(R.id.tv_title);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        tv_questionCount = findViewById(R.id.tv_questionCount);
        mrecyview.setHasFixedSize(false);
        mrecyview.setNestedScrollingEnabled(true);
        mrecyview.setLayoutManager(new LinearLayoutManager(this));


        mrecyview_user = findViewById(R.id.recyview_user);
        mrecyview_user.setHasFixedSize(false);
        mrecyview_user.setNestedScrollingEnabled(true);
        mrecyview_user.addItemDecoration(new SpacesItemDecoration(0, 0));
        // Contacts scroll sideways in a single row.
        mrecyview_user.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Must run before the presenter is built, because account_id from the "map" extra is
        // passed into Survey_IMP on the next lines.
        getInentValues();
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // Stored as an int preference, so a missing value becomes the string "-1".
        org_id = String.valueOf(mPRefs.getInt("ORGANISATION_ID", -1));
        mPresenter = new SurveyResultPresenter(this, new Survey_IMP(this, mPRefs, account_id));

        if (getIntent().getStringExtra("CallType") != null) {
            // Viewing an already conducted survey: answers are loaded from the server
            btn_startNow.setVisibility(View.GONE);
            // From the survey list the extra is a SurveyList_Model and may be absent; any other
            // CallType expects a SurveyModelQuestion.Survey instead.
            if (getIntent().getStringExtra("CallType").equals("surveylist")) {
                if (getIntent().getSerializableExtra("model_View") != null) {
                    SurveyList_Model modelView = (SurveyList_Model) getIntent().getSerializableExtra("model_View");
                    mSurveyName = modelView.getSurvey_name();
                    mPresenter.getconductedSurveyInfo(modelView.getSurvey_id());
                }
            } else {
                SurveyModelQuestion.Survey modelView = (SurveyModelQuestion.Survey) getIntent().getSerializableExtra("model_View");
                mSurveyName = modelView.getSurvey_name();
                mPresenter.getconductedSurveyInfo(modelView.getSurvey_id());
            }
        } else {


            // Review mode. The questions answered on the previous screen are listed, and this same
            // list is the one submitData sends.
            if (getIntent().getSerializableExtra("ListData") != null) {
                mList = (List<SurveyModelQuestion.Questions>) getIntent().getSerializableExtra("ListData");
                if (mList != null) {
                    setAdapter(mList);
                }
            }
            if (getIntent().getSerializableExtra("surveyQuestionmodel") != null) {
                model = (SurveyModelQuestion) getIntent().getSerializableExtra("surveyQuestionmodel");
                // Only the first survey entry names the screen, the same index submitData uses for
                // the survey id.
                if (model.getSurvey() != null && model.getSurvey().size() > 0) {
                    mSurveyName = model.getSurvey().get(0).getSurvey_name();
                }
            }
            if (getIntent().getSerializableExtra("user_list") != null) {
                CustomerModel item = (CustomerModel) getIntent().getSerializableExtra("user_list");
                cust_id = String.valueOf(item.getCust_id());
                cust_name = item.getCust_name();
                // Without contact details no contact adapter is created, so no contact fields go
                // into the payload.
                if (item.getCustomer_contact_details() != null) {
                    setUserListAdapter(item.getCustomer_contact_details());
                }
            }

            btn_startNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submission happens only after confirmation. setCancelable(false) means the
                    // dialog can't be dismissed by Back or an outside tap, so one of the two
                    // buttons must be chosen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SurveyResultActivity.this);
                    builder.setMessage("Are you sure you want to submit?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    mPresenter.submitData();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }
        // Called last so that mSurveyName is already known in either mode.
        HeaderSet();
    }

    String cust_id;

    @Override
    public void getListData() {
    }

    /**
     * Copies visit and account details from the "map" extra into fields the presenter reads for
     * both the fetch and the submit. Without the map, those fields stay null and only a toast is
     * shown.
     */
    @Override
    public void getInentValues() {
        Intent intent = getIntent();
        intent.getSerializableExtra("model");
        if (intent.getSerializableExtra("map") != null) {
            HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("map");
            cust_name = map.get("user_name");
            cust_sup_type = map.get("user_type");
            account_id = map.get("account_id");
            act_visit_id = map.get("visit_id");
            act_visit_type = map.get("visit_type");
            select_cust_sup_id = map.get("user_id");
            System.out.println("Select User ID ID " + select_cust_sup_id);
        } else {
            Toast.makeText(this, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * In conducted-survey mode this just closes. In review mode it reopens
     * QuestionAnswerViewActivity with the same extras plus "resultact" = "1". CLEAR_TOP brings
     * forward an existing instance and removes the activities above it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = null;
        if (getIntent().getStringExtra("CallType") != null) {
            super.onBackPressed();
            finish();
        } else {
            intent = new Intent(this, QuestionAnswerViewActivity.class)
                    .putExtra("SurveyModelQuestionList", model)
                    .putExtra("user_list", getIntent().getSerializableExtra("user_list"))
                    .putExtra("map", getIntent().getSerializableExtra("map"))
                    .putExtra("model", getIntent().getSerializableExtra("model"))
                    .putExtra("resultact", "1")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            super.onBackPressed();
            finish();
        }


    }

    /**
     * Returns to the answering screen at the tapped question, passing the position as a string in
     * "select_position", then closes this screen.
     */
    public void onQuestionClick(int position) {
        Intent intent = new Intent(this, QuestionAnswerViewActivity.class)
                .putExtra("SurveyModelQuestionList", model)
                .putExtra("user_list", getIntent().getSerializableExtra("user_list"))
                .putExtra("map", getIntent().getSerializableExtra("map"))
                .putExtra("model", getIntent().getSerializableExtra("model"))
                .putExtra("select_position", String.valueOf(position));
        startActivity(intent);
        finish();
    }

    @Override
    public void setUserListAdapter(List<CustomerModel.Customer_Contact_DetailsModel> user_list) {
        // Each call replaces the adapter, so a selection held by an earlier adapter is no longer
        // seen by submitData.
        adapter = new UserListViewAdapter(this, user_list, this);
        mrecyview_user.setAdapter(adapter);
    }

    @Override
    public void setAdapter(List<SurveyModelQuestion.Questions> questions) {
        // Also written by conductedSurveyinfoResponse. For example, a list of 5 questions shows "5
        // Questions".
        tv_questionCount.setText(questions.size() + " Questions");
        ServetResultListAdapter adapter = new ServetResultListAdapter(this, questions);
        mrecyview.setAdapter(adapter);
    }


    /**
     * Hides the content and the submit button while a request runs.
     */
    @Override
    public void showloading() {
        btn_startNow.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        scrollview.setVisibility(View.GONE);
    }

    /**
     * The submit button comes back only in review mode, since conducted surveys are read-only.
     */
    @Override
    public void dismissloading() {
        if (getIntent().getStringExtra("CallType") == null) {
            btn_startNow.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        scrollview.setVisibility(View.VISIBLE);
    }

    /**
     * Failure callback. It restores the content and button so the user can try again.
     */
    @Override
    public void ServerError(NetworkResponse networkResponse, String from) {
        dismissloading();
        Toast.makeText(this, "something went wrong please try again", Toast.LENGTH_SHORT).show();
    }
}
