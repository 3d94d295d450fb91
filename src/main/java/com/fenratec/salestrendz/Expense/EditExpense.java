/*
 * Loads one expense from the server by id, fills an editable form with it, lets the user change it
 * and posts the changed fields back. The form covers date, amount, description, distance, the
 * linked customer or supplier, and the upload list. A bottom sheet offers approve and reject
 * actions that post a status change for the same expense. The expense request runs first, and only
 * its callback starts the category request, which preselects the saved category in the spinner.
 * The spinner's selection listener then sets exp_settings_id, sp_flag, the amount limit and the
 * distance that the save handler reads. Credentials and ids come from default shared preferences
 * on every request, and exp_id comes from the launching intent.
 */
package com.fenratec.salestrendz.Expense;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratec.salestrendz.Expense.Adapter.GalleryAdapter;
import com.fenratec.salestrendz.Expense.Adapter.ImageRecyclerView;
import com.fenratec.salestrendz.Expense.Adapter.ItemRecyclerViewAdapter;
import com.fenratec.salestrendz.Expense.Model.ApproveModel;
import com.fenratec.salestrendz.Expense.Model.EditModel;
import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.Expense.Model.ImageData;
import com.fenratec.salestrendz.Expense.Model.Model1;
import com.fenratec.salestrendz.Expense.Model.RejectModel;
import com.fenratec.salestrendz.Expense.Model.SpinnerModel;
import com.fenratec.salestrendz.Expense.Model.UpdateModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.FileUtils;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The OnItemSelectedListener methods this class implements have empty bodies. The spinner uses its
 * own anonymous listener instead, and the class-level onClick handles the back button and the
 * gallery view ids.
 */
public class EditExpense extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Request code 1 is the only case onRequestPermissionsResult handles.
     */
    private static final int MY_PERMISSION_REQUEST = 1;
    /**
     * The selected account's id and kind: kind 1 means customer and kind 2 means supplier. Both
     * are 0 until the expense reply or the account picker sets them.
     */
    int SelectUser_id = 0, SelectUser_type = 0;
    String SelectUser_name;
    TextView tv_user_name;
    /**
     * Request code for the account picker started from tv_user_name, and checked in
     * onActivityResult.
     */
    int USER_TYPE_GET = 2;
    ScrollView scrollView;
    Calendar c;
    DatePickerDialog dpd;
    EditText amt, desc1,edt_enterkilometer;
    EditText distance, amount_limit;
    ImageView img1,img2,img3;
    int year, month, dayOfMonth;
    Button save;
    /**
     * Id of the expense being edited, taken from the intent extra "expense_id" and 0 when the
     * extra is absent. The load, update, approve and reject requests all use it.
     */
    int exp_id;
    /**
     * Category setting sent on save. It is set first by the preselect in getSpinnerData and again
     * by every spinner selection that matches a category name.
     */
    int exp_settings_id;
    String get_distance;
    FrameLayout frameLayout;
    EditText date;
    private BottomSheetLayout bottomsheet;
    LinearLayout approve, reject,distance_linear;
    private ItemRecyclerViewAdapter itemRecyclerViewAdapter;
    private SpinnerModel model11;
    TextView tv_status;
    private SpinnerAdapter spinnerAdapter;
    TextView description;
    private UpdateModel updateModel;
    /**
     * Status string from the launching intent. It may be null, and it decides the badge colour and
     * whether approve or reject goes ahead.
     */
    private String sts;
    SharedPreferences mPRefs;
    /**
     * Category settings from the settings reply. Each reply appends to this list rather than
     * replacing it.
     */
    private ArrayList<SpinnerModel.ExpenseSettingBean> category1;
    private ArrayList<UpdateModel> category;
    private List<ExpenseShow.ExpenseBean> mdata;
    private EditModel model2;
    /**
     * Expense_info entries of the loaded expense. Its first entry's setting id is used to
     * preselect the spinner.
     */
    private ArrayList<EditModel.ExpenseInfoBean> category2;
    Spinner spinner;

    private EditModel.UploadsBean model;

    private ArrayList<EditModel.UploadsBean> cat1;
    File fileImage;
    int PICK_IMAGE_MULTIPLE = 1;
    String imageEncoded;
    List<String> imagesEncodedList;

    private GridView gvGallery;
    GalleryAdapter galleryAdapter;
    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
    /**
     * 0 while a category with mileage status "1" is selected, 1 otherwise. With 1, the save sends
     * distance 0.
     */
    int sp_flag = 0;
    private List<String> exp_tokenl;
    private RecyclerView edit_recyclerview;

    /**
     * upload_path of each upload in the loaded expense, shown in the horizontal image list.
     */
    private List<String> imageNames;
    List<String> img;

    Context context;

    /**
     * Its ImageData entries are copied field by field into the Model1 token beans built on save.
     */
    List<ImageData> tokenArrayList1 = new ArrayList<>();
    List<EditModel.UploadsBean> tokenArrayList = new ArrayList<>();

    /**
     * Binds the form views, reads status and expense_id from the intent, starts the expense load
     * and wires the spinner, save, date, account picker and menu listeners. It finishes by drawing
     * the status badge.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_expense);
        // Sent as the expense_token list of the update request.
        exp_tokenl = new ArrayList<>();
        img1 = findViewById(R.id.img);
        img2 = findViewById(R.id.img2);
        date = findViewById(R.id.date);
        amt = findViewById(R.id.amount);
        desc1 = findViewById(R.id.description);
        edt_enterkilometer=findViewById(R.id.edt_enterkilometer);
        amount_limit = findViewById(R.id.amount_limit);

        tv_status = findViewById(R.id.tv_status);
        bottomsheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        tv_user_name = findViewById(R.id.tv_user_name);
        distance=(EditText)findViewById(R.id.kilometer);
        description = findViewById(R.id.tv);
        distance_linear=(LinearLayout)findViewById(R.id.distance_linear);

        scrollView = findViewById(R.id.scrollView);
        // Hide the soft keyboard while the form is being scrolled
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event != null) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                        if (inputMethodManager.isAcceptingText()) {
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }

                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });


        // When the intent has no "status" extra this is null, and setStatus then leaves the badge
        // and menu as laid out.
        sts = getIntent().getStringExtra("status");
        edit_recyclerview = findViewById(R.id.edit_recyclerview);
        // Uploaded images scroll sideways in a single row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        edit_recyclerview.setLayoutManager(mLayoutManager);
        imageNames = new ArrayList<>();
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        TextView tv_title = findViewById(R.id.tv_title);
        // The "Expense" preference supplies the label for the title and field headings, with
        // "Expense" as the default. A stored "Claim" gives "Edit Claim" and "CLAIM DATE".
        tv_title.setText("Edit " + mPRefs.getString("Expense", "Expense"));
        TextView tv_exdate = findViewById(R.id.tv_exdate);
        tv_exdate.setText(mPRefs.getString("Expense", "Expense").toUpperCase() + " DATE");
        TextView tv_catogry = findViewById(R.id.tv_catogry);
        tv_catogry.setText(mPRefs.getString("Expense", "Expense").toUpperCase() + " CATEGORY");
        TextView tv_amountlimit = findViewById(R.id.tv_amountlimit);
        tv_amountlimit.setText(mPRefs.getString("Expense", "Expense").toUpperCase() + " AMOUNT LIMIT");
        TextView tv_amount = findViewById(R.id.tv_amount);
        tv_amount.setText(mPRefs.getString("Expense", "Expense").toUpperCase() + " AMOUNT ");
        exp_id = getIntent().getIntExtra("expense_id", 0);

        Log.d("Response", mPRefs + "");
        ImageButton btn_back = findViewById(R.id.btn_back);
        save = findViewById(R.id.save);
        spinner = (Spinner) findViewById(R.id.spinner);
        category1 = new ArrayList<>();
        model11 = new SpinnerModel();

        // Retrofit delivers Android callbacks on the main thread after onCreate returns. So the
        // spinner listener set below is already in place when the category reply fills the
        // spinner.
        getExpenseData(exp_id);


        // Fires once for the programmatic setSelection in getSpinnerData and again on each user
        // choice.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d("kahi", spinner.getSelectedItem().toString());
                // Matches the selected text against every setting by name, ignoring case, and does
                // not stop at the first hit. If two settings share a name, the last one's id,
                // limit and mileage win.
                for (SpinnerModel.ExpenseSettingBean cat11 : model11.getExpenseSetting()) {
                    Log.d("mad", cat11 + "");

                    Log.d("b", spinner.getSelectedItem().toString());

                    if (cat11.getExpense_category_name().equalsIgnoreCase(spinner.getSelectedItem().toString())) {
                        Log.d("inside fooooo", cat11.getExpense_amount() + "");
                        Log.d("Exps", cat11.getExpense_setting_id() + "");
                        exp_settings_id = cat11.getExpense_setting_id();
                        amount_limit.setText(cat11.getExpense_amount() + "");
                        // The distance field takes the category's mileage before the mileage
                        // status is checked, so it changes even when the expense had its own
                        // distance.
                        distance.setText(cat11.getMileage());


                        // Both branches hide distance_linear. The only difference is sp_flag,
                        // which decides whether the typed distance or 0 is sent.
                        if (cat11.getMileage_status().equals("1")) {
                            distance_linear.setVisibility(View.GONE);
                            sp_flag = 0;
                            distance.setText(cat11.getMileage() + "");

                            Log.d("getdsd", get_distance + "");
                        } else {
                            distance_linear.setVisibility(View.GONE);
                            // sp_flag is set here and cleared in the mileage branch, so save sends
                            // distance 0 only while a category without mileage status "1" is
                            // selected.
                            sp_flag = 1;
                        }

                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Checks the date and amount, builds an UpdateModel from the form and shared state, posts
        // it and closes the screen.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first missing field gets an error. An empty date stops here even when
                // the amount is also empty.
                if (TextUtils.isEmpty(date.getText())) {
                    date.setError("Enter the date");
                    date.requestFocus();
                } else if (TextUtils.isEmpty(amt.getText())) {
                    amt.setError("Enter the amount");
                } else {

                    // Each ImageData in tokenArrayList1 becomes one ExpenseTokenBean in the same
                    // order.
                    Model1 model = new Model1();
                    List<Model1.ExpenseTokenBean> tempTokenArrayList = new ArrayList<Model1.ExpenseTokenBean>();

                    for (int i = 0; i < tokenArrayList1.size(); i++) {
                        Model1.ExpenseTokenBean model_image = new Model1.ExpenseTokenBean();

                        model_image.setDescription(tokenArrayList1.get(i).getDescription());
                        model_image.setMessage(tokenArrayList1.get(i).getMessage());
                        model_image.setOriginal_url(tokenArrayList1.get(i).getOriginal_url());
                        model_image.setStatus(tokenArrayList1.get(i).isStatus());
                        model_image.setThumb_url(tokenArrayList1.get(i).getThumb_url());
                        model_image.setToken(tokenArrayList1.get(i).getToken());

                        tempTokenArrayList.add(model_image);
                        model.setExpense_token(tempTokenArrayList);
                    }

                    Log.d("TEMPTOKENARRAYLIST", tempTokenArrayList.toString());

                    // With no tokens the loop never runs, so the empty list is set here. Gson
                    // skips null fields by default, so this makes "expense_token":[] appear in the
                    // JSON.
                    if (tokenArrayList1.size() == 0) {
                        model.setExpense_token(tempTokenArrayList);
                    }



                    Gson gson = new Gson();
                    String json = gson.toJson(model);
                    // Serialising to a string and parsing it back gives a Gson JsonObject tree,
                    // which is logged.
                    JsonObject asJsonObject = new JsonParser().parse(json).getAsJsonObject();
                    Log.d("jsonobject", asJsonObject + "");

                    UpdateModel updateModel = new UpdateModel();
                    // Only whole numbers are accepted. "250" parses, while "250.50" marks the
                    // amount field with an error and stops the save.
                    try {
                        updateModel.setAmount((Integer.parseInt(amt.getText().toString())));
                    } catch (NumberFormatException e) {
                        amt.setError("Enter the amount in whole numbers");
                        amt.requestFocus();
                        return;
                    }
                    updateModel.setDescription(desc1.getText().toString());
                    updateModel.setDate(date.getText().toString());
                    // USER_ID and COMPANY_ID are stored as strings and parsed to int below. An
                    // empty or non-numeric stored value makes Integer.parseInt throw.
                    String comp_id = mPRefs.getString("USER_ID", "");
                    String cmp_id = mPRefs.getString("COMPANY_ID", "");
                    int org = mPRefs.getInt("ORGANISATION_ID", 0);
                    updateModel.setComp_id((Integer.parseInt(cmp_id)));
                    updateModel.setCust_sup_id(SelectUser_id);
                    // Any kind other than 1 or 2, such as the initial 0, leaves cust_sup_type
                    // unset, and Gson then omits it.
                    if (SelectUser_type == 1) {
                        updateModel.setCust_sup_type("customer");
                    } else if (SelectUser_type == 2) {
                        updateModel.setCust_sup_type("supplier");
                    }

                    updateModel.setLogged_in_userid(Integer.parseInt(comp_id));
                    updateModel.setExpense_setting_id(exp_settings_id);
                    updateModel.setExpense_id(exp_id);
                    // sp_flag comes from the last spinner selection, so a category without mileage
                    // status "1" sends 0 whatever the field shows.
                    if (sp_flag == 1) {
                        updateModel.setDistance(0);
                    } else {
                        // Falls back to "0" when the text is empty or equals "null" ignoring case,
                        // and otherwise parses the text as written. "" gives 0, "NULL" gives 0 and
                        // "12" gives 12, while "12.5" throws NumberFormatException.
                        updateModel.setDistance(Integer.parseInt(distance.getText().toString() + "" != null && !distance.getText().toString().equalsIgnoreCase("null") && !TextUtils.isEmpty(distance.getText().toString()) ? distance.getText().toString() : "0"));
                    }
                    updateModel.setOrg_id(org);
                    updateModel.setExpense_token(exp_tokenl);

                    Log.d("yedisanika", tokenArrayList1.toString());
                    for (int i = 0; i < tokenArrayList.size(); i++) {
                        EditModel.UploadsBean model_image;
                        model_image = new EditModel.UploadsBean();

                        model_image.setOriginal_name(tokenArrayList.get(i).getOriginal_name());
                        model_image.setUpload_path(tokenArrayList.get(i).getUpload_path());
                        model_image.setId(tokenArrayList.get(i).getId());
                        model_image.setToken(tokenArrayList.get(i).getToken());
                    }

                    Log.d("Array", mArrayUri.toString());
                    Gson g = new Gson();
                    String s = g.toJson(updateModel);
                    System.out.println("Send to server$$$ " + g.toJson(updateModel));
                    System.out.println("Send to server$$$ " + s);
                    JsonObject asJsonObject1 = new JsonParser().parse(s).getAsJsonObject();
                    Log.d("jsonobject2", asJsonObject1 + "");

                    // UpdateExpenseData only enqueues the request, and onBackPressed runs at once
                    // without waiting for the reply.
                    if (Utils.isOnline(EditExpense.this)) {
                        UpdateExpenseData(asJsonObject1);
                        onBackPressed();
                    } else {
                        Utils.noInternetDialog(EditExpense.this);
                    }
                }
            }


        });
        btn_back.setOnClickListener(this);


        // Not focusable, so a tap runs the click listener and opens the date picker instead of the
        // keyboard.
        date.setFocusable(false);
        date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The picker always opens on today's date, not on the date already in the field.
                c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                dayOfMonth = c.get(Calendar.DAY_OF_MONTH);


                dpd = new DatePickerDialog(EditExpense.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence month + 1. Day 5, month index 2 and
                        // year Y give "5/3/Y", with no zero padding.
                        date.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                    }

                }, year, month, dayOfMonth);
                dpd.show();
            }
        });


        frameLayout = (FrameLayout) findViewById(R.id.click);
        gvGallery = (GridView) findViewById(R.id.gvGaallery);

        // The picked account comes back through onActivityResult under request code USER_TYPE_GET.
        tv_user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditExpense.this, ExpenseUserListActivity.class);
                startActivityForResult(intent, USER_TYPE_GET);
            }
        });

        // Opens the bottom sheet with the approve and reject actions.
        findViewById(R.id.image_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupOrderAction_NewView();
            }
        });
        setStatus();
    }

    /**
     * Runs only when a status came with the intent. It colours the badge for submitted, rejected,
     * approved and reimbursed, ignoring case, and hides it for any other text. It then shows the
     * menu area for user types 1, 2 and 3, and for type 8 only when the status is submitted.
     */
    void setStatus() {
        if (sts != null) {

            tv_status.setText(sts != null ? sts.toUpperCase() : "");

            if (sts.equalsIgnoreCase("submitted")) {
                tv_status.setBackground(getResources().getDrawable(R.drawable.blue_rectangle));
                tv_status.setTextColor(getResources().getColor(R.color.blue));
            } else if (sts.equalsIgnoreCase("rejected")) {
                tv_status.setBackground(getResources().getDrawable(R.drawable.pink_backround));
                tv_status.setTextColor(getResources().getColor(R.color.darkred));
            } else if (sts.equalsIgnoreCase("approved")) {
                tv_status.setBackground(getResources().getDrawable(R.drawable.green_rectangle));
                tv_status.setTextColor(getResources().getColor(R.color.greentextcolor));


            } else if (sts.equalsIgnoreCase("reimbursed")) {
                tv_status.setBackground(getResources().getDrawable(R.drawable.yellow_rectangle));
                tv_status.setTextColor(getResources().getColor(R.color.txt));


            } else {
                tv_status.setVisibility(View.GONE);
                tv_status.setText("");
            }

            // With no stored USER_TYPE_ID the default 1 applies, which keeps the menu visible.
            int user_type_id = mPRefs.getInt("USER_TYPE_ID", 1);
            // Type 8 with status "approved" gets an invisible menu, and type 5 gets an invisible
            // menu for any status.
            if (!(user_type_id == 2 || user_type_id == 1 || user_type_id == 3 || (user_type_id == 8 && sts.equalsIgnoreCase("submitted")))) {
                findViewById(R.id.ll_right_title).setVisibility(View.INVISIBLE);
            } else
                findViewById(R.id.ll_right_title).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only request code 1 is handled, and only when the first result is granted. It then re-checks
     * read storage and finishes the activity when that is denied; -1 is PERMISSION_DENIED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(EditExpense.this, Manifest.permission.READ_EXTERNAL_STORAGE) != -1) {
                        Toast.makeText(EditExpense.this, "permission granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(EditExpense.this, "no permission granted", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
        }

    }


    /**
     * Acts only on the account picker returning RESULT_OK. A cancelled picker keeps the account
     * loaded from the expense.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        if (requestCode == USER_TYPE_GET && resultcode == Activity.RESULT_OK) {
            SelectUser_id = data.getIntExtra("id", 0);
            SelectUser_type = data.getIntExtra("user_type", 0);
            SelectUser_name = data.getStringExtra("user_name");
            tv_user_name.setText(SelectUser_name);

        }
    }


    /**
     * Fetches the expense settings that fill the category spinner and preselects the setting saved
     * with the expense. It is called only from the expense callbacks.
     */
    private void getSpinnerData() {
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        final String comp_id = mPRefs.getString("USER_ID", "");
        final String token = mPRefs.getString("TOKEN", "");
        final String cmp_id = mPRefs.getString("COMPANY_ID", "");
        String auth_token = "Bearer " + token;
        Log.d("USERID", comp_id);
        Log.d("companyId", cmp_id);
        // Asks for the company's expense settings, using the bearer token, company id and user id
        // from preferences.
        apiService.addExpenseSettingsDetails(auth_token, cmp_id, comp_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Log.d("message", call.request().toString());
                // Any other status code is dropped without a message, and the spinner keeps no
                // adapter.
                if (response.code() == 200) {
                    try {

                        String msg = response.body().string();

                        JSONObject object = new JSONObject(msg);

                        Gson gson = new Gson();
                        model11 = gson.fromJson(object.toString(), SpinnerModel.class);
                        category1.addAll(model11.getExpenseSetting());
                        // count is the position of the current setting and i keeps the position of
                        // the match. With setting ids [4, 7, 9] and a saved id of 7, i becomes 1.
                        // With no match i stays 0, so the first category is selected.
                        int count = 0;
                        int i = 0;
                        List<String> c1 = new ArrayList<>(model11.getExpenseSetting().size());
                        for (SpinnerModel.ExpenseSettingBean c2 : category1) {
                            System.out.println("Values Seleect&&&&   " + i);
                            c1.add(c2.getExpense_category_name());


                            // Preselect the category the expense was saved with
                            if (category2 != null && category2.size() > 0)
                                if (c2.getExpense_setting_id() == category2.get(0).getExpense_setting_id()) {
                                    distance.setText(c2.getMileage());
                                    exp_settings_id = category2.get(0).getExpense_setting_id();

                                    i = count;
                                }
                            count++;

                        }

                        Utils.SpinAdapter spinnerAdapter = new Utils.SpinAdapter(EditExpense.this,spinner,c1);
                        spinner.setAdapter(spinnerAdapter);
                        // Setting the selection makes the spinner listener run, which overwrites
                        // exp_settings_id, the amount limit and the distance from the category
                        // with that name.
                        spinner.setSelection(i);


                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Log.d("On Failure AddExpSetDet", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Fetches one expense by id and fills the form, the selected account and the upload list, then
     * starts category loading. The progress dialog shown here is dismissed when the call completes.
     */
    private void getExpenseData(int id) {
        Utils.showProgressDialog(this,"");

        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        final String comp_id = mPRefs.getString("USER_ID", "");
        final String token = mPRefs.getString("TOKEN", "");
        final String cmp_id = mPRefs.getString("COMPANY_ID", "");
        int org = mPRefs.getInt("ORGANISATION_ID", 0);
        String auth_token = "Bearer " + token;
        // The expense is fetched by id, together with company id, user id and organisation id from
        // preferences.
        apiService.editExpenseDetails(auth_token, cmp_id, comp_id, id, String.valueOf(org)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.dismissProgressDialog();


                if (response.code() == 200) {
                    try {

                        Utils.dismissProgressDialog();
                        String msg = response.body().string();
                        JSONObject object = new JSONObject(msg);
                        Log.d("Okkk", msg);

                        Gson gson = new Gson();
                        // Both lists are recreated on each reply, so a repeated load does not
                        // stack old entries.
                        category2 = new ArrayList<>();
                        cat1 = new ArrayList<>();
                        model2 = gson.fromJson(object.toString(), EditModel.class);
                        category2.addAll(model2.getExpense_info());

                        JSONObject ob = new JSONObject(msg);
                        Log.d("edit_json_response", ob + "");
                        JSONArray array = ob.getJSONArray("Expense_info");
                        // Each Expense_info entry writes to the same fields, so with more than one
                        // entry the last one's values remain.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject insideobject = array.getJSONObject(i);
                            date.setText(insideobject.getString("date"));
                            if (insideobject.getString("description") != "null") {
                                desc1.setText(insideobject.getString("description"));
                            } else {
                                desc1.setText(" ");
                            }
                            amt.setText(insideobject.getString("amount"));
                            // getInt throws when distance is missing or not numeric. The catch
                            // below then skips the remaining fields and the whole upload list.
                            distance.setText(insideobject.getInt("distance")+"");
                            tv_user_name.setText(insideobject.getString("Account_name")+"");
                            edt_enterkilometer.setText(insideobject.getString("kilometer")+""!=null&&!insideobject.getString("kilometer").isEmpty()?insideobject.getString("kilometer"):"");
                            // cust_sup_id is checked before sup_id. When both are non-zero, the
                            // supplier id and kind 2 remain.
                            if (insideobject.has("cust_sup_id")&& insideobject.getInt("cust_sup_id")!= 0) {
                                SelectUser_id =  insideobject.getInt("cust_sup_id")!= 0? insideobject.getInt("cust_sup_id"): 0;
                                SelectUser_type = 1;
                            }
                            if (insideobject.has("sup_id")&& insideobject.getInt("sup_id")!= 0) {
                                SelectUser_id =  insideobject.getInt("sup_id");
                                SelectUser_type = 2;
                            }

                        }

                        System.out.println("Upload Json Values  " + ob.getJSONArray("Uploads"));
                        // getJSONArray throws when Uploads is absent, and the image list is then
                        // left without an adapter.
                        JSONArray array1 = ob.getJSONArray("Uploads");
                        Log.d("Imgs", array1 + "");
                        // imageNames is not cleared first, so paths from an earlier load would
                        // stay ahead of the new ones.
                        for (int i = 0; i < array1.length(); i++) {
                            JSONObject insideObject2 = array1.getJSONObject(i);

                            imageNames.add(insideObject2.getString("upload_path"));

                            System.out.println("Value si For Loop" + imageNames.get(i));
                        }

                        ImageRecyclerView imageRecyclerViewAdapter = new ImageRecyclerView(EditExpense.this, imageNames);
                        edit_recyclerview.setAdapter(imageRecyclerViewAdapter);


                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                // This call sits outside the try block, so categories load even on a non-200 reply
                // or a parse error. In that case category2 may be null or empty and nothing is
                // preselected. Because categories load only after the expense call completes, the
                // spinner stays empty until then.
                getSpinnerData();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                getSpinnerData();
            }
        });
    }


    /**
     * Posts the update JSON with the bearer token. A 200 reply shows a toast and any other code is
     * ignored; a network failure closes the screen.
     */
    private void UpdateExpenseData(final JsonObject asJson) {

        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        final String token = mPRefs.getString("TOKEN", "");

        String auth_token = "Bearer " + token;
        Log.d("Fj", asJson + "");
        apiService.updateDetails(auth_token, asJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("", call.request().toString());
                Log.d("code", response.code() + "");
                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();

                        String msg = response.body().string();
                        JSONObject object = new JSONObject(msg);
                        Log.d("okkkkk", msg);

                        Toast.makeText(getApplicationContext(), "Expense Updated Successfully", Toast.LENGTH_SHORT).show();


                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                onBackPressed();
            }
        });
    }

    /**
     * Builds a multipart part named "expense_token[]" from the file behind the uri, typed by the
     * content resolver's MIME type. requireNonNull throws NullPointerException when the resolver
     * has no type for the uri.
     */
    private MultipartBody.Part prepareFilePart(Uri fileUri) {

        File file = FileUtils.getFile(this, fileUri);

        String mimetype = getApplicationContext().getContentResolver().getType(fileUri);
        Objects.requireNonNull(mimetype);
        RequestBody requestFile = RequestBody.create(MediaType.parse(mimetype), file);

        return MultipartBody.Part.createFormData("expense_token[]", file.getName(), requestFile);

    }


    /**
     * Left empty. The spinner's selection is handled by the anonymous listener set in onCreate.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The back button and the gallery view id are checked separately, so each click matches at
     * most one branch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {

            onBackPressed();

        }


        if (v.getId() == R.id.gvGaallery) {
            int ExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int READ_EXTERNAL = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Permissions are requested one at a time: write storage first, and read storage only
            // once write is already granted. They use request codes 2 and 3.
            if (ExternalStorage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditExpense.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            } else if (READ_EXTERNAL != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditExpense.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3);
            }
        }
    }

    /**
     * Inflates the action sheet and shows its second view. The row text tv_cancelOrder is
     * relabelled "Approve" and tv_confirm "Reject", and the reimburse row is hidden. Approve is
     * wired on rel_cancelorderView, reject on tv_confirm, and rel_edit only closes the sheet.
     */
    void popupOrderAction_NewView() {
        View viewPopup = LayoutInflater.from(this).inflate(R.layout.popup_order_new, null);
        viewPopup.findViewById(R.id.firstView).setVisibility(View.GONE);
        viewPopup.findViewById(R.id.linearSecondView).setVisibility(View.VISIBLE);
        ((TextView) viewPopup.findViewById(R.id.txt_popup_title)).setText("Select");
        ((TextView) viewPopup.findViewById(R.id.tv_cancelOrder)).setText("Approve");
        ((TextView) viewPopup.findViewById(R.id.tv_confirm)).setText("Reject");
        ((ImageView) viewPopup.findViewById(R.id.img_editcancel)).setImageDrawable(getResources().getDrawable(R.drawable.b5));
        ((ImageView) viewPopup.findViewById(R.id.img_order_confirm)).setImageDrawable(getResources().getDrawable(R.drawable.b5));
        ((TextView) viewPopup.findViewById(R.id.tv_reimburse)).setText("Reimburse");
        viewPopup.findViewById(R.id.rel_reimburse).setVisibility(View.GONE);

        viewPopup.findViewById(R.id.rel_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bottomsheet.isSheetShowing())
                    bottomsheet.dismissSheet();


            }
        });
        // Every handler closes the sheet first, so any dialog or toast appears over the form.
        viewPopup.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomsheet.isSheetShowing())
                    bottomsheet.dismissSheet();

                // A status of rejected or approved, in any letter case, only shows a dialog and
                // sends nothing.
                if (sts != null && sts.equalsIgnoreCase("rejected")) {
                    Utils.showDialog(EditExpense.this, "Alredy Reject ");
                } else if (sts != null && sts.equalsIgnoreCase("Approved")) {
                    Utils.showDialog(EditExpense.this, "Status alredy changes ");
                } else {
                    // Users launched with username_type "Manager" get a toast and leave the screen
                    // instead of the reason dialog.
                    if (getIntent().getStringExtra("username_type").equals("Manager")) {
                        Toast.makeText(getApplicationContext(), "Expense Cannot be Rejected", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditExpense.this);
                        final View dialogView = getLayoutInflater().inflate(R.layout.activity_dialog_login, null);

                        // SUBMIT sends the typed reason from the dialog's description1 field. SKIP
                        // sends the same body without a reason.
                        builder.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                reject = findViewById(R.id.rejected_layout);
                                EditText edt1 = dialogView.findViewById(R.id.description1);
                                RejectModel rejectModel = new RejectModel();
                                final String comp_id = mPRefs.getString("USER_ID", "");
                                final String cmp_id = mPRefs.getString("COMPANY_ID", "");
                                int org = mPRefs.getInt("ORGANISATION_ID", 0);
                                rejectModel.setComp_id((Integer.parseInt(cmp_id)));
                                rejectModel.setOrg_id((Integer.parseInt(String.valueOf(org))));
                                rejectModel.setLogged_in_userid(Integer.parseInt(comp_id));
                                // An empty field still sends an empty reason string.
                                rejectModel.setReason(edt1.getText().toString());
                                rejectModel.setStatus("rejected");
                                rejectModel.setExpense_id(exp_id);
                                Gson gson = new Gson();
                                String json = gson.toJson(rejectModel);
                                JsonObject asJsonObject = new JsonParser().parse(json).getAsJsonObject();
                                Log.d("jsonobject", asJsonObject + "");
                                if (Utils.isOnline(getApplicationContext()))
                                    rejectExpenseData(asJsonObject);
                                else
                                    Utils.noInternetDialog(getApplicationContext());

                            }
                        });
                        // Same request as SUBMIT, but with no reason set, so Gson leaves the field
                        // out.
                        builder.setNegativeButton("SKIP", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                RejectModel rejectModel = new RejectModel();
                                final String comp_id = mPRefs.getString("USER_ID", "");
                                final String cmp_id = mPRefs.getString("COMPANY_ID", "");
                                int org = mPRefs.getInt("ORGANISATION_ID", 0);
                                rejectModel.setComp_id((Integer.parseInt(cmp_id)));
                                rejectModel.setOrg_id((Integer.parseInt(String.valueOf(org))));
                                rejectModel.setLogged_in_userid(Integer.parseInt(comp_id));

                                rejectModel.setStatus("rejected");
                                rejectModel.setExpense_id(exp_id);
                                Gson gson = new Gson();
                                String json = gson.toJson(rejectModel);
                                JsonObject asJsonObject = new JsonParser().parse(json).getAsJsonObject();
                                Log.d("jsonobject", asJsonObject + "");
                                if (Utils.isOnline(getApplicationContext()))
                                    rejectExpenseData(asJsonObject);
                                else
                                    Utils.noInternetDialog(getApplicationContext());
                            }
                        });
                        builder.setView(dialogView);
                        builder.create().show();

                    }


                }
            }
        });
        viewPopup.findViewById(R.id.rel_cancelorderView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomsheet.isSheetShowing())
                    bottomsheet.dismissSheet();

                // Approve is blocked for an approved or rejected status in any letter case.
                // Submitted, reimbursed, null or other statuses go through.
                if (sts != null && sts.equalsIgnoreCase("Approved")) {
                    Utils.showDialog(EditExpense.this, "Alredy Approved ");
                } else if (sts != null && sts.equalsIgnoreCase("Rejected")) {
                    Utils.showDialog(EditExpense.this, "Status alredy changes ");
                } else {
                    ApproveModel approveModel = new ApproveModel();
                    final String comp_id = mPRefs.getString("USER_ID", "");
                    final String cmp_id = mPRefs.getString("COMPANY_ID", "");
                    int org = mPRefs.getInt("ORGANISATION_ID", 0);
                    approveModel.setComp_id((Integer.parseInt(cmp_id)));
                    approveModel.setOrg_id((Integer.parseInt(String.valueOf(org))));
                    approveModel.setLogged_in_userid(Integer.parseInt(comp_id));

                    approveModel.setExpense_id(exp_id);
                    approveModel.setStatus("approved");
                    Gson gson = new Gson();
                    String json = gson.toJson(approveModel);
                    JsonObject asJsonObject = new JsonParser().parse(json).getAsJsonObject();
                    Log.d("jsonobject", asJsonObject + "");
                    if (Utils.isOnline(EditExpense.this))
                        approveExpenseData(asJsonObject);
                    else
                        Utils.noInternetDialog(EditExpense.this);

                }


            }
        });
        viewPopup.findViewById(R.id.rel_reimburse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // The sheet holds the popup view until a handler dismisses it.
        bottomsheet.showWithSheetView(viewPopup);
    }

    /**
     * Posts the approve body with the bearer token, logging the url and body before enqueueing. A
     * 200 reply toasts the server's "message" and leaves the screen.
     */
    private void approveExpenseData(final JsonObject asJson) {
        Call<ResponseBody> call = RetrofitInstance.getRetrofitInstance().create(ApiService.class).approveExpense("Bearer " + mPRefs.getString("TOKEN", ""), asJson);
        System.out.println("Expense " + call.request().url());
        System.out.println("Expense " + call.request().body().toString());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("", call.request().toString());
                if (response.code() == 200) {

                    try {
                        Utils.dismissProgressDialog();
                        String msg = response.body().string();
                        JSONObject object = new JSONObject(msg);
                        System.out.println("Respone From Server " + object);
                        Log.d("", msg);

                        // getString throws when the reply has no "message". The catch then logs it
                        // and the screen stays open.
                        Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                        onBackPressed();


                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                Log.d("On Failure AddExpDet", String.valueOf(t.getMessage()));

            }
        });
    }

    /**
     * Posts the reject body. A 200 reply toasts the server's message and leaves the screen, and
     * every reply, whatever its code, then reloads the expense list.
     */
    private void rejectExpenseData(final JsonObject asJson) {

        Call<ResponseBody> call = RetrofitInstance.getRetrofitInstance().create(ApiService.class).RejectExpense("Bearer " + mPRefs.getString("TOKEN", ""), asJson);
        System.out.println("Expense " + call.request().url());
        System.out.println("Expense " + call.request().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("", call.request().toString());
                if (response.code() == 200) {

                    try {
                        Utils.dismissProgressDialog();
                        String msg = response.body().string();
                        JSONObject object = new JSONObject(msg);
                        System.out.println("Respone From Server " + object);
                        Log.d("", msg);

                        Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                        onBackPressed();


                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                // The reload runs on any response, including non-200 ones, but not when the
                // request itself fails.
                if (Utils.isOnline(EditExpense.this))
                    showExpenseDetails();
                else
                    Utils.noInternetDialog(EditExpense.this);

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                Log.d("On Failure AddExpDet", String.valueOf(t.getMessage()));

            }
        });

    }

    /**
     * Fetches the user's expense list and rebuilds mdata from it, one ExpenseBean per element of
     * the "Expense" array. Only a 200 reply is parsed.
     */
    private void showExpenseDetails() {
        Utils.showProgressDialog(this,"");

        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        final String comp_id = mPRefs.getString("USER_ID", "");
        final String token = mPRefs.getString("TOKEN", "");
        final String cmp_id = mPRefs.getString("COMPANY_ID", "");
        int org = mPRefs.getInt("ORGANISATION_ID", 0);
        String auth_token = "Bearer " + token;
        apiService.showExpenseDetails(auth_token, cmp_id, comp_id, org + "", comp_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {

                    try {
                        // mdata is replaced rather than appended to, so each reload holds only the
                        // latest list.
                        mdata = new ArrayList<>();
                        Utils.dismissProgressDialog();
                        Log.d("ShowExpense", response.body() + "");
                        Gson gson = new Gson();


                        String msg = response.body().string();
                        Log.d("response", msg);
                        JSONObject object = new JSONObject(msg);
                        Log.d("JsonObject", object + "");
                        JSONArray array = object.getJSONArray("Expense");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject insideObject = array.getJSONObject(i);
                            Log.d("InsideFora", insideObject + "");
                            // Each array element is turned back into a string and mapped by Gson.
                            // Names Gson cannot match are ignored, so fields the bean lacks are
                            // left out.
                            ExpenseShow.ExpenseBean model = gson.fromJson(insideObject.toString(), ExpenseShow.ExpenseBean.class);

                            mdata.add(model);

                        }

                        Log.d("ooo", mdata + "");

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }
}
