/*
 * Re-encodes one input video into an output MP4, using one of two pipelines. The constructor
 * probes the input with MediaExtractor and fills the audio and video parameters that start() later
 * hands on. The output path and mode are read only by start(), so they must be set before it. With
 * nIsSuperRes set, audio and video MediaEncoder instances feed a MediaFileWriter; otherwise a
 * VideoConverter exports at three times the source width and height. Both listener classes forward
 * progress and completion to the Callback, and on completion or error they call stop(), which
 * stops and drops whichever pipeline exists and clears the callback.
 */
package com.vivo.videoeditorsdk.superresolution;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Environment;

import androidx.constraintlayout.core.state.e_2;
import androidx.constraintlayout.core.state.g_2;
import androidx.savedstate.a_2;

import com.vivo.imageprocess.videoprocess.VideoLogBridge;
import com.vivo.videoeditorsdk.layer.MediaInfo;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.MediaFileWriter;
import com.vivo.videoeditorsdk.videoeditor.VideoConverter;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.IOException;

public class SuperResolution {
    private String TAG = "SuperResolution";
    // 文件信息，音频采样率、通道数、视频的宽高、时长等
    int nAudioSampleRate;
    int nAudioChannelCount;
    int nVideoWidth;
    int nVideoHeight;
    long nVideoDuration;
    int nVideoRotation;
    int nVideoBitrate;
    int nFrameRate;
    // 输入视频文件路径
    String mFilePath;
    // 输出视频文件路径
    String mOutFilePath;

    MediaFileWriter mediaFileWriter;
    VideoConverter mVideoConverter;

    MediaEncoder audioEncoder;
    MediaEncoder videoEncoder;
    // 回调接口
    Callback mCallback;
    // 是否超分计算，false不采用超分
    boolean nIsSuperRes = true;

    /**
     * Sample rate and channel count keep these defaults unless the probe finds a supported audio
     * track; bitrate (8,000,000 bit/s) and frame rate (30) are never read from the file.
     */
    public SuperResolution(String inFilePath) {
        nAudioSampleRate = 44100;
        nAudioChannelCount = 2;
        nVideoBitrate = 8 * 1000 * 1000;
        nFrameRate = 30;
        mFilePath = "";
        // The default output lands in the root of external storage; call setOutFilePath before
        // start to change it.
        mOutFilePath = Environment.getExternalStorageDirectory().getPath() + "/superRes.mp4";
        nIsSuperRes = true;
        mFilePath = inFilePath;
        // Probing runs here, so the track parameters are fixed at construction and never
        // refreshed.
        extraInfo();
    }

    /**
     * Reads the input's track formats into the n* fields; asset paths go through the AssetManager
     * of the VideoEditorConfig context with their prefix stripped, and other paths go straight to
     * setDataSource.
     */
    private void extraInfo() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            if (FileUtil.isAssetPath(mFilePath)) {
                AssetManager assets = VideoEditorConfig.getContext().getAssets();
                String assetsPrefix = FileUtil.getAssetPathPrefix(mFilePath);
                // Only the part after the prefix is the name inside the assets.
                String assetsFilPath = mFilePath.substring(assetsPrefix.length());
                Logger.v(TAG, "assetsPrefix " + assetsPrefix + "assetsFilPath " + assetsFilPath);
                AssetFileDescriptor fd = assets.openFd(assetsFilPath);
                if (fd == null || fd.getFileDescriptor() == null) {
                    Logger.e(TAG, "load media file failed");
                }
                try {
                    // Offset and length are passed because an asset descriptor can cover a region
                    // of a larger file; the finally closes it whether or not setDataSource throws.
                    extractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } finally {
                    fd.close();
                }
            } else {
                extractor.setDataSource(mFilePath);
            }
        } catch (final IOException e) {
            g_2.a("extraInfo exception ", e, TAG);
        }

        boolean isVideo = true;
        boolean isAudio = true;
        // Keeps the first supported video track and the first supported audio track; the
        // isVideo/isAudio flags make later tracks of the same kind ignored, and tracks without a
        // positive duration are skipped.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            final String mime = format.getString(MediaFormat.KEY_MIME);
            long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            Logger.v(TAG, format.toString());
            if (isVideo && mime.startsWith("video/") && duration > 0 && MediaInfo.isVideoSupport(mime)) {
                nVideoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                nVideoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    nVideoDuration = format.getLong(MediaFormat.KEY_DURATION);
                }
                if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                    nVideoRotation = format.getInteger(MediaFormat.KEY_ROTATION);
                }
                isVideo = false;
            } else if (isAudio && mime.startsWith("audio/") && duration > 0 && MediaInfo.isAudioSupport(mime)) {
                nAudioSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                nAudioChannelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                isAudio = false;
            }
        }

        extractor.release();

        e_2.a(new StringBuilder(" nAudioSampleRate = ").append(nAudioSampleRate).append(", nAudioChannelCount = ")
                .append(nAudioChannelCount).append(", nVideoWidth = ").append(nVideoWidth).append(", nVideoHeight = ")
                .append(nVideoHeight).append(", nVideoBitrate = "), nVideoBitrate, TAG);
    }

    public String getOutFilePath() {
        return mOutFilePath;
    }

    /**
     * Acts on whichever pipeline start() created; before start or after stop both fields are null
     * and this does nothing.
     */
    public void pause() {
        if (mediaFileWriter != null) {
            mediaFileWriter.pause();
        }
        if (mVideoConverter != null) {
            mVideoConverter.pause();
        }
    }

    /**
     * Mirror of pause for whichever pipeline exists.
     */
    public void resume() {
        if (mediaFileWriter != null) {
            mediaFileWriter.resume();
        }
        if (mVideoConverter != null) {
            mVideoConverter.resume();
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Read only by start(), so changing it after start has no effect on the running export.
     */
    public void setIsSuperRes(boolean isSuperRes) {
        this.nIsSuperRes = isSuperRes;
    }

    public void setOutFilePath(String filePath) {
        this.mOutFilePath = filePath;
    }

    public void start() {
        if (nIsSuperRes) {
            // Both encoders are built from the input path and the probed parameters, then
            // registered as the writer's video and audio sources.
            audioEncoder = MediaEncoder.createAudioEncoder(mFilePath, nAudioSampleRate, nAudioChannelCount);
            videoEncoder = MediaEncoder.createVideoEncoder(mFilePath, nVideoWidth, nVideoHeight, nVideoBitrate, nIsSuperRes);
            mediaFileWriter = new MediaFileWriter(mOutFilePath);
            mediaFileWriter.addVideoSource(videoEncoder);
            mediaFileWriter.addAudioSource(audioEncoder);
            // Duration from MediaFormat is in microseconds; dividing by 1000 gives milliseconds,
            // e.g. 10,000,000 becomes 10000.
            mediaFileWriter.setExportDuration((int) (nVideoDuration / 1000));
            // One listener object handles completion, percent and error events; completion and
            // error both end in stop().
            MediaFileWriterListener listerner = new MediaFileWriterListener();
            mediaFileWriter.setOnCompletionListener(listerner);
            mediaFileWriter.setOnExportPercentListener(listerner);
            mediaFileWriter.setOnErrorListener(listerner);
            mediaFileWriter.start();
        } else {
            Logger.d(TAG, "VideoConverter nVideoWidth = " + nVideoWidth + ", nVideoHeight = " + nVideoHeight + ", nVideoRotation = " + nVideoRotation);
            mVideoConverter = new VideoConverter();
            // A nonzero code ends start() without notifying the Callback; mVideoConverter stays
            // set, so stop() can still release it.
            int errCode = mVideoConverter.setSourcePath(mFilePath);
            if (errCode != 0) {
                Logger.e(TAG, "not support convert!");
                return;
            }
            //需要根据视频的旋转角度来交换宽高
            boolean isRotated = nVideoRotation == 90 || nVideoRotation == 270;
            // Example: a 1920x1080 source with rotation 90 exports at 3240x5760; with rotation 0
            // it would be 5760x3240.
            int exportWidth = (isRotated ? nVideoHeight : nVideoWidth) * 3;
            int exportHeight = (isRotated ? nVideoWidth : nVideoHeight) * 3;
            // Checks that an AVC encoder accepts the tripled size before any listener is set; on
            // failure start() returns and the Callback hears nothing.
            boolean isSupportVideoEncoder = VideoConverter.isSupportVideoEncoder("video/avc", exportWidth, exportHeight);
            if (!isSupportVideoEncoder) {
                Logger.e(TAG, "not support video codec!");
                return;
            }
            mVideoConverter.setIsOpenSR(true);
            mVideoConverter.setTargetFilePath(mOutFilePath);
            //添加监听器
            VideoConverterListerner listerner = new VideoConverterListerner();
            mVideoConverter.setOnCompletionListener(listerner);
            mVideoConverter.setOnProgressChangeListener(listerner);
            mVideoConverter.setOnErrorListener(listerner);
            //设置导出时视频参数
            mVideoConverter.setExportParameter(exportWidth
                    , exportHeight
                    , nVideoBitrate, nFrameRate, "video/avc");
            //转换开始，跳出此函数后监听器开始监听

            mVideoConverter.start();
        }

    }

    /**
     * Stops and drops both pipelines and then the callback, so no Callback method fires
     * afterwards; the listeners also call it on completion and error, and a second call finds the
     * fields null.
     */
    public void stop() {
        if (mediaFileWriter != null) {
            mediaFileWriter.stop();
            mediaFileWriter = null;
        }
        if (mVideoConverter != null) {
            mVideoConverter.stop();
            mVideoConverter = null;
        }
        if (mCallback != null) {
            mCallback = null;
        }
    }

    /**
     * Receives the results of whichever pipeline ran; percent and currentPts come unchanged from
     * that pipeline's progress event.
     */
    public interface Callback {
        void onComplete();

        void onPercentChanged(int percent, int currentPts);
    }

    /**
     * 视频转换监听器
     */
    class VideoConverterListerner implements VideoConverter.OnCompletionListener, VideoConverter.OnProgressChangeListener, VideoConverter.OnErrorListener {
        /**
         * Calls the Callback before stop(), because stop() clears mCallback and the completion
         * would otherwise never be delivered.
         */
        @Override
        public void onCompletion(VideoConverter videoConverter) {
            Logger.v(TAG, "VideoConverterListerner SuperResolution completed!");
            if (mCallback != null) {
                mCallback.onComplete();
            }
            stop();
        }

        @Override
        public void onError(int errorCode) {
            // Errors are logged and the export is stopped; Callback has no error event.
            a_2.b(errorCode, "VideoConverterListerner errorCode is ", TAG);
            stop();
        }

        @Override
        public void onProgressChanged(int percent, int pts) {
            VideoLogBridge.logVerbose(percent, pts, "VideoConverterListerner onPercentChanged ", " pts ", TAG);
            // Progress is forwarded unchanged and, unlike completion and error, does not stop the
            // export.
            if (mCallback != null) {
                mCallback.onPercentChanged(percent, pts);
            }
        }
    }

    /**
     * Same contract as VideoConverterListerner, for the encoder and MediaFileWriter pipeline.
     */
    class MediaFileWriterListener implements MediaFileWriter.OnCompletionListener, MediaFileWriter.OnExportPercentListener, MediaFileWriter.OnErrorListener {

        @Override
        public void onCompletion(MediaFileWriter mediaFileWriter) {
            Logger.v(TAG, "SuperResolution completed!");
            if (mCallback != null) {
                mCallback.onComplete();
            }
            stop();
        }

        @Override
        public void onError(MediaFileWriter mediaFileWriter, int errorCode) {
            // Errors are logged and the export is stopped; Callback has no error event.
            a_2.b(errorCode, "MediaFileWriter errorCode is ", TAG);
            stop();
        }

        @Override
        public void onPercentChanged(MediaFileWriter mediaFileWriter, int percent, int pts) {
            VideoLogBridge.logVerbose(percent, pts, "onPercentChanged ", " pts ", TAG);
            if (mCallback != null) {
                mCallback.onPercentChanged(percent, pts);
            }
        }
    }
}
