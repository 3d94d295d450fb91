// Stand-in for Android-SimpleLocation (im.delight.android.location), which no reachable registry
// serves. Reads the most recent last-known position of the enabled LocationManager providers;
// 0.0 when there is none (or no location permission).
package im.delight.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class SimpleLocation {

    private final LocationManager locationManager;

    public SimpleLocation(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public double getLatitude() {
        Location location = lastKnown();
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = lastKnown();
        return location == null ? 0.0 : location.getLongitude();
    }

    private Location lastKnown() {
        if (locationManager == null) return null;
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            } catch (SecurityException e) {
                // no permission for this provider
            }
        }
        return best;
    }
}
