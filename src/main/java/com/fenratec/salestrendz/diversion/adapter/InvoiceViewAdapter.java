/*
 * Shows a list of invoice JSONObjects in a RecyclerView. Each row gets an invoice number, the
 * add_dt date and the total_price value. A tap gives that row's object to the onInvoiceClick
 * passed in. The adapter keeps the list reference it was given and reads it on every bind.
 */
package com.fenratec.salestrendz.diversion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import org.json.JSONObject;

import java.util.List;

/**
 * Invoices of one dealer (number, date and amount); a tap hands the invoice to onInvoiceClick.
 */
public class InvoiceViewAdapter extends RecyclerView.Adapter<InvoiceViewAdapter.ViewHolder> {

    private List<JSONObject> invoiceList;
    private onInvoiceClick onInvoiceClick;

    public InvoiceViewAdapter(List<JSONObject> invoiceList, onInvoiceClick onInvoiceClick) {
        this.invoiceList = invoiceList;
        this.onInvoiceClick = onInvoiceClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject invoice = invoiceList.get(position);
        // optString falls back to ord_id only when comp_ord_id is missing. For {"ord_id":"55"},
        // the row reads Invoice #55.
        holder.txtInvoice.setText("Invoice #" + invoice.optString("comp_ord_id", invoice.optString("ord_id")));
        holder.txtDate.setText(invoice.optString("add_dt"));
        holder.txtRupees.setText(invoice.optString("total_price"));
        // The listener is reset on every bind, so a recycled row always passes its current
        // invoice.
        holder.itemView.setOnClickListener(v -> onInvoiceClick.onClick(invoice));
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate, txtInvoice, txtRupees;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtInvoice = itemView.findViewById(R.id.txtInvoice);
            txtRupees = itemView.findViewById(R.id.txtRupees);
        }
    }

    /**
     * Callback for a tapped invoice; DiversionActivity passes confirmDiversion here.
     */
    public interface onInvoiceClick {
        void onClick(JSONObject invoice);
    }
}
