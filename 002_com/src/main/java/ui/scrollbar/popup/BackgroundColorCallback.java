/*
 * Theme callback that picks the background color of a PopupTextView by writing its backgroundColor
 * field. It draws nothing itself; PopupTextView reads the field after setSystemColorOS4 returns to
 * build its rounded background.
 */
package ui.scrollbar.popup;

import com.torviria.core.utils.VThemeIconUtils;

final class BackgroundColorCallback implements VThemeIconUtils.ISystemColorRom14 {
    final PopupTextView view;

    BackgroundColorCallback(PopupTextView view) {
        this.view = view;
    }

    @Override
    public final void setMyDynamicColor() {
        PopupTextView popupTextView = this.view;
        popupTextView.backgroundColor = VThemeIconUtils.getMyDynamicColorByType(popupTextView.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        PopupTextView popupTextView = this.view;
        popupTextView.backgroundColor = VThemeIconUtils.getMyDynamicColorByType(popupTextView.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] colorArray) {
        // Day mode takes index 2 of the system color array, and night mode takes index 1.
        this.view.backgroundColor = colorArray[2];
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] colorArray) {
        this.view.backgroundColor = colorArray[1];
    }

    @Override
    public final void setSystemColorRom13AndLess(float systemVersion) {
        // The theme default is set first, so it stays when the version is below 13, system color
        // mode is off, or the primary color is -1.
        PopupTextView.updateBackgroundColor(this.view);
        if (systemVersion >= 13.0F) {
            boolean systemColorModeEnable = VThemeIconUtils.isSystemColorModeEnable();
            int systemPrimaryColor = VThemeIconUtils.getSystemPrimaryColor();
            if (systemColorModeEnable && systemPrimaryColor != -1) {
                this.view.backgroundColor = systemPrimaryColor;
            }
        }
    }

    @Override
    public final void setViewDefaultColor() {
        PopupTextView.updateBackgroundColor(this.view);
    }
}
