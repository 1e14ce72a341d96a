/*
 * Acts as the game's Activity: onCreate hands itself to JHApi.Init as both context and JHCallBack.
 * Each later lifecycle callback is forwarded to the matching JHApi method after the platform's
 * super call. Every result callback prints a one-line text and appends it to the static results
 * list, which ExampleDriver drains by name prefix.
 */
package com.jh.game.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.JHCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The game's part: its Activity starts the SDK, passes on its lifecycle and prints each result.
 */
public class GameActivity extends Activity implements JHCallBack {

    /** Each result, as "name: arguments", in the order it arrived. */
    public static final List<String> results = Collections.synchronizedList(new ArrayList<String>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init is called first, with this Activity as both context and callback, so JHApi has them
        // before onCreate or any later event is forwarded.
        JHApi.Init(this, this);
        JHApi.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        JHApi.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JHApi.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JHApi.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JHApi.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JHApi.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JHApi.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JHApi.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JHApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JHApi.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish this Activity here;
        // what happens is left wholly to JHApi.onBackPressed.
        JHApi.onBackPressed();
    }

    /**
     * The SDK may call back on any thread; results is a synchronizedList, so an append here and
     * the driver's removeIf do not interleave.
     */
    private void result(String line) {
        System.out.println(line);
        results.add(line);
    }

    @Override
    public void InitResults() {
        result("InitResults");
    }

    @Override
    public void LoginResults(boolean isSuccess, String uid, int status) {
        // Recorded as "LoginResults: <success> <uid> <status>"; the driver matches only the prefix
        // before the colon, so the rest of the format can change without breaking its waits.
        result("LoginResults: " + isSuccess + " " + uid + " " + status);
    }

    @Override
    public void LogoutResults() {
        result("LogoutResults");
    }

    @Override
    public void SwitchResults() {
        result("SwitchResults");
    }

    @Override
    public void PayResults(boolean isSuccess, String orderNo) {
        result("PayResults: " + isSuccess + " " + orderNo);
    }

    @Override
    public void ExitResults(boolean status) {
        result("ExitResults: " + status);
    }
}
