package com.vivo.space.component.outpush;

/**
 * Holds one badge count. There is no setter, and equality is by identity.
 */
public final class RedDotCount {
    private int count;

    public RedDotCount(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
