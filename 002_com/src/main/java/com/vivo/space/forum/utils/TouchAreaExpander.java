/*
 * Runnable that grows a view's hit rect by expand pixels on each side and sets it as the given
 * parent's TouchDelegate, replacing any earlier delegate.
 */
package com.vivo.space.forum.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

public final class TouchAreaExpander implements Runnable {
    private final View view;
    private final ViewGroup parent;
    private final int expand;

    public TouchAreaExpander(int expand, View view, ViewGroup parent) {
        this.view = view;
        this.parent = parent;
        this.expand = expand;
    }

    @Override
    public void run() {
        Rect delegateArea = new Rect();
        // getHitRect is relative to the view's direct parent, so parent must be that parent for
        // the area to line up.
        view.getHitRect(delegateArea);
        delegateArea.top -= expand;
        delegateArea.left -= expand;
        delegateArea.right += expand;
        delegateArea.bottom += expand;
        TouchDelegate expandedArea = new TouchDelegate(delegateArea, view);
        parent.setTouchDelegate(expandedArea);
    }
}
