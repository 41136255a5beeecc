package keyboard;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Posted to a view's parent: once laid out, the view takes touches up to extra pixels beyond its
 * bounds on every side, through the parent's TouchDelegate.
 */
public final class TouchAreaExpander implements Runnable {

    private final View view;
    private final View parent;
    private final int extra;

    public TouchAreaExpander(View view, View parent, int extra) {
        this.view = view;
        this.parent = parent;
        this.extra = extra;
    }

    @Override
    public void run() {
        Rect bounds = new Rect();
        view.getHitRect(bounds);
        bounds.left -= extra;
        bounds.top -= extra;
        bounds.right += extra;
        bounds.bottom += extra;
        parent.setTouchDelegate(new TouchDelegate(bounds, view));
    }
}
