/*
 * Sends a sales visit's check-in, purpose lookup, activity click and check-out to the server as
 * JSON POSTs over Volley, then hands each reply to a parser chosen by a flag string, and that
 * parser reports to the presenter or the activity. Each public send method first stores the
 * presenter it was given, builds a body and calls LabelServerCall, which adds the request to a
 * static queue shared by every instance. The parsers call that stored presenter, so it must be set
 * before a reply arrives. Forms are fetched separately through Retrofit in getAllForms, which
 * reports to the presenter stored by an earlier send call.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu;

import com.fenratec.salestrendz.Web.WebAccess;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.forms.formsmodel.FormsData;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitInMenuIMP implements VisitInMenuInterface.impl {

    private VisitInMenuActivity mActivtiy;
    /**
     * Created lazily on the first request and then reused by all instances and screens.
     */
    private static RequestQueue sRequestQueue;
    /**
     * These endpoint paths are relative; LabelServerCall prefixes them with WebAccess.BASE_URL
     * plus "api/".
     */
    String mvisiturl = "user/track/in";
    /**
     * Ends in "?" so sendPurposeVisitdata can append its query parameters straight after it.
     */
    String mpurposeVisit = "setting/label/visitin?";
    String mVisitOut = "user/track/out";
    String mActivityClick = "user/track";
    SharedPreferences mPRefs;
    DatabaseHandler db;
    String user_id, comp_id;
    /**
     * Overwritten by every send method, so each reply goes to the presenter of the most recent
     * call.
     */
    VisitInMenuPresenter visitInMenuPresenter;
    String mvisitType,cust_type_id,USER_TYPE;
    int org_id;
    /**
     * Identity values are read from preferences once here: user and company ids default to "", the
     * user type to "1" and the organisation id to -1.
     */
    public VisitInMenuIMP(VisitInMenuActivity mActivtiy, SharedPreferences mPRefs, DatabaseHandler db, String mvisitType, String cust_type_id) {
        this.mPRefs = mPRefs;
        this.db = db;
        this.mActivtiy = mActivtiy;
        this.mvisitType = mvisitType;
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        this.cust_type_id = cust_type_id;
        USER_TYPE = String.valueOf(mPRefs.getInt("USER_TYPE_ID", 1));
        org_id  = mPRefs.getInt("ORGANISATION_ID",-1);
    }

    @Override
    public void callVisitOutCome(String visitInOutId, String mVisitCat, VisitInMenuPresenter visitInMenuPresenter, String intime, Double latitude, Double longitude,String type,String outDateTime,String otherValue,
                                 int activity_count,int user_has_order,int account_id) {
        this.visitInMenuPresenter = visitInMenuPresenter;
        // Without an id there is no visit to close, so the screen reports the error and finishes
        // instead of sending.
        if (visitInOutId != null && !visitInOutId.isEmpty() && !visitInOutId.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("visitinout_id", visitInOutId);
                jsonObject.put("purpose_of_visit_id", mVisitCat);
                jsonObject.put("visit_intime", intime);
                jsonObject.put("loggedin_user_id", user_id);
                jsonObject.put("comp_id", comp_id);
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
                jsonObject.put("org_id", org_id);

                jsonObject.put("out_datetime",outDateTime);
                jsonObject.put("type",type);

                jsonObject.put("account_id",account_id);
                jsonObject.put("cust_sup_type","Account");

                jsonObject.put("activity_count",activity_count);

                System.out.println("Send to server "+jsonObject);



                // Flag "4" routes the reply to visitOutResponse, which stores the returned visit
                // id and time.
                LabelServerCall(jsonObject.toString(), mVisitOut, "4");


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(mActivtiy, "Something went wrong with visit ! ", Toast.LENGTH_SHORT).show();
            mActivtiy.finish();
        }

    }

    @Override
    public void sendVisitIndata(Double mlatitude,
                                Double mlongitude,
                                int user_has_order,
                                VisitInMenuPresenter visitInMenuPresenter,
                                int leadId,
                                int memberArray,
                                int accountId) {
        this.visitInMenuPresenter = visitInMenuPresenter;

        try {
            JSONObject jsonObject = new JSONObject();
            // These values are read again from the activity's preferences at call time rather than
            // from the fields cached by the constructor.
            jsonObject.put("comp_id", mActivtiy.mPRefs.getString("COMPANY_ID", ""));
            jsonObject.put("user_id", mActivtiy.mPRefs.getString("USER_ID", ""));
            jsonObject.put("latitude", mlatitude);
            jsonObject.put("longitude", mlongitude);


                jsonObject.put("account_id", accountId);

                // The customer id is always 0 here; the visit is identified through account_id
                // together with cust_sup_type "Account".
                jsonObject.put("cust_id", 0);

            jsonObject.put("org_id", mActivtiy.mPRefs.getInt("ORGANISATION_ID", -1));
            jsonObject.put("visit_id", "new");
            jsonObject.put("type", mvisitType);
            jsonObject.put("cust_sup_type","Account");

            // Flag "1" has no case of its own in LabelServerCall, so it falls to the default
            // branch and labelResponseParsing.
            LabelServerCall(jsonObject.toString(), mvisiturl, "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void sendPurposeVisitdata(VisitInMenuPresenter visitInMenuPresenter, String custSupCatId, int user_has_order,int activity_count) {
        this.visitInMenuPresenter = visitInMenuPresenter;
        // Stays empty, so the POST body is "{}" and every parameter travels in the query string.
        JSONObject jsonObject = new JSONObject();


        String cust_sup_type_id = custSupCatId;

        // Example: custSupCatId "5" and comp_id "12" give
        // "setting/label/visitin?cust_sup_type_id=5&comp_id=12", then the lead and type parameters
        // are appended.
        String url = mpurposeVisit + "cust_sup_type_id=" + cust_sup_type_id + "&comp_id=" + comp_id;

        // The lead_id parameter carries the user_has_order argument.
        url += "&lead_id=" + user_has_order;

        url += "&cust_sup_type="+Constants.CUST_SUP_TYPE+"&user_id=" + user_id;

        LabelServerCall(jsonObject.toString(), url, "2");
    }

    @Override
    public void sendActivityClick(VisitInMenuPresenter visitInMenuPresenter, String visitInOutId, String activityId, Double latitude, Double longitude) {
        this.visitInMenuPresenter = visitInMenuPresenter;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("comp_id", mActivtiy.mPRefs.getString("COMPANY_ID", ""));
            jsonObject.put("user_id", mActivtiy.mPRefs.getString("USER_ID", ""));
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("visitinout_id", visitInOutId);
            jsonObject.put("activity_id", activityId);

            System.out.println("Send to serverActitvity Click  " + jsonObject);


            // Flag "3" routes the reply to activityClickResponse.
            LabelServerCall(jsonObject.toString(), mActivityClick, "3");


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads response.result.label into a ModelVisitPurpose and response.result.activites into a
     * list. An empty model or an empty list is kept when a key is absent. Both are passed to the
     * presenter, after an optional geolocation setting is saved. A parse failure shows a toast,
     * and progress is hidden on every path.
     */
    private void getVisitPurpose(String response) {
        mActivtiy.showProgress();
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            Gson gson = builder.create();


            // Parsing happens before the null and empty check, so unparsable text goes straight to
            // the catch block.
            JSONObject uploadjsonobj_after = new JSONObject(response);
            if (response != null && !response.equals("") && uploadjsonobj_after.getBoolean("success")) {
                ModelVisitPurpose modellabellist = new ModelVisitPurpose();

                List<ModelActivity> modelActivities = new ArrayList<>();

                if (uploadjsonobj_after.getJSONObject("response").getJSONObject("result").has("label")) {
                    uploadjsonobj_after.getJSONObject("response").getJSONObject("result").getString("label");
                }

                if (uploadjsonobj_after.getJSONObject("response").getJSONObject("result").has("label") && uploadjsonobj_after.getJSONObject("response").getJSONObject("result") != null) {
                    modellabellist = gson.fromJson(uploadjsonobj_after.getJSONObject("response").getJSONObject("result").getJSONObject("label").toString(), ModelVisitPurpose.class);
                }

                if (uploadjsonobj_after.getJSONObject("response").getJSONObject("result").has("activites")) {

                    // Arrays.asList gives a fixed-size list backed by the array, so the presenter
                    // cannot add or remove items from it.
                    modelActivities = Arrays.asList(gson.fromJson(uploadjsonobj_after.getJSONObject("response").getJSONObject("result").getJSONArray("activites").toString(), ModelActivity[].class));
                }

                // The instanceof test skips a settings value that is not an object. A missing
                // is_geolocation_activity_mandatory key throws and ends in the catch block.
                if(uploadjsonobj_after.has("settings") && uploadjsonobj_after.get("settings") instanceof JSONObject) {
                    // The preference is true only for the string "1", compared without regard to
                    // case; any other value stores false.
                    mPRefs.edit().putBoolean("is_first_GeoLocation", uploadjsonobj_after.getJSONObject("settings").getString("is_geolocation_activity_mandatory") != null
                            && uploadjsonobj_after.getJSONObject("settings").getString("is_geolocation_activity_mandatory").equalsIgnoreCase("1")).apply();
                }


                visitInMenuPresenter.getvisitpurseListener(modellabellist, modelActivities);


            } else {
                Toast.makeText(mActivtiy, "No records found", Toast.LENGTH_SHORT).show();

            }


        } catch (JSONException e) {
            Toast.makeText(mActivtiy, "No label or no activity found", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Runs after both the success and catch paths because the catch block does not return.
        mActivtiy.hideProgress();

    }

    /**
     * On success with response.visit_id, saves Visit_in_id and Visit_in_Time to preferences and
     * tells the presenter to move on. Progress is hidden only on the failure paths.
     */
    private void visitOutResponse(String response) {
        try {
            JSONObject uploadjsonobj_after = new JSONObject(response);

            if (response != null && !response.equals("") && uploadjsonobj_after.getBoolean("success")) {
                if(uploadjsonobj_after.has("response") && uploadjsonobj_after.getJSONObject("response").has("visit_id")) {
                        String visit_id = uploadjsonobj_after.getJSONObject("response").getString("visit_id");
                        // A reply that has a visit_id but no datetime throws here, so nothing is
                        // saved and the catch block shows the error.
                        String datetime = uploadjsonobj_after.getJSONObject("response").getString("datetime");
                        System.out.println("SetVisit IDfeedback " + visit_id);
                        System.out.println("SetVisit datetimefeedback " + datetime);
                        this.mPRefs.edit().putString("Visit_in_id", visit_id).putString("Visit_in_Time", datetime).apply();

                        visitInMenuPresenter.CallNextActivityLisear();
                } else {
                    Toast.makeText(mActivtiy,"Something went wrong",Toast.LENGTH_SHORT).show();
                    mActivtiy.hideProgress();
                }
            } else {
                Toast.makeText(mActivtiy,"Something went wrong",Toast.LENGTH_SHORT).show();
                mActivtiy.hideProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(mActivtiy,"Something went wrong",Toast.LENGTH_SHORT).show();
            mActivtiy.hideProgress();
        }
    }

    /**
     * Maps response.result onto a VisitInmenuModel and copies response.visit_id into both its
     * visitinout_id and its visit_id before handing it to the presenter.
     */
    private void labelResponseParsing(String response) {
        try {
            JSONObject uploadjsonobj_after = new JSONObject(response);

            if (response != null && !response.equals("") && uploadjsonobj_after.getBoolean("success")) {

                GsonBuilder builder = new GsonBuilder();
                builder.setDateFormat("M/d/yy hh:mm a");
                Gson gson = builder.create();

                VisitInmenuModel visitInmenuModel = new VisitInmenuModel();
                visitInmenuModel = gson.fromJson(uploadjsonobj_after.getJSONObject("response").getJSONObject("result").toString(), VisitInmenuModel.class);
                // The visit id comes from the response object, not from the result object that
                // Gson mapped.
                visitInmenuModel.setVisitinout_id(uploadjsonobj_after.getJSONObject("response").getString("visit_id"));
                visitInmenuModel.setVisit_id(uploadjsonobj_after.getJSONObject("response").getString("visit_id"));

                visitInMenuPresenter.getResponseListener(visitInmenuModel);



            } else {
                Toast.makeText(mActivtiy, "No records found", Toast.LENGTH_SHORT).show();
                mActivtiy.hideProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mActivtiy.hideProgress();
        }


    }

    /**
     * Passes only response.result.activity_id on to the presenter; a missing key throws and hides
     * progress in the catch block.
     */
    private void activityClickResponse(String response) {


        try {
            JSONObject uploadjsonobj_after = new JSONObject(response);

            if (response != null && !response.equals("") && uploadjsonobj_after.getBoolean("success")) {

                String activity_id = uploadjsonobj_after.getJSONObject("response").getJSONObject("result").getString("activity_id");
               visitInMenuPresenter.ResponsecallActivityClick(activity_id);

            } else {
                Toast.makeText(mActivtiy, "Something went wrong try again", Toast.LENGTH_SHORT).show();
                mActivtiy.hideProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mActivtiy.hideProgress();
        }


    }


    /**
     * Fetches the forms with a bearer token, sending both the stored organisation id (default 0
     * here) and the org_id argument. It parses the response.result array item by item into
     * ResultBeans for the presenter. Any other status, failure or exception only dismisses the
     * dialog.
     */
    void getAllForms(int org_id) {
        if (mActivtiy == null) {
            return;
        }
        Utils.showProgressDialog(mActivtiy, "");
        ApiService api = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        String companyId = mPRefs.getString("COMPANY_ID", "");
        int organisationId = mPRefs.getInt("ORGANISATION_ID", 0);
        Call<ResponseBody> call = api.getFormsData("Bearer " + token, userId, companyId, String.valueOf(organisationId), org_id + "");
        System.out.println("Form URL " + call.request());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 200 counts as success; any other status, including other 2xx codes, just
                // closes the dialog.
                if (response.code() == 200) {
                    try {
                        System.out.println("Form Respone " + response.toString());
                        Utils.dismissProgressDialog();
                        List<FormsData.ResponseBean.ResultBean> formArrayLists = new ArrayList<>();
                        Gson sGson = new Gson();
                        // The body can be read only once. A null body throws NullPointerException,
                        // which the catch below handles.
                        String jsonString = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            FormsData.ResponseBean.ResultBean pratceData = sGson.fromJson(jsonArray.getJSONObject(i).toString(), FormsData.ResponseBean.ResultBean.class);
                            formArrayLists.add(pratceData);
                        }

                        visitInMenuPresenter.getFormResponse(formArrayLists);
                    } catch (JSONException e) {
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    } catch (IOException e) {
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Always uses POST, even for the purpose lookup whose parameters sit in the URL. Flag "2"
     * routes to getVisitPurpose, "3" to activityClickResponse, "4" to visitOutResponse, and any
     * other flag to labelResponseParsing. On error the activity receives the Volley network
     * response, which is null when no HTTP reply arrived, together with the flag.
     */
    private void LabelServerCall(final String mRequestBody, String Url, final String flag) {
        mActivtiy.showProgress();
        System.out.println("Send to Servre " + WebAccess.BASE_URL + "api/" + Url);
        System.out.println("Send to Paramter "+mRequestBody);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebAccess.BASE_URL + "api/" + Url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.v("LOG_VOLLEY ", response);


                switch (flag) {
                    case "2":
                        // getVisitPurpose also shows and hides progress itself, so this pair wraps
                        // its call.
                        mActivtiy.showProgress();

                        getVisitPurpose(response);
                        mActivtiy.hideProgress();

                        break;
                    case "3":
                        activityClickResponse(response);
                        break;

                    case "4":
                        visitOutResponse(response);
                        break;
                    default:
                        labelResponseParsing(response);

                        break;
                }


            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse errorResponse = error.networkResponse;
                mActivtiy.ServerError(errorResponse, flag);
                Log.e("LOG_VOLLEY", error.toString());
                mActivtiy.hideProgress();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // The token is read when the request is sent, so a token saved after construction
                // is still used.
                headers.put("Authorization", "Bearer " + mPRefs.getString("TOKEN", ""));
                return headers;
            }


            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // Sent as UTF-8 bytes; a null body sends no content.
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                    mActivtiy.hideProgress();
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        stringRequest.setShouldCache(false);
        // With Volley's default of one retry and backoff multiplier 1, the first attempt waits
        // 7000 ms and the retry waits 7000 + 7000 × 1 = 14000 ms. A slow first reply can therefore
        // lead the server to receive the same POST twice.
        int socketTimeout = 7000;

        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        if (sRequestQueue == null) {
            // Uses the application context so the shared queue does not keep a reference to this
            // activity.
            sRequestQueue = Volley.newRequestQueue(mActivtiy.getApplicationContext());
        }
        sRequestQueue.add(stringRequest);
    }

}
