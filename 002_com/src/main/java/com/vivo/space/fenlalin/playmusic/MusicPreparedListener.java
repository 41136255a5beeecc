/*
 * Runs when the prepareAsync started by MusicPlayer.play finishes, handing control back to
 * MusicPlayer.startPlayback, which starts audio and attaches the completion listener.
 */
package com.vivo.space.fenlalin.playmusic;

import android.media.MediaPlayer;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicPlayer manager;

    public MusicPreparedListener(MusicPlayer musicPlayer) {
        this.manager = musicPlayer;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MusicPlayer.startPlayback(this.manager);
    }
}
