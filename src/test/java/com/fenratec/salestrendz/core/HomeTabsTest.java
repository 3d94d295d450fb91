package com.fenratec.salestrendz.core;

import android.view.View;
import android.widget.TabWidget;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.SplashActivity;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.RealTabHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static com.fenratec.salestrendz.core.CoreSupport.session;
import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A5 on the 320x470 window: every bottom tab of the staff home shows, has a width and is selected by a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HomeTabsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        CoreSupport.reset();
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the splash of a logged-in user through the first sync to the home, then taps the tabs last to first. */
    private void everyTabCanBeTapped(String mobile) throws Exception {
        session(backend, mobile);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(SyncDatabaseActivity.class, started(SyncDatabaseActivity.class, 10000)).setup();
        Robolectric.buildActivity(SyncDatabaseActivity.class, started(SyncDatabaseActivity.class, 20000)).setup();
        Robolectric.buildActivity(MainActivity.class, started(MainActivity.class, 10000)).setup();
        ShadowLooper.idleMainLooper();
        TabWidget tabs = MainActivity.mFragmentTabHost.getTabWidget();
        assertEquals(5, tabs.getTabCount());
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            View tab = tabs.getChildTabViewAt(i);
            assertTrue("tab " + i, tab.isShown() && tab.getWidth() > 0 && tab.getHeight() > 0);
            tab.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, MainActivity.mFragmentTabHost.getCurrentTab());
        }
    }

    @Test
    public void aRepCanTapEveryTab() throws Exception {
        everyTabCanBeTapped("9000000004");
    }

    @Test
    public void anAdminCanTapEveryTab() throws Exception {
        everyTabCanBeTapped("9000000002");
    }
}
