/*
 * Chooses the highlight color of a ClickableSpanTextView from the system palette supplied by
 * VThemeIconUtils and writes it to spanColor, which the span fade listeners read on each frame.
 */
package com.torviria.widget.listitem;

import com.torviria.core.utils.VThemeIconUtils;

final
class SystemColorCallback implements VThemeIconUtils.ISystemColorRom14 {
    final ClickableSpanTextView textView;
    SystemColorCallback(ClickableSpanTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] systemColors) {
        textView.spanColor = systemColors[2];
    }

    /**
     * Index 3 is used when isBlackSystemColor is true and index 2 otherwise, so the array needs
     * four entries in that case.
     */
    @Override
    public final void setSystemColorNightModeRom14(int[] systemColors) {
        int i = VThemeIconUtils.isBlackSystemColor(systemColors) ? systemColors[3] : systemColors[2];
        textView.spanColor = i;
    }

    @Override
    public final void setSystemColorRom13AndLess(float value) {
        textView.spanColor = VThemeIconUtils.getSystemPrimaryColor();
    }

    @Override
    public final void setViewDefaultColor() {
        textView.spanColor = textView.themeColor;
    }
}
