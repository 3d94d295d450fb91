/*
 * Shows the option values of one custom field as radio buttons whose checked state lives in each
 * ValesClass isSelect flag. A click clears every flag, sets the clicked row's flag, reports the
 * position through onItemClick and rebinds all rows. Each bind copies the selected row's value
 * into the Setting's textEnter and stores the Setting in the shared map under its
 * form_component_id.
 */
package com.fenratec.salestrendz.Account.adapter;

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

public class FormAccountRadioButtonAdapter extends RecyclerView.Adapter<FormAccountRadioButtonAdapter.ViewHolder> {
    private Context context;
    private List<ValesClass> list;
    private String default_value, isEditable;
    /**
     * Starts at -1, which matches no position, so bindData unchecks every button while it holds
     * that value.
     */
    private int lastSelectedPosition = -1;
    HashMap<String, ModelAccountCreateForm.Setting> finalHashMapnumber;
    ModelAccountCreateForm.Setting model;
    private String is_default;
    private onItemClick onItemClick;
    private AdapterView.OnItemClickListener onItemClickListener;


    public FormAccountRadioButtonAdapter(HashMap<String, ModelAccountCreateForm.Setting> finalHashMapnumber, ModelAccountCreateForm.Setting model, String is_default, String default_value, String isEditable, List<ValesClass> list, Context context, com.fenratec.salestrendz.Account.adapter.FormAccountRadioButtonAdapter.onItemClick onItemClick) {
        this.list = list;
        this.context = context;
        this.onItemClick = onItemClick;
        this.is_default = is_default;
        this.default_value = default_value;
        this.model = model;
        this.finalHashMapnumber = finalHashMapnumber;
        this.isEditable = isEditable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_radio_button_adapter, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull FormAccountRadioButtonAdapter.ViewHolder holder, int position) {
        holder.radio.setText(list.get(position).getValues());
        // Checked state is read from the data flag, so a recycled holder never keeps another row's
        // state.
        holder.radio.setChecked(list.get(position).isSelect());

        if (list.get(position).isSelect()) {
            model.setTextEnter(list.get(position).getValues());
        }
        // This put runs for every row, not only the selected one, and all rows write to the same
        // key.
        finalHashMapnumber.put(String.valueOf(model.form_component_id), model);

        // Only a value of "1" disables the button; no branch enables it again.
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
        FormAccountRadioButtonAdapter formRadioButtonAdapter;

        public ViewHolder(@NonNull View itemView, FormAccountRadioButtonAdapter adapter) {
            super(itemView);
            formRadioButtonAdapter = adapter;
            radio = itemView.findViewById(R.id.radio);
            // The click listener is attached once, when the holder is created, and serves every
            // row later bound to it.
            radio.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // A RadioButton stays checked after a click, so this branch runs on each tap,
            // including a tap on the row that is already selected.
            if (radio.isChecked()) {

                // Example: with values [A, B, C] and B selected, tapping C leaves the flags false,
                // false, true, reports position 2, and the full rebind sets textEnter to C.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);

                }

                list.get(getAdapterPosition()).setSelect(radio.isChecked());
                onItemClick.onClickPosition(getAdapterPosition());
                // A full refresh is needed because the flag of every row may have changed, not
                // only the clicked one.
                notifyDataSetChanged();
            }
        }

        public void bindData(int position) {
            radio.setChecked(position == lastSelectedPosition);
        }

    }

    private void onItemHolderClick(FormAccountRadioButtonAdapter.ViewHolder itemHolder) {

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClick {
        void onClickPosition(int position);
    }
}
