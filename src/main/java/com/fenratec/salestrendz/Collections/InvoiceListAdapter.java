/*
 * Lists invoices with an amount due in a RecyclerView. Each row shows the invoice date, the
 * invoice id after "Invoice #", and the total after a rupee sign. The row count follows the list
 * given to the constructor, which is kept without copying, so a null list makes getItemCount
 * throw.
 */
package com.fenratec.salestrendz.Collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.ViewHolder> {
    private List<InvoiceAmountModel.InvoicesAmountDueBean> invoicesAmountDueBeanList;

    /**
     * The constructor is package-private, so only classes in this package can create the adapter.
     */
    InvoiceListAdapter(List<InvoiceAmountModel.InvoicesAmountDueBean> bean) {
        this.invoicesAmountDueBeanList = bean;
    }

    @Override
    public InvoiceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.invoice_list_adapter, parent, false);
        InvoiceListAdapter.ViewHolder viewHolder = new InvoiceListAdapter.ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final InvoiceListAdapter.ViewHolder holder, final int position) {
        InvoiceAmountModel.InvoicesAmountDueBean invoicesAmountDueBeans = invoicesAmountDueBeanList.get(position);
        holder.txtDate.setText(invoicesAmountDueBeans.getCreated_at());
        holder.txtInvoice.setText("Invoice #" + invoicesAmountDueBeans.getInvoice_id());
        holder.txtPrice.setText("\u20B9 " + invoicesAmountDueBeans.getTotal_amount());

    }

    @Override
    public int getItemCount() {
        return invoicesAmountDueBeanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate, txtPrice, txtInvoice;
        EditText edtAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in the invoice_list_adapter layout; if one is missing, the field
            // stays null and the first setText call on it throws.
            txtDate = itemView.findViewById(R.id.txtDate);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtInvoice = itemView.findViewById(R.id.txtInvoice);
            edtAmount = itemView.findViewById(R.id.edtAmount);
        }
    }
}
