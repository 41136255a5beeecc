/*
 * Draws a fixed-size record button made of three layers: a filled backing circle, a red centre,
 * and a red ring that shows the time left. The centre is a small circle when idle and a rounded
 * square while recording. Callers drive it through startRecording, updateProgress and
 * stopRecording. Each of these sets state and calls invalidate, so onDraw repaints from the shared
 * fields. resetMaxDuration should run before updateProgress, because the ring angle is divided by
 * maxDuration.
 */
package com.vivo.space.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.space.R;

public class CaptureButton extends View {
    private Paint paint;

    private float centerX;

    private float centerY;

    private RectF recordRect;

    private float outerRadius;

    private float innerRadius;

    private float strokeWidth;

    /**
     * Ring length in degrees, drawn clockwise from the top. At 0 no ring is drawn, so the ring
     * stays absent until updateProgress runs.
     */
    private float sweepAngle;

    private int buttonSize;

    // 当前是否处于录制状态，默认为false
    private boolean recording = false;

    // 录制总时长，用于计算圆环进度
    private int maxDuration;
    private RectF arcBounds;

    // 将录制总时长设置为 15750
    public final void resetMaxDuration() {
        maxDuration = 15750;
    }

    // 开始录制时调用该方法以改变显示内容为矩形
    public final void startRecording() {
        recording = true;
        sweepAngle = 0;
        invalidate();
    }

    // 停止录制时调用该方法以恢复显示为圆形拍照样式
    public final void stopRecording() {
        recording = false;
        sweepAngle = 0;
        invalidate();
    }

    // 根据已录制时长更新圆环进度
    public final void updateProgress(long elapsedTime) {
        // progressBar原本是顺时针增加，但这里需要“随着录制结束缩小”，所以用360度减去当前进度对应的角度
        sweepAngle = 360 - ((float) elapsedTime / maxDuration * 360);
        // With maxDuration 15750, an elapsedTime of 7875 gives 360 - 180 = 180, which is half a
        // ring. Only a negative elapsedTime pushes the angle above 360, and that case is clamped
        // here.
        if (sweepAngle > 360) {
            sweepAngle = 360;
        }
        invalidate();
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonSize = context.getResources().getDimensionPixelSize(R.dimen.camera_capture_button_size);
        // This is integer division, so an odd size such as 101 px gives a radius and centre of 50.
        outerRadius = buttonSize / 2;
        int recordRadius = context.getResources().getDimensionPixelSize(R.dimen.space_record_video_inside_rect_size);
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.camera_capture_button_stroke_width);
        innerRadius = context.getResources().getDimensionPixelSize(R.dimen.camera_capture_button_inner_size);

        paint = new Paint();
        paint.setAntiAlias(true);

        sweepAngle = 0;

        // Both centre coordinates use outerRadius, which matches the square size set in onMeasure.
        // With buttonSize 200 and strokeWidth 8, the arc box below is (4,4,196,196), so the stroke
        // spans 0 to 200.
        centerX = outerRadius;
        centerY = outerRadius;

        // 初始化外圈圆形（用于绘制progressBar外框），注意圆环以圆周为基准绘制，所以要减去strokeWidth的一半
        arcBounds = new RectF(centerY - (centerY - strokeWidth / 2), centerY - (centerY - strokeWidth / 2),
                centerY + (centerY - strokeWidth / 2), centerY + (centerY - strokeWidth / 2));

        // 初始化圆角矩形，录制时使用，用于替代原圆作为按钮形状
        recordRect = new RectF(centerY - recordRadius, centerY - recordRadius, centerY + recordRadius, centerY + recordRadius);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // The shared Paint still holds STROKE mode and a stroke width from the previous frame, so
        // each pass resets the style before filling.
        super.onDraw(canvas);
        // 绘制半透明外圈圆
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xA1B0B0B0);
        canvas.drawCircle(centerX, centerY, outerRadius, paint);

        // 绘制内部按钮
        paint.setColor(0xFFF10313);
        if (recording) {
            // 录制状态下绘制圆角矩形作为按钮
            canvas.drawRoundRect(recordRect, 18f, 18f, paint);
        } else {
            // 默认状态下绘制小圆
            canvas.drawCircle(centerX, centerY, innerRadius, paint);
        }

        // 绘制圆环（用于显示录制进度）
        paint.setColor(0xFFF10313);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // A start angle of -90 places the ring's start at the top, and a positive sweepAngle runs
        // clockwise. As the angle shrinks, the ring retreats toward the top.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored, so the view always reports buttonSize by
        // buttonSize. This keeps the centre and bounds computed in the constructor aligned with
        // the view.
        setMeasuredDimension(buttonSize, buttonSize);
    }
}
