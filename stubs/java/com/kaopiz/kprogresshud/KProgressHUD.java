// Stand-in for KProgressHUD (com.kaopiz:kprogresshud), which no reachable registry serves. The app
// only creates one and keeps it in a field, so only the constructor is provided.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD {

    private final Context context;

    public KProgressHUD(Context context) {
        this.context = context;
    }
}
