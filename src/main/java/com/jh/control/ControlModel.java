package com.jh.control;

import com.jh.http.CallBackString;
import com.jh.http.UrlHttpUtil;

/**
 * Requests to the fusion server. Each runs on a new background thread and calls back on that
 * thread: status 200 gives onSuccess(body), anything else onFail(message).
 */
public class ControlModel {

    private static ControlModel instance;

    public static synchronized ControlModel getInstance() {
        if (instance == null) {
            instance = new ControlModel();
        }
        return instance;
    }

    /**
     * A GET of url?params.
     */
    public void getRequest(String url, String params, RequestCallback callback) {
        request(url + "?" + params, null, callback);
    }

    /**
     * A POST with params as the form body.
     */
    public void toLogin(String url, String params, RequestCallback callback) {
        request(url, params, callback);
    }

    private void request(final String url, final String body, final RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UrlHttpUtil.execute(url, body, new CallBackString() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFail(code + " " + message);
                    }
                });
            }
        }).start();
    }
}
