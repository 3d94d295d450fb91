/*
 * Binds target rows from one of two kinds of list: the ResponseBean list from the target listing,
 * or a TargetListWithDetailsBean list given through the three-argument constructor. Each
 * constructor sets only one of the two lists, and the non-null list decides both the row count and
 * how rows are bound. A tap passes only the row position to the onClick callback, which must look
 * the row up in its own copy of the same data.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.TargetAndAchievment.model.TargetAndDetail;
import com.fenratec.salestrendz.TargetAndAchievment.model.TargetListModel;

import java.util.ArrayList;
import java.util.List;

public class TargetTypeAdapter extends RecyclerView.Adapter<TargetTypeAdapter.ViewHolder> {
    private ArrayList<TargetListModel.ResponseBean> targetListModel;
    List<TargetAndDetail.ResponseBean.TargetListWithDetailsBean> targetListModel2;
/**
 * Receives row taps; both constructors set it, and both binding branches call it.
 */
private onClick onClick;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.target_type_adapter, null);
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list by reference; TargetActivity refills it in place and calls
     * notifyDataSetChanged.
     */
    TargetTypeAdapter(onClick onClick, ArrayList<TargetListModel.ResponseBean> targetListModel) {
        this.onClick = onClick;
        this.targetListModel = targetListModel;
    }

    /**
     * The String argument only selects this overload; its value is never read.
     */
    TargetTypeAdapter(onClick onClick, List<TargetAndDetail.ResponseBean.TargetListWithDetailsBean> targetListModel, String model) {
        this.onClick = onClick;
        this.targetListModel2 = targetListModel;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos) {
        // One of the two lists must be non-null; if the first was not set, the second list is
        // used.
        if(targetListModel != null) {
            holder.rlParent.setOnClickListener(v -> onClick.onclickpos(pos));

            TargetListModel.ResponseBean responseBean = targetListModel.get(pos);

            holder.tvTargetCode.setText("Target #" + responseBean.getTarget_code());
            holder.tvTargetName.setText(responseBean.getTarget_name());
            holder.txtTargetCriteria.setText(responseBean.getTarget_criteria());
            // The target name must be non-null and non-empty, otherwise charAt(0) throws.
            char ch1 = responseBean.getTarget_name().charAt(0);
            holder.txtLetter.setText(ch1 + "");
        }else{
            holder.rlParent.setOnClickListener(v -> onClick.onclickpos(pos));

            TargetAndDetail.ResponseBean.TargetListWithDetailsBean responseBean = targetListModel2.get(pos);

            holder.tvTargetCode.setText("Target #" + responseBean.getTarget_code());
            holder.tvTargetName.setText(responseBean.getTarget_name());
            // Joining with "" turns the criteria into text whatever their type, so a null shows as
            // "null".
            holder.txtTargetCriteria.setText(""+responseBean.getTarget_criteria());
            char ch1 = responseBean.getTarget_name().charAt(0);
            holder.txtLetter.setText(ch1 + "");
        }

    }



    @Override
    public int getItemCount() {
        // The same non-null test as in binding, so the count always comes from the list that the
        // rows are bound from.
        if(targetListModel != null) {
            return targetListModel.size();
        }else{
            return targetListModel2.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlParent;
        TextView tvTargetCode, tvTargetName,txtTargetCriteria, txtLetter, txtRelavent;
        public ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rlParent);
            tvTargetCode = itemView.findViewById(R.id.tvTargetCode);
            tvTargetName = itemView.findViewById(R.id.tvTargetName);
            txtTargetCriteria = itemView.findViewById(R.id.txtTargetCriteria);
            txtLetter = itemView.findViewById(R.id.txtLetter);
            txtRelavent = itemView.findViewById(R.id.txtRelavent);

        }
    }
    /**
     * Receives the adapter position of a tapped row.
     */
    public interface onClick{
        void onclickpos(int position);
    }
}
