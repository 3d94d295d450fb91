/*
 * Converts a lead into a customer or supplier account. onCreate reads labels and the token from
 * default preferences, takes the lead as an Account_Model from the "stageModel" extra, binds the
 * layout, prefills defaults from the local database, registers the view-model observers and
 * fetches fresh account details. Organization, route and account-type pickers run in
 * SelectLeadCategorzation and return through onActivityResult, which updates organizationId,
 * route_id and cust_type_id. Submit validates the form, builds a ConvertLeadNewBean from the
 * fetched account plus these choices and hands it to ConvertLeadViewModel. The conversion result
 * then closes the screen.
 */
package com.fenratec.salestrendz.lead.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.CommonClass.SelectPopView;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityConvertLeadBinding;
import com.fenratec.salestrendz.lead.model.ConvertLeadNewBean;
import com.fenratec.salestrendz.lead.model.SubmitLeadModel;
import com.fenratec.salestrendz.lead.viewmodel.ConvertLeadViewModel;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConvertLeadActivity extends AppCompatActivity {
    ConvertLeadViewModel convertLeadViewModel;
    List<OrganizationModel> orgList;
    private SharedPreferences mPRefs;
    ActivityConvertLeadBinding convertLeadBinding;
    private DatabaseHandler db;
    private BottomSheetLayout bottomsheet;
    /**
     * Holds "Customer" or "Supplier" in display case, as set by initDataBinding and showAccount.
     * It picks which list is fetched and which "accountData" goes to the picker, and is
     * lower-cased for the request.
     */
    String convertInto = "";
    List<Account_Model> account_mList;
    ApiService dataService;
    String authtokenS;
    Account_Model leadModel;

    public Gson gson = new GsonBuilder().create();
    String ORG_LABEL, ROUTE_LABLE;
    /**
     * Request codes for startActivityForResult; onActivityResult matches SELECT_ACCTYPE and
     * SELECT_ORG and treats any other code as a route result.
     */
    final int SELECT_ORG = 20;
    final int SELECT_ROUTE = 30;
    final int SELECT_ACCTYPE = 10;
    private Integer companyId = 0;
    SelectPopView poviewClass;
    /**
     * organizationId stays -1 when the database held no organization; showRoute and
     * showAccountType refuse that value. Zero in any of the three ids counts as unset in
     * funValidation.
     */
    int organizationId = -1, cust_type_id, route_id;
    /**
     * convertStageId is assigned nowhere in this class. The three custTypeXxx strings are filled
     * only by an account-type result.
     */
    String convertStageId = "", custTypeName, custTypeUserName, custTypeStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model and preferences must exist before initDataBinding, which reads both and
        // starts the customer-list request.
        convertLeadViewModel = new ConvertLeadViewModel(this);
        db = DatabaseHandler.getInstance(this);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ORG_LABEL = mPRefs.getString("lbl_Organisation", "Organization");
        ROUTE_LABLE = mPRefs.getString("lbl_Route", "Route");
        authtokenS = "Bearer " + mPRefs.getString("TOKEN", "");
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // The intent must carry a non-null Account_Model here: the log line, setExitingData and
        // the detail fetch all dereference it, and Gson's getAsJsonObject throws on the JsonNull a
        // null model would give.
        leadModel = (Account_Model) getIntent().getSerializableExtra("stageModel");
        Log.d("cartListsss ", gson.toJsonTree(leadModel).getAsJsonObject().toString());
        poviewClass = new SelectPopView(this, db, mPRefs);
        // Binding must be set up before getMsg and setExitingData, which both touch
        // convertLeadBinding.
        initDataBinding();
        getMsg();
        // Prefills name, email and contact from the lead, matching the add-existing mode that
        // starts visible.
        setExitingData(true);
        convertLeadBinding.tvorgtitle.setText(ORG_LABEL);
        convertLeadBinding.tvroutetitle.setText(ROUTE_LABLE);
        convertLeadBinding.btnSubmit.setOnClickListener(view -> {
            // Submit does nothing until getUpdateAccountDetails has filled account_mList; a failed
            // fetch says so when it ends.
            if (funValidation() && null != account_mList) {
                ConvertLeadNewBean leadBean = new ConvertLeadNewBean();
                leadBean.lead_name = convertLeadBinding.edtname.getText().toString();
                // Only element 0 is read; getUpdateAccountDetails stores exactly one parsed
                // account in the list.
                leadBean.id = account_mList.get(0).account_id;
                leadBean.comp_id = account_mList.get(0).comp_id;
                leadBean.format = "json";
                leadBean.logged_in_userid = mPRefs.getString("USER_ID", "0");
                leadBean.type = "lead";
                leadBean.is_convert = 1;

                leadBean.company_name = account_mList.get(0).company_name + "";
                leadBean.business_type = account_mList.get(0).business_type + "";
                leadBean.lead_alt_cont_name = account_mList.get(0).lead_alt_cont_name + "";
                leadBean.lead_cont_email = account_mList.get(0).lead_cont_email + "";
                // The contact number as checked on this screen (prefilled with the lead's).
                leadBean.lead_cont_number = convertLeadBinding.edtContactNo.getText().toString();
                leadBean.lead_special_disc_applicable = account_mList.get(0).lead_special_disc_applicable;
                leadBean.lead_type_id = account_mList.get(0).lead_type_id;
                leadBean.lead_user_type_user_applicable = account_mList.get(0).lead_user_type_user_applicable;
                leadBean.email_address = convertLeadBinding.edtEmail.getText().toString();
                leadBean.lead_potential = account_mList.get(0).lead_potential;
                leadBean.orgs = getOrgansationName();
                leadBean.routes = getRouteName();
                leadBean.access = account_mList.get(0).access;
                // This overwrites the lead_type_id copied above, so the account type picked on
                // this screen wins. It may be 0 when add-existing skipped that check.
                leadBean.lead_type_id = cust_type_id;
                leadBean.interested_products = account_mList.get(0).interested_products;
                leadBean.custom_fields = account_mList.get(0).custom_fields;
                leadBean.lead_status = "active";
                leadBean.lead_user_type_user_applicable = account_mList.get(0).lead_user_type_user_applicable;
                // This overwrites the value copied just above, so the request always carries "0".
                leadBean.lead_user_type_user_applicable = "0";
                // The stage id is turned into a string by concatenation.
                leadBean.lead_stage_id = account_mList.get(0).getConvsertStageIDI()+"";

                // Anything other than "Customer", ignoring case, is sent as a supplier conversion.
                if (convertInto.equalsIgnoreCase("Customer")) {
                    leadBean.convert_to_type = "customer";
                } else {
                    leadBean.convert_to_type = "supplier";
                }
                Utils.showProgressDialog(this, "");
                // The bean is serialized with the shared Gson instance. The view model gets the
                // raw token without the "Bearer " prefix that getUpdateAccountDetails adds. The
                // progress dialog is dismissed by the getAddMesg observer.
                JsonObject object = gson.toJsonTree(leadBean).getAsJsonObject();
                Log.v("request", object.toString());
                convertLeadViewModel.convertLead(mPRefs.getString("TOKEN", ""), convertInto.toLowerCase(), object);
            }

        });

        convertLeadBinding.btnBack.setOnClickListener(view -> finish());
        // This starts after the UI is wired. Until it succeeds, account_mList is null and submit
        // is ignored.
        getUpdateAccountDetails(leadModel.account_id);

    }

    /**
     * Wraps the single selected organization in the list shape the request expects. For example,
     * organizationId 12 gives [{org_id:12, status:"true"}]. The status is the string "true", not a
     * boolean.
     */
    public List<SubmitLeadModel.LeadOrg> getOrgansationName() {

        List<SubmitLeadModel.LeadOrg> org_Name = new ArrayList<>();
        SubmitLeadModel.LeadOrg leadOrg = new SubmitLeadModel.LeadOrg();
        leadOrg.org_id = organizationId;
        leadOrg.status = "true";
        org_Name.add(leadOrg);
        return org_Name;
    }

    /**
     * Same shape as getOrgansationName for route_id; a route_id of 0 is sent as is when validation
     * skipped the route check.
     */
    public List<SubmitLeadModel.LeadRoutes> getRouteName() {

        List<SubmitLeadModel.LeadRoutes> route_Name = new ArrayList<>();
        SubmitLeadModel.LeadRoutes leadRoutes = new SubmitLeadModel.LeadRoutes();
        leadRoutes.route_id = route_id;
        leadRoutes.status = "true";

        route_Name.add(leadRoutes);
        return route_Name;
    }

    /**
     * Checks fields in order and stops at the first failure, setting an error on that field. Email
     * is optional but must be valid if given. The contact number must pass Utils.isValidMobile. An
     * organization is required in both modes. Account type and route are checked only when
     * add-existing is unchecked.
     */
    private boolean funValidation() {
        String name = convertLeadBinding.edtname.getText().toString();
        String email = convertLeadBinding.edtEmail.getText().toString();
        String contactNo = convertLeadBinding.edtContactNo.getText().toString();
        String organizationName = convertLeadBinding.edtOrganizationName.getText().toString();
        String companyName = convertLeadBinding.edtAccount.getText().toString();
        String accountType = convertLeadBinding.edtAccountType.getText().toString();
        String routeType = convertLeadBinding.edtRouteType.getText().toString();
        SwitchCompat switchButton = convertLeadBinding.switchassoDealers;
        if (name.isEmpty()) {
            convertLeadBinding.edtname.setError("Enter Name");
            return false;
        }

        if (!email.isEmpty() && !Utils.isEmailValid(email)) {
            convertLeadBinding.edtEmail.setError("Enter Valid Email");
            return false;
        }

        if (contactNo.isEmpty()) {
            convertLeadBinding.edtContactNo.setError("Enter Contact no");
            return false;
        } else if (!Utils.isValidMobile(contactNo)) {
            convertLeadBinding.edtContactNo.setError("Enter Valid Contact No");
            return false;
        }

        // organizationId 0 comes from a picker result without "companyId". The initial -1 is not
        // caught here, only by showRoute and showAccountType.
        if (organizationName.isEmpty() || organizationId == 0) {
            convertLeadBinding.edtOrganizationName.setError("Select Company Name");
            Toast.makeText(this, "Select Company Name", Toast.LENGTH_SHORT).show();
            return false;
        }
        // With add-existing checked, account type and route are not checked, so cust_type_id and
        // route_id go into the request with whatever values they hold.
        if (convertLeadBinding.checkBoxAddexisting.isChecked()) {
            return true;

        } else {

            // companyName is the account-kind text ("Customer" or "Supplier"), which
            // initDataBinding always sets. The part that can fail is a zero cust_type_id.
            if (companyName.isEmpty() || cust_type_id == 0) {
                Toast.makeText(this, "Select Account Type", Toast.LENGTH_SHORT).show();
                convertLeadBinding.edtAccount.setError("Select Account Type");
                return false;
            }
            if (routeType.isEmpty() || route_id == 0) {
                Toast.makeText(this, "Select " + ROUTE_LABLE + " Name", Toast.LENGTH_SHORT).show();
                convertLeadBinding.edtRouteType.setError("Select " + ROUTE_LABLE + " Name");

                return false;
            }
            return true;
        }
    }

    /**
     * Sets the content view through data binding. It defaults the conversion to Customer and
     * preselects the first stored organization and that organization's first route. It then starts
     * the customer-list request and attaches click listeners, with several views per picker so the
     * whole row opens it.
     */
    private void initDataBinding() {
        convertLeadBinding = DataBindingUtil.setContentView(this, R.layout.activity_convert_lead);
        convertLeadBinding.setLeadData(this);
        bottomsheet = convertLeadBinding.bottomsheet;
        convertInto = "Customer";
        convertLeadBinding.edtAccount.setText(convertInto);
        orgList = db.getOrganizationLists();
        if (null != orgList && orgList.size() > 0) {
            convertLeadBinding.edtOrganizationName.setText(orgList.get(0).getOrg_name());
            organizationId = orgList.get(0).getOrg_id();
        }
        // Runs even when no organization was found, in which case organizationId is -1 and that
        // value is passed to the route query.
        List<RoutesModel> routelist = db.getRouteLists(organizationId, "");
        if (null != routelist && routelist.size() > 0) {
            convertLeadBinding.edtRouteType.setText(routelist.get(0).getRoute_name());
            route_id = routelist.get(0).getRoute_id();
        }

        // No progress dialog is shown for this first fetch; the isCustomerFetched observer only
        // dismisses one.
        convertLeadViewModel.getCustomerList(organizationId, mPRefs.getString("USER_ID", ""), mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("TOKEN", ""));

        // The two checkboxes act as a pair: checking one unchecks the other. Create mode shows the
        // new-account section, hides the associate section and blanks the prefilled fields.
        convertLeadBinding.creatCheckBox.setOnClickListener(v -> {
            convertLeadBinding.checkBoxAddexisting.setChecked(false);
            convertLeadBinding.linearAddExitingaccount.setVisibility(View.VISIBLE);
            convertLeadBinding.linearAssociateDeals.setVisibility(View.GONE);
            setExitingData(false);
        });

        convertLeadBinding.checkBoxAddexisting.setOnClickListener(v -> {
            convertLeadBinding.creatCheckBox.setChecked(false);
            convertLeadBinding.linearAssociateDeals.setVisibility(View.VISIBLE);
            // The new-account section is hidden only when the click left this box checked. The
            // lead's data is restored either way.
            if (convertLeadBinding.checkBoxAddexisting.isChecked()) {
                convertLeadBinding.linearAddExitingaccount.setVisibility(View.GONE);
            }
            setExitingData(true);
        });

        convertLeadBinding.lnrRoute.setOnClickListener(v -> showRoute());
        convertLeadBinding.rlRoute.setOnClickListener(v -> showRoute());
        convertLeadBinding.imgRoute.setOnClickListener(v -> showRoute());
        convertLeadBinding.edtRouteType.setOnClickListener(v -> showRoute());


        convertLeadBinding.linearaccount.setOnClickListener(v -> showAccount());
        convertLeadBinding.edtAccount.setOnClickListener(v -> showAccount());
        convertLeadBinding.imgRiac.setOnClickListener(v -> showAccount());
        convertLeadBinding.edtAccount.setOnClickListener(v -> showAccount());


        convertLeadBinding.lnrAccountType.setOnClickListener(v -> showAccountType());
        convertLeadBinding.rlAccountType.setOnClickListener(v -> showAccountType());
        convertLeadBinding.imgRitype.setOnClickListener(v -> showAccountType());
        convertLeadBinding.edtAccountType.setOnClickListener(v -> showAccountType());


        convertLeadBinding.imgRiacompany.setOnClickListener(v -> showCompany());
        convertLeadBinding.edtOrganizationName.setOnClickListener(v -> showCompany());
        convertLeadBinding.lnrOrganizationName.setOnClickListener(v -> showCompany());
        convertLeadBinding.relOrganizationName.setOnClickListener(v -> showCompany());
    }

    private void showCompany() {
        if (TextUtils.isEmpty(convertInto)) {
            Toast.makeText(this, "Please Select Account", Toast.LENGTH_SHORT).show();
            return;
        }
        // The organization picker needs no extra besides the selection type; its answer arrives as
        // SELECT_ORG.
        Intent showRouteItent = new Intent(getApplicationContext(), SelectLeadCategorzation.class);
        showRouteItent.putExtra("selectionType", "COMPANY");
        startActivityForResult(showRouteItent, SELECT_ORG);
    }

    private void showRoute() {
        if (TextUtils.isEmpty(convertInto)) {
            Toast.makeText(this, "Please Select Account", Toast.LENGTH_SHORT).show();
            return;
        }
        // -1 means no organization was ever chosen or preloaded; a route list is scoped to one
        // organization through "companyId".
        if (organizationId == -1) {
            Toast.makeText(this, "Please Select Organization", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent showRouteItent = new Intent(getApplicationContext(), SelectLeadCategorzation.class);
        showRouteItent.putExtra("selectionType", "ROUTE");
        showRouteItent.putExtra("companyId", organizationId);
        startActivityForResult(showRouteItent, SELECT_ROUTE);
    }

    private void showAccountType() {
        Intent showRouteItent = new Intent(getApplicationContext(), SelectLeadCategorzation.class);
        if (TextUtils.isEmpty(convertInto)) {
            Toast.makeText(this, "Please Select Account", Toast.LENGTH_SHORT).show();
            return;
        }
        if (organizationId == -1) {
            Toast.makeText(this, "Please Select Organization", Toast.LENGTH_SHORT).show();
            return;
        }

        // The list fetched for the current kind and organization is passed only when it has
        // entries. Otherwise the picker opens without "accountData".
        if (!TextUtils.isEmpty(convertInto) && convertInto.equalsIgnoreCase("Customer")) {
            if (null != convertLeadViewModel.getCustomerListResponseModel().getResult() && convertLeadViewModel.getCustomerListResponseModel().getResult().size() > 0) {
                showRouteItent.putExtra("accountData", convertLeadViewModel.getCustomerListResponseModel());
            }
        } else if (!TextUtils.isEmpty(convertInto) && convertInto.equalsIgnoreCase("supplier")) {
            if (null != convertLeadViewModel.getSupplierListResponseModel().getResult() && convertLeadViewModel.getSupplierListResponseModel().getResult().size() > 0) {
                showRouteItent.putExtra("accountData", convertLeadViewModel.getSupplierListResponseModel());
            }
        } else {
            Toast.makeText(this, "Please Select Account", Toast.LENGTH_SHORT).show();
            return;
        }
        showRouteItent.putExtra("selectionType", "ACCOUNTTYPE");
        showRouteItent.putExtra("account", convertInto);
        startActivityForResult(showRouteItent, SELECT_ACCTYPE);
    }

    /**
     * Public setter that updates the route field and id the same way a route result does. A null
     * name shows as the text "null" because of the string concatenation.
     */
    public void setRouteData(String routeName, int routeId) {
        convertLeadBinding.edtRouteType.setText("" + routeName);
        this.route_id = routeId;
    }

    /**
     * Sets only the text and cust_type_id, not the custTypeXxx strings that onActivityResult also
     * fills.
     */
    public void setCustomer_Type_List(String accountTypeName, int accountTypeId) {

        convertLeadBinding.edtAccountType.setText("" + accountTypeName);
        this.cust_type_id = accountTypeId;
    }


    /**
     * Changes the organization without clearing route and account type or refetching lists, unlike
     * the SELECT_ORG branch of onActivityResult.
     */
    public void setCompanyName(String companyName, int companyId) {
        convertLeadBinding.edtOrganizationName.setText("" + companyName);
        this.organizationId = companyId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave every selection unchanged. A missing int extra falls back to 0,
        // which validation then rejects.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_ACCTYPE) {
                convertLeadBinding.edtAccountType.setText("" + data.getStringExtra("accountName"));
                this.cust_type_id = data.getIntExtra("accountId", 0);
                this.custTypeName = data.getStringExtra("accountTypeName");
                this.custTypeUserName = data.getStringExtra("accountTypeUserName");
                this.custTypeStatus = data.getStringExtra("accountTypeStatus");

            } else if (requestCode == SELECT_ORG) {
                convertLeadBinding.edtOrganizationName.setText("" + data.getStringExtra("companyName"));
                this.organizationId = data.getIntExtra("companyId", 0);
                // Route and account type belong to the previous organization, so they are cleared.
                route_id = 0;
                cust_type_id = 0;
                convertLeadBinding.edtRouteType.setText("");
                convertLeadBinding.edtAccountType.setText("");
                // The refetch matches the current account kind. Its progress dialog is dismissed
                // by the isCustomerFetched or isSupplierFetched observer set in getMsg.
                if (convertInto.equalsIgnoreCase("customer")) {
                    Utils.showProgressDialog(this, "Loading");
                    convertLeadViewModel.getCustomerList(organizationId, mPRefs.getString("USER_ID", ""), mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("TOKEN", ""));
                } else {
                    Utils.showProgressDialog(this, "Loading");
                    convertLeadViewModel.getSupplierList(organizationId, mPRefs.getString("USER_ID", ""), mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("TOKEN", ""));
                }

            } else {
                // Any RESULT_OK that is not account type or organization lands here as a route.
                convertLeadBinding.edtRouteType.setText("" + data.getStringExtra("routeName"));
                route_id = data.getIntExtra("routeId", 0);
            }
        }
    }

    /**
     * Observers are bound to this activity's lifecycle, so callbacks stop once it is destroyed.
     */
    public void getMsg() {
        convertLeadViewModel.getAddMesg().observe(this, aBoolean -> {
            Utils.dismissProgressDialog();
            if (aBoolean) {
                Toast.makeText(this, "Lead converted successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Failed to convert lead", Toast.LENGTH_SHORT).show();
            }
            // Success and failure both close the screen with RESULT_OK and hand back the intent
            // that opened it. The caller cannot tell them apart from the result code.
            Intent returnIntent = getIntent();
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        convertLeadViewModel.isCustomerFetched().observe(this, aBoolean -> {
            Utils.dismissProgressDialog();
        });
        convertLeadViewModel.isSupplierFetched().observe(this, aBoolean -> {
            Utils.dismissProgressDialog();
        });
    }

    /**
     * true copies the lead's name, email and contact number and keeps its comp_id in companyId.
     * false blanks those three fields and edtCompanyName; organization, route and account type are
     * left alone.
     */
    private void setExitingData(boolean isExiting) {
        if (isExiting) {
            convertLeadBinding.edtname.setText(leadModel.name);
            convertLeadBinding.edtEmail.setText(leadModel.email_address);
            convertLeadBinding.edtContactNo.setText(leadModel.lead_cont_number);
            companyId = leadModel.comp_id;
        } else {
            convertLeadBinding.edtname.setText("");
            convertLeadBinding.edtEmail.setText("");
            convertLeadBinding.edtContactNo.setText("");
            convertLeadBinding.edtCompanyName.setText("");
        }
    }

    /**
     * Inflates the shared lead bottom sheet and relabels its cancel and share views as the
     * Customer and Supplier choices. Each choice closes the sheet, sets convertInto and refetches
     * the matching list for the current organization. An account type picked earlier stays
     * selected.
     */
    void showAccount() {
        View bottomviews = LayoutInflater.from(this).inflate(
                R.layout.lead_bottomsheet, null);
        TextView txt_popup_title = (TextView) bottomviews.findViewById(R.id.txt_popup_title);
        txt_popup_title.setText("Convert this lead? ");
        TextView tvcancel = (TextView) bottomviews.findViewById(R.id.tv_cancel);
        tvcancel.setText("Customer");
        TextView tvshare = (TextView) bottomviews.findViewById(R.id.tv_share);
        tvshare.setText("Supplier");
        bottomviews.findViewById(R.id.tv_cancel).setOnClickListener(
                v -> {
                    if (bottomsheet.isSheetShowing()) {
                        bottomsheet.dismissSheet();
                    }
                    convertInto = "Customer";
                    convertLeadBinding.edtAccount.setText(convertInto);
                    convertLeadViewModel.getCustomerList(organizationId, mPRefs.getString("USER_ID", ""), mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("TOKEN", ""));
                });
        bottomviews.findViewById(R.id.tv_share).setOnClickListener(
                v -> {
                    if (bottomsheet.isSheetShowing()) {
                        bottomsheet.dismissSheet();
                    }
                    convertInto = "Supplier";
                    convertLeadBinding.edtAccount.setText(convertInto);
                    convertLeadViewModel.getSupplierList(organizationId, mPRefs.getString("USER_ID", ""), mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("TOKEN", ""));
                });
        bottomsheet.showWithSheetView(bottomviews);
    }

    /**
     * Fetches the lead's current account record with the "Bearer " token and the user and company
     * ids from preferences. On a 200 response with status true, it parses "result" into a
     * one-element account_mList and writes it to the local database. Submit depends on that list.
     */
    private void getUpdateAccountDetails(int accountID) {
        Utils.showProgressDialog(this, "");
        String userID = mPRefs.getString("USER_ID", "");
        String companyId = mPRefs.getString("COMPANY_ID", "");
        Call<ResponseBody> bodyCall = dataService.getAccountDetails(authtokenS, companyId, "json", accountID + "", userID);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                if (response.code() == 200) {
                    try {
                        // The body can be read only once; later reads of the body do not see this
                        // content again.
                        String res = response.body().string();
                        JSONObject jsonObj = new JSONObject(res);
                        // getBoolean and getString throw JSONException when a key is missing,
                        // which skips the store and leaves account_mList null.
                        boolean status = jsonObj.getBoolean("status");
                        String message = jsonObj.getString("message");
                        if (status) {

                            System.out.println(response.body().toString());
                            account_mList = new ArrayList<>();
                            account_mList.add(gson.fromJson(jsonObj.getJSONObject("result").toString(), Account_Model.class));
                            if (null != account_mList && account_mList.size() > 0) {
                                // Stores the parsed account through the handler in "add" mode,
                                // then passes the full response to Utils.addAccountdataBase for
                                // its own database update.
                                db.addAcountList(account_mList, "add");
                                Utils.addAccountdataBase(jsonObj, db, gson);
                            }
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The error body is read and thrown away.
                        response.errorBody().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Any outcome that left the list unset gets the same message: non-200, status
                // false, or a parse error. The dialog is dismissed on every path.
                if (account_mList == null) {
                    Toast.makeText(ConvertLeadActivity.this, "Somethings went wrong please try again", Toast.LENGTH_SHORT).show();
                }
                Utils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure: the list stays null, so submit keeps doing
                // nothing.
                Utils.dismissProgressDialog();
                Toast.makeText(ConvertLeadActivity.this, "Somethings went wrong please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
