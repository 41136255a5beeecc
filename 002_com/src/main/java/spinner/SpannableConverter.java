/*
 * Converts any object into a SpannableString; T does not constrain the argument.
 */
package spinner;

import android.text.SpannableString;

public interface SpannableConverter<T> {
   SpannableString toSpannable(Object value);
}
