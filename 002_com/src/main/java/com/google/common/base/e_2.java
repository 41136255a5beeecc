package com.google.common.base;

import android.content.res.Resources;

import com.vivo.space.lib.base.BaseApplication;

import app.symbol.DrawableBuilder;

// Outlined vector-icon helper of the app.
public final class e_2 {
    private e_2() {
    }

    /** Sets the icon's drawable and returns the application's resources for the next settings. */
    public static Resources a(DrawableBuilder builder, int resId) {
        builder.setResId(resId);
        return BaseApplication.getInstance().getResources();
    }
}
