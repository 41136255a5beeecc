/*
 * Reads per-frame camera metadata from the first track whose MIME type is application/basic-meta
 * and turns each sample into a MovieMeta.VideoFrame built through the MovieManager's basic stream.
 * The constructor opens the file and records a time offset. findNext, seekTo and next move the
 * extractor, and getFrame parses whatever sample the extractor currently points at, so positioning
 * must come before parsing. Caller times are relative: findNext and seekTo add mTimeOffset, and
 * getFrame subtracts it from the frame timestamp. getFrame keeps its result in mCurrentFrame and
 * hands that back whenever a sample cannot be read or parsed, and after release the moving methods
 * return false.
 */
package com.vivo.videoeditorsdk.stream.movie;

import android.graphics.Rect;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.vivo.videoeditorsdk.base.DataBlockList;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.layer.MediaClip;
import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class MovieMetaExtractor {
    private final static String TAG = "MovieMetaExtractor";
    /**
     * Null when the path or manager is null or createExtractor fails, and null again after
     * release; each method checks it before use.
     */
    private MediaExtractor mExtractor;
    /**
     * Assigned only after a basic-meta track is found, so getFrame treats a null manager the same
     * as a missing extractor.
     */
    private MovieManager mMovieManager;
    /**
     * Extractor time of the sample reached after one advance in the constructor; it is added to
     * caller times in findNext and seekTo and subtracted in getFrame.
     */
    private long mTimeOffset;
    /**
     * Frame returned by getFrame on read or parse failures. It stays null until a frame is built,
     * and a few late checks replace it with the partly filled frame before returning.
     */
    private MovieMeta.VideoFrame mCurrentFrame;
    /**
     * When false, a lot rect in getFrame creates and registers a new VideoObject; when true, the
     * existing one is looked up by Integer.MAX_VALUE. A portrait frame without a lot rect resets
     * it to false.
     */
    private boolean trackingObject;

    /**
     * Flag numbers tested against getFrame's extractFlag with VE.flagIsOn; each one decides
     * whether a block is copied into the frame or only skipped. The portrait flag also controls
     * object positions and the lot object.
     */
    public static final int FLAG_VIDEO_FRAME_MOVIE_PORTRAIT = 1;
    public static final int FLAG_VIDEO_FRAME_DEPTH = 2;
    public static final int FLAG_VIDEO_FRAME_LENS_FLARE = 3;
    public static final int FLAG_VIDEO_FRAME_FACE_INFO = 4;
    public static final int FLAG_VIDEO_FRAME_EIS_GRID = 5;
    public static final int FLAG_V3_SKIN_MAP = 6;
    public static final int FLAG_TOUCH_INFO = 7;


    /**
     * On a null argument, a failed extractor or a file with no meta track, the constructor returns
     * early instead of throwing; callers only see this through false or -1 results and through
     * getFrame logging an error.
     */
    public MovieMetaExtractor(String path, @NonNull MovieManager movieManager) {
        if (movieManager == null || path == null) {
            return;
        }

        mExtractor = MediaClip.createExtractor(path);
        if (mExtractor == null) {
            return;
        }
        int metaTrackId = -1;
        // Because of the break, only the first matching track is used and any later basic-meta
        // tracks are ignored.
        for (int i = 0; i < mExtractor.getTrackCount(); i++) {
            MediaFormat format = mExtractor.getTrackFormat(i);
            if (Logger.getIsDebug()) {
                Logger.d(TAG, "format is " + format);
            }
            if (format.getString(MediaFormat.KEY_MIME).equals("application/basic-meta")) {
                metaTrackId = i;
                break;
            }
        }

        if (metaTrackId < 0) {
            return;
        }

        // The track must be selected before advance and getSampleTime, which only report on
        // selected tracks.
        mExtractor.selectTrack(metaTrackId);

        // 第一个样本的时间作为时间偏移
        mExtractor.advance();
        mTimeOffset = mExtractor.getSampleTime();
        mMovieManager = movieManager;
        Logger.i(TAG, "init mTimeOffset:" + mTimeOffset + " path:" + path + " metaTrackId:" + metaTrackId);
    }

    /**
     * 定位到给定时间
     * @param target 时间
     * @param threshold 允许的最大误差
     * @return 是否定位到满足条件的样本
     */
    public boolean findNext(long target, long threshold, int extractFlag) {
        // realtime is in extractor time. Example: with mTimeOffset 1000, target 5000 and threshold
        // 100, realtime is 6000; from a sample at 2000 the loop below advances past 4000 and stops
        // at 6000, whose gap of 0 is not above 100.
        long realtime = target + mTimeOffset;
        long sampleTime;
        if (mExtractor != null) {
            // A negative caller time that the offset does not lift to zero or above is rejected
            // before the extractor is touched.
            if (realtime < 0) {
                return false;
            }
            sampleTime = mExtractor.getSampleTime();
            // getSampleTime returns -1 once the extractor has no current sample, that is, at end
            // of stream.
            if (sampleTime < 0) {
                Logger.i(TAG, "findNext eos, identify:"+realtime + " sampleTime:"+ sampleTime);
                return false;
            }
            if (VE.inTimeRange(sampleTime, realtime, threshold)) {
                // 如果当前时间满足条件
                return true;
            }
            // Returning false leaves the extractor where it is; reaching an earlier sample needs
            // seekTo, because this method only moves forward.
            if (sampleTime > realtime) {
                // 如果当前时间已经超过目标时间，需要退回
                return false;
            }
            // The loop stops once the sample is no more than threshold behind the target, or once
            // getSampleTime is no longer positive (end of stream or a sample at time 0). True is
            // returned in both cases.
            while (sampleTime > 0 && (realtime - sampleTime) > threshold) {
                //MediaExtractor不支持previous，所以只能向前循环试探
                mExtractor.advance();
                sampleTime = mExtractor.getSampleTime();
            }
            Logger.i(TAG, "findNext identify:"+realtime + " sampleTime:"+ sampleTime);
            return true;
        }
        // Reached only when there is no extractor.
        return false;
    }

    /**
     * 获取当前帧
     * @param extractFlag 需要解析的数据标志
     * @return 当前帧
     */
    public MovieMeta.VideoFrame getFrame(int extractFlag) {
        // Stays null on the paths that return before a frame is created; every path ends up
        // returning mCurrentFrame.
        MovieMeta.VideoFrame videoFrame = null;
        try {
            long start = SystemClock.elapsedRealtime();
            if (mExtractor != null && mMovieManager != null) {
                // Neither call advances, so the frame describes the sample the extractor already
                // points at, and the caller must call next to move on.
                long timeStamp = mExtractor.getSampleTime();
                long sampleSize = mExtractor.getSampleSize();
                // A size of -1 at end of stream, or an empty sample, returns the previous frame
                // without changing mCurrentFrame.
                if (sampleSize <= 0) {
                    Logger.w(TAG, "getFrame maybe eos, flags:" + extractFlag + " sampleSize:" + sampleSize + " sampleTimeStamp:" + timeStamp);
                    return mCurrentFrame;
                }

                ByteBuffer buffer = ByteBuffer.allocate(VE.align((int)sampleSize, 1024));
                // Native order applies to every getInt below; the depth length and data flags are
                // instead assembled from single bytes in a fixed order.
                buffer.order(ByteOrder.nativeOrder());

                int readSize = mExtractor.readSampleData(buffer, 0);
                if(readSize <= 0){
                   Logger.w(TAG, "getFrame maybe eos, flags:" + extractFlag + " size:" + readSize + " sampleTimeStamp:" + timeStamp);
                    return mCurrentFrame;
                }

                //读取当前帧对应Meta
                videoFrame = (MovieMeta.VideoFrame) mMovieManager.getBasicStream().create(1024001);
                // The frame, and later lotObj, come from the basic stream's create. The stored
                // timestamp is made relative by subtracting mTimeOffset.
                videoFrame.set(32768, timeStamp - mTimeOffset);
                DataBlockList positionList = null;
                // The object block starts at byte 32: an int count, one skipped int, then count
                // records of six ints (left, top, right, bottom, type, version) of 24 bytes each.
                // Example: a count of 2 ends the block at 32 + 8 + 48 = 88.
                if (VE.flagIsOn(extractFlag, FLAG_VIDEO_FRAME_MOVIE_PORTRAIT)) {
                    buffer.position(32);
                    int objectCount = buffer.getInt();
                    positionList = videoFrame.getObjectPositionList();
                    buffer.getInt();
                    if(objectCount>0){
                        Rect objectRect = null;
                        int objectType = -1;
                        int version = -1;
                        for(int cnt = 0; cnt < objectCount; cnt++) {
                            if (objectRect == null) {
                                objectRect = new Rect();
                            }
                            objectRect.left = buffer.getInt();
                            objectRect.top = buffer.getInt();
                            objectRect.right = buffer.getInt();
                            objectRect.bottom = buffer.getInt();
                            objectType = buffer.getInt();
                            version = buffer.getInt();
                            if (Logger.getIsDebug()) {
                                Logger.d(TAG, "getFrame objectRect " + objectRect + " objectType " + objectType + " objectId " + version);
                            }

                            // A record with a negative version or type is dropped; its Rect is
                            // kept and overwritten by the next record.
                            if (version >= 0 && objectType >= 0) {
                                MovieMeta.ObjectPosition position =
                                        (MovieMeta.ObjectPosition) videoFrame.create(positionList.getTag());
                                position.set(32798,
                                        MovieMeta.makeObjectCode(version, objectType));
                                position.set(32794, objectRect);
                                positionList.add(position);
                                // Nulling the reference gives the next accepted record a new Rect
                                // instead of reusing the one just passed to set.
                                objectRect = null;
                            }

                        }
                    }
                }else{
                    // Without the portrait flag the same block is stepped over, so the depth field
                    // is still read at the right offset.
                    buffer.position(32);
                    int objectCount = buffer.getInt();
                    buffer.getInt();
                    if(objectCount>0){
                        buffer.position(buffer.position() + objectCount*24);
                    }
                }

                byte[] depthLength = new byte[4];
                buffer.get(depthLength);
                // The depth length is assembled least significant byte first, whatever the buffer
                // order: bytes 10 00 00 00 give 16.
                int lengthInt = (depthLength[0] & 0xFF) | (depthLength[1] & 0xFF) << 8 | (depthLength[2] & 0xFF) << 16 | (depthLength[3] & 0xFF) << 24;
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "getFrame depthLength " + Arrays.toString(depthLength) + " length " + lengthInt);
                }
                // A length past the end returns the previous frame and discards everything parsed
                // so far, including object positions.
                if (lengthInt > buffer.remaining()) {
                    Logger.e(TAG, "getFrame invalid depth length:" + lengthInt + " remaining:" + buffer.remaining());
                    return mCurrentFrame;
                }

                if(VE.flagIsOn(extractFlag, FLAG_VIDEO_FRAME_DEPTH)){
                    if(lengthInt > 0) {
                        // The stored array starts at the length field, so it is 4 bytes longer
                        // than lengthInt: a length of 16 stores 20 bytes.
                        byte[] depthSerial = new byte[4 + lengthInt];
                        buffer.position(buffer.position() - 4);
                        buffer.get(depthSerial);
                        videoFrame.set(32869, depthSerial);
                        if (Logger.getIsDebug()) {
                            Logger.d(TAG, "getFrame depthSerial " + Arrays.toString(depthSerial));
                        }
                    }
                }else{
                    // Skipping the payload keeps the data flags at the right offset when depth is
                    // not wanted.
                    if(lengthInt > 0)
                        buffer.position(buffer.position() + lengthInt);
                }

                // dataflag 后的8byte预留，请勿使用
                if(buffer.remaining() > 0) {
                    // Everything up to the end of this block, including lot tracking, runs only
                    // when bytes remain after the depth payload; otherwise the frame holds only
                    // objects and depth.
                    byte[] dataFlags = new byte[4];
                    buffer.get(dataFlags);
                    // The data flags are read most significant byte first, the opposite of the
                    // depth length: bytes 00 00 01 05 give 0x105. The value is stored in the frame
                    // and decides which blocks the non-version-2 branch reads or skips.
                    int iCase = (dataFlags[0] & 0xFF) << 24 | (dataFlags[1] & 0xFF) << 16 | (dataFlags[2] & 0xFF) << 8 | (dataFlags[3] & 0xFF);
                    videoFrame.set(32813, iCase);
                    if (Logger.getIsDebug()) {
                        Logger.d(TAG, "getFrame dataFlags " + Arrays.toString(dataFlags) + " frameFlags " + iCase);
                    }

                    byte[] reverse = new byte[8];
                    buffer.get(reverse);
                    if (Logger.getIsDebug()) {
                        Logger.d(TAG, "getFrame reverse " + Arrays.toString(reverse));
                    }

                    // 默认没有lot对象
                    MovieMeta.ObjectPosition lotObj= (MovieMeta.ObjectPosition)mMovieManager.getBasicStream().create(1024002);
                    // The portrait step near the end tests mObjectRect, so a lotObj that nothing
                    // fills is never attached to the frame.
                    lotObj.mObjectCode = -1L;
                    lotObj.mObjectRect = null;

                    // Version 2 data is parsed only by buildV2ExternMetadata, and only when the
                    // face-info flag is requested; without that flag nothing after the reserved
                    // bytes is read.
                    if (mMovieManager.getBasicStream().mInProgramVersion == 2) {
                        if (VE.flagIsOn(extractFlag, FLAG_VIDEO_FRAME_FACE_INFO)) {
                            MovieManager.buildV2ExternMetadata(null, videoFrame, buffer, iCase, lotObj, mMovieManager.getMoviePortraitVersion());
                        }
                    } else {
                        if(Logger.getIsDebug()) Logger.d(TAG, "getFrame hashCode:"
                                + videoFrame.hashCode() + " timeStamp:" + timeStamp);
                        // A fixed 68-byte block always comes first. The optional blocks follow in
                        // data-flag bit order 3, 0, 1, 2, then the skin map, then bits 4 to 8, and
                        // each must be read or skipped exactly to keep later offsets right.
                        buffer.position(buffer.position() + 68);

                        // 跳过不需要解析的数据块
                        if(VE.flagIsOn(iCase, 3)) buffer.position(buffer.position() + 48);

                        if(VE.flagIsOn(iCase, 0)) buffer.position(buffer.position() + 2560);

                        if(VE.flagIsOn(iCase, 1)) buffer.position(buffer.position() + 14739);

                        if(VE.flagIsOn(iCase, 2)){

                            if(VE.flagIsOn(extractFlag, FLAG_VIDEO_FRAME_LENS_FLARE)){
                                byte[] lensFlareInfo = new byte[8];
                                buffer.get(lensFlareInfo);
                                videoFrame.set(32865, lensFlareInfo);
                                if(Logger.getIsDebug()) Logger.d(TAG, "getFrame lensflare " + Arrays.toString(lensFlareInfo));
                            }else{
                                buffer.position(buffer.position() + 8);
                            }
                        }

                        //v3 skinmap
                        int v3SkinMapLength = buffer.getInt();
                        // The skin map length is read with no data-flag bit and counts its own
                        // 4-byte field, so a length of 100 means 96 more bytes. A zero or negative
                        // value uses up only the 4 bytes.
                        if(v3SkinMapLength > 0)
                        {
                            // Checks that the rest of the map is in the buffer before copying or
                            // skipping it; otherwise the previous frame is returned.
                            if ((long) v3SkinMapLength - 4 > buffer.remaining()) {
                                Logger.e(TAG, "getFrame invalid skinMapLength:" + v3SkinMapLength + " remaining:" + buffer.remaining());
                                return mCurrentFrame;
                            }
                            if(VE.flagIsOn(extractFlag, FLAG_V3_SKIN_MAP)){
                                byte[] segmentSkinMap = new byte[v3SkinMapLength];
                                buffer.position(buffer.position() - 4);
                                buffer.get(segmentSkinMap);
                                videoFrame.set(32862, segmentSkinMap);
                                if(Logger.getIsDebug()) Logger.d(TAG, "buildV3ExternMetadata skinMapLength:" + v3SkinMapLength + " segmentSkinMap:" + Arrays.toString(segmentSkinMap));
                            } else {
                                buffer.position(buffer.position() + v3SkinMapLength - 4);
                            }

                        }
                        if(Logger.getIsDebug())
                            Logger.d(TAG,"getFrame skinMapLength is "+v3SkinMapLength);

                        //lot -- 每个值占4byte，需要反转字节序
                        if(VE.flagIsOn(iCase, 4)){
                            Rect rr = new Rect();
                            //x0
                            int x0 = buffer.getInt();
                            // Reverses the four bytes of a value read in native order, so
                            // 0x11223344 becomes 0x44332211. The same expression is repeated for
                            // y0, x1, y1 and the object code.
                            int x0_swap = (x0 & (0xFF << 24)) >> 24 & 0xFF |
                                    (((x0 & 0xFF)) << 24 |
                                            (x0 & (0xFF << 8)) << 8 |
                                            (x0 & (0xFF << 16)) >> 8);
                            rr.left = x0_swap;
                            //y0
                            int y0 = buffer.getInt();
                            int y0_swap = (y0 & (0xFF << 24)) >> 24 & 0xFF |
                                    (((y0 & 0xFF)) << 24 |
                                            (y0 & (0xFF << 8)) << 8 |
                                            (y0 & (0xFF << 16)) >> 8);
                            rr.top = y0_swap;
                            //x1
                            int x1 = buffer.getInt();
                            int x1_swap = (x1 & (0xFF << 24)) >> 24 & 0xFF |
                                    (((x1 & 0xFF)) << 24 |
                                            (x1 & (0xFF << 8)) << 8 |
                                            (x1 & (0xFF << 16)) >> 8);
                            rr.right = x1_swap;
                            //y1
                            int y1 = buffer.getInt();
                            int y1_swap = (y1 & (0xFF << 24)) >> 24 & 0xFF |
                                    (((y1 & 0xFF)) << 24 |
                                            (y1 & (0xFF << 8)) << 8 |
                                            (y1 & (0xFF << 16)) >> 8);
                            rr.bottom = y1_swap;

                            //objectCode
                            int objectCode = buffer.getInt();
                            int objectCode_swap = (objectCode & (0xFF << 24)) >> 24 & 0xFF |
                                    (((objectCode & 0xFF)) << 24 |
                                            (objectCode & (0xFF << 8)) << 8 |
                                            (objectCode & (0xFF << 16)) >> 8);
                            lotObj.mObjectCode = objectCode_swap;

                            if(Logger.getIsDebug())
                                Logger.d(TAG, "getFrame lotObj.getObjectRect " + rr + " lotObj.mObjectCode " + lotObj.mObjectCode);

                            // A rect with all four coordinates at zero or below counts as no
                            // object: the code goes back to -1 and the rect is not set.
                            if(!(rr.left <= 0 && rr.top <= 0 && rr.right <= 0 && rr.bottom <= 0)) {
                                lotObj.set(32794, rr);
                            }else{
                                lotObj.mObjectCode = -1L;
                            }
                        }

                        //auto eis grid
                        if(VE.flagIsOn(iCase, 5)){
                            //auto eis 每个网格占8byte，一共238个网格
                            if(VE.flagIsOn(extractFlag, FLAG_VIDEO_FRAME_EIS_GRID)){
                                final int EIS_GRID_LENGTH = 1904;
                                // A short buffer returns the frame parsed so far, stored as
                                // mCurrentFrame, instead of the previous one.
                                if(buffer.remaining() < EIS_GRID_LENGTH){
                                    Logger.e(TAG, "getFrame invalid eis grid, remaining:" + buffer.remaining());
                                    mCurrentFrame = videoFrame;
                                    return mCurrentFrame;
                                }
                                byte[] eisGridInfo = new byte[EIS_GRID_LENGTH];
                                buffer.get(eisGridInfo);
                                videoFrame.set(32879, eisGridInfo);
                                if(Logger.getIsDebug()) Logger.d(TAG, "getFrame eisGrid:" + Arrays.toString(eisGridInfo));
                            }else{
                                buffer.position(buffer.position() + 1904);
                            }
                        }

                        // taf
                        if(VE.flagIsOn(iCase, 6)){
                            // taf标志位
                            int tafFlag = buffer.getInt();
                            int objectCount = buffer.getInt();
                            // Counts outside 0 to 10 stop parsing and return the partial frame.
                            // For a count of 3 the block is 4 + 4 + 4 + 72 = 84 bytes, plus 20
                            // when tafFlag is 1.
                            if(objectCount > 10 || objectCount < 0){
                                Logger.e(TAG, "getFrame objectCount over max num! objectCount:" + objectCount);
                                mCurrentFrame = videoFrame;
                                return mCurrentFrame;
                            }
                            if(objectCount > 0){
                                // objectId
                                buffer.getInt();
                                buffer.position(buffer.position() + objectCount*24);
                            }
                            if(Logger.getIsDebug()) Logger.d(TAG, "getFrame objectCount:" + objectCount + " tafFlags:" + tafFlag);
                            // tafFlag为1时跳过其后的20字节
                            if(tafFlag == 1) {
                                buffer.position(buffer.position() + 20);
                            }
                        }

                        // face info
                        if(VE.flagIsOn(iCase, 7)){
                            int faceNum = buffer.getInt();
                            // The face count is bounded to 0 to 10 like the object count, and each
                            // face takes 20 bytes.
                            if(faceNum > 10 || faceNum < 0){
                                Logger.e(TAG, "getFrame faceNum over max num! faceNum:" + faceNum);
                                mCurrentFrame = videoFrame;
                                return mCurrentFrame;
                            }
                            if(VE.flagIsOn(extractFlag, FLAG_VIDEO_FRAME_FACE_INFO)){
                                // The copy includes the count field, so 3 faces store 4 + 60 = 64
                                // bytes; the count is also stored on its own.
                                byte[] faceInfo = new byte[faceNum * 20 + 4];
                                buffer.position(buffer.position() - 4);  // 重置到faceNum位置
                                buffer.get(faceInfo);
                                videoFrame.set(32880, faceInfo);
                                videoFrame.set(32881, faceNum);
                                if(Logger.getIsDebug()) Logger.d(TAG, "getFrame faceNum:" + faceNum + " faceInfo:" + Arrays.toString(faceInfo));
                            }else{
                                buffer.position(buffer.position() + faceNum * 20);
                            }
                        }

                        // touch info
                        int metaSize = 0;
                        byte[] info;
                        if(VE.flagIsOn(iCase, 8)){
                            // The touch block needs its size field. An exhausted buffer, or a size
                            // of zero or below, ends parsing with the partial frame.
                            if(buffer.remaining() <= 0) {
                                Logger.e(TAG, "getFrame no moviePortraitMetaTouchInfo");
                                mCurrentFrame = videoFrame;
                                return mCurrentFrame;
                            }
                            metaSize = buffer.getInt();
                            if(Logger.getIsDebug()) Logger.d(TAG, "getFrame touchInfo metaSize:" + metaSize);
                            if(metaSize <= 0){
                                Logger.e(TAG, "getFrame moviePortraitMetaTouchInfo:" + metaSize);
                                mCurrentFrame = videoFrame;
                                return mCurrentFrame;
                            }
                            // metaSize counts its own 4 bytes, like the skin map. An oversized
                            // value returns the previous frame, not the partial one.
                            if ((long) metaSize - 4 > buffer.remaining()) {
                                Logger.e(TAG, "getFrame invalid touchInfo metaSize:" + metaSize + " remaining:" + buffer.remaining());
                                return mCurrentFrame;
                            }
                            if (VE.flagIsOn(extractFlag, FLAG_TOUCH_INFO)) {
                                info = new byte[metaSize];
                                buffer.position(buffer.position() - 4);  // 重置到size位置
                                buffer.get(info);
                                if (Logger.getIsDebug()) Logger.d(TAG, "getFrame touchInfo:" + Arrays.toString(info));
                                videoFrame.set(32882, info);
                            } else {
                                // Rewinding 4 and then adding metaSize lands just past the block,
                                // so both branches end at the same position.
                                buffer.position(buffer.position() - 4 + metaSize);
                            }
                        }
                    }

                    final int startCodeLength = MovieMeta.HEVC_START_CODE_AND_NAL_HEADER_SIZE;

                    // Lot results join the frame only when the portrait flag is set.
                    if (VE.flagIsOn(extractFlag, FLAG_VIDEO_FRAME_MOVIE_PORTRAIT)) {
                        if (lotObj.mObjectRect != null) {
                            // 灵动捕捉对象
                            MovieMeta.VideoObject lotObject;
                            // The first lot frame creates a VideoObject with fixed code and id
                            // values, stamps it with the extractor time that still includes the
                            // offset, and adds it to the stream's video object list.
                            if(!trackingObject) {
                                lotObject = (MovieMeta.VideoObject)mMovieManager.getBasicStream().create(1024006);
                                lotObject.set(32798, MovieMeta.makeObjectCode(2147483646, 2147483646));
                                lotObject.set(32793, 2147483646);
                                lotObject.set(32768, timeStamp);
                                mMovieManager.getBasicStream().getVideoObjectList().add(lotObject);
                                Logger.i(TAG, "getFrame start lot objId:2147483646 version:" + lotObj.mObjectCode);
                            }else{
                                final int trackingObjId = Integer.MAX_VALUE;
                                // While tracking, the object is looked up in the stream's list
                                // with Integer.MAX_VALUE; a null result keeps the lot position off
                                // the frame.
                                lotObject = (MovieMeta.VideoObject)mMovieManager.getBasicStream().getVideoObjectList().get(trackingObjId);
                            }

                            if (Logger.getIsDebug())
                                Logger.d(TAG, "getFrame lotObject " + lotObj + " lotObject.mObjectCode " + lotObj.mObjectCode);

                            if(lotObject != null){
                                long objectCode = lotObject.getObjectCode();
                                // lotObj takes the stored VideoObject's code, so the position on
                                // each frame refers to that object. Adding it to the position list
                                // also makes the count stored below include it.
                                lotObj.setTop(videoFrame);
                                lotObj.set(32798, objectCode);
                                positionList = videoFrame.getObjectPositionList();
                                positionList.add(lotObj);
                            }
                        } else if (trackingObject) {
                            // 灵抓对象丢失，终止捕捉
                            trackingObject = false;
                            Logger.i(TAG, "getFrame finished lot objId:" + Integer.MAX_VALUE);
                        }
                    }

                }

                // positionList is assigned only under the portrait flag, so the position count is
                // stored only then.
                if(positionList != null){
                    videoFrame.set(32771, positionList.size());
                }

                // Only this normal end and the late partial-frame returns replace mCurrentFrame.
                mCurrentFrame = videoFrame;
                Logger.i(TAG, "getFrame flags:" + extractFlag  + " cost:" + (SystemClock.elapsedRealtime() - start) + " ms" +", videoFrame:" + mCurrentFrame);
            } else{
                Logger.e(TAG, "getFrame failed, mExtractor or mMovieManager is null!");
            }
        }catch (Exception ex){
            // Any exception, such as a BufferUnderflowException when a field runs past the sample,
            // is logged, and the previous frame is returned while the half-built one is dropped.
            Logger.w(TAG, "getFrame failed! " + ex);
        }

        return mCurrentFrame;
    }

    /**
     * Returns the extractor's time with mTimeOffset still included, or -1 after release or when no
     * extractor was opened.
     */
    public long getSampleTime() {
        if (mExtractor != null) {
                return mExtractor.getSampleTime();
        }
        return -1;
    }

    /**
     * Returns false at end of stream or when there is no extractor. getFrame must be called
     * afterwards to parse the new sample.
     */
    public boolean next() {
        if (mExtractor != null) {
            return mExtractor.advance();
        }
        return false;
    }

    /**
     * Always false; earlier samples are reached through seekTo.
     */
    public boolean previous() {
      return false;
    }

    /**
     * A second call only logs, since mExtractor is null after the first. Later getFrame calls log
     * an error and return the last frame.
     */
    public void release(){
        Logger.i(TAG, "release " + hashCode());
        if(mExtractor != null){
            mExtractor.release();
            mExtractor = null;
        }
    }

    /**
     * call MediaExtractor.seekTo
     * @param timeUs 目标时间
     * @param threshold 允许的最大误差
     * @return 是否定位成功
     */
    public boolean seekTo(long timeUs, long threshold) {
        // timeUs is relative, like findNext's target. The seek lands on the closest sync sample,
        // which can lie before or after realTime.
        if(mExtractor != null && timeUs >= 0){
            long realTime = timeUs + mTimeOffset;
            mExtractor.seekTo(realTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            long sampleTime = mExtractor.getSampleTime();
            long sampleSize = mExtractor.getSampleSize();
            Logger.i(TAG, "seekTo timeStamp:" + realTime + " sampleTime:" + sampleTime);
            // A sync sample more than threshold past the target fails at once, because the method
            // can only move forward from here.
            if((sampleTime - realTime) > threshold){
                return false;
            }

            // Advances until the sample is in range or its size or time is no longer positive, and
            // returns true either way. Example: with offset 0, timeUs 5000 and a sync sample at
            // 4000, samples are advanced until one lies within threshold of 5000.
            while (sampleSize > 0 && sampleTime > 0
                    && !VE.inTimeRange(sampleTime, realTime, threshold)) {
                mExtractor.advance();
                sampleTime = mExtractor.getSampleTime();
                sampleSize = mExtractor.getSampleSize();
            }
            return true;
        }
        return false;
    }
}
