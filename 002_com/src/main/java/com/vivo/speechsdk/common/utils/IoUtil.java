package com.vivo.speechsdk.common.utils;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers of the speech library. */
public final class IoUtil {

    private IoUtil() {
    }

    /** Closes the stream, if any; a failing close is logged and not passed on. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtil.e("IoUtil", "close failed: " + e.getMessage());
        }
    }
}
