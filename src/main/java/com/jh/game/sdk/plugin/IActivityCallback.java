/*
 * Lists the lifecycle and result events of the game Activity that SDK forwards to a plugin;
 * onCreate takes no Bundle, so saved state does not reach the plugin.
 */
package com.jh.game.sdk.plugin;

import android.content.Intent;

/**
 * The game Activity's lifecycle events, forwarded by SDK.
 */
public interface IActivityCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onCreate();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();
}
