package com.fenratec.salestrendz.customers;

import android.content.Intent;
import android.widget.TextView;

import com.fenratec.salestrendz.CustomerOnMapActivity;
import com.fenratec.salestrendz.MapOnFullScreenActivity;
import com.fenratec.salestrendz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * C2: the accounts map as the supplier list's map icon opens it. Google Maps and the fused
 * location provider need Play services, which the JVM lacks, so the map stays blank and the nearby
 * list (v4/get/accounts/list) is not asked for here; the screen and its full-screen view open.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends CustomersTestBase {

    @Test
    public void supplierMapOpensAndGoesFullScreen() throws Exception {
        signIn("9000000002");
        CustomerOnMapActivity map = Robolectric.buildActivity(CustomerOnMapActivity.class,
                new Intent(app, CustomerOnMapActivity.class).putExtra("type", "supplier")).setup().get();
        assertEquals("Supplier", ((TextView) map.findViewById(R.id.tv_title)).getText().toString());
        map.findViewById(R.id.txt_map_full_screen).performClick();
        Intent full = shadowOf(map).getNextStartedActivity();
        assertEquals(MapOnFullScreenActivity.class.getName(), full.getComponent().getClassName());
        Robolectric.buildActivity(MapOnFullScreenActivity.class, full).setup();
    }
}
