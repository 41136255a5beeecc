/*
 * Declares how a player of the library is driven: it is given a source as play parameters, a path
 * or a Uri, prepared asynchronously, then started, paused, stopped, reset or released, and asked
 * for its duration, position, buffering and video size. Settings such as surface, looping, volume
 * and speed are pushed to it directly. Events come back in two ways: through IPlayerListener
 * objects added and removed one by one, or through one callback per kind of event, declared as the
 * nested interfaces below.
 */
package com.vivo.playersdk.player.base;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;

import java.util.Map;

/** A media player of the library: what it plays, how it is driven and the events it tells. */
public interface IMediaPlayer {

    void openPlay(PlayerParams params);

    void setDataSource(String path);

    void setDataSource(Context context, Uri uri);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    boolean isPlaying();

    long getDuration();

    long getBufferedPosition();

    int getVideoWidth();

    int getVideoHeight();

    void setSurface(Surface surface);

    void setLooping(boolean looping);

    boolean isLooping();

    void setVolume(float leftVolume, float rightVolume);

    void setSpeed(float speed);

    /**
     * The position is in milliseconds, like getCurrentPosition and getDuration.
     */
    void seekTo(long positionMs);

    long getCurrentPosition();

    String getPlayingVideoTitle();

    long getRecentBufferingSpeed();

    /**
     * Unlike the setOn… methods below, which each take one callback, listeners here are added and
     * removed individually.
     */
    void addPlayListener(IPlayerListener listener);

    void removePlayListener(IPlayerListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }

    interface OnBufferingUpdateListener {
        /**
         * The percent value is the buffered share of the media, from 0 to 100.
         */
        void onBufferingUpdate(IMediaPlayer player, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer player, int width, int height);
    }

    /** Told a failure with its extra data; true when the listener handled it. */
    interface OnErrorListener {
        boolean onError(IMediaPlayer player, int what, int extra, Map<String, Object> extras);

        /**
         * The short form forwards with null extras, so an implementation of the four-argument form
         * must accept a null map.
         */
        default boolean onError(IMediaPlayer player, int what, int extra) {
            return onError(player, what, extra, null);
        }
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer player, int what, int extra);

        /** The same event with the values the player sent along; by default told as the plain form. */
        default boolean onInfo(IMediaPlayer player, int what, int extra, Map<String, String> map) {
            return onInfo(player, what, extra);
        }
    }

    interface OnExtendInfoListener {
        boolean onExtendInfo(IMediaPlayer player, int type, int what, Object obj);
    }

    /**
     * Network events carry no player argument, only an event code and its extra values.
     */
    interface OnNetworkEventListener {
        boolean onNetworkEvent(int event, Map<String, Object> extras);
    }

    interface OnBufferChangedListener {
        /**
         * Told when the buffered amount moves to another level of Constants.BufferLevelState.
         */
        boolean onBufferLevelChanged(IMediaPlayer player, Constants.BufferLevelState state);
    }
}
