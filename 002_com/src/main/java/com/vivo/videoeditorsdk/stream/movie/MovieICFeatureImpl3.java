/*
 * Hooks for one movie feature: onFeedMeta copies a frame's stored metadata into a camera
 * CaptureRequest.Builder, and the two parse methods read object and touch data from per-frame meta
 * buffers. onFeedMeta takes each of its three byte arrays from the destination frame and falls
 * back to the real-time source frame when one is missing. It then sends file-4K and camera-facing
 * values taken from the movie manager. Both parsers read from the buffer's current position and
 * advance it past each block they consume. They return 0 on success and -1 on input they reject.
 */
package com.vivo.videoeditorsdk.stream.movie;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.util.Size;

import com.vivo.videoeditorsdk.base.DataBlockList;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.camera.Camera;
import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

/**
 * IC影片3.0特性 <br/>
 */
public class MovieICFeatureImpl3 extends MovieFeature3 {
    static private final String TAG = "MovieICFeatureImpl3";

    /**
     * Returns at once, setting nothing, when the builder, segment, destination frame or media data
     * is null. Any exception from these steps is caught and logged, and the keys not yet set are
     * skipped.
     */
    @Override
    protected void onFeedMeta(MovieManager movieManager,
                              CaptureRequest.Builder builder, MovieMeta.ClipSegment segment,
                              MovieMeta.VideoFrame dstFrame, MovieMeta.VideoFrame srcFrame,
                              MediaData mediaDataFrame, Size cacheTextureSize) {
        if (builder == null || segment == null || dstFrame == null) return;
        if (mediaDataFrame == null) return;

        try {
            byte[] dEIS_grid = dstFrame.getEISGrid();
            byte[] byteSegmentSkinMap = dstFrame.getSegmentSkinMap();
            byte[] byteTouchInfoTransform = dstFrame.getTouchInfoTransform();

            // 当前帧缺少的数据从实时帧补齐
                if (dEIS_grid == null && srcFrame != null) {
                    // A timestamp mismatch is only logged, and the source frame's EIS grid is
                    // still used.
                    if (dstFrame.getTimeStamp() != srcFrame.getTimeStamp()) {
                        Logger.w(TAG, "feedMeta frame not match, frame timeStamp:" + dstFrame.getTimeStamp() +
                                " realtime frame timeStamp:" + srcFrame.getTimeStamp());
                    }
                    dEIS_grid = srcFrame.getEISGrid();
                }

                if (dEIS_grid != null) {
                    builder.set(Camera.VIVO_PARAMETER_EIS_GRID, dEIS_grid);
                }

                if (byteSegmentSkinMap == null && srcFrame != null) {
                    byteSegmentSkinMap = srcFrame.getSegmentSkinMap();
                }
                if (byteSegmentSkinMap != null) {
                    builder.set(Camera.VIVO_PARAMETER_IC_SEGMENT_SKIN_MAP, byteSegmentSkinMap);
                }

                if (byteTouchInfoTransform == null && srcFrame != null) {
                    byteTouchInfoTransform = srcFrame.getTouchInfoTransform();
                }
                // Ints 1 and 2 take bytes 4 to 11, so the array must be longer than 12 bytes.
                // Nothing is set when there is no cache texture size.
                if (byteTouchInfoTransform != null && byteTouchInfoTransform.length > 12) {
                    if (cacheTextureSize != null) {
                        // 把输出尺寸（第1、2个int）替换为目标尺寸
                        IntBuffer intt = ByteBuffer.wrap(byteTouchInfoTransform).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
                        int oWidth = intt.get(1);
                        int oHeight = intt.get(2);
                        intt.put(1, cacheTextureSize.getWidth());
                        intt.put(2, cacheTextureSize.getHeight());
                        Logger.d(TAG, "feedMeta src output size:"+oWidth+"x"+oHeight
                                + " dst output size:"+cacheTextureSize);
                        builder.set(Camera.VIVO_PARAMETER_TOUCH_INFO_TRANSFORM, byteTouchInfoTransform);
                    }
                }

            // Without a movie manager these defaults stay false and 0. They then reach only the
            // debug log, not the builder.
            boolean isOriginal4k = false;
            int cameraType = 0;
            if (movieManager != null) {
                MovieMeta renderStream = movieManager.getRenderStream();
                isOriginal4k = renderStream != null && renderStream.isOriginal4k();
                builder.set(Camera.VIVO_PARAMETER_IS_FILE_4K, isOriginal4k?1:0);
                // The camera type is always read from the first direction segment of the basic
                // stream.
                MovieMeta.DirectionSegment directionSegment = (MovieMeta.DirectionSegment)
                        movieManager.getBasicStream().getDirectionList().getByIndex(0);
                cameraType = directionSegment.getCameraType();
                builder.set(Camera.VIVO_PARAMETER_CAMERA_FACING_DYNAMIC, cameraType);
            }
            if (Logger.getIsDebug())
                Logger.d(TAG, "feedMeta"
                        +" EIS grid length:"+(dEIS_grid!=null? dEIS_grid.length :0)
                        +" segmentSkinMap length:"+(byteSegmentSkinMap!=null? byteSegmentSkinMap.length :0)
                        +" isOriginal4k:"+isOriginal4k
                        +" touchInfoTransform:"+Arrays.toString(byteTouchInfoTransform)
                        +" cameraType:"+cameraType);
        } catch (Exception e) {
            Logger.w(TAG, "feedMeta "+e.toString());
        }
    }

    /**
     * Reads the pre-meta blocks whose flags are set in intMetaVersion, in fixed order: flag 5,
     * then flag 6.
     */
    @Override
    protected int parsePreMetaToFrame(MovieMeta.ClipSegment segment, MovieMeta.VideoFrame dstFrame, ByteBuffer byteBuffer,
                                      int intMetaVersion, MovieMeta.ObjectPositionAfterEIS lotObj,
                                      MovieMeta.ObjectPositionAfterEIS bodyObj) {
        int ret = 0;
        if (byteBuffer == null || byteBuffer.remaining() <= 0) return -1;

        // The flag-5 block is a fixed 1904 bytes that are skipped unread. It fails with -1 if
        // fewer bytes remain.
        if (VE.flagIsOn(intMetaVersion, 5)) {
            int bsize = 1904;
            if (byteBuffer.remaining() < bsize) return -1;
            byteBuffer.position(byteBuffer.position() + bsize);
        }
        if (VE.flagIsOn(intMetaVersion, 6)) {
            // Flag-6 layout: a focus-info int and an object count, then, only if the count is
            // above 0, a focus index and count records of six ints each. For a count of 2 that is
            // 4+4+4+2*24 = 60 bytes.
            int target_Focus_info = byteBuffer.getInt();
            int objectCount = byteBuffer.getInt();
            // Counts outside 0 to 10 are rejected before any record is read.
            if (objectCount > 10 || objectCount < 0) {
                Logger.e(TAG, "parseMetaToFrame objectCount over max num! objectCount:" + objectCount);
                return -1;
            }
            int focusIndex = -1;
            DataBlockList blockList = dstFrame.getObjectPositionListAfterEIS();
            if (objectCount > 0) {
                focusIndex = byteBuffer.getInt();
                for (int i = 0; i < objectCount; i++) {
                    Rect rect = new Rect();
                    rect.left = byteBuffer.getInt();
                    rect.top = byteBuffer.getInt();
                    rect.right = byteBuffer.getInt();
                    rect.bottom = byteBuffer.getInt();
                    int track_id = byteBuffer.getInt();
                    int track_type = byteBuffer.getInt();
                    // A record with non-negative type and id becomes a new object appended to the
                    // frame's list. A type of -1 overwrites bodyObj, so a later such record
                    // replaces an earlier one. Other negative records are dropped.
                    if (track_type >= 0 && track_id >= 0) {
                        MovieMeta.ObjectPositionAfterEIS obj = (MovieMeta.ObjectPositionAfterEIS) dstFrame
                                .create(blockList.getTag());
                        obj.set(32798,
                                MovieMeta.makeObjectCode(track_type, track_id));
                        obj.set(32794, rect);
                        blockList.add(obj);
                    } else if (track_type == -1 && bodyObj != null) {
                        bodyObj.set(32798,
                                MovieMeta.makeObjectCode(track_type, track_id));
                        bodyObj.set(32794, rect);
                    }
                }
            }
            // A focus-info value of 1 means a lot-object block follows the records. lotObj is
            // reset first, so a stale code or rect cannot be added.
            if (target_Focus_info == 1) {
                if (lotObj == null) return -1;
                lotObj.mObjectCode = -1L;
                lotObj.mObjectRect = null;
                int ret2 = MovieManager.buildLotObject(byteBuffer, lotObj, false);
                if (Logger.getIsDebug())
                    Logger.d(TAG, "parseMetaToFrame lotObj:" + lotObj + " objectCode:" + lotObj.mObjectCode + " ret:" + ret2);
                // A nonzero result from buildLotObject is passed straight back to the caller.
                if (ret2 != 0) return ret2;
                // The lot object joins the list only if parsing produced a rect.
                if (lotObj.mObjectRect != null) {
                    blockList.add(lotObj);
                }
            }
            if (Logger.getIsDebug())
                Logger.d(TAG, "parseMetaToFrame objectCount:" + objectCount + " focusIndex:" + focusIndex +
                        " tafFlags:" + target_Focus_info);
        }
        return ret;
    }

    /**
     * Reads the after-meta blocks whose flags are set in afterMetaVersion. Only the flag-8 block
     * is handled.
     */
    @Override
    protected int parseAfterMetaToFrame(MovieMeta.ClipSegment segment,
                                        MovieMeta.VideoFrame dstFrame, ByteBuffer afterMetaByteBuffer,
                                        int afterMetaVersion,
                                        MovieMeta.ObjectPositionAfterEIS lotObj,
                                        MovieMeta.ObjectPositionAfterEIS bodyObj) {
        int ret = 0;
        if (afterMetaByteBuffer == null) return (int) -1;

        if (VE.flagIsOn(afterMetaVersion, 8)) {
            // 镜外视频虚化点选数据暂未使用，直接跳过
            if (afterMetaByteBuffer.remaining() <= 0) return (int) -1;
            int moviePortraitTouchInfo = afterMetaByteBuffer.getInt();
            Logger.d(TAG, "parseMetaToFrame moviePortraitTouchInfo metaSize:" + moviePortraitTouchInfo);
            // The leading int is the whole block size, its own 4 bytes included, so the size must
            // be positive.
            if (moviePortraitTouchInfo <= 0) return (int) -1;
            // Steps back over the 4-byte size field, then forward by the block size. With a size
            // of 20 read at position p, the position ends at p+20.
            afterMetaByteBuffer.position(afterMetaByteBuffer.position() - 4 + moviePortraitTouchInfo);
        }

        return ret;
    }
}
