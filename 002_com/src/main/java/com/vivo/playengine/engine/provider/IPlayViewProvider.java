package com.vivo.playengine.engine.provider;

import com.vivo.playersdk.ui.VivoPlayerView;

/** Hands the engine the view that a player draws into. */
public interface IPlayViewProvider {

    VivoPlayerView getPlayView();

    /** Whether the view is to show a fake first frame until the player's real one. */
    boolean fakeFirstFrame();
}
