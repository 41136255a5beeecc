/*
 * Runnable that grows an anchor view's touch area by mmPx pixels on every side and installs it as
 * a TouchDelegate on the target view.
 */
package com.vivo.space.service.widget.customservice;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {
    TouchAreaExpander(View anchor, View target, int mmPx) {
        this.anchor = anchor;
        this.mmPx = mmPx;
        this.target = target;
    }

    final View anchor;
    final int mmPx;
    final View target;

    @Override
    public final void run() {
        Rect rect = new Rect();
        View anchorView = anchor;
        // getHitRect gives the anchor's bounds in its parent's coordinates, so the result fits a
        // target that is that parent. For example, 0,0,40,40 with mmPx 10 becomes -10,-10,50,50.
        anchorView.getHitRect(rect);
        rect.top -= mmPx;
        rect.bottom += mmPx;
        rect.left -= mmPx;
        rect.right += mmPx;

        // Set up TouchDelegate with expanded hit area
        TouchDelegate touchDelegate = new TouchDelegate(rect, anchorView);
        target.setTouchDelegate(touchDelegate);
    }
}
