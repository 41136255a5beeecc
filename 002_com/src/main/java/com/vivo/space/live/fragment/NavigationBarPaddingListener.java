/*
 * Keeps a view's bottom padding clear of the keyboard, or of the navigation bar when the keyboard
 * is hidden. It also offers a static helper that wraps three values in an SdkError and completes a
 * share callback with it.
 */
package com.vivo.space.live.fragment;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import callback2.SdkError;
import callback2.ShareCallback;

public final class NavigationBarPaddingListener implements OnApplyWindowInsetsListener {

    public static void notifyPadding(int bottom, String host, String broadcast, ShareCallback shareCallback) {
        SdkError shareResult = new SdkError(bottom, host, broadcast);
        shareCallback.onComplete(shareResult);
    }


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());

        // Example: with a keyboard bottom of 800 and a navigation bar of 120 the padding is 800;
        // with a keyboard bottom of 0 it is 120.
        int paddingBottom = imeInsets.bottom > 0 ? imeInsets.bottom : navInsets.bottom;

        // Only the bottom padding changes, and the insets are returned as received.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), paddingBottom);
        return insets;
    }
}
