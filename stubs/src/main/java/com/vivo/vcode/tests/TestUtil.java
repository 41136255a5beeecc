package com.vivo.vcode.tests;

import com.vivo.vcodecommon.SystemUtil;

/** Stand-in for the maker's tracking test switches (com.vivo.vcode.tests.TestUtil): set by a system property. */
public final class TestUtil {
    private TestUtil() {
    }

    /** Whether sensitive values may be logged in full: the persist.vcode.log.sensitive property is "1". */
    public static boolean isLogSensitiveTestMode() {
        return "1".equals(SystemUtil.getSystemProperty("persist.vcode.log.sensitive", "0"));
    }
}
