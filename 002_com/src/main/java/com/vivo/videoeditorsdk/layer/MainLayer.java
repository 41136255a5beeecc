/*
 * Combines an ordered list of clips into one main video and audio track. Three timing strategies
 * decide how neighbouring clips meet: laid end to end with each transition centred on the
 * boundary, mixed so that a transition plays over the end of the outgoing clip, or overlapped so
 * that every clip keeps its length and each timeline start is pulled earlier by the transitions
 * before it. The outer class forwards frame rendering, frame preparation, seeking, audio pulls,
 * text overlays, clip insertion and time conversion to the strategy chosen by
 * setMixTransitionMode. loadEffect resolves each clip's effect and transition objects and then
 * sets nDurationMs, which start() uses to size the audio sample budget. Seeks run asynchronously:
 * the clips that were asked to seek are tracked in mSeekingClipVector, and the shared listener
 * reports completion once that vector is empty.
 */
package com.vivo.videoeditorsdk.layer;

import android.media.MediaCodec;
import android.util.Log;

import com.vivo.imageprocess.videoprocess.AeEffect;
import com.vivo.imageprocess.videoprocess.AeTemplateItem;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.effect.TimelineEffect;
import com.vivo.videoeditorsdk.effect.TimelineEffectManager;
import com.vivo.videoeditorsdk.media.AudioMixer;
import com.vivo.videoeditorsdk.render.BlendRender;
import com.vivo.videoeditorsdk.render.BlurEffect;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.FrameBufferObjectUtils;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.stream.movie.FocusPoint;
import com.vivo.videoeditorsdk.theme.DefaultEffect;
import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.videoeditor.ErrorCode;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.ThemeLibrary;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.videoeffect.ImageProcessRenderEngine;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MainLayer extends TimelineItem implements TimelineVideo, TimelineAudio, AsyncSeekItem {
    
    /**
     * Portrait width/height ratio (0.5625). It is used to decide whether the surface is narrower
     * than 9:16, and as the crop ratio when textures are trimmed for the blurred full-screen
     * background.
     */
    private static float RATIO_9_16 = 9f/16f;
    
    /**
     * Tolerance for the aspect test in isNeedDrawFullBackground. A surface counts as narrower than
     * 9:16 only when its ratio is more than 0.01 below 0.5625, so 1080x1920 (exactly 0.5625) does
     * not qualify, while 1080x2400 (0.45) does.
     */
    private static double PARAM_ACCURACY = 0.01;
    
    /**
     * Lifecycle of the layer. start() moves to Started and returns early if already there. stop()
     * moves to Stopped. writeAudioFrame refuses to produce audio unless the state is Started.
     */
    enum Status {
        Idle,
        Prepared,
        Started,
        Stopped,
    }
    
    Status eStatus = Status.Idle;
    // 预加载时长
    int prepareDurationMs = 2000;
    
    /**
     * Passed to ThemeLibrary.getTransitionById in loadEffect, so transitions resolved by ID match
     * the HDR mode chosen in the constructor.
     */
    private boolean mIsHdr = false;
    
    /**
     * Per-clip record kept in mClipElementList. It holds the clip, the effect and transition
     * objects that loadEffect resolves, and the durations the strategies time against.
     * nTransitionDuration is the transition from this clip into the next one, so strategies read
     * the previous element's value to learn how much of the current clip is shared with its
     * predecessor.
     */
    public static class ClipElement {
        /**
         * 视频
         */
        Clip mClip;    
        
        /**
         *  片段特效
         */
        Effect mEffect;
        
        /**
         * 片段转场
         */
        Transition mTransition;

        /**
         * Template the clip was added with. updateClipEffect re-reads it when it is an
         * AeTemplateItem whose update signal, or the clip's, is raised.
         */
        Template mTemplate;
        
        /**
         * 片段动画时长
         */
        int nEffectDuration;
        
        /**
         * 转场动画时长
         */
        int nTransitionDuration;
        
        /**
         * Set to true only by the Mix and Overlap addClip, through the boolean constructor. It
         * makes getDuration report the template effect span instead of the clip duration.
         */
        boolean mIsTransitionStrategyMix = false;

        ClipElement() {
            this(null, null);
        }
        
        /**
         * Used by the Mix and Overlap strategies so that this element's timeline span follows
         * nEffectDuration once one is set.
         */
        ClipElement(boolean bMix) {
            this(null, null, bMix);
        }
        
        ClipElement(Clip clip, Transition transition) {
            this(clip, transition, false);
        }
        
        ClipElement(Clip clip, Transition transition, boolean bMix) {
            mClip = clip;
            mTransition = transition;
            mIsTransitionStrategyMix = bMix;
        }
        
        /**
         * Timeline span of this element. It is 0 without a clip. It is the clip's own duration in
         * one-by-one mode or when no positive effect span was set, and nEffectDuration otherwise.
         * Example: a mix element with nEffectDuration 3000 over a 5000 ms clip reports 3000; the
         * same element built by one-by-one addClip reports 5000.
         */
        public int getDuration() {
            if (mClip == null) {
                return 0;
            }
            
            if (nEffectDuration <= 0 || !mIsTransitionStrategyMix) {
                return mClip.getDuration();
            }
            
            return nEffectDuration;
        }
        
       /**
        * Draws the clip's title first, then its text overlay, at clip-relative position nPosition.
        * Each is drawn only if the overlay reports itself visible there, with the clip duration as
        * the overlay length. The first overlay whose renderFrame returns nonzero ends the call
        * with UNKNOWN, so a failing title also skips the text overlay. Unlike getDuration, this
        * assumes mClip is non-null.
        */
       public ErrorCode renderAdditionalData(LayerRender layerRender, int nPosition, int nRenderType){
            //渲染标题
            if (null != mClip.getTitle()) {
                TextOverlay textOverlay = mClip.getTitle();
                if (textOverlay.isVisible(nPosition)) {
                    if (textOverlay.renderFrame(layerRender, nPosition, mClip.getDuration(), nRenderType) != 0) {
                        return ErrorCode.UNKNOWN;
                    }
                }
            }

            // The text overlay is skipped when the clip asks for it to be hidden, while the title
            // above ignores that flag.
            if (mClip.getTextOverlay() != null && !mClip.getIsHideTextOverlay()) {
                //渲染文本
                TextOverlay textOverlay = mClip.getTextOverlay();
                if (textOverlay.isVisible(nPosition)) {
                    if (textOverlay.renderFrame(layerRender, nPosition, mClip.getDuration(), nRenderType) != 0) {
                        return ErrorCode.UNKNOWN;
                    }
                }
            }
            return ErrorCode.NONE;
        }
    }
    
    /**
     * clip列表
     */
    Vector<ClipElement> mClipElementList = new Vector<ClipElement>();
   
    /**
     * 采样率
     */
    int mSampleRate = VideoEditorConfig.getAudioSampleRate();
    /**
     * 音频混音器
     */
    AudioMixer mAudioMixer;
    
    /**
     * 转场动画FBO
     */
    FrameBufferObjectUtils mTransitionFrameBufferObject;
    
    /**
     * 主层FBO，用于接收主层及TimeLine里面的特效组合输出
     */
    FrameBufferObjectUtils mEffectFrameBufferObject;
    /**
     * 没有任何AE特效时主层默认特效FBO，用于接收主层及TimeLine里面的特效组合输出
     */
    FrameBufferObjectUtils mDefaultEffectFBO;
    /**
     * Optional. When null, no timeline-wide effect is looked up and each frame falls back to the
     * clip effect or the default effect.
     */
    TimelineEffectManager mTimelineEffectManager;
    /**
     * 时长 ms
     */
    int nDurationMs;
    
    /**
     * disable seek
     */
    int nSeekTimeMs = -1;
    /**
     * Track format handed to every clip's seekTo. setSeekTrackFormat can change it, but
     * seekToAsync restores this initial value right after issuing its seeks, so a change lasts for
     * one seek only.
     */
    int nSeekTrack = 1610612736;   // Assume default seek track format

    boolean bPrepared = false;
    /**
     * True only while a strategy's onSeek is issuing clip seeks. renderFrame returns INVALID_STATE
     * during that window instead of drawing from clips whose positions are being changed.
     */
    boolean bFlushed = false;
    /**
     * Audio budget for the whole layer in samples, set by start() from nDurationMs and the sample
     * rate. Example: 10000 ms at 44100 Hz gives 441000. writeAudioFrame and mediaVisible treat
     * reaching it as the end.
     */
    long nTotalSamples = 0;
    /**
     * Samples already delivered. Divided by the sample rate, it is the timeline position of the
     * next audio request. seekToAsync moves it to the seek time and stop() resets it to 0.
     */
    long nReadSampleCount = 0;
    // 当前片段的下标
    int nCurrentClipIndex = 0;
    static String TAG = "MainLayer";
    
    /**
     * Per-clip entries, each a scaled user duration plus a theme folder, handed to AE effects and
     * transitions through setLstFrames in loadEffect. addClip creates the list only when a
     * template effect ID starts with "vlog3"; once it exists, later clips also append to it.
     * clearClip drops it.
     */
    List<ImageProcessRenderEngine.AeParamFragInfo> mClipDurationResPathList = null;
    
    /**
     * Timing policy the outer class delegates to. Each implementation decides how timeline time
     * maps to a clip index and clip-local time, which clips must be decoded or sought, how
     * transitions are drawn and how audio is gathered. All implementations share MainLayer's clip
     * list, frame buffers and seek bookkeeping.
     */
    interface TransitionStrategy {
        int getTargetClip(int nPtsMs);
        TransitionStrategyMode getMode();
        int convertPts(int nPtsMs, int nClipIndex);
        RenderData getCurrentRenderData(LayerRender lr, int nPtsMs, int nRenderType, boolean isPreviewMode, boolean isFullPreview);
        ErrorCode renderFrame(LayerRender lr, int nPtsMs, int nRenderType, boolean isPreviewMode, boolean isFullPreview);
        void updateSeek(int nUpdatePosMs);
        void onSeek(int nPtsMs);
        int calculateDuration();
        void prepareVideoFrame(int nTimestampMs, boolean isPreviewMode);
        MediaFrame getAudioFrame(int nPtsMs, int nSamples, int nFllags);
        void addClip(int nClipIndex, Clip clip, Template template, int nEffectBeginTime);
        ErrorCode renderAdditionalData(LayerRender lr, int nTimestampMs,int nEffectDuration, int nRenderType);
        public int convertClipPtsToTimeline(int clipIndex, int clipPtsMs);
    }
    
    /**
     * Chooses the strategy in setMixTransitionMode; any value other than Mix or Overlap falls back
     * to the one-by-one strategy.
     */
    public enum TransitionStrategyMode {
        TransitionStrategyNone,
        TransitionStrategyOneByOne,
        TransitionStrategyMix,      // Blend
        TransitionStrategyOverlap,  // Overlap
    }
    
    /**
     * Clips are laid end to end, each covering exactly its clip duration, so the timeline length
     * is the sum of those durations. A transition between clip i and i+1 is centred on their
     * boundary: transition time 0 to T/2 plays over the last T/2 of clip i, and T/2 to T plays
     * over the first T/2 of clip i+1.
     */
    class TransitionStrategyOneByOne implements TransitionStrategy {
        public TransitionStrategyMode getMode() {
            return TransitionStrategyMode.TransitionStrategyOneByOne;
        }
        
        /**
         * Walks cumulative clip durations and returns the first clip whose end lies beyond nPtsMs.
         * Example with durations 3000 and 2000: pts 2999 gives 0 and pts 3000 gives 1. A pts at or
         * past the total is clamped to the last index. With an empty list this yields -1, which
         * callers reject through their range check.
         */
        public int getTargetClip(int nPtsMs) {
            // ppts to clip index
            int nTotalDuration = 0;
            int nSize = mClipElementList.size();
            int nTargetClip = 0;
            for (nTargetClip = 0; nTargetClip < nSize; ++ nTargetClip) {
                nTotalDuration += mClipElementList.get(nTargetClip).mClip.getDuration();
                if (nPtsMs < nTotalDuration) {
                    break;
                }
            }
            
            if (nTargetClip == nSize) {
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "getTargetClip failed ptsMs " + nPtsMs);
                }
                nTargetClip --;
            }

            return nTargetClip;
        }
        
        /**
         * Clip-local time is the timeline pts minus the durations of all earlier clips. With
         * durations 3000 and 2000, pts 3500 in clip 1 becomes 500. Nothing is clamped, so a pts
         * past the last clip yields a local time beyond its duration.
         */
        public int convertPts(int nPtsMs, int nClipIndex) {
            int nClipStartTime = 0;
            for (int i = 0; i < nClipIndex; ++ i) {
                nClipStartTime += mClipElementList.elementAt(i).mClip.getDuration(); 
            }
            int nConvertedPts = nPtsMs - nClipStartTime;

            return nConvertedPts;
        }
        
        /**
         * 获取普通转场转场状态 0 正常播放, 1 上一个片段播放尾部, -1 下一个片段播放头部.
         * @param nIndex 当前片段下标
         * @param nPtsMs 当前播放位置
         * @return
         */
        int getTransitionMode(int nIndex, int nPtsMs) {
            // Expects a clip-local pts. The head case is tested first, so a short clip that lies
            // inside both half-transitions reports 1. Example: a previous transition of 1000 ms
            // and local pts 400 (≤ 500) give 1. A 3000 ms clip with its own 1000 ms transition at
            // local 2600 leaves 400 ≤ 500 and gives -1. The last clip never returns -1 because it
            // has no successor.
            ClipElement currentClipElement = mClipElementList.get(nIndex);
            if (nIndex > 0) {
                ClipElement preClipElement = mClipElementList.elementAt(nIndex - 1);
                int nPreTransitionDuration = preClipElement.nTransitionDuration;
                if (preClipElement.mTransition != null && nPreTransitionDuration > 0){
                    if (nPtsMs <= nPreTransitionDuration / 2) {
                        return 1;
                    }
                }
            }

            if (nIndex + 1 < mClipElementList.size()) {
                int nCurrentTransitionDuration = currentClipElement.nTransitionDuration;
                if (currentClipElement.mTransition != null && nCurrentTransitionDuration > 0) {
                    if (currentClipElement.mClip.getDuration() - nPtsMs <= nCurrentTransitionDuration / 2) {
                        return -1;
                    }
                }
            }

            return 0;
        }
        
        /**
         * Runs the clip effect only over the span that transition halves do not cover. Half of the
         * previous transition is removed from the start and half of this clip's transition from
         * the end. Example: a 4000 ms middle clip with 1000 ms transitions on both sides, at local
         * pts 1500, is drawn as effect time 1000 of 3000. previousClipElement must be non-null
         * whenever nClipIndex > 0.
         */
        private void renderEffectFrame(int nClipPts, int nClipIndex, LayerRender lr, RenderData sourceTexture, 
                ClipElement previousClipElement, ClipElement currentClipElement) {
            // 特效时长扣除前后转场各一半
            int nDuration = currentClipElement.mClip.getDuration();
            if (nClipIndex > 0 && previousClipElement.mTransition != null) {
                int nPrevTransitionDuration = previousClipElement.nTransitionDuration;
                nClipPts -= nPrevTransitionDuration / 2;
                nDuration -= nPrevTransitionDuration / 2;
            }
            if (nClipIndex < mClipElementList.size() - 1 && currentClipElement.mTransition != null) {
                nDuration -= currentClipElement.nTransitionDuration / 2;
            }
            Logger.v(TAG + "#" + getMode(), "renderFrame effect pts " + nClipPts + " effect duration " + nDuration);
            currentClipElement.mEffect.renderFrame(lr, sourceTexture, nClipPts, nDuration);
        }
        
        /**
         * Draws the frame at timeline pts nPtsMs. It finds the clip, fetches its frame, and then
         * either blends it with a neighbour (transition mode 1 or -1) or applies the clip effect,
         * a timeline effect or the default effect. It records the clip in nCurrentClipIndex. It
         * returns UNKNOWN when a frame cannot be fetched or the pts maps to no clip, and
         * LoadEffectTimeOut when a timeline effect reports failure.
         */
        public ErrorCode renderFrame(LayerRender lr, int nPtsMs, int nRenderType, boolean isPreviewMode, boolean isFullPreview) {
            int nClipIndex = getTargetClip(nPtsMs);
            if (nClipIndex >= 0 && nClipIndex < mClipElementList.size()) {
                nCurrentClipIndex = nClipIndex;
                ClipElement currentClipElement = mClipElementList.get(nClipIndex);
                ClipElement previousClipElement = null;

                if (nClipIndex > 0) {
                    // exist previous item
                    previousClipElement = mClipElementList.get(nClipIndex - 1);
                }

                ClipElement nextClipElement = null;
                if (nClipIndex < mClipElementList.size() - 1) {
                    // exist next item
                    nextClipElement = mClipElementList.get(nClipIndex + 1);
                }

                // The clip is started before its frame is requested, because prepareVideoFrame
                // stops clips outside its window.
                currentClipElement.mClip.startVideo();

                int nClipPts = convertPts(nPtsMs, nClipIndex);
                int nTransitionMode = getTransitionMode(nClipIndex, nClipPts);

                RenderData renderTexture = null;
                Clip currentClip = currentClipElement.mClip;
                // Images get a stretched time base so their animation covers both transition
                // halves. The length gains half of each adjacent transition and the pts is shifted
                // by half of the previous one. Example: a 3000 ms image with 1000 ms transitions
                // on both sides is asked for pts 500 of 4000 at local time 0.
                if (currentClip instanceof ImageClip) {
                	// 图片单独处理，需要传入完整视频时长duration
                    int nDuration = currentClip.getDuration();
                    
                    if (previousClipElement != null && previousClipElement.mTransition != null) {
                        int nPrevTransitionDuration = previousClipElement.nTransitionDuration;
                        if (nPrevTransitionDuration > 0)
                        	nDuration += nPrevTransitionDuration / 2;
                    }

                    if (currentClipElement.mTransition != null) {
                        int nTransitionDuration = currentClipElement.nTransitionDuration;
                        if (nTransitionDuration > 0)
                        	nDuration += nTransitionDuration / 2;
                    }
                    
                    int nImagePts = nClipPts;
                    if (previousClipElement != null && previousClipElement.mTransition != null) {
                        int nPrevTransitionDuration = previousClipElement.nTransitionDuration;
                        if (nPrevTransitionDuration > 0)
                        	nImagePts += nPrevTransitionDuration / 2;
                    }

                    renderTexture = ((ImageClip) currentClipElement.mClip).getRenderData(lr,
                            nImagePts, nRenderType, nTransitionMode, nDuration);
                } else {
                    renderTexture = currentClip.getRenderData(lr, nClipPts, nRenderType, nTransitionMode,
                            isPreviewMode);
                }
                
                if (renderTexture == null) {
                    Logger.e(TAG + "#" + getMode(), "get render data failed!");
                    return ErrorCode.UNKNOWN;
                }

                // A transition needs two textures. In mode 1 the previous clip's frame is the
                // first input and the current frame the second. In mode -1 the current frame is
                // the first input and the next clip's frame the second.
                if (nTransitionMode != 0) {
                    int nTransitionDuration = 0;
                    int nTransitionPts = 0;
                    RenderData preRenderTexture = null;
                    if (nTransitionMode == 1) {
                    	// 尾部
                        // previous clip render frame
                        previousClipElement.mClip.startVideo();
                        Clip currentPreClip = previousClipElement.mClip;
                        if (currentPreClip instanceof ImageClip) {
                            // A previous image is placed on the same stretched time base it had
                            // while it was current. Its pts is its clip duration plus half of the
                            // transition before it, and its length also includes half of its own
                            // transition.
                            int nPreClipPts = currentPreClip.getDuration();
                            int dynamicDuration = previousClipElement.mClip.getDuration();
                            ClipElement preClipElement = null;
                            if (nClipIndex >= 2) {
                                preClipElement = mClipElementList.get(nClipIndex - 2);
                            }
                            if (preClipElement != null && preClipElement.mTransition != null) {
                                int nPrePreTransitionDuration = preClipElement.nTransitionDuration;
                                if (nPrePreTransitionDuration > 0) {
                                    dynamicDuration += nPrePreTransitionDuration / 2;
                                    nPreClipPts += nPrePreTransitionDuration / 2;
                                }
                            }
                            dynamicDuration += previousClipElement.nTransitionDuration / 2;
                            if (Logger.getIsDebug()) {
                                Logger.d(TAG, "getRenderData pts " + nPreClipPts + " dynamicDuration " + dynamicDuration
                                        + " transitionMode " + nTransitionMode);
                            }
                            preRenderTexture = ((ImageClip) previousClipElement.mClip)
                                    .getRenderData(lr, nPreClipPts, nRenderType, nTransitionMode,
                                            dynamicDuration);
                        } else {
                            // A previous video clip is asked for the frame at its full duration,
                            // that is, its end.
                            preRenderTexture = currentPreClip.getRenderData(lr,
                                    currentPreClip.getDuration(),
                                    nRenderType,
                                    nTransitionMode,
                                    isPreviewMode);
                        }

                        if (preRenderTexture == null) {
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "get render data failed!");
                            }
                            return ErrorCode.UNKNOWN;
                        }

                        // Mode 1 plays the second half of the previous transition, so local pts 0
                        // maps to transition time T/2. Example: T = 1000 and local 300 give 800.
                        nTransitionDuration = previousClipElement.nTransitionDuration;
                        nTransitionPts = nTransitionDuration / 2 + nClipPts;
                    } else {
                    	// 头部
                        // next clip render frame
                        nextClipElement.mClip.startVideo();
                        Clip nextClip = nextClipElement.mClip;
                        // The current frame becomes the outgoing texture, and renderTexture is
                        // reused to hold the incoming next clip.
                        preRenderTexture = renderTexture;
                        if (nextClip instanceof ImageClip) {
                            // The next image's pts counts from the start of the current clip's
                            // trailing half-transition. Example: a 3000 ms clip with a 1000 ms
                            // transition at local 2700 gives 2700 - 2500 = 200. Its length is
                            // extended by the half-transitions on both of its sides.
                            int nClipPts2 = nClipPts - (currentClip.getDuration()
                                    - currentClipElement.nTransitionDuration / 2);
                            int dynamicDuration = nextClip.getDuration()
                                    + currentClipElement.nTransitionDuration / 2;
                            if (nClipIndex + 2 < mClipElementList.size()) {
                                if (nextClipElement.mTransition != null) {
                                    int nNextPostTransitionDuration = nextClipElement.nTransitionDuration;
                                    if (nNextPostTransitionDuration > 0) {
                                        dynamicDuration = dynamicDuration + nNextPostTransitionDuration / 2;
                                    }
                                }
                            }

                            Logger.d(TAG + "#" + getMode(), "getRenderData pts " + nClipPts2 + " dynamicDuration "
                                    + dynamicDuration + " transitionMode " + nTransitionMode);

                            renderTexture = ((ImageClip) nextClipElement.mClip)
                                    .getRenderData(lr, nClipPts2, nRenderType, nTransitionMode,
                                            dynamicDuration);
                        } else {
                            // A next video clip is asked for its frame at 0 throughout this half
                            // of the transition.
                            renderTexture = nextClip.getRenderData(lr,
                                    0,
                                    nRenderType,
                                    nTransitionMode,
                                    isPreviewMode);
                        }

                        if (renderTexture == null) {
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "get render data failed!");
                            }
                            return ErrorCode.UNKNOWN;
                        }

                        // Mode -1 plays the first half of the current transition, running 0 to T/2
                        // over the clip's last T/2; the earlier example gives 200. From here the
                        // current element stands in as previousClipElement, so its transition
                        // object draws the blend below.
                        nTransitionDuration = currentClipElement.nTransitionDuration;
                        nTransitionPts = nClipPts - (currentClip.getDuration()
                                - nTransitionDuration / 2);
                        // 转场由当前片段发起
                        previousClipElement = currentClipElement;
                    }
                    TimelineEffect timelineEffect = null;
                    if(mTimelineEffectManager != null) {
                        timelineEffect = mTimelineEffectManager.getTimelieEffectByTime(nPtsMs);
                    }
                    // When the list ends with a VideoEndingClip, timeline effects run over the
                    // timeline without that ending, so their duration excludes it.
                    int nTotalTimeMs = nDurationMs;
                    Vector<ClipElement> videoList = mClipElementList;
                    ClipElement lastClipElement = videoList.get(videoList.size() - 1);
                    if (lastClipElement.mClip instanceof VideoEndingClip)
                    {
                        nTotalTimeMs = nDurationMs - videoList.get(videoList.size() - 1).mClip.getDuration();
                    }

                    // Because && binds tighter than ||, the transition is drawn directly when no
                    // timeline effect applies and no background is needed, or whenever the pts
                    // lies past nTotalTimeMs. Otherwise it is drawn into an off-screen buffer
                    // whose texture then goes through the timeline effect, the blurred background,
                    // or both.
                    if (timelineEffect == null && !isNeedDrawFullBackground(lr, isFullPreview)
                            || nPtsMs > nTotalTimeMs) {
                        previousClipElement.mClip.initExtendTransition();
                        previousClipElement.mTransition.renderFrame(lr, preRenderTexture, renderTexture,
                                nTransitionPts, nTransitionDuration);
                    } else {
                        // rendder frame buffer
                        if (mTransitionFrameBufferObject != null && mTransitionFrameBufferObject.isSizeChanged(lr.getSurfaceWidth(),lr.getSurfaceHeight())){
                            mTransitionFrameBufferObject.release();
                            mTransitionFrameBufferObject = null;
                        }
                        if (mTransitionFrameBufferObject == null){
                            mTransitionFrameBufferObject = new FrameBufferObjectUtils(
                                    lr.getSurfaceWidth(), lr.getSurfaceHeight());
                        }
                        // push/pop redirects drawing into the buffer. The buffer is cleared first
                        // because it is reused from frame to frame.
                        lr.pushFBOHandler(mTransitionFrameBufferObject);
                        mTransitionFrameBufferObject.clearBuffer();
                        previousClipElement.mClip.initExtendTransition();
                        previousClipElement.mTransition.renderFrame(lr, preRenderTexture, renderTexture,
                                nTransitionPts, nTransitionDuration);
                        lr.popFBOHandler();
                        // Wraps the buffer's color texture as a stretched Bitmap input. The
                        // vertical flip compensates for the framebuffer's bottom-left origin.
                        RenderData texture = RenderData.creatRenderData(mTransitionFrameBufferObject.getColorTextureID(),
                                lr.getSurfaceWidth(), lr.getSurfaceHeight(), TextureType.Bitmap);
                        texture.setTextureTransifoMatrix(MatrixUtils.MatrixFlipV);
                        texture.setCropMode(CropMode.Stretch);
                        if (timelineEffect != null) {
                            // With a blurred background, renderBlur runs the timeline effect
                            // itself. Any nonzero result is reported as LoadEffectTimeOut.
                            int res = isNeedDrawFullBackground(lr, isFullPreview)
                                    ? renderBlur(lr, timelineEffect, texture, nPtsMs, nTotalTimeMs, currentClipElement.mClip)
                                    : timelineEffect.renderFrame(lr, texture, nPtsMs, nTotalTimeMs);
                            if (res != 0) return ErrorCode.LoadEffectTimeOut;
                        } else {
                            // No timeline effect applies but the preview is narrow and full, so
                            // only the background-and-fit step runs.
                            renderBlur(lr, null, texture, nPtsMs, nTotalTimeMs, currentClipElement.mClip);
                        }
                    }
                } else {
                    // Outside a transition, the clip effect takes priority; otherwise a timeline
                    // effect is used, and otherwise the default effect.
                    if (currentClipElement.mEffect != null) {
                        // if effect is full rect can alse use fbo filter blend for overlap render
                        TimelineEffect timelineEffect = null;
                        if(mTimelineEffectManager != null) {
                            timelineEffect = mTimelineEffectManager.getTimelieEffectByTime(nPtsMs);
                        }
                        // The clip effect draws straight to the current target unless a timeline
                        // effect or the background must consume its output. In that case it is
                        // rendered into mEffectFrameBufferObject first. The timeline effect here
                        // receives the full nDurationMs.
                        if (timelineEffect == null && !isNeedDrawFullBackground(lr, isFullPreview)) {
                            renderEffectFrame(nClipPts, nClipIndex, lr, renderTexture, previousClipElement, currentClipElement);
                        } else {
                            if (mEffectFrameBufferObject != null && mEffectFrameBufferObject.isSizeChanged(lr.getSurfaceWidth(),lr.getSurfaceHeight())){
                                mEffectFrameBufferObject.release();
                                mEffectFrameBufferObject = null;
                            }
                            if (mEffectFrameBufferObject == null){
                                mEffectFrameBufferObject = new FrameBufferObjectUtils(
                                        lr.getSurfaceWidth(), lr.getSurfaceHeight());
                            }
                            lr.pushFBOHandler(mEffectFrameBufferObject);
                            mEffectFrameBufferObject.clearBuffer();

                            renderEffectFrame(nClipPts, nClipIndex, lr, renderTexture, previousClipElement, currentClipElement);
                            
                            lr.popFBOHandler();
                            RenderData texture = RenderData.creatRenderData(mEffectFrameBufferObject.getColorTextureID(),
                                    lr.getSurfaceWidth(), lr.getSurfaceHeight(), TextureType.Bitmap);
                            texture.setTextureTransifoMatrix(MatrixUtils.MatrixFlipV);
                            texture.setCropMode(CropMode.Stretch);
                            if (timelineEffect != null) {
                                int res;
                                if (isNeedDrawFullBackground(lr, isFullPreview)) {
                                    res = renderBlur(lr, timelineEffect, texture, nPtsMs, nDurationMs, currentClipElement.mClip);
                                } else {
                                    res = timelineEffect.renderFrame(lr, texture, nPtsMs, nDurationMs);
                                }
                                if (res != 0) return ErrorCode.LoadEffectTimeOut;
                            } else {
                                renderBlur(lr, null, texture, nPtsMs, nDurationMs, currentClipElement.mClip);
                            }
                        }
                    } else {
                        // A timeline effect replaces the default effect only for clips that are
                        // not a VideoEndingClip, and only up to the timeline end excluding a
                        // trailing ending clip.
                        boolean defaultEffect = true;
                        if(mTimelineEffectManager != null && !(currentClipElement.mClip instanceof VideoEndingClip)) {
                            TimelineEffect timelineEffect = mTimelineEffectManager.getTimelieEffectByTime(nPtsMs);
                            if (timelineEffect != null ) {
                                int nTotalTimeMs = nDurationMs;
                                Vector<ClipElement> videoList = mClipElementList;
                                ClipElement lastClipElement = videoList.get(videoList.size() - 1);
                                if (lastClipElement.mClip instanceof VideoEndingClip) {
                                    nTotalTimeMs = nDurationMs - videoList.get(videoList.size() - 1).mClip.getDuration();
                                }

                                if (nPtsMs <= nTotalTimeMs) {
                                    Logger.d(TAG + "#" + getMode(), "renderFrame timeline effect, timeline pts:" +
                                            nPtsMs + " clip target pts:" + nClipPts + " timeline duration:" + nDurationMs);

                                    int res = isNeedDrawFullBackground(lr, isFullPreview)
                                            ? renderBlur(lr, timelineEffect, renderTexture, nPtsMs, nTotalTimeMs, currentClipElement.mClip)
                                            : timelineEffect.renderFrame(lr, renderTexture, nPtsMs, nTotalTimeMs);
                                    if (res != 0) return ErrorCode.LoadEffectTimeOut;
                                    defaultEffect = false;
                                }
                            }
                        }
                        if (defaultEffect) {
                            Logger.v(TAG + "#" + getMode(), "renderFrame default effect, timeline pts:" +
                                    nPtsMs + " clip target pts:" + nClipPts + " clip duration:" + currentClipElement.mClip.getDuration());

                            // For a narrow full preview, the default effect renders off-screen and
                            // the result is fitted over the background. The duration passed is the
                            // clip's own.
                            if (isNeedDrawFullBackground(lr, isFullPreview)) {
                                if (mDefaultEffectFBO != null && mDefaultEffectFBO.isSizeChanged(lr.getSurfaceWidth(), lr.getSurfaceHeight())) {
                                    mDefaultEffectFBO.release();
                                    mDefaultEffectFBO = null;
                                }
                                if (mDefaultEffectFBO == null) {
                                    mDefaultEffectFBO = new FrameBufferObjectUtils(
                                            lr.getSurfaceWidth(), lr.getSurfaceHeight());
                                }
                                lr.pushFBOHandler(mDefaultEffectFBO);
                                mDefaultEffectFBO.clearBuffer();
                                DefaultEffect.getInstance().renderFrame(lr, renderTexture, nPtsMs, currentClipElement.mClip.getDuration());
                                lr.popFBOHandler();
                                RenderData texture = RenderData.creatRenderData(mDefaultEffectFBO.getColorTextureID(),
                                        lr.getSurfaceWidth(), lr.getSurfaceHeight(), TextureType.Bitmap);
                                texture.setTextureTransifoMatrix(MatrixUtils.MatrixFlipV);
                                texture.setCropMode(CropMode.Stretch);
                                renderBlur(lr, null, texture, nPtsMs, currentClipElement.mClip.getDuration(), currentClipElement.mClip);
                            } else {
                                DefaultEffect.getInstance().renderFrame(lr, renderTexture, nPtsMs, currentClipElement.mClip.getDuration());
                            }
                        }
                    }
                }

                Logger.d(TAG, "renderFrame done");

            } else {
                Logger.e(TAG + "#" + getMode(), "renderFrame error pts " + nPtsMs + " index " + nClipIndex);
                return ErrorCode.UNKNOWN;
            }

            return ErrorCode.NONE;
        }

        /**
         * Timeline length is the plain sum of clip durations, because transitions do not shorten
         * the timeline in this mode. An empty list gives 0.
         */
        public int calculateDuration() {
            int nTotalDurationMs = 0;
            // get duration
            for (int i = 0; i < mClipElementList.size(); ++ i) {
                ClipElement clipElement = mClipElementList.get(i);
                nTotalDurationMs += clipElement.mClip.getDuration();
            }
            if (Logger.getIsDebug()) {
                Logger.i(TAG, "calculateDuration " + nTotalDurationMs);
            }
            return nTotalDurationMs;
        }

        /**
         * Seeks only the clips needed around the target. Outside a transition it keeps the target
         * clip, the clip found prepareDurationMs plus the current transition ahead, and the clip
         * found 200 ms back, each limited to one step away. Inside a transition it keeps the
         * paired neighbour instead. Every other clip is marked to reset its memory. Media clips
         * seek asynchronously and are tracked in mSeekingClipVector.
         */
        public void onSeek(int nPtsMs) {
            // seek all clips
            if (mClipElementList != null && mClipElementList.size() != 0) {
                // The pending list is emptied before new seeks are queued, so the completion count
                // restarts for this seek.
                mSeekingClipVector.clear();

                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "seekTo ptsMs " + nPtsMs);
                }
                // Raised only for the duration of this method, not until the clip seeks complete.
                bFlushed = true;

                int nTargetClipIndex = getTargetClip(nPtsMs);
                int nClipPts = convertPts(nPtsMs, nTargetClipIndex);
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "onSeek clip index " + nTargetClipIndex + " seek target " + nClipPts);
                }
                int transitionMode = getTransitionMode(nTargetClipIndex, nClipPts);
                int nNextIndex;
                int nPrevTarget;
                if (transitionMode == 0) {
                    int nCurrentTransitionDuration = mClipElementList.get(nTargetClipIndex).nTransitionDuration;
                    // Example: three 3000 ms clips, no transitions, seek to 1500. Looking ahead,
                    // 3500 falls in clip 1 and that clip is kept; looking back, 1300 stays in clip
                    // 0.
                    nNextIndex = getTargetClip(prepareDurationMs + nPtsMs + nCurrentTransitionDuration);
                    if (nNextIndex > nTargetClipIndex + 1) {
                        nNextIndex = nTargetClipIndex + 1;
                    }
                    nPrevTarget = getTargetClip(Math.max(0, nPtsMs - 200));
                    if (nPrevTarget < nTargetClipIndex - 1) {
                        nPrevTarget = nTargetClipIndex - 1;
                    }
                } else if (transitionMode == -1) {
                    nNextIndex = nTargetClipIndex + 1;
                    nPrevTarget = nTargetClipIndex;
                } else {
                    nPrevTarget = nTargetClipIndex - 1;
                    nNextIndex = nTargetClipIndex;
                }

                boolean bMediaClip = true;
                for (int i = 0; i < mClipElementList.size(); ++i) {
                    ClipElement clipElement = mClipElementList.get(i);

                    // 如果片段<不>是当前、上一个、下一个片段，就重置该片段
                    if (i != nTargetClipIndex && i != nPrevTarget && i != nNextIndex) {
                        // Marked clips are neither started nor sought.
                        clipElement.mClip.markResetMemory(true);
                        continue;
                    }

                    int nSeekPts;
                    if (i == nTargetClipIndex) {
                        nSeekPts = nClipPts;
                    } else if (i == nPrevTarget) {
                        // The previous clip is placed at its end, matching the frame the
                        // transition asks it for.
                        nSeekPts = clipElement.mClip.getDuration();
                        if (Logger.getIsDebug()) {
                            Logger.v(TAG, "onSeek transitionMode " + transitionMode + " previous clip to end " + clipElement.mClip.getDuration());
                        }
                    } else if (i == nNextIndex) {
                        if (Logger.getIsDebug()) {
                            Logger.v(TAG, "onSeek transitionMode " + transitionMode + " next clip to 0");
                        }
                        nSeekPts = 0;
                    } else {
                        nSeekPts = nClipPts;
                    }

                    // start() runs before seekTo for every kept clip, but only MediaClip seeks are
                    // tracked and awaited.
                    clipElement.mClip.start();
                    if (clipElement.mClip instanceof MediaClip) {
                        mSeekingClipVector.add(clipElement.mClip);
                        clipElement.mClip.seekTo(nSeekTrack, nSeekPts, mClipSeekCompletelistener);
                        bMediaClip = false;
                    }
                }

                // When no kept clip is a MediaClip, the target clip is queued and completed
                // synchronously so the seek listener still receives completion.
                if (bMediaClip) {
                    ClipElement currentElement = mClipElementList.get(nTargetClipIndex);
                    mSeekingClipVector.add(currentElement.mClip);
                    mClipSeekCompletelistener.onSeekComplete(currentElement.mClip);
                }
                bFlushed = false;
            } else {
                Logger.e(TAG, "Seek failed, no cilp");
                mSeekDoneListener.onSeekComplete(MainLayer.this);
            }
        }

        // 预处理下一帧的资源 例如 解码下一帧
        public void prepareVideoFrame(int ptsMs, boolean isPreviewMode) {
            // Keeps decoders running only for clips that may be drawn soon; every other clip is
            // stopped and its frame buffer released. Outside a transition the window widens only
            // in preview mode, with the same look-ahead, 200 ms look-back and one-step limits as
            // onSeek; otherwise only the current clip is kept. During a transition both partners
            // are kept. Finally a current MediaClip pre-decodes the frame at its local pts.
            int nTargetClipIndex = getTargetClip(ptsMs);
            if (nTargetClipIndex >= 0 && nTargetClipIndex < mClipElementList.size()) {
                int nClipPts = convertPts(ptsMs, nTargetClipIndex);
                int transitionMode = getTransitionMode(nTargetClipIndex, nClipPts);//转场情况： 0 正常播放, 1 上一个片段播放尾部, -1 下一个片段播放头部.

                int previousIndex = nTargetClipIndex;
                int nNextIndex = nTargetClipIndex;
                if (transitionMode == 0) {
                    if (isPreviewMode) {
                        int nCurrentTransitionDuration = mClipElementList.get(nTargetClipIndex).nTransitionDuration;
                        nNextIndex = getTargetClip(ptsMs + prepareDurationMs + nCurrentTransitionDuration);
                        if (nNextIndex > nTargetClipIndex + 1) {
                            nNextIndex = nTargetClipIndex + 1;
                        }

                        previousIndex = getTargetClip((int) Math.max(0, ptsMs - 200));
                        if (previousIndex < nTargetClipIndex - 1) {
                            previousIndex = nTargetClipIndex - 1;
                        }
                    }
                } else {
                    // 转场中需要同时准备相邻片段
                    if (transitionMode == -1) {
                        nNextIndex = nTargetClipIndex + 1;
                    } else {
                        nNextIndex = nTargetClipIndex - 1;
                    }
                    previousIndex = nTargetClipIndex;
                }

                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "prepareVideoFrame " + ptsMs + " previous clip " + previousIndex + " current index "
                            + nTargetClipIndex + " prepareIndex " + nNextIndex + " transitionMode " + transitionMode
                            + " isPreviewMode " + isPreviewMode);
                }

                for (int i = 0; i < mClipElementList.size(); ++i) {
                    ClipElement clipElement = mClipElementList.get(i);

                    if (i == nTargetClipIndex || i == previousIndex || i == nNextIndex) {
                        clipElement.mClip.startVideo();
                    } else {
                        clipElement.mClip.stopVideo();
                        clipElement.mClip.releaseFrameBufferObject();
                    }
                }
                
                ClipElement currentElement = mClipElementList.get(nTargetClipIndex);
                Clip currentClip = currentElement.mClip;
                
                if (currentClip instanceof MediaClip) {
                    MediaClip mediaClip = (MediaClip) currentClip;
                    mediaClip.prepareVideoFrame(nClipPts);
                }
                
            } else {
                Logger.e(TAG + "#" + getMode(), "prepareVideoFrame error pts " + ptsMs + " index " + nTargetClipIndex);
            }
        }

        /**
         * Returns nSamples of 16-bit stereo audio starting at nPtsMs from the current clip. When
         * the clip ends inside the request, the rest is filled from the next clip. Only the
         * current and next clips keep their audio running. Null means the clip had nothing yet and
         * the caller should retry.
         */
        public MediaFrame getAudioFrame(int nPtsMs, int nSamples, int nFlags) {
            // return audio pts to each clip relatived
            MediaFrame mediaFrame = null;
            int nTargetClipIndex = getTargetClip(nPtsMs);

            if (nTargetClipIndex >= 0 && nTargetClipIndex < mClipElementList.size()) {
                for (int i = 0; i < mClipElementList.size(); ++i) {
                    ClipElement clipElement = mClipElementList.get(i);

                    if (i == nTargetClipIndex || i == nTargetClipIndex + 1) {
                        clipElement.mClip.startAudio();
                    } else {
                        clipElement.mClip.stopAudio();
                    }
                }
                
                int nClipPts = convertPts(nPtsMs, nTargetClipIndex);
                ClipElement currentElement = mClipElementList.get(nTargetClipIndex);

                // Samples left in the clip from its local pts to its end, computed in long to
                // avoid int overflow and then capped at the request. Example: a 5000 ms clip at
                // local 4980 and 44100 Hz leaves 20*44100/1000 = 882 samples, so a 1024-sample
                // request is split into 882 + 142.
                int nRequiredSamples = (int) ((long) (currentElement.mClip.getDuration() - nClipPts) * mSampleRate / 1000L);
                nRequiredSamples = Math.min(nSamples, nRequiredSamples);

                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "TransitionStrategyOneByOne.getAudioFrame ptsMs " + nPtsMs +
                            " clip index " + nTargetClipIndex + " clipPts " + nClipPts +
                            " samples " + nSamples + " requestSamples " + nRequiredSamples);
                }

                // A non-positive remainder, meaning the pts is at or past the clip end, yields a
                // silent frame of the full requested size.
                if (nRequiredSamples <= 0) {
                    Logger.e(TAG, "getAudioFrame duration error samples " + nSamples + "clip duration " + currentElement.mClip.getDuration() + " pts " + nClipPts);
                    mediaFrame = MediaFrame.createEmptyAudioFrame(mSampleRate, nSamples);
                    return mediaFrame;
                }
                // A clip without audio yields silence sized to its remainder, not to the full
                // request.
                if (!currentElement.mClip.hasAudio()) {
                    if (Logger.getIsDebug()) {
                        Logger.v(TAG, "no audio, and return MediaFrame with 0. requestSamples " + nRequiredSamples);
                    }
                    MediaFrame silentFrame = MediaFrame.createEmptyAudioFrame(mSampleRate, nRequiredSamples);
                    return silentFrame;
                }
                currentElement.mClip.startAudio();
                mediaFrame = currentElement.mClip.getAudioFrame(nRequiredSamples, nFlags);
                if (mediaFrame == null) {
                    return null;
                }
                // A complete frame, at 4 bytes per stereo 16-bit sample, is returned unchanged.
                if (mediaFrame.size == nSamples * 4) {
                    return mediaFrame;
                }
                // An empty frame that is not end-of-stream means the decoder has nothing ready;
                // writeAudioFrame retries on null.
                if (mediaFrame.size == 0 && mediaFrame.flags != MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    if (Logger.getIsDebug()) {
                        Logger.v(TAG, "getAudioFrame need retry " + nTargetClipIndex);
                    }
                    return null;
                }

                // Partial data is copied into a new full-size silent frame, so the tail stays zero
                // if nothing else fills it. A source frame without a buffer is replaced by silence
                // of the remaining length.
                MediaFrame srcMediaFrame = mediaFrame;
                mediaFrame = MediaFrame.createEmptyAudioFrame(mSampleRate, nSamples);
                byte[] dstBuffer = ((ByteBuffer)mediaFrame.mediaBuffer).array();
                byte[] srcBuffer = null;
                if (srcMediaFrame.mediaBuffer == null) {
                    srcMediaFrame = MediaFrame.createEmptyAudioFrame(mSampleRate, nRequiredSamples);
                }
                srcBuffer = ((ByteBuffer) srcMediaFrame.mediaBuffer).array();
                System.arraycopy(srcBuffer, 0, dstBuffer, 0, srcBuffer.length);
                mediaFrame.size = srcMediaFrame.size;
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "get remaining audio data from next clip. requestSamples " +
                            nRequiredSamples + " samples " + nSamples + " index " + nTargetClipIndex );
                }
                
                // 小于请求采样数则需要从下一个片段获取
                if (nRequiredSamples < nSamples && nTargetClipIndex < mClipElementList.size() - 1) {
                    // The next clip contributes only if it has audio and a positive volume. Its
                    // samples are appended right after the copied bytes.
                    ClipElement nextClipElement = mClipElementList.get(nTargetClipIndex + 1);
                    if (nextClipElement.mClip.hasAudio() && nextClipElement.mClip.getVolume() > 0) {
                        nextClipElement.mClip.startAudio();
                        if (Logger.getIsDebug()) {
                            Logger.d(TAG, "nextClipElement.mClip has audio");
                        }
                        MediaFrame nextFrame = nextClipElement.mClip.getAudioFrame(nSamples - nRequiredSamples, nFlags);
                        if (nextFrame != null && nextFrame.size > 0) {
                            byte[] nextSrcBuffer = ((ByteBuffer) nextFrame.mediaBuffer).array();
                            System.arraycopy(nextSrcBuffer, 0, dstBuffer, srcBuffer.length, nextSrcBuffer.length);
                            mediaFrame.size = srcBuffer.length + nextFrame.size;
                        }
                    }
                }
                mediaFrame.setAudioInfo(mSampleRate, 2, 16);
            }

            return mediaFrame;

        }

        /**
         * One-by-one mode draws no titles or text overlays through this path and reports success.
         */
        public ErrorCode renderAdditionalData(LayerRender lr, int nPtsMs, int nEffectDuration,int nRenderType) {
            return ErrorCode.NONE;
        }
        
        /**
         * Builds the element for a clip and inserts it at nClipIndex. With a template, the clip
         * takes the template's effect and effect span (only when it has neither head nor tail
         * effect; the span is offset by nEffectBeginTime), the template transition (only when the
         * clip has none switched on) and the lookup texture, while its own duration is kept.
         * Without a template, a clip lacking head and tail effects returns to its user-set
         * duration. The effect and transition objects are resolved later by loadEffect.
         */
        @Override
        public void addClip(int nClipIndex, Clip clip, Template template, int nEffectBeginTime) {
            ClipElement clipElement = new ClipElement();
            clipElement.mClip = clip;
            clipElement.mTemplate = template;
            Logger.i(TAG + "#" + getMode(), "addClip index " + nClipIndex +
                    clip.getFilePath() +
                    " duration " + clip.getDuration());
            if (template != null) {
                String templateEffectId = template.getEffectID();
                // A "vlog3" template effect ID starts the per-clip entry list; once the list
                // exists, every later clip appends an entry too.
                if (templateEffectId != null && templateEffectId.startsWith("vlog3")) {
                    if (mClipDurationResPathList == null) {
                        mClipDurationResPathList = new ArrayList<ImageProcessRenderEngine.AeParamFragInfo>();
                    }
                }

                String strFolderPath = "";
                if (clip.getVlog3ThemePath() != null) {
                    strFolderPath = clip.getVlog3ThemePath();
                }
                if (mClipDurationResPathList != null){
                    // The user-set duration is scaled by 0.03 and rounded, then stored together
                    // with the clip's theme folder path when it has one.
                    long userSetDurationMs = Math.round(clip.getUserSetDurationMs() * 0.03f);
                    mClipDurationResPathList.add(new ImageProcessRenderEngine.AeParamFragInfo(userSetDurationMs, strFolderPath));
                }

                // 如果片段没有头尾特效，就把自己的动画时长加上该片段的特效动画时长
                if (!clipElement.mClip.hasHeadEffect() && !clipElement.mClip.hasTailEffect()) {
                    clipElement.nEffectDuration = template.getEffectDuration() + nEffectBeginTime;
                    clip.setEffect(templateEffectId);
                }
                if (!clip.isTransitionOn()) {
                    clipElement.nTransitionDuration = template.getTransitionDuration();
                    clip.setTransition(template.getTransitionID(), template.getTransitionDuration());
                }
                clip.setColorFilterID(template.getLUTTextureID());
                clip.setLutType(Clip.LUT1x64);
            } else {
                Logger.i(TAG + "#" + getMode(), "addClip clip.hasHeadEffect() = " + clip.hasHeadEffect() + ", clip.hasTailEffect() = " + clip.hasTailEffect());

                if (!clip.hasHeadEffect() && !clip.hasTailEffect()) {
                    clip.setDuration(clip.getUserSetDurationMs());
                }
            }
            Logger.i(TAG + "#" + getMode(), "addClip effectID = " + clip.getEffectID() +
                    ", effect duration = " + clipElement.nEffectDuration + ", durationOffset = " + nEffectBeginTime +
                    ", transitionID = " + clip.getTransitionID() + ", transition duration = " + clipElement.nTransitionDuration +
                    ", clip duration = " + clip.getDuration());
            mClipElementList.add(nClipIndex, clipElement);
        }

        /**
         * Under the layer's monitor, a position update is forwarded only when exactly one clip
         * seek is still pending, because the outer updateSeek targets a single clip.
         */
        public void updateSeek(int nUpdatePosMs) {
            synchronized (MainLayer.this) {
                // 正常情况下只有一个clip需要更新尾帧
                if (mSeekingClipVector.size() == 1) {
                    Clip updatePosClip = mSeekingClipVector.elementAt(0);
                    MainLayer.this.updateSeek(updatePosClip, nUpdatePosMs);
                }
            }
        }

        /**
         * Returns the raw frame of the clip under nPtsMs at its local time, with transition mode 0
         * and no effect or transition applied. Returns null when the pts maps to no clip.
         */
        @Override
        public RenderData getCurrentRenderData(LayerRender lr, int nPtsMs, int nRenderType, boolean isPreviewMode, boolean isFullPreview) {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "getCurrentRenderData");
            }
            RenderData ret = null;

            int nTargetClipIndex = getTargetClip(nPtsMs);
            if (nTargetClipIndex >= 0 && nTargetClipIndex < mClipElementList.size()) {
                ClipElement currentElement = mClipElementList.get(nTargetClipIndex);
                currentElement.mClip.startVideo();

                int nClipPts = convertPts(nPtsMs, nTargetClipIndex);

                ret = currentElement.mClip.getOriginRenderData(lr, nClipPts, nRenderType, 0, false, isPreviewMode, isFullPreview);
            } else {
                Logger.e(TAG, "TransitionStrategyOneByOne getCurrentRenderData error pts " + nPtsMs + " index " + nTargetClipIndex);
            }

            return ret;
        }

        /**
         * Inverse of convertPts: the durations of all earlier clips are added to the clip-local
         * time. Example: with durations 3000 and 2000, clip 1 at 500 maps to 3500.
         */
        @Override
        public int convertClipPtsToTimeline(int clipIndex, int clipPtsMs) {
            int timelinePts = 0;
            for (int i = 0; i < clipIndex; i++) {
                timelinePts += mClipElementList.elementAt(i).mClip.getDuration();
            }
            timelinePts += clipPtsMs;
            Logger.d(TAG, "TransitionStrategyOneByOne#convertClipPtsToTimeline clipPtsMs:" + clipPtsMs + " timelinePts:" + timelinePts);
            return timelinePts;
        }
    };
    
    /**
     * Each transition plays over the last nTransitionDuration of the outgoing clip while the
     * incoming clip begins, so neighbours share that stretch of the timeline. Element spans come
     * from ClipElement.getDuration, which here is the template effect span when one is set. The
     * incoming clip's source time is offset by the previous transition, so after the transition it
     * continues from the frames already shown.
     */
    class TransitionStrategyMix implements TransitionStrategy {
        public TransitionStrategyMode getMode() {
            return TransitionStrategyMode.TransitionStrategyMix;
        }
        
        /**
         * The same cumulative walk as in one-by-one mode, but over element spans. Example: spans
         * 3000 and 3000 with pts 3200 give clip 1. A pts past the end clamps to the last index.
         */
        public int getTargetClip(int nPtsMs) {
            int nTotalDuration = 0;
            int nSize = mClipElementList.size();
            int nTargetClip = 0;
            // ppts to clip index
            for (nTargetClip = 0; nTargetClip < nSize; ++ nTargetClip) {
                boolean bLast = (nTargetClip + 1 == nSize);
                ClipElement clipElement = mClipElementList.get(nTargetClip);
                nTotalDuration += clipElement.getDuration();
                if (nPtsMs < nTotalDuration) {
                    break;
                }

                if (clipElement.mTransition != null && bLast) {
                    nTotalDuration -= clipElement.nTransitionDuration;
                }
            }
            if (nTargetClip == nSize) {
                Logger.e(TAG, "getTargetClip failed ptsMs " + nPtsMs);
                nTargetClip --;
            }
            
            return nTargetClip;
        }
        
        /**
         * Local time is the pts minus the spans of earlier elements. Rendering adds the previous
         * transition on top of this value to get the source time.
         */
        public int convertPts(int nPtsMs, int nClipIndex) {
            int nConvertedPts = nPtsMs;
            int nStartTime = 0;
            for (int i = 0; i < nClipIndex; ++ i) {
                ClipElement clipElement = mClipElementList.elementAt(i);
                int nEffectDuration = clipElement.getDuration();
                nStartTime += nEffectDuration;
            }

            nConvertedPts -= nStartTime;
            return nConvertedPts;
        }

        /**
         * True when nPtsMs lies within the final nTransitionDuration of a clip that has both a
         * transition and a successor; the last clip is never tested. The span used is
         * nEffectDuration when positive, else the clip duration. Example: spans 3000 and 3000 with
         * an 800 ms transition on clip 0: pts 2300 is inside (2300 + 800 > 3000), while 2100 is
         * not.
         */
        boolean isInTransition(int nPtsMs)
        {
            int nStartTime = 0;
            int nSize = mClipElementList.size();
            for (int i = 0; i < nSize - 1; ++ i) {
                ClipElement clipElement = mClipElementList.get(i);
                int nEffectDuration = clipElement.nEffectDuration;
                if (nEffectDuration <= 0)
                {
                    nEffectDuration = clipElement.mClip.getDuration();
                }
                nStartTime += nEffectDuration;
                if (nPtsMs < nStartTime)
                {
                    if (clipElement.mTransition != null)
                    {
                        int nTransitionDuration = clipElement.nTransitionDuration;
                        if (nTransitionDuration > 0 && nPtsMs + nTransitionDuration > nStartTime)
                        {
                            return true;
                        }
                    }
                    return false;
                }

            }
            return false;
        }

        /**
         * Returns the raw frame of the clip under nPtsMs at this strategy's local time, with no
         * previous-transition offset and no effect applied.
         */
        public RenderData getCurrentRenderData(LayerRender lr, int nPtsMs, int nRenderType, boolean isPreviewMode, boolean isFullPreview) {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "getCurrentRenderData");
            }
            RenderData ret = null;
            int nTargetClipIndex = getTargetClip(nPtsMs);
            if (nTargetClipIndex >= 0 && nTargetClipIndex < mClipElementList.size()) {
                ClipElement currentElement = mClipElementList.get(nTargetClipIndex);
                currentElement.mClip.startVideo();

                int nClipPts = convertPts(nPtsMs, nTargetClipIndex);
                ret = currentElement.mClip.getOriginRenderData(lr, nClipPts, nRenderType, 0, false, isPreviewMode, isFullPreview);
            } else {
                Logger.e(TAG + "#" + getMode(), "renderFrame error pts " + nPtsMs + " index " + nTargetClipIndex);
            }

            return ret;
        }

        /**
         * Draws the frame at nPtsMs. Inside a transition window it blends the current clip with
         * the next one; otherwise it applies the clip effect, a timeline effect or the default
         * effect. The mode value handed to clips is 0 outside transitions, 2 inside a Mix
         * transition, and 3 or 4 under Overlap depending on whether the clip carries an extended
         * transition. Because Overlap extends this class, getMode() selects the branch at run
         * time.
         */
        public ErrorCode renderFrame(LayerRender lr, int nPtsMs, int nRenderType, boolean isPreviewMode, boolean isFullPreview) {
            
            int nTargetClipIndex = getTargetClip(nPtsMs);
            if (nTargetClipIndex >= 0 && nTargetClipIndex < mClipElementList.size()) {
                nCurrentClipIndex = nTargetClipIndex;
                ClipElement currentElement = mClipElementList.get(nTargetClipIndex);
                ClipElement previousElement = null;
                if (nTargetClipIndex > 0) {
                    // exist previous item
                    previousElement = mClipElementList.get(nTargetClipIndex - 1);
                }
                currentElement.mClip.startVideo();

                int nClipPTS = convertPts(nPtsMs, nTargetClipIndex);
                boolean isInTransitionTime = isInTransition(nPtsMs);
                
                RenderData renderTexture = null;
                Clip currentClip = currentElement.mClip;
                
                int nTransitionMode = 0;
                if (isInTransitionTime){
                    if (getMode() == TransitionStrategyMode.TransitionStrategyOverlap) {
                        // if extend_transition  is not null, use extend_transition
                        if(currentElement.mClip.getExtendTransition() != null) {
                            nTransitionMode = 4;
                        } else {
                            nTransitionMode = 3;
                        }
                    } else {
                        nTransitionMode = 2;
                    }
                }
                
                // An image's time base is shifted by the whole previous transition, during which
                // it was already on screen as the incoming clip. Example: a 3000 ms image after an
                // 800 ms transition, at local 100, is rendered at 900 of 3800.
                if (currentClip instanceof ImageClip) {
                    int durationTime = currentClip.getDuration();
                    int transitionStartTime = 0;
                    if (previousElement != null && previousElement.mTransition != null) {
                        int nPrevTransitionDuration = previousElement.nTransitionDuration;
                        if (nPrevTransitionDuration > 0) {
                            durationTime += nPrevTransitionDuration;
                            transitionStartTime += nPrevTransitionDuration;
                        }
                    }
                    if (Logger.getIsDebug()) {
                        Logger.v(TAG, "renderFrame getRenderData pts " + (transitionStartTime + nClipPTS)
                                + " duration " + durationTime);
                    }
                    renderTexture = currentElement.mClip.getRenderData(lr, transitionStartTime + nClipPTS, nRenderType,
                            nTransitionMode, durationTime);
                } else {
                    // Video clips get the same source offset, so playback continues from the
                    // frames shown while the clip was entering.
                    int nTransitionStartTime = 0;
                    if (previousElement != null && previousElement.mTransition != null) {
                        int nPrevTransitionDuration = previousElement.nTransitionDuration;
                        if (nPrevTransitionDuration > 0) {
                            nTransitionStartTime = nPrevTransitionDuration;
                        }
                    }
                	renderTexture = currentClip.getRenderData(lr, nTransitionStartTime + nClipPTS, nRenderType, nTransitionMode, isPreviewMode);
                }
                
                if (renderTexture == null) {
                    if (Logger.getIsDebug()) {
                        Logger.v(TAG, "get render data failed!");
                    }
                    return ErrorCode.UNKNOWN;
                }
                
                if (isInTransitionTime) {
                    // nexted clip render frame
                    ClipElement nextClipElement = mClipElementList.get(nTargetClipIndex + 1);
                    nextClipElement.mClip.startVideo();
                    RenderData preRenderTexture = null;
                    
                    // Position inside the transition. Example with the Mix formula: a clip
                    // duration of 3000, a transition of 800 and local time 2500 give 300.
                    int transitionStartTime = convertTransitionPts(previousElement, currentElement, nClipPTS);
                    Clip nextClip = nextClipElement.mClip;

                    if (nextClip instanceof ImageClip) {
                        // The next image's length includes the transition that leads into it,
                        // matching the offset it receives once it becomes current.
                        int nDuration = nextClip.getDuration() + currentElement.nTransitionDuration;

                        if (Logger.getIsDebug()) {
                            Logger.v(TAG, "renderFrame getRenderData 2 pts " + nDuration + nClipPTS
                                    + " duration " + nDuration);
                        }
                        preRenderTexture = nextClipElement.mClip.getRenderData(lr,
                                transitionStartTime, nRenderType, nTransitionMode, nDuration);
                    } else {
                        preRenderTexture = nextClip.getRenderData(lr, transitionStartTime, nRenderType, nTransitionMode, isPreviewMode);
                    }

                    if (preRenderTexture == null) {
                        Logger.e(TAG + "#" + getMode(), "get render param failed!");
                        return ErrorCode.UNKNOWN;
                    }

                    // nexted clip render frame end
                    Logger.d(TAG + "#" + getMode(), "renderFrame transition time " + transitionStartTime +
                            " transition duration " + currentElement.nTransitionDuration);

                    TimelineEffect timelineEffect = null;
                    if(mTimelineEffectManager != null) {
                        timelineEffect = mTimelineEffectManager.getTimelieEffectByTime(nPtsMs);
                    }
                    // Timeline effects see the timeline without a trailing VideoEndingClip and are
                    // skipped past that point.
                    int nDurationMs1 = nDurationMs;
                    Vector<ClipElement> videoList = mClipElementList;
                    if(videoList.get(videoList.size() - 1).mClip instanceof VideoEndingClip) {
                        nDurationMs1 = nDurationMs - mClipElementList.get( mClipElementList.size() - 1).mClip.getDuration();
                    }
                    if ((timelineEffect != null) && nPtsMs <= nDurationMs1)
                    {
                        if (mTransitionFrameBufferObject != null && mTransitionFrameBufferObject.isSizeChanged(lr.getSurfaceWidth(),lr.getSurfaceHeight())){
                            mTransitionFrameBufferObject.release();
                            mTransitionFrameBufferObject = null;
                        }
                        if (mTransitionFrameBufferObject == null){
                            mTransitionFrameBufferObject = new FrameBufferObjectUtils(
                                    lr.getSurfaceWidth(), lr.getSurfaceHeight());
                        }
                        lr.pushFBOHandler(mTransitionFrameBufferObject);
                        mTransitionFrameBufferObject.clearBuffer();
                        if (currentElement.mTransition != null){
                            currentElement.mClip.initExtendTransition();
                            // The current frame is the first texture and the next clip's frame the
                            // second, timed by the transition position and length.
                            currentElement.mTransition.renderFrame(lr, renderTexture,
                                    preRenderTexture, transitionStartTime, currentElement.nTransitionDuration);
                        } else {
                            // Without a transition object, the default effect blends both textures
                            // over the stored transition length.
                            DefaultEffect.getInstance().renderFrame(lr, renderTexture, preRenderTexture, nPtsMs, currentElement.nTransitionDuration);
                        }
                        lr.popFBOHandler();
                        RenderData texture = RenderData.creatRenderData(mTransitionFrameBufferObject.getColorTextureID(),
                                lr.getSurfaceWidth(), lr.getSurfaceHeight(), TextureType.Bitmap);
                        texture.setTextureTransifoMatrix(MatrixUtils.MatrixFlipV);
                        texture.setCropMode(CropMode.Stretch);
                        
                        int res = timelineEffect.renderFrame(lr, texture, nPtsMs, nDurationMs1);
                        if (res != 0) return ErrorCode.LoadEffectTimeOut;
                    } else {
                        if (currentElement.mTransition != null) {
                            // For this one AE filter type the transition is drawn without
                            // initExtendTransition and is given the timeline position and whole
                            // timeline duration.
                            if (currentElement.mTransition instanceof AeEffect && ((AeEffect)currentElement.mTransition).getFilterType() == 36883) {

                                //记忆回溯特效特殊处理，不能实时传clip.getduration, 要传整个timline的time
                                currentElement.mTransition.renderFrame(lr, renderTexture,
                                        preRenderTexture, nPtsMs, nDurationMs);
                            } else {
                                currentElement.mClip.initExtendTransition();
                                currentElement.mTransition.renderFrame(lr, renderTexture,
                                    preRenderTexture, transitionStartTime, currentElement.nTransitionDuration);
                            }
                        } else {
                            DefaultEffect.getInstance().renderFrame(lr, renderTexture, preRenderTexture, nPtsMs, currentElement.nTransitionDuration);
                        }
                    }
                }
                else {
                    if (currentElement.mEffect != null)
                    {
                        TimelineEffect timelineEffect = null;
                        if(mTimelineEffectManager != null) {
                            timelineEffect = mTimelineEffectManager.getTimelieEffectByTime(nPtsMs);
                        }
                        // if effect is full rect can alse use fbo filter blend for overlap render
                        if (timelineEffect != null)
                        {
                            if (mEffectFrameBufferObject != null && mEffectFrameBufferObject.isSizeChanged(lr.getSurfaceWidth(),lr.getSurfaceHeight())){
                                mEffectFrameBufferObject.release();
                                mEffectFrameBufferObject = null;
                            }
                            if (mEffectFrameBufferObject == null){
                                mEffectFrameBufferObject = new FrameBufferObjectUtils(
                                        lr.getSurfaceWidth(), lr.getSurfaceHeight());
                            }
                            lr.pushFBOHandler(mEffectFrameBufferObject);
                            mEffectFrameBufferObject.clearBuffer();
                            
                            // The effect span excludes the trailing transition of a non-last clip,
                            // because that stretch is drawn by the transition. Example: a span of
                            // 3000 with an 800 ms transition runs the effect over 2200.
                            int nDuration = currentElement.getDuration();
                            if (nTargetClipIndex < mClipElementList.size() - 1 &&
                                    currentElement.mTransition != null) {
                                int nTransitionDuration = currentElement.nTransitionDuration;
                                if (nTransitionDuration > 0) {
                                    nDuration -= nTransitionDuration;
                                }
                            }

                            if (currentElement.mEffect instanceof AeEffect && ((AeEffect)currentElement.mEffect).getFilterType() == 36883) {

                                //记忆回溯特效特殊处理，不能实时传clip.getduration, 要传整个timline的time
                                if (Logger.getIsDebug()) {
                                    Logger.d(TAG, "renderFrame rememory effect time " + nPtsMs + " effect nDurationMs " + nDurationMs);
                                }
                                currentElement.mEffect.renderFrame(lr, renderTexture, nPtsMs, nDurationMs);
                            } else {
                                if (Logger.getIsDebug()) {
                                    Logger.v(TAG, "renderFrame pic_film effect time " + nClipPTS + " effect duration " + nDuration);
                                }
    
                                currentElement.mEffect.renderFrame(lr, renderTexture, nClipPTS, nDuration);
                            }

                            lr.popFBOHandler();
                            RenderData texture = RenderData.creatRenderData(mEffectFrameBufferObject.getColorTextureID(),
                                    lr.getSurfaceWidth(), lr.getSurfaceHeight(), TextureType.Bitmap);
                            texture.setTextureTransifoMatrix(MatrixUtils.MatrixFlipV);
                            texture.setCropMode(CropMode.Stretch);
                            
                            int res = timelineEffect.renderFrame(lr, texture,nPtsMs, nDurationMs);
                            if (res != 0) return ErrorCode.LoadEffectTimeOut;
                        }  else
                        {
                            // Same effect timing as the branch above, drawn straight to the
                            // current target.
                            int nDuration = currentElement.getDuration();
                            if (nTargetClipIndex < mClipElementList.size() - 1 &&
                                    currentElement.mTransition != null) {
                                int nTransitionDuration = currentElement.nTransitionDuration;
                                if (nTransitionDuration > 0) {
                                    nDuration -= nTransitionDuration;
                                }
                            }

                            if (currentElement.mEffect instanceof AeEffect && ((AeEffect)currentElement.mEffect).getFilterType() == 36883) {

                                //记忆回溯特效特殊处理，不能实时传clip.getduration, 要传整个timline的time
                                if (Logger.getIsDebug()) {
                                    Logger.d(TAG, "renderFrame rememory effect time " + nPtsMs + " effect nDurationMs " + nDurationMs);
                                }
                                currentElement.mEffect.renderFrame(lr, renderTexture, nPtsMs, nDurationMs);
                            } else {
                                if (Logger.getIsDebug()) {
                                    Logger.v(TAG, "renderFrame pic_film effect time " + nClipPTS + " effect duration " + nDuration);
                                }
    
                                currentElement.mEffect.renderFrame(lr, renderTexture, nClipPTS, nDuration);
                            }
                        }
                    } 
                    else
                    {
                        // Without a clip effect, a timeline effect replaces the default effect
                        // when one is found and the pts is within the timeline excluding a
                        // trailing ending clip.
                        if(mTimelineEffectManager != null && !(currentElement.mClip instanceof VideoEndingClip))
                        {
                            TimelineEffect timelineEffect = mTimelineEffectManager.getTimelieEffectByTime(nPtsMs);
                            if (timelineEffect != null)
                            {
                                int nTotalTimeMs = nDurationMs;
                                Vector<ClipElement> videoList = mClipElementList;
                                ClipElement lastClipElement = videoList.get(videoList.size() - 1);
                                if (lastClipElement.mClip instanceof VideoEndingClip) {
                                    nTotalTimeMs = nDurationMs - videoList.get(videoList.size() - 1).mClip.getDuration();
                                }
                                if (nPtsMs <= nTotalTimeMs) {
                                    Logger.d(TAG + "#" + getMode(), "renderFrame timeline effect, timeline pts:" +
                                            nPtsMs + " clip target pts:" + nClipPTS + " timeline duration:" + nDurationMs);
                                    timelineEffect.renderFrame(lr, renderTexture, nPtsMs, nDurationMs);
                                    return ErrorCode.NONE;
                                }
                            }
                        }
                        Logger.v(TAG + "#" + getMode(), "renderFrame default effect, timeline pts:" +
                                nPtsMs + " clip target pts:" + nClipPTS + " clip duration:" + currentElement.mClip.getDuration());
                        DefaultEffect.getInstance().renderFrame(lr, renderTexture, nPtsMs, currentElement.mClip.getDuration());
                    }
                }
            } else {
                Logger.e(TAG + "#" + getMode(), "renderFrame error pts " + nPtsMs + " index " + nTargetClipIndex);
                return ErrorCode.UNKNOWN;
            }

            return ErrorCode.NONE;
        }

        /**
         * Sums element spans and removes the last clip's transition, since nothing follows it. The
         * last clip's duration and effect span are trimmed by the same amount in place. Example:
         * spans 3000 and 3000 with an 800 ms transition on the last clip give 5200. Earlier
         * transitions are not subtracted, because they already lie inside the spans.
         */
        public int calculateDuration() {
            if (mClipElementList.size() == 0) {
                Logger.w(TAG, "calculateDuration clip count 0");
                return 0;
            }

            int nTotalDurationMs = 0;

            // get duration
            for (int i = 0; i < mClipElementList.size(); ++ i) {
                
                ClipElement clipElement = mClipElementList.get(i);
                
                boolean bLast = (i == mClipElementList.size() - 1);
                int nDuration = clipElement.getDuration();
                nTotalDurationMs += nDuration;
                if (clipElement.mTransition != null && bLast) {
                    int nTransitionDuration = clipElement.nTransitionDuration;
                    if (nTransitionDuration > 0) {
                        nTotalDurationMs -= nTransitionDuration;
                        clipElement.mClip.setDuration(clipElement.mClip.getDuration() - clipElement.nTransitionDuration, true);
                        clipElement.nEffectDuration -= clipElement.nTransitionDuration;
                    }
                }
                Logger.i(TAG, "TransitionStrategyMix calculateDuration clip " + i + " duration " + clipElement.mClip.getDuration()
                        + " transition " + clipElement.mClip.getTransitionPeriods());
                
            }
            
            Logger.i(TAG, "TransitionStrategyMix calculateDuration " + nTotalDurationMs);
            
            return nTotalDurationMs;
        }

        /**
         * Reads nSamples from the current clip and, inside a transition, from the next clip too.
         * If only one frame is available it is returned unchanged. If both are, they are mixed at
         * full volume into the longer buffer over half the shorter byte length, and the frame
         * owning that buffer is returned. If neither yields audio, a silent frame is returned;
         * null only for an unmapped pts.
         */
        public MediaFrame getAudioFrame(int nPtsMs, int nSamples, int nFlags) {
            // find two transition clip frame
            int nTargetClipIndex = getTargetClip(nPtsMs);
            if (Logger.getIsDebug()) {
                Logger.d(TAG, "getAudioFrame " + nPtsMs + " samples " + nSamples + " clip index " + nTargetClipIndex);
            }

            if (nTargetClipIndex >= 0 && nTargetClipIndex < mClipElementList.size()) {
                
                MediaFrame curMediaFrame = null;
                MediaFrame nextMediaFrame = null;

                for (int i = 0; i < mClipElementList.size(); ++i) {
                    ClipElement clipElement = mClipElementList.get(i);

                    // Clips other than the current and next are stopped; each of those two is
                    // started only when it is read.
                    if (i != nTargetClipIndex && i != nTargetClipIndex + 1) {
                        clipElement.mClip.stopAudio();
                    }
                }
                
                ClipElement currentClipElement = mClipElementList.get(nTargetClipIndex);
                // 有声音才去取声音
                if (currentClipElement.mClip.hasAudio() && currentClipElement.mClip.getVolume() > 0) {
                    currentClipElement.mClip.startAudio();
                    curMediaFrame = currentClipElement.mClip.getAudioFrame(nSamples, nFlags);
                }
                
                boolean bInTransition = isInTransition(nPtsMs);
                
                if (bInTransition) {
                    ClipElement nextClipElement = mClipElementList.get(nTargetClipIndex + 1);
                    if (nextClipElement.mClip.hasAudio() && nextClipElement.mClip.getVolume() > 0) {
                        nextClipElement.mClip.startAudio();
                        nextMediaFrame = nextClipElement.mClip.getAudioFrame(nSamples, nFlags);
                    }
                }
                
                if (curMediaFrame != null && nextMediaFrame == null) {
                    return curMediaFrame;
                } else if (curMediaFrame == null && nextMediaFrame != null) {
                    return nextMediaFrame;
                } else if (curMediaFrame != null && curMediaFrame.mediaBuffer != null && nextMediaFrame != null && nextMediaFrame.mediaBuffer != null) {
                    // mix 2 audio
                    byte[] curMediaBuffer = ((ByteBuffer) curMediaFrame.mediaBuffer).array();
                    byte[] nextMediaBuffer = ((ByteBuffer) nextMediaFrame.mediaBuffer).array();
                    boolean bFirst = curMediaBuffer.length >= nextMediaBuffer.length;
                    mAudioMixer.doMixer(
                            curMediaBuffer, 
                            1.0f, 
                            nextMediaBuffer , 
                            1.0f, 
                            bFirst ? curMediaBuffer : nextMediaBuffer, 
                            Math.min(curMediaBuffer.length, nextMediaBuffer.length) / 2);
                    return bFirst ? curMediaFrame : nextMediaFrame;
                }
                return MediaFrame.createEmptyAudioFrame(mSampleRate, nSamples);
            }

            return null;

        }

        /**
         * Like the one-by-one seek, but the window is the target, the clip 1000 ms back and the
         * clip prepareDurationMs ahead, each capped at one step, with the next clip forced in
         * during a transition. Seek positions are source times. The target media clip seeks to its
         * local time plus the previous transition, the previous clip to its end, and the next clip
         * to its place inside the running transition.
         */
        @Override
        public void onSeek(int nPtsMs) {
            // seek all clips
            if (mClipElementList != null && mClipElementList.size() != 0) {
                mSeekingClipVector.clear();

                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "seekTo ptsMs " + nPtsMs);
                }
                bFlushed = true;

                int nTargetClipIndex = getTargetClip(nPtsMs);
                int nPrevTarget = getTargetClip((int)Math.max(0, nPtsMs - 1000));
                int nNextIndex = getTargetClip(nPtsMs + prepareDurationMs);
                if (isInTransition(nPtsMs)){
                    nNextIndex = nTargetClipIndex + 1;
                }
                if (nPrevTarget < nTargetClipIndex - 1) {
                    nPrevTarget = nTargetClipIndex  - 1;
                }
                if (nNextIndex > nTargetClipIndex + 1) {
                    nNextIndex = nTargetClipIndex  + 1;
                }

                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "onSeek index: " + nTargetClipIndex + " previousIndex " + nPrevTarget + " nextIndex " + nNextIndex);
                }

                int nClipPts = convertPts(nPtsMs, nTargetClipIndex);
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "onSeek clip index " + nTargetClipIndex + " seek target " + nClipPts);
                }
                boolean bMediaClip = true;
                for (int i = 0; i < mClipElementList.size(); ++i) {
                    ClipElement clipElement = mClipElementList.get(i);

                    // 如果片段<不>是当前、上一个、下一个片段，就重置该片段
                    if (i != nTargetClipIndex && i != nPrevTarget && i != nNextIndex) {
                        clipElement.mClip.markResetMemory(true);
                        continue;
                    }

                    int nSeekPts;
                    if (i == nTargetClipIndex) {
                        if (nTargetClipIndex > 0 && (clipElement.mClip instanceof MediaClip)) {
                            // clip seek does not pass transtion duration, so updated here to make sure
                            // real clip seek time be correct
                            ClipElement previousClipElement = mClipElementList.get(nTargetClipIndex - 1);
                            // Example: a previous transition of 800 and local time 500 give a
                            // source seek to 1300.
                            nSeekPts = previousClipElement.nTransitionDuration + nClipPts;
                        } else {
                            nSeekPts = nClipPts;
                        }
                    } else if (i == nPrevTarget) {
                        nSeekPts = clipElement.mClip.getDuration();
                        // For media clips the end is nEndTimeMs, or the file duration when that is
                        // not positive.
                        if (clipElement.mClip instanceof MediaClip) {
                            nSeekPts = clipElement.mClip.nEndTimeMs;
                            if (nSeekPts <= 0)
                                nSeekPts = ((MediaClip) clipElement.mClip).getFileDuration();
                        }
                    } else if (i == nNextIndex) {
                        if (isInTransition(nPtsMs)) {
                            ClipElement targetClipElement = mClipElementList.get(nTargetClipIndex);
                            // Example: a target span of 3000, a transition of 800 and local 2500
                            // send the next clip to 800 - 500 = 300, the same time renderFrame
                            // asks it for.
                            nSeekPts = targetClipElement.nTransitionDuration - (targetClipElement.getDuration() - nClipPts);
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "onSeek clip index2: " + (nTargetClipIndex + 1) + " seek target " + nSeekPts);
                            }
                        } else {
                            nSeekPts = 0;
                        }
                    } else {
                        nSeekPts = nClipPts;
                    }

                    clipElement.mClip.start();
                    if (clipElement.mClip instanceof MediaClip) {
                        mSeekingClipVector.add(clipElement.mClip);
                        clipElement.mClip.seekTo(nSeekTrack, nSeekPts, mClipSeekCompletelistener);
                        bMediaClip = false;
                    }
                }

                if (bMediaClip) {
                    ClipElement currentElement = mClipElementList.get(nTargetClipIndex);
                    mSeekingClipVector.add(currentElement.mClip);
                    mClipSeekCompletelistener.onSeekComplete(currentElement.mClip);
                }
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "onSeek " + nPtsMs + " done.");
                }
                bFlushed = false;
            } else {
                Logger.e(TAG, "Seek failed, no cilp");
                mSeekDoneListener.onSeekComplete(MainLayer.this);
            }
        }

        /**
         * Draws the title and text overlay of the current clip at its source time, which is the
         * local time plus the previous transition. During a transition it also draws those of the
         * next clip at the transition position. The first failure is returned.
         */
        @Override
        public ErrorCode renderAdditionalData(LayerRender lr, int nPtsMs, int nEffectDuration, int nRenderType) {
            // The clip lookup goes through MainLayer's selected strategy, while convertPts and
            // isInTransition below are this instance's.
            int  nTargetClipIndex = MainLayer.this.mTransitionStrategy.getTargetClip(nPtsMs);
            if (nTargetClipIndex >= 0 && nTargetClipIndex < mClipElementList.size()) {

                ClipElement currentElement = mClipElementList.get(nTargetClipIndex);
                int nClipPTS = convertPts(nPtsMs, nTargetClipIndex);

                ClipElement previousElement = nTargetClipIndex > 0 ? mClipElementList.get(nTargetClipIndex - 1) : null;
                int nOffsetTime =  (previousElement != null && previousElement.mTransition != null && previousElement.nTransitionDuration > 0) ? previousElement.nTransitionDuration : 0;
                ErrorCode error = currentElement.renderAdditionalData(lr, nClipPTS + nOffsetTime, nRenderType);
                if (error != ErrorCode.NONE) {
                    Logger.w(TAG, "renderAdditionalData title failed.");
                    return error;
                }

                if (isInTransition(nPtsMs))
                {
                    int nTransitionStartTime = currentElement.nTransitionDuration + nClipPTS - currentElement.getDuration();
                    ClipElement nextElement = mClipElementList.get(nTargetClipIndex + 1);
                    error = nextElement.renderAdditionalData(lr, nTransitionStartTime, nRenderType);
                    if (error != ErrorCode.NONE) {
                        Logger.w(TAG, "renderAdditionalData textOverlay failed.");
                        return error;
                    }
                }
                return ErrorCode.NONE;
            } else {
                Logger.e(TAG, "TransitionStrategyMix renderAdditionalData error pts " + nPtsMs + " index " + nTargetClipIndex);
                return ErrorCode.UNKNOWN;
            }
        }

        /**
         * How far the local time has entered the last nTransitionDuration of the clip; the Overlap
         * override also adds the previous transition.
         */
        public int convertTransitionPts(ClipElement previousElement, ClipElement currentElement, int nClipPTS) {
            int transitionStartTime = currentElement.nTransitionDuration + nClipPTS - currentElement.mClip.getDuration();
            return transitionStartTime;
        }

        /**
         * Starts video for the current clip, the clip 1000 ms back and the clip prepareDurationMs
         * ahead (the next clip during a transition), each at most one step away. All other clips
         * are stopped and their frame buffers released. Unlike one-by-one mode, the window does
         * not depend on preview mode and no frame is pre-decoded.
         */
        @Override
        public void prepareVideoFrame(int nTimestampMs , boolean isPreviewMode) {
            int  nTargetClipIndex = getTargetClip(nTimestampMs);
            
            if (nTargetClipIndex >= 0 && nTargetClipIndex < mClipElementList.size()) {
                
                int previousIndex = getTargetClip((int)Math.max(0, nTimestampMs - 1000));
                int nNextIndex = getTargetClip(nTimestampMs + prepareDurationMs);
                if (isInTransition(nTimestampMs)){
                    nNextIndex = nTargetClipIndex + 1;
                }
                if (previousIndex < nTargetClipIndex - 1) {
                    previousIndex = nTargetClipIndex - 1;
                }
                if (nNextIndex > nTargetClipIndex + 1) {
                    nNextIndex = nTargetClipIndex + 1;
                }
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "prepareVideoFrame index: " + nTargetClipIndex + " previousIndex " + previousIndex + " nextIndex " + nNextIndex);
                }

                for (int i = 0; i < mClipElementList.size(); ++i) {
                    ClipElement clipElement = mClipElementList.get(i);

                    if (i == nTargetClipIndex || i == previousIndex || i == nNextIndex) {
                        clipElement.mClip.startVideo();
                        continue;
                    }
                    clipElement.mClip.stopVideo();
                    clipElement.mClip.releaseFrameBufferObject();
                }
                
            } else {
                Logger.e(TAG + "#" + getMode(), "TransitionStrategyMix prepareVideoFrame error pts " + nTimestampMs + " index " + nTargetClipIndex);
            }
        }

        /**
         * Forwards a position update only when exactly one clip seek is pending, holding the
         * layer's monitor like the completion listener.
         */
        public void updateSeek(int nUpdatePosMs) {
            synchronized (MainLayer.this) {
                // 正常情况下只有一个clip需要更新尾帧
                if (mSeekingClipVector.size() == 1) {
                    Clip updatePosClip = mSeekingClipVector.elementAt(0);
                    MainLayer.this.updateSeek(updatePosClip, nUpdatePosMs);
                }
            }
        }

        /**
         * Creates a mix element, so its span becomes the effect span. With a "vlog3" template the
         * setup matches one-by-one mode, but the clip duration is also forced to the effect span.
         * With any other template the effect, transition and lookup are applied unconditionally,
         * the clip duration becomes the effect span, and media clips are trimmed or looped to
         * cover that span plus the previous transition. Finally the text overlay window is placed.
         */
        public void addClip(int nClipIndex, Clip clip, Template template, int nEffectBeginTime) {
            ClipElement clipElement = new ClipElement(true);
            clipElement.mClip = clip;
            clipElement.mTemplate = template;
            Logger.i(TAG, "addClip index " + nClipIndex + clip.getFilePath() + " duration " + clip.getDuration() +
                    " nStartTimeMs " + clip.nStartTimeMs + " " + clip.nEndTimeMs);
            if (template != null) {
                String templateEffectId = template.getEffectID();
                if (templateEffectId != null && templateEffectId.startsWith("vlog3")) {
                    if (mClipDurationResPathList == null) {
                        mClipDurationResPathList = new ArrayList<ImageProcessRenderEngine.AeParamFragInfo>();
                    }

                    String strFolderPath = "";
                    if (clip.getVlog3ThemePath() != null) {
                        strFolderPath = clip.getVlog3ThemePath();
                    }
                    if (mClipDurationResPathList != null){
                        long userSetDurationMs = Math.round(clip.getUserSetDurationMs() * 0.03f);
                        mClipDurationResPathList.add(new ImageProcessRenderEngine.AeParamFragInfo(userSetDurationMs, strFolderPath));
                    }
                    // 如果片段没有头尾特效，就把自己的动画时长加上该片段的特效动画时长
                    if (!clipElement.mClip.hasHeadEffect() && !clipElement.mClip.hasTailEffect()) {
                        clipElement.nEffectDuration = template.getEffectDuration() + nEffectBeginTime;
                        clip.setEffect(templateEffectId);
                        clip.setDuration(clipElement.nEffectDuration, true);
                    }
                    if (!clipElement.mClip.isTransitionOn()) {
                        clipElement.nTransitionDuration = template.getTransitionDuration();
                        clip.setTransition(template.getTransitionID(), template.getTransitionDuration());
                    }
                    clip.setColorFilterID(template.getLUTTextureID());
                    clip.setLutType(Clip.LUT1x64);
                } else {
                    clipElement.nEffectDuration = template.getEffectDuration() + nEffectBeginTime;
                    clipElement.nTransitionDuration = template.getTransitionDuration();
                    Logger.i(TAG, "addClip effectID " + template.getEffectID() +
                            ", effect duration " + clipElement.nEffectDuration +
                            ", durationOffset " + nEffectBeginTime +
                            ", transitionID " + template.getTransitionID() +
                            ", duration " + clipElement.nTransitionDuration);
                    clip.setEffect(template.getEffectID());
                    clip.setTransition(template.getTransitionID(), template.getTransitionDuration());
                    clip.setColorFilterID(template.getLUTTextureID());
                    clip.setDuration(clipElement.nEffectDuration);
                    // Example: an effect span of 3000 after an 800 ms transition needs 3800 ms of
                    // source. A shorter file loops over its whole length. Otherwise, when the clip
                    // duration differs from the need, 3800 ms are played from the start time, or
                    // the last 3800 ms of the file when too little remains after the start.
                    if (clip instanceof MediaClip) {
                        // 片段需要的时长包含上一个片段的转场时长
                        int nClipNeedDuration = clipElement.nEffectDuration;
                        if (nClipIndex > 0) {
                            nClipNeedDuration += mClipElementList.get(nClipIndex - 1).nTransitionDuration;
                        }
                        MediaClip mediaClip = (MediaClip) clip;
                        Logger.i(TAG, "addClip clipNeedDuration " + nClipNeedDuration + ", fileDuration " + mediaClip.getFileDuration());
                        if (mediaClip.getFileDuration() < nClipNeedDuration) {
                            mediaClip.setMediaLoop(true, nClipNeedDuration);
                            mediaClip.setPlayTime(0, mediaClip.getFileDuration());
                        } else {
                            mediaClip.setMediaLoop(false);
                            int nStartTimeMs = clip.nStartTimeMs;
                            // A start time of -1 means unset and is treated as 0.
                            if (nStartTimeMs == -1) {
                                nStartTimeMs = 0;
                            }
                            int nClipDuration = clip.getDuration();
                            if (nClipDuration > nClipNeedDuration) {
                                mediaClip.setPlayTime(nStartTimeMs, nClipNeedDuration + nStartTimeMs);
                            } else if (nClipDuration < nClipNeedDuration) {
                                if (mediaClip.getFileDuration() - nStartTimeMs > nClipNeedDuration) {
                                    mediaClip.setPlayTime(nStartTimeMs, nClipNeedDuration + nStartTimeMs);
                                } else {
                                    mediaClip.setPlayTime(mediaClip.getFileDuration() - nClipNeedDuration, mediaClip.getFileDuration());
                                }
                            }
                        }
                    }
                    clip.setLutType(Clip.LUT1x64);
                }
                Logger.i(TAG + "#" + getMode(), "addClip index " + nClipIndex + clip.getFilePath() +
                        ", clip duration " + clip.getDuration() + ", effectId " + templateEffectId);
            } else {
                if (!clip.hasHeadEffect() && !clip.hasTailEffect())
                {
                    clip.setDuration(clip.getUserSetDurationMs());
                }
            }
            // The first clip's overlays start after 1000 ms when it has a title, otherwise at 0;
            // later clips start after half the previous transition. The window ends 1 ms before
            // the clip's own trailing half-transition. Example: clip 1 with span 3000, a previous
            // transition of 800 and its own of 600 gives 400 to 3000 + 800 - 300 - 1 = 3499.
            if (nClipIndex == 0) {
                int offsetDuration = clip.getTitle() != null ? 1000 : 0;
                clip.setTextOverlayOffset(offsetDuration, clipElement.getDuration() - clipElement.nTransitionDuration / 2 - 1);
            } else {
                ClipElement preClipElement = mClipElementList.get(nClipIndex - 1);
                int offsetDuration = preClipElement.nTransitionDuration / 2;
                clip.setTextOverlayOffset(offsetDuration, clipElement.getDuration() + preClipElement.nTransitionDuration - clipElement.nTransitionDuration / 2 - 1);
            }
            Logger.i(TAG + "#" + getMode(), "addClip effectID " + clip.getEffectID() +
                    ", clip duration " + clip.getDuration() +
                    ", effect duration " + clipElement.nEffectDuration +
                    ", durationOffset " + nEffectBeginTime +
                    ", transitionID " + (clip.getTransitionID() != null ? clip.getTransitionID() : clip.getTransitionPath()) +
                    ", duration " + clipElement.nTransitionDuration);
            
            mClipElementList.add(nClipIndex, clipElement);
        }

        /**
         * Maps a clip source time back to the timeline. It sums earlier clip durations and removes
         * the previous transition, since source time counts from where the clip enters its
         * incoming transition. Example: durations 3000 and 3000 with an 800 ms transition on clip
         * 0, clip 1 at source 900, give 3100.
         */
        @Override
        public int convertClipPtsToTimeline(int clipIndex, int clipPtsMs) {
            int timelinePts = 0;
            for (int i = 0; i < clipIndex; i++) {
                timelinePts += mClipElementList.elementAt(i).mClip.getDuration();
            }
            if(clipIndex > 0) {
                ClipElement previousElement = mClipElementList.elementAt(clipIndex - 1);
                if (previousElement.mTransition != null &&  previousElement.nTransitionDuration > 0) {
                    timelinePts -= previousElement.nTransitionDuration;
                }
            }
            timelinePts += clipPtsMs;
            Logger.d(TAG, "TransitionStrategyMix#convertClipPtsToTimeline clipPtsMs:" + clipPtsMs + " timelinePts:" + timelinePts);
            return timelinePts;
        }
    }
    
    /**
     * Mix variant in which every clip keeps its own duration, and consecutive clips overlap by the
     * transition between them, so each timeline start is pulled earlier by all earlier
     * transitions. Rendering, audio, seeking and clip insertion are inherited; only time mapping,
     * transition timing and duration differ.
     */
    class TransitionStrategyOverlap extends TransitionStrategyMix {
        public TransitionStrategyMode getMode() {
            return TransitionStrategyMode.TransitionStrategyOverlap;
        }

        /**
         * Sums clip durations minus every transition, including the last clip's, and trims the
         * last clip by its own transition. Example: durations 3000 and 3000 with an 800 ms
         * transition on clip 0 give 5200.
         */
        @Override
        public int calculateDuration() {
            if (mClipElementList.size() == 0) {
                Logger.w(TAG, "calculateDuration clip count 0");
                return 0;
            }

            int nTotalDurationMs = 0;

            // get duration
            for (int i = 0; i < mClipElementList.size(); ++ i) {
                
                ClipElement clipElement = mClipElementList.get(i);
                int nDuration = clipElement.mClip.getDuration();
                
                nTotalDurationMs += nDuration;
                
                if (clipElement.mTransition != null && clipElement.nTransitionDuration > 0) {
                    nTotalDurationMs -= clipElement.nTransitionDuration;
                    // last
                    if (i == mClipElementList.size() - 1) {
                        clipElement.mClip.setDuration(clipElement.mClip.getDuration() - clipElement.nTransitionDuration, true);
                    }
                }

                Logger.i(TAG, "TransitionStrategyOverlap calculateDuration clip " + i + " duration " + clipElement.mClip.getDuration()
                        + " nEffectDuration " + clipElement.nEffectDuration
                        + " nTransitionDuration " + clipElement.nTransitionDuration);
            }
            
            Logger.i(TAG, "TransitionStrategyOverlap totalDurationMs " + nTotalDurationMs);
            return nTotalDurationMs;
        }
        
        
        /**
         * Clip i ends at the sum of durations 0..i minus the transitions 0..i-1. Example:
         * durations 3000 and 3000 with an 800 ms transition on clip 0 put the boundary at 3000,
         * and clip 1 ends at 5200.
         */
        public int getTargetClip(int nPtsMs) {
            int nTotalDuration = 0;
            int nSize = mClipElementList.size();
            int nTargetClip = 0;
            // ppts to clip index
            for (nTargetClip = 0; nTargetClip < nSize; ++ nTargetClip) {
                boolean bFirst = nTargetClip == 0;
                ClipElement clipElement = mClipElementList.get(nTargetClip);
                nTotalDuration += clipElement.mClip.getDuration();
                
                if (!bFirst) {
                    ClipElement prevClipElement = mClipElementList.get(nTargetClip - 1);
                    if (prevClipElement.mTransition != null) {
                        int nPrevTransitionDuration = prevClipElement.nTransitionDuration;
                        if (nPrevTransitionDuration > 0) {
                            nTotalDuration -= nPrevTransitionDuration;
                        }
                    }
                }
                
                if (nPtsMs < nTotalDuration) {
                    break;
                }
            }
            
            if (nTargetClip == nSize) {
                Logger.e(TAG, "getTargetClip failed ptsMs " + nPtsMs);
                nTargetClip --;
            }
            
            return nTargetClip;
        }
        
        /**
         * Local time here counts from the end of the previous clip, so the previous transition is
         * added to recover source time before measuring how far the clip has entered its own
         * trailing transition.
         */
        public int convertTransitionPts(ClipElement previousElement, ClipElement currentElement, int nClipPTS) {
            int transitionStartTime = currentElement.nTransitionDuration +
                    nClipPTS - currentElement.mClip.getDuration();
            
            if (previousElement != null && previousElement.mTransition != null) {
                int nTransitionDuration = previousElement.nTransitionDuration;
                if (nTransitionDuration > 0) {
                    transitionStartTime += nTransitionDuration;
                }
            }
            return transitionStartTime;
        }
        
        /**
         * Subtracts the earlier durations and all transitions except the one just before this
         * clip. Local time 0 is therefore where the previous clip ends, not where this clip
         * entered the timeline. Example: durations 3000, 3000, 3000 with 800 ms transitions give
         * clip 2 a start of 6000 - 800 = 5200.
         */
        public int convertPts(int nPtsMs, int nClipIndex) {
            int nConvertedPts = nPtsMs;
            int nStartTime = 0;
            for (int i = 0; i < nClipIndex; ++ i) {
                ClipElement clipElement = mClipElementList.elementAt(i);
                nStartTime += clipElement.mClip.getDuration();
                
                if (i > 0) {
                    ClipElement prevClipElement = mClipElementList.get(i - 1);
                    if (prevClipElement.mTransition != null) {
                        int nTransitionDuration = prevClipElement.nTransitionDuration;
                        if (nTransitionDuration > 0) {
                            // 转场时长减去上次的
                            nStartTime -= nTransitionDuration;
                        }
                    }
                }
            }

            nConvertedPts -= nStartTime;
            return nConvertedPts;
        }

        /**
         * Maps source time to the timeline as the clip's real entry point, which is the previous
         * clip's end minus the previous transition, plus clipPtsMs. Example: durations 3000 and
         * 3000 with an 800 ms transition on clip 0, clip 1 at 900, give 3000 - 800 + 900 = 3100.
         */
        @Override
        public int convertClipPtsToTimeline(int clipIndex, int clipPtsMs) {
            int timelinePts = 0;
            for (int i = 0; i < clipIndex; i++) {
                ClipElement clipElement = mClipElementList.elementAt(i);
                timelinePts += clipElement.mClip.getDuration();
                if (i > 0) {
                    ClipElement prevClipElement = mClipElementList.get(i - 1);
                    if (prevClipElement.mTransition != null) {
                        int nTransitionDuration = prevClipElement.nTransitionDuration;
                        if (nTransitionDuration > 0) {
                            // 转场时长减去上次的
                            timelinePts -= nTransitionDuration;
                        }
                    }
                }
            }
            if(clipIndex > 0) {
                ClipElement previousElement = mClipElementList.get(clipIndex - 1);
                if (previousElement.mTransition != null &&
                        previousElement.nTransitionDuration > 0) {
                    timelinePts -= previousElement.nTransitionDuration;
                }
            }
            timelinePts += clipPtsMs;
            Logger.d(TAG, "TransitionStrategyOverlap#convertClipPtsToTimeline clipPtsMs:" + clipPtsMs + " timelinePts:" + timelinePts);
            return timelinePts;
        }

        /**
         * Same rule as the mix version, but clip ends come from the overlapped layout used by
         * getTargetClip. Example: durations 3000, 3000, 3000 with 800 ms transitions put clip 1's
         * end at 5200, so pts 4500 lies in its transition.
         */
        @Override
        boolean isInTransition(int timestampMs) {
            int nStartTime = 0;
            int nSize = mClipElementList.size();
            for (int i = 0; i < nSize - 1; ++ i) {
                ClipElement clipElement = mClipElementList.get(i);
                nStartTime += clipElement.mClip.getDuration();
                if (i > 0) {
                  ClipElement prevClipElement = mClipElementList.get(i - 1);
                  if (prevClipElement.mTransition != null) {
                      int nPrevTransitionDuration = prevClipElement.nTransitionDuration;
                      if (nPrevTransitionDuration > 0) {
                          // 转场时长减去上次的
                          nStartTime -= nPrevTransitionDuration;
                      }
                  }
                }
                
                if (timestampMs < nStartTime) {
                    if (clipElement.mTransition != null) {
                        int nTransitionDuration = clipElement.nTransitionDuration;
                        if (nTransitionDuration > 0 && timestampMs + nTransitionDuration > nStartTime) {
                            return  true;
                        }
                    }
                    return false;
                }

            }
            return false;
        }
    }

    BlurEffect mBlurEffect;
    /**
     * Off-screen target in which renderBlur runs the timeline effect on the trimmed texture.
     */
    FrameBufferObjectUtils mFullScreenFBO;
    /**
     * Texture that getTrimTexture draws into, reused while the crop size stays at
     * nLastTrimTexWidth x nLastTrimTexHeight. A value of 0 or below means none is allocated.
     */
    int mTrimTextureId = -1;
    int nLastTrimTexWidth = 0;
    int nLastTrimTexHeight = 0;
    /**
     * Draws the crop into the trim texture. It is recreated whenever the input switches between
     * external and ordinary textures.
     */
    BlendRender mBlendRender = null;
    
    /**
     * Crops the central band of a texture to the given width/height ratio and returns a Bitmap
     * RenderData for the cropped copy; other settings are kept through clone. Every result shares
     * mTrimTextureId, so each call overwrites the pixels that an earlier result points to.
     */
    private RenderData getTrimTexture(RenderData renderData,float ratio){
        int originalWidth = renderData.getTextureWidth();
        int originalHeight = renderData.getTextureHeight();
        int comPositionWidth = originalWidth;
        int comPositionHeight = originalHeight;
        //判断用户选择比例 是否小于原高斯模糊原有比例,是则保持高度,宽度按比例裁剪
        if(RATIO_9_16 > ratio){
            comPositionWidth = Math.round(originalHeight * ratio);

        }else{
            comPositionHeight = Math.round(originalWidth / ratio);
        }

        //保证宽高为偶数
        if (comPositionWidth % 2 != 0)
            comPositionWidth = comPositionWidth + 1;

        if (comPositionHeight % 2 != 0)
            comPositionHeight = comPositionHeight + 1;

        Log.d(TAG, "getTrimTexture RATIO_9_16 = "+RATIO_9_16+", ratio = "+ ratio + ", surfaceWidth = "+ originalWidth +
                ", surfaceHeight =" + originalHeight + ", comPositionWidth = " + comPositionWidth+
                ", comPositionHeight = " + comPositionHeight);

        RenderData data = renderData.clone();

        //不一样重新创建裁剪bitmap
        if(mTrimTextureId > 0 && ( comPositionWidth != nLastTrimTexWidth|| comPositionHeight != nLastTrimTexHeight )){
            GlUtil.removeTexutre(mTrimTextureId );
            mTrimTextureId = -1;
        }
        if (mTrimTextureId <= 0)
        {
            mTrimTextureId = GlUtil.createTexture2D(comPositionWidth , comPositionHeight);
            nLastTrimTexWidth = comPositionWidth;
            nLastTrimTexHeight = comPositionHeight;
        }

        //是否有变化
        if(mBlendRender != null && mBlendRender.isExtImageChange(renderData.eTextureType == TextureType.ExternalImage )){
            mBlendRender.release();
            mBlendRender = null;
        }

        if(mBlendRender == null)
            mBlendRender = new BlendRender(renderData.eTextureType == TextureType.ExternalImage );


        // Vertical texture coordinates of the centred band, while the width keeps the full 0 to 1
        // range. Example: height 2400 and band 1920 give start 240/2400 = 0.1 and end 2160/2400 =
        // 0.9.
        float start = (originalHeight - comPositionHeight)/2/((float)originalHeight);
        float end = (originalHeight + comPositionHeight)/2/((float)originalHeight);
        float[] texCoors = {
                0.0f, start,
                1.0f, start,
                0.0f, end,
                1.0f, end,
        };
        FloatBuffer mDrawTexCoorBuffer = GlUtil.createFloatBuffer(texCoors);
        mBlendRender.setTexCoorBuffer(mDrawTexCoorBuffer);

        // Draws the input into the trim texture at the crop size, using the band coordinates set
        // above.
        mBlendRender.drawTexture(renderData.nTextureId,null, 0, mTrimTextureId,comPositionWidth ,comPositionHeight);

        data.nTextureId = mTrimTextureId;
        data.mTextureWdith = comPositionWidth;
        data.mTextureHeight = comPositionHeight;
        data.eTextureType = TextureType.Bitmap;
        if (Logger.getIsDebug())
            Log.d(TAG, "getTrimTexture comPositionWidth = " + comPositionWidth + ", comPositionHeight = " + comPositionHeight  +
                ", surfaceWidth = "+ originalWidth +
                ", surfaceHeight = " + originalHeight);
        return data;
    }

    /**
     * Example: 1080x2400 gives 0.45, which is 0.1125 below 9:16, so a full preview draws the
     * background; 1080x1920 does not. The result is false whenever isFullPreview is false.
     */
    private boolean isNeedDrawFullBackground(LayerRender lr, boolean isFullPreview) {
        int surfaceWidth = lr.getSurfaceWidth();
        int surfaceHeight = lr.getSurfaceHeight();
        if (Logger.getIsDebug()) {
            Logger.i(TAG, "isNeedFullPreview = " + isFullPreview + ", surfaceWidth = " + surfaceWidth + ", surfaceHeight = "
                    + surfaceHeight + ", surfaceWidth / surfaceHeight = " + (float) surfaceWidth / surfaceHeight);
        }
        // 全屏预览且画面比 9:16 更窄时需要绘制背景
        return isFullPreview && RATIO_9_16 - (float) surfaceWidth / surfaceHeight > PARAM_ACCURACY;
    }

    /**
     * Composes a frame for a surface narrower than 9:16. With a timeline effect, the input is
     * cropped to 9:16 and the effect runs on that crop into mFullScreenFBO. The uncropped input is
     * then drawn to the current target, and the effect result, cropped to 9:16 again, is drawn
     * over it in Fit mode. Without a timeline effect, the input is flipped and drawn in Fit mode.
     * Returns the effect's nonzero code on failure, else 0.
     */
    private int renderBlur(LayerRender lr, TimelineEffect timelineEffect, RenderData texture, int nPtsMs, int nDurationMs, Clip clip) {
        int originalWidth = lr.getSurfaceWidth();
        int originalHeight = lr.getSurfaceHeight();
        int effectAreaWidth = lr.getSurfaceWidth();
        int effectAreaHeight = (int) (lr.getSurfaceWidth() < lr.getSurfaceHeight() ? effectAreaWidth * 16.0f / 9.0f
                : effectAreaWidth * 9.0f / 16.0f);
        if (effectAreaHeight % 2 != 0) {
            effectAreaHeight++;
        }
        if (timelineEffect != null) {
            RenderData trimTexture = getTrimTexture(texture, RATIO_9_16);
            if (mFullScreenFBO != null && mFullScreenFBO.isSizeChanged(lr.getSurfaceWidth(), lr.getSurfaceHeight())) {
                mFullScreenFBO.release();
                mFullScreenFBO = null;
            }
            if (mFullScreenFBO == null) {
                mFullScreenFBO = new FrameBufferObjectUtils(lr.getSurfaceWidth(), lr.getSurfaceHeight());
            }
            lr.pushFBOHandler(mFullScreenFBO);
            mFullScreenFBO.clearBuffer();
            int res = timelineEffect.renderFrame(lr, trimTexture, nPtsMs, nDurationMs);
            lr.popFBOHandler();
            if (res != 0) {
                return res;
            }
        }
        // Reaching here with a timeline effect means the block above has created mFullScreenFBO.
        if (timelineEffect != null) {
            lr.drawTexture(texture);
            RenderData fullScreenTexture = RenderData.creatRenderData(mFullScreenFBO.getColorTextureID(),
                    mFullScreenFBO.getBufferWidth(), mFullScreenFBO.getBufferHeight(), TextureType.Bitmap);
            fullScreenTexture.setTextureTransifoMatrix(MatrixUtils.MatrixFlipV);
            texture = getTrimTexture(fullScreenTexture, RATIO_9_16);
            texture.setCropMode(CropMode.Fit);
        } else {
            // Without a timeline effect, the caller's texture is changed in place: it is flipped
            // and set to Fit.
            texture.setTextureTransifoMatrix(MatrixUtils.MatrixFlipV);
            texture.setCropMode(CropMode.Fit);
        }
        lr.drawTexture(texture);
        if (Logger.getIsDebug()) {
            Log.d(TAG, "renderBlur originalWidth = " + originalWidth + ", originalHeight = " + originalHeight
                    + ", effectAreaWidth = " + effectAreaWidth + ", effectAreaHeight =" + effectAreaHeight
                    + ", renderData.w = " + texture.mTextureWdith + ", renderData.h = " + texture.mTextureHeight);
        }
        return 0;
    }

    boolean isHideTextOverlay;
    private static boolean inHeadOrTailEffect(ClipElement clipElement , int nPtsMs){
        if(clipElement.mClip.isVlog3Head() && nPtsMs < clipElement.mClip.getOverlapHeadDurationMs()) return true;
        if(clipElement.mClip.isVlog3Tail() && nPtsMs >= (clipElement.mClip.getDuration() - clipElement.mClip.getTailDurationMs())) return true;
        return false;
    }

    public RenderData getCurrentRenderData(LayerRender lr, int nTimestampMs, int nRenderType, boolean isPreviewMode, boolean isFullPreview) {
        return mTransitionStrategy.getCurrentRenderData(lr, nTimestampMs, nRenderType, isPreviewMode, isFullPreview);
    }

    /**
     * Returns INVALID_STATE while a seek is being issued. Otherwise the active strategy draws the
     * frame and its error code is returned as an int.
     */
    public int renderFrame(LayerRender lr, int nPtsMs, int nEffectDuration, int nRenderType, boolean isPreviewMode, boolean isFullPreview) {
        // render clip frame
        if (bFlushed) {
            return ErrorCode.INVALID_STATE.getValue();
        }
        // 模式不同判断逻辑不同
        return mTransitionStrategy.renderFrame(lr, nPtsMs, nRenderType, isPreviewMode, isFullPreview).getValue();
    }

    /**
     * Entry point without preview mode and without the full-preview background.
     */
    @Override
    public int renderFrame(LayerRender lr, int nPtsMs, int nEffectDuration, int nRenderType) {
        return renderFrame(lr, nPtsMs, nEffectDuration, nRenderType, false, false);
    }

    /**
     * Hands the shared EGL holder to every clip currently in the list; clips added later do not
     * receive it from this call.
     */
    public void setSharedEGLHolder(EGLHolder holder) {
        for (int i = 0; i < mClipElementList.size(); ++i) {
            ClipElement clipElement = mClipElementList.elementAt(i);
            clipElement.mClip.setSharedEGLHolder(holder);
        }
    }

    /**
     * Switches every clip of the layer to export (or back to preview) mode; in export they render
     * at frameRate.
     */
    public void setExportMode(boolean exportMode, int frameRate) {
        for (int i = 0; i < mClipElementList.size(); ++i) {
            Clip clip = mClipElementList.elementAt(i).mClip;
            clip.setExportMode(exportMode);
            // A frame rate of 0 or below leaves each clip's render rate unchanged.
            if (exportMode && frameRate > 0) {
                clip.setRenderFrameRate(frameRate);
            }
        }
    }

    /**
     * Finds the clip spanning nUpdatePosMs by cumulative clip durations. If that is the given
     * clip, its local time is passed; if it is another clip, -1 is passed. A position past all
     * clips is passed through unchanged. Example: with durations 3000 and 2000 and clip 1 pending,
     * 3400 gives 400.
     */
    private void updateSeek(Clip clip, int nUpdatePosMs) {
        int nSize = mClipElementList.size();
        
        int nDuration = 0;
        int nTargetPos = nUpdatePosMs;
        for (int i = 0; i < nSize; ++ i) {
            ClipElement clipElement = mClipElementList.get(i);
            
            int nClipStart = nDuration;
            nDuration += clipElement.mClip.getDuration();
            
            boolean bFound = nUpdatePosMs < nDuration;
            
            if (bFound) {
                // 设置尾帧
                if (clipElement.mClip == clip) {
                    nTargetPos = nUpdatePosMs - nClipStart;
                } else {
                    nTargetPos = -1;
                }
                break;
            }
        }
        clip.updateSeekPosition(nTargetPos);
    }

    /**
     * Clips whose seek is still pending; guarded by the layer's monitor in updateSeek and in the
     * completion listener.
     */
    Vector<Clip> mSeekingClipVector = new Vector<>();
    /**
     * Per-clip completion callback. It removes the clip, and when none remain it takes the stored
     * seek listener and clears it under the lock, so the listener fires once per seek. The
     * listener is then called outside the lock. nSeekTimeMs is reset at the same time.
     */
    Clip.OnSeekCompletelistener mClipSeekCompletelistener = new Clip.OnSeekCompletelistener() {
        @Override
        public void onSeekComplete(Clip clip) {
            int nSize;
            OnSeekCompleteListener seekDoneListener = null;
            synchronized (MainLayer.this) {
                Logger.i(TAG, "onSeekComplete " + clip.getFilePath());
                mSeekingClipVector.remove(clip);
                nSize = mSeekingClipVector.size();
                if (nSize == 0) {
                    Logger.i(TAG, "All clip seek complete " + nSeekTimeMs);
                    seekDoneListener = mSeekDoneListener;
                    mSeekDoneListener = null;
                    nSeekTimeMs = -1;
                }
            }
            if (nSize == 0) {
                if (seekDoneListener != null) {
                    seekDoneListener.onSeekComplete(MainLayer.this);
                }
            } else {
                // Pending clips are only logged. The loop reads the vector outside the lock, and
                // any exception it raises is ignored.
                try {
                    for (int i = 0; i < mSeekingClipVector.size(); ++ i) {
                        Logger.i(TAG, "onSeek UnComplete " + mSeekingClipVector.get(i).getFilePath());
                    }
                } catch (Exception e) {
                    
                }
            }
        }
    };
    
    /**
     * Affects only the next seek, because seekToAsync restores the initial track value after
     * issuing its seeks.
     */
    public void setSeekTrackFormat(int nTrackFormat) {
        nSeekTrack = nTrackFormat;
    }

    /**
     * First reapplies template-driven settings. Then, for each clip, it resolves the effect object
     * and the transition object and length from the clip's settings and clears the update signals.
     * Finally nDurationMs is recomputed through the active strategy. start() sizes the audio
     * budget from nDurationMs, so run this after clips and the strategy are set.
     */
    public void loadEffect() {

        Logger.i(TAG, "loadEffect");

        updateClipEffect();

        for (int i = 0; i < mClipElementList.size(); ++ i) {
            ClipElement clipElement = mClipElementList.get(i);
            Clip clip = clipElement.mClip;
            // 加载片段特效
            if (clip.getEffectParameters() != null && (clip.hasHeadEffect() || clip.hasTailEffect())) {
                clipElement.mEffect = null;
            } else if (clip.getEffectID() != null) {
                clipElement.mEffect = ThemeLibrary.getEffectById(clip.getEffectID());
                if (clipElement.mEffect != null && clipElement.mEffect instanceof AeEffect) {
                    ((AeEffect) clipElement.mEffect).setLstFrames(mClipDurationResPathList);
                }
               
            } else {
                clipElement.mEffect = null;
            }

            // 初始化转场，如果没有转场，转场时长为0
            clipElement.mTransition = null;
            clipElement.nTransitionDuration = 0;
            //转场的设置,
            if (clip.isTransitionByPath() && clip.getTransitionPath() != null){
                if(clipElement.mClip.isVlog3Transition()){
                    clipElement.mTransition = ThemeLibrary.getAeEffect(clip.getTransitionPath());
                    clipElement.nTransitionDuration = clip.getTransitionPeriods();
                    ((AeEffect) clipElement.mTransition).setTransitionDurationMs(clipElement.nTransitionDuration);
                    ((AeEffect) clipElement.mTransition).setFilterType(2130193);
                    ((AeEffect) clipElement.mTransition).setAspectMode(clip.getEffectParameters().getAspectMode().ordinal());
                }else {

                    clipElement.mTransition = ThemeLibrary.getTransitionByPath(clip.getTransitionPath());
                    if (clipElement.mTransition != null) {
                        clipElement.nTransitionDuration = clipElement.mClip.getTransitionPeriods();
                        if (clipElement.mTransition instanceof AeEffect) {
                            ((AeEffect) clipElement.mTransition).setLstFrames(mClipDurationResPathList);
                        }
                    }
                }
            } else if (clip.getExtendTransition() != null) {
                clipElement.mTransition = clip.getExtendTransition();
                clipElement.nTransitionDuration = clip.getExtendTransition().getDurationMs();
                
            } else if (clip.getTransitionID() != null) {
                clipElement.mTransition = ThemeLibrary.getTransitionById(clip.getTransitionID(), mIsHdr);
                if (clipElement.mTransition != null) {
                    // 转场时长
                    clipElement.nTransitionDuration = clipElement.mClip.getTransitionPeriods();
                    if (clipElement.mTransition instanceof AeEffect) {
                        ((AeEffect)clipElement.mTransition).setLstFrames(mClipDurationResPathList);
                    }
                }
            }
            
            // Update signals are cleared so updateClipEffect does not reapply the template until
            // one of them is raised again.
            if (clipElement.mTemplate != null && clipElement.mTemplate instanceof AeTemplateItem) {
                ((AeTemplateItem) clipElement.mTemplate).setUpdateSignal(false);
            }
            clip.setUpdateSignal(false);
            
            Logger.i(TAG, "loadEffect " + i + " transition id:" + clipElement.mClip.getTransitionID() + " transition path:" + clipElement.mClip.getTransitionPath() + " transition duration:" + clipElement.nTransitionDuration +
                    " effect id:" + clipElement.mClip.getEffectID() + " effect param:" + clipElement.mClip.getEffectParameters() + " effect duration:" + clipElement.nEffectDuration +" clip duration:" + clipElement.mClip.getDuration() +" clip userSetDuration:" + clipElement.mClip.getUserSetDurationMs());
        }

        // The Mix and Overlap versions also trim the last clip inside calculateDuration.
        nDurationMs = mTransitionStrategy.calculateDuration();
    }
    
    /**
     * Handles elements that already have an effect or transition and an AE template whose update
     * signal, or the clip's, is set. For each, it reapplies the template's transition unless the
     * clip has one switched on (then the clip's own length is kept), its lookup texture, and its
     * effect unless the clip has a head or tail effect. Outside one-by-one mode the clip duration
     * is set to the effect span.
     */
    public void updateClipEffect() {
        for (int i = 0; i < mClipElementList.size(); ++ i) {
            ClipElement clipElement = mClipElementList.get(i);
            if (clipElement.mEffect != null || clipElement.mTransition != null) { 
                if (clipElement.mTemplate != null && clipElement.mTemplate instanceof AeTemplateItem) {
                    if (( (AeTemplateItem) clipElement.mTemplate).getUpdateSignal() || clipElement.mClip.getUpdateSignal()) {
                        AeTemplateItem templeteItem = ((AeTemplateItem) clipElement.mTemplate);

                        if (!clipElement.mClip.isTransitionOn()) {
                            clipElement.nTransitionDuration = templeteItem.getTransitionDuration();
                            //设置转场逻辑,
                            clipElement.mClip.setTransition(templeteItem.getTransitionID(), templeteItem.getTransitionDuration());
                        } else {
                            clipElement.nTransitionDuration = clipElement.mClip.getTransitionPeriods();
                        }
                        clipElement.mClip.setColorFilterID(templeteItem.getLUTTextureID());

                        if (!clipElement.mClip.hasHeadEffect() && !clipElement.mClip.hasTailEffect()) {
                            clipElement.nEffectDuration = templeteItem.getEffectDuration();
                            clipElement.mClip.setEffect(templeteItem.getEffectID());

                            if (mTransitionStrategyMode != TransitionStrategyMode.TransitionStrategyOneByOne) {
                                clipElement.mClip.setDuration(clipElement.nEffectDuration, true);
                            }
                        } else {
                            // With head or tail effects, the effect span follows the clip
                            // duration.
                            clipElement.nEffectDuration = clipElement.mClip.getDuration();
                        }
                    }
                }

            }
        }
    }
    
    /**
     * Listener for the seek in progress. It is cleared by the completion callback after it fires,
     * and by stop().
     */
    OnSeekCompleteListener mSeekDoneListener;
    /**
     * 实现异步seek.
     */
    @Override
    public int seekToAsync(int nSeekTimeMs , OnSeekCompleteListener seekCompleteListener) {
        // Holds mStopLock, so stop(), prepareNextAudioFrame and the frame handling in
        // writeAudioFrame wait while the seek is issued. It starts the layer if needed. Under the
        // monitor it stores the listener and target, moves the audio read position to the seek
        // time, drops the cached frame and lets the strategy issue the clip seeks. Example: 2500
        // ms at 48000 Hz gives 120000 samples. It returns 0 at once.
        try {
            mStopLock.lock();
            start();
            synchronized (this) {
                Logger.i(TAG, "seekToAsync " + nSeekTimeMs);
                mSeekDoneListener = seekCompleteListener;
                this.nSeekTimeMs = nSeekTimeMs;
                
                nReadSampleCount = (long) nSeekTimeMs * mSampleRate / 1000L;

                mCachedAudioFrame = null;
                mTransitionStrategy.onSeek(nSeekTimeMs);
                nSeekTrack = 1610612736;
            }
        } finally {
            mStopLock.unlock();
        }
        return 0;
    }

    @Override
    public void updateSeekPosition(int nUpdatePosMs) {
        mTransitionStrategy.updateSeek(nUpdatePosMs);
    }

    // ----------------------------------- TimelineVideo Interface -------------------------------
    
    /**
     * 创建主层.
     * @param isHdrMode
     */
    public MainLayer(boolean isHdrMode) {
        // The HDR flag is fixed for the layer's life, and the one-by-one strategy stays active
        // until setMixTransitionMode changes it.
        mIsHdr = isHdrMode;
    }
    
    /**
     * Switches the active strategy; None and OneByOne both map to one-by-one. Elements keep the
     * setup of the strategy that added them, so switching later leaves their spans and clip
     * durations as that strategy set them. updateClipEffect also reads the stored mode.
     */
    public void setMixTransitionMode(TransitionStrategyMode mode) {
        Logger.i(TAG, "setMixTransitionMode " + mode);
        
        mTransitionStrategyMode = mode;

        if (mTransitionStrategyMode == TransitionStrategyMode.TransitionStrategyMix) {
            mTransitionStrategy = mStrategyMix;
        } else if (mTransitionStrategyMode == TransitionStrategyMode.TransitionStrategyOverlap) {
            mTransitionStrategy = mStrategyOverlap;
        }
        else
        {
            mTransitionStrategy = mStrategyOneByOne;
        }
    }
    
    public void setTimelieEffectManager(TimelineEffectManager manager) {
        Logger.i(TAG, "setTimelieEffectManager " + manager);
        
        mTimelineEffectManager = manager;
    }
    
    /**
     * One instance of each strategy lives as long as the layer. Switching only changes
     * mTransitionStrategy, and all instances share the outer clip list.
     */
    TransitionStrategy mStrategyMix = new TransitionStrategyMix();
    TransitionStrategy mStrategyOneByOne = new TransitionStrategyOneByOne();
    TransitionStrategy mStrategyOverlap = new TransitionStrategyOverlap();
    
    TransitionStrategy mTransitionStrategy = mStrategyOneByOne;
    boolean isMixTransition = false;
    TransitionStrategyMode mTransitionStrategyMode = TransitionStrategyMode.TransitionStrategyOneByOne;
    
    @Override
    public void prepareVideoFrame(int nTimestampMs , boolean isPreviewMode) {
        mTransitionStrategy.prepareVideoFrame(nTimestampMs, isPreviewMode);
    }
    
    public int getDuration() {
        return nDurationMs;
    }
    
    /**
     * Rereads the configured sample rate, replacing any value from setSampleRate, and computes the
     * sample budget from nDurationMs. Example: 10000 ms at 44100 Hz gives 441000. The mixer is
     * created only once.
     */
    public int start() {
        if (eStatus == Status.Started) {
            return 0;
        }
        
        eStatus = Status.Started;

        if (Logger.getIsDebug()) {
            Logger.v(TAG, "start");
        }
        
        mSampleRate = VideoEditorConfig.getAudioSampleRate();
        nTotalSamples = (long) nDurationMs * mSampleRate / 1000L;
        
        if (mAudioMixer == null) {
            mAudioMixer = new AudioMixer(mSampleRate);
        }
        
        Logger.i(TAG, "calculate audio samples " + nTotalSamples
                + " sample rate " + mSampleRate
                + " duration " + nDurationMs);
        
        bFlushed = false;
        
        return 0;
    }

    
    /**
     * 主层音频
     */
    MediaFrame mCachedAudioFrame = null;
    /**
     * Mixes layer audio into the caller's frame. It fetches a frame for the current read position
     * from the strategy, keeps it until prepareNextAudioFrame clears it, mixes it into mediaFrame
     * at the current clip's volume, and advances the read position. Returns -1 when not started or
     * when the strategy asks for a retry (the position does not move), 1 once the budget is used,
     * and 0 otherwise.
     */
    @Override
    public int writeAudioFrame(int nTrack, MediaFrame mediaFrame) {
        if (eStatus != Status.Started) {
            Logger.i(TAG, "writeAudioFrame not started status " + eStatus);
            return -1;
        }
        // 读取时长大于等于计算的采样点数，则结束
        if (nReadSampleCount >= nTotalSamples) {
            Logger.i(TAG, "writeAudioFrame EOF time end");
            return 1;
        }
        try {
            mStopLock.lock();

            if (mCachedAudioFrame == null) {
            	// 计算音频时间戳 us
                long audioPtsUs = nReadSampleCount * 1000000 / mSampleRate;
                if (audioPtsUs < 0) { //上溢出负数
                    Logger.e(TAG, "writeAudioFrame audioPtsUs " + audioPtsUs + " nReadSampleCount " + nReadSampleCount);
                }

                MediaFrame srcMediaFrame = null;

                srcMediaFrame = mTransitionStrategy.getAudioFrame((int)(audioPtsUs / 1000), mediaFrame.sampleCount, 20);

                if (srcMediaFrame == null) {
                    Logger.i(TAG, "writeAudioFrame need retry");
                    return -1;
                } else if ((srcMediaFrame.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 && Logger.getIsDebug()) {
                    Logger.d(TAG, "writeAudioFrame clip read end");
                }
                srcMediaFrame.presentationTimeUs = audioPtsUs;
                mCachedAudioFrame = srcMediaFrame;
            }

            MediaFrame tmpMediaFrame = mCachedAudioFrame;

            // The volume comes from the clip under the frame's timestamp, so a frame that also
            // carries the next clip's samples uses the first clip's volume throughout.
            if (tmpMediaFrame.size > 0 && mAudioMixer != null) {
                int audioPts = (int) (tmpMediaFrame.presentationTimeUs / 1000);
                int targetClipIndex = mTransitionStrategy.getTargetClip(audioPts);
                float clipVolume = mClipElementList.get(targetClipIndex).mClip.getVolume();

                byte[] dstBuffer = ((ByteBuffer)mediaFrame.mediaBuffer).array();
                byte[] srcBuffer = ((ByteBuffer)mCachedAudioFrame.mediaBuffer).array();
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "writeAudioFrame target frame buffer size " + dstBuffer.length + ", source frame buffer size " + srcBuffer.length
                            + " clipVolume " + clipVolume + " audioPts " + audioPts + " mCachedAudioFrame.size " + mCachedAudioFrame.size);
                }
                mAudioMixer.doMixer(dstBuffer, 1.0f, srcBuffer, clipVolume, dstBuffer, Math.min(mCachedAudioFrame.size, dstBuffer.length) / 2 );
            }

        } finally {
            mStopLock.unlock();
        }

        // The position advances by the caller's sample count, even when the cached frame held
        // fewer samples.
        nReadSampleCount += mediaFrame.sampleCount;

        return 0;
    }
    
    Lock mStopLock = new ReentrantLock();

    /**
     * Drops the cached frame so the next writeAudioFrame fetches fresh audio; until then, repeated
     * writes mix the same cached frame.
     */
    @Override
    public void prepareNextAudioFrame() {
        try {
            mStopLock.lock();
            mCachedAudioFrame = null;
        } finally {
            mStopLock.unlock();
        }
    }
    
    @Override
    public void stopAudio() {

    }
    
    void mixAudioFrame(MediaFrame frame, MediaFrame fadeOutFrame) {
        byte[] dstBuffer = ((ByteBuffer)frame.mediaBuffer).array();
        byte[] srcBuffer = ((ByteBuffer)fadeOutFrame.mediaBuffer).array();
        mAudioMixer.doMixer(dstBuffer, 1.0f, srcBuffer, 1.0f, dstBuffer, fadeOutFrame.sampleCount / 2);
    }

    MediaFrame readAudioFrameFromClip(ClipElement clipElement, int ptsMs, int samples) {
        MediaFrame mediaFrame = null;
        clipElement.mClip.startAudio();
        mediaFrame = clipElement.mClip.getAudioFrame(ptsMs, samples);

        return mediaFrame;
    }

    @Override
    public void stopVideo() {

    }

    /**
     * Only the Mix and Overlap strategies draw titles and text overlays through this path.
     */
    public int renderAdditionalData(LayerRender lr, int nPtsMs, int nEffectDuration, int nRenderType) {
        return mTransitionStrategy.renderAdditionalData(lr, nPtsMs, nEffectDuration, nRenderType).getValue();
    }
    /**
     * 停止主层渲染,进行资源的释放
     */
    public int stop() {
        // Under mStopLock. The first call after another state resets the head and tail update
        // flags on vlog3 AE effects and stops every clip. Every call releases the mixer and render
        // resources and clears the audio and seek state, so a pending seek listener is dropped.
        Logger.i(TAG, "stop");
        mStopLock.lock();
        
        if (eStatus != Status.Stopped){
            eStatus = Status.Stopped;
            Logger.i(TAG, "audio thread stoped");

            for (int i = 0; i < mClipElementList.size(); ++i) {
                ClipElement clipElement = mClipElementList.elementAt(i);
                if (clipElement.mEffect != null && clipElement.mEffect instanceof AeEffect)
                {
                    if (clipElement.mClip.isVlog3HeadAndTail())
                    {
                        ((AeEffect) clipElement.mEffect).setHeadUpdated(false);
                        ((AeEffect) clipElement.mEffect).setTailUpdated(false);
                    }
                }
                clipElement.mClip.stop();
            }
            Logger.i(TAG, "clip stoped");

            bPrepared = false;
        }
        
        if (mAudioMixer != null) {
            mAudioMixer.release();
            mAudioMixer = null;
        }
        
        releaseRender();
        nReadSampleCount = 0;
        mSeekDoneListener = null;
        nSeekTimeMs = -1;
        mCachedAudioFrame = null;
        mStopLock.unlock();

        return 0;
    }
    
    /**
     * 一起释放吧
     */
    public void releaseRender() {
        // Frees every buffer, texture and renderer this layer creates lazily; the next frame that
        // needs one recreates it. It holds the same monitor as the seek bookkeeping.
        synchronized (MainLayer.this) {
            if (mTransitionFrameBufferObject != null){
                mTransitionFrameBufferObject.release();
                mTransitionFrameBufferObject = null;
            }
            if (mEffectFrameBufferObject != null) {
                mEffectFrameBufferObject.release();
                mEffectFrameBufferObject = null;
            }
            if (mDefaultEffectFBO != null) {
                mDefaultEffectFBO.release();
                mDefaultEffectFBO = null;
            }
            if(mTrimTextureId != -1){
                GlUtil.removeTexutre(mTrimTextureId);
                mTrimTextureId = -1;
            }
            if(mFullScreenFBO != null){
                mFullScreenFBO.release();
                mFullScreenFBO = null;
            }

            if(mBlurEffect != null){
                mBlurEffect.release();
                mBlurEffect = null;
            }

            if (mBlendRender != null) {
                mBlendRender.release();
                mBlendRender = null;
            }
        }
    }

    public void releaseClipFBO()
    {
        if(mClipElementList.size() > 0 ) {
            for (ClipElement element : mClipElementList) {
               element.mClip.releaseFrameBufferObject();
            }
        }
    }

    /**
     * Acts on the clip last drawn, tracked in nCurrentClipIndex. Only a MediaClip with movie
     * portrait enabled accepts the point; otherwise the result is -1.
     */
    public int setVideoFocusPoint(float focusX, float focusY) {
        ClipElement clipElement = mClipElementList.get(nCurrentClipIndex);
        Clip clip = clipElement.mClip;
        if (clip.mEnableMoviePortrait) {
            if (clip instanceof MediaClip) {
                MediaClip mediaClip = (MediaClip)clip;
                return mediaClip.changeMovieEditSegment(focusX, focusY);
            }
        }
        return -1;
    }

    /**
     * Uses the same clip selection and the same -1 fallback as setVideoFocusPoint.
     */
    public int removeVideoFocusPoint(FocusPoint point) {
        ClipElement clipElement = mClipElementList.get(nCurrentClipIndex);
        Clip clip = clipElement.mClip;
        if (clip.mEnableMoviePortrait) {
            if (clip instanceof MediaClip) {
                MediaClip mediaClip = (MediaClip)clip;
                return mediaClip.removeMovieEditSegment(point);
            }
        }
        return -1;
    }
    
    /**
     * Replaces the per-clip entry list; loadEffect hands the current list to AE effects.
     */
    public void setLstFrames(List<ImageProcessRenderEngine.AeParamFragInfo> mClipDurationResPathList) {
        this.mClipDurationResPathList = mClipDurationResPathList;
    }
    
    /**
     * start() overwrites this with the configured rate.
     */
    public void setSampleRate(int rate) {
        mSampleRate = rate;
    }

    public int getClipCount() {
        return mClipElementList.size();
    }

    /**
     * Sums ClipElement spans before the clip, matching clips by identity. These are the same sums
     * the one-by-one and mix lookups use. A clip not in the list yields the total of all spans.
     */
    public int getClipStartTimeMs(Clip clip) {
        int videoStartTime = 0;

        try {
            for (int index = 0; index < getClipCount(); index++) {
                ClipElement clipElement = mClipElementList.get(index);
                if (clip == clipElement.mClip) {
                    return videoStartTime;
                }
                videoStartTime += clipElement.getDuration();
            }
        } catch (Exception e) {
            Log.d(TAG, "getClipStartTimeMs e ", e);
        }

        return videoStartTime;
    }

    /**
     * Empties the clip list and the entry list. nDurationMs keeps its old value until loadEffect
     * runs again.
     */
    public void clearClip() {
        mClipElementList.clear();
        if (mClipDurationResPathList != null) {
            mClipDurationResPathList.clear();
            mClipDurationResPathList = null;
        }
    }

    /**
     * Appends with no template and no effect offset.
     */
    public void addClip(Clip clip) {
        this.addClip(mClipElementList.size(), clip, null);
    }

    public void addClip(int nClipIndex, Clip clip, Template template) {
        addClip(nClipIndex, clip, template, 0);
    }
    
    /**
     * The active strategy builds the element, so that strategy's duration setup applies to this
     * clip.
     */
    public void addClip(int nClipIndex, Clip clip, Template template, int nEffectBeginTime) {
        mTransitionStrategy.addClip(nClipIndex, clip, template, nEffectBeginTime);
    }
    
    /**
     * True as soon as any clip has video; false for an empty list.
     */
    public boolean hasVideo() {
        Iterator<ClipElement> it = mClipElementList.iterator();
        
        while (it.hasNext()) {
            ClipElement item = it.next();
            if (item.mClip.hasVideo()) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Once the audio budget is used up, nothing is reported visible. Otherwise, for the clip under
     * nPtsMs, a track format that contains the first constant is answered with hasAudio, and one
     * that contains only the second with hasVideo.
     */
    public boolean mediaVisible(int nTrackFormat, int nPtsMs) {
        boolean ret = false;
        
        if (nReadSampleCount >= nTotalSamples) {
            return ret;
        }
        
        int nClipIndex = mTransitionStrategy.getTargetClip(nPtsMs);
        
        if (nClipIndex >= 0 && nClipIndex < mClipElementList.size()) {
            ClipElement clipElement = mClipElementList.get(nClipIndex);
            if (VE.formatContain(nTrackFormat, 536870912)) {
                ret = clipElement.mClip.hasAudio();
            } else if (VE.formatContain(nTrackFormat, 1073741824)) {
                return clipElement.mClip.hasVideo();
            }
        }
        
        return ret;
    }

    /**
     * Exposes the active strategy's timeline-to-clip lookup, including its clamping past the end.
     */
    public int getTargetClipIndex(int nPtsMs) {
        return mTransitionStrategy.getTargetClip(nPtsMs);
    }

    /**
     * Uses the active strategy's inverse mapping, which differs between the three timing modes.
     */
    public int convertClipPtsToTimeline(int clipIndex, int clipPtsMs) {
        return mTransitionStrategy.convertClipPtsToTimeline(clipIndex, clipPtsMs);
    }
}
