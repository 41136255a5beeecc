package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA device-identifier SDK's native loader (no registry serves that SDK). There
 * is no native part to load here.
 */
public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
