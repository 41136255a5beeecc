/*
 * Releases one player on whatever thread runs it; releasePreloadPlayer submits it to a pool. Any
 * exception from release is swallowed, so the log line appears only when release succeeds.
 */
package liveroom;

import app.util6.LiveSdkLog;

import com.vivo.playersdk.player.UnitedPlayer;

final class PlayerReleaseTask implements Runnable {
    final UnitedPlayer player;

    PlayerReleaseTask(UnitedPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        try {
            player.release();
            LiveSdkLog.info("BaseLiveRoomManager", "releasePreloadPlayer");
        } catch (Exception ignored) {
        }
    }
}
