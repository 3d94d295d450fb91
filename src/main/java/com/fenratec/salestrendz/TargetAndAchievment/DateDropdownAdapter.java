/*
 * Lists date range labels as tappable rows and reports the tapped row's index through the
 * onClickDates callback. The caller maps the index back to its own list.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

public class DateDropdownAdapter extends RecyclerView.Adapter<DateDropdownAdapter.ViewHolder> {

    private List<String> dateRangeList;
    private onClickDates onClickDates;

    /**
     * Both the list and the callback must be non-null: counting reads the list size and each tap
     * calls the callback.
     */
    DateDropdownAdapter(List<String> dateRangeList, onClickDates clickTime) {

        this.dateRangeList = dateRangeList;
        this.onClickDates = clickTime;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_date_range_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.txtDates.setText(dateRangeList.get(position));

        // The lambda captures the position given at bind time, so if items move without a rebind
        // the callback gets the older index.
        holder.txtDates.setOnClickListener(view ->
                onClickDates.onClickPosition(position)

        );
    }

    @Override
    public int getItemCount() {
        return dateRangeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDates;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtDates = itemView.findViewById(R.id.txtDates);

        }
    }

    public interface onClickDates {
        void onClickPosition(int pos);
    }
}
