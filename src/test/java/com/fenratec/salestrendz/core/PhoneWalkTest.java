/*
 * Walks the real start chain with native graphics at w360dp-h740dp, from the splash through both
 * login screens and the sync to the home. Each screen is built from the intent the previous one
 * started. After settling, ScreenCheck.faults on the screen's decor view must return an empty
 * list. Taps go through ScreenCheck.tap, and QueuedJobs.run runs the syncs the app queued as jobs.
 * After the home, the test checks every bottom tab and then opens the first customer of the list
 * on tab 1.
 */
package com.fenratec.salestrendz.core;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;

import com.chaos.view.PinView;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.NextLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SplashActivity;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.ScreenCheck;
import com.fenratec.salestrendz.testutil.ShadowFirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;

/**
 * The way in by touch on a phone of 360 by 740 dp, drawn as on a device: from the splash by the login
 * screens and the first sync to the staff home, each bottom tab, and a customer's hub from the list.
 * Each screen on the way has no control or text of the app's with no size, off the window or out of
 * reach of a touch, and no button without a word or a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, RealTabHost.class, RealTabHost.RealTabSpec.class, QueuedJobs.class},
        qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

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

    /** Lets posted work, the syncs queued as jobs and the lists they fill come in. */
    private static void settle() throws Exception {
        // Six rounds of looper settling, queued jobs and a short sleep let chains of work land,
        // since one job's result can post more work or queue more jobs.
        for (int i = 0; i < 6; i++) {
            ScreenCheck.settle();
            QueuedJobs.run();
            Thread.sleep(50);
        }
    }

    private static <T extends Activity> T fits(T screen) throws Exception {
        settle();
        // The screen's class name is the assertion message, so a failure names the screen. An
        // empty list means no faults were found.
        assertEquals(screen.getClass().getSimpleName(), Collections.emptyList(), ScreenCheck.faults(screen.getWindow().getDecorView()));
        return screen;
    }

    private static <T extends Activity> T open(Class<T> type, long timeoutMs) throws Exception {
        // Builds the activity from the intent the app started, as the system would, then checks
        // its layout.
        return fits(Robolectric.buildActivity(type, started(type, timeoutMs)).setup().get());
    }

    @Test
    public void theWayInFromTheStartFitsAPhoneAndTakesTouches() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        NewLoginActivity login = open(NewLoginActivity.class, 10000);
        ((EditText) login.findViewById(R.id.edt_mobile_no)).setText("9000000004");
        ScreenCheck.tap(login.findViewById(R.id.btn_next));
        NextLoginActivity pin = open(NextLoginActivity.class, 10000);
        ((PinView) pin.findViewById(R.id.pinView)).setText(backend.store().lastOtp("9000000004"));
        ScreenCheck.tap(pin.findViewById(R.id.btn_signin));
        open(SyncDatabaseActivity.class, 10000);
        // Waits up to 20 s for SyncDatabaseActivity to be started again and runs that instance
        // through setup before the home is expected.
        Robolectric.buildActivity(SyncDatabaseActivity.class, started(SyncDatabaseActivity.class, 20000)).setup();
        MainActivity home = open(MainActivity.class, 10000);

        // mFragmentTabHost is a static field of MainActivity holding the home's tab host.
        TabWidget tabs = MainActivity.mFragmentTabHost.getTabWidget();
        // Tabs are tapped from last to first, ending on tab 0. After each tap the index must be
        // current before the screen is checked again.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            ScreenCheck.tap(tabs.getChildTabViewAt(i));
            assertEquals(i, MainActivity.mFragmentTabHost.getCurrentTab());
            fits(home);
        }
        ScreenCheck.tap(tabs.getChildTabViewAt(1));
        // The tab's fragment is found by the current tab's tag. The customers list sits in the
        // child fragment held in container_framelayout.
        Fragment container = home.getSupportFragmentManager().findFragmentByTag(MainActivity.mFragmentTabHost.getCurrentTabTag());
        ListView customers = container.getChildFragmentManager().findFragmentById(R.id.container_framelayout).getView().findViewById(R.id.listview);
        // Settles until the list has rows, for at most 20 s of real time. If it stays empty, the
        // tap below gets no row.
        for (long end = System.currentTimeMillis() + 20000; customers.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            settle();
        }
        ScreenCheck.tap(customers.getChildAt(0));
        open(CustomerSubActivity.class, 10000);
    }
}
