/*
 * Builds the Android screen that creates a new lead or edits an existing one, then posts it to the
 * server as JSON. onCreate reads labels, ids and the token from the default SharedPreferences,
 * attaches click handlers that open pick-lists or child screens, and preselects the first locally
 * stored route. When the device is online it starts several network loads: form settings, lead
 * types and lead stages, plus the stored products and account details in update mode. Most of
 * those callbacks end by calling setData, which rebuilds the form adapter from the locally cached
 * settings. Child-screen results return through onActivityResult under request codes 1, 15 and 3,
 * and submission enters through the adapter callback jsononformsumbit.
 */
package com.fenratec.salestrendz.lead.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.AssignOrganizationActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.SelectUserModel;
import com.fenratec.salestrendz.Stock.StockAddActivity;
import com.fenratec.salestrendz.Stock.model.SubmitStockModel;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityNewLeadsBinding;
import com.fenratec.salestrendz.lead.adapter.LeadFormPlaceHolderAdapter;
import com.fenratec.salestrendz.lead.fragment.AdddeadStageUpdateFragement;
import com.fenratec.salestrendz.lead.model.LeadTypeModel;
import com.fenratec.salestrendz.lead.model.StageList;
import com.fenratec.salestrendz.lead.model.SubmitLeadModel;
import com.fenratec.salestrendz.lead.viewmodel.AddLeadViewModel;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.schedule.SearchScheduleActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddLeadActivity extends AppCompatActivity implements LeadFormPlaceHolderAdapter.onJsonListerner, LeadFormPlaceHolderAdapter.staticLableValidationn {

    /**
     * Lead type id sent as lead_type_id. It is set by a tap in the type list or by matching the
     * loaded account in setData, and stays 0 until one of those happens.
     */
    int type_id;
    DatabaseHandler db;
    /**
     * Holds the "ids" and "count" entries exchanged with AssignOrganizationActivity. It starts
     * with empty strings and is replaced by the map that screen returns, and its "count" entry is
     * shown in the organization label.
     */
    public HashMap<String, String> map_organization = new HashMap<>();//for track orgnasation
    /**
     * Organization ids sent as orgs. It starts with the user's own organization from preferences,
     * which is -1 when that key is absent, and validation refuses an empty list.
     */
    public ArrayList<Integer> ids_organisation;
    /**
     * Comes from the "isUpdate" intent extra. It chooses the title, whether product and account
     * details are loaded, and which branch setData uses to build the form.
     */
    private boolean isUpdate;
    LeadFormPlaceHolderAdapter adapter;
    /**
     * Account loaded by getUpdateAccountDetails. setData fills the screen from it only when it is
     * non-null, and the product picker receives it when present.
     */
    Account_Model model;
    /**
     * Submit button, also passed to the form adapter. Its state is switched through
     * Utils.setSubmitButtonEnbale around each submit request.
     */
    Button button;
    SharedPreferences mPRefs;
    /**
     * Products fetched by getSelectProduct. setData copies this list into
     * model.interested_products, so the product count shown reflects the last fetch.
     */
    List<SubmitStockModel.ProductModel> selectProductList;

    //route
    public int select_route_id = 0;

    /**
     * Reset to 0 each time a route is picked from the route dialog.
     */
    public int select_cust_type_id = 0;
    /**
     * Product selection returned by StockAddActivity under request code 15. Its products replace
     * the submitted interested_products only when the list is non-empty.
     */
    SubmitStockModel submitStockModel;
    /**
     * Display names for organization and route, read from preferences with fallback text. They are
     * used in hints, titles and validation toasts.
     */
    String ROUTE_LABLE, ORG_LABEL;
    /**
     * Default is -1 when the preference is missing. It keys the local route lookups and the
     * lead-type request, and is read again from preferences at submit time.
     */
    private int organization_id;
    private AddLeadViewModel viewModel;
    public ActivityNewLeadsBinding binding;
    private String TAG = AddLeadActivity.class.getSimpleName();
    /**
     * Lead stages filled by getLeadType. The same list object is handed to the stage bottom sheet,
     * so a later refill is visible there as well.
     */
    public List<StageList.Stage> stages = new ArrayList<>();
    /**
     * Lead types filled by getType. The type dialog lists them in this order, so a tapped position
     * indexes straight back into this list.
     */
    public List<LeadTypeModel> typeList = new ArrayList<>();
    /**
     * account_id 0 means a new lead, which is submitted with id "new". lead_stage_id defaults to
     * the first stage returned by getLeadType.
     */
    int account_id, lead_stage_id;
    /**
     * Created on each tap of the stage row. When present at submit, its LeadtypeId is sent in
     * place of lead_stage_id.
     */
    AdddeadStageUpdateFragement leadStageUpdate;
    Gson gson = new Gson();

    /**
     * Account id of the chosen related account, kept as a string and sent as lead_ext_id. It stays
     * "0" until one is picked or one is found in setData.
     */
    String selectReleatedTO = "0";
    /**
     * Size of the last list returned by the related-account search.
     */
    int releatedTosize = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attached on every resume. Request code 1 ties the organization picker's answer to the
        // first branch of onActivityResult, and the current ids and map are sent so the picker can
        // start from them.
        binding.linearorgansation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AssignOrganizationActivity.class);
                intent.putIntegerArrayListExtra("ids_organisation", ids_organisation);
                intent.putExtra("map", map_organization);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout, and most views are reached through binding. The
        // submit, fab and back views are also looked up by id.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_leads);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ORG_LABEL = mPRefs.getString("lbl_Organisation", "Organization");
        ROUTE_LABLE = mPRefs.getString("lbl_Route", "Route");
        viewModel = ViewModelProviders.of(this).get(AddLeadViewModel.class);
        // Passes this activity, the preferences and the database to the view model.
        viewModel.setinitValue(this, mPRefs, db);
        // The new lead starts assigned to the user's own organization. That single entry is why
        // the label below reads "(1)".
        organization_id = mPRefs.getInt("ORGANISATION_ID", -1);
        ids_organisation = new ArrayList<>();
        ids_organisation.add(organization_id);
        // Empty placeholders until AssignOrganizationActivity returns a real ids/count map.
        map_organization.put("ids", "");
        map_organization.put("count", "");
        // This status text is replaced further down by "Hot", which is the value a new lead shows
        // first.
        binding.leadstagestatus.setText("Active");
        Utils.hideKeyboard(this);
        // Returns the same default preferences file, now obtained through the application context.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        button = findViewById(R.id.btn_submit);
        // For an account already converted (extra equal to 1), the submit button is hidden, so the
        // screen can only be viewed.
        int is_converted_account = getIntent().getIntExtra("is_converted_account", 0);
        if (is_converted_account == 1) {
            button.setVisibility(View.GONE);
        }
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);

        if (isUpdate) {

            // In update mode the title is the account name passed by the caller. Otherwise it is
            // "New " plus the configurable lead label.
            String accoutTitle = getIntent().getStringExtra("name");
            binding.tvTitle.setText(accoutTitle);

        } else {
            binding.tvTitle.setText("New " + mPRefs.getString("lbl_Lead", "Lead"));
        }
        binding.txtorgtitle.setText(ORG_LABEL);
        binding.txtOrgname.setHint("Select " + ORG_LABEL + " name");
        binding.tvRoute.setHint("Select " + ROUTE_LABLE + " name");

        binding.txtroutetitle.setText(ROUTE_LABLE);
        // Overrides the "Active" text set above, so the status starts as one of the three values
        // offered by showLeadStage.
        binding.leadstagestatus.setText("Hot");
        binding.txtOrgname.setText("Assign " + mPRefs.getString("lbl_Organisation", "Organisation") + " (1)");


         // Read before the click handlers below so the product picker and submit can use it; 0
         // when the caller passes none.
         account_id = getIntent().getIntExtra("account_id", 0);

        //route
        binding.linearRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowRouteList();
            }
        });

        //select product
        binding.linearProductList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Opens the product picker with request code 15. The "type" extra repeats that
                    // code, and the loaded account is attached only when it exists.
                    Intent intent = new Intent(AddLeadActivity.this, StockAddActivity.class);
                    intent.putExtra("account_name", "Lead");
                if (model != null) {
                    intent.putExtra("model", model);
                }
                intent.putExtra("type",15);
                    intent.putExtra("account_id", account_id);
                    startActivityForResult(intent, 15);


            }
        });
        // Shows a centered, full-width stage dialog. No handlers are attached to its contents
        // here.
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStage();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //leadstage status cold,warm,hot

        binding.linearstagestatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeadStage();
            }
        });

        //leadstagselect
        binding.linearsatge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is created on each tap and shares the stages list and the leadStage
                // text view, so a choice made in the sheet is read back through its LeadtypeId at
                // submit.
                leadStageUpdate = new AdddeadStageUpdateFragement(mPRefs, stages, binding.leadStage);
                leadStageUpdate.show(getSupportFragmentManager(), "ActionBottomDialog");

            }
        });
        //select the related account
        binding.linearRefer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Builds a user filter from the stored organization and user type plus the
                // caller's "id" extra, then opens the account search. Request code 3 routes the
                // picked accounts to onActivityResult.
                SelectUserModel.UsersBean selectUserModel = new SelectUserModel.UsersBean();
                selectUserModel.setOrg_ids(mPRefs.getInt("ORGANISATION_ID", 0) + "");
                selectUserModel.setUser_type_id(mPRefs.getInt("USER_TYPE_ID", 0));
                selectUserModel.setUser_id(getIntent().getIntExtra("id", 0));

                startActivityForResult(new Intent(AddLeadActivity.this, SearchScheduleActivity.class).putExtra("isType", "Account").
                        putExtra("typecome", "addLead")

                        .putExtra("code", 3)
                        .putExtra("for_user", getIntent().getIntExtra("id", 0))
                        .putExtra("select_user_type_id", mPRefs.getInt("USER_TYPE_ID", 0)).putExtra("user_model", selectUserModel), 3);

            }
        });
        binding.tvRefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same search as the row above, attached to the text itself so tapping either view
                // behaves the same.
                SelectUserModel.UsersBean selectUserModel = new SelectUserModel.UsersBean();
                selectUserModel.setOrg_ids(mPRefs.getInt("ORGANISATION_ID", 0) + "");
                selectUserModel.setUser_type_id(mPRefs.getInt("USER_TYPE_ID", 0));
                selectUserModel.setUser_id(getIntent().getIntExtra("id", 0));

                startActivityForResult(new Intent(AddLeadActivity.this, SearchScheduleActivity.class).putExtra("isType", "Account").
                        putExtra("typecome", "addLead")
                        .putExtra("code", 3)
                        .putExtra("for_user", getIntent().getIntExtra("id", 0))
                        .putExtra("select_user_type_id", mPRefs.getInt("USER_TYPE_ID", 0)).putExtra("user_model", selectUserModel), 3);
            }
        });

        //leadtype
        binding.linearleadtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setTypeListData declares NullPointerException, and a failure while building the
                // list is only logged, leaving the dialog unopened.
                try {
                    showLeadType();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Preselects the first locally stored route for the organization. With no stored routes
        // select_route_id stays 0 and validation will ask for a route.
        List<RoutesModel> routes = db.getRouteLists(organization_id);
        if (routes != null && routes.size() > 0) {
            binding.tvRoute.setText(routes.get(0).getRoute_name());
            select_route_id = routes.get(0).getRoute_id();
        }
        // The requests run asynchronously, and several of their callbacks call setData, so the
        // form can be rebuilt more than once in whatever order responses arrive.
        if (Utils.isOnline(this)) {
            getFormDetails();
            getType();
            getLeadType();
            // In update mode products and account details are fetched separately. Each callback
            // calls setData, so the fields settle once the slower of the two responses has landed.
            if (isUpdate) {
                getSelectProduct(getIntent().getIntExtra("account_id", 0));
                getUpdateAccountDetails(getIntent().getIntExtra("account_id", 0));
            }
        } else {
            Toast.makeText(this, "Please check your internet connection ", Toast.LENGTH_SHORT).show();
            try {
                // Offline, the form is built only when an account model is already present.
                if (model != null)
                    setData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void jsononformsumbit(SubmitLeadModel model) {
        // Switches the submit button through Utils before the request. The response handler calls
        // it again with false, and the failure handler with true.
        Utils.setSubmitButtonEnbale(button, true);
        Utils.showProgressDialog(this, "");
        // Example: account_id 42 is sent as id "42", while 0 is sent as "new" so the server
        // creates a record.
        if (account_id != 0) {
            model.id = account_id + "";

        } else {
            model.id = "new";
        }
        // Products from the picker replace interested_products only when at least one was
        // returned. Otherwise the value that came in the model is kept.
        if (submitStockModel != null && submitStockModel.products != null) {
            if (submitStockModel.products != null && submitStockModel.products.size() > 0) {
                model.interested_products = submitStockModel.products;
            }
        }
        // Refreshed from preferences before submit; the value returned by getOrgansationList comes
        // from ids_organisation, not from this field.
        organization_id = mPRefs.getInt("ORGANISATION_ID", -1);
        // Fixed values mark the record as an unconverted lead whose business type and company name
        // are "NA".
        model.comp_id = mPRefs.getString("COMPANY_ID", "0");
        model.format = "json";
        model.logged_in_userid = mPRefs.getString("USER_ID", "0");
        model.type = "lead";
        model.is_convert = 0;
        model.business_type = "NA";
        model.company_name = "NA";

        // The related account id, "0" when none was chosen, linked through the "accounts" source.
        model.lead_ext_id = selectReleatedTO;
        model.lead_ext_source = "accounts";

        model.lead_user_type_user_applicable = "NA";

        // An empty potential field is sent as "0" rather than as an empty string.
        if (binding.potentialNo.getText().toString() != null && !binding.potentialNo.getText().toString().isEmpty()) {
            model.lead_potential = binding.potentialNo.getText().toString();
        } else {
            model.lead_potential = "0";

        }
        model.lead_type_id = "" + type_id;
        model.phone_number = "" + binding.edtcontactnumber.getText().toString();

        model.lead_status = binding.leadstagestatus.getText().toString();
        model.lead_name = binding.edtName.getText().toString();

        // A stage picked in the bottom sheet takes priority over the first-stage default loaded by
        // getLeadType.
        if (leadStageUpdate != null) {
            model.lead_stage_id = leadStageUpdate.LeadtypeId;
        } else {
            model.lead_stage_id = lead_stage_id;
        }

        model.orgs = getOrgansationList();
        model.routes = getRouteList();
        Gson gson = new Gson();
        // The model is serialized with Gson and parsed back into a JsonObject, which is the body
        // type addAccount accepts.
        String json = gson.toJson(model);
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        System.out.println("Sent to server  " + json);

        ApiService mApiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        String companyId = mPRefs.getString("COMPANY_ID", "");
        int orgId = mPRefs.getInt("ORGANISATION_ID", 1);
        int select_user_type_id = mPRefs.getInt("USER_TYPE_ID", 1);
        Log.d("USERID", userId);

        Log.d("companyId", companyId);

        // The token, company id and user id come from preferences, with "json" and "lead" passed
        // as fixed arguments.
        Call<ResponseBody> call = mApiService.addAccount(token, companyId, "json", "lead", userId, jsonObject);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("message", call.request().toString());
                // Success requires both HTTP 200 and a true "status" field in the body. Any other
                // outcome shows the same failure toast and leaves the screen open.
                if (response.code() == 200) {
                    try {

                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        Log.d("message Submit data ", jsonObject.toString());
                        if (jsonObject.getBoolean("status")) {
                            Toast.makeText(AddLeadActivity.this, "Lead Added Successfully", Toast.LENGTH_SHORT).show();
                            // Returns RESULT_OK with the original intent so the caller can react,
                            // then closes the screen.
                            Intent returnIntent = getIntent();
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();


                        } else {
                            Toast.makeText(AddLeadActivity.this, "Failed to create lead", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(AddLeadActivity.this, "Failed to create lead", Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(AddLeadActivity.this, "Failed to create lead", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(AddLeadActivity.this, "Failed to create lead", Toast.LENGTH_SHORT).show();
                }
                // Runs after every response, success or not, so the progress dialog never stays up
                // once the server has answered.
                Utils.dismissProgressDialog();
                Utils.setSubmitButtonEnbale(button, false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure only logs the message, hides the progress dialog and switches
                // the button back; no toast is shown.
                Log.d("On Failure AddExpSetDet", String.valueOf(t.getMessage()));
                Utils.dismissProgressDialog();
                Utils.setSubmitButtonEnbale(button, true);
            }
        });

    }
    /**
     * The checks run in order: name first, then at least one organization, then a route. Example:
     * a name with an empty or null organization list gets the organization toast; with
     * organizations but select_route_id 0 it gets the route toast.
     */
    @Override
    public boolean validation() {
        if (binding.edtName.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Enter Name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (ids_organisation != null && ids_organisation.size() > 0) {
            if (select_route_id == 0) {
                Toast.makeText(this, "Please Select " + ROUTE_LABLE, Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(this, "Please Select " + ORG_LABEL, Toast.LENGTH_SHORT).show();

            return false;
        }




        return true;
    }
    /**
     * Always returns exactly one entry, holding the selected route id, which can be 0 here.
     */
    private List<SubmitLeadModel.LeadRoutes> getRouteList() {
        List<SubmitLeadModel.LeadRoutes> letsRoutes = new ArrayList<>();
        SubmitLeadModel.LeadRoutes leadOrg = new SubmitLeadModel.LeadRoutes();
        leadOrg.route_id = select_route_id;
        leadOrg.status = "true";
        letsRoutes.add(leadOrg);
        return letsRoutes;

    }

    /**
     * One entry per organization id, in list order, each marked "true". A -1 id from missing
     * preferences is sent as is.
     */
    private List<SubmitLeadModel.LeadOrg> getOrgansationList() {
        List<SubmitLeadModel.LeadOrg> LeadOrgList = new ArrayList<>();
        for (int i = 0; i < ids_organisation.size(); i++) {
            SubmitLeadModel.LeadOrg leadOrg = new SubmitLeadModel.LeadOrg();
            leadOrg.org_id = ids_organisation.get(i);
            leadOrg.status = "true";
            LeadOrgList.add(leadOrg);
        }
        return LeadOrgList;

    }
    /**
     * Copies the window's current attributes before widening them, so only width, height and
     * gravity change.
     */
    private void updateStage() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_stage_update);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }

    /**
     * The search box is hidden and its listener always returns false, so the list is never
     * filtered. Null names become "no data" so every type keeps its position.
     */
    void showLeadType() {
        LayoutInflater inflater1 = getLayoutInflater();
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogLayout1 = inflater1.inflate(R.layout.dialog_layout_with_search_list_view, null);
        ListView cmAlertListView = dialogLayout1.findViewById(R.id.listview);
        TextView title = dialogLayout1.findViewById(R.id.tv_tile);
        title.setText("Select Lead Type!");
        alertDialog.setView(dialogLayout1);
        SearchView seachView = dialogLayout1.findViewById(R.id.searchView);
        seachView.setVisibility(View.GONE);
        TextView tv_title = dialogLayout1.findViewById(R.id.tv_tile);


        dialogLayout1.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        seachView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        // listening to search query text change
        seachView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });


        // Built in typeList order, which lets setTypeListData map a tapped position back to the
        // same LeadTypeModel.
        List<String> stageList = new ArrayList<>();


        for (int i = 0; i < typeList.size(); i++) {
            stageList.add(typeList.get(i).type_name != null ? typeList.get(i).type_name : "no data");
        }
        setTypeListData(cmAlertListView, alertDialog, stageList);

        alertDialog.show();

    }

    /**
     * Offers a fixed Cold/Warm/Hot list, and the chosen text is sent as lead_status.
     */
    void showLeadStage() {
        LayoutInflater inflater1 = getLayoutInflater();
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogLayout1 = inflater1.inflate(R.layout.dialog_layout_with_search_list_view, null);
        ListView cmAlertListView = dialogLayout1.findViewById(R.id.listview);
        TextView title = dialogLayout1.findViewById(R.id.tv_tile);
        title.setText("Select Lead Stage!");
        alertDialog.setView(dialogLayout1);
        SearchView seachView = dialogLayout1.findViewById(R.id.searchView);
        seachView.setVisibility(View.GONE);
        TextView tv_title = dialogLayout1.findViewById(R.id.tv_tile);


        dialogLayout1.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        seachView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        // listening to search query text change
        seachView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });


        List<String> stageList = new ArrayList<>();
        stageList.add("Cold");
        stageList.add("Warm");
        stageList.add("Hot");



        setLeadStage(stageList, cmAlertListView, alertDialog);

        alertDialog.show();

    }


    /**
     * Example: tapping position 2 shows the third name and takes the third entry's
     * cust_sup_type_id from typeList, so both lists must still be in the same order when the tap
     * happens.
     */
    private void setTypeListData(ListView cmAlertListView, AlertDialog alertDialog, List<String> stringList) throws NullPointerException {
        System.out.println("Value is set00000 " + stringList.size());

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_row_items, stringList);
        cmAlertListView.setAdapter(arrayAdapter);

        cmAlertListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.leadType.setText(arrayAdapter.getItem(position));
                type_id = typeList.get(position).cust_sup_type_id;
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Unlike the other pick-lists, this one keeps its search box visible and filters routes from
     * the local database.
     */
    void ShowRouteList() {
        LayoutInflater inflater1 = getLayoutInflater();
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogLayout1 = inflater1.inflate(R.layout.dialog_layout_with_search_list_view, null);
        ListView cmAlertListView = dialogLayout1.findViewById(R.id.listview);
        TextView title = dialogLayout1.findViewById(R.id.tv_tile);
        title.setText("Select " + ROUTE_LABLE + "!");
        alertDialog.setView(dialogLayout1);
        final SearchView seachView = dialogLayout1.findViewById(R.id.searchView);

        TextView tv_title = dialogLayout1.findViewById(R.id.tv_tile);


        dialogLayout1.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        seachView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        // listening to search query text change
        seachView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Each query change reloads matching routes and installs a new adapter and click
            // handler. A tapped position therefore indexes the filtered list now shown, not the
            // full one.
            @Override
            public boolean onQueryTextChange(String newText) {
                // filter route list as the query changes
                if (newText != null && !newText.isEmpty()) {
                    List<RoutesModel> routesModel = db.getRouteLists(organization_id, newText);
                    setRoteListData(routesModel, cmAlertListView, alertDialog);

                } else {
                    List<RoutesModel> routesModel = db.getRouteLists(organization_id);

                    Utils.hideKeyboard(AddLeadActivity.this);
                    setRoteListData(routesModel, cmAlertListView, alertDialog);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }
        });


        // Initial contents are all routes stored for the current organization.
        List<RoutesModel> routesModel = db.getRouteLists(organization_id);
        setRoteListData(routesModel, cmAlertListView, alertDialog);


        alertDialog.show();

    }

    /**
     * Names are shown in database order. Selecting one stores its route id and clears
     * select_cust_type_id.
     */
    private void setRoteListData(List<RoutesModel> customerTypeList, ListView cmAlertListView, AlertDialog alertDialog) {
        List<String> stringList = new ArrayList<>();

        for (int i = 0; i < customerTypeList.size(); i++) {
            stringList.add(customerTypeList.get(i).getRoute_name());
        }
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_row_items, stringList);
        cmAlertListView.setAdapter(arrayAdapter);

        cmAlertListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.tvRoute.setText(arrayAdapter.getItem(position));
                select_route_id = customerTypeList.get(position).getRoute_id();
                select_cust_type_id = 0;
                alertDialog.dismiss();

            }
        });
    }

    /**
     * Copies the names into a new list before adapting them. A choice only changes the status
     * text, which is read at submit.
     */
    private void setLeadStage(List<String> stageList, ListView cmAlertListView, AlertDialog alertDialog) {
        List<String> stringList = new ArrayList<>();

        for (int i = 0; i < stageList.size(); i++) {
            stringList.add(stageList.get(i));
        }
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_row_items, stringList);
        cmAlertListView.setAdapter(arrayAdapter);

        cmAlertListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.leadstagestatus.setText(arrayAdapter.getItem(position));

                alertDialog.dismiss();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1: the organization picker returns a new map and id list that replace the current
        // ones. The label shows the returned count, so a count of 3 reads "(3)".
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {

                Bundle bundle = data.getExtras();
                map_organization = (HashMap<String, String>) bundle.getSerializable("map");
                ids_organisation = bundle.getIntegerArrayList("ids_organisation");
                binding.txtOrgname.setText("Assign " + mPRefs.getString("lbl_Organisation", "Organisation") + " (" + map_organization.get("count") + ")");
            }
        }
        //select product
        else if (requestCode == 15) {
            if (resultCode == Activity.RESULT_OK) {
                submitStockModel = (SubmitStockModel) data.getSerializableExtra("productModel");
                int selectProductCount = isListContainMethod(submitStockModel);
                binding.productInterested.setText("Total Product Select " + selectProductCount);


            }
        } else if (requestCode == 3) {
            if (data != null && data.getSerializableExtra("data") != null) {
                List<Account_Model> selectUserModel = (List<Account_Model>) data.getSerializableExtra("data");

                for (Account_Model selectusermodel : selectUserModel) {
                    if (selectusermodel != null) {
                        selectReleatedTO = "" + selectusermodel.account_id;
                        releatedTosize = selectUserModel.size();
                        binding.tvRefer.setText(selectusermodel.name);
                    }
                }

            }


        }
    }

    /**
     * Counts products whose status equals "true" ignoring case. Example: statuses "true", "TRUE",
     * "false" and null give 2. products must be non-null.
     */
    public static int isListContainMethod(SubmitStockModel submitStockModel) {
        int count = 0;
        for (SubmitStockModel.ProductModel productModel : submitStockModel.products) {
            if (productModel.status != null && productModel.status.equalsIgnoreCase("true")) {
                count++;
            }

        }

        return count;
    }

    /**
     * Stores the server's form settings in the local database. setData then runs whether the call
     * succeeds, fails or returns an error, so the form is always built from whatever the database
     * holds.
     */
    private void getFormDetails() {
        Utils.showProgressDialog(this, "");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService mApiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");


        Call<ResponseBody> call = mApiService.getAccountAddForm(token, mPRefs.getString("COMPANY_ID", ""), userId);


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                if (response.code() == 200) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        boolean status = jsonObject.getBoolean("status");
                        String message = jsonObject.getString("message");
                        if (status) {
                            System.out.println(response.body().toString());
                            Gson gson = new Gson();
                            ModelAccountCreateForm result1 = gson.fromJson(jsonObject.toString(), ModelAccountCreateForm.class);


                            db.addAcountCustomFormFieldSetting(result1.settings);

                        } else {
                            // When the server reports that no form was filled, the custom-field
                            // list is hidden.
                            if (message.contains("did not filled any form")) {
                                binding.recyview.setVisibility(View.GONE);

                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else {
                    // The error body is read but its text is not shown or logged.
                    try {
                        String message = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                Utils.dismissProgressDialog();
                try {
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Utils.dismissProgressDialog();

            }
        });

    }

    /**
     * Despite its name, this call returns lead stages (a StageList), not lead types. It refills
     * the shared stages list and defaults the stage text and id to the first stage.
     */
    public void getLeadType() {
        if (Utils.isOnline(this)) {
            Call<ResponseBody> call = RetrofitInstance.getRetrofitInstance().create(ApiService.class).getLeadType(
                    "Bearer " + mPRefs.getString("TOKEN", ""),
                    mPRefs.getString("USER_ID", ""),
                    mPRefs.getString("COMPANY_ID", ""), mPRefs.getInt("ORGANISATION_ID", 0) + ""
            );
            Utils.showProgressDialog(this, "");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.e(TAG, call.request().toString());
                    Log.e(TAG, "" + response.code());
                    if (response.code() == 200) {
                        try {

                            String str = response.body().string();
                            if (str != null) {

                                Log.v("response", str);

                                StageList stageListModel = new Gson().fromJson(str, StageList.class);

                                // Clearing and refilling the same list object, instead of
                                // assigning a new one, keeps any open stage sheet looking at
                                // current data.
                                if (stages.size() > 0) {
                                    stages.clear();
                                }
                                if (stageListModel.getStages() != null && stageListModel.getStages().size() > 0) {
                                    stages.addAll(stageListModel.getStages());
                                    binding.leadStage.setText(stageListModel.getStages().get(0).getLeadStageName());
                                    int leadStageID = stageListModel.getStages().get(0).getLeadStageId();
                                    lead_stage_id = leadStageID;
                                }


                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Utils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utils.dismissProgressDialog();
                }
            });
        } else {
            Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns the lead types. These arguments go to the server together with the organization id
     * and "Lead". A true status replaces typeList with the "result" array; otherwise the old list
     * stays.
     */
    public void getType() {
        if (Utils.isOnline(this)) {
            Call<ResponseBody> call = RetrofitInstance.getRetrofitInstance().create(ApiService.class).getType(
                    "Bearer " + mPRefs.getString("TOKEN", ""),
                    mPRefs.getString("USER_ID", ""),
                    mPRefs.getString("COMPANY_ID", ""), "json",
                    0,
                    1000,
                    organization_id + "", "Lead"
            );
            Utils.showProgressDialog(this, "");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.e(TAG, call.request().toString());
                    Log.e(TAG, "" + response.code());
                    if (response.code() == 200) {
                        try {

                            String str = response.body().string();
                            if (str != null) {


                                Log.v("response", str);

                                Gson gson = new Gson();
                                JSONObject jsonObject = new JSONObject(str);
                                boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    LeadTypeModel[] type = gson.fromJson(jsonObject
                                            .getJSONArray("result").toString(), LeadTypeModel[].class);
                                    // Arrays.asList gives a fixed-size view, so it is copied into
                                    // typeList with addAll rather than stored directly.
                                    List<LeadTypeModel> typeModelList = Arrays.asList(type);

                                    if (typeList.size() > 0) {
                                        typeList.clear();
                                    }
                                    if (typeModelList != null && typeModelList.size() > 0) {
                                        typeList.addAll(typeModelList);
                                    }


                                }

                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Utils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utils.dismissProgressDialog();
                }
            });
        } else {
            Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the form from the database settings for the company and "Lead". An empty settings
     * list gets one placeholder entry flagged isNull so the adapter has a row to show. Update mode
     * merges in the stored account; new mode filters settings through
     * Utils.checkIsApperanceforLead.
     */
    private void setData() throws JSONException {
        List<ModelAccountCreateForm.Setting> settings = db.getAcountCustomFormFieldSettingforLead(mPRefs.getString("COMPANY_ID", "0"), "Lead");

        if (isUpdate) {
            if (settings == null || settings.size() == 0) {
                // set default value if form is empty.
                ModelAccountCreateForm.Setting emptyForm = new ModelAccountCreateForm.Setting();
                emptyForm.isNull = true;
                ModelAccountCreateForm.customFieldDetails customFieldDetails = new ModelAccountCreateForm.customFieldDetails();
                customFieldDetails.isNull = true;
                emptyForm.custom_field_details = customFieldDetails;
                settings.add(emptyForm);
            }

            binding.btnSubmit.setText("Update");

            // Reads the account from the local database, not the server copy held in model, to
            // prefill the custom fields.
            Account_Model accountModel = db.getAccountByAccountId(account_id, mPRefs.getString("COMPANY_ID", ""));
            adapter = new LeadFormPlaceHolderAdapter(Utils.checkSelectIteamLead(settings, accountModel, true), this, button, String.valueOf(0), String.valueOf(0), "0.0", "0.0", this, "0");
            System.out.println("in else jdoe update ");

        } else {
            if (settings == null || settings.size() == 0) {
                // set default value if form is empty.
                ModelAccountCreateForm.Setting emptyForm = new ModelAccountCreateForm.Setting();
                emptyForm.isNull = true;
                ModelAccountCreateForm.customFieldDetails customFieldDetails = new ModelAccountCreateForm.customFieldDetails();
                customFieldDetails.isNull = true;
                emptyForm.custom_field_details = customFieldDetails;
                settings.add(emptyForm);

                adapter = new LeadFormPlaceHolderAdapter(settings, this, button, String.valueOf(0), String.valueOf(0), "0.0", "0.0", this, "0");
                System.out.println("in else jdoe add ");
            } else {
                adapter = new LeadFormPlaceHolderAdapter(Utils.checkIsApperanceforLead(settings), this, button, String.valueOf(0), String.valueOf(0), "0.0", "0.0", this, "0");

            }

        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyview.setLayoutManager(layoutManager);
        binding.recyview.setAdapter(adapter);
        // Fills the fixed fields only when an account has been loaded. Because setData can run
        // several times, each run writes these fields again from the current model.
        if (model != null) {
            binding.edtName.setText(model.name);


            int Ext_SourceId = 0;
            Account_Model accountModelspinner = null;
            // ext_source_id is the related account. A positive id is looked up locally, and its
            // name and id are used only when the record and its name exist.
            if (model.ext_source_id != null && !model.ext_source_id.isEmpty()) {
                Ext_SourceId = Integer.valueOf(model.ext_source_id);
            }
            if (Ext_SourceId > 0) {
                accountModelspinner = db.getAccountDetails(Ext_SourceId);
                if (accountModelspinner != null) {
                    if (accountModelspinner.name != null) {
                        binding.tvRefer.setText(accountModelspinner.name);
                        selectReleatedTO = "" + accountModelspinner.account_id;
                    }
                }
            }

            binding.edtcontactnumber.setText(model.phone_number);
            binding.potentialNo.setText(model.lead_potential);
            binding.leadStage.setText(model.lead_stage != null ? model.lead_stage.lead_stage_name : "");
            binding.leadstagestatus.setText(model.status);
            // Replaces the account's products with the list from getSelectProduct, which is null
            // until that response arrives, giving a count of 0.
            model.interested_products = selectProductList;
            binding.productInterested.setText("Total product " + (model.interested_products != null ? model.interested_products.size() : 0));
            // In update mode the route and organization labels show only how many ids the account
            // holds, not their names.
            binding.tvRoute.setText("Total route " + (model.route_ids != null ? model.route_ids.size() : 0));
            binding.txtOrgname.setText("Total organization " + (model.org_ids != null ? model.org_ids.size() : 0));

            // Matches the account's type against the loaded types, and the last match wins. If
            // typeList is still empty, the type stays unset until a later setData call after
            // getType has filled it.
            for (LeadTypeModel leadTypeModel : typeList) {
                if (leadTypeModel.cust_sup_type_id == model.account_type_id) {
                    type_id = leadTypeModel.cust_sup_type_id;
                    binding.leadType.setText(leadTypeModel.type_name);
                }
            }


        }

    }

    /**
     * Fetches the lead's stored products into selectProductList and then rebuilds the form. On a
     * network failure setData is not called from here.
     */
    private void getSelectProduct(int accountId) {
        Utils.showProgressDialog(this, "");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService mApiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");
        Call<ResponseBody> call = mApiService.getSelectProductLead(token, mPRefs.getString("COMPANY_ID", ""), userId, "json", 1000, 0, accountId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                if (response.code() == 200) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            // Arrays.asList gives a fixed-size list backed by the parsed array.
                            selectProductList = Arrays.asList(gson.fromJson(jsonObject.getJSONArray("result").toString(), SubmitStockModel.ProductModel[].class));


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else {
                    try {
                        String message = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                Utils.dismissProgressDialog();
                try {
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Utils.dismissProgressDialog();

            }
        });

    }

    /**
     * Loads the account from the server into model, then rebuilds the form so setData can fill the
     * fields from it. On a network failure only the progress dialog is closed.
     */
    private void getUpdateAccountDetails(int accountId) {
        Utils.showProgressDialog(this, "");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService mApiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");


        Call<ResponseBody> call = mApiService.getAccountDetails(token, mPRefs.getString("COMPANY_ID", ""), "json", accountId + "", userId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                if (response.code() == 200) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        boolean status = jsonObject.getBoolean("status");
                        String message = jsonObject.getString("message");
                        if (status) {
                            System.out.println(response.body().toString());
                            Gson gson = new Gson();
                            List<Account_Model> lstAccount = new ArrayList<>();

                            // The placeholder object is replaced on the next line by the parsed
                            // "result" object.
                            AddLeadActivity.this.model = new Account_Model();
                            model = gson.fromJson(jsonObject.getJSONObject("result").toString(), Account_Model.class);

                            if (lstAccount.size() > 0) {
                                db.addAcountList(lstAccount, "add");
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else {
                    try {
                        String message = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                Utils.dismissProgressDialog();
                try {
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Utils.dismissProgressDialog();

            }
        });

    }
}
