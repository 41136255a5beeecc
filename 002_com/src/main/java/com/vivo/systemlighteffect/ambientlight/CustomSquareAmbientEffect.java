/*
 * Builds one round-rect effect, 200 by 30 with corner radii 50, filled by a runtime shader read
 * from the raw resource square_gradient. The rect is wrapped in a blur node created with 2.0 and
 * 69.0, which is the node actually added to the effect. That blur node is kept in a field so
 * onSizeChanged can resize it to each new view size.
 */
package com.vivo.systemlighteffect.ambientlight;

import com.vivo.systemlighteffect.R;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.RuntimeShader;


import effect.BaseAmbientEffect;
import app.render2.RenderTree;
import app.cymetia.ShaderFactory;
import app.display2.FileUtils2;

public class CustomSquareAmbientEffect extends BaseAmbientEffect {
    /**
     * Kept so onSizeChanged can resize it. It is assigned in the constructor before any size
     * change can arrive.
     */
    private RenderTree.BlurNode squareShape;

    public CustomSquareAmbientEffect(Context context) {
        super(context);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // 圆角矩形节点，使用渐变 shader 填充
        RenderTree.RoundRectNode roundRectNode = new RenderTree.RoundRectNode(paint);
        roundRectNode.setSize(200.0f, 30.0f);
        roundRectNode.setRadii(50.0f, 50.0f);
        roundRectNode.setPosition(0.0f, 0.0f);
        // 从raw文件加载shader源码，构建自定义渐变Shader并设置其参数
        RuntimeShader shader = ShaderFactory.createShader(FileUtils2.readRawResourceText(R.raw.square_gradient, this.context));
        androidx.appcompat.app.i.a(shader);
        androidx.appcompat.app.j.b(shader);
        androidx.appcompat.app.k_2.a(shader);
        androidx.appcompat.app.h.b(shader);
        paint.setShader(shader);
        // 模糊节点包裹圆角矩形节点
        this.squareShape = new RenderTree.BlurNode(2.0f, 69.0f);
        addNode(this.squareShape);
        // The blur node is added to the effect first and receives the rect as a child afterwards.
        this.squareShape.addChild(roundRectNode); // 添加圆角矩形子节点
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // After the base class handles the change, the blur node takes the new width i and height
        // i2. The old size is ignored.
        this.squareShape.setSize(i, i2);
    }
}
