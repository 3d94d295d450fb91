/*
 * Signs in, opens the staff home, taps the map icon on its Supplier tab and follows the started
 * activities: the accounts map titled Supplier, then its full-screen map.
 */
package com.fenratec.salestrendz.customers;

import android.widget.TextView;

import com.fenratec.salestrendz.CustomerOnMapActivity;
import com.fenratec.salestrendz.MapOnFullScreenActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.RealTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
/**
 * C2: the accounts map as the staff home's Supplier tab opens it (its map icon). Google Maps and the fused
 * location provider need Play services, which the JVM lacks, so the map stays blank and the nearby
 * list (v4/get/accounts/list) is not asked for here; the screen and its full-screen view open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MapTest extends CustomersTestBase {

    @Test
    public void supplierMapOpensAndGoesFullScreen() throws Exception {
        signIn("9000000002");
        // home() waits for the list syncs first; tab returns the Supplier tab's fragment, whose
        // view holds the map icon.
        tab(home(), "Supplier").getView().findViewById(R.id.map_icon).performClick();
        CustomerOnMapActivity map = opened(CustomerOnMapActivity.class);
        // The map screen must show the list it was opened from, Supplier, in its title.
        assertEquals("Supplier", ((TextView) map.findViewById(R.id.tv_title)).getText().toString());
        map.findViewById(R.id.txt_map_full_screen).performClick();
        // opened throws an AssertionError if no full-screen map was started, so no further
        // assertion is needed.
        opened(MapOnFullScreenActivity.class);
    }
}
