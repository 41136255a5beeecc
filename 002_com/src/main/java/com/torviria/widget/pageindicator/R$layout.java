package com.torviria.widget.pageindicator;

/**
 * Layout id for the numeric page indicator.
 */
public final class R$layout {
    public static final int torviria_page_indicator_number = 2131493053;

    private R$layout() {
    }
}
