/*
 * Shows period-filtered targets in the same row layout that TargetTypeAdapter uses, over a list
 * owned by the caller and held by reference. Each row shows the target code, name, criteria and
 * the first letter of the name. A tap opens TargetsListActivity directly through the stored
 * Context, passing the code, the name and a date extra chosen by the target's period.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.TargetAndAchievment.model.TargetListModel;
import com.fenratec.salestrendz.Utills.Utils;

import java.util.ArrayList;

public class TargetFilterTypeAdapter extends RecyclerView.Adapter<TargetFilterTypeAdapter.ViewHolder> {
    private ArrayList<TargetListModel.ResponseBean> targetListModel;
    private Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout parameters from XML are not
        // applied by the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.target_type_adapter, null);
        return new ViewHolder(view);
    }

    /**
     * The Context must be able to start activities; TargetActivity passes itself.
     */
    TargetFilterTypeAdapter(onClickFilters onClick, ArrayList<TargetListModel.ResponseBean> targetListModel, Context context) {
        this.targetListModel = targetListModel;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos) {

        // The listener is set again on every bind and captures that bind's pos, so a recycled row
        // always opens the item it currently shows.
        holder.rlParent.setOnClickListener(v -> {
            Intent intent = new Intent(context,TargetsListActivity.class);
            intent.putExtra("target_code",String.valueOf(targetListModel.get(pos).getTarget_code()));
            intent.putExtra("target_name",targetListModel.get(pos).getTarget_name());
            // "Daily", compared ignoring case, uses only the start date; any other period, or a
            // null one, uses a from/to range, the same rule as in TargetActivity.
            if(targetListModel.get(pos).getTarget_period() != null && targetListModel.get(pos).getTarget_period().equalsIgnoreCase("Daily")) {
                intent.putExtra("date", Utils.getDateFromTarget(targetListModel.get(pos).getFrom_enable_date()));
            }else{
                intent.putExtra("date",Utils.getDateFromAndToTarget(targetListModel.get(pos).getFrom_enable_date(),targetListModel.get(pos).getTo_enable_date()));
            }
            context.startActivity(intent);
        });
        TargetListModel.ResponseBean responseBean = targetListModel.get(pos);

        holder.tvTargetCode.setText("Target #"+responseBean.getTarget_code());
        holder.tvTargetName.setText(responseBean.getTarget_name());
        holder.txtTargetCriteria.setText(responseBean.getTarget_criteria());
        // The target name must be non-null and non-empty, otherwise charAt(0) throws while
        // binding.
        char ch1 = responseBean.getTarget_name().charAt(0);
        holder.txtLetter.setText(ch1+"");
    }



    @Override
    public int getItemCount() {

        // The count reads the caller's list directly, so changes to it show once the RecyclerView
        // is told or the adapter is set again.
        return targetListModel.size();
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
    public interface onClickFilters{
        void onclickposition(int position);
    }
}
