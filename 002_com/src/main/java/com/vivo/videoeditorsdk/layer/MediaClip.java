/*
 * Wraps one media file as an editable clip, opened from a path, a file descriptor, or formats the
 * caller already has. It probes the tracks with MediaExtractor to choose one video and one audio
 * track and to derive durations. start(int, int) then builds a MediaPipeLine for each media type,
 * configured through numbered KVSet keys. The pipeline's messages arrive in mProvideEventHandler,
 * which records the decoder output ports that getAudioFrame and onGetRenderData read from. Seeks
 * set per-type pending flags under mSeekLock, and the seek-done messages clear them.
 * Movie-portrait files also feed metadata tracks, render matrices and clip segment settings
 * through a MovieManager.
 */
package com.vivo.videoeditorsdk.layer;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.RectF;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;

import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.base.DataBlock;
import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.MessageHandler;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.element.AVDecoder;
import com.vivo.videoeditorsdk.element.MediaPipeLine;
import com.vivo.videoeditorsdk.media.HevcUtils;
import com.vivo.videoeditorsdk.media.VoiceChanger;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderRecorder;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.stream.movie.FocusPoint;
import com.vivo.videoeditorsdk.stream.movie.MovieManager;
import com.vivo.videoeditorsdk.stream.movie.MovieMeta;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.videoeditor.ErrorCode;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MediaClip extends Clip {
    static String                TAG = "av-clip";
    public String                mFilePath;
    public String                mSeparateAudioPath;
    /**
     * Set only by the descriptor constructor, and only when probing succeeds. createExtractor()
     * prefers it over mFilePath, and start() passes it to the pipeline under key 45 alongside the
     * path.
     */
    public FileDescriptor        mFileDescriptor;
    /**
     * mAVPipeLine is non-null only when one pipeline carries both media types. mVideoPipeLine and
     * mAudioPipeLine then both refer to it, and stop(int) tears it down only once both types are
     * disabled.
     */
    MediaPipeLine                mVideoPipeLine = null;
    MediaPipeLine                mAudioPipeLine = null;
    MediaPipeLine                mAVPipeLine = null;
    /**
     * Null until the pipeline reports its output port through message 4107, and cleared again by
     * start() and stop(int). Frame reads return null while the matching port is missing.
     */
    DataPort                     mVideoDecoderOutPort, mAudioDecoderOutPort;
    /**
     * Guards nSeekTimeMs, mSeekVideo, mSeekAudio and mOnSeekCompletelistener. seekTo, stop(int)
     * and the seek-done message 4120 all touch these, and they can run on different threads.
     */
    Lock                         mSeekLock = new ReentrantLock();
    Clip.OnSeekCompletelistener  mOnSeekCompletelistener;
    /**
     * Read from the audio format in initMediaInfo. They stay 0 when the clip has no audio or was
     * built from a ClipConstructorParam that left them unset.
     */
    int                          nOriginalSampleRate = 0;
    int                          nOriginalChannelCount = 0;
    int                          nSampleRate = VideoEditorConfig.getAudioSampleRate();
    int                          nChannelCount = 2;
    int                          nBitsPerSample = 16;
    /**
     * Once a codec error flag is set, start(int, int) drops that media type. A shared AV pipeline
     * error sets both flags. bMediaExtractorError makes every start report MediaExtractorError and
     * mark both types as failed.
     */
    boolean                      bVideoCodecError = false;
    boolean                      bAudioCodecError = false;
    boolean                      bMediaExtractorError = false;
    /**
     * nSeekTimeMs is -1 while no seek is pending, which is what isSeekdone() and isSeeking() test.
     * mSeekVideo and mSeekAudio mark which pipelines have yet to report seek-done.
     */
    boolean                      mSeekVideo = false;
    boolean                      mSeekAudio = false;
    int                          nSeekTimeMs = -1;
    int                          nVideoRotation = 0;
    /**
     * Durations are divided by this value and seek times multiplied by it. setSpeed maps 0 to 1,
     * so the divisions in calculateDuration and initMediaInfo never divide by zero.
     */
    float                        nSpeed = 1;
    /**
     * Stays -1 until a probe or a ClipConstructorParam sets it. initMediaInfo takes the longer
     * track duration, converted from microseconds to whole milliseconds.
     */
    int                          nFileDurationMs = -1;
    boolean                      bFirstFrame = true;
    long                         nVideoDurationUs = 0;
    long                         nAudioDurationUs = 0;
    /**
     * -1 means no such track. The HEVC and Dolby Vision indices keep the last matching track seen,
     * and start() uses them to pick which track feeds the decoder for Dolby Vision content.
     */
    int                          nVideoTrackIndex = -1;
    int                          nVideoTrackHevcIndex = -1;
    int                          nVideoTrackDVIndex = -1;
    int                          nAudioTrackIndex = -1;
    boolean                      bMediaLoop = false;
    /**
     * Defaults to 43200000 ms, which is 12 hours. While looping, getDuration() returns this value,
     * and the pipeline range end is derived from it scaled by speed.
     */
    int                          nLoopDurationMs = 43200000;
    boolean                      bIsSROpen = false;
    boolean                      bNeedFadeIn = false;
    boolean                      bNeedFadeOut = false;
    /**
     * True by default. intonationIsEnable() reports its negation, and start() copies it into usage
     * bit 26.
     */
    boolean                      bNeedAudioSonic = true;
    int                          nOriginalFrameRate = -1;
    int                          nOriginalVideoBitRate = -1;
    String                       mAudioMime;
    MediaFormat                  mAudioFormat;
    String                       mVideoMime;
    MediaFormat                  mVideoFormat;
    int                          nHDRType = 0;
    /**
     * Audio output format reported by the decoder port. Message 4107 and each frame's config
     * update it under keys 19, 20 and 29, and these values are used until the first update
     * arrives.
     */
    private int mOutSampleBit = 16;
    private int mOutChanelCount = 2;
    private int mOutSampleRate = 48000;
    private int mOutSampleSize = 4;

    /**
     * Video output size and rotation. They are set from the port format when message 4107 arrives
     * and refreshed in onGetRenderData whenever a frame carries its own config.
     */
    private int mOutWidth;
    private int mOutHeight;
    private int mOutDegree = 0;

    /**
     * Marked volatile, so a value set by setVoiceChangeParams is visible to the thread that later
     * runs start() and copies it into key 110.
     */
    private volatile VoiceChanger.VoiceChangeParameters mVoiceChangeParameters;

    /**
     * A copy of the segment's IC effect parameters taken by updateMovieICEffectParam before it
     * edits them in place. restoreMovieICEffectParam writes the copy back.
     */
    private int[]                mOriginalICEffectParam;
    /**
     * Null means the next rendered frame reloads the texture matrix from config. start() resets it
     * for each new video pipeline.
     */
    private float[]              mOutMatrix = null;

    /**
     * Set by start(int, int) and cleared by stop(int) for each type. A shared AV pipeline is
     * released only when both flags are false.
     */
    boolean                      mVideoEnabled = false;
    boolean                      mAudioEnabled = false;

    /**
     * Set when an application/basic-meta track is found. Together with mNeedUVConvert it turns on
     * bit 0 of key 93 in the extractor config.
     */
    boolean                      basicMovieFile = false;
    /**
     * Cleared by setMovieManager when given a non-original movie manager at program version 3.
     */
    boolean                      mNeedUVConvert = true;
    /**
     * Index of the application/render-meta track, or -1. supportMoviePortrait() tests it.
     */
    int                          mMovieMetaDataTrackId = -1;

    /**
     * These maps are reused for every Tracker event, so keys from an earlier event stay unless
     * they are overwritten.
     */
    HashMap<String, String> MediaClip_speed = new HashMap<String, String>();
    HashMap<String, String> clip_params = new HashMap<String, String>();

    interface ProcessBufferAction
    {
        boolean       process();
    }

    /**
     * The file is probed here only, since start() would probe mFilePath. If probing fails, the
     * descriptor is not kept and the extractor error flag is set.
     */
    public MediaClip(FileDescriptor fileDescriptor)
    {
        // Unlike the path constructors, calculateDuration is not called here. nDurationMs is left
        // as initMediaInfo set it, which is the file duration divided by speed.
        MediaExtractor extractor = createExtractor(fileDescriptor);
        // Set even when probing fails, so start() does not try again through mFilePath, which is
        // null for this constructor.
        mHasExtractInfo = true;
        if (extractor != null) {
            mFileDescriptor = fileDescriptor;
            parseMediaInfo(extractor);
            extractor.release();
        } else {
            bMediaExtractorError = true;
        }
    }
    
    /**
     * Each of these path constructors delegates to the four-argument constructor near the end of
     * the class. That constructor probes the file right away unless a ClipConstructorParam is
     * supplied.
     */
    public MediaClip(String filePath)
    {
        this(filePath, null, null, null);
    }

    public MediaClip(String filePath, ClipConstructorParam param)
    {
        this(filePath, param, null, null);
    }

    public MediaClip(String filePath, MediaClip templateClip)
    {
        this(filePath, null, null, templateClip);
    }
    
    public MediaClip(String filePath, String separateAudioPath) {
        this(filePath, null, separateAudioPath, null);
    }

    /**
     * No extractor is opened. Key 6 of the map holds the video format and key 5 the audio format.
     * The one-based "track-id" becomes a zero-based index, so track-id 2 gives index 1. A format
     * lacking that key fails in getInteger.
     */
    public MediaClip(String filePath, Map<Integer, MediaFormat> formats) {
        mFilePath = filePath;
        MediaFormat videoFormat = formats.get(6);
        mVideoFormat = videoFormat;
        if (videoFormat != null) {
            bHasVideo = true;
            nVideoTrackIndex = videoFormat.getInteger("track-id") - 1;
        }
        MediaFormat audioFormat = formats.get(5);
        mAudioFormat = audioFormat;
        if (audioFormat != null) {
            bHasAudio = true;
            nAudioTrackIndex = audioFormat.getInteger("track-id") - 1;
        }
        initMediaInfo();
    }
    
    public VoiceChanger.VoiceChangeParameters getVoiceChangeParams()
    {
        return mVoiceChangeParameters;
    }
    /**
     * Stores the parameters and, when an audio pipeline is running, pushes them live under key
     * 110. Parameters set before start() are applied there from the field.
     */
    public void setVoiceChangeParams(VoiceChanger.VoiceChangeParameters audioParams)
    {
        Logger.i(TAG, "setVoiceChangeParams " + audioParams);
        mVoiceChangeParameters = audioParams;
        if( mAudioPipeLine != null) {
            mAudioPipeLine.config().set(110, mVoiceChangeParameters);
        }
        Logger.i(TAG, "setVoiceChangeParams end");
    }
    
    // 是否需要支持语音转换
    public void setNeedAudioSonic(boolean needSonic)
    {
        // Also forwards usage bit 26. Because 26 lies in 24..31, setUsage sends it only to the
        // audio pipeline when one exists.
        bNeedAudioSonic = needSonic;
        setUsage(26, bNeedAudioSonic) ;
    }

    /**
     * Only stores the flags. setFadeInDuration and setFadeOutDuration later recompute them from
     * the durations.
     */
    public void setNeedFadeInOut(boolean needFadeIn, boolean needFadeOut)
    {
        bNeedFadeIn = needFadeIn;
        bNeedFadeOut = needFadeOut;
    }

    /**
     * Only stores the value; getSampleRate returns it.
     */
    public void setSampleRate(int sampleRate)
    {
        nSampleRate = sampleRate;
    }
    
    /**
     * A start of -1 means no start was given. Any other start that is not before the end clears
     * both bounds to -1, so the full file plays. Otherwise an end past the file, or not after the
     * start, is clamped to the file duration. A start past the file is clamped too. Example with a
     * 10000 ms file: (2000, 15000) becomes 2000..10000, and (12000, 15000) becomes 10000..10000,
     * which calculateDuration turns into 1 ms.
     */
    public void setPlayTime(int startTimeMs, int endTimeMs)
    {
        if ((startTimeMs != -1 && startTimeMs >= endTimeMs) ) {
            Logger.e(TAG, "setPlayTime failed, invalid time" + " start " + startTimeMs + " end " + endTimeMs + " file duration "   + nFileDurationMs + " " + hashCode());
            nStartTimeMs = -1;
            nEndTimeMs = -1;
        }
        else {
            Logger.i(TAG, "setPlayTime start " + startTimeMs + " end " + endTimeMs + " file duration "   + nFileDurationMs + " " + hashCode());
            nStartTimeMs = startTimeMs;
            nEndTimeMs = endTimeMs;

            if(endTimeMs > nFileDurationMs || endTimeMs <= nStartTimeMs) {
                nEndTimeMs = nFileDurationMs;
                if(startTimeMs > nFileDurationMs) {
                    nStartTimeMs = nFileDurationMs;
                }
                Logger.i(TAG, "setPlayTime change play duration start " + nStartTimeMs + " end " + nEndTimeMs);
            }
        }

        calculateDuration();

        // The pipeline range uses 0 for an unset start and the file duration for an unset end,
        // converted to microseconds. Example: 2000..8000 ms gives 2000000..8000000 µs.
        int realStartTime = Math.max(nStartTimeMs, 0);
        int realEndTime = nEndTimeMs <= 0 ? nFileDurationMs : nEndTimeMs;
        long audioStartTime = VE.timeTransform(realStartTime, 1000, 1000000);
        long audioEndTime = VE.timeTransform(realEndTime, 1000, 1000000);

        // Synchronized on this, like start(int, int) and stop(int), so the pipeline fields cannot
        // be replaced while the loop writes their configs.
        synchronized (this) {
            // Index 0 updates the video pipeline and index 1 the audio pipeline. A shared AV
            // pipeline is written twice with the same values.
            for(int index = 0; index < 2; ++index) {
                KVSet configKey = null;
                if(index == 0 && mVideoPipeLine != null) {
                    configKey =  mVideoPipeLine.config();
                }
                else if(index == 1 && mAudioPipeLine != null) {
                    configKey = mAudioPipeLine.config();
                }

                if(configKey != null) {
                    configKey.set(92, new long[]{audioStartTime, audioEndTime});
                    long rangeEndTime = audioEndTime;
                    // While looping, key 32 and the upper bound of key 43 become the loop length
                    // scaled by speed. Example: 60000 ms at speed 2 gives 120000000 µs.
                    if (bMediaLoop) {
                        rangeEndTime = VE.timeTransform((long) (nLoopDurationMs * 1.0f * nSpeed), 1000, 1000000);
                        configKey.set(32, rangeEndTime);
                    }
                    configKey.set(43, new long[]{audioStartTime, rangeEndTime});
                    // Key 47 receives the negated start, so a 2000 ms start writes -2000000.
                    configKey.set(47, -1 * audioStartTime);
                }
            }
        }
    }

    // 是否循环播放
    public void setMediaLoop(boolean loop)
    {
        // Keeps the current nLoopDurationMs. Like the two-argument form, it reaches a running
        // pipeline only on the next setPlayTime or start.
        bMediaLoop = loop;
    }

    /**
     * 是否循环播放
     *
     * @deprecated use {@link #setMediaLoop(boolean, int)}
     */
    @Deprecated
    public void setVideoLoop(boolean loop, int durationMs) {
        setMediaLoop(loop, durationMs);
    }

    /**
     * 是否循环播放
     * @param durationMs 循环播放时长
     */
    public void setMediaLoop(boolean loop, int durationMs)
    {
        bMediaLoop = loop;
        nLoopDurationMs = durationMs;
    }

    @Deprecated
    public void setVideoLoop(boolean loop) {
        setMediaLoop(loop);
    }

    public void setIsOpenSR(boolean open) {
        bIsSROpen = open;
    }

    /**
     * While looping, the loop length is returned unchanged by speed. Otherwise nDurationMs is
     * returned, which calculateDuration has already divided by speed.
     */
    @Override
    public int getDuration()
    {
        if (bMediaLoop) {
            return nLoopDurationMs;
        }
        return nDurationMs;
    }

    @Override
    public void setDuration(int durationMs)
    {
        // Ignored. The duration always follows from the play range, the file duration and the
        // speed.
        Logger.w(TAG, "setDuration not supported");
    }

    @Override
    public int getVideoDuration()
    {
        if(bHasVideo) {
            return nDurationMs;
        }
        else {
            return 0;
        }
    }

    @Override
    public int getAudioDuration()
    {
        if(bHasAudio) {
            return nDurationMs;
        }
        else {
            return 0;
        }
    }

    public int getOriginalSampleRate()
    {
        return nOriginalSampleRate;
    }

    public int getSampleRate()
    {
        return nSampleRate;
    }

    public int getOriginalChannelCount()
    {
        return nOriginalChannelCount;
    }

    public int getStartTime()
    {
        return nStartTimeMs;
    }

    public int getEndTime()
    {
        return nEndTimeMs;
    }
    
    public int getFileDuration()
    {
        return nFileDurationMs;
    }

    public float getSpeed()
    {
        return nSpeed;
    }
    
    @Deprecated
    public String getSeperateAudioFilePath()
    {
        return getSeparateAudioFilePath();
    }

    public String getSeparateAudioFilePath()
    {
        return mSeparateAudioPath;
    }

    /**
     * The string "none" stands in for a mime that was never read, for example when there is no
     * such track.
     */
    public String getVideoCodecType()
    {
        if( mVideoMime == null)
        {
            return "none";
        }
        return mVideoMime;
    }

    public String getAudioCodecType()
    {
        if( mAudioMime == null)
        {
            return "none";
        }
        return mAudioMime;
    }
    
    /**
     * A speed of 0 becomes 1 before anything else. When tracking is enabled, the speed is also
     * sent as a Tracker event. The duration is then recomputed: a 8000 ms range at speed 2 becomes
     * 4000 ms.
     */
    public void setSpeed(float speed)
    {
        if( speed == 0)
        {
            speed = 1;
        }
        
        Logger.i(TAG, "setSpeed " + speed + " " + hashCode());

        if(VideoEditorConfig.isEnableVCode()){
            MediaClip_speed.put("media_speed", String.valueOf(speed));
            Tracker.onSingleEvent(new EventTracker()
                    .createSingleEvent(10022, MediaClip_speed));
        }

        nSpeed = speed;
        calculateDuration();
    }

    /**
     * Track type 6 selects video and any other value selects audio. initMediaInfo is not called,
     * so the mime, rotation and durations are not refreshed from the new format.
     */
    public void setTrackInfo(int trackType, int trackIndex, MediaFormat format)
    {
        if( trackType == 6)
        {
            bHasVideo = true;
            nVideoTrackIndex = trackIndex;
            mVideoFormat = format;
        } else
        {
            bHasAudio = true;
            nAudioTrackIndex = trackIndex;
            mAudioFormat = format;
        }
    }

    /**
     * The two names express one flag with opposite sense: enabling intonation turns audio sonic
     * off.
     */
    public boolean intonationIsEnable()
    {
        return !bNeedAudioSonic;
    }

    public void setChangeIntonation(boolean open)
    {
        setNeedAudioSonic(!open);
    }

    public int getOriginalVideoBitRate() {
        return nOriginalVideoBitRate;
    }

    public int getOriginalFrameRate() {
        return nOriginalFrameRate;
    }

    @Override
    public int getProxyFrameRate() {
        // A proxy frame rate of 0 or less falls back to the original frame rate, which is itself
        // -1 when unknown.
        return nProxyFrameRate <= 0 ? getOriginalFrameRate() : nProxyFrameRate;
    }

    /**
     * Probes the proxy file only while no mime is cached. It takes the first video track with a
     * positive duration that AVDecoder supports and caches that mime. Any exception is swallowed,
     * and the cached value, possibly null, is returned.
     */
    @Override
    public String getProxyMimeType() {
        try {
            if (TextUtils.isEmpty(mProxyMimeType) && !TextUtils.isEmpty(mProxyFilePath)) {
                MediaExtractor extractor = createExtractor(mProxyFilePath);
                if (extractor != null) {
                    for (int index = 0; index < extractor.getTrackCount(); index++) {
                        MediaFormat format = extractor.getTrackFormat(index);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (format.containsKey(MediaFormat.KEY_DURATION)) {
                            long duration = format.getLong(MediaFormat.KEY_DURATION);
                            if (mime.startsWith("video/") && duration > 0 && AVDecoder.isSupportCodec(format)) {
                                mProxyMimeType = mime;
                                break;
                            }
                        }
                    }
                    extractor.release();
                }
            }
        } catch (Exception e) {
            // fall back to the cached mime type
        }
        return mProxyMimeType;
    }

    @Override
    public void setProxyFilePath(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                MediaExtractor extractor = createExtractor(path);
                if (extractor != null) {
                    boolean foundVideo = false;
                    boolean foundAudio = false;
                    for (int index = 0; index < extractor.getTrackCount(); index++) {
                        MediaFormat format = extractor.getTrackFormat(index);
                        if (Logger.getIsDebug()) {
                            Logger.d(TAG, "setProxyFilePath format is " + format);
                        }
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (format.containsKey(MediaFormat.KEY_DURATION)) {
                            long duration = format.getLong(MediaFormat.KEY_DURATION);
                            if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mime)) {
                                nProxyVideoHevcTrackId = index;
                            }
                            if (MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION.equals(mime)) {
                                nProxyVideoDvTrackId = index;
                            }
                            if (!foundVideo && mime.startsWith("video/") && duration > 0
                                    && AVDecoder.isSupportCodec(format)) {
                                nProxyVideoTrackId = index;
                                foundVideo = true;
                            } else if (!foundAudio && mime.startsWith("audio/") && duration > 0
                                    && MediaInfo.isAudioSupport(mime)) {
                                nProxyAudioTrackId = index;
                                foundAudio = true;
                            }
                        }
                    }
                    extractor.release();
                }
                super.setProxyFilePath(path);
            }
        } catch (Exception e) {
            Logger.e(TAG, "setProxyFilePath " + e);
        }
    }

    @Override
    public boolean isNeedProxyEditor(int width, int height, int frameRate) {
        boolean needProxy = false;
        if (!TextUtils.isEmpty(mProxyFilePath) && !mProxyFilePath.equals(mFilePath)) {
            if (Math.min(nProxyWidth, nProxyHeight) >= 4320) {
                return false;
            }
            if (Math.max(width, height) > Math.max(nWidth, nHeight) || Math.min(width, height) > Math.min(nWidth, nHeight)
                    || frameRate > nOriginalFrameRate) {
                needProxy = true;
            }
        }
        return needProxy;
    }

    @Override
    public boolean isNeedBeauty(boolean force) {
        MediaPipeLine videoPipeLine = this.mVideoPipeLine;
        if (videoPipeLine == null) {
            return false;
        }
        int usage = videoPipeLine.usage();
        return !isExportMode || VE.flagIsOff(usage, 15) || HevcUtils.isHDR2SDR(nHDRType)
                || VideoEditorConfig.isEnableBrokenDecoderOnly() || force || !VE.flagIsOn(usage, 14)
                || !VE.flagIsOn(usage, 0);
    }

    public int getRenderMetaDataTrackId() {
        return mMovieMetaDataTrackId;
    }

    /**
     * Only AVC video and AAC audio are editable, and neither format may carry the demuxer marker
     * key set to 1. A clip with neither track returns true. A present track must have its mime and
     * format set, or the calls fail.
     */
    public boolean isSupportEdit() {
        if(bHasVideo) {
            if (!mVideoMime.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "not support edit mime " + mVideoMime);
                }
                return false;
            }
            if (mVideoFormat.containsKey("v-is-vivo") &&
                    (mVideoFormat.getInteger("v-is-vivo") == 1)){
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "not support edit, vivo demxer");
                }
                return false;
            }
        }
        if (bHasAudio) {
            if (!mAudioMime.equalsIgnoreCase(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "not support edit mime " + mAudioMime);
                }
                return false;
            }
            if (mAudioFormat.containsKey("v-is-vivo") &&
                    (mAudioFormat.getInteger("v-is-vivo") == 1)){
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "not support edit, vivo demxer");
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isSeekdone() {
        return nSeekTimeMs == -1;
    }

    public MediaFormat getVideoFormat() {
        return mVideoFormat;
    }

    public MediaFormat getAudioFormat() {
        return mAudioFormat;
    }

    /**
     * The descriptor wins over the path when both are set.
     */
    public MediaExtractor createExtractor() {
        if(mFileDescriptor != null) {
            return createExtractor(mFileDescriptor);
        }
        else {
            return createExtractor(mFilePath);
        }
    }

    /**
     * Asset paths, as FileUtil recognizes them, have their prefix stripped and are opened through
     * AssetManager using the asset's offset and length. The AssetFileDescriptor is closed in
     * finally right after setDataSource. Any IOException releases the extractor and returns null.
     * Other exception types are not caught here.
     */
    public static MediaExtractor createExtractor(String filePath) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            if (FileUtil.isAssetPath(filePath)) {
                AssetManager am = VideoEditorConfig.getContext().getAssets();
                String prefix = FileUtil.getAssetPathPrefix(filePath);
                String assetsFilePath = filePath.substring(prefix.length());

                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "assetsFilPath " + assetsFilePath);
                }

                AssetFileDescriptor afd = am.openFd(assetsFilePath);
                if (afd == null || afd.getFileDescriptor() == null) {
                    Logger.e(TAG, "load media file failed");
                    if (afd != null) {
                        afd.close();
                    }
                    throw new IOException("load media file failed");
                }
                try {
                    mediaExtractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                                                 afd.getLength());
                } finally {
                    afd.close();
                }
            } else {
                mediaExtractor.setDataSource(filePath);
            }
        } catch (IOException e) {
            Logger.e(TAG, "createExtractor exception " + e);
            mediaExtractor.release();
            mediaExtractor = null;
        }
        return mediaExtractor;
    }

    /**
     * Same contract as the path variant: returns null, with the extractor released, when
     * setDataSource throws IOException.
     */
    public static MediaExtractor createExtractor(FileDescriptor fileDescriptor) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(fileDescriptor);
        } catch (IOException e) {
            Logger.e(TAG, "createExtractor exception " + e);
            mediaExtractor.release();
            mediaExtractor = null;
        }
        return mediaExtractor;
    }

    /**
     * With a null extractor, as in the copy constructor, no tracks are scanned, and only
     * initMediaInfo reruns on formats already held. Otherwise the first supported video track and
     * the first supported audio track with positive duration are taken, unless a format was
     * already set. Audio is skipped here when a separate audio path exists, because that file
     * supplied it. Metadata tracks are handed to MovieManager and skipped by the `continue`
     * statements.
     */
    void parseMediaInfo(MediaExtractor extractor) {
        if (extractor != null) {
            for (int index = 0; index < extractor.getTrackCount(); index++) {
                MediaFormat format = extractor.getTrackFormat(index);
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "format is " + format);
                }
                String mime = format.getString(MediaFormat.KEY_MIME);
                // The render-meta track counts only when movie portrait or broken-decoder-only
                // mode is enabled. Otherwise its application/ mime matches neither the video nor
                // the audio test and it is ignored.
                if ((VideoEditorConfig.isEnableMoviePortrait() ||
                    VideoEditorConfig.isEnableBrokenDecoderOnly()) &&
                    mime.equals("application/render-meta")) {
                    mMovieMetaDataTrackId = index;
                    MovieManager.getBasicFileInfo(extractor, index, this, 1026731);
                    continue;
                }
                // Only the first basic-meta track is handed to MovieManager, and the
                // basicMovieFile flag blocks any later one.
                if (mime.equals("application/basic-meta") && !basicMovieFile) {
                    MovieManager.getBasicFileInfo(extractor, index, this, 1026730);
                    basicMovieFile = true;
                    continue;
                }

                if(MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mime)) {
                    nVideoTrackHevcIndex = index;
                }

                if(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION.equals(mime)) {
                    nVideoTrackDVIndex = index;
                }

                long duration = 0;
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    duration = format.getLong(MediaFormat.KEY_DURATION);
                }
                if (mVideoFormat == null && mime.startsWith("video/") &&
                    duration > 0 && AVDecoder.isSupportCodec(format)) {
                    bHasVideo = true;
                    nVideoTrackIndex = index;
                    mVideoFormat = format;
                } else if (mAudioFormat == null && mime.startsWith("audio/") &&
                           mSeparateAudioPath == null &&
                           duration > 0 && MediaInfo.isAudioSupport(mime)) {
                    bHasAudio = true;
                    nAudioTrackIndex = index;
                    mAudioFormat = format;
                }
            }
        }

        initMediaInfo();
    }

    /**
     * A valid range with start at least 0 and end not before start gives end minus start, at least
     * 1 ms. Anything else, including start -1, gives the file duration. The result is then divided
     * by speed and truncated. Example: 2000..7000 at speed 1.5 gives 5000 / 1.5, which is 3333 ms.
     */
    void    calculateDuration() {
        if(nStartTimeMs >=0 && nEndTimeMs >= nStartTimeMs) {
            nDurationMs = Math.max(1, (nEndTimeMs - nStartTimeMs));
        }
        else {
            nDurationMs = nFileDurationMs;
        }

        nUserSetDurationMs = nDurationMs = (int) (nDurationMs / nSpeed);
        if (Logger.getIsDebug()) {
            Logger.d(TAG, "calculateDuration start time " + nStartTimeMs + " end time " + nEndTimeMs + " speed " + nSpeed + " duration " + nDurationMs);
        }
    }
    
    /**
     * Derives the cached values from mVideoFormat and mAudioFormat. Width and height are read
     * without a containsKey check, so a video format must carry them. Both Tracker events go out
     * only when tracking is enabled.
     */
    private void    initMediaInfo()
    {
        Logger.i(TAG, "Constructor " + mFilePath + " - " + mFileDescriptor + " bHasAudio " + bHasAudio + " bHasVideo "
                + bHasVideo + " hashcode " + hashCode());

        if (bHasVideo && mVideoFormat != null)
        {
            mVideoMime = mVideoFormat.getString(MediaFormat.KEY_MIME);
            if( mVideoFormat.containsKey(MediaFormat.KEY_ROTATION))
            {
                nVideoRotation = mVideoFormat.getInteger(MediaFormat.KEY_ROTATION);
            }
            if (mVideoFormat.containsKey(MediaFormat.KEY_DURATION)) {
                nVideoDurationUs = mVideoFormat.getLong(MediaFormat.KEY_DURATION);
            }
            if (mVideoFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                nOriginalFrameRate = mVideoFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            }

            if (mVideoFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                nOriginalVideoBitRate = mVideoFormat.getInteger(MediaFormat.KEY_BIT_RATE);
            }

            nWidth = mVideoFormat.getInteger(MediaFormat.KEY_WIDTH);
            nHeight = mVideoFormat.getInteger(MediaFormat.KEY_HEIGHT);
            nHDRType = HevcUtils.getHdrType(mVideoFormat);

            Logger.i(TAG, "parseMediaInfo video size " + nWidth + "x" + nHeight + " Rotation " + nVideoRotation
                    + " nVideoDuration " + nVideoDurationUs + " nOriginalFrameRate " + nOriginalFrameRate + " hashCode " + hashCode());
            if(VideoEditorConfig.isEnableVCode()){
                clip_params.put("clip_type", "videoclip");
                clip_params.put("clip_mine", mVideoMime);
                clip_params.put("clip_width", String.valueOf(nWidth));
                clip_params.put("clip_height", String.valueOf(nHeight));
                clip_params.put("clip_duration", String.valueOf(nVideoDurationUs));
                clip_params.put("clip_path", mFilePath);
                Tracker.onSingleEvent(new EventTracker()
                        .createSingleEvent(10009, clip_params));
            }
        }

        if (bHasAudio && mAudioFormat != null)
        {
            mAudioMime = mAudioFormat.getString(MediaFormat.KEY_MIME);
            nOriginalSampleRate = mAudioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            nOriginalChannelCount = mAudioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // 获取音频总时长
            if (mAudioFormat.containsKey(MediaFormat.KEY_DURATION)) {
                nAudioDurationUs = mAudioFormat.getLong(MediaFormat.KEY_DURATION);
            }
            Logger.i(TAG, "parseMediaInfo audio info mime " + mAudioMime + " sample rate" + nOriginalSampleRate + " channel count "
                    + nOriginalChannelCount + " nAudioDuration " + nAudioDurationUs + " hashcode " + hashCode());
            
            // The reported bits per sample replaces the default of 16 only when it is positive.
            if( mAudioFormat.containsKey("v-bits-per-sample"))
            {
                int bitsPerSample = mAudioFormat.getInteger("v-bits-per-sample");
                Logger.i(TAG, "bits per sample " + nBitsPerSample);
                if( bitsPerSample > 0)
                {
                    nBitsPerSample = bitsPerSample;
                }
            }
        }

        // The file duration is the longer of the two track durations, truncated to milliseconds,
        // and the play duration is that divided by speed. Example: tracks of 10010000 µs and
        // 10030000 µs give 10030 ms. Any range-based duration is overwritten, so callers that
        // honour a play range call calculateDuration or setPlayTime afterwards.
        nUserSetDurationMs = nDurationMs = (int) ((nFileDurationMs = (int) (Math.max(nVideoDurationUs, nAudioDurationUs) / 1000)) / nSpeed);

        if( Logger.getIsDebug())
        {
            Logger.d(TAG, "initMediaInfo nFileDurationMs " + nFileDurationMs +  " nDurationMs " + nDurationMs);
        }

        // This audio-type event is sent whenever tracking is enabled, including for clips without
        // audio, in which case the mime entry is null.
        if(VideoEditorConfig.isEnableVCode()){
            clip_params.put("clip_type", "audioclip");
            clip_params.put("clip_mine", mAudioMime);
            clip_params.put("clip_duration", String.valueOf(nAudioDurationUs));
            clip_params.put("clip_samplerate", String.valueOf(nOriginalSampleRate));
            clip_params.put("clip_channelcount", String.valueOf(nOriginalChannelCount));
            clip_params.put("clip_path", mFilePath);
            Tracker.onSingleEvent(new EventTracker()
                    .createSingleEvent(10009, clip_params));
        }
    }

    /**
     * Builds and starts one pipeline for the requested type. For a type already running, or served
     * by the shared AV pipeline, it returns early, so repeated calls from seekTo and start cost
     * nothing. A type whose track is missing or failed is removed from the mask, and nothing is
     * built once the mask is 0. If both type bits are passed together, one pipeline serves both
     * and becomes mAVPipeLine.
     */
    private synchronized void    start(int mediaType, int startTimeMs)
    {
        // Both codec error flags are set so later starts fail the same way and the pipeline error
        // path does not report again.
        if( bMediaExtractorError)
        {
            Logger.e(TAG, "createExtractor error");
            notifyError(ErrorCode.MediaExtractorError.getValue());
            bAudioCodecError = true;
            bVideoCodecError =  true;
            return;
        }
        // With the AV pipeline alive, audio is just aliased to it and the method returns before
        // any video handling.
        if( VE.formatContain(mediaType, 536870912))
        {
            if( !bHasAudio || bAudioCodecError)
            {
                Logger.w(TAG, "start audio fail hasAudio:" + bHasAudio + " audioError:" + bAudioCodecError);
                mediaType &= ~536870912;
            }
            else
            {
                mAudioEnabled = true;
                if( mAVPipeLine != null)
                {
                    mAudioPipeLine = mAVPipeLine;
                    return;
                }
                if( mAudioPipeLine != null)
                {
                    return;
                }
                Logger.i(TAG, "pipeline start audio");
            }
        }
        if( VE.formatContain(mediaType, 1073741824))
        {
            if( !bHasVideo || bVideoCodecError)
            {
                Logger.w(TAG, "start audio fail hasVideo:" + bHasVideo + " videoError:" + bVideoCodecError);
                mediaType &= ~1073741824;
            }
            else
            {
                mVideoEnabled = true;
                if( mAVPipeLine != null)
                {
                    mVideoPipeLine = mAVPipeLine;
                    return;
                }
                if( mVideoPipeLine != null)
                {
                    return;
                }
                Logger.i(TAG, "pipeline start video");
            }
        }
        if( mediaType == 0)
        {
            return;
        }


        // The extractor range is the play range with the same fallbacks as setPlayTime: 0 for an
        // unset start and the file duration for an unset end.
        int extractorStartTimeMs = Math.max(nStartTimeMs, 0);
        int extractorEndTimeMs = nEndTimeMs > 0 ? nEndTimeMs : nFileDurationMs;

        // 1610612736 is the sum of the two type bits, so a request for both yields "av", video
        // alone yields "v", and audio alone yields "a".
        String hardCodecType = VE.formatContain(mediaType, 1610612736) ?
            "av" : VE.formatContain(mediaType, 1073741824) ?
            "v" : "a";
        MediaPipeLine pipeLine = new MediaPipeLine(0, hardCodecType);
        KVSet config = new KVSet();
        config.set(22, 0x80000000);
        // An audio-only request reads the separate audio file when one exists. Otherwise the main
        // file, or the proxy file in proxy-edit mode, is read along with the descriptor.
        if( (mediaType & 0x20000000) != 0 && mSeparateAudioPath != null)
        {
            config.set(10, mSeparateAudioPath);
        }
        else
        {
            config.set(10, mProxyEditor ? mProxyFilePath : mFilePath);
            config.set(45, mFileDescriptor);
        }
        config.set(93, 0);
        config.set(90, mProxyEditor ? nProxyVideoRotation : nVideoRotation);
        // The timeline offset is scaled by speed, so 1000000 µs at speed 2 becomes 2000000.
        config.set(94, (long) (mTimeLineOffsetUs * nSpeed));
        // This write replaces the 0 stored above: bit 0 is on only for a basic movie file that
        // still needs UV conversion.
        config.set(93, basicMovieFile && mNeedUVConvert ? VE.flagOn(0, 0) : 0);
        config.set(92, new long[]{VE.timeTransform(extractorStartTimeMs, 1000, 1000000),
                VE.timeTransform( extractorEndTimeMs, 1000, 1000000)} );
        if( bMediaLoop)
        {
            long endNeedTime = VE.timeTransform((long) (nLoopDurationMs * 1.0f * nSpeed), 1000, 1000000);
            config.set(32, endNeedTime);
        }

        KVSet pipeLineConfig = pipeLine.config();
        pipeLineConfig.set(39, config);
        pipeLineConfig.set(24, nRenderFrameRate);
        pipeLineConfig.set(30, nExtraVideoRotation);
        pipeLineConfig.set(50, mSharedHolder);
        if( mTargetSurface != null)
        {
            pipeLineConfig.set(52, mTargetSurface);
        }
        if( mExtraRotateMatrix != null)
        {
            pipeLineConfig.set(49, mExtraRotateMatrix);
        }

        // The starting position in microseconds. seekTo passes a seek time already multiplied by
        // speed, while plain start passes 0.
        pipeLineConfig.set(33, VE.timeTransform(startTimeMs, 1000, 1000000));

        pipeLineConfig.set(25, nSpeed);

        pipeLineConfig.set(74, true);
        // mProvideEventHandler receives the seek-done message 4120, the error message 4114 and the
        // port-ready message 4107 for this pipeline.
        pipeLine.addObserver(new Message(4120, mProvideEventHandler));
        pipeLine.addObserver(new Message(4114, mProvideEventHandler));
        pipeLine.addObserver(new Message(4107, mProvideEventHandler));

        // Usage bits are built on the pipeline's current usage and applied only once by setUsage,
        // just before the status change.
        int usage = pipeLine.usage();
        usage = VE.flagSet(usage, 0, isExportMode);
        usage = VE.flagSet(usage, 26, bNeedAudioSonic);
        usage = VE.flagSet(usage, 12, bIsSROpen);
        usage = VE.flagSet(usage, 14, isExportMode && isEnableBeauty);
        usage = VE.flagOn(usage, 18);
        // Thumbnail mode, bit 16, is also chosen when the caller is running on a thread named
        // "VideoThumbnail".
        if (isGetThumbnail || Thread.currentThread().getName().equals("VideoThumbnail")) {
            usage = VE.flagOn(usage, 16);
        }
        // Bit 15 is set only for the main clip in export mode, outside the overseas configuration,
        // and at most 3840x2160, which is 8294400 pixels. isNeedBeauty reads this bit.
        if (isMainClip && isExportMode && !VideoEditorConfig.isUseForOversea() &&
            nWidth * nHeight <= 3840 * 2160) {
            usage = VE.flagOn(usage, 15);
        }

        // A 10-bit RGBA shared surface turns on bit 22. The video branch below then prefers the
        // HEVC track over the Dolby Vision track.
        if(mSharedHolder != null && mSharedHolder.getSurfaceConfig() == VE.SurfaceConfig.SURFACE_RGBA_10_BIT) {
            Logger.d(TAG, "start: flagOn FLAG_K_DOLBY_VISION_USE_PLATFORM_DECODER");
            usage = VE.flagOn(usage, 22);
        }

        if( VE.flagIsOn(usage, 14))
        {
            pipeLineConfig.set(35, mBeautyParameters);
        }

        int out = 0;

        // Audio branch. The output port is set to the configured sample rate and 2 channels. The
        // input track uses the proxy's audio track in proxy-edit mode when one was found. With no
        // valid index, the input-track key is left unset.
        if( VE.formatContain(mediaType, 536870912))
        {
            mAudioPipeLine = pipeLine;
            pipeLineConfig.set(VE.paramIo(1, 22), 545259520);

            KVSet dataPort = new KVSet();
            dataPort.set(1, "audio");
            dataPort.set(22, 545259520);


            dataPort.set(19, VideoEditorConfig.getAudioSampleRate());

            dataPort.set(20, 2);

            dataPort.set(VE.paramIo(1, 55), VE.paramDomainIoId(5, 1, 0, 55));

            int realTrackIndex = nAudioTrackIndex;
            if(mProxyEditor && nProxyAudioTrackId >= 0) {
                realTrackIndex = nProxyAudioTrackId;
            }

            if(realTrackIndex >= 0) {
                dataPort.set(VE.paramIo(0, 55), VE.paramDomainIoId(5, 0, realTrackIndex, 55));
            }

            pipeLineConfig.set( VE.paramDomainIoId(5, 1, 0, 6), dataPort);
            pipeLineConfig.set(110, mVoiceChangeParameters);
            Logger.i(TAG, "audio mVoiceChangeParameters:" + mVoiceChangeParameters);
            // Fade durations are given in microseconds. The status handler reads them back under
            // key 44 once the pipeline reaches status 4.
            pipeLineConfig.set(44, new long[]{VE.timeTransform(nFadeInDuration, 1000, 1000000), VE.timeTransform(nFadeOutDuration, 1000, 1000000)});
            pipeLineConfig.set(VE.paramIo(1, 63), 1000000L);


            pipeLine.addObserver(new Message(4109, mProvideEventHandler, new KVSet().set(22, Integer.valueOf(536870912))));
            // The old port is dropped so reads return null until message 4107 supplies the port of
            // this new pipeline.
            mAudioDecoderOutPort = null;

            out |= 545259520;

        }

        if( VE.formatContain(mediaType, 1073741824))
        {
            mVideoPipeLine = pipeLine;

            pipeLineConfig.set( VE.paramIo(1, 22), 1074790400);

            out |= 0x40100000;

            // Forces onGetRenderData to reload the texture matrix from the new pipeline's output.
            mOutMatrix = null;

            if( mTargetSurface != null) {
                pipeLineConfig.set(VE.paramIo(1, 63), 1000000000L);
            }
            else {
                pipeLineConfig.set(VE.paramIo(1, 63), 1000000L);
            }

            // Movie-portrait mode declares three output ports, indexed by key 83: main video as 0,
            // depth as 1, and segment as 2, the last only when a segment track exists. The
            // encryption key is attached only when it is non-zero and the program version is 2 or
            // 3.
            if(mEnableMoviePortrait)
            {
                // metadata参数
                pipeLineConfig.set(VE.paramIo(1, 56), 1);

                KVSet dataBasic = new KVSet();
                // 获取数据，记录实际的容器-数据偏移
                long timeBaseOfst = mMovieManager.getBasicStream().getTimeBaseOffset();
                dataBasic.set(1, "video-main");
                dataBasic.set(22, VE.formatAddType(1082130432, 5));
                dataBasic.set(83, 0);
                dataBasic.set(21, nRenderFrameRate);
                dataBasic.set(VE.paramIo(0, 55), VE.paramDomainIoId(6, 0, mMovieManager.getBasicStream().getBasicTrackId(), 55));
                dataBasic.set(VE.paramIo(1, 55), VE.paramDomainIoId(6, 1, 0, 55));
                // 将moviemanager送到出去
                dataBasic.set(84, mMovieManager);
                // The main and depth ports receive a positive container time-base offset as it is.
                if( timeBaseOfst > 0)
                {
                    dataBasic.set(95, timeBaseOfst);
                }
                pipeLineConfig.set( VE.paramDomainIoId(6, 1, 0, 6), dataBasic);

                byte key = mMovieManager.getClipSegment().getEncryptKey();
                Logger.i(TAG, "start encryptKey:" + key);

                KVSet dataDepth = new KVSet();
                dataDepth.set(1, "video-depth");
                dataDepth.set(22, VE.formatAddType(1082130432, 5));
                dataDepth.set(83, 1);
                dataDepth.set(21, nRenderFrameRate);
                dataDepth.set(VE.paramIo(0, 55), VE.paramDomainIoId(6, 0, mMovieManager.getBasicStream().getDepthTracKId(), 55));
                dataDepth.set(VE.paramIo(1, 55), VE.paramDomainIoId(6, 1, 1, 55));
                // 版本2或3时开启加密选项
                if( key != 0 && (mMovieManager.getProgramVersion() == 3
                        || mMovieManager.getProgramVersion() == 2))
                {
                    dataDepth.set(96, key);
                }
                if( timeBaseOfst > 0)
                {
                    dataDepth.set(95, timeBaseOfst);
                }
                pipeLineConfig.set( VE.paramDomainIoId(6, 1, 1, 6), dataDepth);

                if(mMovieManager.getBasicStream().getSegmentTrackId() >= 0)
                {
                    KVSet dataSeg = new KVSet();
                    dataSeg.set(1, "video-segment");
                    dataSeg.set(22, VE.formatAddType(1082130432, 5));
                    dataSeg.set(83, 2);
                    dataSeg.set(21, nRenderFrameRate);
                    dataSeg.set(VE.paramIo(0, 55), VE.paramDomainIoId(6, 0, mMovieManager.getBasicStream().getSegmentTrackId(), 55));
                    dataSeg.set(VE.paramIo(1, 55), VE.paramDomainIoId(6, 1, 2, 55));
                    // 版本2或3时开启加密选项
                    if( key != 0 && (mMovieManager.getProgramVersion() == 3
                            || mMovieManager.getProgramVersion() == 2))
                    {
                        dataSeg.set(96, key);
                    }
                    // The segment port follows different rules. A positive offset is applied only
                    // at version 3. A non-positive offset is negated and applied only at version
                    // 2, so -500 becomes 500, and 0 stays 0.
                    if(timeBaseOfst > 0)
                    {
                        if(mMovieManager.getProgramVersion() == 3)
                        {
                            dataSeg.set(95, timeBaseOfst);
                        }
                    }
                    else
                    {
                        if(mMovieManager.getProgramVersion() == 2)
                        {
                            dataSeg.set(95, -1 * timeBaseOfst);
                        }
                    }

                    pipeLineConfig.set( VE.paramDomainIoId(6, 1, 2, 6), dataSeg);
                }

                // Portrait usage: bit 19 always, bit 20 unless the program version is 1, and bit
                // 21 when the portrait version is below 3.
                usage = VE.flagOn(usage, 19);

                if( mMovieManager != null )
                {
                    if( mMovieManager.getProgramVersion() != 1)
                    {
                        usage = VE.flagOn(usage, 20);
                    }

                    if( mMovieManager.getMoviePortraitVersion() < 3)
                    {
                        usage = VE.flagOn(usage, 21);
                    }
                }

                // The movie manager receives the same extractor range, in microseconds, and has
                // its status reset before decoding starts.
                mMovieManager.setTimeRange(VE.timeTransform(extractorStartTimeMs, 1000, 1000000), VE.timeTransform(extractorEndTimeMs, 1000, 1000000));
                mMovieManager.resetStatus(true);
            } else {
                KVSet dataPort = new KVSet();
                dataPort.set(22, 1074790400);
                dataPort.set(1, "video");
                dataPort.set(VE.paramIo(1, 55), VE.paramDomainIoId(6, 1, 0, 55));
                dataPort.set(21, nRenderFrameRate);

                int finalVideoTrackIndex = nVideoTrackIndex;
                Logger.d(TAG, "start: " + this.hashCode() + " mVideoMime " + mVideoMime + " FLAG_K_DOLBY_VISION_USE_PLATFORM_DECODER " + VE.flagIsOn(usage, 22));
                Logger.d(TAG, "start: nVideoTrackHevcIndex " + nVideoTrackHevcIndex + " nVideoTrackDVIndex " + nVideoTrackDVIndex + " nProxyVideoTrackId " + nProxyVideoTrackId);

                // DV Codec选择
                if(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION.equals(mVideoMime)) {
                    if(VE.flagIsOn(usage, 22)) {
                        finalVideoTrackIndex = nVideoTrackHevcIndex >= 0 ? nVideoTrackHevcIndex : nVideoTrackIndex;
                    } else {
                        finalVideoTrackIndex = nVideoTrackDVIndex >= 0 ? nVideoTrackDVIndex : nVideoTrackIndex;
                    }
                }

                // In proxy-edit mode with a proxy video track, the proxy's tracks replace the main
                // ones, with the same Dolby Vision choice based on the proxy mime.
                if(mProxyEditor && nProxyVideoTrackId >= 0) {
                    Logger.d(TAG, "start: set nProxyVideoTrackId " + getProxyMimeType());
                    if(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION.equals(getProxyMimeType())) {
                        if(VE.flagIsOn(usage, 22)) {
                            finalVideoTrackIndex = nProxyVideoHevcTrackId >= 0 ? nProxyVideoHevcTrackId : nProxyVideoTrackId;
                        } else {
                            finalVideoTrackIndex = nProxyVideoDvTrackId >= 0 ? nProxyVideoDvTrackId : nProxyVideoTrackId;
                        }
                    } else {
                        finalVideoTrackIndex = nProxyVideoTrackId;
                    }
                }

                // The input track is named only when decoding to a texture. With a target surface
                // the key stays unset.
                if(mTargetSurface == null && finalVideoTrackIndex >= 0) {
                    Logger.d(TAG, "set track: " + finalVideoTrackIndex);
                    dataPort.set(VE.paramIo(0, 55), VE.paramDomainIoId(6, 0, finalVideoTrackIndex, 55));
                }

                pipeLineConfig.set( VE.paramDomainIoId(6, 1, 0, 6), dataPort);
            }

            // The EOS observer matches target id (3, 6), which the 4113 handler checks before
            // calling onEos.
            pipeLine.addObserver(new Message(4113, mProvideEventHandler, new KVSet().set(81, Integer.valueOf(VE.targetId(3, 6)))));
            pipeLine.addObserver(new Message(4109, mProvideEventHandler, new KVSet().set(22, Integer.valueOf(1073741824))));
            pipeLine.setEventObserver(mProvideEventHandler);
            mVideoDecoderOutPort = null;
        }

        // Overwrites the per-branch value of this key with the union of the branch masks. For a
        // single type the result is the same value.
        pipeLineConfig.set(VE.paramIo(1, 22), out);

        // Both fields hold this new pipeline only when both type bits were handled in this one
        // call.
        if( mAudioPipeLine == mVideoPipeLine)
        {
            mAVPipeLine = pipeLine;
        }

        pipeLine.setUsage(usage);

        // A failed switch to status 4 is reported as error 101 only if no codec error was already
        // reported.
        if( pipeLine.changeStatus(4, 1) != 0)
        {
            if( !bAudioCodecError && !bVideoCodecError)
            {
                notifyError(101);
            }
        }

        Logger.i(TAG, "pipeline start done:" + pipeLine.name());
    }

    /**
     * The pipeline and port are copied to locals once, so stop() nulling the fields on another
     * thread cannot break the checks below. The method returns null when the pipeline is not at
     * status 4, when the port is missing, or when no data is ready before EOS. At EOS it returns a
     * frame with flags 4 and no buffer.
     */
    @Override
    public MediaFrame getAudioFrame(int count, int dropLevel) {
        MediaPipeLine audioPipeLine = this.mAudioPipeLine;
        DataPort audioDataPort = this.mAudioDecoderOutPort;
        MediaFrame frame = null;
        if (audioPipeLine != null && audioDataPort != null && audioPipeLine.status() == 4) {
            MediaFrame audioFrame = new MediaFrame(null, MediaFrame.FrameType.AudioPCM);
            MediaData mediaData = audioDataPort.readData(-1L, count, dropLevel);
            if (mediaData != null) {
                audioFrame.flags = mediaData.mFlags;
                ByteBuffer buffer = (ByteBuffer) mediaData.mBuffer;
                if (buffer != null) {
                    audioFrame.mediaBuffer = buffer;
                    audioFrame.size = mediaData.mSize;
                    // A frame's own config updates the cached sample rate, channel count and bit
                    // depth, which then apply to later frames too.
                    if (mediaData.mConfig != null) {
                        mOutSampleRate = mediaData.mConfig.get(19, mOutSampleRate);
                        mOutChanelCount = mediaData.mConfig.get(20, mOutChanelCount);
                        mOutSampleBit = mediaData.mConfig.get(29, mOutSampleBit);
                    }
                    audioFrame.setAudioInfo(mOutSampleRate, mOutChanelCount, mOutSampleBit);
                }
                // The MediaData holder goes back to the port after its buffer reference and size
                // have been copied into the frame.
                audioDataPort.recyleMediaDataObject(mediaData);
            } else {
                if (!audioDataPort.isOutputEos()) {
                    MediaPipeLine currentPipeLine = this.mAudioPipeLine;
                    Logger.i(TAG, (currentPipeLine != null ? currentPipeLine.name() : "mAudioPipeLine null") + " frame is null");
                    return frame;
                }
                audioFrame.flags = 4;
            }
            frame = audioFrame;
        }
        return frame;
    }

    /**
     * Reads one texture frame for ptsMs and wraps it with size, rotation, matrix, texture type,
     * LUT, crop, display area and optional mask. It returns null when the pipeline is not running,
     * when the port is missing, or when no frame is available.
     */
    @Override
    protected RenderData onGetRenderData(LayerRender render,int ptsMs, int dropLevel, boolean preference) {

        MediaPipeLine videoPipeLine = this.mVideoPipeLine;
        DataPort videoDataPort = this.mVideoDecoderOutPort;
        if( videoPipeLine == null || videoDataPort == null || videoPipeLine.status() != 4)
        {
            Logger.w(TAG, "mPipeLine =" + videoPipeLine + " mDataPort" + videoDataPort + "mPipeLine.status()" + (videoPipeLine == null ? "null" : videoPipeLine.status()));
            return null;
        }

        if( mEnableMoviePortrait)
        {
            if( Logger.getIsDebug())
            {
                Logger.d(TAG, "needRefresh " + mMovieManager.needRefresh()
                        + " ptsMs " + ptsMs + " getRequestTime "       + mMovieManager.getRequestTime());
            }

            // A refresh requested by the movie manager is carried out only on the exact frame time
            // it asked for, and is then marked done.
            if (mEnableMoviePortrait && mMovieManager.needRefresh() && ptsMs == mMovieManager.getRequestTime()) {
                videoDataPort.refreshData();
                mMovieManager.refreshDone();
            }
        }

        long readTimeUs = ptsMs * 1000L;
        DataPort dataPort = videoDataPort;
        MediaData mediaData = dataPort.readData(readTimeUs , 1, dropLevel);

        if( mediaData == null) {
            Logger.w(TAG, "onGetRenderData failed " + ptsMs);
            return  null;
        }

        if(Logger.getIsDebug())
        {
            Logger.d(TAG, "onGetRenderData mTimestamp " + mediaData.mTimestamp + " ptsMs " + ptsMs + " mContinue " + mediaData.mContinue + " mOutMatrix " + mOutMatrix + " mediaData.mConfig " + mediaData.mConfig);
        }
        RenderData renderData = new RenderData();

        // Output size and matrix are reloaded on the first frame after a start, or whenever a
        // frame brings its own config. Otherwise the values cached from earlier frames are reused.
        if ( mOutMatrix == null || mediaData.mConfig != null)
        {

            KVSet config = null;
            if( mediaData.mConfig != null) {
                config = mediaData.mConfig;
            }
            else {
                config = dataPort.config();
            }
            mOutWidth = config.get(8, mOutWidth);
            mOutHeight = config.get(9, mOutHeight);
            mOutDegree = config.get(30, mOutDegree);
            mOutMatrix = config.get(62, mOutMatrix);

            // The render recorder is created lazily on the first portrait frame.
            // changeMovieEditSegment needs it and returns -1 until then.
            if (mEnableMoviePortrait) {
                if(mRenderRecorder == null) {
                    mRenderRecorder = new RenderRecorder();
                    mRenderRecorder.startUpdate();
                }
                if(mRenderRecorder.needUpdate()){
                    boolean needReset = true;
                    mRenderRecorder.reset();
                    if(!isExportMode) {
                        int videoWidth = nWidth;
                        int videoHeight = nHeight;
                        int version = mMovieManager.getMoviePortraitVersion();
                        // Downscaling happens only in preview. The source's long side must exceed
                        // 1920, downscaling must not be disabled, and either the portrait version
                        // is below 3 or the movie output's long side exceeds 1920.
                        if (Math.max(videoWidth, videoHeight) > 1920
                                && !VideoEditorConfig.getMovieEffectDisableDownscale()
                                && (version < 3 ||
                                Math.max(mMovieManager.getMovieOutputSize().getWidth(), mMovieManager.getMovieOutputSize().getHeight()) > 1920)) {
                            // 减小输出分辨率 下采样
                            needReset = false;
                            mRenderRecorder.reset();
                            mRenderRecorder.setActive(true);
                            float[] videoProcessMatrix = (float[])MatrixUtils.MatrixIdentify.clone();

                            int sourceWidth = videoWidth;
                            int sourceHeight = videoHeight;
                            // Below version 3 the target is 1920x1080 for landscape, and 1080x1920
                            // otherwise, squares included. From version 3 the movie output size is
                            // halved. Example: a 3840x2160 source at version 2 gives 1920x1080.
                            int downscaleWidth = (videoWidth > videoHeight) ? 1920 : 1080;
                            int downScaleHeight = (videoWidth > videoHeight) ? 1080 : 1920;

                            if (version >= 3) {
                                sourceWidth = mMovieManager.getMovieOutputSize().getWidth();
                                sourceHeight = mMovieManager.getMovieOutputSize().getHeight();
                                downscaleWidth = sourceWidth / 2;
                                downScaleHeight = sourceHeight / 2;
                            }
                            if (Logger.getIsDebug()) {
                                Logger.d(TAG, "width " + sourceWidth + " height " + sourceHeight + " downscaleWidth " + downscaleWidth
                                        + " downscaleHeight " + downScaleHeight + " scaleX " + (float) downscaleWidth / sourceWidth + " scaleY " + (float) downScaleHeight / sourceHeight);
                            }
                            mRenderRecorder.pushMatrix(VE.VIDEO_PROCESS_TRANSFORM, sourceWidth, sourceHeight,
                                    downscaleWidth, downScaleHeight,
                                    2.0f, 2.0f, (float) downscaleWidth / downScaleHeight, null, null,
                                    videoProcessMatrix);
                            // the following steps work on the downscaled size
                            videoWidth = downscaleWidth;
                            videoHeight = downScaleHeight;
                        }

                        if (Logger.getIsDebug()) {
                            Logger.d(TAG, "width " + videoWidth +
                                    " height " + videoHeight + " ratio " + (float) videoWidth / videoHeight + " " +
                                    "mOutWidth " + mOutWidth + " mOutHeight " + mOutHeight + " outRatio " + (float) mOutWidth / mOutHeight);
                        }
                        // Only below version 3, a differing aspect ratio is corrected by scaling
                        // by source over output. Example: 1920x1080 into 1080x1080 scales x by
                        // about 1.78 and y by 1.
                        if ((float) videoWidth / videoHeight != (float) mOutWidth / mOutHeight  && version < 3) {
                            if (needReset) {
                                mRenderRecorder.reset();
                            }
                            mRenderRecorder.setActive(true);
                            float[] videoProcessMatrix = (float[]) MatrixUtils.MatrixIdentify.clone();
                            // 顶点坐标系和纹理坐标系同时缩放，所以这里的scale使用outXXX
                            Matrix.scaleM(videoProcessMatrix, 0, (float) videoWidth / mOutWidth, (float) videoHeight / mOutHeight, 1.0f);
                            mRenderRecorder.pushMatrix(VE.VIDEO_PROCESS_TRANSFORM, videoWidth, videoHeight,
                                    mOutWidth, mOutHeight,
                                    2.0f, 2.0f, (float) mOutWidth / mOutHeight, null, null,
                                    videoProcessMatrix);
                        }
                    }
                }
            }

            // An output that reported no matrix falls back to the identity.
            if( mOutMatrix == null)
            {
                mOutMatrix = (float[])MatrixUtils.MatrixIdentify.clone();
            }
        }

        if(mEnableMoviePortrait)
        {
            mMovieManager.updateTime(mediaData.mTimestamp, ptsMs,  mediaData.mContinue );
        }

        renderData.setSize(mOutWidth, mOutHeight, mOutDegree);
        renderData.setTextureTransifoMatrix(mOutMatrix);
        // Format types 0, 1 and 2 select Color, Bitmap and ExternalImage textures. Any other type
        // leaves the RenderData default.
        int typeFormat = VE.formatType(mediaData.mFormat);
        if( typeFormat == 0)
        {
            renderData.eTextureType = TextureType.Color;
        }
        else if( typeFormat == 1)
        {
            renderData.eTextureType = TextureType.Bitmap;
        }
        else if( typeFormat == 2)
        {
            renderData.eTextureType = TextureType.ExternalImage;
        }
        renderData.nTextureId = mediaData.mId;
        renderData.nLUTTextureId = getLUTTextureID();
        renderData.setLUTTextureMixLevel(nLUTTextureMixLevel);
        renderData.setLutType(nLutType);
        renderData.setCropMode(eCropMode);
        renderData.setDisplayArea(mDisplayArea == null ? null : new RectF(mDisplayArea));
        // A mask texture comes from extra data of track type 2. Its size is taken from its own
        // config or the port config, falling back to the current output size.
        if (mediaData.mExtraData != null &&
                mediaData.mExtraData.mTrackType == 2) {
            renderData.mMaskTextureId = mediaData.mExtraData.mId;
            KVSet config = mediaData.mExtraData.mConfig;
            if( config == null) {
                config = dataPort.config();
            }
            int maskWidth = config.get(8, mOutWidth);
            int maskHeight = config.get(9, mOutHeight);
            renderData.mMaskTextureWidth = maskWidth;
            renderData.mMaskTextureHeight = maskHeight;
        }
        // The flips and extra rotation are applied to a copy, so mOutMatrix stays unflipped across
        // frames. The extra rotation applies only when the output has a non-zero degree.
        float[] outMatrix = (float[]) renderData.getTextureTransformMatrix().clone();
        if(isFlipHorizon)
        {
            Matrix.multiplyMM(outMatrix, 0, outMatrix, 0, MatrixUtils.MatrixFlipH, 0);
        }

        if(isFlipVertical)
        {
            Matrix.multiplyMM(outMatrix, 0, outMatrix, 0, MatrixUtils.MatrixFlipV, 0);
        }
        if( mExtraRotateMatrix != null && mOutDegree != 0)
        {
            Matrix.multiplyMM(outMatrix, 0, outMatrix, 0, mExtraRotateMatrix, 0);
        }
        renderData.setTextureTransifoMatrix(outMatrix);

        return renderData;
    }

    @Override
    public int  getWidth()
    {
        return nWidth;
    }

    @Override
    public int  getHeight()
    {
        return nHeight;
    }

    @Override
    public long getMacroBlocks (){
        // Width times height times original frame rate, so 1920x1080 at 30 fps gives 62208000.
        int w = getWidth();
        int h = getHeight();
        int pix = w * h;
        int rate = getOriginalFrameRate();
        return pix * rate;
    }

    @Override
    public int  getRotate()
    {
        return nVideoRotation;
    }

    @Override
    public int[] getSeekPointsSync() {
        // One point per whole second of the clip duration, so 2500 ms gives [0, 1000]. The array
        // is also kept in the seekPoint field.
        int count = nDurationMs / 1000;
        seekPoint = new int[count];
        for (int index = 0; index < count; index++) {
            seekPoint[index] = index * 1000;
        }
        return seekPoint;
    }

    @Override
    public VideoThumbnailDecodThread getVideoClipDetailThumbnails(int width, int height, int startTimeMs, int endTimeMs,
            int maxCount, int flag, boolean useCache, int[] timeTable,
            Clip.OnGetVideoClipDetailThumbnailsListener listener) {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "getVideoClipDetailThumbnails");
        }
        // The thread reads the main file path, not the proxy or the descriptor. It is already
        // started on return, and the caller holds the returned thread.
        VideoThumbnailDecodThread thread = new VideoThumbnailDecodThread(this, listener);
        thread.setDataSource(mFilePath);
        thread.configure(width, height, startTimeMs, endTimeMs, maxCount, flag, timeTable);
        thread.start();
        return thread;
    }

    @Override
    public void     setTargetSurface(Surface surface)
    {
        Logger.i(TAG, "setTargetSurface " + surface);
        // Like the timeline offset below, this takes effect only when the next pipeline is built
        // in start(int, int).
        mTargetSurface = surface;
    }

    @Override
    public void setTimeLineOffsetUs(long offsetUs)
    {
        Logger.i(TAG, "setStartTimeOffsetUs " + offsetUs);
        mTimeLineOffsetUs = offsetUs;
    }

    void release() {
    }

    /**
     * nDurationMs is not recomputed here; the next setPlayTime, setSpeed or calculateDuration call
     * picks up the new value.
     */
    public void     setFileDurationMs(int durationMs) {
        Logger.i(TAG, "setFileDurationMs from " + nFileDurationMs + " to " + durationMs);
        nFileDurationMs = durationMs;
    }
    
    @Override
    public String getFilePath()
    {
        return mFilePath;
    }

    /**
     * Receives messages from every pipeline this clip builds. The handler checks which current
     * field the sender matches, so messages from a pipeline that has already been replaced are
     * either ignored or attributed to no type. Unknown message ids return -7.
     */
    private final MessageHandler mProvideEventHandler = new MessageHandler("media-clip", 0) {
        @Override
        public int onMessageReceived(Message msg) {
            int err = 0;
            int value;
            String info;
            int what = msg.what();
            KVSet data = msg.peekContent();
            Element sender = msg.sender();
            switch (what) {
                // Pipeline error. The sender is asked to run command 4125 only for the first
                // error. The AV pipeline is tested first because it also occupies both single-type
                // fields. The defaults 101, 33 and 49 apply when the message has no code under key
                // 38. A sender matching no field gives 0 and is not reported.
                case 4114:
                    if( !bAudioCodecError && !bVideoCodecError)
                    {
                        sender.asyncCommand(new Message(4125));
                    }
                    if( sender == mAVPipeLine)
                    {
                        value = data.get(38, 101);
                        bAudioCodecError = true;
                        bVideoCodecError = true;
                    }
                    else if( sender == mVideoPipeLine)
                    {
                        value = data.get(38, 33);
                        bVideoCodecError = true;
                    }
                    else if( sender == mAudioPipeLine)
                    {
                        value = data.get(38, 49);
                        bAudioCodecError = true;
                    }
                    else {
                        value = 0;
                    }

                    if( value != 0) {
                        info = (String) data.get(17);
                        Logger.e(TAG, sender.name() + " err:" + value + " info:" + info  + " on " + mOnErrorListener);

                        notifyError(value);
                    }
                    break;
                // Output port ready. The port is accepted only from the pipeline currently serving
                // that type, under the clip's lock shared with start and stop, and it seeds the
                // cached output format.
                case 4107: {
                    DataPort dataPort = (DataPort) data.get(5);
                    KVSet format = dataPort.config();
                    int id = format.get(22, 0);

                    synchronized (MediaClip.this)
                    {
                        if (VE.formatContain(id, 536870912) && sender == mAudioPipeLine)
                        {

                            mAudioDecoderOutPort = dataPort;
                            mOutSampleRate = format.get(19, mOutSampleRate);
                            mOutChanelCount = format.get(20, mOutChanelCount);
                            mOutSampleBit = format.get(29, mOutSampleBit );
                        }
                        else if (VE.formatContain(id, 1073741824) && sender == mVideoPipeLine) {

                            mVideoDecoderOutPort = dataPort;
                            mOutWidth = format.get(8, 0);
                            mOutHeight = format.get(9, 0);
                            mOutDegree = format.get(30, 0);
                        }
                    }
                    break;
                }
                case 4156:
                    if( mEventListener != null)
                    {
                        // The clip itself is attached under key 87 before the event is forwarded.
                        msg.content().set(87, MediaClip.this);
                        mEventListener.handleEvent(msg);
                    }
                    break;
                // Status change. Reaching status 4 copies the audio pipeline's fade durations
                // back, converting microseconds to milliseconds. Status 8 on the video port
                // reports onRelease with the clip duration.
                case 4109: {
                    value = (Integer) data.get(3);
                    KVSet config = sender.config();
                    if( value == 4)
                    {
                        if( sender == mAudioPipeLine)
                        {
                            long[] fadeDuration = (long[]) config.get(44);
                            nFadeInDuration = (int) VE.timeTransform(fadeDuration[0], 1000000, 1000);
                            nFadeOutDuration = (int) VE.timeTransform(fadeDuration[1], 1000000, 1000);
                        }
                    }
                    else if( value == 8) {
                        int portType = data.get(22, -1);
                        if (portType == 1073741824) {
                            Logger.i(TAG, sender.name() + " onRelease" );
                            if(mOnDecoderStateListener != null) {
                                mOnDecoderStateListener.onRelease(MediaClip.this, MediaClip.this.nDurationMs);
                            }
                        }
                    }

                    Logger.i(TAG, sender.name() + " status change to:" + VE.STATUS_NAME[value]);

                    break;
                }
                case 4113: {
                    int portId = data.get(81, -1);
                    if (portId == VE.targetId(3, 6)) {
                        Logger.i(TAG, sender.name() + " output eos");
                        if(mOnDecoderStateListener != null) {
                            mOnDecoderStateListener.onEos(MediaClip.this, MediaClip.this.nDurationMs);
                        }

                    }
                    break;
                }
                // Seek done. Each pipeline clears its own pending flag, and a shared AV pipeline
                // clears both with one message. Once neither flag remains, the seek ends and the
                // listener fires once and is dropped.
                case 4120:
                    mSeekLock.lock();
                    try {
                        if( nSeekTimeMs != -1) {

                            if( sender == mVideoPipeLine )
                            {
                                mSeekVideo = false;
                            }
                            if(sender == mAudioPipeLine) {
                                mSeekAudio = false;
                            }
                            Logger.i(TAG, sender.name() + " seek done at " + nSeekTimeMs + " mSeekVideo:" + mSeekVideo + " mSeekAudio:" + mSeekAudio);

                            if( !mSeekVideo && !mSeekAudio) {

                                nSeekTimeMs = -1;
                                if( mOnSeekCompletelistener != null) {
                                    mOnSeekCompletelistener.onSeekComplete(MediaClip.this);
                                    mOnSeekCompletelistener = null;
                                    Logger.i(TAG, "handle seek done complete");
                                }
                                else {
                                    Logger.i(TAG, "mOnSeekCompleteListener is null");
                                }
                            }
                        }
                    } finally {
                        mSeekLock.unlock();
                    }
                    break;
                default:
                    err = -7;
                    break;
            }
            return err;
        }
    };

    @Override
    public Clip cloneClip() {
        // Uses the copy constructor, so formats are shared with this clip and no file is opened.
        return new MediaClip(this);
    }

    /**
     * The clone gets a ClipConstructorParam built from this clip's values, so dstFile is not
     * probed now. start() probes it later, because the param path leaves mHasExtractInfo false.
     * The movie manager and voice parameters are copied, not shared.
     */
    @Override
    public Clip cloneClip(String dstFile) {
        ClipConstructorParam param = new ClipConstructorParam();
        param.mDurationMs = getFileDuration();
        param.mHasVideo = hasVideo();
        param.mHasAudio = hasAudio();

        param.mWidth = getWidth();
        param.mHeight = getHeight();
        param.mFrameRate = getOriginalFrameRate();
        param.mRotation = getRotate();

        param.mSampleRate = getOriginalSampleRate();
        param.mChannelCount = getOriginalChannelCount();

        MediaClip cloneClip = new MediaClip(dstFile, param);
        cloneClip.setPlayTime(nStartTimeMs, nEndTimeMs);
        cloneClip.setSpeed(nSpeed);
        cloneClip.setVolume(getVolume());
        cloneClip.bNeedAudioSonic = bNeedAudioSonic;
        cloneClip.bNeedFadeIn = bNeedFadeIn;
        cloneClip.bNeedFadeOut = bNeedFadeOut;

        cloneClip.basicMovieFile = basicMovieFile;
        cloneClip.mMovieMetaDataTrackId = mMovieMetaDataTrackId;
        if (mEnableMoviePortrait) {
            cloneClip.mEnableMoviePortrait = true;
            MovieManager movieManager = new MovieManager();
            mMovieManager.clone(movieManager);
            cloneClip.mMovieManager = movieManager;
        }
        cloneClip.cloneClipCommonInfo(this);
        if (mTransformParameters != null) {
            cloneClip.setTransformParameters(mTransformParameters);
        }
        if (mVoiceChangeParameters != null) {
            cloneClip.setVoiceChangeParams(mVoiceChangeParameters.clone());
        }
        cloneClip.mIndHeadDurationMs = mIndHeadDurationMs;
        EffectParameters effectParameters = getEffectParameters();
        if (effectParameters != null) {
            cloneClip.setEffectParameters(effectParameters.buildUpon().build(), null);
        }
        return cloneClip;
    }

    @Override
    public void      start()
    {
        // Clips built from a ClipConstructorParam probe their file here on first start, then
        // recompute the duration with the stored range and speed.
        if( !mHasExtractInfo) {
            MediaExtractor extractor = createExtractor(mFilePath);
            if (extractor != null) {
                parseMediaInfo(extractor);
                extractor.release();
            }
            else {
                bMediaExtractorError = true;
            }
            calculateDuration();
            mHasExtractInfo = true;
        }
        super.start();

        // Video and audio are started by separate calls, so each gets its own pipeline, and this
        // path never creates mAVPipeLine.
        if( hasVideo()) {
            start(1073741824, 0);
        }
        if( hasAudio()) {
            start(536870912, 0);
        }
    }

    @Override
    public void    startVideo()
    {
        if( hasVideo()) {
            start(1073741824, 0);
        }
        // Text overlay and title are also asked to prepare the frame at time 0.
        if(mTextOverlay != null) {
            mTextOverlay.prepareVideoFrame(0, true);
        }
        if(mTitle != null) {
            mTitle.prepareVideoFrame(0, true);
        }
    }

    @Override
    public void      startAudio()
    {
        if( hasAudio()) {
            start(536870912, 0);
        }
    }

    @Override
    protected void onStopAudio() {
        stop(536870912);
    }

    @Override
    protected void onStopVideo() {
        stop(1073741824);
    }

    @Override
    public void releaseFrameBufferObject() {
        super.releaseFrameBufferObject();
    }

    @Override
    public void stop() {
        super.stop();
        // Clears any pending seek after the base class has stopped everything.
        nSeekTimeMs = -1;
    }

    /**
     * Disables the given types and completes a pending seek by calling its listener. It then
     * detaches the pipeline to stop, but a shared AV pipeline only once both types are disabled.
     * It also clears the decoder ports so readers see null at once.
     */
    public synchronized void stop(int mediaType)
    {
        MediaPipeLine pipeLine = null;
        synchronized ( this )
        {
            if( VE.formatContain(mediaType, 536870912))
            {
                mAudioEnabled = false;
            }
            if( VE.formatContain(mediaType, 1073741824))
            {
                mVideoEnabled = false;
            }

            mSeekLock.lock();
            if( nSeekTimeMs != -1 &&  mOnSeekCompletelistener != null)
            {
                nSeekTimeMs = -1;
                mSeekVideo = mSeekAudio = false;
                mOnSeekCompletelistener.onSeekComplete(MediaClip.this);
            }
            mSeekLock.unlock();

            if( mAVPipeLine != null)
            {
                if( mAudioEnabled || mVideoEnabled)
                {
                    pipeLine = null;
                }
                else
                {
                    pipeLine = mAVPipeLine;
                    mVideoDecoderOutPort = null;
                    mAudioDecoderOutPort = null;

                    Logger.i(TAG, "pipeline stop:" + mAVPipeLine.name());
                    mAVPipeLine = null;
                }
            }
            else  {
                if( mVideoPipeLine != null && VE.formatContain(mediaType, 1073741824)) {
                    mVideoDecoderOutPort = null;
                    pipeLine = mVideoPipeLine;
                    Logger.i(TAG, "pipeline stop video:" + mVideoPipeLine.name());
                    mVideoPipeLine = null;
                }

                if( mAudioPipeLine != null && VE.formatContain(mediaType, 536870912)) {
                    Logger.i(TAG, "pipeline stop audio :" + mAudioPipeLine.name());
                    mAudioDecoderOutPort = null;
                    pipeLine = mAudioPipeLine;
                    mAudioPipeLine = null;
                }
            }
        }
        if( pipeLine != null)
        {
            int ret;
            // A pipeline still at status 1 is always moved to status 8 with argument 1. Otherwise
            // the argument is 0 in export mode and 1 in preview. A non-zero result sends command
            // 4125.
            if( pipeLine.status() == 1)
            {
                ret = pipeLine.changeStatus(8, 1);
            }
            else
            {
                ret = pipeLine.changeStatus(8, isExportMode ? 0 : 1);
            }
            if( ret != 0)
            {
                pipeLine.asyncCommand(new Message(4125));
            }

            Logger.i(TAG, "pipeline stop done:" + pipeLine.name());
        }
        nSeekTimeMs = -1;
        bFirstFrame = true;
    }

    @Override
    public void seekTo(int msecond) {
        // 1610612736 requests a seek of both media types.
        seekTo(1610612736, msecond, null);
    }

    @Override
    public void seekTo(int msecond, OnSeekCompletelistener listener)
    {
        seekTo(1610612736, msecond, listener);
    }

    /**
     * Only acts while a seek is pending. It forwards the new position, converted to µs and scaled
     * by speed, with command 4148, so 1500 ms at speed 2 sends 3000000. Audio is skipped when it
     * shares the video pipeline, so that pipeline gets the command once.
     */
    @Override
    public void updateSeekPosition(int msec) {
        long seekTimeUs = (long) (Math.max(0, msec) * nSpeed * 1000);
        if( nSeekTimeMs >= 0) {
            if( mSeekVideo ) {
                MediaPipeLine pipeLine = mVideoPipeLine;
                if( pipeLine != null) {
                    pipeLine.asyncCommand(4148, new KVSet().set(12, Long.valueOf(seekTimeUs)));
                }
            }
            if(mSeekAudio ) {
                MediaPipeLine pipeLine = mAudioPipeLine;
                if( pipeLine != null && mVideoPipeLine != mAudioPipeLine) {
                    pipeLine.asyncCommand(4148, new KVSet().set(12, Long.valueOf(seekTimeUs)));
                }
            }
        }
    }

    /**
     * The position is scaled by speed, and pipelines are started first at that time, which does
     * nothing for types already running. A shared AV pipeline seeks once with both flags pending.
     * Separate pipelines seek only when built, enabled and requested. If neither seeks, the
     * listener is called at once.
     */
    @Override
    public void seekTo(int mediaType, int msecond, OnSeekCompletelistener listener)
    {
        int seekTime = (int) (Math.max(0, msecond) * nSpeed);
        if( VE.formatContain(mediaType, 1073741824) && hasVideo())
        {
            start(1073741824, seekTime);
        }
        if( VE.formatContain(mediaType, 536870912) && hasAudio())
        {
            start(536870912, seekTime);
        }

        Logger.i(TAG, "seekTo " + seekTime + " format:" + Integer.toHexString(mediaType) + " hashcode " + hashCode() + ", listener=" + listener);
        boolean seekable = true;
        mSeekLock.lock();

        mOnSeekCompletelistener = listener;
        nSeekTimeMs = seekTime;

        if( mAVPipeLine != null)
        {
            mSeekVideo = true;
            mSeekAudio = true;
            mAVPipeLine.seekTo(seekTime * 1000L);
        }
        else
        {
            if( mVideoPipeLine != null && bVideoEnable && VE.formatContain(mediaType, 1073741824))
            {
                mSeekVideo = true;
            }
            if( mAudioPipeLine != null && bAudioEnable && VE.formatContain(mediaType, 536870912))	
            {
                mSeekAudio = true;
            }
            boolean videoSeekable = false;
            if( mSeekVideo )
            {
                if(mMovieManager != null) {
                    mMovieManager.resetStatus(false);
                }
                mVideoPipeLine.seekTo(seekTime* 1000L);
                videoSeekable = true;
            }
            if(mSeekAudio)
            {
                mAudioPipeLine.seekTo(seekTime * 1000L);
            }
            else
            {
                seekable = videoSeekable;
            }
        }
        bFirstFrame = seekable;
        mSeekLock.unlock();

        Logger.i(TAG, "seekTo " + seekTime + ",mSeekVideo:" + mSeekVideo + ",mSeekAudio=" + mSeekAudio + ",seekable=" + seekable+ ", listener=" + listener);
        if( !seekable )
        {
            if( listener != null)
            {
                mSeekAudio = false;
                mSeekVideo = false;
                listener.onSeekComplete(MediaClip.this);
            }
        }
    }

    boolean isSeeking()
    {
        return nSeekTimeMs != -1;
    }

    /**
     * Milliseconds are converted to microseconds for the port.
     */
    public void prepareVideoFrame(int timeMillis)
    { 
        DataPort videoDataPort = mVideoDecoderOutPort;
        if( videoDataPort != null)
        {
            videoDataPort.fetchData(timeMillis * 1000L);
        }
    }

    /**
     * With a running audio pipeline, the new fade-in is pushed as a microsecond pair with -1 in
     * the fade-out slot. For example, 500 ms sends [500000, -1]. Each need flag is then true
     * exactly when its duration is non-zero.
     */
    @Override
    public synchronized void setFadeInDuration(int duration) {
        nFadeInDuration = duration;
        if (mAudioPipeLine != null) {
            long[] fadeDuration = new long[]{VE.timeTransform(duration, 1000, 1000000), -1L};
            mAudioPipeLine.config().set(44, fadeDuration);
            nFadeInDuration = (int) VE.timeTransform(fadeDuration[0], 1000000, 1000);
            if (fadeDuration[1] >= 0) {
                nFadeOutDuration = (int) VE.timeTransform(fadeDuration[1], 1000000, 1000);
            }
        }

        if (nFadeInDuration == 0) {
            bNeedFadeIn = false;
        } else {
            bNeedFadeIn = true;
        }

        if (nFadeOutDuration == 0) {
            bNeedFadeOut = false;
        } else {
            bNeedFadeOut = true;
        }
    }

    /**
     * Mirror of setFadeInDuration: -1 fills the fade-in slot, and the need flags are derived the
     * same way.
     */
    @Override
    public synchronized void setFadeOutDuration(int duration) {
        nFadeOutDuration = duration;
        if (mAudioPipeLine != null) {
            long[] fadeDuration = new long[]{-1L, VE.timeTransform(duration, 1000, 1000000)};
            mAudioPipeLine.config().set(44, fadeDuration);
            if (fadeDuration[0] >= 0) {
                nFadeInDuration = (int) VE.timeTransform(fadeDuration[0], 1000000, 1000);
            }
            nFadeOutDuration = (int) VE.timeTransform(fadeDuration[1], 1000000, 1000);
        }

        if (nFadeInDuration == 0) {
            bNeedFadeIn = false;
        } else {
            bNeedFadeIn = true;
        }

        if (nFadeOutDuration == 0) {
            bNeedFadeOut = false;
        } else {
            bNeedFadeOut = true;
        }
    }

    @Override
    public void setEdited(boolean edit) {
        Logger.i(TAG, "setEdited " + edit );
        if( mMovieManager != null) {
            mMovieManager.setEdited(edit);
        }
        mIsEdited = edit;
    }

    /**
     * With portrait enabled, the clip counts as edited if the manager says so, if bokeh is off, or
     * if blur, shape or volume differ from the default segment. It also counts if the start drifts
     * beyond the redundancy, or the end beyond five times it. The result is sticky: only
     * setEdited(false) clears mIsEdited.
     */
    @Override
    public boolean isEdited() {
        MovieManager movieManager = mMovieManager;
        if(movieManager != null) {
            MovieMeta.ClipSegment defaultSegment = movieManager.getDefaultClipSegment();
            if( Logger.getIsDebug()) {
                Logger.d(TAG, "isEdited " + movieManager.isEdited() + " " + mMovieBokehEnabled
                        + " defaultSegment [Blur Shape Volume]:[" + defaultSegment.getBlur() + " " + defaultSegment.getShape() + " " + defaultSegment.getVolume() + "]"
                        + ", current [Blur Shape Volume]:[" + getMovieBlurLevel() + " " + getMovieSpotShape(false) + " " + getVolume() +"]"
                        + ", " + VE.inTimeRange(defaultSegment.getStartTime(), getStartTime() * 1000L, mMovieManager.getRedundancy())
                        + " " + VE.inTimeRange(defaultSegment.getEndTime(), getEndTime() * 1000L, mMovieManager.getRedundancy() * 5L));
            }
            if(VideoEditorConfig.isEnableMoviePortrait()) {
                if (movieManager.isEdited()
                        || (!mMovieBokehEnabled)
                        || defaultSegment.getBlur() != getMovieBlurLevel()
                        || defaultSegment.getShape() != getMovieSpotShape(false)
                        || defaultSegment.getVolume() != getVolume()
                        || (!VE.inTimeRange(defaultSegment.getStartTime(), getStartTime() * 1000L, movieManager.getRedundancy()))
                        || (!VE.inTimeRange(defaultSegment.getEndTime(), getEndTime() * 1000L, movieManager.getRedundancy() * 5L))
                ) {
                    mIsEdited = true;
                }
            }
        }
        return mIsEdited;
    }

    @Override
    public int getOriginalDuration() {
        return nFileDurationMs;
    }

    /**
     * At program version 1, the values 101 and 100 are mapped to 1 and 0 before storing. A movie
     * manager must be set.
     */
    @Override
    public void setMovieSpotShape(byte value) {
        if( mMovieManager.getProgramVersion() == 1) {
            if (value == 101) {
                value = 1;
            } else if (value == 100) {
                value = 0;
            }
        }
        mMovieManager.setSpotShape(value);
        super.setMovieSpotShape(value);
    }

    @Override
    public void setMovieBlurLevel(byte value) {
        mMovieManager.setBlurLevel(value);
        super.setMovieBlurLevel(value);
    }

    @Override
    public void setMovieBokehEnable(boolean enable) {
        mMovieManager.setMovieBokehEnable(enable);
        super.setMovieBokehEnable(enable);
    }

    /** Whether the movie file's metadata marks its effect as applied over the whole movie. */
    private boolean mFullMovieEffect;

    public void setFullMovieEffect(boolean fullMovieEffect) {
        mFullMovieEffect = fullMovieEffect;
    }

    public boolean isFullMovieEffect() {
        return mFullMovieEffect;
    }

    /**
     * An original movie file hands over its manager and enables portrait mode. Otherwise only two
     * facts are taken from the given manager: flag bit 1 turns on horizontal flip, and program
     * version 3 turns off UV conversion.
     */
    @Override
    public void setMovieManager(MovieManager movieManager, boolean originalMovieFile) {
        if( movieManager != null) {
            if (originalMovieFile) {
                mMovieManager = movieManager;
                mEnableMoviePortrait = true;

                Logger.i(TAG, "edits:" + mMovieManager.getClipSegment().getEditList().size()
                        + " objects:" + mMovieManager.getBasicStream().getVideoObjectList().size()
                        + " frames:" + mMovieManager.getBasicStream().getFrameList().size()
                        + " directions:" + mMovieManager.getBasicStream().getDirectionList().size()
                        + " marks:" + mMovieManager.getWaterMarkList().size());
            } else {
                if(VE.flagIsOn(movieManager.getClipSegment().getFlags(), 1)) {
                    setFlipHorizon(true);
                }
                if(movieManager.getProgramVersion() == 3) {
                    mNeedUVConvert = false;
                }
            }
        }
    }

    /**
     * Returns -1 until onGetRenderData has created the render recorder on a portrait frame.
     */
    public int changeMovieEditSegment(float startTime, float endTime) {
        int result = -1;
        if(mRenderRecorder == null) {
            Logger.w(TAG, "mRenderRecorder invalid");
            return result;
        }
        result = mMovieManager.changeMovieEditSegment(mRenderRecorder, nWidth, nHeight, startTime, endTime);
        return result;
    }

    public int removeMovieEditSegment(FocusPoint focusPoint) {
        int result = mMovieManager.removeEditSegment(focusPoint);
        return result;
    }

    public boolean supportMoviePortrait() {
        return mMovieMetaDataTrackId != -1;
    }

    /**
     * Effect 15 is supported only at program version 3 when the lens-flare span overlaps the clip
     * range in µs. Example: a flare at 3..5 s and a clip at 4..10 s overlap through the flare end.
     * Other effects are decided by the movie manager.
     */
    @Override
    public boolean isSupportMovieEffect(int effectType) {
        if (effectType == 15) {
            if (mMovieManager.getProgramVersion() == 3) {
                MovieMeta.ClipSegment clipSegment = mMovieManager.getClipSegment();
                long lensFlareEnd = clipSegment.getLensFlareEnd();
                if (lensFlareEnd > 0) {
                    long lensFlareStart = clipSegment.getLensFlareStart();
                    long clipStartTime = (nStartTimeMs == -1 ? 0 : nStartTimeMs) * 1000L;
                    long clipEndTime = (nEndTimeMs == -1 ? nFileDurationMs : nEndTimeMs) * 1000L;
                    if (Logger.getIsDebug()) {
                        Logger.d(TAG, "isSupportMovieEffect lensFlareStart " + lensFlareStart + " lensFlareEnd " + lensFlareEnd + " clipStartTime " + clipStartTime + " clipEndTime " + clipEndTime);
                    }
                    if (lensFlareStart >= clipStartTime && lensFlareStart <= clipEndTime ||
                        lensFlareEnd >= clipStartTime && lensFlareEnd <= clipEndTime ||
                        clipStartTime >= lensFlareStart && clipEndTime <= lensFlareEnd) {
                        return true;
                    }
                }
            }
            return false;
        }
        return mMovieManager.isSupportEffect(effectType);
    }

    @Override
    public int getMovieEffectLevel(int effectType) {
        int level = mMovieManager.getEffectLevel(effectType);
        if (Logger.getIsDebug()) {
            Logger.d(TAG, "getMovieEffectLevel type " + effectType + " level " + level);
        }
        return level;
    }

    /**
     * Returns the lens-flare peak time in ms relative to the clip start, clamped to the clip.
     * Example: flare 3000..5000, peak 4000, clip 1000..8000 gives 4000 - 1000, which is 3000. It
     * returns 0 without overlap or below version 3.
     */
    @Override
    public int getMovieLensFlareMaxLevelPts() {
        int lensFlareMaxLevelPts = 0;
        if (mMovieManager != null && mMovieManager.getProgramVersion() == 3) {
            MovieMeta.ClipSegment clipSegment = mMovieManager.getClipSegment();
            lensFlareMaxLevelPts = (int) (clipSegment.getLensFlareMaxLevel() / 1000);
            int lensFlareEnd = (int) (clipSegment.getLensFlareEnd() / 1000);
            int lensFlareStart = (int) (clipSegment.getLensFlareStart() / 1000);
            int clipStartTime = nStartTimeMs == -1 ? 0 : nStartTimeMs;
            int clipEndTime = nEndTimeMs == -1 ? nFileDurationMs : nEndTimeMs;
            if (Logger.getIsDebug()) {
                Logger.d(TAG, "getMovieLensFlareMaxLevelPts maxLevelPts " + lensFlareMaxLevelPts +
                        " lensFlareStart " + lensFlareStart + " lensFlareEnd " + lensFlareEnd +
                        " clipStartTime " + clipStartTime + " clipEndTime " + clipEndTime);
            }
            if (lensFlareStart >= clipStartTime && lensFlareStart <= clipEndTime) {
                lensFlareMaxLevelPts = Math.min(lensFlareMaxLevelPts, clipEndTime) - clipStartTime;
            } else if (lensFlareEnd >= clipStartTime && lensFlareEnd <= clipEndTime) {
                lensFlareMaxLevelPts = Math.max(lensFlareMaxLevelPts, clipStartTime) - clipStartTime;
            } else if (clipStartTime > lensFlareStart && clipEndTime < lensFlareEnd && lensFlareMaxLevelPts > clipStartTime) {
                if (lensFlareMaxLevelPts < clipEndTime) {
                    lensFlareMaxLevelPts = lensFlareMaxLevelPts - clipStartTime;
                } else {
                    lensFlareMaxLevelPts = clipEndTime - clipStartTime;
                }
            } else {
                lensFlareMaxLevelPts = 0;
            }
        }
        Logger.i(TAG, "getMovieLensFlareMaxLevelPts " + lensFlareMaxLevelPts);
        return lensFlareMaxLevelPts;
    }

    /**
     * Writes the clip's range, filter, mix level, volume and effect paths into the segment, then
     * decides whether it differs from the default segment.
     */
    public void updateMovieClipSegment() {
        DataBlock clipSegment = mMovieManager.getClipSegment();
        String filterFile = null;
        int filterType = -1;

        clipSegment.set(32768, nStartTimeMs * 1000L);
        clipSegment.set(32769, nEndTimeMs * 1000L);
        // Filter priority is vendor path, then color path, then color id. A vendor path inside the
        // basic directory is stored relative to it, with the +1 dropping the separator, as type 0.
        // Any other vendor path is type 3.
        if(mVendorFilterPath != null) {
            filterFile = mVendorFilterPath;
            // 兼容旧资源 从资源目录中选择文件
            if(mVendorFilterPath.startsWith(mMovieManager.getBasicDir())) {
                filterFile = mVendorFilterPath.substring(mMovieManager.getBasicDir().length() + 1);
                filterType = 0;
            } else {
                filterType = 3;
            }
        } else if (mColorFilterPath != null) {
            filterFile = mColorFilterPath;
            filterType = 2;
        } else if (mColorFilterID != null) {
            filterFile = mColorFilterID;
            filterType = 1;
        }

        Logger.i(TAG, "updateMovieClipSegment lutType " + filterType + " PARAM_GLOBAL_FILTER " + filterFile + " nLUTTextureMixLevel " + nLUTTextureMixLevel);
        clipSegment.set(32796, (byte) filterType);
        clipSegment.set(32797, filterFile);
        // The mix level is stored as a byte percentage, so 0.75 becomes 75.
        clipSegment.set(32841, (byte) (nLUTTextureMixLevel * 100));
        clipSegment.set(32801, nVolume);
        if (!TextUtils.isEmpty(mEffectPathMap.get(6))) {
            clipSegment.set(32839, mEffectPathMap.get(6));
        } else {
            clipSegment.set(32839, null);
        }
        if (!TextUtils.isEmpty(mEffectPathMap.get(7))) {
            clipSegment.set(32840, mEffectPathMap.get(7));
        } else {
            clipSegment.set(32840, null);
        }
        // The edited flag is cleared before the comparison, so its old value does not affect
        // equality.
        clipSegment.set(32806, false);

        MovieMeta.ClipSegment basicSegment = mMovieManager.getDefaultClipSegment();
        if (basicSegment != null) {
            // Start and end times, groups 32768 and 32769 of type 1024004, count as equal within
            // 1000 µs. Other items return 2.
            boolean result = !clipSegment.equals(basicSegment, new DataBlock.ItemCompare() {
                @Override
                public int compare(int type, int group, Object object, Object other) {
                    int ret = 2;
                    if( type == 1024004) {
                        if( group == 32769 || group == 32768 ) {
                            if( Math.abs( (Long)object - (Long)other) <= 1000) {
                                ret = 0;
                            }
                            else {
                                ret = -1;
                            }
                        }
                    }
                    return ret;
                }
            });
            Logger.i(TAG, "updateMovieClipSegment compare basicSegment isEdit " + result);
            mMovieManager.setEdited(result);
        }

        boolean isEdit = isEdited();
        Logger.i(TAG, "updateMovieClipSegment final isEdit " + isEdit);
        clipSegment.set(32806, isEdited());
    }

    public void restoreMovieICEffectParam() {
        if (mOriginalICEffectParam != null) {
            MovieMeta.ClipSegment clipSegment = mMovieManager.getClipSegment();
            // 恢复效果
            clipSegment.set(32868, mOriginalICEffectParam);
        }
    }

    /**
     * Keeps a copy of the IC effect parameters before editing the segment's array in place at
     * indices 5 and 8 to 12. The array therefore needs at least 13 entries.
     */
    public void updateMovieICEffectParam() {
        MovieMeta.ClipSegment clipSegment = mMovieManager.getClipSegment();
        if (clipSegment.getICEffectParam() != null) {
            int[] effectParam = clipSegment.getICEffectParam();
            mOriginalICEffectParam = new int[effectParam.length];
            System.arraycopy(effectParam, 0, mOriginalICEffectParam, 0, effectParam.length);

            effectParam[5] = mMovieManager.getEffectLevel(15) > 0 ? 1 : 0;
            effectParam[8] = clipSegment.getMovieLutId();
            effectParam[9] = mMovieManager.getEffectLevel(6);
            effectParam[10] = mMovieManager.getEffectLevel(7);
            effectParam[11] = clipSegment.getShape();
            effectParam[12] = mMovieManager.getEffectLevel(4);
            clipSegment.set(32868, effectParam);
        }
    }

    /**
     * Lists the .png files in the movie's basic directory, each paired with the same fixed label.
     * It returns null when there are none or the directory cannot be listed.
     */
    public Pair<String, String>[] getMovieLutFiles() {
        File basicDir = new File(mMovieManager.getBasicDir());
        String[] files = basicDir.list((dir, name) -> name.endsWith(".png"));
        if (files != null && files.length > 0) {
            final Pair<String, String>[] resultArray = new Pair[files.length];
            for (int index = 0; index < files.length; index++) {
                resultArray[index] = new Pair<>("原始滤镜", mMovieManager.getBasicDir() + "/" + files[index]);
            }
            return resultArray;
        }
        return null;
    }

    @Override
    public MovieManager getMovieManager() {
        return mMovieManager;
    }

    /**
     * Bits 12..23 are read from the video pipeline and bits 24..31 from the audio pipeline. Any
     * other bit, or a missing pipeline, gives false.
     */
    public boolean usageOn(int which) {
        if((which >= 12 && which <= 23) && mVideoPipeLine != null) {
            return VE.flagIsOn(mVideoPipeLine.usage(), which);
        }
        else if ((which >= 24 && which <= 31) && mAudioPipeLine != null) {
            return VE.flagIsOn(mAudioPipeLine.usage(), which);
        }
        return false;
    }

    /**
     * Key 40 sets the bit mask and key 41 clears it. A bit outside both ranges, or in a range
     * whose pipeline is missing, goes to every running pipeline. The call has no effect when no
     * pipeline exists yet.
     */
    public synchronized void setUsage(int which, boolean set) {
        int usageId = set ? 40 : 41;
        int value = VE.flagMake(which);
        if((which >= 12 && which <= 23) && mVideoPipeLine != null) {
            mVideoPipeLine.config().set(usageId, value);
        }
        else if ((which >= 24 && which <= 31) && mAudioPipeLine != null) {
            mAudioPipeLine.config().set(usageId, value);
        }
        else {
            if (mVideoPipeLine != null) {
                mVideoPipeLine.config().set(usageId, value);
            }
            if (mAudioPipeLine != null) {
                mAudioPipeLine.config().set(usageId, value);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MediaClip " + super.toString() + "\n");
        builder.append(" filepath: " + mFilePath + " descriptor:" + mFileDescriptor);
        builder.append(" nVideoRotation: " + nVideoRotation);
        if (mSeparateAudioPath != null) {
            builder.append(" eperateAudioPath: " + mSeparateAudioPath);
        }
        builder.append(" proxyFilePath: " + mProxyFilePath);
        builder.append(" proxyResolution: " + nProxyWidth + "x" + nProxyHeight);
        builder.append(" proxyFrameRate: " + nProxyFrameRate);
        builder.append(" nProxyVideoRotation: " + nProxyVideoRotation);
        if (nStartTimeMs != -1 || nEndTimeMs != -1) {
            builder.append(" startTimeMs: " + nStartTimeMs + " endTimeMs: " + nEndTimeMs);
        }
        if (nSpeed != 1.0f) {
            builder.append(" speed: " + nSpeed);
        }
        builder.append(" nVolume: " + nVolume);
        builder.append(" loop: " + bMediaLoop);
        return builder.toString();
    }

    /**
     * A separate audio file is probed first. The last supported audio track with positive duration
     * wins, because the loop does not stop. Any exception, including a track without a duration,
     * clears the audio selection, and a file that cannot be opened sets bMediaExtractorError. With
     * a param, the main file is not probed now and the param overrides bHasAudio. Without one, the
     * main file is probed at once.
     */
    public MediaClip(String path, ClipConstructorParam param, String separateAudioPath, MediaClip templateClip) {

        mFilePath = path;
        mSeparateAudioPath = separateAudioPath;
        if(mSeparateAudioPath != null) {
            Logger.i(TAG, "Constructor mSeparateAudioPath " + mSeparateAudioPath);
            MediaExtractor extractor = createExtractor(mSeparateAudioPath);
            if(extractor != null) {
                try {
                    for(int index =0 ; index < extractor.getTrackCount(); ++index) {
                        MediaFormat format = extractor.getTrackFormat(index);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        long duration = format.getLong(MediaFormat.KEY_DURATION);
                        if (mime.startsWith("audio/") && duration > 0
                                && MediaInfo.isAudioSupport(mime)) {
                            bHasAudio = true;
                            nAudioTrackIndex = index;
                            mAudioFormat = format;
                        }
                    }

                    extractor.release();
                } catch (Exception e) {
                    extractor.release();
                    bHasAudio = false;
                    nAudioTrackIndex = -1;
                    mAudioFormat = null;
                    Logger.e(TAG, "SeparateAudioPath  " + mSeparateAudioPath + ", err:" + e.getMessage());
                }
            }
            else {
                bMediaExtractorError = true;
            }
        }

        if(param != null) {
            Logger.i(TAG, "ClipConstructorParam is " + param + " filePath:" + mFilePath);
            bHasVideo = param.mHasVideo;
            bHasAudio = param.mHasAudio;
            nFileDurationMs = (int) param.mDurationMs;
            nDurationMs = (int) (nFileDurationMs / nSpeed);
            nWidth = (int) param.mWidth;
            nHeight = (int) param.mHeight;
            nOriginalFrameRate = param.mFrameRate;
            nVideoRotation = param.mRotation;
            nOriginalSampleRate = param.mSampleRate;
            nOriginalChannelCount = param.mChannelCount;
            // Leaving this false makes start() probe the file before the first pipeline is built.
            mHasExtractInfo = false;
            mMovieMetaDataTrackId = param.mMovieMetaDataTrackId;
            mVideoMime = param.mVideoMimeType;
        }
        else {
            MediaExtractor extractor = createExtractor(mFilePath);
            if(extractor != null) {
                parseMediaInfo(extractor);
                extractor.release();
                mHasExtractInfo = true;
            }
            else
            {
                bMediaExtractorError = true;
            }
        }

        // The template supplies only the common clip settings copied by cloneClipCommonInfo.
        if(templateClip != null) {
            cloneClipCommonInfo(templateClip);
        }

    }

    //copy 构造函数
    public MediaClip(MediaClip sourceClip)
    {
        mFilePath = sourceClip.mFilePath;
        mSeparateAudioPath = sourceClip.mSeparateAudioPath;
        mFileDescriptor = sourceClip.mFileDescriptor;

        bHasAudio = sourceClip.bHasAudio;
        nAudioTrackIndex = sourceClip.nAudioTrackIndex;
        mAudioFormat = sourceClip.mAudioFormat;
        bHasVideo = sourceClip.bHasVideo;
        nVideoTrackIndex = sourceClip.nVideoTrackIndex;
        nVideoTrackHevcIndex = sourceClip.nVideoTrackHevcIndex;
        nVideoTrackDVIndex = sourceClip.nVideoTrackDVIndex;
        mVideoFormat = sourceClip.mVideoFormat;

        Logger.i(TAG, "MediaClip clone clip " + mFilePath + " - " + mFileDescriptor + " bHasAudio " + bHasAudio + " bHasVideo "
                + bHasVideo + " copyClip hasExtractInfo:" + sourceClip.mHasExtractInfo + " copyClip nOriginalFrameRate:" + sourceClip.nOriginalSampleRate + " copyClip hashcode:" + sourceClip.hashCode());

        if( sourceClip.mHasExtractInfo)
        {
            parseMediaInfo(null);
            mHasExtractInfo = true;
        }
        else
        {
            nFileDurationMs = sourceClip.nFileDurationMs;
            nDurationMs = sourceClip.nDurationMs;
            nWidth = sourceClip.nWidth;
            nHeight = sourceClip.nHeight;
            nVideoRotation = sourceClip.nVideoRotation;
            nOriginalFrameRate = sourceClip.nOriginalFrameRate;
            nOriginalSampleRate = sourceClip.nOriginalSampleRate;
            nOriginalChannelCount = sourceClip.nOriginalChannelCount;
            mHasExtractInfo = false;
        }

        setPlayTime(sourceClip.nStartTimeMs, sourceClip.nEndTimeMs);
        setSpeed(sourceClip.nSpeed);
        nVolume = sourceClip.nVolume;
        bNeedAudioSonic = sourceClip.bNeedAudioSonic;
        bNeedFadeIn = sourceClip.bNeedFadeIn;
        bNeedFadeOut = sourceClip.bNeedFadeOut;

        cloneClipCommonInfo(sourceClip);
        if (sourceClip.mTransformParameters != null) {
            setTransformParameters(sourceClip.mTransformParameters);
        }
        if (sourceClip.mVoiceChangeParameters != null) {
            // The voice parameters object is shared with the source here, while cloneClip(String)
            // copies it.
            setVoiceChangeParams(sourceClip.mVoiceChangeParameters);
        }
        mIndHeadDurationMs = sourceClip.mIndHeadDurationMs;
        EffectParameters effectParameters = sourceClip.getEffectParameters();
        if (effectParameters != null) {
            setEffectParameters(effectParameters.buildUpon().build(), null);
        }
    }



}
