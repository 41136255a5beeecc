/*
 * Adds one rounded-rectangle render node to the base ambient effect and draws it with a paint that
 * is antialiased and blurred at its edges.
 */
package com.vivo.systemlighteffect.ambientlight;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import effect.BaseAmbientEffect;
import app.util2.HdrUtils;
import app.render2.RenderTree;

public class RoundRectAmbientLightEffect extends BaseAmbientEffect {

    public RoundRectAmbientLightEffect(Context context) {
        super(context);
        int brightColor = Color.parseColor("#ffffff");
        int brightColor2 = Color.parseColor("#ffffff");
        Color.argb(
                127,
                Color.red(brightColor), Color.green(brightColor), Color.blue(brightColor)
        );
        Color.argb(
                13,
                Color.red(brightColor2), Color.green(brightColor2), Color.blue(brightColor2)
        );
        Paint paint = new Paint();
        RenderTree.RoundRectNode roundRectNode = new RenderTree.RoundRectNode(paint);
        // Corner radii of 50 on both axes.
        roundRectNode.setRadii(50.0f, 50.0f);
        roundRectNode.setUseReflection(true);
        // A gradient from opaque red (-65536) to opaque blue (-16776961), with both endpoints at
        // the origin.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, 0.0f, -65536, -16776961, Shader.TileMode.CLAMP);
        float f = 8.0f * 1.0f;
        // Attaches HDR info with a factor of 8.0 to the gradient.
        HdrUtils.setShaderHdrInfo(linearGradient, f);
        paint.setAntiAlias(true);
        // A NORMAL blur with a radius of 100 softens the rectangle's edges both inside and outside
        // its outline.
        paint.setMaskFilter(new BlurMaskFilter(100.0f, BlurMaskFilter.Blur.NORMAL));
        // The node is added only after its paint has been fully configured.
        addRenderNode(roundRectNode);
    }


}
