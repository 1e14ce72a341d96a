/*
 * Stand-in for the HuoUnion SDK's dialog helper: a plain AlertDialog with the hint.
 */
package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;

public class MaterialDialogUtil {

    public static void showAppSettingDialog(Activity activity, String hint) {
        new AlertDialog.Builder(activity).setMessage(hint).setPositiveButton(android.R.string.ok, null).show();
    }
}
