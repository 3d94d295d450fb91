/*
 * Downloads one URL into a SalesTrendz folder on external storage and then offers the file through
 * the system share sheet. execute must receive the URL as its first argument. onPreExecute holds a
 * partial wake lock and shows a progress dialog. doInBackground streams the bytes and publishes
 * percentages. onPostExecute releases the lock, closes the dialog, and then either shares the file
 * or shows an error toast. The context must be a ViewFormActivity, because the share chooser is
 * started through that cast.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenratec.salestrendz.forms.ViewFormActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask extends AsyncTask<String, Integer, File> {
    private Context context;
    private PowerManager.WakeLock mWakeLock;
    ProgressDialog mProgressDialog;
    /**
     * Name of the file created inside the SalesTrendz folder.
     */
    private String filename;

    DownloadTask(Context context, String filename) {
        this.context = context;
        this.filename = filename;
    }

    @Override
    protected File doInBackground(String... sUrl) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        File file = null;
        try {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // -1 when the server sends no length; nothing is then published, so the dialog stays
            // indeterminate.
            int fileLength = connection.getContentLength();
            input = connection.getInputStream();
            file = new File(Environment.getExternalStorageDirectory(), "SalesTrendz/");

            try {
                // When mkdir fails, file still points at the folder, so opening it for writing
                // below throws and the inner catch makes the result null.
                if (!file.exists()) {
                    boolean isCreated = file.mkdir();
                    if (isCreated)
                        file = new File(Environment.getExternalStorageDirectory(), "SalesTrendz/" + filename);
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), "SalesTrendz/" + filename);
                }
                output = new FileOutputStream(file);

                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Closing the stream makes the next read throw, and the inner catch turns that
                    // into a null result.
                    if (isCancelled()) {
                        input.close();
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                file = null;
            }
        } catch (Exception e) {
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        // null is returned when any step fails, i.e. on URL, connect, stream-open, file creation
        // or write errors.
        return file;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // The lock expires after 600000 ms (ten minutes) if onPostExecute never releases it.
        mWakeLock.acquire(10 * 60 * 1000L);
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Downloading");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // The first update switches the dialog from indeterminate to a bar running from 0 to 100.
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(File result) {
        mWakeLock.release();
        mProgressDialog.dismiss();
        if (result == null) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
        } else {
            Intent i = new Intent(Intent.ACTION_SEND);
            // The authority is the package name plus ".provider"; it must match a FileProvider
            // declared in the manifest, and the file must lie in one of that provider's configured
            // paths, or getUriForFile throws.
            Uri uri1 = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", result);
            i.setData(uri1);
            // setType clears the data URI set just above, so the file reaches the receiver through
            // EXTRA_STREAM and the read-permission flag.
            i.setType("image/png");
            i.putExtra(Intent.EXTRA_STREAM, uri1);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ((ViewFormActivity) context).startActivityForResult(Intent.createChooser(i, "Share Via"), 0);
            Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
