/*
 * Fetches the outstanding invoice list for one organisation, user, company and customer, and hands
 * the result to a listener. The constructor stores the ids, auth header and user type.
 * getInvoiceList picks one of two ApiService calls by user type, logs the URL and enqueues the
 * call. Retrofit runs it asynchronously and reports back through onResponse or onFailure.
 */
package com.fenratec.salestrendz.OutStanding;

import android.util.Log;

import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.InvoiceData;
import com.fenratec.salestrendz.network.RetrofitInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IntractorImpl implements MainContract.Intractor {


    private String userId,organisationId,auth,companyId,customerId,user_type;

    /**
     * The arguments come in a different order from the field list: organisationId first, then
     * userId, companyId, customerId, auth and user_type.
     */
    IntractorImpl(String organisationId, String userId,String companyId, String customerId, String auth,String user_type)
    {
        this.userId = userId ;
        this.customerId = customerId ;
        this.companyId = companyId ;
        this.organisationId = organisationId;
        this.auth = auth;
        this.user_type = user_type;
    }


    @Override
    public void getInvoiceList(final OnFinishedListener onFinishedListener) {


        Retrofit retrofit = RetrofitInstance.getRetrofitInstance();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<InvoiceData> simpleCall = null;

        // Only a user type of sup, in any letter case, uses the supplier call; every other value
        // uses getDelivery, and both pass a literal "0" last. user_type must be non-null here.
        if(user_type.equalsIgnoreCase("sup"))
            simpleCall = apiService.getDelivery_Supplier(auth,organisationId,userId, companyId,customerId,"0");
        else
             simpleCall = apiService.getDelivery(auth,organisationId,userId, companyId,customerId,"0");

        // request() builds the request without sending it, so the URL can be logged before
        // enqueue.
        String url = simpleCall.request().url().toString();
        System.out.println("OutStanding Url "+url);

        simpleCall.enqueue(new Callback<InvoiceData>() {
            @Override
            public void onResponse(Call<InvoiceData> call, Response<InvoiceData> response) {

               // A missing body and missing data both reach the listener as onFinished(null), not
               // onFailure; only transport or conversion errors go to onFailure.
               if(response.body() != null && response.body().getData() !=null)
               {
                   System.out.println("Respone "+response.body().getData().toString());
                   Log.d("message",""+response.body().getData().toString());
                   onFinishedListener.onFinished(response.body().getData());
               }
               else
               {
                   onFinishedListener.onFinished(null);
               }

            }

            @Override
            public void onFailure(Call<InvoiceData> call, Throwable t) {

                onFinishedListener.onFailure(t);
                t.printStackTrace();
            }
        });
    }




}
