/*
 * Stand-in for the GP channel SDK's exit result.
 */
package com.flamingo.sdk.access;

public class GPExitResult {

    public int mResultCode;

    public GPExitResult(int mResultCode) {
        this.mResultCode = mResultCode;
    }
}
