/*
 * Drives an inner edge glow whose brightness fades in, then breathes between full and half
 * strength, and finally fades out, by pushing layer colours and uniforms into a BreathShader that
 * paints through a single LightNode. The constructor builds the shader, paint and node, loads the
 * four-layer defaults (dp converted to px) and registers the four animation phases. The animState
 * field links the animation callbacks to the public start, pause, resume and exit calls: each
 * update callback runs only while its own state is current, and each end callback chooses the next
 * phase. Every brightness change passes through setAlpha, which rewrites all four layer colours at
 * once. applyParam and the debug hook retune layers, blur and timing at run time.
 */
package com.vivo.systemlighteffect.edgelight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.PathInterpolator;

import com.vivo.fastrenderengine.base.BaseLightEffect;
import com.vivo.space.utils.SensorLogger;
import com.vivo.systemlighteffect.R;
import com.xiaomi.push.service.p_2;

import anim.AnimParams;
import debug.Debuggable;
import debug.Debugger;
import helper.ShadowHelper;
import logging.LogFormatter;
import render.LightRenderer;
import shader.ActiveSetter;
import shader.BlendModeSetter;
import shader.BlursSetter;
import shader.BreathShader;
import shader.EdgeSetter;
import shader.OffsetsSetter;
import shader.RadiusSetter;
import shader.ShaderEnables;
import util.DebugUtils;
import device.DeviceUtils;

import java.util.Arrays;

/**
 * Besides rendering, the class is a Debuggable, so in debuggable builds string key/value pairs can
 * start or stop it, move the progress and change the background colour.
 */
public class BreathInnerLightEffect extends BaseLightEffect implements Debuggable {

    // ===== 参数 =====
    public float width;
    public float height;
    /**
     * Shader progress in the range 0..1. setProgress also accepts a percentage above 1 and
     * rescales it.
     */
    public float progress = 1.0f;
    public float alpha = 0.0f;
    public float innerBlurStart = 1.0f;
    public float innerBlurEnd = 2.0f;

    // 设置默认值
    public int bgColor = 0xFF0F77FF;          // ARGB
    /**
     * Per-layer on/off flags for the four shader layers. The array reference is final, so
     * applyParam copies new values into it rather than replacing it.
     */
    public final int[] enables = {1, 1, 1, 1};                  // enable[4]  匹配shader启用状态
    /**
     * These dp defaults only document the layout. The constructor replaces the array with pixel
     * values, and SHADER_OFFSETS_DP converts its input in place before sending it.
     */
    public float[] offsetsX = {-2f, -2f, -12f, 0f};         // float 转 vec2 offsets[4]  匹配shader水平偏移
    public float[] blurs = {  // float 转 vec2 blurs[4]         匹配shader图层模糊半径
            6f, 6f, 20f, 10f
    };
    /**
     * Blend mode code for each of the four layers, overwritten element by element through
     * SHADER_BLEND_MODES.
     */
    public final int[] blendModes = {1, 2, 1, 1};           // int blendModes[4] 匹配shader混合模式
    /**
     * Base ARGB colour of layers 1 to 4. setAlpha and SHADER_COLORS resend every entry to the
     * shader together with the current alpha.
     */
    public int[] colors = {// 匹配shader 的layerColors[4]
            0x1AFFFFFF,
            0x1AFFFFFF,
            0xFFFFFFFF,
            0xB3FFFFFF};

    /**
     * The -1 sentinels lie outside every value that is actually applied, so the first setAlpha or
     * setProgress call always passes the change-threshold check.
     */
    public float appliedAlpha = -1f;
    public float appliedProgress = -1f;
    // Alpha held when the current fade-in or exit fade began.
    private float fadeFromAlpha = 0f;
    /**
     * FADE_IN ramps once up to 1. FADING_OUT and FADING_IN alternate as the breathing loop between
     * 1 and 0.5. FADE_OUT_END ramps down to 0 and returns to IDLE. Only IDLE counts as inactive.
     */
    public enum AnimState {
        IDLE, FADE_IN, FADING_OUT, FADING_IN, FADE_OUT_END
    }
    public AnimState animState = AnimState.IDLE;

    // ===== 动画参数 =====
    public int fadeInDuration = 1000;
    public int fadingOutDuration = 1000;
    public int fadingInDuration = 800;
    public int fadeOutEndDuration = 400;
    public int fadeInDelay = 0;
    public int fadingOutDelay = 0;
    public int fadingInDelay = 0;
    public int fadeOutEndDelay = 0;
    public PathInterpolator fadeInInterpolator
            = new PathInterpolator(0.4f, 0f, 0.4f, 1f);
    public PathInterpolator fadingOutInterpolator
            = new PathInterpolator(0.3f, 0f, 0.7f, 1f);
    public PathInterpolator fadingInInterpolator
            = new PathInterpolator(0.4f, 0f, 0.4f, 1f);
    public PathInterpolator fadeOutEndInterpolator
            = new PathInterpolator(0.33f, 0f, 0.67f, 1f);

    // ===== 发光 =====
    public float edgeFeather = 0.3f;
    public float shadowAlpha = 1.0f;

    // ===== 渲染节点 =====
    public final ShadowHelper shadowHelper;
    /**
     * The shader caches the last active flag it was given in activeState, so ActiveSetter is
     * called only when isActive() flips.
     */
    public final BreathShader shader;
    public final Paint paint;
    public final LightRenderer.LightNode lightNode;

    public BreathInnerLightEffect(Context context) {
        super(context);

        shadowHelper = new ShadowHelper(context);

        // 初始化 shader
        SensorLogger.log("BreathSurfaceLightEffect", "[initShadowNode]");
        BreathShader breathShader = new BreathShader(baseContext, R.raw.breath_light_shader);
        // A start value of -1 can never equal 0 or 1, so the active check a few lines below always
        // pushes the first real flag (0, because animState starts as IDLE).
        breathShader.activeState = -1;
        shader = breathShader;

        // 初始化 paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);

        int color = this.bgColor;
        SensorLogger.log("BreathInnerLightEffectImpl", "[setShaderBgColor] uBgColor="
                + Arrays.toString(new float[]{Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)}));
        shader.setBgColor(color);
        // width and height are still 0 at this point; onBoundsChanged calls updateShader again
        // once real bounds arrive.
        ShadowHelper.updateShader(shader, width, height, progress);
        float radius = cornerRadius;
        LogFormatter.logValue("[setShaderRadius] uRadius=", radius, "BreathInnerLightEffectImpl");
        RadiusSetter.apply(shader, radius, radius);
        SensorLogger.log("BreathInnerLightEffectImpl", "[setShaderEdge] mEdgeFeather=1.0");
        EdgeSetter.apply(shader);
        int active = isActive() ? 1 : 0;
        if (shader.activeState != active) {
            ActiveSetter.apply(shader, active);
            shader.activeState = active;
        }

        // 应用图层参数（dp转px）
        float[] offsetsPx = {-DeviceUtils.dp2px(context, 2.0f), -DeviceUtils.dp2px(context, 2.0f),
                -DeviceUtils.dp2px(context, 12.0f), 0.0f};
        // From here on offsetsX and blurs hold pixel values, so later conversions start from fresh
        // dp input rather than from these arrays.
        offsetsX = offsetsPx;
        float[] blursPx = {DeviceUtils.dp2px(context, 6.0f), DeviceUtils.dp2px(context, 6.0f),
                DeviceUtils.dp2px(context, 20.0f), DeviceUtils.dp2px(context, 10.0f)};
        blurs = blursPx;
        // The paint starts fully transparent; PAINT_ALPHA is the only path in this class that
        // changes it afterwards.
        shadowHelper.setPaintAlpha(paint, 0.0f);
        ShadowHelper.setInnerBlur(innerBlurStart, innerBlurEnd, paint);
        String colorsText;
        // Builds the colour list for the log as #AARRGGBB strings, for example 0x1AFFFFFF gives
        // "#1AFFFFFF". A null array logs "null" and an empty array logs "[]".
        if (colors == null) {
            colorsText = "null";
        } else if (colors.length == 0) {
            colorsText = "[]";
        } else {
            StringBuilder colorsBuilder = new StringBuilder("[");
            for (int i = 0; i < colors.length; i++) {
                if (i > 0) {
                    colorsBuilder.append(", ");
                }
                colorsBuilder.append(String.format("#%08X", colors[i]));
            }
            colorsText = colorsBuilder.append(']').toString();
        }
        SensorLogger.log("BreathInnerLightEffectImpl", "[applyLayerParams] offX=" + Arrays.toString(offsetsPx)
                + ", blurs=" + Arrays.toString(blursPx) + ", colors=" + colorsText
                + ", blendModes=" + Arrays.toString(blendModes) + " enable=" + Arrays.toString(enables));
        ShaderEnables.apply(shader, enables);
        OffsetsSetter.apply(shader, offsetsPx);
        BlursSetter.apply(shader, blursPx);
        BlendModeSetter.apply(shader, blendModes);
        // Shader layer indices are 1-based, so colors[0] goes to layer 1. alpha is still 0 here,
        // so all four layers start out invisible.
        for (int i = 0; i < 4; i++) {
            shader.setLayerColor(alpha, i + 1, colors[i]);
        }

        // 初始化渲染节点
        lightNode = new LightRenderer.LightNode(paint);
        lightNode.prepare();
        addNode(lightNode);

        // Registers the four phase animations with the current delays, durations and
        // interpolators. applyParam calls the matching method again whenever one of these settings
        // changes.
        updateFadeInAnimation();
        updateFadingOutAnimation();
        updateFadingInAnimation();
        updateFadeOutEndAnimation();

        // The debugger name is the simple class name, then '#', then the identity hash in hex, for
        // example "BreathInnerLightEffect#1a2b3c", so that several instances stay distinct.
        if (DebugUtils.isDebuggable()) {
            String name = this.getClass().getSimpleName() + "#"
                    + Integer.toHexString(System.identityHashCode(this));
            Debugger.instance().register(name, this);
        }
    }

    // ==================== 动画ID ====================

    private static final int ANIM_FADE_IN = 1001;
    /**
     * Animation ids passed to addAnim, startAnim and cancelAnim; each phase uses one id.
     */
    private static final int ANIM_FADING_OUT = 101;
    private static final int ANIM_FADING_IN = 102;
    private static final int ANIM_FADE_OUT_END = 103;

    // ==================== 参数类型 ====================

    private static final int EDGE_FEATHER = 23001;
    /**
     * The codes below select the setting in applyParam. args[0] must have the exact boxed type
     * that each case casts to, or the cast throws.
     */
    private static final int SHADOW_ALPHA = 23002;
    private static final int SHADER_ENABLES = 23003;  // 4个shader效果开关
    private static final int SHADER_COLORS = 23004;  // 4个shader图层颜色(ARGB)
    private static final int SHADER_OFFSETS_DP = 23005;  // 4个shader偏移dp值(float[4])
    private static final int SHADER_BLURS_DP = 23006;  // 4个shader模糊dp值(float[4])
    /**
     * 动画总时长(ms)
     */
    private static final int ANIM_FADE_IN_DURATION = 23007;
    private static final int ANIM_FADING_OUT_DURATION = 23008;
    private static final int ANIM_FADING_IN_DURATION = 23009;
    private static final int ANIM_FADE_OUT_END_DURATION = 23010;
    /**
     * 动画延迟(ms)
     */
    private static final int ANIM_FADE_IN_DELAY = 23011;
    private static final int ANIM_FADING_OUT_DELAY = 23012;
    private static final int ANIM_FADING_IN_DELAY = 23013;
    private static final int ANIM_FADE_OUT_END_DELAY = 23014;
    /**
     * 动画插值器
     */
    private static final int ANIM_FADE_IN_INTERPOLATOR = 23015;
    private static final int ANIM_FADING_OUT_INTERPOLATOR = 23016;
    private static final int ANIM_FADING_IN_INTERPOLATOR = 23017;
    private static final int ANIM_FADE_OUT_END_INTERPOLATOR = 23018;
    private static final int SHADER_BLEND_MODES = 23019;  // 4个shader混合模式
    private static final int PAINT_ALPHA = 23020;  // paint 透明度
    private static final int INNER_BLUR_START = 23021;  // 内发光模糊起始值
    private static final int INNER_BLUR_END = 23022;  // 内发光模糊结束值

    /**
     * Applies one tuning setting chosen by type; unknown codes fall through the switch and change
     * nothing. Array settings copy args[0] into the existing four-slot arrays, so an input longer
     * than four makes System.arraycopy throw, while a shorter one leaves the later slots as they
     * were. The timing settings clamp to 0..2000 ms and rebuild their animation.
     */
    @Override
    public final void applyParam(int type, Object... args) {
        BreathShader s = shader;
        Paint p = paint;
        ShadowHelper h = shadowHelper;

        switch (type) {
            case EDGE_FEATHER:
                edgeFeather = (float) args[0];
                break;
            case SHADOW_ALPHA:
                shadowAlpha = (float) args[0];
                break;

            case SHADER_ENABLES: {
                int[] v = (int[]) args[0];
                // The copy goes into the final enables array in place, so the array reference held
                // by this object stays the same.
                System.arraycopy(v, 0, enables, 0, v.length);
                SensorLogger.log("BreathInnerLightEffectImpl", "[applyEnables] enables=" + Arrays.toString(enables));
                if (s != null) {
                    ShaderEnables.apply(s, enables);
                }
                break;
            }
            case SHADER_OFFSETS_DP: {
                float[] v = (float[]) args[0];
                // Input is in dp. Each slot is converted with dp2px and overwritten in place, so
                // afterwards offsetsX holds pixels, matching what the constructor stored.
                System.arraycopy(v, 0, offsetsX, 0, v.length);
                SensorLogger.log("BreathInnerLightEffectImpl", "[applyOffXDp] offX=" + Arrays.toString(offsetsX));
                if (s != null) {
                    for (int i = 0; i < offsetsX.length; i++) {
                        offsetsX[i] = DeviceUtils.dp2px(h.context, offsetsX[i]);
                    }
                    OffsetsSetter.apply(s, offsetsX);
                }
                break;
            }
            case SHADER_BLURS_DP: {
                float[] v = (float[]) args[0];
                System.arraycopy(v, 0, blurs, 0, v.length);
                SensorLogger.log("BreathInnerLightEffectImpl", "[applyBlursDp] blurs=" + Arrays.toString(blurs));
                if (s != null) {
                    for (int i = 0; i < blurs.length; i++) {
                        blurs[i] = DeviceUtils.dp2px(h.context, blurs[i]);
                    }
                    BlursSetter.apply(s, blurs);
                }
                break;
            }
            case SHADER_BLEND_MODES: {
                int[] v = (int[]) args[0];
                System.arraycopy(v, 0, blendModes, 0, v.length);
                SensorLogger.log("BreathInnerLightEffectImpl", "[applyBlendModes] blendModes=" + Arrays.toString(blendModes));
                if (s != null) {
                    BlendModeSetter.apply(s, blendModes);
                }
                break;
            }
            case SHADER_COLORS: {
                int[] v = (int[]) args[0];
                // No dp conversion applies to colours; each one is resent with the current alpha,
                // so a new colour shows up at the present fade level.
                System.arraycopy(v, 0, colors, 0, v.length);
                if (s != null) {
                    for (int i = 0; i < colors.length; i++) {
                        s.setLayerColor(alpha, i + 1, colors[i]);
                    }
                }
                break;
            }

            // ── shader 基础参数 ──
            case INNER_BLUR_START: {
                // Only the start value changes; the stored end value is passed along unchanged,
                // because setInnerBlur always takes both.
                float inBlur = (float) args[0];
                float outBlur = this.innerBlurEnd;  // 保持外侧不变
                this.innerBlurStart = inBlur;
                this.innerBlurEnd = outBlur;
                ShadowHelper.setInnerBlur(inBlur, outBlur, p);
                // While any animation state is active, the running frames pick the new value up.
                // In IDLE nothing redraws, so a render is requested explicitly.
                if (!isActive()) requestRender();
                break;
            }
            case INNER_BLUR_END: {
                float inBlur = this.innerBlurStart;
                float outBlur = (float) args[0];
                this.innerBlurStart = inBlur;
                this.innerBlurEnd = outBlur;
                ShadowHelper.setInnerBlur(inBlur, outBlur, p);
                if (!isActive()) requestRender();
                break;
            }

            // ── paint UI 显隐 ──
            case PAINT_ALPHA:
                h.setPaintAlpha(p, (float) args[0]);
                if (!isActive()) {
                    requestRender();
                }
                break;

            case ANIM_FADE_IN_DURATION:
                // The value arrives as a Float and is truncated to int before clamping: 833.9f
                // becomes 833, 2500f becomes 2000 and -5f becomes 0. The same rule applies to
                // every duration and delay below.
                fadeInDuration = Math.max(0, Math.min(2000,
                        (int) (float) args[0]));
                updateFadeInAnimation();
                break;

            case ANIM_FADING_OUT_DURATION:
                fadingOutDuration = Math.max(0, Math.min(2000,
                        (int) (float) args[0]));
                updateFadingOutAnimation();
                break;

            case ANIM_FADING_IN_DURATION:
                fadingInDuration = Math.max(0, Math.min(2000,
                        (int) (float) args[0]));
                updateFadingInAnimation();
                break;

            case ANIM_FADE_OUT_END_DURATION:
                fadeOutEndDuration = Math.max(0, Math.min(2000,
                        (int) (float) args[0]));
                updateFadeOutEndAnimation();
                break;

            case ANIM_FADE_IN_DELAY:
                fadeInDelay = Math.max(0, Math.min(2000,
                        (int) (float) args[0]));
                updateFadeInAnimation();
                break;

            case ANIM_FADING_OUT_DELAY:
                fadingOutDelay = Math.max(0, Math.min(2000,
                        (int) (float) args[0]));
                updateFadingOutAnimation();
                break;

            case ANIM_FADING_IN_DELAY:
                fadingInDelay = Math.max(0, Math.min(2000,
                        (int) (float) args[0]));
                updateFadingInAnimation();
                break;

            case ANIM_FADE_OUT_END_DELAY:
                fadeOutEndDelay = Math.max(0, Math.min(2000,
                        (int) (float) args[0]));
                updateFadeOutEndAnimation();
                break;

            case ANIM_FADE_IN_INTERPOLATOR: {
                float[] v = (float[]) args[0];
                // args[0] holds the four cubic-bezier control values x1, y1, x2, y2; a new
                // PathInterpolator is built and the animation is registered again with it.
                fadeInInterpolator = new PathInterpolator(v[0], v[1], v[2], v[3]);
                updateFadeInAnimation();
                break;
            }

            case ANIM_FADING_OUT_INTERPOLATOR: {
                float[] v = (float[]) args[0];
                fadingOutInterpolator = new PathInterpolator(v[0], v[1], v[2], v[3]);
                updateFadingOutAnimation();
                break;
            }

            case ANIM_FADING_IN_INTERPOLATOR: {
                float[] v = (float[]) args[0];
                fadingInInterpolator = new PathInterpolator(v[0], v[1], v[2], v[3]);
                updateFadingInAnimation();
                break;
            }

            case ANIM_FADE_OUT_END_INTERPOLATOR: {
                float[] v = (float[]) args[0];
                fadeOutEndInterpolator = new PathInterpolator(v[0], v[1], v[2], v[3]);
                updateFadeOutEndAnimation();
                break;
            }
        }
    }

    // ==================== Debuggable ====================

    @Override
    public final void onDebugParamChanged(String key, String value) {
        // "start" with "true" starts or restarts the effect. Any other text, including bad input
        // (parseBoolean returns false for it), begins the exit fade. A malformed "progress" number
        // or an unknown colour string throws from the parse call. Unknown keys are ignored.
        SensorLogger.log("BreathSurfaceLightEffect", "[onDebugParamChanged] key=" + key + " value=" + value);
        switch (key) {
            case "start":
                if (Boolean.parseBoolean(value)) start();
                else startFadeOutEnd();
                break;
            case "progress":
                setProgress(Float.parseFloat(value));
                break;
            case "backgroundColor":
                setBgColor(Color.parseColor(value));
                if (!isActive()) {
                    requestRender();
                }
                break;
        }
    }

    /**
     * Behaviour depends on the current phase. IDLE fades in from the present alpha. During
     * FADING_OUT or FADE_OUT_END every animation is cancelled and a fresh fade-in starts from the
     * alpha reached so far. FADING_IN switches straight to FADING_OUT. FADE_IN matches no case, so
     * a fade-in already in progress is left running.
     */
    @Override
    public final void start() {
        super.start();
        switch (animState) {
            case IDLE:
                this.startFadeInFromCurrent();
                break;
            case FADING_OUT:
            case FADE_OUT_END:
                // 取消淡出，从当前alpha重新淡入
                SensorLogger.log("BreathSurfaceLightEffect", "[cancelFadeOutAndRestart]");
                this.cancelAnim(ANIM_FADE_IN);
                this.cancelAnim(ANIM_FADING_OUT);
                this.cancelAnim(ANIM_FADING_IN);
                this.cancelAnim(ANIM_FADE_OUT_END);
                this.animState = AnimState.IDLE;
                this.startFadeInFromCurrent();
                break;
            case FADING_IN:
                SensorLogger.log("BreathSurfaceLightEffect", "[resumeFromFadingIn]");
                this.animState = AnimState.FADING_OUT;
                this.startAnim(ANIM_FADING_OUT);
                break;
        }
    }

    /**
     * The state is set to IDLE before setAlpha, so setAlpha pushes the inactive flag to the shader
     * in the same call.
     */
    @Override
    public final void reset() {
        super.reset();
        SensorLogger.log("BreathSurfaceLightEffect", "[reset]");
        animState = AnimState.IDLE;
        this.setAlpha(0f);
    }

    /**
     * Both the shader uniform and the node corner are taken from cornerRadius, read after
     * super.onRadiusChanged has run.
     */
    @Override
    public final void onRadiusChanged(float radius) {
        super.onRadiusChanged(radius);
        float shaderRadius = cornerRadius;
        if (shader != null) {
            LogFormatter.logValue("[setShaderRadius] uRadius=", shaderRadius, "BreathInnerLightEffectImpl");
            RadiusSetter.apply(shader, shaderRadius, shaderRadius);
        }
        if (lightNode != null) lightNode.setRadius(cornerRadius, cornerRadius);
    }

    // ==================== Update ====================

    @Override
    public final void onBoundsChanged(int mainW, int mainH, int backW, int backH) {
        // Only the main width and height feed the shader and node; the back dimensions go only to
        // the base class.
        super.onBoundsChanged(mainW, mainH, backW, backH);
        this.width = mainW;
        this.height = mainH;
        ShadowHelper.updateShader(this.shader, width, height, this.progress);
        p_2.e(new StringBuilder("[setNodeParams] mWidth=").append(width).append(" mHeight=").append(height)
                .append(" mRadius="), "BreathSurfaceLightEffect", cornerRadius);
        if (lightNode != null) {
            lightNode.setSize(width, height);
            lightNode.setRadius(cornerRadius, cornerRadius);
        }
    }

    /**
     * Ramps from the alpha captured in fadeFromAlpha up to 1. With a starting alpha of 0.3 and a
     * callback value of 0.5, the alpha becomes 0.3 + 0.7 × 0.5 = 0.65. The end callback pins alpha
     * to exactly 1 and hands over to the breathing loop.
     */
    public final void updateFadeInAnimation() {
        addAnim(ANIM_FADE_IN, new AnimParams(
                fadeInDelay, fadeInDuration, fadeInInterpolator,
                (progress, alpha, loopCount) -> {
                    this.setAlpha(fadeFromAlpha + (1f - fadeFromAlpha) * alpha);
                },
                (totalFrames, alpha, loopCount) -> {
                    this.setAlpha(1);
                    // 淡入结束后进入呼吸循环
                    this.animState = AnimState.FADING_OUT;
                    this.startAnim(ANIM_FADING_OUT);
                }
        ));

    }

    /**
     * The first half of the breathing loop: alpha = 1 − 0.5a, so a callback value of 0.4 gives 0.8
     * and the phase ends at 0.5. The end callback starts FADING_IN.
     */
    public final void updateFadingOutAnimation() {
        this.addAnim(ANIM_FADING_OUT, new AnimParams(
                fadingOutDelay, fadingOutDuration, fadingOutInterpolator,
                (progress, alpha, loopCount) -> {
                    // Once the state has moved on (exit, restart or reset), late frames from this
                    // animation return early instead of overwriting alpha.
                    if (animState != AnimState.FADING_OUT) return;
                    this.setAlpha(1.0f - 0.5f * alpha);
                },
                (totalFrames, alpha, loopCount) -> {
                    if (animState != AnimState.FADING_OUT) return;
                    this.animState = AnimState.FADING_IN;
                    this.startAnim(ANIM_FADING_IN);
                }
        ));
    }

    /**
     * The second half of the loop: alpha = 0.5 + 0.5a, rising from 0.5 back to 1. Its end callback
     * starts FADING_OUT again, so the loop runs until another call changes animState.
     */
    public final void updateFadingInAnimation() {
        this.addAnim(ANIM_FADING_IN, new AnimParams(
                fadingInDelay, fadingInDuration, fadingInInterpolator,
                (progress, alpha, loopCount) -> {
                    if (animState != AnimState.FADING_IN) return;
                    this.setAlpha(0.5f + 0.5f * alpha);
                },
                (totalFrames, alpha, loopCount) -> {
                    if (animState != AnimState.FADING_IN) return;
                    this.animState = AnimState.FADING_OUT;
                    this.startAnim(ANIM_FADING_OUT);
                }
        ));
    }

    /**
     * Scales down from the alpha held when the exit began. From 0.8 with a callback value of 0.25,
     * the alpha is 0.8 × 0.75 = 0.6. The end callback returns to IDLE and forces alpha to 0.
     */
    public final void updateFadeOutEndAnimation() {
        this.addAnim(ANIM_FADE_OUT_END, new AnimParams(
                fadeOutEndDelay, fadeOutEndDuration, fadeOutEndInterpolator,
                (progress, alpha, loopCount) -> {
                    if (animState != AnimState.FADE_OUT_END) return;
                    // Each frame scales the alpha held when the exit began.
                    this.setAlpha(fadeFromAlpha * (1.0f - alpha));
                },
                (totalFrames, alpha, loopCount) -> {
                    if (animState != AnimState.FADE_OUT_END) return;
                    this.animState = AnimState.IDLE;
                    this.setAlpha(0f);
                }
        ));
    }

    /**
     * The active state covers every phase except IDLE, including the fade-out. Setters use it to
     * decide whether they must request a render themselves.
     */
    public final boolean isActive() {
        return animState != AnimState.IDLE;
    }

    // ══════════════════════════════════════════════════════════
    //  动画 start
    // ══════════════════════════════════════════════════════════

    public final void startFadeInFromCurrent() {
        // Cancels all four phases, so no stale callback competes with the new ramp.
        SensorLogger.log("BreathSurfaceLightEffect", "[startFadeInFromCurrent] currentAlpha=" + alpha);
        this.cancelAnim(ANIM_FADE_IN);
        this.cancelAnim(ANIM_FADING_OUT);
        this.cancelAnim(ANIM_FADING_IN);
        this.cancelAnim(ANIM_FADE_OUT_END);
        // The state must be set before startAnim, so the guarded loop callbacks stay silent.
        // fadeFromAlpha must be captured before the ramp begins, because its first frame already
        // reads it.
        animState = AnimState.FADE_IN;
        fadeFromAlpha = alpha;
        this.startAnim(ANIM_FADE_IN);
    }

    /**
     * Stops the current loop animation but keeps animState, so resumeLoopAnim knows which phase to
     * start again. In any other state the call does nothing.
     */
    public final void pauseLoopAnim() {
        if (animState == AnimState.FADING_OUT) {
            SensorLogger.log("BreathSurfaceLightEffect", "[pauseLoopAnim] paused at FADING_OUT, alpha=" + alpha);
            this.cancelAnim(ANIM_FADING_OUT);
        } else if (animState == AnimState.FADING_IN) {
            SensorLogger.log("BreathSurfaceLightEffect", "[pauseLoopAnim] paused at FADING_IN, alpha=" + alpha);
            this.cancelAnim(ANIM_FADING_IN);
        }
    }

    /**
     * Starts the animation of whichever loop phase was active when it was paused. Outside
     * FADING_OUT and FADING_IN the call does nothing.
     */
    public final void resumeLoopAnim() {
        if (animState == AnimState.FADING_OUT) {
            SensorLogger.log("BreathSurfaceLightEffect", "[resumeLoopAnim] resumed FADING_OUT, alpha=" + alpha);
            this.startAnim(ANIM_FADING_OUT);
        } else if (animState == AnimState.FADING_IN) {
            SensorLogger.log("BreathSurfaceLightEffect", "[resumeLoopAnim] resumed FADING_IN, alpha=" + alpha);
            this.startAnim(ANIM_FADING_IN);
        }
    }

    public final void startFadeOutEnd() {
        // An exit makes sense only while visible: from IDLE there is nothing to fade, and
        // repeating it during FADE_OUT_END would restart the ramp.
        if (animState == AnimState.IDLE || animState == AnimState.FADE_OUT_END) {
            SensorLogger.log("BreathSurfaceLightEffect", "[startAnimation] ALPHA_EXIT ignored, state=" + animState);
            return;
        }
        SensorLogger.log("BreathSurfaceLightEffect", "[startFadeOutEnd] currentAlpha=" + alpha);
        // The fade-in and loop phases are cancelled. Switching the state to FADE_OUT_END also
        // silences any of the loop's late callbacks.
        this.cancelAnim(ANIM_FADE_IN);
        this.cancelAnim(ANIM_FADING_OUT);
        this.cancelAnim(ANIM_FADING_IN);
        // The alpha is captured after the state switch, so the exit ramps down from the brightness
        // actually reached. Cancelled at 0.7 mid-loop, for example, it fades from 0.7 to 0.
        animState = AnimState.FADE_OUT_END;
        fadeFromAlpha = alpha;
        this.startAnim(ANIM_FADE_OUT_END);
    }

    // ══════════════════════════════════════════════════════════
    //  setter
    // ══════════════════════════════════════════════════════════

    public final void setAlpha(float alpha) {
        // The active flag is synced before the change-threshold check, so a state change reaches
        // the shader even when the alpha itself is unchanged.
        int active = isActive() ? 1 : 0;
        if (shader != null && shader.activeState != active) {
            ActiveSetter.apply(shader, active);
            shader.activeState = active;
        }
        // A change smaller than 0.01 leaves both the field and the shader untouched. With 0.5
        // applied, a request for 0.505 is skipped, while 0.52 rewrites all four layer colours.
        if (Math.abs(alpha - appliedAlpha) < 0.01f)
            return;
        appliedAlpha = alpha;
        this.alpha = alpha;
        if (shader != null) {
            for (int i = 0; i < colors.length; i++) {
                shader.setLayerColor(alpha, i + 1, colors[i]);
            }
        }
    }

    public final void setProgress(float progress) {
        // Values above 1 are read as percentages and then clamped: 75 becomes 0.75, 150 becomes
        // 1.5 and then 1.0, and -0.2 becomes 0. Exactly 1.0 stays 1.0.
        if (progress > 1.0f) progress = progress / 100.0f;
        progress = Math.max(0.0f, Math.min(1.0f, progress));
        // A change smaller than 0.005 after normalising is dropped, which avoids recomputing the
        // shader for near-identical updates.
        if (Math.abs(progress - appliedProgress) < 0.005f) return;
        appliedProgress = progress;
        this.progress = progress;
        ShadowHelper.updateShader(this.shader, ((float)this.width), (float)this.height, progress);
        if (!isActive()) {
            requestRender();
        }
    }

    /**
     * The shader colour is updated at once. A render is requested only in IDLE, because a running
     * animation redraws anyway.
     */
    public final void setBgColor(int color) {
        SensorLogger.log("BreathSurfaceLightEffect", "[setColor] mBgColor=" + String.format("#%08X", color));
        this.bgColor = color;
        if (shader != null) {
            SensorLogger.log("BreathInnerLightEffectImpl", "[setShaderBgColor] uBgColor="
                    + Arrays.toString(new float[]{Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)}));
            shader.setBgColor(color);
        }
        if (!isActive()) {
            requestRender();
        }
    }

}
