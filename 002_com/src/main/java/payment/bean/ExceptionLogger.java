/*
 * Appends the exception message to the caller's builder, which changes that builder, then logs the
 * whole text at debug level under the given tag.
 */
package payment.bean;

import com.vivo.space.lib.utils.LogUtils;

public final class ExceptionLogger {

    public static void log(Exception exception, StringBuilder builder, String TAG) {
        builder.append(exception.getMessage());
        LogUtils.d(TAG, builder.toString());
    }
}
