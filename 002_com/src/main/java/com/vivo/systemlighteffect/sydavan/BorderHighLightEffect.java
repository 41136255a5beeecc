/*
 * Draws a glowing outline around a view as up to two render nodes: an edge stroke filled by a
 * sweep gradient, and a blurred inner stroke, each shaped as a circle or a rounded rectangle.
 * setShapeType builds the paints and nodes. updateGeometry, reached from onSizeChanged, sizes the
 * nodes and rebuilds the shared clipPath and the gradient shader. The registered in and out
 * animations call advanceIn and advanceOut to ramp the paint alphas. The two post-draw callbacks
 * read clipEnabled, shapeType, innerOffset and clipPath from this object when they clip.
 */
package com.vivo.systemlighteffect.sydavan;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.SystemProperties;
import android.os.Trace;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.annotation.IntRange;

import lighteffect.animation.AnimationConfig;

import com.vivo.space.branotro.data.uibean.personalized.BranotroPersonalizedHandler;
import com.vivo.space.forum.activity.fragment.CallbackForwarder;
import com.vivo.space.forum.share.activity.EditorCallbacks;

import effect.BaseAmbientEffect;

import app.sydavan.HighlightGradientNode;

import log.util.FreLog;

import java.lang.reflect.Method;

import app.render2.RenderTree;

import app.display2.ReflectUtils2;
import app.display2.ScreenUtils;

public class BorderHighLightEffect extends BaseAmbientEffect {
    private static final String TAG = "EdgeHighLightEffect";
    private static final int BASE_DP_CONVERSION = 2;
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND_RECT = 2;
    public static final int STYLE_NONE = 0;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_MEDIUM = 2;
    public static final int STYLE_THIN = 3;
    public static final int STYLE_EXTRA_SMALL = 4;
    private static final int MOTION_IN = 1001;
    private static final int MOTION_OUT = 1002;
    /**
     * The stroke widths below are dp converted to px and then doubled by BASE_DP_CONVERSION; the
     * blur radii are not doubled.
     */
    private final int strokeWidthMedium;
    private final int strokeWidthWide;
    private final int strokeWidthThin;
    private final int strokeWidthOuter;
    private final int blurRadiusSmall;
    private final int blurRadiusLarge;
    private final int blurRadiusMedium;
    private final int blurRadiusOuter;
    /**
     * Inner style from the last setShapeType; updateGeometry reads it to give STYLE_THIN a
     * vertical offset.
     */
    private int innerStyle = STYLE_NONE;
    private Paint edgePaint;
    private Paint innerPaint;
    /**
     * Set true in the constructor; when false, onSizeChanged would reuse viewWidth and viewHeight
     * instead of the size passed in.
     */
    private boolean isSystemSizeChange;
    int shapeType;
    int innerOffset;        // y轴偏移
    private float edgeWidth;
    /**
     * progress drives the edge alpha and intensity drives the inner alpha; advanceIn and
     * advanceOut clamp both to the range 0 to 1.
     */
    private float progress;
    private float intensity;
    private float centerX, centerY;
    /**
     * Cached result of the reflective clipG2Path lookup; while it stays null, clipCanvasToPath
     * repeats the lookup on every clip.
     */
    private Method clipG2PathMethod;
    private int viewWidth, viewHeight;
    /**
     * Becomes true once setGradient supplies stops; after that, updateGeometry keeps those stops
     * instead of computing corner-based ones.
     */
    private boolean edgePosUpdated;
    /**
     * Nine colors paired one to one with gradientStops for the edge SweepGradient; setGradient
     * only accepts nine-entry arrays, which keeps that pairing.
     */
    private int[] gradientColors;
    private float[] gradientStops;
    private float cornerRadiusX, cornerRadiusY;
    private float intensityScale;
    /**
     * Package-visible so that EdgeClipCallback and InnerClipCallback can clip to it;
     * updateGeometry resets and rebuilds it.
     */
    final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int[] glowColors;
    private float[] glowStops;
    /**
     * Off until enableClip runs; while it is false, both post-draw callbacks return without
     * clipping.
     */
    boolean clipEnabled = false;
    RenderTree.DrawNode edgeLight;
    RenderTree.DrawNode innerLight;
    /**
     * animating and animationMode are passed into each HighlightGradientNode when it is created,
     * so they only affect nodes built after they change.
     */
    private boolean animating = false;
    private static final int MODE_LIGHT_ONLY = 1;
    private int animationMode = 0;


    /**
     * Computes the dp-based sizes from the context and registers the in and out animations; no
     * paint or node exists until setShapeType runs.
     */
    public BorderHighLightEffect(Context context) {
        super(context);
        new Matrix();
        this.isSystemSizeChange = true;
        this.edgeWidth = 12f;
        this.shapeType = SHAPE_CIRCLE;
        this.progress = 0.0f;
        this.intensity = 0.0f;
        this.gradientColors = new int[]{0x1AFFFFFF, 0x35FFFFFF, 0x1AFFFFFF, 0x0CFFFFFF, 0x2AFFFFFF, 0x55FFFFFF, 0x2AFFFFFF, 0x0CFFFFFF, 0x1AFFFFFF};
        // The stops start zero-filled; updateGeometry replaces them with corner-based stops unless
        // setGradient has run.
        this.gradientStops = new float[gradientColors.length];
        this.cornerRadiusX = 50f;
        this.cornerRadiusY = 50f;
        this.intensityScale = 1.0f;
        this.glowColors = new int[]{0x13F7F7F7, 0x0CF7F7F7};
        this.glowStops = new float[]{0f, 1f};
        this.edgePosUpdated = false;
        // Replaces the 12f default set above with 1 dp, doubled.
        this.edgeWidth = ScreenUtils.dpToPx(context, 1.0f) * BASE_DP_CONVERSION;
        this.strokeWidthMedium = ScreenUtils.dpToPx(context, 1.5f) * BASE_DP_CONVERSION;
        this.strokeWidthWide = ScreenUtils.dpToPx(context, 4.0f) * BASE_DP_CONVERSION;
        this.strokeWidthThin = ScreenUtils.dpToPx(context, 1.0f) * BASE_DP_CONVERSION;
        this.strokeWidthOuter = ScreenUtils.dpToPx(context, 2.52f) * BASE_DP_CONVERSION;
        this.blurRadiusSmall = ScreenUtils.dpToPx(context, 8.0f);
        this.blurRadiusLarge = ScreenUtils.dpToPx(context, 35.0f);
        this.blurRadiusMedium = ScreenUtils.dpToPx(context, 3.0f);
        this.blurRadiusOuter = ScreenUtils.dpToPx(context, 6.5f);

        registerAnimation(MOTION_IN, new AnimationConfig(new PathInterpolator(0.33f, 0, 0.67f, 1),
                new EditorCallbacks(this)));
        // The out animation is given 1000, the same divisor advanceOut uses, while advanceIn uses
        // 350.
        registerAnimation(MOTION_OUT, new AnimationConfig(1000, new CallbackForwarder(this)));
    }

    /**
     * Clips through the canvas's clipG2Path method when its class declares one, and otherwise
     * through Canvas.clipPath; a null canvas or path does nothing.
     */
    static void clipCanvasToPath(BorderHighLightEffect instance, Canvas canvas, Path path) {
        if (canvas != null && path != null) {
            // The method is looked up on the class of the first canvas seen and cached on the
            // effect, then reused for later canvases.
            if (instance.clipG2PathMethod == null) {
                instance.clipG2PathMethod = ReflectUtils2.findDeclaredMethod(canvas.getClass(), "clipG2Path", new Class[]{Path.class});
            }

            try {
                if (instance.clipG2PathMethod != null) {
                    instance.clipG2PathMethod.invoke(canvas, path);
                } else {
                    canvas.clipPath(path);
                }

            } catch (Exception e) {
                FreLog.logError(TAG, "error: " + e);
            }
        }
    }

    /**
     * Each step adds deltaTime/350 to progress, so a delta of 35 adds 0.1 and deltas totalling 350
     * reach full; intensity rises at the same rate times intensityScale, and both clamp at 1.
     */
    public static void advanceIn(BorderHighLightEffect instance, int deltaTime) {
        instance.intensity = Math.min(1f, instance.intensity + instance.intensityScale * (deltaTime / 350f));
        instance.progress = Math.min(1f, instance.progress + (deltaTime / 350f));
        instance.applyAlphas(instance.intensity, instance.progress);
        // With intensity 0.4, setInnerAlpha receives (int) 102.0 = 102 and also pushes 0.4 as the
        // node scale.
        if (instance.animating) {
            instance.setInnerAlpha((int) (instance.intensity * 255));
        }
    }

    /**
     * Mirrors advanceIn with a 1000 divisor and clamps at 0, so a delta of 100 removes 0.1.
     */
    public static void advanceOut(BorderHighLightEffect instance, int deltaTime) {
        instance.intensity = Math.max(0f, instance.intensity - instance.intensityScale * (deltaTime / 1000f));
        instance.progress = Math.max(0f, instance.progress - (deltaTime / 1000f));
        instance.applyAlphas(instance.intensity, instance.progress);
        if (instance.animating) {
            instance.setInnerAlpha((int) (instance.intensity * 255));
        }
    }

    /**
     * l sets the inner alpha on a 0 to 255 scale, and s sets the edge paint alpha capped at 153;
     * for example, s = 0.5 gives round(76.5) = 77 on edgePaint and round(127.5) = 128 on a
     * HighlightGradientNode edge.
     */
    private void applyAlphas(float l, float s) {
        if (edgePaint != null) {
            edgePaint.setAlpha(Math.round(153f * s));
            if (edgeLight instanceof HighlightGradientNode) {
                ((HighlightGradientNode) edgeLight).setAlpha(Math.round(s * 255));
            }
        }
        if (innerPaint != null) {
            innerPaint.setAlpha(Math.round(l * 255));
        }
    }



    /**
     * Ignores null arrays, arrays of unequal length, and any length other than nine; the arrays
     * are stored as given, and the new shader is only built at the next updateGeometry.
     */
    public final void setGradient(float[] stops, int[] colors) {
        if (colors == null || stops == null || colors.length != stops.length) return;
        if (colors.length != 9) {
            return;
        }
        edgePosUpdated = true;
        gradientColors = colors;
        gradientStops = stops;
    }

    public final void setInnerAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Values outside 0 to 255, and calls made before an inner paint exists, are ignored.
        if (alpha <= 255 && alpha >= 0 && innerPaint != null) {
            innerPaint.setAlpha(alpha);
            if (animating && innerLight instanceof HighlightGradientNode) {
                ((HighlightGradientNode) innerLight).setScale(intensity);
            }
            if (animating && edgeLight instanceof HighlightGradientNode) {
                ((HighlightGradientNode) edgeLight).setScale(intensity);
            }
        }
    }

    public final void setInnerMaskFilter(BlurMaskFilter filter) {
        if (innerPaint != null) innerPaint.setMaskFilter(filter);
    }

    public final void setInnerColor(int color) {
        if (innerPaint != null) innerPaint.setColor(color);
    }

    public final void enableClip() {
        clipEnabled = true;
    }

    /**
     * Live round-rect nodes get the new radii at once, but clipPath keeps the old corners until
     * the next updateGeometry, which calls back here.
     */
    public final void setCornerRadius(float cornerX, float cornerY) {
        cornerRadiusX = cornerX;
        cornerRadiusY = cornerY;
        if (edgeLight instanceof RenderTree.RoundRectNode) {
            ((RenderTree.RoundRectNode) edgeLight).setRadii(cornerX, cornerY);
        }

        if (innerLight instanceof RenderTree.RoundRectNode) {
            ((RenderTree.RoundRectNode) innerLight).setRadii(cornerX, cornerY);
        }
    }

    /**
     * 设置呼吸线条形状类型
     *
     * @param shapeType 外圈呼吸线形状。
     *                  {@link BorderHighLightEffect#SHAPE_CIRCLE}
     *                  {@link BorderHighLightEffect#SHAPE_ROUND_RECT}
     * @param edgeType  外圈渐变风格。
     *                  {@link BorderHighLightEffect#STYLE_NONE}
     *                  {@link BorderHighLightEffect#STYLE_BOLD}
     * @param innerType 反射渐变风格，也为内圈光斑类型。该参数的具体效果会根据 shapeType 的不同而有所变化。
     *                  {@link BorderHighLightEffect#STYLE_NONE}
     *                  {@link BorderHighLightEffect#STYLE_BOLD}
     *                  {@link BorderHighLightEffect#STYLE_MEDIUM}
     *                  {@link BorderHighLightEffect#STYLE_THIN}
     */
    public final void setShapeType(int shapeType, int edgeType, int innerType) {
        //相冲突参数判断处理
        if (edgeType == STYLE_NONE && innerType == STYLE_NONE) {
            // Both styles set to NONE is rejected before anything is cleared, so the previous
            // nodes stay in place.
            FreLog.logError(TAG, "setShapeType error: No configuration parameters are set !");
            return;
        }
        // Old nodes are removed and both references dropped, so a style passed as NONE leaves no
        // node of that kind.
        clearNodes();
        edgeLight = null;
        innerLight = null;
        // shapeType has to be set before the init methods run, because they choose the node
        // classes from it.
        this.shapeType = shapeType;

        if (innerType != STYLE_NONE) {
            initInnerLight(innerType);
        }
        this.innerStyle = innerType;

        if (edgeType != STYLE_NONE) {
            initEdgeLight(edgeType);
        }
    }

    /**
     * Each style pairs a blur radius, a color and a stroke width; an unknown style leaves the
     * paint with only anti-aliasing and the STROKE style.
     */
    private void initInnerLight(int innerType) {
        FreLog.logDebug(TAG, "[initInnerLight]");
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.STROKE);
        if (innerPaint != null) {
            BlurMaskFilter blurMaskFilter = null;
            switch (innerType) {
                case STYLE_BOLD:
                    blurMaskFilter = new BlurMaskFilter(blurRadiusSmall, BlurMaskFilter.Blur.NORMAL);
                    innerPaint.setColor(0x33FFFFFF);
                    innerPaint.setStrokeWidth(strokeWidthMedium);
                    innerPaint.setMaskFilter(blurMaskFilter);
                    break;
                case STYLE_MEDIUM:
                    blurMaskFilter = new BlurMaskFilter(blurRadiusLarge, BlurMaskFilter.Blur.NORMAL);
                    innerPaint.setMaskFilter(blurMaskFilter);
                    innerPaint.setColor(0x66ffffff);
                    innerPaint.setStrokeWidth(strokeWidthWide);
                    break;
                case STYLE_THIN:
                    blurMaskFilter = new BlurMaskFilter(blurRadiusMedium, BlurMaskFilter.Blur.NORMAL);
                    innerPaint.setMaskFilter(blurMaskFilter);
                    innerPaint.setColor(0xA3FFFFFF);
                    innerPaint.setStrokeWidth(strokeWidthThin);
                    break;
                case STYLE_EXTRA_SMALL:
                    blurMaskFilter = new BlurMaskFilter(blurRadiusOuter, BlurMaskFilter.Blur.NORMAL);
                    innerPaint.setMaskFilter(blurMaskFilter);
                    innerPaint.setColor(0x33FFFFFF);
                    innerPaint.setStrokeWidth(strokeWidthOuter);
                    break;
                default:
                    break;
            }
        }

        //通用创建逻辑
        if (shapeType == SHAPE_CIRCLE) {
            innerLight = new HighlightGradientNode(innerPaint, animating, animationMode);
            if (animating) {
                ((HighlightGradientNode) innerLight).setScale(intensity);
            }
        } else if (shapeType == SHAPE_ROUND_RECT) {
            innerLight = new RenderTree.RoundRectNode(innerPaint);
        } else {
            innerLight = new HighlightGradientNode(innerPaint, animating, animationMode);
            if (animating) {
                ((HighlightGradientNode) innerLight).setScale(intensity);
            }
        }
        innerLight.setPostDrawListener(new InnerClipCallback(this));
        addInnerNode(innerLight);
    }

    /**
     * Uses the current edgeWidth, so a setEdgeWidth call made before setShapeType still applies;
     * circles get a CircleNode, which updateGeometry casts to.
     */
    private void initEdgeLight(int edgeType) {
        FreLog.logError(TAG, "[initEdgeLight]: " + shapeType + edgeWidth);
        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(edgeWidth);
        if (shapeType == SHAPE_CIRCLE) {
            edgeLight = new RenderTree.CircleNode(edgePaint);
        } else if (shapeType == SHAPE_ROUND_RECT) {
            edgeLight = new RenderTree.RoundRectNode(edgePaint);
        } else {
            edgeLight = new HighlightGradientNode(edgePaint, animating, animationMode);
            if (animating) {
                ((HighlightGradientNode) edgeLight).setScale(intensity);
            }
        }
        // Read each time the edge node is built, defaulting to true; when it is false, the edge
        // callback always uses plain Canvas.clipPath.
        boolean isG2 = SystemProperties.getBoolean("persist.debug.BorderHighLightEffect.isG2", true);
        edgeLight.setPostDrawListener(new EdgeClipCallback(this, isG2));
        addEdgeNode(edgeLight);
    }

    /**
     * 设置外圈呼吸线宽度
     *
     * @param width 呼吸线宽度，实际线宽为该值的两倍。
     */
    public final void setEdgeWidth(float width) {
        // The stored width is doubled, so passing 3 gives a 6 px stroke; it is also stored for
        // edge paints built later.
        edgeWidth = width * BASE_DP_CONVERSION;
        if (edgePaint != null) edgePaint.setStrokeWidth(edgeWidth);
    }

    public final void setVibrancy(View view, boolean vibrancy) {
        // true passes the layer flags 3 (2 | 1) and false passes 0, each together with the current
        // getVibrancy value.
        setLayerVibrancy(vibrancy ? 2 | 1 : 0, getVibrancy());
        if (vibrancy) {
            BranotroPersonalizedHandler.setVibrancy(view, this.getVibrancyLayers(), 1, 2, -1);
        } else {
            BranotroPersonalizedHandler.clearVibrancy(view, 1, 2);
        }
        // The paint-level flag is set by reflection only on paints that already exist, so this
        // needs to run after setShapeType to reach them.
        if (edgePaint != null) {
            ReflectUtils2.invokeMethod(edgePaint, "setVibrancyEffect", new Class[]{boolean.class}, new Object[]{vibrancy});
        }
        if (innerPaint != null) {
            ReflectUtils2.invokeMethod(innerPaint, "setVibrancyEffect", new Class[]{boolean.class}, new Object[]{vibrancy});
        }
    }


    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Both the superclass and updateGeometry get the same chosen size, so the base class and
        // this effect agree on the dimensions.
        super.onSizeChanged(isSystemSizeChange ? width : viewWidth, isSystemSizeChange ? height : viewHeight, oldWidth, oldHeight);
        FreLog.logDebug(TAG, "[onSizeChanged] w:" + width + ", h:" + height + ", oldw:" + oldWidth + ", oldh:" + oldHeight + ", mShapeType:" + shapeType + " mIsSystemSizeChange: " + isSystemSizeChange);
        updateGeometry(isSystemSizeChange ? width : viewWidth, isSystemSizeChange ? height : viewHeight);
    }

    /**
     * Stores the size, computes the gradient stops if none were supplied, rebuilds clipPath,
     * places the nodes for the current shape, and finally rebuilds the edge shader.
     */
    public final void updateGeometry(int width, int height) {
        // No branch returns early, so endSection always closes this trace section.
        Trace.beginSection("BorderHighLightEffect.onSizeChanged");
        this.viewWidth = width;
        this.viewHeight = height;
        // The paddings are fixed at 0, so bounds cover the full width and height.
        int mPaddingLeft = 0;
        int mPaddingRight = 0;
        int mPaddingTop = 0;
        int mPaddingBottom = 0;
        float radius = Math.min(width, height) / 2f;

        FreLog.logDebug(TAG, "[sizeChange]" +
                "  w:" + width +
                " h:" + height +
                "mPaddingLeft:" + mPaddingLeft + ", mPaddingRight:" + mPaddingRight + ", mPaddingTop:" + mPaddingTop + ", mPaddingBottom:" + mPaddingBottom +
                ", radius:" + radius +
                " translationX:" + 0f +
                " translationY:" + 0f + " isUpdateEdgePos" + edgePosUpdated);

        // For a 200×100 view, a = 50 and b = 100, giving lt = atan(0.5) ≈ 26.57° and lb ≈ 63.43°;
        // lt + lb is always 90, so total is 360 and the stops become 0, 0.074, 0.25, 0.324, 0.5,
        // 0.574, 0.75, 0.824, 1.
        if (!edgePosUpdated) {
            // 按各角对角线角度划分渐变区段
            float a = height / 2f;
            float b = width / 2f;
            float lt = (float) Math.toDegrees(Math.atan(a / b));
            float lb = (float) Math.toDegrees(Math.atan(b / a));
            float rb = lb;
            float rt = lt;
            int sectionCount = 8;
            float[] section = new float[sectionCount];
            section[0] = lt;
            section[1] = lb;
            section[2] = rb;
            section[3] = rt;
            section[4] = lt;
            section[5] = lb;
            section[6] = rb;
            section[7] = rt;

            float total = 0f;
            for (int i = 0; i < sectionCount; i++) {
                total += section[i];
            }

            float[] tmp = new float[sectionCount];
            for (int i = 0; i < sectionCount; i++) {
                tmp[i] = section[i] / total;
            }

            int mStopsLength = 9;
            float[] mStops = new float[mStopsLength];
            mStops[0] = 0.0f;

            float sum = 0f;
            for (int i = 0; i < sectionCount; i++) {
                sum += tmp[i];
                mStops[i + 1] = sum;
            }

            // Forcing the last stop to exactly 1 removes any float rounding left in the running
            // sum.
            mStops[8] = 1.0f;
            this.gradientStops = mStops;
        }

        this.bounds.set((float) mPaddingLeft, (float) mPaddingTop, (float) (width - mPaddingRight), (float) (height - mPaddingBottom));
        this.clipPath.reset();
        if (shapeType == SHAPE_CIRCLE) {
            clipPath.addCircle(mPaddingLeft, mPaddingTop, radius, Path.Direction.CW);
            // These casts depend on SHAPE_CIRCLE having produced a CircleNode edge and a
            // HighlightGradientNode inner, so shapeType must only change through setShapeType.
            if (edgeLight != null) {
                ((RenderTree.CircleNode) edgeLight).setRadius(radius);
                ((RenderTree.CircleNode) edgeLight).setPosition(mPaddingLeft + radius, mPaddingTop + radius);
            }
            if (innerLight != null) {
                ((HighlightGradientNode) innerLight).setPath(clipPath);
                ((HighlightGradientNode) innerLight).setPosition(mPaddingLeft + radius, mPaddingTop + radius);
            }
            this.centerX = mPaddingLeft;
            this.centerY = mPaddingTop;
        } else if (shapeType == SHAPE_ROUND_RECT) {
            clipPath.addRoundRect(bounds, this.cornerRadiusX, this.cornerRadiusY, Path.Direction.CW);
            if (edgeLight != null) {
                edgeLight.setSize((float) width, (float) height);
                edgeLight.setPosition(mPaddingLeft - 0f, mPaddingTop - 0f);
            }
            if (innerLight != null) {
                // STYLE_THIN moves the inner node up by three quarters of its stroke width and
                // makes it that much taller; a 6 px thin stroke gives round(4.5) = 5.
                if (innerStyle == STYLE_THIN) {
                    innerOffset = Math.round(strokeWidthThin * 0.75f);
                } else {
                    innerOffset = 0;
                }
                innerLight.setSize((float) width, (float) (height + innerOffset));
                innerLight.setPosition(mPaddingLeft - 0f, mPaddingTop - innerOffset - 0f);
            }
            // Re-applies the stored radii to the nodes now that they have been resized.
            this.setCornerRadius(cornerRadiusX, cornerRadiusY);
            this.centerX = width / 2f;
            this.centerY = height / 2f;
        } else {
            // Any other shape leaves clipPath empty and the sweep center unchanged.
            FreLog.logError(TAG, "mPath is null");
        }

        // The shader is rebuilt on every geometry update from the current colors and stops, and is
        // dropped when there is no edge paint.
        SweepGradient sweepGradient = new SweepGradient(this.centerX, this.centerY, gradientColors, gradientStops);
        if (edgePaint != null) edgePaint.setShader(sweepGradient);
        Trace.endSection();
    }

    /**
     * Only nodes created afterwards see this, so call it before setShapeType.
     */
    public final void enableAnimation() {
        this.animating = true;
        this.animationMode = MODE_LIGHT_ONLY;
    }
}
