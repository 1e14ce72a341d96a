/*
 * Stand-in for the GP channel SDK's observer of events inside the SDK.
 */
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {

    void onSdkLogout();

    void onSdkSwitchAccount();
}
