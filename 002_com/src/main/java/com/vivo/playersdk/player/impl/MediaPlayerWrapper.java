/*
 * Runs the library's player contract on android.media.MediaPlayer, which player() creates lazily
 * and hooks up to its callbacks. Caller settings (surface, looping, volume, screen-on, wake mode,
 * speed) are stored in fields, pushed to the platform player at once if it exists, and pushed
 * again after each open, because open resets it. A source goes through open, then prepareAsync;
 * the prepared callback applies speed, seeks to any stored resume position, reports PREPARED and
 * starts if playWhenReady is set. The prepared flag gates the calls the platform player accepts
 * only once prepared, and playState holds the current state for getPlayState.
 */
package com.vivo.playersdk.player.impl;

import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.vivo.playersdk.common.Constants.PlayerState;
import com.vivo.playersdk.common.LogEx;
import com.vivo.playersdk.common.PlayerErrorCode;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.base.BasePlayerImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's player on the platform's MediaPlayer. It keeps what was set (surface, looping,
 * volume, speed) across reopening, and can reopen another address at a position.
 */
public class MediaPlayerWrapper extends BasePlayerImpl {
    private static final String TAG = "MediaPlayerWrapper";

    /**
     * The application context when there is one; it is used for data sources and wake mode.
     */
    private final Context context;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean looping;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float speed = 1f;
    private boolean screenOnWhilePlaying;
    /**
     * -1 means no mode was set; applySettings passes only modes of 0 or more to the platform
     * player.
     */
    private int wakeMode = -1;
    private Map<String, String> headers;
    /**
     * Set by the platform's prepared callback and cleared by open, error, stop, reset and release;
     * the position, duration, size, track and playback calls check it.
     */
    private boolean prepared;
    /**
     * Start is wanted once prepared; start sets it, while pause, stop, reset and release clear it.
     */
    private boolean playWhenReady;
    /**
     * Milliseconds to seek to after the next prepare, then cleared; getCurrentPosition reports it
     * while not prepared.
     */
    private long resumePosition;
    /**
     * The latest buffering percentage, set back to 0 by open, read by getBufferedPosition.
     */
    private int bufferPercent;
    private PlayerState playState = PlayerState.IDLE;

    public MediaPlayerWrapper(Context context) {
        super(context);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * After release the field is null, so the next use builds a new platform player with fresh
     * callbacks.
     */
    private MediaPlayer player() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            bindListeners(mediaPlayer);
        }
        return mediaPlayer;
    }

    private void bindListeners(MediaPlayer mp) {
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                prepared = true;
                // Speed can only be set on a prepared player, so it is applied here, after
                // prepared turns true.
                applySpeed();
                // A seek asked for before preparing happens now: seekTo(30000) while opening
                // stores 30000, seeks here, then clears it so the next open does not repeat it.
                if (resumePosition > 0) {
                    player.seekTo((int) resumePosition);
                    resumePosition = 0;
                }
                changeState(PlayerState.PREPARED);
                notifyPrepared();
                // Start comes after PREPARED is reported, so listeners see PREPARED before
                // STARTED.
                if (playWhenReady) {
                    start();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                changeState(PlayerState.PLAYBACK_COMPLETED);
                notifyCompletion();
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                // Stored for getBufferedPosition, then reported through both of the base class's
                // paths.
                bufferPercent = percent;
                notifyBufferingUpdate(percent);
                dispatchBufferingUpdate(percent);
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer player) {
                notifySeekComplete();
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                notifyVideoSizeChanged(width, height);
                onPlayingVideoSizeChanged(width, height);
                if (playerViewListener != null) {
                    // The platform reports only width and height, so the view listener's two extra
                    // size values are fixed at 1 and 1f.
                    playerViewListener.onVideoSizeChanged(width, height, 1, 1f);
                }
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                // Only these three info codes change the state; every code is passed on, and the
                // listeners' answer is returned to the platform.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    changeState(PlayerState.BUFFERING_START);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    changeState(PlayerState.BUFFERING_END);
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    changeState(PlayerState.RENDER_STARTED);
                }
                return notifyInfo(what, extra);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                // Clearing prepared stops later calls reaching the platform player in its error
                // state; the error is reported before the ERROR state. A false return makes the
                // platform call the completion callback.
                prepared = false;
                playState = PlayerState.ERROR;
                int code = errorCode(extra);
                MediaPlayerWrapper.this.onError(code, "MediaPlayer error " + what + "," + extra);
                MediaPlayerWrapper.this.onStateChanged(PlayerState.ERROR);
                return notifyError(what, code);
            }
        });
    }

    /**
     * Maps the platform's extra code, e.g. MEDIA_ERROR_TIMED_OUT gives SOURCE_TIMEOUT; any code
     * not listed gives UNEXPECTED.
     */
    private static int errorCode(int extra) {
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                return PlayerErrorCode.SOURCE_CONNECT;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return PlayerErrorCode.SOURCE_TIMEOUT;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                return PlayerErrorCode.RENDER_CODEC;
            default:
                return PlayerErrorCode.UNEXPECTED;
        }
    }

    private void changeState(PlayerState state) {
        playState = state;
        onStateChanged(state);
    }

    public PlayerState getPlayState() {
        return playState;
    }

    @Override
    protected void openPlayInternal(PlayerParams params) {
        prepareTitle(params);
        headers = params.getRequestProperties();
        // A non-empty proxy URL wins over the play URL.
        String address = TextUtils.isEmpty(params.getProxyUrl()) ? params.getPlayUrl() : params.getProxyUrl();
        open(address);
        prepareAsync();
    }

    /**
     * The platform player must be reset to idle before setDataSource, and any earlier preparation
     * and buffering no longer apply.
     */
    private void open(String address) {
        url = address;
        prepared = false;
        bufferPercent = 0;
        MediaPlayer mp = player();
        mp.reset();
        try {
            if (headers != null && !headers.isEmpty()) {
                // The headers are copied into a new map for the platform call.
                mp.setDataSource(context, Uri.parse(address), new HashMap<>(headers));
            } else {
                mp.setDataSource(context, Uri.parse(address));
            }
        } catch (Exception e) {
            // Any exception here is reported as SOURCE_FILE_NOT_FOUND, and the settings are not
            // applied.
            LogEx.e(TAG, "setDataSource " + address, e);
            playState = PlayerState.ERROR;
            onError(PlayerErrorCode.SOURCE_FILE_NOT_FOUND, String.valueOf(e));
            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, PlayerErrorCode.SOURCE_FILE_NOT_FOUND);
            return;
        }
        // Reset cleared the platform player's settings, so the stored ones are applied again.
        applySettings(mp);
        playState = PlayerState.IDLE;
    }

    private void applySettings(MediaPlayer mp) {
        mp.setSurface(surface);
        mp.setLooping(looping);
        mp.setVolume(leftVolume, rightVolume);
        mp.setScreenOnWhilePlaying(screenOnWhilePlaying);
        if (wakeMode >= 0) {
            mp.setWakeMode(context, wakeMode);
        }
    }

    private void applySpeed() {
        // PlaybackParams needs API 23 (M) and a prepared player; otherwise the speed stays stored
        // and the prepared callback applies it.
        if (mediaPlayer != null && prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                boolean playing = mediaPlayer.isPlaying();
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                if (!playing) {
                    // Setting a speed starts playback; keep a paused player paused.
                    mediaPlayer.pause();
                }
            } catch (Exception e) {
                LogEx.w(TAG, "setSpeed " + speed, e);
            }
        }
    }

    /**
     * The position the next opening starts at.
     */
    public void setResumePosition(long positionMs) {
        resumePosition = positionMs;
    }

    /**
     * Opens address again, going on from the resume position and playing if it played.
     */
    public void reopen(String address) {
        // Read before open, which clears prepared so isPlaying would then be false; a pending
        // start counts as playing. The start position comes from setResumePosition.
        boolean wasPlaying = isPlaying() || playWhenReady;
        open(address);
        playWhenReady = wasPlaying;
        prepareAsync();
    }

    @Override
    public void setDataSource(String path) {
        // Clears headers from an earlier openPlay so they are not sent to the new path; the caller
        // still calls prepareAsync.
        headers = null;
        open(path);
    }

    @Override
    public void setDataSource(Context ctx, Uri uri) {
        headers = null;
        open(uri.toString());
    }

    /**
     * Opens uri, sending the given request headers with it (none when null).
     */
    public void setDataSource(Context ctx, Uri uri, Map<String, String> requestHeaders) {
        headers = requestHeaders;
        open(uri.toString());
    }

    @Override
    public void prepareAsync() {
        // A no-op after reset, which empties url, until a new source is set; PREPARING is reported
        // only if the platform accepted the call.
        if (mediaPlayer == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            mediaPlayer.prepareAsync();
            changeState(PlayerState.PREPARING);
        } catch (IllegalStateException e) {
            LogEx.e(TAG, "prepareAsync", e);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // Before preparing only the flag is stored, and the prepared callback acts on it.
        if (prepared) {
            if (playWhenReady) {
                start();
            } else {
                pause();
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void start() {
        playWhenReady = true;
        // Before preparing this only records the wish; the prepared callback calls start again.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            changeState(PlayerState.STARTED);
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        // PAUSED is reported only when playback was actually running.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            changeState(PlayerState.PAUSED);
        }
    }

    @Override
    public void stop() {
        playWhenReady = false;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
            // A stopped platform player must be prepared again before it can play.
            prepared = false;
            changeState(PlayerState.STOPPED);
        }
    }

    @Override
    public void reset() {
        playWhenReady = false;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // An empty url makes prepareAsync a no-op until a new source is set.
        url = "";
        changeState(PlayerState.IDLE);
    }

    @Override
    public void release() {
        playWhenReady = false;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Dropping the reference lets player() build a new one; END is stored without a state
            // change call.
            mediaPlayer = null;
        }
        playState = PlayerState.END;
        onReleased();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && prepared) {
            // The platform takes int milliseconds; before preparing the position is kept and
            // applied once prepared.
            mediaPlayer.seekTo((int) positionMs);
        } else {
            resumePosition = positionMs;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Before preparing this reports where playback will begin.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : resumePosition;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * How far the download reaches, from the buffering percentage of the duration.
     */
    @Override
    public long getBufferedPosition() {
        // For a duration of 200000 ms and 30 percent this gives 60000; the product is taken in
        // long before dividing, so small percentages do not round to zero first.
        return getDuration() * bufferPercent / 100;
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        if (mediaPlayer != null) {
            mediaPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    public void setWakeMode(Context ctx, int mode) {
        wakeMode = mode;
        if (mediaPlayer != null) {
            mediaPlayer.setWakeMode(ctx, mode);
        }
    }

    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    /**
     * The tracks of the opened media; empty before it is prepared.
     */
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        // An empty array rather than null, so callers can loop over it at once.
        if (mediaPlayer == null || !prepared) {
            return new MediaPlayer.TrackInfo[0];
        }
        try {
            return mediaPlayer.getTrackInfo();
        } catch (RuntimeException e) {
            LogEx.w(TAG, "getTrackInfo", e);
            return new MediaPlayer.TrackInfo[0];
        }
    }

    public int getSelectedTrack(int trackType) {
        // -1 means no player, not prepared, or API below 21 (LOLLIPOP).
        if (mediaPlayer == null || !prepared || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return -1;
        }
        return mediaPlayer.getSelectedTrack(trackType);
    }

    public void selectTrack(int index) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.selectTrack(index);
        }
    }

    /**
     * The first track of the type, or null.
     */
    public MediaFormat getTrackFormat(int trackType) {
        for (MediaPlayer.TrackInfo info : getTrackInfo()) {
            // TrackInfo.getFormat needs API 19 (KITKAT); below it nothing matches and the result
            // is null.
            if (info.getTrackType() == trackType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return info.getFormat();
            }
        }
        return null;
    }

    @Override
    public String getFormat() {
        // Falls back to the audio track, and gives "" when neither track has a MIME type.
        MediaFormat format = getTrackFormat(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO);
        if (format == null) {
            format = getTrackFormat(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        }
        return format != null && format.containsKey(MediaFormat.KEY_MIME) ? format.getString(MediaFormat.KEY_MIME) : "";
    }
}
