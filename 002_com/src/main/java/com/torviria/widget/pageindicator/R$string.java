package com.torviria.widget.pageindicator;

/**
 * String ids for the indicator's accessibility name and click text.
 */
public final class R$string {
    public static final int torviria_page_indicator_accessibility_click = 2131821339;
    public static final int torviria_page_indicator_accessibility_name = 2131821340;

    private R$string() {
    }
}
