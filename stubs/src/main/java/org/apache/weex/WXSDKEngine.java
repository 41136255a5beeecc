/*
 * Stand-in for the Weex SDK (no registry serves it). The JS engine is not part of this build, so
 * it never reports itself initialised and pages fall back to their non-Weex path.
 */
package org.apache.weex;

public class WXSDKEngine {
    private static volatile boolean sInitialized;

    public static boolean isInitialized() {
        return sInitialized;
    }
}
