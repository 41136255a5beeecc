package com.torviria.core.utils;

import android.graphics.Typeface;

// Outlined constructor: a Typeface.Builder for the font file at path.
public final class m_2 {
    private m_2() {
    }

    public static Typeface.Builder a(String path) {
        return new Typeface.Builder(path);
    }
}
