package com.google.android.material.snackbar;

import android.view.View;

import androidx.annotation.RequiresApi;

// Outlined API 28 call of the app.
public final class c_2 {
    private c_2() {
    }

    /** Sets the view's ambient shadow colour. */
    @RequiresApi(28)
    public static void a(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }
}
