/*
 * Shows a list of notification settings for one channel, chosen by the "notification_type" intent
 * extra, and lets the user switch each entry on or off. On every resume or pull-to-refresh it
 * reads the user id, company id and token from default shared preferences. It then fetches the
 * settings on a background thread and flattens the JSON into one list of header strings and
 * NotificationModel rows. That list goes to a new adapter on the UI thread. Flipping a switch
 * posts the new state through saveNotification, and once that response parses it calls onResume
 * again so the list reloads from the server.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.NotificationModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListActivity extends AppCompatActivity implements SwipeRefreshLayout
        .OnRefreshListener {

    ListView listView;
    LinearLayout empty_view;
    /**
     * Refreshed from preferences in every onResume and sent with both the load and the save
     * requests.
     */
    String user_id, comp_id;
    int cust_id;
    customAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SharedPreferences mPRefs;
    private String LABEL_Salesman, LABEL_Route, LABEL_Customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        // The three labels are read once here with the given defaults; a preference that is absent
        // falls back to those strings.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        LABEL_Salesman = mPRefs.getString("lbl_Salesman", "Sales Rep.");
        LABEL_Route = mPRefs.getString("lbl_Route", "Route");
        LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
        // init must run before onResume, because onResume and onRefresh both use
        // swipeRefreshLayout, which init assigns.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getApplication().trackScreenView("Notification");
        // Read again on each resume, so a changed login or company is picked up when the screen
        // comes back to the front.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        if (Utils.isOnline(this)) {
            // View.post queues the spinner start and the load on the UI thread's message queue, so
            // setRefreshing is applied once the layout is attached rather than during the resume
            // callback.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    loadNotificationList();
                }
            });
        } else {
            // When offline nothing is fetched and any adapter already set keeps showing its old
            // rows.
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(this);
        }
    }

    void init() {
        listView = (ListView) findViewById(R.id.listview);
        empty_view = (LinearLayout) findViewById(R.id.ll_empty);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView text_title = (TextView) findViewById(R.id.tv_title);
        // MessageFormat puts the extra in place of {0}, so an extra of "SMS" gives the title "SMS
        // NOTIFICATION".
        text_title.setText(MessageFormat.format("{0} NOTIFICATION", getIntent().getStringExtra
                ("notification_type")));
        ((TextView) findViewById(R.id.txt_done)).setVisibility(View.GONE);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The colour resource id is handed straight to the swipe layout's spinner colours.
        setColorScheme(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Same flow as onResume, but without post, because the layout is already on screen when
        // the user pulls.
        if (Utils.isOnline(this)) {
            swipeRefreshLayout.setRefreshing(true);
            loadNotificationList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(this);
        }
    }

    public void setColorScheme(int resourceID) {
        swipeRefreshLayout.setColorScheme(resourceID);
    }

    /**
     * Key order follows the JSON object's iteration, and each group's rows directly follow its
     * header. Only order_place, order_supplied and collection add a header, so rows under any
     * other key appear with no header above them. For example,
     * {"collection":[{"sms":"Active",...}]} on the SMS screen yields ["Collection", a model with
     * selected true].
     */
    void loadNotificationList() {
        // A fresh list for each load; the adapter built below holds this exact list, so each load
        // replaces the adapter rather than changing the old one.
        final List<Object> models = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking GET on this worker thread; the company and user ids are appended to the
                // query string as they are.
                String RespJson = WebAccess.executeGetRequest("notification/getsettings?comp_id=" +
                        comp_id + "&logged_in_userid=" + user_id, mPRefs.getString("TOKEN", ""));
                // A null response only stops the spinner; the list already shown stays in place.
                if (RespJson != null) {
                    try {
                        JSONObject jRespObj = new JSONObject(RespJson);
                        boolean requestStatus = jRespObj.getBoolean("success");
                        if (requestStatus) {
                            // Rows are read only when result is a JSON object; otherwise models
                            // stays empty and the empty view is shown.
                            if (jRespObj.getJSONObject("response").get("result") instanceof
                                    JSONObject) {
                                JSONObject jsonObject = jRespObj.getJSONObject("response")
                                        .getJSONObject("result");
                                Iterator<String> iter = jsonObject.keys();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    if (key.equalsIgnoreCase("order_place")) {
                                        models.add("Order Placed");
                                    } else if (key.equalsIgnoreCase("order_supplied")) {
                                        models.add("Order Supplied");
                                    }
                                    if (key.equalsIgnoreCase("collection")) {
                                        models.add("Collection");
                                    }
                                    // Every value under result must be an array. getJSONArray
                                    // throws JSONException otherwise, which abandons the whole
                                    // load, including the adapter update.
                                    JSONArray value = jsonObject.getJSONArray(key);
                                    for (int i = 0; i < value.length(); i++) {
                                        JSONObject jsonobject = value.getJSONObject(i);
                                        NotificationModel model = new NotificationModel();
                                        // activity_type, user_type and notification_id are read
                                        // with get calls and must be present. The other fields use
                                        // opt calls, which default to 0 or "".
                                        model.setActivity_type(jsonobject.getString
                                                ("activity_type"));
                                        model.setAdd_by(jsonobject.optInt("add_by"));
                                        model.setComp_id(jsonobject.optInt("comp_id"));
                                        model.setCreated_at(jsonobject.optString("created_at"));
                                        model.setEmail(jsonobject.optString("email"));
                                        model.setMdf_by(jsonobject.optInt("mdf_by"));
                                        model.setUser_type(jsonobject.getString("user_type"));
                                        model.setNotification_id(jsonobject.getInt
                                                ("notification_id"));
                                        model.setSms(jsonobject.optString("sms"));
                                        model.setUpdated_at(jsonobject.optString("updated_at"));
                                        // Case-insensitive check; any type other than "sms" takes
                                        // the switch state from the email field instead.
                                        if (getIntent().getStringExtra("notification_type")
                                                .toLowerCase().equalsIgnoreCase("sms")) {
                                            // Only the exact word "active", in any case, turns the
                                            // switch on; any other or missing value leaves it off.
                                            if (jsonobject.optString("sms").toLowerCase()
                                                    .equalsIgnoreCase
                                                    ("active")) {
                                                model.setSelected(true);
                                            } else {
                                                model.setSelected(false);
                                            }
                                        } else {
                                            if (jsonobject.optString("email").toLowerCase()
                                                    .equalsIgnoreCase
                                                            ("active")) {
                                                model.setSelected(true);
                                            } else {
                                                model.setSelected(false);
                                            }
                                        }
                                        models.add(model);
                                    }
                                }
                            }
                            // Closes the progress dialog that saveNotification opens before its
                            // request, since a save ends by reloading through onResume.
                            Utils.dismissProgressDialog();
                            // The adapter and list view may only be touched on the UI thread, so
                            // the finished list is handed over here.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setRefreshing(false);
                                    adapter = new customAdapter(NotificationListActivity.this,
                                            models);
                                    listView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    // The list view shows empty_view in place of rows whenever the
                                    // adapter has no items.
                                    listView.setEmptyView(empty_view);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * type_val becomes the parameter key that carries the status. For example, on the SMS screen,
     * switching a row on sends sms=active along with that row's activity_type and user_type.
     */
    void saveNotification(final String activity_type, final String user_type, final String type_val,
                          final String active_inactive_status, final String logged_in_userid,
                          final String comp_id, final String token) {
        // Shown on the UI thread before the worker starts; it is dismissed on both the null and
        // the non-null response paths.
        Utils.showProgressDialog(this, "");
        final Map<String, String> params = new HashMap<>();
        params.put("activity_type", activity_type);
        params.put("user_type", user_type);
        params.put(type_val, active_inactive_status);
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String Resp = WebAccess.executePostRequest("notification/savesettings", params,
                        token);
                if (Resp != null) {
                    Utils.dismissProgressDialog();
                    try {
                        JSONObject jRespObj = new JSONObject(Resp);
                        boolean result = jRespObj.getBoolean("success");
                        // The message is read before success is checked, so both branches can
                        // toast it. If response or message is absent, getString throws and no
                        // toast appears.
                        final String msg = jRespObj.getJSONObject("response").getString("message");
                        if (result) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Reloading on both success and failure makes each switch show
                                    // the state stored on the server rather than the tap.
                                    onResume();
                                    Toast.makeText(NotificationListActivity.this, msg, Toast
                                            .LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onResume();
                                    Toast.makeText(NotificationListActivity.this, msg, Toast
                                            .LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rebinding resets every switch from model.isSelected, which a tap
                            // never changes, so a switch moved during a failed request goes back
                            // to its stored state.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Holds a mixed list: String items render as section headers and NotificationModel items
     * render as a label with an on/off switch.
     */
    private class customAdapter extends BaseAdapter {
        /**
         * One holder field shared by every row, reassigned at the start of each getView call
         * before it is used.
         */
        ViewHolder viewHolder;
        Context context;
        List<Object> models;
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_NOTIFICATION_ITEM = 1;
        /**
         * Scale factor applied to both axes of each switch; it is read from a dimension resource
         * as a float.
         */
        float switch_value;

        public customAdapter(Context c, List<Object> listArrayModels) {
            models = listArrayModels;
            context = c;
            TypedValue typedValue = new TypedValue();
            // getFloat only gives a meaningful value when the resource is stored as a float, so
            // swich_width_height must be declared that way.
            getResources().getValue(R.dimen.swich_width_height, typedValue, true);
            switch_value = typedValue.getFloat();
        }

        @Override
        public int getItemViewType(int position) {
            // Any item that is not a NotificationModel is treated as a header, which is how the
            // plain strings from loadNotificationList are told apart.
            if (getItem(position) instanceof NotificationModel) {
                return TYPE_NOTIFICATION_ITEM;
            }
            return TYPE_HEADER;
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires every value from getItemViewType to be below this count; the types
            // produced are 0 and 1.
            return 3;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            final Object mItem = getItem(position);
            LayoutInflater inflater;
            inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // A recycled view comes from the same view type's pool, so its tag holds the holder
            // fields that this row type needs.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                if (type == TYPE_NOTIFICATION_ITEM) {
                    convertView = inflater.inflate(R.layout.row_accountnotificationview, parent,
                            false);
                    viewHolder.text_user_type = (TextView) convertView.findViewById(R.id
                            .text_user_type);
                    viewHolder.sb_notification_enable = (SwitchCompat) convertView.findViewById(R
                            .id.sb_notification_enable);
                    // The scale is set only when the row is inflated; recycled switches keep it.
                    viewHolder.sb_notification_enable.setScaleX(switch_value);
                    viewHolder.sb_notification_enable.setScaleY(switch_value);
                    convertView.setTag(viewHolder);
                } else if (type == TYPE_HEADER) {
                    convertView = inflater.inflate(R.layout.listivew_header_row3, parent, false);
                    viewHolder.header_name = (TextView) convertView.findViewById(R.id.text1);
                    convertView.setTag(viewHolder);

                }

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (type == TYPE_NOTIFICATION_ITEM) {
                final NotificationModel model = (NotificationModel) mItem;
                viewHolder.text_user_type.setText(model.getUser_type());
                viewHolder.sb_notification_enable.setChecked(model.isSelected());
                // Each bind replaces the listener so it captures this position's model. The click
                // fires after the switch has toggled, so isChecked gives the new state.
                viewHolder.sb_notification_enable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwitchCompat status = (SwitchCompat) v;
                        // Offline taps send nothing, but the switch stays moved until the list is
                        // rebound.
                        if (Utils.isOnline(NotificationListActivity.this)) {
                            saveNotification(model.getActivity_type(), model.getUser_type(),
                                    getIntent().getStringExtra("notification_type").toLowerCase()
                                    , status.isChecked() ? "active" : "inactive", user_id,
                                    comp_id, mPRefs.getString("TOKEN", ""));
                        } else {
                            Utils.noInternetDialog(NotificationListActivity.this);
                        }
                    }
                });
            } else if (type == TYPE_HEADER) {
                // A header row's text is the list string itself, for example "Order Placed".
                viewHolder.header_name.setText(String.valueOf(mItem));
            }
            return convertView;
        }

        /**
         * Caches child views per inflated row; only the fields that match the row's type are set.
         */
        private class ViewHolder {
            private TextView text_user_type, header_name;
            SwitchCompat sb_notification_enable;
        }
    }
}
