/*
 * Abstract base for timeline effects, with a static factory that turns an effect name into a
 * concrete instance and records the requested name on it. When event tracking is enabled in the
 * editor config, each factory call reports the name through Tracker, even if no effect was
 * created. Subclasses supply release and the single-input renderFrame. The two-input transition
 * form does nothing here, and setEffectTime stores the window that TimelineEffectManager pushes in
 * before use.
 */
package com.vivo.videoeditorsdk.effect;

import com.vivo.imageprocess.videoprocess.VendorEffectProxy;
import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.layer.Effect;
import com.vivo.videoeditorsdk.layer.Transition;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.util.HashMap;

/**
 * 时间轴特效效果
 */
public abstract class TimelineEffect implements Effect, Transition {
    /**
     * Static and shared by every call; its single key is overwritten with the latest name before
     * each tracking event.
     */
    static HashMap<String, String> EffectPackage_count = new HashMap();
    /**
     * Both stay -1 until setEffectTime is called.
     */
    int nEffectDurationMs = -1;
    int nEffectStartTimeMs = -1;
    String mEffectName = null;

    /**
     * Returns null when the name matches no branch; the name is copied onto the effect only when
     * one was created.
     */
    public static TimelineEffect createTimelineEffect(String str) {
        TimelineEffect timelineEffect;
        if (str.startsWith("com.vivo.videoeditorsdk.vendor.")) {
            timelineEffect = VendorEffectProxy.createEffect(str);
        } else if (str.equals("com.vivo.videoeditorsdk.vendor.timelineeffect.scale")) {
            timelineEffect = new ScaleTimelineEffect();
        } else {
            timelineEffect = null;
        }
        if (timelineEffect != null) {
            timelineEffect.mEffectName = new String(str);
        }
        // Runs whether or not an effect was created, so unknown names are reported too.
        if (VideoEditorConfig.isEnableVCode()) {
            EffectPackage_count.put("TimelineEffect_counter", "effectName" + str);
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10025, EffectPackage_count));
        }
        return timelineEffect;
    }

    public static TimelineEffect createTimelineEffectByPath(String str) {
        return createTimelineEffectByPath(str);
    }

    public String getEffectName() {
        return this.mEffectName;
    }

    @Override
    public abstract void release();

    @Override
    public abstract int renderFrame(LayerRender layerRender, RenderData renderData, int time, int duration);

    @Override
    public void renderFrame(LayerRender layerRender, RenderData renderData, RenderData renderData2, int time, int duration) {
    }

    public void setEffectTime(int startTimeMs, int durationMs) {
        this.nEffectStartTimeMs = startTimeMs;
        this.nEffectDurationMs = durationMs;
    }
}
