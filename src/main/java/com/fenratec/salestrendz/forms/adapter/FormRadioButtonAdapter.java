/*
 * Renders the options of a single-choice form field as radio buttons and keeps the field's answer
 * in step with the selection. The selected flag on each ValesClass entry is the source of truth. A
 * tap clears every flag, sets the tapped one, reports the position through onItemClick and rebinds
 * all rows. Binding copies the selected option's text into the shared FormComponentsBean and
 * stores that bean in the caller's map under its form_component_id, so the caller reads the answer
 * from that map.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.FormDetailModel;
import com.fenratec.salestrendz.forms.formsmodel.ValesClass;

import java.util.HashMap;
import java.util.List;

public class FormRadioButtonAdapter extends
        RecyclerView.Adapter<FormRadioButtonAdapter.ViewHolder> {


    private Context context;

    /**
     * Shared with the caller and written on every bind, keyed by the component id as a string.
     */
    HashMap<String, FormDetailModel.FormComponentsBean> finalHashMapnumber;
    /**
     * Must be non-null, because bind calls equals on it; the value "1" disables every radio
     * button.
     */
    private String isEditable;

    private List<ValesClass> list;
    private onItemClick onItemClick;
    private String is_default, default_value;

    private int lastSelectedPosition = -1;
    private AdapterView.OnItemClickListener onItemClickListener;

    FormDetailModel.FormComponentsBean model;


    public FormRadioButtonAdapter(HashMap<String, FormDetailModel.FormComponentsBean> finalHashMapnumber,FormDetailModel.FormComponentsBean model, String is_default, String default_value, String isEditable, List<ValesClass> list, Context context, onItemClick onItemClick) {
        this.list = list;

        this.context = context;

        this.onItemClick = onItemClick;
        this.is_default = is_default;

        this.default_value = default_value;
        this.model = model;
        this.finalHashMapnumber=finalHashMapnumber;
        this.isEditable=isEditable;
    }


    @Override
    public FormRadioButtonAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        // Inflated against the parent so the row gets the parent's layout params, with
        // attachToRoot false because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.form_radio_button_adapter, parent, false);
        return new ViewHolder(v, FormRadioButtonAdapter.this);
    }

    @Override
    public void onBindViewHolder(final FormRadioButtonAdapter.ViewHolder holder, final int position) {

        holder.radio.setText(list.get(position).getValues());
        // The checked state comes from the model flag, not from the reused view, so rows recycled
        // while scrolling show the right state.
        holder.radio.setChecked(list.get(position).isSelect());


        // Only the selected option writes to the bean, so with nothing selected its text stays as
        // it was. With options "Yes" and "No" where "No" is flagged, this calls
        // setTextEnter("No").
        if (list.get(position).isSelect()){
            model.setTextEnter(list.get(position).getValues());
        }

        // Runs for every bound row and puts the same bean under the same key each time, so the map
        // holds one entry for this field however many options there are.
        finalHashMapnumber.put(String.valueOf(model.getForm_component_id()), model);

        // This only disables; no branch here sets a view back to enabled.
        if (isEditable.equals("1")){
            holder.radio.setEnabled(false);
        }


    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    private void onItemHolderClick(FormRadioButtonAdapter.ViewHolder itemHolder) {

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton radio;
        FormRadioButtonAdapter formRadioButtonAdapter;

        public ViewHolder(View v, FormRadioButtonAdapter formRadioButtonAdapter) {

            super(v);
            this.formRadioButtonAdapter = formRadioButtonAdapter;
            radio = v.findViewById(R.id.radio);
            radio.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

            // A click always leaves a RadioButton checked, so this branch runs on every tap,
            // including a tap on the option already chosen.
            if (radio.isChecked()) {

                // All flags are cleared before the tapped one is set, so at most one option stays
                // selected.
                for(int i=0;i<list.size();i++)
                {
                    list.get(i).setSelect(false);
                }
                list.get(this.getAdapterPosition()).setSelect(  radio.isChecked());
                onItemClick.onClickPosition(getAdapterPosition());
                // Rebinds every row, so the other buttons uncheck and onBindViewHolder copies the
                // new choice into the bean and the map. For example, with three options and index
                // 1 chosen, tapping index 2 leaves only index 2 flagged and sets the bean's text
                // to its value.
                notifyDataSetChanged();

            }
        }

        public void bindData(int position) {
            radio.setChecked(position == lastSelectedPosition);
        }


    }
        public interface onItemClick {
        void onClickPosition(int pos);
    }
}
