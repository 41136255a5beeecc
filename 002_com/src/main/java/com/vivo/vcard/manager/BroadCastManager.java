package com.vivo.vcard.manager;

/** Remembers whether the card state has been refreshed from the server since the last request began. */
public final class BroadCastManager {
    private static volatile boolean sHasUpdated;

    private BroadCastManager() {
    }

    public static void setHasUpdated(boolean hasUpdated) {
        sHasUpdated = hasUpdated;
    }
}
