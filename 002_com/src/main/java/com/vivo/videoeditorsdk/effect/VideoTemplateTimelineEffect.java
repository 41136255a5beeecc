/*
 * Renders a theme as one timeline effect. For each timeline position it picks a template from the
 * theme's intro, loop and outro lists and forwards the frame to the theme effect with that
 * template's ID, at a position local to the template. Intro templates cover the start in order.
 * Outro templates cover the end, counted back from the total duration, and win over an intro
 * match; loop templates repeat in between. With no template or no effect found, DefaultEffect
 * renders the original position. release deletes a held LUT texture and frees the theme's
 * resources.
 */
package com.vivo.videoeditorsdk.effect;

import com.vivo.imageprocess.videoprocess.VideoLogBridge;
import com.vivo.videoeditorsdk.layer.Effect;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.theme.DefaultEffect;
import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.themeloader.TemplateListInfo;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.util.Iterator;
import java.util.List;

/**
 * 主题配置的时间轴特效
 */
public class VideoTemplateTimelineEffect extends TimelineEffect {
    VideoTheme mVideoTheme = null;
    /**
     * 0 means no texture is held; release deletes a positive id and resets it to 0.
     */
    int nDefaultLUTID = 0;
    String TAG = "VideoTemplateTimelineEffect";

    public VideoTemplateTimelineEffect(VideoTheme videoTheme) {
        Logger.v(this.TAG, "VideoTemplateTimelineEffect " + videoTheme.getName());
        this.mVideoTheme = videoTheme;
        // The aspect ratio is read from the global config once, at construction.
        videoTheme.setAspect(VideoEditorConfig.getAspectRatio());
    }

    @Override
    public void release() {
        Logger.i(this.TAG, "release");
        int lutId = this.nDefaultLUTID;
        if (lutId > 0) {
            GlUtil.removeTexutre(lutId);
        }
        this.nDefaultLUTID = 0;
        this.mVideoTheme.releaseResource();
    }

    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int timelinePts, int timelineDuration) {
        Template template = null;
        int convertPts = timelinePts;
        VideoLogBridge.logVerbose(timelinePts, timelineDuration, "renderFrame timeline pts ", " timeline duration ", this.TAG);
        int introDuration = 0;
        TemplateListInfo templeateListInfo = this.mVideoTheme.mEffectPackage.getThemeTempleate();
        List<Template> mIntroTemplates = templeateListInfo.getIntroTemplates();
        List<Template> mLoopTemplates = templeateListInfo.getLoopTemplates();
        List<Template> mOuttroTemplates = templeateListInfo.getOuttroTemplates();
        int outtroDuration = 0;
        // Sums all intro durations, used later as the loop offset, and takes the first template
        // whose cumulative end passes the position: with intros of 1000 and 2000 ms, position 1500
        // picks the second at local 500.
        if (mIntroTemplates != null && mIntroTemplates.size() > 0) {
            Iterator<Template> it = mIntroTemplates.iterator();
            while (it.hasNext()) {
                Template introTemplate = it.next();
                introDuration += introTemplate.getEffectDuration();
                if (template == null && timelinePts < introDuration) {
                    template = introTemplate;
                    convertPts = timelinePts - (introDuration - introTemplate.getEffectDuration());
                }
            }
        }
        if (mOuttroTemplates != null && mOuttroTemplates.size() > 0) {
            // Walks the outros from the last, adding durations until the position falls inside
            // one. With duration 10000 and outros of 1000 then 2000, position 8500 picks the last
            // at local 500, and 7500 picks the first at local 500.
            for (int index = mOuttroTemplates.size() - 1; index >= 0; index--) {
                Template outtroTemplate = mOuttroTemplates.get(index);
                outtroDuration += outtroTemplate.getEffectDuration();
                if (timelinePts + outtroDuration > timelineDuration) {
                    convertPts = (timelinePts + outtroDuration) - timelineDuration;
                    template = outtroTemplate;
                    break;
                }
            }
        }
        if (template == null && mLoopTemplates != null && mLoopTemplates.size() > 0) {
            // between intro and outro the loop templates repeat
            convertPts = timelinePts - introDuration;
            // Cycles through the loop list, subtracting each duration until the remainder fits:
            // with loops of 4000 and 2000 and 7000 past the intro, 7000 becomes 3000, then 1000,
            // and the first loop template is used at local 1000.
            while (template == null) {
                Iterator<Template> it2 = mLoopTemplates.iterator();
                while (it2.hasNext()) {
                    Template loopTemplate = it2.next();
                    if (convertPts < loopTemplate.getEffectDuration()) {
                        template = loopTemplate;
                        break;
                    }
                    convertPts -= loopTemplate.getEffectDuration();
                }
            }
        }
        if (template != null) {
            String str = this.TAG;
            StringBuilder sb = new StringBuilder("targetTemplate ");
            sb.append(template.getEffectID());
            sb.append(" timeline pts ");
            sb.append(timelinePts);
            sb.append(" timeline duration ");
            sb.append(timelineDuration);
            sb.append(" convert pts ");
            sb.append(convertPts);
            sb.append(" template duration ");
            sb.append(template.getEffectDuration());
            Logger.v(str, sb.toString());
            Logger.v(this.TAG, "renderFrame start ratio " + template.getEffectStartTimeRatio() + " end ratio " + template.getEffectEndTimeRatio());
            // Span of the template inside its effect; values outside (0, 1] fall back to 1. With
            // duration 2000 and ratios 0.25 to 0.75, a span of 0.5 gives an effect length of 4000
            // and a start offset of 1000, so local 500 renders at 1500 of 4000.
            float effectEndTimeRatio = template.getEffectEndTimeRatio() - template.getEffectStartTimeRatio();
            if (effectEndTimeRatio > 1.0f || effectEndTimeRatio <= 0.0f) {
                effectEndTimeRatio = 1.0f;
            }
            int effectDuration = (int) ((template.getEffectDuration() / effectEndTimeRatio) + 0.5d);
            int startOffset = (int) ((template.getEffectStartTimeRatio() * effectDuration) + 0.5d);
            Effect effectById = this.mVideoTheme.getEffectPackage().getEffectById(template.getEffectID());
            if (effectById != null) {
                return effectById.renderFrame(layerRender, renderData, startOffset + convertPts, effectDuration);
            }
            Logger.e(this.TAG, "renderFrame get effect failed!");
        }
        // Reached when no template matched or the effect ID was not found; the original timeline
        // position and duration are used.
        return DefaultEffect.getInstance().renderFrame(layerRender, renderData, timelinePts, timelineDuration);
    }
}
