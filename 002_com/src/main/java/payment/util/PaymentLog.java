/*
 * Writes one debug line, prefix then index then separator then length, under the given tag.
 */
package payment.util;

import com.vivo.space.lib.utils.LogUtils;

public final class PaymentLog {

    public static void logIndexAndLength(int lengthMaxIndex, int length, String prefix, String separator, String tag) {
        LogUtils.debug(tag, new StringBuilder(prefix).append(lengthMaxIndex).append(separator).append(length).toString());
    }

}
