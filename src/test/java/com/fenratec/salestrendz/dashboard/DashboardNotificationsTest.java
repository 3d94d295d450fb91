/*
 * Signs in with a rep login, opens the dashboard, clicks the icon view and checks only that
 * NotificationActivity is the next activity started. The inbox is never built, so its Firebase
 * token request never runs.
 */
package com.fenratec.salestrendz.dashboard;

import com.fenratec.salestrendz.testutil.RealTabHost;
import android.content.Intent;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.notification.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * B7: the bell of the dashboard opens the user's notification inbox. (The inbox asks Firebase for the
 * device token before it loads, which needs Google Play services; the inbox itself is [notify]'s.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class DashboardNotificationsTest extends DashboardTestSupport {

    @Test
    public void bellOpensTheInbox() throws Exception {
        logIn("9000000004");
        MainActivity home = home();
        // frame() lets the home screen finish its start-up work before the click.
        frame();
        home.findViewById(R.id.icon).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
    }
}
