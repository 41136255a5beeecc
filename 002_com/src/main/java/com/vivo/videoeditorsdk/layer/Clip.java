/*
 * The base class of the main track's clips. It stores the settings all clip kinds share: range,
 * size, audio, geometry, filters, theme effects and transitions, beauty, movie portrait and proxy.
 * getRenderData and getOriginRenderData pass drawing to the subclass's onGetRenderData.
 * getSupportedClip picks an ImageClip or a MediaClip for a path. The base seek calls complete at
 * once, and stop calls the onStopVideo and onStopAudio hooks. resetMemory frees decoders and GL
 * objects only after markResetMemory(true). The effect and transition setters raise bUpdateSignal,
 * which stays raised until setUpdateSignal clears it.
 */
package com.vivo.videoeditorsdk.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.Surface;

import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.beauty.BeautyParameters;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.FrameBufferObjectUtils;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderRecorder;
import com.vivo.videoeditorsdk.stream.movie.MovieManager;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.ThemeLibrary;

import com.vivo.imageprocess.videoprocess.Vlog3Info;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One item of the main track: a video, image, text, overlay or ending clip. It holds what all
 * clips share (play range, size, volume, filters, effects, transitions, beauty, movie portrait)
 * and hands decoding and drawing to the subclass through onGetRenderData and the start/stop
 * hooks.
 */
public abstract class Clip extends TimelineItem {
    /**
     * Values for setLutType; nLutType starts at LUT8x8.
     */
    public static final int LUT8x8 = 0;
    public static final int LUT1x64 = 1;

    /**
     * Stored with setEffectType and copied by cloneClipCommonInfo; NONE is the default.
     */
    public enum EffectType {
        NONE, ExtensibleTheme, PicFilmTheme, RememoryTheme
    }

    /**
     * Told once the clip is at the seek position; the base seekTo tells it at once, on the
     * caller's thread.
     */
    public interface OnSeekCompletelistener {
        void onSeekComplete(Clip clip);
    }

    public interface OnErrorListener {
        void onError(Clip clip, int errorCode);
    }

    /**
     * Held in mOnDecoderStateListener for subclasses; no method of this class calls it.
     */
    public interface OnDecoderStateListener {
        void onEos(Clip clip, int duration);

        void onRelease(Clip clip, int timeStamp);
    }

    public interface EventListener {
        void handleEvent(Message msg);
    }

    /**
     * The base getVideoClipDetailThumbnails answers once with result -1 and no bitmap.
     */
    public interface OnGetVideoClipDetailThumbnailsListener {
        void onGetDetailThumbnailResult(Clip clip, int result, Bitmap bitmap, int index, int total, int timeMs);
    }

    /**
     * The theme effect resources of a clip: head and tail effects, the transition to the next
     * clip, and the aspect they were made for.
     */
    public static class EffectParameters {
        public enum AspectMode {
            AspectRatio_16_9, AspectRatio_9_16, AspectRatio_1_1, AspectRatio_4_3, AspectRatio_3_4
        }

        /**
         * Final fields: a built set never changes. To change one, use buildUpon and build a new
         * set.
         */
        final String mEffectHeadPath;
        final String mEffectTailPath;
        final String mTransitionPath;
        final AspectMode mAspectMode;

        /**
         * Only Builder.build calls this, so the aspect mode is never null.
         */
        EffectParameters(Builder builder) {
            mEffectHeadPath = builder.mEffectHeadPath;
            mEffectTailPath = builder.mEffectTailPath;
            mTransitionPath = builder.mTransitionPath;
            mAspectMode = builder.mAspectMode;
        }

        public String getEffectHeadPath() {
            return mEffectHeadPath;
        }

        public String getEffectTailPath() {
            return mEffectTailPath;
        }

        public String getTransitionPath() {
            return mTransitionPath;
        }

        public AspectMode getAspectMode() {
            return mAspectMode;
        }

        /**
         * Starts a new Builder filled with this set's values; changing it leaves this set as it
         * is.
         */
        public Builder buildUpon() {
            return new Builder().setEffectHeadPath(mEffectHeadPath).setEffectTailPath(mEffectTailPath)
                    .setTransitionPath(mTransitionPath).setAspectMode(mAspectMode);
        }

        @Override
        public String toString() {
            return "head " + mEffectHeadPath + " tail " + mEffectTailPath + " transition " + mTransitionPath
                    + " aspect " + mAspectMode;
        }

        public static class Builder {
            String mEffectHeadPath;
            String mEffectTailPath;
            String mTransitionPath;
            /**
             * Starts at 16:9, and setAspectMode falls back to it when given null.
             */
            AspectMode mAspectMode = AspectMode.AspectRatio_16_9;

            public Builder setEffectHeadPath(String path) {
                mEffectHeadPath = path;
                return this;
            }

            public Builder setEffectTailPath(String path) {
                mEffectTailPath = path;
                return this;
            }

            public Builder setTransitionPath(String path) {
                mTransitionPath = path;
                return this;
            }

            public Builder setAspectMode(AspectMode mode) {
                mAspectMode = mode == null ? AspectMode.AspectRatio_16_9 : mode;
                return this;
            }

            public EffectParameters build() {
                return new EffectParameters(this);
            }
        }
    }

    /**
     * An instance field, used by the logs of notifyError and getLUTTextureID.
     */
    String TAG = "Clip";

    /**
     * The clip's current length, which the layer may fit to effects and transitions.
     * nUserSetDurationMs keeps what setDuration(x) or setDuration(x, false) set last.
     */
    protected int nDurationMs = 0;
    protected int nUserSetDurationMs = 0;
    protected int nWidth = 0;
    protected int nHeight = 0;
    protected boolean bHasAudio = false;
    protected boolean bHasVideo = false;
    protected boolean bAudioEnable = true;
    protected boolean bVideoEnable = true;
    protected float nVolume = 1.0f;
    protected int nFadeInDuration = 0;
    protected int nFadeOutDuration = 0;
    protected int nRenderFrameRate = 30;
    protected int nExtraVideoRotation = 0;
    protected float[] mExtraRotateMatrix;
    protected boolean isFlipHorizon = false;
    protected boolean isFlipVertical = false;
    protected CropMode eCropMode;
    /**
     * Copied in and out as a new RectF, so callers never share the stored rectangle.
     */
    protected RectF mDisplayArea;
    protected float[] mCompositionPoints;
    protected int mDisplayAreaFromWidth = -1;
    protected int mDisplayAreaFromHeight = -1;
    /**
     * Filled again, as a new array, by each getSeekPointsSync call.
     */
    protected int[] seekPoint;
    protected boolean isExportMode = false;
    protected boolean isMainClip = false;
    protected boolean isGetThumbnail = false;
    protected boolean mHasExtractInfo = false;
    protected boolean mIsEdited = false;
    protected long mTimeLineOffsetUs = 0;
    protected int mIndHeadDurationMs = 0;
    protected boolean bIsOpenSR = false;
    protected Surface mTargetSurface;
    protected EGLHolder mSharedHolder;
    protected int[] mDstTexture;
    protected FrameBufferObjectUtils mClipFrameBufferObject;
    protected RenderRecorder mRenderRecorder;
    protected TransformParameters mTransformParameters;

    /* filters */
    protected String mColorFilterID;
    protected String mColorFilterPath;
    protected String mVendorFilterPath;
    protected float nLUTTextureMixLevel = 1.0f;
    protected int nLutType = LUT8x8;
    /**
     * The cached LUT texture for a filter by path, and the path it was read from. 0 means none is
     * loaded. Both are cleared by releaseFrameBufferObject.
     */
    private int nPathLUTTextureId = 0;
    private String mPathLUTTextureSource;

    /* theme effects and transitions */
    protected EffectType mEffectType = EffectType.NONE;
    protected String mEffectID;
    protected String mTransitionID;
    protected String mTransitionPath;
    protected boolean bTransitionByPath = false;
    /**
     * The transition length in ms; every setter that removes the transition sets it to 0.
     */
    protected int nTransitionPeriods = 0;
    protected boolean bTransitionOn = false;
    /**
     * Raised by changes to effects, transitions and their parameters, and by cloneClipCommonInfo.
     * It stays raised until setUpdateSignal(false).
     */
    protected boolean bUpdateSignal = false;
    protected EffectParameters mEffectParameters;
    protected ExtendEffect mExtendEffect;
    /**
     * mExtendEffect.release is called only while this is true, so an effect that was never set up
     * is not released.
     */
    protected boolean mExtendEffectHasInit = false;
    protected ExtendTransition mExtendTransition;
    /**
     * Movie effect type mapped to resource path. resetEffect empties it, and cloneClipCommonInfo
     * merges the source's entries into it.
     */
    protected Map<Integer, String> mEffectPathMap = new HashMap<>();
    protected TextOverlay mTextOverlay;
    protected TextOverlay mTitle;

    /* beauty */
    protected boolean isEnableBeauty = false;
    protected boolean isSimpleBeauty = false;
    protected BeautyParameters mBeautyParameters;

    /* movie portrait */
    protected MovieManager mMovieManager;
    protected boolean mEnableMoviePortrait = false;
    protected boolean mMovieBokehEnabled = true;
    protected byte nMovieSpotShape = 0;
    protected byte nMovieBlurLevel = 0;

    /* proxy file used for editing in place of the original */
    protected boolean mProxyEditor = false;
    protected String mProxyFilePath;
    protected String mProxyMimeType;
    protected int nProxyWidth = 0;
    protected int nProxyHeight = 0;
    protected int nProxyFrameRate = 0;
    protected int nProxyVideoRotation = 0;
    protected int nProxyVideoTrackId = -1;
    protected int nProxyVideoHevcTrackId = -1;
    protected int nProxyVideoDvTrackId = -1;
    protected int nProxyAudioTrackId = -1;

    protected OnErrorListener mOnErrorListener;
    protected OnDecoderStateListener mOnDecoderStateListener;
    protected EventListener mEventListener;

    /**
     * Set by each of the three start methods and cleared only by stop.
     */
    private boolean bStarted = false;
    /**
     * Set by markResetMemory; resetMemory acts only while it is true.
     */
    private boolean bResetMemory = false;
    protected boolean bHideTextOverlay = false;
    protected int nVideoOutMode = 0;
    protected int nFixWidth = 0;
    protected int nFixHeight = 0;
    /**
     * Filled from the theme durations by setEffectParameters, and reset to 0 there first.
     */
    protected int nHeadDurationMs = 0;
    protected int nHeadOverlapDurationMs = 0;
    protected int nTailDurationMs = 0;

    public Clip() {
    }

    public static Clip getSupportedClip(String path) {
        return getSupportedClip(path, null);
    }

    /**
     * An image clip for a file that decodes as an image, a media clip for one with a video or
     * audio track, else null.
     */
    public static Clip getSupportedClip(String path, ClipConstructorParam param) {
        if (path == null) {
            return null;
        }
        // inJustDecodeBounds reads only the header, so no pixels are allocated. A file
        // BitmapFactory can read gets a positive size and becomes an ImageClip before any media
        // probe.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            return new ImageClip(path, param);
        }
        // A MediaClip is built to probe the file's tracks, and dropped when it has neither video
        // nor audio.
        MediaClip clip = new MediaClip(path, param);
        if (!clip.hasVideo() && !clip.hasAudio()) {
            Logger.w("Clip", "getSupportedClip no media in " + path);
            return null;
        }
        return clip;
    }

    /* ---- subclass hooks ---- */

    protected abstract RenderData onGetRenderData(LayerRender render, int timeMs, int renderType, boolean preview);

    /**
     * Clips that know their duration on the timeline (images) use it; the others draw as usual.
     */
    protected RenderData onGetRenderData(LayerRender render, int timeMs, int renderType, int clipDurationMs) {
        // By default clipDurationMs is ignored and the frame is drawn as not preview.
        return onGetRenderData(render, timeMs, renderType, false);
    }

    protected void onStopAudio() {
    }

    protected void onStopVideo() {
    }

    public abstract Clip cloneClip();

    /**
     * A copy reading its media from filePath; clips without a file copy themselves.
     */
    public Clip cloneClip(String filePath) {
        return cloneClip();
    }

    /* ---- render data ---- */

    public RenderData getRenderData(LayerRender render, int timeMs, int flags) {
        // flags is passed on as renderType, with transitionMode 0 and not preview.
        return getRenderData(render, timeMs, flags, 0, false);
    }

    public RenderData getRenderData(LayerRender render, int timeMs, int timeoutMs, boolean preview) {
        return getRenderData(render, timeMs, timeoutMs, 0, preview);
    }

    public RenderData getRenderData(LayerRender render, int timeMs, int renderType, int transitionMode, boolean preview) {
        // In the base class, getOriginRenderData ignores transitionMode, blend and fullPreview.
        return getOriginRenderData(render, timeMs, renderType, transitionMode, false, preview, false);
    }

    public RenderData getRenderData(LayerRender render, int timeMs, int renderType, int transitionMode, int clipDurationMs) {
        // Goes straight to the subclass and skips the display area step of getOriginRenderData.
        return onGetRenderData(render, timeMs, renderType, clipDurationMs);
    }

    public RenderData getOriginRenderData(LayerRender render, int timeMs, int renderType, int transitionMode,
                                          boolean blend, boolean preview) {
        return getOriginRenderData(render, timeMs, renderType, transitionMode, blend, preview, false);
    }

    /**
     * The clip's own frame at timeMs, before the layer applies effects and transitions.
     */
    public RenderData getOriginRenderData(LayerRender render, int timeMs, int renderType, int transitionMode,
                                          boolean blend, boolean preview, boolean fullPreview) {
        RenderData data = onGetRenderData(render, timeMs, renderType, preview);
        // Fills the display area only when the subclass set none. It is a copy, so a later
        // setDisplayArea does not move a frame already handed out.
        if (data != null && mDisplayArea != null && data.getDisplayArea() == null) {
            data.setDisplayArea(new RectF(mDisplayArea));
        }
        return data;
    }

    /**
     * Runs the simple beauty pass over source into the clip's frame buffer and returns the
     * result; without beauty parameters the source is returned as it is.
     */
    protected RenderData buildBeautyData(LayerRender render, RenderData source, int timeMs) {
        if (render == null || source == null || mBeautyParameters == null) {
            return source;
        }
        int width = source.getTextureWidth();
        int height = source.getTextureHeight();
        // The frame buffer is rebuilt when the source size changes, e.g. 1920x1080 followed by
        // 1280x720. At the same size the old one is reused.
        if (mClipFrameBufferObject != null && mClipFrameBufferObject.isSizeChanged(width, height)) {
            mClipFrameBufferObject.releaseFrameBuffer();
            mClipFrameBufferObject = null;
        }
        if (mClipFrameBufferObject == null) {
            mClipFrameBufferObject = new FrameBufferObjectUtils(width, height);
        }
        // The frame buffer becomes the draw target until popFBOHandler restores the previous one.
        // It is cleared first so the last frame can't show through.
        render.pushFBOHandler(mClipFrameBufferObject);
        mClipFrameBufferObject.clearBuffer();
        render.drawTexture(source);
        render.popFBOHandler();
        // Points at the frame buffer's own texture, which the next call at the same size draws
        // over; use the result before calling again.
        return RenderData.creatRenderData(mClipFrameBufferObject.getColorTextureID(), width, height, source.eTextureType);
    }

    public void releaseFrameBufferObject() {
        if (mClipFrameBufferObject != null) {
            mClipFrameBufferObject.releaseFrameBuffer();
            mClipFrameBufferObject = null;
        }
        // The texture is deleted only when one was made, i.e. its id is above 0.
        if (mDstTexture != null && mDstTexture[0] > 0) {
            GlUtil.removeTexutre(mDstTexture[0]);
            mDstTexture = null;
        }
        // The source path is cleared too, so the next getLUTTextureID reads the image again.
        if (nPathLUTTextureId > 0) {
            GlUtil.removeTexutre(nPathLUTTextureId);
            nPathLUTTextureId = 0;
            mPathLUTTextureSource = null;
        }
        // The flag is reset after release, so a later draw can set the effect up again and the
        // release is not repeated.
        if (mExtendEffect != null && mExtendEffectHasInit) {
            mExtendEffect.release();
            mExtendEffectHasInit = false;
        }
    }

    /* ---- life cycle ---- */

    public void prepare() {
    }

    /**
     * All three starts set only the same flag in the base class.
     */
    public void start() {
        bStarted = true;
    }

    public void startVideo() {
        bStarted = true;
    }

    public void startAudio() {
        bStarted = true;
    }

    public void stopVideo() {
        onStopVideo();
    }

    public void stopAudio() {
        onStopAudio();
    }

    /**
     * Video hook first, then audio, then the flag. Subclasses can override the hooks alone and
     * keep this order.
     */
    public void stop() {
        onStopVideo();
        onStopAudio();
        bStarted = false;
    }

    public boolean isStarted() {
        return bStarted;
    }

    public void seekTo(int timeMs) {
        seekTo(timeMs, null);
    }

    /**
     * Clips with nothing to decode are at every position at once: the listener hears at once.
     */
    public void seekTo(int timeMs, OnSeekCompletelistener listener) {
        // A null listener is allowed; the seek then simply completes.
        if (listener != null) {
            listener.onSeekComplete(this);
        }
    }

    /**
     * The base class has one position for all media, so mediaType is ignored.
     */
    public void seekTo(int mediaType, int timeMs, OnSeekCompletelistener listener) {
        seekTo(timeMs, listener);
    }

    public boolean isSeekdone() {
        return true;
    }

    public void updateSeekPosition(int timeMs) {
    }

    /**
     * One seek point a second over the clip's duration.
     */
    public int[] getSeekPointsSync() {
        // Rounds the duration up to whole seconds with at least one point. Example: 2500 ms gives
        // 3 points, 0, 1000 and 2000; 0 ms gives the single point 0.
        int count = Math.max(1, (nDurationMs + 999) / 1000);
        seekPoint = new int[count];
        for (int index = 0; index < count; index++) {
            seekPoint[index] = index * 1000;
        }
        return seekPoint;
    }

    public MediaFrame getAudioFrame(int count, int dropLevel) {
        return null;
    }

    public VideoThumbnailDecodThread getVideoClipDetailThumbnails(int width, int height, int startTimeMs, int endTimeMs,
            int maxCount, int flag, boolean useCache, int[] timeTable, OnGetVideoClipDetailThumbnailsListener listener) {
        if (listener != null) {
            // Answers with -1 and no bitmap at once, and returns no thread.
            listener.onGetDetailThumbnailResult(this, -1, null, 0, 0, 0);
        }
        return null;
    }

    /* ---- listeners ---- */

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnDecoderStateListener(OnDecoderStateListener listener) {
        mOnDecoderStateListener = listener;
    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    protected void notifyError(int errorCode) {
        // The listener is read once into a local, so a setOnErrorListener(null) between the check
        // and the call can't cause a null call.
        OnErrorListener listener = mOnErrorListener;
        Logger.e(TAG, "notifyError " + errorCode + " " + this);
        if (listener != null) {
            listener.onError(this, errorCode);
        }
    }

    /* ---- media info ---- */

    public boolean hasAudio() {
        return bHasAudio;
    }

    public boolean hasVideo() {
        return bHasVideo;
    }

    /**
     * The base class has no file.
     */
    public String getFilePath() {
        return null;
    }

    public int getWidth() {
        return nWidth;
    }

    public int getHeight() {
        return nHeight;
    }

    public int getRotate() {
        return 0;
    }

    public int getDuration() {
        return nDurationMs;
    }

    public void setDuration(int durationMs) {
        // A user-set duration changes both values.
        nDurationMs = durationMs;
        nUserSetDurationMs = durationMs;
    }

    /**
     * fromLayer: the layer fits the clip to its effects and transitions; what the user set is
     * kept for when they are taken away.
     */
    public void setDuration(int durationMs, boolean fromLayer) {
        // A change from the layer keeps nUserSetDurationMs, so getUserSetDurationMs still shows
        // the user's choice.
        if (fromLayer) {
            nDurationMs = durationMs;
        } else {
            setDuration(durationMs);
        }
    }

    public int getUserSetDurationMs() {
        return nUserSetDurationMs;
    }

    public int getOriginalDuration() {
        return nDurationMs;
    }

    public int getVideoDuration() {
        // 0 when the clip has no such track, whatever nDurationMs holds.
        return bHasVideo ? nDurationMs : 0;
    }

    public int getAudioDuration() {
        return bHasAudio ? nDurationMs : 0;
    }

    public long getMacroBlocks() {
        // Counts 16x16 blocks, rounding each side up. Example: 1920x1080 gives 120 * 68 = 8160.
        // The cast comes before the multiply, so it is done in long.
        return (long) ((nWidth + 15) / 16) * ((nHeight + 15) / 16);
    }

    /**
     * The macro blocks of what is decoded for editing: the proxy when there is one.
     */
    public long getProxyMacroBlocks() {
        // The proxy size counts only while proxy editing is on and both sides are known.
        if (mProxyEditor && nProxyWidth > 0 && nProxyHeight > 0) {
            return (long) ((nProxyWidth + 15) / 16) * ((nProxyHeight + 15) / 16);
        }
        return getMacroBlocks();
    }

    public String getProxyMimeType() {
        return mProxyMimeType;
    }

    public int getProxyFrameRate() {
        return nProxyFrameRate;
    }

    /**
     * The base class never asks for a proxy.
     */
    public boolean isNeedProxyEditor(int width, int height, int frameRate) {
        return false;
    }

    public void setProxyFilePath(String path) {
        mProxyFilePath = path;
        // Proxy editing is on exactly when a path is set. A null path turns it off but leaves the
        // other proxy fields as they were.
        mProxyEditor = path != null;
    }

    public void setTimeLineOffsetUs(long offsetUs) {
        mTimeLineOffsetUs = offsetUs;
    }

    public void setTargetSurface(Surface surface) {
        mTargetSurface = surface;
    }

    public void setSharedEGLHolder(EGLHolder holder) {
        mSharedHolder = holder;
    }

    public void setExportMode(boolean exportMode) {
        isExportMode = exportMode;
    }

    public void setMainClip(boolean mainClip) {
        isMainClip = mainClip;
    }

    public void setIsOpenSR(boolean open) {
        bIsOpenSR = open;
    }

    public void setRenderFrameRate(int frameRate) {
        nRenderFrameRate = frameRate;
    }

    public boolean isEdited() {
        return mIsEdited;
    }

    public void setEdited(boolean edit) {
        mIsEdited = edit;
    }

    /* ---- audio ---- */

    public float getVolume() {
        return nVolume;
    }

    public void setVolume(float volume) {
        nVolume = volume;
    }

    public void setAudioEnable(boolean enable) {
        bAudioEnable = enable;
    }

    public void setVideoEnable(boolean enable) {
        bVideoEnable = enable;
    }

    /**
     * synchronized, so a fade setter and other synchronized methods on the clip don't interleave.
     */
    public synchronized void setFadeInDuration(int duration) {
        nFadeInDuration = duration;
    }

    public synchronized void setFadeOutDuration(int duration) {
        nFadeOutDuration = duration;
    }

    /* ---- geometry ---- */

    public void setFlipHorizon(boolean flip) {
        isFlipHorizon = flip;
    }

    public void setFlipVertical(boolean flip) {
        isFlipVertical = flip;
    }

    public void setCropMode(CropMode mode) {
        eCropMode = mode;
    }

    public CropMode getCropMode() {
        return eCropMode;
    }

    public void setExtraVideoRotation(int rotation) {
        nExtraVideoRotation = rotation;
    }

    public void setExtraRotateMatrix(float[] matrix) {
        mExtraRotateMatrix = matrix;
    }

    /**
     * area is given in a fromWidth x fromHeight space; -1 means the clip's own size.
     */
    public void setDisplayArea(RectF area, int fromWidth, int fromHeight) {
        // The stored rectangle is a copy, so later changes to area don't reach the clip.
        mDisplayArea = area == null ? null : new RectF(area);
        mDisplayAreaFromWidth = fromWidth;
        mDisplayAreaFromHeight = fromHeight;
    }

    public void setDisplayArea(RectF area) {
        setDisplayArea(area, -1, -1);
    }

    /**
     * The corners of the part of the source to show (left top, right top, left bottom, right
     * bottom); the display area is the rectangle around them.
     */
    public void setCompositionPoints(float leftTopX, float leftTopY, float rightTopX, float rightTopY,
                                     float leftBottomX, float leftBottomY, float rightBottomX, float rightBottomY) {
        mCompositionPoints = new float[]{leftTopX, leftTopY, rightTopX, rightTopY,
                leftBottomX, leftBottomY, rightBottomX, rightBottomY};
        // The display area is the bounding box of the four corners. Example: (0.1,0.2), (0.9,0.1),
        // (0.0,0.8) and (1.0,0.9) give left 0.0, top 0.1, right 1.0, bottom 0.9. It also resets
        // the from-size to -1.
        float left = Math.min(Math.min(leftTopX, rightTopX), Math.min(leftBottomX, rightBottomX));
        float right = Math.max(Math.max(leftTopX, rightTopX), Math.max(leftBottomX, rightBottomX));
        float top = Math.min(Math.min(leftTopY, rightTopY), Math.min(leftBottomY, rightBottomY));
        float bottom = Math.max(Math.max(leftTopY, rightTopY), Math.max(leftBottomY, rightBottomY));
        setDisplayArea(new RectF(left, top, right, bottom));
    }

    public float[] getCompositionPoints() {
        return mCompositionPoints;
    }

    public RectF getDisplayArea() {
        return mDisplayArea;
    }

    public void setTransformParameters(TransformParameters parameters) {
        mTransformParameters = parameters;
    }

    public TransformParameters getTransformParameters() {
        return mTransformParameters;
    }

    /* ---- filters ---- */

    public void setColorFilterID(String id) {
        // A filter by id and a filter by path exclude each other; setting one clears the other.
        mColorFilterID = id;
        mColorFilterPath = null;
    }

    public String getColorFilterID() {
        return mColorFilterID;
    }

    public void setColorFilterLUTPath(String path) {
        mColorFilterPath = path;
        mColorFilterID = null;
    }

    public void setVendorFilterLUTPath(String path) {
        // Kept apart from the color filter; getLUTTextureID uses it first when it is set.
        mVendorFilterPath = path;
    }

    public void setColorFilterLevel(float level) {
        nLUTTextureMixLevel = level;
    }

    public float getColorFilterLevel() {
        return nLUTTextureMixLevel;
    }

    public void setLutType(int lutType) {
        nLutType = lutType;
    }

    /**
     * The LUT texture of the filter: a filter by id comes from the loaded effect packages, a
     * filter by path is read from its image once and kept until the frame buffers are released.
     * 0 means no filter.
     */
    public int getLUTTextureID() {
        // The vendor path wins over the color path; the id is used only when neither path is set.
        String path = mVendorFilterPath != null ? mVendorFilterPath : mColorFilterPath;
        if (path != null) {
            // Cache hit: the same path as the loaded texture returns it without reading the file.
            if (nPathLUTTextureId > 0 && path.equals(mPathLUTTextureSource)) {
                return nPathLUTTextureId;
            }
            // A different path deletes the old texture before loading, so only one path texture
            // exists at a time.
            if (nPathLUTTextureId > 0) {
                GlUtil.removeTexutre(nPathLUTTextureId);
                nPathLUTTextureId = 0;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // An unreadable image gives 0 and leaves nothing cached, so the next call tries again.
            if (bitmap == null) {
                Logger.w(TAG, "getLUTTextureID can't decode " + path);
                return 0;
            }
            nPathLUTTextureId = GlUtil.initTexture(bitmap);
            mPathLUTTextureSource = path;
            // The bitmap is recycled once it is in the texture; the texture keeps the pixels.
            bitmap.recycle();
            return nPathLUTTextureId;
        }
        if (mColorFilterID != null) {
            return ThemeLibrary.getColorFilterLUTTexture(mColorFilterID);
        }
        return 0;
    }

    /* ---- theme effects and transitions ---- */

    public void setEffectType(EffectType type) {
        mEffectType = type;
    }

    public EffectType getEffectType() {
        return mEffectType;
    }

    public void setEffect(String effectId) {
        mEffectID = effectId;
        bUpdateSignal = true;
    }

    public String getEffectID() {
        return mEffectID;
    }

    public void resetEffect() {
        mEffectID = null;
        // Also drops the movie effect paths, so a removed effect leaves none behind.
        mEffectPathMap.clear();
        bUpdateSignal = true;
    }

    public void setMovieEffectPath(int effectType, String path) {
        mEffectPathMap.put(effectType, path);
    }

    /**
     * effectParameters holds the head, tail and transition resources of a theme; a transition
     * in it replaces the clip's transition. Their durations come from info, or from the shared
     * Vlog3Info when info is null.
     */
    public void setEffectParameters(EffectParameters effectParameters, Vlog3Info info) {
        // All durations are reset first, so a null set or a missing duration leaves 0.
        mEffectParameters = effectParameters;
        nHeadDurationMs = 0;
        nHeadOverlapDurationMs = 0;
        nTailDurationMs = 0;
        if (effectParameters != null) {
            // Without info, the shared Vlog3Info is used; with neither, no durations are read.
            Vlog3Info vlog3Info = info != null ? info : Vlog3Info.getInstance();
            if (effectParameters.getEffectHeadPath() != null && vlog3Info != null) {
                Vlog3Info.AeOutParamWrapper head = vlog3Info.getEffectDurationMs(effectParameters, 2130209);
                if (head != null) {
                    // The head gives both its length and the part that overlaps the clip; the tail
                    // gives only its length.
                    nHeadDurationMs = head.getDurationMs();
                    nHeadOverlapDurationMs = head.getOverlapDurationMs();
                }
            }
            if (effectParameters.getEffectTailPath() != null && vlog3Info != null) {
                Vlog3Info.AeOutParamWrapper tail = vlog3Info.getEffectDurationMs(effectParameters, 2130225);
                if (tail != null) {
                    nTailDurationMs = tail.getDurationMs();
                }
            }
            if (effectParameters.getTransitionPath() != null) {
                // A theme transition replaces one by id. bTransitionOn is left as it is, so it
                // doesn't count as the user's choice. Without duration info the previous
                // nTransitionPeriods stays.
                mTransitionPath = effectParameters.getTransitionPath();
                mTransitionID = null;
                bTransitionByPath = true;
                Vlog3Info.AeOutParamWrapper transition = vlog3Info == null ? null
                        : vlog3Info.getEffectDurationMs(effectParameters, 2130193);
                if (transition != null) {
                    nTransitionPeriods = transition.getDurationMs();
                }
            }
        }
        // Raised even for a null set, since removing the theme also changes what is drawn.
        bUpdateSignal = true;
    }

    public boolean isVlog3Head() {
        return hasHeadEffect();
    }

    public boolean isVlog3Tail() {
        return hasTailEffect();
    }

    public boolean isVlog3HeadAndTail() {
        return hasHeadEffect() && hasTailEffect();
    }

    public int getHeadDurationMs() {
        return nHeadDurationMs;
    }

    /**
     * The part of the head effect that plays over the clip itself.
     */
    public int getOverlapHeadDurationMs() {
        return nHeadOverlapDurationMs;
    }

    public int getTailDurationMs() {
        return nTailDurationMs;
    }

    /**
     * The folder of the theme the clip's effects come from, or null without effects.
     */
    public String getVlog3ThemePath() {
        if (mEffectParameters == null) {
            return null;
        }
        String path = mEffectParameters.getEffectHeadPath();
        // Takes the first path set, in order head, tail, transition. Only its parent folder is
        // returned.
        if (path == null) {
            path = mEffectParameters.getEffectTailPath();
        }
        if (path == null) {
            path = mEffectParameters.getTransitionPath();
        }
        return path == null ? null : new File(path).getParent();
    }

    public void setIndHeadDuration(int durationMs) {
        mIndHeadDurationMs = durationMs;
    }

    public int getIndHeadDuration() {
        return mIndHeadDurationMs;
    }

    public EffectParameters getEffectParameters() {
        return mEffectParameters;
    }

    public boolean hasHeadEffect() {
        return mEffectParameters != null && mEffectParameters.getEffectHeadPath() != null;
    }

    public boolean hasTailEffect() {
        return mEffectParameters != null && mEffectParameters.getEffectTailPath() != null;
    }

    public void setExtendEffect(ExtendEffect effect) {
        // The old effect is released only when it differs and was set up. Setting the same effect
        // again just clears the flag, so it is set up again.
        if (mExtendEffect != null && mExtendEffect != effect && mExtendEffectHasInit) {
            mExtendEffect.release();
        }
        mExtendEffect = effect;
        mExtendEffectHasInit = false;
    }

    public void setTransition(String transitionId, int durationMs) {
        mTransitionID = transitionId;
        mTransitionPath = null;
        bTransitionByPath = false;
        // A null id removes the transition: length 0 and not on, whatever durationMs is.
        nTransitionPeriods = transitionId == null ? 0 : durationMs;
        bTransitionOn = transitionId != null;
        bUpdateSignal = true;
    }

    public void setTransitionByPath(String path, int durationMs) {
        mTransitionPath = path;
        mTransitionID = null;
        bTransitionByPath = path != null;
        // Same rule for a path: null clears the length and the on state.
        nTransitionPeriods = path == null ? 0 : durationMs;
        bTransitionOn = path != null;
        bUpdateSignal = true;
    }

    public void resetTransition() {
        mTransitionID = null;
        mTransitionPath = null;
        bTransitionByPath = false;
        nTransitionPeriods = 0;
        bTransitionOn = false;
        // Unlike the setters, this also drops the extend transition.
        mExtendTransition = null;
        bUpdateSignal = true;
    }

    public String getTransitionID() {
        return mTransitionID;
    }

    public String getTransitionPath() {
        return mTransitionPath;
    }

    public int getTransitionPeriods() {
        return nTransitionPeriods;
    }

    public boolean isTransitionByPath() {
        return bTransitionByPath;
    }

    /**
     * True when the user chose the transition; a template's transition doesn't count.
     */
    public boolean isTransitionOn() {
        return bTransitionOn;
    }

    /**
     * A transition by path that comes from the theme's effect parameters is a vlog3 one.
     */
    public boolean isVlog3Transition() {
        // Exact string match against the theme's transition path. A user transition by the same
        // path also counts.
        return mEffectParameters != null && mTransitionPath != null
                && mTransitionPath.equals(mEffectParameters.getTransitionPath());
    }

    public void setExtendTransition(ExtendTransition transition) {
        mExtendTransition = transition;
        bUpdateSignal = true;
    }

    public ExtendTransition getExtendTransition() {
        return mExtendTransition;
    }

    public void initExtendTransition() {
        // Nothing to set up without an extend transition.
        if (mExtendTransition != null) {
            mExtendTransition.init();
        }
    }

    public void setUpdateSignal(boolean signal) {
        bUpdateSignal = signal;
    }

    public boolean getUpdateSignal() {
        return bUpdateSignal;
    }

    public TextOverlay getTextOverlay() {
        return mTextOverlay;
    }

    public TextOverlay getTitle() {
        return mTitle;
    }

    /**
     * The clip's text shows from startMs to endMs of the clip.
     */
    public void setTextOverlayOffset(int startMs, int endMs) {
        // Without a text overlay the offsets are dropped, not kept for later.
        if (mTextOverlay != null) {
            mTextOverlay.setPlayTime(startMs, endMs);
        }
    }

    public void setIsHideTextOverlay(boolean hide) {
        bHideTextOverlay = hide;
    }

    public boolean getIsHideTextOverlay() {
        return bHideTextOverlay;
    }

    /**
     * Clips that fill the frame themselves ignore the background mode.
     */
    public void setBackgroundMode(int videoOutMode, int fixWidth, int fixHeight) {
        nVideoOutMode = videoOutMode;
        nFixWidth = fixWidth;
        nFixHeight = fixHeight;
    }

    /**
     * The layer marks clips far from the play position; their decoders and frame buffers are
     * let go at the next resetMemory.
     */
    public void markResetMemory(boolean reset) {
        bResetMemory = reset;
    }

    public void resetMemory() {
        // Acts only once per mark: it stops decoding, frees GL objects and clears the mark, so
        // repeated calls do nothing.
        if (bResetMemory) {
            stop();
            releaseFrameBufferObject();
            bResetMemory = false;
        }
    }

    /* ---- beauty ---- */

    public void setBeautyParameters(BeautyParameters parameters) {
        mBeautyParameters = parameters;
        // Beauty is on exactly when parameters are set; null turns it off.
        isEnableBeauty = parameters != null;
    }

    public BeautyParameters getBeautyParameters() {
        return mBeautyParameters;
    }

    public void setSimpleBeauty(boolean simple) {
        isSimpleBeauty = simple;
    }

    public boolean isNeedBeauty(boolean force) {
        // In preview beauty is applied when enabled. In export it is applied only when force is
        // true.
        return isEnableBeauty && (force || !isExportMode);
    }

    /* ---- movie portrait ---- */

    public void setMovieManager(MovieManager movieManager, boolean originalMovieFile) {
        mMovieManager = movieManager;
        // Portrait is on only with a manager and the movie's own file; a manager with another file
        // is kept with portrait off.
        mEnableMoviePortrait = movieManager != null && originalMovieFile;
    }

    /**
     * A clip made from the movie's own basic file.
     */
    public void setMovieManager(MovieManager movieManager) {
        setMovieManager(movieManager, true);
    }

    public MovieManager getMovieManager() {
        return mMovieManager;
    }

    public boolean isEnableMoviePortrait() {
        return mEnableMoviePortrait;
    }

    public void setMovieSpotShape(byte value) {
        nMovieSpotShape = value;
    }

    /**
     * forDisplay maps the stored program values 1 and 0 back to the 101 and 100 the UI uses.
     */
    public byte getMovieSpotShape(boolean forDisplay) {
        // Only for program version 1 and the stored values 0 and 1; any other value, or forDisplay
        // false, returns the stored byte.
        if (forDisplay && mMovieManager != null && mMovieManager.getProgramVersion() == 1) {
            if (nMovieSpotShape == 1) {
                return 101;
            } else if (nMovieSpotShape == 0) {
                return 100;
            }
        }
        return nMovieSpotShape;
    }

    public void setMovieBlurLevel(byte value) {
        nMovieBlurLevel = value;
    }

    public byte getMovieBlurLevel() {
        return nMovieBlurLevel;
    }

    public void setMovieBokehEnable(boolean enable) {
        mMovieBokehEnabled = enable;
    }

    public boolean isMovieBokehEnabled() {
        return mMovieBokehEnabled;
    }

    public boolean isSupportMovieEffect(int effectType) {
        // effectType is ignored: any effect is supported when portrait is on.
        return mEnableMoviePortrait && mMovieManager != null;
    }

    public int getMovieEffectLevel(int effectType) {
        // 0 without a manager.
        return mMovieManager == null ? 0 : mMovieManager.getEffectLevel(effectType);
    }

    public void setMovieEffectLevel(int effectType, int level) {
        if (mMovieManager != null) {
            mMovieManager.setEffectLevel(effectType, level);
        }
    }

    public int getMovieLensFlareMaxLevelPts() {
        // The base class has no lens flare level, so 0.
        return 0;
    }

    /**
     * Copies what every kind of clip shares: range, volume, filters, effects, transitions,
     * geometry and beauty.
     */
    public void cloneClipCommonInfo(Clip source) {
        // Arrays and rectangles are copied. Text overlays, title, extend transition and beauty
        // parameters are shared with the source. Duration, size, effect parameters, extend effect,
        // movie manager and proxy settings are not copied. The effect path map is merged into this
        // clip's entries, not replaced.
        nStartTimeMs = source.nStartTimeMs;
        nEndTimeMs = source.nEndTimeMs;
        nUserSetDurationMs = source.nUserSetDurationMs;
        nVolume = source.nVolume;
        bAudioEnable = source.bAudioEnable;
        bVideoEnable = source.bVideoEnable;
        nFadeInDuration = source.nFadeInDuration;
        nFadeOutDuration = source.nFadeOutDuration;
        nRenderFrameRate = source.nRenderFrameRate;
        nExtraVideoRotation = source.nExtraVideoRotation;
        mExtraRotateMatrix = source.mExtraRotateMatrix == null ? null : source.mExtraRotateMatrix.clone();
        isFlipHorizon = source.isFlipHorizon;
        isFlipVertical = source.isFlipVertical;
        eCropMode = source.eCropMode;
        mDisplayArea = source.mDisplayArea == null ? null : new RectF(source.mDisplayArea);
        mDisplayAreaFromWidth = source.mDisplayAreaFromWidth;
        mDisplayAreaFromHeight = source.mDisplayAreaFromHeight;
        isMainClip = source.isMainClip;
        mColorFilterID = source.mColorFilterID;
        mColorFilterPath = source.mColorFilterPath;
        mVendorFilterPath = source.mVendorFilterPath;
        nLUTTextureMixLevel = source.nLUTTextureMixLevel;
        nLutType = source.nLutType;
        mEffectType = source.mEffectType;
        mEffectID = source.mEffectID;
        mEffectPathMap.putAll(source.mEffectPathMap);
        mTransitionID = source.mTransitionID;
        mTransitionPath = source.mTransitionPath;
        bTransitionByPath = source.bTransitionByPath;
        nTransitionPeriods = source.nTransitionPeriods;
        bTransitionOn = source.bTransitionOn;
        mExtendTransition = source.mExtendTransition;
        mTextOverlay = source.mTextOverlay;
        mTitle = source.mTitle;
        isEnableBeauty = source.isEnableBeauty;
        isSimpleBeauty = source.isSimpleBeauty;
        mBeautyParameters = source.mBeautyParameters;
        mMovieBokehEnabled = source.mMovieBokehEnabled;
        nMovieSpotShape = source.nMovieSpotShape;
        nMovieBlurLevel = source.nMovieBlurLevel;
        mIsEdited = source.mIsEdited;
        // Raised so the copy's effects and transitions are seen as changed.
        bUpdateSignal = true;
    }

    @Override
    public String toString() {
        // Shows the filter id, or its path when there is no id, and the transition the same way.
        return "Clip " + hashCode() + " range " + nStartTimeMs + "-" + nEndTimeMs + " duration " + nDurationMs
                + " size " + nWidth + "x" + nHeight + " video " + bHasVideo + " audio " + bHasAudio
                + " volume " + nVolume + " filter " + (mColorFilterID != null ? mColorFilterID : mColorFilterPath)
                + " effect " + mEffectID + " transition " + (mTransitionID != null ? mTransitionID : mTransitionPath)
                + " " + nTransitionPeriods;
    }
}
