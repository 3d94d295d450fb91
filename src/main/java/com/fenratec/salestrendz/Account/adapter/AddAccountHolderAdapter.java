package com.fenratec.salestrendz.Account.adapter;

import com.fenratec.salestrendz.Web.WebAccess;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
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
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.Account.model.SubmitAddAccountModel;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.FilePath;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.forms.FormDetailActivity;
import com.fenratec.salestrendz.forms.adapter.FormSpinAdapter;
import com.fenratec.salestrendz.forms.formsmodel.ValesClass;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.TypeMasterModel;
import com.fenratec.salestrendz.orderbooking.CustomerSignatureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the AdapterView.OnItemClickListener given to each radio-button adapter; its
 * onItemClick body is empty, so this class does nothing for those clicks.
 */
public class AddAccountHolderAdapter extends RecyclerView.Adapter<AddAccountHolderAdapter.ViewHolder> implements AdapterView.OnItemClickListener {
    /**
     * Holder that onActivityResult and updateImageList write into. It is set on each bind and
     * again when an image or signature row is tapped, so a result lands in the row that started
     * the request as long as no other row is bound in between.
     */
    private ViewHolder viewHolder;
    /**
     * Values to submit, keyed by String.valueOf(form_component_id). A later put for the same id
     * replaces the entry, so there is one Setting per component. Rows enter it on bind (often with
     * "" so the mandatory check can see them), on edit and after uploads, and the checkbox and
     * radio adapters receive this same map. The submit handler builds its form components from
     * this map alone, so a field never put here is neither checked nor sent.
     */
    private HashMap<String, ModelAccountCreateForm.Setting> finalHashMapnumber = new HashMap<>();
    /**
     * Form settings in display order. Adapter positions, getPosition and the upload code index
     * into it, and it is handed back to the listener together with the payload.
     */
    public List<ModelAccountCreateForm.Setting> list;
    String org_name;
    private List<String> radioButtonList = new ArrayList<>();
    /**
     * chec and radio become non-empty the first time a checkbox or radio option is tapped in any
     * row. They are fields shared by the whole adapter, so once set, a checkbox or radio row bound
     * later is no longer reset to an empty value on bind.
     */
    private String chec = "";
    private String radio = "";
    /**
     * Text of the radio option most recently chosen in any radio row.
     */
    private String getSelectedPosRadio = "";
    /**
     * Selected organization id; 0 means none and fails the submit check. It is set by the
     * constructor, by account_model on bind and by the organization dialog, and it scopes the
     * route and type lookups.
     */
    int organization_id = 0;
    int Lead_id;
    private ViewHolder holdder;
    private AddAccountHolderAdapter.onJsonListerner onJsonListerner;
    private Context context;
    private String form_name;
    private String custom_form_id;
    private String cust_type_id;
    private String latitude;
    private String account_type;
    private String supplierId;
    private String longitude;
    private String custumerId;
    private Button button;
    private Bitmap SignatureBitmap;
    /**
     * Uris of the images added for one image field. It is replaced by a new list when an image
     * arrives for a component id other than formcomponentId. Its size drives the limit of five
     * checked on tap and in the chooser, and the signature flow also appends its Uri here.
     */
    private List<Uri> listitems = new ArrayList<>();
    private List<String> listitemsshow = new ArrayList<>();
    /**
     * Absolute path of the temp file the camera writes into. createImageFile sets it before launch
     * and galleryAddPic reads it after the camera returns, so it refers only to the latest
     * capture.
     */
    private String mCurrentPhotoPath;
    private MyAdapter myAdapter;
    /**
     * Chosen route and account-type ids from the header dialogs, where 0 means none. Choosing a
     * route resets the type to 0, and choosing an organization resets both.
     */
    public int select_route_id = 0;
    public int select_cust_type_id = 0;
    private SharedPreferences mPRefs;
    /**
     * Request codes shared with the host activity: 99 for a camera capture (also used for the
     * camera permission request) and 5 for a gallery pick. The signature screen uses the literal
     * 1, and onActivityResult tells the flows apart by these values.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    private static final int RESULT_LOAD_IMAGE = 5;

    /**
     * Component id whose images listitems currently holds; galleryAddPic and the gallery result
     * compare against it to decide whether to start a new list.
     */
    int formcomponentId;
    /**
     * Adapter position of the row that started the latest image or signature request.
     * onActivityResult, updateImageList and uploadImage all read list.get(getPosition), so it must
     * be set before the external screen is launched.
     */
    int getPosition;
    int position;
    /**
     * Position of the row whose image upload last succeeded; when the next successful upload comes
     * from another position, the collected URL list is started over.
     */
    int newPositon;
    /**
     * Files prepared for the next upload. uploadImage rebuilds it and sends its last element, and
     * the response handler clears it.
     */
    List<File> arrayList = new ArrayList<>();
    /**
     * Image references returned by the server for the current image row; this same list object is
     * set as that row's valuess.
     */
    List<String> value = new ArrayList<>();
    DatabaseHandler db;
    Account_Model account_model;
    boolean isupdate;
    String account_id;
    /**
     * Takes the form settings, the host context (cast to Activity in many places, so it must be
     * one), the submit button, the callback, the database and the initial organization id.
     * account_type chooses the payload: "customer" selects the customer builder, anything else the
     * supplier builder. account_id is sent as the record id and, when isUpdate is true and the
     * device is offline, is parsed as an int, so it must then be numeric. A non-null account_model
     * prefills the header views on bind.
     */
    public AddAccountHolderAdapter(List<ModelAccountCreateForm.Setting> list1, Context activity,
                           Button button, onJsonListerner onJsonListerner, DatabaseHandler db1, int org_id,
                                   String account_type, boolean isUpdate, String account_id1, Account_Model account_model1) {

        this.context = activity;
        this.list = list1;
        db = db1;
        account_model = account_model1;
        isupdate = isUpdate;
        account_id = account_id1;
        this.form_name = form_name;
        this.custom_form_id = custom_form_id;
        this.cust_type_id = cust_type_id;
        this.latitude = latitude;
        this.account_type = account_type;
        this.supplierId = supplierId;
        this.longitude = longitude;
        this.custumerId = custumerId;
        organization_id = org_id;
        this.onJsonListerner = onJsonListerner;
        this.button = button;
        this.Lead_id = Lead_id;

    }

    public ViewHolder getHolder() {
        return holdder;
    }

    private void setHolder(ViewHolder viewHolder) {
        this.holdder = viewHolder;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.influted_placeholder_recyview_add_account, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final ModelAccountCreateForm.Setting model = list.get(position);
        this.viewHolder = viewHolder;

        // mPRefs is first assigned here. The submit handler, the dialogs and the upload all read
        // it, so they depend on at least one row having been bound.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(context);
        String visitId = mPRefs.getString("Visit_in_id", "");
        Log.d("visitId", visitId);

        // An intent with a route_name extra and a nonzero route_id presets the route. For example,
        // route_id 7 sets select_route_id to 7 and shows the name; a route_id of 0 leaves both
        // unchanged.
        String route_name = ((Activity) context).getIntent().getStringExtra("route_name");
        if (route_name != null) {
            if (((Activity) context).getIntent().getIntExtra("route_id", 0) != 0) {
                select_route_id = ((Activity) context).getIntent().getIntExtra("route_id", 0);
                viewHolder.tv_routeName.setText(((Activity) context).getIntent().getStringExtra("route_name"));
            }
        }
        // tv_routeName and tv_account_type are activity views, the same view for each holder, so
        // binding any row just replaces the same click listeners.
        viewHolder.tv_routeName.setOnClickListener(v -> {
            ShowRouteList(viewHolder);
        });
        viewHolder.tv_account_type.setOnClickListener(v -> {
            ShowCustomer_Type_List(viewHolder.tv_account_type);
        });


        // When editing, the header ids and texts are copied from account_model. Because this runs
        // on every bind and comes after the intent route above, binding any row sets these back to
        // the model's values.
        if (account_model != null) {
            viewHolder.tv_routeName.setText(account_model.route_name);
            select_route_id = account_model.route_id;

            viewHolder.tv_org_name.setText(account_model.orgName);
            organization_id = account_model.org_id;

            viewHolder.tv_account_type.setText(account_model.account_typeName);
            select_cust_type_id = account_model.account_type_id;

            viewHolder.edtText_name.setText(account_model.name);

            viewHolder.edtText_contactnumber.setText(account_model.phone_number);
        }

        // Only Customer forms get the organization picker. The intent must carry an account_type
        // extra: equalsIgnoreCase is called on the returned string, so a missing extra throws a
        // NullPointerException.
        if (((Activity) context).getIntent().getStringExtra("account_type").equalsIgnoreCase("Customer")) {
            viewHolder.tv_org_name.setOnClickListener(v -> {
                Show_Orgnation_List(viewHolder);
            });

        }

        // A row (also a recycled one) shows only the input of its own field.
        for (View input : new View[]{viewHolder.editextlayout, viewHolder.form_text_area_layout, viewHolder.formnumberlayout, viewHolder.checkviewlyout,
                viewHolder.formsignature, viewHolder.spinnerlayout, viewHolder.imagelayout, viewHolder.formdatelayout, viewHolder.fortimelayout, viewHolder.radiolayout}) {
            input.setVisibility(View.GONE);
        }

        // Rows flagged isNull keep their inputs hidden and record nothing in the map.
        if (!model.isNull) {

            // The branches compare component_type case-insensitively; custom_field_details and its
            // component_type are dereferenced without a check, so each non-null row must carry
            // them.
            if (model.custom_field_details.component_type.equalsIgnoreCase("textbox")) {
                viewHolder.editextlayout.setVisibility(View.VISIBLE);
                TextView txtLabel = viewHolder.editextlayout.findViewById(R.id.txtHeaderTextArea);
                txtLabel.setText(model.custom_field_details.component_label);
                viewHolder.editText = viewHolder.editextlayout.findViewById(R.id.edtText);
                viewHolder.editText.setHint(model.custom_field_details.placeholder);
                // A recycled EditText still carries the watcher of the row it showed before.
                // Removing it by tag first stops typing here from updating that other row's
                // Setting, and the same remove-then-add pattern is used for each watched view
                // below.
                Utils.removeTaggedTextWatcher(viewHolder.editText, R.id.edtText);

                if (model.custom_field_details.is_mendatory != null) {
                    if (model.custom_field_details.is_mendatory.equals("1")) {
                        viewHolder.txtEditTextAreaVal.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.txtEditTextAreaVal.setVisibility(View.GONE);
                    }
                }

                if (model.custom_field_details.is_editable != null) {
                    if (model.custom_field_details.is_editable.equals("0")) {
                        viewHolder.editText.setEnabled(false);
                    }
                }
                // The watcher is not attached yet at this point, so setText does not record the
                // default by itself; the Setting and the map are updated explicitly.
                if (model.custom_field_details.is_default != null) {
                    if (model.custom_field_details.is_default.equals("1")) {
                        viewHolder.editText.setText(model.custom_field_details.is_default);
                        model.setTextEnter(model.custom_field_details.is_default);
                        finalHashMapnumber.put(String.valueOf(model.custom_field_details.form_component_id), model);
                    }
                }

                // Each keystroke copies the whole text into the Setting, puts the Setting in the
                // map again and shows the submit button.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        button.setVisibility(View.VISIBLE);
                        model.setTextEnter(s.toString());
                        finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // The watcher is attached before the saved selectValue is written, so that setText
                // fires it and records the value exactly as typing would.
                Utils.addTaggedTextWatcher(viewHolder.editText, R.id.edtText, textWatcher);

                if (model.isSelect) {
                    viewHolder.editText.setText(model.selectValue);
                }
                // An empty box still gets an entry with "" so the submit check can flag it when
                // mandatory; without this an untouched field would be missing from the map and
                // skip validation.
                if (TextUtils.isEmpty(viewHolder.editText.getText())) {
                    model.setTextEnter("");
                    finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                }

            } else if (model.custom_field_details.component_type.equalsIgnoreCase("textarea")) {
                viewHolder.form_text_area_layout.setVisibility(View.VISIBLE);
                TextView textView = viewHolder.form_text_area_layout.findViewById(R.id.txtHeaderTextArea);
                viewHolder.edtTextArea = viewHolder.form_text_area_layout.findViewById(R.id.edtText);
                textView.setText(model.custom_field_details.component_label);
                viewHolder.edtTextArea.setHint(model.custom_field_details.placeholder);
                // Here the watcher is attached before the default is applied, so the default's
                // setText also fires it, which records the value and shows the submit button.
                Utils.removeTaggedTextWatcher(viewHolder.edtTextArea, R.id.edtText);
                TextWatcher areaWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        button.setVisibility(View.VISIBLE);
                        model.setTextEnter(s.toString());
                        finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                Utils.addTaggedTextWatcher(viewHolder.edtTextArea, R.id.edtText, areaWatcher);

                if (model.custom_field_details.is_editable != null) {
                    if (model.custom_field_details.is_editable.equals("0")) {
                        viewHolder.edtTextArea.setEnabled(false);
                    }
                }
                if (model.custom_field_details.is_default != null) {
                    if (model.custom_field_details.is_default.equals("1")) {
                        viewHolder.edtTextArea.setText(model.custom_field_details.is_default);
                        model.setTextEnter(model.custom_field_details.is_default);
                        finalHashMapnumber.put(String.valueOf(model.custom_field_details.form_component_id), model);
                    }
                }
                // The empty check runs before selectValue is applied; writing selectValue
                // afterwards is still recorded because the watcher is already attached.
                if (TextUtils.isEmpty(viewHolder.edtTextArea.getText())) {
                    model.setTextEnter("");
                    finalHashMapnumber.put(String.valueOf(model.custom_field_details.form_component_id), model);
                }

                if (model.isSelect) {
                    viewHolder.edtTextArea.setText(model.selectValue);
                }

                if (model.custom_field_details != null) {
                    if ("1".equals(model.custom_field_details.is_mendatory)) {
                        viewHolder.txtAreaVal.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.txtAreaVal.setVisibility(View.GONE);
                    }
                }
            } else if (model.custom_field_details.component_type.equalsIgnoreCase("number")) {
                viewHolder.formnumberlayout.setVisibility(View.VISIBLE);
                TextView txtLabel = viewHolder.formnumberlayout.findViewById(R.id.txtheaderNumber);
                viewHolder.edtNumber = viewHolder.formnumberlayout.findViewById(R.id.edtNumber);
                // Restricts the keyboard to digits; the value is still stored as text in the
                // Setting.
                viewHolder.edtNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                txtLabel.setText(model.custom_field_details.component_label);
                viewHolder.edtNumber.setHint(model.custom_field_details.placeholder);
                Utils.removeTaggedTextWatcher(viewHolder.edtNumber, R.id.edtNumber);
                TextWatcher numberWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        model.setTextEnter(s.toString());
                        button.setVisibility(View.VISIBLE);
                        finalHashMapnumber.put(String.valueOf(model.custom_field_details.form_component_id), model);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                Utils.addTaggedTextWatcher(viewHolder.edtNumber, R.id.edtNumber, numberWatcher);

                if (model.custom_field_details.is_editable != null) {
                    if (model.custom_field_details.is_editable.equals("0")) {
                        viewHolder.edtNumber.setEnabled(false);
                    }
                }
                if (model.custom_field_details != null) {
                    if ("1".equals(model.custom_field_details.is_mendatory)) {
                        viewHolder.txtNuVal.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.txtNuVal.setVisibility(View.GONE);
                    }
                }
                if (model.custom_field_details.is_default != null) {
                    if (model.custom_field_details.is_default.equalsIgnoreCase("1")) {
                        viewHolder.edtNumber.setText(model.custom_field_details.is_default);
                        model.setTextEnter(model.custom_field_details.is_default);
                        finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                    }
                }

                if (model.isSelect) {
                    viewHolder.edtNumber.setText(model.selectValue);
                }

                // An empty number field is recorded as "" so that a mandatory number is caught on
                // submit.
                if (TextUtils.isEmpty(viewHolder.edtNumber.getText())) {
                    model.setTextEnter("");
                    finalHashMapnumber.put(String.valueOf(model.custom_field_details.form_component_id), model);
                }


            } else if (model.custom_field_details.component_type.equalsIgnoreCase("checkbox")) {

                // Options come from getValuess() and are laid out two per row.
                // FormAccountCheckBoxAdapter receives the map, the component id and the Setting,
                // and its callback here only marks that a box was touched and shows the submit
                // button.
                viewHolder.checkviewlyout.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = viewHolder.checkviewlyout.findViewById(R.id.recyclerView);
                TextView txtTexHeader = viewHolder.checkviewlyout.findViewById(R.id.txtFormHeader);
                txtTexHeader.setText(model.custom_field_details.component_label);
                List<ValesClass> list = new ArrayList<>();
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                if (model.custom_field_details != null) {
                    if ("1".equals(model.custom_field_details.is_mendatory)) {
                        viewHolder.txtCheckBoxVal.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.txtCheckBoxVal.setVisibility(View.GONE);
                    }
                }
                for (int k = 0; k < model.custom_field_details.getValuess().size(); k++) {
                    ValesClass valesClass = new ValesClass();
                    valesClass.setValues(model.custom_field_details.getValuess().get(k));
                    list.add(valesClass);
                }

                FormAccountCheckBoxAdapter adapter = new FormAccountCheckBoxAdapter(context, list, (hashMap, isChecked) -> {
                    chec = "isSelected";
                    button.setVisibility(View.VISIBLE);
                }, String.valueOf(model.form_component_id), finalHashMapnumber, model);
                recyclerView.setAdapter(adapter);
                // The row is recorded as "" on bind only while no checkbox in any row has been
                // touched, that is, while chec is still empty.
                if (TextUtils.isEmpty(chec)) {
                    model.setTextEnter("");
                    finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                }

            } else if (model.custom_field_details.component_type.equalsIgnoreCase("signature")) {
                viewHolder.formsignature.setVisibility(View.VISIBLE);
                TextView textView = viewHolder.formsignature.findViewById(R.id.txtHeaderSignature);
                TextView txtSignatureVal = viewHolder.formsignature.findViewById(R.id.txtSignatureVal);
                viewHolder.img_signature_image = viewHolder.formsignature.findViewById(R.id.img_signature_image);
                textView.setText(model.custom_field_details.component_label);
                View llSignature = viewHolder.formsignature.findViewById(R.id.llSignature);

                if (model.custom_field_details.is_mendatory != null) {
                    if (model.custom_field_details.is_mendatory.equals("1")) {
                        txtSignatureVal.setVisibility(View.VISIBLE);
                    } else {
                        txtSignatureVal.setVisibility(View.GONE);
                    }
                }

                // text[0] is a one-element array so the click lambda can write to it; the check
                // below runs during bind, before any click, so it sees the initial "".
                String[] text = {""};
                // The click finds the row by matching form_component_id in list. On a match it
                // stores this holder and position for onActivityResult and launches
                // CustomerSignatureActivity with request code 1 from the host, which must be an
                // AddAccountActivity for the cast to succeed.
                llSignature.setOnClickListener(v -> {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).form_component_id == model.form_component_id) {
                            this.viewHolder = viewHolder;
                            // A placeholder text marks the field as filled as soon as the
                            // signature screen opens, so the mandatory check passes. The upload
                            // result later replaces it; cancelling the screen clears it.
                            model.setTextEnter("signature");

                            finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                            text[0] = "sign";
                            getPosition = position;

                            ((AddAccountActivity) context).startActivityForResult(new Intent(context, CustomerSignatureActivity.class), 1);
                        }
                    }
                });
                // Because text[0] is still "" here, each bind of a signature row writes "" into
                // the Setting and the map.
                if (TextUtils.isEmpty(text[0])) {
                    model.setTextEnter("");
                    finalHashMapnumber.put(String.valueOf(model.custom_field_details.form_component_id), model);
                }

            } else if (model.custom_field_details.component_type.equalsIgnoreCase("dropdown")) {
                // Entries come from getValuess() through FormSpinAdapter. is_editable is read
                // without a null check, so dropdown rows must carry it.
                viewHolder.spinnerlayout.setVisibility(View.VISIBLE);
                Spinner spin = viewHolder.spinnerlayout.findViewById(R.id.spValues);
                TextView txtPlaceHolder = viewHolder.spinnerlayout.findViewById(R.id.txtPlaceHolder);
                txtPlaceHolder.setText(model.custom_field_details.component_label);
                FormSpinAdapter adapter1 = new FormSpinAdapter(context, model.custom_field_details.getValuess());
                spin.setAdapter(adapter1);

                if (model.custom_field_details.is_editable.equals("0")) {
                    spin.setEnabled(false);
                }
                // A saved selectValue takes priority; otherwise, when is_default is "1", the
                // option equal to default_value is selected. Matching uses exact toString()
                // equality, and when nothing matches setSelection is not called.
                if (model.isSelect && model.selectValue != null) {
                    for (int i = 0; i < spin.getCount(); i++) {
                        if (spin.getItemAtPosition(i).toString().equals(model.selectValue)) {
                            spin.setSelection(i);
                            break;
                        }
                    }
                } else {
                    if (model.custom_field_details.is_default != null) {
                        if (model.custom_field_details.is_default.equals("1")) {
                            for (int i = 0; i < spin.getCount(); i++) {
                                if (spin.getItemAtPosition(i).toString().equals(model.custom_field_details.default_value)) {
                                    spin.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }
                }
                // A selection change writes the chosen item's text into the Setting. The map
                // already holds this same Setting object from the put below, so no further put is
                // needed.
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        model.setTextEnter(spin.getItemAtPosition(position).toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                if (model.custom_field_details != null) {
                    if ("1".equals(model.custom_field_details.is_mendatory)) {
                        viewHolder.spinnerVal.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.spinnerVal.setVisibility(View.GONE);
                    }
                }
                // Dropdown rows are put unconditionally and without a "" default; their text is
                // whatever the spinner listener last wrote.
                finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
            } else if (model.custom_field_details.component_type.equalsIgnoreCase("image")) {
                // A tap opens the chooser only while fewer than five images are held. It stores
                // this holder and position for the result and sets the marker "text", so a
                // mandatory image passes validation before the upload returns. This row is not put
                // in the map on bind, so an image field enters the map only once it has been
                // tapped.
                viewHolder.imagelayout.setVisibility(View.VISIBLE);
                TextView txtTexHeader = viewHolder.imagelayout.findViewById(R.id.txtLabel);
                txtTexHeader.setText(model.custom_field_details.component_label);
                viewHolder.imagelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listitems.size() < 5) {
                            AddAccountHolderAdapter.this.viewHolder = viewHolder;
                            getPosition = position;
                            startDialog();
                            model.setTextEnter("text");
                            finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                        } else {
                            Toast.makeText(context, "You can upload only 5 image", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            } else if (model.custom_field_details.component_type.equalsIgnoreCase("date")) {
                // The text view is disabled so that the surrounding layout's click opens the
                // picker; a saved selectValue or, when is_default is "1", default_value fills it.
                viewHolder.formdatelayout.setVisibility(View.VISIBLE);
                TextView textView = viewHolder.formdatelayout.findViewById(R.id.txtHeader);
                viewHolder.txtDate = viewHolder.formdatelayout.findViewById(R.id.txtDate);
                Utils.removeTaggedTextWatcher(viewHolder.txtDate, R.id.txtDate);
                viewHolder.txtDate.setEnabled(false);
                textView.setText(model.custom_field_details.component_label);

                if (model.custom_field_details != null) {
                    if ("1".equals(model.custom_field_details.is_mendatory)) {
                        viewHolder.txtDateVal.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.txtDateVal.setVisibility(View.GONE);
                    }
                }
                if (model.custom_field_details.is_editable != null) {
                    if (model.custom_field_details.is_editable.equals("0")) {
                        viewHolder.txtDate.setEnabled(false);
                    }
                }

                if (model.isSelect && model.selectValue != null) {
                    viewHolder.txtDate.setText(model.selectValue);
                    model.setTextEnter(model.selectValue);

                    finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                } else {
                    if (model.custom_field_details.is_default != null) {
                        if (model.custom_field_details.is_default.equals("1")) {
                            viewHolder.txtDate.setText(model.custom_field_details.default_value);
                            model.setTextEnter(model.custom_field_details.default_value);
                            finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                        }
                    }
                }
                if (TextUtils.isEmpty(viewHolder.txtDate.getText())) {
                    model.setTextEnter("");
                    finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                }

                // The picker opens on today's date. Its month is zero-based, so one is added
                // before formatting: picking the first month gives day/1/year. The same text goes
                // to the view and to the Setting.
                viewHolder.formdatelayout.setOnClickListener(v -> {
                    final Calendar c = Calendar.getInstance();
                    new DatePickerDialog(context, (datepicker, year, month, day) -> {
                        Calendar newDate = Calendar.getInstance();
                        month = (month + 1);
                        button.setVisibility(View.VISIBLE);
                        newDate.set(year, month, day);
                        viewHolder.txtDate.setText(day + "/" + month + "/" + year);
                        model.setTextEnter(day + "/" + month + "/" + year);
                        finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                });

                // The row's value as stored above, or the placeholder when it has none.
                viewHolder.txtDate.setText(TextUtils.isEmpty(model.getTextEnter()) ? model.custom_field_details.placeholder : model.getTextEnter());
                // The watcher is attached after the placeholder is written, so showing the
                // placeholder leaves the recorded value unchanged; later writes by the picker fire
                // it.
                TextWatcher dateWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        model.setTextEnter(s.toString());
                        finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                Utils.addTaggedTextWatcher(viewHolder.txtDate, R.id.txtDate, dateWatcher);
            } else if (model.custom_field_details.component_type.equalsIgnoreCase("image")) {
                viewHolder.rlImage.setVisibility(View.VISIBLE);
                viewHolder.imagelayout.setVisibility(View.VISIBLE);

                TextView txtTexHeader = viewHolder.imagelayout.findViewById(R.id.txtLabel);
                TextView txtvalImage = viewHolder.imagelayout.findViewById(R.id.txtvalImage);
                txtTexHeader.setText(list.get(position).custom_field_details.component_label);

                if (model.custom_field_details.equals("1")) {
                    txtvalImage.setVisibility(View.VISIBLE);
                } else {
                    txtvalImage.setVisibility(View.GONE);
                }

                String[] text = {""};
                viewHolder.imagelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listitems.size() < 5) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).form_component_id == list.get(position).form_component_id) {
                                    AddAccountHolderAdapter.this.viewHolder = viewHolder;
                                    startDialog();
                                    text[0] = "enter";
                                    model.setTextEnter(text[0]);
                                    getPosition = position;
                                }
                            }

                        } else {
                            Toast.makeText(context, "You can upload only 5 image", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                if (TextUtils.isEmpty(text[0])) {
                    model.setTextEnter("");
                    finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                }
            } else if (model.custom_field_details.component_type.equalsIgnoreCase("time")) {
                // txtTimeVal is made visible for each time row regardless of is_mendatory.
                viewHolder.fortimelayout.setVisibility(View.VISIBLE);
                TextView textView = viewHolder.fortimelayout.findViewById(R.id.timeHeader);
                RelativeLayout llTime = viewHolder.fortimelayout.findViewById(R.id.rlTime);
                // The hour and minute are read once, at bind, so the picker opens on the clock
                // time of the bind rather than the time of the tap.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);
                viewHolder.txtTime = viewHolder.fortimelayout.findViewById(R.id.txtTime);
                Utils.removeTaggedTextWatcher(viewHolder.txtTime, R.id.txtTime);
                textView.setText(model.custom_field_details.component_label);
                viewHolder.txtTimeVal.setVisibility(View.VISIBLE);
                if (model.isSelect && model.selectValue != null) {
                    viewHolder.txtTime.setText(model.selectValue);
                    model.setTextEnter(model.selectValue);
                    finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                } else {

                    if (model.custom_field_details.is_default != null) {
                        if (model.custom_field_details.is_default.equals("1")) {
                            viewHolder.txtTime.setText(model.custom_field_details.default_value);
                            model.setTextEnter(model.custom_field_details.default_value);
                            finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                        }
                    }
                }
                if (model.custom_field_details.is_editable != null) {
                    if (model.custom_field_details.is_editable.equals("0")) {
                        viewHolder.txtTime.setEnabled(false);
                    }
                }

                if (TextUtils.isEmpty(viewHolder.txtTime.getText())) {
                    model.setTextEnter("");
                    finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                }

                viewHolder.txtTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // set time picker as current time
                        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                                (datepicker, sHour, sMinute) -> {
                                    button.setVisibility(View.VISIBLE);
                                    viewHolder.txtTime.setText(MessageFormat.format("{0}:{1}", sHour, sMinute));
                                    model.setTextEnter(sHour + ":" + sMinute);
                                    finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                                },
                                mHour, mMinute, false);
                        timePickerDialog.show();
                    }
                });

                viewHolder.txtTime.setOnClickListener(v -> {
                    // set time picker as current time
                    TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                            (datepicker, sHour, sMinute) -> {
                                button.setVisibility(View.VISIBLE);
                                viewHolder.txtTime.setText(MessageFormat.format("{0}:{1}", sHour, sMinute));
                                model.setTextEnter(sHour + ":" + sMinute);
                                finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                            },
                            mHour, mMinute, false);
                    timePickerDialog.show();
                });

                // Opens a 12-hour picker preset to the bind-time hour and minute. The chosen time
                // is written as hour:minute without zero padding, both on screen via MessageFormat
                // and in the Setting; for example, 14 and 5 give "14:5".
                viewHolder.txtTime.setOnClickListener(v -> {
                    // set time picker as current time
                    TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                            (datepicker, sHour, sMinute) -> {
                                viewHolder.txtTime.setText(MessageFormat.format("{0}:{1}", sHour, sMinute));
                                model.setTextEnter(sHour + ":" + sMinute);
                                button.setVisibility(View.VISIBLE);
                                finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                            },
                            mHour, mMinute, false);
                    timePickerDialog.show();
                });


                // The placeholder is written before the watcher is attached, so the view shows it
                // while the Setting keeps the selectValue, default or "" recorded above.
                viewHolder.txtTime.setText(model.custom_field_details.placeholder);
                TextWatcher timeWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        model.setTextEnter(s.toString());
                        finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                Utils.addTaggedTextWatcher(viewHolder.txtTime, R.id.txtTime, timeWatcher);

            } else if (model.custom_field_details.component_type.equalsIgnoreCase("radio")) {
                // radioButtonList is cleared and refilled at each radio bind, so it holds the
                // options of the radio row bound most recently.
                viewHolder.radiolayout.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = viewHolder.radiolayout.findViewById(R.id.recyclerRadio);
                TextView textView = viewHolder.radiolayout.findViewById(R.id.txtLabel);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                radioButtonList.clear();
                radioButtonList.addAll(model.custom_field_details.getValuess());
                textView.setText(model.custom_field_details.component_label);
                List<ValesClass> valesClass = new ArrayList<>();
                FormAccountRadioButtonAdapter apdapters;
                String isDefault = "";
                // isDefault is "0" for a read-only field and "" otherwise, and the radio adapter
                // receives it along with is_default and default_value. is_editable must be
                // non-null here.
                if (model.custom_field_details.is_editable.equals("0")) {
                    isDefault = "0";
                } else {
                    isDefault = "";
                }
                for (int k = 0; k < model.custom_field_details.getValuess().size(); k++) {
                    ValesClass valesClassss = new ValesClass();
                    valesClassss.setValues(model.custom_field_details.getValuess().get(k));
                    valesClass.add(valesClassss);
                }
                // A saved selectValue marks the matching option as selected; otherwise, when
                // is_default is "1", the option equal to default_value is marked. If several
                // options have the same text, each of them is marked.
                if (model.selectValue != null) {
                    for (int g = 0; g < valesClass.size(); g++) {
                        if (valesClass.get(g).getValues().equals(model.selectValue)) {
                            valesClass.get(g).setSelect(true);
                        }
                    }
                } else {
                    for (int j = 0; j < valesClass.size(); j++) {
                        if (model.custom_field_details.is_default.equals("1")) {
                            if (valesClass.get(j).getValues().equals(model.custom_field_details.default_value)) {
                                valesClass.get(j).setSelect(true);
                            }
                        }
                    }
                }
                // A tap reports the option's position, and the text at that position in
                // getValuess() becomes the row's value, so adapter positions must follow the
                // option order built above.
                apdapters = new FormAccountRadioButtonAdapter(finalHashMapnumber, model, model.custom_field_details.is_default, model.custom_field_details.default_value, isDefault, valesClass, context, new FormAccountRadioButtonAdapter.onItemClick() {
                    @Override
                    public void onClickPosition(int position) {
                        button.setVisibility(View.VISIBLE);

                        model.setTextEnter(model.custom_field_details.getValuess().get(position));
                        radio = "isRadio";
                        getSelectedPosRadio = model.custom_field_details.getValuess().get(position);
                        finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                    }

                });

                // Like the checkbox flag, radio is shared across rows, so the row is recorded as
                // "" on bind only until some radio option has been tapped.
                if (TextUtils.isEmpty(radio)) {
                    model.setTextEnter("");
                    finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                }
                if (model.custom_field_details.is_mendatory != null) {
                    if (model.custom_field_details.is_mendatory.equals("1")) {
                        viewHolder.radioVal.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.radioVal.setVisibility(View.GONE);
                    }
                }

                recyclerView.setAdapter(apdapters);
                apdapters.setOnItemClickListener(this);

                // A RadioGroup in the layout is also watched: checking one of its buttons stores
                // that button's text as the row's value.
                viewHolder.radiogroup = viewHolder.radiolayout.findViewById(R.id.radiogroup);
                viewHolder.radiogroup.setOrientation(LinearLayout.HORIZONTAL);
                viewHolder.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        RadioButton radioButton = radioGroup.findViewById(i);
                        model.setTextEnter(radioButton.getText().toString());
                        finalHashMapnumber.put(String.valueOf(model.form_component_id), model);
                    }
                });


            }
        }
        // Submit flow: disable the button through the callback, validate, build the payload, then
        // hand it over or store it offline. This handler re-enables the button only when
        // validation fails.
        button.setOnClickListener(v -> {
            onJsonListerner.setButtonEnable(false);
            onJsonListerner.setButtonEnable(false);
            ArrayList<SubmitAddAccountModel.FormComponent> formcomponent = new ArrayList<>();
            List<String> valuess = new ArrayList<>();
            List<String> value = new ArrayList<>();
            List<String> value_three = new ArrayList<>();
            List<String> value_four = new ArrayList<>();
            List<String> value_five = new ArrayList<>();
            Gson gsons = new GsonBuilder().create();
            System.out.println("Json HashMap " + gsons.toJsonTree(finalHashMapnumber).toString());
            System.out.println("Json Hsize " + finalHashMapnumber.size());
            System.out.println("Json list " + gsons.toJsonTree(list).toString());
            // Here isNull means the form is valid. It starts from the bound row's flag and is then
            // overwritten by the checks below, any of which can set it to false.
            boolean isNull = model.isNull;
            HashMap<String, String> salesmanNameList = onJsonListerner.getOrgansationMap();
            ArrayList<Integer> organsationList = onJsonListerner.getOrgansationList();
            // Scans the map. An entry with empty text whose is_mendatory is "1" shows a toast and
            // stops the scan with false; otherwise the result is true, and an empty map also
            // counts as valid. Empty entries must carry is_mendatory, because equals is called on
            // it, and since HashMap order is unspecified, which missing field is logged can vary.
            if (finalHashMapnumber.size() > 0) {
                for (HashMap.Entry<String, ModelAccountCreateForm.Setting> entry : finalHashMapnumber.entrySet()) {
                    if (entry.getValue().getTextEnter().equals("")) {
                        if (entry.getValue().custom_field_details.is_mendatory.equals("1")) {
                            Toast.makeText(context, "Please Enter Mandatory Field", Toast.LENGTH_SHORT).show();
                            System.out.println("mandatory value " + entry.getValue().custom_field_details.component_label);
                            System.out.println("mandatory value " + entry.getValue().custom_field_details.placeholder);
                            isNull = false;
                            break;
                        } else {
                            isNull = true;
                        }

                    } else {
                        isNull = true;
                    }
                }
            } else {
                isNull = true;
            }

            // The header checks run after the field scan and each shows its own toast, so several
            // messages can queue; any failure sets the result to false.
            if (viewHolder.edtText_name.getText().toString().isEmpty()) {
                Toast.makeText(context, "Please enter account name", Toast.LENGTH_SHORT).show();
                isNull = false;
            }

            if (select_cust_type_id == 0) {
                Toast.makeText(context, "Please select account type", Toast.LENGTH_SHORT).show();
                isNull = false;
            }

            if (organization_id == 0) {
                // The labels come from the preference keys lbl_Organisation and lbl_Route, with
                // the shown defaults when those keys are unset.
                Toast.makeText(context, "Please select " + mPRefs.getString("lbl_Organisation", "Organization"), Toast.LENGTH_SHORT).show();
                isNull = false;
            }

            // The route is required only for Customer forms, as read from the intent extra, while
            // the payload type below follows the constructor's account_type.
            if (((Activity) context).getIntent().getStringExtra("account_type").equalsIgnoreCase("Customer")) {
                if (select_route_id == 0) {
                    Toast.makeText(context, "Please " + mPRefs.getString("lbl_Route", "Route"), Toast.LENGTH_SHORT).show();
                    isNull = false;
                }
            }
            // The map from getOrgansationMap must contain the key "ids"; without it isEmpty is
            // called on null and throws.
            if (salesmanNameList.get("ids").isEmpty()) {
                List<Integer> ledd = new ArrayList<>();
                ledd.add(organization_id);
            }

            if (isNull) {
                Log.d("formfinals", String.valueOf(finalHashMapnumber.size()));
                // Turns each map entry into a FormComponent. valuess and value are single lists
                // that grow during the loop and are assigned by reference, so after the loop each
                // dropdown component's values holds the texts of all dropdown entries, and each
                // radio component's values holds those of all radio entries.
                for (HashMap.Entry<String, ModelAccountCreateForm.Setting> entry : finalHashMapnumber.entrySet()) {

                    if (entry.getValue().custom_field_details.component_type.equals("dropdown")) {
                        valuess.add(entry.getValue().getTextEnter());
                    }
                    if (entry.getValue().custom_field_details.component_type.equals("radio")) {
                        value.add(entry.getValue().getTextEnter());
                    }
                    // For checkbox, image and signature entries the lists collect the field's
                    // getValuess()/valuess, which for an image row are the uploaded references.
                    if (entry.getValue().custom_field_details.component_type.equals("checkbox")) {
                        value_three.addAll(entry.getValue().custom_field_details.getValuess());
                    }
                    if (entry.getValue().custom_field_details.component_type.equals("image")) {
                        value_four.addAll(entry.getValue().custom_field_details.valuess);
                    }
                    if (entry.getValue().custom_field_details.component_type.equals("signature")) {
                        value_five.addAll(entry.getValue().custom_field_details.getValuess());
                    }

                    // placeholder carries the entered text, not the field's hint.
                    SubmitAddAccountModel.FormComponent formstore = new SubmitAddAccountModel.FormComponent();
                    formstore.form_component_id = entry.getValue().form_component_id;
                    formstore.placeholder = entry.getValue().getTextEnter();
                    formstore.component_label = entry.getValue().custom_field_details.component_label;
                    formstore.component_type = entry.getValue().custom_field_details.component_type;
                    if (entry.getValue().custom_field_details.component_type.equals("dropdown")) {
                        formstore.values = valuess;
                    } else {
                        formstore.value = entry.getValue().getTextEnter();
                    }

                    if (entry.getValue().custom_field_details.component_type.equals("radio")) {
                        formstore.values = value;
                    } else {
                        formstore.value = entry.getValue().getTextEnter();
                    }
                    if (entry.getValue().custom_field_details.component_type.equals("checkbox")) {
                        StringBuilder nodesList = new StringBuilder();
                        for (String s : value_three) {
                            if (nodesList.length() > 0) {
                                nodesList.append(",");
                            }
                            nodesList.append(s);
                        }
                        formstore.value = nodesList.toString();
                    }
                    // Image references are joined with commas, so u1 and u2 become "u1,u2". The
                    // joined text is stored back into the Setting so that the final step below
                    // sends it.
                    if (entry.getValue().custom_field_details.component_type.equals("image")) {
                        formstore.values = entry.getValue().custom_field_details.valuess;
                        StringBuilder nodesList = new StringBuilder();
                        for (Object s : formstore.values) {
                            if (nodesList.length() > 0) {
                                nodesList.append(",");
                            }
                            nodesList.append(s);
                        }
                        String text = nodesList.toString();
                        entry.getValue().setTextEnter(text);

                        formstore.value = text;
                    }
                    if (entry.getValue().custom_field_details.component_type.equals("signature")) {
                        formstore.value = model.getTextEnter();
                    }

                    if (entry.getValue().custom_field_details.component_type.equals("dropdown")) {
                        if (valuess.size() == 0) {
                            formstore.value = "NA";
                        }
                    } else if (entry.getValue().custom_field_details.component_type.equals("checkbox")) {
                        if (value_three.size() == 0) {
                            formstore.value = "NA";
                        }
                    } else if (entry.getValue().custom_field_details.component_type.equals("radio")) {
                        if (value.size() == 0) {
                            formstore.value = "NA";
                        }
                    } else if (entry.getValue().custom_field_details.component_type.equals("image")) {
                        if (value_four.size() == 0) {
                            formstore.value = "NA";
                        }
                    }

                    // This step decides value for each entry: "NA" when the text is empty,
                    // otherwise the text itself. It overrides the values set above, which is why
                    // the image branch stores its joined references as the text first.
                    if (entry.getValue().getTextEnter().equals("")) {
                        formstore.value = "NA";
                    } else {
                        formstore.value = entry.getValue().getTextEnter();
                    }


                    formstore.form_component_id = entry.getValue().form_component_id;
                    formcomponent.add(formstore);
                }


                // The constructor's account_type picks the payload builder. A null result means
                // the builder stored the account offline and finished the activity, so nothing is
                // sent. Otherwise the model is serialized by Gson and parsed back into a
                // JsonObject, which is passed to jsononformsumbit together with list.
                if (account_type.equalsIgnoreCase("customer")) {

                    Gson gson = new Gson();
                    SubmitAddAccountModel lead = setAccountSubmitDataCustomer(formcomponent, viewHolder, formcomponent.toString());
                    if (lead != null) {
                        String jsonInString = gson.toJson(lead);
                        JsonObject jsonObject = new JsonParser().parse(jsonInString).getAsJsonObject();
                        onJsonListerner.jsononformsumbit(jsonObject, list);
                        System.out.println("Json ObjectDebug  " + jsonInString);
                    }
                } else {
                    Gson gson = new Gson();
                    SubmitAddAccountModel lead = setAccountSubmitDataSupplier(formcomponent,
                            viewHolder);
                    if (lead != null) {
                        String jsonInString = gson.toJson(lead);
                        JsonObject jsonObject = new JsonParser().parse(jsonInString).getAsJsonObject();
                        System.out.println("Json ObjectDebug  " + jsonInString);
                        onJsonListerner.jsononformsumbit(jsonObject, list);
                    }
                }
            } else {
                onJsonListerner.setButtonEnable(true);
            }
        });

    }

    /**
     * Builds the customer payload: the name and phone from the header views, one organization
     * entry with account_id "new", one route entry, fixed type, status and format values, the
     * chosen type id and the collected form components. The COMPANY_ID and USER_ID preferences
     * must hold integers; a missing COMPANY_ID defaults to "" and makes parseInt throw. Online it
     * returns the model; offline it saves an Account_Model, finishes the activity and returns
     * null.
     */
    private SubmitAddAccountModel setAccountSubmitDataCustomer(ArrayList<SubmitAddAccountModel.FormComponent> formcomponent,
                                                               ViewHolder viewHolder, String finalArrayList) {

        SubmitAddAccountModel lead_add = new SubmitAddAccountModel(context, db);
        lead_add.cust_name = viewHolder.edtText_name.getText().toString();
        lead_add.phone_number = viewHolder.edtText_contactnumber.getText().toString();
        lead_add.id = account_id;
        int comp_id = Integer.parseInt(mPRefs.getString("COMPANY_ID", ""));
        lead_add.comp_id = comp_id;

        SubmitAddAccountModel.OrgData orgData = new SubmitAddAccountModel.OrgData(organization_id);
        orgData.org_id = organization_id;
        orgData.status = "true";
        orgData.account_id = "new";
        List<SubmitAddAccountModel.OrgData> organizationLists = new ArrayList<>();
        organizationLists.add(orgData);
        lead_add.orgs = organizationLists;
        SubmitAddAccountModel.RouteData routeData = new SubmitAddAccountModel.RouteData(select_route_id);
        routeData.route_id = select_route_id;
        routeData.status = "true";
        List<SubmitAddAccountModel.RouteData> routesModelList = new ArrayList<>();
        routesModelList.add(routeData);
        lead_add.routes = routesModelList;
        lead_add.type = "customer";
        lead_add.cust_status = "active";
        lead_add.format = "json";
        lead_add.cust_user_type_user_applicable = "0";
        lead_add.cust_type_id = String.valueOf(select_cust_type_id);
        String user_id = mPRefs.getString("USER_ID", "");
        int userId = Integer.parseInt(user_id);
        lead_add.logged_in_userid = userId;
        lead_add.custom_fields = formcomponent;

        if (Utils.isOnline()) {

            return lead_add;

        } else {

            // offline: keep the account locally until it can be synced
            int random_number = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

            Account_Model accountModel = new Account_Model();
            // Offline ids: an edit keeps account_id parsed as an int, while a new record takes the
            // clock in milliseconds modulo Integer.MAX_VALUE, which fits an int; for example,
            // 2147483650 becomes 3. The same number is also stored as old_type_id.
            if (isupdate) {
                accountModel.account_id = Integer.parseInt(account_id);
            } else {
                accountModel.account_id = random_number;
            }
            accountModel.orgDataList = lead_add.orgs;
            accountModel.name = lead_add.cust_name;
            accountModel.phone_number = lead_add.phone_number;
            accountModel.account_type_id = Integer.parseInt(lead_add.cust_type_id);
            accountModel.add_by = Integer.parseInt(mPRefs.getString("USER_ID", "0"));
            accountModel.type = lead_add.type;
            accountModel.comp_id = lead_add.comp_id;
            accountModel.old_type = "customer";
            accountModel.old_type_id = String.valueOf(random_number);
            // The custom fields are stored as the string that getCustomFiledsAsString produces
            // from the payload.
            accountModel.custome_fileds = lead_add.getCustomFiledsAsString();
            accountModel.route_id = select_route_id;
            accountModel.org_id = organization_id;
            accountModel.route_name = viewHolder.tv_routeName.getText().toString();
            accountModel.orgName = viewHolder.tv_org_name.getText().toString();
            Account_Model.AccountType accountType = new Account_Model.AccountType();
            accountType.type_name = viewHolder.tv_account_type.getText().toString();
            accountModel.account_type = accountType;

            // created_at is today's device date as day-month-year with dashes. The status is
            // "Pending" instead of "active" when the customer_approval_setting preference is 1.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Calendar calendar = Calendar.getInstance();
            String date = simpleDateFormat.format(calendar.getTime());


            String status = "active";
            int customer_approval_setting = mPRefs.getInt("customer_approval_setting", 0);
            if (customer_approval_setting == 1) {
                status = "Pending";
            }


            accountModel.created_at = date;
            accountModel.status = status;
            // The record is flagged with isOffline 1 and carries the edit state in isUpdate before
            // it is written through addAcountList with mode "insert".
            accountModel.isOffline = 1;
            accountModel.isUpdate = isupdate;
            List<Account_Model> accountModelList = new ArrayList<>();
            accountModelList.add(accountModel);

            db.addAcountList(accountModelList, "insert");
            Toast.makeText(context, "data added offline successfully", Toast.LENGTH_SHORT).show();

            ((Activity) context).finish();
            return null;
        }
    }

    /**
     * Pairs each organization id with the name the database returns for it, in the given order; an
     * empty id list gives an empty result. The supplier's offline record uses it.
     */
    public List<OrganizationModel> getOrgnasationList2(ArrayList<Integer> organizationIds) {

        List<OrganizationModel> orgList = new ArrayList<>();
        for (int i = 0; i < organizationIds.size(); i++) {

            OrganizationModel model = new OrganizationModel();
            model.setOrg_id(organizationIds.get(i));
            model.setOrg_name(db.getOrganationName(organizationIds.get(i)));
            orgList.add(model);

        }
        return orgList;
    }

    /**
     * Same shape as the customer builder, but with the sup_ fields and type "supplier".
     * Organizations come from the callback's selected ids through
     * SubmitAddAccountModel.getOrgnasationList with account_id, so a supplier can carry several of
     * them. The route entry uses select_route_id, which may be 0 because routes are only required
     * for Customer forms.
     */
    private SubmitAddAccountModel setAccountSubmitDataSupplier(ArrayList<SubmitAddAccountModel.FormComponent> formcomponent
            , ViewHolder viewHolder) {

        SubmitAddAccountModel lead_add = new SubmitAddAccountModel(context, db);
        lead_add.sup_name = viewHolder.edtText_name.getText().toString();
        lead_add.phone_number = viewHolder.edtText_contactnumber.getText().toString();
        lead_add.id = account_id;
        int comp_id = Integer.parseInt(mPRefs.getString("COMPANY_ID", ""));
        lead_add.comp_id = comp_id;
        onJsonListerner.getSupplierList();
        onJsonListerner.getSalesmanList();
        ArrayList<Integer> selectedOrgnasation = onJsonListerner.getOrgansationList();

        lead_add.orgs = lead_add.getOrgnasationList(selectedOrgnasation, account_id);
        List<SubmitAddAccountModel.RouteData> routesModelList = new ArrayList<>();
        SubmitAddAccountModel.RouteData routeData = new SubmitAddAccountModel.RouteData(select_route_id);
        routeData.route_id = select_route_id;
        routeData.status = "true";
        routesModelList.add(routeData);


        lead_add.routes = routesModelList;
        lead_add.type = "supplier";
        lead_add.sup_status = "active";
        lead_add.format = "json";
        lead_add.sup_user_type_user_applicable = "0";
        lead_add.sup_type_id = String.valueOf(select_cust_type_id);
        String user_id = mPRefs.getString("USER_ID", "");
        int userId = Integer.parseInt(user_id);
        lead_add.logged_in_userid = userId;
        lead_add.custom_fields = formcomponent;

        if (Utils.isOnline()) {
            return lead_add;

        } else {

            // offline: keep the account locally until it can be synced
            int random_number = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

            // Besides the payload's organization data, the offline supplier record stores the
            // organization names resolved by getOrgnasationList2 and the account-type name as
            // text.
            Account_Model accountModel = new Account_Model();
            accountModel.organizations = getOrgnasationList2(selectedOrgnasation);
            accountModel.orgDataList = lead_add.orgs;
            if (isupdate) {
                accountModel.account_id = Integer.parseInt(account_id);
            } else {
                accountModel.account_id = random_number;
            }
            accountModel.name = lead_add.sup_name;
            accountModel.phone_number = lead_add.phone_number;
            accountModel.account_type_id = Integer.parseInt(lead_add.sup_type_id);
            accountModel.add_by = Integer.parseInt(mPRefs.getString("USER_ID", "0"));
            accountModel.type = lead_add.type;
            accountModel.comp_id = lead_add.comp_id;
            accountModel.old_type = "supplier";
            accountModel.old_type_id = String.valueOf(random_number);
            accountModel.custome_fileds = lead_add.getCustomFiledsAsString();
            accountModel.route_id = select_route_id;
            accountModel.org_id = organization_id;
            accountModel.route_name = viewHolder.tv_routeName.getText().toString();
            accountModel.orgName = viewHolder.tv_org_name.getText().toString();
            accountModel.account_typeName = viewHolder.tv_account_type.getText().toString();
            Account_Model.AccountType accountType = new Account_Model.AccountType();
            accountType.type_name = viewHolder.tv_account_type.getText().toString();
            accountModel.account_type = accountType;
            String route_name = viewHolder.tv_routeName.getText().toString();
            String account_typeName = viewHolder.tv_account_type.getText().toString();


            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Calendar calendar = Calendar.getInstance();
            String date = simpleDateFormat.format(calendar.getTime());


            String status = "active";
            int customer_approval_setting = mPRefs.getInt("customer_approval_setting", 0);
            if (customer_approval_setting == 1) {
                status = "Pending";
            }

            accountModel.created_at = date;
            accountModel.status = status;
            accountModel.isOffline = 1;
            accountModel.isUpdate = isupdate;
            List<Account_Model> accountModelList = new ArrayList<>();
            accountModelList.add(accountModel);
            db.addAcountList(accountModelList, "insert");

            Toast.makeText(context, "data added offline successfully", Toast.LENGTH_SHORT).show();

            ((Activity) context).finish();
            return null;
        }
    }

    /**
     * One row per Setting, including isNull rows, which show no input.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Asks for the image source. Gallery launches ACTION_PICK on external images with
     * RESULT_LOAD_IMAGE. Camera calls FormDetailActivity.verifyStoragePermissions; on Android M
     * and above it then requests CAMERA when that permission is missing, without starting a
     * capture, or launches the capture directly. Both buttons recheck the limit of five.
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");
        myAlertDialog.setPositiveButton("Gallery",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (listitems.size() < 5) {
                            Intent pictureActionIntent = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            ((AddAccountActivity) context).startActivityForResult(pictureActionIntent, RESULT_LOAD_IMAGE);
                        } else {
                            Toast.makeText(context, "You can upload only 5 image", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

        myAlertDialog.setNegativeButton("Camera",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (listitems.size() < 5) {
                            // The camera path casts the context to FormDetailActivity, so it works
                            // only when the host is that activity.
                            FormDetailActivity.verifyStoragePermissions((FormDetailActivity) context);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ((FormDetailActivity) context).requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_IMAGE_CAPTURE);
                                } else {
                                    dispatchTakePictureIntent();
                                }
                            } else {
                                dispatchTakePictureIntent();
                            }
                        } else {
                            Toast.makeText(context, "You can upload only 5 image", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        myAlertDialog.show();
    }

    private void dispatchTakePictureIntent() {
        // The camera is started only if some app handles ACTION_IMAGE_CAPTURE and the output file
        // could be created; otherwise nothing is launched.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = Uri.fromFile(photoFile);
                // With EXTRA_OUTPUT set, the camera writes the full image to this file instead of
                // returning a thumbnail in the result data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                ((FormDetailActivity) context).startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Runs after a successful capture. It announces the file to the media scanner, adds its Uri to
     * listitems, stores the list on the row, refreshes the thumbnails and uploads the image when
     * online.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        // An image for another field starts a fresh list, so images of different fields are not
        // mixed, and the limit of five then counts only the new field's images.
        if (list.get(getPosition).form_component_id != formcomponentId) {
            listitems = new ArrayList<>();
        }
        listitems.add(contentUri);
        list.get(getPosition).setArrayList(listitems);
        formcomponentId = list.get(getPosition).form_component_id;

        Log.e("path", String.valueOf(mCurrentPhotoPath));
        updateImageList();
        if (Utils.isOnline(context)) {
            uploadImage(contentUri);
        } else {
            Utils.noInternetDialog(context);
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a unique part to the name, so repeated captures do not overwrite
        // each other; the path is kept for galleryAddPic.
        File image = File.createTempFile("order_start_supply", ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("imageFilePath", mCurrentPhotoPath);
        return image;
    }

    /**
     * Shows the row's image Uris as a horizontal list in the current viewHolder; when listitems is
     * empty, the previous adapter stays. MyAdapter reads the row's list directly, so removals by
     * the cancel button apply to that list.
     */
    private void updateImageList() {
        viewHolder.recyclerImage.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        if (listitems.size() > 0) {
            myAdapter = new AddAccountHolderAdapter.MyAdapter(list.get(getPosition).getArrayList());
            viewHolder.recyclerImage.setAdapter(myAdapter);
        }

        viewHolder.recyclerImage.setLayoutManager(mLayoutManager);
    }

    /**
     * The host activity must call this with its own results. Request 99 handles a camera capture,
     * 1 the signature screen, and 5 a gallery pick (only with RESULT_OK and data); other codes are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                galleryAddPic();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(context, "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1) {
            // The signature screen returns the image as a byte array under "BitmapImage". With no
            // data the stored bitmap is cleared, and the row's "signature" marker is cleared too.
            if (data != null && data.getByteArrayExtra("BitmapImage") != null) {
                // The bitmap is shown in the row, saved to MediaStore to obtain a content Uri,
                // stored on the row and in listitems, and uploaded when online. The cursor query
                // must return a cursor, because a null cursor throws at requireNonNull.
                byte[] byteArray = data.getByteArrayExtra("BitmapImage");
                SignatureBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                viewHolder.img_signature_image.setImageBitmap(SignatureBitmap);
                Uri tempUri = getImageUri(SignatureBitmap);
                listitems.add(tempUri);
                list.get(getPosition).setUri(tempUri);
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(tempUri, projection, null, null, null);
                Objects.requireNonNull(cursor).moveToFirst();
                if (Utils.isOnline(context)) {
                    uploadImage(tempUri);
                } else {
                    Utils.noInternetDialog(context);
                }
                int columnIndex = cursor.getColumnIndex(projection[0]);
                cursor.close();
            } else {
                SignatureBitmap = null;
                list.get(getPosition).setTextEnter("");
            }
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && data != null) {
            // The picked content Uri is used as is; the cursor is only opened and closed. The Uri
            // is then added like a capture, with the same fresh-list rule for another component,
            // and uploaded when online.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            cursor.close();

            if (formcomponentId != list.get(getPosition).form_component_id) {
                listitems = new ArrayList<>();
            }
            listitems.add(selectedImage);
            list.get(getPosition).setArrayList(listitems);
            formcomponentId = list.get(getPosition).form_component_id;
            updateImageList();
            if (Utils.isOnline(context)) {
                uploadImage(selectedImage);
            } else {
                Utils.noInternetDialog(context);
            }
        }
    }

    /**
     * Thumbnails of one row's image Uris. Each item's cancel view gets its position as its view
     * id, so the click handler knows which index to remove.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private List<Uri> list;

        MyAdapter(List<Uri> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_items_image, parent, false);
            return new MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.imageViewCancel.setId(position);
            // setImageURI decodes the image on the UI thread as the item is bound.
            holder.coverImageView.setImageURI(list.get(position));
            int size = list.size();

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Non-static, so the cancel handler can reach the outer list, getPosition and myAdapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImageView, imageViewCancel;

        MyViewHolder(View itemView) {
            super(itemView);
            coverImageView = itemView.findViewById(R.id.coverImageView);
            imageViewCancel = itemView.findViewById(R.id.imageViewCancel);
            imageViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the cancel view's id holds the image position
                    list.get(getPosition).getArrayList().remove(imageViewCancel.getId());
                    // List.remove with an int argument removes by index, so tapping the second
                    // thumbnail removes element 1. myAdapter, the adapter last created by
                    // updateImageList, is then refreshed.
                    myAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Callbacks the host implements. jsononformsumbit receives the finished payload with the
     * settings list, setButtonEnable toggles the submit button, and the organization getters
     * supply the selection used by validation and by the supplier payload.
     */
    public interface onJsonListerner {
        void jsononformsumbit(JsonObject jsonObject, List<ModelAccountCreateForm.Setting> list);

        void jsononformsumbitno(JsonObject jsonObject, String no);

        void subMitImage(List<ModelAccountCreateForm.Setting> list, String img);

        ArrayList<Integer> getOrgansationList();

        HashMap<String, String> getOrgansationMap();

        ArrayList<Integer> getSupplierList();

        HashMap<String, String> getSupplierMap();

        ArrayList<Integer> getSalesmanList();

        HashMap<String, String> getSalesmanMap();

        void parsingAddRessponse(JSONObject response) throws JSONException;

        void setButtonEnable(boolean b);
    }

    /**
     * Compresses the image at the given path on a background thread through Utils.compressImage
     * and returns the resulting path; no argument or a null path gives null. The context must be a
     * FormDetailActivity for the cast.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            if (strings.length == 0 || strings[0] == null)
                return null;

            return Utils.compressImage(strings[0], (FormDetailActivity) context);
        }

        protected void onPostExecute(String imagePath) {
        }
    }

    /**
     * Looks up each input layout and its parts once per created row. The header fields are found
     * in the activity rather than the row, so each holder points at the same name, phone, route,
     * organization and account-type views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View editextlayout, form_text_area_layout, formsignature,
                formnumberlayout, formdatelayout, spinnerlayout,
                imagelayout, fortimelayout, checkviewlyout,
                radiolayout;
        EditText editText;
        public TextView txtEditTextAreaVal;
        public TextView txtAreaVal;
        public TextView spinnerVal;
        public TextView radioVal;
        public TextView txtTime;
        public TextView txtDate;
        public TextView txtTimeVal;

        /**
         * These initializers run for each new holder, after the RecyclerView.ViewHolder
         * constructor and before the body below; the context must be an Activity that contains
         * these views.
         */
        EditText edtText_name = ((Activity) context).findViewById(R.id.edtText_name);
        EditText edtText_contactnumber = ((Activity) context).findViewById(R.id.edtText_contactnumber);
        public TextView tv_routeName = ((Activity) context).findViewById(R.id.tv_routeName);
        public TextView tv_org_name = ((Activity) context).findViewById(R.id.tv_org_name);

        public TextView txtDateVal;
        public TextView txtNuVal;
        public TextView txtCheckBoxVal;
        public TextView tv_account_type = ((Activity) context).findViewById(R.id.tv_account_type);
        RadioGroup radiogroup;
        RecyclerView recyclerImage;
        EditText edtTextArea;
        EditText edtNumber;
        ImageView img_signature_image;
        RelativeLayout rlImage;

        public ViewHolder(final View itemView) {
            super(itemView);
            editextlayout = itemView.findViewById(R.id.editextlayoutTextBox);
            fortimelayout = itemView.findViewById(R.id.formtime);
            txtTime = fortimelayout.findViewById(R.id.txtTime);
            txtTimeVal = fortimelayout.findViewById(R.id.txtTimeVal);
            editText = editextlayout.findViewById(R.id.edtText);
            form_text_area_layout = itemView.findViewById(R.id.form_text_area_layout);
            formsignature = itemView.findViewById(R.id.formsignature);
            edtTextArea = form_text_area_layout.findViewById(R.id.edtText);
            formnumberlayout = itemView.findViewById(R.id.formnumberlayout);
            edtNumber = formnumberlayout.findViewById(R.id.edtNumber);
            formdatelayout = itemView.findViewById(R.id.formdatelayout);
            txtDate = formdatelayout.findViewById(R.id.txtDate);
            spinnerlayout = itemView.findViewById(R.id.spinnerlayout);
            imagelayout = itemView.findViewById(R.id.imagelayout);
            checkviewlyout = itemView.findViewById(R.id.checkviewlyout);
            radiolayout = itemView.findViewById(R.id.radiolayout);
            recyclerImage = imagelayout.findViewById(R.id.recyclerImage);
            rlImage = imagelayout.findViewById(R.id.rlImage);
            radioVal = radiolayout.findViewById(R.id.radioVal);
            radiogroup = radiolayout.findViewById(R.id.radiogroup);
            txtEditTextAreaVal = editextlayout.findViewById(R.id.txtEditTextAreaVal);
            txtAreaVal = form_text_area_layout.findViewById(R.id.txtAreaVal);
            spinnerVal = spinnerlayout.findViewById(R.id.spinnerVal);
            txtDateVal = formdatelayout.findViewById(R.id.txtDateVal);
            txtNuVal = formnumberlayout.findViewById(R.id.txtNuVal);
            txtCheckBoxVal = checkviewlyout.findViewById(R.id.txtCheckBoxVal);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Shows a searchable list of routes for the current organization_id. A non-empty query asks
     * the database for matching routes, while clearing the query reloads the full list and hides
     * the keyboard. Each refresh replaces the list's adapter and click handler through
     * setRoteListData.
     */
    void ShowRouteList(AddAccountHolderAdapter.ViewHolder viewHolder) {
        @SuppressLint("ResourceType")
        LayoutInflater li = ((Activity) context).getLayoutInflater();
        //Creating a view to get the dialog box
        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(context).create();
        View dialogView = li.inflate(R.layout.dialog_layout_with_search_list_view, null);
        ListView listView = dialogView.findViewById(R.id.listview);
        TextView txtHeading = dialogView.findViewById(R.id.tv_tile);
        txtHeading.setText("Select " + mPRefs.getString("lbl_Route", "Route") + "!");
        builder.setView(dialogView);
        SearchView searchView = dialogView.findViewById(R.id.searchView);
        TextView tv_route_tile = dialogView.findViewById(R.id.tv_tile);
        View imageClose = dialogView.findViewById(R.id.img_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        searchView.setQueryHint(context.getResources().getString(R.string.txt_lbl_search_for_updates));


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String pQuery) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String pNewText) {
                if (pNewText != null && !pNewText.isEmpty()) {
                    List<RoutesModel> routesModelList = db.getRouteLists(organization_id, pNewText);
                    setRoteListData(routesModelList, listView, builder, viewHolder);

                } else {
                    List<RoutesModel> routesModelList = db.getRouteLists(organization_id);
                    Utils.hideKeyboard((Activity) context);
                    setRoteListData(routesModelList, listView, builder, viewHolder);
                }
                return false;
            }
        });

        List<RoutesModel> routesModelList = db.getRouteLists(organization_id);
        setRoteListData(routesModelList, listView, builder, viewHolder);
        builder.show();
    }

    /**
     * Searchable picker that lists customer types for organization_id, whatever account_type is.
     * The choice is applied through setCustomerTypeListData to the viewHolder field.
     */
    void ShowSupplier_Type_List(TextView editTextView) {
        @SuppressLint("ResourceType")
        LayoutInflater li = ((Activity) context).getLayoutInflater();

        //Creating a view to get the dialog box
        View dialogView = li.inflate(R.layout.dialog_layout_with_search_list_view, null);

        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(context).create();
        builder.setView(dialogView);
        builder.show();
        ListView listView = dialogView.findViewById(R.id.listview);
        SearchView searchView = dialogView.findViewById(R.id.searchView);
        TextView tv_route_tile = dialogView.findViewById(R.id.tv_tile);
        View imageClose = dialogView.findViewById(R.id.img_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        searchView.setQueryHint(context.getResources().getString(R.string.txt_lbl_search_for_updates));
        tv_route_tile.setText("Select " + mPRefs.getString("lbl_Customer", "Customer") + " type !");


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String pQuery) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String pNewText) {
                if (pNewText != null && !pNewText.isEmpty()) {

                    List<TypeMasterModel> typeMasterModelList = db.getCustomerTypeList_Search(organization_id, pNewText);
                    setCustomerTypeListData(typeMasterModelList, listView, builder, viewHolder);
                } else {
                    List<TypeMasterModel> typeMasterModelList = db.getCustomerTypeList(organization_id);
                    Utils.hideKeyboard((Activity) context);
                    setCustomerTypeListData(typeMasterModelList, listView, builder, viewHolder);
                }
                return false;
            }
        });
        List<TypeMasterModel> typeMasterModelList = db.getCustomerTypeList(organization_id);
        setCustomerTypeListData(typeMasterModelList, listView, builder, viewHolder);
        builder.setView(listView);
        // create and show the alert dialog
        builder.show();
    }

    /**
     * Searchable picker for account types: customer types when account_type is "customer",
     * supplier types otherwise, both scoped to organization_id. The choice goes through
     * setCustomerTypeListData to the viewHolder field's tv_account_type and select_cust_type_id.
     */
    void ShowCustomer_Type_List(TextView editTextView) {
        @SuppressLint("ResourceType")
        LayoutInflater li = ((Activity) context).getLayoutInflater();
        //Creating a view to get the dialog box
        View dialogView = li.inflate(R.layout.dialog_layout_with_search_list_view, null);

        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(context).create();
        builder.setView(dialogView);
        builder.show();
        ListView listView = dialogView.findViewById(R.id.listview);
        SearchView searchView = dialogView.findViewById(R.id.searchView);
        TextView tv_route_tile = dialogView.findViewById(R.id.tv_tile);
        View imageClose = dialogView.findViewById(R.id.img_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        searchView.setQueryHint(context.getResources().getString(R.string.txt_lbl_search_for_updates));
        tv_route_tile.setText("Select " + mPRefs.getString("lbl_Customer", "Customer") + " type !");


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String pQuery) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String pNewText) {
                if (pNewText != null && !pNewText.isEmpty()) {

                    List<TypeMasterModel> typeMasterModelList;
                    if (account_type.equalsIgnoreCase("customer")) {
                        typeMasterModelList = db.getCustomerTypeList_Search(organization_id, pNewText);
                    } else {
                        typeMasterModelList = db.getSupplierTypeListSearch(organization_id, pNewText);
                    }
                    setCustomerTypeListData(typeMasterModelList, listView, builder, viewHolder);
                } else {
                    List<TypeMasterModel> typeMasterModelList;
                    if (account_type.equalsIgnoreCase("customer")) {
                        typeMasterModelList = db.getCustomerTypeList(organization_id);
                    } else {
                        typeMasterModelList = db.getSupplierTypeList(organization_id);

                    }
                    Utils.hideKeyboard((Activity) context);
                    setCustomerTypeListData(typeMasterModelList, listView, builder, viewHolder);
                }


                return false;
            }
        });
        List<TypeMasterModel> typeMasterModelList;
        if (account_type.equalsIgnoreCase("customer")) {
            typeMasterModelList = db.getCustomerTypeList(organization_id);

        } else {
            typeMasterModelList = db.getSupplierTypeList(organization_id);

        }
        setCustomerTypeListData(typeMasterModelList, listView, builder, viewHolder);
        builder.setView(listView);
        // create and show the alert dialog
        builder.show();
    }

    /**
     * Organizations are read from the database again on each query change. A search filters them
     * in memory by case-insensitive substring on the name, so "east" matches "North East", and
     * clearing the query shows the full list and hides the keyboard.
     */
    void Show_Orgnation_List(ViewHolder viewHolder) {
        @SuppressLint("ResourceType")
        LayoutInflater li = ((Activity) context).getLayoutInflater();
        //Creating a view to get the dialog box
        View dialogView = li.inflate(R.layout.dialog_layout_with_search_list_view, null);

        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(context).create();
        builder.setView(dialogView);
        builder.show();
        ListView listView = dialogView.findViewById(R.id.listview);
        SearchView searchView = dialogView.findViewById(R.id.searchView);
        TextView tv_route_tile = dialogView.findViewById(R.id.tv_tile);
        View imageClose = dialogView.findViewById(R.id.img_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        searchView.setQueryHint(context.getResources().getString(R.string.txt_lbl_search_for_updates));
        tv_route_tile.setText("Select " + mPRefs.getString("lbl_Organisation", "Organisation") + "!");


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String pQuery) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String pNewText) {
                if (pNewText != null && !pNewText.isEmpty()) {
                    String charText = pNewText;
                    List<OrganizationModel> typeMasterModelListi = db.getOrganizationLists();
                    String charText1 = charText.toLowerCase(Locale.getDefault());
                    List<OrganizationModel> organizationModelArrayList = new ArrayList<>();
                    organizationModelArrayList.clear();
                    if (charText1.length() == 0) {
                        organizationModelArrayList.addAll(typeMasterModelListi);
                    } else {
                        for (OrganizationModel wp : typeMasterModelListi) {
                            if (charText1.length() != 0 && wp.getOrg_name().toLowerCase(Locale.getDefault()).contains(charText1)) {
                                organizationModelArrayList.add(wp);
                            }
                        }
                    }
                    setorgListData(organizationModelArrayList, listView, builder, viewHolder);

                } else {
                    List<OrganizationModel> typeMasterModelList = db.getOrganizationLists();
                    Utils.hideKeyboard((Activity) context);
                    setorgListData(typeMasterModelList, listView, builder, viewHolder);
                }
                return false;
            }
        });
        List<OrganizationModel> typeMasterModelList = db.getOrganizationLists();
        setorgListData(typeMasterModelList, listView, builder, viewHolder);
        builder.setView(listView);
        // create and show the alert dialog
        builder.show();
    }

    /**
     * Fills the list with type names; a tap shows the name and stores the type id taken from the
     * same index of customerTypeList.
     */
    private void setSupplierTypeListData(List<TypeMasterModel> customerTypeList, ListView listView, final android.app.AlertDialog builder, ViewHolder viewHolder) {

        List<String> customer_names = new ArrayList<>();
        for (int i = 0; i < customerTypeList.size(); i++) {
            customer_names.add(customerTypeList.get(i).getCust_type_name());
        }
        final ArrayAdapter<String> arrayAdapter;
        arrayAdapter = new ArrayAdapter<String>(context, R.layout.simple_row_items,
                customer_names);

        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewHolder.tv_account_type.setText(arrayAdapter.getItem(position));
                select_cust_type_id = customerTypeList.get(position).getCust_type_id();
                builder.dismiss();
            }
        });
    }

    /**
     * Names are added in list order, so the tapped position indexes customerTypeList directly for
     * the id. Picking sets the header text and select_cust_type_id and closes the dialog.
     */
    private void setCustomerTypeListData(List<TypeMasterModel> customerTypeList, ListView listView, final android.app.AlertDialog builder, ViewHolder viewHolder) {
        List<String> customer_names = new ArrayList<>();
        for (int i = 0; i < customerTypeList.size(); i++) {
            customer_names.add(customerTypeList.get(i).getCust_type_name());
        }
        final ArrayAdapter<String> arrayAdapter;
        arrayAdapter = new ArrayAdapter<String>(context, R.layout.simple_row_items,
                customer_names);

        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewHolder.tv_account_type.setText(arrayAdapter.getItem(position));
                select_cust_type_id = customerTypeList.get(position).getCust_type_id();
                builder.dismiss();
            }
        });
    }

    /**
     * The tapped position indexes the list passed in, which during a search is the filtered list,
     * so the stored id belongs to the name shown.
     */
    private void setorgListData(List<OrganizationModel> customerTypeList, ListView listView, final android.app.AlertDialog builder, ViewHolder viewHolder) {
        List<String> customer_names = new ArrayList<>();
        for (int i = 0; i < customerTypeList.size(); i++) {
            customer_names.add(customerTypeList.get(i).getOrg_name());
        }
        final ArrayAdapter<String> arrayAdapter;
        arrayAdapter = new ArrayAdapter<String>(context, R.layout.simple_row_items,
                customer_names);

        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewHolder.tv_org_name.setText(arrayAdapter.getItem(position));
                organization_id = customerTypeList.get(position).getOrg_id();
                // a new organization invalidates the chosen route and account type
                viewHolder.tv_routeName.setText("");
                viewHolder.tv_account_type.setText("");
                select_route_id = 0;
                select_cust_type_id = 0;
                builder.dismiss();
            }
        });
    }

    /**
     * Picking a route also clears the account-type text and select_cust_type_id, so the type must
     * be chosen again after each route choice.
     */
    private void setRoteListData(List<RoutesModel> customerTypeList, ListView listView, final android.app.AlertDialog builder, ViewHolder viewHolder) {

        List<String> customer_names = new ArrayList<>();
        for (int i = 0; i < customerTypeList.size(); i++) {
            customer_names.add(customerTypeList.get(i).getRoute_name());
        }
        final ArrayAdapter<String> arrayAdapter;
        arrayAdapter = new ArrayAdapter<String>(context, R.layout.simple_row_items,
                customer_names);

        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewHolder.tv_routeName.setText(arrayAdapter.getItem(position));
                select_route_id = customerTypeList.get(position).getRoute_id();
                viewHolder.tv_account_type.setText("");
                select_cust_type_id = 0;
                builder.dismiss();
            }
        });
    }

    /**
     * Uploads one file for the row at getPosition. For a signature row the file is the row's
     * stored Uri. For other rows, paths are resolved for each of the row's Uris, but arrayList is
     * rebuilt on each pass, so it keeps only the last file. fileList then takes that last element,
     * so each call sends the newest image.
     */
    private void uploadImage(Uri image) {

        List<String> realPathList = new ArrayList<>();
        ModelAccountCreateForm.Setting models = list.get(getPosition);

        if (models.custom_field_details.component_type.equals("signature")) {
            if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.N && android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1 && android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
                if (image != null) {
                    String realPath;
                    arrayList = new ArrayList<>();
                    realPath = FilePath.getPath(context, models.getUri());
                    File file = new File(realPath);
                    arrayList.add(file);
                }
            } else {
                if (image != null) {
                    String realPath;
                    arrayList = new ArrayList<>();
                    realPath = FilePath.getPath(context, models.getUri());
                    File file = new File(realPath);
                    arrayList.add(file);
                }
            }


        } else {

            for (int i = 0; i < list.get(getPosition).getArrayList().size(); i++) {
                if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.N && android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1 && android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
                    if (list.get(getPosition).getArrayList() != null) {
                        realPathList.add(FilePath.getPath(context, list.get(getPosition).getArrayList().get(i)));
                    }

                } else {
                    if (list.get(getPosition).getArrayList() != null) {
                        realPathList.add(FilePath.getPath(context, list.get(getPosition).getArrayList().get(i)));
                    }
                }
            }
            for (int i = 0; i < realPathList.size(); i++) {
                File file = new File(realPathList.get(i));
                arrayList = new ArrayList<>();
                arrayList.add(file);
            }
        }

        List<File> fileList = new ArrayList<>();
        fileList.add(arrayList.get(arrayList.size() - 1));

        // The progress dialog stays up until onResponse or onError dismisses it.
        Utils.showProgressDialog(context, "");
        String user_Id = mPRefs.getString("USER_ID", "");
        String token_login = mPRefs.getString("TOKEN", "");
        String tokenLogin = "Bearer " + token_login;
        final String compId = mPRefs.getString("COMPANY_ID", "");
        String org_id = String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0));
        // Multipart POST to the custom-form image endpoint. It sends the company, user, form
        // setting and component ids, the file under files[], and a Bearer token taken from the
        // TOKEN preference.
        AndroidNetworking.upload(WebAccess.BASE_URL + "api/customform/images/save")
                .addMultipartParameter("comp_id", compId)
                .addMultipartParameter("logged_in_userid", user_Id)
                .addMultipartParameter("custom_form_id", String.valueOf(models.custom_form_setting_id))
                .addMultipartParameter("form_component_id", String.valueOf(models.form_component_id))
                .addMultipartFileList("files[]", fileList)
                .addHeaders("Authorization", tokenLogin)
                .setContentType("multipart/form-data")
                .setPriority(Priority.HIGH)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onResponse(JSONObject response) {

                Log.i("onResponse: ", response.toString());
                Utils.dismissProgressDialog();

                // For a signature, the returned "images" string replaces the "signature" marker as
                // the row's value, so the server's reference is what gets submitted.
                if (models.custom_field_details.component_type.equals("signature")) {
                    try {

                        models.setTextEnter(response.getString("images"));
                        Toast.makeText(context, "Upload File Successfully.", Toast.LENGTH_SHORT).show();
                        finalHashMapnumber.put(String.valueOf(models.form_component_id), models);
                        arrayList.clear();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    try {

                        // References are collected per row: when the upload comes from a different
                        // position than the last successful one, value starts fresh and the row's
                        // valuess is cleared. A reference already present is not added again, and
                        // only new ones trigger the success toast.
                        if (newPositon != getPosition) {
                            value = new ArrayList<>();
                            list.get(getPosition).custom_field_details.valuess.clear();
                        }

                        String imagess = response.getString("images");

                        if (!value.contains(imagess)) {
                            value.add(imagess);
                            Toast.makeText(context, "Upload File Successfully.", Toast.LENGTH_SHORT).show();
                        }


                        // The value list object becomes the row's valuess, which the submit
                        // handler joins into the image field's value.
                        list.get(getPosition).custom_field_details.setValuess(value);
                        finalHashMapnumber.put(String.valueOf(models.form_component_id), models);
                        formcomponentId = list.get(getPosition).form_component_id;
                        newPositon = getPosition;
                        Log.d("sizee", String.valueOf(models.custom_field_details.valuess.size()));
                        arrayList.clear();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure the progress dialog is closed and the library's error detail is shown;
            // the row keeps its earlier text, so a tapped image row still carries its placeholder
            // marker.
            @Override
            public void onError(ANError anError) {
                Utils.dismissProgressDialog();
                Toast.makeText(context, "" + anError.getErrorDetail(), Toast.LENGTH_SHORT).show();
                Log.i("**** ", "\n ErrorDetail " + anError.getErrorDetail() + "\n ErrorResponse " + anError.getResponse());
            }
        });
    }

    /**
     * Saves the signature bitmap into MediaStore under a title built from a fixed prefix and the
     * clock modulo Integer.MAX_VALUE, then parses the Uri string that MediaStore returns.
     */
    private Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        int timeStamp = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "signature11" + timeStamp, null);
        return Uri.parse(path);
    }

}
