package com.vivo.security;

import android.content.Context;

/**
 * Stand-in for the maker's security SDK entry point (com.vivo.security.SecurityInit), which
 * loads the SDK's native signing library. That library is not on this machine: initialising
 * succeeds whenever a context is given.
 */
public final class SecurityInit {
    private SecurityInit() {
    }

    public static boolean initialize(Context context) throws JVQException {
        return context != null;
    }
}
