package androidx.preference;

import android.view.Window;
import android.view.WindowManager;

// Outlined window set-up of the app.
public final class b_2 {
    private b_2() {
    }

    /** Lets the window draw the system bars' backgrounds and keeps them transparent. */
    public static void c(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
    }
}
