package com.vivo.systemlighteffect.smear;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.render2.GlowEffectLayer;

import java.util.ArrayList;

/**
 * 彩色圆点绘制回调类
 * 功能：通过Painter接口在GlowEffectLayer中委托SmearTrail完成绘制
 */
public final class ParticleDrawCallback implements GlowEffectLayer.Painter {
    /**
     * All inputs are fixed at construction. The list is stored, not copied, so changes made to it
     * show up in later draws.
     */
    public final SmearTrail renderer;// 主渲染器引用
    public final ArrayList segments;// 路径段数据
    public final float lengthOffset;// 长度偏移量
    public final float maxLength;// 最大路径长度
    /**
     * This paint is used instead of the one passed to draw, so the layer's paint has no effect on
     * the circles.
     */
    public final Paint drawPaint;// 绘制画笔

    /**
     * 构造函数
     * @param renderer 主渲染器
     * @param segments 路径段集合
     * @param lengthOffset 长度偏移量
     * @param maxLength 最大路径长度
     * @param drawPaint 绘制画笔
     */
    public ParticleDrawCallback(SmearTrail renderer,
                                ArrayList segments,
                                float lengthOffset,
                                float maxLength,
                                Paint drawPaint) {
        this.renderer = renderer;
        this.segments = segments;
        this.lengthOffset = lengthOffset;
        this.maxLength = maxLength;
        this.drawPaint = drawPaint;
    }

    /**
     * 实现Painter接口的绘制方法
     * @param canvas 目标画布
     * @param paint GlowEffectLayer提供的画笔（此处未使用）
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // 委托给主渲染器的绘制方法
        SmearTrail.drawColoredCircles(renderer, segments, lengthOffset, maxLength, drawPaint, canvas);
    }
}
