package com.google.common.base;

import android.content.res.Resources;

import app.symbol.DrawableBuilder;

// Outlined vector-icon helper of the app.
public final class d_2 {
    private d_2() {
    }

    /** Sets the icon's night alpha from alphaResId and returns the resources for the next settings. */
    public static Resources a(Resources resources, int alphaResId, DrawableBuilder builder) {
        builder.setDarkAlpha(resources.getInteger(alphaResId));
        return resources;
    }
}
