/*
 * Shows one row with the stored latitude and longitude of account "id", adding the street address
 * on a second line when it exists. There are no rows when the account is not stored or has no
 * usable latitude.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.Account.model.Account_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * GEO LOCATION tab of the customer hub: the position stored for this account.
 */
public class CustomerGeoLocationFragment extends AccountTabListFragment {

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        Account_Model account = db.getAccountDetails(id);
        // A latitude that is null, empty or the text "null" counts as absent.
        if (account != null && account.latitude != null && !account.latitude.isEmpty() && !account.latitude.equalsIgnoreCase("null")) {
            rows.add("Latitude " + account.latitude + ", Longitude " + account.longitude
                    + (account.street_address != null ? "\n" + account.street_address : ""));
        }
        return rows;
    }

    @Override
    String title() {
        return "Geo Location";
    }
}
