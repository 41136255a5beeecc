package textformat;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats of the buy pages: DATE_FORMAT writes a time in milliseconds (a Long or a Date) as the
 * day a plan ends, such as "2024-05-31". Used on the main thread only.
 */
public final class PriceFormatter {
    public static final Format DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private PriceFormatter() {
    }
}
