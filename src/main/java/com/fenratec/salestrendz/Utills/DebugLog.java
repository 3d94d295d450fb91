/*
 * Writes debug-level log lines prefixed with the calling class, method and source line.
 */
package com.fenratec.salestrendz.Utills;

import android.util.Log;

import java.util.Arrays;

public class DebugLog {
    public static final boolean TAG = true;
    public static final boolean DEBUG = true;

    public static void log(String tag, String string) {
        try {
            // Prefix the message with the calling class (without package), method and line
            String className = Thread.currentThread().getStackTrace()[3].getClassName();
            // Keeps the text after the last dot, so com.a.MainActivity becomes MainActivity. With
            // no dot, lastIndexOf gives -1 and the whole name stays.
            className = className.substring(className.lastIndexOf(".") + 1);
            String output = className
                    + "."
                    + Thread.currentThread().getStackTrace()[3].getMethodName()
                    + "():"
                    + Thread.currentThread().getStackTrace()[3]
                    .getLineNumber()
                    + " " + string;
            Log.d(tag, output);
        } catch (Exception e) {
            // A stack with fewer than four frames lands here, and the caller's message is then not
            // logged.
            Log.e("DebugLog", "LOGGING DebugLog Exception : " + Arrays.toString(e.getStackTrace()));
        }
    }
}
