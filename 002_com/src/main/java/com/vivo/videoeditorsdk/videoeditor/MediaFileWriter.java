/*
 * Muxes encoded frames from an optional video source and an optional audio source into an MPEG-4
 * file through MediaMuxer, and reports progress, encoder parameters, completion and errors to
 * listeners. Callers add sources and optional metadata and location, then call start(), which
 * starts the sources. Each source reports back through onCodecDone, and once every present source
 * is done while started, a MuxingThread opens the muxer and writes frames in timestamp order until
 * every present source has sent end of stream. Completion and error events go to a Handler on the
 * constructing thread's looper, or the main looper, and the error path calls stop(), which joins
 * the thread and stops and detaches the sources. mLock orders start, stop and thread creation.
 */
package com.vivo.videoeditorsdk.videoeditor;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.videoeditorsdk.base.DataBlock;
import com.vivo.videoeditorsdk.stream.movie.MovieMeta;
import com.vivo.videoeditorsdk.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MediaFileWriter implements MediaSource.Callback {
    String TAG = "MediaFileWriter";
    String mFilePath;
    int nOrientation = 0;
    MediaMuxer mMediaMuxer;
    MediaSource mVideoSource;
    MediaSource mAudioSource;
    /**
     * Read on every pass of the muxing loop; stop() clears it under mLock so the loop exits after
     * its current pass.
     */
    volatile boolean bStart = false;
    MuxingThread mMuxingThread = null;
    Handler mEventHandler;
    int mVideoRotation = 0;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnExportPercentListener mOnExportPercentListener;
    private OnEncoderParameterListener mOnEncoderParameterListener;
    /**
     * Expected total length in milliseconds, used as the divisor for percent; zero or less turns
     * off percent callbacks.
     */
    int mExportDuration = 0;
    /**
     * Highest written position in milliseconds; it only grows within a run and is reset to 0 when
     * a muxing thread is launched.
     */
    int nCurrentPositionMs = 0;
    /**
     * Set by onCodecDone and cleared by stop(), so a restart needs fresh done calls from the
     * sources.
     */
    boolean bVideoSourceDone = false, bAudioSourceDone = false;
    boolean bIsPause = false;
    final int MEDIA_RECORD_COMPLETE = 1;
    final int MEDIA_RECORD_ERROR = 2;
    Lock mLock;
    DataBlock mMetaDataStream;
    boolean hasLocation = false;
    float mLongitude, mLatitude;

    public MediaFileWriter() {
        // Default output is ImageVideo.mp4 in the root of external storage.
        this(new StringBuilder().append(Environment.getExternalStorageDirectory(
        ).getPath()).append(File.separator).append("ImageVideo.mp4").toString());
    }


    public MediaFileWriter(String filePath) {
        this(filePath, 0);
    }

    public MediaFileWriter(String filePath, int rotation) {
        mFilePath = filePath;
        // A rotation outside 0, 90, 180 and 270 is ignored and the default of 0 is kept.
        if (rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270)
            mVideoRotation = rotation;
        // A thread without a looper falls back to the main looper, so listener callbacks always
        // run on a looper thread and never on a codec or muxing thread.
        Looper eventLooper = Looper.myLooper();
        if (eventLooper == null)
            eventLooper = Looper.getMainLooper();
        mEventHandler = new Handler(eventLooper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MEDIA_RECORD_COMPLETE:
                        if (mOnCompletionListener != null) {
                            mOnCompletionListener.onCompletion(MediaFileWriter.this);
                        }
                        break;
                    case MEDIA_RECORD_ERROR:
                        Logger.e(TAG, "MEDIA_RECORD_ERROR");
                        // The writer is stopped before the listener hears of the error, so the
                        // listener sees the muxing thread joined and the sources already detached.
                        stop();
                        if (mOnErrorListener != null) {
                            mOnErrorListener.onError(MediaFileWriter.this, msg.arg1);
                        }
                        return;
                    default:
                        break;
                }
                return;
            }
        };
        mLock = new ReentrantLock();
    }

    public interface OnEncoderParameterListener {
        void onEncoderParameter(String mime, int w, int h, int bitrate, int frameRate);
    }

    public interface OnExportPercentListener {
        void onPercentChanged(MediaFileWriter writer, int percent, int encodePts);
    }

    public interface OnErrorListener {
        void onError(MediaFileWriter writer, int what);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaFileWriter writer);
    }

    public void addAudioSource(MediaSource audioSource) {
        mAudioSource = audioSource;
        audioSource.setCallback(this);
    }

    public void addVideoSource(MediaSource videoSource) {
        mVideoSource = videoSource;
        videoSource.setCallback(this);
    }

    public int getCurrentPosition() {
        return nCurrentPositionMs;
    }

    @Override
    public synchronized void onCodecDone(MediaSource source, MediaFormat format) {
        // Synchronized so done calls from the two sources' threads update their flags one at a
        // time; the thread is still launched under mLock because start() and stop() use that lock.
        boolean isVideo = (mVideoSource == source);
        Logger.v(TAG, "onCodecDone is video ? " + isVideo);
        if (mVideoSource == source) {
            bVideoSourceDone = true;
            if (null != format) {
                String mime = format.getString(MediaFormat.KEY_MIME);
                int w = format.getInteger(MediaFormat.KEY_WIDTH);
                int h = format.getInteger(MediaFormat.KEY_HEIGHT);
                // Bitrate and frame rate are reported as -1 when the encoder's output format lacks
                // them.
                int bitrate = -1, frameRate = -1;
                if (format.containsKey(MediaFormat.KEY_BIT_RATE)){
                    bitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                }
                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)){
                    frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
                if (null != mOnEncoderParameterListener) {
                    mOnEncoderParameterListener.onEncoderParameter(mime, w, h, bitrate, frameRate);
                }
            }
        }
        else if (mAudioSource == source) {
            bAudioSourceDone = true;
        }
        mLock.lock();
        try {
            // Before start() the done flags are still recorded, but no thread is launched here.
            if (bStart == false)
                return;
            // An absent source counts as done, so with only an audio source a single audio done
            // call launches the thread.
            if ((bVideoSourceDone || mVideoSource == null)
                    && (bAudioSourceDone || mAudioSource == null)
                    && null == mMuxingThread) {
                mMuxingThread = new MuxingThread();
                mMuxingThread.start();
                nCurrentPositionMs = 0;
            }
        } finally {
            mLock.unlock();
        }

    }

    @Override
    public void onCodecError(MediaSource source, int errCode) {
        Logger.e(TAG, "onCodecError " + errCode);
        // Posted rather than handled here, so stop() and the error listener run on the event
        // looper instead of the codec's thread.
        mEventHandler.sendMessage(mEventHandler.obtainMessage(MEDIA_RECORD_ERROR, errCode, 0));
    }


    /**
     * Owns the muxer for one export; all track indexes, held frames and end-of-stream flags live
     * here and are touched only by this thread.
     */
    class MuxingThread extends Thread {

        int nVideoTrackIndex = -1, nAudioTrackIndex = -1, nMetaTrackIndex = -1;
        /**
         * Last written audio timestamp (not counting end of stream) and last video timestamp (not
         * counting empty frames at time 0), in microseconds; updateProgress takes their minimum
         * when both sources exist.
         */
        long nLastVideoPts = Integer.MAX_VALUE, nLastAudioPts = Integer.MAX_VALUE;
        /**
         * mAudioBuffer and mVideoBuffer keep a dequeued frame that lost the timestamp comparison
         * until a later pass writes it; mBufferToWrite is the frame picked for the current pass.
         */
        MediaFrame mBufferToWrite, mAudioBuffer = null, mVideoBuffer = null;
        /**
         * -1 means no frame was picked in the current pass.
         */
        int nWriteTargetIndex = -1;
        boolean bAudioEos = false, bVideoEos = false;

        @Override
        public void run() {

            Logger.v(TAG, "MuxingThread runing");
            // Only logged: the muxer is still opened, and a failure below is reported only while
            // started.
            if (!bStart) {
                Logger.v(TAG, "MuxingThread already stopped!");
            }

            int err = startMuxer();
            if (err != 0) {
                if (bStart)
                    mEventHandler.sendMessage(mEventHandler.obtainMessage(MEDIA_RECORD_ERROR, err,
                            0));
                Logger.e(TAG, "Start muxer failed!");
                return;
            }

            boolean muxEnd = false;
            boolean failed = false;
            while (bStart && !muxEnd) {
                try {
                    // While paused, the loop polls every 50 ms and dequeues nothing, so held
                    // frames stay where they are.
                    if (bIsPause) {
                        Thread.sleep(50);
                        continue;
                    }
                    preparePacket();
                    muxEnd = writePacket();
                    // The metadata sample is written once, after the last media frame, at time 0
                    // with the key-frame flag; keys 32970 and 32971 are read and set around
                    // serialize() depending on the full-movie flag, so the serialized data
                    // reflects the value set first.
                    if (mMetaDataStream != null && muxEnd) {
                        int sr_level = mMetaDataStream.get(32970, 0);
                        boolean isFullMovie = ((MovieMeta) mMetaDataStream).isFullMovieEffect();
                        if (!isFullMovie) {
                            if (sr_level >= 3) {
                                mMetaDataStream.set(32971, 1);
                            }
                        }
                        ByteBuffer data = mMetaDataStream.serialize();
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        info.presentationTimeUs = 0;
                        info.offset = 0;
                        info.size = data.remaining();
                        info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                        mMediaMuxer.writeSampleData(nMetaTrackIndex, data, info);
                        if (isFullMovie) {
                            mMetaDataStream.set(32971, 0);
                        }
                        // Clearing the reference stops the sample from being written again if the
                        // loop runs once more.
                        mMetaDataStream = null;
                    }
                } catch (Exception e) {
                    // Any exception in the loop is reported once with this code, and the loop
                    // ends.
                    Logger.e(TAG, "MuxingThread run first exception " + e);
                    mEventHandler.sendMessage(mEventHandler.obtainMessage(MEDIA_RECORD_ERROR,
                            ErrorCode.EXPORT_NOT_ENOUGHT_DISK_SPACE.getValue(), 0));
                    failed = true;
                    break;
                }
            }

            try {
                // Completion is signalled only if stop and release both succeed and no error was
                // reported by the loop. The muxer is released even when stop fails.
                try {
                    mMediaMuxer.stop();
                } finally {
                    mMediaMuxer.release();
                }
                if (!failed)
                    mEventHandler.sendEmptyMessage(MEDIA_RECORD_COMPLETE);
            } catch (Exception e) {
                Logger.e(TAG, "MuxingThread run second exception " + e);
                if (!failed)
                    mEventHandler.sendMessage(mEventHandler.obtainMessage(MEDIA_RECORD_ERROR,
                            ErrorCode.EXPORT_VIDEO_ENC_FAIL.getValue(), 0));
            }

            // Cleared on every exit except an early failure in startMuxer, after which the field
            // keeps whatever it held before.
            mMediaMuxer = null;
            Logger.v(TAG, "MuxingThread finished");
        }

        /**
         * Returns 0 on success or an error code. Tracks are added in the order video, audio,
         * metadata, and location and orientation are set before start(), because MediaMuxer
         * accepts tracks and these settings only before it starts. Only IOException from opening
         * the file is turned into a code here.
         */
        int startMuxer() {
            Logger.i(TAG, "startMuxer");
            if (mVideoSource == null && mAudioSource == null) {
                Logger.e(TAG, "startMuxer failed, no track");
                return ErrorCode.EXPORT_WRITER_START_FAIL.getValue();
            }
            try {
                mMediaMuxer = new MediaMuxer(mFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

                if (null != mVideoSource) {
                    nVideoTrackIndex = mMediaMuxer.addTrack(mVideoSource.getFormat());
                }
                if (null != mAudioSource) {
                    nAudioTrackIndex = mMediaMuxer.addTrack(mAudioSource.getFormat());
                }
                if (mMetaDataStream != null) {
                    MediaFormat f = new MediaFormat();
                    // The metadata track's MIME type is the data block's name.
                    f.setString(MediaFormat.KEY_MIME, mMetaDataStream.name());
                    nMetaTrackIndex = mMediaMuxer.addTrack(f);
                }
                if (hasLocation) {
                    mMediaMuxer.setLocation(mLatitude, mLongitude);
                }
                if (mVideoRotation == 0 || mVideoRotation == 90
                        || mVideoRotation == 180 || mVideoRotation == 270) {
                    Logger.i(TAG, "setOrientationHints " + mVideoRotation);
                    mMediaMuxer.setOrientationHint(mVideoRotation);
                } else {
                    Logger.w(TAG, "setOrientationHints invalid degree " + mVideoRotation);
                }
                mMediaMuxer.start();
                return 0;
            } catch (IOException ioe) {
                Logger.e(TAG, "startMuxer exception " + ioe);
                return ErrorCode.FILEWRITER_CREATE_FAIL.getValue();
            }
        }

        /**
         * Tops up each present source's held frame by calling dequeFrame(5) only when nothing is
         * held for it, then picks the held frame with the lower timestamp. For example, audio at
         * 40000 us and video at 33333 us picks video, and the audio frame is kept for the next
         * pass; equal timestamps pick audio.
         */
        void preparePacket() {
            nWriteTargetIndex = -1;

            if (mAudioBuffer == null && mAudioSource != null) {
                mAudioBuffer = mAudioSource.dequeFrame(5);
            }
            if (mVideoBuffer == null && mVideoSource != null) {
                mVideoBuffer = mVideoSource.dequeFrame(5);
            }

            if (mAudioBuffer != null) {
                if (mVideoBuffer != null) {
                    //select smaller pts frame to write
                    if (mAudioBuffer.presentationTimeUs <= mVideoBuffer.presentationTimeUs) {
                        nWriteTargetIndex = nAudioTrackIndex;
                    }
                    else
                        nWriteTargetIndex = nVideoTrackIndex;
                }
                else
                    nWriteTargetIndex = nAudioTrackIndex;
            }
            else if (mVideoBuffer != null) {
                nWriteTargetIndex = nVideoTrackIndex;
            }

            // When nothing was picked and a source is absent, -1 also equals that source's track
            // index, so a null held frame is assigned; writePacket checks for -1 first, so nothing
            // is written.
            if (nWriteTargetIndex == nAudioTrackIndex) {
                mBufferToWrite = mAudioBuffer;
                mAudioBuffer = null;
            } else if (nWriteTargetIndex == nVideoTrackIndex) {
                mBufferToWrite = mVideoBuffer;
                mVideoBuffer = null;
            }
        }

        /**
         * When both sources exist, progress follows the slower track; otherwise it follows the
         * frame just written. With mExportDuration 10000, a position of 9000 gives 90, which is
         * bumped to 91, and 9950 gives 99, which becomes 100 and is capped there. The listener
         * hears only when the position advances and a duration is set.
         */
        void updateProgress() {
            int encodePts;
            if (mVideoSource != null && mAudioSource != null)
                encodePts = (int)(Math.min(nLastAudioPts, nLastVideoPts) / 1000l);
            else
                encodePts = (int)(mBufferToWrite.presentationTimeUs / 1000l);
            if (encodePts > nCurrentPositionMs) {
                nCurrentPositionMs = encodePts;
                int percent = 0;
                if (mExportDuration > 0) {
                    percent = encodePts * 100 / mExportDuration;
                    if (percent >= 90)
                        percent++;
                    if (percent >= 100) {
                        percent = 100;
                    }
                    if (null != mOnExportPercentListener) {
                        mOnExportPercentListener.onPercentChanged(
                                MediaFileWriter.this, percent, nCurrentPositionMs);
                    }
                }
                Logger.v(TAG, "mExportDuration " + mExportDuration + " percent " + percent +
                        " encode pts " + nCurrentPositionMs);
            }
        }

        /**
         * Returns true only on a pass that picked no frame and found every present source at end
         * of stream, so an end-of-stream frame is written and released first and the end is seen
         * on a later pass. Frames of size zero are not written but still update timestamps, flags
         * and progress.
         */
        boolean writePacket() {
            if (nWriteTargetIndex != -1) {
                ByteBuffer buffer = (ByteBuffer) mBufferToWrite.mediaBuffer;
                Logger.v(TAG, "write index " + nWriteTargetIndex +
                        " bufferInfo length " + mBufferToWrite.size +
                        " pts " + mBufferToWrite.presentationTimeUs +
                        " flags " + mBufferToWrite.flags);
                if (mBufferToWrite.size > 0) {
                    try {
                        // On a write failure the frame goes back to its source before the
                        // exception reaches run(), which reports it and ends the loop.
                        mMediaMuxer.writeSampleData(nWriteTargetIndex, buffer,
                                mBufferToWrite.getBufferinfo());
                    } catch (RuntimeException e) {
                        if (nWriteTargetIndex == nAudioTrackIndex)
                            mAudioSource.releaseFrame(mBufferToWrite, false);
                        else
                            mVideoSource.releaseFrame(mBufferToWrite, false);
                        throw e;
                    }
                }
                if (nWriteTargetIndex == nAudioTrackIndex) {
                    if ((mBufferToWrite.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        bAudioEos = true;
                    } else {
                        nLastAudioPts = mBufferToWrite.presentationTimeUs;
                    }
                    mAudioSource.releaseFrame(mBufferToWrite, false);
                } else if (nWriteTargetIndex == nVideoTrackIndex) {
                    // An empty frame at time 0, such as an end-of-stream marker with no data,
                    // leaves the last video timestamp unchanged.
                    if (mBufferToWrite.presentationTimeUs != 0 || mBufferToWrite.size != 0)
                        nLastVideoPts = mBufferToWrite.presentationTimeUs;
                    //isLastVideoFrame
                    if ((mBufferToWrite.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        bVideoEos = true;
                    }
                    mVideoSource.releaseFrame(mBufferToWrite, false);
                }

                updateProgress();

                return false;
            }

            if ((mAudioSource == null || bAudioEos)
                    && (mVideoSource == null || bVideoEos)) {
                Logger.v(TAG, "mux end");
                return true;
            }

            return false;
        }

    }

    /**
     * Only the muxing loop waits; the sources are not paused here and keep running on their own.
     */
    public void pause() {
        bIsPause = true;
    }

    public void resume() {
        bIsPause = false;
    }

    /**
     * Milliseconds, on the same scale as the positions updateProgress derives from timestamps.
     */
    public void setExportDuration(int duration) {
        mExportDuration = duration;
    }

    /**
     * Read only in startMuxer, so it must be called before the muxing thread starts to reach the
     * file.
     */
    public void setLocation(float latitude, float longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
        hasLocation = true;
    }

    /**
     * Must be set before the muxing thread starts to get a track, and run() casts it to MovieMeta
     * when writing.
     */
    public void setMetaDataStream(DataBlock metaData) {
        mMetaDataStream = metaData;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnEncoderParameterListener(OnEncoderParameterListener listener) {
        mOnEncoderParameterListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnExportPercentListener(OnExportPercentListener listener) {
        mOnExportPercentListener = listener;
    }

    /**
     * Stores the degree in nOrientation, while the muxer takes its hint from mVideoRotation, which
     * only the constructor sets.
     */
    @Deprecated
    public void setOrientationHint(int degree) {
        if (degree == 0 || degree == 90 || degree == 180 || degree == 270)
            nOrientation = degree;
        return;
    }

    /**
     * Returns 0 when started or already started, and -1 with nothing started when there is no
     * source. bStart is set before the sources start, and mLock is reentrant, so a done call made
     * from inside a source's start() on this thread sees the writer as started; a done call on
     * another thread waits for the lock until start() returns.
     */
    public int start() {
        mLock.lock();
        try {
            if (bStart)
                return 0;

            bStart = true;
            Logger.v(TAG, "start hasVideo " + (mVideoSource != null) +
                    " hasAudio " + (mAudioSource != null));

            if (mVideoSource == null && mAudioSource == null) {
                Logger.e(TAG, "Have not video and audio!");
                bStart = false;
                return -1;
            }

            if (mVideoSource != null) {
                mVideoSource.start();
            }

            if (mAudioSource != null) {
                mAudioSource.start();
            }

            Logger.v(TAG, "start done");
            return 0;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Joins the muxing thread while holding mLock, then detaches and stops both sources and drops
     * them, so sources must be added again before another start(). Doing nothing when not started
     * makes a second call, such as the error handler after an explicit stop, harmless.
     */
    public void stop() {
        mLock.lock();
        try {
            if (!bStart)
                return;

            bStart = false;
            Logger.v(TAG, "stop");

            if (null != mMuxingThread) {
                try {
                    // Clearing bStart above lets the loop exit, and the thread then stops and
                    // releases the muxer before the join returns.
                    mMuxingThread.join();//wait write finish
                } catch (InterruptedException e) {
                    Logger.e(TAG, "stop join exception " + e);
                }
                mMuxingThread = null;
            }

            if (mVideoSource != null) {
                mVideoSource.setCallback(null);
                mVideoSource.stop();
                mVideoSource = null;
            }
            if (mAudioSource != null) {
                mAudioSource.setCallback(null);
                mAudioSource.stop();
                mAudioSource = null;
            }
            bVideoSourceDone = false;
            bAudioSourceDone = false;
        } finally {
            mLock.unlock();
        }
    }
}
