/*
 * Builds one fixed circle effect when constructed. A render-tree circle node of radius 150 is
 * filled by a radial gradient and softened with a blur mask of radius 100. Its paint is also
 * passed to HdrUtils.setPaintHdrInfo with true and 1.2.
 */
package com.vivo.systemlighteffect.ambientlight;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import effect.BaseAmbientEffect;
import app.util2.HdrUtils;
import app.render2.RenderTree;

public class CircleAmbientLightEffect extends BaseAmbientEffect {
    public CircleAmbientLightEffect(Context context) {
        super(context);
        // 颜色
        int[] colors = new int[2];
        int color = Color.parseColor("#ffffff");
        int color2 = Color.parseColor("#ffffff");
        float[] fArr = {0.0f, 1.0f};
        // Each stop is rebuilt with alpha 255, so the stops are fully opaque whatever alpha the
        // parsed colours carry.
        colors[0] = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
        colors[1] = Color.argb(255, Color.red(color2), Color.green(color2), Color.blue(color2));
        Paint paint = new Paint();
        RenderTree.CircleNode circleNode = new RenderTree.CircleNode(paint, 0);
        circleNode.setRadius(150.0f);
        RadialGradient radialGradient = 
        new RadialGradient(0.0f, 0.0f, 150.0f, colors, fArr, Shader.TileMode.CLAMP);
        HdrUtils.setPaintHdrInfo(paint, true, 1.2f);
        paint.setShader(radialGradient);
        paint.setMaskFilter(new BlurMaskFilter(100.0f, BlurMaskFilter.Blur.NORMAL));
        addNode(circleNode);
    }
}
