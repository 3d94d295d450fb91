/*
 * Builds twelve text rows for the current year by asking the schedule service about each month in
 * turn. rows() calls Retrofit's execute(), which blocks the calling thread, so one build waits on
 * up to twelve requests in sequence. Each month's answer is reduced to a count of days that have
 * schedules and a total of schedules.
 */
package com.fenratec.salestrendz;

import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Year view of the schedules of the user given by the "user_id" extra (the signed-in user when 0):
 * one line per month of the current year with its number of schedules and scheduled days.
 */
public class CalenderYearlyViewActivity1 extends LineListActivity {

    @Override
    String title() {
        return "Schedules " + Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        String user_id = getIntent().getStringExtra("user_id");
        // An absent or "0" user id falls back to the signed-in user.
        if (user_id == null || user_id.equals("0")) {
            user_id = mPRefs.getString("USER_ID", "");
        }
        ApiService dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        Calendar month = Calendar.getInstance();
        // The day is fixed at 1 before the month changes. Otherwise a start on the 31st would set
        // February 31, which the lenient Calendar rolls into March.
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 12; i++) {
            month.set(Calendar.MONTH, i);
            int days = 0, schedules = 0;
            try {
                Response<ResponseBody> response = dataService.getscheduleView("Bearer " + mPRefs.getString("TOKEN", ""),
                        mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), 1000, 1,
                        mPRefs.getInt("ORGANISATION_ID", 0), new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(month.getTime()), user_id).execute();
                if (response.code() == 200 && response.body() != null) {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getBoolean("status")) {
                        JSONArray result = jsonObject.getJSONArray("result");
                        for (int j = 0; j < result.length(); j++) {
                            JSONArray dayList = result.getJSONObject(j).optJSONArray("applicable_schedules");
                            // A day counts once if it has any schedules. Entries with 2, 0 and 3
                            // schedules give 2 days and 5 schedules.
                            if (dayList != null && dayList.length() > 0) {
                                days++;
                                schedules += dayList.length();
                            }
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            rows.add(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime()) + "\n" + schedules + " schedules on " + days + " days");
        }
        return rows;
    }
}
