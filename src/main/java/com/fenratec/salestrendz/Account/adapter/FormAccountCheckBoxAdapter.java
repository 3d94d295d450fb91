/*
 * Lists one checkbox per option value of a single custom form field and records the user's picks
 * in that field's Setting. checkBoxList gathers the checked values across binds and clicks. On
 * every change it is copied into the Setting, and the Setting is put into the caller's map under
 * id.
 */
package com.fenratec.salestrendz.Account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.ValesClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormAccountCheckBoxAdapter extends RecyclerView.Adapter<FormAccountCheckBoxAdapter.ViewHolder> {
    Context context;
    private List<ValesClass> list;
    private HashMap<String, ModelAccountCreateForm.Setting> finalHashMapnumber;
    private ModelAccountCreateForm.Setting model;
    private String id;
    /**
     * Values checked so far for this field, filled by the default during binding and by the
     * listener, and passed to setValuess on every change.
     */
    private List<String> checkBoxList = new ArrayList<>();


    public FormAccountCheckBoxAdapter(Context context, List<ValesClass> list, checkBoxListener onItemClick, String id, HashMap<String, ModelAccountCreateForm.Setting> finalHashMapnumber, ModelAccountCreateForm.Setting modelAccountCreateForm) {
        this.list = list;
        this.context = context;
        this.id = id;
        this.finalHashMapnumber = finalHashMapnumber;
        this.model = modelAccountCreateForm;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_checkbox_adapter_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull FormAccountCheckBoxAdapter.ViewHolder holder, int position) {
        ValesClass vc = list.get(position);

        // The listener is cleared first so the setChecked calls below do not fire the listener
        // left on this recycled holder and alter checkBoxList.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (vc.getValues().equals(model.custom_field_details.default_value)) {
            holder.checkBox.setChecked(true);
            model.setTextEnter(model.custom_field_details.default_value);
            // The contains check keeps the default from being added again each time its row is
            // rebound.
            if (!checkBoxList.contains(vc.getValues())) {
                checkBoxList.add(vc.getValues());
            }
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setText(vc.getValues());

        // Only a value of "1" disables the box; no branch sets it enabled again.
        if (model.custom_field_details.is_editable.equals("1")) {
            holder.checkBox.setEnabled(false);
        }

        if (model.isSelect) {
            String value = model.selectValue;
            String str = model.custom_field_details.values;
            if (value != null) {
                // The saved selection is compared, ignoring case, with the whole values string; a
                // match sets the view's selected state, not its checked state.
                if (value.equalsIgnoreCase(str)) {
                    holder.checkBox.setSelected(true);

                }
            }
        }

        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Example: checking A then B leaves textEnter as B and the list as [A, B]; unchecking
            // B then sets textEnter to an empty string and the list to [A].
            if (isChecked) {
                model.setTextEnter(holder.checkBox.getText().toString());
                checkBoxList.add(holder.checkBox.getText().toString());
            } else {
                model.setTextEnter("");
                checkBoxList.remove(holder.checkBox.getText().toString());
            }
            model.custom_field_details.setValuess(checkBoxList);
            finalHashMapnumber.put(String.valueOf(id), model);
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }


    public interface checkBoxListener {
        void oncheckBox(HashMap<String, String> hashMap, boolean b);
    }


}
