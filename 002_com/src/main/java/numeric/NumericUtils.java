package numeric;

import android.text.TextUtils;

/**
 * Checks on text that should hold a number.
 */
public final class NumericUtils {

    private NumericUtils() {
    }

    /**
     * True when text is made of decimal digits only, e.g. a board or post id.
     */
    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }
}
