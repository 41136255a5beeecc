/*
 * Light effect that draws up to two mesh layers: a glow mesh shaded by a ShadowEffectShader and an
 * InnerStrokeNode shaded by a FlowEffectShader. configure must run first, because it records the
 * mode and the stroke and glow styles and creates only the layers whose style is non-zero.
 * onSizeChanged stores the view size, clips to a circle in mode 1 or positions the layers in mode
 * 2, and writes the highlight position. updateOutline reads that stored size, rebuilds both meshes
 * from the outline path and writes length, offset and alpha; the remaining methods adjust arc
 * length, glow colour, stroke alpha and vibrancy.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Trace;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.vivo.space.branotro.data.uibean.personalized.BranotroPersonalizedHandler;
import com.vivo.space.forum.share.activity.ShareCallbackAdapter;
import com.vivo.systemlighteffect.base.BaseLightEffect;
import log.util.FreLog;
import app.render2.RenderTree;
import app.render2.StrokeMeshBuilder;
import trail.ColorStop;
import trail.TrailEffectHolder;
import trail.VisibleArcUtil;
import app.display2.ReflectUtils2;
import app.display2.ScreenUtils;

public class TrailInnerStrokeEffect extends BaseLightEffect {
    private static final String TAG = "TrailInnerStrokeEffect";
    private boolean enabled = true;
    /**
     * Highlight angle in degrees, read by onSizeChanged for uPos and the arc helper; nothing in
     * this class changes it.
     */
    private float angle = 315.0f;

    /**
     * Width of the inner stroke mesh, set to 2 dp via ScreenUtils.dpToPx in the constructor.
     */
    private float strokeWidth;
    /**
     * Glow layer, created by configure only when glowStyle is non-zero and null otherwise.
     */
    private RenderTree.MeshNode meshNode;
    /**
     * Created by configure only when strokeStyle is non-zero; code that touches it checks for null
     * or for a non-zero strokeStyle.
     */
    private InnerStrokeNode innerStroke;
    private ShadowEffectShader shadowShader;
    /**
     * Glow colour plus an offset that serves as the glow mesh width; configure sets it for
     * glowStyle 1, 2 or 3.
     */
    private ColorStop colorStop = null;

    private VisibleArcUtil arcUtil;
    /**
     * 1 clips to a circle, 2 positions the layers and may use arcUtil, and 3 only selects a
     * shorter default length in updateOutline.
     */
    private int mode = 1;
    private int strokeStyle = 0;
    private int glowStyle = 0;
    /**
     * Last size from onSizeChanged; updateOutline uses it for the node size and to test whether a
     * mode 2 view is square.
     */
    private int viewWidth;
    private int viewHeight;

    public TrailInnerStrokeEffect(Context context) {
        super(context);
        new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
        strokeWidth = ScreenUtils.dpToPx(context, 2f);
    }


    /**
     * Converts both rotations from degrees to fractions of a turn (90 and 45 become 0.25 and
     * 0.125), writes them as the stroke length and requests a render, all inside one trace
     * section.
     */
    public static void setRotateAngle(TrailInnerStrokeEffect effect, float rotateL, float rotateR) {
        Trace.beginSection(TAG + ".RotateAngle");
        FreLog.logDebug(TAG, "setRotateAngle()" +
                ", arc=" + (rotateL + rotateR) +
                ", rotateL=" + rotateL +
                ", rotateR=" + rotateR
        );
        if (effect.innerStroke != null) {
            effect.innerStroke.setLength(rotateL / 360, rotateR / 360);
        }
        effect.requestRender();
        Trace.endSection();
    }

    /**
     * Rebuilds the meshes from the current outline. The glow mesh is redone first when a colour
     * stop exists; the stroke mesh is then built at strokeWidth and given the stored view size, so
     * onSizeChanged should already have run.
     */
    public static void updateOutline(TrailInnerStrokeEffect effect) {
        if (effect.colorStop != null) {
            int color = effect.colorStop.getColor();
            effect.updateShadowMesh(effect.colorStop.getOffset(), color);
        }
        Trace.beginSection(TAG + ".OutlineMesh flow");
        StrokeMeshBuilder mesh = effect.buildStrokeMesh(effect.strokeWidth, 1.0f);
        Trace.endSection();
        if (effect.innerStroke != null) {
            effect.innerStroke.setStroke(mesh);
            effect.innerStroke.setSize(effect.viewWidth, effect.viewHeight);
            // Modes 1 and 3 reset the length to fixed fractions, 0.25 (90 of 360 degrees) and
            // 0.1388889 (50 of 360); mode 2 does so only for a square view and otherwise keeps the
            // current length.
            if (effect.mode == 1) {
                effect.innerStroke.setLength(0.25f, 0.25f);
                effect.innerStroke.resetLightLength();
            } else if (effect.mode == 3) {
                effect.innerStroke.setLength(0.1388889f, 0.1388889f);
                effect.innerStroke.resetLightLength();
            } else if (effect.mode == 2) {
                if (effect.viewWidth == effect.viewHeight) {
                    effect.innerStroke.setLength(0.25f, 0.25f);
                    effect.innerStroke.resetLightLength();
                }
            }
            // Runs after setStroke so the offset is measured on the mesh just built.
            effect.innerStroke.setOffset(effect.roundRectPath, effect.mode);
            if (effect.strokeStyle == 0) {
                effect.innerStroke.setAlpha(0);
            }
            // uLightAlpha is zeroed on every outline rebuild, whatever the mode.
            effect.innerStroke.resetLightAlpha();
        }
    }


    /**
     * Splits a packed ARGB int into components scaled to 0..1 and reorders them as r, g, b, a;
     * 0x80FF0000 gives r 1, g 0, b 0 and a 128/255 ≈ 0.50.
     */
    private static float[] argbToFloats(int argbInt) {
        // >> keeps the sign bit, so the & 0xFF mask is what keeps alpha values of 0x80 and above
        // positive.
        float a = ((argbInt >> 24) & 0xFF) / 255.0f;
        float r = ((argbInt >> 16) & 0xFF) / 255.0f;
        float g = ((argbInt >> 8) & 0xFF) / 255.0f;
        float b = (argbInt & 0xFF) / 255.0f;
        return new float[]{r, g, b, a};
    }

    /**
     * Returns at once when glowStyle is 0, since no shadow shader or glow node exists then.
     * Otherwise it recolours the shadow shader with the colour's RGB, dropping alpha, and rebuilds
     * the glow mesh at the given width, which callers take from the colour stop's offset.
     */
    private void updateShadowMesh(float strokeWidth, int strokeColor) {
        if (glowStyle == 0) {
            return;
        }
        float[] rgb;

        rgb = argbToFloats(strokeColor);
        ShadowColorUniforms.setColor(shadowShader, rgb[0], rgb[1], rgb[2]);

        Trace.beginSection(TAG + ".OutlineMesh shadow");
        StrokeMeshBuilder mesh = buildStrokeMesh(strokeWidth, 1.0f);
        Trace.endSection();

        // A mesh without positions leaves the earlier glow geometry in place.
        if (mesh.getPositions() != null) {
            meshNode.setVertices(mesh.getPositions());
            meshNode.setTexCoords(mesh.getProgress());
            meshNode.setIndices(mesh.getIndices());
        }
    }

    /**
     * Ignored when strokeStyle is 0; a non-zero style means configure created innerStroke.
     */
    public final void setStrokeAlpha(float alpha) {
        if (strokeStyle != 0) {
            this.innerStroke.setAlpha(alpha);
        }
    }

    /**
     * Acts only when configure created a colour stop; the glow is rebuilt with the colour read
     * back from the stop and with the stop's offset as the mesh width.
     */
    public final void setGlowColor(int colorInt) {
        if (this.colorStop != null) {
            this.colorStop.setColor(colorInt);
            int color = this.colorStop.getColor();
            updateShadowMesh(this.colorStop.getOffset(), color);
        }
    }

    /**
     * Records the styles and creates the layers they request; each call builds and adds fresh
     * nodes and shaders without removing those added before.
     */
    public final void configure(int mode, int strokeStyle, int glowStyle) {
        this.mode = mode;
        this.strokeStyle = strokeStyle;
        this.glowStyle = glowStyle;
        Context context = this.context;
        // glowStyle 1, 2 and 3 pick white glows with alpha bytes 0x33, 0x66 and 0xA3 and offsets
        // of 3, 8 and 2 dp.
        if (this.glowStyle != 0) {
            if (this.glowStyle == 1) {
                this.colorStop = new ColorStop(0x33FFFFFF, ScreenUtils.dpToPx(context, 3f));
            }
            if (this.glowStyle == 2) {
                this.colorStop = new ColorStop(0x66FFFFFF, ScreenUtils.dpToPx(context, 8f));
            }
            if (this.glowStyle == 3) {
                this.colorStop = new ColorStop(0xA3FFFFFF, ScreenUtils.dpToPx(context, 2f));
            }
            // The shadow shader gets intensity 0.1, size 1.0 and the stop's RGB before it goes
            // onto a new paint and glow node.
            this.shadowShader = new ShadowEffectShader(context);
            ShadowIntensityUniforms.setShadowIntensity(shadowShader, 0.1f);
            ShadowSizeUniforms.setShadowSize(shadowShader);

            float[] rgb = argbToFloats(this.colorStop.getColor());
            ShadowColorUniforms.setColor(shadowShader, rgb[0], rgb[1], rgb[2]);

            Paint shadowPaint = new Paint();
            shadowPaint.setShader(shadowShader);
            meshNode = new RenderTree.MeshNode(shadowPaint);
            addNode(meshNode);
        }
        if (this.strokeStyle != 0) {
            // Both colours pass through argbToFloats, and InnerStrokeNode reads only their first
            // three components, so their alpha bytes are not used.
            innerStroke = new InnerStrokeNode(context, argbToFloats(0x4CEBEBEB));
            innerStroke.setLightColor(argbToFloats(0x4CFFFFFF));
            addNode(innerStroke);
        }
        setCallback(new ShareCallbackAdapter(this));
    }

    public final void updateVibrancy(int type, View targetView) {
        // type 1 selects layer vibrancy 3 and any other type 0; each existing layer's paint then
        // gets the same vibrancy state as the view.
        setLayerVibrancy(type == 1 ? 3 : 0, getVibrancy());
        if (meshNode != null) {
            applyVibrancy(targetView, meshNode.getPaint());
        }
        if (innerStroke != null) {
            applyVibrancy(targetView, innerStroke.getPaint());
        }
    }

    private void applyVibrancy(View targetView, Paint paint) {
        // Sets or clears vibrancy on the view according to vibrancyEnabled, then calls
        // setVibrancyEffect on the paint through reflection with a single boolean argument.
        if (vibrancyEnabled) {
            BranotroPersonalizedHandler.setVibrancy(targetView, getVibrancyLayers(), 1, 2, -1);
        } else {
            BranotroPersonalizedHandler.clearVibrancy(targetView, 1, 2);
        }
        if (paint != null) {
            ReflectUtils2.invokeMethod(paint,
                    "setVibrancyEffect",
                    new Class[]{boolean.class},
                    new Object[]{vibrancyEnabled});
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // While enabled is false, only the base class handles the size change; it is true from
        // construction.
        if (enabled) {
            super.onSizeChanged(w, h, oldw, oldh);
            int paddingLeft = 0;
            int paddingRight = 0;
            int paddingTop = 0;
            int paddingBottom = 0;
            // With every padding zero, radius is half the smaller side; 300 x 200 gives 100.
            float base = Math.min(w, h) / 2f;
            float reduce = Math.max(paddingLeft, paddingTop) - 0.f;
            float radius = base - reduce;
            FreLog.logDebug(TAG, "[onSizeChanged] "
                    + " w:" + w + " h:" + h
                    + "mPaddingLeft:" + paddingLeft + ", mPaddingRight:" + paddingRight
                    + ", mPaddingTop:" + paddingTop + ", mPaddingBottom:" + paddingBottom
                    + ", radius:" + radius);
            viewWidth = w;
            viewHeight = h;
            // Mode 1 clips all drawing to a circle centred in the view, with radius no larger than
            // half the smaller side.
            if (mode == 1) {
                float cx = w / 2f;
                float cy = h / 2f;
                float maskRadius = Math.min(radius, Math.min(w, h) / 2f);
                Path clip = new Path();
                clip.addCircle(cx, cy, maskRadius, Path.Direction.CW);
                setClipPath(clip);
            } else if (mode == 2) {
                if (innerStroke != null) {
                    innerStroke.setPosition(paddingLeft - 0.f, paddingTop - 0.f);
                }
                if (meshNode != null) {
                    meshNode.setPosition(paddingLeft - 0.f, paddingTop - 0.f);
                }
            }

            if (innerStroke != null) {
                // offset is the direction opposite angle, kept in 0..360; the default 315 gives
                // 135, so uPos gets 0.875 and 0.375.
                float offset = (angle + 180.f) % 360.f;
                if (offset < 0.f) {
                    offset += 360.f;
                }
                innerStroke.setPos(angle / 360, offset / 360);
            }
            // A non-square view in mode 2 passes the angle to arcUtil, which is created on first
            // use and only updated afterwards, and returns without requesting a render; square
            // views and other modes fall through to requestRender.
            if (mode == 2) {
                if (viewWidth != viewHeight) {
                    if (arcUtil == null) {
                        arcUtil = new VisibleArcUtil(viewWidth, viewHeight,
                                angle, new TrailEffectHolder(this));
                        return;
                    }
                    arcUtil.setProgress(angle);
                    return;
                }
            }
            requestRender();
        }
    }
}
