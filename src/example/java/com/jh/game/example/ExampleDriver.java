/*
 * Drives one scripted play session through JHApi against a FusionServer started by the test, whose
 * base address replaces the SDK's login and pay test URLs before the game Activity is built. Each
 * SDK call is followed by a wait that turns the paused main looper until GameActivity's callback
 * adds a result with the matching name. That result is then removed, so a later wait cannot match
 * it again. The role upload has no game callback, so it is checked through log tags instead. Exit
 * goes through DialogActivity's static onClick hook, which must be set before the dialog's yes
 * button is clicked.
 */
package com.jh.game.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.SdkConfig;
import com.jh.game.sdk.activity.DialogActivity;
import com.jh.game.sdk.data.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadow.api.Shadow;

import java.util.function.BooleanSupplier;

import fusionserver.FusionServer;

/**
 * Plays the game as a player would: starts the game, grants the permissions that the channel asks
 * for, logs in, creates a role, pays, logs out and leaves through the confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleDriver {

    @Test
    public void play() throws Exception {
        FusionServer server = FusionServer.start();
        System.out.println("fusion server stand-in at " + server.base());
        // The trailing slash matters: SdkConfig appends paths such as usr/deviceActive.do directly
        // to these bases, as RulesTest checks.
        SdkConfig.TEST_URL_LOGIN = server.base() + "/test/";
        SdkConfig.TEST_URL_PAY = server.base() + "/test/";

        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        await("InitResults");
        // This assumes a permission request was made by the time InitResults arrived; otherwise
        // request is null and the next line fails.
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        shadowOf(game.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);

        JHApi.Login();
        await("LoginResults");

        JHApi.UserGameInfo("{\"type\":\"createRole\",\"roleid\":7,\"rolename\":\"Hero\",\"rolelevel\":1,"
                + "\"zoneid\":1,\"zonename\":\"S1\",\"balancename\":\"gold\",\"vip\":0}");
        // The wait needs at least one U8SDK-Agent-Submit line and more than one JH-GetExtraData
        // line, because the second of those is the one printed below.
        waitFor("the role upload", () -> !ShadowLog.getLogsForTag("U8SDK-Agent-Submit").isEmpty()
                && ShadowLog.getLogsForTag("JH-GetExtraData").size() > 1);
        System.out.println("role upload: GP " + ShadowLog.getLogsForTag("U8SDK-Agent-Submit").get(0).msg
                + "; fusion server " + ShadowLog.getLogsForTag("JH-GetExtraData").get(1).msg);

        PayParams params = new PayParams();
        params.setOrderID("CP-1001");
        // 600 fen, that is 6.00 yuan.
        params.setPrice(600);
        params.setProductId("gem_60");
        params.setProductName("60 gems");
        JHApi.Pay(params);
        await("PayResults");

        JHApi.Logout();
        await("LogoutResults");

        // This is set before the dialog is built and clicked, so the bt_yes click finds it and
        // calls JHApi.Exit.
        DialogActivity.onClick = new DialogActivity.OnClick() {
            @Override
            public void click() {
                JHApi.Exit();
            }
        };
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
        // getIdentifier resolves bt_yes by name at runtime; it answers 0 when no such id exists,
        // and findViewById then gives null.
        dialog.findViewById(dialog.getResources().getIdentifier("bt_yes", "id", dialog.getPackageName())).performClick();
        await("ExitResults");
        System.out.println("game finishing: " + game.isFinishing());
        server.stop();
    }

    /** Waits for the game's result of that name, and takes it. */
    private static void await(String name) {
        // removeIf both tests and consumes: it is true only when at least one result with that
        // prefix was removed, and it takes every waiting match at once.
        waitFor(name, () -> GameActivity.results.removeIf(result -> result.startsWith(name)));
    }

    /** Runs the main looper's tasks, as results arrive from other threads, until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) {
        // Results posted to the main looper from background threads run only when this test thread
        // turns the paused looper, hence the loop.
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what + " within 20 s");
            }
            // poll waits up to 50 ms for new tasks to be posted, and idle then runs all tasks that
            // are due, so the condition is rechecked about every 50 ms until the 20 s deadline.
            looper.poll(50);
            looper.idle();
        }
    }
}
