/*
 * Decodes one audio track of a file with an asynchronous MediaCodec on its own looper thread,
 * trims it to a clip window, can loop it and change its speed, and writes converted PCM frames
 * into an audio queue. start() launches the thread, which opens the extractor and the codec and
 * creates EventHandler. seekTo, resume and stop post messages to that handler, and
 * waitEventHandler blocks the caller until the handler exists. setCallback is given the same
 * handler, so codec callbacks and events run one at a time on that looper, and mCodecLock also
 * guards flush and restart against output handling. Output timestamps are made clip-relative,
 * shifted by a loop offset and divided by speed, then the frames pass through AudioEditor,
 * optional AudioSonic and fades.
 */
package com.vivo.videoeditorsdk.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.videoeditorsdk.layer.MediaClip;
import com.vivo.videoeditorsdk.layer.MediaCodecFrame;
import com.vivo.videoeditorsdk.utils.CodecErrorCode;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.DataDump;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.ErrorCode;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MediaCodecAudioDecoder extends AudioDecoder {

    static String TAG = "MediaCodecAudioDecoder";

    AudioDecoderThread mAudioDecoderThread = null;
    MediaExtractor mTrackExtractor;
    MediaCodec mDecoder;

    /**
     * Track index given to the constructor; the thread reads this track's format and selects it on
     * the extractor.
     */
    int nAudioTrackIndex = -1;

    /**
     * Seek target in output-timeline milliseconds, or -1 when no seek is pending; it is reset to
     * -1 and reported through handleSeekDone on the first kept frame, on end of stream, or on an
     * error.
     */
    long nCodecSeekTimeMs = -1;
    /**
     * Set by a flush so both codec callbacks ignore buffers until StartCodecEvent restarts the
     * codec and clears it.
     */
    boolean bFlushed = false;
    boolean bInputEos = false;
    boolean bOutputEos = false;
    boolean bErrorState = false;
    /**
     * True once any input buffer has been queued since the last flush; FlushSeekEvent flushes and
     * restarts the codec only in that case.
     */
    boolean bBufferQueued = false;
    /**
     * Source-time microseconds added to each output timestamp for the loop passes already played,
     * before the division by speed.
     */
    long nTimeOffset = 0;
    /**
     * Last clip-relative output pts; a smaller pts while looping shows that the extractor wrapped
     * back to the clip start.
     */
    long nLastPresentationTimeUs = 0;
    boolean isCodecReady = false;
    boolean isNotifyError = false;

    String mMimeType;

    AudioSonic mAudioSonic;

    DataDump mOutputDump = null;
    boolean isDumpData = false;

    /**
     * Output buffers kept unreleased because the audio queue accepted their frame; ResumeDecoder
     * returns them to the codec.
     */
    Vector<MediaCodecFrame> mCodecFrameList = new Vector<>();
    Lock mCodecLock = new ReentrantLock();

    /**
     * Created on the decoder thread; callers wait on mHandlerCondition until it is set.
     */
    EventHandler mEventHanlder;
    Lock mHandlerLock = new ReentrantLock();
    Condition mHandlerCondition = mHandlerLock.newCondition();

    final int StopEvent = 3;
    final int OnError = 4;
    final int ResumeDecoder = 5;
    final int FlushSeekEvent = 7;
    final int StartCodecEvent = 8;

    /**
     * Runs on the decoder thread's looper, next to the codec callbacks, so codec state changes do
     * not race with buffer handling.
     */
    class EventHandler extends Handler {

        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Restarts the codec after a flush. Held frames are dropped because a flush
                // invalidates their buffer indices, and bFlushed is cleared last so callbacks
                // resume only once start() has returned.
                case StartCodecEvent: {
                    try {
                        mCodecLock.lock();
                        Logger.i(TAG, "EventHandler start codec starttime " + nStartTimeMs + " endtime "
                                + nEndTimeMs + " speed " + nSpeed + " duration " + nDurationMs + " nCodecSeekTimeMs " + nCodecSeekTimeMs);
                        isCodecReady = false;
                        mCodecFrameList.clear();
                        bInputEos = false;
                        bOutputEos = false;
                        mDecoder.start();
                        bFlushed = false;
                    } finally {
                        mCodecLock.unlock();
                    }
                } break;
                // Returns held output buffers to the codec without rendering so it can reuse them.
                // Errors are only logged because an index may be stale after a flush or release.
                case ResumeDecoder: {
                    for (int i = 0; i < mCodecFrameList.size(); i++) {
                        MediaCodecFrame codecFrame = mCodecFrameList.get(i);
                        boolean bRender =  false;
                        try {
                            mDecoder.releaseOutputBuffer(codecFrame.bufferIndex, bRender);
                        } catch (Exception e) {
                            Logger.e(TAG, "ResumeDecoder exception " + e);
                        }
                    }
                    mCodecFrameList.clear();
                } break;
                // arg1 carries the seek time in ms. If flushing fails, OnError is posted and the
                // method returns before any seek state changes; the finally block still unlocks. A
                // successful flush posts StartCodecEvent 1 ms later, so the restart runs after
                // this message has finished seeking the extractor.
                case FlushSeekEvent:
                    Logger.d(TAG, "handle FlushSeekEvent hash code " + hashCode() + " bErrorState " + bErrorState
                            + " SeekTime " + msg.arg1);
                    try {
                        mCodecLock.lock();
                        if (!bErrorState) {
                            if (bBufferQueued) {
                                try {
                                    mDecoder.flush();
                                } catch (Exception e) {
                                    Logger.e(TAG, "flush decoder failed! " + e);
                                    Message m = mEventHanlder.obtainMessage(OnError,
                                            ErrorCode.MediaCodecError.getValue(), 0);
                                    mEventHanlder.sendMessage(m);
                                    return;
                                }
                                bFlushed = true;
                                bBufferQueued = false;
                                Logger.i(TAG, "FlushSeekEvent decoder flushed");
                                Message m = this.obtainMessage(StartCodecEvent);
                                this.sendMessageDelayed(m, 1);
                            }
                        }

                        isCodecReady = false;
                        mCodecFrameList.clear();
                        nCodecSeekTimeMs = msg.arg1;
                        if (mAudioQueue != null) {
                            mAudioQueue.clear();
                        }
                        // Converts the output-timeline seek to source time. Example: seeking to
                        // 2000 ms at speed 2 gives 4,000,000 µs; with a loop clip of 1000–4000 ms
                        // (length 3,000,000 µs), integer division gives nTimeOffset 3,000,000 and
                        // a remainder of 1,000,000, so the extractor seeks to 2,000,000 µs.
                        long seekTimeUs = (long) (nCodecSeekTimeMs * nSpeed * 1000);
                        long clipStartTimeUs = (nStartTimeMs > 0? nStartTimeMs : 0) * 1000L;
                        long clipEndTimeUs = (nEndTimeMs > 0? nEndTimeMs : nFileDurationMs) * 1000L;
                        Logger.d(TAG, "seekTimeUs " + seekTimeUs + " clipStartTimeUs "
                                + clipStartTimeUs + " clipEndTimeUs " + clipEndTimeUs);
                        if (bMediaLoop) {
                            nTimeOffset = seekTimeUs / (clipEndTimeUs - clipStartTimeUs)
                                    * (clipEndTimeUs - clipStartTimeUs);
                            seekTimeUs = seekTimeUs % (clipEndTimeUs - clipStartTimeUs);
                        }

                        bInputEos = false;
                        bOutputEos = false;
                        nLastPresentationTimeUs = 0;
                        // SEEK_TO_PREVIOUS_SYNC lands at or before the target, so the output side
                        // drops frames that end before the seek point.
                        mTrackExtractor.seekTo(clipStartTimeUs + seekTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                        Logger.i(TAG, "FlushSeekEvent file seek complete " + (clipStartTimeUs + seekTimeUs));
                    } finally {
                        mCodecLock.unlock();
                    }
                    break;
                // Frees the codec and queue, drops pending messages, and quits the looper so run()
                // continues past Looper.loop() into its cleanup.
                case StopEvent:
                    Logger.i(TAG, "handle StopEvent " + mMimeType);
                    release();
                    removeCallbacksAndMessages(null);
                    if (mAudioDecoderThread != null) {
                        mAudioDecoderThread.quit();
                    }
                break;
                case OnError:
                    Logger.i(TAG, "codec error");
                    // isNotifyError makes the listener hear only the first error even if several
                    // OnError messages are posted. A pending seek is still reported done before
                    // the error is passed on.
                    if (!isNotifyError) {
                        removeCallbacksAndMessages(StartCodecEvent);
                        release();
                        if (nCodecSeekTimeMs != -1) {
                            Logger.d(TAG, "seeking error");
                            nCodecSeekTimeMs = -1;
                            handleSeekDone(MediaCodecAudioDecoder.this);
                        }
                        onCodecError(msg.arg1);
                        isNotifyError = true;
                    }
                    break;
            }
        }
    }

    /**
     * Builds the queue and the thread without starting it; start() must be called before seekTo or
     * stop can get a handler.
     */
    public MediaCodecAudioDecoder(String filename, int videoTrackIndex) {
        mFilePath = filename;
        nAudioTrackIndex = videoTrackIndex;
        mAudioQueue = new AudioQueue();

        mAudioDecoderThread = new AudioDecoderThread();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (mDecoder != null) {
            new RuntimeException("mediacodec resource not release");
        }
    }

    void onCodecError(int errorCode) {
        Logger.e(TAG, "onCodecError audio error code " + errorCode);
        if (mOnDecoderListener != null) {
            mOnDecoderListener.onError(errorCode, this);
        }
    }

    @Override
    public void release() {
        Logger.i(TAG, "release " + mMimeType);
        if (mDecoder != null) {
            mDecoder.release();
            mDecoder = null;
        }

        if (mAudioQueue != null) {
            mAudioQueue.clear();
            mAudioQueue = null;
        }
    }

    @Override
    public void start() {
        if (mAudioDecoderThread != null) {
            mAudioDecoderThread.start();
        }
    }

    @Override
    public void stop() {
        if (mAudioDecoderThread != null) {
            waitEventHandler();
            Logger.i(TAG, "stop");
            mEventHanlder.sendEmptyMessage(StopEvent);
            try {
                mAudioDecoderThread.join();
            } catch (InterruptedException e) {
                Logger.e(TAG, "stop mVideoDecoderThread.join exception " + e);
            }
        }
    }

    class AudioDecoderThread extends Thread {

        Looper mLooper = null;

        void quit() {
            mLooper.quit();
        }

        @Override
        public void run() {
            Logger.i(TAG, "loop start " + this.hashCode());
            this.setName("AudioDecoderThread");
            // The handler is created and signalled before any file access, so threads in
            // waitEventHandler wake up even when opening the file fails below.
            Looper.prepare();
            mLooper = Looper.myLooper();
            try {
                mHandlerLock.lock();
                mEventHanlder = new EventHandler(mLooper);
                mHandlerCondition.signalAll();
            } finally {
                mHandlerLock.unlock();
            }

            mTrackExtractor = MediaClip.createExtractor(mFilePath);
            if (mTrackExtractor == null) {
                if (mOnDecoderListener != null) {
                    mOnDecoderListener.onError(ErrorCode.MediaExtractorError.getValue(), MediaCodecAudioDecoder.this);
                }
                return;
            }
            MediaFormat format = null;
            try {
                format = mTrackExtractor.getTrackFormat(nAudioTrackIndex);
                mTrackExtractor.selectTrack(nAudioTrackIndex);
                // Starts reading at the clip start when one is set; otherwise the extractor stays
                // at the file start.
                if (nStartTimeMs > 0) {
                    mTrackExtractor.seekTo(nStartTimeMs * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                }
            } catch (Exception e) {
                Logger.e(TAG, "AudioDecoderThread read file failed " + e);
                if (mOnDecoderListener != null) {
                    mOnDecoderListener.onError(ErrorCode.MediaExtractorError.getValue(), MediaCodecAudioDecoder.this);
                }
                return;
            }

            mMimeType = format.getString(MediaFormat.KEY_MIME);
            nOriginalSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            nOriginalChannelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // Bits per sample comes from this format key only when the key is present and
            // positive; otherwise the inherited value is kept.
            if (format.containsKey("v-bits-per-sample")) {
                int bitsPerSample = format.getInteger("v-bits-per-sample");
                Logger.d(TAG,"bits per sample " + nBitsPerSample);
                if (bitsPerSample > 0) {
                    nBitsPerSample = bitsPerSample;
                }
            }
            // AudioSonic is built only for speeds other than 1, with the output rate and channel
            // count, because it works on AudioEditor's output.
            if (nSpeed != 1) {
                mAudioSonic = new AudioSonic(nSampleRate, nChannelCount, nSpeed);
            }

            if (isDumpData) {
                String file_out = "/sdcard/VideoEditor/audio_output_dump_"
                        + System.currentTimeMillis() + ".pcm";
                Logger.d(TAG, "audio output dump file " + file_out);
                mOutputDump = new DataDump(file_out);
            }
            try {
                mDecoder = MediaCodec.createDecoderByType(mMimeType);
            } catch (Exception e) {
                Logger.e(TAG, "createDecoderByType exception " + e);
                if (mOnDecoderListener != null) {
                    mOnDecoderListener.onError(ErrorCode.CODEC_INIT.getValue(), MediaCodecAudioDecoder.this);
                }
                return;
            }
            // AudioEditor converts from the track's rate, channels and bit depth to the output
            // rate and channels at 16 bits.
            mAudioEditor = new AudioEditor(VideoEditorConfig.getAudioSampleRate());
            mAudioEditor.configInputParam(nOriginalSampleRate, nOriginalChannelCount, nBitsPerSample);
            mAudioEditor.configOutputParam(nSampleRate, nChannelCount, 16);
            MediaCodec.Callback previewCodecCallback = new PreviewAudioBufferCallback();
            Logger.d(TAG, "start codec " + mMimeType + " starttime " + nStartTimeMs
                        + " endtime " + nEndTimeMs + " speed " + nSpeed
                        + " duration " + nDurationMs);
           try {
                mDecoder.configure(format, null, null, 0);
                // Callbacks are delivered on mEventHanlder's looper, which is this thread.
                mDecoder.setCallback(previewCodecCallback, mEventHanlder);
                mDecoder.start();
            } catch (Exception e) {
                Logger.e(TAG, "configure failed: " + e);
                // On failure the codec is released and OnError is posted, and the loop below still
                // runs so that message and a later StopEvent are handled.
                CodecUtils.releaseCodec(mDecoder);
                Message m = mEventHanlder.obtainMessage(OnError,
                        ErrorCode.CODEC_INIT.getValue(), 0);
                mEventHanlder.sendMessage(m);
            }
            // Blocks until the looper is quit by StopEvent; the release steps after it run only
            // then.
            Looper.loop();

            mTrackExtractor.release();
            mTrackExtractor = null;

            if (mAudioEditor != null) {
                mAudioEditor.release();
                mAudioEditor = null;
            }

            if (mAudioSonic != null) {
                mAudioSonic.release();
                mAudioSonic = null;
            }

            if (mOutputDump != null) {
                mOutputDump = null;
            }
            Logger.i(TAG, "loop end " + mMimeType);
            mEventHanlder = null;
        }
    }

    @Override
    public void resume() {
        if (mEventHanlder != null) {
            mEventHanlder.sendEmptyMessage(ResumeDecoder);
        }
    }

    @Override
    public void seekTo(int timeMs) {
        waitEventHandler();
        Logger.i(TAG, "seekTo decoder hash code " + hashCode() + " seekTimeMs " + timeMs);
        Message m = mEventHanlder.obtainMessage(FlushSeekEvent, timeMs, 0);
        mEventHanlder.sendMessage(m);
    }

    /**
     * Awaits at most once, and only while the handler is null. The thread assigns the handler and
     * signals under mHandlerLock, so the signal cannot fall between the null check and the await.
     */
    void waitEventHandler() {
        try {
            mHandlerLock.lock();
            if (mEventHanlder == null) {
                Logger.i(TAG, "waitEventHandler  hashcode " + this.hashCode());
                mHandlerCondition.await();
            }
        } catch (InterruptedException e) {
            Logger.e(TAG, "waitEventHandler exception " + e);
        } finally {

            mHandlerLock.unlock();
        }

    }

    /**
     * Codec callbacks. Each one returns early after a flush, after an error, or once the codec is
     * released.
     */
    class PreviewAudioBufferCallback extends MediaCodec.Callback {

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            // OMX_ErrorBadParameter is reported as an unsupported audio profile and every other
            // codec error as a decode error. bErrorState stops further buffer handling.
            int actionCode = e.getErrorCode();
            Logger.e(TAG, "onError " + Integer.toHexString(actionCode) + " " + e);
            ErrorCode errorCode = ErrorCode.CODEC_DECODE;
            if (CodecErrorCode.OMX_ErrorBadParameter == actionCode) {
                errorCode = ErrorCode.UNSUPPORT_AUDIO_PROFILE;
            }
            bErrorState = true;
            Message m = mEventHanlder.obtainMessage(OnError, errorCode.getValue(), 0);
            mEventHanlder.sendMessage(m);
        }

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            Logger.v(TAG, "onInputBufferAvailable Audio index " + index);

            if (bFlushed || bInputEos || bErrorState || mDecoder == null) {
                return;
            }
            try {
                ByteBuffer buffer = codec.getInputBuffer(index);
                int size = mTrackExtractor.readSampleData(buffer, 0);
                if (size >= 0 && (nEndTimeMs == -1
                        || mTrackExtractor.getSampleTime() <= nEndTimeMs * 1000L)) {
                    int sampleFlags = mTrackExtractor.getSampleFlags();
                    if ((sampleFlags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        Logger.i(TAG, "audio track read end! clip end time reached");
                        // When looping, the end-of-stream flag is still passed to
                        // queueInputBuffer, but input is not marked finished.
                        if (!bMediaLoop) {
                            bInputEos = true;
                        }
                    }
                    Logger.i(TAG, "queueInputBuffer audio pts "
                                + mTrackExtractor.getSampleTime() + " size " + size
                                + " nStartTimeMs " + nStartTimeMs + " nEndTimeMs " + (nEndTimeMs));
                    codec.queueInputBuffer(index, 0, size,
                            mTrackExtractor.getSampleTime(), mTrackExtractor.getSampleFlags());
                    mTrackExtractor.advance();
                } else {
                    // Past the clip end while looping: rewind to the clip start and queue that
                    // first sample. The output side sees the pts drop and adds one clip length to
                    // nTimeOffset.
                    if (bMediaLoop) {
                        Logger.i(TAG, "bMediaLoop is true, loop the video's audio decoder, and seek the extractor!");
                        mTrackExtractor.seekTo(nStartTimeMs > 0? nStartTimeMs * 1000L : 0,
                                MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                        size = mTrackExtractor.readSampleData(buffer, 0);
                        Logger.v(TAG, "bMediaLoop true queueInputBuffer audio pts "
                                    + mTrackExtractor.getSampleTime() + " size " + size);
                        codec.queueInputBuffer(index, 0, size,
                                mTrackExtractor.getSampleTime(), mTrackExtractor.getSampleFlags());

                        mTrackExtractor.advance();
                    } else {
                        Logger.i(TAG, "audio track read end!");
                        // An empty buffer carrying the end-of-stream flag lets the codec drain and
                        // signal end of stream on the output side.
                        int flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        codec.queueInputBuffer(index, 0, 0, 0, flags);
                        bInputEos = true;
                    }
                }
                bBufferQueued = true;
            } catch (Exception ex) {
                ErrorCode errorCode = ErrorCode.UNSUPPORT_AUDIO_CODEC;
                bErrorState = true;
                Message m = mEventHanlder.obtainMessage(OnError, errorCode.getValue(), 0);
                mEventHanlder.sendMessage(m);
                Logger.e(TAG, "onInputBufferAvailable audio decoder error " + ex);
            }
        }

        // Applies fade in/out and queues the frame; returns whether the queue accepted it.
        private boolean handleAudioFrame(MediaFrame frame) {
            if (frame != null) {

                // Converts pts to a sample index at the output rate: 500,000 µs at 48000 Hz is
                // 24000. fadeSamples comes from nAudioFadeOutTimeMs and sets the length of both
                // fades; 1000 ms gives 48000.
                long timeUs = frame.presentationTimeUs * nSampleRate / 1000000L;
                long fadeSamples = (nAudioFadeOutTimeMs * (long)nSampleRate) / 1000L;
                if (bNeedFadeIn && !bMediaLoop && (timeUs < fadeSamples)) {
                    Logger.v(TAG, "fadein index " + timeUs + " pts " + frame.presentationTimeUs);
                    // The byte length is sampleCount * 4, which counts four bytes per sample
                    // frame.
                    AudioEditor.fadein(((ByteBuffer) (frame.mediaBuffer)).array(),
                            frame.sampleCount * 4, fadeSamples, timeUs);
                }

                long durationSamples = (nDurationMs * (long)nSampleRate) / 1000L;
                if (bNeedFadeOut && !bMediaLoop &&
                        (durationSamples - (timeUs + frame.sampleCount )) < fadeSamples) {
                    // Position inside the fade-out window. Example: 10 s at 48000 Hz is 480000
                    // samples; a 1024-sample frame at 440000 ends 38976 samples before the end,
                    // which is under 48000, so the index is 48000 - 40000 = 8000.
                    int fadeoutIndex = (int)(fadeSamples - (durationSamples - timeUs));
                    Logger.v(TAG, "fadeout index " + fadeoutIndex + " pts " + frame.presentationTimeUs);
                    AudioEditor.fadeout(((ByteBuffer)(frame.mediaBuffer)).array(),
                            frame.sampleCount * 4, fadeSamples, fadeoutIndex);
                }

               // True means the queue kept the frame, so the caller holds the codec buffer instead
               // of releasing it.
               return mAudioQueue.writeFrame(frame);
            }
            return false;
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            Logger.v(TAG, "handleAudioOutputBuffer size " + info.size
                    + " pts " + info.presentationTimeUs + " index " + index + " flags " + info.flags + " nTimeOffset " + nTimeOffset);
            try {
                mCodecLock.lock();
                if (bFlushed || bErrorState || mDecoder == null) {
                    return;
                }
                boolean render = false;
                if (info.size > 0) {
                    long nStartTimeUs = (nStartTimeMs > 0 ? nStartTimeMs : 0) * 1000L;
                    long nEndTimeUs = (nEndTimeMs > 0 ? nEndTimeMs : nFileDurationMs) * 1000L;
                    long nSeekStartTimeUs = nStartTimeUs;
                    // Source-time point where output should begin after a seek. Without looping, a
                    // 2000 ms seek at speed 1.5 with a 1000 ms clip start gives 3,000,000 +
                    // 1,000,000 = 4,000,000 µs; with looping the seek first wraps modulo the clip
                    // length.
                    if (nCodecSeekTimeMs > 0) {
                        if (bMediaLoop)
                            nSeekStartTimeUs = (long) (((nCodecSeekTimeMs * nSpeed * 1000) % (nEndTimeUs - nStartTimeUs)) + nStartTimeUs);
                        else
                            nSeekStartTimeUs = (long)(nCodecSeekTimeMs * nSpeed * 1000 + nStartTimeUs);
                    }
                    // Source duration of this buffer, scaled by speed: 4096 bytes of 16-bit stereo
                    // at 44100 Hz and speed 1 gives 4096·1e6 / 176400 ≈ 23219 µs.
                    long normalDuration = (long)(info.size * 1000000L
                            / (nOriginalSampleRate * nSpeed * nOriginalChannelCount * (nBitsPerSample / 8)));
                    // A frame is dropped when it ends before the seek start. Past the clip end,
                    // frames are dropped and, without looping, marked end of stream so the decoder
                    // finishes below.
                    boolean bDrop = (nSeekStartTimeUs > 0) && ((info.presentationTimeUs + normalDuration) < (nSeekStartTimeUs));
                    boolean bDropEnd = (nEndTimeMs > 0 && info.presentationTimeUs > (nEndTimeMs * 1000L));
                    if (bDrop) {
                        Logger.i(TAG, "start seek drop audio frame frame pts "
                                + info.presentationTimeUs + " nStartTimeMs " + nStartTimeMs + " seek time " + nCodecSeekTimeMs);
                    } else if (bDropEnd) {
                        Logger.i(TAG, "drop end audio " + info.presentationTimeUs);
                        if (!bMediaLoop) {
                            info.flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        }
                    } else {
                        // Makes pts relative to the clip start.
                        info.presentationTimeUs -= nStartTimeUs;
                        Logger.i(TAG, "handleAudioFrame size " + info.size + " pts " + info.presentationTimeUs + " index " + index + " flags " + info.flags + " nTimeOffset " + nTimeOffset);

                        // Wraps are detected only when no seek is pending, because after a seek
                        // nTimeOffset has already been set by FlushSeekEvent.
                        if (bMediaLoop && (nCodecSeekTimeMs < 0)) {
                            if (info.presentationTimeUs < (nLastPresentationTimeUs)) {
                                nTimeOffset += (nEndTimeUs - nStartTimeUs);
                                Logger.i(TAG, "handleAudioOutputBuffer loop audio nTimeOffset " + nTimeOffset);
                            }
                        }
                        nLastPresentationTimeUs = info.presentationTimeUs;
                        info.presentationTimeUs += nTimeOffset;
                        // Maps to the output timeline: a clip-relative 3,000,000 µs plus offset 0
                        // at speed 2 becomes 1,500,000 µs.
                        info.presentationTimeUs = (long) (info.presentationTimeUs / nSpeed);
                        // The first frame kept after a seek marks the codec ready and completes
                        // the seek.
                        isCodecReady = true;
                        if (nCodecSeekTimeMs != -1) {
                            nCodecSeekTimeMs = -1;
                            Logger.i(TAG, "audio seek done");
                            handleSeekDone(MediaCodecAudioDecoder.this);
                        }
                        ByteBuffer pBuffer = codec.getOutputBuffer(index);
                        if (mOutputDump != null) {
                            if (info.size > 0) {
                                byte[] nArr = new byte[info.size];
                                // The raw PCM is copied for the dump, and the position is reset so
                                // the conversion below reads from the start.
                                pBuffer.position(0);
                                pBuffer.get(nArr);
                                mOutputDump.writeData(nArr, info.size);
                                pBuffer.position(0);
                            }
                        }
                        // Sample frames per channel: 4096 bytes of 16-bit stereo gives 4096 / 2 /
                        // 2 = 1024.
                        int sampelCount = info.size / (nBitsPerSample / 8) / nOriginalChannelCount;
                        ByteBuffer newBuffer = mAudioEditor.processFrame(pBuffer, info.size, nOriginalSampleRate, sampelCount);
                        if (nSpeed != 1) {
                            byte[] bytes = new byte[newBuffer.remaining()];
                            newBuffer.get(bytes);
                            int size = bytes.length;
                            // size / 4 is passed as the sample count, four bytes per output sample
                            // frame. If AudioSonic returns null, the unchanged AudioEditor buffer
                            // is queued.
                            byte[] newBytes = mAudioSonic.doAudioSonic(bytes, size / 4);
                            if (newBytes != null) {
                                // The result is copied into a direct buffer in native byte order,
                                // positioned at 0, so remaining() below equals its length.
                                newBuffer = ByteBuffer.allocateDirect(newBytes.length);
                                newBuffer.order(ByteOrder.nativeOrder());
                                newBuffer.put(newBytes, 0, newBytes.length);
                                newBuffer.position(0);
                            }
                        }
                        if (newBuffer != null) {
                            MediaFrame mediaFrame = new MediaFrame(newBuffer, MediaFrame.FrameType.AudioPCM);
                            mediaFrame.set(0, newBuffer.remaining(), info.presentationTimeUs, info.flags);
                            mediaFrame.setAudioInfo(mAudioEditor.getOutputSampleRate(), mAudioEditor.getnOutputChannelCount(), mAudioEditor.getnOutputBitsPerSampe());
                            render = handleAudioFrame(mediaFrame);
                        }
                    }
                }

                // Reached on a real codec end of stream or on the clip-end mark set above. A
                // pending seek is completed and a null frame is written to the queue.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Logger.i(TAG, "Audio decode end");
                    if (nCodecSeekTimeMs != -1) {
                        nCodecSeekTimeMs = -1;
                        handleSeekDone(MediaCodecAudioDecoder.this);
                    }
                    mAudioQueue.writeFrame(null);
                    bOutputEos = true;
                    isCodecReady = true;
                }

                // Held buffers stay owned by the codec's output side until ResumeDecoder releases
                // them; all others are returned immediately.
                if (render) {
                    mCodecFrameList.add(new MediaCodecFrame(index, info));
                } else {
                    codec.releaseOutputBuffer(index, false);
                }
            } finally {
                mCodecLock.unlock();
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            Logger.i(TAG, "onOutputFormatChanged audio. format " + format);
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            if (nOriginalSampleRate != sampleRate || (channelCount != nOriginalChannelCount)) {
                nOriginalSampleRate = sampleRate;
                nOriginalChannelCount = channelCount;
                if (mAudioEditor != null) {
                    mAudioEditor.release();
                    mAudioEditor = null;
                }
                mAudioEditor = new AudioEditor(VideoEditorConfig.getAudioSampleRate());
                mAudioEditor.configInputParam(nOriginalSampleRate, nOriginalChannelCount, nBitsPerSample);
                mAudioEditor.configOutputParam(nSampleRate, nChannelCount, 16);
            }
        }
    }
}
