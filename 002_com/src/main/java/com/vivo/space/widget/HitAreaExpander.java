/*
 * Enlarges an anchor view's touch area by a fixed padding on each side and installs the result on
 * the host view as a TouchDelegate. It reads the anchor's hit rectangle at the moment run()
 * executes, so the anchor must already be laid out by then.
 */
package com.vivo.space.widget;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 自定义触摸区域辅助类
 * 用于扩展指定控件的点击范围
 */
final class HitAreaExpander implements Runnable {
    final View anchorView;
    final View hostView;
    final int extraPadding;

    HitAreaExpander(View anchor, View host, int padding) {
        anchorView = anchor;
        extraPadding = padding;
        hostView = host;
    }

    @Override
    public final void run() {
        Rect hitRect = new Rect();
        View anchor = anchorView;
        anchor.getHitRect(hitRect);
        // Example: a hit rect of (10,10)-(50,50) with padding 8 becomes (2,2)-(58,58). getHitRect
        // gives coordinates in the anchor's parent, which is the frame TouchDelegate uses when the
        // host is that parent.
        hitRect.top -= extraPadding;
        hitRect.bottom += extraPadding;
        hitRect.left -= extraPadding;
        hitRect.right += extraPadding;
        TouchDelegate delegate = new TouchDelegate(hitRect, anchor);
        hostView.setTouchDelegate(delegate);
    }
}
