package com.jh.control;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public class PackageUtils {

    /**
     * k=v&k=v in key order, so that one map always gives the same signed string.
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * A JSON object with the app's package name and version and the device's model and OS version.
     */
    public static String buildExt(Activity activity) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("packageName", activity.getPackageName());
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            ext.put("versionName", info.versionName);
            ext.put("model", Build.MODEL);
            ext.put("osVersion", Build.VERSION.RELEASE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext.toString();
    }
}
