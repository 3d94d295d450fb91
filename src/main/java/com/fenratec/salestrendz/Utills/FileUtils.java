/*
 * Wraps FilePath.getPath in a File, passing null through when no path could be resolved.
 */
package com.fenratec.salestrendz.Utills;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The local file behind a picked Uri.
 */
public class FileUtils {

    /**
     * The file for the Uri (content is copied into the app cache when it has no file of its own),
     * or null when it cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        String path = FilePath.getPath(context, uri);
        return path != null ? new File(path) : null;
    }
}
