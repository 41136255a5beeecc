package com.vivo.playengine.engine.listener;

import com.vivo.playengine.engine.IRealPlayer;

/** Told the video's size when it is known or changes. */
public interface OnPlayerVideoSizeChangedListener {
    void onVideoSizeChanged(IRealPlayer player, int width, int height);
}
