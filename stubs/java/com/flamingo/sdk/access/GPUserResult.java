/*
 * Stand-in for the GP channel SDK's login result.
 */
package com.flamingo.sdk.access;

public class GPUserResult {

    public int mErrCode;

    public GPUserResult(int mErrCode) {
        this.mErrCode = mErrCode;
    }
}
