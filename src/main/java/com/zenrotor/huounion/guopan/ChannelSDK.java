/*
 * Bridges the HuoUnion union SDK to the channel SDK reached through GPApiFactory. It covers init
 * with a runtime permission check, login, relogin and logout, payment, role reporting, exit and
 * Activity lifecycle forwarding. sdkInitWrapper registers the instance as the activity listener,
 * so lifecycle callbacks and onBackPressed reach it; it then calls sdkInit once permissions are
 * granted. Every channel result arrives asynchronously through an observer and is translated into
 * HuoUnionAppFetcher, HuoUnionUserFetcher or HuoUnionPayFetcher calls, with 1 or a success call
 * for success and -1 for failure. The isSwitchAccount flag, set by setSwitchAccount, decides
 * whether sdkLogout relogs in or logs out, and it is passed along with every login failure.
 */
package com.zenrotor.huounion.guopan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MaterialDialogUtil;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

import java.util.List;

import org.json.JSONObject;

public class ChannelSDK implements IActivityListener {
    private static final String TAG = ChannelSDK.class.getSimpleName();
    /**
     * Written only inside sdkInit. On Android M and above it is assigned in the asynchronous
     * getGPApiForMarshmellow callback, so it stays null until that callback runs; the other
     * methods here call GPApiFactory.getGPApi() instead.
     */
    private IGPApi mIGPApi;
    /**
     * Shown in the settings dialog and also reported as the init failure message whenever the
     * permissions are missing and cannot be requested.
     */
    private static String hint = "游戏需要读取手机状态以及SDCard存储权限";

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, so
     * creation happens once without explicit locking.
     */
    public static class SingletonHolder {
        private static ChannelSDK instance = new ChannelSDK();
    }

    public static ChannelSDK getInstance() {
        return SingletonHolder.instance;
    }

    //gp角色信息提交
    private IGPUploadPlayerInfoObsv infoObsv = new IGPUploadPlayerInfoObsv() {
        @Override
        public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
            // Result code 0 is the only success. Any other code reports -1, for role creation and
            // for upload calls alike, because submitRole passes this observer to both.
            if (gpUploadPlayerInfoResult.mResultCode == 0) {
                HuoUnionUserFetcher.onSubmitRoleEventResult(1, "上传成功");
            } else {
                HuoUnionUserFetcher.onSubmitRoleEventResult(-1, "上传失败");
            }
        }
    };

    /**
     * Kept until setSwitchAccount changes it. It selects relogin versus logout in sdkLogout, and
     * each failed login report carries it so the union side can tell a switch attempt from a first
     * login.
     */
    private boolean isSwitchAccount = false;
    private IGPUserObsv mUserObsv = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult gpUserResult) {

            // Cases 1 and default send the same failure report; case 1 additionally logs the error
            // code.
            switch (gpUserResult.mErrCode) {
                case 0: {
                    //登录成功的通知

                    Mem mem = new Mem();
                    // Account name, login uin and token are read back from the channel API after
                    // it reports success, rather than from the result object.
                    mem.setHUsername(GPApiFactory.getGPApi().getAccountName());
                    mem.setSdkMemId(GPApiFactory.getGPApi().getLoginUin());
                    mem.setSdkToken(GPApiFactory.getGPApi().getLoginToken());
                    HuoUnionUserFetcher.accountSuccess(mem);
                }
                break;
                case 1: {
                    LogUtils.e(gpUserResult.mErrCode);

                    HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
                }
                break;
                default: {
                    HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);

                }
                break;
            }
        }
    };



    /**
     * 支付
     */
    public void pay(PayInfoWrapper payInfoWrapper){

        // Two sources of pay parameters: the order's ext JSON, filled by the server, or the local
        // PayInfo plus the current game role.
        PayInfo payInfo = payInfoWrapper.payInfo;
        OrderInfo orderInfo = payInfoWrapper.orderInfo;
        String ext = orderInfo.getExt();
        String huoUnionOrderId = orderInfo.getOrderId();

        //ext有值，使用透传的支付参数，没有值，回退老版本取值方式
        if (!TextUtils.isEmpty(ext)) {
            try {
                // JSONObject parsing, a missing key in getString or a bad number all throw inside
                // payByExt, so any malformed ext falls back to payOld rather than failing the
                // payment.
                payByExt(new JSONObject(ext), huoUnionOrderId);
            } catch (Exception e) {
                //从透传的ext中支付解析错误，回退老的接口取值
                LogUtils.e("从透传参数中获取支付参数失败，尝试调用老版本的支付");
                payOld(payInfo, huoUnionOrderId);
            }
        } else {
            payOld(payInfo, huoUnionOrderId);
        }
    }

    /**
     * 根据厂商透传的支付参数支付
     */
    private void payByExt(JSONObject jo, String huoUnionOrderId) throws Exception {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }

        GPSDKGamePayment payment = new GPSDKGamePayment();// 用于传递支付的信息
        payment.mPlayerId = jo.getString("mPlayerId");                              // 玩家id
        payment.mPlayerNickName = jo.getString("mPlayerNickName");                  // 玩家的昵称
        payment.mServerId = jo.getString("mServerId");                              // 玩家区服ID
        payment.mServerName = jo.getString("mServerName");                          // 玩家区服名字
        payment.mItemName = jo.getString("mItemName");                              // 商品名字
        payment.mPaymentDes = jo.getString("mPaymentDes");                          // 商品描述
        // Each numeric value arrives as a JSON string and is parsed here, for example "6.00"
        // becomes 6.0f. A non-numeric string throws NumberFormatException, which triggers the
        // payOld fallback in pay.
        payment.mItemPrice = Float.valueOf(jo.getString("mItemPrice"));             // 打折后的商品单价
        payment.mItemOrigPrice = Float.valueOf(jo.getString("mItemOrigPrice"));     // 商品原价格
        // Integer.valueOf accepts only whole numbers, so a count such as "1.0" throws and the
        // legacy path is used.
        payment.mItemCount = Integer.valueOf(jo.getString("mItemCount"));           // 购买商品的数量
        payment.mSerialNumber = jo.getString("mSerialNumber");                      // 流水号
        payment.mItemId = jo.getString("mItemId");                                  // 道具或商品id
        payment.mReserved = jo.getString("mReserved");                              // 透传字段
        payment.mRate = Float.valueOf(jo.getString("mRate"));                       // 游戏钻石对人民币的汇率
        payment.mCurrentActivity = context;                                         // 游戏的Activity
        showSdkPay(payment, huoUnionOrderId);

    }

    /**
     * 根据计费点名称支付
     */
    private void payOld(PayInfo payInfo, String huoUnionOrderId) {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }

        GPSDKGamePayment payment = new GPSDKGamePayment();// 用于传递支付的信息
        // Player and server fields come from the role held by HuoUnionSDK at pay time, not from
        // PayInfo.
        HuoUnionUserInfo huoUnionUserInfo = HuoUnionSDK.getInstance().getGameRole();

        payment.mPlayerId = huoUnionUserInfo.getRoleId();                                   // 玩家id
        payment.mPlayerNickName = huoUnionUserInfo.getRoleName();                           // 玩家的昵称
        payment.mServerId = huoUnionUserInfo.getServerId();                                 // 玩家区服ID
        payment.mServerName = huoUnionUserInfo.getServerName();                             // 玩家区服名字
        payment.mItemName = payInfo.getProductName();                                       // 商品名字
        payment.mPaymentDes = payInfo.getProductDesc();                                     // 商品描述
        // No discount data exists on this path, so the unit price and the original price are both
        // the product price.
        payment.mItemPrice = payInfo.getProductPrice();                                     // 打折后的商品单价
        payment.mItemOrigPrice = payInfo.getProductPrice();                                 // 商品原价格
        payment.mItemCount = payInfo.getProductCnt();                                       // 购买商品的数量
        // The CP order id is used both as the serial number and as the pass-through field.
        payment.mSerialNumber = payInfo.getCpOrderId();                                     // 流水号
        payment.mItemId = payInfo.getProductId();                                           // 道具取自计费点
        payment.mReserved = payInfo.getCpOrderId();                                         // 透传字段
        // A fixed rate of 1.0 means the item price is treated directly as the currency amount.
        payment.mRate = 1.0f;                                                               // 游戏钻石对人民币的汇率
        payment.mCurrentActivity = context;                                                 // 游戏的Activity

        // Serializes the whole payment, including the Activity reference, with Gson just for the
        // log line.
        LogUtils.e("payParam:" + new Gson().toJson(payment));

        showSdkPay(payment, huoUnionOrderId);

    }

    /**
     * 调起SDK支付并处理支付回调
     */
    private void showSdkPay(GPSDKGamePayment payment, final String huoUnionOrderId) {

        // Maps channel pay codes to union results. Codes 0, 6 and 7 are all reported as success
        // with the union order id. Every other listed code, and any unlisted one through default,
        // is reported as -1 with a message.
        IGPPayObsv payObsv = new IGPPayObsv() {
            @Override
            public void onPayFinish(GPPayResult gpPayResult) {
                switch (gpPayResult.mErrCode) {
                    case 0:
                        HuoUnionPayFetcher.onChannelPaySuccess(huoUnionOrderId);
                        break;
                    case 1:
                        HuoUnionPayFetcher.onChannelPayResult(-1, "用户被限制");
                        break;
                    case 4:
                        HuoUnionPayFetcher.onChannelPayResult(-1, "用户取消");
                        break;
                    case 5:
                        HuoUnionPayFetcher.onChannelPayResult(-1, "服务器错误");
                        break;
                    case 2:
                        HuoUnionPayFetcher.onChannelPayResult(-1, "余额不足");
                        break;
                    case 9:
                        HuoUnionPayFetcher.onChannelPayResult(-1, "登录态失效");
                        break;
                    case 3:
                        HuoUnionPayFetcher.onChannelPayResult(-1, "该订单已经完成");
                        break;
                    case 8:
                        HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败后台购买超时");
                        break;

                    case 6:
                        HuoUnionPayFetcher.onChannelPaySuccess(huoUnionOrderId);
                        break;
                    case -2:
                        HuoUnionPayFetcher.onChannelPayResult(-1, "参数错误");
                        break;
                    case -1:
                        HuoUnionPayFetcher.onChannelPayResult(-1, "无登陆");
                        break;
                    case 1000:
                        HuoUnionPayFetcher.onChannelPayResult(-1, "其他错误");
                        break;
                    case 7:
                        HuoUnionPayFetcher.onChannelPaySuccess(huoUnionOrderId);
                        break;
                    default:
                        // Appends the result's toString so that unlisted codes still show up in
                        // the failure message.
                        HuoUnionPayFetcher.onChannelPayResult(-1, "未知错误" + gpPayResult.toString());
                        break;
                }

            }
        };
        // Returns right away; the outcome is delivered later through payObsv, which captured
        // huoUnionOrderId.
        GPApiFactory.getGPApi().buy(payment, payObsv);

    }

    /**
     * Entry point for channel init. It registers lifecycle forwarding first, then calls sdkInit
     * only when both permissions are already granted; otherwise it requests them and re-enters
     * itself to check again.
     */
    public void sdkInitWrapper(final Activity context) {

        // Must come before init so that onResume, onActivityResult, onBackPressed and the rest
        // reach this instance.
        HuoUnionSDK.getInstance().setActivityListener(this);

        final Activity mainActivity = HuoUnionSDK.getInstance().getContext();

        boolean isAllGranted = PermissionUtils.isGranted(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );

        if (!isAllGranted) {

            //版本判断
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below Android M permissions cannot be requested at runtime, so init is reported
                // as failed at once and the player is sent to the app settings.
                HuoUnionAppFetcher.onResult(-1, hint);
                MaterialDialogUtil.showAppSettingDialog(mainActivity, hint);

            } else {

                LogUtils.e("开始申请权限");

                // The callback fires after the system dialog; both branches call sdkInitWrapper
                // again, so the grant state is rechecked instead of trusting the callback lists.
                PermissionUtils.permission(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onDenied(List<String> granted, List<String> deniedForever) {
                        // A plain denial checks and requests again, so init only proceeds once both
                        // permissions are granted. A denial forever reports init failure and points
                        // the player to the app settings, as before Android M.
                        if (!deniedForever.isEmpty()) {
                            HuoUnionAppFetcher.onResult(-1, hint);
                            MaterialDialogUtil.showAppSettingDialog(mainActivity, hint);
                            return;
                        }
                        LogUtils.i("部分权限未获得，重新调起初始化获取授权");

                        Toast.makeText(mainActivity, "部分权限未获得，重新调起初始化获取授权", Toast.LENGTH_SHORT).show();

                        //部分权限未获得，重新调起初始化获取授权
                        sdkInitWrapper(mainActivity);


                    }

                    @Override
                    public void onGranted(List<String> granted) {
                        LogUtils.i("所有权限均已获得");

                        // On re-entry isGranted is now true, which leads straight into sdkInit.
                        sdkInitWrapper(mainActivity);
                    }
                }).request();
            }

        } else {
            // Reached only when both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted.
            sdkInit();
        }

    }

    /**
     * Starts channel init and installs the inner event observer. Any exception, including a
     * missing APP_ID or APP_KEY in the SDK params, is caught below and reported as init failure.
     */
    private void sdkInit(){

        try {

            final Activity mainActivity = HuoUnionSDK.getInstance().getContext();

            if (mainActivity == null) {
                HuoUnionAppFetcher.onResult(-1, "初始化失败");
                return;
            }

            // getSDKParams().getString is expected to throw when a key is absent; that throw lands
            // in the outer catch.
            String APP_ID = HuoUnionSDK.getInstance().getSDKParams().getString("APP_ID");
            String APP_KEY = HuoUnionSDK.getInstance().getSDKParams().getString("APP_KEY");
            //初始化SDK
            GPApiFactory.getGPApi().initSdk(mainActivity, APP_ID, APP_KEY, new IGPSDKInitObsv() {
                @Override
                public void onInitFinish(GPSDKInitResult result) {
                    Log.i(TAG, "GPSDKInitResult mInitErrCode: " + result.mInitErrCode);
                    // Init outcome: 0 reports success, while 1, 2 and 3 each log and report -1
                    // with a distinct message.
                    switch (result.mInitErrCode) {
                        case 0: {
                            //表示初始化成功
                            HuoUnionAppFetcher.onResult(1, "初始化成功");

                        }
                        break;
                        case 1: {
                            //初始化由于网络错误形成错误
                            String error = "初始化回调:初始化网络错误";
                            LogUtils.e(error);
                            HuoUnionAppFetcher.onResult(-1, error);
                        }
                        break;
                        case 2: {
                            //初始化由于配置文件错误形成错误
                            String error = "初始化回调:初始化配置错误";
                            LogUtils.e(error);
                            HuoUnionAppFetcher.onResult(-1, error);
                        }
                        break;
                        case 3: {
                            //初始化由于游戏版本错误形成错误
                            String error = "初始化回调:游戏需要更新";
                            LogUtils.e(error);
                            HuoUnionAppFetcher.onResult(-1, error);
                        }
                        break;
                    }
                }
            });

            LogUtils.e("Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);

            // On M and above the API object is obtained asynchronously and then needs onCreate
            // with the Activity; below M the synchronous getGPApi() is used and no onCreate call
            // is made here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                GPApiFactory.getGPApiForMarshmellow(mainActivity, new Callback() {

                    @Override
                    public void onCallBack(IGPApi igpApi) {
                        mIGPApi = igpApi;
                        // Turns off channel logging, then forwards onCreate, since the Activity's
                        // own onCreate has already passed by the time this callback runs.
                        mIGPApi.setLogOpen(false);
                        mIGPApi.onCreate(mainActivity);
                        mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                            @Override
                            public void onSdkLogout() {
                                //sdk内部登出了，游戏应该回到登录界面，然后重新调用登陆
                                LogUtils.e("sdk内部登出了，游戏应该回到登录界面，然后重新调用登陆");

                                // Logout triggered from inside the channel SDK is reported with 1,
                                // while a game-initiated logout in sdkLogout reports 0.
                                HuoUnionUserFetcher.onLogoutFinished(1);
                            }

                            @Override
                            public void onSdkSwitchAccount() {
                                LogUtils.e("新版这个回调废弃 sdk切换回调:登录成功");

                            }
                        });
                    }
                });
            } else {
                // Same observer as the M branch; only the logging in onSdkSwitchAccount differs.
                mIGPApi = GPApiFactory.getGPApi();
                mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                    @Override
                    public void onSdkLogout() {
                        //sdk内部登出了，游戏应该回到登录界面，然后重新调用登陆
                        LogUtils.e("sdk内部登出了，游戏应该回到登录界面，然后重新调用登陆");
                        HuoUnionUserFetcher.onLogoutFinished(1);

                    }

                    @Override
                    public void onSdkSwitchAccount() {
                        LogUtils.e("sdk切换回调:登录成功");
                        LogUtils.e("可通过getLoginUin获取用户唯一uid");
                        LogUtils.e("可通过getLoginToken获取用户的令牌");

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers both a null-free failure inside init setup and missing parameters; the stack
            // trace is printed first for diagnosis.
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        }
    }

    /**
     * With isSwitchAccount set, the channel relogin flow runs and its result is mapped like a
     * normal login; otherwise the session is ended and logout is reported to the union SDK with 0.
     */
    public void sdkLogout(Activity activity) {
        LogUtils.e("sdkLogout:" + isSwitchAccount);
        if (isSwitchAccount) {
            GPApiFactory.getGPApi().reLogin(activity, new IGPUserObsv() {
                @Override
                public void onFinish(GPUserResult gpUserResult) {

                    LogUtils.e("reLogin_onFinish" + gpUserResult);
                    // Same mapping as mUserObsv: 0 builds a Mem from the channel's current
                    // account, and any other code reports -1.
                    switch (gpUserResult.mErrCode) {
                        case 0: {
                            //登录成功的通知

                            Mem mem = new Mem();
                            mem.setHUsername(GPApiFactory.getGPApi().getAccountName());
                            mem.setSdkMemId(GPApiFactory.getGPApi().getLoginUin());
                            mem.setSdkToken(GPApiFactory.getGPApi().getLoginToken());

                            HuoUnionUserFetcher.accountSuccess(mem);
                        }
                        break;
                        case 1: {
                            LogUtils.e(gpUserResult.mErrCode);

                            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);

                        }
                        break;
                        default: {
                            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
                        }
                        break;
                    }
                }
            });
        } else {
            // logout is called without a callback, so completion is reported right away.
            GPApiFactory.getGPApi().logout();
            HuoUnionUserFetcher.onLogoutFinished(0);
        }
    }

    /**
     * Login outcome is delivered asynchronously through mUserObsv. Here only a null Activity or a
     * thrown exception is reported directly as a failure.
     */
    public void sdkLogin(){

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
            return;
        }

        try {
            //登入
            GPApiFactory.getGPApi().login(context, mUserObsv);

        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);

        }

    }

    /**
     * Set by the union layer before sdkLogout or login to choose the switch-account behavior.
     */
    public void setSwitchAccount(boolean isSwitchAccount) {
        this.isSwitchAccount = isSwitchAccount;
    }


    /**
     * Like the other lifecycle callbacks below, it forwards to the channel API with the current
     * union Activity and does nothing when that Activity is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }
        GPApiFactory.getGPApi().onActivityResult(context, requestCode, resultCode, data);
    }

    /**
     * 退出平台
     *
     * @return true关闭系统返回键，false回退到上一个系统会默认功能
     */
    @Override
    public boolean onBackPressed() {

        // Exit is delegated to the channel's own exit flow, and the decision comes back
        // asynchronously.
        GPApiFactory.getGPApi().exit(new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult gpExitResult) {

                // Code 1 reports that the game should exit, and codes 6 and 7 report that it
                // should stay.
                switch (gpExitResult.mResultCode) {
                    case 1:
                        HuoUnionAppFetcher.onExistResult(true);
                        break;
                    case 6:
                        HuoUnionAppFetcher.onExistResult(false);
                        break;
                    case 7:
                        HuoUnionAppFetcher.onExistResult(false);
                        break;
                }
            }
        });
        // Always consumes the back press, so the system default never runs and exit depends on the
        // channel callback.
        return true;
    }

    @Override
    public void onDestroy() {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }

        GPApiFactory.getGPApi().onDestroy(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }

        GPApiFactory.getGPApi().onNewIntent(context);
    }

    @Override
    public void onPause() {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }
        GPApiFactory.getGPApi().onPause(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }
    }

    @Override
    public void onRestart() {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }
        GPApiFactory.getGPApi().onRestart(context);
    }

    @Override
    public void onResume() {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }

        GPApiFactory.getGPApi().onResume(context);
    }

    @Override
    public void onStart() {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }

        GPApiFactory.getGPApi().onStart(context);
    }

    @Override
    public void onStop() {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }

        GPApiFactory.getGPApi().onStop(context);
    }

    /**
     * 玩家信息上报
     *
     * @param huoUnionUserInfo 游戏角色信息
     */
    public void submitRole(HuoUnionUserInfo huoUnionUserInfo) {

        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }

        GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
        // Level and VIP are converted to strings by concatenation, so a level of 12 is sent as
        // "12".
        playerInfo.mGameLevel = "" + huoUnionUserInfo.getRoleLevel();                  // 玩家的游戏等级
        playerInfo.mPlayerId = huoUnionUserInfo.getRoleId();                           // 玩家id
        playerInfo.mPlayerNickName = huoUnionUserInfo.getRoleName();                   // 玩家游戏昵称
        playerInfo.mServerId = huoUnionUserInfo.getServerId();                         // 玩家所在区服id
        playerInfo.mServerName = huoUnionUserInfo.getServerName();                     // 玩家所在区服名称
        // Balance and guild name are not taken from the role; fixed values are sent.
        playerInfo.mBalance = 0;                                                       // 玩家的游戏币余额
        playerInfo.mGameVipLevel = "" + huoUnionUserInfo.getRoleVip();                 // 玩家的游戏vip等级
        playerInfo.mPartyName = "";                                                    // 玩家加入的公会名字
        String event = huoUnionUserInfo.getEvent();// 事件类型

        // Event "2" goes through createPlayerInfo; all other events go through uploadPlayerInfo
        // with a type code.
        if ("2".equals(event)) {
            //GP 游戏玩家角色创建
            playerInfo.mType = 102;
            GPApiFactory.getGPApi().createPlayerInfo(playerInfo, infoObsv);
        } else {
            // For example, event "1" or a null event falls into the else branch and is uploaded
            // with type 100.
            if ("3".equals(event)) {
                //GP 游戏退出标记
                playerInfo.mType = 101;
            } else {
                //GP 游戏角色上报
                playerInfo.mType = 100;
            }
            GPApiFactory.getGPApi().uploadPlayerInfo(playerInfo, infoObsv);
        }

    }
}
