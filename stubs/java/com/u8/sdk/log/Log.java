/*
 * Stand-in for the U8 framework's log: d goes to android.util.Log.
 */
package com.u8.sdk.log;

public class Log {

    private static boolean destroyed = false;

    public static void d(String tag, String msg) {
        if (!destroyed) {
            android.util.Log.d(tag, msg);
        }
    }

    /**
     * Stops logging when the application ends.
     */
    public static void destory() {
        destroyed = true;
    }
}
