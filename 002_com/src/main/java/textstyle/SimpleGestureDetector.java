/*
 * Plain GestureDetector subclass that adds no behaviour and passes the context and listener to the
 * platform constructor.
 */
package textstyle;

import android.content.Context;
import android.view.GestureDetector;

public final class SimpleGestureDetector extends GestureDetector {
    public SimpleGestureDetector(Context context, GestureDetector.OnGestureListener onGestureListener) {
        super(context, onGestureListener);
    }
}
