package androidx.preference;

import android.view.View;

// Outlined API 28 call of the app: callers check Build.VERSION_CODES.P first.
public final class d_2 {
    private d_2() {
    }

    /** Marks view as a heading for accessibility services (list and category headings). */
    public static void a(View view) {
        view.setAccessibilityHeading(true);
    }
}
