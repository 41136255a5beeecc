package com.torviria.widget.scrollbar;

/**
 * XML resource id; the value must equal the resource table entry.
 */
public final class R$xml {
    public static final int resmap_scroller_isolate;

    private R$xml() {
    }

    static {
        resmap_scroller_isolate = 2132017164;
    }
}
