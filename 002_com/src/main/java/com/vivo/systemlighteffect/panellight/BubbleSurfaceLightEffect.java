/*
 * Masks the base surface light with a vertical gradient, using a full-size rounded-rect node whose
 * DST_IN paint carries the bubble gradient shader. draw renders everything inside an offscreen
 * layer, so the mask acts only on this effect's own pixels. onSizeChanged keeps the node and the
 * gradient's size and area uniforms in step with the view.
 */
package com.vivo.systemlighteffect.panellight;

import app.cymetia.HeightUniforms;
import app.cymetia.SaturationShaderUniforms;
import app.cymetia.ShaderFactory;
import app.cymetia.TypeUniforms;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import app.render2.RenderTree;
import app.cymetia.SizeEffectView;

public class BubbleSurfaceLightEffect extends BaseSurfaceLightEffect {
    private RenderTree.RoundRectNode bubbleLayer;
    private Paint bubblePaint;
    private SizeEffectView bubbleShader;
    private float viewWidth;
    private float viewHeight;
    /**
     * Fraction of the height where area 1 ends; with h=800 it is 600.
     */
    private float gradientRatio = 0.75f;
    private float softness = 0.4f;

    public BubbleSurfaceLightEffect(Context context) {
        super(context, 101, 1.0f);
        initBlurNode();
        setupAnimations();

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL);
        // DST_IN keeps what is already drawn only where the shader's output has alpha, so this
        // node cuts the content beneath it down instead of adding light.
        bubblePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        bubbleShader = new SizeEffectView(context, R.raw.bubble_gradient_light);
        bubblePaint.setShader(bubbleShader);

        bubbleLayer = new RenderTree.RoundRectNode(bubblePaint);
        addNode(bubbleLayer);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (bubbleLayer != null) {
            // Without this layer, DST_IN would also erase whatever the canvas held before this
            // effect. The layer is bounded to the node's size, which clips anything outside it.
            canvas.saveLayer(0, 0, bubbleLayer.getWidth(), bubbleLayer.getHeight(), null);
        }

        super.draw(canvas);

        if (bubbleLayer != null) {
            // Restore composites the masked layer back onto the canvas. It runs only when a layer
            // was saved, so save and restore stay paired.
            canvas.restore();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        if (bubbleLayer != null) {
            bubbleLayer.setSize((float) w, (float) h);
            bubbleLayer.setPosition(0.0f, 0.0f);
        }

        if (bubbleShader != null) {
            // Uses the float copies of w and h stored above, so those must be assigned first.
            HeightUniforms.setSize(bubbleShader, viewWidth, viewHeight);
            ShaderFactory.setArea1Bottom(bubbleShader, viewHeight * gradientRatio);
            TypeUniforms.clearArea1BottomAlpha(bubbleShader);
            SaturationShaderUniforms.setArea2BottomAlpha(bubbleShader, softness);
        }
    }
}
