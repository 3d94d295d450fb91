/*
 * Loads product variants with stock figures for one account into an Android Paging list, and
 * separately submits a stock entry to the server. The constructor reads company, user and token
 * from the given preferences once, and each listing request sends them with the page size, page
 * number, the literal "app", the keyword and the account id. loadInitial fetches page 1 and
 * loadAfter fetches the page after the last key. Both report progress through two LiveData values
 * that callers get from the getters. searchData and sendToServer are plain public methods that the
 * paging library itself never calls.
 */
package com.fenratec.salestrendz.Stock.datasource;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.google.gson.JsonObject;
import com.fenratec.salestrendz.Account.BaseConstants;
import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Stock.model.ProductVariantStockModel;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityStockAddBinding;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockDataSource extends PageKeyedDataSource<Long, ProductVariantStockModel.StockProductVariant.StockDataClass> implements BaseConstants {
    private String TAG = "StockDataSource";
    /**
     * State of every load, first page or later; observers read it through getNetworkState.
     */
    private MutableLiveData networkState;
    /**
     * State meant for the first page; loadInitial sets it, but the success and status-false paths
     * of loadAfter also post to it.
     */
    private MutableLiveData initialLoading;
    private MyApplication appController;
    SharedPreferences mPRefs;
    String token, user_id, comp_id, keyword;
    /**
     * Label rewritten with the server's total after each successful page.
     */
    TextView txtProductCnt;
    int selectAccount_id;
    /**
     * Passed with each fetched page to Utils.checkLeadSelectProduct before the items reach the
     * paging callback.
     */
    Account_Model LeadAccountModel;

    public MutableLiveData getNetworkState() {
        return networkState;
    }

    public MutableLiveData getInitialLoading() {
        return initialLoading;
    }

    /**
     * Credentials are read only here, so a changed login or company needs a new instance; missing
     * preference keys fall back to empty strings, and the token always carries the "Bearer "
     * prefix.
     */
    StockDataSource(SharedPreferences sharedPreferences, String keyword, int accountId, TextView txtProductCnt, Account_Model model) {
        networkState = new MutableLiveData();
        initialLoading = new MutableLiveData();
        this.appController = MyApplication.getApplication();
        this.mPRefs = sharedPreferences;
        this.txtProductCnt = txtProductCnt;
        this.selectAccount_id = accountId;
        this.keyword = keyword;
        this.LeadAccountModel = model;
        comp_id = mPRefs.getString("COMPANY_ID", "");
        user_id = mPRefs.getString("USER_ID", "");
        token = "Bearer " + mPRefs.getString("TOKEN", "");

    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, ProductVariantStockModel.StockProductVariant.StockDataClass> callback) {
        // Both states go to LOADING before the request so the UI can show progress; postValue may
        // be called from any thread, including the background thread the paging library loads on.
        initialLoading.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.LOADING);
        if (Utils.isOnline(appController)) {
            // Page 1 is requested explicitly as a long, and requestedLoadSize is the initial load
            // size from the paging configuration.
            RetrofitInstance.getRetrofitInstance().create(ApiService.class)
                    .getAllVariantsforExport("" + token, comp_id, user_id, params.requestedLoadSize, (long) 1, "app", keyword, selectAccount_id).enqueue(new Callback<ProductVariantStockModel>() {
                @Override
                public void onResponse(Call<ProductVariantStockModel> call, Response<ProductVariantStockModel> response) {
                    Utils.dismissProgressDialog();
                    String request = call.request().toString();
                    Log.e(TAG, request);
                    Log.e(TAG, response.code() + "");
                    // Only HTTP 200 counts as a reply to read; any other code posts FAILED with
                    // the HTTP message to both states.
                    if (response.code() == 200) {
                        ProductVariantStockModel stockModel_ = response.body();
                        // A 200 reply can still carry status false, which is reported as FAILED
                        // using the HTTP message, not any text from the body.
                        if (stockModel_.status) {
                            Long current_page = stockModel_.products_variant.current_page;
                            // No previous key is given (null), so the list only grows forward; the
                            // next key is the server's current_page. Example: page 1 yields key 1,
                            // loadAfter then asks for page 2, that reply's current_page 2 becomes
                            // the next key, and page 3 follows.
                            callback.onResult(Utils.checkLeadSelectProduct(LeadAccountModel, stockModel_.products_variant), null, current_page);
                            initialLoading.postValue(NetworkState.LOADED);
                            networkState.postValue(NetworkState.LOADED);
                            // Shows the server's total across all pages, not the number of rows
                            // loaded so far.
                            txtProductCnt.setText("Total Product - " + stockModel_.products_variant.total);
                        } else {
                            initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                        }

                    } else {
                        Log.e(TAG, response.message().toString());
                        initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                        networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                    }

                }

                // Transport errors and body conversion errors arrive here; the throwable's
                // message, which may be null, becomes the FAILED message for both states.
                @Override
                public void onFailure(Call<ProductVariantStockModel> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                }
            });
        } else {
            // Offline, no request is sent; both states are set to LOADED and the callback is not
            // called.
            initialLoading.postValue(NetworkState.LOADED);
            networkState.postValue(NetworkState.LOADED);
        }
    }

    /**
     * Left empty because loadInitial supplies no previous key.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, ProductVariantStockModel.StockProductVariant.StockDataClass> callback) {
    }

    /**
     * params.key holds the current_page of the previous reply, so the page requested is key + 1.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, ProductVariantStockModel.StockProductVariant.StockDataClass> callback) {
        Log.i(TAG, "Loading Rang " + (params.key + 1) + " Count " + params.requestedLoadSize);
        Log.e("methodJordan", "loadAfter");
        {
            // Only networkState goes to LOADING here; the first-page state keeps its earlier value
            // while later pages load.
            networkState.postValue(NetworkState.LOADING);
            if (Utils.isOnline(appController)) {
                RetrofitInstance.getRetrofitInstance().create(ApiService.class)
                        .getAllVariantsforExport("" + token, comp_id, user_id, params.requestedLoadSize, params.key + 1, "app", keyword, selectAccount_id).enqueue(new Callback<ProductVariantStockModel>() {
                    @Override
                    public void onResponse(Call<ProductVariantStockModel> call, Response<ProductVariantStockModel> response) {
                        Utils.dismissProgressDialog();
                        String request = call.request().toString();
                        Log.e(TAG, request);
                        Log.e(TAG, response.code() + "");
                        if (response.code() == 200) {
                            ProductVariantStockModel stockModel_ = response.body();
                            if (stockModel_.status) {
                                Long current_page = stockModel_.products_variant.current_page;
                                // The reply's current_page becomes the key for the next loadAfter
                                // call.
                                callback.onResult(Utils.checkLeadSelectProduct(LeadAccountModel, stockModel_.products_variant), current_page);
                                initialLoading.postValue(NetworkState.LOADED);
                                networkState.postValue(NetworkState.LOADED);
                                txtProductCnt.setText("Total Product - " + stockModel_.products_variant.total);
                            } else {
                                initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                                networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            }

                        } else {
                            Log.e(TAG, response.message().toString());
                            // Unlike loadInitial, a non-200 reply here updates only networkState.
                            networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                        }

                    }

                    @Override
                    public void onFailure(Call<ProductVariantStockModel> call, Throwable t) {
                        Log.e("error", String.valueOf(t.getMessage()));
                        // Transport failures for later pages likewise touch only networkState.
                        networkState.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                    }
                });
            } else {
                networkState.postValue(NetworkState.LOADED);
            }
        }
    }


    /**
     * Stores the keyword so later page loads on this instance use it, then sends one page-1
     * request of 1000 items with it. The reply only drives the two state values; its items are not
     * handed to any paging callback.
     */
    public void searchData(String keyword) {
        this.keyword = keyword;
        if (Utils.isOnline(appController)) {
            appController.getRestApi().getAllVariantsforExport("" + token, comp_id, user_id, 1000, (long) 1, "app", keyword, selectAccount_id).enqueue(new Callback<ProductVariantStockModel>() {
                @Override
                public void onResponse(Call<ProductVariantStockModel> call, Response<ProductVariantStockModel> response) {
                    Utils.dismissProgressDialog();
                    String request = call.request().toString();
                    Log.e(TAG, request);
                    Log.e(TAG, response.code() + "");
                    // A non-200 reply or a transport failure is only logged here, and neither
                    // state value changes.
                    if (response.code() == 200) {
                        ProductVariantStockModel stockModel_ = response.body();
                        if (stockModel_.status) {
                            Long current_page = Long.valueOf(stockModel_.products_variant.current_page);
                            initialLoading.postValue(NetworkState.LOADED);
                            networkState.postValue(NetworkState.LOADED);
                        } else {
                            initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                        }

                    } else {
                        Log.e(TAG, response.message().toString());

                    }

                }

                @Override
                public void onFailure(Call<ProductVariantStockModel> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Posts the stock JSON with the bearer token. On success it saves the visit details and
     * finishes the screen, so context must be an Activity. Every other outcome dismisses the
     * progress dialog, re-enables the apply button, restores its label to "Update" and shows a
     * toast so the user can retry.
     */
    public void sendToServer(JsonObject jsonObject, Context context, ActivityStockAddBinding binding) {
        if (Utils.isOnline(appController)) {


            RetrofitInstance.getRetrofitInstance().create(ApiService.class).getInsertStock(token, jsonObject)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            String request = call.request().toString();
                            Log.e(TAG, request);
                            System.out.println("Inser Stock " + request);
                            Log.e(TAG, response.code() + "");
                            // A 200 is needed before the body is parsed; any other code goes to
                            // the retry path further down.
                            if (response.code() == 200) {
                                try {
                                    // OkHttp lets a response body be read only once, so it is kept
                                    // as a string and parsed from there; an IOException while
                                    // reading goes to the catch.
                                    String responseData = response.body().string();
                                    System.out.println("Inser Response " + responseData);
                                    JSONObject jObject = new JSONObject(responseData);
                                    // Success needs both status true and a visit_id key; status
                                    // true without visit_id takes the retry path.
                                    if (jObject.getBoolean("status") && jObject.has("visit_id")) {
                                        Log.e(TAG, jObject.getString("visit_id"));
                                        // The keys are read before apply runs, so a missing
                                        // datetime throws JSONException before anything is saved.
                                        // A missing message, read only after apply, throws after
                                        // the ids are already stored; either way the catch
                                        // re-enables the button.
                                        mPRefs.edit().putString("Visit_in_id", jObject.getString("visit_id")).putString("Visit_in_Time", jObject.getString("datetime")).apply();
                                        Toast.makeText(context, jObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        Utils.dismissProgressDialog();
                                        ((Activity) context).finish();
                                    } else {
                                        binding.llApply.setClickable(true);
                                        binding.llApply.setEnabled(true);
                                        binding.txtupdate.setText("Update");
                                        Utils.dismissProgressDialog();
                                        Toast.makeText(context, "something went wrong try again", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException | IOException e) {
                                    e.printStackTrace();
                                    binding.llApply.setClickable(true);
                                    binding.llApply.setEnabled(true);
                                    binding.txtupdate.setText("Update");
                                    Utils.dismissProgressDialog();
                                    Toast.makeText(context, "something went wrong try again", Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                binding.llApply.setClickable(true);
                                binding.llApply.setEnabled(true);
                                binding.txtupdate.setText("Update");
                                Utils.dismissProgressDialog();
                                Toast.makeText(context, "something went wrong try again", Toast.LENGTH_SHORT).show();
                                Log.e(TAG, response.message().toString());

                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // Network-level failures also restore the button, so a second tap
                            // resends the same JSON.
                            Log.e("error", String.valueOf(t.getMessage()));
                            Utils.dismissProgressDialog();
                            binding.llApply.setClickable(true);
                            binding.llApply.setEnabled(true);
                            binding.txtupdate.setText("Update");
                            Toast.makeText(context, "something went wrong try again", Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            // Offline, nothing is sent; the button is restored at once and the toast asks the user
            // to connect.
            binding.llApply.setClickable(true);
            binding.llApply.setEnabled(true);
            binding.txtupdate.setText("Update");
            Utils.dismissProgressDialog();
            Toast.makeText(context, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

}
