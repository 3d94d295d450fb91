// Stand-in for the YouTube Android Player API's YouTubeInitializationResult
// (YouTubeAndroidPlayerApi.jar, never published to a registry).
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    /** No YouTube player service is reachable from this build. */
    SERVICE_MISSING;

    /**
     * Always false here; the real API counts SERVICE_MISSING as recoverable.
     */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
