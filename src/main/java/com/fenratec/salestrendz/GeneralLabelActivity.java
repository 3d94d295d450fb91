/*
 * Lists each record type with the label stored for it in shared preferences, falling back to the
 * default name when none is stored.
 */
package com.fenratec.salestrendz;

import java.util.ArrayList;
import java.util.List;

/**
 * Label Settings: the names the company gives to its records, as the app shows them.
 */
public class GeneralLabelActivity extends LineListActivity {

    @Override
    String title() {
        return "Label Settings";
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Each row is the fixed name, a newline, then the stored label, e.g. "Customer\nClient"
        // when lbl_Customer holds "Client".
        rows.add("Customer\n" + mPRefs.getString("lbl_Customer", "Customer"));
        rows.add("Supplier\n" + mPRefs.getString("lbl_Supplier", "Supplier"));
        rows.add("Route\n" + mPRefs.getString("lbl_Route", "Route"));
        rows.add("Organisation\n" + mPRefs.getString("lbl_Organisation", "Organisation"));
        rows.add("Salesman\n" + mPRefs.getString("lbl_Salesman", "Salesman"));
        rows.add("Lead\n" + mPRefs.getString("lbl_Lead", "Lead"));
        rows.add("Overview\n" + mPRefs.getString("lbl_Overview", "Overview"));
        rows.add("Expense\n" + mPRefs.getString("Expense", "Expense"));
        return rows;
    }
}
