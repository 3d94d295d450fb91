/*
 * Lists the surveys for one customer or supplier in a pull-to-refresh list, and a tap on a row
 * opens that survey's detail screen. Each resume reads the user, company, organisation, customer
 * and supplier ids and the token from the default shared preferences. loadSurveyOptionList then
 * fetches and parses the list on a worker thread and passes the models to the UI thread, which
 * builds a new SurveyAdapter. A supplier id wins over a customer id, both for the request and for
 * the extras sent to the detail screen, and when both are 0 no request is made. init must run
 * before onResume because the refresh code uses the views it finds.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.SurveyModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustSupSurveyActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    String comp_id;
    String user_id;
    /**
     * Replaced by a new list on every parsed response. It is written on the worker thread and read
     * on the UI thread in the posted Runnable.
     */
    List<SurveyModel> surveyModels;
    int org_id;
    int cust_id;
    int sup_id;
    private TextView txt_total_survey;
    SharedPreferences mPRefs;
    View empty_view;
    /**
     * Set only inside the parse loop, to the length of the result array, and shown in the total
     * label.
     */
    int count;
    private ListView listSurvey;
    private SurveyAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cust_sup_survey);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getApplication().trackScreenView("Customer / Supplier Survey");
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // The organisation id falls back to 1, but the customer and supplier ids fall back to 0,
        // which the branches below treat as "not set".
        org_id = mPRefs.getInt("ORGANISATION_ID", 1);
        cust_id = mPRefs.getInt("CUSTOMER_ID", 0);
        sup_id = mPRefs.getInt("SUPPLIER_ID", 0);

        if (Utils.isOnline(this)) {

            // post runs the block on the UI thread after the current message, once the layout is
            // attached, so the refresh spinner can show on the first resume.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    if (sup_id != 0) {
                        loadSurveyOptionList("sup_id", sup_id, mPRefs.getString("TOKEN", ""));
                    } else {
                        if (cust_id != 0) {
                            loadSurveyOptionList("cust_id", cust_id, mPRefs.getString("TOKEN", ""));
                        }
                    }
                }
            });

        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(CustSupSurveyActivity.this);
        }

    }

    /**
     * user_type is the query parameter's name and id is its value. For example, user_type
     * "cust_id" and id 42 end the query with "&org_id=1&cust_id=42". The request runs on a new
     * thread so that network work stays off the UI thread.
     */
    void loadSurveyOptionList(final String user_type, final int id, final String token) {

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {


                String url = "survey/lists?logged_in_userid=" + user_id + "&comp_id=" + comp_id + "&org_id=" + org_id + "&" + user_type + "=" + id;
                String response;
                response = WebAccess.executeGetRequest(url, token);

                // A null response just stops the spinner, so the list shown before stays on
                // screen.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The list is created before success is checked, so a response with
                        // success false shows an empty list and the empty view.
                        surveyModels = new ArrayList<>();
                        if (jsonObject.getBoolean("success")) {
                            // Expects {"success":true,"response":{"result":[...]}}. A missing key
                            // or wrong type throws JSONException, which abandons the whole parse,
                            // including items already read.
                            JSONArray result = jsonObject.getJSONObject("response").getJSONArray("result");
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject object = result.getJSONObject(i);
                                SurveyModel surveyModel = new SurveyModel();
                                surveyModel.setSurvey_mast_id(object.getInt("survey_mast_id"));
                                surveyModel.setSurvey_mast_name(object.getString("survey_mast_name"));
                                surveyModel.setTotal_ques_count(object.getInt("total_ques_count"));
                                surveyModel.setStatus(object.getString("status"));
                                count = result.length();
                                surveyModels.add(surveyModel);
                            }
                        }


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                                txt_total_survey.setText(MessageFormat.format("Total Survey(s) Conducted: {0}", count));
                                // A new adapter is built on each load instead of updating the old
                                // one, so old rows never mix with new ones.
                                adapter = new SurveyAdapter(CustSupSurveyActivity.this, surveyModels);
                                listSurvey.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // ListView shows empty_view whenever the adapter's count is 0.
                                listSurvey.setEmptyView(empty_view);
                            }
                        });


                    } catch (JSONException e) {
                        // A malformed response is only logged. The list is not updated, and the
                        // refresh spinner is stopped.
                        e.printStackTrace();
                        stopRefreshing();
                    }
                } else {
                    stopRefreshing();
                }
            }
        });

        t.start();

    }

    /**
     * Called from the worker thread, so the spinner change is posted to the UI thread.
     */
    private void stopRefreshing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    void init() {
        txt_total_survey = (TextView) findViewById(R.id.txt_total_survey);

        listSurvey = (ListView) findViewById(R.id.listview_survey);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Passes a colour resource id, not a colour value.
        setColorScheme(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        empty_view = findViewById(R.id.ll_empty);

        // Custom Toolbar Android
        ImageButton btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        TextView iv_icon = (TextView) findViewById(R.id.iv_icon);
        iv_icon.setVisibility(View.GONE);
        TextView txt_subtitle = (TextView) findViewById(R.id.txt_subtitle);
        txt_subtitle.setText("SURVEY");
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText(getIntent().getStringExtra("name"));


    }

    @Override
    public void onRefresh() {
        // Same supplier-over-customer choice as onResume, but called directly, because the swipe
        // callback already runs on the UI thread with the layout attached.
        if (Utils.isOnline(this)) {
            swipeRefreshLayout.setRefreshing(true);
            if (sup_id != 0) {
                loadSurveyOptionList("sup_id", sup_id, mPRefs.getString("TOKEN", ""));
            } else {
                if (cust_id != 0) {
                    loadSurveyOptionList("cust_id", cust_id, mPRefs.getString("TOKEN", ""));
                }
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(this);
        }
    }

    @Override
    public void onClick(View v) {

        // Only the toolbar back button is registered with this listener.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    public void setColorScheme(int colorScheme) {
        swipeRefreshLayout.setColorScheme(colorScheme);
    }

    //-------------------------- SurveyAdapter Adapter ----------------------------------

    private class SurveyAdapter extends BaseAdapter {
        Context context;
        /**
         * Keeps the list it was given, so each load gets a fresh list and adapter pair.
         */
        List<SurveyModel> surveyModels;

        private SurveyAdapter(Context context, List<SurveyModel> surveyModels) {
            this.context = context;
            this.surveyModels = surveyModels;
        }

        @Override
        public int getCount() {
            return surveyModels.size();
        }

        @Override
        public SurveyModel getItem(int i) {
            return surveyModels.get(i);
        }

        @Override
        public long getItemId(int i) {
            // indexOf returns the first index holding an equal element, so the id follows
            // SurveyModel's equals.
            return surveyModels.indexOf(getItem(i));
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are recycled. A new view is inflated with a ViewHolder only when none is passed
            // in; otherwise the holder is taken back from the tag.
            if (view == null) {
                view = vi.inflate(R.layout.row_survey, null);
                holder = new ViewHolder();
                holder.txtSurvey = (TextView) view.findViewById(R.id.txt_survey);
                holder.txtSurveyDate = (TextView) view.findViewById(R.id.txt_survey_date);
                holder.txtSurveyByName = (TextView) view.findViewById(R.id.txt_survey_by_name);
                holder.txtSurveyQuestion = (TextView) view.findViewById(R.id.txt_survey_no_question);
                holder.btnSurvey = (Button) view.findViewById(R.id.btn_survey);
                view.setTag(holder);
            } else
                holder = (ViewHolder) view.getTag();

            final SurveyModel surveyModel = getItem(position);
            holder.txtSurvey.setText(surveyModel.getSurvey_mast_name());
            holder.txtSurveyByName.setText("By: missing");
            holder.txtSurveyDate.setText("Date: missing");
            holder.txtSurveyQuestion.setText("No of Question: " + surveyModel.getTotal_ques_count());
            holder.btnSurvey.setText(surveyModel.getStatus());

            // The listener is set on every bind, which replaces the one from the row's previous
            // item, so a recycled row opens the survey it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustSupSurveyActivity.this, SurveyDetailActivity.class);
                    // Sends selected_sup_id when a supplier is set, and otherwise selected_cust_id
                    // only if a customer is set; the survey id and status are always sent.
                    if (sup_id != 0) {
                        intent.putExtra("selected_sup_id", sup_id);
                    } else {
                        if (cust_id != 0) {
                            intent.putExtra("selected_cust_id", cust_id);
                        }
                    }
                    intent.putExtra("survey_mast_id", surveyModel.getSurvey_mast_id());
                    intent.putExtra("survey_status", surveyModel.getStatus());
                    startActivity(intent);
                }
            });

            return view;
        }

        /**
         * Caches the row's child views so that rebinding a recycled row skips the findViewById
         * lookups.
         */
        private class ViewHolder {
            TextView txtSurvey;
            TextView txtSurveyByName;
            TextView txtSurveyDate;
            TextView txtSurveyQuestion;
            Button btnSurvey;
        }


    }
}
