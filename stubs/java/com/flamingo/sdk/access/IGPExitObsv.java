/*
 * Stand-in for the GP channel SDK's IGPExitObsv.
 */
package com.flamingo.sdk.access;

public interface IGPExitObsv {

    void onExitFinish(GPExitResult result);
}
