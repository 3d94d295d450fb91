/*
 * Lets the user pick a person for a schedule and returns the choice to the calling screen. The
 * list starts with a "My Self" entry built from the logged-in user's saved preferences. The first
 * page of users comes from the schedule users endpoint. Two scroll listeners share isLoading,
 * isLastPage and pageNu to request further pages, and each response is appended by setDataType.
 * Typing more than three characters in the search box restarts paging with that keyword. Tapping a
 * row puts the chosen user into a result intent and closes the screen.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import com.fenratec.salestrendz.Web.WebAccess;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.PaginationScrollListener;
import com.fenratec.salestrendz.Utills.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectUserActivity extends AppCompatActivity implements View.OnClickListener, UserAdapter.onClickSupplier {

    SharedPreferences mPRefs;

    List<SelectUserModel.UsersBean> selectUserBeanList;
    UserAdapter userAdapter;
    /**
     * Filled only by filter, and read by onClickPosition when the adapter reports the "filter"
     * order.
     */
    List<SelectUserModel.UsersBean> filteredDataList;

    /**
     * Set by setDataType once a page comes back shorter than dataLimit; both scroll listeners stop
     * asking for more while it is true.
     */
    private boolean isLastPage = false;
    /**
     * True from the moment a scroll listener requests a page until the response or error arrives.
     * It keeps the listeners from firing overlapping requests.
     */
    private boolean isLoading = false;
    /**
     * Sent as pagesize and pagenum. Each further load adds 1 to the page and keeps the size, so
     * after two loads the request asks for pagesize 10 and pagenum 2.
     */
    private int dataLimit = 10;
    /**
     * Zero-based page index sent as pagenum. It is reset to 0 whenever a new search starts.
     */
    private int pageNu = 0;

    String search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user_new);
        initView();
    }

    private void initView() {

        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        RecyclerView userRecyclerView = findViewById(R.id.searchRecylerview);

        // A fresh activity always has a null list here, so the "My Self" entry is seeded once
        // before any server data is appended behind it.
        if (selectUserBeanList == null) {
            selectUserBeanList = new ArrayList<>();
            // first entry is the logged-in user
            SelectUserModel.UsersBean usersBean = new SelectUserModel.UsersBean();
            // USER_ID is stored as a string and parsed here, defaulting to 0 when absent. A stored
            // value that is not an integer throws NumberFormatException.
            usersBean.setUser_id(Integer.parseInt(mPRefs.getString("USER_ID", "0")));
            usersBean.setUser_type_id(mPRefs.getInt("USER_TYPE_ID", 0));
            usersBean.setOrg_ids("" + mPRefs.getInt("ORGANISATION_ID", 0));
            usersBean.setUser_name("My Self");
            selectUserBeanList.add(usersBean);
        }
        ImageButton btncancel = findViewById(R.id.btn_cancel);
        btncancel.setOnClickListener(this);

        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

        userRecyclerView.setLayoutManager(mLinearLayoutManager);
        userRecyclerView.setAdapter(userAdapter = new UserAdapter(selectUserBeanList, this, mPRefs));


        // Loads the first page (pageNu 0) at start-up; offline, a dialog is shown instead and no
        // request is made.
        if (Utils.isOnline(SelectUserActivity.this)) {
            getUsers();
        } else {
            Utils.noInternetDialog(SelectUserActivity.this);
        }

        EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                pageNu += 1;
                if (Utils.isOnline(SelectUserActivity.this)) {
                    isLoading = true;
                    getUsers();
                } else {
                    Utils.noInternetDialog(SelectUserActivity.this);
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        };


        // A second paging listener on the same list. It shares the activity's flags and page
        // counter with the endless listener added below.
        userRecyclerView.addOnScrollListener(new PaginationScrollListener(mLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                pageNu += 1;
                getUsers();
            }

            @Override
            public int getTotalPageCount() {
                return 0;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        userRecyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);


        final SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only text of four or more characters starts a search; "abc" does nothing, while
                // "abcd" clears the list (including the "My Self" entry) and fetches page 0 with
                // that keyword. Shortening or clearing the text later does not reload.
                if (newText.length() > 3) {
                    search = newText;
                    pageNu = 0;
                    dataLimit = 10;
                    selectUserBeanList.clear();
                    getUsers();
                }
                return true;
            }
        });

    }

    /**
     * Case-insensitive substring match on user names, e.g. query "AN" keeps "Dan" and "Anil". The
     * result is also stored in filteredDataList so that a later "filter" tap indexes the same
     * list.
     */
    private List<SelectUserModel.UsersBean> filter(List<SelectUserModel.UsersBean> pl, String query) {
        query = query.toLowerCase();
        filteredDataList = new ArrayList<>();
        for (SelectUserModel.UsersBean model : pl) {
            final String text = model.getUser_name().toLowerCase();
            if (text.contains(query)) {
                filteredDataList.add(model);
            }
        }
        return filteredDataList;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            onBackPressed();
        }
    }

    private void getUsers() {

        // Company, organisation, user and token all come from shared preferences; missing ones
        // fall back to an empty string or 0 and are still sent.
        String url = WebAccess.BASE_URL + "api/schedule/users/list";
        String compID = mPRefs.getString("COMPANY_ID", "");
        int orgId = mPRefs.getInt("ORGANISATION_ID", 0);
        String userId = mPRefs.getString("USER_ID", "0");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");

        Log.d("Urll", url + "?comp_id=" + compID + "&logged_in_userid=" + userId + "&org_id=" + orgId + "&format=json&pagesize=" + dataLimit + "&pagenum=" + pageNu + "&keyword=" + search + "&call_from=" + "schedule");

        AndroidNetworking.get(url)
                .addQueryParameter("comp_id", compID)
                .addQueryParameter("logged_in_userid", userId)
                .addQueryParameter("org_id", "" + orgId)
                .addQueryParameter("format", "json")
                .addQueryParameter("pagesize", "" + dataLimit)
                .addQueryParameter("pagenum", "" + pageNu)
                .addQueryParameter("keyword", search)
                .addQueryParameter("call_from", "schedule")
                .setTag("test")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Utils.dismissProgressDialog();
                            // Cleared before parsing, so the scroll listeners may request the next
                            // page even if this response turns out unusable.
                            isLoading = false;
                            Gson gson = new Gson();

                            JSONObject jsonObject = new JSONObject(response);
                            // A false status leaves the list and isLastPage unchanged.
                            if (jsonObject.getBoolean("status")) {
                                SelectUserModel customersModel = gson.fromJson(jsonObject.toString(), SelectUserModel.class);
                                setDataType(customersModel);
                            } else {
                                jsonObject.getString("message");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network errors only reset the loading flag; pageNu keeps its advanced
                        // value.
                        Utils.dismissProgressDialog();
                        isLoading = false;
                    }
                });
    }

    private void setDataType(SelectUserModel usersModel) {
        Log.d("size", "" + usersModel.getUsers().size());
        selectUserBeanList.addAll(usersModel.getUsers());
        // A short page marks the end: with dataLimit 10, a page of 7 users sets isLastPage and
        // stops paging, while exactly 10 keeps it going.
        isLastPage = usersModel.getUsers().size() < dataLimit;
        userAdapter.notifyDataSetChanged();

    }


    @Override
    public void onClickPosition(int position, String order) {

        if (order.equals("filter")) {

            Intent intent = new Intent();
            intent.putExtra("user_id", filteredDataList.get(position).getUser_id());
            intent.putExtra("user_name", filteredDataList.get(position).getUser_name());
            intent.putExtra("user_type_id", filteredDataList.get(position).getUser_type_id());
            intent.putExtra("user_model", filteredDataList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("user_id", selectUserBeanList.get(position).getUser_id());
            intent.putExtra("user_name", selectUserBeanList.get(position).getUser_name());
            intent.putExtra("user_type_id", selectUserBeanList.get(position).getUser_type_id());
            intent.putExtra("user_model", selectUserBeanList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
