/*
 * Fills a round-rect node with an ambient light shader, renders the nodes inside an offscreen
 * layer over the content bounds, and fades the shader alpha up or down through two timed steps
 * that share ambientAlpha. The callback given to the base class only refreshes node bounds, and
 * resize keeps the node size and shader resolution in step with the surface.
 */
package com.vivo.systemlighteffect.edgelight.outergrow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vivo.systemlighteffect.base.ColorPlateBasedOuterGrowLightEffect;

import lighteffect.animation.AnimationConfig;

import app.cymetia.AmbientLightShader;

import app.render2.RenderTree;

/**
 * 气泡环境光效果
 */
@Deprecated
public class BubbleAmbientLightEffect extends ColorPlateBasedOuterGrowLightEffect {

    private AmbientLightShader ambientShader = null;
    private RenderTree.RoundRectNode ambientPaint = null;
    private float ambientAlpha = 0F;

    public BubbleAmbientLightEffect(Context context) {
        super(context, 101, 1F, 100F);

        ambientShader = new AmbientLightShader(this.context);
        ambientShader.setAlpha(ambientAlpha);
        ambientShader.setStartPos();
        ambientShader.setAlphas();
        ambientShader.setMidPos();
        ambientShader.setFusion();
        ambientShader.setOpacity();
        ambientShader.setColors();
        Paint paint = new Paint();
        paint.setShader(ambientShader);
        ambientPaint = new RenderTree.RoundRectNode(paint);
        addNode(ambientPaint);
        initNodes();

        resetBlur();
        setBlurRadius(40F);

        setCallback(this::refreshAmbient);

        addAnimation(1001, new AnimationConfig(Integer.MAX_VALUE, (value, elapsedMs) -> increaseAmbientAlpha(elapsedMs)));
        addAnimation(1002, new AnimationConfig(500, (value, elapsedMs) -> decreaseAmbientAlpha(elapsedMs)));
    }

    @Override
    protected final void drawNodes(Canvas canvas) {
        // Nodes are composited in their own layer, bounded by the content rectangle.
        canvas.saveLayer(getContentLeft() - 0, getContentTop() - 0, getContentRight() + 0, getContentBottom() + 0, null, 31);
        super.drawNodes(canvas);
        canvas.restore();
    }

    @Override
    public final void resize(int newWidth, int newHeight, int left, int top) {
        super.resize(newWidth, newHeight, left, top);
        // The fields are assigned only after super returns, so these checks skip any resize the
        // superclass makes before then.
        if (null != ambientPaint) {
            ambientPaint.setSize(newWidth, newHeight);
        }
        if (null != ambientShader) {
            ambientShader.setResolution(newWidth, newHeight);
        }
    }

    private void decreaseAmbientAlpha(int elapsedMs) {
        ambientAlpha = Math.max(0F, ambientAlpha - elapsedMs / 500.0F);
        ambientShader.setAlpha(ambientAlpha);
        requestRender();
    }

    public final void increaseAmbientAlpha(int elapsedMs) {
        // Each call adds elapsedMs / 500, capped at 1: from 0, 250 ms gives 0.5 and another 250 ms
        // gives 1; the decrease step subtracts at the same rate down to 0.
        ambientAlpha = Math.min(1F, ambientAlpha + elapsedMs / 500.0F);
        ambientShader.setAlpha(ambientAlpha);
        requestRender();
    }

    private void refreshAmbient() {
        updateNodeBounds();
    }
}
