/*
 * Lists the sub-activities of one supplier visit in order, one row each, and labels each row by
 * the first non-null list on its model. The first row also gets an entry line built from the entry
 * time, user name and customer name. The last row gets an exit line built from the exit time and
 * duration. Rows in between hide the time view. Taps go to the host's onClick callback, which one
 * chosen by the kind of list the model carries.
 */
package com.fenratec.salestrendz.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.CustomFormModel;
import com.fenratec.salestrendz.model.Model_Brochure;
import com.fenratec.salestrendz.model.SupplierVisitSubActivititModel;

import java.util.List;

/**
 * Timeline of one supplier visit, the supplier twin of VisitDetailsCustomerAdapter: one row per
 * sub-activity, the first row with the entry time and the last with the exit time. Collection,
 * form and brochure rows report their click to the host.
 */
public class VisitDetailsSupplierAdapter extends RecyclerView.Adapter<VisitDetailsSupplierAdapter.ViewHolder> {

    private final List<SupplierVisitSubActivititModel> stList;
    private final Context context;
    /**
     * These strings are only read when building the time line of the first and last rows.
     */
    private final String user_fname, intime, outTime, custName, duration;
    /**
     * The row click listener calls this without a null check, so the host must pass a non-null
     * callback.
     */
    private final onClick onclick;

    public VisitDetailsSupplierAdapter(String profilePic, String visit_lat, String visit_lon, String user_fname,
                                       List<SupplierVisitSubActivititModel> stList, Context context, String intime, String outTime,
                                       Boolean activityVerify, String custName, String visit_la, String visit_ln, boolean isPopup,
                                       String duration, String nextVisitDate, String nextVisitPurpose, String visit_outimage,
                                       String note, String visit_outcome, SharedPreferences mPRefs, onClick onclick) {
        this.stList = stList;
        this.context = context;
        this.user_fname = user_fname;
        this.intime = intime;
        this.outTime = outTime;
        this.custName = custName;
        this.duration = duration;
        this.onclick = onclick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_visit_supplier_sub_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SupplierVisitSubActivititModel model = stList.get(position);
        String time = "";
        // Only position 0 gets the entry line. For example, intime "10:05", user "A" and custName
        // "B" give "In 10:05  A at B".
        if (position == 0) {
            time = "In " + intime + "  " + user_fname + " at " + custName;
        }
        // The last row gets the exit line only when outTime is set. With a single row, both lines
        // land in that row joined by a newline. For example, with outTime "11:00" and duration "55
        // min" the line reads "Out 11:00  (55 min)". A null duration drops the bracket part.
        if (position == stList.size() - 1 && outTime != null) {
            time = time + (time.isEmpty() ? "" : "\n") + "Out " + outTime + (duration != null ? "  (" + duration + ")" : "");
        }
        holder.txt_time.setText(time);
        // Holders are recycled between first, last and middle rows, so visibility is set both ways
        // on every bind. GONE makes middle rows take no space for the time view.
        holder.txt_time.setVisibility(time.isEmpty() ? View.GONE : View.VISIBLE);
        holder.txt_activity.setText(name(model));
        // The checks run collection, then form, then brochure, so a model with several of these
        // lists set takes the first match. Other row kinds ignore the tap. getAdapterPosition is
        // read at click time, so the index is the row's current position rather than the one it
        // was bound at.
        holder.itemView.setOnClickListener(v -> {
            if (model.getSup_collection_lst() != null) {
                onclick.onClickCollection(holder.getAdapterPosition());
            } else if (model.getCustom_form_lst() != null) {
                onclick.onClickForm(model.getCustom_form_lst());
            } else if (model.getBrochure_lst() != null) {
                onclick.onclickPos(model.getBrochure_lst());
            }
        });
    }

    /**
     * Returns the label of the first non-null list in this fixed order, so a model holding both an
     * order list and a stock list shows as Order. Geolocation and lead-visit lists share one
     * label, and a custom form shows its own form name. With no list set, the model's noActivity
     * text is used, falling back to "No Activity".
     */
    private String name(SupplierVisitSubActivititModel model) {
        if (model.getOrder_lst() != null) return "Order";
        if (model.getSup_stock_lst() != null) return "Stock";
        if (model.getSup_return_lst() != null) return "Return";
        if (model.getFree_sample_lst() != null) return "Free Sample";
        if (model.getSup_collection_lst() != null) return "Collection";
        if (model.getOrd_prod_supplied_lst() != null) return "Order Supplied";
        if (model.getSup_liveimage_lst() != null) return "Live Image";
        if (model.getFeedback_list() != null) return "Feedback";
        if (model.getSup_geolocation_lst() != null || model.getLead_visit_lst() != null) return "Geo Location";
        if (model.getCustom_form_lst() != null) return model.getCustom_form_lst().getForm_name();
        if (model.getSurvey_lst() != null) return "Survey";
        if (model.getBrochure_lst() != null) return "Brochure";
        return model.getNoActivity() != null ? model.getNoActivity() : "No Activity";
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs.
        return stList == null ? 0 : stList.size();
    }

    /**
     * Callbacks for the tappable row kinds. A collection tap passes the row index, while form and
     * brochure taps pass the model's payload.
     */
    public interface onClick {
        void onClickForm(CustomFormModel.CustomFormLstBean custom_form_lst);

        void onClickCollection(int pos);

        void onclickPos(Model_Brochure modelData);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_time, txt_activity;

        ViewHolder(View itemView) {
            super(itemView);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_activity = itemView.findViewById(R.id.txt_activity);
        }
    }
}
