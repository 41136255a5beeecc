package com.vivo.playengine.engine.util;

import com.vivo.playengine.engine.IRealPlayer;
import com.vivo.playengine.engine.VivoVideoEngineShareData;
import com.vivo.playengine.model.IPlayModel;

/**
 * What the play engine is playing now, as the preload side needs to know it.
 */
public final class VivoVideoEngineUtils {
    private VivoVideoEngineUtils() {
    }

    /** The model the last opened player plays, or null when none was opened. */
    public static IPlayModel getCurrentPlayModel() {
        IRealPlayer player = VivoVideoEngineShareData.getLastOpenPlaySdk();
        return player == null ? null : player.getCurrentBean();
    }
}
