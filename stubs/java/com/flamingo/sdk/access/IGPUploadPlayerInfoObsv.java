/*
 * Stand-in for the GP channel SDK's IGPUploadPlayerInfoObsv.
 */
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {

    void onUploadFinish(GPUploadPlayerInfoResult result);
}
