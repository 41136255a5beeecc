package textutil;

/**
 * Blank checks for the address parser's texts: blank means null, empty or only whitespace.
 */
public final class BlankDetectBean {

    private BlankDetectBean() {
    }

    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }
}
