package helper;

import java.math.BigDecimal;

/**
 * Prices of the shop's order blocks, in the same form as AmountFormatter's amounts.
 */
public final class PriceUtils {

    private PriceUtils() {
    }

    public static String formatPrice(BigDecimal price) {
        return AmountFormatter.format(price);
    }
}
