package com.fenratec.salestrendz.Fragment;

/**
 * LIVE IMAGE tab of the supplier hub: the account live images, as the customer tab shows them
 * (the add button stays a customer-hub action).
 */
public class SupplierLiveImageFragment extends CustomerLiveImageFragment {
}
