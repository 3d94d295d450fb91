/*
 * Shows date preset labels as checkboxes that act as a single choice. Checking a row records its
 * adapter position, and redrawing all rows then leaves only that row checked.
 * getSelectedPresetPosition returns the choice, or -1 until a row has been checked.
 */
package com.fenratec.salestrendz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

public class DateFilterPresetsAdapter extends RecyclerView.Adapter<DateFilterPresetsAdapter.ViewHolder> {

    private final List<String> dateRangeList;

    /**
     * -1 means no preset has been chosen.
     */
    private int selectedDatePosition = -1;

    public DateFilterPresetsAdapter(List<String> dateRangeList) {
        this.dateRangeList = dateRangeList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_filter_presets_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(dateRangeList.get(position));
        // Each row's checked state comes from selectedDatePosition, not from the checkbox itself.
        holder.setChecked(selectedDatePosition == position);
    }

    public int getSelectedPresetPosition() {
        return selectedDatePosition;
    }

    @Override
    public int getItemCount() {
        return dateRangeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.date_filter_checkbox);
        }

        public void bindView(String dateRange) {
            checkBox.setText(dateRange);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecks are ignored: if row 2 is selected and the user unchecks it,
                    // getSelectedPresetPosition still returns 2.
                    if (isChecked) {
                        try {
                            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the
                            // holder has no current position, which would store -1 here.
                            selectedDatePosition = getAdapterPosition();
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        public void setChecked(boolean checked) {
            checkBox.setChecked(checked);
        }
    }
}
