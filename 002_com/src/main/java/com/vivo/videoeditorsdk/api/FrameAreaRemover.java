package com.vivo.videoeditorsdk.api;

import android.graphics.RectF;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.ErrorCode;
import com.vivo.videoeditorsdk.videoeditor.VideoConverter;

/**
 * Removes the area outside a crop rectangle from video frames
 */
public class FrameAreaRemover {
    private static final String TAG = "LivePhotoWaterMarkRemover";
    private String mVideoMime = "video/avc";
    private long mDuration;
    private int mRotation;
    private int mSourceBitrate;
    private int mSourceFrameRate;
    private int mSourceWidth;  // width of source video after rotation
    private int mSourceHeight; // height of source video after rotation
    private VideoConverter mVideoConverter;
    private long mStartTime = 0;
    private String mFilePath;
    private String mTargetFilePath;
    private ConvertListener mConvertListener = null;

    /**
     * The listener interface for receiving the convert result
     */
    public interface ConvertListener {
        /**
         * Called when converting finished, and store the output file to targetPath.
         *
         * @param converter the completed converter.
         */
        void onCompletion(VideoConverter converter);

        /**
         * Called to indicate convert progress
         *
         * @param progress  the progress value
         * @param duration the duration reported by the converter.
         * @param remainingTimeMs : the remaining time of convert
         */
        void onProgressChanged(int progress, int duration, long remainingTimeMs);

        /**
         * Called to indicate an error.
         *
         * @param error  the error value of {@link ErrorCode}
         */
        void onError(int error);
    }

    /**
     * Inner convert handler
     */
    private class InnerConvertHandler implements VideoConverter.OnProgressChangeListener,
            VideoConverter.OnCompletionListener, VideoConverter.OnErrorListener{
        @Override
        public void onCompletion(VideoConverter converter) {
            Logger.i(TAG, "Convert onCompletion, cost " + (System.currentTimeMillis() - mStartTime) + " ms");
            if(mConvertListener != null) {
                mConvertListener.onCompletion(converter);
            }
            stop();
        }

        /**
         * Stops and detaches the converter after reporting, so no further callbacks arrive.
         */
        @Override
        public void onError(int error) {
            Log.e(TAG, "Convert failed " + error);
            if (mConvertListener != null) {
                mConvertListener.onError(error);
            }
            stop();
        }

        @Override
        public void onProgressChanged(int progress, int duration) {
            Logger.d(TAG, "Convert onProgressChanged " + progress);
            if (mConvertListener != null) {
                mConvertListener.onProgressChanged(progress, duration, mVideoConverter.getRemainingTime());
            }
        }

    }

    /**
     * One handler receives completion, progress and error callbacks. A new one is made for each
     * start.
     */
    private InnerConvertHandler mHandler;

    /**
     * Calculate output video bit rate by output video size.
     *
     * @param videoPathSource File path of source video
     * @param expectWidth Output video width
     * @param expectHeight Output video height
     * @return Output video bit rate.
     */
    private int calculateOutputBitrate(String videoPathSource, int expectWidth, int expectHeight) {

        // The track format's bitrate is used unscaled. Only when it is absent is the container
        // bitrate scaled by output area over source area: 10,000,000 bps at 1080x1920 cropped to
        // 1080x1440 gives 7,500,000.
        int br = mSourceBitrate;
        if (br < 1) {
            int defaultBr = getBitRateByRetriever(videoPathSource);
            if (defaultBr > 10) { //bitrate will > 10 bits.
                br = (int) (defaultBr * (expectWidth * expectHeight * 1.0f / (mSourceWidth * mSourceHeight)));
            }
        }

        // The last fallback is 4 bits per pixel of the source size, so 1080x1920 gives 8,294,400.
        if (br < 1) {
            br = 4 * mSourceWidth * mSourceHeight;
            ValueLogger.logWithValue(br, "use default br:", TAG);
        }

        return br;
    }

    /**
     * Returns -1 when the key is missing, is not numeric, or the source cannot be read. The
     * retriever is released in every case.
     */
    private int getBitRateByRetriever(String sourceFilePath) {
        int bitRate = -1;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(sourceFilePath);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (value != null) {
                bitRate = Integer.valueOf(value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                //do nothing.
            }
        }

        return bitRate;
    }

    /**
     * Start cropping the video
     *
     * @param sourceFilePath the path of video source file
     * @param cropRect       the crop area of video frame, given as ratios of the frame width and height
     * @param outputPath     the path of export file
     * @param convertListener   listen the progress of converting
     * @return 0 if start without error, other if start error.
     */
    public int start(String sourceFilePath, RectF cropRect, String outputPath, ConvertListener convertListener) {
        // Base time for the cost logged in onCompletion.
        mStartTime = System.currentTimeMillis();
        // Ends any earlier conversion and detaches its listeners before the fields are
        // overwritten.
        stop();
        mFilePath = sourceFilePath;
        mTargetFilePath = outputPath;
        mConvertListener = convertListener;

        mVideoConverter = new VideoConverter();
        int ret = mVideoConverter.setSourcePath(mFilePath);
        // Failures reach the listener before returning, so the caller gets both onError and the
        // return code: -1 here, -2 for an unsupported encoder.
        if (ret != 0) {
            Log.e(TAG, "not support convert!");
            if (null != mConvertListener) {
                mConvertListener.onError(ErrorCode.ADD_CLIP_FAIL.getValue());
            }
            stop();
            return -1;
        }

        MediaFormat mediaFormat = mVideoConverter.getVideoFormat();
        // The source track's mime is reused as the output encoder mime.
        mVideoMime = mediaFormat.getString(MediaFormat.KEY_MIME);
        mRotation = 0;
        mSourceBitrate = 0;
        mSourceFrameRate = 0;
        if (mediaFormat.containsKey(MediaFormat.KEY_ROTATION)) {
            mRotation = mediaFormat.getInteger(MediaFormat.KEY_ROTATION);
        }

        if (mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
            mSourceBitrate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
        }

        if (mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
            mDuration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
        }

        if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            mSourceFrameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
        }

        mSourceWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        mSourceHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // Swaps to display orientation so the crop ratios apply to the frame as shown.
        if (mRotation == 90 || mRotation == 270) {
            int temp = mSourceWidth;
            mSourceWidth = mSourceHeight;
            mSourceHeight = temp;
        }

        // Crop size rounds to the nearest pixel, so 0.5 of 1080 gives 540.
        int cropWidth = (int) (cropRect.width() * mSourceWidth + 0.5);
        int cropHeight = (int) (cropRect.height() * mSourceHeight + 0.5);
        // Width is cut down to a multiple of 4 and height to a multiple of 2, so 543x959 becomes
        // 540x958.
        int exportWidth = cropWidth >> 2 << 2;
        int exportHeight = cropHeight >> 1 << 1;


        int exportBitrate = calculateOutputBitrate(sourceFilePath, exportWidth, exportHeight);
        int frameRate = mSourceFrameRate;
        // A frame rate of 0 or a missing key falls back to 30 fps.
        if (frameRate < 1) {
            Logger.i(TAG, "use default br:30");
            frameRate = 30;
        }
        // Support is checked for the aligned export size, not the raw crop size.
        if (!VideoConverter.isSupportVideoEncoder(mVideoMime, exportWidth, exportHeight)) {
            Log.e(TAG, "not support video codec!");
            if (null != mConvertListener) {
                mConvertListener.onError(ErrorCode.EXPORT_VIDEO_ENC_FAIL.getValue());
            }
            stop();
            return -2;
        }

        mVideoConverter.setTargetFilePath(mTargetFilePath);
        Log.i(TAG, "startConvert source path " + mFilePath + " to " + mTargetFilePath);
        // All three callbacks are attached before start().
        mHandler = new InnerConvertHandler();
        mVideoConverter.setOnCompletionListener(mHandler);
        mVideoConverter.setOnProgressChangeListener(mHandler);
        mVideoConverter.setOnErrorListener(mHandler);
        mVideoConverter.setExportParameter(exportWidth, exportHeight, exportBitrate, frameRate, mVideoMime);

        // Converts ratios to pixels of the rotated frame. Left and top round to nearest while
        // right and bottom truncate, so 0.1 to 0.9 of 1080 gives 108 to 972.
        RectF rectF = new RectF((int) (cropRect.left * mSourceWidth + 0.5),
                (int) (cropRect.top * mSourceHeight + 0.5),
                (int) (cropRect.right * mSourceWidth), (int) (cropRect.bottom * mSourceHeight));
        mVideoConverter.setCropRect(rectF);

        mVideoConverter.start();

        // Returning 0 means only that conversion started. Completion and later errors come through
        // the listener.
        return 0;
    }

    /**
     * Stop converting
     */
    public void stop() {
        // Does nothing when no conversion is active. Afterwards no converter callbacks reach this
        // object.
        if (null != mVideoConverter) {
            mVideoConverter.stop();
            mVideoConverter.setOnCompletionListener(null);
            mVideoConverter.setOnProgressChangeListener(null);
            mVideoConverter.setOnErrorListener(null);
            mVideoConverter = null;
        }
    }
}
