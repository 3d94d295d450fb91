/*
 * Prefills the route name from the locally stored route, validates it on submit and sends the
 * rename from a worker thread. On success it fetches the route again from the server and writes
 * that copy into SQLite through saveRoute. The UI thread then dismisses the progress dialog, shows
 * the server's message and closes the screen only when the update succeeded.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.RoutesModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Renames the route "route_id" (route/update), then stores the route the
 * server returns (route/edit/form) in SQLite.
 */
public class EditRouteActivity extends AppCompatActivity {

    SharedPreferences mPRefs;
    DatabaseHandler db;
    RoutesModel route;
    EditText ev_route_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_route);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());
        // An absent "route_id" extra becomes 0, and the lookup may return null. That is why the
        // prefill is guarded and why org_id has a fallback in updateRoute.
        route = db.getRouteDetails(getIntent().getIntExtra("route_id", 0));
        ev_route_name = findViewById(R.id.ev_route_name);
        ev_route_name.setHint(mPRefs.getString("lbl_Route", "Route") + " Name");
        if (route != null) {
            ev_route_name.setText(route.getRoute_name());
        }
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Trimming means a name of only spaces counts as empty.
            if (ev_route_name.getText().toString().trim().isEmpty()) {
                ev_route_name.setError("Please enter " + mPRefs.getString("lbl_Route", "Route") + " name");
            } else if (!Utils.isOnline(this)) {
                Utils.noInternetDialog(this);
            } else {
                updateRoute();
            }
        });
    }

    void updateRoute() {
        Utils.showProgressDialog(this, "");
        final String token = mPRefs.getString("TOKEN", "");
        final int route_id = getIntent().getIntExtra("route_id", 0);
        Map<String, String> params = new HashMap<>();
        params.put("route_id", String.valueOf(route_id));
        params.put("route_name", ev_route_name.getText().toString().trim());
        params.put("route_status", "active");
        // The org comes from the stored route when there is one; otherwise it is ORGANISATION_ID
        // from preferences, defaulting to 1.
        params.put("org_id", route != null ? String.valueOf(route.getOrg_id()) : String.valueOf(mPRefs.getInt("ORGANISATION_ID", 1)));
        params.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
        params.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
        // Both requests run off the main thread; every view change is posted back through
        // runOnUiThread.
        new Thread(() -> {
            String response = WebAccess.executePostRequest("route/update", params, token);
            boolean success = false;
            // This default stays as the toast text when the response cannot be parsed or carries
            // no message.
            String message = "Somethings went wrong try again";
            try {
                JSONObject jsonObject = new JSONObject(response);
                success = jsonObject.getBoolean("success");
                message = jsonObject.getJSONObject("response").optString("message", message);
                // The edit form is requested only after the update reports success. An exception
                // while saving it is caught below after success is already true, so the screen
                // still closes.
                if (success) {
                    saveRoute(WebAccess.executeGetRequest("route/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "")
                            + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&route_id=" + route_id, token));
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            // Copied into final locals because the UI lambda can only capture effectively final
            // values.
            final boolean done = success;
            final String text = message;
            runOnUiThread(() -> {
                Utils.dismissProgressDialog();
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                if (done) {
                    finish();
                }
            });
        }).start();
    }

    private void saveRoute(String response) throws JSONException {
        // Only the first element of response.result is stored.
        JSONObject r = new JSONObject(response).getJSONObject("response").getJSONArray("result").getJSONObject(0);
        // route_id and route_name are required, and getString throws if either is missing. Every
        // other field is optional: optString gives "" and optInt gives 0 when a key is absent.
        db.updateRouteByAPI(r.getString("route_id"), r.getString("route_name"), r.optString("org_id"), r.optString("org_name"),
                r.optString("route_status"), r.optString("status_name"), r.optString("add_dt"), r.optString("route_notes"),
                r.optInt("total_order_count"), r.optInt("total_order_amnt"), r.optInt("total_visit_count"),
                r.optInt("daily_visit_count"), r.optInt("daily_order_count"), r.optInt("daily_total_price"),
                r.optInt("weekly_visit_count"), r.optInt("weekly_order_count"), r.optInt("weekly_total_price"),
                r.optInt("monthly_visit_count"), r.optInt("monthly_order_count"), r.optInt("monthly_total_price"),
                r.optInt("yearly_visit_count"), r.optInt("yearly_order_count"), r.optInt("yearly_total_price"));
    }
}
