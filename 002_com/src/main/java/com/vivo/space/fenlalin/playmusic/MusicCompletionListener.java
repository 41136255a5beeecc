/*
 * Bridges MediaPlayer's end-of-playback event to the owning MusicPlayer, which forwards it to its
 * callback's onComplete; it holds no other state.
 */
package com.vivo.space.fenlalin.playmusic;

import android.media.MediaPlayer;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayer manager;

    public MusicCompletionListener(MusicPlayer musicPlayer) {
        this.manager = musicPlayer;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MusicPlayer.notifyComplete(this.manager);
    }
}
