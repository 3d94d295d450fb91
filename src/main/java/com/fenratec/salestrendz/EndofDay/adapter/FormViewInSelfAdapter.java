/*
 * Renders an already filled form read-only, one row per saved field value, by showing the one
 * section of a shared row layout that matches the field's component type. Each bind first hides
 * the number, text area, text box, checkbox, dropdown, date, time and radio sections. It then
 * fills the matching section with the field label and saved value and disables editing. Types are
 * matched case-insensitively, and a type that matches no branch leaves those sections hidden.
 * Checkbox values are split on commas into a two-column nested list, while dropdown and radio show
 * only the single saved value.
 */
package com.fenratec.salestrendz.EndofDay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.EndofDay.model.EndofDaySelfModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.adapter.FormSpinAdapter;
import com.fenratec.salestrendz.forms.adapter.FormViewCheckBoxAdapter;
import com.fenratec.salestrendz.forms.adapter.FormViewRadioButtonAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormViewInSelfAdapter extends RecyclerView.Adapter<FormViewInSelfAdapter.ViewHolder> {

    private List<EndofDaySelfModel.FilledFormBean.FormValuesBean> formValuesBeanList;

    public FormViewInSelfAdapter(List<EndofDaySelfModel.FilledFormBean.FormValuesBean> formValuesBeanList, Context context) {
        this.formValuesBeanList = formValuesBeanList;
        this.context = context;
    }

    private Context context;

    @Override
    public FormViewInSelfAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.influted_placeholder_recyview, parent, false);
        return new FormViewInSelfAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(FormViewInSelfAdapter.ViewHolder holder, int position) {

        EndofDaySelfModel.FilledFormBean.FormValuesBean filledFormBean = formValuesBeanList.get(position);

        // Rows are recycled, so these sections are hidden first; without this, a row could keep a
        // section shown by an earlier bind of a different type.
        holder.formnumberlayout.setVisibility(View.GONE);
        holder.form_text_area_layout.setVisibility(View.GONE);
        holder.editextlayout.setVisibility(View.GONE);
        holder.checkviewlyout.setVisibility(View.GONE);
        holder.spinnerlayout.setVisibility(View.GONE);
        holder.formdatelayout.setVisibility(View.GONE);
        holder.fortimelayout.setVisibility(View.GONE);
        holder.radiolayout.setVisibility(View.GONE);

        // NUMBER

        if (filledFormBean.getComponent_type().equalsIgnoreCase("number")) {

            holder.formnumberlayout.setVisibility(View.VISIBLE);
            TextView txtHeader = holder.formnumberlayout.findViewById(R.id.txtheaderNumber);
            holder.edtNumber = holder.formnumberlayout.findViewById(R.id.edtNumber);

            holder.edtNumber.setInputType(InputType.TYPE_CLASS_NUMBER);

            txtHeader.setText(filledFormBean.getComponent_label());

            holder.edtNumber.setText(filledFormBean.getFilled_value());

            // Disabling makes the saved value display-only; the color is then set explicitly so
            // the text is drawn in black.
            holder.edtNumber.setEnabled(false);

            Resources resources = context.getResources();
            @ColorInt int color = resources.getColor(R.color.black);

            holder.edtNumber.setTextColor(color);


            // The mandatory marker shows only when is_mendatory equals the string "1"; a null flag
            // skips both branches and leaves the marker as the recycled row had it.
            if (filledFormBean.getIs_mendatory() != null) {
                if (filledFormBean.getIs_mendatory().equals("1")) {
                    holder.txtNuVal.setVisibility(View.VISIBLE);
                } else {
                    holder.txtNuVal.setVisibility(View.GONE);
                }
            }


        } else if (filledFormBean.getComponent_type().equalsIgnoreCase("textarea")) {

            holder.form_text_area_layout.setVisibility(View.VISIBLE);
            TextView txtHeaderTextArea = holder.form_text_area_layout.findViewById(R.id.txtHeaderTextArea);
            holder.edtTextArea = holder.form_text_area_layout.findViewById(R.id.edtText);

            txtHeaderTextArea.setText(filledFormBean.getComponent_label());
            holder.edtTextArea.setEnabled(false);

            holder.edtTextArea.setText(filledFormBean.getFilled_value());

            Resources resources = context.getResources();
            @ColorInt int color = resources.getColor(R.color.black);

            holder.edtTextArea.setTextColor(color);

            if (filledFormBean.getIs_mendatory() != null) {
                if (filledFormBean.getIs_mendatory().equals("1")) {
                    holder.txtAreaVal.setVisibility(View.VISIBLE);
                } else {
                    holder.txtAreaVal.setVisibility(View.GONE);
                }
            }


        }

        // TextBox
        if (filledFormBean.getComponent_type().equalsIgnoreCase("textbox")) {

            // A second if-chain starts here, but a number or textarea type cannot match any of its
            // branches, so each row still shows at most one section.
            holder.editextlayout.setVisibility(View.VISIBLE);
            TextView editTextHead = holder.editextlayout.findViewById(R.id.txtHeaderTextArea);
            editTextHead.setText(filledFormBean.getComponent_label());

            // The lookup searches inside editextlayout because edtText and txtHeaderTextArea also
            // exist in the text area section; searching from the whole row could return that
            // section's views instead.
            holder.editText = holder.editextlayout.findViewById(R.id.edtText);


            holder.editText.setText(filledFormBean.getFilled_value());
            holder.editText.setEnabled(false);

            Resources resources = context.getResources();
            @ColorInt int color = resources.getColor(R.color.black);

            holder.editText.setTextColor(color);

            if (filledFormBean.getIs_mendatory() != null) {
                if (filledFormBean.getIs_mendatory().equals("1")) {
                    holder.txtEditTextAreaVal.setVisibility(View.VISIBLE);
                } else {
                    holder.txtEditTextAreaVal.setVisibility(View.GONE);
                }
            }


        } else if (filledFormBean.getComponent_type().equalsIgnoreCase("checkbox")) {
            holder.checkviewlyout.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = holder.checkviewlyout.findViewById(R.id.recyclerView);
            TextView txtHeadCheck = holder.checkviewlyout.findViewById(R.id.txtFormHeader);
            txtHeadCheck.setText(filledFormBean.getComponent_label());
            // Two columns; the radio section below uses the same grid.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

            List<String> forvalesBeans = new ArrayList<>();

            // Expects a non-null saved value. Example: "Red,Blue" gives ["Red","Blue"], and "Red"
            // has no comma so it gives ["Red"]. "Red," gives ["Red"] because split drops trailing
            // empty strings, and a space after a comma stays part of the next value.
            if (filledFormBean.getFilled_value().contains(",")) {

                // Arrays.asList returns a fixed-size list backed by the split array, replacing the
                // empty ArrayList created above.
                forvalesBeans = Arrays.asList(filledFormBean.getFilled_value().split(","));
            } else {
                forvalesBeans.add(filledFormBean.getFilled_value());
            }


            if (filledFormBean.getIs_mendatory() != null) {
                if (filledFormBean.getIs_mendatory().equals("1")) {
                    holder.txtCheckBoxVal.setVisibility(View.VISIBLE);
                } else {
                    holder.txtCheckBoxVal.setVisibility(View.GONE);
                }
            }

            // A new nested adapter is built on every bind from the values just split.
            recyclerView.setAdapter(new FormViewCheckBoxAdapter(forvalesBeans, context));

        } else if (filledFormBean.getComponent_type().equalsIgnoreCase("dropdown")) {

            holder.spinnerlayout.setVisibility(View.VISIBLE);
            Spinner spinner = holder.spinnerlayout.findViewById(R.id.spValues);
            TextView txtPlace = holder.spinnerlayout.findViewById(R.id.txtPlaceHolder);
            txtPlace.setText(filledFormBean.getComponent_label());

            // Only the saved choice goes into the spinner, so it shows that one value and offers
            // no others.
            List<String> vlaesClasses = new ArrayList<>();
            vlaesClasses.add(filledFormBean.getFilled_value());
            spinner.setAdapter(new FormSpinAdapter(context, vlaesClasses));

            if (filledFormBean.getIs_mendatory() != null) {
                if (filledFormBean.getIs_mendatory().equals("1")) {
                    holder.spinnerVal.setVisibility(View.VISIBLE);
                } else {
                    holder.spinnerVal.setVisibility(View.GONE);
                }
            }


        } else if (filledFormBean.getComponent_type().equalsIgnoreCase("date")) {

            holder.formdatelayout.setVisibility(View.VISIBLE);
            TextView txtHead = holder.formdatelayout.findViewById(R.id.txtHeader);
            holder.txtDate = holder.formdatelayout.findViewById(R.id.txtDate);


            // Date and time are shown as saved text, and disabling keeps them from being changed;
            // unlike the edit fields, no text color is set here.
            holder.txtDate.setEnabled(false);
            txtHead.setText(filledFormBean.getComponent_label());

            holder.txtDate.setText(filledFormBean.getFilled_value());


            if (filledFormBean.getIs_mendatory() != null) {
                if (filledFormBean.getIs_mendatory().equals("1")) {
                    holder.txtDateVal.setVisibility(View.VISIBLE);
                } else {
                    holder.txtDateVal.setVisibility(View.GONE);
                }
            }


        } else if (filledFormBean.getComponent_type().equalsIgnoreCase("time")) {


            holder.fortimelayout.setVisibility(View.VISIBLE);
            TextView txtHeadTime = holder.fortimelayout.findViewById(R.id.timeHeader);
            holder.txtTime = holder.fortimelayout.findViewById(R.id.txtTime);

            holder.txtTime.setEnabled(false);
            txtHeadTime.setText(filledFormBean.getComponent_label());

            holder.txtTime.setText(filledFormBean.getFilled_value());


            if (filledFormBean.getIs_mendatory() != null) {
                if (filledFormBean.getIs_mendatory().equals("1")) {
                    holder.txtTimeVal.setVisibility(View.VISIBLE);
                } else {
                    holder.txtTimeVal.setVisibility(View.GONE);
                }
            }


        } else if (filledFormBean.getComponent_type().equalsIgnoreCase("radio")) {

            holder.radiolayout.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = holder.radiolayout.findViewById(R.id.recyclerRadio);

            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

            // Only the saved radio value is listed, so the nested list shows a single option.
            List<String> radValue = new ArrayList<>();
            radValue.add(filledFormBean.getFilled_value());

            recyclerView.setAdapter(new FormViewRadioButtonAdapter(radValue));


            // The radio group is fetched and laid out horizontally, while the saved value itself
            // is shown by the nested list above.
            holder.radiogroup = holder.radiolayout.findViewById(R.id.radiogroup);

            holder.radiogroup.setOrientation(RadioGroup.HORIZONTAL);


            if (filledFormBean.getIs_mendatory() != null) {
                if (filledFormBean.getIs_mendatory().equals("1")) {
                    holder.radioVal.setVisibility(View.VISIBLE);
                } else {
                    holder.radioVal.setVisibility(View.GONE);
                }
            }


        }

    }

    @Override
    public int getItemCount() {
        return formValuesBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Section containers toggled in onBindViewHolder, then the views inside them; edit fields
         * and date and time views are looked up again on each bind.
         */
        View editextlayout, fortimelayout, formnumberlayout, form_text_area_layout, formdatelayout, checkviewlyout, spinnerlayout, radiolayout, imagelayout;
        TextView txtTime, txtAreaVal, txtNuVal, txtDateVal, txtTimeVal, txtEditTextAreaVal, txtCheckBoxVal, spinnerVal, radioVal;
        EditText editText, edtTextArea, edtNumber;
        TextView txtDate;

        RecyclerView recyclerImage;

        RelativeLayout rlImage;

        RadioGroup radiogroup;


        /**
         * Looks up each section and its mandatory marker once per holder; child views are found
         * through their own section so that repeated ids resolve inside the right one.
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
            // edtText exists in both text sections, so looking it up from form_text_area_layout
            // and from editextlayout gives two separate EditTexts.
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
