/*
 * A custom View that draws a smear trail with particles and glow. Each constructor starts a
 * background HandlerThread and then runs initView. initView loads a SmearConfig for the type and
 * the dark-mode flag, then builds paints, a SmearTrail renderer, an OutlineGlowEffect, a particle
 * emitter, two GlowEffectLayers and an AnimationController with groups 1000 and 1001. onDraw
 * layers the stroked path, particles, smear and fade in that order. The static methods updateFade,
 * onFadeEnd, updateParticles and rebuildPath take the view as an argument and change its paints,
 * layers and renderer. Detaching stops the animations and shuts down the thread, after which
 * updateParticles no longer posts path work.
 */
package com.vivo.systemlighteffect.smear;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import lighteffect.animation.AnimationConfig;
import lighteffect.animation.AnimationController;
import com.torviria.core.utils.VReflectionUtils;
import com.vivo.playengine.engine.ShareNetworkEventAdapter;
import com.vivo.playengine.engine.VideoEngineDispatchRunnable;
import com.vivo.space.forum.share.activity.ShareCallbackAdapter2;
import com.vivo.space.live.fragment.LiveMoreSettingInsetListener;
import com.vivo.space.shop.classify.ClassifyFragmentAction;
import config.SmearConfig;
import config.SmearConfigFactory;
import app.util2.HdrUtils;
import log.util.FreLog;
import app.cymetia.CircleGradientShader;
import app.cymetia.FeatherUniforms;
import app.render2.GlowEffectLayer;
import render.ParticleEmitter;

/**
 * 涂抹效果View核心实现类
 * 功能：实现动态涂抹视觉效果，支持动画、渐变和粒子效果
 */
public class SmearView extends View {

    /** Told of the smear's events; DefaultSmearListener is the one that does nothing. */
    public interface SmearViewCallback {
    }

    // 视图配置参数
    private int pathDensity = 1;                // 路径密度（采样点间隔）
    /**
     * After detach this stays null, since startPathThread runs only from the constructors.
     */
    private HandlerThread pathThread;           // 路径更新线程
    /**
     * This is null after detach, and updateParticles checks for that before posting.
     */
    private Handler pathHandler;                // 路径更新Handler
    /**
     * Only a non-null value makes onFadeEnd start the outline glow and onDetachedFromWindow stop
     * it.
     */
    private Path cachedPath;                    // 缓存路径（用于轮廓效果）
    /**
     * This is the source path: rebuildPath feeds it to the renderer and getPathBounds measures it.
     */
    private final Path path = new Path();       // 原始路径
    /**
     * Each initView call replaces this, and every dp size, color and duration used by the view is
     * read from it.
     */
    private SmearConfig config;                 // 配置参数
    /**
     * Every constructor sets this to true before initView reads it, so the config is chosen for
     * dark mode.
     */
    private boolean darkMode = true;            // 暗黑模式标志

    // 图形资源
    private int viewWidth, viewHeight;          // 视图尺寸
    /**
     * This holds config.secondaryGlowOffset in pixels and serves as the base radius of
     * primaryAnimator, not secondaryAnimator.
     */
    private float secondaryOffset;              // 光晕偏移量2
    private SmearTrail pathRenderer;            // 路径渲染器
    private OutlineGlowEffect glowEffect;       // 轮廓效果
    private Paint fillPaint;                    // 填充画笔
    private Paint strokePaint;                  // 描边画笔
    private Paint blurPaint;                    // 模糊画笔
    private Paint glowPaint;                    // 发光画笔
    private Paint particlePaint;                // 粒子画笔

    /**
     * Group 1000 holds the particle animation and group 1001 holds the fade.
     */
    private AnimationController animator;       // 动画控制器
    /**
     * Both initView and updateFade give this layer secondaryOffset as its base radius.
     */
    private GlowEffectLayer primaryAnimator;    // 主光晕效果
    /**
     * Both initView and updateFade give this layer primaryOffset as its base radius.
     */
    private GlowEffectLayer secondaryAnimator;  // 次光晕效果
    /**
     * The emitter is built once in initView together with particlePaint and shader, and later
     * initView calls keep its first settings.
     */
    private ParticleEmitter particleEmitter;    // 粒子发射器

    // 动画参数
    private float strokeWidth;                  // 描边宽度
    /**
     * When this is false, updateFade leaves both glow radii unchanged.
     */
    private boolean useOffsets = true;          // 是否使用偏移
    private float blurRadius;                   // 模糊半径
    /**
     * This holds config.primaryGlowOffset in pixels and serves as the base radius of
     * secondaryAnimator.
     */
    private float primaryOffset;                // 主光晕偏移
    private Context context;
    /**
     * The feather uniform starts at 0.5 and updateFade raises it toward 1.0.
     */
    private CircleGradientShader shader;        // 粒子着色器

    /**
     * 场景类型枚举
     */
    public enum SmearType {
        //涂抹
        SMEAR,
        //圈搜
        CIRCLE_SEARCH,
        //自定义
        CUSTOM;
    }

    public interface SmearListener {}

    /**
     * This value is passed as the first argument of the particle group's AnimationConfig.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * All three constructors run the same steps, always with SmearType.SMEAR, so another type
     * needs a direct call to initView.
     */
    public SmearView(Context context) {
        super(context);
        SmearType type = SmearType.SMEAR;
        darkMode = true;
        this.context = context;
        startPathThread();
        initView(type);
    }

    public SmearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SmearType type = SmearType.SMEAR;
        darkMode = true;
        this.context = context;
        startPathThread();
        initView(type);
    }

    public SmearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SmearType type = SmearType.SMEAR;
        darkMode = true;
        this.context = context;
        startPathThread();
        initView(type);
    }

    /**
     * 淡出动画进度回调：缩放路径、扩大光晕并降低各画笔透明度
     * @param progress 动画进度
     */
    public static void updateFade(SmearView view, float progress) {
        // The value remaining runs from 1 at progress 0 down to 0 at progress 1, and it drives the
        // scale, alpha and feather below.
        float remaining = 1.0F - progress;
        float endScale = view.config.fadeEndScale;
        float scale = androidx.appcompat.graphics.drawable.a_2.a(1.0F, endScale, remaining, endScale);
        view.pathRenderer.setScale(scale);
        if (view.useOffsets) {
            GlowEffectLayer secondary = view.secondaryAnimator;
            float primary = view.primaryOffset;
            float elapsed = 1.0F - remaining;
            // Each radius is the base offset plus the growth in pixels times progress, capped at
            // 99 by setClampedValue; for example, base 20 px, growth 30 px and progress 0.5 give
            // 35.
            setClampedValue(secondary, view.dpToPx(view.config.glowRadiusGrowth) * elapsed + primary);
            GlowEffectLayer primaryLayer = view.primaryAnimator;
            float secondaryValue = view.secondaryOffset;
            setClampedValue(primaryLayer, elapsed * view.dpToPx(view.config.glowRadiusGrowth) + secondaryValue);
        }
        Paint fill = view.fillPaint;
        // Every fading paint gets the same alpha: progress 0.25 gives (int)(255 × 0.75) = 191, and
        // progress 1 gives 0.
        int alpha = (int) (255.0F * remaining);
        fill.setAlpha(alpha);
        view.blurPaint.setAlpha(alpha);
        view.glowPaint.setAlpha(alpha);
        Paint paint = view.particlePaint;
        // particlePaint is only created together with the emitter, which is why it is checked for
        // null here.
        if (paint != null) {
            paint.setAlpha(alpha);
        }
        CircleGradientShader gradientShader = view.shader;
        if (gradientShader != null) {
            // The feather rises linearly from 0.5 at progress 0 to 1.0 at progress 1.
            FeatherUniforms.setFeather(gradientShader, (1.0F - remaining) * 0.5F + 0.5F);
        }
        // invalidate schedules onDraw, so the new alpha and radii appear on the next frame.
        view.invalidate();
    }

    /**
     * 淡出动画结束回调：停止粒子动画，存在轮廓路径时启动轮廓发光
     */
    public static void onFadeEnd(SmearView view) {
        // This stops group 1000, the particle animation that initView registers.
        view.animator.stopGroup(1000);
        // The outline glow starts only when an outline path has been cached.
        if (view.cachedPath != null) {
            view.glowEffect.start();
        }
    }

    /**
     * 粒子动画进度回调：推进粒子时间并在路径线程中更新路径
     * @param progress 动画进度
     */
    public static void updateParticles(SmearView view, float progress) {
        // Progress is scaled by 6,000,000, the same figure given as the particle group's second
        // AnimationConfig argument, so progress 0.5 sends 3,000,000.
        view.particleEmitter.update((long) (progress * 6E06F));
        Handler handler = view.pathHandler;
        // After detach the handler is null, so path updates stop while the particles still advance
        // and redraw.
        if (handler != null) {
            handler.post(new VideoEngineDispatchRunnable(view, 2));
        }
        view.invalidate();
    }

    /**
     * 按当前路径和采样密度重建渲染路径
     */
    public static void rebuildPath(SmearView view) {
        System.currentTimeMillis();
        SmearTrail renderer = view.pathRenderer;
        float density = view.pathDensity;
        // The int pathDensity, which nothing in this class changes from 1, is widened to float for
        // appendPath.
        renderer.appendPath(view.path, density);
    }

    public final SmearConfig getConfig() {
        return config;
    }

    /**
     * 计算原始路径的边界
     */
    public final RectF getPathBounds() {
        // Each call returns a new RectF, so callers may keep or modify it without affecting later
        // calls.
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    /**
     * 启动路径更新线程
     */
    private void startPathThread() {
        pathThread = new HandlerThread("PathUpdateThread");
        pathThread.start();
        // getLooper needs the thread started first: it returns null for an unstarted thread and
        // otherwise waits until the looper is ready.
        pathHandler = new Handler(pathThread.getLooper());
    }

    /**
     * 初始化SmearView的核心方法
     * @param smearType 场景类型
     *
     * 包含：配置加载、画笔初始化、动画配置、着色器初始化等关键步骤
     */
    public final void initView(SmearType smearType) {
        // The config is reloaded on every call. The paints below are created only once but are
        // reconfigured from the new config each time, except the particle emitter, which keeps its
        // first settings.
        config = SmearConfigFactory.create(smearType, darkMode);
        FreLog.logInfo("SmearView", "initView");

        // 检查HDR支持
        HdrUtils.checkHdrSupport(getContext());

        // 初始化显示参数
        VReflectionUtils.setNightMode(this, 0);

        // dpToPx rounds to whole pixels, so these four sizes are integers stored as floats.
        strokeWidth = dpToPx(config.strokeWidth);
        blurRadius = dpToPx(config.strokeBlurRadius);
        primaryOffset = dpToPx(config.primaryGlowOffset);
        secondaryOffset = dpToPx(config.secondaryGlowOffset);

        // 设置描边画笔
        if (strokePaint == null) {
            strokePaint = new Paint();
        }
        strokePaint.setColor(config.strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // A zero blur radius skips this step, so a filter set on a reused paint by an earlier call
        // stays in place.
        if (blurRadius != 0.0f) {
            strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }

        // 初始化模糊画笔
        if (blurPaint == null) {
            blurPaint = new Paint();
        }
        HdrUtils.setPaintHdrInfo(blurPaint, true, config.smearHdrRatio);

        // 初始化填充画笔
        if (fillPaint == null) {
            fillPaint = new Paint();
        }
        HdrUtils.setPaintHdrInfo(fillPaint, true, config.fillHdrRatio);

        // 初始化发光画笔
        if (glowPaint == null) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, and color -1 is opaque white.
            glowPaint = new Paint(1);
        }
        glowPaint.setColor(-1);
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setMaskFilter(new BlurMaskFilter(dpToPx(config.glowBlurRadius), BlurMaskFilter.Blur.NORMAL));
        HdrUtils.setPaintHdrInfo(glowPaint, true, config.smearHdrRatio);

        // 路径渲染器初始化
        if (pathRenderer == null) {
            pathRenderer = new SmearTrail(this);
        }

        // 轮廓效果初始化
        if (glowEffect == null) {
            glowEffect = new OutlineGlowEffect(getContext());
        }

        // 粒子系统初始化
        if (particleEmitter == null) {
            // shader, particlePaint and the emitter are made together, so the emitter null check
            // guards all three.
            shader = new CircleGradientShader(context);
            FeatherUniforms.setFeather(shader, 0.5f);
            particlePaint = new Paint();
            particlePaint.setShader(shader);
            HdrUtils.setPaintHdrInfo(particlePaint, true, config.particleHdrRatio);

            particleEmitter = new ParticleEmitter(particlePaint);
            particleEmitter.setEmissionRate(5.0f);
            particleEmitter.setAutoEmit(true);
            particleEmitter.setMaxParticles(config.particleMaxCount);
            particleEmitter.setTimeToLive(1000);
            particleEmitter.enableFadeIn();
            particleEmitter.enableFadeOut();
            particleEmitter.setEmitMode(0);
            particleEmitter.setSpeedRange(config.particleSpeedMin, config.particleSpeedMax);
            particleEmitter.setAcceleration(config.particleAcceleration);
            particleEmitter.setRotationSpeed(config.particleRotationSpeed);
            particleEmitter.enableRotation();
            particleEmitter.setParticleSize(config.particleSize);
            particleEmitter.setScaleRange(config.particleScaleMin, config.particleScaleMax);
            particleEmitter.enableColorTransition();
            particleEmitter.setOffset(0.0f, 0.0f);

            // 转换颜色为浮点分量
            float[] startColor = colorToFloats(config.particleStartColor);
            float[] endColor = colorToFloats(config.particleEndColor);

            // 设置粒子起止颜色
            particleEmitter.setStartColor(startColor[0], startColor[1], startColor[2], 0.5f, 0f, 0f, 0f, 1f);
            particleEmitter.setEndColor(endColor[0], endColor[1], endColor[2], endColor[3], 0f, 0f, 0f);
        }

        // 主光晕效果初始化
        if (primaryAnimator == null) {
            primaryAnimator = new GlowEffectLayer(2.0f);
        }
        // The primary layer takes secondaryOffset and the secondary layer takes primaryOffset, the
        // same pairing updateFade uses for its base radii.
        setClampedValue(primaryAnimator, secondaryOffset);

        // 次光晕效果初始化
        if (secondaryAnimator == null) {
            secondaryAnimator = new GlowEffectLayer(2.0f);
        }
        setClampedValue(secondaryAnimator, primaryOffset);

        // 动画控制器初始化
        if (animator == null) {
            // The controller is created once and reused, and useDefaultFrameRate is applied only
            // when it is created.
            animator = new AnimationController();
            animator.useDefaultFrameRate();
        }

        // 配置粒子动画
        AnimationConfig particleConfig = new AnimationConfig(
                DEFAULT_INDEX,
                6000000,
                new LinearInterpolator(),
                new ShareNetworkEventAdapter(this),
                new ParticleEndCallback());
        // Group 1000 is the group that onFadeEnd stops.
        animator.addFrameConfig(1000, particleConfig);

        // 配置主要动画组
        AnimationConfig animationConfig = new AnimationConfig(
                0,
                config.fadeDuration,
                new LinearInterpolator(),
                new ShareCallbackAdapter2(this),
                new LiveMoreSettingInsetListener(this));
        // Group 1001 holds the fade configuration built from config.fadeDuration with a linear
        // interpolator.
        animator.addFrameConfig(1001, animationConfig);

        // 设置轮廓效果监听器
        glowEffect.setListener(new ClassifyFragmentAction(this));

        // 更新路径渲染器尺寸
        pathRenderer.updateMetrics();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FreLog.logInfo("SmearView", "onDetachedFromWindow");
        if (animator != null) {
            // The groups are removed before the path thread and handler are shut down.
            animator.removeAllGroups();
        }
        if (pathThread != null) {
            // quitSafely still delivers messages that are already due and then ends the looper;
            // posts made after this are not delivered.
            pathThread.quitSafely();
            pathThread = null;
        }
        if (pathHandler != null) {
            // Clearing queued callbacks and nulling the handler makes updateParticles skip posting
            // from this point on.
            pathHandler.removeCallbacksAndMessages(null);
            pathHandler = null;
        }
        // The glow is stopped only when an outline path was cached, which is the same case in
        // which onFadeEnd starts it.
        if (cachedPath != null && glowEffect != null) {
            cachedPath = null;
            glowEffect.stop();
        }
    }

    /**
     * 主绘制方法
     * @param canvas 绘制画布
     *
     * 绘制流程：
     * 1. 绘制描边路径
     * 2. 绘制粒子效果
     * 3. 绘制涂抹效果
     * 4. 绘制淡出效果
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获取实时更新的路径
        Path renderPath = pathRenderer.getPath();

        // 绘制描边路径
        canvas.save();
        // The stroke is drawn first, so the particles, smear and fade paint over it.
        canvas.drawPath(renderPath, strokePaint);
        canvas.restore();

        // 绘制粒子效果
        particleEmitter.draw(canvas);

        // 绘制模糊效果
        pathRenderer.drawSmear(canvas, blurPaint, secondaryAnimator, glowPaint);
        // The fade pass is drawn last, so it ends up on top.
        pathRenderer.drawFade(canvas, fillPaint, primaryAnimator);
    }

    /**
     * 视图尺寸变化回调
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // pathRenderer and both layers already exist at this point, because every constructor runs
        // initView before the view can be sized.
        pathRenderer.setSize(w, h);
        viewWidth = w;
        viewHeight = h;
        primaryAnimator.setOrigin(w, h);
        // The second layer reads the fields just stored, which hold the same w and h.
        secondaryAnimator.setOrigin(viewWidth, viewHeight);
    }

    /**
     * 将dp单位转换为像素值
     * @param dp 密度独立像素值
     * @return 转换后的像素值
     *
     * 转换公式：
     * 像素值 = dp值 * 屏幕密度因子 + 0.5（四舍五入）
     */
    private int dpToPx(float dp) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // The method adds 0.5 and then truncates: 3 dp at density 2.75 gives 8.75, which becomes
        // 8, and 10 dp gives exactly 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 设置光晕效果半径（带上限限制）
     * @param glow 光晕效果对象
     * @param radius 目标半径，超过99时取99
     */
    private static void setClampedValue(GlowEffectLayer glow, float radius) {
        final float MAX_BLUR_RADIUS = 99f;
        // Only an upper bound is applied, so zero or negative radii pass through unchanged.
        if (radius > MAX_BLUR_RADIUS) {
            radius = MAX_BLUR_RADIUS;
        }
        glow.setBlurRadius(radius);
    }

    /**
     * 将颜色值转换为浮点数数组
     * @param color ARGB颜色值（Android颜色格式）
     * @return 包含4个浮点数的数组，范围在0.0-1.0之间，顺序为[R, G, B, A]
     */
    private static float[] colorToFloats(int color) {
        // 提取RGBA分量并归一化到0-1范围
        float r = ((color >> 16) & 0xFF) / 255.0f; // 红色分量
        float g = ((color >> 8) & 0xFF) / 255.0f;  // 绿色分量
        float b = (color & 0xFF) / 255.0f;         // 蓝色分量
        // Unlike OutlineGlowEffect's version, alpha comes from the color's top byte, so 0x80FF0000
        // gives [1, 0, 0, 0.502].
        float a = (color >> 24 & 0xFF) / 255.0f;   // Alpha分量

        return new float[]{r, g, b, a};
    }
}
