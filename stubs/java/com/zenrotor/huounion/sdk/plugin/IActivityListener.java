/*
 * Stand-in for the HuoUnion SDK's activity listener, which a plug-in registers.
 */
package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

public interface IActivityListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * @return true when the plug-in handles the back press itself
     */
    boolean onBackPressed();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();
}
