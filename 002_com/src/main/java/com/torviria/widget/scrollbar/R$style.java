package com.torviria.widget.scrollbar;

/**
 * Style ids; the values must match the resource table exactly.
 */
public final class R$style {
    public static final int Torviria_VScrollbar_Indent = 2131886462;

    public static final int Torviria_VScrollbar_VGridView_Indent;

    private R$style() {
    }

    static {
        Torviria_VScrollbar_VGridView_Indent = 2131886463;
    }
}
