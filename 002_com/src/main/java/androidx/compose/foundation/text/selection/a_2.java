package androidx.compose.foundation.text.selection;

import app.face.text.FaceManager;

// Outlined face-text formatting of the app.
public final class a_2 {
    private a_2() {
    }

    /** The content with its face codes in display form. */
    public static String b(String content, boolean localZne) {
        return FaceManager.replaceFaceFormat(content, localZne);
    }
}
