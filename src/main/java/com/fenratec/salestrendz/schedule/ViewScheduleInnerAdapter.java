/*
 * Shows one day's schedule entries in a RecyclerView and lets the user delete an entry after
 * confirming. Each row is bound from mList, which is the caller's own list, plus titledate. The
 * row status and delete-icon visibility depend on the codes returned by Utils.compScheduleDate.
 * Tapping a route entry opens the route's account screen. The delete icon opens a bottom-sheet
 * confirmation, which sends a JSON delete request with deleteView and delete. On success, the
 * entry is removed from mList and the list is redrawn. Company id, user id and token are read from
 * the default SharedPreferences.
 */
package com.fenratec.salestrendz.schedule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.schedule.model.ScheduleDeleteModel;
import com.fenratec.salestrendz.schedule.model.ScheduleModelView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewScheduleInnerAdapter extends RecyclerView.Adapter<ViewHolderr> {
    /**
     * Holds the caller's list reference, not a copy, so the removal in delete also changes the
     * caller's list.
     */
    List<ScheduleModelView.ApplicationSchedule> mList;
    Context mContext;
    /**
     * titledate is the day being shown. It is used for the row status, the delete payload, the
     * delete-icon check and the route screen's date extra.
     */
    String titledate,user_id;
    DatabaseHandler db;
    private final ApiService dataService;
    private final MyApplication appController;
    public SharedPreferences mPRefs;
    BottomSheetLayout bottomsheet;


    /**
     * Keeps references to every argument and reads the default SharedPreferences once, so later
     * preference changes are still seen through mPRefs.
     */
    public ViewScheduleInnerAdapter(List<ScheduleModelView.ApplicationSchedule> mList, Context mContext, String titledate, String user_id, DatabaseHandler db, BottomSheetLayout bottomsheet) {
        this.mList = mList;
        this.mContext = mContext;
        this.titledate = titledate;
        this.user_id = user_id;
        this.db = db;
        this.bottomsheet = bottomsheet;
        mPRefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        this.dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        this.appController = MyApplication.getApplication();

    }

    @Override
    public ViewHolderr onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewholderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewscheduleinneradapter, parent, false);
        ViewHolderr holder = new ViewHolderr(viewholderView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (mList != null) {
            return mList.size();
        }
        return 0;

    }

    @Override
    public void onBindViewHolder(ViewHolderr holder, final int position) {
        // Each entry is expected to have a non-null schedule_type, since its name is read without
        // a check.
        holder.txt_type.setText(mList.get(position).schedule_type.schedule_type_name);

        // When start_time is null, txttime is not set in this bind.
        if(mList.get(position).start_time!=null) {
            // Any of three matches gives "ALL DAYS": start_time equal to "All Day" in any case,
            // start_time containing "All Day" exactly, or end_time equal to "All Day" in any case.
            if (mList.get(position).start_time.equalsIgnoreCase("All Day") || mList.get(position).start_time.contains("All Day")||mList.get(position).end_time.equalsIgnoreCase("All Day")) {
                holder.txttime.setText("ALL DAYS");
            } else {
                // Both times go through Utils.getConvertTimeAMPM and are joined with a hyphen.
                holder.txttime.setText(Utils.getConvertTimeAMPM(mList.get(position).start_time)+"-"+Utils.getConvertTimeAMPM(mList.get(position).end_time));

            }
            }
        // The entry's date-time is built from titledate. Result 1 gives green "Visited" when
        // schedule_completion_status is "1", otherwise red "Missed". Result 2 gives "Visited" or
        // "Active" in text_color. Any other result gives "Active" without setting a colour.
        if (Utils.compScheduleDate(mList.get(position).getFromDatewithTime(titledate),mPRefs)==1){
                holder.txt_status.setText(mList.get(position).schedule_completion_status!=null&&mList.get(position).schedule_completion_status.equalsIgnoreCase("1")?"Visited":"Missed");
            holder.txt_status.setTextColor(mList.get(position).schedule_completion_status!=null&&mList.get(position).schedule_completion_status.equalsIgnoreCase("1")?mContext.getResources().getColor(R.color.txt_green):mContext.getResources().getColor(R.color.red));

        }else if (Utils.compScheduleDate(mList.get(position).getFromDatewithTime(titledate),mPRefs)==2){
                holder.txt_status.setText(mList.get(position).schedule_completion_status!=null&&mList.get(position).schedule_completion_status.equalsIgnoreCase("1")?"Visited":"Active");
            holder.txt_status.setTextColor(mList.get(position).schedule_completion_status!=null&&mList.get(position).schedule_completion_status.equalsIgnoreCase("1")?mContext.getResources().getColor(R.color.txt_green):mContext.getResources().getColor(R.color.text_color));

        }else {
            holder.txt_status.setText("Active");

        }
        // A lead account wins first and gives " Lead : name" (note the leading space). A route
        // comes next and gives "Route : name". Otherwise the account name is shown, or an empty
        // string when there is no account.
        holder.txt_name.setText(mList.get(position).account != null&&mList.get(position).account.type!=null&&mList.get(position).account.type.equalsIgnoreCase("lead") ? " Lead : " + mList.get(position).account.name :mList.get(position)!=null&&mList.get(position).route!=null?"Route : "+ mList.get(position).route.getRoute_name(): (mList.get(position).account != null ? mList.get(position).account.name : ""));
        // For a route, this counts the route's accounts in the local database. Otherwise it shows
        // the attendee count, for example "Attendies : 3" for three attendees. An empty or null
        // attendee list shows "0".
        holder.txt_desc.setText("" + (mList.get(position).route!=null?"Accounts : "+db.getCountAccountListFromRouteId(mList.get(position).route.getRoute_id()):mList.get(position).attendies!=null&&mList.get(position).attendies.size()>0?"Attendies : "+mList.get(position).attendies.size():"0"));
        // Only route entries are clickable. The else branch clears any listener left on a recycled
        // holder.
        if (mList.get(position).route!=null){
            holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the route object, the shown day and the user id to the route account
                // screen.
                mContext.startActivity(new Intent(mContext, ScheduleRouteAccountViewActivity.class)
                                        .putExtra("routeModel",mList.get(position).route)
                                        .putExtra("date",titledate)
                                        .putExtra("user_id",user_id));

            }
            });
        } else {
            holder.main.setOnClickListener(null);
        }
        // This check uses titledate alone, not the entry's time. The delete icon appears only when
        // the result is 0 or 2.
        if (Utils.compScheduleDate(titledate,mPRefs)==0||Utils.compScheduleDate(titledate,mPRefs)==2){
            holder.img_delete.setVisibility(View.VISIBLE);
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. It stays valid because a successful
                    // delete calls notifyDataSetChanged, which rebinds every row.
                    deleteView(position);
                }
            });
        }else {
            holder.img_delete.setVisibility(View.GONE);
        }


    }

    /**
     * Builds and shows the confirmation sheet. The actual request is sent only from the item_ok
     * branch.
     */
    private void deleteView(int postion) {

        final MenuSheetView menuSheetView =
                new MenuSheetView(mContext, MenuSheetView.MenuType.LIST, "Are you sure to delete schedule ?", new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_ok:
                                // The payload holds a single date, titledate, plus the company id
                                // from preferences, the user id and the schedule id converted to a
                                // string.
                                List<ScheduleDeleteModel.Date> dates = new ArrayList<ScheduleDeleteModel.Date>();
                                ScheduleDeleteModel.Date date = new ScheduleDeleteModel.Date();
                                date.date=titledate;
                                dates.add(date);
                                ScheduleDeleteModel deleteModel = new ScheduleDeleteModel();
                                deleteModel.dates=dates;
                                deleteModel.comp_id = mPRefs.getString("COMPANY_ID", "");
                                deleteModel.user_id = user_id;
                                deleteModel.schedule_id= mList.get(postion).schedule_id+"";
                                Gson gson = new Gson();
                                String req = gson.toJson(deleteModel);
                                // Serialises with Gson and parses the result back into a
                                // JsonObject, which is the body type deleteSchedule takes.
                                JsonObject jsonObject = new JsonParser().parse(req).getAsJsonObject();
                                // delete runs asynchronously, so the sheet is dismissed right
                                // away, before the server answers.
                                delete(jsonObject,postion);
                                if (bottomsheet.isSheetShowing()) {
                                    bottomsheet.dismissSheet();
                                }

                                break;
                            case R.id.item_cancel:
                                if (bottomsheet.isSheetShowing()) {
                                    bottomsheet.dismissSheet();
                                }
                                break;

                        }

                        // Returns true for every item, including ids not handled above, so the
                        // click is always consumed.
                        return true;
                    }
                });

        menuSheetView.inflateMenu(R.menu.delete_layout);
        // Labels are matched to menu items by index, so delete_layout must have at most two items.
        // The first item gets "YES" and the second "NO", both in theme_color.
        String[] values = {"YES",
                "NO"};
        Menu menu = menuSheetView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            SpannableString s = new SpannableString(values[i]);
            if(i==0){
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, s.length(), 0);
            }else{
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, s.length(), 0);
            }
            item.setTitle(s);
        }
        bottomsheet.showWithSheetView(menuSheetView);
    }

    /**
     * When Utils.isOnline is false, nothing is sent and no message is shown.
     */
    private void delete(JsonObject jsonObject, int pos) {
        if (Utils.isOnline(appController)) {
            // The bearer token, company id and user id are sent from preferences. Missing keys
            // fall back to empty strings.
            Call<ResponseBody> call = appController.getRestApi().deleteSchedule("Bearer " + mPRefs.getString("TOKEN", ""), mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), jsonObject);

            // The progress dialog is opened before enqueueing and dismissed in both callbacks.
            Utils.showProgressDialog(mContext, "");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Utils.dismissProgressDialog();
                    Log.e("Adapter", call.request().toString());
                    Log.e("Adapter", response.code() + "");
                    // Only HTTP 200 is parsed. Its body must be JSON with a boolean "status" and,
                    // when status is true, a "message" string shown as a toast.
                    if (response.code() == 200) {
                        try {
                            JSONObject jObjError = new JSONObject(response.body().string());
                            boolean status = jObjError.getBoolean("status");
                            if (status) {
                                // The bounds check skips the removal if the list has shrunk since
                                // binding. For example, pos 2 with only two entries left removes
                                // nothing but still shows the server message.
                                if (mList!=null&&mList.size()>pos){
                                    mList.remove(pos);
                                    notifyDataSetChanged();
                                }
                                Toast.makeText(mContext, jObjError.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "something went wrong try again", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException | IOException e) {
                            // Malformed JSON, a missing field or a failed body read all end here
                            // with the generic toast.
                            e.printStackTrace();
                            Toast.makeText(mContext, "something went wrong try again", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(mContext, "something went wrong try again", Toast.LENGTH_SHORT).show();
                        Log.e("Adapter", response.message().toString());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // Network or conversion failures dismiss the dialog and show the same generic
                    // message as a non-200 response.
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utils.dismissProgressDialog();
                    Toast.makeText(mContext, "something went wrong try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


}
