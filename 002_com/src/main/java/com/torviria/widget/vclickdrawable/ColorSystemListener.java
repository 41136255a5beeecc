/*
 * Callback handed to the theme utility: each method only writes one chosen colour into the owner's
 * currentColor, and nothing is repainted here; onVisibilityChanged calls setSpanColor right after
 * passing this listener, and the animation listeners read currentColor on every frame.
 */
package com.torviria.widget.vclickdrawable;

import com.torviria.core.utils.VThemeIconUtils;

final class ColorSystemListener implements VThemeIconUtils.ISystemColorRom14 {
    final ClickableSpanTextView owner;

    ColorSystemListener(ClickableSpanTextView owner) {
        this.owner = owner;
    }

    @Override
    public final void setMyDynamicColor() {
        this.owner.currentColor = VThemeIconUtils.getMyDynamicColorByType(this.owner.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] colorArray) {
        // In day mode the colour is taken from index 2 of the supplied array.
        this.owner.currentColor = colorArray[2];
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] colorArray) {
        // In night mode, index 3 is used when isBlackSystemColor accepts the array, otherwise
        // index 2 as in day mode.
        this.owner.currentColor = VThemeIconUtils.isBlackSystemColor(colorArray) ? colorArray[3] : colorArray[2];
    }

    @Override
    public final void setSystemColorRom13AndLess(float value) {
        this.owner.currentColor = VThemeIconUtils.getSystemPrimaryColor();
    }

    @Override
    public final void setViewDefaultColor() {
        this.owner.currentColor = this.owner.defaultColor;
    }
}
