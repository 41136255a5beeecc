/*
 * Base for a portrait-movie feature at parameter version 3: feedMeta writes version, beauty,
 * makeup and skip-frame keys into a camera2 CaptureRequest.Builder, then hands the same arguments
 * to the subclass's onFeedMeta. parseMetaToFrame reads one frame's metadata ByteBuffer in three
 * steps that share its position: the subclass's leading part, a face block skipped here when meta
 * flag 7 is set, then the subclass's trailing part.
 */
package com.vivo.videoeditorsdk.stream.movie;

import android.hardware.camera2.CaptureRequest;
import android.util.Size;

import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.camera.Camera;
import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class MovieFeature3 implements MovieNewFeature {
    private static final String TAG = "MovieFeature3";

    @Override
    public void feedMeta(MovieManager movieManager, CaptureRequest.Builder builder, MovieMeta.ClipSegment clipSegment, MovieMeta.VideoFrame duplicateVideoFrame, MovieMeta.VideoFrame originVideoFrame, MediaData mediaDataSource, Size size) {
        // Any of these null inputs returns before onFeedMeta as well, so the subclass sees no call
        // for that frame.
        if (builder == null || clipSegment == null) {
            return;
        }
        if (duplicateVideoFrame == null) {
            return;
        }
        if (mediaDataSource == null) {
            return;
        }
        try {
            builder.set(Camera.VIVO_PARAMETER_MOVIE_PORTRAIT_VERSION, 3);

            // Clip flag 5 turns beauty on with capture mode 2 and face rectangles; otherwise the
            // beauty params are cleared and the mode set to 0.
            if (VE.flagIsOn(clipSegment.getFlags(), 5)) {
                builder.set(Camera.VIVO_PARAMETER_IC_BEAUTY_NEW_PARAMS, clipSegment.getBeautyNewParams());
                builder.set(Camera.VIVO_PARAMETER_BEAUTY_CAPTURE, 2);
                byte[] faceInfo = duplicateVideoFrame.getFaceInfo();
                // 当前帧没有脸部信息时使用原始帧的
                if (faceInfo == null && originVideoFrame != null) {
                    faceInfo = originVideoFrame.getFaceInfo();
                }
                builder.set(Camera.VIVO_PARAMETER_FACE_RECTS_FOR_BEAUTY, faceInfo);
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "feedMeta beauty enable"
                            + ", faceInfo:" + Arrays.toString(faceInfo)
                            + " beautyParam:" + Arrays.toString(clipSegment.getBeautyNewParams()));
                }
            } else {
                builder.set(Camera.VIVO_PARAMETER_IC_BEAUTY_NEW_PARAMS, null);
                builder.set(Camera.VIVO_PARAMETER_BEAUTY_CAPTURE, 0);
            }

            // Makeup params are written whether or not beauty is enabled.
            builder.set(Camera.VIVO_PARAMETER_MAKEUP, clipSegment.getMakeUpParams());

            // A discontinuous source, with mContinue false, sets the skip-frame key to 1,
            // otherwise 0.
            if (!mediaDataSource.mContinue) {
                builder.set(Camera.VIVO_PARAMETER_BEAUTY_SKIP_FRAME, 1);
            } else {
                builder.set(Camera.VIVO_PARAMETER_BEAUTY_SKIP_FRAME, 0);
            }
        } catch (Exception e) {
            // Failures are only logged and onFeedMeta below still runs, so keys set before the
            // failing one stay in the builder.
            Logger.w(TAG, "feedMeta " + e.toString());
        }
        onFeedMeta(movieManager, builder, clipSegment, duplicateVideoFrame, originVideoFrame, mediaDataSource, size);
    }

    protected abstract void onFeedMeta(MovieManager movieManager, CaptureRequest.Builder builder, MovieMeta.ClipSegment clipSegment, MovieMeta.VideoFrame duplicateVideoFrame, MovieMeta.VideoFrame originVideoFrame, MediaData mediaDataSource, Size size);

    @Override
    public int parseMetaToFrame(MovieMeta.ClipSegment clipSegment, MovieMeta.VideoFrame videoFrame, ByteBuffer byteBuffer, int metaFlags, MovieMeta.ObjectPositionAfterEIS objectPositionAfterEIS, MovieMeta.ObjectPositionAfterEIS objectPositionAfterSingleFrameEIS) {
        // A null or empty buffer returns -1 before any subclass parsing.
        if (byteBuffer == null || byteBuffer.remaining() <= 0) {
            return -1;
        }

        // Any nonzero result from the leading part is passed straight back, and the rest of the
        // buffer is left unread.
        int ret = parsePreMetaToFrame(clipSegment, videoFrame, byteBuffer, metaFlags, objectPositionAfterEIS, objectPositionAfterSingleFrameEIS);
        if (ret != 0) {
            return ret;
        }

        // 跳过脸部信息
        if (VE.flagIsOn(metaFlags, 7)) {
            // 前4个字节代表脸部信息的个数，每个脸部信息20字节
            int len = byteBuffer.getInt();
            // Counts outside 0 to 10 return -1; a count of 3 advances the position by 60 bytes. If
            // fewer than 4 bytes remain, getInt throws BufferUnderflowException, and position
            // throws IllegalArgumentException when the skip would pass the limit.
            if (len > 10 || len < 0) {
                Logger.w(TAG, "parseMetaToFrame faceNum over max num!"
                        + " faceNum:" + len);
                return -1;
            }
            ((Buffer) byteBuffer).position(byteBuffer.position() + len * 20);
        }

        // The trailing part starts right after the face block, or right after the leading part
        // when flag 7 is clear.
        ret = parseAfterMetaToFrame(clipSegment, videoFrame, byteBuffer, metaFlags, objectPositionAfterEIS, objectPositionAfterSingleFrameEIS);
        if (ret != 0) {
            return ret;
        }
        return 0;
    }

    protected abstract int parsePreMetaToFrame(MovieMeta.ClipSegment clipSegment, MovieMeta.VideoFrame videoFrame, ByteBuffer byteBuffer, int metaFlags, MovieMeta.ObjectPositionAfterEIS objectPositionAfterEIS, MovieMeta.ObjectPositionAfterEIS objectPositionAfterSingleFrameEIS);
    protected abstract int parseAfterMetaToFrame(MovieMeta.ClipSegment clipSegment, MovieMeta.VideoFrame videoFrame, ByteBuffer byteBuffer, int metaFlags, MovieMeta.ObjectPositionAfterEIS objectPositionAfterEIS, MovieMeta.ObjectPositionAfterEIS objectPositionAfterSingleFrameEIS);
}
