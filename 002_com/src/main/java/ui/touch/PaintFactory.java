/*
 * Creates a new Paint with flags 5, anti-alias plus dither, for TouchableSequence's lazy paint.
 */
package ui.touch;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;

public final class PaintFactory implements Function0 {
   @Override
   public final Object invoke() {
      return new Paint(5);
   }
}
