/*
 * Lists the surveys for the account named in the launching intent's map, in a two-column grid, and
 * opens either a survey's details or its results. onCreate reads user, company and organisation
 * ids from default preferences, reads the map and builds a SurveyListPresenter over a Survey_IMP;
 * the presenter reads this activity's id fields to build its request. The list is fetched again on
 * every onResume, and the presenter hands the filtered surveys back through setAdapter while the
 * loading methods switch between progress bar and list.
 */
package com.fenratec.salestrendz.survey;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.SpacesItemDecoration;
import com.fenratec.salestrendz.survey.adapter.ServetListAdapter;
import com.fenratec.salestrendz.survey.model.SurveyList_Model;

import java.util.HashMap;
import java.util.List;

public class SurveyListActivity extends AppCompatActivity implements survey_interface.surveyListActivity{
    SurveyListPresenter mpresenter;
    RecyclerView mrecyview;
    ServetListAdapter adapter;
    String comp_id;
    public String org_id;
    String user_id;
    private SharedPreferences mPRefs;
    public String muser_type;
    public String select_cust_sup_id;
    public String selected_user_type_id;
    String account_id;
    private HashMap<String, String> hashMap;
    ProgressBar progressBar;
    TextView txt_cust_name;
    private String cust_name;
    final int[] flag = {0};
    String finish_flag="0";

    /**
     * Fills the header with a fixed title and the customer name taken from the intent map; the
     * back button goes through onBackPressed, which also finishes this screen.
     */
    public void HeaderSet() {
        ImageButton btn_back = (ImageButton) findViewById(R.id.btn_back);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_cust_name = (TextView) findViewById(R.id.txt_cust_name);
        TextView txt_left_title = (TextView) findViewById(R.id.txt_left_title);
        txt_title.setText("Survey");
        txt_cust_name.setText(cust_name);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_list2);
        mPRefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        user_id=mPRefs.getString("USER_ID","");
        comp_id=mPRefs.getString("COMPANY_ID", "");
        // A missing organisation id is kept as the text "-1", because the int default is converted
        // to a string.
        org_id=String.valueOf(mPRefs.getInt("ORGANISATION_ID",-1));
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        mrecyview=(RecyclerView)findViewById(R.id.recyview);
        // Must run before the presenter is built, because account_id comes from the intent map.
        getIntentValues();
        mrecyview.setHasFixedSize(true);
        mrecyview.setNestedScrollingEnabled(false);
        int spanCount = 2;
        int spacing = 1;
        // Spacing 1 over 2 columns, matching the span of the grid below.
        mrecyview.addItemDecoration(new SpacesItemDecoration(spacing,spanCount));
        mrecyview.setLayoutManager(new GridLayoutManager(this,2));
        mpresenter=new SurveyListPresenter(SurveyListActivity.this,new Survey_IMP(this,mPRefs,account_id),account_id);
        HeaderSet();
    }

    @Override
    public void setAdapter(List<SurveyList_Model> listdata) {

         adapter = new ServetListAdapter(this,listdata,this);
        mrecyview.setAdapter(adapter);
    }
    @Override
    public void getIntentValues() {
        if(getIntent().getSerializableExtra("map")!=null) {
            hashMap=(HashMap<String, String>) getIntent().getSerializableExtra("map");
            cust_name=hashMap.get("user_name");
            muser_type=hashMap.get("user_type");
            select_cust_sup_id=hashMap.get("user_id");
            account_id =hashMap.get("account_id");
            selected_user_type_id=hashMap.get("selected_user_type_id");
            System.out.println("Select inLIst "+select_cust_sup_id);
        }else{
            Toast.makeText(SurveyListActivity.this,"Something went wrong please try again",Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * The details screen gets the survey under "model" and the same map under "map";
     * SurveyDetailsPresenter later forwards both to the answer screen.
     */
    public void CallSurveyDetails(SurveyList_Model model) {
        startActivity(new Intent(SurveyListActivity.this, SurveyDetailsActivity.class).putExtra("model", model).putExtra("map",hashMap).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
    public void callResultActivity(SurveyList_Model model) {
        // The result screen receives the survey under "model_View", the map, and CallType set to
        // "surveylist".
        startActivity(new Intent(SurveyListActivity.this, SurveyResultActivity.class).putExtra("model_View", model).putExtra("map",hashMap).putExtra("CallType","surveylist"));
    }

    @Override
    public void showloading() {
        progressBar.setVisibility(View.VISIBLE);
        mrecyview.setVisibility(View.GONE);
    }

    @Override
    public void dismissloading() {
        progressBar.setVisibility(View.GONE);
        mrecyview.setVisibility(View.VISIBLE);
    }

    @Override
    public void ServerError(NetworkResponse response, String result) {
        dismissloading();
        Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        // Fetching here reloads the list each time the screen comes back to the foreground, for
        // example after leaving a survey's details.
        mpresenter.serverCall();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
      finish();
    }
}
