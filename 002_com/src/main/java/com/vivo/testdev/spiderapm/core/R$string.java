package com.vivo.testdev.spiderapm.core;

/**
 * String resource ID, inlined at every use.
 */
public final class R$string {
    public static final int app_name = 2131820721;
    private R$string() {
    }
}
