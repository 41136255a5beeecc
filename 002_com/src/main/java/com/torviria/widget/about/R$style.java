package com.torviria.widget.about;

/**
 * Three style resources. Rom15_0 is a separate style with its own identifier.
 */
public final class R$style {
    private R$style() {
    }

    public static final int VAboutViewDomestic = 2131886966;
    public static final int VAboutViewDomestic_Rom15_0 = 2131886967;
    public static final int VAboutViewOverseas = 2131886968;
}
