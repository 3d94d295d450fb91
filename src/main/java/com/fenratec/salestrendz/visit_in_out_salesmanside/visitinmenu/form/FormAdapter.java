/*
 * Binds each form in the given list to a row inflated from row_visit_form, showing its name, and
 * forwards taps to the onClickForm callback supplied at construction. The adapter keeps the
 * caller's list reference rather than a copy. Changes to that list only show up in getItemCount
 * and binding after the caller notifies the adapter. The callback receives only a position, so the
 * caller looks the form up in the same list it passed in.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.FormsData;

import java.util.List;

/**
 * The custom forms offered in the visit menu; a tap reports the form's position.
 */
public class FormAdapter extends RecyclerView.Adapter<FormAdapter.ViewHolder> {

    private onClickForm onClickForm;
    private List<FormsData.ResponseBean.ResultBean> list;

    public FormAdapter(onClickForm onClickForm, List<FormsData.ResponseBean.ResultBean> list) {
        this.onClickForm = onClickForm;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_form, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtFormName.setText(list.get(position).getForm_name());
        // The position is read when the click happens, not captured at bind time, so it stays
        // correct after rows move. It is RecyclerView.NO_POSITION (-1) if the row was removed
        // before the click is handled.
        holder.itemView.setOnClickListener(v -> onClickForm.onClickPos(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtFormName;

        ViewHolder(View itemView) {
            super(itemView);
            txtFormName = itemView.findViewById(R.id.txtFormName);
        }
    }

    public interface onClickForm {
        void onClickPos(int pos);
    }
}
