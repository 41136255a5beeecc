package com.vivo.space.imagepicker.picker;

/**
 * Int resource IDs for the image picker's colors.
 */
public final class R$color {
    public static final int color_ff333333 = 2131100339;
    public static final int color_ff474747 = 2131100343;
    public static final int image_pick_details_text = 2131100588;
    public static final int vivospace_vigour_checkbox_color = 2131102803;

    private R$color() {
    }
}
