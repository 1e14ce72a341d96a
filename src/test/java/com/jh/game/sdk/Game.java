package com.jh.game.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.flamingo.sdk.access.GPApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import fusionserver.FusionServer;

/**
 * A minimal game for the tests: its Activity starts the SDK as a game does and records each result.
 */
public class Game extends Activity implements JHCallBack {

    public static final List<String> results = Collections.synchronizedList(new ArrayList<String>());
    public static FusionServer server;
    public static ActivityController<Game> controller;

    /**
     * Starts a fusion server and the game against it; with grant, the player has already given the
     * permissions that the channel asks for, and the channel's init has finished.
     */
    public static Game start(boolean grant) throws IOException {
        results.clear();
        server = FusionServer.start();
        SdkConfig.TEST_URL_LOGIN = server.base() + "/test/";
        SdkConfig.TEST_URL_PAY = server.base() + "/test/";
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        controller = Robolectric.buildActivity(Game.class).setup();
        await("InitResults");
        waitFor(() -> server.lastRequest(FusionServer.DEVICE_ACTIVE) != null);
        return controller.get();
    }

    /** Logs out, then in again through the channel; answers the login result. */
    public static String login() {
        JHApi.Logout();
        results.clear();
        JHApi.Login();
        return await("LoginResults");
    }

    /** Waits for the result of that name, takes it and answers it. */
    public static String await(String name) {
        String[] found = new String[1];
        waitFor(() -> {
            synchronized (results) {
                for (String result : results) {
                    if (result.startsWith(name)) {
                        results.remove(result);
                        found[0] = result;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Runs the main looper's tasks, as results arrive from other threads, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            looper.poll(20);
            looper.idle();
        }
    }

    /** Whether a log line of that tag holds the text. */
    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** The lowercase hex MD5 of the text, as the fusion server checks a sign. */
    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** Sets the code of GP's next answer, nextLoginCode (0 signs in) or nextBuyCode (0 is paid). */
    public static void setNextCode(GPApi gp, String field, int code) throws Exception {
        Field next = GPApi.class.getDeclaredField(field);
        next.setAccessible(true);
        next.setInt(gp, code);
    }

    /** Stops the fusion server of the last start. */
    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JHApi.Init(this, this);
        JHApi.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JHApi.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JHApi.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        JHApi.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void InitResults() {
        results.add("InitResults");
    }

    @Override
    public void LoginResults(boolean isSuccess, String uid, int status) {
        results.add("LoginResults " + isSuccess + " " + status + " " + uid);
    }

    @Override
    public void LogoutResults() {
        results.add("LogoutResults");
    }

    @Override
    public void SwitchResults() {
        results.add("SwitchResults");
    }

    @Override
    public void PayResults(boolean isSuccess, String orderNo) {
        results.add("PayResults " + isSuccess + " " + orderNo);
    }

    @Override
    public void ExitResults(boolean status) {
        results.add("ExitResults " + status);
    }
}
