/*
 * Single-method callback that receives a MotionEvent and returns a boolean result.
 */
package app.touch2;

import android.view.MotionEvent;

public interface TouchListener {
    boolean onTouchEvent(MotionEvent motionEvent);
}
