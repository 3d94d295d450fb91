/*
 * Shows the answers of one submitted form as read-only rows, one per form field, and picks each
 * row's layout from the field's component type. Every row inflates all field layouts. Binding
 * hides them all, then shows the one that matches the type and fills in its label, the stored
 * value and the mandatory marker. Input widgets are disabled, so values can be read but not
 * changed. Types with nested lists hand them on: checkbox values go to FormViewCheckBoxAdapter, a
 * dropdown value goes to FormSpinAdapter and a radio value goes to FormViewRadioButtonAdapter.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.GetFormDetailsModels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormViewAdapter extends RecyclerView.Adapter<FormViewAdapter.ViewHolder> {

    private Context context;
    /**
     * One entry per field, read directly at bind time, so the list must not be null.
     */
    private List<GetFormDetailsModels.FilledValuesBean.FormValuesBean> formValuesBeanList;


    public FormViewAdapter(List<GetFormDetailsModels.FilledValuesBean.FormValuesBean> formValuesBeanList, Context context) {
        this.formValuesBeanList = formValuesBeanList;
        this.context = context;

    }

    @NonNull
    @Override
    public FormViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params, with attachToRoot false because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.influted_placeholder_recyview, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FormViewAdapter.ViewHolder holder, int pos) {

        // The component type is dereferenced with no null check, so every entry needs one.
        GetFormDetailsModels.FilledValuesBean.FormValuesBean list = formValuesBeanList.get(pos);

        // Every layout is hidden first because holders are reused; otherwise a row once bound as a
        // date field would keep its date layout showing beside the new one.
        holder.formnumberlayout.setVisibility(View.GONE);
        holder.form_text_area_layout.setVisibility(View.GONE);
        holder.editextlayout.setVisibility(View.GONE);
        holder.checkviewlyout.setVisibility(View.GONE);
        holder.spinnerlayout.setVisibility(View.GONE);
        holder.formdatelayout.setVisibility(View.GONE);
        holder.fortimelayout.setVisibility(View.GONE);
        holder.radiolayout.setVisibility(View.GONE);

        // Matching ignores case, so "Number" and "NUMBER" both take this branch. A type that
        // matches no branch in either chain leaves every layout hidden.
        if (list.getComponent_type().equalsIgnoreCase("number")) {

            holder.formnumberlayout.setVisibility(View.VISIBLE);
            TextView txtheaderNumber = holder.formnumberlayout.findViewById(R.id.txtheaderNumber);
            holder.edtNumber = holder.formnumberlayout.findViewById(R.id.edtNumber);
            holder.edtNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            txtheaderNumber.setText(list.getComponent_label());
            holder.edtNumber.setText(list.getFilled_value());
            // A plain color replaces any state-based text color, so the disabled field still shows
            // its value in black.
            holder.edtNumber.setEnabled(false);
            holder.edtNumber.setTextColor(context.getResources().getColor(R.color.black));

            // A value of "1" shows the marker and any other value hides it. When is_mendatory is
            // null the marker keeps whatever visibility it had. Every branch below follows the
            // same rule.
            if (list.getIs_mendatory() != null) {

                if (list.getIs_mendatory().equals("1")) {
                    holder.txtNuVal.setVisibility(View.VISIBLE);

                } else {
                    holder.txtNuVal.setVisibility(View.GONE);

                }
            }

        } else if (list.getComponent_type().equalsIgnoreCase("textarea")) {
            holder.form_text_area_layout.setVisibility(View.VISIBLE);
            TextView txtHeaderTextArea = holder.form_text_area_layout.findViewById(R.id.txtHeaderTextArea);
            // The textarea and textbox layouts both contain R.id.edtText, so each lookup is scoped
            // to its own layout to get the right view.
            holder.edtTextArea = holder.form_text_area_layout.findViewById(R.id.edtText);
            txtHeaderTextArea.setText(list.getComponent_label());
            holder.edtTextArea.setEnabled(false);
            holder.edtTextArea.setText(list.getFilled_value());
            holder.edtTextArea.setTextColor(context.getResources().getColor(R.color.black));


            if (list.getIs_mendatory() != null) {

                if (list.getIs_mendatory().equals("1")) {
                    holder.txtAreaVal.setVisibility(View.VISIBLE);

                } else {
                    holder.txtAreaVal.setVisibility(View.GONE);

                }
            }
        }
        // Starts a separate if-chain instead of continuing the one above. Number and textarea
        // types match none of its branches, so one layout at most is shown per row.
        if (list.getComponent_type().equalsIgnoreCase("textbox")) {
            holder.editextlayout.setVisibility(View.VISIBLE);
            TextView txtHeaderTextArea = holder.editextlayout.findViewById(R.id.txtHeaderTextArea);
            txtHeaderTextArea.setText(list.getComponent_label());
            holder.editText = holder.editextlayout.findViewById(R.id.edtText);
            holder.editText.setText(list.getFilled_value());
            holder.editText.setEnabled(false);
            holder.editText.setTextColor(context.getResources().getColor(R.color.black));


            if (list.getIs_mendatory() != null) {

                if (list.getIs_mendatory().equals("1")) {
                    holder.txtEditTextAreaVal.setVisibility(View.VISIBLE);

                } else {
                    holder.txtEditTextAreaVal.setVisibility(View.GONE);

                }
            }
        } else if (list.getComponent_type().equalsIgnoreCase("checkbox")) {
            holder.checkviewlyout.setVisibility(View.VISIBLE);

            RecyclerView recyclerView = holder.checkviewlyout.findViewById(R.id.recyclerView);
            TextView txtFormHeader = holder.checkviewlyout.findViewById(R.id.txtFormHeader);

            txtFormHeader.setText(list.getComponent_label());

            // Two columns, so values fill row by row; five values take three rows.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            List<String> myList = new ArrayList<>();
            // Needs a non-null filled value. A comma-separated value becomes one item per part, so
            // "A,B,C" gives three items and "A, B" keeps the space in " B". split drops trailing
            // empty parts, so "A," gives just "A". A value with no comma becomes a single item.
            if (list.getFilled_value().contains(",")) {

                // Arrays.asList returns a fixed-size list, which is enough here because the nested
                // adapter only reads it.
                myList = Arrays.asList(list.getFilled_value().split(","));
            } else {
                myList.add(list.getFilled_value());
            }

            if (list.getIs_mendatory() != null) {

                if (list.getIs_mendatory().equals("1")) {
                    holder.txtCheckBoxVal.setVisibility(View.VISIBLE);

                } else {
                    holder.txtCheckBoxVal.setVisibility(View.GONE);

                }
            }

            recyclerView.setAdapter(new FormViewCheckBoxAdapter(myList, context));

        } else if (list.getComponent_type().equalsIgnoreCase("dropdown")) {

            holder.spinnerlayout.setVisibility(View.VISIBLE);
            Spinner sp_values = holder.spinnerlayout.findViewById(R.id.spValues);
            TextView txtPlaceHolder = holder.spinnerlayout.findViewById(R.id.txtPlaceHolder);


            txtPlaceHolder.setText(list.getComponent_label());

            // Holds only the stored choice, so the spinner shows the answer that was given, not
            // the original option list.
            List<String> dateList = new ArrayList<>();

            dateList.add(list.getFilled_value());

            sp_values.setAdapter(new FormSpinAdapter(context, dateList));

            if (list.getIs_mendatory() != null) {

                if (list.getIs_mendatory().equals("1")) {
                    holder.spinnerVal.setVisibility(View.VISIBLE);

                } else {
                    holder.spinnerVal.setVisibility(View.GONE);

                }
            }


        } else if (list.getComponent_type().equalsIgnoreCase("date")) {
            holder.formdatelayout.setVisibility(View.VISIBLE);
            TextView txtHeader = holder.formdatelayout.findViewById(R.id.txtHeader);

            holder.txtDate = holder.formdatelayout.findViewById(R.id.txtDate);
            // Disabled, so the date text cannot be tapped to pick a new value.
            holder.txtDate.setEnabled(false);
            txtHeader.setText(list.getComponent_label());

            holder.txtDate.setText(list.getFilled_value());

            if (list.getIs_mendatory() != null) {

                if (list.getIs_mendatory().equals("1")) {
                    holder.txtDateVal.setVisibility(View.VISIBLE);

                } else {
                    holder.txtDateVal.setVisibility(View.GONE);

                }
            }

        } else if (list.getComponent_type().equalsIgnoreCase("time")) {
            holder.fortimelayout.setVisibility(View.VISIBLE);
            TextView timeHeader = holder.fortimelayout.findViewById(R.id.timeHeader);
            holder.txtTime = holder.fortimelayout.findViewById(R.id.txtTime);
            // Disabled for the same reason as the date field: the stored time can be read but not
            // changed.
            holder.txtTime.setEnabled(false);
            timeHeader.setText(list.getComponent_label());
            holder.txtTime.setText(list.getFilled_value());
            if (list.getIs_mendatory() != null) {

                if (list.getIs_mendatory().equals("1")) {
                    holder.txtTimeVal.setVisibility(View.VISIBLE);

                } else {
                    holder.txtTimeVal.setVisibility(View.GONE);

                }
            }

        } else if (list.getComponent_type().equalsIgnoreCase("radio")) {
            holder.radiolayout.setVisibility(View.VISIBLE);

            RecyclerView recyclerRadio = holder.radiolayout.findViewById(R.id.recyclerRadio);

            recyclerRadio.setLayoutManager(new GridLayoutManager(context, 2));
            List<String> myList = new ArrayList<>();

            // Only the chosen value is passed on, as one item, and the nested adapter shows it
            // checked and disabled.
            myList.add(list.getFilled_value());

            recyclerRadio.setAdapter(new FormViewRadioButtonAdapter(myList));

            holder.radiogroup = holder.radiolayout.findViewById(R.id.radiogroup);
            holder.radiogroup.setOrientation(LinearLayout.HORIZONTAL);


            if (list.getIs_mendatory() != null) {

                if (list.getIs_mendatory().equals("1")) {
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

    /**
     * Holds every field layout and its mandatory marker, found once when the holder is created.
     * The input views for number, textarea, textbox, date and time are looked up again at bind
     * time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View editextlayout;
        View formdatelayout;

        TextView txtDate;
        TextView txtDateVal;

        View radiolayout;
        TextView radioVal;
        View fortimelayout;
        TextView txtTime;
        TextView txtTimeVal;
        View formnumberlayout;
        EditText edtNumber;
        TextView txtNuVal;
        View form_text_area_layout,checkviewlyout,spinnerlayout;
        RadioGroup radiogroup;

        EditText edtTextArea,editText;
        TextView txtAreaVal,spinnerVal,txtCheckBoxVal;
        TextView txtEditTextAreaVal;
        View imagelayout;
        RecyclerView recyclerImage;
        RelativeLayout rlImage;


        public ViewHolder(@NonNull View view) {
            super(view);

            // Inner views are looked up through each field's own layout because some ids, such as
            // edtText, appear in more than one layout.
            editextlayout = view.findViewById(R.id.editextlayoutTextBox);
            fortimelayout = view.findViewById(R.id.formtime);
            txtTime = fortimelayout.findViewById(R.id.txtTime);
            txtTimeVal= fortimelayout.findViewById(R.id.txtTimeVal);

            editText = editextlayout.findViewById(R.id.edtText);
            txtEditTextAreaVal = editextlayout.findViewById(R.id.txtEditTextAreaVal);

            form_text_area_layout = view.findViewById(R.id.form_text_area_layout);
            edtTextArea=form_text_area_layout.findViewById(R.id.edtText);
            txtAreaVal = form_text_area_layout.findViewById(R.id.txtAreaVal);

            formnumberlayout = view.findViewById(R.id.formnumberlayout);
            edtNumber = formnumberlayout.findViewById(R.id.edtNumber);
            txtNuVal = formnumberlayout.findViewById(R.id.txtNuVal);

            formdatelayout = view.findViewById(R.id.formdatelayout);
            txtDate = formdatelayout.findViewById(R.id.txtDate);
            txtDateVal = formdatelayout.findViewById(R.id.txtDateVal);

            checkviewlyout= view.findViewById(R.id.checkviewlyout);
            txtCheckBoxVal = checkviewlyout.findViewById(R.id.txtCheckBoxVal);

            spinnerlayout=view.findViewById(R.id.spinnerlayout);
            spinnerVal = spinnerlayout.findViewById(R.id.spinnerVal);

            imagelayout = view.findViewById(R.id.imagelayout);

            recyclerImage = imagelayout.findViewById(R.id.recyclerImage);
            rlImage = imagelayout.findViewById(R.id.rlImage);

            radiolayout = view.findViewById(R.id.radiolayout);

            radioVal = radiolayout.findViewById(R.id.radioVal);

            radiogroup = radiolayout.findViewById(R.id.radiogroup);


        }
    }

}
