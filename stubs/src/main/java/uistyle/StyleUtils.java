package uistyle;

import android.content.Context;

/**
 * Stand-in for the phone system's UI style query (part of the maker's system image, which no
 * registry serves): whether the system draws buttons in its filled style. Off that system there
 * is no such style, so buttons keep their own look.
 */
public final class StyleUtils {
    private StyleUtils() {
    }

    public static boolean isFillButtonStyle(Context context) {
        return false;
    }
}
