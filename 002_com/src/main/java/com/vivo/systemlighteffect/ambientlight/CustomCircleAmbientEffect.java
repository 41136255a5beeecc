/*
 * Builds one circle effect of radius 400 at the origin. It is painted by a runtime shader whose
 * source is read from the raw resource color_gradient_alpha. Three colour rows are flattened into
 * one array and passed to the shader with three step values, 0, 0.5 and 1, one step per colour.
 * Several uniform helpers are also called on the shader before it is set on the circle's paint.
 */
package com.vivo.systemlighteffect.ambientlight;

import com.vivo.systemlighteffect.R;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.RuntimeShader;


import effect.BaseAmbientEffect;
import app.render2.RenderTree;
import app.cymetia.Area3Uniforms;
import app.cymetia.BlurUniforms;
import app.cymetia.ColorCountExpandUniforms;
import app.cymetia.DiffusionUniforms;
import app.cymetia.DirectionRadiusUniforms;
import app.cymetia.ShaderFactory;
import app.cymetia.SizeAlphaUniforms;
import app.cymetia.TypeUniforms;
import app.display2.FileUtils2;

public class CustomCircleAmbientEffect extends BaseAmbientEffect {
    public CustomCircleAmbientEffect(Context context) {
        super(context);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        RenderTree.CircleNode circleNode = new RenderTree.CircleNode(paint2, 0);
        circleNode.setRadius(400.0f);
        circleNode.setPosition(0.0f, 0.0f);
        // 从raw文件加载shader源码，构建自定义渐变Shader并设置其参数
        RuntimeShader shader = ShaderFactory.createShader(FileUtils2.readRawResourceText(R.raw.color_gradient_alpha, this.context));
        Area3Uniforms.setSize(shader);
        float[][] fArr = new float[][]{new float[]{1.0f, 0.0f, 0.0f, 1.0f}, new float[]{1.0f, 1.0f, 0.0f, 1.0f}, new float[]{0.0f, 1.0f, 0.0f, 0.5f}};
        ColorCountExpandUniforms.setColorCount(shader);
        // 将颜色表展开为一维数组
        float[] fArr2 = new float[(fArr[0].length * 3)];
        int i = 0;
        for (int i2 = 0; i2 < 3; i2++) {
            float[] fArr3 = fArr[i2];
            // Rows are copied back to back, so row 0 fills indices 0 to 3, row 1 fills 4 to 7, and
            // row 2 fills 8 to 11.
            System.arraycopy(fArr3, 0, fArr2, i, fArr3.length);
            i += fArr3.length;
        }
        TypeUniforms.setColors3(shader, fArr2);
        ShaderFactory.setSteps3(shader, new float[]{0.0f, 0.5f, 1.0f});
        BlurUniforms.setBlurRadius(shader);
        DirectionRadiusUniforms.setDirectionDown(shader);
        SizeAlphaUniforms.setSize(shader);
        DiffusionUniforms.clearAlpha(shader);
        paint2.setShader(shader);
        addNode(circleNode);
    }
}
