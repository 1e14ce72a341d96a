/*
 * Checks the SDK's rules one branch at a time under Robolectric: config switching, role
 * validation, login, order and exit results, the channel's pay and role mapping, and the sign and
 * map helpers. Most tests start Game against a fresh FusionServer and drive JHApi. They then read
 * what the shared GPApi recorded (lastPlayerInfo, lastPayment), or what was logged or toasted.
 * setNextCode chooses GPApi's next answer. Static state such as the SdkConfig URLs and the SDK
 * singletons carries over between tests, and tearDown stops only the server, so a test that needs
 * a URL sets it itself.
 */
package com.jh.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.jh.control.PackageUtils;
import com.jh.control.SignUtils;
import com.jh.game.sdk.fusion.JobsTest;
import com.jh.game.sdk.fusion.SDK;
import com.jh.game.sdk.utils.FilesMap;
import com.sun.net.httpserver.HttpServer;
import com.zenrotor.huounion.guopan.ChannelSDK;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import fusionserver.FusionServer;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The tests steer and read this object and expect the SDK to act on the same one, so the
     * factory must hand out a shared instance.
     */
    private final GPApi gp = (GPApi) GPApiFactory.getGPApi();

    @After
    public void tearDown() {
        // Game.stop does nothing when this test never called Game.start.
        Game.stop();
    }

    // SdkConfig

    @Test
    public void onlyIsTestYesSwitchesToTheTestHosts() {
        Context context = RuntimeEnvironment.getApplication();
        SdkConfig.TEST_URL_LOGIN = "http://127.0.0.1:9/login/";
        SdkConfig.TEST_URL_PAY = "http://127.0.0.1:9/pay/";
        SdkConfig.URL_LOGIN = "https://user.api.sdk.example/";
        // Both a null and a "no" flag must leave URL_LOGIN as set above; only "yes" replaces it
        // with TEST_URL_LOGIN.
        SdkConfig.Init(context, null);
        SdkConfig.Init(context, "no");
        assertEquals("https://user.api.sdk.example/", SdkConfig.URL_LOGIN);
        SdkConfig.Init(context, "yes");
        assertEquals("http://127.0.0.1:9/login/", SdkConfig.URL_LOGIN);
        // Action URLs are a base plus a path: the device-active URL comes from TEST_URL_LOGIN, and
        // the order URL from TEST_URL_PAY.
        assertEquals("http://127.0.0.1:9/login/usr/deviceActive.do", SdkConfig.ACTIONG_DEVICE_ACTIVE);
        assertEquals("http://127.0.0.1:9/pay/union/order/submit.do", SdkConfig.ACTIONG_GETORDER);
    }

    @Test
    public void hostsStayAndActivationStillRunsWhenTheManifestLacksThePayHostOrFails() throws Exception {
        List<String> paths = Collections.synchronizedList(new ArrayList<String>());
        int[] status = {200};
        // Port 0 lets the system pick a free port, which is read back below to build host.
        HttpServer partial = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        partial.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // Every path answers with a manifest that holds api_user_host but no pay host.
            byte[] body = "{\"api_user_host\":\"http://127.0.0.1:9\"}".getBytes(StandardCharsets.UTF_8);
            // status is a one-element array so that the handler lambda sees each new code the loop
            // sets.
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        partial.start();
        String host = "http://127.0.0.1:" + partial.getAddress().getPort() + "/";
        SdkConfig.TEST_URL_LOGIN = host;
        SdkConfig.TEST_URL_PAY = host;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int code : new int[]{200, 500}) {
            status[0] = code;
            paths.clear();
            // Init is called once per status with SDK's existing callback, and each call must
            // fetch the manifest again.
            JHApi.Init(activity, SDK.Get().CallBack);
            // Exactly two requests are expected, the manifest and then device activation; the wait
            // times out if activation does not follow.
            Game.waitFor(() -> paths.size() == 2);
            assertEquals(Arrays.asList("/minifest.json", "/usr/deviceActive.do"), paths);
            // URL_LOGIN stays the test host both when the partial manifest answers 200 and when it
            // answers 500, so its api_user_host is not taken.
            assertEquals(host, SdkConfig.URL_LOGIN);
        }
        partial.stop(0);
    }

    // SDK.UserGameInfo

    @Test
    public void roleDataWithAMissingOrNullFieldOrBadJsonIsNotSubmitted() throws Exception {
        Game.start(true);
        // This is cleared after start, so any later role submit would show up below.
        gp.lastPlayerInfo = null;
        // Each case pairs role JSON with the toast it must raise: roleid left out, zonename given
        // as the text "null", and text that is not JSON.
        String[][] cases = {
                {"{\"type\":\"createRole\",\"rolename\":\"Hero\",\"zoneid\":1,\"zonename\":\"S1\",\"balancename\":\"g\"}",
                        "roleid 不能为空"},
                {"{\"type\":\"createRole\",\"roleid\":7,\"rolename\":\"Hero\",\"zoneid\":1,\"zonename\":\"null\","
                        + "\"balancename\":\"g\"}", "zonename 不能为空"},
                {"not json", "角色信息上报失败，JSON数据有误"}};
        for (String[] role : cases) {
            JHApi.UserGameInfo(role[0]);
            assertEquals(role[1], ShadowToast.getTextOfLatestToast());
        }
        assertNull(gp.lastPlayerInfo);
    }

    // FusionSDK

    @Test
    public void loginFailureReportsStatus2() throws Exception {
        Game.start(true);
        JHApi.Logout();
        // Any nonzero login code makes GPApi's login fail; the result then carries success false,
        // status 2 and the channel's message in the uid slot.
        Game.setNextCode(gp, "nextLoginCode", 1);
        JHApi.Login();
        assertEquals("LoginResults false 2 登录失败", Game.await("LoginResults"));
    }

    @Test
    public void aFailedOrderReportsItsMessage() throws Exception {
        Game.start(true);
        Game.login();
        // The order request goes to a path the server does not serve, and the pay result then
        // carries the fixed message JSON shown instead of an order number.
        SdkConfig.ACTIONG_GETORDER = Game.server.base() + "/missing";
        JHApi.Pay(JobsTest.payParams("CP-1"));
        assertEquals("PayResults false {\"msg\": \"链接服务器失败\"}", Game.await("PayResults"));
    }

    @Test
    public void aPayThatTheChannelFailsAtOnceReportsThisOrder() throws Exception {
        Game.start(true);
        Game.login();
        // With gameRole cleared, the channel's pay fails at once; the result must still name the
        // game's order and the JH order taken from the server's last ORDER answer.
        HuoUnionSDK.getInstance().gameRole = null;
        // nanoTime gives each run its own game order number.
        String cpOrder = "CP-" + System.nanoTime();
        JHApi.Pay(JobsTest.payParams(cpOrder));
        String result = Game.await("PayResults");
        String jhOrder = new JSONObject(Game.server.lastAnswer(FusionServer.ORDER)).getString("orderNo");
        assertEquals("PayResults false {\"CPOrder\":\"" + cpOrder + "\",\"JHOrder\":\"" + jhOrder + "\"}", result);
        assertTrue(Game.logged("U8SDK-Agent-Pay", "支付失败"));
    }

    @Test
    public void exitResultMinusOneShowsTheDefaultExitAndZeroReportsNothing() throws Exception {
        Game.start(true);
        // Between them, the two codes must add exactly one result, ExitResults false, and open the
        // channel's default exit UI.
        FusionSDK.getInstance().onExitGameResult(0);
        FusionSDK.getInstance().onExitGameResult(-1);
        assertEquals(Arrays.asList("ExitResults false"), Game.results);
        assertTrue(HuoUnionSDK.getInstance().defaultExitUIShown);
    }

    @Test
    public void logoutWithTheSwitchFlagLogsInAgainAndU8LogsTheOldAccountOut() throws Exception {
        Game game = Game.start(true);
        Game.login();
        String first = gp.getLoginUin();
        ShadowLog.clear();
        // The flag lives on a singleton and would carry into later tests, hence the reset in
        // finally.
        ChannelSDK.getInstance().setSwitchAccount(true);
        try {
            ChannelSDK.getInstance().sdkLogout(game);
            String result = Game.await("LoginResults");
            assertNotEquals(first, gp.getLoginUin());
            // The new uid is "JH" followed by GPApi's new login uin, as the first field of a JSON
            // object.
            assertTrue(result, result.startsWith("LoginResults true 0 {\"uid\":\"JH" + gp.getLoginUin() + "\""));
        } finally {
            ChannelSDK.getInstance().setSwitchAccount(false);
        }
        assertTrue(Game.logged("U8SDK", "onLogout"));
    }

    // ChannelSDK

    private static PayInfoWrapper payment(String ext) {
        // Builds a channel pay request for order JH-1, priced 6.0 with count 1, with ext as the
        // order info's extra data; null gives no extra data.
        Order order = new Order();
        order.setCpOrderId("JH-1");
        order.setProductId("gem_60");
        order.setProductName("60 gems");
        order.setProductPrice(6f);
        order.setProductCnt(1);
        PayInfoWrapper wrapper = new PayInfoWrapper();
        wrapper.payInfo = order;
        wrapper.orderInfo = new OrderInfo("HU-1", ext);
        return wrapper;
    }

    @Test
    public void payByExtNeedsAllThirteenKeysElsePayOldTakesTheRole() throws Exception {
        Game.start(true);
        Game.login();
        JHApi.UserGameInfo(JobsTest.ROLE);
        // Nine string keys plus the four numeric ones below make thirteen; with all of them
        // present, pay copies the GPApi payment from ext and parses the numbers.
        JSONObject ext = new JSONObject();
        for (String key : new String[]{"mPlayerId", "mPlayerNickName", "mServerId", "mServerName", "mItemName",
                "mPaymentDes", "mSerialNumber", "mItemId", "mReserved"}) {
            ext.put(key, "ext-" + key);
        }
        ext.put("mItemPrice", "5.0").put("mItemOrigPrice", "6.0").put("mItemCount", "2").put("mRate", "10");
        ChannelSDK.getInstance().pay(payment(ext.toString()));
        assertEquals("ext-mPlayerId", gp.lastPayment.mPlayerId);
        assertEquals(6f, gp.lastPayment.mItemOrigPrice, 0f);
        // The count 2 comes from ext, not from the order's count 1.
        assertEquals(2, gp.lastPayment.mItemCount);
        assertEquals(10f, gp.lastPayment.mRate, 0f);
        // Without mRate, pay takes the other path: player id 7 from the role just submitted,
        // mReserved the JH order JH-1, and rate 1.
        ext.remove("mRate");
        ChannelSDK.getInstance().pay(payment(ext.toString()));
        assertEquals("7", gp.lastPayment.mPlayerId);
        assertEquals("JH-1", gp.lastPayment.mReserved);
        assertEquals(1f, gp.lastPayment.mRate, 0f);
    }

    @Test
    public void payCodes0And6And7SucceedAndOthersFailWithTheirMessage() throws Exception {
        Game.start(true);
        Game.login();
        JHApi.UserGameInfo(JobsTest.ROLE);
        // Codes 0, 6 and 7 must succeed. Codes 2, 9 and 42 must fail, each logging "-1", two
        // spaces and its message; the unknown code 42 shows the pay result's toString.
        int[] codes = {0, 6, 7, 2, 9, 42};
        String[] failures = {null, null, null, "余额不足", "登录态失效", "未知错误GPPayResult{mErrCode=42}"};
        for (int i = 0; i < codes.length; i++) {
            Game.setNextCode(gp, "nextBuyCode", codes[i]);
            // payment(null) has no ext, so each pay takes the role path and uses the role
            // submitted above.
            ChannelSDK.getInstance().pay(payment(null));
            String result = Game.await("PayResults");
            // The result itself is the assertion message, so a failure shows what arrived.
            assertEquals(result, failures[i] == null, result.startsWith("PayResults true"));
            assertTrue(failures[i] == null || Game.logged("U8SDK-Agent-Pay", "-1  " + failures[i]));
        }
    }

    @Test
    public void submitRoleCreatesOnEvent2AndUploadsOthersAs101Or100() throws Exception {
        Game.start(true);
        // Event "2" must give type 102, "3" type 101 and "1" type 100, read from the player info
        // GPApi last received.
        String[] events = {"2", "3", "1"};
        int[] types = {102, 101, 100};
        for (int i = 0; i < events.length; i++) {
            HuoUnionUserInfo info = new HuoUnionUserInfo();
            info.setEvent(events[i]);
            info.setRoleId("7");
            ChannelSDK.getInstance().submitRole(info);
            assertEquals(types[i], gp.lastPlayerInfo.mType);
        }
    }

    // control and utils

    @Test
    public void signsAreTheMd5OfTheJoinedTextAndItsMiddle16() {
        // "a"+"b"+""+"c" is abc, so the sign is the MD5 of abc, and getSign16 of "ab" with key "c"
        // is characters 8 to 23 of that same hash.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.getSign("a", "b", "", "c"));
        assertEquals("3cd24fb0d6963f7d", SignUtils.getSign16("ab", "c"));
    }

    @Test
    public void mapToStringSortsByKeyAndStringToMapSplitsAtTheFirstSeparator() {
        HashMap<String, String> map = new HashMap<>();
        map.put("zeta", "1");
        map.put("alpha", "2");
        // The value x=y shows that only the first "=" splits a line; the line without "=" is
        // skipped, so both calls give the same three pairs.
        map.put("mid", "x=y");
        assertEquals("alpha=2&mid=x=y&zeta=1", PackageUtils.mapToString(map));
        assertEquals(map, FilesMap.StringToMap("zeta=1\nno separator\nalpha=2\nmid=x=y", "\n", "="));
    }
}
