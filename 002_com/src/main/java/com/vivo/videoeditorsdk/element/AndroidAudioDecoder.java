/*
 * Decodes compressed audio with the platform MediaCodec in asynchronous mode and turns each
 * decoded frame into 16-bit PCM at the configured output rate and channel count for a downstream
 * DataPort. Compressed input is queued in onReadInputData. The codec callback trims each output
 * buffer to the render range and caches it in mCachedCodecFrame. onWriteOutputData drains that
 * cache through optional voice changing, AudioEditor format conversion, optional AudioSonic speed
 * change and fade in/out. The output port is created lazily on the first format change or output
 * buffer, and changeKVSetContent can alter fades and voice-change settings at runtime through
 * fields the write path reads per frame.
 */
package com.vivo.videoeditorsdk.element;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.text.TextUtils;

import androidx.constraintlayout.core.state.DebugLogger;
import androidx.constraintlayout.core.state.ErrorLogger;
import androidx.constraintlayout.core.state.TimeRangeLogger;
import androidx.core.graphics.ExceptionLogger;

import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.layer.MediaCodecFrame;
import com.vivo.videoeditorsdk.media.AudioEditor;
import com.vivo.videoeditorsdk.media.AudioSonic;
import com.vivo.videoeditorsdk.media.VoiceChanger;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public final class AndroidAudioDecoder extends AndroidDecoder {
    int mInputSampleRate;
    int mInputChanelCount;
    int mInputSampleBits;
    /**
     * Bytes per input frame across all channels: bits / 8 times channels, so 16-bit stereo gives
     * 4. Used to turn codec byte sizes into sample counts and timestamps.
     */
    int mInputSampleSize;
    /**
     * Multiplier on the input sample rate declared to AudioEditor; it equals mSpeed unless usage
     * flag 26 is on, in which case it stays 1 and mAudioSonic applies the speed instead.
     */
    float mSampleRateFactor; // speed ratio
    AudioSonic mAudioSonic;
    /**
     * Speed mAudioSonic was built with; when mSpeed no longer matches, onWriteOutputData rebuilds
     * it.
     */
    private float mAudioSonicSpeed;

    int mOutputSampleRate;
    int mOutputChanelCount;
    int mOutputSampleBits;
    /**
     * Bytes per output frame, 4 with the constructor's 16-bit stereo default, recomputed from
     * AudioEditor when the codec reports a new format.
     */
    int mOutputSampleSize;
    int mOutputSampleCount;

    AudioEditor mAudioEditor;

    /**
     * Fade lengths in output samples, derived from microsecond durations in onChangeFadeDuration.
     */
    int mFadeInTotalCount;
    int mFadeOutTotalCount;
    /**
     * Samples still to fade in the current segment; total minus remaining is the progress index
     * passed to AudioEditor.fadein and fadeout.
     */
    int mFadeInRemainCount;
    int mFadeOutRemainCount;
    /**
     * Set when a fade has started in the current segment and cleared when onReadInputData sees a
     * new segment, so remaining counts are computed once per segment.
     */
    protected boolean mFadeInDoing;
    protected boolean mFadeOutDoing;

    HashMap<String, String> AudioDecode_error = new HashMap<>();
    /**
     * Fade-in applies to frames stamped below mFadeInEndTime, so MIN_VALUE means no frame
     * qualifies; MAX_VALUE for mFadeOutStartTime likewise means no frame passes it.
     */
    long mFadeInEndTime = Long.MIN_VALUE;
    long mFadeOutStartTime = Long.MAX_VALUE;

    /**
     * Written by changeKVSetContent and read per frame in onWriteOutputData; volatile makes each
     * write visible to any thread reading it afterwards.
     */
    private volatile VoiceChanger.VoiceChangeParameters mVoiceChangeParameters;

    /**
     * Reader over the prerecorded PCM file for online voice change; opened lazily, then closed and
     * nulled on a parameter change or release.
     */
    private RandomAccessFile mPCMReader;
    private VoiceChanger mVoiceChanger;

    /**
     * Stays true until mVoiceChanger has been initialized with the current parameters; reset
     * whenever the changer is released.
     */
    private boolean mNeedInitVoiceChanger = true;

    /**
     * Whether the PCM reader has been positioned for the current run; flush, EOS, a parameter
     * change and release clear it so the next online frame seeks again.
     */
    private boolean mOnlineVoiceChangeSeekDone;

    /**
     * Output defaults to the configured audio sample rate, stereo, 16-bit, so mOutputSampleSize =
     * 16 * 2 / 8 = 4 bytes per frame.
     */
    AndroidAudioDecoder(int faceId) {
        super("adec", faceId);
        mDomain = 5;
        mSampleRateFactor = 1.0f;
        mOutputSampleCount = 0;
        mOutputSampleRate = VideoEditorConfig.getAudioSampleRate();
        mOutputChanelCount = 2;
        mOutputSampleBits = 16;
        mOutputSampleSize = (mOutputSampleBits * mOutputChanelCount) / 8;
        mInFormat = 541065216;
        mOutFormat = 545259520;
    }

    /**
     * Id 44 updates fades and bypasses the superclass, while every other id goes to the superclass
     * first. Afterwards id 4 pulls output rate and channel count from the new port's config, id
     * 110 swaps voice-change parameters, and ids 40 and 41 recompute mSampleRateFactor. Returns
     * the fade update's or the superclass's result.
     */
    @Override
    public int changeKVSetContent(KVSet config, int changeId, Object value) {
        int ret;
        if (changeId == 44) {
            // fade in / fade out durations
            long range[] = (long[]) value;
            ret = onChangeFadeDuration(range);
        } else {
            ret = super.changeKVSetContent(config, changeId, value);
        }
        if (changeId == 4) {
            DataPort decOutDataPort = (DataPort) value;
            if (decOutDataPort != null) {
                KVSet outConfig = (KVSet) decOutDataPort.config().get(VE.paramIo(1, 6));
                // The current values are passed as fallbacks, so keys missing from the output
                // config leave rate and channel count as they were.
                mOutputSampleRate = outConfig.get(19, mOutputSampleRate);
                mOutputChanelCount = outConfig.get(20, mOutputChanelCount);
                DebugLogger.log(new StringBuilder("changeKVSetContent mOutputSampleRate:").append(mOutputSampleRate)
                        .append(" mOutputChanelCount:"), mOutputChanelCount, mName);
            }
        } else if (changeId == 110) {
            VoiceChanger.VoiceChangeParameters params = (VoiceChanger.VoiceChangeParameters) value;
            Logger.i(mName, "changeKVSetContent voiceChangeParameters:" + params);
            // A null value always triggers the reset; otherwise it fires only when the new
            // parameters differ by equals, so resending the same parameters keeps the running
            // changer and file position.
            if (params == null || !params.equals(mVoiceChangeParameters)) {
                mVoiceChangeParameters = params;
                // The teardown runs as command 4157 in onMessageReceived, on the message path,
                // rather than directly here.
                asyncCommand(4157, null);
            }
        }
        if (changeId == 41 || changeId == 40) {
            if (VE.flagIsOn(mUsage, 26)) {
                // With flag 26 the speed is applied by AudioSonic on the converted output, so the
                // rate declared to AudioEditor must stay unscaled.
                mSampleRateFactor = 1.0f;
            } else {
                // Otherwise speed is folded into the declared input rate, e.g. 44100 Hz at speed
                // 2.0 is declared as 88200.
                mSampleRateFactor = mSpeed;
            }
        }
        return ret;
    }

    /**
     * After a flush playback resumes at a new position, so the online voice-change reader has to
     * seek again before its next read.
     */
    @Override
    int onFlushData(int pullCmdId, int writeCmdId) {
        mOnlineVoiceChangeSeekDone = false;
        return super.onFlushData(pullCmdId, writeCmdId);
    }

    /**
     * Command 4157 releases the voice changer and PCM reader; both are rebuilt lazily from the new
     * parameters on the next frame that needs them. Other messages go to the superclass.
     */
    @Override
    public int onMessageReceived(Message msg) {
        int ret = 0;
        switch (msg.what()) {
            case 4157:
                // voice change parameters changed: drop the current voice changer and PCM reader
                if (mVoiceChanger != null) {
                    Logger.i(mName, " changeKVSetContent release, mVoiceChangeParameters " + mVoiceChangeParameters + " voice changer:" + mVoiceChanger.hashCode());
                    mVoiceChanger.release();
                    mVoiceChanger = null;
                    // Makes the replacement changer run init with the new type and volume.
                    mNeedInitVoiceChanger = true;
                }
                if (mPCMReader != null) {
                    Logger.i(mName, " changeKVSetContent release, mVoiceChangeParameters " + mVoiceChangeParameters);
                    try {
                        mPCMReader.close();
                    } catch (IOException e) {
                        Logger.e(mName, "pcm render close failed");
                    } finally {
                        // Nulled in finally so even a failed close leads to a fresh open on the
                        // next online frame.
                        mPCMReader = null;
                        mOnlineVoiceChangeSeekDone = false;
                    }
                }
                break;
            default:
                ret = super.onMessageReceived(msg);
                break;
        }
        return ret;
    }

    /**
     * Pulls one compressed buffer from the input port and queues it to the codec, using the data's
     * mId as the codec input buffer index. Returns 0 also when there is no data or no decoder.
     */
    @Override
    protected int onReadInputData(KVSet params) {
        int ret = 0;
        MediaData inData = mInPort.readData();
        if (inData == null || mDecoder == null) {
            return ret;
        }
        // A non-continuing buffer starts a new segment: the render start is reloaded from input
        // config key 33 and both fade flags cleared so fades are recomputed against the new
        // timestamps.
        if (!inData.mContinue) {
            mRenderStart = mInPort.config().get(33, mRenderStart);
            mFadeInDoing = false;
            mFadeOutDoing = false;
            TimeRangeLogger.log(new StringBuilder("new segment start: "), mRenderStart, mName);
        }
        try {
            mDecoder.queueInputBuffer(inData.mId, inData.mOffset, inData.mSize, inData.mTimestamp, inData.mFlags);
        } catch (Exception e) {
            ExceptionLogger.log("onReadInputData queueInputBuffer ", mName, e);
        }
        // The input data goes back to the port even if queueing threw.
        mInPort.releaseData(inData);
        return ret;
    }

    /**
     * Frees the codec and every helper and resets voice-change state so a later setup starts from
     * scratch; mDecoder is nulled even if its release throws. Superclass cleanup runs last.
     */
    @Override
    protected int onRelease() {
        if (mDecoder != null) {
            try {
                mDecoder.release();
            } catch (Exception e) {
                ExceptionLogger.log("codec release ", mName, e);
            }
            mDecoder = null;
        }
        if (mAudioEditor != null) {
            mAudioEditor.release();
            mAudioEditor = null;
        }
        if (mAudioSonic != null) {
            mAudioSonic.release();
            mAudioSonic = null;
        }
        if (mPCMReader != null) {
            try {
                mPCMReader.close();
            } catch (IOException e) {
                Logger.e(mName, e.toString());
            } finally {
                mPCMReader = null;
                mOnlineVoiceChangeSeekDone = false;
            }
            Logger.i(mName, "mPCMReader release, mVoiceChangeParameters:" + mVoiceChangeParameters);
        }
        if (mVoiceChanger != null) {
            Logger.i(mName, "mVoiceChanger release, mVoiceChangeParameters:" + mVoiceChangeParameters + " voice changer:" + mVoiceChanger.hashCode());
            mVoiceChanger.release();
            mVoiceChanger = null;
            mNeedInitVoiceChanger = true;
        }
        super.onRelease();
        return 0;
    }

    /**
     * Builds the decoder from the MediaFormat under input config key 23 and returns -1 if it is
     * absent or the codec can't be created, configured or started. In between it reads the input
     * rate, channels and bit depth, sets up speed handling and fades, and configures AudioEditor.
     */
    @Override
    protected int onSetup() {
        int ret = 0;
        KVSet inConfig = mInPort.config();
        MediaFormat inFormat = (MediaFormat) inConfig.get(23);
        if (inFormat == null) {
            return -1;
        }
        String mime = inFormat.getString(MediaFormat.KEY_MIME);
        try {
            mDecoder = MediaCodec.createDecoderByType(mime);
        } catch (Exception e) {
            // Creation failure records error code 51 and, when reporting is enabled in
            // VideoEditorConfig, sends event 10017 with the error map.
            mErrorCode = 51;
            mErrorMsg = "create decoder fail:" + e;
            if (VideoEditorConfig.isEnableVCode()) {
                AudioDecode_error.put("error_code", "VE.ERROR_CODE_ACODEC_UNSUPPORT");
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10017, AudioDecode_error));
            }
            return -1;
        }

        mInputSampleRate = inFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        mInputChanelCount = inFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // Bit depth defaults to 16 and is replaced only by a positive "v-bits-per-sample" value.
        mInputSampleBits = 16;
        if (inFormat.containsKey("v-bits-per-sample")) {
            int bits = inFormat.getInteger("v-bits-per-sample");
            DebugLogger.log(new StringBuilder("bits per sample "), mInputSampleBits, mName);
            if (bits > 0) {
                mInputSampleBits = bits;
            }
        }
        // Integer bytes per sample times channels: 16-bit stereo gives 2 * 2 = 4, 24-bit mono
        // gives 3.
        mInputSampleSize = mInputSampleBits / 8 * mInputChanelCount;

        mSampleRateFactor = mSpeed;
        // With usage flag 26 and a speed other than 1, AudioSonic applies the speed at the output
        // format and the declared input rate stays unscaled.
        if (VE.flagIsOn(mUsage, 26) && mSpeed != 1.0f) {
            mAudioSonic = new AudioSonic(mOutputSampleRate, mOutputChanelCount, mSpeed);
            mAudioSonicSpeed = mSpeed;
            mSampleRateFactor = 1.0f;
        }

        // Fades already present in the config are applied now, using the output rate set in the
        // constructor for the sample counts.
        long range[] = (long[]) mConfig.get(44);
        if (range != null) {
            onChangeFadeDuration(range);
        }

        mAudioEditor = new AudioEditor(VideoEditorConfig.getAudioSampleRate());
        // Input rate is declared scaled by mSampleRateFactor; output is 16-bit at the port's rate
        // and channel count.
        mAudioEditor.configInputParam((int) (mInputSampleRate * mSampleRateFactor), mInputChanelCount, mInputSampleBits);
        mAudioEditor.configOutputParam(mOutputSampleRate, mOutputChanelCount, 16);
        try {
            mDecoder.configure(inFormat, null, null, 0);
            DecoderHandler callbackHandler = new DecoderHandler();
            // Decoded output is delivered to DecoderHandler on the task runner's Handler instead
            // of being polled.
            mDecoder.setCallback(callbackHandler, (Handler) TaskRunner().Handler());
            mDecoder.start();
            mIsError = false;
        } catch (Exception e) {
            ret = -1;
            mErrorCode = 23;
            mErrorMsg = "config & start decoder fail:" + e;
            Logger.e(mName, mErrorMsg);
            // On configure or start failure the codec is released through CodecUtils, error code
            // 23 is recorded and, when enabled, event 10017 is sent.
            CodecUtils.releaseCodec(mDecoder);
            if (VideoEditorConfig.isEnableVCode()) {
                AudioDecode_error.put("error_code", "VE.ERROR_CODE_CODEC_INIT_FAIL");
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10017, AudioDecode_error));
            }
            return ret;
        }
        return ret;
    }

    /**
     * Input is queued directly in onReadInputData, so this step does nothing.
     */
    @Override
    protected int onQueueBuffer(KVSet params) {
        int ret = 0;
        return ret;
    }

    /**
     * Drains cached decoded frames while the output port has room. Each frame passes through
     * optional voice change, AudioEditor conversion, optional AudioSonic speed change and fades,
     * then is written as one MediaData; an EOS flag adds a separate empty EOS item. A frame leaves
     * the cache and its codec buffer is released only after that, so an exception ends the loop
     * with the frame still at the head and returns -1.
     */
    @Override
    protected int onWriteOutputData(KVSet params) {
        int ret = 0;
        try {
            while (mCachedCodecFrame.size() > 0 && mOutPort.writableCount() > 0) {
                MediaCodecFrame codecFrame = mCachedCodecFrame.get(0);
                int bufferIndex = codecFrame.bufferIndex;
                MediaCodec.BufferInfo bufferInfo = codecFrame.bufferInfo;

                ByteBuffer decodedBuffer = null;
                // Zero-size frames skip processing but can still carry EOS.
                if (bufferInfo.size > 0) {
                    decodedBuffer = mDecoder.getOutputBuffer(bufferIndex);
                    // Reading starts at the trimmed offset set in onOutputBufferAvailable.
                    decodedBuffer.position(bufferInfo.offset);
                    // These start as the decoder's format and are replaced when online voice
                    // change substitutes PCM from the file.
                    int inSampleRate = mInputSampleRate;
                    int inChannelCount = mInputChanelCount;
                    int inSampleSize = mInputSampleSize;
                    int inSampleBits = mInputSampleBits;
                    int inFrameSize = bufferInfo.size;
                    if (mVoiceChangeParameters != null) {
                        ByteBuffer outputBuffer = null;
                        // Online mode needs start time, end time and file path; outside that time
                        // window processOnlineVoiceChange returns null and the decoded audio is
                        // used unchanged.
                        if (mVoiceChangeParameters.getMode() == VoiceChanger.VoiceChangeMode.ONLINE
                                && mVoiceChangeParameters.getStartTime() != -1 && mVoiceChangeParameters.getEndTime() != -1
                                && !TextUtils.isEmpty(mVoiceChangeParameters.getFilePath())) {
                            outputBuffer = processOnlineVoiceChange(bufferInfo);
                            if (outputBuffer != null && outputBuffer.remaining() > 0) {
                                // A rate or channel count of -1 falls back to the VoiceChanger
                                // defaults; the file's bit depth always comes from
                                // VoiceChanger.VoiceChangeOutBitPerSample.
                                inSampleRate = mVoiceChangeParameters.getSampleRate() != -1 ? mVoiceChangeParameters.getSampleRate() : VoiceChanger.VoiceChangeOutSampleRate;
                                inChannelCount = mVoiceChangeParameters.getChannelCount() != -1 ? mVoiceChangeParameters.getChannelCount() : VoiceChanger.VoiceChangeOutChannelCount;
                                inSampleBits = VoiceChanger.VoiceChangeOutBitPerSample;
                                inSampleSize = inSampleBits / 8 * inChannelCount;
                                inFrameSize = outputBuffer.remaining();
                                decodedBuffer = outputBuffer;
                            }
                        } else if (mVoiceChangeParameters.getMode() == VoiceChanger.VoiceChangeMode.OFFLINE) {
                            outputBuffer = processOfflineVoiceChange(decodedBuffer, bufferInfo);
                            if (outputBuffer != null && outputBuffer.hasRemaining()) {
                                decodedBuffer = outputBuffer;
                            }
                        }
                    }
                    // Byte size to sample count, e.g. 4096 bytes of 16-bit stereo is 4096 / 4 =
                    // 1024 samples.
                    int inSampleCount = inFrameSize / inSampleSize;
                    // AudioEditor is rebuilt whenever the effective input format changes, such as
                    // when frames switch between decoded audio and voice-change file audio.
                    if (mAudioEditor.getnInputSampleRate() != (int) (inSampleRate * mSampleRateFactor)
                            || mAudioEditor.getnInputChannelCount() != inChannelCount
                            || mAudioEditor.getnInputBitsPerSampe() != inSampleBits) {
                        if (null != mAudioEditor) {
                            mAudioEditor.release();
                        }
                        mAudioEditor = new AudioEditor(VideoEditorConfig.getAudioSampleRate());
                        mAudioEditor.configInputParam((int) (inSampleRate * mSampleRateFactor), inChannelCount, inSampleBits);
                        mAudioEditor.configOutputParam(mOutputSampleRate, mOutputChanelCount, 16);
                    }

                    ByteBuffer outBuffer = mAudioEditor.processFrame(decodedBuffer, inFrameSize, (int) (inSampleRate * mSampleRateFactor), inSampleCount);

                    // Speed is applied here only with flag 26; without it the speed was already
                    // folded into the declared input rate.
                    if (mSpeed != 1.0f && outBuffer != null && outBuffer.remaining() > 0) {
                        if (VE.flagIsOn(mUsage, 26)) {
                            // Rebuilt if mSpeed changed since the current instance was made.
                            if (null == mAudioSonic || mAudioSonicSpeed != mSpeed) {
                                if (null != mAudioSonic) {
                                    mAudioSonic.release();
                                }
                                mAudioSonic = new AudioSonic(mOutputSampleRate, mOutputChanelCount, mSpeed);
                                mAudioSonicSpeed = mSpeed;
                            }
                            byte[] tmpData;
                            int size = outBuffer.remaining();
                            tmpData = new byte[size];
                            outBuffer.get(tmpData);
                            // The sample count passed is bytes / mOutputSampleSize; an empty
                            // result drops this frame's output.
                            byte[] outputData = mAudioSonic.doAudioSonic(tmpData, size / mOutputSampleSize);
                            if (outputData != null && outputData.length > 0) {
                                outBuffer = ByteBuffer.allocateDirect(outputData.length);
                                outBuffer.order(ByteOrder.nativeOrder());
                                outBuffer.put(outputData, 0, outputData.length);
                                outBuffer.position(0);
                            } else {
                                outBuffer = null;
                            }
                        }
                    }

                    // Fades are evaluated only for frames that produced output.
                    if (outBuffer != null && outBuffer.remaining() > 0) {
                        outBuffer.position(0);
                        int outputCount = outBuffer.remaining() / mOutputSampleSize;
                        // The first frame before the fade end in a segment computes the remaining
                        // count, capped at the total. E.g. fade end 500000 µs, pts 100000 µs,
                        // 48000 Hz: 400000 * 48000 / 1000000 = 19200 remaining, so with a total of
                        // 24000 the fade starts at index 4800.
                        if (bufferInfo.presentationTimeUs < mFadeInEndTime && !mFadeInDoing) {
                            mFadeInRemainCount = (int) ((mFadeInEndTime - bufferInfo.presentationTimeUs) * mOutputSampleRate / 1000000);
                            mFadeInRemainCount = Math.min(mFadeInRemainCount, mFadeInTotalCount);
                            mFadeInDoing = true;
                        }
                        if (mFadeInRemainCount > 0) {
                            byte[] mSample = outBuffer.array();
                            AudioEditor.fadein(mSample, outBuffer.remaining(), mFadeInTotalCount, mFadeInTotalCount - mFadeInRemainCount);
                            // Decrements by the samples in this frame, never below zero.
                            mFadeInRemainCount -= Math.min(outputCount, mFadeInRemainCount);
                        }
                        // Starts on the first frame past the fade-out start, with the remaining
                        // count measured to mRenderRangeEnd; once started it applies to every
                        // later frame of the segment. E.g. range end 10000000 µs, pts 9600000 µs,
                        // 48000 Hz: 19200 remaining.
                        if (bufferInfo.presentationTimeUs > mFadeOutStartTime && !mFadeOutDoing) {
                            mFadeOutRemainCount = (int) ((mRenderRangeEnd - bufferInfo.presentationTimeUs) * mOutputSampleRate / 1000000);
                            mFadeOutDoing = true;
                        }
                        if (mFadeOutDoing) {
                            byte[] mSample = outBuffer.array();
                            AudioEditor.fadeout(mSample, outBuffer.remaining(), mFadeOutTotalCount, mFadeOutTotalCount - mFadeOutRemainCount);
                            mFadeOutRemainCount -= Math.min(outputCount, mFadeOutRemainCount);
                        }

                        MediaData outData = mOutPort.obtainMediaDataObject();
                        outData.mTimestamp = bufferInfo.presentationTimeUs;
                        outData.mBuffer = outBuffer;
                        outData.mFlags = bufferInfo.flags;
                        outData.mCapacity = outBuffer.capacity();
                        outData.mSize = outBuffer.remaining();
                        outData.mCount = outputCount;
                        outData.mOffset = 0;
                        // Ids increase by one per written data item.
                        outData.mId = mOutputDataCount++;
                        outData.mEos = false;
                        mOutPort.writeData(outData);
                    }
                }
                // EOS goes out as its own empty item even when the frame also carried data, and
                // clears the online seek flag.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    MediaData outData = mOutPort.obtainMediaDataObject();
                    outData.mFlags = bufferInfo.flags;
                    outData.mEos = true;
                    outData.mCount = 0;
                    outData.mSize = 0;
                    outData.mId = -1;
                    mOutPort.writeData(outData);
                    mOnlineVoiceChangeSeekDone = false;
                }
                // Removed from the cache before the codec buffer is released.
                mCachedCodecFrame.removeFirst();
                mDecoder.releaseOutputBuffer(bufferIndex, false);
            }
        } catch (Exception e) {
            ret = -1;
            ExceptionLogger.log("onWriteOutputData ", mName, e);
        }
        return ret;
    }

    /**
     * Turns microsecond fade durations (range[0] fade-in, range[1] fade-out) into boundaries
     * relative to the render range and into sample counts at the output rate. A positive duration
     * sets a fade, zero disables it and a negative one keeps the previous boundary and count. If
     * the boundaries cross they are moved to meet and range is rewritten with the shortened
     * durations.
     */
    private synchronized int onChangeFadeDuration(long[] range) {
        long fadeinDuration = range[0];
        long fadeoutDuration = range[1];

        if (fadeinDuration > 0) {
            mFadeInEndTime = mRenderRangeStart + fadeinDuration;
        } else if (fadeinDuration == 0) {
            mFadeInEndTime = Long.MIN_VALUE;
        }
        if (fadeoutDuration > 0) {
            mFadeOutStartTime = mRenderRangeEnd - fadeoutDuration;
        } else if (fadeoutDuration == 0) {
            mFadeOutStartTime = Long.MAX_VALUE;
        }
        if (mFadeInEndTime > mFadeOutStartTime) {
            // fade in and fade out overlap: shorten them so they meet
            long offset1 = 0, offset2 = 0;
            long inDuration = fadeinDuration;
            long outDuration = fadeoutDuration;
            // Both fades given: the overlap is split evenly. E.g. range 0 to 1000000, fade-in
            // 700000, fade-out 600000: end 700000, start 400000, offset 150000 each, so both
            // boundaries land at 550000 with durations 550000 and 450000.
            if (fadeinDuration > 0 && fadeoutDuration > 0) {
                offset1 = offset2 = (mFadeInEndTime - mFadeOutStartTime) / 2;
            } else if (fadeinDuration > 0) {
                outDuration = mRenderRangeEnd - mFadeOutStartTime;
                offset2 = mFadeInEndTime - mFadeOutStartTime;
            } else if (fadeoutDuration > 0) {
                offset1 = mFadeInEndTime - mFadeOutStartTime;
                inDuration = mFadeInEndTime - mRenderRangeStart;
            }

            mFadeInEndTime -= offset1;
            mFadeOutStartTime += offset2;
            inDuration = Math.max(0, inDuration - offset1);
            outDuration = Math.max(0, outDuration - offset2);
            range[0] = (int) inDuration;
            range[1] = (int) outDuration;
            fadeinDuration = inDuration;
            fadeoutDuration = outDuration;
            // A duration shortened to zero disables that fade.
            if (range[0] == 0) {
                mFadeInEndTime = Long.MIN_VALUE;
                fadeinDuration = 0;
            }
            if (range[1] == 0) {
                mFadeOutStartTime = Long.MAX_VALUE;
                fadeoutDuration = 0;
            }
        }
        // Duration to samples, e.g. 500000 µs at 48000 Hz gives 500000 * 48000 / 1000000 = 24000.
        if (fadeinDuration >= 0) {
            mFadeInTotalCount = (int) (fadeinDuration * mOutputSampleRate / 1000000);
        }
        if (fadeoutDuration >= 0) {
            mFadeOutTotalCount = (int) (fadeoutDuration * mOutputSampleRate / 1000000);
        }
        return 0;
    }

    /**
     * Codec callback that receives format changes and output buffers on the Handler given in
     * onSetup.
     */
    final class DecoderHandler extends MediaCodecCallback {

        /**
         * When rate, channels or bit depth differ from the cached input format, AudioEditor is
         * rebuilt and mOutputSampleSize recomputed. The output format is then written to the port
         * config, and the port is created if none exists yet.
         */
        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            Logger.i(mName, "audio format changed " + format);
            int inSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int inChannelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            int inSampleBits = mInputSampleBits;
            if (format.containsKey("v-bits-per-sample")) {
                int bits = format.getInteger("v-bits-per-sample");
                if (bits > 0) {
                    inSampleBits = bits;
                }
            }
            if (mInputSampleRate != inSampleRate || mInputChanelCount != inChannelCount || mInputSampleBits != inSampleBits) {
                mInputSampleRate = inSampleRate;
                mInputChanelCount = inChannelCount;
                mInputSampleBits = inSampleBits;
                mInputSampleSize = inSampleBits / 8 * inChannelCount;
                if (null != mAudioEditor) {
                    mAudioEditor.release();
                    mAudioEditor = null;
                }
                mAudioEditor = new AudioEditor(VideoEditorConfig.getAudioSampleRate());
                mAudioEditor.configInputParam((int) (mInputSampleRate * mSampleRateFactor), mInputChanelCount, mInputSampleBits);
                mAudioEditor.configOutputParam(mOutputSampleRate, mOutputChanelCount, mOutputSampleBits);
                int channelCount = mAudioEditor.getnOutputChannelCount();
                mOutputSampleSize = mAudioEditor.getnOutputBitsPerSampe() / 8 * channelCount;
            }

            KVSet outFormat;
            // Without a port the config is a new KVSet seeded from the input port's config.
            if (mOutPort == null) {
                outFormat = new KVSet();
                outFormat.setFrom(VE.paramIo(1, 6), mInPort.config());
            } else {
                outFormat = mOutPort.config();
            }
            outFormat.set(19, mOutputSampleRate);
            outFormat.set(20, mOutputChanelCount);
            outFormat.set(29, mOutputSampleBits);
            outFormat.set(22, 545259520);
            outFormat.set(23, format);
            outFormat.setFrom(55, mInPort.config());
            outFormat.setFrom(43, mInPort.config());
            // Created once: it is connected to this element, observers get message 4107 with the
            // port, and status 3 is set. Max catch count is half the output rate, e.g. 24000 at
            // 48000 Hz.
            if (mOutPort == null) {
                mOutPort = new DataPort(outFormat, mInPort.dataId(1));
                mOutPorts.add(mOutPort);
                mOutPort.setAutoNotifyWriteable(true, false);
                mOutPort.setMaxCatchCount(mOutputSampleRate / 2);
                mOutPort.setOwner(AndroidAudioDecoder.this);
                mOutPort.setTimeUnit(0, 1000000L);
                mOutPort.setStatus(4);
                mOutPort.connect(0, AndroidAudioDecoder.this);
                mObserverPool.notify(AndroidAudioDecoder.this, 4107, new KVSet().set(5, mOutPort));
                onStatusChanged(3);
            }
        }

        /**
         * Trims each decoded frame to mRenderStart through mRenderRangeEnd, caches it and posts
         * 4116 so onWriteOutputData drains it. Frames wholly out of range are released at once
         * unless they carry EOS, which must still reach the output. Nothing happens after release
         * (mDecoder null) or at status 6.
         */
        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            if (mDecoder == null || mStatus == 6) {
                return;
            }
            // Makes sure the port exists before writableCount is used below, using the input
            // format when the codec has not reported one.
            if (mOutPort == null) {
                onOutputFormatChanged(mDecoder, (MediaFormat) mInPort.config().get(23));
            }
            // trim the decoded frame to the render range; a non-zero flag drops it
            int outRangeFlag = 0x0;
            int offset = info.offset;
            int size = info.size;
            int sampleCount = size / mInputSampleSize;
            long ptsUs = info.presentationTimeUs;
            // End time from the sample count, e.g. 4096 bytes at 4 bytes per sample and 48000 Hz
            // is 1024 samples, about 21333 µs.
            long ptsEndUs = sampleCount * 1000000L / mInputSampleRate + ptsUs;
            if (ptsEndUs < mRenderStart) {
                outRangeFlag = 0x1;
            } else if (ptsUs < mRenderStart) {
                // Head trim example: pts 990000, render start 1000000, 48000 Hz, 4-byte samples:
                // 10000 * 48000 / 1000000 * 4 = 1920 bytes skipped, size 4096 becomes 2176 and pts
                // becomes 1000000.
                long diffSize = (mRenderStart - ptsUs) * mInputSampleRate / 1000000L * mInputSampleSize;
                offset += diffSize;
                ptsUs = mRenderStart;
                size -= diffSize;
                info.presentationTimeUs = ptsUs;
            }
            // A frame starting past the range end ends the stream: size zero and EOS added, so it
            // is cached only to deliver EOS.
            if (info.presentationTimeUs > mRenderRangeEnd) {
                outRangeFlag = 0x1;
                size = 0;
                info.flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            } else if (ptsEndUs > mRenderRangeEnd) {
                // Tail trim drops whole samples past the range end; ptsEndUs comes from the
                // untrimmed frame, so head and tail trims are measured independently.
                int diffCount = (int) ((ptsEndUs - mRenderRangeEnd) * mInputSampleRate / 1000000);
                int diffSize = diffCount * mInputSampleSize;
                size -= diffSize;
            }
            if (size <= 0) {
                outRangeFlag = 0x1;
            }
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                Logger.i(mName, "decoder output eos");
            }
            if (outRangeFlag != 0 && (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                try {
                    codec.releaseOutputBuffer(index, false);
                } catch (Exception e) {
                    ExceptionLogger.log("releaseOutputBuffer ", mName, e);
                }
                return;
            }
            // Trimmed offset and size are written back into info, which the cache keeps for
            // onWriteOutputData.
            mLatestTime = info.presentationTimeUs;
            info.offset = offset;
            info.size = size;

            mDecOutCount++;
            mCachedCodecFrame.add(new MediaCodecFrame(index, info));
            // Draining is requested only when the port has room.
            if (mOutPort.writableCount() != 0) {
                asyncCommand(4116, null);
            }
        }
    }

    /**
     * Runs decoded bytes through VoiceChanger for offline mode and returns a new heap buffer, or
     * null to keep the decoded audio (empty input, type NONE or failed init). The changer is
     * created lazily and initialized once with the input format, and a volume of 0 means the
     * type's default volume. A failed init leaves mNeedInitVoiceChanger set, so init is retried on
     * the next frame.
     */
    private ByteBuffer processOfflineVoiceChange(ByteBuffer outBuffer, MediaCodec.BufferInfo bufferInfo) {
        if (outBuffer == null || !outBuffer.hasRemaining()) {
            Logger.e(mName, " voice changer outputBuffer is null.");
            return null;
        }
        if (mVoiceChangeParameters.getType() == VoiceChanger.VCPType.VCP_TYPE_NONE) {
            return null;
        }
        if (mVoiceChanger == null) {
            mVoiceChanger = new VoiceChanger();
        }
        if (mNeedInitVoiceChanger) {
            Logger.i(mName, "init, mVoiceChangeParameters:" + mVoiceChangeParameters +
                    " voice changer:" + mVoiceChanger.hashCode());
            boolean isInitOK = mVoiceChanger.init(mInputChanelCount, mInputSampleRate, mInputSampleBits, mVoiceChangeParameters.getType(), mVoiceChangeParameters.getVolume() != 0 ? mVoiceChangeParameters.getVolume() : VoiceChanger.getDefaultVcpVolume(mVoiceChangeParameters.getType()));
            if (!isInitOK) {
                Logger.e(mName, " voice changer init failed!");
                return null;
            }
            mNeedInitVoiceChanger = false;
        }
        // Copies bufferInfo.size bytes from the buffer's current position, which onWriteOutputData
        // set to the trimmed offset.
        byte[] tmpData = new byte[bufferInfo.size];
        outBuffer.get(tmpData);
        mVoiceChanger.process(tmpData);
        return ByteBuffer.wrap(tmpData);
    }

    /**
     * For frames whose millisecond timestamp lies within the voice start and end times, reads
     * replacement PCM from the file; otherwise returns null. The reader opens lazily, seeks once
     * per run and then reads sequentially frame after frame; file errors are logged and give null.
     */
    private ByteBuffer processOnlineVoiceChange(MediaCodec.BufferInfo bufferInfo) {
        if (bufferInfo.size <= 0) {
            return null;
        }
        ByteBuffer outBuffer = null;
        int startTimeMills = mVoiceChangeParameters.getStartTime();
        int endTimeMills = mVoiceChangeParameters.getEndTime();
        long ptsUsMills = bufferInfo.presentationTimeUs / 1000;
        if (ptsUsMills >= startTimeMills && ptsUsMills <= endTimeMills) {
            try {
                if (mPCMReader == null) {
                    mPCMReader = new RandomAccessFile(mVoiceChangeParameters.getFilePath(), "r");
                }
                int sampleRate = mVoiceChangeParameters.getSampleRate() != -1 ? mVoiceChangeParameters.getSampleRate() : VoiceChanger.VoiceChangeOutSampleRate;
                int channelCount = mVoiceChangeParameters.getChannelCount() != -1 ? mVoiceChangeParameters.getChannelCount() : VoiceChanger.VoiceChangeOutChannelCount;
                int sampleSize = bufferInfo.size;
                // Bytes to read are the frame size scaled by the ratio of byte rates, taking 2
                // bytes per file sample. E.g. file 16000 Hz mono, input 48000 Hz stereo 16-bit,
                // 4096-byte frame: 1 * 16000 * 2 * 4096 / (48000 * 2 * 2) = 682 by integer
                // division, then rounded up to even.
                int size = channelCount * sampleRate * 2 * sampleSize / (mInputSampleRate * mInputChanelCount * mInputSampleBits / 8);
                if (size % 2 != 0) {
                    ++size;
                }
                Logger.d(mName, "processOnlineVoiceChange ptsUs " + bufferInfo.presentationTimeUs + " file position:" + mPCMReader.getChannel().position() + " frame.size " + bufferInfo.size + " size:" + size + " frame offset:" + bufferInfo.offset + " sampleRate:" + sampleRate + " -> " + mInputSampleRate + " channelCount:" + channelCount + " -> " + mInputChanelCount + " voice startTime:" + startTimeMills + " voice endTime:" + endTimeMills);
                if (!mOnlineVoiceChangeSeekDone) {
                    // Seek target is the byte offset of this frame's time within the voice window
                    // minus one read size, not below 0. E.g. pts 2000 ms, start 1000 ms: 1 * 16000
                    // * 2 * 1000 / 1000 - 682 = 31318.
                    long seekPos = channelCount * sampleRate * 2 * (ptsUsMills - startTimeMills) / 1000 - size;
                    seekPos = Math.max(seekPos, 0);
                    mPCMReader.seek(seekPos);
                    Logger.i(mName, "processOnlineVoiceChange seek position:" + seekPos + " file position:" + mPCMReader.getChannel().position());
                    mOnlineVoiceChangeSeekDone = true;
                }
                byte[] tmpData = new byte[size];
                // A read of -1 at end of file yields null, so the decoded audio is used for that
                // frame.
                int readSize = mPCMReader.read(tmpData);
                if (readSize > 0) {
                    outBuffer = ByteBuffer.wrap(tmpData);
                } else {
                    Logger.e(mName, "processOnlineVoiceChange read buffer null");
                }
            } catch (FileNotFoundException e) {
                Logger.e(mName, mVoiceChangeParameters.getFilePath() + " doesn't exist.");
            } catch (IOException e) {
                ErrorLogger.log("processOnlineVoiceChange ", e, mName);
            }
        }
        return outBuffer;
    }

}
