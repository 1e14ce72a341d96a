/*
 * Stand-in for the HuoUnion SDK's app results: init and exit, passed to the game's callback.
 */
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionAppFetcher {

    public static void onResult(int code, String msg) {
        HuoUnionSDK.getInstance().callback.onInitResult(code, msg);
    }

    public static void onExistResult(boolean exit) {
        HuoUnionSDK.getInstance().callback.onExitGameResult(exit ? 1 : 0);
    }
}
