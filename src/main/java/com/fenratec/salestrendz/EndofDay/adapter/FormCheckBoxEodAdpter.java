/*
 * Shows each option of one checkbox-type end-of-day form field as a checkbox and writes the user's
 * picks into that field's model. Every row writes to the same model object and the same selection
 * list. As a result, the list holds all currently checked labels in the order they were checked,
 * and the model's entered text holds the label from the latest toggle. After every toggle the
 * model is stored in the caller's map under this field's id.
 */
package com.fenratec.salestrendz.EndofDay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.EndofDay.model.EndofDayModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.ValesClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormCheckBoxEodAdpter extends RecyclerView.Adapter<FormCheckBoxEodAdpter.ViewHolder> {

    List<ValesClass> list;
    private checkBoxListener checkBoxListener;

    /**
     * One model for the whole field, shared by every row; each toggle overwrites its entered text
     * and its value list.
     */
    EndofDayModel.EofFormBean.CustomFieldsBean model;

    private int selectedPosition = -1;

    HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Labels of the currently checked boxes, shared across rows; a label checked twice appears
     * twice, and unchecking removes one copy.
     */
    List<String> checkBoxList = new ArrayList<>();

    private String id;

    private ArrayList<ValesClass> valesClassArrayList = new ArrayList<>();

    /**
     * Map supplied by the caller and keyed by field id, so entries written here are visible to
     * whoever holds the map.
     */
    HashMap<String, EndofDayModel.EofFormBean.CustomFieldsBean> finalHashMapnumber;


    FormCheckBoxEodAdpter(List<ValesClass> list, checkBoxListener checkBoxListener, String id, HashMap<String, EndofDayModel.EofFormBean.CustomFieldsBean> finalHashMapnumber, EndofDayModel.EofFormBean.CustomFieldsBean model) {
        this.list = list;
        this.checkBoxListener = checkBoxListener;
        this.id = id;
        this.finalHashMapnumber = finalHashMapnumber;
        this.model = model;
    }

    @Override
    public FormCheckBoxEodAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_checkbox_adapter_layout, parent, false);
        return new FormCheckBoxEodAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FormCheckBoxEodAdpter.ViewHolder holder, int position) {

        ValesClass vc = list.get(position);

        holder.checkBox.setText(vc.getValues());

        // The listener is attached on every bind and replaces the one from an earlier bind of this
        // holder; it reads the label from the checkbox, so it always matches the shown text.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                model.setTextEnter(holder.checkBox.getText().toString());

                checkBoxList.add(holder.checkBox.getText().toString());
            } else {

                // Unchecking clears the entered text even when other boxes stay checked; the full
                // selection is still kept in checkBoxList.
                model.setTextEnter("");

                checkBoxList.remove(holder.checkBox.getText().toString());

            }

            model.setValues(checkBoxList);
            // Putting the same model under the same key replaces the entry, so the map keeps one
            // entry for this field.
            finalHashMapnumber.put(String.valueOf(id), model);


        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);

            checkBox = view.findViewById(R.id.checkbox);
        }
    }


    public interface checkBoxListener {
        void oncheckBox(HashMap<String, String> hashMap, boolean isChecked);
    }

}
