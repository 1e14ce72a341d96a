/*
 * Stand-in for the GP channel SDK's factory: one GPApi for the process.
 */
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPApiFactory {

    private static final GPApi api = new GPApi();

    public static IGPApi getGPApi() {
        return api;
    }

    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        callback.onCallBack(api);
    }
}
