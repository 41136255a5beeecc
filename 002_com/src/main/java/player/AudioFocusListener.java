package player;

import android.media.AudioManager;

import com.vivo.space.lib.videoplayer.VideoPlayer;

/**
 * A video player's audio focus listener: losing focus mutes the player, gaining it unmutes it
 * (VideoPlayer.handleAudioFocusChange).
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    private final VideoPlayer videoPlayer;

    public AudioFocusListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        VideoPlayer.handleAudioFocusChange(videoPlayer, focusChange);
    }
}
