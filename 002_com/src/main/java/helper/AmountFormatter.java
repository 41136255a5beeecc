package helper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Money amounts of the order screen as shown after the currency symbol: at most two decimals and
 * no trailing zeros (99, 99.5, 99.99), as the app's other price texts; a missing amount reads 0.
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(BigDecimal amount) {
        if (amount == null) {
            return "0";
        }
        return new DecimalFormat("0.##").format(amount);
    }

    public static String formatAmount(BigDecimal amount) {
        return format(amount);
    }
}
