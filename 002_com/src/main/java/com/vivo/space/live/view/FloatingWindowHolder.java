/*
 * Holds one live floating window, set at construction and never changed.
 */
package com.vivo.space.live.view;

public final class FloatingWindowHolder {

    final LiveFloatingWindow floatingWindow;

    FloatingWindowHolder(LiveFloatingWindow liveFloatingWindow) {
        this.floatingWindow = liveFloatingWindow;
    }
}
