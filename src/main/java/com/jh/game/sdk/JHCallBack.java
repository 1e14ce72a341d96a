/*
 * The game implements this callback to receive init, login, logout, account-switch, pay and exit
 * results.
 */
package com.jh.game.sdk;

public interface JHCallBack {
    /**
     * 初始化回调
     */
    void InitResults();

    /**
     * 登录回调
     */
    void LoginResults(boolean isSuccess, String data, int status);

    /**
     * 注销账号回调
     */
    void LogoutResults();

    /**
     * 切换账号回调
     */
    void SwitchResults();

    /**
     * 支付回调
     */
    void PayResults(boolean isSuccess, String data);

    /**
     * 退出回调
     */
    void ExitResults(boolean status);


}
