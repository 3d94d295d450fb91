/*
 * Renders one checkbox per option of a custom form field and keeps the field's chosen labels in a
 * set shared across all rows. Binding restores each row's checked state from that set and from the
 * field's default value. A user toggle updates the set and rebuilds model.valuess from its
 * non-empty entries. It also stores the model in the shared map under the id given to the
 * constructor.
 */
package com.fenratec.salestrendz.lead.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LeadFormCheckBoxAdapter extends RecyclerView.Adapter<LeadFormCheckBoxAdapter.ViewHolder> {

    private List<ValesClass> list;
    /**
     * Labels currently counted as checked, shared by all rows; as a HashSet its iteration order,
     * and so the order of valuess, does not follow option order.
     */
    private Set<String> checkBoxList = new HashSet<String>();
    Context context;
    private String id;
    private HashMap<String, ModelAccountCreateForm.customFieldDetails> finalHashMapnumber;
    private ModelAccountCreateForm.customFieldDetails model;

    public interface checkBoxListener {
        void oncheckBox(HashMap<String, String> show, boolean isSelect);
    }


    public LeadFormCheckBoxAdapter(Context context, List<ValesClass> list, checkBoxListener checkBoxListener, String id, HashMap<String, ModelAccountCreateForm.customFieldDetails> finalHashMapnumber, ModelAccountCreateForm.customFieldDetails model) {
        this.list = list;
        this.context = context;
        this.id = id;
        this.finalHashMapnumber = finalHashMapnumber;
        this.model = model;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.form_checkbox_adapter_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final ValesClass vc = list.get(i);

        viewHolder.checkBox.setText(vc.getValues());
        // The old listener is detached first, so the setChecked calls below do not run a recycled
        // row's handler and alter the model during binding.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // The default option is always rebound as checked and recorded in the set, even if the
        // user unchecked it earlier.
        if (vc.getValues().equals(model.default_value)) {
            viewHolder.checkBox.setChecked(true);
            model.TextEnter = model.default_value;
            checkBoxList.add(viewHolder.checkBox.getText().toString());
        } else {
            viewHolder.checkBox.setChecked(checkBoxList.contains(vc.getValues()));
        }

        // Only "1" enables the box; any other value leaves the enabled state from the layout or an
        // earlier bind.
        if(model.is_editable.equals("1")){
            viewHolder.checkBox.setEnabled(true);
        }

        //set selected value
        if(model.custom_field_details.isSelect){
            // setSelected sets the view's selected state, which is separate from its checked
            // state.
            if(model.custom_field_details.selectValue!=null && model.custom_field_details.selectValue.equalsIgnoreCase(model.custom_field_details.values)){

                viewHolder.checkBox.setSelected(true);
            }
        }


        // The field default is added on every bind; if it is null or empty it is skipped when
        // valuess is built.
        checkBoxList.add(model.custom_field_details.getDefault_value());

        viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                // TextEnter keeps only the most recently checked label, and unchecking any box
                // clears it to "" even if others stay checked.
                model.TextEnter = viewHolder.checkBox.getText().toString();
                if (!checkBoxList.contains(viewHolder.checkBox.getText().toString())) {
                    checkBoxList.add(viewHolder.checkBox.getText().toString());
                }
            }else{
                model.TextEnter = "";
                if (checkBoxList.contains(viewHolder.checkBox.getText().toString())) {
                    checkBoxList.remove(viewHolder.checkBox.getText().toString());
                }
            }
            // Example: a set of {"", "Red", "Blue"} gives valuess of Red and Blue, with the empty
            // default dropped.
            ArrayList<String> list1 = new ArrayList<String>();
            for (String string : checkBoxList) {
                if (!TextUtils.isEmpty(string)) {
                    list1.add(string);
                }
            }
            model.valuess = list1;
            finalHashMapnumber.put(String.valueOf(id), model);
        });

        // This runs after the listener is attached, so a box that was unchecked fires it and
        // writes the model into the map.
        if (model.getOnlyForDisplay()){
            viewHolder.checkBox.setChecked(true);
            viewHolder.checkBox.setFocusable(false);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
