package com.vivo.vcodecommon.module;

/** Stand-in for the maker's tracking common event ids (com.vivo.vcodecommon.module.CommonEventUtil): MODULE|CODE. */
public final class CommonEventUtil {
    private static final String EXCEPTION = "00001";
    private static final String FIRST_LAUNCH = "00002";

    private CommonEventUtil() {
    }

    public static String getExceptionEventId(String moduleId) {
        return moduleId + "|" + EXCEPTION;
    }

    public static String getFirstLaunchEventId(String moduleId) {
        return moduleId + "|" + FIRST_LAUNCH;
    }
}
