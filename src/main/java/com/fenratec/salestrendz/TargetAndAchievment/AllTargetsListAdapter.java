/*
 * Shows target rows in a RecyclerView, each with the target name, assigned and achieved values, a
 * percentage rounded up to two decimals, and a profile image or an initial letter. Rows come from
 * one of two types: achievement rows with a designation, or target detail rows with the
 * designation left blank. Each constructor sets its own list and leaves the other null. Binding
 * and counting both test the first list for null to pick the source.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.TargetAndAchievment.model.AchievmentDetail;
import com.fenratec.salestrendz.TargetAndAchievment.model.TargetAndDetail;
import com.squareup.picasso.Picasso;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class AllTargetsListAdapter extends RecyclerView.Adapter<AllTargetsListAdapter.ViewHolder> {

    /**
     * Set only by the first constructor; a null value here routes binding and counting to
     * responseBeanList2.
     */
    private List<AchievmentDetail.ResponseBean.RowsBean> responseBeanList;
    List<TargetAndDetail.ResponseBean.TargetListWithDetailsBean.DetailsBean> responseBeanList2;

    /**
     * Static, so every instance shares it, and the rounding mode set during binding stays in place
     * for all later rows.
     */
    private static DecimalFormat df = new DecimalFormat("0.00");

    private Context context;

    AllTargetsListAdapter(List<AchievmentDetail.ResponseBean.RowsBean> responseBeanList, Context context) {
        this.responseBeanList = responseBeanList;
        this.context = context;
    }

    /**
     * Fills only the second list, leaving responseBeanList null.
     */
    AllTargetsListAdapter(List<TargetAndDetail.ResponseBean.TargetListWithDetailsBean.DetailsBean> responseBeanList, Context context, String date) {
        this.responseBeanList2 = responseBeanList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_target_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (responseBeanList != null) {
            // Achievement rows hold the percentage as a string, so it must parse as a number;
            // parseDouble throws on null or non-numeric text.
            AchievmentDetail.ResponseBean.RowsBean data = responseBeanList.get(position);
            holder.targetName.setText(data.getTarget_entity());
            holder.txtTargets.setText(data.getAssigned_value() + "");

            holder.txtAchieved.setText(data.getAchieved_value() + "");

            df.format(Double.parseDouble(data.getPercentage()));
            df.setRoundingMode(RoundingMode.UP);
            // With RoundingMode.UP and pattern 0.00, 12.341 shows as 12.35% and 7.5 as 7.50%.
            holder.txtPercent.setText(df.format(Double.parseDouble(data.getPercentage())) + "%");
            holder.txtDesignation.setText(data.getEntity_designation());

            // Only null is guarded; a present name needs at least one character for charAt(0).
            if (data.getTarget_entity() != null) {
                char letter = data.getTarget_entity().charAt(0);

                holder.txtLetter.setText(letter + "");
            }
            // Without an image, the image view is hidden but keeps its space, and the letter
            // layout is shown in its place.
            if (data.getProfileImage() != null) {
                holder.ivImage.setVisibility(View.VISIBLE);

                Picasso.with(context).load(data.getProfileImage())
                        .placeholder(R.drawable.img_fullsize).into(holder.ivImage);
            } else {
                holder.ivImage.setVisibility(View.INVISIBLE);
                holder.rlLetter.setVisibility(View.VISIBLE);
            }
        } else {

            // Target detail rows have no designation, so that field is cleared rather than left
            // with a recycled row's text.
            TargetAndDetail.ResponseBean.TargetListWithDetailsBean.DetailsBean data = responseBeanList2.get(position);
            holder.targetName.setText(data.getTarget_entity());
            holder.txtTargets.setText(data.getAssigned_value() + "");

            holder.txtAchieved.setText(data.getAchieved_value() + "");

            df.format(data.getPercentage());
            df.setRoundingMode(RoundingMode.UP);
            holder.txtPercent.setText(df.format(data.getPercentage()) + "%");
            holder.txtDesignation.setText("");

            if (data.getTarget_entity() != null) {
                char letter = data.getTarget_entity().charAt(0);

                holder.txtLetter.setText(letter + "");
            }
            if (data.getProfileImage() != null) {
                holder.ivImage.setVisibility(View.VISIBLE);

                Picasso.with(context).load(data.getProfileImage()+"")
                        .placeholder(R.drawable.img_fullsize).into(holder.ivImage);
            } else {
                holder.ivImage.setVisibility(View.INVISIBLE);
                holder.rlLetter.setVisibility(View.VISIBLE);
            }

        }
        // Selecting the name view lets a TextView run a marquee when its layout asks for one.
        holder.targetName.setSelected(true);
    }

    @Override
    public int getItemCount() {

        // Falls back to the second list, so at least one of the two lists must be non-null.
        if (responseBeanList != null)
            return responseBeanList.size();
        else return responseBeanList2.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView targetName, txtTargets, txtAchieved, txtPercent, txtLetter,txtDesignation;
        private RelativeLayout rlLetter;
        private RoundedImageView ivImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            targetName = itemView.findViewById(R.id.targetName);
            txtTargets = itemView.findViewById(R.id.txtTargets);
            txtAchieved = itemView.findViewById(R.id.txtAchieved);
            txtPercent = itemView.findViewById(R.id.txtPercent);
            txtLetter = itemView.findViewById(R.id.txtLetter);
            txtDesignation=itemView.findViewById(R.id.txtDesignation);

            ivImage = itemView.findViewById(R.id.ivImage);

            rlLetter = itemView.findViewById(R.id.rlLetter);

        }
    }
}
