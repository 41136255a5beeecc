package com.vivo.space.component.outpush;

/**
 * Holds one badge count, and the push id of the outer-channel message that changed it, if any.
 * There is no setter, and equality is by identity.
 */
public final class RedDotCount {
    private int count;
    private String message;

    public RedDotCount(int count) {
        this.count = count;
    }

    public RedDotCount(int count, String message) {
        this.count = count;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getCount() {
        return this.count;
    }
}
