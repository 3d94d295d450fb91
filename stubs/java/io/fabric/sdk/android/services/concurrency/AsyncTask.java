// Stand-in for Fabric's AsyncTask (io.fabric.sdk.android:fabric), which no reachable registry
// serves. The app only needs doInBackground/onPostExecute/execute, which Android's AsyncTask gives.
package io.fabric.sdk.android.services.concurrency;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
