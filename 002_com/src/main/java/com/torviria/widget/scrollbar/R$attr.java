package com.torviria.widget.scrollbar;

/**
 * Attribute ids; each value must equal the id in the resource table or lookups hit another
 * attribute.
 */
public final class R$attr {
    public static final int vIntentStyle = 2130970764;

    public static final int vIsGridIndent = 2130970775;

    private R$attr() {
    }
}
