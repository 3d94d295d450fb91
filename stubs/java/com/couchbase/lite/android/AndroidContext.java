// Stand-in for Couchbase Lite 1.x's AndroidContext (com.couchbase.lite:couchbase-lite-android),
// whose storage is a native Android library that cannot run on the JVM. Gives the Manager the app's
// files directory.
package com.couchbase.lite.android;

import android.content.Context;

import java.io.File;

public class AndroidContext {

    private final Context context;

    public AndroidContext(Context context) {
        this.context = context;
    }

    public File getFilesDir() {
        return context.getFilesDir();
    }
}
