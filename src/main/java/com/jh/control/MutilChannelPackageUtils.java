/*
 * Reads the application's JH_CHANNEL_ID meta-data string through the Activity held by SDK.Get(),
 * and answers "" when anything is missing.
 */
package com.jh.control;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jh.game.sdk.fusion.SDK;

public class MutilChannelPackageUtils {

    /**
     * The channel id from the manifest application's JH_CHANNEL_ID meta-data; "" when there is none.
     */
    public static String getChannelFromMeta() {
        // Any exception, such as an unset activity or an unknown package, ends in "", so callers
        // cannot tell a missing id from a failure.
        try {
            Activity activity = SDK.Get().activity;
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("JH_CHANNEL_ID");
            return channel == null ? "" : channel;
        } catch (Exception e) {
            return "";
        }
    }
}
