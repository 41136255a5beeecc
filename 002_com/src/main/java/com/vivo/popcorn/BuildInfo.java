/*
 * Holds the build version number and name, returned by static accessors.
 */
package com.vivo.popcorn;

public class BuildInfo {
    private static long nVersion = 2050200L;
    private static String sVersion = "";

    public static long versionCode() {
        return nVersion;
    }

    public static String versionName() {
        return sVersion;
    }


}
