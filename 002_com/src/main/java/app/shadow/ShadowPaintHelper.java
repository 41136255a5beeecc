/*
 * Creates a shadow Paint in its constructor and sets its color to translucent black.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ShadowPaintHelper {

   @NonNull
   private final Paint shadowPaint;

   private int shadowColor;


   public ShadowPaintHelper() {
      new Path();
      Paint paint = new Paint();
      this.shadowPaint = new Paint();
      // setAlphaComponent keeps black's RGB and replaces the alpha, so 68 gives 0x44000000,
      // roughly 27% opaque, and 20 gives 0x14000000.
      shadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
      int endColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
      int middleColor  = ColorUtils.setAlphaComponent(Color.BLACK, 0);
      shadowPaint.setColor(shadowColor);

      paint.setColor(Color.TRANSPARENT);

      Paint edgeShadowPaint = new Paint(Paint.DITHER_FLAG);

      edgeShadowPaint.setStyle(Paint.Style.FILL);

      // Paint's copy constructor takes the dither flag and FILL style from the edge paint.
      Paint cornerShadowPaint = new Paint(edgeShadowPaint);

   }


}
