package video.player.ui;

import android.media.AudioManager;

import com.vivo.space.ui.media.SpaceContentVideoView;

/**
 * Passes each audio focus change code on to SpaceContentVideoView.handleAudioFocus for the
 * owning view.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final SpaceContentVideoView owner;

    public AudioFocusListener(SpaceContentVideoView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        SpaceContentVideoView.handleAudioFocus(this.owner, i);
    }
}
