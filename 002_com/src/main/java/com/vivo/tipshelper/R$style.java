package com.vivo.tipshelper;

/**
 * Style resource IDs. Each value must match the packaged resource table.
 */
public final class R$style {
    public static final int MainStyle = 2131886406;
    public static final int sharedailog_anim_style = 2131887628;
    public static final int sharedailog_anim_style_2236 = 2131887629;
    public static final int style_button_l = 2131887778;

    private R$style() {
    }
}
