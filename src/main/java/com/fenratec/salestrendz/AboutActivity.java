/*
 * Gives LineListActivity a fixed title and a list of rows, each a label and a value split by a
 * newline. The values come from the package manager and from the session kept in the preferences
 * held by the base class.
 */
package com.fenratec.salestrendz;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * About: the app's name and installed version, and the company and user it is signed in for.
 */
public class AboutActivity extends LineListActivity {

    @Override
    String title() {
        return "About";
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        rows.add("App\n" + getApplicationInfo().loadLabel(getPackageManager()));
        try {
            rows.add("Version\n" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        rows.add("Company\n" + mPRefs.getString("COMPANY_NAME", ""));
        // A missing name or number still gives a row, showing only the space between the two.
        rows.add("Signed in as\n" + mPRefs.getString("USER_FNAME", "") + " " + mPRefs.getString("USER_MOBILE_NO", ""));
        return rows;
    }
}
