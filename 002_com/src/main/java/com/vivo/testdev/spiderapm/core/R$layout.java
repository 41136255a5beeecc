package com.vivo.testdev.spiderapm.core;

/**
 * Layout resource ID, inlined at every use.
 */
public final class R$layout {
    public static final int stats_item_header = 2131493974;
    private R$layout() {
    }
}
