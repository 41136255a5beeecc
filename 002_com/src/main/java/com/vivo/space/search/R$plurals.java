package com.vivo.space.search;

/**
 * A plurals id is resolved with getQuantityString, which picks the text form by count.
 */
public final class R$plurals {
    public static final int space_search_image_count;

    static {
        space_search_image_count = 2131689482;
    }

    private R$plurals() {
    }
}
