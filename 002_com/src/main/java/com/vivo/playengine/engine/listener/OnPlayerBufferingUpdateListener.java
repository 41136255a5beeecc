package com.vivo.playengine.engine.listener;

import com.vivo.playengine.engine.IRealPlayer;

/** Told how much of the media is buffered. */
public interface OnPlayerBufferingUpdateListener {
    void onBufferingUpdate(IRealPlayer player, long buffered);
}
