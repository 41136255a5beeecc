/*
 * Derives body size figures from HTTP response headers. One method reconciles Content-Length with
 * the span of a Content-Range, the other reads the total size after the slash in Content-Range.
 * Both return -1 when no usable value is found, and both log rather than throw on malformed
 * numbers.
 */
package download2;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.model.OkHttpResponse;
import player.log.PlayerSdkLog;

public final class ContentHeaders {
    public static final int ZERO = 0;
    /**
     * Matches only the full form bytes start-end/total with digits in all three groups; other
     * forms, such as an asterisk total, do not match and are ignored.
     */
    private static final Pattern CONTENT_RANGE_PATTERN = Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+)$");

    public static long parseContentLength(OkHttpResponse okHttpResponse) {
        long l = -1;
        String tmp = okHttpResponse.getHeader("content-length");
        if (!TextUtils.isEmpty(tmp)) {
            try {
                l = Long.parseLong(tmp);
            } catch (NumberFormatException e) {
                PlayerSdkLog.error("ConnProvider", "Unexpected Content-Length [" + tmp + "]");
            }
        }
        String rangeOffset = okHttpResponse.getHeader("content-range");
        if (!TextUtils.isEmpty(rangeOffset)) {
            Matcher m = CONTENT_RANGE_PATTERN.matcher(rangeOffset);
            if (m.find()) {
                try {
                    // The range span is inclusive: bytes 0-99/1000 gives 99 - 0 + 1 = 100.
                    long rangeLength = Long.parseLong(m.group(2)) - Long.parseLong(m.group(1)) + 1L;
                    if (l < 0L) {
                        l = rangeLength;
                    } else if (l != rangeLength) {
                        PlayerSdkLog.warn("ConnProvider", "Inconsistent headers [" + tmp + "] [" + rangeOffset + "]");
                        l = Math.max(l, rangeLength);
                    }
                } catch (NumberFormatException e) {
                    PlayerSdkLog.error("ConnProvider", "Unexpected Content-Range [" + rangeOffset + "]");
                }
            }
        }
        return l;
    }

    public static long parseContentRangeTotal(OkHttpResponse okHttpResponse) {
        long l = -1;
        String rangeOffset = okHttpResponse.getHeader("content-range");
        if (!TextUtils.isEmpty(rangeOffset)) {
            Matcher m = CONTENT_RANGE_PATTERN.matcher(rangeOffset);
            if (m.find()) {
                try {
                    // For bytes 0-99/1000 this returns 1000; a number too large for a long is
                    // caught and leaves -1.
                    l = Long.parseLong(m.group(3));
                } catch (NumberFormatException e) {
                    PlayerSdkLog.error("ConnProvider", "Unexpected Content-Range [" + rangeOffset + "]");
                }
            }
        }
        return l;
    }

}
