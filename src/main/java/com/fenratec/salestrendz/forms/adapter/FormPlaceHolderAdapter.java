/*
 * Runs one fill-in pass of a custom form in a RecyclerView: each bound row shows only the input
 * for its component's type and writes the user's answer back into that component object, so
 * answers live in the list, not in the views. Text, dropdown and option adapters also record
 * answered components in a shared map keyed by component id. Checkbox components keep their first
 * option list aside, so a later change of their values can be read as ticks. The button given to
 * the constructor runs the mandatory check, then builds the submit body from preferences,
 * constructor arguments and each component's answer. Image picks go through the host activity,
 * which must pass its result to onActivityResult for the answer to be kept.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.FormDetailModel;
import com.fenratec.salestrendz.forms.formsmodel.Formsfinalmodel;
import com.fenratec.salestrendz.forms.formsmodel.ValesClass;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Fills one custom form: each component shows the sub-layout of its type (textbox, textarea,
 * number, date, time, dropdown, checkbox, radio, image) and keeps the entered answer in its
 * textEnter. Submit checks the mandatory components and hands the answers, as the submit body
 * (Formsfinalmodel), to the onJsonListerner.
 */
public class FormPlaceHolderAdapter extends RecyclerView.Adapter<FormPlaceHolderAdapter.ViewHolder> {

    /**
     * Request code that ties the picker started from an image row to the result accepted in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2000;
    protected List<? extends FormDetailModel.FormComponentsBean> list;
    /**
     * Must be an Activity when the form has image components, since the picker is started through
     * a cast.
     */
    protected Context context;
    /**
     * Default preferences, read at submit for the company, user, organisation and running-visit
     * values.
     */
    protected SharedPreferences mPRefs;
    /**
     * Answered components by form_component_id, as the option adapters record them.
     */
    protected HashMap<String, FormDetailModel.FormComponentsBean> finalHashMapnumber = new HashMap<>();
    /**
     * The option list each checkbox component came with; its values are replaced by the ticked
     * ones once a box is toggled.
     */
    private HashMap<Integer, List<String>> checkBoxOptions = new HashMap<>();
    /**
     * The image component whose picker was opened last; a result is written to it, so opening a
     * second picker before the first returns moves the target.
     */
    private FormDetailModel.FormComponentsBean imageComponent;
    private onJsonListerner onJsonListerner;
    /**
     * Used to fill the submit body; custom_form_id must be decimal digits since submit parses it
     * with Integer.parseInt, while cust_type_id falls back to 0 when it is not.
     */
    private String custom_form_id, cust_type_id, latitude, longitude, cust_sup_type, custumerId, supplierId, form_name;
    /**
     * Ids of the lead and the visited account, copied unchanged into the body.
     */
    private int Lead_id, account_id;

    /**
     * Full constructor for filling and submitting a form; the three-argument one wires the button
     * first, then the submit context is stored.
     */
    public FormPlaceHolderAdapter(List<FormDetailModel.FormComponentsBean> list, Context context, Button button, String custom_form_id,
                                  String cust_type_id, String latitude, String longitude, String cust_sup_type, String custumerId,
                                  onJsonListerner onJsonListerner, String supplierId, String form_name, int Lead_id, int account_id) {
        this(list, context, button);
        this.custom_form_id = custom_form_id;
        this.cust_type_id = cust_type_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cust_sup_type = cust_sup_type;
        this.custumerId = custumerId;
        this.onJsonListerner = onJsonListerner;
        this.supplierId = supplierId;
        this.form_name = form_name;
        this.Lead_id = Lead_id;
        this.account_id = account_id;
    }

    /**
     * Keeps the list by reference, so answers written into its components are what submit later
     * reads. The click handler submits only when every mandatory answer is present; a failed check
     * leaves the form as it is and shows a toast.
     */
    protected FormPlaceHolderAdapter(List<? extends FormDetailModel.FormComponentsBean> list, Context context, Button button) {
        this.list = list;
        this.context = context;
        this.mPRefs = PreferenceManager.getDefaultSharedPreferences(context);
        button.setOnClickListener(v -> {
            if (isFilled()) {
                submit();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout holds every input kind; onBindViewHolder picks which one to show.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.influted_placeholder_recyview, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A missing component type becomes "", so no branch matches and the row stays blank after
        // the hiding loop below.
        FormDetailModel.FormComponentsBean model = list.get(position);
        String type = model.getComponent_type() != null ? model.getComponent_type() : "";
        // Only the string "1" marks a field mandatory; anything else, null included, shows no
        // marker.
        boolean mandatory = "1".equals(model.getIs_mendatory());
        // The default goes in only while no answer is stored, so rebinding a row after the user
        // typed never resets it to the default.
        if ("1".equals(model.getIs_default()) && model.getTextEnter() == null) {
            model.setTextEnter(model.getDefault_value());
        }
        // A recycled row still shows the input of the field it held before: only this field's is shown.
        for (View input : new View[]{holder.editextlayout, holder.form_text_area_layout, holder.formnumberlayout, holder.formdatelayout,
                holder.fortimelayout, holder.spinnerlayout, holder.checkviewlyout, holder.radiolayout, holder.imagelayout}) {
            input.setVisibility(View.GONE);
        }

        if (type.equalsIgnoreCase("textbox") || type.equalsIgnoreCase("textarea") || type.equalsIgnoreCase("number")) {
            View layout;
            EditText editText;
            // number, textarea and textbox share one watcher path and differ only in layout, input
            // type and marker.
            if (type.equalsIgnoreCase("number")) {
                layout = holder.formnumberlayout;
                ((TextView) layout.findViewById(R.id.txtheaderNumber)).setText(model.getComponent_label());
                editText = holder.edtNumber;
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                holder.txtNuVal.setVisibility(mandatory ? View.VISIBLE : View.GONE);
            } else if (type.equalsIgnoreCase("textarea")) {
                layout = holder.form_text_area_layout;
                ((TextView) layout.findViewById(R.id.txtHeaderTextArea)).setText(model.getComponent_label());
                editText = holder.edtTextArea;
                holder.txtAreaVal.setVisibility(mandatory ? View.VISIBLE : View.GONE);
            } else {
                layout = holder.editextlayout;
                ((TextView) layout.findViewById(R.id.txtHeaderTextArea)).setText(model.getComponent_label());
                editText = holder.editText;
                holder.txtEditTextAreaVal.setVisibility(mandatory ? View.VISIBLE : View.GONE);
            }
            layout.setVisibility(View.VISIBLE);
            // A recycled row keeps its watcher, so the previous one is removed before binding.
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            editText.setHint(model.getPlaceholder());
            // The text is set before the new watcher is added, so filling the box at bind neither
            // rewrites the answer nor records it in finalHashMapnumber; only user edits do.
            editText.setText(model.getTextEnter());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each change stores the whole current text and puts the component under its
                    // id again, so the map holds one entry per component however often it is
                    // edited.
                    model.setTextEnter(editable.toString());
                    finalHashMapnumber.put(String.valueOf(model.getForm_component_id()), model);
                }
            };
            editText.addTextChangedListener(watcher);
            // The tag keeps the watcher so the next bind of this holder can remove it.
            editText.setTag(watcher);
        } else if (type.equalsIgnoreCase("date")) {
            holder.formdatelayout.setVisibility(View.VISIBLE);
            ((TextView) holder.formdatelayout.findViewById(R.id.txtHeader)).setText(model.getComponent_label());
            holder.txtDateVal.setVisibility(mandatory ? View.VISIBLE : View.GONE);
            holder.txtDate.setText(model.getTextEnter());
            holder.txtDate.setOnClickListener(v -> {
                // The picker opens at the current date, not at the stored answer.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(context, (view, year, month, day) -> {
                    // The picker's month is zero-based, hence +1: year 7, month 2, day 9 gives
                    // "0007-03-09". Locale.US keeps ASCII digits whatever the device language.
                    model.setTextEnter(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                    holder.txtDate.setText(model.getTextEnter());
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            });
        } else if (type.equalsIgnoreCase("time")) {
            holder.fortimelayout.setVisibility(View.VISIBLE);
            ((TextView) holder.fortimelayout.findViewById(R.id.timeHeader)).setText(model.getComponent_label());
            holder.txtTimeVal.setVisibility(mandatory ? View.VISIBLE : View.GONE);
            holder.txtTime.setText(model.getTextEnter());
            holder.txtTime.setOnClickListener(v -> {
                Calendar c = Calendar.getInstance();
                new TimePickerDialog(context, (view, hour, minute) -> {
                    // The dialog reports hours 0–23 even with the 24-hour view off, so 9:05 PM is
                    // stored as "21:05".
                    model.setTextEnter(String.format(Locale.US, "%02d:%02d", hour, minute));
                    holder.txtTime.setText(model.getTextEnter());
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
            });
        } else if (type.equalsIgnoreCase("dropdown")) {
            holder.spinnerlayout.setVisibility(View.VISIBLE);
            ((TextView) holder.spinnerlayout.findViewById(R.id.txtPlaceHolder)).setText(model.getComponent_label());
            holder.spinnerVal.setVisibility(mandatory ? View.VISIBLE : View.GONE);
            Spinner spinner = holder.spinnerlayout.findViewById(R.id.spValues);
            // A null option list gives the spinner no entries, since FormSpinAdapter counts it as
            // 0.
            spinner.setAdapter(new FormSpinAdapter(context, model.getValues()));
            // A stored answer is restored only while it is still one of the options; otherwise no
            // selection is set here and the spinner keeps its own position.
            if (model.getValues() != null && model.getTextEnter() != null && model.getValues().contains(model.getTextEnter())) {
                spinner.setSelection(model.getValues().indexOf(model.getTextEnter()));
            }
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The option text, not its position, is stored as the answer.
                    model.setTextEnter(spinner.getItemAtPosition(i).toString());
                    finalHashMapnumber.put(String.valueOf(model.getForm_component_id()), model);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else if (type.equalsIgnoreCase("checkbox")) {
            holder.checkviewlyout.setVisibility(View.VISIBLE);
            ((TextView) holder.checkviewlyout.findViewById(R.id.txtFormHeader)).setText(model.getComponent_label());
            holder.txtCheckBoxVal.setVisibility(mandatory ? View.VISIBLE : View.GONE);
            // The option list is recorded once, at first bind; later binds reuse it, so all
            // options stay on screen after the component's values have been replaced.
            if (!checkBoxOptions.containsKey(model.getForm_component_id())) {
                checkBoxOptions.put(model.getForm_component_id(), model.getValues() != null ? model.getValues() : new ArrayList<>());
            }
            RecyclerView recyclerView = holder.checkviewlyout.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // Passing null as the selection builds every option unticked on each bind, laid out in
            // two columns.
            recyclerView.setAdapter(checkBoxAdapter(model, valesOf(checkBoxOptions.get(model.getForm_component_id()), null)));
        } else if (type.equalsIgnoreCase("radio")) {
            holder.radiolayout.setVisibility(View.VISIBLE);
            holder.radioVal.setVisibility(mandatory ? View.VISIBLE : View.GONE);
            RecyclerView recyclerRadio = holder.radiolayout.findViewById(R.id.recyclerRadio);
            recyclerRadio.setLayoutManager(new GridLayoutManager(context, 2));
            // The stored answer pre-selects the matching option; the callback writes the picked
            // option's text back as the answer.
            recyclerRadio.setAdapter(radioAdapter(model, valesOf(model.getValues(), model.getTextEnter())));
        } else if (type.equalsIgnoreCase("image")) {
            holder.imagelayout.setVisibility(View.VISIBLE);
            holder.rlImage.setOnClickListener(v -> {
                // Remembered before the picker starts, so the result can be matched to this
                // component.
                imageComponent = model;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                ((Activity) context).startActivityForResult(intent, REQUEST_IMAGE);
            });
        }
    }

    /**
     * Wraps option strings for the option adapters, marking as selected only options equal to
     * selected; null values give an empty list and a null selected marks none.
     */
    private List<ValesClass> valesOf(List<String> values, String selected) {
        List<ValesClass> vales = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                ValesClass vc = new ValesClass();
                vc.setValues(value);
                vc.setSelect(value.equals(selected));
                vales.add(vc);
            }
        }
        return vales;
    }

    /**
     * Overridable hooks so a subclass can supply other option adapters; both pass the adapters
     * finalHashMapnumber and the component, through which answers are recorded.
     */
    protected RecyclerView.Adapter checkBoxAdapter(FormDetailModel.FormComponentsBean model, List<ValesClass> vales) {
        return new FormCheckBoxAdapter(context, vales, null, String.valueOf(model.getForm_component_id()), finalHashMapnumber, model);
    }

    protected RecyclerView.Adapter radioAdapter(FormDetailModel.FormComponentsBean model, List<ValesClass> vales) {
        // The editable flag falls back to "" when the component has none.
        return new FormRadioButtonAdapter(finalHashMapnumber, model, model.getIs_default(), model.getDefault_value(),
                model.getIs_editable() != null ? model.getIs_editable() : "", vales, context, pos -> model.setTextEnter(vales.get(pos).getValues()));
    }

    /**
     * The answer of a component: the ticked options of a checkbox joined with ",", otherwise the
     * entered text ("" when nothing was entered).
     */
    protected String answerOf(FormDetailModel.FormComponentsBean model) {
        // The test is identity (!=), not equals: while getValues() is still the very list recorded
        // at first bind, nothing counts as ticked and the text answer is used. Example: options
        // [A, B, C] are recorded and values later become a new list [A, C], giving the answer
        // "A,C".
        if ("checkbox".equalsIgnoreCase(model.getComponent_type()) && checkBoxOptions.containsKey(model.getForm_component_id())
                && model.getValues() != checkBoxOptions.get(model.getForm_component_id())) {
            return TextUtils.join(",", model.getValues());
        }
        // A null answer becomes "", so callers can trim it without a null check.
        return model.getTextEnter() != null ? model.getTextEnter() : "";
    }

    /**
     * Every mandatory component needs an answer; the first one missing is named in a toast.
     */
    private boolean isFilled() {
        // Components are checked in list order, so the toast names the first missing one as
        // displayed; whitespace-only answers count as missing.
        for (FormDetailModel.FormComponentsBean model : list) {
            if ("1".equals(model.getIs_mendatory()) && answerOf(model).trim().isEmpty()) {
                Toast.makeText(context, "Please fill " + model.getComponent_label(), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the submit body for the visited account and the running visit and hands it on.
     */
    protected void submit() {
        Formsfinalmodel formsfinalmodel = new Formsfinalmodel();
        // custom_form_id, COMPANY_ID and USER_ID must hold decimal digits within int range, or
        // Integer.parseInt throws NumberFormatException; the two preference ids are stored as
        // strings that default to "0".
        formsfinalmodel.setCustom_form_id(Integer.parseInt(custom_form_id));
        formsfinalmodel.setForm_name(form_name);
        formsfinalmodel.setComp_id(Integer.parseInt(mPRefs.getString("COMPANY_ID", "0")));
        formsfinalmodel.setLogged_in_userid(Integer.parseInt(mPRefs.getString("USER_ID", "0")));
        // The organisation id is read as an int preference, unlike the two string ids above.
        formsfinalmodel.setOrg_id(mPRefs.getInt("ORGANISATION_ID", 0));
        // isDigitsOnly is true for "", hence the separate empty check: "12" gives 12, while null,
        // "" or "a1" give 0; digits beyond int range still throw.
        formsfinalmodel.setAccount_type_id(cust_type_id != null && TextUtils.isDigitsOnly(cust_type_id) && !cust_type_id.isEmpty() ? Integer.parseInt(cust_type_id) : 0);
        // The same type id fills both type fields of the body.
        formsfinalmodel.setCust_sup_type_id(formsfinalmodel.getAccount_type_id());
        formsfinalmodel.setCust_sup_id(account_id);
        formsfinalmodel.setCust_sup_type(cust_sup_type);
        formsfinalmodel.setLead_id(Lead_id);
        formsfinalmodel.setLatitude(latitude);
        formsfinalmodel.setLongitude(longitude);
        // Visit values come from preferences set for the running visit and are "" when none was
        // stored.
        formsfinalmodel.setVisit_id(mPRefs.getString("Visit_in_id", ""));
        formsfinalmodel.setVisit_intime(mPRefs.getString("Visit_in_Time", ""));
        formsfinalmodel.setType(mPRefs.getString("Visit_in_Type", ""));
        List<Formsfinalmodel.FormComponent> components = new ArrayList<>();
        for (FormDetailModel.FormComponentsBean model : list) {
            Formsfinalmodel.FormComponent component = new Formsfinalmodel.FormComponent();
            // Every component is sent, answered or not; an unanswered one carries the value "".
            component.setForm_component_id(model.getForm_component_id());
            component.setCustom_form_id(formsfinalmodel.getCustom_form_id());
            component.setComponent_label(model.getComponent_label());
            component.setComponent_type(model.getComponent_type());
            component.setIs_mendatory(model.getIs_mendatory());
            component.setValue(answerOf(model));
            components.add(component);
        }
        formsfinalmodel.setForm_components(components);
        // The image files of a component are uploaded on their own, not in the JSON body.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Fields are skipped by name in every serialised class, so any field called
                // valuesa or partList is left out of the JSON.
                return f.getName().equals("valuesa") || f.getName().equals("partList");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        // toJsonTree gives a Gson object the listener can still change before sending it.
        JsonObject jsonObject = gson.toJsonTree(formsfinalmodel).getAsJsonObject();
        // The cast only changes the static type; the listener gets the same list, answers
        // included.
        onJsonListerner.jsononformsumbit(jsonObject, (List<FormDetailModel.FormComponentsBean>) list);
    }

    /**
     * An image picked for an image component is kept as its answer.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this request that carries a URI is taken, and only once an
        // image row has opened the picker; anything else is ignored without notice.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && imageComponent != null) {
            // The content URI text becomes the answer, so it passes the mandatory check and is
            // sent as the component's value.
            imageComponent.setTextEnter(data.getData().toString());
            Toast.makeText(context, "Image added", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback to the hosting screen; submit calls jsononformsumbit once per click that passes the
     * mandatory check.
     */
    public interface onJsonListerner {
        void jsononformsumbit(JsonObject jsonObject, List<FormDetailModel.FormComponentsBean> formComponentsBeanList);

        void jsononformsumbitno(JsonObject jsonObject, String isChkbox);

        void setButtonEnable(boolean isEnable);

        void subMitImage(List<FormDetailModel.FormComponentsBean> formComponent, String image_id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View editextlayout, imagelayout, fortimelayout, checkviewlyout, radiolayout, formnumberlayout,
                formdatelayout, spinnerlayout, form_text_area_layout;
        EditText editText, edtTextArea, edtNumber;
        TextView txtTime, spinnerVal, txtTimeVal, txtEditTextAreaVal, txtCheckBoxVal, txtAreaVal, radioVal, txtNuVal, txtDateVal, txtDate;
        View rlImage;

        /**
         * Each input is looked up inside its own sub-layout, so the textbox and textarea can both
         * hold a view with id edtText without one lookup returning the other's.
         */
        public ViewHolder(View view) {
            super(view);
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
            imagelayout = view.findViewById(R.id.imagelayout);
            rlImage = imagelayout.findViewById(R.id.rlImage);
            radiolayout = view.findViewById(R.id.radiolayout);
            radioVal = radiolayout.findViewById(R.id.radioVal);
        }
    }
}
