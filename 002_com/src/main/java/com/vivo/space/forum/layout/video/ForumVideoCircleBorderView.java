/*
 * Draws a filled circle with a ring around it, inset from the view edges by a fixed margin, and
 * keeps the ring's on-screen thickness steady when the view is scaled. The drawn stroke width is
 * the base width divided by the average of scaleX and scaleY. It is recomputed whenever a scale
 * setter, setStrokeWidthDp or applyScaleCompensation runs, and a ScaleRefreshListener is
 * registered for layout changes.
 */
package com.vivo.space.forum.layout.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import video.ui.ScaleRefreshListener;

public class ForumVideoCircleBorderView extends View {
    private Paint paint;
    private int fillColor = Color.WHITE;
    private int strokeColor = Color.parseColor("#0F77FF");

    private float marginPx; // margin换算
    private float baseStrokeWidth; // 基础描边宽度（dp转换为px）
    private float currentStrokeWidth; // 当前实际描边宽度（抵消缩放）

    public ForumVideoCircleBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ForumVideoCircleBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Static entry that lets other classes run the private stroke recalculation against the view's
     * current scale.
     */
    public static void applyScaleCompensation(ForumVideoCircleBorderView view) {
        view.updateStrokeWidth();
    }

    // 初始化画笔
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿
        // Rounds to whole pixels although the field is a float; at density 2.75, 3dp gives 8.25 +
        // 0.5 = 8.75, truncated to 8px.
        baseStrokeWidth = (int) (3 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        currentStrokeWidth = baseStrokeWidth;
        // Same rounding as the stroke, so at density 2.75 the 5dp margin becomes 14px.
        marginPx = (int) (5 * getContext().getResources().getDisplayMetrics().density + 0.5f);

        addOnLayoutChangeListener(new ScaleRefreshListener(this));
    }

    // 核心：根据当前缩放比例，动态调整描边宽度
    private void updateStrokeWidth() {
        // 获取当前宽高的平均缩放比例
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        float avgScale = (scaleX + scaleY) / 2;

        // A zero or negative average leaves the last width in place, avoiding a division by zero;
        // for scales 2 and 1 the average is 1.5, so an 8px base draws 5.33px wide.
        if (avgScale > 0) {
            // 用基础宽度除以缩放比例：放大时宽度变小，缩小时宽度变大
            currentStrokeWidth = baseStrokeWidth / avgScale;
            invalidate(); // 强制重绘
        }
    }

    // 重写缩放方法
    @Override
    public final void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        updateStrokeWidth(); // 缩放变化时立即调整宽度
    }

    @Override
    public final void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        updateStrokeWidth(); // 缩放变化时立即调整宽度
    }

    // 支持单位为dp的strokeWidth设置
    public final void setStrokeWidthDp(float strokeWidthDp) {
        // 转换为px（适配不同屏幕密度）
        baseStrokeWidth = (int) (strokeWidthDp * getContext().getResources().getDisplayMetrics().density + 0.5f);
        updateStrokeWidth(); // 更新当前实际宽度
    }

    @Override
    protected final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float centerX = viewWidth / 2f;
        float centerY = viewHeight / 2f;

        // 核心：圆形半径 = 基础半径 - margin - 当前实际描边宽度/2
        float radius = Math.min(viewWidth, viewHeight) / 2f - marginPx - currentStrokeWidth / 2;

        // 绘制填充
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // The fill is drawn first so the stroke ring covers its edge; the shared paint has its
        // style and color reset before each circle.
        canvas.drawCircle(centerX, centerY, radius, paint);

        // 绘制描边（使用动态调整后的宽度）
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(currentStrokeWidth);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
