package com.vivo.systemlighteffect.smear;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.render2.GlowEffectLayer;

import java.util.ArrayList;

/**
 * 路径绘制回调类
 * 功能：在GlowEffectLayer中实现路径效果的具体绘制逻辑
 */
public final class PathDrawCallback implements GlowEffectLayer.Painter {
    /**
     * All inputs are fixed at construction. The list is stored, not copied, so later edits to it
     * reach the next draw.
     */
    public final SmearTrail renderer;  // 持有主渲染器引用
    public final ArrayList segments;  // 路径段数据
    public final float lengthOffset;  // 长度偏移量
    /**
     * This paint replaces the one the layer passes to draw, so the layer's paint is ignored.
     */
    public final Paint drawPaint;  // 绘制画笔

    /**
     * 构造函数
     * @param renderer 主渲染器
     * @param segments 路径段集合
     * @param lengthOffset 长度偏移量
     * @param drawPaint 绘制画笔
     */
    public PathDrawCallback(SmearTrail renderer,
                            ArrayList segments,
                            float lengthOffset,
                            Paint drawPaint) {
        this.renderer = renderer;
        this.segments = segments;
        this.lengthOffset = lengthOffset;
        this.drawPaint = drawPaint;
    }

    /**
     * 实现Painter接口的绘制方法
     * @param canvas 目标画布
     * @param paint GlowEffectLayer提供的画笔（此处未使用）
     *
     * 实现逻辑：
     * 1. 将参数转发给主渲染器
     * 2. 调用主渲染器的核心绘制方法
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // 委托给主渲染器的路径绘制方法
        SmearTrail.drawFadingCircles(renderer, segments, lengthOffset, drawPaint, canvas);
    }
}
