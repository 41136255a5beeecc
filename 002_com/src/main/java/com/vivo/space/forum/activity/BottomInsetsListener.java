/*
 * Sets a container's bottom margin each time window insets are applied, so that its content clears
 * the navigation bar. Both paths return the given insets unchanged, so this listener never
 * consumes them, and any exception during the margin update is swallowed.
 */
package com.vivo.space.forum.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.device.NavigationUtils;

final class BottomInsetsListener implements OnApplyWindowInsetsListener {
    final ViewGroup container;

    BottomInsetsListener(ViewGroup container) {
        this.container = container;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        try {
            ViewGroup viewGroup = this.container;
            // Acts only when the device supports the immersive navigation bar and the container has
            // FrameLayout parameters. Otherwise the layout is left untouched.
            if (NavigationUtils.isNavigationBarImmersiveSupported() && (viewGroup.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
                // When the bar needs layout room, the margin becomes the bar height from
                // NavigationUtils; otherwise it goes back to 0, so a margin from an earlier pass
                // does not linger.
                if (NavigationUtils.isNavigationBarLayoutNeeded(viewGroup.getContext())) {
                    layoutParams.bottomMargin = NavigationUtils.getNavigationBarHeight(viewGroup.getContext());
                } else {
                    layoutParams.bottomMargin = 0;
                }
                // Setting the params again requests a layout, which is what makes the new margin
                // take effect.
                viewGroup.setLayoutParams(layoutParams);
            }
            return windowInsetsCompat;
        } catch (Exception e) {
            return windowInsetsCompat;
        }
    }
}
