/*
 * Adds no behaviour to SelectInvoiceAdapter: the constructor passes every argument through
 * unchanged, so ticking, spreading the amount and reporting work exactly as there. Its onclick
 * extends the parent's interface with no new methods, so a screen implementing it supplies
 * onclickPos and is accepted where the parent's listener is expected.
 */
package com.fenratec.salestrendz.Collections;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

/**
 * The invoice picker of the update and view screens; it picks invoices as SelectInvoiceAdapter
 * does and reports to the screen through its own onclick.
 */
public class CollectionUpdateInvoiceAdapter extends SelectInvoiceAdapter {

    public interface onclick extends SelectInvoiceAdapter.onclick {
    }

    public CollectionUpdateInvoiceAdapter(EditText txtEnterAmontCollected, DrawerLayout drawer_layout, TextView txtOnAccountSelected, TextView txtTotalAmountSelectInvoice,
                                          TextView txtOnAccountSelectInvoice, Context context, onclick onclick, List<InvoiceAmountModel.InvoicesAmountDueBean> invoiceList,
                                          SharedPreferences mPRefs, TextView txtTotalInvoiceSelected, List<String> arrayListSelectInvoice) {
        // Argument order must match the parent constructor, since several neighbouring parameters
        // share the TextView type and a swap would still compile.
        super(txtEnterAmontCollected, drawer_layout, txtOnAccountSelected, txtTotalAmountSelectInvoice, txtOnAccountSelectInvoice, context, onclick, invoiceList,
                mPRefs, txtTotalInvoiceSelected, arrayListSelectInvoice);
    }
}
