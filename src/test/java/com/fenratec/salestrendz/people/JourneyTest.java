/*
 * Checks that the JOURNEY tab of the signed-in user's own hub loads the day's tracked path and
 * works out its point list, distance and time. Two location fixes are seeded for today and the
 * journey setting is written to preferences before the tab opens from the hub. The test then polls
 * until the child journey fragment has hidden its progress bar and filled its total time. Those
 * results are fields of the fragment, so computed() reads them by reflection and the test compares
 * them with what the two fixes give.
 */
package com.fenratec.salestrendz.people;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.Fragment.JourneyMainFragment;
import com.fenratec.salestrendz.Fragment.SalesmanJourneyFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;


/**
 * E4: the JOURNEY tab of the rep hub fetches the day's tracked path. Everything it shows (distance,
 * time, start and last markers) is drawn in the map's ready callback, which needs Play services and
 * never comes under Robolectric; so this checks what the fragment takes from the stand-in's path.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyTest extends PeopleTestBase {

    /**
     * Seeds one tracked location in the backend's "locations" table, with coordinates stored as
     * text. createdAt is a date-time string, so callers build it from today's date to put the fix
     * on the day the tab loads.
     */
    private void fix(String at, double lat, double lng) {
        JsonObject location = new JsonObject();
        location.addProperty("latitude", String.valueOf(lat));
        location.addProperty("longitude", String.valueOf(lng));
        location.addProperty("createdAt", at);
        location.addProperty("received_by", "4");
        backend.store().insert("locations", location);
    }

    /** A field the fragment fills from the answer (package-private in the fragment). */
    private static Object computed(Fragment journey, String name) {
        try {
            Field field = SalesmanJourneyFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(journey);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test as an AssertionError instead of surfacing
            // as a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void myJourneyTakesTheDaysPathDistanceAndTime() throws Exception {
        signIn("9000000004");
        // Today's date in yyyy-MM-dd form; with a time appended it gives the same date-time text
        // the fixes carry.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        fix(today + " 09:00:00", 12.9716, 77.5946);
        fix(today + " 10:30:00", 12.9352, 77.6245);
        // The company's journey setting, which the login stores under the key "false".
        prefs.edit().putString("false", "true").apply();
        JourneyMainFragment main = page(myself(), "JOURNEY", JourneyMainFragment.class);
        Fragment journey = main.getChildFragmentManager().findFragmentById(R.id.journey_container);
        // frame() runs first on every poll. The fragment counts as ready only once its progress
        // bar is gone and total_time is set, and the assertions below rely on that.
        Backend.waitFor(() -> frame() && journey.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE
                && computed(journey, "total_time") != null, 10000);
        assertEquals(Arrays.asList(new LatLng(12.9716, 77.5946), new LatLng(12.9352, 77.6245)), computed(journey, "latLng"));
        // The distance is compared as the fragment's two-decimal string, not as a number.
        assertEquals("5.18", computed(journey, "total_distance"));
        // From 09:00 to 10:30 is 90 minutes, which the fragment shows as hours and minutes: "01:30
        // hrs".
        assertEquals("01:30 hrs", computed(journey, "total_time"));
    }
}
