/*
 * Plays one audio Uri through a lazily created MediaPlayer on a chosen volume stream, and reports
 * completion or stopping to a Fragment that implements PlayerCallback. play resets the player and
 * sets the source, routing, volume, stream type and looping. It then registers a headset receiver
 * and prepares asynchronously. MusicPreparedListener calls startPlayback when preparation ends,
 * and that attaches MusicCompletionListener, which calls notifyComplete. Volumes captured in the
 * constructor let pause2 and restoreVolume put levels back, and release frees the player and
 * unregisters the receiver.
 */
package com.vivo.space.fenlalin.playmusic;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;

public final class MusicPlayer {
    /**
     * Created on the first play and reused by later calls; release and pause2 check it for null,
     * so calling them before play leaves it untouched.
     */
    private MediaPlayer mediaPlayer;
    private final Fragment fragment;
    private final int streamType;
    /**
     * Level of streamType read at construction, before play can raise it to maximum, so
     * pause2(true) returns to the pre-play level; a negative value is never written back.
     */
    private final int savedVolume;
    private final int musicVolume;

    public interface PlayerCallback {
        void onComplete();
        void onPlaybackStopped();
    }

    /**
     * @param callback 回调,用于通知播放状态变化
     * @param streamType 音量流类型
     */
    public MusicPlayer(PlayerCallback callback, int streamType) {
        // The callback must be a Fragment or this cast throws ClassCastException; the callbacks
        // later cast it back to PlayerCallback.
        this.fragment = (Fragment) callback;
        this.streamType = streamType;

        this.savedVolume = PlayerModeManager.getStreamVolume(streamType);
        this.musicVolume = PlayerModeManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        LogUtils.debug("MusicPlayerManager", "volume type " + streamType + " -- "
                + savedVolume + "-- " + musicVolume);
    }

    public static void startPlayback(MusicPlayer musicPlayer) {
        Fragment fragment = musicPlayer.fragment;
        MediaPlayer mediaPlayer = musicPlayer.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        MediaPlayer mediaPlayer2 = musicPlayer.mediaPlayer;
        if (mediaPlayer2 != null) {
            // The completion listener is attached only here, after start inside the prepared
            // callback, so completion is reported only for playback that was started.
            mediaPlayer2.setOnCompletionListener(new MusicCompletionListener(musicPlayer));
        }
    }

    public static void notifyComplete(MusicPlayer musicPlayer) {
        Fragment fragment = musicPlayer.fragment;
        ((PlayerCallback)fragment).onComplete();
    }

    /**
     * 释放播放器资源
     */
    public final void release() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            PlayerModeManager.unregisterHeadsetReceiver();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MusicPlayerManager", "destroy() stop error ", e);
        }
    }

    /**
     * @param recoverVolume true: 重置音量 false: 不重置音量
     */
    public final void pause2(boolean recoverVolume) {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            // Stop and onPlaybackStopped happen only while audio is playing; the volume recovery
            // below runs either way, and any exception is logged rather than thrown.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.stop();
                }
                PlayerCallback playerCallback = (PlayerCallback)this.fragment;
                playerCallback.onPlaybackStopped();
            }
            if (recoverVolume) {
                int i = this.savedVolume;
                if (i >= 0) {
                    PlayerModeManager.resetStreamVolume(this.streamType, i);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MusicPlayerManager", "pause() stop error ", e);
        }
    }

    /**
     * @param uri 音频文件URI
     * @param playMode 播放模式
     * @param loop 是否循环播放
     * @param forceMaxVolume 是否强制最大音量
     */
    public final void play(Uri uri, PlayerModeManager.PlayMode playMode,
                           boolean loop, boolean forceMaxVolume) throws IOException {

        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        }

        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Reset returns a reused player to the idle state, the only state in which MediaPlayer
            // accepts setDataSource.
            mediaPlayer.reset(); // 重置播放器状态
        }

        // 设置音频源
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            Context application = BaseApplication.getInstance();
            // setDataSource can throw IOException, which leaves play before any routing or volume
            // change.
            mediaPlayer2.setDataSource(application, uri);
        }

        // startPlayback and the speaker or earpiece switch run before the stream type is set. Any
        // mode other than Receiver or Speaker leaves the current routing unchanged.
        PlayerModeManager.startPlayback();

        // 设置播放模式
        PlayerModeManager.PlayMode mode = playMode;
        switch (mode) {
            case Receiver:
                PlayerModeManager.setSpeakerMode(false); // 切换到听筒模式
                break;

            case Speaker:
                PlayerModeManager.setSpeakerMode(true); // 切换到扬声器模式
                break;
            default:
        }

        // 设置音量
        int type = this.streamType;
        if (forceMaxVolume) {
            PlayerModeManager.setVolumeToMax(type);
            LogUtils.debug("MusicPlayerManager", "volume type " + type + " -- setVolumeMax");
        }


        // 配置播放器参数
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        if (mediaPlayer3 != null) {
            // The stream type must be set before prepareAsync to take effect for this playback.
            mediaPlayer3.setAudioStreamType(type);
        }
        MediaPlayer mediaPlayer4 = this.mediaPlayer;
        if (mediaPlayer4 != null) {
            mediaPlayer4.setLooping(loop);
        }

        // 开始监听并设置回调
        PlayerModeManager.registerHeadsetReceiver();
        MediaPlayer mediaPlayer5 = this.mediaPlayer;
        if (mediaPlayer5 != null) {
            mediaPlayer5.setOnPreparedListener(new MusicPreparedListener(this));
        }
        MediaPlayer mediaPlayer6 = this.mediaPlayer;
        if (mediaPlayer6 != null) {
            // Preparation runs in the background, so play returns at once and audio starts only
            // when MusicPreparedListener fires.
            mediaPlayer6.prepareAsync();
        }
    }

    /**
     * 恢复原始音量（STREAM_MUSIC）
     */
    public final void restoreVolume() {
        // Writes back the STREAM_MUSIC level read in the constructor, skipping the call when that
        // stored level is negative.
        int i = this.musicVolume;
        if (i >= 0) {
            PlayerModeManager.resetStreamVolume(AudioManager.STREAM_MUSIC, i);
        }
    }
}
