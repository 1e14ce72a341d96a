/*
 * Stand-in for the HuoUnion SDK's state, the host that loads the guopan plug-in: the game's
 * activity, the game's callback, the signed-in token, the last role and the plug-in's activity
 * listener.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

public class HuoUnionSDK {

    private static final HuoUnionSDK instance = new HuoUnionSDK();

    public IHuoUnionSDKCallback callback;
    public UserToken userToken;
    public boolean floatButtonShown;
    public boolean defaultExitUIShown;
    public HuoUnionUserInfo gameRole;
    Activity activity;
    IActivityListener activityListener;

    public static HuoUnionSDK getInstance() {
        return instance;
    }

    public Activity getContext() {
        return activity;
    }

    public HuoUnionUserInfo getGameRole() {
        return gameRole;
    }

    public void setActivityListener(IActivityListener listener) {
        this.activityListener = listener;
    }

    /**
     * The meta-data of the manifest's application, where the channel's parameters are kept.
     */
    public Bundle getSDKParams() throws PackageManager.NameNotFoundException {
        return activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
    }
}
