package com.torviria.widget.sheet;

/**
 * resmap_isolate_sheet is loaded in VBottomSheet's constructor only when the global theme applies.
 */
public final class R$xml {

    private R$xml() {
    }

    public static final int resmap_isolate_sheet = 2132017162;
}
