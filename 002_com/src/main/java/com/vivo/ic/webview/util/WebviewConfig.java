/*
 * Holds the process-wide SecurityAccess and fixed version values. getSecurityAccess never returns
 * null, because both it and setSecurityAccess substitute a new default instance for null.
 */
package com.vivo.ic.webview.util;

public class WebviewConfig {
    private static final int VERSION_CODE = 40000;
    private static final String VERSION_NAME = "4.0.0.0";
    private static SecurityAccess sSecurityAccess = new SecurityAccess();

    public static SecurityAccess getSecurityAccess() {
        SecurityAccess accessBridge = sSecurityAccess;
        if (accessBridge == null) {
            accessBridge = new SecurityAccess();
            sSecurityAccess = accessBridge;
        }
        return accessBridge;
    }

    public static void setSecurityAccess(SecurityAccess accessBridge) {
        if (accessBridge == null) {
            accessBridge = new SecurityAccess();
        }
        sSecurityAccess = accessBridge;
    }

    /**
     * Returns the same literal that VERSION_NAME holds; getVersionCode likewise matches
     * VERSION_CODE.
     */
    public static String getVersionName() {
        return "4.0.0.0";
    }

    public static int getVersionCode() {
        return 40000;
    }
}
