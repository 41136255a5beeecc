/*
 * Passes video frames and matching depth frames to an algorithm service together with a blur level
 * and focus data, then turns the NV12 result into a texture for a single output port. Messages
 * drive the work. Messages 4115 and 4116 run onProcessData under the input locks, 4137 releases
 * inputs after an output is freed, 4117 delivers asynchronous results, and 4149 and 4110 reset
 * processing. setup must run on the move to status 3 before any frame is handled, because it
 * creates the EGL context, the renderer, the algorithm context, the shared memory and the output
 * port. Blur fades in and out at the edges of each edit segment.
 */
package com.vivo.videoeditorsdk.element;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.os.SharedMemory;
import android.support.v4.media.a_2;
import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.constraintlayout.core.state.f_2;

import com.vivo.space.forum.widget.LogCallback;
import com.vivo.videoeditorsdk.algo.AlgoService;
import com.vivo.videoeditorsdk.base.DataBlockList;
import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.YUVRender;
import com.vivo.videoeditorsdk.stream.movie.MovieManager;
import com.vivo.videoeditorsdk.stream.movie.MovieMeta;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.vivo3rdalgointerface.VivoAlgoContext;
import com.vivo.vivo3rdalgoservice.CaptureResultComposition;
import com.vivo.vivo3rdalgoservice.callback.ProcessRequestCallback;
import com.vivo.vivo3rdalgoservice.datastruct.ProcessParam;
import com.vivo.vivo3rdalgoservice.datastruct.VImage;
import com.vivo.vivo3rdalgoservice.datastruct.VImageData;
import com.vivo.vivo3rdalgoservice.datastruct.VResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;

/**
 * 电影镜头效果镜头，目前对电影的模糊相关的镜头效果进行处理
 */
public class MovieEffect extends Element implements MediaData.MediaDataProvider {
    /**
     * Shared-memory set for one frame: the NV12 base input, the depth input and the NV12 output
     * regions with their mapped buffers. It also keeps the source MediaData and timestamp so that
     * an asynchronous result can later be sent with that frame's data.
     */
    private class MemoryGroup {
        SharedMemory mBaseShareMemory;
        SharedMemory mOutputShareMemory;

        ByteBuffer mBaseInputBuffer;
        ByteBuffer mOutBuffer;

        SharedMemory mDepthShareMemory;
        ByteBuffer mDepthInputBuffer;
        MediaData mBaseData;

        long mTimeStamp;
    }

    /**
     * Upper bound on a fade window. mFadeDuration is the smaller of this value and half of the
     * segment's focus span, so any span over 666660 is capped at 333330.
     */
    static final long mEffectTransformDuration = 333330;

    EGLHolder mHolder = null;

    YUVRender mYUVRender;

    byte[] mYUVBuffer;

    DataPort mBasePort;

    DataPort mDepthPort;

    DataPort mOutPort;

    KVSet mDataConfig;

    MovieManager mMovieManager;

    MovieMeta mBasicMeta;

    DataBlockList mEditList;

    DataBlockList mDirectionList;

    DataBlockList.NavigateCursor mFrameNavigator;

    MovieMeta.ClipSegment mClipParam;

    MovieMeta.EditSegment mEditSegment;

    MovieMeta.DirectionSegment mDirectionSegment;

    /**
     * Focus block for the algorithm. Slots 0 and 1 hold the focus centre, 2 the update flag, 3 the
     * object count and 4 the focused entry's index. From slot 5 on, each object takes six slots.
     */
    int[] mFocusParam;

    // 当前的焦点Object Code
    long mFocusObjectCode = MovieMeta.INVALID_OBJECT_CODE;

    /**
     * Incremented for each asynchronous request and stored as that request's requestId metadata.
     */
    long mRequestDataId = 0;

    /**
     * Results whose request id is below this value are dropped when they arrive. Message 4110
     * raises it to mRequestDataId, so every request issued before that message is discarded.
     */
    long mValidDataId = 0;

    /**
     * Length of the blur fade at each end of the current edit segment, recomputed only when the
     * segment changes.
     */
    long mFadeDuration;

    long mFadeInEndTime;

    long mFadeOutStartTime;

    long mMaxTime;

    long mMaxProcessTime;

    long mTotalCopyTime;

    long mTotalProcessTime;

    long mTotalYuvRenderTime;

    long mTotalTime;

    long mTimeOffset;
    /**
     * Tolerance for matching timestamps, used both to pair depth with base frames and to locate
     * metadata frames. It is taken from MovieManager when the base port attaches.
     */
    long mTimeRedundancy;

    /**
     * Counts frames whose synchronous algorithm call took more than 22 ms; the asynchronous path
     * leaves processTime at 0, so it is never counted.
     */
    long mMorThan22MsCount;

    private final int[] mGLIds = new int[1];

    int mBaseFormat = 0;

    int mDepthFormat = 0;

    int mFocusX;

    int mFocusY;

    int mBaseWidth;

    int mBaseHeight;

    int mBaseBufferSize;

    int mDepthWidth;

    int mDepthHeight;

    int mDepthBufferSize;

    int mDepthDataSize;

    /**
     * 0 in normal flow, 1 after message 4149 and 2 after message 4110. freeData and message 4137
     * branch on it, and message 4116 sets it back to 0.
     */
    int mRefreshType;

    /**
     * Index of the next unprocessed frame in both input queues. Frames are peeked rather than
     * removed until their output is freed, so this is the distance from the queue head.
     */
    int mPeekDataId;

    int mEffectShape = 0;

    /**
     * Counts 4110 messages in the current round. Processing stays blocked until the count reaches
     * the number of input ports.
     */
    int mSeekPortCount;

    /**
     * True until startSync finds a base frame and a depth frame within tolerance; message 4110
     * sets it again.
     */
    boolean mNeedSyncInput;

    boolean mInputEos;

    boolean mEffectFading;

    boolean mDumpInput;

    boolean mDumpOutput;

    boolean mFirstSegment = false;

    boolean mLastSegment = false;

    boolean mFindNext;

    boolean mProcessDone;

    boolean mConnected;

    /**
     * Groups in allocation order. In synchronous mode it holds only the group made in setup. In
     * asynchronous mode each issued request adds a group, and message 4117 removes it from the
     * front.
     */
    LinkedList<MemoryGroup> mMemoryList;
    /**
     * Most recently allocated group; the synchronous path reuses it for every frame.
     */
    MemoryGroup mMemory;

    VivoAlgoContext mAlgoServiceContext;

    ProcessParam mAlgoProcessParam;

    CaptureResultComposition mAlgoMetaData;

    /**
     * Completion callback for asynchronous requests. It sends no output itself: it posts message
     * 4117 with the request id under key 0 and the image data under key 64, and onMessageReceived
     * handles the result.
     */
    private final ProcessRequestCallback mAlgoProcessProcCallback = new ProcessRequestCallback() {
        @Override
        public void onProcessCompleted(int status, VResult vResult) {
            VImageData imageData = (VImageData) vResult.getData();
            CaptureResultComposition result = imageData.getParameters()[0];
            Long id = (Long) result.getMetadata("requestId");
            if (id != null) {
                Logger.i(MovieEffect.this.mName, "algo process done id:" + id + " algoResult: " + result);
            }

            KVSet data = new KVSet().set(0, id).set(64, imageData);
            Message msg = new Message(4117, MovieEffect.this, data);

            asyncCommand(msg);
        }
    };

    boolean mVasConnected;

    /**
     * mVasConnected starts false, so onRelease disconnects from the algorithm service only after
     * setup has connected.
     */
    public MovieEffect(int id) {
        super(VE.GetId(), "movie_v1", 6, id, 1);
        this.mDomain = 6;
        this.mConfig.set(VE.paramIo(0, 58), VE.flagMake(0) | VE.flagMake(1));
        this.mConfig.set(VE.paramIo(1, 58), VE.flagMake(0));
        mConfig.setFilter(this);

        mVasConnected = false;
    }

    /**
     * Port 1 is ready once setup has created the output port. Any other id is ready only when
     * exactly two input ports are attached.
     */
    @Override
    public boolean portReady(int portId) {
        if (portId == 1) {
            return mOutPort != null;
        } else {
            return this.mInPorts.size() == 2;
        }
    }


    /**
     * Locks base, then depth; unlockInput releases them in reverse order. onMessageReceived pairs
     * the two calls around onProcessData with a finally block, so an exception still unlocks.
     */
    private void lockInput() {
        mBasePort.lock();
        mDepthPort.lock();
    }

    private void unlockInput() {
        this.mDepthPort.unlock();
        mBasePort.unlock();
    }

    /**
     * Maps three read-write shared regions for one frame: base and output sized mBaseBufferSize,
     * depth sized mDepthBufferSize. It then rebuilds mAlgoProcessParam.mData to point at them, so
     * the next processData call uses this group. Returns 0, or -1 after freeing whatever was
     * mapped if any step throws ErrnoException.
     */
    private int allocateMemory(MediaData baseData, long timestamp) {
        MemoryGroup memoryGroup = new MemoryGroup();
        try {
            memoryGroup.mBaseShareMemory = MainShareMemory.allocate(mBaseBufferSize);
            SharedMemoryProtector.setProtection(memoryGroup.mBaseShareMemory,
                    OsConstants.PROT_READ | OsConstants.PROT_WRITE);
            memoryGroup.mBaseInputBuffer = memoryGroup.mBaseShareMemory.mapReadWrite();

            memoryGroup.mDepthShareMemory = DepthShareMemory.allocate(this.mDepthBufferSize);
            SharedMemoryProtector.setProtection(memoryGroup.mDepthShareMemory,
                    OsConstants.PROT_READ | OsConstants.PROT_WRITE);
            memoryGroup.mDepthInputBuffer = memoryGroup.mDepthShareMemory.mapReadWrite();

            memoryGroup.mOutputShareMemory = OutShareMemory.allocate(mBaseBufferSize);
            SharedMemoryProtector.setProtection(memoryGroup.mOutputShareMemory,
                    OsConstants.PROT_READ | OsConstants.PROT_WRITE);
            memoryGroup.mOutBuffer = memoryGroup.mOutputShareMemory.mapReadWrite();
            memoryGroup.mBaseData = baseData;
            memoryGroup.mTimeStamp = timestamp;
        } catch (ErrnoException error) {
            Logger.e(mName, "allocate share memory fail:" + error);
            // Frees the partly filled group; releaseMemory skips the regions that are still null.
            releaseMemory(memoryGroup);
            return -1;
        }

        // Each image is one plane whose row stride equals its width. Base and output are NV12 and
        // depth is GRAY.
        VImage input0 = new VImage("NV12", memoryGroup.mBaseShareMemory, mBaseWidth, mBaseHeight);
        input0.mRowStrides = new int[]{mBaseWidth};
        input0.mPlaneSizes = new int[]{memoryGroup.mBaseShareMemory.getSize()};

        VImage input1 = new VImage("GRAY", memoryGroup.mDepthShareMemory, mDepthWidth, mDepthHeight);
        input1.mRowStrides = new int[]{mDepthWidth};
        // The depth plane size is the data size, not the region size; the region is larger when
        // the depth port supplies its own buffers.
        input1.mPlaneSizes = new int[]{mDepthDataSize};

        VImage output = new VImage("NV12", memoryGroup.mOutputShareMemory, mBaseWidth, mBaseHeight);
        output.mRowStrides = new int[]{mBaseWidth};
        output.mPlaneSizes = new int[]{memoryGroup.mOutputShareMemory.getSize()};
        // Replaced on each allocation, so only the newest group is wired into the algorithm
        // parameters.
        mAlgoProcessParam.mData = new VImageData(new VImage[]{input0, input1}, new VImage[]{output}, new CaptureResultComposition[]{mAlgoMetaData});
        
        mMemory = memoryGroup;
        mMemoryList.add(memoryGroup);
        return 0;
    }

    /**
     * Unmaps each buffer before closing its region, then nulls the region. A second call, or a
     * call on a partly allocated group, therefore closes nothing twice.
     */
    private void releaseMemory(MemoryGroup group) {
        if (group.mBaseShareMemory != null) {
            if (group.mBaseInputBuffer != null) {
                SharedMemory.unmap(group.mBaseInputBuffer);
            }
            group.mBaseShareMemory.close();
            group.mBaseShareMemory = null;
        }

        if (group.mDepthShareMemory != null) {
            if (group.mDepthInputBuffer != null) {
                SharedMemory.unmap(group.mDepthInputBuffer);
            }
            group.mDepthShareMemory.close();
            group.mDepthShareMemory = null;
        }

        if (group.mOutputShareMemory != null) {
            if (group.mOutBuffer != null) {
                SharedMemory.unmap(group.mOutBuffer);
            }
            group.mOutputShareMemory.close();
            group.mOutputShareMemory = null;
        }
    }

    /**
     * Processes the frame at mPeekDataId. Returns -7 when input is not in sync, the output port is
     * full, either queue has no frame at that index, or end of stream is reached. Returns -1 on
     * errors and 0 otherwise. A non-empty frame with no usable focus or no edit segment is
     * forwarded unchanged; a frame of size 0 produces no output.
     */
    private int onProcessData() {
        // startSync may release unmatched frames from both queues until a pair lines up.
        if (mNeedSyncInput) {
            if (!startSync()) {
                return -7;
            }
        }
        // Returning here while the output has no free slot keeps the peeked frame for a later
        // 4116.
        if (mOutPort != null && mOutPort.writableCount() < 1) {
            return -7;
        }
        // Both ports use the same index: after sync the two queues advance in step, so index n
        // pairs the n-th base frame with the n-th depth frame.
        MediaData baseData = mBasePort.peekData(mPeekDataId);
        MediaData depthData = this.mDepthPort.peekData(mPeekDataId);
        if (baseData == null || depthData == null) {
            return -7;
        }

        // End of stream on either input sends EOS with the base timestamp. mInputEos then blocks
        // further processing until message 4149 or 4110 clears it.
        if (baseData.mEos || depthData.mEos) {
            mOutPort.sendEOS(baseData.mTimestamp);
            mInputEos = true;
            return -7;
        }

        long startTime = System.currentTimeMillis();

        long timestamp = baseData.mTimestamp;

        MovieMeta.DirectionSegment directionSegment = this.mDirectionSegment;

        boolean focusUpdate = false;
        // A non-continuous frame repositions the metadata cursor near this timestamp instead of
        // stepping forward.
        if (!baseData.mContinue) {
            mFrameNavigator.seekTo(timestamp, mTimeRedundancy, 3);
            mFindNext = false;
        }

        // mPeekDataId advances before processing, so the next call looks at the following frame
        // even when this one goes out asynchronously.
        mInputDataCount++;
        mPeekDataId++;

        // Edit segments and fade windows are tracked only while the clip has the effect enabled.
        if (mClipParam.bokehEnabled()) {
            // Fade bounds are recomputed only when the segment for this timestamp differs from the
            // last one, so frames within one segment keep the same window.
            synchronized (mMovieManager.getEditSegmentList()) {
                MovieMeta.EditSegment lastEditSegment = mEditSegment;
                mEditSegment = mMovieManager.getEditSegment(timestamp);
                if (lastEditSegment != mEditSegment) {
                    // 进入离开时马上切换模糊度会产生跳变，这里加了一小段时间来过渡
                    if (mEditSegment != null) {
                        long focusTimeStart = mEditSegment.getStartTime();
                        long focusTimeEnd = mMovieManager.getSegmentFocusLostTime(mEditSegment);

                        // Example: a segment starting at 0 whose focus is lost at 2000000 gives
                        // min(1000000, 333330) = 333330. Fade-in then ends at 333330 and fade-out
                        // starts at 1666670. A span of 200000 gives 100000, and the two windows
                        // meet in the middle.
                        mFadeDuration = Math.min((focusTimeEnd - focusTimeStart) / 2, mEffectTransformDuration);
                        mFadeInEndTime = focusTimeStart + mFadeDuration;
                        mFadeOutStartTime = focusTimeEnd - mFadeDuration;

                        mFirstSegment = mMovieManager.isFirstEditSegment(mEditSegment);
                        mLastSegment = mMovieManager.isLastEditSegment(mEditSegment);
                    }
                }
            }  // end synchronize
            // The direction segment is looked up again only when none is held or this frame is
            // past its end. The field is updated later, after its values have been written to
            // metadata.
            if (directionSegment == null || timestamp >= directionSegment.getEndTime()) {
                directionSegment = (MovieMeta.DirectionSegment) this.mDirectionList.get(timestamp);
            }
        } else {
            // 没上镜后，焦点失效，当没有效果镜头时，也不需要处理
            mEditSegment = null;
            mFocusObjectCode = MovieMeta.INVALID_OBJECT_CODE;
        }

        boolean process = false;
        long processTime = 0;
        long copyTime = 0;
        long yuvRenderTime = 0;
        // Only non-empty frames inside an edit segment go to the algorithm path; otherwise
        // mFindNext is set and the segment is cleared.
        if (mEditSegment != null && baseData.mSize > 0) {
            // 具有效果镜头
            MovieMeta.VideoFrame frame = (MovieMeta.VideoFrame) mFrameNavigator.get();
            // 如果当前帧到达下一个目标帧之后，定位到下一个目标帧
            if (frame == null || ((frame.getTimeStamp() + mTimeRedundancy) < timestamp)) {
                // Steps the cursor forward only when the held metadata frame lies more than the
                // tolerance before this timestamp, so a frame within tolerance is reused.
                mFrameNavigator.findNext(timestamp, mTimeRedundancy, 3);
            }

            // 获得当前帧，检查是否对准
            frame = (MovieMeta.VideoFrame) mFrameNavigator.get();

            boolean found = false;
            int index = -1;
            int objectCount = 0;
            // Without an algorithm context, process stays false and the frame is passed through
            // further down.
            if (mAlgoServiceContext != null) {
                long focusObjectCode = mEditSegment.getFocusObjectCode();
                Point translatePoint = mEditSegment.getFocusPoint();
                // Object positions are read only when the cursor frame matches this timestamp
                // within tolerance; the cursor then moves past that frame.
                if (frame != null && VE.inTimeRange(frame.getTimeStamp(), timestamp, mTimeRedundancy)) {
                    DataBlockList dataBlockList = frame.getDataBlockList(1024002);
                    // Objects past the array's room are left out; one entry stays free for the
                    // manual focus point.
                    int size = Math.min(dataBlockList.size(), (mFocusParam.length - 5) / 6 - 1);
                    // With the 85-slot array from setup, (85 - 5) / 6 - 1 = 12. At most 12 objects
                    // are written, in slots 5 to 76, and a manual point at index 12 then uses
                    // slots 77 to 82.
                    for (int i = 0; i < size; i++) {
                        MovieMeta.ObjectPosition position = (MovieMeta.ObjectPosition) dataBlockList.getByIndex(i);
                        // Each position's object code resolves through MovieManager to its
                        // VideoObject, which supplies the type and id slots.
                        MovieMeta.VideoObject videoObject = (MovieMeta.VideoObject) mMovieManager.getObjectWidget(position.getObjectCode()).mAssociatedObject;
                        Rect rect = position.getObjectRect();

                        // The focus centre is the rectangle's midpoint: rect (100, 200, 300, 400)
                        // gives (200, 300).
                        if (position.getObjectCode() == focusObjectCode) {
                            found = true;
                            index = i;
                            mFocusX = (rect.left + rect.right) / 2;
                            mFocusY = (rect.top + rect.bottom) / 2;
                        }
                        // Entry i takes slots i*6+5 to i*6+10, so entry 0 uses 5..10 and entry 2
                        // uses 17..22. This loop fills every object that fits, not just the
                        // focused one.
                        mFocusParam[i * 6 + 5] = rect.left;
                        mFocusParam[i * 6 + 6] = rect.top;
                        mFocusParam[i * 6 + 7] = rect.right;
                        mFocusParam[i * 6 + 8] = rect.bottom;
                        mFocusParam[i * 6 + 9] = videoObject.getObjectType();
                        mFocusParam[i * 6 + 10] = MovieMeta.getObjectId(videoObject.getObjectCode());
                    }
                    objectCount = size;
                    mFrameNavigator.next();
                }
                // A matched focused object is enough to process. Otherwise the segment's focus
                // point, if it has one, is used below.
                process = found;
                if (found) {
                    // 焦点发生了改变
                    if (mFocusObjectCode != focusObjectCode) {
                        focusUpdate = true;
                    }
                } else if (translatePoint != null) {
                    // For a manual point, the update flag is raised only when the point has moved
                    // from the last focus centre. The point is appended after the detected objects
                    // as a box 50 pixels each side, with type and id set to -1.
                    focusUpdate = !(mFocusX == translatePoint.x && mFocusY == translatePoint.y);
                    // 构建目标点的对焦参数
                    mFocusParam[objectCount * 6 + 5] = translatePoint.x < 50 ? 0 : translatePoint.x - 50;
                    mFocusParam[objectCount * 6 + 6] = translatePoint.y < 50 ? 0 : translatePoint.y - 50;
                    // Box edges clamp to the frame. x = 30 gives left 0 and right 80. On a
                    // 1920-wide frame, x = 1900 gives right 1920, because 1900 is greater than
                    // 1870.
                    mFocusParam[objectCount * 6 + 7] = translatePoint.x <= (mBaseWidth - 50) ? translatePoint.x + 50 : mBaseWidth;
                    mFocusParam[objectCount * 6 + 8] = translatePoint.y <= (mBaseHeight - 50) ? translatePoint.y + 50 : mBaseHeight;
                    mFocusParam[objectCount * 6 + 9] = -1;
                    mFocusParam[objectCount * 6 + 10] = -1;
                    mFocusX = translatePoint.x;
                    mFocusY = translatePoint.y;
                    process = true;
                    // The manual entry becomes the focused index and counts as one more object.
                    index = objectCount;
                    objectCount++;
                }

                // Stored so the next frame can tell whether the focused object changed.
                mFocusObjectCode = focusObjectCode;

                // Blur and shape are written to metadata only when the clip reports changed data.
                if (mClipParam.dataChanged()) {
                    // 如果数据发生了改变
                    int targetBlur = mClipParam.getBlur();
                    int targetShape = mClipParam.getShape();
                    mAlgoMetaData.putMetadata("vivo.control.neonBlur_level", targetBlur);
                    mAlgoMetaData.putMetadata("vivo.control.portraitStyle", targetShape);
                    LogCallback.logValues(targetBlur, targetShape, "blur:", " shape:", mName);
                    // A shape change tears down and recreates the algorithm context and forces a
                    // focus update. If recreation fails, error 201 is reported and -1 is returned.
                    if (mEffectShape != targetShape) {
                        // 模糊形状发生变换，需要重置算法
                        // 这里不增加失败重建流程
                        Logger.i(mName, "reset context");
                        AlgoService.releaseContext(mAlgoServiceContext, false, null, null);
                        mAlgoServiceContext = AlgoService.createContext();
                        if (mAlgoServiceContext == null) {
                            Logger.e(mName, "re create algo context fail");
                            onError(201, "recreate vas context fail");
                            return -1;
                        }
                        AlgoService.initContext(mAlgoServiceContext, false, null, null);
                        mEffectShape = targetShape;
                        focusUpdate = true;
                    }
                }

                // The fade-out window is [mFadeOutStartTime, mFadeOutStartTime + mFadeDuration).
                // When the duration is zero, both windows are empty, so the divisions below never
                // see a zero divisor.
                if (timestamp >= mFadeOutStartTime && timestamp < mFadeOutStartTime + mFadeDuration) {
                    int defaultBlur = mClipParam.getBlur();
                    if (mMovieManager.isEnableEffectFade() && !mLastSegment) {
                        // Blur falls linearly across the window. With blur 100, duration 333330
                        // and the frame 166665 into the window: 100 - 16666500 / 333330 = 50. The
                        // last segment keeps full blur.
                        defaultBlur -= (int) (((timestamp - mFadeOutStartTime) * defaultBlur) / mFadeDuration);
                        mEffectFading = true;
                        Logger.i(mName, a_2.a(defaultBlur, "blur fade out:", " object:").append(mEditSegment.getFocusObjectCode()).toString());
                    } else {
                        Logger.i(mName, a_2.a(defaultBlur, "blur fade out none:", " object:").append(mEditSegment.getFocusObjectCode()).toString());
                    }
                    mAlgoMetaData.putMetadata("vivo.control.neonBlur_level", defaultBlur);
                } else if (timestamp >= mEditSegment.getStartTime() && timestamp < mFadeInEndTime) {
                    // Fade-in raises blur from 0 toward the full level. It is skipped for the
                    // first segment or when fades are disabled on MovieManager.
                    int defaultBlur = mClipParam.getBlur();
                    if (mMovieManager.isEnableEffectFade() && !mFirstSegment) {
                        // Example: blur 100, duration 333330 and a frame 83332 before
                        // mFadeInEndTime give 100 - 8333200 / 333330 = 100 - 24 = 76.
                        defaultBlur -= (int) (((mFadeInEndTime - timestamp) * defaultBlur) / mFadeDuration);
                        mEffectFading = true;
                        Logger.i(mName, a_2.a(defaultBlur, "blur fade in:", " object:").append(mEditSegment.getFocusObjectCode()).toString());
                    } else {
                        Logger.i(mName, a_2.a(defaultBlur, "blur fade in none:", " object:").append(mEditSegment.getFocusObjectCode()).toString());
                    }
                    mAlgoMetaData.putMetadata("vivo.control.neonBlur_level", defaultBlur);
                } else if (mEffectFading) {
                    // The first frame after a faded window restores full blur and clears
                    // mEffectFading. Fades on MovieManager are re-enabled both in this branch and
                    // in the one below.
                    int defaultBlur = mClipParam.getBlur();
                    mAlgoMetaData.putMetadata("vivo.control.neonBlur_level", defaultBlur);
                    Logger.i(mName, a_2.a(defaultBlur, "blur fade done:", " object:").append(mEditSegment.getFocusObjectCode()).toString());
                    mEffectFading = false;
                    mMovieManager.enableEffectFade(true);
                } else {
                    mMovieManager.enableEffectFade(true);
                }

                // Lens facing and rotation are written only when a different direction segment
                // applies; that segment is then stored as current.
                if (directionSegment != null && directionSegment != this.mDirectionSegment) {
                    // 操作方向改变，需要重置数据.
                    short rotate = directionSegment.getRotateDegree();
                    byte cameraType = directionSegment.getCameraType();

                    mAlgoMetaData.putMetadata("android.lens.facing", (int) cameraType);
                    mAlgoMetaData.putMetadata("android.jpeg.orientation", (int) rotate);
                    mDirectionSegment = directionSegment;
                }

                // Header slots are filled after the object entries, so the count and index match
                // what was written.
                if (process) {
                    mFocusParam[0] = mFocusX;
                    mFocusParam[1] = mFocusY;

                    if (focusUpdate) {
                        mFocusParam[2] = 1;
                    } else {
                        mFocusParam[2] = 0;
                    }

                    mFocusParam[3] = objectCount;
                    mFocusParam[4] = index;

                    long startTransformTime = System.currentTimeMillis();
                    try {
                        // Asynchronous mode maps a fresh group per frame. Synchronous mode rewinds
                        // the single group from setup so each copy starts at offset 0.
                        if (mAlgoProcessParam.mAsyncProcess) {
                            allocateMemory(baseData, timestamp);
                        } else {
                            mMemory.mBaseInputBuffer.rewind();
                            mMemory.mDepthInputBuffer.rewind();
                        }

                        // When the format has flag 1048576, the frame's mId is read back as a
                        // texture into the shared buffer. Otherwise its ByteBuffer is copied from
                        // position 0.
                        if (VE.formatContain(mBaseFormat, 1048576)) {
                            int inputGLType = VE.formatType(mBaseFormat);
                            GlUtil.textureToByteBuffer(baseData.mId, mBaseWidth, mBaseHeight,
                                    inputGLType == 2,
                                    0, mMemory.mBaseInputBuffer);
                        } else {
                            ByteBuffer buffer = (ByteBuffer) baseData.mBuffer;
                            buffer.position(0);
                            // Debug dump, switched off by setup. It renders the source bytes, and
                            // after the copy the shared buffer, to bitmaps, resetting positions so
                            // the copy and the algorithm both read from 0.
                            if (mDumpInput) {// dump a yuv view
                                int id = mYUVRender.yuvBytesToTexture(buffer, null, mBaseWidth, mBaseHeight, MatrixUtils.MatrixFlipV);
                                GlUtil.textureToBitmap(id, mBaseWidth, mBaseHeight, false);
                                GlUtil.removeTexutre(id);
                                buffer.position(0);
                            }
                            mMemory.mBaseInputBuffer.put(buffer).position(0);
                            if (mDumpInput) {// dump a yuv view
                                int id = mYUVRender.yuvBytesToTexture(mMemory.mBaseInputBuffer, null, mBaseWidth, mBaseHeight, MatrixUtils.MatrixFlipV);
                                GlUtil.textureToBitmap(id, mBaseWidth, mBaseHeight, false);
                                GlUtil.removeTexutre(id);
                                mMemory.mBaseInputBuffer.position(0);
                            }
                        }

                        if (VE.formatContain(mDepthFormat, 1048576)) {
                            int inputGLType = VE.formatType(mDepthFormat);
                            GlUtil.textureToByteBuffer(depthData.mId, mDepthWidth, mDepthHeight,
                                    inputGLType == 2,
                                    0, mMemory.mDepthInputBuffer);
                        } else {
                            ByteBuffer buffer = (ByteBuffer) depthData.mBuffer;
                            buffer.position(0);
                            // The limit caps the copy at mDepthDataSize bytes, whatever the
                            // buffer's capacity.
                            buffer.limit(mDepthDataSize);
                            mMemory.mDepthInputBuffer.put(buffer).position(0);
                        }
                    } catch (Exception exp) {
                        // Any failure during the copy, texture read-back included, reports error
                        // 201 and returns -1.
                        onError(201, "transform data error:" + exp);
                        return -1;
                    }

                    copyTime = System.currentTimeMillis() - startTransformTime;
                    if (mAlgoProcessParam.mAsyncProcess) {
                        // 异步处理, 因为MemoryGroup 需要由消费者进行回收，这里就不做资源回收处理
                        mAlgoMetaData.putMetadata("requestId", mRequestDataId++);
                        // Message 4117 pairs each result with the front of mMemoryList, so this
                        // path depends on results arriving in issue order.
                        AlgoService.processData(mAlgoServiceContext, mAlgoProcessParam, mAlgoProcessProcCallback);
                    } else {
                        long processStart = System.currentTimeMillis();
                        // Synchronous path: the output region is read straight after this call,
                        // and the call's duration is recorded as processTime.
                        AlgoService.processData(mAlgoServiceContext, mAlgoProcessParam, null);
                        processTime = System.currentTimeMillis() - processStart;

                        mMemory.mOutBuffer.rewind();

                        long yuvRenderStart = System.currentTimeMillis();
                        sendOutputData(mMemory.mOutBuffer, null, baseData, timestamp);
                        yuvRenderTime = System.currentTimeMillis() - yuvRenderStart;
                    }
                    process = true;
                } else {
                    Logger.i(mName, "no movie effect at :" + timestamp);
                }
            }
        } else {
            mFindNext = true;
            mEditSegment = null;
        }

        // Pass-through: byte frames go through the YUV upload path, while texture frames are
        // written as they are.
        if (!process && baseData.mSize > 0) {
            long yuvRenderStart = System.currentTimeMillis();
            if (!VE.formatContain(mBaseFormat, 1048576)) {
                ByteBuffer buffer = (ByteBuffer) baseData.mBuffer;
                buffer.position(0);
                sendOutputData(buffer, null, baseData, timestamp);
            } else {
                sendOutputData(null, baseData, baseData, timestamp);
            }
            yuvRenderTime = System.currentTimeMillis() - yuvRenderStart;
        }

        long endTime = System.currentTimeMillis();

        // Totals and maxima feed printProcessTimeInfo. mOutputDataCount grows for every frame that
        // reaches this point, including a zero-size frame that produced no output.
        mTotalCopyTime += copyTime;
        mTotalProcessTime += processTime;
        mTotalYuvRenderTime += yuvRenderTime;
        mTotalTime += (endTime - startTime);
        if (processTime > 22) {
            mMorThan22MsCount++;
        }
        mMaxProcessTime = Math.max(mMaxProcessTime, processTime);
        mMaxTime = Math.max(mMaxTime, (endTime - startTime));
        mOutputDataCount++;
        return 0;
    }

    /**
     * Averages are integer divisions by the output frame count; nothing is logged while that count
     * is 0.
     */
    private void printProcessTimeInfo() {
        if (mOutputDataCount != 0) {
            Logger.i(mName, "frameCount:" + mOutputDataCount + " totalTime:" + mTotalTime + " avg:" + (mTotalTime / mOutputDataCount));
            Logger.i(mName, "copy:" + (mTotalCopyTime / mOutputDataCount) + " algo:" + (mTotalProcessTime / mOutputDataCount) + " yuv:" + (mTotalYuvRenderTime / mOutputDataCount));
            f_2.a(new StringBuilder("max:").append(mMaxTime).append(" max-algo:").append(mMaxProcessTime).append(" 22ms+Count:"), mMorThan22MsCount, mName);
        }
    }

    /**
     * Either uploads outBuffer as NV12 bytes into a new texture wrapped in a MediaData from the
     * output port, or writes glData as given. In both cases it then posts 4116 with flag 4 so the
     * next frame is processed. Always returns 0.
     */
    private int sendOutputData(ByteBuffer outBuffer, MediaData glData, MediaData baseData, long timestamp) {
        if (outBuffer != null) {
            int textureId = mYUVRender.yuvBytesToTexture(outBuffer, null, mBaseWidth, mBaseHeight, MatrixUtils.MatrixFlipV);
            // dump a bitmap view
            if (mDumpOutput && GlUtil.textureToBitmap(textureId, mBaseWidth, mBaseHeight, false) != null) {
                Logger.i(mName, "new bitmap");
            }
            glData = mOutPort.obtainMediaDataObject();

            // The config captured by startSync goes out with the first output only, because it is
            // cleared below; later frames carry the base frame's config.
            glData.mConfig = mDataConfig != null ? mDataConfig : baseData.mConfig;

            glData.mTimestamp = timestamp;

            glData.mId = textureId;

            glData.mEos = baseData.mEos;

            // Marking this element as the provider makes freeData send the texture id, so message
            // 4137 deletes the texture.
            glData.mProvider = this;

            glData.mCount = 1;

            // Output format 1074790400 with type 1, matching key 22 of the output port config
            // built in setup.
            glData.mFormat = VE.formatAddType(1074790400, 1);

            glData.mDuration = baseData.mDuration;

            mDataConfig = null;
        }

        if (glData != null) {
            mOutPort.writeData(glData);
            Message message = new Message(4116);
            message.setSender(this);
            message.enableFlag(4);
            asyncCommand(message);
        }
        return 0;
    }

    /**
     * Runs on the move to status 3. It makes a pbuffer EGL context current on the calling thread
     * and builds the renderer from the base MediaFormat. It then sizes the buffers, connects and
     * configures the algorithm service, allocates the synchronous memory group, and creates and
     * announces the output port. Returns -1 on failure.
     */
    private int setup() {
        try {
            mHolder = EGLHolder.createEGLHolder();
            mHolder.createPBufferSurface(0, 0);
            mHolder.makeCurrent(mHolder.getPBufferSurface());
        } catch (Exception e) {
            mErrorCode = 85;
            mErrorMsg = "create EGLHole fail:" + e;
            return -1;
        }

        if (mYUVRender == null) {
            // Color standard and range default to 1 when the format lacks them. The renderer's
            // limited-range flag is true unless the range is COLOR_RANGE_FULL.
            MediaFormat format = (MediaFormat) mBasePort.config().get(23);

            int colorStandard = 1;
            int colorTransfer = 1;
            if (format.containsKey(MediaFormat.KEY_COLOR_STANDARD)) {
                colorStandard = format.getInteger(MediaFormat.KEY_COLOR_STANDARD);
            }

            if (format.containsKey(MediaFormat.KEY_COLOR_RANGE)) {
                colorTransfer = format.getInteger(MediaFormat.KEY_COLOR_RANGE);
            }

            mYUVRender = new YUVRender(colorStandard, colorTransfer != MediaFormat.COLOR_RANGE_FULL, true);
        }

        KVSet config = mBasePort.config();
        mBaseWidth = (int) config.get(8);
        mBaseHeight = (int) config.get(9);

        config = mDepthPort.config();
        // Depth is half the base size in each dimension, plus 24 bytes of data: 1920x1080 gives
        // 960x540, and 960 * 540 + 24 = 518424.
        mDepthWidth = mBaseWidth / 2;
        mDepthHeight = mBaseHeight / 2;
        mDepthDataSize = mDepthWidth * mDepthHeight + 24;
        int depthBufferSize = mDepthDataSize;

        // When the depth port uses buffer provider 1, six direct native-order buffers are queued
        // to it. Their size is KEY_MAX_INPUT_SIZE passed through VE.align with 1024, and the same
        // size sets the depth shared region.
        if (mDepthPort.bufferProvider() == 1) {
            MediaFormat format = (MediaFormat) config.get(23);

            depthBufferSize = VE.align(format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE), 1024);

            for (int i = 0; i < 6; i++) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(depthBufferSize);
                MediaData data = mDepthPort.obtainMediaDataObject();
                buffer.order(ByteOrder.nativeOrder());
                data.mId = i;
                // 数据采用reference类型
                data.mBuffer = buffer;
                data.mCapacity = depthBufferSize;
                data.mOffset = buffer.arrayOffset();
                mDepthPort.queueBuffer(data);
            }
        }

        // mVasConnected is set only after a successful connect, so onRelease disconnects only in
        // that case.
        int ret = AlgoService.connect(VideoEditorConfig.getContext());
        if (ret != 0) {
            Logger.e(mName, "connect algo service fail");
            return -1;
        }
        mVasConnected = true;

        mAlgoServiceContext = AlgoService.createContext();
        if (mAlgoServiceContext == null) {
            Logger.e(mName, "create algo context fail");
            return -1;
        }
        AlgoService.initContext(mAlgoServiceContext, false, null, null);
        // 85 slots: 5 header slots plus 80 for object entries of six slots each.
        mFocusParam = new int[5 + 16 * 5];
        mAlgoProcessParam = new ProcessParam();
        mAlgoMetaData = new CaptureResultComposition();

        // Initial lens facing and rotation come from the direction segment at time 0.
        // mDirectionSegment stays null, so the first processed frame writes them again.
        MovieMeta.DirectionSegment defaultSegment = (MovieMeta.DirectionSegment) this.mDirectionList.get(0L);
        byte cameraType = defaultSegment.getCameraType();
        short rotate = defaultSegment.getRotateDegree();
        int defaultBlur = mClipParam.getBlur();
        mEffectShape = mClipParam.getShape();

        mAlgoMetaData.putMetadata("vivo.control.callFromUserApp", 1);
        mAlgoMetaData.putMetadata("vivo.control.algoType", new String[]{"movieportrait"});
        mAlgoMetaData.putMetadata("vivo.control.movie_portrait_type", 2);

        mAlgoMetaData.putMetadata("vivo.control.neonBlur_level", defaultBlur);
        mAlgoMetaData.putMetadata("vivo.control.portraitStyle", mEffectShape);
        mAlgoMetaData.putMetadata("android.lens.facing", (int) cameraType);
        mAlgoMetaData.putMetadata("android.jpeg.orientation", (int) rotate);
        mAlgoMetaData.putMetadata("vivo.feedback.mod_results", mFocusParam);
        mAlgoProcessParam.mRequestType = "previewProcess";

        // NV12 needs 1.5 bytes per pixel, so 1920x1080 gives 3110400.
        mBaseBufferSize = mBaseWidth * mBaseHeight * 3 / 2;
        mDepthBufferSize = depthBufferSize;

        mMemoryList = new LinkedList<>();
        // Synchronous mode: one group is allocated here and reused for every frame, with its base
        // data and timestamp left empty.
        mAlgoProcessParam.mAsyncProcess = false;
        allocateMemory(null, 0);

        mRefreshType = 0;
        mConnected = false;
        mFocusX = -1;
        mFocusY = -1;
        mPeekDataId = 0;
        // A sync is required before the first frame.
        mNeedSyncInput = true;
        mInputEos = false;
        mDumpInput = false;
        mDumpOutput = false;
        mEffectFading = false;

        mTotalCopyTime = 0;
        mTotalProcessTime = 0;
        mTotalYuvRenderTime = 0;

        // Starts equal to the port count, so processing is allowed until a 4110 arrives.
        mSeekPortCount = mInPorts.size();

        // The output port config copies the base config and overrides key 22 with the output
        // format.
        config = new KVSet();
        config.extend(mBasePort.config());
        config.set(22, 1074790400);
        mOutPort = new DataPort(config, 0);
        mOutPort.setTimeUnit(0, 1000000L);
        mOutPort.setOwner(this);
        mOutPort.setMaxCatchCount(2);
        mOutPort.setAutoNotifyWriteable(true, true);
        mOutPorts.add(mOutPort);

        mOutPort.setStatus(4);
        mOutPort.enableLog(1, true);
        mOutPort.connect(0, this);

        // Announces the new output port to observers with message 4107, under key 5.
        mObserverPool.notify(this, 4107, new KVSet().set(5, mOutPort));
        return 0;
    }

    /**
     * Releases the GL objects, the algorithm context, the service connection and every mapped
     * group. Each step checks its own state first, so it also works after a setup that stopped
     * partway.
     */
    @Override
    protected int onRelease() {
        Logger.i(mName, "onRelease");
        if (mHolder != null) {
            mHolder.release();
            mHolder = null;
        }

        if (mYUVRender != null) {
            mYUVRender.release();
            mYUVRender = null;
        }

        if (mAlgoServiceContext != null) {
            AlgoService.releaseContext(mAlgoServiceContext, false, null, null);
            mAlgoServiceContext = null;
        }

        if (mVasConnected) {
            AlgoService.disconnect();
            mVasConnected = false;
        }

        if (mMemoryList != null) {
            for (MemoryGroup group: mMemoryList) {
                releaseMemory(group);
            }
            mMemoryList.clear();
        }

        super.onRelease();
        return 0;
    }

    /**
     * Status 3 runs setup and returns its result; status 2 logs the timing statistics.
     */
    @Override
    protected int onTransformStatus(int newStatus, KVSet extra) {
        int result = 0;
        if (newStatus == 3) {
            result = setup();
        } else if (newStatus == 2) {
            printProcessTimeInfo();
        }
        return result;
    }

    /**
     * Aligns the two inputs. Base frames are scanned from the head, and locked ones are skipped
     * with their mId set to -1. While the head depth frame and the current base frame differ by
     * more than the tolerance, the older of the two is released. Returns true on a match,
     * recording depth minus base as mTimeOffset, or on end of stream; returns false when either
     * queue runs out.
     */
    private boolean startSync() {
        boolean success = false;
        int i = 0;
        MediaData baseData = mBasePort.peekData(i);
        MediaData depthData = this.mDepthPort.peekData();
        while (baseData != null && depthData != null) {
            // The first base frame seen supplies the config attached to the next output.
            if (mDataConfig == null) {
                mDataConfig = baseData.mConfig;
            }
            if (baseData.mEos || depthData.mEos) {
                success = true;
                break;
            }
            if (baseData.mLocked) {
                baseData.mId = -1;
                i++;
                baseData = mBasePort.peekData(i);
                depthData = this.mDepthPort.peekData();
                continue;
            }
            if (VE.inTimeRange(depthData.mTimestamp, baseData.mTimestamp, mTimeRedundancy)) {
                mNeedSyncInput = false;
                mTimeOffset = depthData.mTimestamp - baseData.mTimestamp;
                success = true;
                break;
            } else {
                // 深度数据和当前帧时间戳不在范围内
                f_2.a(new StringBuilder("depth data invalid:").append(depthData.mTimestamp).append(" vs "), baseData.mTimestamp, mName);
            }

            // Releasing the earlier timestamp lets the later frame wait for its partner; both
            // heads are then read again at the same index.
            if (baseData.mTimestamp < depthData.mTimestamp) {
                mBasePort.releaseData(baseData);
            } else {
                this.mDepthPort.releaseData(depthData, this.mDepthPort.bufferProvider() == 1);
            }
            baseData = mBasePort.peekData(i);
            depthData = this.mDepthPort.peekData();
        }
        return success;
    }

    /**
     * Key 4 attaches an input port once. Stream type 0 from the port's extra config makes it the
     * base port and loads the movie metadata from the MovieManager under key 84; type 1 makes it
     * the depth port. Each new port's format is ORed into mInFormat and the port is connected as
     * an input. Other keys go to the base class.
     */
    @Override
    public int changeKVSetContent(KVSet set, int key, Object value) {
        int result;
        if (key == 4) {
            DataPort port = (DataPort) value;
            KVSet portConfig = port.config();
            boolean contains = mInPorts.contains(port);
            result = 0;
            if (!contains) {
                KVSet extra = (KVSet) portConfig.get(VE.paramIo(1, 6));
                int streamType = extra.get(83, Integer.valueOf(0)).intValue();
                mInFormat |= portConfig.get(22, Integer.valueOf(0)).intValue();
                if (streamType == 0) {
                    mBasePort = port;
                    mBaseFormat = (Integer) portConfig.get(22);
                    mMovieManager = (MovieManager) extra.get(84);
                    mBasicMeta = mMovieManager.getBasicStream();
                    mDirectionList = mBasicMeta.getDirectionList();
                    mFrameNavigator = mBasicMeta.getFrameList().createCursor();
                    mClipParam = mMovieManager.getClipSegment();
                    mEditList = mClipParam.getDataBlockList(1024003);
                    mTimeRedundancy = mMovieManager.getRedundancy();
                } else if (streamType == 1) {
                    mDepthPort = port;
                    mDepthFormat = (Integer) portConfig.get(22);
                }
                mInPorts.add(port);
                port.setTimeUnit(1, 1000000L);
                port.setAutoNotifyReadable(true, true);
                port.connect(1, this);
            }
        } else {
            result = super.changeKVSetContent(set, key, value);
        }
        return result;
    }

    /**
     * Nothing is done when an output is used; inputs are released through freeData's message.
     */
    @Override
    public void useData(DataPort port, MediaData data) {

    }

    /**
     * Called when an output frame is freed. Posts message 4137 carrying the frame timestamp, or -1
     * while refreshing, plus the texture id when this element made the texture, so cleanup runs on
     * the element's message path.
     */
    @Override
    public void freeData(DataPort port, MediaData data) {
        KVSet content = new KVSet();

        if (this.mRefreshType != 0) {
            content.set(12, -1L);
        } else {
            content.set(12, data.mTimestamp);
        }

        if (data.mProvider == this) {
            content.set(76, data.mId);
            asyncCommand(4137, content);
        } else {
            asyncCommand(4137, content);
        }
    }

    /**
     * 4115 and 4116 process one frame under the input locks, 4117 finishes an asynchronous
     * request, 4137 cleans up a freed output, and 4149 and 4110 reset processing. Other messages
     * go to the base class.
     */
    @Override
    public int onMessageReceived(Message message) {
        int what = message.what();
        int result = 0;
        if (what == 4115 || what == 4116) {
            if (what == 4116) {
                mRefreshType = 0;
            }
            // Processing needs both ports, a completed round of 4110 messages and no end of
            // stream; otherwise it returns -7.
            if (mBasePort != null && mDepthPort != null
                    && mSeekPortCount >= mInPorts.size() && !mInputEos) {
                lockInput();
                try {
                    result = onProcessData();
                } finally {
                    unlockInput();
                }
            } else {
                result = -7;
            }
        } else if (what == 4117) {
            KVSet messageContent = message.peekContent();
            long requestId = (long) messageContent.get(0);
            VImageData imageData = (VImageData) messageContent.get(64);

            // Takes the front group, pairing results with requests in issue order. A result older
            // than mValidDataId is not sent, but its memory is still released.
            MemoryGroup group = mMemoryList.removeFirst();
            if (requestId >= mValidDataId) {
                group.mOutBuffer.rewind();
                sendOutputData(group.mOutBuffer, null, group.mBaseData, group.mTimeStamp);
            }
            releaseMemory(group);
            // 上一个算法完成后处理下一帧
            result = 0;
        } else if (what == 4137) {
            KVSet messageContent = message.peekContent();
            long dataDone = messageContent.get(12, Long.valueOf(-1L)).longValue();
            int textureId = messageContent.get(76, Integer.valueOf(-1)).intValue();
            if (textureId >= 0) {
                GlUtil.removeTexutre(textureId);
            }
            // In normal flow a freed output releases the head frame of both inputs and steps
            // mPeekDataId back, so it still points at the same unprocessed frame. With mPeekDataId
            // at 2, releasing the head leaves 1, which is the frame that was third.
            if (mRefreshType == 0 && dataDone >= 0) {
                this.mBasePort.releaseData(0);
                this.mDepthPort.releaseData(0, this.mDepthPort.bufferProvider() == 1);
                if (mPeekDataId > 0) {
                    mPeekDataId--;
                }
            } else if (mRefreshType == 1) {
                // In mode 1 no input is released; the metadata cursor steps back instead.
                mFrameNavigator.previous();
            }
            result = 0;
        } else if (what == 4149 || what == 4110) {
            // 4149 steps the metadata cursor back and flushes every output. 4110 starts or
            // continues a seek round, requires a new sync and invalidates pending asynchronous
            // results.
            mRefreshType = (what == 4149) ? 1 : 2;
            if (what == 4149) {
                this.mRefreshType = 1;
                this.mFrameNavigator.previous();
                mOutPort.flushAll();
            } else {
                mRefreshType = 2;
                // With two input ports, the first 4110 resets a count of 2 to 1, which blocks
                // processing. The second 4110 raises it to 2 and processing resumes.
                if (mSeekPortCount == this.mInPorts.size()) {
                    mSeekPortCount = 1;
                } else {
                    mSeekPortCount++;
                }
                mNeedSyncInput = true;
                mInputEos = false;
                mOutPort.flush();

                mValidDataId = mRequestDataId;
            }
            mInputEos = false;
            // Peeking restarts at the queue head, and 4116 is posted to resume processing.
            mPeekDataId = 0;
            Message msg = new Message(4116);
            msg.setSender(this);
            msg.enableFlag(4);
            asyncCommand(msg);
        } else {
            result = super.onMessageReceived(message);
        }
        return result;
    }
}
