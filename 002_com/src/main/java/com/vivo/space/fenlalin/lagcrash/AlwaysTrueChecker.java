/*
 * Check that passes on every call.
 */
package com.vivo.space.fenlalin.lagcrash;

import com.vivo.space.fenlalin.secondcheck.Checkable2;

public final class AlwaysTrueChecker implements Checkable2 {
    @Override
    public boolean check() {
        return true;
    }
}
