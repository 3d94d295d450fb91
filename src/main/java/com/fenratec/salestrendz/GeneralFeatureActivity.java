/*
 * Lists feature switches read from shared preferences through LineListActivity. Each row has two
 * lines: the feature's title, then On or Off.
 */
package com.fenratec.salestrendz;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature Settings: which features the company has switched on for the app.
 */
public class GeneralFeatureActivity extends LineListActivity {

    @Override
    String title() {
        return "Feature Settings";
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        // A plain switch is On when its stored int is 1. A missing key reads as 0, so it shows
        // Off.
        rows.add("Selfie at check-in\n" + onOff(mPRefs.getInt("is_selfie_checkin", 0) == 1));
        rows.add("Customer approval\n" + onOff(mPRefs.getInt("customer_approval_setting", 0) == 1));
        // Create rows are inverted: a restrict flag of 0, or a missing one, shows On, and 1 shows
        // Off. Their titles use the company's own labels.
        rows.add("Create " + mPRefs.getString("lbl_Customer", "Customer") + "\n" + onOff(mPRefs.getInt("is_customer_create_restrict", 0) == 0));
        rows.add("Create " + mPRefs.getString("lbl_Supplier", "Supplier") + "\n" + onOff(mPRefs.getInt("is_supplier_create_restrict", 0) == 0));
        rows.add("Create " + mPRefs.getString("lbl_Route", "Route") + "\n" + onOff(mPRefs.getInt("is_route_create_restrict", 0) == 0));
        rows.add("Create " + mPRefs.getString("lbl_Organisation", "Organisation") + "\n" + onOff(mPRefs.getInt("is_organization_create_restrict", 0) == 0));
        return rows;
    }

    private String onOff(boolean on) {
        return on ? "On" : "Off";
    }
}
