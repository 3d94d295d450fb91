/*
 * Renders a dynamic lead form as a RecyclerView, one row per setting, with each row showing only
 * the input that matches its field's component_type (text, text area, number, checkbox, dropdown,
 * date, time or radio). Every input copies what the user enters into the field model's TextEnter
 * and stores that model in finalHashMapnumber, keyed by its form component id. When the submit
 * button is tapped, the host activity's validation and the mandatory checks run over that map, its
 * entries are turned into SubmitLeadModel form components, and the result is handed to the
 * onJsonListerner callback. Adapter-wide state links the rows and the submission: the map, the
 * radio and checkbox flags, the last bound holder and a list of image paths. A camera and gallery
 * flow fills that path list, capped at five, and shows it in a horizontal nested list, with
 * results routed in through onActivityResult.
 */
package com.fenratec.salestrendz.lead.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.forms.FormDetailActivity;
import com.fenratec.salestrendz.forms.adapter.FormSpinAdapter;
import com.fenratec.salestrendz.forms.formsmodel.ValesClass;
import com.fenratec.salestrendz.lead.activity.AddLeadActivity;
import com.fenratec.salestrendz.lead.model.SubmitLeadModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements AdapterView.OnItemClickListener so the adapter itself can be passed as the item click
 * listener of the radio option adapter built in onBindViewHolder.
 */
public class LeadFormPlaceHolderAdapter extends RecyclerView.Adapter<LeadFormPlaceHolderAdapter.ViewHolder> implements
        AdapterView.OnItemClickListener {

    /**
     * Form settings, one per row; getItemCount returns its size and onBindViewHolder reads each
     * row's custom_field_details from it.
     */
    public List<ModelAccountCreateForm.Setting> list;
    public Gson gson = new GsonBuilder().create();
    /**
     * The constructor casts the context to AddLeadActivity, so creating this adapter with any
     * other context throws ClassCastException.
     */
    AddLeadActivity activity;
    private MyAdapter myAdapter;
    private ViewHolder holdder;
    private Context context;
    /**
     * Holds every field that has been bound, keyed by String.valueOf(form_component_id). The
     * values are the same model objects the rows edit, so a later TextEnter change is visible here
     * even without another put. Two fields with the same id share one entry, and submission reads
     * only this map, not list.
     */
    private HashMap<String, ModelAccountCreateForm.customFieldDetails> finalHashMapnumber = new HashMap<>();
    private SharedPreferences mPRefs;
    private onJsonListerner onJsonListerner;
    private ViewHolder viewHolder;
    /**
     * File paths of picked or captured images; startDialog refuses new picks once it holds five
     * entries, and MyAdapter displays this same list object.
     */
    private List<String> listitems = new ArrayList<>();
    /**
     * Set by createImageFile just before the camera intent starts, then read by galleryAddPic once
     * the capture returns RESULT_OK.
     */
    private String mCurrentPhotoPath;
    /**
     * Request code for both the camera permission request and the capture intent; onActivityResult
     * matches on it.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    /**
     * Submit button shared by all rows; any edit to a field that is not display-only makes it
     * visible, and each bind replaces its click listener.
     */
    private Button button;
    private List<String> radioButtonList = new ArrayList<>();
    /**
     * Adapter-wide markers, not per row: checkBox becomes "isSelected" after any checkbox change
     * and radio becomes "isRadio" after any radio click, and neither is reset in this class;
     * getSelectedPosRadio holds the last clicked radio value.
     */
    private String checkBox = "", radio = "", getSelectedPosRadio = "";
    private String custom_form_id;
    private String cust_type_id, latitude, cust_sup_type, supplierId;
    private String longitude, custumerId;
    String userId;

    /**
     * Keeps the form settings, ids and coordinates for later binds and submission; the JSON log
     * dumps the whole settings list through Gson at construction time.
     */
    public LeadFormPlaceHolderAdapter(List<ModelAccountCreateForm.Setting> list, Context context, Button button, String custom_form_id,
                                      String cust_type_id, String latitude, String longitude, onJsonListerner onJsonListener,
                                      String userId) {
        this.list = list;
        this.activity = (AddLeadActivity) context;
        this.context = context;
        this.custom_form_id = custom_form_id;
        this.cust_type_id = cust_type_id;
        this.latitude = latitude;
        this.cust_sup_type = cust_sup_type;
        this.supplierId = supplierId;
        this.longitude = longitude;
        this.custumerId = custumerId;
        this.onJsonListerner = onJsonListener;
        this.userId = userId;
        Log.d("ArrayList### ", gson.toJsonTree(list).getAsJsonArray().toString());
        this.button = button;

    }

    public ViewHolder getHolder() {
        return holdder;
    }

    private void setHolder(ViewHolder holdder) {
        this.holdder = holdder;
    }

    /**
     * Called once per visible row. It hides every input of the row, then configures the one whose
     * component_type matches, attaching a listener or watcher that writes user input into the
     * model and the shared map. Last, it reassigns the submit button listener, so the listener set
     * by the most recently bound row is the one that runs. Any NullPointerException thrown during
     * binding is caught at the end, which leaves the rest of that bind undone.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            // May be null; then no input is shown for this row and only the submit listener is
            // set.
            ModelAccountCreateForm.customFieldDetails modelCustomField = list.get(position).custom_field_details;
            // Records the latest bound holder; updateImageList later puts the image list into this
            // row.
            viewHolder = holder;
            mPRefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A row (also a recycled one) shows only the input of its own field.
            for (View input : new View[]{holder.editextlayout, holder.form_text_area_layout, holder.formnumberlayout, holder.checkviewlyout,
                    holder.spinnerlayout, holder.formdatelayout, holder.fortimelayout, holder.radiolayout}) {
                input.setVisibility(View.GONE);
            }


            if (modelCustomField != null) {
                // Normalises a null type to "" so the equalsIgnoreCase calls below cannot fail on
                // it.
                modelCustomField.component_type = modelCustomField.component_type != null ? modelCustomField.component_type : "";
                if (modelCustomField.component_type != null && modelCustomField.component_type.equalsIgnoreCase("textbox") || modelCustomField.component_type.equalsIgnoreCase("Text Box")) {

                    holder.editextlayout.setVisibility(View.VISIBLE);
                    TextView headtext = holder.editextlayout.findViewById(R.id.txtHeaderTextArea);
                    holder.editText = (EditText) holder.editextlayout.findViewById(R.id.edtText);
                    // Detaches the watcher attached to this EditText on an earlier bind, before
                    // any setText below, so refilling a recycled row does not write into the model
                    // of the field it showed before.
                    Utils.removeTaggedTextWatcher(holder.editText, R.id.edtText);
                    holder.editText.setHint(modelCustomField.placeholder);
                    headtext.setText(modelCustomField.component_label);

                    // The mandatory marker is shown only when is_mendatory is "1"; a null value
                    // leaves the marker as a previous bind set it.
                    if (modelCustomField.is_mendatory != null) {
                        if (modelCustomField.is_mendatory.equals("1")) {
                            holder.txtEditTextAreaVal.setVisibility(View.VISIBLE);
                        } else {
                            holder.txtEditTextAreaVal.setVisibility(View.GONE);
                        }
                    }
                    // Only ever enables the box; when is_editable is not "1" the enabled state
                    // from the layout or an earlier bind stays.
                    if (modelCustomField.is_editable != null) {
                        if (modelCustomField.is_editable.equals("1")) {
                            holder.editText.setEnabled(true);
                        }
                    }

                    // A display-only field cannot take focus, so the user cannot type, and it
                    // shows the default value.
                    if (modelCustomField.getOnlyForDisplay()) {
                        holder.editText.setFocusable(false);
                        holder.editText.setText(modelCustomField.getDefault_value());
                    }

                    // This default fill runs before the watcher is attached, so it does not fire
                    // onTextChanged; TextEnter and the map entry are set by hand instead.
                    if (modelCustomField.is_default != null) {
                        if (modelCustomField.is_default.equals("1")) {
                            holder.editText.setText(modelCustomField.default_value);
                            modelCustomField.TextEnter = modelCustomField.default_value;

                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }
                    }

                    // Copies every change into TextEnter and the map, and reveals the submit
                    // button unless the field is display-only.
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            if (!modelCustomField.getOnlyForDisplay()) {
                                if (!modelCustomField.getOnlyForDisplay()) {
                                    button.setVisibility(View.VISIBLE);
                                }
                            }
                            modelCustomField.TextEnter = charSequence.toString();
                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    };
                    Utils.addTaggedTextWatcher(holder.editText, R.id.edtText, textWatcher);
                    // Runs after the watcher is attached, so restoring a selected value fires
                    // onTextChanged, which also stores it in TextEnter and reveals the submit
                    // button.
                    if (modelCustomField.isSelect) {
                        holder.editText.setText(modelCustomField.selectValue);
                    }


                    // Checks the view text after all fills above; an empty box stores "" so that
                    // this field is in the map for the mandatory check on submit even if the user
                    // never touched it.
                    if (TextUtils.isEmpty(holder.editText.getText())) {
                        modelCustomField.TextEnter = "";
                        finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                    }

                } else if (modelCustomField.component_type != null && modelCustomField.component_type.equalsIgnoreCase("textarea") || modelCustomField.component_type.equalsIgnoreCase("Text Area")) {
                    // Shares R.id.edtText and R.id.txtHeaderTextArea with the text box, but the
                    // lookups are scoped to this container, so they find this layout's own views.
                    holder.form_text_area_layout.setVisibility(View.VISIBLE);
                    TextView textView = holder.form_text_area_layout.findViewById(R.id.txtHeaderTextArea);
                    holder.edtTextArea = (EditText) holder.form_text_area_layout.findViewById(R.id.edtText);
                    Utils.removeTaggedTextWatcher(holder.edtTextArea, R.id.edtText);
                    textView.setText(modelCustomField.component_label);
                    holder.edtTextArea.setHint(modelCustomField.placeholder);
                    TextWatcher areaWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            if (!modelCustomField.getOnlyForDisplay()) {
                                button.setVisibility(View.VISIBLE);
                            }
                            modelCustomField.TextEnter = charSequence.toString();
                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    };
                    // Unlike the text box, this watcher is attached before the default, selected
                    // and display-only fills below, so each of those setText calls runs
                    // onTextChanged, storing the text and revealing the submit button for a field
                    // that is not display-only.
                    Utils.addTaggedTextWatcher(holder.edtTextArea, R.id.edtText, areaWatcher);


                    if (modelCustomField.is_editable != null) {
                        if (modelCustomField.is_editable.equals("1")) {

                            holder.edtTextArea.setEnabled(true);
                        }
                    }

                    if (modelCustomField.is_default != null) {
                        if (modelCustomField.is_default.equals("1")) {

                            holder.edtTextArea.setText(modelCustomField.default_value);

                            modelCustomField.TextEnter = modelCustomField.default_value;

                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }
                    }
                    if (modelCustomField.isSelect) {
                        holder.edtTextArea.setText(modelCustomField.selectValue);
                    }

                    // Runs after the default and selected fills, so for a display-only field the
                    // default value is what remains in the box.
                    if (modelCustomField.getOnlyForDisplay()) {

                        holder.edtTextArea.setFocusable(false);
                        holder.edtTextArea.setText(modelCustomField.getDefault_value());
                    }

                    // As for the text box, an empty area still gets a "" entry in the map for the
                    // mandatory check.
                    if (TextUtils.isEmpty(holder.edtTextArea.getText())) {
                        modelCustomField.TextEnter = "";
                        finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                    }

                    if (modelCustomField.is_mendatory != null) {
                        if (modelCustomField.is_mendatory.equals("1")) {
                            holder.txtAreaVal.setVisibility(View.VISIBLE);
                        } else {
                            holder.txtAreaVal.setVisibility(View.GONE);
                        }
                    }
                }


                // A separate if rather than an else-if of the text chain above; its else-if
                // branches cover the remaining types, and a type that matches none of them shows
                // no input.
                if (modelCustomField.component_type != null && modelCustomField.component_type.equalsIgnoreCase("number")) {
                    holder.formnumberlayout.setVisibility(View.VISIBLE);
                    TextView textView = holder.formnumberlayout.findViewById(R.id.txtheaderNumber);
                    holder.edtNumber = holder.formnumberlayout.findViewById(R.id.edtNumber);
                    Utils.removeTaggedTextWatcher(holder.edtNumber, R.id.edtNumber);
                    // Restricts the keyboard to digits, so TextEnter holds only what a numeric
                    // keyboard can enter.
                    holder.edtNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                    textView.setText(modelCustomField.component_label);
                    holder.edtNumber.setHint(modelCustomField.placeholder);

                    TextWatcher numberWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            // TextEnter is written before the button is shown; the order makes no
                            // difference here since both happen in the same call.
                            modelCustomField.TextEnter = charSequence.toString();
                            if (!modelCustomField.getOnlyForDisplay()) {
                                button.setVisibility(View.VISIBLE);
                            }
                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    };
                    Utils.addTaggedTextWatcher(holder.edtNumber, R.id.edtNumber, numberWatcher);

                    if (modelCustomField.is_editable != null) {
                        if (modelCustomField.is_editable.equals("1")) {
                            holder.edtNumber.setEnabled(true);
                        }
                    }

                    if (modelCustomField.is_mendatory != null) {
                        if (modelCustomField.is_mendatory.equals("1")) {
                            holder.txtNuVal.setVisibility(View.VISIBLE);
                        } else {
                            holder.txtNuVal.setVisibility(View.GONE);
                        }
                    }

                    // The watcher is already attached, so this fill and the default fill below run
                    // onTextChanged; if both apply, the default value, set last, is what the box
                    // keeps unless a selected value follows.
                    if (modelCustomField.getOnlyForDisplay()) {
                        holder.edtNumber.setFocusable(false);
                        holder.edtNumber.setText(modelCustomField.getDefault_value());
                    }

                    if (modelCustomField.is_default != null) {
                        if (modelCustomField.is_default.equals("1")) {
                            holder.edtNumber.setText(modelCustomField.default_value);
                            modelCustomField.TextEnter = modelCustomField.default_value;
                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }
                    }

                    if (modelCustomField.isSelect) {
                        holder.edtNumber.setText(modelCustomField.selectValue);
                    }

                    // An empty number box still gets a "" entry so the mandatory check on submit
                    // sees it.
                    if (TextUtils.isEmpty(holder.edtNumber.getText())) {
                        modelCustomField.TextEnter = "";
                        finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                    }

                } else if (modelCustomField.component_type != null && modelCustomField.component_type.equalsIgnoreCase("checkbox")) {
                    // Each option becomes a ValesClass item in a nested grid; the checkbox adapter
                    // receives the shared map and this field's model together with its id.
                    holder.checkviewlyout.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = holder.checkviewlyout.findViewById(R.id.recyclerView);
                    TextView textView = holder.checkviewlyout.findViewById(R.id.txtFormHeader);
                    textView.setText(modelCustomField.component_label);
                    List<ValesClass> list = new ArrayList<>();
                    // A display-only field lists its options in one column, an editable one in
                    // two.
                    if (modelCustomField.getOnlyForDisplay()) {
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                    } else {
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

                    }

                    if (modelCustomField.is_mendatory != null) {
                        if (modelCustomField.is_mendatory.equals("1")) {
                            holder.txtCheckBoxVal.setVisibility(View.VISIBLE);
                        } else {
                            holder.txtCheckBoxVal.setVisibility(View.GONE);
                        }
                    }

                    // Reads valuess directly, so a field of this type needs a non-null option list
                    // or binding stops with the caught NullPointerException.
                    for (int i = 0; i < modelCustomField.valuess.size(); i++) {
                        ValesClass vc = new ValesClass();
                        vc.setValues(modelCustomField.valuess.get(i));
                        list.add(vc);
                    }

                    // The callback marks that some checkbox changed anywhere in the form and
                    // reveals the submit button for an editable field; it does not itself write
                    // TextEnter.
                    recyclerView.setAdapter(new LeadFormCheckBoxAdapter(context, list, (isChecked, isSelected) -> {
                        checkBox = "isSelected";
                        if (!modelCustomField.getOnlyForDisplay()) {
                            button.setVisibility(View.VISIBLE);
                        }

                    }, String.valueOf(modelCustomField.form_component_id), finalHashMapnumber, modelCustomField));

                    // checkBox is shared by all rows, so once any checkbox row has changed, later
                    // binds of every checkbox row skip this reset and keep TextEnter as it is.
                    if (TextUtils.isEmpty(checkBox)) {
                        modelCustomField.TextEnter = "";
                        finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                    }

                } else if (modelCustomField.component_type != null && modelCustomField.component_type.equalsIgnoreCase("dropdown")) {
                    // Options come from getValuess through FormSpinAdapter; the label shows
                    // component_label.
                    holder.spinnerlayout.setVisibility(View.VISIBLE);
                    Spinner spinner = (Spinner) holder.spinnerlayout.findViewById(R.id.spValues);
                    TextView spinText = (TextView) holder.spinnerlayout.findViewById(R.id.txtPlaceHolder);
                    spinText.setText(modelCustomField.component_label);
                    FormSpinAdapter formSpinAdapter = new FormSpinAdapter(context, modelCustomField.getValuess());
                    spinner.setAdapter(formSpinAdapter);

                    // Unlike the other branches, is_editable and is_default are not null-checked
                    // here; a null value throws and the catch at the end of the method skips the
                    // rest of this bind, including the submit listener.
                    if (modelCustomField.is_editable.equals("1")) {
                        spinner.setEnabled(true);
                    }
                    if (modelCustomField.getOnlyForDisplay()) {
                        spinner.setFocusable(false);
                    }

                    // Compares each item's toString() with selectValue exactly, case-sensitive,
                    // and selects the first match; with no match the spinner keeps its current
                    // selection.
                    if (modelCustomField.isSelect && modelCustomField.selectValue != null) {
                        for (int i = 0; i < spinner.getCount(); i++) {
                            String val = spinner.getItemAtPosition(i).toString();
                            if (val.equals(modelCustomField.selectValue)) {
                                spinner.setSelection(i);
                                break;
                            }
                        }
                    } else {
                        // Without a selected value, the same search is made for default_value, and
                        // only when is_default is "1".
                        if (modelCustomField.is_default.equals("1")) {
                            for (int i = 0; i < spinner.getCount(); i++) {
                                String val = spinner.getItemAtPosition(i).toString();
                                if (val.equals(modelCustomField.default_value)) {
                                    spinner.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }

                    // Registered after the selection above. Each selection the spinner reports,
                    // including its first one after layout, copies that item's text into
                    // TextEnter; choosing an option does not reveal the submit button.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            modelCustomField.TextEnter = spinner.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    if (modelCustomField.is_mendatory != null) {
                        if (modelCustomField.is_mendatory.equals("1")) {
                            holder.spinnerVal.setVisibility(View.VISIBLE);
                        } else {
                            holder.spinnerVal.setVisibility(View.GONE);
                        }
                    }

                    // A dropdown row always enters the map, whatever it shows, since the spinner
                    // always carries a selection when it has items.
                    finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);

                } else if (modelCustomField.component_type != null && modelCustomField.component_type.equalsIgnoreCase("date")) {
                    // The date text is disabled first and enabled only when is_editable is "1";
                    // picking happens through the click listener on the surrounding layout.
                    holder.formdatelayout.setVisibility(View.VISIBLE);
                    TextView textView = holder.formdatelayout.findViewById(R.id.txtHeader);
                    holder.txtDate = (TextView) holder.formdatelayout.findViewById(R.id.txtDate);
                    Utils.removeTaggedTextWatcher(holder.txtDate, R.id.txtDate);
                    holder.txtDate.setEnabled(false);
                    textView.setText(modelCustomField.component_label);

                    if (modelCustomField.is_mendatory != null) {
                        if (modelCustomField.is_mendatory.equals("1")) {
                            holder.txtDateVal.setVisibility(View.VISIBLE);
                        } else {
                            holder.txtDateVal.setVisibility(View.GONE);
                        }
                    }

                    if (modelCustomField.is_editable != null) {
                        if (modelCustomField.is_editable.equals("1")) {
                            holder.txtDate.setEnabled(true);
                        }
                    }

                    if (modelCustomField.getOnlyForDisplay()) {
                        holder.txtDate.setFocusable(false);
                    }


                    if (modelCustomField.is_default != null) {
                        if (modelCustomField.is_default.equals("1")) {
                            holder.txtDate.setText(modelCustomField.default_value);

                            modelCustomField.TextEnter = modelCustomField.default_value;

                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }
                    }
                    // A selected value takes priority; otherwise the default is applied again,
                    // matching the fill just above.
                    if (modelCustomField.isSelect && modelCustomField.selectValue != null) {
                        holder.txtDate.setText(modelCustomField.selectValue);
                        modelCustomField.TextEnter = modelCustomField.selectValue;
                        finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                    } else {
                        if (modelCustomField.is_default != null) {
                            if (modelCustomField.is_default.equals("1")) {
                                holder.txtDate.setText(modelCustomField.default_value);
                                modelCustomField.TextEnter = modelCustomField.default_value;
                                finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                            }
                        }
                    }
                    // A date with no stored text gets a "" entry so the mandatory check on submit
                    // sees it.
                    if (TextUtils.isEmpty(holder.txtDate.getText())) {
                        modelCustomField.TextEnter = "";
                        finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                    }

                    // Opens a DatePickerDialog preset to today's date, taken from Calendar when
                    // the layout is tapped.
                    holder.formdatelayout.setOnClickListener(v -> {

                        Calendar c = Calendar.getInstance();
                        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view1, year, monthOfYear, dayOfMonth) -> {
                            Calendar myCalendar = Calendar.getInstance();
                            // DatePickerDialog reports months from 0, so adding 1 gives the
                            // calendar month used in the text below.
                            monthOfYear = monthOfYear + 1;

                            if (!modelCustomField.getOnlyForDisplay()) {
                                button.setVisibility(View.VISIBLE);

                            }
                            myCalendar.set(year, monthOfYear, dayOfMonth);
                            // Stored as day/month/year with no zero padding; a picker month index
                            // of 2 and day 7 become "7/3/" followed by the year.
                            holder.txtDate.setText(dayOfMonth + "/" + monthOfYear + "/" + year);
                            modelCustomField.TextEnter = dayOfMonth + "/" + monthOfYear + "/" + year;

                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);

                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();
                    });

                    // The row's value as stored above, or the placeholder when it has none.
                    holder.txtDate.setText(TextUtils.isEmpty(modelCustomField.TextEnter) ? modelCustomField.placeholder : modelCustomField.TextEnter);

                    TextWatcher dateWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            modelCustomField.TextEnter = charSequence.toString();
                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    };
                    // Attached after the placeholder text is shown above, so the placeholder never
                    // reaches TextEnter; later changes to the date text, such as a pick, are
                    // copied into the model.
                    Utils.addTaggedTextWatcher(holder.txtDate, R.id.txtDate, dateWatcher);

                } else if (modelCustomField.component_type != null && modelCustomField.component_type.equalsIgnoreCase("time")) {

                    // Time rows follow the date pattern: defaults and selected values fill the
                    // text, and a tap opens a picker.
                    holder.fortimelayout.setVisibility(View.VISIBLE);
                    TextView textView = holder.fortimelayout.findViewById(R.id.timeHeader);
                    RelativeLayout rlTime = holder.fortimelayout.findViewById(R.id.rlTime);
                    // The picker's starting hour and minute are taken when the row is bound, not
                    // when it is tapped.
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);
                    holder.txtTime = (TextView) holder.fortimelayout.findViewById(R.id.txtTime);
                    Utils.removeTaggedTextWatcher(holder.txtTime, R.id.txtTime);
                    textView.setText(modelCustomField.component_label);


                    // is_mendatory is not null-checked here; a null value throws and the catch at
                    // the end of the method skips the rest of this bind.
                    if (modelCustomField.is_mendatory.equals("1")) {
                        holder.txtTimeVal.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtTimeVal.setVisibility(View.GONE);
                    }

                    if (modelCustomField.is_default != null) {
                        if (modelCustomField.is_default.equals("1")) {
                            holder.txtTime.setText(modelCustomField.default_value);

                            modelCustomField.TextEnter = modelCustomField.default_value;

                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }
                    }

                    // A selected value takes priority; otherwise the default fill is repeated.
                    if (modelCustomField.isSelect && modelCustomField.selectValue != null) {
                        holder.txtTime.setText(modelCustomField.selectValue);
                        modelCustomField.TextEnter = modelCustomField.selectValue;
                        finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                    } else {
                        if (modelCustomField.is_default != null) {
                            if (modelCustomField.is_default.equals("1")) {
                                holder.txtTime.setText(modelCustomField.default_value);
                                modelCustomField.TextEnter = modelCustomField.default_value;
                                finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                            }
                        }
                    }

                    if (modelCustomField.is_editable != null) {

                        if (modelCustomField.is_editable.equals("1")) {
                            holder.txtTime.setEnabled(true);
                        }
                    }

                    if (modelCustomField.getOnlyForDisplay()) {
                        holder.txtTime.setFocusable(false);

                    }

                    // A time with no stored text gets a "" entry so the mandatory check on submit
                    // sees it.
                    if (TextUtils.isEmpty(holder.txtTime.getText())) {
                        modelCustomField.TextEnter = "";
                        finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                    }


                    holder.txtTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            TimePickerDialog mTimePicker;
                            mTimePicker = new TimePickerDialog(context, (timePicker, selectedHour, selectedMinute) -> {

                                if (!modelCustomField.getOnlyForDisplay()) {
                                    button.setVisibility(View.VISIBLE);
                                }
                                holder.txtTime.setText(MessageFormat.format("{0}:{1}", selectedHour, selectedMinute));
                                modelCustomField.TextEnter = selectedHour + ":" + selectedMinute;
                                finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                            }, mHour, mMinute, false);
                            mTimePicker.show();
                        }
                    });

                    holder.txtTime.setOnClickListener(v -> {
                        TimePickerDialog mTimePicker;
                        mTimePicker = new TimePickerDialog(context, (timePicker, selectedHour, selectedMinute) -> {

                            if (!modelCustomField.getOnlyForDisplay()) {
                                button.setVisibility(View.VISIBLE);
                            }
                            holder.txtTime.setText(MessageFormat.format("{0}:{1}", selectedHour, selectedMinute));
                            modelCustomField.TextEnter = selectedHour + ":" + selectedMinute;
                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }, mHour, mMinute, false);
                        mTimePicker.show();

                    });
                    // Shows a 12-hour TimePickerDialog starting at the bind-time hour and minute;
                    // the picked time goes into the text, TextEnter and the map.
                    holder.txtTime.setOnClickListener(v -> {
                        TimePickerDialog mTimePicker;
                        mTimePicker = new TimePickerDialog(context, (timePicker, selectedHour, selectedMinute) -> {

                            // MessageFormat inserts the numbers without zero padding, so 9 hours
                            // and 5 minutes give "9:5", the same text TextEnter gets.
                            holder.txtTime.setText(MessageFormat.format("{0}:{1}", selectedHour, selectedMinute));
                            modelCustomField.TextEnter = selectedHour + ":" + selectedMinute;
                            if (!modelCustomField.getOnlyForDisplay()) {
                                button.setVisibility(View.VISIBLE);
                            }
                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }, mHour, mMinute, false);
                        mTimePicker.show();

                    });
                    // Set before the watcher is attached, so the placeholder text does not
                    // overwrite TextEnter, which keeps any default or selected value stored above.
                    holder.txtTime.setText(modelCustomField.placeholder);
                    TextWatcher timeWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            modelCustomField.TextEnter = charSequence.toString();
                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    };
                    Utils.addTaggedTextWatcher(holder.txtTime, R.id.txtTime, timeWatcher);

                } else if (modelCustomField.component_type != null && modelCustomField.component_type.equalsIgnoreCase("Radio Button")) {

                    // Radio options are shown as ValesClass items in a two-column grid, with
                    // selection state decided here before the adapter is built.
                    holder.radiolayout.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = holder.radiolayout.findViewById(R.id.recyclerRadio);
                    TextView textView = holder.radiolayout.findViewById(R.id.txtLabel);
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    // radioButtonList is shared by the adapter, so it holds the options of the
                    // radio row bound last.
                    radioButtonList.clear();
                    radioButtonList.addAll(modelCustomField.getValuess());
                    textView.setText(modelCustomField.component_label);
                    List<ValesClass> list = new ArrayList<>();
                    // Passed to the radio adapter as "1" or "0"; a null is_editable throws here.
                    String editable = modelCustomField.is_editable.equals("1") ? "1" : "0";

                    for (int i = 0; i < modelCustomField.valuess.size(); i++) {
                        ValesClass vc = new ValesClass();
                        vc.setValues(modelCustomField.valuess.get(i));
                        list.add(vc);
                    }


                    // Marks every option equal to default_value when is_default is "1".
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(modelCustomField.is_default)) {
                            if (modelCustomField.is_default.equals("1") && list.get(i).getValues().equals(modelCustomField.default_value)) {
                                list.get(i).setSelect(true);
                            }
                        }
                    }

                    // When a value was selected earlier, every option equal to it is marked;
                    // otherwise the default marking is repeated.
                    if (modelCustomField.selectValue != null) {

                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getValues().equals(modelCustomField.selectValue)) {
                                list.get(i).setSelect(true);
                            }
                        }
                    } else {

                        for (int i = 0; i < list.size(); i++) {
                            if (modelCustomField.is_default.equals("1") && list.get(i).getValues().equals(modelCustomField.default_value)) {
                                list.get(i).setSelect(true);
                            }
                        }

                    }

                    // The click callback stores the clicked option's text in TextEnter and the
                    // map, sets the shared radio flag and remembers the value in
                    // getSelectedPosRadio.
                    LeadFormRadioButtonAdapter adapter = new LeadFormRadioButtonAdapter(finalHashMapnumber, modelCustomField, modelCustomField.is_default, modelCustomField.default_value, editable, list, context, new LeadFormRadioButtonAdapter.onItemClick() {
                        @Override
                        public void onClickPosition(int position) {
                            if (!modelCustomField.getOnlyForDisplay()) {
                                button.setVisibility(View.VISIBLE);
                            }
                            modelCustomField.TextEnter = modelCustomField.valuess.get(position);
                            radio = "isRadio";
                            getSelectedPosRadio = modelCustomField.valuess.get(position);
                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);

                        }
                    });
                    // If default_value is literally "1" and no radio has been clicked yet, that
                    // value becomes TextEnter; otherwise the default is stored only when it equals
                    // the last clicked radio value, which may come from another radio row.
                    if (!TextUtils.isEmpty(modelCustomField.default_value)) {
                        if (modelCustomField.default_value.equals("1") && radio.equals("")) {
                            modelCustomField.TextEnter = modelCustomField.default_value;

                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        } else {
                            if (!TextUtils.isEmpty(modelCustomField.default_value) && modelCustomField.is_default.equals("1") &&
                                    getSelectedPosRadio.equals(modelCustomField.default_value)) {
                                modelCustomField.TextEnter = modelCustomField.default_value;
                                finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                            }
                        }

                    }

                    // radio changes only after a click in any radio row, so before the first click
                    // this resets TextEnter to "" even when a default was stored just above; after
                    // that, later binds keep the stored value.
                    if (TextUtils.isEmpty(radio)) {
                        modelCustomField.TextEnter = "";
                        finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                    }

                    if (modelCustomField.is_mendatory != null) {
                        if (modelCustomField.is_mendatory.equals("1")) {
                            holder.radioVal.setVisibility(View.VISIBLE);
                        } else {
                            holder.radioVal.setVisibility(View.GONE);
                        }
                    }

                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(this);
                    holder.radiogroup = holder.radiolayout.findViewById(R.id.radiogroup);
                    holder.radiogroup.setOrientation(LinearLayout.HORIZONTAL);
                    // The RadioGroup listener copies the checked button's text into TextEnter and
                    // the map.
                    holder.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                            RadioButton radioButton = radioGroup.findViewById(checkId);
                            modelCustomField.TextEnter = radioButton.getText().toString();
                            finalHashMapnumber.put(String.valueOf(modelCustomField.form_component_id), modelCustomField);
                        }
                    });

                }

            }
            // Replaced on every bind, so the listener from the row bound last is the one that
            // runs, and modelCustomField below refers to that row's field.
            button.setOnClickListener(v -> {

                // Nothing happens, and no progress dialog appears, unless the host activity's own
                // validation passes.
                if (((AddLeadActivity) context).validation()) {

                    Utils.showProgressDialog(context, "");
                    // componentList collects the components to submit; radio, drop and check1
                    // gather values by type during the loop below.
                    ArrayList<SubmitLeadModel.FormComponent> componentList = new ArrayList<>();

                    List<String> radio = new ArrayList<>();
                    List<String> drop = new ArrayList<>();
                    List<String> check1 = new ArrayList<>();

                    Gson gson = new GsonBuilder().create();
                    // Debug dumps of the map, its size and the settings list as JSON to standard
                    // output.
                    System.out.println("Json HashMap " + gson.toJsonTree(finalHashMapnumber).toString());
                    System.out.println("Json Hsize " + finalHashMapnumber.size());
                    System.out.println("Json list " + gson.toJsonTree(list).toString());

                    // valid only when at least one field is present and no mandatory field is empty
                    boolean isValdkData = false;
                    // HashMap iteration order is not the form order, so which mandatory field the
                    // loop stops on is not fixed. An entry whose TextEnter is empty and whose
                    // is_mendatory is "1" shows the toast and ends the loop with false; every
                    // other entry sets true. A null TextEnter or a null is_mendatory on an empty
                    // entry throws.
                    for (HashMap.Entry<String, ModelAccountCreateForm.customFieldDetails> m : finalHashMapnumber.entrySet()) {

                        if (m.getValue().TextEnter.equals("")) {
                            if (m.getValue().is_mendatory.equals("1")) {
                                Toast.makeText(context, "Please Enter Mandatory Field", Toast.LENGTH_SHORT).show();
                                isValdkData = false;
                                break;
                            }
                        }
                        isValdkData = true;
                    }

                    // Proceeds when the bound row's field has isNull set, even if the mandatory
                    // check failed, or when the check passed.
                    if (modelCustomField.isNull || isValdkData) {
                        if (finalHashMapnumber.size() > 0) {
                            Log.d("formfinals", String.valueOf(finalHashMapnumber.size()));
                            for (HashMap.Entry<String, ModelAccountCreateForm.customFieldDetails> m : finalHashMapnumber.entrySet()) {

                                // drop and radio grow through the pass, so each component of such
                                // a type sees the values of all matching entries met so far; only
                                // an exact lowercase "dropdown" or "radio" type matches.
                                if (m.getValue().component_type.equals("dropdown")) {
                                    drop.add(m.getValue().TextEnter);
                                }
                                if (m.getValue().component_type.equals("radio")) {
                                    radio.add(m.getValue().TextEnter);
                                }
                                if (m.getValue().component_type.equalsIgnoreCase("checkbox")) {
                                    check1.clear();
                                    check1.addAll(m.getValue().valuess);
                                }

                                // One component per map entry, with the form id, the entered text
                                // as its label and the type normalised below.
                                SubmitLeadModel.FormComponent formComponent = new SubmitLeadModel.FormComponent();
                                formComponent.setForm_component_id(m.getValue().form_component_id);
                                // custom_form_id must hold a decimal integer, or parseInt throws
                                // NumberFormatException.
                                formComponent.setCustom_form_id(Integer.parseInt(custom_form_id));
                                formComponent.setComponent_label(m.getValue().TextEnter);
                                // Lowercases the type and strips all whitespace, so "Radio Button"
                                // becomes "radiobutton" and "Text Box" becomes "textbox".
                                formComponent.setComponent_type(m.getValue().component_type == null || m.getValue().component_type.isEmpty() ? ""
                                        : m.getValue().component_type.toLowerCase().replaceAll("\\s+", ""));
                                // The placeholder field carries the original component type, not
                                // the field's placeholder text.
                                formComponent.setPlaceholder(m.getValue().component_type);
                                // A dropdown gets the shared drop list as its values; since it is
                                // not "radio", the next check also sets its value to TextEnter.
                                if (m.getValue().component_type.equals("dropdown")) {
                                    formComponent.setValues(drop);
                                } else {
                                    formComponent.setValue(m.getValue().TextEnter);
                                }
                                if (m.getValue().component_type.equals("radio")) {
                                    formComponent.setValues(radio);
                                } else {
                                    formComponent.setValue(m.getValue().TextEnter);
                                }
                                // check1 is refilled for each checkbox entry with that entry's
                                // option strings only. One "NA" is removed, because
                                // List.remove(Object) drops only the first match. The rest are
                                // sorted and printed without brackets, e.g. [b, NA, a] becomes "a,
                                // b".
                                if (m.getValue().component_type.equalsIgnoreCase("Checkbox")) {
                                    StringBuilder idData = new StringBuilder();
                                    for (String val : check1) {
                                        if (idData.length() > 0) {
                                            idData.append(",");
                                        }
                                        idData.append(val);
                                    }
                                    if (check1.contains("NA")) {
                                        check1.remove("NA");
                                    }
                                    Collections.sort(check1);
                                    formComponent.setValue(check1.toString().replace("[", "").replace("]", ""));
                                }

                                // Sets "NA" when the list matching this entry's type is empty, for
                                // dropdown, checkbox and radio types.
                                if (m.getValue().component_type.equals("dropdown") && drop.size() == 0) {
                                    formComponent.setValue("NA");
                                } else if (m.getValue().component_type.equalsIgnoreCase("checkbox") && check1.size() == 0) {
                                    formComponent.setValue("NA");
                                } else if (m.getValue().component_type.equals("radio") && radio.size() == 0) {
                                    formComponent.setValue("NA");
                                }
                                // Entries whose TextEnter is empty are given "NA" but left out of
                                // componentList, so blank optional fields are not submitted.
                                if (m.getValue().TextEnter.equals("")) {
                                    formComponent.setValue("NA");
                                } else {
                                    componentList.add(formComponent);
                                }
                                // For an "image" entry, every stored image path becomes a File in
                                // the values list; createNewFile makes an empty file only where
                                // none exists, and a failure just logs the stack trace and skips
                                // that path.
                                List imagePathFormSubmit = new ArrayList<>();
                                if (m.getValue().component_type.equals("image")) {
                                    for (int i = 0; i < listitems.size(); i++) {

                                        File file = new File(listitems.get(i));
                                        try {
                                            file.createNewFile();
                                            imagePathFormSubmit.add(file);
                                            Toast.makeText(context, "" + file.getName(), Toast.LENGTH_SHORT).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        formComponent.setValues(imagePathFormSubmit);
                                    }
                                }
                            }
                        }

                        // The built model goes to the callback; the progress dialog shown above is
                        // left open on this path, while only the failing path below dismisses it
                        // here.
                        SubmitLeadModel model = new SubmitLeadModel();
                        model.custom_fields = componentList;
                        onJsonListerner.jsononformsumbit(model);
                    } else {

                        // Reached when validation failed and the bound field has no isNull flag;
                        // the dialog shown before the checks is closed.
                        Utils.dismissProgressDialog();
                    }

                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates the row layout that holds every input kind; onBindViewHolder chooses which one
     * shows.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leadformadapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Offers a gallery or camera choice for images, limited to five in total across both sources.
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton("Gallery",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        // The picker is told how many more images are allowed, e.g. with 3 stored
                        // it gets a limit of 2; its result comes back with request code 2000 to
                        // the activity the context is cast to.
                        if (listitems.size() < 5) {
                            Intent intent = new Intent(context, AlbumSelectActivity.class);
                            //set limit on number of images that can be selected
                            intent.putExtra("limit", (5 - listitems.size()));
                            ((FormDetailActivity) context).startActivityForResult(intent, 2000);
                        } else {

                            Toast.makeText(context, "You can upload only 5 image", Toast.LENGTH_SHORT).show();
                        }


                    }
                });

        // With five images already stored, only a toast is shown; otherwise storage permission is
        // checked first through FormDetailActivity.
        myAlertDialog.setNegativeButton("Camera",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (listitems.size() < 5) {

                            FormDetailActivity.verifyStoragePermissions(((FormDetailActivity) context));

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                // On Android 6 and later, a missing camera permission only
                                // triggers the request, with REQUEST_IMAGE_CAPTURE as its code,
                                // and this tap launches nothing.
                                if (context.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                                    ((FormDetailActivity) context).requestPermissions(
                                            new String[]{android.Manifest.permission.CAMERA},
                                            REQUEST_IMAGE_CAPTURE
                                    );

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

    /**
     * Starts the camera only when an activity can handle the capture intent and the output file
     * could be created; either failure ends silently.
     */
    private void dispatchTakePictureIntent() {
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

                // The camera writes the full image to the file created above, whose path is held
                // in mCurrentPhotoPath for when the result returns.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                ((FormDetailActivity) context).startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);

            }
        }
    }


    /**
     * One row per form setting in list.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Contract for a form-level check returning whether submission may go ahead.
     */
    public interface staticLableValidationn {

        boolean validation();
    }

    /**
     * Receives the finished SubmitLeadModel built by the submit listener.
     */
    public interface onJsonListerner {
        void jsononformsumbit(SubmitLeadModel json);
    }

    /**
     * Holds every input container of a row and the views inside them, found once when the row is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View editextlayout, imagelayout, fortimelayout, checkviewlyout, radiolayout, formnumberlayout,
                formdatelayout, spinnerlayout, form_text_area_layout;
        RadioGroup radiogroup;
        EditText editText, edtTextArea;
        TextView txtTime, spinnerVal, txtTimeVal, txtEditTextAreaVal, txtCheckBoxVal, txtAreaVal, radioVal, txtNuVal, txtDateVal;
        RelativeLayout rlImage;
        RecyclerView recyclerImage;
        EditText edtNumber;
        TextView txtDate;


        public ViewHolder(View view) {
            super(view);

            // The text box and text area both use R.id.edtText, so each lookup is made inside its
            // own container to get the right view.
            editextlayout = view.findViewById(R.id.editextlayoutTextBox);
            fortimelayout = view.findViewById(R.id.formtime);
            txtTime = fortimelayout.findViewById(R.id.txtTime);
            txtTimeVal = fortimelayout.findViewById(R.id.txtTimeVal);
            editText = editextlayout.findViewById(R.id.edtText);
            txtEditTextAreaVal = editextlayout.findViewById(R.id.txtEditTextAreaVal);
            form_text_area_layout = view.findViewById(R.id.form_text_area_layout);
            edtTextArea = form_text_area_layout.findViewById(R.id.edtText);
            txtAreaVal = form_text_area_layout.findViewById(R.id.txtAreaVal);
            formnumberlayout = view.findViewById(R.id.formnumberlayout);
            edtNumber = formnumberlayout.findViewById(R.id.edtNumber);
            txtNuVal = formnumberlayout.findViewById(R.id.txtNuVal);
            formdatelayout = view.findViewById(R.id.formdatelayout);
            txtDate = formdatelayout.findViewById(R.id.txtDate);
            txtDateVal = formdatelayout.findViewById(R.id.txtDateVal);
            checkviewlyout = view.findViewById(R.id.checkviewlyout);
            txtCheckBoxVal = checkviewlyout.findViewById(R.id.txtCheckBoxVal);
            spinnerlayout = view.findViewById(R.id.spinnerlayout);
            spinnerVal = spinnerlayout.findViewById(R.id.spinnerVal);
            // The image container holds the nested horizontal list filled by updateImageList.
            imagelayout = view.findViewById(R.id.imagelayout);
            recyclerImage = imagelayout.findViewById(R.id.recyclerImage);
            rlImage = imagelayout.findViewById(R.id.rlImage);
            radiolayout = view.findViewById(R.id.radiolayout);
            radioVal = radiolayout.findViewById(R.id.radioVal);
            radiogroup = radiolayout.findViewById(R.id.radiogroup);
        }
    }

    /**
     * Row of the image list, showing one picture and a cancel icon.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImageView;
        ImageView imageViewCancel;

        MyViewHolder(View view) {
            super(view);
            coverImageView = view.findViewById(R.id.coverImageView);
            imageViewCancel = view.findViewById(R.id.imageViewCancel);
            imageViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getId() returns an int, so this calls List.remove(int) and removes by index;
                    // the index is the position stored as the icon's id in
                    // MyAdapter.onBindViewHolder.
                    listitems.remove(imageViewCancel.getId());
                    myAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Asks the media scanner to index the captured file, adds its path to the image list and
     * refreshes the displayed list.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);

        listitems.add(String.valueOf(mCurrentPhotoPath));
        Log.e("path", String.valueOf(mCurrentPhotoPath));
        updateImageList();
    }

    /**
     * createTempFile adds a unique number between the prefix and ".jpg", so repeated captures do
     * not overwrite each other; the file lives in the app's external pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "order_start_supply";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  // prefix
                ".jpg",         // suffix
                storageDir      // directory
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("imageFilePath", mCurrentPhotoPath);
        return image;
    }

    /**
     * Shows the image list in the most recently bound row as a horizontal strip; a new MyAdapter
     * is set only when there is at least one path.
     */
    private void updateImageList() {
        viewHolder.recyclerImage.setHasFixedSize(true);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(context);
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (listitems.size() > 0) {
            myAdapter = new MyAdapter(listitems);
            viewHolder.recyclerImage.setAdapter(myAdapter);
        }
        viewHolder.recyclerImage.setLayoutManager(horizontalLayoutManagaer);
    }

    /**
     * Handles the camera result (REQUEST_IMAGE_CAPTURE) and the gallery result (2000); any other
     * request code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                galleryAddPic();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(context, "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                // failed to capture image
                Toast.makeText(context, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2000) {
            // Each picked image's path is appended to the image list and also handed to a
            // background ImageCompression task; the list is refreshed once after the loop.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Image> imageList = data.getParcelableArrayListExtra("images");
                for (int i = 0, l = imageList.size(); i < l; i++) {
                    String path = imageList.get(i).path;
                    new ImageCompression().execute(path);
                    String s = imageList.get(i).path;
                    listitems.add(imageList.get(i).path);
                    Log.e("Imagepath", String.valueOf(imageList.get(i)));
                }
                updateImageList();

            }
        }
    }

    /**
     * Displays image paths; it keeps the list it was given, which updateImageList passes as
     * listitems itself, so removals there show after notifyDataSetChanged.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<String> list;

        MyAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int isViewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_items_image, parent, false);
            return new MyViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Stores the position in the cancel icon's id so the click handler knows which path to
            // remove.
            holder.imageViewCancel.setId(position);
            // Loads the picture through a content URI built by Utils from the file path, showing a
            // placeholder drawable until it loads.
            Picasso.with(context).load(Utils.getImageContentUri(context, list.get(position)))
                    .placeholder(R.drawable.img_fullsize).into(holder.coverImageView);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

    }

    /**
     * Compresses one image off the main thread through Utils.compressImage, using the context as a
     * FormDetailActivity.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // With no argument or a null path, the task returns null without compressing.
            if (strings.length == 0 || strings[0] == null)
                return null;

            return Utils.compressImage(strings[0], (FormDetailActivity) context);

        }

        @Override
        protected void onPostExecute(String imagePath) {

        }
    }

}
