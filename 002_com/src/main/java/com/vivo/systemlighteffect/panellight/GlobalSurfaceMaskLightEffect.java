/*
 * Applies a gradient mask over the base surface light. A rounded-rect node with a DST_IN paint and
 * the mask shader is added after the base blur and animations. drawContent wraps the base content
 * in an offscreen layer, so the mask trims only this effect. onSizeChanged resizes the node and
 * rewrites the mask's size, timing and gradient span.
 */
package com.vivo.systemlighteffect.panellight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import app.render2.RenderTree;
import app.cymetia.ContextIntView;
import log.util.FreLog;

public class GlobalSurfaceMaskLightEffect extends BaseSurfaceLightEffect{
    private RenderTree.RoundRectNode maskLayer;
    private Paint maskPaint;
    private ContextIntView maskShader;
    private float viewWidth;
    private float viewHeight;

    public GlobalSurfaceMaskLightEffect(Context context) {
        super(context, 101, 1.0f);
        initBlurNode();
        setupAnimations();

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        // DST_IN keeps existing pixels only where the mask shader has alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        maskShader = new ContextIntView(context, R.raw.gradient_board_mask_light);
        maskPaint.setShader(maskShader);

        maskLayer = new RenderTree.RoundRectNode(maskPaint);
        addNode(maskLayer);
    }

    @Override
    protected final void drawContent(Canvas canvas) {
        if (maskLayer != null) {
            // This overrides drawContent, not draw, so only the content pass goes through the
            // layer. Its bounds follow the node size set in onSizeChanged.
            canvas.saveLayer(0, 0, maskLayer.getWidth(), maskLayer.getHeight(), null);
        }

        super.drawContent(canvas);

        if (maskLayer != null) {
            canvas.restore();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        FreLog.logDebug("GlobalSurfaceMaskLightEffect", "[onSizeChanged] w:" + w + ", h:" + h + ", oldw:" + oldw + ", oldh:" + oldh + ", Padding: [0, 0, 0, 0]");
        viewWidth = w;
        viewHeight = h;

        if (maskLayer != null) {
            maskLayer.setSize((float) w, (float) h);
            maskLayer.setTranslation(0.0f, 0.0f);
        }

        if (maskShader != null) {
            maskShader.setSize(viewWidth, viewHeight);
            maskShader.clearArea2BottomAlpha();
            maskShader.clearTime();
            maskShader.setPositionAttenuation();
            // The mask starts 32% of the way down, and its amplitude is that start plus the
            // remaining 68%, which equals the full height: h=1000 gives 320 and 1000.
            float top = viewHeight * 0.32f;
            maskShader.setStartPoint(top);
            maskShader.setAmplitude(top +(viewHeight * 0.68f));
        }
    }

}
