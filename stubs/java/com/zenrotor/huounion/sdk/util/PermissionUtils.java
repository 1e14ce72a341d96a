/*
 * Stand-in for the HuoUnion SDK's permission helper: it checks and asks for permissions on the
 * held activity, and answers the request when the result comes back through HuoUnionHelper.
 */
package com.zenrotor.huounion.sdk.util;

import android.content.pm.PackageManager;
import android.os.Process;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static final int REQUEST_CODE = 0x4855;
    private static PermissionUtils pending;
    private final String[] permissions;
    private FullCallback callback;

    private PermissionUtils(String[] permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (HuoUnionSDK.getInstance().getContext().checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        pending = this;
        HuoUnionSDK.getInstance().getContext().requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * Answers the pending request with the player's choice.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils request = pending;
        if (requestCode != REQUEST_CODE || request == null) {
            return;
        }
        pending = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            // Once the player has chosen never to be asked again, no rationale is to be shown.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !HuoUnionSDK.getInstance().getContext().shouldShowRequestPermissionRationale(permissions[i])) {
                deniedForever.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            request.callback.onGranted(granted);
        } else {
            request.callback.onDenied(granted, deniedForever);
        }
    }

    public interface FullCallback {

        void onGranted(List<String> granted);

        void onDenied(List<String> granted, List<String> deniedForever);
    }
}
