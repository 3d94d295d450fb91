/*
 * Records a payment collected from an account. The screen gathers a date, a supplier, an amount,
 * optional invoices, a payment mode, a bank, a reference, a remark and photos, and then either
 * opens a preview or posts the collection as JSON. Payment modes, banks and due invoices are
 * fetched over Retrofit into lists that the adapters share with this activity, and the body
 * builder reads the adapters' selection flags back from those lists. Picking a supplier triggers
 * the invoice fetch. Each photo is compressed off the main thread and uploaded, and the token the
 * server returns is kept for the final body. Location is read in onResume, and a completed post is
 * also logged to the local database.
 */
package com.fenratec.salestrendz.Collections;

import com.fenratec.salestrendz.Web.WebAccess;
import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratec.salestrendz.Container.BaseActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.FilePath;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the callback target for two adapters: onclickPos receives totals from the invoice
 * selection adapter, and changeAdapterData lets the bank adapter ask for a redraw of its own list.
 */
public class CollectionInfoActivity extends BaseActivity implements View.OnClickListener , SelectInvoiceAdapter.onclick, SelectBankAdapter.interfacechange {

    /**
     * Account kind taken from the launching intent. The value "supplier" reveals the third-party
     * row, and the preview sends it lower-cased as cust_sup_type. initView calls a method on it
     * without a null check, so the intent must carry it.
     */
    String type;
    /**
     * The four panels invoiceLayout, selectBank, selectPayment and selectInvoiceLayout sit inside
     * right_drawer. Each handler hides some panels and shows one before opening the drawer, so the
     * drawer's content depends on which row was tapped last.
     */
    View invoiceLayout;
    View selectBank;
    View selectPayment;
    View selectInvoiceLayout;
    DrawerLayout drawer_layout;
    LinearLayout right_drawer;
    SharedPreferences mPRefs;

    TextView txtTotalAmount;
    TextView txtTotalAmountDrawer;
    TextView txtSelectMode;
    TextView txtBankNAme;
    TextView txtShowInvoice;
    TextView txtDate;


    TextView txtSelectSupplierName;
    /**
     * Amount typed by the user. Submit and preview parse it with Double.parseDouble, so it must
     * hold a plain decimal such as 1250.5. Two text watchers can be attached to it, one from
     * initView and one from onclickPos.
     */
    EditText txtEnterAmontCollected;
    TextView txtUnPaid;
    EditText edtRefNu;
    EditText edtRemark;

    /**
     * API form of the collection date. initView sets it as zero-padded yyyy-MM-dd, and the date
     * picker replaces it with unpadded year-month-day. txtDate holds the display form separately.
     */
    String date = "";

    /**
     * The fetched lists are created once in initView and are never replaced. The adapters keep
     * references to these same objects, so each refresh clears and refills them in place and then
     * notifies the adapter.
     */
    private List<ModeofPaymentModel.PaymentModeDetailsBean> paymentModeDetailsBeanList;
    private List<BankInfo.BankDetailsBean> bankDetailsBeanList;

    SelectPaymentModesAdapter selectPaymentModesAdapter;
    SelectBankAdapter selectBankAdapter;
    SelectInvoiceAdapter selectInvoiceAdapter;

    private TextView txtTotalAmountSelectInvoice;
    private TextView txtOnAccountSelectInvoice;
    private RecyclerView recycleraddInvoice;
    /**
     * supp_id and supp_id_account_id both come from the supplier picker result, in the extras
     * supp_id and account_id. getInvoice queries by supp_id_account_id. Submit sends
     * supp_id_account_id as sup_id, while preview sends supp_id.
     */
    int supp_id;
    int supp_id_account_id;
    private RecyclerView recyclerInvoiceList;
    /**
     * setData fills both invoice lists from one response, and addAll copies the same element
     * references into each. A select flag set through the selection adapter is therefore visible
     * through either list.
     */
    private List<InvoiceAmountModel.InvoicesAmountDueBean> invoicesAmountDueBeanList;
    private List<InvoiceAmountModel.InvoicesAmountDueBean> selectInvoiceAmountList;

    DatabaseHandler db;
    private TextView txtOnAccountSelected;
    private TextView txtTotalInvoiceSelected;

    /**
     * Selection lists handed to the payment, bank and invoice adapters. The confirm buttons treat
     * an empty list as nothing chosen and show a toast instead of closing the drawer.
     */
    private List<String> arrayList = new ArrayList<>();
    private List<String> arrayListBank = new ArrayList<>();

    private List<String> arrayListSelectInvoice = new ArrayList<>();
    /**
     * typeId, title and account_id are read from the intent extras id, title and account_id in
     * initView. typeId and account_id default to 0, and title defaults to null.
     */
    int typeId;
    String title;
    Button btn_preview, btn_submit;

    /**
     * Text forms of the last location fix read in onResume. They stay null until a fix is read,
     * and both the submit and preview bodies send them as they stand.
     */
    String latitude, longitude;

    /**
     * uriList feeds the thumbnail grid. tokenArrayList holds the server's reply for each uploaded
     * photo, and submit serializes it into collection_token.
     */
    private List<Uri> uriList = new ArrayList<>();
    File fileImage;
    /**
     * Path of the file the camera is told to write into. createImageFile sets it, and
     * galleryAddPic reads it when the capture result arrives.
     */
    private String mCurrentPhotoPath;
    RecyclerView recylerImage;
    List<ImageModel> tokenArrayList = new ArrayList<>();
    int account_id;
    /**
     * Invoice labels in the form "Invoice #12", joined into txtShowInvoice. The list is cleared
     * and rebuilt each time the invoice panel is confirmed or closed.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_fragment);
        // Default VM policy without file URI exposure detection
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The database handle is taken before initView; submitCollection writes an activity record
        // through it after the server answers.
        db = DatabaseHandler.getInstance(getApplicationContext());
        initView();
    }

    private void initView() {
        // Reads the launch extras. Default values apply when an extra is missing, except for type,
        // which becomes null.
        if (getIntent() != null) {
            typeId = getIntent().getIntExtra("id", 0);
            title = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");
            account_id = getIntent().getIntExtra("account_id", 0);
        }
        // type is dereferenced here, so a launch without the type extra fails at this line.
        if (type.equalsIgnoreCase("supplier")) {
            findViewById(R.id.relative_thirdparty).setVisibility(View.VISIBLE);
            findViewById(R.id.view_third).setVisibility(View.VISIBLE);
        }
        TextView txtSubTitle = findViewById(R.id.txt_subtitle);
        TextView txtTitle = findViewById(R.id.txt_title);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtSubTitle.setText(R.string.collection);
        // MessageFormat formats the int with grouping, so title "Shop" with id 1234 shows "Shop
        // #1,234" in an English locale, and id 42 shows "Shop #42".
        txtTitle.setText(MessageFormat.format("{0} #{1}", title, typeId));
        // These null checks run before any adapter below takes a reference, so every adapter is
        // bound to the list objects that later fetches refill.
        if (invoicesAmountDueBeanList == null)
            invoicesAmountDueBeanList = new ArrayList<>();

        if (selectInvoiceAmountList == null)
            selectInvoiceAmountList = new ArrayList<>();

        if (paymentModeDetailsBeanList == null)
            paymentModeDetailsBeanList = new ArrayList<>();

        if (bankDetailsBeanList == null)
            bankDetailsBeanList = new ArrayList<>();

        findViewById(R.id.rlSelectSupplier).setOnClickListener(this);
        recyclerInvoiceList = findViewById(R.id.rceyclerInvoiceList);
        recycleraddInvoice = findViewById(R.id.recycleraddInvoice);
        RecyclerView recyclerPAymentMode = findViewById(R.id.recylerPayment);
        recyclerPAymentMode.setLayoutManager(new LinearLayoutManager(this));
        recycleraddInvoice.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recylerBank = findViewById(R.id.recylerBank);
        recylerBank.setLayoutManager(new LinearLayoutManager(this));
        // The bank adapter gets this activity as its interfacechange callback and shares
        // arrayListBank, which the bank confirm button checks for emptiness.
        selectBankAdapter = new SelectBankAdapter(bankDetailsBeanList, arrayListBank, this);
        recylerBank.setAdapter(selectBankAdapter);

        LinearLayout llTotalAmount = findViewById(R.id.llTotalAmount);

        invoiceLayout = findViewById(R.id.invoiceLayout);
        selectInvoiceLayout = findViewById(R.id.selectInvoiceLayout);
        txtEnterthirdpartypayment = findViewById(R.id.txtEnterthirdpartypayment);
        selectPayment = findViewById(R.id.selectPayment);
        selectBank = findViewById(R.id.selectBank);

        RelativeLayout rlModeOfPayment = findViewById(R.id.rlModeofPayment);
        llTotalAmount.setOnClickListener(this);
        rlModeOfPayment.setOnClickListener(this);
        drawer_layout = findViewById(R.id.drawer_layout);
        right_drawer = findViewById(R.id.right_drawer);

        // The payment adapter shares paymentModeDetailsBeanList and arrayList. The confirm button
        // reads the select flags on the beans to pick the mode name.
        selectPaymentModesAdapter = new SelectPaymentModesAdapter(this, paymentModeDetailsBeanList, arrayList);
        recyclerPAymentMode.setAdapter(selectPaymentModesAdapter);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);

        findViewById(R.id.rlAgaianstInvoice).setOnClickListener(this);
        findViewById(R.id.rlBankDetails).setOnClickListener(this);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
        txtTotalAmountDrawer = findViewById(R.id.txtTotalAmountDrawer);
        txtShowInvoice = findViewById(R.id.txtShowInvoice);

        findViewById(R.id.ivClose).setOnClickListener(this);
        txtEnterAmontCollected = findViewById(R.id.txtEnterAmontCollected);
        findViewById(R.id.rlSelectPaymentDate).setOnClickListener(this);
        txtUnPaid = findViewById(R.id.txtUnPaid);
        txtDate = findViewById(R.id.txtDate);
        findViewById(R.id.btnSubmitSelectInvoice).setOnClickListener(this);

        txtTotalAmountSelectInvoice = findViewById(R.id.txtTotalAmountSelectInvoice);
        txtOnAccountSelectInvoice = findViewById(R.id.txtOnAccountSelectInvoice);

        txtTotalInvoiceSelected = findViewById(R.id.txtTotalInvoiceSelected);
        txtOnAccountSelected = findViewById(R.id.txtOnAccountSelected);
        txtSelectMode = findViewById(R.id.txtSelectMode);
        txtBankNAme = findViewById(R.id.txtBankNAme);

        btn_preview = findViewById(R.id.btn_preview);
        // Placeholder until setData writes the formatted total of the supplier's due invoices.
        txtTotalAmount.setText("₹ 0.0");
        ImageView ivClosePayment = findViewById(R.id.ivClosePayment);
        ivClosePayment.setOnClickListener(this);
        txtSelectSupplierName = findViewById(R.id.txtSelectSupplierName);
        txtEnterAmontCollected.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Copies the raw amount into both on-account views: plain in txtOnAccountSelected and
            // with a "₹ " prefix in the drawer. Typing 300 leaves "300" and "₹ 300". Submit strips
            // that prefix if it is present.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtOnAccountSelected.setText(s.toString());
                txtOnAccountSelectInvoice.setText("₹ " + s.toString());
            }
        });


        // Seeds both date forms with the current time: dd/MM/yyyy for display in txtDate and
        // yyyy-MM-dd in the date field sent to the API.
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = df.format(currentTime);

        date = df1.format(currentTime);
        txtDate.setText(todayDate);
        recyclerInvoiceList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btnSubmitSelectModePayment).setOnClickListener(this);
        findViewById(R.id.btnSubmitBankDetails).setOnClickListener(this);

        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        btn_submit = findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(this);
        btn_preview.setOnClickListener(this);
        edtRefNu = findViewById(R.id.edtRefNu);
        edtRemark = findViewById(R.id.edtRemark);
        findViewById(R.id.rlImage).setOnClickListener(this);
        recylerImage = findViewById(R.id.recylerImage);
        // Photo thumbnails are laid out three per row.
        recylerImage.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.ivCloseSelectInvoice).setOnClickListener(this);
        ivClosePayment.setOnClickListener(this);
        findViewById(R.id.ivCloseBank).setOnClickListener(this);
        // Opens the dealer picker with request code userCode (4004). onActivityResult reads a
        // CustomerModel from the "values" bundle and stores its id in selectThirdPartyUser.
        txtEnterthirdpartypayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(CollectionInfoActivity.this, SubDealersListActivity.class)
                        .putExtra("id", getIntent().getIntExtra("id", 0))
                        .putExtra("account_id", account_id)
                        .putExtra("collectionType", true), userCode);
            }
        });

    }

    @Override
    public void changeAdapterData() {
        if (selectBankAdapter != null)
            selectBankAdapter.notifyDataSetChanged();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The ViewPump wrapper is applied only above API level 29. Older devices get the unwrapped
        // base context.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracker is created on every resume, so the coordinates are refreshed each time the
        // screen returns to the foreground.
        LocationTracker tracker = new LocationTracker(this, this);
        // check if GPS enabled
        if (!tracker.canGetLocation()) {
            tracker.showSettingsAlert();
        } else if (!tracker.canAppGetLocation()) {
            tracker.showAppSettingsAlert();
        } else {
            double latitude = tracker.getLatitude();
            double longitude = tracker.getLongitude();
            this.latitude = String.valueOf(latitude);
            this.longitude = String.valueOf(longitude);
            // A reading of exactly 0.0 on both axes is treated as no fix yet, and the tracker is
            // asked once more. A second zero reading is kept.
            if (this.longitude.equalsIgnoreCase("0.0") && this.latitude.equalsIgnoreCase("0.0")) {
                latitude = tracker.getLatitude();
                longitude = tracker.getLongitude();
                this.latitude = String.valueOf(latitude);
                this.longitude = String.valueOf(longitude);
            }

            if (this.longitude.equalsIgnoreCase("0") && this.latitude.equalsIgnoreCase("0")) {
                latitude = tracker.getLatitude();
                longitude = tracker.getLongitude();
                this.latitude = String.valueOf(latitude);
                this.longitude = String.valueOf(longitude);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered with this activity by view id. The ids of the close
        // icons share one branch.
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks the date, supplier, amount and payment mode in that order. A toast is
                // shown for the first one that is missing, and nothing is built.
                if (TextUtils.isEmpty(txtDate.getText())) {
                    Toast.makeText(CollectionInfoActivity.this, "Select Date", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtSelectSupplierName.getText())) {
                    Toast.makeText(CollectionInfoActivity.this, "Select Supplier Name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtEnterAmontCollected.getText())) {
                    Toast.makeText(CollectionInfoActivity.this, "Select Invoice Name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtSelectMode.getText())) {
                    Toast.makeText(CollectionInfoActivity.this, "Select Payment Mode", Toast.LENGTH_SHORT).show();
                } else {
                    // Disables the button before the request is built so that a second tap cannot
                    // post twice. Only the error callback of submitCollection enables it again;
                    // the success path leaves the screen.
                    setsubmitbuttonEnable(false);

                    CollectionSubmitModel collectionSubmitModel = new CollectionSubmitModel();

                    // The literal "new" collection id marks the body as an insert.
                    collectionSubmitModel.setCollection_id("new");
                    // Loops over every bank, so the last checked one sets bank_id. If no bank is
                    // checked, bank_id stays unset on the model.
                    for (int i = 0; i < bankDetailsBeanList.size(); i++) {
                        if (bankDetailsBeanList.get(i).isChecked()) {
                            collectionSubmitModel.setBank_id(bankDetailsBeanList.get(i).getBank_id());
                        }
                    }
                    // USER_ID and COMPANY_ID are stored as strings and parsed with
                    // Integer.parseInt. An empty default throws NumberFormatException, so a
                    // logged-in session with numeric ids is a precondition.
                    String user_id = mPRefs.getString("USER_ID", "");
                    String company_id = mPRefs.getString("COMPANY_ID", "");

                    int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
                    collectionSubmitModel.setComp_id(Integer.parseInt(company_id));
                    collectionSubmitModel.setCust_sup_id(0);
                    collectionSubmitModel.setAccount_id(account_id);
                    if (type.toLowerCase().equals("customer"))
                        collectionSubmitModel.setCust_sup_type("account");
                    else
                        collectionSubmitModel.setCust_sup_type("account");
                    // The third-party id is sent as text, "0" when no dealer was picked.
                    collectionSubmitModel.setThird_party(selectThirdPartyUser + "");
                    collectionSubmitModel.setColl_date(date);
                    collectionSubmitModel.setOrg_id(org_id);
                    collectionSubmitModel.setType(mPRefs.getString("Visit_in_Type", ""));
                    collectionSubmitModel.setColl_latitude(latitude);
                    // The amount is parsed twice. totalValue is kept apart so that
                    // submitCollection can record it in the local activity tracker.
                    collectionSubmitModel.setColl_amount(Double.parseDouble(txtEnterAmontCollected.getText().toString()));
                    double totalValue = Double.parseDouble(txtEnterAmontCollected.getText().toString());
                    collectionSubmitModel.setColl_longitude(longitude);
                    // Visit fields come from preferences and are sent as empty strings when no
                    // visit is stored.
                    collectionSubmitModel.setVisit_id(mPRefs.getString("Visit_in_id", ""));
                    collectionSubmitModel.setVisit_intime(mPRefs.getString("Visit_in_Time", ""));
                    collectionSubmitModel.setLogged_in_userid(Integer.parseInt(user_id));
                    collectionSubmitModel.setDate(txtDate.getText().toString());
                    // The on-account text may carry the drawer's "₹ " prefix after the invoice
                    // panel is confirmed. "₹ 250" becomes 250.0 after trimming and replacing, and
                    // plain "250" parses directly.
                    if (txtOnAccountSelected.getText().toString().contains("₹")) {

                        collectionSubmitModel.setOn_account(Double.parseDouble(txtOnAccountSelected.getText().toString().trim().replace("₹ ", "")));

                    } else {
                        collectionSubmitModel.setOn_account(Double.parseDouble(txtOnAccountSelected.getText().toString()));
                    }
                    collectionSubmitModel.setRef_no(edtRefNu.getText().toString());
                    collectionSubmitModel.setRemark(edtRemark.getText().toString());
                    collectionSubmitModel.setSup_id(supp_id_account_id);

                    List<CollectionSubmitModel.InvoicesBean> invoicesBeans = new ArrayList<>();
                    // Only invoices flagged as selected are sent. Each one carries its final total
                    // as the collected amount, and an unselected invoice adds nothing.
                    for (int i = 0; i < selectInvoiceAmountList.size(); i++) {
                        CollectionSubmitModel.InvoicesBean invoicesBean = new CollectionSubmitModel.InvoicesBean();
                        if (selectInvoiceAmountList.get(i).isSelect()) {
                            invoicesBean.setCollected_amount(selectInvoiceAmountList.get(i).getFinalTotalAmount());
                            invoicesBean.setInvoice_id(selectInvoiceAmountList.get(i).getInvoice_id());
                            invoicesBeans.add(invoicesBean);
                        }

                    }
                    collectionSubmitModel.setInvoices(invoicesBeans);

                    // As with banks, the last payment mode flagged as selected sets
                    // payment_mode_type_id.
                    for (int i = 0; i < paymentModeDetailsBeanList.size(); i++) {
                        if (paymentModeDetailsBeanList.get(i).isSelect()) {
                            collectionSubmitModel.setPayment_mode_type_id(paymentModeDetailsBeanList.get(i).getPayment_mode_type_id());
                        }
                    }

                    List<JsonObject> list = new ArrayList<>();

                    // Each uploaded photo's reply is copied field by field into a new ImageModel.
                    // Gson turns it into a JsonObject, which is added to the shared token list.
                    for (int i = 0; i < tokenArrayList.size(); i++) {
                        Gson gson = new Gson();


                        ImageModel imageModel = new ImageModel();
                        imageModel.setDescription(tokenArrayList.get(i).getDescription());
                        imageModel.setMessage(tokenArrayList.get(i).getMessage());
                        imageModel.setOriginal_url(tokenArrayList.get(i).getOriginal_url());
                        imageModel.setStatus(tokenArrayList.get(i).isStatus());
                        imageModel.setThumb_url(tokenArrayList.get(i).getThumb_url());
                        imageModel.setToken(tokenArrayList.get(i).getToken());


                        String json = gson.toJson(imageModel);
                        JsonObject jsonObject1 = new JsonParser().parse(json).getAsJsonObject();
                        Log.d("jsponmmmm", jsonObject1 + "");
                        list.add(jsonObject1);

                        // The same list object is set on every pass, so after the loop the model
                        // holds every token in upload order.
                        collectionSubmitModel.setCollection_token(list);
                    }

                    // With no photos the loop never sets the field, so an empty list is set here.
                    // The field is then serialized as an empty array instead of being omitted,
                    // since Gson skips null fields by default.
                    if (tokenArrayList.size() == 0) {
                        collectionSubmitModel.setCollection_token(list);
                    }

                    // Gson produces a JsonObject, but AndroidNetworking's addJSONObjectBody takes
                    // an org.json JSONObject. The JSON text is therefore parsed a second time into
                    // that type.
                    Gson gson = new Gson();
                    String json = gson.toJson(collectionSubmitModel);

                    JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                    JSONObject jsonObject_preview = null;
                    try {
                        jsonObject_preview = new JSONObject(jsonObject.toString());
                        Log.d("jspon", jsonObject + "");
                        // Without a connection the no-internet dialog is shown and no request is
                        // sent.
                        if (Utils.isOnline(this)) {
                            Utils.hideKeyboard(this);
                            submitCollection(jsonObject_preview,totalValue);
                        } else {
                            Utils.noInternetDialog(this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                break;
            case R.id.btn_preview:
                // Preview uses the same validation and builds a model like submit. It also adds
                // display-only fields (bank name, supplier name, customer name, shop id and
                // payment mode name) for the preview screen, and it sends typeId and the
                // lower-cased type as the customer or supplier pair.
                if (TextUtils.isEmpty(txtDate.getText())) {
                    Toast.makeText(CollectionInfoActivity.this, "Select Date", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtSelectSupplierName.getText())) {
                    Toast.makeText(CollectionInfoActivity.this, "Select Supplier Name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtEnterAmontCollected.getText())) {
                    Toast.makeText(CollectionInfoActivity.this, "Select Invoice Name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtSelectMode.getText())) {
                    Toast.makeText(CollectionInfoActivity.this, "Select Payment Mode", Toast.LENGTH_SHORT).show();
                } else {
                    final CollectionSubmitModel collectionSubmitModel = new CollectionSubmitModel();

                    collectionSubmitModel.setCollection_id("new");
                    for (int i = 0; i < bankDetailsBeanList.size(); i++) {
                        if (bankDetailsBeanList.get(i).isChecked()) {
                            collectionSubmitModel.setBank_id(bankDetailsBeanList.get(i).getBank_id());
                        }
                    }
                    collectionSubmitModel.setBankName(txtBankNAme.getText().toString());
                    String user_id = mPRefs.getString("USER_ID", "");
                    String company_id = mPRefs.getString("COMPANY_ID", "");

                    int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
                    collectionSubmitModel.setComp_id(Integer.parseInt(company_id));
                    collectionSubmitModel.setCust_sup_id(typeId);
                    collectionSubmitModel.setThird_party(selectThirdPartyUser + "");
                    collectionSubmitModel.setCust_sup_type(type.toLowerCase());
                    collectionSubmitModel.setColl_date(date);
                    collectionSubmitModel.setOrg_id(org_id);
                    collectionSubmitModel.setType(mPRefs.getString("Visit_in_Type", ""));
                    collectionSubmitModel.setColl_latitude(latitude);
                    collectionSubmitModel.setColl_amount(Double.parseDouble(txtEnterAmontCollected.getText().toString()));
                    double totalValue = Double.parseDouble(txtEnterAmontCollected.getText().toString());
                    collectionSubmitModel.setColl_longitude(longitude);
                    collectionSubmitModel.setVisit_id(mPRefs.getString("Visit_in_id", ""));
                    collectionSubmitModel.setVisit_intime(mPRefs.getString("Visit_in_Time", ""));
                    collectionSubmitModel.setLogged_in_userid(Integer.parseInt(user_id));
                    collectionSubmitModel.setDate(txtDate.getText().toString());
                    if (txtOnAccountSelected.getText().toString().contains("₹")) {

                        collectionSubmitModel.setOn_account(Double.parseDouble(txtOnAccountSelected.getText().toString().trim().replace("₹ ", "")));

                    } else {
                        collectionSubmitModel.setOn_account(Double.parseDouble(txtOnAccountSelected.getText().toString()));
                    }
                    collectionSubmitModel.setRef_no(edtRefNu.getText().toString());
                    collectionSubmitModel.setRemark(edtRemark.getText().toString());
                    collectionSubmitModel.setSup_id(supp_id);
                    collectionSubmitModel.setSupplierName(txtSelectSupplierName.getText().toString());
                    collectionSubmitModel.setSelectcustomerName(title);
                    collectionSubmitModel.setShop_id(typeId + "");

                    List<CollectionSubmitModel.InvoicesBean> invoicesBeans = new ArrayList<>();
                    for (int i = 0; i < selectInvoiceAmountList.size(); i++) {
                        CollectionSubmitModel.InvoicesBean invoicesBean = new CollectionSubmitModel.InvoicesBean();
                        if (selectInvoiceAmountList.get(i).isSelect()) {
                            invoicesBean.setCollected_amount(selectInvoiceAmountList.get(i).getFinalTotalAmount());
                            invoicesBean.setInvoice_id(selectInvoiceAmountList.get(i).getInvoice_id());
                            invoicesBeans.add(invoicesBean);
                        }

                    }
                    collectionSubmitModel.setInvoices(invoicesBeans);

                    for (int i = 0; i < paymentModeDetailsBeanList.size(); i++) {
                        if (paymentModeDetailsBeanList.get(i).isSelect()) {
                            collectionSubmitModel.setPayment_mode_type_id(paymentModeDetailsBeanList.get(i).getPayment_mode_type_id());
                        }
                    }
                    collectionSubmitModel.setPaymentmodelName(txtSelectMode.getText().toString());

                    List<JsonObject> list = new ArrayList<>();

                    for (int i = 0; i < tokenArrayList.size(); i++) {
                        Gson gson = new Gson();


                        ImageModel imageModel = new ImageModel();
                        imageModel.setDescription(tokenArrayList.get(i).getDescription());
                        imageModel.setMessage(tokenArrayList.get(i).getMessage());
                        imageModel.setOriginal_url(tokenArrayList.get(i).getOriginal_url());
                        imageModel.setStatus(tokenArrayList.get(i).isStatus());
                        imageModel.setThumb_url(tokenArrayList.get(i).getThumb_url());
                        imageModel.setToken(tokenArrayList.get(i).getToken());


                        String json = gson.toJson(imageModel);
                        JsonObject jsonObject1 = new JsonParser().parse(json).getAsJsonObject();
                        Log.d("jsponmmmm", jsonObject1 + "");
                        list.add(jsonObject1);

                        collectionSubmitModel.setCollection_token(list);
                    }

                    if (tokenArrayList.size() == 0) {
                        collectionSubmitModel.setCollection_token(list);
                    }


                    // The preview opens with request code 1111, carrying the model and the amount
                    // as extras. onActivityResult finishes this screen when the preview returns
                    // yes equal to "1".
                    startActivityForResult(new Intent(this, CollectionViewActivity.class).putExtra("PreviewData", collectionSubmitModel).putExtra("totalValue", totalValue), 1111);
                }
                break;
            case R.id.rlModeofPayment:
                // Payment modes are fetched only while the list is empty. setDataInPaymentMethod
                // opens the drawer after loading, and later taps open the panel directly from the
                // cached list.
                if (paymentModeDetailsBeanList.size() == 0) {
                    if (Utils.isOnline(this)) {
                        getPaymentMode();
                    } else {
                        Utils.noInternetDialog(this);
                    }

                } else {
                    invoiceLayout.setVisibility(View.GONE);
                    selectInvoiceLayout.setVisibility(View.GONE);
                    selectPayment.setVisibility(View.VISIBLE);
                    drawer_layout.openDrawer(right_drawer);
                }

                break;
            case R.id.rlBankDetails:
                // Banks are loaded lazily in the same way. setDataInBankName shows the bank panel
                // once the fetch completes.
                if (bankDetailsBeanList.size() == 0) {
                    if (Utils.isOnline(this)) {
                        getBankInfo();
                    } else {
                        Utils.noInternetDialog(this);
                    }

                } else {
                    invoiceLayout.setVisibility(View.GONE);
                    selectInvoiceLayout.setVisibility(View.GONE);
                    selectPayment.setVisibility(View.GONE);
                    selectBank.setVisibility(View.VISIBLE);
                    drawer_layout.openDrawer(right_drawer);
                }

                break;
            case R.id.rlSelectPaymentDate:
                // The picker opens on today's date, not on the date already chosen.
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, month + 1, dayOfMonth);

                        // DatePicker months run from 0 to 11, hence month + 1. Day 5 of month
                        // index 0 gives date "<year>-1-5" and text "5/1/<year>", both without the
                        // zero padding that initView used.
                        date = year + "-" + (month + 1) + "-" + dayOfMonth;
                        txtDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.btnSubmitBankDetails:
                // An empty shared selection list means no bank was ticked. Otherwise the name of
                // each checked bank is written in turn, so the last one stays in txtBankNAme.
                if (arrayListBank.size() == 0) {
                    Toast.makeText(this, "Select Bank Name", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < bankDetailsBeanList.size(); i++) {

                        if (bankDetailsBeanList.get(i).isChecked()) {
                            txtBankNAme.setText(bankDetailsBeanList.get(i).getBank_name());
                            drawer_layout.closeDrawer(right_drawer);
                        }

                    }
                }
                break;
            case R.id.btnSubmitSelectInvoice:
                // The drawer's on-account figure is copied to the main screen, and the invoice
                // labels are rebuilt from the select flags.
                if (arrayListSelectInvoice.size() == 0) {
                    Toast.makeText(this, "Select Invoice", Toast.LENGTH_SHORT).show();
                } else {

                    // Clearing first keeps a label from appearing twice when the panel is
                    // confirmed more than once.
                    list.clear();
                    for (int i = 0; i < selectInvoiceAmountList.size(); i++) {
                        if (selectInvoiceAmountList.get(i).isSelect()) {
                            txtOnAccountSelected.setText(txtOnAccountSelectInvoice.getText().toString());
                            drawer_layout.closeDrawer(right_drawer);

                            list.add("Invoice #" + selectInvoiceAmountList.get(i).getComp_invoice_id());
                        } else {
                            txtOnAccountSelected.setText(txtOnAccountSelectInvoice.getText().toString());
                            drawer_layout.closeDrawer(right_drawer);

                            list.remove("Invoice #" + selectInvoiceAmountList.get(i).getComp_invoice_id());
                        }
                    }


                    // Selected invoices 12 and 15 produce "Invoice #12, Invoice #15"; with none
                    // selected the text becomes empty.
                    txtShowInvoice.setText(TextUtils.join(", ", list));
                }
                break;
            case R.id.btnSubmitSelectModePayment:

                // Same pattern as the bank confirm: arrayList is shared with the payment adapter,
                // and the last selected mode name is shown.
                if (arrayList.size() == 0) {
                    Toast.makeText(this, "Select Mode of Payment", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < paymentModeDetailsBeanList.size(); i++) {

                        if (paymentModeDetailsBeanList.get(i).isSelect()) {
                            txtSelectMode.setText(paymentModeDetailsBeanList.get(i).getPayment_mode_type_name());
                            drawer_layout.closeDrawer(right_drawer);
                        }

                    }
                }

                break;

            case R.id.rlAgaianstInvoice:

                // Invoices are loaded only after a supplier is picked, and the selection adapter
                // compares totals with the typed amount. Both must exist before the selection
                // panel opens.
                if (TextUtils.isEmpty(txtSelectSupplierName.getText().toString())) {
                    Toast.makeText(this, "Select Supplier name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtEnterAmontCollected.getText().toString())) {
                    Toast.makeText(this, "Enter Collected Amount", Toast.LENGTH_SHORT).show();
                } else {
                    right_drawer.setVisibility(View.VISIBLE);
                    drawer_layout.openDrawer(right_drawer);
                    invoiceLayout.setVisibility(View.GONE);
                    selectInvoiceLayout.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.rlSelectSupplier:
                // Request code 101 returns the supplier's ids and name. onActivityResult then
                // fetches that supplier's invoices.
                startActivityForResult(new Intent(CollectionInfoActivity.this, SelectSupplierActivity.class).putExtra("account_id", account_id).putExtra("account_type", type), 101);

                break;
            case R.id.ivCloseSelectInvoice:
                // Closing the invoice panel applies the current selection the same way the confirm
                // button does, but it does not require any invoice to be selected.
                list.clear();
                for (int i = 0; i < selectInvoiceAmountList.size(); i++) {
                    if (selectInvoiceAmountList.get(i).isSelect()) {
                        txtOnAccountSelected.setText(txtOnAccountSelectInvoice.getText().toString());
                        drawer_layout.closeDrawer(right_drawer);

                        list.add("Invoice #" + selectInvoiceAmountList.get(i).getComp_invoice_id());
                    } else {
                        txtOnAccountSelected.setText(txtOnAccountSelectInvoice.getText().toString());
                        drawer_layout.closeDrawer(right_drawer);

                        list.remove("Invoice #" + selectInvoiceAmountList.get(i).getComp_invoice_id());
                    }
                    txtShowInvoice.setText(TextUtils.join(", ", list));
                }
                drawer_layout.closeDrawer(right_drawer);
                break;
            // These icons only close the drawer and leave every selection as it is.
            case R.id.ivCloseBank:
            case R.id.ivClosePayment:
            case R.id.ivClose:
                drawer_layout.closeDrawer(right_drawer);
                break;

            // Shows the read-only list of due invoices filled by setData.
            case R.id.llTotalAmount:
                right_drawer.setVisibility(View.VISIBLE);
                invoiceLayout.setVisibility(View.VISIBLE);
                drawer_layout.openDrawer(right_drawer);

                break;

            case R.id.rlImage:
                // Write access is checked first and then read access, under request codes 2 and 3.
                // onRequestPermissionsResult handles only REQUEST_IMAGE_CAPTURE, so after a grant
                // the user taps again to reach selectImage.
                int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CollectionInfoActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else if (result1 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CollectionInfoActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            3);
                } else {
                    selectImage();
                }
                break;


            default:
                break;
        }

    }

    /**
     * Switches the submit button between its idle label and a disabled "Please wait..." state.
     * Both clickable and enabled are set so the two flags never disagree.
     */
    private void setsubmitbuttonEnable(boolean state) {
        if (state) {
            btn_submit.setText("Submit");
            btn_submit.setClickable(true);
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setText("Please wait...");
            btn_submit.setClickable(false);
            btn_submit.setEnabled(false);
        }
    }

    /**
     * 99 serves both as the camera permission request code and as the capture activity request
     * code. Each callback checks it on its own channel.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    /**
     * Request code for a gallery pick, matched in onActivityResult.
     */
    public static int RESULT_LOAD_IMAGE = 3;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera permission result is acted on. On a grant the capture starts at once, so
        // the user does not have to tap again.
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                    dispatchTakePictureIntent();
                } else {
                    Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Starts a full-size capture into a new file. The intent is sent only when a camera app can
     * resolve it and the file could be created; otherwise the tap does nothing.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus ".provider". ImageCompression hard-codes
                // "com.fenratec.salestrendz.provider", so the two agree only while the package
                // name is com.fenratec.salestrendz.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".provider", photoFile);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // EXTRA_OUTPUT makes the camera write the full image to the provider uri instead
                // of returning a thumbnail. onActivityResult then finds the image at
                // mCurrentPhotoPath.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoURI);
                // On API 21 and below, the grant flags reach the EXTRA_OUTPUT uri only when it is
                // also attached as ClipData, so the camera app gets write access this way.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Creates the empty target file for a capture in the app's own pictures directory and records
     * its absolute path for galleryAddPic.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "customer_live_image";
        File storageDir =
                this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile inserts random digits between prefix and suffix, so each capture gets a
        // fresh name such as customer_live_image8123.jpg and never overwrites an earlier photo.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("imageFilePath", mCurrentPhotoPath);
        return image;
    }

    /**
     * Offers gallery, camera or cancel. The chosen index is looked up in the same options array,
     * so label text and branch conditions must stay identical.
     */
    private void selectImage() {
        final CharSequence[] options = {"Choose from Gallery", "Camera", "Cancel"};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals("Choose from Gallery")) {
                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                } else if (options[item].equals("Camera")) {
                    // From API 23 on, the camera permission is requested at run time. The capture
                    // then starts from onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                    REQUEST_IMAGE_CAPTURE);
                        } else {
                            dispatchTakePictureIntent();
                        }
                    } else {
                        dispatchTakePictureIntent();

                    }

                }

            }


        });
        builder.show();
    }

    /**
     * Fetches payment modes for the company, user and organisation in preferences, using the
     * stored token as a Bearer header. The progress dialog shown here is dismissed in every
     * callback branch.
     */
    private void getPaymentMode() {

        Utils.showProgressDialog(CollectionInfoActivity.this,"");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        int organisation_id = mPRefs.getInt("ORGANISATION_ID", 0);

        Call<ResponseBody> call = apiService.getPaymentMode(token, company_id, user_id, String.valueOf(organisation_id));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                // The list is cleared for any response code, before the body is checked.
                paymentModeDetailsBeanList.clear();
                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();
                        // The body stream can be read only once, so it is kept as a string and
                        // parsed from there.
                        String runJee = response.body().string();
                        JSONObject jsonObject = new JSONObject(runJee);
                        // A top-level "status" key marks a server-side error. Its message is
                        // shown, and the list stays empty.
                        if (jsonObject.has("status")) {
                            String message = jsonObject.getString("message");
                            Toast.makeText(CollectionInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        } else {
                            //Success
                            System.out.println(response.body().toString());
                            Gson gson = new Gson();
                            ModeofPaymentModel modeofPaymentModel = gson.fromJson(jsonObject.toString(), ModeofPaymentModel.class);

                            setDataInPaymentMethod(modeofPaymentModel);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // For any code other than 200, the error body is read and discarded, and only
                    // the dialog is closed.
                    Utils.dismissProgressDialog();
                    try {
                        response.errorBody().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                Toast.makeText(CollectionInfoActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same request and response handling as getPaymentMode, but for the bank list. On success it
     * calls setDataInBankName.
     */
    private void getBankInfo() {

        Utils.showProgressDialog(CollectionInfoActivity.this,"");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        int organisation_id = mPRefs.getInt("ORGANISATION_ID", 0);
        Call<ResponseBody> call = apiService.getBankInfo(token, company_id, user_id, String.valueOf(organisation_id));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                bankDetailsBeanList.clear();
                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();
                        String runJee = response.body().string();
                        JSONObject jsonObject = new JSONObject(runJee);
                        if (jsonObject.has("status")) {
                            String message = jsonObject.getString("message");
                            Toast.makeText(CollectionInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        } else {
                            //Success
                            System.out.println(response.body().toString());
                            Gson gson = new Gson();
                            BankInfo bankInfo = gson.fromJson(jsonObject.toString(), BankInfo.class);

                            setDataInBankName(bankInfo);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        response.errorBody().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                Toast.makeText(CollectionInfoActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Appends the fetched banks to the shared list, redraws the adapter and shows only the bank
     * panel in the opened drawer.
     */
    private void setDataInBankName(BankInfo bankInfo) {
        bankDetailsBeanList.addAll(bankInfo.getBank_Details());
        selectBankAdapter.notifyDataSetChanged();
        invoiceLayout.setVisibility(View.GONE);
        selectInvoiceLayout.setVisibility(View.GONE);
        selectPayment.setVisibility(View.GONE);
        selectBank.setVisibility(View.VISIBLE);
        drawer_layout.openDrawer(right_drawer);

    }

    /**
     * Appends the fetched modes and opens the payment panel. The bank panel's visibility is left
     * unchanged here.
     */
    private void setDataInPaymentMethod(ModeofPaymentModel modeofPaymentModel) {
        paymentModeDetailsBeanList.addAll(modeofPaymentModel.getPayment_Mode_Details());

        selectPaymentModesAdapter.notifyDataSetChanged();
        invoiceLayout.setVisibility(View.GONE);
        selectInvoiceLayout.setVisibility(View.GONE);
        selectPayment.setVisibility(View.VISIBLE);
        drawer_layout.openDrawer(right_drawer);

    }

    /**
     * Loads the due invoices of the picked supplier. supp_id_account_id must already be set by the
     * supplier result before this runs.
     */
    private void getInvoice() {

        Utils.showProgressDialog(CollectionInfoActivity.this,"");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        int organisation_id = mPRefs.getInt("ORGANISATION_ID", 0);
        // The fixed "0" and "account" are sent with the supplier's account id and this screen's
        // account_id.
        Call<ResponseBody> call = apiService.getInvoice(token, company_id, user_id, String.valueOf(organisation_id), "0", "account", supp_id_account_id + "", account_id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                if (response.code() == 200) {
                    // The selection list is cleared only on a 200 reply. Other codes keep the
                    // previous supplier's invoices in it.
                    selectInvoiceAmountList.clear();
                    try {
                        Utils.dismissProgressDialog();
                        String runJee = response.body().string();
                        JSONObject jsonObject = new JSONObject(runJee);
                        if (jsonObject.has("status")) {
                            String message = jsonObject.getString("message");
                            Toast.makeText(CollectionInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        } else {
                            //Success
                            System.out.println(response.body().toString());
                            Gson gson = new Gson();
                            InvoiceAmountModel invoiceAmountModel = gson.fromJson(jsonObject.toString(), InvoiceAmountModel.class);

                            setData(invoiceAmountModel);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        response.errorBody().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                Toast.makeText(CollectionInfoActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Request code for the third-party dealer picker.
     */
    int userCode = 4004;
    TextView txtEnterthirdpartypayment;
    /**
     * Id of the chosen third-party dealer; 0 until one is picked, and sent as text in both bodies.
     */
    int selectThirdPartyUser = 0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The dealer result is used only with RESULT_OK and a "values" bundle holding a
        // CustomerModel.
        if (resultCode == RESULT_OK && requestCode == userCode) {
            if (data != null && data.getBundleExtra("values") != null) {
                CustomerModel customerModel = (CustomerModel) data.getBundleExtra("values").get("customerModel");
                if (customerModel != null) {
                    txtEnterthirdpartypayment.setText(customerModel.getCust_name());
                    selectThirdPartyUser = customerModel.getCust_id();
                }
            }
        }else if (requestCode == 101) {
            // The supplier result is used whenever data is present, and the invoice fetch follows
            // at once if the device is online.
            if (data != null) {
                supp_id = data.getIntExtra("supp_id", 0);
                supp_id_account_id = data.getIntExtra("account_id", 0);
                String name = data.getStringExtra("supp_name");
                txtSelectSupplierName.setText(name);
                if (Utils.isOnline(getApplicationContext())) {
                    getInvoice();
                } else {
                    Utils.noInternetDialog(this);
                }
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // A successful capture sends the file at mCurrentPhotoPath to compression and upload.
            // A cancel or failure only shows a toast.
            if (resultCode == RESULT_OK) {
                galleryAddPic();

            } else if (resultCode == RESULT_CANCELED) {
                // User cancelled the image capture
                Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                // Image capture failed, advise user
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            // Gallery result: the picked content uri is resolved to a file path for compression.
            Uri selectedImage = data.getData();

            // The DATA column gives a file path on many devices. A missing column or an empty
            // cursor leaves picturePath null.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            String picturePath = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                }
                cursor.close();
            }
            uriList.add(selectedImage);

            ImageViewAdapter imageViewAdapter = new ImageViewAdapter(uriList);
            recylerImage.setAdapter(imageViewAdapter);
            Uri uri = selectedImage;
            String filePath = null;
            // API levels 24, 25 and 28 use FilePath.getFilePathForN, and other levels use
            // FilePath.getPath.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                filePath = FilePath.getFilePathForN(uri, this);
            } else {
                filePath = FilePath.getPath(this, uri);
            }
            if (filePath != null)
                fileImage = new File(filePath);

            // The MediaStore path is preferred, with the FilePath result as fallback. When both
            // are null, doInBackground returns null.
            new ImageCompression().execute(picturePath != null ? picturePath : filePath);

            System.out.println(" picture path!!!!!!!!!!!!! " + picturePath);
        }else if (requestCode == 1111&&resultCode == RESULT_OK&& data!=null){
            // Preview returns "yes" equal to "1" when this screen should close.
            String yes = data.getStringExtra("yes");
            if (yes != null && !yes.isEmpty() && yes.equalsIgnoreCase("1")) {
                finish();
            }
        }
    }

    /**
     * Compresses and uploads the camera file. It depends on createImageFile having set
     * mCurrentPhotoPath before the capture started.
     */
    private void galleryAddPic() {
        Log.e("path", String.valueOf(mCurrentPhotoPath));
        new ImageCompression().execute(String.valueOf(mCurrentPhotoPath));
    }

    /**
     * Called only with a parsed invoice reply. It fills both invoice lists, writes the totals and
     * count, and binds new adapters.
     */
    private void setData(InvoiceAmountModel invoiceAmountModel) {
        invoicesAmountDueBeanList.clear();
        invoicesAmountDueBeanList.addAll(invoiceAmountModel.getInvoices_amount_due());
        selectInvoiceAmountList.addAll(invoiceAmountModel.getInvoices_amount_due());

        txtTotalAmount.setText(Utils.getFormattedCurrencyString(mPRefs, invoiceAmountModel.getTotal()));
        txtTotalAmountDrawer.setText(Utils.getFormattedCurrencyString(mPRefs, invoiceAmountModel.getTotal())) ;
        // Shows how many invoices are due. MessageFormat groups digits, so 1500 invoices display
        // as "1,500" in an English locale.
        txtUnPaid.setText(MessageFormat.format("{0}", invoicesAmountDueBeanList.size()));


        InvoiceListAdapter invoiceListAdapter = new InvoiceListAdapter(invoicesAmountDueBeanList);
        recyclerInvoiceList.setAdapter(invoiceListAdapter);

        // A new selection adapter is built for each supplier. It receives the amount field, the
        // on-account and total views, and this activity as both callbacks, so it can update the
        // screen and report totals through onclickPos.
        selectInvoiceAdapter = new SelectInvoiceAdapter(txtEnterAmontCollected, drawer_layout, txtOnAccountSelected, txtTotalAmountSelectInvoice, txtOnAccountSelectInvoice, this, this, selectInvoiceAmountList, mPRefs, txtTotalInvoiceSelected, arrayListSelectInvoice);
        recycleraddInvoice.setAdapter(selectInvoiceAdapter);


    }

    /**
     * Compresses one image path on a background thread, then uploads the result on the main
     * thread.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {

            // No path, or a null path, means nothing to compress.
            if (strings.length == 0 || strings[0] == null)
                return null;

            // Utils.compressImage returns the path of the compressed copy, and onPostExecute
            // receives it.
            return Utils.compressImage(strings[0], CollectionInfoActivity.this);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            ImageViewAdapter imageViewAdapter = new ImageViewAdapter(uriList);
            recylerImage.setAdapter(imageViewAdapter);

            File imageFile = new File(imagePath);
            // The compressed file is wrapped in a content uri for the thumbnail grid. The raw file
            // is what gets uploaded.
            Uri fileUri = FileProvider.getUriForFile(CollectionInfoActivity.this, "com.fenratec.salestrendz.provider", imageFile);

            Log.e("path", String.valueOf(imagePath));

            uriList.add(fileUri);


            File file = new File(imagePath);
            callUploadImage(file);
        }
    }


    /**
     * Uploads one photo as multipart field "file", with form parts for company, user and the fixed
     * tag "collection_image". The parsed reply is appended to tokenArrayList, which submit later
     * sends.
     */
    private void callUploadImage(File file) {
        Utils.showProgressDialog(CollectionInfoActivity.this,"");
        MultipartBody.Part body = null;
        if (file != null) {
            // create RequestBody instance from file
            okhttp3.RequestBody requestFile =
                    okhttp3.RequestBody.create(
                            okhttp3.MediaType.parse(getMimeType(file)),
                            file
                    );

            // MultipartBody.Part is used to send also the actual file name
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }
        String user_id = mPRefs.getString("USER_ID", "");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        okhttp3.RequestBody requestBodyCompanyId = okhttp3.RequestBody.create(okhttp3.MultipartBody.FORM, company_id);
        okhttp3.RequestBody requestBodyUserId = okhttp3.RequestBody.create(okhttp3.MultipartBody.FORM, user_id);
        // The fixed tag "collection_image" goes in the part that the upload API receives as its
        // token argument.
        okhttp3.RequestBody requestBodyTokenId = okhttp3.RequestBody.create(okhttp3.MultipartBody.FORM, "collection_image");

        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        Call<ResponseBody> call = apiService.submitImageCollection(token, requestBodyCompanyId, requestBodyUserId, requestBodyTokenId, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.dismissProgressDialog();
                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();
                        String runJee = response.body().string();
                        Gson gson = new Gson();
                        JSONObject jsonObject = new JSONObject(runJee);
                        if (jsonObject.has("status")) {
                            String message = jsonObject.getString("message");
                            Toast.makeText(CollectionInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        } else {
                            // A reply without "status" is treated as the uploaded image's record.
                            // It is kept in upload order, and submit later sends it.
                            ImageModel imgModel = gson.fromJson(jsonObject.toString(), ImageModel.class);

                            tokenArrayList.add(imgModel);


                        }

                    } catch (JSONException e) {
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> callDeposit, Throwable t) {
                Utils.dismissProgressDialog();
                Toast.makeText(CollectionInfoActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the MIME type from the file extension: "photo.jpg" gives "jpg" and then
     * "image/jpeg". An unknown extension yields null.
     */
    private String getMimeType(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());

        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private void setPreviewData() {

    }


    /**
     * Posts the collection through AndroidNetworking, not Retrofit, with its own client set on
     * this request only.
     */
    private void submitCollection(JSONObject jsonObject_preview, final double totalValue) {


        // The token is read at call time, so a token refreshed in preferences is used for this
        // request.
        Utils.showProgressDialog(CollectionInfoActivity.this,"");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");

        // Connect, read and write each time out after 10 seconds; a timeout ends in onError.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS).build();
        // Posts to the insert endpoint under WebAccess.BASE_URL, with the JSON body and the Bearer
        // header.
        AndroidNetworking.post(WebAccess.BASE_URL + "api/collection/insert/app")
                .setOkHttpClient(okHttpClient)
                .addJSONObjectBody(jsonObject_preview) // posting json
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgressDialog();
                        // Before the body is checked, every answer is logged to the local tracker
                        // as "Collection" with the amount, the UTC time and the user id; USER_ID
                        // defaults to "0".
                        VisitTrackerModel visitTrackerModel = new VisitTrackerModel();
                        visitTrackerModel.name = "Collection";
                        visitTrackerModel.value = totalValue + "";
                        visitTrackerModel.time = Utils.getUTCTime();
                        visitTrackerModel.user_id = Integer.valueOf(mPRefs.getString("USER_ID", "0"));

                        db.addActivityTracker(visitTrackerModel, mPRefs.getString("COMPANY_ID", ""));
                        System.out.println("Response " + response.toString());
                        // A "status" key carries the server's message, and any other reply shows
                        // the fixed success text. Either way the screen then goes back.
                        if (response.has("status")) {
                            String message = null;
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (CollectionInfoActivity.this!=null) {
                                Toast.makeText(CollectionInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }
                        } else {
                            if (CollectionInfoActivity.this!=null) {
                                Toast.makeText(CollectionInfoActivity.this, "Collection Added Successfully.", Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }
                        }


                    }

                    @Override
                    public void onError(ANError error) {
                        Utils.dismissProgressDialog();
                        setsubmitbuttonEnable(true);
                        Toast.makeText(CollectionInfoActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * The watcher that onclickPos installs. It is kept in a field so that the next callback can
     * remove it first.
     */
    private TextWatcher amountWatcher;

    @Override
    public void onclickPos(int pos, double accountValue, double totalValue) {
        final double totalAccount = accountValue;
        txtTotalAmountSelectInvoice.setText(totalValue + "");
        txtOnAccountSelectInvoice.setText(accountValue + "");
        // Removing the previous watcher leaves at most one of these attached. The watcher added in
        // initView stays attached, so both react to each edit.
        if (amountWatcher != null)
            txtEnterAmontCollected.removeTextChangedListener(amountWatcher);
        amountWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." would make parseDouble throw, so it is ignored until a digit follows.
                if (s.toString().equals("."))
                    return;
                // An empty field clears the on-account views. A value equal to the on-account
                // figure keeps the selection; with totalAccount 200.0, typing 200 shows "200.0" in
                // both views.
                if (s.toString().isEmpty() || Double.parseDouble(s.toString()) == totalAccount) {
                    if (s.toString().isEmpty()) {
                        txtOnAccountSelected.setText("");
                        txtOnAccountSelectInvoice.setText("0");
                    } else {
                        txtOnAccountSelected.setText(String.valueOf(totalAccount));
                        txtOnAccountSelectInvoice.setText(String.valueOf(totalAccount));
                    }
                } else {
                    // A changed amount clears the invoice selection
                    txtOnAccountSelected.setText(s.toString());
                    txtOnAccountSelectInvoice.setText("₹ " + s.toString());
                    // Every invoice flag is cleared and the adapter redrawn, and the selected
                    // total resets to "0", so the typed amount then stands alone as on-account.
                    for (int i = 0; i < selectInvoiceAmountList.size(); i++) {
                        selectInvoiceAmountList.get(i).setSelect(false);

                    }
                    selectInvoiceAdapter.notifyDataSetChanged();
                    txtTotalAmountSelectInvoice.setText("0");
                    txtShowInvoice.setText("");
                }

            }
        };
        txtEnterAmontCollected.addTextChangedListener(amountWatcher);


    }
}
