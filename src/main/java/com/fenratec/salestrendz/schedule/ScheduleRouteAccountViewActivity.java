/*
 * Lists the accounts on one route for a date and user, all taken from the intent, with search and
 * pull-to-refresh. onCreate reads the RoutesModel extra and, only when it is present, sets the
 * title and loads the list. getData is the single loader used for the first load, for refresh and
 * for each change in the search text. Every successful reply builds a new
 * ScheduleRouteAccountViewAdapter. The empty view replaces the list when the reply has a false
 * status or no accounts.
 */
package com.fenratec.salestrendz.schedule;

import com.fenratec.salestrendz.Web.WebAccess;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityScheduleRouteAccountViewBinding;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.schedule.adapter.ScheduleRouteAccountViewAdapter;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleRouteAccountViewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    ActivityScheduleRouteAccountViewBinding binding;
    Gson gson;
    RoutesModel model;
    private SharedPreferences mPRefs;
    DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_route_account_view);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson parses any Date fields in the reply with this pattern.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();
        // If this extra is missing, the title stays unset and no first load is made.
        model = (RoutesModel) getIntent().getSerializableExtra("routeModel");
        binding.ivBack.setOnClickListener(view -> finish());
        binding.txtTitle.setSelected(true);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        if (model != null) {
            binding.txtTitle.setText(model.getRoute_name());
            // The same date extra is shown here, sent as the date query parameter and handed to
            // the adapter.
            binding.txtUserName.setText(getIntent().getStringExtra("date"));
            getData("");
        }
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String queryString) {
                // Returning false leaves submit to the SearchView's default handling. Searching
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String queryNewText) {
                // Every change sends one request, including clearing the box, which reloads the
                // full list with a progress dialog.
                getData(queryNewText);
                return false;
            }
        });
    }


    @Override
    public void onRefresh() {
        // Only refresh checks the connection first. If offline, it stops the spinner and sends
        // nothing.
        if (Utils.isOnline(this)) {
            getData("");
        } else {
            Toast.makeText(ScheduleRouteAccountViewActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }


    private void getData(String queryNewText) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // The progress dialog appears only for an unfiltered load, so typing shows just the
        // refresh spinner. Both callbacks still call dismiss.
        if (queryNewText == null || queryNewText.isEmpty()) {
            Utils.showProgressDialog(this, "");
        }
        // the search text is user input, so it is encoded before going into the query string
        String keyword = Uri.encode(queryNewText);
        Log.e("URL ", WebAccess.BASE_URL + "api/schedule/route/accouts?" + "comp_id=" + mPRefs.getString("COMPANY_ID", "") +
                "&logged_in_userid=" + mPRefs.getString("USER_ID", "") +
                "&format=json&limit=1000&date=" + getIntent().getStringExtra("date") +
                "&pagenum=1&pagesize=1000&route_id=" + model.getRoute_id() + "&user_id=" + getIntent().getStringExtra("user_id") + "&keyword=" + keyword);
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        AndroidNetworking.get(WebAccess.BASE_URL + "api/schedule/route/accouts?" + "comp_id=" + mPRefs.getString("COMPANY_ID", "") +
                "&logged_in_userid=" + mPRefs.getString("USER_ID", "") +
                "&format=json&limit=1000&date=" + getIntent().getStringExtra("date") +
                "&pagenum=1&pagesize=1000&route_id=" + model.getRoute_id() + "&user_id=" + getIntent().getStringExtra("user_id") + "&keyword=" + keyword)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        try {
                            System.out.println("response " + response);
                            if (response.getBoolean("status")) {
                                // Maps the "accounts" array to Account_Model using the date-aware
                                // gson. A reply without that array throws JSONException.
                                Account_Model[] modelList = gson.fromJson(response.getJSONArray("accounts").toString(), Account_Model[].class);
                                List<Account_Model> accountModelList = Arrays.asList(modelList);
                                // Arrays.asList never returns null, so only a zero-length array
                                // leads to the empty view.
                                if (accountModelList != null && accountModelList.size() > 0) {
                                    binding.llEmpty.setVisibility(View.GONE);
                                    binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    // A new adapter replaces the old one on each reply, so every
                                    // search rebuilds the whole list.
                                    ScheduleRouteAccountViewAdapter myScheduleAdapter = new ScheduleRouteAccountViewAdapter(ScheduleRouteAccountViewActivity.this, accountModelList, getIntent().getStringExtra("date"),mPRefs);
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(ScheduleRouteAccountViewActivity.this));
                                    binding.recyclerView.setAdapter(myScheduleAdapter);

                                } else {
                                    binding.llEmpty.setVisibility(View.VISIBLE);
                                    binding.swipeRefreshLayout.setVisibility(View.GONE);
                                }

                            } else {
                                binding.swipeRefreshLayout.setVisibility(View.GONE);
                                binding.llEmpty.setVisibility(View.VISIBLE);
                                Toast.makeText(ScheduleRouteAccountViewActivity.this, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // After a parse failure the views keep their state. The spinner is
                            // already stopped and the dialog is dismissed next.
                            e.printStackTrace();
                        }
                        Utils.dismissProgressDialog();
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println("Errr " + error.getErrorCode());
                        // A network error keeps the current list and empty view as they were, and
                        // only stops the dialog and the spinner.
                        Utils.dismissProgressDialog();
                        binding.swipeRefreshLayout.setRefreshing(false);

                    }
                });
    }
}
