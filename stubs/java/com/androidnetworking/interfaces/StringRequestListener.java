// Stand-in for Fast Android Networking's StringRequestListener (com.amitshekhar.android:android-networking),
// which no reachable registry serves. Called on the main thread with the response body or the error.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
