/*
 * A user plugin that maps the U8 user interface onto FusionSDK. Init, login, logout, exit and role
 * data go to the singleton, switchLogin goes straight to U8SDK, and the other hooks do nothing or
 * report no support.
 */
package com.jh.game.sdk;

import android.app.Activity;
import android.util.Log;

import com.jh.game.sdk.data.UserExtraData;
import com.jh.game.sdk.plugin.IUser;
import com.u8.sdk.U8SDK;

public class JHUser implements IUser {

    private String[] supportedMethods = {
            "exit",
    };

    public JHUser() {

    }

    /**
     * Unlike the no-argument constructor, this one also runs FusionSDK.Init.
     */
    public JHUser(Activity activity) {

        FusionSDK.getInstance().Init();
    }


    @Override
    public void exit() {
        /*退出*/
        Log.e("U8SDK-exit", "CP  调用exit");
        FusionSDK.getInstance().Exit();
    }

    @Override
    public void init() {
        FusionSDK.getInstance().Init();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        Log.e("U8SDK-isSupportMethod", "methodName");


        // Only "exit" and "logout" return true; every other name returns false.
        if (!(methodName.equals("exit") || methodName.equals("logout"))) {
            return false;
        } else {
            Log.e("U8SDK-isSupportMethod", "true");
            return true;
        }
    }

    @Override
    public void login() {
        FusionSDK.getInstance().Login();
    }

    @Override
    public void loginCustom(String customData) {
    }

    @Override
    public void logout() {
        FusionSDK.getInstance().Logout();
    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        // Only the server name is passed on from the extra data.
        FusionSDK.getInstance().SubmitExtraData(userExtraData.getServerName());

    }

    @Override
    public void switchLogin() {
        U8SDK.getInstance().onSwitchAccount();
    }


    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void queryAntiAddiction() {

    }


}
