package fl;

import android.text.TextUtils;

/**
 * Formats bank card numbers for display.
 */
public final class BankCardUtils {

    private BankCardUtils() {
    }

    /**
     * Drops the blanks and groups the number in fours: "6222021234567890" gives
     * "6222 0212 3456 7890"; a masked number keeps its mask characters. Null or empty gives "".
     */
    public static String formatCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        String plain = cardNo.replaceAll("\\s", "");
        StringBuilder builder = new StringBuilder(plain.length() + plain.length() / 4);
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(plain.charAt(i));
        }
        return builder.toString();
    }
}
