/*
 * Shows a form field's options as checkboxes and records in the field model which options are
 * ticked. Binding ticks the option that equals the model's default value. Each user toggle updates
 * the model's entered text and value list, then stores the model in the caller's map under the id
 * given to the constructor.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.FormDetailModel;
import com.fenratec.salestrendz.forms.formsmodel.ValesClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormCheckBoxAdapter extends RecyclerView.Adapter<FormCheckBoxAdapter.ViewHolder> {

    private List<ValesClass> list;
    /**
     * Labels currently ticked, in the order they were ticked; passed to model.setValues after each
     * toggle.
     */
    private List<String> checkBoxList = new ArrayList<>();
    private String id;
    private HashMap<String, FormDetailModel.FormComponentsBean> finalHashMapnumber;
    private FormDetailModel.FormComponentsBean model;
    Context context;

    public FormCheckBoxAdapter(Context context, List<ValesClass> list, checkBoxListener checkBoxListener, String id, HashMap<String, FormDetailModel.FormComponentsBean> finalHashMapnumber, FormDetailModel.FormComponentsBean model) {
        this.list = list;
        this.context = context;
        this.id = id;
        this.finalHashMapnumber = finalHashMapnumber;
        this.model = model;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.form_checkbox_adapter_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ValesClass item = list.get(position);
        // Detached before setChecked so that ticks set during binding, including on recycled rows,
        // do not run the previous row's listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Example: for options A, B, C with default B, binding ticks B and makes the list [B];
        // ticking C gives [B, C] with text "C"; unticking B then gives [C] with text "".
        if (item.getValues().equals(model.getDefault_value())) {
            holder.checkBox.setChecked(true);
            model.setTextEnter(model.getDefault_value());
            // Keeps the default from being added again each time its row is rebound.
            if (!checkBoxList.contains(item.getValues())) {
                checkBoxList.add(item.getValues());
            }
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setText(item.getValues());
        // An is_editable value of "1" disables the box; it must not be null.
        if (model.getIs_editable().equals("1")) {
            holder.checkBox.setEnabled(false);
        }
        holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                model.setTextEnter(holder.checkBox.getText().toString());
                checkBoxList.add(holder.checkBox.getText().toString());
            } else {
                model.setTextEnter("");
                checkBoxList.remove(holder.checkBox.getText().toString());
            }

            model.setValues(checkBoxList);
            // Only toggles write to the map, so a field the user never touches is not stored here,
            // even when it has a default.
            finalHashMapnumber.put(String.valueOf(id), model);
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);

        }
    }

    public interface checkBoxListener {
        void oncheckBox(HashMap<String, String> hashMap, boolean checked);
    }
}
