/*
 * Opens a web page whose URL comes from cached preferences, falling back to a default address. The
 * URL is put into the launching intent before the base web activity is created. The page is then
 * loaded, and the disposable holder is released on destroy.
 */
package com.vivo.space.ui;

import android.content.Intent;
import android.os.Bundle;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;

import app.startup.DisposableHolder;

import java.lang.ref.WeakReference;

public class EasyGoSecondActivity extends WebActivity {
    private final DisposableHolder disposableHolder = new DisposableHolder();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        String easyGoUrl = CachePreferences.getInstance().getString(
                "com.vivo.space.spkey.EASY_GO_URL",
                "https://shop.example/activity/easygo");
        Intent intent = getIntent();
        LogUtils.d("EasyGoSecondActivity", "putExtraParams: " + intent);
        // The URL is written before super.onCreate so that it is already in the intent when the
        // base activity's creation runs.
        if (intent != null) {
            intent.putExtra("com.vivo.space.ikey.WEB_URL", easyGoUrl);
        }
        super.onCreate(savedInstanceState);
        new WeakReference<>(this);
        loadUrl();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Releases the holder's disposables after the base activity has been torn down.
        disposableHolder.dispose();
    }
}
