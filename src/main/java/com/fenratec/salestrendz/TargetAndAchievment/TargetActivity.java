/*
 * Shows the user's sales targets in a list, with a side drawer of time-period filters. On creation
 * it builds the list that backs TargetTypeAdapter and, if the device is online, fetches every
 * target using the stored token, company id and user id. The fetch refills that list and updates
 * the count label and the empty-state label. Choosing a period in the drawer fetches a filtered
 * set into a second list and puts a new TargetFilterTypeAdapter on the same RecyclerView. "Show
 * All" fetches the full list again and puts the first adapter back. Tapping a row opens
 * TargetsListActivity with the target's code and name.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.TargetAndAchievment.model.TargetListModel;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The four interfaces send the back button, the drawer buttons, row taps from TargetTypeAdapter
 * and period choices from FiltersAdapter to this activity.
 */
public class TargetActivity extends AppCompatActivity implements TargetTypeAdapter.onClick, View.OnClickListener,FiltersAdapter.onClickTime,TargetFilterTypeAdapter.onClickFilters {

    private RecyclerView recyclerTarget;
    private TargetTypeAdapter targetTypeAdapter;
    private SharedPreferences mPRefs;
    /**
     * Backs targetTypeAdapter by reference, so it is cleared and refilled in place rather than
     * replaced; a new list object would leave the adapter showing the old one.
     */
    ArrayList<TargetListModel.ResponseBean> targetListModels;
    /**
     * Holds only the result of the latest period filter; onclickposition indexes into it, so
     * positions there refer to filtered rows.
     */
    ArrayList<TargetListModel.ResponseBean> targetFilterList;
    private TextView txtTotalTarget,txtNoTarget;
    private TargetFilterTypeAdapter targetFilterTypeAdapter;
    LinearLayout right_drawer;
    TextView txtLetter;

    /**
     * Drawer labels. onClickPos matches on the tapped label's text, so each string here must equal
     * the one tested there.
     */
    ArrayList arrayList;
    private DrawerLayout drawer_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);
        initView();

    }

    private void initView() {
        recyclerTarget = findViewById(R.id.recyclerTarget);
        recyclerTarget.setLayoutManager(new LinearLayoutManager(this));
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Both lists must exist before the adapter is built, because the adapter keeps this same
        // list object.
        if(targetListModels == null){
            targetListModels = new ArrayList<>();
        }
        if(targetFilterList == null){
            targetFilterList = new ArrayList<>();
        }
        targetTypeAdapter = new TargetTypeAdapter(this,targetListModels);
        recyclerTarget.setAdapter(targetTypeAdapter);
        txtTotalTarget = findViewById(R.id.txtTotalTarget);
        // When offline, the first fetch is skipped, the list stays empty and a dialog is shown
        // instead.
        if(Utils.isOnline(getApplicationContext())){
            getAllTarget();
        }else{
            Utils.noInternetDialog(getApplicationContext());
        }
        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        right_drawer = (LinearLayout) findViewById(R.id.right_drawer);

        txtLetter = findViewById(R.id.txtLetter);
        drawer_layout = findViewById(R.id.drawer_layout);

        RecyclerView recyclerTargetsTime = (RecyclerView) findViewById(R.id.recyclerTargetsTime);
        recyclerTargetsTime.setLayoutManager(new LinearLayoutManager(this));
        // Six entries in display order, ending with "Show All", which fetches the unfiltered list
        // again.
        arrayList = new ArrayList();
        arrayList.add("Daily");
        arrayList.add("Weekly");
        arrayList.add("Monthly");
        arrayList.add("Quarterly");
        arrayList.add("Yearly");
        arrayList.add("Show All");
        recyclerTargetsTime.setAdapter(new FiltersAdapter(arrayList, this));

        LinearLayout ll_right_title = (LinearLayout) findViewById(R.id.ll_right_title);
        ImageView ivClose = (ImageView) findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        ll_right_title.setOnClickListener(this);


        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Filter");

        TextView txtDone = (TextView) findViewById(R.id.txtDone);
        txtNoTarget = (TextView) findViewById(R.id.txtNoTarget);
        // The Done label is hidden because a filter runs as soon as a period is tapped.
        txtDone.setVisibility(View.GONE);
    }

    @Override
    public void onclickpos(int position) {
        Intent intent = new Intent(this,TargetsListActivity.class);
        intent.putExtra("target_code",String.valueOf(targetListModels.get(position).getTarget_code()));
        intent.putExtra("target_name",targetListModels.get(position).getTarget_name());
        if(targetListModels.get(position).getTarget_period() != null && targetListModels.get(position).getTarget_period().equalsIgnoreCase("Daily")) {
            intent.putExtra("date", Utils.getDateFromTarget(targetListModels.get(position).getFrom_enable_date()));
        }else{
            intent.putExtra("date",Utils.getDateFromAndToTarget(targetListModels.get(position).getFrom_enable_date(),targetListModels.get(position).getTo_enable_date()));
        }
        startActivity(intent);
    }

    private void getAllTarget() {
        // Missing preferences fall back to empty strings, so the request is still sent, with
        // "Bearer " alone as the token in that case.
        final String token = "Bearer " + mPRefs.getString("TOKEN", "");
        Utils.showProgressDialog(TargetActivity.this,"");
        ApiService service = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");
        final Call<ResponseBody> retrofitCalls = service.getTargetList(token,mPRefs.getString("COMPANY_ID", ""), "json", userId, "1", "200");
        System.out.println("Response " + retrofitCalls.request());
        retrofitCalls.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any status other than 200 only dismisses the progress dialog, and the rows on
                // screen stay as they were.
                if (response.code() == 200) {

                    try {
                        targetListModels.clear();
                        Utils.dismissProgressDialog();
                        // The body stream is read once here; the printed line below prints the
                        // body object, not its text.
                        String jsonData = response.body().string();
                        JSONObject Jobject = new JSONObject(jsonData);
                        System.out.println(response.body().toString());
                        String string = Jobject.getString("status");


                        Gson gson = new Gson();

                        if (string.equals("true")) {

                            // Here the rows are under response.data, whereas in the filter reply
                            // "response" is itself the array.
                            JSONArray jArray = Jobject.getJSONObject("response").getJSONArray("data");
                            for (int i = 0; i < jArray.length(); i++) {

                                // Each element is turned back into JSON text so Gson can map it
                                // onto ResponseBean; fields missing from the JSON keep Gson's
                                // defaults.
                                String girtRateList = jArray.getJSONObject(i).toString();

                                //used for send data to next activity
                                TargetListModel.ResponseBean targetListModel = gson.fromJson(girtRateList, TargetListModel.ResponseBean.class);
                                targetListModels.add(targetListModel);
                            }
                            if(targetListModels.size() == 0){
                                txtNoTarget.setVisibility(View.VISIBLE);
                            }else{
                                txtNoTarget.setVisibility(View.GONE);
                            }
                            // For example, three parsed rows give "Total 3 Target(s)".
                            txtTotalTarget.setText(String.format("Total %d Target(s)", targetListModels.size()));
                            // a filter may have replaced the adapter
                            recyclerTarget.setAdapter(targetTypeAdapter);
                            targetTypeAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A network failure only dismisses the dialog; no message is shown and the list is
                // left unchanged.
                Utils.dismissProgressDialog();

            }
        });
    }

    @Override
    public void onClick(View view) {

        // The title bar opens the right drawer and the close icon shuts it; both act on the same
        // right_drawer view.
        switch (view.getId()) {

            case R.id.ll_right_title:
                drawer_layout.openDrawer(right_drawer);
                break;

            case R.id.ivClose:
                drawer_layout.closeDrawer(right_drawer);
                break;

            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onClickPos(int position) {
        // Each period branch closes the drawer first, then sends its code only if the device is
        // online. "Show All" calls getAllTarget, which also puts the unfiltered adapter back.
        if ("Daily".equals(arrayList.get(position))) {
            drawer_layout.closeDrawer(right_drawer);
            if(Utils.isOnline(getApplicationContext())){
                getFilterData("10");
            }else{
                Utils.noInternetDialog(getApplicationContext());
            }

        }else if ("Weekly".equals(arrayList.get(position))) {
            drawer_layout.closeDrawer(right_drawer);
            if(Utils.isOnline(getApplicationContext())){
                getFilterData("11");
            }else{
                Utils.noInternetDialog(getApplicationContext());
            }
        }else if ("Monthly".equals(arrayList.get(position))) {
            drawer_layout.closeDrawer(right_drawer);
            if(Utils.isOnline(getApplicationContext())){
                getFilterData("12");
            }else{
                Utils.noInternetDialog(getApplicationContext());
            }

        }else if ("Quarterly".equals(arrayList.get(position))) {
            drawer_layout.closeDrawer(right_drawer);
            if(Utils.isOnline(getApplicationContext())){
                getFilterData("13");
            }else{
                Utils.noInternetDialog(getApplicationContext());
            }

        }else if ("Yearly".equals(arrayList.get(position))) {
            drawer_layout.closeDrawer(right_drawer);
            if(Utils.isOnline(getApplicationContext())){
                getFilterData("14");
            }else{
                Utils.noInternetDialog(getApplicationContext());
            }

        }else if ("Show All".equals(arrayList.get(position))) {
            drawer_layout.closeDrawer(right_drawer);
            if(Utils.isOnline(getApplicationContext())){
                getAllTarget();
            }else{
                Utils.noInternetDialog(getApplicationContext());
            }
        }
    }
    // type: 10 daily, 11 weekly, 12 monthly, 13 quarterly, 14 yearly
    private void getFilterData(String type) {
        // The dialog is shown before the request, and every callback path below dismisses it.
        Utils.showProgressDialog(TargetActivity.this,"");
        final String token = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService service = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");
        final Call<ResponseBody> retrofitCalls = service.getTargetFilter(token,mPRefs.getString("COMPANY_ID", ""), "json", userId, type);
        retrofitCalls.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {

                    try {
                        // Each filter replaces the previous filtered rows; it does not narrow the
                        // list that is already shown.
                        targetFilterList.clear();
                        Utils.dismissProgressDialog();
                        String jsonData = response.body().string();
                        JSONObject Jobject = new JSONObject(jsonData);
                        System.out.println(response.body().toString());
                        String string = Jobject.getString("status");


                        Gson gson = new Gson();

                        if (string.equals("true")) {

                            // The filter reply keeps its rows directly as the "response" array.
                            JSONArray jArray = Jobject.getJSONArray("response");
                            for (int i = 0; i < jArray.length(); i++) {

                                String girtRateList = jArray.getJSONObject(i).toString();

                                //used for send data to next activity
                                TargetListModel.ResponseBean targetListModel = gson.fromJson(girtRateList, TargetListModel.ResponseBean.class);
                                targetFilterList.add(targetListModel);
                            }

                            if(targetFilterList.size() == 0){
                                txtNoTarget.setVisibility(View.VISIBLE);
                            }else{
                                txtNoTarget.setVisibility(View.GONE);
                            }
                            // For example, two filtered rows give "Total 2 Target"; this label
                            // differs from the one in getAllTarget.
                            txtTotalTarget.setText(String.format("Total %d Target", targetFilterList.size()));
                            // A new adapter is created for every filter, which is why getAllTarget
                            // has to set its own adapter again. Rows of this adapter open
                            // TargetsListActivity through the adapter's own click listener.
                            targetFilterTypeAdapter = new TargetFilterTypeAdapter(TargetActivity.this::onClickPos, targetFilterList,TargetActivity.this);
                            recyclerTarget.setAdapter(targetFilterTypeAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onclickposition(int position) {
        Intent intent = new Intent(this,TargetsListActivity.class);
        intent.putExtra("target_code",String.valueOf(targetFilterList.get(position).getTarget_code()));
        intent.putExtra("target_name",targetFilterList.get(position).getTarget_name());
        startActivity(intent);
    }
}
