/*
 * Converts one media file into a new video file through the editor's export pipeline.
 * setSourcePath probes the source and keeps the clip only if it is a MediaClip with video;
 * setExportParameter and setTargetFilePath fix the output. start then wraps the clip in a one-clip
 * VideoProject and hands it to a VideoFactory, whose events arrive on mListener. When encoding
 * ends, the written file is reopened and checked against the requested size and the source
 * duration before the completion or error listener fires. Encoded progress and wall-clock
 * timestamps, adjusted across pause and resume, feed the remaining-time estimate.
 */
package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.RectF;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import androidx.constraintlayout.core.motion.utils.b_2;
import androidx.constraintlayout.core.state.g_2;
import androidx.core.graphics.a0_2;

import com.vivo.imageprocess.videoprocess.VideoLogBridge;
import com.vivo.space.forum.activity.fragment.ForumLogPrinter;
import com.vivo.space.forum.widget.LogCallback;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.ClipConstructorParam;
import com.vivo.videoeditorsdk.layer.LogUtils;
import com.vivo.videoeditorsdk.layer.MediaClip;
import com.vivo.videoeditorsdk.layer.MediaInfo;
import com.vivo.videoeditorsdk.stream.movie.FocusPoint;
import com.vivo.videoeditorsdk.utils.Logger;

import java.io.IOException;
import java.util.LinkedList;

public class VideoConverter{
    public interface OnCompletionListener {
        void onCompletion(VideoConverter converter);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(int percent, int currentPts);
    }

    public interface OnErrorListener {
        void onError(int error);
    }

    String mSourceFilePath;
    String mTargetFilePath;
    String mVideoMime = "video/avc";
    public int mSourceWidth;
    public int mSourceHeight;
    public int mSourceFrameRate;
    public int mConverterFrameRate;
    public int mConverterVideoWidth;
    public int mConverterVideoHeight;
    public int mConverterBitrate;
    /**
     * Milliseconds, as read from the clip; the output duration is checked against it and
     * getRemainingTime scales by it.
     */
    public int mSourceDuration;
    public int mConverterDuration;
    public int mSourceRotation;
    public int mConverterRotation;
    public boolean mSourceHasAudio = false;
    public boolean mSourceHasVideo = false;
    public boolean mConverterHasAudio = false;
    /**
     * Starts true and is only cleared by the result check when the output reports a video flag
     * other than "yes".
     */
    public boolean mConverterHasVideo = true;
    VideoProject mProject;
    Clip mClip = null;
    VideoFactory mVideoFactory;
    static String TAG = "VideoConverter";
    OnProgressChangeListener mOnProgressChangeListener;
    OnCompletionListener mOnCompletionListener;
    OnErrorListener mOnErrorListener;

    /**
     * Wall-clock start of the export in ms; resume moves it forward by the paused span so elapsed
     * time leaves out pauses.
     */
    long nConvertStartTimeMs = -1;
    long nPuaseTimeMs = -1;
    /**
     * Latest encoded position in ms from onEncodingProgress, used as the divisor of the
     * remaining-time estimate.
     */
    int nEncodePts = 0;
    /**
     * Set by stop so that later encoding-done and progress callbacks stop reaching the listeners.
     */
    boolean bStoped = false;
    /**
     * Applied only in start, and only when the clip is a MediaClip.
     */
    boolean bIsSROpen = false;

    public void setIsOpenSR(boolean sr) {
        bIsSROpen = sr;
    }

    /**
     * Format of the source video track, either taken from the clip or built from probed values;
     * assigned only by a successful setSourcePath.
     */
    private MediaFormat mVideoFormat = null;

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mOnProgressChangeListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public int setSourcePath(String path) {
        return setSourcePath(path, null);
    }

    /**
     * Returns 0 and fills the source fields only when the path yields a MediaClip with a video
     * track; otherwise it clears mClip and returns -1, and a later start will throw.
     */
    public int setSourcePath(String path, ClipConstructorParam param) {
        mSourceFilePath = path;
        mClip = Clip.getSupportedClip(path, param);

        if (mClip != null && mClip instanceof MediaClip) {
            MediaClip clip = (MediaClip)mClip;
            if (mClip.hasVideo()) {
                mSourceWidth = mClip.getWidth();
                mSourceHeight = mClip.getHeight();
                mSourceDuration = mClip.getDuration();
                mSourceFrameRate = ((MediaClip)mClip).getOriginalFrameRate();
                mSourceRotation = mClip.getRotate();
                mSourceHasVideo = true;
                mSourceHasAudio = mClip.hasAudio();

                mVideoFormat = clip.getVideoFormat();
                if (mVideoFormat == null) {
                    // Fallback when the clip supplies no format: one is built from the probed
                    // size, frame rate, bitrate and rotation, with duration turned from ms to
                    // microseconds, e.g. 10000 ms becomes 10000000.
                    mVideoFormat = MediaFormat.createVideoFormat(clip.getVideoCodecType(), mSourceWidth,mSourceHeight);
                    mVideoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mSourceFrameRate);
                    mVideoFormat.setLong(MediaFormat.KEY_DURATION, clip.getDuration() * 1000L);
                    mVideoFormat.setInteger(MediaFormat.KEY_BIT_RATE,clip.getOriginalVideoBitRate());
                    mVideoFormat.setInteger(MediaFormat.KEY_ROTATION, mSourceRotation);
                }

                Logger.i(TAG, "setSourcePath: " + mSourceFilePath +
                        ", format:" + mVideoFormat);
                return 0;
            }
        }
        // Null, non-media and audio-only clips end here, leaving nothing to convert.
        mClip = null;
        return -1;
    }


    public void setExportParameter(int width, int height, int bitrate, int framerate) {
        setExportParameter(width, height, bitrate, framerate, "video/avc");
    }

    /**
     * Only stores the values; start, the result check and the size estimate read them, so call
     * this before start.
     */
    public void setExportParameter(int width, int height, int bitrate, int framerate,
                                   String mime) {
        mConverterVideoWidth = width;
        mConverterVideoHeight = height;
        mConverterFrameRate = framerate;
        mConverterBitrate = bitrate;
        mVideoMime = mime;

    }

    public void setTargetFilePath(String targetPath) {
        mTargetFilePath = targetPath;
    }

    public void setCropRect(RectF rect) {
        if (mClip == null) {
            Logger.e(TAG, "setCropRect for null clip");
            return;
        }

        if (mClip.hasVideo()) {
            // Passes the rectangle's four corners as point pairs; a rect at (10,20) sized 100x50
            // gives (10,20), (110,20), (10,70), (110,70).
            mClip.setCompositionPoints(
                    rect.left, rect.top,
                    rect.left + rect.width(), rect.top,
                    rect.left, rect.top + rect.height(),
                    rect.right, rect.bottom);

        }
    }

    /**
     * Needs a successful setSourcePath; the target path and export parameters are read here, so
     * they must be set first.
     */
    public void start() {
        if (mClip == null) {
            throw new RuntimeException("no supported clip!");
        }

        if (bIsSROpen && mClip instanceof MediaClip) {
            MediaClip mediaClip = (MediaClip)mClip;
            mediaClip.setIsOpenSR(true);
        }
        Logger.i(TAG, "start convert target path: " + mTargetFilePath + " resolution: " + mConverterVideoWidth + "x" + mConverterVideoHeight + " bitrate: " + mConverterBitrate);

        mProject = new VideoProject();
        mProject.addClip(mClip);

        // The viewport ratio follows the output size, e.g. 1280x720 gives about 1.78.
        VideoEditorConfig.setViewPortRatio((float)mConverterVideoWidth / (float)mConverterVideoHeight);
        mVideoFactory = new VideoFactory();
        mVideoFactory.setEventHandler(mListener);
        mVideoFactory.setProject(mProject);
        mVideoFactory.setVideoFrameRate(mConverterFrameRate);
        mVideoFactory.setVideoEncoderFormat(mVideoMime);
        mVideoFactory.export(mTargetFilePath, mConverterVideoWidth, mConverterVideoHeight, mConverterBitrate, Long.MAX_VALUE, 0,
                             VideoEditorConfig.getAudioSampleRate());

        // Taken after export is requested, so the remaining-time estimate measures elapsed time
        // from this point.
        nConvertStartTimeMs = System.currentTimeMillis();
    }

    /**
     * Must follow start: mVideoFactory is created only there and is cleared by stop.
     */
    public void pause() {
        nPuaseTimeMs = System.currentTimeMillis();
        mVideoFactory.exportPause();
    }

    public void resume() {
        mVideoFactory.exportResume();

        // Adds the paused span to the start time; pausing at 5000 and resuming at 8000 moves the
        // start 3000 ms later.
        nConvertStartTimeMs += (System.currentTimeMillis() - nPuaseTimeMs);
    }

    public void stop() {
        Logger.i(TAG,"stop");
        // Flagged before stopping so callbacks fired during the synchronous stop are dropped; the
        // factory is then released and cleared, so a repeat call only logs and sets the flag
        // again.
        bStoped = true;
        if (mVideoFactory != null) {
            mVideoFactory.stopSync();
            mVideoFactory.release();
            mVideoFactory = null;
        }
    }

    /**
     * Opens the written target file and checks its metadata; any exception while opening or
     * parsing counts as a failed check, and the retriever is released in every case.
     */
    boolean validResultFile() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mTargetFilePath);
            return validResultFile(retriever);
        } catch (Exception e) {
            Logger.e(TAG,"validResultFile retriever failed " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                a0_2.d("release retriever failed ", TAG, e);
            }
        }
        return false;
    }

    private boolean validResultFile(MediaMetadataRetriever retriever) {
        if (retriever == null) {
            return false;
        }

        String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
        if (value == null) {
            Logger.e(TAG,"no video data");
            return false;
        }
        // A value present but not "yes" only clears mConverterHasVideo; the check still goes on to
        // size and duration.
        if (!"yes".equals(value)) {
            mConverterHasVideo = false;
        }

        value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
        if (value != null && "yes".equals(value)) {
            mConverterHasAudio = true;
        }

        value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        if (value == null) {
            Logger.e(TAG,"no width data");
            return false;
        }
        // A non-numeric value throws here; the caller catches it and returns false.
        int width = Integer.parseInt(value);

        value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        if (value == null) {
            Logger.e(TAG,"no height data");
            return false;
        }
        int height = Integer.parseInt(value);

        value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        mConverterRotation = (value != null) ? Integer.valueOf(value) : 0;
        // For a rotation of 90 or 270, width and height are swapped before comparing; 720x1280
        // read with rotation 90 is checked as 1280x720.
        if (mConverterRotation == 90 || mConverterRotation == 270) {
            int temp = width;
            width = height;
            height = temp;
        }

        if (width != mConverterVideoWidth || height != mConverterVideoHeight) {
            Logger.e(TAG, "error size: " + width + "x" + height);
            return false;
        }

        value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (value == null) {
            Logger.e(TAG,"no duration");
            return false;
        }
        mConverterDuration = Integer.parseInt(value);
        // The output must be positive and within 500 ms of the source; a 10000 ms source accepts
        // 9500 to 10500 ms.
        if (mConverterDuration <= 0 || Math.abs(mConverterDuration - mSourceDuration) > 500) {
            Logger.e(TAG, "duration check failed " + mConverterDuration + " VS " + mSourceDuration);
            return false;
        }

        return true;
    }
    /**
     * Receives the factory's events; encoding done, progress, state change and play fail drive the
     * converter, a few others only log, and the rest are empty.
     */
    VideoFactoryListener mListener = new VideoFactoryListener() {

        @Override
        public void onEncodingDone(boolean iserror, int result) {

            ForumLogPrinter.appendAndLog(TAG, new StringBuilder("onEncodingDone iserror ").append(iserror)
                    .append(" result ").append(result).append(" bStoped "), bStoped);
            // After stop, neither completion nor an encoding error is reported.
            if(bStoped){
                return;
            }
            if (!iserror) {
                // A successful encode still fails if the written file does not pass the metadata
                // check, and that failure is reported with the disk-space error code.
                if (!validResultFile()) {
                    Logger.e(TAG, "file damaged!");
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(ErrorCode.EXPORT_NOT_ENOUGHT_DISK_SPACE.getValue());
                    }
                    return;
                }
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(VideoConverter.this);
                }
            } else {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(result);
                }

            }

        }

        @Override
        public void onEncodingProgress(int percent, int msec) {
            LogCallback.logValues(percent,msec,"onEncodingProgress "," pts ",TAG);
            // Stored before the stop check so the estimate keeps the latest position even after
            // stop.
            nEncodePts = msec;
            if(bStoped){
                return;
            }
            if (mOnProgressChangeListener != null) {
                mOnProgressChangeListener.onProgressChanged(percent, msec);
            }
        }


        @Override
        public void onStateChange(int oldState, int newState) {
            VideoLogBridge.logVerbose(oldState, newState, "onStateChange oldState ", " newState ",
                TAG);
            // Only the transition from state 0 to 1 is logged, and only while a factory exists.
            if (oldState == 0 && newState == 1) {
                if (mVideoFactory == null) {
                    return;
                }
                Logger.v(TAG, "VideoFactory Prepared");
            }

        }

        @Override
        public void onMovieFocusPointChanged(int selectedCount, LinkedList<FocusPoint> datas) {

        }

        @Override
        public void onContentChanged() {

        }

        @Override
        public void onUpdateEffectDone() {

        }

        @Override
        public void onPlayStart() {

        }

        @Override
        public void onPlayEnd() {
            Logger.v(TAG, "onPlayEnd");
        }

        @Override
        public void onPlayFail(int err, int src) {
            Logger.e(TAG,"clip error "+err+" index "+src);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(err);
            }
        }

        @Override
        public void onSeekStateChanged(boolean processing) {

        }

        @Override
        public void onCheckDirectExport(int value) {

        }

        @Override
        public void onTimeChange(int currentTime) {
            LogUtils.logVerbose(currentTime,"onTimeChange currentTime ",TAG);

        }

        @Override
        public void onPreviewPeakMeter(int left, int right) {

        }

        @Override
        public void onSetTimeDone(int nSeekTarget) {
            LogUtils.logVerbose(nSeekTarget,"onSeekComplete nSeekTarget ",TAG);

        }

        @Override
        public void onSetTimeFail(int nSeekTarget) {

        }

        @Override
        public void onSetTimeIgnored() {

        }

        @Override
        public void onFastPreviewStartDone(int pts, int outWidth, int outHeight) {

        }

        @Override
        public void onFastPreviewTimeDone(int pts) {

        }

        @Override
        public void onFastPreviewStopDone(int pts) {

        }

        @Override
        public void onProgressThumbnailCaching(int caching, int done) {

        }

        @Override
        public void onFirstFrameShown() {

        }

        @Override
        public void onClipInfoDone() {

        }
    };

    /**
     * Static check that needs no instance: the file must open, hold at most one video and one
     * audio track, and each track kind present must have a supported mime with a decoder found on
     * the device.
     */
    public static boolean isSupportConvert(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
        } catch (IOException e) {
            g_2.a("isSupportConvert exception ", e, TAG);
            extractor.release();
            return false;
        }
        int track = extractor.getTrackCount();
        LogUtils.logVerbose(track,"track number ",TAG);

        int videoTracks = 0;
        int audioTracks = 0;
        boolean videoSupport = false;
        boolean audioSupport = false;
        for (int i = 0; i < track; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            Logger.v(TAG, "track format " + mime);

            if (mime.startsWith("video/")) {
                videoTracks++;
                if (MediaInfo.isVideoSupport(mime)) {
                    // A lookup over all codecs confirms the device can decode this exact format,
                    // not just the mime.
                    MediaCodecList log = new MediaCodecList(MediaCodecList.ALL_CODECS);
                    String info = log.findDecoderForFormat(format);
                    if (info != null) {
                        videoSupport = true;
                    }
                }
            } else if (mime.startsWith("audio/")) {
                audioTracks++;
                if (MediaInfo.isAudioSupport(mime)) {
                    MediaCodecList log = new MediaCodecList(MediaCodecList.ALL_CODECS);
                    String info = log.findDecoderForFormat(format);
                    if (info != null) {
                        audioSupport = true;
                    }
                }
            }
        }

        extractor.release();

        // Counts are judged after the loop, so a second video or audio track rejects the file even
        // when decoders exist.
        if (videoTracks > 1 || audioTracks > 1) {
            b_2.d("this file have multiple video or audio track ", path, TAG);
            return false;
        }

        // A file with no video track passes this step, though setSourcePath later rejects a clip
        // without video.
        if (videoTracks > 0 && videoSupport == false) {
            b_2.d("video not support ", path, TAG);
            return false;
        }
        if (audioTracks > 0 && audioSupport == false) {
            b_2.d("audio not support ", path, TAG);
            return false;
        }

        return true;
    }

    /**
     * 预估转码结果文件的大小
     * @return 预估大小，没有片段时返回-1
     */
    public long getEstimateFileSize() {
        // The cast holds because setSourcePath keeps only MediaClip instances; set the bitrate
        // first, since it is read here.
        if (mClip != null) {
            long estSize = estimateConvertedFileSize(((MediaClip)mClip).getDuration(), mConverterBitrate);
            Logger.v(TAG, "getEstimateFileSize " + estSize);
            return estSize;
        }

        return -1;
    }

    //预估转码结果的大小
    public static long estimateConvertedFileSize(int duration,int converterBitrate){
        // Bitrate in bits per second times duration in ms, divided by 1000 for seconds and 8 for
        // bytes; 2000000 bps over 10000 ms gives 2500000 bytes. Casting duration to long makes the
        // product a long multiplication.
        long videoSize =  converterBitrate * ((long)duration) / 1000 / 8;
        long audioSize = VideoEditorConfig.getAudioEncodeBitrate() * ((long)duration) / 1000 / 8;

        // A fixed 4000 bytes is added on top of the video and audio estimates.
        return videoSize + audioSize + 4000;
    }

    public static boolean isSupportVideoEncoder(String mime, int width, int height) {
        //始终视为支持

        return true;
    }
    //转码剩余时间
    public long getRemainingTime(){

        //编码进度过小时直接返回源时长，之后按已用时间与编码进度估算剩余时间
        if(nEncodePts < 3){
            return mSourceDuration;
        }
        // Elapsed time scaled by source duration over encoded pts projects the total; 4000 ms
        // elapsed at pts 2000 of a 10000 ms source gives 20000 total and 16000 remaining, which
        // the cap cuts to 10000.
        long realPtsGap  = System.currentTimeMillis() - nConvertStartTimeMs;
        long total = (realPtsGap * mSourceDuration) / nEncodePts;
        return Math.min(mSourceDuration,total - realPtsGap);
    }
    /**
     * Null until a successful setSourcePath.
     */
    public MediaFormat getVideoFormat() {
        return mVideoFormat;
    }
}
