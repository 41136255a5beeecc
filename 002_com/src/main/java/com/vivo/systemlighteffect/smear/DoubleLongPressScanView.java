/*
 * Sets up a looping scan glow from five paints that all start fully transparent. Three of them
 * carry a 15 dp blur mask and HDR info; the other two carry circle-gradient shaders and back a
 * pair of GlowPaintNode scan nodes configured the same way. A 200-second reversing loop animator
 * turns its progress into a time value, pushes it to both nodes and invalidates. Fade-in and
 * fade-out animators ramp the alpha of all five paints over 333 ms. Ending the fade-out cancels
 * the loop, and so does detaching the view.
 */
package com.vivo.systemlighteffect.smear;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

import app.cymetia.CircleGradientShader;
import render.GlowPaintNode;
import app.util2.HdrUtils;

/**
 * 双击长按屏幕扫描效果View
 * 实现一圈环绕的扫描线效果，循环播放
 */
public class DoubleLongPressScanView extends View {

    private Paint glowPaint;
    private Paint outerGlowPaint;
    private Paint haloPaint;
    private Paint scanPaint;
    private Paint innerPaint;
    /**
     * Drives the time of both nodes; it runs until the fade-out ends or the view is detached.
     */
    private ValueAnimator loopAnimator;
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    /**
     * The two nodes have identical settings and differ only in their paint and in their shader's
     * HDR value (2.0 versus 5.0).
     */
    private GlowPaintNode primaryScan;
    private GlowPaintNode secondaryScan;

    public DoubleLongPressScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScanEffect(context);
    }

    public DoubleLongPressScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScanEffect(context);
    }

    /**
     * 检查设备HDR支持，初始化画笔、扫描节点与动画
     */
    private void initScanEffect(Context context) {
        HdrUtils.checkHdrSupport(context);

        // 创建主画笔
        glowPaint = new Paint();
        glowPaint.setColor(Color.WHITE);
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setAntiAlias(true);
        // 设置初始透明度为0（完全透明）
        glowPaint.setAlpha(0);

        // 应用模糊效果
        glowPaint.setMaskFilter(new BlurMaskFilter(getBlurRadius(), BlurMaskFilter.Blur.NORMAL));

        // 设置HDR属性
        HdrUtils.setPaintHdrInfo(glowPaint, true, 8.0f);
        getBlurRadius();

        // 外围轮廓画笔
        outerGlowPaint = new Paint();
        // Unlike glowPaint, this paint and haloPaint are never given a color, so they keep Paint's
        // default black.
        outerGlowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outerGlowPaint.setAntiAlias(true);
        outerGlowPaint.setAlpha(0);

        // 应用模糊效果
        outerGlowPaint.setMaskFilter(new BlurMaskFilter(getBlurRadius(), BlurMaskFilter.Blur.NORMAL));

        // 设置HDR属性（外光比主光弱）
        HdrUtils.setPaintHdrInfo(outerGlowPaint, true, 4.0f);

        // 内置光环画笔
        haloPaint = new Paint();
        haloPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        haloPaint.setAntiAlias(true);
        haloPaint.setAlpha(0);

        // 应用模糊效果
        haloPaint.setMaskFilter(new BlurMaskFilter(getBlurRadius(), BlurMaskFilter.Blur.NORMAL));

        // 设置HDR属性（光环比主光弱一些）
        HdrUtils.setPaintHdrInfo(haloPaint, true, 4.0f);

        Matrix matrix = new Matrix();

        CircleGradientShader scanShader = new CircleGradientShader(mContext);

        scanShader.setProgress(0.8f);
        // 设置HDR属性
        HdrUtils.setShaderHdrInfo(scanShader, 2.0f);

        scanPaint = new Paint();
        scanPaint.setAlpha(0);
        HdrUtils.setPaintHdrInfo(scanPaint, true, 5.0f);

        scanPaint.setShader(scanShader);

        // Timing and range settings come first, then reset, then spread, scale and start, then
        // offset and the color and fade stops; secondaryScan repeats this exact order.
        primaryScan = new GlowPaintNode(scanPaint);
        primaryScan.setRadius(5.0f);
        primaryScan.setLooping(true);
        primaryScan.setRepeatCount(10);
        primaryScan.setDuration(1000);
        primaryScan.setStartOffset(0);
        primaryScan.setAngleRange(0, 360);

        primaryScan.setSpeed(5);

        primaryScan.reset();
        primaryScan.setSpread(60);
        primaryScan.setScale(1.5f,3f);
        primaryScan.start();
        primaryScan.setOffset(0, 0);

        primaryScan.setColorStops(1.0f, 1.0f, 1.0f, 0.5f, 0.0f,
                0,0,1f);

        primaryScan.setFadeStops(1.0f, 1.0f, 1.0f, 0.0f,
                0f, 0f, 0f);

        CircleGradientShader scanShader2 = new CircleGradientShader(mContext);
        scanShader2.setProgress(0.8f);
        // 设置HDR属性（内层光效更强）
        HdrUtils.setShaderHdrInfo(scanShader2, 5.0f);

        innerPaint = new Paint();
        innerPaint.setAlpha(0);
        HdrUtils.setPaintHdrInfo(innerPaint, true, 5.0f);

        innerPaint.setShader(scanShader2);


        secondaryScan = new GlowPaintNode(innerPaint);
        secondaryScan.setRadius(5.0f);
        secondaryScan.setLooping(true);
        secondaryScan.setRepeatCount(10);
        secondaryScan.setDuration(1000);
        secondaryScan.setStartOffset(0);
        secondaryScan.setAngleRange(0, 360);

        secondaryScan.setSpeed(5);

        secondaryScan.reset();
        secondaryScan.setSpread(60);
        secondaryScan.setScale(1.5f,3f);
        secondaryScan.start();
        secondaryScan.setOffset(0, 0);

        secondaryScan.setColorStops(1.0f, 1.0f, 1.0f, 0.5f, 0.0f,
                0,0,1f);

        secondaryScan.setFadeStops(1.0f, 1.0f, 1.0f, 0.0f,
                0f, 0f, 0f);

        // 创建往返循环动画器
        loopAnimator = ValueAnimator.ofFloat(0f, 1f);
        // A duration of 200 000 ms with REVERSE mode and INFINITE repeats makes progress rise from
        // 0 to 1 over 200 s, fall back to 0 over the next 200 s, and so on, at linear speed.
        loopAnimator.setDuration(1000 * 200);
        loopAnimator.setRepeatMode(ValueAnimator.REVERSE);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.setInterpolator(new LinearInterpolator());
        loopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // 更新时间驱动进度
                long time = (long) (progress * 200000.0f);
                primaryScan.setTime(time);
                secondaryScan.setTime(time);
                // 触发重绘
                invalidate();
            }
        });

        // 创建渐显动画器 (333ms)
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Both fades use the cubic curve with control points (0.25, 0.45) and (0.3, 1.0), which
        // starts fast and flattens to zero slope at the end.
        fadeInAnimator.setDuration(333L);
        fadeInAnimator.setInterpolator(new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f));
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Truncates to an int: progress 0.5 gives 127 and 1.0 gives 255, so all five
                // paints share one alpha in the range 0..255.
                int alpha = (int) (progress * 255);
                
                // 更新所有画笔的透明度
                glowPaint.setAlpha(alpha);
                outerGlowPaint.setAlpha(alpha);
                haloPaint.setAlpha(alpha);
                scanPaint.setAlpha(alpha);
                innerPaint.setAlpha(alpha);
            }
        });

        // 创建渐隐动画器 (333ms)
        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeOutAnimator.setDuration(333L);
        fadeOutAnimator.setInterpolator(new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f));
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                int alpha = (int) (progress * 255);
                
                // 更新所有画笔的透明度
                glowPaint.setAlpha(alpha);
                outerGlowPaint.setAlpha(alpha);
                haloPaint.setAlpha(alpha);
                scanPaint.setAlpha(alpha);
                innerPaint.setAlpha(alpha);
            }
        });
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires when a running fade-out is cancelled, so cancelling
                // the fade-out stops the loop as well.
                loopAnimator.cancel();
            }
        });
    }

    /**
     * 获取模糊半径
     */
    private int getBlurRadius() {
        // Converts 15 dp to the nearest pixel: at density 3, 45 + 0.5 = 45.5 becomes 45. Each
        // BlurMaskFilter takes the value computed at setup time.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (15 * scale + 0.5f);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 在View销毁时取消循环动画
        if (loopAnimator != null) {
            loopAnimator.cancel();
        }
    }

}
