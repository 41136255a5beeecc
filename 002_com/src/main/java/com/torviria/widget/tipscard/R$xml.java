package com.torviria.widget.tipscard;

/**
 * The only xml resource id in this package.
 */
public final class R$xml {
    public static final int vtips_card_global_theme_color = 2132017170;

    private R$xml() {
    }
}
