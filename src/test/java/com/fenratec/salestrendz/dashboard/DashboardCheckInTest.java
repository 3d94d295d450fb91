/*
 * Tests the dashboard's check-in card against the fake backend. The rep login has location
 * permission and a fixed last-known position of 12.9716, 77.5946 on both the GPS and network
 * providers. Each test opens MainActivity, waits for the card to show the server's state, clicks
 * the card's buttons, then polls the backend's attendance table, toasts and the shared
 * preferences. checkedInEarlier seeds an open attendance row so the card starts in check-out mode.
 * Other tests change the company settings (selfie, end-of-day form), drop the network, or add a
 * row after the card has loaded so the server refuses.
 */
package com.fenratec.salestrendz.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.AttendanceLeaveRequestActivity;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1/B2/B3: a sales rep checks in and out from the check-in card of the dashboard (MainActivity's
 * first tab); check-out first asks for the company's end-of-day form when there is one; the card's
 * leave button opens the rep's leave request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class DashboardCheckInTest extends DashboardTestSupport {

    @Before
    public void setUp() throws Exception {
        // Rows and assertions below use user_id 4, which is the id this login gets, as the leave
        // test confirms through the intent extra.
        logIn("9000000004");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The same fix is registered on both providers so either one the app asks returns it;
        // check-in and check-out latitudes are compared with these values to 1e-6.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        here.setTime(System.currentTimeMillis());
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).setLastKnownLocation(provider, here);
        }
    }

    /** Opens the dashboard and returns the check-in card's button once the server's state shows on it. */
    private Button checkInButton() throws InterruptedException {
        RecyclerView cards = home().findViewById(R.id.new_dashboard_recycler_view);
        // The CHECK_IN key in prefs shows that the server's check-in state has been stored. The
        // child-count check is needed because getChildAt(0) is null until the recycler lays out
        // its first card.
        Backend.waitFor(() -> frame() && prefs.contains("CHECK_IN") && cards.getChildCount() > 0, 10000);
        return cards.getChildAt(0).findViewById(R.id.btn_check_in);
    }

    /** An open attendance row of the rep, as a check-in earlier today leaves it. */
    private void checkedInEarlier() {
        JsonObject row = new JsonObject();
        row.addProperty("attendance_id", 1);
        row.addProperty("comp_id", 1);
        row.addProperty("user_id", 4);
        // A current checkin_time with an empty checkout_time makes this an open row; tests then
        // detect check-out by checkout_time turning non-empty.
        row.addProperty("checkin_time", backend.store().now());
        row.addProperty("checkin_lat", "12.97");
        row.addProperty("checkin_lng", "77.59");
        row.addProperty("checkout_time", "");
        backend.store().insert("attendance", row);
    }

    private JsonObject attendance() {
        // Takes the first row, so callers only use it once a row exists; on an empty list get(0)
        // throws.
        return backend.store().findAll("attendance", "user_id", "4").get(0);
    }

    @Test
    public void checksInWithThePosition() throws Exception {
        Button checkIn = checkInButton();
        assertEquals("Check-in", checkIn.getText().toString());

        checkIn.performClick();
        Backend.waitFor(() -> frame() && backend.store().findAll("attendance", "user_id", "4").size() == 1, 10000);

        assertEquals(12.9716, attendance().get("checkin_lat").getAsDouble(), 1e-6);
        assertEquals(77.5946, attendance().get("checkin_lng").getAsDouble(), 1e-6);
        // An empty checkout_time shows the click opened a row rather than closing one.
        assertEquals("", attendance().get("checkout_time").getAsString());
        // The preference flag is polled separately because it is set when the app handles the
        // reply, which can come after the row appears in the store.
        Backend.waitFor(() -> frame() && prefs.getBoolean("CHECK_IN", false), 10000);
    }

    /** The company asks for a selfie at check-in (the login keeps the setting in the preferences). */
    private void selfieRequired() {
        backend.store().company(1).addProperty("is_selfie_checkin", 1);
        // The preference is written directly because logIn already ran in setUp and would not see
        // the changed company row.
        prefs.edit().putInt("is_selfie_checkin", 1).apply();
    }

    @Test
    public void selfieCompanyRefusesCheckInWithoutAPhoto() throws Exception {
        selfieRequired();
        Button checkIn = checkInButton();

        checkIn.performClick();
        frame();

        // With a selfie required and no photo, the click ends in this toast, and the empty table
        // shows no request reached the server.
        assertEquals("Take First Picture then Check In!", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().findAll("attendance", "user_id", "4").isEmpty());
    }

    @Test
    public void selfieTakenWithTheCameraIsUploadedWithTheCheckIn() throws Exception {
        selfieRequired();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A ResolveInfo registered for ACTION_IMAGE_CAPTURE makes the package manager find a
        // camera activity for the capture intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Button checkIn = checkInButton();
        MainActivity home = (MainActivity) ((View) checkIn).getContext();
        View card = (View) checkIn.getParent();
        // Climbs from the button until an ancestor contains take_picture, because the photo button
        // is not a sibling of the check-in button; past the top the parent is no View and the cast
        // fails.
        while (card.findViewById(R.id.take_picture) == null) {
            card = (View) card.getParent();
        }

        card.findViewById(R.id.take_picture).performClick();
        // The shadow records the startActivityForResult call without launching anything; the same
        // intent is handed back to receiveResult so the request matches.
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes its photo into the file the app named.
        File[] photos = home.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // photos[0] is the file the app created in its pictures directory before sending the
        // intent; a 40 by 40 JPEG is written into it as the camera would.
        try (FileOutputStream out = new FileOutputStream(photos[0])) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, so the app has to read the photo from the file it named rather
        // than from the reply intent.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        frame();
        checkIn.performClick();

        // The row count is tested first so that attendance(), with its get(0), only runs once a
        // row exists, because && stops at the first false.
        Backend.waitFor(() -> frame() && backend.store().findAll("attendance", "user_id", "4").size() == 1
                && !attendance().get("selfie_image").getAsString().isEmpty(), 10000);
        assertTrue(attendance().get("selfie_size").getAsInt() > 0);
        // The upload's reply shows the selfie on the card; it lands before the next test starts.
        ImageView selfie = card.findViewById(R.id.iv_icon);
        Backend.waitFor(() -> frame() && !prefs.getString("CHECK_IN_IMG", "").isEmpty() && selfie.getDrawable() != null, 10000);
    }

    @Test
    public void checksOutAtOnceWhenTheCompanyHasNoEndOfDayForm() throws Exception {
        // The open row makes the card start with the Check-out label.
        checkedInEarlier();
        Button checkOut = checkInButton();
        assertEquals("Check-out", checkOut.getText().toString());

        checkOut.performClick();
        // Check-out first shows a confirmation dialog; txt_cancel_yes is its confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel_yes).performClick();
        Backend.waitFor(() -> frame() && !attendance().get("checkout_time").getAsString().isEmpty(), 10000);

        // The row's checkin_lat is 12.97, so reading 12.9716 here shows the position is fetched
        // again at check-out rather than copied from the row.
        assertEquals(12.9716, attendance().get("checkout_lat").getAsDouble(), 1e-6);
    }

    @Test
    public void checkOutWaitsForTheRequiredAnswersOfTheEndOfDayForm() throws Exception {
        // Seeds one end-of-day form for company 1 with a single required textbox labelled Summary,
        // which check-out must collect before it closes the row.
        JsonObject form = new JsonObject();
        form.addProperty("comp_id", 1);
        form.addProperty("custom_form_id", 7);
        form.addProperty("form_name", "EOD-Daily");
        JsonObject field = new JsonObject();
        field.addProperty("form_component_id", 71);
        field.addProperty("component_label", "Summary");
        field.addProperty("component_type", "textbox");
        field.addProperty("is_mendatory", "1");
        JsonArray fields = new JsonArray();
        fields.add(field);
        form.add("components", fields);
        backend.store().insert("eod_forms", form);
        checkedInEarlier();

        checkInButton().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel_yes).performClick();
        // The end-of-day dialog is recognised by having btn_submit, which the earlier confirmation
        // dialog lacks.
        Backend.waitFor(() -> frame() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null, 10000);
        Dialog eod = ShadowDialog.getLatestDialog();
        RecyclerView formRows = eod.findViewById(R.id.recyview);
        // The form's rows load asynchronously, so the test waits for the one textbox row before
        // touching it.
        Backend.waitFor(() -> frame() && formRows.getChildCount() == 1, 10000);

        // The required answer is empty: nothing is sent and the rep is told what is missing.
        eod.findViewById(R.id.btn_submit).performClick();
        frame();
        // The toast is "Please fill " followed by the missing field's label, here Summary.
        assertEquals("Please fill Summary", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("eod_submissions").isEmpty());
        // checkout_time is still empty: the row is closed only after the form is accepted and
        // submitted.
        assertEquals("", attendance().get("checkout_time").getAsString());

        // The EditText sits inside the row's editextlayoutTextBox wrapper, hence the two lookups.
        EditText summary = formRows.getChildAt(0).findViewById(R.id.editextlayoutTextBox).findViewById(R.id.edtText);
        summary.setText("Visited 5 shops");
        eod.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> frame() && !attendance().get("checkout_time").getAsString().isEmpty(), 10000);

        JsonObject answers = backend.store().table("eod_submissions").get(0);
        // The answer is stored as the value of the first entry in the submission's
        // form_components.
        assertEquals("Visited 5 shops", answers.getAsJsonArray("form_components").get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void leaveButtonOpensTheLeaveRequestOfTheRep() throws Exception {
        Button checkIn = checkInButton();
        View card = (View) checkIn.getParent();
        // Climbs as in the selfie test, here until an ancestor holds btn_leave.
        while (card.findViewById(R.id.btn_leave) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.btn_leave).performClick();

        // The Application shadow records activity starts from any context, including the activity
        // that holds the card.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AttendanceLeaveRequestActivity.class.getName(), next.getComponent().getClassName());
        // The id extra carries the rep's user id, 4.
        assertEquals(4, next.getIntExtra("id", 0));
    }

    @Test
    public void serverRefusalRestoresTheCheckInButton() throws Exception {
        Button checkIn = checkInButton();
        // Checked in meanwhile from another device: the server refuses a second check-in.
        checkedInEarlier();

        // The card loaded before the row was inserted, so it still offers Check-in, and the server
        // rejects the second check-in.
        checkIn.performClick();
        Backend.waitFor(() -> frame() && "You are already checked in.".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // After the refusal the button shows Check-in again and is re-enabled, and the store still
        // has only the one seeded row.
        assertEquals("Check-in", checkIn.getText().toString());
        assertTrue(checkIn.isEnabled());
        assertEquals(1, backend.store().findAll("attendance", "user_id", "4").size());
    }

    @Test
    public void noCheckInWithoutNetwork() throws Exception {
        Button checkIn = checkInButton();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        checkIn.performClick();
        frame();

        // No row and an unchanged label show the click stopped before any request was sent.
        assertTrue(backend.store().findAll("attendance", "user_id", "4").isEmpty());
        assertEquals("Check-in", checkIn.getText().toString());
    }
}
