package androidx.compose.ui.text.font;

// Outlined helper of the app.
public final class d {
    private d() {
    }

    /** The key of a font with its variation settings. */
    public static String a(String path, String settings) {
        return path + settings;
    }
}
