/*
 * Base for single checks: each subclass implements runCheck and posts its outcome through its own
 * ParametersBundleCreator from getPlayer.
 */
package com.vivo.space.fenlalin.autochecking;

import com.vivo.playersdk.player.custom.ParametersBundleCreator;

public abstract class AsyncCheckHandler {
    private ParametersBundleCreator player = new ParametersBundleCreator();

    public abstract void runCheck(String str);

    public final ParametersBundleCreator getPlayer() {
        return this.player;
    }
}
