/*
 * Draws a trail and a white highlight that travel along the content outline, as two mesh nodes
 * sharing one stroke mesh of width trailWidth. The constructor configures the trail shader and the
 * highlight shader with the same three sets of control points and adds both nodes. It sets a
 * callback that rebuilds the mesh and registers four animations: 1001 and 2001 with
 * Integer.MAX_VALUE, and 1002 and 2002 with 500. progress, kept in 0..1, is passed to b_2.c for
 * the trail shader and set as the highlight alpha. advanceTrail and retreatTrail also move offset,
 * the position written to both shaders. updateMesh rescales both length uniforms by duration /
 * totalLength whenever the mesh is rebuilt, and drawEffect draws the parent effect in a layer
 * padded by trailWidth.
 */
package com.vivo.systemlighteffect.edgelight.outergrow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.vivo.space.component.share.component.ui.CallbackAdapter;
import com.vivo.space.forum.share.activity.TabAndTrailCallbackAdapter;
import com.vivo.space.lib.utils.ShaderUniformUtils;
import com.vivo.systemlighteffect.base.ColorPlateBasedOuterGrowLightEffect;
import com.vivo.systemlighteffect.smear.BallCenterUniforms;
import com.vivo.systemlighteffect.smear.BackColorUniforms;
import com.vivo.systemlighteffect.smear.RectBottomRightUniforms;
import com.vivo.systemlighteffect.smear.Color1Uniforms;
import com.vivo.systemlighteffect.smear.RectTopRightUniforms;
import com.vivo.systemlighteffect.smear.Color2Uniforms;
import com.vivo.systemlighteffect.smear.Color3Uniforms;
import com.vivo.systemlighteffect.smear.BallEdgeUniforms;

import app.cymetia.HighlightShader;
import app.cymetia.VerCp1Uniforms;
import app.cymetia.TransitionShaders;
import app.cymetia.Trial2Shader;
import app.cymetia.DisplacementUniforms;
import app.cymetia.ColorUniforms;
import app.cymetia.TimeUniforms;

import lighteffect.animation.AnimationConfig;
import effect.callback.TrailFlowUpdater;
import app.render2.RenderTree;
import app.render2.StrokeMeshBuilder;

/**
 * 留痕轮廓外边缘效果
 */
public class TrailFlowOuterGrowEffect extends ColorPlateBasedOuterGrowLightEffect {
    /**
     * Divided by the outline length to give both length uniforms; for example 1200 / 2000 = 0.6
     * and 1200 / 4000 = 0.3.
     */
    private float duration = 1200;
    /**
     * Holds 2000 only until the first updateMesh replaces it with the builder's total length.
     */
    private float totalLength = 2000;
    // 拖尾位置每秒的前进量
    private float ratio = 0.2f;
    /**
     * Used as the mesh width in updateMesh and as the layer padding in drawEffect.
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
     * offset only ever grows: advanceTrail and retreatTrail both add to it, and nothing resets it.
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
        trailShader = new Trial2Shader(context);
        // progress is still 0 here, so the trail shader starts from the same value that
        // decreaseProgress reaches at its floor.
        com.torviria.core.utils.b_2.c(trailShader, progress);
        TimeUniforms.setPosition(trailShader, offset);
        // 拖尾部分控制点
        androidx.core.text.util.d_2.c(trailShader, trailControlPoints[0], trailControlPoints[1]);
        androidx.core.text.util.e_2.c(trailShader, trailControlPoints[2], trailControlPoints[3]);
        // 拖尾渐变曲线控制点
        androidx.core.text.util.f_2.c(trailShader, highlightControlPoints[0], highlightControlPoints[1]);
        androidx.core.text.util.g_2.b(trailShader, highlightControlPoints[2], highlightControlPoints[3]);
        // 曲线控制点
        DisplacementUniforms.setCurveCp1(trailShader, highlightCurveControlPoints[0], highlightCurveControlPoints[1]);
        com.torviria.core.utils.a_2.c(trailShader, highlightCurveControlPoints[2], highlightCurveControlPoints[3]);
        Paint paint = new Paint();
        paint.setShader(trailShader);
        meshNode = new RenderTree.MeshNode(paint);
        addNode(meshNode);

        initNodes();
        setHdrScale(1.4f);
        setBlurRadius(2 * 10);

        // 高光着色器
        highlightShader = new HighlightShader(context);
        ShaderUniformUtils.setAlpha(highlightShader, progress);
        // 高光颜色（白色）
        BallCenterUniforms.setColor(highlightShader, Color.red(0xFFFFFFFF) / 255f, Color.green(0xFFFFFFFF) / 255f, Color.blue(0xFFFFFFFF) / 255f, Color.alpha(0xFFFFFFFF) / 255f);
        // 拖尾位置
        RectBottomRightUniforms.setPos(highlightShader, offset);
        // 拖尾部分控制点
        androidx.core.text.util.b_2.b(highlightShader, trailControlPoints[0], trailControlPoints[1]);
        BallEdgeUniforms.setVerIndentCP2(highlightShader, trailControlPoints[2], trailControlPoints[3]);
        // 拖尾渐变曲线控制点
        VerCp1Uniforms.setVerCp1(highlightShader, highlightControlPoints[0], highlightControlPoints[1]);
        TransitionShaders.setVerCp2(highlightShader, highlightControlPoints[2], highlightControlPoints[3]);

        // 水平方向控制点
        Color2Uniforms.setHorCP1(highlightShader, highlightCurveControlPoints[0], highlightCurveControlPoints[1]);
        Color3Uniforms.setHorCP2(highlightShader, highlightCurveControlPoints[2], highlightCurveControlPoints[3]);
        // 高光宽度比例
        float widthRatio = 0.44f;
        // A highlight width ratio of 0.44 is paired with a highlight alpha of 0.3 just below.
        RectTopRightUniforms.setHlWidthRatio(highlightShader, widthRatio);
        Color1Uniforms.setHlAlpha(highlightShader, 0.3f);

        // 高光着色器所在MeshNode
        Paint paint1 = new Paint();
        paint1.setShader(highlightShader);
        smearMeshNode = new RenderTree.MeshNode(paint1);
        addNode(smearMeshNode);

        // The effect callback does nothing but rebuild the mesh through updateMesh.
        setCallback(() -> updateMesh(TrailFlowOuterGrowEffect.this));

        // The two paired sets of animations differ only in their callbacks and in their first
        // argument, Integer.MAX_VALUE or 500.
        registerAnimation(1001, new AnimationConfig(Integer.MAX_VALUE, new TrailFlowUpdater(this)));
        registerAnimation(1002, new AnimationConfig(500, new androidx.fragment.app.q_2(this)));
        registerAnimation(2001, new AnimationConfig(Integer.MAX_VALUE, new TabAndTrailCallbackAdapter(this)));
        registerAnimation(2002, new AnimationConfig(500, new CallbackAdapter(this)));
    }

    public static void decreaseProgress(TrailFlowOuterGrowEffect self, int value) {
        // value / 500 per call, floored at 0: value 50 removes 0.1 from both shaders' progress.
        self.progress = Math.max(0, self.progress - value / 500f);
        com.torviria.core.utils.b_2.c(self.trailShader, self.progress);
        ShaderUniformUtils.setAlpha(self.highlightShader, self.progress);
        self.requestRender();
    }

    public static void updateMesh(TrailFlowOuterGrowEffect self) {
        int f = 1;
        StrokeMeshBuilder builder = self.buildStrokeMesh(f, self.trailWidth);
        // totalLength is stored before the check, so it changes even when the mesh is rejected;
        // requiring it to be above 0 keeps duration / totalLength finite.
        self.totalLength = builder.getTotalLength();
        if (builder.getPositions() != null && self.totalLength > 0) {
            self.meshNode.setVertices(builder.getPositions());
            self.meshNode.setTexCoords(builder.getProgress());
            self.meshNode.setIndices(builder.getIndices());
            // With an outline 3000 long, 1200 / 3000 = 0.4 is written to the trail shader, and the
            // same value goes to the highlight shader below.
            ColorUniforms.setLength(self.trailShader, self.duration / self.totalLength);

            self.smearMeshNode.setVertices(builder.getPositions());
            self.smearMeshNode.setTexCoords(builder.getProgress());
            self.smearMeshNode.setIndices(builder.getIndices());
            BackColorUniforms.setLength(self.highlightShader, self.duration / self.totalLength);
        }
        // Runs whether or not new geometry was applied.
        self.updateNodeBounds();
    }

    public static void increaseProgress(TrailFlowOuterGrowEffect self, int value) {
        // Raises progress the same way as advanceTrail but leaves offset where it is.
        self.progress = Math.min(1, self.progress + value / 500f);
        com.torviria.core.utils.b_2.c(self.trailShader, self.progress);
        ShaderUniformUtils.setAlpha(self.highlightShader, self.progress);

        self.requestRender();
    }

    public static void advanceTrail(TrailFlowOuterGrowEffect self, int value) {
        // Besides raising progress, this moves offset by value / 1000 * ratio: value 16 adds
        // 0.0032, and value 1000 adds 0.2.
        self.progress = Math.min(1, self.progress + value / 500f);
        com.torviria.core.utils.b_2.c(self.trailShader, self.progress);
        ShaderUniformUtils.setAlpha(self.highlightShader, self.progress);
        self.offset += value / 1000f * self.ratio;

        TimeUniforms.setPosition(self.trailShader, self.offset);
        RectBottomRightUniforms.setPos(self.highlightShader, self.offset);
        self.requestRender();
    }

    public static void retreatTrail(TrailFlowOuterGrowEffect self, int value) {
        // Progress falls here, but offset still moves forward by the same step as in advanceTrail,
        // so the trail keeps travelling while it fades.
        self.progress = Math.max(0, self.progress - value / 500f);
        com.torviria.core.utils.b_2.c(self.trailShader, self.progress);
        ShaderUniformUtils.setAlpha(self.highlightShader, self.progress);
        self.offset += value / 1000f * self.ratio;

        TimeUniforms.setPosition(self.trailShader, self.offset);
        RectBottomRightUniforms.setPos(self.highlightShader, self.offset);
        self.requestRender();
    }

    /**
     * The layer is padded by trailWidth, 47 px, on every side of the content rect.
     */
    @Override
    public final void drawEffect(Canvas canvas) {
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
