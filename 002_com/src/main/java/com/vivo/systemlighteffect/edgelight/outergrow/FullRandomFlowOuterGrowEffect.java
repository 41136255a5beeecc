/*
 * Draws a flowing random gradient and a shadow beneath it along the content outline, using two
 * mesh nodes that share one stroke mesh. The constructor configures a shadow shader and a flow
 * shader, then adds only the flow node to the render tree. It registers animation 1001 with
 * Integer.MAX_VALUE and animation 1002 with 500. progress, kept in 0..1, is written as the flow
 * shader alpha by both progress methods, and only increaseProgress also advances the flow shader.
 * applyMesh builds one stroke mesh and copies it into both nodes. drawNodes draws the shadow node
 * directly, then the parent's nodes inside an offscreen layer padded by blurRadius.
 */
package com.vivo.systemlighteffect.edgelight.outergrow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vivo.space.branotro.activity.BranotroHomeCallback;
import com.vivo.space.forum.activity.fragment.EffectAnimationCallback;
import com.vivo.systemlighteffect.base.ColorPlateBasedOuterGrowLightEffect;
import com.vivo.systemlighteffect.sydavan.v2.BreathingUniforms;
import com.vivo.systemlighteffect.sydavan.v2.DiffusionUniforms;
import com.vivo.systemlighteffect.sydavan.v2.LightLengthUniforms;
import com.vivo.systemlighteffect.sydavan.v2.SaturationUniforms;
import com.vivo.systemlighteffect.sydavan.v2.TimeUniforms;
import com.vivo.systemlighteffect.smear.CornerRadiusUniforms;
import com.vivo.systemlighteffect.smear.RectBorderUniforms;

import lighteffect.animation.AnimationConfig;
import effect.callback.FlowOuterGrowUpdater;
import app.render2.RenderTree;
import app.render2.StrokeMeshBuilder;
import app.cymetia.FlowRandomShader;
import app.cymetia.FlowShadowShader;
import app.animation2.SpringInterpolator;
import android.os.Trace;
import graphics.shader.BitmapShaderHelper;
import graphics.shader.RuntimeShaderBackColor;
import graphics.shader.RuntimeShaderColors;
import graphics.shader.RuntimeShaderPositions;

/**
 * 满流随机渐变的轮廓外发光效果
 */
public class FullRandomFlowOuterGrowEffect extends ColorPlateBasedOuterGrowLightEffect {

    /**
     * 流动着色器
     */
    private FlowRandomShader flowShader = null;

    /**
     * 流动着色器节点
     */
    private RenderTree.MeshNode meshNode = null;

    /**
     * Fade level in 0..1, shared by increaseProgress and decreaseProgress and passed to the flow
     * shader alpha.
     */
    private float progress;
    /**
     * Serves both as the mesh width in applyMesh and as the layer padding in drawNodes, so
     * changing it alters both; the setBlurRadius(40) call in the constructor does not touch this
     * field.
     */
    private float blurRadius = 200f;

    /**
     * 阴影ShadowShader
     */
    private FlowShadowShader shadowShader = null;
    /**
     * 阴影ShadowShader所在MeshNode
     */
    private RenderTree.MeshNode shadowMeshNode = null;


    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    public FullRandomFlowOuterGrowEffect(Context context) {
        super(context, 101, 1, 200);
        // Read as two (x, y) pairs, (1, 0.1) and (1, 0.2), for the two highlight control points.
        float[] highlightControlPoints = {1f, 0.1f, 1f, 0.2f};
        float[] cornerRadius = {1.0f, 0.0f, 1f, 0.24f};
        SpringInterpolator interpolator1 = new SpringInterpolator(0.3f, 1);
        SpringInterpolator interpolator2 = new SpringInterpolator(1, 1);
        // Starting at 0 means the flow shader alpha set just below is 0, so nothing shows until
        // increaseProgress runs.
        progress = 0f;

        // 流动着色器阴影
        shadowShader = new FlowShadowShader(context);
        RectBorderUniforms.setShadowSize(shadowShader);
        CornerRadiusUniforms.setShadowIntensity(shadowShader);
        Paint paint = new Paint();
        paint.setShader(shadowShader);
        // The shadow node is never added to the render tree; drawNodes draws it by hand before the
        // flow layer, so the shadow ends up beneath the flow.
        shadowMeshNode = new RenderTree.MeshNode(paint);

        // 着色器进度
        flowShader = new FlowRandomShader(context);
        BitmapShaderHelper.setAlpha(flowShader, progress);
        // 流动宽度
        RuntimeShaderColors.setFlowWidth(flowShader, 200f);
        // 光带颜色组合方案
        // Colour mode 1, FlowRandomShader's default, until the first pulse sets it.
        SaturationUniforms.setSaturation(flowShader, 1f);
        // 高光部分控制点
        RuntimeShaderPositions.setHighlightControlPoint1(flowShader, highlightControlPoints[0], highlightControlPoints[1]);
        RuntimeShaderBackColor.setHighlightControlPoint2(flowShader, highlightControlPoints[2], highlightControlPoints[3]);
        BreathingUniforms.setHighlightWaveAmplitude(flowShader);
        DiffusionUniforms.setDiffusionHeight(flowShader);
        // 圆角矩形的控制点
        TimeUniforms.setDifCp1(flowShader, cornerRadius[0], cornerRadius[1]);
        LightLengthUniforms.setDifCp2(flowShader, cornerRadius[2], cornerRadius[3]);
        Paint paint1 = new Paint();
        paint1.setShader(flowShader);
        meshNode = new RenderTree.MeshNode(paint1);
        // Only the flow node is added here; the shadow node stays outside the tree.
        addNode(meshNode);

        initNodes();
        // 2 * 20 = 40 goes to the parent's setter, separate from the 200 held in the blurRadius
        // field.
        setBlurRadius(2 * 20);
        setCallback(new EffectAnimationCallback(this));

        // 流动动画
        registerAnimation(1001, new AnimationConfig(Integer.MAX_VALUE, new FlowOuterGrowUpdater(this)));
        // 进度动画
        registerAnimation(1002, new AnimationConfig(500, new BranotroHomeCallback(this)));
    }

    public static void decreaseProgress(FullRandomFlowOuterGrowEffect self, int value) {
        // value / 500 per call, floored at 0: value 50 removes 0.1, and requestRender makes the
        // lower alpha visible.
        self.progress = Math.max(0, self.progress - value / 500f);

        BitmapShaderHelper.setAlpha(self.flowShader, self.progress);
        self.requestRender();
    }

    public static void increaseProgress(FullRandomFlowOuterGrowEffect self, int value) {
        self.progress = Math.min(1, self.progress + value / 500f);

        BitmapShaderHelper.setAlpha(self.flowShader, self.progress);
        // Unlike decreaseProgress, this also passes value to flowShader.update, so the flow shader
        // is only advanced while progress is being raised.
        self.flowShader.update(value);
        self.requestRender();
    }

    public static void applyMesh(FullRandomFlowOuterGrowEffect self) {
        // The mesh width passed here is blurRadius, 200 by default.
        int f = 5;
        StrokeMeshBuilder builder = self.buildStrokeMesh(f, self.blurRadius);
        // When the builder returns no positions, neither node is touched and both keep their
        // earlier geometry, but updateNodeBounds still runs.
        if (builder.getPositions() != null) {
            self.meshNode.setVertices(builder.getPositions());
            self.meshNode.setTexCoords(builder.getProgress());
            self.meshNode.setIndices(builder.getIndices());

            // The shadow receives the same arrays as the flow node, so both cover identical
            // geometry.
            self.shadowMeshNode.setVertices(builder.getPositions());
            self.shadowMeshNode.setTexCoords(builder.getProgress());
            self.shadowMeshNode.setIndices(builder.getIndices());
        }
        self.updateNodeBounds();
    }


    @Override
    protected final void drawNodes(Canvas canvas) {
        // The begin and end calls must stay paired around the shadow draw so the trace section
        // closes.
        Trace.beginSection("drawMeshNode");
        // 绘制阴影
        shadowMeshNode.draw(canvas);
        Trace.endSection();

        // With blurRadius 200, a content rect from 0 to 1080 gives a layer from -200 to 1280.
        float effectSize = blurRadius;
        // 在效果范围附近创建离屏图层
        canvas.saveLayer(getContentLeft() - effectSize, getContentTop() - effectSize,
                getContentRight() + effectSize, getContentBottom() + effectSize, null, Canvas.ALL_SAVE_FLAG);
        // 离屏渲染
        super.drawNodes(canvas);
        // 恢复并合成
        canvas.restore();
    }
}
