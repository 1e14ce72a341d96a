/*
 * Stand-in for the HuoUnion SDK's user results: login, logout and role upload, passed to the
 * game's callback.
 */
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public class HuoUnionUserFetcher {

    /**
     * Keeps the signed-in member's token for pay and reports the login.
     */
    public static void accountSuccess(Mem mem) {
        UserToken token = new UserToken();
        token.cp_mem_id = mem.getSdkMemId();
        token.cp_user_token = mem.getSdkToken();
        HuoUnionSDK.getInstance().userToken = token;
        HuoUnionSDK.getInstance().callback.onLoginSuccess(token);
    }

    public static void accountResult(int code, String msg, boolean switchAccount) {
        HuoUnionSDK.getInstance().callback.onLoginFail(code, msg);
    }

    public static void onLogoutFinished(int validAction) {
        HuoUnionSDK.getInstance().callback.onLogoutFinished(validAction);
    }

    public static void onSubmitRoleEventResult(int validAction, String msg) {
        HuoUnionSDK.getInstance().callback.submitRoleEventResult(validAction, msg);
    }
}
