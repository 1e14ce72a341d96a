/*
 * The two outcomes of a ControlModel request: response body or error message.
 */
package com.jh.control;

public interface RequestCallback {

    void onSuccess(String content);

    void onFail(String errorMsg);
}
