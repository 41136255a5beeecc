/*
 * A TextureView that plays a muted, looping video through UnitedPlayer. The caller supplies a
 * Surface, URL and video data through the setters and then calls play. play creates the player
 * lazily, resets it and prepares it asynchronously; onPrepared then starts playback, reports it
 * and flips status from "1" to "0". Every player call is wrapped so exceptions are logged rather
 * than thrown.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.space.jsonparser.data.NewProductVideoData;
import com.vivo.space.lib.utils.LogUtils;

import app.report4.AppReporter;

public class NewProductVideoView extends TextureView implements IMediaPlayer.OnPreparedListener {
    private UnitedPlayer player;
    private NewProductVideoData videoData;
    private String videoUrl;
    private Surface surface;
    /**
     * "1" until onPrepared has started playback, then "0"; resetStatus restores "1".
     */
    private String status = "1";

    public NewProductVideoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public NewProductVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Frees both the surface and the player and nulls them, so the next play builds a new player;
     * a new Surface must be supplied through setSurface first.
     */
    public final void release() {
        try {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
            if (this.player != null) {
                this.player.stop();
                this.player.release();
                this.player = null;
            }
        } catch (Exception e) {
            LogUtils.e("NewProductVideoView", "destroy err", e);
        }
    }

    public final String getStatus() { return this.status; }

    public final boolean isVideoPlaying() {
        UnitedPlayer player = this.player;
        return player != null && player.isPlaying();
    }

    public final void pause() {
        try {
            if (this.player != null && this.player.isPlaying()) {
                this.player.pause();
            }
        } catch (Exception e) {
            LogUtils.e("NewProductVideoView", "pause err", e);
        }
    }

    public final void play() {
        try {
            if (this.player == null) {
                this.player = new UnitedPlayer(getContext());
            }
            // Resetting on every call lets one player instance be reused for a new URL after stop
            // or a previous play.
            this.player.reset();
            this.player.setVolume(0.0f);
            this.player.setDataSource(this.videoUrl);
            this.player.setSurface(this.surface);
            this.player.setLooping(true);
            this.player.prepareAsync();
            this.player.setOnPreparedListener(this);
        } catch (Exception e) {
            LogUtils.e("NewProductVideoView", "play err", e);
        }
    }

    public final void resetStatus() { this.status = "1"; }

    public final void setVideoData(NewProductVideoData videoData) {
        this.videoData = videoData;
    }

    public final void setSurface(Surface surface) {
        this.surface = surface;
    }

    public final void setDataSource(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Only stops while playing with a surface attached; the player is kept, so play can reset and
     * reuse it.
     */
    public final void stop() {
        try {
            if (this.player != null && this.player.isPlaying() && this.surface != null) {
                this.player.stop();
            }
        } catch (Exception e) {
            LogUtils.e("NewProductVideoView", "destroy err", e);
        }
    }

    /**
     * Starts playback once asynchronous preparation finishes, then reports the play and marks the
     * status as playing.
     */
    public final void onPrepared(IMediaPlayer mp) {
        try {
            LogUtils.i("NewProductVideoView", "NewProductVideoView  mMediaPlayer  onPrepared");
            mp.start();
            AppReporter.getInstance().reportNewProductVideoPlayStatus(this.videoData);
            this.status = "0";
        } catch (Exception e) {
            LogUtils.e("NewProductVideoView", "play err", e);
        }
    }
}
