/*
 * Plays one AudioClip's sound over the layer's time range and mixes it into the main audio frames.
 * A layer is built from a file by createAudioLayer, or by setClip. seekTo, seekToAsync and
 * writeAudioFrame then drive the clip. Each writeAudioFrame pulls one clip frame, keeps it in
 * mCachedAudioFrame until prepareNextAudioFrame or a seek clears it, and mixes it into the
 * destination buffer through an AudioMixer made on first use. stop releases the mixer and clears
 * bStarted, so the next write starts the clip again.
 */
package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.media.AudioMixer;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * A sound track of the timeline: one audio clip played over the layer's time range and mixed
 * into the frames of the main audio.
 */
public class AudioLayer extends TimelineItem implements TimelineAudio, AsyncSeekItem {
    private static final String TAG = "AudioLayer";

    private AudioClip mClip;
    private AudioMixer mAudioMixer;
    /**
     * The clip frame for the current output frame; every write mixes it again until it is cleared,
     * and clearing it makes the next write fetch a new one.
     */
    private MediaFrame mCachedAudioFrame;
    private boolean bStarted;
    /**
     * Set when the clip hands back a frame with flag 4; later writes return 0 without touching
     * destFrame until setClip or a seek clears it.
     */
    private boolean bEnded;
    /**
     * The listener of the pending seekToAsync; a later seekToAsync replaces it, so only the newest
     * caller hears.
     */
    private OnSeekCompleteListener mSeekDoneListener;

    private final Clip.OnSeekCompletelistener mClipSeekCompleteListener = new Clip.OnSeekCompletelistener() {
        @Override
        public void onSeekComplete(Clip clip) {
            // Read and cleared before the call, so a seekToAsync made inside the callback keeps
            // its own listener and each seek reports once.
            OnSeekCompleteListener listener = mSeekDoneListener;
            mSeekDoneListener = null;
            if (listener != null) {
                listener.onSeekComplete(AudioLayer.this);
            }
        }
    };

    /**
     * A layer playing the sound of the file at path, or null when the file is missing.
     */
    public static AudioLayer createAudioLayer(String path) {
        if (path == null || !new File(path).exists()) {
            Logger.w(TAG, "createAudioLayer no file " + path);
            return null;
        }
        AudioLayer layer = new AudioLayer();
        layer.setClip(new AudioClip(path));
        return layer;
    }

    public void setClip(AudioClip clip) {
        // Only a different clip is stopped; setting the same clip again leaves it playing.
        // bStarted goes false so the next write starts the new clip.
        if (mClip != null && mClip != clip) {
            mClip.stop();
            bStarted = false;
        }
        mClip = clip;
        // A cached frame belongs to the old clip and must not be mixed into the new one.
        mCachedAudioFrame = null;
        bEnded = false;
    }

    public AudioClip getClip() {
        return mClip;
    }

    public void start() {
        // The guard keeps repeated calls from restarting a clip that already plays.
        if (mClip != null && !bStarted) {
            mClip.startAudio();
            bStarted = true;
            bEnded = false;
        }
    }

    public void stop() {
        if (mClip != null) {
            mClip.stop();
        }
        bStarted = false;
        mCachedAudioFrame = null;
        if (mAudioMixer != null) {
            mAudioMixer.release();
            mAudioMixer = null;
        }
    }

    /**
     * Starts the clip's sound timeMs into the clip.
     */
    public void seekTo(int timeMs) {
        if (mClip != null) {
            // Unlike seekToAsync, timeMs is passed to the clip as it is, with no shift by the
            // layer's start.
            mCachedAudioFrame = null;
            bEnded = false;
            mClip.seekTo(timeMs);
        }
    }

    private int toClipTime(int pts) {
        // A start of -1 means unset, and pts is then taken as clip time. Example: start 2000 and
        // pts 2500 give 500.
        return nStartTimeMs != -1 ? pts - nStartTimeMs : pts;
    }

    @Override
    public int seekToAsync(int pts, OnSeekCompleteListener listener) {
        if (mClip == null) {
            if (listener != null) {
                listener.onSeekComplete(this);
            }
            return 0;
        }
        mSeekDoneListener = listener;
        mCachedAudioFrame = null;
        bEnded = false;
        // Clamped at 0 for a pts before the layer starts. Example: start 2000 and pts 1500 give
        // -500, so the seek goes to 0.
        mClip.seekTo(Math.max(0, toClipTime(pts)), mClipSeekCompleteListener);
        return 0;
    }

    @Override
    public void updateSeekPosition(int pts) {
        if (mClip != null) {
            mClip.updateSeekPosition(Math.max(0, toClipTime(pts)));
        }
    }

    /**
     * Mixes the clip's next sound into destFrame at the clip's volume: -1 when it isn't ready
     * yet, 1 at the end of the clip, else 0.
     */
    @Override
    public int writeAudioFrame(int pts, MediaFrame destFrame) {
        // A missing clip, no audio, volume 0 or an ended clip returns 0 and leaves destFrame as it
        // was.
        if (mClip == null || !mClip.hasAudio() || mClip.getVolume() == 0 || bEnded) {
            return 0;
        }
        if (!bStarted) {
            start();
        }
        if (mCachedAudioFrame == null) {
            // Asks for as many samples as destFrame holds. A null result returns -1, so the caller
            // can try again for the same pts.
            MediaFrame clipFrame = mClip.getAudioFrame(destFrame.sampleCount, 20);
            if (clipFrame == null) {
                return -1;
            }
            if ((clipFrame.flags & 4) != 0) {
                bEnded = true;
                return 1;
            }
            mCachedAudioFrame = clipFrame;
        }
        // Both media buffers must be array-backed ByteBuffers, because array() is used on them.
        byte[] destBuffer = ((ByteBuffer) destFrame.mediaBuffer).array();
        byte[] srcBuffer = ((ByteBuffer) mCachedAudioFrame.mediaBuffer).array();
        if (mAudioMixer == null) {
            mAudioMixer = new AudioMixer(VideoEditorConfig.getAudioSampleRate());
        }
        // Adds the source at the clip's volume to the destination at weight 1, in place. The count
        // is the shorter buffer's byte length halved. Example: 4096 and 3840 bytes give 1920.
        mAudioMixer.doMixer(destBuffer, 1, srcBuffer, mClip.getVolume(), destBuffer,
                Math.min(destBuffer.length, srcBuffer.length) / 2);
        return 0;
    }

    @Override
    public void prepareNextAudioFrame() {
        // Called once per output frame, so the next write fetches a new clip frame.
        mCachedAudioFrame = null;
    }

    @Override
    public void stopAudio() {
        // Same as stop, so the mixer is also released.
        stop();
    }

    @Override
    public String toString() {
        return "AudioLayer " + hashCode() + " " + nStartTimeMs + "-" + nEndTimeMs + " clip "
                + (mClip == null ? null : mClip.getFilePath());
    }
}
