/*
 * Wraps a single string key that is set at construction and read through getKey.
 */
package com.vivo.space.component.share;

public final class ShareKey {
    public ShareKey(String key) {
        this.key = key;
    }

    private String key;

    public final String getKey() {
        return this.key;
    }
}
