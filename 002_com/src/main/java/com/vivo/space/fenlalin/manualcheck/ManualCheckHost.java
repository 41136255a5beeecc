package com.vivo.space.fenlalin.manualcheck;

/**
 * Holds the screen that waits for the user-role query; the helper refreshes it once the role is
 * known.
 */
public final class ManualCheckHost {
    public final Object target;

    public ManualCheckHost(Object target) {
        this.target = target;
    }
}
