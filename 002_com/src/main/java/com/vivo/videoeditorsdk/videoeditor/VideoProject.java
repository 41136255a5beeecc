/*
 * Holds the editable state of one video edit: an ordered list of main clips, overlay items, audio
 * layers, background music settings, and the active theme or video theme. Edits are reported to a
 * single registered DataChangeListener. Clips, overlays and audio layers sit in separate lists
 * that mutating methods lock individually. Overlays removed from the project wait in a GL release
 * queue until releaseGLObjects is called. Timeline positions come from summing clip durations in
 * list order, and getTotalTime also expands theme intro, outro and loop templates. In movie edit
 * mode, buildMovieClips parses a clip's render metadata track into a MovieManager, and
 * addMovieClips turns each of its segments into a MediaClip with its own cloned manager.
 */
package com.vivo.videoeditorsdk.videoeditor;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.vivo.imageprocess.videoprocess.RememoryTheme;
import com.vivo.imageprocess.videoprocess.VendorVideoTemplateTimelineEffect;
import com.vivo.imageprocess.videoprocess.VendorVideoTheme;
import com.vivo.imageprocess.videoprocess.Vlog3Info;
import com.vivo.imageprocess.videoprocess.Vlog3Theme;
import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.base.DataBlock;
import com.vivo.videoeditorsdk.base.DataBlockList;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.camera.Camera;
import com.vivo.videoeditorsdk.effect.TimelineEffect;
import com.vivo.videoeditorsdk.effect.TimelineEffectManager;
import com.vivo.videoeditorsdk.effect.VideoTemplateTimelineEffect;
import com.vivo.videoeditorsdk.effect.VideoTheme;
import com.vivo.videoeditorsdk.layer.AudioClip;
import com.vivo.videoeditorsdk.layer.AudioLayer;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.CropMode;
import com.vivo.videoeditorsdk.layer.ExtendEffect;
import com.vivo.videoeditorsdk.layer.ImageOverlay;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.layer.MediaClip;
import com.vivo.videoeditorsdk.layer.OverlayItem;
import com.vivo.videoeditorsdk.layer.OverlayParameters;
import com.vivo.videoeditorsdk.layer.TextOverlay;
import com.vivo.videoeditorsdk.layer.VideoClip;
import com.vivo.videoeditorsdk.layer.VideoEndingClip;
import com.vivo.videoeditorsdk.stream.movie.FocusPoint;
import com.vivo.videoeditorsdk.stream.movie.MovieManager;
import com.vivo.videoeditorsdk.stream.movie.MovieMeta;
import com.vivo.videoeditorsdk.theme.SameStyleTemplate;
import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeffect.ImageProcessRenderEngine;

import java.io.FileDescriptor;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.stream.Collectors;

public class VideoProject {
    private String TAG = "VideoProject";

    /**
     * Receives the opening, ending and transition resources of a Vlog3 theme; the durations are
     * the millisecond values computed by setVlog3ThemeByPath, and transTimeLine holds each loop
     * template's transition duration in template order.
     */
    public interface Vlog3ThemeInfoListener {
        void onInfoCallback(String openPath, int openDurationMs, String endPath, int endDurationMs,
                            List<String> transPath, List<Integer> transTimeLine, String typeStr);
    }

    /**
     * Only one listener is held at a time, because addDataChangeListener replaces it rather than
     * adding. Callbacks run synchronously on the thread that made the change, and
     * onNeedReleaseGLObjects runs while the GL queue lock is held.
     */
    interface DataChangeListener
    {
        void onDataChanged(VideoProject project);
        void onNeedReleaseGLObjects(VideoProject project);
        void onMainEffectChanged(VideoProject project);
        void onTTSChange(AudioLayer parent, boolean enable);
        void onCameraStateChanged(int state);
    }

    public static final int CAMERA_STATE_CLOSED = 0;
    public static final int CAMERA_STATE_OPENED = 1;

    /**
     * Forwards camera open and close events to the data-change listener as CAMERA_STATE_OPENED or
     * CAMERA_STATE_CLOSED, and ignores disconnects. It is registered through VE whenever movie
     * clips are added.
     */
    private Camera.CameraStateListener mCameraStateListener = new Camera.CameraStateListener() {
        @Override
        public void onCameraOpened() {
            if (mDataChangeListener != null) {
                mDataChangeListener.onCameraStateChanged(CAMERA_STATE_OPENED);
            }
        }

        @Override
        public void onCameraDisconnected() {

        }

        @Override
        public void onCameraClosed() {
            if (mDataChangeListener != null) {
                mDataChangeListener.onCameraStateChanged(CAMERA_STATE_CLOSED);
            }
        }
    };

    /**
     * Default means no custom track is set; Custom is set when a path or descriptor with audio is
     * accepted; None is only assigned through setBackgroundMusicType.
     */
    public enum BackgroundMusicType {
        Default,
        Custom,
        None,
    }

    /**
     * Created lazily by getTimelineEffectManager under the project lock, so other methods reach it
     * through that getter.
     */
    private TimelineEffectManager mTimelineEffectManager;
    String mOpenString;
    private String mEndingTextAnimOutPath = null;
    private int mOpeningDurationMs;
    private int mEndingDurationMs;
    private int mEndingTextAnimaOutTimeMs = -1;
    String mEndString;
    String mThemeID;
    SameStyleTemplate mSameStyleTemplate;
    ExtendEffect mExtendEffect;
    Theme mTheme = null;
    VideoTheme mVideoTheme = null;
    String mVideoThemeID;
    /**
     * A Vector, so single calls are synchronized, but methods that index or iterate also lock the
     * list to keep compound steps consistent. Code that walks the list returned by getMainClipList
     * should lock it the same way.
     */
    List<Clip> mMainCliplist = new Vector<>();
    List<OverlayItem> mOverlayItems = new ArrayList<>();
    List<AudioLayer> mAudioLayers = new ArrayList<>();
    /**
     * Removed overlays wait here, without duplicates, until releaseGLObjects releases and clears
     * them.
     */
    List<GLObject> mGLReleaseQueue = new ArrayList<>();
    AudioClip mBackgroundMusicClip;
    String mBackgroundMusicPath;
    FileDescriptor mBackgroundMusicDescriptor;
    /**
     * -1 marks that no trim start has been set; accepting a new music track resets it to 0, and
     * allClear without keeping music sets start and duration to 0.
     */
    int nBackgroundMusicStartMs = -1;
    int nBackgroundMusicDurationMs = -1;
    int nBackGroundMusicTimelineStartMs = 0;
    /**
     * Set when theme music is cancelled explicitly or by an empty Rememory music path; setTheme
     * clears it again.
     */
    boolean isCancelThemeBackgroundMusic = false;
    /**
     * Written only by calculateDuration; read it through getTotalTime, which recalculates first.
     */
    int nDuration = 0;
    float nBackgroundMusicVolume = 1.0f;
    float nVideoClipVolume = 1.0f;
    DataChangeListener mDataChangeListener;
    private MainLayer.TransitionStrategyMode mTransitionStrategyMode = MainLayer.TransitionStrategyMode.TransitionStrategyNone;
    BackgroundMusicType eBackgroundMusicType = BackgroundMusicType.Default;
    /**
     * When true, setVideoTheme replaces the background music with the theme's own track.
     */
    boolean isAddThemeMusic2Project = true;
    Clip mCoverClip = null;
    /**
     * Cover selection as (clip index, clip-relative pts in ms), filled by setCoverByIndexAndTime.
     */
    private Pair<Integer, Integer> mCoverClipIndexAndPts;
    /**
     * Set only when buildMovieClips succeeds, so the movie methods that use it without a null
     * check need a successful build first.
     */
    MovieManager mMovieManager;
    int nViewPortWidth = 0;
    int nViewPortHeight = 0;
    /**
     * Viewport width divided by height; stays 1.0 until setViewPortSize receives a positive
     * height.
     */
    float nSurfaceRatio = 1.0f;
    public boolean isNeedOverlayVcodeTracker = true;
    public boolean isNeedClipVcodeTracker = true;
    public boolean isMovieEditMode = false;
    /**
     * Cover time set with setCoverByTime; any non-zero value makes setCoverByIndexAndTime return
     * without changing anything.
     */
    int nFirstFrameptsMS = 0;

    /**
     * A reused map whose entries are overwritten on each printProjectInfo call when event tracking
     * is on.
     */
    HashMap<String, String> BGM_info = new HashMap<String, String>();
    /**
     * Applied to each music clip accepted afterwards and, through repeatBackgroundMusic, to the
     * current one.
     */
    private boolean isRepeat = true;

    /**
     * Stores the theme without notifying, since no listener can be registered yet.
     */
    public VideoProject(Theme theme) {
        this();
        mTheme = theme;
    }

    public VideoProject()
    {
        Logger.i(TAG, "VideoProject constructor hashcode " + hashCode());
    }

    /**
     * Stores only the theme ID and the opening and ending strings; unlike the other constructors
     * it does not log.
     */
    public VideoProject(String theme, String open, String end) {
        mThemeID = theme;
        mOpenString = open;
        mEndString = end;
    }

    /**
     * Copies clip references in order from a snapshot of the source list, plus the opening string.
     * It assigns the source's overlay list object itself, so both projects then share one overlay
     * list. Theme, music, audio layers and movie state are not carried over.
     */
    public VideoProject(VideoProject sourceProject)
    {
        Logger.i(TAG, "VideoProject clone constructor hashcode " + hashCode());
        for (Clip clip: sourceProject.getPrimaryItems())
            addClip(clip);
        setOpenString(sourceProject.mOpenString);
        mOverlayItems = sourceProject.mOverlayItems;
    }

    public void updateProject() {
        Logger.i(TAG, "updateProject");
        notifyDataChange();
    }

    /**
     * Produces the partial copy made by the copy constructor; see that constructor for what is
     * shared.
     */
    @Override
    public VideoProject clone() {
        if (Logger.getIsDebug()) Logger.v(TAG, "clone project");
        return new VideoProject(this);
    }

    /**
     * Always clears the cancel-theme-music flag, so a previously cancelled theme track can play
     * again with the new theme. It then notifies the listener even when the theme is null or
     * unchanged.
     */
    public void setTheme(Theme theme) {
        if (theme == null)
            Log.i(TAG, "setTheme" + (theme == null ? null : theme) + "hashCode" + hashCode());
        else
            Logger.i(TAG, "setTheme " + theme.getPath() + " " + theme.getName() + " hashcode " + hashCode());
        isCancelThemeBackgroundMusic = false;

        mTheme = theme;
        notifyDataChange();
    }

    public Theme getTheme()
    {
        return mTheme ;
    }

    public void setSameStyleTheme(SameStyleTemplate sameStyleTheme) {
        Logger.i(TAG, "setSameStyleTheme " + sameStyleTheme);
        mSameStyleTemplate = sameStyleTheme;
    }

    protected boolean isNeedExtendEffect() {
        return mExtendEffect != null;
    }

    public void setExtendEffect(ExtendEffect effect) {
        Logger.i(TAG, hashCode() + " setExtendEffect " + effect);
        this.mExtendEffect = effect;
    }

    public ExtendEffect getExtendEffect() {
        return mExtendEffect;
    }

    public SameStyleTemplate getSameStyleTheme() {
        return mSameStyleTemplate;
    }

    public VideoTheme getVideoTheme() {
        return mVideoTheme;
    }

    /**
     * Locks on the project itself so that concurrent first calls create only one manager.
     */
    public TimelineEffectManager getTimelineEffectManager() {
        synchronized (this) {
            if (mTimelineEffectManager == null) {
                mTimelineEffectManager = new TimelineEffectManager();
            }
            return mTimelineEffectManager;
        }
    }

    /**
     * Only the first timeline effect is inspected, and it is removed only if it is a template
     * effect; the field is cleared in every case.
     */
    public void clearVideoTheme() {
        Logger.i(TAG, "clearVideoTheme " + mVideoTheme);
        if (mVideoTheme != null) {
            TimelineEffectManager effectManager = getTimelineEffectManager();
            TimelineEffect effect = effectManager.getFirstTimelineEffect();
            if (Logger.getIsDebug()) Logger.v(TAG, "clearVideoTheme effect " + effect);
            if (effect instanceof VideoTemplateTimelineEffect
                    || effect instanceof VendorVideoTemplateTimelineEffect) {
                effectManager.removeTimelineEffect(effect);
            }
        }
        mVideoTheme = null;
    }

    /**
     * A null theme delegates to clearVideoTheme. A vendor theme reads the aspect ratio, viewport
     * size and clip render duration at this moment, so setViewPortSize and the clips should be in
     * place first. The effect covers times 0 to Integer.MAX_VALUE. When auto music is on, the
     * theme's music path goes through setBackgroundMusicPath: a null path resets the type to
     * Default, and a path without audio leaves the previous track.
     */
    public void setVideoTheme(VideoTheme theme) {
        if (theme == null) {
            clearVideoTheme();
        }
        else {
            mVideoTheme = theme;
            Logger.i(TAG, "setVideoTheme id " + mVideoTheme.getId());
            TimelineEffect effect = null;
            VideoTheme videoTheme = mVideoTheme;
            // Vendor themes are configured and their render engine is updated before wrapping, so
            // the effect starts with current sizes and duration.
            if (videoTheme instanceof VendorVideoTheme) {
                videoTheme.setAspect(nSurfaceRatio);
                mVideoTheme.setViewPortSize(nViewPortWidth, nViewPortHeight);
                mVideoTheme.setRenderDuration(calVideoThemeRenderDuration());
                mVideoTheme.updateRenderEngine();
                effect = new VendorVideoTemplateTimelineEffect((VendorVideoTheme) mVideoTheme);
            } else if(videoTheme != null){
                effect = new VideoTemplateTimelineEffect(mVideoTheme);
            }
            getTimelineEffectManager().addTimelineEffect(0, Integer.MAX_VALUE, effect);
            if (isAutoAddThemeMusicToTimeline()) {
                setBackgroundMusicPath(theme.getBackGroundMusic());
            }
        }
    }

    /**
     * Records the ID and then clears the current video theme through setVideoTheme(null); no theme
     * is loaded from the ID here.
     */
    public void setVideoThemeByID(String videoThemeID) {
        Logger.i(TAG, "setVideoThemeByID " + videoThemeID);
        mVideoThemeID = videoThemeID;
        setVideoTheme(null);
    }

    /**
     * Uses the library theme when it is a VideoTheme, and otherwise builds a vendor theme directly
     * from the path; the result is always 0.
     */
    public int setVideoThemeByPath(String path) {
        Logger.i(TAG, "setVideoThemeByPath " + path);
        Theme theme = ThemeLibrary.getThemeByPath(path);
        if (theme instanceof VideoTheme) {
            setVideoTheme((VideoTheme)theme);
        } else {
            setVideoTheme(new VendorVideoTheme(path));
        }
        return 0;
    }

    /**
     * An empty path only sets the cancel flag and returns. A non-empty path clears the flag and,
     * for a Rememory theme, stores the path and re-applies the theme via setTheme, so the listener
     * sees a data change.
     */
    public void setRememoryBGMPath(String resPath) {
        Logger.i(TAG, "setRememoryBGMPath " + resPath + " mTheme " + mTheme);
        if (TextUtils.isEmpty(resPath)) {
            isCancelThemeBackgroundMusic = true;
            return;
        } else {
            isCancelThemeBackgroundMusic = false;
        }

        if (mTheme != null && mTheme instanceof RememoryTheme) {
            RememoryTheme rTheme = (RememoryTheme)mTheme;
            rTheme.setBGMResPath(resPath);
            setTheme(rTheme);
        }
    }

    /**
     * Unlike the music setter, this reports an effect change rather than a data change, and it
     * does nothing unless the current theme is a Rememory theme.
     */
    public void setRememoryLutPath(String lutPath) {
        Logger.i(TAG, "setRememoryLutPath " + lutPath + " mTheme " + mTheme);
        if (mTheme != null && mTheme instanceof RememoryTheme) {
            RememoryTheme rTheme = (RememoryTheme)mTheme;
            rTheme.setLutResPath(lutPath);
            notifyEffectChange();
        }
    }

    public void setRememoryTheme(RememoryTheme theme) {
        Logger.i(TAG, "setRememoryTheme " + theme);
        setTheme(theme);
    }

    /**
     * Runs synchronously and does nothing until a listener is registered.
     */
    public void notifyDataChange() {
        Logger.i(TAG, "notifyDataChange");
        if (mDataChangeListener != null)
            mDataChangeListener.onDataChanged(VideoProject.this);
    }

    public void notifyEffectChange() {
        Logger.i(TAG, "notifyEffectChange");
        if (mDataChangeListener != null)
            mDataChangeListener.onMainEffectChanged(VideoProject.this);
    }

    public void setOpenString(String title) {
        mOpenString = title;
    }

    /**
     * The ending text-out duration stays -1 until this is called.
     */
    public void setTextAnimationOut(String path, int duration) {
        Logger.i(TAG, "setTextAnimationOut path " + path + " duration " + duration);
        mEndingTextAnimOutPath = path;
        mEndingTextAnimaOutTimeMs = duration;
    }

    public void addDataChangeListener(DataChangeListener listener) {
        mDataChangeListener = listener;
    }

    /**
     * An index of -1 appends; any other index goes to List.add, which throws
     * IndexOutOfBoundsException outside 0 to size. The clip must be non-null because its path is
     * logged. Always returns 0.
     */
    public int addClip(int index, Clip clip) {
        synchronized (mMainCliplist) {
            Logger.i(TAG, "addClip position: " + index + " path: " + clip.getFilePath() + " duration: " + clip.getDuration());
            if (index == -1)
                mMainCliplist.add(mMainCliplist.size(), clip);
            else
                mMainCliplist.add(index, clip);
        }
        return 0;
    }

    public int addClip(Clip clip) {
        return addClip(-1, clip);
    }

    /**
     * Duplicates are detected with contains, that is by equals, while removeAudioLayer matches by
     * identity.
     */
    public void addAudioLayer(AudioLayer layer) {
        if (layer == null) {
            Logger.w(TAG, "addAudioLayer NULL pointer");
            return;
        }
        Logger.i(TAG, "addAudioLayer " + layer.hashCode() + " start " + layer.getStartTime() + " end " + layer.getEndTime());
        synchronized (mAudioLayers) {
            if (!mAudioLayers.contains(layer))
                mAudioLayers.add(layer);
        }
    }

    /**
     * Matches by identity and stops the layer before removing it; returns false and logs when the
     * layer is not in the list.
     */
    public boolean removeAudioLayer(AudioLayer layer) {
        Logger.i(TAG, "removeAudioLayer " + " hashcode " + (layer == null ? null : layer.hashCode()));
        boolean it = false;
        synchronized (mAudioLayers) {
            for (int i = 0; i < mAudioLayers.size(); i++) {
                AudioLayer al = mAudioLayers.get(i);
                if (al == layer) {
                    mAudioLayers.get(i).stop();
                    mAudioLayers.remove(i);
                    it = true;
                    break;
                }
            }
        }

        if (!it)
            Logger.i(TAG, "removeAudioLayer failed layer not found " + (layer == null ? null : layer.hashCode()));
        return it;
    }

    /**
     * Returns the live list; lock it while iterating, as the project's own methods do.
     */
    public List<AudioLayer> getAudioLayerList() {
        return mAudioLayers;
    }

    public List<Clip> getMainClipList() {
        return mMainCliplist;
    }

    /**
     * Copies under the lock so callers can iterate without holding it; the clips themselves are
     * shared, not copied.
     */
    public List<Clip> getPrimaryItems() {
        synchronized (mMainCliplist) {
            List items = new ArrayList<Clip>();
            for (Clip clip: mMainCliplist)
                items.add(clip);
            return items;
        }
    }

    /**
     * An out-of-range index logs an error and returns null instead of throwing.
     */
    public Clip getClip(int index, boolean containPrivateData) {
        synchronized (mMainCliplist) {
            if (index < 0 || index >= mMainCliplist.size()) {
                Logger.e(TAG, "getClip error index " + index +
                        " clip count " + mMainCliplist.size());
                return null;
            } else
                return mMainCliplist.get(index);
        }
    }

    public int getClipCount() {
        synchronized (mMainCliplist) {
            return mMainCliplist.size();
        }
    }

    /**
     * Accumulates clip durations and returns the first clip whose end lies past pos. For clips of
     * 3000 and 2000 ms, pos 4000 passes 3000 and returns the second clip. Pos 6000 runs past the
     * total and returns the last clip. An empty list returns null.
     */
    public Clip getClipByTimelinePosition(long pos) {
        synchronized (mMainCliplist) {
            long cp = 0;
            int count = mMainCliplist.size();
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    Clip clip = mMainCliplist.get(i);
                    cp += clip.getDuration();
                    if (pos < cp)
                        return clip;
                }
                return mMainCliplist.get(count - 1);
            } else
                Logger.e(TAG, "getClipByTimelinePosition clip count 0 timeMs " + pos);
        }
        return null;
    }

    public int getOpeningDurationMs() {
        return mOpeningDurationMs;
    }

    public void setOpeningDurationMs(int duration) {
        mOpeningDurationMs = duration;
    }

    public void setEndingDurationMs(int duration) {
        mEndingDurationMs = duration;
    }

    public int getEndingDurationMs() {
        return mEndingDurationMs;
    }

    public String getEndingTextAnimOutPath() {
        return mEndingTextAnimOutPath;
    }

    public int getEndingTextAnimaOutTimeMs() {
        return mEndingTextAnimaOutTimeMs;
    }

    public List<OverlayItem> getOverlayItemList() {
        return mOverlayItems;
    }

    /**
     * Compares by identity under the overlay lock; the lock is reentrant, so the call from
     * addOverlayItem while it already holds the lock does not block.
     */
    public boolean haveOverlay(OverlayItem item) {
        boolean have = false;
        synchronized (mOverlayItems) {
            for (int i = 0; i < mOverlayItems.size(); i++) {
                if (mOverlayItems.get(i) == item) {
                    have = true;
                    break;
                }
            }
        }
        return have;
    }

    /**
     * Null is ignored, and an overlay already in the list is not added twice. Text overlays get a
     * TTS listener that reads mDataChangeListener when fired, so it uses whichever listener is
     * registered at that time.
     */
    public void addOverlayItem(OverlayItem overlay)
    {
        if (overlay == null) {
            Logger.w(TAG, "addOverlayItem NULL pointer");
            return;
        }
        Logger.i(TAG, "addOverlayItem " + overlay.getClass() + "@" + overlay.hashCode() + " start " + overlay.getStartTime() + " end " + overlay.getEndTime());
        synchronized (mOverlayItems) {
            if (!haveOverlay(overlay)) {
                mOverlayItems.add(overlay);
                if (overlay instanceof TextOverlay) {
                    ((TextOverlay) overlay).setTtsListener(
                            (item, on) -> {
                                if (mDataChangeListener != null)
                                    mDataChangeListener.onTTSChange(item, on);
                            });
                }
            }
        }
    }

    /**
     * Places at most the first two watermarks as image overlays. A rotation of 90 or 270 swaps
     * width and height, so a 1080x1920 surface at 90 degrees is treated as 1920x1080. Sizes are
     * twice the image-to-surface ratio, so a 200-pixel-wide image on width 1920 gives about 0.208.
     * Always returns 0.
     */
    public int addMovieWaterMarkList(DataBlockList watermarks, int surfaceWidth, int surfaceHeight, int surfaceRotation) {
        if (watermarks != null && watermarks.size() != 0) {
            int w = surfaceWidth, h = surfaceHeight;
            if (surfaceRotation == 90 || surfaceRotation == 270) {
                int t = w;
                w = h;
                h = t;
            }
            for (int i = 0; i < Math.min(2, watermarks.size()); i++) {
                MovieMeta.WaterMark wm = (MovieMeta.WaterMark) watermarks.getByIndex(i);
                ImageOverlay image = new ImageOverlay(wm.getFilePath());
                OverlayParameters op = image.getCutParamters();
                int imageW = image.getClip().getWidth();
                int imageH = image.getClip().getHeight();
                int hPos = wm.getPendingType(0);
                int vPos = wm.getPendingType(1);
                int hOff = wm.getPendingPosition(hPos);
                int vOff = wm.getPendingPosition(vPos);
                // centre of the watermark, measured from the pending edge
                int x = 0, y = 0;
                // Example with w 1920, image width 200 and offset 40: type 0 gives x = (80 + 200)
                // / 2 = 140, and the other case gives (3760 - 200) / 2 = 1780. Each result is a
                // centre 140 pixels in from its edge.
                if (hPos == 0)
                {
                    x = (2 * hOff + imageW) / 2;
                } else
                {
                    x = (2 * (w - hOff) - imageW) / 2;
                }
                // Vertical placement mirrors the horizontal one, except that type 2 selects the
                // offset-from-origin case.
                if (vPos == 2)
                {
                    y = (2 * vOff + imageH) / 2;
                } else
                {
                    y = (2 * (h - vOff) - imageH) / 2;
                }
                op.setOverlayPosition(VE.transCoordinate(w, x, 8), VE.transCoordinate(h, y, 9));
                op.setOverlaySize(2.f * imageW / w, 2.f * imageH / h);
                image.getClip().setCropMode(CropMode.Fit);
                addOverlayItem(image);
            }
        }
        return 0;
    }

    /**
     * Requests GL release only for a non-null overlay.
     */
    public boolean removeOverlay(OverlayItem overlay) {
        return removeOverlay(overlay, Objects.nonNull(overlay));
    }

    /**
     * Matches by identity, clears a text overlay's TTS parameters, and queues the overlay for GL
     * release when asked. Returns true only when the overlay was in the list.
     */
    public boolean removeOverlay(OverlayItem overlay, boolean needToBeReleasedInGL) {
        Logger.i(TAG, "removeOverlay" + " releaseInGL " + needToBeReleasedInGL + " hashcode " + (overlay == null ? null : overlay.hashCode()));
        boolean bStart = false;
        synchronized (mOverlayItems) {
            for (int i = 0; i < mOverlayItems.size(); i++) {
                OverlayItem o = mOverlayItems.get(i);
                if (o == overlay) {
                    mOverlayItems.remove(i);

                    if (overlay instanceof TextOverlay) {
                        if (((TextOverlay) overlay).getTTSParameters() != null)
                            ((TextOverlay) overlay).setTTSParameters(null);
                    }
                    bStart = true;
                    if (needToBeReleasedInGL)
                        addToGLReleaseQueue(overlay);
                    return bStart;
                }
            }
        }
        return bStart;
    }

    public void removeAllTextOverlay() {
        removeAllTextOverlay(true);
    }


    /**
     * Removes through the iterator so the list can change during the walk; each removed text
     * overlay loses its TTS parameters first.
     */
    public void removeAllTextOverlay(boolean needToBeReleasedInGL) {
        Logger.i(TAG, "removeAllTextOverlay");
        synchronized (mOverlayItems) {
            Iterator<OverlayItem> iter = mOverlayItems.iterator();
            while (iter.hasNext()) {
                OverlayItem item = iter.next();
                if (item instanceof TextOverlay) {
                    TextOverlay temp = (TextOverlay) item;
                    if (temp.getTTSParameters() != null)
                        temp.setTTSParameters(null);
                    iter.remove();
                    if (needToBeReleasedInGL)
                        addToGLReleaseQueue(item);
                }

            }
        }
    }

    /**
     * The overlay must be non-null, because it is logged via toString, and the index must be
     * inside the list, or List.set throws.
     */
    public void setOverlayItem(int index, OverlayItem overlay) {
        Logger.i(TAG, "mOverlayItems set the " + index + "-th as " + overlay.toString());
        synchronized (mOverlayItems) {
            mOverlayItems.set(index, overlay);
        }
    }

    /**
     * The identity check keeps an object from being queued, and so released, twice. The listener
     * is told only when a new object is queued, and it is called while the queue lock is held.
     */
    void addToGLReleaseQueue(GLObject object) {
        synchronized (mGLReleaseQueue) {
            for (int i = 0; i < mGLReleaseQueue.size(); i++)
                if (mGLReleaseQueue.get(i) == object)
                    return;
            mGLReleaseQueue.add(object);
            if (mDataChangeListener != null)
                mDataChangeListener.onNeedReleaseGLObjects(VideoProject.this);
        }
    }

    /**
     * Releases objects in queue order and then empties the queue; an empty queue returns early
     * without logging.
     */
    public void releaseGLObjects() {
        synchronized (mGLReleaseQueue) {
            if (mGLReleaseQueue.size() == 0)
                return;
            Logger.i(TAG, "releaseGLObjects");
            for (int i = 0; i < mGLReleaseQueue.size(); i++) {
                GLObject object = mGLReleaseQueue.get(i);
                object.release();
            }
            mGLReleaseQueue.clear();
        }
    }

    /**
     * Both clips must be in the list, because an index of -1 from getClipIndex makes set throw.
     * The indices are looked up before the lock is taken.
     */
    public void swapClip(Clip clip1, Clip clip2) {
        int index1 = getClipIndex(clip1);
        int index2 = getClipIndex(clip2);
        synchronized (mMainCliplist) {
            mMainCliplist.set(index1, clip2);
            mMainCliplist.set(index2, clip1);
        }
        notifyDataChange();
    }

    /**
     * Matches by identity and returns -1 when the clip is absent.
     */
    public int getClipIndex(Clip clip) {
        synchronized (mMainCliplist) {

            for (int i = 0, count = mMainCliplist.size(); i < count; i++) {
                if (mMainCliplist.get(i) == clip)
                    return i;
            }

            return -1;
        }
    }

    /**
     * Sums the durations of the clips before the given one; with durations 3000, 2000 and 4000 the
     * third clip starts at 5000. A clip not in the list yields the total duration.
     */
    public int getClipStartTimeMs(Clip clip) {
        synchronized (mMainCliplist) {
            int st = 0;
            for (int i = 0, count = mMainCliplist.size(); i < count; i++) {
                Clip item = mMainCliplist.get(i);
                if (clip == item)
                    break;
                else
                    st += item.getDuration();
            }
            Logger.i(TAG, "getClipStartTimeMs " + st);
            return st;
        }
    }

    /**
     * Sums durations up to and including the clip, so the third clip above ends at 9000; an absent
     * clip also yields the total.
     */
    public int getClipEndTimeMs(Clip clip) {
        synchronized (mMainCliplist) {
            int et = 0;
            for (int i = 0, count = mMainCliplist.size(); i < count; i++) {
                Clip item = mMainCliplist.get(i);
                et += item.getDuration();
                if (clip == item)
                    break;
            }
            return et;
        }
    }

    /**
     * Returns -1 when no movie has been built.
     */
    public int getMoviePortraitVersion() {
        if (mMovieManager != null)
            return mMovieManager.getMoviePortraitVersion();
        return -1;
    }

    public boolean isMovieEditMode(){
        return isMovieEditMode;
    }

    /**
     * The index must be valid, or List.get throws.
     */
    public void removeClip(int index) {
        synchronized (mMainCliplist) {
            Clip clip = mMainCliplist.get(index);
            Logger.i(TAG, "removeClip " + index + " " + clip);
            mMainCliplist.remove(index);
        }
    }

    /**
     * The clip must be in the list, since -1 from getClipIndex makes removeClip throw.
     */
    public void removeClip(Clip clip) {
        removeClip(getClipIndex(clip));
    }

    /**
     * Clears only the main clips; overlays, audio layers and themes stay. Dropping music clears
     * the path and zeroes start and duration, but leaves the current music clip and type
     * untouched.
     */
    public void allClear(boolean isKeepMusic) {
        synchronized (mMainCliplist)
        {
            mMainCliplist.clear();
        }

        if (! isKeepMusic)
        {
            mBackgroundMusicPath = null;
            nBackgroundMusicStartMs = 0;
            nBackgroundMusicDurationMs = 0;
        }
    }

    /**
     * Calls resetMemory on each non-null clip while holding the clip lock.
     */
    public void tryPureClip() {
        synchronized (mMainCliplist) {
            for (Clip clip : mMainCliplist) {
                if (clip != null) {
                    clip.resetMemory();
                }
            }
        }
    }

    /**
     * Logging only, apart from the tracking branch, which also recalculates the duration through
     * getTotalTime.
     */
    public void printProjectInfo() {
        Logger.i(TAG, "PrintProjectInfo start");
        synchronized (mMainCliplist) {
            Logger.i(TAG, "PrintProjectInfo mainlayer clip count: " + mMainCliplist.size());
            for (int i = 0; i < mMainCliplist.size(); i++) {
                Clip clip = mMainCliplist.get(i);
                Logger.i(TAG, "PrintProjectInfo clip " + i + ": " + clip.toString());
            }
        }
        if (mBackgroundMusicClip != null) {
            Logger.i(TAG, "PrintProjectInfo background music[ " + mBackgroundMusicClip.toString() + "].");
        }
        // When tracking is enabled, the music type, path, total project time and repeat flag are
        // sent as one event.
        if (VideoEditorConfig.isEnableVCode()) {
            BGM_info.put("BGM_type", "" + eBackgroundMusicType);
            BGM_info.put("BGM_path", mBackgroundMusicPath);
            BGM_info.put("BGM_duration", "" + getTotalTime());
            BGM_info.put("BGM_isRepeat", String.valueOf(isRepeat));
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10010, BGM_info));
        }
        synchronized (mOverlayItems) {
            Logger.i(TAG, "PrintProjectInfo Overlay item count " + mOverlayItems.size());
            for (int i = 0; i < mOverlayItems.size(); i++) {
                OverlayItem item = mOverlayItems.get(i);
                Logger.i(TAG, "PrintProjectInfo overlayitem " + i + ": " + item.toString());
            }
        }
        synchronized (mAudioLayers) {
            Logger.i(TAG, "PrintProjectInfo AudioLayer count: " + mAudioLayers.size());
            for (int i = 0; i < mAudioLayers.size(); i++) {
                AudioLayer layer = mAudioLayers.get(i);
                Logger.i(TAG, "PrintProjectInfo AudioLayer " + i + ": " + layer.toString());
            }
        }
        Logger.i(TAG, "PrintProjectInfo end");
    }

    /**
     * Add movie clips according to clip segment list.
     * @param clips   the movie clip segment list.
     * @return the added clip count.
     */
    public int addMovieClips(DataBlockList clips) {
        return addMovieClips(clips, -1);
    }

    /**
     * Add movie clips according to clip segment list.
     * @param clips   the movie clip segment list.
     * @param clipIndex   the insert position in the clip list; -1 appends the clip
     *                    to the tail of the clip list.
     * @return the added clip count.
     */
    public int addMovieClips(DataBlockList clips, int clipIndex) {
        // define video format
        HashMap<Integer, MediaFormat> formats = new HashMap<>();
        // Both track formats come from the basic stream, and this one map is passed to every clip
        // built below.
        formats.put(6 /* video track */, mMovieManager.getTrackFormat(mMovieManager.getBasicStream().getBasicTrackId()));
        formats.put(5 /* audio track */, mMovieManager.getTrackFormat(mMovieManager.getBasicStream().getBasicAudioTrackId()));
        // define last segment
        byte LUT_BUILTIN = 1;
        byte LUT_CUSTOM = 2;
        byte LUT_FILTER = 0;
        byte LUT_ANDROID = 3;
        // Each segment becomes one MediaClip with its own copy of the project's MovieManager,
        // limited to that segment.
        for (int i = 0; i < clips.size(); i++) {
        MovieMeta.ClipSegment lastSegment = (MovieMeta.ClipSegment)clips.getByIndex(i);
        if (Logger.getIsDebug()) {
            Logger.d(TAG, i + "-th segment is " + lastSegment);
        }
        // Segment times are stored in microseconds, and dividing by 1000 gives ms, so 2,500,000
        // becomes 2500.
        int playStartMs = (int) (lastSegment.get(32768/*movie_clip_tag_play_start_us_l*/, 0l) / 1000);
        int playEndMs = (int) (lastSegment.get(32769/*movie_clip_tag_play_end_us_l*/, 0l) / 1000);
        // define movie manager
        MovieManager movieManager = new MovieManager();
        // The project's manager is cloned into the new one before the segment and time range are
        // applied, so each clip's manager carries its own range.
        mMovieManager.clone(movieManager);
        movieManager.setClipSegment(lastSegment);
        movieManager.setTimeRange(playStartMs * 1000l, playEndMs * 1000l);
        movieManager.setTimeOffset(0l);
        MediaClip clip = new MediaClip(mMovieManager.getBasicMediaFile(), formats);
        clip.setMovieManager(movieManager);
        // The file duration is the basic stream duration minus its start time, converted from
        // microseconds to ms.
        clip.setFileDurationMs((int)((movieManager.getBasicDuration() - movieManager.getBasicStartTime()) / 1000l));
        clip.setPlayTime(playStartMs, playEndMs);
        clip.setTimeLineOffsetUs(0l);
        // get blur type
        byte lutType = lastSegment.get(32796/*movie_clip_tag_lut_type_l*/, (byte) 0 /* LUT_FILTER */).byteValue();
        String lutName = lastSegment.get(32797/*movie_clip_tag_lut_name_p*/, null);
        byte lutLevel = lastSegment.get(32841/*movie_clip_tag_lut_level_l*/, (byte) 0);
        // For program version 1 a zero level is treated as 100, which the filter step below maps
        // to full strength.
        if (mMovieManager.getProgramVersion() == 1 && lutLevel == 0)
            lutLevel = 100;
        byte blurLevel = lastSegment.getBlur();
        byte spotShape = lastSegment.getShape();
        boolean bokehEnable = lastSegment.bokehEnabled();
        boolean isEdited = lastSegment.effectEdited();
        float volume = lastSegment.getVolume();
        int clipFlags = lastSegment.getFlags();
        clip.setMovieBlurLevel(blurLevel);
        clip.setMovieSpotShape(spotShape);
        clip.setMovieBokehEnable(bokehEnable);
        clip.setVolume(volume);
        clip.setEdited(isEdited);
        Logger.d(TAG, "movie clip info blur:" + blurLevel + " shape:" + spotShape + " enable:" + bokehEnable + " lut:" + lutType + " edited " + isEdited);
        String path = lastSegment.get(32839 /*movie_clip_tag_front_effect_name_p*/, null);
        String path2 = lastSegment.get(32840 /*movie_clip_tag_back_effect_name_p*/, null);
        byte frontEffectOpacity = lastSegment.get(32842 /*movie_clip_tag_front_effect_opacity_l*/, (byte) 0);
        byte backEffectOpacity = lastSegment.get(32843 /*movie_clip_tag_back_effect_opacity_l*/, (byte) 0);
        if (!TextUtils.isEmpty(path)) {
            clip.setMovieEffectPath(6 /* front effect */, path);
            clip.setMovieEffectLevel(6 /* front effect */, frontEffectOpacity);
        }
        if (!TextUtils.isEmpty(path2)) {
            clip.setMovieEffectPath(7 /* back effect */, path2);
            clip.setMovieEffectLevel(7 /* back effect */, backEffectOpacity);
        }
        // A negative flag, which is the default when the tag is absent, leaves the logo level
        // unset.
        int logoFlag = lastSegment.get(32870/*movie_clip_tag_logo_flag_l*/, -1);
        if(logoFlag >= 0){
            clip.setMovieEffectLevel(21 /* logo */, logoFlag);
        }
        byte grainOpacity = lastSegment.get(32844 /*movie_clip_tag_grain_opacity_l*/, (byte) 0);
        // Grain, flicker, vignette and soft focus are applied only for positive opacities.
        if (grainOpacity > 0)
            clip.setMovieEffectLevel(8 /* grain */, grainOpacity);
        byte flicOpacity = lastSegment.get(32845 /*movie_clip_tag_flic_opacity_l*/, (byte) 0);
        if (flicOpacity > 0) {
            clip.setMovieEffectLevel(9 /* flicker */, flicOpacity);
            // flicker animation frames
            clip.setMovieEffectPath(16, "frame_000.png");
            clip.setMovieEffectPath(17, "frame_001.png");
            clip.setMovieEffectPath(18, "frame_002.png");
            clip.setMovieEffectPath(19, "frame_003.png");
        }
        byte lightOpacity = lastSegment.get(32846 /*movie_clip_tag_light_opacity_l*/, (byte) 0);
        if (lightOpacity > 0)
            clip.setMovieEffectLevel(10 /* vignette */, lightOpacity);
        byte softFocusOpacity = lastSegment.get(32847 /*movie_clip_tag_soft_focus_opacity_l*/, (byte) 0);
        if (softFocusOpacity > 0)
            clip.setMovieEffectLevel(11 /* soft focus */, softFocusOpacity);
        Logger.i(TAG, "frontPath " + path + " backPath " + path2 + " frontIntensity " + frontEffectOpacity +
                " backIntensity " + backEffectOpacity + " grainyIntensity " + grainOpacity + " scratchIntensity " +
                flicOpacity + " darkCornerIntensity " + lightOpacity + " softFocusIntensity " + softFocusOpacity);

        Logger.i(TAG, "flags is " + clipFlags + " CLIP_FLAG_FLIP_H is " + VE.flagIsOn(clipFlags, 1));
        if(VE.flagIsOn(clipFlags, 1))
            clip.setFlipHorizon(true);

        // set lut path or id
        if (lutName != null) {
            // Without a LUT name no filter is set. The type picks how the name is used: filter
            // names are joined to the movie's basic directory, custom and LUT_ANDROID names are
            // used as given paths, and built-in names are used as IDs. The level maps 0 to 100
            // onto 0.0 to 1.0, so 50 becomes 0.5.
            if (lutType == LUT_FILTER) {
                clip.setVendorFilterLUTPath(mMovieManager.getBasicDir() + "/" + lutName);
            } else if (lutType == LUT_BUILTIN) {
                clip.setColorFilterID(lutName);
            } else if (lutType == LUT_CUSTOM) {
                clip.setColorFilterLUTPath(lutName);
            } else if (lutType == LUT_ANDROID) {
                clip.setVendorFilterLUTPath(lutName);
            }
            clip.setColorFilterLevel(lutLevel / 100.0f);
        }
        // The segment is marked changed and the focus points are refreshed before the clip is
        // inserted.
        lastSegment.dataChanged();
        movieManager.updateMovieFocusPoint();
        // Insert positions advance by i so the segments stay in order: with clipIndex 2 and three
        // segments, the clips land at 2, 3 and 4.
        addClip(clipIndex == -1 ? -1 : clipIndex + i, clip);
        // The same camera listener is registered again for each segment.
        setCameraStateListener();
        }
        // Returns the number of segments, which equals the number of clips added.
        return clips.size();
    }

    public int buildMovieClips(MediaClip clip) {
        return buildMovieClips(clip, -1);
    }

    /**
     * Returns -1 when the clip has no render metadata track, when the extractor cannot be created,
     * or when building fails or throws. mMovieManager and the edit mode change only after a
     * successful build. On success the render clip list is loaded at clipIndex and 0 is returned.
     */
    public int buildMovieClips(MediaClip clip, int clipIndex) {
        if (clip.getRenderMetaDataTrackId() < 0)
            return -1;
        MediaExtractor extractor = clip.createExtractor();
        if (extractor == null) {
            Logger.e(TAG, "build movie fail 1");
            return -1;
        }

        MovieManager movieManager;
        extractor.selectTrack(clip.getRenderMetaDataTrackId());
        movieManager = new MovieManager();
        int result;

        MediaFormat format = clip.getVideoFormat();
        // Without a video format, a fallback is built from the clip's own size, duration, frame
        // rate and rotation, with HEVC as the MIME type.
        if (format == null) {
            format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, clip.getWidth(), clip.getHeight());
            format.setInteger(MediaFormat.KEY_DURATION, clip.getFileDuration());
            format.setInteger(MediaFormat.KEY_FRAME_RATE, clip.getOriginalFrameRate());
            format.setInteger(MediaFormat.KEY_ROTATION, clip.getRotate());
        }
        movieManager.setRenderStreamFormat(format);
        try {
            result = MovieManager.build(extractor, movieManager);
        } catch (Exception exception) {
            Logger.e(TAG, " build movie manage exception " + exception);
            return -1;
        }
        if (result != 0) {
            Logger.e(TAG, "build movie fail 2");
            return -1;
        }
        mMovieManager = movieManager;

        // load into media layer
        DataBlockList clips = mMovieManager.getRenderClipList();
        addMovieClips(clips, clipIndex);
        isMovieEditMode = true;
        return 0;
    }

    /**
     * Returns 0 without change when no movie was built. Otherwise the main clips are cleared while
     * keeping the music, the edit points are reset, and the render segment list is refilled from
     * the basic stream. Returns the number of clips added, or 0 when the copy fails.
     */
    public int resetMovieClips() {
        // didn't build with movie file.
        if (mMovieManager == null)
            return 0;
        // remove all basic clips
        allClear(true);
        // reset movie edit point
        mMovieManager.reset();
        // clone basic clips to render clips
        DataBlockList basic = mMovieManager.getBasicStream().getClipSegmentList();
        DataBlockList base = mMovieManager.getRenderStream().getClipSegmentList();
        base.clear();
        // clone returns 0 on success.
        if (basic.clone(base) != 0) {
            Logger.e(TAG, "clone movie fail 0");
        } else {
            return addMovieClips(base);
        }
        return 0;
    }

    /**
     * Each portrait clip pushes its current edits into its segment before the render stream is
     * returned; this needs a built movie.
     */
    public DataBlock getMetaDataStream() {
        for (int i = 0; i < mMainCliplist.size(); i++) {
            Clip clip = mMainCliplist.get(i);
            if (clip.isEnableMoviePortrait()) {
                ((MediaClip) clip).updateMovieClipSegment();
            }
        }
        return mMovieManager.getRenderStream();
    }


/**
 * The listener object is the same each time, so repeated calls register the same listener.
 */
private void setCameraStateListener(){
        VE.setCameraStateListener(mCameraStateListener);
}
    //BackgroundMusic
    public boolean setBackgroundMusicPath(String strFilePath)
    {
        // Null clears the custom track: the type returns to Default, the path is cleared, and the
        // current clip is stopped and dropped. A non-null path is accepted only if it contains
        // audio; then the clip, Custom type, path and loop flag are set and the trim start is
        // reset to 0. Without audio, false is returned and the previous music remains.
        Logger.i(TAG, "setBackgroundMusicPath " + strFilePath);
        boolean bStart = true;
        if (strFilePath == null) {
            eBackgroundMusicType = BackgroundMusicType.Default;
            if (mBackgroundMusicClip != null) {
                mBackgroundMusicClip.stop();
                mBackgroundMusicClip = null;
            }
            mBackgroundMusicPath = strFilePath;
        } else {
            AudioClip audioClip = new AudioClip(strFilePath);
            if (audioClip.hasAudio()) {
                mBackgroundMusicClip = audioClip;
                eBackgroundMusicType = BackgroundMusicType.Custom;
                nBackgroundMusicStartMs = 0;
                mBackgroundMusicPath = strFilePath;
                audioClip.setMediaLoop(isRepeat);
            } else {
                bStart = false;
            }
        }
        return bStart;
    }

    /**
     * Follows the same rules as setBackgroundMusicPath but stores a descriptor instead of a path;
     * the stored path is not changed.
     */
    public boolean setBackgroundMusicDescriptor(FileDescriptor fd) {
        Logger.i(TAG, "setBackgroundMusicDescriptor " + fd);
        boolean bStart = true;
        if (fd == null) {
            eBackgroundMusicType = BackgroundMusicType.Default;
            if (mBackgroundMusicClip != null) {
                mBackgroundMusicClip.stop();
                mBackgroundMusicClip = null;
            }
            mBackgroundMusicDescriptor = fd;
        } else {
            AudioClip audioClip = new AudioClip(fd);
            if (audioClip.hasAudio()) {
                mBackgroundMusicClip = audioClip;
                eBackgroundMusicType = BackgroundMusicType.Custom;
                nBackgroundMusicStartMs = 0;
                mBackgroundMusicDescriptor = fd;
                audioClip.setMediaLoop(isRepeat);
            } else {
                bStart = false;
            }
        }
        return bStart;
    }

    public FileDescriptor getBackgroundMusicDescriptor() {
        return mBackgroundMusicDescriptor;
    }

    public AudioClip getBackgroundClip() {
        return mBackgroundMusicClip;
    }

    /**
     * Stored for later tracks and applied to the current clip at once.
     */
    public void repeatBackgroundMusic(boolean repeat) {
        isRepeat = repeat;
        if (mBackgroundMusicClip != null)
            mBackgroundMusicClip.setMediaLoop(repeat);
    }

    public boolean isRepeatBackgroundMusic() {
        return isRepeat;
    }

    public void setCancelThemeBackgroundMusic(boolean cancel) {
        Logger.i(TAG, "setCancelThemeBackgroundMusic " + cancel);
        isCancelThemeBackgroundMusic = cancel;
    }

    public boolean isCancelThemeBackgroundMusic() {
        return isCancelThemeBackgroundMusic;
    }

    public void setBackgroundMusicType(BackgroundMusicType backgroundMusicType) {
        eBackgroundMusicType = backgroundMusicType;
    }

    public BackgroundMusicType getBackgroundMusicType() {
        return eBackgroundMusicType;
    }

    public String getBackgroundMusicPath() {
        return mBackgroundMusicPath;
    }

    /**
     * Stored only; no clip is changed here.
     */
    public void setBackgroundMusicTimeLinePos(int nTimelineMS) {
        nBackGroundMusicTimelineStartMs = nTimelineMS;
    }

    public int getBackgroundMusicTimeLinePos() {
        return nBackGroundMusicTimelineStartMs;
    }

    /**
     * Recomputes on every call, which may open theme template videos; see calculateDuration.
     */
    public int getTotalTime() {
        calculateDuration();
        if (Logger.getIsDebug()) Logger.v(TAG, "getTotalTime return " + nDuration);
        return nDuration;
    }

    /**
     * The clip then plays from startMs to startMs + durationMs, so 5000 and 10000 give 5000 to
     * 15000. The values are stored even when there is no clip.
     */
    public void setBackgroundTrim(int startMs, int durationMs) {
        nBackgroundMusicStartMs = startMs;
        nBackgroundMusicDurationMs = durationMs;
        if (mBackgroundMusicClip != null)
            mBackgroundMusicClip.setPlayTime(startMs, startMs + durationMs);
    }

    public void setBackgroundMusicVolume(float v) {
        Logger.i(TAG, "setBackgroundMusicVolume " + v);
        nBackgroundMusicVolume = v;
        if (mBackgroundMusicClip != null)
            mBackgroundMusicClip.setVolume(nBackgroundMusicVolume);
    }

    public float getBackgroundMusicVolume() {
        return nBackgroundMusicVolume;
    }

    /**
     * Applies to the MediaClips in the list now; clips added later are not changed here.
     */
    public void setVideoVolume(float f) {
        Logger.i(TAG, "setVideoVolume " + f);
        nVideoClipVolume = f;
        synchronized (mMainCliplist) {
            for (Clip clipItem : mMainCliplist) {
                if (clipItem instanceof MediaClip) {
                    ((MediaClip) clipItem).setVolume(nVideoClipVolume);
                }
            }
        }
    }

    public float getVideoVolume() {
        return nVideoClipVolume;
    }

    public int getBackgroundMusicStartTime() {
        return nBackgroundMusicStartMs;
    }

    /**
     * With no theme, or with a VideoTheme, the result is the sum of clip durations. Otherwise
     * template durations take the place of clip durations. Clip-type templates consume entries
     * from a working copy of the clip list. Video templates add the length of their resource
     * video, and image templates add their effect duration.
     */
    void calculateDuration() {
        nDuration = 0;
        Clip clipItem;
        LinkedList<Clip> mainClipList = new LinkedList<>();
        synchronized (mMainCliplist) {
            if (mTheme != null && !(mTheme instanceof VideoTheme)) {
                for (Clip clip: mMainCliplist)
                    mainClipList.add(clip);
            }
            else {
                for (Clip clip: mMainCliplist)
                    nDuration += clip.getDuration();
                return ;
            }
        }
        // Outro templates are visited from last to first, and each clip-type one consumes a clip
        // from the end of the copy; an empty copy stops this pass.
        List<Template> templateList = mTheme.getOuttroTemplates();
        for (int i = 0; i < templateList.size(); ++i) {
            Template template = templateList.get(templateList.size() - 1 - i);
            if (template.getResourceType() == Template.ResourceType.Video) {
                VideoClip clip = new VideoClip(template.getResourcePath());
                if (Logger.getIsDebug())
                    Logger.v(TAG, "resource type video path: " + template.getResourcePath());
                nDuration += clip.getDuration();
            } else if (template.getResourceType() == Template.ResourceType.Image) {
                nDuration += template.getEffectDuration();
            } else {
                if (mainClipList.size() == 0)
                    break;
                clipItem = mainClipList.get(mainClipList.size() - 1);
                mainClipList.remove(mainClipList.size() - 1);
                nDuration += template.getEffectDuration();
            }
        }
        // Intro templates run in order and consume clips from the front.
        templateList = mTheme.getIntroTemplates();
        for (int i = 0; i < templateList.size(); ++i) {
            Template template = templateList.get(i);
            if (template.getResourceType() == Template.ResourceType.Video) {
                VideoClip clip = new VideoClip(template.getResourcePath());
                if (Logger.getIsDebug())
                    Logger.v(TAG, "resource type video path: " + template.getResourcePath());
                nDuration += clip.getDuration();
            } else if (template.getResourceType() == Template.ResourceType.Image) {
                nDuration += template.getEffectDuration();
            } else {
                if (mainClipList.size() == 0)
                    break;
                clipItem = mainClipList.get(0);
                mainClipList.remove(0);
                nDuration += template.getEffectDuration();
            }
        }

        // Loop templates cycle until a clip-type template finds the copy empty, which is the only
        // exit; None templates add nothing. Example: three clips, one clip-type outro of 2000, one
        // intro of 1500 and one loop of 3000. The outro takes the last clip, the intro the first,
        // and the loop the middle one. The next loop pass breaks, giving a total of 6500.
        templateList = mTheme.getLoopTemplates();
        if (templateList != null && templateList.size() > 0) {
            for (int i = 0; ; ++i) {
                Template template = templateList.get(i % templateList.size());
                Logger.i(TAG, "calculateDuration  template.getResourceType() = " + template.getResourceType());
                if (template.getResourceType() == Template.ResourceType.Video) {
                    VideoClip clip = new VideoClip(template.getResourcePath());
                    if (Logger.getIsDebug())
                        Logger.v(TAG, "resource type video path: " + template.getResourcePath());
                    nDuration += clip.getDuration();
                } else if (template.getResourceType() == Template.ResourceType.Image) {
                    nDuration += template.getEffectDuration();
                } else if (template.getResourceType() != Template.ResourceType.None){
                    if (mainClipList.size() == 0)
                        break;
                    clipItem = mainClipList.get(0);
                    mainClipList.remove(0);
                    // For Vlog3 themes, a clip with its own effect parameters keeps its clip
                    // duration instead of the template's.
                    if ((clipItem.getEffectParameters() != null) && (mTheme instanceof Vlog3Theme)) {
                        nDuration += clipItem.getDuration();
                    } else {
                        nDuration += template.getEffectDuration();
                    }
                }
            }
        }
    }

    public void setTransitionStrategyMode(MainLayer.TransitionStrategyMode transitionStrategyMode) {
        Logger.i(TAG, "setTransitionStrategyMode transitionStrategyMode:"+transitionStrategyMode);
        mTransitionStrategyMode = transitionStrategyMode;
    }

    public MainLayer.TransitionStrategyMode getTransitionStrategyMode(){
        return mTransitionStrategyMode;
    }

    /**
     * The ratio updates only for a positive height, so 1920 by 1080 gives about 1.778;
     * setVideoTheme passes it to vendor themes.
     */
    public void setViewPortSize(int w, int h) {
        Logger.i(TAG, "setViewPortSize width " + w + " height " + h);
        nViewPortWidth = w;
        nViewPortHeight = h;
        if (h > 0)
            nSurfaceRatio = (float)w / h;
    }

    public boolean isAutoAddThemeMusicToTimeline() {
        return isAddThemeMusic2Project;
    }

    public void setAutoAddThemeMusicToTimeline(boolean autoAdd) {
        isAddThemeMusic2Project = autoAdd;
    }

    public int getCoverByTime() {
        Logger.i(TAG, "getCoverByTime" + nFirstFrameptsMS);
        return nFirstFrameptsMS;
    }

    public void setCoverByTime(int pts) {
        nFirstFrameptsMS = pts;
        Logger.i(TAG, "setCoverByTime" + pts);
    }

    /**
     * Ignored when a cover time was set with setCoverByTime. The index must address an existing
     * clip, and only MediaClips are used. Example: start time 2000, pts 5000 and speed 2.0 give
     * 3000 and then 1500, which must lie within 0 and the user-set duration. Speeds of 1.0 or less
     * are not applied, and the compound division truncates to int.
     */
    public void setCoverByIndexAndTime(int index, int clipPtsMS) {
        if (nFirstFrameptsMS != 0)
            return;
        if (mMainCliplist.isEmpty())
            throw new IllegalStateException("No any clip has been added currently.");
        if (index < 0 || index > mMainCliplist.size() - 1)
            throw new InvalidParameterException("invalid index:" + index);
        Clip clip = mMainCliplist.get(index);
        if (clip == null || !(clip instanceof MediaClip))
            return;
        MediaClip mediaClip = (MediaClip) clip;
        int frameClipStartMs = mediaClip.getStartTime();
        if (frameClipStartMs > clipPtsMS)
            throw new InvalidParameterException("invalid pts:" + clipPtsMS);
        if (frameClipStartMs > 0)
            clipPtsMS -= frameClipStartMs;// convert absolute time to relative one in media clip.
        if (mediaClip.getSpeed() > 1.0f)
            clipPtsMS /= mediaClip.getSpeed();// convert absolute time to relative one in media clip, corresponding to speed effect.
        if (clipPtsMS < 0 || clipPtsMS > clip.getUserSetDurationMs())
            throw new InvalidParameterException("invalid pts:" + clipPtsMS);
        Logger.i(TAG, "setCoverByIndexAndTime index:" + index + " pts:" + clipPtsMS);
        mCoverClipIndexAndPts = Pair.create(index, clipPtsMS);
    }

    public void setCoverClip(Clip clip) {
        mCoverClip = clip;
    }

    public Clip getCoverClip() {
        return mCoverClip;
    }

    public Pair<Integer, Integer> getCoverClipIndexAndPts() {
        return mCoverClipIndexAndPts;
    }

    /**
     * Returns 1 when either B clip is null, and -1 when an A clip is null while both B clips
     * exist. Otherwise it returns 1 only if the A pair's summed proxy macroblocks exceed the B
     * pair's; ties and smaller totals give 0.
     */
    private int compareClipResolution(Clip clipA0, Clip clipA1, Clip clipB0, Clip clipB1) {
        if ((clipB0 == null) || (clipB1 == null)) {
            return 1;
        }

        if ((clipA0 == null) || (clipA1 == null)) {
            return -1;
        }

        long resA = clipA0.getProxyMacroBlocks() + clipA1.getProxyMacroBlocks();
        long resB = clipB0.getProxyMacroBlocks() + clipB1.getProxyMacroBlocks();

        return resA > resB ? 1 : 0;
    }

    /**
     * Tolerates null on either side; on equal counts clip1 is returned.
     */
    private Clip getMaxResolutionClip(Clip clip0, Clip clip1) {
        if (clip0 == null) {
            return clip1;
        }
        if (clip1 == null) {
            return clip0;
        }

        return clip0.getProxyMacroBlocks() > clip1.getProxyMacroBlocks() ? clip0 : clip1;
    }

    /**
     * Looks up a named system service and calls its methods by reflection with policy 1. If
     * resourceid is among the returned IDs, it sums width × height × frame rate over that entry's
     * lists, so one 1920x1080 entry at 30 gives 62,208,000. Any exception is logged and the sum
     * reached so far is returned. No context, no match or null lists give 0.
     */
    private long getCodecMacroblocks(int resourceid) {
        long totalMacroblocks = 0;
        try {
            Context context = VideoEditorConfig.getContext();
            if (context != null) {
                Object resourceManager = context.getSystemService("vivo_media_resource_service");
                Class cls = resourceManager.getClass();
                Method getResourcePidMethod = cls.getMethod("getResourcePid", new Class[] { int.class });
                getResourcePidMethod.setAccessible(true);
                int policy =  1;
                int[] pidArray = (int[])getResourcePidMethod.invoke(resourceManager, policy);
                if (pidArray != null) {
                    for (int i = 0; i < pidArray.length; i++) {
                        int pid = pidArray[i];
                        if (resourceid == pid) {
                            Method getResourceWidthMethod = cls.getMethod("getResourceWidth", new Class[] { int.class, int.class });
                            getResourceWidthMethod.setAccessible(true);
                            int[] widthList = (int[])getResourceWidthMethod.invoke(resourceManager, resourceid, policy);

                            Method getResourceHeightMethod = cls.getMethod("getResourceHeight", new Class[] { int.class, int.class });
                            getResourceHeightMethod.setAccessible(true);
                            int[] heightList = (int[])getResourceHeightMethod.invoke(resourceManager, resourceid, policy);

                            Method getResourceFrameRateMethod = cls.getMethod("getResourceFramerate", new Class[] { int.class, int.class });
                            getResourceFrameRateMethod.setAccessible(true);
                            int[] frameRateList = (int[])getResourceFrameRateMethod.invoke(resourceManager, resourceid, policy);

                            Logger.i(TAG, "current codec width list " + Arrays.toString(widthList)
                                    + " height list " + Arrays.toString(heightList) + " framerate list " + Arrays.toString(frameRateList));

                            if (widthList != null && heightList != null && frameRateList != null) {
                                for (int j = 0; j < widthList.length; j++) {
                                    totalMacroblocks += (widthList[j] * heightList[j] * frameRateList[j]);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getCodecMacroblocks exception " + e);
        }

        Logger.i(TAG, "getCodecMacroblocks pid " + resourceid + " blocks " + totalMacroblocks);
        return totalMacroblocks;
    }

    /**
     * True only in movie edit mode with a built manager whose program version is 2 or 3.
     */
    public boolean isNeedExportInterval() {
        return isMovieEditMode && mMovieManager != null &&
                (mMovieManager.getProgramVersion() == 2
                        || mMovieManager.getProgramVersion() == 3);
    }

    /**
     * Only portrait-enabled clips are touched: true restores their defaults, and false pushes
     * their current values.
     */
    public void updateMovieICEffectParam(boolean bToDefault) {
        for(int i=0; i < mMainCliplist.size(); i++){
            Clip clip = mMainCliplist.get(i);
            if(clip.isEnableMoviePortrait()){
                MediaClip mediaClip = (MediaClip) clip;
                if(bToDefault) {
                    mediaClip.restoreMovieICEffectParam();
                }else {
                    mediaClip.updateMovieICEffectParam();
                }
            }
        }
    }

    /**
     * With several clips, returns a new list joining the focus points of portrait clips, which is
     * empty if none has any. With one clip, returns that manager's own list, or null when it is
     * not a portrait clip. An empty project gives null.
     */
    public LinkedList<FocusPoint> getMovieFocusPoint() {
        LinkedList<FocusPoint> t = null;
        if (mMainCliplist.size() > 0) {
            if(mMainCliplist.size() > 1) {
                //concat clip list
                t = new LinkedList<>();
                for(int i=0; i < mMainCliplist.size(); i++){
                    Clip clip = mMainCliplist.get(i);
                    if(clip.isEnableMoviePortrait()){
                        LinkedList<FocusPoint> points = ((MediaClip) clip).getMovieManager().getFocusPointList();
                        if(points != null){
                            t.addAll(points);
                        }
                    }
                }
            }else {
                Clip clip = mMainCliplist.get(0);
                if(clip.isEnableMoviePortrait()){
                    t = ((MediaClip) clip).getMovieManager().getFocusPointList();
                }
            }
        }
        return t;
    }

    /**
     * Both branches set the flag on each portrait-enabled clip.
     */
    public void setMovieBokehEnable(boolean b){
        if (mMainCliplist.size() > 0) {
            if(mMainCliplist.size() > 1) {
                for(int i=0; i < mMainCliplist.size(); i++){
                    Clip clip = mMainCliplist.get(i);
                    if(clip.isEnableMoviePortrait()){
                        ((MediaClip) clip).setMovieBokehEnable(b);
                    }
                }
            }else {
                Clip clip = mMainCliplist.get(0);
                if(clip.isEnableMoviePortrait()){
                    ((MediaClip) clip).setMovieBokehEnable(b);
                }
            }
        }
    }

    /**
     * An inner class, so each instance is tied to this project. mIsNeedSoftDecoder stays true for
     * formats confirmed by the encoder check and is set false for those accepted by comparison.
     */
    public class ExportFormatInfo {
        public int mWidth;
        public int mHeight;
        public int mFrameRate;

        public boolean mIsNeedSoftDecoder = true;

        @Override
        public String toString() {
            String str = "mWidth x mHeight " + mWidth + " x " + mHeight
                    + " mFrameRate " + mFrameRate + " mIsNeedSoftDecoder " + mIsNeedSoftDecoder;
            return "" + str;
        }
    }

    /**
     * Paired by index with mHeightArray, largest first; the frame rates are also in descending
     * order.
     */
    int[] mWidthArray = {
            3840, 1920, 1280, 854
    };

    int[] mHeightArray = {
            2160, 1080, 720, 480
    };

    int[] mFrameRateArray = {
            60, 50, 30, 25, 24
    };

    /**
     * The same list instance is cleared and refilled by each query, so a list returned earlier
     * changes on the next call.
     */
    ArrayList<ExportFormatInfo> mExportFormatInfoArrayList = new ArrayList<>();

    public ArrayList<ExportFormatInfo> getSupportExportFormatList() {
        String mimeType = "video/avc";
        return getSupportExportFormatList(mimeType);
    }

    /**
     * Walks every resolution and frame rate from the largest. A combination whose width × height ×
     * rate is no larger than the last encoder-confirmed one is added without a query. Otherwise
     * the encoder is queried, and a result of 3 adds the combination and makes it the new
     * reference. The reference starts at -1 × -1 × -1 = -1, so the first combinations are always
     * queried. For example, if 3840x2160 at 30 (248,832,000) passes, 3840x2160 at 25 (207,360,000)
     * is then added without a query.
     */
    public ArrayList<ExportFormatInfo> getSupportExportFormatList(String mimeType)  {
        mExportFormatInfoArrayList.clear();
        int maxResSupportWidth = -1;
        int maxResSupportHeight = -1;
        int maxResSuppotFrameRate = -1;
        for (int i = 0; i < mWidthArray.length; i++) {

            for (int j = 0; j < mFrameRateArray.length; j++) {
                if (mWidthArray[i] * mHeightArray[i] * mFrameRateArray[j] <= maxResSupportWidth * maxResSupportHeight * maxResSuppotFrameRate) {
                    ExportFormatInfo exportFormatInfo = new ExportFormatInfo();
                    exportFormatInfo.mWidth = mWidthArray[i];
                    exportFormatInfo.mHeight = mHeightArray[i];
                    exportFormatInfo.mFrameRate = mFrameRateArray[j];
                    exportFormatInfo.mIsNeedSoftDecoder = false;
                    mExportFormatInfoArrayList.add(exportFormatInfo);
                } else {
                    if (CodecUtils.isSupportVideoEncoder(mimeType, mWidthArray[i], mHeightArray[i], mFrameRateArray[j]).getResult() == 3) {
                        ExportFormatInfo exportFormatInfo = new ExportFormatInfo();
                        exportFormatInfo.mWidth = mWidthArray[i];
                        exportFormatInfo.mHeight = mHeightArray[i];
                        exportFormatInfo.mFrameRate = mFrameRateArray[j];

                        mExportFormatInfoArrayList.add(exportFormatInfo);

                        // remember the largest format confirmed by the encoder check
                        maxResSupportWidth = mWidthArray[i];
                        maxResSupportHeight = mHeightArray[i];
                        maxResSuppotFrameRate = mFrameRateArray[j];
                    }
                }
            }
        }
        return mExportFormatInfoArrayList;
    }

    /**
     * After applying the theme, reports its resources only when a listener was given and a theme
     * is set. The theme is then a Vlog3Theme, because the four-argument overload installs one for
     * a non-empty path. Nothing is reported when the frame count is not positive.
     */
    public void setVlog3ThemeByPath(String filePath, Context context, float ratio, int randomSeed, Vlog3ThemeInfoListener listener){
        setVlog3ThemeByPath(filePath, context, ratio, randomSeed);
        if (listener == null || mTheme == null) {
            return;
        }
        ImageProcessRenderEngine.AeOutParam pAeOutParam = ((Vlog3Theme)mTheme).getAeOutParam();
        int nFLength = pAeOutParam.nFrameNum;
        if (nFLength <= 0) {
            return;
        }

        // Frame numbers are converted to ms at 30 frames per second, so a start frame of 45 gives
        // 1500. With 300 frames and end frame 240, the ending lasts (300 - 240) × 1000 / 30 = 2000
        // ms. An end frame of 0 or less means no ending.
        int tbFrame = Math.max(0, (int)(pAeOutParam.nUserStartFrame * 1000.0f / 30.0f));
        int teFrame = Math.max(0, (int)((nFLength - pAeOutParam.nUserEndFrame) * 1000.0f / 30.0f));
        if (pAeOutParam.nUserEndFrame <= 0) {
            teFrame = 0;
        }
        // One transition duration per loop template, in template order.
        List<Integer> outIm = mTheme.getLoopTemplates().stream().
                mapToInt(Template::getTransitionDuration).boxed().collect(Collectors.toList());
        listener.onInfoCallback(pAeOutParam.strOpeningPath, tbFrame, pAeOutParam.strEndingPath, teFrame,
                pAeOutParam.lstTransPath, outIm, pAeOutParam.strTransType);
    }
    /**
     * Before the theme is applied, clips without head or tail effects have their effects reset,
     * and clips with transitions off have their transitions reset. An empty path removes the theme
     * and notifies only if one was set. Otherwise a Vlog3Theme is built from each clip's user-set
     * duration, in clip order, and applied through setTheme.
     */
    public void setVlog3ThemeByPath(String filePath, Context context, float ratio, int randomSeed) {
        Logger.i(TAG, "setVlog3ThemeByPath " + filePath + " ration:" + ratio + " randomSeed:" + randomSeed);
        for(Clip clip : mMainCliplist){
            if(!clip.hasHeadEffect() && !clip.hasTailEffect()){
                clip.resetEffect();
            }
            if (!clip.isTransitionOn()){
                clip.resetTransition();
            }
        }

        if(TextUtils.isEmpty(filePath)){
            if(mTheme != null){
                mTheme = null;
                updateProject();
            }
        }else {
            ArrayList<Long> durationList = new ArrayList<>();
            for (Clip clip : mMainCliplist) {
                durationList.add(Long.valueOf(clip.getUserSetDurationMs()));
            }
            setTheme(new Vlog3Theme(filePath, context, durationList, ratio, randomSeed));
        }
    }

    /**
     * Sums clip durations while skipping VideoEndingClips, so 3000 and 2000 plus an ending clip
     * give 5000.
     */
    public int calVideoThemeRenderDuration() {
        int renderDuration = 0;
        synchronized (mMainCliplist) {
            for (int i = 0; i < mMainCliplist.size(); i++) {
                Clip clip = mMainCliplist.get(i);
                if (clip instanceof VideoEndingClip)
                    continue;
                renderDuration += clip.getDuration();
            }
        }
        return renderDuration;
    }

    /**
     * Delegates to the shared Vlog3Info instance and returns 0 when none is available.
     */
    public int getVlog3ThemeEffectDurationMs(String templatePath, int rendertimeMs, int ratio) {
        Logger.i(TAG, "getVlog3ThemeEffectDurationMs resPath:" + templatePath +
                " resType:" + rendertimeMs + " aspectMode:" + ratio);

        int nResult = 0;
        Vlog3Info pInfo = Vlog3Info.getInstance();
        if (pInfo != null) {
            nResult = pInfo.getVlog3ThemeEffectDurationMs(templatePath, rendertimeMs, ratio);
        }
        return nResult;
    }
}
