package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.RequiresApi;

// Outlined API 26 call of the app.
public final class f_2 {
    private f_2() {
    }

    /**
     * Clears the node's hint text: SpaceTextView puts the hint into the node's text itself when the
     * text is empty, so the hint is not read twice.
     */
    @RequiresApi(26)
    public static void d(AccessibilityNodeInfo info) {
        info.setHintText(null);
    }
}
