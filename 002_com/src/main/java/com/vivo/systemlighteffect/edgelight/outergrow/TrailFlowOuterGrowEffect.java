package com.vivo.systemlighteffect.edgelight.outergrow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.vivo.space.component.share.component.ui.CallbackAdapter;
import com.vivo.space.forum.share.activity.TabAndTrailCallbackAdapter;
import com.vivo.space.lib.utils.ShaderUniformUtils;
import com.vivo.systemlighteffect.base.ColorPlateBasedOuterGrowLightEffect;
import com.vivo.systemlighteffect.smear.BallColorUniform;
import com.vivo.systemlighteffect.smear.HighlightLengthUniform;
import com.vivo.systemlighteffect.smear.HighlightPosUniform;
import com.vivo.systemlighteffect.smear.HlAlphaUniform;
import com.vivo.systemlighteffect.smear.HlWidthRatioUniform;
import com.vivo.systemlighteffect.smear.HorCp1Uniform;
import com.vivo.systemlighteffect.smear.HorCp2Uniform;
import com.vivo.systemlighteffect.smear.IndentCp2Uniform;

import app.cymetia.HighlightShader;
import shader.HighlightVerCp1Uniform;
import shader.HighlightVerCp2Uniform;
import app.cymetia.Trial2Shader;
import shader.TrailCurveCp1Uniform;
import shader.TrailLengthUniform;
import shader.TrailPositionUniform;

import lighteffect.animation.AnimationConfig;
import effect.callback.TrailFlowUpdater;
import app.render2.RenderTree;
import app.render2.StrokeMeshBuilder;

/**
 * 留痕轮廓外边缘效果
 */
public class TrailFlowOuterGrowEffect extends ColorPlateBasedOuterGrowLightEffect {
    /**
     * Divided by totalLength to give the trail length uniform. For example, 1200 / 2000 = 0.6.
     */
    private float duration = 1200;
    /**
     * Only a starting value. updateMesh overwrites it with the measured path length.
     */
    private float totalLength = 2000;
    // 拖尾位置每秒的前进量
    private float ratio = 0.2f;
    /**
     * Serves as the mesh width in updateMesh and the layer margin in drawEffect.
     */
    private float trailWidth = 47f;
    // 拖尾着色器
    private Trial2Shader trailShader = null;
    private RenderTree.MeshNode meshNode = null;
    // 高光着色器
    private HighlightShader highlightShader = null;
    // 高光着色器所在MeshNode
    private RenderTree.MeshNode smearMeshNode = null;
    // 拖尾进度
    private float progress = 0f;
    /**
     * This value is never reset or wrapped. Both advanceTrail and retreatTrail add to it.
     */
    private float offset = 0f;

    /**
     * @param context 上下文对象
     */
    public TrailFlowOuterGrowEffect(Context context) {
        super(context, 301, 1, 200);
        float[] trailControlPoints = {1f, 0f, 1f, 1f};
        float[] highlightControlPoints = {1f, 0f, 1f, 0f};
        float[] highlightCurveControlPoints = {1f, 0.52f, 1f, 1f};

        // 拖尾着色器
        trailShader = new Trial2Shader(shaderSource);
        com.torviria.core.utils.b_2.c(trailShader, progress);
        TrailPositionUniform.set(trailShader, offset);
        // 拖尾部分控制点
        androidx.core.text.util.d_2.c(trailShader, trailControlPoints[0], trailControlPoints[1]);
        androidx.core.text.util.e_2.c(trailShader, trailControlPoints[2], trailControlPoints[3]);
        // 拖尾渐变曲线控制点
        androidx.core.text.util.f_2.c(trailShader, highlightControlPoints[0], highlightControlPoints[1]);
        androidx.core.text.util.g_2.b(trailShader, highlightControlPoints[2], highlightControlPoints[3]);
        // 曲线控制点
        TrailCurveCp1Uniform.set(trailShader, highlightCurveControlPoints[0], highlightCurveControlPoints[1]);
        com.torviria.core.utils.a_2.c(trailShader, highlightCurveControlPoints[2], highlightCurveControlPoints[3]);
        Paint paint = new Paint();
        paint.setShader(trailShader);
        meshNode = new RenderTree.MeshNode(paint);
        addNode(meshNode);

        initNodes();
        setHdrScale(1.4f);
        setBlurRadius(2 * 10);

        // 高光着色器
        highlightShader = new HighlightShader(shaderSource);
        ShaderUniformUtils.setAlpha(highlightShader, progress);
        // 高光颜色（白色）
        BallColorUniform.set(highlightShader, Color.red(0xFFFFFFFF) / 255f, Color.green(0xFFFFFFFF) / 255f, Color.blue(0xFFFFFFFF) / 255f, Color.alpha(0xFFFFFFFF) / 255f);
        // 拖尾位置
        HighlightPosUniform.set(highlightShader, offset);
        // 拖尾部分控制点
        androidx.core.text.util.b_2.b(highlightShader, trailControlPoints[0], trailControlPoints[1]);
        IndentCp2Uniform.set(highlightShader, trailControlPoints[2], trailControlPoints[3]);
        // 拖尾渐变曲线控制点
        HighlightVerCp1Uniform.set(highlightShader, highlightControlPoints[0], highlightControlPoints[1]);
        HighlightVerCp2Uniform.set(highlightShader, highlightControlPoints[2], highlightControlPoints[3]);

        // 水平方向控制点
        HorCp1Uniform.set(highlightShader, highlightCurveControlPoints[0], highlightCurveControlPoints[1]);
        HorCp2Uniform.set(highlightShader, highlightCurveControlPoints[2], highlightCurveControlPoints[3]);
        // 高光宽度比例
        float widthRatio = 0.44f;
        HlWidthRatioUniform.set(highlightShader, widthRatio);
        HlAlphaUniform.set(highlightShader, 0.3f);

        // 高光着色器所在MeshNode
        Paint paint1 = new Paint();
        paint1.setShader(highlightShader);
        smearMeshNode = new RenderTree.MeshNode(paint1);
        addNode(smearMeshNode);

        // The mesh is rebuilt through updateMesh, which also refreshes both length uniforms.
        paintNode(() -> updateMesh(TrailFlowOuterGrowEffect.this));

        registerAnimation(1001, new AnimationConfig(Integer.MAX_VALUE, new TrailFlowUpdater(this)));
        registerAnimation(1002, new AnimationConfig(500, new androidx.fragment.app.q_2(this)));
        registerAnimation(2001, new AnimationConfig(Integer.MAX_VALUE, new TabAndTrailCallbackAdapter(this)));
        registerAnimation(2002, new AnimationConfig(500, new CallbackAdapter(this)));
    }

    /**
     * Values summing to 500 take progress from 1 to 0. The offset is left where it is.
     */
    public static void decreaseProgress(TrailFlowOuterGrowEffect self, int value) {
        self.progress = Math.max(0, self.progress - value / 500f);
        com.torviria.core.utils.b_2.c(self.trailShader, self.progress);
        ShaderUniformUtils.setAlpha(self.highlightShader, self.progress);
        self.requestRender();
    }

    public static void updateMesh(TrailFlowOuterGrowEffect self) {
        int f = 1;
        StrokeMeshBuilder builder = self.buildStrokeMesh(f, self.trailWidth);
        self.totalLength = builder.getTotalLength();
        // The length check prevents a float division by zero in the length uniforms. If it fails,
        // the old mesh and uniforms stay, but totalLength keeps the new value.
        if (builder.getPositions() != null && self.totalLength > 0) {
            self.meshNode.setVertices(builder.getPositions());
            self.meshNode.setTexCoords(builder.getProgress());
            self.meshNode.setIndices(builder.getIndices());
            // This is a fraction of the path. For example, 1200 / 3000 = 0.4 on a longer outline.
            TrailLengthUniform.set(self.trailShader, self.duration / self.totalLength);

            // The highlight shares the trail's arrays and length, so the two stay aligned along
            // the path.
            self.smearMeshNode.setVertices(builder.getPositions());
            self.smearMeshNode.setTexCoords(builder.getProgress());
            self.smearMeshNode.setIndices(builder.getIndices());
            HighlightLengthUniform.set(self.highlightShader, self.duration / self.totalLength);
        }
        self.updateNodeBounds();
    }

    /**
     * This fades in without moving the trail. advanceTrail does both.
     */
    public static void increaseProgress(TrailFlowOuterGrowEffect self, int value) {
        self.progress = Math.min(1, self.progress + value / 500f);
        com.torviria.core.utils.b_2.c(self.trailShader, self.progress);
        ShaderUniformUtils.setAlpha(self.highlightShader, self.progress);

        self.requestRender();
    }

    public static void advanceTrail(TrailFlowOuterGrowEffect self, int value) {
        self.progress = Math.min(1, self.progress + value / 500f);
        com.torviria.core.utils.b_2.c(self.trailShader, self.progress);
        ShaderUniformUtils.setAlpha(self.highlightShader, self.progress);
        // Each value of 1000 moves the offset by ratio. For example, 16 adds 0.016 * 0.2 = 0.0032.
        self.offset += value / 1000f * self.ratio;

        TrailPositionUniform.set(self.trailShader, self.offset);
        HighlightPosUniform.set(self.highlightShader, self.offset);
        self.requestRender();
    }

    /**
     * The trail fades out while still moving forward, because the offset grows here too.
     */
    public static void retreatTrail(TrailFlowOuterGrowEffect self, int value) {
        self.progress = Math.max(0, self.progress - value / 500f);
        com.torviria.core.utils.b_2.c(self.trailShader, self.progress);
        ShaderUniformUtils.setAlpha(self.highlightShader, self.progress);
        self.offset += value / 1000f * self.ratio;

        TrailPositionUniform.set(self.trailShader, self.offset);
        HighlightPosUniform.set(self.highlightShader, self.offset);
        self.requestRender();
    }

    @Override
    public final void drawEffect(Canvas canvas) {
        // The margin equals the mesh width (47), so the layer covers the band drawn around the
        // bounds.
        float effectSize = trailWidth;

        // 在效果范围附近创建离屏图层
        canvas.saveLayer(getContentLeft() - effectSize, getContentTop() - effectSize,
                getContentRight() + effectSize, getContentBottom() + effectSize, null, Canvas.ALL_SAVE_FLAG);
        // 离屏渲染
        super.drawEffect(canvas);
        // 恢复并合成
        canvas.restore();
    }
}
