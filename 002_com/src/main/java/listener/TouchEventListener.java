package listener;

import android.view.MotionEvent;

/**
 * Sees each touch on a list before the list dispatches it, to follow touches on the list's header.
 */
public interface TouchEventListener {
    void handleHeaderTouch(MotionEvent event);
}
