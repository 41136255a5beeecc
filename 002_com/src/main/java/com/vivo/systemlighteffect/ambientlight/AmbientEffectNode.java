/*
 * Holds one ambient light shape, drawn through a render node whose kind is fixed by the effect
 * type. Type 1 uses a circle node with a plain paint color, type 4 uses an ellipse node filled by
 * a radial gradient, and every other type uses a rounded-rect node painted with a runtime shader
 * built from a raw resource. Callers set size, shift, position, colors, blur, duration and HDR
 * ratio, then call initShader, which builds the shader and leaves the paint transparent.
 * doAppearAnimation and doHideAnimation take a progress value and scale alpha, radius, size and
 * position between the inset and the full extent. lastAppearValue links the two: a hide continues
 * from however far the appear got, and getHideAnimator shortens the hide duration to match.
 */
package com.vivo.systemlighteffect.ambientlight;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.view.animation.PathInterpolator;

import com.torviria.core.utils.e_2;
import com.torviria.core.utils.f_2;
import com.torviria.core.utils.g_2;
import com.torviria.core.utils.h;
import com.vivo.space.forum.activity.ForumVideoLightListener;
import com.vivo.space.service.customservice.CustomServiceCallbackAdapter;
import com.vivo.space.service.devices.DeviceShaderUtils;
import com.vivo.systemlighteffect.R;

import app.shader.BallUniforms;

import app.cymetia.ColorCountUniforms;
import app.cymetia.ShaderEffectUtils;
import app.cymetia.HeightUniforms;
import app.cymetia.DiffusionEffectUtils;
import app.cymetia.DiffusionUniforms;
import app.cymetia.DiffusionUniforms2;
import app.cymetia.DirectionUniforms;
import app.cymetia.FeatherUniforms;
import app.cymetia.GradientWidthUniforms;
import app.cymetia.OpacityUniforms;
import app.cymetia.SaturationShaderUniforms;
import cymetia.ShaderCasts;
import app.cymetia.ShaderFactory;
import app.cymetia.ColorUniforms5;
import app.cymetia.SteppedAlphaUniforms;
import app.cymetia.FusionUniforms;
import app.cymetia.MidPosUniforms;
import app.cymetia.TypeUniforms;

import app.shader2.Colors4Uniform;
import app.shader2.Colors5Uniform;
import app.shader2.DirectionUniform;

import app.display2.FileUtils2;
import app.display2.ReflectUtils2;

import app.render2.RenderTree;

import app.util2.HdrUtils;

import lighteffect.animation.AnimationConfig;

import log.util.FreLog;

import jsonutil.JsonUtils2;

import java.math.BigDecimal;

public final class AmbientEffectNode {
    private static final String TAG = "AmbientEffectNode";
    private final Paint paint;
    private Shader shader;
    private RenderTree.DrawNode renderer;
    /**
     * 1 selects a circle and 4 an ellipse with a radial gradient. 2 and any other value use a
     * rounded rect with a runtime shader, and only 2 grows along one axis according to shapeType
     * instead of growing uniformly from the centre.
     */
    private int effectType;
    private int effectId;
    private float hdrRatio;
    private int duration;
    /**
     * Chosen by setPosition. During type-2 animations, 0 keeps the left edge fixed and 2 the right
     * edge, while 1 keeps the top and 3 the bottom; 5 matches no branch, so the shape only fades.
     */
    private int shapeType;
    private float offsetX;
    private float offsetY;
    private float width;
    private float height;
    /**
     * The full-size corner radii of the rounded rect; the animations scale them by progress.
     */
    private float shiftX;
    private float shiftY;
    /**
     * Each row holds red, green, blue and alpha in 0..1. The row count (2 to 10) picks which
     * uniform setters updateShaderStops uses.
     */
    private float[][] colorStops;
    private float blurRadius;
    private float radius;
    private int startColor;
    private int endColor;
    /**
     * ARGB stop colors for the type-4 radial gradient.
     */
    private int[] colors;
    private int endAlpha;
    /**
     * Stop positions shared by both gradient kinds; the default is 0 and 1.
     */
    private float[] positions;
    private final AnimationConfig appearAnimator;
    private final AnimationConfig hideAnimator;
    /**
     * The last positive appear progress. setDuration(0) sets it to 1 and resetLastAppearValue sets
     * it to 0; the hide math multiplies by it.
     */
    private float lastAppearValue;
    private AnimationEndListener appearEndListener;
    private AnimationEndListener hideEndListener;
    /**
     * The smallest extent the animations shrink to: the radius goes down to inset, and the square
     * size goes down to 2 * inset.
     */
    private float inset;
    private Context context;

    public final void setInset(float inset) {
        this.inset = inset;
    }

    /**
     * Sets the color count, then one colors/steps uniform pair whose setters depend on the number
     * of stops; a count outside 2..10 sets only the count. positions is passed unchanged, so its
     * length should match colorStops.
     */
    private void updateShaderStops(RuntimeShader shader) {
        ColorCountUniforms.setColorCount(shader, colorStops.length);
        if (colorStops.length == 2) {
            h.c(shader, JsonUtils2.toFlatArray(colorStops));
            HeightUniforms.setSteps2(shader, positions);
        } else if (colorStops.length == 3) {
            TypeUniforms.setColors3(shader, JsonUtils2.toFlatArray(colorStops));
            ShaderFactory.setSteps3(shader, positions);
        } else if (colorStops.length == 4) {
            Colors4Uniform.applyColors4(shader, JsonUtils2.toFlatArray(colorStops));
            FeatherUniforms.setSteps4(shader, positions);
        } else if (colorStops.length == 5) {
            Colors5Uniform.applyColors5(shader, JsonUtils2.toFlatArray(colorStops));
            ColorUniforms5.setSteps5(shader, positions);
        } else if (colorStops.length == 6) {
            ShaderEffectUtils.setColors(shader, JsonUtils2.toFlatArray(colorStops));
            SteppedAlphaUniforms.setSteps6(shader, positions);
        } else if (colorStops.length == 7) {
            GradientWidthUniforms.setColors7(shader, JsonUtils2.toFlatArray(colorStops));
            e_2.b(shader, positions);
        } else if (colorStops.length == 8) {
            f_2.b(shader, JsonUtils2.toFlatArray(colorStops));
            MidPosUniforms.setSteps8(shader, positions);
        } else if (colorStops.length == 9) {
            DeviceShaderUtils.setColors9Uniform(shader, JsonUtils2.toFlatArray(colorStops));
            FusionUniforms.setSteps9(shader, positions);
        } else if (colorStops.length == 10) {
            OpacityUniforms.setColors10(shader, JsonUtils2.toFlatArray(colorStops));
            g_2.c(shader, positions);
        }
    }

    /**
     * The render node kind is picked once here and never changes. The casts in the animation
     * methods and in setRadius rely on effectType still matching it.
     */
    public AmbientEffectNode(int effectType, Context context) {
        this.startColor = Color.parseColor("#ffffff");
        this.endColor = Color.parseColor("#ffffff");
        this.positions = new float[]{0.0f, 1.0f};
        this.endAlpha = 255;
        this.colors = new int[]{Color.argb(255, Color.red(startColor), Color.green(startColor), Color.blue(startColor)), Color.argb(endAlpha, Color.red(endColor), Color.green(endColor), Color.blue(endColor))};
        // The default stops are white at alpha 0.8 and 0.2.
        this.colorStops = new float[][]{{1.0f, 1.0f, 1.0f, 0.8f}, {1.0f, 1.0f, 1.0f, 0.2f},};
        this.blurRadius = 100.00f;
        this.paint = new Paint();
        this.hdrRatio = 1.2f;
        this.duration = 200;
        this.inset = 0;
        // Both animators start with duration 200; setDuration later changes both at once.
        this.appearAnimator = new AnimationConfig(0, 200, new ForumVideoLightListener(this, 2), new androidx.activity.result.a_2(this, 5));
        this.hideAnimator = new AnimationConfig(0, duration, new androidx.activity.result.b_2(this, 6), new CustomServiceCallbackAdapter(this, 4));
        this.effectType = effectType;
        this.context = context;
        if (effectType == 1) {
            this.renderer = new RenderTree.CircleNode(paint, 0);
        } else if (effectType == 4) {
            this.renderer = new RenderTree.EllipseNode(paint);
        } else {
            this.renderer = new RenderTree.RoundRectNode(paint);
        }
        // Appear and hide share the same ease curve.
        appearAnimator.interpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1f);
        hideAnimator.interpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1f);
    }

    /**
     * Turns HDR off with ratio 1. AppearEndListener calls this when the appear ends and the ratio
     * is above 1.
     */
    protected final void clearHdr() {
        HdrUtils.setPaintHdrInfo(paint, false, 1);
    }

    /**
     * HDR stays on only for a ratio other than 1; setHdrRatio keeps the stored ratio within 1..8.
     */
    protected final void applyHdrRatio() {
        if (this.hdrRatio == 1) {
            HdrUtils.setPaintHdrInfo(paint, false, hdrRatio);
        } else {
            HdrUtils.setPaintHdrInfo(paint, true, hdrRatio);
        }
    }

    /**
     * Applies appear progress t. A t of 0 or below is ignored, so lastAppearValue keeps its
     * earlier value. For example, t = 0.5 gives paint alpha (int)(127.5) = 127.
     */
    public static void doAppearAnimation(final AmbientEffectNode node, float t) {
        if (t > 0) {
            FreLog.logDebug(TAG, "doAppearAnimation effectId: " + node.effectId + "; t = " + t + "; appearAnimation:" + node.appearAnimator.hashCode());
            if (t != 0) {
                node.lastAppearValue = t;
                node.paint.setAlpha((int) (t * 255));
                if (node.effectType == 1 || node.effectType == 4) {
                    // Types 1 and 4 only change the node radius. A type-4 gradient keeps the
                    // radius it was built with.
                    float currentRadius = androidx.appcompat.graphics.drawable.a_2.a(node.radius, node.inset, t, node.inset);
                    if (node.effectType == 1) {
                        ((RenderTree.CircleNode) node.renderer).setRadius(currentRadius);
                    } else if (node.effectType == 4) {
                        ((RenderTree.EllipseNode) node.renderer).setRadius(currentRadius);
                    }
                } else if (node.effectType != 2) {
                    // Nothing for these types changes unless the shader passes the runtime-shader
                    // check.
                    if (BallUniforms.isRuntimeShader(node.shader)) {
                        DiffusionEffectUtils.setAlpha(ShaderCasts.toRuntimeShader(node.shader), t);
                        // The size grows linearly from 2 * inset at t = 0 to width at t = 1, and
                        // both sides use width, so the shape stays square. For example, width 200,
                        // inset 10 and t 0.5 give 180 * 0.5 + 20 = 110.
                        float size = (node.width - node.inset * 2) * t + node.inset * 2;
                        androidx.activity.h.b(ShaderCasts.toRuntimeShader(node.shader), size, size);
                        node.renderer.setSize(size, size);
                        ((RenderTree.RoundRectNode) node.renderer).setRadii(node.shiftX * t, node.shiftY * t);
                        // Shifting by this offset keeps the square centred. With the numbers
                        // above, the offset is 0.5 * 90 = 45, and the centre is offsetX + 45 + 55
                        // = offsetX + 100, which is width / 2.
                        float offset = (1 - t) * (node.width / 2 - node.inset);
                        RenderTree.DrawNode renderer = node.renderer;
                        renderer.setPosition(node.offsetX + offset, offset + node.offsetY);
                    }
                } else {
                    if (BallUniforms.isRuntimeShader(node.shader)) {
                        DiffusionEffectUtils.setAlpha(ShaderCasts.toRuntimeShader(node.shader), t);
                    }
                    // Any other shapeType, such as 5, leaves size and position as they are, so
                    // only alpha changes.
                    if (node.shapeType == 0) {
                        androidx.activity.h.b(ShaderCasts.toRuntimeShader(node.shader), androidx.appcompat.graphics.drawable.a_2.a(node.width, node.height, t, node.height), node.height);
                        node.renderer.setSize(androidx.appcompat.graphics.drawable.a_2.a(node.width, node.height, t, node.height), node.height);
                        node.renderer.setPosition(node.offsetX, node.offsetY);
                    } else if (node.shapeType == 1) {
                        androidx.activity.h.b(ShaderCasts.toRuntimeShader(node.shader), node.width, androidx.appcompat.graphics.drawable.a_2.a(node.height, node.width, t, node.width));
                        node.renderer.setSize(node.width, androidx.appcompat.graphics.drawable.a_2.a(node.height, node.width, t, node.width));
                        node.renderer.setPosition(node.offsetX, node.offsetY);
                    } else if (node.shapeType == 2) {
                        androidx.activity.h.b(ShaderCasts.toRuntimeShader(node.shader), androidx.appcompat.graphics.drawable.a_2.a(node.width, node.height, t, node.height), node.height);
                        node.renderer.setSize(androidx.appcompat.graphics.drawable.a_2.a(node.width, node.height, t, node.height), node.height);
                        node.renderer.setPosition(androidx.appcompat.graphics.drawable.a_2.a(1, t, node.width - node.height, node.offsetX), node.offsetY);
                    } else if (node.shapeType == 3) {
                        androidx.activity.h.b(ShaderCasts.toRuntimeShader(node.shader), node.width, androidx.appcompat.graphics.drawable.a_2.a(node.height, node.width, t, node.width));
                        node.renderer.setSize(node.width, androidx.appcompat.graphics.drawable.a_2.a(node.height, node.width, t, node.width));
                        node.renderer.setPosition(node.offsetX, androidx.appcompat.graphics.drawable.a_2.a(1, t, node.height - node.width, node.offsetY));
                    }

                }
            }
        }
    }

    /**
     * value runs from 0 (fully shown) to 1 (hidden). Every quantity is the full-size state scaled
     * by (1 - value) * lastAppearValue, so a hide that starts mid-appear continues from the partly
     * shown state. For example, lastAppearValue 0.6 and value 0.5 give alpha (int)(0.3 * 255) =
     * 76.
     */
    public static void doHideAnimation(final AmbientEffectNode node, float value) {
        FreLog.logDebug(TAG, node.effectId + "doHideAnimation value = " + value + " mLastAppearAnimationValue= " + node.lastAppearValue + " animation:" + node.hideAnimator.hashCode());
        if (value == Float.NaN) {
            FreLog.logError(TAG, node.effectId + "doHideAnimation 直接结束");
            if (node.hideEndListener != null) {
                node.hideEndListener.onAnimationEnd();
            }

        } else {
            node.paint.setAlpha((int) (node.lastAppearValue * (1 - value) * 255));
            if (node.effectType == 1 || node.effectType == 4) {
                // When lastAppearValue is 0, the radius is left unchanged.
                if (node.lastAppearValue > 0) {
                    float currentRadius = (node.radius - node.inset) * node.lastAppearValue * (1 - value) + node.inset;

                    if (node.effectType == 1) {
                        ((RenderTree.CircleNode) node.renderer).setRadius(currentRadius);
                    } else if (node.effectType == 4) {
                        ((RenderTree.EllipseNode) node.renderer).setRadius(currentRadius);
                    }
                }
            } else if (node.effectType != 2) {
                if (BallUniforms.isRuntimeShader(node.shader)) {
                    DiffusionEffectUtils.setAlpha(ShaderCasts.toRuntimeShader(node.shader), (1 - value) * node.lastAppearValue);
                    androidx.activity.h.b(ShaderCasts.toRuntimeShader(node.shader),
                            (node.width - (2 * node.inset)) * (1 - value) * node.lastAppearValue + (2 * node.inset),
                            (node.width - (2 * node.inset)) * (1 - value) * node.lastAppearValue + (2 * node.inset));
                    node.renderer.setSize(
                            (node.width - (2 * node.inset)) * (1 - value) * node.lastAppearValue + (2 * node.inset),
                            (node.width - (2 * node.inset)) * (1 - value) * node.lastAppearValue + (2 * node.inset));
                    ((RenderTree.RoundRectNode) node.renderer).setRadii(node.shiftX * (1 - value) * node.lastAppearValue, node.shiftY * (1 - value) * node.lastAppearValue);
                    // The square shrinks toward its centre. With width 200, inset 10 and
                    // lastAppearValue 1, appearOffset is 0 and hideOffset is 90 * value. At value
                    // 1 that gives a 20-wide square at offset 90, so the centre is still at
                    // offsetX + 100.
                    float halfSpan = node.width / 2 - node.inset;
                    float appearOffset = (1 - node.lastAppearValue) * halfSpan;
                    float hideOffset = (halfSpan - appearOffset) * value;
                    node.renderer.setPosition(node.offsetX + appearOffset + hideOffset, appearOffset + node.offsetY + hideOffset);
                }
            } else {
                if (BallUniforms.isRuntimeShader(node.shader)) {
                    DiffusionEffectUtils.setAlpha(ShaderCasts.toRuntimeShader(node.shader), node.lastAppearValue * (1 - value));
                }
                // Width shrinks from width toward height while the left edge stays at offsetX.
                if (node.shapeType == 0) {
                    androidx.activity.h.b(ShaderCasts.toRuntimeShader(node.shader), (node.width - node.height) * (1 - value) * node.lastAppearValue + node.height, node.height);
                    node.renderer.setSize((node.width - node.height) * (1 - value) * node.lastAppearValue + node.height, node.height);
                    node.renderer.setPosition(node.offsetX, node.offsetY);
                } else if (node.shapeType == 2) {
                    androidx.activity.h.b(ShaderCasts.toRuntimeShader(node.shader), (node.width - node.height) * (1 - value) * node.lastAppearValue + node.height, node.height);
                    node.renderer.setSize((node.width - node.height) * (1 - value) * node.lastAppearValue + node.height, node.height);
                    // Moving x by the amount the width lost keeps the right edge at offsetX +
                    // width.
                    node.renderer.setPosition(node.offsetX + (node.width - node.height) * (1 - (1 - value) * node.lastAppearValue), node.offsetY);
                } else if (node.shapeType == 1) {
                    androidx.activity.h.b(ShaderCasts.toRuntimeShader(node.shader), node.width, (node.height - node.width) * (1 - value) * node.lastAppearValue + node.width);
                    node.renderer.setSize(node.width, (node.height - node.width) * (1 - value) * node.lastAppearValue + node.width);
                    node.renderer.setPosition(node.offsetX, node.offsetY);
                } else if (node.shapeType == 3) {
                    androidx.activity.h.b(ShaderCasts.toRuntimeShader(node.shader), node.width, (node.height - node.width) * (1 - value) * node.lastAppearValue + node.width);
                    node.renderer.setSize(node.width, (node.height - node.width) * (1 - value) * node.lastAppearValue + node.width);
                    // Moving y by the amount the height lost keeps the bottom edge at offsetY +
                    // height.
                    node.renderer.setPosition(node.offsetX, node.offsetY + (node.height - node.width) * (1 - (1 - value) * node.lastAppearValue));
                }
            }
        }
    }

    public static void notifyAppearAnimationEnd(final AmbientEffectNode node) {
        if (node.appearEndListener != null) {
            node.appearEndListener.onAnimationEnd();
        }
    }

    public static void notifyHideAnimationEnd(final AmbientEffectNode node) {
        if (node.hideEndListener != null) {
            node.hideEndListener.onAnimationEnd();
        }
    }

    /**
     * Run this after setSize, and after setRadius for type 4, because it reads width, height and
     * radius. It ends with alpha 0, so the node stays invisible until an appear raises the alpha.
     */
    protected final void initShader() {
        if (effectType == 1) {
            paint.setColor(Color.WHITE);
        } else if (effectType == 4) {
            // The first stop is made opaque and the second transparent, whatever alphas
            // setColorsAndAlphas stored; only these two entries change.
            colors[0] = Color.argb(255, Color.red(startColor), Color.green(startColor), Color.blue(startColor));
            colors[1] = Color.argb(0, Color.red(endColor), Color.green(endColor), Color.blue(endColor));
            // The gradient centre is taken from the node position at this moment. setPosition does
            // not move it; only setRadius or setColorsAndAlphas rebuild it.
            shader = new RadialGradient(renderer.getX(), renderer.getY(), this.radius, colors, positions, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        } else {
            RuntimeShader runtimeShader = ShaderFactory.createShader(FileUtils2.readRawResourceText(R.raw.color_gradient_alpha, context));
            updateShaderStops(runtimeShader);
            DirectionUniforms.setDirection(runtimeShader);
            androidx.activity.h.b(runtimeShader, width, height);
            DiffusionUniforms.clearAlpha(runtimeShader);
            shader = runtimeShader;
            paint.setShader(runtimeShader);
        }
        // HDR is switched on here for any ratio, including 1.
        HdrUtils.setPaintHdrInfo(paint, true, hdrRatio);
        // A blur radius of 0 or less adds no mask filter here.
        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        paint.setAlpha(0);
    }

    protected final AnimationConfig getAppearAnimator() {
        return appearAnimator;
    }

    protected final RenderTree.DrawNode getRenderer() {
        return renderer;
    }

    protected final int getDuration() {
        return duration;
    }

    protected final int getEffectId() {
        return effectId;
    }

    protected final int getEffectType() {
        return effectType;
    }

    protected final float getHdrRatio() {
        return hdrRatio;
    }

    /**
     * Scales the hide duration by lastAppearValue when the appear stopped partway, so a half-shown
     * node hides twice as fast. For example, duration 200 and lastAppearValue 0.5 give 100,
     * truncated by intValue. Values of 0 or 1 leave whatever duration the animator already has.
     */
    protected final AnimationConfig getHideAnimator() {
        AnimationConfig animationConfig = hideAnimator;
        if (lastAppearValue < 1.0f && lastAppearValue > 0.0f) {
            animationConfig.duration = (BigDecimal.valueOf(duration)).multiply(BigDecimal.valueOf(lastAppearValue)).intValue();
        }
        return animationConfig;
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    public final void setAppearEndListener(AnimationEndListener appearEndListener) {
        this.appearEndListener = appearEndListener;
    }

    /**
     * A radius of 0 removes the mask filter; any other value replaces it.
     */
    protected final void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        if (blurRadius == 0) {
            paint.setMaskFilter(null);
        } else {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
    }

    /**
     * Type 4 rebuilds its gradient with the new radius. Types other than 1 and 4 only store the
     * value, which the animations do not use for them.
     */
    protected final void setRadius(float radius) {
        this.radius = radius;
        if (effectType == 1) {
            ((RenderTree.CircleNode) renderer).setRadius(radius);
        } else if (effectType == 4) {
            ((RenderTree.EllipseNode) renderer).setRadius(radius);
            shader = new RadialGradient(renderer.getX(), renderer.getY(), radius, colors, positions, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    /**
     * All three arrays must be non-null and the same length, with at most 10 entries; otherwise
     * the call is logged and ignored. alphas are in 0..1.
     */
    protected final void setColorsAndAlphas(int[] colors, float[] alphas, float[] positions) {
        if (colors == null || alphas == null || positions == null
                || colors.length != alphas.length || positions.length != alphas.length) {
            FreLog.logInfo(AmbientEffectNode.TAG, "setColorsAndAlphas colors or alphas is null 或者数组长度不一致");
            return;
        }
        if (colors.length > 10) {
            FreLog.logInfo(AmbientEffectNode.TAG, "setColorsAndAlphas colors 长度超过10");
            return;
        }
        this.positions = positions;
        if (effectType == 1) {
            // Type 1 uses only the first color, and its alpha entry is ignored.
            paint.setColor(colors[0]);
        } else if (effectType == 4) {
            this.colors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                // An alpha of 0.5 becomes (int)(127.5) = 127.
                this.colors[i] = Color.argb((int) (alphas[i] * 255), Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]));
            }
            endAlpha = (int) (alphas[alphas.length - 1] * 255);
            startColor = colors[0];
            endColor = colors[colors.length - 1];
            shader = new RadialGradient(renderer.getX(), renderer.getY(), radius, this.colors, positions, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        } else {
            colorStops = new float[colors.length][];
            for (int i = 0; i < colors.length; i++) {
                // For example, a color with red 255, green 128 and blue 0 at alpha 0.5 becomes
                // {1.0, 0.502, 0.0, 0.5}.
                colorStops[i] = new float[]{Color.red(colors[i]) / 255f, Color.green(colors[i]) / 255f,
                        Color.blue(colors[i]) / 255f, alphas[i]};
            }
            // Before initShader the stops are only stored; initShader applies them when it builds
            // the shader.
            if (BallUniforms.isRuntimeShader(shader)) {
                updateShaderStops(ShaderCasts.toRuntimeShader(shader));
            }
        }
    }

    /**
     * A duration of 0 means "show at once": full alpha, and lastAppearValue set to 1 so a later
     * hide starts from the fully shown state.
     */
    protected final void setDuration(int duration) {
        this.duration = duration;
        this.hideAnimator.duration = duration;
        this.appearAnimator.duration = duration;
        if (duration == 0) {
            if (BallUniforms.isRuntimeShader(shader)) {
                DiffusionUniforms2.setOpaque(ShaderCasts.toRuntimeShader(shader));
            }
            paint.setAlpha(255);
            lastAppearValue = 1;
        }
    }

    protected final void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    protected final void setHdrRatio(float hdrRatio) {
        // Accepts 1..8 inclusive; a value outside that range or equal to the current one leaves
        // the paint unchanged.
        if (hdrRatio > 8 || hdrRatio < 1) {
            FreLog.logError(TAG, "setHdrRadio: hdrRadio is not in the range of 1-8 .hdrRadio =" + hdrRatio);
            return;
        }
        if (this.hdrRatio == hdrRatio) {
            FreLog.logError(TAG, "setHdrRadio hdrRadio is equal so return !");
            return;
        }
        this.hdrRatio = hdrRatio;
        if (hdrRatio == 1) {
            HdrUtils.setPaintHdrInfo(paint, false, hdrRatio);
        } else {
            HdrUtils.setPaintHdrInfo(paint, true, hdrRatio);
        }
    }

    public final void enableVibrancy() {
        // Calls the Paint method by name through reflection with a true argument.
        ReflectUtils2.invokeMethod(paint, "setVibrancyEffect", new Class[]{boolean.class}, new Object[]{true});
    }

    protected final void setHideEndListener(AnimationEndListener hideEndListener) {
        this.hideEndListener = hideEndListener;
    }

    /**
     * After this reset, getHideAnimator no longer shortens the hide, and the hide draws with alpha
     * 0.
     */
    public final void resetLastAppearValue() {
        lastAppearValue = 0;
    }

    /**
     * x and y are the centre. The width and height arguments only feed the ratio test against the
     * size stored by setSize; the offsets use the stored size. For example, with a stored size of
     * 400 by 100, a width argument of 100 gives ratio 0.25 and shapeType 0, 300 gives 2, and
     * exactly 200 gives 5.
     */
    protected final void setPosition(float x, float y, float width, float height) {
        // Wider effects grow horizontally (0, 2), taller ones vertically (1, 3); 5 means no directional growth.
        if (this.width > this.height) {
            double value = width / this.width;
            if (value < 0.5) {
                shapeType = 0;
            } else if (value > 0.5) {
                shapeType = 2;
            } else {
                shapeType = 5;
            }

        } else if (this.width < this.height) {
            double value = height / this.height;
            if (value < 0.5) {
                shapeType = 1;
            } else if (value > 0.5) {
                shapeType = 3;
            } else {
                shapeType = 5;
            }
        } else {
            shapeType = 5;
        }
        if (BallUniforms.isRuntimeShader(shader)) {
            DirectionUniform.applyDirection(ShaderCasts.toRuntimeShader(shader), shapeType);
        }
        // Converts the centre to the top-left corner: x 500 with width 400 gives offsetX 300.
        this.offsetX = x - this.width / 2;
        this.offsetY = y - this.height / 2;
        this.renderer.setPosition(offsetX, offsetY);
    }

    /**
     * Always uses shapeType 5, so type-2 animations only fade around this centre.
     */
    protected final void setCenteredPosition(float x, float y) {
        this.shapeType = 5;
        if (BallUniforms.isRuntimeShader(shader)) {
            DirectionUniform.applyDirection(ShaderCasts.toRuntimeShader(shader), shapeType);
        }
        this.offsetX = x - this.width / 2;
        this.offsetY = y - this.height / 2;
        this.renderer.setPosition(offsetX, offsetY);
    }

    protected final void setSize(float width, float height) {
        FreLog.logDebug(TAG, "setSize: mEffectWidth=" + width + ", mEffectHeight=" + height);
        this.width = width;
        this.height = height;
        if (renderer instanceof RenderTree.RoundRectNode) {
            ((RenderTree.RoundRectNode) renderer).setSize(width, height);
        }
        if (renderer instanceof RenderTree.EllipseNode) {
            ((RenderTree.EllipseNode) renderer).setSize(width, height);
        }
        // Only type 2 pushes the size into the shader here. Other runtime-shader types get their
        // shader size in initShader and in the animations.
        if (effectType == 2 && BallUniforms.isRuntimeShader(shader)) {
            androidx.activity.h.b(ShaderCasts.toRuntimeShader(shader), width, height);
        }
    }

    /**
     * Stores the full-size corner radii used by the animations; only rounded-rect nodes apply them
     * right away.
     */
    protected final void setShift(float shiftX, float shiftY) {
        this.shiftX = shiftX;
        this.shiftY = shiftY;
        if (renderer instanceof RenderTree.RoundRectNode) {
            ((RenderTree.RoundRectNode) renderer).setRadii(shiftX, shiftY);
        }
    }

}
