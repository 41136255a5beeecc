/*
 * Holds static values with no logic of their own: each is a volatile field behind its own getter
 * and setter, so a write on one thread is seen by the next read on any other.
 */
package com.vivo.playengine.engine;

import com.vivo.playersdk.player.UnitedPlayer;

/**
 * What all engines share: the player now playing with its url and cache key, and the engine that
 * last opened a play.
 */
public final class VivoVideoEngineShareData {
    /**
     * Each field is set on its own, so reading the player, url and cache key in turn may mix
     * values from different plays.
     */
    private static volatile UnitedPlayer sCurrentPlayer;
    private static volatile String sCurrentPlayUrl;
    private static volatile String sCurrentCacheKey;
    private static volatile IRealPlayer sLastOpenPlaySdk;

    private VivoVideoEngineShareData() {
    }

    public static UnitedPlayer getCurrentPlayer() {
        return sCurrentPlayer;
    }

    public static void setCurrentPlayer(UnitedPlayer player) {
        sCurrentPlayer = player;
    }

    public static String getCurrentPlayUrl() {
        return sCurrentPlayUrl;
    }

    public static void setCurrentPlayUrl(String url) {
        sCurrentPlayUrl = url;
    }

    public static String getCurrentCacheKey() {
        return sCurrentCacheKey;
    }

    public static void setCurrentCacheKey(String cacheKey) {
        sCurrentCacheKey = cacheKey;
    }

    public static IRealPlayer getLastOpenPlaySdk() {
        return sLastOpenPlaySdk;
    }

    public static void setLastOpenPlaySdk(IRealPlayer player) {
        sLastOpenPlaySdk = player;
    }
}
