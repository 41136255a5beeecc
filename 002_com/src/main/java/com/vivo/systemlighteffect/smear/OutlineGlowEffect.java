/*
 * Builds a flowing gradient glow for an outline. The constructor loads shader source from a raw
 * resource, creates glowShader, fills its color uniforms and puts it on a blurred inner stroke
 * paint, next to a white blurred outer stroke paint. It also registers one repeating animation
 * group, id 0, in glowAnimator. start and stop only start or remove that group, and updateGlow
 * writes each progress value into glowShader and asks the listener's target to redraw. The paints
 * built here live only inside the constructor, so glowShader, glowAnimator and listener are the
 * state the other methods share.
 */
package com.vivo.systemlighteffect.smear;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.RuntimeShader;

import lighteffect.animation.AnimationConfig;
import lighteffect.animation.AnimationController;
import com.torviria.core.utils.f_2;
import com.vivo.space.forum.share.activity.MultiCallbackListener;
import com.vivo.space.shop.classify.ClassifyFragmentAction;
import com.vivo.systemlighteffect.R;
import app.display2.FileUtils2;
import app.display2.ScreenUtils;
import app.util2.HdrUtils;
import app.cymetia.ShaderFactory;
import app.render2.GlowEffectLayer;

/**
 * 轮廓发光效果实现类
 * 功能：在Path轮廓添加动态发光效果
 * 支持双重绘制和发光动画
 */
public final class OutlineGlowEffect {
    /**
     * This holds the single group, id 0, that the constructor registers.
     */
    private AnimationController glowAnimator;
    private ClassifyFragmentAction listener;
    /**
     * The inner paint and updateGlow share this object, so each progress update changes what that
     * paint draws.
     */
    private RuntimeShader glowShader;

    public OutlineGlowEffect(Context context) {
        RectF DUMMY_RECT = new RectF();
        HdrUtils.checkHdrSupport(context);

        PathMeasure pathMeasure = new PathMeasure();
        float DENSITY = context.getResources().getDisplayMetrics().density;
        Paint GLOW_OUTER_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 外层发光画笔
        int GLOW_COLOR_WHITE = 0xFFFFFFFF;
        GLOW_OUTER_PAINT.setColor(GLOW_COLOR_WHITE);
        GLOW_OUTER_PAINT.setStyle(Paint.Style.STROKE);
        int GLOW_OUTER_STROKE_DP = 8;
        float strokeWidth = ScreenUtils.dpToPx(context,GLOW_OUTER_STROKE_DP);
        GLOW_OUTER_PAINT.setStrokeWidth(strokeWidth);
        float ALPHA_TRANSPARENT = 0.6f * 255;
        // The product 0.6 × 255 becomes 153 after the int cast.
        int alpha = (int)ALPHA_TRANSPARENT;
        GLOW_OUTER_PAINT.setAlpha(alpha);

        int BLUR_EFFECT_RADIUS = 10;
        float v = ScreenUtils.dpToPx(context,BLUR_EFFECT_RADIUS);
        BlurMaskFilter maskFilter = new BlurMaskFilter(v, BlurMaskFilter.Blur.NORMAL);
        GLOW_OUTER_PAINT.setMaskFilter(maskFilter);
        HdrUtils.setPaintHdrInfo(GLOW_OUTER_PAINT,true,2.f);

        // 内层实线画笔
        float inner_stroke_dp = 20;
        float strokeWidth1 = ScreenUtils.dpToPx(context,inner_stroke_dp);
        Paint GLOW_INNER_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
        GLOW_INNER_PAINT.setStyle(Paint.Style.STROKE);
        GLOW_INNER_PAINT.setStrokeWidth(strokeWidth1);
        // The product 0.8 × 255 becomes 204 after the int cast.
        int INNER_ALPHA = (int) (0.8f * 255);
        int alpha1 = INNER_ALPHA;
        GLOW_INNER_PAINT.setAlpha(alpha1);
        HdrUtils.setPaintHdrInfo(GLOW_INNER_PAINT,true,1.f);


        float BLUR_EFFECT_RADIUS_1 = 20;
        float v2 = ScreenUtils.dpToPx(context,BLUR_EFFECT_RADIUS_1);

        f_2.a();
        String SHADER_CODE_GRADIENT_EFFECT = FileUtils2.readRawResourceText(R.raw.outline_gradient_effect,context);
        // The effect's source text lives in the raw resource, so changes to the look belong there
        // rather than in this class.
        glowShader = ShaderFactory.createShader(SHADER_CODE_GRADIENT_EFFECT);
        // 设置渐变着色器颜色
        Color1Uniforms.setColor1(glowShader, colorToFloats(-35724));
        Color2Uniforms.setColor2(glowShader, colorToFloats(-17017));
        Color3Uniforms.setColor3(glowShader, colorToFloats(-8399620));
        androidx.core.text.util.b_2.a(glowShader, colorToFloats(-10779905));
        androidx.core.text.util.c_2.b(glowShader, colorToFloats(-4417025));
        androidx.core.text.util.d_2.b(glowShader);
        // All color uniforms are set before the shader goes on the paint; after this point
        // updateGlow changes only the progress uniform.
        GLOW_INNER_PAINT.setShader(glowShader);

        GlowEffectLayer glowLayer = new GlowEffectLayer(2.0f);
        // The layer's blur radius is capped at 99, the same limit that SmearView.setClampedValue
        // applies.
        glowLayer.setBlurRadius(v2 > 99.0f ? 99.0f : v2);

        Path OUTLINE_PATH_TEMP = new Path();
        // 初始化动画控制器
        glowAnimator = new AnimationController();
        glowAnimator.useDefaultFrameRate();

        AnimationConfig flowConfig = new AnimationConfig(
            0,
            4000,
            new MultiCallbackListener(this),
            new com.coremedia.iso.boxes.b_2(4));
        // Because the repeat count is Integer.MAX_VALUE, the loop does not run out in practice,
        // and stop() is how it ends.
        flowConfig.repeatMode = 1;
        flowConfig.repeatCount = Integer.MAX_VALUE;
        // The id 0 must match the id that start() passes to startGroup.
        glowAnimator.addFrameConfig(0,flowConfig);
    }

    /**
     * 开始发光动画
     */
    public final void start() {
        glowAnimator.startGroup(0);
    }

    /**
     * 停止动画
     */
    public final void stop() {
        // This removes groups rather than pausing them, and the constructor is the only place that
        // adds group 0.
        glowAnimator.removeAllGroups();
    }

    /**
     * 更新动画进度
     * @param progress 当前进度
     *                 进度会驱动着色器参数变化实现动态效果
     */
    public static void updateGlow(OutlineGlowEffect effect, float progress) {
        //准备动画参数
        ProgressUniforms.setProgress(effect.glowShader, progress);

        //触发重绘
        ClassifyFragmentAction listener = effect.listener;
        // Without a listener the uniform still changes but no redraw is requested. The cast
        // requires listener.target to be a SmearView.
        if (listener != null) {
            ((SmearView) listener.target).invalidate();
        }
    }

    /**
     * 设置监听器
     * @param listener 动画事件监听器
     */
    public final void setListener(ClassifyFragmentAction listener) {
        this.listener = listener;
    }

    /**
     * 颜色转浮点数组
     * @param color 整数颜色值
     * @return 归一化RGBA数组(0-1)
     *         用于着色器的颜色参数传递
     *         注意：固定Alpha为1.0，如需透明效果需修改此处
     */
    private static float[] colorToFloats(int color) {
        // 着色器需要归一化的RGBA数组
        float r = (color >> 16 & 0xFF) / 255f;
        // For example, 0xFF336699 gives r 0.2, g 0.4 and b 0.6. The 0xFF mask drops the sign bits
        // that >> copies in from a negative int.
        float g = (color >> 8 & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        float a = 255 / 255f;
        return new float[]{r, g, b, a};
    }
}
