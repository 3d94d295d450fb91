/*
 * Thin wrappers over android.util.Log at debug and info level, with the message turned into a
 * string first.
 */
package com.fenratec.salestrendz.Utills;

import android.util.Log;

/**
 * Debug and info logging of the dashboard screens; a null message is logged as "null".
 */
public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
