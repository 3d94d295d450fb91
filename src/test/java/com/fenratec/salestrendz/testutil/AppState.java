/*
 * Closes the database helper held in DatabaseHandler's static instance field and clears that field
 * and two static dialog fields of Utils through reflection, so the next getInstance call builds a
 * new helper. A missing class or field ends the test with an AssertionError.
 */
package com.fenratec.salestrendz.testutil;

import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

/**
 * The app keeps process-wide singletons (DatabaseHandler.getInstance, Utils' shared progress
 * dialogs) that outlive one Robolectric test's application, its windows and its data folder.
 * reset() closes and forgets them, so each test opens its own fresh database; call it in @Before.
 */
public final class AppState {

    private AppState() {
    }

    public static void reset() {
        try {
            Field instance = Class.forName("com.fenratec.salestrendz.Database.DatabaseHandler").getDeclaredField("instance");
            instance.setAccessible(true);
            // get(null) reads the static field; close runs before the field is cleared so the old
            // helper is not left open once nothing refers to it.
            SQLiteOpenHelper helper = (SQLiteOpenHelper) instance.get(null);
            if (helper != null) {
                helper.close();
            }
            instance.set(null, null);
            for (String dialog : new String[]{"progressDialog", "syncProgressDialog"}) {
                Field field = Class.forName("com.fenratec.salestrendz.Utills.Utils").getDeclaredField(dialog);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
