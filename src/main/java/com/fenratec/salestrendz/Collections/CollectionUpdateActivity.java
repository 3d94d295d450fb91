/*
 * Loads one stored collection (a recorded payment), lets the user edit it, and posts the edited
 * record back to the server. onCreate reads the collection id and the customer or supplier type
 * from the intent, fetches the stored record, and fills the form through setData. The
 * payment-mode, bank and invoice pickers share one right-hand drawer. The mode and bank lists are
 * fetched only while empty; the invoice list is fetched on every open. Each list goes to an
 * adapter, and the submit buttons read the selection flags back from the same shared bean lists.
 * On submit, the stored record's ids are used as defaults, replaced by the current selections and
 * form fields, and sent to updateCollection.
 */
package com.fenratec.salestrendz.Collections;

import com.fenratec.salestrendz.Web.WebAccess;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for two adapters. CollectionUpdateInvoiceAdapter reports invoice totals
 * through onclickPos. SelectBankAdapter asks for a list refresh through changeAdapterData. Shared
 * preferences supply the token and the company, organisation and user ids for every request.
 */
public class CollectionUpdateActivity extends AppCompatActivity implements View.OnClickListener, CollectionUpdateInvoiceAdapter.onclick, SelectBankAdapter.interfacechange {
    RecyclerView recylerImage;
    /**
     * Filled by getPaymentMode and handed by reference to SelectPaymentModesAdapter. On submit,
     * its isSelect flags are read back to choose the payment mode id.
     */
    private List<ModeofPaymentModel.PaymentModeDetailsBean> paymentModeDetailsBeanList = new ArrayList<>();
    DrawerLayout drawer_layout;
    LinearLayout right_drawer;
    View selectInvoiceLayout, selectPayment, invoiceLayout, selectBank;
    EditText txtEnterAmontCollected;
    TextView txtSelectMode, edtthirdpartypayment, txtBankNAme;
    TextView txtSelectSupplierName, txtDate, txtModeofPayment, txtRefNu, txtDepositBank, txtOnAccountSelected;
    TextView txtShowInvoice, txtUnPaid;
    SharedPreferences mPRefs;
    private RecyclerView recycleraddInvoice;
    private TextView txtOnAccountSelectInvoice, txtTotalInvoiceSelected;
    private TextView txtTotalAmountSelectInvoice;
    SelectPaymentModesAdapter selectPaymentModesAdapter;
    SelectInvoiceAdapter selectInvoiceAdapter;
    SelectBankAdapter selectBankAdapter;
    /**
     * Passed to SelectPaymentModesAdapter. Its size is the only test used to decide whether a
     * payment mode was picked before the drawer's submit button accepts it.
     */
    private final List<String> arrayList = new ArrayList<>();
    /**
     * Passed to SelectBankAdapter. An empty list makes the bank drawer's submit button show a
     * prompt instead of taking a bank.
     */
    private final List<String> arrayListBank = new ArrayList<>();
    /**
     * Passed to CollectionUpdateInvoiceAdapter. An empty list makes the invoice drawer's submit
     * button show a prompt.
     */
    private final List<String> arrayListSelectInvoice = new ArrayList<>();
    private final List<Uri> uriList = new ArrayList<>();
    String latitude, longitude;
    EditText edtRefNu, edtRemark;
    /**
     * Each entry is copied field by field into the collection_token array of the submitted record.
     */
    List<ImageModel> tokenArrayList = new ArrayList<>();
    private List<BankInfo.BankDetailsBean> bankDetailsBeanList;
    private List<InvoiceAmountModel.InvoicesAmountDueBean> selectInvoiceAmountList;
    private List<InvoiceAmountModel.InvoicesAmountDueBean> invoicesAmountDueBeanList;
    /**
     * Holds the parsed server record. The amount watcher, getInvoice and the submit path all read
     * it, so it must be set before any of them run.
     */
    CollectionInfo collectionInfo;
    /**
     * Assigned only inside setData, so a non-null value means the form was filled from a server
     * response.
     */
    CollectionInfo mcollectionInfo;
    InvoiceAmountModel invoiceModel;
    String type;
    /**
     * Read from the "type_id" string extra and sent as cust_sup_id and as a parameter of the
     * invoice request. It is 0 when the extra is missing or empty.
     */
    int typeId;
    CollectionUpdateInvoiceAdapter collectionUpdateInvoiceAdapter;
    /**
     * Display labels of the form "Invoice #n". They are joined with ", " into txtShowInvoice.
     */
    List<String> list = new ArrayList<>();
    /**
     * The invoice rows shown by CollectionUpdateInvoiceAdapter. getInvoice replaces them on each
     * load, and a changed collected amount empties them. On submit, only rows flagged as selected
     * are sent.
     */
    List<InvoiceAmountModel.InvoicesAmountDueBean> invoiceDetailsBeanList = new ArrayList<>();
    /**
     * Taken from the stored record and sent as the supplier parameter of the invoice request.
     */
    int supp_id;
    int bank_id;
    String bank_name;
    int collectionId;
    String title;

    /**
     * Called back by SelectBankAdapter to redraw the bank rows. The null check covers a callback
     * that arrives before initView has created the adapter.
     */
    @Override
    public void changeAdapterData() {
        if (selectBankAdapter != null) {
            selectBankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_update);
        initView();
    }

    /**
     * Binds the views, routes most clicks to onClick, and creates the payment and bank adapters
     * over the shared lists. Because the adapters keep the same lists, later fetches only need
     * addAll and notifyDataSetChanged. It ends by reading the intent and starting the record
     * fetch.
     */
    private void initView() {
        // These lists are checked for null because three of them have no initialiser at
        // declaration. bankDetailsBeanList in particular must exist before the bank adapter is
        // built below.
        if (invoicesAmountDueBeanList == null) {
            invoicesAmountDueBeanList = new ArrayList<>();
        }
        TextView txtsubtitle = (TextView) findViewById(R.id.txt_subtitle);
        TextView txttitle = (TextView) findViewById(R.id.txt_title);

        ImageView backImage = findViewById(R.id.btn_back);
        // A later setOnClickListener(this) on the same view replaces this lambda. The btn_back
        // case in onClick also calls onBackPressed, so pressing back behaves the same either way.
        backImage.setOnClickListener(view -> onBackPressed());
        txtsubtitle.setText(R.string.collection);
        if (selectInvoiceAmountList == null) {
            selectInvoiceAmountList = new ArrayList<>();
        }
        if (paymentModeDetailsBeanList == null) {
            paymentModeDetailsBeanList = new ArrayList<>();
        }
        if (bankDetailsBeanList == null) {
            bankDetailsBeanList = new ArrayList<>();
        }
        (findViewById(R.id.btn_back)).setOnClickListener(this);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtEnterAmontCollected = (EditText) findViewById(R.id.txtEnterAmontCollected);
        edtthirdpartypayment = (TextView) findViewById(R.id.edtthirdpartypayment);
        txtSelectSupplierName = (TextView) findViewById(R.id.txtSelectSupplierName);
        txtModeofPayment = (TextView) findViewById(R.id.txtModeofPayment);
        txtRefNu = (TextView) findViewById(R.id.txtRefNu);
        txtDepositBank = (TextView) findViewById(R.id.txtDepositBank);
        txtOnAccountSelected = (TextView) findViewById(R.id.txtOnAccountSelected);
        edtRemark = (EditText) findViewById(R.id.edtRemark);
        edtRefNu = (EditText) findViewById(R.id.edtRefNu);
        txtSelectMode = (TextView) findViewById(R.id.txtSelectMode);
        txtBankNAme = (TextView) findViewById(R.id.txtBankNAme);

        txtShowInvoice = (TextView) findViewById(R.id.txtShowInvoice);
        Button btnSubmitSelectInvoice = (Button) findViewById(R.id.btnSubmitSelectInvoice);
        btnSubmitSelectInvoice.setOnClickListener(this);

        RelativeLayout rlSelectSupplier = (RelativeLayout) findViewById(R.id.rlSelectSupplier);
        rlSelectSupplier.setOnClickListener(this);

        RecyclerView rceyclerInvoiceList = (RecyclerView) findViewById(R.id.rceyclerInvoiceList);
        recycleraddInvoice = (RecyclerView) findViewById(R.id.recycleraddInvoice);


        RecyclerView recylerPayment = (RecyclerView) findViewById(R.id.recylerPayment);
        recylerPayment.setLayoutManager(new LinearLayoutManager(this));
        recycleraddInvoice.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recylerBank = (RecyclerView) findViewById(R.id.recylerBank);
        recylerBank.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps bankDetailsBeanList and arrayListBank by reference. setDataInBankName
        // later fills that same list.
        selectBankAdapter = new SelectBankAdapter(bankDetailsBeanList, arrayListBank, CollectionUpdateActivity.this);
        recylerBank.setAdapter(selectBankAdapter);
        LinearLayout llTotalAmount = (LinearLayout) findViewById(R.id.llTotalAmount);
        invoiceLayout = findViewById(R.id.invoiceLayout);
        selectInvoiceLayout = findViewById(R.id.selectInvoiceLayout);
        selectPayment = findViewById(R.id.selectPayment);
        selectBank = findViewById(R.id.selectBank);


        RelativeLayout rlModeofPayment = (RelativeLayout) findViewById(R.id.rlModeofPayment);

        llTotalAmount.setOnClickListener(this);
        rlModeofPayment.setOnClickListener(this);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        right_drawer = (LinearLayout) findViewById(R.id.right_drawer);

        // The adapter shares paymentModeDetailsBeanList and arrayList with this activity. The
        // submit button reads both of them.
        selectPaymentModesAdapter = new SelectPaymentModesAdapter(CollectionUpdateActivity.this, paymentModeDetailsBeanList, arrayList);
        recylerPayment.setAdapter(selectPaymentModesAdapter);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);

        RelativeLayout rlAgaianstInvoice = (RelativeLayout) findViewById(R.id.rlAgaianstInvoice);
        rlAgaianstInvoice.setOnClickListener(this);

        Button btnSubmitSelectModePayment = (Button) findViewById(R.id.btnSubmitSelectModePayment);
        btnSubmitSelectModePayment.setOnClickListener(this);

        Button btnSubmitBankDetails = findViewById(R.id.btnSubmitBankDetails);
        btnSubmitBankDetails.setOnClickListener(this);

        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        RelativeLayout rlBankDetails = (RelativeLayout) findViewById(R.id.rlBankDetails);
        rlBankDetails.setOnClickListener(this);

        TextView txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
        TextView txtTotalAmountDrawer = (TextView) findViewById(R.id.txtTotalAmountDrawer);
        txtShowInvoice = (TextView) findViewById(R.id.txtShowInvoice);


        ImageView ivClose = (ImageView) findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        txtEnterAmontCollected = (EditText) findViewById(R.id.txtEnterAmontCollected);
        RelativeLayout rlSelectPaymentDate = (RelativeLayout) findViewById(R.id.rlSelectPaymentDate);
        rlSelectPaymentDate.setOnClickListener(this);

        txtUnPaid = (TextView) findViewById(R.id.txtUnPaid);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtTotalAmountSelectInvoice = (TextView) findViewById(R.id.txtTotalAmountSelectInvoice);
        txtOnAccountSelectInvoice = (TextView) findViewById(R.id.txtOnAccountSelectInvoice);
        txtTotalInvoiceSelected = (TextView) findViewById(R.id.txtTotalInvoiceSelected);
        txtOnAccountSelected = (TextView) findViewById(R.id.txtOnAccountSelected);
        txtSelectMode = (TextView) findViewById(R.id.txtSelectMode);
        txtBankNAme = (TextView) findViewById(R.id.txtBankNAme);
        // The rupee sign written here as an escape is the same "₹" character that the submit path
        // strips before parsing the on-account figure.
        txtTotalAmount.setText("\u20B9 0.0");
        ImageView ivClosePayment = (ImageView) findViewById(R.id.ivClosePayment);
        ivClosePayment.setOnClickListener(this);
        txtSelectSupplierName= findViewById(R.id.txtSelectSupplierName);


        // The user cannot type in the amount field. Its text comes from setData and from the
        // invoice adapter, which is given this EditText.
        txtEnterAmontCollected.setEnabled(false);
        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent. That 0 is then sent both as the
            // collection_id query parameter and in the update body.
            collectionId = getIntent().getIntExtra("collectionId", 0);
            // The id arrives as a string and is parsed here. Text that is not numeric makes
            // Integer.valueOf throw NumberFormatException, which ends onCreate.
            typeId = getIntent().getStringExtra("type_id") != null && !getIntent().getStringExtra("type_id").isEmpty() ? Integer.valueOf(getIntent().getStringExtra("type_id")) : 0;
            type = getIntent().getStringExtra("type");
            txttitle.setText("");
            // When offline, no request is made and no dialog is shown, so the form stays empty.
            if (Utils.isOnline(this)) {
                getCollectionInfo(String.valueOf(collectionId));
            }
        }
    }

    /**
     * Sends a GET to api/collection/info, with the company, organisation, user and collection ids
     * as query parameters and the stored token as a Bearer header. A successful body is parsed
     * into collectionInfo and passed to setData. On a network or HTTP error, only the progress
     * dialog is closed.
     */
    private void getCollectionInfo(String collectionId) {

        Utils.showProgressDialog(CollectionUpdateActivity.this, "");
        final String strtoken = "Bearer " + mPRefs.getString("TOKEN", "");
        System.out.println("Url https://ow-api-v3.fieldapp.example/api/collection/info?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0) + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&collection_id=" + collectionId);
        AndroidNetworking.get(WebAccess.BASE_URL + "api/collection/info?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0) + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&collection_id=" + collectionId)
                .setTag("test")
                .addHeaders("Authorization", strtoken)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Utils.dismissProgressDialog();
                        System.out.println("Url https://ow-api-v3.fieldapp.example/api/collection/info?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0) + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&collection_id=" + collectionId);
                        System.out.println("Url " + response);
                        Log.d("response", response);

                        try {
                            // The body is parsed as a JSONObject first, so a body that is not a
                            // JSON object raises JSONException. That exception is only printed and
                            // setData never runs. Gson then reads the re-serialised text.
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            collectionInfo = gson.fromJson(jsonObject.toString(), CollectionInfo.class);
                            setData(collectionInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Utils.dismissProgressDialog();

                    }
                });

    }

    /**
     * Only on API levels above 29 is the base context wrapped by ViewPump, which lets registered
     * interceptors act on views as they are inflated. Lower levels use the plain context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT > 29) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Fills the form from the first Collection_Details entry and builds the invoice label list. It
     * then attaches the amount watcher. If Collection_Details is empty, no field is filled, but
     * the watcher is still attached, and its callback reads entry 0.
     */
    private void setData(CollectionInfo collectionInfo) {
        mcollectionInfo = collectionInfo;

        if (collectionInfo.getCollection_Details().size() != 0) {
            txtDate.setText(collectionInfo.getCollection_Details().get(0).getDate());
            txtBankNAme.setText(collectionInfo.getCollection_Details().get(0).getBank_name());
            // The stored bank id and name are kept here. On submit, the bank id is re-read from
            // collectionInfo rather than from these fields.
            bank_id = collectionInfo.getCollection_Details().get(0).getBank_id();
            bank_name = collectionInfo.getCollection_Details().get(0).getBank_name();
            txtSelectMode.setText(collectionInfo.getCollection_Details().get(0).getPayment_mode_type_name());
            // The amount is set before the watcher below is added, so loading it does not clear
            // the record's invoices. Concatenating with "" gives the same text as String.valueOf,
            // which the watcher later compares against.
            txtEnterAmontCollected.setText(collectionInfo.getCollection_Details().get(0).getColl_amount() + "");
            edtRefNu.setText(collectionInfo.getCollection_Details().get(0).getColl_reciept_no() + "");
            txtSelectSupplierName.setText(collectionInfo.getCollection_Details().get(0).getSup_name());
            edtthirdpartypayment.setText(collectionInfo.getCollection_Details().get(0).getThird_party() + "");
            txtOnAccountSelected.setText(collectionInfo.getCollection_Details().get(0).getOn_account() + "");
            edtRemark.setText(collectionInfo.getCollection_Details().get(0).getColl_payment_text() + "");
            TextView txtsubtitle = (TextView) findViewById(R.id.txt_subtitle);
            // The subtitle shows the account name. setSelected(true) is what lets a marquee-style
            // TextView start scrolling.
            txtsubtitle.setText(collectionInfo.getCollection_Details().get(0).getAccount_name()+"");

            txtsubtitle.setSelected(true);

            // A label uses comp_invoice_id unless that id is 0, in which case it falls back to
            // invoice_id. For example, comp id 0 with invoice id 57 gives "Invoice #57", while
            // comp id 12 gives "Invoice #12".
            for (int i = 0; i < collectionInfo.getInvoice_details().size(); i++) {
                list.add("Invoice #" + (collectionInfo.getInvoice_details().get(i).getComp_invoice_id() != 0 ? collectionInfo.getInvoice_details().get(i).getComp_invoice_id() : collectionInfo.getInvoice_details().get(i).getInvoice_id()));
            }
            supp_id = collectionInfo.getCollection_Details().get(0).getSup_id();
            txtShowInvoice.setText(TextUtils.join(", ", list));
            // The drawer's on-account figure starts as the plain amount text. The watcher below
            // writes it with a "₹ " prefix instead.
            txtOnAccountSelectInvoice.setText(txtEnterAmontCollected.getText().toString());
            // invoiceDetailsBeanList is filled only by getInvoice, so this loop flags rows only if
            // invoices were loaded before setData ran.
            for (int i = 0; i < invoiceDetailsBeanList.size(); i++) {
                invoiceDetailsBeanList.get(i).setSelect(true);
            }
        }
        // The watcher compares the typed text with the stored amount as text. Any difference in
        // form, not just in value, counts as a change. The adapter notified on a change is the one
        // setInvoice creates (none before the invoice picker was first opened).
        txtEnterAmontCollected.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // a changed amount drops the previously linked invoices
                if (!s.toString().equals(String.valueOf(collectionInfo.getCollection_Details().get(0).getColl_amount()))) {
                    // Clearing the record's invoice_details also empties the set that getInvoice
                    // removes from the fetched invoices. It also empties the rows that submit
                    // sends.
                    collectionInfo.getInvoice_details().clear();
                    invoiceDetailsBeanList.clear();
                    if (collectionUpdateInvoiceAdapter != null)
                        collectionUpdateInvoiceAdapter.notifyDataSetChanged();
                }
                // txtOnAccountSelected gets the plain typed text, while the drawer figure gets the
                // "₹ " prefix.
                txtOnAccountSelected.setText(s.toString());
                txtOnAccountSelectInvoice.setText("\u20B9 " + s.toString());


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    /**
     * Routes every click by view id. All the close buttons close the same right drawer. Each open
     * action first chooses which section of the drawer is visible.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ivClose:
                drawer_layout.closeDrawer(right_drawer);
                break;
            case R.id.ivClosePayment:
                drawer_layout.closeDrawer(right_drawer);
                break;
            case R.id.ivCloseBank:
                drawer_layout.closeDrawer(right_drawer);
                break;
            // Shows the invoice overview section. The other sections keep whatever visibility they
            // had before.
            case R.id.llTotalAmount:
                right_drawer.setVisibility(View.VISIBLE);
                invoiceLayout.setVisibility(View.VISIBLE);
                drawer_layout.openDrawer(right_drawer);
                break;
            case R.id.btnSubmitSelectModePayment:
                // If several payment modes are flagged, each one is written in turn, so the last
                // flagged mode's name is the one left showing.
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
            case R.id.btnSubmitBankDetails:
                // The bank drawer works the same way: the last checked bank's name ends up in
                // txtBankNAme.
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
                // The labels are rebuilt from the row flags. For example, with row 12 selected and
                // row 15 not, the text becomes "Invoice #12". Here a label uses getComp_invoice_id
                // alone, without the invoice_id fallback used when the record is loaded. Every
                // row, selected or not, copies the drawer's on-account figure into the form.
                if (arrayListSelectInvoice.size() == 0) {
                    Toast.makeText(this, "Select Invoice", Toast.LENGTH_SHORT).show();
                } else {
                    list.clear();
                    for (int i = 0; i < invoiceDetailsBeanList.size(); i++) {
                        if (invoiceDetailsBeanList.get(i).isSelect()) {
                            txtOnAccountSelected.setText(txtOnAccountSelectInvoice.getText().toString());
                            drawer_layout.closeDrawer(right_drawer);
                            list.add("Invoice #" + invoiceDetailsBeanList.get(i).getComp_invoice_id());
                        } else {
                            txtOnAccountSelected.setText(txtOnAccountSelectInvoice.getText().toString());
                            drawer_layout.closeDrawer(right_drawer);
                            list.remove("Invoice #" + invoiceDetailsBeanList.get(i).getComp_invoice_id());

                        }
                    }
                    drawer_layout.closeDrawer(right_drawer);
                    txtShowInvoice.setText(TextUtils.join(", ", list));
                }

                break;

            // Uses the same label-building steps as the submit button, but over
            // selectInvoiceAmountList, refreshing txtShowInvoice after each row.
            case R.id.ivCloseSelectInvoice:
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

            // Has no effect; the supplier shown comes from the stored record.
            case R.id.rlSelectSupplier:
                break;
            case R.id.rlBankDetails:
                // The banks are fetched only while the list is empty. A failed fetch, or a
                // response with a "status" key, leaves the list empty, so the next tap fetches
                // again. After a successful load, the cached list is shown.
                if (bankDetailsBeanList.size() == 0) {
                    if (Utils.isOnline(CollectionUpdateActivity.this)) {
                        getBankInfo();
                    } else {
                        Utils.noInternetDialog(CollectionUpdateActivity.this);
                    }

                } else {

                    invoiceLayout.setVisibility(View.GONE);
                    selectInvoiceLayout.setVisibility(View.GONE);
                    selectPayment.setVisibility(View.GONE);
                    selectBank.setVisibility(View.VISIBLE);
                    drawer_layout.openDrawer(right_drawer);
                }
                break;
            case R.id.rlAgaianstInvoice:
                // The invoice list needs both a supplier name and an amount. When both are
                // present, the invoices are fetched again on every tap.
                if (TextUtils.isEmpty(txtSelectSupplierName.getText().toString())) {
                    Toast.makeText(this, "Select Supplier name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtEnterAmontCollected.getText().toString())) {
                    Toast.makeText(this, "Enter Collected Amount", Toast.LENGTH_SHORT).show();
                } else {
                    if (Utils.isOnline(CollectionUpdateActivity.this)) {
                        getInvoice();
                    } else {
                        Utils.noInternetDialog(CollectionUpdateActivity.this);
                    }
                }

                break;

            case R.id.rlModeofPayment:
                // Follows the same fetch-once-then-cache rule as the bank picker.
                if (paymentModeDetailsBeanList.size() == 0) {
                    if (Utils.isOnline(CollectionUpdateActivity.this)) {
                        getPaymentMode();
                    } else {
                        Utils.noInternetDialog(CollectionUpdateActivity.this);
                    }

                } else {

                    invoiceLayout.setVisibility(View.GONE);
                    selectInvoiceLayout.setVisibility(View.GONE);
                    selectPayment.setVisibility(View.VISIBLE);
                    drawer_layout.openDrawer(right_drawer);
                }
                break;
            // Write permission is requested first; read permission is asked for only once write
            // has been granted. The results come back with request codes 2 and 3.
            case R.id.rlImage:
                int permissionWriteCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionReadCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionWriteCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else if (permissionReadCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            3);
                }
                break;
            // The picker opens on today's date. Calendar and DatePickerDialog count months from 0,
            // so the shown text adds 1; for example, month index 2 is written as 3, giving
            // day/3/year.
            case R.id.rlSelectPaymentDate:
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
                    final Calendar c1 = Calendar.getInstance();
                    c1.set(year, month + 1, dayOfMonth);
                    txtDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                }, mYear, mMonth, mDay);

                datePickerDialog.show();
                break;
            // The checks run in order and only the first empty field gets a toast. The amount
            // field's prompt reads "Select Invoice Name".
            case R.id.btn_submit:
                if (TextUtils.isEmpty(txtDate.getText())) {
                    Toast.makeText(this, "Select Date", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtSelectSupplierName.getText())) {
                    Toast.makeText(this, "Select Supplier Name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtEnterAmontCollected.getText())) {
                    Toast.makeText(this, "Select Invoice Name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtSelectMode.getText())) {
                    Toast.makeText(this, "Select Payment Mode", Toast.LENGTH_SHORT).show();
                } else {
                    // The request body is built in layers. The stored record's ids come first,
                    // then the checked bank, then the form fields, then the selected invoices,
                    // then the flagged payment mode, then the image tokens.
                    CollectionSubmitModel collectionSubmitModel = new CollectionSubmitModel();
                    collectionSubmitModel.setCollection_id(String.valueOf(collectionId));
                    // Order matters. The stored record's bank id is set first as a default, and
                    // the checked bank below replaces it.
                    if (mcollectionInfo != null) {
                        if (collectionInfo.getCollection_Details().size() != 0) {
                            collectionSubmitModel.setBank_id(collectionInfo.getCollection_Details().get(0).getBank_id());
                            collectionSubmitModel.setPayment_mode_type_id(collectionInfo.getCollection_Details().get(0).getPayment_mode_type_id());
                            collectionSubmitModel.setThird_party_id(collectionInfo.getCollection_Details().get(0).getThird_party_id());
                            collectionSubmitModel.setThird_party(collectionInfo.getCollection_Details().get(0).getThird_party());
                        }
                    }
                    // If more than one bank is checked, the last one overrides the stored bank id.
                    for (int i = 0; i < bankDetailsBeanList.size(); i++) {
                        if (bankDetailsBeanList.get(i).isChecked()) {
                            collectionSubmitModel.setBank_id(bankDetailsBeanList.get(i).getBank_id());
                        }
                    }


                    // The company and user ids are stored as strings and parsed below. An empty or
                    // non-numeric value makes Integer.parseInt throw.
                    String userId = mPRefs.getString("USER_ID", "");
                    String compID = mPRefs.getString("COMPANY_ID", "");
                    int orgId = mPRefs.getInt("ORGANISATION_ID", 0);
                    collectionSubmitModel.setComp_id(Integer.parseInt(compID));
                    collectionSubmitModel.setCust_sup_id(typeId);
                    collectionSubmitModel.setCust_sup_type(type);
                    collectionSubmitModel.setOrg_id(orgId);
                    collectionSubmitModel.setType("visit");
                    // The third-party text from the form overrides the stored third_party value
                    // copied above.
                    collectionSubmitModel.setThird_party(edtthirdpartypayment.getText().toString());
                    collectionSubmitModel.setColl_latitude(latitude);
                    // The amount must parse as a double. Text such as "₹ 250" would throw here.
                    collectionSubmitModel.setColl_amount(Double.parseDouble(txtEnterAmontCollected.getText().toString()));
                    collectionSubmitModel.setColl_longitude(longitude);
                    collectionSubmitModel.setVisit_id(mPRefs.getString("Visit_in_id", ""));
                    collectionSubmitModel.setVisit_intime(mPRefs.getString("Visit_in_Time", ""));
                    collectionSubmitModel.setLogged_in_userid(Integer.parseInt(userId));
                    collectionSubmitModel.setDate(txtDate.getText().toString());

                    // The on-account text may carry the drawer's "₹ " prefix, which is stripped
                    // before parsing. For example, "₹ 250.0" becomes "250.0" and then 250.0, while
                    // "250" parses directly.
                    if (txtOnAccountSelected.getText().toString().contains("₹")) {
                        collectionSubmitModel.setOn_account(Double.parseDouble(txtOnAccountSelected.getText().toString().trim().replace("₹ ", "")));

                    } else
                        collectionSubmitModel.setOn_account(Double.parseDouble(txtOnAccountSelected.getText().toString()));

                    collectionSubmitModel.setRef_no(edtRefNu.getText().toString());
                    collectionSubmitModel.setRemark(edtRemark.getText().toString());
                    // Reading entry 0 assumes the stored record has at least one
                    // Collection_Details row; an empty list throws here.
                    collectionSubmitModel.setSup_id(collectionInfo.getCollection_Details().get(0).getSup_id());

                    List<CollectionSubmitModel.InvoicesBean> invoicesBeanList = new ArrayList<>();
                    // Only rows flagged as selected are sent. Each one carries its final total as
                    // the collected amount, along with its invoice id. No selected rows gives an
                    // empty invoices array.
                    for (int i = 0; i < invoiceDetailsBeanList.size(); i++) {
                        CollectionSubmitModel.InvoicesBean collectionTokenArrayList = new CollectionSubmitModel.InvoicesBean();

                        if (invoiceDetailsBeanList.get(i).isSelect()) {

                            collectionTokenArrayList.setCollected_amount(invoiceDetailsBeanList.get(i).getFinalTotalAmount());
                            collectionTokenArrayList.setInvoice_id(invoiceDetailsBeanList.get(i).getInvoice_id());
                            invoicesBeanList.add(collectionTokenArrayList);
                        }

                    }

                    collectionSubmitModel.setInvoices(invoicesBeanList);
                    // A flagged payment mode replaces the stored payment_mode_type_id. With no
                    // flagged mode, the stored id stays.
                    for (int i = 0; i < paymentModeDetailsBeanList.size(); i++) {
                        if (paymentModeDetailsBeanList.get(i).isSelect()) {
                            collectionSubmitModel.setPayment_mode_type_id(paymentModeDetailsBeanList.get(i).getPayment_mode_type_id());
                        }
                    }
                    // Each token is copied into a new ImageModel, serialised by Gson and re-parsed
                    // into a JsonObject. The raw list then holds JsonObjects, which Gson writes as
                    // nested objects.
                    List collectionTokens = new ArrayList<>();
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
                        JsonParser parser = new JsonParser();
                        JsonObject o = parser.parse(json).getAsJsonObject();
                        Log.d("jsponmmmm", "" + o.toString());
                        collectionTokens.add(o);

                        collectionSubmitModel.setCollection_token(collectionTokens);
                    }

                    // With no tokens, an empty list is still set. Gson leaves out null fields by
                    // default, so this makes the body carry an empty array instead of no field at
                    // all.
                    if (tokenArrayList.size() == 0) {
                        collectionSubmitModel.setCollection_token(collectionTokens);
                    }
                    // The model goes to Gson text, then to a Gson JsonObject, then to an org.json
                    // JSONObject, because addJSONObjectBody takes the org.json type.
                    Gson gson = new Gson();
                    String json = gson.toJson(collectionSubmitModel);

                    JsonParser parser = new JsonParser();
                    JsonObject o = parser.parse(json).getAsJsonObject();

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(o.toString());
                        Log.d("jspon", "" + o.toString());
                        if (Utils.isOnline(CollectionUpdateActivity.this)) {
                            updateCollection(jsonObject);
                        } else {
                            Utils.noInternetDialog(CollectionUpdateActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * Appends the fetched modes to the list the adapter already holds. getPaymentMode has cleared
     * that list, so no duplicates build up. It then switches the drawer to the payment section and
     * opens it.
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
     * Requests the payment modes through Retrofit with the bearer token and the company, user and
     * organisation ids. The call is asynchronous, and Retrofit on Android delivers the callbacks
     * on the main thread, where they touch the views.
     */
    private void getPaymentMode() {
        Utils.showProgressDialog(CollectionUpdateActivity.this, "");
        String strtoken = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");

        apiService.getPaymentMode(strtoken, mPRefs.getString("COMPANY_ID", ""),
                userId, String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0))).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                // The list is cleared before the status code is checked. A failed response
                // therefore leaves it empty, and the next tap fetches again.
                paymentModeDetailsBeanList.clear();
                if (response.code() == 200) {
                    JSONObject jsonObject;
                    try {
                        Utils.dismissProgressDialog();
                        // A ResponseBody can be read only once. Its text is taken here and reused
                        // for both the JSON parsing and Gson.
                        String buffer = response.body().string();
                        jsonObject = new JSONObject(buffer);
                        // A "status" key marks a server message. It is shown as a toast and no
                        // modes are loaded.
                        if (jsonObject.has("status")) {
                            String myNumber = jsonObject.getString("message");
                            Toast.makeText(CollectionUpdateActivity.this, "" + myNumber, Toast.LENGTH_SHORT).show();

                        } else {
                            System.out.println(response.body().toString());
                            Gson gson = new Gson();
                            ModeofPaymentModel model = gson.fromJson(jsonObject.toString(), ModeofPaymentModel.class);
                            setDataInPaymentMethod(model);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        // The error body is read and then discarded, and the user sees no message.
                        response.errorBody().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                Toast.makeText(CollectionUpdateActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called by the invoice adapter with the totals of the current selection, which are written as
     * plain numbers. For example, 1200.0 and 300.0 become "1200.0" and "300.0". Each call
     * registers one more watcher on the amount field. Every registered watcher runs on later
     * edits, and each one writes the unpaidAmount it captured.
     */
    @Override
    public void onclickPos(int pos, double unpaidAmount, double totalAmount) {
        txtTotalAmountSelectInvoice.setText("" + totalAmount);
        txtOnAccountSelectInvoice.setText("" + unpaidAmount);
        txtEnterAmontCollected.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtOnAccountSelected.setText(String.valueOf(unpaidAmount));
                txtOnAccountSelectInvoice.setText(String.valueOf(unpaidAmount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Loads the bank list the same way getPaymentMode loads modes. It clears bankDetailsBeanList
     * first, and only a 200 response without a "status" key fills it through setDataInBankName.
     */
    private void getBankInfo() {
        Utils.showProgressDialog(this, "");
        String strtoken = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");

        apiService.getBankInfo(strtoken, mPRefs.getString("COMPANY_ID", ""),
                userId, String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0))).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                bankDetailsBeanList.clear();
                if (response.code() == 200) {
                    JSONObject jsonObject;
                    try {
                        Utils.dismissProgressDialog();
                        String buffer = response.body().string();
                        jsonObject = new JSONObject(buffer);
                        if (jsonObject.has("status")) {
                            String myNumber = jsonObject.getString("message");
                            Toast.makeText(CollectionUpdateActivity.this, "" + myNumber, Toast.LENGTH_SHORT).show();
                        } else {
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
                Toast.makeText(CollectionUpdateActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Appends the banks to the list SelectBankAdapter holds, then shows only the bank section of
     * the drawer and opens it.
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
     * Posts the JSON body to api/collection/update with the bearer token. Any JSON reply closes
     * the screen through onBackPressed: a reply with a "status" key shows the server's message,
     * and any other reply shows a fixed success text. On error, only the dialog is closed, so the
     * form stays open for another try.
     */
    private void updateCollection(JSONObject jsonObject) {
        Utils.showProgressDialog(CollectionUpdateActivity.this, "");
        final String strtoken = "Bearer " + mPRefs.getString("TOKEN", "");
        AndroidNetworking.post(WebAccess.BASE_URL + "api/collection/update")
                .addJSONObjectBody(jsonObject)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", strtoken)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgressDialog();
                        if (response.has("status")) {
                            // If the reply has no "message" key, the exception is printed and the
                            // toast text becomes "null".
                            String myNumber = null;
                            try {
                                myNumber = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(CollectionUpdateActivity.this, "" + myNumber, Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else {
                            Toast.makeText(CollectionUpdateActivity.this, "Collection Added Successfully.", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Utils.dismissProgressDialog();

                    }
                });
    }

    /**
     * Requests the invoices due. The parameters are the ids, typeId, the literal "account",
     * supp_id, and the value that MyApplication.getAccount_id returns for the supplier id and
     * type. A 200 reply without a "status" key replaces the rows and opens the invoice drawer
     * through setInvoice.
     */
    private void getInvoice() {
        Utils.showProgressDialog(CollectionUpdateActivity.this, "");
        String strtoken = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");
        apiService.getInvoice(strtoken, mPRefs.getString("COMPANY_ID", ""),
                userId, String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0)), String.valueOf(typeId), "account", String.valueOf(supp_id), MyApplication.getAccount_id("" + supp_id, type)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                if (response.code() == 200) {

                    JSONObject jsonObject;
                    // selectInvoiceAmountList is cleared only on a 200 response.
                    selectInvoiceAmountList.clear();
                    try {
                        Utils.dismissProgressDialog();
                        String buffer = response.body().string();
                        jsonObject = new JSONObject(buffer);
                        if (jsonObject.has("status")) {
                            String myNumber = jsonObject.getString("message");
                            Toast.makeText(CollectionUpdateActivity.this, "" + myNumber, Toast.LENGTH_SHORT).show();
                        } else {
                            // The old rows are dropped before the new ones are copied in. The
                            // adapter that setInvoice creates reads this same list.
                            invoiceDetailsBeanList.clear();
                            System.out.println(response.body().toString());
                            Gson gson = new Gson();
                            invoiceModel = gson.fromJson(jsonObject.toString(), InvoiceAmountModel.class);
                            invoiceDetailsBeanList.addAll(invoiceModel.getInvoices_amount_due());

                            // removeAll works on the model's own list after the rows were copied,
                            // so invoiceDetailsBeanList keeps every fetched row. Matching uses the
                            // beans' equals and hashCode.
                            invoiceModel.getInvoices_amount_due().removeAll(new HashSet<>(collectionInfo.getInvoice_details()));
                            setInvoice();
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
                Toast.makeText(CollectionUpdateActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new CollectionUpdateInvoiceAdapter on each load. It is given the amount and total
     * views, the drawer, this activity as its callback, the shared rows, the preferences and
     * arrayListSelectInvoice. It then opens the drawer on the invoice-selection section. The
     * amount watcher in setData refreshes this adapter.
     */
    private void setInvoice() {
        collectionUpdateInvoiceAdapter = new CollectionUpdateInvoiceAdapter(txtEnterAmontCollected, drawer_layout, txtOnAccountSelected, txtTotalAmountSelectInvoice,
                txtOnAccountSelectInvoice, CollectionUpdateActivity.this, this, invoiceDetailsBeanList, mPRefs, txtTotalInvoiceSelected, arrayListSelectInvoice);
        recycleraddInvoice.setAdapter(collectionUpdateInvoiceAdapter);
        right_drawer.setVisibility(View.VISIBLE);
        drawer_layout.openDrawer(right_drawer);
        invoiceLayout.setVisibility(View.GONE);
        selectInvoiceLayout.setVisibility(View.VISIBLE);
    }


}
