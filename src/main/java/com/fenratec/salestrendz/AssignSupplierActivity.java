/*
 * Shows the supplier accounts stored locally for one account and lets the user map or unmap each
 * one, sending every change to the server as it happens. Tapping a row flips its model's selected
 * flag and posts a one-item mapping, while the Reset and select-all buttons, after a confirmation
 * dialog, change every row locally and post a bulk operation. MainListData is the same list object
 * the adapter holds, so flags set through the adapter show up there. mSelectAccount, keyed by
 * account id, carries choices across the adapter rebuilds that each search query causes. Going
 * back returns the selected supplier ids and names to the caller in the result Intent.
 */
package com.fenratec.salestrendz;

import com.fenratec.salestrendz.Web.WebAccess;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.SupplierModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssignSupplierActivity extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * Read from the "account_id" extra (default 0) before init runs, and sent as "account_id" in
     * every request body.
     */
    int account_id;
    private DatabaseHandler db;
    private SharedPreferences mPRefs;
    /**
     * Replaced in init by the caller's "map" extra; setAdapter reads its "ids" entry, and
     * onBackPressed writes "count" and "ids" back into it.
     */
    private HashMap<String, String> map_supplier = new HashMap<>();
    private SelectionAdapter adapter;
    /**
     * Keyed by getAccount_id() with SupplierModel values; it outlives each SelectionAdapter, so a
     * new adapter built after a search restores the selection of rows with matching account ids.
     */
    Map<Object, Object> mSelectAccount = new HashMap<>();
    ListView listview;
    String comp_id;
    private int org_id;
    boolean isReset = false;
    boolean isSelectAll = false;
    /**
     * Filled with selected names in onBackPressed; setData hands this list and ids to
     * UpdateSalesman, which only logs them.
     */
    ArrayList<String> ids_name = new ArrayList<>();
    ArrayList<Integer> ids = new ArrayList<>();
    List<SupplierModel> SelectListSupplier = new ArrayList<>();
    /**
     * Reloaded from the database on start and on each search change, then wrapped by the adapter
     * without a copy.
     */
    List<SupplierModel> MainListData;

    /**
     * Loops over MainListData's size but reads adapter.getModels(), which works because both refer
     * to the same list; if models with sup ids 4 and 9 are selected, "count" becomes "2" and "ids"
     * becomes "[4, 9]".
     */
    @Override
    public void onBackPressed() {
        Utils.showProgressDialog(AssignSupplierActivity.this, "");
        if (MainListData != null) {
            for (int i = 0; i < MainListData.size(); i++) {
                JSONObject jObjRecord = new JSONObject();
                if (adapter.getModels().get(i).isSelected()) {
                    ids.add(adapter.getModels().get(i).getSup_id());
                    ids_name.add(adapter.getModels().get(i).getSup_name());
                }
            }
        }
        map_supplier.put("count", String.valueOf(ids.size()));
        // List.toString gives the bracketed, comma-and-space form that setAdapter strips back into
        // plain ids when the screen is opened again.
        map_supplier.put("ids", ids.toString());

        Intent returnIntent = new Intent();
        returnIntent.putExtra("map", map_supplier);
        returnIntent.putIntegerArrayListExtra("ids_supplier", ids);
        returnIntent.putStringArrayListExtra("ids_supplier_name", ids_name);
        Utils.dismissProgressDialog();
        // The result is set before super.onBackPressed finishes the activity, because a result set
        // after finishing is not delivered to the caller.
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
        this.finish();
    }

    public void setDataBackPress() {

    }

    /**
     * Type 1 resets and any other type selects all; on Yes the local flags change through the
     * adapter first, then the matching bulk operation is posted, and No only closes the dialog.
     */
    private void showPopView(String msg, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AssignSupplierActivity.this);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (type == 1) {
                            if (adapter != null) {
                                adapter.setReset();
                            }
                            submitData(true);
                        } else {
                            if (adapter != null) {
                                adapter.setSelectAll();
                            }
                            submitData(false);
                        }
                        dialog.cancel();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Posts the mapping for the single tapped row: its account id as sup_account_id and its
     * current flag as the string "true" or "false"; the caller flips the flag first, so tapping an
     * unselected row with account id 15 sends status "true" for 15.
     */
    private void setData(SupplierModel item) {
        try {
            JSONObject jObj = new JSONObject();

            JSONArray jArrayData = new JSONArray();
            JSONObject jArrayDatajson = new JSONObject();
            jArrayDatajson.put("sup_account_id", item.getAccount_id());
            jArrayDatajson.put("status", item.isSelected() ? "true" : "false");
            jArrayData.put(jArrayDatajson);

            jObj.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
            jObj.put("account_id", account_id);
            jObj.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
            // An "account_type" extra equal to "customer", ignoring case, maps suppliers to a
            // customer account; a missing or other value maps them to a supplier account.
            if(getIntent().getStringExtra("account_type")!=null && getIntent().getStringExtra("account_type").equalsIgnoreCase("customer")) {
                jObj.put("map_type", "supplier_account_to_customer_account");
            }else {
                jObj.put("map_type", "supplier_account_to_supplier_account");
            }
            jObj.put("cust_sup_list", jArrayData);
            UpdateSalesman(jObj.toString(), "v4/accounts/mapping/add", ids, ids_name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk variant of setData: select_operation names the operation ("reset_all" or "select_all"),
     * and the list always holds one entry with id 0 and status "false". The local ids lists stay
     * empty and are only logged.
     */
    private void submitData(boolean isReset) {

        try {
            ArrayList<String> ids_name = new ArrayList<>();
            ArrayList<Integer> ids = new ArrayList<>();
            JSONObject jObj = new JSONObject();

            JSONArray jArrayData = new JSONArray();
            List<SupplierModel> list = adapter.getModels();

            JSONObject jArrayDatajson = new JSONObject();

            if (isReset) {
                jObj.put("select_operation", "reset_all");
            } else {
                jObj.put("select_operation", "select_all");
            }
            jArrayDatajson.put("sup_account_id", 0);
            jArrayDatajson.put("status", "false");
            jArrayData.put(jArrayDatajson);

            jObj.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
            jObj.put("account_id", account_id);
            jObj.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
            if(getIntent().getStringExtra("account_type")!=null && getIntent().getStringExtra("account_type").equalsIgnoreCase("customer")) {
                jObj.put("map_type", "supplier_account_to_customer_account");
            }else {
                jObj.put("map_type", "supplier_account_to_supplier_account");
            }
            jObj.put("cust_sup_list", jArrayData);


            UpdateSalesman(jObj.toString(), "v4/accounts/mapping/add", ids, ids_name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the card view and shows the filter bar, then reads account_id before init, since
     * init's first database query uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.db = DatabaseHandler.getInstance(this.getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        setContentView(R.layout.activity_assign_supplier);
        findViewById(R.id.linear_cardView).setVisibility(View.GONE);
        findViewById(R.id.linear_Filter).setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        account_id = intent.getIntExtra("account_id", 0);
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // The field defaults to 1, but init reads ORGANISATION_ID again into a local with default
        // -1, and that local is what every database query uses.
        org_id = mPRefs.getInt("ORGANISATION_ID", 1);
        init();
    }


    /**
     * Its local mPRefs, org_id and comp_id shadow the fields and are captured by the search
     * listener below.
     */
    void init() {

        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        final int org_id = mPRefs.getInt("ORGANISATION_ID", -1);
        final String comp_id = mPRefs.getString("COMPANY_ID", "");
        listview = findViewById(R.id.listview);
        ImageButton img_btn = findViewById(R.id.btn_back);
        TextView txt_subtitle = findViewById(R.id.txt_subtitle);
        TextView txt_title = findViewById(R.id.txt_title);
        FloatingActionButton assign_btn = findViewById(R.id.done_button);
        TextView iv_icon = findViewById(R.id.iv_icon);

        txt_title.setVisibility(View.GONE);
        txt_subtitle.setText("Assign " + mPRefs.getString("lbl_Supplier", "Supplier"));
        iv_icon.setText("Reset");
        findViewById(R.id.linear_Filter).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.iv_icon)).setText("Reset");
        // The title's right button shows the search bar when it is hidden and hides it when it is
        // shown.
        View btn_right_title = findViewById(R.id.btn_right_title);
        btn_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (findViewById(R.id.ll_searchview).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.ll_searchview).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_searchview).setVisibility(View.VISIBLE);
                }
            }
        });

        SearchView searchView = findViewById(R.id.searchView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change queries the database again, using the text as a filter or no
                // filter when it is empty, and rebuilds the adapter; mSelectAccount then restores
                // choices made before the search.
                if (newText != null && !newText.isEmpty()) {
                    MainListData = db.getAccountAssignLists(org_id, comp_id, account_id, "", newText);
                    setAdapter();
                } else {
                    MainListData = db.getAccountAssignLists(org_id, comp_id, account_id, "", "");
                    setAdapter();
                }
                return false;
            }
        });
        img_btn.setOnClickListener(this);
        assign_btn.setOnClickListener(this);
        iv_icon.setOnClickListener(this);
        // setAdapter calls replaceAll on this map's "ids" value, so the caller's map needs that
        // entry.
        map_supplier = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        MainListData = db.getAccountAssignLists(org_id, comp_id, account_id, "", "");
        setAdapter();


    }

    /**
     * Preselects rows whose sup_id appears in map_supplier's "ids": "[3, 7]" is stripped of
     * brackets and spaces to "3,7" and split into "3" and "7". With a non-empty "cust_sup_id"
     * extra of "7", row 7 is selected and row 3 cleared; without it both are selected. Rows not
     * listed keep the flags loaded from the database.
     */
    public void setAdapter() {
        for (int i = 0; i < MainListData.size(); i++) {
            if (Arrays.asList(map_supplier.get("ids").replaceAll("[\\[\\]\\s]", "").split(",")).contains(String.valueOf(MainListData.get(i).getSup_id()))) {
                if (getIntent().getStringExtra("cust_sup_id") != null && !getIntent().getStringExtra("cust_sup_id").isEmpty()) {
                    if (Integer.valueOf(getIntent().getStringExtra("cust_sup_id")) == MainListData.get(i).getSup_id()) {
                        MainListData.get(i).setSelected(true);
                    } else
                        MainListData.get(i).setSelected(false);
                } else
                    MainListData.get(i).setSelected(true);
            }
        }
        // The adapter's constructor applies mSelectAccount after this preselection, so choices
        // recorded earlier override the extras.
        adapter = new SelectionAdapter(getApplicationContext(), MainListData);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listview.setEmptyView(findViewById(R.id.ll_empty));
    }

    /**
     * Back follows the same path as the system back key; the "Reset" text asks with type 1 and the
     * floating button asks with type 2 to select all.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
        if (v.getId() == R.id.iv_icon) {
            showPopView("Do you want to reset?", 1);
        }
        if (v.getId() == R.id.done_button) {
            showPopView("Do you want to select all?", 2);
        }
    }


    /**
     * Holds the caller's list without copying, so getModels returns the live models; the
     * constructor copies the selected flag from mSelectAccount onto any model whose account id is
     * present there.
     */
    private class SelectionAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        List<SupplierModel> packageList;

        SelectionAdapter(Context context, List<SupplierModel> packages) {
            for (SupplierModel supplierModel : packages) {
                if (mSelectAccount.containsKey(supplierModel.getAccount_id()))
                    supplierModel.setSelected(((SupplierModel) mSelectAccount.get(supplierModel.getAccount_id())).isSelected());
            }

            packageList = packages;
            mInflater = LayoutInflater.from(context);
        }

        public List<SupplierModel> getModels() {
            return packageList;
        }

        /**
         * Clears every flag and drops each row's entry from mSelectAccount so a later rebuild does
         * not restore it.
         */
        public void setReset() {
            for (SupplierModel supplierModel : packageList) {
                supplierModel.setSelected(false);
                mSelectAccount.remove(supplierModel.getAccount_id());
            }
            isReset = true;
            isSelectAll = false;
            notifyDataSetChanged();
        }

        /**
         * Selects every row and records each in mSelectAccount, so the selection survives a later
         * search rebuild.
         */
        public void setSelectAll() {
            for (SupplierModel supplierModel : packageList) {
                supplierModel.setSelected(true);
                mSelectAccount.put(supplierModel.getAccount_id(), supplierModel);

            }
            isSelectAll = true;
            isReset = false;
            notifyDataSetChanged();
        }

        public int getCount() {
            return packageList.size();
        }

        public SupplierModel getItem(int position) {
            return packageList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row's ViewHolder when the view is recycled, then binds the name and checkbox
         * from the model and makes mSelectAccount match the bound state, so scrolling a row into
         * view also records its selection.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.rowview_assign_supplier, parent, false);
                holder.txt_title = convertView.findViewById(R.id.textView1);
                holder.ck1 = convertView.findViewById(R.id.checkBox1);

                convertView.setTag(holder);
            } else {
                // reuse the holder of the recycled row
                holder = (ViewHolder) convertView.getTag();
                // Dropping any old checked-change listener before setChecked below keeps the
                // rebind from being reported as a user change.
                holder.ck1.setOnCheckedChangeListener(null);
            }

            // A position past the list's end returns the row without binding it.
            if (packageList.size() > position) {
                final SupplierModel map = packageList.get(position);

                holder.txt_title.setText(map.getSup_name());
                holder.ck1.setChecked(map.isSelected());
                if (holder.ck1.isChecked()) {
                    mSelectAccount.put(map.getAccount_id(), map);
                } else {
                    mSelectAccount.remove(map.getAccount_id());
                }
                // The handler flips the model's flag but does not redraw the checkbox; it shows
                // the new state on the next bind, for example when UpdateSalesman calls
                // notifyDataSetChanged after a successful reply, and that bind also resyncs
                // mSelectAccount.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        map.setSelected(!map.isSelected());
                        if (holder.ck1.isChecked()) {
                            mSelectAccount.put(map.getAccount_id(), map);
                        } else {
                            mSelectAccount.remove(map.getAccount_id());
                        }
                        setData(map);
                        isReset = false;
                    }
                });
            }

            return convertView;
        }


    }

    private class ViewHolder {
        TextView txt_title;
        CheckBox ck1;
    }

    /**
     * Posts the JSON string to WebAccess.BASE_URL + "api/" + url with a bearer token from
     * preferences, keeping a progress dialog up until the reply. A reply with "status" true
     * enqueues a Service_Syc job flagged with user_type and redraws the list; ids and ids_name are
     * only logged.
     */
    private void UpdateSalesman(final String jObj, String url, final ArrayList<Integer> ids, final ArrayList<String> ids_name) {
        Utils.showProgressDialog(AssignSupplierActivity.this, "");
        Log.e("Sent to server ", url);
        Log.e("Sent to server ", jObj);
        Log.e("Sent to server ", "" + ids);
        Log.e("Sent to server ", "" + ids_name);
        StringRequest eventsRequest = new StringRequest(Request.Method.POST, WebAccess.BASE_URL + "api/" + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.v("LOG_VOLLEY ", response);
                        Log.v("LOG_VOLLEY", jObj);

                        if (response != null) {
                            try {
                                // convert value to json object
                                JSONObject jObj = new JSONObject(response);
                                Utils.dismissProgressDialog();
                                // The server's "message" is shown whatever the status; a reply
                                // without it throws JSONException, which the catch below handles.
                                Toast.makeText(getApplicationContext(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                                if (jObj.has("status") && jObj.getBoolean("status")) {
                                    Intent ServiceIntent = new Intent(MyApplication.getApplicatonctx(), Service_Syc.class);
                                    ServiceIntent.putExtra("user_type", true);
                                    Service_Syc.enqueueWork(MyApplication.getApplicatonctx(), ServiceIntent);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.dismissProgressDialog();
                            }
                            Utils.dismissProgressDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(AssignSupplierActivity.this, "Somethings went wrong try again", Toast.LENGTH_SHORT).show();
                        Utils.dismissProgressDialog();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + mPRefs.getString("TOKEN", ""));
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // The body is the UTF-8 bytes of the JSON string, matching the content type
                    // given below.
                    return jObj == null ? null : jObj.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", jObj, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        eventsRequest.setShouldCache(false);
        // 200000 ms timeout with 0 retries, so a post that fails or times out goes straight to the
        // error listener with no second attempt.
        int socketTimeout = 200000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        eventsRequest.setRetryPolicy(policy);
        // Builds a fresh request queue for each call instead of sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(eventsRequest);

    }
}
