/*
 * Supplies a TouchListener chosen for a given MotionEvent, so a handler can be picked per event.
 */
package app.touch2;

import android.view.MotionEvent;

public interface TouchListenerProvider {
    TouchListener getTouchListener(MotionEvent motionEvent);
}
