/*
 * Models a playable media clip backed by one file, plus an optional separate audio file. The
 * constructors probe tracks with MediaExtractor and derive size, rotation, HDR type, audio
 * parameters and durations. Video and audio decoders are created lazily on start and configured
 * from the current range, speed and loop settings. The play range and speed feed calculateDuration
 * and are pushed into live decoders under per-stream locks. A seek marks each live decoder as
 * pending, and handleSeekDone fires a one-shot listener once both streams report done or have
 * errored.
 */
package com.vivo.videoeditorsdk.layer;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.Matrix;

import com.vivo.videoeditorsdk.media.AudioDecoder;
import com.vivo.videoeditorsdk.media.CacheTextureMediaCodecVideoDecoder;
import com.vivo.videoeditorsdk.media.HevcUtils;
import com.vivo.videoeditorsdk.media.MediaClipDecoder;
import com.vivo.videoeditorsdk.media.MediaCodecAudioDecoder;
import com.vivo.videoeditorsdk.media.TextureMediaCodecVideoDecoder;
import com.vivo.videoeditorsdk.media.VideoDecoder;
import com.vivo.videoeditorsdk.media.YuvMediaCodecVideoDecoder;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.videoeditor.ErrorCode;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MediaClipOld extends Clip {

    static String TAG = "MediaClip";
    /**
     * Guards creation, stopping and play-time updates of mAudioDecoder so these do not interleave
     * across threads.
     */
    Lock mAudioLock;
    /**
     * Same role as mAudioLock, for mVideoDecoder.
     */
    Lock mVideoLock;
    /**
     * Output channel count, fixed at 2 by the constructors; the track's own count goes into
     * nOriginalChannelCount.
     */
    int nChannelCount;
    int nOriginalChannelCount;
    /**
     * Format of the chosen video track; when several tracks qualify, the last one in track order
     * is kept.
     */
    MediaFormat mVideoFormat;

    /**
     * Returns an extractor opened on a plain path or an asset path, or null after releasing it if
     * opening throws IOException; constructors treat null as an extractor error.
     */
    public static MediaExtractor createExtractor(String filePath) {
        MediaExtractor extractor = new MediaExtractor();

        try {
            if (FileUtil.isAssetPath(filePath)) {
                AssetManager am = VideoEditorConfig.getContext().getAssets();
                // The asset prefix is used only for its length, which is cut off the front of the
                // path to get the name passed to AssetManager.
                String assetsFilPath = FileUtil.getAssetPathPrefix(filePath);
                assetsFilPath = filePath.substring(assetsFilPath.length());
                Logger.v(TAG, "assetsFilPath " +assetsFilPath);
                AssetFileDescriptor assetFileDescriptor;
                assetFileDescriptor = am.openFd(assetsFilPath);
                if (assetFileDescriptor == null || assetFileDescriptor.getFileDescriptor() == null) {
                    Logger.e(TAG, "load media file failed");
                }
                // The asset descriptor is closed in finally, so it is closed whether or not
                // setDataSource succeeds.
                try {
                    extractor.setDataSource(assetFileDescriptor.getFileDescriptor(),
                            assetFileDescriptor.getStartOffset(),
                            assetFileDescriptor.getLength());
                } finally {
                    assetFileDescriptor.close();
                }
            } else {
                extractor.setDataSource(filePath);
            }
        } catch (IOException e) {
            Logger.e(TAG, "createExtractor exception "  + e);
            extractor.release();
            extractor = null;
        }
        return extractor;
    }

    /**
     * Sample rate read from the audio track; nSampleRate below is the configured output rate
     * instead.
     */
    int nOriginalSampleRate;

    int nSampleRate;

    /**
     * Defaults to 16 and is replaced only by a positive bits-per-sample value from the audio
     * format.
     */
    int nBitsPerSample;

    VideoDecoder mVideoDecoder;

    AudioDecoder mAudioDecoder;

    /**
     * Set by the decoder listener on error or by start() on extractor failure, and cleared when a
     * new decoder is created; seeks skip errored streams and handleSeekDone counts them as done.
     */
    boolean bVideoCodecError;
    boolean bAudioCodecError;

    /**
     * Set when an extractor cannot be opened for either file; start() then reports the error and
     * marks both streams errored instead of creating decoders.
     */
    boolean bMediaExtractorError;

    /**
     * A value of -1 means no trim range; these change only through setPlayTime and the
     * constructors.
     */
    int nStartTimeMs;
    int nEndTimeMs;
    /**
     * Target of the pending seek, or -1 when no seek is pending; isSeekdone and isSeeking test
     * this value.
     */
    int nSeekTimeMs;

    Lock mSeekLock;
    Lock mLock;

    float nVolume;

    int nVideoRotation;
    /**
     * Playback speed dividing the clip duration; setSpeed turns 0 into 1.
     */
    float nSpeed;

    /**
     * Longer of the video and audio track durations in ms; stays -1 until parseMediaInfo runs.
     */
    int nFileDurationMs;

    /**
     * Reset to true on every seek and on video stop.
     */
    boolean bFirstFrame;

    long nVideoDurationUs;
    long nAudioDurationUs;

    String mVideoMime;
    String mAudioMime;

    int nVideoTrackIndex;
    int nAudioTrackIndex;

    /**
     * While looping, getDuration reports nLoopDurationMs instead of the trimmed duration; the
     * default is twelve hours in ms.
     */
    boolean bMediaLoop;
    int nLoopDurationMs;

    public String mFilePath;
    public String mSeparateAudioPath;

    boolean bIsSROpen;
    boolean bNeedFadeIn;
    boolean bNeedFadeOut;
    int nOriginalFrameRate;
    /**
     * Both flags start true, so a stream that never received a seek cannot hold up seek
     * completion.
     */
    boolean bAudioSeekDone;
    boolean bVideoSeekDone;

    /**
     * One-shot: handleSeekDone clears it right after calling it.
     */
    Clip.OnSeekCompletelistener mOnSeekCompletelistener;

    interface ProcessBufferAction {
        boolean process();
    }
    /**
     * HDR type from HevcUtils, 0 until a video format is parsed; isNeedBeauty uses it during
     * export.
     */
    int nHDRType;
    MediaFormat mAudioFormat;

    /**
     * With a valid range the duration is (end - start) / speed, at least 1 ms; otherwise it is the
     * whole file over speed. Example: start 1000, end 5000, speed 2 gives 2000 ms; start and end
     * both 3000 give max(1, 0) = 1; no range on a 10000 ms file at speed 0.5 gives 20000.
     */
    void calculateDuration() {
        if (nStartTimeMs >= 0 && nEndTimeMs >= nStartTimeMs) {
            nDurationMs = Math.max(1, (int)((nEndTimeMs - nStartTimeMs)/nSpeed));
        }else {
            nDurationMs = (int)(nFileDurationMs/nSpeed);
        }
        Logger.v(TAG, "calculateDuration start time "+nStartTimeMs+" end time " +nEndTimeMs
                + " speed " + nSpeed +" duration "+nDurationMs);
    }

    /**
     * Both decoders share this listener, which finds the source by comparing it with the current
     * decoder fields. A video error is passed to the clip's error listener. An audio error only
     * sets a flag, after which getAudioFrame returns end-of-stream frames.
     */
    MediaClipDecoder.OnDecoderListener mOnDecoderListener = new MediaClipDecoder.OnDecoderListener() {
        @Override
        public void onError(int errorCode,MediaClipDecoder decoder) {
            Logger.e(TAG, decoder + " errorCode " + errorCode +
                    " decoder " + decoder + " mVideoDecoder " + mVideoDecoder + " mAudioDecoder " + mAudioDecoder + " mOnErrorListener " + mOnErrorListener);
            // The field is read once so the null check and the comparison use the same reference.
            VideoDecoder videoDecoder = mVideoDecoder;
            if (videoDecoder != null && videoDecoder.equals(decoder)) {
                notifyError(errorCode);
                bVideoCodecError = true;
            }else {
                AudioDecoder audioDecoder = mAudioDecoder;
                if (audioDecoder != null && audioDecoder.equals(decoder)) {
                    bAudioCodecError = true;
                }
            }
        }
        @Override
        public void onSeekDone(MediaClipDecoder decoder) {
            handleSeekDone(decoder);
        }
    };

    @Override
    public Clip cloneClip() {
        return new MediaClipOld(this);
    }

    /**
     * Runs under mSeekLock and records which stream finished its seek. A null decoder, as passed
     * by seekTo, marks only streams that have already errored. When both flags are true it clears
     * nSeekTimeMs and fires the listener once. The lock is reentrant, so the nested call from
     * seekTo, which already holds it, does not block.
     */
    void handleSeekDone(MediaClipDecoder decoder) {
        try {
            mSeekLock.lock();
            // No seek pending, so callbacks after completion or after stop() are ignored; finally
            // still unlocks.
            if (nSeekTimeMs == -1) {
                return;
            }
            Logger.i(TAG, " handleSeekDone " + nSeekTimeMs + " " + decoder);
            VideoDecoder videoDecoder = mVideoDecoder;
            boolean videoCurrentSeekDone = false;
            if (videoDecoder != null && videoDecoder.equals(decoder)) {
                videoCurrentSeekDone = true;
            }else if (bVideoCodecError) {
                videoCurrentSeekDone = true;
            }
            if (videoCurrentSeekDone) {
                bVideoSeekDone = videoCurrentSeekDone;
            }
            boolean audioCurrentSeekDone = false;
            AudioDecoder audioDocder = mAudioDecoder;
            if (audioDocder != null && audioDocder.equals(decoder)) {
                audioCurrentSeekDone = true;
            }else if(bAudioCodecError) {
                audioCurrentSeekDone = true;
            }
            if (audioCurrentSeekDone) {
                bAudioSeekDone = audioCurrentSeekDone;
            }
            // Example: with both decoders live, seekTo sets both flags false. The video callback
            // sets one flag and the audio callback sets the other, which completes the seek. A
            // video-only clip keeps the audio flag true, so the video callback alone completes it.
            if (bVideoSeekDone && bAudioSeekDone) {
                Logger.i(TAG, "seek done " + nSeekTimeMs);
                nSeekTimeMs = -1;
                if (mOnSeekCompletelistener != null) {
                    mOnSeekCompletelistener.onSeekComplete(this);
                    mOnSeekCompletelistener = null;
                    Logger.i(TAG, "handle seek done complete");
                }else {
                    Logger.i(TAG, "mOnSeekCompleteListener is null");
                }
            }
        }finally {
            mSeekLock.unlock();
        }
    }

    /**
     * Copy constructor: resets every field to its default, then takes paths, track indexes and
     * formats from the source without reopening the file. The clone starts with no decoders.
     * parseMediaInfo must run before setPlayTime, because setPlayTime clamps against
     * nFileDurationMs.
     */
    public MediaClipOld(MediaClipOld mediaClip) {
        mSeekLock = new ReentrantLock();
        mLock = new ReentrantLock();
        mAudioLock = new ReentrantLock();
        mVideoLock = new ReentrantLock();
        nOriginalSampleRate = 0;
        nOriginalChannelCount = 0;
        nSampleRate = VideoEditorConfig.getAudioSampleRate();
        nChannelCount = 2;
        nBitsPerSample = 16;

        mVideoDecoder = null;
        mAudioDecoder = null;
        bVideoCodecError = false;
        bAudioCodecError = false;
        bMediaExtractorError = false;
        nStartTimeMs = -1;
        nEndTimeMs = -1;
        nSeekTimeMs = -1;
        nVolume = 1;
        nVideoRotation = 0;
        nSpeed = 1;
        nFileDurationMs = -1;
        bFirstFrame = true;
        nVideoDurationUs = 0;
        nAudioDurationUs = 0;

        nVideoTrackIndex = -1;
        nAudioTrackIndex = -1;

        bMediaLoop = false;
        nLoopDurationMs = 12 * 60 * 60 * 1000;

        bIsSROpen = false;

        bNeedFadeIn = false;
        bNeedFadeOut = false;
        nOriginalFrameRate = -1;

        bAudioSeekDone = true;
        bVideoSeekDone = true;

        nHDRType = 0;
        mFilePath = mediaClip.mFilePath;
        mSeparateAudioPath = mediaClip.mSeparateAudioPath;
        bHasAudio = mediaClip.bHasAudio;
        nAudioTrackIndex = mediaClip.nAudioTrackIndex;
        mAudioFormat = mediaClip.mAudioFormat;
        bHasVideo = mediaClip.bHasVideo;
        nVideoTrackIndex = mediaClip.nVideoTrackIndex;
        mVideoFormat = mediaClip.mVideoFormat;
        Logger.i(TAG, "MediaClip clone clip " + mFilePath +
                " bHasAudio " + bHasAudio + " bHasVideo " + bHasVideo);
        parseMediaInfo();
        // Copied after parseMediaInfo because parsing does not set the frame rate.
        nOriginalFrameRate = mediaClip.nOriginalFrameRate;
        setPlayTime(mediaClip.nStartTimeMs, mediaClip.nEndTimeMs);
        setSpeed(mediaClip.nSpeed);
        nVolume = mediaClip.nVolume;
        cloneClipCommonInfo(mediaClip);
        if (mediaClip.mTransformParameters != null) {
            setTransformParameters(mediaClip.mTransformParameters);
        }
    }
    /**
     * Opens the file alone, with audio taken from the same file.
     */
    public MediaClipOld(String filePath) {
        this(filePath, (String)null);
    }

    public MediaClipOld(String filePath, MediaClipOld clip) {
        this(filePath, null, clip);
    }

    public MediaClipOld(String filePath,String seperateAudioPath) {
        this(filePath, seperateAudioPath, null);
    }

    /**
     * Probes the separate audio file first, then the main file. When a separate audio path is
     * given, audio tracks in the main file are ignored. If the main extractor cannot be created,
     * parsing and common-info cloning are skipped and bMediaExtractorError makes start() fail.
     */
    public MediaClipOld(String filePath, String seperateAudioPath, MediaClipOld clip) {
        mSeekLock = new ReentrantLock();
        mLock = new ReentrantLock();
        mAudioLock = new ReentrantLock();
        mVideoLock = new ReentrantLock();
        nOriginalSampleRate = 0;
        nOriginalChannelCount = 0;
        nSampleRate = VideoEditorConfig.getAudioSampleRate();
        nChannelCount = 2;
        nBitsPerSample = 16;
        mVideoDecoder = null;
        mAudioDecoder = null;
        bVideoCodecError = false;
        bAudioCodecError = false;
        bMediaExtractorError = false;
        nStartTimeMs = -1;
        nEndTimeMs = -1;
        nSeekTimeMs = -1;
        nVolume = 1;
        nVideoRotation = 0;
        nSpeed = 1;
        nFileDurationMs = -1;
        bFirstFrame = true;
        nVideoDurationUs = 0;
        nAudioDurationUs = 0;
        nVideoTrackIndex = -1;
        nAudioTrackIndex = -1;
        bMediaLoop = false;
        bIsSROpen = false;
        nLoopDurationMs = 12 * 60 * 60 * 1000;
        bNeedFadeIn = false;
        bNeedFadeOut = false;
        nOriginalFrameRate = -1;
        bAudioSeekDone = true;
        bVideoSeekDone = true;
        nHDRType = 0;
        mFilePath = filePath;
        mSeparateAudioPath = seperateAudioPath;
        if (mSeparateAudioPath != null) {
            Logger.i(TAG, "Constructor mSeparateAudioPath " + mSeparateAudioPath);
            MediaExtractor extractor = createExtractor(mSeparateAudioPath);
            if (extractor != null) {
                // Any exception while reading the separate file's track formats drops its audio
                // entirely, and the extractor is released on both paths.
                try{
                    for (int i = 0; i < extractor.getTrackCount(); i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        long duration = format.getLong(MediaFormat.KEY_DURATION);
                        if (mime.startsWith("audio/")) {
                            if (duration > 0 && MediaInfo.isAudioSupport(mime)) {
                                bHasAudio = true;
                                nAudioTrackIndex = i;
                                mAudioFormat = format;
                            }
                        }
                    }
                    extractor.release();
                }catch (Exception e) {
                    extractor.release();
                    bHasAudio = false;
                    nAudioTrackIndex = -1;
                    mAudioFormat = null;
                }
            }else {
                // A failed separate-audio extractor also flags an extractor error, though the main
                // file is still probed.
                bMediaExtractorError = true;
            }

        }
        MediaExtractor extractor = createExtractor(mFilePath);
        if (extractor != null) {
            for(int i = 0;i<extractor.getTrackCount();++i) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // A missing duration counts as 0, which disqualifies the track.
                long duration = format.containsKey(MediaFormat.KEY_DURATION)
                        ? format.getLong(MediaFormat.KEY_DURATION) : 0;
                if (mime.startsWith("video/")) {
                    if (duration > 0 && MediaInfo.isVideoSpecSupported(format)) {
                        bHasVideo = true;
                        nVideoTrackIndex = i;
                        mVideoFormat = format;
                    }
                }else if (mime.startsWith("audio/")) {
                    if (mSeparateAudioPath == null) {
                        if (duration > 0 && MediaInfo.isAudioSupport(mime)) {
                            bHasAudio = true;
                            nAudioTrackIndex = i;
                            mAudioFormat = format;
                        }
                    }
                }
            }
            extractor.release();
            // The frame rate stays -1 when the video format has no frame-rate key.
            if (mVideoFormat != null && mVideoFormat.containsKey("frame-rate")) {
                nOriginalFrameRate = mVideoFormat.getInteger("frame-rate");
            }
            Logger.i(TAG, "Constructor " + filePath + " bHasAudio " + bHasAudio + " bHasVideo " + bHasVideo +" hashcode " + hashCode());
            parseMediaInfo();
            if (clip != null) {
                cloneClipCommonInfo(clip);
            }
        }else {
            bMediaExtractorError = true;
        }
    }

    /**
     * Reads nWidth and nHeight, so it relies on parseMediaInfo having run first.
     */
    VideoDecoder createVideoDecoder() {
        int width = nWidth;
        int height = nHeight;
              // the caching decoder is only used for main clips up to 3840x2160 outside oversea builds
              if(!isMainClip||VideoEditorConfig.isUseForOversea()||(width*height> 8294400)){
                  return new TextureMediaCodecVideoDecoder(mFilePath, nVideoTrackIndex);
              }
        return new CacheTextureMediaCodecVideoDecoder(mFilePath, nVideoTrackIndex);
    }

    /**
     * Fills mime types, rotation, track durations, frame size, HDR type and audio parameters from
     * the chosen formats. The duration set here ignores any trim range; calculateDuration applies
     * the range later. Example: video 10,000,000 us and audio 9,980,000 us give nFileDurationMs
     * 10000 and, at speed 1, nDurationMs 10000.
     */
    void parseMediaInfo() {
        if (bHasVideo) {
            mVideoMime = mVideoFormat.getString(MediaFormat.KEY_MIME);
            if (mVideoFormat.containsKey("rotation-degrees")) {
                nVideoRotation = mVideoFormat.getInteger("rotation-degrees");
            }

            if (mVideoFormat.containsKey("durationUs")) {
                nVideoDurationUs = mVideoFormat.getLong("durationUs");
            }
            nWidth = mVideoFormat.getInteger("width");
            nHeight = mVideoFormat.getInteger("height");
            nHDRType = HevcUtils.getHdrType(mVideoFormat);
            Logger.v(TAG, "parseMediaInfo video size " + nWidth + "x" + nHeight + " Rotation " + nVideoRotation + " nVideoDuration " + nVideoDurationUs);
        }

        if (bHasAudio) {
            mAudioMime = mAudioFormat.getString(MediaFormat.KEY_MIME);
            nOriginalSampleRate = mAudioFormat.getInteger("sample-rate");
            nOriginalChannelCount = mAudioFormat.getInteger("channel-count");

            if (mAudioFormat.containsKey("durationUs")) {
                nAudioDurationUs = mAudioFormat.getLong("durationUs");
            }

            Logger.v(TAG, "parseMediaInfo audio info mime " + mAudioMime + " sample rate" + nOriginalSampleRate + " channel count " + nOriginalChannelCount + " nAudioDuration " + nAudioDurationUs);
            if (mAudioFormat.containsKey("v-bits-per-sample")) {
                int sampleBits = mAudioFormat.getInteger("v-bits-per-sample");
                Logger.v(TAG, "bits per sample " + nBitsPerSample);
                if (sampleBits > 0) {
                    nBitsPerSample = sampleBits;
                }
            }
        }

        nFileDurationMs = (int)(Math.max(nVideoDurationUs, nAudioDurationUs)/1000);
        nDurationMs = (int)(nFileDurationMs/nSpeed);
    }

    /**
     * Untrimmed length at normal speed, unlike getDuration.
     */
    @Override
    public int getOriginalDuration() {
        return nFileDurationMs;
    }

    /**
     * Returns the trimmed, speed-scaled clip duration, the same value getVideoDuration returns, or
     * 0 when there is no audio track.
     */
    @Override
    public int getAudioDuration() {
        if (bHasAudio) {
            return nDurationMs;
        }else {
            return 0;
        }
    }

    /**
     * Returns null when there is no video decoder or it has no frame ready. Otherwise it adds LUT,
     * crop and transform data to the frame.
     */
    @Override
    protected RenderData onGetRenderData(LayerRender render, int width, int height, boolean needRender) {
        RenderData renderData = null;
        if (mVideoDecoder != null) {
            renderData = mVideoDecoder.getRenderData(width, height, needRender);
            if (renderData == null) {
                return null;
            }
            renderData.nLUTTextureId = getLUTTextureID();
            renderData.setLUTTextureMixLevel(nLUTTextureMixLevel);
            renderData.setLutType(nLutType);
            renderData.setCropMode(eCropMode);
            // Cloning the matrix keeps the decoder's own array from being changed. Horizontal
            // flip, vertical flip and extra rotation are post-multiplied in that order, and
            // reordering them changes the combined transform.
            float[] textureMatrix = renderData.getTextureTransformMatrix().clone();
            if(isFlipHorizon){
                Matrix.multiplyMM(textureMatrix, 0, textureMatrix, 0, MatrixUtils.MatrixFlipH, 0);
            }
            if(isFlipVertical){
                Matrix.multiplyMM(textureMatrix, 0, textureMatrix, 0, MatrixUtils.MatrixFlipV, 0);
            }

            if (mExtraRotateMatrix != null) {
                Matrix.multiplyMM(textureMatrix, 0, textureMatrix, 0, mExtraRotateMatrix, 0);
            }
            renderData.setTextureTransifoMatrix(textureMatrix);
        }
        return renderData;
    }

    public MediaFormat getAudioFormat() {
        return mAudioFormat;
    }

    /**
     * Without a usable audio decoder it returns an empty PCM frame flagged end of stream, so
     * callers see the audio as ended rather than receiving null.
     */
    @Override
    public MediaFrame getAudioFrame(int channel, int readSize) {

        if (mAudioDecoder != null && !bAudioCodecError) {
            return mAudioDecoder.getAudioFrame(channel, readSize);
        }
        MediaFrame nullBuffer = new MediaFrame(null, MediaFrame.FrameType.AudioPCM);
        nullBuffer.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        return nullBuffer;
    }

    @Override
    public int getDuration() {
        if (bMediaLoop) {
            return nLoopDurationMs;
        }
        return nDurationMs;
    }

    public int getEndTime() {
        return nEndTimeMs;
    }

    public int getFileDuration() {
        return nFileDurationMs;
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public int getHeight() {
        return nHeight;
    }

    @Override
    public int getRotate() {
        return nVideoRotation;
    }
    public int getSampleRate() {
        return nSampleRate;
    }

    /**
     * One seek point per whole second of the clip duration, truncated and stored in the inherited
     * seekPoint field. Example: 3500 ms gives [0, 1000, 2000]; under 1000 ms gives an empty array.
     */
    @Override
    public int[] getSeekPointsSync() {
        seekPoint = new int[nDurationMs/1000];
        for(int i =0;i < seekPoint.length;++i) {
            seekPoint[i] = i*1000;
        }
        return seekPoint;
    }

    public String getSeparateAudioFilePath(){
        return mSeparateAudioPath;
    }

    @Deprecated
    public String getSeperateAudioFilePath() {
        return getSeparateAudioFilePath();
    }

    public float getSpeed() {
        return nSpeed;
    }

    public int getStartTime() {
        return nStartTimeMs;
    }

    /**
     * Starts a thumbnail thread on the main file and returns it already running.
     */
    @Override
    public VideoThumbnailDecodThread getVideoClipDetailThumbnails(int timeMs, int count, int width, int height,int frameRate,int decodeType,boolean keyFrameOnly,int[] indexes, Clip.OnGetVideoClipDetailThumbnailsListener listener) {
        Logger.v(TAG, "getVideoClipDetailThumbnails");
        VideoThumbnailDecodThread thread = new VideoThumbnailDecodThread(this, listener);
        thread.setDataSource(mFilePath);
        thread.configure(timeMs,count,width,height,frameRate,decodeType,indexes);
        thread.start();
        return thread;
    }

    public String getVideoCodecType() {
        return mVideoMime != null ? mVideoMime : "none";
    }

    @Override
    public int getVideoDuration() {
        if (bHasVideo) {
            return nDurationMs;
        }else {
            return 0;
        }
    }

    public MediaFormat getVideoFormat() {
        return mVideoFormat;
    }

    public String getAudioCodecType() {
        return mAudioMime != null ? mAudioMime : "none";
    }

    @Override
    public float getVolume() {
        return nVolume;
    }

    @Override
    public int getWidth() {
        return nWidth;
    }

    /**
     * Returns false without a decoder or with a YUV decoder, and true whenever the clip's export
     * mode is off. In export it returns true only for the plain texture decoder, or for the
     * caching decoder when the HDR type supports HDR-to-SDR conversion.
     */
    @Override
    public boolean isNeedBeauty(boolean isExport) {
        if (mVideoDecoder == null || mVideoDecoder instanceof YuvMediaCodecVideoDecoder) {
            return false;
        }
        if (!isExportMode) {
            return true;
        }
        if (mVideoDecoder instanceof TextureMediaCodecVideoDecoder || (mVideoDecoder instanceof CacheTextureMediaCodecVideoDecoder && HevcUtils.isSupportHDR2SDR(nHDRType))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSeekdone() {
        return nSeekTimeMs == -1;
    }

    boolean isSeeking() {
        return nSeekTimeMs != -1;
    }

    /**
     * Editable only if the video track is AVC and the audio track is AAC (audio/mp4a-latm), and
     * neither format carries the v-is-vivo key set to 1. A clip with neither track counts as
     * editable.
     */
    public boolean isSupportEdit(){
        if (bHasVideo){
            if (!mVideoMime.equalsIgnoreCase("video/avc")){
                Logger.v(TAG, "not support edit mime " + mVideoMime);
                return false;
            }
            if (mVideoFormat.containsKey("v-is-vivo")){
                int vivo = mVideoFormat.getInteger("v-is-vivo");
                if (vivo == 1){
                    Logger.v(TAG, "not support edit, vivo demxer");
                    return false;
                }
            }
        }

        if (bHasAudio){
            if (!mAudioMime.equalsIgnoreCase("audio/mp4a-latm")){
                Logger.v(TAG, "not support edit mime " + mAudioMime);
                return false;
            }

            if (mAudioFormat.containsKey("v-is-vivo")){
                int vivo = mAudioFormat.getInteger("v-is-vivo");
                if (vivo == 1){
                    Logger.v(TAG, "not support edit, vivo demxer");
                    return false;
                }
            }

        }

        return true;
    }


    /**
     * Stops and drops the decoder under the audio lock, so the next startAudio builds a fresh one.
     */
    @Override
    protected void onStopAudio() {
        try {
            mAudioLock.lock();
            if (mAudioDecoder != null) {
                Logger.i(TAG, "stopAudio " + mAudioDecoder.hashCode());
                mAudioDecoder.stop();
                Logger.i(TAG, "stopAudio done " + mAudioDecoder.hashCode());
                mAudioDecoder = null;
            }
        } finally {
            mAudioLock.unlock();
        }
    }

    /**
     * Also resets bFirstFrame so the next decoder starts from a first frame.
     */
    @Override
    protected void onStopVideo() {
        try {
            mVideoLock.lock();
            if (mVideoDecoder != null) {
                Logger.i(TAG, "stopVideo " + mVideoDecoder.hashCode());
                mVideoDecoder.stop();
                Logger.i(TAG, "stopVideo done " + mVideoDecoder.hashCode());
                mVideoDecoder = null;
            }
            bFirstFrame = true;
        }finally {
            mVideoLock.unlock();
        }

    }

    /**
     * startVideo does nothing when a decoder already exists, so this only ensures one before
     * preparing the frame at timeMs.
     */
    public void prepareVideoFrame(int timeMs) {
        startVideo();

        if (mVideoDecoder != null) {
            mVideoDecoder.prepareVideoFrame(timeMs);
        }

    }

    @Override
    public void releaseFrameBufferObject() {

        // The decoder's buffers are released before the base class releases its own.
        if (mVideoDecoder != null) {
            mVideoDecoder.releaseFrameBufferObject();
        }
        super.releaseFrameBufferObject();
    }

    /**
     * Starts decoders first so the seek reaches them, then marks each live, non-errored stream
     * pending and forwards the target. Holding mSeekLock makes callbacks from other threads wait
     * until every flag is set. The closing handleSeekDone(null) completes at once when nothing is
     * pending, for example after an extractor error marks both streams errored.
     */
    @Override
    public void seekTo(int timeMs) {

        start();
        Logger.i(TAG, "seekTo " + timeMs + " hashcode " + hashCode());
        nSeekTimeMs = timeMs;
        mSeekLock.lock();
        MediaClipDecoder decoder = mVideoDecoder;

        if (decoder != null && !bVideoCodecError) {
            bVideoSeekDone = false;
            decoder.seekTo(timeMs);
        }
        decoder = mAudioDecoder;
        if (decoder!= null && !bAudioCodecError) {
            bAudioSeekDone = false;
            decoder.seekTo(timeMs);
        }
        handleSeekDone(null);
        mSeekLock.unlock();
        bFirstFrame = true;
    }

    /**
     * The listener is stored under the seek lock before seeking so handleSeekDone can find it when
     * the seek completes.
     */
    @Override
    public void seekTo(int timeMs, Clip.OnSeekCompletelistener listener) {
        mSeekLock.lock();
        mOnSeekCompletelistener = listener;
        mSeekLock.unlock();
        seekTo(timeMs);
    }

    /**
     * The duration is derived only from the play range and speed, so an explicit duration is
     * ignored.
     */
    @Override
    public void setDuration(int durationMs) {
        Logger.w(TAG, "setDuration not supported");
    }

    public void setIsOpenSR(boolean isOpenSR) {
        bIsSROpen = isOpenSR;
    }

    public void setMediaLoop(boolean isMediaLoop) {
        bMediaLoop = isMediaLoop;
    }

    @Deprecated
    public void setVideoLoop(boolean isVideoLoop) {
        setMediaLoop(isVideoLoop);
    }

    /**
     * The loop flag reaches decoders only when they are created in startAudio or startVideo, so a
     * change after start does not affect live decoders.
     */
    public void setMediaLoop(boolean isMediaLoop,int loopDurationMs) {
        bMediaLoop = isMediaLoop;
        nLoopDurationMs = loopDurationMs;
    }

    @Deprecated
    public void setVideoLoop(boolean isVideoLoop,int loopDurationMs) {
        setMediaLoop(isVideoLoop, loopDurationMs);
    }

    /**
     * These flags reach only the audio decoder, and only when it is created.
     */
    public void setNeedFadeInOut(boolean isNeedFadeIn, boolean isNeedFadeOut) {
        bNeedFadeIn = isNeedFadeIn;
        bNeedFadeOut = isNeedFadeOut;
    }

    /**
     * An invalid range (start not -1 and start >= end) falls back to the whole file. Otherwise the
     * end is clamped to the file duration, as is the start if it lies beyond. Examples for a 10000
     * ms file: (2000, 15000) becomes (2000, 10000); (-1, -1) becomes (-1, 10000), the whole file;
     * (12000, 15000) becomes (10000, 10000), a 1 ms duration; (5000, 3000) becomes (-1, -1). The
     * result is then pushed to any live decoders.
     */
    public void setPlayTime(int start, int end) {

        if (start != -1 && start >= end) {
            Logger.e(TAG, "setPlayTime failed, invalid time start " + start + " end " + end + " file duration " + nFileDurationMs +" " + hashCode());
            this.nStartTimeMs = -1;
            this.nEndTimeMs = -1;
        }else {
            Logger.i(TAG, "setPlayTime start " + start + " end " + end + " file duration " + nFileDurationMs + " " + hashCode());
            this.nStartTimeMs = start;
            this.nEndTimeMs = end;
            if (end > nFileDurationMs || end <= start) {
                this.nEndTimeMs = nFileDurationMs;
                if (start > nFileDurationMs) {
                    this.nStartTimeMs = nFileDurationMs;
                }
                Logger.v(TAG, "setPlayTime change play duration start " + this.nStartTimeMs + " end " + this.nEndTimeMs);
            }
        }
        calculateDuration();
        try {
            mAudioLock.lock();
            if (mAudioDecoder != null) {
                mAudioDecoder.setPlayTime(nStartTimeMs, nEndTimeMs);
            }
        }finally {
            mAudioLock.unlock();
        }

        try {
            mVideoLock.lock();
            if (mVideoDecoder != null) {
                mVideoDecoder.setPlayTime(nStartTimeMs, nEndTimeMs);
            }
        }finally {
            mVideoLock.unlock();
        }

    }

    /**
     * A speed of 0 becomes 1 so calculateDuration never divides by zero. The new speed updates
     * only the duration; live decoders get it only when next created.
     */
    public void setSpeed(float speed) {
        if(speed ==0){
            speed =1;
        }

        Logger.i(TAG, "setSpeed " + speed + " " + hashCode());
        nSpeed = speed;
        calculateDuration();
    }

    @Override
    public void setVolume(float volume) {
        Logger.i(TAG, "setVolume " + volume + " " + hashCode());
        nVolume = volume;
    }

    /**
     * On extractor failure this reports the error on every call and marks both streams errored
     * without creating any decoder.
     */
    @Override
    public void start() {
        if (bMediaExtractorError) {
            Logger.e(TAG, "createExtractor error");
            notifyError(ErrorCode.MediaExtractorError.getValue());
            bVideoCodecError = true;
            bAudioCodecError = true;
            return;
        }
        startVideo();
        startAudio();
    }

    @Override
    public void startAudio() {
        try {
            mAudioLock.lock();
            // Builds a decoder only when audio is enabled and present and none is live. It reads
            // from the separate audio file when one is set, using the track index probed from that
            // file. The listener and all settings are applied before start().
            if (bAudioEnable && bHasAudio && mAudioDecoder == null) {
                bAudioCodecError = false;
                mAudioDecoder = new MediaCodecAudioDecoder(mSeparateAudioPath != null ? mSeparateAudioPath : mFilePath, nAudioTrackIndex);
                mAudioDecoder.setDurationMs(nDurationMs, nFileDurationMs);
                mAudioDecoder.setSpeed(nSpeed);
                mAudioDecoder.setNeedFadeInOut(bNeedFadeIn, bNeedFadeOut);
                mAudioDecoder.setMediaLoop(bMediaLoop);
                mAudioDecoder.setPlayTime(nStartTimeMs, nEndTimeMs);
                mAudioDecoder.setOnDecoderListener(mOnDecoderListener);
                mAudioDecoder.start();
                Logger.i(TAG, "startAudio " + mAudioDecoder.hashCode());
            }
        } finally {
            mAudioLock.unlock();
        }
    }

    @Override
    public void startVideo() {
        try {
            mVideoLock.lock();
            // The decoder gets the sum of the track rotation and the extra rotation. Beauty is
            // enabled on it only in export mode.
            if (bVideoEnable && bHasVideo && mVideoDecoder == null) {
                bVideoCodecError = false;
                mVideoDecoder = createVideoDecoder();
                mVideoDecoder.setDurationMs(nDurationMs, nFileDurationMs);

                mVideoDecoder.setSpeed(nSpeed);
                mVideoDecoder.setMediaLoop(bMediaLoop);
                mVideoDecoder.setPlayTime(nStartTimeMs, nEndTimeMs);
                mVideoDecoder.setOnDecoderListener(mOnDecoderListener);
                mVideoDecoder.setExportMode(isExportMode);
                mVideoDecoder.setIsOpenSR(bIsSROpen);
                mVideoDecoder.setVideoRotation(nVideoRotation + nExtraVideoRotation);
                mVideoDecoder.setRenderFrameRate(nRenderFrameRate);
                if (isExportMode && isEnableBeauty) {
                    mVideoDecoder.setEnableBeauty(true);
                    mVideoDecoder.setBeautyParams(mBeautyParameters);
                }
                mVideoDecoder.start();
                Logger.i(TAG, "startVideo " + mVideoDecoder.hashCode());
            }
        } finally {
            mVideoLock.unlock();
        }
    }

    void release() {
    }

    /**
     * Clearing the pending seek makes handleSeekDone ignore seek callbacks that arrive after the
     * stop.
     */
    @Override
    public void stop() {
        super.stop();
        nSeekTimeMs = -1;
    }

    /**
     * Opens a new clip on another path and copies range, speed, volume, common info and transform.
     * The range is clamped against the new file's duration.
     */
    @Override
    public Clip cloneClip(String path) {
        MediaClipOld mediaClip = new MediaClipOld(path);
        mediaClip.setPlayTime(nStartTimeMs, nEndTimeMs);
        mediaClip.setSpeed(nSpeed);
        mediaClip.setVolume(getVolume());
        mediaClip.cloneClipCommonInfo(this);
        if (mTransformParameters != null) {
            mediaClip.setTransformParameters(mTransformParameters);
        }
        return mediaClip;
    }

    @Override
    public String toString() {
          StringBuilder info = new StringBuilder();
          info.append("MediaClip " +super.toString()+"\n");
          info.append(" filepath: "+ mFilePath);
          if(mSeparateAudioPath!=null){
              info.append(" eperateAudioPath: " + mSeparateAudioPath);
          }
          // Only a non-default range and speed are appended; loop state is always shown.
          if(nStartTimeMs!=-1 || nEndTimeMs!=-1) {
              info.append(" startTimeMs: " + nStartTimeMs + " endTimeMs: " + nEndTimeMs);
          }
          if(nSpeed!=1) {
              info.append(" speed: "+nSpeed);
          }
          info.append(" loop: " + bMediaLoop);
          return info.toString();
    }

}
