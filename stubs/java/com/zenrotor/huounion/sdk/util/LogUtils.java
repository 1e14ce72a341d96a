/*
 * Stand-in for the HuoUnion SDK's log helper: e and i go to android.util.Log.
 */
package com.zenrotor.huounion.sdk.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "HuoUnion";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
