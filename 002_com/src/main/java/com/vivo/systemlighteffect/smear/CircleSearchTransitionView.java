/*
 * Fills the whole view with a runtime shader and blurs the view by 12 dp. The shader's uniforms
 * describe a target rectangle, a second rectangle grown by 100 px on each side, the view size, and
 * colors from a ColorConfig. setCircleResultRect and onSizeChanged rebuild the geometry uniforms
 * through updateShaderUniforms. startTransition runs a one-second accelerating 0-to-1 animation
 * that pushes progress and refreshed colors each frame and then redraws. Until a rectangle is set,
 * the rectangle, border and corner uniforms stay unwritten.
 */
package com.vivo.systemlighteffect.smear;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.vivo.space.lib.utils.ShaderUniformUtils;
import com.vivo.systemlighteffect.R;

import color.ColorConfig;
import app.display2.FileUtils2;
import log.util.FreLog;
import app.cymetia.ShaderFactory;
import app.render2.GlowEffectLayer;

/**
 * CircleToSearch过渡动画自定义视图
 * 使用圆形shader结合光圈Shader实现动画效果
 */
public class CircleSearchTransitionView extends View {

    // 动画结果区域
    private RectF circleResultRect;
    // 动画路径
    private Path resultPath = new Path();

    // 画笔和Shader
    private Paint fillPaint;
    private RuntimeShader searchShader;

    // 动画相关参数
    private ValueAnimator transitionAnimator;
    /**
     * Both stay 0 until the first onSizeChanged, so the first resolution uniform is (0, 0) and
     * onDraw fills an empty rectangle until layout.
     */
    private int viewWidth, viewHeight;

    // 光圈模糊半径
    private int effectSize = 30;

    // effect view
    private GlowEffectLayer ringEffect;

    // 颜色配置
    private ColorConfig colorConfig;

    public CircleSearchTransitionView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 3 is 36 + 0.5 = 36.5, which truncates to 36.
     */
    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void initViews() {
        colorConfig = new ColorConfig();

        int pointerSizePx = dpToPx(48);

        // 创建填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        com.torviria.core.utils.f_2.a();
        // The shader must exist before the uniform update below. At this point that update only
        // writes a (0, 0) resolution, because no size or rectangle is known yet.
        searchShader = ShaderFactory.createShader(FileUtils2.readRawResourceText(R.raw.cicle_transition_light_gradient_effect, getContext()));

        // 设置Shader统一值
        updateShaderUniforms();
        fillPaint.setShader(searchShader);

        // In the code shown, this layer only receives a blur radius and an origin, and its
        // non-null value is what lets onDraw proceed.
        ringEffect = new GlowEffectLayer(2.0f);
        ringEffect.setBlurRadius(effectSize);

        // 创建转换动画
        transitionAnimator = ValueAnimator.ofFloat(0f, 1f);
        transitionAnimator.setDuration(1000L);
        transitionAnimator.setInterpolator(new AccelerateInterpolator());
        // Each frame writes progress, then calls colorConfig.update before reading ball position
        // and colors, so those uniforms follow its latest state; invalidate queues the redraw that
        // uses them.
        transitionAnimator.addUpdateListener(anim -> {
            float value = (float) anim.getAnimatedValue();
            if (searchShader != null) {
                ProgressUniforms.setProgress(searchShader, value);
                colorConfig.update();
                BallPosUniforms.setBallPos(searchShader, colorConfig.getBallPos());
                BallCenterUniforms.setBallCenterColor(searchShader, colorConfig.getBallCenterColor());
                BallEdgeUniforms.setBallEdgeColor(searchShader, colorConfig.getBallEdgeColor());
                BackColorUniforms.setBackColor(searchShader, colorConfig.getBackColor());
                invalidate();
            }
        });

        // 整体模糊
        int blur = dpToPx(12);
        setRenderEffect(RenderEffect.createBlurEffect(blur, blur, Shader.TileMode.CLAMP));
    }

    /**
     * Called from initViews, setCircleResultRect and onSizeChanged. Resolution is refreshed every
     * time, but the rectangle uniforms are written only once a rectangle exists.
     */
    private void updateShaderUniforms() {
        // 更新resolution uniform
        ResolutionUniforms.setResolution(searchShader, viewWidth, viewHeight);

        if (circleResultRect != null) {

            // The outer rectangle is the result rectangle grown by 100 px on each side: left 200,
            // top 300, right 600, bottom 500 gives corners (100, 200) to (700, 600).
            int offset = 100;

            ShaderUniformUtils.setRectTopLeft(searchShader, circleResultRect.left - offset, circleResultRect.top - offset);
            RectTopRightUniforms.setRectTopRight(searchShader, circleResultRect.right + offset, circleResultRect.top - offset);
            RectBottomRightUniforms.setRectBottomRight(searchShader, circleResultRect.right + offset, circleResultRect.bottom + offset);
            RectBottomLeftUniforms.setRectBottomLeft(searchShader, circleResultRect.left - offset, circleResultRect.bottom + offset);

            // 设置最终圆形状态的边界
            androidx.core.app.g_2.b(searchShader, circleResultRect.left, circleResultRect.top);
            Rect2TopRightUniforms.setRect2TopRight(searchShader, circleResultRect.right, circleResultRect.top);
            Rect2BottomRightUniforms.setRect2BottomRight(searchShader, circleResultRect.right, circleResultRect.bottom);
            Rect2BottomLeftUniforms.setRect2BottomLeft(searchShader, circleResultRect.left, circleResultRect.bottom);

            // With the 400 px-wide example, the outer border is (400 + 200) × 0.3 = 180 and the
            // inner border is 400 × 0.3 = 120.
            BorderUniforms.setBorderWidth(searchShader, (circleResultRect.right - circleResultRect.left + offset * 2) * 0.3f);
            RectBorderUniforms.setRectBorderWidth(searchShader, (circleResultRect.right - circleResultRect.left) * 0.3f);
            CornerRadiusUniforms.setCornerRadius(searchShader, dpToPx(12));

            // Seeds the ball and color uniforms from colorConfig without calling update, so they
            // hold its current values until the animation refreshes them.
            BallPosUniforms.setBallPos(searchShader, colorConfig.getBallPos());
            BallCenterUniforms.setBallCenterColor(searchShader, colorConfig.getBallCenterColor());
            BallEdgeUniforms.setBallEdgeColor(searchShader, colorConfig.getBallEdgeColor());
            BackColorUniforms.setBackColor(searchShader, colorConfig.getBackColor());
        }
    }

    /**
     * 设置圆形结果区域并更新Shader参数
     */
    public final void setCircleResultRect(RectF rectF) {
        FreLog.logInfo("CircleSearchTransitionView", "setCircleResultRect recf:" + rectF);
        // rectF must be non-null, because the path and the uniforms read its bounds; the view
        // keeps this same object, not a copy.
        this.circleResultRect = rectF;
        resultPath.reset();
        resultPath.addRect(circleResultRect, Path.Direction.CW);

        circleResultRect.width();
        circleResultRect.height();

        // 更新shader参数
        updateShaderUniforms();
        invalidate();
    }

    /**
     * 开始圆环光效果过渡动画
     */
    public final void startTransition() {
        transitionAnimator.start();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (ringEffect == null) return;

        // 从 (0, 0) 到 (width, height) 填充整个画布
        canvas.drawRect(0, 0, viewWidth, viewHeight, fillPaint);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Keeps the glow layer's origin and the shader's resolution in step with the new size.
        ringEffect.setOrigin(w, h);
        updateShaderUniforms();
    }

    /**
     * All three constructors call initViews, so every instance gets the shader, paint, animator
     * and blur.
     */
    public CircleSearchTransitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CircleSearchTransitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
