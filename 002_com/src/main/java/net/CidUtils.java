package net;

import android.text.TextUtils;

/**
 * Checks on the push client id (cid) the app stores.
 */
public final class CidUtils {

    private CidUtils() {
    }

    /**
     * True for an id that names no client: blank, "null", or zeros only.
     */
    public static boolean isInvalid(String cid) {
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(cid.trim()) || "null".equalsIgnoreCase(cid.trim())) {
            return true;
        }
        return cid.trim().replace("0", "").isEmpty();
    }
}
