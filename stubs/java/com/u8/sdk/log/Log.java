/*
 * Stand-in for the U8 framework's log: d goes to android.util.Log.
 */
package com.u8.sdk.log;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    /**
     * The framework's log ends with the application.
     */
    public static void destory() {
        android.util.Log.i("U8Log", "destory");
    }
}
