/*
 * Runs the in-visit menu for one customer or supplier, for either a physical "visit" or another
 * visit type such as "remote". onCreate reads the ids and the visit type from the launching intent
 * and builds a VisitInMenuPresenter backed by a VisitInMenuIMP, passing this activity in as its
 * view. Through the view methods, the activity fills the activity grid, the custom-form grid, the
 * completed-activity list and the purpose-of-visit spinner, and shows network-error dialogs. The
 * visit-out button and the confirmed back dialog both end in callVisitoutact with the chosen
 * purpose id and activityCount. onPause saves a visit backup through the presenter unless
 * onBackPressed has just deleted it.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.forms.FormDetailActivity;
import com.fenratec.salestrendz.forms.formsmodel.FormsData;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.CompletedActivityAdapter;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.form.FormAdapter;

import im.delight.android.location.SimpleLocation;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class VisitInMenuActivity extends AppCompatActivity implements VisitInMenuInterface.mainView, FormAdapter.onClickForm {

    /**
     * Request code shared by the permission callback and onActivityResult; both branch on this
     * value.
     */
    public static final int REQUEST_LOCATION = 1;
    /**
     * Assigned at the end of onCreate, after the visit-type check, so onCreate can finish early
     * while this is still null; onDestroy checks for that.
     */
    VisitInMenuPresenter mPresenter;
    TextView txt_cust_name;
    private RecyclerView mrecyclerView, recyclerViewForm, recyclerCompletedAct;
    private Spinner spinner_purposevisit;
    private TextView txt_purposevisit;
    /**
     * Stays null until setSpinnerUserList runs; it is then preset to the first value's id and
     * replaced on each spinner selection, and sent with the visit-out call.
     */
    private String purposeofVisit_id = null;
    /**
     * Taken from the first form control; when it equals "1", visit-out goes ahead without checking
     * purposeofVisit_id at all.
     */
    private String mIsmanadatory = null;
    public SharedPreferences mPRefs;
    ProgressBar mProgressBar;
    LinearLayout mLinearmain;
    RelativeLayout rlForms;
    private String mdownloadUrl;
    private Dialog dialog, dialoginternet;
    private TextView dialog_tv_title, dialog_tv_desc;
    /**
     * customerId and supplierId fall back to "0" when the intent has no such extra; the two type
     * values may stay null.
     */
    private String customerId, supplierId, cust_type_id, cust_sup_type;
    /**
     * Any value other than "visit" hides the purpose section and sends an empty purpose id on
     * visit-out.
     */
    String mvisitType = null;
    /**
     * Reset only in onActivityResult and passed with every visit-out call.
     */
    public int activityCount = 0;
    private DatabaseHandler db;
    SimpleLocation simpleLocation;

    /**
     * Request codes for the system settings screen; onActivityResult acts on DataOn11 but has no
     * branch for DataOn.
     */
    private int DataOn = 10;
    private int DataOn11 = 11;

    /**
     * Cleared in onBackPressed before leaving, so the onPause that follows does not write back the
     * backup that was just deleted.
     */
    boolean isSaveBackUp = true;
    Boolean actflag = false;

    @Override
    protected void onPause() {
        // Saves the visit state on every pause, including when another screen from the grids is
        // opened on top.
        if (isSaveBackUp)
            mPresenter.setVisitBackupData();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early because the visit type was missing.
        if (mPresenter != null)
            mPresenter.removeLocationUpdates();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_in_out_menu);

        // Both dialogs are built once here and reused; their button listeners are attached again
        // each time they are shown.
        dialoginternet = new Dialog(VisitInMenuActivity.this);

        dialog = new Dialog(VisitInMenuActivity.this);
        dialog.setContentView(R.layout.visit_exitpop);
        dialog.setCancelable(true);
        dialog_tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        dialog_tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);

        dialoginternet.setContentView(R.layout.layout_internet_error);
        dialoginternet.setCancelable(true);

        rlForms = findViewById(R.id.rlForms);
        db = DatabaseHandler.getInstance(getApplicationContext());

        // The presenter and the model don't receive this location object.
        simpleLocation = new SimpleLocation(this);

        mLinearmain = (LinearLayout) findViewById(R.id.linearmain);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mrecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerViewForm = findViewById(R.id.recyclerViewForm);
        recyclerCompletedAct = findViewById(R.id.recyclerCompletedAct);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);

        spinner_purposevisit = (Spinner) findViewById(R.id.spinner);
        txt_purposevisit = (TextView) findViewById(R.id.txt_purposevisit);
        txt_cust_name = (TextView) findViewById(R.id.txt_cust_name);

        // Starts every visit with a stored activity count of 0; commit writes synchronously, so a
        // later read in onActivityResult sees the reset.
        mPRefs.edit().putInt(Constants.Visit_Activity_Count, 0).commit();

        supplierId = getIntent().getStringExtra("selected_sup_id") != null ? getIntent().getStringExtra("selected_sup_id") : "0";
        customerId = getIntent().getStringExtra("customerId") != null ? getIntent().getStringExtra("customerId") : "0";
        cust_type_id = getIntent().getStringExtra("cust_type_id");
        cust_sup_type = getIntent().getStringExtra("cust_sup_type");

        // A missing visit type is accepted only when the stored user type id is 7 (the default
        // when unset is 1), and then becomes "remote". Otherwise the screen finishes, and the
        // return skips presenter creation.
        if (getIntent().getStringExtra("Visit_in_Type") != null) {
            mvisitType = getIntent().getStringExtra("Visit_in_Type");
        } else {
            if (mPRefs.getInt("USER_TYPE_ID", 1) == 7) {
                mvisitType = "remote";
            } else {
                Toast.makeText(this, "Something went wrong with visit type please try again", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        // Non-visit types reuse the exit dialog as a plain "Exit?" prompt and relabel the
        // visit-out button "Done".
        if (!mvisitType.equals("visit")) {
            dialog_tv_title.setText("Exit?");
            dialog_tv_desc.setText("Do you want to exit?");
            findViewById(R.id.linear_top_visitpurpose).setVisibility(View.GONE);
            Button b = findViewById(R.id.btn_visitout);
            b.setText("Done");
        } else {
            findViewById(R.id.linear_top_visitpurpose).setVisibility(View.VISIBLE);
        }

        // For "visit", mandatory "1" sends the current purpose id even if it is null. Otherwise a
        // non-empty id is needed: mandatory "0" with no id only shows a toast. Other types always
        // send "".
        findViewById(R.id.btn_visitout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mvisitType.equals("visit")) {
                    if (mIsmanadatory != null && mIsmanadatory.equals("" + 1)) {
                        mPresenter.callVisitoutact(purposeofVisit_id, activityCount);
                    } else {
                        if (purposeofVisit_id != null && !purposeofVisit_id.isEmpty() && !purposeofVisit_id.equals("")) {
                            mPresenter.callVisitoutact(purposeofVisit_id, activityCount);
                        } else {
                            Toast.makeText(VisitInMenuActivity.this, "Please select_target_name the Visit of purpose", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    mPresenter.callVisitoutact("", activityCount);
                }
            }
        });

        // The presenter and the model get the same prefs, visit type and customer type id; the
        // permission check runs only after the views and the presenter exist.
        mPresenter = new VisitInMenuPresenter(this, mPRefs, mvisitType, cust_type_id, new VisitInMenuIMP(this, mPRefs, db, mvisitType, cust_type_id));
        mPresenter.checkPermission();

        // Must run after mvisitType is resolved, because the header title depends on it.
        HeaderSet();

    }

    @Override
    public void onBackPressed() {

        // Leaves without any visit-out when the stored Visit_in_id is "0" or contains "new", or
        // when the presenter's Act_flag is false; otherwise it asks for confirmation. A missing
        // key reads as "" and so falls to the confirmation branch unless Act_flag is false.
        String string = mPRefs.getString("Visit_in_id", "");
        System.out.println("Share Preferance Values@@@@@ " + string);
        if (string.equals("0") || string.contains("new") || !mPresenter.Act_flag) {
            db.deleteVisitBackup(mPresenter.Account_id);
            isSaveBackUp = false;
            super.onBackPressed();
            finish();
        } else {

            // Listeners are set again on each back press, replacing the ones from the previous
            // press on the same dialog.
            dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Yes path repeats the visit-out button's purpose checks exactly, so both
                    // exits enforce the same rules.
                    dialog.dismiss();
                    if (mvisitType.equals("visit")) {
                        if (mIsmanadatory != null && mIsmanadatory.equals("" + 1)) {
                            mPresenter.callVisitoutact(purposeofVisit_id, activityCount);
                        } else {
                            if (purposeofVisit_id != null && !purposeofVisit_id.isEmpty() && !purposeofVisit_id.equals("")) {
                                mPresenter.callVisitoutact(purposeofVisit_id, activityCount);
                            } else {
                                Toast.makeText(VisitInMenuActivity.this, "Please select_target_name the Visit of purpose", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        mPresenter.callVisitoutact("", activityCount);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Only the first form control of the model is used: it supplies the mandatory flag, and its
     * values fill the spinner.
     */
    void setSpinnerUserList(final ModelVisitPurpose model) {

        // The title and mandatory flag are set whenever at least one control exists, even if that
        // control has no values and no spinner is built.
        if (model.getForm_controls() != null && model.getForm_controls().size() > 0) {
            mIsmanadatory = model.getForm_controls().get(0).getManadatory();
            txt_purposevisit.setText(model.getTitle());
        }
        if (model.getForm_controls() != null && model.getForm_controls().size() > 0 && model.getForm_controls().get(0).getForm_control_values() != null && model.getForm_controls().get(0).getForm_control_values().size() > 0) {
            // Titles are added in list order, so a spinner position indexes the same entry in
            // getForm_control_values.
            List<String> Values_data = new ArrayList<String>(model.getForm_controls().get(0).getForm_control_values().size());
            for (ModelVisitPurpose.form_control_values data : model.getForm_controls().get(0).getForm_control_values()) {
                Log.e("Values Seleect&&&&   ", "" + 0);
                Values_data.add(data.getTitle());
            }
            if (model.getForm_controls().size() > 0 && model.getForm_controls().get(0).getForm_control_values().size() > 0) {
                // Preselects the first value's id, so visit-out has an id before the user touches
                // the spinner.
                purposeofVisit_id = model.getForm_controls().get(0).getForm_control_values().get(0).getFcvalues_id();
            }
            final SpinAdapter fruitadapter = new SpinAdapter(this, spinner_purposevisit, Values_data);
            spinner_purposevisit.setAdapter(fruitadapter);
            spinner_purposevisit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // For example, picking the third title (pos 2) stores the fcvalues_id of the
                    // third value.
                    purposeofVisit_id = model.getForm_controls().get(0).getForm_control_values().get(pos).getFcvalues_id();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from the settings screen leaves the internet dialog open, so it is closed
        // here.
        if (dialoginternet != null && dialoginternet.isShowing()) {
            dialoginternet.dismiss();
        }

        // Refreshes the activity grid and rebuilds the completed list from the database each time
        // the screen returns, so work done on other screens shows up.
        if (mrecyclerView.getAdapter() != null)
            mrecyclerView.getAdapter().notifyDataSetChanged();
        setCompletedActivity();
    }

    /**
     * The title is "Remote" only for the "remote" type; every other type, including unknown ones,
     * shows "Visit-In".
     */
    public void HeaderSet() {

        ImageButton btn_back = (ImageButton) findViewById(R.id.btn_back);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        TextView txt_FolowUp = (TextView) findViewById(R.id.txt_left_title);

        if (mvisitType != null && mvisitType.equals("remote")) {
            txt_title.setText("Remote");
        } else {
            txt_title.setText("Visit-In");
        }
        txt_FolowUp.setVisibility(View.GONE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the header back arrow through onBackPressed, so the same backup-delete or
                // confirmation logic applies.
                onBackPressed();
            }
        });
    }


    /**
     * Spinner adapter that draws both the closed spinner and its dropdown rows from
     * row_spinner_dropdown, with the title text hidden.
     */
    public class SpinAdapter extends BaseAdapter {

        private List<String> values;
        private Context c;
        private Spinner spr;
        LayoutInflater inflater;

        public SpinAdapter(Context context, Spinner spinner, List<String> arrayList) {
            this.inflater = LayoutInflater.from(context);
            this.values = arrayList;
            this.spr = spinner;
            this.c = context;
        }

        public int getCount() {
            return values.size(); // total number of elements in the list
        }

        public String getItem(int i) {
            return values.get(i);
        } // single item in the list

        public long getItemId(int i) {
            return i;
        } // index number

        public View getView(int index, View view, ViewGroup parent) {
            // Text is set only when a new row is inflated; a view passed in for reuse comes back
            // unchanged.
            if (view == null) {
                // inflate the layout
                view = inflater.inflate(R.layout.row_spinner_dropdown, parent, false);
                TextView txt = (TextView) view.findViewById(R.id.txt);
                TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
                txt.setText(getItem(index));
                txt_title.setVisibility(View.GONE);

            }
            return view;
        }

        public View getDropDownView(int index, View view, ViewGroup parent) {
            View v = null;
            // Each dropdown row is inflated fresh, so the highlight is worked out again every time
            // the list opens.
            v = inflater.inflate(R.layout.row_spinner_dropdown, parent, false);
            // The row matching the spinner's current selection gets a fixed grey highlight; every
            // other row is transparent.
            if (index == spr.getSelectedItemPosition()) {
                v.setBackgroundColor(Color.parseColor("#FFE1E1E1"));
            } else {
                v.setBackgroundColor(Color.TRANSPARENT);
            }

            TextView txt = (TextView) v.findViewById(R.id.txt);
            TextView txt_title = (TextView) v.findViewById(R.id.txt_title);
            txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txt.setText(getItem(index));
            txt_title.setVisibility(View.GONE);

            return v;
        }
    }

    @Override
    public void showProgress() {
        ((ImageView) findViewById(R.id.loading_imageView)).setImageDrawable(getResources().getDrawable(R.drawable.activity));
        ((TextView) findViewById(R.id.textView)).setText("Please Wait While We Load Your Activities !");
        findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        findViewById(R.id.linearmain).setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.loadingView).setVisibility(View.GONE);
        findViewById(R.id.linearmain).setVisibility(View.VISIBLE);

    }

    /**
     * Turns the presenter's activity list into the three-column activity grid, then always calls
     * hideProgress, even when the list is null.
     */
    @Override
    public void setActivityAdapter(List<ModelActivity> activityArrayList) {

        List<ModelActivity> submittedActivity = new ArrayList<>();
        if (activityArrayList != null) {
            for (ModelActivity activityModel : activityArrayList) {
                // Id "1" is always dropped. For a "Lead" (case-insensitive), only ids 11, 6 and 16
                // are kept. Example: ids 1, 6, 9, 11 give 6, 11 for a lead and 6, 9, 11 otherwise.
                if (!activityModel.getActivity_id().equals("1")) {
                    if (cust_sup_type != null && cust_sup_type.equalsIgnoreCase("Lead")) {
                        if (activityModel.getActivity_id().equalsIgnoreCase("11") || activityModel.getActivity_id().equalsIgnoreCase("6") || activityModel.getActivity_id().equalsIgnoreCase("16")) {
                            submittedActivity.add(activityModel);
                        }
                    } else {
                        submittedActivity.add(activityModel);
                    }
                }
            }

            LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext());
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            mrecyclerView.setNestedScrollingEnabled(false);
            // Three-column grid with nested scrolling off, so the grid scrolls with the enclosing
            // layout.
            mrecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            mrecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets the presenter, ids, database, account id, visit type and prefs, so
            // it can record activities itself.
            ActivityAdapter adapter = new ActivityAdapter(VisitInMenuActivity.this, submittedActivity, mPresenter, customerId, supplierId, cust_type_id, cust_sup_type, db, mPresenter.Account_id, mvisitType, mPRefs);
            mrecyclerView.setAdapter(adapter);
        } else {
            Toast.makeText(this, "No Activity ", Toast.LENGTH_SHORT).show();
        }
        hideProgress();
    }

    @Override
    public void setFormAdapter(List<FormsData.ResponseBean.ResultBean> list, int customerId, int cust_type_id) {
        // An empty or null list hides the whole forms section.
        if (list != null && list.size() > 0) {
            rlForms.setVisibility(View.VISIBLE);
            recyclerViewForm.setNestedScrollingEnabled(false);
            recyclerViewForm.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerViewForm.setItemAnimator(new DefaultItemAnimator());
            // Each click looks up the form at the clicked position in the same list the adapter
            // got, and opens FormDetailActivity with the form id, lead and account ids from the
            // presenter, and the customer details.
            recyclerViewForm.setAdapter(new FormAdapter(pos -> {
                Intent in = new Intent(VisitInMenuActivity.this, FormDetailActivity.class);
                in.putExtra("formId", String.valueOf(list.get(pos).getCustom_form_id()));
                in.putExtra("selected_sup_id", supplierId);
                in.putExtra("Lead_id", mPresenter.Lead_id);
                in.putExtra("account_id", mPresenter.Account_id);
                in.putExtra("custumerId", String.valueOf(customerId));
                in.putExtra("cust_type_id", "" + cust_type_id);
                in.putExtra("cust_sup_type", cust_sup_type);
                startActivity(in);
            }, list));
        } else {
            rlForms.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCompletedActivity() {
        // Reads completed activities from the local database, not from the server; the section is
        // hidden when there are none.
        List submittedActivity = db.getCompletedActivity();
        if (submittedActivity != null && submittedActivity.size() > 0) {
            findViewById(R.id.rel_comapltedAct).setVisibility(View.VISIBLE);
            recyclerCompletedAct.setNestedScrollingEnabled(false);
            recyclerCompletedAct.setLayoutManager(new LinearLayoutManager(this));
            recyclerCompletedAct.setItemAnimator(new DefaultItemAnimator());
            recyclerCompletedAct.setAdapter(new CompletedActivityAdapter(submittedActivity, this));
        } else {
            findViewById(R.id.rel_comapltedAct).setVisibility(View.GONE);
        }
    }

    @Override
    public void ServerError(NetworkResponse networkResponse, String flag) {
        // A 401 is only logged; a 500 shows a toast. A 408, any other status, or a null response
        // opens the network dialog with the caller's flag.
        if (networkResponse != null && networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            System.out.println("SC_UNAUTHORIZED Error");
        } else if (networkResponse != null && networkResponse.statusCode == 408) {
            showCheckInDialogBox(flag);
            System.out.println("SC_REQUEST_TIMEOUT Error");
        } else if (networkResponse != null && networkResponse.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            Toast.makeText(this, "Something went wrong ", Toast.LENGTH_SHORT).show();
        } else {
            System.out.println("Error codeServer Error " + networkResponse);
            showCheckInDialogBox(flag);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) {
            // Location is requested only when exactly one result came back and it was granted; a
            // denial only shows a toast.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();

                mPresenter.getLocation();
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClickPos(int pos) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("requestCode Code " + String.valueOf(requestCode));
        System.out.println("resultCode Code " + String.valueOf(resultCode));
        // With result code 1, a stored count that isn't 0 sets activityCount to 0, and a stored 0
        // is copied, so the count ends at 0 either way. Result 0 copies the stored count, or 1 if
        // the key is missing; for example, a stored 3 gives 3. Any other result sets it to 1.
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == 1) {
                if (mPRefs.getInt(Constants.Visit_Activity_Count, 1) != 0) {
                    activityCount = 0;
                    System.out.println("Activity CountIF " + String.valueOf(activityCount));
                } else {
                    activityCount = mPRefs.getInt(Constants.Visit_Activity_Count, 1);
                    System.out.println("Activity CountIElse Share " + String.valueOf(activityCount));
                }
            } else if (resultCode == 0) {
                activityCount = mPRefs.getInt(Constants.Visit_Activity_Count, 1);
                System.out.println("getValue From sharePrefeacw  " + String.valueOf(activityCount));
            } else {
                activityCount = 1;
                System.out.println("Activity CountElse " + String.valueOf(activityCount));
            }
        } else if (requestCode == DataOn11) {
            System.out.println("OnResume Call");
            mPresenter.checkPermission();
        }
    }

    /**
     * Attaches fresh button listeners each time, then shows the dialog only when the activity
     * isn't finishing and the dialog isn't already open, so repeated errors don't stack dialogs.
     */
    public void showCheckInDialogBox(final String flag) {
        try {

            dialoginternet.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null flag makes the settings button show only an error toast.
                    if (flag != null) {
                        try {

                            // Flags "1" and "2" open settings under DataOn11, so their return
                            // rechecks permission; any other flag uses DataOn, which gets no
                            // follow-up.
                            if (flag != null && flag.equals("1")) {
                                dialoginternet.dismiss();
                                Intent intent1 = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                // resolveActivity is checked before starting, so a device with no
                                // settings screen gets a toast instead of an exception.
                                if (intent1.resolveActivity(getPackageManager()) != null) {
                                    startActivityForResult(intent1, DataOn11);
                                } else {
                                    Toast.makeText(VisitInMenuActivity.this, "Settings could not be opened", Toast.LENGTH_SHORT).show();
                                }
                            } else if (flag.equals("2")) {
                                dialoginternet.dismiss();
                                Intent intent1 = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                if (intent1.resolveActivity(getPackageManager()) != null) {
                                    startActivityForResult(intent1, DataOn11);
                                } else {
                                    Toast.makeText(VisitInMenuActivity.this, "Settings could not be opened", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                dialoginternet.dismiss();
                                Intent dataint = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                if (dataint.resolveActivity(getPackageManager()) != null) {
                                    startActivityForResult(dataint, DataOn);
                                } else {
                                    Toast.makeText(VisitInMenuActivity.this, "Settings could not be opened", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (final ActivityNotFoundException e) {
                            Toast.makeText(VisitInMenuActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        } catch (final NullPointerException e) {
                            Toast.makeText(VisitInMenuActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(VisitInMenuActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialoginternet.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialoginternet.dismiss();

                    // Dismissing also reruns the permission check for flags "1" and "2"; other
                    // flags just close the dialog.
                    if (flag != null && (flag.equals("1") || flag.equals("2"))) {
                        mPresenter.checkPermission();
                    }
                }
            });

            if (!isFinishing() && dialoginternet != null && !dialoginternet.isShowing()) {
                dialoginternet.show();
            }
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }

    }

}
