package input;

import android.text.TextUtils;

/**
 * Text checks of the customer-service input bar.
 */
public final class ContextHolder {
    private ContextHolder() {
    }

    /**
     * True for text made only of white space, such as a leading space or a lone line break: the
     * input bar clears it. Empty text is valid, so clearing the field does not come back here as
     * invalid.
     */
    public static boolean isInvalidText(String text) {
        return !TextUtils.isEmpty(text) && text.trim().isEmpty();
    }
}
