/*
 * Forwards every touch on a view to each OriginViewClickAnimator in a shared list, in list order.
 * It returns false so the touch is not consumed and the view's own handling still runs.
 */
package app.anim;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import view.clickanim.OriginViewClickAnimator;

public final class TouchDispatcher implements View.OnTouchListener {
    public final ArrayList listeners;

    public TouchDispatcher(ArrayList listeners) {
        this.listeners = listeners;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ((OriginViewClickAnimator)iterator.next()).handleTouchEvent(event);
        }

        return false;
    }
}
