/*
 * Lists saved forms, one row each with the report title, a "Created On:" line and the title's
 * first letter as a badge. The constructor keeps the list, the context and the FormListModel, but
 * binding reads only the list. A tap anywhere on a row's parent layout reports the row position
 * through the onClick callback, so the caller can open that form.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.FormListModel;

import java.util.List;

public class FormListAdapter extends RecyclerView.Adapter<FormListAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference and read on each bind and count, so it must not be null.
     */
    private List<FormListModel.EofFormBean> eofFormBeanList;

    private onClick onClick;

    private FormListModel formListModel;

    public FormListAdapter(List<FormListModel.EofFormBean> eofFormBeanList, Context context, onClick onClick, FormListModel formListModel) {
        this.eofFormBeanList = eofFormBeanList;
        this.context = context;
        this.formListModel = formListModel;

        this.onClick = onClick;
    }


    @NonNull
    @Override
    public FormListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.form_list_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FormListAdapter.ViewHolder holder, int pos) {

        FormListModel.EofFormBean eofFormBean = eofFormBeanList.get(pos);
        holder.tvFormName.setText(eofFormBean.getReport_title());
        // The prefix is joined with no space, so the created_on value follows the colon directly.
        holder.tvDate.setText("Created On:"+eofFormBean.getCreated_on());
        // The report title must be non-empty, since charAt(0) throws on an empty string; a title
        // of "Visit report" gives the badge "V".
        char firstLetter = eofFormBean.getReport_title().charAt(0);
        holder.txtLetter.setText(firstLetter + "");


    }

    @Override
    public int getItemCount() {
        return eofFormBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFormName;
        TextView tvSubmittedBy, txtLetter;
        TextView tvDate;
        RelativeLayout rlParent;

        public ViewHolder(@NonNull View view) {
            super(view);

            tvFormName = view.findViewById(R.id.tvName);

            txtLetter = view.findViewById(R.id.txtLetter);

           tvDate = view.findViewById(R.id.tvDate);
            rlParent = view.findViewById(R.id.rlParent);
            tvSubmittedBy = view.findViewById(R.id.tvSubmittedBy);
            // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) during a
            // pending update, so a caller that indexes the list needs it to be 0 or more.
            rlParent.setOnClickListener(v -> onClick.onClickPos(getAdapterPosition()));
        }
    }

    public interface onClick {
        void onClickPos(int pos);
    }
}
