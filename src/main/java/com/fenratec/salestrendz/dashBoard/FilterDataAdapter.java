/*
 * Shows organisation names as bordered cards in a RecyclerView and, when a name is tapped, flips
 * that item's isSelected flag directly on the shared list, drawing an orange border for selected
 * and a black one otherwise. When selectionType is 1, tapping an item whose flag is false does not
 * select it: it clears every selected item and redraws the whole list. Any other selectionType
 * lets several items be selected at once. getStudentist returns the same list object, so callers
 * read the selection from the objects this adapter changes.
 */
package com.fenratec.salestrendz.dashBoard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.OrganationModelDashBoard;

import java.util.List;

public class FilterDataAdapter extends RecyclerView.Adapter<FilterDataAdapter.ViewHolder> {
    /**
     * The caller's list, changed in place by taps; no copy is made.
     */
    public List<OrganationModelDashBoard> stList;
    Context context;
    int selectionType;

    public FilterDataAdapter(List<OrganationModelDashBoard> stList, Context context, int selectionType) {
        this.stList = stList;
        this.context = context;
        this.selectionType = selectionType;
    }

    /**
     * Inflating with a null parent means the row root's layout_* attributes are not applied.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //inflate your layout and pass it to view holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filterview_infulted, null);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.tvName.setText(stList.get(position).getOrg_name());
        System.out.println("selectedList in Adapter 2222  " + stList.get(position).getOrg_name());
        viewHolder.cardview.setBackground(context.getResources().getDrawable(R.drawable.black_border_rectangle));
        // isSelected is a Boolean, and null counts as not selected.
        if (stList.get(position).getIsSelected() != null && stList.get(position).getIsSelected()) {
            viewHolder.cardview.setBackground(context.getResources().getDrawable(R.drawable.orangle_border_rectangle));
        } else {
            viewHolder.cardview.setBackground(context.getResources().getDrawable(R.drawable.black_border_rectangle));
        }

        // The handler captures the position from bind time and works on that index.
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionType == 1) {
                    // A null flag, meaning never tapped, is selected on the first tap.
                    if (stList.get(position).getIsSelected() == null) {
                        stList.get(position).setIsSelected(true);
                        viewHolder.cardview.setBackground(context.getResources().getDrawable(R.drawable.orangle_border_rectangle));
                    } else if (stList.get(position).getIsSelected() != null && !stList.get(position).getIsSelected()) {
                        for (OrganationModelDashBoard val : stList) {
                            if (val.getIsSelected() != null && val.getIsSelected()) {
                                val.setIsSelected(false);
                            }
                        }
                        new FilterDataAdapter(stList, context, 1);

                        notifyDataSetChanged();
                    } else if (stList.get(position).getIsSelected() != null && stList.get(position).getIsSelected()) {
                        stList.get(position).setIsSelected(false);
                        viewHolder.cardview.setBackground(context.getResources().getDrawable(R.drawable.black_border_rectangle));
                    }
                } else {
                    // Multi-select mode: null or false becomes true, and true becomes false, with
                    // no effect on other items.
                    if (stList.get(position).getIsSelected() == null) {
                        stList.get(position).setIsSelected(true);
                        viewHolder.cardview.setBackground(context.getResources().getDrawable(R.drawable.orangle_border_rectangle));
                    } else if (stList.get(position).getIsSelected() != null && !stList.get(position).getIsSelected()) {
                        stList.get(position).setIsSelected(true);
                        viewHolder.cardview.setBackground(context.getResources().getDrawable(R.drawable.orangle_border_rectangle));
                    } else if (stList.get(position).getIsSelected() != null && stList.get(position).getIsSelected()) {
                        stList.get(position).setIsSelected(false);
                        viewHolder.cardview.setBackground(context.getResources().getDrawable(R.drawable.black_border_rectangle));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stList.size();
    }

    public List<OrganationModelDashBoard> getStudentist() {
        return stList;
    }

    /**
     * Looks up the name text and card once per row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public OrganationModelDashBoard singlestudent;
        public TextView tvName;

        CardView cardview;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            cardview = (CardView) view.findViewById(R.id.cardview);
        }

    }
}
