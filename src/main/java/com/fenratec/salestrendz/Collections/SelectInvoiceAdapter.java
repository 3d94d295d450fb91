/*
 * The screen passes in the amount field, the invoice list and the label list it also reads; the
 * adapter changes the beans and the label list in place rather than copying them. A tap flips one
 * bean's isSelect. distribute then recalculates every invoice from the full amount, so shares
 * follow list order and not the order of ticking. Finally notifyDataSetChanged redraws all rows
 * from the beans.
 */
package com.fenratec.salestrendz.Collections;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;

import java.util.List;

/**
 * Invoice picker of the collection drawer. Ticking invoices spreads the amount collected over
 * the ticked invoices in list order, each getting at most its pending amount as finalTotalAmount;
 * what is left stays on account. Every change reports the position, the on-account value and the
 * total put against invoices through onclick, and keeps arrayListSelectInvoice holding one label
 * per ticked invoice (the screen treats an empty list as no invoice picked).
 */
public class SelectInvoiceAdapter extends RecyclerView.Adapter<SelectInvoiceAdapter.ViewHolder> {

    private EditText txtEnterAmontCollected;
    private TextView txtTotalInvoiceSelected;
    private Context context;
    private onclick onclick;
    private List<InvoiceAmountModel.InvoicesAmountDueBean> invoiceList;
    private SharedPreferences mPRefs;
    /**
     * This is the screen's own list: distribute clears and refills this same object, so the
     * screen's reference always holds the current labels.
     */
    private List<String> arrayListSelectInvoice;

    public interface onclick {
        void onclickPos(int pos, double accountValue, double totalValue);
    }

    public SelectInvoiceAdapter(EditText txtEnterAmontCollected, DrawerLayout drawer_layout, TextView txtOnAccountSelected, TextView txtTotalAmountSelectInvoice,
                                TextView txtOnAccountSelectInvoice, Context context, onclick onclick, List<InvoiceAmountModel.InvoicesAmountDueBean> invoiceList,
                                SharedPreferences mPRefs, TextView txtTotalInvoiceSelected, List<String> arrayListSelectInvoice) {
        this.txtEnterAmontCollected = txtEnterAmontCollected;
        this.txtTotalInvoiceSelected = txtTotalInvoiceSelected;
        this.context = context;
        this.onclick = onclick;
        this.invoiceList = invoiceList;
        this.mPRefs = mPRefs;
        this.arrayListSelectInvoice = arrayListSelectInvoice;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_invoice_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InvoiceAmountModel.InvoicesAmountDueBean bean = invoiceList.get(position);
        holder.txtInvoiceNo.setText("Invoice #" + bean.getComp_invoice_id());
        holder.txtInvoiceAmount.setText(Utils.getFormattedCurrencyString(mPRefs, bean.getPending_amount()));
        // Set from the bean on every bind, because a recycled row would otherwise keep the tick of
        // the invoice it showed before.
        holder.checkBoxInvoice.setChecked(bean.isSelect());
        holder.checkBoxInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time instead of using the bound position, which can be out of date
                // once the list has changed; NO_POSITION means the holder has no current place in
                // the adapter.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Invoices can only be ticked against an amount collected.
                if (TextUtils.isEmpty(txtEnterAmontCollected.getText()) && !invoiceList.get(pos).isSelect()) {
                    holder.checkBoxInvoice.setChecked(false);
                    Toast.makeText(context, "Enter Amount Collected", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unticking is allowed even with the amount empty; distribute then finds no
                // number, and every invoice still ticked gets a share of 0.
                invoiceList.get(pos).setSelect(!invoiceList.get(pos).isSelect());
                distribute(pos);
                // Rebinds every row from the beans, so each checkbox matches its isSelect.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Spreads the amount collected over the ticked invoices and reports the result.
     */
    private void distribute(int pos) {
        // An empty or non-numeric amount counts as 0, so ticked invoices get shares of 0 and
        // nothing stays on account.
        double remaining = 0;
        try {
            remaining = Double.parseDouble(txtEnterAmontCollected.getText().toString());
        } catch (NumberFormatException e) {
            remaining = 0;
        }
        double total = 0;
        int count = 0;
        arrayListSelectInvoice.clear();
        for (InvoiceAmountModel.InvoicesAmountDueBean bean : invoiceList) {
            if (bean.isSelect()) {
                // Example: amount 1000 and ticked invoices with 600 then 700 pending in list
                // order: the first gets 600, the second 400, leaving 0 on account with a total of
                // 1000; with 1500 they get 600 and 700, leaving 200 on account.
                double share = Math.min(bean.getPending_amount(), remaining);
                bean.setFinalTotalAmount(share);
                remaining -= share;
                total += share;
                // An invoice whose share is 0 because the amount ran out is still counted and
                // labelled.
                count++;
                arrayListSelectInvoice.add("Invoice #" + bean.getComp_invoice_id());
            } else {
                bean.setFinalTotalAmount(0);
            }
        }
        txtTotalInvoiceSelected.setText(String.valueOf(count));
        // remaining is the on-account value and total is the sum of the shares; together they
        // equal the amount parsed above.
        onclick.onclickPos(pos, remaining, total);
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBoxInvoice;
        TextView txtInvoiceNo;
        TextView txtInvoiceAmount;

        public ViewHolder(View view) {
            super(view);
            checkBoxInvoice = view.findViewById(R.id.checkBoxInvoice);
            txtInvoiceNo = view.findViewById(R.id.txtInvoiceNo);
            txtInvoiceAmount = view.findViewById(R.id.txtInvoiceAmount);
        }
    }
}
