package com.vivo.space.imagepicker.picker;

/**
 * Int resource IDs for the image picker's animations.
 */
public final class R$anim {
    public static final int push_down_in_no_alpha = 2130772105;
    public static final int push_down_out_no_alpha = 2130772106;

    /**
     * Private constructor, because the class only holds constants.
     */
    private R$anim() {
    }
}
