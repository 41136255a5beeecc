/*
 * Maps a distance along a drawn path to an ARGB color. A five-stop gradient repeats every
 * gradientPeriod pixels, running forward in even periods and backward in odd ones, while alpha
 * rises from 0 after fadeStartDistance. The constructor copies the stops and fadeRatio from
 * SmearConfig and scales the period by density. colorAt keeps no state between calls.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.Color;

import config.SmearConfig;

/**
 * 涂抹颜色渐变Lut
 * 根据路径上锚点的距离映射渐变色
 */
public final class SmearColorGradient {
    private int gradientPeriod;
    private int colorStart;
    private int colorMid1;
    private int colorMid2;
    private int colorMid3;
    private int colorEnd;
    private float fadeRatio;

    /** 按比例在两个 ARGB 颜色之间线性插值 */
    private static int blendColor(float ratio, int c1, int c2) {
        int a1 = Color.alpha(c1);
        int r1 = Color.red(c1);
        int g1 = Color.green(c1);
        int b1 = Color.blue(c1);

        int a2 = Color.alpha(c2);
        int r2 = Color.red(c2);
        int g2 = Color.green(c2);
        int b2 = Color.blue(c2);

        // Each channel is truncated, so halfway between 0 and 255 gives 127, not 128.
        int a = (int) (a1 + (a2 - a1) * ratio);
        int r = (int) (r1 + (r2 - r1) * ratio);
        int g = (int) (g1 + (g2 - g1) * ratio);
        int b = (int) (b1 + (b2 - b1) * ratio);
        return Color.argb(a, r, g, b);
    }

    public SmearColorGradient(SmearConfig config, float density) {
        // The period is scaled by density and rounded: 40 at density 2.75 gives 110.5, which
        // becomes 110.
        this.gradientPeriod = (int) (config.gradientPeriod * density + 0.5f);
        this.colorStart = config.gradientColorStart;
        this.colorMid1 = config.gradientColorMid1;
        this.colorMid2 = config.gradientColorMid2;
        this.colorMid3 = config.gradientColorMid3;
        this.colorEnd = config.gradientColorEnd;
        this.fadeRatio = config.fadeRatio;
    }

    /**
     * 根据当前锚点沿路径的距离映射渐变色
     * fadeStartDistance 之前 alpha 为 0，之后在 (totalLength - fadeStartDistance) * fadeRatio 的距离内从透明渐变到不透明
     * @param distanceFromStart 当前锚点到路径起点的距离
     */
    public final int colorAt(float distanceFromStart, float fadeStartDistance, float totalLength) {
        int color = colorStart; // 默认
        // A total length of zero or less returns colorStart with its own alpha and skips the fade
        // below.
        if (totalLength <= 0) return color;

        // 0~1：沿 gradientPeriod 循环重复
        float rawT = distanceFromStart / gradientPeriod;
        int cycle = (int) Math.floor(rawT);
        float tl = distanceFromStart % gradientPeriod;
        float t = tl / gradientPeriod; // 0~1

        // Odd cycles mirror t so the gradient ping-pongs. With period 200, distance 250 gives
        // cycle 1 and t 0.25, mirrored to 0.75, which is the colorMid3 stop; distance 450 gives
        // cycle 2 and t 0.25, which is colorMid1.
        if (cycle % 2 == 1) {
            t = 1f - t;
        }

        t = Math.max(0, Math.min(1, t));

        // Four equal quarters of t each blend one pair of neighbouring stops, so t exactly 0.25
        // lands on colorMid1.
        if (t < 0.25f) {
            color = blendColor(t / 0.25f, colorStart, colorMid1);
        } else if (t < 0.50f) {
            color = blendColor((t - 0.25f) / 0.25f, colorMid1, colorMid2);
        } else if (t < 0.75f) {
            color = blendColor((t - 0.50f) / 0.25f, colorMid2, colorMid3);
        } else {
            color = blendColor((t - 0.75f) / 0.25f, colorMid3, colorEnd);
        }

        // 淡入：从透明到不透明，RGB 保持当前颜色
        int alpha = 0;
        // Alpha stays 0 before fadeStartDistance, exactly at it, and when there is no length or
        // ratio left to fade over.
        if (distanceFromStart >= fadeStartDistance) {
            float remaining = totalLength - fadeStartDistance;
            if (remaining > 0 && fadeRatio > 0) {
                // Example: fadeStart 100, total 500 and fadeRatio 0.5 give fadeEnd 300. A distance
                // of 200 then yields 100/200 × 255 = 127, and 300 or more is fully opaque.
                float fadeEnd = remaining * fadeRatio + fadeStartDistance;
                if (distanceFromStart > fadeStartDistance) {
                    alpha = distanceFromStart >= fadeEnd
                        ? 255
                        : (int) ((distanceFromStart - fadeStartDistance) / (fadeEnd - fadeStartDistance) * 255.0f);
                }
            }
        }

        // The blended color's own alpha is replaced by the fade alpha, so only its RGB channels
        // carry through.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
