/*
 * Turns a route URL into an Intent; UiRouter picks an implementation by path.
 */
package app.router;

import android.content.Intent;

@Deprecated
public interface IntentDecoder<T> {
    Intent decode(String url);
}
