/*
 * Error listener that ignores every player error and returns false; LiveStreamPlayer installs it.
 */
package com.vivo.livebasesdk;

import com.vivo.playersdk.player.base.IMediaPlayer;

import java.util.Map;

final class NoOpErrorListener implements IMediaPlayer.OnErrorListener {
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1, Map<String, Object> map) {
        return false;
    }
}
