/*
 * Task with two actions picked by a type code. Type 0 runs the coverage view's activity
 * check-and-hide. Any other type takes a weak reference to a view and, if the view is still there,
 * requests a redraw inside a named trace section.
 */
package com.vivo.space.live.view;

import android.view.View;

import breakpoint.TraceUtils;

import java.lang.ref.WeakReference;

public final class ViewRedrawRunnable implements Runnable {

    public final Object owner;
    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LivePageCoverageCustomView.checkActivityAndHide((LivePageCoverageCustomView) this.owner);
                return;
            default:
                // The task holds the view only weakly, so a collected view turns the task into a
                // no-op.
                View view = ((WeakReference<View>) this.owner).get();
                if (view != null) {
                    String traceTag = "[LightEffect]Redraw#postInvalidate";
                    TraceUtils.beginSection(traceTag);
                    view.postInvalidate();
                    TraceUtils.endSection();
                    return;
                }
                return;
        }
    }

    public ViewRedrawRunnable(Object target, int i) {
        this.type = i;
        this.owner = target;
    }
}
