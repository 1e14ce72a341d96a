/*
 * Stand-in for the HuoUnion SDK's entry point: it does the host's part, handing the game's calls
 * to the guopan plug-in (ChannelSDK, PayImpl), whose results come back through the fetchers.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zenrotor.huounion.guopan.ChannelSDK;
import com.zenrotor.huounion.guopan.PayImpl;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

import java.util.concurrent.atomic.AtomicLong;

public class HuoUnionHelper {

    private static final String TAG = "HuoUnionHelper";
    private static final HuoUnionHelper instance = new HuoUnionHelper();
    private static final AtomicLong orderSequence = new AtomicLong();
    private final HuoUnionSDK sdk = HuoUnionSDK.getInstance();

    public static HuoUnionHelper getInstance() {
        return instance;
    }

    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean landscape) {
        sdk.activity = activity;
        sdk.callback = callback;
        ChannelSDK.getInstance().sdkInitWrapper(activity);
    }

    public void login() {
        ChannelSDK.getInstance().sdkLogin();
    }

    public void logout() {
        ChannelSDK.getInstance().sdkLogout(sdk.activity);
    }

    /**
     * Gives the order a new HuoUnion order id and hands it to the plug-in's pay.
     */
    public void pay(Order order) {
        PayInfoWrapper wrapper = new PayInfoWrapper();
        wrapper.orderInfo = new OrderInfo("HU" + System.currentTimeMillis() + orderSequence.incrementAndGet(), null);
        wrapper.payInfo = new PayInfo(order);
        new PayImpl(sdk.activity).pay(wrapper, sdk.userToken);
    }

    public void submitRoleEvent(HuoUnionUserInfo info) {
        sdk.gameRole = info;
        ChannelSDK.getInstance().submitRole(info);
    }

    /**
     * The plug-in's onBackPressed shows the channel's exit; without one the game shows its own.
     */
    public void exitGame() {
        if (sdk.activityListener == null || !sdk.activityListener.onBackPressed()) {
            sdk.callback.onExitGameResult(-1);
        }
    }

    public void killGame(Activity activity) {
        activity.finish();
    }

    public void showDefaultExitUI() {
        sdk.defaultExitUIShown = true;
        Log.i(TAG, "showDefaultExitUI");
    }

    public void showFloatButton() {
        sdk.floatButtonShown = true;
    }

    public void hideFloatButton() {
        sdk.floatButtonShown = false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sdk.activityListener != null) {
            sdk.activityListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (sdk.activityListener != null) {
            sdk.activityListener.onNewIntent(intent);
        }
    }

    public void onRestart() {
        if (sdk.activityListener != null) {
            sdk.activityListener.onRestart();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (sdk.activityListener != null) {
            sdk.activityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
