/*
 * Draws a rounded tip background with a border ring: fill and border colors are painted over the
 * full bounds, then an inset fill covers all but a strokeWidth-wide band. setColors and setRadius
 * redraw at once.
 */
package app.tips;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;

// 自定义 Drawable
public final class BorderDrawable extends Drawable {
  /**
   * Border thickness in pixels, one dp unless changed; it insets the inner fill and is added to
   * the outer corner radius.
   */
  private int strokeWidth = VResUtils.dp2Px(1);
  /**
   * Corner radius of the inner fill; the outer shapes use radius plus strokeWidth so the ring
   * keeps an even width around corners.
   */
  private float radius;
  
  // 定义矩形的填充和边框颜色
  private int fillColor;
  private int borderColor;
  
  // 创建画笔用于绘制填充和边框
  private Paint fillPaint;
  private Paint borderPaint;
  
  public BorderDrawable(int fillColor, int borderColor) {
    this.fillColor = fillColor;
    this.borderColor = borderColor;
    
    // 创建画笔对象
    fillPaint = new Paint();
    fillPaint.setColor(fillColor);
    borderPaint = new Paint();
    borderPaint.setColor(borderColor);
    
    // 设置画笔样式
    fillPaint.setAntiAlias(true);
    borderPaint.setAntiAlias(true);
  }
  
  public final void setColors(int fillColor, int strokeColor) {
    this.fillColor = fillColor;
    this.borderColor = strokeColor;
    fillPaint.setColor(fillColor);
    borderPaint.setColor(borderColor);
    invalidateSelf();
  }
  
  public final void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
  }
  
  @Override
  public final void setAlpha(int alpha) { }
  
  @Override
  public final void setColorFilter(ColorFilter colorFilter) { }
  
  @Override
  public final int getOpacity() {
    return 0;
  }
  
  public final void setRadius(float radius) {
    this.radius = radius;
    invalidateSelf();
  }
  
  @Override
  public final void draw(Canvas canvas) {
    VReflectionUtils.setCanvasNightMode(canvas, 0);
    Rect rect = getBounds();
    // 绘制填充矩形
    G2CornerUtil.canvasDrawG2RoundRect(canvas, rect.left, rect.top, rect.right, rect.bottom, strokeWidth + radius, radius + strokeWidth, fillPaint);
    // 绘制边框矩形
    G2CornerUtil.canvasDrawG2RoundRect(canvas, rect.left, rect.top, rect.right, rect.bottom, strokeWidth + radius, radius + strokeWidth, borderPaint);
    // 绘制填充矩形
    G2CornerUtil.canvasDrawG2RoundRect(canvas, rect.left + strokeWidth, rect.top + strokeWidth, rect.right - strokeWidth, rect.bottom - strokeWidth, radius, radius, fillPaint);
  }
}
