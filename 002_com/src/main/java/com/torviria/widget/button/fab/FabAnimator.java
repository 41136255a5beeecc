/*
 * Drives the press and release feedback of a fab control with two ValueAnimators that are built on
 * first use, each animating several named float values together. On every frame the update
 * listener scales the control around its centre. updateColor then blends a colour between white
 * and black, writes it and a blur value into the shared FabStyleManager state, and has the control
 * reapply its material. updateScale passes radius and limit values to the control's light effect
 * helper. Starting one animation cancels the other if it is running and starts from the scale that
 * one had reached, so a quick press and release does not jump.
 */
package com.torviria.widget.button.fab;

import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;

import java.util.ArrayList;
import java.util.Arrays;

import material.FabStyle;
import material.FabStyleManager;

/**
 * 动画管理器
 */
public final class FabAnimator {
    /**
     * 按下时动画
     */
    private ValueAnimator pressAnimator;
    /**
     * 释放时动画
     */
    private ValueAnimator releaseAnimator;
    /**
     * 按下时动画插值器
     */
    private final PathInterpolator pressInterpolator = new PathInterpolator(0.25f, 0.45f, 0.30f, 1f);
    /**
     * 释放时动画插值器
     */
    private final PathInterpolator releaseInterpolator = new PathInterpolator(0.25f, 0.45f, 0.30f, 1f);
    /**
     * 颜色过渡计算器
     */
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    /**
     * 执行按下动画
     *
     * @param fabButton 控件，为空时不执行
     */
    public void startPressAnimation(VFabButton fabButton) {
        if (fabButton == null) {
            return;
        }
        // The animator and its listener are created once and reused. The listener captures the
        // control passed on this first call, so later frames always update that control.
        if (pressAnimator == null) {
            pressAnimator = new ValueAnimator();
            pressAnimator.setDuration(200);
            pressAnimator.setInterpolator(pressInterpolator);
            pressAnimator.addUpdateListener(animator -> {
                // The pivot is reset on each frame to half the current width and height (a right
                // shift by one). A 56 by 56 control gets pivot 28, 28, so scaling stays centred
                // even if its size changes.
                fabButton.setPivotX(fabButton.getWidth() >> 1);
                fabButton.setPivotY(fabButton.getHeight() >> 1);
                final float scaleX = (float) animator.getAnimatedValue("scaleX");
                final float scaleY = (float) animator.getAnimatedValue("scaleY");
                fabButton.setScaleX(scaleX);
                fabButton.setScaleY(scaleY);
                updateColor(fabButton, animator, true);
                updateScale(fabButton, animator, scaleX);
                fabButton.invalidate();
            });
        }
        // Normal start is full size. If a release is halfway, for example at scale 0.95, the press
        // continues from 0.95 down to 0.9 instead of snapping back to 1.0 first.
        float startX = 1.0f, startY = 1.0f;
        if (releaseAnimator != null && releaseAnimator.isRunning()) {
            startX = (float) releaseAnimator.getAnimatedValue("scaleX");
            startY = (float) releaseAnimator.getAnimatedValue("scaleY");
            releaseAnimator.cancel();
        }
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", startX, 0.9f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", startY, 0.9f);
        // Each holder name must match a key read with getAnimatedValue in the listener,
        // updateColor or updateScale. For an unknown name that call returns null, and the cast to
        // float then throws.
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alphaAnimator", 0.1f, 0.15f);
        PropertyValuesHolder blurHolder = PropertyValuesHolder.ofFloat("blurAnimator", 0.04f, 0.03f);
        PropertyValuesHolder mLimitXHolder = PropertyValuesHolder.ofFloat("mLimitX", 1, 1);
        // While pressing, mLimitY goes from 8 to 5, the blur radius from 15 to 12 and the radius
        // proportion from 0.7 to 0.82, with mLimitX held at 1. Release runs the same ranges in
        // reverse.
        PropertyValuesHolder mLimitYHolder = PropertyValuesHolder.ofFloat("mLimitY", 8, 5);
        PropertyValuesHolder mRadiusBlurHolder = PropertyValuesHolder.ofFloat("mRadiusBlur", 15, 12);
        PropertyValuesHolder mRadiusProportionalHolder = PropertyValuesHolder.ofFloat("mRadiusProportional", 0.7f, 0.82f);
        // The offset always runs from 0 to 1. Whether the colour goes from white to black or back
        // is decided in updateColor by its press flag.
        PropertyValuesHolder mArgbEvaluatorOffset = PropertyValuesHolder.ofFloat("mArgbEvaluatorOffset", 0.0f, 1.0f);

        // setValues replaces the holders from the previous run, so each start uses the freshly
        // computed start scales.
        pressAnimator.setValues(scaleXHolder, scaleYHolder, alphaHolder, blurHolder,
                mLimitXHolder, mLimitYHolder, mRadiusBlurHolder, mRadiusProportionalHolder, mArgbEvaluatorOffset);

        pressAnimator.start();
    }

    /**
     * 执行释放动画
     *
     * @param fabButton 控件
     */
    public void startReleaseAnimation(VFabButton fabButton) {
        // fabButton must not be null here. There is no early return, and the listener dereferences
        // it on every frame.
        if (releaseAnimator == null) {
            releaseAnimator = new ValueAnimator();
            releaseAnimator.setDuration(250);
            releaseAnimator.setInterpolator(releaseInterpolator);
            releaseAnimator.addUpdateListener(animator -> {
                fabButton.setPivotX(fabButton.getWidth() >> 1);
                fabButton.setPivotY(fabButton.getHeight() >> 1);
                final float scaleX = (float) animator.getAnimatedValue("scaleX");
                final float scaleY = (float) animator.getAnimatedValue("scaleY");
                fabButton.setScaleX(scaleX);
                fabButton.setScaleY(scaleY);
                updateColor(fabButton, animator, false);
                updateScale(fabButton, animator, scaleX);
                fabButton.invalidate();
            });
        }
        // Normal start is the pressed size 0.9. A running press is cancelled and its current scale
        // is used instead, so for example 0.93 grows to 1.0 over 250 ms.
        float startX = 0.9f, startY = 0.9f;
        if (pressAnimator != null && pressAnimator.isRunning()) {
            startX = (float) pressAnimator.getAnimatedValue("scaleX");
            startY = (float) pressAnimator.getAnimatedValue("scaleY");
            pressAnimator.cancel();
        }
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", startX, 1.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", startY, 1.0f);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alphaAnimator", 0.15f, 0.1f);
        PropertyValuesHolder blurHolder = PropertyValuesHolder.ofFloat("blurAnimator", 0.03f, 0.04f);
        PropertyValuesHolder mLimitXHolder = PropertyValuesHolder.ofFloat("mLimitX", 1, 1);
        PropertyValuesHolder mLimitYHolder = PropertyValuesHolder.ofFloat("mLimitY", 5, 8);
        PropertyValuesHolder mRadiusBlurHolder = PropertyValuesHolder.ofFloat("mRadiusBlur", 12, 15);
        PropertyValuesHolder mRadiusProportionalHolder = PropertyValuesHolder.ofFloat("mRadiusProportional", 0.82f, 0.7f);
        PropertyValuesHolder mArgbEvaluatorOffset = PropertyValuesHolder.ofFloat("mArgbEvaluatorOffset", 0.0f, 1.0f);

        releaseAnimator.setValues(scaleXHolder, scaleYHolder, alphaHolder, blurHolder,
                mLimitXHolder, mLimitYHolder, mRadiusBlurHolder, mRadiusProportionalHolder, mArgbEvaluatorOffset);
        releaseAnimator.start();
    }

    /**
     * 根据动画更新进行颜色更新。
     *
     * @param fabButton 控件
     * @param animator  动画
     * @param press     true表示按下颜色，false表示释放颜色
     */
    private void updateColor(VFabButton fabButton, ValueAnimator animator, boolean press) {
        final FabLightEffectHelper lightEffectHelper = fabButton.lightEffectHelper;
        if (lightEffectHelper == null) {
            return;
        }
        // The style list belongs to a shared singleton, so the colour written below reaches every
        // user of that style. The list must hold at least five entries, or get(4) throws.
        final ArrayList<FabStyle> styles = FabStyleManager.getInstance().asymmetricStyles;
        final float alpha = (float) animator.getAnimatedValue("alphaAnimator");
        final float blur = (float) animator.getAnimatedValue("blurAnimator");
        final float offset = (float) animator.getAnimatedValue("mArgbEvaluatorOffset");
        final ArgbEvaluator evaluator = colorEvaluator;
        int colorAnimator;
        if (press) {
            // Pressing blends white to black and releasing blends black to white. For a press,
            // offset 0 gives 0xffffffff and offset 1 gives 0xff000000.
            colorAnimator = (Integer) evaluator.evaluate(offset, 0xffffffff, 0xff000000);
        } else {
            colorAnimator = (Integer) evaluator.evaluate(offset, 0xff000000, 0xffffffff);
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VFabAnimUtils", "colorAnimator:" + Integer.toHexString(colorAnimator));
            VLogUtils.d("VFabAnimUtils", "int[]:" + Arrays.toString(new int[]{colorAnimator >> 16 & 0xff, colorAnimator >> 8 & 0xff, colorAnimator & 0xff}) + "---blurAnimator" + blur + "----mArgbEvaluatorOffset" + offset + "----alphaAnimator" + alpha);
        }
        // The channels are taken by shifting and masking, and alpha is dropped. For 0xff336699
        // this gives 51, 102 and 153.
        int[] rgb = new int[]{colorAnimator >> 16 & 0xff, colorAnimator >> 8 & 0xff, colorAnimator & 0xff};
        styles.get(4).setRgb(rgb);

        FabStyleManager.getInstance().blur = blur;
        // The control reapplies its material only after the shared rgb and blur have both been
        // updated for this frame.
        fabButton.applyMaterial();
    }

    /**
     * 根据动画更新光效参数
     *
     * @param fabButton 控件
     * @param animator  动画
     * @param scaleX    当前横向缩放
     */
    private static void updateScale(VFabButton fabButton, ValueAnimator animator, float scaleX) {
        final float mLimitX = (float) animator.getAnimatedValue("mLimitX");
        final float mLimitY = (float) animator.getAnimatedValue("mLimitY");
        final float mRadiusBlur = (float) animator.getAnimatedValue("mRadiusBlur");
        final float mRadiusProportional = (float) animator.getAnimatedValue("mRadiusProportional");
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VFabAnimUtils", "mLimitX:" + mLimitX + "---mLimitY:" + mLimitY + "---mRadiusBlur:" + mRadiusBlur + "---mRadiusProportional:" + mRadiusProportional + "-----scaleX:" + scaleX);
        }
        final FabLightEffectHelper lightEffectHelper = fabButton.lightEffectHelper;
        if (lightEffectHelper == null) {
            return;
        }
        // The radius is size times scale times proportion, halved. With fabSize 168, scale 0.9 and
        // proportion 0.82 this is 168 × 0.9 × 0.82 / 2 ≈ 62. Blur and limits are converted from dp
        // to pixels, and the size is passed unscaled.
        int length = fabButton.fabSize;
        lightEffectHelper.updateLightEffect(fabButton, length * scaleX * mRadiusProportional / 2f, VPixelUtils.dp2Px(fabButton.contextBridge, mRadiusBlur), length, VPixelUtils.dp2Px(fabButton.contextBridge, mLimitX), VPixelUtils.dp2Px(fabButton.contextBridge, mLimitY));
        fabButton.invalidate();
    }

}
