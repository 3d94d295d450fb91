package com.fenratec.salestrendz.notify;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenratec.salestrendz.ActivityOnMapActivity;
import com.fenratec.salestrendz.LiveTrackingSettingActivity;
import com.fenratec.salestrendz.ManagerLiveTrackingActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.testutil.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fenratec.salestrendz.notify.NotifySupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * U3 an activity's place on a map (from a lead's timeline) and U1's settings screen, which keeps
 * the tracking interval and opens the managers' live map. The map drawing itself needs Google
 * Play services, which the JVM lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @Before
    public void setUp() {
        AppState.reset();
        prefs().edit().putBoolean("ISLOGIN", true).putString("USER_ID", "3").putString("COMPANY_ID", "1").putInt("USER_TYPE_ID", 3).commit();
    }

    @Test
    public void anOrderOfTheTimelineShowsWhoAndWhere() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOnMapActivity.class)
                .putExtra("module_name", "order").putExtra("user_name", "Ravi Kumar")
                .putExtra("user_latitude", "0").putExtra("user_longitude", "0")
                .putExtra("cust_sup_name", "Anita Stores").putExtra("latitude", "12.97").putExtra("longitude", "77.59")
                .putExtra("activity_verified", "Not Verified");

        ActivityOnMapActivity activity = Robolectric.buildActivity(ActivityOnMapActivity.class, intent).setup().get();

        assertEquals("Order", ((TextView) activity.findViewById(R.id.txt_activity_name)).getText().toString());
        assertEquals("Anita Stores", ((TextView) activity.findViewById(R.id.txt_cust_sup_name)).getText().toString());
        assertEquals("Address not available!", ((TextView) activity.findViewById(R.id.txt_address)).getText().toString());
    }

    @Test
    public void theTrackingSettingIsSavedOnlyWhenValid() {
        LiveTrackingSettingActivity activity = Robolectric.buildActivity(LiveTrackingSettingActivity.class).setup().get();
        EditText interval = activity.findViewById(R.id.edt_interval);
        EditText distance = activity.findViewById(R.id.edt_min_distance);

        interval.setText("");
        activity.findViewById(R.id.btn_save).performClick();
        assertNotNull(interval.getError());
        assertEquals(Constants.VAL_GPS_LOGGING_INTERVAL, prefs().getString(Constants.KEY_GPS_LOGGING_INTERVAL, Constants.VAL_GPS_LOGGING_INTERVAL));

        interval.setText("30");
        distance.setText("50");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("30", prefs().getString(Constants.KEY_GPS_LOGGING_INTERVAL, ""));
        assertEquals("50", prefs().getString(Constants.KEY_GPS_LOGGING_MIN_DISTANCE, ""));

        activity.findViewById(R.id.btn_live_map).performClick();
        assertEquals(ManagerLiveTrackingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
