package com.vivo.identifier;

import android.content.Context;

/**
 * Stand-in for the phone system's device identifier service (com.vivo.identifier.IdentifierManager,
 * part of the maker's system image). That service is not on this device, so identifiers are not
 * supported and none is given.
 */
public final class IdentifierManager {
    private IdentifierManager() {
    }

    public static boolean isSupported(Context context) {
        return false;
    }

    public static String getOAID(Context context) {
        return null;
    }

    public static String getAAID(Context context) {
        return null;
    }

    public static String getVAID(Context context) {
        return null;
    }

    /** The state of the OAID switch; none without the service. */
    public static String getOAIDStatus(Context context) {
        return null;
    }

    public static String getUDID(Context context) {
        return null;
    }
}
