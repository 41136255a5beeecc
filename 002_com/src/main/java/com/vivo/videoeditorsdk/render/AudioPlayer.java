/*
 * Plays 16-bit PCM audio through a streaming AudioTrack and also serves as a playback clock built
 * from the track's head position. configure creates the track, and start, resume, pause and stop
 * drive it. writeFrame pushes frame bytes with non-blocking writes and counts the frames written;
 * signalEOS sets a marker at that count and pads the track with silence. getCurrentTimeMs turns
 * the head position since the last rebase into milliseconds added to a base time, extrapolating
 * with the wall clock while the head stalls. After stop every method is a no-op until configure
 * creates a new track.
 */
package com.vivo.videoeditorsdk.render;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import androidx.core.graphics.ExceptionLogger;

import com.vivo.videoeditorsdk.layer.LogUtils;
import com.vivo.videoeditorsdk.utils.DataDump;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.TimeSource;

import java.nio.ByteBuffer;

public class AudioPlayer implements TimeSource, MediaOutput, AudioTrack.OnPlaybackPositionUpdateListener {

    String TAG = "AudioPlayer";
    AudioTrack audioOutput;
    int nSampleRate;
    int nChannelCount;
    /**
     * Running count of frames handed to the track; rebase, flush and stop do not reset it.
     */
    int nAudioSampleCount = 0;

    DataDump mDumper = null;

    int nTimeBaseMs = 0;
    int nPreviousPos = 0;
    boolean mIsPlaying = false;
    /**
     * -1 in this field and the next means no wall-clock sample has been taken since the last
     * rebase, pause or flush.
     */
    long mPlayTimestamp = -1L;
    long mPreHeadPosition = -1L;

    /**
     * Builds a track only when none exists, so a later call updates the rate and channel values
     * used for timing but keeps the old track; it returns 0 even if creation fails.
     */
    public int configure(int channelCount, int sampleRate) {
        nChannelCount = channelCount;
        nSampleRate = sampleRate;

        Logger.v(TAG, "configure");

        if (null == audioOutput) {
            int channel = 0;
            // Any channel count other than 1 is played as stereo.
            if (channelCount == 1) {
                channel = AudioFormat.CHANNEL_OUT_MONO;
            } else {
                channel = AudioFormat.CHANNEL_OUT_STEREO;
            }

            try {
                // The track buffer is only the platform minimum, so writeFrame often has to retry
                // until the track drains.
                int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);

                Logger.i(TAG, "initAudioTrack sampleRate " + sampleRate + " channelCount " + channelCount + " minBufferSize " + minBufferSize);

                audioOutput = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT,
                        minBufferSize, AudioTrack.MODE_STREAM);
                audioOutput.setPlaybackPositionUpdateListener(this);
            } catch (Exception e) {
                ExceptionLogger.log("configure exception ", TAG, e);
            }
        }
        return 0;
    }

    @Override
    public void rebase(int pts) {
        LogUtils.logVerbose(pts, "rebase pts ", TAG);
        nTimeBaseMs = pts;
        if (null != audioOutput) {
            try {
                // If this throws, nPreviousPos keeps its earlier value.
                nPreviousPos = audioOutput.getPlaybackHeadPosition();
            } catch (Exception e) {
                ExceptionLogger.log("rebase exception ", TAG, e);
            }
        } else {
            nPreviousPos = 0;
        }

        mPreHeadPosition = -1L;
        mPlayTimestamp = -1L;
    }

    public int stop() {
        Logger.v(TAG, "stop");

        if (null != audioOutput) {
            try {
                mIsPlaying = false;
                // The listener is detached before release so no marker callback reaches a released
                // track.
                audioOutput.setPlaybackPositionUpdateListener(null);
                audioOutput.release();
            } catch (Exception e) {
                ExceptionLogger.log("stop exception ", TAG, e);
            }
        }
        audioOutput = null;
        mDumper = null;

        return 0;
    }

    @Override
    public int pause() {
        Logger.i(TAG, "pause");
        if(null == audioOutput)
            return 0;

        try {
            mIsPlaying = false;
            // Clearing the sample keeps the paused interval from being added as elapsed time after
            // resume.
            mPlayTimestamp = -1L;
            audioOutput.pause();
        } catch (Exception e) {
            ExceptionLogger.log("pause exception ", TAG, e);
        }

        return 0;
    }

    @Override
    public int resume() {
        Logger.i(TAG, "resume");
        if(null == audioOutput)
            return 0;

        try {
            audioOutput.play();

            mIsPlaying = true;
        } catch (Exception e) {
            ExceptionLogger.log("resume exception ", TAG, e);
        }

        return 0;
    }

    @Override
    public int getCurrentTimeMs() {
        int pos;
        if (null == audioOutput)
            return 0;

        try {
            pos = audioOutput.getPlaybackHeadPosition() - nPreviousPos;
        } catch (Exception e) {
            pos = 0;
            ExceptionLogger.log("getCurrentTimeMs exception ", TAG, e);
        }
        // For example, 22050 frames played at 44100 Hz add 500 ms to the base.
        long time = pos * 1000L / nSampleRate + nTimeBaseMs;
        if (mIsPlaying) {
            // While the head position does not move, extrapolate with the wall clock
            if (mPreHeadPosition != time) {
                mPlayTimestamp = System.currentTimeMillis();
                mPreHeadPosition = time;
            } else if(mPlayTimestamp > 0) {
                time += System.currentTimeMillis() - mPlayTimestamp;
            }
        }

        return (int)time;
    }

    @Override
    public void start() {
        Logger.i(TAG, "start");
        if (null == audioOutput)
            return;

        try {
            audioOutput.play();

            mIsPlaying = true;
        } catch (Exception e) {
            ExceptionLogger.log("start exception ", TAG, e);
        }
    }

    @Override
    public void signalEOS() {
        if (null == audioOutput)
            return;
        
        try {
            // The marker sits at the frame count written so far, so onMarkerReached fires once all
            // queued audio has played.
            audioOutput.setNotificationMarkerPosition(nAudioSampleCount);

            // nSampleRate / 2 * 4 bytes of silence is half a second in stereo or one second in
            // mono (88200 bytes at 44100 Hz); it pushes the real samples through, and it is not
            // added to nAudioSampleCount.
            byte[] flushData = new byte[nSampleRate / 2 * 4];
            audioOutput.write(flushData, 0, flushData.length);

            Logger.i(TAG, "playAudioData audio input end audioSampleCount " + nAudioSampleCount + " Current count " + audioOutput.getPlaybackHeadPosition());
        } catch (Exception e) {
            ExceptionLogger.log("signalEOS exception ", TAG, e);
        }
    }

    @Override
    public int writeFrame(MediaFrame frame) {
        if (null == frame) {
            Logger.e(TAG, "writeFrame get null object");
            return -1;
        }

        if (frame.size > 0) {
            ByteBuffer buffer = (ByteBuffer) frame.mediaBuffer;
            byte[] audioData;
            try {
                // array() throws for buffers without an accessible array; the fallback copies into
                // the same offset so the indices below stay valid.
                audioData = buffer.array();
            } catch (Exception e) {
                audioData = new byte[frame.offset + frame.size];
                buffer.get(audioData, frame.offset, frame.size);
            }
            int offset = frame.offset;
            int numBytes = frame.size;
            // Total time slept while waiting for the track to accept data
            int waitedMs = 0;
            while (null != audioOutput) {
                try {
                    // A non-blocking write returns the bytes accepted, which can be 0 while the
                    // buffer is full, so the loop sleeps 5 ms between attempts.
                    int writeBytes = audioOutput.write(audioData, offset, numBytes, AudioTrack.WRITE_NON_BLOCKING);
                    if (writeBytes >= 0) {
                        offset += writeBytes;
                        numBytes -= writeBytes;

                        // Frames are counted as one 16-bit sample per channel (2 bytes for mono, 4
                        // for stereo), and this count sets the end marker.
                        nAudioSampleCount += writeBytes / (nChannelCount == 1 ? 2 : 4);
                        // A paused track does not drain, so a zero-byte write while not playing
                        // ends the loop instead of spinning until the timeout.
                        if(numBytes == 0 || (!mIsPlaying && writeBytes == 0))
                            break;

                        Thread.sleep(5);
                        waitedMs += 5;
                        // After more than 2000 ms of sleeping, the remaining bytes of the frame
                        // are dropped.
                        if (waitedMs > 2000) {
                            Logger.e(TAG, "audio track write timeout");
                            break;
                        }
                    } else {
                        // Negative results are AudioTrack error codes.
                        Logger.e(TAG, "audio track write error:" + writeBytes);
                        break;
                    }
                } catch (Exception e) {
                    ExceptionLogger.log("writeFrame exception ", TAG, e);
                    break;
                }
            }

            if(null != mDumper)
                mDumper.writeData(audioData, frame.size);
        }

        // Only a null frame returns -1; timeouts and write errors still return 0.
        return 0;
    }

    @Override
    public void onMarkerReached(AudioTrack audioTrack) {
        Logger.v(TAG, "onMarkerReached");
    }

    @Override
    public void onPeriodicNotification(AudioTrack audioTrack) {
    }

    @Override
    public void flush() {
        Logger.i(TAG, "flush");
        if (null == audioOutput)
            return;

        try {
            mPlayTimestamp = -1L;
            audioOutput.flush();
        } catch (Exception e) {
            ExceptionLogger.log("flush exception ", TAG, e);
        }
    }
}
