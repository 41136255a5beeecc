package androidx.core.view;

import android.view.Window;

// Outlined Window call of the app (API 30).
public final class y0_2 {
    private y0_2() {
    }

    /** Lets the window's content lay out behind the system bars. */
    public static void b(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
