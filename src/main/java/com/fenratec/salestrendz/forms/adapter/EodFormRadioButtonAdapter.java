/*
 * Shows one end-of-day form field's options as radio buttons and keeps at most one of them
 * selected. The selection lives in each ValesClass item. A click clears every item's flag, sets
 * the clicked one, reports its position through onItemClick and redraws the list. Each bind copies
 * the selected option's text into the field model and stores the model in the caller's map under
 * its form component id, so after every redraw the map reflects the current choice.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.EndofDay.model.EndofDayModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.ValesClass;

import java.util.HashMap;
import java.util.List;

public class EodFormRadioButtonAdapter extends RecyclerView.Adapter<EodFormRadioButtonAdapter.ViewHolder> {
    private List<ValesClass> list;
    private onItemClick onItemClick;
    /**
     * Caller-owned map from form component id to field model; the adapter writes into it on every
     * bind.
     */
    private HashMap<String, EndofDayModel.EofFormBean.CustomFieldsBean> finalHashMapnumber;
    EndofDayModel.EofFormBean.CustomFieldsBean model;
    /**
     * Compared with "1", which disables every radio; must not be null.
     */
    private String isEditable;
    private android.widget.AdapterView.OnItemClickListener onItemClickListener;

    public EodFormRadioButtonAdapter(HashMap<String, EndofDayModel.EofFormBean.CustomFieldsBean> finalHashMapnumber, EndofDayModel.EofFormBean.CustomFieldsBean model, String fieldname, String fieldtype, String isEditable, List<ValesClass> list, Context context, onItemClick onItemClick) {
        this.list = list;
        this.onItemClick = onItemClick;
        this.model = model;
        this.finalHashMapnumber = finalHashMapnumber;
        this.isEditable = isEditable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.form_radio_button_adapter, parent, false);
        return new ViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.radio.setText(list.get(position).getValues());
        holder.radio.setChecked(list.get(position).isSelect());
        if (list.get(position).isSelect())
            model.setTextEnter(list.get(position).getValues());
        // Runs for every bound row, selected or not, so the same model is stored again once per
        // bound option.
        finalHashMapnumber.put(String.valueOf(model.getForm_component_id()), model);
        if (isEditable.equals("1")) {
            holder.radio.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton radio;
        EodFormRadioButtonAdapter formRadioButtonAdapter;

        public ViewHolder(View itemView, EodFormRadioButtonAdapter formRadioButtonAdapter) {
            super(itemView);
            this.formRadioButtonAdapter = formRadioButtonAdapter;
            radio = itemView.findViewById(R.id.radio);
            radio.setOnClickListener(this);
        }

        /**
         * Checks the radio only when flag is -1.
         */
        public void bindData(int flag) {
            radio.setChecked(flag == -1);
        }

        @Override
        public void onClick(View view) {
            // A click that leaves the radio unchecked changes nothing.
            if (radio.isChecked()) {
                if (list != null) {
                    // Example: with options Yes and No and Yes selected, tapping No clears both
                    // flags, sets No, and the redraw then writes "No" into the model's entered
                    // text.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    if (list.size() >= getAdapterPosition()) {
                        list.get(getAdapterPosition()).setSelect(radio.isChecked());
                        onItemClick.onClickPosition(getAdapterPosition());
                    }
                    // Rebinding every row unchecks the other radios and lets onBindViewHolder copy
                    // the new choice into the model.
                    notifyDataSetChanged();
                }
            }
        }
    }

    private void onItemHolderClick(FormRadioButtonAdapter.ViewHolder itemHolder) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
    }

    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of the newly chosen option after the flags are updated and
     * before the redraw.
     */
    public interface onItemClick {
        void onClickPosition(int position);

    }
}
