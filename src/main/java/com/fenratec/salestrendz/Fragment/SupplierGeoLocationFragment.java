package com.fenratec.salestrendz.Fragment;

/**
 * GEO LOCATION tab of the supplier hub: the position stored for this supplier account.
 */
public class SupplierGeoLocationFragment extends CustomerGeoLocationFragment {
}
