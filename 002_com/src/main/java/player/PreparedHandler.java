package player;

import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.space.lib.videoplayer.VideoPlayer;

/**
 * The prepared callback of a video player's kernel: hands the prepared kernel to its player, which
 * then starts (or stays paused) and seeks to its start position.
 */
public final class PreparedHandler implements IMediaPlayer.OnPreparedListener {

    private final VideoPlayer videoPlayer;

    public PreparedHandler(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onPrepared(IMediaPlayer player) {
        VideoPlayer.triggerPrepared(videoPlayer, player);
    }
}
