/*
 * Applies system dynamic colors to the about view's widgets through the VThemeIconUtils callback
 * interface. The light path reads three neutral tones from the palette and uses the lightest one
 * for both the root and title bar backgrounds so they match, the darkest for the app name and the
 * middle one for the secondary texts. The night path only recolors text and leaves the backgrounds
 * as they are. The default path changes colors only for the overseas case with a shown background
 * and no global theme.
 */
package com.torviria.widget.about;

import android.graphics.drawable.ColorDrawable;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * 系统动态取色适配
 */
final class AboutColorAdapter implements VThemeIconUtils.ISystemColorRom14 {

    /**
     * Gives access to the view's context and child widgets; these must already be created before
     * any callback runs.
     */
    final VAboutView aboutView;

    AboutColorAdapter(VAboutView aboutView) {
        this.aboutView = aboutView;
    }

    @Override
    public final void setMyDynamicColor() {
        int myDynamicColor10 = VThemeIconUtils.getMyDynamicColorByType(aboutView.contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
        int myDynamicColor70 = VThemeIconUtils.getMyDynamicColorByType(aboutView.contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70);
        int myDynamicColor95 = VThemeIconUtils.getMyDynamicColorByType(aboutView.contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_95);
        // The title bar's default background is turned off before the custom drawable is given;
        // setViewDefaultColor uses the same pair of calls.
        aboutView.titleBar.setUseDefaultBackground(false);
        aboutView.titleBar.setTitleBarBackground(new ColorDrawable(myDynamicColor95));
        aboutView.rootView.setBackgroundColor(myDynamicColor95);
        aboutView.appName.setTextColor(myDynamicColor10);
        aboutView.appVersion.setTextColor(myDynamicColor70);
        aboutView.icpView.setTextColor(myDynamicColor70);
        aboutView.copyRight.setTextColor(myDynamicColor70);
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        // Night mode uses lighter tones for text (99 for the name, 50 for the rest) and sets no
        // background.
        int myDynamicColor99 = VThemeIconUtils.getMyDynamicColorByType(aboutView.contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_99);
        int myDynamicColor50 = VThemeIconUtils.getMyDynamicColorByType(aboutView.contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50);
        aboutView.appName.setTextColor(myDynamicColor99);
        aboutView.appVersion.setTextColor(myDynamicColor50);
        aboutView.icpView.setTextColor(myDynamicColor50);
        aboutView.copyRight.setTextColor(myDynamicColor50);
    }

    @Override
    public final void setViewDefaultColor() {
        //海外版本使用 rom13.5 的背景色
        if (VReflectionUtils.isOverSeas() && aboutView.showBackground && !aboutView.isGlobalTheme) {
            // The same color resource is read twice so that the root view and the title bar stay
            // the same color.
            aboutView.rootView.setBackgroundColor(aboutView.contextBridge.getResources().getColor(R.color.torviria_vabout_background_color_rom13_5));
            aboutView.titleBar.setUseDefaultBackground(false);
            aboutView.titleBar.setTitleBarBackground(new ColorDrawable(aboutView.contextBridge.getResources().getColor(R.color.torviria_vabout_background_color_rom13_5)));
        }
    }
}
