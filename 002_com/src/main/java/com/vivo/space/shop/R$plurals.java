package com.vivo.space.shop;

/**
 * Quantity strings. Read them with getQuantityString, which picks the wording form that matches
 * the count passed in.
 */
public final class R$plurals {
    public static final int vivoshop_address_edit_max_textsize_toast = 2131689488;
    public static final int vivoshop_timer_day = 2131689489;

    private R$plurals() {}
}
