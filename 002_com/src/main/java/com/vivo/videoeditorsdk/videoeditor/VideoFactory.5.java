package com.vivo.videoeditorsdk.videoeditor;

import androidx.constraintlayout.core.motion.utils.b_2;

import com.vivo.imageprocess.videoprocess.PicFilmTheme;
import com.vivo.imageprocess.videoprocess.RememoryTheme;
import com.vivo.imageprocess.videoprocess.SameStyleTheme;
import com.vivo.imageprocess.videoprocess.VendorVideoTheme;
import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.effect.VideoTheme;
import com.vivo.videoeditorsdk.layer.AudioLayer;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.ImageClip;
import com.vivo.videoeditorsdk.layer.ImageOverlay;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.layer.MediaClip;
import com.vivo.videoeditorsdk.layer.OverlayItem;
import com.vivo.videoeditorsdk.layer.TextOverlay;
import com.vivo.videoeditorsdk.layer.VideoClip;
import com.vivo.videoeditorsdk.layer.VideoOverlay;
import com.vivo.videoeditorsdk.stream.movie.FocusPoint;
import com.vivo.videoeditorsdk.theme.SameStyleTemplate;
import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.themeloader.ExtensibleTheme;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.StateMachine;
import com.vivo.videoeditorsdk.api.ValueLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class VideoFactory implements VideoProject.DataChangeListener, VideoRenderView.VideoSurfaceListener {
    static String TAG = "VideoFactory";
    List<AudioLayer> mAudioLayers;
    boolean bEnableVideoDrop;
    HashMap<String, String> videofactory_duration;
    HashMap<String, String> College_Overlay;
    HashMap<String, String> sameStyleTheme_Overlay;
    VideoState mState;
    EventNotify mEventNotify;
    MainLayer mMainlayer;
    VideoProject mVideoProject;
    Theme mTheme;
    AudioLayer mBGMLayer;
    PreparedState mPrepareSate;
    ClipFastSeekingState mClipFastSeekingState;

    int nVideoFrameRate;
    /** The duration of the mainlayer, in ms */
    int nDurationMs;

    /**
     * Base for the player states. loadProject is shared by all of them and always ends in the
     * prepared state, unless no project is set.
     */
    abstract class VideoState extends StateMachine{
        String mStateName;

        void loadProject() {
            if (mVideoProject == null){
                Logger.e(TAG,"loadProject failed VideoProject not set");
                return;
            }
            List<OverlayItem> overlayItemList = mVideoProject.getOverlayItemList();

            // Statistics only; nothing here affects the layout. Each item is counted under the
            // same-style counters or the collage counters, depending on whether the project has a
            // same-style theme. Both events are sent either way, so one of them carries zeros.
            if (VideoEditorConfig.isEnableVCode() && overlayItemList != null) {
                Logger.i(TAG, "vcodetest list 判空");
                int image_counter = 0;
                int video_counter = 0;
                String image_counter2 = null;
                int image_counter3 = 0;
                int image_counter4 = 0;
                for (int index = 0; index < overlayItemList.size(); index++) {
                    OverlayItem overlayItem = overlayItemList.get(index);
                    if (mVideoProject.getSameStyleTheme() != null) {
                        Logger.i(TAG, "vcodetest 剪同款");

                        SameStyleTemplate sameStyleTemplate = mVideoProject.getSameStyleTheme();
                        if (sameStyleTemplate instanceof SameStyleTheme) {

                            image_counter2 = ((SameStyleTheme) sameStyleTemplate).getPath();
                            b_2.d("vcodetest 剪同款", image_counter2, TAG);
                        }
                        if (overlayItem instanceof ImageOverlay) {
                            image_counter++;
                            ValueLogger.logWithValue(image_counter, "vcodetest 剪同款 image", TAG);
                        }
                        if (overlayItem instanceof VideoOverlay) {
                            video_counter++;
                            ValueLogger.logWithValue(video_counter, "vcodetest 剪同款 video", TAG);
                        }
                    } else {
                        Logger.i(TAG, "vcodetest 拼图");
                        if (overlayItem instanceof ImageOverlay) {
                            image_counter3++;
                            ValueLogger.logWithValue(image_counter3, "vcodetest 拼图 image", TAG);
                        }
                        if (overlayItem instanceof VideoOverlay) {
                            image_counter4++;
                            ValueLogger.logWithValue(image_counter4, "vcodetest 剪同款 video", TAG);
                        }
                    }
                }
                // This holds the same-style theme path, and stays null when the template is not a
                // SameStyleTheme or when there are no overlay items.
                sameStyleTheme_Overlay.put("sameStyleTheme_counter", image_counter2);
                sameStyleTheme_Overlay.put("sameStyleTheme_imageoverlay", String.valueOf(image_counter));
                sameStyleTheme_Overlay.put("sameStyleTheme_videooverlay", String.valueOf(video_counter));
                // Each event is built from the shared map, so keys put on an earlier load remain
                // and are overwritten here.
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10023, sameStyleTheme_Overlay));


                College_Overlay.put("imageoverlay_addcount", String.valueOf(image_counter3));
                College_Overlay.put("videooverlay_videocount", String.valueOf(image_counter4));
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10024, College_Overlay));

            }
            Logger.i(TAG, "loadProject in state "+ mState.mStateName +" project:"+mVideoProject.hashCode());

            List<Clip> primaryClip = mVideoProject.getPrimaryItems();
            Logger.i(TAG,"loadProject clip count "+ primaryClip.size());
            // Sources and threads are stopped before the main layer is emptied and rebuilt.
            stopSourceAndThreads();
            mMainlayer.clearClip();

            if(mVideoProject.getExtendEffect() != null) {
                for (int i = 0; i < primaryClip.size(); i++) {
                    Clip clip = primaryClip.get(i);
                    if ((clip instanceof ImageClip) || (clip instanceof MediaClip)) {
                        // Each clip gets its own clone rather than sharing one extend effect
                        // instance.
                        clip.setExtendEffect(mVideoProject.getExtendEffect().clone());
                    }
                }
            }

            Theme theme = mVideoProject.getTheme();

            // This tests the old mTheme, so it must run before mTheme is reassigned below. It
            // strips the theme effects, transitions, media loop and effect parameters from every
            // user clip when the project's theme is removed.
            if (mTheme != null && theme == null) {
                Logger.i(TAG, "loadProject theme = null, clear all theme effect!");
                for (Clip clip : primaryClip) {
                    clip.setEffectType(Clip.EffectType.NONE);
                    clip.resetEffect();
                    clip.resetTransition();
                    if (clip instanceof MediaClip) {
                        ((MediaClip) clip).setMediaLoop(false);
                    }
                    Clip.EffectParameters effectParams = clip.getEffectParameters();
                    if (effectParams != null) {
                        effectParams = effectParams.buildUpon().build();
                        clip.setEffectParameters(effectParams, null);
                    }
                }
            }

            // Release the previous theme when it is being replaced
            if (mTheme != null && mTheme != theme) {
                // Setting the same theme again keeps its resources; only a different or null theme
                // releases the old one.
                mTheme.releaseResource();
            }

            mTheme = theme;
            MainLayer.TransitionStrategyMode transitionMode = mVideoProject.getTransitionStrategyMode();
            // A transition mode set on the project overrides the one chosen from the theme type.
            if ( transitionMode != MainLayer.TransitionStrategyMode.TransitionStrategyNone ) {
                mMainlayer.setMixTransitionMode( transitionMode );
            } else {
                if ( mTheme != null && (mTheme instanceof ExtensibleTheme ||mTheme instanceof PicFilmTheme || mTheme instanceof RememoryTheme)) {
                    mMainlayer.setMixTransitionMode( MainLayer.TransitionStrategyMode.TransitionStrategyMix );
                    if ( mTheme instanceof  RememoryTheme ) {
                        RememoryTheme rememoryTheme = (RememoryTheme)mTheme;
                        // Only RememoryTheme supplies a frame list to the main layer.
                        mMainlayer.setLstFrames( rememoryTheme.getFragInfoList() );
                    }
                } else {
                    mMainlayer.setMixTransitionMode( MainLayer.TransitionStrategyMode.TransitionStrategyOneByOne );
                }
            }

            // A VideoTheme does not lay out clips through templates; it takes the plain path
            // below, like having no theme.
            if (theme != null && !(theme instanceof VideoTheme) ) {

                // RememoryTheme keeps its own aspect ratio rather than the configured one.
                if (!(mTheme instanceof RememoryTheme)) {
                    mTheme.setAspect(VideoEditorConfig.getAspectRatio());
                }

                Logger.i(TAG,"loadProject " + mTheme.getName());
                // This is a working copy that the template loops consume, so the project's own
                // clip list is not altered.
                ArrayList<Clip> clips = new ArrayList<Clip>();
                for (Clip clip : primaryClip) {
                    clips.add(clip);
                }

                if (theme.getOuttroTemplates() != null && theme.getOuttroTemplates().size() > 0) {
                    Logger.i(TAG, "loadProject theme clip count out: " + theme.getOuttroTemplates().size());
                    for ( int i = 0; i < theme.getOuttroTemplates().size(); i++) {
                        // Outro templates are walked from last to first and each clip is inserted
                        // at index 0, so they end up in template order. User-clip slots here take
                        // from the end of the remaining user clips, so the outro holds the last
                        // user clips in their original order. Example: three user clips, outro
                        // slots [user, user] give clips 2 and 3, leaving clip 1 for the intro and
                        // loop.
                        Template template = (Template) theme.getOuttroTemplates().get(theme.getOuttroTemplates().size()-1-i);
                        Clip clip = null;
                        if (template.getResourceType() == Template.ResourceType.Video) {
                            clip = new VideoClip(template.getResourcePath());
                            Logger.i(TAG, "loadProject resource type video path: " + template.getResourcePath());
                            if (theme instanceof SameStyleTheme && template.getEffectDuration() > 0) {
                                ((VideoClip) clip).setPlayTime(0, template.getEffectDuration());
                            }
                        } else if (template.getResourceType() == Template.ResourceType.Image) {
                            clip = new ImageClip(template.getResourcePath());
                            Logger.i(TAG, "loadProject resource type image path: " + template.getResourcePath());
                        } else {
                            // When user clips run out, the remaining outro templates are skipped,
                            // including image and video ones.
                            if (clips.size() == 0) {
                                break;
                            }
                            clip = clips.get(clips.size() - 1);
                            clips.remove(clips.size() - 1);
                            Logger.i(TAG, "loadProject add userclip " + clip);

                        }
                        mMainlayer.addClip(0, clip, template);
                    }
                }
                int loop = 0;
                if (theme.getIntroTemplates() != null && theme.getIntroTemplates().size() > 0) {
                    Logger.i(TAG, "loadProject theme clip count in: " + theme.getIntroTemplates().size());
                    for( int i = 0; i < theme.getIntroTemplates().size(); i++) {
                        Template template = (Template) theme.getIntroTemplates().get(i);
                        Clip clip = null;
                        if (template.getResourceType() == Template.ResourceType.Video) {
                            clip = new VideoClip(template.getResourcePath());
                            if (theme instanceof SameStyleTheme && template.getEffectDuration() > 0) {
                                ((VideoClip) clip).setPlayTime(0, template.getEffectDuration());
                            }

                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "resource type video path: " + template.getResourcePath());
                            }
                        } else if (template.getResourceType() == Template.ResourceType.Image) {
                            clip = new ImageClip(template.getResourcePath());
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "resource type image path: " + template.getResourcePath());
                            }
                        } else {
                            if (clips.size() == 0) {
                                break;
                            }
                            clip = clips.get(0);
                            clips.remove(0);
                            Logger.i(TAG, "loadProject add userclip " + clip);

                        }
                        // Intro clips go in at 0, 1, 2, ..., which pushes the outro clips added
                        // above to after them. User-clip slots here take from the front of the
                        // remaining list.
                        mMainlayer.addClip(loop, clip, template);
                        loop++;
                    }
                }

                // Loop clips are inserted at headTemplates + loopClips, so they fall after the
                // intro and before the outro.
                int headTemplates = loop;
                if (theme.getLoopTemplates() != null && theme.getLoopTemplates().size() > 0) {
                    Logger.i(TAG, "loadProject theme clip count loop: " + theme.getLoopTemplates().size());
                    int i = 0;
                    int loopClips = 0;
                    // Cycle through the loop templates until the user clips run out
                    while (true) {
                        // The index wraps with modulo, so the templates repeat. The only exit is a
                        // user-clip template that finds no clips left, so the loop list must
                        // contain at least one template that is neither Video, Image nor None.
                        Template template = (Template) theme.getLoopTemplates().get(i % theme.getLoopTemplates().size());
                        Clip clip = null;
                        if (template.getResourceType() == Template.ResourceType.Video) {
                            clip = new VideoClip(template.getResourcePath());
                            if (theme instanceof SameStyleTheme && template.getEffectDuration() > 0) {
                                ((VideoClip) clip).setPlayTime(0, template.getEffectDuration());
                            }
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "loadProject resource type video path: " + template.getResourcePath());
                            }
                            mMainlayer.addClip(headTemplates + loopClips, clip, template, 0);
                            loopClips++;
                        } else if (template.getResourceType() == Template.ResourceType.Image) {
                            clip = new ImageClip(template.getResourcePath());
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "loadProject resource type image path: " + template.getResourcePath());
                            }
                            mMainlayer.addClip(headTemplates + loopClips, clip, template, 0);
                            loopClips++;
                        } else if (template.getResourceType() == Template.ResourceType.None) {
                        } else {
                            if (clips.size() == 0) {
                                break;
                            }
                            clip = clips.get(0);
                            clips.remove(0);
                            mMainlayer.addClip(headTemplates + loopClips, clip, template, 0);
                            loopClips++;

                        }
                        i++;
                    }
                }
                Clip firstUserClip = null;
                if (!primaryClip.isEmpty()) {
                    firstUserClip = primaryClip.get(0);
                }

                // When the first loop template is of type None, its effect duration becomes the
                // head duration of the first user clip, unless that clip already has a head
                // effect.
                if (firstUserClip != null && (!theme.getLoopTemplates().isEmpty() && ((Template) theme.getLoopTemplates().get(0)).getResourceType() == Template.ResourceType.None)) {
                    if (!firstUserClip.hasHeadEffect()) {
                        firstUserClip.setIndHeadDuration(((Template) theme.getLoopTemplates().get(0)).getEffectDuration());
                    }
                }
                // User clips left over once the outro, intro and loop are filled are appended
                // without a template.
                if (clips.size() > 0) {
                    for (int i = 0; i < clips.size(); i++) {
                        Clip t = clips.get(i);
                        Logger.i(TAG, "loadProject clip without theme " + t);
                        mMainlayer.addClip(t);
                    }
                    clips.clear();
                }
            } else {
                for (Clip clip : primaryClip) {
                    mMainlayer.addClip(clip);
                }
            }

            // Only user clips are marked as main clips and given the effect type. Clips created
            // from templates are left as they are.
            for (int i = 0; i < primaryClip.size(); i++) {
                Clip clip = primaryClip.get(i);
                clip.setMainClip(true);
                clip.setRenderFrameRate(nVideoFrameRate);
                boolean hasEndAnim = false;
                if ( mTheme != null && (mTheme instanceof ExtensibleTheme ||mTheme instanceof PicFilmTheme || mTheme instanceof RememoryTheme)) {
                    if (mTheme instanceof ExtensibleTheme) {
                        hasEndAnim = false;
                        clip.setEffectType( Clip.EffectType.ExtensibleTheme );
                    } else if (mTheme instanceof PicFilmTheme) {
                        hasEndAnim = false;
                        clip.setEffectType( Clip.EffectType.PicFilmTheme );
                    } else if ( mTheme instanceof RememoryTheme ) {
                        hasEndAnim = ((RememoryTheme) mTheme).hasTailEffect();
                        clip.setEffectType( Clip.EffectType.RememoryTheme );
                    }
                }
                if (clip.getTextOverlay() != null) {
                    TextOverlay overlay = clip.getTextOverlay();

                    // The ending out-animation is used only on the last clip, and only when the
                    // RememoryTheme has a tail effect and the project sets a positive ending time.
                    // The time is capped at the clip duration. Example: an ending of 1500 ms on a
                    // 1000 ms clip gives 1000 ms. In every other case the path is cleared and the
                    // time set to -1.
                    if ( hasEndAnim && (i == primaryClip.size() - 1) &&
                            (mVideoProject.getEndingTextAnimaOutTimeMs() > 0)) {
                        overlay.setAnimationPathOut(mVideoProject.getEndingTextAnimOutPath());
                        if ( clip.getDuration() > mVideoProject.getEndingTextAnimaOutTimeMs() ) {
                            overlay.setAnimationOutTimeMs(mVideoProject.getEndingTextAnimaOutTimeMs());
                        } else {
                            overlay.setAnimationOutTimeMs(clip.getDuration());
                        }
                    } else {
                        overlay.setAnimationPathOut(null);
                        overlay.setAnimationOutTimeMs(-1);
                    }
                }
                if (clip.getTitle() != null) {
                    TextOverlay title = clip.getTitle();
                    // Same rule as the text overlay above, applied to the clip title.
                    if ( (hasEndAnim && (i == primaryClip.size() - 1)) &&
                            (mVideoProject.getEndingTextAnimaOutTimeMs() > 0)) {
                        title.setAnimationPathOut(mVideoProject.getEndingTextAnimOutPath());
                        if ( clip.getDuration() > mVideoProject.getEndingTextAnimaOutTimeMs() ) {
                            title.setAnimationOutTimeMs(mVideoProject.getEndingTextAnimaOutTimeMs());
                        } else {
                            title.setAnimationOutTimeMs(clip.getDuration());
                        }
                    } else {
                        title.setAnimationPathOut(null);
                        title.setAnimationOutTimeMs(-1);
                    }
                }
            }

            // Background music is reset on every load. Same-style music is set first, starting at
            // 0 with no repeat. Custom music, or the theme's music, then calls
            // setBackGroundMusicSource again below.
            mBGMLayer = null;
            SameStyleTemplate sameStyleTemplate = mVideoProject.getSameStyleTheme();
            if ( sameStyleTemplate!=null ) {
                String path = sameStyleTemplate.getBackGroundMusic();
                setBackGroundMusicSource(path, 0, false);
            }

            if (mVideoProject.getBackgroundMusicType() == VideoProject.BackgroundMusicType.Custom) {
                String path = mVideoProject.getBackgroundMusicPath();
                // A descriptor alone is enough, so a null path is accepted when a descriptor is
                // set.
                if (path != null || mVideoProject.getBackgroundMusicDescriptor() != null) {
                    setBackGroundMusicSource(path, mVideoProject.getBackgroundMusicStartTime(), mVideoProject.isRepeatBackgroundMusic());
                }
            } else if (theme != null) {
                String path = theme.getBackGroundMusic();
                if (path != null && !mVideoProject.isCancelThemeBackgroundMusic()) {
                    setBackGroundMusicSource(path, 0, mVideoProject.isRepeatBackgroundMusic());
                }
            }

            // The list is rebuilt from scratch: the project's audio layers, then the audio layers
            // of text overlays that have TTS parameters.
            mAudioLayers.clear();
            List<AudioLayer> audioLayers = mVideoProject.getAudioLayerList();
            for (int i = 0; i < audioLayers.size(); i++) {
                mAudioLayers.add(audioLayers.get(i));
            }

            for (int i = 0; i < overlayItemList.size(); i++) {
                OverlayItem overlayItem = overlayItemList.get(i);
                if (overlayItem instanceof TextOverlay) {
                    TextOverlay textOverlay = (TextOverlay) overlayItem;
                    if (textOverlay.getTTSParameters() != null) {
                        AudioLayer audioLayer = textOverlay.getAudioLayer();
                        if (audioLayer != null) {
                            mAudioLayers.add(audioLayer);
                        }
                    }
                }
            }
            updateEffect();
            mMainlayer.setTimelieEffectManager(mVideoProject.getTimelineEffectManager());
            setClipListener();
            // The duration is read only after all clips are placed and effects updated, so it
            // covers the template clips too.
            nDurationMs = mMainlayer.getDuration();

            if (VideoEditorConfig.isEnableVCode()) {
                // The reported duration is the main-layer duration in ms, as a string.
                videofactory_duration.put("video_duration", String.valueOf(nDurationMs));
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10007, videofactory_duration));
            }

            if (mTheme != null && mTheme instanceof VendorVideoTheme){
                ((VendorVideoTheme) mTheme).setRenderDuration(mVideoProject.calVideoThemeRenderDuration());
            }
            if (VideoEditorConfig.isEnableMoviePortrait() && mVideoProject.mMainCliplist.size() > 0) {
                LinkedList<FocusPoint> focusPointList = mVideoProject.getMovieFocusPoint();
                mEventNotify.notifyMovieFocusPointChanged(0, focusPointList);
                // Video frame dropping is turned off whenever movie focus points are sent.
                bEnableVideoDrop = false;
            }
            mEventNotify.notifyContentChanged();

            Logger.i(TAG, "loadProject complete nDurationMs " + nDurationMs);
            // The switch to the prepared state comes last, after listeners have been told that the
            // content changed.
            changeToState(mPrepareSate);
        }

        void onClipFastSeek(int timeMs, int clipIndex, Object arg2){
            // A null clip is rejected and the state is left unchanged.
            if ( arg2 == null ) {
                Logger.e(TAG, "invalid onClipFastSeek, clip is null");
                return;
            }
            Logger.i(TAG, "onClipFastSeek in state "+ mStateName + " pts " + timeMs + " clip@" + arg2.hashCode());
            changeToState(mClipFastSeekingState,timeMs,clipIndex,arg2);
        }

        /**
         * The base implementation only logs; the state is not changed.
         */
        void onCancelClipFastSeek() {
            Logger.i(TAG, "onCancelClipFastSeek in state "+ mStateName );
        }

        void onError(int errorType, int errorCode) {
            Logger.e(TAG, "VideoState onError "+ errorType + " clip ID "+errorCode + " in state" + mStateName);
            // Listeners are told of every error reported here; this base method does not change
            // the state.
            mEventNotify.notifyPlayFail(errorType, errorCode);
        }
    }


}
