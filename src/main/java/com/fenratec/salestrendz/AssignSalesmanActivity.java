/*
 * Lets the user pick salesmen for one account. The list holds users of the current organisation
 * read from the local database with the "active" argument. Users whose ids are in the optional
 * "map" extra start checked. Done builds a JSON body listing every shown user with a true or false
 * status and posts it to the accounts mapping endpoint through Volley. Only when the server
 * replies with status true does the activity queue a Service_Syc job and return the checked ids,
 * names and updated map. updatesalesman sends a given JSON object through the Retrofit ApiService
 * and only shows the server message.
 */
package com.fenratec.salestrendz;

import com.fenratec.salestrendz.Web.WebAccess;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.UserModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class AssignSalesmanActivity extends
        AppCompatActivity implements View.OnClickListener {

    private DatabaseHandler db;
    private SelectionAdapter adapter;
    private SharedPreferences mPRefs;
    private HashMap<String, String> map_salesman = new HashMap<String, String>();
    private int org_id;
    /**
     * Read from the same "ORGANISATION_ID" preference as org_id but with -1 as its fallback. This
     * value filters the salesman query.
     */
    private int organization_id;
    Gson gson = new Gson();
    /**
     * The account whose salesmen are being mapped, taken from the launching intent. It is 0 when
     * the extra is missing and is sent as "account_id".
     */
    int account_id;
    ApiService dataService;
    private String authtokenS;
    String comp_id;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Preferences are loaded before setContentView because init relies on this organisation
        // id.
        organization_id = mPRefs.getInt("ORGANISATION_ID", -1);
        setContentView(R.layout.activity_assign_salesman);

        View midleLayout = findViewById(R.id.linear_cardView);
        View topLayout = findViewById(R.id.linear_Filter);

        // This screen hides the card section and shows the filter header.
        midleLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);

        account_id = getIntent().getIntExtra("account_id", 0);
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 1);
        authtokenS = "Bearer " + mPRefs.getString("TOKEN", "");

        // Builds the Retrofit service that updatesalesman uses.
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        init();
    }

    @SuppressLint("SetTextI18n")
    void init() {

        ListView listview = (ListView) findViewById(R.id.listview);
        ImageButton mbtn_back = (ImageButton) findViewById(R.id.btn_back);
        TextView Sub_Title = (TextView) findViewById(R.id.txt_subtitle);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        TextView done_Text = findViewById(R.id.iv_icon);

        txt_title.setVisibility(View.GONE);
        Sub_Title.setText("Assign Salesman");
        done_Text.setText("Done");
        mbtn_back.setOnClickListener(this);
        done_Text.setOnClickListener(this);

        map_salesman = (HashMap<String, String>) getIntent().getSerializableExtra("map");

        // Loads the organisation's users for the list, passing "" and "active" as the first two
        // arguments.
        List<UserModel> salesMan = db.getSalesMan("", "active", organization_id);
        // The map is optional here. When present it must hold "ids" in the text form, such as "[5,
        // 9]", and each user id is matched against its whole entries.
        if (map_salesman != null) {

           // For example, "[5, 9]" loses its brackets and whitespace to become ",5,9,". User 5
           // matches ",5," while user 59 does not.
           String selectedIds = "," + map_salesman.get("ids").replaceAll("[\\[\\]\\s]", "") + ",";
           for(int i=0; i<salesMan.size(); i++){
               if (selectedIds.contains("," + salesMan.get(i).getUser_id() + ",")){
                   salesMan.get(i).setSelected(true);
                }
           }
        }
        // The adapter shares the flagged list, so the rows open with the pre-selection.
        adapter = new SelectionAdapter(getApplicationContext(), salesMan);
        listview.setAdapter(adapter);
        listview.setEmptyView(findViewById(R.id.ll_empty));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // Back leaves through onBackPressed and sets no result here.
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }

        if (view.getId() == R.id.iv_icon) {
            // Checked ids and first names are collected in list order and become the parallel
            // result lists.
            ArrayList<Integer> ids = new ArrayList<Integer>();
            ArrayList<String> ids_name = new ArrayList<String>();

            try {
                JSONObject jsondata = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                List<UserModel> salesman = adapter.getModels();
                // Every listed salesman is sent with its selection state
                for (int i = 0; i < salesman.size(); i++) {

                    // Unchecked users are sent too, so the server receives the full state. With
                    // three users and only the second checked, the statuses are "false", "true",
                    // "false".
                    if (salesman.get(i).isSelected()) {
                        ids.add(salesman.get(i).getUser_id());
                        ids_name.add(salesman.get(i).getUser_fname());
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_id", salesman.get(i).getUser_id());
                    // The status goes out as the strings "true" and "false", not as JSON booleans.
                    jsonObject.put("status", salesman.get(i).isSelected() ? "true" : "false");
                    jsonArray.put(jsonObject);
                }
                jsondata.put("users", jsonArray);
                jsondata.put("comp_id", comp_id);
                // The body also carries the company from preferences, the intent's account id, the
                // logged-in user id ("" when unset) and the mapping kind "accounts_to_user".
                jsondata.put("account_id", account_id);
                jsondata.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
                jsondata.put("map_type", "accounts_to_user");


                // Nothing returns to the caller here. Setting the result and finishing happen only
                // inside the response handler, after the server accepts the change.
                UpdateSalesman(jsondata.toString(), "v4/accounts/mapping/add", ids, ids_name);

            } catch (JSONException e) {
            }
        }
    }

    /**
     * Posts the JSON body to BASE_URL + "api/" + end_point with a progress dialog showing. The ids
     * and names passed in are only used to build the result after a successful reply.
     */
    private void UpdateSalesman(String mRequestBody, String end_point, ArrayList<Integer> ids, ArrayList<String> ids_name) {
        Utils.showProgressDialog(this, "");
        String URL = WebAccess.BASE_URL + "api/" + end_point;
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.v("LOG_VOLLEY", response);


                if (response != null) {
                    try {
                        Utils.dismissProgressDialog();
                        JSONObject jsonObject = new JSONObject(response);
                        Utils.dismissProgressDialog();
                        // The server's "message" is shown before the status is checked, so it
                        // appears on both success and rejection. If the key is missing, the
                        // JSONException handler dismisses the dialog and the screen stays open.
                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        // A false or missing status leaves the activity open with the current
                        // selection, so the user can retry.
                        if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                            // Queues Service_Syc work with "user_type" set to true, through the
                            // application context, before the screen finishes.
                            Intent mIntent = new Intent(MyApplication.getApplicatonctx(), Service_Syc.class);
                            mIntent.putExtra("user_type", true);
                            Service_Syc.enqueueWork(MyApplication.getApplicatonctx(), mIntent);

                            // The caller may launch without a map, so one is created here before
                            // "count" and "ids" are written.
                            if (map_salesman == null) {
                                map_salesman = new HashMap<String, String>();
                            }
                            map_salesman.put("count", String.valueOf(ids.size()));
                            // The ids are stored as the list text, for example "[5, 9]", the form
                            // init parses on the next launch.
                            map_salesman.put("ids", ids.toString());
                            Intent intent = new Intent();
                            intent.putExtra("map", map_salesman);
                            // The result keys are "ids" and "ids_name", which differ from those of
                            // the other assign screens.
                            intent.putIntegerArrayListExtra("ids", ids);
                            intent.putStringArrayListExtra("ids_name", ids_name);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        Utils.dismissProgressDialog();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error shows a toast and dismisses the dialog. The selection
                // stays in place for another try.
                Toast.makeText(AssignSalesmanActivity.this, "Somethings went wrong try again", Toast.LENGTH_SHORT).show();
                Utils.dismissProgressDialog();
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", "Bearer " + mPRefs.getString("TOKEN", ""));
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // Encodes the body as UTF-8, or sends no body when the string is null.
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        mStringRequest.setShouldCache(false);
        // Sets a 10,000 ms timeout with zero retries, so a slow POST reaches the error listener
        // once instead of being sent again.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(1000 * 10, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call creates a new Volley request queue bound to this activity.
        Volley.newRequestQueue(this).add(mStringRequest);
    }

    /**
     * Sends the object through Retrofit only when Utils.isOnline reports a connection; otherwise
     * it shows the no-internet dialog. This path sets no result and does not finish.
     */
    public void updatesalesman(JSONObject object) {

        if (Utils.isOnline(this)) {
            Utils.showProgressDialog(this, "");
            Call<ResponseBody> call = dataService.getupdateUserMapping("Bearer " + mPRefs.getString("TOKEN", ""), "application/json", object);
            Log.e("AccountListReq ", "" + call.request());
            Log.e("Body ", "" + object);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {

                    // The dialog is dismissed as soon as any HTTP response arrives, before the
                    // status code is examined.
                    Utils.dismissProgressDialog();
                    Log.e("message", "" + call.request().toString());

                    // Only a 200 reply is read. Other codes and transport failures are just
                    // logged.
                    if (response.code() == 200) {
                        try {

                            // The response body can be read as a string only once, so it is kept
                            // in responseData.
                            String responseData = response.body().string();
                            if (!TextUtils.isEmpty(responseData)) {
                                Log.e("responseData", responseData);
                                JSONObject jsonObject = new JSONObject(responseData);

                                // The message appears only when the server returns status true. A
                                // rejection passes silently.
                                if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                                    Toast.makeText(AssignSalesmanActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException json) {
                            json.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                }
            });

        } else {
            Utils.showDialog(this, getString(R.string.no_internet));
        }
    }

    /**
     * Caches a row's name view and checkbox in the row's tag.
     */
    private class ViewHolder {
        TextView txt_title;
        CheckBox ck1;
    }

    private class SelectionAdapter extends BaseAdapter {
        List<UserModel> packageList;
        LayoutInflater mInflater;

        SelectionAdapter(Context context, List<UserModel> produceModels) {
            this.packageList = produceModels;
            mInflater = LayoutInflater.from(context);
        }

        public List<UserModel> getModels() {
            return packageList;
        }

        @Override
        public int getCount() {
            return packageList.size();
        }

        @Override
        public UserModel getItem(int position) {
            return packageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.rowview_assign_salesman, parent, false);
                holder.txt_title = (TextView) convertView.findViewById(R.id.textView1);
                holder.ck1 = (CheckBox) convertView.findViewById(R.id.checkBox1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // Clears any checked-change listener on the reused row, so the setChecked below
                // triggers nothing for another user's model.
                holder.ck1.setOnCheckedChangeListener(null);
            }
            final UserModel model = packageList.get(position);

            // Keeping the checkbox non-focusable lets the row's own click listener receive taps.
            holder.ck1.setFocusable(false);
            holder.txt_title.setText(model.getUser_fname());
            holder.ck1.setChecked(model.isSelected());

            // Any row tap flips the user's flag. The redraw then sets the checkbox from that flag,
            // which the Done handler reads.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.setSelected(!model.isSelected());
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
