package androidx.core.view.accessibility;

import android.view.View;

import androidx.annotation.RequiresApi;

// Outlined API 29 call of the app.
public final class g_2 {
    private g_2() {
    }

    /** Keeps the system's force-dark from recolouring the view (the icon sets its own night colours). */
    @RequiresApi(29)
    public static void f(View view) {
        view.setForceDarkAllowed(false);
    }
}
