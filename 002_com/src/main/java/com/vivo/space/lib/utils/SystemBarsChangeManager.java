/*
 * Watches one view's window insets and tells a listener when the navigation gesture status or the
 * navigation-bar bottom inset changes. The last pair seen is kept per instance. Both values start
 * at -1, so the first inset pass with non-negative values notifies. Registering replaces any
 * earlier insets listener on the view, and below API 30 nothing is registered.
 */
package com.vivo.space.lib.utils;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

import app.device.NavigationUtils;

public final class SystemBarsChangeManager {

    private int lastNavHeight = -1;
    private int lastBottomInset = -1;

    public interface SystemBarsChangeListener {
        void onSystemBarChanged(int gestureHeight, int bottomInset);
    }

    /**
     * Notifies the listener whenever the navigation bar state or its bottom inset changes (Android 11 and above).
     */
    public void registerSystemBarChangeListener(View contentParent, final SystemBarsChangeListener listener) {
        if (contentParent == null) {
            LogUtils.error("SystemBarsChangeManager", "registerSystemBarChangeListener contentParent is null");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            contentParent.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
                    Insets navInset = windowInsets.getInsets(WindowInsets.Type.navigationBars());
                    int navHeight = NavigationUtils.getNavigationBarGestureStatus(contentParent.getContext());
                    // Either value changing triggers one callback with both current values, e.g.
                    // the last pair (s, 48) followed by (s, 0) reports (s, 0).
                    if (lastNavHeight != navHeight || lastBottomInset != navInset.bottom) {
                        listener.onSystemBarChanged(navHeight, navInset.bottom);
                        // The stored pair is updated only after notifying, so a repeat pass with
                        // the same values stays silent.
                        lastBottomInset = navInset.bottom;
                        lastNavHeight = navHeight;
                    }
                    // The insets are returned unchanged, so this listener does not consume them.
                    return windowInsets;
                }
            });
        }
    }
}
