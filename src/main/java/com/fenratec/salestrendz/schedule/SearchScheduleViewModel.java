/*
 * Backs a schedule search screen. It loads routes and customer or supplier accounts from the local
 * database, and users and leads from the server, into public lists, then sets a matching LiveData
 * flag to true so observers know to read the list. getSelectValue and getSelectCustSupValue later
 * scan those same lists for entries marked selected and append them to selectValue,
 * custselectValue or supselectValue. Route, lead and user loads all replace accountList, so
 * whichever load finishes last decides what it holds. All flags use setValue, so every load and
 * callback must run on the main thread.
 */
package com.fenratec.salestrendz.schedule;

import com.fenratec.salestrendz.Web.WebAccess;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.SalesManSchedule.SelectUserModel;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.lead.model.MyLead;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.UserModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.schedule.fragment.CustomerAccountScheduleFragment;
import com.fenratec.salestrendz.schedule.fragment.SupplierAccountScheduleFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchScheduleViewModel extends ViewModel {

    /**
     * Used to show the progress dialog; being static, each constructor call overwrites the value
     * shared by all instances.
     */
    public static Context mContext;
    public SharedPreferences mPRefs;
    /**
     * Static like mContext, so the last constructed instance's handler is the one every instance
     * uses.
     */
    private static DatabaseHandler db;
    /**
     * accountList holds the current route, lead or user results as mixed types; selectValue
     * collects the selected entries from it.
     */
    public List<Object> accountList=new ArrayList<>(),selectValue=new ArrayList<>();
    public List<Object> custselectValue=new ArrayList<>();
    public List<Object> supselectValue=new ArrayList<>();
    /**
     * Each flag is set to true after its list has been replaced; observers read the list itself,
     * not the flag value.
     */
    public MutableLiveData<Boolean> routeListData = new MutableLiveData<>();
    public MutableLiveData<Boolean> AttendeesListData = new MutableLiveData<>();
    public MutableLiveData<Boolean> LeadListData = new MutableLiveData<>();
    public MutableLiveData<Boolean> accountSupplierListData = new MutableLiveData<>();
    public MutableLiveData<Boolean> accountCustomerListData = new MutableLiveData<>();
    public List<Object> custAccountList = new ArrayList<>();
    public List<Object> supAccountList = new ArrayList<>();
    /**
     * Page size and page number for the users request; only page 0 of up to 1000 users is ever
     * asked for.
     */
    private int dataLimit = 1000;
    private int pageNu = 0;
    Gson gson;
    public int for_user;
    public int selectforuser_type;
    public SelectUserModel.UsersBean foruser_model;
    ApiService dataService;
    String search = "";


    /**
     * for_user, the org ids of foruser_model and checkUserType() together scope every account
     * query made by this instance.
     */
    public SearchScheduleViewModel(Context mContext, SharedPreferences mPRefs, DatabaseHandler db, int for_user,int selectforuser_type, SelectUserModel.UsersBean foruser_model) {
        this.mContext = mContext;
        this.mPRefs = mPRefs;
        this.db = db;
        this.foruser_model=foruser_model;
        this.for_user = for_user;
        this.gson = new Gson();
        this.selectforuser_type = selectforuser_type;
        this.dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
    }

    public void getRouteList(String search){
        // The route query is synchronous, so the flag can be raised right after accountList is
        // replaced.
        checkselectValue(db.getALLRouteLists(search,for_user));
        routeListData.setValue(true);
    }

    public void getLeadList(String search){
        // The result arrives later through LeadListData, not on return.
        getLeadListServer(search);
    }

    public void getAttendees(String search){
        getUsers(search);
    }

    /**
     * "customer" in any case fills the customer list; any other type, including "supplier", fills
     * the supplier list. foruser_model must not be null here.
     */
    public void getAccountSearch(String search,String type){
        if (type.equalsIgnoreCase("customer")) {
            custAccountList = db.getAccountSearch(type, search, for_user, checkUserType(), foruser_model.getOrg_ids());
            accountCustomerListData.setValue(true);
        } else {
            supAccountList = db.getAccountSearch(type, search, for_user, checkUserType(), foruser_model.getOrg_ids());
            accountSupplierListData.setValue(true);
        }
    }
    public void getAccountCustList() {
        // Without a user model or its org ids, the customer list keeps its old contents and the
        // flag is not raised.
        if(foruser_model !=null) {
            if (foruser_model.getOrg_ids() != null) {
                custAccountList = db.getAccountSearch("customer", null, for_user, checkUserType(), foruser_model.getOrg_ids());
                accountCustomerListData.setValue(true);
            }
        }
    }

    public void getAccountSupList() {
        // Unlike the customer load there is no null check, so foruser_model must be set before
        // this is called.
        supAccountList = db.getAccountSearch("supplier", null, for_user, checkUserType(), foruser_model.getOrg_ids());
        accountSupplierListData.setValue(true);
    }

    /**
     * Routes and users report selection through isSelected(), while accounts and leads use the
     * isSelect field; any other type is ignored. Entries are appended, so whatever selectValue
     * already holds stays.
     */
    public void getSelectValue(){
        Utils.showProgressDialog(mContext,"");
        for (Object value:accountList){
            if(value instanceof RoutesModel){
                RoutesModel routes = (RoutesModel) value;
                if (routes.isSelected()) {
                    selectValue.add(value);
                }
            }
            else if(value instanceof UserModel){
                UserModel routes = (UserModel) value;
                if (routes.isSelected()) {
                    selectValue.add(value);
                }
            }
            else if (value instanceof Account_Model) {
                Account_Model routes = (Account_Model) value;
                if (routes.isSelect) {
                    selectValue.add(value);
                }
            }
            else if (value instanceof MyLead.Leads) {
                MyLead.Leads routes = (MyLead.Leads) value;
                if (routes.isSelect) {
                    selectValue.add(value);
                }
            }
        }
        Utils.dismissProgressDialog();
    }

    public void getSelectCustSupValue(String type){
        Utils.showProgressDialog(mContext,"");
        // "cust" in any case picks the customer list; any other type picks the supplier list.
        // Every element is cast to Account_Model, so a list holding another type throws
        // ClassCastException.
        List<Object> dataList=(type.equalsIgnoreCase("cust")? custAccountList:supAccountList);
        for (Object value:dataList){
            if (((Account_Model) value).isSelect) {
                if(type.equalsIgnoreCase("cust")) {
                    custselectValue.add(value);
                }else{
                    supselectValue.add(value);
                }
            }
        }
        Utils.dismissProgressDialog();
    }

    /**
     * Only swaps the reference; it does not copy or check the list.
     */
    public void checkselectValue(List<Object> value){
        this.accountList=value;
    }

    /**
     * Pages 0 and 1 are the customer and supplier account fragments; getItemCount of 2 keeps the
     * null branch unreachable.
     */
    static class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    CustomerAccountScheduleFragment tab1 = new CustomerAccountScheduleFragment();
                    return CustomerAccountScheduleFragment.newInstance("","");
                case 1:
                    SupplierAccountScheduleFragment tab2 = new SupplierAccountScheduleFragment();
                    return SupplierAccountScheduleFragment.newInstance("","");
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
    /**
     * Requests up to 1000 leads in one page. The results are saved to the local database, then
     * replace the current accountList.
     */
    public void getLeadListServer(String search) {
        // Asks for one page of up to 1000 records of type "lead", sending the stored token,
        // company and user ids; the other arguments are fixed.
        Call<ResponseBody> responseBodyCall = dataService.getAccountLeadList(
                "Bearer " + mPRefs.getString("TOKEN", ""),
                mPRefs.getString("COMPANY_ID", ""),
                mPRefs.getString("USER_ID", ""),
                1000,
                "lead",
                "",
                "0",
                "json",
                1L,
                "",
                "",
                search,
                "",
                "",
                ""
        );
        Log.e("Lead List", responseBodyCall.request() + "");
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismisses any progress dialog the caller left open before the response is
                // examined.
                Utils.dismissProgressDialog();
                Log.e("message", call.request().toString());
                // Other status codes are only logged, so accountList stays as it was and
                // LeadListData is not set.
                if (response.code() == 200) {
                    try {
                        String body = response.body().string();
                        // An empty body leaves both the list and the flag untouched.
                        if (!TextUtils.isEmpty(body)) {
                            Log.e("Lead List", body);
                            JSONObject responsonJson = new JSONObject(body);
                            Log.e("Lead List", responsonJson.toString());
                            if (responsonJson.getJSONObject("result").getJSONArray("data") != null) {
                                // The raw array is stored in the local database before it is
                                // parsed into accountList.
                                db.addAcountListJSONVallue(responsonJson.getJSONObject("result").getJSONArray("data"));
                                // Gson fills a fixed-size array; wrapping it in an ArrayList makes
                                // it mutable for later edits.
                                accountList = new ArrayList<>(Arrays.asList(gson.fromJson(responsonJson.getJSONObject("result").getJSONArray("data").toString(),
                                        Account_Model[].class)));
                            }
                            checkselectValue(accountList);
                            LeadListData.setValue(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Lead List", response.message().toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only the message is logged; the lists and flags stay as they were.
                Log.e("error", String.valueOf(t.getMessage()));
            }
        });
    }

    private void getUsers(String search){
        // The dialog appears only for a null or empty search.
        if(search==null || search.isEmpty()) {
            Utils.showProgressDialog(mContext, "");
        }
        String comp_id = mPRefs.getString("COMPANY_ID", "");
        // Falls back to organisation 0 when none is stored.
        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        String logged_in_userid = mPRefs.getString("USER_ID", "0");
        String accesstype = "Bearer "+mPRefs.getString("TOKEN", "");
        // The keyword is joined in as it is with no encoding, and a null search becomes the text
        // "null".
        final String url = WebAccess.BASE_URL + "api/schedule/users/list"+"?comp_id=" + comp_id + "&logged_in_userid=" + logged_in_userid + "&org_id=" + org_id+"&format=json&pagesize="+dataLimit+"&pagenum="+pageNu+"&keyword="+search+"&call_from=schedule";
        Log.e("Urll ", url);
        AndroidNetworking.get(url)
                .setTag("test")
                .addHeaders("Authorization",accesstype)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // A fresh list per response, so results from an earlier search never carry
                        // over.
                        List<Object> somelist = new ArrayList<>();
                        try {
                            Utils.dismissProgressDialog();
                            Gson gson = new Gson();
                            JSONObject obj = new JSONObject(response);
                            // When status is false the list stays empty, but "My Self" is still
                            // added below.
                            if(obj.getBoolean("status")==true){
                                somelist.addAll(Arrays.asList(gson.fromJson(obj.getJSONArray("users").toString(),
                                        UserModel[].class)));
                            }else{
                                obj.getString("message");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The logged-in user is always offered first as "My Self"
                        UserModel user=new UserModel();
                        user.setUser_name("My Self");
                        // USER_TYPE_ID 4 gives "Salesman"; any other value, including the default
                        // 1, gives "Admin".
                        user.setUser_type_name(mPRefs.getInt("USER_TYPE_ID",1)==4? "Salesman":"Admin");
                        // USER_ID defaults to "0", giving id 0; a stored value that is not numeric
                        // throws NumberFormatException.
                        user.setUser_id(Integer.parseInt(logged_in_userid));
                        // Index 0 puts this entry ahead of every server result.
                        somelist.add(0,user);
                        checkselectValue(somelist);
                        AttendeesListData.setValue(true);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a network error only the dialog is closed; accountList and
                        // AttendeesListData stay unchanged.
                        Utils.dismissProgressDialog();
                    }
                });
    }

    /**
     * True only for types 1 and 2; this is passed to every account search.
     */
    public boolean checkUserType(){
        return selectforuser_type==2 || selectforuser_type==1;
    }
}
