/*
 * A user plugin's account operations; isSupportMethod lets a caller ask about one by name, and
 * showAccountCenter alone answers a boolean.
 */
package com.jh.game.sdk.plugin;

import com.jh.game.sdk.data.UserExtraData;

public interface IUser {

    void exit();

    void init();

    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(String customData);

    void logout();

    void realNameRegister();

    boolean showAccountCenter();

    void submitExtraData(UserExtraData extraData);

    void switchLogin();

    void postGiftCode(String code);

    void queryAntiAddiction();
}
