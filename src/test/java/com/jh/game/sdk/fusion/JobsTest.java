/*
 * Drives each SDK job through the entry points a game calls, under Robolectric, and checks what
 * reaches the channel, the fusion test server and the log. Most tests call Game.start, run one job
 * such as login, role submit, pay, logout or exit, then wait for the result string the game
 * receives and read back the last request or answer the server recorded for that endpoint. Jobs
 * that need a signed-in player call Game.login first, and pay also submits ROLE beforehand. A few
 * tests call the plug-in classes, the dialog or the role model directly, without starting a game.
 */
package com.jh.game.sdk.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.jh.game.sdk.FusionSDK;
import com.jh.game.sdk.Game;
import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.JHPay;
import com.jh.game.sdk.JHUser;
import com.jh.game.sdk.SdkConfig;
import com.jh.game.sdk.activity.DialogActivity;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.data.UserExtraObject;
import com.zenrotor.huounion.guopan.PayImpl;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

import fusionserver.FusionServer;

/**
 * One test for each job, started as a game starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Role submitted by the role and pay tests: roleid 7, rolelevel 3 and rolename Hero are the
     * values later asserted at the channel and the server, and type createRole shows up at the
     * channel as 102.
     */
    public static final String ROLE = "{\"type\":\"createRole\",\"roleid\":7,\"rolename\":\"Hero\",\"rolelevel\":3,"
            + "\"zoneid\":1,\"zonename\":\"S1\",\"balancename\":\"gold\",\"vip\":2}";
    /**
     * Cast to the concrete GPApi because lastPayment, lastPlayerInfo and the next-answer codes are
     * not part of the IGPApi interface.
     */
    private final GPApi gp = (GPApi) GPApiFactory.getGPApi();

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so a game started by one test is stopped before
        // the next begins.
        Game.stop();
    }

    @Test
    public void appStartReadsTheConfigAndInstallsThePlugins() {
        // No Game is started here: the parameters and plug-ins are already in place once
        // Robolectric has created the application.
        assertEquals("1001", SDK.Get().Parameter("JHAppId"));
        assertEquals("landscape", SDK.Get().Parameter("SCREEN"));
        assertTrue(SDK.Get().pay instanceof JHPay);
        assertTrue(SDK.Get().user instanceof JHUser);
        assertSame(FusionSDK.getInstance(), SDK.Get().iActivityCallback);
    }

    @Test
    public void initReportsActivatesSignedAndTakesTheHostsFromTheManifest() throws Exception {
        // Passes true, unlike the two permission tests, which pass false and answer the permission
        // request themselves.
        Game.start(true);
        // Both hosts are taken from the manifest and point at the test server's base address plus
        // a trailing slash.
        assertEquals(Game.server.base() + "/", SdkConfig.URL_LOGIN);
        assertEquals(Game.server.base() + "/", SdkConfig.URL_PAY);
        Map<String, String> activation = FusionServer.params(Game.server.lastRequest(FusionServer.DEVICE_ACTIVE));
        assertEquals("1001", activation.get("appID"));
        // The sign is the MD5 of appId, then an empty JSON body "{}", then ext, then the key. This
        // is the same layout the order sign uses, with the order JSON in place of "{}".
        assertEquals(Game.md5("1001{}" + activation.get("ext") + "demo_open_key"), activation.get("sign"));
        assertTrue(Game.logged("U8SDK", "\"initCode\":1"));
    }

    @Test
    public void channelStartsOnceThePlayerGrantsThePermissions() throws Exception {
        Game game = Game.start(false);
        // With false the game stays waiting on the channel's permission request, which the shadow
        // activity records rather than shows.
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        // The shadow application is told the permissions are granted too, so later permission
        // checks agree with the result passed below.
        shadowOf(game.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[2] holds two zeros, and 0 is PackageManager.PERMISSION_GRANTED, so both
        // permissions read as granted.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
        Game.waitFor(() -> Game.logged("U8SDK-Agent-Init", "1    初始化成功"));
    }

    @Test
    public void channelAsksAgainAfterADenialAndFailsInitAfterADenialForever() throws Exception {
        Game game = Game.start(false);
        ShadowActivity.PermissionsRequest first = shadowOf(game).getLastRequestedPermission();
        // A rationale to show means the player denied without choosing never to be asked again, so
        // the channel should ask a second time.
        for (String permission : first.requestedPermissions) {
            shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        deny(game, first);
        ShadowActivity.PermissionsRequest second = shadowOf(game).getLastRequestedPermission();
        // Getting a different request object proves a second request was made.
        assertFalse(first == second);
        // A false rationale after a denial is how the platform reports that the player chose never
        // to be asked again.
        for (String permission : first.requestedPermissions) {
            shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        deny(game, second);
        // No third request is made: the last recorded request is still the second one, and init is
        // logged as failed with -1.
        assertSame(second, shadowOf(game).getLastRequestedPermission());
        assertTrue(Game.logged("U8SDK-Agent-Init", "-1    游戏需要读取手机状态以及SDCard存储权限"));
    }

    /** Answers the request as the platform does, denying every permission. */
    private static void deny(Game game, ShadowActivity.PermissionsRequest request) {
        // -1 is PackageManager.PERMISSION_DENIED, with one entry for each of the two permissions
        // requested.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {-1, -1});
        // Activity turns a result dispatched under this who string into an
        // onRequestPermissionsResult call, the same route a system permission dialog's answer
        // takes.
        shadowOf(game).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, data);
    }

    @Test
    public void loginReportsTheFusionUidOfTheChannelAccount() throws Exception {
        Game.start(true);
        String result = Game.login();
        String uin = gp.getLoginUin();
        // The game gets "JH" plus the channel uin as its uid, and the key prefix plus that same
        // uin. For uin 10001 that gives uid JH10001.
        assertEquals("LoginResults true 0 {\"uid\":\"JH" + uin + "\",\"key\":\"DAYAN_" + uin
                + "\",\"msg\":\"登陆成功\"}", result);
        Map<String, String> report = FusionServer.params(Game.server.lastRequest(FusionServer.LOGIN));
        // The server, unlike the game, is sent the raw channel uin.
        assertEquals(uin, report.get("openUserId"));
        assertEquals("guopan", report.get("channelId"));
    }

    @Test
    public void roleDataReachesTheChannelAndTheServer() throws Exception {
        Game.start(true);
        Game.login();
        // Taken before the submit, so the wait below only accepts an updatedTime set by this
        // submit and not an earlier one.
        long before = System.currentTimeMillis();
        JHApi.UserGameInfo(ROLE);
        Game.waitFor(() -> FusionSDK.getInstance().updatedTime >= before
                && Game.logged("U8SDK-Agent-Submit", "1   上传成功"));
        // The createRole type reaches the channel as 102, and roleid and rolelevel arrive as the
        // strings "7" and "3".
        assertEquals(102, gp.lastPlayerInfo.mType);
        assertEquals("7", gp.lastPlayerInfo.mPlayerId);
        assertEquals("3", gp.lastPlayerInfo.mGameLevel);
        Map<String, String> info = FusionServer.params(Game.server.lastRequest(FusionServer.GAME_INFO));
        assertEquals("Hero", info.get("roleName"));
        // The server gets the fusion uid, not the raw uin.
        assertEquals("JH" + gp.getLoginUin(), info.get("uid"));
    }

    @Test
    public void payIsUnpaidByDefaultAndPaidWhenTheChannelSaysSo() throws Exception {
        Game.start(true);
        Game.login();
        JHApi.UserGameInfo(ROLE);
        // Each order id includes System.nanoTime, so the two orders made in this test differ.
        assertPay("CP-" + System.nanoTime(), false);
        // The channel answers a buy as unpaid by default. Setting the next buy code to 0 makes
        // only the next buy succeed.
        Game.setNextCode(gp, "nextBuyCode", 0);
        assertPay("CP-" + System.nanoTime(), true);
    }

    private void assertPay(String cpOrder, boolean paid) throws Exception {
        JHApi.Pay(payParams(cpOrder));
        // Waits for the result the game receives, then reads the fusion order number from the
        // server's answer to the order request.
        String result = Game.await("PayResults");
        String jhOrder = new JSONObject(Game.server.lastAnswer(FusionServer.ORDER)).getString("orderNo");
        // The game gets back its own order id paired with the fusion one.
        assertEquals("PayResults " + paid + " {\"CPOrder\":\"" + cpOrder + "\",\"JHOrder\":\"" + jhOrder + "\"}", result);
        Map<String, String> order = FusionServer.params(Game.server.lastRequest(FusionServer.ORDER));
        assertEquals(Game.md5("1001" + order.get("json") + order.get("ext") + "demo_open_key"), order.get("sign"));
        // A price of 600 reaches the server unchanged but reaches the channel as 6.0, so the
        // channel price is the game price divided by 100.
        assertEquals("600", new JSONObject(order.get("json")).getString("amount"));
        assertEquals(6.0f, gp.lastPayment.mItemPrice, 0.001f);
        // The fusion order number is carried to the channel in mReserved.
        assertEquals(jhOrder, gp.lastPayment.mReserved);
    }

    public static PayParams payParams(String cpOrder) {
        PayParams params = new PayParams();
        params.setOrderID(cpOrder);
        params.setPrice(600);
        params.setProductId("gem_60");
        params.setProductName("60 gems");
        return params;
    }

    @Test
    public void logoutEndsTheChannelSession() throws Exception {
        Game.start(true);
        Game.login();
        JHApi.Logout();
        Game.await("LogoutResults");
        // Logout clears the channel's uin, so it reads null once LogoutResults has arrived.
        assertEquals(null, gp.getLoginUin());
    }

    @Test
    public void exitLeavesTheGame() throws Exception {
        Game game = Game.start(true);
        JHApi.Exit();
        assertEquals("ExitResults true", Game.await("ExitResults"));
        // Exit both reports true to the game and finishes its activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void floatButtonShowsOnResumeAndHidesOnStop() throws Exception {
        Game.start(true);
        // Start leaves the game resumed, which shows the button; pausing and then stopping the
        // activity hides it.
        assertTrue(HuoUnionSDK.getInstance().floatButtonShown);
        Game.controller.pause().stop();
        assertFalse(HuoUnionSDK.getInstance().floatButtonShown);
    }

    @Test
    public void switchLoginTellsU8() {
        // No game is started; the switch is made on a new plug-in and checked only through the
        // log.
        new JHUser().switchLogin();
        assertTrue(Game.logged("U8SDK", "onSwitchAccount"));
    }

    @Test
    public void pluginsAnswerTheirQueries() {
        assertTrue(new JHUser().isSupportMethod("exit"));
        assertTrue(new JHUser().isSupportMethod("logout"));
        // The user plug-in answers for exit and logout but not for pay, which the pay plug-ins
        // answer.
        assertFalse(new JHUser().isSupportMethod("pay"));
        assertEquals("DAYAN", new JHPay().getChannel());
        assertTrue(new JHPay().isSupportMethod("pay"));
        assertTrue(new PayImpl(null).isSupportMethod("pay"));
    }

    @Test
    public void confirmDialogClosesAndRunsOnClick() {
        boolean[] clicked = {false};
        // onClick is static, so it is set before the activity is built and is read from there.
        DialogActivity.onClick = () -> clicked[0] = true;
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
        // The yes button is looked up by its resource name in the dialog's own package.
        dialog.findViewById(dialog.getResources().getIdentifier("bt_yes", "id", dialog.getPackageName())).performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(clicked[0]);
    }

    @Test
    public void roleModelKeepsDefaultsForMissingFields() {
        // vip holds a non-number, and zoneid, zonename, type and the other fields are missing.
        String text = new UserExtraObject("{\"roleid\":7,\"rolename\":\"Hero\",\"vip\":\"abc\"}").toString();
        // A non-numeric vip falls back to 0, missing text fields keep their defaults, and the
        // given fields come through unchanged.
        for (String field : new String[]{"roleid=7", "rolename=Hero", "vip=0", "zonename=无", "type=无"}) {
            assertTrue(text, text.contains(field));
        }
    }

    @Test
    public void appEndDestroysTheLog() {
        // Ending the application is expected to close the log, which writes its destory message
        // under tag U8Log.
        RuntimeEnvironment.getApplication().onTerminate();
        assertTrue(Game.logged("U8Log", "destory"));
    }
}
