package com.fenratec.salestrendz.SalesManSchedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

/**
 * Lists customers by name with a checkbox; checking a row reports its position through
 * onClickCustomer.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {

    List<ScheduleCustomerModel.CustomersBean> customersBeanList;
    private int selectedPosition = -1;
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

        viewHolder.txt_route_name.setText(resultBean.getCust_name());
        // Guards charAt(0) against a null or empty name.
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
            // The listener is attached once per holder. Only a check fires the callback;
            // unchecking reports nothing. The position sent is the adapter position at that
            // moment.
            checkBoxSelectCustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkBoxSelectCustomer.setChecked(true);
                        onClickCustomer.onClickPositionCust(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface onClickCustomer {
        void onClickPositionCust(int p);
    }

    /**
     * Swaps in the given list object as it is, then redraws every row.
     */
    void setFilter(List<ScheduleCustomerModel.CustomersBean> customersItems){
        customersBeanList=customersItems;
        notifyDataSetChanged();
    }
}
