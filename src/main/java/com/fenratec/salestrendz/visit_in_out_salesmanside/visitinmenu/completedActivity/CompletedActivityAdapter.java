/*
 * Binds a caller-owned list of VisitTrackerModel entries to rows, one row per entry; the adapter
 * keeps the list reference, not a copy, so changes to that list show once the caller notifies the
 * adapter.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;

import java.util.List;

/**
 * Lists the activities completed in the running visit: name (with its value, if any) and the
 * local time it was done.
 */
public class CompletedActivityAdapter extends RecyclerView.Adapter<CompletedActivityAdapter.ViewHolder> {

    private List<VisitTrackerModel> list;
    private Context context;

    public CompletedActivityAdapter(List<VisitTrackerModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_completed_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VisitTrackerModel model = list.get(position);
        // The value is appended after a space only when it is non-null and non-empty, so name
        // "Order" with value "3" reads "Order 3", and with a null value just "Order".
        holder.txtActivityName.setText(model.value != null && !model.value.isEmpty() ? model.name + " " + model.value : model.name);
        holder.txtActivityTime.setText(Utils.getTimeString(Utils.getDate(model.time)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtActivityName, txtActivityTime;

        ViewHolder(View itemView) {
            super(itemView);
            txtActivityName = itemView.findViewById(R.id.txtActivityName);
            txtActivityTime = itemView.findViewById(R.id.txtActivityTime);
        }
    }
}
