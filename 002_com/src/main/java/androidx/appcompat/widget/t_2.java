package androidx.appcompat.widget;

import android.view.Window;

// Outlined Window call of the app (API 29).
public final class t_2 {
    private t_2() {
    }

    /** Keeps the navigation bar colour as set, without the system's contrast scrim. */
    public static void c(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
