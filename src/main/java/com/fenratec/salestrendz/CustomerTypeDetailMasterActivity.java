/*
 * Lists the activities assigned to one customer type, whose id and title arrive as intent extras,
 * as a checklist, and saves the chosen ones to the server. On every resume, when online, it
 * fetches the type's edit form, writes each activity's active flag into the local database, then
 * rebuilds the list from the database. When offline it rebuilds straight from the database. The
 * list is sorted and bound to customAdapter together with the header checkbox. typeMasterModels
 * and the adapter's models are the same list, so the row toggles, the header "select all" checkbox
 * and Save all read and write one shared set of selection flags.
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
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.TypeMasterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the back button and for the "Save" text view.
 */
public class CustomerTypeDetailMasterActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView listView;
    private CheckBox checkBox1;
    customAdapter adapter;
    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    /**
     * Replaced by a fresh database result on each load; the adapter is then rebuilt around this
     * same list object.
     */
    List<TypeMasterModel> typeMasterModels;
    int cust_type_id, org_id;
    String user_id, comp_id, name;
    private TextView txtstatustitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_type_detail_master);
        db= DatabaseHandler.getInstance(getApplicationContext());
        mPRefs= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID",0);
        name  = getIntent().getStringExtra("name");
        // Falls back to 0 when the extra is absent, and that value then goes into both the query
        // and the save request.
        cust_type_id  = getIntent().getIntExtra("cust_type_id",0);
        init();
    }

    void init(){
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        txtstatustitle = (TextView) findViewById(R.id.txt_status_title);
        listView = (ListView) findViewById(R.id.listview);
        ImageButton imageButton  = (ImageButton) findViewById(R.id.btn_back);
        // iv_icon is a TextView here and serves as the Save button.
        TextView tv_icon = (TextView) findViewById(R.id.iv_icon);
        TextView txt_left_title  =(TextView) findViewById(R.id.txt_left_title);
        ((TextView) findViewById(R.id.iv_icon)).setText("Save");
        ((LinearLayout) findViewById(R.id.ll_right_title)).setVisibility(View.VISIBLE);
        ImageButton ibRight = (ImageButton) findViewById(R.id.btn_right_title);
        txt_left_title.setVisibility(View.GONE);
        tv_icon.setText("Save");
        tv_icon.setOnClickListener(this);
        TextView txt_title  = (TextView) findViewById(R.id.txt_title);
        txt_title.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        ibRight.setVisibility(View.GONE);
        txt_title.setText(name);
        imageButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen re-syncs the list from the server
        // whenever a connection exists.
        if (Utils.isOnline(this))
            loadActivityList(user_id, comp_id, mPRefs.getString("TOKEN", ""));
        else {
            // The empty list is replaced at once by the database result.
            typeMasterModels = new ArrayList<>();
            typeMasterModels = db.getCustomerTypeMasterDetail(cust_type_id);
            Collections.sort(typeMasterModels, new Comparator<TypeMasterModel>() {
                @Override
                public int compare(TypeMasterModel o1, TypeMasterModel o2) {
                    // Sorts in descending cust_type_id order; for ids 5 and 3, compare(5, 3)
                    // returns 3 - 5 = -2, so 5 comes first.
                    return o2.getCust_type_id() - o1.getCust_type_id();
                }
            });
            adapter = new customAdapter(getApplicationContext(), typeMasterModels, checkBox1);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.setEmptyView(findViewById(R.id.ll_empty));
        }
    }

    /**
     * Shows the progress dialog, then does the request, JSON parsing and database writes on a
     * worker thread. On a null response or a parse error, it dismisses the dialog and leaves the
     * current list and adapter as they are.
     */
    void loadActivityList(final String user_id, final String comp_id, final String token) {
        Utils.showProgressDialog(this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String resString = WebAccess.executeGetRequest("customertype/edit/form?cust_type_id=" + cust_type_id + "&logged_in_userid=" + user_id + "&comp_id=" + comp_id, token);
                if (resString == null) {
                    Utils.dismissProgressDialog();
                    return;
                }
                try {
                    JSONObject jsonObject=new JSONObject(resString);
                    // When success is false, only the dialog is dismissed and no local data
                    // changes.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject jsonResult = jsonObject.getJSONObject("response");
                        JSONArray jsonDetailsList = jsonResult.getJSONArray("result");
                        for (int i=0;i<jsonDetailsList.length();i++){
                            JSONObject jDetails = jsonDetailsList.getJSONObject(i);
                            JSONArray roleList = jDetails.getJSONArray("activitylst_json");
                            for (int j = 0;j<roleList.length();j++){
                                JSONObject jActivity = roleList.getJSONObject(j);
                                // Stores 1 when the activity's value is "active" in any letter
                                // case, for example "Active", and 0 for anything else.
                                db.updateCustomerTypeDetailMaster(jDetails.getInt("cust_type_id"),jActivity.getInt("id"), (jActivity.getString("value").toLowerCase().equalsIgnoreCase("active")?1:0));
                            }
                        }

                        // The database reload and all view updates are posted to the UI thread,
                        // because views may only be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                typeMasterModels = new ArrayList<>();
                                typeMasterModels = db.getCustomerTypeMasterDetail(cust_type_id);
                                Collections.sort(typeMasterModels, new Comparator<TypeMasterModel>() {
                                    @Override
                                    public int compare(TypeMasterModel o1, TypeMasterModel o2) {
                                        return o2.getCust_type_id() - o1.getCust_type_id();
                                    }
                                });
                                adapter = new customAdapter(getApplicationContext(), typeMasterModels, checkBox1);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                listView.setEmptyView(findViewById(R.id.ll_empty));
                                // Dismissed only after the new adapter is bound, so the dialog
                                // covers the whole reload.
                                Utils.dismissProgressDialog();

                            }
                        });
                    }
                    else
                        Utils.dismissProgressDialog();
                } catch (JSONException e) {
                    Utils.dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_back)
            onBackPressed();
        else if (v.getId()==R.id.iv_icon) {
            if (Utils.isOnline(this)) {

                ArrayList<String> nameList = new ArrayList<>();
                // The adapter is still null if no list has been bound yet, for example when the
                // first online load failed; Save then does nothing.
                if (adapter == null)
                    return;
                List<TypeMasterModel> models = adapter.getModels();
                Map<String, String> params= new HashMap<>();
                int count =0;
                // count grows only for selected rows, so the keys stay contiguous. For example,
                // selected ids 12 and 15 give cust_type_activity[0]=12 and
                // cust_type_activity[1]=15.
                for (TypeMasterModel model : models) {
                    if (model.isSelected()) {
                        nameList.add(String.valueOf(model.getId()));
                        params.put("cust_type_activity["+count+"]", String.valueOf(model.getId()));
                        count++;
                    }
                }
                // nameList is used only to detect that no row is selected.
                if (nameList.size() == 0) {
                    Toast.makeText(this, "please select_target_name item", Toast.LENGTH_SHORT).show();
                } else {
                    setActivitylst(params, cust_type_id, user_id, comp_id, mPRefs.getString("TOKEN", ""));
                }
            } else {
                Utils.noInternetDialog(this);
            }
        }

    }

    /**
     * Adds the type id, user id and company id to the caller's map on the worker thread, then
     * posts everything as one form.
     */
    private void setActivitylst(final Map<String, String> params, final int cust_type_id, final String logged_in_userid, final String comp_id, final String token) {
        Utils.showProgressDialog(this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {

                params.put("cust_type_id", String.valueOf(cust_type_id));
                params.put("logged_in_userid", logged_in_userid);
                params.put("comp_id",comp_id);

                String resString = WebAccess.executePostRequest("customertype/setactivity", params, token);
                if (resString == null) {
                    Utils.dismissProgressDialog();
                    return;
                }
                // Dismissed before parsing, so a JSON error leaves the screen with no dialog and
                // no toast.
                Utils.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(resString);
                    // The body needs both success and response.message; if either is missing, a
                    // JSONException is thrown and nothing is shown.
                    final boolean success = jsonObject.getBoolean("success");
                    JSONObject response = jsonObject.getJSONObject("response");
                    final String message = response.getString("message");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            // The activity closes only on success; on failure the server message
                            // is shown and the user can try again.
                            if (success)
                                finish();

                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Turns each model into a row whose tap or checkbox toggles the model's selected flag. It also
     * listens to the header checkbox, which selects or clears every row.
     */
    private class customAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener{
        /**
         * Reassigned on each getView call, so it is valid only within that call.
         */
        ViewHolder holder;
        private LayoutInflater mInflater;
        List<TypeMasterModel> models;
        CheckBox checkBox1;
        public List<TypeMasterModel> getModels() {
            return models;
        }

        public customAdapter(Context context, List<TypeMasterModel> models, CheckBox checkBox1) {
            this.models = models;
            mInflater= LayoutInflater.from(context);
            this.checkBox1 = checkBox1;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public TypeMasterModel getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since models carry no id used here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder stored in their tag and skip the inflate and lookups.
            if (convertView==null){
                holder = new ViewHolder();
                convertView= mInflater.inflate(R.layout.row_customersubtypeactivities,parent,false);
                holder.colapseView = (LinearLayout) convertView.findViewById(R.id.colapseView);
                holder.ck1 = (CheckBox) convertView.findViewById(R.id.checkBox1);
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                holder.txt_status_title = (TextView) convertView.findViewById(R.id.txt_status_title);
                convertView.setTag(holder);
            }
            else{
                holder = (ViewHolder) convertView.getTag();
            }
            final TypeMasterModel model = getItem(position);
            holder.txt_title.setText(model.getActivity_list_name());
            holder.txt_subtitle.setVisibility(View.GONE);
            holder.ck1.setFocusable(false);
            // onCheckedChanged reads this tag to find which model the row checkbox belongs to.
            holder.ck1.setTag(position);
            // A tap anywhere on the row flips the model and redraws, which brings the checkbox
            // back in line through setChecked below.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.setSelected(!model.isSelected());
                    notifyDataSetChanged();
                }
            });

            if (model.isSelected()) {
                holder.txt_status_title.setText("Active");
            } else if (!model.isSelected()) {
                holder.txt_status_title.setText("Inactive");
            }

            // The adapter is re-registered as the header checkbox's listener on every bind, and it
            // stays the same listener each time.
            checkBox1.setOnCheckedChangeListener(this);
            // The listener is attached before setChecked, so binding a recycled row whose box
            // state differs from its model fires onCheckedChanged with this row's tag and state.
            holder.ck1.setOnCheckedChangeListener(this);
            holder.ck1.setChecked(model.isSelected());
            return convertView;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Header branch: sets every model to the header's state and redraws all rows. Calling
            // setChecked with the same value does not fire the listener again.
            if (buttonView==checkBox1) {
                checkBox1.setChecked(isChecked);
                if (isChecked){
                    txtstatustitle.setText("Active");
                }
                else{
                    txtstatustitle.setText("Inactive");
                }
                // typeMasterModels is the same list as this adapter's models, so this changes what
                // the rows display.
                for (int i = 0; i < typeMasterModels.size(); i++) {
                    typeMasterModels.get(i).setSelected(isChecked);
                }
                notifyDataSetChanged();
            } else {
                int pos = (Integer) buttonView.getTag();
                // The row is marked selected first; the unchecked branch below clears it again.
                typeMasterModels.get(pos).setSelected(true);
                if (isChecked) {
                    int count = 0;
                    for (int i = 0; i < typeMasterModels.size(); i++) {
                        if (typeMasterModels.get(i).isSelected()) {
                            count++;
                        }
                    }
                    // When every row is now selected, the header is checked too. That fires the
                    // header branch, which selects all rows, all of which already are.
                    if (count == typeMasterModels.size()) {
                        checkBox1.setChecked(true);
                        txtstatustitle.setText("Active");
                    }
                }

                else {
                    typeMasterModels.get(pos).setSelected(false);
                    // If the header was checked, unchecking it fires the header branch, which
                    // clears every row. The loop then re-selects all rows except pos. For example,
                    // with three rows all selected, unchecking row 1 leaves rows 0 and 2 selected
                    // and the header off.
                    if (checkBox1.isChecked()) {
                        checkBox1.setChecked(false);
                        txtstatustitle.setText("Inactive");
                        for (int i = 0; i < typeMasterModels.size(); i++){
                            typeMasterModels.get(i).setSelected(true);
                            typeMasterModels.get(pos).setSelected(false);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    private class ViewHolder {
        LinearLayout colapseView;
        TextView txt_title;
        TextView txt_subtitle;
        TextView txt_status_title;
        CheckBox ck1;
    }
}
