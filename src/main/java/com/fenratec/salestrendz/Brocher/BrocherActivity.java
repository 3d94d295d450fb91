/*
 * Lists brochures from the local database and, when one is tapped, records that it was shown
 * during the current visit. loadBrochures rebuilds the list and the adapter whenever the search
 * text changes. onClickpostion reads the tapped row by the same position and takes the device
 * location if it can. It then logs a tracker entry and either fetches the brochure's files on a
 * worker thread, downloading them through onBrochureInfo, or stores an offline row. Visit id, time
 * and type come from the preferences of the running visit, not from the intent.
 */
package com.fenratec.salestrendz.Brocher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Custom.DownloadTask;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the brochures of the visited account (visit activity 6): those synced into SQLite for its
 * type, its organisation or the account itself, searchable by name. A tapped brochure is recorded
 * for the running visit (brochure/info/app online, Table_visit_brochure offline) and opened.
 */
public class BrocherActivity extends AppCompatActivity implements BrocherAdapter.onBrochureClick {

    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    private RecyclerView recyclerView;
    private TextView txtNoData;
    /**
     * This list is replaced on each load and handed to the adapter built from it, so adapter
     * positions index straight into it.
     */
    private List<BrochureModel.BrochuresBean> brochures = new ArrayList<>();
    private String cust_id, sup_id, cust_type_id, user_type;
    private int account_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brocher);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());
        // Missing customer or supplier ids become "0", so the URL and the offline row always carry
        // a value. cust_type_id and user_type stay null when absent.
        cust_id = getIntent().getStringExtra("custumerId") != null ? getIntent().getStringExtra("custumerId") : "0";
        sup_id = getIntent().getStringExtra("selected_sup_id") != null ? getIntent().getStringExtra("selected_sup_id") : "0";
        cust_type_id = getIntent().getStringExtra("cust_type_id");
        user_type = getIntent().getStringExtra("user_type");
        account_id = getIntent().getIntExtra("account_id", 0);

        recyclerView = findViewById(R.id.recyclerView);
        txtNoData = findViewById(R.id.txtNoData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((EditText) findViewById(R.id.edt_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every keystroke queries SQLite again and replaces the adapter. Clearing the
                // field lists everything again.
                loadBrochures(editable.toString());
            }
        });
        loadBrochures("");
    }

    private void loadBrochures(String search) {
        brochures = db.getBrochureData("", mPRefs.getString("COMPANY_ID", ""), mPRefs.getInt("ORGANISATION_ID", 0),
                user_type, cust_type_id, account_id, search);
        recyclerView.setAdapter(new BrocherAdapter(brochures, this, this));
        // The no-data text shows both when nothing is synced and when the search matches nothing.
        txtNoData.setVisibility(brochures.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickpostion(int position) {
        BrochureModel.BrochuresBean brochure = brochures.get(position);
        // Location stays "0" and "0" unless both location checks pass.
        String latitude = "0", longitude = "0";
        LocationTracker locationTracker = new LocationTracker(this, this);
        if (locationTracker.canGetLocation() && locationTracker.canAppGetLocation()) {
            latitude = String.valueOf(locationTracker.getLatitude());
            longitude = String.valueOf(locationTracker.getLongitude());
        }
        // The tracker is logged before the online check, so the tap is recorded even if the
        // request or the offline store fails later.
        addTracker(brochure.getBrochure_name());
        if (Utils.isOnline(this)) {
            String url = "brochure/info/app?comp_id=" + mPRefs.getString("COMPANY_ID", "") +
                    "&brochure_id=" + brochure.getBrochure_id() +
                    "&logged_in_userid=" + mPRefs.getString("USER_ID", "") +
                    "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0) +
                    "&cust_id=" + cust_id +
                    "&sup_id=" + sup_id + "&downloadonly=true" +
                    "&cust_sup_type_id=" + cust_type_id +
                    "&visit_id=" + mPRefs.getString("Visit_in_id", "") +
                    "&visit_intime=" + mPRefs.getString("Visit_in_Time", "") +
                    "&type=" + mPRefs.getString("Visit_in_Type", "") +
                    "&latitude=" + latitude +
                    "&longitude=" + longitude;
            Utils.showProgressDialog(this, "");
            // The request blocks, so it runs on its own thread. The answer goes back to the UI
            // thread because onBrochureInfo closes the dialog and shows toasts.
            new Thread(() -> {
                String response = WebAccess.executeGetRequestBrochure(url, mPRefs.getString("TOKEN", ""));
                runOnUiThread(() -> onBrochureInfo(response));
            }).start();
        } else {
            // The row id is the current time in milliseconds, reduced modulo Integer.MAX_VALUE so
            // it fits an int. For example, 1,700,000,000,000 % 2,147,483,647 = 1,340,435,223.
            db.addOfflineBrchure((int) (System.currentTimeMillis() % Integer.MAX_VALUE), brochure.getBrochure_id(), mPRefs.getString("USER_ID", ""),
                    cust_id, sup_id, cust_type_id, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),
                    mPRefs.getString("Visit_in_Type", ""), latitude, longitude, mPRefs.getString("COMPANY_ID", ""),
                    mPRefs.getInt("ORGANISATION_ID", 0), Utils.getUTCTime(), account_id);
            Toast.makeText(this, "Brochure shown offline", Toast.LENGTH_SHORT).show();
        }
    }

    private void onBrochureInfo(String response) {
        // The dialog is dismissed first, so every outcome, including a parse error, closes it.
        Utils.dismissProgressDialog();
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("Brochure");
            for (int k = 0; k < jsonArray.length(); k++) {
                BrocherDetailModel.BrochureBean detail = new Gson().fromJson(jsonArray.getJSONObject(k).toString(), BrocherDetailModel.BrochureBean.class);
                // Entries without an upload path are skipped. Every other entry gets its own
                // DownloadTask, so an answer with several files starts several.
                if (detail.getUpload_path() != null && !detail.getUpload_path().isEmpty()) {
                    new DownloadTask(this, detail.getUpload_path());
                }
            }
        } catch (Exception e) {
            // Any answer that is not JSON, or has no "Brochure" array, ends here with one toast.
            // Downloads already begun for earlier entries keep running.
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void addTracker(String name) {
        VisitTrackerModel visitTrackerModel = new VisitTrackerModel();
        visitTrackerModel.name = "Brochure";
        visitTrackerModel.value = name;
        visitTrackerModel.time = Utils.getUTCTime();
        // USER_ID is stored as text and parsed here. A missing value becomes 0, and a non-numeric
        // one makes Integer.valueOf throw NumberFormatException.
        visitTrackerModel.user_id = Integer.valueOf(mPRefs.getString("USER_ID", "0"));
        db.addActivityTracker(visitTrackerModel, mPRefs.getString("COMPANY_ID", ""));
    }
}
