/*
 * Applies window insets to a sheet container for CustomizeSheetDialog by setting only its bottom
 * padding. The padding is the navigation bar inset when NavigationUtils says navigation bar layout
 * is needed and the screen type is 1, and zero otherwise. The insets passed on keep only the
 * system top inset, so nested views see zero left, right and bottom system window insets.
 */
package app.anim;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.space.lib.utils.LogUtils;

import app.device.NavigationUtils;
import app.screen.ScreenSizeUtil;

public final class SheetInsetsListener implements OnApplyWindowInsetsListener {
    public final CustomizeSheetDialog sheet;
    public final LinearLayout container;

    public SheetInsetsListener(CustomizeSheetDialog sheet, LinearLayout container) {
        this.sheet = sheet;
        this.container = container;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CustomizeSheetDialog dialog = this.sheet;
        LinearLayout layout = this.container;
        // The gesture status is used only in log output.
        int gestureStatus = NavigationUtils.getNavigationBarGestureStatus(layout.getContext());
        LogUtils.debug("SpaceVBottomCustomizeSheetDialog", "className = " + dialog.getClass().getName() + " and replaceSystemWindowInsets and gestureStatus = " + gestureStatus);
        if (NavigationUtils.isNavigationBarLayoutNeeded(layout.getContext())) {
            int navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            LogUtils.debug("SpaceVBottomCustomizeSheetDialog", "className = " + dialog.getClass().getName() + " and replaceSystemWindowInsets and gestureStatus = " + gestureStatus + " navigationBarHeight = " + navigationBarHeight);
            int bottomPadding;
            // Example: a 48 px navigation bar inset gives 48 px of bottom padding on screen type 1
            // and 0 on any other type.
            if (ScreenSizeUtil.getScreenType(layout.getContext()) != 1) {
                bottomPadding = 0;
            } else {
                bottomPadding = navigationBarHeight;
            }

            view.setPadding(0, 0, 0, bottomPadding);
        } else {
            LogUtils.debug("SpaceVBottomCustomizeSheetDialog", "className = " + dialog.getClass().getName() + " and replaceSystemWindowInsets and gestureStatus = " + gestureStatus + " insets.getSystemWindowInsetBottom = " + insets.getSystemWindowInsetBottom());
            view.setPadding(0, 0, 0, 0);
        }

        return insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(), 0, 0);
    }
}
