/*
 * Shows a list of strings as radio buttons that are all checked and disabled, so a chosen answer
 * can be displayed read-only. Each bind sets the text, checks the button and disables it, so taps
 * cannot change the shown state.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.FormDetailModel;

import java.util.List;

public class FormViewRadioButtonAdapter extends RecyclerView.Adapter<FormViewRadioButtonAdapter.ViewHolder> {

    /**
     * Kept by reference, and every entry is shown as a checked answer, so callers pass only the
     * chosen values.
     */
    private List<String> list;

    int lastSelectedPosition = -1;
    private AdapterView.OnItemClickListener onItemClickListener;

    FormDetailModel.FormComponentsBean model;


    public FormViewRadioButtonAdapter(List<String> list) {
        this.list = list;

    }


    @Override
    public FormViewRadioButtonAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        // Inflated against the parent for its layout params, with attachToRoot false because
        // RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.form_radio_button_adapter, parent, false);
        return new FormViewRadioButtonAdapter.ViewHolder(v, FormViewRadioButtonAdapter.this);
    }

    @Override
    public void onBindViewHolder(final FormViewRadioButtonAdapter.ViewHolder holder, final int position) {

        // The text, checked state and disabled state are all set on every bind, so a recycled
        // holder never shows an unchecked or tappable button from an earlier bind.
        holder.radio.setText(list.get(position));
        holder.radio.setChecked(true);
        holder.radio.setEnabled(false);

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
        FormViewRadioButtonAdapter formRadioButtonAdapter;

        public ViewHolder(View v, FormViewRadioButtonAdapter formRadioButtonAdapter) {

            super(v);
            this.formRadioButtonAdapter = formRadioButtonAdapter;
            radio = v.findViewById(R.id.radio);
            radio.setOnClickListener(this);

        }

        public void bindData(int position) {
            radio.setChecked(position == lastSelectedPosition);

        }


        @Override
        public void onClick(View v) {
        }


    }

    public interface onItemClick {
        void onClickPosition(int pos);
    }
}
