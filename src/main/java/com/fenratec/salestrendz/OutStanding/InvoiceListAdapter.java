/*
 * Shows outstanding invoices as rows, one per list entry, each with a reference, a reformatted
 * date and a pending amount. The constructor keeps the list by reference, so rows follow whatever
 * the owner adds or clears once it calls notifyDataSetChanged.
 */
package com.fenratec.salestrendz.OutStanding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.network.InvoiceModel;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.ViewHolder> {

    private List<InvoiceModel> invoiceModelList;

    InvoiceListAdapter(List<InvoiceModel> invoiceModelList) {
        this.invoiceModelList = invoiceModelList;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_adapter, null);
        return new ViewHolder(views);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        InvoiceModel invoiceModel = invoiceModelList.get(position);
        holder.txtInvoice.setText("Invoice #"+invoiceModel.getInvoiceRef());


        // Dates arrive as yyyy-MM-dd and are shown as day, short month name and year. New
        // formatters are built on every bind, and the month name follows the default locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(invoiceModel.getInvoiceDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Fall back to the raw value when the date could not be parsed
        str = date != null ? outputFormat.format(date) : invoiceModel.getInvoiceDate();
        holder.txtDate.setText(str);

        // MessageFormat formats the number with the default locale's grouping and at most three
        // decimals, so 12345.5 shows as ₹ 12,345.5 in an English locale.
        holder.txtRupees.setText(MessageFormat.format("\u20B9 {0}", invoiceModel.getPendingAmount()));
    }

    @Override
    public int getItemCount() {
        return invoiceModelList.size();
    }

    /**
     * Looks up the three TextViews once per inflated row, so each bind only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDate,txtInvoice,txtRupees;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtDate = itemView.findViewById(R.id.txtDate);
            txtInvoice = itemView.findViewById(R.id.txtInvoice);
            txtRupees = itemView.findViewById(R.id.txtRupees);

        }
    }
}
