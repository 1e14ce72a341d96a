/*
 * Stand-in for the GP channel SDK, a sign-in and billing service, which is not rebuilt here: it
 * signs in a new guest account, answers every purchase unpaid (4, the player cancelled) and
 * confirms leaving. Results are posted to the main looper, as the SDK's screens would deliver them
 * when they close. Only a test, by its own code, sets the code of the next login or buy answer.
 */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class GPApi implements IGPApi {

    private static final int UNPAID = 4;
    private static final AtomicLong uinSequence = new AtomicLong(10000);
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextLoginCode = 0;
    private int nextBuyCode = UNPAID;
    private String uin;
    private String token;
    public IGPSDKInnerEventObserver innerEventObserver;
    public GPSDKGamePayment lastPayment;
    public GPSDKPlayerInfo lastPlayerInfo;

    @Override
    public void initSdk(Activity activity, String appId, String appKey, final IGPSDKInitObsv obsv) {
        final int code = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? 2 : 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onInitFinish(new GPSDKInitResult(code));
            }
        });
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void setLogOpen(boolean open) {
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        innerEventObserver = observer;
    }

    @Override
    public void login(Activity activity, final IGPUserObsv obsv) {
        final int code = nextLoginCode;
        nextLoginCode = 0;
        if (code == 0) {
            uin = String.valueOf(uinSequence.incrementAndGet());
            token = UUID.randomUUID().toString();
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onFinish(new GPUserResult(code));
            }
        });
    }

    @Override
    public void reLogin(Activity activity, IGPUserObsv obsv) {
        login(activity, obsv);
    }

    @Override
    public void logout() {
        uin = null;
        token = null;
    }

    @Override
    public String getLoginUin() {
        return uin;
    }

    @Override
    public String getLoginToken() {
        return token;
    }

    @Override
    public String getAccountName() {
        return uin == null ? null : "guest" + uin;
    }

    @Override
    public void buy(GPSDKGamePayment payment, final IGPPayObsv obsv) {
        lastPayment = payment;
        final int code;
        if (uin == null) {
            code = -1;
        } else if (payment.mItemPrice <= 0 || payment.mItemCount <= 0) {
            code = -2;
        } else {
            code = nextBuyCode;
            nextBuyCode = UNPAID;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onPayFinish(new GPPayResult(code));
            }
        });
    }

    @Override
    public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        uploadPlayerInfo(info, obsv);
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, final IGPUploadPlayerInfoObsv obsv) {
        lastPlayerInfo = info;
        final int code = TextUtils.isEmpty(info.mPlayerId) ? 1 : 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onUploadFinish(new GPUploadPlayerInfoResult(code));
            }
        });
    }

    @Override
    public void exit(final IGPExitObsv obsv) {
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onExitFinish(new GPExitResult(1));
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }
}
