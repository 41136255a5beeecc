/*
 * Builds one round-rect effect: a node 400 wide and 200 high at the origin, with both corner radii
 * set from the height. Its paint carries a runtime shader read from the raw resource
 * color_gradient_alpha, set up with two four-value colour rows and two steps. The paint also has a
 * blur mask of radius 50 and HDR info set with 1.2. draw adds only a trace section around the base
 * drawing.
 */
package com.vivo.systemlighteffect.ambientlight;

import com.vivo.systemlighteffect.R;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RuntimeShader;
import android.os.Trace;


import jsonutil.JsonUtils2;
import effect.BaseAmbientEffect;
import app.util2.HdrUtils;
import app.render2.RenderTree;
import app.cymetia.BlurUniforms;
import app.cymetia.DiffusionUniforms;
import app.cymetia.DirectionUniforms;
import app.cymetia.GradientDirUniforms;
import app.cymetia.HeightUniforms;
import app.cymetia.ShaderFactory;
import app.display2.FileUtils2;

public class CustomRectAmbientEffect extends BaseAmbientEffect {
    public CustomRectAmbientEffect(Context context) {
        super(context);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        RenderTree.RoundRectNode roundRectNode = new RenderTree.RoundRectNode(paint);
        float f = 400.0f;
        float f2 = 200.0f;
        float f3 = f2 / 3.0f;
        // Corner radius is two thirds of the height: 200 / 3 ≈ 66.67, doubled to ≈ 133.33, used
        // for both x and y.
        float f4 = f3 * 2.0f;
        roundRectNode.setSize(f, f2);
        roundRectNode.setRadii(f4, f4);
        roundRectNode.setPosition(0.0f, 0.0f);
        // 从raw文件加载shader源码，构建自定义渐变Shader并设置其参数
        RuntimeShader shader = ShaderFactory.createShader(FileUtils2.readRawResourceText(R.raw.color_gradient_alpha, this.context));
        // Two rows of four floats. They differ only in the last value, 0.8 against 0.2, and are
        // paired with steps 0 and 1.
        float[][] fArr = new float[][]{new float[]{1.0f, 0.0f, 0.0f, 0.8f}, new float[]{1.0f, 0.0f, 0.0f, 0.2f}};
        androidx.appcompat.app.g_2.c(shader);
        com.torviria.core.utils.h.c(shader, JsonUtils2.toFlatArray(fArr));
        HeightUniforms.setSteps2(shader, new float[]{0.0f, 1.0f});
        BlurUniforms.setBlurRadius(shader);
        DirectionUniforms.setDirection(shader);
        GradientDirUniforms.setSize(shader);
        DiffusionUniforms.clearAlpha(shader);
        paint.setMaskFilter(new BlurMaskFilter(50.0f, BlurMaskFilter.Blur.NORMAL));
        HdrUtils.setPaintHdrInfo(paint, true, 1.2f);
        paint.setShader(shader);
        addNode(roundRectNode);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The section is opened before and closed after super.draw, so the base drawing shows
        // under this label in a system trace.
        Trace.beginSection("CustomRectAmbientEffect.draw");
        super.draw(canvas);
        Trace.endSection();
    }
}
