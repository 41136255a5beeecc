/*
 * On Android 15 and later, sets a container's bottom margin to the navigation bar space whenever
 * insets are applied; on older versions the margin is left alone. The insets are returned
 * unchanged, so other listeners still receive them.
 */
package com.vivo.space.forum.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.device.NavigationUtils;

/**
 * Listener that adjusts the bottom margin of a container based on the navigation bar state.
 *
 */
public final class WindowInsetsBottomMarginListener implements OnApplyWindowInsetsListener {
    public final ViewGroup container;

    public WindowInsetsBottomMarginListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ViewGroup container = this.container;
        int i = ForumVideoConfirmActivity.DEFAULT_VALUE;

        try {
            // The instanceof check guards the cast, so a container with other layout params, such
            // as LinearLayout ones, is skipped.
            if (NavigationUtils.isAndroid15OrAbove() && 
                    (container.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                FrameLayout.LayoutParams params = 
                        (FrameLayout.LayoutParams) container.getLayoutParams();
                
                // The margin is the navigation bar space when the layout needs room for it, and 0
                // otherwise.
                if (NavigationUtils.isNavigationBarLayoutNeeded(container.getContext())) {
                    params.bottomMargin = NavigationUtils.getNavigationBarSpace(
                            container.getContext());
                } else {
                    params.bottomMargin = 0;
                }
                container.setLayoutParams(params);
            }
        } catch (Exception e) {
            // Ignored; the insets are returned unchanged
        }

        return insets;
    }
}
