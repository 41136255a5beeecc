package com.vivo.testdev.spiderapm.core;

/**
 * View ID, inlined at every use.
 */
public final class R$id {
    public static final int tv_title = 2131301005;
    private R$id() {
    }
}
