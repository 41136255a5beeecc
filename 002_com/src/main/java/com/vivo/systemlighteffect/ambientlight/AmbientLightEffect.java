/*
 * Keeps ambient-light nodes in a map keyed by integer effect id and runs each one through
 * configure, show and hide. The add methods create a node of a fixed type code (1 for circle, 2
 * for round rect, 4 for oval, going by their error messages) on first use, or reuse a node already
 * holding that id. They then set its shape and hand its renderer to removeNode. showAmbientEffect
 * calls addNode on the renderer and either requests one render or starts the appear animation.
 * hideAmbientLightEffect does the reverse, using the hide animation. Setters and update methods
 * look nodes up by id and ignore unknown ids. When the setting ambient_debug_key is 1, several
 * calls replace duration, blur, HDR ratio and size with debug setting values.
 */
package com.vivo.systemlighteffect.ambientlight;

import android.content.Context;
import android.os.Trace;

import androidx.collection.e_2;

import java.util.HashMap;

import lighteffect.animation.AnimationConfig;
import config.AmbientLightSupport;
import config.DebugSettings;
import effect.BaseAmbientEffect;
import log.util.FreLog;
import app.display2.ScreenUtils;

public class AmbientLightEffect extends BaseAmbientEffect {
    private Context context;
    /**
     * Holds at most one node per id, because a node is only put when the lookup returned null. The
     * node's type is fixed by whichever add method created it, and is never changed afterwards.
     */
    private HashMap<Integer, AmbientEffectNode> effectMap;

    public AmbientLightEffect(Context context) {
        super(context);
        this.effectMap = new HashMap<>(2);
        this.context = context;
    }

    /**
     * Arguments are radius f, x f2, y f3 and effect id i, as the log line shows. A repeat call
     * with the same id only updates radius and position. An id already used by another shape type
     * is logged and ignored.
     */
    public final void addCircleAmbientEffect(float f, float f2, float f3, int i) {
        FreLog.logDebug("AmbientLightEffect", "addCircleAmbientEffect effectId = " + i + ", radius = " + f + ", x = " + f2 + ", y = " + f3);
        Trace.beginSection("AmbientLightEffect.addCircleAmbientEffect");
        // 查找 effectMap 中是否已有 effectId 对应的效果节点，若无则创建新的，有则复用
        AmbientEffectNode findNode = this.effectMap.get(i);
        Context context = this.context;
        if (findNode == null) {
            findNode = new AmbientEffectNode(1, context);
            findNode.setEffectId(i);
            this.effectMap.put(i, findNode);
            findNode.getRenderer().disablePositioning();
            // initShader and enableVibrancy run only when the node is created. vibrancyEnabled is
            // therefore read once per id, and later changes to it do not reach an existing node.
            findNode.initShader();
            if (vibrancyEnabled) {
                findNode.enableVibrancy();
            }       
        } else if (findNode.getEffectType() != 1) {
            FreLog.logError("AmbientLightEffect", "addCircleAmbientEffect effectId is not circle");
            // This early return must close the trace section opened above, or the begin/end pairs
            // on this thread fall out of step.
            Trace.endSection();
            return;
        }
        findNode.setRadius(f); // 设置环形效果的半径
        findNode.getRenderer().setPosition(f2, f3); // 设置环形效果的位置
        // The debug branch runs only when the setting is exactly 1. The defaults given here apply
        // only when an individual debug key is absent.
        if (DebugSettings.getInt(context,"ambient_debug_key", 0) == 1) {
            findNode.setHdrRatio(DebugSettings.getFloat(context, "ambient_debug_hdr_key", 1.0f)); // 设置HDR比例
            findNode.setDuration(DebugSettings.getInt(context, "ambient_debug_animation_duration_radius_key", 200));
            // Overrides the radius set just above. With the debug offset at 10, the radius becomes
            // f plus dpToPx(10) pixels.
            findNode.setRadius(f + ScreenUtils.dpToPx(context, DebugSettings.getInt(context,"ambient_debug_circle_d_key", 0)));
            findNode.setBlurRadius(DebugSettings.getInt(context, "ambient_debug_radius_key", 100));
        }
        // The node is passed to removeNode once it is configured. Within this class addNode is
        // called only from showAmbientEffect, so configuring and showing are separate calls.
        removeNode(findNode.getRenderer());
        Trace.endSection();
    }

    /**
     * Arguments: id i, width f, height f2, corner radius f3, and position f4, f5. Unlike the
     * circle path, no debug overrides are applied here.
     */
    public final void addOvalAmbientEffect(int i, float f, float f2, float f3, float f4, float f5) {
        StringBuilder sb = new StringBuilder("addOvalAmbientEffect effectId = ");
        sb.append(i);
        sb.append(", effectWidth = ");
        sb.append(f);
        sb.append(", effectHeight = ");
        com.torviria.core.utils.c_2.a(sb, f2, ", radius = ", f3, ", x = ");
        sb.append(f4);
        sb.append(", y = ");
        sb.append(f5);
        FreLog.logDebug("AmbientLightEffect", sb.toString());
        Trace.beginSection("AmbientLightEffect.addOvalAmbientEffect");
        AmbientEffectNode findNode = this.effectMap.get(i);
        if (findNode == null) {
            findNode = new AmbientEffectNode(4, this.context);
            findNode.setEffectId(i);
            this.effectMap.put(i, findNode);
            findNode.getRenderer().disablePositioning();
            // On a new node the shape values are applied before initShader runs. Every accepted
            // call then sets them again below.
            findNode.setRadius(f3);
            findNode.setSize(f, f2);
            findNode.getRenderer().setPosition(f4, f5);
            findNode.initShader();
            if (vibrancyEnabled) {
                findNode.enableVibrancy();
            }
        } else if (findNode.getEffectType() != 4) {
            FreLog.logError("AmbientLightEffect", "addOvalAmbientEffect effectId is not oval");
            Trace.endSection();
            return;
        }
        findNode.setRadius(f3);
        findNode.setSize(f, f2);
        findNode.getRenderer().setPosition(f4, f5);
        removeNode(findNode.getRenderer());
        Trace.endSection();
    }

    /**
     * After the id come width f and height f2. Next, f3 to f6 go to setPosition as its four
     * values, logged as centerX, centerY, posX and posY. Last, f7 and f8 go to setShift, logged as
     * roundX and roundY.
     */
    public final void addRoundRectAmbientEffect(int i, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        StringBuilder sb = new StringBuilder("addRoundRectAmbientEffect effectId = ");
        sb.append(i);
        sb.append(", effectWidth = ");
        sb.append(f);
        sb.append(", effectHeight = ");
        com.torviria.core.utils.c_2.a(sb, f2, ", centerX = ", f3, ", centerY = ");
        com.torviria.core.utils.c_2.a(sb, f4, ", posX =", f5, ", posY = ");
        com.torviria.core.utils.c_2.a(sb, f6, ", roundX = ", f7, ", roundY = ");
        sb.append(f8);
        FreLog.logDebug("AmbientLightEffect", sb.toString());
        Trace.beginSection("AmbientLightEffect.addRoundRectAmbientEffect");
        // 查找 effectMap 中是否已有 effectId 对应的效果节点，若无则创建新的，否则复用已有节点
        AmbientEffectNode findNode = this.effectMap.get(i);
        Context context = this.context;
        if (findNode == null) {
            findNode = new AmbientEffectNode(2, context);
            findNode.setEffectId(i);
            this.effectMap.put(i, findNode);
            findNode.initShader();
            if (vibrancyEnabled) {
                findNode.enableVibrancy();
            }
            findNode.getRenderer().disablePositioning();
        } else if (findNode.getEffectType() != 2) {
            FreLog.logError("AmbientLightEffect", "addRoundRectAmbientEffect effectId is not rect");
            Trace.endSection();
            return;
        }
        // 统一设置效果的大小、位置和形状参数
        findNode.setSize(f, f2);
        findNode.setShift(f7, f8);
        findNode.setPosition(f3, f4, f5, f6);
        if (DebugSettings.getInt(context, "ambient_debug_key", 0) == 1) {
            findNode.setHdrRatio(DebugSettings.getFloat(context, "ambient_debug_hdr_key", 1.0f));
            findNode.setDuration(DebugSettings.getInt(context, "ambient_debug_animation_duration_radius_key", 200));
            // Debug width and height offsets are converted with dpToPx and added separately.
            // Offsets of 0 leave the size at f by f2.
            findNode.setSize(f + ScreenUtils.dpToPx(context, DebugSettings.getInt(context, "ambient_debug_react_width_d_radius_key", 0)), f2 + ScreenUtils.dpToPx(context, DebugSettings.getInt(context, "ambient_debug_react_height_d_radius_key", 0)));
            findNode.setBlurRadius(DebugSettings.getInt(context, "ambient_debug_radius_key", 100));
        }
        removeNode(findNode.getRenderer());
        Trace.endSection();
    }

    /**
     * The caller's listener is passed on only through HideEndListener on the animated path. With
     * zero duration or an unknown id it is never handed on.
     */
    public final void hideAmbientLightEffect(int i, AmbientEffectNode.AnimationEndListener animationEndListener) {
        FreLog.logDebug("AmbientLightEffect", "hideAmbientLightEffect effectId = " + i);
        Trace.beginSection("AmbientLightEffect.hideAmbientLightEffect");
        AmbientEffectNode findNode = this.effectMap.get(i);
        if (findNode != null) {
            // A duration of 0 removes the renderer at once and renders a single frame instead of
            // animating.
            if (findNode.getDuration() == 0) {
                removeNode(findNode.getRenderer());
                requestRender();
            } else {
                AnimationConfig hideAnimator = findNode.getHideAnimator();
                AnimationConfig appearAnimator = findNode.getAppearAnimator();
                FreLog.logDebug("AmbientLightEffect", "effectId:" + findNode.getEffectId() + " hideAnimation remove appearAnimation:" + appearAnimator.hashCode());
                // The appear animator is stopped and removed before the hide animator is added.
                // This keeps both from running on the same id when hide follows show quickly.
                appearAnimator.started = false;
                removeAnimation(findNode.getEffectId(), appearAnimator);
                hideAnimator.started = true;
                addAnimation(findNode.getEffectId(), hideAnimator);
                findNode.setHideEndListener(new HideEndListener(this, animationEndListener, findNode, hideAnimator));
                startAnimation(findNode.getEffectId());
            }
            // This check runs on both paths. It undoes the HDR that showAmbientEffect applies
            // through applyHdrRatio, but only when the ratio is above 1.0.
            if (findNode.getHdrRatio() > 1.0f) {
                findNode.clearHdr();
            }
        }
        Trace.endSection();
    }

    /**
     * The parameter is the effect id, not a duration. A duration of 0 makes show and hide skip
     * their animators. With debug on, the debug duration (default 200) replaces the 0.
     */
    public final void setAnimationDuration(int i) {
        FreLog.logDebug("AmbientLightEffect", "setAnimationDuration effectId = " + i + ", duration = 0");
        AmbientEffectNode findNode = this.effectMap.get(i);
        if (findNode != null) {
            findNode.setDuration(0);
        }
        Context context = this.context;
        if (findNode != null && DebugSettings.getInt(context, "ambient_debug_key", 0) == 1) {
            findNode.setDuration(DebugSettings.getInt(context, "ambient_debug_animation_duration_radius_key", 200));
        }
    }

    /**
     * Takes the value first and the id second, the same order as setBlurRadius but unlike most add
     * methods. The value is forwarded unchanged to setInset.
     */
    public final void setEffectIntensity(float f, int i) {
        AmbientEffectNode findNode = this.effectMap.get(i);
        if (findNode != null) {
            findNode.setInset(f);
        }
    }

    public final void setBlurRadius(float blurRadius, int i) {
        AmbientEffectNode findNode = this.effectMap.get(i);
        if (findNode != null) {
            FreLog.logDebug("AmbientLightEffect", "setBlurRadius effectId = " + i + ", blurRadius = " + blurRadius);
            findNode.setBlurRadius(blurRadius);
        }
        Context context = this.context;
        // With debug on, the debug radius replaces the value just passed in, so the caller's blur
        // radius does not persist.
        if (findNode != null && DebugSettings.getInt(context, "ambient_debug_key", 0) == 1) {
            findNode.setBlurRadius(DebugSettings.getInt(context, "ambient_debug_radius_key", 100));
        }
    }

    /**
     * The three arrays are forwarded as given. An unknown id does nothing.
     */
    public final void setColorStops(int i, int[] iArr, float[] fArr, float[] fArr2) {
        AmbientEffectNode findNode = this.effectMap.get(i);
        if (findNode != null) {
            findNode.setColorsAndAlphas(iArr, fArr, fArr2);
        }
    }

    public final void showAmbientEffect(int i) {
        // The support check comes before any trace section is opened, so an unsupported device
        // returns with nothing to close.
        if (!AmbientLightSupport.isSupported(this.context)) {
            FreLog.logDebug("AmbientLightEffect", "showAmbientEffect effectId = " + i + " is not support ambient light");
            return;
        }
        FreLog.logDebug("AmbientLightEffect", "showAmbientEffect effectId = " + i);
        Trace.beginSection("AmbientLightEffect.showAmbientEffect");
        AmbientEffectNode findNode = this.effectMap.get(i);
        if (findNode != null) {
            // The renderer is removed before it is added, so this sequence runs the same way
            // whether or not it is currently attached.
            removeNode(findNode.getRenderer());
            addNode(findNode.getRenderer());
            // HDR is applied on both paths, before any animation starts.
            findNode.applyHdrRatio();
            if (findNode.getDuration() == 0) {
                requestRender();
            } else {
                // The last appear value is reset before the appear animator is added, so each show
                // starts its appearance afresh.
                findNode.resetLastAppearValue();
                AnimationConfig appearAnimator = findNode.getAppearAnimator();
                findNode.setAppearEndListener(new AppearEndListener(this, findNode));
                appearAnimator.started = true;
                addAnimation(findNode.getEffectId(), appearAnimator);
                FreLog.logDebug("AmbientLightEffect", "effectId:" + findNode.getEffectId() + " startAppearAnimation remove hideAnimation:" + findNode.getHideAnimator().hashCode());
                // The hide animator is stopped here, so a show issued during a hide takes over
                // that id's animation.
                findNode.getHideAnimator().started = false;
                removeAnimation(findNode.getEffectId(), findNode.getHideAnimator());
                startAnimation(findNode.getEffectId());
            }
        }
        Trace.endSection();
    }

    /**
     * Called when a node's appear animation has ended: the effect is drawn once more in its final
     * state.
     */
    final void onAppearAnimationEnd() {
        requestRender();
    }

    /**
     * Arguments: id i, width f, height f2, and position f3, f4. Each type uses a different
     * position setter.
     */
    public final void updateSizeAndPosition(int i, float f, float f2, float f3, float f4) {
        StringBuilder sb = new StringBuilder("updateAmbientLightSizeAndPosition");
        sb.append(i);
        sb.append(",effectWidth=");
        sb.append(f);
        sb.append(",effectHeight=");
        com.torviria.core.utils.c_2.a(sb, f2, ",centerX=", f3, ",centerY=");
        sb.append(f4);
        FreLog.logDebug("AmbientLightEffect", sb.toString());
        AmbientEffectNode findNode = this.effectMap.get(i);
        if (findNode != null) {
            int effectType = findNode.getEffectType();
            if (effectType != 1) {
                if (effectType == 2) {
                    findNode.setSize(f, f2);
                    // For round rects, half the size is passed as setPosition's last two values.
                    // With width 400 and height 200, the call is setPosition(f3, f4, 200, 100).
                    findNode.setPosition(f3, f4, f / 2.0f, f2 / 2.0f);
                } else if (effectType == 3) {
                    findNode.setSize(f, f2);
                    findNode.setCenteredPosition(f3, f4);
                } else if (effectType == 4) {
                    findNode.setSize(f, f2);
                    findNode.getRenderer().setPosition(f3, f4);
                }
            } else {
                findNode.setSize(f, f2);
                findNode.getRenderer().setPosition(f3, f4);
            }
            // Runs for any node found, even one whose type matches no branch and was left
            // unchanged.
            requestRender();
        }
    }

    /**
     * Only circle (1) and oval (4) nodes are changed. f3 is the radius and f4, f5 the position,
     * though the log labels f4 as centerX and leaves f3 out.
     */
    public final void updateCircleAndOvalSizeAndPosition(int i, float f, float f2, float f3, float f4, float f5) {
        StringBuilder sb = new StringBuilder("updateAmbientLightSizeAndPosition");
        sb.append(i);
        sb.append(",effectWidth=");
        sb.append(f);
        sb.append(",effectHeight=");
        com.torviria.core.utils.c_2.a(sb, f2, ",centerX=", f4, ",centerY=");
        sb.append(f5);
        FreLog.logDebug("AmbientLightEffect", sb.toString());
        AmbientEffectNode findNode = this.effectMap.get(i);
        if (findNode != null) {
            int effectType = findNode.getEffectType();
            if (effectType == 1 || effectType == 4) {
                findNode.setSize(f, f2);
                findNode.setRadius(f3);
                findNode.getRenderer().setPosition(f4, f5);
            }
            // A render is requested even when the node's type was skipped.
            requestRender();
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        // The base class handles the resize first, and the new and old sizes are only logged after
        // it.
        super.onSizeChanged(i, i2, i3, i4);
        FreLog.logDebug("AmbientLightEffect", e_2.a(i, i2, "onSizeChanged:", " h", "oldw ").append(i3).append(" oldh").append(i4).toString());
    }
}
