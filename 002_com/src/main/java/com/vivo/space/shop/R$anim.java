package com.vivo.space.shop;

/**
 * Animation resource IDs for the fade-in and fade-out pair. Each is a constant int.
 */
public final class R$anim {
    public static final int vivoshop_activity_fade_in = 2130772169;
    public static final int vivoshop_activity_fade_out = 2130772170;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private R$anim() {}
}
