/*
 * Binds one customer row per entry: the name, its first letter, and a checkbox. Checked state is
 * kept in checkedIds, keyed by customer id rather than by row position, so a recycled holder or a
 * filtered list still shows the right ticks. Each bind reads that set and each checkbox tap
 * toggles it. setFilter swaps the backing list but keeps the set, so choices made before filtering
 * carry through.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists customers by name with a checkbox; each tap on a row's checkbox reports its position
 * through onClickCustomer. checkedIds holds the ids of the checked customers.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {

    List<ScheduleCustomerModel.CustomersBean> customersBeanList;
    private int selectedPosition = -1;
    private final Set<Integer> checkedIds = new HashSet<>();
    onClickCustomer onClickCustomer;

    public CustomerAdapter(List<ScheduleCustomerModel.CustomersBean> customersBeanList, onClickCustomer onClickCustomer) {
        this.customersBeanList = customersBeanList;
        CustomerAdapter.this.onClickCustomer = onClickCustomer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.roots_adapter, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        ScheduleCustomerModel.CustomersBean resultBean = customersBeanList.get(i);

        // Holders are reused for other rows, so the checkbox state is reset from checkedIds on
        // every bind. Without this, a tick could appear on the wrong customer.
        viewHolder.checkBoxSelectCustomer.setChecked(checkedIds.contains(resultBean.getCust_id()));
        viewHolder.txt_route_name.setText(resultBean.getCust_name());
        // A null or empty name leaves the initial letter unset.
        if (resultBean.getCust_name()!=null && !resultBean.getCust_name().isEmpty()) {
            char first = resultBean.getCust_name().charAt(0);
            viewHolder.txtLetter.setText(""+first);
        }

    }

    @Override
    public int getItemCount() {
        return customersBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_route_name, txtLetter;
        CheckBox checkBoxSelectCustomer;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_route_name = itemView.findViewById(R.id.txt_route_name);
            txtLetter = itemView.findViewById(R.id.txtLetter);
            checkBoxSelectCustomer = itemView.findViewById(R.id.checkBoxSelectInvoice);
            // The listener is attached once per holder. Every tap, check or uncheck, fires the
            // callback; the state set on bind does not. The position sent is the adapter position
            // at that moment.
            checkBoxSelectCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is looked up through the holder's current position, so it matches the
                    // row even after filtering or scrolling.
                    Integer id = customersBeanList.get(getAdapterPosition()).getCust_id();
                    // Toggles membership in the set. If id 7 is absent, remove returns false and 7
                    // is added; on the next tap remove succeeds and the id stays out.
                    if (!checkedIds.remove(id)) {
                        checkedIds.add(id);
                    }
                    onClickCustomer.onClickPositionCust(getAdapterPosition());
                }
            });
        }
    }

    public interface onClickCustomer {
        void onClickPositionCust(int p);
    }

    /**
     * Only the list reference changes, and checkedIds is not touched. A customer checked before
     * filtering therefore still shows as checked in the filtered list.
     */
    void setFilter(List<ScheduleCustomerModel.CustomersBean> customersItems){
        customersBeanList=customersItems;
        notifyDataSetChanged();
    }
}
