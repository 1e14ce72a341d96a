/*
 * Stand-in for the GP channel SDK's billing result.
 */
package com.flamingo.sdk.access;

public class GPPayResult {

    public int mErrCode;

    public GPPayResult(int mErrCode) {
        this.mErrCode = mErrCode;
    }

    @Override
    public String toString() {
        return "GPPayResult{mErrCode=" + mErrCode + "}";
    }
}
