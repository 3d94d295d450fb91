/*
 * Shared steps for the people tests, built on the customer test base: tapping a row of the staff
 * home's More tab, opening the signed-in user's own hub, and opening a rep's hub from the Sales
 * Rep. tab. The class-level Config installs the RealTabHost shadows for the tab host and its tab
 * specs in every subclass's tests. tapMore returns the More tab's parent container, because the
 * row's screen opens inside it and callers look it up there.
 */
package com.fenratec.salestrendz.people;


import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.testutil.RealTabHost;

import org.robolectric.annotation.Config;

/** The steps the people and target tests share: the More tab's rows and the rep hub's tabs, reached from the staff home. */
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public abstract class PeopleTestBase extends CustomersTestBase {

    /** Taps the row of that name on the staff home's More tab; the More tab's container. */
    protected static Fragment tapMore(MainActivity home, String name) {
        Fragment more = tab(home, "More");
        tapMenuRow(more.getView(), name);
        frame();
        // Returns the parent of the More fragment, whose child fragment manager holds the screen
        // the row opened.
        return more.getParentFragment();
    }

    /** The signed-in user's own hub (More, "MySelf"). */
    protected SalesManSubActivity myself() throws Exception {
        return moreRow(home(), "MySelf", SalesManSubActivity.class);
    }

    /** The hub of the rep named, as the admin's "Sales Rep." tab opens it (its row tapped). */
    protected static SalesManSubActivity repHub(MainActivity home, String name) throws Exception {
        return tapRow(tab(home, "Sales Rep."), name, SalesManSubActivity.class);
    }
}
