/*
 * Stand-in for the HuoUnion SDK's pay results, passed to the game's callback.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionPayFetcher {

    public static void onChannelPaySuccess(String huoUnionOrderId) {
        HuoUnionSDK.getInstance().callback.onPaySuccess();
    }

    public static void onChannelPayResult(int code, String msg) {
        HuoUnionSDK.getInstance().callback.onPayFail(code, msg);
    }
}
