/*
 * Renders one radio button per option of a custom form field, with each ValesClass item's selected
 * flag as the record of the choice. A click clears every flag, sets the clicked one, reports the
 * position to the onItemClick callback and rebinds all rows. Binding then copies the selected
 * label into model.TextEnter. It also stores the model in the shared map under
 * model.form_component_id.
 */
package com.fenratec.salestrendz.lead.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.ValesClass;

import java.util.HashMap;
import java.util.List;

public class LeadFormRadioButtonAdapter extends RecyclerView.Adapter<LeadFormRadioButtonAdapter.ViewHolder> {
    private List<ValesClass> list;
    private Context context;
    private onItemClick onItemClick;
    private int lastSelectedPosition = -1;
    private AdapterView.OnItemClickListener onItemClickListener;
    private String is_default;
    private String default_value,isEditable;
    ModelAccountCreateForm.customFieldDetails model;
    HashMap<String, ModelAccountCreateForm.customFieldDetails> finalHashMapnumber;

    public LeadFormRadioButtonAdapter(HashMap<String, ModelAccountCreateForm.customFieldDetails> finalHashMapnumber, ModelAccountCreateForm.customFieldDetails model, String is_default, String default_values,String isEditable, List<ValesClass> list, Context context, onItemClick onItemClick) {
        this.list = list;
        this.context = context;
        this.onItemClick = onItemClick;
        this.is_default = is_default;
        this.default_value = default_values;
        this.model = model;
        this.finalHashMapnumber = finalHashMapnumber;
        this.isEditable = isEditable;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.form_radio_button_adapter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view, this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.radio.setText(list.get(i).getValues());
        // Checked state comes from the item flag on every bind, so recycled views never keep a
        // stale check.
        viewHolder.radio.setChecked(list.get(i).isSelect());

        // TextEnter is written only for the flagged option; if none is flagged it keeps its
        // earlier value.
        if(list.get(i).isSelect()){
            model.TextEnter = list.get(i).getValues();
        }
        // The map entry is refreshed on every bind, whether or not any option is selected.
        finalHashMapnumber.put(String.valueOf(model.form_component_id), model);

        // Only "1" enables the button; other values leave the enabled state from the layout.
        if (isEditable.equals("1"))
            viewHolder.radio.setEnabled(true);



        // Display-only fields show every option checked, not just the selected one.
        if (model.getOnlyForDisplay()){
            viewHolder.radio.setChecked(true);
            viewHolder.radio.setFocusable(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton radio;
        LeadFormRadioButtonAdapter formRadioButtonAdapter;


        public ViewHolder(@NonNull View itemView, LeadFormRadioButtonAdapter formRadioButtonAdapter) {
            super(itemView);
            this.formRadioButtonAdapter = formRadioButtonAdapter;
            radio = itemView.findViewById(R.id.radio);
            // The click handler is set once per holder and reads getAdapterPosition at click time,
            // so it follows the row after recycling.
            radio.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // A click leaves the radio checked, so this also runs when an already-selected option
            // is tapped again, re-applying the same selection.
            if (radio.isChecked()) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(getAdapterPosition()).setSelect(radio.isChecked());
                // The callback runs after the flags are updated but before the rows are rebound.
                onItemClick.onClickPosition(getAdapterPosition());
                // A full rebind is needed so the previously checked row is unchecked and
                // onBindViewHolder copies the new label into TextEnter.
                notifyDataSetChanged();
            }
        }

        public void bindData(int position) {
            radio.setChecked(position == lastSelectedPosition);
        }
    }

    private void onItemHolderClick(LeadFormRadioButtonAdapter.ViewHolder itemHolder) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the option the user just chose.
     */
    public interface onItemClick {
        void onClickPosition(int position);

    }
}
