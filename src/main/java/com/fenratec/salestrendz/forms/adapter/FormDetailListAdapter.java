/*
 * Shows one row per filled-in submission of a form, with the submitter's name, user type and the
 * name's first letter as a badge. The list is kept by reference and read at bind time, so changes
 * to it only appear after an adapter notify call. A tap on a row's header reports that row's
 * position through the onFormClick callback, and the owner maps it back into the same list.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.GetFormDetailsModels;

import java.util.List;

public class FormDetailListAdapter extends RecyclerView.Adapter<FormDetailListAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<GetFormDetailsModels.FilledValuesBean> filledValuesBeanList;


    private FormDetailListAdapter.onFormClick onFormClick;

    public FormDetailListAdapter(List<GetFormDetailsModels.FilledValuesBean> filledValuesBeanList, onFormClick onFormClick) {
        this.filledValuesBeanList = filledValuesBeanList;
        this.onFormClick = onFormClick;
    }


    @NonNull
    @Override
    public FormDetailListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_form_name, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FormDetailListAdapter.ViewHolder holder, int pos) {
        GetFormDetailsModels.FilledValuesBean list = filledValuesBeanList.get(pos);
        holder.formName.setText(list.getUser_name());
        holder.txtDesignation.setText(list.getUser_type_name());
        // Needs a non-empty user name, since charAt(0) throws on an empty string; a name of
        // "Sales" gives the badge "S".
        char firstLetter = list.getUser_name().charAt(0);
        holder.txtLetter.setText(firstLetter + "");
    }

    @Override
    public int getItemCount() {
        return filledValuesBeanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView formName;

        TextView txtDesignation;

        TextView txtLetter;


        LinearLayout llHeader;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            formName = itemView.findViewById(R.id.formName);
            txtDesignation = itemView.findViewById(R.id.txtDesignation);
            txtLetter = itemView.findViewById(R.id.txtLetter);
            llHeader = itemView.findViewById(R.id.llHeader);

            // The position is read when the tap happens, not when the row is bound, so it stays
            // correct after rows move. It can be RecyclerView.NO_POSITION (-1) while an update is
            // pending.
            llHeader.setOnClickListener(v -> onFormClick.onClickPos(getAdapterPosition()));
        }
    }


    public interface onFormClick {
        void onClickPos(int pos);
    }


}
