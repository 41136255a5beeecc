package com.vivo.v5.webkit;

/**
 * Stand-in for the maker's V5 web core loader (com.vivo.v5.webkit.V5Loader). The V5 core is not
 * on this device, so loading reports NOT_LOADED and pages use the system web view.
 */
public final class V5Loader {
    /** The code of a core that could not be loaded; 0 would mean loaded. */
    public static final int NOT_LOADED = -1;

    private V5Loader() {
    }

    public static int getErrorCode() {
        return NOT_LOADED;
    }
}
