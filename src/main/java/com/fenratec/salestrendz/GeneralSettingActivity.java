/*
 * Lists company settings stored in shared preferences as name and value rows. A missing value
 * shows as an empty second line.
 */
package com.fenratec.salestrendz;

import java.util.ArrayList;
import java.util.List;

/**
 * General Settings: the company settings the app received at sign-in.
 */
public class GeneralSettingActivity extends LineListActivity {

    @Override
    String title() {
        return "General Settings";
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        rows.add("Company\n" + mPRefs.getString("COMPANY_NAME", ""));
        rows.add("Organisation\n" + mPRefs.getString("ORGANISATION_NAME", ""));
        rows.add("Currency\n" + mPRefs.getString("currency", ""));
        // Prefers timezone_string, then falls back to timezone, then to an empty string.
        rows.add("Time zone\n" + mPRefs.getString("timezone_string", mPRefs.getString("timezone", "")));
        rows.add("Tax\n" + mPRefs.getString("PREF_TAX", ""));
        rows.add("Product MRP\n" + mPRefs.getString("PREF_PRODUCT_MRP", ""));
        return rows;
    }
}
