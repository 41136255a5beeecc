package com.vivo.livebasesdk;

import android.content.Context;
import android.view.ViewGroup;

import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.ui.VivoPlayerView;

/**
 * Plays a live stream inside a card of a list (no room page around it): a muted player of its own
 * in the given container, over LiveStreamPlayer.
 */
public final class LivePlayerController {

    /** LiveStreamPlayer's preload type for a player of its own that starts muted. */
    private static final int PRELOAD_OWN_MUTED = 2;

    private final LiveStreamPlayer player;

    public LivePlayerController(Context context, ViewGroup container, VivoPlayerView playerView, String roomId,
                                LiveStreamPlayer.LiveStreamListener listener) {
        player = new LiveStreamPlayer(context, container, null, 0, 0, playerView, PRELOAD_OWN_MUTED, roomId, listener);
    }

    /** Opens url; the listener's onPrepared tells when it can play. */
    public void setDataSource(int liveType, String url) {
        player.open(liveType, url);
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void release() {
        player.release();
    }

    public boolean isPaused() {
        return player.isPaused();
    }

    public void setMute(boolean mute) {
        player.setMuted(mute);
    }

    public UnitedPlayer getUnitedPlayer() {
        return player.getPlayer();
    }
}
