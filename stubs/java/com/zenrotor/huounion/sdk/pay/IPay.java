/*
 * Stand-in for the HuoUnion SDK's pay plug-in interface.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public interface IPay {

    void pay(PayInfoWrapper payInfoWrapper, UserToken userToken);

    boolean isSupportMethod(String methodName);
}
