// Stand-in for Fast Android Networking's JSONObjectRequestListener (com.amitshekhar.android:android-networking),
// which no reachable registry serves. Called on the main thread with the parsed body or the error.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
