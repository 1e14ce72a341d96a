/*
 * Holds the channel code and the backend endpoints, each built from a login host or a pay host.
 * Init may switch both hosts to test ones. getHttp then fetches a host manifest whose
 * api_user_host and api_pay_host replace the hosts when both are non-empty. After each switch
 * InitUrl rebuilds the endpoints, because the static initializers ran once with the first hosts.
 */
package com.jh.game.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jh.http.CallBackString;
import com.jh.http.UrlHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig {
    /* 渠道标识*/
    public static final String CHANNEL = "DAYAN";

    /*测试地址*/
    public static String TEST_URL_LOGIN = "http://test.user.api.sdk.example/";
    public static String TEST_URL_PAY = "http://test.pay.api.sdk.example/";

    /*正式后台*/
    public static String URL_LOGIN = "https://user.api.sdk.example/";
    public static String URL_PAY = "https://pay.api.sdk.example/";

/*****************************************************************************************************************/

    /*接口*/
    public static String ACTIONG_DEVICE_ACTIVE = URL_LOGIN + "usr/deviceActive.do";

    public static String ACTIONG_GETORDER = URL_PAY + "union/order/submit.do";

    public static String ACTIONG_REPORTLOGIN = URL_LOGIN + "api/v3/union/notice/login";


    public static String ACTIONG_GAME_INFO = URL_LOGIN + "/usr/updateGameInfo";


    /**
     * Manifest address; Init rebuilds it for the test host, but getHttp leaves it unchanged.
     */
    private static String URL = URL_LOGIN + "minifest.json";


    /**
     * 选择测试地址还是正式地址
     *
     * @param isTest 是不是测试状态
     */

    public static void Init(Context context, String isTest) {
        // A null value, or any value other than "yes", keeps the production hosts.
        if (isTest == null) {
            return;
        }

        if (isTest.equals("yes")) {
            Toast.makeText(context, "请注意，当前为测试环境！", Toast.LENGTH_LONG).show();
            URL_PAY = TEST_URL_PAY;
            URL_LOGIN = TEST_URL_LOGIN;
            URL = URL_LOGIN + "minifest.json";
            InitUrl();
        }
    }

    /**
     * Has to follow every host change: after the test switch, ACTIONG_GETORDER becomes
     * TEST_URL_PAY plus "union/order/submit.do".
     */
    private static void InitUrl() {
        ACTIONG_DEVICE_ACTIVE = URL_LOGIN + "usr/deviceActive.do";
        ACTIONG_GETORDER = URL_PAY + "union/order/submit.do";
        ACTIONG_REPORTLOGIN = URL_LOGIN + "api/v3/union/notice/login";
        ACTIONG_GAME_INFO = URL_LOGIN + "/usr/updateGameInfo";
    }


    public static void getHttp(Context context, final InitListener listener) {
        UrlHttpUtil.get(context, URL, new CallBackString() {
            @Override
            public void onFailure(int code, String message) {
                Log.e("kk", "错误 " + code + "   " + message);
                // Reports failure; FusionSDK still runs device activation on this result.
                listener.results(false);
            }

            @Override
            public void onResponse(String response) {
                String user = null;
                String pay = null;

                try {
                    JSONObject object = new JSONObject(response);
                    user = object.optString("api_user_host");
                    // getString throws when api_pay_host is missing, which leaves pay null and
                    // leads to the failure branch; a missing api_user_host gives "" through
                    // optString, with the same result.
                    pay = object.getString("api_pay_host");
                } catch (JSONException e) {
                    Log.e("U8SDK-Url", "获取失败");
                    e.printStackTrace();

                }
                if (user != null && !user.equals("") && pay != null && !pay.equals("")) {
                    URL_LOGIN = user + "/";
                    URL_PAY = pay + "/";
                    Log.e("U8SDK-Url", URL_LOGIN);
                    Log.e("U8SDK-Url", URL_PAY);
                    InitUrl();
                    listener.results(true);
                } else {
                    listener.results(false);
                }

            }
        });
    }

    interface InitListener {
        void results(boolean isSuccess);
    }


}
