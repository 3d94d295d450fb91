/*
 * Sends the survey screens' JSON requests through Volley and hands each raw response back to
 * whichever survey activity created the instance. ServerCall posts to the API base with a bearer
 * token read from the shared preferences. On success, getResponse picks a presenter callback from
 * the activity's type and an integer flag. On failure, getError forwards the Volley network
 * response to that activity's ServerError. addImage instead uploads a contact with a picture on a
 * worker thread, stores the returned contact in the database, and then goes through the same
 * getResponse routing.
 */
package com.fenratec.salestrendz.survey;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.model.AccountContactPersonModel;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Survey_IMP {

    /**
     * Every ServerCall appends its serviceName to this prefix, so service names must not start
     * with a slash.
     */
    private static final String NEW_MAIN_URL = WebAccess.BASE_URL + "api/";

    private final Gson gson;
    /**
     * Static and reassigned by every constructor, so all instances share the handler from the most
     * recent construction.
     */
    private static DatabaseHandler db;
    private String mainurl;
    private SharedPreferences mPRefs;
    Activity mActivity;
    String account_id;

    public Survey_IMP(Activity activity, SharedPreferences mPrefs, String account_id) {
        this.mActivity = activity;
        this.account_id = account_id;
        mPRefs = mPrefs;

        db = DatabaseHandler.getInstance(mActivity);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only affects parsing in addImage, where contact JSON with date fields is turned into
        // AccountContactPersonModel.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();


    }

    /**
     * The meaning of APIFlag depends on the activity. For SurveyListActivity, 1 is the survey
     * list. For SurveyDetailsActivity, 1 is questions and 2 is the add-customer result. For
     * SurveyResultActivity, 1 is submit and 2 is conducted-survey info. Any other flag, or any
     * other activity type, drops the response without notice.
     */
    private void getResponse(String mResult, int APIFlag) {

        if (mActivity instanceof SurveyListActivity) {
            SurveyListActivity defaultActivity = (SurveyListActivity) mActivity;
            switch (APIFlag) {

                case 1:
                    defaultActivity.mpresenter.getSurveyList(mResult);
                    break;
            }

        } else if (mActivity instanceof SurveyDetailsActivity) {
            SurveyDetailsActivity defaultActivity = (SurveyDetailsActivity) mActivity;
            switch (APIFlag) {

                case 1:
                    defaultActivity.mpresenter.getQuestionResponse(mResult);
                    break;
                case 2:
                    defaultActivity.mpresenter.getAddCustomerResponse(mResult);
                    break;

            }



        }

       else if (mActivity instanceof SurveyResultActivity) {
            SurveyResultActivity defaultActivity = (SurveyResultActivity) mActivity;
            switch (APIFlag) {

                case 1:
                    defaultActivity.mPresenter.getSubmitResponse(mResult);
                    break;
                case 2:
                    defaultActivity.mPresenter.conductedSurveyinfoResponse(mResult);
                    break;

            }



        }



    }

    /**
     * Only the list screen checks the flag, and only for 1. The details and result screens receive
     * every error whatever the flag. networkResponse is null when Volley got no HTTP reply, for
     * example on a timeout or with no connection.
     */
    private void getError(NetworkResponse networkResponse, int APIFlag) {

        if (mActivity instanceof SurveyListActivity) {
            SurveyListActivity defaultActivity = (SurveyListActivity) mActivity;
            switch (APIFlag) {

                case 1:
                    defaultActivity.ServerError(networkResponse, "1");
                    break;
            }


        } else if (mActivity instanceof SurveyDetailsActivity) {
            SurveyDetailsActivity defaultActivity = (SurveyDetailsActivity) mActivity;
            defaultActivity.ServerError(networkResponse,"1");



        }
        else if (mActivity instanceof SurveyResultActivity) {
            SurveyResultActivity defaultActivity = (SurveyResultActivity) mActivity;
            defaultActivity.ServerError(networkResponse,"1");
        }

    }

    /**
     * POST is the Volley method constant, not a boolean. For example, Request.Method.POST (1)
     * sends a POST and Request.Method.GET (0) sends a GET. The listeners run on the main thread,
     * so getResponse may touch the UI directly.
     */
    public void ServerCall(final String mRequestBody, String serviceName, final int APIFlag, int POST) {
        Log.v("Send to server ", serviceName);
        Log.v("Send to server Body ", mRequestBody);
        Log.v("Send to NEW_MAIN_URL ", NEW_MAIN_URL);
        StringRequest stringRequest = new StringRequest(POST, NEW_MAIN_URL + serviceName,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.v("LOG_VOLLEY", response);
                        getResponse(response, APIFlag);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("LOG_VOLLEY", error.toString());
                        NetworkResponse networkResponse = error.networkResponse;
                        getError(networkResponse, APIFlag);
                        Log.e("LOG_VOLLEY", error.toString());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // If no TOKEN is stored, the header becomes "Bearer " with an empty token.
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("Content-Type", "application/json");

                /* to get token code */
                params.put("Authorization", "Bearer " + mPRefs.getString("TOKEN", ""));
                return params;
            }


            @Override
            public byte[] getBody() throws AuthFailureError {
                String PROTOCOL_CHARSET = "utf-8";

                try {
                    // A null body sends the request with no body instead of failing.
                    return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, PROTOCOL_CHARSET);
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                // Declares the same UTF-8 charset that getBody uses to encode the string.
                String PROTOCOL_CONTENT_TYPE = "application/json; charset=%s";
                return String.format(PROTOCOL_CONTENT_TYPE, "utf-8");
            }

        };

        // 10 s timeout, one retry
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));

        // Add the volley request to Volley Request Queue
        Volley.newRequestQueue(mActivity).add(stringRequest);
    }


    /**
     * pairs become the multipart form fields and picture_path is the file sent with them. flag is
     * passed to getResponse afterwards, so it must match one of the cases there for the calling
     * activity. The progress dialog opens here on the UI thread before the blocking upload starts
     * on a new thread.
     */
    public void addImage(final Map<String, String> pairs, final String user_id, final String picture_path, final int flag) {
        Utils.showProgressDialog(mActivity,"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query string is built from the preferences. ORGANISATION_ID defaults to 0,
                // and COMPANY_ID and USER_ID default to empty strings when they are missing.
                final String strRes = WebAccess.addContactAndUser(pairs, "/v4/accounts/contact/add?" + "comp_id=" + mPRefs.getString("COMPANY_ID", "")
                        + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0)
                        + "&user_id=" + user_id, picture_path, mPRefs.getString("TOKEN", ""));
                Log.e("addContact #", "user/edit/form?" + "comp_id=" + mPRefs.getString("COMPANY_ID", "")
                        + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0)
                        + "&user_id=" + user_id + picture_path);
                Log.e("pairs", new Gson().toJson(pairs));
                // The result is posted back to the UI thread because the Toast, the dialog and the
                // presenter callbacks all need the main thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null result means the upload returned nothing. The dialog is then
                            // closed only by the dismiss call after the try block.
                            if (strRes != null)
                            {   Utils.dismissProgressDialog();
                                Log.e("addContact strRes #", strRes);

                                JSONObject jsonObject = new JSONObject(strRes);
                                if (strRes != null) {

                                    // A reply without "message" throws JSONException here, so
                                    // nothing is stored and the presenter is not called.
                                    Toast.makeText(mActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    if (jsonObject.has("account_contacts")) {

                                        List<AccountContactPersonModel> account_contacts_detailsModelList = new ArrayList<>();
                                        AccountContactPersonModel account_contacts_detailsModel = gson.fromJson(jsonObject.getJSONObject("account_contacts").toString(), AccountContactPersonModel.class);
                                        if (account_contacts_detailsModel != null) {
                                            account_contacts_detailsModelList.add(account_contacts_detailsModel);
                                            // The contact is written to the database before the
                                            // presenter is notified, so the presenter can read it
                                            // back. A reply without "account_contacts" only shows
                                            // the toast.
                                            db.addAccountContactPerson(account_contacts_detailsModelList);
                                            getResponse(strRes, flag);

                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.dismissProgressDialog();
                        }
                        // Runs on every path, so the dialog closes whatever the outcome.
                        Utils.dismissProgressDialog();
                    }

                });

            }
        }).start();
    }

}
