/*
 * Wraps the value's toString() text in a SpannableString with no spans; a null value throws
 * NullPointerException.
 */
package spinner;

import android.text.SpannableString;

public final class SpannableStringFactory implements SpannableConverter {
   @Override
   public final SpannableString toSpannable(Object o) {
      SpannableString result = new SpannableString(o.toString());
      return result;
   }
}
