/*
 * Stand-in for the HuoUnion SDK's callback to the game.
 */
package com.zenrotor.huounion.sdk.plugin;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public interface IHuoUnionSDKCallback {

    void onInitResult(int status, String message);

    void onLoginSuccess(UserToken data);

    void onLoginFail(int type, String msg);

    void onLogoutFinished(int validAction);

    void onPaySuccess();

    void onPayFail(int type, String msg);

    void submitRoleEventResult(int validAction, String msg);

    void onExitGameResult(int validAction);
}
