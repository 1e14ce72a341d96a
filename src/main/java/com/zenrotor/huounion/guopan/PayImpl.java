/*
 * Adapts the union pay interface to the channel: it checks that HuoUnionSDK has an Activity, hands
 * the order to ChannelSDK and turns any thrown exception into a -1 pay result.
 */
package com.zenrotor.huounion.guopan;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;

public class PayImpl implements IPay {

    public PayImpl(Activity context) {
    }

    @Override
    public void pay(PayInfoWrapper payInfoWrapper, UserToken userToken) {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败，关闭游戏重启试试");
            return;
        }

        try {
            // The outcome normally arrives later through the channel pay observer; only a
            // synchronous failure is reported in the catch.
            ChannelSDK.getInstance().pay(payInfoWrapper);
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");

        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Reports support for every method name.
        return true;
    }
}
