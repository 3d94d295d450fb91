/*
 * Shows the user's reminders loaded from the server in a recycler list. The user can add a
 * reminder by picking a time and typing a days-before value, delete rows, and choose rows to send
 * back to the calling screen. On creation a GET request fills customReminderList through
 * setDataType. Adding posts one reminder and then reloads the whole list. Deleting posts the id
 * and removes the row only after the server confirms. The save button turns selected, complete
 * rows into jsonArray, which onBackPressed returns as the "JSONDATA" extra. Every request reads
 * company, user, organisation and token values from the default shared preferences.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import com.fenratec.salestrendz.Web.WebAccess;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.adapter.ReminderCustomAdapter;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityAddReminderBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddReminderActivity extends AppCompatActivity implements View.OnClickListener, ReminderCustomAdapter.onClick {
    /**
     * Rows backing the recycler. setDataType refills it from the server, and both delete paths
     * remove entries from it by adapter position.
     */
    List<CustomReminder> customReminderList;
    SharedPreferences mPRefs;
    String time,selectTime;
    /**
     * Built only by the save button. While it is null, a back press sets no result.
     */
    JSONArray jsonArray;
    ActivityAddReminderBinding binding;
    RecyclerView recylerReminder;
    ReminderCustomAdapter reminderCustomAdapter;
    final int min = 1;
    final int max = 1000;
    List<CustomReminder> customReminderListnew = new ArrayList<>();
    CustomReminder customReminder = new CustomReminder();

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // With no array built, no result is set and the caller gets the activity default,
        // RESULT_CANCELED. After a save with nothing selected the array exists but is empty, so a
        // later back press still returns "[]" with RESULT_OK.
        if (jsonArray!=null){
            intent.putExtra("JSONDATA", jsonArray.toString());
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_reminder);
        initView();
    }

    void initView() {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView backbtn = findViewById(R.id.ivClose);
        backbtn.setOnClickListener(this);

        //save button collects the selected reminders and returns them to the caller....
        binding.txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns true only when at least one selected row has both a time and a day-before
                // value. Only then does save close the screen.
                boolean isSelected = false;
                if (reminderCustomAdapter!=null && reminderCustomAdapter.customReminderList!=null) {
                    customReminderListnew = reminderCustomAdapter.customReminderList;

                    // The array is rebuilt on every save, so picks from an earlier save are
                    // dropped. The size check reads customReminderList, while the loop below walks
                    // the adapter's list.
                    if(customReminderList.size()>0){
                        jsonArray = new JSONArray();
                        for (int i=0; i<customReminderListnew.size();i++){
                            // Every row is checked, selected or not. Each row missing a value gets
                            // its own toast, so three rows with one blank time give one "Please
                            // Enter Time".
                            if (customReminderListnew.get(i).getTime()!=null && !customReminderListnew.get(i).getTime().isEmpty() && !customReminderListnew.get(i).getTime().equalsIgnoreCase("")) {
                                if (customReminderListnew.get(i).getReminder()!=null && !customReminderListnew.get(i).getReminder().isEmpty() && !customReminderListnew.get(i).getReminder().equalsIgnoreCase("")) {

                                    if (customReminderListnew.get(i).isSelect){
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("reminder_id",customReminderListnew.get(i).getReminder_id());
                                            jsonObject.put("time_at",customReminderListnew.get(i).getTime());
                                            jsonObject.put("day_before",customReminderListnew.get(i).getReminder());
                                            // Status is always true here because only selected
                                            // rows reach this point.
                                            jsonObject.put("status",true);
                                            jsonArray.put(jsonObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        isSelected = true;
                                    }
                                } else {
                                    Toast.makeText(AddReminderActivity.this, "Please Enter Day Before", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(AddReminderActivity.this, "Please Enter Time", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                // If no valid row is selected the screen stays open, so the user can fix the rows
                // the toasts pointed out.
                if(isSelected)
                {
                    onBackPressed();
                }
            }
        });

        LinearLayout llAddReminder = binding.llAddReminder;

        recylerReminder = binding.recylerReminder;
        recylerReminder.setLayoutManager(new LinearLayoutManager(AddReminderActivity.this));
        llAddReminder.setOnClickListener(this);
        customReminderList = new ArrayList<>();
        // Wires the time field before the list loads, so a time can be picked while the request is
        // still running.
        setAddReminer();
        binding.txtaddReminer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setsubmitReminer();
            }
        });

        binding.txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the form. The typed day-before and the picked selectTime stay in
                // place for the next submit.
                binding.linearAddReminder.setVisibility(View.GONE);
            }
        });
        // When offline at start, only the dialog is shown and the list stays empty until the
        // screen is opened again.
        if(Utils.isOnline(AddReminderActivity.this))
            getReminders();
        else
            Utils.noInternetDialog(AddReminderActivity.this);
    }






    private void setAddReminer() {
        binding.txtselectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                // The picker opens at the current time. Passing false shows AM/PM, but the
                // callback still gets hourOfDay as 0–23.
                TimePickerDialog timePickerDialog = new TimePickerDialog(AddReminderActivity.this, (view, hourOfDay, minute1) -> {
                    binding.txtselectDate.setText(MessageFormat.format("{0}:{1}", hourOfDay, minute1));
                    // The minute is not zero-padded: picking 2:05 PM gives "14:5". This string is
                    // what setsubmitReminer sends as time_at.
                    selectTime = hourOfDay + ":" + minute1;


                }, hour, minute, false);

                timePickerDialog.show();

            }
        });
    }


    private void setsubmitReminer() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject();
            // Company and user ids are stored as strings and sent as ints. The organisation id is
            // stored as an int and defaults to 0.
            jsonObject.put("comp_id", Integer.parseInt(mPRefs.getString("COMPANY_ID", "")));
            jsonObject.put("logged_in_userid", Integer.parseInt(mPRefs.getString("USER_ID", "")));
            jsonObject.put("org_id", mPRefs.getInt("ORGANISATION_ID", 0));
            String day = binding.editdaybefore.getText().toString();
            // Day-before is checked before time, so when both are empty only "Please Enter Day
            // Before" is shown.
            if (day != null && !day.isEmpty()) {
                if(selectTime!=null && !selectTime.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject1 = new JSONObject();
                    // The body carries a single reminder whose reminder_id is the literal string
                    // "new" rather than a number.
                    jsonObject1.put("reminder_id", "new");
                    jsonObject1.put("time_at", selectTime);
                    jsonObject1.put("day_before", day);
                    jsonArray.put(jsonObject1);
                    jsonObject.put("reminders", jsonArray);
                    System.out.println("Values send server  "+jsonObject.toString());

                    try {
                        // Re-parsing the body from its own string gives submitReminder a separate
                        // object with the same content.
                        JSONObject jpshnobj = new JSONObject(jsonObject.toString());
                        Log.d("jspon","" + jsonObject.toString());
                        // When offline nothing is sent, and the form values are kept for a retry.
                        if(Utils.isOnline(AddReminderActivity.this))
                        submitReminder(jpshnobj);
                        else
                        Utils.noInternetDialog(AddReminderActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
                else {
                    Toast.makeText(this, "Please Enter Time", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Please Enter Day Before", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //api called,this method is used for show rimendrs.....
    private void getReminders() {

        // Preference values go into the query string as they are, with no encoding. USER_ID
        // defaults to "0" here but to "" in the other requests.
        String comp_id = mPRefs.getString("COMPANY_ID", "");

        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        String logged_in_userid = mPRefs.getString("USER_ID", "0");
        Utils.showProgressDialog(AddReminderActivity.this, "");
        String TOKEN = "Bearer " + mPRefs.getString("TOKEN", "");

        String Url = WebAccess.BASE_URL + "api/workplan/setting/reminders/all?" + "comp_id=" + comp_id + "&logged_in_userid=" + logged_in_userid + "&org_id=" + org_id;
        System.out.println(":Reminder "+Url);
        AndroidNetworking.get(Url)

                .setTag("test")

                .addHeaders("Content-Type", "application/json")

                .addHeaders("Authorization", TOKEN)

                .setPriority(Priority.MEDIUM)
                .build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                try {

                    // The dialog is dismissed before parsing, so a malformed response still clears
                    // it and is only logged.
                    Utils.dismissProgressDialog();
                    System.out.println("Respone "+response.toString());

                Gson gson = new Gson();
                JSONObject jsonObject11 = new JSONObject(response);
                // Only a true status rebuilds the list. Otherwise the server's message is toasted
                // and the current rows stay.
                if (jsonObject11.getBoolean("status")) {
                    ShowReminderModel showReminderModel = gson.fromJson(jsonObject11.toString(), ShowReminderModel.class);
                    setDataType(showReminderModel);
                } else {
                    String Message = jsonObject11.getString("message");
                    Toast.makeText(AddReminderActivity.this, ""+Message, Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

            @Override
            public void onError (ANError error){
                Utils.dismissProgressDialog();
                Toast.makeText(AddReminderActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    });
}

    private void setDataType(ShowReminderModel showReminderModel) {


        if(showReminderModel!=null){
            // Clearing first makes each load replace the rows instead of adding to them. With zero
            // reminders the loop never runs, so no new adapter is attached.
            customReminderList.clear();
            for (int x = 0; x < showReminderModel.getReminders().size(); x++) {
                CustomReminder customReminder = new CustomReminder();
                customReminder.setReminder(showReminderModel.getReminders().get(x).getDay_before());
                customReminder.setReminder_id(showReminderModel.getReminders().get(x).getReminder_id());
                customReminder.setTime(showReminderModel.getReminders().get(x).getTime_at());
                // Rows are inserted at the front of the emptied list, so server order is
                // reversed: reminders A, B, C show as C, B, A.
                customReminderList.add(0, customReminder);
                // A new adapter is created and set on every pass. The one from the last pass holds
                // the full list.
                reminderCustomAdapter = new ReminderCustomAdapter(customReminderList, AddReminderActivity.this, this);
                recylerReminder.setAdapter(reminderCustomAdapter);

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose: {
                onBackPressed();
                break;
            }

            case R.id.llAddReminder:
                // Tapping the add row toggles the entry form between shown and hidden.
                if(binding.linearAddReminder.getVisibility() == View.VISIBLE){
                    binding.linearAddReminder.setVisibility(View.GONE);
                } else{
                    binding.linearAddReminder.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    @Override
    public void onClickTime(final int i) {
    }

    @Override
    public void onReminder(int i) {

    }

        //API called.This api is used to delete selected reminder...
        private void deleteReminder(JSONObject object, int position) {
        // The request body comes from onReminderDelete. On a network error only the dialog is
        // dismissed and the row stays in the list.
        Utils.showProgressDialog(this, "");

        String TOKEN = "Bearer " + mPRefs.getString("TOKEN", "");
            Log.e("deleteReminder",WebAccess.BASE_URL + "api/workplan/setting/reminders/delete");
            Log.e("deleteReminder",object.toString());
        AndroidNetworking.post(WebAccess.BASE_URL + "api/workplan/setting/reminders/delete")
                .addJSONObjectBody(object)

                .setTag("test")

                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", TOKEN)
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("json","json"+ response.toString());
                System.out.println("Response  delete "+response.toString());
                Utils.dismissProgressDialog();
                try {
                    if (response.getBoolean("status")) {
                        // Uses the position captured when the request started, then redraws the
                        // whole list.
                        customReminderList.remove(position);
                        reminderCustomAdapter.notifyDataSetChanged();
                        Toast.makeText(AddReminderActivity.this, "Reminder Deleted Successfully.", Toast.LENGTH_SHORT).show();
                    }else {
                        String Message = response.getString("message");
                        Toast.makeText(AddReminderActivity.this, ""+Message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onError(ANError error) {
                System.out.println("Response  delete "+error.getErrorCode());
                Utils.dismissProgressDialog();
            }
        });


    }

    //Api Called.This method is used to add reminder..
    private void submitReminder(JSONObject object) {
        Utils.showProgressDialog(AddReminderActivity.this, "");

        String TOKEN = "Bearer " + mPRefs.getString("TOKEN", "");
        // The form is hidden before the request, so it stays hidden even if adding fails.
        binding.linearAddReminder.setVisibility(View.GONE);
        Log.e("Add reminder ",WebAccess.BASE_URL + "api/workplan/setting/reminders/update/android?");
        AndroidNetworking.post(WebAccess.BASE_URL + "api/workplan/setting/reminders/update/android")
                .addJSONObjectBody(object)

                .setTag("test")

                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", TOKEN)
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("json response","json"+ response.toString());
                System.out.println("Respone "+response.toString());
                Utils.dismissProgressDialog();
                try {

                    // An explicit false "success" is checked first, and its message is read from
                    // the nested "response" object. If neither "success" nor "status" is present,
                    // getBoolean throws and the catch shows "Something went wrong".
                    if (response.has("success") && !response.getBoolean("success")) {
                        String Message = response.getJSONObject("response").getString("message");
                        Toast.makeText(AddReminderActivity.this, ""+Message, Toast.LENGTH_SHORT).show();
                    }    else if (response.getBoolean("status")) {
                        Gson gson = new Gson();
                       Toast.makeText(AddReminderActivity.this, "Reminder Added Successfully.", Toast.LENGTH_SHORT).show();
                       // Reloading replaces the list, so the newly stored reminder appears with
                       // the id the server gives it. getReminders shows its own progress dialog.
                       getReminders();

                    } else {
                        String Message = response.getJSONObject("response").getString("message");
                        Toast.makeText(AddReminderActivity.this, ""+Message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddReminderActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ANError error) {
                // On a network error no toast is shown and the form stays hidden.
                Utils.dismissProgressDialog();
            }
        });


    }

    @Override
    public void onReminderDelete(int position) {
        // User type 4 cannot delete. A missing USER_TYPE_ID defaults to 1, which is allowed to
        // delete.
        if (mPRefs.getInt("USER_TYPE_ID",1)==4) {
            Toast.makeText(AddReminderActivity.this, "You have not permission to delete", Toast.LENGTH_SHORT).show();
        }
        else {

            try {
                // A row whose id is 0 is removed locally with no request. A row with any other id
                // is removed only after the server confirms the delete.
                if(customReminderList.get(position).getReminder_id()!=0)
                {
                    JSONObject jsonObject = new JSONObject();
                    // Here the user and company ids are sent as strings, while submitReminder
                    // sends them as ints.
                    jsonObject.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
                    jsonObject.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
                    jsonObject.put("reminder_id", customReminderList.get(position).getReminder_id());
                    deleteReminder(jsonObject, position);
                }
                else
                {
                    customReminderList.remove(position);
                    reminderCustomAdapter.notifyDataSetChanged();
                    Toast.makeText(AddReminderActivity.this, "Reminder Deleted Successfully.", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
