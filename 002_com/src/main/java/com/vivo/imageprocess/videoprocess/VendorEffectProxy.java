/*
 * Turns a vendor effect name into a numeric effect id, and for some transitions an asset path,
 * then renders through the VideoCustomEffect instance. createEffect resolves the name in
 * initValue. createTransitionByPath skips the name and uses the same id as the path-based
 * transitions, together with a caller-supplied path. Single-source rendering sends the id with a
 * null path, and two-source rendering sends the id with mTransitionPath, so the path matters only
 * for transitions.
 */
package com.vivo.imageprocess.videoprocess;

import com.vivo.videoeditorsdk.effect.TimelineEffect;
import com.vivo.videoeditorsdk.layer.Transition;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.utils.Logger;

public class VendorEffectProxy extends TimelineEffect {
    String TAG = "VendorEffectProxy";

    String mEffectName;
    int nEffectID = 0;
    String mTransitionPath = null;

    public static TimelineEffect createEffect(String effectName) {
        return new VendorEffectProxy(effectName);
    }

    /**
     * Uses the same id as the named path-based transitions in initValue, so the path alone selects
     * what is drawn.
     */
    public static Transition createTransitionByPath(String path) {
        VendorEffectProxy transition = new VendorEffectProxy();
        transition.nEffectID = 36865;
        transition.mTransitionPath = path;
        return transition;
    }

    /**
     * Leaves mEffectName null and skips initValue, which would throw NullPointerException when
     * switching on a null String.
     */
    VendorEffectProxy() {

    }


    VendorEffectProxy(String effectName) {
        mEffectName = effectName;
        Logger.d(TAG, "create vendor effect " + effectName);
        this.initValue();
    }

    void initValue() {
        // Names must match exactly, case included; any unlisted name falls to the default id 1.
        switch (mEffectName) {
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.scale":
                nEffectID = 32822;
                break;
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.glitch":
                this.nEffectID = 32823;
                break;
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.spritfreed":
                this.nEffectID = 32824;
                break;
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.vertigo":
                this.nEffectID = 32821;
                break;
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.shinewhite":
                this.nEffectID = 32820;
                break;
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.70s":
                this.nEffectID = 32825;
                break;
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.shake":
                this.nEffectID = 32834;
                break;
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.xsignal":
                this.nEffectID = 32832;
                break;
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.neon":
                this.nEffectID = 32833;
                break;
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.dot":
                this.nEffectID = 32838;
                break;
            case "com.vivo.videoeditorsdk.vendor.timelineeffect.line":
                this.nEffectID = 32839;
                break;
            case "com.vivo.videoeditorsdk.vendor.transition.distortion":
                this.nEffectID = 32865;
                break;
            case "com.vivo.videoeditorsdk.vendor.transition.interference":
                this.nEffectID = 32866;
                break;
            case "com.vivo.videoeditorsdk.vendor.transition.flare":
                this.nEffectID = 32864;
                break;
            // These five transitions share one id and differ only in the asset path
            // "asset:effect/" plus a name. Note that "distortion2" loads transition_distortion,
            // while "distortion" gets its own id and no path.
            case "com.vivo.videoeditorsdk.vendor.transition.fade": {
                this.nEffectID = 36865;
                String path = "asset:effect/" + "transition_fade";
                this.mTransitionPath = path;
                break;
            }
            case "com.vivo.videoeditorsdk.vendor.transition.zoomblur": {
                this.nEffectID = 36865;
                String path = "asset:effect/" + "transition_zoomblur";
                this.mTransitionPath = path;
                break;
            }
            case "com.vivo.videoeditorsdk.vendor.transition.black": {
                this.nEffectID = 36865;
                String path = "asset:effect/" + "transition_black";
                this.mTransitionPath = path;
                break;
            }
            case "com.vivo.videoeditorsdk.vendor.transition.white": {
                this.nEffectID = 36865;
                String path = "asset:effect/" + "transition_white";
                this.mTransitionPath = path;
                break;
            }
            case "com.vivo.videoeditorsdk.vendor.transition.distortion2": {
                this.nEffectID = 36865;
                String path = "asset:effect/" + "transition_distortion";
                this.mTransitionPath = path;
                break;
            }
            default:
                this.nEffectID = 1;
        }
    }

    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int thisVideoFrameIndex, int effectFrames) {
        VideoCustomEffect videoCustomEffect = VideoCustomEffect.getEffectInstance();
        // A null path is passed even when mTransitionPath is set, so single-source rendering
        // selects the effect by id alone.
        videoCustomEffect.setEffect(this.nEffectID, null);
        videoCustomEffect.renderFrame(layerRender, renderData, thisVideoFrameIndex, effectFrames);
        return 0;
    }

    @Override
    public void renderFrame(LayerRender layerRender, RenderData renderFrom, RenderData renderTo, int thisVideoFrameIndex, int effectFrames) {
        VideoCustomEffect videoCustomEffect = VideoCustomEffect.getEffectInstance();
        // For names given an id without a path, mTransitionPath stays null here as well.
        videoCustomEffect.setEffect(this.nEffectID, mTransitionPath);
        videoCustomEffect.renderFrame(layerRender, renderFrom, renderTo, thisVideoFrameIndex, effectFrames);
    }

    @Override
    public void release() {

    }
}
