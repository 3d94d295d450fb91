/*
 * Loads, caches and updates one customer or supplier account for the account info screen. The
 * constructor reads company, organisation and token values from SharedPreferences and resolves the
 * account id, either as passed in or from the local database. It then starts the detail fetch,
 * whose result is written to the local database. Boolean LiveData fields act as one-shot signals
 * that tell the fragment when to reload from that database. The other methods send contact,
 * rating, status, blacklist/credit and banner changes to the server. Each shows a progress dialog
 * and mirrors a successful reply into the local tables.
 */
package com.fenratec.salestrendz.Account.model.view_Model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.fenratec.salestrendz.Account.model.AccountContactPersonModel;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.databinding.FragmentAccountInfoBinding;
import com.fenratec.salestrendz.model.MyAccountInfo;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The LiveData flags only ever receive true, so observers treat each emission as an event to react
 * to rather than a value to read.
 */
public class AccountInfoViewModel extends ViewModel {
    /**
     * Used for dialogs, toasts and the request queue, and cast to Activity in addContact, so it
     * must be an Activity context.
     */
    public Context context;
    /**
     * Sent to every account request and used to scope the local database queries; set in the
     * constructor before callAPI runs.
     */
    public int account_id;
    /**
     * Filled only by getDetailsFromLocal; saveAccountRating reads its customer_rating to roll the
     * rating bar back after a failed save.
     */
    public Account_Model account_model;

    /**
     * Set true after the remote detail fetch finishes, whether it succeeded, failed or was skipped
     * offline, so the screen can then read local data.
     */
    public MutableLiveData<Boolean> successDetails = new MutableLiveData<>();
    public MutableLiveData<Boolean> setData = new MutableLiveData<>();
    public MutableLiveData<Boolean> setUserContactData = new MutableLiveData<>();
    public MutableLiveData<Boolean> getLocalDatabase = new MutableLiveData<>();
    public MutableLiveData<Boolean> upDateProfileBanner = new MutableLiveData<>();
    /**
     * Raised on a non-200 detail reply, a failed contact-list call, and a failed or unparsable
     * status change.
     */
    public MutableLiveData<Boolean> error = new MutableLiveData<>();
    public SharedPreferences mPRefs;

    /**
     * Static and reassigned by every constructor call; it holds the handler instance obtained from
     * the application context.
     */
    private static DatabaseHandler db;
    /**
     * cust_sup_type is passed with oldUser_id to the local lookup that resolves the account id.
     */
    String authtoken, cust_sup_type;
    public int oldUser_id;
    public String comp_id;
    /**
     * Read with a default of 1 here, while addContact reads the same key with a default of 0.
     */
    public int org_id;
    ApiService dataService;
    Gson gson = new Gson();
    /**
     * The token with the "Bearer " prefix already added, reused by getUpdateAccountDetails.
     */
    String authtokenS;


    /**
     * The order of steps matters: preferences must be stored before the ids are read, and
     * account_id must be resolved before callAPI sends it. For example, passing account_id 0 makes
     * getAccount_id look it up by oldUser_id and type first.
     */
    public AccountInfoViewModel(Context ctx, int oldUser_id, String type, SharedPreferences sharedPreferences, int account_id) {

        this.context = ctx;
        db = DatabaseHandler.getInstance(context.getApplicationContext());
        this.cust_sup_type = type;
        this.oldUser_id = oldUser_id;
        this.mPRefs = sharedPreferences;

        // Missing keys fall back to an empty company id and an empty token, giving the header
        // "Bearer ".
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 1);
        authtokenS = "Bearer " + mPRefs.getString("TOKEN", "");

        // This service is reused by the detail and contact calls; the rating, status and banner
        // methods build their own.
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // Look up the account id locally when none was passed in
        if (account_id == 0)
            getAccount_id();
        else this.account_id = account_id;

        // The network fetch starts as soon as the ViewModel is constructed.
        callAPI();
    }


    public LiveData<Boolean> isDataFetched() {
        return successDetails;
    }

    /**
     * Each call sets the flag to true before returning it, so calling it both triggers observers
     * and hands back the LiveData; sentbannerImage uses it to refresh after an upload.
     */
    public LiveData<Boolean> setData() {
        setData.setValue(true);
        return setData;
    }

    public LiveData<Boolean> getContactChangesDetails() {
        return setUserContactData;
    }

    /**
     * When offline, successDetails is raised at once, so the screen falls back to cached data
     * without a network call.
     */
    public void callAPI() {

        if (Utils.isOnline(context)) {
            getUpdateAccountDetails(account_id);

        } else {
            successDetails.setValue(true);
        }

    }


    public void getAccount_id() {
        // The user id is turned into a String by concatenation, because the database lookup takes
        // it as text.
        account_id = db.getAccountID(oldUser_id + "", cust_sup_type);
    }

    /**
     * Reads from the local database only, for the account id given as the argument rather than the
     * field.
     */
    public List<MyAccountInfo.CustomerContactDetail_> getContactPersonInfo(int account_id) {
        List<MyAccountInfo.CustomerContactDetail_> myContactInfo = db.getAccountContactPersonbyAccountId(account_id, comp_id);
        return myContactInfo;
    }


    /**
     * This and the three methods below query local assignment tables scoped by the account_id,
     * comp_id and org_id fields.
     */
    public int getsuppliercount() {
        return db.getAccountSupplierCount(account_id, comp_id, org_id);
    }


    public List<Integer> getsupplierids() {
        return db.getAssignbyAccountsupplier(comp_id, account_id, org_id);
    }

    public List<Integer> getsalesmanids() {
        return db.getAssignbyAccountSalesMan(comp_id, account_id, org_id);
    }

    public int getsalesmancount() {

        return db.getAccountSalesmanCount(account_id, comp_id, org_id);
    }

    /**
     * Builds the form fields for adding or editing a contact from the drawer inputs. With
     * contactupdate true and contact_id 12, contact_user_id is "12" and raw_id goes in as
     * account_unique_id; with false it is "new" and no unique id is sent.
     */
    public void sentContactData(FragmentAccountInfoBinding binding, int account_id, String contactImage, int contact_id, boolean contactupdate, String raw_id) {
        Map<String, String> pairs = new HashMap<>();
        pairs.put("contact_person_name", binding.editContactPersonName.getText().toString().trim());
        pairs.put("account_id", account_id + "");
        pairs.put("contact_person_number", binding.editContactPersonNumber.getText().toString().trim());

        pairs.put("contact_person_email", binding.editContactPersonEmail.getText().toString().trim());

        pairs.put("logged_in_userid", mPRefs.getString("USER_ID", ""));

        if (contactupdate) {
            pairs.put("contact_user_id", "" + contact_id);
            pairs.put("account_unique_id", raw_id);
        } else {
            pairs.put("contact_user_id", "new");
        }

        // user_number is sent only when the user-type box is checked; otherwise the map has just
        // user_type_applicable "0".
        if (binding.cbUserTypeApplicable.isChecked()) {
            pairs.put("user_type_applicable", "1");
            pairs.put("user_number", binding.editUserNumber.getText().toString().trim());
        } else {
            pairs.put("user_type_applicable", "0");

        }

        if (Utils.isOnline(context)) {
            // The logged-in user's id is also passed as the target user_id in the request query.
            addContact(pairs, mPRefs.getString("USER_ID", ""), contactImage, binding.drawerLayout);
        } else {
            // Offline, nothing is queued; the user just sees a toast.
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before any failure path in saveAccountRating, which reads
     * account_model.customer_rating.
     */
    public void getDetailsFromLocal() {
        account_model = db.getAccountByAccountId(account_id, comp_id);
        setData.setValue(true);
    }


    /**
     * Fetches the full account record and stores it through Utils.addAccountdataBase, passing the
     * whole reply object rather than the parsed model. USER_ID and COMPANY_ID are read again from
     * preferences, and the local comp_id shadows the field.
     */
    private void getUpdateAccountDetails(int accountId) {
        Utils.showProgressDialog(context, "");
        String USER_ID = mPRefs.getString("USER_ID", "");
        String comp_id = mPRefs.getString("COMPANY_ID", "");
        Call<ResponseBody> responseBodyCall = dataService.getAccountDetails(authtokenS, comp_id, "json", "" + accountId, USER_ID);

        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());

                // Only HTTP 200 is parsed; a 200 whose status is false stores nothing but still
                // ends with successDetails raised.
                if (response.code() == 200) {
                    try {
                        String jsonData = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonData);
                        boolean isSuccess = jsonObject.getBoolean("status");
                        String message = jsonObject.getString("message");


                        if (isSuccess) {
                            System.out.println(response.body().toString());
                            List<Account_Model> account_models = new ArrayList<>();
                            Account_Model account_model = new Account_Model();
                            account_model = gson.fromJson(jsonObject.getJSONObject("result").toString(), Account_Model.class);
                            account_models.add(account_model);
                            // The list always holds the one parsed model at this point, so the
                            // database write runs whenever status is true.
                            if (account_models.size() > 0) {

                                Utils.addAccountdataBase(jsonObject, db, gson);

                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // The error flag is raised before the error body is read, so it is set
                        // even if reading the body throws.
                        error.setValue(true);
                        String data = response.errorBody().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                // Reached after both the 200 and the non-200 branches, including after a caught
                // parse error, so the dialog is closed and completion is always signalled.
                Utils.dismissProgressDialog();
                successDetails.setValue(true);

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure also raises successDetails, so the screen is not left
                // waiting for data.
                Utils.dismissProgressDialog();
                successDetails.setValue(true);
            }
        });


    }


    /**
     * Downloads every contact person for acc_id, stores them locally, then raises
     * setUserContactData so the list is redrawn from the database. A non-200 reply only closes the
     * dialog.
     */
    public void getAccountInfo(int acc_id) {


        if (Utils.isOnline(context)) {
            Utils.showProgressDialog(context, "");
            Call<ResponseBody> accountListReq = dataService.getAccountContactDetails("Bearer " + mPRefs.getString("TOKEN", ""),
                    mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), acc_id);
            Log.e("AccountListReq ", "" + accountListReq.request());
            accountListReq.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Utils.dismissProgressDialog();
                    Log.e("message", call.request().toString());

                    if (response.code() == 200) {

                        try {
                            String data = response.body().string();
                            // An empty body skips both the database write and the signal.
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject jsonObject = new JSONObject(data);

                                // A reply without a "contacts" array throws JSONException, which
                                // is caught, so no contacts are stored and no signal is sent.
                                List<AccountContactPersonModel> accountContactPersonModels = Arrays.asList(gson.fromJson(jsonObject.getJSONArray("contacts").toString(), AccountContactPersonModel[].class));

                                if (accountContactPersonModels != null) {
                                    db.addAccountContactPerson(accountContactPersonModels);
                                }

                                setUserContactData.setValue(true);

                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Utils.dismissProgressDialog();
                    // Only transport failures raise the error flag here; an HTTP error status does
                    // not.
                    error.setValue(true);
                    Log.e("error", String.valueOf(t.getMessage()));
                }
            });

        } else {

            Utils.showDialog(context, context.getString(R.string.no_internet));

        }

    }


    /**
     * The WebAccess call blocks, so it runs on a new thread, and the reply is handled back on the
     * UI thread through Activity.runOnUiThread. The query carries the company, logged-in user,
     * organisation (default 0) and target user ids, with picture_path sent as the contact image.
     */
    public void addContact(final Map<String, String> pairs, final String user_id, final String picture_path,
                           final DrawerLayout drawerLayout) {
        Utils.showProgressDialog(context, "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.addContactAndUser(pairs, "/v4/accounts/contact/add?" +
                        "comp_id=" + mPRefs.getString("COMPANY_ID", "")
                        + "&logged_in_userid=" + mPRefs.getString("USER_ID", "")
                        + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0)
                        + "&user_id=" + user_id, picture_path, mPRefs.getString("TOKEN", ""));
                Log.e("addContact #",
                        "user/edit/form?" +
                                "comp_id=" + mPRefs.getString("COMPANY_ID", "") +
                                "&logged_in_userid=" + mPRefs.getString("USER_ID", "") +
                                "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0) +
                                "&user_id=" + user_id + picture_path);


                Log.e("pairs", new Gson().toJson(pairs));
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null reply skips all parsing, leaving only the final dialog
                            // dismissal below.
                            if (strRes != null) {
                                Utils.dismissProgressDialog();
                                Log.e("addContact strRes #", strRes);
                                JSONObject jsonObject = new JSONObject(strRes);
                                if (strRes != null) {
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    // Only replies that contain account_contacts update the local
                                    // table and signal the contact list; a reply with just a
                                    // message still shows its toast.
                                    if (jsonObject.has("account_contacts")) {
                                        List<AccountContactPersonModel> accountContactPersonModels = new ArrayList<>();
                                        AccountContactPersonModel accountContactPersonModel = gson.fromJson(jsonObject.getJSONObject("account_contacts").toString(), AccountContactPersonModel.class);
                                        if (accountContactPersonModel != null) {
                                            accountContactPersonModels.add(accountContactPersonModel);
                                            db.addAccountContactPerson(accountContactPersonModels);
                                            setUserContactData.setValue(true);
                                        }

                                    }

                                    // The right-hand drawer closes after any reply that parsed,
                                    // whether or not a contact came back.
                                    drawerLayout.closeDrawer(Gravity.RIGHT);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.dismissProgressDialog();
                        }
                        // Dismissing again here covers the null-reply and parse-error paths as
                        // well as success.
                        Utils.dismissProgressDialog();
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the bar's value as text, so 3.5 stars goes as "3.5", along with the fixed values "1"
     * and "json". The request is sent only when the ISLOGIN preference is true. On status true the
     * local rating is updated. A false status, a non-200 reply or a failure resets the bar to
     * account_model.customer_rating.
     */
    public void saveAccountRating(int account_id, RatingBar rating, String org_id, String comp_id) {
        Utils.showProgressDialog(context, "");
        ApiService accountRatingReq = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        if (mPRefs.getBoolean("ISLOGIN", false)) {
            Call<ResponseBody> ratingCall = accountRatingReq.addAccountRating("Bearer " + mPRefs.getString("TOKEN", ""), comp_id, org_id,
                    account_id, rating.getRating() + "", "1", "json");
            ratingCall.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("url", call.request().url().toString());
                    Log.d("Response Code Alex ", String.valueOf(response.code()));
                    if (response.code() == 200) {
                        try {
                            String responseStr = response.body().string();
                            JSONObject jsonObject = new JSONObject(responseStr);
                            Log.d("Rating Response ", jsonObject.toString());
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                // The database update's return value is only logged, not checked.
                                Log.e("Update table value ", "" + db.updateAccountRating(account_id, rating.getRating()));
                                Toast.makeText(context, "Updated Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                rating.setRating(account_model.customer_rating);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        rating.setRating(account_model.customer_rating);
                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                    Utils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    Utils.dismissProgressDialog();
                    rating.setRating(account_model.customer_rating);
                }
            });
        }
    }

    /**
     * Runs a blocking GET on a background thread. This reply reports success under "success"
     * rather than "status". On success the local customer status is updated, with the same status
     * string passed for both status arguments.
     */
    public void changeStatus(final int cust_id, final String status, final String logged_in_userid, final String comp_id, final String token) {
        Utils.showProgressDialog(context, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String strRes = WebAccess.executeGetRequest("/v4/accounts/status/update?"
                                + "id=" + cust_id
                                + "&val=" + status
                                + "&logged_in_userid=" + logged_in_userid
                                + "&comp_id=" + comp_id,
                        token);
                if (strRes != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(strRes);
                        if (jsonObject.getBoolean("success")) {
                            jsonObject.getJSONObject("response").getString("message");
                            db.changeCustStatus(cust_id, status, status);
                            Utils.dismissProgressDialog();
                        }
                        Utils.dismissProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.dismissProgressDialog();
                        // postValue is used because this runs off the main thread, where setValue
                        // is not allowed.
                        error.postValue(true);
                    }
                } else {
                    Utils.dismissProgressDialog();
                    error.postValue(true);
                }
            }
        }).start();
    }

    /**
     * Posts requestParameter as JSON to BASE_URL + "api/" + url. value chooses the flag: 1 updates
     * the blacklist (block-order-booking switch), anything else the credit-limit switch. If the
     * server refuses or the request fails, the switch is set back to !checkValue. For example,
     * turning the credit switch on (checkValue true, value 2) and getting status false flips
     * switchCreditlimit back off.
     */
    public void ServerCall(String requestParameter, String url, boolean checkValue, int accountId, int value, FragmentAccountInfoBinding binding) {
        Utils.showProgressDialog(context, "");
        System.out.println("Send to Servre " + url + "Paramter " + requestParameter);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebAccess.BASE_URL + "api/" + url,
                response -> {
                    Log.v("LOG_VOLLEY ", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {
                            // value 1 updates the blacklist flag, anything else the credit flag
                            if (value == 1) {
                                // The local row is changed only after the server confirms, so the
                                // database follows the server state.
                                db.UpdateAccount_BlackListValues(accountId, checkValue);

                            } else {
                                db.UpdateAccount_CreditValues(accountId, checkValue);

                            }
                            Toast.makeText(context, "Updated Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            (value == 1 ? binding.switchBlockOrderbooking : binding.switchCreditlimit).setChecked(!checkValue);
                            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged; the switch stays as the
                        // user left it.
                        e.printStackTrace();
                    }
                    Utils.dismissProgressDialog();
                }, (VolleyError error) -> {
            // Network or HTTP errors land here, dismiss the dialog and roll the switch back just
            // as a false status does.
            Utils.dismissProgressDialog();
            (value == 1 ? binding.switchBlockOrderbooking : binding.switchCreditlimit).setChecked(!checkValue);
            Toast.makeText(context, "Somethings went wrong", Toast.LENGTH_SHORT).show();


            NetworkResponse networkResponse = error.networkResponse;
            Log.e("LOG_VOLLEY", error.toString());
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // The token is read again from preferences each time Volley builds the headers.
                headers.put("Authorization", "Bearer " + mPRefs.getString("TOKEN", ""));
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // A null parameter sends no body; otherwise the JSON string is encoded as
                    // UTF-8 bytes.
                    return requestParameter == null ? null : requestParameter.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestParameter, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // Caching is turned off because each POST changes state. With a 7000 ms timeout, one retry
        // and a multiplier of 1.0, Volley's retry waits up to 14000 ms.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                7000,
                1,
                1.0f));
        // A new request queue is created for every call.
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Every value sent comes from map, which must contain comp_id, logged_in_userid, account_id,
     * account_status and format, or getString throws JSONException before the call is queued. map
     * is also sent as the request body. On success the database row and account.status are both
     * updated, so the caller's model shows the new status without a reload.
     */
    public void changeAccountStatus(int customerID, String status, String s, Account_Model account, JSONObject map) throws JSONException {
        Utils.showProgressDialog(context, "");
        ApiService acccountStatusReq = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        if (mPRefs.getBoolean("ISLOGIN", false)) {
            Call<ResponseBody> statusCall = acccountStatusReq.changeAccountStatus("Bearer " + mPRefs.getString("TOKEN", ""), map.getString("comp_id"),
                    map.getString("logged_in_userid"), map.getString("account_id"), map.getString("account_status"),
                    map.getString("format"), map);
            statusCall.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("url", call.request().url().toString());
                    Log.d("Body", map.toString());
                    Log.d("Response Code accountStatus ", String.valueOf(response.code()));
                    try {
                        // Any non-2xx reply or empty body is treated as a failure: toast, dismiss
                        // and return before parsing.
                        if (!response.isSuccessful() || response.body() == null) {
                            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                            Utils.dismissProgressDialog();
                            return;
                        }
                        String responseStr = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseStr);
                        boolean status1 = jsonObject.getBoolean("status");
                        if (status1) {
                            Toast.makeText(context, "Updated Successfully", Toast.LENGTH_SHORT).show();
                            // status is passed twice, as in changeStatus.
                            db.changeAccountStatus(customerID, status, status);
                            account.status = status;
                            Utils.dismissProgressDialog();
                        } else {
                            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                        Utils.dismissProgressDialog();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    Utils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    Utils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Wraps the company id, logged-in user id and account_id as text parts for the multipart
     * banner upload.
     */
    public void setImagedata(List<MultipartBody.Part> images) {
        RequestBody comp_id = RequestBody.create(MediaType.parse("multipart/form-data"), this.comp_id);
        RequestBody loggedUser_Id = RequestBody.create(MediaType.parse("multipart/form-data"), mPRefs.getString("USER_ID", ""));
        RequestBody accountId = RequestBody.create(MediaType.parse("multipart/form-data"), "" + account_id);


        sentbannerImage(accountId, comp_id, loggedUser_Id, images);

    }

    /**
     * Uploads the banner images only when the ISLOGIN preference is true. On a 200 reply with
     * status true, the returned "details" object is stored in mode "add". A non-zero result from
     * that write triggers setData so the screen redraws with the new image.
     */
    public void sentbannerImage(RequestBody accountId, RequestBody comp_id, RequestBody loggedUser_Id, List<MultipartBody.Part> multipartBody) {
        Utils.showProgressDialog(context, "");
        ApiService service = RetrofitInstance.getRetrofitInstance().create(ApiService.class);

        if (mPRefs.getBoolean("ISLOGIN", false)) {
            Call<ResponseBody> call = service.updateProfile("Bearer " + mPRefs.getString("TOKEN", ""), accountId, comp_id, loggedUser_Id, multipartBody);
            Log.e("Image Upload Payload ", call.request().url().toString());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("url", call.request().url().toString());
                    if (response.code() == 200) {
                        try {
                            String jsonData = response.body().string();
                            JSONObject jsonObject = new JSONObject(jsonData);
                            if (jsonObject.getBoolean("status")) {
                                System.out.println(response.body().toString());
                                List<Account_Model> account_models = new ArrayList<>();
                                account_models.add(gson.fromJson(jsonObject.getJSONObject("details").toString(), Account_Model.class));
                                if (account_models.size() > 0) {

                                    int result = db.addAcountList(account_models, "add");
                                    // A zero result from the database write skips the refresh, so
                                    // the screen keeps the old banner.
                                    if (result != 0) {
                                        setData();

                                        Log.e("updatePic ", "yes");

                                    }

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    // Non-200 replies are not reported to the user; only the dialog is closed.
                    Utils.dismissProgressDialog();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    Utils.dismissProgressDialog();
                }
            });
        }

    }

}
