package com.vivo.videoeditorsdk.element;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.util.Size;

import androidx.annotation.NonNull;

import com.vivo.videoeditorsdk.base.DataBlockList;
import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.camera.Camera;
import com.vivo.videoeditorsdk.render.BlendRender;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.YUVRender;
import com.vivo.videoeditorsdk.stream.movie.MovieManager;
import com.vivo.videoeditorsdk.stream.movie.MovieMeta;
import com.vivo.videoeditorsdk.stream.movie.MovieMetaExtractor;
import com.vivo.videoeditorsdk.stream.movie.MovieNewFeature;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Also acts as a MediaData provider: every output frame built in sendOutputData carries this
 * element as mProvider, so freeData can return the frame's texture id and track type in a
 * queue-buffer message.
 */
public class CameraEffect extends Element implements MediaData.MediaDataProvider {

    /**
     * Sets io parameter 58 with flags 0 and 1 on one side and flag 0 on the other, and makes this
     * element the filter of its own config; the changeKVSetContent override below is what handles
     * port attachments under key 4.
     */
    public CameraEffect(int trackType) {
        super(VE.GetId(), "movie_v23", 6, trackType, 1);

        mDomain = 6;

        mConfig.set(VE.paramIo(0, 58),
                VE.flagMake(0) | VE.flagMake(1));

        mConfig.set(VE.paramIo(1, 58), VE.flagMake(0));
        mConfig.setFilter(this);
    }

    /**
     * sendOutputData uses mNV21Render when uvSequence is true and mNV12Render otherwise; both are
     * built in setup and nulled in onRelease, after which sendOutputData refuses to draw.
     */
    YUVRender mNV12Render, mNV21Render;
    /**
     * Holds the pbuffer surface made current in setup, which gives the YUV renderers, BlendRender
     * and texture helpers a GL context.
     */
    EGLHolder mHolder = null;

    Camera mCamera;
    /**
     * Fetched again from the camera for every input frame and filled with portrait, blur, facing,
     * rotation and metadata keys; the output path and stopStopTrackingMode also change its
     * portrait type and LOT state.
     */
    CaptureRequest.Builder mRequestBuilder;
    /**
     * Reused list: holds base, depth and optional segmentation data for queueData, and the single
     * dequeued frame for releaseData; it is cleared before each of these uses.
     */
    ArrayList<MediaData> mDataList;

    /**
     * Focus object code sent with the previous frame; a different code on the next frame marks the
     * focus as changed and resets the LOT state.
     */
    long mFocusObjectCode = MovieMeta.INVALID_OBJECT_CODE;

    DataPort mBasePort;
    DataPort mDepthPort;
    DataPort mSegPort;
    DataPort mOutPort;
    MovieMeta mBasicMeta;

    /**
     * Cursor over the basic stream frame list, kept level with input timestamps: seekTo on a
     * discontinuity, findNext when it lags, next after a matched frame, and previous on flush.
     */
    DataBlockList.NavigateCursor mFrameNavigator;
    DataBlockList mDirectionList, mEditList;
    MovieMeta.ClipSegment mClipSegment;
    MovieMeta.DirectionSegment mDirectionSegment;
    MovieMeta.EditSegment mEditSegment;

    boolean mConnected;

    /**
     * Base size comes from the first base data config in startSync, output size from camera output
     * config 0, and segmentation size and rotation from camera output config 2.
     */
    int mBaseWidth, mBaseHeight;
    int mOutputWidth, mOutputHeight;
    int mSegWidth, mSegHeight, mSegRotate;
    /**
     * Tolerance used by every timestamp comparison here, taken from MovieManager when the base
     * port is attached.
     */
    long mTimeRedundancy;
    /**
     * 0 while playing normally, 1 after a flush, 2 after a seek; any non-zero value makes freeData
     * report -1 and stops the queue-buffer handler from releasing input, until a write-data
     * message sets it back to 0.
     */
    int mRefreshType;
    long mEosTimestamp;
    /**
     * Only assigned for program version 2; startSync applies it to line up segmentation timestamps
     * with base and depth timestamps.
     */
    long mTimeOffset;
    MovieManager mMovieManager;

    /**
     * Indexed [stream][plane]: row 0 is the video frame, row 1 the depth or segmentation plane; a
     * null plane 0 in a row stops sendOutputData at that row.
     */
    ByteBuffer[][] mOutBuffer;
    int[][] mOutSize;
    int[] mColorFormat;

    /**
     * Upper bound for each fade-in and fade-out window, in the same units as the frame timestamps.
     */
    final static long mEffectTransformDuration = 333330L;
    /**
     * While tracking, the edit time range is extended and track info broadcast on tracked frames
     * 0, 16, 32 and so on.
     */
    final static int mTrackInforUpdateInterval = 16;
    /**
     * Computed whenever the edit segment changes: the fade length is half the segment span capped
     * at mEffectTransformDuration, fade-in ends that far after the start, fade-out starts that far
     * before the focus-lost time.
     */
    long mFadeDuration, mFadeInEndTime, mFadeOutStartTime;
    long mRequestDataId = 0;
    long mValidDataId = 0;
    /**
     * Index of the next unconsumed frame in each input port queue; advanced per accepted frame,
     * lowered as head frames are released, reset to 0 on flush or seek, and rewound to the
     * tracking start when tracking stops.
     */
    int mPeekDataId;
    /**
     * Last focus centre in frame coordinates; -1 after setup and Integer.MIN_VALUE after flush or
     * seek on a tracking edit, so the next focus point always compares as moved.
     */
    int mFocusX, mFocusY;
    int mBaseFormat = 0;
    int mDepthFormat = 0;
    int mSegFormat = 0;
    int mEffectStyle = 0;
    int mCameraType = -1;

    /**
     * Set in setup and on every seek; startSync clears it once the input heads line up.
     */
    boolean mNeedSyncInput;
    boolean mInputEos;
    boolean mProcessDone;
    /**
     * Counts seek messages in the current round; input processing is held back while it is below
     * the number of input ports, so every port must have seeked first.
     */
    int mSeekPortCount;
    private Size mOutputSize;
    /**
     * Multipliers from metadata coordinates to frame coordinates, read from base data config keys
     * 108 and 109 in startSync and defaulting to 1.
     */
    float mWidthScaleFactor = 1.0f;
    float mHeightScaleFactor = 1.0f;

    /**
     * mDataConfig is a copy of the first base data config and becomes the config of each main
     * output frame; mSegConfig is camera output config 2.
     */
    KVSet mDataConfig, mSegConfig = null;
    boolean mOutputDataReady = false;
    /**
     * Mark the first and last edit segments; fade-in is skipped on the first and fade-out on the
     * last.
     */
    boolean mFirstSegment = false;
    boolean mLastSegment = false;
    boolean mFindNext;

    /**
     * Tracking state: frames tracked so far, start and end timestamps, and the peek index to
     * rewind to when tracking stops.
     */
    int mTrackingCount;
    long mTrackingEndTime;
    long mTrackingStartTime;
    int mTrackingStartPeekId;
    boolean mTrackingMode = false;

    boolean mDumpInput, mDumpOutput;
    boolean mEffectFading;

    MediaData mBaseData = null;
    MediaData mDepthData = null;

    /**
     * Only created when the movie portrait version is 3 or more, so each use checks for null.
     */
    private MovieMetaExtractor mMovieMetaExtractor;

    /**
     * Whether a repeat frame has been queued since the last input EOS or flush; the request-data
     * path queues one only while it is false, and message 4160 re-queues only while it is true.
     */
    boolean mRefreshQueueRepeated = true;
    /**
     * Returns the extractor frame for timeStamp, repositioning the extractor once if needed. With
     * redundancy 10 and target 1000, a frame at 980 lags (980 + 10 < 1000) so findNext runs, while
     * one at 1020 is ahead (1020 - 10 > 1000) so seekTo runs; the frame is then read again and may
     * still be null or off target.
     */
    private MovieMeta.VideoFrame extractVideoFrame(long timeStamp, boolean outputSizeChanged) {
        if (mMovieMetaExtractor == null) {
            return null;
        }
        MovieMeta.VideoFrame videoFrame = null;
        if (mMovieMetaExtractor != null) {
            // Flag bits 5 and 6 are always requested; bit 7 is added when the output size changed
            // and bit 4 when the clip segment has flag 5 on.
            int flags = VE.flagOn(VE.flagMake(5), 6);
            if (outputSizeChanged) {
                flags = VE.flagOn(flags, 7);
            }
            if (mClipSegment != null && VE.flagIsOn(mClipSegment.getFlags(), 5)) {
                flags = VE.flagOn(flags, 4);
            }
            videoFrame = mMovieMetaExtractor.getFrame(flags);
            if (videoFrame == null || !VE.inTimeRange(videoFrame.getTimeStamp(), timeStamp, mTimeRedundancy)) {
                if (videoFrame == null || videoFrame.getTimeStamp() + mTimeRedundancy < timeStamp) {
                    boolean ret = mMovieMetaExtractor.findNext(timeStamp, mTimeRedundancy, 3);
                    Logger.i(mName, "extractVideoFrame findNext frameTime:" + (videoFrame == null ? null : videoFrame.getTimeStamp()) + " mTimeRedundancy " + mTimeRedundancy + " timeStamp " + timeStamp + " ret:" + ret);
                } else if (videoFrame.getTimeStamp() - mTimeRedundancy > timeStamp) {
                    boolean ret = mMovieMetaExtractor.seekTo(timeStamp, mTimeRedundancy);
                    Logger.i(mName, "extractVideoFrame seekTo frameTime:" + videoFrame.getTimeStamp() + " mTimeRedundancy " + mTimeRedundancy + " timeStamp " + timeStamp + " ret:" + ret);
                }
                videoFrame = mMovieMetaExtractor.getFrame(flags);
            }
        }
        return videoFrame;
    }

    /**
     * Passes the navigator frame, the extractor's real-time frame and the source frame to
     * MovieNewFeature, which writes into mRequestBuilder. A non-null sourceFrameSize also asks the
     * extractor for the size-changed flag.
     */
    private void feedMetaBuffer3(@NonNull MovieMeta.VideoFrame frame, @NonNull MediaData sourceFrame, long timeStamp, Size sourceFrameSize) {
        MovieNewFeature movieNewFeature = mMovieManager.getMovieNewFeature();
        if (movieNewFeature == null) {
            return;
        }
        MovieMeta.VideoFrame realTimeFrame = extractVideoFrame(timeStamp, sourceFrameSize != null);
        if (realTimeFrame != null) {
            Logger.d(mName, "feedMetaBuffer3 timeStamp:" + timeStamp + " frameTime:" + frame.getTimeStamp() + " realTimeFrame:" + realTimeFrame.getTimeStamp());
        }
        // A failing feedMeta is only logged, so the frame is still queued to the camera
        // afterwards.
        try {
            movieNewFeature.feedMeta(mMovieManager, mRequestBuilder, mClipSegment, frame, realTimeFrame, sourceFrame, sourceFrameSize);
        } catch (Exception e) {
            Logger.e(mName, "feedMetaBuffer3 fail, e:" + e);
        }
        // The extractor moves on only when its frame matched this timestamp; a miss leaves it in
        // place for the next call to search from.
        if (mMovieMetaExtractor != null && realTimeFrame != null && VE.inTimeRange(realTimeFrame.getTimeStamp(), timeStamp, mTimeRedundancy)) {
            mMovieMetaExtractor.next();
        }
    }

    /**
     * Ports are locked base, depth, segmentation; unlockInput releases them in the reverse order.
     */
    private void lockInput() {
        mBasePort.lock();
        mDepthPort.lock();
        if (mSegPort != null) {
            mSegPort.lock();
        }
    }

    /**
     * Broadcasts message 4156 with the timestamp under key 12 and the state under key 3; callers
     * pass 0 for the first tracked frame, 1 for later updates and 2 when tracking stops.
     */
    private void notifyTrackInfo(long timeStamp, int state) {
        KVSet content = new KVSet();
        content.set(12, timeStamp);
        content.set(3, state);
        Message msg = new Message(4156);
        msg.enableFlag(17);
        msg.setContent(content);
        broadcast(msg);
    }

    /**
     * Handles the frame at mPeekDataId in each input port. Returns the camera queueData result
     * when the frame is sent with metadata, the bypass result when it goes straight to output, and
     * -7 otherwise; the caller advances mPeekDataId only on 0, so a -7 frame is retried on the
     * next request.
     */
    private int onProcessInputData() {
        // startSync may release input frames until the port heads agree in time, or report that
        // data is still missing.
        if (mNeedSyncInput && !startSync()) {
            return -7;
        }
        MediaData baseData, depthData, segData;
        // The same index is read from each port, which relies on the queues staying aligned frame
        // for frame after startSync.
        baseData = mBasePort.peekData(mPeekDataId);
        depthData = mDepthPort.peekData(mPeekDataId);
        segData = mSegPort == null ? null : mSegPort.peekData(mPeekDataId);
        if (baseData == null || depthData == null || (mSegPort != null && segData == null)) {
            return -7;
        }
        if (Logger.getIsDebug()) {
            Logger.d(mName, "baseData.mTimestamp " + baseData.mTimestamp + " baseData.mContinue " + baseData.mContinue + " depthData.mTimestamp " + depthData.mTimestamp + " segData.mTimestamp " + (segData == null ? null : segData.mTimestamp));
        }

        // On EOS from any input, the EOS goes out at once only when the camera holds no frames;
        // otherwise onProcessOutputData sends it after draining. Clearing mRefreshQueueRepeated
        // lets the request-data path queue one repeat frame.
        if (baseData.mEos || depthData.mEos || (mSegPort != null && segData.mEos)) {
            mInputEos = true;
            mEosTimestamp = baseData.mTimestamp;
            Logger.i(mName, "baseData.mEos " + baseData.mEos + " mEosTimestamp " + mEosTimestamp + " depthData.mEos " + depthData.mEos);
            if (mCamera.isEmpty()) {
                mOutPort.sendEOS(mEosTimestamp);
            }
            mRefreshQueueRepeated = false;
            if (!mCamera.isClosed() && mCamera.enableQueueRepeat()) {
                Message message = new Message(4133);
                message.setSender(this);
                message.enableFlag(4);
                asyncCommand(message);
            }
            return -7;
        }

        mEffectStyle = mClipSegment.getShape();

        // The direction segment at time 0 supplies the default facing and rotation; a
        // time-specific segment can replace them further down.
        MovieMeta.DirectionSegment directionSegment = (MovieMeta.DirectionSegment) mDirectionList.get(0L);
        byte cameraType = directionSegment.getCameraType();
        short rotateDegree = directionSegment.getRotateDegree();
        mCameraType = cameraType;
        mRequestBuilder = mCamera.getRequestBuilder();
        mRequestBuilder.set(Camera.PARAM_KEY_PORTRAIT_TYPE, 2);
        mRequestBuilder.set(Camera.PARAM_KEY_BLUR_LEVEL, (int) mClipSegment.getBlur());
        mRequestBuilder.set(Camera.PARAM_KEY_CAMERA_FACING, (int) cameraType);
        mRequestBuilder.set(Camera.PARAM_KEY_ROTATION, (int) rotateDegree);

        long timeStamp = baseData.mTimestamp;
        MovieMeta.DirectionSegment refDirectionSegment = mDirectionSegment;
        // mContinue false marks a discontinuity, including the first frame after startSync, so the
        // metadata cursor and extractor are moved to this timestamp instead of stepping forward.
        if (!baseData.mContinue) {
            if (Logger.getIsDebug()) {
                Logger.d(mName, "mFrameNavigator.seekTo " + timeStamp + " mTimeOffset " + mTimeOffset + " baseData.mTimestamp " + baseData.mTimestamp);
            }
            mFrameNavigator.seekTo(timeStamp, mTimeRedundancy, 3);
            if (mMovieMetaExtractor != null) {
                mMovieMetaExtractor.seekTo(timeStamp, mTimeRedundancy);
            }
            mFindNext = false;
        }

        Logger.i(mName, "bokehEnabled " + mClipSegment.bokehEnabled() + " mEditSegment " + mEditSegment);
        // While not tracking, the edit segment for this timestamp is looked up under the edit list
        // lock. Example: start 1,000,000 and focus lost at 1,400,000 give fade 200,000, fade-in
        // end 1,200,000 and fade-out start 1,200,000; a 0 to 2,000,000 segment gives fade 333,330,
        // fade-in end 333,330 and fade-out start 1,666,670.
        if (mClipSegment.bokehEnabled()) {
            if (!mTrackingMode) {
                synchronized (mMovieManager.getEditSegmentList()) {
                    MovieMeta.EditSegment refEditSegment = mEditSegment;
                    mEditSegment = mMovieManager.getEditSegment(timeStamp);

                    Logger.i(mName, "change edit segment:" + mEditSegment + " timeStamp " + timeStamp);

                    if (mEditSegment != refEditSegment && mEditSegment != null) {
                        long startTime = mEditSegment.getStartTime();
                        long endTime = mMovieManager.getSegmentFocusLostTime(mEditSegment);
                        mFadeDuration = Math.min((endTime - startTime) / 2, mEffectTransformDuration);
                        mFadeInEndTime = startTime + mFadeDuration;
                        mFadeOutStartTime = endTime - mFadeDuration;
                        mFirstSegment = mMovieManager.isFirstEditSegment(mEditSegment);
                        mLastSegment = mMovieManager.isLastEditSegment(mEditSegment);

                        if (Logger.getIsDebug()) {
                            Logger.d(mName, "startTime " + startTime + " endTime " + endTime + " mFadeDuration " + mFadeDuration
                                    + " mFadeInEndTime " + mFadeInEndTime + " mFadeOutStartTime " + mFadeOutStartTime + " mFirstSegment " + mFirstSegment + " mLastSegment " + mLastSegment);
                        }

                        int status = mEditSegment.getStatus();
                        // Entering tracking writes the status back under key 32799, records the
                        // oldest base frame's timestamp as the tracking start and saves
                        // mPeekDataId, so stopStopTrackingMode can rewind to this point.
                        if (mEditSegment.isWitTacking()) {
                            mEditSegment.set(32799, status);
                            mTrackingStartTime = mBasePort.peekData().mTimestamp;
                            mTrackingEndTime = timeStamp;
                            mTrackingStartPeekId = mPeekDataId;
                            mTrackingMode = true;
                            mTrackingCount = 0;
                            Logger.i(mName, "start tracking from:" + timeStamp);
                        }
                    }
                }
                // The time-specific direction segment is refreshed only when none is held or the
                // timestamp has passed its end.
                if (refDirectionSegment == null || timeStamp >= refDirectionSegment.getEndTime()) {
                    refDirectionSegment = (MovieMeta.DirectionSegment) mDirectionList.get(timeStamp);
                }
            }
        } else {
            // Without bokeh, clearing the segment and focus code makes the next bokeh frame count
            // as a focus change.
            mEditSegment = null;
            mFocusObjectCode = MovieMeta.INVALID_OBJECT_CODE;
        }

        int ret = -7;
        // 12-int header followed by 17 ints per object
        int[] focusInfo = null;
        int frameCount = 0, focusIndex = -1;
        boolean processed = false, objectFound = false, focusObjectChanged = false;
        // Only a frame with payload inside an edit segment goes out with focus info; everything
        // else falls through to the fallback below.
        if (mEditSegment != null && baseData.mSize > 0) {
            MovieMeta.VideoFrame frame = (MovieMeta.VideoFrame) mFrameNavigator.get();
            // The cursor is only moved forward here; a cursor ahead of the timestamp fails the
            // range check below, so no objects are listed.
            if (frame == null || frame.getTimeStamp() + mTimeRedundancy < timeStamp) {
                Logger.i(mName, "getTimeStamp " + (frame == null ? null : frame.getTimeStamp()) + " mTimeRedundancy " + mTimeRedundancy + " timeStamp " + timeStamp);
                mFrameNavigator.findNext(timeStamp, mTimeRedundancy, 3);
            }
            frame = (MovieMeta.VideoFrame) mFrameNavigator.get();
            if (mCamera != null) {
                long focusObjectCode = mEditSegment.getFocusObjectCode();
                Point focusPoint = mEditSegment.getFocusPoint();
                Point scaleFP = focusPoint == null ? null : new Point((int) (focusPoint.x * mWidthScaleFactor), (int) (focusPoint.y * mHeightScaleFactor));
                Logger.i(mName, "focusObjectCode " + focusObjectCode + " getFocusPoint " + focusPoint + " scaleFP " + scaleFP);
                boolean focusFound = false;
                if (Logger.getIsDebug()) {
                    Logger.d(mName, "frame is " + frame);
                }
                // Each object in data block 1024002 is listed with its rectangle scaled to frame
                // size. Example: rect (100, 200, 300, 400) with both factors 0.5 becomes (50, 100,
                // 150, 200), and if it is the focus object the focus centre is (100, 150).
                if (frame != null && VE.inTimeRange(frame.getTimeStamp(), timeStamp, mTimeRedundancy)) {
                    DataBlockList focusList = frame.getDataBlockList(1024002);
                    frameCount = focusList.size();
                    focusInfo = new int[12 + ((frameCount + 1) * 17)];
                    MovieMeta.ObjectPosition focusObject;
                    for (int i = 0; i < frameCount; ++i) {
                        focusObject = (MovieMeta.ObjectPosition) focusList.getByIndex(i);
                        MovieMeta.VideoObject videoObject = (MovieMeta.VideoObject) mMovieManager.getObjectWidget(focusObject.getObjectCode()).mAssociatedObject;
                        Rect focusRect = focusObject.getObjectRect();
                        Rect scaleFocusRect = new Rect((int) (focusRect.left * mWidthScaleFactor), (int) (focusRect.top * mHeightScaleFactor), (int) (focusRect.right * mWidthScaleFactor), (int) (focusRect.bottom * mHeightScaleFactor));
                        if (Logger.getIsDebug()) {
                            Logger.d(mName, "focusCount " + frameCount + " getObjectType " + videoObject.getObjectType() + " getObjectCode " + videoObject.getObjectCode() + " focusRect " + focusRect + " scaleFocusRect " + scaleFocusRect);
                        }
                        if (focusObject.getObjectCode() == focusObjectCode) {
                            focusIndex = i;
                            objectFound = true;
                            mFocusX = scaleFocusRect.centerX();
                            mFocusY = scaleFocusRect.centerY();
                        }
                        // Entry layout: object id, object type, three zeros, left, top, right,
                        // bottom, then zeros to fill the 17 ints.
                        focusInfo[12 + i * 17] = MovieMeta.getObjectId(videoObject.getObjectCode());
                        focusInfo[12 + i * 17 + 1] = videoObject.getObjectType();
                        focusInfo[12 + i * 17 + 2] = 0;
                        focusInfo[12 + i * 17 + 3] = 0;
                        focusInfo[12 + i * 17 + 4] = 0;

                        videoObject.getObjectType();
                        focusInfo[12 + i * 17 + 5] = scaleFocusRect.left;
                        focusInfo[12 + i * 17 + 6] = scaleFocusRect.top;
                        focusInfo[12 + i * 17 + 7] = scaleFocusRect.right;
                        focusInfo[12 + i * 17 + 8] = scaleFocusRect.bottom;
                        focusInfo[12 + i * 17 + 9] = 0;
                        focusInfo[12 + i * 17 + 10] = 0;
                        focusInfo[12 + i * 17 + 11] = 0;
                        focusInfo[12 + i * 17 + 12] = 0;
                        focusInfo[12 + i * 17 + 13] = 0;
                        focusInfo[12 + i * 17 + 14] = 0;
                        focusInfo[12 + i * 17 + 15] = 0;
                        focusInfo[12 + i * 17 + 16] = 0;
                    }
                    // The cursor advances only after a frame matched, keeping it on the next
                    // expected timestamp.
                    mFrameNavigator.next();
                }
                Logger.i(mName, "focusObjectCode " + focusObjectCode + " matchObject " + objectFound);
                if (objectFound) {
                    focusFound = true;
                    // A new focus object resets the LOT state and portrait type in the request.
                    if (mFocusObjectCode != focusObjectCode) {
                        Logger.i(mName, "focusObjectCode " + focusObjectCode + " mFocusObjectCode " + mFocusObjectCode);
                        focusObjectChanged = true;
                        mRequestBuilder.set(Camera.PARAM_KEY_LOT_STATE, 0);
                        mRequestBuilder.set(Camera.PARAM_KEY_PORTRAIT_TYPE, 2);
                    }
                } else if (focusPoint != null) {
                    focusFound = true;
                    int scaleX = mBaseWidth, scaleY = mBaseHeight;
                    if (mMovieManager.getMoviePortraitVersion() >= 3) {
                        float pX = ((float) mOutputWidth) / mBaseWidth;
                        float pY = ((float) mOutputHeight) / mBaseHeight;
                        scaleFP = new Point((int) (focusPoint.x * pX), (int) (focusPoint.y * pY));
                        scaleX = mOutputWidth;
                        scaleY = mOutputHeight;
                    }

                    // A moved point marks a focus change; for tracking edits the tracked
                    // rectangle's centre for this timestamp is written into the focusPoint object
                    // in place.
                    if (mFocusX != scaleFP.x || mFocusY != scaleFP.y) {
                        focusObjectChanged = true;
                        if (mEditSegment.isTackingEdit()) {
                            MovieMeta.TrackingInfo info = mEditSegment.getTrackInfo(timeStamp, mMovieManager.getRedundancy(), 1);
                            if (info != null) {
                                Rect objectRect = info.getObjectRect();
                                Rect scaledRect = new Rect((int) (objectRect.left * mWidthScaleFactor), (int) (objectRect.top * mHeightScaleFactor), (int) (objectRect.right * mWidthScaleFactor), (int) (objectRect.bottom * mHeightScaleFactor));
                                focusPoint.x = scaledRect.centerX();
                                focusPoint.y = scaledRect.centerY();
                            }
                        }
                    } else {
                        focusObjectChanged = false;
                    }

                    // The array is still null when no metadata frame matched; frameCount is then
                    // 0, giving 29 ints for the header plus the synthetic entry.
                    if (focusInfo == null) {
                        focusInfo = new int[12 + ((frameCount + 1) * 17)];
                    }

                    focusInfo[12 + frameCount * 17] = -1;
                    focusInfo[12 + frameCount * 17 + 1] = -1;
                    focusInfo[12 + frameCount * 17 + 2] = 0;
                    focusInfo[12 + frameCount * 17 + 3] = 0;
                    focusInfo[12 + frameCount * 17 + 4] = 0;

                    // Example with a 1920 by 1080 bound: point (30, 500) gives left 0 because 30 <
                    // 50, top 450, right 80, bottom 550; point (1900, 1060) gives right 1920
                    // because 1900 > 1870, and bottom 1080.
                    focusInfo[12 + frameCount * 17 + 5] = scaleFP.x < 50 ? 0 : scaleFP.x - 50;
                    focusInfo[12 + frameCount * 17 + 6] = scaleFP.y < 50 ? 0 : scaleFP.y - 50;
                    focusInfo[12 + frameCount * 17 + 7] = scaleFP.x <= scaleX - 50 ? scaleFP.x + 50 : scaleX;
                    focusInfo[12 + frameCount * 17 + 8] = scaleFP.y <= scaleY - 50 ? scaleFP.y + 50 : scaleY;
                    focusInfo[12 + frameCount * 17 + 9] = 0;
                    focusInfo[12 + frameCount * 17 + 10] = 0;
                    focusInfo[12 + frameCount * 17 + 11] = 0;
                    focusInfo[12 + frameCount * 17 + 12] = 0;
                    mFocusX = scaleFP.x;
                    mFocusY = scaleFP.y;
                    // The synthetic entry becomes the focus index and is counted in frameCount for
                    // the header.
                    focusIndex = frameCount++;
                }

                // Stored even when nothing matched, so the next frame compares against this
                // segment's code.
                mFocusObjectCode = focusObjectCode;
                int blurValue = mClipSegment.getBlur();
                byte shape = mClipSegment.getShape();
                mRequestBuilder.set(Camera.PARAM_KEY_STYLE, (int) shape);
                // When clip data changed, the blur is resent and a new shape marks the focus as
                // changed.
                if (mClipSegment.dataChanged()) {
                    mRequestBuilder.set(Camera.PARAM_KEY_BLUR_LEVEL, blurValue);
                    Logger.i(mName, "blur:" + blurValue + " shape:" + shape);
                    if (mEffectStyle != shape) {
                        Logger.i(mName, "reset camera session");
                        focusObjectChanged = true;
                        mEffectStyle = shape;
                    }
                }
                // Program version 3 always sends the full clip blur; other versions fade the blur
                // near segment edges.
                if (mBasicMeta.getProgramVersion() == 3) {
                    mRequestBuilder.set(Camera.PARAM_KEY_BLUR_LEVEL, blurValue);
                } else {
                    // Fade-out scales blur linearly towards 0 across the window. Example: blur 80,
                    // fade 200,000, 100,000 into the window gives 80 - 100000 * 80 / 200000 = 40.
                    // Skipped for the last segment or when MovieManager has fading off.
                    if (timeStamp >= mFadeOutStartTime && timeStamp < mFadeOutStartTime + mFadeDuration) {
                        blurValue = mClipSegment.getBlur();
                        if (mMovieManager.isEnableEffectFade() && !mLastSegment) {
                            blurValue -= (int) ((timeStamp - mFadeOutStartTime) * blurValue / mFadeDuration);
                            mEffectFading = true;
                            Logger.i(mName, "blur fade out:" + blurValue + " object:" + mEditSegment.getFocusObjectCode());
                        } else {
                            Logger.i(mName, "blur fade out none:" + blurValue + " object:" + mEditSegment.getFocusObjectCode());
                        }
                        mRequestBuilder.set(Camera.PARAM_KEY_BLUR_LEVEL, blurValue);
                    } else if (timeStamp >= mEditSegment.getStartTime() && timeStamp < mFadeInEndTime) {
                        blurValue = mClipSegment.getBlur();
                        if (mMovieManager.isEnableEffectFade() && !mFirstSegment) {
                            blurValue -= (int) ((mFadeInEndTime - timeStamp) * blurValue / mFadeDuration);
                            mEffectFading = true;
                            Logger.i(mName, "blur fade in:" + blurValue + " object:" + mEditSegment.getFocusObjectCode());
                        } else {
                            Logger.i(mName, "blur fade in none:" + blurValue + " object:" + mEditSegment.getFocusObjectCode());
                        }
                        mRequestBuilder.set(Camera.PARAM_KEY_BLUR_LEVEL, blurValue);
                    } else if (mEffectFading) {
                        mEffectFading = false;
                        blurValue = mClipSegment.getBlur();
                        mRequestBuilder.set(Camera.PARAM_KEY_BLUR_LEVEL, blurValue);
                        Logger.i(mName, "blur fade done:" + blurValue + " object:" + mEditSegment.getFocusObjectCode());
                        mMovieManager.enableEffectFade(true);
                    } else {
                        mMovieManager.enableEffectFade(true);
                    }
                }

                // Facing and rotation are replaced only when a different time-specific direction
                // segment applies.
                if (refDirectionSegment != null && refDirectionSegment != mDirectionSegment) {
                    rotateDegree = refDirectionSegment.getRotateDegree();
                    cameraType = refDirectionSegment.getCameraType();
                    mRequestBuilder.set(Camera.PARAM_KEY_CAMERA_FACING, (int) cameraType);
                    mRequestBuilder.set(Camera.PARAM_KEY_ROTATION, (int) rotateDegree);
                    mDirectionSegment = refDirectionSegment;
                }

                // Header fields: [0] ints in use, [1] entry count, [2] focus entry index, [3]
                // focus changed, rest zero. Example: two listed objects plus a synthetic point
                // give frameCount 3 and header[0] = 12 + 51 = 63.
                if (focusFound) {
                    processed = true;
                    mDataList.clear();

                    focusInfo[0] = 12 + 17 * frameCount;
                    focusInfo[1] = frameCount;
                    focusInfo[2] = focusIndex;
                    focusInfo[3] = focusObjectChanged ? 1 : 0;
                    focusInfo[4] = 0;
                    focusInfo[5] = 0;
                    focusInfo[6] = 0;
                    focusInfo[7] = 0;
                    focusInfo[8] = 0;
                    focusInfo[9] = 0;
                    focusInfo[10] = 0;
                    focusInfo[11] = 0;

                    mDataList.add(baseData);
                    mBaseData = baseData;
                    mDataList.add(depthData);
                    mDepthData = depthData;
                    if (segData != null) {
                        mDataList.add(segData);
                    }
                    // A source size is passed only for the bare focus-point case, since
                    // objectFound gives null and a focusFound without an object means a focus
                    // point exists.
                    feedMetaBuffer3(frame, baseData, timeStamp, objectFound ? null : (focusPoint == null ? null : mOutputSize));
                    feedICMetaBuffer(frame, blurValue, true);

                    if (Logger.getIsDebug()) {
                        Logger.d(mName, "mFocusParam is " + focusInfo.hashCode() + " value is " + Arrays.toString(focusInfo));
                    }
                    // The int array is sent as its little-endian bytes.
                    ByteBuffer focusBuffer = ByteBuffer.allocate(focusInfo.length * 4).order(ByteOrder.LITTLE_ENDIAN);
                    focusBuffer.asIntBuffer().put(focusInfo);
                    mRequestBuilder.set(Camera.PARAM_KEY_FRAME_INFO, focusBuffer.array());
                    ret = mCamera.queueData(mDataList, mRequestBuilder);
                    // retry while the camera has no free buffer
                    while (ret == -42) {
                        ret = mCamera.queueData(mDataList, mRequestBuilder);
                    }
                } else {
                    Logger.i(mName, "no movie effect at :" + timeStamp);
                }
            }
        } else {
            // No edit segment, or an empty base frame: the frame goes to the fallback path instead
            // of the camera with focus info.
            mFindNext = true;
            mEditSegment = null;
            Logger.i(mName, "no edit segment");
        }

        if (Logger.getIsDebug()) {
            Logger.d(mName, "processed " + processed + " baseData.mSize " + baseData.mSize + " baseData.mBuffer " + baseData.mBuffer);
        }
        // Fallback for a frame not yet queued. For program version 3 the camera is still used,
        // without frame info and with blur 0, when a LUT id is set, Build.HARDWARE equals the
        // literal checked here, or portrait version is 3 or more; otherwise the frame goes
        // straight to output. Other program versions always go straight to output with the NV21
        // renderer.
        if (!processed && baseData.mSize > 0  && baseData.mBuffer != null) {
            if (mBasicMeta.getProgramVersion() == 3) {
                if (mClipSegment.getMovieLutId() != 0 ||  Build.HARDWARE.equalsIgnoreCase("qcom") || mMovieManager.getMoviePortraitVersion()>=3) {
                    mDataList.clear();
                    MovieMeta.VideoFrame frame = (MovieMeta.VideoFrame) mFrameNavigator.get();
                    if (frame == null || frame.getTimeStamp() + mTimeRedundancy < timeStamp) {
                        Logger.i(mName, "getTimeStamp " + (frame == null ? null : frame.getTimeStamp()) + " mTimeRedundancy " + mTimeRedundancy + " timeStamp " + timeStamp);
                        mFrameNavigator.findNext(timeStamp, mTimeRedundancy, 3);
                    }
                    frame = (MovieMeta.VideoFrame) mFrameNavigator.get();

                    mDataList.add(baseData);
                    mBaseData = baseData;
                    mDataList.add(depthData);
                    mDepthData = depthData;
                    if (segData != null) {
                        mDataList.add(segData);
                    }
                    feedMetaBuffer3(frame, baseData, timeStamp, mOutputSize);
                    feedICMetaBuffer(frame, 0, false);
                    mRequestBuilder.set(Camera.PARAM_KEY_FRAME_INFO, null);
                    mRequestBuilder.set(Camera.PARAM_KEY_BLUR_LEVEL, 0);
                    ret = mCamera.queueData(mDataList, mRequestBuilder);
                    // retry while the camera has no free buffer
                    while (ret == -42) {
                        ret = mCamera.queueData(mDataList, mRequestBuilder);
                    }
                } else {
                    ret = sendOutputDataWithoutCamera(baseData,  segData, false);
                }
            } else {
                ret = sendOutputDataWithoutCamera(baseData,  segData, true);
            }
        }

        Logger.i(mName, "onProcessData done");

        return ret;
    }

    /**
     * Moves at most one processed frame from the camera to the output port under the camera
     * resource lock. Returns -1 when the camera is closed, -7 when there is no frame or no room,
     * and 0 after a frame, so the caller keeps looping.
     */
    private int onProcessOutputData() {
        int ret = 0;
        mCamera.lockResource();
        try {
            if (mCamera.isClosed()) {
                return -1;
            }
            if (mCamera.availableDataCount() > 0 && mOutPort.writableCount() > 0) {
                MediaData videoData = mCamera.dequeueData(0);
                if (Logger.getIsDebug()) {
                    Logger.d(mName, "dequeueData videoData " + videoData);
                }
                if (videoData != null) {
                    boolean success = true;
                    // While tracking, a camera frame with an int[] under key 86 carries the
                    // tracked rectangle as left, top, right, bottom. The first one sets status
                    // flag 4, each is appended to the edit segment, and tracking goes on while
                    // input has not ended or the camera still holds frames.
                    if (mTrackingMode && mEditSegment != null) {
                        KVSet config = videoData.mConfig;
                        int[] trackRect;
                        boolean keepTracking = false;
                        if (config != null && (trackRect = (int[]) config.get(86)) != null) {
                            if (mTrackingCount == 0) {
                                int status = mEditSegment.getStatus();
                                status = VE.flagEnable(status, 4);
                                mEditSegment.set(32799, status);
                            }
                            mEditSegment.appendTrackInfo(videoData.mTimestamp, new Rect(trackRect[0], trackRect[1], trackRect[2], trackRect[3]));
                            if (mTrackingCount % mTrackInforUpdateInterval == 0) {
                                mMovieManager.changeEditTimeRange(mEditSegment, mEditSegment.getStartTime(), videoData.mTimestamp);
                                notifyTrackInfo(videoData.mTimestamp, mTrackingCount == 0 ? 0 : 1);
                            }
                            // When the tracking rectangle was the only config entry, the config is
                            // dropped from the frame.
                            if (config.size() == 1) {
                                videoData.mConfig = null;
                            }
                            ++mTrackingCount;
                            keepTracking = !mInputEos || !mCamera.isEmpty();
                        } else {
                            Logger.i(mName, "finish tracking mTrackingCount " + mTrackingCount);
                        }
                        // A frame without a rectangle, or the end of input, ends tracking: it
                        // counts as a failure with cancel when nothing was tracked, and as a
                        // finish ending at this frame otherwise.
                        if (!keepTracking) {
                            if (mTrackingCount > 0) {
                                mTrackingEndTime = videoData.mTimestamp;
                            }
                            stopStopTrackingMode(mTrackingCount == 0 ? "fail" : "finish", mTrackingCount == 0);
                            success = false;
                        }
                    }

                    // In tracking mode, or for a frame without a buffer, a queue-buffer message
                    // for this timestamp is posted to itself so the matching input frames are
                    // released. Only the first tracked frame with a buffer is shown, and showing
                    // it switches portrait type to 0.
                    if (mTrackingMode || videoData.mBuffer == null) {
                        KVSet content = new KVSet();
                        content.set(12, videoData.mTimestamp);
                        content.set(83, 0);
                        asyncCommand(this, 4137, content);
                        if (mTrackingCount == 1 && videoData.mBuffer != null) {
                            success = true;
                        } else {
                            success = false;
                        }

                        if (success) {
                            mRequestBuilder.set(Camera.PARAM_KEY_PORTRAIT_TYPE, 0);
                        }
                    }

                    if (success) {
                        MediaData depth = videoData.mExtraData;
                        // Image planes are taken in the order 0, 2, 1; a size different from the
                        // cached output size makes the cache reload from the camera config.
                        if (videoData.mBuffer instanceof Image) {
                            mOutBuffer[0][0] = ((Image) videoData.mBuffer).getPlanes()[0].getBuffer();
                            mOutBuffer[0][1] = ((Image) videoData.mBuffer).getPlanes()[2].getBuffer();
                            mOutBuffer[0][2] = ((Image) videoData.mBuffer).getPlanes()[1].getBuffer();
                            mOutSize[0][0] = ((Image) videoData.mBuffer).getWidth();
                            mOutSize[0][1] = ((Image) videoData.mBuffer).getHeight();
                            if (((Image) videoData.mBuffer).getWidth() != mOutputWidth || ((Image) videoData.mBuffer).getHeight() != mOutputHeight) {
                                Logger.i(mName, " video " + ((Image) videoData.mBuffer).getWidth() + " out " + mOutputWidth);
                                updateOutputSize();
                            }
                        } else {
                            mOutSize[0][0] = mOutputWidth;
                            mOutSize[0][1] = mOutputHeight;
                        }
                        mColorFormat[0] = 6;

                        // Depth from the camera frame goes out as the second stream, using the
                        // segmentation size from setup.
                        if (depth != null && depth.mBuffer != null) {
                            ByteBuffer depthBuffer = (ByteBuffer) depth.mBuffer;
                            depthBuffer.position(0);
                            mOutBuffer[1][0] = depthBuffer;
                            mOutBuffer[1][1] = null;
                            mOutBuffer[1][2] = null;
                            mOutSize[1][0] = mSegWidth;
                            mOutSize[1][1] = mSegHeight;
                            mColorFormat[1] = 6;
                        } else {
                            mOutBuffer[1][0] = null;
                        }

                        sendOutputData(mOutBuffer, mOutSize, mColorFormat, null, videoData, true);
                        // This is the deferred EOS from onProcessInputData: sent once input has
                        // ended and the camera has no frames left.
                        if (mInputEos && mCamera.isEmpty()) {
                            mOutPort.sendEOS(mEosTimestamp);
                        }
                    }
                    // The dequeued frame goes back to the camera whether or not it was output.
                    mDataList.clear();
                    mDataList.add(videoData);
                    mCamera.releaseData(mDataList);
                }
            } else {
                ret = -7;
            }
        } finally {
            mCamera.unLockResource();
        }
        // Runs after the lock is released: a camera with free room gets a request-data message so
        // input processing refills it.
        if (mCamera.writeAble()) {
            Message message = new Message(4133);
            message.setSender(this);
            message.enableFlag(4);
            asyncCommand(message);
        }
        return ret;
    }

    /**
     * Turns each row of YUV planes into a flipped texture; row 0 becomes the main output frame and
     * row 1 its extraData. A null plane or zero size ends the loop, and a writeData passed in
     * survives only when row 0 is empty.
     */
    private int sendOutputData(ByteBuffer[][] outBuffer, int[][] outSize, int[] outFormat, MediaData writeData, MediaData videoData, boolean uvSequence) {
        if (mNV21Render == null || mNV12Render == null) {
            Logger.e(mName, "sendOutputData fail.  movie_v23 has already been released!");
            return -1;
        }

        if (outBuffer != null) {
            MediaData streamData = null;
            for (int i = 0; i < outBuffer.length; ++i) {
                Logger.i(mName, "sendOutputData outSize[" + i + "]: " + Arrays.toString(outSize[i]) + " format " + outFormat[i] + " timestamp " + (videoData == null ? null : videoData.mTimestamp) + " uvSequence " + uvSequence);
                if (outBuffer[i][0] == null) {
                    break;
                }
                if (outSize[i][0] == 0) {
                    break;
                }
                if (outSize[i][1] == 0) {
                    break;
                }
                int textureId;
                if (uvSequence) {
                    textureId = mNV21Render.yuvBytesToTexture(outBuffer[i][0], outBuffer[i][1], outBuffer[i][2], outSize[i][0], outSize[i][1], MatrixUtils.MatrixFlipV);
                } else {
                    textureId = mNV12Render.yuvBytesToTexture(outBuffer[i][0], outBuffer[i][1], outBuffer[i][2], outSize[i][0], outSize[i][1], MatrixUtils.MatrixFlipV);
                }
                GlUtil.checkGlError("sendOutputData");
                if (streamData == null) {
                    writeData = mOutPort.obtainMediaDataObject();
                    writeData.mConfig = mDataConfig == null ? videoData.mConfig : mDataConfig;
                    writeData.mConfig.set(8, outSize[i][0]);
                    writeData.mConfig.set(9, outSize[i][1]);

                    // A different aspect ratio is handled by cropping a centred horizontal band.
                    // Example: a 1920 by 1440 frame with 1920 by 1080 output gives top 180 / 1440
                    // = 0.125 and bottom 1260 / 1440 = 0.875, drawn into an output-sized texture.
                    if (outSize[i][0] / (float) outSize[i][1] != mOutputWidth / (float) mOutputHeight) {
                        float top = ((outSize[i][1] - mOutputHeight) / 2) / (float) (outSize[i][1]);
                        float bottom = ((outSize[i][1] + mOutputHeight) / 2) / (float) (outSize[i][1]);
                        float[] textureCoorArray = new float[]{
                                0.0f, top,
                                1.0f, top,
                                0.0f, bottom,
                                1.0f, bottom
                        };
                        if (Logger.getIsDebug()) {
                            Logger.d(mName, "textureCoorArray is " + Arrays.toString(textureCoorArray));
                        }
                        BlendRender blendRender = new BlendRender(false);
                        blendRender.setTexCoorBuffer(GlUtil.createFloatBuffer(textureCoorArray));
                        int scaledTextureId = GlUtil.createTexture2D(mOutputWidth, mOutputHeight);
                        blendRender.drawTexture(textureId, MatrixUtils.MatrixIdentify, 0, scaledTextureId, mOutputWidth, mOutputHeight);
                        blendRender.release();
                        writeData.mConfig.set(8, mOutputWidth);
                        writeData.mConfig.set(9, mOutputHeight);
                        GlUtil.removeTexutre(textureId);
                        textureId = scaledTextureId;
                    }
                    writeData.mTimestamp = videoData.mTimestamp;
                    writeData.mEos = videoData.mEos;
                    writeData.mDuration = videoData.mDuration;
                    writeData.mTrackType = 0;
                    streamData = writeData;
                } else {
                    // At 90 or 270 degrees the segmentation width and height swap; the texture is
                    // rotated by (360 - rotation) % 360, so 90 becomes 270, and flipped
                    // horizontally when clip flag 1 is on.
                    int segWidth, segHeight;
                    if (mSegRotate == 90 || mSegRotate == 270) {
                        segWidth = mSegHeight;
                        segHeight = mSegWidth;
                    } else {
                        segWidth = mSegWidth;
                        segHeight = mSegHeight;
                    }
                    int renderTextureId = GlUtil.createTexture2D(segWidth, segHeight);
                    float[] transformMatrix = MatrixUtils.getTextureRotateMatrix((360 - mSegRotate) % 360);
                    if (VE.flagIsOn(mClipSegment.getFlags(), 1)) {
                        float[] temp = new float[16];
                        System.arraycopy(transformMatrix, 0, temp, 0, transformMatrix.length);
                        Matrix.multiplyMM(transformMatrix, 0, temp, 0, MatrixUtils.MatrixFlipH, 0);
                    }
                    BlendRender blendRender = new BlendRender(false);
                    blendRender.drawTexture(textureId, transformMatrix, 0, renderTextureId, segWidth, segHeight);
                    blendRender.release();
                    GlUtil.removeTexutre(textureId);
                    textureId = renderTextureId;
                    // glFinish blocks until the draw completes before the texture id is handed
                    // downstream.
                    GLES20.glFinish();

                    // The second stream is chained as extraData of the main frame with track type
                    // 2.
                    streamData.mExtraData = mOutPort.obtainMediaDataObject();
                    streamData = streamData.mExtraData;
                    streamData.mConfig = new KVSet();
                    streamData.mConfig.set(8, segWidth);
                    streamData.mConfig.set(9, segHeight);
                    streamData.mTrackType = 2;
                }
                streamData.mId = textureId;
                streamData.mProvider = this;
                streamData.mCount = 1;
                streamData.mFormat = VE.formatAddType(1074790400, 1);
            }
        }

        // Only the main frame is written; extra streams travel inside it.
        if (writeData != null) {
            mOutPort.writeData(writeData);
        }
        return 0;
    }

    /**
     * Sends input straight to output, only while the camera holds no frames, so it cannot overtake
     * frames still being processed; returns -7 otherwise. A base format containing 1048576
     * forwards the base frame itself, and other formats convert its buffer and the segmentation
     * buffer through sendOutputData.
     */
    private int sendOutputDataWithoutCamera(MediaData baseData, MediaData segdata, boolean uvSequence) {
        if (mCamera == null || !mCamera.isEmpty() || mOutPort == null || mOutPort.writableCount() <= 0) {
            return -7;
        }
        MediaData writeData = null;

        if (VE.formatContain(mBaseFormat, 1048576)) {
            writeData = baseData;
            writeData.mTrackType = 0;
            // A null plane 0 makes sendOutputData convert nothing and write baseData as it is.
            mOutBuffer[0][0] = null;
        } else {
            ByteBuffer rgbaBuffer = (ByteBuffer) baseData.mBuffer;
            rgbaBuffer.position(0);
            mOutBuffer[0][0] = rgbaBuffer;
            mOutBuffer[0][1] = null;
            mOutBuffer[0][2] = null;
            mOutBuffer[1][0] = null;
            mOutSize[0][0] = mBaseWidth;
            mOutSize[0][1] = mBaseHeight;
            mColorFormat[0] = 6;

            if (segdata != null && segdata.mBuffer != null) {
                ByteBuffer depthBuffer = (ByteBuffer) segdata.mBuffer;
                depthBuffer.position(0);
                mOutBuffer[1][0] = depthBuffer;
                mOutBuffer[1][1] = null;
                mOutBuffer[1][2] = null;
                mOutSize[1][0] = mSegWidth;
                mOutSize[1][1] = mSegHeight;
                mColorFormat[1] = 6;
            } else {
                mOutBuffer[1][0] = null;
            }
        }
        sendOutputData(mOutBuffer, mOutSize, mColorFormat, writeData, baseData, uvSequence);
        return 0;
    }

    /**
     * Copies effect blobs from the metadata frame into the request; nothing happens for a null
     * frame. For program version 3 it also builds a 30-int preview array: [8] LUT id, [9] and [10]
     * effect levels 6 and 7, [11] shape or 0, [12] blur, [13] and [14] base size divided by the
     * scale factors (1080 at 0.5 gives 2160).
     */
    private void feedICMetaBuffer(MovieMeta.VideoFrame frame, int blurValue, boolean needLutAndBHS) {
        if (frame == null) {
            return;
        }
        byte[]  data = frame.getSerializeParam();
        if (data != null) {
            mRequestBuilder.set(Camera.PARAM_KEY_DEPTH_SERIALIZE, data);
            if (Logger.getIsDebug()) {
                Logger.d(mName, "depthSerialize.length " + data.length + " value is " + Arrays.toString(data));
            }
        }

        if (mBasicMeta.getProgramVersion() == 3) {
            int[] previewEffect = new int[30];
            previewEffect[8] = mClipSegment.getMovieLutId();
            previewEffect[9] = mMovieManager.getEffectLevel(6);
            previewEffect[10] = mMovieManager.getEffectLevel(7);

            previewEffect[11] = (int) (needLutAndBHS ? mClipSegment.getShape() : 0);
            previewEffect[12] = blurValue;
            previewEffect[13] = (int) (mBaseWidth / mWidthScaleFactor);
            previewEffect[14] = (int) (mBaseHeight / mHeightScaleFactor);

            if (Logger.getIsDebug()) {
                Logger.d(mName, "frame is " + frame);
            }
            data = frame.getPortraitGeneral();
            if (data != null) {
                mRequestBuilder.set(Camera.VIVO_PARAMETER_IC_PORTRAIT_GENERAL, data);
                if (Logger.getIsDebug()) {
                    Logger.d(mName, "PortraitGeneral.length " + data.length + " value is " + Arrays.toString(data));
                }
            }
            data = frame.getBokeh();
            if (data != null) {
                mRequestBuilder.set(Camera.VIVO_PARAMETER_IC_BOKEH, data);
                if (Logger.getIsDebug()) {
                    Logger.d(mName, "Bokeh.length " + data.length + " value is " + Arrays.toString(data));
                }
            }
            data = frame.getPortraitCRF();
            if (data != null) {
                mRequestBuilder.set(Camera.VIVO_PARAMETER_IC_PORTRAIT_CRF, data);
                if (Logger.getIsDebug()) {
                    Logger.d(mName, "PortraitCRF.length " + data.length + " value is " + Arrays.toString(data));
                }
            }
            data = frame.getBeauty();
            if (data != null) {
                mRequestBuilder.set(Camera.VIVO_PARAMETER_IC_BEAUTY, data);
                if (Logger.getIsDebug()) {
                    Logger.d(mName, "Beauty.length " + data.length + " value is " + Arrays.toString(data));
                }
            }
            data = frame.getBeautyLabLut();
            if (data != null) {
                mRequestBuilder.set(Camera.VIVO_PARAMETER_IC_BEAUTY_LAB_LUT, data);
                if (Logger.getIsDebug()) {
                    Logger.d(mName, "BeautyLabLut.length " + data.length + " value is " + Arrays.toString(data));
                }
            }
            data = frame.getSegmentSkinMap();
            if (data != null) {
                mRequestBuilder.set(Camera.VIVO_PARAMETER_IC_SEGMENT_SKIN_MAP, data);
                if (Logger.getIsDebug()) {
                    Logger.d(mName, "SegmentSkinMap.length " + data.length + " value is " + Arrays.toString(data));
                }
            }
            data = frame.getLensflare();
            if (data != null) {
                // little-endian 16-bit x and y of the light point
                int lensflareAndHighlightLightX = (data[1] & 0xff) << 8 | data[0] & 0xff;
                int lensflareAndHighlightLightY = (data[3] & 0xff) << 8 | data[2] & 0xff;
                int flags = mClipSegment.getFlags();
                // Lens flare is on only when shape is 101 or portrait version is 3 or more, clip
                // flag 4 is set, at least one coordinate is positive and config does not disable
                // it; otherwise a zeroed array of the same length is sent. Example: bytes 16 and 2
                // give x = 2 * 256 + 16 = 528.
                if (!(previewEffect[11] == 101 || mMovieManager.getMoviePortraitVersion() >= 3) || !VE.flagIsOn(flags, 4) || (lensflareAndHighlightLightX <= 0 && lensflareAndHighlightLightY <= 0) || VideoEditorConfig.getMovieEffectDisableLensFlare()) {
                    mRequestBuilder.set(Camera.VIVO_PARAMETER_IC_LENSFLARE, new byte[data.length]);
                } else {
                    // When on, the preview array gets flag [5] = 1 and the point scaled to frame
                    // size in [6] and [7].
                    previewEffect[5] = 1;
                    previewEffect[6] = (int) (lensflareAndHighlightLightX * mWidthScaleFactor);
                    previewEffect[7] = (int) (lensflareAndHighlightLightY * mHeightScaleFactor);

                    mRequestBuilder.set(Camera.VIVO_PARAMETER_IC_LENSFLARE, data);
                    if (Logger.getIsDebug()) {
                        Logger.d(mName, "Lensflare.length " + data.length + " value is " + Arrays.toString(data));
                    }
                }
            }
            data = frame.getAlgoFlag();
            if (data != null){
                mRequestBuilder.set(Camera.VIVO_PARAMETER_IC_ALGO_FLAG, data);
                if (Logger.getIsDebug()) {
                    Logger.d(mName, "AlgoFlag.length " + data.length + " value is " + Arrays.toString(data));
                }
            }
            mRequestBuilder.set(Camera.VIVO_PARAMETER_IC_PREVIEW_EFFECT, previewEffect);
            if (Logger.getIsDebug()) {
                Logger.d(mName, "icPreviewEffect.length " + previewEffect.length + " value is " + Arrays.toString(previewEffect));
            }
        }
    }

    /**
     * Runs on status 3 and needs the base port attached, since mBasicMeta and the base port config
     * are read here. The order matters: camera started, state reset, sizes read from camera
     * configs, EGL context made current before the renderers are built, then the output port
     * created and announced. Returns -1 when the camera is missing or EGL setup fails.
     */
    private int setup() {
        Logger.i(mName, "setup");
        mCamera = Camera.getCameraInstance();
        if (mCamera == null) {
            Logger.e(mName, "getCameraInstance fail");
            return -1;
        }
        mCamera.setDataHandler(this);
        mCamera.start();
        mRefreshType = 0;
        mConnected = false;
        mFocusX = -1;
        mFocusY = -1;
        mPeekDataId = 0;
        mNeedSyncInput = true;
        mInputEos = false;
        mDumpInput = false;
        mDumpOutput = false;
        mEffectFading = false;
        mDataList = new ArrayList<MediaData>(3);
        updateOutputSize();
        mSegConfig = mCamera.getOutputConfig(2);
        if (mSegConfig != null) {
            mSegRotate = (int) mSegConfig.get(30, 0);
            mSegWidth = (int) mSegConfig.get(8, 0);
            mSegHeight = (int) mSegConfig.get(9, 0);
            Logger.i(mName, "mSegRotate " + mSegRotate + " mSegWidth " + mSegWidth + " mSegHeight " + mSegHeight);
        }
        mOutBuffer = new ByteBuffer[2][3];
        mOutSize = new int[2][2];
        mColorFormat = new int[2];

        try {
            mHolder = EGLHolder.createEGLHolder();
            mHolder.createPBufferSurface(0, 0);
            mHolder.makeCurrent(mHolder.getPBufferSurface());
        } catch (Exception e) {
            mErrorCode = 85;
            mErrorMsg = "create EGLHole fail:" + e;
            return -1;
        }
        // Renderers take color standard and range from the base port MediaFormat under key 23,
        // defaulting to BT709 and full range; a non-full range is passed as the limited-range
        // flag.
        if (mNV21Render == null) {
            MediaFormat mediaFormat = (MediaFormat) mBasePort.config().get(23);
            int renderColorStandard = mediaFormat.containsKey(MediaFormat.KEY_COLOR_STANDARD) ? mediaFormat.getInteger(MediaFormat.KEY_COLOR_STANDARD) : MediaFormat.COLOR_STANDARD_BT709;
            int renderColorRange = mediaFormat.containsKey(MediaFormat.KEY_COLOR_RANGE) ? mediaFormat.getInteger(MediaFormat.KEY_COLOR_RANGE) : MediaFormat.COLOR_RANGE_FULL;

            mNV12Render = new YUVRender(renderColorStandard, renderColorRange != MediaFormat.COLOR_RANGE_FULL, false);
            mNV21Render = new YUVRender(renderColorStandard, renderColorRange != MediaFormat.COLOR_RANGE_FULL, true);
            // Outside export mode both renderers get the fixed 3 by 3 color conversion matrix.
            if (!mCamera.getExportMode()) {
                float[] colorConvertMatrix = new float[]{
                        0.89715064f, 0.03483620f, 0.01779551f,
                        0.12110285f, 0.97173200f, 0.07445961f,
                        -0.01783995f, -0.00697081f, 0.90775180f
                };
                mNV21Render.setColorConvert(colorConvertMatrix);
                mNV12Render.setColorConvert(colorConvertMatrix);
            }
        }

        if (mBasicMeta.getProgramVersion() == 2) {
            mTimeOffset = mBasicMeta.getTimeBaseOffset();
            Logger.i(mName, "mTimeOffset " + mTimeOffset);
        }
        // Starting equal to the port count keeps the seek guard from blocking the first input.
        mSeekPortCount = mInPorts.size();

        KVSet out;

        // The output port copies the base port config with format 1074790400 and caches 2 frames
        // unless a debug size is set; message 4107 publishes it and a write-data message starts
        // the output loop.
        out = new KVSet();
        out.extend(mBasePort.config());
        out.set(22, 1074790400);
        mOutPort = new DataPort(out, 0);
        mOutPort.setTimeUnit(0, 1000000L);
        mOutPort.setOwner(this);
        int debugOutputCacheSize = VideoEditorConfig.getDebugMovieEffectOutPortCacheSize();
        if (debugOutputCacheSize > 0) {
            mOutPort.setMaxCatchCount(debugOutputCacheSize);
        } else {
            mOutPort.setMaxCatchCount(2);
        }
        mOutPort.setAutoNotifyWriteable(true, true);
        mOutPorts.add(mOutPort);
        mOutPort.setStatus(4);
        mOutPort.enableLog(1, true);
        mOutPort.enableLog(0, true);
        mOutPort.connect(0, this);
        mObserverPool.notify(this, 4107, new KVSet().set(5, mOutPort));

        Message message = new Message(4116);
        message.setSender(this);
        message.enableFlag(4);
        asyncCommand(message);
        return 0;
    }

    /**
     * Drops input frames until the base, depth and optional segmentation heads agree within
     * mTimeRedundancy. Returns false when a port has no data, and true on alignment or EOS; only
     * alignment clears mNeedSyncInput and marks the base frame as discontinuous. Locked base
     * frames are skipped by peek index and get id -1.
     */
    private boolean startSync() {
        int peekDataId = 0;
        while (true) {
            MediaData baseData = mBasePort.peekData(peekDataId);
            MediaData depthData = mDepthPort.peekData();
            MediaData segData = mSegPort == null ? null : mSegPort.peekData();
            if (baseData == null || depthData == null || (mSegPort != null && segData == null)) {
                return false;
            }

            if (Logger.getIsDebug()) {
                Logger.d(mName, "startSync baseData.mTimestamp " + baseData.mTimestamp + " baseData.mContinue " + baseData.mContinue + " depthData.mTimestamp " + depthData.mTimestamp + " segData.mTimestamp " + (segData == null ? null : segData.mTimestamp) + " mTimeRedundancy " + mTimeRedundancy + " mTimeOffset " + mTimeOffset);
            }

            // The first base config is copied once to give base size and scale factors.
            if (mDataConfig == null && baseData.mConfig != null) {
                mDataConfig = new KVSet();
                mDataConfig.extend(baseData.mConfig);

                mBaseWidth = mDataConfig.get(8, mBaseWidth);
                mBaseHeight = mDataConfig.get(9, mBaseHeight);

                mWidthScaleFactor = mDataConfig.get(108, 1.0f);
                mHeightScaleFactor = mDataConfig.get(109, 1.0f);

                Logger.i(mName, "mBaseWidth x mBaseHeight: " + mBaseWidth + " x " + mBaseHeight + " mWidthScaleFactor x mHeightScaleFactor: " + mWidthScaleFactor + " x " + mHeightScaleFactor);
            }

            if (baseData.mEos || depthData.mEos || (segData != null && segData.mEos)) {
                break;
            } else if (baseData.mLocked) {
                baseData.mId = -1;
                ++peekDataId;
                continue;
            }

            // depthData ends up as the earliest sample, refreshed as the latest one
            MediaData refreshed;
            DataPort refDataPort = mBasePort;
            long dataTimeOffset = mTimeOffset, timeOffset = 0L;
            if (mTimeOffset <= 0) {
                timeOffset = -mTimeOffset;
            }
            long depthDataOffset = 0L;
            if (mTimeOffset <= 0) {
                depthDataOffset = -mTimeOffset;
            }
            // refDataPort ends up as the port owning the earliest sample, which is what gets
            // released when the pair is out of range.
            if (baseData.mTimestamp < depthData.mTimestamp) {
                refreshed = depthData;
                depthData = baseData;
            } else {
                refDataPort = mDepthPort;
                refreshed = baseData;
            }
            // Segmentation timestamps are compared with mTimeOffset applied; when the offset is
            // zero or negative, its negation is added to the base and depth side instead.
            if (segData != null) {
                if (segData.mTimestamp + mTimeOffset <= 0) {
                    dataTimeOffset = 0;
                }

                if (dataTimeOffset < depthData.mTimestamp + timeOffset) {
                    depthData = segData;
                    refDataPort = mSegPort;
                    if (mTimeOffset > 0) {
                        timeOffset = mTimeOffset;
                    } else {
                        timeOffset = 0;
                    }
                }

                if (refreshed.mTimestamp + depthDataOffset < dataTimeOffset) {
                    refreshed = segData;
                    if (mTimeOffset > 0) {
                        depthDataOffset = mTimeOffset;
                    } else {
                        depthDataOffset = 0;
                    }
                }
            }
            // Example without segmentation and with offset 0: base 1000 and depth 1030 with a
            // redundancy too small for a 30 gap release the base head and loop; a next base at
            // 1033 pairs with depth 1030.
            if (depthData.mTimestamp < 0
                    || !VE.inTimeRange(refreshed.mTimestamp + depthDataOffset, depthData.mTimestamp + timeOffset, mTimeRedundancy)) {
                Logger.i(mName, "startSync data invalid:" + refreshed.mTimestamp + " vs " + depthData.mTimestamp + " minDataOffset " + timeOffset + " maxDataOffset " + depthDataOffset);
                refDataPort.releaseData(depthData);
                continue;
            }
            mNeedSyncInput = false;
            baseData.mContinue = false;
            break;
        }
        return true;
    }

    /**
     * Leaves tracking mode: clears input EOS and LOT state and status flag 8, then sets flag 32 on
     * finish or resets the tracking info on cancel. When frames were tracked, the edit range ends
     * at the last tracked time, message 4102 with the tracking start time goes out through the
     * base port, and waitData is called with 3000 and the start index plus one. mPeekDataId then
     * rewinds to the tracking start.
     */
    private void stopStopTrackingMode(String reason, boolean cancel) {
        Logger.i(mName, "stopStopTrackingMode cancel:" + cancel + " count:" + mTrackingCount + " reason:" + reason);
        mTrackingMode = false;
        mInputEos = false;
        mRequestBuilder.set(Camera.PARAM_KEY_LOT_STATE, 0);
        int status = mEditSegment.getStatus();
        status = VE.flagDisable(status, 8);
        if (!cancel) {
            status = VE.flagEnable(status, 32);
        } else {
            mEditSegment.resetTrackingInfo();
        }
        mEditSegment.set(32799, status);
        if (mTrackingCount > 0) {
            mMovieManager.changeEditTimeRange(mEditSegment, mEditSegment.getStartTime(), mTrackingEndTime);
            KVSet content = new KVSet();
            content.set(12, mTrackingStartTime);
            content.set(11, 3);
            content.set(89, true);

            Message message = new Message(4102);
            message.setContent(content);
            mBasePort.sendMessageTo(1, message, 2, true);

            Logger.i(mName, "wait input date count:" + mTrackingStartPeekId);
            mBasePort.waitData(3000, mTrackingStartPeekId + 1);
            Logger.i(mName, "base port data ready");
        }

        notifyTrackInfo(mEditSegment.getStartTime(), 2);

        mTrackingCount = 0;
        mPeekDataId = mTrackingStartPeekId;
        mRequestBuilder.set(Camera.PARAM_KEY_PORTRAIT_TYPE, 2);
    }

    private void unlockInput() {
        if (mSegPort != null) {
            mSegPort.unlock();
        }
        mDepthPort.unlock();
        mBasePort.unlock();
    }

    /**
     * Needs mCamera; reads width and height from camera output config 0 keys 8 and 9.
     */
    private void updateOutputSize() {
        KVSet outputConfig = mCamera.getOutputConfig(0);
        mOutputWidth = (int) outputConfig.get(8);
        mOutputHeight = (int) outputConfig.get(9);
        mOutputSize = new Size(mOutputWidth, mOutputHeight);
        Logger.i(mName, "mOutputWidth " + mOutputWidth + " mOutputHeight " + mOutputHeight);
    }

    /**
     * Key 4 attaches a new input port, whose role comes from key 83 of its io config: 0 is base,
     * which also brings the MovieManager under key 84 and all movie metadata, 1 is depth, 2 is
     * segmentation. Each new port is added, connected and has its format bits ORed into mInFormat,
     * even with another track type; a port already present is ignored.
     */
    @Override
    public int changeKVSetContent(KVSet config, int key, Object value) {
        int ret = 0;
        if (key == 4) {
            DataPort port = (DataPort) value;
            KVSet portConfig = port.config();
            if (!mInPorts.contains(port)) {
                KVSet portIo = (KVSet) portConfig.get(VE.paramIo(1, 6));
                int t = portIo.get(83, 0);
                mInFormat |= portConfig.get(22, 0);
                Logger.i(mName, "trackType " + t + " port " + port);
                if (t == 0) {
                    mBasePort = port;
                    mBaseFormat = (int) portConfig.get(22);
                    Logger.i(mName, "mBaseFormat " + mBaseFormat);

                    mMovieManager = (MovieManager) portIo.get(84);
                    mBasicMeta = mMovieManager.getBasicStream();
                    mDirectionList = mBasicMeta.getDirectionList();
                    mFrameNavigator = mBasicMeta.getFrameList().createCursor();

                    mClipSegment = mMovieManager.getClipSegment();
                    mEditList = mClipSegment.getDataBlockList(1024003);

                    mTimeRedundancy = mMovieManager.getRedundancy();

                    if (mMovieManager.getMoviePortraitVersion() >= 3) {
                        mMovieMetaExtractor = new MovieMetaExtractor(mMovieManager.getBasicMediaFile(), mMovieManager);
                    }
                } else if (t == 1) {
                    mDepthPort = port;
                    mDepthFormat = (int) portConfig.get(22);
                } else if (t == 2) {
                    mSegPort = port;
                }
                mInPorts.add(port);
                port.setTimeUnit(1, 1000000L);
                port.setAutoNotifyReadable(true, true);
                port.connect(1, this);
            }
        } else {
            ret = super.changeKVSetContent(config, key, value);
        }
        return ret;
    }

    /**
     * Nothing to do when downstream starts using a frame.
     */
    @Override
    public void useData(DataPort reference, MediaData mediaData) {

    }

    /**
     * Called when downstream is done with an output frame: posts queue-buffer with the timestamp
     * converted to the input time base, or -1 after a flush or seek so no input is released.
     * Frames from this element also carry track type, flags and texture id, so the handler can
     * delete the texture.
     */
    @Override
    public void freeData(DataPort reference, MediaData mediaData) {
        Logger.i(mName, "freeData " + mediaData);
        KVSet content = new KVSet();
        if (mRefreshType != 0) {
            content.set(12, -1L);
        } else {
            if (mediaData.mTimestamp >= 0) {
                content.set(12, reference.convertTimeStamp(0, mediaData.mTimestamp));
            } else {
                content.set(12, mediaData.mTimestamp);
            }
        }
        if (mediaData.mProvider == this) {
            content.set(83, mediaData.mTrackType);
            content.set(103, mediaData.mFlags);
            content.set(76, mediaData.mId);
            asyncCommand(4137, content);
        } else {
            asyncCommand(4137, content);
        }
    }

    @Override
    public int onMessageReceived(Message msg) {
        int ret = 0;
        int action = msg.what();
        KVSet msgContent = msg.peekContent();
        // 4116: write data, 4117: data available
        if (action == 4116 || action == 4117) {
            // A write-data message returns to normal refresh, so input releases resume after a
            // flush or seek.
            if (action == 4116) {
                mRefreshType = 0;
            }
            if (Logger.getIsDebug()) {
                Logger.d(mName, "receive message:" + (action == 4116 ? "MSG_WRITE_DATA" : "MSG_DATA_AVAILABLE") + " availableDataCount " + mCamera.availableDataCount() + " writableCount " + mOutPort.writableCount());
            }
            // Drains the camera until onProcessOutputData reports no frame, no room or a closed
            // camera.
            while (true) {
                ret = onProcessOutputData();
                if (ret != 0) {
                    break;
                }
            }
        // 4133: request data, 4115: read data
        } else if (action == 4133 || action == 4115) {
            if (mCamera != null) {
                mCamera.lockResource();
                Logger.d(mName, "receive message:" + (action == 4133 ? "MSG_REQUEST_DATA" : "MSG_READE_DATA"));
                try {
                    // Input runs only with the base, depth and output ports attached, the seek
                    // round finished, no input EOS, a writable camera, and no repeat already
                    // queued while paused.
                    if (mBasePort == null || mDepthPort == null || mOutPort == null || mSeekPortCount < mInPorts.size() || mInputEos || !mCamera.writeAble() || (mCamera.enableQueueRepeat() && Camera.getVideoFactoryState() == VE.VideoFactoryState.PAUSE && mRefreshQueueRepeated)) {
                        // While input is blocked, a repeat frame is queued directly once when
                        // repeat is enabled, the camera is open, none has been queued yet, and
                        // either input has ended or playback is paused with a full output port and
                        // a full camera.
                        if (!mCamera.isClosed() &&  mCamera.enableQueueRepeat() && !mRefreshQueueRepeated && (Camera.getVideoFactoryState() == VE.VideoFactoryState.PAUSE && mOutPort.writableCount() == 0 && !mCamera.writeAble() || mInputEos)) {
                            Logger.i(mName, "queueRepeatDataDirect");
                            mCamera.queueRepeatDataDirect();
                            mRefreshQueueRepeated = true;
                        }
                        Logger.d(mName, "mBasePort " + mBasePort + "mDepthPort " + mDepthPort + " mSegPort " + mSegPort + " mOutPort writableCount:" + mOutPort.writableCount() + " mSeekPortCount " + mSeekPortCount + " mInPorts size " + mInPorts.size() + " mInputEos " + mInputEos + " mCamera writeAble " + mCamera.writeAble() + " mRefreshType " + mRefreshType);
                        ret = -7;
                    } else {
                        // Inputs stay locked for the whole loop; each accepted frame advances the
                        // peek index and both counters, and the loop stops on a non-zero result or
                        // a full camera.
                        lockInput();
                        while (!mCamera.isClosed()) {
                            ret = onProcessInputData();
                            if (ret == 0) {
                                ++mPeekDataId;
                                ++mInputDataCount;
                                ++mOutputDataCount;
                            }
                            if (ret != 0 || !mCamera.writeAble()) {
                                break;
                            }
                        }
                        unlockInput();
                    }
                } finally {
                    mCamera.unLockResource();
                }
            }
        // 4149: flush, 4110: seek
        } else if (action == 4149 || action == 4110) {
            // Both flush and seek cancel tracking, and a tracking edit resets the focus centre so
            // the next focus point is marked as changed.
            if (mEditSegment != null && mTrackingMode) {
                stopStopTrackingMode("flush", true);
            }
            if (mEditSegment != null && mEditSegment.isTackingEdit()) {
                mFocusX = Integer.MIN_VALUE;
                mFocusY = Integer.MIN_VALUE;
            }
            mRefreshType = action == 4149 ? 1 : 2;
            Logger.i(mName, "mRefreshType " + mRefreshType);
            // Flush discards camera data, steps the metadata cursor back mPeekDataId + 1 times and
            // empties the output port.
            if (action == 4149) {
                mRefreshQueueRepeated = false;
                mCamera.flushData();
                mRefreshType = 1;
                for (int i = 0; i <= mPeekDataId; ++i) {
                    mFrameNavigator.previous();
                }
                mOutPort.flushAll();
            } else {
                mRefreshType = 2;
                // Each seek message counts one port towards the round; only a seek from the base
                // port flushes the camera and output, and each one forces a new input sync.
                if (mSeekPortCount == mInPorts.size()) {
                    mSeekPortCount = 1;
                } else {
                    ++mSeekPortCount;
                }
                mNeedSyncInput = true;
                mInputEos = false;
                if (msg.sender() == mBasePort) {
                    mCamera.flushData();
                    mOutPort.flush();
                }
                mValidDataId = mRequestDataId;
            }
            // Both cases restart input from the queue head, drop pending data-available messages
            // and post read-data and write-data to restart both loops.
            mInputEos = false;
            mPeekDataId = 0;
            removeMessage(4117);
            Message message = new Message(4115);
            message.setSender(this);
            message.enableFlag(4);
            asyncCommand(message);
            message = new Message(4116);
            message.setSender(this);
            message.enableFlag(4);
            asyncCommand(message);
        // 4137: queue buffer
        } else if (action == 4137) {
            long timeStamp = (long) msgContent.get(12, -1L);
            int bufferId = (int) msgContent.get(76, -1);
            int trackType = (int) msgContent.get(83, 0);

            // A non-negative buffer id is a texture made in sendOutputData and is deleted here.
            if (bufferId >= 0) {
                GlUtil.removeTexutre(bufferId);
            }

            // Only a queue-buffer from another sender cancels tracking; the ones posted from
            // onProcessOutputData during tracking come from this element.
            if (mTrackingMode && msg.sender() != this) {
                stopStopTrackingMode("play", true);
            }

            Logger.i(mName, "MSG_QUEUE_BUFFER bufferId " + bufferId + " timestamp " + timeStamp + " mTrackType " + trackType + " mPeekDataId " + mPeekDataId + " mRefreshType " + mRefreshType);
            // Releases base frames up to and including the one with this timestamp, plus depth and
            // segmentation frames when not tracking, lowering mPeekDataId by one per release but
            // not below 0. Example: mPeekDataId 5 and a match at index 2 release 3 frames and
            // leave 2.
            if (trackType == 0 && mRefreshType == 0) {
                if (timeStamp >= 0) {
                    int index = mBasePort.getDataIndex(timeStamp);
                    if (index < 0) {
                        Logger.w(mName, "release fail, can not find frame:" + timeStamp);
                    } else {
                        for (int i = 0; i <= index; ++i) {
                            mBasePort.releaseData(0);
                            if (!mTrackingMode) {
                                mDepthPort.releaseData(0);

                                if (mSegPort != null) {
                                    mSegPort.releaseData(0);
                                }
                            }
                            if (mPeekDataId > 0) {
                                --mPeekDataId;
                            }
                        }
                    }
                }
            }
        } else if (action == 4160) {
            // Queues the repeat frame again under the camera lock, only when one was already
            // queued and input has not ended.
            if (mRefreshQueueRepeated && !mInputEos) {
                mCamera.lockResource();
                try {
                    if (!mCamera.isClosed()) {
                        mCamera.queueRepeatDataDirect();
                    }
                } finally {
                    mCamera.unLockResource();
                }
            }
        } else {
            ret = super.onMessageReceived(msg);
        }
        return ret;
    }

    @Override
    protected int onTransformStatus(int status, KVSet config) {
        // Only status 3 does work, running setup; every other status returns 0.
        return status == 3 ? setup() : 0;
    }

    /**
     * Releases the extractor, EGL holder and both renderers; the null renderers make any later
     * sendOutputData return -1.
     */
    @Override
    protected int onRelease() {
        Logger.i(mName, "onRelease");
        if (mMovieMetaExtractor != null) {
            mMovieMetaExtractor.release();
        }
        if (mHolder != null) {
            mHolder.release();
            mHolder = null;
        }
        if (mNV21Render != null) {
            mNV21Render.release();
            mNV21Render = null;
        }
        if (mNV12Render != null) {
            mNV12Render.release();
            mNV12Render = null;
        }

        mRefreshQueueRepeated = true;

        super.onRelease();
        return 0;
    }

    /**
     * The output side is ready once setup has made the out port. The input side needs the basic
     * stream from the base port and three ports for program versions 2 and 3, or two or more for
     * version 1; any other version is never ready.
     */
    @Override
    public boolean portReady(int trackType) {
        if (trackType == 1) {
            return mOutPort != null;
        } else {
            if (Logger.getIsDebug()) {
                Logger.d(mName, "mInPorts.size " + (mInPorts == null ? null : mInPorts.size()) + " mBasicMetaStream " + mBasicMeta);
            }
            if (mBasicMeta == null) {
                return false;
            }
            if ((mBasicMeta.getProgramVersion() == 2 && mInPorts.size() == 3)
                || (mBasicMeta.getProgramVersion() == 3 && mInPorts.size() == 3)
              || (mBasicMeta.getProgramVersion() == 1 && mInPorts.size() >= 2)) {
                 return true;
            } else {
                return false;
            }
        }
    }
}
