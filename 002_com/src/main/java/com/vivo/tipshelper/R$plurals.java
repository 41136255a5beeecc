package com.vivo.tipshelper;

public final class R$plurals {
    /**
     * This is a plurals resource. Fetch it with getQuantityString and a count, not as a plain
     * string.
     */
    public static final int tips_sdk_accessible_count;

    static {
        tips_sdk_accessible_count = 2131689487;
    }

    private R$plurals() {
    }
}
