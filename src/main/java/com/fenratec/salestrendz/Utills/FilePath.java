/*
 * Resolves a picked Uri to a readable file path. getPath returns the path itself for file Uris and
 * tries the media store's data column for content Uris. Failing that, it falls back to
 * getFilePathForN, which copies the content into the cache directory and returns the copy. Callers
 * get null when nothing could be read, and copies stay in the cache after the call.
 */
package com.fenratec.salestrendz.Utills;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file's Uri into a path that can be uploaded.
 */
public class FilePath {

    /**
     * The file path of a "file" Uri or of a media store item; any other content (documents,
     * cloud files) is copied into the app cache first (see getFilePathForN). Null when it cannot
     * be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // A provider without the data column gives index -1, which is treated here as
                    // no path.
                    String path = column >= 0 ? cursor.getString(column) : null;
                    // A listed path is used only when this process can read it; otherwise the
                    // content is copied instead.
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            } catch (RuntimeException e) {
                // the provider has no data column
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return getFilePathForN(uri, context);
        }
        // Any other scheme returns the Uri's path part as it stands, without checking that it
        // exists.
        return uri.getPath();
    }

    /**
     * Copies the content behind the Uri into the app cache, under its display name, and returns
     * the copy's path; null when it cannot be read.
     */
    public static String getFilePathForN(Uri uri, Context context) {
        // Fallback name for when the provider gives no display name; the timestamp keeps such
        // copies apart.
        String name = "upload_" + System.currentTimeMillis();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName keeps only the last path segment, so a name such as "a/b.pdf" yields
                // "b.pdf" inside the cache directory; two picks with the same display name write
                // to the same file.
                name = new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File file = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // FileOutputStream truncates an existing copy of the same name before writing.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
