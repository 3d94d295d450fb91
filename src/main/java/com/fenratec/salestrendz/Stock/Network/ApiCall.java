/*
 * Keeps the Context and SharedPreferences given to its constructor in package-visible fields,
 * where its methods can reach them.
 */
package com.fenratec.salestrendz.Stock.Network;

import android.content.Context;
import android.content.SharedPreferences;

public class ApiCall {
    private static final String TAG = "ApiCall";
    Context context;
    SharedPreferences mPRefs;

    public ApiCall(Context context, SharedPreferences pRefs) {
        this.context = context;
        this.mPRefs = pRefs;

    }


   public void getListData() {

    }

}
