/*
 * Holds a game role's report data as public fields, such as zone, role, level, currency and other
 * counters. The fields are filled either by hand or from a JSON string. The JSON constructor reads
 * each key through two helpers that turn missing or unusable values into 0 or the placeholder "无".
 * After a successful parse every String field is therefore non-null. A malformed string leaves
 * every field at its declared default. toString hands formatting to the base entity.
 */
package com.jh.game.sdk.data;

import com.u8.sdk.entity.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserExtraObject extends BaseEntity {

    public static final String CreateRole = "createRole";
    public static final String LevelUp = "levelUp";
    public static final String EnterServer = "enterServer";
    public static final String ExitServer = "exitServer";
    public int zoneid = 0;

    public String zonename = "无";

    public int roleid = 0;

    public String rolename = "无";

    public String professionid = "0";

    public String profession = "无";

    public String gender = "无";

    public int professionroleid = 0;

    public String professionrolename = "无";

    public int rolelevel = 0;

    public int power = 0;

    public int vip = 0;

    public int balanceid = 0;

    public String balancename = "无";

    public int balancenum = 0;

    public int partyid = 0;

    public String partyname = "无";

    public int partyroleid = 0;

    public String partyrolename = "无";

    public int intimacy = 0;

    public int nexusid = 0;

    public String nexusname = "无";

    public int listid = 0;

    public String listname = "无";

    public int num = 0;

    public int coin = 0;

    public String cost = "无";

    public String type;

    public UserExtraObject() {
    }

    /**
     * A JSONException can only come from the JSONObject constructor here, because both helpers
     * catch their own errors. No field is assigned before that point, so all fields keep their
     * defaults, and type stays null.
     */
    public UserExtraObject(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            type = optString(jsonObject,"type");


            zoneid = optInt(jsonObject, "zoneid");

            zonename = optString(jsonObject, "zonename");

            roleid = optInt(jsonObject, "roleid");

            rolename = optString(jsonObject, "rolename");

            professionid = optString(jsonObject, "professionid");

            profession = optString(jsonObject, "profession");

            gender = optString(jsonObject, "gender");

            professionroleid = optInt(jsonObject, "professionroleid");

            professionrolename = optString(jsonObject, "professionrolename");

            rolelevel = optInt(jsonObject, "rolelevel");

            power = optInt(jsonObject, "power");

            vip = optInt(jsonObject, "vip");

            balanceid = optInt(jsonObject, "balanceid");

            balancename = optString(jsonObject, "balancename");

            balancenum = optInt(jsonObject, "balancenum");

            intimacy = optInt(jsonObject, "intimacy");

            nexusid = optInt(jsonObject, "nexusid");

            nexusname = optString(jsonObject, "nexusname");

            listid = optInt(jsonObject, "listid");

            listname = optString(jsonObject, "listname");

            num = optInt(jsonObject, "num");

            coin = optInt(jsonObject, "coin");

            cost = optString(jsonObject, "cost");

            partyrolename = optString(jsonObject, "partyrolename");

            partyroleid = optInt(jsonObject, "partyroleid");

            partyname = optString(jsonObject, "partyname");

            partyid = optInt(jsonObject, "partyid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonObject.optInt yields 0 for a missing key or a value that can't be read as a number, such
     * as "abc". Numeric text such as "12" becomes 12. The catch also falls back to 0.
     */
    private int optInt(JSONObject jsonObject,String name){
        try {
            return jsonObject.optInt(name);
        }catch (Exception e){}
        return 0;
    }
    /**
     * A missing key (optString gives ""), an empty value and the literal text "null" all become
     * "无". For example, {"rolename":"null"} yields "无", while " " is kept as it is.
     */
    private String optString(JSONObject jsonObject,String name){
        try {
            String s = jsonObject.optString(name);
            if(s != null && !s.equals("") && !s.equals("null")){
                return s;
            }
        }catch (Exception e){}
        return "无";
    }

    @Override
    public String toString() {
        return super.toString(this);
    }
}
