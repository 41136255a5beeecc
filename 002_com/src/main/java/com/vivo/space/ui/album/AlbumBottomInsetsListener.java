/*
 * Keeps a container clear of the navigation bar when NavigationUtils.isAndroid15OrAbove() is true,
 * by setting the bottom margin of its FrameLayout params each time window insets are dispatched.
 * The margin comes from NavigationUtils when a navigation bar layout is needed, and is otherwise
 * 0. Foldable full-screen mode always forces it to 0, and any exception is logged instead of
 * thrown.
 */
package com.vivo.space.ui.album;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;

import com.vivo.space.lib.utils.LogUtils;

 final class AlbumBottomInsetsListener implements OnApplyWindowInsetsListener {
    final ViewGroup container;

    AlbumBottomInsetsListener(ViewGroup viewGroup) {
        container = viewGroup;
    }

    // Sets the container's bottom margin for the navigation bar; the insets are passed on unchanged.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ViewGroup viewGroup = container;
        try {
            // When the check is false the method returns early, so any margin set on an earlier
            // dispatch stays as it was.
            if (!NavigationUtils.isAndroid15OrAbove()) {
                return windowInsetsCompat;
            }
            // Only FrameLayout params carry the margin; a container in any other layout keeps its
            // params untouched.
            if (viewGroup.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
                if (NavigationUtils.isNavigationBarLayoutNeeded(viewGroup.getContext())) {
                    layoutParams.bottomMargin = NavigationUtils.getNavigationBarSpace(viewGroup.getContext());
                } else {
                    layoutParams.bottomMargin = 0;
                }
                // This check runs after the navigation bar branch, so a margin already set to the
                // bar height is reset to 0 here.
                if (SystemInfoUtils.isFoldableFullScreenMode(viewGroup.getContext())) {
                    layoutParams.bottomMargin = 0;
                }
                LogUtils.debug("AlbumActivity", "adjustBottomShowSpace and viewGroup real bottomMargin = " + layoutParams.bottomMargin);
                // Setting the params again is what makes the container request a layout with the
                // new margin.
                viewGroup.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AlbumActivity", "adjustBottomShowSpace e", e);
        }
        return windowInsetsCompat;
    }
}
