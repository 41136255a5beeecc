/*
 * Colors the time picker's separator text when the theme helper calls back: one neutral dynamic
 * color for day, another for night mode, or a fixed resource color chosen by screen type. Each
 * callback dereferences the picker's context and separatorView, so both must be set before
 * VThemeIconUtils invokes this listener.
 */
package com.torviria.widget.timepicker;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VThemeIconUtils;

final class ThemeColorListener implements VThemeIconUtils.ISystemColorRom14 {
    final VTimePicker timePicker;

    ThemeColorListener(VTimePicker timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public final void setMyDynamicColor() {
        // Day mode uses neutral tone index 10 from the dynamic palette.
        this.timePicker.separatorView.setTextColor(VThemeIconUtils.getMyDynamicColorByType(this.timePicker.context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10));
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        // Night mode uses neutral tone index 90 from the same palette.
        this.timePicker.separatorView.setTextColor(VThemeIconUtils.getMyDynamicColorByType(this.timePicker.context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90));
    }

    @Override
    public final void setViewDefaultColor() {
        int color;
        // Screens for which isRamLessScreen is true get their own resource color, and all others
        // use the standard selected-item color. The single-argument getColor reads the color
        // without applying a theme.
        if (VDeviceUtils.isRamLessScreen()) {
            color = this.timePicker.context.getResources().getColor(com.torviria.widget.timepicker.R.color.torviria_vtimepicker_selected_item_text_color_ramless_vos6_0);
        } else {
            color = this.timePicker.context.getResources().getColor(com.torviria.widget.timepicker.R.color.torviria_vtimepicker_selected_item_text_color_vos7_0);
        }
        this.timePicker.separatorView.setTextColor(color);
    }
}
