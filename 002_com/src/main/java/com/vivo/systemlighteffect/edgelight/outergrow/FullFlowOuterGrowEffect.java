package com.vivo.systemlighteffect.edgelight.outergrow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.PathInterpolator;

import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.base.ColorPlateBasedOuterGrowLightEffect;

import lighteffect.animation.AnimationConfig;

import app.cymetia.DiffusionEffectUtils;
import app.cymetia.EffectView;

import app.render2.RenderTree;
import app.render2.StrokeMeshBuilder;

/**
 * 跑转外发光效果
 */
public class FullFlowOuterGrowEffect extends ColorPlateBasedOuterGrowLightEffect implements BaseLightEffect.RedrawListener {

    private float sampleRadius = 2F;
    private float expansion = 50F;

    private EffectView flowShader = null;
    private RenderTree.MeshNode flowPaint = null;
    private float alphaScale = 100F;
    private float progress = 0F;

    public FullFlowOuterGrowEffect(Context context) {
        super(context, 301, 1F, 200F);

        // flowShader is still null at this point. A subclass's own fields have not been
        // initialised yet either.
        setupLayers();

        flowShader = new EffectView(this.context, R.raw.flow_full);
        Paint paint = new Paint();
        paint.setShader(flowShader);
        flowPaint = new RenderTree.MeshNode(paint);
        // progress is 0, so the shader starts fully transparent.
        applyAlpha(progress);
        addNode(flowPaint);
        initNodes();

        setCallback(this);

        // Grows to full in 350 ms. Animation 1002 shrinks to zero in 1000 ms.
        PathInterpolator linearOut = new PathInterpolator(0.33F, 0.0F, 0.67F, 1.0F);
        addAnimation(1001, new AnimationConfig(linearOut, (value, elapsedMs) -> grow(elapsedMs)));
        addAnimation(1002, new AnimationConfig((value, elapsedMs) -> shrink(elapsedMs), this::requestRender));
        addAnimation(2000, new AnimationConfig(Integer.MAX_VALUE, (value, elapsedMs) -> requestRender()));
        addAnimation(1003, new AnimationConfig(Integer.MAX_VALUE, (value, elapsedMs) -> requestRender()));
    }

    protected void setupLayers() {
        // Hook for subclasses; no-op by default.
    }

    @Override
    public final void onBoundsChanged() {
        // The mesh is applied only when positions exist, but the bounds are always refreshed.
        StrokeMeshBuilder mesh = this.buildStrokeMesh(sampleRadius, expansion);
        if (null != mesh.getPositions()) {
            flowPaint.setVertices(mesh.getPositions());
            flowPaint.setTexCoords(mesh.getProgress());
            flowPaint.setIndices(mesh.getIndices());
        }
        updateNodeBounds();
    }

    /**
     * Takes effect at the next onBoundsChanged, which rebuilds the mesh.
     */
    public final void enlargeSampleRadius() {
        sampleRadius = 10F;
    }

    /**
     * Also widens the layer in draw, which uses the same field. It takes effect at the next
     * onBoundsChanged.
     */
    public final void enlargeExpansion() {
        expansion = 200F;
    }

    /**
     * At full progress alpha is 100 / 255, about 0.39.
     */
    private void applyAlpha(float progress) {
        DiffusionEffectUtils.setAlpha(flowShader, progress * alphaScale / 255.0F);
    }

    private void grow(int elapsedMs) {
        progress = Math.min(1.0F, progress + elapsedMs / 350.0F);
        applyAlpha(progress);
        requestRender();
    }

    /** A frame of the running animation, as the shared Java animation callbacks call it. */
    public static void redrawOnFrame(FullFlowOuterGrowEffect effect) {
        effect.requestRender();
    }

    /** The end of an animation: one last frame, as the shrink animation's end does. */
    public final void onAnimationEnd() {
        requestRender();
    }

    /** The grow step, as the shared Java animation callback calls it. */
    public static void growProgress(FullFlowOuterGrowEffect effect, int elapsedMs) {
        effect.grow(elapsedMs);
    }

    /** The shrink step, as the shared Java animation callback calls it. */
    public static void shrinkProgress(FullFlowOuterGrowEffect effect, int elapsedMs) {
        effect.shrink(elapsedMs);
    }

    private void shrink(int elapsedMs) {
        progress = Math.max(0.0F, progress - elapsedMs / 1000.0F);
        applyAlpha(progress);
        requestRender();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The layer is widened by expansion on each side, the same value passed to
        // buildSampledPath.
        canvas.saveLayer(getContentLeft() - expansion, getContentTop() - expansion, getContentRight() + expansion, getContentBottom() + expansion, null, 31);
        super.draw(canvas);
        canvas.restore();
    }
}
