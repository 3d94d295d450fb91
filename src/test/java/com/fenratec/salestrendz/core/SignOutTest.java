/*
 * Checks sign-out from both homes, and a sign-out the server refuses. Each test builds a session
 * on a fresh Backend and drives the UI to a confirmation dialog. A confirmed sign-out must open
 * NewLoginActivity, revoke the token on the server, remove TOKEN and local rows, and finish the
 * screen. A rejected token must leave the session and the screen in place.
 */
package com.fenratec.salestrendz.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.AccountActivity;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.customer_menu.CustomerMainActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.Backend;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fenratec.salestrendz.core.CoreSupport.app;
import static com.fenratec.salestrendz.core.CoreSupport.await;
import static com.fenratec.salestrendz.core.CoreSupport.prefs;
import static com.fenratec.salestrendz.core.CoreSupport.session;
import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A6 sign-out: from the staff home (More, profile) and from the customer home (drawer); both go
 * back to the login and leave neither a session nor local data behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SignOutTest {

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

    @Test
    public void aSalesmanSignsOutFromTheProfileOfTheMoreTab() throws Exception {
        String token = session(backend, "9000000004");
        DatabaseHandler db = DatabaseHandler.getInstance(app());
        // One organisation is seeded directly so that the empty list after sign-out proves local
        // data was wiped.
        db.addOrganization("1", "Bengaluru Region", "", "1", "Active", "2024-01-02 09:10:00");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 4 is More; the profile row appears only after that tab's screen is attached.
        MainActivity.mFragmentTabHost.setCurrentTab(4);
        await(() -> home.findViewById(R.id.ll_profile) != null, 5000);
        home.findViewById(R.id.ll_profile).performClick();
        Intent profile = started(AccountActivity.class, 5000);
        // The profile opens on the first page of the account pager.
        assertEquals(0, profile.getIntExtra("viewpager_position", -1));

        // Robolectric does not launch started activities by itself, so the account screen is built
        // from the captured intent.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, profile).setup().get();
        account.findViewById(R.id.signoutbtn).performClick();
        // The latest dialog is the sign-out confirmation that the button opened.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        started(NewLoginActivity.class, 10000);
        // A null lookup means the server no longer knows the token.
        assertNull(backend.store().userByToken(token));
        assertFalse(prefs().getBoolean("ISLOGIN", false));
        assertFalse(prefs().contains("TOKEN"));
        assertTrue(db.getOrganizationLists().isEmpty());
        assertTrue(account.isFinishing());
    }

    @Test
    public void aCustomerSignsOutFromTheDrawer() throws Exception {
        String token = session(backend, "9000000007");
        CustomerMainActivity home = Robolectric.buildActivity(CustomerMainActivity.class).setup().get();

        RecyclerView drawer = home.findViewById(R.id.recyclerDrawer);
        // The drawer creates view holders only after it is measured and laid out; without this,
        // the holder lookup below returns null.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        // The sign-out action of the drawer row at adapter position 4 is wired to its ll_returns
        // view.
        drawer.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ll_returns).performClick();
        // The customer home confirms with a SweetAlertDialog rather than an AlertDialog, so it is
        // pressed through its confirm_button view.
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();

        started(NewLoginActivity.class, 10000);
        assertNull(backend.store().userByToken(token));
        assertFalse(prefs().contains("TOKEN"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aRefusedSignOutKeepsTheSession() throws Exception {
        session(backend, "9000000004");
        // Replacing the token makes the server reject the sign-out request while the local login
        // flags stay set.
        prefs().edit().putString("TOKEN", "expired-token").apply();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.signoutbtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The server's rejection text comes back as a toast; only after it shows is the kept state
        // checked.
        await(() -> ShadowToast.showedToast("Unauthenticated."), 10000);
        // The default is false, so ISLOGIN must still be stored as true.
        assertTrue(prefs().getBoolean("ISLOGIN", false));
        assertFalse(account.isFinishing());
        assertNotNull(prefs().getString("USER_ID", null));
    }
}
