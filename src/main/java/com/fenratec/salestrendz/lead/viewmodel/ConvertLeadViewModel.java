/*
 * Converts a lead on the server and loads the customer and supplier lists for the conversion
 * screen, reporting each outcome through a Boolean LiveData flag. convertLead enqueues a Retrofit
 * call with a bearer token. On a positive status it posts true, stores the returned account in the
 * local database and toasts the server message. getCustomerList and getSupplierList each run a
 * blocking GET on a new thread, parse the JSON with Gson, refill the matching observable list and
 * switch back to the main thread through the held Activity to set their flag.
 */
package com.fenratec.salestrendz.lead.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.legacy.content.WakefulBroadcastReceiver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.lead.model.CustomerListResponseModel;
import com.fenratec.salestrendz.lead.model.SupplierListResponseModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConvertLeadViewModel {
    /**
     * Set to true when the conversion response has status true, and to false when reading or
     * parsing the body throws; non-200 codes, empty bodies and network failures leave it as it
     * was.
     */
    public MutableLiveData<Boolean> AddResponse = new MutableLiveData<>();
    public MutableLiveData<Boolean> fetchSupplierList = new MutableLiveData<>();
    public MutableLiveData<Boolean> fetchCustomerList = new MutableLiveData<>();
    /**
     * Used as the toast context, as the database context and to switch back to the main thread,
     * and kept for the lifetime of this object.
     */
    Activity convertLeadActivity;
    /**
     * Filled on a worker thread by getSupplierList and getCustomerList respectively; each list is
     * replaced only when a fetch returns a non-empty result.
     */
    ObservableArrayList<SupplierListResponseModel.Result> supplierList = new ObservableArrayList<>();
    ObservableArrayList<CustomerListResponseModel.Result> customerList = new ObservableArrayList<>();

    /**
     * Start as empty models and are overwritten by every fetch whose response string is not null,
     * so the getters return the latest parsed response.
     */
    SupplierListResponseModel supplierListResponseModel = new SupplierListResponseModel();
    CustomerListResponseModel customerListResponseModel = new CustomerListResponseModel();
    ApiService dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);

    public ConvertLeadViewModel(Activity convertLeadActivity) {
        this.convertLeadActivity = convertLeadActivity;
    }

    public SupplierListResponseModel getSupplierListResponseModel() {
        return supplierListResponseModel;
    }

    public CustomerListResponseModel getCustomerListResponseModel() {
        return customerListResponseModel;
    }

    public LiveData<Boolean> isSupplierFetched() {
        return fetchSupplierList;
    }

    public LiveData<Boolean> getAddMesg() {
        return AddResponse;
    }

    public LiveData<Boolean> isCustomerFetched() {
        return fetchCustomerList;
    }

    public void convertLead(String token, String loggedInUserid, final JsonObject jsonObject) {
        // Recreated on each call, replacing the instance built when the object was constructed.
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // The raw token gets the Bearer scheme prefix, e.g. "abc" becomes "Bearer abc".
        String authToken = "Bearer " + token;
        DatabaseHandler db = DatabaseHandler.getInstance(convertLeadActivity);
        Call<ResponseBody> addServicesMasterCall = dataService.convertAddLead(authToken, jsonObject);
        addServicesMasterCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is closed first, so any HTTP response, successful or not,
                // dismisses it.
                Utils.dismissProgressDialog();
                Log.d("message", call.request().toString());

                // Only exactly 200 is processed; any other code, such as 201 or 500, shows the
                // generic error toast.
                if (response.code() == 200) {
                    try {
                        String responsedata = response.body().string();

                        // An empty body falls through with no toast and no LiveData update.
                        if (!TextUtils.isEmpty(responsedata)) {
                            Log.v("response", responsedata);

                            JSONObject response_body = new JSONObject(responsedata);

                            Log.d("message Submit data ", response_body.toString());
                            // getBoolean throws JSONException when "status" is missing or not
                            // boolean-like, which lands in the catch that posts false.
                            if (response_body.getBoolean("status")) {

                                AddResponse.setValue(true);
                                Gson gson = new GsonBuilder().create();


                                // The returned "result" object is parsed into one Account_Model
                                // and wrapped in a list for addAcountList, so the list holds
                                // exactly one entry here.
                                List<Account_Model> result = new ArrayList<>();
                                result.add(gson.fromJson(response_body.getJSONObject("result").toString(), Account_Model.class));
                                if (result.size() > 0) {
                                    // The account is stored in "add" mode, then the full response
                                    // body goes to Utils.addAccountdataBase with the same handler
                                    // and Gson instance.
                                    db.addAcountList(result, "add");
                                    Utils.addAccountdataBase(response_body, db, gson);
                                }
                                if (response_body.has("message")) {
                                    Toast.makeText(convertLeadActivity, response_body.getString("message"), Toast.LENGTH_SHORT).show();

                                }
                            } else if (!response_body.getBoolean("success")) {
                                // display a notification to the user with the response message
                                if (response_body.has("message")) {
                                    Toast.makeText(convertLeadActivity, response_body.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Reached when "status" is false and "success" is false with
                                    // no message; if "success" is missing, getBoolean throws and
                                    // the catch posts false instead.
                                    Toast.makeText(convertLeadActivity, "Somethings went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    } catch (IOException e) {
                        AddResponse.setValue(false);
                        e.printStackTrace();

                    } catch (JSONException e) {
                        AddResponse.setValue(false);
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(convertLeadActivity, "Somethings went wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures leave AddResponse unchanged and show no toast; the dialog is
                // closed.
                Utils.dismissProgressDialog();
                Log.e("error", String.valueOf(t.getMessage()));
            }
        });
    }




    /**
     * Runs the blocking GET on a new thread and asks for every customer of one organisation in a
     * single page of up to 20000 rows; for orgId 7 the query contains org_ids[]=7&type=Customer.
     */
    public void getCustomerList(int orgId, String loggedInUserid, String comp_id, String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "customer/supplier/type/list/new?logged_in_userid="+loggedInUserid+"&comp_id="+comp_id+"&org_ids[]="+orgId+"&type=Customer&pagenum=0&pagesize=20000&format=json";

                // A null response ends the thread silently: the list stays as it was and
                // fetchCustomerList is not set.
                String response = WebAccess.executeGetRequest(url, token);

                if (response != null) {
                    Log.v("response", response);
                    Gson gson = new Gson();
                    // The field is replaced before the checks below, so
                    // getCustomerListResponseModel returns this response even when its result is
                    // empty.
                    customerListResponseModel = gson.fromJson(response, CustomerListResponseModel.class);

                    // The list is cleared only when the new result has entries, so an empty result
                    // keeps the previous customers while true is still signalled below.
                    if (customerListResponseModel != null && customerListResponseModel.getResult() != null && customerListResponseModel.getResult().size()>0) {
                        customerList.clear();
                    }

                    if (customerListResponseModel != null && customerListResponseModel.getResult() != null && customerListResponseModel.getResult().size()>0) {
                        customerList.addAll(customerListResponseModel.getResult());
                    }

                    // LiveData.setValue must run on the main thread, hence the hop through the
                    // activity.
                    convertLeadActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fetchCustomerList.setValue(true);
                        }
                    });
                }
            }

        }).start();
    }

    /**
     * Same flow as getCustomerList, but with type=Supplier, filling supplierList and signalling
     * fetchSupplierList.
     */
    public void getSupplierList(int orgId, String loggedInUserid, String comp_id, String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "customer/supplier/type/list/new?logged_in_userid="+loggedInUserid+"&comp_id="+comp_id+"&org_ids[]="+orgId+"&type=Supplier&pagenum=0&pagesize=20000&format=json";

                String response = WebAccess.executeGetRequest(url, token);

                if (response != null) {
                    Log.v("response", response);
                    Gson gson = new Gson();
                    supplierListResponseModel = gson.fromJson(response, SupplierListResponseModel.class);

                    if (supplierListResponseModel != null && supplierListResponseModel.getResult() != null && supplierListResponseModel.getResult().size()>0) {
                        supplierList.clear();
                    }

                    if (supplierListResponseModel != null && supplierListResponseModel.getResult() != null && supplierListResponseModel.getResult().size()>0) {
                        supplierList.addAll(supplierListResponseModel.getResult());
                    }

                    convertLeadActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fetchSupplierList.setValue(true);
                        }
                    });
                }
            }

        }).start();
    }






    class Firebase extends WakefulBroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras();

        }
    }
}
