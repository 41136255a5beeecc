/*
 * Keeps a bottom-anchored container clear of the navigation bar. Each time window insets are
 * dispatched, the bottom margin of the shared layout params is set to the nav bar height or to
 * zero, and the params are then written back to the container. The insets are returned unchanged,
 * so later views in the dispatch still receive them.
 */
package app.cashier;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.payment.cashier.CashierActivity;

import app.device.NavigationUtils;

public final class CashierInsetsListener implements OnApplyWindowInsetsListener {
    public final CashierActivity activity;
    public final ViewGroup navBarContainer;
    /**
     * Held and mutated on every inset pass; the left, top and right margins are always reset to 0.
     */
    public final FrameLayout.LayoutParams layoutParams;

    public CashierInsetsListener(CashierActivity cashierActivity, ViewGroup viewGroup, FrameLayout.LayoutParams layoutParams) {
        this.activity = cashierActivity;
        this.navBarContainer = viewGroup;
        this.layoutParams = layoutParams;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 导航栏显示时在底部留出导航栏高度
        if (NavigationUtils.isNavigationBarLayoutNeeded(navBarContainer.getContext())) {
            layoutParams.setMargins(0, 0, 0, NavigationUtils.getNavigationBarHeight(activity));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // Setting the params again is what applies the new margin and requests a layout.
        navBarContainer.setLayoutParams(layoutParams);
        return windowInsetsCompat;
    }
}
