package com.torviria.widget.about;

/**
 * String resource identifiers. The text itself is stored in the resource table.
 */
public final class R$string {
    private R$string() {
    }

    public static final int about_privacy_update_notice = 2131820573;
    public static final int about_tag_str = 2131820574;
}
