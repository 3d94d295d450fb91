/*
 * Downloads a file from a URL on a background thread, saves it to a local file and then opens it
 * in another app. The constructor takes the file name from the end of the URL and starts the inner
 * DownloadTask2 at once. That task keeps a partial wake lock and shows a progress dialog while it
 * streams the response into a file made by Utils.createImageFile2. On completion it shows a toast
 * and passes the saved file, or null on failure, to callIntent. callIntent builds a view Intent
 * for PDFs and for JPG, PNG or JPEG images, and does nothing for other names.
 */
package com.fenratec.salestrendz.Custom;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenratec.salestrendz.Utills.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
    private static final String TAG = "Download Task";
    private Context context;
    private String downloadUrl = "", downloadFileName = "";
    private ProgressDialog progressDialog;

    /**
     * Written by DownloadTask2: it is created in onPreExecute, updated in onProgressUpdate and
     * dismissed in onPostExecute, so it belongs to the task that is running.
     */
    ProgressDialog mProgressDialog;

    /**
     * Creating the object is enough to start the download, because the constructor executes the
     * task itself and there is no separate start method.
     */
    public DownloadTask(Context context, String downloadUrl) {

        this.context = context;

        this.downloadUrl = downloadUrl;

        downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/'));//Create file name by picking download file name from URL
        Log.e(TAG, downloadFileName);

        //Start Downloading Task
        new DownloadTask2(context, downloadFileName, downloadFileName).execute();
    }

    public void callIntent(File mFile) {
        if (mFile != null) {
            String filename = mFile.getName();
            if (filename.contains(".pdf")) {
                Uri path;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", mFile);
                } else {
                    path = Uri.fromFile(mFile);
                }

                Intent pdfIntent = new Intent(Intent.ACTION_VIEW, path);//Open Download pdf
                pdfIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                pdfIntent.setFlags(268436480);
                pdfIntent.setDataAndType(path, "application/pdf");
                pdfIntent.putExtra(Intent.EXTRA_STREAM, path);

                // On API 21 and below the URI is also placed in ClipData, so the read and write
                // grant flags reach the receiving app.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    pdfIntent.setClipData(ClipData.newRawUri("", path));
                    pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // If no installed app handles the intent, the user sees a toast instead of a
                // crash.
                try {
                    context.startActivity(pdfIntent);//Start Activity
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No Application Available to View Image", Toast.LENGTH_SHORT).show();
                }
            } else if (filename.contains(".jpg") || filename.contains(".png") || filename.contains(".jpeg")) {
                // Images always go through the FileProvider, whatever the API level, so that
                // provider must exist in the manifest on every version.
                Uri photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", mFile);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(photoURI, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // note: this is the KEY piece!
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No Application Available to View Image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Runs the download: onPreExecute and the progress and post callbacks run on the UI thread,
     * and doInBackground runs on a worker thread. The result is the saved File, or null.
     */
    class DownloadTask2 extends AsyncTask<String, Integer, File> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private String filename;
        private String brochure_name;

        DownloadTask2(Context context, String filename, String brochure_name) {
            this.context = context;
            this.filename = filename;
            this.brochure_name = brochure_name;
        }

        @Override
        protected File doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            File mFile = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(downloadUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();//Establish connection

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {

                    return null;
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();

                // Strips the first matching extension to get a base name. For example, "/a.pdf"
                // gives suffix ".pdf" and base "/a". ".jpg" is tested before ".jpeg", but "x.jpeg"
                // does not contain ".jpg", so it reaches its own branch. A name with none of the
                // four extensions keeps an empty suffix.
                String suffix = "", filename_without_ext = brochure_name;
                if (filename.contains(".jpg")) {
                    suffix = ".jpg";
                    filename_without_ext = filename.split(".jpg").length > 0 ? filename.split(".jpg")[0] : brochure_name;
                } else if (filename.contains(".pdf")) {
                    suffix = ".pdf";
                    filename_without_ext = filename.split(".pdf").length > 0 ? filename.split(".pdf")[0] : brochure_name;
                } else if (filename.contains(".png")) {
                    suffix = ".png";
                    filename_without_ext = filename.split(".png").length > 0 ? filename.split(".png")[0] : brochure_name;
                } else if (filename.contains(".jpeg")) {
                    suffix = ".jpeg";
                    filename_without_ext = filename.split(".jpeg").length > 0 ? filename.split(".jpeg")[0] : brochure_name;
                }
                // The underscore separates the base name from whatever Utils.createImageFile2
                // adds.
                mFile = Utils.createImageFile2(filename_without_ext + "_", suffix, context);

                output = new FileOutputStream(mFile);

                // Copies the response in 4 KB chunks until read returns -1 at end of stream.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();

                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));

                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mFile = null;
            } finally {
                // Streams are closed and the connection dropped on every path, including the early
                // HTTP error return.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                if (connection != null)
                    connection.disconnect();
            }
            return mFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            // The 10-minute timeout lets the lock expire even if onPostExecute never runs.
            mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(brochure_name);
            // The dialog spins until the first progress update, which only comes when the content
            // length is known.
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(File result) {
            // Releases the wake lock acquired in onPreExecute. Then it reports the outcome and
            // dismisses the dialog before handing over to the viewer.
            mWakeLock.release();
            if (result == null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();
            }
            mProgressDialog.dismiss();
            // Safe to call with null, because callIntent checks for null first.
            callIntent(result);
        }
    }
}
