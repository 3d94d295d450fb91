/*
 * Shows one account (customer, supplier or lead) and lets the user edit it: the view model loads
 * the data, and its LiveData flags drive the screen. onCreate reads the launching intent and the
 * preferences. onCreateView builds AccountInfoViewModel and observes it, so a setData change runs
 * setUi and a setUserContactData change rebuilds the contact list. Taps that open a picker, the
 * camera or another screen all come back through onActivityResult. There, picked or captured
 * images become multipart parts for viewModel.setImagedata, and the salesman and supplier screens
 * return a replacement "ids"/"count" map. The contact drawer's edit state lives in four fields:
 * setUserEdit fills them, the add tap resets them, and btnAddContact sends them.
 */
package com.fenratec.salestrendz.Account.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.Account.AccountViewCustomeformActivity;
import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.view_Model.AccountInfoViewModel;
import com.fenratec.salestrendz.AssignSalesmanActivity;
import com.fenratec.salestrendz.AssignSupplierActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.dashBoard.adapter.AccountInfoAdapter;
import com.fenratec.salestrendz.dashBoard.adapter.ProductSlidingImageAdapter;
import com.fenratec.salestrendz.databinding.FragmentAccountInfoBinding;
import com.fenratec.salestrendz.lead.activity.AddLeadActivity;
import com.fenratec.salestrendz.lead.activity.LeadSubActivity;
import com.fenratec.salestrendz.model.MyAccountInfo;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link AccountInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AccountInfoFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2; the
     * "account_id" key read in onCreateView comes from the same arguments bundle but is not set by
     * newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Request codes for startActivityForResult and permission prompts: REQUEST_IMAGE_CAPTURE
     * serves both as the camera permission code and the camera result code, RESULT_LOAD_IMAGE (33)
     * is what the supplier-assignment screen is started with, and RESULT_LOAD_IMAGE_SINGLE (3) is
     * the contact photo pick.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static int RESULT_LOAD_IMAGE = 33;
    private static int RESULT_LOAD_IMAGE_SINGLE = 3;

    /**
     * Read from the fragment arguments with Bundle.getInt, so it is 0 when the caller did not put
     * "account_id"; passed to the view model constructor.
     */
    private int account_id;
    FragmentAccountInfoBinding binding;
    AccountInfoViewModel viewModel;
    private AccountInfoAdapter accountInfoAdapter;
    /**
     * photo_path is written by createImageFile just before the camera starts and read again when
     * the capture result arrives and in ImageCompression, so it must survive between those calls.
     */
    String photo_path = "", user_id;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * mSelectUserId is the launching intent's "id" extra (0 when absent); user_type_id defaults to
     * 1 and decides in setUi whether the status switch is usable (not for 4) and whether the
     * order-block and credit rows show (not for 4, 6, 7, 8).
     */
    int mSelectUserId, PICK_IMAGE_MULTIPLE = 4, user_type_id;
    ApiService dataService;
    public SharedPreferences mPRefs;
    /**
     * picture_path holds the file path of the contact photo chosen in onActivityResult; it is
     * cleared by the add tap and sent with the contact form.
     */
    String cust_sup_type, picture_path = "";
    /**
     * Each map carries "ids" and "count" as strings; setUi fills them from the view model lists,
     * the assignment screens receive them as the "map" extra, and the map they return replaces the
     * field wholesale.
     */
    private HashMap<String, String> map_salesman = new HashMap<>();
    private HashMap<String, String> map_supplier = new HashMap<>();
    /**
     * isNewContact and mSelectContactUser_id describe the drawer's current contact: setUserEdit
     * sets true and the contact's user id, the add tap resets them to false and 0, and
     * btnAddContact passes both to sentContactData.
     */
    boolean isNewContact = false;
    int mSelectContactUser_id = 0;
    /**
     * contactUniq_id is taken from an edited contact's account_uniq_id and reset to "" for a new
     * one.
     */
    public String comp_id, contactUniq_id = "";
    private ProductSlidingImageAdapter productSlidingImageAdapter;
    /**
     * Reassigned to a fresh empty list in each image result path; no element is added to it in
     * this class.
     */
    ArrayList<String> IMAGES = new ArrayList<>();
    String ORG_LABEL, ROUTE_LABLE;
    /**
     * Kept in a field so onResume can reinstall the same listener that setUi created.
     */
    private RatingBar.OnRatingBarChangeListener ratingListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AccountInfoFragment.
     */
    public static AccountInfoFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle so they come back in onCreate even when the
        // fragment is recreated from saved state.
        AccountInfoFragment fragment = new AccountInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rating listener reacts to every rating change, including programmatic ones. setUi
        // removes it before calling setRating and installs it again afterwards, so a data reload
        // never opens the rating dialog by itself. It is installed again here after a resume.
        binding.ratingBar.setOnRatingBarChangeListener(ratingListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // The fragment reads the host activity's intent directly, so the activity must be launched
        // with "id" and "cust_sup_type" extras for the account to load; cust_sup_type may be null,
        // which the later checks guard against.
        mSelectUserId = getActivity().getIntent().getIntExtra("id", 0);
        cust_sup_type = getActivity().getIntent().getStringExtra("cust_sup_type");
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Preferences keys USER_TYPE_ID, USER_ID and COMPANY_ID come from the logged-in session;
        // missing values fall back to 1 and empty strings, and comp_id and user_id go into every
        // status and credit request.
        user_type_id = mPRefs.getInt("USER_TYPE_ID", 1);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // The banner adapter is created here, before onCreateView attaches it to the pager, and it
        // keeps the images added by later results.
        productSlidingImageAdapter = new ProductSlidingImageAdapter(getContext(), mPRefs);
    }

    /**
     * Inflates the route layout without attaching it, hands it to the bottom sheet, then looks up
     * the route text and close button through the sheet after it is shown; close only dismisses
     * the sheet.
     */
    private void setBottomSheet(String routeName) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View sheetView = layoutInflater.inflate(R.layout.routenamelistbottomlayout, binding.bottomsheet, false);
        binding.bottomsheet.showWithSheetView(sheetView);
        final TextView tvrouteName = binding.bottomsheet.findViewById(R.id.tv_route_name);
        tvrouteName.setText(routeName);
        View close = binding.bottomsheet.findViewById(R.id.img_close);
        close.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.bottomsheet.dismissSheet();
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_info, container, false);
        View view = binding.getRoot();

        // Seeds both maps with empty "ids" and "count" so the assignment screens always receive
        // both keys, even if setUi has not run yet or the view model returned null lists.
        map_supplier.put("ids", "");
        map_supplier.put("count", "");
        map_salesman.put("ids", "");
        map_salesman.put("count", "");

        binding.pager.setAdapter(productSlidingImageAdapter);

        // Screen labels are configurable per company through preferences, with the English
        // defaults used when a key is absent; ROUTE_LABLE is reused for the route name title.
        ORG_LABEL=mPRefs.getString("lbl_Organisation","Organization");
        ROUTE_LABLE=mPRefs.getString("lbl_Route","Route");
        binding.titleSupplier.setText(mPRefs.getString("lbl_Supplier","Supplier"));
        binding.tvTitleAssSalesman.setText(mPRefs.getString("lbl_Salesman","Salesman"));
        binding.tvTitleRouteName.setText(ROUTE_LABLE+" Name");

        // The indicator is bound after the adapter is set so it reads the pager's current pages.
        binding.titleIndicator.setViewPager(binding.pager);

        // The offscreen limit is set to the page count so every banner page stays loaded; it is
        // reset whenever images are added.
        binding.pager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());

        binding.tvRatingTitle.setText(getActivity().getIntent().getStringExtra("cust_sup_type") + " Rating");
        if (getArguments() != null) {
            account_id = getArguments().getInt("account_id");
        }
        // The view model gets the user id, the account type, the preferences and account_id; every
        // observer below uses this fragment as lifecycle owner.
        viewModel = new AccountInfoViewModel(getContext(), mSelectUserId, cust_sup_type, mPRefs, account_id);
        // Any change of isDataFetched, true or false, triggers a reload from local storage; the
        // value itself is ignored.
        viewModel.isDataFetched().observe(AccountInfoFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                viewModel.getDetailsFromLocal();
            }
        });

        // Inside LeadSubActivity the account-only rows (price list, credit, outstanding, supplier,
        // vehicles and others) are hidden, and headings are rebuilt from the lead label, for
        // example "Lead Details" when lbl_Lead is unset.
        if (getActivity() instanceof LeadSubActivity) {
            binding.linearActvity.setVisibility(View.GONE);
            binding.linearPriceList.setVisibility(View.GONE);
            binding.linearStage.setVisibility(View.GONE);
            binding.linearprecentage.setVisibility(View.GONE);
            binding.linearSpecialDiscount.setVisibility(View.GONE);
            binding.linearsupplier.setVisibility(View.GONE);
            binding.linearCreditPeriod.setVisibility(View.GONE);
            binding.linearCerditlimit.setVisibility(View.GONE);
            binding.linearCerditlimit.setVisibility(View.GONE);
            binding.llOutstanding.setVisibility(View.GONE);
            binding.linearCreditlinit.setVisibility(View.GONE);
            binding.linearOrderBlock.setVisibility(View.GONE);
            binding.linearnumbervehicle.setVisibility(View.GONE);
            binding.llOnAccount.setVisibility(View.GONE);
            binding.tvRatingTitle.setText("Star Rating");
            binding.tvAcountDetails.setText(mPRefs.getString("lbl_Lead","Lead") + " Details");
            binding.tvLeadtype.setText(mPRefs.getString("lbl_Lead","Lead") + " Type");
            binding.tvLeadstageStatus.setText(mPRefs.getString("lbl_Lead","Lead") + " Stage Status");
            binding.tvStatusName.setText(mPRefs.getString("lbl_Lead","Lead") + " Status");
        } else {
            binding.linearActvity.setVisibility(View.VISIBLE);
            binding.linearPriceList.setVisibility(View.VISIBLE);
        }

        // setUi only runs when the view model already holds an account_model; an IOException or
        // JSONException thrown inside setUi is logged, and the bindings after the failing step are
        // skipped.
        viewModel.setData.observe(AccountInfoFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (viewModel.account_model != null) {
                    try {
                        Log.e("call the viewModelChnage obera", "yes");
                        setUi(viewModel.account_model);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Rebuilds only the contact list and its drawer listeners when contact data changes,
        // without re-running the rest of setUi.
        viewModel.setUserContactData.observe(AccountInfoFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (viewModel.account_model != null) {
                    setcontactPersonUi(viewModel.account_model);
                }
            }
        });

        // The adapter receives this fragment as well as the context; its horizontal list shows the
        // contact persons.
        accountInfoAdapter = new AccountInfoAdapter(getContext(), this);
        binding.rvAccountDetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvAccountDetails.setAdapter(accountInfoAdapter);

        // The back button only closes the right-hand drawer that holds the contact form; the form
        // fields are left as they are.
        binding.btnBackSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });

        // Checks write storage first, then read storage; the picker opens only when both are
        // granted (0 is PERMISSION_GRANTED). Otherwise one permission is requested and this tap
        // does nothing more, so the user taps again after granting.
        binding.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheckcamera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck != 0) {

                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2); // your request code

                } else if (permissionCheckcamera != 0) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            3); // your request code

                } else {
                    selectImageBanner();
                }
            }
        });

        // setUi raises upDateProfileBanner when the account has profile images; this observer
        // appends those images to the pager adapter and widens the offscreen limit to match.
        // getProfileImageasString can throw JSONException, which is only logged.
        viewModel.upDateProfileBanner.observe(AccountInfoFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                try {
                    if (viewModel.account_model != null && viewModel.account_model.getProfileImageasString() != null && viewModel.account_model.getProfileImageasString().size() > 0) {
                        productSlidingImageAdapter.addData(viewModel.account_model.getProfileImageasString());
                        binding.pager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Suppliers have no stage, percentage or vehicle rows.
        if (cust_sup_type != null && cust_sup_type.equalsIgnoreCase("supplier")) {
            binding.linearStage.setVisibility(View.GONE);
            binding.linearprecentage.setVisibility(View.GONE);
            binding.linearnumbervehicle.setVisibility(View.GONE);
        }
        // Runs for every account type, so for leads it replaces the "Lead Status" heading set
        // above with the capitalised cust_sup_type followed by " Status".
        binding.tvStatusName.setText(Utils.upperCaseAllFirst(cust_sup_type) + " Status");

        return view;
    }

    /**
     * Called both by the contact observer and from setUi, so its listeners may be installed twice;
     * each set call replaces the previous listener, so one tap still fires once. The list is
     * refilled from the view model for the given account.
     */
    public void setcontactPersonUi(Account_Model model) {
        accountInfoAdapter.addAll(viewModel.getContactPersonInfo(model.account_id));
        binding.tvAddAccountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new contact starts from a clean state: edit flags, photo path and unique id
                // are reset and the text fields cleared before the drawer content is reloaded via
                // getAccountInfo.
                isNewContact = false;
                mSelectContactUser_id = 0;
                picture_path = "";
                contactUniq_id = "";
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
                binding.editContactPersonName.setText("");
                binding.editContactPersonNumber.setText("");
                binding.editContactPersonEmail.setText("");
                binding.editUserNumber.setText("");
                viewModel.getAccountInfo(model.account_id);
            }
        });

        // Checking the box copies the current contact number, trimmed, into the user number field
        // and shows that row; unchecking only hides it and keeps the text.
        binding.cbUserTypeApplicable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    binding.editUserNumber.setText(binding.editContactPersonNumber.getText().toString().trim());
                    binding.llContactPhone.setVisibility(View.VISIBLE);
                } else {
                    binding.llContactPhone.setVisibility(View.GONE);
                }
            }
        });

        binding.btnAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole binding goes to the view model, which reads the form fields itself;
                // the edit state fields decide whether an existing contact is updated or a new one
                // is added.
                viewModel.sentContactData(binding, model.account_id, picture_path, mSelectContactUser_id, isNewContact, contactUniq_id);
            }
        });

        // Same permission chain as the banner tap: write, then read, and only with both granted
        // does the single-image picker open.
        binding.imgContactProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheckcamera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck != 0) {

                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2); // your request code

                } else if (permissionCheckcamera != 0) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            3); // your request code

                } else {
                    selectImage(1);
                }
            }
        });
    }


    /**
     * Binds one account to the screen. It first raises the banner flag and refreshes the
     * assignment maps, then rebuilds the contact list. Next it wires the navigation listeners,
     * fills the text fields and rating, and finally sets up status, order-block and credit-limit
     * controls according to user_type_id.
     */
    private void setUi(final Account_Model model) throws IOException, JSONException {

        // setValue notifies the banner observer synchronously, so setUi must run on the main
        // thread, as it does from the setData observer.
        if (model.getProfileImageasString() != null && model.getProfileImageasString().size() > 0) {
            viewModel.upDateProfileBanner.setValue(true);
        }

        List<Integer> supplierids = viewModel.getsupplierids();
        List<Integer> salesmanids = viewModel.getsalesmanids();

        // List.toString gives the bracketed form, so ids 3 and 7 become "[3, 7]" with count "2"; a
        // null list leaves the previous map values in place.
        if (supplierids != null) {
            map_supplier.put("count", String.valueOf(supplierids.size()));
            map_supplier.put("ids", supplierids.toString());
        }
        if (salesmanids != null) {
            map_salesman.put("count", String.valueOf(salesmanids.size()));
            map_salesman.put("ids", salesmanids.toString());
        }

        setcontactPersonUi(viewModel.account_model);

        binding.llViewOtherDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "id" extra is re-read from the host intent at tap time, next to the account
                // id and type from the model captured when setUi ran.
                startActivity(new Intent(getContext(), AccountViewCustomeformActivity.class)
                        .putExtra("id", getActivity().getIntent().getIntExtra("id", 0))
                        .putExtra("account_id", model.account_id).putExtra("account_type", model.type));
            }
        });

        binding.llAccountDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null cust_sup_type the tap does nothing. "Lead" (any case) opens the lead
                // editor with the host's id and is_converted_account extras, and other types open
                // the account editor. Both get isUpdate, the type, the name and the id, and
                // request code 101 makes onActivityResult reload through callAPI.
                if (cust_sup_type != null) {
                    Intent intent;
                    if (cust_sup_type.equalsIgnoreCase("Lead")) {
                        intent = new Intent(getContext(), AddLeadActivity.class);
                        intent.putExtra("data", model);
                        intent.putExtra("account_id", getActivity().getIntent().getIntExtra("id", 0));
                        intent.putExtra("is_converted_account", getActivity().getIntent().getIntExtra("is_converted_account", 0));
                    } else {
                        intent = new Intent(getContext(), AddAccountActivity.class);
                        intent.putExtra("data", model);
                    }
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("account_type", cust_sup_type);
                    intent.putExtra("name", model.name);
                    intent.putExtra("id", getActivity().getIntent().getIntExtra("id", 0));
                    startActivityForResult(intent, 101);
                }
            }
        });

        binding.linearsupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The supplier screen is started with RESULT_LOAD_IMAGE as its request code, and
                // onActivityResult matches on that same constant to take back the updated map.
                Intent intent_supplier = new Intent(getContext().getApplicationContext(), AssignSupplierActivity.class);
                intent_supplier.putExtra("map", map_supplier);
                intent_supplier.putExtra("account_id", model.account_id);
                intent_supplier.putExtra("account_type", model.type);
                intent_supplier.putExtra("view", true);
                startActivityForResult(intent_supplier, RESULT_LOAD_IMAGE);
            }
        });

        binding.llmainAssSalesman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 44 is matched in onActivityResult, which replaces map_salesman and
                // the salesman count from the returned map.
                Intent intent_salesman = new Intent(getContext().getApplicationContext(), AssignSalesmanActivity.class);
                intent_salesman.putExtra("map", map_salesman);
                intent_salesman.putExtra("account_id", model.account_id);
                intent_salesman.putExtra("view", true);

                startActivityForResult(intent_salesman, 44);
            }
        });

        binding.tvAccountName.setText(model.name);
        // Both setRating calls below run while the listener is null; the bar ends up showing
        // account_rating, because that call comes after the customer_rating one.
        binding.ratingBar.setOnRatingBarChangeListener(null);
        binding.ratingBar.setRating(model.customer_rating);

        // Lead fields are shown only inside LeadSubActivity; a missing lead_stage shows an empty
        // stage name.
        if (getActivity() instanceof LeadSubActivity) {
            binding.linearLeadMain.setVisibility(View.VISIBLE);
            binding.tvLeadpotentialValue.setText(model.lead_potential);
            binding.tvLeadstageValue.setText(model.lead_stage != null ? model.lead_stage.lead_stage_name : "");
            binding.tvLeadtypevalue.setText(model.account_typeName);
            binding.tvLeadstageStatusvalue.setText(model.lead_status);
        } else {
            binding.linearLeadMain.setVisibility(View.GONE);
        }

        // The address is looked up only when both coordinates are non-empty strings; a non-numeric
        // value makes Double.valueOf throw NumberFormatException, which is not one of the
        // exceptions the setData observer catches.
        if (!TextUtils.isEmpty(model.latitude) && !TextUtils.isEmpty(model.longitude)) {
            binding.tvGeoLocation.setText(Utils.getAddress(Double.valueOf(model.latitude),
                    Double.valueOf(model.longitude), getContext()));
        }

        binding.tvRouteName.setText(model.route_name);
        binding.tvCreateBy.setText(model.added_by_name);
        binding.tvCreateonDate.setText(model.created_at);
        // Concatenating with "" turns the numeric order count into text for setText.
        binding.tvOrderCount.setText("" + model.order_count);
        binding.ratingBar.setRating(model.account_rating);
        // The route row and the route icon open the same bottom sheet with the route name captured
        // from this model.
        binding.layoutRouteName.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBottomSheet(model.route_name);
            }
        }));

        binding.imgRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomSheet(model.route_name);
            }
        });

        // Initial counts come from the view model; a result from an assignment screen later
        // overwrites them with the returned map's "count".
        binding.tvSuppliercnt.setText("" + viewModel.getsuppliercount());
        binding.tvAssSalesmancnt.setText("" + viewModel.getsalesmancount());

        // Installed only after the programmatic setRating calls and stored in ratingListener for
        // onResume. Any later change, user-made or not, asks for confirmation when online and
        // shows the no-internet dialog otherwise.
        binding.ratingBar.setOnRatingBarChangeListener(ratingListener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (Utils.isOnline(getContext())) {
                    setRatingAlert(binding.ratingBar, model);
                } else {
                    Utils.showDialog(getActivity(), getString(R.string.no_internet));
                }
            }
        });
        // A null status leaves the switch in whatever state it already had.
        if (model.status != null) {
            binding.switchUserStatus.setChecked(model.status != null && model.status.equalsIgnoreCase("active"));
        }

        // A click listener is used rather than a checked listener, so the setChecked above never
        // sends a request. The new status is derived from the model status captured here: "active"
        // in any case sends "inactive", and anything else, null included, sends "active".
        if (user_type_id != 4) {
            binding.switchUserStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isOnline(getActivity())) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("comp_id", comp_id);
                            jsonObject.put("account_id", model.account_id);
                            jsonObject.put("logged_in_userid", user_id);
                            jsonObject.put("format", "json");
                            jsonObject.put("account_status", model.status != null && model.status.toLowerCase().equalsIgnoreCase("active") ? "inactive" : "active");
                            viewModel.changeAccountStatus(model.account_id, model.status != null && model.status.toLowerCase().equalsIgnoreCase("active") ? "inactive" : "active", user_id, model, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showDialog(getActivity(), getString(R.string.no_internet));
                    }
                }
            });
        } else {
            // User type 4 sees the status but cannot change it.
            binding.switchUserStatus.setClickable(false);
            binding.switchUserStatus.setEnabled(false);
        }

        // For user types 4, 6, 7 and 8 both rows are hidden and their switches get no click
        // listeners.
        if (user_type_id == 4 || user_type_id == 6 || user_type_id == 8 || user_type_id == 7) {
            binding.linearOrderBlock.setVisibility(View.GONE);
            binding.linearCreditlinit.setVisibility(View.GONE);
        } else {
            // The order-block row appears only when blacklisting applies to the account
            // (is_apply_blacklisted 1), and its switch mirrors is_blacklisted.
            if (model.is_apply_blacklisted == 1) {
                binding.linearOrderBlock.setVisibility(View.VISIBLE);
                if (model.is_blacklisted == 1) {
                    binding.switchBlockOrderbooking.setChecked(true);
                } else {
                    binding.switchBlockOrderbooking.setChecked(false);
                }
            } else {
                binding.linearOrderBlock.setVisibility(View.GONE);
            }

            // The credit-limit row appears only when Is_pass_credit_limits is 1, with the switch
            // mirroring is_apply_credit_limit.
            if (model.Is_pass_credit_limits == 1) {
                binding.linearCreditlinit.setVisibility(View.VISIBLE);
                if (model.is_apply_credit_limit == 1) {
                    binding.switchCreditlimit.setChecked(true);
                } else {
                    binding.switchCreditlimit.setChecked(false);
                }
            } else {
                binding.linearCreditlinit.setVisibility(View.GONE);
            }

            binding.switchCreditlimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CompoundButton toggles itself before its click listener runs, so isChecked
                    // is already the new state: tapping an unchecked switch sends status "true".
                    // The account object is nested under "accounts", typed "customer", and
                    // ServerCall gets mode 2 plus the binding.
                    if (Utils.isOnline(getActivity())) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            JSONObject jsonObjectaccount = new JSONObject();
                            jsonObjectaccount.put("account_id", model.account_id);
                            jsonObjectaccount.put("status", binding.switchCreditlimit.isChecked() ? "true" : "false");
                            jsonObjectaccount.put("type", "customer");
                            String api = "credit/limit/customer/credit/limit/apply?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + comp_id;
                            jsonObject.put("accounts", jsonObjectaccount);
                            viewModel.ServerCall(jsonObject.toString(), api, binding.switchCreditlimit.isChecked(), model.account_id, 2, binding);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utils.showDialog(getActivity(), getString(R.string.no_internet));
                    }
                }
            });

            binding.switchBlockOrderbooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern as the credit switch, without a "type" field and with
                    // ServerCall mode 1; the user and company ids go in the query string of the
                    // relative path.
                    if (Utils.isOnline(getActivity())) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            JSONObject jsonObjectaccount = new JSONObject();
                            jsonObjectaccount.put("account_id", model.account_id);
                            jsonObjectaccount.put("status", binding.switchBlockOrderbooking.isChecked() ? "true" : "false");
                            String api = "/credit/limit/customer/blacklist/app?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + comp_id;
                            jsonObject.put("accounts", jsonObjectaccount);
                            viewModel.ServerCall(jsonObject.toString(), api, binding.switchBlockOrderbooking.isChecked(), model.account_id, 1, binding);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Somethings went wrong", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utils.showDialog(getActivity(), getString(R.string.no_internet));
                    }
                }
            });
        }
    }

    /**
     * Opens the drawer prefilled for an existing contact and records its ids so btnAddContact
     * sends them as an edit. Changing the checkbox may fire the listener from setcontactPersonUi,
     * which copies the number into the user field; the next line sets that field to the contact
     * number anyway.
     */
    public void setUserEdit(MyAccountInfo.CustomerContactDetail_ model) {
        isNewContact = true;
        mSelectContactUser_id = model.custUserId;
        contactUniq_id = model.account_uniq_id;
        binding.drawerLayout.openDrawer(Gravity.RIGHT);
        binding.editContactPersonName.setText(model.contactPersonName);
        binding.editContactPersonNumber.setText(model.contactPersonNumber);
        binding.editContactPersonEmail.setText(model.contactPersonEmail);

        if (model.custUserTypeUserApplicable == 1) {
            binding.cbUserTypeApplicable.setChecked(true);
        } else {
            binding.cbUserTypeApplicable.setChecked(false);
        }
        binding.editUserNumber.setText(model.contactPersonNumber);
        // Picasso shows ic_profile when loading fails; the callback only logs success.
        Picasso.with(getContext()).load(model.contactPersonImage).error(R.drawable.ic_profile).into(binding.imgContactProfilePic, new Callback() {
            @Override
            public void onSuccess() {
                Log.d("TAG", "onSuccess");
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Offers gallery, camera or cancel, matched by label text, so the labels in options and in the
     * comparisons must stay identical. Gallery allows several images and returns with code 789.
     * Camera first asks for storage, then for the camera permission on API 23+. It opens the
     * camera only if that is already granted; otherwise the request uses REQUEST_IMAGE_CAPTURE and
     * this tap ends.
     */
    private void selectImageBanner() {

        final CharSequence[] options = {"Choose from Gallery", "Choose from Camera", "Cancel"};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 789);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                } else if (options[item].equals("Choose from Camera")) {
                    // start the image capture Intent
                    verifyStoragePermissions(getActivity());
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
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
     * Contact photo picker with gallery or cancel only; the pick returns under
     * RESULT_LOAD_IMAGE_SINGLE.
     */
    private void selectImage(int requestCode) {

        final CharSequence[] options = {"Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, RESULT_LOAD_IMAGE_SINGLE);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by request code: the contact photo, the banner gallery pick
        // (789), the camera, salesman (44) and supplier assignment, and a detail edit (101).
        super.onActivityResult(requestCode, resultCode, data);
        // Resolves the picked image to a file path through the MediaStore DATA column; a null
        // cursor or an empty result ends the handler with no change. The path is kept in
        // picture_path only when one was found, and the preview is decoded again if the file
        // exists.
        if (requestCode == RESULT_LOAD_IMAGE_SINGLE && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            binding.imgContactProfilePic.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            System.out.println(" picture path!!!!!!!!!!!!! " + picturePath);

            if (picturePath != null) {
                File file = new File(picturePath);
                picture_path = picturePath;
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    binding.imgContactProfilePic.setImageBitmap(bitmap);
                }
            }
        } else if (requestCode == 789 && resultCode == Activity.RESULT_OK && null != data) {
            // Multi-item results are carried in ClipData. A single pick may come back with just
            // getData() and no ClipData.
            if (data.getClipData() != null) {
                // Each ClipData item is resolved to a path; unresolvable items are skipped. The
                // others are added to the pager and wrapped as "files[]" parts named after the
                // file. For example, three picks with one unresolvable give two pages and two
                // parts, sent in one setImagedata call.
                IMAGES = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                int cout = data.getClipData().getItemCount();
                List<MultipartBody.Part> image = new ArrayList<>();

                for (int i = 0; i < cout; i++) {
                    String path = convertMediaUriToPath(data.getClipData().getItemAt(i).getUri());
                    if (path == null) continue;
                    stringBuffer.append(path + "\n");
                    productSlidingImageAdapter.addDataImage(path);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
                    image.add(MultipartBody.Part.createFormData("files[]", new File(path).getName(), requestFile));
                }
                binding.pager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());
                viewModel.setImagedata(image);
            } else if (data.getData() != null) {
                // Single gallery result: the same steps as one ClipData item, skipped entirely
                // when the path cannot be resolved.
                String path = convertMediaUriToPath(data.getData());
                if (path != null) {
                    IMAGES = new ArrayList<>();
                    List<MultipartBody.Part> image = new ArrayList<>();
                    productSlidingImageAdapter.addDataImage(path);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
                    image.add(MultipartBody.Part.createFormData("files[]", new File(path).getName(), requestFile));
                    binding.pager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());
                    viewModel.setImagedata(image);
                }
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // The capture is written to photo_path through EXTRA_OUTPUT, so the intent data is not
            // read. A media scan broadcast makes the file visible to the gallery, and compression
            // runs only if the camera actually wrote the file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(photo_path);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
            Log.e("path", String.valueOf(photo_path));
            if (f.exists()) {
                new ImageCompression().execute(photo_path);
            }
        } else if (requestCode == 44) {
            if (resultCode == Activity.RESULT_OK) {
                // The assignment screen returns its own copy of the map, which replaces the field
                // so the next launch starts from the updated ids.
                map_salesman = (HashMap<String, String>) data.getSerializableExtra("map");
                binding.tvAssSalesmancnt.setText(map_salesman.get("count"));
            }
        } else if (requestCode == RESULT_LOAD_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                map_supplier = (HashMap<String, String>) data.getSerializableExtra("map");
                binding.tvSuppliercnt.setText(map_supplier.get("count"));
            }
        } else if (requestCode == 101) {
            // Any return from the detail editor, saved or cancelled, reloads the account through
            // the view model.
            viewModel.callAPI();
        }
    }

    /**
     * Returns the MediaStore DATA path for a content URI, or null when the query gives no cursor;
     * the cursor is closed on every path that reaches it.
     */
    public String convertMediaUriToPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        // getColumnIndex returns -1 when the provider has no DATA column, and null is returned
        // then, as it is when the query gives no row.
        int column_index = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        String path = column_index >= 0 ? cursor.getString(column_index) : null;
        cursor.close();
        return path;
    }

    /**
     * Asks for confirmation with the value already on the bar. Confirm hands the bar itself to
     * saveAccountRating along with the user and company ids; cancel only dismisses and leaves the
     * bar at the new value.
     */
    private void setRatingAlert(final RatingBar ratingBar, final Account_Model model) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitleText(getActivity() instanceof LeadSubActivity ? "Rate Lead!" : "Rate Customer!").setContentText("Are you sure to want to rate " + ratingBar.getRating()).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                viewModel.saveAccountRating(model.account_id, ratingBar, mPRefs.getString("USER_ID", ""), comp_id);
                sweetAlertDialog.dismiss();
            }
        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.show();
        sweetAlertDialog.showCancelButton(true);
        // The buttons are looked up after show() so the dialog's layout exists; they are
        // relabelled and given the app's round background.
        Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
        Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
        btn1.setText("Ok");
        btn2.setText("Cancel");
        btn1.setBackground(getResources().getDrawable(R.drawable.round_button));
        btn2.setBackground(getResources().getDrawable(R.drawable.round_button));
    }

    /**
     * Requests both storage permissions with REQUEST_EXTERNAL_STORAGE when write is not granted,
     * and does not wait for the answer: the caller goes on straight after.
     */
    public static void verifyStoragePermissions(Activity activity) {

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    private void dispatchTakePictureIntent() {

        // Proceeds only when Utils.funCameraOpenPermission allows it and a camera app can handle
        // the intent. If the output file cannot be created, the IOException is logged and the
        // camera is not started.
        if (Utils.funCameraOpenPermission(getActivity(), REQUEST_IMAGE_CAPTURE)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {

                    // The FileProvider authority is the package name plus ".provider", which must
                    // match the provider declared for the app; the URI gives the camera app access
                    // to the file.
                    Uri photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", photoFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // On API 24 and lower the URI is also attached as ClipData with read and write
                    // grants.
                    if (Build.VERSION.SDK_INT <= 24) {
                        takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
    }

    /**
     * File.createTempFile adds a generated number between prefix and suffix, for example
     * addPic12345.jpg, in the app's external Pictures directory; when getExternalFilesDir returns
     * null, the default temporary directory is used instead.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "addPic";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        // Saved before returning because the camera result carries no path of its own.
        photo_path = image.getAbsolutePath();

        Log.d("imageFilePath", photo_path);
        return image;
    }

    /**
     * Compresses the captured photo off the main thread through Utils.compressImage, then on the
     * main thread adds the file at photo_path to the pager and sends it as a single "files[]"
     * part.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // With no argument or a null path nothing is compressed and null is passed to
            // onPostExecute.
            if (params.length == 0 || params[0] == null)
                return null;
            return Utils.compressImage(params[0], getActivity());
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // The part and the banner page are built from photo_path, the file the camera wrote
            // to.
            File filevideo = new File(photo_path);
            List<MultipartBody.Part> image = new ArrayList<>();
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), filevideo);
            IMAGES = new ArrayList<>();
            productSlidingImageAdapter.addDataImage(filevideo.getAbsolutePath());
            image.add(MultipartBody.Part.createFormData("files[]", filevideo.getName(), requestFile));
            binding.pager.setOffscreenPageLimit(productSlidingImageAdapter.getCount());
            viewModel.setImagedata(image);

        }
    }
}
