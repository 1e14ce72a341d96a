/*
 * Adapts the fusion SDK's init, login, pay, role-report and exit calls onto the HuoUnion helper,
 * and relays HuoUnion's callbacks to the game callback and the fusion backend. Init picks the
 * activity, sets the backend URLs and registers this object for lifecycle events. onCreate then
 * starts HuoUnion, whose onInitResult sets AgentInit, the flag a background login thread waits on.
 * A login success stores the HuoUnion uid and reports it through GetLogin. Pay first requests a
 * fusion order through GetOrder, stores both order numbers in shared fields, then opens HuoUnion
 * payment, whose callbacks report those fields through PayResult.
 */
package com.jh.game.sdk;

import android.content.Intent;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.fusion.FusionInterface;
import com.jh.game.sdk.fusion.SDK;
import com.jh.game.sdk.plugin.IActivityCallback;
import com.u8.sdk.U8SDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSDK extends FusionInterface implements IActivityCallback, IHuoUnionSDKCallback {

    /**
     * Lazily created in getInstance; JHApplication, JHPay and JHUser all reach this one object.
     */
    private static FusionSDK instance = null;
    /**
     * Set true by the first HuoUnion login success and cleared on logout; it decides whether Login
     * reuses the stored uid and whether a later login success counts as an account switch.
     */
    private boolean IsLogin = false;
    private String AgentToken;
    private String AgentUid;
    /**
     * Written by HuoUnion's init callback and read by the polling login thread; volatile makes the
     * write visible to that thread so its loop can end.
     */
    private volatile boolean AgentInit = false;
    private String AgentUserName;

    /*融合订单号*/
    protected String JHOrder;

    /*CP的订单号*/
    protected String CPOrder;


    private FusionSDK() {
    }

    public static FusionSDK getInstance() {
        if (instance == null) {
            instance = new FusionSDK();
        }
        return instance;
    }


    @Override
    public void Exit() {
        HuoUnionHelper.getInstance().exitGame();
    }

    @Override
    public void Init() {
        // Prefers the activity already held by SDK and falls back to the U8 context.
        if (SDK.Get().activity == null) {
            activity = U8SDK.getInstance().getContext();
        } else {
            activity = SDK.Get().activity;
        }
        // An IsTest value of "yes" switches to the test hosts; this has to run before getHttp,
        // which reads the manifest URL that Init may change.
        SdkConfig.Init(activity, SDK.Get().Parameter("IsTest"));
        // Registering here routes lifecycle events to this object, including onCreate, where
        // HuoUnion is initialized.
        U8SDK.getInstance().setActivityCallback(this);
        // Device activation is posted whatever the fetch result, so after a failed fetch it uses
        // the hosts left by SdkConfig.Init.
        SdkConfig.getHttp(activity, new SdkConfig.InitListener() {
            @Override
            public void results(boolean isSuccess) {
                DeviceActivation(SdkConfig.ACTIONG_DEVICE_ACTIVE);
            }
        });
        // Init success is reported at once, without waiting for the host fetch or HuoUnion init to
        // finish.
        InitResult();
        SDK.Get().CallBack.InitResults();
    }


    private void AgentLogin() {

        // Login calls this from a background thread, so the HuoUnion login is posted to the main
        // thread.
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HuoUnionHelper.getInstance().login();
            }
        });

    }

    private void AgentPay(PayParams params, String orderNo, String notifyUrl) {
        // A JSONException here is only logged, so the ext string may lack some of these fields.
        JSONObject object = new JSONObject();
        try {
            object.put("orderNo", orderNo);
            object.put("appID", AppId);
            object.put("channelID", SdkConfig.CHANNEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        double amount = params.getPrice();

        Order o = new Order();// 创建订单
        o.setIsStandard(2); // 标准货币单位的整型值(人民币)
        o.setCpOrderId(orderNo); // 厂商订单号
        o.setCurrency("CNY"); // 货币名称 "CNY" 是人民币
        o.setExt(object.toString()); // 用户自定义扩展参数, 会在支付回调的时候 原样返回; 可用于异步回调中自定义参数使用
        o.setProductCnt(1); // 购买数量
        o.setProductDesc(params.getProductName()); // 商品描述
        o.setProductId(params.getProductId()); //商品ID
        o.setProductName(params.getProductName());
        /*获取价格*/
        o.setProductPrice((float) (amount * 0.01)); // 商品总价格, 单位为元
        HuoUnionHelper.getInstance().pay(o); // 支付
    }

    @Override
    public void Login() {
        Log.e("U8SDK-login", "调用了登录");
        // When a login has already succeeded, HuoUnion is not asked again; the stored AgentUid is
        // reported with the same fields that onLoginSuccess sends.
        if (IsLogin) {
            /*已经登录过*/
            HashMap<String, String> paramsLogin = new HashMap<>();
            paramsLogin.put("simpleCode", SdkConfig.CHANNEL);
            paramsLogin.put("nickName", "");
            paramsLogin.put("openUserId", AgentUid);
            GetLogin(paramsLogin, SdkConfig.ACTIONG_REPORTLOGIN);
        } else {
            // Login may be called before HuoUnion finishes init, so this thread polls every 500 ms
            // until onInitResult sets AgentInit. If that callback never comes, the thread keeps
            // polling.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!AgentInit) {
                        // 等待合作厂商初始化
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    AgentLogin();
                }
            }).start();

        }

    }

    @Override
    public void Logout() {
        // IsLogin is cleared at once; onLogoutFinished clears it again and notifies U8 and the
        // game.
        HuoUnionHelper.getInstance().logout();
        IsLogin = false;
    }

    @Override
    public void Pay(final PayParams payParams) {
        JSONObject object = new JSONObject();
        try {
            // AgentUid and AgentUserName stay null until a HuoUnion login sets them.
            object.put("openUserId", AgentUid);
            object.put("nickName", AgentUserName); // 暂时没传
            object.put("simpleCode", SdkConfig.CHANNEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GetOrder(object, SdkConfig.ACTIONG_GETORDER, payParams, new PayCallBack() {
            @Override
            public void results(boolean isSuccess, JSONObject result) {
                if (isSuccess) {
                    // optString gives "" for a missing key, so a success without orderNo still
                    // goes on to pay with an empty order number.
                    String orderNo = result.optString("orderNo");
                    String notifyUrl = result.optString("notifyUrl");

                    // Each successful order overwrites these before HuoUnion pays, so the pay
                    // callbacks, even one that fails at once, report this order.
                    CPOrder = payParams.getOrderID();
                    JHOrder = orderNo;
                    AgentPay(payParams, orderNo, notifyUrl);
                } else {
                    // On this path neither PayResult nor the game's pay callback is called.
                    Log.e("U8SDK-pay", "融合下单失败");
                }
            }
        });
    }

    @Override
    public void SubmitExtraData() {
        HuoUnionUserInfo roleInfo = new HuoUnionUserInfo();
        // The event type picks a HuoUnion event code; a type outside these four leaves the event
        // unset, but the role is still submitted.
        if (UserInfo.type.equals("createRole")) {
            roleInfo.setEvent("2");
        } else if (UserInfo.type.equals("enterServer")) {
            roleInfo.setEvent("1");
        } else if (UserInfo.type.equals("levelUp")) {
            roleInfo.setEvent("3");
        } else if (UserInfo.type.equals("exitServer")) {
            roleInfo.setEvent("4");
        }
        roleInfo.setRoleId(UserInfo.roleid + "");
        roleInfo.setRoleLevel(UserInfo.rolelevel);
        roleInfo.setRoleName(UserInfo.rolename);
        roleInfo.setRoleVip(UserInfo.vip);
        roleInfo.setServerId(UserInfo.zoneid + "");
        roleInfo.setServerName(UserInfo.zonename);
        HuoUnionHelper.getInstance().submitRoleEvent(roleInfo);


        // The same role data also goes to the fusion backend through GetExtraData.
        HashMap<String, String> backData = new HashMap<>();

        backData.put("uid", Uid);
        backData.put("appId", AppId);
        backData.put("channelId", SdkConfig.CHANNEL);
        backData.put("serverId", UserInfo.zoneid + "");
        backData.put("serverName", UserInfo.zonename);
        backData.put("roleId", UserInfo.roleid + "");
        backData.put("roleName", roleName);
        backData.put("roleLevel", UserInfo.rolelevel + "");
        backData.put("vip", UserInfo.vip + "");

        GetExtraData(backData, SdkConfig.ACTIONG_GAME_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("U8SDK-LifeCycle", "onActivityResult");
        HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Log.e("U8SDK-LifeCycle", "onBackPressed");
    }

    @Override
    public void onCreate() {
        Log.e("U8SDK-LifeCycle", "onCreate");
        // "landscape" passes true to HuoUnion init and any other value passes false.
        if (SDK.Get().Parameter("SCREEN").equals("landscape")) {
            /*代表横屏*/
            HuoUnionHelper.getInstance().init(activity, this, true);
        } else {
            HuoUnionHelper.getInstance().init(activity, this, false);
        }

    }

    @Override
    public void onDestroy() {
        Log.e("U8SDK-LifeCycle", "onDestroy");
    }

    @Override
    public void onExitGameResult(int validAction) {
        Log.e("U8SDK-Agent-Exit", validAction + "  ");
        // 1 kills the game and reports true; -1 shows the default exit screen and reports false;
        // any other value is only logged.
        if (validAction == 1) {
            HuoUnionHelper.getInstance().killGame(activity);
            SDK.Get().CallBack.ExitResults(true);
        } else if (validAction == -1) {
            //显示默认的退出游戏界面
            HuoUnionHelper.getInstance().showDefaultExitUI();
            SDK.Get().CallBack.ExitResults(false);
        }
    }

    @Override
    public void onInitResult(int status, String message) {
        Log.e("U8SDK-Agent-Init", status + "    " + message);
        // The status is not checked, so a failed init also releases the waiting login thread.
        AgentInit = true;
    }

    @Override
    public void onLoginFail(int type, String msg) {
        /*登录失败*/
        Log.e("U8SDK-Agent-Login", "失败   " + type + "    " + msg);
        // U8 gets an empty login result, and the game gets failure with status 2 and HuoUnion's
        // message.
        U8SDK.getInstance().onLoginResult("");
        SDK.Get().CallBack.LoginResults(false, msg, 2);
    }

    @Override
    public void onLoginSuccess(UserToken data) {

        Log.e("U8SDK-Agent-Login", "成功   ");
        // A success while already logged in is an account switch: U8 is logged out first, then the
        // new account's uid is reported as usual.
        if (IsLogin) {
            /*切换账号*/
            U8SDK.getInstance().onLogout();
        } else {

            IsLogin = true;
        }
        // cp_mem_id becomes the openUserId sent to GetLogin and Pay.
        AgentUid = data.cp_mem_id;
        AgentToken = data.cp_user_token;

        HashMap<String, String> paramsLogin = new HashMap<>();
        paramsLogin.put("simpleCode", SdkConfig.CHANNEL);
        paramsLogin.put("nickName", "");
        paramsLogin.put("openUserId", AgentUid);
        GetLogin(paramsLogin, SdkConfig.ACTIONG_REPORTLOGIN);
    }

    @Override
    public void onLogoutFinished(int validAction) {
        Log.e("U8SDK-Agent-Logout", validAction + "  ");
        IsLogin = false;
        // Logout is passed on to U8 and then to the game callback.
        U8SDK.getInstance().onLogout();

        SDK.Get().CallBack.LogoutResults();


    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.e("U8SDK-LifeCycle", "onNewIntent");
        HuoUnionHelper.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        Log.e("U8SDK-LifeCycle", "onPause");
    }

    @Override
    public void onPayFail(int type, String msg) {
        /*支付失败*/
        Log.e("U8SDK-Agent-Pay", "支付失败   " + type + "  " + msg);
        // Reports the pair that the latest successful GetOrder stored, so with two payments in
        // flight both callbacks carry the second order.
        PayResult(false, CPOrder, JHOrder);
    }

    @Override
    public void onPaySuccess() {
        /*支付成功*/
        Log.e("U8SDK-Agent-Pay", "支付成功");

        PayResult(true, CPOrder, JHOrder);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("U8SDK-LifeCycle", "onRequestPermissionResult");
        HuoUnionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        Log.e("U8SDK-LifeCycle", "onRestart");
        HuoUnionHelper.getInstance().onRestart();
    }

    @Override
    public void onResume() {
        Log.e("U8SDK-LifeCycle", "onResume");
        // The float button is shown on resume and hidden again in onStop.
        HuoUnionHelper.getInstance().showFloatButton();

    }

    @Override
    public void onStart() {
        Log.e("U8SDK-LifeCycle", "onStart");

    }

    @Override
    public void onStop() {
        Log.e("U8SDK-LifeCycle", "onStop");
        HuoUnionHelper.getInstance().hideFloatButton();
    }

    @Override
    public void submitRoleEventResult(int validAction, String msg) {
        /*提交角色数据的回调*/

        Log.e("U8SDK-Agent-Submit", validAction + "   " + msg);

    }
}
