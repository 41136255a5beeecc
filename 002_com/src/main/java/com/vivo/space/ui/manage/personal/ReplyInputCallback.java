package com.vivo.space.ui.manage.personal;

/**
 * What the conversation's input has waiting to be done: {@link #NONE} when nothing is (as the
 * screen starts).
 */
final class ReplyInputCallback {
    static final byte NONE = 0;

    private final byte pending;

    ReplyInputCallback(byte pending) {
        this.pending = pending;
    }

    boolean hasPending() {
        return pending != NONE;
    }
}
