package config;

/**
 * The smear light's settings for one scene, as SmearView, SmearTrail and SmearColorGradient read
 * them: sizes in dp (converted with the display density), colours as ARGB ints, times in
 * milliseconds. SmearConfigFactory fills one per scene type and dark mode.
 */
public final class SmearConfig {
    // 描边
    public float strokeWidth;
    public float strokeBlurRadius;
    public int strokeColor;

    // 光晕
    public float primaryGlowOffset;
    public float secondaryGlowOffset;
    public float glowBlurRadius;
    /** How far both glow radii grow (dp) over the fade-out. */
    public float glowRadiusGrowth;

    // HDR
    public float smearHdrRatio;
    public float fillHdrRatio;
    public float particleHdrRatio;

    // 轨迹
    public float headSize;
    public float smearWidth;
    public float fadeWidth;
    public float fadeLength;
    /** Tail width as a share of the head width. */
    public float tailWidthRatio;
    /** How long a trail point lives. */
    public int pointLifetime;

    // 渐变色
    public float gradientPeriod;
    public int gradientColorStart;
    public int gradientColorMid1;
    public int gradientColorMid2;
    public int gradientColorMid3;
    public int gradientColorEnd;
    /** Share of the trail behind the fade start over which alpha rises to opaque. */
    public float fadeRatio;

    // 淡出
    public int fadeDuration;
    /** Path scale at the end of the fade-out. */
    public float fadeEndScale;

    // 粒子
    public int particleMaxCount;
    public float particleSpeedMin;
    public float particleSpeedMax;
    public float particleAcceleration;
    public float particleRotationSpeed;
    public float particleSize;
    public float particleScaleMin;
    public float particleScaleMax;
    public int particleStartColor;
    public int particleEndColor;
}
