/*
 * Lists the signed-in user's notifications. It supports swipe-to-delete, multi-select delete
 * through an animated bin icon, and pull-to-refresh. The list always comes from the local
 * database. When online, the server response is first handed to AddData.addNotificationData; when
 * offline, stored rows are shown directly. Network calls run on plain threads, and each view
 * change is posted back with runOnUiThread. Company id, user id, token and the notification
 * timestamp are read from default SharedPreferences. A swipe delete asks the server first and
 * removes the local row only on success. getCustomerFormData fetches one filled form and opens it
 * in ViewFormActivity.
 */
package com.fenratec.salestrendz.notification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.forms.ViewFormActivity;
import com.fenratec.salestrendz.model.CustomFormModel;
import com.fenratec.salestrendz.model.Notification_Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tarek360.animated.icons.AnimatedIconView;
import tarek360.animated.icons.IconFactory;
import tarek360.animated.icons.drawables.Bin;

public class NotificationActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public DatabaseHandler db;
    public SharedPreferences mPRefs;
    public RelativeLayout rel_image;
    LinearLayout linear_main;
    ImageView norecords;
    ProgressBar progressBar;
    String user_id;
    String comp_id;
    TextView tv_total;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new adapter after every load or delete. It is null until the first load
     * finishes, which the bin click handler checks for.
     */
    private PlayersDataAdapter mAdapter;
    /**
     * The current helper and decoration are kept so setupRecyclerView can detach them before
     * attaching new ones. Otherwise every onResume would stack another swipe handler and draw
     * pass.
     */
    private ItemTouchHelper itemTouchhelper;
    private RecyclerView.ItemDecoration swipeDecoration;
    public SwipeController swipeController = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AnimatedIconView icon_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        tv_total = findViewById(R.id.tv_title);
        norecords = findViewById(R.id.norecords);
        linear_main = findViewById(R.id.linear_main);
        progressBar = findViewById(R.id.progressBar);
        rel_image = findViewById(R.id.rel_image);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string when no user id is stored; it is the key for all local notification
        // queries here.
        user_id = mPRefs.getString("USER_ID", "");
        recyclerView = findViewById(R.id.recyclerView);
        icon_delete = findViewById(R.id.icon_delete);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        comp_id = mPRefs.getString("COMPANY_ID", "");

        db = DatabaseHandler.getInstance(getApplicationContext());

        // The count is set only at creation; tv_total is also passed into each adapter built
        // later. When the count is zero the label is hidden.
        if (db.getNoOfNotification(user_id) > 0) {
            tv_total.setVisibility(View.VISIBLE);
            tv_total.setText(db.getNoOfNotification(user_id) + " new notification ");
        } else {
            tv_total.setVisibility(View.GONE);

        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onRefresh() {
        // When offline, the spinner stops and a dialog is shown; the list on screen is left as it
        // is.
        if (Utils.isOnline(this)) {
            swipeRefreshLayout.setRefreshing(true);
            setPlayersDataAdapter();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(NotificationActivity.this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set-up runs before loading so the swipe helper and decoration exist when the new adapter
        // arrives. Because it runs on every resume, coming back to this screen reloads the list.
        setupRecyclerView();
        setPlayersDataAdapter();

    }

    /**
     * Runs on each setupRecyclerView call, replacing the bin's click listener each time.
     */
    public void setDeleteValues() {
        Bin bin = IconFactory.iconBin();
        bin.setColor(getResources().getColor(R.color.theme_color));

        icon_delete.setAnimatedIcon(bin);
        icon_delete.startAnimation();
        final List<String> selectId = new ArrayList<String>();
        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter == null) {
                    return;
                }
                // Deletes each row marked isSelect from the local database only; no server call is
                // made here. The collected ids are only printed.
                for (Notification_Model model : mAdapter.players) {
                    if (model.isSelect) {
                        selectId.add(model.notification_log_id);
                        db.delete_ow_Notification_bylog_id(model.notification_log_id);
                    }

                }
                // Rebuilt from the database so the removed rows drop out of the list.
                mAdapter = new PlayersDataAdapter(db.getNotification(user_id), tv_total, NotificationActivity.this);
                recyclerView.setAdapter(mAdapter);
                System.out.println("Values" + TextUtils.join(",", selectId));
            }
        });


    }

    /**
     * When online the request is still running when the spinner is cleared below; getNotification
     * clears it again when its thread ends.
     */
    private void setPlayersDataAdapter() {
        if (Utils.isOnline(this)) {
            getNotification();
        } else {

            //If no internet fetch notifications from local DB
            List<Notification_Model> notification_models = db.getNotification(user_id);
            mAdapter = new PlayersDataAdapter(notification_models, tv_total, this);
            recyclerView.setAdapter(mAdapter);
        }
        //Stop the Swipe Refresh layout animation
        swipeRefreshLayout.setRefreshing(false);

    }

    //Recycler View Set Up
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // mAdapter may still be null on the first resume, leaving the list empty until a load
        // assigns an adapter.
        recyclerView.setAdapter(mAdapter);

        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // A tap on a swiped row's right-side action deletes that row, sending is_delete=1
                // to the server.
                deleteNotification(1, position);

                System.out.println("Posirion " + position);
            }

        });

        //Create Item Touch helper to perform swipe to delete

        if (itemTouchhelper != null) {
            itemTouchhelper.attachToRecyclerView(null);
        }
        itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(recyclerView);

        if (swipeDecoration != null) {
            recyclerView.removeItemDecoration(swipeDecoration);
        }
        // Forwards each list draw pass to the swipe controller so it can paint on the list's
        // canvas while rows are swiped.
        swipeDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        };
        recyclerView.addItemDecoration(swipeDecoration);
        

        setDeleteValues();

    }

    /**
     * Sends the delete to the server on a background thread. It reuses the paging and identity
     * fields of the list request and adds is_delete (the value of i) and the row's log id. pos
     * indexes the adapter's players list as it stands when the thread reads it.
     */
    void deleteNotification(final int i, final int pos) {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            Map<String, String> allValues = new HashMap<String, String>();
            allValues.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
            allValues.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
            allValues.put("mdf_dt_time", mPRefs.getString("timestamp_notification", ""));
            allValues.put("date", " ");
            allValues.put("user_id", mPRefs.getString("USER_ID", ""));
            allValues.put("device_token", FirebaseInstanceId.getInstance().getToken());
            allValues.put("pagenum", "0");
            allValues.put("pagesize", "100");
            allValues.put("is_delete", String.valueOf(i));
            allValues.put("notification_log_id", mAdapter.players.get(pos).notification_log_id);

            String data = WebAccess.executePostRequest("user/mynotifications/update?", allValues, mPRefs.getString("TOKEN", ""));
            System.out.println(" " + data);
            if (data != null) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    // A "false" status hides the list and shows the empty image, and the local row
                    // stays. A response without a status key throws JSONException, which the catch
                    // below handles by hiding the progress bar.
                    if (jsonData.getString("status").equals("false")) {
                        runOnUiThread(() -> linear_main.setVisibility(View.GONE));
                        runOnUiThread(() -> norecords.setVisibility(View.VISIBLE));

                    } else {
                        runOnUiThread((() -> linear_main.setVisibility(View.VISIBLE)));
                        runOnUiThread(() -> norecords.setVisibility(View.GONE));
                        // The local row is removed only after the server accepts the delete.
                        db.delete_ow_Notification_bylog_id(mAdapter.players.get(pos).notification_log_id);

                        List<Notification_Model> notification_models = db.getNotification(user_id);
                        if (notification_models != null && notification_models.size() > 0) {
                            // runOnUiThread posts these in order to the main thread. The adapter
                            // is therefore assigned before the next runnable attaches it to the
                            // list.
                            runOnUiThread(() -> mAdapter = new PlayersDataAdapter(notification_models, tv_total, NotificationActivity.this));
                            runOnUiThread(() -> recyclerView.setAdapter(mAdapter));
                            runOnUiThread(() -> norecords.setVisibility(View.GONE));
                            runOnUiThread(() -> linear_main.setVisibility(View.VISIBLE));
                        } else {
                            runOnUiThread(() -> norecords.setVisibility(View.VISIBLE));
                            runOnUiThread(() -> linear_main.setVisibility(View.GONE));
                        }
                        // Re-creates the swipe helper and decoration and re-applies the new
                        // adapter after the list changes.
                        runOnUiThread(() -> setupRecyclerView());
                        runOnUiThread(() -> Toast.makeText(NotificationActivity.this, "Deleted successfully", Toast.LENGTH_SHORT).show());
                    }
                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                    // Started after every parsed response, success or failure; the form loader
                    // below does the same.
                    new Thread(MyApplication.runnable15).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                }
            }


        }).start();

    }

    /**
     * Fetches the first page of up to 100 notifications. The query string is built by plain
     * concatenation, with the stored timestamp_notification as mdf_dt_time and the current
     * Firebase token as device_token. A successful response is passed whole to
     * AddData.addNotificationData.
     */
    void getNotification() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            String data = WebAccess.executeGetRequest("user/mynotifications/get?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&mdf_dt_time=" + mPRefs.getString("timestamp_notification", "") + "&date=&user_id=" + mPRefs.getString("USER_ID", "") + "&device_token=" + FirebaseInstanceId.getInstance().getToken() + "&pagenum=0&pagesize= 100", mPRefs.getString("TOKEN", ""));
            System.out.println("mynotifications  " + data);
            if (data != null) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    if (jsonData.getString("status").equals("false")) {
                        runOnUiThread(() -> linear_main.setVisibility(View.GONE));
                        runOnUiThread(() -> norecords.setVisibility(View.VISIBLE));

                    } else {
                        runOnUiThread((() -> linear_main.setVisibility(View.VISIBLE)));
                        runOnUiThread(() -> norecords.setVisibility(View.GONE));
                        AddData.addNotificationData(data, mPRefs, db, getApplication());
                    }
                    // The list is read from the local database whichever status came back, so the
                    // adapter always shows what is stored locally.
                    List<Notification_Model> notification_models = db.getNotification(user_id);
                    if (notification_models != null && notification_models.size() > 0) {
                        runOnUiThread(() -> mAdapter = new PlayersDataAdapter(notification_models, tv_total, NotificationActivity.this));
                        runOnUiThread(() -> recyclerView.setAdapter(mAdapter));
                    } else {
                        // No stored rows means the empty image is shown in place of the list.
                        runOnUiThread(() -> norecords.setVisibility(View.VISIBLE));
                        runOnUiThread(() -> linear_main.setVisibility(View.GONE));
                    }
                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                    new Thread(MyApplication.runnable15).start();
                } catch (final JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                }
            }
            // Runs even when the request returned null, so the refresh spinner never stays on.
            runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));
        }).start();
    }
    /**
     * Shows a progress dialog and, on a background thread, fetches one submitted form by its form
     * id and submit id. On success it opens ViewFormActivity with the form name and its field
     * values. The dialog is dismissed in every outcome: success, status "false", a JSON error, or
     * a null response.
     */
    public void getCustomerFormData(String formId, String formSubmitId) {
        Utils.showProgressDialog(this,"");
        new Thread(() -> {
            String data = WebAccess.executeGetRequest("customform/my/filled/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&custom_form_id=" + formId + "&custom_form_submit_id=" + formSubmitId, mPRefs.getString("TOKEN", ""));
            System.out.println(" " + data);
            if (data != null) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    if (jsonData.getString("status").equals("false")) {
                        runOnUiThread(() -> linear_main.setVisibility(View.GONE));
                        runOnUiThread(() -> norecords.setVisibility(View.VISIBLE));

                    } else {
                        runOnUiThread((() -> linear_main.setVisibility(View.VISIBLE)));
                        runOnUiThread(() -> norecords.setVisibility(View.GONE));
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // The pattern is applied to any Date fields Gson fills while parsing the
                        // form values.
                        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                        Gson gson = gsonBuilder.create();
                        // form_values under filled_values_data is parsed as an array of value
                        // beans. Arrays.asList returns a fixed-size list, which is why it is
                        // copied into an ArrayList below.
                        List<CustomFormModel.CustomFormLstBean.CustomFormValuesBean> items = Arrays.asList(gson.fromJson(jsonData.getJSONObject("filled_values_data").getJSONArray("form_values").toString(), CustomFormModel.CustomFormLstBean.CustomFormValuesBean[].class));
                        Intent intent = new Intent(this, ViewFormActivity.class);
                        intent.putExtra("formname", jsonData.getJSONObject("form_details").getString("form_name"));
                        ArrayList<CustomFormModel.CustomFormLstBean.CustomFormValuesBean> listItems = new ArrayList<>(items);

                        // putParcelableArrayListExtra takes only an ArrayList, so the copy is the
                        // list passed, under the key formList next to formname.
                        intent.putParcelableArrayListExtra("formList",listItems);

                        startActivity(intent);
                    }
                    Utils.dismissProgressDialog();

                    new Thread(MyApplication.runnable15).start();
                } catch (final JSONException e) {
                    e.printStackTrace();
                    Utils.dismissProgressDialog();
                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                }
            } else {
                // With no response, only the dialog is dismissed and the screen is left unchanged.
                Utils.dismissProgressDialog();
            }

        }).start();
    }
}
