/*
 * Holds no state; both constructors do nothing, and the int argument is ignored.
 */
package com.vivo.space.lib.utils;

public final class EmptyConfig {

    public EmptyConfig() {
    }

    public EmptyConfig(int i) {
    }
}
