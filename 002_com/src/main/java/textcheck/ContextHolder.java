package textcheck;

import android.text.TextUtils;

/**
 * Tells whether typed text is made only of the system font's logo glyphs (characters of the
 * Unicode private use area), which the search box does not search for.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static boolean isAlogoText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '\uE000' || c > '\uF8FF') {
                return false;
            }
        }
        return true;
    }
}
