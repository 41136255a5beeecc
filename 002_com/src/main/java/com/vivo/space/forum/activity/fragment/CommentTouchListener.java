/*
 * Touch handler that keeps the parent from stealing the gesture and switches the fragment's input
 * mode off on each touch.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class CommentTouchListener implements View.OnTouchListener {
    private final CommentBaseFragment fragment;

    public CommentTouchListener(CommentBaseFragment commentBaseFragment) {
        this.fragment = commentBaseFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        ViewParent parent;
        if (v != null) {
            parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        fragment.switchInputMode(false);
        return true;
    }
}
