/*
 * Checks header-like strings for characters outside printable ASCII, treating control characters
 * other than tab, and everything from DEL upward, as invalid. hasInvalidCid logs every bad
 * character and returns a boolean. checkHeaderValue throws on the first bad character and reports
 * its position.
 */
package app.obveto;

import com.vivo.space.lib.utils.LogUtils;

import logging.ConcatLogger;

import okhttp3.internal.Util;

public final class HeadersCheck {
    public static boolean hasInvalidCid(String cid) {
        boolean isInvalid;
        ConcatLogger.log("interceptCid cid = ", cid, "HeadersCheck");
        isInvalid = false;
        try {
            int length = cid.length();
            for (int i = 0; i < length; i++) {
                char checkValue = cid.charAt(i);
                if ((checkValue <= '\u001f' && checkValue != '\t') || checkValue >= '\u007f') {
                    isInvalid = true;
                    LogUtils.debug("HeadersCheck", "interceptCidValue Unexpected char c = " + checkValue);
                }
            }
        } catch (Exception e) {
            // A null cid throws inside the try and lands here, so the method returns false for it.
            LogUtils.errorWithThrowable("HeadersCheck", "interceptCid e = ", e);
        }
        return isInvalid;
    }



    static void checkHeaderValue(String value, String name) {
        if (value == null) {
            throw new NullPointerException(android.support.v4.media.f_2.a("value for name ", name, " == null"));
        }
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            // The range is the same as in hasInvalidCid. The message prints the character in hex,
            // so a newline at index 2 is reported as 0x0a at 2.
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                throw new IllegalArgumentException(Util.format("Unexpected char %#04x at %d in %s value: %s", new Object[] {
                        Integer.valueOf(c),
                        Integer.valueOf(i),
                        name,
                        value
                }));
            }
        }
    }
}
