/*
 * A pay plugin: pay starts a payment; isSupportMethod asks by method name.
 */
package com.jh.game.sdk.plugin;

import com.jh.game.sdk.data.PayParams;

public interface IPay {

    String getChannel();

    boolean isSupportMethod(String methodName);

    void pay(PayParams payParams);
}
