package config;

import android.graphics.Color;

import com.vivo.systemlighteffect.smear.SmearView;

/**
 * Builds the smear light's settings for a scene type and dark mode. SmearView loads them first in
 * initView and derives its paints, trail, particles and fade animation from them.
 */
public final class SmearConfigFactory {
    private SmearConfigFactory() {
    }

    /**
     * Returns a new config on each call. placeholder: the effect's tuned values (per scene type
     * and per dark or light mode) are not in the tree, so every scene and mode gets the same plain
     * values: white colours, 1 for ratios and scales, the smallest sizes that still draw, and the
     * light effects' default 1000 ms for times (AnimationConfig's default duration, and the smear
     * particles' time to live).
     */
    public static SmearConfig create(SmearView.SmearType smearType, boolean darkMode) {
        SmearConfig config = new SmearConfig();
        // 描边 (placeholder: the effect's tuned value is not in the tree)
        config.strokeWidth = 1f;
        config.strokeBlurRadius = 0f;
        config.strokeColor = Color.WHITE;

        // 光晕 (placeholder: the effect's tuned value is not in the tree). BlurMaskFilter needs a
        // radius above 0.
        config.primaryGlowOffset = 0f;
        config.secondaryGlowOffset = 0f;
        config.glowBlurRadius = 1f;
        config.glowRadiusGrowth = 0f;

        // HDR (placeholder: the effect's tuned value is not in the tree)
        config.smearHdrRatio = 1f;
        config.fillHdrRatio = 1f;
        config.particleHdrRatio = 1f;

        // 轨迹 (placeholder: the effect's tuned value is not in the tree)
        config.headSize = 1f;
        config.smearWidth = 1f;
        config.fadeWidth = 1f;
        config.fadeLength = 0f;
        config.tailWidthRatio = 1f;
        config.pointLifetime = 1000;

        // 渐变色 (placeholder: the effect's tuned value is not in the tree). The period must be
        // positive, since SmearColorGradient divides by it, and a fade ratio of 0 would leave the
        // trail transparent.
        config.gradientPeriod = 1f;
        config.gradientColorStart = Color.WHITE;
        config.gradientColorMid1 = Color.WHITE;
        config.gradientColorMid2 = Color.WHITE;
        config.gradientColorMid3 = Color.WHITE;
        config.gradientColorEnd = Color.WHITE;
        config.fadeRatio = 1f;

        // 淡出 (placeholder: the effect's tuned value is not in the tree)
        config.fadeDuration = 1000;
        config.fadeEndScale = 1f;

        // 粒子 (placeholder: the effect's tuned value is not in the tree)
        config.particleMaxCount = 0;
        config.particleSpeedMin = 0f;
        config.particleSpeedMax = 0f;
        config.particleAcceleration = 0f;
        config.particleRotationSpeed = 0f;
        config.particleSize = 0f;
        config.particleScaleMin = 1f;
        config.particleScaleMax = 1f;
        config.particleStartColor = Color.WHITE;
        config.particleEndColor = Color.WHITE;
        return config;
    }
}
