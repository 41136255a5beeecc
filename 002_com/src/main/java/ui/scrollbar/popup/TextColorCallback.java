/*
 * Theme callback that sets the text color of a PopupTextView for each theme path: dynamic color
 * for day and night mode, fixed resource colors on the newer system-color branch, a dark-primary
 * check on older versions, and a theme default whose fallback depends on region.
 */
package ui.scrollbar.popup;

import com.torviria.widget.scrollbar.R;
import android.graphics.Color;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VThemeIconUtils;

final class TextColorCallback implements VThemeIconUtils.ISystemColorRom14 {
    final PopupTextView view;

    TextColorCallback(PopupTextView view) {
        this.view = view;
    }

    @Override
    public final void setMyDynamicColor() {
        PopupTextView popupTextView = view;
        // Uses the dynamic primary color at index 100 in day mode and at index 20 at night.
        popupTextView.setTextColor(VThemeIconUtils.getMyDynamicColorByType(popupTextView.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_100));
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        PopupTextView popupTextView = view;
        popupTextView.setTextColor(VThemeIconUtils.getMyDynamicColorByType(popupTextView.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_20));
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] colorArray) {
        PopupTextView popupTextView = view;
        // The color array is not read in day mode; the same special resource color is used as at
        // night.
        popupTextView.setTextColor(popupTextView.context.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_special_rom14_0));
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] colorArray) {
        PopupTextView popupTextView = view;
        popupTextView.setTextColor(popupTextView.context.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_special_rom14_0));
        // Night mode starts from the special color and switches to opaque black (-16777216, which
        // is 0xFF000000) when isBlackSystemColor accepts the array.
        if (VThemeIconUtils.isBlackSystemColor(colorArray)) {
            popupTextView.setTextColor(-16777216);
        }
    }

    @Override
    public final void setSystemColorRom13AndLess(float systemVersion) {
        // Unlike the background callback, no default is set here, so the text color changes only
        // in the case below.
        if (systemVersion >= 13.0F) {
            boolean systemColorModeEnable = VThemeIconUtils.isSystemColorModeEnable();
            int systemPrimaryColor = VThemeIconUtils.getSystemPrimaryColor();
            if (systemColorModeEnable && systemPrimaryColor != -1) {
                int red = Color.red(systemPrimaryColor);
                int green = Color.green(systemPrimaryColor);
                // A dark primary color in day mode gets white text
                if (Color.blue(systemPrimaryColor) <= 70 & green <= 70 && red <= 70 && !VThemeIconUtils.isNightMode(this.view.context)) {
                    this.view.setTextColor(-1);
                }
            }
        }
    }

    @Override
    public final void setViewDefaultColor() {
        // Both branches use the same theme key; only the fallback resource differs by region.
        if (VReflectionUtils.isOverSeas()) {
            PopupTextView popupTextView = view;
            popupTextView.setTextColor(VThemeIconUtils.getThemeColor(popupTextView.context, "torviria.scrollbar.popupview.text_color", popupTextView.context.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_vos6_0)));
        } else {
            PopupTextView popupTextView = view;
            popupTextView.setTextColor(VThemeIconUtils.getThemeColor(popupTextView.context, "torviria.scrollbar.popupview.text_color", popupTextView.context.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_rom13_5)));
        }
    }
}
