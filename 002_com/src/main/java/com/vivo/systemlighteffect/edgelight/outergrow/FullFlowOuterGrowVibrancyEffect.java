/*
 * Draws a blurred stroke around the content outline, with its alpha driven by animation callbacks
 * and an optional vibrancy switch on the paint. The constructor builds one stroke paint, wraps it
 * in a path node added to the render tree, registers animations 1001 and 1002, then starts the
 * glow. The shared progress field, kept in 0..1, is multiplied by maxAlpha to set the paint alpha,
 * so increaseAlpha and decreaseAlpha move the same value from opposite sides. preparePaths
 * rebuilds both outline paths and hands only the glow path to the node. drawEffect runs the parent
 * drawing inside an offscreen layer padded by 100 px and, when debug flags are on, re-reads stroke
 * width and blur radius first.
 */
package com.vivo.systemlighteffect.edgelight.outergrow;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemProperties;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.s_2;

import com.google.android.exoplayer2.source.k0;
import com.vivo.space.forum.activity.fragment.MultiCallbackAdapter;
import com.vivo.systemlighteffect.base.DiffusionOuterGrowLightEffect;

import lighteffect.animation.AnimationConfig;
import effect.callback.VibrancyCallback;
import app.display2.SystemEffectFlags;
import app.display2.ReflectUtils2;
import app.render2.RenderTree;

/**
 * 带 Vibrancy 效果的轮廓外发光效果，保留调试参数供调试使用。
 */
public class FullFlowOuterGrowVibrancyEffect extends DiffusionOuterGrowLightEffect {

    private RenderTree.PathNode pathNode = null;
    /**
     * Ceiling for the paint alpha: 0xFF is 255, so progress 1 gives alpha 255 and progress 0.5
     * gives (int) 127.5 = 127.
     */
    private float maxAlpha = 0xFF; // 初始最大alpha值

    // 内轮廓路径与外发光路径，预先分配以便重复使用
    private final Path strokePath = new Path();
    /**
     * Only glowPath is set on the path node; strokePath is kept for drawPaths.
     */
    private final Path glowPath = new Path();

    private float progress = 0f; // 透明度动画进度：0表示完全透明，1表示完全不透明

    /**
     * 默认外发光宽度
     */
    private static final float DEFAULT_OUTERGLOW_STROKE_WIDTH = 10.6f;
    /**
     * 默认外发光模糊半径
     */
    private static final float DEFAULT_OUTERGLOW_BLUR_RADIUS = 22.8f;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    public FullFlowOuterGrowVibrancyEffect(Context context) {
        super(context, 301, 1f, 200f);

        // 创建画笔
        Paint paint = new Paint();
        // A stroke is centred on its path, so doubling 10.6 to 21.2 lets the full 10.6 px reach
        // outward from the outline.
        paint.setStrokeWidth(DEFAULT_OUTERGLOW_STROKE_WIDTH * 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(s_2.b());
        // With alpha 0 the glow stays invisible until increaseAlpha raises progress above 0.
        paint.setAlpha(0); // 初始透明，后续由动画驱动
        paint.setMaskFilter(new BlurMaskFilter(DEFAULT_OUTERGLOW_BLUR_RADIUS, BlurMaskFilter.Blur.NORMAL));

        // 开启 Vibrancy 效果时通过反射设置画笔
        if (SystemEffectFlags.isVibrancyEnabled()) {
            // setVibrancyEffect is looked up by name and called with a single boolean true; when
            // the flag is off the paint keeps no vibrancy setting.
            ReflectUtils2.invokeMethod(paint, "setVibrancyEffect", new Class[] { boolean.class }, new Object[] { true });
        }

        // 使用 PathNode 绘制路径
        pathNode = new RenderTree.PathNode(paint);
        // 设置预绘制监听器
        pathNode.setPreDrawListener(new k0(this));

        // 将渲染节点添加到渲染树
        addNode(pathNode);

        setCallback(new VibrancyCallback(this));

        // 透明度动画
        final PathInterpolator quickExitInterpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
        // The cubic curve with control points (0.33, 0) and (0.67, 1) eases in and out
        // symmetrically.
        registerAnimation(1001, new AnimationConfig(
                quickExitInterpolator,
                new com.google.android.material.search.j(FullFlowOuterGrowVibrancyEffect.this)
        ));
        // 透明度动画
        registerAnimation(1002, new AnimationConfig(
                new com.google.android.material.search.k_2(FullFlowOuterGrowVibrancyEffect.this),
                new MultiCallbackAdapter(this, 3)
        ));
        startOuterGlow(new androidx.constraintlayout.core.state.a_2(this, 7));
    }

    /**
     * 透明度增加动画驱动方法：使alpha逐渐增加
     */
    public static void increaseAlpha(FullFlowOuterGrowVibrancyEffect self, int value) {
        // Each call adds value / 350, capped at 1; value 35 adds 0.1, so ten such calls reach
        // alpha 255.
        self.progress = Math.min(1, self.progress + value / 350f);
        self.pathNode.getPaint().setAlpha((int) (self.progress * self.maxAlpha));
    }

    /**
     * 透明度减少动画驱动方法：使alpha逐渐减少
     */
    public static void decreaseAlpha(FullFlowOuterGrowVibrancyEffect self, int value) {
        // The step here is value / 1000, floored at 0, so value 100 removes 0.1 and the same value
        // fades out about three times slower than it fades in.
        self.progress = Math.max(0, self.progress - value / 1000f);
        self.pathNode.getPaint().setAlpha((int) (self.progress * self.maxAlpha));
    }

    /** The end of an animation: one last frame, as FullFlowOuterGrowEffect's end does. */
    public final void onAnimationEnd() {
        // Requests one more render so the last alpha set by the animation reaches the screen.
        requestRender();
    }

    /**
     * 准备绘制路径
     */
    public static void preparePaths(FullFlowOuterGrowVibrancyEffect self) {
        // 生成内轮廓和外发光原始轮廓
        self.buildContentPath(self.strokePath, 1);
        self.buildInsetPath(self.glowPath, 1);
        self.pathNode.setPath(self.glowPath);
        // Runs after setPath so the node bounds are derived from the freshly built glow path.
        self.updateNodeBounds();
    }

    /**
     * 将内轮廓路径作用于画布
     */
    public static void drawPaths(FullFlowOuterGrowVibrancyEffect self, Canvas canvas) {
        androidx.core.util.a_2.b(canvas, self.strokePath);
    }

    /**
     * The 100 px padding leaves room for the blur radius of 22.8 plus the 10.6 px half stroke;
     * restore composites the layer back onto the canvas.
     */
    @Override
    public final void drawEffect(Canvas canvas) {
        // 在效果范围附近创建离屏图层
        canvas.saveLayer(getContentLeft() - 100f, getContentTop() - 100f, getContentRight() + 100f, getContentBottom() + 100f, null, Canvas.ALL_SAVE_FLAG);
        // 调试模式下动态调整参数
        if (SystemEffectFlags.isEnabled()) {
            // Values are read on every draw while debugging, with the constants as string
            // defaults; a non-numeric property makes Float.parseFloat throw NumberFormatException.
            float strokeWidth = Float.parseFloat(SystemProperties.get("persist.debug.systemeffect.outergrow.strokewidth", DEFAULT_OUTERGLOW_STROKE_WIDTH + ""));
            float blurRadius = Float.parseFloat(SystemProperties.get("persist.debug.systemeffect.outergrow.blurradius", DEFAULT_OUTERGLOW_BLUR_RADIUS + ""));
            RenderTree.DrawNode drawNode = pathNode;
            // Doubled for the same reason as in the constructor, so a property value of 10.6 gives
            // the default look.
            drawNode.getPaint().setStrokeWidth(strokeWidth * 2);
            BlurMaskFilter filter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
            drawNode.getPaint().setMaskFilter(filter);
        }
        // 离屏渲染
        super.drawEffect(canvas);
        // 恢复并合成
        canvas.restore();
    }

}
