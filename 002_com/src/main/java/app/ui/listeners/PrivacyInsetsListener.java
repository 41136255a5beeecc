/*
 * Applies window insets for the privacy activity's container. It pads the view's bottom by the
 * navigation bar height only when a navigation bar layout is needed, otherwise removes the
 * padding, and in both cases logs the gesture navigation status.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.device.NavigationUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.startpage.PrivacyActivity;

public final class PrivacyInsetsListener implements OnApplyWindowInsetsListener {
    public final PrivacyActivity activity;
    public final ViewGroup container;

    public PrivacyInsetsListener(PrivacyActivity privacyActivity, ViewGroup viewGroup) {
        this.activity = privacyActivity;
        this.container = viewGroup;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int animNone = PrivacyActivity.ANIM_NONE;
        PrivacyActivity privacyActivity = this.activity;
        ViewGroup viewGroup = this.container;
        int navigationBarGestureStatus = NavigationUtils.getNavigationBarGestureStatus(viewGroup.getContext());
        LogUtils.debug("PrivacyDialogActivity", "className = " + privacyActivity.getClass().getName() + " and replaceSystemWindowInsets and gestureStatus = " + navigationBarGestureStatus);
        // Padding is set on every inset pass and replaces any earlier padding; left, top and right
        // are always zero.
        if (NavigationUtils.isNavigationBarLayoutNeeded(viewGroup.getContext())) {
            int navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            android.support.v4.media.a_2.b(new StringBuilder("className = ").append(privacyActivity.getClass().getName())
                    .append(" and replaceSystemWindowInsets and gestureStatus = ").append(navigationBarGestureStatus)
                    .append(" navigationBarHeight = "), navigationBarHeight, "PrivacyDialogActivity");
            v.setPadding(0, 0, 0, navigationBarHeight);
        } else {
            LogUtils.debug("PrivacyDialogActivity", "className = " + privacyActivity.getClass().getName() + " and replaceSystemWindowInsets and gestureStatus = " + navigationBarGestureStatus + " insets.getSystemWindowInsetBottom = " + insets.getSystemWindowInsetBottom());
            v.setPadding(0, 0, 0, 0);
        }
        // Children receive only the top system inset, with left, right and bottom set to zero,
        // whichever branch ran.
        return insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(), 0, 0);
    }
}
