/*
 * Decodes one video file on its own looper thread and turns the frame at each time in a seek-point
 * array into a Bitmap, reporting each result to a listener. run() makes a pbuffer EGL context
 * current, opens the extractor and a MediaCodec, and then loops. The codec callbacks are delivered
 * on this same looper: each input buffer gets the single sample found by seeking to the next seek
 * point, and each non-empty output is posted as message 0. In the surface path the output is
 * released to a SurfaceTexture, onFrameAvailable posts message 1, and that case can tone-map HDR
 * before falling into message 2, which draws with LayerRender and reads the pixels back. In the
 * movie-portrait path the decoder writes YUV bytes and message 2 converts them with YUVRender.
 * setDataSource and configure must be called before the thread starts; stopThread ends the work
 * early.
 */
package com.vivo.videoeditorsdk.layer;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.vivo.videoeditorsdk.element.AVDecoder;
import com.vivo.videoeditorsdk.media.HDRMetaData;
import com.vivo.videoeditorsdk.media.HevcUtils;
import com.vivo.videoeditorsdk.render.BlendRender;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.HDR10PlusVideoRender;
import com.vivo.videoeditorsdk.render.HDRVideoRender;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.render.YUVRender;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.utils.ReturnCode;
import com.vivo.videoeditorsdk.videoeditor.ErrorCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Everything that touches GL or the codec, including thumbnail creation, runs on this thread's
 * looper after setupEGL has made the pbuffer current. stopThread is meant to be called from other
 * threads.
 */
public class VideoThumbnailDecodThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {
    private String TAG = "VideoThumbnailDecodThread";
    /**
     * Thumbnail size in pixels; configure overwrites it. It also sizes the EGL pbuffer, the
     * viewport and the pixel read buffer.
     */
    private int nThumbnailWidth = 320;
    private int nThumbnailHeight = 240;
    private int nVideoRotation = 0;
    /**
     * Coded video size read in initDecoder; it stays -1 until then.
     */
    private int nWidth = -1;
    private int nHeight = -1;
    /**
     * HDR type from HevcUtils.getHdrType. Both the HDR-to-SDR branch and the metadata capture in
     * onOutputFormatChanged depend on it.
     */
    private int nHDRType = 0;
    /**
     * Conversion and mipmap targets are created lazily at the size of the first rendered frame and
     * deleted in releaseResource. A value of -1 means the texture has not been created.
     */
    private int nHDRConvertTexture = -1;
    private int nMipmapTexture = -1;
    private int nColorTransfor = 0;
    private String mFilePath;
    private boolean mMovieEffectVideo = false;
    private BlendRender mMipmapBlendRender = null;
    private HDRVideoRender mHdrVideoRender = null;
    private HDR10PlusVideoRender mHdr10PlusVideoRender = null;
    /**
     * Metadata from the latest format change, captured per frame in message 0. mUseHDRMetaData is
     * the copy taken from the frame that was last sent to the surface.
     */
    private HDRMetaData mDecoderHDRMetaData = null;
    private HDRMetaData mUseHDRMetaData = null;
    private int nStartTime = 0;
    private int nEndTime;
    private MediaCodec mDecoder;
    private MediaExtractor mMediaExtractor = null;
    private MediaFormat mVideoFromat = null;
    /**
     * Set only when the first video MIME is the dolby-vision string; it holds the MIME of the next
     * video track and names the decoder chosen in initDecoder.
     */
    private String mFirstVideoMime = "";
    private String mSecondVideoMime = "";
    private Surface mSurface;
    private SurfaceTexture mSurfaceTexture;
    private Clip mClip;
    private RenderData mRenderdata;
    private LayerRender mRender;
    private EGLHolder mEGLHolder;
    private Looper mLooper;
    private Handler mEventHandler;
    private boolean isWaitForRender;
    /**
     * Stored and logged only; the drawing itself uses the container rotation in nVideoRotation.
     */
    private int nRotate;
    private Lock mSurfaceLock;
    private Condition mFrameCondition;
    /**
     * OES texture behind mSurfaceTexture; it stays -1 in the movie-portrait path, where no surface
     * is made.
     */
    private int nTextureId = -1;
    /**
     * Guards mDecoder between the codec callbacks, releaseOutputBuffer and releaseResource. The
     * decoder is released and nulled under this lock, so a late callback finds null and does
     * nothing.
     */
    private Object DECODER_LOCK = new Object();
    /**
     * Thumbnail times in milliseconds, in output order. Output n is reported with mSeekPoint[n],
     * so its length is also the number of thumbnails expected.
     */
    private int[] mSeekPoint;
    private Clip.OnGetVideoClipDetailThumbnailsListener mListener;
    /**
     * Result codes passed to the listener: 0 for each bitmap, 1 when all are done, -1 for setup or
     * decoder failure, and -2 when thumbnail creation keeps failing. The handler uses the literal
     * values.
     */
    private final int kEvent_Ok = 0;
    private final int kEvent_Completed = 1;
    private final int kEvent_Fail = -1;
    private final int kEvent_systemError = -2;
    private final int kEvent_UserCancel = -3;
    /**
     * Message codes for mEventHandler; the handler switches on the same literal values 0 to 4.
     */
    private final int DecodeFrameDone = 0;
    private final int RenderFrameDone = 1;
    private final int CreateThumbNail = 2;
    private final int DecoderError = 3;
    private final int StopThread = 4;
    private boolean bDumpBitmap = false;
    /**
     * Texture transform; each SurfaceTexture frame overwrites it. The movie-portrait path instead
     * builds it once in run from rotation and flips.
     */
    private float[] mTextureMatrix;
    /**
     * Destination for glReadPixels, allocated in run as one int per pixel so that each int holds
     * one RGBA pixel.
     */
    private IntBuffer mRGBABuffer = null;
    private int nErrorCount = 0;
    /**
     * Volatile because stopThread sets it on another thread. Once it is set, no listener result is
     * delivered, although the handler still finishes its current message.
     */
    private volatile boolean isStoped = false;
    private YUVRender mYuvRender;
    /**
     * Used when configure receives a crop code other than -1, -2 or -3.
     */
    private CropMode mCropMode = CropMode.Fill;

    /**
     * Pairs a codec output buffer index with its BufferInfo.
     */
    class MediaCodecBuffer {
        int index;
        MediaCodec.BufferInfo buffeInfo;

        MediaCodecBuffer(int index, MediaCodec.BufferInfo buffeInfo) {
            this.index = index;
            this.buffeInfo = buffeInfo;
        }
    }

    /**
     * FIFO of decoded outputs still waiting to be rendered or read; the head is the frame
     * currently being turned into a thumbnail. It is filled by message 0 and drained by
     * releaseOutputBuffer.
     */
    List<MediaCodecFrame> mMediaCodecFrameList = new Vector<>();
    /**
     * nOutputIndex counts finished thumbnails and indexes mSeekPoint for reporting. nReadIndex
     * counts seek points already queued to the decoder.
     */
    int nOutputIndex;
    int nReadIndex = 0;

    /**
     * Async MediaCodec callback, registered with mEventHandler so that its methods run on the
     * thread's looper. After the first error it stops feeding input and ignores outputs.
     */
    class ThumbnailDecoderCallback extends MediaCodec.Callback {
        boolean bDecoderError = false;

        ThumbnailDecoderCallback() {
        }

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            Logger.v(VideoThumbnailDecodThread.this.TAG, "onInputBufferAvailable index " + index);
            new ReturnCode();
            if (!this.bDecoderError) {
                try {
                    synchronized (VideoThumbnailDecodThread.this.DECODER_LOCK) {
                        if (VideoThumbnailDecodThread.this.mDecoder != null) {
                            ByteBuffer inputBuffer = VideoThumbnailDecodThread.this.mDecoder.getInputBuffer(index);
                            if (VideoThumbnailDecodThread.this.nReadIndex < VideoThumbnailDecodThread.this.mSeekPoint.length) {
                                long startTime = ((long) VideoThumbnailDecodThread.this.mSeekPoint[VideoThumbnailDecodThread.this.nReadIndex]) * 1000;
                                VideoThumbnailDecodThread.this.mMediaExtractor.seekTo(startTime, 0);
                                int readSize = VideoThumbnailDecodThread.this.mMediaExtractor.readSampleData(inputBuffer, 0);
                                if (readSize < 0) {
                                    Logger.i(VideoThumbnailDecodThread.this.TAG, "file EOS");
                                    VideoThumbnailDecodThread.this.mDecoder.queueInputBuffer(index, 0, 0, 0, 4);
                                } else {
                                    Logger.v(VideoThumbnailDecodThread.this.TAG, "queueInputBuffer video pts " + VideoThumbnailDecodThread.this.mMediaExtractor.getSampleTime() + " to " + startTime + " size " + readSize);
                                    codec.queueInputBuffer(index, 0, readSize, startTime, VideoThumbnailDecodThread.this.mMediaExtractor.getSampleFlags());
                                    VideoThumbnailDecodThread.this.nReadIndex = VideoThumbnailDecodThread.this.nReadIndex + 1;
                                    VideoThumbnailDecodThread.this.mMediaExtractor.advance();
                                }
                            } else {
                                VideoThumbnailDecodThread.this.mDecoder.queueInputBuffer(index, 0, 0, 0, 4);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e(VideoThumbnailDecodThread.this.TAG, "onInputBufferAvailable " + e);
                    this.bDecoderError = true;
                    VideoThumbnailDecodThread.this.mEventHandler.sendEmptyMessage(3);
                }
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo buffeInfo) {
            String str = VideoThumbnailDecodThread.this.TAG;
            StringBuilder a = new StringBuilder("onOutputBufferAvailable pts ");
            a.append(buffeInfo.presentationTimeUs);
            a.append(" flags ");
            a.append(buffeInfo.flags);
            a.append(" size ");
            a.append(buffeInfo.size);
            Logger.v(str, a.toString());
            if (!this.bDecoderError) {
                if (buffeInfo.size > 0) {
                    VideoThumbnailDecodThread.this.mEventHandler.sendMessage(VideoThumbnailDecodThread.this.mEventHandler.obtainMessage(0, index, 0, buffeInfo));
                } else {
                    try {
                        codec.releaseOutputBuffer(index, false);
                    } catch (Exception e) {
                        Logger.e(VideoThumbnailDecodThread.this.TAG, "releaseOutputBuffer failed " + e);
                    }
                }
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            Logger.e(VideoThumbnailDecodThread.this.TAG, "onError " + e.getErrorCode());
            this.bDecoderError = true;
            VideoThumbnailDecodThread.this.mEventHandler.sendEmptyMessage(3);
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            if (HevcUtils.isHDR2SDR(VideoThumbnailDecodThread.this.nHDRType) && format.containsKey("hdr10-plus-info")) {
                ByteBuffer hdrData = format.getByteBuffer("hdr10-plus-info");
                Logger.d(VideoThumbnailDecodThread.this.TAG, "hdr10-plus-info " + Arrays.toString(hdrData.array()));
                VideoThumbnailDecodThread.this.mDecoderHDRMetaData = new HDRMetaData(hdrData);
            }
        }
    }

    /**
     * Runs without a clip, so the movie-portrait path is off. A clip is required by that path
     * because it reads the clip's movie manager and flip flag.
     */
    VideoThumbnailDecodThread(Clip.OnGetVideoClipDetailThumbnailsListener listener) {
        this(null, listener);
    }

    VideoThumbnailDecodThread(Clip videoclip, Clip.OnGetVideoClipDetailThumbnailsListener listener) {
        this.mListener = listener;
        this.mClip = videoclip;
        this.mMovieEffectVideo = videoclip != null && videoclip.isEnableMoviePortrait();
        this.mSurfaceLock = new ReentrantLock();
        this.mFrameCondition = this.mSurfaceLock.newCondition();
        this.mTextureMatrix = new float[16];
        Matrix.setIdentityM(this.mTextureMatrix, 0);
    }

    /**
     * Stores the requested size, time range, rotation and seek points. Crop codes -1, -2 and -3
     * select Fill, Stretch and Fit; any other value keeps the current mode. The seek-point array
     * is kept by reference.
     */
    void configure(int nThumbnailWidth, int nThumbnailHeight, int startime, int endtime, int nCropMode, int nRotate, int[] seekPoint) {
        this.nThumbnailWidth = nThumbnailWidth;
        this.nThumbnailHeight = nThumbnailHeight;
        this.nStartTime = startime;
        this.nEndTime = endtime;
        this.nRotate = nRotate;
        this.mSeekPoint = seekPoint;
        if (nCropMode == -1) {
            this.mCropMode = CropMode.Fill;
        } else if (nCropMode == -2) {
            this.mCropMode = CropMode.Stretch;
        } else if (nCropMode == -3) {
            this.mCropMode = CropMode.Fit;
        }
        String str = this.TAG;
        StringBuilder a = new StringBuilder("mSeekPoint ");
        a.append(Arrays.toString(this.mSeekPoint));
        Logger.d(str, a.toString());
    }

    /**
     * Reads the current pbuffer contents at thumbnail size into mRGBABuffer. The position is
     * rewound first because copyPixelsFromBuffer advances it, and the buffer is reused for every
     * frame. At 320x240 that is 76,800 ints.
     */
    Bitmap convertToBitmap() {
        this.mRGBABuffer.position(0);
        GLES20.glReadPixels(0, 0, this.nThumbnailWidth, this.nThumbnailHeight, 6408, 5121, this.mRGBABuffer);
        Bitmap thumbnail = Bitmap.createBitmap(this.nThumbnailWidth, this.nThumbnailHeight, Bitmap.Config.ARGB_8888);
        thumbnail.copyPixelsFromBuffer(this.mRGBABuffer);
        return thumbnail;
    }

    /**
     * Surface path: draws mRenderdata into the pbuffer through LayerRender and reads it back.
     * Movie-portrait path: converts the head frame's YUV output buffer straight into a
     * thumbnail-size texture, reads it, and deletes it. The head stays in the list until
     * releaseOutputBuffer runs afterwards. Returns null when neither renderer exists or no frame
     * is queued.
     */
    Bitmap createThumbnail() {
        Bitmap thumbnail = null;
        if (this.mRender != null) {
            this.mRender.renderFrameBegain();
            GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
            // Runs only when isNeedMipmap is overridden to return true. It switches a texture that
            // has a plain min filter (value 9728 or 9729) to a mipmapped filter and builds the
            // mipmaps before drawing.
            if (isNeedMipmap()) {
                GLES20.glBindTexture(3553, this.mRenderdata.nTextureId);
                int[] result = {0};
                GLES20.glGetTexParameteriv(3553, 10241, result, 0);
                String str = this.TAG;
                StringBuilder a = new StringBuilder("glGetTexParameteriv result[0] = ");
                a.append(result[0]);
                Logger.i(str, a.toString());
                if (result[0] == 9729 || result[0] == 9728) {
                    GLES20.glTexParameterf(3553, 10240, 9729.0f);
                    GLES20.glTexParameteri(3553, 10241, 9987);
                    GLES20.glGenerateMipmap(3553);
                }
                GLES20.glBindTexture(3553, 0);
            }
            this.mRender.drawRectangle(this.mRenderdata);
            thumbnail = convertToBitmap();
            this.mRender.renderFrameDone();
        } else if (this.mYuvRender != null && this.mMediaCodecFrameList.size() > 0) {
            ByteBuffer buffer = this.mDecoder.getOutputBuffer(((MediaCodecFrame) this.mMediaCodecFrameList.get(0)).bufferIndex);
            buffer.position(0);
            int nTexture = this.mYuvRender.yuvBytesToTexture(buffer, null, this.nThumbnailWidth, this.nThumbnailHeight, this.nWidth, this.nHeight, this.mTextureMatrix);
            thumbnail = GlUtil.textureToBitmap(nTexture, this.nThumbnailWidth, this.nThumbnailHeight, false);
            GlUtil.removeTexutre(nTexture);
        }
        // Debug dump, named after the seek time of the current output. It is off unless
        // bDumpBitmap is set.
        if (this.bDumpBitmap) {
            StringBuilder path = new StringBuilder("/sdcard/VideoEditor/thumbnail").append(File.separator);
            path.append(this.mSeekPoint[this.nOutputIndex]);
            path.append(".png");
            String path2 = path.toString();
            File desdire = new File("/sdcard/VideoEditor/thumbnail");
            if (!desdire.exists()) {
                desdire.mkdirs();
            }
            dumpBitmap(thumbnail, path2);
        }
        return thumbnail;
    }

    /**
     * Writes the bitmap as PNG, replacing any existing file. Errors are logged, not thrown, so a
     * failed dump never stops thumbnail delivery.
     */
    public void dumpBitmap(Bitmap bitmap, String szFile) {
        File file = new File(szFile);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Logger.v(this.TAG, "dumpBitmap to " + szFile);
        } catch (FileNotFoundException e) {
            Logger.e(this.TAG, "dumpBitmap first exception " + e);
        } catch (IOException e2) {
            Logger.e(this.TAG, "dumpBitmap second exception " + e2);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (this.mDecoder != null) {
            Logger.e(this.TAG, new RuntimeException("mediacodec resource not release").toString());
        }
    }

    /**
     * Reads rotation, size, HDR type and color transfer from the selected track, then creates and
     * configures the decoder. Returns 0, or an error code when no track was chosen or no decoder
     * could be made. It must run on the thread after setupEGL, because it creates the OES texture.
     * On some hardware the operating rate is lowered to min(10, fps/2): 30 fps gives 10, and 12
     * fps gives 6.
     */
    int initDecoder() {
        Logger.i(this.TAG, "initDecoder");
        if (this.mVideoFromat == null) {
            return ErrorCode.UNSUPPORT_FORMAT.getValue();
        }
        String mimeType = this.mVideoFromat.getString(MediaFormat.KEY_MIME);
        if (this.mVideoFromat.containsKey(MediaFormat.KEY_ROTATION)) {
            this.nVideoRotation = this.mVideoFromat.getInteger(MediaFormat.KEY_ROTATION);
        }
        this.nWidth = this.mVideoFromat.getInteger("width");
        this.nHeight = this.mVideoFromat.getInteger("height");
        this.nHDRType = HevcUtils.getHdrType(this.mVideoFromat);
        if (this.mVideoFromat.containsKey("color-transfer")) {
            this.nColorTransfor = this.mVideoFromat.getInteger("color-transfer");
        }
        int frameRate = 30;
        if (this.mVideoFromat.containsKey("frame-rate")) {
            frameRate = this.mVideoFromat.getInteger("frame-rate");
        }
        if (Build.HARDWARE.equalsIgnoreCase("qcom")) {
            int cutFrameRate = Math.min(10, frameRate / 2);
            String str = this.TAG;
            StringBuilder a = new StringBuilder("initDecoder set operating-rate to ");
            a.append(cutFrameRate);
            Logger.d(str, a.toString());
            this.mVideoFromat.setInteger("operating-rate", cutFrameRate);
            this.mVideoFromat.setInteger("frame-rate", cutFrameRate);
            this.mVideoFromat.setInteger("priority", 1);
        }
        try {
            // Surface path: the decoder draws into a SurfaceTexture bound to a new OES texture.
            // For the dolby-vision MIME, a named decoder is looked up from the second track's
            // MIME. Movie-portrait path: no surface is given, so configure gets a null mSurface
            // and color-format 21 for ByteBuffer output.
            if (!this.mMovieEffectVideo) {
                this.nTextureId = GlUtil.createOESTexture();
                this.mSurfaceTexture = new SurfaceTexture(this.nTextureId);
                this.mSurfaceTexture.setOnFrameAvailableListener(this);
                if (!"video/dolby-vision".equals(mimeType)) {
                    this.mDecoder = MediaCodec.createDecoderByType(mimeType);
                } else {
                    String decoderName = AVDecoder.getDolbyDecoderName(this.mSecondVideoMime);
                    if (TextUtils.isEmpty(decoderName)) {
                        Logger.e(this.TAG, "can't find a codec for dolby-vision.");
                        return ErrorCode.UNSUPPORT_VIDEO_CODEC.getValue();
                    }
                    String str2 = this.TAG;
                    StringBuilder a2 = new StringBuilder("createByCodecName ");
                    a2.append(decoderName);
                    Logger.i(str2, a2.toString());
                    this.mDecoder = MediaCodec.createByCodecName(decoderName);
                    this.mDecoder = AVDecoder.setDolbyDecoderTransfer(this.mDecoder, 0);
                }
                this.mSurface = new Surface(this.mSurfaceTexture);
            } else {
                this.mDecoder = MediaCodec.createDecoderByType(mimeType);
                this.mVideoFromat.setInteger("color-format", 21);
            }
            // The callback is bound to mEventHandler, so configure must come after run has created
            // the handler. Callbacks then run on this thread's looper.
            this.mDecoder.setCallback(new ThumbnailDecoderCallback(), this.mEventHandler);
            this.mDecoder.configure(this.mVideoFromat, this.mSurface, null, 0);
            return 0;
        } catch (Exception e) {
            Logger.e(this.TAG, "create decoder failed " + e);
            CodecUtils.releaseCodec(this.mDecoder);
            return ErrorCode.UNSUPPORT_VIDEO_CODEC.getValue();
        }
    }

    /**
     * Opens the file and selects one video track. Movie-portrait clips use the base track id from
     * the clip's movie manager. Other files use the first video track that AVDecoder supports;
     * when that track's MIME is dolby-vision, the next video track's MIME is also recorded.
     * Returns 0 even when no track matched; mVideoFromat then stays null and initDecoder rejects
     * it.
     */
    int initExtractor() {
        int nVideoTrack = -1;
        this.mMediaExtractor = MediaClip.createExtractor(this.mFilePath);
        if (this.mMediaExtractor == null) {
            return ErrorCode.MediaExtractorError.getValue();
        }
        if (this.mMovieEffectVideo) {
            nVideoTrack = ((MediaClip) this.mClip).mMovieManager.getBasicStream().getBasicTrackId();
            this.mVideoFromat = this.mMediaExtractor.getTrackFormat(nVideoTrack);
            this.mFirstVideoMime = this.mVideoFromat.getString(MediaFormat.KEY_MIME);
        } else {
            for (int i = 0; i < this.mMediaExtractor.getTrackCount(); i++) {
                MediaFormat format = this.mMediaExtractor.getTrackFormat(i);
                String trackType = format.getString(MediaFormat.KEY_MIME);
                String str = this.TAG;
                StringBuilder a = new StringBuilder("track format ");
                a.append(trackType);
                Logger.v(str, a.toString());
                if (trackType.startsWith("video/") && AVDecoder.isSupportCodec(format)) {
                    if ("".equals(this.mFirstVideoMime)) {
                        this.mVideoFromat = format;
                        this.mFirstVideoMime = trackType;
                        ByteBuffer keyData = this.mVideoFromat.getByteBuffer("csd-0");
                        if (keyData != null) {
                            String str2 = this.TAG;
                            StringBuilder a2 = new StringBuilder("csd-0 size ");
                            a2.append(keyData.capacity());
                            Logger.v(str2, a2.toString());
                        }
                        nVideoTrack = i;
                    } else if ("video/dolby-vision".equals(this.mFirstVideoMime) && "".equals(this.mSecondVideoMime)) {
                        this.mSecondVideoMime = trackType;
                        break;
                    }
                }
            }
        }
        if (nVideoTrack != -1) {
            // HDR-TYPE carries the second video MIME, which is empty when there is none.
            this.mVideoFromat.setString("HDR-TYPE", this.mSecondVideoMime);
            this.mMediaExtractor.selectTrack(nVideoTrack);
        }
        return 0;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.mSurfaceTexture.updateTexImage();
        this.mSurfaceTexture.getTransformMatrix(this.mTextureMatrix);
        String str = this.TAG;
        StringBuilder a = new StringBuilder("onFrameAvailable pts ");
        a.append(surfaceTexture.getTimestamp());
        Logger.v(str, a.toString());
        this.mEventHandler.sendEmptyMessage(1);
    }

    /**
     * Returns false here, so the mipmap branches in createThumbnail and message 1 run only if a
     * subclass returns true.
     */
    public boolean isNeedMipmap() {
        return false;
    }

    /**
     * Hands the head frame back to the codec, at most one frame at a time. In the surface path
     * this renders it to the surface and sets isWaitForRender until message 1 clears it; frames
     * that arrive meanwhile wait in the list. In the movie-portrait path the buffer is discarded
     * because its pixels were already read. The head is removed even if the codec call throws, so
     * the list keeps moving.
     */
    void releaseOutputBuffer() {
        String str = this.TAG;
        StringBuilder a = new StringBuilder("releaseOutputBuffer isWaitForRender ");
        a.append(this.isWaitForRender);
        a.append(" mMediaCodecFrameList.size() ");
        a.append(this.mMediaCodecFrameList.size());
        Logger.d(str, a.toString());
        if (!this.isWaitForRender && this.mMediaCodecFrameList.size() > 0) {
            MediaCodecFrame frame = (MediaCodecFrame) this.mMediaCodecFrameList.get(0);
            // Remembers the metadata of the frame now going to the surface; message 1 uses it to
            // choose the HDR10+ renderer.
            this.mUseHDRMetaData = frame.mHDRMetaData;
            String str2 = this.TAG;
            StringBuilder a2 = new StringBuilder("releaseOutputBuffer ptsUs ");
            a2.append(frame.bufferInfo.presentationTimeUs);
            Logger.d(str2, a2.toString());
            try {
                synchronized (this.DECODER_LOCK) {
                    if (this.mDecoder != null) {
                        // only frames decoded to the surface are rendered
                        boolean render = true;
                        if (this.mMovieEffectVideo) {
                            render = false;
                        }
                        this.mDecoder.releaseOutputBuffer(frame.bufferIndex, render);
                    }
                }
            } catch (Exception e) {
                Logger.e(this.TAG, "releaseOutputBuffer failed " + e);
            }
            this.mMediaCodecFrameList.remove(0);
            if (!this.mMovieEffectVideo) {
                this.isWaitForRender = true;
            }
        }
    }

    /**
     * Releases the codec under DECODER_LOCK first, so callbacks stop touching it, then the
     * extractor, surface and GL objects. GL textures and renderers are deleted while the EGL
     * context is still current. The EGLHolder is released last and must be non-null, so this
     * method runs only after setupEGL has succeeded.
     */
    void releaseResource() {
        Logger.i(this.TAG, "releaseResource");
        synchronized (this.DECODER_LOCK) {
            if (this.mDecoder != null) {
                try {
                    this.mDecoder.release();
                } catch (Exception e) {
                    String str = this.TAG;
                    StringBuilder a = new StringBuilder("releaseResource decoder release failed ");
                    a.append(e);
                    Logger.e(str, a.toString());
                }
                this.mDecoder = null;
            }
        }
        if (this.mMediaExtractor != null) {
            this.mMediaExtractor.release();
            this.mMediaExtractor = null;
        }
        if (this.mSurface != null) {
            this.mSurface.release();
            this.mSurface = null;
        }
        if (this.mSurfaceTexture != null) {
            this.mSurfaceTexture.release();
            this.mSurfaceTexture = null;
        }
        if (this.nTextureId != -1) {
            GlUtil.removeTexutre(this.nTextureId);
            this.nTextureId = -1;
        }
        if (this.nHDRConvertTexture > 0) {
            GlUtil.removeTexutre(this.nHDRConvertTexture);
            this.nHDRConvertTexture = -1;
        }
        if (this.nMipmapTexture > 0) {
            GlUtil.removeTexutre(this.nMipmapTexture);
            this.nMipmapTexture = -1;
        }
        if (this.mMipmapBlendRender != null) {
            this.mMipmapBlendRender.release();
            this.mMipmapBlendRender = null;
        }
        if (this.mHdrVideoRender != null) {
            this.mHdrVideoRender.release();
            this.mHdrVideoRender = null;
        }
        if (this.mHdr10PlusVideoRender != null) {
            this.mHdr10PlusVideoRender.release();
            this.mHdr10PlusVideoRender = null;
        }
        if (this.mYuvRender != null) {
            this.mYuvRender.release();
        }
        this.mEGLHolder.release();
    }

    @Override
    public void run() {
        String str = this.TAG;
        StringBuilder a = new StringBuilder("thumbnail width ");
        a.append(this.nThumbnailWidth);
        a.append(" nThumbnailHeight ");
        a.append(this.nThumbnailHeight);
        a.append(" start time ");
        a.append(this.nStartTime);
        a.append(" end ");
        a.append(this.nEndTime);
        Logger.v(str, a.toString());
        Looper.prepare();
        setName("VideoThumbnail");
        this.mLooper = Looper.myLooper();
        this.mEventHandler = new Handler(this.mLooper) {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap;
                switch (msg.what) {
                    // Message 0: queue the decoded output. The surface path tries to render it
                    // now. The movie-portrait path posts one message 2 per output, so each queued
                    // frame gets one thumbnail attempt.
                    case 0:
                        VideoThumbnailDecodThread.this.mMediaCodecFrameList.add(new MediaCodecFrame(msg.arg1, (MediaCodec.BufferInfo) msg.obj, VideoThumbnailDecodThread.this.mDecoderHDRMetaData));
                        if (!VideoThumbnailDecodThread.this.mMovieEffectVideo) {
                            VideoThumbnailDecodThread.this.releaseOutputBuffer();
                            return;
                        } else {
                            VideoThumbnailDecodThread.this.mEventHandler.sendMessage(VideoThumbnailDecodThread.this.mEventHandler.obtainMessage(2));
                            return;
                        }
                    case 1:
                        // Message 1: the surface frame is ready. The transform is flipped
                        // vertically so the drawn image matches the pixel read-back order.
                        VideoThumbnailDecodThread.this.isWaitForRender = false;
                        String str = VideoThumbnailDecodThread.this.TAG;
                        StringBuilder a = new StringBuilder("RenderFrameDone pts ");
                        a.append(VideoThumbnailDecodThread.this.mSurfaceTexture.getTimestamp());
                        Logger.v(str, a.toString());
                        Matrix.multiplyMM(VideoThumbnailDecodThread.this.mTextureMatrix, 0, VideoThumbnailDecodThread.this.mTextureMatrix, 0, MatrixUtils.MatrixFlipV, 0);
                        // For 90 or 270 degree rotation, width and height swap; for example,
                        // 1920x1080 at 90 degrees gives 1080x1920.
                        int outputTextureWidth = VideoThumbnailDecodThread.this.nVideoRotation == 90 || VideoThumbnailDecodThread.this.nVideoRotation == 270 ? VideoThumbnailDecodThread.this.nHeight : VideoThumbnailDecodThread.this.nWidth;
                        int outputTextureHeight = VideoThumbnailDecodThread.this.nVideoRotation == 90 || VideoThumbnailDecodThread.this.nVideoRotation == 270 ? VideoThumbnailDecodThread.this.nWidth : VideoThumbnailDecodThread.this.nHeight;
                        // HDR-to-SDR: the OES frame is drawn through a temporary framebuffer into
                        // nHDRConvertTexture. This is skipped when AVDecoder.isDolbyVisionCodec
                        // recognizes the decoder's name. The texture keeps the size of the first
                        // frame that created it.
                        if (HevcUtils.isHDR2SDR(VideoThumbnailDecodThread.this.nHDRType) && !AVDecoder.isDolbyVisionCodec(VideoThumbnailDecodThread.this.mDecoder.getName())) {
                            if (VideoThumbnailDecodThread.this.nHDRConvertTexture < 0) {
                                VideoThumbnailDecodThread.this.nHDRConvertTexture = GlUtil.createTexture2D(outputTextureWidth, outputTextureHeight);
                            }
                            int[] fbo = new int[1];
                            GLES20.glGenFramebuffers(1, fbo, 0);
                            GLES20.glBindFramebuffer(36160, fbo[0]);
                            GLES20.glFramebufferTexture2D(36160, 36064, 3553, VideoThumbnailDecodThread.this.nHDRConvertTexture, 0);
                            // Valid HDR10+ metadata selects HDR10PlusVideoRender, fed by a 1024x1
                            // texture built from the frame's tone-map bytes and deleted after use.
                            // Otherwise HDRVideoRender uses the track's color transfer.
                            if (VideoThumbnailDecodThread.this.mUseHDRMetaData == null || !VideoThumbnailDecodThread.this.mUseHDRMetaData.isValid()) {
                                if (VideoThumbnailDecodThread.this.mHdrVideoRender == null) {
                                    VideoThumbnailDecodThread.this.mHdrVideoRender = new HDRVideoRender(VideoThumbnailDecodThread.this.nColorTransfor);
                                }
                                VideoThumbnailDecodThread.this.mHdrVideoRender.onRender(VideoThumbnailDecodThread.this.nTextureId, VideoThumbnailDecodThread.this.mTextureMatrix, outputTextureWidth, outputTextureHeight);
                            } else {
                                if (VideoThumbnailDecodThread.this.mHdr10PlusVideoRender == null) {
                                    VideoThumbnailDecodThread.this.mHdr10PlusVideoRender = new HDR10PlusVideoRender();
                                }
                                int[] textureHandle = new int[1];
                                GLES20.glGenTextures(1, textureHandle, 0);
                                GLES20.glBindTexture(3553, textureHandle[0]);
                                GLES20.glTexParameterf(3553, 10241, 9729.0f);
                                GLES20.glTexParameterf(3553, 10240, 9729.0f);
                                GLES20.glTexParameterf(3553, 10242, 33071.0f);
                                GLES20.glTexParameterf(3553, 10243, 33071.0f);
                                GLES20.glTexImage2D(3553, 0, 6410, 1024, 1, 0, 6410, 5121, VideoThumbnailDecodThread.this.mUseHDRMetaData.mToneMapByteBuffer);
                                VideoThumbnailDecodThread.this.mHdr10PlusVideoRender.onRender(VideoThumbnailDecodThread.this.nTextureId, VideoThumbnailDecodThread.this.mTextureMatrix, outputTextureWidth, outputTextureHeight, textureHandle[0]);
                                GlUtil.removeTexutre(textureHandle[0]);
                            }
                            GLES20.glBindFramebuffer(36160, 0);
                            GLES20.glDeleteFramebuffers(1, fbo, 0);
                            // From here on, mRenderdata draws the converted 2D texture with an
                            // identity matrix, because the frame transform has already been
                            // applied in the conversion pass.
                            VideoThumbnailDecodThread.this.mRenderdata.eTextureType = TextureType.Bitmap;
                            VideoThumbnailDecodThread.this.mRenderdata.nTextureId = VideoThumbnailDecodThread.this.nHDRConvertTexture;
                            VideoThumbnailDecodThread.this.mRenderdata.setSize(outputTextureWidth, outputTextureHeight, 0);
                            float[] matrix = new float[16];
                            Matrix.setIdentityM(matrix, 0);
                            VideoThumbnailDecodThread.this.mRenderdata.setTextureTransifoMatrix(matrix);
                        } else if (VideoThumbnailDecodThread.this.isNeedMipmap()) {
                            try {
                                if (VideoThumbnailDecodThread.this.nMipmapTexture < 0) {
                                    VideoThumbnailDecodThread.this.nMipmapTexture = GlUtil.createTexture2D(outputTextureWidth, outputTextureHeight);
                                    String str2 = VideoThumbnailDecodThread.this.TAG;
                                    StringBuilder a2 = new StringBuilder("create mipmap texture ");
                                    a2.append(VideoThumbnailDecodThread.this.nMipmapTexture);
                                    Logger.i(str2, a2.toString());
                                }
                                if (VideoThumbnailDecodThread.this.mMipmapBlendRender == null) {
                                    VideoThumbnailDecodThread.this.mMipmapBlendRender = new BlendRender(true);
                                    Logger.i(VideoThumbnailDecodThread.this.TAG, "create mMipmapBlendRender");
                                }
                                // Copies the OES frame into a regular 2D texture that
                                // createThumbnail can mipmap. If this fails, the frame is still
                                // drawn from the previous mRenderdata.
                                VideoThumbnailDecodThread.this.mMipmapBlendRender.drawTexture(VideoThumbnailDecodThread.this.nTextureId, VideoThumbnailDecodThread.this.mTextureMatrix, 0, VideoThumbnailDecodThread.this.nMipmapTexture, outputTextureWidth, outputTextureHeight);
                                VideoThumbnailDecodThread.this.mRenderdata.eTextureType = TextureType.Bitmap;
                                VideoThumbnailDecodThread.this.mRenderdata.nTextureId = VideoThumbnailDecodThread.this.nMipmapTexture;
                                VideoThumbnailDecodThread.this.mRenderdata.setSize(outputTextureWidth, outputTextureHeight, 0);
                                float[] matrix2 = new float[16];
                                Matrix.setIdentityM(matrix2, 0);
                                VideoThumbnailDecodThread.this.mRenderdata.setTextureTransifoMatrix(matrix2);
                            } catch (Exception e) {
                                Logger.e(VideoThumbnailDecodThread.this.TAG, "cancel do mipmap for exception " + e);
                            }
                        }
                        // falls through: the rendered frame is turned into a thumbnail
                    case 2:
                        // Message 2: build the thumbnail. On an exception it is retried every 50
                        // ms. nErrorCount is never reset, so the ten attempts are shared across
                        // all seek points; the tenth failure reports -2 and quits.
                        try {
                            bitmap = VideoThumbnailDecodThread.this.createThumbnail();
                        } catch (Exception ex) {
                            String str3 = VideoThumbnailDecodThread.this.TAG;
                            StringBuilder a3 = new StringBuilder("create video thumbnail failed trycount ");
                            a3.append(VideoThumbnailDecodThread.this.nErrorCount);
                            a3.append(" ");
                            a3.append(ex);
                            Logger.e(str3, a3.toString());
                            VideoThumbnailDecodThread.this.nErrorCount = VideoThumbnailDecodThread.this.nErrorCount + 1;
                            if (VideoThumbnailDecodThread.this.nErrorCount < 10) {
                                sendEmptyMessageDelayed(2, 50);
                                return;
                            }
                            if (!VideoThumbnailDecodThread.this.isStoped) {
                                VideoThumbnailDecodThread.this.mListener.onGetDetailThumbnailResult(VideoThumbnailDecodThread.this.mClip, -2, null, 0, 0, 0);
                            }
                            VideoThumbnailDecodThread.this.mLooper.quit();
                            return;
                        }
                        // On success it reports the bitmap with its output index and seek time,
                        // advances the count, and releases the head frame so the next queued frame
                        // can render. After the last seek point it reports completion (1) and
                        // quits.
                        if (!VideoThumbnailDecodThread.this.isStoped) {
                            VideoThumbnailDecodThread.this.mListener.onGetDetailThumbnailResult(VideoThumbnailDecodThread.this.mClip, 0, bitmap, VideoThumbnailDecodThread.this.nOutputIndex, 0, VideoThumbnailDecodThread.this.mSeekPoint[VideoThumbnailDecodThread.this.nOutputIndex]);
                        }
                        VideoThumbnailDecodThread.this.nOutputIndex = VideoThumbnailDecodThread.this.nOutputIndex + 1;
                        VideoThumbnailDecodThread.this.releaseOutputBuffer();
                        if (VideoThumbnailDecodThread.this.nOutputIndex >= VideoThumbnailDecodThread.this.mSeekPoint.length) {
                            Logger.i(VideoThumbnailDecodThread.this.TAG, "get thumbnail complete");
                            if (!VideoThumbnailDecodThread.this.isStoped) {
                                VideoThumbnailDecodThread.this.mListener.onGetDetailThumbnailResult(VideoThumbnailDecodThread.this.mClip, 1, null, 0, 0, 0);
                            }
                            VideoThumbnailDecodThread.this.mLooper.quit();
                            return;
                        }
                        return;
                    case 3:
                        // Message 3 (decoder error from a callback) reports -1 and quits. Message
                        // 4 (stopThread) quits without reporting.
                        Logger.e(VideoThumbnailDecodThread.this.TAG, "DecoderError");
                        if (!VideoThumbnailDecodThread.this.isStoped) {
                            VideoThumbnailDecodThread.this.mListener.onGetDetailThumbnailResult(VideoThumbnailDecodThread.this.mClip, -1, null, 0, 0, 0);
                        }
                        VideoThumbnailDecodThread.this.mLooper.quit();
                        return;
                    case 4:
                        Logger.i(VideoThumbnailDecodThread.this.TAG, "handle StopThread event");
                        VideoThumbnailDecodThread.this.mLooper.quit();
                        return;
                }
            }
        };
        int ret = setupEGL();
        if (ret != 0) {
            Logger.e(this.TAG, "setupEGL failed " + ret);
            if (!this.isStoped) {
                this.mListener.onGetDetailThumbnailResult(this.mClip, -1, null, 0, 0, 0);
            }
            return;
        }
        try {
            ret = initExtractor();
        } catch (Exception ex2) {
            Logger.e(this.TAG, "initExtractor exception " + ex2);
            ret = ErrorCode.MediaExtractorError.getValue();
        }
        if (ret != 0) {
            Logger.e(this.TAG, "initExtractor failed " + ret);
            if (!this.isStoped) {
                this.mListener.onGetDetailThumbnailResult(this.mClip, -1, null, 0, 0, 0);
            }
            releaseResource();
            return;
        }
        ret = initDecoder();
        if (ret != 0) {
            Logger.e(this.TAG, "initDecoder failed " + ret);
            if (!this.isStoped) {
                this.mListener.onGetDetailThumbnailResult(this.mClip, -1, null, 0, 0, 0);
            }
            this.mMediaExtractor.release();
            this.mMediaExtractor = null;
            releaseResource();
            return;
        }
        String str2 = this.TAG;
        StringBuilder a2 = new StringBuilder("prepare nTextureId ");
        a2.append(this.nTextureId);
        Logger.v(str2, a2.toString());
        // Movie-portrait setup: YUVRender gets the color standard (default 1), a flag for color
        // range other than 1, and a limit flag that is true unless the program version is 3. The
        // fixed transform is built as the inverse container rotation, then an optional horizontal
        // flip, then a vertical flip. For example, rotation 90 applies a 270 degree texture
        // rotation.
        if (this.mMovieEffectVideo) {
            int mstandard = 1;
            if (this.mVideoFromat.containsKey("color-standard")) {
                mstandard = this.mVideoFromat.getInteger("color-standard");
            }
            int mTransfer = 1;
            if (this.mVideoFromat.containsKey("color-range")) {
                mTransfer = this.mVideoFromat.getInteger("color-range");
            }
            boolean limitTV = ((MediaClip) this.mClip).mMovieManager.getBasicStream().getProgramVersion() != 3;
            this.mYuvRender = new YUVRender(mstandard, mTransfer != 1, limitTV);
            if (this.nVideoRotation != 0) {
                Matrix.multiplyMM(this.mTextureMatrix, 0, this.mTextureMatrix, 0, MatrixUtils.getTextureRotateMatrix((360 - this.nVideoRotation) % 360), 0);
            }
            if (Logger.getIsDebug()) {
                String str3 = this.TAG;
                StringBuilder a3 = new StringBuilder("mClip.isFlipHorizon is ");
                a3.append(this.mClip.isFlipHorizon);
                Logger.d(str3, a3.toString());
            }
            if (this.mClip.isFlipHorizon) {
                Matrix.multiplyMM(this.mTextureMatrix, 0, this.mTextureMatrix, 0, MatrixUtils.MatrixFlipH, 0);
            }
            Matrix.multiplyMM(this.mTextureMatrix, 0, this.mTextureMatrix, 0, MatrixUtils.MatrixFlipV, 0);
        } else {
            // Surface setup: mRenderdata samples the external OES texture over the full area with
            // the chosen crop mode and the rotated video size. LayerRender draws into a viewport
            // of thumbnail size, with its Y axis flipped.
            this.mRenderdata = new RenderData();
            this.mRenderdata.nTextureId = this.nTextureId;
            this.mRenderdata.eTextureType = TextureType.ExternalImage;
            this.mRenderdata.setCropMode(this.mCropMode);
            this.mRenderdata.setRectangleTextureArea(0.0f, 0.0f, 1.0f, 1.0f);
            this.mRenderdata.setTextureTransifoMatrix(this.mTextureMatrix);
            this.mRenderdata.setSize(this.nWidth, this.nHeight, this.nVideoRotation);
            String str4 = this.TAG;
            StringBuilder a4 = new StringBuilder("mRenderdata.setSize: video size ");
            a4.append(this.nWidth);
            a4.append("x");
            a4.append(this.nHeight);
            a4.append(" nVideoRotation ");
            a4.append(this.nVideoRotation);
            a4.append(", and nRotate ");
            a4.append(this.nRotate);
            a4.append(" mCropMode ");
            a4.append(this.mCropMode);
            Logger.i(str4, a4.toString());
            this.mRender = new LayerRender();
            this.mRender.setViewPortSize(this.nThumbnailWidth, this.nThumbnailHeight);
            this.mRender.startRenderThread();
            this.mRender.getRenderMatrix().scale(1.0f, -1.0f, 1.0f);
            this.mRGBABuffer = IntBuffer.allocate(this.nThumbnailWidth * this.nThumbnailHeight);
        }
        try {
            // If start fails, the looper is quit before loop() begins, so loop() returns at once
            // and the cleanup below still runs.
            this.mDecoder.start();
        } catch (Exception e) {
            Logger.e(this.TAG, "start decoder failed " + e);
            if (!this.isStoped) {
                this.mListener.onGetDetailThumbnailResult(this.mClip, -1, null, 0, 0, 0);
            }
            this.mLooper.quit();
        }
        Looper.loop();
        // mEventHandler is cleared under the same monitor stopThread uses, so no stop message is
        // posted after the loop has ended.
        synchronized (this) {
            this.mEventHandler = null;
        }
        if (this.mRender != null) {
            this.mRender.release();
            this.mRender = null;
        }
        releaseResource();
    }

    void setDataSource(String szPath) {
        this.mFilePath = szPath;
    }

    /**
     * Creates the EGL context with a thumbnail-size pbuffer and makes it current on the calling
     * thread. Later GL work must run on this thread. Any failure maps to HW_NOT_ENOUGH_MEMORY.
     */
    int setupEGL() {
        int ret = 0;
        try {
            this.mEGLHolder = EGLHolder.createEGLHolder();
            this.mEGLHolder.createPBufferSurface(this.nThumbnailWidth, this.nThumbnailHeight);
            this.mEGLHolder.makeCurrent(this.mEGLHolder.getPBufferSurface());
        } catch (Exception e) {
            Logger.e(this.TAG, "EGL context create failed " + e);
            ret = ErrorCode.HW_NOT_ENOUGH_MEMORY.getValue();
        }
        return ret;
    }

    /**
     * Safe to call from any thread. It marks the work as stopped, which suppresses all later
     * listener results, and posts message 4. This happens only while the handler exists; before
     * run creates it, or after the loop ends, the call does nothing.
     */
    public void stopThread() {
        Logger.i(this.TAG, "stopThread");
        synchronized (this) {
            if (this.mEventHandler != null) {
                this.isStoped = true;
                this.mEventHandler.sendEmptyMessage(4);
            }
        }
    }
}
