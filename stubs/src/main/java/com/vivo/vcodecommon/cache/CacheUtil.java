package com.vivo.vcodecommon.cache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the maker's tracking cache keys (com.vivo.vcodecommon.cache.CacheUtil). */
public final class CacheUtil {
    private CacheUtil() {
    }

    /** Today's date, yyyyMMdd: the day key of daily rules. */
    public static String getRuleExcludeToday() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
