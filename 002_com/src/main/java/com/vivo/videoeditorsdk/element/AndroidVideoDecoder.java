/*
 * Wraps an Android MediaCodec video decoder as a pipeline element. Compressed samples read from
 * mInPort are grouped into DataSegments, optionally filtered until a usable frame appears, and
 * queued to the codec. The codec's asynchronous callbacks check each output against the segment
 * list and cache it in mCachedCodecFrame. onWriteOutputData drains that cache: it either copies
 * byte-buffer output through outputData or releases buffers to a Surface, where TextureHandler
 * turns each frame into a texture and writes it to mOutPort. Consumers return frames through
 * freeData, which posts command 4137 to onQueueBuffer's pools. mDecOutCount and mOutputDataCount
 * together keep at most one internal-surface frame in flight.
 */
package com.vivo.videoeditorsdk.element;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import androidx.core.graphics.a0_2;

import com.vivo.imageprocess.videoprocess.SimpleBeautyEffect;
import com.vivo.space.forum.activity.fragment.ForumLogPrinter;
import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.beauty.BeautyParameters;
import com.vivo.videoeditorsdk.layer.MediaCodecFrame;
import com.vivo.videoeditorsdk.media.AVCStreamParser;
import com.vivo.videoeditorsdk.media.HDRMetaData;
import com.vivo.videoeditorsdk.media.HevcUtils;
import com.vivo.videoeditorsdk.render.BlendRender;
import com.vivo.videoeditorsdk.render.DolbyVisionVideoRender;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.HDR10PlusVideoRender;
import com.vivo.videoeditorsdk.render.HDRVideoRender;
import com.vivo.videoeditorsdk.render.Render;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.render.ThreeDimLutRender;
import com.vivo.videoeditorsdk.render.YUVReader;
import com.vivo.videoeditorsdk.render.YUVRender;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.CubeLutBuffer;
import com.vivo.videoeditorsdk.utils.DataDump;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Acts as its own MediaData provider: every MediaData it writes sets mProvider to this object, so
 * consumers hand frames back through freeData and useData below.
 */
public final class AndroidVideoDecoder extends AndroidDecoder implements MediaData.MediaDataProvider {
    private int mHeight;
    /**
     * Set by parameter 35 and read only by the beauty export render in onFrameAvailable.
     */
    protected BeautyParameters mBeautyParameters;
    DataDump mYUVDataDump;
    /**
     * When true, each valid decoder output posts command 4116 at once if the out port has room;
     * createDecoder sets it for the external surface, texture caching, color conversion and both
     * byte output formats.
     */
    private boolean mAutoPushData;
    /**
     * Whether surface frames are redrawn into pooled 2D textures instead of passing the OES
     * texture itself; decided in TextureHandler.configOutput and also read when sizing the out
     * port's catch count.
     */
    private boolean mCacheTexture;
    private boolean mColorConvert;
    private int mContentUsage;
    /**
     * Index of the last buffer released to the surface; the NV12 byte path in onFrameAvailable
     * passes it as the MediaData id.
     */
    private int mDecoderBufferIndex;
    private EGLHolder mHolder;
    /**
     * Set from the end-of-stream flag of the latest valid output; while true, onWriteOutputData
     * reposts command 4116 until the cache is drained.
     */
    private boolean mIsEos;
    /**
     * Render applied in the cached texture path, fixed by createDecoder from the HDR type, the
     * shared holder's depth and the usage flags.
     */
    private VE.TextureRenderType mTextureRenderType;
    /**
     * One-shot request to post command 4116 on the next valid output; set when the write loop
     * finds the cache empty and cleared once the command is posted.
     */
    private boolean mPushData;
    /**
     * Extra texture rotation for the setting rotation; computed once in configOutput when null, or
     * replaced directly through parameter 49.
     */
    private float[] mRotateMatrix;
    private YUVRender mYuvRender;
    /**
     * Set by parameter 52; the codec then renders straight to a caller-owned Surface, which
     * releaseEGLResource leaves alone.
     */
    private boolean mExternalSurface;
    /**
     * Metadata from the latest format change, attached to each frame cached after it.
     */
    protected HDRMetaData mUseHDRMetaData;
    private int mTextureId;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private TextureHandler mTextureHandler;
    /**
     * Matrix last announced downstream; onFrameAvailable compares it by reference, and outputData
     * treats null as "config not yet sent", so both output paths share it.
     */
    private float[] mOutMatrix;
    /**
     * While true, onReadInputDataInner scans AVC input and drops samples until one passes the
     * frame-type check.
     */
    private boolean mFilterInput;
    /**
     * Playback direction, taken from whether the latest segment's render start moved forward;
     * frameValid uses it to decide fast output before the segment start.
     */
    private boolean mForward;
    /**
     * Microseconds between output frames, 1000000 / frame rate scaled by speed; frameValid uses it
     * to thin frames.
     */
    private int mOutFrameDuration;
    private int mOutFrameRate;
    private int mInputFrameRate;
    /**
     * mRotateDegree is always recomputed as mSettingRotateDegree plus mSourceRotateDegree, and the
     * sum is not reduced modulo 360.
     */
    private int mRotateDegree;
    private int mSourceRotateDegree;
    private int mSettingRotateDegree;
    /**
     * Shared EGL holder from parameter 50; its surface config selects the 8-bit or 10-bit render
     * types and the transfer for the named decoder, so it must be set before onSetup.
     */
    private EGLHolder mShareHolder;
    private int mWidth;


    /**
     * One map is reused for every reported error; each failure overwrites the single error_code
     * entry before sending the event.
     */
    HashMap<String,String> VideoDecode_error = new HashMap<String, String>();


    /**
     * Receives MediaCodec callbacks on the TaskRunner handler passed to setCallback; it decides
     * which outputs are real frames and queues them in mCachedCodecFrame for onWriteOutputData.
     */
    private final class DecoderHandler extends AndroidDecoder.MediaCodecCallback {
        private HDRMetaData mDecoderHDRMetaData;
        /**
         * Expected timestamp of the next kept frame in microseconds; restarted at the first frame
         * of each segment and advanced by mOutFrameDuration.
         */
        private long mNextPts;
        /**
         * Wall-clock milliseconds of the last accepted frame.
         */
        private long mPreOutputSysTime;

        private DecoderHandler() {
            this.mDecoderHDRMetaData = null;
            this.mNextPts = -1;
            this.mPreOutputSysTime = Long.MAX_VALUE;
        }

        /**
         * Decides whether a decoded buffer belongs to the current segment, while also retiring
         * finished segments and thinning frames to the output rate. Example with 30 fps output
         * (duration 33333) from 60 fps input, speed 1.0 and usage flag 19 off: pts 0 sets mNextPts
         * to 0, is kept, and mNextPts becomes 33333. Pts 16666 gives 33333 - 16666 = 16667 >
         * 16666, so it is skipped. Pts 33333 is kept and mNextPts moves to 66666.
         */
        private boolean frameValid(MediaCodec.BufferInfo bufferInfo) {
            boolean isFrame;
            AVDecoder.DataSegment dataSegment;
            boolean isEos = (bufferInfo.flags & 4) != 0;
            if (mSegmentList.size() > 0) {
                dataSegment = mSegmentList.getFirst();
            } else {
                dataSegment = null;
            }
            long presentationTimeUs = bufferInfo.presentationTimeUs;
            // An end-of-stream buffer is valid only when no segment is pending or when the current
            // segment is the last one.
            if (isEos) {
                return dataSegment == null || dataSegment.mLast;
            }
            if (dataSegment == null) {
                return false;
            }
            // Retires every segment that ends at or before this timestamp; a segment that asked
            // for notification leaves a flag-20 marker frame with index 0 in the cache for
            // onWriteOutputData.
            while (presentationTimeUs >= dataSegment.mEndTime) {
                if (dataSegment.mNeedNotify) {
                    MediaCodec.BufferInfo newBufferInfo = new MediaCodec.BufferInfo();
                    newBufferInfo.flags = VE.flagMake(20);
                    mCachedCodecFrame.add(new MediaCodecFrame(0, newBufferInfo));
                }
                Logger.i(mName, "segment finish:" + dataSegment.mStartTime + " to:" + dataSegment.mEndTime);
                mSegmentList.removeFirst();
                if (mSegmentList.size() > 0) {
                    AVDecoder.DataSegment nextSegment = mSegmentList.getFirst();
                    // If the next segment starts before the retired one ended, the frame is
                    // rejected rather than checked against the overlapping segment.
                    if (nextSegment.mStartTime < dataSegment.mEndTime) {
                        return false;
                    }
                    dataSegment = nextSegment;
                } else {
                    dataSegment = null;
                }
                if (dataSegment == null) {
                    break;
                }
            }

            if (dataSegment != null) {
                if (presentationTimeUs >= dataSegment.mStartTime) {
                    isFrame = true;
                } else if (mUpdatedStart > 0) {
                    // Before the segment start, a pending updated start allows early output.
                    // Forward playback needs a frame newer than the last output; backward playback
                    // needs a frame after mUpdatedStart, or an mUpdatedStart past the segment
                    // start. Accepting retires the segment, sets the in port to status 5 and sets
                    // mUpdatedStart to -2, which makes onFrameAvailable stamp frames with
                    // mRenderStart.
                    isFrame = (mForward && presentationTimeUs > mOutputTimeStamp)
                            || (!mForward && (mUpdatedStart < presentationTimeUs || mUpdatedStart > dataSegment.mStartTime));
                    if (isFrame) {
                        Logger.i(mName, "fast output forward:" + mForward + " frameTime" + presentationTimeUs + " updateStart:" + mUpdatedStart + " outTime:" + mOutputTimeStamp);
                        mSegmentList.removeFirst();
                        mInPort.setStatus(5);
                        mUpdatedStart = -2;
                    }
                } else {
                    isFrame = false;
                }
            } else {
                isFrame = false;
            }
            if (isFrame) {
                if (dataSegment.mOutputCount == 0) {
                    mNextPts = bufferInfo.presentationTimeUs;
                }
                // Thinning only drops a frame when speed is above 1 or the input and output rates
                // differ, and never with usage flag 19; in the other cases a late mNextPts is left
                // unchanged.
                if (mNextPts - bufferInfo.presentationTimeUs > (mOutFrameDuration >> 1)) {
                    if ((mSpeed > 1.0f || mInputFrameRate != mOutFrameRate) && VE.flagIsOff(mUsage, 19)) {
                        isFrame = false;
                        Logger.i(mName, "skip frame: " + bufferInfo.presentationTimeUs);
                    }
                } else {
                    mNextPts += mOutFrameDuration;
                }
            }
            if (isFrame) {
                mPreOutputSysTime = System.currentTimeMillis();
            }
            return isFrame;
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            MediaCodecFrame last;
            // Callbacks that arrive with no codec, or while the element is in status 6, are
            // ignored and their buffer is not released here.
            if (mDecoder == null) {
                return;
            }
            if (mStatus == 6) {
                return;
            }
            try {
                if (frameValid(info)) {
                    // mLatestTime below zero means no valid frame has been output yet. The first
                    // valid frame re-arms pushing and, with an external surface, sends message
                    // 4115. It also releases every cached real buffer held back before it, keeping
                    // flag-20 markers and index -1 entries.
                    if (mLatestTime < 0) {
                        mPushData = true;
                        if (mExternalSurface) {
                            Message message = new Message(4115);
                            message.enableFlag(17);
                            broadcast(message);
                        }
                        if ((info.flags & 4) == 0) {
                            Iterator<MediaCodecFrame> cachedIterator = mCachedCodecFrame.iterator();
                            while (cachedIterator.hasNext()) {
                                MediaCodecFrame cachedFrame = cachedIterator.next();
                                if (cachedFrame.bufferIndex >= 0 && VE.flagIsOff(cachedFrame.bufferInfo.flags, 20)) {
                                    cachedIterator.remove();
                                    codec.releaseOutputBuffer(cachedFrame.bufferIndex, false);
                                }
                            }
                        }
                    }

                    mLatestTime = info.presentationTimeUs;
                    mIsEos = (info.flags & 4) != 0;
                    if (mIsEos) {
                        Logger.i(mName, "decoder output eos");
                    }
                    // The HDR10+ metadata captured at the last format change travels with every
                    // frame queued after it.
                    mUseHDRMetaData = mDecoderHDRMetaData;
                    mCachedCodecFrame.add(new MediaCodecFrame(index, info, mUseHDRMetaData));
                    // A write is triggered only when the port has a free slot; otherwise the frame
                    // waits in the cache until onWriteOutputData runs again.
                    if ((mPushData || mAutoPushData) && mOutPort.writableCount() != 0) {
                        asyncCommand(4116, null);
                        mPushData = false;
                    }
                    // Valid frames are counted per segment; when the count reaches the segment's
                    // data count, the segment is retired, adding a notify marker if it asked for
                    // one.
                    if (mSegmentList.size() > 0) {
                        AVDecoder.DataSegment dataSegment = mSegmentList.getFirst();
                        dataSegment.mOutputCount++;
                        if (dataSegment.mDataCount == dataSegment.mOutputCount) {
                            if (dataSegment.mNeedNotify) {
                                info = new MediaCodec.BufferInfo();
                                info.flags = VE.flagMake(20);
                                mCachedCodecFrame.add(new MediaCodecFrame(0, info));
                            }
                            mSegmentList.removeFirst();
                        }
                    }
                } else {
                    Logger.i(mName, "invalid frame:" + info.presentationTimeUs);
                    // Before the first valid frame, the newest rejected frame is kept at the tail
                    // of the cache. It replaces the previous tail, whose buffer is released
                    // instead; with an empty cache nothing is released.
                    if (mLatestTime < 0) {
                        if (mCachedCodecFrame.size() > 0) {
                            last = mCachedCodecFrame.removeLast();
                        } else {
                            last = null;
                        }
                        mCachedCodecFrame.add(new MediaCodecFrame(index, info, mUseHDRMetaData));
                        if (last == null) {
                            index = -1;
                        } else {
                            index = last.bufferIndex;
                        }
                    }
                    if (index >= 0) {
                        codec.releaseOutputBuffer(index, false);
                    }
                }
            } catch (Exception e) {
                a0_2.d("CacheTextureEvent releaseOutputBuffer ", mName, e);
            }
        }

        /**
         * Runs on each codec output format change; the first call creates the out port that every
         * later write uses.
         */
        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            KVSet config;
            Logger.i(mName, "video format changed " + format);
            // HDR10+ dynamic metadata is read only when tone mapping to SDR, and is wrapped in
            // HDRMetaData for the frames that follow.
            if (mTextureRenderType == VE.TextureRenderType.HDR_TO_SDR && format.containsKey("hdr10-plus-info")) {
                ByteBuffer hdr10PlusInfo = format.getByteBuffer("hdr10-plus-info");
                Logger.d(mName, "hdr10-plus-info " + Arrays.toString(hdr10PlusInfo.array()));
                this.mDecoderHDRMetaData = new HDRMetaData(hdr10PlusInfo);
                Logger.d(mName, "onOutputFormatChanged " + this.mDecoderHDRMetaData.toString());
            }
            // The output config combines the codec's actual size with rotation, output rate and
            // format, plus the input port's video message and keys 55 and 43. Later format changes
            // write into the KVSet returned by the existing port's config() and create no new
            // port.
            if (mOutPort == null) {
                config = new KVSet();
            } else {
                config = mOutPort.config();
            }
            int width = format.getInteger("width");
            int height = format.getInteger("height");
            config.setFrom(VE.paramIo(1, 6), mInPort.config());
            config.set(8, width);
            config.set(9, height);
            config.set(30, mRotateDegree);
            config.set(21, mOutFrameRate);
            config.set(22, mOutFormat);
            config.set(23, format);
            config.setFrom(55, mInPort.config());
            config.setFrom(43, mInPort.config());
            Logger.i(mName, "format changed width:" + width + " height:" + height + " mRotateDegree:" + mRotateDegree);
            if (mOutPort == null) {
                mOutPort = new DataPort(config, mInPort.dataId(1));
                mOutPorts.add(mOutPort);
                mOutPort.setTimeUnit(0, 1000000L);
                // Port depth is 8 slots for the two byte output formats and 2 with color
                // conversion. Otherwise it is 4 when textures are cached and 2 when the OES
                // texture is passed directly; auto write notifications follow the same split.
                if (VE.formatContain(mOutFormat, 1082130432) || VE.formatContain(mOutFormat, 1073872896)) {
                    mOutPort.setAutoNotifyWriteable(true, true);
                    mOutPort.setMaxCatchCount(8);
                } else if (mColorConvert) {
                    mOutPort.setAutoNotifyWriteable(true, true);
                    mOutPort.setMaxCatchCount(2);
                } else {
                    mOutPort.setAutoNotifyWriteable(mCacheTexture, mCacheTexture);
                    mOutPort.setMaxCatchCount(mCacheTexture ? 4 : 2);
                }
                // The port is created once, then connected and announced to observers with event
                // 4107 before the element reports status 3.
                mOutPort.setOwner(AndroidVideoDecoder.this);
                mOutPort.setStatus(4);
                mOutPort.connect(0, AndroidVideoDecoder.this);
                mObserverPool.notify(AndroidVideoDecoder.this, 4107, new KVSet().set(5, mOutPort));
                onStatusChanged(3);
            }
        }
    }

    /**
     * Consumes SurfaceTexture frames released by onWriteOutputData. Depending on mCacheTexture, it
     * either forwards the external OES texture or redraws it into a pooled 2D texture through the
     * render chosen by mTextureRenderType, then writes the result to mOutPort.
     */
    private final class TextureHandler implements SurfaceTexture.OnFrameAvailableListener {
        /**
         * Scratch slot for the framebuffer created and deleted around each cached-texture draw.
         */
        private final int[] mGLIds = new int[1];

        /**
         * Pool of NV12 byte buffers; onQueueBuffer puts returned buffers back, and
         * onFrameAvailable allocates a new one only when the pool is empty.
         */
        private LinkedList<ByteBuffer> mYUVBufferList = new LinkedList<>();


        private SimpleBeautyEffect mSimpleBeautyEffect;

        private Render mRender;

        private BlendRender mBlendRender;


        private YUVReader mYUVReader;
        /**
         * Pool of 2D output textures, created on the first cached frame; a texture leaves the pool
         * while downstream holds it and comes back through onQueueBuffer.
         */
        private LinkedList<Integer> mTextureList;
        private HDR10PlusVideoRender mHdr10PlusVideoRender;
        private HDRVideoRender mHdrVideoRender;
        private DolbyVisionVideoRender mDolbyVideoRender;
        private int mOutHeight;
        private float mScaleFactor;
        private int mOutWidth;
        private int mTargetWidth;
        private int mTargetHeight;
        /**
         * Receives the SurfaceTexture transform on each frame; starts as the identity matrix.
         */
        private final float[] mTextureMatrix;
        private int mOutDegree;

        public TextureHandler(KVSet config, KVSet videoMessage) {
            this.mTextureList = null;
            this.mHdr10PlusVideoRender = null;
            this.mHdrVideoRender = null;
            this.mDolbyVideoRender = null;
            this.mRender = null;
            this.mBlendRender = null;
            this.mYUVReader = null;
            this.mSimpleBeautyEffect = null;
            mOutWidth = 0;
            mOutHeight = 0;
            mOutDegree = 0;
            this.mTargetWidth = 0;
            this.mTargetHeight = 0;
            this.mScaleFactor = 1.0f;
            this.mTextureMatrix = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
            configOutput(config, videoMessage);
        }

        /**
         * Sets the target size or scale factor and the outer rotation and caching flags. With no
         * target size, keys 77 and 78 cap the long and short sides and keys 79 and 80 set
         * minimums; each defaults to the source size, so nothing changes unless configured.
         * Example: 3840x2160 with caps 1920 and 1080 gives min(0.5, 0.5) = 0.5, and 640x360 with
         * minimums 1280 and 720 gives max(2.0, 2.0) = 2.0.
         */
        private void configOutput(KVSet config, KVSet videoMessage) {
            this.mTargetWidth = config.get(8, 0).intValue();
            this.mTargetHeight = config.get(9, 0).intValue();
            this.mScaleFactor = config.get(46, Float.valueOf(1.0f)).floatValue();
            if (this.mTargetWidth == 0 || this.mTargetHeight == 0) {
                int width = videoMessage.get(8, 0).intValue();
                int height = videoMessage.get(9, 0).intValue();
                int maxLen = Math.max(width, height);
                int minLen = Math.min(width, height);
                int maxSize = config.get(77, Integer.valueOf(maxLen)).intValue();
                int minSize = config.get(78, Integer.valueOf(minLen)).intValue();
                int minWidth = config.get(79, Integer.valueOf(maxLen)).intValue();
                int minHeight = config.get(80, Integer.valueOf(minLen)).intValue();
                if (maxLen > maxSize || minLen > minSize) {
                    this.mScaleFactor = Math.min((float) maxSize / maxLen, (float) minSize / minLen);
                } else if (maxLen < minWidth || minLen < minHeight) {
                    this.mScaleFactor = Math.max((float) minWidth / maxLen, (float) minHeight / minLen);
                }
                if (this.mScaleFactor != 1.0f) {
                    Logger.i(mName, "scale factor " + this.mScaleFactor);
                }
            }
            mRotateDegree = mSettingRotateDegree + mSourceRotateDegree;
            // Textures are cached whenever a texture render is needed, usage flag 15 is on, or any
            // size change is requested; usage flag 19 overrides all of these. This must run before
            // createDecoder computes mAutoPushData and before the out port picks its catch count.
            mCacheTexture = VE.isNeedTextureRender(mTextureRenderType) || VE.flagIsOn(mUsage, 15) || this.mTargetWidth != 0 || this.mTargetHeight != 0 || this.mScaleFactor != 1.0f;

            if (VE.flagIsOn(mUsage, 19)) {
                mCacheTexture = false;
            }
            // The matrix undoes the setting rotation, e.g. 90 degrees uses (360 - 90) % 360 = 270.
            // It is built only once, and only when caching, since only the cached path applies it.
            if (mCacheTexture && mSettingRotateDegree != 0 && mRotateMatrix == null) {
                mRotateMatrix = MatrixUtils.getTextureRotateMatrix((360 - mSettingRotateDegree) % 360);
            }
        }

        /**
         * Frees the renders and the pooled textures. Textures still held downstream are not in the
         * list; onQueueBuffer deletes them once mTextureHandler is null.
         */
        public void release() {
            if (this.mBlendRender != null) {
                this.mBlendRender.release();
                this.mBlendRender = null;
            }
            if (this.mYUVReader != null) {
                this.mYUVReader.release();
                this.mYUVReader = null;
            }
            if (this.mSimpleBeautyEffect != null) {
                this.mSimpleBeautyEffect.release();
                this.mSimpleBeautyEffect = null;
            }
            if (this.mRender != null) {
                this.mRender.release();
                this.mRender = null;
            }
            if (this.mTextureList != null) {
                Iterator<Integer> iterator = this.mTextureList.iterator();
                while (iterator.hasNext()) {
                    GlUtil.removeTexutre(iterator.next().intValue());
                }
                this.mTextureList.clear();
            }
            if (this.mYUVBufferList != null) {
                this.mYUVBufferList.clear();
            }
        }

        /**
         * Tone maps the OES frame into the bound framebuffer. The HDRVideoRender is built once
         * with the input's color-transfer (0 when absent), so later transfer changes are not
         * picked up.
         */
        private void hdr2sdr(int width, int height) {
            if (mUseHDRMetaData != null) {
                mUseHDRMetaData.isValid();
            }
            if (this.mRender == null) {
                MediaFormat mediaFormat = (MediaFormat) mInPort.config().get(23);
                int transfer = 0;
                if (mediaFormat != null && mediaFormat.containsKey("color-transfer")) {
                    transfer = mediaFormat.getInteger("color-transfer");
                }
                this.mRender = new HDRVideoRender(transfer);
            }


            this.mRender.onRender(mTextureId, mTextureMatrix, width, height, 0);
        }

        /**
         * Runs for each frame released to the internal Surface. It latches the frame and drops it
         * when the element is in status 6 or no released buffer is waiting; otherwise it builds
         * the texture and matrix to send and writes one MediaData. Timestamps arrive in
         * nanoseconds because onWriteOutputData released the buffer with presentationTimeUs *
         * 1000, so dividing by 1000 restores microseconds, e.g. 33333000 ns becomes 33333 µs.
         */
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            int textureId;
            int processWidth = mWidth;
            int processHeight = mHeight;
            int degree = mRotateDegree;
            float[] textureMatrix = this.mTextureMatrix;
            int outTexture = -1;
            try {
                // updateTexImage runs before the drop checks so the queued frame is consumed even
                // when it is discarded.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(this.mTextureMatrix);
                long timestamp = surfaceTexture.getTimestamp();
                Logger.i(mName, "onFrameAvailable update frame done:" + timestamp);
                // Dropped frames still count as output, so mDecOutCount and mOutputDataCount stay
                // equal and the write loop can continue.
                if (mStatus == 6) {
                    mOutputDataCount++;
                    Logger.i(mName, "drop texture " + timestamp);
                    return;
                }
                // A frame beyond the number of buffers released to the surface is ignored without
                // being counted.
                if (mOutputDataCount >= mDecOutCount) {
                    Logger.i(mName, "invalid texture " + timestamp);
                    return;
                }

                if (mLogOn[1] || mOutputDataCount == 0) {
                    Logger.i(mName, "texture timestamp " + timestamp);
                }

                // The vertical flip is folded into the SurfaceTexture transform before any render
                // uses it.
                Matrix.multiplyMM(this.mTextureMatrix, 0, this.mTextureMatrix, 0, MatrixUtils.MatrixFlipV, 0);

                int textureType = 1;
                // In the cached path, the render bakes size, rotation and transform into a new 2D
                // texture, so the frame goes out with an identity matrix and degree 0. Example:
                // 1920x1080 with scale 0.5 becomes 960x540, and with mRotateDegree 90 the target
                // becomes 540x960.
                if (mCacheTexture) {
                    textureMatrix = MatrixUtils.MatrixIdentify;
                    if (this.mScaleFactor != 1.0f) {
                        processWidth = (int) (processWidth * this.mScaleFactor);
                        processHeight = (int) (processHeight * this.mScaleFactor);
                    } else if (this.mTargetWidth != 0 && this.mTargetHeight != 0) {
                        processWidth = this.mTargetWidth;
                        processHeight = this.mTargetHeight;
                    }
                    if (mRotateDegree == 90 || mRotateDegree == 270) {
                        int swap = processHeight;
                        processHeight = processWidth;
                        processWidth = swap;
                    }
                    if (mRotateMatrix != null) {
                        Matrix.multiplyMM(this.mTextureMatrix, 0, this.mTextureMatrix, 0, mRotateMatrix, 0);
                    }
                    degree = 0;
                    // The pool size follows the port's max catch count, and every texture is sized
                    // from the first cached frame's process size.
                    if (this.mTextureList == null) {
                        int totalCount = mOutPort.getMaxCatchCount();
                        Logger.i(mName, "output texture catch count:" + totalCount);
                        this.mTextureList = new LinkedList<>();
                        for (int i = 0; i < totalCount; i++) {
                            int texture = GlUtil.createTexture2D(processWidth, processHeight);

                            this.mTextureList.add(texture);
                        }
                    }
                    // When every pooled texture is held downstream, the frame is dropped without
                    // being counted.
                    if (this.mTextureList.size() <= 0) {
                        Logger.e(mName, "no texture in list");
                        return;
                    }
                    outTexture = this.mTextureList.getFirst().intValue();
                    this.mTextureList.removeFirst();
                    // A temporary framebuffer makes the pooled texture the colour target for
                    // whichever render runs below.
                    GLES20.glGenFramebuffers(1, this.mGLIds, 0);
                    GLES20.glBindFramebuffer(36160, this.mGLIds[0]);
                    GLES20.glFramebufferTexture2D(36160, GLES20.GL_COLOR_ATTACHMENT0, 3553, outTexture, 0);
                    int framebufferId = this.mGLIds[0];



                    // The render follows mTextureRenderType from createDecoder; each render object
                    // is created once and reused for every later frame.
                    if (mTextureRenderType == VE.TextureRenderType.HDR_TO_SDR) {
                        hdr2sdr(processWidth, processHeight);
                    } else if (mTextureRenderType == VE.TextureRenderType.SDR_TO_HLG) {
                        if (this.mRender == null) {
                            this.mRender = new ThreeDimLutRender(CubeLutBuffer.getCubeLut("LUT_SDR_TO_HDR"), true);
                        }
                        this.mRender.onRender(mTextureId, this.mTextureMatrix, processWidth, processHeight, 0);
                    } else if (mTextureRenderType == VE.TextureRenderType.DOLBY_TO_HLG) {
                        if (this.mRender == null) {
                            DolbyVisionVideoRender render = new DolbyVisionVideoRender(CubeLutBuffer.getCubeLut("LUT_HLG_PREVIEW"));
                            this.mRender = render;
                            render.setIs3DLutEnable(false);
                        }
                        this.mRender.onRender(mTextureId, this.mTextureMatrix, processWidth, processHeight, 0);
                    } else if (mTextureRenderType == VE.TextureRenderType.HDR10_TO_HLG) {
                        if (this.mRender == null) {
                            this.mRender = new ThreeDimLutRender(CubeLutBuffer.getCubeLut("LUT_HDR10_TO_HLG"), true);
                        }
                        this.mRender.onRender(mTextureId, this.mTextureMatrix, processWidth, processHeight, 0);
                    } else if (mTextureRenderType == VE.TextureRenderType.HLG_DIRECT) {
                        if (this.mRender == null) {
                            DolbyVisionVideoRender render = new DolbyVisionVideoRender(CubeLutBuffer.getCubeLut("LUT_HLG_PREVIEW"));
                            this.mRender = render;
                            render.setIs3DLutEnable(false);
                        }
                        this.mRender.onRender(mTextureId, this.mTextureMatrix, processWidth, processHeight, 0);
                    }else if(mTextureRenderType == VE.TextureRenderType.SDR_OES_TO_2D_BEAUTY_EXPORT){
                        // The beauty export path feeds the OES texture at its source size with the
                        // current transform, passes the timestamp in milliseconds, and sends the
                        // result with a vertical-flip matrix.
                        GLES20.glViewport(0,0,processWidth, processHeight);
                        if(mSimpleBeautyEffect == null) {
                            mSimpleBeautyEffect = new SimpleBeautyEffect();
                        }
                        RenderData renderData = RenderData.creatRenderData(mTextureId,mWidth ,mHeight,TextureType.ExternalImage);
                        renderData.setTextureTransifoMatrix(mTextureMatrix);
                        mSimpleBeautyEffect.processFrame(renderData,mBeautyParameters,processWidth,processHeight,(int)(timestamp/1000000),false);
                        textureMatrix = MatrixUtils.MatrixFlipV;
                    } else {
                        // All remaining types, including plain SDR caching, copy the OES frame
                        // through a BlendRender at the process size.
                        if (this.mBlendRender == null) {
                            this.mBlendRender = new BlendRender(true);
                        }
                        GLES20.glViewport(0, 0, processWidth, processHeight);
                        this.mBlendRender.drawTexture(mTextureId, this.mTextureMatrix, 0);
                    }
                    this.mGLIds[0] = framebufferId;
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    GLES20.glDeleteFramebuffers(1, this.mGLIds, 0);
                    // glFinish waits until the draw into the pooled texture completes before the
                    // texture is handed downstream.
                    GLES20.glFinish();
                    textureId = outTexture;
                } else {
                    // Uncached path: the OES texture itself is sent as texture type 2, with the
                    // live transform matrix, the source size and mRotateDegree.
                    textureType = 2;
                    outTexture = mTextureId;
                    textureId = outTexture;
                }
                // The NV12 byte format converts every frame to an RGBA texture of 1920x1080, or
                // 1080x1920 when the source is portrait or square. It then reads the texture back
                // into a buffer of width * height * 3 / 2 bytes, e.g. 1920 * 1080 * 3 / 2 =
                // 3110400.
                if (VE.formatContain(mOutFormat, 1073872896)) {
                    long currentTime = System.currentTimeMillis();
                    int newHeight = 1080;
                    int newWidth = mWidth > mHeight ? 1920 : 1080;

                    if (mWidth <= mHeight) {
                        newHeight = 1920;
                    }
                    if (mBlendRender == null) {
                        mBlendRender = new BlendRender(true);
                    }
                    int rgbaTexture = GlUtil.createTexture2D(newWidth, newHeight);
                    mBlendRender.drawTexture(mTextureId, MatrixUtils.MatrixIdentify, 0, rgbaTexture, newWidth, newHeight);
                    if (mYUVReader == null) {
                        mYUVReader = new YUVReader();
                    }
                    ByteBuffer byteBuffer;
                    if (mYUVBufferList.isEmpty()) {
                        Logger.i(mName, "mYUVBufferList is empty. need to allocate a new buffer.");
                        byteBuffer = ByteBuffer.allocate(newWidth * newHeight * 3 / 2);
                    } else {
                        byteBuffer = mYUVBufferList.removeFirst();
                    }
                    byteBuffer.position(0);
                    // The buffer position is reset before and after the read so outputData sees
                    // the whole frame; the temporary RGBA texture is deleted on every frame.
                    byteBuffer = mYUVReader.readRGBA2NV12(rgbaTexture, byteBuffer, newWidth, newHeight);
                    byteBuffer.position(0);
                    outputData(mDecoderBufferIndex, byteBuffer, timestamp / 1000, newWidth, newHeight);
                    GlUtil.removeTexutre(rgbaTexture);
                    mOutputDataCount++;
                    return;
                }
                MediaData mediaData = mOutPort.obtainMediaDataObject();
                mediaData.mTimestamp = timestamp / 1000;
                mediaData.mId = textureId;
                mediaData.mEos = false;
                mediaData.mProvider = AndroidVideoDecoder.this;
                mediaData.mCount = 1;
                mediaData.mFormat = VE.formatAddType(1074790400, textureType);
                mediaData.mDuration = mOutFrameDuration;
                // mOutputTimeStamp keeps the real frame time for frameValid, before a pending -2
                // replaces the sent timestamp with mRenderStart.
                mOutputTimeStamp = mediaData.mTimestamp;
                if (mUpdatedStart == -2) {
                    Logger.e(mName, "timestamp changed:" + mediaData.mTimestamp + "->" + mRenderStart);
                    mediaData.mTimestamp = mRenderStart;
                }
                // A new config goes out only when size, degree or matrix reference differ from the
                // last frame. The matrix is compared by reference, so switching between the
                // identity, flip and live transform arrays triggers a config, while the live
                // array's contents changing each frame does not.
                if (!(this.mOutWidth == processWidth && this.mOutHeight == processHeight && this.mOutDegree == degree && AndroidVideoDecoder.this.mOutMatrix == textureMatrix)) {
                    this.mOutWidth = processWidth;
                    this.mOutHeight = processHeight;
                    this.mOutDegree = degree;
                    AndroidVideoDecoder.this.mOutMatrix = textureMatrix;
                    mediaData.mConfig = new KVSet();
                    mediaData.mConfig.set(8, this.mOutWidth);
                    mediaData.mConfig.set(9, this.mOutHeight);
                    mediaData.mConfig.set(30, this.mOutDegree);
                    mediaData.mConfig.set(62, AndroidVideoDecoder.this.mOutMatrix);
                    Logger.i(mName, "update config id:" + mediaData.mId + " width:" + this.mOutWidth + " height:" + this.mOutHeight + " rotate:" + this.mOutDegree);
                }
                mOutPort.writeData(mediaData);
                mOutputDataCount++;
            } catch (RuntimeException e) {
                Logger.e(mName, "onFrameAvailable updateTexImage failed! " + e);
                // A failure after a pooled texture was taken puts that texture back, so the pool
                // does not shrink.
                if (outTexture >= 0 && this.mTextureList != null) {
                    this.mTextureList.add(Integer.valueOf(outTexture));
                }
            }
        }
    }

    /**
     * Starts with a 30 fps frame duration, no rotation and no texture render; usage flag 19
     * selects the byte output format, otherwise the texture format is used.
     */
    public AndroidVideoDecoder(int usage) {
        super("vdec", usage);
        this.mUseHDRMetaData = null;
        this.mBeautyParameters = null;
        this.mHolder = null;
        this.mShareHolder = null;
        this.mExternalSurface = false;
        this.mTextureId = -1;
        this.mOutMatrix = null;
        this.mFilterInput = false;
        this.mForward = true;
        this.mOutFrameDuration = 33333;
        this.mOutFrameRate = 0;
        this.mInputFrameRate = 0;
        this.mRotateDegree = 0;
        this.mSourceRotateDegree = 0;
        this.mSettingRotateDegree = 0;
        this.mContentUsage = 0;
        this.mCacheTexture = false;
        this.mTextureRenderType = VE.TextureRenderType.NONE;
        this.mPushData = false;
        this.mAutoPushData = false;
        this.mColorConvert = false;
        this.mRotateMatrix = null;
        this.mYuvRender = null;
        this.mDecoderBufferIndex = -1;
        this.mIsEos = false;
        this.mYUVDataDump = null;
        this.mDomain = 6;
        this.mInFormat = 1077936128;
        if (VE.flagIsOn(this.mUsage, 19)) {
            this.mOutFormat = 1082130432;
        } else {
            this.mOutFormat = 1074790400;
        }
    }

    /**
     * Creates, configures and starts the codec for the input format. Returns 0, or -1 with
     * mErrorCode and mErrorMsg set: 52 for creation, 85 for EGL setup, 23 for configure or start.
     * onSetup passes the io video message as inMessage and its key-39 message as videoMessage.
     * Besides the codec, this fixes the output rate and frame duration, the texture render type,
     * hardware-specific operating rates, the output format, and where output goes: ByteBuffers, an
     * external Surface or an internal SurfaceTexture.
     */
    private int createDecoder(MediaFormat inFormat, KVSet inMessage, KVSet videoMessage, boolean isHardware) {
        this.mErrorCode = 0;
        this.mErrorMsg = null;
        this.mIsEos = false;
        String mime = inFormat.getString("mime");
        // The data type of the input port's format is used only to pick the named decoder in the
        // hardware path.
        int dataType = VE.formatType((Integer) mInPort.config().get(22));
        if (!isHardware) {
            try {
                // fallback path: prefer the platform software decoders for avc and hevc
                String name;
                if (mime.endsWith("avc") || mime.endsWith("h264")) {
                    name = "c2.android.avc.decoder";
                } else if (mime.endsWith("hevc") || mime.endsWith("h265")) {
                    name = "c2.android.hevc.decoder";
                } else {
                    name = null;
                }
                if (name == null) {
                    this.mDecoder = MediaCodec.createDecoderByType(mime);
                } else {
                    Logger.i(this.mName, "create by name:" + name);
                    this.mDecoder = MediaCodec.createByCodecName(name);
                    Logger.i(this.mName, "create decoder:" + this.mDecoder.getName());
                }
            } catch (Exception exception) {
                this.mErrorCode = 52;
                this.mErrorMsg = "create decoder fail:" + exception;
                if (VideoEditorConfig.isEnableVCode()) {
                    VideoDecode_error.put("error_code", "VE.ERROR_CODE_VCODEC_UNSUPPORT");
                    Tracker.onSingleEvent(new EventTracker().createSingleEvent(10016,VideoDecode_error));
                }
                return -1;
            }
        } else {
            try {
                // This mime type needs a decoder looked up by name. Its transfer is set to 1 when
                // the shared holder uses a 10-bit surface, and to 0 otherwise.
                if ("video/dolby-vision".equals(mime)) {
                    String name = AVDecoder.getDolbyDecoderName(dataType);
                    if (TextUtils.isEmpty(name)) {
                        this.mErrorCode = 52;
                        this.mErrorMsg = "can't find a codec for dolby-vision";

                        if (VideoEditorConfig.isEnableVCode()) {
                            VideoDecode_error.put("error_code", "dolby-vision-VE.ERROR_CODE_VCODEC_UNSUPPORT");
                            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10016,VideoDecode_error));
                        }
                        return -1;
                    }
                    Logger.i(this.mName, "create by name:" + name);
                    this.mDecoder = MediaCodec.createByCodecName(name);
                    Logger.i(this.mName, "create decoder:" + this.mDecoder.getName());
                    if (this.mShareHolder != null && this.mShareHolder.getSurfaceConfig() == VE.SurfaceConfig.SURFACE_RGBA_10_BIT) {
                        this.mDecoder = AVDecoder.setDolbyDecoderTransfer(this.mDecoder, 1);
                    } else {
                        this.mDecoder = AVDecoder.setDolbyDecoderTransfer(this.mDecoder, 0);
                    }
                } else {
                    this.mDecoder = MediaCodec.createDecoderByType(mime);
                }
            } catch (Exception exception2) {
                this.mErrorCode = 52;
                this.mErrorMsg = "create decoder fail:" + exception2;
                if (VideoEditorConfig.isEnableVCode()) {
                    VideoDecode_error.put("error_code", "VE.ERROR_CODE_VCODEC_UNSUPPORT");
                    Tracker.onSingleEvent(new EventTracker().createSingleEvent(10016,VideoDecode_error));
                }
                return -1;
            }
        }
        // The super-resolution key is always written before configure, as yes or no according to
        // usage flag 12.
        if (VE.flagIsOn(this.mUsage, 12)) {
            inFormat.setString("is-super-resolution-open", "yes");
        } else {
            inFormat.setString("is-super-resolution-open", "no");
        }
        // The input frame rate is read here, before the hardware tweaks below may overwrite
        // frame-rate in the format.
        if (inFormat.containsKey("frame-rate")) {
            this.mInputFrameRate = inFormat.getInteger("frame-rate");
        }
        this.mSettingRotateDegree = inMessage.get(30, Integer.valueOf(this.mSettingRotateDegree)).intValue();
        if (videoMessage != null) {
            this.mSourceRotateDegree = videoMessage.get(90, 0).intValue();
        }
        // The output rate falls back from key 21 of inMessage to the stream's frame rate, and
        // finally to 30.
        this.mOutFrameRate = inMessage.get(21, Integer.valueOf(this.mOutFrameRate)).intValue();
        if (this.mOutFrameRate == 0) {
            this.mOutFrameRate = this.mInputFrameRate;
        }
        if (this.mOutFrameRate == 0) {
            this.mOutFrameRate = 30;
        }
        // Integer division happens before the speed multiply: 30 fps gives 1000000 / 30 = 33333
        // µs, and speed 2.0 makes it 66666.
        this.mOutFrameDuration = (int) ((1000000 / ((long) this.mOutFrameRate)) * this.mSpeed);
        this.mWidth = inFormat.getInteger("width");
        this.mHeight = inFormat.getInteger("height");
        int width = this.mWidth;


        // With no shared holder or an 8-bit one, HDR types 16 and 18 tone map to SDR, type 20
        // depends on the created codec's name, and SDR streams use the beauty or plain 2D types
        // according to the usage flags. A 10-bit holder maps types 18, 16 and 20 to their HLG
        // renders and anything else to SDR_TO_HLG. A case matching none of these keeps the
        // previous value.
        int hdrType = HevcUtils.getHdrType(inFormat);
        if (this.mShareHolder == null || this.mShareHolder.getSurfaceConfig() == VE.SurfaceConfig.SURFACE_RGBA_8_BIT) {
            if (HevcUtils.isHDR2SDR(hdrType)) {
                if (hdrType == 18 || hdrType == 16) {
                    this.mTextureRenderType = VE.TextureRenderType.HDR_TO_SDR;
                } else if (hdrType == 20) {
                    if (AVDecoder.isDolbyVisionCodec(this.mDecoder.getName())) {
                        this.mTextureRenderType = VE.TextureRenderType.DOLBY_TO_SDR;
                    } else {
                        this.mTextureRenderType = VE.TextureRenderType.HDR_TO_SDR;
                    }
                }
            } else if (VE.flagIsOn(this.mUsage, 14) && VE.flagIsOn(this.mUsage, 0)) {
                this.mTextureRenderType = VE.TextureRenderType.SDR_OES_TO_2D_BEAUTY_EXPORT;
            } else if (VE.flagIsOn(this.mUsage, 15)) {
                this.mTextureRenderType = VE.TextureRenderType.SDR_OES_TO_2D;
            }
        } else if (hdrType == 18) {
            this.mTextureRenderType = VE.TextureRenderType.HLG_DIRECT;
        } else if (hdrType == 16) {
            this.mTextureRenderType = VE.TextureRenderType.HDR10_TO_HLG;
        } else if (hdrType == 20) {
            this.mTextureRenderType = VE.TextureRenderType.DOLBY_TO_HLG;
        } else {
            this.mTextureRenderType = VE.TextureRenderType.SDR_TO_HLG;
        }
        Logger.i(this.mName, "createDecoder: hdrType " + hdrType + " mTextureRenderType " + this.mTextureRenderType + " ");
        String platformName = VideoEditorConfig.getPlatformName();
        Logger.i(this.mName, "platformName " + platformName + " hardware " + Build.HARDWARE);
        // On this hardware, large or priority streams get a reduced operating rate. That applies
        // to pixel counts above 2088960 with usage flag 0, counts above 3840 * 2160 = 8294400,
        // usage flag 16, or a low-level platform. The rate is min(10, fps / 2), e.g. 30 fps gives
        // 10 and 15 fps gives 7, and it also replaces frame-rate in the format.
        if (Build.HARDWARE.equalsIgnoreCase("qcom")) {
            boolean highPriority = false;
            int outputsize = width * this.mHeight;
            if ((outputsize > 2088960 && VE.flagIsOn(this.mUsage, 0)) || outputsize > 3840 * 2160) {
                highPriority = true;
            }
            if (VE.flagIsOn(this.mUsage, 16) || VideoEditorConfig.isLowLevelPlatform()) {
                inFormat.setInteger("priority", 1);
                highPriority = true;
            }
            if (highPriority && this.mInputFrameRate > 0) {
                int operatingRate = Math.min(10, this.mInputFrameRate / 2);
                Logger.i(this.mName, "set operating-rate to " + operatingRate);
                inFormat.setInteger("operating-rate", operatingRate);
                inFormat.setInteger("frame-rate", operatingRate);
            }
        } else if (Build.HARDWARE.equalsIgnoreCase("s5e9815")) {
            // For speeds of 2.0 or more without usage flag 0, the operating rate is input fps
            // times speed, clamped to 30..240. For example, 30 fps at 4.0 gives 120, 60 at 8.0
            // gives 240, and 10 at 2.0 gives 30.
            if (this.mSpeed >= 2.0f && VE.flagIsOff(this.mUsage, 0)) {
                int operatingRate2 = (int) (((float) this.mInputFrameRate) * this.mSpeed);
                int operatingRate = 30;
                if (operatingRate2 > 240) {
                    operatingRate = 240;
                } else if (operatingRate2 >= 30) {
                    operatingRate = operatingRate2;
                }
                Logger.i(this.mName, " set operating-rate to " + operatingRate);
                inFormat.setInteger("operating-rate", operatingRate);
            }
        } else if ((Build.HARDWARE.equalsIgnoreCase("mt6985") || Build.HARDWARE.equalsIgnoreCase("mt6886") || Build.HARDWARE.equalsIgnoreCase("mt6833") || Build.HARDWARE.equalsIgnoreCase("mt6896") || Build.HARDWARE.equalsIgnoreCase("mt6895")) && this.mSpeed > 1.0f && VE.flagIsOff(this.mUsage, 16)) {
            // On these hardware names, any speed above 1.0 without usage flag 16 requests an
            // operating rate of 240.
            Logger.i(this.mName, " set operating-rate to 240");
            inFormat.setInteger("operating-rate", 240);
        }
        // With usage flags 19 and 21 and without flag 0, a source longer than 1920 on either side
        // switches to the NV12 byte output, unless downscaling is disabled in the config.
        if (VE.flagIsOn(this.mUsage, 19) && VE.flagIsOff(this.mUsage, 0) && Math.max(this.mWidth, this.mHeight) > 1920 && VE.flagIsOn(this.mUsage, 21) && !VideoEditorConfig.getMovieEffectDisableDownscale()) {
            this.mOutFormat = 1073872896;
        }
        // Codec output goes to ByteBuffers, or to an external surface already set, unless the
        // output is a texture format or the NV12 format without an external surface. Color-format
        // 21 is requested for the byte format and 54 otherwise.
        if (this.mSurface != null || (!VE.formatContain(this.mOutFormat, 1048576) && !VE.formatContain(this.mOutFormat, 1073872896))) {
            if (VE.formatContain(this.mOutFormat, 1082130432)) {
                inFormat.setInteger("color-format", 21);
            } else {
                inFormat.setInteger("color-format", 54);
            }
        } else {
            try {
                // The internal path needs its own EGL context, made current on this thread with a
                // pbuffer surface before any texture is created. It uses mShareHolder's surface
                // config, or 8-bit by default.
                this.mHolder = EGLHolder.createEGLHolder(this.mShareHolder != null ? this.mShareHolder.getSurfaceConfig() : VE.SurfaceConfig.SURFACE_RGBA_8_BIT);
                this.mHolder.createPBufferSurface(0, 0);
                this.mHolder.makeCurrent(this.mHolder.getPBufferSurface());
            } catch (Exception e2) {
                try {
                    setBufferInvalidWhenException(e2);
                    this.mDecoder.release();
                    this.mDecoder = null;
                } catch (Exception e4) {
                    a0_2.d("release decoder", this.mName, e4);
                }
                this.mErrorCode = 85;
                this.mErrorMsg = "create EGLHole fail:" + e2;

                if (VideoEditorConfig.isEnableVCode()) {
                    VideoDecode_error.put("error_code", "VE.ERROR_CODE_HW_NOT_ENOUGH_MEMORY");
                    Tracker.onSingleEvent(new EventTracker().createSingleEvent(10016,VideoDecode_error));
                }
                return -1;
            }
            Logger.i(this.mName, mime + " config decoder:" + this.mDecoder.getName());
            // Content usage flag 0 selects color conversion, where the codec writes YUV
            // ByteBuffers and YUVRender turns them into textures; the NV12 format always uses the
            // SurfaceTexture path instead.
            this.mContentUsage = videoMessage.get(93, 0).intValue();
            this.mColorConvert = VE.flagIsOn(this.mContentUsage, 0);
            if (!this.mColorConvert || VE.formatContain(this.mOutFormat, 1073872896)) {
                // The TextureHandler is built here, and its configOutput sets mCacheTexture and
                // mRotateDegree, which mAutoPushData reads below.
                this.mTextureId = GlUtil.createOESTexture(width * this.mHeight < 8294400 || VE.flagIsOn(this.mUsage, 0));
                this.mSurfaceTexture = new SurfaceTexture(this.mTextureId);
                this.mSurface = new Surface(this.mSurfaceTexture);
                this.mTextureHandler = new TextureHandler(inMessage, videoMessage);
                this.mSurfaceTexture.setOnFrameAvailableListener(this.mTextureHandler);
            } else {
                // A missing color-standard or color-range defaults to 1; any range other than 1 is
                // passed to YUVRender as true.
                int colorStandard = 1;
                int colorRange = 1;
                if (inFormat.containsKey("color-standard")) {
                    colorStandard = inFormat.getInteger("color-standard");
                }
                if (inFormat.containsKey("color-range")) {
                    colorRange = inFormat.getInteger("color-range");
                }
                this.mYuvRender = new YUVRender(colorStandard, colorRange != 1, true);
                inFormat.setInteger("color-format", 21);
                Logger.i(this.mName, mime + " do yuv converter to texture");
            }
        }
        Logger.i(this.mName, "textureId:" + this.mTextureId + " surfaceTure:" + this.mSurfaceTexture + " surface:" + this.mSurface);
        Logger.i(this.mName, "decoder format is " + inFormat);
        try {
            // mSurface is null in the color-conversion and byte paths, so configure leaves output
            // in ByteBuffers; callbacks are delivered on the TaskRunner handler.
            this.mDecoder.configure(inFormat, this.mSurface, null, 0);
            this.mDecoder.setCallback(new DecoderHandler(), (Handler) TaskRunner().Handler());
            this.mDecoder.start();
            this.mIsError = false;
        } catch (Exception exception5) {
            this.mErrorCode = 23;
            this.mErrorMsg = "config & start decoder fail:" + exception5;
            Logger.e(this.mName, this.mErrorMsg);
            CodecUtils.releaseCodec(this.mDecoder);
            if (VideoEditorConfig.isEnableVCode()) {
                VideoDecode_error.put("error_code", "VE.ERROR_CODE_CODEC_INIT_FAIL");
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10016,VideoDecode_error));
            }
            return -1;
        }
        // Modes that do not wait for downstream demand push every valid frame, and mPushData is
        // armed so the first valid frame always triggers a write.
        this.mAutoPushData = this.mExternalSurface || this.mCacheTexture || this.mColorConvert || VE.formatContain(this.mOutFormat, 1082130432) || VE.formatContain(this.mOutFormat, 1073872896);
        this.mPushData = true;
        return 0;
    }

    /**
     * Reads one compressed sample and opens a new DataSegment when the sample starts one
     * (mContinue false). It then handles input errors, optionally filters AVC input, and queues
     * the sample to the codec. Returns -7 when nothing is readable and 0 otherwise, including when
     * the sample was dropped.
     */
    private int onReadInputDataInner(KVSet frameConfig) {
        MediaData mediaData = this.mInPort.readData();
        if (mediaData == null) {
            return -7;
        }
        KVSet config = null;
        if (!mediaData.mContinue) {
            if (mediaData.mConfig == null) {
                config = this.mInPort.config();
            } else {
                config = mediaData.mConfig;
            }

            long lastRenderStart = this.mRenderStart;
            // The render start is taken from the new segment and can move backward on a seek.
            // onWriteOutputData can still set it directly when a position is requested.
            this.mRenderStart = config.get(33, this.mRenderStart).longValue();
            // The new segment also takes keys 34, 48, 71 and 72 from the config, defaulting to
            // Long.MAX_VALUE, Integer.MAX_VALUE, true and false.
            AVDecoder.DataSegment dataSegment = new AVDecoder.DataSegment(mediaData.mTimestamp, this.mRenderStart, config.get(34, Long.MAX_VALUE).longValue(), config.get(48, Integer.MAX_VALUE).intValue(), config.get(71, true).booleanValue(), config.get(72, false).booleanValue());
            // Direction is updated only once a frame has been output: a render start of 2000000
            // after 5000000 marks backward playback.
            if (this.mOutputTimeStamp != Long.MAX_VALUE) {
                this.mForward = this.mRenderStart >= lastRenderStart;
            }
            Logger.w(this.mName, "new segment start:" + dataSegment.mStartTime + " end:" + dataSegment.mEndTime + " count:" + dataSegment.mDataCount + " last:" + dataSegment.mLast + " notify:" + dataSegment.mNeedNotify);
            this.mSegmentList.add(dataSegment);
            // Unless key 75 is set, each new segment restarts input filtering and resets
            // mInputTimeStamp to the segment's first sample time.
            if (!config.get(75, false).booleanValue()) {
                this.mFilterInput = true;
                this.mInputTimeStamp = mediaData.mTimestamp;
            }
        }
        // Input flag 16 marks a read error. An end-of-stream marker is queued behind the cached
        // frames, or EOS is sent straight to the out port when nothing is cached and the port
        // exists. Unless flag 2 is also set, the sample goes back to the port with its flags
        // cleared and never reaches the codec.
        if (VE.flagIsOn(mediaData.mFlags, 16)) {
            Logger.w(this.mName, "input data error");
            if (this.mCachedCodecFrame.size() != 0 || this.mOutPort == null) {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                bufferInfo.flags = 4;
                bufferInfo.size = 0;
                bufferInfo.presentationTimeUs = mediaData.mTimestamp;
                this.mCachedCodecFrame.add(new MediaCodecFrame(-1, bufferInfo));
            } else {
                this.mOutPort.sendEOS(mediaData.mTimestamp);
            }
            mediaData.mFlags = VE.flagOff(mediaData.mFlags, 16);
            if (VE.flagIsOff(mediaData.mFlags, 2)) {
                mediaData.mEos = false;
                mediaData.mFlags = 0;
                this.mInPort.queueBuffer(mediaData);
                return 0;
            }
        }
        // Filtering runs only for input format type 4 while mFilterInput is set. The parser sees a
        // growing prefix of the sample, read in chunks of 128, 256, 512 and so on, until it
        // reports a frame type; a 1000-byte sample is scanned at 128, 384, 896 and 1000 bytes.
        if (mediaData.mSize > 0 && VE.formatType(this.mInFormat) == 4 && this.mFilterInput) {
            ByteBuffer data = (ByteBuffer) mediaData.mBuffer;
            int pos = data.position();
            byte[] content = new byte[mediaData.mSize];
            int bytes = 128;
            int readPos = 0;
            int readLen = 0;
            while (true) {
                if (readLen >= mediaData.mSize) {
                    break;
                }
                int feedBytes = Math.min(mediaData.mSize - readLen, bytes);
                data.get(content, readPos, feedBytes);
                readPos += feedBytes;
                readLen += feedBytes;
                bytes *= 2;
                int type = AVCStreamParser.getFrameType(content, readLen);
                if (type == 0) {
                    continue;
                } else {
                    if (!mediaData.mContinue) {
                        Logger.i(this.mName, "first frame type:" + type);
                    }
                    // Types 2 and 3 are always dropped. Any other type is kept, ending the
                    // filtering, when nothing has been output yet, the sample is at or after
                    // mRenderStart, or the sample opens a segment; otherwise it is dropped.
                    if (type == 2) {
                        mInPort.releaseData(mediaData, true);
                        mediaData = null;
                        break;
                    } else if (type == 3) {
                        this.mInPort.releaseData(mediaData, true);
                        mediaData = null;
                        break;
                    } else if (this.mLatestTime < 0 || mediaData.mTimestamp >= this.mRenderStart || !mediaData.mContinue) {
                        this.mFilterInput = false;
                        ForumLogPrinter.appendAndLog(this.mName, new StringBuilder("filter done:").append(type).append(" mLatestTime ").append(this.mLatestTime).append(" time:").append(mediaData.mTimestamp).append(" mRenderStart ").append(this.mRenderStart).append(" mContinue "), mediaData.mContinue);
                        break;
                    } else {
                        this.mInPort.releaseData(mediaData, true);
                        mediaData = null;
                        break;
                    }
                }
            }
            // The buffer position is restored after scanning; a sample whose type is never found
            // is queued with filtering still on.
            data.position(pos);
        }
        if (!(mediaData == null || this.mDecoder == null)) {
            try {
                if (mediaData.mEos) {
                    Logger.i(this.mName, "queue eos");
                } else {
                    // mInputTimeStamp tracks the newest queued time, which onWriteOutputData
                    // compares with seek requests.
                    this.mInputTimeStamp = Math.max(this.mInputTimeStamp, mediaData.mTimestamp);
                }
                this.mDecoder.queueInputBuffer(mediaData.mId, mediaData.mOffset, mediaData.mSize, mediaData.mTimestamp, mediaData.mFlags);
            } catch (Exception e) {
                setBufferInvalidWhenException(e);
                a0_2.d("onReadInputData queueInputBuffer ", this.mName, e);
            }
            // The input buffer goes back to the port whether or not queueing succeeded.
            this.mInPort.releaseData(mediaData);
            return 0;
        }
        return 0;
    }

    /**
     * Writes one byte-buffer frame to the out port. Without a byte output format, it converts the
     * YUV buffer into a texture at the decoder size through YUVRender; otherwise it forwards the
     * buffer itself, with the given index as id, for freeData to return later. The first frame
     * also carries a config with the source rotation and the scale from decoder size to output
     * size, e.g. 1920x1080 from 3840x2160 gives 0.5 and 0.5.
     */
    private int outputData(int index, ByteBuffer buffer, long timestamp, int width, int height) {
        MediaData mediaData = this.mOutPort.obtainMediaDataObject();
        buffer.position(0);
        if (!VE.formatContain(this.mOutFormat, 1082130432) && !VE.formatContain(this.mOutFormat, 1073872896)) {
            mediaData.mId = this.mYuvRender.yuvBytesToTexture(buffer, null, this.mWidth, this.mHeight, MatrixUtils.MatrixFlipV);
            mediaData.mFormat = VE.formatAddType(1074790400, 1);
        } else {
            mediaData.mBuffer = buffer;
            mediaData.mId = index;
            mediaData.mFormat = VE.formatAddType(1082130432, 5);
            mediaData.mSize = buffer.remaining();
        }
        mediaData.mTimestamp = timestamp;
        mediaData.mEos = false;
        mediaData.mProvider = this;
        mediaData.mCount = 1;
        mediaData.mDuration = this.mOutFrameDuration;
        // mOutMatrix doubles as the "sent once" marker; the rotation matrix undoes the source
        // rotation, e.g. 90 degrees uses 270.
        if (this.mOutMatrix == null) {
            this.mOutMatrix = MatrixUtils.getTextureRotateMatrix((360 - this.mSourceRotateDegree) % 360);
            KVSet config = new KVSet();
            config.set(8, width);
            config.set(9, height);
            float scaleX = (float) width / this.mWidth;
            float scaleY = (float) height / this.mHeight;
            config.set(108, scaleX);
            config.set(109, scaleY);
            config.set(30, this.mSourceRotateDegree);
            config.set(62, this.mOutMatrix);
            mediaData.mConfig = config;
        }
        this.mOutputTimeStamp = mediaData.mTimestamp;
        if (Logger.getIsDebug()) {
            Logger.d(this.mName, "update config id:" + mediaData.mId + " width:" + this.mWidth + " height:" + this.mHeight + " rotate:" + this.mSourceRotateDegree + " buffer.capacity " + buffer.capacity() + " mTimestamp " + mediaData.mTimestamp);
        }
        this.mOutPort.writeData(mediaData);
        return 0;
    }

    /**
     * Handles decoder parameters here and passes the rest to the parent. Parameter 24 resets the
     * output rate without recomputing mOutFrameDuration. Parameter 30 re-reads the source rotation
     * from the input config and rebuilds mRotateDegree. Parameters 49, 50 and 35 store the
     * rotation matrix, shared holder and beauty parameters. Parameter 52 marks an external
     * surface, which createDecoder uses as codec output only if it arrives first.
     */
    @Override
    public int changeKVSetContent(KVSet config, int paramId, Object value) {
        if (paramId == 24) {
            this.mOutFrameRate = ((Integer) value).intValue();
            if (this.mOutFrameRate == 0) {
                this.mOutFrameRate = 30;
            }
        } else if (paramId == 30) {
            if (this.mInPort != null) {
                KVSet videoMessage = (KVSet) ((KVSet) this.mInPort.config().get(VE.paramIo(1, 6))).get(39);
                if (videoMessage != null) {
                    this.mSourceRotateDegree = videoMessage.get(90, 0).intValue();
                }
            }
            this.mSettingRotateDegree = (Integer) value;
            this.mRotateDegree = this.mSettingRotateDegree + this.mSourceRotateDegree;
        } else if (paramId == 49) {
            this.mRotateMatrix = (float[]) value;
        } else if (paramId == 50) {
            this.mShareHolder = (EGLHolder) value;
        } else if (paramId == 35) {
            this.mBeautyParameters = (BeautyParameters) value;
        } else if (paramId == VE.paramElementDomain(3, 6, 69)) {
            // accepted, but not used by the video decoder
        } else if (paramId == 52) {
            this.mExternalSurface = true;
            this.mSurface = (Surface) value;
        } else {
            return super.changeKVSetContent(config, paramId, value);
        }
        return 0;
    }

    /**
     * Called when downstream frees a frame. The id goes back to this element with command 4137
     * under key 76, the key onQueueBuffer reads, and is then set to -1 so a second free does
     * nothing. OES textures sent as type 2 are not returned.
     */
    @Override
    public void freeData(DataPort port, MediaData mediaData) {
        if (VE.formatContain(this.mOutFormat, 1082130432) && mediaData.mId >= 0) {
            asyncCommand(4137, new KVSet().set(76, Integer.valueOf(mediaData.mId)));
            mediaData.mId = -1;
        } else if (VE.formatContain(this.mOutFormat, 1073872896) && mediaData.mId >= 0) {
            asyncCommand(4137, new KVSet().set(76, mediaData.mBuffer));
            mediaData.mId = -1;
        } else if (VE.formatType(mediaData.mFormat) == 1 && mediaData.mId >= 0) {
            asyncCommand(4137, new KVSet().set(76, Integer.valueOf(mediaData.mId)));
            mediaData.mId = -1;
        }
    }

    /**
     * Takes back a freed frame. Codec buffers are released without rendering, and only while the
     * element is in status 4. NV12 buffers rejoin the byte pool. Textures rejoin the texture pool,
     * or are deleted once the handler is gone or when YUVRender made them.
     */
    @Override
    protected int onQueueBuffer(KVSet config) {
        if (VE.formatContain(this.mOutFormat, 1082130432)) {
            int index = (Integer) config.get(76);
            if (this.mDecoder != null && this.mStatus == 4) {
                try {
                    this.mDecoder.releaseOutputBuffer(index, false);
                } catch (Exception e) {
                    setBufferInvalidWhenException(e);
                    Logger.w(this.mName, "release output buffer fail " + e);
                }
            }
        } else if (VE.formatContain(this.mOutFormat, 1073872896)) {
            ByteBuffer byteBuffer = (ByteBuffer) config.get(76);
            this.mTextureHandler.mYUVBufferList.addLast(byteBuffer);
        } else {
            int index2 = (Integer) config.get(76);
            if (this.mTextureHandler == null || this.mColorConvert) {
                GlUtil.removeTexutre(index2);
            } else {
                this.mTextureHandler.mTextureList.add(Integer.valueOf(index2));
            }
        }
        return 0;
    }

    /**
     * Reads input under the port's buffer lock; any exception becomes -7, and the lock is released
     * in every case. After a codec error, all input stops with -7.
     */
    @Override
    protected int onReadInputData(KVSet config) {
        int ret;
        if (this.mIsError) {
            return -7;
        }
        try {
            this.mInPort.lockBuffer();
            ret = onReadInputDataInner(config);
        } catch (Exception e) {
            ret = -7;
            Logger.e(this.mName, "onReadInputDataInner failed:" + e);
        } finally {
            this.mInPort.unlockBuffer();
        }
        return ret;
    }

    /**
     * Ports are released and cached frames cleared before the codec goes, since cached entries
     * hold codec buffer indexes; GL objects follow, then the parent.
     */
    @Override
    protected int onRelease() {
        Logger.i(this.mName, "onRelease");
        super.releasePort();
        this.mCachedCodecFrame.clear();
        if (this.mDecoder != null) {
            try {
                this.mDecoder.release();
            } catch (Exception e) {
                a0_2.d("release decoder ", this.mName, e);
            }
            this.mDecoder = null;
        }
        releaseEGLResource();
        super.onRelease();
        return 0;
    }

    /**
     * Also used by onSetup between the hardware and software attempts, so EGL objects from the
     * failed attempt are gone before the retry.
     */
    @Override
    protected int onReleaseResource() {
        super.onReleaseResource();
        releaseEGLResource();
        return 0;
    }

    /**
     * Needs the MediaFormat under key 23 of the input config, or fails with -1. The hardware path
     * is tried first; on failure, resources are released and the software path is tried once.
     */
    @Override
    protected int onSetup() {
        KVSet config = this.mInPort.config();
        KVSet videoMessage = (KVSet) config.get(VE.paramIo(1, 6));
        KVSet commonMessage = (KVSet) videoMessage.get(39);
        MediaFormat format = (MediaFormat) this.mInPort.config().get(23);
        if (format == null) {
            return -1;
        }
        if (createDecoder(format, videoMessage, commonMessage, true) != 0) {
            onReleaseResource();
            if (createDecoder(format, videoMessage, commonMessage, false) != 0) {
                return -1;
            }
        }
        this.mPushData = true;
        return 0;
    }

    /**
     * Drains mCachedCodecFrame toward the out port. A seek position under key 12 first moves the
     * segment start and mRenderStart. The loop then runs only while every buffer released to the
     * internal surface has come back as a frame and the port has room. Byte output frames are
     * written directly; others are released to the surface with a render time, so onFrameAvailable
     * counts them. Without texture caching, one frame is handled per call.
     */
    @Override
    protected int onWriteOutputData(KVSet config) {
        // If more frames were counted out than buffers released, the release count catches up so
        // the loop condition can hold again.
        if (this.mDecOutCount < this.mOutputDataCount) {
            this.mDecOutCount = this.mOutputDataCount;
        }
        if (config != null && VE.flagIsOff(this.mUsage, 0)) {
            long position = config.get(12, Long.valueOf(-1L)).longValue();
            if (position > 0 && VE.flagIsOff(this.mUsage, 19)) {
                if (this.mSegmentList.size() > 0) {
                    // A position ahead of both the latest output and the newest queued input, once
                    // something has been output, restarts input filtering and moves every pending
                    // segment start to it; otherwise only the first segment's start moves.
                    if (!this.mFilterInput && position > this.mLatestTime && position > this.mInputTimeStamp && this.mLatestTime > 0) {
                        this.mFilterInput = true;
                        if (this.mSegmentList.size() == 1) {
                            this.mSegmentList.getFirst().mStartTime = position;
                        } else {
                            Iterator<AVDecoder.DataSegment> it = this.mSegmentList.iterator();
                            while (it.hasNext()) {
                                it.next().mStartTime = position;
                            }
                        }
                        Logger.i(this.mName, "request data:" + position + " trigger input filter");
                    } else {
                        this.mSegmentList.getFirst().mStartTime = position;
                    }
                }
                this.mRenderStart = position;
            }
        }
        while (this.mDecOutCount == this.mOutputDataCount && this.mOutPort.writableCount() > 0) {
            if (this.mCachedCodecFrame.size() <= 0) {
                // With an empty cache, mPushData is armed so the next valid decoder output posts a
                // write.
                this.mPushData = true;
                break;
            }
            MediaCodecFrame cachedCodecFrame = this.mCachedCodecFrame.removeFirst();
            int index = cachedCodecFrame.bufferIndex;
            MediaCodec.BufferInfo bufferInfo = cachedCodecFrame.bufferInfo;
            int flags = bufferInfo.flags;
            if ((flags & 4) == 0 || bufferInfo.size != 0) {
                // A segment-end marker moves an in port in status 4 to status 5 and broadcasts
                // 4147.
                if (VE.flagIsOn(flags, 20)) {
                    if (this.mInPort.status() == 4) {
                        this.mInPort.setStatus(5);
                        this.mInPort.broadcast(1, 4147, 1);
                    }
                } else if (index >= 0) {
                    try {
                        if (this.mLogOn[1] || this.mDecOutCount == 0) {
                            Logger.i(this.mName, "decoder out " + index + " time:" + bufferInfo.presentationTimeUs);
                        }
                        this.mDecOutCount++;
                        long presentationTimeUs = bufferInfo.presentationTimeUs;
                        long renderTimeNs = presentationTimeUs * 1000;
                        // An external surface has no onFrameAvailable, so the frame counts as
                        // output at once, and the render time comes from the port's time
                        // conversion instead of pts * 1000.
                        if (this.mExternalSurface) {
                            this.mOutputDataCount++;
                            renderTimeNs = this.mOutPort.convertTimeStamp(1, presentationTimeUs);
                            Logger.i(this.mName, "releaseOutputBuffer " + index + " time:" + renderTimeNs + " flags " + bufferInfo.flags);
                        }
                        // Byte output, and color conversion outside the NV12 format, read the
                        // codec buffer directly. The NV12 and texture paths release it to the
                        // surface and remember the index for the NV12 path.
                        if (VE.formatContain(this.mOutFormat, 1082130432) || (this.mColorConvert && !VE.formatContain(this.mOutFormat, 1073872896))) {
                            outputData(index, this.mDecoder.getOutputBuffer(index), bufferInfo.presentationTimeUs, this.mWidth, this.mHeight);
                            this.mOutputDataCount++;
                        } else {
                            Logger.i(this.mName, "releaseOutputBuffer " + index + " to surface time:" + renderTimeNs);
                            this.mDecoderBufferIndex = index;
                            this.mDecoder.releaseOutputBuffer(index, renderTimeNs);
                        }
                    } catch (Exception e) {
                        setBufferInvalidWhenException(e);
                        a0_2.d("dequeueOutputBuffer err:", this.mName, e);
                    }
                    // A frame that carried data and the end-of-stream flag is followed by an empty
                    // EOS marker at the cache tail, so EOS is sent only after that frame.
                    if ((bufferInfo.flags & 4) != 0) {
                        bufferInfo.size = 0;
                        this.mCachedCodecFrame.add(new MediaCodecFrame(-1, bufferInfo));
                    }
                }
                if (!this.mCacheTexture) {
                    break;
                }
            } else {
                // Empty EOS: the port gets EOS at mRenderRangeEnd, observers get 4113 unless usage
                // flag 19 is on, and a real codec buffer is released. Synthesized markers carry
                // index -1 and skip the release.
                this.mOutPort.sendEOS(this.mRenderRangeEnd);
                if (VE.flagIsOff(this.mUsage, 19)) {
                    this.mObserverPool.notify(this, 4113);
                }
                if (index >= 0) {
                    try {
                        this.mDecoder.releaseOutputBuffer(index, false);
                    } catch (Exception e2) {
                        setBufferInvalidWhenException(e2);
                        a0_2.d("releaseOutputBuffer ", this.mName, e2);
                    }
                }
                break;
            }
        }
        // With EOS seen and frames left, another write is posted so the tail drains without
        // waiting for new decoder callbacks.
        if (this.mIsEos && this.mCachedCodecFrame.size() > 0) {
            Logger.i(this.mName, "queue MSG_WRITE_DATA msg when eos");
            asyncCommand(4116, null);
        }
        return 0;
    }

    /**
     * Releases surface and GL objects: surfaces first, then the handler's renders and pools, the
     * YUV render and the OES texture, and the EGL holder last. An external surface belongs to the
     * caller and is left alone.
     */
    void releaseEGLResource() {
        Logger.i(this.mName, "release egl resource start");
        if (!this.mExternalSurface && this.mSurface != null) {
            this.mSurface.release();
            this.mSurface = null;
        }
        if (this.mSurfaceTexture != null) {
            this.mSurfaceTexture.release();
            this.mSurfaceTexture = null;
        }
        if (this.mTextureHandler != null) {
            this.mTextureHandler.release();
            this.mTextureHandler = null;
        }
        if (this.mYuvRender != null) {
            this.mYuvRender.release();
            this.mYuvRender = null;
        }
        if (this.mTextureId != -1) {
            GlUtil.removeTexutre(this.mTextureId);
            this.mTextureId = -1;
        }
        if (this.mHolder != null) {
            this.mHolder.release();
            this.mHolder = null;
        }
    }

    @Override
    public void useData(DataPort port, MediaData mediaData) {
        // With usage flag 17, the filters are switched to linear-mipmap-linear the first time a
        // texture is used. Mipmaps are rebuilt on every use, since pooled textures carry new
        // frames.
        if (VE.flagIsOn(this.mUsage, 17)) {
            GLES20.glBindTexture(3553, mediaData.mId);
            int[] filter = new int[1];
            GLES20.glGetTexParameteriv(3553, 10241, filter, 0);
            int minFilter = filter[0];
            // Only plain linear or nearest min filters are switched; textures already set to a
            // mipmap filter just get their mipmaps regenerated.
            if (minFilter == 9729 || minFilter == 9728) {
                GLES20.glTexParameterf(3553, 10240, 9729.0f);
                GLES20.glTexParameteri(3553, 10241, 9987);
            }
            GLES20.glGenerateMipmap(3553);
            GLES20.glBindTexture(3553, 0);
        }
    }
}
