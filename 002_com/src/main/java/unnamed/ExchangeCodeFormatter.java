package unnamed;

import java.util.Locale;

/**
 * Puts an exchange code into one form for the reports: blanks removed, letters upper case, and an
 * empty string for no code, so a code reads the same however it was typed.
 */
public final class ExchangeCodeFormatter {
    private ExchangeCodeFormatter() {
    }

    public static String format(String code) {
        if (code == null) {
            return "";
        }
        return code.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }
}
