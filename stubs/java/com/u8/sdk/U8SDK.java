/*
 * Stand-in for the U8 framework's U8SDK, which the game's U8 layer would be. It keeps the
 * activity callback, posts to the main looper and logs the results it is told of.
 */
package com.u8.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jh.game.sdk.plugin.IActivityCallback;

public class U8SDK {

    private static final String TAG = "U8SDK";
    private static final U8SDK instance = new U8SDK();

    private IActivityCallback activityCallback;

    public static U8SDK getInstance() {
        return instance;
    }

    /**
     * Nothing here sets an activity, so this answers null.
     */
    public Activity getContext() {
        return null;
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onInitResult(InitResult result) {
        Log.d(TAG, "onInitResult " + result.getExtension());
    }

    public void onLoginResult(String result) {
        Log.d(TAG, "onLoginResult " + result);
    }

    public void onLogout() {
        Log.d(TAG, "onLogout");
    }

    public void onSwitchAccount() {
        Log.d(TAG, "onSwitchAccount");
    }
}
