/*
 * Boots the fusion SDK when the process starts and installs JHPay and JHUser as its pay and user
 * plugins. It also makes the FusionSDK singleton the activity callback, and onTerminate shuts down
 * logging.
 */
package com.jh.game.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.jh.game.sdk.fusion.SDK;
import com.u8.sdk.log.Log;

public class JHApplication extends Application {

    public static ApplicationOnCreate applicationOnCreate;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SDKInit runs before the plugins and the activity callback are assigned.
        SDK.Get().SDKInit(this);
        SDK.Get().pay = new JHPay();
        SDK.Get().user = new JHUser();
        SDK.Get().iActivityCallback = FusionSDK.getInstance();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.destory();

    }

    public interface ApplicationOnCreate {
        void run();
    }


}
