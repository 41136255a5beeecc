/*
 * Draws an arc-scan light as a full-size rounded-rect node on top of the base surface light
 * effect. The node is filled by an anti-aliased paint that carries the arc shader. The constructor
 * wires the paint, shader and node together, attaches a size listener, and registers animation
 * 3001 with two listener objects. handleSizeChanged sizes the node and pushes the tuning fields
 * into the shader. The static helpers take the effect as thisObj and share its fields: setArcMove
 * toggles displacement and resets the offsets that the two increase methods advance, and
 * switchHdrInfo changes the paint's HDR settings.
 */
package com.vivo.systemlighteffect.panellight;

import app.cymetia.ColorUniforms;
import app.cymetia.DisplacementUniforms;
import com.torviria.core.utils.ScaleUniforms;
import app.cymetia.ResolutionUniforms;
import com.vivo.space.imagepicker.picker.fragments.PickerUtils;
import android.content.Context;
import android.graphics.Paint;

import com.vivo.space.forum.activity.DelegatingListener;
import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import app.render2.RenderTree;
import app.cymetia.ShaderEffectView;
import app.util2.HdrUtils;
import lighteffect.animation.AnimationConfig;
import log.util.FreLog;

public class ArcScanLightEffect extends BaseSurfaceLightEffect {
    /**
     * The shader is set on arcPaint, so uniforms written to it change what the node paints.
     */
    ShaderEffectView arcShader;
    /**
     * arcSweep, arcScale, tintColors and arcWidth reach the shader in handleSizeChanged, where
     * arcSweep is written as the outer radius.
     */
    float arcSweep = 1.2f;
    float arcOffset = 0.0f;
    float arcScale = 0.9f;
    /**
     * arcOffset and moveOffset only grow through the increase helpers, and drop back to 0 when
     * setArcMove(false) runs.
     */
    float moveOffset = 0f;
    private float[] tintColors = {1.0f, 1.0f, 1.0f};
    float arcSpeed = 1.4f;
    private float arcWidth = 2.0f;
    private RenderTree.RoundRectNode surfaceDrawable;
    private Paint arcPaint;
    public ArcScanLightEffect(Context context) {
        super(context);
        FreLog.logDebug("ArcScanSurfaceLightEffect", "[initArcScanLight]");

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.arcPaint = new Paint(1);
        this.arcPaint.setStyle(Paint.Style.FILL);
        this.arcShader = new ShaderEffectView(this.context, R.raw.arc_trans_board_light);
        this.arcPaint.setShader(this.arcShader);

        // The node is built with arcPaint, so the shader fills the node's rounded rect.
        this.surfaceDrawable = new RenderTree.RoundRectNode(this.arcPaint);
        this.surfaceDrawable.setSizeChangedListener(new DelegatingListener(this, 4));

        this.surfaceDrawable.setUseReflection(false);
        this.registerAnimation(3001, new AnimationConfig(0, 2000,
                new ArcScanUpdateListener(this),
                new ArcScanEndListener(this)
        ));
        this.addNode(this.surfaceDrawable);
    }

    public static void handleSizeChanged(ArcScanLightEffect thisObj, int w, int h) {
        FreLog.logDebug("ArcScanSurfaceLightEffect", "[setOnSizeChangedListener] w:" + w + ", h:" + h);
        RenderTree.DrawNode drawNode = thisObj.surfaceDrawable;
        if (drawNode != null) {
            drawNode.setSize(w, h);
            thisObj.surfaceDrawable.setPosition(0.0f, 0.0f);
            if (thisObj.arcShader != null) {
                // This runs after setSize above, so the resolution uniform gets the new size
                // rather than the old one; w=1080, h=400 gives a resolution of 1080 x 400.
                ResolutionUniforms.setResolution(thisObj.arcShader, thisObj.surfaceDrawable.getWidth(), thisObj.surfaceDrawable.getHeight());
                ColorUniforms.setColor(thisObj.arcShader, thisObj.tintColors);
                PickerUtils.setOuterRadius(thisObj.arcShader, thisObj.arcSweep);
                ScaleUniforms.setScale(thisObj.arcShader, thisObj.arcScale);
                thisObj.arcShader.setThickness(thisObj.arcWidth);
            }
        }
    }

    /**
     * The displacement speed is 1 while moving, 0 otherwise. Stopping also zeroes both offsets, so
     * the next run starts from zero. Starting leaves them as they are.
     */
    static void setArcMove(ArcScanLightEffect thisObj, boolean isArcMove) {
        FreLog.logDebug("ArcScanSurfaceLightEffect", "[setArcMove] move:" + isArcMove);
        if (thisObj.arcShader != null) {
            DisplacementUniforms.setDisplacementSpeed(thisObj.arcShader, isArcMove ? 1 : 0);
        } else {
            FreLog.logError("ArcScanSurfaceLightEffect", "[setArcMove] mArcShader is null");
        }

        // The reset runs even when the shader is null and only the error log above was written.
        if (!isArcMove) {
            thisObj.arcOffset = 0.0f;
            thisObj.moveOffset = 0.0f;
        }
    }

    /**
     * Each call adds 0.01, so 100 calls after a reset give about 1.0; float steps may round
     * slightly.
     */
    static void increaseArcOffset(ArcScanLightEffect thisObj) {
        thisObj.arcOffset += 0.01f;
    }

    /**
     * The step is half the arcOffset step: after 100 calls moveOffset is about 0.5 while arcOffset
     * is about 1.0.
     */
    static void increaseMoveOffset(ArcScanLightEffect thisObj) {
        thisObj.moveOffset += 0.005f;
    }

    /**
     * Only the paint changes, but the shader sits on that paint, so the whole arc layer follows
     * the new HDR mode and ratio; a null paint is skipped.
     */
    static void switchHdrInfo(ArcScanLightEffect thisObj, boolean hdrEnable, float hdrRatio) {
        FreLog.logDebug("ArcScanSurfaceLightEffect", "[switchHdrInfo] hdrEnable:" + hdrEnable + ", hdrRatio:" + hdrRatio);
        if (thisObj.arcPaint != null) {
            HdrUtils.setPaintHdrInfo(thisObj.arcPaint, hdrEnable, hdrRatio);
        }
    }

}
