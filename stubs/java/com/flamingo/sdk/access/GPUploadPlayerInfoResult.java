/*
 * Stand-in for the GP channel SDK's player-info upload result.
 */
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {

    public int mResultCode;

    public GPUploadPlayerInfoResult(int mResultCode) {
        this.mResultCode = mResultCode;
    }
}
