/*
 * A window-insets listener with two behaviours chosen by mode, and both return the insets
 * unchanged. Mode 0 sets a coordinator layout's bottom margin on Android 15 and above so the
 * layout clears the navigation bar while no keyboard is shown. Any other mode treats the container
 * as an HTML web view and schedules an action on it while the keyboard is visible.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;

import com.vivo.space.live.view.ViewActionRunnable;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.widget.HtmlWebView;

public final class ImeInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewGroup container;
    public final int mode;

    public ImeInsetsListener(ViewGroup container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ViewGroup container = this.container;
        switch (mode) {
            case 0: {
                CoordinatorLayout insetContainer = (CoordinatorLayout) container;
                int i = ShareMomentAndTextActivity.DEFAULT_INDEX;
                // Any exception here is swallowed: the margin stays as it was and the insets are
                // still returned.
                try {
                    // Only FrameLayout.LayoutParams are cast and edited, so other parent layouts
                    // are left alone.
                    if (NavigationUtils.isAndroid15OrAbove()
                            && insetContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams container_lp = (FrameLayout.LayoutParams) insetContainer.getLayoutParams();
                        int ime_height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                        // Example: if the navigation bar layout is needed and the IME bottom inset
                        // is 0, the margin becomes the navigation bar space. Once the keyboard
                        // opens and the inset is above 0, the margin drops to 0.
                        if (NavigationUtils.isNavigationBarLayoutNeeded(insetContainer.getContext()) && ime_height == 0) {
                            container_lp.bottomMargin = NavigationUtils.getNavigationBarSpace(insetContainer.getContext());
                        } else {
                            container_lp.bottomMargin = 0;
                        }
                        // Foldable full-screen mode overrides both cases and forces a zero margin.
                        if (SystemInfoUtils.isFoldableFullScreenMode(insetContainer.getContext())) {
                            container_lp.bottomMargin = 0;
                        }
                        insetContainer.setLayoutParams(container_lp);
                    }
                } catch (Exception ignored) {
                }
                return insets;
            }
            default: {
                int i = WebActivity.DEFAULT_STATE;
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    HtmlWebView webView = (HtmlWebView) container;
                    // Every insets pass with the IME visible posts another runnable, each running
                    // action 2 on the web view 500 ms later.
                    webView.postDelayed(new ViewActionRunnable(webView, 2), 500L);
                }
                return insets;
            }
        }
    }
}
