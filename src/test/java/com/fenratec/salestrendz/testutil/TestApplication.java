/*
 * Resets the app singletons before MyApplication.onCreate runs, so whatever onCreate opens belongs
 * to the new test's application.
 */
package com.fenratec.salestrendz.testutil;

import com.fenratec.salestrendz.Custom.MyApplication;

/**
 * The application class of every test (robolectric.properties): the app's own MyApplication, after
 * AppState.reset() has dropped the singletons an earlier test's application left behind.
 */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        AppState.reset();
        super.onCreate();
    }
}
