/*
 * A ColorDrawable whose draw paints its bounds with Color.TRANSPARENT and never calls super, so
 * the color given at construction is not drawn.
 */
package app.tips;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

final class ClearDrawable extends ColorDrawable {
  @Override
  public final void draw(Canvas canvas) {
    Rect rect = getBounds();
    Paint paint = new Paint();
    paint.setColor(Color.TRANSPARENT);
    canvas.drawRect(rect, paint);
  }
  
  public ClearDrawable(int color) {
    super(color);
  }
}
