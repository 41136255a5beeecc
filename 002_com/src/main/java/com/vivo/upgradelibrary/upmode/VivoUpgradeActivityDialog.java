package com.vivo.upgradelibrary.upmode;

import android.app.Activity;
import android.os.Bundle;

/**
 * The upgrade library's dialog screen. While it is in front the user watches the download there,
 * so progress goes to its listener instead of the notification.
 */
public class VivoUpgradeActivityDialog extends Activity {
    private static volatile boolean sActive = false;
    private static volatile boolean sShowing = false;

    /** True while the dialog screen is resumed. */
    public static boolean isActive() {
        return sActive;
    }

    /** True from the dialog screen's creation until it is destroyed. */
    public static boolean isShowing() {
        return sShowing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sShowing = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sActive = true;
    }

    @Override
    protected void onPause() {
        sActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        sShowing = false;
        super.onDestroy();
    }
}
