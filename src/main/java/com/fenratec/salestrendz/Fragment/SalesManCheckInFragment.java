/*
 * Builds up to two rows from stored preferences alone, with no request: the check-in state, with
 * its time when one is stored, and the location when a latitude is stored.
 */
package com.fenratec.salestrendz.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * CHECK-IN tab of "My Self": the user's current check-in state as stored at login and on each
 * check-in/out (CHECK_IN, CHECK_IN_TIME, CHECK_IN_LATITUDE/LONGITUDE).
 */
public class SalesManCheckInFragment extends AccountTabListFragment {

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        boolean checkedIn = mPRefs.getBoolean("CHECK_IN", false);
        String time = mPRefs.getString("CHECK_IN_TIME", "");
        // CHECK_IN true with time "09:15" gives "Checked in at 09:15"; with no time it is just
        // "Checked in".
        rows.add((checkedIn ? "Checked in" : "Checked out") + (time.isEmpty() ? "" : " at " + time));
        String latitude = mPRefs.getString("CHECK_IN_LATITUDE", "");
        // The longitude is shown only next to a stored latitude.
        if (!latitude.isEmpty()) {
            rows.add("Location " + latitude + ", " + mPRefs.getString("CHECK_IN_LONGITUDE", ""));
        }
        return rows;
    }

    @Override
    String title() {
        return "Check-In";
    }
}
