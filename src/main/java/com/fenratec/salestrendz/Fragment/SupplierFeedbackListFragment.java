/*
 * Reuses the customer feedback tab and overrides only type(), returning "supplier" instead.
 */
package com.fenratec.salestrendz.Fragment;

/**
 * FEEDBACK tab of the supplier hub: the feedback given during visits to this supplier.
 */
public class SupplierFeedbackListFragment extends CustomerFeedbackListFragment {

    @Override
    String type() {
        return "supplier";
    }
}
