/*
 * Stand-in for the GP channel SDK's IGPSDKInitObsv.
 */
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {

    void onInitFinish(GPSDKInitResult result);
}
