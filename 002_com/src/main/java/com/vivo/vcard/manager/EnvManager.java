package com.vivo.vcard.manager;

import com.vivo.vcard.utils.Constants;

/** Which server environment the card SDK talks to; the online one is the only one the SDK names. */
public final class EnvManager {
    private static final EnvManager INSTANCE = new EnvManager();

    private EnvManager() {
    }

    public static EnvManager getInstance() {
        return INSTANCE;
    }

    /** The base URL of the card service's environment. */
    public String getVCardEnv() {
        return Constants.BASE_URL_ONLINE;
    }
}
