/*
 * Keeps one application context in a static field for code that has none, storing
 * getApplicationContext() rather than the passed context so no activity is held. appContext stays
 * null until init runs.
 */
package com.fenratec.salestrendz.Utills;

import android.content.Context;

/**
 * Values kept for the whole process. init is called by the first screens (splash, homes) before
 * anything reads them.
 */
public class StaticData {

    /**
     * The application context, for classes that hold no context of their own.
     */
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
