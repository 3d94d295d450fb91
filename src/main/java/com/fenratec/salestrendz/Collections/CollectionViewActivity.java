/*
 * Shows one sales collection record: date, amount, payment mode, bank, supplier, reference, remark
 * and linked invoices. The record comes either from the server, by the collection id in the
 * launching intent, or from a CollectionSubmitModel passed in as preview data. In view mode
 * getCollectionInfo fetches the record and setData fills a form whose amount, reference and remark
 * fields are disabled. In preview mode setPreviewData fills the form and wires the submit button
 * to submitCollection, which posts the model, writes a tracker row to the local database and
 * returns RESULT_OK. A right-side drawer holds invoice, payment-mode and bank panels that onClick
 * opens and confirms, and the btn_submit case rebuilds a CollectionSubmitModel from the views for
 * updateCollection. Every request carries a bearer token and company, organisation and user ids
 * read from default SharedPreferences, so initView must have bound the views, adapters and
 * preferences before any request runs.
 */
package com.fenratec.salestrendz.Collections;

import com.fenratec.salestrendz.Web.WebAccess;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the views registered in initView, as the invoice adapter's
 * onclick callback (onclickPos) and as the bank adapter's interfacechange callback
 * (changeAdapterData).
 */
public class CollectionViewActivity extends AppCompatActivity implements View.OnClickListener, CollectionUpdateInvoiceAdapter.onclick, SelectBankAdapter.interfacechange {
    TextView txtDate, txtSelectSupplierName, txtModeofPayment, txtOnAccountSelected, txtBankNAme;
    private TextView txtTotalAmount;
    private TextView txtTotalAmountDrawer, txtOnAccountSelectInvoice;
    EditText edtRemark, edtRefNu, txtEnterAmontCollected;
    TextView edtthirdpartypayment, txtUnPaid;
    RecyclerView recylerImage;
    private TextView txtTotalInvoiceSelected, txtTotalAmountSelectInvoice;
    TextView txtSelectMode, txtRefNu, txtDepositBank, txt_title, txtShowInvoice;
    DrawerLayout drawer_layout;
    LinearLayout right_drawer;
    View invoiceLayout, selectInvoiceLayout, selectPayment, selectBank;
    private RecyclerView recycleraddInvoice, recyclerInvoiceList;
    CollectionUpdateInvoiceAdapter collectionUpdateInvoiceAdapter;
    Button btn_submit;
    SharedPreferences mPRefs;
    SelectInvoiceAdapter selectInvoiceAdapter;
    SelectPaymentModesAdapter selectPaymentModesAdapter;
    SelectBankAdapter selectBankAdapter;
    /**
     * Passed to SelectPaymentModesAdapter in initView, so getPaymentMode clears and refills this
     * same instance; assigning a new list would leave the adapter showing the old one.
     */
    private List<ModeofPaymentModel.PaymentModeDetailsBean> paymentModeDetailsBeanList = new ArrayList<>();
    /**
     * Entries whose isSelect() is true become "Invoice #id" labels when the invoice drawer is
     * confirmed or closed.
     */
    private List<InvoiceAmountModel.InvoicesAmountDueBean> selectInvoiceAmountList;
    /**
     * Shared with SelectBankAdapter; a checked entry supplies both the shown bank name and the
     * bank_id sent on submit.
     */
    private List<BankInfo.BankDetailsBean> bankDetailsBeanList;
    /**
     * Handed to SelectPaymentModesAdapter together with the mode list.
     */
    private List<String> arrayList = new ArrayList<>();
    /**
     * Handed to SelectBankAdapter; an empty list blocks the bank confirm button with a "Select
     * Bank Name" toast.
     */
    private List<String> arrayListBank = new ArrayList<>();
    /**
     * Only its size is read: when empty, confirming the invoice drawer shows a "Select Invoice"
     * toast instead of rebuilding labels.
     */
    private List<String> arrayListSelectInvoice = new ArrayList<>();
    private List<InvoiceAmountModel.InvoicesAmountDueBean> invoicesAmountDueBeanList;
    private List<Uri> uriList = new ArrayList<>();
    /**
     * Image token entries; the btn_submit case copies each one into a fresh ImageModel before
     * serializing it into collection_token.
     */
    List<ImageModel> tokenArrayList = new ArrayList<>();
    /**
     * latitude and longitude are copied as they are into the submitted model; type comes from the
     * "type" intent extra and is sent as cust_sup_type.
     */
    String latitude, longitude, type;
    /**
     * Parsed from the "type_id" string extra and sent as cust_sup_id; stays 0 when the extra is
     * absent or empty.
     */
    int typeId;
    /**
     * Display labels such as "Invoice #12", joined with ", " into txtShowInvoice; setData and the
     * invoice drawer cases both write to it.
     */
    List<String> list = new ArrayList<>();
    /**
     * Assigned only when the getCollectionInfo response parses; the amount watcher in setData and
     * the btn_submit case both dereference it, so they rely on that fetch having completed.
     */
    CollectionInfo collectionInfo;
    /**
     * Receives the fetched invoice details in setData, each marked selected; the amount watcher
     * clears it when the collected amount text changes.
     */
    List<CollectionInfo.InvoiceDetailsBean> invoiceDetailsBeanList = new ArrayList<>();
    /**
     * Local database handle; submitCollection writes one activity-tracker row through it after
     * each insert response.
     */
    DatabaseHandler db;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_update);
        // The database handle is obtained before initView because initView may immediately start
        // preview submission or the record fetch.
        db = DatabaseHandler.getInstance(getApplicationContext());
        initView();
    }

    /**
     * Called back by SelectBankAdapter; the null check covers a callback arriving before initView
     * has created the adapter.
     */
    @Override
    public void changeAdapterData() {
        if (selectBankAdapter != null) {
            selectBankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds views, creates the payment and bank adapters over the shared lists, then picks preview
     * mode or fetch mode from the intent; the lists must exist before the adapters are built
     * around them.
     */
    private void initView() {
        if (invoicesAmountDueBeanList == null) {
            invoicesAmountDueBeanList = new ArrayList<>();
        }
        TextView textView = findViewById(R.id.txt_subtitle);
        txt_title = findViewById(R.id.txt_title);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });
        textView.setText(R.string.collection);
        if (selectInvoiceAmountList == null) {
            selectInvoiceAmountList = new ArrayList<>();
        }
        if (paymentModeDetailsBeanList == null) {
            paymentModeDetailsBeanList = new ArrayList<>();
        }
        if (bankDetailsBeanList == null) {
            bankDetailsBeanList = new ArrayList<>();
        }
        // A view keeps only one click listener, so this replaces the lambda set above; back
        // presses now go through the btn_back case of onClick, which also calls onBackPressed.
        findViewById(R.id.btn_back).setOnClickListener(this);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        txtDate = findViewById(R.id.txtDate);
        txtEnterAmontCollected = findViewById(R.id.txtEnterAmontCollected);
        txtSelectSupplierName = findViewById(R.id.txtSelectSupplierName);
        txtModeofPayment = findViewById(R.id.txtModeofPayment);
        txtRefNu = findViewById(R.id.txtRefNu);
        txtDepositBank = findViewById(R.id.txtDepositBank);
        txtOnAccountSelected = findViewById(R.id.txtOnAccountSelected);
        edtRemark = findViewById(R.id.edtRemark);
        edtRefNu = findViewById(R.id.edtRefNu);
        txtSelectMode = findViewById(R.id.txtSelectMode);
        edtthirdpartypayment = findViewById(R.id.edtthirdpartypayment);
        txtBankNAme = findViewById(R.id.txtBankNAme);
        txtShowInvoice = findViewById(R.id.txtShowInvoice);
        findViewById(R.id.btnSubmitSelectInvoice).setOnClickListener(this);
        findViewById(R.id.rlSelectSupplier).setOnClickListener(this);
        recyclerInvoiceList = findViewById(R.id.rceyclerInvoiceList);
        recycleraddInvoice = findViewById(R.id.recycleraddInvoice);
        RecyclerView recyclerView = findViewById(R.id.recylerPayment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recycleraddInvoice.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView1 = findViewById(R.id.recylerBank);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps references to bankDetailsBeanList and arrayListBank, which is why
        // later code mutates those lists in place and then notifies.
        selectBankAdapter = new SelectBankAdapter(bankDetailsBeanList, arrayListBank, this);
        recyclerView1.setAdapter(selectBankAdapter);
        LinearLayout linearLayout = findViewById(R.id.llTotalAmount);
        invoiceLayout = findViewById(R.id.invoiceLayout);
        selectInvoiceLayout = findViewById(R.id.selectInvoiceLayout);
        selectPayment = findViewById(R.id.selectPayment);
        selectBank = findViewById(R.id.selectBank);
        RelativeLayout relativeLayout = findViewById(R.id.rlModeofPayment);
        linearLayout.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        drawer_layout = findViewById(R.id.drawer_layout);
        right_drawer = findViewById(R.id.right_drawer);
        selectPaymentModesAdapter = new SelectPaymentModesAdapter(this, paymentModeDetailsBeanList, arrayList);
        recyclerView.setAdapter(selectPaymentModesAdapter);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        findViewById(R.id.rlAgaianstInvoice).setOnClickListener(this);
        findViewById(R.id.btnSubmitSelectModePayment).setOnClickListener(this);
        findViewById(R.id.btnSubmitBankDetails).setOnClickListener(this);
        btn_submit = findViewById(R.id.btn_submit);
        // Hidden by default; only setPreviewData makes it visible and gives it a click handler.
        btn_submit.setVisibility(View.GONE);
        findViewById(R.id.rlBankDetails).setOnClickListener(this);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
        txtTotalAmountDrawer = findViewById(R.id.txtTotalAmountDrawer);
        txtShowInvoice = findViewById(R.id.txtShowInvoice);
        findViewById(R.id.ivClose).setOnClickListener(this);
        txtEnterAmontCollected = findViewById(R.id.txtEnterAmontCollected);
        findViewById(R.id.rlSelectPaymentDate).setOnClickListener(this);
        txtUnPaid = findViewById(R.id.txtUnPaid);
        txtDate = findViewById(R.id.txtDate);
        txtTotalAmountSelectInvoice = findViewById(R.id.txtTotalAmountSelectInvoice);
        txtOnAccountSelectInvoice = findViewById(R.id.txtOnAccountSelectInvoice);
        txtTotalInvoiceSelected = findViewById(R.id.txtTotalInvoiceSelected);
        txtOnAccountSelected = findViewById(R.id.txtOnAccountSelected);
        txtSelectMode = findViewById(R.id.txtSelectMode);
        txtBankNAme = findViewById(R.id.txtBankNAme);
        // Concatenating the double 0.0 yields the text "₹ 0.0".
        txtTotalAmount.setText("₹ " + 0.0);
        findViewById(R.id.ivClosePayment).setOnClickListener(this);
        txtSelectSupplierName = findViewById(R.id.txtSelectSupplierName);
        // Amount, reference and remark are read-only here; programmatic setText still fires any
        // TextWatcher attached later to the amount field.
        txtEnterAmontCollected.setEnabled(false);
        edtRefNu.setEnabled(false);
        edtRemark.setEnabled(false);
        // Preview data takes precedence: when the serializable extra is present, no collection id
        // is read and nothing is fetched.
        if (getIntent().getSerializableExtra("PreviewData") != null) {
            setPreviewData((CollectionSubmitModel) getIntent().getSerializableExtra("PreviewData"));
        } else {
            if (getIntent() != null) {
                // Defaults to 0 when the extra is missing, and 0 is then sent as collection_id.
                int collectionId = getIntent().getIntExtra("collectionId", 0);
                // The id arrives as a string: "42" becomes 42, a null or empty extra gives 0, and
                // non-numeric text makes Integer.valueOf throw NumberFormatException.
                typeId = getIntent().getStringExtra("type_id") != null && !getIntent().getStringExtra("type_id").isEmpty() ?
                        Integer.valueOf(getIntent().getStringExtra("type_id")) : 0;
                type = getIntent().getStringExtra("type");
                txt_title.setText("");
                // When offline, nothing is fetched and the form stays blank without a message.
                if (Utils.isOnline(this)) {
                    getCollectionInfo(String.valueOf(collectionId));
                }
            }
        }
    }

    /**
     * Fills the form from a model built elsewhere and arms the submit button to send that same
     * model; a null model leaves the form blank and the button hidden.
     */
    private void setPreviewData(CollectionSubmitModel previewData) {
        if (previewData != null) {
            txtDate.setText(previewData.getDate());
            txtBankNAme.setText(previewData.getBankName());
            txtSelectMode.setText(previewData.getPaymentmodelName());
            // The "" + prefix turns numbers into text; a null field shows as the literal text
            // "null".
            txtEnterAmontCollected.setText("" + previewData.getColl_amount());
            edtRefNu.setText("" + previewData.getRef_no());
            edtRemark.setText("" + previewData.getRemark());
            txtSelectSupplierName.setText(previewData.getSupplierName());
            edtthirdpartypayment.setText("" + previewData.getThird_party());
            txtOnAccountSelected.setText("" + previewData.getOn_account());
            TextView title = findViewById(R.id.txt_subtitle);
            title.setText("" + previewData.getSelectcustomerName());
            // In preview mode the shop id becomes the screen title, and the customer name becomes
            // the subtitle.
            txt_title.setText(previewData.getShop_id());
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("Submit");
            // This handler is set directly on the button, so preview submission never reaches the
            // btn_submit case of onClick.
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Gson gson = new Gson();
                    // Gson serializes the model, and the result is reparsed into an org.json
                    // JSONObject because submitCollection sends an org.json body.
                    String json = gson.toJson(previewData);
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(json).getAsJsonObject();
                    try {
                        JSONObject jsonObject = new JSONObject(object.toString());
                        Log.d("jspon", "" + object.toString());
                        if (Utils.isOnline(CollectionViewActivity.this)) {
                            Utils.hideKeyboard(CollectionViewActivity.this);
                            // The button stays disabled and relabelled until submitCollection's
                            // callback restores it, which prevents a second tap from posting the
                            // record twice.
                            btn_submit.setText("Please wait...");
                            btn_submit.setClickable(false);
                            btn_submit.setEnabled(false);
                            // totalValue comes from the intent (0.0 if absent) and is used only
                            // for the local tracker row, not for the posted body.
                            submitCollection(jsonObject, getIntent().getDoubleExtra("totalValue", 0.0));
                        } else {
                            Utils.noInternetDialog(CollectionViewActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Fetches one collection by id with a GET request and hands the parsed CollectionInfo to
     * setData; the progress dialog is dismissed on both success and error.
     */
    private void getCollectionInfo(String collectionId) {
        Utils.showProgressDialog(this, "");
        // The stored token is prefixed with "Bearer "; a missing token yields the header value
        // "Bearer ".
        String majorVersion = "Bearer " + mPRefs.getString("TOKEN", "");
        // Prints a request line with the same query parameters to standard output.
        System.out.println("Url https://api.fieldsales.example/api/collection/info" + "?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0) + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&collection_id=" + collectionId);
        // The query is built by plain concatenation with no encoding; org_id is read as an int
        // (default 0) while the other ids are read as strings, e.g. collection id 7 ends the query
        // with "&collection_id=7".
        AndroidNetworking.get(WebAccess.BASE_URL + "api/collection/info" + "?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0) + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&collection_id=" + collectionId)
                .setTag("test")
                .addHeaders("Authorization", majorVersion)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Utils.dismissProgressDialog();
                        Log.d("response", response);
                        try {
                            // Parsing into JSONObject first means a malformed body throws
                            // JSONException, which is caught below, so setData is skipped and the
                            // form stays empty.
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            collectionInfo = gson.fromJson(jsonObject.toString(), CollectionInfo.class);
                            setData(collectionInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // A failed request only closes the dialog; the form remains blank and no
                        // message is shown.
                        Utils.dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Q is API 29, so the ViewPump wrapper, which lets ViewPump interceptors act on view
        // inflation, is applied only on API 30 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Copies the first collection detail into the views, builds the invoice labels, marks the
     * fetched invoices selected, then attaches the amount watcher.
     */
    private void setData(CollectionInfo collectionInfo) {
        // Only index 0 is used; with an empty detail list nothing is filled, but the watcher below
        // is still attached.
        if (collectionInfo.getCollection_Details().size() != 0) {
            txtDate.setText(collectionInfo.getCollection_Details().get(0).getDate());
            txtBankNAme.setText(collectionInfo.getCollection_Details().get(0).getBank_name());
            txtSelectMode.setText(collectionInfo.getCollection_Details().get(0).getPayment_mode_type_name());
            txtEnterAmontCollected.setText("" + collectionInfo.getCollection_Details().get(0).getColl_amount());
            edtRefNu.setText("" + collectionInfo.getCollection_Details().get(0).getColl_reciept_no());
            edtRemark.setText("" + collectionInfo.getCollection_Details().get(0).getColl_payment_text());
            txtSelectSupplierName.setText(collectionInfo.getCollection_Details().get(0).getSup_name());
            edtthirdpartypayment.setText("" + collectionInfo.getCollection_Details().get(0).getThird_party());
            txtOnAccountSelected.setText("" + collectionInfo.getCollection_Details().get(0).getOn_account());
            TextView title = findViewById(R.id.txt_subtitle);
            title.setText("" + collectionInfo.getCollection_Details().get(0).getAccount_name());
            title.setSelected(true);
            // One label per invoice: comp invoice ids 12 and 15 give "Invoice #12, Invoice #15"
            // after the join.
            for (int i = 0; i < collectionInfo.getInvoice_details().size(); i++) {
                list.add("Invoice #" + collectionInfo.getInvoice_details().get(i).getComp_invoice_id());
            }
            txtShowInvoice.setText(TextUtils.join(", ", list));

            // The drawer's on-account text starts as the exact amount text set above, without the
            // rupee prefix.
            txtOnAccountSelectInvoice.setText(txtEnterAmontCollected.getText().toString());
            invoiceDetailsBeanList.addAll(collectionInfo.getInvoice_details());
            // Every fetched invoice starts selected, so the btn_submit case includes all of them
            // unless the amount changes.
            for (int i = 0; i < invoiceDetailsBeanList.size(); i++) {
                invoiceDetailsBeanList.get(i).setSelect(true);
            }
        }
        // The watcher is added after the amount text was set, so that initial fill does not
        // trigger it.
        txtEnterAmontCollected.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The comparison uses the same String.valueOf form the field was filled with ("" +
                // x gives the same text), so only an edit that changes the text clears the linked
                // invoices.
                if (!s.toString().equals(String.valueOf(collectionInfo.getCollection_Details().get(0).getColl_amount()))) {
                    // Clearing the CollectionInfo list as well means the btn_submit case then
                    // sends an empty invoices array.
                    collectionInfo.getInvoice_details().clear();
                    invoiceDetailsBeanList.clear();
                    collectionUpdateInvoiceAdapter.notifyDataSetChanged();
                }
                // On-account mirrors the raw typed text here, while the drawer copy gets the "₹ "
                // prefix that the btn_submit case later strips.
                txtOnAccountSelected.setText(s.toString());
                txtOnAccountSelectInvoice.setText("₹ " + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Dispatches clicks for the drawer controls, the date picker, permission requests and the
     * update submission; ids without a case fall to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // All three close buttons only close the right drawer, whichever panel is showing.
            case R.id.ivClose:
            case R.id.ivClosePayment:
            case R.id.ivCloseBank:
                drawer_layout.closeDrawer(right_drawer);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            // Rebuilds the labels from scratch: the list is cleared, then each selected entry adds
            // "Invoice #id" and the on-account text is copied from the drawer.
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

                    // The join runs on every pass, so once the loop ends the view shows the labels
                    // of all selected entries; with no entries it keeps its old text.
                    txtShowInvoice.setText(TextUtils.join(", ", list));
                }
                drawer_layout.closeDrawer(right_drawer);
                break;
            case R.id.rlImage:
                // Ask for write access first, then read access
                int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Only one permission is requested per click: when write access is missing, read
                // access is not asked until a later click; request codes 2 and 3 tell the two
                // apart.
                if (writePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else if (readPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                }
                break;

            case R.id.rlSelectPaymentDate:
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view2, year, monthOfYear, dayOfMonth) -> {
                    Calendar myCalendar = Calendar.getInstance();
                    myCalendar.set(year, monthOfYear + 1, dayOfMonth);

                    // DatePickerDialog months are 0-based, hence the +1, and no zero padding is
                    // applied: day 5 with monthOfYear 2 renders as "5/3/" followed by the year.
                    txtDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            // Opens the drawer showing the invoice panel; the other panels keep whatever
            // visibility they had.
            case R.id.llTotalAmount:
                right_drawer.setVisibility(View.VISIBLE);
                invoiceLayout.setVisibility(View.VISIBLE);
                drawer_layout.openDrawer(right_drawer);
                break;
            case R.id.btnSubmitSelectInvoice:
                if (arrayListSelectInvoice.size() == 0) {
                    Toast.makeText(this, "Select Invoice", Toast.LENGTH_SHORT).show();
                } else {
                    // Same rebuild as the close-invoice case, but guarded by the emptiness check
                    // above; the labels are joined once after the loop.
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
                    drawer_layout.closeDrawer(right_drawer);
                    txtShowInvoice.setText(TextUtils.join(", ", list));
                }
                break;
            case R.id.btnSubmitBankDetails:
                if (arrayListBank.size() == 0) {
                    Toast.makeText(this, "Select Bank Name", Toast.LENGTH_SHORT).show();
                } else {
                    // Each checked bank overwrites the name, so with several checked the last one
                    // in list order is shown.
                    for (int i = 0; i < bankDetailsBeanList.size(); i++) {
                        if (bankDetailsBeanList.get(i).isChecked()) {
                            txtBankNAme.setText(bankDetailsBeanList.get(i).getBank_name());
                            drawer_layout.closeDrawer(right_drawer);
                        }
                    }
                }
                break;

            case R.id.btn_submit:
                // Validation stops at the first empty field, in this order: date, supplier, amount
                // (whose toast asks for an invoice name), payment mode.
                if (TextUtils.isEmpty(txtDate.getText())) {
                    Toast.makeText(this, "Select Date", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtSelectSupplierName.getText())) {
                    Toast.makeText(this, "Select Supplier Name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtEnterAmontCollected.getText())) {
                    Toast.makeText(this, "Select Invoice Name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtSelectMode.getText())) {
                    Toast.makeText(this, "Select Payment Mode", Toast.LENGTH_SHORT).show();
                } else {
                    CollectionSubmitModel collectionSubmitModel = new CollectionSubmitModel();
                    // The literal "new" is sent as collection_id even though this path posts to
                    // the update endpoint.
                    collectionSubmitModel.setCollection_id("new");
                    // The bank_id of the last checked bank wins; with none checked the model's
                    // bank_id is left at whatever it started with.
                    for (int i = 0; i < bankDetailsBeanList.size(); i++) {
                        if (bankDetailsBeanList.get(i).isChecked()) {
                            collectionSubmitModel.setBank_id(bankDetailsBeanList.get(i).getBank_id());
                        }
                    }
                    String user_id = mPRefs.getString("USER_ID", "");
                    String comp_id = mPRefs.getString("COMPANY_ID", "");
                    int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
                    // COMPANY_ID and USER_ID are stored as strings and must hold integer text,
                    // since Integer.parseInt throws NumberFormatException on anything else,
                    // including an empty value.
                    collectionSubmitModel.setComp_id(Integer.parseInt(comp_id));
                    collectionSubmitModel.setCust_sup_id(typeId);
                    collectionSubmitModel.setCust_sup_type(type);
                    collectionSubmitModel.setOrg_id(org_id);
                    collectionSubmitModel.setType("visit");
                    collectionSubmitModel.setColl_latitude(latitude);
                    // Non-emptiness was checked above, but text that is not a number still makes
                    // parseDouble throw.
                    collectionSubmitModel.setColl_amount(Double.parseDouble(txtEnterAmontCollected.getText().toString()));
                    collectionSubmitModel.setColl_longitude(longitude);
                    collectionSubmitModel.setVisit_id(mPRefs.getString("Visit_in_id", ""));
                    collectionSubmitModel.setVisit_intime(mPRefs.getString("Visit_in_Time", ""));
                    collectionSubmitModel.setLogged_in_userid(Integer.parseInt(user_id));
                    collectionSubmitModel.setDate(txtDate.getText().toString());
                    // The drawer copy carries a rupee prefix: "₹ 250.0" is trimmed, "₹ " is
                    // removed, and 250.0 is sent; plain text such as "250.0" is parsed directly.
                    if (txtOnAccountSelected.getText().toString().contains("₹")) {
                        double on_account = Double.parseDouble(txtOnAccountSelected.getText().toString().trim().replace("₹ ", ""));
                        collectionSubmitModel.setOn_account(on_account);
                    } else {
                        collectionSubmitModel.setOn_account(Double.parseDouble(txtOnAccountSelected.getText().toString()));

                    }
                    collectionSubmitModel.setRef_no(edtRefNu.getText().toString());
                    collectionSubmitModel.setRemark(edtRemark.getText().toString());
                    // sup_id is always 0 here; the party id goes in cust_sup_id instead.
                    collectionSubmitModel.setSup_id(0);
                    List<CollectionSubmitModel.InvoicesBean> invoicesBeans = new ArrayList<>();
                    // Only selected fetched invoices are sent, each with its final total as the
                    // collected amount; unselected iterations build a bean that is then discarded.
                    for (int i = 0; i < collectionInfo.getInvoice_details().size(); i++) {
                        CollectionSubmitModel.InvoicesBean invoicesBean = new CollectionSubmitModel.InvoicesBean();
                        if (collectionInfo.getInvoice_details().get(i).isSelect()) {
                            invoicesBean.setCollected_amount(collectionInfo.getInvoice_details().get(i).getFinalTotalAmount());
                            invoicesBean.setInvoice_id(collectionInfo.getInvoice_details().get(i).getInvoice_id());

                            invoicesBeans.add(invoicesBean);
                        }
                    }
                    collectionSubmitModel.setInvoices(invoicesBeans);
                    // If several modes report isSelect(), the last one in list order sets
                    // payment_mode_type_id.
                    for (int i = 0; i < paymentModeDetailsBeanList.size(); i++) {
                        if (paymentModeDetailsBeanList.get(i).isSelect()) {
                            collectionSubmitModel.setPayment_mode_type_id(paymentModeDetailsBeanList.get(i).getPayment_mode_type_id());
                        }
                    }

                    List<JsonObject> jsonObjectList = new ArrayList<>();
                    // Each token is copied into a new ImageModel and turned into a Gson
                    // JsonObject; the same list is reassigned to the model on every pass.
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
                        JsonObject object = parser.parse(json).getAsJsonObject();
                        Log.d("jsponmmmm", "" + object.toString());
                        jsonObjectList.add(object);
                        collectionSubmitModel.setCollection_token(jsonObjectList);
                    }
                    // With no tokens the empty list is still set, so collection_token is sent as
                    // an empty array.
                    if (tokenArrayList.size() == 0) {
                        collectionSubmitModel.setCollection_token(jsonObjectList);
                    }
                    // The Gson-to-org.json round trip yields the JSONObject body that
                    // updateCollection expects.
                    Gson gson = new Gson();
                    String json = gson.toJson(collectionSubmitModel);
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(json).getAsJsonObject();
                    try {
                        JSONObject jsonObject = new JSONObject(object.toString());
                        Log.d("jspon", "" + object.toString());
                        if (Utils.isOnline(this)) {
                            updateCollection(jsonObject);
                        } else {
                            Utils.noInternetDialog(this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends the fetched modes to the shared list, which the getPaymentMode callback has just
     * cleared, then shows only the payment panel in the drawer; the bank panel's visibility is
     * left unchanged.
     */
    private void setDataInPaymentMethod(ModeofPaymentModel body) {
        paymentModeDetailsBeanList.addAll(body.getPayment_Mode_Details());
        selectPaymentModesAdapter.notifyDataSetChanged();
        invoiceLayout.setVisibility(View.GONE);
        selectInvoiceLayout.setVisibility(View.GONE);
        selectPayment.setVisibility(View.VISIBLE);
        drawer_layout.openDrawer(right_drawer);
    }

    /**
     * Loads the payment modes through the Retrofit ApiService as a raw body; a 200 response
     * without a "status" key is parsed and shown by setDataInPaymentMethod.
     */
    private void getPaymentMode() {
        Utils.showProgressDialog(this, "");
        String textHeader = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        Call<ResponseBody> call = apiService.getPaymentMode(textHeader, mPRefs.getString("COMPANY_ID", ""), user_id, String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0)));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                // The list is cleared on every response before the checks, so a message or error
                // response leaves it empty.
                paymentModeDetailsBeanList.clear();
                if (response.code() == 200) {
                    try {
                        // The dialog is dismissed before the body is read, so a read or parse
                        // failure still closes it.
                        Utils.dismissProgressDialog();
                        String object = response.body().string();
                        JSONObject jsonObject = new JSONObject(object);
                        // A "status" key marks a message response: its "message" is toasted and no
                        // modes are shown.
                        if (jsonObject.has("status")) {
                            String message = jsonObject.getString("message");
                            Toast.makeText(CollectionViewActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        } else {
                            System.out.println(response.body().toString());
                            Gson gson = new Gson();
                            ModeofPaymentModel body = gson.fromJson(jsonObject.toString(), ModeofPaymentModel.class);
                            setDataInPaymentMethod(body);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        // The error body is read and discarded; only the dialog is closed.
                        response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public void onclickPos(int pos, double remaining_amount, double invoiceTotalAmount) {
        txtOnAccountSelectInvoice.setText("" + remaining_amount);
        // Watchers are never removed, so each call adds one; on a later amount change they run in
        // the order added, so the most recent call's remaining amount is what both views end up
        // showing.
        txtEnterAmontCollected.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtOnAccountSelected.setText(String.valueOf(remaining_amount));
                txtOnAccountSelectInvoice.setText(String.valueOf(remaining_amount));

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Same request and response handling as getPaymentMode, but for banks; a successful body goes
     * to setDataInBankName.
     */
    private void getBankInfo() {
        Utils.showProgressDialog(this, "");
        String textHeader = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        Call<ResponseBody> call = apiService.getBankInfo(textHeader, mPRefs.getString("COMPANY_ID", ""), user_id, String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0)));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                // Cleared before the status check, so the shared adapter list is empty after any
                // non-data response.
                bankDetailsBeanList.clear();
                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();
                        String object = response.body().string();
                        JSONObject jsonObject = new JSONObject(object);
                        if (jsonObject.has("status")) {
                            String message = jsonObject.getString("message");
                            Toast.makeText(CollectionViewActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        } else {
                            System.out.println(response.body().toString());
                            Gson gson = new Gson();
                            BankInfo body = gson.fromJson(jsonObject.toString(), BankInfo.class);
                            setDataInBankName(body);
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
            }
        });

    }

    /**
     * Appends the banks to the shared list and switches the drawer to the bank panel, hiding the
     * other three.
     */
    private void setDataInBankName(BankInfo body) {
        bankDetailsBeanList.addAll(body.getBank_Details());
        selectBankAdapter.notifyDataSetChanged();
        invoiceLayout.setVisibility(View.GONE);
        selectInvoiceLayout.setVisibility(View.GONE);
        selectPayment.setVisibility(View.GONE);
        selectBank.setVisibility(View.VISIBLE);
        drawer_layout.openDrawer(right_drawer);
    }

    /**
     * Posts the rebuilt model to the update endpoint as JSON; any parsed response closes the
     * screen.
     */
    private void updateCollection(JSONObject jsonObject) {
        Utils.showProgressDialog(this, "");
        String majorVersion = "Bearer " + mPRefs.getString("TOKEN", "");
        AndroidNetworking.post(WebAccess.BASE_URL + "api/collection/update")
                .addJSONObjectBody(jsonObject)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", majorVersion)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgressDialog();
                        // A "status" key means the server returned a message; if "message" is
                        // missing, the toast shows "null" because the string stays null.
                        if (response.has("status")) {
                            String message = null;
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(CollectionViewActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            // The screen is closed on both branches, without setting a result.
                            onBackPressed();
                        } else {
                            Toast.makeText(CollectionViewActivity.this, "Collection Added Successfully.", Toast.LENGTH_SHORT).show();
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
     * Posts a preview model to the insert endpoint with its own timeouts, records a local tracker
     * row, restores the submit button and closes with RESULT_OK.
     */
    private void submitCollection(JSONObject jsonObject, double totalValue) {
        Utils.showProgressDialog(this, "");
        String majorVersion = "Bearer " + mPRefs.getString("TOKEN", "");

        // 10000 ms connect, read and write timeouts: a stalled insert fails after about ten
        // seconds in each phase and ends in onError.
        final OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // This client is set on this insert request only; other requests keep the shared client.
        AndroidNetworking.post(WebAccess.BASE_URL + "api/collection/insert/app")
                .setOkHttpClient(okHttpClient)
                .addJSONObjectBody(jsonObject)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", majorVersion)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgressDialog();
                        // The tracker row is written for every parsed response, before the
                        // "status" check, so a message response is logged as a collection too.
                        VisitTrackerModel visitTrackerModel = new VisitTrackerModel();
                        visitTrackerModel.name = "Collection";
                        // The total is stored as text: 1500.0 becomes "1500.0".
                        visitTrackerModel.value = totalValue + "";
                        visitTrackerModel.time = Utils.getUTCTime();
                        // A missing USER_ID falls back to "0", but a stored non-numeric value
                        // makes Integer.valueOf throw.
                        visitTrackerModel.user_id = Integer.valueOf(mPRefs.getString("USER_ID", "0"));
                        db.addActivityTracker(visitTrackerModel, mPRefs.getString("COMPANY_ID", ""));
                        System.out.println("ResponseCollection preview " + jsonObject.toString());
                        // Undoes the "Please wait..." state set by the preview submit handler.
                        btn_submit.setText("Submit");
                        btn_submit.setClickable(true);
                        btn_submit.setEnabled(true);
                        // Both branches return RESULT_OK with "yes" set to "1"; they differ only
                        // in whether the server message or a fixed success toast is shown.
                        if (response.has("status")) {
                            String message = null;
                            try {
                                message = response.getString("message");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (CollectionViewActivity.this != null) {
                                Toast.makeText(CollectionViewActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra("yes", "1");
                                setResult(RESULT_OK, intent);
                                onBackPressed();
                            }
                        } else {
                            if (CollectionViewActivity.this != null) {
                                Intent intent = new Intent();
                                intent.putExtra("yes", "1");
                                setResult(RESULT_OK, intent);
                                Toast.makeText(CollectionViewActivity.this, "Collection Added Successfully.", Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Re-enables the submit button so the same preview can be sent again; no
                        // tracker row is written on this path.
                        Utils.dismissProgressDialog();
                        btn_submit.setText("Submit");
                        btn_submit.setClickable(true);
                        btn_submit.setEnabled(true);
                    }
                });

    }
}
