/*
 * Lists submitted forms by report title and user type, each with a one-letter badge taken from the
 * title. Taps on a row's header are reported back to the caller by position. The adapter only
 * reads the list it was given and keeps no selection state.
 */
package com.fenratec.salestrendz.EndofDay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.GetFormDetailsModels;

import java.util.List;

public class FormDetailListAdapter extends RecyclerView.Adapter<FormDetailListAdapter.ViewHolder> {

    private List<GetFormDetailsModels.FilledValuesBean> filledValuesBeanList;

    private onFormClick onFormClick;

    public FormDetailListAdapter(List<GetFormDetailsModels.FilledValuesBean> filledValuesBeanList, onFormClick onFormClick) {
        this.filledValuesBeanList = filledValuesBeanList;
        this.onFormClick = onFormClick;
    }

    @Override
    public FormDetailListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_form_name, null);
        return new FormDetailListAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(FormDetailListAdapter.ViewHolder holder, int position) {

        GetFormDetailsModels.FilledValuesBean filledValuesBean = filledValuesBeanList.get(position);

        holder.formName.setText(filledValuesBean.getReport_title());
        holder.txtDesignation.setText(filledValuesBean.getUser_type_name());


        // Expects a non-empty title, because charAt(0) on an empty string throws
        // StringIndexOutOfBoundsException; a title of "Daily" shows "D".
        char nameFirst = filledValuesBean.getReport_title().charAt(0);

        // Concatenating with an empty string turns the char into a String for setText.
        holder.txtLetter.setText(nameFirst + "");

    }

    @Override
    public int getItemCount() {
        return filledValuesBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView formName, txtDesignation, txtLetter;
        LinearLayout llHeader;

        public ViewHolder(View itemView) {
            super(itemView);

            formName = (TextView) itemView.findViewById(R.id.formName);
            txtDesignation = (TextView) itemView.findViewById(R.id.txtDesignation);
            txtLetter = (TextView) itemView.findViewById(R.id.txtLetter);

            llHeader = (LinearLayout) itemView.findViewById(R.id.llHeader);
            // The listener is set once per holder, so the position is read at tap time;
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is pending,
            // and that value is passed on unchanged.
            llHeader.setOnClickListener(v -> {
                onFormClick.onClickPos(getAdapterPosition());
            });
        }
    }


    /**
     * Callback for header taps; it receives the tapped row's adapter position.
     */
    public interface onFormClick {
        void onClickPos(int pos);
    }

}
