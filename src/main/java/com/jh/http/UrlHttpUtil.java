/*
 * Makes HTTP GET and form POST requests with HttpURLConnection. get and post go through request,
 * which starts a new thread for each call, runs execute there and posts each outcome back through
 * a Handler on the context's main looper. execute itself is synchronous and calls back on its
 * caller's thread; ControlModel uses it that way from its own threads. A null body is what selects
 * GET, so post with an empty map still sends an empty POST.
 */
package com.jh.http;

import android.content.Context;
import android.os.Handler;

import com.jh.game.sdk.utils.FilesMap;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP requests made on a background thread, with the result delivered on the context's main
 * looper: status 200 gives onResponse, any other status onFailure(status), an IOException
 * onFailure(-1).
 */
public class UrlHttpUtil {

    public static void get(Context context, String url, CallBackString callBack) {
        request(context, url, null, callBack);
    }

    /**
     * Sends params form-encoded; a null value is sent empty.
     */
    public static void post(Context context, String url, Map<String, String> params, CallBackString callBack) {
        StringBuilder body = new StringBuilder();
        try {
            // Fields follow the map's own iteration order; nothing sorts them here, unlike
            // PackageUtils.mapToString.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                // Keys and values are each URL-encoded, so a value x=y&z goes out as x%3Dy%26z and
                // cannot split into extra fields.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // The JVM always supports UTF-8, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
        request(context, url, body.toString(), callBack);
    }

    private static void request(Context context, final String url, final String body, final CallBackString callBack) {
        // The Handler is built from the context's main looper on the caller's thread, so callbacks
        // land on the main thread even when request is called from a background thread.
        final Handler main = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // execute calls back on this worker thread; each callback is posted onward so the
                // caller's callBack runs only on the main looper.
                execute(url, body, new CallBackString() {
                    @Override
                    public void onResponse(final String response) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onResponse(response);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final int code, final String message) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailure(code, message);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Makes the request on the calling thread: a GET when body is null, else a form POST.
     */
    public static void execute(String url, String body, CallBackString callBack) {
        int code;
        String text;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 s; a host that does not answer fails as a
            // SocketTimeoutException, an IOException, and so reaches onFailure(-1).
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The body must be written before getResponseCode, which completes the request and
                // reads the status.
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // getResponseCode can itself throw an IOException, for example when the connection is
            // refused, and that also becomes onFailure(-1).
            code = connection.getResponseCode();
            // Only 200 reads the body; any other status, even 201 or 204, reports the status
            // line's reason phrase, such as "Not Found" for 404, which may be null.
            text = code == 200 ? FilesMap.read(connection.getInputStream()) : connection.getResponseMessage();
            connection.disconnect();
        } catch (IOException e) {
            callBack.onFailure(-1, e.getMessage());
            return;
        }
        // The callbacks run outside the try, so an IOException-free result is never reported
        // twice, and an exception thrown by onResponse is not taken for a network failure.
        if (code == 200) {
            callBack.onResponse(text);
        } else {
            callBack.onFailure(code, text);
        }
    }
}
