/*
 * Each holder resolves every section and its child views once, and binding then reuses that holder
 * for whatever field kind sits at the position. A bind hides the sections, shows the one for the
 * field, and fills its heading from component_label and its value from selectValue. Text-like
 * kinds put the value into disabled inputs. Checkbox and radio kinds build a nested two-column
 * grid list, and dropdown builds a one-entry spinner. Nothing here writes back to the settings.
 */
package com.fenratec.salestrendz.Account.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.adapter.FormSpinAdapter;
import com.fenratec.salestrendz.forms.adapter.FormViewCheckBoxAdapter;
import com.fenratec.salestrendz.forms.adapter.FormViewRadioButtonAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Read-only display of saved custom field values. Every row inflates one layout that holds a
 * section for each field kind. component_type, matched case-insensitively, decides which section
 * is made visible and filled. A type matching no branch leaves every section hidden.
 */
public class ViewAccountFormCustomeAdapter extends RecyclerView.Adapter<ViewAccountFormCustomeAdapter.ViewHolder> {
    private Context context;
    /**
     * Settings shown one per row, read in place on each bind.
     */
    private List<ModelAccountCreateForm.Setting> arrayList;

    public ViewAccountFormCustomeAdapter(List<ModelAccountCreateForm.Setting> arrayList, Context context) {

        // The list reference is kept as given, so later changes to it appear only after the caller
        // notifies this adapter.
        this.arrayList = arrayList;
        this.context = context;

    }

    @Override
    public ViewAccountFormCustomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses this one layout and no view type is set, so a recycled holder can move
        // between field kinds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.influted_placeholder_recyview, parent, false);
        return new ViewAccountFormCustomeAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ModelAccountCreateForm.Setting forms = arrayList.get(position);
        // All eight sections are hidden first because the holder may last have shown a different
        // kind; the image section is not touched here and keeps whatever visibility it already
        // has.
        holder.formnumberlayout.setVisibility(View.GONE);
        holder.form_text_area_layout.setVisibility(View.GONE);
        holder.editextlayout.setVisibility(View.GONE);
        holder.checkviewlyout.setVisibility(View.GONE);
        holder.spinnerlayout.setVisibility(View.GONE);
        holder.formdatelayout.setVisibility(View.GONE);
        holder.fortimelayout.setVisibility(View.GONE);
        holder.radiolayout.setVisibility(View.GONE);

        // custom_field_details and component_type must be non-null, since this call dereferences
        // both.
        if (forms.custom_field_details.component_type.equalsIgnoreCase("number")) {

            holder.formnumberlayout.setVisibility(View.VISIBLE);
            TextView txtVal = holder.formnumberlayout.findViewById(R.id.txtheaderNumber);
            // The number input is looked up again in its section, limited to digits and disabled;
            // setting a single black text color makes the disabled field draw in black rather than
            // in the disabled state's color.
            holder.edtNumber = holder.formnumberlayout.findViewById(R.id.edtNumber);
            holder.edtNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            txtVal.setText(forms.custom_field_details.component_label);
            holder.edtNumber.setText(forms.selectValue);
            holder.edtNumber.setEnabled(false);
            holder.edtNumber.setTextColor(context.getResources().getColor(R.color.black));

        } else if (forms.custom_field_details.component_type.equalsIgnoreCase("textarea")) {
            holder.form_text_area_layout.setVisibility(View.VISIBLE);
            TextView txtTextArea = holder.form_text_area_layout.findViewById(R.id.txtHeaderTextArea);
            // The textarea and textbox sections use the same child ids, but each lookup runs
            // inside its own section, so the two fields stay separate.
            holder.edtTextArea = holder.form_text_area_layout.findViewById(R.id.edtText);
            txtTextArea.setText(forms.custom_field_details.component_label);
            holder.edtTextArea.setEnabled(false);
            holder.edtTextArea.setText(forms.selectValue);
            holder.edtTextArea.setTextColor(context.getResources().getColor(R.color.black));
        } else if (forms.custom_field_details.component_type.equalsIgnoreCase("textbox")) {
            holder.editextlayout.setVisibility(View.VISIBLE);
            TextView txtTextBox = holder.editextlayout.findViewById(R.id.txtHeaderTextArea);
            txtTextBox.setText(forms.custom_field_details.component_label);
            holder.editText = holder.editextlayout.findViewById(R.id.edtText);
            holder.editText.setText(forms.selectValue);
            holder.editText.setEnabled(false);
            holder.editText.setTextColor(context.getResources().getColor(R.color.black));
        } else if (forms.custom_field_details.component_type.equalsIgnoreCase("checkbox")) {
            holder.checkviewlyout.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = holder.checkviewlyout.findViewById(R.id.recyclerView);
            TextView txtName = holder.checkviewlyout.findViewById(R.id.txtFormHeader);
            txtName.setText(forms.custom_field_details.component_label);
            // Two columns, so the checked values fill the grid in pairs, row by row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            List<String> valuess = new ArrayList<>();
            // Example: "Red,Blue" becomes [Red, Blue], "Red" becomes [Red], and null becomes a
            // one-entry list holding null; split does not trim, so "Red, Blue" yields " Blue".
            if (forms.selectValue != null && forms.selectValue.contains(",")) {
                valuess = Arrays.asList(forms.selectValue.split(","));
            } else {
                valuess.add(forms.selectValue);
            }
            // A new nested adapter is set on each bind, replacing whatever the grid showed for an
            // earlier row.
            FormViewCheckBoxAdapter adapter = new FormViewCheckBoxAdapter(valuess, context);
            recyclerView.setAdapter(adapter);
        } else if (forms.custom_field_details.component_type.equalsIgnoreCase("dropdown")) {
            holder.spinnerlayout.setVisibility(View.VISIBLE);
            Spinner spValues = holder.spinnerlayout.findViewById(R.id.spValues);
            TextView txtPlaceHolder = holder.spinnerlayout.findViewById(R.id.txtPlaceHolder);
            txtPlaceHolder.setText(forms.custom_field_details.component_label);
            // Only the saved value goes into the spinner, so it shows that one entry and offers no
            // other choice.
            List<String> listSpin = new ArrayList<>();
            listSpin.add(forms.selectValue);
            FormSpinAdapter formSpinAdapter = new FormSpinAdapter(context, listSpin);
            spValues.setAdapter(formSpinAdapter);
        } else if (forms.custom_field_details.component_type.equalsIgnoreCase("datepicker")) {
            holder.formdatelayout.setVisibility(View.VISIBLE);
            TextView date = holder.formdatelayout.findViewById(R.id.txtHeader);
            holder.txtDate = holder.formdatelayout.findViewById(R.id.txtDate);
            // Date and time values are shown in disabled TextViews, without the black text color
            // that the input sections set.
            holder.txtDate.setEnabled(false);
            date.setText(forms.custom_field_details.component_label);
            holder.txtDate.setText(forms.selectValue);
        } else if (forms.custom_field_details.component_type.equalsIgnoreCase("timepicker")) {
            holder.fortimelayout.setVisibility(View.VISIBLE);
            TextView timeHeader = holder.fortimelayout.findViewById(R.id.timeHeader);
            holder.txtTime = holder.fortimelayout.findViewById(R.id.txtTime);
            holder.txtTime.setEnabled(false);
            timeHeader.setText(forms.custom_field_details.component_label);
            holder.txtTime.setText(forms.selectValue);
        } else if (forms.custom_field_details.component_type.equalsIgnoreCase("radio")) {
            holder.radiolayout.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = holder.radiolayout.findViewById(R.id.recyclerRadio);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            // As with the dropdown, only the saved value is listed, as a single radio entry in a
            // two-column grid.
            List<String> radioValues = new ArrayList<>();
            radioValues.add(forms.selectValue);
            FormViewRadioButtonAdapter formRadioButtonAdapter = new FormViewRadioButtonAdapter(radioValues);
            recyclerView.setAdapter(formRadioButtonAdapter);
            // The radio group is looked up again and set horizontal on every bind.
            holder.radiogroup = holder.radiolayout.findViewById(R.id.radiogroup);
            holder.radiogroup.setOrientation(RadioGroup.HORIZONTAL);

        }
    }


    @Override
    public int getItemCount() {
        return arrayList.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Section roots, one per field kind, each a child of the shared row layout and shown or
         * hidden as a whole.
         */
        View editextlayout, form_text_area_layout, formnumberlayout, imagelayout, checkviewlyout, spinnerlayout, formdatelayout, fortimelayout, radiolayout;
        EditText editText, edtTextArea, edtNumber;
        TextView txtTime, txtDate, txtCheckBoxVal, txtTimeVal, txtDateVal, txtAreaVal, txtNuVal, txtEditTextAreaVal, spinnerVal, radioVal;
        RecyclerView recyclerImage;
        RadioGroup radiogroup;
        RelativeLayout rlImage;

        /**
         * Each child view is looked up inside its section root, so ids shared by sections, such as
         * edtText, resolve to that section's own view; a section id absent from the layout makes
         * the chained lookup throw.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            editextlayout = itemView.findViewById(R.id.editextlayoutTextBox);
            fortimelayout = itemView.findViewById(R.id.formtime);
            txtTime = fortimelayout.findViewById(R.id.txtTime);
            txtTimeVal = fortimelayout.findViewById(R.id.txtTimeVal);
            editText = editextlayout.findViewById(R.id.edtText);
            txtEditTextAreaVal = editextlayout.findViewById(R.id.txtEditTextAreaVal);
            form_text_area_layout = itemView.findViewById(R.id.form_text_area_layout);
            edtTextArea = form_text_area_layout.findViewById(R.id.edtText);
            txtAreaVal = form_text_area_layout.findViewById(R.id.txtAreaVal);
            formnumberlayout = itemView.findViewById(R.id.formnumberlayout);
            edtNumber = formnumberlayout.findViewById(R.id.edtNumber);
            txtNuVal = formnumberlayout.findViewById(R.id.txtNuVal);
            formdatelayout = itemView.findViewById(R.id.formdatelayout);
            txtDate = formdatelayout.findViewById(R.id.txtDate);
            txtDateVal = formdatelayout.findViewById(R.id.txtDateVal);
            checkviewlyout = itemView.findViewById(R.id.checkviewlyout);
            txtCheckBoxVal = checkviewlyout.findViewById(R.id.txtCheckBoxVal);
            spinnerlayout = itemView.findViewById(R.id.spinnerlayout);
            spinnerVal = spinnerlayout.findViewById(R.id.spinnerVal);
            imagelayout = itemView.findViewById(R.id.imagelayout);
            recyclerImage = imagelayout.findViewById(R.id.recyclerImage);
            rlImage = imagelayout.findViewById(R.id.rlImage);
            radiolayout = itemView.findViewById(R.id.radiolayout);
            radioVal = radiolayout.findViewById(R.id.radioVal);
            radiogroup = radiolayout.findViewById(R.id.radiogroup);
        }
    }
}
