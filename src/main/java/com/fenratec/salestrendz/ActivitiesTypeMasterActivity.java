/*
 * Lists the company's configurable activity types with a checkbox on each row, and lets the user
 * enable or disable each type on the server. loadActivityList fetches the list from the web API on
 * a worker thread and drops the built-in types. It then rewrites the local activity master table
 * and gives a fresh model list to the inner adapter on the UI thread. Ticking a checkbox opens a
 * yes/no dialog; yes calls changeStatus, which on success shows the server's message and reloads
 * the whole list. The user id, company id and token all come from the default shared preferences.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.ActivityTypeModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesTypeMasterActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView listView;
    private customAdapter adapter;
    /**
     * Replaced by a new list on each successful load; the adapter keeps a reference to the same
     * list object it is given.
     */
    List<ActivityTypeModel> activityTypeModels;
    private ImageButton btn_back;
    /**
     * Static, so one handle is shared by every instance of this activity; both onCreate and
     * loadActivityList assign it from DatabaseHandler.getInstance.
     */
    private static DatabaseHandler db;
    private SharedPreferences mPRefs;
    /**
     * Read once in onCreate and empty when the preferences hold no value, in which case they are
     * sent as empty query parameters.
     */
    String user_id, comp_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_type_master);
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // init has to run before the listener is set, because btn_back is only looked up inside
        // init; swapping the two lines would call setOnClickListener on null.
        init();
        btn_back.setOnClickListener(this);
    }

    /**
     * Relies on user_id and comp_id having been read in onCreate, since it starts the first load
     * with them.
     */
    void init() {
        listView = (ListView) findViewById(R.id.listview);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        TextView iv_icon = (TextView) findViewById(R.id.iv_icon);
        iv_icon.setVisibility(View.GONE);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText("Activities Type Masters");
        // Clears every compound drawable so the title shows as text only.
        txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        loadActivityList(user_id, comp_id);
        // Setting the empty view after the load call is early enough, because the adapter is only
        // attached later, when the worker thread posts back to the UI thread.
        listView.setEmptyView(findViewById(R.id.ll_empty));
    }

    /**
     * Fetches the list on a worker thread and rebuilds both the local table and the adapter.
     * Only the progress dialog is dismissed when the response is null or when parsing throws.
     * Nothing happens when "success" is false.
     */
    void loadActivityList(final String user_id, final String comp_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        com.fenratec.salestrendz.Utills.Utils.showProgressDialog(ActivitiesTypeMasterActivity.this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The ids go straight into the query string, and the saved TOKEN, or an empty
                // string, is passed to WebAccess with the request.
                String response = WebAccess.executeGetRequest("activity/lists?logged_in_userid=" + user_id + "&comp_id=" + comp_id, mPRefs.getString("TOKEN", ""));
                JSONObject jsonObject = null;
                if (response != null) {
                    try {
                        jsonObject = new JSONObject(response);
                        // getBoolean throws JSONException when the key is missing, so such a reply
                        // ends in the catch below.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            // A new list on each load, so a reload never appends to the rows from
                            // an earlier one.
                            activityTypeModels = new ArrayList<>();
                            JSONObject response1 = jsonObject.getJSONObject("response");
                            JSONArray result = response1.getJSONArray("result");
                            // The table is cleared before the loop, so after a full parse it holds
                            // only the rows accepted by the filter; a JSONException part way
                            // through leaves it holding only the rows stored before the failure.
                            db.deleteActivityMaster();
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObject2 = result.getJSONObject(i);
                                // built-in activity types are not listed here
                                if (jsonObject2.getString("activity_list_name") != null && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Return")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Feedback")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Order to Supply")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Order Placed")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Order Cancelled")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Order Approved")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Check In/Out")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Deals")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Quote")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Call")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Notes")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Meeting")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase("Ticket")
                                        && !jsonObject2.getString("activity_list_name").equalsIgnoreCase(" Free Sample")
                                ) {

                                    // Only rows that pass the name filter are built, stored
                                    // locally and listed.
                                    ActivityTypeModel model = new ActivityTypeModel();
                                    model.setActivity_list_id(jsonObject2.getInt("activity_list_id"));
                                    model.setActivity_list_descr(jsonObject2.getString("activity_list_descr"));
                                    model.setActivity_list_name(jsonObject2.getString("activity_list_name"));

                                    // Status text is compared ignoring case: "Active" or "ACTIVE"
                                    // gives 1, any other text gives 0. The raw text is kept
                                    // separately as the status name shown in the row.
                                    if (jsonObject2.getString("activity_list_status").toLowerCase().equalsIgnoreCase("active")) {
                                        model.setActivity_list_status(1);
                                    } else {
                                        model.setActivity_list_status(0);
                                    }

                                    model.setAdd_dt(jsonObject2.getString("add_dt"));
                                    model.setStatus_name(jsonObject2.getString("activity_list_status"));
                                    model.setUser_fname(jsonObject2.getString("user_fname"));
                                    model.setAdd_by(jsonObject2.getInt("add_by"));
                                    // selected mirrors the status, so a row's checkbox starts
                                    // ticked exactly when its type is active.
                                    if (jsonObject2.getString("activity_list_status").toLowerCase().equalsIgnoreCase("active")) {
                                        model.setSelected(true);
                                    } else {
                                        model.setSelected(false);
                                    }

                                    // The local table gets the same values, with the status stored
                                    // as the string "1" or "0" next to the raw status text.
                                    db.addActivityMaster(jsonObject2.getInt("activity_list_id"),
                                            jsonObject2.getString("activity_list_name"),
                                            jsonObject2.getString("activity_list_descr"),
                                            jsonObject2.getString("activity_list_status").toLowerCase().equalsIgnoreCase("active") ? "1" : "0",
                                            jsonObject2.getString("activity_list_status"),
                                            jsonObject2.getInt("add_by"),
                                            jsonObject2.getString("add_dt"));
                                    activityTypeModels.add(model);
                                }
                            }
                            // Views may only be touched on the UI thread, so closing the dialog
                            // and attaching the adapter are posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    com.fenratec.salestrendz.Utills.Utils.dismissProgressDialog();
                                    // Each load builds a new adapter instead of updating the old
                                    // one; the application context is used only to obtain its
                                    // LayoutInflater.
                                    adapter = new customAdapter(ActivitiesTypeMasterActivity.this.getApplicationContext(), activityTypeModels);
                                    listView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            });


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse error the dialog is closed, but the list keeps whatever
                        // adapter it had before.
                        com.fenratec.salestrendz.Utills.Utils.dismissProgressDialog();
                    }
                } else {
                    com.fenratec.salestrendz.Utills.Utils.dismissProgressDialog();
                }
            }
        }).start();

    }

    /**
     * Sends the new status ("active" or "inactive") for one type id on a worker thread. The
     * progress dialog is closed as soon as any response arrives, before parsing starts. On success
     * the message is toasted and loadActivityList refetches everything, which redraws every
     * checkbox from the server's data. If success is false or parsing fails, nothing more happens,
     * so the row's checkbox keeps the state the tap left it in until the next redraw.
     */
    void changeStatus(final int id, final String val, final String user_id, final String comp_id) {
        com.fenratec.salestrendz.Utills.Utils.showProgressDialog(ActivitiesTypeMasterActivity.this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = WebAccess.executeGetRequest("activity/action?logged_in_userid=" + user_id + "&comp_id=" + comp_id + "&id=" + id + "&val=" + val, mPRefs.getString("TOKEN", ""));
                JSONObject jsonObject = null;
                if (response != null) {
                    try {
                        com.fenratec.salestrendz.Utills.Utils.dismissProgressDialog();
                        jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        // The message is read before success is checked, so a reply without
                        // response.message counts as a parse error even when success is true.
                        String msg = jsonObject.getJSONObject("response").getString("message");
                        if (success) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                    // The reload runs on the UI thread here, which is where it
                                    // shows its own progress dialog before starting a new worker
                                    // thread.
                                    loadActivityList(user_id, comp_id);
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    com.fenratec.salestrendz.Utills.Utils.dismissProgressDialog();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Binds ActivityTypeModel rows to row_customersubtypeactivities views, reusing inflated rows
     * through a ViewHolder stored in each view's tag.
     */
    private class customAdapter extends BaseAdapter {
        List<ActivityTypeModel> models;
        private LayoutInflater mInflater;
        /**
         * A single field that each getView call overwrites, so it is only meaningful during that
         * call.
         */
        ActivitiesTypeMasterActivity.customAdapter.ViewHolder viewHolder;

        public customAdapter(Context context, List<ActivityTypeModel> models) {
            this.models = models;
            mInflater = LayoutInflater.from(context);

        }


        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public ActivityTypeModel getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; the whole list is replaced between loads rather than
            // edited.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the ListView has no recycled view to hand over;
            // otherwise the holder saved in that view's tag is reused.
            if (convertView == null) {
                viewHolder = new ActivitiesTypeMasterActivity.customAdapter.ViewHolder();
                convertView = mInflater.inflate(R.layout.row_customersubtypeactivities, parent, false);
                viewHolder.colapseView = (LinearLayout) convertView.findViewById(R.id.colapseView);
                viewHolder.ck1 = (CheckBox) convertView.findViewById(R.id.checkBox1);
                viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                viewHolder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                viewHolder.txt_status_title = (TextView) convertView.findViewById(R.id.txt_status_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ActivitiesTypeMasterActivity.customAdapter.ViewHolder) convertView.getTag();
            }
            final ActivityTypeModel model = getItem(position);

            viewHolder.txt_title.setText(model.getActivity_list_name());
            viewHolder.txt_subtitle.setVisibility(View.VISIBLE);
            viewHolder.txt_subtitle.setText(model.getActivity_list_descr());
            viewHolder.txt_status_title.setText(model.getStatus_name());
            // Keeping the checkbox unfocusable lets taps on the rest of the row still reach the
            // ListView.
            viewHolder.ck1.setFocusable(false);

            // Recycled rows still carry the previous row's tick, so the check state is set from
            // the model on every bind.
            viewHolder.ck1.setChecked(model.isSelected());

            // The listener is replaced on every bind, so it always refers to the model at this
            // position.
            viewHolder.ck1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ActivitiesTypeMasterActivity.this);
                    // The question depends on isSelected; for example, an active type named Demo
                    // asks "Do you want to disable Demo?".
                    builder.setMessage(model.isSelected() ? MessageFormat.format("Do you want to disable {0}?", model.getActivity_list_name()) : MessageFormat
                            .format("Do you want to enable {0}?", model.getActivity_list_name()));
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The value sent depends on the numeric status, not on the checkbox:
                            // status 1 sends inactive, and any other status sends active.
                            if (model.getActivity_list_status() == 1) {
                                changeStatus(model.getActivity_list_id(), "inactive", user_id, comp_id);
                                dialog.dismiss();
                            } else {
                                changeStatus(model.getActivity_list_id(), "active", user_id, comp_id);
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // restores the checkbox to the model state
                            notifyDataSetChanged();
                        }
                    });
                    // Not cancelable, so back or an outside tap cannot close the dialog without
                    // choosing yes or no.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView txt_title;
            TextView txt_subtitle;
            LinearLayout colapseView;
            CheckBox ck1;
            TextView txt_status_title;

        }
    }
}
