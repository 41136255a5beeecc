package com.vivo.testdev.spiderapm.core;

/**
 * Drawable resource ID, inlined at every use.
 */
public final class R$drawable {
    public static final int dk_switch_background = 2131232770;
    private R$drawable() {
    }
}
