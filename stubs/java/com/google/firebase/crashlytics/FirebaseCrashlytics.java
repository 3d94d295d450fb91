// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), whose served
// versions need a newer Firebase/Play-services stack than the app's. Writes its log lines to
// android.util.Log while collection is enabled.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /**
     * Kept in memory only, so each process starts enabled; Crashlytics persists this setting
     * across launches.
     */
    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        if (collectionEnabled) Log.i(TAG, message);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
