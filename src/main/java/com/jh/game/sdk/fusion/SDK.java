/*
 * Process-wide entry point the game calls. It is a lazily created singleton holding the current
 * activity, the host's result callback and plugin objects for user, payment and activity
 * lifecycle. SDKInit must run first: it reads jh_config.properties through FilesMap into key=value
 * pairs split by line and installs a no-op callback, which Init later replaces with the game's
 * own. The account, payment and lifecycle methods only log and forward to the user, pay and
 * iActivityCallback fields, which this class never assigns. UserGameInfo checks the role data
 * before forwarding it.
 */
package com.jh.game.sdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.game.sdk.JHCallBack;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.data.UserExtraData;
import com.jh.game.sdk.plugin.IActivityCallback;
import com.jh.game.sdk.plugin.IPay;
import com.jh.game.sdk.plugin.IUser;
import com.jh.game.sdk.utils.FilesMap;
import com.u8.sdk.log.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK {

    protected static SDK sdk;
    public Activity activity;
    public JHCallBack CallBack;
    public Context context;
    public IPay pay;
    public IUser user;
    public IActivityCallback iActivityCallback;
    private HashMap<String, String> ConfigMap = new HashMap<>();

    private SDK() {

    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static SDK Get() {
        if (sdk == null) {
            sdk = new SDK();
        }
        return sdk;
    }

    public void SDKInit(Context context) {
        String config = FilesMap.JM(context, "jh_config.properties");
        ConfigMap = FilesMap.StringToMap(config, System.getProperty("line.separator"), "=");
        // A no-op callback, so FusionInterface helpers can report results before Init supplies the
        // game's callback. Init overwrites it.
        CallBack = new JHCallBack() {
            @Override
            public void InitResults() {

            }

            @Override
            public void LoginResults(boolean IsTrue, String Data, int Code) {

            }

            @Override
            public void PayResults(boolean IsTrue, String Data) {

            }

            @Override
            public void ExitResults(boolean IsTrue) {

            }

            @Override
            public void SwitchResults() {

            }

            @Override
            public void LogoutResults() {

            }
        };
    }

    /**
     * True for null, "" or the text "null". Whitespace such as " " counts as present.
     */
    private boolean IsNull(String str) {
        return str == null || str.equals("") || str.equals("null") || (str.length() == 0);
    }

    /**
     * 初始化
     */
    public void Init(Activity activity, JHCallBack CallBack) {
        Log.d("JH-CP", "cp call init");
        this.activity = activity;
        this.CallBack = CallBack;

        // user must already be assigned, since this class never sets it.
        user.init();
    }

    /**
     * 登陆接口
     */
    public void Login() {
        Log.d("JH-CP", "cp call login");
        user.login();
    }

    /**
     * 注销接口
     */
    public void Logout() {
        Log.d("JH-CP", "cp call logout");
        user.logout();
    }

    /**
     * 支付接口
     *
     * @param payParams 支付参数
     */
    public void Pay(PayParams payParams) {

        Log.d("JH-CP", "cp call pay");
        pay.pay(payParams);

    }

    /**
     * 退出接口
     */
    public void Exit() {

        Log.d("JH-CP", "cp call exit");
        user.exit();
    }

    /**
     * 获取参数
     */
    public String Parameter(String name) {


        // get returns null for a name missing from the config, and trim then throws a
        // NullPointerException. Values are trimmed, so "abc " becomes "abc".
        return ConfigMap.get(name).trim();
    }


    /**
     * 上传用户信息
     *
     * @param json 游戏角色信息
     */
    public void UserGameInfo(String json) {

        // Checks six required keys in a fixed order and shows a toast only for the first one that
        // fails. For example, with rolename and zoneid both absent, only the rolename message
        // appears. optString yields "" for a missing key, which IsNull rejects.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String rolename = jsonObject.optString("rolename");
            String roleid = jsonObject.optString("roleid");
            String zoneid = jsonObject.optString("zoneid");
            String zonename = jsonObject.optString("zonename");
            String balancename = jsonObject.optString("balancename");
            String type = jsonObject.optString("type");
            if (IsNull(rolename)) {
                Toast.makeText(activity, "rolename 不能为空", Toast.LENGTH_SHORT).show();
            } else if (IsNull(roleid)) {
                Toast.makeText(activity, "roleid 不能为空", Toast.LENGTH_SHORT).show();
            } else if (IsNull(zoneid)) {
                Toast.makeText(activity, "zoneid 不能为空", Toast.LENGTH_SHORT).show();
            } else if (IsNull(zonename)) {
                Toast.makeText(activity, "zonename 不能为空", Toast.LENGTH_SHORT).show();
            } else if (IsNull(balancename)) {
                Toast.makeText(activity, "balancename 不能为空", Toast.LENGTH_SHORT).show();
            } else if (IsNull(type)) {
                Toast.makeText(activity, "type 不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // The whole JSON string is passed to the user plugin through setServerName; no
                // other field of UserExtraData is filled here.
                UserExtraData userExtraData = new UserExtraData();

                userExtraData.setServerName(json);
                user.submitExtraData(userExtraData);
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "角色信息上报失败，JSON数据有误", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }

    /**
     * This and the lifecycle methods below forward one-to-one to iActivityCallback, which must be
     * set before the host activity calls any of them.
     */
    public void onNewIntent(Intent intent) {
        iActivityCallback.onNewIntent(intent);
    }

    public void onCreate() {
        iActivityCallback.onCreate();
    }

    public void onStart() {
        iActivityCallback.onStart();
    }

    public void onResume() {
        iActivityCallback.onResume();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        iActivityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        iActivityCallback.onActivityResult(requestCode, resultCode, intent);
    }

    public void onBackPressed() {
        iActivityCallback.onBackPressed();
    }

    public void onPause() {
        iActivityCallback.onPause();
    }

    public void onStop() {
        iActivityCallback.onStop();
    }

    public void onDestroy() {
        iActivityCallback.onDestroy();
    }

    public void onRestart() {
        iActivityCallback.onRestart();
    }


}
