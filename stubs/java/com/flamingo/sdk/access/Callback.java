/*
 * Stand-in for the GP channel SDK's Callback.
 */
package com.flamingo.sdk.access;

public interface Callback {

    void onCallBack(IGPApi api);
}
