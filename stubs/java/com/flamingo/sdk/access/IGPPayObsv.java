/*
 * Stand-in for the GP channel SDK's IGPPayObsv.
 */
package com.flamingo.sdk.access;

public interface IGPPayObsv {

    void onPayFinish(GPPayResult result);
}
