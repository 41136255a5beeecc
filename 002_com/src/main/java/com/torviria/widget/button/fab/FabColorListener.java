/*
 * Receives theme colour callbacks for a fab control. Each one sets the fill and shadow colour to
 * the same value, then calls VFabButton.applyFillColor to show it. The dynamic day and night
 * colours use the primary palette at index 40 and 80. The system palette callbacks use the third
 * entry of the given array, passed through overlayColorWhite in night mode. The default callback
 * restores the control's stored fillColorValue and shadowColorValue.
 */
package com.torviria.widget.button.fab;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * 颜色监听器
 */
final class FabColorListener implements VThemeIconUtils.ISystemColorRom14 {
    final VFabButton button;

    FabColorListener(VFabButton button) {
        this.button = button;
    }

    @Override
    public void setMyDynamicColor() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.1.0.1", "fabButton setMyDynamicColor");
        }
        button.fillColor = VThemeIconUtils.getMyDynamicColorByType(button.contextBridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
        button.shadowColor = VThemeIconUtils.getMyDynamicColorByType(button.contextBridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
        VFabButton.applyFillColor(button);
    }

    @Override
    public void setMyDynamicColorNightMode() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.1.0.1", "fabButton setMyDynamicColorNightMode");
        }
        button.fillColor = VThemeIconUtils.getMyDynamicColorByType(button.contextBridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
        button.shadowColor = VThemeIconUtils.getMyDynamicColorByType(button.contextBridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
        VFabButton.applyFillColor(button);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] colors) {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.1.0.1", "fabButton setSystemColorByDayModeRom14");
        }
        // colors must hold at least three entries, or reading index 2 throws. That entry is used
        // unchanged for both fill and shadow.
        int color80 = colors[2];
        button.fillColor = color80;
        button.shadowColor = color80;
        VFabButton.applyFillColor(button);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] colors) {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.1.0.1", "fabButton setSystemColorNightModeRom14");
        }
        // overlayColorWhite is called twice on the same entry, once for fill and once for shadow.
        int color80 = VThemeIconUtils.overlayColorWhite(colors[2]);
        button.fillColor = color80;
        button.shadowColor = VThemeIconUtils.overlayColorWhite(colors[2]);
        VFabButton.applyFillColor(button);
    }

    @Override
    public void setViewDefaultColor() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.1.0.1", "fabButton setViewDefaultColor");
        }
        // Restores the values kept on the control, undoing any theme colour applied by the other
        // callbacks.
        button.fillColor = button.fillColorValue;
        button.shadowColor = button.shadowColorValue;
        VFabButton.applyFillColor(button);

    }
}
