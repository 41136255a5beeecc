package androidx.core.view;

import android.os.Build;
import android.view.WindowInsetsController;

import androidx.annotation.RequiresApi;

// Outlined window insets helper of the app.
public final class m2_2 {
    private m2_2() {
    }

    /**
     * The navigation bar is drawn transparent over a light sheet: its buttons and home indicator
     * take the dark (light-bar) appearance.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    public static void a(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
