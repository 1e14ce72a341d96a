/*
 * Stand-in for the GP channel SDK's API.
 */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Intent;

public interface IGPApi {

    void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv);

    void onCreate(Activity activity);

    void setLogOpen(boolean open);

    void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

    void login(Activity activity, IGPUserObsv obsv);

    void reLogin(Activity activity, IGPUserObsv obsv);

    void logout();

    String getLoginUin();

    String getLoginToken();

    String getAccountName();

    void buy(GPSDKGamePayment payment, IGPPayObsv obsv);

    void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);

    void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);

    void exit(IGPExitObsv obsv);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
