/*
 * A static facade for the game: each method forwards to the SDK.Get() singleton, and the lifecycle
 * methods log a debug line first. Init hands over the activity and the JHCallBack, and the game's
 * activity is expected to call the lifecycle methods from its own matching callbacks.
 */
package com.jh.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.fusion.SDK;
import com.u8.sdk.log.Log;

/**
 * 游戏库外观类:init,login,pay
 */
public class JHApi {

    /**
     * 初始化方法
     */
    public static void Init(Activity activity, JHCallBack callback) {
        SDK.Get().Init(activity, callback);
    }


    /**
     * 登录方法
     */
    public static void Login() {
        // The login result is not returned here; FusionSDK delivers it later through LoginResults
        // on the SDK callback.
        SDK.Get().Login();
    }


    /**
     * 支付方法
     *
     * @param params 支付所需参数
     */
    public static void Pay(PayParams params) {
        // Where payment reaches FusionSDK, the price is read in hundredths of a yuan.
        SDK.Get().Pay(params);
    }

    /**
     * 退出方法
     */
    public static void Exit() {
        // The exit outcome arrives through ExitResults: true after the game is killed, false when
        // the default exit screen is shown.
        SDK.Get().Exit();
    }

    /**
     * 账号注销
     */
    public static void Logout() {
        SDK.Get().Logout();
    }

    /**
     * 提交游戏用户数据
     */
    public static void UserGameInfo(String json) {
        // The json is the role data. Its type field is the event name, such as "createRole",
        // "enterServer", "levelUp" or "exitServer", which FusionSDK maps to HuoUnion event codes.
        SDK.Get().UserGameInfo(json);
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("JH-LifeCycle", "onActivityResult");
        SDK.Get().onActivityResult(requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        Log.d("JH-LifeCycle", "onBackPressed");
        SDK.Get().onBackPressed();
    }


    /**
     * FusionSDK starts HuoUnion in its own onCreate, and its login thread waits for that init to
     * finish.
     */
    public static void onCreate() {
        Log.d("JH-LifeCycle", "onCreate");
        SDK.Get().onCreate();
    }

    public static void onDestroy() {
        Log.d("JH-LifeCycle", "onDestroy");
        SDK.Get().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        Log.d("JH-LifeCycle", "onNewIntent");
        SDK.Get().onNewIntent(intent);
    }

    public static void onPause() {
        Log.d("JH-LifeCycle", "onPause");
        SDK.Get().onPause();
    }

    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] results) {
        Log.d("JH-LifeCycle", "onRequestPermissionResult");
        SDK.Get().onRequestPermissionResult(requestCode, permissions, results);
    }


    public static void onRestart() {
        Log.d("JH-LifeCycle", "onRestart");
        SDK.Get().onRestart();
    }

    public static void onResume() {
        Log.d("JH-LifeCycle", "onResume");
        SDK.Get().onResume();
    }

    public static void onStart() {
        Log.d("JH-LifeCycle", "onStart");
        SDK.Get().onStart();
    }

    public static void onStop() {
        Log.d("JH-LifeCycle", "onStop");
        SDK.Get().onStop();
    }


}
