package com.google.android.material.snackbar;

import android.view.View;

import androidx.annotation.RequiresApi;

// Outlined API 28 call of the app.
public final class b_2 {
    private b_2() {
    }

    /** Sets the view's spot shadow colour. */
    @RequiresApi(28)
    public static void a(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
