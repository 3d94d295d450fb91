/*
 * Lists the customer types that the current organisation has no access to yet, and lets the user
 * tick several and link them. loadUnassignCustomerList fetches the organisation lists on a
 * background thread. It keeps the "not_access" types of the organisation whose id matches the
 * saved ORGANISATION_ID, drops ids passed in the "ids_cust_type" extra, and removes duplicate ids
 * before building customAdapter. The search box narrows the adapter's visible list through filter,
 * while the adapter keeps a full copy in arraylist. Done collects the ticked rows from that copy
 * and sends one pricelist/link request per type through linkPriceList.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.OrganizationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerTypeActivity extends AppCompatActivity implements View.OnClickListener {
    ImageButton img_btn;
    customAdapter adapter;
    private int selected_sup_type_id = 0;
    private int selected_cust_type_id = 0;
    private ListView listview;
    private TextView txttitle;
    private TextView txtsubtitle;
    private SearchView searchView;
    /**
     * Filled on the worker thread, then replaced on the UI thread by its de-duplicated copy, which
     * the adapter then shares by reference.
     */
    List<OrganizationModel> priceListModels;
    String user_id, comp_id;
    int org_id;
    private SharedPreferences mPRefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer_type);
        init();
    }

    void init() {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        TextView txt_subtitle, txt_main_title, txt_left_title, iv_icon;
        txt_subtitle = (TextView) findViewById(R.id.txt_subtitle);
        txt_main_title = (TextView) findViewById(R.id.txt_main_title);
        txt_left_title = (TextView) findViewById(R.id.txt_left_title);
        img_btn = (ImageButton) findViewById(R.id.iv_arrow);
        img_btn.setVisibility(View.GONE);
        txt_left_title.setText("Cancel");

        txt_left_title.setOnClickListener(this);
        iv_icon = findViewById(R.id.iv_icon);
        txt_subtitle.setVisibility(View.GONE);
        // The title uses the "lbl_Customer" label from preferences, with "Customer" as default,
        // giving for example "Add Customer Type List".
        txt_main_title.setText("Add " + mPRefs.getString("lbl_Customer","Customer") + " Type List");
        iv_icon.setText("Done");
        iv_icon.setOnClickListener(this);

        listview = findViewById(R.id.listview);
        txtsubtitle = findViewById(R.id.txt_sub_title);
        txttitle = findViewById(R.id.txt_title);
        searchView = findViewById(R.id.searchView);

        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        int usert_type_id = mPRefs.getInt("USER_TYPE_ID", 1);
        // The subtitle name falls back in order: ORGANISATION_NAME, else USER_FNAME, else
        // Utils.getUser with the user type id, which defaults to 1.
        String comp_name = mPRefs.getString("ORGANISATION_NAME", mPRefs.getString("USER_FNAME", Utils.getUser(usert_type_id)));
        txtsubtitle.setText("Available In " + comp_name);

        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        searchView.setOnClickListener(this);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter stays null until the fetch finishes, so typing before then filters
                // nothing.
                if (adapter != null) {
                    adapter.filter(newText.toString().trim());
                }
                listview.invalidate();
                return false;
            }
        });


        // Only one of the two extras is read, and selected_sup_type_id takes priority when both
        // are present.
        if (getIntent().hasExtra("selected_sup_type_id")) {
            selected_sup_type_id = getIntent().getIntExtra("selected_sup_type_id", 0);
        } else if (getIntent().hasExtra("selected_cust_type_id")) {
            selected_cust_type_id = getIntent().getIntExtra("selected_cust_type_id", 0);
            Toast.makeText(this, "id:" + selected_cust_type_id, Toast.LENGTH_SHORT).show();
        }

        this.priceListModels = new ArrayList<>();

        loadUnassignCustomerList();

    }

    /**
     * Sends a GET request with the user and company ids in the query string. When "success" is
     * true, it walks response.result and takes types only from the organisation whose id matches
     * this screen's org_id. When "success" is false, the list stays empty but the UI step still
     * runs, so the empty view shows. On a null reply or a JSON error, no adapter is ever set.
     */
    void loadUnassignCustomerList() {
        Utils.showProgressDialog(this,"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.executeGetRequest("organisation/lists?logged_in_userid=" + user_id + "&comp_id=" + comp_id, mPRefs.getString("TOKEN", ""));
                if (strRes != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(strRes);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            JSONObject jsonObject_Response = jsonObject.getJSONObject("response");
                            JSONArray jsonArray_result = jsonObject_Response.getJSONArray("result");
                            for (int i = 0; i < jsonArray_result.length(); i++) {
                                JSONObject jsonObject_org = jsonArray_result.getJSONObject(i);
                                int org_id = jsonObject_org.getInt("org_id");

                                // The local org_id shadows the field, so the field is named
                                // through the outer instance.
                                if (org_id == AddCustomerTypeActivity.this.org_id) {
                                    JSONArray cust_type_list = jsonObject_org.getJSONObject("cust_type_list").getJSONArray("not_access");

                                    // The extra may be absent, in which case it is null and no
                                    // type is skipped.
                                    ArrayList<Integer> ids_cust_type = getIntent().getIntegerArrayListExtra("ids_cust_type");

                                    for (int j = 0; j < cust_type_list.length(); j++) {
                                        JSONObject jsonObject_roles = cust_type_list.getJSONObject(j);
                                        OrganizationModel priceListModel1 = new OrganizationModel();
                                        priceListModel1.setUser_fname(jsonObject_roles.getString("cust_type_name"));
                                        priceListModel1.setUser_id(jsonObject_roles.getInt("cust_type_id"));
                                        // Each type is added first and removed again if its id
                                        // appears in the extra; for example, not_access ids 3, 5
                                        // and 7 with the extra [5] leave 3 and 7.
                                        priceListModels.add(priceListModel1);
                                        // skip types the caller already has
                                        if (ids_cust_type != null && ids_cust_type.size() > 0) {
                                            for (int k = 0; k < ids_cust_type.size(); k++) {
                                                if (jsonObject_roles.getInt("cust_type_id") == ids_cust_type.get(k)) {
                                                    priceListModels.remove(priceListModel1);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        AddCustomerTypeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.dismissProgressDialog();
                                // Duplicates are removed before the count and the adapter are
                                // built, so a type the server lists twice shows once.
                                priceListModels = clearListFromDuplicate(priceListModels);
                                // The count label reads "1 Master" and "2 Masters", and an empty
                                // list gives "0 Master".
                                txttitle.setText(String.valueOf(priceListModels.size()).concat(priceListModels.size() > 1 ? " Masters" : " Master"));
                                adapter = new customAdapter(getApplicationContext(), priceListModels);
                                listview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // ll_empty shows whenever the adapter count is zero, including
                                // while a search matches nothing.
                                listview.setEmptyView(findViewById(R.id.ll_empty));
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.dismissProgressDialog();
                    }
                } else {
                    Utils.dismissProgressDialog();
                }

            }
        }).start();
    }

    //remove duplicate values from masters list
    private List<OrganizationModel> clearListFromDuplicate(List<OrganizationModel> duplicateList) {
        // The map is keyed by the id as text and keeps first-insertion order, but put replaces the
        // value, so a repeated id keeps the last model at the first one's position; for example,
        // [A(3), B(5), C(3)] becomes [C, B].
        Map<String, OrganizationModel> clearList = new LinkedHashMap<String, OrganizationModel>();

        for (int i = 0; i < duplicateList.size(); i++) {
            clearList.put(String.valueOf(duplicateList.get(i).getUser_id()), duplicateList.get(i));
        }
        return new ArrayList<OrganizationModel>(clearList.values());
    }

    @Override
    public void onClick(View view) {
        // An empty base map; each ticked type gets its own copy, so linkPriceList's additions
        // never mix between requests.
        Map<String, String> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_icon: {

                // Done does nothing until the list has loaded.
                if (adapter == null)
                    break;
                ArrayList<String> ids = new ArrayList<String>();
                // This is the adapter's full list, so checked rows hidden by a search are
                // collected too.
                List<OrganizationModel> models = adapter.arraylist;
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).isCkbSelected()) {
                        ids.add(String.valueOf(models.get(i).getUser_id()));
                    }
                }

                if (ids.size() == 0) {
                    Toast.makeText(this, "Please Select item!", Toast.LENGTH_SHORT).show();
                } else {
                    // The server links one type a request, so each checked type is sent in a map
                    // of its own.
                    for (String id : ids) {
                        Map<String, String> typeParams = new HashMap<>(params);
                        typeParams.put("cust_type_id", id);
                        linkPriceList(typeParams, org_id, user_id, comp_id, mPRefs.getString("TOKEN", ""));
                    }
                }

            }
            break;

            case R.id.searchView: {
                // Tapping the collapsed search box opens it for typing.
                searchView.setIconified(false);
            }
            break;

            case R.id.txt_left_title: {
                onBackPressed();
            }
            break;
        }
    }

    /**
     * Puts org_id, logged_in_userid and comp_id into the caller's map, then posts it to
     * pricelist/link on a background thread. On "success" it toasts the server's message and calls
     * onBackPressed on the UI thread. A false "success" shows nothing, and a null reply only
     * dismisses the dialog. With several ticked types, each call opens a progress dialog and each
     * successful reply calls onBackPressed.
     */
    void linkPriceList(Map<String, String> params, int org_id, String logged_in_userid, String comp_id, String securityKey) {
        Utils.showProgressDialog(this,"");
        params.put("org_id", String.valueOf(org_id));
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.executePostRequest("pricelist/link", params, securityKey);
                if (strRes != null) {
                    Utils.dismissProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(strRes);
                        boolean status = jsonObject.getBoolean("success");
                        JSONObject jsonObject_Response = jsonObject.getJSONObject("response");
                        String message = jsonObject_Response.getString("message");

                        if (status) {
                            AddCustomerTypeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Toast.makeText(AddCustomerTypeActivity.this, message, Toast.LENGTH_SHORT).show();
                                    onBackPressed();

                                }
                            });

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Utils.dismissProgressDialog();
                }
            }
        }).start();

    }

    /**
     * priceListModels is the visible, possibly filtered list, and arraylist is the full snapshot
     * taken when the adapter is built.
     */
    class customAdapter extends BaseAdapter {
        Context context;
        List<OrganizationModel> priceListModels;
        ArrayList<OrganizationModel> arraylist;

        public List<OrganizationModel> getModels() {
            return priceListModels;
        }

        /**
         * The list is held by reference, so filtering also changes the activity's priceListModels.
         */
        public customAdapter(Context context, List<OrganizationModel> priceListModels) {
            super();
            this.context = context;
            this.priceListModels = priceListModels;
            arraylist = new ArrayList<>();
            arraylist.addAll(this.priceListModels);
        }


        @Override
        public int getCount() {
            return priceListModels.size();
        }

        @Override
        public Object getItem(int position) {
            return priceListModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the index found by indexOf, so it equals the position unless an earlier
            // entry is equal to this one.
            return priceListModels.indexOf(getItem(position));
        }

        int selected_pos = -1;

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ViewHolder holder;
            // A recycled row reuses the views cached in its tag, and a new row inflates the layout
            // and stores a ViewHolder.
            if (view == null) {
                view = mInflater.inflate(R.layout.row_customer_type, null);
                holder = new ViewHolder();
                holder.txt_title_name = (TextView) view.findViewById(R.id.txt_name);
                holder.ckb = (CheckBox) view.findViewById(R.id.checkBox1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final OrganizationModel priceListModel = (OrganizationModel) getItem(i);

            holder.txt_title_name.setText(priceListModel.getUser_fname());
            // The checkbox is not focusable, so taps reach the row's click listener. Its checked
            // state is reset from the model on every bind because rows are recycled.
            holder.ckb.setFocusable(false);
            holder.ckb.setChecked(priceListModel.isCkbSelected());

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tap flips the model's flag, not the checkbox itself.
                    // notifyDataSetChanged then rebinds the rows, and the flag survives filtering
                    // because arraylist holds the same model objects.
                    priceListModel.setCkbSelected(!priceListModel.isCkbSelected());
                    selected_pos = i;

                    notifyDataSetChanged();
                }
            });

            return view;
        }

        /**
         * Rebuilds the visible list in place with a case-insensitive substring match on the name,
         * using the default locale, and an empty query restores every item. For example, "ret"
         * keeps "Retail" and "Wholesale Retail" but drops "Dealer".
         */
        public void filter(String charText) {
            String charText1 = charText.toLowerCase(Locale.getDefault());
            priceListModels.clear();
            if (charText1.length() == 0) {
                priceListModels.addAll(arraylist);
            } else {
                for (OrganizationModel bp : arraylist) {
                    if (charText1.length() != 0 && bp.getUser_fname().toLowerCase(Locale.getDefault()).contains(charText1)) {
                        priceListModels.add(bp);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Holds a row's views in its tag so a recycled row can skip findViewById.
         */
        private class ViewHolder {
            TextView txt_title_name, txt_download, txt_date;
            CheckBox ckb;
        }
    }
}
