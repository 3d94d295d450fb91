// Stand-in for Fast Android Networking's ANError (com.amitshekhar.android:android-networking), which
// no reachable registry serves. Why a request failed: HTTP status (0 with no response), a short
// detail ("connectionError", "responseFromServerError" or "parseError") and the OkHttp response.
package com.androidnetworking.error;

import okhttp3.Response;

/**
 * The library's ANError also has getErrorBody and setters, which this stub lacks.
 */
public class ANError extends Exception {

    private final int errorCode;
    private final String errorDetail;
    private final Response response;

    public ANError(int errorCode, String errorDetail, Response response, Throwable cause) {
        super(errorDetail, cause);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.response = response;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public Response getResponse() {
        return response;
    }
}
