package com.vivo.space.forum.widget;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Enlarges the touch area of a view by the given amount on every side,
 * delegating touches from its parent.
 */
final class TouchAreaExpander implements Runnable {

    final View target;

    final int expand;

    final View parent;

    TouchAreaExpander(View view, View view2, int i) {
        this.target = view;
        this.expand = i;
        this.parent = view2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Rect rect = new Rect();
        View view = this.target;
        // The hit rect is in the parent's coordinates, so the delegate must be set on the target's
        // direct parent, and only after layout, since before layout the rect is empty.
        view.getHitRect(rect);
        int i = rect.top;
        int i2 = this.expand;
        // For example, an expand of 10 on a rect of (0,0,100,40) gives (-10,-10,110,50).
        rect.top = i - i2;
        rect.bottom += i2;
        rect.left -= i2;
        rect.right += i2;
        // This replaces any touch delegate the parent already had, so only one view per parent can
        // be enlarged.
        this.parent.setTouchDelegate(new TouchDelegate(rect, view));
    }
}
