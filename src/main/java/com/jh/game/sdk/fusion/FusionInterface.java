/*
 * Abstract base for a channel login and payment layer: subclasses implement the six account and
 * lifecycle operations and call the protected helpers here to reach the server. DeviceActivation
 * loads AppId, OpenKey, ProductNo and GameName from SDK configuration. GetOrder and GetLogin reuse
 * those values to sign requests, so activation must run first. GetLogin stores Uid, which GetOrder
 * and getExtInfo then send, so login should come before any order. The activity field must be set
 * before any request, since each network helper reads it. Results flow out through
 * SDK.Get().CallBack, the U8SDK singleton and the optional callBack field.
 */
package com.jh.game.sdk.fusion;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.jh.control.ControlModel;
import com.jh.control.MutilChannelPackageUtils;
import com.jh.control.PackageUtils;
import com.jh.control.RequestCallback;
import com.jh.control.SignUtils;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.data.UserExtraObject;
import com.jh.http.CallBackString;
import com.jh.http.UrlHttpUtil;
import com.u8.sdk.InitResult;
import com.u8.sdk.U8SDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FusionInterface {
    /**
     * Filled from the rolename key in SubmitExtraData(String). It is "" until then, or when the
     * key is absent.
     */
    protected String roleName = "";       //角色名
    /**
     * Receives GetOrder's outcome: true with the parsed server body, or false with a null object.
     */
    public interface PayCallBack{
        void results(boolean isSuccess,JSONObject json);
    }

    /**
     * Optional observer. Device reports the activation result and Login reports each login
     * attempt; both calls are skipped while callBack is null.
     */
    public interface CallBack{
        void Device(boolean isSuccess);
        void Login(boolean isSuccess);
    }


    protected CallBack callBack;                 //回调接口

    protected String AppId;             //APPID
    protected String OpenKey;           //OpenKey
    protected String Uid;               //用户id
    protected String UserName;          //用户名
    protected String ProductNo;         //商品编号
    /**
     * Sent as appCode in every order unless a subclass changes it.
     */
    protected String AppCode = "0";
    protected UserExtraObject UserInfo; //角色信息
    protected String GameName;          //游戏名
    protected Activity activity;         //上下文

    /**
     * Overwritten only by the default GetExtraData reply when its statusCode is 200; otherwise
     * they stay 0.
     */
    protected long createdTime = 0;     //创建时间
    protected long updatedTime = 0;     //更新时间

    public abstract void Init();
    public abstract void Exit();
    public abstract void Login();
    public abstract void Logout();
    public abstract void Pay(PayParams payParams);
    public abstract void SubmitExtraData();


    /**
     * 激活接口
     * @param Url 地址
     */
    protected void DeviceActivation(String Url){

        // Each of these keys must be present in the loaded config, because Parameter trims the
        // looked-up value and a missing key has none.
        AppId = SDK.Get().Parameter("JHAppId");
        OpenKey = SDK.Get().Parameter("JHOpenKey");
        ProductNo = SDK.Get().Parameter("JHProductNo");
        GameName = SDK.Get().Parameter("GAME_NAME");
        Log.d("JH-init", AppId + "    " + GameName + "   " + ProductNo);
        String ext = PackageUtils.buildExt(activity);
        // Activation sends an empty JSON body. The signature is computed over the raw json and
        // ext, while the request carries their URL-encoded forms.
        String json = "{}";
        String sign = "";
        HashMap<String,String> params = new HashMap<>();
        // If encoding or signing throws, the request is still sent with whatever entries were
        // added before the failure.
        try {

            params.put("appID",AppId);
            params.put("json", URLEncoder.encode(json,"UTF-8"));
            params.put("ext",URLEncoder.encode(ext,"UTF-8"));
            sign = SignUtils.getSign(AppId,json,ext, OpenKey);
            params.put("sign",URLEncoder.encode(sign,"UTF-8"));
        } catch (Exception e) {

        }
        String SendParams = PackageUtils.mapToString(params);
        // The response body is only logged and never parsed. The outcome reaches callBack alone,
        // not the host callback.
        ControlModel.getInstance().getRequest(Url, SendParams, new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                Log.d("JH-Device","激活成功：" + content);
                if(callBack != null){
                    callBack.Device(true);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                Log.d("JH-Device","激活失败:" + errorMsg);
                if(callBack != null){
                    callBack.Device(false);
                }
            }
        });

    }

    /**
     * 获取支付订单号
     */
    protected void GetOrder(JSONObject json,String Url,PayParams payParams,final PayCallBack payCallBack){
        // amount and reservedParams are sent as text through string concatenation. A null
        // extension therefore becomes the text "null".
        try {
            json.put("orderNo", payParams.getOrderID());
            json.put("productNo", ProductNo);
            json.put("appCode", AppCode);
            json.put("amount", payParams.getPrice() + "");
            json.put("uid", Uid);
            json.put("reservedParams", payParams.getExtension() + "");
        } catch (JSONException e) {
            SDK.Get().CallBack.PayResults(false, "{\"msg\": \"下单参数有误\"}");
            payCallBack.results(false, null);
            e.printStackTrace();
        }
        // ext carries the device info plus the logged-in Uid added by getExtInfo. The sign covers
        // the unencoded jsonString and ext.
        String ext = PackageUtils.buildExt(activity);
        ext = getExtInfo(ext);

        String jsonString = json.toString();
        String sign = "";
        String SendParams = "";
        HashMap<String, String> getParams = new HashMap<>();
        try {
            getParams.put("appID", AppId);
            getParams.put("json", URLEncoder.encode(jsonString, "UTF-8"));
            getParams.put("ext", URLEncoder.encode(ext, "UTF-8"));
            sign = SignUtils.getSign(AppId, jsonString, ext, OpenKey);
            getParams.put("sign", URLEncoder.encode(sign, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            SDK.Get().CallBack.PayResults(false, "{\"msg\": \"下单参数有误\"}");
            payCallBack.results(false, null)  ;
            e.printStackTrace();
        }



        SendParams = PackageUtils.mapToString(getParams);
        Log.d("JH-GetOrder", "下单");

        // Any body that parses as JSON is passed on as a success whatever it contains, so status
        // checks are left to payCallBack. A non-JSON body or a transport failure reports false
        // both to the host callback and to payCallBack.
        ControlModel.getInstance().getRequest(Url, SendParams, new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                Log.d("JH-GetOrder", "成功");
                try {
                    JSONObject object = new JSONObject(content);
                    payCallBack.results(true, object);

                } catch (JSONException e) {
                    SDK.Get().CallBack.PayResults(false, "{\"msg\": \"服务器下单失败\"}");
                    payCallBack.results(false, null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                Log.d("JH-GetOrder", "失败 " + errorMsg);
                SDK.Get().CallBack.PayResults(false, "{\"msg\": \"链接服务器失败\"}");
                payCallBack.results(false, null);
            }
        });

    }

    /**
     * 获取登陆信息
     * @param Url 地址
     * @param params 参数
     */
    protected void GetLogin(HashMap<String, String> params, String Url){

        // The caller's map is changed in place: adId, appID, ext and channelId are added, and
        // nickName is replaced by its encoded form.
        String sendMsg = "";
        try {
            params.put("adId", "");
            String sign = "";
            params.put("appID",AppId);
            String ext = PackageUtils.buildExt(activity);
            //扩展字段
            params.put("ext",ext);
            params.put("channelId", MutilChannelPackageUtils.getChannelFromMeta());

            // Order matters here. The 16-form signature is taken over the map while nickName is
            // still raw and ext is not encoded. nickName is encoded afterwards, the string is
            // rebuilt, and sign is appended last, outside the map. params must contain nickName,
            // or the encode call throws, the catch empties sendMsg and an empty body is sent.
            sendMsg = PackageUtils.mapToString(params);

            sign = SignUtils.getSign16(sendMsg, OpenKey);
            sign = URLEncoder.encode(sign);
            params.put("nickName", URLEncoder.encode(params.get("nickName"),"UTF-8"));
            sendMsg = PackageUtils.mapToString(params);
            sendMsg = sendMsg + "&sign=" + sign;

        } catch (Exception e) {
            e.printStackTrace();
            sendMsg = "";
        }

        ControlModel.getInstance().toLogin(Url, sendMsg, new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                Log.d("JH-LoginSuccess", "content:" + content);

                boolean success = true;
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    Uid = jsonObject.getString("uid");
                    UserName = jsonObject.getString("userName");

                    // U8SDK receives only uid and key (set to userName). msg is added afterwards,
                    // so only the host callback sees it. Code 0 marks success and 1 marks failure.
                    JSONObject json = new JSONObject();
                    json.put("uid",Uid);
                    json.put("key",UserName);
                    U8SDK.getInstance().onLoginResult(json.toString());

                    json.put("msg", "登陆成功");
                    SDK.Get().CallBack.LoginResults(true,json.toString(),0);

                } catch (JSONException e) {
                    SDK.Get().CallBack.LoginResults(false,content,1);
                    e.printStackTrace();
                    success = false;
                }

                // Reports what the game was told: success only if the body carried uid and userName.
                if(callBack != null){
                    callBack.Login(success);
                }
            }

            @Override
            public void onFail(final String errorMsg) {
                // The host callback and the toast are posted to the UI thread, but
                // callBack.Login(false) is called directly, so it can run before them.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDK.Get().CallBack.LoginResults(false,errorMsg,1);
                        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
                if(callBack != null){
                    callBack.Login(false);
                }
            }
        });
    }

    /**
     * 上传用户信息
     * @param params 参数
     * @param Url 地址
     */
    protected void GetExtraData(HashMap<String,String> params,String Url){
        // The request is not awaited. The reply's only effect is to update the timestamps when
        // statusCode is 200. For example, {"statusCode":200,"createdTime":17} sets createdTime to
        // 17 and updatedTime to 0, which is the optLong default.
        Log.d("JH-GetExtraData", params.toString());
        UrlHttpUtil.post(activity, Url, params, new CallBackString() {
            @Override
            public void onResponse(String response) {
                Log.d("JH-GetExtraData", "提交成功：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.optInt("statusCode");
                    if(  statusCode == 200){
                        createdTime = jsonObject.optLong("createdTime");
                        updatedTime = jsonObject.optLong("updatedTime");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int code, String message) {
                Log.d("JH-GetExtraData", "提交失败:" + message);
            }
        });
    }
    /**
     * Sends the same request, but the caller handles the reply, so createdTime and updatedTime are
     * left untouched.
     */
    protected void GetExtraData(HashMap<String,String> params,String Url,CallBackString  callBackString){
        Log.d("JH-GetExtraData", params.toString());
        UrlHttpUtil.post(activity, Url, params, callBackString);
    }

    /**
     * Parses json twice. UserInfo gets "无" defaults for missing fields, but roleName gets "" for a
     * missing rolename. If the JSON is invalid, roleName keeps its previous value.
     */
    public void SubmitExtraData(String json){
        Log.d("JH-USER",json);
        UserInfo = new UserExtraObject(json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            roleName = jsonObject.optString("rolename");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after UserInfo and roleName are replaced, so the subclass's method reads the values
        // from this report.
        SubmitExtraData();
    }

    /**
     * 初始化结果回调
     */
    protected void InitResult() {
        // Always reports initCode 1 to U8SDK; no failure code is produced here.
        JSONObject json = new JSONObject();
        try {
            json.put("initCode", 1);
            json.put("initMessage", "初始化成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InitResult initResult = new InitResult();
        initResult.setExtension(json.toString());
        U8SDK.getInstance().onInitResult(initResult);
    }

    /**
     * 支付结果回调
     * @param isSuccess
     * @param CPOrderID
     * @param JHOrderID
     */
    protected void PayResult(boolean isSuccess, String CPOrderID, String JHOrderID) {
        // JSONObject.put with a null value leaves the key out. A null ID therefore yields JSON
        // without CPOrder or JHOrder.
        JSONObject json = new JSONObject();
        try {
            json.put("CPOrder", CPOrderID);
            json.put("JHOrder", JHOrderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDK.Get().CallBack.PayResults(isSuccess, json.toString());
    }


    /**
     * Adds YDAccountUserId to the ext JSON. For example, ext {"a":1} with Uid "42" gives
     * {"a":1,"YDAccountUserId":"42"}. Before login Uid is null, so put leaves the key out. Text
     * that isn't a JSON object is returned unchanged.
     */
    public String getExtInfo(String ext) {
        String extInfo;
        try {
            JSONObject json = new JSONObject(ext);
            json.put("YDAccountUserId", Uid);
            extInfo = json.toString();
        } catch (JSONException e) {
            Log.d("JH", "getExtInfo parse ext info error!");
            extInfo = ext;
        }
        return extInfo;
    }
}
