/*
 * Activity screen for building a new schedule entry. It collects the type, dates, the user it is
 * for, a related route, account or lead, attendees, a repeat code and reminders, and submits them
 * through AddScheduleViewModel.sendServerData. onCreate creates the binding, preferences, database
 * handle and view model before wiring any click, because every listener writes its choice into
 * that view model. Picker screens are started for a result, and onActivityResult routes each
 * answer by request code: 1 for related-to and attendee searches, 101 for user selection and 4000
 * for reminders. Short choice lists appear in a bottom menu sheet or an AlertDialog list, and both
 * put the label on the view and the matching id or code on the view model.
 */
package com.fenratec.salestrendz.schedule;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.AddReminderActivity;
import com.fenratec.salestrendz.SalesManSchedule.ScheduleTypeModel;
import com.fenratec.salestrendz.SalesManSchedule.SelectUserActivity;
import com.fenratec.salestrendz.SalesManSchedule.SelectUserModel;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityAddScheduleBinding;
import com.fenratec.salestrendz.lead.model.MyLead;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds little state of its own apart from the binding and the sheet; each selection made on this
 * screen lives on the view model fields.
 */
public class AddScheduleNewActivity extends AppCompatActivity {

    ActivityAddScheduleBinding binding;
    /**
     * The bottom sheet container from the layout, reused by every menu sheet shown through
     * setMenuBottomCustomer.
     */
    private BottomSheetLayout bottomSheetLayout;
    public SharedPreferences mPRefs;
    /**
     * Static, so it is shared by every instance of this screen and is reassigned to the same
     * singleton on each onCreate.
     */
    private static DatabaseHandler db;
    /**
     * Created here rather than through a ViewModelProvider, so it lives only as long as this
     * activity instance and receives the activity, preferences, database and binding directly.
     */
    AddScheduleViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the view model, which is given the binding in its
        // constructor.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_schedule);
        bottomSheetLayout = binding.bottomsheet;
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());
        viewModel = new AddScheduleViewModel(AddScheduleNewActivity.this, mPRefs, db, binding);
        // Runs whenever the view model posts to scheduleLiveData; the Boolean value itself is not
        // read, only the schedule types now held by the view model.
        viewModel.scheduleLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The first type becomes the default only when the loaded list holds more than one
                // entry; with zero or one entry the type field is left as it was.
                if (viewModel.scheduleTypeModel != null && viewModel.scheduleTypeModel.getSchedule_types() != null
                        && viewModel.scheduleTypeModel.getSchedule_types().size() > 1) {
                    // Label and id are taken from the same element, so schduleTypeId matches what
                    // the user sees.
                    binding.txtType.setText(viewModel.scheduleTypeModel.getSchedule_types().get(0).getSchedule_type_name());
                    viewModel.schduleTypeId = viewModel.scheduleTypeModel.getSchedule_types().get(0).getSchedule_type_id();
                }
            }
        });

        binding.txtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The integer passed to getSelectDate tells the view model which field is being
                // picked: 1 for this date, 3 for the from-date and 2 for the to-date.
                viewModel.getSelectDate(1);
            }
        });

        binding.txtType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type picker reads scheduleTypeModel directly, so taps are ignored until the
                // view model has loaded it.
                if (viewModel.scheduleTypeModel != null) {
                    showAccountType();
                }
            }
        });

        binding.txtRelatedTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Related-to searches are sent the for-user's id, type and model, so a for-user
                // must be chosen first.
                if (viewModel.forUserModel != null) {
                    // Order matters: index 0, 1 and 2 label iteam1, iteam2 and iteam3, which start
                    // the Route, Account and Leads searches.
                    String listOfData[] = {"Route", "Account ", "Leads"};
                    setMenuBottomCustomer(listOfData, "Scheduled Related to");
                } else {
                    Toast.makeText(AddScheduleNewActivity.this, "Please select related to ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.txtAttendees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses request code 1, the same code as the related-to searches; onActivityResult
                // tells them apart by the class of the returned items.
                startActivityForResult(new Intent(AddScheduleNewActivity.this, SearchScheduleActivity.class)
                        .putExtra("isType", "Attendees").putExtra("code", 1), 1);
            }
        });

        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.getSelectDate(3);
            }
        });

        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.getSelectDate(2);
            }
        });

        binding.txtRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRepeatType();
            }
        });

        binding.txtReminders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reminder screen's answer comes back under request code 4000 and is read as a
                // JSON string.
                startActivityForResult(new Intent(AddScheduleNewActivity.this,
                        AddReminderActivity.class), 4000);
            }
        });

        binding.txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All validation and sending is left to the view model, which reads the fields set
                // by the handlers on this screen.
                viewModel.sendServerData();
            }
        });

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Defaults to 1 when the preference is missing, while the for-myself branch below defaults
        // the same key to 0.
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);

        // A nonzero "id" extra means the caller fixed the for-user; in that case edtfor gets no
        // click listener, so the user cannot be changed here.
        if (getIntent().getIntExtra("id", 0) != 0) {
            // The "myself" extra is matched case-insensitively; in that case the user type and
            // organisation come from the logged-in user's preferences.
            if (getIntent().getStringExtra("myself") != null && getIntent().getStringExtra("myself")
                    .equalsIgnoreCase("myself")) {
                binding.edtfor.setText("My Self");
                viewModel.forUser = getIntent().getIntExtra("id", 0);
                viewModel.select_user_type_id = mPRefs.getInt("USER_TYPE_ID", 0);
                viewModel.forUserModel = new SelectUserModel.UsersBean();
                // Organisation ids are stored as a string, so the int preference is turned into
                // text, for example 12 becomes "12".
                viewModel.forUserModel.setOrg_ids("" + mPRefs.getInt("ORGANISATION_ID", 0));
                viewModel.forUserModel.setUser_type_id(mPRefs.getInt("USER_TYPE_ID", 0));
                viewModel.forUserModel.setUser_id(getIntent().getIntExtra("id", 0));
            } else {
                // For another user, name and type come from the intent, and only the organisation
                // is taken from preferences.
                binding.edtfor.setText(getIntent().getStringExtra("user_name"));
                viewModel.forUser = getIntent().getIntExtra("id", 0);
                viewModel.select_user_type_id = getIntent().getIntExtra("user_type_id", 0);
                viewModel.forUserModel = new SelectUserModel.UsersBean();
                viewModel.forUserModel.setOrg_ids("" + mPRefs.getInt("ORGANISATION_ID", 0));
                viewModel.forUserModel.setUser_type_id(getIntent().getIntExtra("user_type_id", 0));
                viewModel.forUserModel.setUser_id(getIntent().getIntExtra("id", 0));
                viewModel.forUserModel.setUser_name(getIntent().getStringExtra("user_name"));
            }
        } else {
            // Only these user types may pick another user to schedule for
            if (USER_TYPE == 2 || USER_TYPE == 1 || USER_TYPE == 3 || USER_TYPE == 8) {
                binding.edtfor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen user comes back under request code 101.
                        startActivityForResult(new Intent(AddScheduleNewActivity.this,
                                SelectUserActivity.class), 101);
                    }
                });
            }

        }
        // Called last so that the view model already exists when the repeat code is set.
        setDefaultValue();
    }

    /**
     * Written once in onCreate and read only there to decide whether the for-user field is
     * clickable.
     */
    private int USER_TYPE;

    /**
     * Gives the repeat field code 1 with its matching label, so a schedule sent without opening
     * the repeat picker still carries a repeat code.
     */
    public void setDefaultValue() {
        binding.txtRepeat.setText("Do Not Repeat");
        viewModel.isRepeat = 1;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Holds the first selected item's name, which becomes the shown label.
        String strDisplayName = "";
        // Request code 1 serves both attendee and related-to searches, and a result code of 1
        // marks a real selection; data must also be present.
        if (resultCode == 1 && requestCode == 1 && data != null) {
            List selectArrayList = (List) data.getSerializableExtra("data");
            // Only the first element is examined: each branch breaks after it, and its class
            // decides which field the whole list fills. An empty list changes nothing.
            for (Object object : selectArrayList) {
                if (object instanceof RoutesModel) {
                    RoutesModel routesModel = (RoutesModel) object;
                    strDisplayName = routesModel.getRoute_name();
                    int i = selectArrayList.size();
                    // With three routes where the first is named R, the text reads "Route:R  + 2";
                    // with one route the suffix is empty.
                    binding.txtRelatedTo.setText("Route:" + strDisplayName + "  " + (i != 1 ? ("+ " + (i - 1)) : ""));
                    // The full list is stored for sending, while route_id comes from the first
                    // route only.
                    viewModel.routesModelList = selectArrayList;
                    viewModel.route_id = routesModel.getRoute_id();
                    // Picking a route resets the lead id and account list so that only one kind of
                    // related-to item is active.
                    viewModel.lead_id = "0";
                    viewModel.account_modelList = null;
                    break;
                } else if (object instanceof Account_Model) {
                    Account_Model account_model = (Account_Model) object;
                    strDisplayName = account_model.name;
                    int i = selectArrayList.size();
                    // Accounts use "+" without a space, so two accounts named A and B show "A
                    // +1".
                    binding.txtRelatedTo.setText(strDisplayName + "  " + (i != 1 ? ("+" + (i - 1)) : ""));
                    viewModel.account_modelList = selectArrayList;
                    viewModel.lead_id = "0";
                    // Choosing accounts zeroes the route id and resets the lead id.
                    viewModel.route_id = 0;
                    break;
                } else if (object instanceof UserModel) {
                    UserModel userModel = (UserModel) object;
                    strDisplayName = userModel.getUser_fname();
                    int i = selectArrayList.size();
                    // Attendees fill txtAttendees rather than the related-to field and leave the
                    // related-to state untouched.
                    binding.txtAttendees.setText(strDisplayName + " " + (i != 1 ? ("+ " + (i - 1)) : "+ "));
                    viewModel.userModelList = selectArrayList;
                    break;
                } else if (object instanceof MyLead.Leads) {
                    MyLead.Leads leads = (MyLead.Leads) object;
                    strDisplayName = leads.getLeadName();
                    int i = selectArrayList.size();
                    binding.txtRelatedTo.setText(strDisplayName + "  " + (i != 1 ? ("+" + (i - 1)) : ""));
                    // The lead list is kept under Lead_Name, and lead_id is taken from the first
                    // lead.
                    viewModel.Lead_Name = selectArrayList;
                    viewModel.lead_id = leads.getLeadId();
                    viewModel.route_id = 0;
                    viewModel.account_modelList = null;
                    break;
                }
            }
        } else if (requestCode == 101 && data != null) {
            // This branch does not check the result code; any return from user selection that
            // carries data replaces the for-user.
            viewModel.forUser = data.getIntExtra("user_id", 0);
            viewModel.select_user_type_id = data.getIntExtra("user_type_id", 0);
            String user_name = data.getStringExtra("user_name");
            binding.edtfor.setText(user_name);
            // The related-to searches are scoped to the for-user, so route, account and lead
            // choices made for the previous user are cleared.
            binding.txtRelatedTo.setText("");
            viewModel.Lead_Name = null;
            viewModel.lead_id = "0";
            viewModel.route_id = 0;
            viewModel.account_modelList = null;
            // The returned model replaces the one built in onCreate and is what later related-to
            // searches receive as "user_model".
            viewModel.forUserModel = (SelectUserModel.UsersBean) data.getSerializableExtra("user_model");
        } else {
            try {
                // Unlike the other two branches, the reminder result must be RESULT_OK.
                if (resultCode == RESULT_OK && requestCode == 4000 && data != null) {
                    if (data.getStringExtra("JSONDATA") != null) {
                        // If the string is not valid JSON the constructor throws before
                        // assignment, so the earlier reminder array stays in place.
                        viewModel.reminderJsonArray = new JSONArray(data.getStringExtra("JSONDATA"));
                        // Shows the count of parsed reminders; three entries give "Total Reminder
                        // 3".
                        binding.txtReminders.setText((viewModel.reminderJsonArray != null
                                ? ("Total Reminder " + viewModel.reminderJsonArray.length())
                                : "Total Reminder  0"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * One menu serves three pickers, and the title string decides what each item does: it is
     * compared case-insensitively with "Scheduled Related to", "Repeat Event" and "Select Schedule
     * Type".
     */
    private void setMenuBottomCustomer(String listOfData[], String title) {
        final MenuSheetView menuSheetView =
                new MenuSheetView(this, MenuSheetView.MenuType.LIST, title, new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // iteam1 to iteam3 start the Route, Account and Leads searches with codes
                        // 2, 3 and 4 when picking related-to, set repeat codes 1 to 3 for repeat,
                        // or choose the type at list index 0 to 2. iteam4 only acts for repeat.
                        switch (item.getItemId()) {
                            case R.id.iteam1:
                                if (title.equalsIgnoreCase("Scheduled Related to")) {
                                    startActivityForResult(new Intent(AddScheduleNewActivity.this, SearchScheduleActivity.class)
                                            .putExtra("isType", "Route").putExtra("code", 2)
                                            .putExtra("for_user", viewModel.forUser).putExtra("select_user_type_id", viewModel.select_user_type_id)
                                            .putExtra("user_model", viewModel.forUserModel), 1);
                                } else if (title.equalsIgnoreCase("Repeat Event")) {
                                    binding.txtRepeat.setText("Do Not Repeat");
                                    viewModel.isRepeat = 1;
                                } else if (title.equalsIgnoreCase("Select Schedule Type")) {
                                    binding.txtType.setText(listOfData[0]);
                                    // Reads a fixed index from the loaded type list, so that list
                                    // needs at least as many entries as the item chosen.
                                    viewModel.schduleTypeId = viewModel.scheduleTypeModel.getSchedule_types().get(0).getSchedule_type_id();
                                }
                                break;
                            case R.id.iteam2:
                                if (title.equalsIgnoreCase("Scheduled Related to")) {
                                    startActivityForResult(new Intent(AddScheduleNewActivity.this,
                                            SearchScheduleActivity.class)
                                            .putExtra("isType", "Account")
                                            .putExtra("code", 3).putExtra("for_user", viewModel.forUser)
                                            .putExtra("select_user_type_id", viewModel.select_user_type_id)
                                            .putExtra("user_model", viewModel.forUserModel), 1);
                                } else if (title.equalsIgnoreCase("Repeat Event")) {
                                    binding.txtRepeat.setText("Every Week");
                                    viewModel.isRepeat = 2;
                                } else if (title.equalsIgnoreCase("Select Schedule Type")) {
                                    binding.txtType.setText(listOfData[0]);
                                    viewModel.schduleTypeId = viewModel.scheduleTypeModel.getSchedule_types().get(1).getSchedule_type_id();
                                }
                                break;
                            case R.id.iteam3:
                                if (title.equalsIgnoreCase("Scheduled Related to")) {
                                    startActivityForResult(new Intent(AddScheduleNewActivity.this,
                                            SearchScheduleActivity.class)
                                            .putExtra("isType", "Leads").putExtra("code", 4)
                                            .putExtra("for_user", viewModel.forUser).putExtra("select_user_type_id", viewModel.select_user_type_id)
                                            .putExtra("user_model", viewModel.forUserModel), 1);
                                } else if (title.equalsIgnoreCase("Repeat Event")) {
                                    binding.txtRepeat.setText("Every Month");
                                    viewModel.isRepeat = 3;
                                } else if (title.equalsIgnoreCase("Select Schedule Type")) {
                                    binding.txtType.setText(listOfData[0]);
                                    viewModel.schduleTypeId = viewModel.scheduleTypeModel.getSchedule_types().get(2).getSchedule_type_id();
                                }
                                break;
                            case R.id.iteam4:
                                if (title.equalsIgnoreCase("Repeat Event")) {
                                    binding.txtRepeat.setText("Every Year");
                                    viewModel.isRepeat = 4;
                                }
                                break;
                        }
                        // Every item click closes the sheet if it is showing and reports the click
                        // as handled by returning true.
                        if (bottomSheetLayout.isSheetShowing()) {
                            bottomSheetLayout.dismissSheet();
                        }

                        return true;
                    }
                });

        // The menu is inflated after the listener exists, and its items are retitled below from
        // listOfData.
        menuSheetView.inflateMenu(R.menu.schedulemenu);

        Menu menu = menuSheetView.getMenu();

        // Each visible item gets its text from listOfData at the same index, coloured with the
        // theme colour across the whole span.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Index 3 takes a title only for the repeat picker, which passes four labels.
            if (i == 3 && title.equalsIgnoreCase("Repeat Event")) {
                item.setVisible(true);

                SpannableString spannableString = new SpannableString(listOfData[i]);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_color)),
                        0, spannableString.length(), 0);
                item.setTitle(spannableString);
                menuSheetView.updateMenu();
            } else {

                // Skipping index 3 keeps a three-entry array such as the related-to labels from
                // being read past its end.
                if (i != 3) {
                    SpannableString spannableString = new SpannableString(listOfData[i]);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_color)),
                            0, spannableString.length(), 0);
                    item.setTitle(spannableString);
                }
            }
            // Because this check runs after the branch above, index 3 ends hidden whatever the
            // title is.
            if (i == 3) {
                item.setVisible(false);
                menuSheetView.updateMenu();
            }
        }

        // The sheet is shown 50 ms later through a Handler on the current thread rather than
        // straight away.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        bottomSheetLayout.showWithSheetView(menuSheetView);
                    }
                }, 50);//set time in mili

    }


    // Custome Dailog with List View
    void showRepeatType() {
        // Builds the repeat picker from the shared search-list dialog layout, with the search box
        // hidden because there are only four fixed options.
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_with_search_list_view, null);
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setView(view);
        builder.show();
        ListView listview = (ListView) view.findViewById(R.id.listview);
        SearchView searchView = (SearchView) view.findViewById(R.id.searchView);
        TextView tv_tile = (TextView) view.findViewById(R.id.tv_tile);
        View img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        searchView.setVisibility(View.GONE);
        tv_tile.setText("Repeat Event!");

        // The list order sets the repeat code: position 0 to 3 gives codes 1 to 4, the same codes
        // the menu sheet's repeat items store.
        List<String> customerTypeList = new ArrayList<>();
        customerTypeList.add("Do Not Repeat");
        customerTypeList.add("Every Week");
        customerTypeList.add("Every Month");
        customerTypeList.add("Every Year");

        setRepeatTypeData(customerTypeList, listview, builder);
        builder.setView(listview);
        builder.show();
    }

    /**
     * Copies the labels into a new list for the adapter, while the click handler reads the
     * original list by position; both keep the same order.
     */
    private void setRepeatTypeData(final List<String> customerTypeList, ListView listView, final AlertDialog builder) {
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < customerTypeList.size(); i++) {
            arrayList.add(customerTypeList.get(i));
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.simple_row_items, arrayList);
        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking "Every Month" at position 2 stores code 3, the same as iteam3 in the
                // menu sheet.
                binding.txtRepeat.setText(customerTypeList.get(position));
                // Repeat codes start at 1 ("Do Not Repeat")
                viewModel.isRepeat = position + 1;
                builder.dismiss();
            }
        });

    }

    // Custome Dailog with List View
    void showAccountType() {
        // Needs viewModel.scheduleTypeModel with a non-null type list; the click handler at
        // txtType checks only the model itself.
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_with_search_list_view, null);
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setView(view);
        builder.show();
        ListView listview = (ListView) view.findViewById(R.id.listview);
        SearchView searchView = view.findViewById(R.id.searchView);
        TextView tv_tile = view.findViewById(R.id.tv_tile);
        View img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        tv_tile.setText("Select Schedule Type!");

        // Filters the type names as the user types and rebuilds the list each time.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A non-empty query keeps the types whose name contains it, ignoring case in the
                // default locale, so "vis" keeps "Visit". An empty query hides the keyboard and
                // shows the full list again.
                if (newText != null && !newText.isEmpty()) {
                    List<ScheduleTypeModel.ScheduleTypesBean> customerTypeList = viewModel.scheduleTypeModel.getSchedule_types();
                    newText = newText.toLowerCase(Locale.getDefault());
                    List<ScheduleTypeModel.ScheduleTypesBean> dataFilter = new ArrayList<>();

                    dataFilter.clear();
                    if (newText.length() == 0) {
                        dataFilter.addAll(customerTypeList);
                    } else {
                        for (ScheduleTypeModel.ScheduleTypesBean bean : customerTypeList) {
                            if (newText.length() != 0 && bean.getSchedule_type_name().toLowerCase(Locale.getDefault()).contains(newText)) {
                                dataFilter.add(bean);
                            }
                        }
                    }
                    // The filtered beans are passed in so that clicks map to the filtered list,
                    // not the full one.
                    setorgListData(dataFilter, listview, builder);
                } else {
                    List<ScheduleTypeModel.ScheduleTypesBean> customerTypes = viewModel.scheduleTypeModel.getSchedule_types();
                    Utils.hideKeyboard(AddScheduleNewActivity.this);
                    setorgListData(customerTypes, listview, builder);
                }
                return false;
            }
        });
        // Shows the full type list first, before any query is typed.
        setorgListData(viewModel.scheduleTypeModel.getSchedule_types(), listview, builder);
        builder.setView(listview);
        builder.show();
    }


    /**
     * Each call replaces the adapter and click listener, so the list and its click handling always
     * refer to the same bean list passed in.
     */
    private void setorgListData(final List<ScheduleTypeModel.ScheduleTypesBean> customerTypeList, ListView listView, final AlertDialog builder) {
        // Only the type names go into the adapter; the beans stay in customerTypeList so their ids
        // can be found by position.
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < customerTypeList.size(); i++) {
            arrayList.add(customerTypeList.get(i).getSchedule_type_name());
        }
        final ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.simple_row_items, arrayList);
        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                binding.txtType.setText((String) arrayAdapter.getItem(position));
                // position indexes the list passed to this call, so after filtering it picks from
                // the filtered beans: with only "Visit" shown, position 0 gives Visit's id.
                viewModel.schduleTypeId = customerTypeList.get(position).getSchedule_type_id();
                builder.dismiss();
            }
        });

    }
}
