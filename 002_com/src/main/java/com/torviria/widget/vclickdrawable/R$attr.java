package com.torviria.widget.vclickdrawable;

/**
 * Attribute id constants; the private constructor blocks instantiation.
 */
public final class R$attr {

    public static final int click_color = 2130968902;

    private R$attr() {
    }
}
