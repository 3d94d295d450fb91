package com.fenratec.salestrendz.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.fenratec.salestrendz.AccountActivity;
import com.fenratec.salestrendz.EditUserActivity;
import com.fenratec.salestrendz.GeneralSettingActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.testutil.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * V1, V2: the profile page of the account screen and its settings page (the fragments use the
 * app's own Application class).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    private void session() {
        AppState.reset();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("USER_ID", "2").putString("USER_FNAME", "Priya Sharma").putInt("USER_TYPE_ID", 2)
                .putString("COMPANY_NAME", "Demo Traders Pvt Ltd").putString("USER_MOBILE_NO", "9000000002")
                .putString("currency", "INR").putString("COMPANY_ID", "1")
                // the server gives every user a picture
                .putString("PROFILE_PIC", WebAccess.BASE_URL + "images/profile.png").apply();
    }

    @Test
    public void profilePageShowsTheUserAndOpensTheEditor() {
        session();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("viewpager_position", 0)).setup().get();
        assertEquals("Priya Sharma", ((TextView) account.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("9000000002", ((TextView) account.findViewById(R.id.txt_phone)).getText().toString());
        account.findViewById(R.id.btn_edit).performClick();
        assertEquals(EditUserActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsPageOpensTheGeneralSettings() {
        session();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("viewpager_position", 4)).setup().get();
        android.widget.ListView settings = null;
        for (androidx.fragment.app.Fragment f : account.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fenratec.salestrendz.Fragment.AccountGlobalSettingsFragment) {
                settings = f.getView().findViewById(R.id.listview);
            }
        }
        settings.getAdapter().getView(0, null, settings).performClick();
        Intent general = shadowOf(account).getNextStartedActivity();
        assertEquals(GeneralSettingActivity.class.getName(), general.getComponent().getClassName());
        GeneralSettingActivity screen = Robolectric.buildActivity(GeneralSettingActivity.class, general).setup().get();
        android.widget.ListView rows = screen.findViewById(R.id.listview);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < 50 && rows.getAdapter() == null; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("Currency\nINR", rows.getAdapter().getItem(2));
    }

    @Test
    public void billingPageShowsItsRows() {
        session();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("viewpager_position", 5)).setup().get();
        android.widget.ListView billing = null;
        for (androidx.fragment.app.Fragment f : account.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fenratec.salestrendz.Fragment.AccountBilingFragment) {
                billing = f.getView().findViewById(R.id.listview);
            }
        }
        assertEquals(10, billing.getAdapter().getCount());
        assertEquals(android.view.View.GONE, ((android.view.View) billing.getParent()).findViewById(R.id.ll_empty).getVisibility());
    }
}
