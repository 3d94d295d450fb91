/*
 * Lists targets as tappable rows, each showing the target's name and its first letter, and reports
 * the tapped row's index through the onClick callback. The list field is public, so code holding
 * the adapter can read the target behind an index it receives.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.TargetAndAchievment.model.TargetAndDetail;

import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter<SelectTimeAdapter.ViewHolder> {

    public List<TargetAndDetail.ResponseBean.TargetListWithDetailsBean> responseBeanList;

    private onClick onClick;
    SelectTimeAdapter(List<TargetAndDetail.ResponseBean.TargetListWithDetailsBean> responseBeanList, onClick onClick){

        this.responseBeanList=responseBeanList;
        this.onClick=onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.select_time_adapter,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The target name supplies both the row text and the initial. The letter is set only when
        // the name is non-null, and a non-null name must be non-empty for charAt(0). For a target
        // named Sales the row shows Sales with the letter S.
        TargetAndDetail.ResponseBean.TargetListWithDetailsBean target=responseBeanList.get(position);

        if (target.getTarget_name()!=null){
            char letter =target.getTarget_name().charAt(0);

            holder.txtLetter.setText(letter+"");
        }

        holder.targetName.setText(target.getTarget_name());

        // A tap anywhere on the row reports the position captured at bind time.
        holder.llParent.setOnClickListener(view->
            onClick.onClickPos(position)

        );
    }

    @Override
    public int getItemCount() {
        return responseBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView targetName,txtLetter;
        LinearLayout llParent;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            targetName=itemView.findViewById(R.id.targetName);
            llParent=itemView.findViewById(R.id.llParent);
           txtLetter=itemView.findViewById(R.id.txtLetter);
        }
    }

    public interface onClick {
        void onClickPos(int pos);
    }
}
