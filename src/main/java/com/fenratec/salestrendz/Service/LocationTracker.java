/*
 * Serves position reads from one LocationManager. The constructor looks up the manager and makes
 * one getLocation pass. That pass checks for an enabled provider and a permission, keeps the
 * newest last-known fix, and asks for a single update only while no fix is held. setLocation is
 * shared by that pass and by onLocationChanged, and the getters repeat the pass only while no fix
 * exists. The three alert methods all go through showAlert, which differs only in wording and
 * target settings screen.
 */
package com.fenratec.salestrendz.Service;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * The device's position through Android's LocationManager, for screens that stamp a record with
 * where it was made. canGetLocation tells whether a location provider (GPS or network) is switched
 * on, canAppGetLocation whether this app holds a location permission; getLatitude/getLongitude give
 * the newest fix (0.0 while none is known). Each read asks the providers again when no fix is held
 * yet, and the tracker keeps listening for one fix after it is made.
 */
public class LocationTracker implements LocationListener {

    /**
     * mContext serves the system-service lookup, the permission check and the package name;
     * activity may be null and is preferred as the dialog's context.
     */
    private final Context mContext;
    private final Activity activity;
    private final LocationManager locationManager;
    /**
     * The fix that latitude and longitude come from; null means none yet, which is what makes the
     * getters look again.
     */
    private Location location;
    private double latitude;
    private double longitude;

    public LocationTracker(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Runs one pass right away, so a last-known fix may already be held by the first
        // getLatitude call.
        getLocation();
    }

    /**
     * Reads the newest last-known fix of the enabled providers (GPS first) and asks each of them
     * for one more fix.
     */
    private void getLocation() {
        // With no manager, no enabled provider or no permission, nothing is asked, and latitude
        // and longitude stay at 0.0 until a later read finds all three.
        if (locationManager == null || !canGetLocation() || !canAppGetLocation()) {
            return;
        }
        try {
            // GPS is tried first. If it has a last-known fix, location is no longer null, so the
            // network provider is checked for a newer fix but is never asked for a single update.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                Location last = locationManager.getLastKnownLocation(provider);
                // Example: the GPS fix has time 1000 and the network fix has time 2000; GPS is set
                // first, then the network fix replaces it because 2000 > 1000. At equal times the
                // GPS fix stays.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    setLocation(last);
                }
                if (location == null) {
                    // Each pass that still finds no fix issues another request; the answer arrives
                    // on the main thread through onLocationChanged.
                    locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A permission withdrawn between the check and the call, or an unknown provider, ends
            // the pass; the held values stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * The one place the held fix and its two coordinates change, so latitude and longitude always
     * come from the same Location.
     */
    private void setLocation(Location newLocation) {
        location = newLocation;
        latitude = newLocation.getLatitude();
        longitude = newLocation.getLongitude();
    }

    public double getLatitude() {
        // Once a fix is held, it is returned as is; the value changes afterwards only if a single
        // update requested earlier still arrives.
        if (location == null) {
            getLocation();
        }
        return latitude;
    }

    public double getLongitude() {
        // Follows the same rule as getLatitude; both read the one held fix.
        if (location == null) {
            getLocation();
        }
        return longitude;
    }

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public boolean canGetLocation() {
        if (locationManager == null) {
            return false;
        }
        try {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (RuntimeException e) {
            // Any failure while asking the providers counts as location being off.
            return false;
        }
    }

    /**
     * True when this app may read the position (fine or coarse location granted).
     */
    public boolean canAppGetLocation() {
        // Either grant is enough, so a coarse-only permission also passes this check.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Location is off on the device: offers the location settings.
     */
    public void showSettingsAlert() {
        // The button opens the system screen for switching location sources on.
        showAlert("GPS settings", "GPS is not enabled. Do you want to go to the settings menu?",
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * The app may not read the position: offers this app's settings, where the permission is given.
     */
    public void showAppSettingsAlert() {
        showAlert("Location permission", "This app needs the location permission. Do you want to open the app settings?",
                appSettingsIntent());
    }

    /**
     * As showAppSettingsAlert, worded for checking in or out.
     */
    public void showAppSettingsAlertForCheckInOut() {
        showAlert("Location permission", "Check-in and check-out record your location. Please allow the location permission in the app settings.",
                appSettingsIntent());
    }

    private Intent appSettingsIntent() {
        // Points at this app's own details page, found by its package name.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mContext.getPackageName(), null));
    }

    private void showAlert(String title, String message, final Intent settingsIntent) {
        // The activity is used as the dialog's context when one was given; otherwise mContext is
        // used.
        final Context context = activity != null ? activity : mContext;
        // No dialog is built for an activity that is already finishing.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (activity == null) {
                            // Starting an activity from a context that is not an Activity needs
                            // FLAG_ACTIVITY_NEW_TASK; with an activity, the settings screen opens
                            // in its task.
                            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(settingsIntent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Each delivered fix replaces the held one without the time comparison that getLocation
        // makes.
        setLocation(newLocation);
    }

    /**
     * Provider status and on/off changes are not tracked here; canGetLocation asks the manager
     * afresh on each call.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
