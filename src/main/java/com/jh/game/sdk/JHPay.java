/*
 * A pay plugin that reports the fixed channel, accepts every method name and passes each payment
 * to the FusionSDK singleton.
 */
package com.jh.game.sdk;

import android.app.Activity;

import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.plugin.IPay;

public class JHPay implements IPay {
    public JHPay() {

    }


    public JHPay(Activity activity) {

    }

    @Override
    public String getChannel() {
        return SdkConfig.CHANNEL;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void pay(PayParams payParams) {
        FusionSDK.getInstance().Pay(payParams);
    }


}
