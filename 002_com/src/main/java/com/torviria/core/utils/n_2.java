package com.torviria.core.utils;

// Outlined call made before a variable-font Typeface.Builder is built (see m_2); it has no result
// and nothing of it is used, so it does nothing here.
public final class n_2 {
    private n_2() {
    }

    public static void a() {
    }
}
