/*
 * Stand-in for the GP channel SDK's init result.
 */
package com.flamingo.sdk.access;

public class GPSDKInitResult {

    public int mInitErrCode;

    public GPSDKInitResult(int mInitErrCode) {
        this.mInitErrCode = mInitErrCode;
    }
}
