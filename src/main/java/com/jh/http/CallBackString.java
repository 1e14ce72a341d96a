package com.jh.http;

public interface CallBackString {

    void onResponse(String response);

    /**
     * @param code the HTTP status, or -1 when the request could not be made
     */
    void onFailure(int code, String message);
}
